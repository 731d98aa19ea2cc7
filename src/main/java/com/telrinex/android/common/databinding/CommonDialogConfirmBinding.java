/*
 * Binds the confirm dialog layout, a MaterialCardView holding a title and negative and positive
 * buttons with no content text, to typed fields. Both inflate overloads end in bind, which
 * resolves the three children in order and throws on the first one the layout lacks.
 */
package com.telrinex.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.telrinex.android.common.R;

public final class CommonDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final TextView tvTitle;

  private CommonDialogConfirmBinding(@NonNull MaterialCardView rootView,
      @NonNull Button btnNegative, @NonNull Button btnPositive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the card itself, typed as MaterialCardView rather than View, which the ViewBinding
   * contract allows through a covariant return.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root. When attachToParent is true
    // the root is added to parent afterwards, so parent may be null only when that flag is false.
    View root = inflater.inflate(R.layout.common_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_Negative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_Positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root is cast to MaterialCardView, so
      // binding a view with a different root type throws.
      return new CommonDialogConfirmBinding((MaterialCardView) rootView, btnNegative, btnPositive,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

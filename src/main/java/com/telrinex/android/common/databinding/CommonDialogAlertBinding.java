/*
 * Binds the alert dialog layout, whose MaterialCardView root holds a title, content text and a
 * single positive button, to typed fields. inflate always inflates detached, optionally adds the
 * root to parent, then delegates to bind, which resolves every child by id and fails on the first
 * absent one.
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

public final class CommonDialogAlertBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private CommonDialogAlertBinding(@NonNull MaterialCardView rootView,
      @NonNull Button btnPositive, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params come from a container, so the root's own layout
    // attributes may be dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_Positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.tv_Content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a MaterialCardView. Any other root fails here with
      // a ClassCastException, even after all children were found.
      return new CommonDialogAlertBinding((MaterialCardView) rootView, btnPositive, tvContent,
          tvTitle);
    }
    // getResourceName turns the failing integer id into its resource name, so the message reads as
    // an entry such as tv_Title rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

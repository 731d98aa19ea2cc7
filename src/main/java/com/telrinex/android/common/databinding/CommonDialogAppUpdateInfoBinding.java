/*
 * Binds the app update info dialog layout to typed fields: negative and positive buttons, title
 * and second title, update info, update size and version name texts, and a divider. Control runs
 * from inflate, which inflates detached and optionally attaches to parent, into bind. bind finds
 * eight children by id in order and either constructs the binding or throws for the first id it
 * cannot find.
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

public final class CommonDialogAppUpdateInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateInfo;

  @NonNull
  public final TextView tvUpdateSize;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final View vDivider;

  private CommonDialogAppUpdateInfoBinding(@NonNull MaterialCardView rootView,
      @NonNull Button btnNegative, @NonNull Button btnPositive, @NonNull TextView tvSecondTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdateInfo, @NonNull TextView tvUpdateSize,
      @NonNull TextView tvVersionName, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvSecondTitle = tvSecondTitle;
    this.tvTitle = tvTitle;
    this.tvUpdateInfo = tvUpdateInfo;
    this.tvUpdateSize = tvUpdateSize;
    this.tvVersionName = tvVersionName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogAppUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add getRoot() to a container itself if it
    // is to be shown inline.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogAppUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_dialog_app_update_info, parent, false);
    // Attaching after inflating detached keeps inflate's return value as the layout root, whereas
    // inflating attached would hand back parent instead. A null parent with attachToParent true
    // throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogAppUpdateInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so when several views are absent only the first in this
    // order, starting with btn_Negative, is reported.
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

      id = R.id.tv_SecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_UpdateInfo;
      TextView tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_UpdateSize;
      TextView tvUpdateSize = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateSize == null) {
        break missingId;
      }

      id = R.id.tv_VersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.v_Divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new CommonDialogAppUpdateInfoBinding((MaterialCardView) rootView, btnNegative,
          btnPositive, tvSecondTitle, tvTitle, tvUpdateInfo, tvUpdateSize, tvVersionName, vDivider);
    }
    // Runs only after a break. The thrown NullPointerException carries the resource name of the
    // missing view rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

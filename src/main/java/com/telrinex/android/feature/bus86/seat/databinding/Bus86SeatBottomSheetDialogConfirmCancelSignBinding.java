/*
 * Binds the confirm-cancel-sign bottom sheet layout, giving typed access to its close and confirm
 * buttons and two text views. inflate builds the tree from
 * R.layout.bus86_seat_bottom_sheet_dialog_confirm_cancel_sign and passes it to bind, which finds
 * the four views in order and throws, naming the first missing id.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatBottomSheetDialogConfirmCancelSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextView tvTextConfirm;

  @NonNull
  public final TextView tvTextTips;

  /**
   * Private, so an instance exists only after bind has found all four views.
   */
  private Bus86SeatBottomSheetDialogConfirmCancelSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull MaterialButton btnConfirm,
      @NonNull TextView tvTextConfirm, @NonNull TextView tvTextTips) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.tvTextConfirm = tvTextConfirm;
    this.tvTextTips = tvTextTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatBottomSheetDialogConfirmCancelSignBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. Inflating
   * unattached keeps root as the layout's own view for bind, and a given parent still shapes its
   * layout params.
   */
  @NonNull
  public static Bus86SeatBottomSheetDialogConfirmCancelSignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus86_seat_bottom_sheet_dialog_confirm_cancel_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btn_Close, btn_Confirm, tv_TextConfirm, then tv_TextTips. The first null breaks out
   * with id still holding that view's id, so only one missing view is reported per call. rootView
   * is cast to ConstraintLayout when the result is built, so it must be the layout's own root.
   */
  @NonNull
  public static Bus86SeatBottomSheetDialogConfirmCancelSignBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.btn_Close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_Confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_TextConfirm;
      TextView tvTextConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvTextConfirm == null) {
        break missingId;
      }

      id = R.id.tv_TextTips;
      TextView tvTextTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTips == null) {
        break missingId;
      }

      return new Bus86SeatBottomSheetDialogConfirmCancelSignBinding((ConstraintLayout) rootView,
          btnClose, btnConfirm, tvTextConfirm, tvTextTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

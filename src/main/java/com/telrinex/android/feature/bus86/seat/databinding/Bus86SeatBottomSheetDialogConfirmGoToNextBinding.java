/*
 * Binds the confirm-go-to-next bottom sheet layout: two buttons, two text views, a FrameLayout and
 * a nested site-info binding. inflate builds the tree from
 * R.layout.bus86_seat_bottom_sheet_dialog_confirm_go_to_next and hands it to bind. bind resolves
 * each view by id in order and throws with the first missing view's resource name. Instances come
 * only from bind, through the private constructor.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatBottomSheetDialogConfirmGoToNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Typed binding for the included site-info layout. It is separate from vgSiteInfo, which is kept
   * as a plain FrameLayout.
   */
  @NonNull
  public final Bus86SeatLayoutSiteInfoBinding layoutSiteInfo;

  @NonNull
  public final TextView tvTextGoToNext;

  @NonNull
  public final TextView tvTextTips;

  @NonNull
  public final FrameLayout vgSiteInfo;

  private Bus86SeatBottomSheetDialogConfirmGoToNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull Bus86SeatLayoutSiteInfoBinding layoutSiteInfo, @NonNull TextView tvTextGoToNext,
      @NonNull TextView tvTextTips, @NonNull FrameLayout vgSiteInfo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.layoutSiteInfo = layoutSiteInfo;
    this.tvTextGoToNext = tvTextGoToNext;
    this.tvTextTips = tvTextTips;
    this.vgSiteInfo = vgSiteInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatBottomSheetDialogConfirmGoToNextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it; inflation itself
   * never attaches, so root stays the layout's own view.
   */
  @NonNull
  public static Bus86SeatBottomSheetDialogConfirmGoToNextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus86_seat_bottom_sheet_dialog_confirm_go_to_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are searched in the order written below, and a null at any step breaks out with id
   * naming that view. For example, if tv_TextTips is missing, btnCancel, btnConfirm, the nested
   * binding and tvTextGoToNext are already built but discarded, and the exception names
   * tv_TextTips.
   */
  @NonNull
  public static Bus86SeatBottomSheetDialogConfirmGoToNextBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.btn_Cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_Confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Found as a plain View and then wrapped, so the nested binding is built before the
      // remaining text views and the FrameLayout are looked up.
      id = R.id.layout_SiteInfo;
      View layoutSiteInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSiteInfo == null) {
        break missingId;
      }
      Bus86SeatLayoutSiteInfoBinding binding_layoutSiteInfo = Bus86SeatLayoutSiteInfoBinding.bind(layoutSiteInfo);

      id = R.id.tv_TextGoToNext;
      TextView tvTextGoToNext = ViewBindings.findChildViewById(rootView, id);
      if (tvTextGoToNext == null) {
        break missingId;
      }

      id = R.id.tv_TextTips;
      TextView tvTextTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTips == null) {
        break missingId;
      }

      id = R.id.vg_SiteInfo;
      FrameLayout vgSiteInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgSiteInfo == null) {
        break missingId;
      }

      return new Bus86SeatBottomSheetDialogConfirmGoToNextBinding((ConstraintLayout) rootView,
          btnCancel, btnConfirm, binding_layoutSiteInfo, tvTextGoToNext, tvTextTips, vgSiteInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

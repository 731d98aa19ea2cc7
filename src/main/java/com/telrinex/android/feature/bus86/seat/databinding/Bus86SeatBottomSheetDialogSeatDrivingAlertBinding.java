/*
 * Declares the data-binding class for the seat driving alert bottom sheet. It exposes the sheet's
 * button, card, text views and car-license row as fields, plus a SeatMainViewModel variable for
 * layout expressions. Unlike the plain view bindings, it extends ViewDataBinding and is abstract:
 * a concrete subclass supplies setVm, and the static inflate and bind methods delegate to
 * ViewDataBinding using R.layout.bus86_seat_bottom_sheet_dialog_seat_driving_alert. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.telrinex.android.bus86.feature.seat.presentation.SeatMainViewModel;
import com.telrinex.android.feature.bus86.seat.R;

public abstract class Bus86SeatBottomSheetDialogSeatDrivingAlertBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialCardView cvSeatDetails;

  @NonNull
  public final TextView tvCarLicenseApanage;

  @NonNull
  public final TextView tvCarLicenseNum;

  @NonNull
  public final TextView tvCarrierName;

  @NonNull
  public final TextView tvLineName;

  @NonNull
  public final TextView tvSeatStart;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final LinearLayoutCompat vgCarLicense;

  /**
   * View model for the layout's binding expressions; it is null until a value is set, and getVm
   * returns it as stored.
   */
  @Bindable
  protected SeatMainViewModel mVm;

  /**
   * Protected so only a subclass can call it; _bindingComponent, _root and _localFieldCount go to
   * ViewDataBinding, and the view fields are stored unchanged.
   */
  protected Bus86SeatBottomSheetDialogSeatDrivingAlertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnConfirm, MaterialCardView cvSeatDetails,
      TextView tvCarLicenseApanage, TextView tvCarLicenseNum, TextView tvCarrierName,
      TextView tvLineName, TextView tvSeatStart, TextView tvStatus, TextView tvTime, TextView tvTips,
      LinearLayoutCompat vgCarLicense) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.cvSeatDetails = cvSeatDetails;
    this.tvCarLicenseApanage = tvCarLicenseApanage;
    this.tvCarLicenseNum = tvCarLicenseNum;
    this.tvCarrierName = tvCarrierName;
    this.tvLineName = tvLineName;
    this.tvSeatStart = tvSeatStart;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.vgCarLicense = vgCarLicense;
  }

  /**
   * Left to the concrete subclass, so nothing in this class assigns mVm.
   */
  public abstract void setVm(@Nullable SeatMainViewModel vm);

  @Nullable
  public SeatMainViewModel getVm() {
    return mVm;
  }

  /**
   * Passes attachToRoot straight through to inflateInternal, instead of inflating unattached and
   * calling addView as the plain view bindings do.
   */
  @NonNull
  public static Bus86SeatBottomSheetDialogSeatDrivingAlertBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Bus86SeatBottomSheetDialogSeatDrivingAlertBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<Bus86SeatBottomSheetDialogSeatDrivingAlertBinding>inflateInternal(inflater, R.layout.bus86_seat_bottom_sheet_dialog_seat_driving_alert, root, attachToRoot, component);
  }

  @NonNull
  public static Bus86SeatBottomSheetDialogSeatDrivingAlertBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Bus86SeatBottomSheetDialogSeatDrivingAlertBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Bus86SeatBottomSheetDialogSeatDrivingAlertBinding>inflateInternal(inflater, R.layout.bus86_seat_bottom_sheet_dialog_seat_driving_alert, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static Bus86SeatBottomSheetDialogSeatDrivingAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Bus86SeatBottomSheetDialogSeatDrivingAlertBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the binding for view, and the result is cast to this
    // class.
    return (Bus86SeatBottomSheetDialogSeatDrivingAlertBinding)bind(component, view, R.layout.bus86_seat_bottom_sheet_dialog_seat_driving_alert);
  }
}

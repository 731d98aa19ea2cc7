/*
 * Wraps one inflated dialog layout, whose root must be a MaterialCardView, with final typed
 * references to a confirm button and two text views. Either inflate overload inflates the layout
 * and hands the root to bind, which finds every child by id and only then calls the private
 * constructor, so a returned instance never holds a null view. A layout lacking any of the three
 * ids fails with a NullPointerException naming that id instead of yielding a partial binding.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatDialogSeatDrivingAlertBinding implements ViewBinding {
  /**
   * Concrete root type returned by getRoot; bind casts the given view to it, so binding a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextView tvCarLicense;

  @NonNull
  public final TextView tvTips;

  private Bus86SeatDialogSeatDrivingAlertBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnConfirm, @NonNull TextView tvCarLicense,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvCarLicense = tvCarLicense;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatDialogSeatDrivingAlertBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatDialogSeatDrivingAlertBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve into matching layout
    // params; attaching is left to the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bus86_seat_dialog_seat_driving_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatDialogSeatDrivingAlertBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_Confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_CarLicense;
      TextView tvCarLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvCarLicense == null) {
        break missingId;
      }

      id = R.id.tv_Tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new Bus86SeatDialogSeatDrivingAlertBinding((MaterialCardView) rootView, btnConfirm,
          tvCarLicense, tvTips);
    }
    // Reached only after a break, while id still holds the lookup that failed, so getResourceName
    // turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the seat detail screen's layout to typed fields by finding ten required child views under
 * a ConstraintLayout root. The inflate methods create the view tree and hand it to bind, which
 * looks up each id in turn. bind either returns a new binding holding all ten views or throws,
 * naming the first absent one. The private constructor only stores what bind found, so every field
 * is non-null once an instance exists.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatActivitySeatDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it is given to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnMore;

  @NonNull
  public final MaterialButton btnSeatInfo;

  @NonNull
  public final TextView tvAllSite;

  @NonNull
  public final TextView tvPassengerCount;

  @NonNull
  public final View vFitSystemWindow;

  @NonNull
  public final View vSocketConnectionState;

  @NonNull
  public final FrameLayout vgMap;

  @NonNull
  public final FrameLayout vgQRCodeScanContainer;

  @NonNull
  public final FrameLayout vgSeatStateContainer;

  /**
   * Private, so instances only come from bind after every view lookup has succeeded.
   */
  private Bus86SeatActivitySeatDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatImageButton btnMore,
      @NonNull MaterialButton btnSeatInfo, @NonNull TextView tvAllSite,
      @NonNull TextView tvPassengerCount, @NonNull View vFitSystemWindow,
      @NonNull View vSocketConnectionState, @NonNull FrameLayout vgMap,
      @NonNull FrameLayout vgQRCodeScanContainer, @NonNull FrameLayout vgSeatStateContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.btnSeatInfo = btnSeatInfo;
    this.tvAllSite = tvAllSite;
    this.tvPassengerCount = tvPassengerCount;
    this.vFitSystemWindow = vFitSystemWindow;
    this.vSocketConnectionState = vSocketConnectionState;
    this.vgMap = vgMap;
    this.vgQRCodeScanContainer = vgQRCodeScanContainer;
    this.vgSeatStateContainer = vgSeatStateContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static Bus86SeatActivitySeatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatActivitySeatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when asked to attach, so the parent only supplies layout params and the
    // view is added by hand below. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.bus86_seat_activity_seat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatActivitySeatDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order, so when several views are missing the exception names the
    // earliest one in this sequence.
    missingId: {
      id = R.id.btn_Back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_More;
      AppCompatImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_SeatInfo;
      MaterialButton btnSeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnSeatInfo == null) {
        break missingId;
      }

      id = R.id.tv_AllSite;
      TextView tvAllSite = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSite == null) {
        break missingId;
      }

      id = R.id.tv_PassengerCount;
      TextView tvPassengerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerCount == null) {
        break missingId;
      }

      id = R.id.v_FitSystemWindow;
      View vFitSystemWindow = ViewBindings.findChildViewById(rootView, id);
      if (vFitSystemWindow == null) {
        break missingId;
      }

      id = R.id.v_SocketConnectionState;
      View vSocketConnectionState = ViewBindings.findChildViewById(rootView, id);
      if (vSocketConnectionState == null) {
        break missingId;
      }

      id = R.id.vg_Map;
      FrameLayout vgMap = ViewBindings.findChildViewById(rootView, id);
      if (vgMap == null) {
        break missingId;
      }

      id = R.id.vg_QRCodeScanContainer;
      FrameLayout vgQRCodeScanContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgQRCodeScanContainer == null) {
        break missingId;
      }

      id = R.id.vg_SeatStateContainer;
      FrameLayout vgSeatStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgSeatStateContainer == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other view type fails here with
      // ClassCastException after all lookups succeed.
      return new Bus86SeatActivitySeatDetailBinding((ConstraintLayout) rootView, btnBack, btnMore,
          btnSeatInfo, tvAllSite, tvPassengerCount, vFitSystemWindow, vSocketConnectionState, vgMap,
          vgQRCodeScanContainer, vgSeatStateContainer);
    }
    // Turns the failed numeric id into its resource name, so a missing v_SocketConnectionState
    // yields a message ending in that id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed access to the three views of the bus86_seat_fragment_request_route_plan layout: a refresh
 * button, a Lottie loading animation and a message text under a ConstraintLayout root. bind
 * resolves them in that order and builds the binding only when all three exist; inflate only
 * creates the tree and calls bind.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatFragmentRequestRoutePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final TextView tvMessage;

  private Bus86SeatFragmentRequestRoutePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRefresh, @NonNull LottieAnimationView lavLoading,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.lavLoading = lavLoading;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatFragmentRequestRoutePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatFragmentRequestRoutePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, and the root joins parent before bind
    // checks it, so a failed bind leaves it attached.
    View root = inflater.inflate(R.layout.bus86_seat_fragment_request_route_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatFragmentRequestRoutePlanBinding bind(@NonNull View rootView) {
    // Every required child is looked up in order; the first missing id is reported.
    int id;
    // Example: if btn_Refresh and lav_Loading are found but tv_Message is not, the break exits
    // with id set to R.id.tv_Message.
    missingId: {
      id = R.id.btn_Refresh;
      MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.lav_Loading;
      // The result is cast to LottieAnimationView on assignment, so a view of another class with
      // this id throws ClassCastException.
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.tv_Message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new Bus86SeatFragmentRequestRoutePlanBinding((ConstraintLayout) rootView, btnRefresh,
          lavLoading, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

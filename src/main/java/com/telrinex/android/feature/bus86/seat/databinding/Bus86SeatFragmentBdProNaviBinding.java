/*
 * Wraps an inflated layout whose root is a FrameLayout and exposes nothing but that root, since no
 * child gets a field here. inflate hands the inflated view to bind, which only checks for null and
 * casts, so no child id is ever looked up and any FrameLayout root binds.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatFragmentBdProNaviBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private Bus86SeatFragmentBdProNaviBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatFragmentBdProNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatFragmentBdProNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus86_seat_fragment_bd_pro_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatFragmentBdProNaviBinding bind(@NonNull View rootView) {
    // With no child lookups this is the only check; a null root fails here with the message
    // "rootView", and a root that is not a FrameLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Bus86SeatFragmentBdProNaviBinding((FrameLayout) rootView);
  }
}

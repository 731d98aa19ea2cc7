/*
 * Binds layout bus86_seat_fragment_seat_list, whose root is a StateLayout wrapping a RecyclerView.
 * inflate defers to bind, which needs only the rv_Seats child and throws at once if it is missing.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatFragmentSeatListBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final RecyclerView rvSeats;

  /**
   * Same object as the private root, since both are taken from rootView; it gives public access to
   * the root as a StateLayout.
   */
  @NonNull
  public final StateLayout stateSeatList;

  private Bus86SeatFragmentSeatListBinding(@NonNull StateLayout rootView,
      @NonNull RecyclerView rvSeats, @NonNull StateLayout stateSeatList) {
    this.rootView = rootView;
    this.rvSeats = rvSeats;
    this.stateSeatList = stateSeatList;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatFragmentSeatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatFragmentSeatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the new root, not parent, is returned for bind; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.bus86_seat_fragment_seat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatFragmentSeatListBinding bind(@NonNull View rootView) {
    int id = R.id.rv_Seats;
    RecyclerView rvSeats = ViewBindings.findChildViewById(rootView, id);
    if (rvSeats == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // findChildViewById searches only below the root, so the root is cast directly instead of
    // looked up; the cast throws ClassCastException for any other root type.
    StateLayout stateSeatList = (StateLayout) rootView;

    return new Bus86SeatFragmentSeatListBinding((StateLayout) rootView, rvSeats, stateSeatList);
  }
}

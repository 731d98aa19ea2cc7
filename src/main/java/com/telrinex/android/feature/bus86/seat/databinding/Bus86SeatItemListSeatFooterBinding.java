/*
 * Turns the seat list footer layout into a typed reference to its one button. inflate loads the
 * layout unattached, adds it to the parent only when asked, and passes the root to bind. bind
 * finds the button by id or throws a NullPointerException naming that id.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrinex.android.feature.bus86.seat.R;

/**
 * View references for R.layout.bus86_seat_item_list_seat_footer, the footer row of the seat list.
 * Its button's text, visibility and click are all set by the list.
 */
public final class Bus86SeatItemListSeatFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheckOtherSchedule;

  private Bus86SeatItemListSeatFooterBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCheckOtherSchedule) {
    this.rootView = rootView;
    this.btnCheckOtherSchedule = btnCheckOtherSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatItemListSeatFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatItemListSeatFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the footer's root and not the parent.
    View root = inflater.inflate(R.layout.bus86_seat_item_list_seat_footer, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatItemListSeatFooterBinding bind(@NonNull View rootView) {
    // The id is kept so a missing button can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_CheckOtherSchedule;
      Button btnCheckOtherSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckOtherSchedule == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails with ClassCastException.
      return new Bus86SeatItemListSeatFooterBinding((LinearLayout) rootView, btnCheckOtherSchedule);
    }
    // Reached only when the button is absent; the id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the seat overview fragment layout and exposes its child views as typed final
 * fields under a CoordinatorLayout root. Both inflate overloads go through the three-argument one.
 * That one inflates the layout detached, adds it to the parent only on request, and hands the root
 * to bind. bind resolves every id in a fixed order and either builds the object or throws, naming
 * the first id it could not find, so a returned binding never has a null field. The bottom sheet
 * is reached through its own nested binding rather than as a plain view.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatFragmentSeatOverviewBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. bind fills it by casting the passed view, so a root of
   * another type fails with ClassCastException, and only after all child lookups have succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Wraps the view found under bottomSheet_SeatInfo; that view's own children are reached through
   * this object.
   */
  @NonNull
  public final Bus86SeatBottomSheetSeatInfoBinding bottomSheetSeatInfo;

  @NonNull
  public final FloatingActionButton btnFullView;

  @NonNull
  public final FloatingActionButton btnRefresh;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPassengerCount;

  @NonNull
  public final ConstraintLayout vgBottomContent;

  private Bus86SeatFragmentSeatOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Bus86SeatBottomSheetSeatInfoBinding bottomSheetSeatInfo,
      @NonNull FloatingActionButton btnFullView, @NonNull FloatingActionButton btnRefresh,
      @NonNull TextView tvNote, @NonNull TextView tvPassengerCount,
      @NonNull ConstraintLayout vgBottomContent) {
    this.rootView = rootView;
    this.bottomSheetSeatInfo = bottomSheetSeatInfo;
    this.btnFullView = btnFullView;
    this.btnRefresh = btnRefresh;
    this.tvNote = tvNote;
    this.tvPassengerCount = tvPassengerCount;
    this.vgBottomContent = vgBottomContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatFragmentSeatOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatFragmentSeatOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs; parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.bus86_seat_fragment_seat_overview, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatFragmentSeatOverviewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.bottomSheet_SeatInfo;
      View bottomSheetSeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSeatInfo == null) {
        break missingId;
      }
      // Binding the bottom sheet can itself throw for one of its own children before the lookups
      // below run.
      Bus86SeatBottomSheetSeatInfoBinding bottomSheetSeatInfoBinding = Bus86SeatBottomSheetSeatInfoBinding.bind(bottomSheetSeatInfo);

      id = R.id.btn_FullView;
      FloatingActionButton btnFullView = ViewBindings.findChildViewById(rootView, id);
      if (btnFullView == null) {
        break missingId;
      }

      id = R.id.btn_Refresh;
      FloatingActionButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.tv_Note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_PassengerCount;
      TextView tvPassengerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerCount == null) {
        break missingId;
      }

      id = R.id.vg_BottomContent;
      ConstraintLayout vgBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (vgBottomContent == null) {
        break missingId;
      }

      return new Bus86SeatFragmentSeatOverviewBinding((CoordinatorLayout) rootView,
          bottomSheetSeatInfoBinding, btnFullView, btnRefresh, tvNote, tvPassengerCount,
          vgBottomContent);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // missing view, in getResourceName's package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

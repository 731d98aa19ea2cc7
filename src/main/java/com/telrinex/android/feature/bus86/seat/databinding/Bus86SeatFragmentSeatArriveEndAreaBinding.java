/*
 * Gives typed, final references to the views of layout bus86_seat_fragment_seat_arrive_end_area.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up every
 * required child by ID, wraps the bottomSheet child in its own nested binding, and only then calls
 * the private constructor. Callers place the view returned by getRoot, and all the fields point
 * into that same tree.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatFragmentSeatArriveEndAreaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the nested binding made from the child with ID bottomSheet rather than the raw view, so
   * its inner views are reached through that object.
   */
  @NonNull
  public final Bus86SeatBottomSheetArriveEndSiteBinding bottomSheet;

  @NonNull
  public final FloatingActionButton btnRefresh;

  @NonNull
  public final CardView cardPhoto;

  @NonNull
  public final ShapeableImageView ivPhoto;

  @NonNull
  public final TextView tvPassengerCount;

  @NonNull
  public final ConstraintLayout vgBottomContent;

  private Bus86SeatFragmentSeatArriveEndAreaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Bus86SeatBottomSheetArriveEndSiteBinding bottomSheet,
      @NonNull FloatingActionButton btnRefresh, @NonNull CardView cardPhoto,
      @NonNull ShapeableImageView ivPhoto, @NonNull TextView tvPassengerCount,
      @NonNull ConstraintLayout vgBottomContent) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnRefresh = btnRefresh;
    this.cardPhoto = cardPhoto;
    this.ivPhoto = ivPhoto;
    this.tvPassengerCount = tvPassengerCount;
    this.vgBottomContent = vgBottomContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatFragmentSeatArriveEndAreaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatFragmentSeatArriveEndAreaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root's layout attributes are applied, but always with attach
    // false: with attach true, inflate would return parent instead of the new root that bind
    // needs. Attaching is done by addView instead, which throws NullPointerException when parent
    // is null and attachToParent is true.
    View root = inflater.inflate(R.layout.bus86_seat_fragment_seat_arrive_end_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatFragmentSeatArriveEndAreaBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break out of this labeled block
    // leaves id naming the first absent view; checks run in the order below and stop at that first
    // one.
    missingId: {
      id = R.id.bottomSheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // Runs the nested bind before the later lookups, so anything it throws surfaces first.
      Bus86SeatBottomSheetArriveEndSiteBinding binding_bottomSheet = Bus86SeatBottomSheetArriveEndSiteBinding.bind(bottomSheet);

      id = R.id.btn_Refresh;
      FloatingActionButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.card_Photo;
      CardView cardPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cardPhoto == null) {
        break missingId;
      }

      id = R.id.iv_Photo;
      ShapeableImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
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

      // Reached only when all six lookups found their view; the cast throws ClassCastException if
      // the layout's root is not a CoordinatorLayout.
      return new Bus86SeatFragmentSeatArriveEndAreaBinding((CoordinatorLayout) rootView,
          binding_bottomSheet, btnRefresh, cardPhoto, ivPhoto, tvPassengerCount, vgBottomContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

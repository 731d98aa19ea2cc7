/*
 * Binds the views of layout bus86_seat_fragment_seat_arrive_site_area to typed final fields. It
 * has the same six children as the arrive-end binding, except that the bottomSheet child is
 * wrapped in Bus86SeatBottomSheetArriveSiteBinding. inflate builds the tree and defers to bind,
 * which resolves each ID in turn and reaches the private constructor only when all are found.
 * getRoot hands back the CoordinatorLayout that bind received.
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

public final class Bus86SeatFragmentSeatArriveSiteAreaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Bus86SeatBottomSheetArriveSiteBinding bottomSheet;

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

  private Bus86SeatFragmentSeatArriveSiteAreaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Bus86SeatBottomSheetArriveSiteBinding bottomSheet,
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
  public static Bus86SeatFragmentSeatArriveSiteAreaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no parent to build LayoutParams
    // from until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatFragmentSeatArriveSiteAreaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so the call returns the inflated root, not parent; addView then
    // attaches it on request, throwing NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.bus86_seat_fragment_seat_arrive_site_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatFragmentSeatArriveSiteAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // Only the nested bind reads the bottom sheet's inner views; this class keeps just the
      // resulting binding.
      Bus86SeatBottomSheetArriveSiteBinding binding_bottomSheet = Bus86SeatBottomSheetArriveSiteBinding.bind(bottomSheet);

      id = R.id.btn_Refresh;
      // findChildViewById returns a generic view type, so each typed assignment like this one
      // casts the result and throws ClassCastException if the view carrying that ID is of another
      // class.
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

      return new Bus86SeatFragmentSeatArriveSiteAreaBinding((CoordinatorLayout) rootView,
          binding_bottomSheet, btnRefresh, cardPhoto, ivPhoto, tvPassengerCount, vgBottomContent);
    }
    // Reached only through a break; getResourceName turns the stored ID into package:id/name text
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

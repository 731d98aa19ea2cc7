/*
 * Gives typed access to the views of the bus86_seat_fragment_going_to_site_light_navi layout,
 * whose root must be a CoordinatorLayout. Both inflate overloads build the tree from that layout
 * and pass its root to bind, and bind can also wrap a tree that already exists. bind looks up
 * eighteen child views by id and turns the included site-info view into its own nested binding.
 * Only then does it call the private constructor, so an instance exists only when every lookup
 * succeeded, and each final field keeps pointing at the same view for the binding's lifetime.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatFragmentGoingToSiteLightNaviBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, so callers get the root typed as CoordinatorLayout
   * without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetRoutePlanInfo;

  @NonNull
  public final FloatingActionButton btnBackToLocation;

  @NonNull
  public final MaterialButton btnCheckRecord;

  @NonNull
  public final MaterialButton btnLocationSource;

  @NonNull
  public final FloatingActionButton btnRefresh;

  @NonNull
  public final MaterialButton btnStartNavi;

  @NonNull
  public final CardView cardPhoto;

  /**
   * A ConstraintLayout Group, so setting its visibility also sets the visibility of each view it
   * references; it holds no children of its own.
   */
  @NonNull
  public final Group groupDriverArrivalStuff;

  @NonNull
  public final ImageView ivArrivalStatusBg;

  @NonNull
  public final ShapeableImageView ivPhoto;

  @NonNull
  public final TextView tvArrivalStatus;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvGoingToText;

  @NonNull
  public final TextView tvPassengerCount;

  @NonNull
  public final TextView tvRemainDistance;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final ConstraintLayout vgBottomContent;

  /**
   * Stored as a nested binding rather than a View: bind finds the included layout's root by id and
   * binds it separately, so its children are reached through this object.
   */
  @NonNull
  public final Bus86SeatLayoutSiteInfoBinding vgGoingToSiteInfo;

  private Bus86SeatFragmentGoingToSiteLightNaviBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomSheetRoutePlanInfo,
      @NonNull FloatingActionButton btnBackToLocation, @NonNull MaterialButton btnCheckRecord,
      @NonNull MaterialButton btnLocationSource, @NonNull FloatingActionButton btnRefresh,
      @NonNull MaterialButton btnStartNavi, @NonNull CardView cardPhoto,
      @NonNull Group groupDriverArrivalStuff, @NonNull ImageView ivArrivalStatusBg,
      @NonNull ShapeableImageView ivPhoto, @NonNull TextView tvArrivalStatus,
      @NonNull TextView tvArrivalTime, @NonNull TextView tvGoingToText,
      @NonNull TextView tvPassengerCount, @NonNull TextView tvRemainDistance,
      @NonNull TextView tvRemainTime, @NonNull ConstraintLayout vgBottomContent,
      @NonNull Bus86SeatLayoutSiteInfoBinding vgGoingToSiteInfo) {
    this.rootView = rootView;
    this.bottomSheetRoutePlanInfo = bottomSheetRoutePlanInfo;
    this.btnBackToLocation = btnBackToLocation;
    this.btnCheckRecord = btnCheckRecord;
    this.btnLocationSource = btnLocationSource;
    this.btnRefresh = btnRefresh;
    this.btnStartNavi = btnStartNavi;
    this.cardPhoto = cardPhoto;
    this.groupDriverArrivalStuff = groupDriverArrivalStuff;
    this.ivArrivalStatusBg = ivArrivalStatusBg;
    this.ivPhoto = ivPhoto;
    this.tvArrivalStatus = tvArrivalStatus;
    this.tvArrivalTime = tvArrivalTime;
    this.tvGoingToText = tvGoingToText;
    this.tvPassengerCount = tvPassengerCount;
    this.tvRemainDistance = tvRemainDistance;
    this.tvRemainTime = tvRemainTime;
    this.vgBottomContent = vgBottomContent;
    this.vgGoingToSiteInfo = vgGoingToSiteInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given layout params from a container; the
   * caller must add it to a view hierarchy.
   */
  @NonNull
  public static Bus86SeatFragmentGoingToSiteLightNaviBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatFragmentGoingToSiteLightNaviBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so inflate returns the
    // layout's own root instead of parent; a non-null parent still lets the inflater build layout
    // params for that root.
    View root = inflater.inflate(R.layout.bus86_seat_fragment_going_to_site_light_navi, parent, false);
    // attachToParent true needs a non-null parent because addView is called on it, and the root is
    // added before bind runs, so after a failed bind the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatFragmentGoingToSiteLightNaviBinding bind(@NonNull View rootView) {
    // Every required child is looked up in order; the first missing id is reported.
    int id;
    // Each step writes its id into id before searching, so a break leaves this block with id
    // naming the view not found. Example: if bottomSheet_RoutePlanInfo and btn_BackToLocation are
    // found but btn_CheckRecord is not, the break happens with id equal to R.id.btn_CheckRecord
    // and none of the later lookups run.
    missingId: {
      id = R.id.bottomSheet_RoutePlanInfo;
      // findChildViewById searches below rootView and its result is cast to the declared type on
      // assignment, so a view with the right id but another class fails with ClassCastException
      // instead of a null.
      ConstraintLayout bottomSheetRoutePlanInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRoutePlanInfo == null) {
        break missingId;
      }

      id = R.id.btn_BackToLocation;
      FloatingActionButton btnBackToLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToLocation == null) {
        break missingId;
      }

      id = R.id.btn_CheckRecord;
      MaterialButton btnCheckRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckRecord == null) {
        break missingId;
      }

      id = R.id.btn_LocationSource;
      MaterialButton btnLocationSource = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationSource == null) {
        break missingId;
      }

      id = R.id.btn_Refresh;
      FloatingActionButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_StartNavi;
      MaterialButton btnStartNavi = ViewBindings.findChildViewById(rootView, id);
      if (btnStartNavi == null) {
        break missingId;
      }

      id = R.id.card_Photo;
      CardView cardPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cardPhoto == null) {
        break missingId;
      }

      id = R.id.group_DriverArrivalStuff;
      Group groupDriverArrivalStuff = ViewBindings.findChildViewById(rootView, id);
      if (groupDriverArrivalStuff == null) {
        break missingId;
      }

      id = R.id.iv_ArrivalStatusBg;
      ImageView ivArrivalStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (ivArrivalStatusBg == null) {
        break missingId;
      }

      id = R.id.iv_Photo;
      ShapeableImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_ArrivalStatus;
      TextView tvArrivalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalStatus == null) {
        break missingId;
      }

      id = R.id.tv_ArrivalTime;
      TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_GoingToText;
      TextView tvGoingToText = ViewBindings.findChildViewById(rootView, id);
      if (tvGoingToText == null) {
        break missingId;
      }

      id = R.id.tv_PassengerCount;
      TextView tvPassengerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerCount == null) {
        break missingId;
      }

      id = R.id.tv_RemainDistance;
      TextView tvRemainDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainDistance == null) {
        break missingId;
      }

      id = R.id.tv_RemainTime;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.vg_BottomContent;
      ConstraintLayout vgBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (vgBottomContent == null) {
        break missingId;
      }

      id = R.id.vg_GoingToSiteInfo;
      // Only the id is checked here, so this is kept as a plain View; its typed children are
      // resolved by the nested bind that follows.
      View vgGoingToSiteInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgGoingToSiteInfo == null) {
        break missingId;
      }
      // An exception thrown while binding the included layout propagates out of this method as is,
      // so no outer binding is built.
      Bus86SeatLayoutSiteInfoBinding binding_vgGoingToSiteInfo = Bus86SeatLayoutSiteInfoBinding.bind(vgGoingToSiteInfo);

      // The root must be a CoordinatorLayout; any other root fails this cast with
      // ClassCastException even after every child was found.
      return new Bus86SeatFragmentGoingToSiteLightNaviBinding((CoordinatorLayout) rootView,
          bottomSheetRoutePlanInfo, btnBackToLocation, btnCheckRecord, btnLocationSource, btnRefresh,
          btnStartNavi, cardPhoto, groupDriverArrivalStuff, ivArrivalStatusBg, ivPhoto,
          tvArrivalStatus, tvArrivalTime, tvGoingToText, tvPassengerCount, tvRemainDistance,
          tvRemainTime, vgBottomContent, binding_vgGoingToSiteInfo);
    }
    // Reached only through a break; getResourceName returns the full name in package:type/entry
    // form, for example one ending in id/btn_CheckRecord, so the message names the exact missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the route-result bottom-sheet layout to typed, final view references, so callers reach its
 * buttons, group, list and text views without repeated id lookups. Either inflate overload builds
 * the layout and passes its root to bind. bind can also be called on its own, for a root inflated
 * elsewhere. bind resolves every required child by id in a fixed order and builds the instance
 * through the private constructor. An instance exists only when all fourteen child views are
 * found; otherwise bind throws before anything is constructed.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telrinex.android.feature.bus86.seat.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; a newly inflated tree needs a new binding.
 */
public final class Bus86SeatBottomSheetRouteResultBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed ConstraintLayout because bind casts the root
   * to that type before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCheckRecord;

  @NonNull
  public final MaterialButton btnStartNavi;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so toggling this
   * one field shows or hides those views together.
   */
  @NonNull
  public final Group groupStartTime;

  /**
   * Only the reference is bound here; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView rvRouteResultItem;

  @NonNull
  public final TextView tvArrivalSiteGetOffCount;

  @NonNull
  public final TextView tvArrivalSiteGetOffCountText;

  @NonNull
  public final TextView tvArrivalSiteGetOnCount;

  @NonNull
  public final TextView tvArrivalSiteGetOnCountText;

  @NonNull
  public final TextView tvArrivalSiteIndex;

  @NonNull
  public final TextView tvArrivalSiteName;

  @NonNull
  public final TextView tvArrivalSiteTime;

  @NonNull
  public final TextView tvExpectedToArrive;

  @NonNull
  public final TextView tvPlannedToArriveNext;

  @NonNull
  public final TextView tvStartTimeText;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has been
   * checked non-null.
   */
  private Bus86SeatBottomSheetRouteResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCheckRecord, @NonNull MaterialButton btnStartNavi,
      @NonNull Group groupStartTime, @NonNull RecyclerView rvRouteResultItem,
      @NonNull TextView tvArrivalSiteGetOffCount, @NonNull TextView tvArrivalSiteGetOffCountText,
      @NonNull TextView tvArrivalSiteGetOnCount, @NonNull TextView tvArrivalSiteGetOnCountText,
      @NonNull TextView tvArrivalSiteIndex, @NonNull TextView tvArrivalSiteName,
      @NonNull TextView tvArrivalSiteTime, @NonNull TextView tvExpectedToArrive,
      @NonNull TextView tvPlannedToArriveNext, @NonNull TextView tvStartTimeText) {
    this.rootView = rootView;
    this.btnCheckRecord = btnCheckRecord;
    this.btnStartNavi = btnStartNavi;
    this.groupStartTime = groupStartTime;
    this.rvRouteResultItem = rvRouteResultItem;
    this.tvArrivalSiteGetOffCount = tvArrivalSiteGetOffCount;
    this.tvArrivalSiteGetOffCountText = tvArrivalSiteGetOffCountText;
    this.tvArrivalSiteGetOnCount = tvArrivalSiteGetOnCount;
    this.tvArrivalSiteGetOnCountText = tvArrivalSiteGetOnCountText;
    this.tvArrivalSiteIndex = tvArrivalSiteIndex;
    this.tvArrivalSiteName = tvArrivalSiteName;
    this.tvArrivalSiteTime = tvArrivalSiteTime;
    this.tvExpectedToArrive = tvExpectedToArrive;
    this.tvPlannedToArriveNext = tvPlannedToArriveNext;
    this.tvStartTimeText = tvStartTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatBottomSheetRouteResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatBottomSheetRouteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; with true it would return
    // parent, and bind would search and cast the wrong view. Passing parent still lets the
    // inflater build root LayoutParams that match the parent's type.
    View root = inflater.inflate(R.layout.bus86_seat_bottom_sheet_route_result, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatBottomSheetRouteResultBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, with id still
    // holding the id that failed. For example, if btn_CheckRecord is found but btn_StartNavi is
    // not, id equals R.id.btn_StartNavi when control reaches the error path.
    missingId: {
      // The lookups run in field order and stop at the first miss, so the exception names only the
      // earliest missing view, even if later ones are also absent.
      id = R.id.btn_CheckRecord;
      MaterialButton btnCheckRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckRecord == null) {
        break missingId;
      }

      id = R.id.btn_StartNavi;
      MaterialButton btnStartNavi = ViewBindings.findChildViewById(rootView, id);
      if (btnStartNavi == null) {
        break missingId;
      }

      id = R.id.group_StartTime;
      Group groupStartTime = ViewBindings.findChildViewById(rootView, id);
      if (groupStartTime == null) {
        break missingId;
      }

      id = R.id.rv_RouteResultItem;
      RecyclerView rvRouteResultItem = ViewBindings.findChildViewById(rootView, id);
      if (rvRouteResultItem == null) {
        break missingId;
      }

      id = R.id.tv_ArrivalSiteGetOffCount;
      TextView tvArrivalSiteGetOffCount = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalSiteGetOffCount == null) {
        break missingId;
      }

      id = R.id.tv_ArrivalSiteGetOffCountText;
      TextView tvArrivalSiteGetOffCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalSiteGetOffCountText == null) {
        break missingId;
      }

      id = R.id.tv_ArrivalSiteGetOnCount;
      TextView tvArrivalSiteGetOnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalSiteGetOnCount == null) {
        break missingId;
      }

      id = R.id.tv_ArrivalSiteGetOnCountText;
      TextView tvArrivalSiteGetOnCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalSiteGetOnCountText == null) {
        break missingId;
      }

      id = R.id.tv_ArrivalSiteIndex;
      TextView tvArrivalSiteIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalSiteIndex == null) {
        break missingId;
      }

      id = R.id.tv_ArrivalSiteName;
      TextView tvArrivalSiteName = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalSiteName == null) {
        break missingId;
      }

      id = R.id.tv_ArrivalSiteTime;
      TextView tvArrivalSiteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalSiteTime == null) {
        break missingId;
      }

      id = R.id.tv_ExpectedToArrive;
      TextView tvExpectedToArrive = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedToArrive == null) {
        break missingId;
      }

      id = R.id.tv_PlannedToArriveNext;
      TextView tvPlannedToArriveNext = ViewBindings.findChildViewById(rootView, id);
      if (tvPlannedToArriveNext == null) {
        break missingId;
      }

      id = R.id.tv_StartTimeText;
      TextView tvStartTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new Bus86SeatBottomSheetRouteResultBinding((ConstraintLayout) rootView, btnCheckRecord,
          btnStartNavi, groupStartTime, rvRouteResultItem, tvArrivalSiteGetOffCount,
          tvArrivalSiteGetOffCountText, tvArrivalSiteGetOnCount, tvArrivalSiteGetOnCountText,
          tvArrivalSiteIndex, tvArrivalSiteName, tvArrivalSiteTime, tvExpectedToArrive,
          tvPlannedToArriveNext, tvStartTimeText);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the id
    // by name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

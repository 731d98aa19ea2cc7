/*
 * Binds the bus86_seat_fragment_going_to_site_route_result layout, under a CoordinatorLayout root,
 * to typed fields: a nested binding for the route bottom sheet, two floating action buttons and a
 * bottom ConstraintLayout. inflate builds the tree and hands its root to bind, which constructs
 * the object only after all four lookups succeed and throws for the first one that does not.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatFragmentGoingToSiteRouteResultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding, so the sheet's own children are reached through this field rather than
   * searched for from the root.
   */
  @NonNull
  public final Bus86SeatBottomSheetRouteResultBinding bottomSheetRoutePlanInfo;

  @NonNull
  public final FloatingActionButton btnFullView;

  @NonNull
  public final FloatingActionButton btnRefresh;

  @NonNull
  public final ConstraintLayout vgBottomContent;

  private Bus86SeatFragmentGoingToSiteRouteResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Bus86SeatBottomSheetRouteResultBinding bottomSheetRoutePlanInfo,
      @NonNull FloatingActionButton btnFullView, @NonNull FloatingActionButton btnRefresh,
      @NonNull ConstraintLayout vgBottomContent) {
    this.rootView = rootView;
    this.bottomSheetRoutePlanInfo = bottomSheetRoutePlanInfo;
    this.btnFullView = btnFullView;
    this.btnRefresh = btnRefresh;
    this.vgBottomContent = vgBottomContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatFragmentGoingToSiteRouteResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatFragmentGoingToSiteRouteResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; with attachToParent true,
    // parent must be non-null, and the root is added before bind can throw.
    View root = inflater.inflate(R.layout.bus86_seat_fragment_going_to_site_route_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatFragmentGoingToSiteRouteResultBinding bind(@NonNull View rootView) {
    // Every required child is looked up in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.bottomSheet_RoutePlanInfo;
      View bottomSheetRoutePlanInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRoutePlanInfo == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside the bottom sheet is
      // raised before a missing btn_FullView or btn_Refresh would be reported.
      Bus86SeatBottomSheetRouteResultBinding binding_bottomSheetRoutePlanInfo = Bus86SeatBottomSheetRouteResultBinding.bind(bottomSheetRoutePlanInfo);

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

      id = R.id.vg_BottomContent;
      ConstraintLayout vgBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (vgBottomContent == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root and fails with ClassCastException otherwise.
      return new Bus86SeatFragmentGoingToSiteRouteResultBinding((CoordinatorLayout) rootView,
          binding_bottomSheetRoutePlanInfo, btnFullView, btnRefresh, vgBottomContent);
    }
    // Example: if only vg_BottomContent is missing, id still holds R.id.vg_BottomContent and its
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

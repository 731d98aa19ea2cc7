/*
 * Gives typed access to the fourteen required child views of the arrive-at-end-site bottom sheet
 * layout: five buttons, one ShapeableImageView and eight TextViews under a ConstraintLayout root.
 * Callers either inflate the layout through one of the two inflate overloads or pass an existing
 * root to bind. Both routes end in bind, which resolves the ids one after another and builds the
 * instance only when none is missing. Fields are final and set once by the private constructor, so
 * the binding holds the views found at bind time.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatBottomSheetArriveEndSiteBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns the same object bind cast from
   * its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBuyTicketTemporarily;

  @NonNull
  public final MaterialButton btnCheckRecord;

  @NonNull
  public final MaterialButton btnCheckTicket;

  @NonNull
  public final MaterialButton btnEndSeat;

  @NonNull
  public final MaterialButton btnLocationSource;

  @NonNull
  public final ShapeableImageView ivArrivalSeatInfoGg;

  /**
   * One of two separate count views; bind requires both, so removing either from the layout makes
   * bind throw.
   */
  @NonNull
  public final TextView tvArrivalSiteCount1;

  @NonNull
  public final TextView tvArrivalSiteCount2;

  @NonNull
  public final TextView tvArrivalSiteIndex;

  @NonNull
  public final TextView tvArrivalSiteName;

  @NonNull
  public final TextView tvArrivalSiteTime;

  @NonNull
  public final TextView tvCheckTicketWord;

  @NonNull
  public final TextView tvGuideTips;

  @NonNull
  public final TextView tvNoNeedCheckTicket;

  /**
   * Takes the views in the same order bind finds them; the arguments are only stored, with no
   * lookups or checks of their own.
   */
  private Bus86SeatBottomSheetArriveEndSiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBuyTicketTemporarily, @NonNull MaterialButton btnCheckRecord,
      @NonNull MaterialButton btnCheckTicket, @NonNull MaterialButton btnEndSeat,
      @NonNull MaterialButton btnLocationSource, @NonNull ShapeableImageView ivArrivalSeatInfoGg,
      @NonNull TextView tvArrivalSiteCount1, @NonNull TextView tvArrivalSiteCount2,
      @NonNull TextView tvArrivalSiteIndex, @NonNull TextView tvArrivalSiteName,
      @NonNull TextView tvArrivalSiteTime, @NonNull TextView tvCheckTicketWord,
      @NonNull TextView tvGuideTips, @NonNull TextView tvNoNeedCheckTicket) {
    this.rootView = rootView;
    this.btnBuyTicketTemporarily = btnBuyTicketTemporarily;
    this.btnCheckRecord = btnCheckRecord;
    this.btnCheckTicket = btnCheckTicket;
    this.btnEndSeat = btnEndSeat;
    this.btnLocationSource = btnLocationSource;
    this.ivArrivalSeatInfoGg = ivArrivalSeatInfoGg;
    this.tvArrivalSiteCount1 = tvArrivalSiteCount1;
    this.tvArrivalSiteCount2 = tvArrivalSiteCount2;
    this.tvArrivalSiteIndex = tvArrivalSiteIndex;
    this.tvArrivalSiteName = tvArrivalSiteName;
    this.tvArrivalSiteTime = tvArrivalSiteTime;
    this.tvCheckTicketWord = tvCheckTicketWord;
    this.tvGuideTips = tvGuideTips;
    this.tvNoNeedCheckTicket = tvNoNeedCheckTicket;
  }

  /**
   * Returns the stored root without inflating again, so repeated calls yield the same view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); the result is detached and has no parent layout
   * params.
   */
  @NonNull
  public static Bus86SeatBottomSheetArriveEndSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatBottomSheetArriveEndSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never passed to the inflater; when attachToParent is true the root is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bus86_seat_bottom_sheet_arrive_end_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so a layout lacking any of the fourteen ids fails here, at inflate
    // time.
    return bind(root);
  }

  @NonNull
  public static Bus86SeatBottomSheetArriveEndSiteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Order matters only for the error. For example, if btn_CheckTicket and tv_GuideTips are both
    // absent, the break happens at btn_CheckTicket and id keeps that value.
    missingId: {
      id = R.id.btn_BuyTicketTemporarily;
      MaterialButton btnBuyTicketTemporarily = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyTicketTemporarily == null) {
        break missingId;
      }

      id = R.id.btn_CheckRecord;
      MaterialButton btnCheckRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckRecord == null) {
        break missingId;
      }

      id = R.id.btn_CheckTicket;
      MaterialButton btnCheckTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckTicket == null) {
        break missingId;
      }

      id = R.id.btn_EndSeat;
      MaterialButton btnEndSeat = ViewBindings.findChildViewById(rootView, id);
      if (btnEndSeat == null) {
        break missingId;
      }

      id = R.id.btn_LocationSource;
      MaterialButton btnLocationSource = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationSource == null) {
        break missingId;
      }

      id = R.id.iv_ArrivalSeatInfoGg;
      ShapeableImageView ivArrivalSeatInfoGg = ViewBindings.findChildViewById(rootView, id);
      if (ivArrivalSeatInfoGg == null) {
        break missingId;
      }

      id = R.id.tv_ArrivalSiteCount1;
      TextView tvArrivalSiteCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalSiteCount1 == null) {
        break missingId;
      }

      id = R.id.tv_ArrivalSiteCount2;
      TextView tvArrivalSiteCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalSiteCount2 == null) {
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

      id = R.id.tv_CheckTicketWord;
      TextView tvCheckTicketWord = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTicketWord == null) {
        break missingId;
      }

      id = R.id.tv_GuideTips;
      TextView tvGuideTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTips == null) {
        break missingId;
      }

      id = R.id.tv_NoNeedCheckTicket;
      TextView tvNoNeedCheckTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNeedCheckTicket == null) {
        break missingId;
      }

      // All fourteen lookups succeeded; the cast needs the root view itself to be a
      // ConstraintLayout.
      return new Bus86SeatBottomSheetArriveEndSiteBinding((ConstraintLayout) rootView,
          btnBuyTicketTemporarily, btnCheckRecord, btnCheckTicket, btnEndSeat, btnLocationSource,
          ivArrivalSeatInfoGg, tvArrivalSiteCount1, tvArrivalSiteCount2, tvArrivalSiteIndex,
          tvArrivalSiteName, tvArrivalSiteTime, tvCheckTicketWord, tvGuideTips, tvNoNeedCheckTicket);
    }
    // id still holds the lookup that failed, so getResourceName gives the name of that view's id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

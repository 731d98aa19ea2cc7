/*
 * Binds the arrive-site bottom sheet layout to typed fields, so callers reach its buttons, texts,
 * image and nested next-site panel without repeated lookups. The inflate overloads build the view
 * tree from R.layout.bus86_seat_bottom_sheet_arrive_site and hand it to bind. bind resolves every
 * view by id and fails fast with the missing view's resource name. All fields are final and set
 * once in the private constructor, so an instance can only be obtained through inflate or bind.
 * getRoot exposes the ConstraintLayout at the top of the tree.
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

public final class Bus86SeatBottomSheetArriveSiteBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot as ViewBinding requires.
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
  public final MaterialButton btnGoToNext;

  @NonNull
  public final MaterialButton btnLocationSource;

  @NonNull
  public final ShapeableImageView ivArrivalSeatInfoGg;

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
  public final TextView tvLeaveSiteTime;

  @NonNull
  public final TextView tvNextStationText;

  @NonNull
  public final TextView tvNoNeedCheckTicket;

  /**
   * Holds a binding for the included site-info layout rather than the raw view, so its own child
   * views are reached as this object's fields.
   */
  @NonNull
  public final Bus86SeatLayoutSiteInfoBinding vgNextSiteInfo;

  /**
   * Private so that instances come only from bind, after every view has been found; each argument
   * is stored unchanged.
   */
  private Bus86SeatBottomSheetArriveSiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBuyTicketTemporarily, @NonNull MaterialButton btnCheckRecord,
      @NonNull MaterialButton btnCheckTicket, @NonNull MaterialButton btnGoToNext,
      @NonNull MaterialButton btnLocationSource, @NonNull ShapeableImageView ivArrivalSeatInfoGg,
      @NonNull TextView tvArrivalSiteCount1, @NonNull TextView tvArrivalSiteCount2,
      @NonNull TextView tvArrivalSiteIndex, @NonNull TextView tvArrivalSiteName,
      @NonNull TextView tvArrivalSiteTime, @NonNull TextView tvCheckTicketWord,
      @NonNull TextView tvGuideTips, @NonNull TextView tvLeaveSiteTime,
      @NonNull TextView tvNextStationText, @NonNull TextView tvNoNeedCheckTicket,
      @NonNull Bus86SeatLayoutSiteInfoBinding vgNextSiteInfo) {
    this.rootView = rootView;
    this.btnBuyTicketTemporarily = btnBuyTicketTemporarily;
    this.btnCheckRecord = btnCheckRecord;
    this.btnCheckTicket = btnCheckTicket;
    this.btnGoToNext = btnGoToNext;
    this.btnLocationSource = btnLocationSource;
    this.ivArrivalSeatInfoGg = ivArrivalSeatInfoGg;
    this.tvArrivalSiteCount1 = tvArrivalSiteCount1;
    this.tvArrivalSiteCount2 = tvArrivalSiteCount2;
    this.tvArrivalSiteIndex = tvArrivalSiteIndex;
    this.tvArrivalSiteName = tvArrivalSiteName;
    this.tvArrivalSiteTime = tvArrivalSiteTime;
    this.tvCheckTicketWord = tvCheckTicketWord;
    this.tvGuideTips = tvGuideTips;
    this.tvLeaveSiteTime = tvLeaveSiteTime;
    this.tvNextStationText = tvNextStationText;
    this.tvNoNeedCheckTicket = tvNoNeedCheckTicket;
    this.vgNextSiteInfo = vgNextSiteInfo;
  }

  /**
   * Returns the same ConstraintLayout that bind passed to the constructor, not the parent it may
   * have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the tree gets no parent layout params and is not attached; the
   * caller must add getRoot to a container itself.
   */
  @NonNull
  public static Bus86SeatBottomSheetArriveSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. Inflating with attach set to false and adding afterwards keeps root as the layout's
   * own top view, which bind needs; letting the inflater attach would return parent instead. A
   * non-null parent still supplies layout params during inflation.
   */
  @NonNull
  public static Bus86SeatBottomSheetArriveSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus86_seat_bottom_sheet_arrive_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in a fixed order inside the labelled block; any null breaks out with id
   * still set to the view that failed, and the code after the block turns it into an exception.
   * For example, if btn_CheckTicket is absent, id holds R.id.btn_CheckTicket when the break runs,
   * so the message names that id and later views are never searched. rootView must be the layout's
   * ConstraintLayout, since the constructor call casts it.
   */
  @NonNull
  public static Bus86SeatBottomSheetArriveSiteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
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

      id = R.id.btn_GoToNext;
      MaterialButton btnGoToNext = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToNext == null) {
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

      id = R.id.tv_LeaveSiteTime;
      TextView tvLeaveSiteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveSiteTime == null) {
        break missingId;
      }

      id = R.id.tv_NextStationText;
      TextView tvNextStationText = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStationText == null) {
        break missingId;
      }

      id = R.id.tv_NoNeedCheckTicket;
      TextView tvNoNeedCheckTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNeedCheckTicket == null) {
        break missingId;
      }

      // The included layout is found as a plain View, then wrapped by
      // Bus86SeatLayoutSiteInfoBinding.bind so that its children are resolved too.
      id = R.id.vg_NextSiteInfo;
      View vgNextSiteInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgNextSiteInfo == null) {
        break missingId;
      }
      Bus86SeatLayoutSiteInfoBinding binding_vgNextSiteInfo = Bus86SeatLayoutSiteInfoBinding.bind(vgNextSiteInfo);

      return new Bus86SeatBottomSheetArriveSiteBinding((ConstraintLayout) rootView,
          btnBuyTicketTemporarily, btnCheckRecord, btnCheckTicket, btnGoToNext, btnLocationSource,
          ivArrivalSeatInfoGg, tvArrivalSiteCount1, tvArrivalSiteCount2, tvArrivalSiteIndex,
          tvArrivalSiteName, tvArrivalSiteTime, tvCheckTicketWord, tvGuideTips, tvLeaveSiteTime,
          tvNextStationText, tvNoNeedCheckTicket, binding_vgNextSiteInfo);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

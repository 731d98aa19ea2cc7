/*
 * Wraps an inflated screen layout whose root is a LinearLayout with final references to
 * twenty-eight children: a back button, a Guideline, a StateLayout, a TableLayout and twenty-four
 * text views. Both inflate overloads feed the root to bind, which resolves all twenty-eight ids in
 * a fixed order and stops at the first that is absent. A caller therefore gets either a full set
 * of non-null views or a NullPointerException naming that id. The binding keeps no state beyond
 * these references, which are assigned once in the constructor and never change, so callers work
 * on the public fields directly.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatFragmentBeianInfoBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its LinearLayout type so callers need no cast; bind performs that
   * cast and throws ClassCastException if the layout root is of another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Guideline is a layout helper rather than content, yet bind requires it like every visible
   * child, so removing its id from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineInfo;

  @NonNull
  public final StateLayout state;

  /**
   * Only the table itself is bound; no row or cell inside it has a field here, so anything within
   * it must be reached through this reference.
   */
  @NonNull
  public final TableLayout tablePassenger;

  /**
   * Most text fields come in pairs sharing a stem, such as tvBeiAnNumber and tvBeiAnNumberText;
   * each member of a pair has its own id and both are required.
   */
  @NonNull
  public final TextView tvBeiAnNumber;

  @NonNull
  public final TextView tvBeiAnNumberText;

  @NonNull
  public final TextView tvBeiAnTitle;

  @NonNull
  public final TextView tvCarLicense;

  @NonNull
  public final TextView tvCarLicenseText;

  @NonNull
  public final TextView tvConstraint;

  @NonNull
  public final TextView tvContractTitle;

  @NonNull
  public final TextView tvEnterprise;

  @NonNull
  public final TextView tvEnterpriseText;

  @NonNull
  public final TextView tvGoDate;

  @NonNull
  public final TextView tvGoDateText;

  @NonNull
  public final TextView tvOpenUrl;

  @NonNull
  public final TextView tvOriginate;

  @NonNull
  public final TextView tvOriginateText;

  @NonNull
  public final TextView tvPassengerCount;

  @NonNull
  public final TextView tvPassengerCountText;

  @NonNull
  public final TextView tvPassengerListTitle;

  @NonNull
  public final TextView tvQualification;

  @NonNull
  public final TextView tvQualificationText;

  @NonNull
  public final TextView tvStaffCount;

  @NonNull
  public final TextView tvStaffCountText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTransitPoints;

  @NonNull
  public final TextView tvTransitPointsText;

  /**
   * Parameters are positional and mostly TextView, so the argument list in bind must keep this
   * exact order; swapping two of them still compiles but binds each field to the other's view.
   */
  private Bus86SeatFragmentBeianInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Guideline guidelineInfo,
      @NonNull StateLayout state, @NonNull TableLayout tablePassenger,
      @NonNull TextView tvBeiAnNumber, @NonNull TextView tvBeiAnNumberText,
      @NonNull TextView tvBeiAnTitle, @NonNull TextView tvCarLicense,
      @NonNull TextView tvCarLicenseText, @NonNull TextView tvConstraint,
      @NonNull TextView tvContractTitle, @NonNull TextView tvEnterprise,
      @NonNull TextView tvEnterpriseText, @NonNull TextView tvGoDate,
      @NonNull TextView tvGoDateText, @NonNull TextView tvOpenUrl, @NonNull TextView tvOriginate,
      @NonNull TextView tvOriginateText, @NonNull TextView tvPassengerCount,
      @NonNull TextView tvPassengerCountText, @NonNull TextView tvPassengerListTitle,
      @NonNull TextView tvQualification, @NonNull TextView tvQualificationText,
      @NonNull TextView tvStaffCount, @NonNull TextView tvStaffCountText,
      @NonNull TextView tvTitle, @NonNull TextView tvTransitPoints,
      @NonNull TextView tvTransitPointsText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.guidelineInfo = guidelineInfo;
    this.state = state;
    this.tablePassenger = tablePassenger;
    this.tvBeiAnNumber = tvBeiAnNumber;
    this.tvBeiAnNumberText = tvBeiAnNumberText;
    this.tvBeiAnTitle = tvBeiAnTitle;
    this.tvCarLicense = tvCarLicense;
    this.tvCarLicenseText = tvCarLicenseText;
    this.tvConstraint = tvConstraint;
    this.tvContractTitle = tvContractTitle;
    this.tvEnterprise = tvEnterprise;
    this.tvEnterpriseText = tvEnterpriseText;
    this.tvGoDate = tvGoDate;
    this.tvGoDateText = tvGoDateText;
    this.tvOpenUrl = tvOpenUrl;
    this.tvOriginate = tvOriginate;
    this.tvOriginateText = tvOriginateText;
    this.tvPassengerCount = tvPassengerCount;
    this.tvPassengerCountText = tvPassengerCountText;
    this.tvPassengerListTitle = tvPassengerListTitle;
    this.tvQualification = tvQualification;
    this.tvQualificationText = tvQualificationText;
    this.tvStaffCount = tvStaffCount;
    this.tvStaffCountText = tvStaffCountText;
    this.tvTitle = tvTitle;
    this.tvTransitPoints = tvTransitPoints;
    this.tvTransitPointsText = tvTransitPointsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatFragmentBeianInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params until the
    // view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatFragmentBeianInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only to resolve layout params; attaching happens through addView
    // below, which is called on parent directly and so needs it non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bus86_seat_fragment_beian_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatFragmentBeianInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both btn_Back and tv_Title are absent,
      // the break at btn_Back comes first, so the message names btn_Back and tv_Title is never
      // searched.
      id = R.id.btn_Back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.guideline_Info;
      Guideline guidelineInfo = ViewBindings.findChildViewById(rootView, id);
      if (guidelineInfo == null) {
        break missingId;
      }

      id = R.id.state;
      // findChildViewById returns whatever view carries this id, and the assignment casts it, so a
      // view of another type with this id throws ClassCastException here rather than reporting a
      // missing id.
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.table_Passenger;
      TableLayout tablePassenger = ViewBindings.findChildViewById(rootView, id);
      if (tablePassenger == null) {
        break missingId;
      }

      id = R.id.tv_BeiAnNumber;
      TextView tvBeiAnNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBeiAnNumber == null) {
        break missingId;
      }

      id = R.id.tv_BeiAnNumberText;
      TextView tvBeiAnNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvBeiAnNumberText == null) {
        break missingId;
      }

      id = R.id.tv_BeiAnTitle;
      TextView tvBeiAnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBeiAnTitle == null) {
        break missingId;
      }

      id = R.id.tv_CarLicense;
      TextView tvCarLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvCarLicense == null) {
        break missingId;
      }

      id = R.id.tv_CarLicenseText;
      TextView tvCarLicenseText = ViewBindings.findChildViewById(rootView, id);
      if (tvCarLicenseText == null) {
        break missingId;
      }

      id = R.id.tv_Constraint;
      TextView tvConstraint = ViewBindings.findChildViewById(rootView, id);
      if (tvConstraint == null) {
        break missingId;
      }

      id = R.id.tv_ContractTitle;
      TextView tvContractTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContractTitle == null) {
        break missingId;
      }

      id = R.id.tv_Enterprise;
      TextView tvEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterprise == null) {
        break missingId;
      }

      id = R.id.tv_EnterpriseText;
      TextView tvEnterpriseText = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriseText == null) {
        break missingId;
      }

      id = R.id.tv_GoDate;
      TextView tvGoDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGoDate == null) {
        break missingId;
      }

      id = R.id.tv_GoDateText;
      TextView tvGoDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvGoDateText == null) {
        break missingId;
      }

      id = R.id.tv_OpenUrl;
      TextView tvOpenUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenUrl == null) {
        break missingId;
      }

      id = R.id.tv_Originate;
      TextView tvOriginate = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginate == null) {
        break missingId;
      }

      id = R.id.tv_OriginateText;
      TextView tvOriginateText = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginateText == null) {
        break missingId;
      }

      id = R.id.tv_PassengerCount;
      TextView tvPassengerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerCount == null) {
        break missingId;
      }

      id = R.id.tv_PassengerCountText;
      TextView tvPassengerCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerCountText == null) {
        break missingId;
      }

      id = R.id.tv_PassengerListTitle;
      TextView tvPassengerListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerListTitle == null) {
        break missingId;
      }

      id = R.id.tv_Qualification;
      TextView tvQualification = ViewBindings.findChildViewById(rootView, id);
      if (tvQualification == null) {
        break missingId;
      }

      id = R.id.tv_QualificationText;
      TextView tvQualificationText = ViewBindings.findChildViewById(rootView, id);
      if (tvQualificationText == null) {
        break missingId;
      }

      id = R.id.tv_StaffCount;
      TextView tvStaffCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffCount == null) {
        break missingId;
      }

      id = R.id.tv_StaffCountText;
      TextView tvStaffCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffCountText == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_TransitPoints;
      TextView tvTransitPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTransitPoints == null) {
        break missingId;
      }

      // Last lookup, so its id is reported only when every earlier id was found.
      id = R.id.tv_TransitPointsText;
      TextView tvTransitPointsText = ViewBindings.findChildViewById(rootView, id);
      if (tvTransitPointsText == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded; the root cast here is the last point
      // where bind can fail.
      return new Bus86SeatFragmentBeianInfoBinding((LinearLayout) rootView, btnBack,
          guidelineInfo, state, tablePassenger, tvBeiAnNumber, tvBeiAnNumberText, tvBeiAnTitle,
          tvCarLicense, tvCarLicenseText, tvConstraint, tvContractTitle, tvEnterprise,
          tvEnterpriseText, tvGoDate, tvGoDateText, tvOpenUrl, tvOriginate, tvOriginateText,
          tvPassengerCount, tvPassengerCountText, tvPassengerListTitle, tvQualification,
          tvQualificationText, tvStaffCount, tvStaffCountText, tvTitle, tvTransitPoints,
          tvTransitPointsText);
    }
    // After a break, id still holds the failed lookup; getResourceName expands it to the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

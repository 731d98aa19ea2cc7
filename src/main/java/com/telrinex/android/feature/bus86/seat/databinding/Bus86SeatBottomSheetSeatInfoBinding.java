/*
 * Binds the seat-information bottom-sheet layout, with its four buttons, several linear
 * containers, many text fields and two plain decorative views, to typed final fields. inflate
 * builds the layout without attaching it, optionally adds it to a parent, and then delegates to
 * bind. bind looks up each of the twenty-two required children under the root in a fixed order. It
 * constructs the binding only if none of them is missing. The first absent id ends the lookup, and
 * bind reports that id in a NullPointerException.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telrinex.android.feature.bus86.seat.R;

/**
 * Immutable once built: each reference is final and fixed by the private constructor, so
 * re-inflating the layout means calling bind again.
 */
public final class Bus86SeatBottomSheetSeatInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a ConstraintLayout; bind casts the root to
   * that type without checking it first.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCantSign;

  @NonNull
  public final MaterialButton btnCheckBeiAn;

  @NonNull
  public final MaterialButton btnFinished;

  @NonNull
  public final MaterialButton btnStartService;

  /**
   * llCarLicense and vgCarLicense are separate LinearLayoutCompat children with distinct ids; both
   * must exist, or bind fails.
   */
  @NonNull
  public final LinearLayoutCompat llCarLicense;

  @NonNull
  public final LinearLayoutCompat llTime;

  @NonNull
  public final TextView tvCarLicenseApanage;

  @NonNull
  public final TextView tvCarLicenseNum;

  @NonNull
  public final TextView tvCarrierName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvFlagEnd;

  @NonNull
  public final TextView tvFlagStart;

  @NonNull
  public final TextView tvLineName;

  @NonNull
  public final TextView tvSeatId;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayoutCompat vgCarLicense;

  /**
   * Bound as plain View, so only the base View API is available on this field and on
   * viewDecorationStartEnd without a cast.
   */
  @NonNull
  public final View viewBottomLayer;

  @NonNull
  public final View viewDecorationStartEnd;

  /**
   * Private; bind is the only caller and passes it references that have already been checked
   * non-null.
   */
  private Bus86SeatBottomSheetSeatInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCantSign, @NonNull MaterialButton btnCheckBeiAn,
      @NonNull MaterialButton btnFinished, @NonNull MaterialButton btnStartService,
      @NonNull LinearLayoutCompat llCarLicense, @NonNull LinearLayoutCompat llTime,
      @NonNull TextView tvCarLicenseApanage, @NonNull TextView tvCarLicenseNum,
      @NonNull TextView tvCarrierName, @NonNull TextView tvDate, @NonNull TextView tvDriverName,
      @NonNull TextView tvEnd, @NonNull TextView tvFlagEnd, @NonNull TextView tvFlagStart,
      @NonNull TextView tvLineName, @NonNull TextView tvSeatId, @NonNull TextView tvStart,
      @NonNull TextView tvStartText, @NonNull TextView tvTime,
      @NonNull LinearLayoutCompat vgCarLicense, @NonNull View viewBottomLayer,
      @NonNull View viewDecorationStartEnd) {
    this.rootView = rootView;
    this.btnCantSign = btnCantSign;
    this.btnCheckBeiAn = btnCheckBeiAn;
    this.btnFinished = btnFinished;
    this.btnStartService = btnStartService;
    this.llCarLicense = llCarLicense;
    this.llTime = llTime;
    this.tvCarLicenseApanage = tvCarLicenseApanage;
    this.tvCarLicenseNum = tvCarLicenseNum;
    this.tvCarrierName = tvCarrierName;
    this.tvDate = tvDate;
    this.tvDriverName = tvDriverName;
    this.tvEnd = tvEnd;
    this.tvFlagEnd = tvFlagEnd;
    this.tvFlagStart = tvFlagStart;
    this.tvLineName = tvLineName;
    this.tvSeatId = tvSeatId;
    this.tvStart = tvStart;
    this.tvStartText = tvStartText;
    this.tvTime = tvTime;
    this.vgCarLicense = vgCarLicense;
    this.viewBottomLayer = viewBottomLayer;
    this.viewDecorationStartEnd = viewDecorationStartEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatBottomSheetSeatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatBottomSheetSeatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value instead of parent. This matters because
    // bind must search and cast the layout's own root.
    View root = inflater.inflate(R.layout.bus86_seat_bottom_sheet_seat_info, parent, false);
    // Attaching is done by hand after inflating. When attachToParent is true, parent must be
    // non-null, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatBottomSheetSeatInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // break missingId jumps past the final return to the throw below, carrying the id of the
    // lookup that failed. For example, a layout lacking only tv_Date would pass the first nine
    // lookups and leave id as R.id.tv_Date.
    missingId: {
      // Each lookup assigns id before searching, so when a break happens id always refers to the
      // view just looked for.
      id = R.id.btn_CantSign;
      MaterialButton btnCantSign = ViewBindings.findChildViewById(rootView, id);
      if (btnCantSign == null) {
        break missingId;
      }

      id = R.id.btn_CheckBeiAn;
      MaterialButton btnCheckBeiAn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckBeiAn == null) {
        break missingId;
      }

      id = R.id.btn_Finished;
      MaterialButton btnFinished = ViewBindings.findChildViewById(rootView, id);
      if (btnFinished == null) {
        break missingId;
      }

      id = R.id.btn_StartService;
      MaterialButton btnStartService = ViewBindings.findChildViewById(rootView, id);
      if (btnStartService == null) {
        break missingId;
      }

      id = R.id.ll_CarLicense;
      LinearLayoutCompat llCarLicense = ViewBindings.findChildViewById(rootView, id);
      if (llCarLicense == null) {
        break missingId;
      }

      id = R.id.ll_Time;
      LinearLayoutCompat llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_CarLicenseApanage;
      TextView tvCarLicenseApanage = ViewBindings.findChildViewById(rootView, id);
      if (tvCarLicenseApanage == null) {
        break missingId;
      }

      id = R.id.tv_CarLicenseNum;
      TextView tvCarLicenseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCarLicenseNum == null) {
        break missingId;
      }

      id = R.id.tv_CarrierName;
      TextView tvCarrierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarrierName == null) {
        break missingId;
      }

      id = R.id.tv_Date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_DriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_End;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_FlagEnd;
      TextView tvFlagEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagEnd == null) {
        break missingId;
      }

      id = R.id.tv_FlagStart;
      TextView tvFlagStart = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagStart == null) {
        break missingId;
      }

      id = R.id.tv_LineName;
      TextView tvLineName = ViewBindings.findChildViewById(rootView, id);
      if (tvLineName == null) {
        break missingId;
      }

      id = R.id.tv_SeatId;
      TextView tvSeatId = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatId == null) {
        break missingId;
      }

      id = R.id.tv_Start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_StartText;
      TextView tvStartText = ViewBindings.findChildViewById(rootView, id);
      if (tvStartText == null) {
        break missingId;
      }

      id = R.id.tv_Time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vg_CarLicense;
      LinearLayoutCompat vgCarLicense = ViewBindings.findChildViewById(rootView, id);
      if (vgCarLicense == null) {
        break missingId;
      }

      // Missing plain View children fail the same way as typed ones; findChildViewById returns
      // null for an absent id regardless of the expected type.
      id = R.id.view_BottomLayer;
      View viewBottomLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLayer == null) {
        break missingId;
      }

      id = R.id.view_DecorationStartEnd;
      View viewDecorationStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewDecorationStartEnd == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups return non-null. A root of any type other than
      // ConstraintLayout makes this cast throw ClassCastException.
      return new Bus86SeatBottomSheetSeatInfoBinding((ConstraintLayout) rootView, btnCantSign,
          btnCheckBeiAn, btnFinished, btnStartService, llCarLicense, llTime, tvCarLicenseApanage,
          tvCarLicenseNum, tvCarrierName, tvDate, tvDriverName, tvEnd, tvFlagEnd, tvFlagStart,
          tvLineName, tvSeatId, tvStart, tvStartText, tvTime, vgCarLicense, viewBottomLayer,
          viewDecorationStartEnd);
    }
    // Converts the numeric id to its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id appears in the message, the first missing in lookup order; other absent views go
    // unreported until it is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

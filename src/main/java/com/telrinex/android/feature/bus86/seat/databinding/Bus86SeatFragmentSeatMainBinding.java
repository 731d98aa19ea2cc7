/*
 * Gives typed access to the seventeen required views of layout bus86_seat_fragment_seat_main
 * beneath a ConstraintLayout root. inflate builds the tree and passes it to bind, which searches
 * for each view by ID in a fixed order. bind stops at the first absent view and reports its
 * resource name; otherwise it hands every view to the private constructor. The calendar, pager,
 * tab, state and calendar-content views use classes from other libraries and modules, so a class
 * change in the layout must be matched by the field types here.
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
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.drake.statelayout.StateLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.telrinex.android.bus86.feature.seat.widget.SeatMainCalendarLayout;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatFragmentSeatMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGotoToday;

  /**
   * calendarLayout and calendarView are found separately by their own IDs; each is required, so
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FloatingActionButton fabRefresh;

  @NonNull
  public final ShapeableImageView ivProfilePhoto;

  /**
   * Found as a descendant by ID, unlike the seat-list binding, where the StateLayout is the root
   * and is cast rather than searched.
   */
  @NonNull
  public final StateLayout stateSeatViewPager;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TextView tvSeatCount;

  @NonNull
  public final TextView tvTabCompleted;

  @NonNull
  public final TextView tvTabReady;

  @NonNull
  public final TextView tvTabSigned;

  @NonNull
  public final MaterialTextView tvYearMonth;

  /**
   * vSocketConnectionState and vSocketConnectionStateBg are typed as plain View, so any view class
   * in the layout satisfies them and their lookups cannot fail a cast.
   */
  @NonNull
  public final View vSocketConnectionState;

  @NonNull
  public final View vSocketConnectionStateBg;

  /**
   * Typed as SeatMainCalendarLayout from another package; the layout must declare that class or a
   * subclass for bind's assignment to succeed.
   */
  @NonNull
  public final SeatMainCalendarLayout vgCalendarContent;

  @NonNull
  public final ConstraintLayout vgTopBar;

  @NonNull
  public final ViewPager2 vp;

  private Bus86SeatFragmentSeatMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGotoToday, @NonNull CalendarLayout calendarLayout,
      @NonNull CalendarView calendarView, @NonNull FloatingActionButton fabRefresh,
      @NonNull ShapeableImageView ivProfilePhoto, @NonNull StateLayout stateSeatViewPager,
      @NonNull DslTabLayout tabLayout, @NonNull TextView tvSeatCount,
      @NonNull TextView tvTabCompleted, @NonNull TextView tvTabReady, @NonNull TextView tvTabSigned,
      @NonNull MaterialTextView tvYearMonth, @NonNull View vSocketConnectionState,
      @NonNull View vSocketConnectionStateBg, @NonNull SeatMainCalendarLayout vgCalendarContent,
      @NonNull ConstraintLayout vgTopBar, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.btnGotoToday = btnGotoToday;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.fabRefresh = fabRefresh;
    this.ivProfilePhoto = ivProfilePhoto;
    this.stateSeatViewPager = stateSeatViewPager;
    this.tabLayout = tabLayout;
    this.tvSeatCount = tvSeatCount;
    this.tvTabCompleted = tvTabCompleted;
    this.tvTabReady = tvTabReady;
    this.tvTabSigned = tvTabSigned;
    this.tvYearMonth = tvYearMonth;
    this.vSocketConnectionState = vSocketConnectionState;
    this.vSocketConnectionStateBg = vSocketConnectionStateBg;
    this.vgCalendarContent = vgCalendarContent;
    this.vgTopBar = vgTopBar;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatFragmentSeatMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatFragmentSeatMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the inflated root rather than parent is returned for bind;
    // attachToParent is honored by addView, which throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.bus86_seat_fragment_seat_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatFragmentSeatMainBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its search, so a break leaves id on the first missing view. Later
    // views are never checked, so fixing one missing ID can reveal the next one on the following
    // run.
    missingId: {
      id = R.id.btn_GotoToday;
      MaterialButton btnGotoToday = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoToday == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      // findChildViewById is generic, so this assignment casts the found view to CalendarLayout
      // and throws ClassCastException if the layout uses another class under that ID; the same
      // holds for each typed lookup here.
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.fab_Refresh;
      FloatingActionButton fabRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fabRefresh == null) {
        break missingId;
      }

      id = R.id.iv_ProfilePhoto;
      ShapeableImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.state_SeatViewPager;
      StateLayout stateSeatViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stateSeatViewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_seatCount;
      TextView tvSeatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatCount == null) {
        break missingId;
      }

      id = R.id.tv_TabCompleted;
      TextView tvTabCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCompleted == null) {
        break missingId;
      }

      id = R.id.tv_TabReady;
      TextView tvTabReady = ViewBindings.findChildViewById(rootView, id);
      if (tvTabReady == null) {
        break missingId;
      }

      id = R.id.tv_TabSigned;
      TextView tvTabSigned = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSigned == null) {
        break missingId;
      }

      id = R.id.tv_YearMonth;
      MaterialTextView tvYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvYearMonth == null) {
        break missingId;
      }

      id = R.id.v_SocketConnectionState;
      View vSocketConnectionState = ViewBindings.findChildViewById(rootView, id);
      if (vSocketConnectionState == null) {
        break missingId;
      }

      id = R.id.v_SocketConnectionStateBg;
      View vSocketConnectionStateBg = ViewBindings.findChildViewById(rootView, id);
      if (vSocketConnectionStateBg == null) {
        break missingId;
      }

      id = R.id.vg_CalendarContent;
      SeatMainCalendarLayout vgCalendarContent = ViewBindings.findChildViewById(rootView, id);
      if (vgCalendarContent == null) {
        break missingId;
      }

      id = R.id.vg_TopBar;
      ConstraintLayout vgTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vgTopBar == null) {
        break missingId;
      }

      // vp is the last check, so once it passes every earlier view is known to be present.
      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Arguments bind by position: four TextViews and two plain Views share types, so a swapped
      // pair would compile and point fields at the wrong views.
      return new Bus86SeatFragmentSeatMainBinding((ConstraintLayout) rootView, btnGotoToday,
          calendarLayout, calendarView, fabRefresh, ivProfilePhoto, stateSeatViewPager, tabLayout,
          tvSeatCount, tvTabCompleted, tvTabReady, tvTabSigned, tvYearMonth,
          vSocketConnectionState, vSocketConnectionStateBg, vgCalendarContent, vgTopBar, vp);
    }
    // Only a break reaches here; getResourceName turns the stored ID into package:id/name text,
    // and itself throws Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

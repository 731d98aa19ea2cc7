/*
 * Turns layout resource ids and view tags into binding objects for this module's seven
 * data-binding layouts. A layout id first passes through INTERNAL_LAYOUT_ID_LOOKUP to a local code
 * from 1 to 7. The switch in getDataBinder picks a binding class from that code, and the root
 * view's tag must match the expected "layout/<name>_0" string before the binding is built.
 * getLayoutId runs the reverse path, tag to layout id, and convertBrIdToString maps variable ids
 * to the names in BR.
 */
package com.telrinex.android.feature.bus86.seat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatBottomSheetDialogSeatDrivingAlertBindingImpl;
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatItemListRoutePlanItemBindingImpl;
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatItemListSeatBindingImpl;
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatItemListSeatNormalBindingImpl;
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatItemListSeatStartBindingImpl;
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatItemListSiteBindingImpl;
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatItemListSitePassengerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as a layout it does not handle.
   */
  private static final int LAYOUT_BUS86SEATBOTTOMSHEETDIALOGSEATDRIVINGALERT = 1;

  private static final int LAYOUT_BUS86SEATITEMLISTROUTEPLANITEM = 2;

  private static final int LAYOUT_BUS86SEATITEMLISTSEAT = 3;

  private static final int LAYOUT_BUS86SEATITEMLISTSEATNORMAL = 4;

  private static final int LAYOUT_BUS86SEATITEMLISTSEATSTART = 5;

  private static final int LAYOUT_BUS86SEATITEMLISTSITE = 6;

  private static final int LAYOUT_BUS86SEATITEMLISTSITEPASSENGER = 7;

  /**
   * Maps each R.layout id to its local code; the capacity of 7 matches the seven entries put in
   * the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus86_seat_bottom_sheet_dialog_seat_driving_alert, LAYOUT_BUS86SEATBOTTOMSHEETDIALOGSEATDRIVINGALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus86_seat_item_list_route_plan_item, LAYOUT_BUS86SEATITEMLISTROUTEPLANITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus86_seat_item_list_seat, LAYOUT_BUS86SEATITEMLISTSEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus86_seat_item_list_seat_normal, LAYOUT_BUS86SEATITEMLISTSEATNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus86_seat_item_list_seat_start, LAYOUT_BUS86SEATITEMLISTSEATSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus86_seat_item_list_site, LAYOUT_BUS86SEATITEMLISTSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus86_seat_item_list_site_passenger, LAYOUT_BUS86SEATITEMLISTSITEPASSENGER);
  }

  /**
   * Builds the binding for a single root view. Returns null for a layout id not in the table, and
   * throws when the view has no tag or carries the tag of a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: an id that was never put gives 0, skips this block and ends in null;
    // R.layout.bus86_seat_item_list_site gives 6 and reaches the site case.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with no tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BUS86SEATBOTTOMSHEETDIALOGSEATDRIVINGALERT: {
          if ("layout/bus86_seat_bottom_sheet_dialog_seat_driving_alert_0".equals(tag)) {
            return new Bus86SeatBottomSheetDialogSeatDrivingAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bus86_seat_bottom_sheet_dialog_seat_driving_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_BUS86SEATITEMLISTROUTEPLANITEM: {
          if ("layout/bus86_seat_item_list_route_plan_item_0".equals(tag)) {
            return new Bus86SeatItemListRoutePlanItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bus86_seat_item_list_route_plan_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUS86SEATITEMLISTSEAT: {
          if ("layout/bus86_seat_item_list_seat_0".equals(tag)) {
            return new Bus86SeatItemListSeatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bus86_seat_item_list_seat is invalid. Received: " + tag);
        }
        case  LAYOUT_BUS86SEATITEMLISTSEATNORMAL: {
          if ("layout/bus86_seat_item_list_seat_normal_0".equals(tag)) {
            return new Bus86SeatItemListSeatNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bus86_seat_item_list_seat_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_BUS86SEATITEMLISTSEATSTART: {
          if ("layout/bus86_seat_item_list_seat_start_0".equals(tag)) {
            return new Bus86SeatItemListSeatStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bus86_seat_item_list_seat_start is invalid. Received: " + tag);
        }
        case  LAYOUT_BUS86SEATITEMLISTSITE: {
          if ("layout/bus86_seat_item_list_site_0".equals(tag)) {
            return new Bus86SeatItemListSiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bus86_seat_item_list_site is invalid. Received: " + tag);
        }
        case  LAYOUT_BUS86SEATITEMLISTSITEPASSENGER: {
          if ("layout/bus86_seat_item_list_site_passenger_0".equals(tag)) {
            return new Bus86SeatItemListSitePassengerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bus86_seat_item_list_site_passenger is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every known code
    // returns or throws inside the switch.
    return null;
  }

  /**
   * Multi-root form: a null or empty array gives null, and only the first view's tag is checked.
   * For a known layout it throws on a null tag and otherwise still returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a "layout/<name>_0" tag to its R.layout id,
   * with 0 for a null tag or for an unknown one, which HashMap.get returns as null.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Example: 2 gives "vm"; any id outside 0 to 2 gives null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.telrinex.android.common.DataBinderMapperImpl());
    result.add(new com.telrinex.android.feature.bus86.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder, so the Java class loader fills this table only when sKeys is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Keys must equal the tags checked in getDataBinder; a new layout needs an entry here, one in
   * INTERNAL_LAYOUT_ID_LOOKUP and its own case in the switch.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/bus86_seat_bottom_sheet_dialog_seat_driving_alert_0", com.telrinex.android.feature.bus86.seat.R.layout.bus86_seat_bottom_sheet_dialog_seat_driving_alert);
      sKeys.put("layout/bus86_seat_item_list_route_plan_item_0", com.telrinex.android.feature.bus86.seat.R.layout.bus86_seat_item_list_route_plan_item);
      sKeys.put("layout/bus86_seat_item_list_seat_0", com.telrinex.android.feature.bus86.seat.R.layout.bus86_seat_item_list_seat);
      sKeys.put("layout/bus86_seat_item_list_seat_normal_0", com.telrinex.android.feature.bus86.seat.R.layout.bus86_seat_item_list_seat_normal);
      sKeys.put("layout/bus86_seat_item_list_seat_start_0", com.telrinex.android.feature.bus86.seat.R.layout.bus86_seat_item_list_seat_start);
      sKeys.put("layout/bus86_seat_item_list_site_0", com.telrinex.android.feature.bus86.seat.R.layout.bus86_seat_item_list_site);
      sKeys.put("layout/bus86_seat_item_list_site_passenger_0", com.telrinex.android.feature.bus86.seat.R.layout.bus86_seat_item_list_site_passenger);
    }
  }
}

/*
 * Maps this module's two bottom-sheet item layouts to their binding classes and resolves tag
 * strings and property ids for data binding. A layout resource id is first narrowed through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local constant, and the root view's tag then picks and
 * checks the binding class. The static tables InnerLayoutIdLookup and InnerBrLookup serve the
 * reverse lookups, and collectDependencies names the mappers of libraries this module depends on.
 */
package com.telrinex.android.feature.bus86.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrinex.android.feature.bus86.common.databinding.Bus86CommonItemBottomSheetDialogDividerBindingImpl;
import com.telrinex.android.feature.bus86.common.databinding.Bus86CommonItemBottomSheetDialogMenuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BUS86COMMONITEMBOTTOMSHEETDIALOGDIVIDER = 1;

  private static final int LAYOUT_BUS86COMMONITEMBOTTOMSHEETDIALOGMENU = 2;

  /**
   * Keys are layout resource ids and values are the local constants 1 and 2, so 0 can mean "not
   * this module's layout".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus86_common_item_bottom_sheet_dialog_divider, LAYOUT_BUS86COMMONITEMBOTTOMSHEETDIALOGDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus86_common_item_bottom_sheet_dialog_menu, LAYOUT_BUS86COMMONITEMBOTTOMSHEETDIALOGMENU);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so any layout from outside this module skips
    // the block and gets null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a view with no tag fails even before its layout's
      // expected tag string is compared.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BUS86COMMONITEMBOTTOMSHEETDIALOGDIVIDER: {
          // The tag must equal this exact string; for example, a divider view tagged with the menu
          // string reaches the exception below.
          if("layout/bus86_common_item_bottom_sheet_dialog_divider_0".equals(tag)) {
            return new Bus86CommonItemBottomSheetDialogDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bus86_common_item_bottom_sheet_dialog_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_BUS86COMMONITEMBOTTOMSHEETDIALOGMENU: {
          if("layout/bus86_common_item_bottom_sheet_dialog_menu_0".equals(tag)) {
            return new Bus86CommonItemBottomSheetDialogMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bus86_common_item_bottom_sheet_dialog_menu is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout this overload only requires a tag on the first view, then returns null in
    // every case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from sKeys both yield 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id not in the table, such as 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These three mappers let layouts from the base adapters, BRV and the shared common module be
    // bound as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.telrinex.android.common.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // Each key is the root tag string that getDataBinder also compares, paired with the layout
      // resource id.
      sKeys.put("layout/bus86_common_item_bottom_sheet_dialog_divider_0", com.telrinex.android.feature.bus86.common.R.layout.bus86_common_item_bottom_sheet_dialog_divider);
      sKeys.put("layout/bus86_common_item_bottom_sheet_dialog_menu_0", com.telrinex.android.feature.bus86.common.R.layout.bus86_common_item_bottom_sheet_dialog_menu);
    }
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
    }
  }
}

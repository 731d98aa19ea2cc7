/*
 * Turns an inflated root view and a layout id into a binding object for the data-binding runtime.
 * getDataBinder looks the layout up in INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and
 * then builds the binding. getLayoutId and convertBrIdToString work in the other direction, from a
 * tag string or a BR id to its layout or name. collectDependencies returns the mappers of the two
 * libraries this module depends on.
 */
package com.telrinex.android.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrinex.android.common.databinding.CommonItemPermissionExplanationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's only data-binding layout, common_item_permission_explanation, to its binding
 * class. The common dialogs are view bindings and never come through here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means an
   * unknown layout.
   */
  private static final int LAYOUT_COMMONITEMPERMISSIONEXPLANATION = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_permission_explanation, LAYOUT_COMMONITEMPERMISSIONEXPLANATION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONITEMPERMISSIONEXPLANATION: {
          // The tag must be exactly this string, the same key used in InnerLayoutIdLookup; any
          // other tag on this layout throws rather than returning null.
          if("layout/common_item_permission_explanation_0".equals(tag)) {
            return new CommonItemPermissionExplanationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_item_permission_explanation is invalid. Received: " + tag);
        }
      }
    }
    // Any layout id that is not in the table reads as 0 and ends up here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // No layout here has several roots, so this variant always returns null. A known layout whose
    // first view has no tag still throws.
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag also yields 0, the same result as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, 1 or 2, the three BR constants.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two library mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keyed by root tag, so getLayoutId maps "layout/common_item_permission_explanation_0" back to
   * R.layout.common_item_permission_explanation.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/common_item_permission_explanation_0", com.telrinex.android.common.R.layout.common_item_permission_explanation);
    }
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "vm");
    }
  }
}

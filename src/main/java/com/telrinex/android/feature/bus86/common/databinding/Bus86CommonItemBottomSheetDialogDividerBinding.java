/*
 * Each static factory routes through ViewDataBinding's inflateInternal or bind with the divider
 * layout id. The overloads without a component pass DataBindingUtil's default one. The returned
 * object is whatever that machinery builds for the layout, cast to this type.
 */
package com.telrinex.android.feature.bus86.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrinex.android.feature.bus86.common.R;

/**
 * Data-binding base for the divider row of the menu bottom sheet. The layout has no variables and
 * no views with ids; the binding exists only because the row is inflated through data binding.
 */
public abstract class Bus86CommonItemBottomSheetDialogDividerBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed fields; the concrete subclass passes 0.
   */
  protected Bus86CommonItemBottomSheetDialogDividerBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static Bus86CommonItemBottomSheetDialogDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, yet it is the overload the non-deprecated three-argument inflate calls.
   */
  @NonNull
  @Deprecated
  public static Bus86CommonItemBottomSheetDialogDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Bus86CommonItemBottomSheetDialogDividerBinding>inflateInternal(inflater, R.layout.bus86_common_item_bottom_sheet_dialog_divider, root, attachToRoot, component);
  }

  @NonNull
  public static Bus86CommonItemBottomSheetDialogDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component, which may be null, to the deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Bus86CommonItemBottomSheetDialogDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the row's root comes back unattached for the caller to place.
    return ViewDataBinding.<Bus86CommonItemBottomSheetDialogDividerBinding>inflateInternal(inflater, R.layout.bus86_common_item_bottom_sheet_dialog_divider, null, false, component);
  }

  /**
   * The view should be the root of the divider layout, because the result is cast to this type.
   */
  public static Bus86CommonItemBottomSheetDialogDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Bus86CommonItemBottomSheetDialogDividerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Bus86CommonItemBottomSheetDialogDividerBinding)bind(component, view, R.layout.bus86_common_item_bottom_sheet_dialog_divider);
  }
}

package com.telrinex.android.feature.bus86.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrinex.android.bus86.feature.common.presentation.MenuBottomSheetDialog;
import com.telrinex.android.feature.bus86.common.R;

/**
 * Data-binding base for one row of the menu bottom sheet. The model is only held: the dialog sets
 * the texts, icons and tint itself in its onBind.
 */
public abstract class Bus86CommonItemBottomSheetDialogMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvMenuSub;

  /**
   * The root, whose id vg_Root is the row's click target.
   */
  @NonNull
  public final LinearLayout vgRoot;

  /**
   * Set only through the subclass's setModel, so it stays null until a MenuItem is bound.
   */
  @Bindable
  protected MenuBottomSheetDialog.MenuItem mModel;

  protected Bus86CommonItemBottomSheetDialogMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvMenu, TextView tvMenuSub, LinearLayout vgRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMenu = tvMenu;
    this.tvMenuSub = tvMenuSub;
    this.vgRoot = vgRoot;
  }

  public abstract void setModel(@Nullable MenuBottomSheetDialog.MenuItem model);

  @Nullable
  public MenuBottomSheetDialog.MenuItem getModel() {
    return mModel;
  }

  @NonNull
  public static Bus86CommonItemBottomSheetDialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Bus86CommonItemBottomSheetDialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Bus86CommonItemBottomSheetDialogMenuBinding>inflateInternal(inflater, R.layout.bus86_common_item_bottom_sheet_dialog_menu, root, attachToRoot, component);
  }

  @NonNull
  public static Bus86CommonItemBottomSheetDialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Bus86CommonItemBottomSheetDialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Bus86CommonItemBottomSheetDialogMenuBinding>inflateInternal(inflater, R.layout.bus86_common_item_bottom_sheet_dialog_menu, null, false, component);
  }

  public static Bus86CommonItemBottomSheetDialogMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Bus86CommonItemBottomSheetDialogMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from bus86_common_item_bottom_sheet_dialog_menu, because the result is
    // cast to this type.
    return (Bus86CommonItemBottomSheetDialogMenuBinding)bind(component, view, R.layout.bus86_common_item_bottom_sheet_dialog_menu);
  }
}

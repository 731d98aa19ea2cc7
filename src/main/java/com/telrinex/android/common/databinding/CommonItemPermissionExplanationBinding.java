/*
 * Declares the data-binding contract for a permission explanation item row, exposing an icon
 * ImageView, an explanation TextView and a bindable PermissionExplanation model. Every inflate and
 * bind overload funnels into ViewDataBinding's inflateInternal or bind with this row's layout id,
 * using the default binding component unless one is given. Because this class is abstract, the
 * returned object is always a concrete subclass that implements setModel.
 */
package com.telrinex.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrinex.android.common.R;
import com.telrinex.android.common.base.data.model.PermissionExplanation;

public abstract class CommonItemPermissionExplanationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvExplanation;

  @Bindable
  protected PermissionExplanation mModel;

  /**
   * _localFieldCount is handed to ViewDataBinding along with the root. The two views arrive
   * already resolved, so this constructor does no lookups.
   */
  protected CommonItemPermissionExplanationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull ImageView ivIcon, @NonNull TextView tvExplanation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvExplanation = tvExplanation;
  }

  public abstract void setModel(@Nullable PermissionExplanation model);

  @Nullable
  public PermissionExplanation getModel() {
    return mModel;
  }

  @NonNull
  public static CommonItemPermissionExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so only the deprecated overload lets a caller pass
    // its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonItemPermissionExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonItemPermissionExplanationBinding>inflateInternal(inflater, R.layout.common_item_permission_explanation, root, attachToRoot, component);
  }

  @NonNull
  public static CommonItemPermissionExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonItemPermissionExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonItemPermissionExplanationBinding>inflateInternal(inflater, R.layout.common_item_permission_explanation, null, false, component);
  }

  @NonNull
  public static CommonItemPermissionExplanationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonItemPermissionExplanationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this row's layout id and casts the result to
    // this abstract type.
    return (CommonItemPermissionExplanationBinding)bind(component, view, R.layout.common_item_permission_explanation);
  }
}

/*
 * Declares the data-binding surface of a route plan list item: three view fields, a bindable
 * RouteTabInfo model and the factory methods. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout, and the non-deprecated overloads supply
 * DataBindingUtil's default component. bind casts the result of the library's bind for the same
 * layout. Writing the model's text into the views is left to the subclass that implements
 * setModel.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrinex.android.bus86.feature.seat.data.model.RouteTabInfo;
import com.telrinex.android.feature.bus86.seat.R;

public abstract class Bus86SeatItemListRoutePlanItemBinding extends ViewDataBinding {
  /**
   * Read by getModel and by the subclass during rebinding; written by setModel in
   * Bus86SeatItemListRoutePlanItemBindingImpl, which also marks the binding dirty.
   */
  @Bindable
  protected RouteTabInfo mModel;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvPassTime;

  @NonNull
  public final ConstraintLayout vgRoot;

  protected Bus86SeatItemListRoutePlanItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvLength, TextView tvPassTime, ConstraintLayout vgRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLength = tvLength;
    this.tvPassTime = tvPassTime;
    this.vgRoot = vgRoot;
  }

  /**
   * The implementation stores the model and requests a rebind; passing null leaves both texts
   * empty on the next binding pass.
   */
  public abstract void setModel(@Nullable RouteTabInfo model);

  @Nullable
  public RouteTabInfo getModel() {
    return mModel;
  }

  @NonNull
  public static Bus86SeatItemListRoutePlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Bus86SeatItemListRoutePlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Bus86SeatItemListRoutePlanItemBinding>inflateInternal(inflater, R.layout.bus86_seat_item_list_route_plan_item, root, attachToRoot, component);
  }

  @NonNull
  public static Bus86SeatItemListRoutePlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Bus86SeatItemListRoutePlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Bus86SeatItemListRoutePlanItemBinding>inflateInternal(inflater, R.layout.bus86_seat_item_list_route_plan_item, null, false, component);
  }

  public static Bus86SeatItemListRoutePlanItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Bus86SeatItemListRoutePlanItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the library can pick the matching binding class; the cast relies on
    // the view having been inflated from bus86_seat_item_list_route_plan_item.
    return (Bus86SeatItemListRoutePlanItemBinding)bind(component, view, R.layout.bus86_seat_item_list_route_plan_item);
  }
}

/*
 * Declares the typed holder for the bus86_seat_item_list_site_passenger layout. It holds four view
 * references and a bindable SitePassenger model nested in SeatDetailViewModel. The inflate and
 * bind methods resolve that layout through ViewDataBinding, which builds the concrete subclass and
 * passes it the views. Callers then use setModel and the view fields.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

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

import com.google.android.material.textview.MaterialTextView;
import com.telrinex.android.bus86.feature.seat.presentation.SeatDetailViewModel;
import com.telrinex.android.feature.bus86.seat.R;

/**
 * A data binding used to access views in the layout.
 **/
@SuppressWarnings("PMD")
public abstract class Bus86SeatItemListSitePassengerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView tvGetOnGetOffCount;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout vgPassengerList;

  /**
   * Last value given to setModel, null by default. getModel returns it as stored.
   */
  @Bindable
  protected SeatDetailViewModel.SeatPassengerState.SitePassenger mModel;

  /**
   * The subclass passes bindings slots 3, 1, 2 and 4, in parameter order.
   */
  protected Bus86SeatItemListSitePassengerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView tvGetOnGetOffCount, TextView tvIndex, TextView tvName,
      LinearLayout vgPassengerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGetOnGetOffCount = tvGetOnGetOffCount;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
    this.vgPassengerList = vgPassengerList;
  }

  /**
   * The subclass only stores the value. It neither marks dirty bits nor requests a rebind.
   */
  public abstract void setModel(@Nullable SeatDetailViewModel.SeatPassengerState.SitePassenger model);

  @Nullable
  public SeatDetailViewModel.SeatPassengerState.SitePassenger getModel() {
    return mModel;
  }

  @NonNull
  public static Bus86SeatItemListSitePassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Bus86SeatItemListSitePassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; with false, it stays detached.
    return ViewDataBinding.<Bus86SeatItemListSitePassengerBinding>inflateInternal(inflater, R.layout.bus86_seat_item_list_site_passenger, root, attachToRoot, component);
  }

  @NonNull
  public static Bus86SeatItemListSitePassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Bus86SeatItemListSitePassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is detached and has no parent's layout params.
    return ViewDataBinding.<Bus86SeatItemListSitePassengerBinding>inflateInternal(inflater, R.layout.bus86_seat_item_list_site_passenger, null, false, component);
  }

  public static Bus86SeatItemListSitePassengerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Bus86SeatItemListSitePassengerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from bus86_seat_item_list_site_passenger.
    return (Bus86SeatItemListSitePassengerBinding)bind(component, view, R.layout.bus86_seat_item_list_site_passenger);
  }
}

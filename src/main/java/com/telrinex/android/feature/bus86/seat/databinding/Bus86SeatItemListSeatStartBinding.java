package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrinex.android.bus86.feature.seat.data.model.Seat;
import com.telrinex.android.feature.bus86.seat.R;

/**
 * Data-binding base for a seat list row that can be started: the included seat row and the start
 * button, whose text the list sets per persona.
 */
public abstract class Bus86SeatItemListSeatStartBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnStartService;

  /**
   * The included bus86_seat_item_list_seat row (include id layout_ItemListSeat); it receives this
   * binding's model.
   */
  @NonNull
  public final Bus86SeatItemListSeatBinding layoutItemListSeat;

  /**
   * The root, whose id vg_Root is the row's click target.
   */
  @NonNull
  public final LinearLayout vgRoot;

  /**
   * Set only through the subclass's setModel, so it stays null until a Seat is bound.
   */
  @Bindable
  protected Seat mModel;

  protected Bus86SeatItemListSeatStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnStartService, Bus86SeatItemListSeatBinding layoutItemListSeat,
      LinearLayout vgRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartService = btnStartService;
    this.layoutItemListSeat = layoutItemListSeat;
    this.vgRoot = vgRoot;
  }

  /**
   * Implementations store the model, hand it to the included seat row and schedule a rebind.
   * Passing null is allowed.
   */
  public abstract void setModel(@Nullable Seat model);

  @Nullable
  public Seat getModel() {
    return mModel;
  }

  @NonNull
  public static Bus86SeatItemListSeatStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Bus86SeatItemListSeatStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Bus86SeatItemListSeatStartBinding>inflateInternal(inflater, R.layout.bus86_seat_item_list_seat_start, root, attachToRoot, component);
  }

  @NonNull
  public static Bus86SeatItemListSeatStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Bus86SeatItemListSeatStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout params are applied.
    return ViewDataBinding.<Bus86SeatItemListSeatStartBinding>inflateInternal(inflater, R.layout.bus86_seat_item_list_seat_start, null, false, component);
  }

  /**
   * The view must come from bus86_seat_item_list_seat_start, because the result is cast to this type.
   */
  public static Bus86SeatItemListSeatStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Bus86SeatItemListSeatStartBinding bind(@NonNull View view, @Nullable Object component) {
    return (Bus86SeatItemListSeatStartBinding)bind(component, view, R.layout.bus86_seat_item_list_seat_start);
  }
}

/*
 * Declares the typed view holder for the bus86_seat_item_list_site layout. It holds thirteen view
 * references fixed at construction and a bindable Site model. The static inflate and bind methods
 * resolve that layout id through ViewDataBinding, which creates the concrete subclass that fills
 * these fields and implements setModel. Callers inflate or bind first, then call setModel to push
 * a Site into the views.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrinex.android.bus86.feature.seat.data.model.Site;
import com.telrinex.android.feature.bus86.seat.R;

/**
 * A data binding used to access views in the layout.
 **/
@SuppressWarnings("PMD")
public abstract class Bus86SeatItemListSiteBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnBackTo;

  @NonNull
  public final MaterialButton btnConfirmArrive;

  @NonNull
  public final MaterialButton btnGoTo;

  @NonNull
  public final ShapeableImageView ivGoingToBg;

  @NonNull
  public final ShapeableImageView ivSiteInfoBg;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvGoingToText;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSiteGetOffCount;

  @NonNull
  public final TextView tvSiteGetOnCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ConstraintLayout vgRoot;

  /**
   * Holds the last Site passed to setModel. It is null until then, or after null is passed, and
   * getModel returns it exactly as stored.
   */
  @Bindable
  protected Site mModel;

  /**
   * Views arrive already cast, in the order the subclass pulls them from its bindings array.
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0.
   */
  protected Bus86SeatItemListSiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnBackTo, MaterialButton btnConfirmArrive, MaterialButton btnGoTo,
      ShapeableImageView ivGoingToBg, ShapeableImageView ivSiteInfoBg, TextView tvDescribe,
      TextView tvGoingToText, TextView tvIndex, TextView tvName, TextView tvSiteGetOffCount,
      TextView tvSiteGetOnCount, TextView tvTime, ConstraintLayout vgRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackTo = btnBackTo;
    this.btnConfirmArrive = btnConfirmArrive;
    this.btnGoTo = btnGoTo;
    this.ivGoingToBg = ivGoingToBg;
    this.ivSiteInfoBg = ivSiteInfoBg;
    this.tvDescribe = tvDescribe;
    this.tvGoingToText = tvGoingToText;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
    this.tvSiteGetOffCount = tvSiteGetOffCount;
    this.tvSiteGetOnCount = tvSiteGetOnCount;
    this.tvTime = tvTime;
    this.vgRoot = vgRoot;
  }

  /**
   * The subclass stores the model, sets dirty bit 0x1 and requests a rebind. The views therefore
   * change on the next binding pass, not during this call.
   */
  public abstract void setModel(@Nullable Site model);

  @Nullable
  public Site getModel() {
    return mModel;
  }

  @NonNull
  public static Bus86SeatItemListSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Bus86SeatItemListSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for that layout id. When
    // attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<Bus86SeatItemListSiteBinding>inflateInternal(inflater, R.layout.bus86_seat_item_list_site, root, attachToRoot, component);
  }

  @NonNull
  public static Bus86SeatItemListSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Bus86SeatItemListSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false here mean the view is neither attached nor given a parent's layout
    // params.
    return ViewDataBinding.<Bus86SeatItemListSiteBinding>inflateInternal(inflater, R.layout.bus86_seat_item_list_site, null, false, component);
  }

  public static Bus86SeatItemListSiteBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Bus86SeatItemListSiteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is bus86_seat_item_list_site.
    return (Bus86SeatItemListSiteBinding)bind(component, view, R.layout.bus86_seat_item_list_site);
  }
}

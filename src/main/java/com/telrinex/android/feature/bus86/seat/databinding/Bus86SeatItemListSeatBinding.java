/*
 * Declares the data-binding surface of a seat list item: a bindable Seat model plus typed fields
 * for its groups, icons, texts and containers, all set once through the constructor. Every inflate
 * overload reaches ViewDataBinding.inflateInternal for bus86_seat_item_list_seat, and the
 * non-deprecated overloads supply DataBindingUtil's default component. bind casts the library's
 * result for that layout. How Seat values reach the views depends on the concrete class that
 * implements setModel.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrinex.android.bus86.feature.seat.data.model.Seat;
import com.telrinex.android.feature.bus86.seat.R;

public abstract class Bus86SeatItemListSeatBinding extends ViewDataBinding {
  @Bindable
  protected Seat mModel;

  /**
   * These are ConstraintLayout Group fields: a group's visibility applies to every view it
   * references, and it can override visibility set on those views one by one.
   */
  @NonNull
  public final Group groupSiteEnd;

  @NonNull
  public final Group groupSiteStart;

  @NonNull
  public final Group groupSiteVia;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivVia;

  @NonNull
  public final TextView tvCarLicenseApanage;

  @NonNull
  public final TextView tvCarLicenseNum;

  @NonNull
  public final TextView tvCarrierName;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvLineName;

  @NonNull
  public final TextView tvSeatStart;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTID;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVia;

  @NonNull
  public final LinearLayoutCompat vgCarLicense;

  @NonNull
  public final ConstraintLayout vgRoot;

  /**
   * Each parameter maps onto the final field of the same name, so adding a view means extending
   * both this parameter list and the field set; _localFieldCount goes to the base class unchanged.
   */
  protected Bus86SeatItemListSeatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupSiteEnd, Group groupSiteStart, Group groupSiteVia,
      ImageView ivEnd, ImageView ivStart, ImageView ivVia, TextView tvCarLicenseApanage,
      TextView tvCarLicenseNum, TextView tvCarrierName, TextView tvEnd, TextView tvLineName,
      TextView tvSeatStart, TextView tvStart, TextView tvTID, TextView tvTime, TextView tvVia,
      LinearLayoutCompat vgCarLicense, ConstraintLayout vgRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupSiteEnd = groupSiteEnd;
    this.groupSiteStart = groupSiteStart;
    this.groupSiteVia = groupSiteVia;
    this.ivEnd = ivEnd;
    this.ivStart = ivStart;
    this.ivVia = ivVia;
    this.tvCarLicenseApanage = tvCarLicenseApanage;
    this.tvCarLicenseNum = tvCarLicenseNum;
    this.tvCarrierName = tvCarrierName;
    this.tvEnd = tvEnd;
    this.tvLineName = tvLineName;
    this.tvSeatStart = tvSeatStart;
    this.tvStart = tvStart;
    this.tvTID = tvTID;
    this.tvTime = tvTime;
    this.tvVia = tvVia;
    this.vgCarLicense = vgCarLicense;
    this.vgRoot = vgRoot;
  }

  /**
   * getModel returns mModel, so an implementation must store its argument there for the getter to
   * see it.
   */
  public abstract void setModel(@Nullable Seat model);

  @Nullable
  public Seat getModel() {
    return mModel;
  }

  @NonNull
  public static Bus86SeatItemListSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Bus86SeatItemListSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded to the inflater, which attaches the view only when root is also
    // non-null.
    return ViewDataBinding.<Bus86SeatItemListSeatBinding>inflateInternal(inflater, R.layout.bus86_seat_item_list_seat, root, attachToRoot, component);
  }

  @NonNull
  public static Bus86SeatItemListSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Bus86SeatItemListSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the root gets no layout params from a container.
    return ViewDataBinding.<Bus86SeatItemListSeatBinding>inflateInternal(inflater, R.layout.bus86_seat_item_list_seat, null, false, component);
  }

  public static Bus86SeatItemListSeatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Bus86SeatItemListSeatBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library can resolve the matching binding class; the cast relies
    // on the view having come from bus86_seat_item_list_seat.
    return (Bus86SeatItemListSeatBinding)bind(component, view, R.layout.bus86_seat_item_list_seat);
  }
}

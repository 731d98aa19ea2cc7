/*
 * Wraps an inflated layout whose root is a ConstraintLayout with final references to thirteen
 * children: two buttons, a Flow helper, five image views of which two are ShapeableImageView, a
 * ContentLoadingProgressBar, three text views and a plain View. Either inflate overload passes the
 * root to bind, which resolves the ids in a fixed order and builds the binding only when all
 * thirteen exist; otherwise it throws a NullPointerException naming the first absent id. Fields
 * are final and set once, so one binding stays tied to the view tree it was created from.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatFragmentBuyTicketTemporarilyBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; bind casts the given view to this type, so another
   * root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final ImageButton btnRefresh;

  /**
   * Flow is a constraint helper rather than content, yet bind requires it like the visible
   * children.
   */
  @NonNull
  public final Flow flowRemainSeat;

  @NonNull
  public final ImageView ivAliPay;

  @NonNull
  public final ImageView ivQRCode;

  @NonNull
  public final ShapeableImageView ivQRCodeFootBg;

  @NonNull
  public final ShapeableImageView ivRemainSeatsHeaderBg;

  @NonNull
  public final ImageView ivWeChatPay;

  /**
   * Its show and hide calls apply a minimum delay and display time, unlike setting visibility
   * directly.
   */
  @NonNull
  public final ContentLoadingProgressBar pbLoading;

  @NonNull
  public final TextView tvBuyTicketTemporarilyText;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSeatLeft;

  /**
   * Typed only as View, so any view class carrying this id satisfies bind; only its absence fails.
   */
  @NonNull
  public final View vDivider;

  /**
   * Parameters are positional with several of the same type, so bind must pass them in exactly
   * this order; swapping ivAliPay and ivQRCode, for example, still compiles but binds each field
   * to the other's view.
   */
  private Bus86SeatFragmentBuyTicketTemporarilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull ImageButton btnRefresh,
      @NonNull Flow flowRemainSeat, @NonNull ImageView ivAliPay, @NonNull ImageView ivQRCode,
      @NonNull ShapeableImageView ivQRCodeFootBg,
      @NonNull ShapeableImageView ivRemainSeatsHeaderBg, @NonNull ImageView ivWeChatPay,
      @NonNull ContentLoadingProgressBar pbLoading, @NonNull TextView tvBuyTicketTemporarilyText,
      @NonNull TextView tvPrice, @NonNull TextView tvSeatLeft, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRefresh = btnRefresh;
    this.flowRemainSeat = flowRemainSeat;
    this.ivAliPay = ivAliPay;
    this.ivQRCode = ivQRCode;
    this.ivQRCodeFootBg = ivQRCodeFootBg;
    this.ivRemainSeatsHeaderBg = ivRemainSeatsHeaderBg;
    this.ivWeChatPay = ivWeChatPay;
    this.pbLoading = pbLoading;
    this.tvBuyTicketTemporarilyText = tvBuyTicketTemporarilyText;
    this.tvPrice = tvPrice;
    this.tvSeatLeft = tvSeatLeft;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatFragmentBuyTicketTemporarilyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatFragmentBuyTicketTemporarilyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params here; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bus86_seat_fragment_buy_ticket_temporarily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatFragmentBuyTicketTemporarilyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if both iv_QRCode and tv_Price
      // are absent, the break at iv_QRCode comes first and tv_Price is never searched.
      id = R.id.btn_Close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_Refresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.flow_RemainSeat;
      Flow flowRemainSeat = ViewBindings.findChildViewById(rootView, id);
      if (flowRemainSeat == null) {
        break missingId;
      }

      id = R.id.iv_AliPay;
      ImageView ivAliPay = ViewBindings.findChildViewById(rootView, id);
      if (ivAliPay == null) {
        break missingId;
      }

      id = R.id.iv_QRCode;
      ImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.iv_QRCodeFootBg;
      ShapeableImageView ivQRCodeFootBg = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCodeFootBg == null) {
        break missingId;
      }

      id = R.id.iv_RemainSeatsHeaderBg;
      ShapeableImageView ivRemainSeatsHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRemainSeatsHeaderBg == null) {
        break missingId;
      }

      id = R.id.iv_WeChatPay;
      ImageView ivWeChatPay = ViewBindings.findChildViewById(rootView, id);
      if (ivWeChatPay == null) {
        break missingId;
      }

      id = R.id.pb_Loading;
      // The found view is cast on assignment, so a view of another type with this id throws
      // ClassCastException rather than a missing-view error.
      ContentLoadingProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_BuyTicketTemporarilyText;
      TextView tvBuyTicketTemporarilyText = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTicketTemporarilyText == null) {
        break missingId;
      }

      id = R.id.tv_Price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_SeatLeft;
      TextView tvSeatLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatLeft == null) {
        break missingId;
      }

      id = R.id.v_Divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast is the last point where
      // bind can fail.
      return new Bus86SeatFragmentBuyTicketTemporarilyBinding((ConstraintLayout) rootView, btnClose,
          btnRefresh, flowRemainSeat, ivAliPay, ivQRCode, ivQRCodeFootBg, ivRemainSeatsHeaderBg,
          ivWeChatPay, pbLoading, tvBuyTicketTemporarilyText, tvPrice, tvSeatLeft, vDivider);
    }
    // After a break, id still holds the lookup that failed, and getResourceName expands it to the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the seat-detail dialog layout, whose root is a MaterialCardView, to its close button and
 * four text views. The inflate overloads build the card, attaching it to a parent only on request,
 * and then call bind. bind looks up the five required children one at a time and builds the
 * binding through the private constructor. If any of the five is missing, it throws a
 * NullPointerException naming the first missing one, and no instance is created.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatDialogSeatDetailDataBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed MaterialButton here, although another layout in this package uses btn_Close for an
   * ImageButton; each binding types the id by its own layout.
   */
  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGPSLocation;

  @NonNull
  public final TextView tvNetworkLocation;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind, which passes references already checked non-null.
   */
  private Bus86SeatDialogSeatDetailDataBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnClose, @NonNull TextView tvContent,
      @NonNull TextView tvGPSLocation, @NonNull TextView tvNetworkLocation,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvContent = tvContent;
    this.tvGPSLocation = tvGPSLocation;
    this.tvNetworkLocation = tvNetworkLocation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatDialogSeatDetailDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatDialogSeatDetailDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself rather than parent, which bind
    // depends on for its lookups and cast.
    View root = inflater.inflate(R.layout.bus86_seat_dialog_seat_detail_data, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatDialogSeatDetailDataBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // On a failed lookup, break lands after this block with id still naming the missing view. For
    // example, if only tv_NetworkLocation is absent, the first three lookups pass and id holds
    // R.id.tv_NetworkLocation.
    missingId: {
      // Lookups follow field order, so when several views are absent the error reports only the
      // first of them.
      id = R.id.btn_Close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_Content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_GPSLocation;
      TextView tvGPSLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvGPSLocation == null) {
        break missingId;
      }

      id = R.id.tv_NetworkLocation;
      TextView tvNetworkLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkLocation == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The MaterialCardView cast runs only after all five views are found; a different root type
      // throws ClassCastException here rather than a missing-view error.
      return new Bus86SeatDialogSeatDetailDataBinding((MaterialCardView) rootView, btnClose,
          tvContent, tvGPSLocation, tvNetworkLocation, tvTitle);
    }
    // Resolves the id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

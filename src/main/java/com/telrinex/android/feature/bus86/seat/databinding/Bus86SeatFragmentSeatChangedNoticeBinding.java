/*
 * Exposes the four required views of layout bus86_seat_fragment_seat_changed_notice, whose root is
 * a ConstraintLayout. inflate creates the tree and passes its root to bind. bind finds the button,
 * the image and the two text views by ID and fails on the first one that is absent. Otherwise it
 * builds the instance through the private constructor, and getRoot returns that root.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatFragmentSeatChangedNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBackTo;

  @NonNull
  public final ImageView ivSeatChange;

  @NonNull
  public final TextView tvSeatChangeText;

  @NonNull
  public final TextView tvTips;

  private Bus86SeatFragmentSeatChangedNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBackTo, @NonNull ImageView ivSeatChange,
      @NonNull TextView tvSeatChangeText, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnBackTo = btnBackTo;
    this.ivSeatChange = ivSeatChange;
    this.tvSeatChangeText = tvSeatChangeText;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatFragmentSeatChangedNoticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatFragmentSeatChangedNoticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflated root, not parent, reaches bind; attachToParent is
    // honored by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bus86_seat_fragment_seat_changed_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatFragmentSeatChangedNoticeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that, after a break, it still holds the ID that was not
    // found.
    missingId: {
      id = R.id.btn_BackTo;
      MaterialButton btnBackTo = ViewBindings.findChildViewById(rootView, id);
      if (btnBackTo == null) {
        break missingId;
      }

      id = R.id.iv_SeatChange;
      ImageView ivSeatChange = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatChange == null) {
        break missingId;
      }

      id = R.id.tv_SeatChangeText;
      TextView tvSeatChangeText = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatChangeText == null) {
        break missingId;
      }

      id = R.id.tv_Tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Arguments are positional: tvSeatChangeText and tvTips share a type, so swapping them would
      // compile unnoticed. The root cast fails unless the layout root is a ConstraintLayout.
      return new Bus86SeatFragmentSeatChangedNoticeBinding((ConstraintLayout) rootView, btnBackTo,
          ivSeatChange, tvSeatChangeText, tvTips);
    }
    // getResourceName converts the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

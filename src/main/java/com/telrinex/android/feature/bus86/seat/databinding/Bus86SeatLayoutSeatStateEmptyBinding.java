package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrinex.android.feature.bus86.seat.R;

/**
 * View binding for the {@code bus86_seat_layout_seat_state_empty} layout.
 */
@SuppressWarnings("PMD")
public final class Bus86SeatLayoutSeatStateEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNextDay;

  @NonNull
  public final ShapeableImageView ivImg;

  @NonNull
  public final TextView tvMsg;

  private Bus86SeatLayoutSeatStateEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNextDay, @NonNull ShapeableImageView ivImg,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.btnNextDay = btnNextDay;
    this.ivImg = ivImg;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout {@code R.layout.bus86_seat_layout_seat_state_empty}.
   *
   * @param inflater the inflater to use.
   */
  @NonNull
  public static Bus86SeatLayoutSeatStateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout {@code R.layout.bus86_seat_layout_seat_state_empty}.
   *
   * @param inflater the inflater to use.
   * @param root the root to inflate into.
   * @param attachToRoot whether the inflated view should be attached to the root.
   */
  @NonNull
  public static Bus86SeatLayoutSeatStateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates without attaching so that bind receives the new view itself. With attachToRoot
    // true, root must be non-null or addView throws.
    View view = inflater.inflate(R.layout.bus86_seat_layout_seat_state_empty, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} to a new binding.
   *
   * @param rootView the view to bind.
   */
  @NonNull
  public static Bus86SeatLayoutSeatStateEmptyBinding bind(@NonNull View rootView) {
    // Children are looked up in a fixed order. id always holds the last ID tried, so the exception
    // names the first child that is missing.
    int id;
    missingId: {
      id = R.id.btn_NextDay;
      // findChildViewById searches only below rootView, never rootView itself.
      MaterialButton btnNextDay = ViewBindings.findChildViewById(rootView, id);
      if (btnNextDay == null) {
        break missingId;
      }

      id = R.id.iv_Img;
      ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_Msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws.
      return new Bus86SeatLayoutSeatStateEmptyBinding((ConstraintLayout) rootView, btnNextDay, ivImg,
          tvMsg);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

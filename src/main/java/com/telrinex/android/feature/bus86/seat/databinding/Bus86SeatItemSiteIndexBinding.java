package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinex.android.feature.bus86.seat.R;

/**
 * View binding for the {@code bus86_seat_item_site_index} layout, whose root is the only view.
 */
@SuppressWarnings("PMD")
public final class Bus86SeatItemSiteIndexBinding implements ViewBinding {
  /**
   * The root and tv are the same TextView, and the layout holds no other view.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tv;

  private Bus86SeatItemSiteIndexBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout {@code R.layout.bus86_seat_item_site_index}.
   *
   * @param inflater the inflater to use.
   */
  @NonNull
  public static Bus86SeatItemSiteIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout {@code R.layout.bus86_seat_item_site_index}.
   *
   * @param inflater the inflater to use.
   * @param root the root to inflate into.
   * @param attachToRoot whether the inflated view should be attached to the root.
   */
  @NonNull
  public static Bus86SeatItemSiteIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates without attaching so that bind receives the new view itself. With attachToRoot
    // true, root must be non-null or addView throws.
    View view = inflater.inflate(R.layout.bus86_seat_item_site_index, root, false);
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
  public static Bus86SeatItemSiteIndexBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a TextView.
    TextView tv = (TextView) rootView;
    return new Bus86SeatItemSiteIndexBinding((TextView) rootView, tv);
  }
}

package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrinex.android.feature.bus86.seat.R;

/**
 * View binding for the {@code bus86_seat_layout_site_info_window} layout.
 */
@SuppressWarnings("PMD")
public final class Bus86SeatLayoutSiteInfoWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvName;

  private Bus86SeatLayoutSiteInfoWindowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout {@code R.layout.bus86_seat_layout_site_info_window}.
   *
   * @param inflater the inflater to use.
   */
  @NonNull
  public static Bus86SeatLayoutSiteInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout {@code R.layout.bus86_seat_layout_site_info_window}.
   *
   * @param inflater the inflater to use.
   * @param root the root to inflate into.
   * @param attachToRoot whether the inflated view should be attached to the root.
   */
  @NonNull
  public static Bus86SeatLayoutSiteInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates without attaching so that bind receives the new view itself. With attachToRoot
    // true, root must be non-null or addView throws.
    View view = inflater.inflate(R.layout.bus86_seat_layout_site_info_window, root, false);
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
  public static Bus86SeatLayoutSiteInfoWindowBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so the exception can name it if tv_Name is absent.
    int id;
    missingId: {
      id = R.id.tv_Name;
      // The search covers only views below rootView, never rootView itself.
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws.
      return new Bus86SeatLayoutSiteInfoWindowBinding((FrameLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

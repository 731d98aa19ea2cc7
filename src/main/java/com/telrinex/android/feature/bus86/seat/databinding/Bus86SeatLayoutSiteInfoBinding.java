/*
 * Binds the bus86_seat_layout_site_info layout into five TextViews under a ConstraintLayout root,
 * with no model or update logic. inflate always inflates the view detached and then optionally
 * adds it to root. Both inflate paths end in bind, which looks up each required child by id. bind
 * stops at the first missing id and throws an exception that names it.
 */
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

import com.telrinex.android.feature.bus86.seat.R;

/**
 * View binding for the {@code bus86_seat_layout_site_info} layout.
 */
@SuppressWarnings("PMD")
public final class Bus86SeatLayoutSiteInfoBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSiteGetOffCount;

  @NonNull
  public final TextView tvSiteGetOnCount;

  @NonNull
  public final TextView tvSiteIndex;

  @NonNull
  public final TextView tvSiteName;

  @NonNull
  public final TextView tvSiteTime;

  private Bus86SeatLayoutSiteInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSiteGetOffCount, @NonNull TextView tvSiteGetOnCount,
      @NonNull TextView tvSiteIndex, @NonNull TextView tvSiteName, @NonNull TextView tvSiteTime) {
    this.rootView = rootView;
    this.tvSiteGetOffCount = tvSiteGetOffCount;
    this.tvSiteGetOnCount = tvSiteGetOnCount;
    this.tvSiteIndex = tvSiteIndex;
    this.tvSiteName = tvSiteName;
    this.tvSiteTime = tvSiteTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout {@code R.layout.bus86_seat_layout_site_info}.
   *
   * @param inflater the inflater to use.
   */
  @NonNull
  public static Bus86SeatLayoutSiteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root and false leave the view detached, without a parent's layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout {@code R.layout.bus86_seat_layout_site_info}.
   *
   * @param inflater the inflater to use.
   * @param root the root to inflate into.
   * @param attachToRoot whether the inflated view should be attached to the root.
   */
  @NonNull
  public static Bus86SeatLayoutSiteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is inflated detached, taking layout params from root if one is given, and added
    // only when asked. root must be non-null when attachToRoot is true, since addView is called on
    // it.
    View view = inflater.inflate(R.layout.bus86_seat_layout_site_info, root, false);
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
  public static Bus86SeatLayoutSiteInfoBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Example: if
    // tv_SiteIndex is absent, the first two lookups pass, id equals R.id.tv_SiteIndex at the
    // break, and the exception names that resource.
    missingId: {
      id = R.id.tv_SiteGetOffCount;
      // findChildViewById returns null when no descendant has the id, and that null sends control
      // to the error path.
      TextView tvSiteGetOffCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteGetOffCount == null) {
        break missingId;
      }

      id = R.id.tv_SiteGetOnCount;
      TextView tvSiteGetOnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteGetOnCount == null) {
        break missingId;
      }

      id = R.id.tv_SiteIndex;
      TextView tvSiteIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteIndex == null) {
        break missingId;
      }

      id = R.id.tv_SiteName;
      TextView tvSiteName = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteName == null) {
        break missingId;
      }

      id = R.id.tv_SiteTime;
      TextView tvSiteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new Bus86SeatLayoutSiteInfoBinding((ConstraintLayout) rootView, tvSiteGetOffCount,
          tvSiteGetOnCount, tvSiteIndex, tvSiteName, tvSiteTime);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the settings layout by resolving its CoordinatorLayout root and six child views into final
 * fields: a toolbar, two text views and three LinearLayout groups. inflate creates the tree from
 * the layout resource and then calls bind, and bind also works on a tree inflated by other code.
 * All lookups must succeed before the private constructor runs, so a built instance never holds a
 * null view. The first missing child produces an exception carrying its resource name.
 */
package com.telrinex.android.feature.bus86.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.telrinex.android.feature.bus86.driver.R;

public final class Bus86DriverFragmentDriverSettingBinding implements ViewBinding {
  /**
   * getRoot returns this field with its CoordinatorLayout type, so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvServiceClause;

  @NonNull
  public final LinearLayout vgAbout;

  @NonNull
  public final LinearLayout vgLogout;

  @NonNull
  public final LinearLayout vgServiceClause;

  /**
   * Private; instances come only from bind.
   */
  private Bus86DriverFragmentDriverSettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAbout,
      @NonNull TextView tvServiceClause, @NonNull LinearLayout vgAbout,
      @NonNull LinearLayout vgLogout, @NonNull LinearLayout vgServiceClause) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvAbout = tvAbout;
    this.tvServiceClause = tvServiceClause;
    this.vgAbout = vgAbout;
    this.vgLogout = vgLogout;
    this.vgServiceClause = vgServiceClause;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86DriverFragmentDriverSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is created unattached and without container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86DriverFragmentDriverSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own CoordinatorLayout; with
    // true, the inflater would return parent, and the cast in bind would then apply to the wrong
    // view.
    View root = inflater.inflate(R.layout.bus86_driver_fragment_driver_setting, parent, false);
    // Attaching is done here instead, which requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86DriverFragmentDriverSettingBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that was not
    // found, for example vg_Logout when the first five views exist but that group does not.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_About;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_ServiceClause;
      TextView tvServiceClause = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceClause == null) {
        break missingId;
      }

      id = R.id.vg_About;
      LinearLayout vgAbout = ViewBindings.findChildViewById(rootView, id);
      if (vgAbout == null) {
        break missingId;
      }

      id = R.id.vg_Logout;
      LinearLayout vgLogout = ViewBindings.findChildViewById(rootView, id);
      if (vgLogout == null) {
        break missingId;
      }

      id = R.id.vg_ServiceClause;
      LinearLayout vgServiceClause = ViewBindings.findChildViewById(rootView, id);
      if (vgServiceClause == null) {
        break missingId;
      }

      // The cast succeeds only when the root passed in really is a CoordinatorLayout.
      return new Bus86DriverFragmentDriverSettingBinding((CoordinatorLayout) rootView, toolbar,
          tvAbout, tvServiceClause, vgAbout, vgLogout, vgServiceClause);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix with
    // the resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

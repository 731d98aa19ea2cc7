/*
 * Binds the driver about screen layout, rooted at a CoordinatorLayout, into one object holding a
 * typed final field for each of its ten child views. These include the toolbar, the logo image,
 * several text views, an update-dot view and two LinearLayout rows. Either inflate overload
 * inflates the layout without letting the inflater attach it and passes the result to bind. bind
 * resolves the ten IDs in a fixed order and returns a binding only when every one is present;
 * otherwise it throws for the first ID it could not find.
 */
package com.telrinex.android.feature.bus86.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.telrinex.android.feature.bus86.driver.R;

public final class Bus86DriverFragmentDriverAboutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvBeiAnHao;

  @NonNull
  public final TextView tvOfficialWebsite;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Held as a plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View vUpdateDot;

  @NonNull
  public final LinearLayout vgBeiAn;

  @NonNull
  public final LinearLayout vgCheckAppUpdate;

  private Bus86DriverFragmentDriverAboutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivLogo, @NonNull MaterialToolbar toolbar, @NonNull TextView tvAppName,
      @NonNull TextView tvBeiAnHao, @NonNull TextView tvOfficialWebsite, @NonNull TextView tvUpdate,
      @NonNull TextView tvVersionName, @NonNull View vUpdateDot, @NonNull LinearLayout vgBeiAn,
      @NonNull LinearLayout vgCheckAppUpdate) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvBeiAnHao = tvBeiAnHao;
    this.tvOfficialWebsite = tvOfficialWebsite;
    this.tvUpdate = tvUpdate;
    this.tvVersionName = tvVersionName;
    this.vUpdateDot = vUpdateDot;
    this.vgBeiAn = vgBeiAn;
    this.vgCheckAppUpdate = vgCheckAppUpdate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86DriverFragmentDriverAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86DriverFragmentDriverAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; when present it only supplies layout params for the root.
    View root = inflater.inflate(R.layout.bus86_driver_fragment_driver_about, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true with a null parent throws NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86DriverFragmentDriverAboutBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so the error can name the first missing view.
    int id;
    // Each step below stores an ID in id before searching, so a break always leaves id naming the
    // lookup that came back null.
    missingId: {
      id = R.id.iv_Logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_AppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_BeiAnHao;
      TextView tvBeiAnHao = ViewBindings.findChildViewById(rootView, id);
      if (tvBeiAnHao == null) {
        break missingId;
      }

      id = R.id.tv_OfficialWebsite;
      TextView tvOfficialWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialWebsite == null) {
        break missingId;
      }

      id = R.id.tv_Update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_VersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Lookups match only on the ID; a view that is found but is of a different class than the
      // field fails with ClassCastException here, not with the missing-view error.
      id = R.id.v_UpdateDot;
      View vUpdateDot = ViewBindings.findChildViewById(rootView, id);
      if (vUpdateDot == null) {
        break missingId;
      }

      id = R.id.vg_BeiAn;
      LinearLayout vgBeiAn = ViewBindings.findChildViewById(rootView, id);
      if (vgBeiAn == null) {
        break missingId;
      }

      // Example: a layout missing only vg_CheckAppUpdate gets through nine lookups and then breaks
      // here, so the message names vg_CheckAppUpdate.
      id = R.id.vg_CheckAppUpdate;
      LinearLayout vgCheckAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (vgCheckAppUpdate == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so bind throws ClassCastException for a root of any
      // other class.
      return new Bus86DriverFragmentDriverAboutBinding((CoordinatorLayout) rootView, ivLogo,
          toolbar, tvAppName, tvBeiAnHao, tvOfficialWebsite, tvUpdate, tvVersionName, vUpdateDot,
          vgBeiAn, vgCheckAppUpdate);
    }
    // Reached only through a break; getResourceName expands id into its package-qualified resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

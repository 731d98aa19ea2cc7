/*
 * Binds the driver agreement screen layout, rooted at a CoordinatorLayout, into an object with a
 * typed field for its toolbar and three LinearLayout rows. Both inflate overloads feed bind. bind
 * finds the four children in a fixed order and either returns the binding or throws a
 * NullPointerException naming the first child not found.
 */
package com.telrinex.android.feature.bus86.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.telrinex.android.feature.bus86.driver.R;

public final class Bus86DriverFragmentDriverAgreementBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout vgFeaturePomission;

  @NonNull
  public final LinearLayout vgPrivacyPolicy;

  @NonNull
  public final LinearLayout vgUserAgreement;

  private Bus86DriverFragmentDriverAgreementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull LinearLayout vgFeaturePomission,
      @NonNull LinearLayout vgPrivacyPolicy, @NonNull LinearLayout vgUserAgreement) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vgFeaturePomission = vgFeaturePomission;
    this.vgPrivacyPolicy = vgPrivacyPolicy;
    this.vgUserAgreement = vgUserAgreement;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86DriverFragmentDriverAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86DriverFragmentDriverAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater call and done explicitly below, so both paths end with
    // the same root passed to bind.
    View root = inflater.inflate(R.layout.bus86_driver_fragment_driver_agreement, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86DriverFragmentDriverAgreementBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so the error can name the first missing view.
    int id;
    // A break from this labeled block jumps past the return to the throw, with id holding the
    // failed lookup.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Example: with the toolbar present but vg_FeaturePomission absent, the block breaks here,
      // and vg_PrivacyPolicy and vg_UserAgreement are never searched.
      id = R.id.vg_FeaturePomission;
      LinearLayout vgFeaturePomission = ViewBindings.findChildViewById(rootView, id);
      if (vgFeaturePomission == null) {
        break missingId;
      }

      id = R.id.vg_PrivacyPolicy;
      LinearLayout vgPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (vgPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.vg_UserAgreement;
      LinearLayout vgUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vgUserAgreement == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CoordinatorLayout.
      return new Bus86DriverFragmentDriverAgreementBinding((CoordinatorLayout) rootView, toolbar,
          vgFeaturePomission, vgPrivacyPolicy, vgUserAgreement);
    }
    // getResourceName gives the full package:type/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

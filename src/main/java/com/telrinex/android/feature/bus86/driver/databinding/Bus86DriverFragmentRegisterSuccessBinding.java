/*
 * Wraps the register-success fragment layout and gives callers typed, non-null references to its
 * buttons, profile image and text views, so no one repeats the lookups. Both inflate overloads
 * inflate the layout resource and pass the root to bind. bind resolves each required child by ID
 * and hands them to the private constructor, and it can also be called on a view inflated
 * elsewhere. If any lookup fails, bind throws and names the ID, so a constructed instance never
 * holds a null view. Fields are final and set once, and instances share no state.
 */
package com.telrinex.android.feature.bus86.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrinex.android.feature.bus86.driver.R;

public final class Bus86DriverFragmentRegisterSuccessBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final Button btnUploadProfile;

  @NonNull
  public final ShapeableImageView ivProfilePhoto;

  @NonNull
  public final TextView tvContactCustomerService;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWelcomeText1;

  private Bus86DriverFragmentRegisterSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLogout, @NonNull Button btnUploadProfile,
      @NonNull ShapeableImageView ivProfilePhoto, @NonNull TextView tvContactCustomerService,
      @NonNull TextView tvTips, @NonNull TextView tvTips2, @NonNull TextView tvUserName,
      @NonNull TextView tvWelcomeText1) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnUploadProfile = btnUploadProfile;
    this.ivProfilePhoto = ivProfilePhoto;
    this.tvContactCustomerService = tvContactCustomerService;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
    this.tvUserName = tvUserName;
    this.tvWelcomeText1 = tvWelcomeText1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86DriverFragmentRegisterSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The null parent and false flag mean the root gets no parent layout params and is not
    // attached, so the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86DriverFragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToRoot true, LayoutInflater returns
    // the parent instead of the new root, and bind needs the layout root itself. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.bus86_driver_fragment_register_success, parent, false);
    // A null parent here with attachToParent true fails at addView, so callers asking to attach
    // must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86DriverFragmentRegisterSuccessBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID whose
    // lookup failed. The exception message is built from that value.
    int id;
    missingId: {
      id = R.id.btn_Logout;
      // Lookups run in this fixed order and stop at the first null. If both btn_Logout and tv_Tips
      // are absent, only btn_Logout is reported.
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_UploadProfile;
      Button btnUploadProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadProfile == null) {
        break missingId;
      }

      id = R.id.iv_ProfilePhoto;
      ShapeableImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.tv_ContactCustomerService;
      TextView tvContactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_Tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_Tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_UserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_WelcomeText1;
      TextView tvWelcomeText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeText1 == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout. Any other root type raises
      // ClassCastException here rather than the missing-view error.
      return new Bus86DriverFragmentRegisterSuccessBinding((ConstraintLayout) rootView, btnLogout,
          btnUploadProfile, ivProfilePhoto, tvContactCustomerService, tvTips, tvTips2, tvUserName,
          tvWelcomeText1);
    }
    // Turns the numeric ID into its "package:type/entry" name so the message is readable. It
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

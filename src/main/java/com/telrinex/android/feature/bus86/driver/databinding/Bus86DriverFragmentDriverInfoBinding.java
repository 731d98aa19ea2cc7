/*
 * Binds the driver info screen layout, rooted at a CoordinatorLayout, into one object with a typed
 * final field for each of its fifteen child views. These are an app bar and a toolbar, two image
 * views, six text views, and four LinearLayout rows plus one ConstraintLayout row. Both inflate
 * overloads inflate the layout without letting the inflater attach it and pass the root to bind.
 * bind resolves the fifteen IDs one after another in a fixed order and builds the binding only
 * when every lookup succeeds. The first failure ends the search and throws a NullPointerException
 * that names that ID's resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrinex.android.feature.bus86.driver.R;

public final class Bus86DriverFragmentDriverInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivEnterProfilePhoto;

  /**
   * Typed as TextView, and bind assigns its lookup result to a TextView, so the view under this ID
   * must be a TextView or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivIsBindWeChat;

  @NonNull
  public final ShapeableImageView ivProfilePhoto;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvIDNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvProfilePhotoNote;

  @NonNull
  public final TextView tvProfilePhotoText;

  @NonNull
  public final LinearLayout vgBindWeChat;

  @NonNull
  public final LinearLayout vgSetIDNumber;

  @NonNull
  public final LinearLayout vgSetName;

  @NonNull
  public final LinearLayout vgSetPhone;

  /**
   * Unlike the other vg rows this one is a ConstraintLayout, and bind requires that type for its
   * ID.
   */
  @NonNull
  public final ConstraintLayout vgSetProfilePhoto;

  private Bus86DriverFragmentDriverInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView ivEnterProfilePhoto,
      @NonNull TextView ivIsBindWeChat, @NonNull ShapeableImageView ivProfilePhoto,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvIDNumber, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvProfilePhotoNote,
      @NonNull TextView tvProfilePhotoText, @NonNull LinearLayout vgBindWeChat,
      @NonNull LinearLayout vgSetIDNumber, @NonNull LinearLayout vgSetName,
      @NonNull LinearLayout vgSetPhone, @NonNull ConstraintLayout vgSetProfilePhoto) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivEnterProfilePhoto = ivEnterProfilePhoto;
    this.ivIsBindWeChat = ivIsBindWeChat;
    this.ivProfilePhoto = ivProfilePhoto;
    this.toolbar = toolbar;
    this.tvIDNumber = tvIDNumber;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvProfilePhotoNote = tvProfilePhotoNote;
    this.tvProfilePhotoText = tvProfilePhotoText;
    this.vgBindWeChat = vgBindWeChat;
    this.vgSetIDNumber = vgSetIDNumber;
    this.vgSetName = vgSetName;
    this.vgSetPhone = vgSetPhone;
    this.vgSetProfilePhoto = vgSetProfilePhoto;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86DriverFragmentDriverInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86DriverFragmentDriverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params to the inflated root here; the root is not
    // attached yet.
    View root = inflater.inflate(R.layout.bus86_driver_fragment_driver_info, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86DriverFragmentDriverInfoBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so the error can name the first missing view.
    int id;
    // Each lookup writes its ID to id first, so after a break id names exactly the view that was
    // not found.
    missingId: {
      // Lookups run in the order shown, so when several views are missing, only the first in this
      // order is reported.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_EnterProfilePhoto;
      ImageView ivEnterProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterProfilePhoto == null) {
        break missingId;
      }

      id = R.id.iv_IsBindWeChat;
      TextView ivIsBindWeChat = ViewBindings.findChildViewById(rootView, id);
      if (ivIsBindWeChat == null) {
        break missingId;
      }

      id = R.id.iv_ProfilePhoto;
      ShapeableImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_IDNumber;
      TextView tvIDNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIDNumber == null) {
        break missingId;
      }

      id = R.id.tv_Name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_Phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_ProfilePhotoNote;
      TextView tvProfilePhotoNote = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePhotoNote == null) {
        break missingId;
      }

      id = R.id.tv_ProfilePhotoText;
      TextView tvProfilePhotoText = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePhotoText == null) {
        break missingId;
      }

      id = R.id.vg_BindWeChat;
      LinearLayout vgBindWeChat = ViewBindings.findChildViewById(rootView, id);
      if (vgBindWeChat == null) {
        break missingId;
      }

      // Example: if the first eleven lookups succeed but vg_SetIDNumber is missing, bind breaks
      // here, the message names vg_SetIDNumber, and the last three IDs are never searched.
      id = R.id.vg_SetIDNumber;
      LinearLayout vgSetIDNumber = ViewBindings.findChildViewById(rootView, id);
      if (vgSetIDNumber == null) {
        break missingId;
      }

      id = R.id.vg_SetName;
      LinearLayout vgSetName = ViewBindings.findChildViewById(rootView, id);
      if (vgSetName == null) {
        break missingId;
      }

      id = R.id.vg_SetPhone;
      LinearLayout vgSetPhone = ViewBindings.findChildViewById(rootView, id);
      if (vgSetPhone == null) {
        break missingId;
      }

      id = R.id.vg_SetProfilePhoto;
      // Assigning to ConstraintLayout means that a view with this ID of any other layout class
      // throws ClassCastException rather than the missing-view error.
      ConstraintLayout vgSetProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (vgSetProfilePhoto == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout; any other root class throws ClassCastException
      // here, after all fifteen lookups have succeeded.
      return new Bus86DriverFragmentDriverInfoBinding((CoordinatorLayout) rootView, appBar,
          ivEnterProfilePhoto, ivIsBindWeChat, ivProfilePhoto, toolbar, tvIDNumber, tvName, tvPhone,
          tvProfilePhotoNote, tvProfilePhotoText, vgBindWeChat, vgSetIDNumber, vgSetName, vgSetPhone,
          vgSetProfilePhoto);
    }
    // Reached only by a break; getResourceName expands id to its package:type/entry name so the
    // message identifies the layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

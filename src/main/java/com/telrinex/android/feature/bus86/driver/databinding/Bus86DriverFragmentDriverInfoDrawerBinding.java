/*
 * Wraps the drawer layout's view tree in an object that holds a typed reference to each of
 * fourteen child views, plus the ConstraintLayout root. Callers get an instance from inflate,
 * which builds the tree from the layout resource and then passes it to bind, or by calling bind
 * directly on a tree they already have. bind resolves every child by id before the instance is
 * built, so a returned instance has all fields set. A missing child stops the process with an
 * exception that names that id.
 */
package com.telrinex.android.feature.bus86.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.telrinex.android.feature.bus86.driver.R;

public final class Bus86DriverFragmentDriverInfoDrawerBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class, so getRoot can return it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once by the constructor, from a lookup in bind that has
   * already been checked for null.
   */
  @NonNull
  public final MaterialButton btnChangePersona;

  @NonNull
  public final ShapeableImageView ivProfilePhoto;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final NestedScrollView svMenu;

  @NonNull
  public final TextView tvCarrier;

  @NonNull
  public final MaterialTextView tvCustomer;

  @NonNull
  public final MaterialTextView tvExplain;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MaterialTextView tvSetting;

  @NonNull
  public final TextView tvTotalGo;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final FrameLayout vDrawerBg;

  @NonNull
  public final View vToggle;

  @NonNull
  public final View vUserInfo;

  /**
   * Private, so bind is the only path that builds an instance, and it passes the views in the
   * order it found them.
   */
  private Bus86DriverFragmentDriverInfoDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnChangePersona, @NonNull ShapeableImageView ivProfilePhoto,
      @NonNull ImageView ivTag, @NonNull NestedScrollView svMenu, @NonNull TextView tvCarrier,
      @NonNull MaterialTextView tvCustomer, @NonNull MaterialTextView tvExplain,
      @NonNull TextView tvName, @NonNull MaterialTextView tvSetting, @NonNull TextView tvTotalGo,
      @NonNull View vDivider1, @NonNull FrameLayout vDrawerBg, @NonNull View vToggle,
      @NonNull View vUserInfo) {
    this.rootView = rootView;
    this.btnChangePersona = btnChangePersona;
    this.ivProfilePhoto = ivProfilePhoto;
    this.ivTag = ivTag;
    this.svMenu = svMenu;
    this.tvCarrier = tvCarrier;
    this.tvCustomer = tvCustomer;
    this.tvExplain = tvExplain;
    this.tvName = tvName;
    this.tvSetting = tvSetting;
    this.tvTotalGo = tvTotalGo;
    this.vDivider1 = vDivider1;
    this.vDrawerBg = vDrawerBg;
    this.vToggle = vToggle;
    this.vUserInfo = vUserInfo;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not resolved against any container and nothing is
   * attached, so the caller places getRoot() itself.
   */
  @NonNull
  public static Bus86DriverFragmentDriverInfoDrawerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static Bus86DriverFragmentDriverInfoDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // here and the view handed to bind is the layout's own root rather than parent; with true, the
    // inflater would return parent and the cast in bind would apply to it.
    View root = inflater.inflate(R.layout.bus86_driver_fragment_driver_info_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * The tree's root must be a ConstraintLayout, because it is cast when the instance is built; a
   * root of another type gives a ClassCastException, but only after every lookup has succeeded.
   */
  @NonNull
  public static Bus86DriverFragmentDriverInfoDrawerBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    // Lookups run in field order and stop at the first miss, so only the earliest missing id is
    // reported. For example, with tv_Carrier and tv_name both absent, the exception names
    // tv_Carrier and tv_name is never looked up.
    missingId: {
      id = R.id.btn_ChangePersona;
      // findChildViewById returns null rather than throwing when no view matches, and that null is
      // what triggers each break.
      MaterialButton btnChangePersona = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePersona == null) {
        break missingId;
      }

      id = R.id.iv_ProfilePhoto;
      ShapeableImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.iv_Tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.sv_Menu;
      NestedScrollView svMenu = ViewBindings.findChildViewById(rootView, id);
      if (svMenu == null) {
        break missingId;
      }

      id = R.id.tv_Carrier;
      TextView tvCarrier = ViewBindings.findChildViewById(rootView, id);
      if (tvCarrier == null) {
        break missingId;
      }

      id = R.id.tv_Customer;
      MaterialTextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_Explain;
      MaterialTextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_Setting;
      MaterialTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_TotalGo;
      TextView tvTotalGo = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalGo == null) {
        break missingId;
      }

      id = R.id.v_divider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.v_DrawerBg;
      FrameLayout vDrawerBg = ViewBindings.findChildViewById(rootView, id);
      if (vDrawerBg == null) {
        break missingId;
      }

      id = R.id.v_Toggle;
      View vToggle = ViewBindings.findChildViewById(rootView, id);
      if (vToggle == null) {
        break missingId;
      }

      id = R.id.v_UserInfo;
      View vUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (vUserInfo == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new Bus86DriverFragmentDriverInfoDrawerBinding((ConstraintLayout) rootView,
          btnChangePersona, ivProfilePhoto, ivTag, svMenu, tvCarrier, tvCustomer, tvExplain, tvName,
          tvSetting, tvTotalGo, vDivider1, vDrawerBg, vToggle, vUserInfo);
    }
    // Converts the numeric id into its resource name, so the message identifies the view by name
    // rather than by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

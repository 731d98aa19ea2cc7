/*
 * Wraps the persona item layout, whose root is a CheckableConstraintLayout holding an image and a
 * name text view. inflate creates the layout and passes its root to bind, which checks both
 * children exist before constructing the instance. A missing child makes bind throw with the ID's
 * resource name, so both fields are always non-null.
 */
package com.telrinex.android.feature.bus86.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrinex.android.common.base.presentation.widget.CheckableConstraintLayout;
import com.telrinex.android.feature.bus86.driver.R;

public final class Bus86DriverItemPersonaBinding implements ViewBinding {
  @NonNull
  private final CheckableConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final TextView tvName;

  private Bus86DriverItemPersonaBinding(@NonNull CheckableConstraintLayout rootView,
      @NonNull ShapeableImageView ivImage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CheckableConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86DriverItemPersonaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86DriverItemPersonaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflate so that bind receives the item root rather than the parent.
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.bus86_driver_item_persona, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86DriverItemPersonaBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so that, after a break, the error names the view that
    // failed.
    int id;
    missingId: {
      id = R.id.iv_Image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_Name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the item layout's root to be a CheckableConstraintLayout. Any other root
      // type throws ClassCastException.
      return new Bus86DriverItemPersonaBinding((CheckableConstraintLayout) rootView, ivImage,
          tvName);
    }
    // Converts the failing numeric ID to its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the loading dialog layout, a MaterialCardView holding a Lottie animation view and a
 * message text, to typed fields. inflate inflates the layout without attaching, optionally adds it
 * to parent, and calls bind. bind requires both children and throws naming whichever is missing
 * first.
 */
package com.telrinex.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.telrinex.android.common.R;

public final class CommonDialogSimpleLottieLoadingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The animation view is only exposed here. Starting it, stopping it or choosing its animation is
   * left to callers or the layout.
   */
  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final TextView tvMessage;

  private CommonDialogSimpleLottieLoadingBinding(@NonNull MaterialCardView rootView,
      @NonNull LottieAnimationView lavLoading, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.lavLoading = lavLoading;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogSimpleLottieLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogSimpleLottieLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the false flag leaves attaching to the check below.
    View root = inflater.inflate(R.layout.common_dialog_simple_lottie_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogSimpleLottieLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The animation view is looked up first, so if both views are missing the exception names
      // lav_Loading.
      id = R.id.lav_Loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.tv_Message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new CommonDialogSimpleLottieLoadingBinding((MaterialCardView) rootView, lavLoading,
          tvMessage);
    }
    // Throws rather than returning null, so callers never receive a partially filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

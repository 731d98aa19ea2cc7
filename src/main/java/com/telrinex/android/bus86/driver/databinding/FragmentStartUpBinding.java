/*
 * Gives typed access to the fragment_start_up layout, whose root is a FrameLayout with no child
 * fields bound; every inflate call goes through bind.
 */
package com.telrinex.android.bus86.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinex.android.bus86.driver.R;

public final class FragmentStartUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentStartUpBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets layout params suited to it;
    // attaching happens separately, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_start_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartUpBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast below and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentStartUpBinding((FrameLayout) rootView);
  }
}

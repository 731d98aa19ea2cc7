/*
 * Binds the fragment_test_component_preview layout, whose root is a LinearLayout and which exposes
 * no child views; inflate hands the inflated root to bind, and bind rejects null and then casts,
 * so a layout with another root type fails with ClassCastException.
 */
package com.telrinex.android.bus86.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrinex.android.bus86.driver.R;

public final class FragmentTestComponentPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentTestComponentPreviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestComponentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestComponentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the root stays detached until addView, so
    // attachToParent true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.fragment_test_component_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestComponentPreviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentTestComponentPreviewBinding((LinearLayout) rootView);
  }
}

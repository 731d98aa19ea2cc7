/*
 * Collects typed references to the intro layout's seven child views under a ConstraintLayout root:
 * a Button, three AppCompatButtons and three ImageViews. Both inflate methods build the tree from
 * the layout resource and call bind, which can also be used directly on an existing tree. bind
 * checks every id in a fixed order and builds the instance only when all are found. Otherwise it
 * throws with the name of the first id that was missing.
 */
package com.telrinex.android.feature.bus86.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrinex.android.feature.bus86.driver.R;

public final class Bus86DriverFragmentIntroBinding implements ViewBinding {
  /**
   * Root stays private; getRoot returns it as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain Button, so the view with this id may be any Button; the three tab views
   * must be AppCompatButton or a subclass of it.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final AppCompatButton btnTab1;

  @NonNull
  public final AppCompatButton btnTab2;

  @NonNull
  public final AppCompatButton btnTabButton;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTab;

  /**
   * Private constructor, reached only from bind once all seven views are non-null.
   */
  private Bus86DriverFragmentIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLogin, @NonNull AppCompatButton btnTab1, @NonNull AppCompatButton btnTab2,
      @NonNull AppCompatButton btnTabButton, @NonNull ImageView ivAbout, @NonNull ImageView ivLogo,
      @NonNull ImageView ivTab) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnTab1 = btnTab1;
    this.btnTab2 = btnTab2;
    this.btnTabButton = btnTabButton;
    this.ivAbout = ivAbout;
    this.ivLogo = ivLogo;
    this.ivTab = ivTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86DriverFragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86DriverFragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root so bind can cast it; here parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.bus86_driver_fragment_intro, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86DriverFragmentIntroBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    // Lookups stop at the first null: with iv_About and iv_Tab both missing, the exception names
    // iv_About and iv_Tab is never looked up.
    missingId: {
      id = R.id.btn_Login;
      // The result is cast to the declared variable type, so a view with this id but an unrelated
      // class fails with ClassCastException rather than the missing-view exception.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_Tab1;
      AppCompatButton btnTab1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTab1 == null) {
        break missingId;
      }

      id = R.id.btn_Tab2;
      AppCompatButton btnTab2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTab2 == null) {
        break missingId;
      }

      id = R.id.btn_TabButton;
      AppCompatButton btnTabButton = ViewBindings.findChildViewById(rootView, id);
      if (btnTabButton == null) {
        break missingId;
      }

      id = R.id.iv_About;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_Logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_Tab;
      ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      return new Bus86DriverFragmentIntroBinding((ConstraintLayout) rootView, btnLogin, btnTab1,
          btnTab2, btnTabButton, ivAbout, ivLogo, ivTab);
    }
    // Runs only after a break, turning the stored int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

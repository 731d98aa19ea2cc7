/*
 * Binds the activity_main layout: a DrawerLayout root plus two FragmentContainerView children
 * found by id. Both inflate paths go through bind, which checks the children in turn, so a layout
 * lacking either container never yields a binding.
 */
package com.telrinex.android.bus86.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrinex.android.bus86.driver.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final FragmentContainerView navHostFragmentContainer;

  @NonNull
  public final FragmentContainerView slidingPaneDetailContainer;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull FragmentContainerView navHostFragmentContainer,
      @NonNull FragmentContainerView slidingPaneDetailContainer) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.navHostFragmentContainer = navHostFragmentContainer;
    this.slidingPaneDetailContainer = slidingPaneDetailContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching takes layout params from parent; addView below
    // does the attach, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept for the error message.
    int id;
    // Each failed lookup breaks out of this block with id still holding that child's id; for
    // example, if navHostFragmentContainer is absent, sliding_pane_detail_container is never
    // searched and the exception message names nav_host_fragment_container.
    missingId: {
      // A root that is not a DrawerLayout fails here with ClassCastException before any child is
      // checked.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = com.boundless.bus86.driver.R.id.nav_host_fragment_container;
      FragmentContainerView navHostFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContainer == null) {
        break missingId;
      }

      id = com.boundless.bus86.driver.R.id.sliding_pane_detail_container;
      FragmentContainerView slidingPaneDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (slidingPaneDetailContainer == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawer, navHostFragmentContainer,
          slidingPaneDetailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

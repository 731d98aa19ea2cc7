/*
 * Binds the login screen layout, a ConstraintLayout root holding one fragment container, into an
 * object with a typed field for that container. Both inflate overloads end in bind, which looks
 * the container up once and then either builds the binding or throws with the missing ID's name.
 * getRoot returns the same root that bind received.
 */
package com.telrinex.android.feature.bus86.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrinex.android.feature.bus86.driver.R;

public final class Bus86DriverActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentContainer;

  private Bus86DriverActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentContainer) {
    this.rootView = rootView;
    this.navHostFragmentContainer = navHostFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86DriverActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86DriverActivityLoginBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from it without attaching, so
    // attaching happens only in the step below.
    View root = inflater.inflate(R.layout.bus86_driver_activity_login, parent, false);
    if (attachToParent) {
      // parent is used only here, so null is allowed unless attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86DriverActivityLoginBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so the error can name the first missing view.
    int id;
    missingId: {
      // This ID comes from the navigation fragment library's resources, not this module's.
      id = androidx.navigation.fragment.R.id.nav_host_fragment_container;
      FragmentContainerView navHostFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContainer == null) {
        break missingId;
      }

      return new Bus86DriverActivityLoginBinding((ConstraintLayout) rootView,
          navHostFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

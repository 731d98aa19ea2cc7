/*
 * Wraps the select-persona fragment layout and exposes its next-step button, scroll container,
 * toolbar, text views and the linear container that holds persona entries. Inflating goes through
 * the three-argument inflate, which always ends in bind. bind resolves each child by ID in a fixed
 * order and builds the instance only when all of them exist. Otherwise it throws with the name of
 * the first absent ID, so callers never get a binding with a null field.
 */
package com.telrinex.android.feature.bus86.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.telrinex.android.feature.bus86.driver.R;

public final class Bus86DriverFragmentSelectPersonaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNextStep;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSelectPersonaTitle;

  @NonNull
  public final LinearLayout vgPersonaList;

  private Bus86DriverFragmentSelectPersonaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNextStep, @NonNull NestedScrollView nsv,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvPhone,
      @NonNull TextView tvSelectPersonaTitle, @NonNull LinearLayout vgPersonaList) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.nsv = nsv;
    this.toolbar = toolbar;
    this.tvPhone = tvPhone;
    this.tvSelectPersonaTitle = tvSelectPersonaTitle;
    this.vgPersonaList = vgPersonaList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86DriverFragmentSelectPersonaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root has no layout params from a container
    // until one adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86DriverFragmentSelectPersonaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the return value as the layout root. The parent, if any, only provides
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.bus86_driver_fragment_select_persona, parent, false);
    // A null parent with attachToParent true fails at addView, so callers asking to attach must
    // supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86DriverFragmentSelectPersonaBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its last assigned value survives a break and can name
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_NextStep;
      MaterialButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_Phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_SelectPersonaTitle;
      TextView tvSelectPersonaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPersonaTitle == null) {
        break missingId;
      }

      id = R.id.vg_PersonaList;
      LinearLayout vgPersonaList = ViewBindings.findChildViewById(rootView, id);
      if (vgPersonaList == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The root is cast to ConstraintLayout, so a layout
      // with another root type throws ClassCastException here.
      return new Bus86DriverFragmentSelectPersonaBinding((ConstraintLayout) rootView, btnNextStep,
          nsv, toolbar, tvPhone, tvSelectPersonaTitle, vgPersonaList);
    }
    // getResourceName gives the readable "package:type/entry" form of the failing ID for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

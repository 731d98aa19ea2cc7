/*
 * Gives typed access to the login layout's five child views and its ConstraintLayout root. Both
 * inflate methods create the tree from the layout resource and pass it to bind, and bind also
 * accepts a tree inflated elsewhere. Each child is looked up by id before anything is built. An
 * instance therefore either has all its references set or is never created, in which case an
 * exception reports the first missing id.
 */
package com.telrinex.android.feature.bus86.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telrinex.android.feature.bus86.driver.R;

public final class Bus86DriverFragmentDriverLoginBinding implements ViewBinding {
  /**
   * Root is private; getRoot exposes it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLoginByWeChat;

  @NonNull
  public final MaterialButton btnNextStep;

  @NonNull
  public final AppCompatCheckBox cbTreaty;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvTreaty;

  /**
   * Only reachable through bind, after every lookup has returned non-null.
   */
  private Bus86DriverFragmentDriverLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLoginByWeChat, @NonNull MaterialButton btnNextStep,
      @NonNull AppCompatCheckBox cbTreaty, @NonNull EditText etPhone, @NonNull TextView tvTreaty) {
    this.rootView = rootView;
    this.btnLoginByWeChat = btnLoginByWeChat;
    this.btnNextStep = btnNextStep;
    this.cbTreaty = cbTreaty;
    this.etPhone = etPhone;
    this.tvTreaty = tvTreaty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86DriverFragmentDriverLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86DriverFragmentDriverLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout attributes can be turned into params for it; the
    // false flag keeps the returned view as the layout root rather than parent.
    View root = inflater.inflate(R.layout.bus86_driver_fragment_driver_login, parent, false);
    // When this is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86DriverFragmentDriverLoginBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    // Order matters only for reporting: the first failed lookup, say cb_Treaty, ends the block,
    // and the ids after it are never checked.
    missingId: {
      id = R.id.btn_LoginByWeChat;
      MaterialButton btnLoginByWeChat = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginByWeChat == null) {
        break missingId;
      }

      id = R.id.btn_NextStep;
      MaterialButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.cb_Treaty;
      AppCompatCheckBox cbTreaty = ViewBindings.findChildViewById(rootView, id);
      if (cbTreaty == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_Treaty;
      TextView tvTreaty = ViewBindings.findChildViewById(rootView, id);
      if (tvTreaty == null) {
        break missingId;
      }

      return new Bus86DriverFragmentDriverLoginBinding((ConstraintLayout) rootView, btnLoginByWeChat,
          btnNextStep, cbTreaty, etPhone, tvTreaty);
    }
    // The name lookup happens only on failure, so a successful bind never queries Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the five child views of the SMS code input layout and to its
 * LinearLayout root. inflate builds the tree from the layout resource and hands it to bind, and
 * bind can also be called on a tree inflated elsewhere. bind looks up every child by id before it
 * builds anything, so a returned binding has no null field, while a missing child ends in an
 * exception that names it.
 */
package com.telrinex.android.feature.bus86.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.telrinex.android.feature.bus86.driver.R;

public final class Bus86DriverFragmentDriverInputSmsCodeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return the root without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRequestSMS;

  @NonNull
  public final MaterialButton btnVerify;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvSMSSended;

  /**
   * Private; bind is the only caller, and it calls only after all five lookups have succeeded.
   */
  private Bus86DriverFragmentDriverInputSmsCodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRequestSMS, @NonNull MaterialButton btnVerify,
      @NonNull EditText etVerifyCode, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvSMSSended) {
    this.rootView = rootView;
    this.btnRequestSMS = btnRequestSMS;
    this.btnVerify = btnVerify;
    this.etVerifyCode = etVerifyCode;
    this.toolbar = toolbar;
    this.tvSMSSended = tvSMSSended;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86DriverFragmentDriverInputSmsCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no container-derived layout params are applied and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86DriverFragmentDriverInputSmsCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which is what bind
    // casts. Any attaching is done by addView next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bus86_driver_fragment_driver_input_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86DriverFragmentDriverInputSmsCodeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    // Stops at the first id that is not found: if both et_VerifyCode and toolbar are absent, only
    // et_VerifyCode is named.
    missingId: {
      id = R.id.btn_RequestSMS;
      MaterialButton btnRequestSMS = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestSMS == null) {
        break missingId;
      }

      id = R.id.btn_Verify;
      MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.et_VerifyCode;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_SMSSended;
      TextView tvSMSSended = ViewBindings.findChildViewById(rootView, id);
      if (tvSMSSended == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is given a tree whose root is
      // of a different type.
      return new Bus86DriverFragmentDriverInputSmsCodeBinding((LinearLayout) rootView, btnRequestSMS,
          btnVerify, etVerifyCode, toolbar, tvSMSSended);
    }
    // Runs only after a break, turning the stored int id into its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

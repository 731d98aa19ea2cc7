/*
 * Wraps the security-verification fragment layout and exposes its close and confirm buttons, the
 * code entry field, the code image and its text views as typed fields. The inflate overloads
 * inflate the layout and delegate to bind. bind finds each required child by ID under the root and
 * passes all of them to the private constructor in one step. A layout missing any of these IDs
 * makes bind throw instead of returning a partly filled object, so every public field is non-null
 * once construction succeeds.
 */
package com.telrinex.android.feature.bus86.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrinex.android.feature.bus86.driver.R;

public final class Bus86DriverFragmentSecurityVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivVerificationCode;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSecurityVerification;

  private Bus86DriverFragmentSecurityVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnConfirm,
      @NonNull EditText etVerificationCode, @NonNull ImageView ivVerificationCode,
      @NonNull TextView tvChange, @NonNull TextView tvError,
      @NonNull TextView tvSecurityVerification) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.etVerificationCode = etVerificationCode;
    this.ivVerificationCode = ivVerificationCode;
    this.tvChange = tvChange;
    this.tvError = tvError;
    this.tvSecurityVerification = tvSecurityVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86DriverFragmentSecurityVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params. The caller decides where to place
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86DriverFragmentSecurityVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded to false so the returned view is the layout root and not the
    // parent. The parent argument only supplies layout params for that root.
    View root = inflater.inflate(R.layout.bus86_driver_fragment_security_verification, parent, false);
    // Attaching happens only after a successful inflate and before binding. Passing true with a
    // null parent would fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86DriverFragmentSecurityVerificationBinding bind(@NonNull View rootView) {
    // Holds the most recently requested ID. A break leaves it set to the failing one, and that
    // value is reported after the block.
    int id;
    missingId: {
      id = R.id.btn_Close;
      // Each lookup searches the root's descendants, not the root itself. A null result exits the
      // labeled block at once, so later views are not looked up.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_Confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_VerificationCode;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_VerificationCode;
      ImageView ivVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (ivVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_Change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_Error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_SecurityVerification;
      TextView tvSecurityVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityVerification == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires a ConstraintLayout root,
      // and any other root type throws ClassCastException.
      return new Bus86DriverFragmentSecurityVerificationBinding((ConstraintLayout) rootView,
          btnClose, btnConfirm, etVerificationCode, ivVerificationCode, tvChange, tvError,
          tvSecurityVerification);
    }
    // The resource name, rather than the raw integer, makes the error identify which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

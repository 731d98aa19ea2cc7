/*
 * Binds the bus86_seat_fragment_scan_ticket layout to typed fields: a CameraX PreviewView, a
 * QRCodeScanView, three image buttons, an image, two texts and a plain View under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind, which finds the
 * nine children in field order. The binding is built only when all are present; otherwise bind
 * throws for the first missing id.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrinex.android.bus86.feature.seat.qrcode.QRCodeScanView;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatFragmentScanTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnFlashlight;

  @NonNull
  public final ImageButton btnSelectCamera;

  @NonNull
  public final ImageView ivFlip;

  /**
   * PreviewView is the CameraX view that shows a camera preview stream; this binding only holds it
   * and does not connect a camera to it.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final QRCodeScanView scanView;

  @NonNull
  public final TextView tvCheckResult;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so bind accepts any view class with the id v_FitSystemWindow and no cast
   * on it can fail.
   */
  @NonNull
  public final View vFitSystemWindow;

  private Bus86SeatFragmentScanTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnFlashlight,
      @NonNull ImageButton btnSelectCamera, @NonNull ImageView ivFlip,
      @NonNull PreviewView previewView, @NonNull QRCodeScanView scanView,
      @NonNull TextView tvCheckResult, @NonNull TextView tvTitle, @NonNull View vFitSystemWindow) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFlashlight = btnFlashlight;
    this.btnSelectCamera = btnSelectCamera;
    this.ivFlip = ivFlip;
    this.previewView = previewView;
    this.scanView = scanView;
    this.tvCheckResult = tvCheckResult;
    this.tvTitle = tvTitle;
    this.vFitSystemWindow = vFitSystemWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatFragmentScanTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatFragmentScanTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; attachToParent true requires a
    // non-null parent and adds the root before bind, so a failed bind leaves it attached.
    View root = inflater.inflate(R.layout.bus86_seat_fragment_scan_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatFragmentScanTicketBinding bind(@NonNull View rootView) {
    // Every required child is looked up in order; the first missing id is reported.
    int id;
    // Example: if btn_Back, btn_Flashlight and btn_SelectCamera are found but iv_Flip is not, the
    // break exits with id equal to R.id.iv_Flip and previewView, scanView and the rest are never
    // searched.
    missingId: {
      id = R.id.btn_Back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_Flashlight;
      ImageButton btnFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashlight == null) {
        break missingId;
      }

      id = R.id.btn_SelectCamera;
      ImageButton btnSelectCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCamera == null) {
        break missingId;
      }

      id = R.id.iv_Flip;
      ImageView ivFlip = ViewBindings.findChildViewById(rootView, id);
      if (ivFlip == null) {
        break missingId;
      }

      id = R.id.previewView;
      // Each found view is cast to its declared type on assignment, so a view with the right id
      // but another class throws ClassCastException rather than being reported as missing.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scanView;
      QRCodeScanView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.tv_CheckResult;
      TextView tvCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckResult == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_FitSystemWindow;
      View vFitSystemWindow = ViewBindings.findChildViewById(rootView, id);
      if (vFitSystemWindow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new Bus86SeatFragmentScanTicketBinding((ConstraintLayout) rootView, btnBack,
          btnFlashlight, btnSelectCamera, ivFlip, previewView, scanView, tvCheckResult, tvTitle,
          vFitSystemWindow);
    }
    // getResourceName gives the id's full package:type/entry name, which is appended to the
    // message so it points at the layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the upload-profile-photo bottom sheet layout, rooted at a ConstraintLayout, into one
 * object with a typed final field for each of its nine child views: four buttons, an image, three
 * text views and a divider. Both inflate overloads inflate the layout and hand it to bind. bind
 * searches for the children one by one in a fixed order and builds the binding only when all are
 * found. On the first missing child it stops and throws a NullPointerException naming that child's
 * resource, so a layout change that drops a view fails at bind time.
 */
package com.telrinex.android.feature.bus86.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrinex.android.feature.bus86.driver.R;

public final class Bus86DriverBottomSheetUploadProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnSelectFromAlbum;

  @NonNull
  public final MaterialButton btnTakePhoto;

  @NonNull
  public final ShapeableImageView ivProfilePhoto;

  @NonNull
  public final TextView tvCorrectnessText;

  @NonNull
  public final TextView tvCorrectnessTipsText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private Bus86DriverBottomSheetUploadProfilePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull ImageButton btnClose,
      @NonNull MaterialButton btnSelectFromAlbum, @NonNull MaterialButton btnTakePhoto,
      @NonNull ShapeableImageView ivProfilePhoto, @NonNull TextView tvCorrectnessText,
      @NonNull TextView tvCorrectnessTipsText, @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnSelectFromAlbum = btnSelectFromAlbum;
    this.btnTakePhoto = btnTakePhoto;
    this.ivProfilePhoto = ivProfilePhoto;
    this.tvCorrectnessText = tvCorrectnessText;
    this.tvCorrectnessTipsText = tvCorrectnessTipsText;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86DriverBottomSheetUploadProfilePhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86DriverBottomSheetUploadProfilePhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the inflater does not attach the
    // view.
    View root = inflater.inflate(R.layout.bus86_driver_bottom_sheet_upload_profile_photo, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86DriverBottomSheetUploadProfilePhotoBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so the error can name the first missing view.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the ID that failed.
    missingId: {
      id = R.id.btn_Cancel;
      // findChildViewById is generic, so a view found under this ID but of another type fails with
      // ClassCastException at this assignment instead of being returned.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Example: if btn_Cancel is found but btn_Close is not, the block breaks here with id equal
      // to R.id.btn_Close, and none of the later lookups are made.
      id = R.id.btn_Close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_SelectFromAlbum;
      MaterialButton btnSelectFromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFromAlbum == null) {
        break missingId;
      }

      id = R.id.btn_TakePhoto;
      MaterialButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.iv_ProfilePhoto;
      ShapeableImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.tv_CorrectnessText;
      TextView tvCorrectnessText = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectnessText == null) {
        break missingId;
      }

      id = R.id.tv_CorrectnessTipsText;
      TextView tvCorrectnessTipsText = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectnessTipsText == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_Divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new Bus86DriverBottomSheetUploadProfilePhotoBinding((ConstraintLayout) rootView,
          btnCancel, btnClose, btnSelectFromAlbum, btnTakePhoto, ivProfilePhoto,
          tvCorrectnessText, tvCorrectnessTipsText, tvTitle, vDivider);
    }
    // getResourceName turns the int ID into its full package:type/entry name, which is what the
    // message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

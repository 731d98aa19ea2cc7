/*
 * Binds the app update download dialog layout to typed fields: background, pause and close
 * controls, a linear progress indicator with its text, title, update size and version name texts,
 * and a divider view. inflate creates the root detached, adds it to parent only when asked, and
 * hands it to bind. bind checks nine children in a fixed order, and the first absent one aborts
 * with a NullPointerException naming its resource. Only when all nine are found is the binding
 * built.
 */
package com.telrinex.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.telrinex.android.common.R;

public final class CommonDialogAppUpdateDownloadBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnBackground;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateSize;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Typed only as View, so callers get no widget-specific methods for the divider.
   */
  @NonNull
  public final View vDivider;

  /**
   * Private, so instances come only from bind, which guarantees every field is non-null.
   */
  private CommonDialogAppUpdateDownloadBinding(@NonNull MaterialCardView rootView,
      @NonNull Button btnBackground, @NonNull ImageButton btnClose, @NonNull Button btnPause,
      @NonNull LinearProgressIndicator progress, @NonNull TextView tvProgress,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdateSize, @NonNull TextView tvVersionName,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnBackground = btnBackground;
    this.btnClose = btnClose;
    this.btnPause = btnPause;
    this.progress = progress;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvUpdateSize = tvUpdateSize;
    this.tvVersionName = tvVersionName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogAppUpdateDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogAppUpdateDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The false flag keeps the inflater from attaching,
    // so the returned view is the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.common_dialog_app_update_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogAppUpdateDownloadBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to one shared error
    // path, with id naming the view that was not found. For example, if btn_Background and
    // btn_Close exist but btn_Pause does not, the break leaves id set to btn_Pause.
    missingId: {
      id = R.id.btn_Background;
      Button btnBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnBackground == null) {
        break missingId;
      }

      id = R.id.btn_Close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_Pause;
      Button btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.progress;
      // findChildViewById returns the child already typed through a generic cast, so a view with
      // this id but of another class would fail here with a ClassCastException.
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_Progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_UpdateSize;
      TextView tvUpdateSize = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateSize == null) {
        break missingId;
      }

      id = R.id.tv_VersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.v_Divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new CommonDialogAppUpdateDownloadBinding((MaterialCardView) rootView, btnBackground,
          btnClose, btnPause, progress, tvProgress, tvTitle, tvUpdateSize, tvVersionName, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

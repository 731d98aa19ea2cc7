/*
 * Turns the bottom sheet menu layout into typed view references. Each inflate overload loads the
 * layout without attaching it, adds the root to the parent only when asked, and hands that root to
 * bind. bind looks up the close button, the list and the title in that order and builds the
 * binding only when all three are found. The first id that is absent stops the lookup, and a
 * NullPointerException naming that resource is thrown.
 */
package com.telrinex.android.feature.bus86.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrinex.android.feature.bus86.common.R;

/**
 * View references for R.layout.bus86_common_bottom_sheet_dialog_menu, whose root must be a
 * LinearLayout. The three public fields are never null once bind returns.
 */
public final class Bus86CommonBottomSheetDialogMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  private Bus86CommonBottomSheetDialogMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull RecyclerView rv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86CommonBottomSheetDialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86CommonBottomSheetDialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, so bind
    // gets the view it expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.bus86_common_bottom_sheet_dialog_menu, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86CommonBottomSheetDialogMenuBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_Close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new Bus86CommonBottomSheetDialogMenuBinding((LinearLayout) rootView, btnClose, rv, tvTitle);
    }
    // Only reached through a break, so id holds the first lookup that failed; getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

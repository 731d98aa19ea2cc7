/*
 * Binds one passenger row of a list: three buttons, the name and seat-number texts, and a divider
 * inside a ConstraintLayout root. bind returns a fully populated binding or throws, naming the
 * first absent id. The one-argument inflate passes a null parent and false, so the row comes back
 * unattached and without layout params from a container. The three-argument form inflates detached
 * and adds the row to the parent itself only when asked.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatItemListPassengerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCheckTicket;

  @NonNull
  public final MaterialButton btnChecked;

  @NonNull
  public final MaterialButton btnContact;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as MaterialTextView, so the view under tv_SeatNum must be that class or a subclass;
   * the generic result of findChildViewById is cast on assignment, and any other type raises
   * ClassCastException.
   */
  @NonNull
  public final MaterialTextView tvSeatNum;

  /**
   * Typed as a plain View, so a view of any class under v_Divider satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  private Bus86SeatItemListPassengerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCheckTicket, @NonNull MaterialButton btnChecked,
      @NonNull MaterialButton btnContact, @NonNull TextView tvName,
      @NonNull MaterialTextView tvSeatNum, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnCheckTicket = btnCheckTicket;
    this.btnChecked = btnChecked;
    this.btnContact = btnContact;
    this.tvName = tvName;
    this.tvSeatNum = tvSeatNum;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bus86SeatItemListPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bus86SeatItemListPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus86_seat_item_list_passenger, parent, false);
    // When this is true, parent must not be null; the row is added with addView after inflation
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bus86SeatItemListPassengerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
    // A null from any lookup breaks out of this block to the throw; falling through to the return
    // requires all six views.
    missingId: {
      id = R.id.btn_CheckTicket;
      MaterialButton btnCheckTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckTicket == null) {
        break missingId;
      }

      id = R.id.btn_Checked;
      MaterialButton btnChecked = ViewBindings.findChildViewById(rootView, id);
      if (btnChecked == null) {
        break missingId;
      }

      id = R.id.btn_Contact;
      MaterialButton btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.tv_Name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_SeatNum;
      MaterialTextView tvSeatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatNum == null) {
        break missingId;
      }

      id = R.id.v_Divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been found.
      return new Bus86SeatItemListPassengerBinding((ConstraintLayout) rootView, btnCheckTicket,
          btnChecked, btnContact, tvName, tvSeatNum, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

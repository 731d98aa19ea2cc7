/*
 * Wraps the finish-seat bottom sheet's ConstraintLayout root, its back button and two text views.
 * inflate always inflates detached, adds the root to the parent if asked, then calls bind. bind
 * looks up the three views by ID and throws a NullPointerException naming the first one it cannot
 * find.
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
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatBottomSheetFinishSeatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnBack;

    @NonNull
    public final TextView tvFinishText;

    @NonNull
    public final TextView tvWarmText;

    /**
     * Private, so an instance exists only after bind has found all three views.
     */
    private Bus86SeatBottomSheetFinishSeatBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnBack, @NonNull TextView tvFinishText,
            @NonNull TextView tvWarmText) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvFinishText = tvFinishText;
        this.tvWarmText = tvWarmText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Bus86SeatBottomSheetFinishSeatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Bus86SeatBottomSheetFinishSeatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent's layout params apply; attachToParent true with a null
        // parent fails at addView below.
        View root = inflater.inflate(R.layout.bus86_seat_bottom_sheet_finish_seat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Bus86SeatBottomSheetFinishSeatBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so the message after a break names the missing view;
        // for example, tv_WarmText when only the last lookup fails.
        missingId: {
            id = R.id.btn_Back;
            MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.tv_FinishText;
            TextView tvFinishText = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishText == null) {
                break missingId;
            }

            id = R.id.tv_WarmText;
            TextView tvWarmText = ViewBindings.findChildViewById(rootView, id);
            if (tvWarmText == null) {
                break missingId;
            }

            // The cast assumes that the layout's root is a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new Bus86SeatBottomSheetFinishSeatBinding((ConstraintLayout) rootView, btnBack,
                    tvFinishText, tvWarmText);
        }
        // Reached only through a break, so id holds the resource that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

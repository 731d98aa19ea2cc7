/*
 * Gives typed access to the passenger bottom sheet: a RelativeLayout root with a header
 * ConstraintLayout, a RecyclerView, two buttons, a header image and four text views. The inflate
 * overloads inflate detached and hand the root to bind. bind resolves nine views by ID in a fixed
 * order and builds the holder only when every lookup succeeds. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing view.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatBottomSheetPassengerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton btnClose;

    @NonNull
    public final FloatingActionButton fabRefresh;

    @NonNull
    public final ShapeableImageView ivHeaderBg;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvBpCount;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvNormalCount;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ConstraintLayout vgHeader;

    /**
     * Private, so every instance comes from bind, with all nine views already confirmed non-null.
     */
    private Bus86SeatBottomSheetPassengerBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton btnClose, @NonNull FloatingActionButton fabRefresh,
            @NonNull ShapeableImageView ivHeaderBg, @NonNull RecyclerView rv,
            @NonNull TextView tvBpCount, @NonNull TextView tvCount, @NonNull TextView tvNormalCount,
            @NonNull TextView tvTitle, @NonNull ConstraintLayout vgHeader) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.fabRefresh = fabRefresh;
        this.ivHeaderBg = ivHeaderBg;
        this.rv = rv;
        this.tvBpCount = tvBpCount;
        this.tvCount = tvCount;
        this.tvNormalCount = tvNormalCount;
        this.tvTitle = tvTitle;
        this.vgHeader = vgHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Bus86SeatBottomSheetPassengerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the caller must add the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Bus86SeatBottomSheetPassengerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached; when attachToParent is true the root is added below, and a
        // null parent then throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.bus86_seat_bottom_sheet_passenger, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Bus86SeatBottomSheetPassengerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id pointing at the first view that was not
        // found; the views after it are not searched.
        missingId: {
            id = R.id.btn_Close;
            MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.fab_Refresh;
            FloatingActionButton fabRefresh = ViewBindings.findChildViewById(rootView, id);
            if (fabRefresh == null) {
                break missingId;
            }

            id = R.id.iv_HeaderBg;
            ShapeableImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderBg == null) {
                break missingId;
            }

            id = R.id.rv;
            // The RecyclerView is only located here; no adapter or layout manager is set by this
            // class.
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tv_BpCount;
            TextView tvBpCount = ViewBindings.findChildViewById(rootView, id);
            if (tvBpCount == null) {
                break missingId;
            }

            id = R.id.tv_Count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_NormalCount;
            TextView tvNormalCount = ViewBindings.findChildViewById(rootView, id);
            if (tvNormalCount == null) {
                break missingId;
            }

            id = R.id.tv_Title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vg_Header;
            // The header ConstraintLayout is searched for like any other view, among the root's
            // descendants.
            ConstraintLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
            if (vgHeader == null) {
                break missingId;
            }

            // The cast to RelativeLayout throws ClassCastException if bind is given a root of
            // another type.
            return new Bus86SeatBottomSheetPassengerBinding((RelativeLayout) rootView, btnClose,
                    fabRefresh, ivHeaderBg, rv, tvBpCount, tvCount, tvNormalCount, tvTitle,
                    vgHeader);
        }
        // getResourceName turns the missing ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the ten child views of the start-service bottom sheet, under a
 * ConstraintLayout root. Callers either inflate the layout, which always inflates detached and
 * then calls bind, or call bind directly on an existing view. bind looks up each view by ID in a
 * fixed order and builds the holder through the private constructor only when every view is found.
 * A missing view ends the lookup and throws a NullPointerException that names that view's
 * resource.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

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
import com.telrinex.android.feature.bus86.seat.R;

public final class Bus86SeatBottomSheetDialogStartServiceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final MaterialButton btnStartService;

    @NonNull
    public final ShapeableImageView ivSeatStartInfo;

    @NonNull
    public final TextView tvExpectedToArrive;

    @NonNull
    public final TextView tvFlagStart;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final TextView tvStartText;

    @NonNull
    public final TextView tvTextStart;

    @NonNull
    public final TextView tvTextTips;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so instances come only from bind, after every view has been checked to exist.
     */
    private Bus86SeatBottomSheetDialogStartServiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnClose, @NonNull MaterialButton btnStartService,
            @NonNull ShapeableImageView ivSeatStartInfo, @NonNull TextView tvExpectedToArrive,
            @NonNull TextView tvFlagStart, @NonNull TextView tvStart, @NonNull TextView tvStartText,
            @NonNull TextView tvTextStart, @NonNull TextView tvTextTips, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnStartService = btnStartService;
        this.ivSeatStartInfo = ivSeatStartInfo;
        this.tvExpectedToArrive = tvExpectedToArrive;
        this.tvFlagStart = tvFlagStart;
        this.tvStart = tvStart;
        this.tvStartText = tvStartText;
        this.tvTextStart = tvTextStart;
        this.tvTextTips = tvTextTips;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Bus86SeatBottomSheetDialogStartServiceBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Bus86SeatBottomSheetDialogStartServiceBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and then adds the root by hand, so the parent's layout
        // params still apply. When attachToParent is true, parent must be non-null or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.bus86_seat_bottom_sheet_dialog_start_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Bus86SeatBottomSheetDialogStartServiceBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID before looking up the view, so after any break the id variable
        // names the first missing view; the views after it are not searched.
        missingId: {
            id = R.id.btn_Close;
            // findChildViewById searches the root's descendants, not only its direct children.
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_StartService;
            MaterialButton btnStartService = ViewBindings.findChildViewById(rootView, id);
            if (btnStartService == null) {
                break missingId;
            }

            id = R.id.iv_SeatStartInfo;
            ShapeableImageView ivSeatStartInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivSeatStartInfo == null) {
                break missingId;
            }

            id = R.id.tv_ExpectedToArrive;
            TextView tvExpectedToArrive = ViewBindings.findChildViewById(rootView, id);
            if (tvExpectedToArrive == null) {
                break missingId;
            }

            id = R.id.tv_FlagStart;
            TextView tvFlagStart = ViewBindings.findChildViewById(rootView, id);
            if (tvFlagStart == null) {
                break missingId;
            }

            id = R.id.tv_Start;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.tv_StartText;
            TextView tvStartText = ViewBindings.findChildViewById(rootView, id);
            if (tvStartText == null) {
                break missingId;
            }

            id = R.id.tv_TextStart;
            TextView tvTextStart = ViewBindings.findChildViewById(rootView, id);
            if (tvTextStart == null) {
                break missingId;
            }

            id = R.id.tv_TextTips;
            TextView tvTextTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTextTips == null) {
                break missingId;
            }

            id = R.id.tv_Time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a view of any other type throws
            // ClassCastException.
            return new Bus86SeatBottomSheetDialogStartServiceBinding((ConstraintLayout) rootView,
                    btnClose, btnStartService, ivSeatStartInfo, tvExpectedToArrive, tvFlagStart,
                    tvStart, tvStartText, tvTextStart, tvTextTips, tvTime);
        }
        // getResourceName gives the full package:type/entry form of the missing ID for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Implements the route plan item binding with two dirty bits: 0x1 for a new model and 0x2 for a
 * full invalidate. setModel and invalidateAll only mark bits and call requestRebind. The text
 * updates happen later in executeBindings, which snapshots and clears the bits under the lock,
 * then copies the model's lengthStr and passTimeStr into the two text views. The flags start with
 * every bit set, and the constructor's invalidateAll resets them to 0x2, so the first pass always
 * writes both texts.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrinex.android.feature.bus86.seat.BR;

public class Bus86SeatItemListRoutePlanItemBindingImpl extends Bus86SeatItemListRoutePlanItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public Bus86SeatItemListRoutePlanItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of views mapped from the layout: slot 0 is the root, slot 1 the
        // pass-time text and slot 2 the length text, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private Bus86SeatItemListRoutePlanItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.tvLength.setTag(null);
        this.tvPassTime.setTag(null);
        this.vgRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, because 0x2 alone already passes the 0x3 test
                // in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is recognised; any other id leaves the state unchanged and
        // returns false.
        if (BR.model == variableId) {
            setModel((com.telrinex.android.bus86.feature.seat.data.model.RouteTabInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.telrinex.android.bus86.feature.seat.data.model.RouteTabInfo Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the constructor passes a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelLengthStr = null;
        com.telrinex.android.bus86.feature.seat.data.model.RouteTabInfo model = mModel;
        java.lang.String modelPassTimeStr = null;

        // Example: after setModel the flags are 0x1, and 0x1 & 0x3 is non-zero, so both getters
        // run; with a null model both strings stay null and the two texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.lengthStr
                    modelLengthStr = model.getLengthStr();
                    // read model.passTimeStr
                    modelPassTimeStr = model.getPassTimeStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLength, modelLengthStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPassTime, modelPassTimeStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

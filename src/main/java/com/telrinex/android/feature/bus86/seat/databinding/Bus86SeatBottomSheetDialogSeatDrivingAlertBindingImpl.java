/*
 * Keeps the driving-seat alert sheet's views in step with a SeatMainViewModel. Setting the vm, an
 * emission of its drivingSeatFlow, or invalidateAll each sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the same lock. Each pass
 * re-registers the observer on the current vm's StateFlow as local field 0 and reads its current
 * DrivingSeat. It then writes the line name, carrier, start time and plate texts, plus a plate
 * margin and a background tint chosen by isNewEnergy. Views found only by ID are passed to the
 * superclass and never written here.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrinex.android.feature.bus86.seat.BR;
import com.telrinex.android.feature.bus86.seat.R;

public class Bus86SeatBottomSheetDialogSeatDrivingAlertBindingImpl extends Bus86SeatBottomSheetDialogSeatDrivingAlertBinding  {

    /**
     * Null because the layout has no included layouts to map into the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to bindings-array slots for views that have an ID but no binding expression;
     * the static block below fills it once.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // dirty flag
    private  long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 6 to 11 hold the ID-only views, slots 1 to 5 the five bound text views and slot 0
        // the root, so the array needs 12 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_Status, 6);
        sViewsWithIds.put(R.id.tv_Tips, 7);
        sViewsWithIds.put(R.id.cv_seatDetails, 8);
        sViewsWithIds.put(R.id.tv_SeatStart, 9);
        sViewsWithIds.put(R.id.vg_CarLicense, 10);
        sViewsWithIds.put(R.id.btn_Confirm, 11);
    }

    public Bus86SeatBottomSheetDialogSeatDrivingAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 12-slot array, whose indexes the
        // private constructor below casts to each view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private Bus86SeatBottomSheetDialogSeatDrivingAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of locally observed fields: only drivingSeatFlow, with local id 0, is
        // ever registered. The slot order must match the superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the root and the bound views are cleared once mapBindings has used them to find
        // those views.
        this.rootLayout.setTag(null);
        this.tvCarLicenseApanage.setTag(null);
        this.tvCarLicenseNum.setTag(null);
        this.tvCarrierName.setTag(null);
        this.tvLineName.setTag(null);
        this.tvTime.setTag(null);
        // Links this binding to the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Starts fully dirty, so the first executeBindings pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; it lies inside the 0x7 mask that executeBindings
                // checks, so it forces a full recompute.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, whether from the vm, the flow or invalidateAll, counts as a
            // pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false, so the caller learns that this
        // layout has no such variable.
        if (BR.vm == variableId) {
            setVm((com.telrinex.android.bus86.feature.seat.presentation.SeatMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.telrinex.android.bus86.feature.seat.presentation.SeatMainViewModel Vm) {
        // mVm is read once at the start of executeBindings, so the new vm reaches the views on the
        // next pass, not immediately.
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 marks the vm as changed; this lock is the same one executeBindings uses to read
            // and clear the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the drivingSeatFlow registered in executeBindings; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmDrivingSeatFlow((kotlinx.coroutines.flow.StateFlow<com.telrinex.android.bus86.feature.common.data.model.DrivingSeat>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmDrivingSeatFlow(kotlinx.coroutines.flow.StateFlow<com.telrinex.android.bus86.feature.common.data.model.DrivingSeat> VmDrivingSeatFlow, int fieldId) {
        // Only a whole-object change of the flow sets bit 0x1; returning true tells the caller
        // that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a change that arrives mid-pass sets fresh
        // bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts at a default that stays in place when the vm, its flow or the seat
        // value is null.
        java.lang.String vmDrivingSeatStartTime = null;
        java.lang.String vmDrivingSeatCarrierName = null;
        kotlinx.coroutines.flow.StateFlow<com.telrinex.android.bus86.feature.common.data.model.DrivingSeat> vmDrivingSeatFlow = null;
        boolean vmDrivingSeatIsNewEnergy = false;
        java.lang.String vmDrivingSeatCarLicenseNum = null;
        com.telrinex.android.bus86.feature.seat.presentation.SeatMainViewModel vm = mVm;
        java.lang.String vmDrivingSeatCarLicenseApanage = null;
        int vmDrivingSeatIsNewEnergyTvCarLicenseNumColor_95f2a1 = 0;
        boolean vmDrivingSeatIsNewEnergy1 = false;
        com.telrinex.android.bus86.feature.common.data.model.DrivingSeat vmDrivingSeatGetValue = null;
        java.lang.Float tvCarLicenseNumTvCarLicenseNumAndroidColorColorStateListGetResources0 = null;
        int tvCarLicenseNumTvCarLicenseNumAndroidColorColorStateListGetResources0Int = 0;
        android.content.res.ColorStateList tvCarLicenseNumTvCarLicenseNumAndroidColorColorStateListBindingAdapterGetColorStateListTvCarLicenseNumTvCarLicenseNumAndroidColorColorStateList = null;
        java.lang.String vmDrivingSeatLineName = null;

        // Any of the three bits (flow 0x1, vm 0x2, all 0x4) recomputes every value, because each
        // bound view depends on the same vm and flow.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no vm the flow stays null, and so does every value read from it below.
                if (vm != null) {
                    // read vm.drivingSeatFlow
                    vmDrivingSeatFlow = vm.getDrivingSeatFlow();
                }
                // Runs on every pass so that the observer follows whichever flow the current vm
                // exposes; without it, new emissions would never reach onFieldChange.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, vmDrivingSeatFlow);


                // getValue reads the flow's current value without suspending, so each pass sees
                // the latest seat.
                if (vmDrivingSeatFlow != null) {
                    // read vm.drivingSeatFlow.getValue()
                    vmDrivingSeatGetValue = vmDrivingSeatFlow.getValue();
                }


                // With a null seat the strings stay null and isNewEnergy stays false, so the texts
                // are cleared, the margin uses 4dp and the tint color is 0.
                if (vmDrivingSeatGetValue != null) {
                    // read vm.drivingSeatFlow.getValue().getStartTime()
                    vmDrivingSeatStartTime = vmDrivingSeatGetValue.getStartTime();
                    // read vm.drivingSeatFlow.getValue().getCarrierName()
                    vmDrivingSeatCarrierName = vmDrivingSeatGetValue.getCarrierName();
                    // read vm.drivingSeatFlow.getValue().carLicenseNum()
                    vmDrivingSeatCarLicenseNum = vmDrivingSeatGetValue.carLicenseNum();
                    // read vm.drivingSeatFlow.getValue().carLicenseApanage()
                    vmDrivingSeatCarLicenseApanage = vmDrivingSeatGetValue.carLicenseApanage();
                    // read vm.drivingSeatFlow.getValue().isNewEnergy()
                    vmDrivingSeatIsNewEnergy = vmDrivingSeatGetValue.isNewEnergy();
                    // read vm.drivingSeatFlow.getValue().getLineName()
                    vmDrivingSeatLineName = vmDrivingSeatGetValue.getLineName();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(vmDrivingSeatIsNewEnergy) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read vm.drivingSeat.isNewEnergy()
                vmDrivingSeatIsNewEnergy1 = vmDrivingSeatIsNewEnergy;
            if((dirtyFlags & 0x7L) != 0) {
                if(vmDrivingSeatIsNewEnergy1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read vm.drivingSeat.isNewEnergy() ? @color/bus86_common_95f2a1 : 0
                vmDrivingSeatIsNewEnergyTvCarLicenseNumColor_95f2a1 = ((vmDrivingSeatIsNewEnergy1) ? (getColorFromResource(tvCarLicenseNum, com.telrinex.android.feature.bus86.common.R.color.bus86_common_95f2a1)) : (0));
                // read vm.drivingSeat.isNewEnergy() ? 6.0f : 4.0f
                tvCarLicenseNumTvCarLicenseNumAndroidColorColorStateListGetResources0 = ((vmDrivingSeatIsNewEnergy1) ? (6.0f) : (4.0f));


                // read Converters.convertColorToColorStateList(vm.drivingSeat.isNewEnergy() ? @color/bus86_common_95f2a1 : 0)
                tvCarLicenseNumTvCarLicenseNumAndroidColorColorStateListBindingAdapterGetColorStateListTvCarLicenseNumTvCarLicenseNumAndroidColorColorStateList = androidx.databinding.adapters.Converters.convertColorToColorStateList(vmDrivingSeatIsNewEnergyTvCarLicenseNumColor_95f2a1);
                // read com.blankj.utilcode.util.ConvertUtils.dp2px(vm.drivingSeat.isNewEnergy() ? 6.0f : 4.0f)
                tvCarLicenseNumTvCarLicenseNumAndroidColorColorStateListGetResources0Int = com.blankj.utilcode.util.ConvertUtils.dp2px(tvCarLicenseNumTvCarLicenseNumAndroidColorColorStateListGetResources0);
        }
        // Views are written only when a tracked bit was set, under the same mask that guarded the
        // computation above.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarLicenseApanage, vmDrivingSeatCarLicenseApanage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarLicenseNum, vmDrivingSeatCarLicenseNum);
            // The margin is 6dp for new-energy plates and 4dp otherwise, converted by dp2px; at
            // density 2.0 that gives 12 or 8 pixels. It goes in as the first margin argument, and
            // the other three are passed as null.
            com.telrinex.android.common.adapter.DataBindingAdapterKt.setMargin(this.tvCarLicenseNum, tvCarLicenseNumTvCarLicenseNumAndroidColorColorStateListGetResources0Int, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarrierName, vmDrivingSeatCarrierName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLineName, vmDrivingSeatLineName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, vmDrivingSeatStartTime);
            // setBackgroundTintList exists only from API 21, so on older devices this step is
            // skipped.
            if (getBuildSdkInt() >= 21) {

                // The tint is the bus86_common_95f2a1 color resource for new-energy plates, and
                // color 0, which is fully transparent, for all others.
                this.tvCarLicenseNum.setBackgroundTintList(tvCarLicenseNumTvCarLicenseNumAndroidColorColorStateListBindingAdapterGetColorStateListTvCarLicenseNumTvCarLicenseNumAndroidColorColorStateList);
            }
        }
    }
}

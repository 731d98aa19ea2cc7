package com.telrinex.android.feature.bus86.seat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrinex.android.feature.bus86.seat.BR;
import com.telrinex.android.feature.bus86.seat.R;

/**
 * Shows one Seat: departure time, tid, line, licence plate (prefix and number), carrier and the
 * start, via and end stations. The list sets the visibility of the station groups and of tv_TID
 * itself.
 */
public class Bus86SeatItemListSeatBindingImpl extends Bus86SeatItemListSeatBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views found by ID fill binding slots 10 to 17. Slot 0 is the root (vg_Root) and slots 1 to 9
    // are the text views the model writes to, and those are found by tag instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_SeatStart, 10);
    sViewsWithIds.put(R.id.vg_CarLicense, 11);
    sViewsWithIds.put(R.id.iv_Start, 12);
    sViewsWithIds.put(R.id.iv_Via, 13);
    sViewsWithIds.put(R.id.iv_End, 14);
    sViewsWithIds.put(R.id.group_SiteStart, 15);
    sViewsWithIds.put(R.id.group_SiteVia, 16);
    sViewsWithIds.put(R.id.group_SiteEnd, 17);
  }

  public Bus86SeatItemListSeatBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 is the total slot count, 0 through 17. It must cover every index used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private Bus86SeatItemListSeatBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to its field's type in the superclass parameter order. Slot numbers and
    // argument positions must stay matched.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Group) bindings[17]
        , (androidx.constraintlayout.widget.Group) bindings[15]
        , (androidx.constraintlayout.widget.Group) bindings[16]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Clears the tags these bound views carried for mapping, now that they have been resolved.
    this.tvCarLicenseApanage.setTag(null);
    this.tvCarLicenseNum.setTag(null);
    this.tvCarrierName.setTag(null);
    this.tvEnd.setTag(null);
    this.tvLineName.setTag(null);
    this.tvStart.setTag(null);
    this.tvTID.setTag(null);
    this.tvTime.setTag(null);
    this.tvVia.setTag(null);
    this.vgRoot.setTag(null);
    setRootTag(root);
    // Schedules a first pass, so the texts are set even before any setModel.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 requests a full pass. It overwrites the flags rather than ORing into them, which
      // replaces the initial all-ones value.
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
    // Returns false for any ID other than BR.model, so the caller can tell the variable was not
    // taken.
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((com.telrinex.android.bus86.feature.seat.data.model.Seat) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable com.telrinex.android.bus86.feature.seat.data.model.Seat Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x1 marks the model as changed. executeBindings acts when either 0x1 or 0x2 is set,
      // which is why it tests 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared under the lock. A setModel arriving mid-pass sets fresh bits for
    // the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The model is read once into a local, so the whole pass works from one value.
    com.telrinex.android.bus86.feature.seat.data.model.Seat mModel = this.mModel;
    java.lang.String modelStartTime = null;
    java.lang.String modelTId = null;
    java.lang.String modelLineName = null;
    java.lang.String modelCarLicenseApanage = null;
    java.lang.String modelCarLicenseNum = null;
    java.lang.String modelCarrierName = null;
    java.lang.String modelStartStationDes = null;
    java.lang.String modelViaStationDes = null;
    java.lang.String modelEndStationDes = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model all the strings stay null and the texts clear.
        if (mModel != null) {
          // read model.startTime
          modelStartTime = mModel.getStartTime();
          // read model.tId
          modelTId = mModel.getTId();
          // read model.lineName
          modelLineName = mModel.getLineName();
          // read model.carLicenseApanage()
          modelCarLicenseApanage = mModel.carLicenseApanage();
          // read model.carLicenseNum()
          modelCarLicenseNum = mModel.carLicenseNum();
          // read model.carrierName
          modelCarrierName = mModel.getCarrierName();
          // read model.startStationDes
          modelStartStationDes = mModel.getStartStationDes();
          // read model.viaStationDes
          modelViaStationDes = mModel.getViaStationDes();
          // read model.endStationDes
          modelEndStationDes = mModel.getEndStationDes();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarLicenseApanage, modelCarLicenseApanage);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarLicenseNum, modelCarLicenseNum);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarrierName, modelCarrierName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEnd, modelEndStationDes);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLineName, modelLineName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStart, modelStartStationDes);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTID, modelTId);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, modelStartTime);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVia, modelViaStationDes);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}

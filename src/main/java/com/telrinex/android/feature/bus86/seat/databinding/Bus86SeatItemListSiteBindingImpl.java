/*
 * Implements the list-site item binding. It locates the layout's views into one array, hands them
 * to the base class, and copies three Site properties into three text views. setModel and
 * invalidateAll only set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, then writes tvDescribe, tvName and tvTime.
 * The other ten views are only exposed as fields.
 */
package com.telrinex.android.feature.bus86.seat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrinex.android.feature.bus86.seat.BR;
import com.telrinex.android.feature.bus86.seat.R;

public class Bus86SeatItemListSiteBindingImpl extends Bus86SeatItemListSiteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots 4 through 12 of the bindings array. Slots 0 to 3 hold the root and
    // the three data-receiving views, which are found by their layout tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_GoingToBg, 4);
    sViewsWithIds.put(R.id.tv_GoingToText, 5);
    sViewsWithIds.put(R.id.iv_SiteInfoBg, 6);
    sViewsWithIds.put(R.id.tv_Index, 7);
    sViewsWithIds.put(R.id.tv_SiteGetOnCount, 8);
    sViewsWithIds.put(R.id.tv_SiteGetOffCount, 9);
    sViewsWithIds.put(R.id.btn_BackTo, 10);
    sViewsWithIds.put(R.id.btn_ConfirmArrive, 11);
    sViewsWithIds.put(R.id.btn_GoTo, 12);
  }

  public Bus86SeatItemListSiteBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the size of the bindings array, covering slots 0 through 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private Bus86SeatItemListSiteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match its slot. For example, slot 10 (btn_BackTo) becomes btnBackTo, slot 1
    // becomes tvTime and slot 0 becomes vgRoot. A mismatched slot throws ClassCastException or
    // assigns the wrong view.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[11]
        , (com.google.android.material.button.MaterialButton) bindings[12]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Clears the layout tags on the views located by tag, once they have been found.
    this.tvDescribe.setTag(null);
    this.tvName.setTag(null);
    this.tvTime.setTag(null);
    this.vgRoot.setTag(null);
    // Stores this binding on the root view, so a later bind on that view returns this instance.
    setRootTag(root);
    // Marks everything dirty so the first pass writes all views before setModel is called. With a
    // null model those views get null text and tvDescribe is hidden.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit. Assigning it rather than OR-ing drops any model bit, and
      // the 0x3 checks still fire.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the all-ones starting value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the model variable is accepted. Other ids return false, telling the caller this layout
    // lacks that variable.
    if (BR.model == variableId) {
      setModel((com.telrinex.android.bus86.feature.seat.data.model.Site) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable com.telrinex.android.bus86.feature.seat.data.model.Site Model) {
    this.mModel = Model;
    // Setting the bit under the same lock that executeBindings uses means a change made mid-pass
    // is not lost.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners on this binding first. requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The binding observes no fields, since 0 was passed to super, so field changes never trigger
    // a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags in one locked step. A setModel arriving during the pass sets a
      // fresh bit and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the model once into a local, so all three views take values from the same Site.
    com.telrinex.android.bus86.feature.seat.data.model.Site mModel = this.mModel;
    java.lang.String address = null;
    java.lang.String modelArrivalTimeFM = null;
    java.lang.String modelStationName = null;
    int viewVisibilityGone = 0;
    boolean viewVisibilityGoneBoolean = false;

    // 0x3 matches a model change (0x1) or a full invalidation (0x2). Flags of 0x1 enter this
    // block; flags of 0 skip every write.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model all three strings stay null, so the views get null text and tvDescribe
        // is hidden.
        if (mModel != null) {
          // read model.address
          address = mModel.getAddress();
          // read model.arrivalTimeFM
          modelArrivalTimeFM = mModel.getArrivalTimeFM();
          // read model.stationName
          modelStationName = mModel.getStationName();
        }


        // read TextUtils.isEmpty(model.address)
        viewVisibilityGoneBoolean = android.text.TextUtils.isEmpty(address);
      if((dirtyFlags & 0x3L) != 0) {
        if(viewVisibilityGoneBoolean) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      // read TextUtils.isEmpty(model.address) ? View.GONE : View.VISIBLE
      viewVisibilityGone = viewVisibilityGoneBoolean ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescribe, address);
      // Visibility follows the same address value that was just set as text.
      this.tvDescribe.setVisibility(viewVisibilityGone);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelStationName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, modelArrivalTimeFM);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
      flag 2 (0x4L): TextUtils.isEmpty(model.address) ? View.GONE : View.VISIBLE
      flag 3 (0x8L): TextUtils.isEmpty(model.address) ? View.GONE : View.VISIBLE
    flag mapping end*/
}

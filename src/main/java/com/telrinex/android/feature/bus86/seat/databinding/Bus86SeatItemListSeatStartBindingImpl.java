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
 * A seat list row that can be started. Slot 0 is the root (vg_Root), slot 1 the included seat row and slot 2
 * btn_StartService, found by id. The model only passes through to the included row.
 */
public class Bus86SeatItemListSeatStartBindingImpl extends Bus86SeatItemListSeatStartBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The seat row is included straight under the root (slot 0) and fills slot 1: mapBindings
    // binds it through the mapper by its own layout tag "layout/bus86_seat_item_list_seat_0".
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[] {"bus86_seat_item_list_seat"},
        new int[] {1},
        new int[] {R.layout.bus86_seat_item_list_seat});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_StartService, 2);
  }

  public Bus86SeatItemListSeatStartBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the total slot count, 0 through 2. It must cover every index used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private Bus86SeatItemListSeatStartBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observable local fields: the included binding is local field 0.
    super(bindingComponent, root, 1
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatItemListSeatBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        );
    setContainedBinding(this.layoutItemListSeat);
    // Clears the root's mapping tag once it has been resolved.
    this.vgRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 requests a full pass; the included row is invalidated with it.
      mDirtyFlags = 0x4L;
    }
    layoutItemListSeat.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutItemListSeat.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any ID other than BR.model.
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
      // Bit 0x2 marks the model as changed; the next pass hands it to the included row.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutItemListSeat.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutItemListSeat((com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatItemListSeatBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutItemListSeat(com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatItemListSeatBinding LayoutItemListSeat, int fieldId) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.telrinex.android.bus86.feature.seat.data.model.Seat mModel = this.mModel;

    if ((dirtyFlags & 0x6L) != 0) {
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {
      // app:model="@{model}" on the include: the seat row sets its own texts from it.
      this.layoutItemListSeat.setModel(mModel);
    }
    executeBindingsOn(layoutItemListSeat);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutItemListSeat
      flag 1 (0x2L): model
      flag 2 (0x4L): null
    flag mapping end*/
}

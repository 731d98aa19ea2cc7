package com.telrinex.android.feature.bus86.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrinex.android.feature.bus86.common.BR;
import com.telrinex.android.feature.bus86.common.R;

/**
 * The root (vg_Root) is slot 0 and is found by its layout tag. Slots 1 and 2 are the two texts,
 * found by id. No view takes a value from the model.
 */
public class Bus86CommonItemBottomSheetDialogMenuBindingImpl extends Bus86CommonItemBottomSheetDialogMenuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_Menu, 1);
    sViewsWithIds.put(R.id.tv_MenuSub, 2);
  }

  public Bus86CommonItemBottomSheetDialogMenuBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the total slot count, 0 through 2. It must cover every index used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private Bus86CommonItemBottomSheetDialogMenuBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        );
    // Clears the root's mapping tag once it has been resolved.
    this.vgRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 requests a full pass. hasPendingBindings reports true until executeBindings clears
      // it.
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
    // Returns false for any ID other than BR.model.
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((com.telrinex.android.bus86.feature.common.presentation.MenuBottomSheetDialog.MenuItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable com.telrinex.android.bus86.feature.common.presentation.MenuBottomSheetDialog.MenuItem Model) {
    this.mModel = Model;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view in this layout takes a value from the model, so a pass only clears the pending
    // flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}

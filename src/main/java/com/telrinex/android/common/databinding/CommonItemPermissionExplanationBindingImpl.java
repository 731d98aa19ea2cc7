package com.telrinex.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrinex.android.common.BR;

/**
 * Shows one PermissionExplanation: its icon in iv_Icon and its text in tv_Explanation. Both views
 * carry expressions, so they are found by their binding tags, not by id.
 */
public class CommonItemPermissionExplanationBindingImpl extends CommonItemPermissionExplanationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root, slot 1 iv_Icon (tag binding_1) and slot 2 tv_Explanation (tag
    // binding_2); no view is looked up by id.
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public CommonItemPermissionExplanationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the total slot count, 0 through 2. It must cover every index used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CommonItemPermissionExplanationBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.ivIcon.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvExplanation.setTag(null);
    setRootTag(root);
    // Schedules a first pass, so the views are cleared even before any setModel.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 requests a full pass.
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
      setModel((com.telrinex.android.common.base.data.model.PermissionExplanation) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable com.telrinex.android.common.base.data.model.PermissionExplanation Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x1 marks the model as changed; executeBindings acts on 0x1 or 0x2.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.graphics.drawable.Drawable modelIcon = null;
    com.telrinex.android.common.base.data.model.PermissionExplanation mModel = this.mModel;
    java.lang.String modelExplanation = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model the icon and the text are both cleared.
        if (mModel != null) {
          // read model.icon
          modelIcon = mModel.getIcon();
          // read model.explanation
          modelExplanation = mModel.getExplanation();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIcon, modelIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExplanation, modelExplanation);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}

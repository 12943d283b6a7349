/*
 * Fills ViewSearchFakeBinding from the inflated tree and keeps the click command of imgClearEdit
 * in step with the assigned FileFragmentModel. The constructor maps three slots and passes them to
 * the base class. It then clears the lookup tags, invalidates everything and requests a rebind.
 * setViewModelChild and invalidateAll set dirty bits under the instance lock. executeBindings
 * consumes those bits and binds the model's clickedManager to the clear image.
 */
package com.sq.tool.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.fragment.file.FileFragmentModel;

public class ViewSearchFakeBindingImpl extends ViewSearchFakeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only search_edit is found by id, in slot 2. Slot 0 is the root and slot 1 is imgClearEdit,
    // whose tag is cleared below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_edit, 2);
  }

  public ViewSearchFakeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewSearchFakeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.EditText) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      );
    // Clears the tags that mapping used to find the image and the root.
    this.imgClearEdit.setTag(null);
    this.viewSearchFake.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means a full refresh; setViewModelChild adds 0x1, and the 0x3 mask catches
        // either bit.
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
    // Id 1 is the only variable handled; any other id returns false and changes nothing.
    if (1 == variableId) {
      setViewModelChild((com.sq.tool.dubbing.moudle.ui.fragment.file.FileFragmentModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModelChild(@Nullable com.sq.tool.dubbing.moudle.ui.fragment.file.FileFragmentModel ViewModelChild) {
    this.mViewModelChild = ViewModelChild;
    synchronized(this) {
      // Uses OR so a pending full refresh is kept: 0x2 becomes 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the base was given a count of 0), so this never asks for a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and zeroes the flags under the lock. With 0x3 read, 0x3 & 0x3 is nonzero and the
    // clear image is rebound.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.sq.tool.dubbing.moudle.binding.command.BindingCommand ViewModelChildClickedManagerOnImgClearEditAndroidViewViewOnClickCommand = null;
    FileFragmentModel viewModelChild = mViewModelChild;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null model yields a null command, which is still passed to the adapter.
      ViewModelChildClickedManagerOnImgClearEditAndroidViewViewOnClickCommand = (((viewModelChild != null) ? viewModelChild.clickedManager : null));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.imgClearEdit, ViewModelChildClickedManagerOnImgClearEditAndroidViewViewOnClickCommand, false, 0, 2);
    }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

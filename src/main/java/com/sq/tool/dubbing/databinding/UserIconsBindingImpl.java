/*
 * Builds UserIconsBinding from the inflated tree and keeps the click command of btnOpenVip in step
 * with the assigned MineFragmentModel. The constructor maps the tree into an eighteen-slot array
 * and passes the slots to the base constructor. It then clears the lookup tags, marks all bindings
 * dirty and requests a rebind. setViewModelChild and invalidateAll set bits in mDirtyFlags under
 * the instance lock. executeBindings later takes and clears them and, if either bit is set, hands
 * the model's clickedManager to ViewAdapter.onClickCommand for the button.
 */
package com.sq.tool.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.fragment.mine.MineFragmentModel;

public class UserIconsBindingImpl extends UserIconsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 2 to 17 are found by id. Slot 0, the FrameLayout root, and slot 1, btnOpenVip, are the
    // two slots left out of this map.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottom_layout, 2);
    sViewsWithIds.put(R.id.bg_view, 3);
    sViewsWithIds.put(R.id.bg_bar_vip_iv, 4);
    sViewsWithIds.put(R.id.diamond_iv, 5);
    sViewsWithIds.put(R.id.vip_dec_tv, 6);
    sViewsWithIds.put(R.id.icons_flow, 7);
    sViewsWithIds.put(R.id.icon1_iv, 8);
    sViewsWithIds.put(R.id.icon2_iv, 9);
    sViewsWithIds.put(R.id.icon3_iv, 10);
    sViewsWithIds.put(R.id.icon4_iv, 11);
    sViewsWithIds.put(R.id.icon5_iv, 12);
    sViewsWithIds.put(R.id.icon6_iv, 13);
    sViewsWithIds.put(R.id.icon7_iv, 14);
    sViewsWithIds.put(R.id.icon8_iv, 15);
    sViewsWithIds.put(R.id.guide_start, 16);
    sViewsWithIds.put(R.id.guide_end, 17);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public UserIconsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 18 covers indices 0 to 17, and 17 (guide_end) is the highest.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private UserIconsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base parameters run in name order while slots follow the map. So guideEnd takes slot 17
    // and guideStart takes slot 16, the reverse of their order in the map.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[5]
      , (androidx.constraintlayout.widget.Guideline) bindings[17]
      , (androidx.constraintlayout.widget.Guideline) bindings[16]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.ImageView) bindings[14]
      , (android.widget.ImageView) bindings[15]
      , (androidx.constraintlayout.helper.widget.Flow) bindings[7]
      , (android.widget.TextView) bindings[6]
      );
    // Clears the tags that mapping used to find the button and, just below, the root.
    this.btnOpenVip.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so a later bind on that view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means a full refresh; setViewModelChild adds 0x1, and executeBindings reacts to
        // either bit through the 0x3 mask.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any nonzero bit means executeBindings still has work to do.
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
    // Id 1 is the sole variable here. Other ids return false so callers can tell the variable does
    // not belong to this layout.
    if (1 == variableId) {
      setViewModelChild((com.sq.tool.dubbing.moudle.ui.fragment.mine.MineFragmentModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModelChild(@Nullable com.sq.tool.dubbing.moudle.ui.fragment.mine.MineFragmentModel ViewModelChild) {
    this.mViewModelChild = ViewModelChild;
    synchronized(this) {
      // Uses OR rather than assignment so a pending 0x2 survives. Setting a model right after
      // construction leaves 0x3, not 0x1.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base was given a count of 0, so no observable fields are tracked and none can trigger a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and zeroes the flags under the lock, so a model set during binding marks a new
    // pass instead of being lost. Example: reading 0x1 gives 0x1 & 0x3 nonzero, so the button is
    // rebound.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.sq.tool.dubbing.moudle.binding.command.BindingCommand ViewModelChildClickedManagerOnBtnOpenVipAndroidViewViewOnClickCommand = null;
    MineFragmentModel viewModelChild = mViewModelChild;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null model yields a null command, which is still passed to the adapter.
      ViewModelChildClickedManagerOnBtnOpenVipAndroidViewViewOnClickCommand = (((viewModelChild != null) ? viewModelChild.clickedManager : null));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnOpenVip, ViewModelChildClickedManagerOnBtnOpenVipAndroidViewViewOnClickCommand, false, 0, 6);
    }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

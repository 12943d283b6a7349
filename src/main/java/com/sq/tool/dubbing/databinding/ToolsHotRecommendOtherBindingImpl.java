/*
 * Fills the fields of ToolsHotRecommendOtherBinding from the inflated tree and keeps the click
 * command of the two video item images in step with the assigned ToolFragmentModel. The
 * constructor maps views into a twelve-slot array and passes the slots to the base constructor. It
 * then marks everything dirty and requests a rebind. setViewModelChild and invalidateAll set bits
 * in mDirtyFlags under the instance lock. executeBindings later takes and clears those bits and,
 * if either is set, hands the model's clickedManager to ViewAdapter.onClickCommand for both
 * images.
 */
package com.sq.tool.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.fragment.tool.ToolFragmentModel;

public class ToolsHotRecommendOtherBindingImpl extends ToolsHotRecommendOtherBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots in the bindings array. Slot 0 (the root) and slots 1 and 2 (the two
    // video item images) are absent here; their tags are cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bg_view, 3);
    sViewsWithIds.put(R.id.title_tv, 4);
    sViewsWithIds.put(R.id.flow2, 5);
    sViewsWithIds.put(R.id.video_to_audio_tv, 6);
    sViewsWithIds.put(R.id.video_to_text_tv, 7);
    sViewsWithIds.put(R.id.item_audio_split, 8);
    sViewsWithIds.put(R.id.audio_split_tv, 9);
    sViewsWithIds.put(R.id.item_audio_split2, 10);
    sViewsWithIds.put(R.id.audio_split_tv2, 11);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ToolsHotRecommendOtherBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 12 covers slots 0 to 11, and 11 is the highest slot used in the map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ToolsHotRecommendOtherBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base parameters run in name order while slots follow the layout map, so each cast must
    // pair the right slot with the right parameter.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[11]
      , (android.view.View) bindings[3]
      , (androidx.constraintlayout.helper.widget.Flow) bindings[5]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      );
    // Clears the tags that mapping used to find these two images and, just below, the root.
    this.itemVideoToAudio.setTag(null);
    this.itemVideoToText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so a later bind on that view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means a full refresh. setViewModelChild adds 0x1, and the 0x3 mask in
        // executeBindings reacts to either bit.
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
    // Id 1 is the only variable this layout handles. Any other id returns false and changes
    // nothing.
    if (1 == variableId) {
      setViewModelChild((com.sq.tool.dubbing.moudle.ui.fragment.tool.ToolFragmentModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModelChild(@Nullable com.sq.tool.dubbing.moudle.ui.fragment.tool.ToolFragmentModel ViewModelChild) {
    this.mViewModelChild = ViewModelChild;
    synchronized(this) {
      // Uses OR rather than assignment so a pending full refresh survives. Right after
      // construction the flags are 0x2, and this makes them 0x3.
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
    // Snapshots and zeroes the flags under the lock, so changes made during binding set fresh bits
    // for the next pass. Example: 0x3 is read and the field drops to 0; 0x3 & 0x3 is nonzero, so
    // both handlers are rebound.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.sq.tool.dubbing.moudle.binding.command.BindingCommand ViewModelChildClickedManagerOnItemVideoToAudioAndroidViewViewOnClickCommandItemVideoToTextAndroidViewViewOnClickCommand = null;
    ToolFragmentModel viewModelChild = mViewModelChild;
    if ((dirtyFlags & 0x3L) != 0) {
      // A null model yields a null command, which is still passed on to both views.
      ViewModelChildClickedManagerOnItemVideoToAudioAndroidViewViewOnClickCommandItemVideoToTextAndroidViewViewOnClickCommand = (((viewModelChild != null) ? viewModelChild.clickedManager : null));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Both calls share one command and differ only in the target view and the last argument, 1
      // or 2.
      com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.itemVideoToAudio, ViewModelChildClickedManagerOnItemVideoToAudioAndroidViewViewOnClickCommandItemVideoToTextAndroidViewViewOnClickCommand, false, 0, 1);
      com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.itemVideoToText, ViewModelChildClickedManagerOnItemVideoToAudioAndroidViewViewOnClickCommandItemVideoToTextAndroidViewViewOnClickCommand, false, 0, 2);
    }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

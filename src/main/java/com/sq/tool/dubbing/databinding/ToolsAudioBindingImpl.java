/*
 * Implements the tools_audio binding: it finds the views by index once and connects eight image
 * views to the viewModelChild's click command. setViewModelChild and invalidateAll only set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits under the
 * instance lock and reapplies the click commands whenever either bit is set. This layout has no
 * include and no observed local fields, so all of its work comes from these two bits.
 */
package com.sq.tool.dubbing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.dubbing.R;

public class ToolsAudioBindingImpl extends ToolsAudioBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts in this file, so mapBindings gets no include table.
        sIncludes = null;
        // Views found by id rather than by tag; they fill slots 9 through 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_view, 9);
        sViewsWithIds.put(R.id.title_tv, 10);
        sViewsWithIds.put(R.id.flow2, 11);
        sViewsWithIds.put(R.id.video_to_audio_tv, 12);
        sViewsWithIds.put(R.id.video_to_text_tv, 13);
        sViewsWithIds.put(R.id.audio_split_tv, 14);
        sViewsWithIds.put(R.id.audio_split_tv2, 15);
        sViewsWithIds.put(R.id.audio_split_tv3, 16);
        sViewsWithIds.put(R.id.audio_split_tv4, 17);
        sViewsWithIds.put(R.id.audio_split_tv5, 18);
        sViewsWithIds.put(R.id.audio_split_tv6, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolsAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 20-entry array: slot 0 is the root ConstraintLayout, slots 1–8 are
        // the tagged image views, and slots 9–19 are taken from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ToolsAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields. Arguments follow the parent's alphabetical order; for example,
        // itemVideoToAudio and itemVideoToText come from slots 1 and 2, and itemAudioSplit from
        // slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the binding tags used to locate these eight views, which leaves each view's tag
        // free for other use.
        this.itemAudioSplit.setTag(null);
        this.itemAudioSplit2.setTag(null);
        this.itemAudioSplit3.setTag(null);
        this.itemAudioSplit4.setTag(null);
        this.itemAudioSplit5.setTag(null);
        this.itemAudioSplit6.setTag(null);
        this.itemVideoToAudio.setTag(null);
        this.itemVideoToText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the library can find it again from the view.
        setRootTag(root);
        // Forces the first pass, so the clicks are wired even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits with 0x2 alone, the full-invalidate bit, which the 0x3 mask in
                // executeBindings catches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is no nested binding to check, so only this object's bits count.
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
        // variable id of "viewModelChild"
        if (1 == variableId) {
            setViewModelChild((com.sq.tool.dubbing.moudle.ui.fragment.tool.ToolFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModelChild(@Nullable com.sq.tool.dubbing.moudle.ui.fragment.tool.ToolFragmentModel ViewModelChild) {
        // The field is set before the bit, so the scheduled pass always reads the new value.
        this.mViewModelChild = ViewModelChild;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of getViewModelChild, then defers the view update to executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every callback returns false and never marks anything
        // dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the bits under the lock; changes made during the pass set fresh bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.dubbing.moudle.ui.fragment.tool.ToolFragmentModel viewModelChild = mViewModelChild;
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand viewModelChildClickedManager = null;

        // With mask 0x3, both a new viewModelChild (0x1) and invalidateAll (0x2) run this step;
        // for example, bits 0x2 & 0x3 = 0x2 is non-zero. A null viewModelChild leaves the command
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModelChild != null) {
                    // read viewModelChild.clickedManager
                    viewModelChildClickedManager = viewModelChild.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same command goes to all eight views, and only the last integer differs: 5, 6,
            // 7, 8, 10 and 11 for the split items, and 3 and 4 for the two video items.
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.itemAudioSplit, viewModelChildClickedManager, false, 0, 5);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.itemAudioSplit2, viewModelChildClickedManager, false, 0, 6);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.itemAudioSplit3, viewModelChildClickedManager, false, 0, 7);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.itemAudioSplit4, viewModelChildClickedManager, false, 0, 8);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.itemAudioSplit5, viewModelChildClickedManager, false, 0, 10);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.itemAudioSplit6, viewModelChildClickedManager, false, 0, 11);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.itemVideoToAudio, viewModelChildClickedManager, false, 0, 3);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.itemVideoToText, viewModelChildClickedManager, false, 0, 4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelChild
        flag 1 (0x2L): null
    flag mapping end*/
}

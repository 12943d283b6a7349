/*
 * Binds the audio-cut screen: it maps nineteen views from the layout into a bindings array, keeps
 * pending changes in mDirtyFlags, and on rebind attaches the model's clickedManager to eight
 * clickable views. setModel and invalidateAll mark bits and request a rebind. executeBindings
 * takes and zeroes the bits under a lock, reads clickedManager once, and passes it to each
 * clickable view with a different trailing integer. Two of those views, mboundView5 and
 * mboundView7, are held only in private fields here.
 */
package com.sq.tool.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;

public class SqActivityAudioCutBindingImpl extends SqActivityAudioCutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids of untagged views map to slots 9 to 18; tagged views fill slots 0 to 8, so
        // mapBindings allocates 19 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 9);
        sViewsWithIds.put(R.id.title_edit, 10);
        sViewsWithIds.put(R.id.top_line, 11);
        sViewsWithIds.put(R.id.layout_edit_file_name, 12);
        sViewsWithIds.put(R.id.tv_file_name, 13);
        sViewsWithIds.put(R.id.clips_frame, 14);
        sViewsWithIds.put(R.id.iv_start, 15);
        sViewsWithIds.put(R.id.iv_end, 16);
        sViewsWithIds.put(R.id.start_time_txt, 17);
        sViewsWithIds.put(R.id.end_time_txt, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Kept privately because the base class exposes no field for this view, yet it still receives
     * a click command.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView7;

    public SqActivityAudioCutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SqActivityAudioCutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.sq.tool.dubbing.moudle.ui.view.cut.ClipsFrameLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (com.sq.tool.dubbing.moudle.ui.util.RippleView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (com.sq.tool.dubbing.moudle.ui.util.AudioPlayButton) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        // Only views reached through a layout tag (slots 0 to 8) have that tag cleared. Views
        // found by id in slots 9 to 18, such as clipsFrame and the time labels, keep theirs.
        this.cancelBtn.setTag(null);
        this.cutBtn.setTag(null);
        this.handsetIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.rippleBack.setTag(null);
        this.speedIcon.setTag(null);
        this.startPauseBtn.setTag(null);
        // Records this binding on the root view so a later lookup for that view returns it.
        setRootTag(root);
        // Replaces the initial all-ones value with 0x2, so the first pass wires every clickable
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setModel or invalidateAll until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable this layout accepts; any other id returns false and changes
        // nothing.
        if (2 == variableId) {
            setModel((com.sq.tool.dubbing.moudle.ui.activity.cut.CutAudioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.activity.cut.CutAudioViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example: flags at 0 become 1, and since 1 & 0x3 is nonzero, the next pass reads
            // clickedManager again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Working on a copy lets a setModel that arrives during the pass set new bits, which
            // schedule another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.dubbing.moudle.ui.activity.cut.CutAudioViewModel model = mModel;
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand modelClickedManager = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the command stays null, and that null is still passed to all
                // eight views below.
                if (model != null) {
                    // read model.clickedManager
                    modelClickedManager = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every call shares the same command with false and 0; only the last integer varies,
            // running 1 to 8 across cancelBtn, cutBtn, rippleBack, startPauseBtn, handsetIcon, the
            // two private image views and speedIcon. Views found only by id get no command.
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.cancelBtn, modelClickedManager, false, 0, 1);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.cutBtn, modelClickedManager, false, 0, 2);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.handsetIcon, modelClickedManager, false, 0, 5);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView5, modelClickedManager, false, 0, 6);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView7, modelClickedManager, false, 0, 7);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickedManager, false, 0, 3);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.speedIcon, modelClickedManager, false, 0, 8);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.startPauseBtn, modelClickedManager, false, 0, 4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

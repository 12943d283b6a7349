/*
 * Binds the audio-split layout and routes eight clickable views to the model's clickedManager
 * command, each with its own action number. A new model sets dirty bit 0x1 and invalidateAll sets
 * 0x2, and both request a rebind. executeBindings takes and clears the bits under the instance
 * lock and, when either was set, reads clickedManager again and reattaches it to every clickable
 * view. No observable fields are tracked, so only setModel or invalidateAll trigger work.
 */
package com.sq.tool.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;

public class ActivityAudioSplitBindingImpl extends ActivityAudioSplitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout IDs to slots 9 to 19; slots 0 to 8 hold the views that mapBindings locates
        // by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 9);
        sViewsWithIds.put(R.id.title_edit, 10);
        sViewsWithIds.put(R.id.top_line, 11);
        sViewsWithIds.put(R.id.layout_edit_file_name, 12);
        sViewsWithIds.put(R.id.tv_file_name, 13);
        sViewsWithIds.put(R.id.start_time_txt, 14);
        sViewsWithIds.put(R.id.end_time_txt, 15);
        sViewsWithIds.put(R.id.clips_frame, 16);
        sViewsWithIds.put(R.id.handset_icon, 17);
        sViewsWithIds.put(R.id.btn_fast_backward, 18);
        sViewsWithIds.put(R.id.btn_fast_forward, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * An image view with no ID that still receives click action 7, kept privately because the base
     * class has no field for it.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;

    public ActivityAudioSplitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots cover indexes 0 to 19, the highest index read in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityAudioSplitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, which matches onFieldChange always returning false; each cast
        // index must agree with sViewsWithIds or the tagged slots.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (com.sq.tool.dubbing.moudle.ui.activity.fenge.ClipsSplitLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (com.sq.tool.dubbing.moudle.ui.util.RippleView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[13]
            );
        // The nine cleared tags here (slots 0 to 8) are exactly the binding tags used to find
        // these views, so they are not needed after construction.
        this.btnCancel.setTag(null);
        this.btnCut.setTag(null);
        this.btnPlay.setTag(null);
        this.ivFastBackward.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.rippleBack.setTag(null);
        this.songsIcon.setTag(null);
        this.speedIcon.setTag(null);
        setRootTag(root);
        // Ensures the first binding pass attaches the command even when no model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, but 0x2 alone still passes the 0x3 test,
                // so nothing is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags stay nonzero from any set until executeBindings clears them, so a true
            // here means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the "model" variable
        if (2 == variableId) {
            setModel((com.sq.tool.dubbing.moudle.ui.activity.fenge.FenGeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.activity.fenge.FenGeViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding that the model property changed.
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
            // Reading and resetting happen in one locked step, so a setModel that races with
            // binding sets a new bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.dubbing.moudle.ui.activity.fenge.FenGeViewModel model = mModel;
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand modelClickedManagerCommand = null;

        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is 2, so the command is reread; with
        // flags 0 this pass does nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the command null, and that null is passed to every view
                // below.
                if (model != null) {
                    // read model.clickedManager
                    modelClickedManagerCommand = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All eight views share one command; the last argument tells them apart: btnCancel 1,
            // btnCut 2, rippleBack 3, btnPlay 4, songsIcon 5, ivFastBackward 6, mboundView7 7,
            // speedIcon 8.
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnCancel, modelClickedManagerCommand, false, 0,1);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnCut, modelClickedManagerCommand, false, 0,2);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnPlay, modelClickedManagerCommand, false, 0,4);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.ivFastBackward, modelClickedManagerCommand, false, 0,6);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView7, modelClickedManagerCommand, false, 0,7);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickedManagerCommand, false, 0,3);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.songsIcon, modelClickedManagerCommand, false, 0,5);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.speedIcon, modelClickedManagerCommand, false, 0,8);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

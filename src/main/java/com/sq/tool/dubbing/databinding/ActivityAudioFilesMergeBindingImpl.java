/*
 * Binds the audio-files-merge layout and wires three clickable views to the model's clickManager
 * command. Two dirty bits hold the state: 0x1 marks a new model and 0x2 a full invalidation.
 * setModel and invalidateAll set these bits and request a rebind, and executeBindings reads and
 * clears them under the instance lock. When either bit was set, it reapplies the command to all
 * three views.
 */
package com.sq.tool.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;

public class ActivityAudioFilesMergeBindingImpl extends ActivityAudioFilesMergeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout view IDs to slots 4 to 13 of the bindings array; slots 0 to 3 hold views
        // that mapBindings finds by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.file_name_text, 5);
        sViewsWithIds.put(R.id.top_line, 6);
        sViewsWithIds.put(R.id.serach_layout, 7);
        sViewsWithIds.put(R.id.icon_search, 8);
        sViewsWithIds.put(R.id.search_edit, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.layout_recycler_view_empty, 11);
        sViewsWithIds.put(R.id.img_no_file, 12);
        sViewsWithIds.put(R.id.tv_recycler_view_empty, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAudioFilesMergeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover indexes 0 to 13, the largest index used in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAudioFilesMergeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are tracked, which matches onFieldChange always returning false; the
        // bindings indexes must line up with sViewsWithIds and the tagged slots 0 to 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.sq.tool.dubbing.moudle.ui.util.RippleView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the binding tags that were only needed to locate these views during mapBindings.
        this.btnOk.setTag(null);
        this.exitImage.setTag(null);
        this.imgClearEdit.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings apply the command even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped, but 0x2 alone still passes
                // the 0x3 mask in executeBindings.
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
        // 2 is the id of the "model" variable
        if (2 == variableId) {
            setModel((com.sq.tool.dubbing.moudle.ui.activity.total.TotalVoiceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.activity.total.TotalVoiceModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners registered on this binding see that the model property changed.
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
            // Copies and resets the flags together under the lock, so a setModel that runs during
            // binding sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.dubbing.moudle.ui.activity.total.TotalVoiceModel model = mModel;
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand modelClickManagerCommand = null;

        // Example: after setModel the flags are 0x1, and 0x1 & 0x3 is 1, so clickManager is read
        // again; with flags 0, nothing is rebound.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the command stays null, and that null is what each view
                // receives below.
                if (model != null) {
                    // read model.clickManager
                    modelClickManagerCommand = model.clickManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views share one command and differ only in the last argument: 2 for btnOk,
            // 1 for exitImage and 3 for imgClearEdit.
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnOk, modelClickManagerCommand, false, 0,2);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.exitImage, modelClickManagerCommand, false, 0,1);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.imgClearEdit, modelClickManagerCommand, false, 0,3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

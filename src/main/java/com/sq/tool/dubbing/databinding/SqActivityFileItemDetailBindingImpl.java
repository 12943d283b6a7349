/*
 * Binds sq_activity_file_item_detail to a FileItemDetailModel, attaching the model's clickManager
 * as the click command of 19 views. mapBindings fills 37 slots: tagged views take slots 0 to 19,
 * and the id-only views listed in the static block take 20 to 36. The constructor hands 24 of
 * these views to SqActivityFileItemDetailBinding and keeps 13 unnamed tagged views for itself.
 * setModel and setVariable set dirty bits under the lock and request a rebind. executeBindings
 * then clears the bits and re-applies the command to every tagged view except the root.
 */
package com.sq.tool.dubbing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.dubbing.R;

/**
 * Concrete binding for sq_activity_file_item_detail. Dirty bits: 0x1 model, 0x2 full
 * invalidation.
 */
public class SqActivityFileItemDetailBindingImpl extends SqActivityFileItemDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that only carry an id; tagged views and includes take the lower slots.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id here maps to a fixed slot above the tagged range, so changing a number means
        // changing the matching cast in the constructor. For example, create_time at 20 is the
        // fifth argument passed up.
        sViewsWithIds.put(R.id.create_time, 20);
        sViewsWithIds.put(R.id.txt_value_size, 21);
        sViewsWithIds.put(R.id.seek_bar_tag, 22);
        sViewsWithIds.put(R.id.seek_bar, 23);
        sViewsWithIds.put(R.id.duration2, 24);
        sViewsWithIds.put(R.id.duration, 25);
        sViewsWithIds.put(R.id.is_new, 26);
        sViewsWithIds.put(R.id.translate_result, 27);
        sViewsWithIds.put(R.id.layout_translate_status, 28);
        sViewsWithIds.put(R.id.progress_location, 29);
        sViewsWithIds.put(R.id.translate_status_txt, 30);
        sViewsWithIds.put(R.id.progress_location_tag, 31);
        sViewsWithIds.put(R.id.translate_result_edit, 32);
        sViewsWithIds.put(R.id.scroll_view_record, 33);
        sViewsWithIds.put(R.id.transcriber_edit, 34);
        sViewsWithIds.put(R.id.fy_layout, 35);
        sViewsWithIds.put(R.id.fz_layout, 36);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The mboundView fields are tagged views with no name in the layout. Their numbers are their
     * slots, and each exists only to receive the click command.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;

    public SqActivityFileItemDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 must be one more than the highest slot, which is fz_layout at 36.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private SqActivityFileItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's alphabetical parameter order, not slot order:
        // audioTranscriberLayout is slot 18 and audioVipTranscriberLayout is 19, then btnReplay is
        // 15 and btnToConvert is 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ProgressBar) bindings[29]
            , (android.view.View) bindings[31]
            , (android.widget.ScrollView) bindings[33]
            , (com.sq.tool.dubbing.moudle.ui.view.VerticalSeekBar) bindings[23]
            , (com.sq.tool.dubbing.moudle.ui.view.volume.TagPaintView) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[34]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.EditText) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[21]
            );
        // Only the base fields that came from tagged slots (18, 19, 15, 4, 2, 5, 7) are cleared;
        // the id-only base fields carry no binding tag.
        this.audioTranscriberLayout.setTag(null);
        this.audioVipTranscriberLayout.setTag(null);
        this.btnReplay.setTag(null);
        this.btnToConvert.setTag(null);
        this.detailTitle.setTag(null);
        this.speedIcon.setTag(null);
        this.startPauseBtn.setTag(null);
        // The root is a RelativeLayout in slot 0. It gets its tag cleared here, and setRootTag
        // below then records this binding on the root so a later bind call can find it again.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-invalidation bit, so the first
        // executeBindings pass applies the command even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR. The model bit need not survive, because
                // the mask 0x3 in executeBindings treats either bit the same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a pass is owed. executeBindings zeroes the flags at its
            // start, so this turns false as soon as that pass begins.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of "model"
        if (2 == variableId) {
            setModel((com.sq.tool.dubbing.moudle.ui.activity.FileItemDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.activity.FileItemDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the model property under the same id 2 first. requestRebind then
        // schedules the pass rather than running executeBindings inside this call.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, which matches the local field count of 0 given to
        // the base class, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together inside the lock keeps a concurrent setModel
            // from being lost: its bit lands after the clear and triggers another pass.
            mDirtyFlags = 0;
        }
        com.sq.tool.dubbing.moudle.ui.activity.FileItemDetailModel model = mModel;
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand modelClickManager = null;

        // Example: setModel alone leaves 0x1, and 0x1 & 0x3 is 1, so the model is read. A model
        // left null keeps modelClickManager null, and that null still goes to all 19 views.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.clickManager
                    modelClickManager = model.clickManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every tagged slot from 1 to 19 gets exactly one call here, all with the same
            // command. Only the last argument differs, and no two views share it.
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.audioTranscriberLayout, modelClickManager, false, 0, 12);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.audioVipTranscriberLayout, modelClickManager, false, 0, 14);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnReplay, modelClickManager, false, 0, 16);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnToConvert, modelClickManager, false, 0, 15);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.detailTitle, modelClickManager, false, 0, 13);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView12, modelClickManager, false, 0, 5);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView13, modelClickManager, false, 0, 9);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView1, modelClickManager, false, 0, 2);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView10, modelClickManager, false, 0, 6);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView11, modelClickManager, false, 0, 11);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView14, modelClickManager, false, 0, 8);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView16, modelClickManager, false, 0, 17);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView17, modelClickManager, false, 0, 18);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView3, modelClickManager, false, 0, 7);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView6, modelClickManager, false, 0, 4);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView8, modelClickManager, false, 0, 3);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView9, modelClickManager, false, 0, 21);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.speedIcon, modelClickManager, false, 0, 10);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.startPauseBtn, modelClickManager, false, 0, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

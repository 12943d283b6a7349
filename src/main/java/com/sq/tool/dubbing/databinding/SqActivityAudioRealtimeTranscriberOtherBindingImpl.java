/*
 * Implements the realtime transcriber screen binding: it maps the layout's twenty views into
 * slots, keeps the three tagged views the base class has no field for, and wires one click command
 * from the model to eight clickable views. A 64-bit dirty mask links the steps: setModel sets 0x1,
 * invalidateAll replaces the mask with 0x2, and either one schedules a rebind. executeBindings
 * takes and clears the mask, then, if either bit was set, reads model.clickedManager and passes it
 * to every clickable view together with that view's own integer.
 */
package com.sq.tool.dubbing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.dubbing.R;

/**
 * Concrete binding for sq_activity_audio_realtime_transcriber_other. Dirty bits: 0x1 model, 0x2
 * full invalidation.
 */
public class SqActivityAudioRealtimeTranscriberOtherBindingImpl extends SqActivityAudioRealtimeTranscriberOtherBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id-only view to its slot, 9 to 19; the constructor casts those slots into the
     * matching base fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that only carry an id; tagged views and includes take the lower slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_edit, 9);
        sViewsWithIds.put(R.id.no_vip_hint_txt1, 10);
        sViewsWithIds.put(R.id.no_vip_hint_txt2, 11);
        sViewsWithIds.put(R.id.volume_view, 12);
        sViewsWithIds.put(R.id.transcriber_ticker, 13);
        sViewsWithIds.put(R.id.cb_record_btn, 14);
        sViewsWithIds.put(R.id.tv_tips_start_record, 15);
        sViewsWithIds.put(R.id.layout_low_voice_tip, 16);
        sViewsWithIds.put(R.id.scroll_view_record, 17);
        sViewsWithIds.put(R.id.transcriber_edit, 18);
        sViewsWithIds.put(R.id.tv_not_start_tips, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Tagged TextView with no id, so the base class has no field for it; it is kept here only to
     * receive the click value 4.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Likewise kept only to receive the click value 2.
     */
    @NonNull
    private final android.widget.TextView mboundView5;

    public SqActivityAudioRealtimeTranscriberOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 20 slots: the root in 0, eight tagged views in 1 to 8, and the sViewsWithIds
        // entries in 9 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SqActivityAudioRealtimeTranscriberOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's alphabetical parameter order, not in slot
        // order; a mismatched type fails the cast, but two same-typed slots swapped would bind the
        // wrong views without any error.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ScrollView) bindings[17]
            , (com.sq.tool.dubbing.moudle.ui.view.EditTextView) bindings[9]
            , (android.widget.EditText) bindings[18]
            , (com.sq.tool.dubbing.moudle.ui.view.TranscriberTickerText) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (com.sq.tool.dubbing.moudle.ui.view.volume.VoiceLineTwoWaveView) bindings[12]
            );
        // Clears the layout tags mapBindings used to locate the tagged views, now that each view
        // is held in a field.
        this.btnAddTag.setTag(null);
        this.editTitle.setTag(null);
        this.ivRecordBtn.setTag(null);
        this.layoutNoVipTip.setTag(null);
        this.saveBtn.setTag(null);
        this.sceneName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same root finds
        // it.
        setRootTag(root);
        // Schedules the first pass with mask 0x2, which wires the clicks even if setModel is never
        // called.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id but 2, telling the caller that this layout has no such
        // variable.
        boolean variableSet = true;
        // variable id of "model"
        if (2 == variableId) {
            setModel((com.sq.tool.dubbing.moudle.ui.activity.core.model.RealTimeTranscriberModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.activity.core.model.RealTimeTranscriberModel Model) {
        // No comparison with the old model: setting the same instance again still marks the
        // binding dirty and rebinds.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable inside the model is watched; only setModel
        // and invalidateAll trigger a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a setModel that lands during this
        // pass sets a fresh bit and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all eight views in this pass share one model.
        com.sq.tool.dubbing.moudle.ui.activity.core.model.RealTimeTranscriberModel model = mModel;
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand modelClickedManager = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the command stays null and each view is handed null.
                if (model != null) {
                    // read model.clickedManager
                    modelClickedManager = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after invalidateAll the mask is 0x2, and 0x2 & 0x3 is nonzero, so this
            // block runs; every view gets the same command and differs only in the last integer.
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnAddTag, modelClickedManager, false, 0, 8);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.editTitle, modelClickedManager, false, 0, 5);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.ivRecordBtn, modelClickedManager, false, 0, 1);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.layoutNoVipTip, modelClickedManager, false, 0, 7);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView1, modelClickedManager, false, 0, 4);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView5, modelClickedManager, false, 0, 2);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.saveBtn, modelClickedManager, false, 0, 3);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.sceneName, modelClickedManager, false, 0, 6);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

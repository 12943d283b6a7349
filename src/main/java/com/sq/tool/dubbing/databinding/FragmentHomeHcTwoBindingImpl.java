/*
 * Binds the fragment_home_hc_two layout to a TxtToVoiceModel. mapBindings finds 38 views once.
 * Then, whenever the model is set or the whole binding is invalidated, executeBindings reads the
 * model's clickManager once and hands it to ViewAdapter.onClickCommand for fourteen clickable
 * views, each with its own int. The dirty-flag word is shared between the setters and
 * executeBindings and is guarded by synchronized(this): setters mark bits and request a rebind,
 * and executeBindings takes and clears them in one step. No observable field is watched, so
 * nothing here reacts to changes made inside the model.
 */
package com.sq.tool.dubbing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.dubbing.R;

/**
 * Concrete binding for fragment_home_hc_two. Dirty bits: 0x1 model, 0x2 full invalidation.
 */
public class FragmentHomeHcTwoBindingImpl extends FragmentHomeHcTwoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that only carry an id; tagged views and includes take the lower slots.
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids 15 to 37 go to views found by id alone. Slots 0 to 14 are the tagged views whose
        // tags the constructor clears afterwards, and 37 is the highest slot, hence the 38 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.title_layout, 15);
        sViewsWithIds.put(R.id.ll_bottom, 16);
        sViewsWithIds.put(R.id.ll_action, 17);
        sViewsWithIds.put(R.id.layout_set, 18);
        sViewsWithIds.put(R.id.iv_header, 19);
        sViewsWithIds.put(R.id.switch_anchor, 20);
        sViewsWithIds.put(R.id.switch_anchor_songs, 21);
        sViewsWithIds.put(R.id.bgm_text, 22);
        sViewsWithIds.put(R.id.bgm_text_songs, 23);
        sViewsWithIds.put(R.id.tv_text_material, 24);
        sViewsWithIds.put(R.id.seek_layout, 25);
        sViewsWithIds.put(R.id.play_time, 26);
        sViewsWithIds.put(R.id.seek_bar, 27);
        sViewsWithIds.put(R.id.duration, 28);
        sViewsWithIds.put(R.id.btn_layout, 29);
        sViewsWithIds.put(R.id.img_pause, 30);
        sViewsWithIds.put(R.id.audition_text, 31);
        sViewsWithIds.put(R.id.keyboard_top_layout, 32);
        sViewsWithIds.put(R.id.tv_text_num, 33);
        sViewsWithIds.put(R.id.edit_layout, 34);
        sViewsWithIds.put(R.id.edit_buttom_layout, 35);
        sViewsWithIds.put(R.id.num_ratio_text, 36);
        sViewsWithIds.put(R.id.edit_text, 37);
    }

    public FragmentHomeHcTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 38-entry array by slot; a slot whose view is
        // absent from the inflated layout stays null, and the casts below pass that null on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentHomeHcTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange returns false.
        // The casts must follow the superclass constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[34]
            , (com.sq.tool.dubbing.moudle.ui.view.TranscriberEditText) bindings[37]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[30]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.SeekBar) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[33]
            );
        // Clears the binding tags that mapBindings read to locate these fifteen views, one per
        // slot from 0 to 14.
        this.btnBackgroundMusic.setTag(null);
        this.btnCopy.setTag(null);
        this.btnHomograph.setTag(null);
        this.btnInsertSpace.setTag(null);
        this.btnInsertVoice.setTag(null);
        this.btnPlay.setTag(null);
        this.btnSensitive.setTag(null);
        this.btnSwitchAnchor.setTag(null);
        this.btnTextClear.setTag(null);
        this.btnTextSet.setTag(null);
        this.btnVoiceSet.setTag(null);
        this.fileNameText.setTag(null);
        this.rootLayout.setTag(null);
        this.saveLayout.setTag(null);
        this.tvFinishAudition.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first executeBindings binds every click view even
        // before any model is set; with no model, the command passed is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since the full bit 0x2 already makes executeBindings do
                // everything the model bit would.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, between a setter or invalidateAll and the next
            // executeBindings.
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
            setModel((com.sq.tool.dubbing.moudle.ui.activity.txt2voice.TxtToVoiceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.activity.txt2voice.TxtToVoiceModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example: after a finished pass, setModel(m) makes mDirtyFlags 0x1; the next
            // executeBindings sees 0x1 & 0x3 = 1 and rebinds all fourteen views with
            // m.clickManager.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 2 (model) before asking for the rebind.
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
        // Takes and clears the flags under the lock, so a setModel arriving during binding sets a
        // fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.dubbing.moudle.ui.activity.txt2voice.TxtToVoiceModel model = mModel;
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand modelClickManager = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // clickManager is read as a plain field, so replacing it inside the model has no
                // effect until setModel or invalidateAll marks the binding dirty again.
                if (model != null) {
                    // read model.clickManager
                    modelClickManager = model.clickManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view gets the same command with false and 0 and its own last int; btnPlay and
            // tvFinishAudition both pass 5.
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnBackgroundMusic, modelClickManager, false, 0, 4);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnCopy, modelClickManager, false, 0, 16);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnHomograph, modelClickManager, false, 0, 11);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnInsertSpace, modelClickManager, false, 0, 13);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnInsertVoice, modelClickManager, false, 0, 14);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnPlay, modelClickManager, false, 0, 5);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnSensitive, modelClickManager, false, 0, 12);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnSwitchAnchor, modelClickManager, false, 0, 3);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnTextClear, modelClickManager, false, 0, 8);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnTextSet, modelClickManager, false, 0, 2);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnVoiceSet, modelClickManager, false, 0, 1);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.fileNameText, modelClickManager, false, 0, 9);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.saveLayout, modelClickManager, false, 0, 7);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.tvFinishAudition, modelClickManager, false, 0, 5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

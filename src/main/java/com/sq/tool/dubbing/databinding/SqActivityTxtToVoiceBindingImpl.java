/*
 * Builds the text-to-voice binding from a 42-slot view array and keeps it in step with one
 * variable, the model. Slots 16 to 41 are filled through the id table, and slots 0 to 15 are the
 * views that carry bindings, which the constructor untags. setModel, called directly or through
 * setVariable, stores the model, raises dirty bit 0x1 and requests a rebind, while invalidateAll
 * raises 0x2. executeBindings then reads model.clickManager and hands that same command to fifteen
 * views, each with its own integer.
 */
package com.sq.tool.dubbing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;

public class SqActivityTxtToVoiceBindingImpl extends SqActivityTxtToVoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 16 and up; the lower slots hold the root and the views with bindings,
        // which mapBindings finds without this table.
        sViewsWithIds.put(R.id.title_layout, 16);
        sViewsWithIds.put(R.id.file_name_text, 17);
        sViewsWithIds.put(R.id.top_line, 18);
        sViewsWithIds.put(R.id.edit_layout, 19);
        sViewsWithIds.put(R.id.edit_text, 20);
        sViewsWithIds.put(R.id.keyboard_top_layout, 21);
        sViewsWithIds.put(R.id.tv_text_num, 22);
        sViewsWithIds.put(R.id.edit_buttom_layout, 23);
        sViewsWithIds.put(R.id.num_ratio_text, 24);
        sViewsWithIds.put(R.id.buttom_layout, 25);
        sViewsWithIds.put(R.id.ll_action, 26);
        sViewsWithIds.put(R.id.layout_set, 27);
        sViewsWithIds.put(R.id.switch_anchor, 28);
        sViewsWithIds.put(R.id.switch_anchor_songs, 29);
        sViewsWithIds.put(R.id.bgm_text, 30);
        sViewsWithIds.put(R.id.bgm_text_songs, 31);
        sViewsWithIds.put(R.id.tv_text_material, 32);
        sViewsWithIds.put(R.id.seek_layout, 33);
        sViewsWithIds.put(R.id.play_time, 34);
        sViewsWithIds.put(R.id.seek_bar, 35);
        sViewsWithIds.put(R.id.duration, 36);
        sViewsWithIds.put(R.id.btn_layout, 37);
        sViewsWithIds.put(R.id.img_pause, 38);
        sViewsWithIds.put(R.id.audition_text, 39);
        sViewsWithIds.put(R.id.save_layout_vip, 40);
        sViewsWithIds.put(R.id.cover_view, 41);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView5;

    public SqActivityTxtToVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 42 covers indices 0 to 41, and 41 is the highest slot in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private SqActivityTxtToVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout at that slot, or construction throws
        // ClassCastException. For example, exitImage comes from slot 1, rootLayout from 0 and
        // saveLayout from 15.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (android.view.View) bindings[41]
            , (android.widget.TextView) bindings[36]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (com.sq.tool.dubbing.moudle.ui.util.RippleView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.SeekBar) bindings[35]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[22]
            );
        // Clears the tags the layout used to locate each bound view, leaving those tags free for
        // other use.
        this.btnBackgroundMusic.setTag(null);
        this.btnHomograph.setTag(null);
        this.btnInsertSpace.setTag(null);
        this.btnInsertVoice.setTag(null);
        this.btnPlay.setTag(null);
        this.btnSensitive.setTag(null);
        this.btnSwitchAnchor.setTag(null);
        this.btnTextSet.setTag(null);
        this.btnVoiceSet.setTag(null);
        this.exitImage.setTag(null);
        // The image views at slots 2, 3 and 5 have no public field, so only this class reaches
        // them, yet they still get click commands.
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.rootLayout.setTag(null);
        this.saveLayout.setTag(null);
        this.tvFinishAudition.setTag(null);
        setRootTag(root);
        // The field initializer made mDirtyFlags all ones; this narrows it to 0x2 and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit labelled null in the mapping below and means a full rebind not
                // tied to a model change.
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
        // 2 is the same id setModel reports through notifyPropertyChanged. Any other id returns
        // false, and a value of the wrong type for id 2 throws at the cast.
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
        // Stored before the flag is raised, so the next executeBindings already sees the new
        // model.
        this.mModel = Model;
        synchronized(this) {
            // OR keeps any pending full-rebind bit: right after construction the flags are 0x2,
            // and setModel makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that the model changed, using the same
        // id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so reassigning model.clickManager after binding takes effect only
        // after another setModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setModel that arrives during the update raises
        // fresh flags and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once into a local, so every view below gets the command from the same
        // model.
        com.sq.tool.dubbing.moudle.ui.activity.txt2voice.TxtToVoiceModel model = mModel;
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand modelClickManagerJavaLangObject = null;

        // Either bit, 0x1 for the model or 0x2 for a full rebind, requires reading the command
        // again; with a null model the command stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.clickManager
                    modelClickManagerJavaLangObject = model.clickManager;
                }
        }
        // Under the same mask all fifteen views are rebound together. For example, setModel(m)
        // raises 0x1 and every view gets m.clickManager, while setModel(null) passes null to each.
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the last argument differs per view and tells the views apart to the shared
            // command; btnPlay and tvFinishAudition both pass 5, and the false and 0 are the same
            // for every view.
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnBackgroundMusic, modelClickManagerJavaLangObject, false, 0, 4);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnHomograph, modelClickManagerJavaLangObject, false, 0, 11);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnInsertSpace, modelClickManagerJavaLangObject, false, 0, 13);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnInsertVoice, modelClickManagerJavaLangObject, false, 0, 14);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnPlay, modelClickManagerJavaLangObject, false, 0, 5);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnSensitive, modelClickManagerJavaLangObject, false, 0, 12);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnSwitchAnchor, modelClickManagerJavaLangObject, false, 0, 3);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnTextSet, modelClickManagerJavaLangObject, false, 0, 2);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnVoiceSet, modelClickManagerJavaLangObject, false, 0, 1);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.exitImage, modelClickManagerJavaLangObject, false, 0, 6);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView2, modelClickManagerJavaLangObject, false, 0, 9);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView3, modelClickManagerJavaLangObject, false, 0, 10);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView5, modelClickManagerJavaLangObject, false, 0, 8);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.saveLayout, modelClickManagerJavaLangObject, false, 0, 7);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.tvFinishAudition, modelClickManagerJavaLangObject, false, 0, 5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

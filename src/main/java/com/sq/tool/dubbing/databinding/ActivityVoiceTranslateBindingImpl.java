/*
 * Concrete binding for activity_voice_translate. The constructor resolves 22 binding slots into
 * the base class's view fields, and each rebind hands the TxtTransModel's clickManager command to
 * seven clickable views. A dirty-bit word guarded by this object's lock tracks pending work: bit
 * 0x1 for a new model and 0x2 for a full refresh. setModel and invalidateAll set a bit and request
 * a rebind, and executeBindings consumes the bits before touching any view.
 */
package com.sq.tool.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.trans.TxtTransModel;

public class ActivityVoiceTranslateBindingImpl extends ActivityVoiceTranslateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 21 are views located by id; slots 0 to 7 are filled without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 8);
        sViewsWithIds.put(R.id.tv_left_translate, 9);
        sViewsWithIds.put(R.id.iv_from_translate, 10);
        sViewsWithIds.put(R.id.tv_right_translate, 11);
        sViewsWithIds.put(R.id.iv_to_translate, 12);
        sViewsWithIds.put(R.id.top_line, 13);
        sViewsWithIds.put(R.id.edit_layout_top, 14);
        sViewsWithIds.put(R.id.edit_text, 15);
        sViewsWithIds.put(R.id.num_ratio_text, 16);
        sViewsWithIds.put(R.id.edit_layout_end, 17);
        sViewsWithIds.put(R.id.tv_text_fanyi, 18);
        sViewsWithIds.put(R.id.mark, 19);
        sViewsWithIds.put(R.id.save_layout, 20);
        sViewsWithIds.put(R.id.fanyi, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVoiceTranslateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots, indexes 0 to 21, matching the highest index read by the private constructor. A
        // smaller count would fail on bindings[21].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityVoiceTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow argument order; for example, bindings[6] becomes btnCopy and
        // bindings[3] becomes btnExchange. Adding a view therefore means updating both this list
        // and the table above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.sq.tool.dubbing.moudle.ui.view.TranscriberTransText) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            );
        // Resets the tags of the seven clickable views and of the root container before the root
        // is tagged with this binding.
        this.btnCopy.setTag(null);
        this.btnExchange.setTag(null);
        this.btnLayout.setTag(null);
        this.btnTitleBarBack.setTag(null);
        this.cleanTxt.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleFromTranslate.setTag(null);
        this.titleToTranslate.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first rebind wires the click commands even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing, which may drop a pending 0x1. The 0x3 mask in
                // executeBindings still sees a set bit.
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
        // Only id 2 names the model. Other ids return false, and a value of another type under id
        // 2 throws ClassCastException.
        if (2 == variableId) {
            setModel((TxtTransModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable TxtTransModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of bindable property 2 before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, since the superclass got a local field count of 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the lock, so a setModel during binding raises a fresh bit for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand modelClickManager = null;
        TxtTransModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves the command null, and all seven views still receive that
                // null.
                if (model != null) {
                    // read model.clickManager
                    modelClickManager = model.clickManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All seven views share one command. Only the last argument differs: 1
            // btnTitleBarBack, 2 titleFromTranslate, 3 titleToTranslate, 4 btnCopy, 5 btnLayout, 6
            // btnExchange, 7 cleanTxt.
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnCopy, modelClickManager, false, 0, 4);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnExchange, modelClickManager, false, 0, 6);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnLayout, modelClickManager, false, 0, 5);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnTitleBarBack, modelClickManager, false, 0, 1);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.cleanTxt, modelClickManager, false, 0, 7);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.titleFromTranslate, modelClickManager, false, 0, 2);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.titleToTranslate, modelClickManager, false, 0, 3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the settings layout to a SetingActivityModel. The constructor maps 11 slots, hands the
 * typed views to SqActivitySetBinding, clears binding tags and schedules a rebind. setModel and
 * invalidateAll set dirty bits. executeBindings clears them and attaches the model's
 * clickedManager command to five clickable views. With no observable field tracked, only those two
 * calls cause rebinding.
 */
package com.sq.tool.dubbing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.dubbing.R;

public class SqActivitySetBindingImpl extends SqActivitySetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that take no binding fill slots 6 to 10 by id. Slot 0 is the root, and slots 1 to
        // 5 hold the five clickable views found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 6);
        sViewsWithIds.put(R.id.title_bar_text, 7);
        sViewsWithIds.put(R.id.audio_output_format, 8);
        sViewsWithIds.put(R.id.item_only_wifi_enable, 9);
        sViewsWithIds.put(R.id.tv_only_wifi_enable, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SqActivitySetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, five bound views and five id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SqActivitySetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.sq.tool.dubbing.moudle.ui.util.RippleView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Only the root and the command-bound views carry binding tags to clear. The id-only views
        // are left untouched.
        this.aboutUs.setTag(null);
        this.accountSecurity.setTag(null);
        this.cbShowWifi.setTag(null);
        this.exitLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rippleBack.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, because the rebind it requests reads those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation; executeBindings does not tell it apart from the
                // model bit 0x1.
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
        // Same id that setModel passes to notifyPropertyChanged. Any other id returns false.
        if (2 == variableId) {
            setModel((com.sq.tool.dubbing.moudle.ui.activity.setting.SetingActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.activity.setting.SetingActivityModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is zero, so no field change is ever subscribed to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset share one lock, so a concurrent setModel re-dirties the flags and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.dubbing.moudle.ui.activity.setting.SetingActivityModel model = mModel;
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand modelClickedManagerAndroidViewViewOnClickListener = null;

        // With a null model the command stays null, and null is handed to every view below.
        if (((dirtyFlags & 0x3L) != 0) && (model != null)) {
            // read model.clickedManager
            modelClickedManagerAndroidViewViewOnClickListener = model.clickedManager;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All five views share one command and differ only in the last argument: rippleBack 1,
            // accountSecurity 2, aboutUs 3, cbShowWifi 4, exitLayout 5. Keep each pairing when
            // moving or renaming views.
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.aboutUs, modelClickedManagerAndroidViewViewOnClickListener, false, (int) 0, (int) 3);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.accountSecurity, modelClickedManagerAndroidViewViewOnClickListener, false, (int) 0, (int) 2);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.cbShowWifi, modelClickedManagerAndroidViewViewOnClickListener, false, (int) 0, (int) 4);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.exitLayout, modelClickedManagerAndroidViewViewOnClickListener, false, (int) 0, (int) 5);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickedManagerAndroidViewViewOnClickListener, false, (int) 0, (int) 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

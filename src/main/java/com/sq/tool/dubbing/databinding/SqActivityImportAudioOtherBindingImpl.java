/*
 * Wires the import-audio screen's views to an ImportFileModel. The back button, the clear-edit
 * image and a LinearLayout all get the model's clickedManager command as their click handler.
 * setModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then
 * reads those bits, takes clickedManager from the current model and passes it to
 * ViewAdapter.onClickCommand for each of the three views. Bit 0x1 marks a new model and bit 0x2
 * marks a full invalidation.
 */
package com.sq.tool.dubbing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.ui.activity.importfile.ImportFileModel;

public class SqActivityImportAudioOtherBindingImpl extends SqActivityImportAudioOtherBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views with ids are listed here. Slots 1 to 3 hold the three click targets, which
        // are found by their binding tags and so do not appear in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 4);
        sViewsWithIds.put(R.id.iv_btn_title_bar_back, 5);
        sViewsWithIds.put(R.id.title_bar_text, 6);
        sViewsWithIds.put(R.id.search_view, 7);
        sViewsWithIds.put(R.id.icon_search, 8);
        sViewsWithIds.put(R.id.search_edit, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.tv_tips, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public SqActivityImportAudioOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0, the tagged click targets at 1 to 3, and the nine ids
        // above at 4 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SqActivityImportAudioOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        // The lookup tags on the click targets and the root are no longer needed once the array is
        // built, so each is cleared.
        this.btnTitleBarBack.setTag(null);
        this.imgClearEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. It satisfies the 0x3 mask in executeBindings,
                // so the first pass binds click commands even while mModel is still null.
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
            setModel((com.sq.tool.dubbing.moudle.ui.activity.importfile.ImportFileModel) variable);
        }
        else {
            // Any id other than the model's is left unset and reported back as false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.activity.importfile.ImportFileModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 records a model change. It is ORed in so that a pending 0x2 invalidation is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 2, the model, before the rebind is queued.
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
            // The flags are copied and cleared under the lock, so a setModel arriving during the
            // pass sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImportFileModel model = mModel;
        // Stays null when no model is set, and the three views then receive a null command.
        BindingCommand modelClickedManagerAndroidXDatabindingObservableBindingCommand = null;

        // The 0x3 mask covers both the model bit and the invalidation bit. After only setModel,
        // the flags are 0x1 and 0x1 & 0x3 is 1, so the command is read again.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.clickedManager
                    modelClickedManagerAndroidXDatabindingObservableBindingCommand = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views share one command and differ only in the last argument: 2 for the
            // back button, 3 for the clear image and 1 for the slot-2 layout.
            ViewAdapter.onClickCommand(this.btnTitleBarBack, modelClickedManagerAndroidXDatabindingObservableBindingCommand, false, 0, 2);
            ViewAdapter.onClickCommand(this.imgClearEdit, modelClickedManagerAndroidXDatabindingObservableBindingCommand, false, 0, 3);
            ViewAdapter.onClickCommand(this.mboundView2, modelClickedManagerAndroidXDatabindingObservableBindingCommand, false, 0, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

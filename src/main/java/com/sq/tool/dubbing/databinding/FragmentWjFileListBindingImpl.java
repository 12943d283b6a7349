/*
 * Binds fragment_wj_file_list to a FileListModel with a two-bit dirty set. The constructor maps
 * five slots, passes four views to the base class, clears the tags on the root and imgClearEdit,
 * and calls invalidateAll. setModel sets bit 0x1 and schedules a rebind; executeBindings takes and
 * clears the flags under the lock and, when either bit is set, attaches model.clickedManager to
 * imgClearEdit. Nothing is observed, so onFieldChange returns false and no other view is touched
 * here.
 */
package com.sq.tool.dubbing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.dubbing.R;

/**
 * Concrete binding for fragment_wj_file_list. Dirty bits: 0x1 model, 0x2 full invalidation.
 */
public class FragmentWjFileListBindingImpl extends FragmentWjFileListBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that only carry an id; tagged views and includes take the lower slots.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slot 1 the tagged imgClearEdit, so id-only views begin at 2.
        sViewsWithIds.put(R.id.search_edit, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWjFileListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 imgClearEdit, 2 searchEdit, 3 list, 4 emptyView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWjFileListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the model is never observed, only replaced through setModel.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        this.imgClearEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starting at 0x2 still runs the model block, because executeBindings tests mask
                // 0x3.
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
        // variable id of "model"
        if (2 == variableId) {
            setModel((com.sq.tool.dubbing.moudle.ui.activity.voicetool.FileListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.activity.voicetool.FileListModel Model) {
        // No equality check, so setting the same model again still rebinds.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.dubbing.moudle.ui.activity.voicetool.FileListModel model = mModel;
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand modelClickedManager = null;

        // 0x3 covers both defined bits, so any pending pass re-applies the click command.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the command null, which is still passed to the adapter.
                if (model != null) {
                    // read model.clickedManager
                    modelClickedManager = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only imgClearEdit is bound; searchEdit, list and emptyView are driven by the caller
            // through the public fields.
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.imgClearEdit, modelClickedManager, false, 0, 2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

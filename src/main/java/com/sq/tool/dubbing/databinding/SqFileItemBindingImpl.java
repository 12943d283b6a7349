/*
 * Concrete binding for one file row. The constructor has mapBindings fill fifteen slots, the root
 * plus fourteen views found by id, and casts each slot to the type of the matching parent
 * parameter. The LinearLayout root stays private. The layout has no variables or observed fields,
 * so the dirty flags only mark a pending pass. invalidateAll sets bit 0x1 and requests a rebind,
 * executeBindings clears the flags without touching any view, and hasPendingBindings reads them
 * under the same lock.
 */
package com.sq.tool.dubbing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.dubbing.R;

/**
 * Concrete binding for sq_file_item. Dirty bits: 0x1 full invalidation.
 */
public class SqFileItemBindingImpl extends SqFileItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that only carry an id; tagged views and includes take the lower slots.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here are the indices the private constructor reads; changing one means
        // changing its cast in the same place.
        sViewsWithIds.put(R.id.operation_icon, 1);
        sViewsWithIds.put(R.id.is_new, 2);
        sViewsWithIds.put(R.id.more, 3);
        sViewsWithIds.put(R.id.share, 4);
        sViewsWithIds.put(R.id.file_name, 5);
        sViewsWithIds.put(R.id.layout_labels, 6);
        sViewsWithIds.put(R.id.tv_label1, 7);
        sViewsWithIds.put(R.id.create_time, 8);
        sViewsWithIds.put(R.id.duration, 9);
        sViewsWithIds.put(R.id.tv_file_size, 10);
        sViewsWithIds.put(R.id.layout_play, 11);
        sViewsWithIds.put(R.id.tv_play_time, 12);
        sViewsWithIds.put(R.id.seek_bar, 13);
        sViewsWithIds.put(R.id.tv_play_duration, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SqFileItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 = slot 0 for the root plus id slots 1 to 14; a smaller count leaves the higher slots
        // out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SqFileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in its alphabetical order: createTime gets 8, duration 9,
        // fileName 5, isNew 2, layoutLabels 6, layoutPlay 11, more 3, operationIcon 1, seekBar 13,
        // share 4, tvFileSize 10, tvLabel1 7, tvPlayDuration 14 and tvPlayTime 12.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the marker tag mapBindings matched on the root; setRootTag then stores this
        // binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags start as all ones from the field initializer; this sets 0x1 and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // No variables exist, so nothing is stored; any id still returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing inside the lock keeps a concurrent invalidateAll from losing
            // its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

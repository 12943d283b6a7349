/*
 * Binds the account screen: it maps the layout's views into fields, tracks pending changes in
 * mDirtyFlags, and during a rebind hands the model's clickedManager to the about row and the back
 * button. setModel and invalidateAll mark bits and request a rebind; executeBindings takes and
 * clears them under a lock, then wires the clicks when any bit in mask 0x3 was set.
 */
package com.sq.tool.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;

public class SqActivityAccountSafeBindingImpl extends SqActivityAccountSafeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Untagged views go to bindings slots 3 to 7; tagged views occupy 0 to 2, so the array
        // needs 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 3);
        sViewsWithIds.put(R.id.title_bar_text, 4);
        sViewsWithIds.put(R.id.audio_output_format, 5);
        sViewsWithIds.put(R.id.phone_name, 6);
        sViewsWithIds.put(R.id.phone_num, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SqActivityAccountSafeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SqActivityAccountSafeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.sq.tool.dubbing.moudle.ui.util.RippleView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Only views found by layout tag (slots 0 to 2) have that tag cleared; audioOutputFormat
        // and the phone text views, found by id, are left as they are.
        this.aboutUs.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rippleBack.setTag(null);
        // Stores this binding on the root so a later lookup for that view returns it.
        setRootTag(root);
        // Overwrites the initial all-ones flags with 0x2, so the first pass covers everything.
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
            // True from any setModel or invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 maps to a variable here; other ids return false with no side effect.
        if (2 == variableId) {
            setModel((com.sq.tool.dubbing.moudle.ui.activity.account.AccountActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.activity.account.AccountActivityModel Model) {
        this.mModel = Model;
        // Example: with flags at 0, this leaves 1; 1 & 0x3 is nonzero, so the next pass rereads
        // clickedManager.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // The snapshot lets the pass work on a stable copy while a concurrent setModel sets new
        // bits for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.dubbing.moudle.ui.activity.account.AccountActivityModel model = mModel;
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand modelClickedManager = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model keeps the command null, and the null is still passed to both views.
                if (model != null) {
                    // read model.clickedManager
                    modelClickedManager = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // audioOutputFormat gets no command here; only aboutUs (2) and rippleBack (1) are
            // wired, each with its own trailing integer.
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.aboutUs, modelClickedManager, false, 0, 2);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickedManager, false, 0, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

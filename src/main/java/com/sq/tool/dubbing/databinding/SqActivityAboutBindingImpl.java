/*
 * Binds the about screen: it finds the layout's views once, records changed inputs as bits in
 * mDirtyFlags, and on each pass wires the model's clickedManager onto three clickable views.
 * setModel and invalidateAll set bits and request a rebind. executeBindings later takes and clears
 * those bits, and if any relevant bit is set it passes the command to the back button and both
 * link rows.
 */
package com.sq.tool.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;

public class SqActivityAboutBindingImpl extends SqActivityAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 4);
        sViewsWithIds.put(R.id.title_bar_text, 5);
        sViewsWithIds.put(R.id.tv_app_version, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SqActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 is one more than the highest slot used, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SqActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.sq.tool.dubbing.moudle.ui.util.RippleView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Views reached through their layout tag (slots 0 to 3) have that tag cleared after
        // mapping; views found by id keep theirs.
        this.btnPrivateLink.setTag(null);
        this.btnServerProtocol.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rippleBack.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x2 so the first pass rebinds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and bit 0x1 a model change; executeBindings reacts
                // to either through mask 0x3.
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
        // Id 2 is the only variable accepted; any other id changes nothing and returns false.
        if (2 == variableId) {
            setModel((com.sq.tool.dubbing.moudle.ui.activity.about.AboutActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.activity.about.AboutActivityModel Model) {
        this.mModel = Model;
        // Example: flags 0 become 1, and 1 & 0x3 is nonzero, so the next pass rewires the clicks.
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
        // Copies and zeroes the flags under the lock, so a model set mid-pass raises fresh bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.dubbing.moudle.ui.activity.about.AboutActivityModel model = mModel;
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand modelClickedManager = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the command null, and that null is still passed to each view
                // below.
                if (model != null) {
                    // read model.clickedManager
                    modelClickedManager = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views get the same command; only the last integer differs (3, 2, 1).
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnPrivateLink, modelClickedManager, false, 0, 3);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnServerProtocol, modelClickedManager, false, 0, 2);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.rippleBack, modelClickedManager, false, 0, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

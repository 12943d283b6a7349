/*
 * Binds fragment_mine to a MineFragmentModel and to an included user_icons binding. The
 * constructor maps eight slots, with the include at slot 4, and queues a full rebind. setModel,
 * invalidateAll and changes reported by the include set dirty bits. executeBindings then reads
 * model.clickedManager once and wires it as the click command of the avatar, the slot-3 image and
 * the user-id text, passes the model to the include, and runs the include's own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the include, so the two
 * bindings stay in step.
 */
package com.sq.tool.dubbing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.dubbing.R;

/**
 * Concrete binding for fragment_mine. Dirty bits: 0x1 layoutVipIcons, 0x2 model, 0x4 full
 * invalidation.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The root, at index 0, holds one include, user_icons, which lands in slot 4 of
        // bindings[].
        sIncludes.setIncludes(0,
            new String[] {"user_icons"},
            new int[] {4},
            new int[] {R.layout.user_icons});
        // Views that only carry an id; tagged views and includes take the lower slots.
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 5 to 7, after the tagged views in slots 1 to 3 and the include
        // in slot 4.
        sViewsWithIds.put(R.id.tv_uid, 5);
        sViewsWithIds.put(R.id.tv_vip_end_time, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, three tagged views, the include and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is the layoutVipIcons include, so its changes are routed to
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.sq.tool.dubbing.databinding.UserIconsBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Only the tagged views and the root have their layout tags cleared, since the id-only
        // views are found by id.
        this.ivUserImage.setTag(null);
        this.tvUserId.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation is bit 0x4, and it replaces any earlier bits.
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately or it
        // would not redraw.
        layoutVipIcons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending work for this binding too.
        if (layoutVipIcons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of "model"
        if (2 == variableId) {
            // The cast throws ClassCastException if an object that is not a MineFragmentModel is
            // passed under id 2.
            setModel((com.sq.tool.dubbing.moudle.ui.fragment.mine.MineFragmentModel) variable);
        }
        else {
            // Any other id returns false, so the caller knows the variable was not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.fragment.mine.MineFragmentModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings rewire the click commands and the include.
            // notifyPropertyChanged(2) then informs listeners of this binding's model property.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both bindings share one lifecycle owner.
        layoutVipIcons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is layoutVipIcons; any other id falls through to false.
                return onChangeLayoutVipIcons((com.sq.tool.dubbing.databinding.UserIconsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutVipIcons(com.sq.tool.dubbing.databinding.UserIconsBinding LayoutVipIcons, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies outside the 0x6 mask tested in executeBindings, so it only
                    // marks the binding dirty. Returning true reports the change to the base
                    // class.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking a snapshot and clearing under the lock lets a setModel made during the bind
            // set its bit again for the next pass.
            mDirtyFlags = 0;
        }
        com.sq.tool.dubbing.moudle.ui.fragment.mine.MineFragmentModel model = mModel;
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand modelClickedManager = null;

        // 0x6 is model (0x2) plus full invalidation (0x4). After setModel alone, dirtyFlags is 0x2
        // and 0x2 & 0x6 = 0x2, so the block runs. With only 0x1 from the include, 0x1 & 0x6 = 0,
        // so it is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null model leaves modelClickedManager null, and that null is still passed on
                // to the adapters and the include below.
                if (model != null) {
                    // read model.clickedManager
                    modelClickedManager = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All three views get the same command; only the last argument differs (1, 5, 1).
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.ivUserImage, modelClickedManager, false, 0, 1);
            this.layoutVipIcons.setViewModelChild(model);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.mboundView3, modelClickedManager, false, 0, 5);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.tvUserId, modelClickedManager, false, 0, 1);
        }
        // Runs after the include has received the model, and runs whether or not any bit was set
        // here.
        executeBindingsOn(layoutVipIcons);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutVipIcons
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}

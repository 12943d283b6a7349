/*
 * Binds the main screen layout to a MainActivityViewModel. The constructor maps the inflated view
 * tree into a 19-slot array, hands the typed views to SqActivityMainBinding and schedules a first
 * rebind. setModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and, if either bit is set, attaches the model's
 * changeTab command to the five nav views.
 */
package com.sq.tool.dubbing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.dubbing.R;

public class SqActivityMainBindingImpl extends SqActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views that need no binding are looked up by id, into slots 6 to 18. Slot 0 is the
        // root and slots 1 to 5 are the nav views, which are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_bottom, 6);
        sViewsWithIds.put(R.id.layout_bottom_view, 7);
        sViewsWithIds.put(R.id.img_nav_1, 8);
        sViewsWithIds.put(R.id.tv_nav_1, 9);
        sViewsWithIds.put(R.id.img_nav_2, 10);
        sViewsWithIds.put(R.id.tv_nav_2, 11);
        sViewsWithIds.put(R.id.img_nav_3, 12);
        sViewsWithIds.put(R.id.tv_nav_3, 13);
        sViewsWithIds.put(R.id.img_nav_4, 14);
        sViewsWithIds.put(R.id.tv_nav_4, 15);
        sViewsWithIds.put(R.id.img_nav_5, 16);
        sViewsWithIds.put(R.id.tv_nav_5, 17);
        sViewsWithIds.put(R.id.mPager, 18);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SqActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length: the root, five nav layouts and thirteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SqActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero local field count means nothing observable is tracked, which is why
        // onFieldChange always returns false. The casts must follow the base constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.sq.tool.dubbing.moudle.ui.viewpager.IndexViewPager) bindings[18]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags on the root and the nav views now that mapBindings has located
        // them.
        this.mboundView0.setTag(null);
        this.nav1.setTag(null);
        this.nav2.setTag(null);
        this.nav3.setTag(null);
        this.nav4.setTag(null);
        this.nav5.setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and requests the first rebind, so the nav
        // views get their click command even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which drops a pending 0x1. Nothing is lost, because
                // executeBindings treats 0x1 and 0x2 alike.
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
        // 2 is the same variable id that setModel reports through notifyPropertyChanged. Any other
        // id is refused with false, so callers know this layout lacks it.
        if (2 == variableId) {
            setModel((com.sq.tool.dubbing.moudle.ui.activity.main.MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.activity.main.MainActivityViewModel Model) {
        this.mModel = Model;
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
        synchronized(this) {
            // Reading and clearing in one locked step means a setModel that lands during binding
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.dubbing.moudle.ui.activity.main.MainActivityViewModel model = mModel;
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand modelChangeTabAndroidViewViewOnClickListener = null;

        // Example: after setModel alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so changeTab
        // is read. With a null model the command stays null, and null is what gets passed below.
        if (((dirtyFlags & 0x3L) != 0) && (model != null)) {
            // read model.changeTab
            modelChangeTabAndroidViewViewOnClickListener = model.changeTab;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All five nav views share one command and differ only in the last argument: nav1 to
            // nav5 get 0, 4, 1, 2 and 3. That pairing, not the nav number, is what must be kept
            // when editing these calls.
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.nav1, modelChangeTabAndroidViewViewOnClickListener, false, (int) 0, (int) 0);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.nav2, modelChangeTabAndroidViewViewOnClickListener, false, (int) 0, (int) 4);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.nav3, modelChangeTabAndroidViewViewOnClickListener, false, (int) 0, (int) 1);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.nav4, modelChangeTabAndroidViewViewOnClickListener, false, (int) 0, (int) 2);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.nav5, modelChangeTabAndroidViewViewOnClickListener, false, (int) 0, (int) 3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

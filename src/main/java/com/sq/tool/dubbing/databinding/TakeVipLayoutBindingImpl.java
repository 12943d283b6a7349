/*
 * Implements the take_vip_layout binding: it finds the views by index once, connects four of them
 * to the model's click command, and embeds the binding of the included recharge_tq_bg layout.
 * Setters and change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the instance lock, and it reapplies the click commands
 * only when the model bit or the full-invalidate bit is set. The included binding is kept in step
 * throughout: invalidation, pending checks, lifecycle owner and execution are all passed on to
 * layoutVipIcons.
 */
package com.sq.tool.dubbing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.dubbing.R;

public class TakeVipLayoutBindingImpl extends TakeVipLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for all 33 binding slots. setIncludes says the view in slot 2 holds one include of
        // recharge_tq_bg, whose binding goes into slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(2, 
            new String[] {"recharge_tq_bg"},
            new int[] {6},
            new int[] {R.layout.recharge_tq_bg});
        // Views located by resource id rather than by binding tag; they fill slots 7 through 32 of
        // the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_top, 7);
        sViewsWithIds.put(R.id.title_bar_text, 8);
        sViewsWithIds.put(R.id.view_one, 9);
        sViewsWithIds.put(R.id.coordinator, 10);
        sViewsWithIds.put(R.id.app_bar, 11);
        sViewsWithIds.put(R.id.main_list, 12);
        sViewsWithIds.put(R.id.layout_bottom, 13);
        sViewsWithIds.put(R.id.btn_vip_package1, 14);
        sViewsWithIds.put(R.id.tv_vip_type1, 15);
        sViewsWithIds.put(R.id.tv_vip_daily1, 16);
        sViewsWithIds.put(R.id.tv_price_1, 17);
        sViewsWithIds.put(R.id.tv_original_price_1, 18);
        sViewsWithIds.put(R.id.btn_vip_package2, 19);
        sViewsWithIds.put(R.id.tv_vip_type2, 20);
        sViewsWithIds.put(R.id.tv_vip_daily2, 21);
        sViewsWithIds.put(R.id.tv_price_2, 22);
        sViewsWithIds.put(R.id.tv_original_price_2, 23);
        sViewsWithIds.put(R.id.btn_vip_package3, 24);
        sViewsWithIds.put(R.id.tv_vip_type3, 25);
        sViewsWithIds.put(R.id.tv_vip_daily3, 26);
        sViewsWithIds.put(R.id.tv_price_3, 27);
        sViewsWithIds.put(R.id.tv_original_price_3, 28);
        sViewsWithIds.put(R.id.iv_ali_pay, 29);
        sViewsWithIds.put(R.id.cb_ali_pay, 30);
        sViewsWithIds.put(R.id.iv_wechat_pay, 31);
        sViewsWithIds.put(R.id.cb_wechat_pay, 32);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 2, the FrameLayout that hosts the included layout; it is kept so its tag can be
     * cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public TakeVipLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 33-entry array: slots 0–5 come from binding
        // tags and the include, slot 6 is the nested binding, and slots 7–32 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private TakeVipLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local field, the included binding that onFieldChange knows as id 0. Arguments
        // follow the parent's parameter order; for example, btnClose comes from slot 1, btnPay
        // from slot 5 and layoutVipIcons from slot 6.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[32]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (com.sq.tool.dubbing.databinding.RechargeTqBgBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[9]
            );
        // Clears the tags mapBindings used to find these views, which leaves each view's tag free
        // for other use.
        this.btnClose.setTag(null);
        this.btnPay.setTag(null);
        this.layoutAliPay.setTag(null);
        this.layoutWechatPay.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Tags the root with this binding so the library can look the binding up again from the
        // view.
        setRootTag(root);
        // Forces a first full bind so the click commands are wired even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x4 alone. Because executeBindings tests against
                // 0x6, the full pass still runs the click wiring, passing a null command when no
                // model is set.
                mDirtyFlags = 0x4L;
        }
        // Without this the included layout would keep its old state after a full invalidate of
        // this binding.
        layoutVipIcons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding's bits or the included binding's are set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
            setModel((com.sq.tool.dubbing.moudle.ui.activity.takevip.TakeVipModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.activity.takevip.TakeVipModel Model) {
        // The field is assigned before the flag is raised, so a rebind triggered by the flag
        // always reads the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the @Bindable getModel, then schedules executeBindings rather than
        // running it inline.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout shares this lifecycle owner, so any lifecycle-aware bindings inside
        // it start and stop together with this one.
        layoutVipIcons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, the included binding; every other id falls
        // through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutVipIcons((com.sq.tool.dubbing.databinding.RechargeTqBgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutVipIcons(com.sq.tool.dubbing.databinding.RechargeTqBgBinding LayoutVipIcons, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // The 0x6 mask in executeBindings ignores 0x1, so such a change leads only to
                    // executeBindingsOn(layoutVipIcons) and not to rewiring the clicks.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the bits and zeroes them while holding the lock; a setter that runs during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.dubbing.moudle.ui.activity.takevip.TakeVipModel model = mModel;
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand modelClickedManager = null;

        // After setModel the bits are 0x2, and 0x2 & 0x6 = 0x2, so clickedManager is read; after
        // only a nested change the bits are 0x1, and 0x1 & 0x6 = 0, so this step is skipped. A
        // null model leaves the command null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (model != null) {
                    // read model.clickedManager
                    modelClickedManager = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All four views get the same command and differ only in the last integer: 1 for
            // close, 6 for pay, and 2 and 3 for the two payment rows.
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnClose, modelClickedManager, false, 0, 1);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnPay, modelClickedManager, false, 0, 6);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.layoutAliPay, modelClickedManager, false, 0, 2);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.layoutWechatPay, modelClickedManager, false, 0, 3);
        }
        // Runs on every pass, whatever the bits, so the included layout binds in the same frame.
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

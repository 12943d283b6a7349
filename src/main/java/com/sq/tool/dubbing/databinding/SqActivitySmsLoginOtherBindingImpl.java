/*
 * Binds the SMS login layout to a SmsLoginActivityModel. The constructor maps the view tree into
 * 19 slots, passes typed views to SqActivitySmsLoginOtherBinding, clears binding tags and
 * schedules a first rebind. setModel and invalidateAll set bits in mDirtyFlags. executeBindings
 * snapshots and clears them, then attaches the model's clickedManager command to the nine
 * clickable views. The phone and code edit fields are never bound here, so their text must be read
 * from the views directly.
 */
package com.sq.tool.dubbing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.dubbing.R;

public class SqActivitySmsLoginOtherBindingImpl extends SqActivitySmsLoginOtherBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 10 to 18 are the id-only views. Slot 0 is the root and slots 1 to 9 are the nine
        // clickable views found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_slogan_1, 10);
        sViewsWithIds.put(R.id.tv_slogan_2, 11);
        sViewsWithIds.put(R.id.tv_phone_num, 12);
        sViewsWithIds.put(R.id.edit_phone_num, 13);
        sViewsWithIds.put(R.id.tv_sms_code, 14);
        sViewsWithIds.put(R.id.layout_sms_ver_code, 15);
        sViewsWithIds.put(R.id.edit_sms_ver_code, 16);
        sViewsWithIds.put(R.id.layout_protocol, 17);
        sViewsWithIds.put(R.id.tv_protocol_distance, 18);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SqActivitySmsLoginOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root, nine bound views and nine id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SqActivitySmsLoginOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's alphabetical parameter order, not slot order, for
        // example btnQqLogin comes from slot 9 and btnTitleBarBack from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            );
        // Clears tags only on the root and the nine command-bound views, which are the ones
        // mapBindings found by tag.
        this.btnGetSmsCode.setTag(null);
        this.btnLogin.setTag(null);
        this.btnOneKeyLogin.setTag(null);
        this.btnQqLogin.setTag(null);
        this.btnTitleBarBack.setTag(null);
        this.btnWeChatLogin.setTag(null);
        this.cbProtocol.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPrivacyPolicy.setTag(null);
        this.tvUserProtocol.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules binding, so clicks are wired
        // even while the model is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is invalidation and bit 0x1 is a model change. Overwriting drops a
                // pending 0x1 harmlessly, because both trigger the same work.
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
        // Id 2 is also what setModel passes to notifyPropertyChanged. Other ids return false.
        if (2 == variableId) {
            setModel((com.sq.tool.dubbing.moudle.ui.activity.login.SmsLoginActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.activity.login.SmsLoginActivityModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of zero, no observable field is registered, so none can request
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a setModel arriving
            // mid-bind sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.dubbing.moudle.ui.activity.login.SmsLoginActivityModel model = mModel;
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand modelClickedManagerAndroidViewViewOnClickListener = null;

        // Example: flags 0x2 from construction with no model leave the command null, and null is
        // passed to all nine views.
        if (((dirtyFlags & 0x3L) != 0) && (model != null)) {
            // read model.clickedManager
            modelClickedManagerAndroidViewViewOnClickListener = model.clickedManager;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The last argument is not the view's slot index: tvUserProtocol sits in slot 6 but
            // gets 5, tvPrivacyPolicy slot 7 gets 6, cbProtocol slot 5 gets 7. Keep each view's
            // own value when editing these calls.
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnGetSmsCode, modelClickedManagerAndroidViewViewOnClickListener, false, (int) 0, (int) 2);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnLogin, modelClickedManagerAndroidViewViewOnClickListener, false, (int) 0, (int) 3);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnOneKeyLogin, modelClickedManagerAndroidViewViewOnClickListener, false, (int) 0, (int) 4);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnQqLogin, modelClickedManagerAndroidViewViewOnClickListener, false, (int) 0, (int) 9);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnTitleBarBack, modelClickedManagerAndroidViewViewOnClickListener, false, (int) 0, (int) 1);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.btnWeChatLogin, modelClickedManagerAndroidViewViewOnClickListener, false, (int) 0, (int) 8);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.cbProtocol, modelClickedManagerAndroidViewViewOnClickListener, false, (int) 0, (int) 7);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.tvPrivacyPolicy, modelClickedManagerAndroidViewViewOnClickListener, false, (int) 0, (int) 6);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.tvUserProtocol, modelClickedManagerAndroidViewViewOnClickListener, false, (int) 0, (int) 5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Holds typed references to the eighteen views of the sq_activity_sms_login_other layout, a model
 * slot and static factories for that layout. Non-deprecated inflate and bind overloads add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. Those go through
 * ViewDataBinding.inflateInternal or bind with R.layout.sq_activity_sms_login_other. The generated
 * subclass resolves each view from its slot array, passes them to the constructor and implements
 * setModel. Every view field is final and assigned once, so callers may hold these references for
 * the binding's lifetime.
 */
package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;

public abstract class SqActivitySmsLoginOtherBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnGetSmsCode;
    @NonNull
    public final android.widget.TextView btnLogin;
    @NonNull
    public final android.widget.TextView btnOneKeyLogin;
    @NonNull
    public final android.widget.LinearLayout btnQqLogin;
    @NonNull
    public final android.widget.ImageView btnTitleBarBack;
    @NonNull
    public final android.widget.LinearLayout btnWeChatLogin;
    @NonNull
    public final android.widget.CheckBox cbProtocol;
    @NonNull
    public final android.widget.EditText editPhoneNum;
    @NonNull
    public final android.widget.EditText editSmsVerCode;
    @NonNull
    public final android.widget.LinearLayout layoutProtocol;
    @NonNull
    public final android.widget.RelativeLayout layoutSmsVerCode;
    @NonNull
    public final android.widget.TextView tvPhoneNum;
    @NonNull
    public final android.widget.TextView tvPrivacyPolicy;
    @NonNull
    public final android.widget.ImageView tvProtocolDistance;
    @NonNull
    public final android.widget.TextView tvSlogan1;
    @NonNull
    public final android.widget.TextView tvSlogan2;
    @NonNull
    public final android.widget.TextView tvSmsCode;
    @NonNull
    public final android.widget.TextView tvUserProtocol;
    @Bindable
    protected com.sq.tool.dubbing.moudle.ui.activity.login.SmsLoginActivityModel mModel;

    /**
     * Parameters arrive in alphabetical field order, not layout order. The subclass casts each
     * slot to the matching type, so adding or reordering a parameter means adjusting every cast
     * there. _localFieldCount is forwarded unchanged.
     */
    protected SqActivitySmsLoginOtherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnGetSmsCode
        , android.widget.TextView btnLogin
        , android.widget.TextView btnOneKeyLogin
        , android.widget.LinearLayout btnQqLogin
        , android.widget.ImageView btnTitleBarBack
        , android.widget.LinearLayout btnWeChatLogin
        , android.widget.CheckBox cbProtocol
        , android.widget.EditText editPhoneNum
        , android.widget.EditText editSmsVerCode
        , android.widget.LinearLayout layoutProtocol
        , android.widget.RelativeLayout layoutSmsVerCode
        , android.widget.TextView tvPhoneNum
        , android.widget.TextView tvPrivacyPolicy
        , android.widget.ImageView tvProtocolDistance
        , android.widget.TextView tvSlogan1
        , android.widget.TextView tvSlogan2
        , android.widget.TextView tvSmsCode
        , android.widget.TextView tvUserProtocol
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGetSmsCode = btnGetSmsCode;
        this.btnLogin = btnLogin;
        this.btnOneKeyLogin = btnOneKeyLogin;
        this.btnQqLogin = btnQqLogin;
        this.btnTitleBarBack = btnTitleBarBack;
        this.btnWeChatLogin = btnWeChatLogin;
        this.cbProtocol = cbProtocol;
        this.editPhoneNum = editPhoneNum;
        this.editSmsVerCode = editSmsVerCode;
        this.layoutProtocol = layoutProtocol;
        this.layoutSmsVerCode = layoutSmsVerCode;
        this.tvPhoneNum = tvPhoneNum;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvProtocolDistance = tvProtocolDistance;
        this.tvSlogan1 = tvSlogan1;
        this.tvSlogan2 = tvSlogan2;
        this.tvSmsCode = tvSmsCode;
        this.tvUserProtocol = tvUserProtocol;
    }

    /**
     * The implementation stores the model, marks it dirty, notifies id 2 and requests a rebind.
     */
    public abstract void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.activity.login.SmsLoginActivityModel Model);

    @Nullable
    public com.sq.tool.dubbing.moudle.ui.activity.login.SmsLoginActivityModel getModel() {
        return mModel;
    }

    @NonNull
    public static SqActivitySmsLoginOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the application's default component before delegating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SqActivitySmsLoginOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root gives the inflated view its layout parameters. attachToRoot decides whether root
        // also becomes its parent.
        return (SqActivitySmsLoginOtherBinding)ViewDataBinding.<SqActivitySmsLoginOtherBinding>inflateInternal(inflater, R.layout.sq_activity_sms_login_other, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SqActivitySmsLoginOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload below with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SqActivitySmsLoginOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return (SqActivitySmsLoginOtherBinding)ViewDataBinding.<SqActivitySmsLoginOtherBinding>inflateInternal(inflater, R.layout.sq_activity_sms_login_other, null, false, bindingComponent);
    }
    public static SqActivitySmsLoginOtherBinding bind(@NonNull android.view.View view) {
        // Uses the default component when binding an already inflated view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SqActivitySmsLoginOtherBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view is expected to be the root of a sq_activity_sms_login_other tree. The result is
        // cast to this type.
        return (SqActivitySmsLoginOtherBinding)bind(bindingComponent, view, R.layout.sq_activity_sms_login_other);
    }
}

/*
 * Declares typed references to the views of the sq_activity_set layout, a model slot and static
 * factories that inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.sq_activity_set. The generated subclass
 * supplies the views from its slot array and implements setModel.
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

public abstract class SqActivitySetBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout aboutUs;
    @NonNull
    public final android.widget.LinearLayout accountSecurity;
    @NonNull
    public final android.widget.LinearLayout audioOutputFormat;
    @NonNull
    public final android.widget.CheckBox cbShowWifi;
    @NonNull
    public final android.widget.LinearLayout exitLayout;
    @NonNull
    public final android.widget.LinearLayout itemOnlyWifiEnable;
    @NonNull
    public final android.widget.RelativeLayout layoutTitleBar;
    @NonNull
    public final com.sq.tool.dubbing.moudle.ui.util.RippleView rippleBack;
    @NonNull
    public final android.widget.TextView titleBarText;
    @NonNull
    public final android.widget.TextView tvOnlyWifiEnable;
    @Bindable
    protected com.sq.tool.dubbing.moudle.ui.activity.setting.SetingActivityModel mModel;

    /**
     * The subclass passes views in exactly this order from its slot array, so reordering these
     * parameters means changing every cast there. _localFieldCount goes to the base class
     * unchanged.
     */
    protected SqActivitySetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout aboutUs
        , android.widget.LinearLayout accountSecurity
        , android.widget.LinearLayout audioOutputFormat
        , android.widget.CheckBox cbShowWifi
        , android.widget.LinearLayout exitLayout
        , android.widget.LinearLayout itemOnlyWifiEnable
        , android.widget.RelativeLayout layoutTitleBar
        , com.sq.tool.dubbing.moudle.ui.util.RippleView rippleBack
        , android.widget.TextView titleBarText
        , android.widget.TextView tvOnlyWifiEnable
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutUs = aboutUs;
        this.accountSecurity = accountSecurity;
        this.audioOutputFormat = audioOutputFormat;
        this.cbShowWifi = cbShowWifi;
        this.exitLayout = exitLayout;
        this.itemOnlyWifiEnable = itemOnlyWifiEnable;
        this.layoutTitleBar = layoutTitleBar;
        this.rippleBack = rippleBack;
        this.titleBarText = titleBarText;
        this.tvOnlyWifiEnable = tvOnlyWifiEnable;
    }

    /**
     * The implementation stores the model, sets its dirty bit, notifies id 2 and requests a
     * rebind.
     */
    public abstract void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.activity.setting.SetingActivityModel Model);

    @Nullable
    public com.sq.tool.dubbing.moudle.ui.activity.setting.SetingActivityModel getModel() {
        return mModel;
    }

    @NonNull
    public static SqActivitySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so whatever component was set as the application-wide
        // default applies.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SqActivitySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies layout parameters for the inflated view and, when attachToRoot is true,
        // also becomes its parent.
        return (SqActivitySetBinding)ViewDataBinding.<SqActivitySetBinding>inflateInternal(inflater, R.layout.sq_activity_set, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SqActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SqActivitySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the returned root view is detached and the caller must place it,
        // for example with setContentView.
        return (SqActivitySetBinding)ViewDataBinding.<SqActivitySetBinding>inflateInternal(inflater, R.layout.sq_activity_set, null, false, bindingComponent);
    }
    public static SqActivitySetBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SqActivitySetBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view is expected to be the root of a tree inflated from sq_activity_set. The result is
        // cast to this type.
        return (SqActivitySetBinding)bind(bindingComponent, view, R.layout.sq_activity_set);
    }
}

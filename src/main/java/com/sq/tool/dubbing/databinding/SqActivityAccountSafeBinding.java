/*
 * Holds typed references to the views of the sq_activity_account_safe layout and the
 * AccountActivityModel that screen displays. Static inflate and bind overloads all reach a
 * ViewDataBinding helper with R.layout.sq_activity_account_safe, and the overloads without a
 * component use DataBindingUtil's default. The subclass implements setModel and the rebinding
 * logic; this class stores the views it receives in final fields and the model in mModel.
 */
package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.account.AccountActivityModel;
import com.sq.tool.dubbing.moudle.ui.util.RippleView;

public abstract class SqActivityAccountSafeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout aboutUs;

    @NonNull
    public final LinearLayout audioOutputFormat;

    @NonNull
    public final RelativeLayout layoutTitleBar;

    @NonNull
    public final TextView phoneName;

    @NonNull
    public final TextView phoneNum;

    @NonNull
    public final RippleView rippleBack;

    @NonNull
    public final TextView titleBarText;

    /**
     * Only the subclass's setModel assigns this, so getModel returns null until a model is set.
     */
    @Bindable
    protected AccountActivityModel mModel;

    /**
     * The subclass calls this with its bindings-array entries in this exact order; a swapped
     * parameter would put a view into the wrong field without a compile error when the types
     * match, as with the three TextViews.
     */
    protected SqActivityAccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout aboutUs, LinearLayout audioOutputFormat, RelativeLayout layoutTitleBar,
            TextView phoneName, TextView phoneNum, RippleView rippleBack, TextView titleBarText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutUs = aboutUs;
        this.audioOutputFormat = audioOutputFormat;
        this.layoutTitleBar = layoutTitleBar;
        this.phoneName = phoneName;
        this.phoneNum = phoneNum;
        this.rippleBack = rippleBack;
        this.titleBarText = titleBarText;
    }

    public abstract void setModel(@Nullable AccountActivityModel model);

    @Nullable
    public AccountActivityModel getModel() {
        return mModel;
    }

    /**
     * Uses the default component and attaches to root only when attachToRoot is true.
     */
    @NonNull
    public static SqActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SqActivityAccountSafeBinding>inflateInternal(inflater, R.layout.sq_activity_account_safe, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so container layout params are not applied.
     */
    @NonNull
    public static SqActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SqActivityAccountSafeBinding>inflateInternal(inflater, R.layout.sq_activity_account_safe, null, false, component);
    }

    /**
     * Wraps an already inflated view; the cast in the component overload expects that view to come
     * from sq_activity_account_safe.
     */
    public static SqActivityAccountSafeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqActivityAccountSafeBinding bind(@NonNull View view, @Nullable Object component) {
        return (SqActivityAccountSafeBinding)bind(component, view, R.layout.sq_activity_account_safe);
    }
}

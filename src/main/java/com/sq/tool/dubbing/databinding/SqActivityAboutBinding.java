/*
 * Holds typed references to the views of the sq_activity_about layout and to the
 * AboutActivityModel shown on that screen. It also provides static factories that inflate or bind
 * that layout. Every inflate and bind overload ends in a ViewDataBinding helper called with
 * R.layout.sq_activity_about; the shorter overloads fill in DataBindingUtil's default component. A
 * subclass supplies setModel and the rebinding work, and this class only keeps what it is handed.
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
import com.sq.tool.dubbing.moudle.ui.activity.about.AboutActivityModel;
import com.sq.tool.dubbing.moudle.ui.util.RippleView;

public abstract class SqActivityAboutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnPrivateLink;

    @NonNull
    public final LinearLayout btnServerProtocol;

    @NonNull
    public final RelativeLayout layoutTitleBar;

    @NonNull
    public final RippleView rippleBack;

    @NonNull
    public final TextView titleBarText;

    @NonNull
    public final TextView tvAppVersion;

    /**
     * Written only by the subclass's setModel, so getModel returns the last model set, or null
     * before any call.
     */
    @Bindable
    protected AboutActivityModel mModel;

    /**
     * The subclass's super call passes views in exactly this parameter order, so reordering
     * parameters here silently swaps fields. Each view lands in the same-named final field.
     */
    protected SqActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout btnPrivateLink, LinearLayout btnServerProtocol, RelativeLayout layoutTitleBar,
            RippleView rippleBack, TextView titleBarText, TextView tvAppVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPrivateLink = btnPrivateLink;
        this.btnServerProtocol = btnServerProtocol;
        this.layoutTitleBar = layoutTitleBar;
        this.rippleBack = rippleBack;
        this.titleBarText = titleBarText;
        this.tvAppVersion = tvAppVersion;
    }

    public abstract void setModel(@Nullable AboutActivityModel model);

    @Nullable
    public AboutActivityModel getModel() {
        return mModel;
    }

    /**
     * Uses the default component; the new view hierarchy joins root only when attachToRoot is
     * true.
     */
    @NonNull
    public static SqActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SqActivityAboutBinding>inflateInternal(inflater, R.layout.sq_activity_about, root, attachToRoot, component);
    }

    /**
     * Passes a null parent and false, so nothing is attached and no container layout params apply.
     */
    @NonNull
    public static SqActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SqActivityAboutBinding>inflateInternal(inflater, R.layout.sq_activity_about, null, false, component);
    }

    /**
     * Wraps a view that is already inflated; the cast in the component overload expects the view
     * to come from sq_activity_about.
     */
    public static SqActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
        return (SqActivityAboutBinding)bind(component, view, R.layout.sq_activity_about);
    }
}

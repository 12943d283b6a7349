package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;

/**
 * Views of R.layout.recharge_tq_bg. The public fields are set once by RechargeTqBgBindingImpl,
 * which casts the slots its mapBindings call found.
 */
public abstract class RechargeTqBgBinding extends ViewDataBinding {
    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected RechargeTqBgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static RechargeTqBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RechargeTqBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RechargeTqBgBinding>inflateInternal(inflater, R.layout.recharge_tq_bg, root, attachToRoot, component);
    }

    @NonNull
    public static RechargeTqBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RechargeTqBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<RechargeTqBgBinding>inflateInternal(inflater, R.layout.recharge_tq_bg, null, false, component);
    }

    public static RechargeTqBgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RechargeTqBgBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated recharge_tq_bg.
        return (RechargeTqBgBinding) bind(component, view, R.layout.recharge_tq_bg);
    }
}

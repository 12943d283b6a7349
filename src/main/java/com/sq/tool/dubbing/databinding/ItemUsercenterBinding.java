package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;

/**
 * Views of R.layout.item_usercenter. The public fields are set once by ItemUsercenterBindingImpl,
 * which casts the slots its mapBindings call found.
 */
public abstract class ItemUsercenterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView textTv;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected ItemUsercenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconIv, TextView textTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconIv = iconIv;
        this.textTv = textTv;
    }

    @NonNull
    public static ItemUsercenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUsercenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemUsercenterBinding>inflateInternal(inflater, R.layout.item_usercenter, root, attachToRoot, component);
    }

    @NonNull
    public static ItemUsercenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUsercenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<ItemUsercenterBinding>inflateInternal(inflater, R.layout.item_usercenter, null, false, component);
    }

    public static ItemUsercenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUsercenterBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated item_usercenter.
        return (ItemUsercenterBinding) bind(component, view, R.layout.item_usercenter);
    }
}

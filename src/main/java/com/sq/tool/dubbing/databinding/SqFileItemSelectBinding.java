/*
 * Gives typed access to the views of the sq_file_item_select layout: a selection icon, the file
 * name, its creation time, a duration text and a bottom divider. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. Every bind overload recovers a binding for
 * an existing root view. Either way SqFileItemSelectBindingImpl fills these final fields once in
 * its constructor. Overloads without a component argument use DataBindingUtil's default component.
 */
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
 * Views of R.layout.sq_file_item_select. The public fields are set once by
 * SqFileItemSelectBindingImpl, which casts the slots its mapBindings call found.
 */
public abstract class SqFileItemSelectBinding extends ViewDataBinding {
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView createTime;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final ImageView ivSelect;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected SqFileItemSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View bottomDivider, TextView createTime, TextView duration, TextView fileName,
            ImageView ivSelect) {
        // The local field count is the number of observable fields the binding watches; the Impl
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.createTime = createTime;
        this.duration = duration;
        this.fileName = fileName;
        this.ivSelect = ivSelect;
    }

    @NonNull
    public static SqFileItemSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default component; with attachToRoot true the inflated view is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqFileItemSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SqFileItemSelectBinding>inflateInternal(inflater, R.layout.sq_file_item_select, root, attachToRoot, component);
    }

    @NonNull
    public static SqFileItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the parentless two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqFileItemSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<SqFileItemSelectBinding>inflateInternal(inflater, R.layout.sq_file_item_select, null, false, component);
    }

    public static SqFileItemSelectBinding bind(@NonNull View view) {
        // Passes the default component to the two-argument bind, which casts its result to this
        // type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqFileItemSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated sq_file_item_select.
        return (SqFileItemSelectBinding) bind(component, view, R.layout.sq_file_item_select);
    }
}

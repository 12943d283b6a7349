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
 * Views of R.layout.sq_file_share_item. The public fields are set once by
 * SqFileShareItemBindingImpl, which casts the slots its mapBindings call found.
 */
public abstract class SqFileShareItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView ivBtnToTextLabel;

    @NonNull
    public final TextView text;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected SqFileShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, TextView ivBtnToTextLabel, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.ivBtnToTextLabel = ivBtnToTextLabel;
        this.text = text;
    }

    @NonNull
    public static SqFileShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqFileShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SqFileShareItemBinding>inflateInternal(inflater, R.layout.sq_file_share_item, root, attachToRoot, component);
    }

    @NonNull
    public static SqFileShareItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqFileShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<SqFileShareItemBinding>inflateInternal(inflater, R.layout.sq_file_share_item, null, false, component);
    }

    public static SqFileShareItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqFileShareItemBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated sq_file_share_item.
        return (SqFileShareItemBinding) bind(component, view, R.layout.sq_file_share_item);
    }
}

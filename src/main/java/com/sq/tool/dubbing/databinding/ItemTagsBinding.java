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
 * Views of R.layout.item_tags. The public fields are set once by ItemTagsBindingImpl, which casts
 * the slots its mapBindings call found.
 */
public abstract class ItemTagsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeItem;

    @NonNull
    public final TextView tagTime;

    @NonNull
    public final TextView title;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected ItemTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeItem, TextView tagTime, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeItem = closeItem;
        this.tagTime = tagTime;
        this.title = title;
    }

    @NonNull
    public static ItemTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTagsBinding>inflateInternal(inflater, R.layout.item_tags, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<ItemTagsBinding>inflateInternal(inflater, R.layout.item_tags, null, false, component);
    }

    public static ItemTagsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTagsBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated item_tags.
        return (ItemTagsBinding) bind(component, view, R.layout.item_tags);
    }
}

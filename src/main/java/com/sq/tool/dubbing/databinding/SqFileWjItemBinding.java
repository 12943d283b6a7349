/*
 * Gives typed access to the views of the sq_file_wj_item layout: an operation icon, a title, the
 * file name, its creation time and a bottom divider. All inflate overloads reach
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads recover a binding for an
 * existing root. Either way SqFileWjItemBindingImpl sets these final fields once. Overloads
 * without a component argument use DataBindingUtil's default component.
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
 * Views of R.layout.sq_file_wj_item. The public fields are set once by SqFileWjItemBindingImpl,
 * which casts the slots its mapBindings call found.
 */
public abstract class SqFileWjItemBinding extends ViewDataBinding {
    /**
     * Declared as View rather than a subclass; the Impl casts its slot to View.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView createTime;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final ImageView operationIcon;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected SqFileWjItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View bottomDivider, TextView createTime, TextView fileName, TextView itemTitle,
            ImageView operationIcon) {
        // The Impl passes 0 here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.createTime = createTime;
        this.fileName = fileName;
        this.itemTitle = itemTitle;
        this.operationIcon = operationIcon;
    }

    @NonNull
    public static SqFileWjItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqFileWjItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new root is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.<SqFileWjItemBinding>inflateInternal(inflater, R.layout.sq_file_wj_item, root, attachToRoot, component);
    }

    @NonNull
    public static SqFileWjItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the parentless overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqFileWjItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<SqFileWjItemBinding>inflateInternal(inflater, R.layout.sq_file_wj_item, null, false, component);
    }

    public static SqFileWjItemBinding bind(@NonNull View view) {
        // Uses the default component; the two-argument form casts the looked-up binding to this
        // type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqFileWjItemBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated sq_file_wj_item.
        return (SqFileWjItemBinding) bind(component, view, R.layout.sq_file_wj_item);
    }
}

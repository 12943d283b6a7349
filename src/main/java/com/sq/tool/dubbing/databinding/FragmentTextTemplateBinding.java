package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.R;

/**
 * Views of R.layout.fragment_text_template. The public fields are set once by
 * FragmentTextTemplateBindingImpl, which casts the slots its mapBindings call found.
 */
public abstract class FragmentTextTemplateBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected FragmentTextTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    @NonNull
    public static FragmentTextTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTextTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTextTemplateBinding>inflateInternal(inflater, R.layout.fragment_text_template, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTextTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTextTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<FragmentTextTemplateBinding>inflateInternal(inflater, R.layout.fragment_text_template, null, false, component);
    }

    public static FragmentTextTemplateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTextTemplateBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated fragment_text_template.
        return (FragmentTextTemplateBinding) bind(component, view, R.layout.fragment_text_template);
    }
}

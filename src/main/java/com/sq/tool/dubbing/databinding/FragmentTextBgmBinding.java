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
 * Views of R.layout.fragment_text_bgm. The public fields are set once by
 * FragmentTextBgmBindingImpl, which casts the slots its mapBindings call found.
 */
public abstract class FragmentTextBgmBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView listTwo;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected FragmentTextBgmBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView listTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listTwo = listTwo;
    }

    @NonNull
    public static FragmentTextBgmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTextBgmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTextBgmBinding>inflateInternal(inflater, R.layout.fragment_text_bgm, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTextBgmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTextBgmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<FragmentTextBgmBinding>inflateInternal(inflater, R.layout.fragment_text_bgm, null, false, component);
    }

    public static FragmentTextBgmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTextBgmBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated fragment_text_bgm.
        return (FragmentTextBgmBinding) bind(component, view, R.layout.fragment_text_bgm);
    }
}

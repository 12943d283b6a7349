package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.R;

/**
 * Views of R.layout.fragment_import_file_list. The public fields are set once by
 * FragmentImportFileListBindingImpl, which casts the slots its mapBindings call found.
 */
public abstract class FragmentImportFileListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final RecyclerView list;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected FragmentImportFileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout emptyView, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.list = list;
    }

    @NonNull
    public static FragmentImportFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentImportFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentImportFileListBinding>inflateInternal(inflater, R.layout.fragment_import_file_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentImportFileListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentImportFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<FragmentImportFileListBinding>inflateInternal(inflater, R.layout.fragment_import_file_list, null, false, component);
    }

    public static FragmentImportFileListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentImportFileListBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated fragment_import_file_list.
        return (FragmentImportFileListBinding) bind(component, view, R.layout.fragment_import_file_list);
    }
}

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
 * Views of R.layout.sq_activity_batch_files_handle. The public fields are set once by
 * SqActivityBatchFilesHandleBindingImpl, which casts the slots its mapBindings call found.
 */
public abstract class SqActivityBatchFilesHandleBinding extends ViewDataBinding {
    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected SqActivityBatchFilesHandleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SqActivityBatchFilesHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityBatchFilesHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SqActivityBatchFilesHandleBinding>inflateInternal(inflater, R.layout.sq_activity_batch_files_handle, root, attachToRoot, component);
    }

    @NonNull
    public static SqActivityBatchFilesHandleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityBatchFilesHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<SqActivityBatchFilesHandleBinding>inflateInternal(inflater, R.layout.sq_activity_batch_files_handle, null, false, component);
    }

    public static SqActivityBatchFilesHandleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqActivityBatchFilesHandleBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated sq_activity_batch_files_handle.
        return (SqActivityBatchFilesHandleBinding) bind(component, view, R.layout.sq_activity_batch_files_handle);
    }
}

package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.voicetool.FileListModel;

/**
 * Views of R.layout.fragment_wj_file_list. The public fields are set once by
 * FragmentWjFileListBindingImpl, which casts the slots its mapBindings call found.
 */
public abstract class FragmentWjFileListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final ImageView imgClearEdit;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final EditText searchEdit;

    /**
     * Set through setModel, which marks the binding dirty and schedules a rebind.
     */
    @Bindable
    protected FileListModel mModel;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected FragmentWjFileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout emptyView, ImageView imgClearEdit, RecyclerView list, EditText searchEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.imgClearEdit = imgClearEdit;
        this.list = list;
        this.searchEdit = searchEdit;
    }

    public abstract void setModel(@Nullable FileListModel model);

    @Nullable
    public FileListModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentWjFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWjFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWjFileListBinding>inflateInternal(inflater, R.layout.fragment_wj_file_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWjFileListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWjFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<FragmentWjFileListBinding>inflateInternal(inflater, R.layout.fragment_wj_file_list, null, false, component);
    }

    public static FragmentWjFileListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWjFileListBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated fragment_wj_file_list.
        return (FragmentWjFileListBinding) bind(component, view, R.layout.fragment_wj_file_list);
    }
}

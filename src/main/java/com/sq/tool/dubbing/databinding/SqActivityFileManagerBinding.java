/*
 * Holds the seven named views of sq_activity_file_manager and the inflate and bind entry points
 * that build them. Unlike the other bindings here, it has no model field and no setModel, so with
 * no variable to set it only exposes views. Overloads without a component pass DataBindingUtil's
 * default component and end in inflateInternal or the base bind lookup.
 */
package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.util.RippleView;

/**
 * Views of R.layout.sq_activity_file_manager. The public fields are set once by
 * SqActivityFileManagerBindingImpl, which casts the slots its mapBindings call found.
 */
public abstract class SqActivityFileManagerBinding extends ViewDataBinding {
    /**
     * Typed as the project's RippleView, so callers get its own API without casting.
     */
    @NonNull
    public final RippleView back;

    @NonNull
    public final ListView fileListView;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    /**
     * radioGroup follows horizontalScrollView in the parameter list only because of name order;
     * that order says nothing about nesting in the layout.
     */
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final TextView titleEdit;

    /**
     * tvRootDirectory and titleEdit are TextViews, and nothing in this class sets their text, so
     * callers fill them.
     */
    @NonNull
    public final TextView tvRootDirectory;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected SqActivityFileManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RippleView back, ListView fileListView, HorizontalScrollView horizontalScrollView,
            RadioGroup radioGroup, RelativeLayout titleBar, TextView titleEdit,
            TextView tvRootDirectory) {
        // The local field count comes from the subclass, and all seven views are stored exactly as
        // given, with no null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.fileListView = fileListView;
        this.horizontalScrollView = horizontalScrollView;
        this.radioGroup = radioGroup;
        this.titleBar = titleBar;
        this.titleEdit = titleEdit;
        this.tvRootDirectory = tvRootDirectory;
    }

    @NonNull
    public static SqActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root is used for layout params, and with attachToRoot true the inflated views are also
        // added to it.
        return ViewDataBinding.<SqActivityFileManagerBinding>inflateInternal(inflater, R.layout.sq_activity_file_manager, root, attachToRoot, component);
    }

    @NonNull
    public static SqActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<SqActivityFileManagerBinding>inflateInternal(inflater, R.layout.sq_activity_file_manager, null, false, component);
    }

    /**
     * Resolves the binding for a view already inflated from sq_activity_file_manager, through the
     * default component.
     */
    public static SqActivityFileManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqActivityFileManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated sq_activity_file_manager.
        return (SqActivityFileManagerBinding) bind(component, view, R.layout.sq_activity_file_manager);
    }
}

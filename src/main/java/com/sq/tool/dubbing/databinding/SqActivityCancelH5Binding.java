package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.cancelaccount.CancelAccountActivityModel;

/**
 * Views of R.layout.sq_activity_cancel_h5. The public fields are set once by
 * SqActivityCancelH5BindingImpl, which casts the slots its mapBindings call found.
 */
public abstract class SqActivityCancelH5Binding extends ViewDataBinding {
    @NonNull
    public final CheckBox yyCheck;

    /**
     * Set through setModel, which marks the binding dirty and schedules a rebind.
     */
    @Bindable
    protected CancelAccountActivityModel mModel;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected SqActivityCancelH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox yyCheck) {
        super(_bindingComponent, _root, _localFieldCount);
        this.yyCheck = yyCheck;
    }

    public abstract void setModel(@Nullable CancelAccountActivityModel model);

    @Nullable
    public CancelAccountActivityModel getModel() {
        return mModel;
    }

    @NonNull
    public static SqActivityCancelH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityCancelH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SqActivityCancelH5Binding>inflateInternal(inflater, R.layout.sq_activity_cancel_h5, root, attachToRoot, component);
    }

    @NonNull
    public static SqActivityCancelH5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityCancelH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<SqActivityCancelH5Binding>inflateInternal(inflater, R.layout.sq_activity_cancel_h5, null, false, component);
    }

    public static SqActivityCancelH5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqActivityCancelH5Binding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated sq_activity_cancel_h5.
        return (SqActivityCancelH5Binding) bind(component, view, R.layout.sq_activity_cancel_h5);
    }
}

package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.feedback.FeedActivityModel;

/**
 * Views of R.layout.sq_activity_feed_back. The public fields are set once by
 * SqActivityFeedBackBindingImpl, which casts the slots its mapBindings call found.
 */
public abstract class SqActivityFeedBackBinding extends ViewDataBinding {
    @NonNull
    public final EditText content;

    @NonNull
    public final EditText email;

    @NonNull
    public final EditText phone;

    /**
     * Set through setModel, which marks the binding dirty and schedules a rebind.
     */
    @Bindable
    protected FeedActivityModel mModel;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected SqActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText content, EditText email, EditText phone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.email = email;
        this.phone = phone;
    }

    public abstract void setModel(@Nullable FeedActivityModel model);

    @Nullable
    public FeedActivityModel getModel() {
        return mModel;
    }

    @NonNull
    public static SqActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SqActivityFeedBackBinding>inflateInternal(inflater, R.layout.sq_activity_feed_back, root, attachToRoot, component);
    }

    @NonNull
    public static SqActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<SqActivityFeedBackBinding>inflateInternal(inflater, R.layout.sq_activity_feed_back, null, false, component);
    }

    public static SqActivityFeedBackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqActivityFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated sq_activity_feed_back.
        return (SqActivityFeedBackBinding) bind(component, view, R.layout.sq_activity_feed_back);
    }
}

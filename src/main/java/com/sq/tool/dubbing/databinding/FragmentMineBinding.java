package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.fragment.mine.MineFragmentModel;

/**
 * Views of R.layout.fragment_mine. The public fields are set once by FragmentMineBindingImpl,
 * which casts the slots its mapBindings call found.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivUserImage;

    @NonNull
    public final UserIconsBinding layoutVipIcons;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvUid;

    @NonNull
    public final TextView tvUserId;

    @NonNull
    public final TextView tvVipEndTime;

    /**
     * Set through setModel, which marks the binding dirty and schedules a rebind.
     */
    @Bindable
    protected MineFragmentModel mModel;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivUserImage, UserIconsBinding layoutVipIcons, RecyclerView recyclerView,
            TextView tvUid, TextView tvUserId, TextView tvVipEndTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserImage = ivUserImage;
        this.layoutVipIcons = layoutVipIcons;
        this.recyclerView = recyclerView;
        this.tvUid = tvUid;
        this.tvUserId = tvUserId;
        this.tvVipEndTime = tvVipEndTime;
    }

    public abstract void setModel(@Nullable MineFragmentModel model);

    @Nullable
    public MineFragmentModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
    }

    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated fragment_mine.
        return (FragmentMineBinding) bind(component, view, R.layout.fragment_mine);
    }
}

package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.util.RippleView;

/**
 * Views of R.layout.sq_activity_yx_bgm. The public fields are set once by
 * SqActivityYxBgmBindingImpl, which casts the slots its mapBindings call found.
 */
public abstract class SqActivityYxBgmBinding extends ViewDataBinding {
    @NonNull
    public final RippleView exitTwoImage;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected SqActivityYxBgmBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RippleView exitTwoImage, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exitTwoImage = exitTwoImage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static SqActivityYxBgmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityYxBgmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SqActivityYxBgmBinding>inflateInternal(inflater, R.layout.sq_activity_yx_bgm, root, attachToRoot, component);
    }

    @NonNull
    public static SqActivityYxBgmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityYxBgmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<SqActivityYxBgmBinding>inflateInternal(inflater, R.layout.sq_activity_yx_bgm, null, false, component);
    }

    public static SqActivityYxBgmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqActivityYxBgmBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated sq_activity_yx_bgm.
        return (SqActivityYxBgmBinding) bind(component, view, R.layout.sq_activity_yx_bgm);
    }
}

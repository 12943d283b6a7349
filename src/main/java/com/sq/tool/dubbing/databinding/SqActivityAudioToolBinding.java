package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.voicetool.AudioModel;

/**
 * Views of R.layout.sq_activity_audio_tool. The public fields are set once by
 * SqActivityAudioToolBindingImpl, which casts the slots its mapBindings call found.
 */
public abstract class SqActivityAudioToolBinding extends ViewDataBinding {
    @NonNull
    public final TextView audioToolTitle;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Set through setModel, which marks the binding dirty and schedules a rebind.
     */
    @Bindable
    protected AudioModel mModel;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected SqActivityAudioToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView audioToolTitle, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioToolTitle = audioToolTitle;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setModel(@Nullable AudioModel model);

    @Nullable
    public AudioModel getModel() {
        return mModel;
    }

    @NonNull
    public static SqActivityAudioToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityAudioToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SqActivityAudioToolBinding>inflateInternal(inflater, R.layout.sq_activity_audio_tool, root, attachToRoot, component);
    }

    @NonNull
    public static SqActivityAudioToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityAudioToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<SqActivityAudioToolBinding>inflateInternal(inflater, R.layout.sq_activity_audio_tool, null, false, component);
    }

    public static SqActivityAudioToolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqActivityAudioToolBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated sq_activity_audio_tool.
        return (SqActivityAudioToolBinding) bind(component, view, R.layout.sq_activity_audio_tool);
    }
}

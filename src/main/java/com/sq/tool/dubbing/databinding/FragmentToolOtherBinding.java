/*
 * Declares typed handles for the views of fragment_tool_other and its model variable, plus static
 * factories that inflate or bind that layout. Every inflate and bind overload funnels into
 * ViewDataBinding with R.layout.fragment_tool_other, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The seven fields are final and given once in the
 * constructor; two of them are child bindings for included layouts, not views. The model sits in
 * mModel, read back by getModel and written only through the abstract setModel so the subclass can
 * flag it and rebind.
 */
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

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.fragment.tool.ToolFragmentModel;

/**
 * Views of R.layout.fragment_tool_other. The public fields are set once by
 * FragmentToolOtherBindingImpl, which casts the slots its mapBindings call found.
 */
public abstract class FragmentToolOtherBinding extends ViewDataBinding {
    /**
     * Found by id only; no binding expression in the subclass touches it.
     */
    @NonNull
    public final ImageView diamondIv;

    /**
     * Child binding of the included tools_audio layout; the subclass pushes the model into it on
     * each model change.
     */
    @NonNull
    public final ToolsAudioBinding toolsAudio;

    /**
     * Child binding of the included tools_hot_recommend_other layout, fed the same model as
     * toolsAudio.
     */
    @NonNull
    public final ToolsHotRecommendOtherBinding toolsHotRecommend;

    /**
     * Plain View that the subclass wires to the model's click command, the same as vipIv.
     */
    @NonNull
    public final View vipBg;

    @NonNull
    public final ImageView vipIv;

    @NonNull
    public final TextView vipTv;

    @NonNull
    public final TextView vipTvMark;

    /**
     * Set through setModel, which marks the binding dirty and schedules a rebind.
     */
    @Bindable
    protected ToolFragmentModel mModel;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected FragmentToolOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView diamondIv, ToolsAudioBinding toolsAudio,
            ToolsHotRecommendOtherBinding toolsHotRecommend, View vipBg, ImageView vipIv,
            TextView vipTv, TextView vipTvMark) {
        // The base constructor records component and root and sizes observer tracking for
        // _localFieldCount fields; the subclass passes 2, one for each child binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.diamondIv = diamondIv;
        this.toolsAudio = toolsAudio;
        this.toolsHotRecommend = toolsHotRecommend;
        this.vipBg = vipBg;
        this.vipIv = vipIv;
        this.vipTv = vipTv;
        this.vipTvMark = vipTvMark;
    }

    /**
     * Implementations store the value in mModel and schedule a rebind; getModel returns that same
     * reference.
     */
    public abstract void setModel(@Nullable ToolFragmentModel model);

    @Nullable
    public ToolFragmentModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentToolOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Two-step delegation: this adds the default component and the four-argument overload does
        // the inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentToolOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view later.
        return ViewDataBinding.<FragmentToolOtherBinding>inflateInternal(inflater, R.layout.fragment_tool_other, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentToolOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the two-argument inflate with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentToolOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<FragmentToolOtherBinding>inflateInternal(inflater, R.layout.fragment_tool_other, null, false, component);
    }

    /**
     * Binds an already inflated view instead of inflating a new one.
     */
    public static FragmentToolOtherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentToolOtherBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated fragment_tool_other.
        return (FragmentToolOtherBinding) bind(component, view, R.layout.fragment_tool_other);
    }
}

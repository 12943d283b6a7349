package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;

/**
 * Views of R.layout.item_voice_qx_bg. The public fields are set once by ItemVoiceQxBgBindingImpl,
 * which casts the slots its mapBindings call found.
 */
public abstract class ItemVoiceQxBgBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout choiceLayout;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final TextView tvName;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected ItemVoiceQxBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout choiceLayout, ImageView ivHeader, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.choiceLayout = choiceLayout;
        this.ivHeader = ivHeader;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemVoiceQxBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceQxBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemVoiceQxBgBinding>inflateInternal(inflater, R.layout.item_voice_qx_bg, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVoiceQxBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceQxBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<ItemVoiceQxBgBinding>inflateInternal(inflater, R.layout.item_voice_qx_bg, null, false, component);
    }

    public static ItemVoiceQxBgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVoiceQxBgBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated item_voice_qx_bg.
        return (ItemVoiceQxBgBinding) bind(component, view, R.layout.item_voice_qx_bg);
    }
}

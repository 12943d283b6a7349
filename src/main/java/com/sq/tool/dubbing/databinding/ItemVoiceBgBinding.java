package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;

/**
 * Views of R.layout.item_voice_bg. The public fields are set once by ItemVoiceBgBindingImpl,
 * which casts the slots its mapBindings call found.
 */
public abstract class ItemVoiceBgBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnPlay;

    @NonNull
    public final ImageView imgCheck;

    @NonNull
    public final TextView size;

    @NonNull
    public final TextView title;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected ItemVoiceBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnPlay, ImageView imgCheck, TextView size, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlay = btnPlay;
        this.imgCheck = imgCheck;
        this.size = size;
        this.title = title;
    }

    @NonNull
    public static ItemVoiceBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemVoiceBgBinding>inflateInternal(inflater, R.layout.item_voice_bg, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVoiceBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<ItemVoiceBgBinding>inflateInternal(inflater, R.layout.item_voice_bg, null, false, component);
    }

    public static ItemVoiceBgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVoiceBgBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated item_voice_bg.
        return (ItemVoiceBgBinding) bind(component, view, R.layout.item_voice_bg);
    }
}

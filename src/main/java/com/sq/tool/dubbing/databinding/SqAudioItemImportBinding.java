/*
 * Holds the five views of one imported-audio row, an icon, name, time and duration text and a
 * bottom divider, as final fields that the Impl sets once. The inflate overloads create the row
 * from R.layout.sq_audio_item_import, optionally with a parent ViewGroup that supplies layout
 * parameters. The bind overloads wrap a row root that already exists. The overloads without a
 * component forward to the deprecated ones with DataBindingUtil.getDefaultComponent().
 */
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
 * Views of R.layout.sq_audio_item_import. The public fields are set once by
 * SqAudioItemImportBindingImpl, which casts the slots its mapBindings call found.
 */
public abstract class SqAudioItemImportBinding extends ViewDataBinding {
    /**
     * Typed as a plain View rather than a widget; it comes from slot 5, R.id.bottom_divider.
     */
    @NonNull
    public final View bottomDivider;

    /**
     * Slot 4; this field and name and time are all TextViews from different slots.
     */
    @NonNull
    public final TextView duration;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected SqAudioItemImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View bottomDivider, TextView duration, ImageView icon, TextView name, TextView time) {
        // Three parameters are TextViews, so swapping two of them still compiles but binds the
        // wrong views; keep this order in step with the Impl's slot list.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.duration = duration;
        this.icon = icon;
        this.name = name;
        this.time = time;
    }

    @NonNull
    public static SqAudioItemImportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // If root is non-null and attachToRoot is false, the row gets root's layout parameters but
        // is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqAudioItemImportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates through DataBindingUtil, which creates the binding registered for this layout
        // id; the cast to this type is unchecked.
        return ViewDataBinding.<SqAudioItemImportBinding>inflateInternal(inflater, R.layout.sq_audio_item_import, root, attachToRoot, component);
    }

    @NonNull
    public static SqAudioItemImportBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, which is null unless one was set on DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqAudioItemImportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<SqAudioItemImportBinding>inflateInternal(inflater, R.layout.sq_audio_item_import, null, false, component);
    }

    public static SqAudioItemImportBinding bind(@NonNull View view) {
        // Maps the views of a row that was inflated without data binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqAudioItemImportBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated sq_audio_item_import.
        return (SqAudioItemImportBinding) bind(component, view, R.layout.sq_audio_item_import);
    }
}

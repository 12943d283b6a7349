/*
 * Holds typed references to the nine views of item_select_online_music_home and offers static
 * inflate and bind factories for it. The layout declares no variables, so there is no model field
 * or setter, and callers set text, images and listeners on the public fields directly. Every
 * factory passes R.layout.item_select_online_music_home to ViewDataBinding, and the overloads
 * without a component use DataBindingUtil.getDefaultComponent(). The fields are final and assigned
 * once in the constructor from the slots the subclass maps.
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
 * Views of R.layout.item_select_online_music_home. The public fields are set once by
 * ItemSelectOnlineMusicHomeBindingImpl, which casts the slots its mapBindings call found.
 */
public abstract class ItemSelectOnlineMusicHomeBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnPlay;

    @NonNull
    public final TextView btnQx;

    @NonNull
    public final TextView btnSelect;

    @NonNull
    public final TextView btnVip;

    /**
     * Typed as TextView, cast from slot 2.
     */
    @NonNull
    public final TextView imvOnline;

    /**
     * The only ImageView of the nine, cast from slot 1.
     */
    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSupport;

    @NonNull
    public final TextView tvTag;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected ItemSelectOnlineMusicHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnPlay, TextView btnQx, TextView btnSelect, TextView btnVip,
            TextView imvOnline, ImageView ivHeader, TextView tvName, TextView tvSupport,
            TextView tvTag) {
        // The subclass passes 0 local fields, as nothing in this layout is observed.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field takes one parameter; the subclass fills them from mapped slots 6, 9, 7, 8, 2,
        // 1, 3, 4 and 5 in turn.
        this.btnPlay = btnPlay;
        this.btnQx = btnQx;
        this.btnSelect = btnSelect;
        this.btnVip = btnVip;
        this.imvOnline = imvOnline;
        this.ivHeader = ivHeader;
        this.tvName = tvName;
        this.tvSupport = tvSupport;
        this.tvTag = tvTag;
    }

    @NonNull
    public static ItemSelectOnlineMusicHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Adds the default component; the four-argument overload does the inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSelectOnlineMusicHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, as for list item rows
        // added later by an adapter.
        return ViewDataBinding.<ItemSelectOnlineMusicHomeBinding>inflateInternal(inflater, R.layout.item_select_online_music_home, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSelectOnlineMusicHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the two-argument inflate with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSelectOnlineMusicHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<ItemSelectOnlineMusicHomeBinding>inflateInternal(inflater, R.layout.item_select_online_music_home, null, false, component);
    }

    public static ItemSelectOnlineMusicHomeBinding bind(@NonNull View view) {
        // Use on a view that was already inflated from this layout, such as a recycled row.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSelectOnlineMusicHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated item_select_online_music_home.
        return (ItemSelectOnlineMusicHomeBinding) bind(component, view, R.layout.item_select_online_music_home);
    }
}

/*
 * Gives typed access to the five views of item_text_template and static factories that inflate a
 * new copy of the layout or bind an existing root. The layout declares no variables, so there is
 * no model; callers fill title, content, contentSimple, select and btnExpand themselves. All
 * factories go through ViewDataBinding with R.layout.item_text_template, the overloads without a
 * component using DataBindingUtil.getDefaultComponent().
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
 * Views of R.layout.item_text_template. The public fields are set once by
 * ItemTextTemplateBindingImpl, which casts the slots its mapBindings call found.
 */
public abstract class ItemTextTemplateBinding extends ViewDataBinding {
    /**
     * The only ImageView; the other four are TextViews.
     */
    @NonNull
    public final ImageView btnExpand;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView contentSimple;

    @NonNull
    public final TextView select;

    @NonNull
    public final TextView title;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected ItemTextTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnExpand, TextView content, TextView contentSimple, TextView select,
            TextView title) {
        // The base constructor sets up observer tracking for the _localFieldCount the subclass
        // passes.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field takes one constructor parameter and is never reassigned.
        this.btnExpand = btnExpand;
        this.content = content;
        this.contentSimple = contentSimple;
        this.select = select;
        this.title = title;
    }

    @NonNull
    public static ItemTextTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Adds the default component; the four-argument overload does the inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTextTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view later.
        return ViewDataBinding.<ItemTextTemplateBinding>inflateInternal(inflater, R.layout.item_text_template, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTextTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the two-argument inflate with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTextTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<ItemTextTemplateBinding>inflateInternal(inflater, R.layout.item_text_template, null, false, component);
    }

    public static ItemTextTemplateBinding bind(@NonNull View view) {
        // Use on a view that was already inflated from this layout, such as a recycled row.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTextTemplateBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated item_text_template.
        return (ItemTextTemplateBinding) bind(component, view, R.layout.item_text_template);
    }
}

/*
 * Holds the fourteen views of one file row as final fields set once by the Impl: name, creation
 * time, duration, size, a label row with one label, a new-marker view, more, share and operation
 * icons, and a play area with a seek bar and two time texts. The inflate overloads create the row
 * from R.layout.sq_file_item and the bind overloads wrap an existing root. The overloads without a
 * component forward with DataBindingUtil.getDefaultComponent(). Fields are declared
 * alphabetically, not in slot order, so each field's slot is only known from the Impl's cast list.
 */
package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;

/**
 * Views of R.layout.sq_file_item. The public fields are set once by SqFileItemBindingImpl, which
 * casts the slots its mapBindings call found.
 */
public abstract class SqFileItemBinding extends ViewDataBinding {
    /**
     * Filled from slot 8, R.id.create_time.
     */
    @NonNull
    public final TextView createTime;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView fileName;

    /**
     * A plain View from slot 2, R.id.is_new, so only View methods apply without a cast.
     */
    @NonNull
    public final View isNew;

    /**
     * Slot 6; layoutPlay is the other LinearLayout and comes from slot 11.
     */
    @NonNull
    public final LinearLayout layoutLabels;

    @NonNull
    public final LinearLayout layoutPlay;

    @NonNull
    public final ImageView more;

    @NonNull
    public final ImageView operationIcon;

    /**
     * Slot 13, R.id.seek_bar; it sits between the tvPlayTime (slot 12) and tvPlayDuration (slot
     * 14) slots.
     */
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final ImageView share;

    @NonNull
    public final TextView tvFileSize;

    /**
     * Slot 7, R.id.tv_label1.
     */
    @NonNull
    public final TextView tvLabel1;

    @NonNull
    public final TextView tvPlayDuration;

    @NonNull
    public final TextView tvPlayTime;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected SqFileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView createTime, TextView duration, TextView fileName, View isNew,
            LinearLayout layoutLabels, LinearLayout layoutPlay, ImageView more,
            ImageView operationIcon, SeekBar seekBar, ImageView share, TextView tvFileSize,
            TextView tvLabel1, TextView tvPlayDuration, TextView tvPlayTime) {
        // Seven parameters are TextViews and three are ImageViews, so swapping two of the same
        // type compiles but binds the wrong view; the order must stay in step with the Impl's cast
        // list.
        super(_bindingComponent, _root, _localFieldCount);
        this.createTime = createTime;
        this.duration = duration;
        this.fileName = fileName;
        this.isNew = isNew;
        this.layoutLabels = layoutLabels;
        this.layoutPlay = layoutPlay;
        this.more = more;
        this.operationIcon = operationIcon;
        this.seekBar = seekBar;
        this.share = share;
        this.tvFileSize = tvFileSize;
        this.tvLabel1 = tvLabel1;
        this.tvPlayDuration = tvPlayDuration;
        this.tvPlayTime = tvPlayTime;
    }

    @NonNull
    public static SqFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With a non-null root and attachToRoot false, root lends its layout parameters and the
        // row is left unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Goes through DataBindingUtil, which builds the binding registered for this layout id;
        // the cast is unchecked.
        return ViewDataBinding.<SqFileItemBinding>inflateInternal(inflater, R.layout.sq_file_item, root, attachToRoot, component);
    }

    @NonNull
    public static SqFileItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component, which is null unless DataBindingUtil.setDefaultComponent
        // was called.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<SqFileItemBinding>inflateInternal(inflater, R.layout.sq_file_item, null, false, component);
    }

    public static SqFileItemBinding bind(@NonNull View view) {
        // Wraps a row inflated without data binding and maps its views by id again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqFileItemBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated sq_file_item.
        return (SqFileItemBinding) bind(component, view, R.layout.sq_file_item);
    }
}

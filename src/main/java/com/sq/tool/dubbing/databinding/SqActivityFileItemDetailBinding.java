/*
 * Holds the 24 named views of sq_activity_file_item_detail plus the bindable model, and gives the
 * inflate and bind entry points that build them. The inflate overloads without a component fill in
 * DataBindingUtil's default one and end in ViewDataBinding.inflateInternal; bind resolves an
 * already inflated root. SqActivityFileItemDetailBindingImpl fills the view fields once through
 * the constructor and also implements setModel.
 */
package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.FileItemDetailModel;
import com.sq.tool.dubbing.moudle.ui.view.VerticalSeekBar;
import com.sq.tool.dubbing.moudle.ui.view.volume.TagPaintView;

/**
 * Views of R.layout.sq_activity_file_item_detail. The public fields are set once by
 * SqActivityFileItemDetailBindingImpl, which casts the slots its mapBindings call found.
 */
public abstract class SqActivityFileItemDetailBinding extends ViewDataBinding {
    /**
     * Slot 18 in the Impl. It is tagged in the layout and gets a click command there, unlike
     * id-only fields such as createTime.
     */
    @NonNull
    public final LinearLayout audioTranscriberLayout;

    @NonNull
    public final LinearLayout audioVipTranscriberLayout;

    /**
     * btnReplay (slot 15) and btnToConvert (slot 4) are both tagged and clickable; their order
     * among the fields follows the name, not the slot.
     */
    @NonNull
    public final TextView btnReplay;

    @NonNull
    public final TextView btnToConvert;

    @NonNull
    public final TextView createTime;

    @NonNull
    public final TextView detailTitle;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView duration2;

    @NonNull
    public final TextView fyLayout;

    @NonNull
    public final TextView fzLayout;

    /**
     * Typed as plain View, so the layout may use any view class here; the Impl casts slot 26 only
     * to View.
     */
    @NonNull
    public final View isNew;

    @NonNull
    public final LinearLayout layoutTranslateStatus;

    @NonNull
    public final ProgressBar progressLocation;

    @NonNull
    public final View progressLocationTag;

    @NonNull
    public final ScrollView scrollViewRecord;

    /**
     * Custom class: the layout element with this id must be a VerticalSeekBar, or the Impl's cast
     * of slot 23 throws ClassCastException when the binding is built.
     */
    @NonNull
    public final VerticalSeekBar seekBar;

    @NonNull
    public final TagPaintView seekBarTag;

    /**
     * speedIcon and startPauseBtn, slots 5 and 7, are the named ImageViews the Impl wires to the
     * click command; it also binds two unnamed ImageViews in slots 6 and 8.
     */
    @NonNull
    public final ImageView speedIcon;

    @NonNull
    public final ImageView startPauseBtn;

    @NonNull
    public final EditText transcriberEdit;

    @NonNull
    public final LinearLayout translateResult;

    /**
     * translateResultEdit and transcriberEdit are id-only views with no click command, so the Impl
     * never clears a tag on them.
     */
    @NonNull
    public final EditText translateResultEdit;

    @NonNull
    public final TextView translateStatusTxt;

    @NonNull
    public final TextView txtValueSize;

    /**
     * Set through setModel, which marks the binding dirty and schedules a rebind.
     */
    @Bindable
    protected FileItemDetailModel mModel;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected SqActivityFileItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout audioTranscriberLayout, LinearLayout audioVipTranscriberLayout,
            TextView btnReplay, TextView btnToConvert, TextView createTime, TextView detailTitle,
            TextView duration, TextView duration2, TextView fyLayout, TextView fzLayout,
            View isNew, LinearLayout layoutTranslateStatus, ProgressBar progressLocation,
            View progressLocationTag, ScrollView scrollViewRecord, VerticalSeekBar seekBar,
            TagPaintView seekBarTag, ImageView speedIcon, ImageView startPauseBtn,
            EditText transcriberEdit, LinearLayout translateResult, EditText translateResultEdit,
            TextView translateStatusTxt, TextView txtValueSize) {
        // The Impl passes 0 local fields, which matches its onFieldChange that tracks nothing.
        super(_bindingComponent, _root, _localFieldCount);
        // Each parameter goes to the field with its own name. The Impl must order its slot casts
        // the same way, since most neighbours share a type and a swap would not fail.
        this.audioTranscriberLayout = audioTranscriberLayout;
        this.audioVipTranscriberLayout = audioVipTranscriberLayout;
        this.btnReplay = btnReplay;
        this.btnToConvert = btnToConvert;
        this.createTime = createTime;
        this.detailTitle = detailTitle;
        this.duration = duration;
        this.duration2 = duration2;
        this.fyLayout = fyLayout;
        this.fzLayout = fzLayout;
        this.isNew = isNew;
        this.layoutTranslateStatus = layoutTranslateStatus;
        this.progressLocation = progressLocation;
        this.progressLocationTag = progressLocationTag;
        this.scrollViewRecord = scrollViewRecord;
        this.seekBar = seekBar;
        this.seekBarTag = seekBarTag;
        this.speedIcon = speedIcon;
        this.startPauseBtn = startPauseBtn;
        this.transcriberEdit = transcriberEdit;
        this.translateResult = translateResult;
        this.translateResultEdit = translateResultEdit;
        this.translateStatusTxt = translateStatusTxt;
        this.txtValueSize = txtValueSize;
    }

    /**
     * The Impl stores the model, sets dirty bit 0x1 and requests a rebind; a null model is
     * accepted.
     */
    public abstract void setModel(@Nullable FileItemDetailModel model);

    @Nullable
    public FileItemDetailModel getModel() {
        // Null until setModel runs.
        return mModel;
    }

    @NonNull
    public static SqActivityFileItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityFileItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params, and when attachToRoot is true the inflated views are also
        // added to it, as LayoutInflater does.
        return ViewDataBinding.<SqActivityFileItemDetailBinding>inflateInternal(inflater, R.layout.sq_activity_file_item_detail, root, attachToRoot, component);
    }

    @NonNull
    public static SqActivityFileItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityFileItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<SqActivityFileItemDetailBinding>inflateInternal(inflater, R.layout.sq_activity_file_item_detail, null, false, component);
    }

    public static SqActivityFileItemDetailBinding bind(@NonNull View view) {
        // Uses the default component; the deprecated overload below does the lookup.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqActivityFileItemDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated sq_activity_file_item_detail.
        return (SqActivityFileItemDetailBinding) bind(component, view, R.layout.sq_activity_file_item_detail);
    }
}

/*
 * Declares the typed view references for the fragment_home_hc_two layout together with a bindable
 * TxtToVoiceModel, and leaves setModel and all expression binding to a generated subclass. The
 * constructor stores each view once in a public final field. The layout has no included binding,
 * so nothing is registered as a contained binding. The static inflate and bind methods go through
 * ViewDataBinding with R.layout.fragment_home_hc_two, with or without an explicit binding
 * component.
 */
package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.txt2voice.TxtToVoiceModel;
import com.sq.tool.dubbing.moudle.ui.view.TranscriberEditText;

/**
 * The constructor is protected, so code outside this package that is not a subclass gets an
 * instance through the static factories below.
 */
public abstract class FragmentHomeHcTwoBinding extends ViewDataBinding {
    @NonNull
    public final TextView auditionText;
    @NonNull
    public final TextView bgmText;
    @NonNull
    public final TextView bgmTextSongs;
    @NonNull
    public final LinearLayout btnBackgroundMusic;
    @NonNull
    public final LinearLayout btnCopy;
    @NonNull
    public final LinearLayout btnHomograph;
    @NonNull
    public final LinearLayout btnInsertSpace;
    @NonNull
    public final LinearLayout btnInsertVoice;
    @NonNull
    public final LinearLayout btnLayout;
    @NonNull
    public final LinearLayout btnPlay;
    @NonNull
    public final LinearLayout btnSensitive;
    @NonNull
    public final LinearLayout btnSwitchAnchor;
    @NonNull
    public final LinearLayout btnTextClear;
    @NonNull
    public final LinearLayout btnTextSet;
    @NonNull
    public final LinearLayout btnVoiceSet;
    @NonNull
    public final TextView duration;
    @NonNull
    public final LinearLayout editButtomLayout;
    @NonNull
    public final RelativeLayout editLayout;
    /**
     * Typed as TranscriberEditText, so callers reach that class's own methods through this field
     * without a cast.
     */
    @NonNull
    public final TranscriberEditText editText;
    @NonNull
    public final TextView fileNameText;
    @NonNull
    public final ImageView imgPause;
    /**
     * Typed as the Material ShapeableImageView, so shape appearance settings can be applied
     * through this field.
     */
    @NonNull
    public final ShapeableImageView ivHeader;
    @NonNull
    public final RelativeLayout keyboardTopLayout;
    @NonNull
    public final LinearLayout layoutSet;
    @NonNull
    public final LinearLayout llAction;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final TextView numRatioText;
    @NonNull
    public final TextView playTime;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout saveLayout;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final LinearLayout seekLayout;
    @NonNull
    public final TextView switchAnchor;
    @NonNull
    public final TextView switchAnchorSongs;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final TextView tvFinishAudition;
    @NonNull
    public final TextView tvTextMaterial;
    @NonNull
    public final TextView tvTextNum;
    /**
     * Holds the model that the subclass's setModel writes; getModel returns it, and it is null
     * until a model is set.
     */
    @Bindable
    protected TxtToVoiceModel mModel;

    /**
     * Parameters follow the alphabetical order of the fields, and most of them are LinearLayout or
     * TextView, so swapping two of the same type compiles but binds the wrong views.
     * _localFieldCount is handed straight to ViewDataBinding as the count of observed fields.
     */
    protected FragmentHomeHcTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView auditionText, TextView bgmText, TextView bgmTextSongs,
        LinearLayout btnBackgroundMusic, LinearLayout btnCopy, LinearLayout btnHomograph,
        LinearLayout btnInsertSpace, LinearLayout btnInsertVoice, LinearLayout btnLayout,
        LinearLayout btnPlay, LinearLayout btnSensitive, LinearLayout btnSwitchAnchor,
        LinearLayout btnTextClear, LinearLayout btnTextSet, LinearLayout btnVoiceSet,
        TextView duration, LinearLayout editButtomLayout, RelativeLayout editLayout,
        TranscriberEditText editText, TextView fileNameText, ImageView imgPause,
        ShapeableImageView ivHeader, RelativeLayout keyboardTopLayout, LinearLayout layoutSet,
        LinearLayout llAction, LinearLayout llBottom, TextView numRatioText, TextView playTime,
        RelativeLayout rootLayout, LinearLayout saveLayout, SeekBar seekBar,
        LinearLayout seekLayout, TextView switchAnchor, TextView switchAnchorSongs,
        LinearLayout titleLayout, TextView tvFinishAudition, TextView tvTextMaterial,
        TextView tvTextNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.auditionText = auditionText;
        this.bgmText = bgmText;
        this.bgmTextSongs = bgmTextSongs;
        this.btnBackgroundMusic = btnBackgroundMusic;
        this.btnCopy = btnCopy;
        this.btnHomograph = btnHomograph;
        this.btnInsertSpace = btnInsertSpace;
        this.btnInsertVoice = btnInsertVoice;
        this.btnLayout = btnLayout;
        this.btnPlay = btnPlay;
        this.btnSensitive = btnSensitive;
        this.btnSwitchAnchor = btnSwitchAnchor;
        this.btnTextClear = btnTextClear;
        this.btnTextSet = btnTextSet;
        this.btnVoiceSet = btnVoiceSet;
        this.duration = duration;
        this.editButtomLayout = editButtomLayout;
        this.editLayout = editLayout;
        this.editText = editText;
        this.fileNameText = fileNameText;
        this.imgPause = imgPause;
        this.ivHeader = ivHeader;
        this.keyboardTopLayout = keyboardTopLayout;
        this.layoutSet = layoutSet;
        this.llAction = llAction;
        this.llBottom = llBottom;
        this.numRatioText = numRatioText;
        this.playTime = playTime;
        this.rootLayout = rootLayout;
        this.saveLayout = saveLayout;
        this.seekBar = seekBar;
        this.seekLayout = seekLayout;
        this.switchAnchor = switchAnchor;
        this.switchAnchorSongs = switchAnchorSongs;
        this.titleLayout = titleLayout;
        this.tvFinishAudition = tvFinishAudition;
        this.tvTextMaterial = tvTextMaterial;
        this.tvTextNum = tvTextNum;
    }

    /**
     * Implemented by the subclass, which decides whether setting the model marks anything dirty or
     * schedules a rebind.
     */
    public abstract void setModel(@Nullable TxtToVoiceModel Model);

    @Nullable
    public TxtToVoiceModel getModel() {
        return mModel;
    }

    /**
     * Inflates with DataBindingUtil's default component, which is null unless one has been set.
     */
    @NonNull
    public static FragmentHomeHcTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeHcTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_home_hc_two into root, attached only when attachToRoot is true, and
        // returns the binding built for it.
        return ViewDataBinding.<FragmentHomeHcTwoBinding>inflateInternal(inflater, R.layout.fragment_home_hc_two, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHomeHcTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeHcTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller must add the returned root view to a hierarchy
        // itself.
        return ViewDataBinding.<FragmentHomeHcTwoBinding>inflateInternal(inflater, R.layout.fragment_home_hc_two, null, false, component);
    }
    @NonNull
    public static FragmentHomeHcTwoBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating a new one, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeHcTwoBinding bind(@NonNull View view, @Nullable Object component) {
        // The generic result is cast to this type, so the view must have come from
        // fragment_home_hc_two.
        return (FragmentHomeHcTwoBinding)bind(component, view, R.layout.fragment_home_hc_two);
    }
}

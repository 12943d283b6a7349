/*
 * Holds typed references to the sixteen publicly exposed views of the sq_activity_audio_cut layout
 * and the CutAudioViewModel behind that screen. The views include a custom ClipsFrameLayout, an
 * AudioPlayButton and a RippleView. Every static inflate and bind overload reaches a
 * ViewDataBinding helper with R.layout.sq_activity_audio_cut, and overloads without a component
 * pass DataBindingUtil's default. The subclass implements setModel and decides which of these
 * views receive click commands; this class only stores the views and the model.
 */
package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.cut.CutAudioViewModel;
import com.sq.tool.dubbing.moudle.ui.util.AudioPlayButton;
import com.sq.tool.dubbing.moudle.ui.util.RippleView;
import com.sq.tool.dubbing.moudle.ui.view.cut.ClipsFrameLayout;

public abstract class SqActivityAudioCutBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final ClipsFrameLayout clipsFrame;

    @NonNull
    public final TextView cutBtn;

    @NonNull
    public final TextView endTimeTxt;

    @NonNull
    public final ImageView handsetIcon;

    @NonNull
    public final ImageView ivEnd;

    @NonNull
    public final ImageView ivStart;

    @NonNull
    public final LinearLayout layoutEditFileName;

    @NonNull
    public final RippleView rippleBack;

    @NonNull
    public final ImageView speedIcon;

    @NonNull
    public final AudioPlayButton startPauseBtn;

    @NonNull
    public final TextView startTimeTxt;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final TextView titleEdit;

    @NonNull
    public final View topLine;

    @NonNull
    public final TextView tvFileName;

    /**
     * Set only through the subclass's setModel; getModel returns null until a model has been set.
     */
    @Bindable
    protected CutAudioViewModel mModel;

    /**
     * The subclass passes entries from its bindings array in exactly this order. With five
     * TextViews and five ImageViews among the parameters, a reordering would still compile but
     * bind the wrong views. topLine is typed as a plain View, so only View methods are available
     * on it without a cast.
     */
    protected SqActivityAudioCutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cancelBtn, ClipsFrameLayout clipsFrame, TextView cutBtn, TextView endTimeTxt,
            ImageView handsetIcon, ImageView ivEnd, ImageView ivStart, LinearLayout layoutEditFileName,
            RippleView rippleBack, ImageView speedIcon, AudioPlayButton startPauseBtn, TextView startTimeTxt,
            RelativeLayout titleBar, TextView titleEdit, View topLine, TextView tvFileName) {
        // _localFieldCount is forwarded as given; the subclass passes 0 because it observes no
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.clipsFrame = clipsFrame;
        this.cutBtn = cutBtn;
        this.endTimeTxt = endTimeTxt;
        this.handsetIcon = handsetIcon;
        this.ivEnd = ivEnd;
        this.ivStart = ivStart;
        this.layoutEditFileName = layoutEditFileName;
        this.rippleBack = rippleBack;
        this.speedIcon = speedIcon;
        this.startPauseBtn = startPauseBtn;
        this.startTimeTxt = startTimeTxt;
        this.titleBar = titleBar;
        this.titleEdit = titleEdit;
        this.topLine = topLine;
        this.tvFileName = tvFileName;
    }

    public abstract void setModel(@Nullable CutAudioViewModel model);

    @Nullable
    public CutAudioViewModel getModel() {
        return mModel;
    }

    /**
     * Uses the default component and attaches the inflated tree to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static SqActivityAudioCutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityAudioCutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SqActivityAudioCutBinding>inflateInternal(inflater, R.layout.sq_activity_audio_cut, root, attachToRoot, component);
    }

    /**
     * Passes a null parent and false, so no container layout params are applied and the caller
     * must place the root view itself.
     */
    @NonNull
    public static SqActivityAudioCutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityAudioCutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SqActivityAudioCutBinding>inflateInternal(inflater, R.layout.sq_activity_audio_cut, null, false, component);
    }

    /**
     * Wraps a view that is already inflated. The cast in the component overload expects the view
     * to come from sq_activity_audio_cut, whose layout id is the one passed to the lookup.
     */
    public static SqActivityAudioCutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqActivityAudioCutBinding bind(@NonNull View view, @Nullable Object component) {
        return (SqActivityAudioCutBinding)bind(component, view, R.layout.sq_activity_audio_cut);
    }
}

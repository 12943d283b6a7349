/*
 * Exposes the views of R.layout.sq_activity_audio_realtime_transcriber_other as final fields and
 * holds the RealTimeTranscriberModel the screen binds to. The static inflate and bind methods
 * produce a binding from a LayoutInflater or from an existing root.
 * SqActivityAudioRealtimeTranscriberOtherBindingImpl supplies the concrete class: it fills the
 * fields through this constructor, and its setModel stores mModel and schedules the pass that
 * hands the model's click command to the clickable views. Callers inflate or bind first, then call
 * setModel; until then getModel returns null and those views receive a null command.
 */
package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.core.model.RealTimeTranscriberModel;
import com.sq.tool.dubbing.moudle.ui.view.EditTextView;
import com.sq.tool.dubbing.moudle.ui.view.TranscriberTickerText;
import com.sq.tool.dubbing.moudle.ui.view.volume.VoiceLineTwoWaveView;

/**
 * Views of R.layout.sq_activity_audio_realtime_transcriber_other. The public fields are set once
 * by SqActivityAudioRealtimeTranscriberOtherBindingImpl, which casts the slots its mapBindings
 * call found.
 */
public abstract class SqActivityAudioRealtimeTranscriberOtherBinding extends ViewDataBinding {
    /**
     * Tagged view in Impl slot 7; it receives the model's click command with the value 8.
     */
    @NonNull
    public final TextView btnAddTag;

    @NonNull
    public final CheckBox cbRecordBtn;

    /**
     * Slot 2; it receives the click command with the value 5.
     */
    @NonNull
    public final ImageView editTitle;

    /**
     * Slot 8; it receives the click command with the value 1.
     */
    @NonNull
    public final ImageView ivRecordBtn;

    @NonNull
    public final LinearLayout layoutLowVoiceTip;

    /**
     * Slot 6; it receives the click command with the value 7.
     */
    @NonNull
    public final LinearLayout layoutNoVipTip;

    @NonNull
    public final TextView noVipHintTxt1;

    @NonNull
    public final TextView noVipHintTxt2;

    /**
     * Slot 3; it receives the click command with the value 3.
     */
    @NonNull
    public final TextView saveBtn;

    /**
     * Slot 4; it receives the click command with the value 6.
     */
    @NonNull
    public final TextView sceneName;

    @NonNull
    public final ScrollView scrollViewRecord;

    /**
     * Found only by R.id.title_edit (slot 9) and gets nothing from the model; the same holds for
     * every other field filled from slots 9 to 19.
     */
    @NonNull
    public final EditTextView titleEdit;

    @NonNull
    public final EditText transcriberEdit;

    @NonNull
    public final TranscriberTickerText transcriberTicker;

    @NonNull
    public final TextView tvNotStartTips;

    @NonNull
    public final TextView tvTipsStartRecord;

    @NonNull
    public final VoiceLineTwoWaveView volumeView;

    /**
     * Set through setModel, which marks the binding dirty and schedules a rebind.
     */
    @Bindable
    protected RealTimeTranscriberModel mModel;

    /**
     * Parameters follow the field names in alphabetical order; the Impl passes its slots in the
     * same order.
     */
    protected SqActivityAudioRealtimeTranscriberOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnAddTag, CheckBox cbRecordBtn, ImageView editTitle, ImageView ivRecordBtn,
            LinearLayout layoutLowVoiceTip, LinearLayout layoutNoVipTip, TextView noVipHintTxt1,
            TextView noVipHintTxt2, TextView saveBtn, TextView sceneName,
            ScrollView scrollViewRecord, EditTextView titleEdit, EditText transcriberEdit,
            TranscriberTickerText transcriberTicker, TextView tvNotStartTips,
            TextView tvTipsStartRecord, VoiceLineTwoWaveView volumeView) {
        // The view arguments are stored without null checks, so the @NonNull on each field holds
        // only when every slot was found.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddTag = btnAddTag;
        this.cbRecordBtn = cbRecordBtn;
        this.editTitle = editTitle;
        this.ivRecordBtn = ivRecordBtn;
        this.layoutLowVoiceTip = layoutLowVoiceTip;
        this.layoutNoVipTip = layoutNoVipTip;
        this.noVipHintTxt1 = noVipHintTxt1;
        this.noVipHintTxt2 = noVipHintTxt2;
        this.saveBtn = saveBtn;
        this.sceneName = sceneName;
        this.scrollViewRecord = scrollViewRecord;
        this.titleEdit = titleEdit;
        this.transcriberEdit = transcriberEdit;
        this.transcriberTicker = transcriberTicker;
        this.tvNotStartTips = tvNotStartTips;
        this.tvTipsStartRecord = tvTipsStartRecord;
        this.volumeView = volumeView;
    }

    /**
     * The Impl sets dirty bit 0x1, notifies property 2 and requests a rebind; views get the new
     * command only when the pending bindings run.
     */
    public abstract void setModel(@Nullable RealTimeTranscriberModel model);

    /**
     * Returns the last model passed to setModel, or null before the first call.
     */
    @Nullable
    public RealTimeTranscriberModel getModel() {
        return mModel;
    }

    /**
     * Uses the default component; with attachToRoot false, root only supplies layout parameters
     * and gains no child.
     */
    @NonNull
    public static SqActivityAudioRealtimeTranscriberOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityAudioRealtimeTranscriberOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SqActivityAudioRealtimeTranscriberOtherBinding>inflateInternal(inflater, R.layout.sq_activity_audio_realtime_transcriber_other, root, attachToRoot, component);
    }

    /**
     * Same as the root form with no parent, using the default component.
     */
    @NonNull
    public static SqActivityAudioRealtimeTranscriberOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityAudioRealtimeTranscriberOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the caller attaches the returned root itself.
        return ViewDataBinding.<SqActivityAudioRealtimeTranscriberOtherBinding>inflateInternal(inflater, R.layout.sq_activity_audio_realtime_transcriber_other, null, false, component);
    }

    /**
     * Wraps a root that is already inflated, using the default component, without inflating new
     * views.
     */
    public static SqActivityAudioRealtimeTranscriberOtherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqActivityAudioRealtimeTranscriberOtherBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated sq_activity_audio_realtime_transcriber_other.
        return (SqActivityAudioRealtimeTranscriberOtherBinding) bind(component, view, R.layout.sq_activity_audio_realtime_transcriber_other);
    }
}

/*
 * Gives typed access to the views of the sq_activity_txt_to_voice screen and holds one bindable
 * variable, a TxtToVoiceModel. Static factories inflate the layout or attach to an inflated view,
 * and the library builds the concrete subclass. That subclass receives every view through the long
 * constructor and implements setModel. Once a model is set, the subclass reads its click command
 * and wires it to the clickable views on the next bind, while callers reach all views through the
 * final fields.
 */
package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.txt2voice.TxtToVoiceModel;
import com.sq.tool.dubbing.moudle.ui.util.RippleView;

public abstract class SqActivityTxtToVoiceBinding extends ViewDataBinding {
  /**
   * Only btnBackgroundMusic, btnHomograph, btnInsertSpace, btnInsertVoice, btnPlay, btnSensitive,
   * btnSwitchAnchor, btnTextSet, btnVoiceSet, exitImage, saveLayout and tvFinishAudition, plus
   * three private image views in the subclass, get click handling from the binding; every other
   * field carries no binding.
   */
  @NonNull
  public final TextView auditionText;

  @NonNull
  public final TextView bgmText;

  @NonNull
  public final TextView bgmTextSongs;

  @NonNull
  public final LinearLayout btnBackgroundMusic;

  @NonNull
  public final TextView btnHomograph;

  @NonNull
  public final TextView btnInsertSpace;

  @NonNull
  public final TextView btnInsertVoice;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final LinearLayout btnPlay;

  @NonNull
  public final TextView btnSensitive;

  @NonNull
  public final LinearLayout btnSwitchAnchor;

  @NonNull
  public final LinearLayout btnTextSet;

  @NonNull
  public final LinearLayout btnVoiceSet;

  @NonNull
  public final LinearLayout buttomLayout;

  @NonNull
  public final View coverView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final RelativeLayout editButtomLayout;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RippleView exitImage;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final ImageView imgPause;

  @NonNull
  public final RelativeLayout keyboardTopLayout;

  @NonNull
  public final LinearLayout layoutSet;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final TextView numRatioText;

  @NonNull
  public final TextView playTime;

  /**
   * Root of the layout; the subclass fills it from slot 0 of its view array.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout saveLayout;

  @NonNull
  public final FrameLayout saveLayoutVip;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout seekLayout;

  @NonNull
  public final TextView switchAnchor;

  @NonNull
  public final TextView switchAnchorSongs;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvFinishAudition;

  @NonNull
  public final TextView tvTextMaterial;

  @NonNull
  public final TextView tvTextNum;

  /**
   * Changes only through setModel; it stays null until then, and a null model leaves the bound
   * views without a click command.
   */
  @Bindable
  protected TxtToVoiceModel mModel;

  /**
   * The parameters are in field order, not layout order, and the subclass must pass each slot in
   * the matching position. Two views of the same type swapped here would still compile and bind
   * the wrong view.
   */
  protected SqActivityTxtToVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView auditionText, TextView bgmText, TextView bgmTextSongs,
      LinearLayout btnBackgroundMusic, TextView btnHomograph, TextView btnInsertSpace,
      TextView btnInsertVoice, LinearLayout btnLayout, LinearLayout btnPlay, TextView btnSensitive,
      LinearLayout btnSwitchAnchor, LinearLayout btnTextSet, LinearLayout btnVoiceSet,
      LinearLayout buttomLayout, View coverView, TextView duration,
      RelativeLayout editButtomLayout, RelativeLayout editLayout, EditText editText,
      RippleView exitImage, TextView fileNameText, ImageView imgPause,
      RelativeLayout keyboardTopLayout, LinearLayout layoutSet, LinearLayout llAction,
      TextView numRatioText, TextView playTime, RelativeLayout rootLayout,
      RelativeLayout saveLayout, FrameLayout saveLayoutVip, SeekBar seekBar,
      LinearLayout seekLayout, TextView switchAnchor, TextView switchAnchorSongs,
      RelativeLayout titleLayout, View topLine, TextView tvFinishAudition, TextView tvTextMaterial,
      TextView tvTextNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auditionText = auditionText;
    this.bgmText = bgmText;
    this.bgmTextSongs = bgmTextSongs;
    this.btnBackgroundMusic = btnBackgroundMusic;
    this.btnHomograph = btnHomograph;
    this.btnInsertSpace = btnInsertSpace;
    this.btnInsertVoice = btnInsertVoice;
    this.btnLayout = btnLayout;
    this.btnPlay = btnPlay;
    this.btnSensitive = btnSensitive;
    this.btnSwitchAnchor = btnSwitchAnchor;
    this.btnTextSet = btnTextSet;
    this.btnVoiceSet = btnVoiceSet;
    this.buttomLayout = buttomLayout;
    this.coverView = coverView;
    this.duration = duration;
    this.editButtomLayout = editButtomLayout;
    this.editLayout = editLayout;
    this.editText = editText;
    this.exitImage = exitImage;
    this.fileNameText = fileNameText;
    this.imgPause = imgPause;
    this.keyboardTopLayout = keyboardTopLayout;
    this.layoutSet = layoutSet;
    this.llAction = llAction;
    this.numRatioText = numRatioText;
    this.playTime = playTime;
    this.rootLayout = rootLayout;
    this.saveLayout = saveLayout;
    this.saveLayoutVip = saveLayoutVip;
    this.seekBar = seekBar;
    this.seekLayout = seekLayout;
    this.switchAnchor = switchAnchor;
    this.switchAnchorSongs = switchAnchorSongs;
    this.titleLayout = titleLayout;
    this.topLine = topLine;
    this.tvFinishAudition = tvFinishAudition;
    this.tvTextMaterial = tvTextMaterial;
    this.tvTextNum = tvTextNum;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so the views change on
   * the next bind, not during this call.
   */
  public abstract void setModel(@Nullable TxtToVoiceModel model);

  @Nullable
  public TxtToVoiceModel getModel() {
    // Returns whatever was last passed to setModel, or null.
    return mModel;
  }

  @NonNull
  public static SqActivityTxtToVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component from DataBindingUtil; parent gives layout parameters
    // and is attached to only when attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SqActivityTxtToVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SqActivityTxtToVoiceBinding>inflateInternal(inflater, R.layout.sq_activity_txt_to_voice, parent, attachToParent, component);
  }

  @NonNull
  public static SqActivityTxtToVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must place the root in a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SqActivityTxtToVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SqActivityTxtToVoiceBinding>inflateInternal(inflater, R.layout.sq_activity_txt_to_voice, null, false, component);
  }

  public static SqActivityTxtToVoiceBinding bind(@NonNull View view) {
    // The view must come from sq_activity_txt_to_voice, as the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SqActivityTxtToVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (SqActivityTxtToVoiceBinding)bind(component, view, R.layout.sq_activity_txt_to_voice);
  }
}

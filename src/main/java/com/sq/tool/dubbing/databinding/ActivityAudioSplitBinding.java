/*
 * Holds typed references to the eighteen views of the audio-split layout and the bindable
 * FenGeViewModel variable, plus static factories that inflate that layout or attach to an existing
 * view of it. Overloads without a component argument forward to their deprecated twins with
 * DataBindingUtil's default component, and those twins do the work against
 * R.layout.activity_audio_split. A concrete subclass supplies the views through the protected
 * constructor and implements setModel.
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
import com.sq.tool.dubbing.moudle.ui.activity.fenge.ClipsSplitLayout;
import com.sq.tool.dubbing.moudle.ui.activity.fenge.FenGeViewModel;
import com.sq.tool.dubbing.moudle.ui.util.RippleView;

/**
 * Every view field is assigned once in the constructor and never reassigned, so each reference
 * stays tied to the inflated layout for the life of the binding.
 */
public abstract class ActivityAudioSplitBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCut;

  @NonNull
  public final RelativeLayout btnFastBackward;

  @NonNull
  public final RelativeLayout btnFastForward;

  @NonNull
  public final ImageView btnPlay;

  /**
   * Typed as the custom ClipsSplitLayout, so the layout must declare that class at this view for
   * the subclass's cast to succeed.
   */
  @NonNull
  public final ClipsSplitLayout clipsFrame;

  @NonNull
  public final TextView endTimeTxt;

  @NonNull
  public final RelativeLayout handsetIcon;

  @NonNull
  public final ImageView ivFastBackward;

  @NonNull
  public final LinearLayout layoutEditFileName;

  @NonNull
  public final RippleView rippleBack;

  @NonNull
  public final ImageView songsIcon;

  @NonNull
  public final ImageView speedIcon;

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
   * Holds the last model given to setModel; getModel returns it as is, and it is null until one is
   * set.
   */
  @Bindable
  protected FenGeViewModel mModel;

  /**
   * Arguments are assigned by position, so their order must match the order in which the subclass
   * passes its bindings array entries.
   */
  protected ActivityAudioSplitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnCut, RelativeLayout btnFastBackward,
      RelativeLayout btnFastForward, ImageView btnPlay, ClipsSplitLayout clipsFrame,
      TextView endTimeTxt, RelativeLayout handsetIcon, ImageView ivFastBackward,
      LinearLayout layoutEditFileName, RippleView rippleBack, ImageView songsIcon,
      ImageView speedIcon, TextView startTimeTxt, RelativeLayout titleBar, TextView titleEdit,
      View topLine, TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnCut = btnCut;
    this.btnFastBackward = btnFastBackward;
    this.btnFastForward = btnFastForward;
    this.btnPlay = btnPlay;
    this.clipsFrame = clipsFrame;
    this.endTimeTxt = endTimeTxt;
    this.handsetIcon = handsetIcon;
    this.ivFastBackward = ivFastBackward;
    this.layoutEditFileName = layoutEditFileName;
    this.rippleBack = rippleBack;
    this.songsIcon = songsIcon;
    this.speedIcon = speedIcon;
    this.startTimeTxt = startTimeTxt;
    this.titleBar = titleBar;
    this.titleEdit = titleEdit;
    this.topLine = topLine;
    this.tvFileName = tvFileName;
  }

  /**
   * ActivityAudioSplitBindingImpl stores the model, marks it dirty and requests a rebind; a null
   * model is accepted.
   */
  public abstract void setModel(@Nullable FenGeViewModel model);

  @Nullable
  public FenGeViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityAudioSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless the app has
    // installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, root still supplies layout parameters for the top view,
    // as with LayoutInflater, without adding the view to it.
    return ViewDataBinding.<ActivityAudioSplitBinding>inflateInternal(inflater, R.layout.activity_audio_split, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAudioSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the top view has no container layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<ActivityAudioSplitBinding>inflateInternal(inflater, R.layout.activity_audio_split, null, false, component);
  }

  @NonNull
  public static ActivityAudioSplitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioSplitBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast assumes the view is the root of
    // activity_audio_split.
    return (ActivityAudioSplitBinding)bind(component, view, R.layout.activity_audio_split);
  }
}

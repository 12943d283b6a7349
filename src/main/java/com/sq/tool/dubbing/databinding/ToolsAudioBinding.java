/*
 * Gives typed access to the views of the tools_audio layout and holds the ToolFragmentModel bound
 * to it as viewModelChild. The inflate overloads create the view tree from R.layout.tools_audio,
 * and bind attaches to a tree already inflated from it; both end in ViewDataBinding's own
 * inflateInternal or bind. The concrete subclass supplies the views to the constructor and
 * implements setViewModelChild, which fills the field that getViewModelChild returns.
 */
package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.fragment.tool.ToolFragmentModel;

/**
 * Every view field is final and set once in the constructor, so each instance keeps the view tree
 * it was built from.
 */
@SuppressWarnings("unchecked")
public abstract class ToolsAudioBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView audioSplitTv;

  @NonNull
  public final TextView audioSplitTv2;

  @NonNull
  public final TextView audioSplitTv3;

  @NonNull
  public final TextView audioSplitTv4;

  @NonNull
  public final TextView audioSplitTv5;

  @NonNull
  public final TextView audioSplitTv6;

  @NonNull
  public final View bgView;

  /**
   * A ConstraintLayout helper that positions other views; it is kept here because it carries an id
   * in the layout.
   */
  @NonNull
  public final Flow flow2;

  /**
   * The itemAudioSplit image views pair with the audioSplitTv text views by numeric suffix, and
   * they are the views the subclass wires to click commands.
   */
  @NonNull
  public final ImageView itemAudioSplit;

  @NonNull
  public final ImageView itemAudioSplit2;

  @NonNull
  public final ImageView itemAudioSplit3;

  @NonNull
  public final ImageView itemAudioSplit4;

  @NonNull
  public final ImageView itemAudioSplit5;

  @NonNull
  public final ImageView itemAudioSplit6;

  @NonNull
  public final ImageView itemVideoToAudio;

  @NonNull
  public final ImageView itemVideoToText;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView videoToAudioTv;

  @NonNull
  public final TextView videoToTextTv;

  @Bindable
  protected ToolFragmentModel mViewModelChild;

  /**
   * Parameters follow alphabetical field order, and the subclass's argument list must keep exactly
   * this order, or views of the same type bind to the wrong fields.
   */
  protected ToolsAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioSplitTv, TextView audioSplitTv2, TextView audioSplitTv3, TextView audioSplitTv4,
      TextView audioSplitTv5, TextView audioSplitTv6, View bgView, Flow flow2,
      ImageView itemAudioSplit, ImageView itemAudioSplit2, ImageView itemAudioSplit3,
      ImageView itemAudioSplit4, ImageView itemAudioSplit5, ImageView itemAudioSplit6,
      ImageView itemVideoToAudio, ImageView itemVideoToText, TextView titleTv,
      TextView videoToAudioTv, TextView videoToTextTv) {
    // The subclass passes 0 local fields, because this layout observes no nested bindings or
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioSplitTv = audioSplitTv;
    this.audioSplitTv2 = audioSplitTv2;
    this.audioSplitTv3 = audioSplitTv3;
    this.audioSplitTv4 = audioSplitTv4;
    this.audioSplitTv5 = audioSplitTv5;
    this.audioSplitTv6 = audioSplitTv6;
    this.bgView = bgView;
    this.flow2 = flow2;
    this.itemAudioSplit = itemAudioSplit;
    this.itemAudioSplit2 = itemAudioSplit2;
    this.itemAudioSplit3 = itemAudioSplit3;
    this.itemAudioSplit4 = itemAudioSplit4;
    this.itemAudioSplit5 = itemAudioSplit5;
    this.itemAudioSplit6 = itemAudioSplit6;
    this.itemVideoToAudio = itemVideoToAudio;
    this.itemVideoToText = itemVideoToText;
    this.titleTv = titleTv;
    this.videoToAudioTv = videoToAudioTv;
    this.videoToTextTv = videoToTextTv;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setViewModelChild(@Nullable ToolFragmentModel ViewModelChild);

  @Nullable
  public ToolFragmentModel getViewModelChild() {
    return mViewModelChild;
  }

  @NonNull
  public static ToolsAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolsAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflating paths end here with the layout id fixed to tools_audio.
    return ViewDataBinding.<ToolsAudioBinding>inflateInternal(inflater, R.layout.tools_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ToolsAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the delegate passes a null root and false, so the caller must attach
    // getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolsAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolsAudioBinding>inflateInternal(inflater, R.layout.tools_audio, null, false, component);
  }

  public static ToolsAudioBinding bind(@NonNull View view) {
    // For a view already inflated from tools_audio.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolsAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds; the cast narrows the result to this
    // type.
    return (ToolsAudioBinding)bind(component, view, R.layout.tools_audio);
  }
}

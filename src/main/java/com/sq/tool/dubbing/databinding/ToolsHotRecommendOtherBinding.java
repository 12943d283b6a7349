/*
 * Exposes the views of the tools_hot_recommend_other layout as public final fields, together with
 * one bindable ToolFragmentModel variable. You get an instance from an inflate overload, which
 * inflates that layout, or from bind, which wraps a view already inflated from it. Every overload
 * ends in inflateInternal or the base bind with R.layout.tools_hot_recommend_other. The concrete
 * subclass supplies setViewModelChild and the rebinding work. This class only stores the views
 * handed to its constructor and returns the current model.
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

public abstract class ToolsHotRecommendOtherBinding extends ViewDataBinding {
  @NonNull
  public final TextView audioSplitTv;

  @NonNull
  public final TextView audioSplitTv2;

  @NonNull
  public final View bgView;

  @NonNull
  public final Flow flow2;

  @NonNull
  public final ImageView itemAudioSplit;

  @NonNull
  public final ImageView itemAudioSplit2;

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

  /**
   * Null until setViewModelChild assigns a model; getViewModelChild returns it as stored.
   */
  @Bindable
  protected ToolFragmentModel mViewModelChild;

  /**
   * The base class receives _localFieldCount as the number of observable fields to track. Each
   * view argument must come from the matching layout, and a swap between same-typed parameters
   * would compile but wire the wrong view.
   */
  protected ToolsHotRecommendOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioSplitTv, TextView audioSplitTv2, View bgView, Flow flow2,
      ImageView itemAudioSplit, ImageView itemAudioSplit2, ImageView itemVideoToAudio,
      ImageView itemVideoToText, TextView titleTv, TextView videoToAudioTv,
      TextView videoToTextTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioSplitTv = audioSplitTv;
    this.audioSplitTv2 = audioSplitTv2;
    this.bgView = bgView;
    this.flow2 = flow2;
    this.itemAudioSplit = itemAudioSplit;
    this.itemAudioSplit2 = itemAudioSplit2;
    this.itemVideoToAudio = itemVideoToAudio;
    this.itemVideoToText = itemVideoToText;
    this.titleTv = titleTv;
    this.videoToAudioTv = videoToAudioTv;
    this.videoToTextTv = videoToTextTv;
  }

  public abstract void setViewModelChild(@Nullable ToolFragmentModel viewModelChild);

  @Nullable
  public ToolFragmentModel getViewModelChild() {
    return mViewModelChild;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the caller adds the view itself.
   */
  @NonNull
  public static ToolsHotRecommendOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit-component variant that the non-deprecated overloads reach with DataBindingUtil's
   * default component.
   */
  @Deprecated
  @NonNull
  public static ToolsHotRecommendOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolsHotRecommendOtherBinding>inflateInternal(inflater, R.layout.tools_hot_recommend_other, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ToolsHotRecommendOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolsHotRecommendOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolsHotRecommendOtherBinding>inflateInternal(inflater, R.layout.tools_hot_recommend_other, null, false, component);
  }

  /**
   * The view must come from tools_hot_recommend_other, because the base lookup is keyed on that
   * layout resource.
   */
  public static ToolsHotRecommendOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolsHotRecommendOtherBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolsHotRecommendOtherBinding)bind(component, view, R.layout.tools_hot_recommend_other);
  }
}

/*
 * Gives typed access to the views of the sq_activity_switch_voice_speaker layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory ends in ViewDataBinding.inflateInternal or bind with the same layout id. The library
 * then builds the concrete subclass, which fills the final view fields through the protected
 * constructor. The layout declares no variables, so these five view fields are all a caller works
 * with.
 */
package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.util.RippleView;

public abstract class SqActivitySwitchVoiceSpeakerBinding extends ViewDataBinding {
  /**
   * Like every view field here, it is assigned once in the constructor and cannot be swapped
   * later.
   */
  @NonNull
  public final RippleView exitImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View topLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Subclasses pass each view already cast to its type, so the argument order must match the field
   * each view belongs in.
   */
  protected SqActivitySwitchVoiceSpeakerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RippleView exitImage, TabLayout tabLayout, RelativeLayout titleLayout, View topLine,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitImage = exitImage;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.topLine = topLine;
    this.viewPager = viewPager;
  }

  @NonNull
  public static SqActivitySwitchVoiceSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Forwards to the four-argument form with whatever default component DataBindingUtil currently
    // holds.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SqActivitySwitchVoiceSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<SqActivitySwitchVoiceSpeakerBinding>inflateInternal(inflater, R.layout.sq_activity_switch_voice_speaker, parent, attachToParent, component);
  }

  @NonNull
  public static SqActivitySwitchVoiceSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must put the returned root into
    // a hierarchy itself, for example as content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SqActivitySwitchVoiceSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SqActivitySwitchVoiceSpeakerBinding>inflateInternal(inflater, R.layout.sq_activity_switch_voice_speaker, null, false, component);
  }

  public static SqActivitySwitchVoiceSpeakerBinding bind(@NonNull View view) {
    // The view must come from sq_activity_switch_voice_speaker, because the overload below binds
    // it against that layout id and casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SqActivitySwitchVoiceSpeakerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SqActivitySwitchVoiceSpeakerBinding)bind(component, view, R.layout.sq_activity_switch_voice_speaker);
  }
}

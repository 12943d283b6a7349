/*
 * Declares the view fields for the fragment_anchor layout (a banner, a tab layout and a view
 * pager) plus a VoiceTextTemplateModel variable, with static inflate and bind factories that
 * return a concrete subclass instance. The no-component factories forward to deprecated overloads
 * using DataBindingUtil's default component. Those overloads call inflateInternal or bind with
 * R.layout.fragment_anchor and cast the result. Subclasses must implement setModel; getModel just
 * returns mModel, which is null until set.
 */
package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.txt2voice.VoiceTextTemplateModel;

public abstract class FragmentAnchorBinding extends ViewDataBinding {
    @Bindable
    protected VoiceTextTemplateModel mModel;

    /**
     * The three views are stored once in final fields. _localFieldCount is the number of
     * observable fields the base class tracks.
     */
    protected FragmentAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.sq.banner.Banner convenientBanner, com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.convenientBanner = convenientBanner;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    public abstract void setModel(@Nullable VoiceTextTemplateModel Model);
    @Nullable
    public VoiceTextTemplateModel getModel() {
        return mModel;
    }
    @NonNull
    public final com.sq.banner.Banner convenientBanner;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
  @NonNull
  public static FragmentAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
   * inflated tree.
   */
  @NonNull
  @Deprecated
  public static FragmentAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentAnchorBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_anchor, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentAnchorBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with a null root and attachToRoot false, so the returned tree has no parent yet.
   */
  @NonNull
  @Deprecated
  public static FragmentAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (FragmentAnchorBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_anchor, null, false, bindingComponent);
  }
  @NonNull
  public static FragmentAnchorBinding bind(@NonNull android.view.View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The cast assumes the view was inflated from fragment_anchor.
   */
  @NonNull
  @Deprecated
  public static FragmentAnchorBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
    return (FragmentAnchorBinding)bind(bindingComponent, view, R.layout.fragment_anchor);
  }
}

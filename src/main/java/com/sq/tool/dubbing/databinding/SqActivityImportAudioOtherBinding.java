/*
 * Base type for the sq_activity_import_audio_other layout. It holds eleven final view references
 * and an ImportFileModel reference that the layout's expressions read. The subclass fills the
 * views through the protected constructor and implements setModel. The shown implementation stores
 * the model, marks it dirty and requests a rebind. getModel only returns the stored field. Static
 * inflate and bind methods create the instance from a LayoutInflater or from an existing view.
 */
package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.importfile.ImportFileModel;

public abstract class SqActivityImportAudioOtherBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnTitleBarBack;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ImageView imgClearEdit;

  @NonNull
  public final ImageView ivBtnTitleBarBack;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RelativeLayout searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleBarText;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected ImportFileModel mModel;

  /**
   * Views arrive in the order declared here, each already cast by the subclass. Several parameters
   * share a type, so swapping two still compiles but binds the wrong view.
   */
  protected SqActivityImportAudioOtherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout btnTitleBarBack, ImageView iconSearch,
      ImageView imgClearEdit, ImageView ivBtnTitleBarBack, RelativeLayout layoutTitleBar,
      EditText searchEdit, RelativeLayout searchView, TabLayout tabLayout, TextView titleBarText,
      TextView tvTips, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTitleBarBack = btnTitleBarBack;
    this.iconSearch = iconSearch;
    this.imgClearEdit = imgClearEdit;
    this.ivBtnTitleBarBack = ivBtnTitleBarBack;
    this.layoutTitleBar = layoutTitleBar;
    this.searchEdit = searchEdit;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.titleBarText = titleBarText;
    this.tvTips = tvTips;
    this.viewPager = viewPager;
  }

  /**
   * Set the model through this method rather than on the field, so that the dirty bit and rebind
   * request follow the change.
   */
  public abstract void setModel(@Nullable ImportFileModel model);

  @Nullable
  public ImportFileModel getModel() {
    // Returns null if no model has been set yet.
    return mModel;
  }

  @NonNull
  public static SqActivityImportAudioOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. When attachToRoot is true, the inflated views are
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivityImportAudioOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqActivityImportAudioOtherBinding>inflateInternal(inflater, R.layout.sq_activity_import_audio_other, root, attachToRoot, component);
  }

  @NonNull
  public static SqActivityImportAudioOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivityImportAudioOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SqActivityImportAudioOtherBinding>inflateInternal(inflater, R.layout.sq_activity_import_audio_other, null, false, component);
  }

  @NonNull
  public static SqActivityImportAudioOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SqActivityImportAudioOtherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for an existing view by this layout id and casts it to this type.
    return (SqActivityImportAudioOtherBinding)bind(component, view, R.layout.sq_activity_import_audio_other);
  }
}

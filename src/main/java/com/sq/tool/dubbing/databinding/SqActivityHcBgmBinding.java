/*
 * Base type that gives typed, public access to six views of the sq_activity_hc_bgm layout. The
 * concrete subclass fills the final fields once through the protected constructor, and they never
 * change after that. Static inflate methods create an instance by inflating the layout. The static
 * bind methods attach to a view already inflated from it.
 */
package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.util.RippleView;

public abstract class SqActivityHcBgmBinding extends ViewDataBinding {
  @NonNull
  public final RippleView exitTwoImage;

  @NonNull
  public final LinearLayout noBgmLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleTwoLayout;

  @NonNull
  public final View topLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Receives views the subclass has already resolved and cast, and keeps each in a final field.
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected SqActivityHcBgmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RippleView exitTwoImage, LinearLayout noBgmLayout, TabLayout tabLayout,
      RelativeLayout titleTwoLayout, View topLine, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitTwoImage = exitTwoImage;
    this.noBgmLayout = noBgmLayout;
    this.tabLayout = tabLayout;
    this.titleTwoLayout = titleTwoLayout;
    this.topLine = topLine;
    this.viewPager = viewPager;
  }

  @NonNull
  public static SqActivityHcBgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. When attachToRoot is false, root only supplies
    // layout parameters and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivityHcBgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqActivityHcBgmBinding>inflateInternal(inflater, R.layout.sq_activity_hc_bgm, root, attachToRoot, component);
  }

  @NonNull
  public static SqActivityHcBgmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivityHcBgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here matches the parentless overload above, differing only in the
    // explicit component.
    return ViewDataBinding.<SqActivityHcBgmBinding>inflateInternal(inflater, R.layout.sq_activity_hc_bgm, null, false, component);
  }

  @NonNull
  public static SqActivityHcBgmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SqActivityHcBgmBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout id and casts it, so the view must have been inflated
    // from sq_activity_hc_bgm.
    return (SqActivityHcBgmBinding)bind(component, view, R.layout.sq_activity_hc_bgm);
  }
}

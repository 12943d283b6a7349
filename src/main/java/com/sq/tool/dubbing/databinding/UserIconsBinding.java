/*
 * Exposes the views of the user_icons layout as public final fields, together with one bindable
 * MineFragmentModel variable. Those views are image views, two Guidelines, a ConstraintLayout, a
 * Flow and a TextView. Instances come from the inflate overloads, which inflate that layout, or
 * from bind, which wraps a view already inflated from it. All overloads reach inflateInternal or
 * the base bind with R.layout.user_icons. The concrete subclass implements setViewModelChild and
 * the rebinding. This class keeps only the references passed to its constructor and hands back the
 * current model.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.fragment.mine.MineFragmentModel;

public abstract class UserIconsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgBarVipIv;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView btnOpenVip;

  @NonNull
  public final ImageView diamondIv;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView icon1Iv;

  @NonNull
  public final ImageView icon2Iv;

  @NonNull
  public final ImageView icon3Iv;

  @NonNull
  public final ImageView icon4Iv;

  @NonNull
  public final ImageView icon5Iv;

  @NonNull
  public final ImageView icon6Iv;

  @NonNull
  public final ImageView icon7Iv;

  @NonNull
  public final ImageView icon8Iv;

  @NonNull
  public final Flow iconsFlow;

  @NonNull
  public final TextView vipDecTv;

  /**
   * Null until a model is assigned through setViewModelChild; getViewModelChild returns it as
   * stored.
   */
  @Bindable
  protected MineFragmentModel mViewModelChild;

  /**
   * Argument order must match the subclass call exactly. Most view parameters share a type with a
   * neighbour, such as the eight icon images or the two Guidelines, so a swap would compile but
   * wire the wrong view.
   */
  protected UserIconsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgBarVipIv, ImageView bgView, ConstraintLayout bottomLayout, ImageView btnOpenVip,
      ImageView diamondIv, Guideline guideEnd, Guideline guideStart, ImageView icon1Iv,
      ImageView icon2Iv, ImageView icon3Iv, ImageView icon4Iv, ImageView icon5Iv,
      ImageView icon6Iv, ImageView icon7Iv, ImageView icon8Iv, Flow iconsFlow, TextView vipDecTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBarVipIv = bgBarVipIv;
    this.bgView = bgView;
    this.bottomLayout = bottomLayout;
    this.btnOpenVip = btnOpenVip;
    this.diamondIv = diamondIv;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.icon1Iv = icon1Iv;
    this.icon2Iv = icon2Iv;
    this.icon3Iv = icon3Iv;
    this.icon4Iv = icon4Iv;
    this.icon5Iv = icon5Iv;
    this.icon6Iv = icon6Iv;
    this.icon7Iv = icon7Iv;
    this.icon8Iv = icon8Iv;
    this.iconsFlow = iconsFlow;
    this.vipDecTv = vipDecTv;
  }

  public abstract void setViewModelChild(@Nullable MineFragmentModel viewModelChild);

  @Nullable
  public MineFragmentModel getViewModelChild() {
    return mViewModelChild;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static UserIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit-component variant; the non-deprecated overloads pass DataBindingUtil's default
   * component here.
   */
  @Deprecated
  @NonNull
  public static UserIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserIconsBinding>inflateInternal(inflater, R.layout.user_icons, root, attachToRoot, component);
  }

  @NonNull
  public static UserIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserIconsBinding>inflateInternal(inflater, R.layout.user_icons, null, false, component);
  }

  /**
   * The view must have been inflated from user_icons, because the base lookup is keyed on that
   * layout resource.
   */
  public static UserIconsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserIconsBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserIconsBinding)bind(component, view, R.layout.user_icons);
  }
}

/*
 * Base type for the sq_activity_main layout. It exposes as final fields a pager, a bottom bar and
 * five navigation entries, each made of a RelativeLayout, an ImageView and a TextView. A
 * MainActivityViewModel reference is kept in a @Bindable field. A subclass sets it through the
 * abstract setModel, and getModel returns it. Static inflate methods create an instance by
 * inflating the layout. The static bind methods attach to a view already inflated from it.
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
import com.sq.tool.dubbing.moudle.ui.activity.main.MainActivityViewModel;
import com.sq.tool.dubbing.moudle.ui.viewpager.IndexViewPager;

public abstract class SqActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgNav1;

  @NonNull
  public final ImageView imgNav2;

  @NonNull
  public final ImageView imgNav3;

  @NonNull
  public final ImageView imgNav4;

  @NonNull
  public final ImageView imgNav5;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBottomView;

  /**
   * Typed as IndexViewPager, so the object passed for this parameter must be that class or a
   * subclass of it.
   */
  @NonNull
  public final IndexViewPager mPager;

  @NonNull
  public final RelativeLayout nav1;

  @NonNull
  public final RelativeLayout nav2;

  @NonNull
  public final RelativeLayout nav3;

  @NonNull
  public final RelativeLayout nav4;

  @NonNull
  public final RelativeLayout nav5;

  @NonNull
  public final TextView tvNav1;

  @NonNull
  public final TextView tvNav2;

  @NonNull
  public final TextView tvNav3;

  @NonNull
  public final TextView tvNav4;

  @NonNull
  public final TextView tvNav5;

  /**
   * Null until a model is stored, so getModel can return null.
   */
  @Bindable
  protected MainActivityViewModel mModel;

  /**
   * The subclass passes the views in this exact parameter order. With many parameters of the same
   * type, a swapped pair would still compile but bind the wrong view.
   */
  protected SqActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgNav1, ImageView imgNav2, ImageView imgNav3, ImageView imgNav4, ImageView imgNav5,
      RelativeLayout layoutBottom, LinearLayout layoutBottomView, IndexViewPager mPager,
      RelativeLayout nav1, RelativeLayout nav2, RelativeLayout nav3, RelativeLayout nav4,
      RelativeLayout nav5, TextView tvNav1, TextView tvNav2, TextView tvNav3, TextView tvNav4,
      TextView tvNav5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNav1 = imgNav1;
    this.imgNav2 = imgNav2;
    this.imgNav3 = imgNav3;
    this.imgNav4 = imgNav4;
    this.imgNav5 = imgNav5;
    this.layoutBottom = layoutBottom;
    this.layoutBottomView = layoutBottomView;
    this.mPager = mPager;
    this.nav1 = nav1;
    this.nav2 = nav2;
    this.nav3 = nav3;
    this.nav4 = nav4;
    this.nav5 = nav5;
    this.tvNav1 = tvNav1;
    this.tvNav2 = tvNav2;
    this.tvNav3 = tvNav3;
    this.tvNav4 = tvNav4;
    this.tvNav5 = tvNav5;
  }

  /**
   * Abstract, so each concrete binding decides how storing a model triggers a rebind.
   */
  public abstract void setModel(@Nullable MainActivityViewModel model);

  @Nullable
  public MainActivityViewModel getModel() {
    // Returns the stored reference as is, or null before any model has been set.
    return mModel;
  }

  @NonNull
  public static SqActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. When attachToRoot is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqActivityMainBinding>inflateInternal(inflater, R.layout.sq_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static SqActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller adds the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SqActivityMainBinding>inflateInternal(inflater, R.layout.sq_activity_main, null, false, component);
  }

  @NonNull
  public static SqActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SqActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view by this layout id and casts it to this type.
    return (SqActivityMainBinding)bind(component, view, R.layout.sq_activity_main);
  }
}

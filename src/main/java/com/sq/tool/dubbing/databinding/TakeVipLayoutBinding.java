/*
 * Gives typed access to the views of the take_vip_layout layout and holds the TakeVipModel that
 * layout binds to. Callers get an instance in one of two ways: the inflate overloads build the
 * view tree from R.layout.take_vip_layout, and bind attaches to a tree already inflated from it.
 * Every overload ends in ViewDataBinding's own inflateInternal or bind. The concrete subclass
 * passes the located views into the constructor and implements setModel, which fills the same
 * mModel field that getModel returns.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.takevip.TakeVipModel;

/**
 * Each view field is final and set once in the constructor, so an instance stays tied to the
 * single view tree it was built from.
 */
@SuppressWarnings("unchecked")
public abstract class TakeVipLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnPay;

  /**
   * Fields ending in 1, 2 and 3 form three parallel groups: a package row plus its type, daily,
   * price and original-price texts.
   */
  @NonNull
  public final LinearLayout btnVipPackage1;

  @NonNull
  public final LinearLayout btnVipPackage2;

  @NonNull
  public final LinearLayout btnVipPackage3;

  @NonNull
  public final ImageView cbAliPay;

  @NonNull
  public final ImageView cbWechatPay;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView ivAliPay;

  @NonNull
  public final ImageView ivWechatPay;

  @NonNull
  public final LinearLayout layoutAliPay;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Holds the binding of an included layout rather than a View, so that layout's own views are
   * reached through this object.
   */
  @NonNull
  public final RechargeTqBgBinding layoutVipIcons;

  @NonNull
  public final LinearLayout layoutWechatPay;

  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final TextView titleBarText;

  @NonNull
  public final RelativeLayout titleTop;

  @NonNull
  public final TextView tvOriginalPrice1;

  @NonNull
  public final TextView tvOriginalPrice2;

  @NonNull
  public final TextView tvOriginalPrice3;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPrice3;

  @NonNull
  public final TextView tvVipDaily1;

  @NonNull
  public final TextView tvVipDaily2;

  @NonNull
  public final TextView tvVipDaily3;

  @NonNull
  public final TextView tvVipType1;

  @NonNull
  public final TextView tvVipType2;

  @NonNull
  public final TextView tvVipType3;

  @NonNull
  public final View viewOne;

  @Bindable
  protected TakeVipModel mModel;

  /**
   * Parameters follow alphabetical field order, and the subclass passes mapped array entries in
   * exactly this order; a shifted position either fails the cast or silently binds the wrong view
   * of the same type.
   */
  protected TakeVipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView btnClose, TextView btnPay, LinearLayout btnVipPackage1,
      LinearLayout btnVipPackage2, LinearLayout btnVipPackage3, ImageView cbAliPay,
      ImageView cbWechatPay, CoordinatorLayout coordinator, ImageView ivAliPay,
      ImageView ivWechatPay, LinearLayout layoutAliPay, LinearLayout layoutBottom,
      RechargeTqBgBinding layoutVipIcons, LinearLayout layoutWechatPay, RecyclerView mainList,
      TextView titleBarText, RelativeLayout titleTop, TextView tvOriginalPrice1,
      TextView tvOriginalPrice2, TextView tvOriginalPrice3, TextView tvPrice1, TextView tvPrice2,
      TextView tvPrice3, TextView tvVipDaily1, TextView tvVipDaily2, TextView tvVipDaily3,
      TextView tvVipType1, TextView tvVipType2, TextView tvVipType3, View viewOne) {
    // _localFieldCount sizes the set of observed local fields; the subclass passes 1, for the
    // included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnClose = btnClose;
    this.btnPay = btnPay;
    this.btnVipPackage1 = btnVipPackage1;
    this.btnVipPackage2 = btnVipPackage2;
    this.btnVipPackage3 = btnVipPackage3;
    this.cbAliPay = cbAliPay;
    this.cbWechatPay = cbWechatPay;
    this.coordinator = coordinator;
    this.ivAliPay = ivAliPay;
    this.ivWechatPay = ivWechatPay;
    this.layoutAliPay = layoutAliPay;
    this.layoutBottom = layoutBottom;
    this.layoutVipIcons = layoutVipIcons;
    // Links the included binding to this one as its container; the subclass then passes
    // invalidation, pending checks, lifecycle owner and execution on to it.
    setContainedBinding(this.layoutVipIcons);
    this.layoutWechatPay = layoutWechatPay;
    this.mainList = mainList;
    this.titleBarText = titleBarText;
    this.titleTop = titleTop;
    this.tvOriginalPrice1 = tvOriginalPrice1;
    this.tvOriginalPrice2 = tvOriginalPrice2;
    this.tvOriginalPrice3 = tvOriginalPrice3;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.tvVipDaily1 = tvVipDaily1;
    this.tvVipDaily2 = tvVipDaily2;
    this.tvVipDaily3 = tvVipDaily3;
    this.tvVipType1 = tvVipType1;
    this.tvVipType2 = tvVipType2;
    this.tvVipType3 = tvVipType3;
    this.viewOne = viewOne;
  }

  /**
   * The implementation assigns mModel, marks the model dirty and requests a rebind rather than
   * updating views at once.
   */
  public abstract void setModel(@Nullable TakeVipModel Model);

  @Nullable
  public TakeVipModel getModel() {
    return mModel;
  }

  @NonNull
  public static TakeVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TakeVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflating path ends here, with the layout id fixed to take_vip_layout so the library
    // builds this binding type.
    return ViewDataBinding.<TakeVipLayoutBinding>inflateInternal(inflater, R.layout.take_vip_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TakeVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the delegate passes a null root and false, so the returned tree is
    // detached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TakeVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TakeVipLayoutBinding>inflateInternal(inflater, R.layout.take_vip_layout, null, false, component);
  }

  /**
   * For a view already inflated from take_vip_layout, for example inside an adapter or a
   * fragment's onCreateView result.
   */
  public static TakeVipLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TakeVipLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build; the cast narrows the general
    // ViewDataBinding result to this type.
    return (TakeVipLayoutBinding)bind(component, view, R.layout.take_vip_layout);
  }
}

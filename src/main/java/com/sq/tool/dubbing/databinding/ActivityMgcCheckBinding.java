/*
 * Holds typed references to the views of the activity_mgc_check layout, including the custom
 * TranscriberEditMgcText, and the bindable MgModel variable. Static factories inflate that layout
 * or attach to an existing view of it. Overloads without a component pass DataBindingUtil's
 * default component to their deprecated twins. A concrete subclass supplies the views through the
 * protected constructor and must implement setModel.
 */
package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.mgcheck.MgModel;
import com.sq.tool.dubbing.moudle.ui.util.RippleView;
import com.sq.tool.dubbing.moudle.ui.view.TranscriberEditMgcText;

public abstract class ActivityMgcCheckBinding extends ViewDataBinding {
  @NonNull
  public final TextView auditionText;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final LinearLayout btnPlay;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final LinearLayout mark;

  @NonNull
  public final RippleView rippleBack;

  @NonNull
  public final RelativeLayout saveLayout;

  @NonNull
  public final TextView titleBarText;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvText;

  /**
   * Typed as the custom TranscriberEditMgcText, so the layout must declare that class for this
   * view.
   */
  @NonNull
  public final TranscriberEditMgcText tvUpdateText;

  /**
   * Holds the model last handed to setModel; getModel returns it unchanged and it is null until
   * one is set.
   */
  @Bindable
  protected MgModel mModel;

  /**
   * Views are assigned by position, so the subclass must pass them in this exact order;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityMgcCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView auditionText, LinearLayout btnLayout, LinearLayout btnPlay,
      RelativeLayout layoutTitleBar, LinearLayout mark, RippleView rippleBack,
      RelativeLayout saveLayout, TextView titleBarText, View topLine, TextView tvText,
      TranscriberEditMgcText tvUpdateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auditionText = auditionText;
    this.btnLayout = btnLayout;
    this.btnPlay = btnPlay;
    this.layoutTitleBar = layoutTitleBar;
    this.mark = mark;
    this.rippleBack = rippleBack;
    this.saveLayout = saveLayout;
    this.titleBarText = titleBarText;
    this.topLine = topLine;
    this.tvText = tvText;
    this.tvUpdateText = tvUpdateText;
  }

  /**
   * Left to the concrete subclass, which must store the model in mModel for getModel to return it.
   */
  public abstract void setModel(@Nullable MgModel model);

  @Nullable
  public MgModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityMgcCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMgcCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, root supplies layout parameters for the inflated top
    // view without adding it, as with LayoutInflater.
    return ViewDataBinding.<ActivityMgcCheckBinding>inflateInternal(inflater, R.layout.activity_mgc_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMgcCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMgcCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the top view gets no container layout parameters.
    return ViewDataBinding.<ActivityMgcCheckBinding>inflateInternal(inflater, R.layout.activity_mgc_check, null, false, component);
  }

  @NonNull
  public static ActivityMgcCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMgcCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes it is the root of
    // activity_mgc_check.
    return (ActivityMgcCheckBinding)bind(component, view, R.layout.activity_mgc_check);
  }
}

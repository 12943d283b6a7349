/*
 * Declares the typed view fields and the PolyModel variable for the activity_poly layout, and
 * provides static inflate and bind factories that return an instance of a concrete subclass. Each
 * factory without a component argument forwards to its deprecated overload with DataBindingUtil's
 * default component. That overload calls inflateInternal or bind with R.layout.activity_poly and
 * casts the result. Subclasses must implement setModel.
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
import com.sq.tool.dubbing.moudle.ui.activity.polyphonic.PolyModel;

public abstract class ActivityPolyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnSure;
    @NonNull
    public final android.widget.RelativeLayout layoutTitleBar;
    @NonNull
    public final com.sq.tool.dubbing.moudle.ui.util.RippleView rippleBack;
    @NonNull
    public final android.widget.TextView titleBarText;
    @NonNull
    public final android.view.View topLine;
    @NonNull
    public final android.widget.TextView tvText;
  // variables
    @Bindable
    protected PolyModel mModel;


    /**
     * Views arrive already resolved and are kept in final fields. _localFieldCount tells the base
     * class how many observable fields it must track.
     */
    protected ActivityPolyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnSure
        , android.widget.RelativeLayout layoutTitleBar
        , com.sq.tool.dubbing.moudle.ui.util.RippleView rippleBack
        , android.widget.TextView titleBarText
        , android.view.View topLine
        , android.widget.TextView tvText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSure = btnSure;
        this.layoutTitleBar = layoutTitleBar;
        this.rippleBack = rippleBack;
        this.titleBarText = titleBarText;
        this.topLine = topLine;
        this.tvText = tvText;
    }
    public abstract void setModel(@Nullable PolyModel Model);
    /**
     * Returns mModel directly, which is null until a model has been stored.
     */
    @Nullable
    public PolyModel getModel() {
        return mModel;
    }

  @NonNull
  public static ActivityPolyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
   * inflated tree.
   */
  @NonNull
  @Deprecated
  public static ActivityPolyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityPolyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_poly, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityPolyBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with a null root and attachToRoot false, so the returned tree has no parent yet.
   */
  @NonNull
  @Deprecated
  public static ActivityPolyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ActivityPolyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_poly, null, false, bindingComponent);
  }
  @NonNull
  public static ActivityPolyBinding bind(@NonNull android.view.View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The cast assumes the view was inflated from activity_poly.
   */
  @NonNull
  @Deprecated
  public static ActivityPolyBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
    return (ActivityPolyBinding)bind(bindingComponent, view, R.layout.activity_poly);
  }
}

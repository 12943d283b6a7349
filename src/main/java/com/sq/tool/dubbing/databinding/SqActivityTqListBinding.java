/*
 * Gives typed access to the only named view of the sq_activity_tq_list layout, a RecyclerView, and
 * offers static factories that inflate the layout or attach to an existing view. The factories
 * hand the layout id to the library's inflateInternal or bind, which builds the concrete subclass
 * that fills the field.
 */
package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.R;

public abstract class SqActivityTqListBinding extends ViewDataBinding {
  /**
   * Set once at construction; this binding sets no adapter or layout manager on it, so the caller
   * must.
   */
  @NonNull
  public final RecyclerView list;

  protected SqActivityTqListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static SqActivityTqListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout parameters and the caller adds the
    // root itself.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SqActivityTqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SqActivityTqListBinding>inflateInternal(inflater, R.layout.sq_activity_tq_list, parent, attachToParent, component);
  }

  @NonNull
  public static SqActivityTqListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent at all, so root layout parameters from the XML are not applied against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SqActivityTqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SqActivityTqListBinding>inflateInternal(inflater, R.layout.sq_activity_tq_list, null, false, component);
  }

  public static SqActivityTqListBinding bind(@NonNull View view) {
    // The view must have been inflated from sq_activity_tq_list, since the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SqActivityTqListBinding bind(@NonNull View view, @Nullable Object component) {
    return (SqActivityTqListBinding)bind(component, view, R.layout.sq_activity_tq_list);
  }
}

/*
 * Exposes the three views of the view_search_fake layout as public final fields, together with one
 * bindable FileFragmentModel. The three views are an ImageView, an EditText and a
 * ConstraintLayout. Instances come from the inflate overloads, or from bind on a view already
 * inflated from that layout. All of these reach inflateInternal or the base bind with
 * R.layout.view_search_fake. The subclass supplies setViewModelChild and the rebinding.
 */
package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.fragment.file.FileFragmentModel;

public abstract class ViewSearchFakeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClearEdit;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ConstraintLayout viewSearchFake;

  /**
   * Null until setViewModelChild runs; getViewModelChild reads it back unchanged.
   */
  @Bindable
  protected FileFragmentModel mViewModelChild;

  /**
   * In the subclass, viewSearchFake is filled from slot 0, the root of the mapped tree.
   */
  protected ViewSearchFakeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClearEdit, EditText searchEdit, ConstraintLayout viewSearchFake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClearEdit = imgClearEdit;
    this.searchEdit = searchEdit;
    this.viewSearchFake = viewSearchFake;
  }

  public abstract void setViewModelChild(@Nullable FileFragmentModel viewModelChild);

  @Nullable
  public FileFragmentModel getViewModelChild() {
    return mViewModelChild;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static ViewSearchFakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSearchFakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSearchFakeBinding>inflateInternal(inflater, R.layout.view_search_fake, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ViewSearchFakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSearchFakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSearchFakeBinding>inflateInternal(inflater, R.layout.view_search_fake, null, false, component);
  }

  /**
   * The view must come from view_search_fake, because the base lookup is keyed on that layout
   * resource.
   */
  public static ViewSearchFakeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSearchFakeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewSearchFakeBinding)bind(component, view, R.layout.view_search_fake);
  }
}

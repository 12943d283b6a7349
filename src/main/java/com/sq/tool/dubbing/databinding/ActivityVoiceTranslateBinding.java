/*
 * Declares fields for the activity_voice_translate layout's 21 views and its TxtTransModel
 * variable, with static inflate and bind factories that return a concrete subclass instance. The
 * no-component factories forward to deprecated overloads using DataBindingUtil's default
 * component. Those overloads call inflateInternal or bind with R.layout.activity_voice_translate
 * and cast the result. A subclass resolves the views, passes them to the constructor and must
 * implement setModel; getModel only returns the stored field.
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
import com.sq.tool.dubbing.moudle.ui.activity.trans.TxtTransModel;

public abstract class ActivityVoiceTranslateBinding extends ViewDataBinding {
    /**
     * Protected so the subclass's setModel can assign it; it stays null until then.
     */
    @Bindable
    protected TxtTransModel mModel;

    /**
     * Each final view field is assigned exactly once here, even though the fields are declared
     * further down, which Java permits. Arguments run in alphabetical order of field name, and
     * several neighbours share a type, such as the two ImageViews or the two LinearLayout title
     * views. A swapped pair would therefore still compile.
     */
    protected ActivityVoiceTranslateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnCopy, android.widget.ImageView btnExchange
        , android.widget.LinearLayout btnLayout, android.widget.RelativeLayout btnTitleBarBack
        , android.widget.TextView cleanTxt, android.widget.RelativeLayout editLayoutEnd
        , android.widget.RelativeLayout editLayoutTop, com.sq.tool.dubbing.moudle.ui.view.TranscriberTransText editText
        , android.widget.TextView fanyi, android.widget.ImageView ivFromTranslate
        , android.widget.ImageView ivToTranslate, android.widget.LinearLayout mark
        , android.widget.TextView numRatioText, android.widget.RelativeLayout saveLayout
        , android.widget.RelativeLayout titleBar, android.widget.LinearLayout titleFromTranslate
        , android.widget.LinearLayout titleToTranslate, android.view.View topLine
        , android.widget.TextView tvLeftTranslate, android.widget.TextView tvRightTranslate
        , android.widget.TextView tvTextFanyi) {
        // _localFieldCount is the number of observable fields the base class will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCopy = btnCopy;
        this.btnExchange = btnExchange;
        this.btnLayout = btnLayout;
        this.btnTitleBarBack = btnTitleBarBack;
        this.cleanTxt = cleanTxt;
        this.editLayoutEnd = editLayoutEnd;
        this.editLayoutTop = editLayoutTop;
        this.editText = editText;
        this.fanyi = fanyi;
        this.ivFromTranslate = ivFromTranslate;
        this.ivToTranslate = ivToTranslate;
        this.mark = mark;
        this.numRatioText = numRatioText;
        this.saveLayout = saveLayout;
        this.titleBar = titleBar;
        this.titleFromTranslate = titleFromTranslate;
        this.titleToTranslate = titleToTranslate;
        this.topLine = topLine;
        this.tvLeftTranslate = tvLeftTranslate;
        this.tvRightTranslate = tvRightTranslate;
        this.tvTextFanyi = tvTextFanyi;
    }
    /**
     * Abstract so the subclass can record the model and schedule a rebind.
     */
    public abstract void setModel(@Nullable TxtTransModel Model);
    @Nullable
    public TxtTransModel getModel() {
        return mModel;
    }
    /**
     * Public and final: callers reach the views directly, and none can be replaced after
     * construction.
     */
    @NonNull
    public final android.widget.LinearLayout btnCopy;
    @NonNull
    public final android.widget.ImageView btnExchange;
    @NonNull
    public final android.widget.LinearLayout btnLayout;
    @NonNull
    public final android.widget.RelativeLayout btnTitleBarBack;
    @NonNull
    public final android.widget.TextView cleanTxt;
    @NonNull
    public final android.widget.RelativeLayout editLayoutEnd;
    @NonNull
    public final android.widget.RelativeLayout editLayoutTop;
    /**
     * Typed as the app's TranscriberTransText view, so callers can use its methods without a cast.
     */
    @NonNull
    public final com.sq.tool.dubbing.moudle.ui.view.TranscriberTransText editText;
    @NonNull
    public final android.widget.TextView fanyi;
    @NonNull
    public final android.widget.ImageView ivFromTranslate;
    @NonNull
    public final android.widget.ImageView ivToTranslate;
    @NonNull
    public final android.widget.LinearLayout mark;
    @NonNull
    public final android.widget.TextView numRatioText;
    @NonNull
    public final android.widget.RelativeLayout saveLayout;
    @NonNull
    public final android.widget.RelativeLayout titleBar;
    @NonNull
    public final android.widget.LinearLayout titleFromTranslate;
    @NonNull
    public final android.widget.LinearLayout titleToTranslate;
    @NonNull
    public final android.view.View topLine;
    @NonNull
    public final android.widget.TextView tvLeftTranslate;
    @NonNull
    public final android.widget.TextView tvRightTranslate;
    @NonNull
    public final android.widget.TextView tvTextFanyi;
  /**
   * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
   * inflated tree.
   */
  @NonNull
  public static ActivityVoiceTranslateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityVoiceTranslateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityVoiceTranslateBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_voice_translate, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityVoiceTranslateBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with a null root and attachToRoot false, so the returned tree has no parent yet.
   */
  @NonNull
  @Deprecated
  public static ActivityVoiceTranslateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ActivityVoiceTranslateBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_voice_translate, null, false, bindingComponent);
  }
  @NonNull
  public static ActivityVoiceTranslateBinding bind(@NonNull android.view.View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The cast assumes the view was inflated from activity_voice_translate.
   */
  @NonNull
  @Deprecated
  public static ActivityVoiceTranslateBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
    return (ActivityVoiceTranslateBinding)bind(bindingComponent, view, R.layout.activity_voice_translate);
  }
}

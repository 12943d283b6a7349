/*
 * Holds typed references to the views of the audio-files-merge layout and the bindable
 * TotalVoiceModel variable, plus static factories that inflate that layout or attach to an
 * existing view of it. Each factory without a component argument forwards to its deprecated twin,
 * passing the default binding component, and that twin inflates or binds
 * R.layout.activity_audio_files_merge. A concrete subclass fills the view fields through the
 * protected constructor and implements setModel, so callers get instances only through inflate or
 * bind.
 */
package com.sq.tool.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.total.TotalVoiceModel;
import com.sq.tool.dubbing.moudle.ui.util.RippleView;

public abstract class ActivityAudioFilesMergeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final RippleView exitImage;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ImageView imgClearEdit;

  @NonNull
  public final ImageView imgNoFile;

  @NonNull
  public final LinearLayout layoutRecyclerViewEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RelativeLayout serachLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvRecyclerViewEmpty;

  /**
   * Holds the last model passed to setModel; getModel returns it unchanged, so it is null until a
   * model has been set.
   */
  @Bindable
  protected TotalVoiceModel mModel;

  /**
   * Each view argument is stored by position into its final field; _localFieldCount goes to
   * ViewDataBinding, which sizes its tracking of observable fields from it.
   */
  protected ActivityAudioFilesMergeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOk, RippleView exitImage, TextView fileNameText, ImageView iconSearch,
      ImageView imgClearEdit, ImageView imgNoFile, LinearLayout layoutRecyclerViewEmpty,
      RecyclerView recyclerView, EditText searchEdit, RelativeLayout serachLayout,
      RelativeLayout titleLayout, View topLine, TextView tvRecyclerViewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.exitImage = exitImage;
    this.fileNameText = fileNameText;
    this.iconSearch = iconSearch;
    this.imgClearEdit = imgClearEdit;
    this.imgNoFile = imgNoFile;
    this.layoutRecyclerViewEmpty = layoutRecyclerViewEmpty;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.serachLayout = serachLayout;
    this.titleLayout = titleLayout;
    this.topLine = topLine;
    this.tvRecyclerViewEmpty = tvRecyclerViewEmpty;
  }

  /**
   * The implementation in ActivityAudioFilesMergeBindingImpl stores the model, marks it dirty and
   * requests a rebind. A null model is accepted.
   */
  public abstract void setModel(@Nullable TotalVoiceModel model);

  @Nullable
  public TotalVoiceModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityAudioFilesMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless the app
    // has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioFilesMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root still supplies layout parameters for the
    // inflated top view, as with LayoutInflater, without adding the view to it.
    return ViewDataBinding.<ActivityAudioFilesMergeBinding>inflateInternal(inflater, R.layout.activity_audio_files_merge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAudioFilesMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioFilesMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the top view gets no layout parameters from a container until it
    // is added to one.
    return ViewDataBinding.<ActivityAudioFilesMergeBinding>inflateInternal(inflater, R.layout.activity_audio_files_merge, null, false, component);
  }

  @NonNull
  public static ActivityAudioFilesMergeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioFilesMergeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating a new one; the cast assumes the
    // view is the root of activity_audio_files_merge.
    return (ActivityAudioFilesMergeBinding)bind(component, view, R.layout.activity_audio_files_merge);
  }
}

/*
 * Declares the typed view references for the fragment_file layout and the bindable
 * FileFragmentModel, and leaves setModel and the actual binding work to a generated subclass. The
 * static inflate and bind methods all end in ViewDataBinding calls with R.layout.fragment_file.
 * The deprecated ones take an explicit binding component, and the others fill in DataBindingUtil's
 * default component. The constructor stores each view once and registers the included search view
 * as a contained binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.fragment.file.FileFragmentModel;
import com.sq.tool.dubbing.scrollview.OverScrollLayout;

public abstract class FragmentFileBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addFolderIv;
    @NonNull
    public final TextView addFolderTv;
    @NonNull
    public final ImageView cloudIv;
    @NonNull
    public final TextView cloudTv;
    @NonNull
    public final View divideView1;
    @NonNull
    public final View divideView2;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final Guideline guideEnd;
    @NonNull
    public final Guideline guideStart;
    @NonNull
    public final ImageView imgNoFile;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView moreTv;
    @NonNull
    public final TextView numbers;
    @NonNull
    public final OverScrollLayout overScrollLayout;
    @NonNull
    public final TextView placeView1;
    @NonNull
    public final TextView placeView2;
    @NonNull
    public final View placeView3;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * An included layout, so this is a child binding for view_search_fake rather than a plain
     * View; its views are reached through that binding's own fields.
     */
    @NonNull
    public final ViewSearchFakeBinding searchView;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final LinearLayout titleBarBack;
    @NonNull
    public final ImageView titleBarImportAudio;
    @NonNull
    public final LinearLayout titleBarRootFolder;
    @NonNull
    public final TextView titleBarText;
    @NonNull
    public final LinearLayout titleMenuFileSort;
    @NonNull
    public final LinearLayout titleMenuMultiSelect;
    @NonNull
    public final TextView tvMenuTitle;
    @NonNull
    public final TextView tvRecyclerViewEmpty;
    /**
     * Written by the subclass's setModel and read back by getModel; null until a model is set.
     */
    @Bindable
    protected FileFragmentModel mModel;

    /**
     * Views arrive in alphabetical order of field name, and many share a type, so a subclass that
     * passes two LinearLayouts or TextViews in swapped order still compiles but wires the wrong
     * views. _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected FragmentFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView addFolderIv, TextView addFolderTv, ImageView cloudIv, TextView cloudTv,
        View divideView1, View divideView2, LinearLayout emptyView, Guideline guideEnd,
        Guideline guideStart, ImageView imgNoFile, RecyclerView list, TextView moreTv,
        TextView numbers, OverScrollLayout overScrollLayout, TextView placeView1, TextView placeView2,
        View placeView3, ConstraintLayout rootLayout, ViewSearchFakeBinding searchView,
        RelativeLayout titleBar, LinearLayout titleBarBack, ImageView titleBarImportAudio,
        LinearLayout titleBarRootFolder, TextView titleBarText, LinearLayout titleMenuFileSort,
        LinearLayout titleMenuMultiSelect, TextView tvMenuTitle, TextView tvRecyclerViewEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addFolderIv = addFolderIv;
        this.addFolderTv = addFolderTv;
        this.cloudIv = cloudIv;
        this.cloudTv = cloudTv;
        this.divideView1 = divideView1;
        this.divideView2 = divideView2;
        this.emptyView = emptyView;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.imgNoFile = imgNoFile;
        this.list = list;
        this.moreTv = moreTv;
        this.numbers = numbers;
        this.overScrollLayout = overScrollLayout;
        this.placeView1 = placeView1;
        this.placeView2 = placeView2;
        this.placeView3 = placeView3;
        this.rootLayout = rootLayout;
        this.searchView = searchView;
        // Makes this binding the container of the included one, so rebind requests from the search
        // view are routed through this binding.
        setContainedBinding(this.searchView);
        this.titleBar = titleBar;
        this.titleBarBack = titleBarBack;
        this.titleBarImportAudio = titleBarImportAudio;
        this.titleBarRootFolder = titleBarRootFolder;
        this.titleBarText = titleBarText;
        this.titleMenuFileSort = titleMenuFileSort;
        this.titleMenuMultiSelect = titleMenuMultiSelect;
        this.tvMenuTitle = tvMenuTitle;
        this.tvRecyclerViewEmpty = tvRecyclerViewEmpty;
    }

    public abstract void setModel(@Nullable FileFragmentModel Model);

    /**
     * Returns the last model stored by setModel, or null if none has been set.
     */
    @Nullable
    public FileFragmentModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil currently holds, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_file into root, attaching it only when attachToRoot is
        // true, and returns the binding created for that layout.
        return ViewDataBinding.<FragmentFileBinding>inflateInternal(inflater, R.layout.fragment_file, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the view is inflated detached, and its layout
        // params are not derived from any parent.
        return ViewDataBinding.<FragmentFileBinding>inflateInternal(inflater, R.layout.fragment_file, null, false, component);
    }
    @NonNull
    public static FragmentFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFileBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_file, because the generic result is cast to this
        // binding type.
        return (FragmentFileBinding)bind(component, view, R.layout.fragment_file);
    }
}

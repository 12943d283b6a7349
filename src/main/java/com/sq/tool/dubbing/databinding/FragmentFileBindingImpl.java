/*
 * Fills in the fragment_file binding. mapBindings scans the root into 28 slots, with the included
 * search layout at slot 6, and the constructor passes each slot to the superclass in its parameter
 * order. Dirty bits record what changed: 0x1 for the search view, 0x2 for the model and 0x4 for a
 * full invalidate. When the model bit or the full bit is set, executeBindings hands the model's
 * clickedManager command to five clickable views and passes the model itself to the search view.
 * On every pass it also runs the search view's own bindings.
 */
package com.sq.tool.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.sq.tool.dubbing.R;

public class FragmentFileBindingImpl extends FragmentFileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 28 slots: 0 is the root, 1 to 5 are the views with binding expressions, 6 is the
        // include, and 7 to 27 are views reached only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // The include sits directly under the root, slot 0, and its binding lands in slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"view_search_fake"},
            new int[] {6},
            new int[] {R.layout.view_search_fake});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.title_bar_back, 8);
        sViewsWithIds.put(R.id.title_bar_root_folder, 9);
        sViewsWithIds.put(R.id.tv_menu_title, 10);
        sViewsWithIds.put(R.id.numbers, 11);
        sViewsWithIds.put(R.id.title_bar_text, 12);
        sViewsWithIds.put(R.id.title_menu_file_sort, 13);
        sViewsWithIds.put(R.id.title_menu_multi_select, 14);
        sViewsWithIds.put(R.id.place_view1, 15);
        sViewsWithIds.put(R.id.place_view2, 16);
        sViewsWithIds.put(R.id.place_view3, 17);
        sViewsWithIds.put(R.id.divide_view1, 18);
        sViewsWithIds.put(R.id.divide_view2, 19);
        sViewsWithIds.put(R.id.add_folder_iv, 20);
        sViewsWithIds.put(R.id.over_scroll_layout, 21);
        sViewsWithIds.put(R.id.list, 22);
        sViewsWithIds.put(R.id.empty_view, 23);
        sViewsWithIds.put(R.id.img_no_file, 24);
        sViewsWithIds.put(R.id.tv_recycler_view_empty, 25);
        sViewsWithIds.put(R.id.guide_start, 26);
        sViewsWithIds.put(R.id.guide_end, 27);
    }
    private long mDirtyFlags = -1L;

    public FragmentFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the search view, watched under local field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (com.sq.tool.dubbing.scrollview.OverScrollLayout) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.sq.tool.dubbing.databinding.ViewSearchFakeBinding) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            );
        this.addFolderTv.setTag(null);
        this.cloudIv.setTag(null);
        this.cloudTv.setTag(null);
        this.moreTv.setTag(null);
        this.rootLayout.setTag(null);
        this.titleBarImportAudio.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full bit is assigned here rather than added, so any earlier model or child
                // bits fold into one full rebind.
                mDirtyFlags = 0x4L;
        }
        searchView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((com.sq.tool.dubbing.moudle.ui.fragment.file.FileFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.fragment.file.FileFragmentModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 is the model bit. notifyPropertyChanged(2) uses the same id that setVariable
            // accepts, and then a rebind is scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its observers follow the same lifecycle.
        searchView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchView((com.sq.tool.dubbing.databinding.ViewSearchFakeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchView(com.sq.tool.dubbing.databinding.ViewSearchFakeBinding SearchView, int fieldId) {
        // fieldId 0 is the catch-all change id; any other property change of the child is ignored
        // here.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies outside the 0x6 mask, so a change in the child alone re-runs only
                    // executeBindingsOn(searchView) and leaves the click commands as they are.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.dubbing.moudle.ui.fragment.file.FileFragmentModel model = mModel;
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand bindingCommand3 = null;

        // Mask 0x6 is model bit 0x2 plus full bit 0x4. After setModel the flags are 0x2, so this
        // block runs. After only a child change they are 0x1, and 0x1 & 0x6 is 0, so it is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null model, bindingCommand3 stays null, and that null is what every
                // onClickCommand call below receives.
                if (model != null) {
                    // read model.clickedManager
                    bindingCommand3 = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All five views share one command. The calls differ only in the last argument: 4
            // here, 3 for both cloud views, and 1 for moreTv and titleBarImportAudio.
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.addFolderTv, bindingCommand3, false, 0, 4);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.cloudIv, bindingCommand3, false, 0, 3);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.cloudTv, bindingCommand3, false, 0, 3);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.moreTv, bindingCommand3, false, 0, 1);
            this.searchView.setViewModelChild(model);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.titleBarImportAudio, bindingCommand3, false, 0, 1);
        }
        // Runs outside the mask check, so the included binding executes its own pending work on
        // every pass.
        executeBindingsOn(searchView);
    }
    /* flag mapping
        flag 0 (0x1L): searchView
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}

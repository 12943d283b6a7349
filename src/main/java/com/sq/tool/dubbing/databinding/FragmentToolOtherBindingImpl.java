/*
 * Wires fragment_tool_other to a ToolFragmentModel and to two included child bindings, keeping
 * pending work in the mDirtyFlags bit set. The constructor collects nine slots through
 * mapBindings, hands seven to the base class, clears their tags and calls invalidateAll. setModel,
 * and child changes reported through onFieldChange, OR in their bits. executeBindings takes and
 * clears the flags under the lock, and when the model or a full invalidation is pending it pushes
 * the model into both children and attaches its clickedManager to vipBg and vipIv. Both children
 * then get executeBindingsOn whatever the flags were.
 */
package com.sq.tool.dubbing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sq.tool.dubbing.R;

/**
 * Concrete binding for fragment_tool_other. Dirty bits: 0x1 toolsHotRecommend, 0x2 toolsAudio,
 * 0x4 model, 0x8 full invalidation.
 */
public class FragmentToolOtherBindingImpl extends FragmentToolOtherBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 root ScrollView, 1 inner LinearLayout, 2 vipBg and 3 vipIv as tagged
        // views, 4 and 5 the includes, 6 to 8 id-only views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Names, slots and layout ids are parallel arrays under slot 1, so
        // tools_hot_recommend_other lands in slot 4 and tools_audio in slot 5.
        sIncludes.setIncludes(1,
            new String[] {"tools_hot_recommend_other", "tools_audio"},
            new int[] {4, 5},
            new int[] {R.layout.tools_hot_recommend_other, R.layout.tools_audio});
        // Views that only carry an id; tagged views and includes take the lower slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.diamond_iv, 6);
        sViewsWithIds.put(R.id.vip_tv, 7);
        sViewsWithIds.put(R.id.vip_tv_mark, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentToolOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a nine-entry array; the private
        // constructor casts its entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentToolOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: id 0 is toolsHotRecommend and id 1 is toolsAudio, as onFieldChange
        // expects.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (com.sq.tool.dubbing.databinding.ToolsAudioBinding) bindings[5]
            , (com.sq.tool.dubbing.databinding.ToolsHotRecommendOtherBinding) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Binding tags were needed only for mapBindings to find these views, so they are cleared
        // once mapped.
        this.vipBg.setTag(null);
        this.vipIv.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Marks the root so a later bind on it finds this binding.
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with 0x8, so the first pass applies every
        // expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x8 alone passes the 0xc tests in executeBindings, so every
                // block runs.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, because this binding's bits do not cover their own
        // expressions.
        toolsHotRecommend.invalidateAll();
        toolsAudio.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending when either child is, so callers see the whole tree.
        if (toolsHotRecommend.hasPendingBindings()) {
            return true;
        }
        if (toolsAudio.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 2 is handled; any other id returns false so the caller knows the variable is not
        // in this layout.
        boolean variableSet = true;
        // variable id of "model"
        if (2 == variableId) {
            setModel((com.sq.tool.dubbing.moudle.ui.fragment.tool.ToolFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.sq.tool.dubbing.moudle.ui.fragment.tool.ToolFragmentModel Model) {
        // No equality check, so setting the same model again still marks bit 0x4 and rebinds.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Property id 2 matches setVariable, so observers of this binding hear of model changes.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children observe with the same lifecycle owner as the parent.
        toolsHotRecommend.setLifecycleOwner(lifecycleOwner);
        toolsAudio.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the constructor's count of 2; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolsHotRecommend((com.sq.tool.dubbing.databinding.ToolsHotRecommendOtherBinding) object, fieldId);
            case 1 :
                return onChangeToolsAudio((com.sq.tool.dubbing.databinding.ToolsAudioBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolsHotRecommend(com.sq.tool.dubbing.databinding.ToolsHotRecommendOtherBinding ToolsHotRecommend, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Changes to a single child property leave this binding clean; the child rebinds itself.
        return false;
    }
    private boolean onChangeToolsAudio(com.sq.tool.dubbing.databinding.ToolsAudioBinding ToolsAudio, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a setModel arriving mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sq.tool.dubbing.moudle.ui.fragment.tool.ToolFragmentModel model = mModel;
        com.sq.tool.dubbing.moudle.binding.command.BindingCommand modelClickedManager = null;

        // 0xc is 0x4 | 0x8, the model changed or everything was invalidated; a lone child bit such
        // as 0x1 skips this and only reaches executeBindingsOn.
        if ((dirtyFlags & 0xcL) != 0) {

                // With a null model the command stays null and null is still handed on to the
                // children and views.
                if (model != null) {
                    // read model.clickedManager
                    modelClickedManager = model.clickedManager;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.toolsAudio.setViewModelChild(model);
            this.toolsHotRecommend.setViewModelChild(model);
            // Both VIP views get the same command with identical arguments, so a tap on either
            // goes to model.clickedManager.
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.vipBg, modelClickedManager, false, 0, 9);
            com.sq.tool.dubbing.moudle.binding.adapter.ViewAdapter.onClickCommand(this.vipIv, modelClickedManager, false, 0, 9);
        }
        // Runs unconditionally, so child changes flagged by 0x1 or 0x2 are applied in this same
        // pass.
        executeBindingsOn(toolsHotRecommend);
        executeBindingsOn(toolsAudio);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolsHotRecommend
        flag 1 (0x2L): toolsAudio
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}

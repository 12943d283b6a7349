/*
 * Lists the text templates for one template id as expandable rows, fetched through this fragment's
 * own TextTemplateModel. Each row shows a collapsed preview, or after a tap the full content with
 * each literal backslash-n pair turned into a line break. The expand state lives on the
 * SpecificTemplate item. Pressing select hands the converted text to the TextTemplateModel given
 * by setHomeModel, if one was given.
 */
package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.databinding.FragmentTextTemplateBinding;
import com.sq.tool.dubbing.databinding.ItemTextTemplateBinding;
import com.sq.tool.dubbing.moudle.base.BaseBindingAdapter;
import com.sq.tool.dubbing.moudle.base.BaseFragment;
import com.sq.tool.dubbing.network.req.data.SpecificTemplate;

import java.util.List;

public class TextTemplateFragment extends BaseFragment<FragmentTextTemplateBinding, TextTemplateModel> {

    private Adapter mAdapter;

    /**
     * Separate from getViewModel(): this model receives the chosen text, while the fragment's own
     * model loads the list.
     */
    TextTemplateModel homeModel;

    public void setHomeModel(TextTemplateModel homeModel) {
        this.homeModel = homeModel;
    }

    @Override
    public void init() {
        getViewModel().setSafeHandler(getHandler());
        getViewModel().specificTemplateData.observe(this, new Observer<List<SpecificTemplate>>() {
            @Override
            public void onChanged(List<SpecificTemplate> specificTemplates) {
                if (mAdapter != null) {
                    mAdapter.addAll(specificTemplates);
                }
            }
        });

        // "template_id" must be in the arguments; the adapter is created before the request so
        // results have a target.
        String id = getArguments().getString("template_id");
        initRecyclerView(binding().list);
        getViewModel().requestTextTemplateById(id);
    }

    class Adapter extends BaseBindingAdapter<SpecificTemplate, ItemTextTemplateBinding> {

        @Override
        public int getLayoutId() {
            return R.layout.item_text_template;
        }

        @Override
        public void bind(final ItemTextTemplateBinding binding, final SpecificTemplate specificTemplate, final int position) {
            binding.title.setText(specificTemplate.getTitle());
            binding.contentSimple.setText(specificTemplate.getContent());
            // Content holds the two characters backslash and n where breaks belong, so "a\nb"
            // shows as two lines here and in the selected text. The collapsed preview shows the
            // raw string.
            binding.content.setText(specificTemplate.getContent().replace("\\n", "\n"));
            //选择文案
            binding.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeModel != null) {
                        homeModel.selectText(specificTemplate.getContent().replace("\\n", "\n"));
                    }
                }
            });
            // Tapping a row flips its expanded flag and rebinds just that row, using the position
            // captured at bind time.
            binding.getRoot().setOnClickListener(view -> {
                if (specificTemplate.isExpanded()) {
                    specificTemplate.setExpanded(false);
                } else {
                    specificTemplate.setExpanded(true);
                }
                notifyItemChanged(position);
            });
            // Exactly one of the two text views is visible; the arrow points up when the row is
            // expanded.
            if (specificTemplate.isExpanded()) {//展开
                binding.btnExpand.setBackgroundResource(R.mipmap.arrow_up_list);
                binding.contentSimple.setVisibility(View.GONE);
                binding.content.setVisibility(View.VISIBLE);
            } else {
                binding.btnExpand.setBackgroundResource(R.mipmap.arrow_down_list);
                binding.contentSimple.setVisibility(View.VISIBLE);
                binding.content.setVisibility(View.GONE);
            }

        }
    }


    /**
     * A vertical list with a divider drawable; the adapter is made only once, so a second call
     * keeps existing rows.
     */
    private void initRecyclerView(RecyclerView recyclerView) {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.sq_dsivider_file_manager);
        if (null != drawable) {
            decoration.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(decoration);
        if (mAdapter == null) {
            mAdapter = new Adapter();
        }
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_template;
    }

    @Override
    public void safeHandleMessage(Message message) {

    }
}

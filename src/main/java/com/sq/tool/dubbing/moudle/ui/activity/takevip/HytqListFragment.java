/*
 * Fragment that shows the member privilege list and, once the user scrolls to the bottom, replaces
 * it with the user comment list in the same RecyclerView. init builds the layout manager, divider
 * and HuiyAdapter, then a scroll listener swaps in a CommentAdapter on the first bottom reached.
 */
package com.sq.tool.dubbing.moudle.ui.activity.takevip;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.databinding.SqActivityTqListBinding;
import com.sq.tool.dubbing.moudle.base.BaseFragment;
import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.ui.util.OnRecyclerViewScrollListener;

public class HytqListFragment extends BaseFragment<SqActivityTqListBinding, BaseViewModel> {

    private HuiyAdapter mAdapter;
    private CommentAdapter commentAdapter;

    @Override
    public void init() {

        initRecyclerView();
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }


    private void initRecyclerView(){
        // The adapter is reused across repeated init calls.
        if (mAdapter == null){
            mAdapter = new HuiyAdapter(getContext());
        }

        binding().list.setVisibility(View.VISIBLE);

        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.sq_dsivider_file_manager);
        // The divider keeps its default drawable when the resource cannot be loaded.
        if (null != drawable) {
            divider.setDrawable(drawable);
        }
        binding().list.addItemDecoration(divider);
        binding().list.setAdapter(mAdapter);

        binding().list.addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onBottom() {

                //加载全部评价
                if (commentAdapter == null){
                    // The null check makes the swap happen only once; later bottom events do
                    // nothing and the comment list stays in place.
                    commentAdapter = new CommentAdapter(getContext());

                    binding().list.setAdapter(commentAdapter);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_tq_list;
    }

    public interface OnBottomListener{
        void onBottom();
    }
}

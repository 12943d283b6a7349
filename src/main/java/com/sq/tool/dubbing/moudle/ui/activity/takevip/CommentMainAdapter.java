/*
 * Adapter over a caller-supplied list of UserCommentBean that mixes two row styles: entries of
 * type 1 use the comment layout and every other type uses the privilege layout. getItemViewType
 * picks the style, onCreateViewHolder inflates the matching layout, and one holder class serves
 * both.
 */
package com.sq.tool.dubbing.moudle.ui.activity.takevip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sq.tool.dubbing.R;

import java.util.List;

public class CommentMainAdapter extends BaseRecyclerAdapter<CommentMainAdapter.DynamicIssueHolder, UserCommentBean> {

    private Context mContext;

    public CommentMainAdapter(Context context, List<UserCommentBean> commentBeans) {
        super(commentBeans);
        this.mContext = context;
    }

    @Override
    public DynamicIssueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For example a bean with type 0 returns view type 0 and gets item_user_tq.
        if (viewType == 1) {
            return new DynamicIssueHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_comment, parent, false));
        }
        return new DynamicIssueHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_tq, parent, false));
    }

    @Override
    public int getItemViewType(int position){
        UserCommentBean bean = getDataList().get(position);
        // A null entry is treated as view type 0 rather than failing.
        if (bean != null && bean.getType() == 1){
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(DynamicIssueHolder holder, final int position, final UserCommentBean item) {
        // Both layouts must contain image_view, tv_title and tv_content, since the same holder
        // looks them up regardless of view type.
        holder.image_view.setImageResource(item.getImgId());
        holder.tv_title.setText(item.getTitleId());
        holder.tv_content.setText(item.getContentId());
    }

    static class DynamicIssueHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        ImageView image_view;
        TextView tv_title;
        TextView tv_content;
        public DynamicIssueHolder(View itemView) {
            super(itemView);

            image_view = itemView.findViewById(R.id.image_view);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}

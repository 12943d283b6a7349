/*
 * RecyclerView adapter that shows a fixed set of seven user comments, each built from a drawable,
 * a title string and a content string resource. The list is filled in the constructor and is
 * private with no other writer, so getItemCount is always 7 and no notify calls are needed.
 */
package com.sq.tool.dubbing.moudle.ui.activity.takevip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.VH> {

    private Context mContext;

    /**
     * Holds resource ids, not text; type 1 marks each entry as a comment row for adapters that
     * pick a layout by type.
     */
    private List<UserCommentBean> mList = new ArrayList<>();

    public CommentAdapter(Context context){
        this.mContext = context;

        mList.add(new UserCommentBean(R.mipmap.ic_pla_1, R.string.pla_user_comment_1_title, R.string.pla_user_comment_1_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_2, R.string.pla_user_comment_2_title, R.string.pla_user_comment_2_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_3, R.string.pla_user_comment_3_title, R.string.pla_user_comment_3_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_4, R.string.pla_user_comment_4_title, R.string.pla_user_comment_4_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_5, R.string.pla_user_comment_5_title, R.string.pla_user_comment_5_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_6, R.string.pla_user_comment_6_title, R.string.pla_user_comment_6_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_7, R.string.pla_user_comment_7_title, R.string.pla_user_comment_7_content, 1));
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false so the item keeps its layout params and
        // RecyclerView attaches it itself.
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_user_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        UserCommentBean bean = mList.get(position);
        // The list holds no nulls, but a null entry would leave the recycled holder showing its
        // previous item's content.
        if (bean != null){
            holder.imageView.setImageResource(bean.getImgId());
            holder.tvTitle.setText(bean.getTitleId());
            holder.tvContent.setText(bean.getContentId());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class VH extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView tvTitle;
        private TextView tvContent;

        VH(View itemView) {
            super(itemView);

            // Lookups happen once per holder so binding only sets values; the layout must define
            // these three ids or binding fails.
            imageView = itemView.findViewById(R.id.image_view);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}

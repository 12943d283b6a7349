/*
 * RecyclerView adapter for a fixed list of six member privilege entries, each made of a drawable,
 * a title and a content string resource. Entries are created once in the constructor and the list
 * is private, so the item count stays 6 and every row uses the item_user_tq layout.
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

public class HuiyAdapter extends RecyclerView.Adapter<HuiyAdapter.VH> {

    private Context mContext;

    private List<UserCommentBean> mList = new ArrayList<>();

    public HuiyAdapter(Context context){
        this.mContext = context;

        // Type 0 marks these as privilege rows, matching the layout CommentMainAdapter uses for
        // any type other than 1.
        mList.add(new UserCommentBean(R.mipmap.tq_1, R.string.pla_user_qx_1_title, R.string.pla_user_qx_1_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_2, R.string.pla_user_qx_2_title, R.string.pla_user_qx_2_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_3, R.string.pla_user_qx_3_title, R.string.pla_user_qx_3_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_4, R.string.pla_user_qx_4_title, R.string.pla_user_qx_4_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_5, R.string.pla_user_qx_5_title, R.string.pla_user_qx_5_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_6, R.string.pla_user_qx_6_title, R.string.pla_user_qx_6_content, 0));
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout for every row, so viewType is ignored.
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_user_tq, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        UserCommentBean bean = mList.get(position);
        // A null entry skips binding and leaves the recycled row's old content on screen.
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

            // Views are found once per holder; item_user_tq must define these ids, as the comment
            // layout does.
            imageView = itemView.findViewById(R.id.image_view);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}

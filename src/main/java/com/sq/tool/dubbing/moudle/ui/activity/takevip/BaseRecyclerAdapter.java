package com.sq.tool.dubbing.moudle.ui.activity.takevip;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a fixed list: subclasses create holders and bind one item at a time
 * through {@link #onBindViewHolder(BaseRecyclerViewHolder, int, Object)}.
 *
 * @param <VH> the holder type
 * @param <T>  the item type
 */
public abstract class BaseRecyclerAdapter<VH extends BaseRecyclerAdapter.BaseRecyclerViewHolder, T>
        extends RecyclerView.Adapter<VH> {

    private final List<T> dataList;

    public BaseRecyclerAdapter(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, dataList.get(position));
    }

    /**
     * Binds item, the entry at position, into holder.
     */
    public abstract void onBindViewHolder(VH holder, int position, T item);

    /**
     * Base of the holders this adapter creates.
     */
    public static class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
        public BaseRecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }
}

package com.sq.tool.dubbing.moudle.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are data-bound layouts. Subclasses name the row layout and fill
 * a row's binding in bind(). A row tap goes to the OnItemClickListener; that listener is set on
 * the row's root before bind() runs, so bind() may replace it with its own.
 *
 * @param <T> the item type
 * @param <B> the row layout's binding class
 */
public abstract class BaseBindingAdapter<T, B extends ViewDataBinding>
        extends RecyclerView.Adapter<BaseBindingAdapter.BindingViewHolder<B>> {

    /**
     * Receives taps on whole rows.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item, View view);
    }

    /**
     * Holds one row's binding.
     */
    public static class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        final B binding;

        BindingViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final List<T> data = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    /**
     * The row layout, one of the layouts the app's DataBinderMapperImpl maps.
     */
    public abstract int getLayoutId();

    /**
     * Fills a row for item at position.
     */
    public abstract void bind(B binding, T item, int position);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Replaces the items with those of list (null empties the adapter) and redraws. The list is
     * copied, so callers may keep changing their own list.
     */
    public void addAll(List<T> list) {
        List<T> copy = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        data.clear();
        data.addAll(copy);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * The adapter's own item list, in display order.
     */
    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public BindingViewHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(),
                parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final BindingViewHolder<B> holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION && pos < data.size()) {
                    onItemClickListener.onItemClick(pos, data.get(pos), v);
                }
            }
        });
        bind(holder.binding, data.get(position), position);
        holder.binding.executePendingBindings();
    }
}

package com.sq.tool.dubbing.moudle.ui.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that reports when a RecyclerView has been scrolled to its end, e.g. to load or
 * show more rows.
 */
public abstract class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Checked when the list comes to rest: it cannot scroll further down.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            onBottom();
        }
    }

    /**
     * The list came to rest at its bottom.
     */
    public abstract void onBottom();
}

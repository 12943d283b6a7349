package com.sq.tool.dubbing.moudle.ui.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that leaves the same gap on every side of each item.
 */
public class RecyclerSpace extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * @param space gap in pixels on each side of an item
     */
    public RecyclerSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}

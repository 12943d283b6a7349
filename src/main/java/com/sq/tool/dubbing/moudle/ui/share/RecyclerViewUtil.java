/*
 * Scrolls a RecyclerView so a given adapter position comes into view, and moves it to the top edge
 * when it is already on screen.
 */
package com.sq.tool.dubbing.moudle.ui.share;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtil {
    public static void scrollToPosition(RecyclerView recyclerView,
                                        LinearLayoutManager layoutManager,
                                        int targetPosition) {
        if (layoutManager == null) {
            return;
        }
        // Any exception is swallowed and the list stays where it was, for example a null child
        // when the visible range does not match the attached children.
        try {
            // 第一个可见位置
            int firstItem = layoutManager.findFirstVisibleItemPosition();

            // 最后一个可见位置
            int lastItem = layoutManager.findLastVisibleItemPosition();
            if (targetPosition <= firstItem) { //当要置顶的项在当前显示的第一个项的前面时
                recyclerView.scrollToPosition(targetPosition);
            } else if (targetPosition <= lastItem) { //当要置顶的项已经在屏幕上显示时
                // Child views are indexed from the first visible item. With first 5, last 12 and
                // target 8, the view is child 3, and scrolling by its top offset brings it to the
                // top edge.
                int movePosition = targetPosition - firstItem;
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.scrollBy(0, top);

            } else { //当要置顶的项在当前显示的最后一项的后面时
                recyclerView.scrollToPosition(targetPosition);
            }
        } catch (Exception e) {
        }
    }
}

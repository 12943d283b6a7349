package com.sq.tool.dubbing.moudle.tool;

import android.content.Context;

/**
 * Screen unit conversion.
 */
public class ScreenMgr {

    private ScreenMgr() {
    }

    /**
     * dp to pixels on the context's display, rounded.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}

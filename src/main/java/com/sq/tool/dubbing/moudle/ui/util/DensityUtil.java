package com.sq.tool.dubbing.moudle.ui.util;

import android.content.Context;
import android.content.res.Resources;

import com.sq.tool.dubbing.moudle.tool.ScreenMgr;

/**
 * dp to pixel conversion.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * Converts dp to whole pixels with the context's display density (same as ScreenMgr).
     */
    public static int dp2px(Context context, float dp) {
        return ScreenMgr.dp2px(context, dp);
    }

    /**
     * Converts dp to whole pixels with the system display density, for callers without a context.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

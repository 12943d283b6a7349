package com.sq.tool.dubbing.moudle.ui.util;

/**
 * dp to pixel conversion taking a double (callers pass literals such as 7.5); the work is done by
 * {@link DensityUtil}.
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(double dp) {
        return DensityUtil.dp2px((float) dp);
    }
}

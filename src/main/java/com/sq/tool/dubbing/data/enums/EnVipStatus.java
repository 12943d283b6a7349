package com.sq.tool.dubbing.data.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 功能：是否是会员
 */

@Retention(RetentionPolicy.SOURCE)
public @interface EnVipStatus {
    /**
     * 非会员
     */
    int NOVIP = 0;
    /**
     * 会员
     */
    int ISVIP = 1;
}

package com.sq.tool.dubbing.data.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 功能：登陆状态
 */

@Retention(RetentionPolicy.SOURCE)
public @interface EnLoginStatus {
    /**
     * 已登录
     */
    int LOGIN = 1;
    /**
     * 未登录
     */
    int LOGOUT = 0;
}

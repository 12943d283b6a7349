package com.sq.tool.dubbing.data.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 功能：识别页面，即将到期操作提示
 * 提示，识别失败提示
 */

@Retention(RetentionPolicy.SOURCE)
public @interface EnDefaultTipDialog {

    /**
     * 默认展示
     */
    int DIALOG_NULL = 0;
    /**
     * 即将到期
     */
    int DIALOG_TIPS = 1;

    /***
     * 识别失败
     */
    int DIALOG_TIP_RECOGNIZE_FAIL = 100;
}

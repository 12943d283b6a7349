package com.sq.tool.dubbing.moudle.ui.util;

/**
 * 权限授予回调接口
 */
public interface PermissionGrantCallVideoback {
    /**
     * 授予权限回调
     *
     * @param granted 是否授权
     */

    void onPermissionGrantVideo(boolean granted);


}

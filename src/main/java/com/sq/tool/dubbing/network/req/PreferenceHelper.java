/*
 * Names one SharedPreferences file and the keys kept in it; ins returns the SPUtils instance for
 * that file, so every read and write through these keys goes to the same store.
 */
package com.sq.tool.dubbing.network.req;

import com.blankj.utilcode.util.SPUtils;

public class PreferenceHelper {

    /**
     * Package-private, so code outside this package reaches the file only through ins().
     */
    static final String SHARE_NAME = "girls_tribe_share_preference";
    // 用户id
    public static final String KEY_USER_ID = "key_user_id";
    // 用户手机号
    public static final String KEY_USER_PHONE = "key_user_phone";
    // 设备码
    public static final String KEY_USER_DEVICE_NUM = "key_user_device_num";
    // 用户token
    public static final String KEY_USER_TOKEN = "key_user_token";
    // 用户信息
    public static final String KEY_USER_INFO = "key_user_info";
    // 结束时间
    public static final String KEY_END_TIME = "key_end_time";
    // 无网络标识
    public static final String KEY_NO_NET_MARK = "key_no_net_mark";
    // 无网络到有网 到了有网时需要执行的标识
    public static final String KEY_NO_TO_YES = "key_no_to_yes";
    // 登录类型
    public static final String KEY_USER_LOGIN_SOURCE = "key_login_source";

    /**
     * 获取单例实例
     */
    public static SPUtils ins() {
        return SPUtils.getInstance(SHARE_NAME);
    }


}

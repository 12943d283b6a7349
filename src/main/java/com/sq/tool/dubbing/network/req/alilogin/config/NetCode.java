/*
 * Holds response and error codes, mostly as string constants meant for equals comparison and a few
 * int constants for local failures, plus getCode, which turns a string code into an int.
 * LoginManager runs auth SDK failure codes through getCode.
 */
package com.sq.tool.dubbing.network.req.alilogin.config;

import android.text.TextUtils;

public class NetCode {


    /**
     * 请求成功
     */
    public static final String CODE_SUCCESS = "10000";


    private NetCode() {
    }

    /**
     * Parses a decimal code; null or empty input and anything parseInt rejects, such as "abc" or
     * "99999999999" beyond int range, return I_ERROR_PARSE_ERROR (-2), while "600011" returns
     * 600011. Note getCode("-1") gives -1, the same value as I_ERROR_NET_ERROR, so callers cannot
     * tell them apart by number.
     */
    public static int getCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return NetCode.I_ERROR_PARSE_ERROR;
        }
        try {
            return Integer.parseInt(code);
        } catch (Exception e) {
            return NetCode.I_ERROR_PARSE_ERROR;
        }
    }
    /**
     * 网络异常
     */
    public static final int I_ERROR_NET_ERROR = -1;

    /**
     * 解析异常
     */
    public static final int I_ERROR_PARSE_ERROR = -2;

    /**
     * 微信登录失败
     */
    public static final int I_ERROR_WE_CHAT_LOGIN_FAIL = -900001;

    /**
     * QQ登录失败
     */
    public static final int I_ERROR_QQ_LOGIN_FAIL = -900002;


    /**
     * 接口请求太频繁 限制
     */
    public static final int I_ERROR_REQ_SMS_SAFE_LIMIT_1 = 28001;

    /**
     * Second limit code alongside I_ERROR_REQ_SMS_SAFE_LIMIT_1; unlike the String constants, these
     * int values can be compared directly with getCode results.
     */
    public static final int I_ERROR_REQ_SMS_SAFE_LIMIT_2 = 28002;
    /**
     * 签名异常
     */
    public static final String ERROR_CODE_SIGNATURE_ERROR = "11110";

    /**
     * 服务器内部异常
     */
    public static final String ERROR_CODE_SERVER_ERROR = "201704";
    /**
     * A second code under the server-error heading, kept as a string and compared with equals
     * rather than through getCode.
     */
    public static final String ERROR_CODE_SERVER_ERROR_2 = "10031";

    /**
     * 系统异常
     */
    public static final String ERROR_CODE_SYSTEM_ERROR = "-1";


    /**
     * VIP 限制
     */
    public static final String ERROR_CODE_VIP_ERROR = "10050";

    public static final String CODE_CONTINUE_UPLOAD = "11000";


    /**
     * 上传文件大小超过限制
     */
    public static final String ERROR_LOCAL_SIZE_LIMIT = "-1000";

    /**
     * 上传时网络出现问题
     */
    public static final String ERROR_UPLOAD_NETWORK_ERROR = "-1200";

    /**
     * 上传时发生服务器结果解析异常
     */
    public static final String ERROR_UPLOAD_SERVER_RESULT_PARSE = "-1201";

    /**
     * 上传时服务器返回结果为空
     */
    public static final String ERROR_UPLOAD_SERVER_RESULT_EMPTY = "-1202";

    /**
     * 查询结果时网络出现问题
     */
    public static final String ERROR_RECOGNIZE_NETWORK_ERROR = "-1300";

    /**
     * 查询时发生服务器结果解析异常
     */
    public static final String ERROR_RECOGNIZE_SERVER_RESULT_PARSE = "-1301";

    /**
     * 查询时服务器返回结果为空
     */
    public static final String ERROR_RECOGNIZE_SERVER_RESULT_EMPTY = "-1302";

    /**
     * 语音解析失败-通用
     */
    public static final String ERROR_RECOGNIZE_FAIL = "201711";
    /**
     * Listed under the same recognition-failure heading as ERROR_RECOGNIZE_FAIL.
     */
    public static final String ERROR_RECOGNIZE_FAIL_2 = "18000";

    /**
     * 语音解析失败-超时
     */
    public static final String ERROR_RECOGNIZE_TIME_OUT = "201700";

    /**
     * 语音解析失败-超过限制
     */
    public static final String ERROR_RECOGNIZE_SIZE_LIMIT = "10015";

    /**
     * 语音解析失败-无可用策略
     */
    public static final String ERROR_RECOGNIZE_NO_AVAILABLE = "201904";

    /**
     * 语音解析-第三方API返回空
     */
    public static final String ERROR_RECOGNIZE_THIRD_PARTY_RETURNS_NULL = "201905";


}

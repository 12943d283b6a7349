/*
 * Checks login input by its shape only: a phone number against a pattern, and the image and SMS
 * codes by length.
 */
package com.sq.tool.dubbing.moudle.ui.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证工具类
 */
public class LoginCheckerUtil {
    private LoginCheckerUtil(){}

    /**
     * 手机号是否可用验证
     */
    public static boolean isPhoneNumAvailable(String phoneNum) {
        // Example: "13812345678" matches, with a leading 1, then 3, then nine digits for 11 in
        // all; "12812345678" fails on its second digit. matches() requires the whole string to
        // fit.
        String reg = "^1[3-9]\\d{9}$";
        Pattern pattern = Pattern.compile(reg);
        // phoneNum must not be null, because Pattern.matcher rejects null input.
        Matcher matcher = pattern.matcher(phoneNum);
        return matcher.matches();
    }

    /**
     * 图形验证码是否可用验证
     */
    public static boolean isImgCodeAvailableCheck(String imgCode) {
        if (TextUtils.isEmpty(imgCode)) {
            return false;
        }
        // Any four characters pass, letters included, so "12a4" is true and "12345" is false.
        if (imgCode.length() == 4) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 短信验证码是否可用验证
     */
    public static boolean isSmsCodeAvailableCheck(String smsCode) {
        if (TextUtils.isEmpty(smsCode)) {
            return false;
        }
        // Follows the same four-character rule as the image code, with null and "" already
        // rejected.
        if (smsCode.length() == 4) {
            return true;
        } else {
            return false;
        }
    }
}

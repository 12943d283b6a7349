/*
 * Returns a lowercase hex MD5 digest of a string's bytes, in two variants. md5 returns "" for null
 * or empty input. getMD5 hashes null as empty text and pads its result to 32 characters through
 * fillMD5. Both write each of the 16 digest bytes as two hex digits.
 */
package com.sq.tool.dubbing.moudle.ui.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md加密工具类
 */
public class Md5Util {
    private Md5Util() {
    }

    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            byte[] bytes = md5.digest(str.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // The mask turns the signed byte into 0..255, so byte -1 gives "ff" rather than
                // "ffffffff".
                String temp = Integer.toHexString(b & 0xff);
                // A byte below 16 gives a single digit, for example 0x0a gives "a", padded to "0a"
                // so every byte takes two characters.
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result.append(temp);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        // Reached only when the MD5 algorithm is not available.
        return "";
    }

    public static String getMD5(String plainText) {
        try {
            if (null == plainText) {
                plainText = "";
            }
            //使用MD5创建MessageDigest对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            //更新MD5对象，指定为加密文件
            md.update(plainText.getBytes());
            //获取密文
            byte b[] = md.digest();
            //将密文转换为int整数
            int i;
            //创建Buffer字符串
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                //将密文赋值给整型变量i
                i = b[offset];

                // This has the same effect as masking with 0xff; for example, -16 + 256 = 240,
                // written as "f0".
                if (i < 0) {
                    i += 256;
                }

                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            // Sixteen bytes at two digits each already make 32 characters, so fillMD5 returns the
            // string unchanged here.
            return fillMD5(buf.toString());
        } catch (Exception e) {
            // Any failure is rethrown unchecked, with the original exception kept as its cause.
            throw new RuntimeException("MD5加密错误:" + e.getMessage(), e);
        }
    }

    public static String fillMD5(String md5) {
        if (null == md5) {
            md5 = "";
        }
        // Adds a "0" to the left on each recursive call until the length is 32; for example, "abc"
        // gains 29 zeros.
        return md5.length() == 32 ? md5 : fillMD5("0" + md5);
    }

}

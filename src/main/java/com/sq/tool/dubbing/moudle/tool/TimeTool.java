/*
 * Formats durations and timestamps as strings and converts seconds to milliseconds. The duration
 * formatters split a total number of seconds into hours, minutes and seconds and zero-pad each
 * part to two digits. The millisecond wrappers first map zero or negative input to zero and round
 * any positive value under one second up to one second. The file-name builders put a Chinese label
 * before either an unpadded month-day date or a name from FileConfigManager.
 */
package com.sq.tool.dubbing.moudle.tool;

import com.sq.tool.dubbing.moudle.ui.util.FileConfigManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTool {

    private TimeTool() {

    }

    /**
     * Units are in milliseconds: DAY is 86,400,000, which still fits in an int.
     */
    public static final int MILLION_SECOND = 1;
    public static final int SECOND = MILLION_SECOND * 1000;
    public static final int MINUTER = SECOND * 60;
    public static final int HOUR = MINUTER * 60;
    public static final int DAY = HOUR * 24;

    /**
     * Kept as a double so that dividing by it keeps fractional seconds.
     */
    public static final double MILL_SEC_PER_SEC = 1000.0;

    public static String formatSecond(long second) {//格式化秒数为 00:00:00

        String hourStr, minuStr, secondStr;

        // Example: 3725 gives hour 1, minute 125 / 60 = 2 and second 5, so the result is
        // "01:02:05". Hours above 99 keep all their digits, so 360000 gives "100:00:00".
        long hour = second / 3600;
        if (hour > 9) {
            hourStr = "" + hour;
        } else {
            hourStr = "0" + hour;
        }

        long minu = (second % 3600) / 60;

        if (minu > 9) {
            minuStr = "" + minu;
        } else {
            minuStr = "0" + minu;
        }

        second = (second % 3600) % 60;

        if (second > 9) {
            secondStr = "" + second;
        } else {
            secondStr = "0" + second;
        }

        String str = hourStr + ":" + minuStr + ":" + secondStr;

        return str;

    }


    public static String formatSecond2(long second) {//格式化秒数为 无小时时格式为00:00, 有小时时格式为 00:00:00

        String hourStr, minuStr, secondStr;

        long hour = second / 3600;
        if (hour > 9) {
            hourStr = "" + hour;
        } else {
            hourStr = "0" + hour;
        }

        long minu = (second % 3600) / 60;

        if (minu > 9) {
            minuStr = "" + minu;
        } else {
            minuStr = "0" + minu;
        }

        second = (second % 3600) % 60;

        if (second > 9) {
            secondStr = "" + second;
        } else {
            secondStr = "0" + second;
        }

        String str = "";
        // When the hour pads to "00", it is dropped: 125 gives "02:05", while 3725 still gives
        // "01:02:05".
        if (hourStr.equals("00")) {
            str = minuStr + ":" + secondStr;
        } else {
            str = hourStr + ":" + minuStr + ":" + secondStr;
        }

        return str;

    }

    public static String formatDurationMillionSecond(long duration) {//格式化时长为 时:分:秒 输入毫秒数

        String result = "00:00:00";

        if (duration <= 0) {
            result = "00:00:00";
        } else if (duration < 1000) {//小于最小精度单位，记为1秒
            result = "00:00:01";
        } else {
            // Integer division truncates, so 1999 ms becomes 1 s and formats as "00:00:01".
            long second = duration / 1000;
            result = formatSecond(second);
        }

        return result;
    }

    public static String formatDurationMillionSecond2(long duration) {//格式化时长为 分:秒 或 时:分:秒 输入毫秒数

        String result = "00:00";

        if (duration <= 0) {
            result = "00:00";
        } else if (duration < 1000) {//小于最小精度单位，记为1秒
            result = "00:01";
        } else {
            // Same truncation as above: 61500 ms gives 61 s, which formats as "01:01".
            long second = duration / 1000;
            result = formatSecond2(second);
        }

        return result;
    }

    public static String formatCreateTime3(long time) {//月日时分
        return getDateToString(time, "MM月dd日 HH:mm");
    }

    public static String getDateToString(long milSecond, String format) {//按指定格式格式化时间戳
        Date date = new Date(milSecond);
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads; it uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static String getRecordFileName(long time) {
        // "M月d日" has no leading zeros, so single-digit months and days stay one digit.
        return "录音" + getDateToString(time, "M月d日");
    }

    public static String getVideoFileName(long time) {
        return "视频" + getDateToString(time, "M月d日");
    }

    public static String getTxt2VoiceFileName(long time) {
        return "文字" + getDateToString(time, "M月d日");
    }

    public static String getFomatFileName(long time) {
        return "格式转换" + getDateToString(time, "M月d日");
    }

    public static String getCutFileName(long time) {
        return "音频裁剪" + getDateToString(time, "M月d日");
    }
    public static String getFenFileName(long time) {
        return "音频分割" + getDateToString(time, "M月d日");
    }
    public static String getImportFileName() {
        // The part after the underscore comes from FileConfigManager rather than from a timestamp.
        return "视频导入" + "_" + FileConfigManager.createNewFileName();
    }
    public static String getSaveFileName() {
        // No label is added here, only an underscore followed by the generated name.
        return  "_" + FileConfigManager.createNewFileName();
    }

    public static long secondToMillionSecond(double second) {
        // The cast happens after the multiply, so the fraction is kept: 1.5 gives 1500.
        return (long) (second * 1000);
    }

    public static long secondToMillionSecond(float second) {
        // The multiplication is done in float precision, and the cast then truncates toward zero,
        // so -1.5f gives -1500.
        return (long) (second * 1000);
    }

    public static long secondToMillionSecond(long second) {
        return second * 1000;
    }
}

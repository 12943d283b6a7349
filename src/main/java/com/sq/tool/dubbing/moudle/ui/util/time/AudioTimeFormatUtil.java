/*
 * Static helpers that turn second or millisecond counts into clock strings and format or parse
 * calendar times with SimpleDateFormat patterns. The millisecond formatters handle zero, negative
 * and sub-second input first, then fall through to formatSecond(long).
 */
package com.sq.tool.dubbing.moudle.ui.util.time;

import android.net.ParseException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AudioTimeFormatUtil {
    private AudioTimeFormatUtil() {
    }

    /**
     * Splits whole seconds into hours, minutes and seconds, padding each to two digits and joining
     * them with a full-width colon and spaces; e.g. 3725 gives "01 ：02 ：05". Hours above 99 print
     * in full.
     */
    public static String formatSecond(long time) {
        String hh, mm, ss;
        long h = time / 3600;
        if (h > 9)
            hh = h + "";
        else
            hh = "0" + h + "";
        long m = (time % 3600) / 60;
        if (m > 9)
            mm = m + "";
        else
            mm = "0" + m;
        long s = (time % 3600) % 60;
        if (s > 9)
            ss = s + "";
        else
            ss = "0" + s;
        return hh + " ：" + mm + " ：" + ss;
    }

    /**
     * Parses text in the pattern "yyyy-MM-dd HH:mm:ss SSS" in the default time zone into epoch
     * milliseconds; any mismatch throws java.text.ParseException.
     */
    public static long formatSecond(String time) throws ParseException, java.text.ParseException {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        calendar.setTime(sdf.parse(time));

        return calendar.getTimeInMillis();
    }

    public static String formatDay() throws ParseException {
        Calendar calendar = Calendar.getInstance();
        StringBuilder sb = new StringBuilder();
        sb.append(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, hence +1; month and day are not padded, so the string
        // length varies.
        sb.append(calendar.get(Calendar.MONTH) + 1);
        sb.append(calendar.get(Calendar.DAY_OF_MONTH));

        return sb.toString();
    }

    /**
     * 音频时间格式转换
     */
    public static String formatMillionSecond(long millionSecond) {
        // The zero and negative result uses plain colons, which differs from the separator
        // formatSecond builds.
        if (millionSecond <= 0) {
            return "00:00:00";
        } else {
            // The float cast truncates, so 1999 ms shows as one second.
            return formatSecond((long) (millionSecond / 1000f));
        }
    }

    public static String formatDurationMillionSecond(long millionSecond) {
        if (millionSecond <= 0) {
            return "00:00:00";
        } else if (millionSecond < 1000) {
            return "00:00:01";
        } else {
            return formatSecond(millionSecond / 1000);
        }
    }

    public static String getDateToString(long milSecond, String pattern) {
        // A new SimpleDateFormat is made on each call, using the default locale and time zone.
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static String formatCreateTime(long milSecond) {
        return getDateToString(milSecond, "yyyy/MM/dd HH:mm");
    }

    public static String formatCreateTime2(long milSecond) {
        return getDateToString(milSecond, "yyyy/MM/dd");
    }

    public static String formatCreateTime3(long milSecond) {
        return getDateToString(milSecond, "MM/dd HH:mm");
    }

    public static String formatCreateTime4(long milSecond) {
        return getDateToString(milSecond, "MMddHHmmss");
    }
}

package com.sq.tool.dubbing.moudle.tool;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * Highlighting of search hits in list rows.
 */
public class PatternUtils {

    private PatternUtils() {
    }

    /**
     * text with every occurrence of keyword (plain text, case-insensitive) in color; the text
     * unchanged when either is empty.
     */
    public static CharSequence setSearchColor(int color, String text, String keyword) {
        if (TextUtils.isEmpty(text)) {
            return text == null ? "" : text;
        }
        if (TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        String lowText = text.toLowerCase(Locale.ROOT);
        String lowKey = keyword.toLowerCase(Locale.ROOT);
        if (lowText.length() != text.length() || lowKey.length() != keyword.length()) {
            // lower-casing changed lengths (rare scripts): match exactly instead
            lowText = text;
            lowKey = keyword;
        }
        int from = 0;
        int at;
        while ((at = lowText.indexOf(lowKey, from)) >= 0) {
            span.setSpan(new ForegroundColorSpan(color), at, at + lowKey.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = at + lowKey.length();
        }
        return span;
    }
}

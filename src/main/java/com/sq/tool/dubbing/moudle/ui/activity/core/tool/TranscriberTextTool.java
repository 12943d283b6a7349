/*
 * Colours an EditText's text in bands with ForegroundColorSpans: black before the highlighted
 * part, blue for the highlighted sentence and grey after it. The three overloads differ only in
 * how they find the blue range: the last occurrence of a sentence, an offset the caller gives, or
 * a sentence index counted after splitting on punctuation.
 */
package com.sq.tool.dubbing.moudle.ui.activity.core.tool;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

public class TranscriberTextTool {
    /**
     * Blue runs from the last occurrence of lastSentence to the end, so there is no grey band;
     * e.g. "ab。cd" with "cd" gives black 0–3 and blue 3–5, and the cursor goes to the end.
     */
    public static void highLight(String allStr, String lastSentence, EditText ed) {
        if (TextUtils.isEmpty(allStr)) return;
        if (TextUtils.isEmpty(lastSentence)) return;
        if (allStr.lastIndexOf(lastSentence) >= 0) {
            SpannableStringBuilder b = new SpannableStringBuilder(allStr);
            int start = allStr.lastIndexOf(lastSentence);
            b.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            b.setSpan(new ForegroundColorSpan(Color.parseColor("#6292FF")), start, allStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ed.setText(b);
            ed.setSelection(allStr.length());
        }
    }

    public static void highLight(String allStr, int hightStart, String lastSentence, EditText ed) {
        if (TextUtils.isEmpty(allStr)) return;
        if (TextUtils.isEmpty(lastSentence)) return;
        // The caller must keep hightStart + lastSentence.length() within allStr, because setSpan
        // throws IndexOutOfBoundsException for an end past the text.
        if (hightStart >= 0) {
            SpannableStringBuilder b = new SpannableStringBuilder(allStr);
            b.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, hightStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            b.setSpan(new ForegroundColorSpan(Color.parseColor("#6292FF")), hightStart, hightStart + lastSentence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            b.setSpan(new ForegroundColorSpan(Color.parseColor("#757575")), hightStart + lastSentence.length(), allStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ed.setText(b);
        }
    }

    public static void highLight(String str, EditText ed, int sentenceIndex, boolean isEND) {
        if (TextUtils.isEmpty(str)) return;
        SpannableStringBuilder b = new SpannableStringBuilder(str);
        //把所有标点全部转换成标点"。"
        String trimStr = str.replaceAll("[？！?!\n]", "。");
        String[] split = trimStr.split("。");

        // split drops trailing empty strings, so an index one past the last sentence is pulled
        // back onto that sentence.
        if (split.length == sentenceIndex) {
            sentenceIndex = split.length - 1;
        }
        //当前转录需要高亮句子
        String transcriberSentence = split[sentenceIndex];

        int start = 0;
        if (sentenceIndex != 0) {
            for (int i = 0; i < sentenceIndex; i++) {
                // The +1 counts the delimiter that split removed; e.g. "你好。再见。" with index 1 gives
                // start 2+1=3 and end min(3+2+1, 6)=6.
                start += split[i].length() + 1;
            }
        }
        //句子return的长度，及下一句句子的开始
        int end = Math.min(start + transcriberSentence.length() + 1, trimStr.length());

        if (isEND) {
            //表示全部高亮
            end = trimStr.length();
        }
        b.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        b.setSpan(new ForegroundColorSpan(Color.parseColor("#6292FF")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        b.setSpan(new ForegroundColorSpan(Color.parseColor("#757575")), end, trimStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ed.setText(b);
        ed.setSelection(trimStr.length());
    }

}

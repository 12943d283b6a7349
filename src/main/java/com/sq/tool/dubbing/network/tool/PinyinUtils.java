package com.sq.tool.dubbing.network.tool;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin readings of Chinese characters (pinyin4j).
 */
public final class PinyinUtils {

    private PinyinUtils() {
    }

    /**
     * All readings of the first character of {@code text}, with tone marks (e.g. "xíng", "háng"),
     * in pinyin4j's dictionary order, which is also the order of the readings in the app's
     * polyphone asset. Empty when the text is empty or its first character is not Chinese.
     */
    public static String[] getPingYin(String text) {
        if (text == null || text.isEmpty()) {
            return new String[0];
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
        format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(text.charAt(0), format);
            return readings == null ? new String[0] : readings;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return new String[0];
        }
    }
}

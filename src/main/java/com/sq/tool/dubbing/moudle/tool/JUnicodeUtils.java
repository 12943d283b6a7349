package com.sq.tool.dubbing.moudle.tool;

/**
 * Turns Java-style unicode escapes back into characters.
 */
public class JUnicodeUtils {

    private JUnicodeUtils() {
    }

    /**
     * Replaces every "\\uXXXX" (four hex digits) with its character, e.g. "\\u4E00" gives "一";
     * all other text, and escapes that are not followed by four hex digits, stay as they are.
     */
    public static String unicodeToString(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        int i = 0;
        while (i < str.length()) {
            if (str.startsWith("\\u", i) && i + 6 <= str.length() && isHex(str, i + 2, i + 6)) {
                sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(str.charAt(i));
                i++;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(String s, int from, int to) {
        for (int i = from; i < to; i++) {
            if (Character.digit(s.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}

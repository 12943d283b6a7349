/*
 * Static helpers for imported file names: reading or stripping the text after the last dot,
 * removing punctuation, line breaks, tabs and spaces from a string, and checking whether a path
 * exists.
 */
package com.sq.tool.dubbing.moudle.ui.activity.importfile;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileModeUtil {
    private static final String TAG = "FileModeUtil";

    /**
     * The private constructor keeps this class static-only.
     */
    private FileModeUtil() {
    }

    /**
     * 获取文件名称后缀
     */
    public static String getFileNameSuffix(String fileName) {
        if (fileName != null && fileName.length() > 0) {
            int index = fileName.lastIndexOf('.');
            // A trailing dot yields no suffix, so "a." returns "" and "a.MP3" returns "mp3".
            if (index > -1 && index < (fileName.length() - 1)) {
                return fileName.substring(index + 1).toLowerCase();
            }
        }
        return "";
    }

    /**
     * 删除文件名称后缀
     */
    public static String deleteFileNameSuffix(String fileName) {
        if (fileName != null && fileName.length() > 0) {
            int index = fileName.lastIndexOf('.');
            // The text is cut at the last dot only, so "a.b.mp3" gives "a.b", and a name with no
            // dot comes back unchanged.
            if ((index > -1) && (index < (fileName.length()))) {
                return fileName.substring(0, index);
            }
        }
        return fileName;
    }

    public static String deleteSpecialChar(String string) {
        String regEx = "[-_`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"
                + "|\\n|\\r|\\t";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(string);
        // Spaces inside the text and backslashes are stripped after the regex pass, so "my song
        // (1).mp3" becomes "mysong1mp3".
        String str = m.replaceAll("").trim().replace(" ","").replace("\\","");
        return str;
    }

    /**
     * 判断文件是否存在
     **/
    public static boolean isFileExisted(String path) {
        File file = new File(path);
        return file.exists();
    }


}

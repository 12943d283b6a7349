/*
 * Orders language entries by sortLetters: "@" comes first, "#" comes last, and other values follow
 * string order. Null entries and empty letters sort after everything else.
 */
package com.sq.tool.dubbing.moudle.ui.activity.trans;

import android.text.TextUtils;

import java.util.Comparator;

public class PinyinComparator implements Comparator<LanguageBean> {

    @Override
    public int compare(LanguageBean o1, LanguageBean o2) {
        if (o1 != null && o2 !=null) {
            String o1String = o1.getSortLetters();
            String o2String = o2.getSortLetters();
            if (!TextUtils.isEmpty(o1String) && !TextUtils.isEmpty(o2String)){
                if (o1String.equals(o2String)) {
                    return 0;
                } else if (o1String.equals("@") || o2String.equals("#")) {
                    return -1;
                } else if (o1String.equals("#") || o2String.equals("@")) {
                    return 1;
                } else {
                    return o1String.compareTo(o2String);
                }
            }
        }
        // Reached only when either entry is null or has empty letters; two such entries count as
        // equal.
        boolean o1Empty = o1 == null || TextUtils.isEmpty(o1.getSortLetters());
        boolean o2Empty = o2 == null || TextUtils.isEmpty(o2.getSortLetters());
        return o1Empty == o2Empty ? 0 : (o1Empty ? 1 : -1);
    }
}

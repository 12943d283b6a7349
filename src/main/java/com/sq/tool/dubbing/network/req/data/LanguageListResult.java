/*
 * Holds one reply's result code and its list of LanguageItem targets; no setter exists, so the
 * getters only read them.
 */
package com.sq.tool.dubbing.network.req.data;

import java.util.List;
import com.sq.tool.dubbing.data.bean.LanguageItem;

/**
 * Reply of /home/translation-list: the translation targets offered.
 */
public class LanguageListResult {

    private int code;
    private List<LanguageItem> data;

    public int getCode() {
        return code;
    }

    public List<LanguageItem> getData() {
        return data;
    }
}

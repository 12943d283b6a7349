package com.sq.tool.dubbing.network.req.data;

/**
 * Reply of /home/translation: the translated text in {@code data}.
 */
public class TxtTranslateResult {

    private int code;
    private TranslateResult data;

    public int getCode() {
        return code;
    }

    public TranslateResult getData() {
        return data;
    }
}

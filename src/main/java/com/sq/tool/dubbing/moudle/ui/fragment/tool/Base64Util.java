package com.sq.tool.dubbing.moudle.ui.fragment.tool;

import android.util.Base64;

/**
 * Base64 text of image bytes for the OCR request (one line, no wrapping).
 */
public final class Base64Util {

    private Base64Util() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

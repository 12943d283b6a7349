package com.sq.tool.dubbing.moudle.ui.share;

import java.io.Closeable;

/**
 * Closing streams without try/catch at every call site.
 */
public class IOUtil {

    private IOUtil() {
    }

    /**
     * Closes c if it is not null; a failure to close is ignored.
     */
    public static void safeClose(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
            // nothing left to do with a stream that cannot close
        }
    }
}

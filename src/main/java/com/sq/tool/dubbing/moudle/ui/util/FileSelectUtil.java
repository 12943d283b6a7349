package com.sq.tool.dubbing.moudle.ui.util;

import android.content.Context;
import android.net.Uri;

import com.sq.tool.dubbing.moudle.tool.ShareFileUtil;

/**
 * Turns a picked file's Uri into a local path.
 */
public class FileSelectUtil {

    private FileSelectUtil() {
    }

    /**
     * The file path behind {@code uri}: file Uris give their path, content Uris the provider's
     * path column or else a copy in the cache directory (see ShareFileUtil). Null for a null Uri
     * or when nothing can be resolved.
     */
    public static String getFilePath(Context context, Uri uri) {
        return ShareFileUtil.getFileFromUri(context, uri);
    }
}

// Stand-in for com.alibaba.idst.nui.CommonUtils of the Alibaba Cloud NUI speech SDK (not served
// by any registry): the workspace helpers the SDK's init needs.
package com.alibaba.idst.nui;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prepares the SDK workspace: a folder in the app's files holding the SDK resources shipped in
 * the assets folder {@value #ASSET_DIR} (none are needed by this stand-in's recognizer).
 */
public final class CommonUtils {

    /** Assets folder whose files are copied into the workspace. */
    public static final String ASSET_DIR = "nui";

    private CommonUtils() {
    }

    /** The workspace folder passed to NativeNui.initialize. */
    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), ASSET_DIR).getAbsolutePath();
    }

    /**
     * Creates the workspace and copies the resource files into it (files already there are
     * kept). Returns false when the workspace cannot be written.
     */
    public static boolean copyAssetsData(Context context) {
        File dir = new File(getModelPath(context));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(ASSET_DIR);
            if (names == null) {
                return true;
            }
            byte[] buffer = new byte[8192];
            for (String name : names) {
                File target = new File(dir, name);
                if (target.exists()) {
                    continue;
                }
                try (InputStream in = assets.open(ASSET_DIR + "/" + name);
                     OutputStream out = new FileOutputStream(target)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

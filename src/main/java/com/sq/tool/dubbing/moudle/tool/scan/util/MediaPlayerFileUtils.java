package com.sq.tool.dubbing.moudle.tool.scan.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.ui.share.IOUtil;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Checks that files are playable audio and measures audio by URL.
 */
public class MediaPlayerFileUtils {

    private MediaPlayerFileUtils() {
    }

    /**
     * True for a non-empty file whose audio has a length.
     */
    public static boolean isTheAudioNormal(File file) {
        return file != null && file.isFile() && file.length() > 0
                && FileUtils.getAudioDuration(file.getAbsolutePath()) > 0;
    }

    /**
     * Length in milliseconds of the audio at url (http(s) or a local path); 0 when unknown. Does
     * network work: call it off the main thread.
     */
    public static int getNetAudioLen(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return (int) FileUtils.getAudioDuration(url);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<>());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(ms) && Long.parseLong(ms) > 0) {
                return (int) Long.parseLong(ms);
            }
        } catch (Exception ignored) {
            // read the stream's headers below
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            in = conn.getInputStream();
            return (int) FileUtils.readDurationMs(in);
        } catch (Exception e) {
            return 0;
        } finally {
            IOUtil.safeClose(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

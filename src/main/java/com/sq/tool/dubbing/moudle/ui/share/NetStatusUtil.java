package com.sq.tool.dubbing.moudle.ui.share;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sq.tool.dubbing.configs.profiles.AppInitContext;

/**
 * Whether the device has a usable network connection, read from ConnectivityManager.
 */
public class NetStatusUtil {

    private NetStatusUtil() {
    }

    public static boolean isNetworkAvailable() {
        Context context = AppInitContext.INSTANCE.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The network check as a status code, numbered like a ping's exit status: 0 connected,
     * 1 no usable connection.
     */
    public static int isNetworkAvailable2() {
        return isNetworkAvailable() ? 0 : 1;
    }
}

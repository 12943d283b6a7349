/*
 * Answers whether the device has a connected network by asking the system connectivity service,
 * through the context AppInitContext holds, for its active network.
 */
package com.sq.tool.dubbing.network.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sq.tool.dubbing.configs.profiles.AppInitContext;

/**
 * Network state of the device.
 */
public final class NetworkTool {

    private NetworkTool() {
    }

    /** True when the device has a connected network. */
    public static boolean isNetworkAvailable() {
        Context context = AppInitContext.INSTANCE.getContext();
        // Before that context is set, the check answers false.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No service or no active network also answers false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

package com.sq.tool.dubbing.network.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel reported with analytics events: the manifest meta-data
 * {@code UMENG_CHANNEL} when the build sets one, else "official".
 */
public final class ChannelUtils {

    private static final String DEFAULT_CHANNEL = "official";

    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object channel = meta == null ? null : meta.get("UMENG_CHANNEL");
            if (channel != null && !channel.toString().isEmpty()) {
                return channel.toString();
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
            // no package info: fall through to the default
        }
        return DEFAULT_CHANNEL;
    }
}

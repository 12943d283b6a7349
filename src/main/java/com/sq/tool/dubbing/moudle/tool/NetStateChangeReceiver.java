/*
 * Keeps one shared receiver that remembers the connection type seen at registration and, on each
 * connectivity broadcast, compares the new type with it so that only changes reach observers. A
 * change to NONE calls onNetDisconnected, and any other type calls onNetConnected with that type.
 * The registered flag turns repeated register or unregister calls into no-ops.
 */
package com.sq.tool.dubbing.moudle.tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches connectivity broadcasts and tells the registered observers when the connection state
 * changes. registerReceiver/unRegisterReceiver start and stop listening; observers are added and
 * removed on the main thread, where the events are also delivered.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    /**
     * Every static method works on this one instance, so registering and unregistering always
     * concern the same receiver object.
     */
    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();

    private final List<NetStateChangeObserver> observers = new ArrayList<>();
    private boolean registered;
    private NetworkType lastType;

    public static void registerReceiver(Context context) {
        if (INSTANCE.registered) {
            return;
        }
        // Seeding the last type here drops a first broadcast that only repeats the state at
        // registration.
        INSTANCE.lastType = currentType(context);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // a system broadcast still reaches a not-exported receiver
            context.getApplicationContext().registerReceiver(INSTANCE, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(INSTANCE, filter);
        }
        INSTANCE.registered = true;
    }

    public static void unRegisterReceiver(Context context) {
        if (!INSTANCE.registered) {
            return;
        }
        try {
            context.getApplicationContext().unregisterReceiver(INSTANCE);
        } catch (IllegalArgumentException ignored) {
            // was not registered with this context
        }
        INSTANCE.registered = false;
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // The contains check stops one observer from being added twice and so receiving each event
        // twice; null is ignored.
        if (observer != null && !INSTANCE.observers.contains(observer)) {
            INSTANCE.observers.add(observer);
        }
    }

    public static void unRegisterObserver(NetStateChangeObserver observer) {
        INSTANCE.observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkType type = currentType(context);
        // For example, WIFI then MOBILE calls onNetConnected(MOBILE), while a second WIFI
        // broadcast after WIFI calls nothing.
        if (type == lastType) {
            return;
        }
        lastType = type;
        // Looping over a copy lets an observer unregister itself inside its callback without
        // breaking the iteration.
        for (NetStateChangeObserver observer : new ArrayList<>(observers)) {
            if (type == NetworkType.NONE) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }

    private static NetworkType currentType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as NONE.
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.ETHERNET;
            // Types other than wifi, mobile and ethernet are reported as OTHER.
            default:
                return NetworkType.OTHER;
        }
    }
}

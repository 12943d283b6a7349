/*
 * Watches system broadcasts for wired-headset, Bluetooth-headset and audio-route changes and
 * stores the resulting connection flags in Profile. A caller builds it with a Context, then calls
 * registerBroadcastReceiver to attach the inner receiver to a filter of eight actions, and
 * unregisterBroadcastReceiver to detach it. The mRegisterReceiver flag is shared by both calls and
 * keeps a second register call from adding the receiver twice. Only the headset, Bluetooth, SCO
 * and becoming-noisy actions write to Profile; the time, timezone, connectivity and system-dialog
 * actions store nothing.
 */
package com.sq.tool.dubbing.moudle.tool;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sq.tool.dubbing.data.sp.Profile;

public class AppBroadcastReceiver {
    private String tag = AppBroadcastReceiver.class.getSimpleName();

    /**
     * Registration and unregistration both go through this same Context.
     */
    private Context mContext;

    /**
     * True from the first register call until unregister runs.
     */
    private boolean mRegisterReceiver = false;

    public AppBroadcastReceiver(Context context) {
        mContext = context;
    }

    public void registerBroadcastReceiver() {
        // A repeated call while registered does nothing, so the receiver is attached at most once
        // at a time.
        if (!mRegisterReceiver) {
            mRegisterReceiver = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);// 拔出耳机线时
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);// 网络连接变化
            filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);// Home按键监听
            // No handler is passed, so onReceive runs on the main thread of this context's
            // process.
            mContext.registerReceiver(mBroadcastReceiver, filter);
        }
    }

    public void unregisterBroadcastReceiver() {
        if (mBroadcastReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered, for example before any register call or on a second unregister; the
                // catch swallows it, so this method can be called repeatedly.
                mContext.unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
            }
            // Cleared so that a later register call attaches the receiver again.
            mRegisterReceiver = false;
        }
    }

    /**
     * Writes through the context passed to onReceive, not mContext.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean isInit = false;
            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // Without a "state" extra the intent changes nothing.
                if (intent.hasExtra("state")) {
                    int state;
                    state = intent.getIntExtra("state", 0);
                    // Example: state 0 sets the headset flag false and state 1 sets it true; any
                    // other value leaves the flag as it was.
                    switch (state) {
                        case 0: // headset plug out
                            Profile.get(context).setHeadSetConnect(false);
                            break;
                        case 1: // headset plug in
                            Profile.get(context).setHeadSetConnect(true);
                            break;
                        default:
                            break;
                    }

                }
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                int state = 0;
                // The intent's own extras are ignored; the state is read again from the adapter
                // for the HEADSET profile, and on a device with no adapter nothing changes.
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    state = adapter.getProfileConnectionState(BluetoothHeadset.HEADSET);  //得到是否有连接 蓝牙设备通过bluetoothAdapter 对象的
                    // DISCONNECTED clears only the Bluetooth flag and leaves the headset flag
                    // alone; CONNECTING counts as connected and sets both flags; other states such
                    // as DISCONNECTING change neither.
                    switch (state) {
                        case BluetoothHeadset.STATE_DISCONNECTED: // 蓝牙耳机 断开
                            Profile.get(context).setBlueToothConnect(false);
                            break;
                        case BluetoothHeadset.STATE_CONNECTING: { // 蓝牙耳机 正在连接
                            Profile.get(context).setBlueToothConnect(true);
                            Profile.get(context).setHeadSetConnect(true);
                            break;
                        }
                        case BluetoothHeadset.STATE_CONNECTED: // 蓝牙耳机 已经连接
                            Profile.get(context).setBlueToothConnect(true);
                            Profile.get(context).setHeadSetConnect(true);
                            break;
                        default:
                            break;

                    }

                }
            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                int state = 0;
                // SCO audio updates resync the flags through the same adapter query as the
                // connection-state branch.
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    state = adapter.getProfileConnectionState(BluetoothHeadset.HEADSET);  //得到是否有连接 蓝牙设备通过bluetoothAdapter 对象的
                    switch (state) {
                        case BluetoothHeadset.STATE_DISCONNECTED: // 蓝牙耳机 断开
                            Profile.get(context).setBlueToothConnect(false);
                            break;
                        case BluetoothHeadset.STATE_CONNECTING: { // 蓝牙耳机 正在连接
                            Profile.get(context).setBlueToothConnect(true);
                            Profile.get(context).setHeadSetConnect(true);
                            break;
                        }
                        case BluetoothHeadset.STATE_CONNECTED: // 蓝牙耳机 已经连接
                            Profile.get(context).setBlueToothConnect(true);
                            Profile.get(context).setHeadSetConnect(true);
                            break;
                        default:
                            break;

                    }

                }
            } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                // The audio route has left the headset, so both flags are cleared no matter which
                // device went away.
                Profile.get(context).setBlueToothConnect(false);
                Profile.get(context).setHeadSetConnect(false);
            } else if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {

            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (conManager == null) {
                    // No ConnectivityManager means there is nothing to inspect.
                    return;
                }
                NetworkInfo networkInfo = conManager.getActiveNetworkInfo(); //获取网络状态
                if (networkInfo != null) {
                    boolean isNetConnect = networkInfo.isConnected();
                    // Example: an active network that is connected or available sets isInit and
                    // returns; with no active network networkInfo is null and the branch ends
                    // without doing anything, so neither case stores state.
                    if (isNetConnect || networkInfo.isAvailable()) {
                        isInit = true;
                    }
                    if (isInit) {// 没网的时候 不init
                        return;
                    }
                }
            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                // 监听到点击home键后

            }

        }
    };
}

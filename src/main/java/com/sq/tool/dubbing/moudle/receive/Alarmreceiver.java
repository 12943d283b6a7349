package com.sq.tool.dubbing.moudle.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;

/**
 * Heartbeat tick. The login paths arm a repeating alarm (action "repeating", every 60 s) aimed at
 * this receiver, and logout cancels it. Each tick is passed on as the in-app broadcast
 * {@link BroadcastMessageMgr#SEND_COMMIT_DATA}, on which MineFragment sends the heartbeat request.
 */
public class Alarmreceiver extends BroadcastReceiver {

    /** The action set on the alarm's intent by every sender. */
    public static final String ACTION_REPEATING = "repeating";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_REPEATING.equals(intent.getAction())) {
            BroadcastMessageMgr.getMgr(context.getApplicationContext())
                    .sendAppMessage(BroadcastMessageMgr.SEND_COMMIT_DATA);
        }
    }
}

/*
 * Gives the app one process-wide sender for internal broadcasts. getMgr lazily creates a single
 * instance that wraps LocalBroadcastManager, and the sendAppMessage overloads build an Intent
 * whose action is one of the constants below or any other string. LocalBroadcastManager delivers
 * it to receivers registered with it in this process, which match on the action and read the
 * "result" int or "operation_toast" string extra.
 */
package com.sq.tool.dubbing.moudle.tool;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BroadcastMessageMgr {

    // 刷新文件列表
    public final static String MESSAGE_REFRESH_FILE_LIST = "MESSAGE_REFRESH_FILE_LIST";

    /**
     * Action names whose value equals the constant's own name; receivers must match the exact
     * string.
     */
    public final static String SEND_ANCHOR_FRAGMENT = "SEND_ANCHOR_FRAGMENT";
    public final static String SEND_COMMIT_DATA = "SEND_COMMIT_DATA";
    public final static String UPDATE_ANCHOR_CHOICE = "UPDATE_ANCHOR_CHOICE";

    // 刷新mineFragment用户信息
    public static final String UPDATE_MINE_FRAGMENT_USER_MSG = "UPDATE_MINE_FRAGMENT_USER_MSG";
    // 刷新banner图片
    public static final String UPDATE_BANNER_DATA = "UPDATE_BANNER_DATA";
    // 刷新VIP用户
    public static final String UPDATE_HUIYUAN_DATA = "UPDATE_HUIYUAN_DATA";
    // 充值成功广播
    public static final String UPDATE_RECHARGE_SUCCESS = "UPDATE_RECHARGE_SUCCESS";
    public static final String UPDATE_HOME_EDITTEXT_CONTENT = "UPDATE_HOME_EDITTEXT_CONTENT";
    //登录页面接收广播
    public static final String UPDATE_INTENT_FASTLOGIN = "UPDATE_INTENT_FASTLOGIN";
    public static final String UPDATE_FILE_ITEM_DETAIL = "UPDATE_FILE_ITEM_DETAIL";
    public static final String UPDATE_FILE_ITEM_DETAIL_DATA = "UPDATE_FILE_ITEM_DETAIL_DATA";
    public static final String UPDATE_STOP_MUSIC = "UPDATE_STOP_MUSIC";
    public static final String UPDATE_TAG_LIST_MARK = "UPDATE_TAG_LIST_MARK";
    public static final String UPDATE_TRANSCRIBER_DATA = "UPDATE_TRANSCRIBER_DATA";
    public static final String UPDATE_TXT_VOICE_DATA = "UPDATE_TXT_VOICE_DATA";

    private LocalBroadcastManager localBroadcastManager;

    /**
     * The shared instance, created at most once under the class lock.
     */
    private static BroadcastMessageMgr manager;

    /**
     * The context from the first call builds the instance and later contexts are ignored;
     * LocalBroadcastManager.getInstance keeps the application context, not the caller's.
     */
    public static BroadcastMessageMgr getMgr(Context context) {
        // The lock makes concurrent first calls create one instance only.
        synchronized (BroadcastMessageMgr.class) {
            if (manager == null) {
                manager = new BroadcastMessageMgr(context);
            }
            return manager;
        }
    }

    private BroadcastMessageMgr(Context context) {
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    public void sendAppMessage(String action) {
        // Carries no extras, so receivers see the action alone.
        Intent msgIntent = new Intent(action);
        localBroadcastManager.sendBroadcast(msgIntent);
    }

    public void sendAppMessage(String action, int result) {
        Intent msgIntent = new Intent(action);
        // Receivers read this with getIntExtra("result", default) and get the default when a
        // message was sent without it.
        msgIntent.putExtra("result", result);
        localBroadcastManager.sendBroadcast(msgIntent);
    }

    public void sendAppMessage(String action, String toast) {
        Intent msgIntent = new Intent(action);
        // Stored under the key "operation_toast"; a null toast is put as a null extra.
        msgIntent.putExtra("operation_toast", toast);
        localBroadcastManager.sendBroadcast(msgIntent);
    }
}

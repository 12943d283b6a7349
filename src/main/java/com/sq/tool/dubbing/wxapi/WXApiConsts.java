package com.sq.tool.dubbing.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds the app's one WeChat API object (WeChat share, pay and their entry activities).
 * It exists once {@link #initWXAction} has run.
 */
public class WXApiConsts {

    private static final WXApiConsts INSTANCE = new WXApiConsts();

    private IWXAPI wxApi;

    private WXApiConsts() {
    }

    public static WXApiConsts getInstance() {
        return INSTANCE;
    }

    /** @return the API object, or null before initWXAction has run */
    public IWXAPI getWXAPIInstance() {
        return wxApi;
    }

    /**
     * Makes the API object for appId and registers the app with WeChat, once; later calls return
     * the same object.
     */
    public synchronized IWXAPI initWXAction(Context context, String appId) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
            wxApi.registerApp(appId);
        }
        return wxApi;
    }
}

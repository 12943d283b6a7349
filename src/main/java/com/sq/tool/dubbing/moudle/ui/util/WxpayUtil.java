package com.sq.tool.dubbing.moudle.ui.util;

import com.sq.tool.dubbing.configs.profiles.AppInitContext;
import com.sq.tool.dubbing.wxapi.WXApiConsts;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Hands a prepared payment order to the WeChat app and passes WeChat's answer, which arrives at
 * the pay entry activity, to the listener of that payment.
 */
public class WxpayUtil {

    /** Listener of the payment sent to WeChat and not answered yet. */
    private static WxpayResultListener pendingListener;

    private WxpayUtil() {
    }

    /**
     * Sends {@code req} (signed by the server) to WeChat. When WeChat is missing or cannot pay,
     * {@code listener.notSupport()} is called; when it refuses the request, {@code onError(-1)}.
     * Otherwise the listener waits for {@link #onPayResp(PayResp)}.
     */
    public static synchronized void weixinPay(PayReq req, WxpayResultListener listener) {
        IWXAPI api = WXApiConsts.getInstance().getWXAPIInstance();
        if (api == null) {
            api = WXApiConsts.getInstance().initWXAction(AppInitContext.INSTANCE.getContext(), req.appId);
        }
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            listener.notSupport();
            return;
        }
        pendingListener = listener;
        if (!api.sendReq(req)) {
            pendingListener = null;
            listener.onError(-1);
        }
    }

    /**
     * WeChat's answer to the pending payment: success goes to payResult, a user cancel to
     * onCancel, anything else to onError with WeChat's code. Without a pending payment it is
     * dropped.
     */
    public static synchronized void onPayResp(PayResp resp) {
        WxpayResultListener listener = pendingListener;
        pendingListener = null;
        if (listener == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.payResult(resp);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel();
        } else {
            listener.onError(resp.errCode);
        }
    }
}

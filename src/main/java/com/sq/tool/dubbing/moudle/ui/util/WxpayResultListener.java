package com.sq.tool.dubbing.moudle.ui.util;

import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Outcome of a WeChat payment started through {@link WxpayUtil}.
 */
public interface WxpayResultListener {

    /** WeChat reported the payment done. */
    void payResult(PayResp payResp);

    /** The request failed; {@code error} is WeChat's error code or -1 when it was not sent. */
    void onError(int error);

    /** The user left the payment. */
    void onCancel();

    /** WeChat is not installed or too old to pay. */
    void notSupport();
}

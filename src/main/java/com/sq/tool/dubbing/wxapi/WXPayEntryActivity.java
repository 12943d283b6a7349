package com.sq.tool.dubbing.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sq.tool.dubbing.moudle.ui.util.WxpayUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The activity WeChat opens to return the result of a payment started by WxpayUtil.weixinPay.
 * The PayResp is handed to WxpayUtil, which tells the waiting WxpayResultListener; then the
 * activity closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    /** Passes WeChat's intent to the API, which calls onReq/onResp; closes when it cannot. */
    private void handle(Intent intent) {
        IWXAPI api = WXApiConsts.getInstance().getWXAPIInstance();
        if (api == null || !api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp instanceof PayResp) {
            WxpayUtil.onPayResp((PayResp) resp);
        }
        finish();
    }
}

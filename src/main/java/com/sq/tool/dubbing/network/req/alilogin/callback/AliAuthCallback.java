/*
 * Receives LoginManager's token outcomes, tagged with the auth type: failure with an int code, a
 * switch-method click, or success with the parsed token.
 */
package com.sq.tool.dubbing.network.req.alilogin.callback;

import com.mobile.auth.gatewayauth.model.TokenRet;
import com.sq.tool.dubbing.network.req.alilogin.config.EnAliAuthType;

/**
 * 阿里云认证结果回调
 */
public interface AliAuthCallback {

    void onAliAuthFail(EnAliAuthType type, int errorCode);

    void onAliAuthClickSwitchBtn(EnAliAuthType type);


    void onAliAuthSuccess(EnAliAuthType type, TokenRet tokenRet);
}

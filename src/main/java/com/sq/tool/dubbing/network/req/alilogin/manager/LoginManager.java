/*
 * Drives the one-key phone-number auth flow on a PhoneNumberAuthHelper and turns its JSON token
 * results into typed callbacks. The constructor obtains the helper, sets SDK info and hands the
 * same helper to AliLoginConfig; checkEnvAvailable reports the environment check right away, and
 * getLoginToken (or invokeOneKeyActivity with a fixed timeout) customizes the page for
 * OneKeyLogin, installs a fresh listener and requests the token. Results arrive in that listener,
 * which hides progress, tears down the page on completion or failure, and routes codes to
 * AliAuthCallback or AliEnvCheckCallback. The type field is shared state that each entry call
 * overwrites.
 */
package com.sq.tool.dubbing.network.req.alilogin.manager;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.sq.tool.dubbing.network.req.alilogin.callback.AliAuthCallback;
import com.sq.tool.dubbing.network.req.alilogin.callback.AliAuthProgressCallback;
import com.sq.tool.dubbing.network.req.alilogin.callback.AliEnvCheckCallback;
import com.sq.tool.dubbing.network.req.alilogin.callback.OneKeyUICallback;
import com.sq.tool.dubbing.network.req.alilogin.config.AliLoginConfig;
import com.sq.tool.dubbing.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.dubbing.network.req.alilogin.config.NetCode;

public class LoginManager {


    private static final String TAG = "LoginManager";

    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private AliLoginConfig mUIConfig;
    private TokenResultListener mLoginResultListener;
    private Context mContext;
    private AliAuthProgressCallback aliAuthProgressCallback;

    public LoginManager(Context mContext) {
        this.mContext = mContext;
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mContext, mLoginResultListener);
        mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");
        mUIConfig = new AliLoginConfig(mPhoneNumberAuthHelper);
    }


    /**
     * Last requested auth type; onAliEnvCheckResult reports it, so a later getLoginToken call
     * changes the type an environment result is tagged with.
     */
    private EnAliAuthType type = EnAliAuthType.OneKeyLogin;

    private AliAuthCallback aliAuthCallback = null;

    public void setAliAuthCallback(AliAuthCallback aliAuthCallback) {
        this.aliAuthCallback = aliAuthCallback;
    }

    public void setAliAuthProgressCallback(AliAuthProgressCallback aliAuthProgressCallback) {
        this.aliAuthProgressCallback = aliAuthProgressCallback;
    }

    /**
     * Forwarded to AliLoginConfig, whose title-bar close button invokes it.
     */
    public void setOneKeyUICallback(OneKeyUICallback oneKeyUICallback) {
        if (mUIConfig != null) {
            mUIConfig.setOneKeyUICallback(oneKeyUICallback);
        }
    }

    /**
     * Stores type and callback before checking, because onAliEnvCheckResult reads both fields; the
     * SDK's boolean result is reported straight away.
     */
    public void checkEnvAvailable(EnAliAuthType type, AliEnvCheckCallback callback) {
        this.type = type;
        this.aliEnvCheckCallback = callback;
        onAliEnvCheckResult(mPhoneNumberAuthHelper.checkEnvAvailable());
    }

    private AliEnvCheckCallback aliEnvCheckCallback = null;

    /**
     * Does nothing without a registered AliEnvCheckCallback; also reached from the token listener
     * on code 600024.
     */
    private void onAliEnvCheckResult(boolean b) {
        if (aliEnvCheckCallback != null) {
            aliEnvCheckCallback.onAliEnvCheckResult(type, b);
        }
    }

    /**
     * @param activity 唤起授权页的activity
     */
    public void getLoginToken(Activity activity, int timeOut, EnAliAuthType type) {
        // Only OneKeyLogin customizes the page; OneKeyBind skips configAuthPage.
        this.type = type;
        if (type == EnAliAuthType.OneKeyLogin) {
            mUIConfig.configAuthPage(activity);
        }
        // A new listener per call; inside it, type is this call's parameter, so callbacks report
        // the type requested here.
        mLoginResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                // Progress hides for every success-channel result, including intermediate codes
                // such as 600001.
                hideProgress();

                final TokenRet ret = new Gson().fromJson(s, TokenRet.class);
                if (ret != null) {
                    String code = ret.getCode();
                    // Codes not matched below are ignored after progress is hidden.
                    if ("600024".equals(ret.getCode())) {
                        //终端自检成功回调
                        onAliEnvCheckResult(true);
                    } else if ("600001".equals(code)) {
                        // 唤起授权页成功

                    } else if ("600000".equals(code)) {
                        // On the final token, the page is closed and the listener detached before
                        // the success callback runs.
                        mPhoneNumberAuthHelper.hideLoginLoading();
                        mPhoneNumberAuthHelper.quitLoginPage();
                        mPhoneNumberAuthHelper.setAuthListener(null);
                        mUIConfig.release();
                        onAliAuthSuccess(type, ret);
                    }
                }
            }

            @Override
            public void onTokenFailed(final String s) {
                hideProgress();
                // Every failure closes the page and detaches the listener before its code is
                // examined.
                mPhoneNumberAuthHelper.hideLoginLoading();
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
                mUIConfig.release();
                TokenRet ret = new Gson().fromJson(s, TokenRet.class);
                if (ret != null) {
                    String code = ret.getCode();
                    if ("700001".equals(code)) {//切换其他登录方式
                        onAliAuthClickSwitchBtn(type);
                    } else {
                        // Non-numeric or missing codes become I_ERROR_PARSE_ERROR through
                        // NetCode.getCode.
                        onAliAuthFail(type, NetCode.getCode(code));
                    }
                } else {
                    // A body Gson parses to null, such as an empty string, is reported as
                    // I_ERROR_NET_ERROR.
                    onAliAuthFail(type, NetCode.I_ERROR_NET_ERROR);
                }
            }
        };
        // The listener is set before the request so this request's results reach it.
        mPhoneNumberAuthHelper.setAuthListener(mLoginResultListener);
        mPhoneNumberAuthHelper.getLoginToken(mContext, timeOut);
    }

    /**
     * 切换其他登录方式
     */
    private void onAliAuthClickSwitchBtn(EnAliAuthType type) {
        if (aliAuthCallback != null) {
            aliAuthCallback.onAliAuthClickSwitchBtn(type);
        }
    }

    /**
     * 授权页请求成功
     */
    private void onAliAuthSuccess(EnAliAuthType type, TokenRet tokenRet) {
        if (aliAuthCallback != null) {
            aliAuthCallback.onAliAuthSuccess(type, tokenRet);
        }
    }

    /**
     * 授权页请求失败
     */
    private void onAliAuthFail(EnAliAuthType type, int errorCode) {
        if (aliAuthCallback != null) {
            aliAuthCallback.onAliAuthFail(type, errorCode);
        }
    }

    private void hideProgress() {
        if (aliAuthProgressCallback != null) {
            aliAuthProgressCallback.hideProgress();
        }
    }

    /**
     * Shortcut for getLoginToken with a fixed timeout of 5000.
     */
    public void invokeOneKeyActivity(Activity activity, EnAliAuthType authType) {
        LoginManager.this.getLoginToken(activity, 5000, authType);
    }
}

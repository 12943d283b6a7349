/*
 * Drives one-key login for a screen. A click shows a progress dialog, registers this object as
 * every callback on a LoginManager, and asks the manager to check the environment. If the
 * environment is usable, the one-key page opens; otherwise the fast login screen opens. A token
 * from successful auth is sent through OneKeyLoginReq, and the server result closes
 * MainLoginActivity, shows a toast and is reported through onLoginModelSuccess or
 * onLoginModelFail. Callbacks use the activity, handler and dialog fields that
 * onClickOneKeyLoginBtn sets, so that method must run before any callback arrives.
 */
package com.sq.tool.dubbing.network.req.alilogin.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.activity.login.MainLoginActivity;
import com.sq.tool.dubbing.moudle.ui.dialog.XjProgressDialog;
import com.sq.tool.dubbing.moudle.ui.share.GotoActivityUtil;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.util.ActivityUtil;
import com.sq.tool.dubbing.moudle.ui.util.DialogUtil;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.req.alilogin.OneKeyLoginReq;
import com.sq.tool.dubbing.network.req.alilogin.callback.AliAuthCallback;
import com.sq.tool.dubbing.network.req.alilogin.callback.AliAuthProgressCallback;
import com.sq.tool.dubbing.network.req.alilogin.callback.AliEnvCheckCallback;
import com.sq.tool.dubbing.network.req.alilogin.callback.OneKeyUICallback;
import com.sq.tool.dubbing.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.dubbing.network.req.data.UserLoginResult;

public class LoginModel implements AliAuthCallback, OneKeyLoginReq.OneKeyLoginReqCallback, OneKeyUICallback, AliEnvCheckCallback, AliAuthProgressCallback {
    private String tag = "LoginModel";
    private LoginManager mLoginManager;
    private Activity activity;
    private Handler handler;
    private OneKeyLoginReq oneKeyLoginReq;
    private XjProgressDialog mProgressDialog;
    private LoginModelCallback loginModelCallback;

    public interface LoginModelCallback {
        void onLoginModelSuccess();

        void onLoginModelFail();
    }

    /**
     * The activity given here only builds the LoginManager; the activity field the callbacks use
     * is assigned later, in onClickOneKeyLoginBtn.
     */
    public LoginModel(Activity activity) {
        mLoginManager = new LoginManager(activity);
    }

    public void onClickOneKeyLoginBtn(Activity activity, EnAliAuthType authType) {
        this.activity = activity;
        showProgressDialog(activity, "请求一键登录,请稍候");
        mLoginManager.setOneKeyUICallback(this);
        mLoginManager.setAliAuthProgressCallback(this);
        mLoginManager.setAliAuthCallback(this);
        // hideProgress posts through this main-looper handler, so every callback depends on it
        // being created here first.
        handler = new Handler(Looper.getMainLooper());
        // The environment check runs last so that all callbacks are registered before any result
        // can come back.
        mLoginManager.checkEnvAvailable(authType, this);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        // Posting to the main looper lets callbacks call this from any thread while the dialog is
        // still dismissed on the UI thread.
        handler.post(this::hideProgressDialog);
    }

    @Override
    public void onAliEnvCheckResult(EnAliAuthType authType, boolean available) {
        hideProgress();
        // Navigation is skipped if the activity has stopped running in the meantime, so no screen
        // is started from a dead activity.
        if(ActivityUtil.isActivityRunning(activity)){
            if (authType == EnAliAuthType.OneKeyLogin) {
                if (available) {
                    mLoginManager.invokeOneKeyActivity(activity, authType);
                } else {
                    GotoActivityUtil.gotoFastLoginActivity(activity);
                }
            }
        }

    }

    @Override
    public void onOneKeyLoginReqComplete(UserLoginResult userLoginResult) {
        hideProgress();
        // Closes the login screen only if it is still in the back stack, so after success the user
        // lands on whatever lies below it.
        if (ActivityUtils.isActivityExistsInStack(MainLoginActivity.class)) {
            ActivityUtils.finishActivity(MainLoginActivity.class);
        }
        showSingleToast(R.string.login_success);
        onLoginModelSuccess();
    }

    @Override
    public void onOneKeyLoginReqFail(String errorMsg) {
        hideProgress();
        showSingleToast(R.string.login_fail);
        onLoginModelFail();
    }

    @Override
    public void onAliAuthClickSwitchBtn(EnAliAuthType authType) {
        hideProgress();
        if(ActivityUtil.isActivityRunning(activity)){
            if(authType == EnAliAuthType.OneKeyLogin){
                GotoActivityUtil.gotoFastLoginActivity(activity);
            }
        }
    }

    @Override
    public void onCancelLogin() {

    }

    @Override
    public void onAliAuthSuccess(EnAliAuthType authType, TokenRet tokenRet) {
        hideProgress();
        if (authType == EnAliAuthType.OneKeyLogin) {
            // The request object is created lazily on the first successful auth and reused for
            // later tokens.
            if (oneKeyLoginReq == null) {
                oneKeyLoginReq = new OneKeyLoginReq();
            }
            // The auth token goes to the server together with the device IMEI, read through the
            // application context, and fixed string arguments; the completion or failure comes
            // back to this object.
            oneKeyLoginReq.postRequest(activity, "2", DeviceUtil.getImei(Utils.getApp()), "1", tokenRet.getToken(), this);
        }
    }

    @Override
    public void onAliAuthFail(EnAliAuthType authType, int state) {
        hideProgress();
        // States 600000 and 700000 to 700004 end silently. Any other state for OneKeyLogin falls
        // back to the fast login screen; for example, 600011 reaches default and opens that
        // screen.
        switch (state) {
            case 600000:
                break;
            case 700000:
            case 700001:
            case 700002:
            case 700003:
            case 700004:
                break;
            default:
                if (authType == EnAliAuthType.OneKeyLogin) {
                    GotoActivityUtil.gotoFastLoginActivity(activity);
                }
                break;
        }
    }

    private void onLoginModelSuccess() {
        if (loginModelCallback != null) {
            loginModelCallback.onLoginModelSuccess();
        }
    }

    private void onLoginModelFail() {
        if (loginModelCallback != null) {
            loginModelCallback.onLoginModelFail();
        }
    }


    private void showSingleToast(int resId) {
        if(ActivityUtil.isActivityRunning(activity)){
            ToastUtils.showSingleToast(activity, resId);
        }
    }




    /**
     * 显示正在请求提示框
     */
    private void showProgressDialog(Context mContext, String content) {
        // An existing dialog is reused; hideProgressDialog nulls the field, so the next call
        // builds a new dialog on the context passed then.
        if (mProgressDialog == null) {
            mProgressDialog = new XjProgressDialog(mContext);
        }
        mProgressDialog.setProgressVisible(false);
        mProgressDialog.setContent(content);
        mProgressDialog.show();
    }

    /**
     * 隐藏正在请求提示框
     */
    public void hideProgressDialog() {
        DialogUtil.safeDismissDialog(mProgressDialog);
        // Clearing the reference makes the next showProgressDialog create a fresh dialog instead
        // of showing a dismissed one.
        mProgressDialog = null;
    }
}

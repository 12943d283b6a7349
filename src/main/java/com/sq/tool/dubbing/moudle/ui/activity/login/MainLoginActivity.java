/*
 * Runs the login screen, which offers SMS-code login, WeChat and QQ login, and a one-key login
 * button that is shown only when the environment supports it. Clicks reach the activity through
 * the view model, which calls the SmsLoginActivityCommands methods implemented here. Each method
 * checks the input and posts a request with the activity as its callback. All three successful
 * login routes end in onLoginSuccess, which reports the activation, broadcasts refresh messages
 * and closes the screen. strPhoneNum and strSmsVerCode are filled only by the check methods, so a
 * check must run before any request reads them.
 */
package com.sq.tool.dubbing.moudle.ui.activity.login;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.SqActivitySmsLoginOtherBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.moudle.ui.share.NetStatusUtil;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.util.ClickUtils;
import com.sq.tool.dubbing.moudle.ui.util.LoginCheckerUtil;
import com.sq.tool.dubbing.moudle.ui.web.activity.H5UrlActivity;
import com.sq.tool.dubbing.network.common.ChannelUtils;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.CommitDataReq;
import com.sq.tool.dubbing.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.dubbing.network.req.alilogin.manager.LoginManager;
import com.sq.tool.dubbing.network.req.alilogin.util.LoginTimeCounter;
import com.sq.tool.dubbing.network.req.data.UserLoginResult;
import com.sq.tool.dubbing.network.req.smslogin.DefaultResultBean;
import com.sq.tool.dubbing.network.req.smslogin.GetSmsCodeReq;
import com.sq.tool.dubbing.network.req.smslogin.QqLoginReq;
import com.sq.tool.dubbing.network.req.smslogin.SmsLoginReq;
import com.sq.tool.dubbing.network.req.smslogin.WxLoginReq;
import com.sq.tool.dubbing.third.LoginCallBack;
import com.sq.tool.dubbing.third.UMLoginUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MainLoginActivity extends BaseActivity<SqActivitySmsLoginOtherBinding, SmsLoginActivityModel> implements SmsLoginActivityCommands, LoginTimeCounter.LoginTimeCounterCallback,
        GetSmsCodeReq.SmsCodeReqCallback, SmsLoginReq.SmsLoginReqCallback, WxLoginReq.WxLoginReqCallback, QqLoginReq.QqLoginReqCallback{
    /**
     * Created in initData and used there only to ask whether one-key login is available.
     */
    private LoginManager mLoginManager = null;
    /**
     * Written as a side effect of isPhoneNumAvailable, which the phone watcher also calls on every
     * edit; getSmsCode and okLoginBtn send whatever the latest check stored.
     */
    private String strPhoneNum;

    /**
     * Drives the countdown on the get-code button; onStartTimer recreates it if it is null.
     */
    private LoginTimeCounter loginTimeCounter = new LoginTimeCounter(); // 验证码获取计时器

    /**
     * Written as a side effect of isSmsCodeAvailable, so okLoginBtn sends the code read by its own
     * check just before the request.
     */
    private String strSmsVerCode;
    /**
     * The four request objects are created on first use and then reused for later taps.
     */
    private SmsLoginReq userLoginReq;
    private GetSmsCodeReq getSmsCodeReq;
    private WxLoginReq wxLoginReq;
    /**
     * Created at the end of initData; wxLogin and qqLogin dereference it without a null check, so
     * initData must have run first.
     */
    private UMLoginUtil loginUtil;
    private QqLoginReq qqLoginReq;

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_sms_login_other;
    }

    @Override
    public void initData() {
        // The view model skips every click while its commands object is null, so the activity
        // registers itself before the model is bound to the layout.
        getViewModel().setSmsLoginActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());

        binding().setModel(getViewModel());

        // The checkbox's selected state is the agreement flag read by okLoginBtn, wxLogin and
        // qqLogin; checkXieyi toggles it.
        binding().cbProtocol.setOnClickListener(this);

        mLoginManager = new LoginManager(this);

        initEditView();

        // The result arrives in a callback. INVISIBLE rather than GONE keeps the button's space in
        // the layout when one-key login is not available.
        mLoginManager.checkEnvAvailable(EnAliAuthType.OneKeyLogin, (authType, available) ->
        {
            if (available) {
                binding().btnOneKeyLogin.setVisibility(View.VISIBLE);
            } else {
                binding().btnOneKeyLogin.setVisibility(View.INVISIBLE);
            }
        });
        loginUtil=new UMLoginUtil(this);
    }



    /**
     * The watchers are attached before the fields are cleared, so the reset passes through them
     * and the SMS watcher sets the login button's enabled state from an empty field.
     */
    private void initEditView() {
        initEditPhoneNum();
        initEditSmsVerCode();
        binding().editPhoneNum.setText("");
        binding().editSmsVerCode.setText("");
    }

    private void initEditPhoneNum() {
        binding().editPhoneNum.addTextChangedListener(new EditPhoneNumTextWatcher());
    }

    /**
     * WeChat, QQ and SMS logins share the same success path through onLoginSuccess.
     */
    @Override
    public void onWxLoginReqComplete(UserLoginResult userLoginResult) {
        hideProgress();
        onLoginSuccess();
    }

    @Override
    public void onWxLoginReqFail(String errorLog) {
        // The error text is not shown; the user sees the generic login-failure string.
        hideProgress();
        ToastUtils.showSingleToast(MainLoginActivity.this, R.string.sms_login_fail);
    }

    @Override
    public void onQqLoginReqComplete(UserLoginResult userLoginResult) {
        hideProgress();
        onLoginSuccess();
    }

    @Override
    public void onQqLoginReqFail(String log) {
        hideProgress();
        ToastUtils.showSingleToast(MainLoginActivity.this, R.string.sms_login_fail);
    }


    // 编辑验证码
    private void initEditSmsVerCode() {
        binding().editSmsVerCode.addTextChangedListener(new EditSmsVerCodeTextWatcher());
    }



    //判断短信验证码
    private boolean isSmsCodeAvailable() {
        strSmsVerCode = binding().editSmsVerCode.getText().toString();
        return LoginCheckerUtil.isSmsCodeAvailableCheck(strSmsVerCode);
    }

    /**
     * 关闭登陆界面
     */
    @Override
    public void closeLoginActivity() {
        // Stops the countdown that onStartTimer attached to the get-code button before the screen
        // closes.
        if (loginTimeCounter != null) {
            loginTimeCounter.onStopTimer();
        }
        finish();
    }

    @Override
    public void getSmsCode() {
        // A repeated tap reported by the 1000 guard ends the call before validation or any
        // request.
        if (ClickUtils.isFastClick(1000))
            return;

        // This check also stores the phone number that the request below sends.
        if (!isPhoneNumAvailable()) {
            ToastUtils.showSingleToast(this, R.string.error_phone_num_check_fail);
            return;
        }

        if (getSmsCodeReq == null) {
            getSmsCodeReq = new GetSmsCodeReq();
        }
        // The countdown starts before the request is posted, so it runs even if sending fails; a
        // failure appears only as the onSmsCodeReqFail toast.
        onStartTimer();
        getSmsCodeReq.postRequest(strPhoneNum, this);
    }


    private void onStartTimer() {
        if (loginTimeCounter == null) {
            loginTimeCounter = new LoginTimeCounter();
        }
        loginTimeCounter.onStartTimer(this, binding().btnGetSmsCode, this);
    }


    /**
     * 执行登陆
     */
    @Override
    public void okLoginBtn() {
        // The checks run in this order: repeated tap, agreement box, phone number, then SMS code.
        // The first one that fails shows its toast and stops the login.
        if (ClickUtils.isFastClick(1000))
            return;
        if (!binding().cbProtocol.isSelected()) {
            ToastUtils.showSingleToast(MainLoginActivity.this, R.string.please_agree_service);
            return;
        }
        if (!isPhoneNumAvailable()) {
            ToastUtils.showSingleToast(this, R.string.error_phone_num_check_fail);
            return;
        }
        if (!isSmsCodeAvailable()) {
            ToastUtils.showSingleToast(this, R.string.error_sms_code_check_fail);
            return;
        }

        if (userLoginReq == null) {
            userLoginReq = new SmsLoginReq();
        }
        //type，1=app，2=h5，3=wx ,4=qq
        userLoginReq.postRequest(this, "1", DeviceUtil.getImei(getActivity()), "1", strPhoneNum, strSmsVerCode, this);
    }

    @Override
    public void okFastLogin() {
        // No login happens here; the message is left for whatever receiver handles it, and this
        // screen stays open.
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_INTENT_FASTLOGIN");
    }

    @Override
    public void checkRuleOne() {
        // Without a network the agreement page is not opened and only a toast appears;
        // checkRuleTwo applies the same rule to the privacy page.
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        H5UrlActivity.start(this, "用户协议", NetworkConfig.Xieyi());

    }

    @Override
    public void checkRuleTwo() {

        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }

        H5UrlActivity.start(this, "隐私政策", NetworkConfig.Yinsi());
    }

    @Override
    public void checkXieyi() {
        binding().cbProtocol.setSelected(!binding().cbProtocol.isSelected());
    }

    @Override
    public void wxLogin() {
        // Social login requires the agreement box but, unlike the SMS path, has no repeated-tap
        // guard.
        if (!binding().cbProtocol.isSelected()) {
            ToastUtils.showSingleToast(MainLoginActivity.this, R.string.please_agree_service);
            return;
        }
        loginUtil.login(SHARE_MEDIA.WEIXIN, new LoginCallBack() {
            @Override
            public void onSuccess(String img_url, String union_id, String name, String gender, String openId, String token) {
                // Remaps the SDK gender code: "0" becomes "1" and "1" becomes "2"; any other value
                // passes unchanged. The else-if stops a freshly mapped "1" from being remapped to
                // "2".
                if (gender.equals("0")) {
                    gender = "1";
                } else if (gender.equals("1")) {
                    gender = "2";
                }
                // WeChat sends the union id as the account key, while QQ below sends the open id.
                wxCommit(union_id, name, gender, img_url);
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    @Override
    public void qqLogin() {
        if (!binding().cbProtocol.isSelected()) {
            ToastUtils.showSingleToast(MainLoginActivity.this, R.string.please_agree_service);
            return;
        }
        loginUtil.login(SHARE_MEDIA.QQ, new LoginCallBack() {
            @Override
            public void onSuccess(String img_url, String union_id, String name, String gender, String openId, String token) {
                if (gender.equals("0")) {
                    gender = "1";
                } else if (gender.equals("1")) {
                    gender = "2";
                }
                qqCommit(openId, name, gender, img_url);
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    /**
     * Sends type "4" for QQ; like wxCommit, it reuses the request object and routes the result to
     * the QQ callbacks.
     */
    public void qqCommit(String openid, String name, String gender, String img) {
        if (qqLoginReq == null) {
            qqLoginReq = new QqLoginReq();
        }
        //type，1=app，2=h5，3=wx ,4=qq


        qqLoginReq.postRequest(this, "4", DeviceUtil.getImei(getActivity()), "1", img, name, gender, openid, this);
    }

    public void wxCommit(String unionid, String name, String gender, String img) {
        if (wxLoginReq == null) {
            wxLoginReq = new WxLoginReq();
        }
        wxLoginReq.postRequest(this, "3", DeviceUtil.getImei(getActivity()), "1", img, name, gender, unionid, this);
    }


    // ************************************************************************
    // ****************************Phone Num Section***************************
    // ************************************************************************

    // 判断登陆手机号是否有效
    @Override
    public boolean isPhoneNumAvailable() {
        // Reads the field on every call and stores it before validating it, even when the number
        // is rejected.
        strPhoneNum = binding().editPhoneNum.getText().toString();
        return LoginCheckerUtil.isPhoneNumAvailable(strPhoneNum);
    }

    /**
     * The superclass method is not called, so a back press does not finish the activity; it only
     * hides progress and stops the countdown.
     */
    @Override
    public void onBackPressed() {
        hideProgress();
        if (loginTimeCounter != null) {
            loginTimeCounter.onStopTimer();
        }
    }

    // 短信验证码发送成功回调
    @Override
    public void onSmsCodeReqComplete(DefaultResultBean defaultResultBean) {
        ToastUtils.showSingleToast(MainLoginActivity.this, R.string.sms_send_success);
    }

    // 短信验证码发送失败回调
    @Override
    public void onSmsCodeReqFail(String errorLog) {
        ToastUtils.showSingleToast(MainLoginActivity.this, R.string.sms_send_fail);
    }

    // 短信验证码计时失败回调
    @Override
    public void onSmsCodeTimeFail(String errorLog) {
        // The timer's own message is shown as it stands, unlike the fixed strings used for request
        // failures.
        ToastUtils.showSingleToast(MainLoginActivity.this, errorLog);
    }

    // 短信验证码auth登陆成功回调
    @Override
    public void onSmsLoginReqComplete(UserLoginResult userLoginResult) {
        hideProgress();
        onLoginSuccess();
    }

    /**
     * Runs after any of the three login routes succeeds. It posts an account_active event, sends
     * five broadcasts so other screens reload user, membership and data views, shows a toast and
     * closes the screen.
     */
    private void onLoginSuccess() {
        // The user id is read from UserManage at this point, after the login request has
        // completed.
        new CommitDataReq().postRequest("1","account_active", UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity()),"1005","","", ChannelUtils.getChannel(Utils.getApp()),"");
        BroadcastMessageMgr.getMgr(MainLoginActivity.this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
        BroadcastMessageMgr.getMgr(MainLoginActivity.this).sendAppMessage("UPDATE_HUIYUAN_DATA");
        BroadcastMessageMgr.getMgr(MainLoginActivity.this).sendAppMessage("UPDATE_TXT_VOICE_DATA");
        BroadcastMessageMgr.getMgr(MainLoginActivity.this).sendAppMessage("UPDATE_TRANSCRIBER_DATA");
        BroadcastMessageMgr.getMgr(MainLoginActivity.this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL_DATA");

        ToastUtils.showSingleToast(MainLoginActivity.this, R.string.login_success);
        finish();
    }

    // 短信验证登陆失败回调
    @Override
    public void onSmsLoginReqFail(String errorLog) {
        hideProgress();
        ToastUtils.showSingleToast(MainLoginActivity.this, R.string.sms_login_fail);
    }


    /**
     * Each edit reruns the phone check, which also refreshes strPhoneNum.
     */
    private class EditPhoneNumTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (isPhoneNumAvailable()) {
                loginTimeCounter.isCounting();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    private class EditSmsVerCodeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        /**
         * Runs on every keystroke, so the login button is enabled only while the current text
         * passes the SMS-code check.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (isSmsCodeAvailable()) {
                binding().btnLogin.setEnabled(true);
            } else {
                binding().btnLogin.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Messages sent to the handler given to the view model in initData are ignored here.
     */
    @Override
    public void safeHandleMessage(Message msg) {

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the social-login SDK so a WeChat or QQ login started through
        // loginUtil can finish and reach its LoginCallBack.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

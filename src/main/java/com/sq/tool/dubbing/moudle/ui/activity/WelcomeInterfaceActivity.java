/*
 * Launch screen that decides where the app goes after start. A launch that only brings an existing
 * task forward closes at once, a first start shows the policy dialog, and any other start routes
 * by network state and login. Agreeing to the policy routes the same way and then initialises the
 * UMeng SDK. For a logged-in user in the non-1 network case, it sends a token login and an
 * activation report, schedules a repeating alarm broadcast, and opens MainCenterActivity whether
 * the token login succeeds or fails.
 */
package com.sq.tool.dubbing.moudle.ui.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.blankj.utilcode.util.Utils;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.SqActivityWebBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.receive.Alarmreceiver;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.dialog.PolicyView;
import com.sq.tool.dubbing.moudle.ui.share.NetStatusUtil;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.web.activity.H5UrlActivity;
import com.sq.tool.dubbing.network.common.ChannelUtils;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.CommitDataReq;
import com.sq.tool.dubbing.network.req.data.UserLoginResult;
import com.sq.tool.dubbing.network.req.smslogin.TokenLoginReq;
import com.umeng.commonsdk.UMConfigure;

public class WelcomeInterfaceActivity extends BaseActivity<SqActivityWebBinding, BaseViewModel> implements PolicyView.PolicyListener, TokenLoginReq.TokenLoginReqCallback {
    private String tag = "WelcomeInterfaceActivity";
    private TokenLoginReq tokenLoginReq;
    private CommitDataReq commitDataReq;
    private String[] arrayPower = {Manifest.permission.READ_PHONE_STATE};

    @Override//防止多次进入启动页
    public void initData() {
        // When the flag is set, an existing task was brought forward rather than freshly launched,
        // so this extra instance finishes without routing anywhere.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            if (ProfileInitApp.getInstance().isFirstStart()) {
                showPolicyPrivacyAndUserProtocolDialog();
            } else {
                onPermissionResult();
            }
        }

    }

    /**
     * 显示政策、隐私及用户协议弹窗
     */
    private void showPolicyPrivacyAndUserProtocolDialog() {
        PolicyView.with(this)
                .setPrivacyListener(this)
                .show(this);
    }

    @Override
    public void onPrivacyPolicyClick() {
        // The policy page opens only when the network is available; otherwise a toast reports a
        // network error.
        if (NetStatusUtil.isNetworkAvailable()) {
            H5UrlActivity.start(this, "隐私政策", NetworkConfig.Yinsi());
        } else {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
        }
    }

    @Override
    public void onUserAgreementClick() {
        if (NetStatusUtil.isNetworkAvailable()) {
            H5UrlActivity.start(this, "用户协议", NetworkConfig.Xieyi());
        } else {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
        }
    }

    @Override
    public void onAgreed() {
        // UMConfigure.init is reached only through this path, so later launches, which skip the
        // dialog, do not initialise it in this activity.
        MiUpdate();
    }

    @Override
    public void onExit() {
        finish();
    }

    /**
     * 授权回调
     */
    private void onPermissionResult() {
        int result = NetStatusUtil.isNetworkAvailable2();//是否连接网络
        // A result of 1 goes straight to the main screen. Any other value goes home directly when
        // the user is logged out, or checks the stored token first when logged in.
        if (result == 1) {
            Intent intent = new Intent(this, MainCenterActivity.class);
            // REORDER_TO_FRONT brings an existing MainCenterActivity forward instead of creating
            // another, and finish then removes this screen from the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            finish();
        } else {
            if (!ProfileInitApp.getInstance().isLogin()) {
                starHome();
            } else {
                runHandle();
            }
        }
    }

    /**
     * 启动home
     */
    private void starHome() {
        MainCenterActivity.start(this);
        finish();
    }

    /**
     * 检验本地token
     */
    private void runHandle() {
        // The request object is created once and reused if runHandle runs again.
        if (tokenLoginReq == null) {
            tokenLoginReq = new TokenLoginReq();
        }
        // The token login answers through onTokenReqComplete or onTokenReqFail, and both open the
        // main screen. The report and the alarm setup run right after this call returns.
        tokenLoginReq.postRequest("5", "1", DeviceUtil.getImei(getActivity()), this);
        new CommitDataReq().postRequest("1",
                "account_active",
                UserManage.getIns().getUserId(),
                DeviceUtil.getImei(getActivity()),
                "1005", "", "",
                ChannelUtils.getChannel(Utils.getApp()), "");
        SendWxBroad();
    }

    /**
     * 每分钟发送一次广播
     */
    private void SendWxBroad() {
        // Schedules Alarmreceiver to receive a broadcast with action repeating, first at once and
        // then every 60,000 ms of elapsed realtime, waking the device. The same intent with
        // request code 0 yields the same PendingIntent, so a repeated call replaces the alarm
        // rather than adding another.
        Intent intent = new Intent(this, Alarmreceiver.class);
        intent.setAction("repeating");
        PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        long firstime = SystemClock.elapsedRealtime();
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        long time = 60 * 1000;
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstime, time, sender);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so pressing it never closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * token登录请求完成
     */
    @Override
    public void onTokenReqComplete(UserLoginResult data) {
        // Sends the UPDATE_MINE_FRAGMENT_USER_MSG app message before opening the main screen; the
        // login data itself is not read here.
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
        Intent intent = new Intent(this, MainCenterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        finish();
    }

    /**
     * token登录请求失败
     */
    @Override
    public void onTokenReqFail(String str) {

        // Failure takes the same route as success, except that no update message is sent.
        Intent intent = new Intent(this, MainCenterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        finish();
    }

    public void MiUpdate() {
        onPermissionResult();
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", ChannelUtils.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_welcome;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}

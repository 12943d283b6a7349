/*
 * Settings screen that registers itself as the command receiver of SetingActivityModel and reacts
 * to the actions routed from the bound layout. Account and about actions open other screens, back
 * closes this one, and logout shows a confirmation dialog whose confirm button posts an
 * ExitLoginReq. On success it broadcasts a refresh message and logs the user out locally. The exit
 * row is shown only when ProfileInitApp reports a logged-in user.
 */
package com.sq.tool.dubbing.moudle.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.SqActivitySetBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.moudle.ui.activity.about.AboutActivity;
import com.sq.tool.dubbing.moudle.ui.activity.account.AccountActivity;
import com.sq.tool.dubbing.moudle.ui.dialog.TipDialog;
import com.sq.tool.dubbing.network.req.exitlogin.ExitLoginReq;
import com.sq.tool.dubbing.network.req.smslogin.DefaultResultBean;

public class SettingAboutActivity extends BaseActivity<SqActivitySetBinding, SetingActivityModel> implements SetActivityCommands, ExitLoginReq.ExitLoginReqCallback {

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingAboutActivity.class);
        context.startActivity(intent);
    }
    private TipDialog tipDialog;
    private ExitLoginReq exitLoginReq;

    @Override
    public void initData() {
        // Receiver and handler are set before the model is bound to the layout, so no bound click
        // can reach the model before it has a receiver.
        getViewModel().setSetActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());

        // Hides the exit row for logged-out users so the logout action cannot be reached.
        if (ProfileInitApp.getInstance().isLogin()){
            binding().exitLayout.setVisibility(View.VISIBLE);
        }else {
            binding().exitLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void cb_show_wifi() {

    }

    @Override
    public void accountSafe() {
        AccountActivity.start(this);
    }

    @Override
    public void aboutUs() {

        AboutActivity.start(this);
    }

    @Override
    public void loginout() {

        // The dialog and its listeners are built once and reused on later taps; the request object
        // is likewise created on the first confirm and reused afterward.
        if (tipDialog == null){
            tipDialog = new TipDialog(this);

            tipDialog.setPromptTitle("您确定要退出吗？");
            tipDialog.setButton1(new TipDialog.DialogButtonOnClickListener() {
                @Override
                public void onClick(View view, TipDialog dialog) {
                    tipDialog.dismiss();

                    if (exitLoginReq == null){
                        exitLoginReq = new ExitLoginReq();
                    }
                    // This activity is the callback, so the result arrives in onSmsCodeReqComplete
                    // or onSmsCodeReqFail.
                    exitLoginReq.postRequest(SettingAboutActivity.this);
                }
            });

            tipDialog.setButton2(new TipDialog.DialogButtonOnClickListener() {
                @Override
                public void onClick(View view, TipDialog dialog) {
                    tipDialog.dismiss();
                }
            });
        }
        tipDialog.show();
    }

    @Override
    public void setback() {
        finish();
    }

    @Override
    public void safeHandleMessage(Message message) {

    }

    @Override
    public void onSmsCodeReqComplete(DefaultResultBean defaultResultBean) {
        // Tells other screens to refresh their user info before the local session is cleared.
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
        UserManage.ins().logout(this);
    }

    @Override
    public void onSmsCodeReqFail(String errMsg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_set;
    }
}

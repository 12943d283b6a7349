/*
 * Runs the account-cancellation screen. initData makes this activity the view model's command
 * receiver, so back, submit and agreement taps arrive here. Submitting is gated on the yyCheck
 * view being selected, and check_choice flips that selection. Once the box is ticked, a
 * CancelLoginReq is posted with this activity as its callback. On success, the activity shows a
 * confirmation toast, broadcasts a user-info refresh message and logs the user out. On failure, it
 * shows a generic failure toast.
 */
package com.sq.tool.dubbing.moudle.ui.activity.cancelaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.SqActivityCancelH5Binding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.network.req.exitlogin.CancelLoginReq;
import com.sq.tool.dubbing.network.req.smslogin.DefaultResultBean;

public class ExitAccountActivity extends BaseActivity<SqActivityCancelH5Binding, CancelAccountActivityModel> implements CancelAccountActivityCommands, CancelLoginReq.CancelLoginReqCallback {

    public static void start(Context context) {
        Intent intent = new Intent(context, ExitAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        getViewModel().setSetActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        // yyCheck also gets this activity as a plain click listener, in addition to the bound
        // command.
        binding().yyCheck.setOnClickListener(this);
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_cancel_h5;
    }

    @Override
    public void account_back() {
        finish();
    }

    @Override
    public void cancel_account() {
        // The selected state of yyCheck acts as the agreement flag. It starts unselected, so the
        // first submit shows the "please tick to agree" toast.
        if (!binding().yyCheck.isSelected()) {
            ToastUtils.showToast(this, "请到下方勾选以同意上述内容");
        } else {
            // The request object is created on first submit and then reused for every later
            // submit.
            if (cancelLoginReq == null) {
                cancelLoginReq = new CancelLoginReq();
            }
            cancelLoginReq.postRequest(this);
        }
    }

    @Override
    public void check_choice() {
        binding().yyCheck.setSelected(!binding().yyCheck.isSelected());
    }

    @Override
    public void onCancelReqComplete(DefaultResultBean defaultResultBean) {
        ToastUtils.showToast(ExitAccountActivity.this, "注销申请已提交成功，请您耐心等待处理");
        // The broadcast goes out before logout so that listeners such as the mine fragment can
        // refresh their user details.
        BroadcastMessageMgr.getMgr(ExitAccountActivity.this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
        UserManage.ins().logout(ExitAccountActivity.this);
    }

    @Override
    public void onCancelReqFail(String errorMessage) {
        // The server's errorMessage is not shown; the toast always uses the same fixed text.
        ToastUtils.showToast(ExitAccountActivity.this, "注销失败");
    }

    private CancelLoginReq cancelLoginReq;
}

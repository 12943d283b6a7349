/*
 * A feedback screen. It binds FeedActivityModel, takes that model's back and commit commands, and
 * implements FeedbackReq's callback. On commit it checks the phone, email and content fields in
 * that order, stopping with a toast at the first failure. It then sends all three through a
 * FeedbackReq that is created once. The request's completion or failure is shown as a toast.
 */
package com.sq.tool.dubbing.moudle.ui.activity.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.databinding.SqActivityFeedBackBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.util.LoginCheckerUtil;
import com.sq.tool.dubbing.moudle.ui.view.ClickUtil;
import com.sq.tool.dubbing.network.req.feedback.FeedbackReq;
import com.sq.tool.dubbing.network.req.smslogin.DefaultResultBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnswerBackActivity extends BaseActivity<SqActivityFeedBackBinding, FeedActivityModel>
        implements FeedBackCommands, FeedbackReq.FeedBackReqCallback {

    private FeedbackReq feedbackReq;

    /**
     * Starts the screen with no extras, using whatever Context is passed.
     */
    public static void start(Context activity) {
        Intent intent = new Intent(activity, AnswerBackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_feed_back;
    }

    @Override
    public void initData() {
        // The commands and handler are set before the binding receives the model, so a click from
        // the layout always finds a receiver.
        getViewModel().setSetActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
    }


    @Override
    public void safeHandleMessage(Message message) {

    }

    @Override
    public void onFeedBackReqComplete(DefaultResultBean defaultResultBean) {
        ToastUtils.showSingleToast(this, R.string.feed_back_ok);
    }

    @Override
    public void onFeedBackReqFail(String errorMsg) {
        ToastUtils.showSingleToast(this, R.string.feed_back_cancel);
    }

    @Override
    public void commit() {//反馈提交
        // A fast repeated tap returns before any check or request is made.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        String username = binding().phone.getText().toString();
        if (username.isEmpty()) {
            ToastUtils.showSingleToast(this, R.string.login_page_cellphone);
            return;
        }
        // The phone must be non-empty and also pass LoginCheckerUtil's rule, each failure giving
        // its own toast.
        if (!this.isPhoneNumAvailable()) {//验证手机号规则
            ToastUtils.showSingleToast(this, R.string.error_phone_num_check_fail);
            return;
        }
        String Emil = binding().email.getText().toString();
        // The email is only checked for being empty; its format is not checked on this path.
        if (Emil.isEmpty()) {
            ToastUtils.showSingleToast(this, R.string.login_email_notice);
            return;
        }
        if (binding().content.getText().toString().isEmpty()) {
            ToastUtils.showSingleToast(this, R.string.content_notice);
            return;
        }
        //提交反馈
        if (feedbackReq == null) {
            feedbackReq = new FeedbackReq();
        }
        // The fields are read again from the views, not taken from the locals above; this screen
        // is the callback for the result toasts.
        feedbackReq.postRequest(binding().phone.getText().toString(), binding().email.getText().toString(),
                binding().content.getText().toString(), this);

    }

    public boolean isPhoneNumAvailable() {
        return LoginCheckerUtil.isPhoneNumAvailable(binding().phone.getText().toString());
    }

    @Override
    public void setback() {//返回
        finish();
    }


    private boolean EmailFormat(String EmilString) {// 正则表达式

        String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";

        // 编译正则表达式

        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(EmilString);

        // 字符串是否与正则表达式相匹配

        boolean rs = matcher.matches();
        return rs;

    }

}

/*
 * Shows the account-security screen and leads to account cancellation. initData makes this
 * activity the view model's command receiver and binds the model. It then labels the identity row
 * as WeChat nickname when the stored login source is "wxlogin" and as phone number otherwise. When
 * logged in, it shows the stored phone value and the aboutUs view. When logged out, it clears the
 * value and hides that view. Back finishes the activity, and cancel_account opens
 * ExitAccountActivity.
 */
package com.sq.tool.dubbing.moudle.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.SqActivityAccountSafeBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.ui.activity.cancelaccount.ExitAccountActivity;

public class AccountActivity extends BaseActivity<SqActivityAccountSafeBinding, AccountActivityModel> implements AccountActivityCommands {

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        getViewModel().setSetActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        if (UserManage.ins().getLoginSource().equals("wxlogin")) {
            binding().phoneName.setText("微信昵称");
        } else {
            binding().phoneName.setText("手机号码");
        }
        if (ProfileInitApp.getInstance().isLogin()) {
            // The same getPhone value fills the row under either label chosen above.
            binding().phoneNum.setText(UserManage.getIns().getPhone());
            binding().aboutUs.setVisibility(View.VISIBLE);
        } else {
            binding().phoneNum.setText("");
            // GONE also removes the view's space from the layout, unlike INVISIBLE.
            binding().aboutUs.setVisibility(View.GONE);
        }
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_account_safe;
    }

    @Override
    public void account_back() {
        finish();
    }

    @Override
    public void cancel_account() {
        ExitAccountActivity.start(this);
    }
}

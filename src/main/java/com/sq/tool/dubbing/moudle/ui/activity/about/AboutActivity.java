/*
 * Shows the about screen with a fixed version string and links to the user agreement and privacy
 * policy. initData makes this activity the view model's command receiver and binds the model to
 * the layout, so taps come back here as callBack, personRule or ruleOther. Back finishes the
 * activity. Each rule link opens an in-app web page with its own title and URL, but only when the
 * network check passes; otherwise it shows a network-error toast.
 */
package com.sq.tool.dubbing.moudle.ui.activity.about;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.databinding.SqActivityAboutBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.ui.share.NetStatusUtil;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.web.activity.H5UrlActivity;
import com.sq.tool.dubbing.network.config.NetworkConfig;

public class AboutActivity extends BaseActivity<SqActivityAboutBinding,AboutActivityModel> implements AboutActivityCommands{

    public static void start(Context context){
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // This must be set before the layout can deliver clicks, because the view model drops
        // every click while no receiver is set.
        getViewModel().setAboutActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        // The version text is a literal here and is not read from the package.
        binding().tvAppVersion.setText("1.1.105");
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_about;
    }

    @Override
    public void callBack() {
        finish();
    }

    @Override
    public void personRule() {
        if (NetStatusUtil.isNetworkAvailable()){
            H5UrlActivity.start(this,"用户协议", NetworkConfig.Xieyi());
        }else {
            ToastUtils.showSingleToast(getActivity(),"当前网络异常");

        }
    }

    @Override
    public void ruleOther() {
        if (NetStatusUtil.isNetworkAvailable()){
            H5UrlActivity.start(this,"隐私政策", NetworkConfig.Yinsi());
        }else {
            ToastUtils.showSingleToast(getActivity(),"当前网络异常");

        }
    }

}

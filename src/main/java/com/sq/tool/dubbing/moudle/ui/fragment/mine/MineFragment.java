/*
 * Drives the user-center screen: it shows login and membership status and a menu built from the
 * bundled mine_button.json asset. It routes menu taps and view-model commands to help, feedback, a
 * customer-service dialog, a QQ group, settings, about and the VIP purchase screen. init registers
 * two local broadcast receivers: one refreshes user info through HomePageReq, and the other sends
 * a HeartbeatReq. onDestroy unregisters both. HomePageReq results update the cached VIP flag and
 * the header text. A completed heartbeat is treated as the account being logged in elsewhere, and
 * the user is logged out.
 */
package com.sq.tool.dubbing.moudle.ui.fragment.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.bean.PortalItemResponse;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.FragmentMineBinding;
import com.sq.tool.dubbing.databinding.ItemUsercenterBinding;
import com.sq.tool.dubbing.moudle.base.BaseBindingAdapter;
import com.sq.tool.dubbing.moudle.base.BaseFragment;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.ui.activity.about.AboutActivity;
import com.sq.tool.dubbing.moudle.ui.activity.core.dialog.CustomDialog;
import com.sq.tool.dubbing.moudle.ui.activity.feedback.AnswerBackActivity;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.activity.setting.SettingAboutActivity;
import com.sq.tool.dubbing.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.dubbing.moudle.ui.share.NetStatusUtil;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.util.ActivityUtil;
import com.sq.tool.dubbing.moudle.ui.util.PermissionGrantCallback;
import com.sq.tool.dubbing.moudle.ui.view.ClickUtil;
import com.sq.tool.dubbing.moudle.ui.web.activity.H5UrlActivity;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.HeartbeatReq;
import com.sq.tool.dubbing.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.dubbing.network.req.alilogin.manager.LoginModel;
import com.sq.tool.dubbing.network.req.data.UserLoginResult;
import com.sq.tool.dubbing.network.req.homepage.HomePageReq;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MineFragment extends BaseFragment<FragmentMineBinding, MineFragmentModel>
        implements MineFragmentCommands , HomePageReq.HomePageReqCallback
        , BaseBindingAdapter.OnItemClickListener<PortalItemResponse.PortalItemBean>, PermissionGrantCallback
, HeartbeatReq.GetHeartBeatCallback{

    public static MineFragment newInstance() {

        Bundle args = new Bundle();

        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private LoginModel loginModel = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }


    /**
     * Both requests are created lazily on first use and then reused, with this fragment as the
     * callback.
     */
    private HomePageReq homePageReq;
    private HeartbeatReq heartbeatReq;

    @Override
    public void init() {
        // Hands this fragment to the view model as its command target and exposes the model to the
        // layout binding.
        getViewModel().setMineFragmentCommands(this);
        binding().setModel(getViewModel());
        loginModel = new LoginModel(getActivity());
        // Both receivers stay registered until onDestroy, so broadcasts with these actions reach
        // this fragment even while it is not visible.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_MINE_FRAGMENT_USER_MSG"));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(commitDataReceiver, new IntentFilter("SEND_COMMIT_DATA"));
        // Fills the header at once from the cached login state; a later network result may
        // overwrite it.
        updateUserMsg();
        binding().recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        fileAdapter = new MineFragment.Adapter();
        fileAdapter.setOnItemClickListener(this);
        binding().recyclerView.setAdapter(fileAdapter);
        // The order of the menu entries in the JSON decides which action each position gets in
        // onItemClick and which icon it gets in Adapter.bind.
        String json = FileUtils.getJson(getContext(), "mine_button.json");
        PortalItemResponse response = new Gson().fromJson(json, PortalItemResponse.class);
        fileAdapter.addAll(response.getList());
    }
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUserMsg();
        }
    };

    BroadcastReceiver commitDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendCommitData();
        }
    };

    private CustomDialog customDialog;
    private Adapter fileAdapter;

    /**
     * Triggered by the SEND_COMMIT_DATA broadcast; a successful request calls
     * GetHeartBeatComplete.
     */
    private void sendCommitData() {
        if(heartbeatReq==null){
            heartbeatReq=new HeartbeatReq();
        }
        heartbeatReq.postRequest(this);
    }

    private void updateUserMsg() {
        // When logged in, the text is filled by onHomePageReqComplete once the request returns.
        // When logged out, the login prompt is shown at once and the UID view is hidden.
        if (ProfileInitApp.getInstance().isLogin()) {
            if (homePageReq == null) {
                homePageReq = new HomePageReq();
            }
            homePageReq.postRequest(this);
        } else {
            binding().tvUserId.setText(getString(R.string.mine_login_text));
            binding().tvVipEndTime.setText("升级高级账户享受更多会员权益");
            binding().tvUid.setVisibility(View.GONE);
        }
        // The button image is chosen from the VIP flag as it stands at call time;
        // onHomePageReqComplete changes the flag but not this image, so the image follows the next
        // call to this method.
        if (ProfileInitApp.getInstance().isVip()) {
            binding().layoutVipIcons.btnOpenVip.setImageResource(R.mipmap.is_vip_recharge);
        } else {
            binding().layoutVipIcons.btnOpenVip.setImageResource(R.mipmap.mine_big_banner_button);
        }
    }


    /**
     * No messages are handled by this fragment.
     */
    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void toIntentLogin() {
        // Ignores rapid repeat taps, and does nothing when the user is already logged in.
        if(ClickUtil.isFastDoubleClick()){
            return;
        }
        if (!ProfileInitApp.getInstance().isLogin()) {
            FragmentActivity activity= getActivity();
            // The cast assumes the host activity is MainCenterActivity, which runs the login flow.
            if(ActivityUtil.isActivityRunning(activity)){
                ((MainCenterActivity)activity).gotoLoginActivity();
            }
        }
    }

    /**
     * Does nothing; the feedback screen is opened from menu position 1.
     */
    @Override
    public void toIntentFeedBack() {
    }

    @Override
    public void toIntentHelp() {
        if(!NetStatusUtil.isNetworkAvailable()){
            ToastUtils.showSingleToast(getActivity(),"当前网络异常");
            return;
        }
        H5UrlActivity.start(getActivity(),"帮助中心", NetworkConfig.Help());
    }

    @Override
    public void toIntentKeFu() {
        // Any existing dialog is cancelled and discarded first, so this fragment shows at most one
        // customer-service dialog.
        if (customDialog != null) {
            if(customDialog.isShowing()){
                customDialog.cancel();
            }
            customDialog = null;
        }
        customDialog = new CustomDialog(getActivity());
        customDialog.show();
    }

    @Override
    public void toIntentInvoice() {
    }

    @Override
    public void toIntentSetting() {
        SettingAboutActivity.start(getActivity());
    }

    /**
     * Blocked when there is no network. FLAG_ACTIVITY_CLEAR_TOP reuses an existing PayVipActivity
     * in the task and closes the activities above it.
     */
    @Override
    public void toIntentVip() {
        if(!NetStatusUtil.isNetworkAvailable()){
            ToastUtils.showSingleToast(getActivity(),"当前网络异常");
            return;
        }

        Intent intent = new Intent(getActivity(), PayVipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("order_code", "android_become_member");
        startActivity(intent);
    }

    /**
     * Starts one-key login through LoginModel; it does nothing if init has not run yet.
     */
    public void gotoLoginActivity() {
        if(loginModel!=null){
            loginModel.onClickOneKeyLoginBtn(getActivity(), EnAliAuthType.OneKeyLogin);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a dialog that is still showing, so it is not left attached to the activity once
        // the fragment is gone.
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.cancel();
        }
        // Unregisters the same two receivers that init registered.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(commitDataReceiver);
    }

    @Override
    public void onHomePageReqComplete(UserLoginResult bean) {
        // Maps the server VIP code to the cached flag: "1" stores 0 and "2" stores 1, while any
        // other code leaves the flag unchanged. This step runs before the login check.
        if(bean != null && !TextUtils.isEmpty(bean.getData().getVip())) {
            if(bean.getData().getVip().equals("1")) {
                ProfileInitApp.getInstance().setIsVip(0);
            } else if(bean.getData().getVip().equals("2")) {
                ProfileInitApp.getInstance().setIsVip(1);
            }
        }
        if (ProfileInitApp.getInstance().isLogin()) {
            if (bean != null) {

                String loginSource = UserManage.ins().getLoginSource();
                // Accounts from WeChat or QQ login show and store the nickname; all other accounts
                // show a masked phone number.
                if (!loginSource.equals("wxlogin") && !loginSource.equals("qqlogin")) {
                    if (!TextUtils.isEmpty(bean.getData().getPhone())) {
                        // The pattern keeps the first three and last four digits of an 11-digit
                        // run and replaces the middle four, so 13812345678 becomes 138****5678;
                        // text without such a run is shown unchanged.
                        binding().tvUserId.setText(bean.getData().getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                    }

                    // The masked form, not the full number, is what gets saved; a null phone is
                    // saved as null.
                    UserManage.ins().savePhone(bean.getData().getPhone() == null ? null : bean.getData().getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                } else {
                    if (!TextUtils.isEmpty(bean.getData().getNickname())) {
                        binding().tvUserId.setText(bean.getData().getNickname());
                    }
                    UserManage.ins().savePhone(bean.getData().getNickname());
                }

                // Code "1" shows the upgrade prompt and code "2" shows the server's expiry time
                // as-is; any other code keeps the current text.
                if(!TextUtils.isEmpty(bean.getData().getVip())) {
                    if(bean.getData().getVip().equals("1")) {  //普通用户
                        binding().tvVipEndTime.setText("升级高级账户享受更多会员权益");
                    } else if(bean.getData().getVip().equals("2")) {
                        binding().tvVipEndTime.setText("到期日期：" + bean.getData().getVip_end_time());
                    }
                }
            }
        } else {
            // Reached when the user logged out while the request was in flight; the header is
            // reset to the default avatar and the login prompt.
            binding().ivUserImage.setImageResource(R.mipmap.mine_deauflt_bg);
            binding().tvUserId.setText(getString(R.string.mine_login_text));
        }
    }

    @Override
    public void onHomePageReqFail(String msg) {

    }

    /**
     * 毫秒时间戳转日期字符串，格式:yyyy年MM月dd日
     */
    public String getCurrentTime(long time) {
        // Formats in the default time zone with a zero-padded month and day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(new Date(time));
    }

    /**
     * 秒级时间戳转日期字符串，格式:yyyy年MM月dd日
     */
    public static String timestampToString(Integer timestamp) {
        // Multiplying by the long literal keeps the math in long: 2,000,000,000 seconds becomes
        // 2,000,000,000,000 ms, which would overflow an int. A null argument throws when it is
        // unboxed.
        long myTimestamp = timestamp * 1000L;
        Timestamp ts = new Timestamp(myTimestamp);
        DateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // Returns an empty string if formatting throws.
        String str = "";
        try {
            str = sdf.format(ts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public void GetHeartBeatComplete() {
        // Warns the user, broadcasts UPDATE_MINE_FRAGMENT_USER_MSG (which this fragment's
        // refreshReceiver also receives) and then clears the local session.
        ToastUtils.showSingleToast(getActivity(),"当前账号已在其他设备登录");
        BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
        UserManage.ins().logout(getContext());

    }

    @Override
    public void GetHeartBeatFail(String msg) {

    }

    @Override
    public void onItemClick(int position, PortalItemResponse.PortalItemBean item, View view) {
        // Positions must match the icon cases in Adapter.bind: 0 is help, 1 feedback, 2 customer
        // service, 3 QQ group, 4 settings and 5 about; other positions do nothing.
        if(position == 0) {
            if(!NetStatusUtil.isNetworkAvailable()){
                ToastUtils.showSingleToast(getActivity(),"当前网络异常");
                return;
            }
            H5UrlActivity.start(getActivity(),"帮助中心", NetworkConfig.Help());

        } else if (position == 1) {
            AnswerBackActivity.start(getActivity());

        } else if (position == 2) {
            if (customDialog != null) {
                if(customDialog.isShowing()){
                    customDialog.cancel();
                }
                customDialog = null;
            }
            customDialog = new CustomDialog(getActivity());
            customDialog.show();
        } else if (position == 3) {
            // A false result means no installed app could handle the join link.
            if (!joinQQGroup("YOUR_QQ_GROUP_KEY")) {
                ToastUtils.showSingleToast(getActivity(),"当前手机未安装QQ");
            }
        } else if (position == 4) {
            SettingAboutActivity.start(getActivity());

        } else if (position == 5) {
            AboutActivity.start(getActivity());

        }
    }

    /****************
     *
     * 发起手Q客户端申请加群流程。
     *
     * @param key 加群key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended as the last value of an already percent-encoded URL parameter, so
        // the key itself must be URL-safe.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));

        // startActivity throws when no activity can resolve the URI; that case is reported as
        // false instead of crashing.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {                // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * Inner adapter for the menu list; icons are chosen by row position, not by item data.
     */
    public class Adapter extends BaseBindingAdapter<PortalItemResponse.PortalItemBean, ItemUsercenterBinding> {

        @Override
        public int getLayoutId() {
            return R.layout.item_usercenter;
        }

        @Override
        public void bind(ItemUsercenterBinding binding, PortalItemResponse.PortalItemBean item, int position) {
            // Rows at positions beyond 5 pass resource id 0 to setImageResource.
            int icon = 0;
            switch (position) {
                case 0:
                    icon = R.mipmap.mine_help;
                    break;
                case 1:
                    icon = R.mipmap.mine_anwser;
                    break;
                case 2:
                    icon = R.mipmap.mine_kf;
                    break;
                case 3:
                    icon = R.mipmap.mine_qq;
                    break;
                case 4:
                    icon = R.mipmap.mine_set;
                    break;
                case 5:
                    icon = R.mipmap.mine_us;
                    break;
            }
            binding.iconIv.setImageResource(icon);
            binding.textTv.setText(item.getName());
        }

    }

    /**
     * Permission results are not acted on here.
     */
    @Override
    public void onPermissionGrant(boolean granted) {
    }

}

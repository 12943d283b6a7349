/*
 * Runs a VIP purchase screen. It loads three plan descriptions from a server request, lets the
 * user pick a plan and a payment channel, and posts an order request whose callback starts either
 * an Alipay payment on a worker thread or a WeChat payment. The selected plan lives in the type
 * field and the channel in the two checkbox selection states; mustBuy reads both. The order_code
 * from the launching intent is forwarded with every order. When a non-VIP user goes back, a
 * two-minute countdown dialog offers the lifetime plan through starPay. A successful payment
 * broadcasts refresh messages, marks the profile as VIP and closes the screen.
 */
package com.sq.tool.dubbing.moudle.ui.activity.takevip;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.idst.nui.CommonUtils;
import com.alipay.sdk.app.PayTask;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.databinding.TakeVipLayoutBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.moudle.ui.share.GotoActivityUtil;
import com.sq.tool.dubbing.moudle.ui.share.NetStatusUtil;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.util.ActivityUtil;
import com.sq.tool.dubbing.moudle.ui.util.WxpayResultListener;
import com.sq.tool.dubbing.moudle.ui.util.WxpayUtil;
import com.sq.tool.dubbing.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.dubbing.network.req.alilogin.manager.LoginModel;
import com.sq.tool.dubbing.network.req.data.Coupon;
import com.sq.tool.dubbing.network.req.data.GetVipDataResult;
import com.sq.tool.dubbing.network.req.data.WxReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view model's TakeVipCommands target and as the callback for the price request and
 * both order requests, so server results re-enter through the callback methods below.
 */
public class PayVipActivity extends BaseActivity<TakeVipLayoutBinding, TakeVipModel>
        implements TakeVipCommands,
        GetVipDataCodeReq.GetVipReqCallback,
        TakeVipWxReq.TakeVipReqCallback,
        TakeVipAliReq.TakeVipReqCallback {

    /**
     * Message code that carries the Alipay result from the payment thread to mHandler; AliPay and
     * handleMessage must use the same value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created in initData and used to start one-key login when nobody is logged in; it is null
     * before initData, hence the null checks at its uses.
     */
    private LoginModel loginModel = null;

    private CommentMainAdapter commentMainAdapter;
    private LinearLayoutManager linearLayoutManager;
    private boolean move = false;
    /**
     * Rows for the comment list; initTabLayout appends eight entries each time it runs.
     */
    private List<UserCommentBean> mList = new ArrayList<>();
    private GetVipDataCodeReq getVipDataCodeReq;
    /**
     * Last price result received; null until onGetVipReqComplete succeeds. refreshShowData only
     * tests it for null.
     */
    private GetVipDataResult couponsResult;

    /**
     * Entry tag from the intent extra, which may be null. It is sent as the third argument of
     * every order request, and starPay may rewrite it in place.
     */
    private String order_code;
    /**
     * Selected plan key: "forever", "year" or "month". mustBuy maps it to the plan codes "1", "2"
     * and "3".
     */
    private String type;
    /**
     * Both order request objects are created lazily on first purchase and reused afterwards.
     */
    private TakeVipWxReq takeVipWxReq;
    private TakeVipAliReq takeVipAliReq;
    /**
     * Countdown for the offer dialog; it is cancelled by the dialog's cancel button and in
     * onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Read by the plan button listeners, which stop early when it is null or empty.
     */
    private List<Coupon> coupon;

    /**
     * Offer dialog built anew by each refreshShowData call; the countdown end and the cancel
     * button dismiss it.
     */
    AlertDialog showCouponDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate is still called before finish on this path, because Android throws if an
        // activity's onCreate returns without calling through to super.
        if (!CommonUtils.copyAssetsData(this)) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void initData() {
        // Null when the launching intent carries no "order_code" extra; the null value is then
        // passed on to the order requests.
        order_code = getIntent().getStringExtra("order_code");
        loginModel = new LoginModel(this);
        bindData();
        initTabLayout();
        // Any "UPDATE_HUIYUAN_DATA" local broadcast re-runs the price request through
        // updateUserMsg. onDestroy removes this registration.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_HUIYUAN_DATA"));
        // The default matches the first plan button, which is selected further down, so tapping
        // buy without choosing a plan orders plan "1".
        type = "forever";
        if (getVipDataCodeReq == null) {
            getVipDataCodeReq = new GetVipDataCodeReq();
        }
        // This activity implements GetVipReqCallback, so the reply arrives in onGetVipReqComplete
        // or onGetVipDataReqFail.
        getVipDataCodeReq.postRequest(this, this);
        binding().btnVipPackage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline the tap is ignored entirely: neither type nor the button selection
                // changes.
                if (!NetStatusUtil.isNetworkAvailable()) {
                    return;
                }
                // Each plan listener selects exactly one of the three buttons, so the plan
                // selection is always exclusive.
                type = "forever";
                binding().btnVipPackage1.setSelected(true);
                binding().btnVipPackage2.setSelected(false);
                binding().btnVipPackage3.setSelected(false);
                if (coupon == null || coupon.size() == 0)
                    return;
                if (coupon.get(0).getIs_month_use().equals("1")) {
                } else if (coupon.get(0).getIs_month_use().equals("2")) {
                }
            }
        });
        binding().btnVipPackage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetStatusUtil.isNetworkAvailable()) {
                    return;
                }
                type = "year";
                binding().btnVipPackage1.setSelected(false);
                binding().btnVipPackage2.setSelected(true);
                binding().btnVipPackage3.setSelected(false);
                if (coupon == null || coupon.size() == 0)
                    return;
                if (coupon.get(0).getIs_month_use().equals("1")) {
                } else if (coupon.get(0).getIs_month_use().equals("2")) {
                }
            }
        });
        binding().btnVipPackage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetStatusUtil.isNetworkAvailable()) {
                    return;
                }
                type = "month";
                binding().btnVipPackage1.setSelected(false);
                binding().btnVipPackage2.setSelected(false);
                binding().btnVipPackage3.setSelected(true);
                if (coupon == null || coupon.size() == 0)
                    return;
                if (coupon.get(0).getIs_years_use().equals("1")) {
                } else if (coupon.get(0).getIs_years_use().equals("2")) {
                }
            }
        });
        // Initial state: first plan and WeChat selected. mustBuy therefore pays by WeChat unless
        // the Alipay box is tapped.
        binding().btnVipPackage1.setSelected(true);
        binding().btnVipPackage2.setSelected(false);
        binding().btnVipPackage3.setSelected(false);
        binding().cbWechatPay.setSelected(true);
        // The two payment boxes deselect each other. mustBuy only tests cbAliPay, so any state
        // where it is not selected pays by WeChat.
        binding().cbAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding().cbAliPay.setSelected(true);
                binding().cbWechatPay.setSelected(false);
            }
        });
        binding().cbWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding().cbWechatPay.setSelected(true);
                binding().cbAliPay.setSelected(false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.take_vip_layout;
    }

    /**
     * Repeats the price request from initData and reuses the same request object; only
     * refreshReceiver calls it.
     */
    private void updateUserMsg() {
        if (getVipDataCodeReq == null) {
            getVipDataCodeReq = new GetVipDataCodeReq();
        }
        getVipDataCodeReq.postRequest(this, this);
    }

    /**
     * Initialized as a field during construction, so it is already non-null when initData
     * registers it.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUserMsg();
        }
    };

    /**
     * Hands this activity to the view model as its command target and binds the model to the
     * layout.
     */
    private void bindData() {
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
    }

    private void initTabLayout() {
        // Builds the fixed list of user comment rows with a vertical divider; if the divider
        // drawable cannot be loaded, the decoration keeps its default drawable.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mList.add(new UserCommentBean(R.mipmap.ic_pla_1, R.string.pla_user_comment_1_title, R.string.pla_user_comment_1_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_2, R.string.pla_user_comment_2_title, R.string.pla_user_comment_2_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_3, R.string.pla_user_comment_3_title, R.string.pla_user_comment_3_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_4, R.string.pla_user_comment_4_title, R.string.pla_user_comment_4_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_5, R.string.pla_user_comment_5_title, R.string.pla_user_comment_5_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_6, R.string.pla_user_comment_6_title, R.string.pla_user_comment_6_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_7, R.string.pla_user_comment_7_title, R.string.pla_user_comment_7_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_7, R.string.pla_user_comment_7_title, R.string.pla_user_comment_7_content, 1));


        //仅第一次进入使用
        if (commentMainAdapter == null) {
            commentMainAdapter = new CommentMainAdapter(this, mList);
        }

        binding().mainList.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable mDivider = ContextCompat.getDrawable(getActivity(), R.drawable.sq_dsivider_file_manager);
        if (mDivider != null)
            dividerItemDecoration.setDrawable(mDivider);
        binding().mainList.addItemDecoration(dividerItemDecoration);
        binding().mainList.setAdapter(commentMainAdapter);


    }

    /**
     * Unlike onBackPressed, this does not check VIP status; it opens the offer dialog whenever the
     * activity is running and does not finish the screen itself.
     */
    @Override
    public void backBtn() {
        //会员购买页返回按钮
        if (ActivityUtil.isActivityRunning(getActivity())) {
            refreshShowData(couponsResult);
        }

    }

    @Override
    public void mustBuy() {
        // Branch order matters. Offline and logged out opens the fast-login screen. Logged in and
        // offline shows a network toast, whatever the VIP state. Online and logged out starts
        // one-key login. Only a logged-in user with a network places an order.
        if (!NetStatusUtil.isNetworkAvailable() && !ProfileInitApp.getInstance().isLogin()) {
            GotoActivityUtil.gotoFastLoginActivity(this);
        } else if (ProfileInitApp.getInstance().isLogin() && !ProfileInitApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
        } else if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
        } else if (!ProfileInitApp.getInstance().isLogin()) {
            if (loginModel != null) {
                loginModel.onClickOneKeyLoginBtn(this, EnAliAuthType.OneKeyLogin);
            }
        } else {
            // Plan mapping: "forever" gives "1", "year" gives "2", and any other type, including
            // "month", gives "3". For example, type "year" with Alipay selected sends
            // postRequest("1", "2", order_code, this).
            String type_name = "1";
            if (type.equals("forever")) {
                type_name = "1";
            } else if (type.equals("year")) {
                type_name = "2";
            } else {
                type_name = "3";
            }
            // First argument "1" goes with the Alipay request and "2" with WeChat. Replies
            // continue in onTakeVipAliReqComplete and onTakeWxComplete.
            if (binding().cbAliPay.isSelected()) {

                if (takeVipAliReq == null) {
                    takeVipAliReq = new TakeVipAliReq();
                }
                takeVipAliReq.postRequest("1", type_name, order_code, this);
            } else {
                if (takeVipWxReq == null) {
                    takeVipWxReq = new TakeVipWxReq();
                }

                takeVipWxReq.postRequest("2", type_name, order_code, this);
            }
        }
    }

    @Override
    public void checkAli() {
        binding().cbAliPay.setSelected(true);
        binding().cbWechatPay.setSelected(false);
    }

    @Override
    public void checkWxin() {
        binding().cbAliPay.setSelected(false);
        binding().cbWechatPay.setSelected(true);
    }

    @Override
    public void onGetVipDataReqFail() {

    }

    @Override
    public void onGetVipReqComplete(GetVipDataResult result) {
        // A null result keeps the previous prices and leaves couponsResult unchanged.
        if (result == null) return;
        couponsResult = result;
        // Needs getInfo() to hold at least three entries: index 0 fills package 1 (forever), 1
        // fills package 2 (year) and 2 fills package 3 (month). The daily price texts are fixed
        // strings, and each describe_three text is drawn struck through.
        binding().tvVipDaily1.setText(result.getData().getInfo().get(0).getDescribe_one());
        binding().tvOriginalPrice1.setText("￥0.01/天");
        binding().tvPrice1.setText(result.getData().getInfo().get(0).getDescribe_three());
        binding().tvPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        binding().tvVipDaily2.setText(result.getData().getInfo().get(1).getDescribe_one());
        binding().tvOriginalPrice2.setText("￥0.24/天");
        binding().tvPrice2.setText(result.getData().getInfo().get(1).getDescribe_three());
        binding().tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        binding().tvVipDaily3.setText(result.getData().getInfo().get(2).getDescribe_one());
        binding().tvOriginalPrice3.setText("￥1.3/天");
        binding().tvPrice3.setText(result.getData().getInfo().get(2).getDescribe_three());
        binding().tvPrice3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void onTakeWxVipReqFail(String reason) {

    }


    @Override
    public void onTakeAliVipReqFail(String reason) {

    }

    /**
     * Starts the WeChat app payment and reports the outcome through the listener with a toast.
     */
    public void payWxin(PayReq req) {
        WxpayUtil.weixinPay(req, new WxpayResultListener() {
            @Override
            public void payResult(PayResp payResp) {
                String prepayid = payResp.prepayId;
                Toast.makeText(PayVipActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                // finish only schedules closing the activity, so the broadcasts and the VIP flag
                // below still run in this callback.
                finish();
                BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
                BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL");
                BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_RECHARGE_SUCCESS");
                BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_TXT_VOICE_DATA");
                BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL_DATA");
                // Marks the local profile as VIP after the five refresh broadcasts, the same steps
                // as the Alipay success path.
                ProfileInitApp.getInstance().setIsVip(1);
            }

            @Override
            public void onError(int error) {
                Toast.makeText(PayVipActivity.this, "支付失败,请重新支付", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(PayVipActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void notSupport() {
                Toast.makeText(PayVipActivity.this, "没有安装微信,或版本太低", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Created during construction on the main thread, so the no-argument Handler binds to the main
     * looper and handleMessage runs on the UI thread, where toasts and finish are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @SuppressLint({"InvalidWakeLockTag", "ShowToast"})
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2 in AliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" counts as success: broadcast, set VIP, close. "8000" shows a
                    // pending toast and closes without setting VIP. Any other status leaves the
                    // screen open so the user can pay again.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showSingleToast(PayVipActivity.this, "支付成功");
                        BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
                        BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL");
                        BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_RECHARGE_SUCCESS");
                        BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_TXT_VOICE_DATA");
                        BroadcastMessageMgr.getMgr(PayVipActivity.this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL_DATA");
                        ProfileInitApp.getInstance().setIsVip(1);

                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showSingleToast(PayVipActivity.this, "支付结果确认中...");
                        finish();
                    } else {
                        ToastUtils.showSingleToast(PayVipActivity.this, "支付失败，请重新支付或者选择其他支付方式");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread and the result map is
     * posted back through mHandler. str is the order string from the Alipay order reply.
     */
    public void AliPay(String str) {
        final String tempStr = str;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                PayTask alipay = new PayTask(PayVipActivity.this);
                Map<String, String> result = alipay.payV2(tempStr, true);
                android.os.Message msg = new android.os.Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onTakeWxComplete(WxReq req) {

        // Copies the server's signed fields into the SDK request; packageValue is the fixed value
        // that WeChat app payment expects.
        PayReq request = new PayReq();
        request.appId = req.getAppid();
        request.partnerId = req.getPartnerid();
        request.prepayId = req.getPrepayid();
        request.nonceStr = req.getNoncestr();
        request.timeStamp = req.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = req.getSign();

        payWxin(request);
    }

    @Override
    public void onTakeVipAliReqComplete(String data) {
        AliPay(data);

    }

    private void refreshShowData(GetVipDataResult result) {
        // Builds a full-screen, non-cancelable offer dialog. show() comes before setContentView
        // because the dialog's window content is installed when it is first shown; setting the
        // view afterwards replaces it.
        View newCouponView = getLayoutInflater().inflate(R.layout.sq_dialog_new_coupon, null);
        showCouponDialog = new AlertDialog.Builder(this, R.style.txcloud_normalDialog).create();

        showCouponDialog.show();
        showCouponDialog.setCanceledOnTouchOutside(false);
        Window window = showCouponDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        if (window != null) {
            window.setContentView(newCouponView);
            WindowManager.LayoutParams params = window.getAttributes();
            //设置弹出框宽高
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }
        TextView tv_total_time_seconds = (TextView) newCouponView.findViewById(R.id.tv_total_time_seconds);
        TextView btnOk = (TextView) newCouponView.findViewById(R.id.btn_ok);
        ImageView btnCancel = (ImageView) newCouponView.findViewById(R.id.btn_cancel);
        ConstraintLayout aliPayLayout = (ConstraintLayout) newCouponView.findViewById(R.id.ali_pay);
        ConstraintLayout wxPayLayout = (ConstraintLayout) newCouponView.findViewById(R.id.wxin_pay);
        ImageView wxbtn = (ImageView) newCouponView.findViewById(R.id.arrow_iv2);
        ImageView albtn = (ImageView) newCouponView.findViewById(R.id.arrow_iv);

        // Only the nullness of result matters; the button text is fixed either way.
        if (result != null) {
            btnOk.setText("限时￥148/终身，立即抢购");
        }

        // WeChat starts selected and the two rows deselect each other, so btnOk always finds
        // exactly one channel chosen.
        wxbtn.setSelected(true);
        aliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                albtn.setSelected(true);
                wxbtn.setSelected(false);
            }
        });
        wxPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                albtn.setSelected(false);
                wxbtn.setSelected(true);
            }
        });

        // Counts down 120000 ms in 1000 ms ticks. The long is cast to int before dividing, so
        // 95000 ms becomes 95 s, shown as "01:35". When the count ends, the dialog closes but the
        // activity stays open.
        timer = new CountDownTimer(120000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                tv_total_time_seconds.setText(secToTime((int) millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                showCouponDialog.dismiss();
            }
        };
        timer.start();

        // Alipay row maps to starPay(0) and WeChat to starPay(1); the dialog stays open while the
        // order request runs.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albtn.isSelected()) {
                    starPay(0);
                } else if (wxbtn.isSelected()) {
                    starPay(1);
                }

            }
        });

        // For a non-VIP user this is the path that leaves the screen, since onBackPressed reopens
        // the dialog.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponDialog.dismiss();

                if (timer != null) {
                    timer.cancel();
                }
                finish();
            }
        });
    }

    /**
     * Lifetime-plan purchase from the offer dialog. It makes the same network and login checks as
     * mustBuy, except that when offline and logged out it falls through to one-key login. It
     * always orders plan "1", and a PayType other than 0 or 1 sends nothing.
     */
    public void starPay(int PayType) {
        if (ProfileInitApp.getInstance().isLogin() && !ProfileInitApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(this, "当前网络异常");
        } else if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(this, "当前网络异常");
        } else if (!ProfileInitApp.getInstance().isLogin()) {
            if (loginModel != null) {
                loginModel.onClickOneKeyLoginBtn(this, EnAliAuthType.OneKeyLogin);
            }
        } else {

            if (order_code == null) {
                // Opened without an order code (banner, detail and list gates): none to mark.
            } else if (order_code.equals("android_become_member")) {
                order_code = "android_become_member_layer";
            } else if (order_code.equals("android_toolbox")) {
                order_code = "android_toolbox_layer";
            } else if (order_code.equals("android_save_audio")) {
                order_code = "android_save_audio_layer";
            } else if (order_code.equals("android_video_voice")) {
                order_code = "android_video_voice_layer";
            } else if (order_code.equals("android_video_text")) {
                order_code = "android_video_text_layer";
            } else if (order_code.equals("android_recorde_text")) {
                order_code = "android_recorde_text_layer";
            } else if (order_code.equals("android_audio_division")) {
                order_code = "android_audio_division_layer";
            } else if (order_code.equals("android_audio_cut")) {
                order_code = "android_audio_cut_layer";
            } else if (order_code.equals("android_audio_merge")) {
                order_code = "android_audio_merge_layer";
            } else if (order_code.equals("android_format_conversion")) {
                order_code = "android_format_conversion_layer";
            } else if (order_code.equals("android_img_text")) {
                order_code = "android_img_text_layer";
            } else if (order_code.equals("android_time_translation")) {
                order_code = "android_time_translation_layer";
            }
            // 0 uses the Alipay request and 1 uses WeChat, with the same first arguments as in
            // mustBuy.
            if (PayType == 0) {
                if (takeVipAliReq == null) {
                    takeVipAliReq = new TakeVipAliReq();
                }
                takeVipAliReq.postRequest("1", "1", order_code, this);
            } else if (PayType == 1) {
                if (takeVipWxReq == null) {
                    takeVipWxReq = new TakeVipWxReq();
                }

                takeVipWxReq.postRequest("2", "1", order_code, this);
            }
        }

    }

    /**
     * 将总秒数转换为时分秒
     *
     * @param second 总秒数
     */
    public static String secToTime(int second) {
        // Under an hour gives mm:ss; for example 95 becomes "01:35". Longer spans give hh:mm:ss;
        // for example 3725 gives hour 1, minute 2 and second 3725-3600-120=5, so "01:02:05". Zero
        // or negative input gives "00:00", and more than 99 hours gives "99:59:59".
        String time = "00:00";
        if (second <= 0) {
            return time;
        } else {
            int minute = second / 60;
            if (minute < 60) {
                second = second % 60;
                time = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                int hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = second - hour * 3600 - minute * 60;
                time = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }

        }
        return time;
    }

    /**
     * 分秒时间单位
     */
    public static String unitFormat(int i) {
        // Pads 0 to 9 with a leading zero, as 7 becomes "07"; values of 10 or more and negatives
        // are printed as they are, as 42 gives "42" and -3 gives "-3".
        String time = "00";
        if (i >= 0 && i < 10) {
            time = "0" + Integer.toString(i);
        } else {
            time = "" + i;
        }
        return time;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls from writing to the dialog's views after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        // Matches the registration made in initData.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }


    @Override
    public void onBackPressed() {
        // A non-VIP user who presses back gets a fresh offer dialog instead of leaving; each press
        // builds a new one. VIP users, or an activity already finishing, get normal back handling.
        if (!ProfileInitApp.getInstance().isVip() && !isFinishing()) {
            refreshShowData(couponsResult);
        } else {
            super.onBackPressed();
        }
    }
}

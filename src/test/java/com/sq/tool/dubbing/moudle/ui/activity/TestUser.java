package com.sq.tool.dubbing.moudle.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.moudle.ui.activity.takevip.TakeVipAliReq;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.req.data.UserLoginResult;
import com.sq.tool.dubbing.network.req.smslogin.DefaultResultBean;
import com.sq.tool.dubbing.network.req.smslogin.GetSmsCodeReq;
import com.sq.tool.dubbing.network.req.smslogin.SmsLoginReq;
import com.sq.tool.dubbing.network.req.smslogin.TokenLoginReq;

import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A test user made through the local server the way the app makes one: SMS code login with the
 * app's requests and, for VIP, an order placed with the app's own /pay/pay that only the test marks
 * paid, after which the app's token login reads the VIP state.
 */
public final class TestUser {

    private TestUser() {
    }

    /** Logs a new phone number in with the code the server sent. */
    public static void login(Activity activity, String phone) throws Exception {
        AtomicReference<String> done = new AtomicReference<>();
        new GetSmsCodeReq().postRequest(phone, new GetSmsCodeReq.SmsCodeReqCallback() {
            public void onSmsCodeReqComplete(DefaultResultBean bean) { done.set("sent"); }
            public void onSmsCodeTimeFail(String msg) { done.set(msg); }
            public void onSmsCodeReqFail(String msg) { done.set(msg); }
        });
        assertTrue(AppHost.waitFor(() -> done.get() != null, 10000));
        done.set(null);
        new SmsLoginReq().postRequest(activity, "1", DeviceUtil.getImei(activity), "1", phone, code(phone),
                new SmsLoginReq.SmsLoginReqCallback() {
                    public void onSmsLoginReqComplete(UserLoginResult bean) { done.set("ok"); }
                    public void onSmsLoginReqFail(String msg) { done.set(msg); }
                });
        assertTrue(AppHost.waitFor(() -> done.get() != null, 10000));
        assertTrue(done.get(), ProfileInitApp.getInstance().isLogin());
    }

    /** Logs in, buys a VIP package with the app's order request, pays it (test only), logs in again. */
    public static void loginVip(Activity activity, String phone) throws Exception {
        login(activity, phone);
        AtomicReference<String> order = new AtomicReference<>();
        new TakeVipAliReq().postRequest("1", "1", "android_audio_cut", new TakeVipAliReq.TakeVipReqCallback() {
            public void onTakeVipAliReqComplete(String data) { order.set(data); }
            public void onTakeAliVipReqFail(String msg) { order.set(msg); }
        });
        assertTrue(AppHost.waitFor(() -> order.get() != null, 10000));
        Matcher m = Pattern.compile("out_trade_no=(\\d+)").matcher(order.get());
        assertTrue(order.get(), m.find());
        LocalServer.call("POST", "/test/mark-paid", "order_no=" + m.group(1), null);
        AtomicReference<String> done = new AtomicReference<>();
        new TokenLoginReq().postRequest("5", "1", DeviceUtil.getImei(activity), new TokenLoginReq.TokenLoginReqCallback() {
            public void onTokenReqComplete(UserLoginResult bean) { done.set("ok"); }
            public void onTokenReqFail(String msg) { done.set(msg); }
        });
        assertTrue(AppHost.waitFor(() -> done.get() != null, 10000));
        assertTrue(done.get(), ProfileInitApp.getInstance().isVip());
    }

    /** The last code the server sent to the phone. */
    public static String code(String phone) {
        return LocalServer.call("GET", "/test/sms?phone=" + phone, null, null)
                .replaceAll("(?s).*\"code\":\\s*\"(\\d+)\".*", "$1");
    }

    /** Logs the phone in on the server itself, as the device named would; the server's answer. */
    public static String loginOn(String device, String phone) {
        LocalServer.call("POST", "/home/sendcode", "phone=" + phone, null);
        return LocalServer.call("POST", "/login/login", "type=1&device=1&device_number=" + device + "&phone="
                + phone + "&code=" + code(phone), null);
    }
}

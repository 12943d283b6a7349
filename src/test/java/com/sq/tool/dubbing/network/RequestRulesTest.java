/*
 * Calls the app's SMS-code and SMS-login request classes against a local server and records which
 * callback fires, as a string prefixed ok, wait or fail. The first test checks that a malformed
 * phone number and a wrong code reach the failure callbacks with the server's messages, and that
 * no token is saved. The second test points the server property at a port where nothing is
 * listening and checks the network-error message.
 */
package com.sq.tool.dubbing.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.network.req.data.UserLoginResult;
import com.sq.tool.dubbing.network.req.smslogin.DefaultResultBean;
import com.sq.tool.dubbing.network.req.smslogin.GetSmsCodeReq;
import com.sq.tool.dubbing.network.req.smslogin.SmsLoginReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/**
 * The app's own request classes against the local server: the error paths the jobs rest on (a
 * refused answer, no network).
 */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    private String server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // start returns the server address, which is kept so the test that changes the server
        // property can restore it.
        server = LocalServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The token is cleared first, so a token present after login could only come from this
        // test.
        UserManage.ins().saveToken("");
    }

    /** Results of the callbacks, "ok:..." or "fail:...". */
    private static final class Result {
        /**
         * volatile because a callback may set it on another thread while await polls it.
         */
        volatile String value;

        boolean await() {
            // Polls for up to 20 s; false means no callback fired in that time.
            return AppHost.waitFor(() -> value != null, 20000);
        }
    }

    private Result sendCode(String phone) {
        Result r = new Result();
        new GetSmsCodeReq().postRequest(phone, new GetSmsCodeReq.SmsCodeReqCallback() {
            @Override
            public void onSmsCodeReqComplete(DefaultResultBean bean) {
                r.value = "ok:" + bean.getMsg();
            }

            @Override
            public void onSmsCodeTimeFail(String msg) {
                r.value = "wait:" + msg;
            }

            @Override
            public void onSmsCodeReqFail(String errorMessage) {
                r.value = "fail:" + errorMessage;
            }
        });
        assertTrue(r.await());
        return r;
    }

    private Result login(String device, String phone, String code) {
        Result r = new Result();
        new SmsLoginReq().postRequest(activity, "1", device, "android", phone, code,
                new SmsLoginReq.SmsLoginReqCallback() {
                    @Override
                    public void onSmsLoginReqComplete(UserLoginResult bean) {
                        // Success records the uid from the login result data.
                        r.value = "ok:" + bean.getData().getUid();
                    }

                    @Override
                    public void onSmsLoginReqFail(String errorMessage) {
                        r.value = "fail:" + errorMessage;
                    }
                });
        assertTrue(r.await());
        return r;
    }

    @Test
    public void refusedAnswersReachTheFailureCallback() {
        // A five-digit number is refused by the server, and its format message arrives through
        // onSmsCodeReqFail.
        assertEquals("fail:手机号格式不正确", sendCode("12345").value);

        String phone = "13900030302";
        assertEquals("ok:验证码已发送", sendCode(phone).value);
        // The code is sent first, so the login failure comes from the wrong code; the failed login
        // must leave the token empty.
        assertEquals("fail:验证码登录失败", login("device-A", phone, "wrong").value);
        assertTrue(TextUtils.isEmpty(UserManage.ins().getToken()));
    }

    @Test
    public void unreachableServerReachesTheFailureCallback() throws Exception {
        int closed;
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // The dubbing.server property sets the address that requests go to; it is restored in
        // finally so later tests reach the local server again.
        System.setProperty("dubbing.server", "http://127.0.0.1:" + closed);
        try {
            assertEquals("fail:网络异常", sendCode("13900030303").value);
        } finally {
            System.setProperty("dubbing.server", server);
        }
    }
}

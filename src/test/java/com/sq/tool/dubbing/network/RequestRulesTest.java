package com.sq.tool.dubbing.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.network.common.CommonHttpRequestParams;
import com.sq.tool.dubbing.network.req.HeartbeatReq;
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

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's own request classes against the local server: the request/response rules (code 1 is
 * success, the login token rides on every call, the signstr covers the fields) and the error paths
 * the jobs rest on (a refused answer, no network, an account signed in elsewhere).
 */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    private String server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserManage.ins().saveToken("");
    }

    /** Results of the callbacks, "ok:..." or "fail:...". */
    private static final class Result {
        volatile String value;

        boolean await() {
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

    /** Asks for a code and signs in with the one the server sent; returns the stored token. */
    private String signIn(String device, String phone) throws Exception {
        assertEquals("ok:验证码已发送", sendCode(phone).value);
        String code = JsonParser.parseString(get("/test/sms?phone=" + phone))
                .getAsJsonObject().getAsJsonObject("data").get("code").getAsString();
        assertTrue(login(device, phone, code).value.startsWith("ok:"));
        return UserManage.ins().getToken();
    }

    private String get(String path) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(server + path).build())
                .execute().body().string();
    }

    @Test
    public void smsLoginStoresTokenAndASecondDeviceLoginMakesTheFirstHeartbeatReportIt() throws Exception {
        String phone = "13900030301";
        String first = signIn("device-A", phone);
        assertFalse(TextUtils.isEmpty(first));
        assertTrue(ProfileInitApp.getInstance().isLogin());
        assertFalse(ProfileInitApp.getInstance().isVip());

        String second = signIn("device-B", phone);
        assertNotEquals(first, second);

        UserManage.ins().saveToken(first); // device A still holds its token
        Result r = new Result();
        new HeartbeatReq().postRequest(new HeartbeatReq.GetHeartBeatCallback() {
            @Override
            public void GetHeartBeatComplete() {
                r.value = "elsewhere";
            }

            @Override
            public void GetHeartBeatFail(String msg) {
                r.value = "fail:" + msg;
            }
        });
        assertTrue(r.await());
        assertEquals("elsewhere", r.value);
    }

    @Test
    public void refusedAnswersReachTheFailureCallback() {
        assertEquals("fail:手机号格式不正确", sendCode("12345").value);

        String phone = "13900030302";
        assertEquals("ok:验证码已发送", sendCode(phone).value);
        assertEquals("fail:验证码登录失败", login("device-A", phone, "wrong").value);
        assertTrue(TextUtils.isEmpty(UserManage.ins().getToken()));
    }

    @Test
    public void unreachableServerReachesTheFailureCallback() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("dubbing.server", "http://127.0.0.1:" + closed);
        try {
            assertEquals("fail:网络异常", sendCode("13900030303").value);
        } finally {
            System.setProperty("dubbing.server", server);
        }
    }

    @Test
    public void signstrCoversTheSentFields() throws Exception {
        String sign = CommonHttpRequestParams.sortMapByValues(
                CommonHttpRequestParams.getSmsCodeCommonParams("13900030304"));
        String body = new OkHttpClient().newCall(new Request.Builder().url(server + "/home/sendcode")
                .post(new FormBody.Builder().add("phone", "13900030305").add("signstr", sign).build())
                .build()).execute().body().string();
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        assertEquals(0, answer.get("code").getAsInt());
        assertEquals("签名校验失败", answer.get("msg").getAsString());
    }
}

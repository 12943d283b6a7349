/*
 * Exercises the SMS login screen against the local server, reached each time from the Mine tab of
 * a freshly started, signed-out app. The first test requests a code and checks the resend
 * countdown. It then tries to log in without the agreement, with a wrong code and with the right
 * one, and verifies the session through the server's user info and the masked number in the Mine
 * tab. The second checks the two third-party buttons' toasts and that one-key sign-in stays
 * hidden. The third opens both agreement links and checks each page loads the matching server
 * path.
 */
package com.sq.tool.dubbing.moudle.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.FragmentMineBinding;
import com.sq.tool.dubbing.databinding.SqActivitySmsLoginOtherBinding;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.web.activity.H5UrlActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login screen reached from the Mine tab, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class MainLoginActivityTest {

    @After
    public void tearDown() {
        LoginSteps.closeApp();
    }

    @Test
    public void smsLoginStoresTheSessionAndTheMineTabShowsIt() throws Exception {
        MainCenterActivity main = LoginSteps.startApp();
        MainLoginActivity login = LoginSteps.openLogin(main);
        SqActivitySmsLoginOtherBinding b = LoginSteps.bindingOf(login);
        String code = LoginSteps.requestCode(login, "13811110001");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // After 10 s the code button must still be disabled and counting down, so the countdown
        // has to outlast that.
        AppHost.idle(10_000);
        assertFalse(b.btnGetSmsCode.isEnabled());
        assertTrue(b.btnGetSmsCode.getText().toString().endsWith("秒后重新获取"));

        b.editSmsVerCode.setText(code);
        b.btnLogin.performClick();
        // Without the agreement ticked, the login is refused before the code is checked.
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        b.cbProtocol.performClick();
        AppHost.idle(1100);
        // Any code but the real one is sent: 1111 when the server sent 0000, otherwise 0000.
        b.editSmsVerCode.setText(code.equals("0000") ? "1111" : "0000");
        b.btnLogin.performClick();
        assertTrue(AppHost.waitFor(() -> "登录失败，请检查验证码后重试".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A rejected code must leave the app signed out.
        assertFalse(ProfileInitApp.getInstance().isLogin());

        AppHost.idle(1100);
        b.editSmsVerCode.setText(code);
        b.btnLogin.performClick();
        assertTrue(AppHost.waitFor(login::isFinishing, 5000));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ProfileInitApp.getInstance().isLogin());
        assertFalse(ProfileInitApp.getInstance().isVip());
        String token = UserManage.ins().getToken();
        // The stored token must be accepted by /home/my-info and return the stored user id as uid,
        // so both belong to the same account.
        assertTrue(LocalServer.call("GET", "/home/my-info", null, token).contains("\"uid\": \"" + UserManage.ins().getUserId() + "\""));
        FragmentMineBinding mine = LoginSteps.mine(main);
        // The header masks the middle four digits: 13811110001 is shown as 138****0001.
        assertTrue(AppHost.waitFor(() -> "138****0001".contentEquals(mine.tvUserId.getText()), 5000));
    }

    @Test
    public void otherSignInsReachTheirStandInsAndFallBack() throws Exception {
        MainCenterActivity main = LoginSteps.startApp();
        MainLoginActivity login = LoginSteps.openLogin(main);
        SqActivitySmsLoginOtherBinding b = LoginSteps.bindingOf(login);
        b.btnWeChatLogin.performClick();
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        b.cbProtocol.performClick();
        b.btnWeChatLogin.performClick();
        // Neither third-party app is installed in the test environment, so each button ends at its
        // not-installed toast once the agreement is ticked.
        assertEquals("当前手机未安装微信", ShadowToast.getTextOfLatestToast());
        b.btnQqLogin.performClick();
        assertEquals("当前手机未安装QQ", ShadowToast.getTextOfLatestToast());

        // One-key sign-in is unavailable here: its button stays hidden, and the Mine tab's login
        // tap (one-key first) fell back to this screen.
        assertEquals(View.INVISIBLE, b.btnOneKeyLogin.getVisibility());
        assertFalse(login.isFinishing());
        assertFalse(ProfileInitApp.getInstance().isLogin());
    }

    @Test
    public void agreementLinksShowTheServersPages() throws Exception {
        MainCenterActivity main = LoginSteps.startApp();
        MainLoginActivity login = LoginSteps.openLogin(main);
        SqActivitySmsLoginOtherBinding b = LoginSteps.bindingOf(login);
        b.tvUserProtocol.performClick();
        checkPage(AppHost.nextStarted(), "用户协议", "/user.html");
        b.tvPrivacyPolicy.performClick();
        checkPage(AppHost.nextStarted(), "隐私政策", "/privacy.html");
    }

    /**
     * Starts the page from the captured intent and requires its title to be shown. The WebView's
     * last loaded URL must equal the dubbing.server system property plus the path, and the server
     * must answer that path with markup.
     */
    private static void checkPage(Intent intent, String title, String path) {
        H5UrlActivity page = AppHost.start(intent);
        // withText takes the first match of a list, so a missing title fails here with an
        // exception.
        LoginSteps.withText(page, title);
        WebView web = findWebView(page.getWindow().getDecorView());
        assertEquals(System.getProperty("dubbing.server") + path, shadowOf(web).getLastLoadedUrl());
        assertTrue(LocalServer.call("GET", path, null, null).contains("<"));
    }

    /**
     * Depth-first search of the view tree in child order; returns the first WebView found, or
     * null.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}

/*
 * Covers the launcher start through WelcomeInterfaceActivity against a server and app state reset
 * before every test. The first test walks the first-start policy dialog. Refusing closes the
 * launcher and keeps the first-start flag, and the two links in the dialog's text open the
 * agreement and privacy pages. Agreeing opens the main shell and clears the flag, and a second
 * start shows no dialog. The second test seeds a token from a server-side login and starts the
 * launcher so the token login runs, then checks the 60 s heartbeat alarm. Firing that alarm after
 * a login elsewhere signs the user out. startAndAgree is shared with MainShellTest.
 */
package com.sq.tool.dubbing.moudle.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.AppProcess;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.moudle.receive.Alarmreceiver;
import com.sq.tool.dubbing.moudle.ui.activity.TestUser;
import com.sq.tool.dubbing.moudle.ui.activity.WelcomeInterfaceActivity;
import com.sq.tool.dubbing.moudle.ui.web.activity.H5UrlActivity;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.config.NetworkConfig;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start from the launcher: the policy on first start, and the token login of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        // The server is started before the app state is reset, so each test begins against a
        // running server.
        AppProcess.fresh();
    }

    /**
     * The intent a launcher sends: MAIN with the LAUNCHER category, aimed at
     * WelcomeInterfaceActivity.
     */
    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), WelcomeInterfaceActivity.class.getName());
    }

    /** Starts the launcher, agrees to the policy shown on first start and follows on to the main shell. */
    static MainCenterActivity startAndAgree() {
        AppHost.start(launcher());
        // This relies on a first start, so that the latest dialog is the policy one.
        ShadowDialog.getLatestDialog().findViewById(R.id.policy_agree).performClick();
        // 500 ms lets the welcome screen ask for the main shell, whose captured intent is then
        // started.
        AppHost.idle(500);
        return AppHost.start(AppHost.nextStarted());
    }

    @Test
    public void firstStartShowsPolicyWithLinksAndAgreeingOpensMainOnlyOnce() {
        // exit: the launcher closes and the policy stays owed
        Activity welcome = AppHost.start(launcher());
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.policy_disagree).performClick();
        assertTrue(welcome.isFinishing());
        // Refusing must start no other screen.
        assertNull(AppHost.nextStarted());
        // The flag stays set, so the policy is shown again on the next start.
        assertTrue(ProfileInitApp.getInstance().isFirstStart());

        // the two agreement links open their pages
        welcome = AppHost.start(launcher());
        policy = ShadowDialog.getLatestDialog();
        TextView content = policy.findViewById(R.id.policy_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected; index 0 is taken as the agreement and 1 as the
        // privacy policy, so their order in the text matters.
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent page = AppHost.nextStarted();
        assertEquals(H5UrlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("title"));
        assertEquals(NetworkConfig.Xieyi(), page.getStringExtra("url"));
        H5UrlActivity h5 = AppHost.start(page);
        // The page must load the very URL it was given, read from the WebView found in its window.
        assertEquals(NetworkConfig.Xieyi(), shadowOf(find(h5.getWindow().getDecorView(), WebView.class))
                .getLastLoadedUrl());
        h5.finish();
        links[1].onClick(content);
        page = AppHost.nextStarted();
        assertEquals("隐私政策", page.getStringExtra("title"));
        assertEquals(NetworkConfig.Yinsi(), page.getStringExtra("url"));

        // agree: the main shell opens and the flag is cleared
        policy.findViewById(R.id.policy_agree).performClick();
        AppHost.idle(500);
        assertFalse(policy.isShowing());
        assertTrue(welcome.isFinishing());
        assertEquals(MainCenterActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertFalse(ProfileInitApp.getInstance().isFirstStart());

        // second start: no policy, straight to the main shell
        int dialogs = ShadowDialog.getShownDialogs().size();
        welcome = AppHost.start(launcher());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(welcome.isFinishing());
        assertEquals(MainCenterActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInStartRunsTokenLoginAndTheHeartbeatAlarmReachesTheServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing first start skips the policy dialog, so the launcher goes straight to the token
        // login.
        ProfileInitApp.getInstance().setFirstStart(false);
        // The server-side login uses this device's IMEI, so the token belongs to this device.
        JsonObject user = login("13900000006", DeviceUtil.getImei(app));
        UserManage.ins().saveToken(user.get("token").getAsString());
        // The user id and login source are blanked so the token login can be seen filling the id
        // back in from the server.
        UserManage.ins().saveUserId("");
        UserManage.ins().saveLoginSource("");
        ProfileInitApp.getInstance().setEnLoginStatus(1);

        Activity welcome = AppHost.start(launcher());
        // Up to 10 s is allowed for the token login before the welcome screen finishes.
        assertTrue(AppHost.waitFor(welcome::isFinishing, 10000));
        // the token login stored the server's user id and kept the user logged in
        assertEquals(user.get("uid").getAsString(), UserManage.ins().getUserId());
        assertTrue(ProfileInitApp.getInstance().isLogin());
        Intent next = AppHost.nextStarted();
        assertEquals(MainCenterActivity.class.getName(), next.getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(60 * 1000, alarm.getIntervalMs());
        // The alarm's PendingIntent targets Alarmreceiver, which runs on each tick.
        Intent tick = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(Alarmreceiver.class.getName(), tick.getComponent().getClassName());

        // the same account logs in on another device: the next tick's heartbeat logs this one out
        AppHost.start(next);
        // A second login of the same phone under another device id must make the next heartbeat
        // report the account as used elsewhere; send() fires that tick by hand.
        login("13900000006", "another-device");
        alarm.operation.send();
        assertTrue(AppHost.waitFor(() -> !ProfileInitApp.getInstance().isLogin(), 10000));
        assertEquals("当前账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserManage.ins().getToken());
    }

    /** Logs the phone in on the local server with an SMS code, as the login screen would. */
    private static JsonObject login(String phone, String device) {
        return JsonParser.parseString(TestUser.loginOn(device, phone)).getAsJsonObject().getAsJsonObject("data");
    }

    /** The first view of the given class under root, or null. */
    static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

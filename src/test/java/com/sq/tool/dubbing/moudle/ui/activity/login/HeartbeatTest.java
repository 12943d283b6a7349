/*
 * Signs a phone in through the real login screen, then fires the repeating alarm that login
 * scheduled by hand. The first tick must leave the user signed in. The test server then records a
 * login of the same phone from another device, and the next tick must sign this one out. That tick
 * must also show the matching toast, clear the stored token, reset the Mine tab header and leave
 * no alarm scheduled.
 */
package com.sq.tool.dubbing.moudle.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.FragmentMineBinding;
import com.sq.tool.dubbing.moudle.ui.activity.TestUser;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The 60 s heartbeat armed at login (Alarmreceiver, then MineFragment's /home/singlecheck): it
 * keeps the user signed in until the server says the account signed in on another device.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

    @After
    public void tearDown() {
        LoginSteps.closeApp();
    }

    @Test
    public void heartbeatSignsOutWhenTheAccountIsUsedOnAnotherDevice() throws Exception {
        MainCenterActivity main = LoginSteps.startApp();
        LoginSteps.smsLogin(main, "13811110002");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // peek leaves the alarm scheduled, so it can be fired now and peeked again for the second
        // tick.
        ShadowAlarmManager.ScheduledAlarm tick = alarms.peekNextScheduledAlarm();
        assertEquals(60_000, tick.getIntervalMs());

        alarms.fireAlarm(tick);
        // A condition that is never true turns waitFor into a plain 2 s idle, long enough for the
        // tick's request to come back.
        AppHost.waitFor(() -> false, 2000); // the tick's check answers "online"
        assertTrue(ProfileInitApp.getInstance().isLogin());

        // The same phone signs in on another device.
        TestUser.loginOn("other-phone", "13811110002");
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // The sign-out follows the server's answer, so it is polled for up to 5 s.
        assertTrue(AppHost.waitFor(() -> !ProfileInitApp.getInstance().isLogin(), 5000));
        assertEquals("当前账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserManage.ins().getToken());
        FragmentMineBinding mine = LoginSteps.mine(main);
        assertTrue(AppHost.waitFor(() -> "点击登录".contentEquals(mine.tvUserId.getText()), 5000));
        // An empty schedule shows that signing out cancelled the repeating alarm.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}

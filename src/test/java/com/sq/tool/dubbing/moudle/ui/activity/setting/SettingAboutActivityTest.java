/*
 * Signs in by SMS through LoginSteps, opens Settings from the Mine tab's row 4, and follows its
 * rows. Account security shows the masked phone, about starts AboutActivity, and logout is
 * confirmed in a dialog. The logout test then checks both sides of the session: the local token
 * and login flag are cleared, the server rejects the old token, main is restarted, and a second
 * phone can sign in with a new token. closeApp after each test ends the app these steps started.
 */
package com.sq.tool.dubbing.moudle.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.FragmentMineBinding;
import com.sq.tool.dubbing.databinding.SqActivityAccountSafeBinding;
import com.sq.tool.dubbing.databinding.SqActivitySetBinding;
import com.sq.tool.dubbing.moudle.ui.activity.about.AboutActivity;
import com.sq.tool.dubbing.moudle.ui.activity.account.AccountActivity;
import com.sq.tool.dubbing.moudle.ui.activity.login.LoginSteps;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings, opened from the Mine tab's settings row. */
@RunWith(RobolectricTestRunner.class)
public class SettingAboutActivityTest {

    @After
    public void tearDown() {
        LoginSteps.closeApp();
    }

    /** Opens Settings from the Mine tab's menu (row 4). */
    static SettingAboutActivity openSettings(MainCenterActivity main) {
        FragmentMineBinding mine = LoginSteps.mine(main);
        // The raw numbers are passed as measure specs, whose mode bits are then zero
        // (UNSPECIFIED), with sizes 1080 and 2160; laying out creates the children read next.
        mine.recyclerView.measure(1080, 2160);
        mine.recyclerView.layout(0, 0, 1080, 2160);
        // getChildAt counts attached children, which matches adapter position 4 only while the
        // list starts at its first row.
        mine.recyclerView.getChildAt(4).performClick();
        AppHost.idle(100);
        return AppHost.start(AppHost.nextStarted());
    }

    @Test
    public void settingsOpenAccountSecurityAndAbout() throws Exception {
        MainCenterActivity main = LoginSteps.startApp();
        LoginSteps.smsLogin(main, "13811110003");
        FragmentMineBinding mine = LoginSteps.mine(main);
        // Waits up to 5 s for the header to show a masked number as a sign that the login has
        // reached the UI; the result is not asserted.
        AppHost.waitFor(() -> mine.tvUserId.getText().toString().contains("*"), 5000);
        SqActivitySetBinding set = LoginSteps.bindingOf(openSettings(main));

        set.accountSecurity.performClick();
        AccountActivity account = AppHost.start(AppHost.nextStarted());
        SqActivityAccountSafeBinding a = LoginSteps.bindingOf(account);
        assertEquals("手机号码", a.phoneName.getText().toString());
        // The number keeps its first three and last four digits, so 13811110003 becomes
        // 138****0003.
        assertEquals("138****0003", a.phoneNum.getText().toString());
        assertEquals(View.VISIBLE, a.aboutUs.getVisibility());

        set.aboutUs.performClick();
        assertEquals(AboutActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheSessionAndAnotherPhoneCanSignIn() throws Exception {
        MainCenterActivity main = LoginSteps.startApp();
        LoginSteps.smsLogin(main, "13811110004");
        String token = UserManage.ins().getToken();
        SettingAboutActivity settings = openSettings(main);
        SqActivitySetBinding set = LoginSteps.bindingOf(settings);
        assertEquals(View.VISIBLE, set.exitLayout.getVisibility());

        set.exitLayout.performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.tip_button1).performClick();
        assertTrue(AppHost.waitFor(() -> !ProfileInitApp.getInstance().isLogin(), 5000));
        assertEquals("", UserManage.ins().getToken());
        // The token captured before logout is sent again, and the server's reply must carry its
        // please-log-in message, so the session ended on the server as well.
        assertTrue(LocalServer.call("GET", "/home/my-info", null, token).contains("请先登录"));
        assertEquals(MainCenterActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        FragmentMineBinding mine = LoginSteps.mine(main);
        assertTrue(AppHost.waitFor(() -> "点击登录".contentEquals(mine.tvUserId.getText()), 5000));

        LoginSteps.smsLogin(main, "13811110005");
        assertTrue(AppHost.waitFor(() -> "138****0005".contentEquals(mine.tvUserId.getText()), 5000));
        // The second sign-in must produce a token different from the first one.
        assertFalse(token.equals(UserManage.ins().getToken()));
    }
}

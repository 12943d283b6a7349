/*
 * Walks a logged-in user from the main screen through the account screen to account cancellation.
 * Cancelling is first refused without the consent checkbox. Once it is checked, the test confirms
 * the app clears the login and token, the server rejects the old token, and the mine tab shows its
 * logged-out label. LoginSteps drives the app and gives the view bindings used for clicks.
 */
package com.sq.tool.dubbing.moudle.ui.activity.cancelaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.FragmentMineBinding;
import com.sq.tool.dubbing.databinding.SqActivityAccountSafeBinding;
import com.sq.tool.dubbing.databinding.SqActivityCancelH5Binding;
import com.sq.tool.dubbing.moudle.ui.activity.account.AccountActivity;
import com.sq.tool.dubbing.moudle.ui.activity.login.LoginSteps;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Account cancellation, reached from the account screen. */
@RunWith(RobolectricTestRunner.class)
public class ExitAccountActivityTest {

    @After
    public void tearDown() {
        // Closes the app after the test so the next test starts without this screen stack.
        LoginSteps.closeApp();
    }

    @Test
    public void cancellationNeedsConsentThenReleasesTheAccount() throws Exception {
        MainCenterActivity main = LoginSteps.startApp();
        LoginSteps.smsLogin(main, "13811110006");
        // The token is kept so the server can be asked about it after cancellation.
        String token = UserManage.ins().getToken();
        AccountActivity account = AppHost.start(new Intent(main, AccountActivity.class));
        SqActivityAccountSafeBinding a = LoginSteps.bindingOf(account);
        a.aboutUs.performClick();
        // The click on aboutUs records the next intent; the test starts the cancellation screen
        // from it.
        ExitAccountActivity cancel = AppHost.start(AppHost.nextStarted());
        SqActivityCancelH5Binding c = LoginSteps.bindingOf(cancel);

        LoginSteps.withText(cancel, "确认注销").performClick();
        assertEquals("请到下方勾选以同意上述内容", ShadowToast.getTextOfLatestToast());
        // Without consent, the user must still be logged in.
        assertTrue(ProfileInitApp.getInstance().isLogin());

        c.yyCheck.performClick();
        LoginSteps.withText(cancel, "确认注销").performClick();
        assertTrue(AppHost.waitFor(() -> !ProfileInitApp.getInstance().isLogin(), 5000));
        assertEquals("注销申请已提交成功，请您耐心等待处理", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserManage.ins().getToken());
        // The old token sent straight to the server must now be refused.
        assertTrue(LocalServer.call("GET", "/home/my-info", null, token).contains("请先登录"));
        FragmentMineBinding mine = LoginSteps.mine(main);
        // The mine tab updates on its own, so the test waits up to 5 s for its label.
        assertTrue(AppHost.waitFor(() -> "点击登录".contentEquals(mine.tvUserId.getText()), 5000));
    }
}

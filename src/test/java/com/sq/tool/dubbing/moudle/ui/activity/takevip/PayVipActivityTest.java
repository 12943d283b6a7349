/*
 * Opens the VIP purchase screen from the Mine tab or directly, and checks it against the local
 * server's packages and order flow. PayTask's test switch decides what the Alipay path returns.
 * Left off, that path fails. Turned on with a callback, the callback marks the order paid on the
 * server before the payment reports success. toastAfter clicks and waits for a toast by prefix,
 * and the server's my-info reply is read to compare its vip field with the app's isVip. tearDown
 * turns the switch off and closes the app after each test.
 */
package com.sq.tool.dubbing.moudle.ui.activity.takevip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.FragmentMineBinding;
import com.sq.tool.dubbing.databinding.TakeVipLayoutBinding;
import com.sq.tool.dubbing.moudle.ui.activity.login.LoginSteps;
import com.sq.tool.dubbing.moudle.ui.activity.login.MainLoginActivity;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** VIP purchase against the local server and the billing stand-in (which never pays by itself). */
@RunWith(RobolectricTestRunner.class)
public class PayVipActivityTest {

    @After
    public void tearDown() {
        // Turning the switch off here keeps a paid answer from carrying into the next test.
        PayTask.setTestPaidForTests(false);
        LoginSteps.closeApp();
    }

    /** Opens the purchase screen from the Mine tab's VIP button and waits for the packages. */
    private static PayVipActivity openFromMine(MainCenterActivity main) {
        LoginSteps.mine(main).layoutVipIcons.btnOpenVip.performClick();
        Intent intent = AppHost.nextStarted();
        // The Mine button tags the order with this code; the direct start in the retention test
        // carries none.
        assertEquals("android_become_member", intent.getStringExtra("order_code"));
        PayVipActivity pay = AppHost.start(intent);
        TakeVipLayoutBinding b = LoginSteps.bindingOf(pay);
        // Waits up to 5 s for the third package's label to be filled from the server.
        assertTrue(AppHost.waitFor(() -> b.tvVipDaily3.length() > 0, 5000));
        return pay;
    }

    private static String toastAfter(Runnable click, String expected) {
        click.run();
        // Returns the latest toast even if the wait times out, so a wrong or missing toast fails
        // the caller's equality check.
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(expected), 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsTheServersPackagesAndSendsASignedOutBuyerToLogin() throws Exception {
        MainCenterActivity main = LoginSteps.startApp();
        TakeVipLayoutBinding b = LoginSteps.bindingOf(openFromMine(main));
        assertEquals("永久会员 ¥148", b.tvVipDaily1.getText().toString());
        assertEquals("¥176", b.tvPrice2.getText().toString());
        assertEquals("月度会员 ¥39", b.tvVipDaily3.getText().toString());

        b.btnVipPackage3.performClick();
        // Selecting package 3 must also clear package 1's selection.
        assertTrue(b.btnVipPackage3.isSelected() && !b.btnVipPackage1.isSelected());
        b.btnPay.performClick();
        AppHost.idle(100);
        // Without a login, pay starts the login screen instead of a payment.
        assertEquals(MainLoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void bothPayMethodsEndUnpaidWithTheAppRunning() throws Exception {
        MainCenterActivity main = LoginSteps.startApp();
        LoginSteps.smsLogin(main, "13811110008");
        PayVipActivity pay = openFromMine(main);
        TakeVipLayoutBinding b = LoginSteps.bindingOf(pay);
        // WeChat is preselected, and its path ends at the not-installed toast.
        assertTrue(b.cbWechatPay.isSelected());
        assertEquals("没有安装微信,或版本太低", toastAfter(b.btnPay::performClick, "没有安装微信"));

        b.layoutAliPay.performClick();
        assertTrue(b.cbAliPay.isSelected() && !b.cbWechatPay.isSelected());
        assertEquals("支付失败，请重新支付或者选择其他支付方式", toastAfter(b.btnPay::performClick, "支付失败"));
        assertFalse(pay.isFinishing());
        assertFalse(ProfileInitApp.getInstance().isVip());
        // The server's vip field stays "1" after both failed attempts; the paid test expects "2"
        // once an order is marked paid.
        assertTrue(LocalServer.call("GET", "/home/my-info", null, UserManage.ins().getToken()).contains("\"vip\": \"1\""));
    }

    @Test
    public void retentionDialogCountsDownAndPaysWithoutAnOrderCode() throws Exception {
        MainCenterActivity main = LoginSteps.startApp();
        LoginSteps.smsLogin(main, "13811110009");
        // The banner and the file gates open the screen without an order code.
        PayVipActivity pay = AppHost.start(new Intent(main, PayVipActivity.class));
        pay.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppHost.idle(10_000);
        // Ten idle seconds leave 01:50 on the countdown, which fits a two-minute start: 120 − 10 =
        // 110 s.
        assertEquals("01:50", ((TextView) dialog.findViewById(R.id.tv_total_time_seconds)).getText().toString());

        dialog.findViewById(R.id.ali_pay).performClick();
        assertEquals("支付失败，请重新支付或者选择其他支付方式",
                toastAfter(dialog.findViewById(R.id.btn_ok)::performClick, "支付失败"));
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel both dismisses the dialog and finishes the screen, whereas the back press alone
        // only showed the dialog.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aPaidOrderMakesTheAccountVipThroughTheServer() throws Exception {
        MainCenterActivity main = LoginSteps.startApp();
        LoginSteps.smsLogin(main, "13811110010");
        PayVipActivity pay = openFromMine(main);
        TakeVipLayoutBinding b = LoginSteps.bindingOf(pay);
        // The user pays the order the app created: the server marks it paid, Alipay answers paid.
        PayTask.setTestPaidForTests(true, order -> LocalServer.call("POST", "/test/mark-paid",
                "order_no=" + order.replaceAll(".*out_trade_no=(\\w+).*", "$1"), null));
        b.layoutAliPay.performClick();
        b.btnPay.performClick();
        assertTrue(AppHost.waitFor(pay::isFinishing, 5000));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        FragmentMineBinding mine = LoginSteps.mine(main);
        // The expiry label gains a value after its prefix once the Mine tab reloads the now-VIP
        // account.
        assertTrue(AppHost.waitFor(() -> mine.tvVipEndTime.getText().toString().startsWith("到期日期：2"), 5000));
        assertTrue(ProfileInitApp.getInstance().isVip());
        assertTrue(LocalServer.call("GET", "/home/my-info", null, UserManage.ins().getToken()).contains("\"vip\": \"2\""));
    }
}

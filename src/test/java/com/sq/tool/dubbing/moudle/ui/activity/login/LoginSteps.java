package com.sq.tool.dubbing.moudle.ui.activity.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.AppProcess;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.databinding.FragmentMineBinding;
import com.sq.tool.dubbing.databinding.SqActivitySmsLoginOtherBinding;
import com.sq.tool.dubbing.moudle.ui.activity.TestUser;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.fragment.mine.MineFragment;

import org.robolectric.RuntimeEnvironment;

/**
 * Steps the account tests share: the app started at its main screen with nobody signed in, the
 * Mine tab's views and an SMS login through the app's own login screen.
 */
public final class LoginSteps {

    private LoginSteps() {
    }

    /** Starts the local server and the app's main screen, signed out. */
    public static MainCenterActivity startApp() throws Exception {
        LocalServer.start();
        AppProcess.fresh();
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainCenterActivity.class));
    }

    /**
     * For @After: takes the windows of the test's screens and dialogs away, so that answers still
     * on their way (the main screen's lists and images) change no window once the test is over.
     */
    public static void closeApp() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        for (androidx.test.runner.lifecycle.Stage stage : androidx.test.runner.lifecycle.Stage.values()) {
            for (Activity a : androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                    .getActivitiesInStage(stage)) {
                android.view.View decor = a.getWindow().peekDecorView();
                if (decor != null && decor.isAttachedToWindow()) {
                    a.getWindowManager().removeViewImmediate(decor);
                }
            }
        }
    }

    /** The binding of the Mine tab in the main screen. */
    public static FragmentMineBinding mine(MainCenterActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return DataBindingUtil.getBinding(f.getView());
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** The data binding of an activity's content view. */
    public static <B extends ViewDataBinding> B bindingOf(Activity a) {
        return DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The view showing the text in the activity's window (a button without an id). */
    public static android.view.View withText(Activity a, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Opens the login screen from the Mine tab's header, as a signed-out user taps it. */
    public static MainLoginActivity openLogin(MainCenterActivity main) {
        mine(main).tvUserId.performClick();
        AppHost.idle(100);
        return AppHost.start(AppHost.nextStarted());
    }

    /** Asks the server for a code for the phone on the login screen; returns the code it sent. */
    public static String requestCode(MainLoginActivity login, String phone) throws Exception {
        SqActivitySmsLoginOtherBinding b = bindingOf(login);
        b.editPhoneNum.setText(phone);
        b.btnGetSmsCode.performClick();
        assertTrue(AppHost.waitFor(() -> !LocalServer.call("GET", "/test/sms?phone=" + phone, null, null)
                .contains("\"code\": 0"), 5000));
        AppHost.idle(1100);
        return TestUser.code(phone);
    }

    /** Signs the phone in through the Mine tab and the login screen, ticking the agreement. */
    public static void smsLogin(MainCenterActivity main, String phone) throws Exception {
        MainLoginActivity login = openLogin(main);
        SqActivitySmsLoginOtherBinding b = bindingOf(login);
        b.editSmsVerCode.setText(requestCode(login, phone));
        b.cbProtocol.performClick();
        b.btnLogin.performClick();
        assertTrue(AppHost.waitFor(() -> login.isFinishing() && ProfileInitApp.getInstance().isLogin(), 5000));
        AppHost.idle(1100);
    }
}

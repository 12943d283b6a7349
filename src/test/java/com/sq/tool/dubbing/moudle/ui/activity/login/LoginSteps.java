package com.sq.tool.dubbing.moudle.ui.activity.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.FragmentMineBinding;
import com.sq.tool.dubbing.databinding.SqActivitySmsLoginOtherBinding;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.fragment.mine.MineFragment;
import com.sq.tool.dubbing.moudle.ui.util.ClickUtils;
import com.sq.tool.dubbing.moudle.ui.view.ClickUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Steps the account tests share: the app started at its main screen with nobody signed in, the
 * Mine tab's views, an SMS login through the app's own login screen, and plain calls to the
 * local server (its SMS log, and a login "on another device").
 */
public final class LoginSteps {

    private LoginSteps() {
    }

    /** Starts the local server and the app's main screen, signed out. */
    public static MainCenterActivity startApp() throws Exception {
        LocalServer.start();
        // Each test restarts the simulated clock; forget the debounce times of the one before.
        for (Class<?> c : new Class<?>[] {ClickUtil.class, ClickUtils.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0);
        }
        ProfileInitApp.getInstance().setEnLoginStatus(0);
        ProfileInitApp.getInstance().setIsVip(0);
        UserManage.ins().saveToken("");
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
        assertTrue(AppHost.waitFor(() -> !call("GET", "/test/sms?phone=" + phone, null).contains("\"code\": 0"), 5000));
        AppHost.idle(1100);
        return lastCode(phone);
    }

    /** The last code the server sent to the phone. */
    public static String lastCode(String phone) {
        return call("GET", "/test/sms?phone=" + phone, null).replaceAll("(?s).*\"code\": \"(\\d+)\".*", "$1");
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

    /** A request to the local server; the body of its answer. */
    public static String call(String method, String path, String form) {
        return call(method, path, form, null);
    }

    /** A request to the local server made with a login token (as the app sends it), or none. */
    public static String call(String method, String path, String form, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("dubbing.server") + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.AppInitContext;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.TempDataCache;
import com.sq.tool.dubbing.data.sp.HomeBgTempDataCache;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.data.sp.YxBgTempDataCache;
import com.sq.tool.dubbing.databinding.FragmentHomeHcTwoBinding;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.activity.takevip.TakeVipAliReq;
import com.sq.tool.dubbing.moudle.ui.fragment.home.HomeFragment;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.req.data.UserinfoBean;
import com.sq.tool.dubbing.network.req.smslogin.GetSmsCodeReq;
import com.sq.tool.dubbing.network.req.smslogin.SmsLoginReq;
import com.sq.tool.dubbing.network.req.smslogin.TokenLoginReq;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The home tab's text-to-speech editor as a new user reaches it: the app started from its launcher
 * on a fresh install, the policy accepted, the home tab shown. Also what the editor's tests share:
 * a member logged in through the app's own requests, picker screens run and their result handed
 * back, list rows found by their text.
 */
public final class HomeEditorHost {

    public ActivityController<MainCenterActivity> main;
    public HomeFragment home;
    public FragmentHomeHcTwoBinding views;

    private HomeEditorHost() {
    }

    /** Starts the app from its launcher on a fresh install and accepts the policy. */
    public static HomeEditorHost open() throws Exception {
        LocalServer.start();
        AppHost.realMedia();
        freshInstall();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        AppHost.start(new Intent(launch).setClassName(app, found.get(0).activityInfo.name));
        Dialog policy = ShadowDialog.getLatestDialog();
        policy.findViewById(R.id.policy_agree).performClick();
        AppHost.idle(100);
        HomeEditorHost host = new HomeEditorHost();
        host.main = Robolectric.buildActivity(MainCenterActivity.class, AppHost.nextStarted()).setup();
        AppHost.idle(500);
        for (Fragment f : host.main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                host.home = (HomeFragment) f;
            }
        }
        host.views = DataBindingUtil.getBinding(host.home.getView());
        assertNotNull(host.views);
        return host;
    }

    /**
     * Drops what an earlier test in this JVM left in the app's process-wide singletons (they
     * outlive a test here, AppInitContext keeping the first test's Application), as a new install
     * in a new process starts without them.
     */
    static void freshInstall() throws Exception {
        Field app = AppInitContext.class.getDeclaredField("application");
        app.setAccessible(true);
        app.set(AppInitContext.INSTANCE, null);
        AppInitContext.INSTANCE.init(RuntimeEnvironment.getApplication());
        for (Class<?> c : new Class<?>[]{ProfileInitApp.class, com.sq.tool.dubbing.data.sp.Profile.class,
                com.sq.tool.dubbing.db.DbManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        Field map = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        map.setAccessible(true);
        ((Map<?, ?>) map.get(null)).clear();
        UserManage.ins().loginUser = new UserinfoBean();
        TempDataCache.get().setSpeakerCategories(null);
        TempDataCache.get().setTemplateCategories(null);
        HomeBgTempDataCache.get().setSpeakerCategories(null);
        YxBgTempDataCache.get().setSpeakerCategories(null);
    }

    /** The model behind the editor. */
    public TxtToVoiceModel model() {
        return (TxtToVoiceModel) views.getModel();
    }

    /** Waits until the preview plays (the player and the button say so); the played audio's URL. */
    public String awaitPreview() {
        assertTrue("preview did not start", AppHost.waitFor(
                () -> model().isPlaying() && "暂停播放".contentEquals(views.auditionText.getText()), 30000));
        return model().tryResultUrl.getValue();
    }

    /** Starts the screen the app asked for, as Android would. */
    public static <T extends Activity> T startNext() {
        Intent next = AppHost.nextStarted();
        assertNotNull("no screen was started", next);
        return AppHost.start(next);
    }

    /** Hands a finished picker's result back to the main screen that started it. */
    public void deliverResult(Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(main.get()).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        AppHost.idle(100);
    }

    /** The view with id (0: the row itself) in the first row of list that shows text, clicked. */
    public static void clickInRow(RecyclerView list, String text, int id) {
        assertTrue("no row shows " + text, AppHost.waitFor(() -> row(list, text) != null, 10000));
        View row = row(list, text);
        (id == 0 ? row : row.findViewById(id)).performClick();
        AppHost.idle(100);
        layOut(list);
    }

    private static View row(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A layout pass, as the screen makes before the next touch; it binds changed rows. */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A plain request to the local server (its test endpoints). */
    public static String http(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(LocalServer.start() + path).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Logs a user in with the SMS code the server sent (the app's own requests, as its login
     * screen sends them), buys a month (the order is marked paid through the server's test hook,
     * since no payment can be made here) and refreshes the login as the app does on its start.
     */
    public void loginAsMember(String phone) throws Exception {
        Activity activity = main.get();
        String imei = DeviceUtil.getImei(activity);
        new GetSmsCodeReq().postRequest(phone, null);
        String[] code = new String[1];
        assertTrue(AppHost.waitFor(() -> {
            try {
                code[0] = new JSONObject(http("GET", "/test/sms?phone=" + phone, null))
                        .getJSONObject("data").getString("code");
                return true;
            } catch (Exception e) {
                return false;
            }
        }, 5000));
        new SmsLoginReq().postRequest(activity, "1", imei, "1", phone, code[0], null);
        assertTrue(AppHost.waitFor(() -> ProfileInitApp.getInstance().isLogin(), 5000));
        String[] order = new String[1];
        new TakeVipAliReq().postRequest("1", "1", "android_txt_to_voice", new TakeVipAliReq.TakeVipReqCallback() {
            @Override
            public void onTakeVipAliReqComplete(String data) {
                order[0] = data.replaceAll(".*out_trade_no=(\\d+).*", "$1");
            }

            @Override
            public void onTakeAliVipReqFail(String msg) {
                order[0] = "";
            }
        });
        assertTrue(AppHost.waitFor(() -> order[0] != null, 5000));
        http("POST", "/test/mark-paid", "order_no=" + order[0]);
        new TokenLoginReq().postRequest("5", "1", imei, null);
        assertTrue(AppHost.waitFor(() -> ProfileInitApp.getInstance().isVip(), 5000));
    }
}

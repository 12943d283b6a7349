package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.AppProcess;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.databinding.FragmentHomeHcTwoBinding;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.fragment.home.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The home tab's text-to-speech editor as a new user reaches it: the app started from its launcher
 * on a fresh install, the policy accepted, the home tab shown. Also what the editor's tests share:
 * picker screens run and their result handed back, list rows found by their text.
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
        AppProcess.fresh();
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

    /** The home tab's view in the main screen, started directly. */
    public static View homeTab() throws Exception {
        LocalServer.start();
        MainCenterActivity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainCenterActivity.class));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Types the text into the home tab's editor and presses the button; the screen the app asked for. */
    public static Intent press(View home, String text, int button) {
        ((TextView) home.findViewById(R.id.edit_text)).setText(text);
        home.findViewById(button).performClick();
        AppHost.idle(100);
        return AppHost.nextStarted();
    }

    /** A finger down and up on the index-th character of text. */
    public static void tap(TextView text, int index) {
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(index);
        float x = text.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(index) + layout.getPrimaryHorizontal(index + 1)) / 2;
        float y = text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle(100);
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
}

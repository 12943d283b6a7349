package com.sq.tool.dubbing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.List;

/**
 * The README's start command: starts the app under Robolectric the way Android would (manifest,
 * Application, the launcher activity, then each activity it starts), and leaves what the screen
 * shows in {@code out/}: a PNG of the window and a dump of its visible texts (start.*); on a first
 * start, also what the main screen shows once the policy is agreed to (main.*).
 * Run by scripts/start.sh (with native graphics where Robolectric has them, so that the PNG shows
 * the drawn window); not part of the test suite (no "Test" in its name).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        LocalServer.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        Intent intent = new Intent(launch).setClassName(app, found.get(0).activityInfo.name);
        Activity top = null;
        for (int i = 0; i < 5 && intent != null; i++) {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            top = controller.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            intent = shadowOf(app).getNextStartedActivity();
        }
        File dir = new File(System.getProperty("start.out", "out"));
        dir.mkdirs();
        save(top, dir, "start");
        System.out.println("START: " + top.getClass().getName() + " shown; see " + dir.getAbsolutePath());

        // A first start shows the policy: a person taps "同意" and sees the main screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View agree = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), "同意") : null;
        if (agree != null) {
            agree.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                Class<? extends Activity> cls =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                top = Robolectric.buildActivity(cls, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                save(top, dir, "main");
                System.out.println("START: after 同意, " + top.getClass().getName() + " shown (main.png, main.txt)");
            }
        }
    }

    /** The first visible text view under root that shows exactly the text. */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Writes the window, with the dialog showing over it if any, as {@code name}.png and their
     * visible texts as {@code name}.txt.
     */
    static void save(Activity activity, File dir, String name) throws Exception {
        int w = 1080, h = 2160;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        View root = activity.getWindow().getDecorView();
        draw(root, canvas, w, h, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (top != null) {
            canvas.drawColor(0x99000000);
            draw(top, canvas, w, h, true);
        }
        try (FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter txt = new PrintWriter(new File(dir, name + ".txt"), "UTF-8")) {
            txt.println("# " + activity.getClass().getName());
            dump(root, txt);
            if (top != null) {
                txt.println("# dialog");
                dump(top, txt);
            }
        }
    }

    /** Lays a window's view out on a w x h screen (a dialog at its own size, centred) and draws it. */
    private static void draw(View root, Canvas canvas, int w, int h, boolean wrap) {
        int mode = wrap ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
        root.measure(View.MeasureSpec.makeMeasureSpec(wrap ? w * 9 / 10 : w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, mode));
        int dx = (w - root.getMeasuredWidth()) / 2, dy = (h - root.getMeasuredHeight()) / 2;
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        canvas.save();
        canvas.translate(dx, dy);
        root.draw(canvas);
        canvas.restore();
    }

    private static void dump(View view, PrintWriter out) {
        dump(view, out, 0, 0, 1080, 2160);
    }

    /** Prints the texts of the views that lie on screen; (x, y) is the view's place on it. */
    private static void dump(View view, PrintWriter out, float x, float y, int w, int h) {
        if (view.getVisibility() != View.VISIBLE || x >= w || y >= h
                || x + view.getWidth() <= 0 || y + view.getHeight() <= 0) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                dump(child, out, x + child.getLeft() - group.getScrollX() + child.getTranslationX(),
                        y + child.getTop() - group.getScrollY() + child.getTranslationY(), w, h);
            }
        }
    }
}

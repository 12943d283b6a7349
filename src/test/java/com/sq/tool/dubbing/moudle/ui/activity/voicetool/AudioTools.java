package com.sq.tool.dubbing.moudle.ui.activity.voicetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.AppProcess;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.base.BaseBindingAdapter;
import com.sq.tool.dubbing.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.fragment.file.FileFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What the audio-tool tests share: audio made on the phone's storage with ffmpeg, the app started
 * at its main screen with a tool tapped on the Tools tab, the screens it opens, and its result
 * handed back to the main screen as its singleTask launch mode hands it (onNewIntent).
 */
public final class AudioTools {

    private static ActivityController<MainCenterActivity> main;

    private AudioTools() {
    }

    /** Makes a tone of the given length on shared storage, e.g. "Music/a.mp3" (format by suffix). */
    public static String tone(String name, double seconds) throws Exception {
        File out = new File(Environment.getExternalStorageDirectory(), name);
        out.getParentFile().mkdirs();
        Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=" + seconds, out.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        return out.getPath();
    }

    /**
     * Starts the app at its main screen, opens the Tools tab and taps a tool there (group is
     * R.id.tools_audio or R.id.tools_hot_recommend).
     */
    public static MainCenterActivity tapTool(int group, int icon) throws Exception {
        AppProcess.fresh();
        LocalServer.start();
        AppHost.realMedia();
        main = Robolectric.buildActivity(MainCenterActivity.class).setup();
        AppHost.idle(500);
        MainCenterActivity activity = main.get();
        activity.findViewById(R.id.nav4).performClick();
        AppHost.idle(500);
        activity.findViewById(group).findViewById(icon).performClick();
        return activity;
    }

    /** In the file picker the tool opened, picks the first file on the phone's storage tab; the picker. */
    public static MoreToolActivity pickDeviceFile() {
        MoreToolActivity tools = next(MoreToolActivity.class);
        ((TabLayout) tools.findViewById(R.id.tab_layout)).getTabAt(1).select();
        rows(page(tools, OutFileListFragment.class).findViewById(R.id.list), 1).getChildAt(0).performClick();
        return tools;
    }

    /** Waits for the app to start the activity of that class, and starts it. */
    public static <T extends Activity> T next(Class<T> cls) {
        return AppHost.start(started(cls));
    }

    /** Waits for the app to ask for an activity of that class; the intent it asked with. */
    public static Intent started(Class<?> cls) {
        Intent[] found = new Intent[1];
        assertTrue("no " + cls.getSimpleName() + " started", AppHost.waitFor(() -> {
            for (Intent i = AppHost.nextStarted(); i != null; i = AppHost.nextStarted()) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, 30000));
        return found[0];
    }

    /** The view of a fragment of that class shown by the activity. */
    public static View page(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Waits until the list shows at least n rows, laid out on a phone-sized screen. */
    public static RecyclerView rows(RecyclerView list, int n) {
        assertTrue("list has fewer than " + n + " rows", AppHost.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.getChildCount() >= n;
        }, 30000));
        return list;
    }

    /** Waits until the list shows the row of the library file at path; that row. */
    public static View rowOf(RecyclerView list, String path) {
        View[] row = new View[1];
        assertTrue("no row for " + path, AppHost.waitFor(() -> {
            rows(list, 1);
            for (int i = 0; i < list.getChildCount(); i++) {
                int at = list.getChildAdapterPosition(list.getChildAt(i));
                Object item = ((BaseBindingAdapter<?, ?>) list.getAdapter()).getData().get(at);
                if (path.equals(((FileItem) item).getMp3FilePath())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        }, 10000));
        return row[0];
    }

    /** The library's rows of a file type whose file path starts with prefix. */
    public static List<FileItem> library(String fileType, String prefix) {
        List<FileItem> found = new ArrayList<>();
        for (FileItem item : DbManager.getInstance().allFileItems()) {
            if (fileType.equals(item.getFileType()) && item.getMp3FilePath().startsWith(prefix)) {
                found.add(item);
            }
        }
        return found;
    }

    /**
     * Hands the main-screen intent that a tool screen started to the main screen (singleTask:
     * onNewIntent); the file item it carries.
     */
    public static FileItem deliverToMain() {
        Intent result = started(MainCenterActivity.class);
        main.newIntent(result);
        return (FileItem) result.getSerializableExtra("file_item");
    }

    /** Checks that the main screen's library tab lists the item. */
    public static void listed(FileItem item) {
        RecyclerView list = page(main.get(), FileFragment.class).findViewById(R.id.list);
        assertTrue("library does not list " + item.getMp3FilePath(), AppHost.waitFor(() -> {
            for (Object row : ((BaseBindingAdapter<?, ?>) list.getAdapter()).getData()) {
                if (item.getMp3FilePath().equals(((FileItem) row).getMp3FilePath())) {
                    return true;
                }
            }
            return false;
        }, 10000));
    }

    /** The container format of a file as ffprobe reads it, e.g. "mp3", "wav", "aac". */
    public static String format(String path) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=format_name",
                "-of", "csv=p=0", path).start();
        String name = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return name;
    }

    /** The item that the file detail screen, opened by the app, shows. */
    public static FileItem detailShown() {
        return (FileItem) started(FileDetailActivity.class).getSerializableExtra("file_item");
    }
}

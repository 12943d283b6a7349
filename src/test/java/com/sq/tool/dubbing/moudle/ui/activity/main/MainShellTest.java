/*
 * Runs the main shell, MainCenterActivity, against a reset app and local server. The first test
 * taps the five bottom tabs from last to first and checks the pager page, the fragment class, its
 * resumed view and the one selected label. It then checks the timing of the two-press Back exit.
 * The second delivers shared audio: a text file named .wav must end with the progress dialog
 * closed and no library row. A 3 s tone made with ffmpeg, sent to the running shell, must then
 * appear as an AUDIO_IMPORT MP3. The third checks that the shell is singleTask and that result
 * intents from other screens either open the file detail screen or switch tabs.
 */
package com.sq.tool.dubbing.moudle.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.AppProcess;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.dubbing.moudle.ui.dialog.XjProgressDialog;
import com.sq.tool.dubbing.moudle.ui.fragment.anchor.AnchorFragment;
import com.sq.tool.dubbing.moudle.ui.fragment.file.FileFragment;
import com.sq.tool.dubbing.moudle.ui.fragment.home.HomeFragment;
import com.sq.tool.dubbing.moudle.ui.fragment.mine.MineFragment;
import com.sq.tool.dubbing.moudle.ui.fragment.tool.ToolFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The main shell: its five tabs, back to exit, shared audio and the result intents of other screens. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        AppProcess.fresh();
    }

    @Test
    public void bottomNavigationSwitchesTheFiveTabsAndBackTwiceWithinTwoSecondsExits() {
        MainCenterActivity main = AppStartTest.startAndAgree();
        ViewPager pager = main.findViewById(R.id.mPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        int[] navs = {R.id.nav1, R.id.nav2, R.id.nav3, R.id.nav4, R.id.nav5};
        int[] labels = {R.id.tv_nav_1, R.id.tv_nav_2, R.id.tv_nav_3, R.id.tv_nav_4, R.id.tv_nav_5};
        Class<?>[] tabs = {HomeFragment.class, AnchorFragment.class, FileFragment.class, ToolFragment.class,
                MineFragment.class};
        for (int i = navs.length - 1; i >= 0; i--) {
            main.findViewById(navs[i]).performClick();
            AppHost.idle(100);
            assertEquals(i, pager.getCurrentItem());
            // The resumed check needs getItem(i) to hand back the fragment already in the pager
            // rather than a new, detached one.
            Fragment tab = adapter.getItem(i);
            assertEquals(tabs[i], tab.getClass());
            assertTrue(tab.isResumed() && tab.getView() != null);
            // Exactly one label is selected, the one at the tapped index.
            for (int j = 0; j < labels.length; j++) {
                assertEquals(i == j, main.findViewById(labels[j]).isSelected());
            }
        }

        // the first Back only warns; a second one later than 2 s warns again; one within 2 s exits
        AppHost.idle(3000);
        // One ACTION_DOWN event is reused for all three presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals(main.getString(R.string.toast_press_again_exit_program), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        AppHost.idle(2500);
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        AppHost.idle(1500);
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void sharedAudioFileIsImportedIntoTheLibraryAndABrokenOneIsRefused() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File broken = new File(dir, "shared_broken.wav");
        Files.write(broken.toPath(), "not audio".getBytes(StandardCharsets.UTF_8));
        // Building the activity with the share intent runs its creation with that intent, as when
        // a share launches the shell.
        ActivityController<MainCenterActivity> controller =
                Robolectric.buildActivity(MainCenterActivity.class, share(broken)).setup();
        // The import shows an XjProgressDialog at once; it gets up to 30 s to close on the broken
        // file.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof XjProgressDialog);
        assertTrue(AppHost.waitFor(() -> !progress.isShowing(), 30000));
        // A successful import of shared_broken.wav would have added a row named shared_broken.mp3,
        // so its absence shows the file was refused.
        assertNull(imported("shared_broken.mp3"));

        // the next share reaches the running shell
        File wav = new File(dir, "shared_voice.wav");
        // ffmpeg on the PATH renders a 3 s 440 Hz sine into the WAV. -y overwrites an old file and
        // -v error limits its output to errors.
        Process ff = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=3", wav.getPath()).inheritIO().start();
        // Exit code 0 is required before sharing, so a missing or failing ffmpeg stops the test
        // here.
        assertEquals(0, ff.waitFor());
        // newIntent hands the share to the shell that is already running instead of building a new
        // one.
        controller.newIntent(share(wav));
        FileItem[] found = new FileItem[1];
        // The one-slot array lets the lambda pass the matched row out of waitFor.
        assertTrue(AppHost.waitFor(() -> (found[0] = imported("shared_voice.mp3")) != null, 30000));
        assertEquals(FileType.AUDIO_IMPORT, found[0].getFileType());
        // The 3000 ms tone must survive the conversion within 100 ms.
        assertEquals(3000, AppHost.durationMs(found[0].getMp3FilePath()), 100);
        // The latest dialog closing marks the end of the second import.
        assertTrue(AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
    }

    /** What another app sends when the user shares an audio file to this one. */
    private static Intent share(File file) {
        // An explicit intent, so it reaches MainCenterActivity; the file travels as a file Uri in
        // EXTRA_STREAM with an audio/wav type.
        return new Intent(Intent.ACTION_SEND).setType("audio/wav")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                .setClassName(RuntimeEnvironment.getApplication(), MainCenterActivity.class.getName());
    }

    /** The library's row of that name, or null. */
    private static FileItem imported(String name) {
        // Scans every library row and returns the first whose file name matches exactly.
        for (FileItem item : DbManager.getInstance().allFileItems()) {
            if (name.equals(item.getFileName())) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void resultIntentsOfOtherScreensReachTheRunningShellAndOpenWhatTheyName() throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), MainCenterActivity.class), 0);
        // singleTask in the manifest is what lets the result intents below reach the running shell
        // rather than a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);

        ActivityController<MainCenterActivity> controller = Robolectric.buildActivity(MainCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainCenterActivity.class)).setup();
        MainCenterActivity main = controller.get();
        AppHost.idle(500);
        ViewPager pager = main.findViewById(R.id.mPager);
        FileItem item = new FileItem();
        item.setFileName("result.mp3");
        item.setMp3FilePath(new File(main.getCacheDir(), "result.mp3").getPath());
        // The row is inserted first, so the item each detail intent carries can be matched to it
        // by id.
        DbManager.getInstance().insert(item);

        for (String action : new String[]{"cut_success", "import_success", "txt_to_voice_success"}) {
            // With home_or_file_import set, each of these three actions must start
            // FileDetailActivity with this item and auto_file_transcriber true.
            controller.newIntent(result(action, item).putExtra("home_or_file_import", true));
            Intent detail = AppHost.nextStarted();
            assertEquals(FileDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(item.getId(), ((FileItem) detail.getSerializableExtra("file_item")).getId());
            assertTrue(detail.getBooleanExtra("auto_file_transcriber", false));
        }

        // fg_success must switch to page 2, the file tab, and select its label; home_update
        // without an item returns to page 0.
        controller.newIntent(result("fg_success", item));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_nav_3).isSelected());
        controller.newIntent(result("home_update", null));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_nav_1).isSelected());
    }

    /** The intent another screen sends back to the shell, as AudioCutActivity and the others build it. */
    private static Intent result(String action, FileItem item) {
        // CLEAR_TOP plus the action extra; file_item is only added when an item is given, as with
        // home_update.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainCenterActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("action", action);
        return item == null ? intent : intent.putExtra("file_item", item);
    }
}

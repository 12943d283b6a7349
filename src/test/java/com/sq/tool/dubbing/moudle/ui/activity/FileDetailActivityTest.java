/*
 * Drives the file detail screen end to end on library files that TestFiles builds from real tones.
 * Each test opens the screen with an intent carrying a FileItem, presses visible controls through
 * tap, and checks the outcome in four places: the time labels, the screen's FileItemDetailModel,
 * the database row and files it points to, and the toasts, dialogs or intents the screen starts.
 * The share and chooser helpers work as a pair. share picks a row in the share sheet dialog, and
 * chooser waits for the chooser that the asynchronous export or upload starts, then unwraps it.
 * Users and VIP state come from TestUser against the local server, so setUp must run first.
 */
package com.sq.tool.dubbing.moudle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.AppProcess;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.ui.activity.cut.AudioCutActivity;
import com.sq.tool.dubbing.moudle.ui.activity.login.MainLoginActivity;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.dubbing.moudle.ui.util.FileConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;

/**
 * The file detail screen on real library files: playback, seeking, speed and loop, tags, rename,
 * the cut hand-off, the VIP gate on translate and copy, copy, the home editor hand-off and every
 * share path against the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the login, VIP and link-sharing tests depend on the local server
        // these calls prepare.
        LocalServer.start();
        AppHost.realMedia();
        AppProcess.fresh();
    }

    /**
     * The FileItem travels under the "file_item" extra, and the started activity is returned ready
     * to drive.
     */
    private static FileDetailActivity open(FileItem item) {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), FileDetailActivity.class)
                .putExtra("file_item", item));
    }

    /** Taps a view a person can see: it must be shown. */
    private static void tap(FileDetailActivity a, int id) {
        // performClick works on a hidden view too, so without this check a test could pass by
        // pressing a control a user never sees.
        assertTrue(a.findViewById(id).isShown());
        a.findViewById(id).performClick();
    }

    private static FileItemDetailModel model(FileDetailActivity a) {
        // With the activity as owner, get returns the model already held in that activity's store,
        // so the test reads the screen's own playback state. NewInstanceFactory is only used if
        // none exists yet.
        return new ViewModelProvider(a, new ViewModelProvider.NewInstanceFactory()).get(FileItemDetailModel.class);
    }

    private static String text(FileDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void play(FileDetailActivity a, long ms) {
        // The button toggles, so calling play on a screen that is already playing would pause it
        // instead.
        tap(a, R.id.start_pause_btn);
        // Waits up to 5 s for the model to report playing and not paused before letting ms of
        // playback pass.
        assertTrue(AppHost.waitFor(() -> model(a).isPlaying() && !model(a).isPause(), 5000));
        AppHost.idle(ms);
    }

    private static String phone() {
        // The suffix lies between 10000000 and 99999998, so it always has 8 digits and the number
        // always has 11. For example, nextInt returning 0 gives 13710000000. A random number gives
        // each test a new user on the server.
        return "137" + (10000000 + new Random().nextInt(89999999));
    }

    /** Picks an entry of the share sheet: 0 file, 1 Word, 2 TXT, 3 PDF. */
    private static void share(FileDetailActivity a, int row) {
        tap(a, R.id.detail_share);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so the list
        // scrolls and then idles 50 ms before the row is looked up.
        list.scrollToPosition(row);
        AppHost.idle(50);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** The intent inside the next chooser the app opened, waiting for it. */
    private static Intent chooser() {
        // Export and upload finish off the main thread, so this waits up to 15 s for any started
        // activity. The test then fails unless that activity is a chooser.
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000));
        Intent next = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, next.getAction());
        return next.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The first bytes of the shared file of that name in the folder. */
    private static String head(String dir, Uri uri, int n) throws Exception {
        // Reads the whole file and decodes it as UTF-8 before cutting the first n characters. This
        // throws if the file is shorter than n. The file must sit in dir under the URI's last path
        // segment.
        return new String(Files.readAllBytes(Paths.get(dir, uri.getLastPathSegment())), "UTF-8").substring(0, n);
    }

    @Test
    public void playsPausesAndSeeks() throws Exception {
        // A 30 s tone named as given, with creation time 1000.
        FileDetailActivity a = open(TestFiles.put("会议录音", 30, 1000));
        assertEquals("00:30", text(a, R.id.duration));
        play(a, 2500);
        // The label truncates: 2.5 s of playback shows 00:02, not 00:03.
        assertEquals("00:02", text(a, R.id.duration2));
        tap(a, R.id.start_pause_btn);
        AppHost.idle(2000);
        // While paused, 2 s pass and the position stays put.
        assertEquals("00:02", text(a, R.id.duration2));
        tap(a, R.id.ten_fast);
        // One jump forward adds 10 s (2 to 12). The jump back then removes 10 s again.
        assertEquals("00:12", text(a, R.id.duration2));
        tap(a, R.id.ten_back);
        assertEquals("00:02", text(a, R.id.duration2));
        // The seek bar runs down the side of the transcript: three quarters down is 22.5 s.
        View bar = a.findViewById(R.id.seek_bar);
        // Six density pixels are kept at each end of the bar, and the touch point is scaled across
        // the rest. For example, at density 1 and a 400 px bar, y = 6 + 0.75 × 388 = 297.
        float r = 6 * a.getResources().getDisplayMetrics().density;
        float y = r + 0.75f * (bar.getHeight() - 2 * r);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same instant and point make a tap, centred across the bar's
        // width.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        assertEquals("00:22", text(a, R.id.duration2));
        play(a, 1300);
        // 22.5 s plus 1.3 s of play is 23.8 s, shown truncated as 00:23.
        assertEquals("00:23", text(a, R.id.duration2));
    }

    @Test
    public void speedAndLoopApplyToPlayback() throws Exception {
        // A 4 s tone keeps the end within reach of a short wait.
        FileDetailActivity a = open(TestFiles.put("短句", 4, 1000));
        tap(a, R.id.speed_icon);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Two clicks in the speed dialog; the second one is expected to close it.
        dialog.findViewById(R.id.cb_show_wifi).performClick();
        dialog.findViewById(R.id.icon_6_area).performClick();
        assertFalse(dialog.isShowing());
        play(a, 1200);
        // At normal speed, 1.2 s of play would show 00:01, so 00:02 shows the chosen rate is
        // applied.
        assertEquals("00:02", text(a, R.id.duration2));
        // That makes 2.7 s of wall time in all, enough at the chosen rate to pass the 4 s end of
        // the tone.
        AppHost.idle(1500);
        // Loop off: the end stops playback and resets the position.
        assertFalse(model(a).isPlaying());
        assertEquals("00:00", text(a, R.id.duration2));
    }

    @Test
    public void tagsNeedTextThenMarkAndJump() throws Exception {
        FileItem item = TestFiles.put("访谈", 10, 1000);
        // The item has no transcript path yet, so tagging is refused with a toast.
        tap(open(item), R.id.add_tag);
        assertEquals("没有文字时无法使用标记功能", ShadowToast.getTextOfLatestToast());

        // withText writes a .txt beside the mp3 and updates the database row; a new screen is
        // opened to load it.
        FileDetailActivity a = open(TestFiles.withText(item, "第一个问题。第二个问题。"));
        play(a, 3000);
        tap(a, R.id.add_tag);
        assertEquals("标记成功", ShadowToast.getTextOfLatestToast());
        // The tag file's path is in extJson2 of the stored row. The regex pulls the digits of
        // tag_time, and (?s) lets .* span line breaks.
        String tags = FileUtils.readFileOnLine(DbManager.getInstance().getFileItem(item.getId()).getExtJson2());
        int tag = Integer.parseInt(tags.replaceAll("(?s).*\"tag_time\":\"(\\d+)\".*", "$1"));
        // The tag is taken after 3 s of play, so its time in milliseconds must fall just under or
        // at 3000.
        assertTrue(tags, tag > 2800 && tag <= 3000);
        // Lets playback run on to about 6 s, so the jump back to the tag can be seen.
        AppHost.idle(3000);
        tap(a, R.id.tag_manage);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        AppHost.idle(50);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView time = list.getChildAt(0).findViewById(R.id.tag_time);
        // The row shows the stored time formatted by TimeTool.
        assertEquals(TimeTool.formatDurationMillionSecond2(tag), time.getText().toString());
        time.performClick();
        AppHost.idle(600);
        // Tapping the time seeks to the tag and plays. The test waits for playing before counting
        // the 1.5 s.
        assertTrue(AppHost.waitFor(() -> model(a).isPlaying(), 5000));
        AppHost.idle(1500);
        // Back from 6 s to the tag at about 3 s, 1.5 s played since.
        assertEquals("00:04", text(a, R.id.duration2));

        // The tag manager names and deletes tags in the tag file.
        tap(a, R.id.tag_manage);
        // The manager is opened again, so the latest dialog is the new one and the list must be
        // looked up anew.
        Dialog manager = ShadowDialog.getLatestDialog();
        list = manager.findViewById(R.id.list);
        AppHost.idle(50);
        // Tapping a row's title opens the naming dialog; the 400 ms idle lets it show.
        list.getChildAt(0).findViewById(R.id.title).performClick();
        AppHost.idle(400);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.dialog_edit)).setText("第二问");
        name.findViewById(R.id.ok).performClick();
        // The rename must reach the tag file whose path the database row holds, not just the row
        // shown on screen.
        String file = DbManager.getInstance().getFileItem(item.getId()).getExtJson2();
        assertTrue(FileUtils.readFileOnLine(file).contains("\"tag_content\":\"第二问\""));
        // Deleting asks for confirmation, and only the confirm dialog's ok removes the tag. The
        // file then holds an empty JSON array; trim drops any trailing line break.
        list.getChildAt(0).findViewById(R.id.close_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("[]", FileUtils.readFileOnLine(file).trim());
    }

    @Test
    public void renameUpdatesTitleAndLibrary() throws Exception {
        FileItem item = TestFiles.put("录音1", 3, 1000);
        FileDetailActivity a = open(item);
        tap(a, R.id.detail_title);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The rename dialog starts out filled with the current name.
        assertEquals("录音1", ((EditText) dialog.findViewById(R.id.dialog_edit)).getText().toString());
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText("周例会");
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("周例会", text(a, R.id.detail_title));
        // The new name must reach both the title view and the stored row.
        assertEquals("周例会", DbManager.getInstance().getFileItem(item.getId()).getFileName());

        // 30 characters, the most the dialog allows, are taken too.
        String name = "第一季度销售部门全体员工工作总结与下季度计划安排会议录音文件";
        tap(a, R.id.detail_title);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText(name);
        dialog.findViewById(R.id.ok).performClick();
        // The dialog closing shows a name at the length limit was accepted, not refused.
        assertFalse(dialog.isShowing());
        assertEquals(name, DbManager.getInstance().getFileItem(item.getId()).getFileName());
    }

    @Test
    public void cutPausesAndHandsTheFileToTheCutScreen() throws Exception {
        FileItem item = TestFiles.put("剪辑素材", 5, 1000);
        FileDetailActivity a = open(item);
        play(a, 1000);
        tap(a, R.id.detail_cut);
        // Opening the cut screen must leave the player paused.
        assertTrue(model(a).isPause());
        Intent cut = AppHost.nextStarted();
        assertEquals(AudioCutActivity.class.getName(), cut.getComponent().getClassName());
        // The duration extra may differ from the file's measured length by up to 50 ms.
        assertEquals(AppHost.durationMs(item.getMp3FilePath()), cut.getLongExtra("duration", 0), 50);
        assertEquals(item.getMp3FilePath(), cut.getStringExtra("mp3_path"));
        assertEquals("剪辑素材", cut.getStringExtra("file_name"));
    }

    @Test
    public void translateAndCopyNeedVipThenCopyCopiesTheTranscript() throws Exception {
        FileItem item = TestFiles.withText(TestFiles.put("课堂", 3, 1000), "今天讲分数的加法。");
        FileDetailActivity a = open(item);
        // Before VIP both layouts show. After VIP login the test expects both hidden.
        assertTrue(a.findViewById(R.id.fy_layout).isShown() && a.findViewById(R.id.fz_layout).isShown());
        tap(a, R.id.detail_translate);
        // nextStarted consumes the started intent, so the copy tap's intent is checked on its own.
        assertEquals(PayVipActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        tap(a, R.id.detail_copy);
        assertEquals(PayVipActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        TestUser.loginVip(a, phone());
        // A new screen is opened after the VIP login, and it must reflect the new state.
        a = open(item);
        assertFalse(a.findViewById(R.id.fy_layout).isShown() || a.findViewById(R.id.fz_layout).isShown());
        tap(a, R.id.detail_copy);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must equal the transcript exactly.
        assertEquals("今天讲分数的加法。", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void editorTextSendsTheTextHome() throws Exception {
        FileItem item = TestFiles.put("合成语音", 2, 1000);
        // The type is set before withText, whose database update stores it with the transcript.
        item.setFileType(FileType.TEXT_TO_VOICE);
        FileDetailActivity a = open(TestFiles.withText(item, "欢迎光临本店。"));
        // Waits for the transcript to load into the editor before sending it.
        AppHost.waitFor(() -> text(a, R.id.transcriber_edit).length() > 0, 3000);
        tap(a, R.id.btn_to_convert);
        Intent home = AppHost.nextStarted();
        assertEquals(MainCenterActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("home_update", home.getStringExtra("action"));
        // The text saved for the home editor ends with a line break after the transcript.
        assertEquals("欢迎光临本店。\n", Profile.get(a).getContent());
        // Handing the text home also finishes the detail screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void sharesTheAudioFile() throws Exception {
        FileItem item = TestFiles.put("分享的录音", 2, 1000);
        share(open(item), 0);
        Intent send = chooser();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is the imported mp3, named after the file name.
        assertEquals("分享的录音.mp3", uri.getLastPathSegment());
    }

    @Test
    public void linkShareAsksForLoginThenSharesAnUploadedLink() throws Exception {
        FileItem item = TestFiles.put("链接分享", 2, 1000);
        FileDetailActivity a = open(item);
        tap(a, R.id.detail_share);
        // Logged out, the link share leads to the login screen instead of a chooser.
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_share).performClick();
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        assertEquals(MainLoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        TestUser.login(a, phone());
        tap(a, R.id.detail_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.more_share).performClick();
        String text = chooser().getStringExtra(Intent.EXTRA_TEXT);
        // The link starts at the first "http" in the shared text and runs to the end.
        String url = text.substring(text.indexOf("http"));
        try (InputStream in = new URL(url).openStream()) {
            // Downloading the link must return the mp3 byte for byte, which proves the upload
            // reached the local server.
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(Paths.get(item.getMp3FilePath())), in.readAllBytes()));
        }
    }

    @Test
    public void exportsNeedVipThenGiveWordPdfAndText() throws Exception {
        FileDetailActivity a = open(TestFiles.withText(TestFiles.put("访谈记录", 2, 1000), "问：你好。答：你好。"));
        // Row 1 is Word; without VIP the export sends the user to the pay screen.
        share(a, 1);
        assertEquals(PayVipActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        TestUser.loginVip(a, phone());
        share(a, 1);
        Uri word = chooser().getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(word.getPath().endsWith(".docx"));
        // A .docx is a ZIP archive, so it starts with the ZIP signature "PK".
        assertEquals("PK", head(FileConfigManager.getWordCacheFilePath(), word, 2));
        share(a, 3);
        Uri pdf = chooser().getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(pdf.getPath().endsWith(".pdf"));
        // A PDF file starts with the "%PDF" header.
        assertEquals("%PDF", head(FileConfigManager.getPdfCacheFilePath(), pdf, 4));
        share(a, 2);
        Uri txt = chooser().getParcelableExtra(Intent.EXTRA_STREAM);
        // The TXT export is named after the file name.
        assertEquals("访谈记录.txt", txt.getLastPathSegment());
    }

    @Test
    public void aFailedLinkShareClosesItsProgress() throws Exception {
        FileDetailActivity a = open(TestFiles.put("断网", 2, 1000));
        TestUser.login(a, phone());
        // The server address is a system property, so it is saved here and restored in finally.
        String server = System.getProperty("dubbing.server");
        try {
            // Points uploads at port 9 on the loopback address so the upload's connection fails.
            System.setProperty("dubbing.server", "http://127.0.0.1:9");
            tap(a, R.id.detail_share);
            ShadowDialog.getLatestDialog().findViewById(R.id.more_share).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // The progress dialog shown for the upload must close within 15 s once the request
            // fails.
            assertTrue(AppHost.waitFor(() -> !progress.isShowing(), 15000));
        } finally {
            System.setProperty("dubbing.server", server);
        }
    }
}

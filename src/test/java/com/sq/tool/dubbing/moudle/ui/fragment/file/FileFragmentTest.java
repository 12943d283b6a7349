/*
 * Exercises the Files tab of the main screen against real library entries created by TestFiles,
 * with a local server started and the app state reset before each test. Helper methods open the
 * tab, read file names from the adapter, bring a row on screen, pick its menu actions and wait on
 * the count label, which reads like "( 2 )". Each test adds entries, opens the tab and acts on
 * rows or dialogs. It then checks the list, the database through DbManager, the files on disk or
 * the intents the tab started.
 */
package com.sq.tool.dubbing.moudle.ui.fragment.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.AppProcess;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.base.BaseBindingAdapter;
import com.sq.tool.dubbing.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.dubbing.moudle.ui.activity.TestFiles;
import com.sq.tool.dubbing.moudle.ui.activity.TestUser;
import com.sq.tool.dubbing.moudle.ui.activity.cut.AudioCutActivity;
import com.sq.tool.dubbing.moudle.ui.activity.file.ChoiceFilesHandleActivity;
import com.sq.tool.dubbing.moudle.ui.activity.login.MainLoginActivity;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.dialog.SortStyleSelectDialog;
import com.sq.tool.dubbing.moudle.ui.util.FileConfigManager;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The Files tab of the main screen on real library files: list, search, sort, inline play, the
 * row menu (rename, delete, cut and transcribe hand-offs), row sharing and batch delete.
 */
@RunWith(RobolectricTestRunner.class)
public class FileFragmentTest {

    /**
     * Set by openTab and replaced on each call, so a test that reopens the tab works on the new
     * activity and its view.
     */
    private MainCenterActivity main;
    private FileFragment files;
    private View tab;

    /**
     * Runs before every test so each one starts from the same server and app state; openTab is
     * left to the tests so entries can be added before or after the first load.
     */
    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        AppHost.realMedia();
        AppProcess.fresh();
    }

    /** Opens the main screen on the Files tab. */
    private void openTab() {
        main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainCenterActivity.class));
        main.findViewById(R.id.nav3).performClick();
        // The fragment is looked up after the nav click; if none is a FileFragment, files and tab
        // keep their earlier values, which are null on the first call.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FileFragment) {
                files = (FileFragment) f;
                tab = f.getView();
            }
        }
        // Loaded: a count, or the empty view.
        AppHost.waitFor(() -> count().length() > 0 || tab.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 5000);
        // A short idle after the wait lets the rows bind before tests read them.
        AppHost.idle(100);
    }

    private RecyclerView list() {
        return tab.findViewById(R.id.list);
    }

    @SuppressWarnings("unchecked")
    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Names come from the adapter's data and not from row views, so rows not yet laid out
        // still count and the order is the adapter's order.
        for (FileItem item : ((BaseBindingAdapter<FileItem, ?>) list().getAdapter()).getData()) {
            names.add(item.getFileName());
        }
        return names;
    }

    private View row(int position) {
        // Scrolling first and then idling lets the RecyclerView bind the holder;
        // findViewHolderForAdapterPosition returns null for a position that is not bound.
        list().scrollToPosition(position);
        AppHost.idle(50);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks an action of a row's menu: 1 transcribe, 2 cut, 3 rename, 4 delete. */
    private void menu(int position, int action) {
        row(position).findViewById(R.id.more).performClick();
        // Index 0 is a placeholder so that action numbers 1 to 4 map straight onto operation_1 to
        // operation_4; the row menu must be the latest dialog when the lookup runs.
        int[] ids = {0, R.id.operation_1, R.id.operation_2, R.id.operation_3, R.id.operation_4};
        ShadowDialog.getLatestDialog().findViewById(ids[action]).performClick();
    }

    private String count() {
        return ((TextView) tab.findViewById(R.id.numbers)).getText().toString();
    }

    private void waitForCount(String count) {
        // The current label is passed as the failure message, so a timeout reports what the count
        // actually was.
        assertTrue(count(), AppHost.waitFor(() -> count.equals(count()), 5000));
        AppHost.idle(100);
    }

    @Test
    public void listsTheLibraryWithCountOrEmptyView() throws Exception {
        openTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.empty_view).getVisibility());
        TestFiles.put("会议录音", 3, 1000);
        TestFiles.put("采访", 5, 2000);
        // Entries added after the tab opened only appear once this refresh message makes the tab
        // reload.
        BroadcastMessageMgr.getMgr(main).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
        waitForCount("( 2 )");
        assertEquals(View.GONE, tab.findViewById(R.id.empty_view).getVisibility());
        // In the default order the entry with the larger third argument to put comes first, so row
        // 0 is the five-second file, shown as hours, minutes and seconds.
        assertEquals("00:00:05", ((TextView) row(0).findViewById(R.id.duration)).getText().toString());
    }

    @Test
    public void searchShowsMatchingNamesHighlighted() throws Exception {
        TestFiles.put("会议录音", 2, 1000);
        TestFiles.put("采访", 2, 2000);
        TestFiles.put("周会议纪要", 2, 3000);
        openTab();
        EditText search = tab.findViewById(R.id.search_edit);
        // The query is applied on the search action; the idle gives the filter time to run before
        // the count is checked.
        search.setText("会议");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idle(700);
        waitForCount("( 2 )");
        // Both matches keep the default order, with the larger third put argument first.
        assertEquals(List.of("周会议纪要", "会议录音"), names());
        Spanned name = (Spanned) ((TextView) row(0).findViewById(R.id.file_name)).getText();
        ForegroundColorSpan span = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        // In 周会议纪要 the match 会议 covers characters 1 to 3, end exclusive, so the highlight span
        // starts at 1 and ends at 3.
        assertEquals(1, name.getSpanStart(span));
        assertEquals(3, name.getSpanEnd(span));
        // Clearing the field brings back the unfiltered list of three entries.
        tab.findViewById(R.id.img_clear_edit).performClick();
        AppHost.idle(700);
        waitForCount("( 3 )");
    }

    @Test
    public void sortOrderIsAppliedAndKept() throws Exception {
        TestFiles.put("短", 1, 1000);
        TestFiles.put("长", 9, 2000);
        TestFiles.put("中", 4, 3000);
        openTab();
        // The default order follows the third put argument, largest first: 中 3000, 长 2000, 短 1000.
        assertEquals(List.of("中", "长", "短"), names());
        // In this tab, the add_folder_tv control opens the sort dialog.
        tab.findViewById(R.id.add_folder_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sort_size_desc).performClick();
        // Size descending orders by file size, so the 9, 4 and 1 second files give 长, 中, 短.
        assertTrue(AppHost.waitFor(() -> names().equals(List.of("长", "中", "短")), 5000));
        // A reload (here after a rename) and the next start keep the chosen order.
        menu(2, 3);
        // Row 2 is the smallest entry and action 3 renames it; the idle lets the rename dialog
        // show before it is taken as the latest dialog.
        AppHost.idle(400);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.dialog_edit)).setText("最短");
        rename.findViewById(R.id.ok).performClick();
        assertTrue(AppHost.waitFor(() -> names().equals(List.of("长", "中", "最短")), 5000));
        // The chosen style is stored in the app profile, and that stored value is what lets the
        // reopened tab below keep the order.
        assertEquals(SortStyleSelectDialog.EnFileSortStyle.FILE_SIZE_DESC, ProfileInitApp.getInstance().getEnFileSortStyle());
        // Reopening starts a new main activity, so only stored state can carry the order over.
        openTab();
        assertEquals(List.of("长", "中", "最短"), names());
        tab.findViewById(R.id.add_folder_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.sort_size_desc).isSelected());
    }

    @Test
    public void rowPlaysInlineAndStops() throws Exception {
        TestFiles.put("试听", 6, 1000);
        openTab();
        View row = row(0);
        // The first tap on the play icon opens the row's player strip and starts playback; the
        // second tap closes it.
        row.findViewById(R.id.operation_icon).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_play).getVisibility());
        // The strip shows the full six-second length at once, before playback is confirmed.
        assertEquals("00:00:06", ((TextView) row.findViewById(R.id.tv_play_duration)).getText().toString());
        assertTrue(AppHost.waitFor(() -> files.isPlaying(), 5000));
        // About 2.5 s of idle time has to show as 00:00:02 on the elapsed label.
        AppHost.idle(2500);
        assertEquals("00:00:02", ((TextView) row.findViewById(R.id.tv_play_time)).getText().toString());
        row.findViewById(R.id.operation_icon).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.layout_play).getVisibility());
    }

    /** Tapping another row's play icon stops the playing row and plays the tapped one. */
    @Test
    public void tappingAnotherRowMovesPlaybackToIt() throws Exception {
        TestFiles.put("第一段", 6, 1000);
        TestFiles.put("第二段", 6, 2000);
        openTab();
        View first = row(0);
        first.findViewById(R.id.operation_icon).performClick();
        assertTrue(AppHost.waitFor(() -> files.isPlaying(), 5000));
        AppHost.idle(500);
        View second = row(1);
        // Tapping the second row must close the first row's strip and open the second row's,
        // leaving a single row playing.
        second.findViewById(R.id.operation_icon).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.layout_play).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.layout_play).getVisibility());
        assertTrue(AppHost.waitFor(() -> files.isPlaying(), 5000));
    }

    @Test
    public void renameRefusesAnEmptyNameThenRenames() throws Exception {
        FileItem item = TestFiles.put("采访", 2, 1000);
        openTab();
        menu(0, 3);
        AppHost.idle(400);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.dialog_edit);
        assertEquals("采访", edit.getText().toString());
        // A name made only of spaces counts as empty: the dialog stays open with a warning, and
        // the stored name is unchanged.
        edit.setText("   ");
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("名字不能为空", ((TextView) dialog.findViewById(R.id.warning)).getText().toString());
        // The name is read back by id from DbManager, so the check is on stored data and not on
        // the row.
        assertEquals("采访", DbManager.getInstance().getFileItem(item.getId()).getFileName());
        edit.setText("重要采访");
        dialog.findViewById(R.id.ok).performClick();
        // A valid name closes the dialog and is stored at once; the list reloads later, which the
        // wait below allows for.
        assertFalse(dialog.isShowing());
        assertEquals("重要采访", DbManager.getInstance().getFileItem(item.getId()).getFileName());
        assertTrue(AppHost.waitFor(() -> names().equals(List.of("重要采访")), 5000));
    }

    @Test
    public void deleteRemovesTheFilesAndTheRow() throws Exception {
        // withText attaches a transcript, so the test can check that delete removes the text file
        // as well as the audio.
        FileItem gone = TestFiles.withText(TestFiles.put("作废", 2, 2000), "作废的文字");
        TestFiles.put("保留", 2, 1000);
        openTab();
        // Row 0 is 作废, the entry with the larger third argument; action 4 deletes it once the
        // dialog's ok button confirms.
        menu(0, 4);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitForCount("( 1 )");
        assertEquals(List.of("保留"), names());
        assertFalse(new File(gone.getMp3FilePath()).exists());
        assertFalse(new File(gone.getTranslateResultPath()).exists());
        // Only the kept entry remains in the database.
        assertEquals(1, DbManager.getInstance().allFileItems().size());
    }

    @Test
    public void rowMenuHandsOffCutAndTranscribe() throws Exception {
        FileItem item = TestFiles.put("素材", 4, 1000);
        openTab();
        menu(0, 2);
        // Action 2 starts the cut screen with the duration in ms, the mp3 path and the file name
        // as extras; the duration must be within 50 ms of the file's measured length.
        Intent cut = AppHost.nextStarted();
        assertEquals(AudioCutActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(AppHost.durationMs(item.getMp3FilePath()), cut.getLongExtra("duration", 0), 50);
        assertEquals(item.getMp3FilePath(), cut.getStringExtra("mp3_path"));
        assertEquals("素材", cut.getStringExtra("file_name"));
        // Action 1 opens the detail screen with auto_file_transcriber set and the item itself
        // passed as a serialized extra.
        menu(0, 1);
        Intent detail = AppHost.nextStarted();
        assertEquals(FileDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("auto_file_transcriber", false));
        assertEquals(item.getId(), ((FileItem) detail.getSerializableExtra("file_item")).getId());
    }

    @Test
    public void rowSharesTheFileAndAsksForLoginForALink() throws Exception {
        TestFiles.put("分享", 2, 1000);
        openTab();
        // Entry 0 of the share list sends the mp3 through a chooser intent; its EXTRA_INTENT holds
        // the send intent carrying the file's uri.
        row(0).findViewById(R.id.share).performClick();
        RecyclerView entries = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        AppHost.idle(50);
        entries.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent send = AppHost.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("分享.mp3", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        row(0).findViewById(R.id.share).performClick();
        // With no user logged in, this entry leads to the login screen; the wait allows for that
        // start to come later.
        ShadowDialog.getLatestDialog().findViewById(R.id.qq_share).performClick();
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        assertEquals(MainLoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void vipExportsPdfAndTextFromARow() throws Exception {
        TestFiles.withText(TestFiles.put("讲座", 2, 1000), "第一讲：导论。");
        openTab();
        // A random 11-digit number starting with 136 gives each run its own phone number for the
        // VIP login.
        TestUser.loginVip(main, "136" + (10000000 + new Random().nextInt(89999999)));
        row(0).findViewById(R.id.share).performClick();
        RecyclerView entries = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Entry 3 of the share list exports a PDF, which is checked by its first four bytes in the
        // PDF cache folder; entry 2 exports the transcript as a text file named after the entry.
        entries.scrollToPosition(3);
        AppHost.idle(50);
        entries.findViewHolderForAdapterPosition(3).itemView.performClick();
        // PDF creation is given up to 15 s before the chooser has to start.
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000));
        Uri pdf = AppHost.nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        byte[] bytes = Files.readAllBytes(Paths.get(FileConfigManager.getPdfCacheFilePath(), pdf.getLastPathSegment()));
        assertEquals("%PDF", new String(bytes, 0, 4, "UTF-8"));
        row(0).findViewById(R.id.share).performClick();
        entries = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        entries.scrollToPosition(2);
        AppHost.idle(50);
        entries.findViewHolderForAdapterPosition(2).itemView.performClick();
        Uri txt = AppHost.nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("讲座.txt", txt.getLastPathSegment());
        // After the text export the share dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void batchScreenDeletesTheCheckedFiles() throws Exception {
        FileItem a = TestFiles.put("甲", 2, 1000);
        FileItem b = TestFiles.put("乙", 2, 2000);
        TestFiles.put("丙", 2, 3000);
        openTab();
        // cloud_tv asks for the batch screen; its intent is started by hand, because Robolectric
        // records started activities rather than launching them.
        tab.findViewById(R.id.cloud_tv).performClick();
        ChoiceFilesHandleActivity batch = AppHost.start(AppHost.nextStarted());
        RecyclerView files = batch.findViewById(R.id.rv_files);
        // The batch list has to load all three entries before any rows are tapped.
        assertTrue(AppHost.waitFor(() -> files.getAdapter().getItemCount() == 3, 5000));
        AppHost.idle(50);
        // Tapping a row checks it; rows 0 and 1 must be 甲 and 乙 for the assertions below to hold.
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        files.findViewHolderForAdapterPosition(1).itemView.performClick();
        batch.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The files are gone as soon as the dialog is confirmed, and the Files tab then reloads to
        // a single entry.
        assertFalse(new File(a.getMp3FilePath()).exists());
        assertFalse(new File(b.getMp3FilePath()).exists());
        assertEquals(1, DbManager.getInstance().allFileItems().size());
        waitForCount("( 1 )");
        assertEquals(List.of("丙"), names());
    }
}

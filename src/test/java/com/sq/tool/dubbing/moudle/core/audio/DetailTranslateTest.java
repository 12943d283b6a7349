/*
 * Drives the detail screen's translate panel end to end against the local server. Each test resets
 * the app's static state, starts the server, logs a VIP user in through the login screen, stores a
 * file whose transcript lies in a .txt file, and opens FileDetailActivity on it. choose taps the
 * translate button, lays out the dialog's language list so its rows exist, checks the row's title
 * and taps it. The tests then poll the result and status views while the main looper runs. The
 * retry test repoints the dubbing.server property for one request and restores it in a finally
 * block.
 */
package com.sq.tool.dubbing.moudle.core.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.AppProcess;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.dubbing.moudle.ui.activity.TestUser;
import com.sq.tool.dubbing.moudle.ui.activity.login.MainLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The detail screen's translate panel, for a logged-in VIP user with a transcribed file. */
@RunWith(RobolectricTestRunner.class)
public class DetailTranslateTest {

    @Test
    public void translatesTheTranscriptIntoEnglish() throws Exception {
        FileDetailActivity screen = openTranscribed("13700001013");
        choose(screen, 0, "翻译成英文");

        TextView result = screen.findViewById(R.id.translate_result_edit);
        // Read right after the tap, before the looper runs on, so it still shows the in-progress
        // text; the wait below then polls for up to 10 s of real time.
        assertEquals("翻译中", ((TextView) screen.findViewById(R.id.translate_status_txt)).getText().toString());
        assertTrue(AppHost.waitFor(() -> result.length() > 0, 10000));
        // The expected English result is the transcript with an "[en] " prefix.
        assertEquals("[en] 早上好，大家好。", result.getText().toString());
        // Once the result is shown the status line must be empty again.
        assertEquals("", ((TextView) screen.findViewById(R.id.translate_status_txt)).getText().toString());
    }

    /** After a failed request, asking for the same language again shows its own translation, not the earlier one. */
    @Test
    public void retryAfterAFailedTranslationShowsTheNewLanguage() throws Exception {
        FileDetailActivity screen = openTranscribed("13700001014");
        TextView result = screen.findViewById(R.id.translate_result_edit);
        TextView status = screen.findViewById(R.id.translate_status_txt);
        choose(screen, 0, "翻译成英文");
        assertTrue(AppHost.waitFor(() -> result.length() > 0, 10000));
        // Kept so the finally block can put the working server back.
        String server = System.getProperty("dubbing.server");
        try {
            // Points the app at an address where the request fails, so this tap ends in the
            // network error text.
            System.setProperty("dubbing.server", "http://127.0.0.1:9");
            choose(screen, 1, "翻译成中文");
            assertTrue(AppHost.waitFor(() -> "网络异常，翻译失败".contentEquals(status.getText()), 15000));
        } finally {
            System.setProperty("dubbing.server", server);
        }
        // Same language as the failed tap, now with the server reachable again.
        choose(screen, 1, "翻译成中文");
        assertTrue(AppHost.waitFor(() -> result.length() > 0, 10000));
        // Must be the Chinese text, not the English result still left from the first translation.
        assertEquals("早上好，大家好。", result.getText().toString());
    }

    /** Logs a VIP user in and opens the detail screen of a file with a transcript. */
    private static FileDetailActivity openTranscribed(String phone) throws Exception {
        // Must run first, so login, database and caches from an earlier test do not leak into this
        // one.
        AppProcess.fresh();
        LocalServer.start();
        AppHost.realMedia();
        Application app = RuntimeEnvironment.getApplication();
        TestUser.loginVip(AppHost.start(new Intent(app, MainLoginActivity.class)), phone);
        FileItem item = new FileItem();
        item.setFileName("录音1");
        item.setMp3FilePath(FileTranscriptionTest.speech("Good morning.", "录音1.mp3"));
        // The transcript file is made in the import folder, and its path becomes the item's
        // translate result path, which the screen loads into transcriber_edit.
        File transcript = new File(FileUtils.getImportFilePath(app, "录音1.txt"));
        FileUtils.saveTxt2File("早上好，大家好。", transcript);
        item.setTranslateResultPath(transcript.getPath());
        item.setFileType(FileType.AUDIO_IMPORT);
        item.setCreateTime(System.currentTimeMillis());
        // The item is read back by its new id, so the screen gets the stored row.
        long id = DbManager.getInstance().insert(item);

        FileDetailActivity screen = AppHost.start(new Intent(app, FileDetailActivity.class)
                .putExtra("file_item", DbManager.getInstance().getFileItem(id)));
        // Its result is not asserted; the 1 s idle then lets work still queued on the main looper
        // finish.
        AppHost.waitFor(() -> ((TextView) screen.findViewById(R.id.transcriber_edit)).length() > 0, 5000);
        AppHost.idle(1000);
        return screen;
    }

    /** Taps translate and picks the language at the position, which must show the title. */
    private static void choose(FileDetailActivity screen, int position, String title) {
        // Fails at once if the translate button is hidden, rather than clicking a view nobody
        // could tap.
        assertTrue(screen.findViewById(R.id.detail_translate).isShown());
        screen.findViewById(R.id.detail_translate).performClick();
        AppHost.idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.list);
        // The RecyclerView makes no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1000);
        assertEquals(title, ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}

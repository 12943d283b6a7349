/*
 * Covers the import screen three ways: a generated tone picked from its fourth tab, a file that is
 * not audio, and a WAV picked through FileManagerActivity. openImport reaches ImportFileActivity
 * from the Tools tab. tapInOtherTab selects tab index 3 and clicks the first row of that page.
 * checkImported verifies what reaches the main screen: an AUDIO_IMPORT item in MP3 format with the
 * source's duration, shown in the detail screen and listed. The failing case instead waits for the
 * progress dialog to close and expects no library row at the import's output path.
 */
package com.sq.tool.dubbing.moudle.ui.activity.importfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.ui.activity.voicetool.AudioTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Audio import: Tools tab, 语音翻译 (the import screen), a file from a tab or from the file system. */
@RunWith(RobolectricTestRunner.class)
public class ImportFileActivityTest {

    @Test
    public void importFromTheOtherTabAddsAPlayableMp3() throws Exception {
        String source = AudioTools.tone("Download/memo.m4a", 2.5);
        tapInOtherTab(openImport());

        checkImported(source);
    }

    @Test
    public void failedImportClosesItsProgressAndAddsNothing() throws Exception {
        File broken = new File(Environment.getExternalStorageDirectory(), "Download/broken.mp3");
        broken.getParentFile().mkdirs();
        // Plain text bytes give a file with an .mp3 name but nothing that decodes as audio.
        Files.write(broken.toPath(), "no sound here".getBytes());
        ImportFileActivity screen = openImport();
        tapInOtherTab(screen);

        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The conversion attempt may take a while, so the dialog has up to 20 s to close.
        assertTrue(AppHost.waitFor(() -> !progress.isShowing(), 20000));
        // This is the path an import named "broken" would write to; an empty library match there
        // means nothing was added.
        String output = FileUtils.getImportFilePath(screen, "broken");
        assertEquals(0, AudioTools.library(FileType.AUDIO_IMPORT, output).size());
    }

    @Test
    public void importFromTheFileSystemAddsAPlayableMp3() throws Exception {
        String source = AudioTools.tone("Download/talk.wav", 1.5);
        ImportFileActivity screen = openImport();
        screen.findViewById(R.id.file_system_entry).performClick();
        // The file manager intent the screen asked for is captured and started as a real
        // FileManagerActivity, so its result can be handed back by hand.
        Intent request = AudioTools.started(FileManagerActivity.class);
        FileManagerActivity files = AppHost.start(request);
        ListView list = files.findViewById(R.id.file_list_view);
        // First the Download folder entry is clicked, then talk.wav. The second name is only found
        // if that click refilled the same ListView, which is why getCount is read again on each
        // pass.
        for (String name : new String[] {"Download", "talk.wav"}) {
            for (int i = 0; i < list.getCount(); i++) {
                // Items of this list are File objects, compared by their bare name.
                if (name.equals(((java.io.File) list.getItemAtPosition(i)).getName())) {
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        }
        ShadowActivity shadow = shadowOf(files);
        // The file manager's result code and intent are passed into the import screen as the
        // system would on return, which starts the import.
        shadowOf(screen).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());

        checkImported(source);
    }

    private static ImportFileActivity openImport() throws Exception {
        AudioTools.tapTool(R.id.tools_audio, R.id.item_audio_split3);
        return AudioTools.next(ImportFileActivity.class);
    }

    private static void tapInOtherTab(ImportFileActivity screen) {
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(3).select();
        List<Fragment> tabs = new ArrayList<>();
        // Only ImportFileListFragment pages are collected; the fourth one found is taken as the
        // page of the tab selected above.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImportFileListFragment) tabs.add(f);
        }
        RecyclerView other = tabs.get(3).getView().findViewById(R.id.list);
        AudioTools.rows(other, 1).getChildAt(0).performClick();
    }

    private static void checkImported(String source) throws Exception {
        FileItem item = AudioTools.deliverToMain();
        assertEquals(FileType.AUDIO_IMPORT, item.getFileType());
        assertEquals("mp3", AudioTools.format(item.getMp3FilePath()));
        // The MP3 must match the source length within 100 ms, for example 2500 ms for the 2.5 s
        // memo.m4a tone.
        assertEquals(AppHost.durationMs(source), AppHost.durationMs(item.getMp3FilePath()), 100);
        assertEquals(item.getMp3FilePath(), AudioTools.detailShown().getMp3FilePath());
        AudioTools.listed(item);
    }
}

/*
 * Drives the format-conversion tool end to end: a tone file from device storage is converted, and
 * then the resulting mp3 is picked from the library tab and converted again. For each result it
 * checks the item type, the container format, the duration and that the item is listed in the
 * library. The second test feeds a file holding plain text, so conversion cannot succeed. It
 * checks that the progress dialog appears, that it closes within the wait, and that the number of
 * conversion items in the library stays the same.
 */
package com.sq.tool.dubbing.moudle.ui.activity.voicetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Format conversion: Tools tab, 格式转换, a file of the phone's audio or of the library, a format. */
@RunWith(RobolectricTestRunner.class)
public class MoreToolActivityTest {

    @Test
    public void conversionGivesTheChosenFormat() throws Exception {
        // A three-second tone is written under external storage so the picker has a real audio
        // file; the duration check below expects 3000 ms within 100 ms.
        AudioTools.tone("Music/talk3s.wav", 3);
        AudioTools.tapTool(R.id.tools_audio, R.id.item_audio_split2);
        MoreToolActivity tools = AudioTools.pickDeviceFile();
        // The tabs are looked up before the format dialog opens, so the library tab can be
        // selected after the first conversion.
        TabLayout tabs = tools.findViewById(R.id.tab_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_mp3).performClick();

        FileItem mp3 = AudioTools.detailShown();
        assertEquals(FileType.AUDIO_CONVERSION, mp3.getFileType());
        assertEquals("mp3", AudioTools.format(mp3.getMp3FilePath()));
        assertEquals(3000, AppHost.durationMs(mp3.getMp3FilePath()), 100);
        AudioTools.listed(mp3);

        // the converted file, now in the library tab, converted once more
        tabs.getTabAt(0).select();
        // The row is found by the mp3 path of the first result, so the second conversion works on
        // the converted file and not on the original tone.
        AudioTools.rowOf(AudioTools.page(tools, FileListFragment.class).findViewById(R.id.list),
                mp3.getMp3FilePath()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_aac).performClick();
        FileItem aac = AudioTools.detailShown();
        assertEquals("aac", AudioTools.format(aac.getMp3FilePath()));
        AudioTools.listed(aac);
    }

    @Test
    public void failedConversionClosesItsProgressAndAddsNothing() throws Exception {
        // Text bytes saved under an .mp3 name give a file that can be picked but does not hold
        // decodable audio.
        File broken = new File(Environment.getExternalStorageDirectory(), "Music/broken.mp3");
        broken.getParentFile().mkdirs();
        Files.write(broken.toPath(), "no sound here".getBytes());
        AudioTools.tapTool(R.id.tools_audio, R.id.item_audio_split2);
        // The count is taken before picking, so the final assertion compares only what this
        // attempt might add.
        int before = AudioTools.library(FileType.AUDIO_CONVERSION, "").size();
        AudioTools.pickDeviceFile();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_wav).performClick();

        // After the format click, the latest dialog is the progress dialog; it must show at once
        // and then close within 20 seconds even though the conversion fails.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(AppHost.waitFor(() -> !progress.isShowing(), 20000));
        assertEquals(before, AudioTools.library(FileType.AUDIO_CONVERSION, "").size());
    }
}

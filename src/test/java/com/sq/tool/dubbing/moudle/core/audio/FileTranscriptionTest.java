/*
 * Runs one transcription of a library file through FileDetailActivity against the local server.
 * speech makes real spoken English as an mp3 with espeak-ng and ffmpeg. The test stores it as a
 * video-to-text FileItem, opens the detail screen as the Tools tab does, picks a scene from the
 * picker the server fills, and waits for the recognised text. It then checks the shown text and
 * its character count, the .txt and _sentences.txt files written beside the mp3, and the database
 * path that ends up pointing at the .txt. DetailTranslateTest also uses speech.
 */
package com.sq.tool.dubbing.moudle.core.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.AppProcess;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.ui.activity.FileDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Transcribing a library file on its detail screen, as a new user does with a video-to-text file
 * (free tries): scene picked from the server's list, English speech recognised by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FileTranscriptionTest {

    /** English speech (espeak-ng) as an mp3 in the app's import folder. */
    static String speech(String text, String name) throws Exception {
        // The mp3 goes into the app's import folder under the given name; only the wav is a temp
        // file.
        String mp3 = FileUtils.getImportFilePath(RuntimeEnvironment.getApplication(), name);
        File wav = File.createTempFile("speech", ".wav");
        // espeak-ng speaks at 130 words per minute into the wav; a non-zero exit code fails the
        // test.
        assertEquals(0, new ProcessBuilder("espeak-ng", "-s", "130", "-w", wav.getPath(), text).start().waitFor());
        // -y lets ffmpeg overwrite an mp3 left by an earlier run.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-i", wav.getPath(), "-b:a", "192k", mp3).start().waitFor());
        return mp3;
    }

    @Test
    public void transcribesTheFileWithThePickedSceneAndSavesTheTextBesideIt() throws Exception {
        AppProcess.fresh();
        LocalServer.start();
        // Set before the screen opens, so the MediaPlayer reports the mp3's real duration.
        AppHost.realMedia();
        Application app = RuntimeEnvironment.getApplication();
        FileItem item = new FileItem();
        item.setFileName("视频转文字1");
        item.setMp3FilePath(speech("The weather is nice today.", "视频转文字1.mp3"));
        item.setFileType(FileType.VIDEO_TO_TEXT);
        item.setExtJson4("视频转文字");
        item.setCreateTime(System.currentTimeMillis());
        long id = DbManager.getInstance().insert(item);

        // As the Tools tab opens a new video-to-text file (FileDetailActivity.start(..., true)).
        FileDetailActivity screen = AppHost.start(new Intent(app, FileDetailActivity.class)
                .putExtra("file_item", DbManager.getInstance().getFileItem(id)).putExtra("auto_file_transcriber", true));
        // Starts the transcription flow, which first asks the server for the scene list.
        screen.findViewById(R.id.audio_transcriber_layout).performClick();

        // The scene list comes from the server; the user picks 英文 | 通用场景.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.picker_column_1) != null, 10000));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView scenes = picker.findViewById(R.id.picker_column_1);
        assertEquals("英文", scenes.getItemAtPosition(1).toString());
        // Selects row 1, whose label was just checked, before the submit button confirms it.
        scenes.performItemClick(null, 1, 1);
        picker.findViewById(R.id.picker_submit).performClick();

        TextView text = screen.findViewById(R.id.transcriber_edit);
        // Up to 60 s of real time, since recognition of the mp3 takes far longer than the other
        // waits.
        assertTrue(AppHost.waitFor(() -> text.length() > 0, 60000));
        String transcript = text.getText().toString();
        assertTrue(transcript, transcript.toLowerCase().contains("weather"));
        // The count label is the trimmed length plus "字"; a 26-character transcript shows "26字".
        assertEquals(transcript.trim().length() + "字", ((TextView) screen.findViewById(R.id.txt_value_size)).getText().toString());

        // Drops the four-character ".mp3" suffix, so ".../视频转文字1.mp3" gives ".../视频转文字1".
        String base = item.getMp3FilePath().substring(0, item.getMp3FilePath().length() - 4);
        assertEquals(transcript.trim(), new String(Files.readAllBytes(new File(base + ".txt").toPath()), StandardCharsets.UTF_8).trim());
        // The sentence file must hold timed entries, shown by its "startTime" keys.
        assertTrue(new String(Files.readAllBytes(new File(base + "_sentences.txt").toPath()), StandardCharsets.UTF_8).contains("\"startTime\""));
        // Runs 1.1 s of simulated time so work still queued on the main looper finishes before the
        // database is read.
        AppHost.idle(1100);
        assertEquals(base + ".txt", DbManager.getInstance().getFileItem(id).getTranslateResultPath());
    }
}

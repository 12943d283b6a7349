/*
 * Records English speech from a simulated microphone and checks the live transcript and the saved
 * file. speak turns text into raw 16 kHz samples with espeak-ng and ffmpeg, then installs a
 * ShadowAudioRecord source that plays them and then endless silence. The test opens the recorder
 * from the Tools tab and picks the English scene from a server-fed picker. It records until text
 * appears, then saves. Finally it hands the saved item back to the main screen as an activity
 * result, which must open the detail screen with the same text. tearDown removes the source so
 * later tests do not read this audio.
 */
package com.sq.tool.dubbing.moudle.ui.activity.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.AppProcess;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.fragment.tool.ToolFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * Recording with live transcription, from the Tools tab: the platform's microphone hears English
 * speech (espeak-ng), the text appears while recording, and the saved file opens on its detail
 * screen with that text.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRealTimeTranscriberActivityTest {

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    /** The microphone: the speech as 16 kHz mono 16-bit samples, then silence. */
    private static void speak(String text) throws Exception {
        // Temporary files for the spoken WAV and the raw samples converted from it.
        File wav = File.createTempFile("speech", ".wav");
        File pcm = File.createTempFile("speech", ".pcm");
        // espeak-ng at 130 words per minute writes the WAV. ffmpeg then converts it to headerless
        // signed 16-bit little-endian, 16 kHz, mono.
        assertEquals(0, new ProcessBuilder("espeak-ng", "-s", "130", "-w", wav.getPath(), text).start().waitFor());
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-i", wav.getPath(),
                "-f", "s16le", "-ar", "16000", "-ac", "1", pcm.getPath()).start().waitFor());
        byte[] sound = Files.readAllBytes(pcm.toPath());
        // A one-element array gives the anonymous source a read position it can change.
        int[] at = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // n is the number of speech bytes still left, at most size and never negative.
                int n = Math.max(0, Math.min(size, sound.length - at[0]));
                System.arraycopy(sound, at[0], data, offset, n);
                // The rest of the buffer is zero-filled. For example, with 1000 bytes left and
                // size 4096, 1000 bytes are copied and 3096 zeroed.
                java.util.Arrays.fill(data, offset + n, offset + size, (byte) 0);
                at[0] += n;
                // Always reports a full read, so the recorder never sees an end of stream and
                // hears silence once speech runs out.
                return size;
            }
        });
    }

    @Test
    public void recordsWithLiveTextAndOpensTheSavedFile() throws Exception {
        AppProcess.fresh();
        LocalServer.start();
        // The server and media host are set up before the main screen starts; the scene list and
        // transcription come from the server.
        AppHost.realMedia();
        Application app = RuntimeEnvironment.getApplication();
        // Granting permissions up front lets recording start without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        speak("The weather is nice today.");

        MainCenterActivity main = AppHost.start(new Intent(app, MainCenterActivity.class));
        // The Tools tab is found among the main screen's fragments, and its item_audio_split4
        // entry is clicked.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToolFragment) {
                f.getView().findViewById(R.id.item_audio_split4).performClick();
            }
        }
        // The request intent is kept so the result can later be delivered against it.
        Intent request = AppHost.nextStarted();
        VoiceRealTimeTranscriberActivity screen = AppHost.start(request);

        // Picks the English scene (the list comes from the server) before recording.
        screen.findViewById(R.id.scene_name).performClick();
        // The picker appears only after the scene list arrives, so the test waits up to 10 s.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ListView) picker.findViewById(R.id.picker_column_1)).performItemClick(null, 1, 1);
        picker.findViewById(R.id.picker_submit).performClick();
        assertEquals("英文 | 通用场景", ((TextView) screen.findViewById(R.id.scene_name)).getText().toString());

        AppHost.idle(600);
        screen.findViewById(R.id.iv_record_btn).performClick();
        TextView live = screen.findViewById(R.id.transcriber_edit);
        // Transcription is slow, so the test allows 30 s for the first text.
        assertTrue(AppHost.waitFor(() -> live.length() > 0, 30000));
        String transcript = live.getText().toString();
        // Lowercased so the check does not depend on the recognizer's capitalisation.
        assertTrue(transcript, transcript.toLowerCase().contains("weather"));

        AppHost.idle(600);
        screen.findViewById(R.id.save_btn).performClick();
        // Saving ends the screen with RESULT_OK and the FileItem under "file_item".
        assertTrue(AppHost.waitFor(screen::isFinishing, 30000));
        Intent saved = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        FileItem item = (FileItem) saved.getSerializableExtra("file_item");
        assertEquals(FileType.RECORD_AND_TRANSLATING, item.getFileType());
        // The recording must hold more than 2 s of audio.
        assertTrue(AppHost.durationMs(item.getMp3FilePath()) > 2000);

        // The Tools tab opens the saved recording on its detail screen with the text.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, saved);
        Intent detail = AppHost.nextStarted();
        assertEquals(FileDetailActivity.class.getName(), detail.getComponent().getClassName());
        FileDetailActivity file = AppHost.start(detail);
        TextView text = file.findViewById(R.id.transcriber_edit);
        assertTrue(AppHost.waitFor(() -> text.length() > 0, 30000));
        // The detail screen must load the same text shown live, ignoring surrounding whitespace.
        assertEquals(transcript.trim(), text.getText().toString().trim());
    }
}

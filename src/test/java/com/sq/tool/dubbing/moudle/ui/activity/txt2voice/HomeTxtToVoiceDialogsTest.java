/*
 * Checks, by measuring the audition audio, that three editor dialogs change what is synthesized. A
 * speed setting shortens the audio, an inserted pause becomes silence, and background music fills
 * that silence. Each test opens a fresh host in setUp. audition and shownDialog keep the steps
 * short, and longestSilenceMs measures gaps with ffmpeg, which must be on the path.
 */
package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.SeekBar;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The home editor's voice dialogs, heard in the audition: speed (Txt2VoiceSettingDialog), a pause
 * (InsertStopDialog) and background music (Txt2VoiceBgmsDialog).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTxtToVoiceDialogsTest {

    private HomeEditorHost app;

    @Before
    public void setUp() throws Exception {
        app = HomeEditorHost.open();
    }

    /**
     * Plays and waits for the preview, then presses again to stop it, so the next audition starts
     * from a stopped player.
     */
    private long audition() {
        app.views.btnPlay.performClick();
        long ms = AppHost.durationMs(app.awaitPreview());
        app.views.btnPlay.performClick();
        return ms;
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void fasterSpeechRateGivesShorterAudio() {
        app.views.editText.setText("今天天气很好，我们去公园散步吧，然后一起吃午饭。");
        long normal = audition();
        app.views.btnVoiceSet.performClick();
        SeekBar speed = shownDialog().findViewById(R.id.seek_speed);
        speed.setProgress(speed.getMax());
        // setProgress alone reports the change as not made by the user, so the listener is also
        // called with fromUser true, as a drag would.
        shadowOf(speed).getOnSeekBarChangeListener().onProgressChanged(speed, speed.getMax(), true);
        shownDialog().findViewById(R.id.btn_done).performClick();
        long fast = audition();
        // If the normal take is 6000 ms, the fast take must stay under 4200 ms.
        assertTrue(normal + " ms at normal rate, " + fast + " ms at the fastest", fast < normal * 0.7);
    }

    @Test
    public void insertedPauseIsSilenceInTheAudio() {
        app.views.editText.setText("你好世界");
        // Puts the cursor between the second and third characters, where the pause marker is
        // inserted.
        app.views.editText.setSelection(2);
        app.views.btnInsertSpace.performClick();
        shownDialog().findViewById(R.id.layout_eight).performClick();
        shownDialog().findViewById(R.id.btn_sure).performClick();
        assertEquals("你好#!4s#世界", app.views.editText.getText().toString());
        app.views.btnPlay.performClick();
        // At least 3900 ms allows 100 ms of slack on a four-second pause.
        assertTrue(longestSilenceMs(app.awaitPreview()) >= 3900);
    }

    @Test
    public void musicFromTheServerPlaysUnderTheSpeech() {
        app.views.editText.setText("你好#!4s#世界");
        app.views.btnBackgroundMusic.performClick();
        Dialog music = shownDialog();
        // Id 0 clicks the row itself rather than a button inside it.
        HomeEditorHost.clickInRow(music.findViewById(R.id.list), "静夜", 0);
        music.findViewById(R.id.ok).performClick();
        assertEquals("静夜", app.views.bgmTextSongs.getText().toString());
        app.views.btnPlay.performClick();
        String url = app.awaitPreview();
        assertTrue(AppHost.durationMs(url) > 4000);
        // Music under the speech leaves no gap of 1000 ms or more where the pause was.
        assertTrue("the pause is still silent", longestSilenceMs(url) < 1000);
    }

    /** The longest stretch under -50 dB in an audio file (ffmpeg silencedetect), in ms. */
    private static long longestSilenceMs(String url) {
        long longest = 0;
        try {
            // silencedetect reports gaps below -50 dB that last at least 0.5 s, and the output
            // goes to the null muxer. stderr, where ffmpeg logs, is merged into the stream read
            // below.
            Process p = new ProcessBuilder("ffmpeg", "-hide_banner", "-i", url, "-af",
                    "silencedetect=n=-50dB:d=0.5", "-f", "null", "-").redirectErrorStream(true).start();
            Pattern d = Pattern.compile("silence_duration: ([0-9.]+)");
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String line; (line = r.readLine()) != null; ) {
                    Matcher m = d.matcher(line);
                    if (m.find()) {
                        // A line with silence_duration: 4.012 gives 4012 ms. The largest value is
                        // kept, and 0 is returned when no line matches.
                        longest = Math.max(longest, Math.round(Double.parseDouble(m.group(1)) * 1000));
                    }
                }
            }
            // The output is read to its end before waiting, so the process cannot stall on a full
            // pipe.
            p.waitFor();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return longest;
    }
}

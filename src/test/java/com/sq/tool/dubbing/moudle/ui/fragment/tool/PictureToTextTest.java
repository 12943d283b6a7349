/*
 * Runs the picture-to-text tool as a new user. A PNG holding known text is rendered with ffmpeg,
 * the tool is opened from the Tools tab and the image picker is answered with that PNG. The test
 * waits for the recognised text to reach the stored home content. It also checks that opening the
 * tool counts one try and that the progress dialog is closed at the end.
 */
package com.sq.tool.dubbing.moudle.ui.fragment.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.AppProcess;
import com.sq.tool.dubbing.LocalServer;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Picture to text from the Tools tab, as a new user's free try: the picked picture goes to the
 * server's OCR (tesseract on the local stand-in), and the recognised text lands in the home editor.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureToTextTest {

    @Test
    public void picturePickedIsRecognisedAndItsTextGoesToTheHomeEditor() throws Exception {
        // The fresh app state means the try count checked below reflects only this one opening of
        // the tool.
        AppProcess.fresh();
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted up front so that permission checks pass in the test.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File png = new File(app.getExternalFilesDir(null), "note.png");
        // The fixed font path must exist on the test machine; black 40 px text on a white 480×120
        // frame gives a single clear line, and -frames:v 1 writes one image.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "color=white:s=480x120", "-vf", "drawtext=fontfile=/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"
                + ":text='HELLO WORLD 2026':fontsize=40:fontcolor=black:x=20:y=40",
                "-frames:v", "1", png.getPath()).start().waitFor());

        MainCenterActivity main = AppHost.start(new Intent(app, MainCenterActivity.class));
        // The tool item is clicked inside ToolFragment's view, which is found among the main
        // activity's fragments without switching tabs.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToolFragment) {
                f.getView().findViewById(R.id.item_audio_split5).performClick();
            }
        }
        Intent[] pick = new Intent[1];
        // Started intents are drained for up to 10 s until the content picker appears.
        assertTrue(AppHost.waitFor(() -> {
            Intent next = AppHost.nextStarted();
            if (next != null && Intent.ACTION_GET_CONTENT.equals(next.getAction())) {
                pick[0] = next;
            }
            return pick[0] != null;
        }, 10000));
        assertEquals("image/*", pick[0].getType());
        assertEquals(1, ProfileInitApp.getInstance().getTryCountOne());

        shadowOf(main).receiveResult(pick[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The trimmed stored content must equal the drawn string exactly; the 15 s wait covers the
        // upload and the recognition.
        assertTrue(AppHost.waitFor(() -> "HELLO WORLD 2026".equals(Profile.get(main).getContent().trim()), 15000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

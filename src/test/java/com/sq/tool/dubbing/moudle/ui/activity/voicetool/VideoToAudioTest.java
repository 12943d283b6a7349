/*
 * Builds a three-second MP4 with ffmpeg and opens the video-to-audio tool from the main screen. It
 * then answers the system content picker with that file. The test checks that the detail item
 * shown is a video-to-audio mp3 of about the same length and that the item is listed in the
 * library.
 */
package com.sq.tool.dubbing.moudle.ui.activity.voicetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Video to audio (Tools tab, 视频转音频): an MP4 picked, its sound added to the library. */
@RunWith(RobolectricTestRunner.class)
public class VideoToAudioTest {

    @Test
    public void pickedVideoGivesItsSoundAsAnMp3() throws Exception {
        File video = new File(Environment.getExternalStorageDirectory(), "DCIM/clip.mp4");
        video.getParentFile().mkdirs();
        // ffmpeg must be on the PATH; it muxes a 10 fps test pattern with a sine tone, both 3 s
        // long, and -shortest keeps the output at 3 s so the 3000 ± 100 ms check holds.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=3:size=160x120:rate=10", "-f", "lavfi", "-i", "sine=duration=3",
                "-c:v", "mpeg4", "-c:a", "aac", "-shortest", video.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());

        MainCenterActivity main = AudioTools.tapTool(R.id.tools_hot_recommend, R.id.item_video_to_audio);
        Intent[] pick = new Intent[1];
        // The tool may start other intents first, so started intents are drained until one with
        // ACTION_GET_CONTENT appears; the one-element array lets the lambda keep it.
        assertTrue(AppHost.waitFor(() -> {
            Intent i = AppHost.nextStarted();
            if (i != null && Intent.ACTION_GET_CONTENT.equals(i.getAction())) pick[0] = i;
            return pick[0] != null;
        }, 20000));
        assertEquals("video/mp4", pick[0].getType());
        // The picker result is fed back through the main activity's shadow, as if the user had
        // chosen the video file.
        shadowOf(main).receiveResult(pick[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));

        FileItem item = AudioTools.detailShown();
        assertEquals(FileType.VIDEO_TO_AUDIO, item.getFileType());
        assertEquals("mp3", AudioTools.format(item.getMp3FilePath()));
        assertEquals(3000, AppHost.durationMs(item.getMp3FilePath()), 100);
        AudioTools.listed(item);
    }
}

/*
 * Cuts a tone file from the device's audio down to the middle half by dragging the cut screen's
 * two handles, then checks the saved item's type, its length, the detail screen shown for it and
 * its place in the library list. AudioTools creates the tone, drives the Tools tab and file
 * picker, and collects the result.
 */
package com.sq.tool.dubbing.moudle.ui.activity.cut;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.moudle.ui.activity.voicetool.AudioTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Audio cut: Tools tab, 音频裁剪, a file of the phone's audio, two handles, 裁剪. */
@RunWith(RobolectricTestRunner.class)
public class AudioCutActivityTest {

    @Test
    public void cutOfDeviceAudioKeepsThePartBetweenTheHandles() throws Exception {
        String source = AudioTools.tone("Music/tone8s.mp3", 8);
        AudioTools.tapTool(R.id.tools_audio, R.id.item_video_to_text);
        AudioTools.pickDeviceFile();

        AudioCutActivity cut = AudioTools.next(AudioCutActivity.class);
        View start = cut.findViewById(R.id.iv_start);
        // The waveform width is the frame width minus two handle widths. For example, a 1000 px
        // frame with 50 px handles gives 900, so the start handle goes to 275 and the end handle
        // to 775.
        int handle = start.getWidth(), waves = cut.findViewById(R.id.clips_frame).getWidth() - 2 * handle;
        drag(start, handle + waves / 4f);
        drag(cut.findViewById(R.id.iv_end), 2 * handle + waves * 3 / 4f);
        cut.findViewById(R.id.cut_btn).performClick();

        FileItem item = AudioTools.deliverToMain();
        assertEquals(FileType.AUDIO_CUT, item.getFileType());
        // the middle half of the source, give or take the mp3 frames the encoder adds
        assertEquals(AppHost.durationMs(source) / 2, AppHost.durationMs(item.getMp3FilePath()), 100);
        assertEquals(item.getMp3FilePath(), AudioTools.detailShown().getMp3FilePath());
        AudioTools.listed(item);
    }

    /** A finger moved to rawX on a handle. */
    static void drag(View handle, float rawX) {
        long t = SystemClock.uptimeMillis();
        // A single move event at the given x and y of 10. No down event precedes it.
        MotionEvent e = MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, rawX, 10, 0);
        handle.dispatchTouchEvent(e);
        // The obtained event goes back to the pool once it has been dispatched.
        e.recycle();
    }
}

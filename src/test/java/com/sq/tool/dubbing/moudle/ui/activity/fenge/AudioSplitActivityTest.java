/*
 * Splits a generated 6-second WAV tone at one third of its waveform and checks the result.
 * AudioTools makes the tone, opens the tool from the Tools tab and picks the device file. A
 * synthetic down/up on the clips frame places the scissors, and the cut button runs the split. The
 * library must then hold two parts of about 2 s and 4 s. The second part must be the item
 * delivered to the main screen, which ends on its third page.
 */
package com.sq.tool.dubbing.moudle.ui.activity.fenge;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sq.tool.dubbing.AppHost;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.activity.voicetool.AudioTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Audio split: Tools tab, 音频分割, a file of the phone's audio, the scissors moved, 分割. */
@RunWith(RobolectricTestRunner.class)
public class AudioSplitActivityTest {

    @Test
    public void splitGivesThePartsBeforeAndAfterTheScissors() throws Exception {
        String source = AudioTools.tone("Music/song6s.wav", 6);
        MainCenterActivity main = AudioTools.tapTool(R.id.tools_audio, R.id.item_video_to_audio);
        AudioTools.pickDeviceFile();

        AudioSplitActivity split = AudioTools.next(AudioSplitActivity.class);
        View wave = split.findViewById(R.id.clips_frame);
        // The tap goes one third of the way along the track between the two 12 dp handles. For
        // example, with a 1080 px frame at density 3: 36 + (1080 − 72) / 3 = 372 px, which is 2 s
        // of the 6 s source.
        float handle = 12 * split.getResources().getDisplayMetrics().density;
        touch(wave, MotionEvent.ACTION_DOWN, handle + (wave.getWidth() - 2 * handle) / 3);
        touch(wave, MotionEvent.ACTION_UP, handle + (wave.getWidth() - 2 * handle) / 3);
        split.findViewById(R.id.btn_cut).performClick();

        FileItem second = AudioTools.deliverToMain();
        // Both parts are looked up under the source path with ".wav" replaced by "_".
        List<FileItem> parts = AudioTools.library(FileType.AUDIO_SPLIT, source.replace(".wav", "_"));
        assertEquals(2, parts.size());
        // 2000 and 4000 ms follow from the one-third cut of 6 s; each part may be off by 20 ms.
        assertEquals(2000, AppHost.durationMs(parts.get(0).getMp3FilePath()), 20);
        assertEquals(4000, AppHost.durationMs(parts.get(1).getMp3FilePath()), 20);
        assertEquals(parts.get(1).getMp3FilePath(), second.getMp3FilePath());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mPager)).getCurrentItem());
        AudioTools.listed(second);
    }

    private static void touch(View view, int action, float rawX) {
        long t = SystemClock.uptimeMillis();
        // The given x becomes the event's coordinate and y is fixed at 20 px; a down and an up at
        // the same x act as one tap there.
        MotionEvent e = MotionEvent.obtain(t, t, action, rawX, 20, 0);
        view.dispatchTouchEvent(e);
        // The event goes back to the pool after dispatch and must not be touched afterwards.
        e.recycle();
    }
}

package com.sq.tool.dubbing.moudle.tool.ffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hudun.mediakits.fftools.FFmpegCmd;
import com.sq.tool.dubbing.AppHost;
import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * The audio jobs' FFmpeg path (FFmpegExUtil's command lines run by FFmpegCmdUtil) on a real 3 s
 * file, and the player reporting a file's real duration.
 */
@RunWith(RobolectricTestRunner.class)
public class FFmpegToolsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String source;

    @Before
    public void makeSource() throws Exception {
        File dir = tmp.newFolder("my audio");
        source = new File(dir, "sine 3s.wav").getPath();
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=3", source).redirectErrorStream(true).start();
        assertEquals(0, p.waitFor());
    }

    /** Runs the command as the callers do and returns ffmpeg's result once the job ends. */
    private static int run(String cmd) {
        int[] result = {Integer.MIN_VALUE};
        FFmpegCmdUtil.runCmd(cmd, new FFmpegCmd.OnCmdListener() {
            @Override
            public void onFfmpegHandlerBegin() {
            }

            @Override
            public void onProgress(int progress, int duration) {
            }

            @Override
            public void onFfmpegHandlerEnd(int code, String msg) {
                result[0] = code;
            }
        });
        assertTrue(AppHost.waitFor(() -> result[0] != Integer.MIN_VALUE, 30000));
        return result[0];
    }

    private static String formatOf(String path) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=format_name",
                "-of", "csv=p=0", path).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            return r.readLine();
        }
    }

    @Test
    public void convertsToTheOutputsFormatKeepingTheDuration() throws Exception {
        String out = new File(new File(source).getParent(), "sine 3s.mp3").getPath();
        assertEquals(0, run(FFmpegExUtil.transformAudio(source, out)));
        assertEquals("mp3", formatOf(out));
        assertEquals(3000, AppHost.durationMs(out), 60);
    }

    @Test
    public void cutsBetweenTwoAbsoluteTimes() throws Exception {
        String out = new File(new File(source).getParent(), "cut.wav").getPath();
        assertEquals(0, run(FFmpegExUtil.cutAudio(source, out, 500, 2000)));
        assertEquals("wav", formatOf(out));
        assertEquals(1500, AppHost.durationMs(out), 20);
    }

    @Test
    public void playerReportsTheRealDuration() {
        double[] total = {-1};
        WlMedia media = new WlMedia();
        media.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void onPrepared() {
                media.start();
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onComplete(WlComplete complete, String msg) {
            }

            @Override
            public void onTimeInfo(double currentTime, double totalTime) {
                total[0] = totalTime;
            }

            @Override
            public void onSeekFinish() {
            }

            @Override
            public void onLoopPlay(int loopCount) {
            }

            @Override
            public void onLoad(boolean load) {
            }

            @Override
            public byte[] readBuffer(int bufferSize) {
                return null;
            }

            @Override
            public byte[] decryptBuffer(byte[] buffer) {
                return null;
            }

            @Override
            public void onPause(boolean pause) {
            }
        });
        media.setSource(source);
        media.prepared();
        assertTrue(AppHost.waitFor(() -> total[0] > 0, 10000));
        assertEquals(3000, total[0] * 1000, 20);
        media.release();
    }
}

// Stand-in for com.hudun.mediakits.fftools.FFmpegCmd (the vendor's bundled FFmpeg library, not
// served by any registry). It hands the command line on to the system's `ffmpeg` binary through
// ProcessBuilder, so the conversion is real. Only the members the app calls exist here.
package com.hudun.mediakits.fftools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs one FFmpeg command line and reports begin, progress and end to an {@link OnCmdListener}.
 */
public final class FFmpegCmd {

    /** Result code of a command that could not be started at all. */
    public static final int RESULT_START_FAILED = -1;

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    /**
     * Progress and result of a running command. All methods are called on the thread that runs
     * {@link #exec(String[], OnCmdListener)}.
     */
    public interface OnCmdListener {
        void onFfmpegHandlerBegin();

        /**
         * @param progress percent done, 0..100
         * @param duration total input duration in ms (0 while unknown)
         */
        void onProgress(int progress, int duration);

        /**
         * @param result 0 on success, else ffmpeg's exit code or {@link #RESULT_START_FAILED}
         * @param msg the last lines ffmpeg printed (the error, when it failed)
         */
        void onFfmpegHandlerEnd(int result, String msg);
    }

    private FFmpegCmd() {
    }

    /**
     * Runs the command and blocks until it ends. The first argument may be "ffmpeg" (it is
     * replaced with the binary) or the first option.
     *
     * @return the result code also passed to onFfmpegHandlerEnd
     */
    public static int exec(String[] cmd, OnCmdListener listener) {
        List<String> args = new ArrayList<>(Arrays.asList(cmd));
        if (!args.isEmpty() && ("ffmpeg".equals(args.get(0)) || args.get(0).endsWith("/ffmpeg"))) {
            args.remove(0);
        }
        args.add(0, "-nostdin");
        args.add(0, binary());
        if (listener != null) {
            listener.onFfmpegHandlerBegin();
        }
        int result;
        String message;
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            message = readOutput(process.getInputStream(), outputLength(args), listener);
            result = process.waitFor();
        } catch (IOException e) {
            result = RESULT_START_FAILED;
            message = "ffmpeg not available: " + e.getMessage();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            result = RESULT_START_FAILED;
            message = "interrupted";
        }
        if (listener != null) {
            listener.onFfmpegHandlerEnd(result, message);
        }
        return result;
    }

    private static String binary() {
        File bin = new File("/usr/bin/ffmpeg");
        return bin.canExecute() ? bin.getPath() : "ffmpeg";
    }

    /** The output length asked for with "-t seconds", in ms, or 0. */
    private static long outputLength(List<String> args) {
        int i = args.indexOf("-t");
        try {
            return i >= 0 && i + 1 < args.size() ? (long) (Double.parseDouble(args.get(i + 1)) * 1000) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Reads ffmpeg's log (lines end with \n, progress lines with \r), turns "time=" into progress
     * against the "-t" length or else the sum of the inputs' "Duration:", and keeps the last
     * lines for the end message.
     */
    private static String readOutput(InputStream in, long lengthMs, OnCmdListener listener) throws IOException {
        LinkedList<String> tail = new LinkedList<>();
        long totalMs = lengthMs;
        int lastPercent = -1;
        StringBuilder line = new StringBuilder();
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            int c;
            while ((c = reader.read()) != -1) {
                if (c != '\n' && c != '\r') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                tail.add(text);
                if (tail.size() > 5) {
                    tail.removeFirst();
                }
                Matcher m = DURATION.matcher(text);
                if (lengthMs == 0 && m.find()) {
                    totalMs += toMs(m);
                }
                m = TIME.matcher(text);
                if (listener != null && totalMs > 0 && m.find()) {
                    int percent = (int) Math.min(100, toMs(m) * 100 / totalMs);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        listener.onProgress(percent, (int) totalMs);
                    }
                }
            }
        }
        return String.join("\n", tail);
    }

    private static long toMs(Matcher m) {
        return (long) ((Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000);
    }
}

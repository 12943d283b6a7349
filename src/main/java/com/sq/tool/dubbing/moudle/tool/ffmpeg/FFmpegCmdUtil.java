package com.sq.tool.dubbing.moudle.tool.ffmpeg;

import com.hudun.mediakits.fftools.FFmpegCmd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the command lines of {@link FFmpegExUtil} off the main thread, one job at a time. The
 * listener is called on that worker thread; callers judge success by checking the output file.
 */
public final class FFmpegCmdUtil {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ffmpeg-cmd");
        t.setDaemon(true);
        return t;
    });

    private FFmpegCmdUtil() {
    }

    /**
     * Queues the command and returns at once. It may be called again from inside the listener
     * (the next job then runs after this one).
     */
    public static void runCmd(String cmd, FFmpegCmd.OnCmdListener listener) {
        final String[] args = split(cmd);
        WORKER.execute(() -> FFmpegCmd.exec(args, listener));
    }

    /**
     * Splits a command line at spaces outside double quotes. Inside quotes, \" and \\ stand for
     * " and \ (see FFmpegExUtil.quote).
     */
    static String[] split(String cmd) {
        List<String> args = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        boolean quoted = false;
        boolean inArg = false;
        for (int i = 0; i < cmd.length(); i++) {
            char c = cmd.charAt(i);
            if (quoted && c == '\\' && i + 1 < cmd.length()
                    && (cmd.charAt(i + 1) == '"' || cmd.charAt(i + 1) == '\\')) {
                cur.append(cmd.charAt(++i));
            } else if (c == '"') {
                quoted = !quoted;
                inArg = true;
            } else if (!quoted && Character.isWhitespace(c)) {
                if (inArg) {
                    args.add(cur.toString());
                    cur.setLength(0);
                    inArg = false;
                }
            } else {
                cur.append(c);
                inArg = true;
            }
        }
        if (inArg) {
            args.add(cur.toString());
        }
        return args.toArray(new String[0]);
    }
}

// Stand-in for com.alibaba.idst.nui.NativeNui of the Alibaba Cloud NUI speech SDK (not served by
// any registry; its recognition runs in Alibaba's cloud). File transcription is handed on to
// Debian's offline recognizer pocketsphinx (US English model) after ffmpeg brings the audio to
// 16 kHz mono 16-bit wav. The result has the cloud's JSON shape:
// {"flash_result":{"duration":ms,"sentences":[{"text":..,"begin_time":ms,"end_time":ms}]}}.
// Without pocketsphinx (or ffmpeg) a task ends with EVENT_ASR_ERROR.
package com.alibaba.idst.nui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The SDK entry: initialize once, then start file transcription tasks; each ends with one event
 * on the callback (from a worker thread) unless cancelled.
 */
public class NativeNui {

    /** Result code: success. */
    public static final int SUCCESS = 0;
    /** Result code: called before initialize, or bad arguments. */
    public static final int ERROR_INVALID_STATE = 240001;
    /** Result code: the audio file does not exist or cannot be converted. */
    public static final int ERROR_FILE = 240002;
    /** Result code: the recognizer is not installed or failed. */
    public static final int ERROR_RECOGNIZER = 240003;

    /** One line of pocketsphinx_continuous -time yes: word, start s, end s, confidence. */
    private static final Pattern WORD_LINE = Pattern.compile("^(\\S+) (\\d+\\.\\d+) (\\d+\\.\\d+) (\\S+)$");

    private INativeFileTransCallback mCallback;
    private File mWorkDir;
    private final Map<String, Task> mTasks = new HashMap<>();

    /** A running transcription; cancel kills its current process and drops its result. */
    private static final class Task {
        volatile boolean cancelled;
        volatile Process process;
    }

    /**
     * @param params init JSON; "debug_path" (else "workspace") is where temporary files go
     * @return {@link #SUCCESS}, or {@link #ERROR_INVALID_STATE} without a callback
     */
    public synchronized int initialize(INativeFileTransCallback callback, String params, Constants.LogLevel level) {
        if (callback == null) {
            return ERROR_INVALID_STATE;
        }
        mCallback = callback;
        String dir = null;
        try {
            JSONObject json = new JSONObject(params);
            dir = json.optString("debug_path", json.optString("workspace", null));
        } catch (JSONException | NullPointerException e) {
            // No usable params: temporary files go to the system temp folder.
        }
        mWorkDir = dir != null && (new File(dir).isDirectory() || new File(dir).mkdirs())
                ? new File(dir) : new File(System.getProperty("java.io.tmpdir"));
        return SUCCESS;
    }

    /** Recognition options (punctuation, alignment...); the offline recognizer has none to set. */
    public synchronized int setParams(String params) {
        return mCallback == null ? ERROR_INVALID_STATE : SUCCESS;
    }

    /**
     * Starts transcribing the file named by "file_path" in the params JSON and returns at once.
     *
     * @param taskId filled with the 32-character task id
     */
    public synchronized int startFileTranscriber(String params, byte[] taskId) {
        if (mCallback == null) {
            return ERROR_INVALID_STATE;
        }
        final String path;
        try {
            path = new JSONObject(params).getString("file_path");
        } catch (JSONException | NullPointerException e) {
            return ERROR_INVALID_STATE;
        }
        final String id = UUID.randomUUID().toString().replace("-", "");
        byte[] idBytes = id.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(idBytes, 0, taskId, 0, Math.min(idBytes.length, taskId.length));
        final Task task = new Task();
        mTasks.put(id, task);
        final INativeFileTransCallback callback = mCallback;
        final File workDir = mWorkDir;
        new Thread(() -> {
            AsrResult result = transcribe(path, workDir, task);
            synchronized (NativeNui.this) {
                mTasks.remove(id);
            }
            if (task.cancelled) {
                return;
            }
            callback.onFileTransEventCallback(result.resultCode == SUCCESS
                    ? Constants.NuiEvent.EVENT_FILE_TRANS_RESULT : Constants.NuiEvent.EVENT_ASR_ERROR,
                    result.resultCode, 0, result, id);
        }, "nui-file-trans").start();
        return SUCCESS;
    }

    /** Cancels a task started by startFileTranscriber; it then sends no event. */
    public synchronized int cancelFileTranscriber(String taskId) {
        Task task = mTasks.remove(taskId == null ? "" : taskId.trim());
        if (task != null) {
            task.cancelled = true;
            Process p = task.process;
            if (p != null) {
                p.destroy();
            }
        }
        return SUCCESS;
    }

    /** Cancels all tasks and forgets the callback; initialize is needed again. */
    public synchronized int release() {
        for (String id : new ArrayList<>(mTasks.keySet())) {
            cancelFileTranscriber(id);
        }
        mCallback = null;
        return SUCCESS;
    }

    private static AsrResult transcribe(String path, File workDir, Task task) {
        if (!new File(path).isFile()) {
            return new AsrResult(ERROR_FILE, "file not found: " + path);
        }
        File wav = new File(workDir, "nui_" + UUID.randomUUID() + ".wav");
        try {
            List<String> out = new ArrayList<>();
            int code = run(task, out, ffmpeg(), "-nostdin", "-y", "-v", "error", "-i", path,
                    "-vn", "-ar", "16000", "-ac", "1", "-c:a", "pcm_s16le", wav.getPath());
            if (code != 0) {
                return new AsrResult(ERROR_FILE, "cannot convert audio: " + String.join("\n", out));
            }
            long durationMs = (wav.length() - 44) / 32;
            out.clear();
            JSONArray sentences;
            if (new File("/usr/bin/pocketsphinx").canExecute()) {
                code = run(task, out, "pocketsphinx", "single", wav.getPath());
                sentences = parseJsonLines(out);
            } else {
                code = run(task, out, "pocketsphinx_continuous", "-infile", wav.getPath(),
                        "-time", "yes", "-logfn", "/dev/null");
                sentences = parseTimedLines(out);
            }
            if (code != 0) {
                return new AsrResult(ERROR_RECOGNIZER, "recognizer failed: " + String.join("\n", out));
            }
            JSONObject flash = new JSONObject().put("duration", durationMs).put("completed", true)
                    .put("sentences", sentences);
            return new AsrResult(SUCCESS, new JSONObject().put("flash_result", flash).toString());
        } catch (IOException e) {
            return new AsrResult(ERROR_RECOGNIZER, "recognizer not available: " + e.getMessage());
        } catch (InterruptedException | JSONException e) {
            return new AsrResult(ERROR_RECOGNIZER, String.valueOf(e.getMessage()));
        } finally {
            wav.delete();
        }
    }

    private static String ffmpeg() {
        return new File("/usr/bin/ffmpeg").canExecute() ? "/usr/bin/ffmpeg" : "ffmpeg";
    }

    /** Runs a program, collecting its output lines; the task can kill it. */
    private static int run(Task task, List<String> out, String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        task.process = p;
        p.getOutputStream().close();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                out.add(line);
            }
        }
        return p.waitFor();
    }

    /**
     * pocketsphinx 0.8 (pocketsphinx_continuous -time yes): per utterance a text line, then one
     * line per word with its times in seconds (&lt;s&gt; and &lt;/s&gt; bound the utterance).
     */
    private static JSONArray parseTimedLines(List<String> lines) throws JSONException {
        JSONArray sentences = new JSONArray();
        String text = null;
        double begin = -1;
        double end = 0;
        for (String line : lines) {
            Matcher m = WORD_LINE.matcher(line.trim());
            if (!m.matches()) {
                text = line.trim();
                begin = -1;
                continue;
            }
            if (begin < 0) {
                begin = Double.parseDouble(m.group(2));
            }
            end = Double.parseDouble(m.group(3));
            if ("</s>".equals(m.group(1)) && text != null) {
                addSentence(sentences, text, begin, end);
                text = null;
            }
        }
        if (text != null && begin >= 0) {
            addSentence(sentences, text, begin, end);
        }
        return sentences;
    }

    /** pocketsphinx 5 ("single"): one JSON object per utterance with b (start s), d (length s), t. */
    private static JSONArray parseJsonLines(List<String> lines) throws JSONException {
        JSONArray sentences = new JSONArray();
        for (String line : lines) {
            if (line.startsWith("{")) {
                JSONObject u = new JSONObject(line);
                double b = u.optDouble("b", 0);
                addSentence(sentences, u.optString("t"), b, b + u.optDouble("d", 0));
            }
        }
        return sentences;
    }

    /** Adds an utterance as a sentence ending with a full stop; empty ones are skipped. */
    private static void addSentence(JSONArray sentences, String text, double begin, double end) throws JSONException {
        String t = text.trim();
        if (t.isEmpty()) {
            return;
        }
        t = t.substring(0, 1).toUpperCase(Locale.ROOT) + t.substring(1) + ". ";
        sentences.put(new JSONObject().put("text", t)
                .put("begin_time", Math.round(begin * 1000)).put("end_time", Math.round(end * 1000)));
    }
}

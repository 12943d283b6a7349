package com.sq.tool.dubbing.moudle.core.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeFileTransCallback;
import com.alibaba.idst.nui.NativeNui;
import com.sq.tool.dubbing.callback.RealTimeTranscriberReceiver;
import com.sq.tool.dubbing.data.bean.XjSentence;
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.moudle.tool.FileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Live recording with transcription. The microphone (AudioRecord, 16 kHz mono 16-bit) is written
 * to a PCM file (resuming appends to it); the sound is cut into utterances at pauses, and each
 * utterance is transcribed with NativeNui while recording goes on. Sentences (times in ms from
 * the start of the PCM file), the volume and the recording state go to the receiver on the
 * main thread.
 * <p>
 * When part of the sound could not be transcribed (no network, a failed or unfinished utterance)
 * the "noNet" mark is left in UserManage, so the detail screen transcribes the saved file again.
 */
public class SqAudioTranscriber implements INativeFileTransCallback {

    private static final String TAG = "SqAudioTranscriber";
    /** Recording format, also read by FFmpegExUtil.mergePcmToMp3. */
    public static final int SAMPLE_RATE = 16000;
    public static final int CHANNELS = 1;
    private static final int BYTES_PER_MS = SAMPLE_RATE * CHANNELS * 2 / 1000;
    /** Recorder states as RealTimeTranscriberModel counts them. */
    private static final int STATUS_INITIAL = 0;
    private static final int STATUS_STARTED = 1;
    private static final int STATUS_PAUSE = 2;
    private static final String MARK_NO_NET = "noNet";
    /** Read size: 100 ms of sound. */
    private static final int CHUNK_MS = 100;
    /** Level (dB of the 16-bit RMS, 0..90) below which the voice counts as low. */
    private static final double LOW_VOICE_DB = 45;
    /** Level from which a chunk counts as speech. */
    private static final double SPEECH_DB = 50;
    /** A pause this long after speech ends an utterance. */
    private static final int PAUSE_MS = 800;
    /** Longest utterance before it is cut anyway. */
    private static final int MAX_UTTERANCE_MS = 15000;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final NativeNui mNui = new NativeNui();
    /** Utterances being transcribed: task id to start time (ms) in the PCM file. */
    private final Map<String, Long> mTasks = new HashMap<>();
    private final Map<String, File> mTaskFiles = new HashMap<>();
    private Context mContext;
    private Handler mHandler = mMainHandler;
    private RealTimeTranscriberReceiver mReceiver;
    private RecordStatus mStatus = RecordStatus.STATUS_NO_READY;
    private String mFileName = "";
    private String mPcmPath = "";
    private volatile boolean mRecording;
    private volatile boolean mOffline;
    private boolean mReleased;
    private Thread mRecordThread;

    /**
     * @param pcmName the recording's display name (the saved file's name)
     * @param path file name of the PCM file, placed in the app's import folder
     */
    public void setPcmName(Context context, String pcmName, String path) {
        mContext = context.getApplicationContext();
        mFileName = pcmName;
        mPcmPath = FileUtils.getImportFilePath(mContext, path);
    }

    /** Sets up the recognizer once; events go through {@code handler} (main thread). */
    public void initAudioSdk(Context context, Handler handler) {
        if (handler != null) {
            mHandler = handler;
        }
        if (mStatus != RecordStatus.STATUS_NO_READY) {
            return;
        }
        mContext = context.getApplicationContext();
        String params = "{}";
        try {
            File debug = new File(mContext.getCacheDir(), "nui_rt");
            params = new JSONObject()
                    .put("app_key", Profile.get(mContext).getSceneData().getAppKey())
                    .put("token", Profile.get(mContext).getAliToken())
                    .put("workspace", CommonUtils.getModelPath(mContext))
                    .put("debug_path", debug.getAbsolutePath()).toString();
        } catch (JSONException e) {
            Log.e(TAG, "init params", e);
        }
        if (mNui.initialize(this, params, Constants.LogLevel.LOG_LEVEL_VERBOSE) == 0) {
            mStatus = RecordStatus.STATUS_READY;
            mReleased = false;
        }
    }

    public void addTranscriberReceiver(RealTimeTranscriberReceiver receiver) {
        mReceiver = receiver;
    }

    /** Starts or resumes recording (appending to the PCM file). */
    @SuppressLint("MissingPermission")
    public void startTranscriber() {
        if (mRecording || mPcmPath.isEmpty()) {
            return;
        }
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, CHUNK_MS * BYTES_PER_MS * 4));
        } catch (RuntimeException e) {
            Log.e(TAG, "no microphone", e);
            postStatus(STATUS_INITIAL);
            return;
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.e(TAG, "microphone not available");
            record.release();
            postStatus(STATUS_INITIAL);
            return;
        }
        mRecording = true;
        mStatus = RecordStatus.STATUS_START;
        mRecordThread = new Thread(() -> record(record), "sq-audio-record");
        mRecordThread.start();
        postStatus(STATUS_STARTED);
    }

    /** Pauses recording; the utterance in progress is still transcribed. */
    public void stopTranscriber() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        try {
            mRecordThread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        mStatus = RecordStatus.STATUS_PAUSE;
        postStatus(STATUS_PAUSE);
    }

    /**
     * Stops for good. Utterances still being transcribed may finish; if any is left, the
     * transcript is marked incomplete. Safe to call more than once.
     */
    public void release() {
        stopTranscriber();
        synchronized (mTasks) {
            if (mReleased) {
                return;
            }
            mReleased = true;
            if (!mTasks.isEmpty()) {
                markIncomplete();
            } else {
                mNui.release();
            }
        }
        mStatus = RecordStatus.STATUS_STOP;
    }

    public String getPcmPath() {
        return mPcmPath;
    }

    public String getFileName() {
        return mFileName;
    }

    public void updateFileName(String name) {
        mFileName = name;
    }

    /** The network dropped while recording: the live transcript has a gap. */
    public void not_net_type() {
        markIncomplete();
    }

    /** Records without live transcription (no network); the file is transcribed later. */
    public void no_net_recoard() {
        mOffline = true;
        markIncomplete();
    }

    private void markIncomplete() {
        UserManage.getIns().saveNoNetMark(MARK_NO_NET);
    }

    /** The recording loop (worker thread). */
    private void record(AudioRecord record) {
        byte[] chunk = new byte[CHUNK_MS * BYTES_PER_MS];
        ByteArrayOutputStream utterance = new ByteArrayOutputStream();
        File pcm = new File(mPcmPath);
        long fileMs = pcm.length() / BYTES_PER_MS;
        long utteranceStart = fileMs;
        boolean speech = false;
        int silentMs = 0;
        long startNanos = System.nanoTime();
        long readMs = 0;
        try (OutputStream out = new FileOutputStream(pcm, true)) {
            record.startRecording();
            while (mRecording) {
                int n = record.read(chunk, 0, chunk.length);
                if (n < 0) {
                    Log.e(TAG, "read error " + n);
                    mRecording = false;
                    postStatus(STATUS_PAUSE);
                    break;
                }
                if (n == 0) {
                    continue;
                }
                out.write(chunk, 0, n);
                int ms = n / BYTES_PER_MS;
                fileMs += ms;
                readMs += ms;
                double db = levelDb(chunk, n);
                postLevel(db);
                utterance.write(chunk, 0, n);
                if (db >= SPEECH_DB) {
                    speech = true;
                    silentMs = 0;
                } else {
                    silentMs += ms;
                }
                long length = fileMs - utteranceStart;
                if ((speech && silentMs >= PAUSE_MS) || length >= MAX_UTTERANCE_MS || (!speech && length >= PAUSE_MS)) {
                    if (speech) {
                        transcribe(utterance.toByteArray(), utteranceStart);
                    }
                    utterance.reset();
                    utteranceStart = fileMs;
                    speech = false;
                    silentMs = 0;
                }
                // A real microphone blocks until sound is there; keep to real time where it does not.
                long ahead = readMs - (System.nanoTime() - startNanos) / 1000000;
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
            if (speech) {
                transcribe(utterance.toByteArray(), utteranceStart);
            }
        } catch (IOException | RuntimeException | InterruptedException e) {
            Log.e(TAG, "recording failed", e);
            mRecording = false;
            postStatus(STATUS_PAUSE);
        } finally {
            try {
                record.stop();
            } catch (IllegalStateException ignored) {
                // Never started.
            }
            record.release();
        }
    }

    /** RMS level of 16-bit samples in dB (0 for silence, about 90 at full scale). */
    private static double levelDb(byte[] data, int length) {
        double sum = 0;
        int samples = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            short s = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
            sum += s * (double) s;
        }
        double rms = samples == 0 ? 0 : Math.sqrt(sum / samples);
        return rms < 1 ? 0 : 20 * Math.log10(rms);
    }

    /** Hands one utterance (as a wav file) to the recognizer. */
    private void transcribe(byte[] pcm, long startMs) {
        if (mOffline) {
            markIncomplete();
            return;
        }
        File wav = new File(mContext.getCacheDir(), "rt_" + UUID.randomUUID() + ".wav");
        try {
            writeWav(wav, pcm);
            byte[] id = new byte[32];
            synchronized (mTasks) {
                if (mReleased) {
                    markIncomplete();
                    wav.delete();
                    return;
                }
                String params = new JSONObject().put("file_path", wav.getAbsolutePath())
                        .put("nls_config", new JSONObject().put("format", "wav")).toString();
                if (mNui.startFileTranscriber(params, id) != 0) {
                    throw new IOException("recognizer not ready");
                }
                String taskId = new String(id).trim();
                mTasks.put(taskId, startMs);
                mTaskFiles.put(taskId, wav);
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "cannot transcribe utterance", e);
            wav.delete();
            markIncomplete();
        }
    }

    private static void writeWav(File file, byte[] pcm) throws IOException {
        int byteRate = SAMPLE_RATE * CHANNELS * 2;
        byte[] header = new byte[44];
        putAscii(header, 0, "RIFF");
        putInt(header, 4, 36 + pcm.length);
        putAscii(header, 8, "WAVEfmt ");
        putInt(header, 16, 16);
        putShort(header, 20, 1);
        putShort(header, 22, CHANNELS);
        putInt(header, 24, SAMPLE_RATE);
        putInt(header, 28, byteRate);
        putShort(header, 32, CHANNELS * 2);
        putShort(header, 34, 16);
        putAscii(header, 36, "data");
        putInt(header, 40, pcm.length);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(header);
            out.write(pcm);
        }
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        putShort(b, at, v & 0xffff);
        putShort(b, at + 2, v >>> 16);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }

    /** Result of one utterance (recognizer thread). */
    @Override
    public void onFileTransEventCallback(Constants.NuiEvent event, int resultCode, int arg2, AsrResult asrResult, String taskId) {
        if (event == Constants.NuiEvent.EVENT_FILE_TRANS_CONNECTED
                || event == Constants.NuiEvent.EVENT_FILE_TRANS_UPLOADED) {
            return;
        }
        Long startMs;
        File wav;
        boolean last;
        synchronized (mTasks) {
            startMs = mTasks.remove(taskId);
            wav = mTaskFiles.remove(taskId);
            last = mTasks.isEmpty();
            if (mReleased && last) {
                mNui.release();
            }
        }
        if (wav != null) {
            wav.delete();
        }
        if (startMs == null) {
            return;
        }
        if (event != Constants.NuiEvent.EVENT_FILE_TRANS_RESULT || asrResult == null) {
            Log.e(TAG, "utterance not transcribed: " + (asrResult != null ? asrResult.asrResult : resultCode));
            markIncomplete();
            return;
        }
        try {
            JSONArray sentences = new JSONObject(asrResult.asrResult).getJSONObject("flash_result")
                    .getJSONArray("sentences");
            for (int i = 0; i < sentences.length(); i++) {
                JSONObject s = sentences.getJSONObject(i);
                XjSentence sentence = new XjSentence();
                sentence.setSentenceId(UUID.randomUUID().toString());
                sentence.setSentence(s.getString("text"));
                sentence.setStartTime(startMs + s.getLong("begin_time"));
                sentence.setEndTime(startMs + s.getLong("end_time"));
                post(() -> mReceiver.onReceiveTranscriberSentenceEnd(sentence));
            }
        } catch (JSONException e) {
            Log.e(TAG, "bad result", e);
            markIncomplete();
        }
    }

    private void postLevel(double db) {
        post(() -> {
            mReceiver.onAudioRMSChanged(db);
            mReceiver.onReceiveLowerVoice(db < LOW_VOICE_DB);
        });
    }

    private void postStatus(int status) {
        post(() -> mReceiver.onRecordStatusChanged(status));
    }

    private void post(Runnable r) {
        mHandler.post(() -> {
            if (mReceiver != null) {
                r.run();
            }
        });
    }
}

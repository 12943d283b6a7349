// Stand-in for com.ywl5320.wlmedia.WlMedia, the wlmedia player library (old 1.x API; not served by
// any registry). A plain player "device": it opens the real source, reads its real duration
// (ffprobe, else the platform's MediaMetadataRetriever), keeps state, and advances the position
// with wall-clock time and the speed while playing. It makes no sound.
package com.ywl5320.wlmedia;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ywl5320.wlmedia.enums.WlBufferType;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Player with the 1.x call sequence: setSource, prepared() (async; onPrepared), start, pause /
 * resume, seek (seconds), stop, release. {@link #isPlaying()} stays true while paused, until stop,
 * release or the end.
 */
public class WlMedia {

    /** onError code: the source does not exist. */
    public static final int ERROR_SOURCE_NOT_FOUND = 1001;
    /** onError code: the source's duration could not be read (not a playable media file). */
    public static final int ERROR_NO_DURATION = 1002;

    private enum State { IDLE, PREPARING, PREPARED, PLAYING, PAUSED, STOPPED }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WlOnMediaInfoListener mListener;
    private String mSource;
    private State mState = State.IDLE;
    /** Bumped by stop/release/setSource so late results of an older prepare are dropped. */
    private int mSession;
    private double mDuration;
    /** Position (s) at the wall-clock moment mBaseTime (ms). */
    private double mBasePosition;
    private long mBaseTime;
    private float mSpeed = 1.0f;
    private boolean mLoop;
    private int mLoopCount;
    private boolean mSmoothTime;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public void setSampleRate(WlSampleRate sampleRate) {
        // Output format of the real decoder; nothing is decoded here.
    }

    public void setUseSoundTouch(boolean use) {
        // Speed works without it here.
    }

    public void setPlayModel(WlPlayModel model) {
        // Only audio is handled here.
    }

    public void setBufferSize(WlBufferType type, double size) {
        // Nothing is buffered here.
    }

    /** With smooth time onTimeInfo comes every 100 ms, else every second. */
    public void setSmoothTime(boolean smooth) {
        mSmoothTime = smooth;
    }

    public void setOnMediaInfoListener(WlOnMediaInfoListener listener) {
        mListener = listener;
    }

    /** A local path or an http(s) url. */
    public void setSource(String source) {
        stopInternal();
        mSource = source;
        mState = State.IDLE;
    }

    /** Opens the source in the background; onPrepared follows on the main thread, or onError. */
    public void prepared() {
        if (mState == State.PREPARING || mSource == null) {
            return;
        }
        stopInternal();
        mState = State.PREPARING;
        final int session = mSession;
        final String source = mSource;
        if (mListener != null) {
            mListener.onLoad(true);
        }
        new Thread(() -> {
            final boolean remote = source.startsWith("http://") || source.startsWith("https://");
            final boolean exists = remote || new File(source).isFile();
            final double duration = exists ? readDuration(source) : 0;
            mHandler.post(() -> {
                if (session != mSession || mState != State.PREPARING) {
                    return;
                }
                if (!exists || duration <= 0) {
                    mState = State.IDLE;
                    if (mListener != null) {
                        mListener.onLoad(false);
                        mListener.onError(exists ? ERROR_NO_DURATION : ERROR_SOURCE_NOT_FOUND,
                                (exists ? "cannot read media: " : "source not found: ") + source);
                    }
                    return;
                }
                mDuration = duration;
                mBasePosition = 0;
                mLoopCount = 0;
                mState = State.PREPARED;
                if (mListener != null) {
                    mListener.onLoad(false);
                    mListener.onPrepared();
                }
            });
        }, "wlmedia-prepare").start();
    }

    public void start() {
        if (mState == State.PREPARED || mState == State.PAUSED) {
            mState = State.PLAYING;
            rebase(mBasePosition);
            scheduleTick(0);
        }
    }

    public void pause() {
        if (mState == State.PLAYING) {
            mBasePosition = currentPosition();
            mState = State.PAUSED;
            mHandler.removeCallbacks(mTicker);
            if (mListener != null) {
                mListener.onPause(true);
            }
        }
    }

    public void resume() {
        if (mState == State.PAUSED) {
            mState = State.PLAYING;
            rebase(mBasePosition);
            scheduleTick(0);
            if (mListener != null) {
                mListener.onPause(false);
            }
        }
    }

    /** Moves to {@code seconds} (clamped to the source); onSeekFinish follows. */
    public void seek(double seconds) {
        seek(seconds, false);
    }

    /** As {@link #seek(double)}; while {@code dragging} no onSeekFinish is sent. */
    public void seek(double seconds, boolean dragging) {
        if (mState != State.PREPARED && mState != State.PLAYING && mState != State.PAUSED) {
            return;
        }
        rebase(Math.max(0, Math.min(seconds, mDuration)));
        if (!dragging && mListener != null) {
            mHandler.post(() -> {
                if (mListener != null) {
                    mListener.onSeekFinish();
                }
            });
        }
    }

    /** Playing or paused (a started source that has not ended or been stopped). */
    public boolean isPlaying() {
        return mState == State.PLAYING || mState == State.PAUSED;
    }

    public boolean isPause() {
        return mState == State.PAUSED;
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        rebase(currentPosition());
        mSpeed = speed;
    }

    /** With loop on, the end starts the source again and reports onLoopPlay(count). */
    public void setLoopPlay(boolean loop) {
        mLoop = loop;
    }

    public void stop() {
        stopInternal();
        if (mState != State.IDLE) {
            mState = State.STOPPED;
        }
    }

    /**
     * Stops and frees the decoder; the source and listener stay, so prepared() opens the source
     * again (the app releases and restarts one player to jump to a tag or after leaving a screen).
     */
    public void release() {
        stopInternal();
        mState = State.IDLE;
    }

    private void stopInternal() {
        mSession++;
        mHandler.removeCallbacks(mTicker);
        mBasePosition = 0;
        mBaseTime = SystemClock.elapsedRealtime();
    }

    private void rebase(double position) {
        mBasePosition = position;
        mBaseTime = SystemClock.elapsedRealtime();
    }

    private double currentPosition() {
        if (mState != State.PLAYING) {
            return mBasePosition;
        }
        return mBasePosition + (SystemClock.elapsedRealtime() - mBaseTime) * mSpeed / 1000.0;
    }

    private void scheduleTick(long delay) {
        mHandler.removeCallbacks(mTicker);
        mHandler.postDelayed(mTicker, delay);
    }

    private void tick() {
        if (mState != State.PLAYING) {
            return;
        }
        double position = currentPosition();
        if (position < mDuration) {
            if (mListener != null) {
                mListener.onTimeInfo(position, mDuration);
            }
            scheduleTick(mSmoothTime ? 100 : 1000);
            return;
        }
        if (mListener != null) {
            mListener.onTimeInfo(mDuration, mDuration);
        }
        if (mLoop) {
            rebase(0);
            mLoopCount++;
            if (mListener != null) {
                mListener.onLoopPlay(mLoopCount);
            }
            scheduleTick(0);
        } else {
            mBasePosition = mDuration;
            mState = State.STOPPED;
            if (mListener != null) {
                mListener.onComplete(WlComplete.WL_COMPLETE_EOF, "playback complete");
            }
        }
    }

    /** Duration in seconds: ffprobe first, then the platform retriever; 0 when neither can tell. */
    private static double readDuration(String source) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=noprint_wrappers=1:nokey=1", source).redirectErrorStream(true).start();
            String line;
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                line = r.readLine();
            }
            if (p.waitFor() == 0 && line != null) {
                return Double.parseDouble(line.trim());
            }
        } catch (Exception e) {
            // No ffprobe (or no number): try the platform below.
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (source.startsWith("http")) {
                retriever.setDataSource(source, new HashMap<>());
            } else {
                retriever.setDataSource(source);
            }
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms) / 1000.0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing to free.
            }
        }
    }
}

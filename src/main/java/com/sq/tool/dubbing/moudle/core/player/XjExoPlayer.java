package com.sq.tool.dubbing.moudle.core.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * The app's audio player over the platform {@link MediaPlayer}. It takes local paths, content
 * uris and http urls, loads asynchronously and remembers start/seek requests made while loading.
 * Positions and durations are in ms. Callbacks come on the main thread.
 * <p>
 * Setting the url that is already loaded keeps the player as it is (position, pause), so callers
 * can call {@code setAudioUrl(url); start();} to resume; after {@code stop(true)} it loads anew.
 */
public class XjExoPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    private static final String TAG = "XjExoPlayer";
    /** Playback rates for the speed codes of setSpeed: 0=1.0x 1=1.25x 2=1.5x 3=2.0x 4=0.5x 5=0.75x. */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f, 0.5f, 0.75f};

    private final Context mContext;
    private final XjMediaPlayerCallback mCallback;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** Counts loads, so a failure reported late for an older source is dropped. */
    private int mLoadCount;
    private MediaPlayer mPlayer;
    private String mUrl;
    private boolean mPreparing;
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    /** Seek asked for before the source was ready, or -1. */
    private long mPendingSeek = -1;
    /** Target of the seek in progress (reported as position until it completes), or -1. */
    private long mSeekTarget = -1;
    private float mSpeed = 1.0f;

    public XjExoPlayer(Context context, XjMediaPlayerCallback callback) {
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mCallback = callback;
    }

    /** Loads a source (asynchronously); the same url again keeps the current state. */
    public void setAudioUrl(String url) {
        if (url != null && url.equals(mUrl) && (mPrepared || mPreparing)) {
            return;
        }
        mUrl = url;
        mPendingSeek = -1;
        mStartWhenPrepared = false;
        load();
    }

    private void load() {
        mLoadCount++;
        MediaPlayer player = player();
        player.reset();
        mPrepared = false;
        mPreparing = false;
        mSeekTarget = -1;
        if (mUrl == null || mUrl.isEmpty()) {
            fail("no audio source");
            return;
        }
        try {
            if (mUrl.startsWith("content:") || mUrl.startsWith("file:")) {
                player.setDataSource(mContext, Uri.parse(mUrl));
            } else {
                player.setDataSource(mUrl);
            }
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            mPreparing = true;
            mCallback.onMediaPlayerLoadChanged(true);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot load " + mUrl, e);
            player.reset();
            mPreparing = false;
            fail(String.valueOf(e.getMessage()));
        }
    }

    private MediaPlayer player() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnErrorListener(this);
            mPlayer.setOnSeekCompleteListener(this);
        }
        return mPlayer;
    }

    /**
     * Reports a failed load or playback. Like the platform player's own errors it arrives
     * later, on the main thread, so the caller's start call has finished first.
     */
    private void fail(String message) {
        mStartWhenPrepared = false;
        final int load = mLoadCount;
        mMainHandler.post(() -> {
            if (load == mLoadCount) {
                mCallback.onMediaPlayerLoadChanged(false);
                mCallback.onMediaPlayerError(message);
            }
        });
    }

    /** Starts or resumes; while loading, playback starts once the source is ready. */
    public void start() {
        if (mPrepared) {
            mPlayer.start();
            applySpeed();
            mCallback.onMediaPlayerStart();
        } else if (mPreparing) {
            mStartWhenPrepared = true;
        } else if (mUrl != null) {
            // After an error the source is loaded again.
            load();
            mStartWhenPrepared = mPreparing;
        }
    }

    public void pause() {
        boolean wasPlaying = mStartWhenPrepared;
        mStartWhenPrepared = false;
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            wasPlaying = true;
        }
        if (wasPlaying) {
            mCallback.onMediaPlayerPause();
        }
    }

    /**
     * Stops playback. With {@code reset} the source is dropped too (the next setAudioUrl loads
     * it again); without, the player rewinds to 0 and keeps the source.
     */
    public void stop(boolean reset) {
        mStartWhenPrepared = false;
        if (reset) {
            if (mPlayer != null) {
                mPlayer.reset();
            }
            mLoadCount++;
            mUrl = null;
            mPrepared = false;
            mPreparing = false;
            mPendingSeek = -1;
            mSeekTarget = -1;
        } else {
            if (mPrepared && mPlayer.isPlaying()) {
                mPlayer.pause();
            }
            seek(0);
        }
    }

    public boolean isPlaying() {
        return mPrepared ? mPlayer.isPlaying() : mStartWhenPrepared;
    }

    public long getCurrentPosition() {
        if (mPendingSeek >= 0) {
            return mPendingSeek;
        }
        if (mSeekTarget >= 0) {
            return mSeekTarget;
        }
        return mPrepared ? Math.max(0, mPlayer.getCurrentPosition()) : 0;
    }

    /** Length of the loaded source in ms, 0 while unknown. */
    public long getDuration() {
        return mPrepared ? Math.max(0, mPlayer.getDuration()) : 0;
    }

    public void seek(long ms) {
        long duration = getDuration();
        long target = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
        if (mPrepared) {
            mSeekTarget = target;
            mPlayer.seekTo((int) target);
        } else {
            mPendingSeek = target;
        }
    }

    /** Moves back by {@code ms}, not before 0. */
    public void seekPre(int ms) {
        seek(Math.max(0, getCurrentPosition() - ms));
    }

    /** Moves forward by {@code ms}, not past the end. */
    public void seekNext(int ms) {
        seek(getCurrentPosition() + ms);
    }

    /** Sets the rate by code (see {@link #SPEEDS}); unknown codes mean 1.0x. */
    public void setSpeed(int code) {
        mSpeed = code >= 0 && code < SPEEDS.length ? SPEEDS[code] : 1.0f;
        applySpeed();
    }

    /** Applies the rate while playing (setting it on a paused player would start it). */
    private void applySpeed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !mPrepared || !mPlayer.isPlaying()) {
            return;
        }
        try {
            mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
        } catch (RuntimeException e) {
            Log.e(TAG, "speed " + mSpeed + " not supported", e);
        }
    }

    /** Frees the platform player; a later setAudioUrl creates a new one. */
    public void onRelease() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mUrl = null;
        mPrepared = false;
        mPreparing = false;
        mStartWhenPrepared = false;
        mPendingSeek = -1;
        mSeekTarget = -1;
        mLoadCount++;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPreparing = false;
        mPrepared = true;
        mCallback.onMediaPlayerLoadChanged(false);
        if (mPendingSeek >= 0) {
            long target = mPendingSeek;
            mPendingSeek = -1;
            seek(target);
        }
        if (mStartWhenPrepared) {
            mStartWhenPrepared = false;
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mCallback.onMediaPlayerCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mp.reset();
        mPrepared = false;
        mPreparing = false;
        mSeekTarget = -1;
        fail("media error " + what + "/" + extra);
        return true;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        mSeekTarget = -1;
    }
}

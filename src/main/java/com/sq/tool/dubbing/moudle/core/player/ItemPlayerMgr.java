package com.sq.tool.dubbing.moudle.core.player;

import android.content.Context;

/**
 * Plays one list item's audio at a time with {@link XjExoPlayer} and reports start and stop with
 * the item and index of the latest onStart - the pattern of FileItemPlayerTwoMgr, shared by the
 * managers whose items differ only in where the path comes from.
 *
 * @param <T> the row item type
 */
public abstract class ItemPlayerMgr<T> implements XjMediaPlayerCallback {

    /** Row events of an item manager. */
    public interface ItemPlayCallback<T> {
        void onFilePlayStart(T item, int index);

        void onFilePlayStop(T item, int index);
    }

    private final XjExoPlayer mMediaPlayer;
    private final ItemPlayCallback<T> mCallback;
    private boolean mPlaying;
    private int mIndex;
    private String mPlayingUrl = "";
    private T mItem;

    protected ItemPlayerMgr(Context context, ItemPlayCallback<T> callback) {
        this.mMediaPlayer = new XjExoPlayer(context, this);
        this.mCallback = callback;
    }

    /** The local path or url to play for an item. */
    protected abstract String getPath(T item);

    public boolean isPlaying() {
        return mPlaying;
    }

    /** Plays the item; the same path already playing keeps going (the item and index are replaced). */
    public void onStart(T item, int index) {
        this.mItem = item;
        this.mIndex = index;
        String url = getPath(item);
        if (!mPlaying || !mPlayingUrl.equals(url)) {
            mPlayingUrl = url == null ? "" : url;
            mMediaPlayer.setAudioUrl(url);
            mMediaPlayer.start();
        }
        mPlaying = true;
    }

    /** Stops playback; the stop event fires at most once per start. */
    public void onStop() {
        if (mPlaying) {
            mMediaPlayer.stop(true);
            mPlaying = false;
            mCallback.onFilePlayStop(mItem, mIndex);
        }
    }

    @Override
    public void onMediaPlayerStart() {
        mCallback.onFilePlayStart(mItem, mIndex);
    }

    @Override
    public void onMediaPlayerError(String error) {
        onStop();
    }

    @Override
    public void onMediaPlayerCompletion() {
        onStop();
    }

    @Override
    public void onMediaPlayerPause() {
    }

    @Override
    public void onMediaPlayerLoadChanged(boolean isLoading) {
    }
}

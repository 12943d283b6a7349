package com.sq.tool.dubbing.moudle.core.player;

/**
 * Events of {@link XjExoPlayer}, delivered on the main thread.
 */
public interface XjMediaPlayerCallback {
    /** true while the source is being loaded, false once it is ready (or failed). */
    void onMediaPlayerLoadChanged(boolean isLoading);

    /** Sound has actually started (after loading, if start() came first). */
    void onMediaPlayerStart();

    void onMediaPlayerError(String error);

    void onMediaPlayerPause();

    /** The end of the source was reached. */
    void onMediaPlayerCompletion();
}

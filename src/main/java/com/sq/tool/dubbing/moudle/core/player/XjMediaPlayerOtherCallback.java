package com.sq.tool.dubbing.moudle.core.player;

/**
 * Callback type of {@link XjExoOtherPlayer}; the same events as {@link XjMediaPlayerCallback}.
 */
public interface XjMediaPlayerOtherCallback extends XjMediaPlayerCallback {
}

package com.sq.tool.dubbing.moudle.core.player;

import android.content.Context;

/**
 * The file list's player (FileItemPlayerMgr): the same player as {@link XjExoPlayer}, typed for
 * {@link XjMediaPlayerOtherCallback}.
 */
public class XjExoOtherPlayer extends XjExoPlayer {
    public XjExoOtherPlayer(Context context, XjMediaPlayerOtherCallback callback) {
        super(context, callback);
    }
}

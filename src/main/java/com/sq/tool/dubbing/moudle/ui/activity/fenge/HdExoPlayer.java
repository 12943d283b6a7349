package com.sq.tool.dubbing.moudle.ui.activity.fenge;

import android.content.Context;

import com.sq.tool.dubbing.moudle.core.player.XjExoPlayer;

/**
 * The split screen's player: the app's {@link XjExoPlayer} reporting to a
 * {@link HdMediaPlayerA.HdMediaPlayerAListener}.
 */
public class HdExoPlayer extends XjExoPlayer {
    public HdExoPlayer(Context context, HdMediaPlayerA.HdMediaPlayerAListener listener) {
        super(context, new HdMediaPlayerA(listener));
    }
}

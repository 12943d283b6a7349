package com.sq.tool.dubbing.moudle.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Play/pause image button that remembers whether playback runs and shows the matching image:
 * the "playing" image (usually a pause sign) while playing, the "pause" image otherwise.
 */
public class AudioPlayButton extends AppCompatImageView {

    private int playingImg;
    private int pauseImg;
    private boolean playing;

    public AudioPlayButton(Context context) {
        super(context);
    }

    public AudioPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioPlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Image shown while playing. */
    public void setPlayingImg(int resId) {
        playingImg = resId;
        refreshImage();
    }

    /** Image shown while not playing. */
    public void setPauseImg(int resId) {
        pauseImg = resId;
        refreshImage();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        refreshImage();
    }

    private void refreshImage() {
        int res = playing ? playingImg : pauseImg;
        if (res != 0) {
            setImageResource(res);
        }
    }
}

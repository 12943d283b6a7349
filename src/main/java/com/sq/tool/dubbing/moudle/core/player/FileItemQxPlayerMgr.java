/*
 * Plays a speaker sample from a VoiceSpeaker path through an XjExoPlayer, one at a time, and
 * reports start and stop with the list index to a listener. onStart starts the player unless the
 * same path is already playing. Stop requests, player errors and completions all end in a stop
 * notification while mPlaying is true.
 */
package com.sq.tool.dubbing.moudle.core.player;

import android.content.Context;
import android.util.Log;

import com.sq.tool.dubbing.network.req.data.VoiceSpeaker;

public class FileItemQxPlayerMgr implements XjMediaPlayerCallback {
    private boolean mPlaying = false;
    private int mIndex = 0;
    private String mPlayingUrl = "";
    private VoiceSpeaker VoiceSpeaker;
    private XjExoPlayer mMediaPlayer;
    private FilePlayModelCallback mFilePlayModelCallback;
    public interface FilePlayModelCallback {
        void onFilePlayStart(VoiceSpeaker VoiceSpeaker, int index);
        void onFilePlayStop(VoiceSpeaker VoiceSpeaker, int index);
    }
    public FileItemQxPlayerMgr(Context context, FilePlayModelCallback mFilePlayModelCallback){
        this.mMediaPlayer = new XjExoPlayer(context,this);
        this.mFilePlayModelCallback = mFilePlayModelCallback;
    }
    public boolean isPlaying() {
        return mPlaying;
    }
    public String getPlayingUrl() {
        return mPlayingUrl;
    }
    public VoiceSpeaker getVoiceSpeaker() {
        return VoiceSpeaker;
    }
    /**
     * The item and index are stored before the path check, so later start and stop callbacks
     * report the newest item even when the same path kept playing.
     */
    public void onStart(VoiceSpeaker VoiceSpeaker, int index) {
        this.VoiceSpeaker = VoiceSpeaker;
        this.mIndex = index;
        String url = VoiceSpeaker.getPath();
        Log.e("check_path","path:"+url);
        if (mPlaying) {
            if (!mPlayingUrl.equals(url)) {
                mPlayingUrl = url;
                mMediaPlayer.setAudioUrl(url);
                mMediaPlayer.start();
            }
        } else {
            mPlayingUrl = url;
            mMediaPlayer.setAudioUrl(url);
            mMediaPlayer.start();
        }
        mPlaying = true;
    }
    public void forceStop(VoiceSpeaker VoiceSpeaker) {
        // Only the item whose path is playing can stop it, and the stop callback then receives the
        // argument rather than the stored field.
        if (mPlaying  && mPlayingUrl.equals(VoiceSpeaker.getPath())) {
            Log.e("check_force_stop","stop");
            mMediaPlayer.stop(true);
            mFilePlayModelCallback.onFilePlayStop(VoiceSpeaker,mIndex);
            mPlaying = false;
        }
    }

    /**
     * Does nothing when idle, so the error and completion callbacks that route here cannot notify
     * the listener twice.
     */
    public void onStop() {
        if (mPlaying) {
            mMediaPlayer.stop(true);
            mFilePlayModelCallback.onFilePlayStop(VoiceSpeaker,mIndex);
            mPlaying = false;
        }
    }

    @Override
    public void onMediaPlayerStart() {
        mFilePlayModelCallback.onFilePlayStart(VoiceSpeaker,mIndex);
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
    public void onMediaPlayerLoadChanged(boolean load) {

    }

}

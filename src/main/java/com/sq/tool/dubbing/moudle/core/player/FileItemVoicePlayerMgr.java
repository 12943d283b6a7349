/*
 * Plays speaker samples from VoiceSpeaker paths through an XjExoPlayer and notifies a listener of
 * start and stop with each item's index. When onStart switches to a new path while playing, it
 * first reports a stop for the previous item and then restarts the player. Error and completion
 * route through onStop. onRelease hands release over to the player.
 */
package com.sq.tool.dubbing.moudle.core.player;

import android.content.Context;
import android.util.Log;

import com.sq.tool.dubbing.network.req.data.VoiceSpeaker;

public class FileItemVoicePlayerMgr implements XjMediaPlayerCallback {
    private boolean mPlaying = false;
    private int mIndex = 0;
    private String mPlayingUrl = "";
    private VoiceSpeaker voiceSpeaker;
    private XjExoPlayer mMediaPlayer;
    private FilePlayModelCallback mFilePlayModelCallback;
    public interface FilePlayModelCallback {
        void onFilePlayStart(VoiceSpeaker voiceSpeaker, int index);
        void onFilePlayStop(VoiceSpeaker voiceSpeaker, int index);
    }
    public FileItemVoicePlayerMgr(Context context, FilePlayModelCallback mFilePlayModelCallback){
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
        return voiceSpeaker;
    }
    public void onStart(VoiceSpeaker VoiceSpeaker, int index) {
        // Must run before the fields are overwritten, because it reports the old voiceSpeaker and
        // old mIndex. Example: with A playing at index 2, onStart(B, 5) sends stop(A, 2), stores B
        // and 5, then starts B.
        if (mPlaying && !mPlayingUrl.equals(VoiceSpeaker.getPath())) {
            mFilePlayModelCallback.onFilePlayStop(voiceSpeaker, mIndex);
        }
        this.voiceSpeaker = VoiceSpeaker;
        this.mIndex = index;
        // Reads from the field just assigned, which now holds the argument.
        String url = voiceSpeaker.getPath();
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
        // Only the item whose path is playing can stop it, and the callback then receives the
        // argument rather than the stored field.
        if (mPlaying  && mPlayingUrl.equals(VoiceSpeaker.getPath())) {
            Log.e("check_force_stop","stop");
            mMediaPlayer.stop(true);
            mFilePlayModelCallback.onFilePlayStop(VoiceSpeaker,mIndex);
            mPlaying = false;
        }
    }

    /**
     * 释放引擎
     */
    public void onRelease() {
        // Leaves mPlaying and the listener untouched, so a later onStop still sees the earlier
        // playing state.
        mMediaPlayer.onRelease();
    }
    public void onStop() {
        if (mPlaying) {
            mMediaPlayer.stop(true);
            mFilePlayModelCallback.onFilePlayStop(voiceSpeaker,mIndex);
            mPlaying = false;
        }
    }

    @Override
    public void onMediaPlayerStart() {
        mFilePlayModelCallback.onFilePlayStart(voiceSpeaker,mIndex);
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

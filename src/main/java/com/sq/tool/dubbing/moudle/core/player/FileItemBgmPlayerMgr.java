/*
 * Plays one background-music item at a time through an XjExoPlayer and reports the start and stop
 * of that item, with its list index, to a listener. onStart takes the item's path and starts the
 * player unless that same path is already playing. onStop and forceStop stop the player and notify
 * the listener. Player error and completion both route into onStop, so mPlaying drops back to
 * false.
 */
package com.sq.tool.dubbing.moudle.core.player;

import android.content.Context;
import android.util.Log;

import com.sq.tool.dubbing.network.req.data.VoiceBgm;

public class FileItemBgmPlayerMgr implements XjMediaPlayerCallback {
    /**
     * True from the end of onStart until a stop path runs. It keeps onStop from stopping the
     * player or notifying twice.
     */
    private boolean mPlaying = false;
    private int mIndex = 0;
    private String mPlayingUrl = "";
    private VoiceBgm VoiceBgm;
    private XjExoPlayer mMediaPlayer;
    private FilePlayModelCallback mFilePlayModelCallback;
    public interface FilePlayModelCallback {
        void onFilePlayStart(VoiceBgm VoiceBgm,int index);
        void onFilePlayStop(VoiceBgm VoiceBgm,int index);
    }
    public FileItemBgmPlayerMgr(Context context, FilePlayModelCallback mFilePlayModelCallback){
        this.mMediaPlayer = new XjExoPlayer(context,this);
        this.mFilePlayModelCallback = mFilePlayModelCallback;
    }
    public boolean isPlaying() {
        return mPlaying;
    }
    public String getPlayingUrl() {
        return mPlayingUrl;
    }
    public VoiceBgm getVoiceBgm() {
        return VoiceBgm;
    }
    public void onStart(VoiceBgm VoiceBgm,int index) {
        this.VoiceBgm = VoiceBgm;
        this.mIndex = index;
        String url = VoiceBgm.getPath();
        Log.e("check_path","path:"+url);
        // Calling onStart again with the playing path leaves the player alone, and only the stored
        // item and index change. A new path restarts the player with no stop callback for the
        // previous item.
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
    public void forceStop(VoiceBgm VoiceBgm) {
        // Stops only when the given item's path equals the one playing, so an item from another
        // row is ignored.
        if (mPlaying  && mPlayingUrl.equals(VoiceBgm.getPath())) {
            Log.e("check_force_stop","stop");
            mMediaPlayer.stop(true);
            mFilePlayModelCallback.onFilePlayStop(VoiceBgm,mIndex);
            mPlaying = false;
        }
    }

    public void onStop() {
        if (mPlaying) {
            mMediaPlayer.stop(true);
            mFilePlayModelCallback.onFilePlayStop(VoiceBgm,mIndex);
            mPlaying = false;
        }
    }

    @Override
    public void onMediaPlayerStart() {
        mFilePlayModelCallback.onFilePlayStart(VoiceBgm,mIndex);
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

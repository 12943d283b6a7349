/*
 * Plays the MP3 of one file item at a time through an XjExoPlayer and tells a listener when that
 * item starts and stops, with its index. onStart starts the player only when nothing plays or the
 * path changes. onStop and forceStop stop the player and notify, and player error and completion
 * both call onStop. mPlaying is set at the end of onStart and cleared on stop, so each stop is
 * reported only once.
 */
package com.sq.tool.dubbing.moudle.core.player;

import android.content.Context;
import android.util.Log;

import com.sq.tool.dubbing.data.database.FileItem;

public class FileItemPlayerTwoMgr implements XjMediaPlayerCallback {
    private boolean mPlaying = false;
    private int mIndex = 0;
    private String mPlayingUrl = "";
    private FileItem mFileItem;
    private XjExoPlayer mMediaPlayer;
    private FilePlayModelCallback mFilePlayModelCallback;
    public interface FilePlayModelCallback {
        void onFilePlayStart(FileItem fileItem,int index);
        void onFilePlayStop(FileItem fileItem,int index);
    }
    public FileItemPlayerTwoMgr(Context context, FilePlayModelCallback mFilePlayModelCallback){
        this.mMediaPlayer = new XjExoPlayer(context,this);
        this.mFilePlayModelCallback = mFilePlayModelCallback;
    }
    public boolean isPlaying() {
        return mPlaying;
    }
    public String getPlayingUrl() {
        return mPlayingUrl;
    }
    public FileItem getFileItem() {
        return mFileItem;
    }
    public void onStart(FileItem fileItem,int index) {
        this.mFileItem = fileItem;
        this.mIndex = index;
        String url = mFileItem.getMp3FilePath();
        Log.e("check_path","path:"+url);
        // Calling onStart again for the playing path leaves playback as it is. For a new path the
        // player restarts with no stop callback for the old item, because mFileItem and mIndex
        // have already been overwritten.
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
    public void forceStop(FileItem item) {
        // Ignores items whose MP3 path differs from the one playing.
        if (mPlaying  && mPlayingUrl.equals(item.getMp3FilePath())) {
            Log.e("check_force_stop","stop");
            mMediaPlayer.stop(true);
            mFilePlayModelCallback.onFilePlayStop(mFileItem,mIndex);
            mPlaying = false;
        }
    }
    public void onStop() {
        if (mPlaying) {
            mMediaPlayer.stop(true);
            mFilePlayModelCallback.onFilePlayStop(mFileItem,mIndex);
            mPlaying = false;
        }
    }

    @Override
    public void onMediaPlayerStart() {
        mFilePlayModelCallback.onFilePlayStart(mFileItem,mIndex);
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

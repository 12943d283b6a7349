/*
 * Plays a file item's MP3 through an XjExoOtherPlayer and, while it plays, pushes the current
 * position to a listener. Each report carries a row binding, a caller-given total duration, the
 * item and its index. onStart stores these, starts the player when nothing plays or the path
 * differs, and begins a Handler loop that reports the position every 200 ms. onStop, forceStop and
 * player error or completion clear mPlaying, which ends the loop on its next tick.
 */
package com.sq.tool.dubbing.moudle.core.player;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.databinding.SqFileItemBinding;

public class FileItemPlayerMgr implements XjMediaPlayerOtherCallback {
    private boolean mPlaying = false;
    private int mIndex = 0;
    private String mPlayingUrl = "";
    /**
     * Supplied by the caller in onStart and only passed back through the callbacks; it is never
     * read from the player.
     */
    private long TotalDuration = 0;
    private FileItem mFileItem;
    private XjExoOtherPlayer mMediaPlayer;
    /**
     * Set by onStart, and the polling runnable posts itself on this Handler, so the loop can only
     * tick after onStart has run.
     */
    private Handler safeHandler;
    private SqFileItemBinding fileItemNewBinding;
    private FilePlayModelCallback mFilePlayModelCallback;
    public interface FilePlayModelCallback {
        void onFilePlayStart(long Duration,FileItem fileItem,int index);
        void onFilePlayStop(FileItem fileItem,int index);
        void onFileDuration(long Position,SqFileItemBinding fileItemBinding,long TotalDuration,FileItem fileItem,int index);
    }
    public FileItemPlayerMgr(Context context, FilePlayModelCallback mFilePlayModelCallback){
        this.mMediaPlayer = new XjExoOtherPlayer(context,this);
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
    public void onStart(Handler safeHandler,SqFileItemBinding fileItemBinding,long TotalDuration,FileItem fileItem,int index) {
        this.safeHandler = safeHandler;
        this.fileItemNewBinding = fileItemBinding;
        this.TotalDuration = TotalDuration;
        this.mFileItem = fileItem;
        this.mIndex = index;
        String url = mFileItem.getMp3FilePath();
        Log.e("check_path","path:"+url);
        if (mPlaying) {
            if (!mPlayingUrl.equals(url)) {
                mPlayingUrl = url;
                mMediaPlayer.setAudioUrl(url);
                mMediaPlayer.start();
                // Reports the position at once. removeCallbacks then drops any pending tick, so
                // switching tracks keeps a single polling chain instead of starting a second one.
                invalidPlayerPosition();
                this.safeHandler.removeCallbacks(mHandlerRunnable);
                this.safeHandler.postDelayed(mHandlerRunnable,100);
            }
        } else {
            mPlayingUrl = url;
            mMediaPlayer.setAudioUrl(url);
            mMediaPlayer.start();
            invalidPlayerPosition();
            this.safeHandler.removeCallbacks(mHandlerRunnable);
            this.safeHandler.postDelayed(mHandlerRunnable,100);
        }
        mPlaying = true;
    }
    private final Runnable mHandlerRunnable = new HandlerRunnable();
    private class HandlerRunnable implements Runnable {
        @Override
        public void run() {
            // Runs 100 ms after onStart, then every 200 ms while playing. After a stop it reports
            // once more, pauses the player and does not repost, which ends the chain.
            invalidPlayerPosition();
            if (mPlaying) {
                safeHandler.postDelayed(mHandlerRunnable,200);
            }else {
                mMediaPlayer.pause();
            }
        }
    }
    /**
     * Synchronized on this manager. Reads the player's position and forwards it with the stored
     * binding, duration, item and index.
     */
    private synchronized void invalidPlayerPosition(){
        long Position = mMediaPlayer.getCurrentPosition();
        mFilePlayModelCallback.onFileDuration(Position,fileItemNewBinding,TotalDuration,mFileItem,mIndex);
    }
    public void forceStop(FileItem item) {
        // Compares against the playing path, so only the item that is actually playing can be
        // stopped this way.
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
        mFilePlayModelCallback.onFilePlayStart(TotalDuration,mFileItem,mIndex);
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

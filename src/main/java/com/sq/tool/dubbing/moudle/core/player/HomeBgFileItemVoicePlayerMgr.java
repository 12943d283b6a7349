package com.sq.tool.dubbing.moudle.core.player;

import android.content.Context;

import com.sq.tool.dubbing.moudle.ui.activity.homebgm.HomeBgmSpeaker;

/**
 * Previews a background-music sample (HomeBgmSpeakersFragment), one at a time.
 */
public class HomeBgFileItemVoicePlayerMgr extends ItemPlayerMgr<HomeBgmSpeaker> {

    /** Row events with the item and index given to onStart. */
    public interface FilePlayModelCallback extends ItemPlayCallback<HomeBgmSpeaker> {
    }

    public HomeBgFileItemVoicePlayerMgr(Context context, FilePlayModelCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath(HomeBgmSpeaker item) {
        return item.getPath();
    }
}

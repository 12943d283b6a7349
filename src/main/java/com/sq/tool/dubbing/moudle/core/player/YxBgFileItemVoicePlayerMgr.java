package com.sq.tool.dubbing.moudle.core.player;

import android.content.Context;

import com.sq.tool.dubbing.moudle.ui.activity.insertxy.YxBgmSpeaker;

/**
 * Previews a sound-effect sample (YxBgmSpeakersFragment), one at a time.
 */
public class YxBgFileItemVoicePlayerMgr extends ItemPlayerMgr<YxBgmSpeaker> {

    /** Row events with the item and index given to onStart. */
    public interface FilePlayModelCallback extends ItemPlayCallback<YxBgmSpeaker> {
    }

    public YxBgFileItemVoicePlayerMgr(Context context, FilePlayModelCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath(YxBgmSpeaker item) {
        return item.getPath();
    }
}

package com.sq.tool.dubbing.moudle.core.player;

import android.content.Context;

import com.sq.tool.dubbing.moudle.tool.scan.bean.ScanFile;

/**
 * Previews an audio file found by the scanners (import, tools, merge lists), one at a time.
 */
public class ScanItemPlayerMgr extends ItemPlayerMgr<ScanFile> {

    /** Row events with the item and index given to onStart. */
    public interface FilePlayModelCallback extends ItemPlayCallback<ScanFile> {
    }

    public ScanItemPlayerMgr(Context context, FilePlayModelCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath(ScanFile item) {
        return item.getFilePath();
    }
}

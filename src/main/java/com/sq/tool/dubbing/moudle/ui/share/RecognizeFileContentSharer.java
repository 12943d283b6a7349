/*
 * Shares a file on disk through the system share chooser; a null or absent file only shows a
 * toast.
 */
package com.sq.tool.dubbing.moudle.ui.share;

import android.app.Activity;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;

import java.io.File;

public class RecognizeFileContentSharer {

    public RecognizeFileContentSharer() {
    }

    public void onShare(Activity activity, File shareFile, String title) {
        // This check stops a missing file before the extension test, so ShareUtil is never reached
        // for it.
        if(shareFile==null || !shareFile.exists()){
            ToastUtils.showToast(activity,
                                 activity.getString(R.string.toast_share_file_not_exist));
            return;
        }
        if (shareFile.getName().endsWith(".txt")) {
            ShareUtil.shareFile(activity, shareFile, title);
        } else {
            ShareUtil.shareFile(activity, shareFile, title);
        }
    }

}

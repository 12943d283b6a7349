/*
 * Copies a string to the system clipboard as plain text with the label "text" and shows a toast
 * for the outcome; any exception while copying shows the failure toast instead of propagating.
 */
package com.sq.tool.dubbing.moudle.tool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;

public class CopyUtil {

    /**
     * Private so the class is used through its static method only.
     */
    private CopyUtil() {

    }

    public static void onCopyToClip(Context context, String content) {
        try {
            ClipboardManager clipmanager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipDatacontent = ClipData.newPlainText("text", content);
            clipmanager.setPrimaryClip(clipDatacontent);
            ToastUtils.showSingleToast(context, "复制成功");
        } catch (Exception e) {
            ToastUtils.showToast(context, "复制失败");
        }

    }

}

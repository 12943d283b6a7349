/*
 * Remembers one file path in a static field shared by every caller. When a file list is shown, it
 * scrolls the RecyclerView to the first item whose mp3 path equals that path.
 * DbFileInfoBeanUtil.setFileHighLightState sets the path, and scrollToCachePosition consumes it.
 */
package com.sq.tool.dubbing.moudle.ui.share;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.network.tool.ListUtils;

import java.util.List;

/**
 * 滚动到指定文件位置
 **/
public class FileFragmentAutoScrollUtil {

    private static String cacheFilePath;

    private FileFragmentAutoScrollUtil() {
    }

    public static void setCacheFilePath(String cacheFilePath) {
        FileFragmentAutoScrollUtil.cacheFilePath = cacheFilePath;
    }

    public static void scrollToCachePosition(RecyclerView mRvContent, LinearLayoutManager mLayoutManager, List<FileItem> fileItemList) {
        if (TextUtils.isEmpty(cacheFilePath)) {
            return;
        }
        if (!ListUtils.isEmpty(fileItemList)) {
            for (int i = 0; i < fileItemList.size(); i++) {
                FileItem fileItem = fileItemList.get(i);
                if (fileItem == null) {
                    continue;
                }
                // Null entries are skipped. The path is cleared only after a match, so a list
                // without that file leaves it pending for a later call.
                if (fileItem.getMp3FilePath().equals(cacheFilePath)) {
                    RecyclerViewUtil.scrollToPosition(mRvContent, mLayoutManager, i);
                    //重置
                    cacheFilePath = null;
                    break;
                }
            }
        }
    }
}

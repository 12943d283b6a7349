package com.sq.tool.dubbing.moudle.tool.scan.callback;

import com.sq.tool.dubbing.moudle.tool.scan.bean.EnScanStatus;
import com.sq.tool.dubbing.moudle.tool.scan.bean.ScanFile;

import java.util.List;

/**
 * Results of an audio scanner. scanType is "DB_SCAN" (media store) or "FULL_SCAN" (storage walk);
 * keyword is the name filter of the query (null = all). Calls may come from a worker thread.
 */
public interface AudioScannerCallback {

    /**
     * The matching files, split by where they were found: WeChat, QQ, recorder apps, elsewhere.
     */
    void onAudioScannerQueryAllResult(String scanType, String keyword, List<ScanFile> listWeChat,
                                      List<ScanFile> listQQ, List<ScanFile> listRecorder,
                                      List<ScanFile> listOther);

    void onAudioScannerQueryFail(String scanType, String keyword, String error);

    void onAudioScannerStatusChange(String scanType, EnScanStatus status);
}

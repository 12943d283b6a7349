/*
 * Holds the scan lifecycle that the media-store scanner and the storage walker share. Subclasses
 * only supply scan(), while this class moves the status from NOT_SCANNED to SCANNING to SCANNED.
 * It stores the sorted results in one list guarded by that list's own lock and answers name
 * queries from it. Each finished scan replaces the stored list rather than adding to it.
 */
package com.sq.tool.dubbing.moudle.tool.scan.filescan;

import com.sq.tool.dubbing.moudle.tool.ThreadManager;
import com.sq.tool.dubbing.moudle.tool.scan.bean.EnScanStatus;
import com.sq.tool.dubbing.moudle.tool.scan.bean.ScanFile;
import com.sq.tool.dubbing.moudle.tool.scan.callback.AudioScannerCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * What both scanners share: scanAsync runs {@link #scan()} on a worker thread, keeps the files
 * (newest first) and reports SCANNED; the caller then asks for them with queryListByType, which
 * filters the kept files by name and reports them split by source app.
 */
abstract class AudioScanner {

    static final String[] AUDIO_EXTENSIONS = {"mp3", "wav", "aac", "m4a", "amr", "flac", "ogg", "wma", "opus"};

    private final String scanType;
    private final AudioScannerCallback callback;
    private final List<ScanFile> files = new ArrayList<>();
    private volatile EnScanStatus status = EnScanStatus.NOT_SCANNED;

    AudioScanner(String scanType, AudioScannerCallback callback) {
        this.scanType = scanType;
        this.callback = callback;
    }

    /**
     * Finds the audio files; runs on a worker thread.
     */
    abstract List<ScanFile> scan();

    public void scanAsync() {
        // A repeated call while a scan runs is ignored, so it does not start a second worker.
        // After SCANNED or a failure, a new call starts a fresh scan.
        if (status == EnScanStatus.SCANNING) {
            return;
        }
        setStatus(EnScanStatus.SCANNING);
        ThreadManager.getInstance().execute(() -> {
            List<ScanFile> found;
            try {
                found = scan();
            } catch (RuntimeException e) {
                setStatus(EnScanStatus.NOT_SCANNED);
                if (callback != null) {
                    callback.onAudioScannerQueryFail(scanType, null, String.valueOf(e.getMessage()));
                }
                return;
            }
            // Sorting happens on the local list outside the lock, so queries only wait for the
            // clear-and-add. Equal times keep scan order because the sort is stable.
            Collections.sort(found, (a, b) -> Long.compare(b.getLastModification(), a.getLastModification()));
            synchronized (files) {
                files.clear();
                files.addAll(found);
            }
            // This is set only after the files are stored, so a query made in response to SCANNED
            // sees the new list.
            setStatus(EnScanStatus.SCANNED);
        });
    }

    public EnScanStatus getScanStatus() {
        return status;
    }

    /**
     * Reports the kept files whose name contains keyword (case-insensitive); all for an empty
     * keyword. Before a scan has finished the lists are empty.
     */
    public void queryListByType(String keyword) {
        List<ScanFile> weChat = new ArrayList<>();
        List<ScanFile> qq = new ArrayList<>();
        List<ScanFile> recorder = new ArrayList<>();
        List<ScanFile> other = new ArrayList<>();
        // Example: the keyword " Rec " becomes "rec" and matches "MyRecording.mp3", while the
        // callback still receives " Rec " as given.
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        synchronized (files) {
            for (ScanFile f : files) {
                if (!key.isEmpty() && !f.getFileName().toLowerCase(Locale.ROOT).contains(key)) {
                    continue;
                }
                // The source is decided from the whole lower-cased path, checked in this order.
                // For example, ".../MicroMsg/record/a.amr" lands under WeChat, not recorder.
                String path = f.getFilePath().toLowerCase(Locale.ROOT);
                if (path.contains("micromsg") || path.contains("com.tencent.mm") || path.contains("wechat")
                        || path.contains("weixin")) {
                    weChat.add(f);
                } else if (path.contains("qqfile_recv") || path.contains("com.tencent.mobileqq")
                        || path.contains("/tencent/qq")) {
                    qq.add(f);
                } else if (path.contains("record") || path.contains("录音") || path.contains("/sounds")) {
                    recorder.add(f);
                } else {
                    other.add(f);
                }
            }
        }
        if (callback != null) {
            callback.onAudioScannerQueryAllResult(scanType, keyword, weChat, qq, recorder, other);
        }
    }

    /**
     * Compares the text after the last dot, ignoring case: "song.MP3" passes, while "song" and
     * "song.mp3.bak" fail.
     */
    static boolean isAudioName(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String e : AUDIO_EXTENSIONS) {
            if (e.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The callback runs on whichever thread changed the status: the caller's for SCANNING, the
     * worker's for SCANNED or a failure.
     */
    private void setStatus(EnScanStatus newStatus) {
        status = newStatus;
        if (callback != null) {
            callback.onAudioScannerStatusChange(scanType, newStatus);
        }
    }
}

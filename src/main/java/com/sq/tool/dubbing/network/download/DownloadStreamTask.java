/*
 * Downloads one URL into a local file on whatever thread runs it, and reports start, progress,
 * error and completion by posting callbacks to the main looper. run first makes sure the parent
 * directory and the target file exist, then opens a connection to read the content length, then
 * streams the body from the same URL into the file. A failure while preparing the file or while
 * downloading reports an error and returns before the complete callback is posted.
 */
package com.sq.tool.dubbing.network.download;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载文件
 */

public class DownloadStreamTask implements Runnable{

    private String tag = "DownloadStreamThread";
    private String mUrlStr;
    private Handler mHandler;
    private DownloadStreamThreadCallback mCallback;
    private DownloadArg mDownloadArg;

    // 下载成功、失败、正在下载、下载 回调结果
    public interface DownloadStreamThreadCallback {
        void onDownloadStart(DownloadArg downloadArg);
        void onDownloadComplete(DownloadArg downloadArg);
        void onDownloadError(DownloadArg downloadArg);
        void onDownloadProgress(DownloadArg downloadArg, int progress);
    }

    public DownloadStreamTask(String urlStr, String targetFileAbsPath, DownloadStreamThreadCallback callback) {
        // Bound to the main looper so callbacks run on the UI thread no matter which thread runs
        // the task.
        mHandler = new Handler(Looper.getMainLooper());
        mDownloadArg  = new DownloadArg(urlStr, targetFileAbsPath);
        mUrlStr = urlStr;
        mCallback = callback;
    }


    @Override
    public void run() {
        onDownloadStart(mDownloadArg);
        String targetFileAbsPath = mDownloadArg.getTargetFileAbsPath();
        File targetFile = new File(targetFileAbsPath);
        // 开始建立文件
        File parentFile = targetFile.getParentFile();
        if(!parentFile.exists())
            parentFile.mkdirs();

        try {
            if(!targetFile.exists()){
                if(!targetFile.createNewFile()){
                    onDownloadError(mDownloadArg);
                    return;
                }
            }
        } catch (Exception e) {
            onDownloadError(mDownloadArg);
            return;
        }

        try {
            URL imgUrl = new URL(mUrlStr);
            URLConnection conn = imgUrl.openConnection();
            // This connection only supplies the content length; the bytes are read through a
            // second connection that openStream opens below.
            conn.connect();

            // 获取文件总大小
            int fileSize = conn.getContentLength();

            try (BufferedInputStream bis = new BufferedInputStream(imgUrl.openStream());
                 OutputStream os = new FileOutputStream(targetFileAbsPath)) {

                byte data[] = new byte[1024];

                long total = 0;
                int count;
                while ((count = bis.read(data)) != -1) {
                    total += count;
                    // Progress is the truncated percentage of the reported length, e.g. 512 of
                    // 2048 bytes gives 25; when the server reports no length (-1) it stays 0.
                    int progress = fileSize > 0 ? (int) ((total / (double) (fileSize)) * 100) : 0;
                    // One callback is posted per read of up to 1024 bytes, so a large file queues
                    // many messages on the main thread.
                    onDownloadProgress(mDownloadArg, progress);
                    os.write(data, 0, count);
                }
                os.flush();
            }
        } catch (Exception e) {
            // Discards the partly written file before reporting the error.
            targetFile.delete();
            onDownloadError(mDownloadArg);
            return;
        }
        onDownloadComplete(mDownloadArg);
    }

    private void onDownloadStart(DownloadArg downloadArg) {
        // Posts mDownloadArg rather than the parameter; run passes that same instance, so the
        // result is identical.
        mHandler.post(() -> mCallback.onDownloadStart(mDownloadArg));
    }

    private void onDownloadProgress(DownloadArg downloadArg, int progress) {
        mHandler.post(() -> mCallback.onDownloadProgress(downloadArg, progress));
    }

    private void onDownloadError(DownloadArg downloadArg) {
        mHandler.post(() -> mCallback.onDownloadError(downloadArg));
    }

    private void onDownloadComplete(DownloadArg downloadArg) {
        mHandler.post(() -> mCallback.onDownloadComplete(downloadArg));
    }
}

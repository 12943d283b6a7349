/*
 * Wraps DownloadStreamTask for callers that only need success or failure: downLoad queues a task
 * on the shared ThreadManager and maps its callbacks onto FileDownloadCallback, dropping start and
 * progress events.
 */
package com.sq.tool.dubbing.network.download;

import com.sq.tool.dubbing.moudle.tool.ThreadManager;

public class FileDownloadMgr {

    private String tag = "SrtFileDownloadReq";
    private FileDownloadCallback callback;

    public void downLoad(String url, String outPath) {
        ThreadManager.getInstance()
                .execute(new DownloadStreamTask(url, outPath, new DownloadStreamTask.DownloadStreamThreadCallback() {
                    @Override
                    public void onDownloadStart(DownloadArg downloadArg) {

                    }

                    @Override
                    public void onDownloadProgress(DownloadArg downloadArg, int progress) {

                    }

                    @Override
                    public void onDownloadError(DownloadArg downloadArg) {
                        if (null != callback) {
                            // Failure carries an empty message, so callers cannot tell why the
                            // download failed; the null check covers a manager built with a null
                            // callback.
                            callback.onFileDownloadFail("");
                        }
                    }

                    @Override
                    public void onDownloadComplete(DownloadArg downloadArg) {
                        if (null != callback) {
                            // Echoes the url and outPath given to downLoad; it runs on the main
                            // thread because the task posts its callbacks there.
                            callback.onFileDownloadSuccess(url, outPath);
                        }
                    }
                }));
    }

    public interface FileDownloadCallback {
        void onFileDownloadSuccess(String url, String outPath);

        void onFileDownloadFail(String errorMsg);
    }

    public FileDownloadMgr(FileDownloadCallback callback) {
        this.callback = callback;
    }

}

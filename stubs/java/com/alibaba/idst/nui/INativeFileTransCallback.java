// Stand-in for com.alibaba.idst.nui.INativeFileTransCallback of the Alibaba Cloud NUI speech SDK
// (not served by any registry).
package com.alibaba.idst.nui;

/**
 * Receives the events of file transcription tasks, on the SDK's worker thread.
 */
public interface INativeFileTransCallback {
    /**
     * @param event what happened
     * @param resultCode 0 or the error code
     * @param arg2 unused (0)
     * @param asrResult the result (JSON on EVENT_FILE_TRANS_RESULT)
     * @param taskId the id filled in by startFileTranscriber
     */
    void onFileTransEventCallback(Constants.NuiEvent event, int resultCode, int arg2, AsrResult asrResult, String taskId);
}

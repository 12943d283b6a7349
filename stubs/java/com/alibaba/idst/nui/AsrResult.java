// Stand-in for com.alibaba.idst.nui.AsrResult of the Alibaba Cloud NUI speech SDK (not served by
// any registry).
package com.alibaba.idst.nui;

/**
 * A recognition result as passed to the callbacks.
 */
public class AsrResult {
    /** 0 on success, else an error code of {@link NativeNui}. */
    public int resultCode;
    /** The result JSON (file transcription: {"flash_result":{"sentences":[...]}}), or a message. */
    public String asrResult;

    public AsrResult(int resultCode, String asrResult) {
        this.resultCode = resultCode;
        this.asrResult = asrResult;
    }
}

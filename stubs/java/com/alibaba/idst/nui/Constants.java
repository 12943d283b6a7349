// Stand-in for com.alibaba.idst.nui.Constants of the Alibaba Cloud NUI speech SDK (not served by
// any registry). Only the constants the app uses.
package com.alibaba.idst.nui;

/**
 * Event and log-level constants of {@link NativeNui}.
 */
public final class Constants {

    private Constants() {
    }

    /** Events passed to the SDK callbacks. */
    public enum NuiEvent {
        /** A file transcription task reached the service. */
        EVENT_FILE_TRANS_CONNECTED,
        /** The audio of a file transcription task was uploaded. */
        EVENT_FILE_TRANS_UPLOADED,
        /** A file transcription finished; the AsrResult holds the JSON result. */
        EVENT_FILE_TRANS_RESULT,
        /** A transcription failed; the result code says why. */
        EVENT_ASR_ERROR
    }

    /** How much the SDK logs. */
    public enum LogLevel {
        LOG_LEVEL_VERBOSE
    }
}

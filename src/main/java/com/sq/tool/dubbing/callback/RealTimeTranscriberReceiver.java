package com.sq.tool.dubbing.callback;

import com.sq.tool.dubbing.data.bean.XjSentence;

/**
 * Events of a real-time transcription. The sentence and status events arrive on the main thread
 * (the receiver sets LiveData directly); the volume events may come from the recording thread.
 */
public interface RealTimeTranscriberReceiver {

    /**
     * A sentence is final.
     */
    void onReceiveTranscriberSentenceEnd(XjSentence sentence);

    /**
     * The sentence being spoken, so far.
     */
    void onReceiveTranscriberSentencePartial(XjSentence sentence);

    /**
     * @param status 0 initial, 1 recording, 2 paused
     */
    void onRecordStatusChanged(int status);

    /**
     * True while the input stays too quiet to be recognised.
     */
    void onReceiveLowerVoice(boolean isLower);

    /**
     * Input level (RMS) of the last audio block.
     */
    void onAudioRMSChanged(double val);
}

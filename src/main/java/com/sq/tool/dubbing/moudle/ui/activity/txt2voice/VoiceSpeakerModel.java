/*
 * Fetches the voice speaker list for a column and publishes it through voiceSpeakersData.
 * requestVoiceSpeakers starts a TxtSpeakerListRequest with this model as its callback. A success
 * is posted through the handler from setSafeHandler, so setValue runs on that handler's thread.
 */
package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.network.req.data.VoiceSpeaker;
import com.sq.tool.dubbing.network.req.txt2voice.TxtSpeakerListRequest;

import java.util.List;

public class VoiceSpeakerModel extends BaseViewModel implements TxtSpeakerListRequest.TextTemplateListReqCallback {

    private Handler safeHandler;

    public MutableLiveData<List<VoiceSpeaker>> voiceSpeakersData = new MutableLiveData<>();

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void requestVoiceSpeakers(String columnId) {
        TxtSpeakerListRequest voiceColumnCategoryRequest = new TxtSpeakerListRequest(this);
        voiceColumnCategoryRequest.requestSpeakerList(columnId);
    }


    @Override
    public void onTextTemplateListReqSuccess(List<VoiceSpeaker> bean) {
        // A null or empty list is dropped, as is any result that arrives before a handler has been
        // set.
        if (bean != null && bean.size() > 0) {
            if (safeHandler != null) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        voiceSpeakersData.setValue(bean);
                    }
                });
            }
        }
    }

    /**
     * Errors publish nothing, so observers keep their last value.
     */
    @Override
    public void onTextTemplateListReqError(String errorMsg) {

    }
}

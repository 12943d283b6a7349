/*
 * Per-page view model that fetches one category's background-music items through
 * HomeBgSpeakerListRequest and publishes them in voiceSpeakersData. The write is posted through
 * the handler set by setSafeHandler.
 */
package com.sq.tool.dubbing.moudle.ui.activity.homebgm;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;

import java.util.List;

public class HomeBgmSpeakerModel extends BaseViewModel implements HomeBgSpeakerListRequest.TextTemplateListReqCallback {

    private Handler safeHandler;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public MutableLiveData<List<HomeBgmSpeaker>> voiceSpeakersData = new MutableLiveData<>();


    public void requestVoiceSpeakers(String id) {
        new HomeBgSpeakerListRequest(this).requestSpeakerList(id);
    }

    @Override
    public void onTextTemplateListReqSuccess(final List<HomeBgmSpeaker> bean) {
        // A null or empty list, or a missing handler, leaves voiceSpeakersData untouched; request
        // errors are not surfaced either.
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

    @Override
    public void onTextTemplateListReqError(String errMsg) {

    }
}

/*
 * Loads the speakers for one scene id and publishes them on voiceSpeakersData for the owning
 * fragment. setSafeHandler must run before requestVoiceSpeakers, because a successful result is
 * posted through that handler so that setValue runs on the handler's thread.
 */
package com.sq.tool.dubbing.moudle.ui.activity.insertxy;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;

import java.util.List;

public class YxBgmSpeakerModel extends BaseViewModel implements YxBgSpeakerListRequest.TextTemplateListReqCallback {

    public MutableLiveData<List<YxBgmSpeaker>> voiceSpeakersData = new MutableLiveData<>();

    private Handler safeHandler;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void requestVoiceSpeakers(String sceneId) {
        new YxBgSpeakerListRequest(this).requestSpeakerList(sceneId);
    }

    @Override
    public void onTextTemplateListReqSuccess(List<YxBgmSpeaker> bean) {
        // A null or empty result, or a missing handler, leaves the LiveData unchanged, so the
        // shown list stays as it was.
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
    public void onTextTemplateListReqError(String error) {
    }

}

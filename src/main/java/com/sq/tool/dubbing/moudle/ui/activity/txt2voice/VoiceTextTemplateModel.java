/*
 * A view model for the text template screens that holds four LiveData streams: category list,
 * templates of one category, chosen speaker and chosen template text. Network callbacks and UI
 * selections both publish through safeHandler.post, so every setValue runs on the handler's
 * thread. Nothing is published until setSafeHandler has been called. Only
 * requestVoiceSpeakerColumns starts a request in this class; the template list callback only
 * receives results.
 */
package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.network.req.data.SpecificTemplate;
import com.sq.tool.dubbing.network.req.data.TemplateCategory;
import com.sq.tool.dubbing.network.req.data.VoiceSpeaker;
import com.sq.tool.dubbing.network.req.txt2voice.TxtColumnCategoryRequest;
import com.sq.tool.dubbing.network.req.txt2voice.TxtTemplateListRequest;
import com.sq.tool.dubbing.network.req.txt2voice.VoiceColumnCategoryRequest;

import java.util.List;

public class VoiceTextTemplateModel extends BaseViewModel implements VoiceColumnCategoryRequest.VoiceColumnCategoryCallback, TxtColumnCategoryRequest.VoiceColumnCategoryCallback, TxtTemplateListRequest.TextTemplateListReqCallback {

    /**
     * Null until setSafeHandler is called; every publishing path checks it and silently drops the
     * value while it is null.
     */
    private Handler safeHandler;

    public MutableLiveData<List<TemplateCategory>> templateCategoriesData = new MutableLiveData<>();
    public MutableLiveData<List<SpecificTemplate>> specificTemplateData = new MutableLiveData<>();
    public MutableLiveData<VoiceSpeaker> voiceSpeaker = new MutableLiveData<>();
    public MutableLiveData<String> tempLateText = new MutableLiveData<>();

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void requestVoiceSpeakerColumns() {
        TxtColumnCategoryRequest voiceColumnCategoryRequest = new TxtColumnCategoryRequest(this);
        voiceColumnCategoryRequest.requestVoiceSpeakerColumns();
    }


    @Override
    public void onVoiceColumnCategoryReqSuccess(Object bean) {
        // The callback gives an untyped Object. Only a List passes, and the cast does not check
        // element types. An empty list is still published, whereas the template list callback
        // needs at least one element.
        if (bean != null && bean instanceof List) {
            List<TemplateCategory> voiceSpeakers = (List<TemplateCategory>) bean;
            if (safeHandler != null) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        templateCategoriesData.setValue(voiceSpeakers);
                    }
                });
            }
        }
    }

    /**
     * Request failures leave templateCategoriesData unchanged and show nothing to the user.
     */
    @Override
    public void onVoiceColumnCategoryReqError(String errorMsg) {

    }

    @Override
    public void onTextTemplateListReqSuccess(List<SpecificTemplate> bean) {
        if (bean != null && bean.size() > 0) {
            if (safeHandler != null) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        specificTemplateData.setValue(bean);
                    }
                });
            }
        }
    }

    @Override
    public void onTextTemplateListReqError(String errorMsg) {

    }

    /**
     * Posting through the handler lets callers on any thread publish the choice, since setValue
     * itself must run on the main thread.
     */
    public void selectedVoiceSpeaker(VoiceSpeaker _voiceSpeaker) {
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    voiceSpeaker.setValue(_voiceSpeaker);
                }
            });
        }
    }

    /**
     * Observers of tempLateText treat each posted value as the template the user picked.
     */
    public void selectText(String text) {
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    tempLateText.setValue(text);
                }
            });
        }
    }
}

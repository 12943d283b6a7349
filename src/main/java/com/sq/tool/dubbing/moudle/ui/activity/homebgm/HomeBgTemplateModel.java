/*
 * View model shared by the background-music picker screen and its per-category pages. It starts
 * the category request, whose result lands in templateCategoriesData, and it takes the user's pick
 * through selectedVoiceSpeaker into voiceSpeaker. Every LiveData write is posted through
 * safeHandler. setSafeHandler therefore has to be called before any request or selection; with no
 * handler, results and selections are discarded.
 */
package com.sq.tool.dubbing.moudle.ui.activity.homebgm;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.network.req.data.SpecificTemplate;
import com.sq.tool.dubbing.network.req.data.TemplateCategory;
import com.sq.tool.dubbing.network.req.txt2voice.TxtTemplateListRequest;
import com.sq.tool.dubbing.network.req.txt2voice.VoiceColumnCategoryRequest;

import java.util.List;

public class HomeBgTemplateModel extends BaseViewModel implements VoiceColumnCategoryRequest.VoiceColumnCategoryCallback,
        HomeBgCategoryRequest.VoiceColumnCategoryCallback,
        TxtTemplateListRequest.TextTemplateListReqCallback {

    private Handler safeHandler;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public MutableLiveData<List<TemplateCategory>> templateCategoriesData = new MutableLiveData<>();
    public MutableLiveData<List<SpecificTemplate>> specificTemplateData = new MutableLiveData<>();


    public MutableLiveData<HomeBgmSpeaker> voiceSpeaker = new MutableLiveData<>();

    public MutableLiveData<String> tempLateText = new MutableLiveData<>();


    public void requestTextTemplates() {
        new VoiceColumnCategoryRequest(this).requestTextTemplateColumns();
    }


    public void requestVoiceSpeakerColumns() {
        new HomeBgCategoryRequest(this).requestVoiceSpeakerColumns();
    }

    public void requestTextTemplateById(String id) {
        new TxtTemplateListRequest(this).requestTxtTemplateList(id);
    }

    /**
     * Failures are not surfaced; templateCategoriesData simply receives no value.
     */
    @Override
    public void onVoiceColumnCategoryReqError(String errMsg) {

    }

    @Override
    public void onVoiceColumnCategoryReqSuccess(Object bean) {
        // Only a non-null List is accepted, and an empty list still passes, unlike
        // onTextTemplateListReqSuccess, which drops empty lists. The list is used as
        // List<TemplateCategory> without inspecting its elements.
        if (bean != null && bean instanceof List) {
            List<TemplateCategory> textTemplateCategories = (List<TemplateCategory>) bean;
            if (safeHandler != null) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        templateCategoriesData.setValue(textTemplateCategories);
                    }
                });
            }

        }
    }

    @Override
    public void onTextTemplateListReqSuccess(final List<SpecificTemplate> data) {
        // Example: a response with zero templates leaves specificTemplateData unchanged, so
        // observers keep whatever they showed before.
        if (data != null && data.size() > 0) {
            if (safeHandler != null) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        specificTemplateData.setValue(data);
                    }
                });
            }
        }
    }

    @Override
    public void onTextTemplateListReqError(String errMsg) {

    }

    /**
     * Called from a category page when the user picks an item; the activity observes voiceSpeaker
     * and closes with that item as its result.
     */
    public void selectedVoiceSpeaker(HomeBgmSpeaker _voiceSpeaker) {
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    voiceSpeaker.setValue(_voiceSpeaker);
                }
            });
        }
    }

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

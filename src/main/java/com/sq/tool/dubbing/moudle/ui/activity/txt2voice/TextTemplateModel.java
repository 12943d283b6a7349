/*
 * Holds the text-to-voice screen's template and speaker choices as LiveData and starts the network
 * requests that fill them. Request results come back through the two callback interfaces and are
 * posted to safeHandler, which is where the LiveData values are set. Without a handler, no results
 * or selections are published at all, so setSafeHandler must be called before any request or
 * selection. Request errors are ignored, so the LiveData keeps its previous value.
 */
package com.sq.tool.dubbing.moudle.ui.activity.txt2voice;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.network.req.data.SpecificTemplate;
import com.sq.tool.dubbing.network.req.data.TemplateCategory;
import com.sq.tool.dubbing.network.req.data.VoiceSpeaker;
import com.sq.tool.dubbing.network.req.txt2voice.TxtTemplateListRequest;
import com.sq.tool.dubbing.network.req.txt2voice.VoiceColumnCategoryRequest;

import java.util.List;

public class TextTemplateModel extends BaseViewModel implements VoiceColumnCategoryRequest.VoiceColumnCategoryCallback , TxtTemplateListRequest.TextTemplateListReqCallback {

    public MutableLiveData<List<TemplateCategory>> templateCategoriesData = new MutableLiveData<>();

    public MutableLiveData<List<SpecificTemplate>> specificTemplateData = new MutableLiveData<>();

    public MutableLiveData<VoiceSpeaker> voiceSpeaker= new MutableLiveData<>();
    public MutableLiveData<String> tempLateText= new MutableLiveData<>();


    /**
     * Every LiveData write in this class is posted through this handler; while it is null, each
     * update is silently dropped.
     */
    private Handler safeHandler;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void requestTextTemplates() {
        VoiceColumnCategoryRequest request = new VoiceColumnCategoryRequest(this);
        request.requestTextTemplateColumns();
    }

    /**
     * Passes this model as the same VoiceColumnCategoryCallback that requestTextTemplates uses.
     */
    public void requestVoiceSpeakerColumns() {
        VoiceColumnCategoryRequest request = new VoiceColumnCategoryRequest(this);
        request.requestVoiceSpeakerColumns();
    }
    

    public void requestTextTemplateById(String type) {
        TxtTemplateListRequest request = new TxtTemplateListRequest(this);
        request.requestTxtTemplateList(type);
    }

    @Override
    public void onVoiceColumnCategoryReqSuccess(Object o) {
        // Only a List payload is accepted; its element type is not checked at runtime, so the cast
        // assumes TemplateCategory items.
        if(o != null && o instanceof List) {
            List<TemplateCategory> list = (List<TemplateCategory>) o;
            if(safeHandler != null) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        templateCategoriesData.setValue(list);
                    }
                });
            }
        }
    }

    @Override
    public void onVoiceColumnCategoryReqError(String errorMsg) {

    }

    @Override
    public void onTextTemplateListReqSuccess(List<SpecificTemplate> templates) {
        // A null or empty result is skipped, so observers keep the last non-empty template list
        // rather than seeing it cleared.
        if(templates != null && templates.size() > 0) {
            if(safeHandler != null) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        specificTemplateData.setValue(templates);
                    }
                });
            }
        }
    }

    /**
     * The value reaches observers only when the posted Runnable runs, not during this call.
     */
    public void selectedVoiceSpeaker(VoiceSpeaker  bean) {
        if(safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    voiceSpeaker.setValue(bean);
                }
            });
        }
    }
    
    
    public void selectText(String temptText) {
        if(safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    tempLateText.setValue(temptText);
                }
            });
        }
    }

    @Override
    public void onTextTemplateListReqError(String errorMsg) {

    }
}

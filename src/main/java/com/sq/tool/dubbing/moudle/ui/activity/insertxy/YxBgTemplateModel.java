/*
 * Holds the LiveData for a template screen: the category list, the template list, the selected
 * speaker and the selected text. Request methods create one-shot request objects with this model
 * as callback; successful results, like speaker and text selections, are applied by posting
 * setValue to the handler given through setSafeHandler. LiveData.setValue must run on the main
 * thread, so that handler has to be bound to the main looper. Without a handler, no value is ever
 * set; error callbacks are empty, so a failed request leaves the current values unchanged.
 */
package com.sq.tool.dubbing.moudle.ui.activity.insertxy;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.network.req.data.SpecificTemplate;
import com.sq.tool.dubbing.network.req.data.TemplateCategory;
import com.sq.tool.dubbing.network.req.txt2voice.TxtTemplateListRequest;
import com.sq.tool.dubbing.network.req.txt2voice.VoiceColumnCategoryRequest;

import java.util.List;

public class YxBgTemplateModel extends BaseViewModel implements VoiceColumnCategoryRequest.VoiceColumnCategoryCallback , YxBgCategoryRequest.VoiceColumnCategoryCallback, TxtTemplateListRequest.TextTemplateListReqCallback {

    public MutableLiveData<List<TemplateCategory>> templateCategoriesData = new MutableLiveData();//所有分类
    public MutableLiveData<List<SpecificTemplate>> specificTemplateData= new MutableLiveData();//模版列表
    public MutableLiveData<YxBgmSpeaker> voiceSpeaker= new MutableLiveData();//当前选中的声音
    public MutableLiveData<String> tempLateText= new MutableLiveData();//当前选中内容

    private Handler safeHandler;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    /**
     * Each call starts a new request; the request holds this model weakly, so results arrive only
     * while the model is still referenced elsewhere.
     */
    public void requestTextTemplates(){
        VoiceColumnCategoryRequest request = new VoiceColumnCategoryRequest(this);
        request.requestTextTemplateColumns();
    }

    /**
     * The YxBgCategoryRequest result arrives in onVoiceColumnCategoryReqSuccess and fills
     * templateCategoriesData.
     */
    public void requestVoiceSpeakerColumns(){
        YxBgCategoryRequest request = new YxBgCategoryRequest(this);
        request.requestVoiceSpeakerColumns();
    }

    /**
     * The list arrives in onTextTemplateListReqSuccess and fills specificTemplateData.
     */
    public void requestTextTemplateById(String id){
        TxtTemplateListRequest request = new TxtTemplateListRequest(this);
        request.requestTxtTemplateList(id);
    }

    @Override
    public void onVoiceColumnCategoryReqSuccess(Object data) {
        if (data == null)return;
        // Only List data is accepted, through an unchecked cast, so its elements are not checked
        // against TemplateCategory; null or any other type is ignored.
        if (data instanceof List ){
            List textTemplateCategories = (List) data;
            if (safeHandler != null){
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
    public void onVoiceColumnCategoryReqError(String error) {

    }

    @Override
    public void onTextTemplateListReqSuccess(List<SpecificTemplate> data) {
        // A null or empty list is ignored, so the previously published template list stays in
        // place.
        if (data == null || data.size() <= 0){
            return;
        }
        if (safeHandler != null){
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    specificTemplateData.setValue(data);
                }
            });
        }
    }

    @Override
    public void onTextTemplateListReqError(String error) {

    }

    /**
     * Publishing goes through the handler even when the caller is already on the main thread, so
     * observers see the new speaker on a later message.
     */
    public void selectedVoiceSpeaker(YxBgmSpeaker speaker){
        if (safeHandler != null){
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    voiceSpeaker.setValue(speaker);
                }
            });
        }
    }

    /**
     * Same handler path as selectedVoiceSpeaker; a null text is posted as is.
     */
    public void selectText(String text){
        if (safeHandler != null){
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    tempLateText.setValue(text);
                }
            });
        }
    }
}

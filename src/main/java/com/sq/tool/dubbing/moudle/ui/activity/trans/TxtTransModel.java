/*
 * View model for the text translation screen. The bound clickManager turns integer operation codes
 * into calls on a TxtTransCommands callback, which is set by the activity. doTranslate starts a
 * TxtTranslateRequest with this object as the callback. Success publishes the translated text
 * through LiveData, and an error sends an analytics event.
 */
package com.sq.tool.dubbing.moudle.ui.activity.trans;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.Utils;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;
import com.sq.tool.dubbing.network.common.ChannelUtils;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.req.CommitDataReq;
import com.sq.tool.dubbing.network.req.data.TranslateResult;
import com.sq.tool.dubbing.network.req.translate.TxtTranslateRequest;

public class TxtTransModel extends BaseViewModel implements TxtTranslateRequest.TxtTranslateReqCallback {

    /**
     * Operation codes that the layout passes to clickManager. Each one maps to a single
     * TxtTransCommands method.
     */
    public static final int OPERATION_TRANS_FANHUI = 1;//返回
    public static final int OPERATION_TRANS_LEFT = 2;
    public static final int OPERATION_TRANS_RIGHT = 3;
    public static final int OPERATION_TRANS_COPY = 4;//复制
    public static final int OPERATION_TRANS_COMMIT_FANYI = 5;//翻译
    public static final int OPERATION_TRANS_COMMIT_HUHUAN = 6;//左右语言互换
    public static final int OPERATION_TRANS_COMMIT_CLEAN = 7;//清空

    private TxtTransCommands commands;
    private Handler safeHandler;
    private String translateResultCache = "";
    public MutableLiveData<String> translateResult = new MutableLiveData<>();
    public MutableLiveData<String> translateResultFail = new MutableLiveData<>();


    /**
     * Each code calls the matching command. Unknown codes and a null commands callback both do
     * nothing, so clicks before setCommands are dropped.
     */
    public BindingCommand clickManager =new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer operation) {
            switch (operation){
                case OPERATION_TRANS_FANHUI:
                    if (commands!=null){
                        commands.transFanhui();
                    }
                    break;
                case OPERATION_TRANS_LEFT:
                    if (commands!=null){
                        commands.transLeft();
                    }
                    break;
                case OPERATION_TRANS_RIGHT:
                    if (commands!=null){
                        commands.transRight();
                    }
                    break;
                case OPERATION_TRANS_COPY:
                    if (commands!=null){
                        commands.transCopy();
                    }
                    break;
                case OPERATION_TRANS_COMMIT_FANYI:
                    if (commands!=null){
                        commands.transFanyi();
                    }
                    break;
                case OPERATION_TRANS_COMMIT_HUHUAN:
                    if (commands!=null){
                        commands.transHuhuan();
                    }
                    break;
                case OPERATION_TRANS_COMMIT_CLEAN:
                    if (commands!=null){
                        commands.transClean();
                    }
                    break;

            }

        }
    });

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    //绑定视图里的监听
    public void setCommands(TxtTransCommands commands) {
        this.commands = commands;
    }

    /**
     * Each call creates a new request object with this model as its callback. The language
     * arguments are translate codes such as "zh" and "en".
     */
    public void doTranslate(String source, String sourcelanguage, String targetlanguage){
        new TxtTranslateRequest(this).requestTranslate(source,sourcelanguage,targetlanguage);
    }


    @Override
    public void onTranslateReqError(String error){
        new CommitDataReq().postRequest("1","translate_fail", UserManage.getIns().getUserId(), DeviceUtil.getImei(ReflectionUtils.getActivity()),"1005","","", ChannelUtils.getChannel(Utils.getApp()),error);
    }

    @Override
    public void onTranslateReqSuccess(TranslateResult result) {
        if (result != null){
            translateResultCache = result.getTranslated();
            translateResult.setValue(result.getTranslated());
        }else {
            translateResultFail.setValue("翻译失败");
        }

    }
}

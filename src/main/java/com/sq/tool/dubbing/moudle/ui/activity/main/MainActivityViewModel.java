/*
 * Drives the main screen in three ways: tab clicks arrive through changeTab and are mapped from a
 * position code to a MainActivityCommands callback. Token and category requests run through
 * request objects that report back to this class. File import converts audio with FFmpeg on a
 * worker thread and then stores it in the database. Results reach the UI through LiveData fields.
 * Token, categories and import success are posted through the handler given by setSafeHandler, so
 * that handler and setMainChangeInterface must be set first or those results and commands are
 * dropped. Import failure uses postValue and does not depend on the handler.
 */
package com.sq.tool.dubbing.moudle.ui.activity.main;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.hudun.mediakits.fftools.FFmpegCmd;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.data.sp.Profile;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.ThreadManager;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.dubbing.moudle.tool.scan.util.MediaPlayerFileUtils;
import com.sq.tool.dubbing.network.req.auth.AliTokenRequest;
import com.sq.tool.dubbing.network.req.data.AliToken;
import com.sq.tool.dubbing.network.req.data.TemplateCategory;
import com.sq.tool.dubbing.network.req.txt2voice.TxtColumnCategoryRequest;

import java.io.File;
import java.util.List;

public class MainActivityViewModel extends BaseViewModel implements AliTokenRequest.AliAccessTokenReqCallback, TxtColumnCategoryRequest.VoiceColumnCategoryCallback {

    /**
     * Position codes that changeTab passes to dispatchClick; any other value is ignored.
     */
    public static final int STATUS_HOME=0;
    public static final int STATUS_FILE=1;
    public static final int STATUS_TOOL=2;
    public static final int STATUS_MINE=3;
    public static final int STATUS_ANCHOR=4;

    /**
     * Handler supplied by the host; while it is null, token, category and import-success results
     * are silently discarded.
     */
    private Handler safeHandler;

    /**
     * Receiver of tab switches and import start; every call site checks it for null, so nothing
     * happens before it is set.
     */
    MainActivityCommands mainActivityCommands;

    public MutableLiveData<List<TemplateCategory>> templateCategoriesData=new MutableLiveData<>();

    /**
     * Bound to the tab bar; each click passes its position code to dispatchClick.
     */
    public BindingCommand changeTab=new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer pos) {
            dispatchClick(pos);
        }
    });

    public MutableLiveData<AliToken> aliToken=new MutableLiveData<>();

    /**
     * 导入单个完毕并可用
     */
    public MutableLiveData<FileItem> importSuccess=new MutableLiveData<>();

    /**
     * 导入单个失败
     */
    public MutableLiveData<Integer> importFailed=new MutableLiveData<>();

    public void setSafeHandler(Handler safeHandler){
        this.safeHandler=safeHandler;
    }

    public void setMainChangeInterface(MainActivityCommands mainChangeInterface){
        this.mainActivityCommands=mainChangeInterface;
    }

    public void requestVoiceSpeakerColumns(){
        TxtColumnCategoryRequest textCategoryRequest=new TxtColumnCategoryRequest(this);
        textCategoryRequest.requestVoiceSpeakerColumns();
    }


    /**
     * Maps the position to exactly one command; unknown positions and a missing receiver fall
     * through with no effect.
     */
    private void dispatchClick(int pos) {
        switch (pos){
            case STATUS_ANCHOR:
                if (mainActivityCommands!=null){
                    mainActivityCommands.changeAnchor();
                }
                break;

            case STATUS_FILE:
                if (mainActivityCommands!=null){
                    mainActivityCommands.changeFile();
                }
                break;
            case STATUS_HOME:
                if (mainActivityCommands!=null){
                    mainActivityCommands.changeHome();
                }

                break;
            case STATUS_MINE:
                if (mainActivityCommands!=null){
                    mainActivityCommands.changeMine();
                }

                break;
            case STATUS_TOOL:
                if (mainActivityCommands!=null){
                    mainActivityCommands.changeTool();
                }

                break;
        }
    }

    /**
     * Requests a new token when none is stored or when the stored one has expired. Expiry is
     * baseTime plus duration in seconds, compared with the current time shifted by the stored
     * adjuster. For example, baseTime 1,000,000 ms and duration 3600 s give expiry 4,600,000 ms,
     * so a request is made once now+ts passes 4,600,000.
     */
    public void tokenConfig(Context context){
        if (TextUtils.isEmpty(Profile.get(context).getAliToken())){
            requestAliToken();
            return;
        }
        long ts=Profile.get(context).getTimeAdjuster();
        long baseTime=Profile.get(context).getBaseTime();
        long duration=Profile.get(context).getTokenDuration();
        if (baseTime+duration*1000L<System.currentTimeMillis()+ts){
            //ali token过期重新获取
            requestAliToken();
        }
    }

    private void requestAliToken(){
        AliTokenRequest aliTokenRequest=new AliTokenRequest(this);
        aliTokenRequest.requestAliToken();
    }

    @Override
    public void onAliAccessTokenReqSuccess(AliToken bean) {
        if (safeHandler!=null){
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    aliToken.setValue(bean);
                }
            });
        }
    }

    @Override
    public void onAliAccessTokenReqError(String msg) {

    }


    /**
     * Notifies the receiver first, then converts file into outPath on a ThreadManager thread. The
     * item is inserted and then read back by its new id, so the published FileItem carries the
     * fields the database assigned.
     */
    public void importFile(String file, String outPath, String fileName){
        if (mainActivityCommands!=null){
            mainActivityCommands.startImport();
        }

        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String cmd= FFmpegExUtil.transformAudio(file,outPath);
                FFmpegCmdUtil.runCmd(cmd, new FFmpegCmd.OnCmdListener() {
                    @Override
                    public void onProgress(int duration, int pst) {

                    }

                    @Override
                    public void onFfmpegHandlerBegin() {

                    }

                    @Override
                    public void onFfmpegHandlerEnd(int result, String msg) {
                        // The FFmpeg result code and message are not consulted; success is judged
                        // only by whether the file at outPath passes the audio check.
                        File desFile = new File(outPath);
                        if (MediaPlayerFileUtils.isTheAudioNormal(desFile)) {
                            FileItem fileItem = new FileItem();
                            fileItem.setFileName(fileName);
                            fileItem.setMp3FilePath(outPath);
                            fileItem.setExtJson4("导入外部音频");
                            fileItem.setFileSize(FileUtils.getFormatFilesLongSize(desFile));
                            fileItem.setCreateTime(System.currentTimeMillis());
                            fileItem.setFileType(FileType.AUDIO_IMPORT);
                            long id=DbManager.getInstance().insert(fileItem);
                            FileItem newItem=DbManager.getInstance().getFileItem(id);
                            if (safeHandler!=null){
                                safeHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        importSuccess.setValue(newItem);
                                    }
                                });
                            }
                        } else {
                            // may run off the main thread
                            importFailed.postValue(0);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onVoiceColumnCategoryReqSuccess(Object bean) {
        if (bean!=null){
            if (bean instanceof List){
                List textTemplateCategories=(List)bean;
                if (safeHandler!=null){
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            templateCategoriesData.setValue(textTemplateCategories);
                        }
                    });
                }

            }
        }
    }

    @Override
    public void onVoiceColumnCategoryReqError(String errMsg) {

    }
}

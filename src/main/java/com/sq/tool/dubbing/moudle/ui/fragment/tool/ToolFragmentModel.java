/*
 * Offers the tool screen's actions: it routes tool-button clicks to a command interface, opens
 * single-file pickers for video and images, and turns the picked file into a result. For a video,
 * FFmpeg extracts the audio on a worker thread, and the audio is checked, stored as a FileItem in
 * the database and announced through importSuccess or importFailed. For an image, Luban compresses
 * it, the Baidu accurate OCR endpoint reads it, and the outcome is published through picContent,
 * picContentNo or picContentError. Worker threads hand their UI work back through the injected
 * safeHandler, so the setters and tokenConfig must run before any result arrives.
 */
package com.sq.tool.dubbing.moudle.ui.fragment.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.hudun.mediakits.fftools.FFmpegCmd;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.bean.FileType;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.function.GifSizeFilter;
import com.sq.tool.dubbing.function.GlideImageEngine;
import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.ThreadManager;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.AudioFormat;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.FFmpegCmdUtil;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.dubbing.moudle.tool.scan.util.MediaPlayerFileUtils;
import com.sq.tool.dubbing.moudle.ui.util.DensityUtil;
import com.sq.tool.dubbing.moudle.ui.util.FileConfigManager;
import com.sq.tool.dubbing.moudle.ui.util.FileSelectUtil;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.req.data.BaiduToken;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * View model for the tool fragment; it also receives the asynchronous result of the Baidu
 * access-token request through the callback interface it implements.
 */
public class ToolFragmentModel extends BaseViewModel implements BaiduTokenRequest.BaiduAccessTokenReqCallback {

    /**
     * Tool ids delivered by clickedManager; dispatchClick maps each one to the
     * ToolFragmentCommands method of the same tool.
     */
    public static final int VIDEO_TO_AUDIO = 1;
    public static final int VIDEO_TO_TEXT = 2;
    public static final int AUDIO_TO_FENGE = 3;
    public static final int AUDIO_TO_CAIJIAN = 4;
    public static final int AUDIO_TO_TOTAL = 5;
    public static final int GE_SHI_ZH = 6;
    public static final int YU_YIN_FAN_YI = 7;
    public static final int TOOL_RECORD_TEXT = 8;
    public static final int TOOL_OPEN_VIP = 9;
    // 图片转文字
    public static final int TOOL_PICTURE_TXT = 10;
    public static final int TOOL_PICTURE_TRANS = 11;

    /**
     * Handler that the view injects; background results reach the UI only through it. While it is
     * null, toasts and most LiveData updates are skipped, while importFailed still posts through
     * postValue.
     */
    private Handler safeHandler;
    /**
     * Receiver of click routing and progress signals (startImport, startPicImport, stopShow);
     * every call checks it for null first, so leaving it unset silently disables those signals.
     */
    private ToolFragmentCommands toolFragmentCommands;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    private final String LINE_BREAK = "\n";

    public void setToolFragmentCommands(ToolFragmentCommands toolFragmentCommands) {
        this.toolFragmentCommands = toolFragmentCommands;
    }

    /**
     * Supplies the extension appended to the extracted-audio path, so with MP3 the destination
     * ends in ".mp3" plus whatever format string the enum returns.
     */
    private AudioFormat mOutputFormat = AudioFormat.MP3;

    /**
     * Command bound to the tool buttons; the Integer each button passes is the tool id forwarded
     * to dispatchClick.
     */
    public BindingCommand clickedManager =
            new BindingCommand<>(new BindingConsumer<Integer>() {
                @Override
                public void call(Integer integer) {
                    dispatchClick(integer);
                }
            });

    /**
     * Ids outside 1–11 match no case and are ignored, as is every id while toolFragmentCommands is
     * null.
     */
    private void dispatchClick(int id) {
        switch (id) {
            case VIDEO_TO_AUDIO: {
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.videoToAudio();
                }
                break;
            }
            case VIDEO_TO_TEXT: {
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.videoToText();
                }
                break;
            }
            case AUDIO_TO_FENGE: {
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.audioToFenge();
                }
                break;
            }
            case AUDIO_TO_CAIJIAN: {
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.audioToCut();
                }
                break;
            }
            case AUDIO_TO_TOTAL: {
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.audioTotal();
                }
                break;
            }
            case GE_SHI_ZH: {
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.geshiZhuan();
                }
                break;
            }
            case YU_YIN_FAN_YI: {
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.yuyinFanyi();
                }
                break;
            }
            case TOOL_RECORD_TEXT: {
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.record();
                }
                break;
            }
            case TOOL_OPEN_VIP: {
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.openVip();
                }
                break;
            }
            case TOOL_PICTURE_TXT: {
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.pictureText();
                }
                break;
            }
            case TOOL_PICTURE_TRANS: {
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.pictureTrans();
                }
                break;
            }
        }
    }

    //小于该大小(KB)的图片不压缩
    private final static int PIC_SIZE = 100;

    /**
     * Recognised text from the picture flow, already wrapped into 30-character lines by
     * splitString.
     */
    public MutableLiveData<String> picContent = new MutableLiveData<>();
    /**
     * Picture-flow error signals carry the value 0 only: this one fires on an error_code in the
     * reply, a JSON parse failure or a compression error, and the next one fires when the request
     * returns nothing or no words are found.
     */
    public MutableLiveData<Integer> picContentError = new MutableLiveData<>();
    public MutableLiveData<Integer> picContentNo = new MutableLiveData<>();
    /**
     * Video-import outcome: the FileItem read back from the database on success, or 0 when the
     * extracted audio fails its check.
     */
    public MutableLiveData<FileItem> importSuccess = new MutableLiveData<>();
    public MutableLiveData<Integer> importFailed = new MutableLiveData<>();;

    /**
     * Starts the token request that the OCR call depends on; the context parameter is not used.
     */
    public void tokenConfig(Context context) {
        requestBdToken();
    }

    // 请求百度token
    private void requestBdToken() {
        // The request object calls back into this model, so the token becomes available only after
        // onBaiAccessTokenReqSuccess runs.
        BaiduTokenRequest mRequest = new BaiduTokenRequest(ToolFragmentModel.this);
        mRequest.requestBaiduToken("YOUR_BAIDU_APP_KEY");
    }

    /**
     * Access token sent with each OCR request; it stays null until a successful token reply and
     * keeps its old value after a failed one.
     */
    private String baiduToken;
    // 获取视频文件
    public void selectVideoToText(Fragment fragment) {
        // Opens Matisse for one MP4 with no camera capture or preview; the result comes back to
        // the fragment under request code 10112, which the fragment's result handling must match
        // to route it to onActivityResult with the video-to-text flag.
        Matisse.from(fragment)
                .choose(MimeType.of(MimeType.MP4), false)
                .maxSelectable(1)
                .capture(false)
                .countable(false)
                .showSingleMediaType(true)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .gridExpectedSize(DensityUtil.dp2px(fragment.getContext(), 120.0F))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new GlideImageEngine())
                .showPreview(false)
                .forResult(10112);
    }

    // 选择视频
    public void selectVideoToAudio(Fragment fragment) {
        // Same picker as selectVideoToText but returning under request code 10111, which the
        // caller uses for the video-to-audio flow.
        Matisse.from(fragment)
                .choose(MimeType.of(MimeType.MP4), false)
                .maxSelectable(1)
                .capture(false)
                .countable(false)
                .showSingleMediaType(true)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .gridExpectedSize(DensityUtil.dp2px(fragment.getContext(), 120.0F))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new GlideImageEngine())
                .showPreview(false)
                .forResult(10111);
    }

    // 选择图片
    public void selectPicToText(Fragment fragment) {
        // Picker for a single JPEG or PNG image returning under request code 10113; the picked
        // image feeds onActivityPicResult.
        Matisse.from(fragment)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                .maxSelectable(1)
                .capture(false)
                .countable(false)
                .showSingleMediaType(true)
                .addFilter(new GifSizeFilter(320, 320, 5242880))
                .gridExpectedSize(DensityUtil.dp2px(fragment.getContext(), 120.0F))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new GlideImageEngine())
                .showPreview(false)
                .forResult(10113);
    }
    /**
     * Destination of the current extraction; the FFmpeg end callback reads this field rather than
     * a local copy, so it uses the path set by the latest call.
     */
    private String mDestFilePath;
    // 视频转音频/视频转文字
    public void onActivityResult(Activity context, Intent data, String flag) {
        // The progress signal is sent before the intent is checked, so a cancelled pick (null
        // data) must be closed with stopShow below.
        if (toolFragmentCommands != null) {
            toolFragmentCommands.startImport();
        }
        if (data != null) {
            // Only the first selection is used; the pickers allow one item.
            final Uri uri = Matisse.obtainResult(data).get(0);
            final String mSrcFilePath = FileSelectUtil.getFilePath(context, uri);
            // 目标文件路径
            mDestFilePath = FileUtils.getImportFilePath(context, TimeTool.getImportFileName()) + "." + mOutputFormat.getFormat();
            // A null source path becomes an empty path, which never exists, so an unresolvable URI
            // takes the same toast-and-stop route as a missing file.
            File inputFile = new File(mSrcFilePath == null ? "" : mSrcFilePath);
            if (!inputFile.exists()) {
                Toast.makeText(context, R.string.video_error_extract_fail, Toast.LENGTH_SHORT).show();
                if (toolFragmentCommands != null) {
                    toolFragmentCommands.stopShow();
                }
                return;
            }
            // Extraction runs on a ThreadManager thread; the listener's begin and progress
            // callbacks are left empty and only the end callback acts.
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    FFmpegCmdUtil.runCmd(FFmpegExUtil.translateVideoToAudio(mSrcFilePath, mDestFilePath), new FFmpegCmd.OnCmdListener() {
                        @Override
                        public void onFfmpegHandlerBegin() {
                        }

                        @Override
                        public void onProgress(int duration, int time) {
                        }

                        @Override
                        public void onFfmpegHandlerEnd(int resultCode, String result) {
                            // resultCode is not consulted; success is decided only by checking the
                            // produced audio file.
                            final File file = new File(mDestFilePath);

                            if (MediaPlayerFileUtils.isTheAudioNormal(file)) {
                                String fileSubName = "";
                                String flagData = "";
                                // flag picks the record name and label: "videoToAudio" and
                                // "videoToText" both get a time-based name, and any other value
                                // leaves the name and label empty and the file type unset.
                                if (flag.equals("videoToAudio")) {
                                    fileSubName = TimeTool.getVideoFileName(System.currentTimeMillis());
                                    flagData = "视频转语音";
                                } else if (flag.equals("videoToText")) {
                                    fileSubName = TimeTool.getVideoFileName(System.currentTimeMillis());
                                    flagData = "视频转文字";
                                }
                                // The record keeps the display name, label, formatted size, audio
                                // path and creation time, with the type set just below from the
                                // same flag.
                                final FileItem fileItem = new FileItem();
                                fileItem.setFileName(fileSubName);
                                fileItem.setExtJson4(flagData);
                                fileItem.setFileSize(FileUtils.getFormatFilesLongSize(file));
                                fileItem.setMp3FilePath(mDestFilePath);
                                fileItem.setCreateTime(System.currentTimeMillis());
                                if (flag.equals("videoToAudio")) {
                                    fileItem.setFileType(FileType.VIDEO_TO_AUDIO);
                                } else if (flag.equals("videoToText")) {
                                    fileItem.setFileType(FileType.VIDEO_TO_TEXT);
                                }
                                // The row is re-read by the id returned from insert, so the item
                                // published to observers is the stored version rather than the
                                // local object.
                                long id = DbManager.getInstance().insert(fileItem);
                                final FileItem item = DbManager.getInstance().getFileItem(id);
                                // The toast, the file-list refresh broadcast and importSuccess all
                                // happen on the handler's thread; without a handler a successful
                                // import is stored but not announced.
                                if (safeHandler != null) {
                                    safeHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, R.string.toast_saved_to_file_lib, Toast.LENGTH_SHORT).show();
                                            BroadcastMessageMgr.getMgr(context).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                                            importSuccess.postValue(item);
                                        }
                                    });
                                }
                            } else {
                                // postValue is safe from this worker thread, unlike setValue.
                                importFailed.postValue(0);
                            }
                        }
                    });
                }
            });
        } else {
            // No selection: just close the progress UI started above.
            if (toolFragmentCommands != null) {
                toolFragmentCommands.stopShow();
            }
        }
    }

    /**
     * Compresses the picked image into the configured picture folder, then runs OCR on the
     * compressed copy and turns the JSON reply into one of the three picture LiveData signals.
     */
    private void LuBanPicture(final Activity context, String path) {
        Luban.with(context)
                .load(path)
                .ignoreBy(PIC_SIZE)
                .setTargetDir(FileConfigManager.getPicPath())
                .filter(new CompressionPredicate() {
                    // Luban compresses only paths that are non-empty and do not end in ".gif"
                    // (case-insensitive); the rest are excluded from compression.
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final File file) {
                        // The OCR request is blocking network I/O, so it runs on a worker thread
                        // rather than in Luban's callback.
                        ThreadManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // A null result means accurateBasic hit an exception, so it is
                                // reported as no content.
                                String resultPic = accurateBasic(file.getPath());
                                if (resultPic == null) {
                                    if (safeHandler != null) {
                                        safeHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                picContentNo.setValue(0);

                                            }
                                        });
                                    }
                                    return;
                                } else {
                                    try {
                                        JSONObject object = new JSONObject(resultPic);
                                        // An error_code key marks a failed OCR reply, so no text
                                        // is parsed from it.
                                        if (object.has("error_code")) {
                                            if (safeHandler != null) {
                                                safeHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        picContentError.setValue(0);
                                                    }
                                                });
                                            }
                                        } else {

                                            try {
                                                // getJSONArray throws when the key is missing, and
                                                // that exception takes the catch path below.
                                                if (object.getJSONArray("words_result") != null) {
                                                    JSONArray array = object.getJSONArray("words_result");
                                                    if (array.length() == 0) {
                                                        if (safeHandler != null) {
                                                            safeHandler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    picContentNo.setValue(0);

                                                                }
                                                            });
                                                        }
                                                        return;
                                                    }
                                                    // Words are concatenated with no separator into the
                                                    // shared content field; lines "ab" and "cd" become
                                                    // "abcd" before wrapping.
                                                    for (int i = 0; i < array.length(); i++) {
                                                        JSONObject jsonObject = array.getJSONObject(i);
                                                        String str = jsonObject.getString("words");
                                                        if (!TextUtils.isEmpty(str)) {
                                                            content += str;
                                                        }
                                                    }
                                                    // Wraps the combined text at 30 characters; for
                                                    // example, 65 characters become three lines of 30,
                                                    // 30 and 5.
                                                    content = splitString(content, 30);
                                                } else {
                                                    if (safeHandler != null) {
                                                        safeHandler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                picContentNo.setValue(0);

                                                            }
                                                        });
                                                    }
                                                }
                                            } catch (Exception jsonE) {
                                                // Clears the partial text and rethrows, so the outer
                                                // catch reports picContentError.
                                                content = "";
                                                throw jsonE;

                                            }
                                            if (safeHandler != null) {
                                                safeHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        if (safeHandler != null) {
                                                            safeHandler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // The text is published and then content is reset,
                                                                    // so the next recognition starts from an empty
                                                                    // buffer.
                                                                    picContent.setValue(content);
                                                                    content = "";
                                                                }
                                                            });
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Covers any JSON parse failure, including the rethrow
                                        // above, by signalling picContentError.
                                        if (safeHandler != null) {
                                            safeHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    picContentError.setValue(0);
                                                }
                                            });
                                        }
                                        e.printStackTrace();
                                    }

                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failure gives the same error signal as a failed OCR reply.
                        if (safeHandler != null) {
                            safeHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    picContentError.setValue(0);
                                }
                            });
                        }

                    }
                }).launch();
    }

    /**
     * Text buffer shared between the worker thread that fills it and the handler post that
     * publishes and clears it.
     */
    private String content = "";

    /**
     * Picture counterpart of onActivityResult: it shows progress, resolves the first picked URI to
     * a path and starts compression plus OCR, or closes progress if nothing was picked.
     */
    public void onActivityPicResult(Activity context, Intent data, String flag) {

        if (toolFragmentCommands != null) {
            toolFragmentCommands.startPicImport();
        }
        if (data != null) {
            Uri uri = Matisse.obtainResult(data).get(0);
            String picPath = FileSelectUtil.getFilePath(context, uri);
            LuBanPicture(context, picPath);
        } else {
            if (toolFragmentCommands != null) {
                toolFragmentCommands.stopShow();
            }
        }
    }

    /**
     * Breaks text into chunks of length characters joined by "\r\n". Text no longer than length is
     * returned unchanged, a length of zero or less gives an empty string, and msgContent must be
     * non-null.
     */
    public static String splitString(String msgContent, int length) {
        String result = "";
        if (length > 0) {
            int i, msgLen = msgContent.length();
            if (msgLen > length) {
                // Ceiling division gives the chunk count, for example (65 + 29) / 30 = 3; the last
                // chunk takes the remainder so no index runs past the end.
                int size = (msgLen + length - 1) / length;
                for (i = 0; i < size; i++) {
                    if (i == (size - 1)) {
                        result = result + msgContent.substring(length * i);
                    } else {
                        result = result + msgContent.substring(length * i, length * (i + 1)) + "\r\n";
                    }
                }
            } else {
                result = msgContent;
            }
        }
        return result;
    }

    /**
     * Sends the image file to the Baidu accurate OCR endpoint and returns the raw JSON reply, or
     * null on any exception. It blocks, so it must run off the main thread.
     */
    public String accurateBasic(String filePath) {
        try {
            // The body is a form field: the file bytes are Base64-encoded, then URL-encoded in
            // UTF-8 so characters such as '+' and '/' survive, then sent as "image=".
            byte[] imgData = FileUtil.readFileByBytes(filePath);
            String imgStr = Base64Util.encode(imgData);
            String imgParam = URLEncoder.encode(imgStr, "UTF-8");
            String param = "image=" + imgParam;
            String accessToken = baiduToken; // 这里的 token 是接口返回的 access_token值
            // The endpoint goes through NetworkConfig.onServer before posting, and the current
            // baiduToken is passed as the access token.
            String result = HttpUtil.post(NetworkConfig.onServer("https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic"), accessToken, param);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the token only when one is returned; a null token leaves the previous value in place.
     */
    @Override
    public void onBaiAccessTokenReqSuccess(BaiduToken token) {
        if (token != null) {
            baiduToken = token.getAccess_token();
        }

    }

    /**
     * Errors are ignored, so OCR keeps using any earlier token, or none.
     */
    @Override
    public void onBaiduAccessTokenReqError(String errorMsg) {

    }
}

/*
 * Drives the screen that lists saved audio files. It binds the view model's file list into a
 * RecyclerView, filters it by name on a worker thread, plays one row's audio inline with a WlMedia
 * player, and routes each row's share, rename, delete, cut and transcription actions through
 * dialogs. The list reloads through the saved sort style, both from init and whenever a
 * "MESSAGE_REFRESH_FILE_LIST" local broadcast arrives, and each new list from the view model
 * empties the search box. Sharing to QQ, WeChat or More is a chain of callbacks: token request,
 * upload, share-URL request, then the share itself; Word and PDF exports go request, download,
 * share. Playback state lives in fragment fields (isPlay, mWlMedia, mPlayBinding, currentPlayTime)
 * that every row's listeners share, so one row plays at a time.
 */
package com.sq.tool.dubbing.moudle.ui.fragment.file;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.databinding.FragmentFileBinding;
import com.sq.tool.dubbing.databinding.SqFileItemBinding;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.base.BaseBindingAdapter;
import com.sq.tool.dubbing.moudle.base.BaseFragment;
import com.sq.tool.dubbing.moudle.core.player.FileItemPlayerMgr;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.moudle.tool.EditTextUtil;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.PatternUtils;
import com.sq.tool.dubbing.moudle.tool.ThreadManager;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.dubbing.moudle.ui.activity.cut.AudioCutActivity;
import com.sq.tool.dubbing.moudle.ui.activity.file.ChoiceFilesHandleActivity;
import com.sq.tool.dubbing.moudle.ui.activity.importfile.ImportFileActivity;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.dubbing.moudle.ui.dialog.DeleteEditTextDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.DeleteSingleFileDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.EditFileNameDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.FileOperationsDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.FileShareDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.NoTxtShareDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.SortStyleSelectDialog;
import com.sq.tool.dubbing.moudle.ui.share.NetStatusUtil;
import com.sq.tool.dubbing.moudle.ui.share.RecognizeFileContentSharer;
import com.sq.tool.dubbing.moudle.ui.share.ShareFunctionModel;
import com.sq.tool.dubbing.moudle.ui.share.ShareUtil;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.util.FileConfigManager;
import com.sq.tool.dubbing.network.config.NetworkConfig;
import com.sq.tool.dubbing.network.download.FileDownloadMgr;
import com.sq.tool.dubbing.network.req.share.SharePdfReq;
import com.sq.tool.dubbing.network.req.share.ShareTokenReq;
import com.sq.tool.dubbing.network.req.share.ShareUrlReq;
import com.sq.tool.dubbing.network.req.share.ShareWordReq;
import com.sq.tool.dubbing.permission.PermissionMgr;
import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlBufferType;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 所有文件列表
 */
public class FileFragment extends BaseFragment<FragmentFileBinding, FileFragmentModel> implements BaseBindingAdapter.OnItemClickListener<FileItem>,
        ShareTokenReq.ShareTokenReqCallback, FileFragmentCommands, SortStyleSelectDialog.FileSortStyleSelectCallback, TextWatcher, FileItemPlayerMgr.FilePlayModelCallback,
        ShareUrlReq.ShareUrlReqCallback, FileShareDialog.ShareSelectDialogCallback, ShareWordReq.ShareWordCallback, SharePdfReq.SharePdfCallback, FileDownloadMgr.FileDownloadCallback {

    /**
     * Builds the fragment with an empty argument Bundle; all state is set up later in init, not
     * here.
     */
    public static FileFragment newInstance() {
        Bundle args = new Bundle();
        FileFragment fragment = new FileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Message.what code that SearchTask sends along with its result list; safeHandleMessage
     * matches on it to show those results.
     */
    public static final int MESSAGE_SEARCH_COMPLETE = 1;

    /**
     * Created on the first sortFiles call and reused afterwards, unlike the other dialogs here,
     * which are cancelled and rebuilt on each use.
     */
    private SortStyleSelectDialog mSortStyleSelectDialog;
    /**
     * Last search result delivered by safeHandleMessage and passed to setList; the full list stays
     * in the view model's allFiles and is never replaced by this one.
     */
    private List<FileItem> searchItems = new ArrayList<>();
    private FileShareDialog shareDialog;
    private FileOperationsDialog operationsDialog;
    private DeleteSingleFileDialog deleteFileDialog;
    private EditFileNameDialog editFileNameDialog;
    /**
     * Created lazily by the Word or PDF URL callbacks with this fragment as its download callback,
     * then reused for every later download.
     */
    private FileDownloadMgr fileDownloadMgr;

    private String mCurFolderFileName = null;

    private FileItemPlayerMgr itemPlayerMgr;
    private Adapter fileAdapter;

    /**
     * Scale of every row's seek bar: progress runs from 0 to 100, so a progress value maps to a
     * share of the track length in both directions.
     */
    private int maxProcess = 100;
    /**
     * In milliseconds, read by FileUtils.getAudioDuration each time a row starts playing; the seek
     * bar handler uses it to turn progress into a position and skips work while it is still 0.
     */
    private long audioDuration = 0L;  //音频时长
    /**
     * Playback position in milliseconds; start stores it, onPrepared seeks to it divided by 1000,
     * and the seek handler rewrites it after a drag.
     */
    private int currentPlayTime;

    /**
     * Fragment-wide flag that some row is playing; the row toggle sets it, while resetPlayRow,
     * onComplete and the toggle's stop branch clear it.
     */
    public boolean isPlay = false;
    /**
     * Read by the seek bar handler to decide whether playerSeek skips the seek; separate from the
     * isPlaying() method, which asks the player itself.
     */
    private boolean isPlaying = false;


    private DeleteEditTextDialog deleteEditTextDialog;

    /**
     * Each request object is created on first use and reused, reporting back through this
     * fragment's callback methods.
     */
    private ShareTokenReq shareTokenReq;
    private ShareUrlReq shareUrlReq;
    private ShareWordReq shareWordReq;
    private SharePdfReq sharePdfReq;
    private NoTxtShareDialog noTxtShareDialog;
    /**
     * Built once by upload with the zone chosen on that first call; later uploads reuse this
     * instance and its configuration.
     */
    private UploadManager uploadManager;

    private ShareFunctionModel mShareFunctionModel;

    /**
     * bindData runs first so the adapter, the list observer and the refresh receiver are in place
     * before refreshList asks the view model for a sorted list.
     */
    @Override
    public void init() {
        bindData();
        refreshList();

        mShareFunctionModel = new ShareFunctionModel();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file;
    }

    /**
     * Wires the view model to this fragment's handler and command interface, sets up the list and
     * search box, and registers refreshReceiver; onDestroy unregisters it, so the two must stay
     * paired.
     */
    private void bindData() {
        getViewModel().setSafeHandler(getHandler());
        getViewModel().setCommands(this);
        binding().setModel(getViewModel());

        binding().searchView.searchEdit.addTextChangedListener(this);

        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        fileAdapter = new Adapter();
        fileAdapter.setOnItemClickListener(this);
        binding().list.setAdapter(fileAdapter);


        // Every new list from the view model empties the search box first, so setList then reads
        // an empty search word and shows the list without highlighting.
        getViewModel().fileItems.observe(this, new Observer<List<FileItem>>() {
            @Override
            public void onChanged(List<FileItem> fileItems) {
                binding().searchView.searchEdit.setText("");
                setList(fileItems);
            }
        });
        binding().searchView.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action starts a search, and a blank box is ignored;
                // returning false in every case leaves the keyboard's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(binding().searchView.searchEdit.getText().toString().trim())) {    //为空直接隐藏
                        return false;
                    }
                    binding().searchView.searchEdit.clearFocus();
                    EditTextUtil.hideSoftKeyboard(binding().searchView.searchEdit);
                    // removeCallbacks drops any pending searchRunnable before it is rescheduled
                    // 600 ms out, so repeated presses within that window produce a single search.
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            getHandler().removeCallbacks(searchRunnable);
                            getHandler().postDelayed(searchRunnable, 600);
                        }
                    });
                }
                return false;
            }

        });

        // Listens for the refresh action that delete, rename and first-open broadcast; each
        // receipt reruns refreshList.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("MESSAGE_REFRESH_FILE_LIST"));
    }

    /**
     * Reads the current search text for highlighting, then fills the adapter and count, or clears
     * them and shows the empty view. For example a three-item list shows "( 3 )"; a null or empty
     * list clears the adapter and blanks the count.
     */
    private void setList(List<FileItem> fileItems) {
        searchStr = binding().searchView.searchEdit.getText().toString().trim();
        fileAdapter.setSearchWord(searchStr);
        if (fileItems != null && fileItems.size() > 0) {
            fileAdapter.addAll(fileItems);
            binding().numbers.setText("( " + fileItems.size() + " )");
            binding().emptyView.setVisibility(View.GONE);
        } else {
            fileAdapter.clear();
            binding().numbers.setText("");
            binding().emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deferred search step shared by the IME action and clearSearch; it is always scheduled
     * through the handler with a 600 ms delay.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            editCompleted();
        }
    };


    /**
     * Trimmed search text; written by setList and editCompleted, and handed to the adapter through
     * setSearchWord for highlighting.
     */
    String searchStr;

    /**
     * An empty box restores the full allFiles list directly; otherwise filtering runs on a
     * ThreadManager thread and the result returns through the handler.
     */
    private void editCompleted() {
        searchStr = binding().searchView.searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(searchStr)) {
            setList(getViewModel().allFiles);
            return;
        }

        asyncSearch(searchStr);
    }

    private void asyncSearch(String searchStr) {
        ThreadManager.getInstance().execute(new SearchTask(searchStr));
    }

    /**
     * FilePlayModelCallback hook: flips the item's playing flag and rebinds only that row, and
     * bind then draws the stopped icon and labels.
     */
    @Override
    public void onFilePlayStop(FileItem mCurPlayItem, int pos) {
        mCurPlayItem.setPlaying(false);
        fileAdapter.notifyItemChanged(pos);
    }

    /**
     * Counterpart of onFilePlayStop; the rebind shows the pause icon and the play layout from the
     * item's flag.
     */
    @Override
    public void onFilePlayStart(long duration, FileItem mCurPlayItem, int pos) {
        mCurPlayItem.setPlaying(true);
        fileAdapter.notifyItemChanged(pos);
    }

    @Override
    public void onFileDuration(long timeStamp, SqFileItemBinding binding, long duration, FileItem mCurPlayItem, int pos) {
        // Integer division truncates to whole seconds before scaling back, e.g. 12345 ms becomes
        // 12000 ms. Progress uses the untruncated value: 12345 * 100 / 60000 gives 20 for a 60 s
        // file.
        int playTime = (int) (timeStamp / 1000 * 1000);
        binding.tvPlayTime.setText(TimeTool.formatDurationMillionSecond(playTime));
        // A zero duration would divide by zero, so the bar is left unchanged in that case.
        if (duration > 0) {
            int process = (int) (timeStamp * maxProcess / duration);
            binding.seekBar.setProgress(process);
        }
    }

    /**
     * Last step of the QQ, WeChat and More share chain: the progress dialog closes and type picks
     * the share target; a type other than qq, wx or more shares nothing.
     */
    @Override
    public void onGetShareUrlComplete(String token,String type,FileItem item) {
        hideProgress();
        if(type.equals("qq")){
            mShareFunctionModel.onShare(getActivity(),item, ShareFunctionModel.EnShareFunctionModelType.QQ,token);
        }else if(type.equals("wx")){
            mShareFunctionModel.onShare(getActivity(),item, ShareFunctionModel.EnShareFunctionModelType.WECHAT,token);
        }else if(type.equals("more")){
            mShareFunctionModel.onShare(getActivity(),item, ShareFunctionModel.EnShareFunctionModelType.SYSTEM,token);
        }
    }

    /**
     * Word export: the request returns a download URL in token, which is saved under the Word
     * cache folder as a time-named .docx; onFileDownloadSuccess or onFileDownloadFail finishes the
     * flow.
     */
    @Override
    public void onGetWordUrlComplete(String token) {
        hideProgress();
        if(fileDownloadMgr == null){
            fileDownloadMgr = new FileDownloadMgr(this);
        }
        //这里就要下载了
        String settingFileNameStr = TimeTool.getFomatFileName(System.currentTimeMillis());
        String saveFilePath = FileConfigManager.getWordCacheFilePath().concat(File.separator).concat(settingFileNameStr).concat(".docx");
        fileDownloadMgr.downLoad(token,saveFilePath);
    }

    /**
     * Same as the Word path, but the file goes to the PDF cache folder with a .pdf extension.
     */
    @Override
    public void onGetPdfUrlComplete(String token) {
        hideProgress();
        if(fileDownloadMgr == null){
            fileDownloadMgr = new FileDownloadMgr(this);
        }
        //这里就要下载了
        String settingFileNameStr = TimeTool.getFomatFileName(System.currentTimeMillis());
        String saveFilePath = FileConfigManager.getPdfCacheFilePath().concat(File.separator).concat(settingFileNameStr).concat(".pdf");
        fileDownloadMgr.downLoad(token,saveFilePath);
    }

    /**
     * Checks network, then login; a logged-out user is sent to login through MainCenterActivity,
     * so this fragment must be hosted by that activity. The type "wx" travels with the file
     * through the token, upload and URL requests to onGetShareUrlComplete.
     */
    @Override
    public void onShareSelectDialogWeChat(FileItem fileItem) {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (!ProfileInitApp.getInstance().isLogin()) {
            MainCenterActivity mainCenterActivity = (MainCenterActivity) getActivity();
            mainCenterActivity.gotoLoginActivity();
            return;
        }
        // The progress dialog is hidden in onGetShareUrlComplete, in upload() when the upload
        // fails, or in the fail callbacks.
        showProgressDialog("正在生成链接，请不要\n关闭APP");
        if (shareTokenReq == null) {
            shareTokenReq = new ShareTokenReq();
        }
        shareTokenReq.postRequest("SHARE_APP_KEY_PLACEHOLDER","wx",fileItem, this);
    }

    /**
     * Same chain as the WeChat share, with type "qq".
     */
    @Override
    public void onShareSelectDialogQQ(FileItem fileItem) {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (!ProfileInitApp.getInstance().isLogin()) {
            MainCenterActivity mainCenterActivity = (MainCenterActivity) getActivity();
            mainCenterActivity.gotoLoginActivity();
            return;
        }
        showProgressDialog("正在生成链接，请不要\n关闭APP");
        if (shareTokenReq == null) {
            shareTokenReq = new ShareTokenReq();
        }
        shareTokenReq.postRequest("SHARE_APP_KEY_PLACEHOLDER","qq",fileItem, this);
    }

    @Override
    public void onShareSelectDialogMore(FileItem fileItem) {
        // Unlike the other handlers, this one asks NetStatusUtil.isNetworkAvailable2() and treats
        // a result of 1 as no network.
        if (NetStatusUtil.isNetworkAvailable2() == 1) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (!ProfileInitApp.getInstance().isLogin()) {
            MainCenterActivity mainCenterActivity = (MainCenterActivity) getActivity();
            mainCenterActivity.gotoLoginActivity();
            return;
        }
        showProgressDialog("正在生成链接，请不要\n关闭APP");
        if (shareTokenReq == null) {
            shareTokenReq = new ShareTokenReq();
        }
        // Type "more" ends in the SYSTEM share type in onGetShareUrlComplete.
        shareTokenReq.postRequest("SHARE_APP_KEY_PLACEHOLDER","more",fileItem, this);
    }

    /**
     * Shares the audio file itself; needs network but neither login nor VIP, and no upload is
     * involved.
     */
    @Override
    public void onShareSelectDialogShareFile(FileItem mSelectCacheShareFile) {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        ShareUtil.shareVoiceAction(getActivity(), getString(R.string.export_to), mSelectCacheShareFile.getMp3FilePath());
    }

    @Override
    public void onShareSelectDialogRecognizeText(FileItem mSelectCacheShareFile) {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        // Only logged-in VIP users export text; everyone else goes to the VIP purchase page. The
        // export also needs a non-empty transcription file, or the no-text dialog offers to
        // transcribe first.
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
            if (TextUtils.isEmpty(FileUtils.readFileOnLine(mSelectCacheShareFile.getTranslateResultPath()))) {
                showNoTxtShare(mSelectCacheShareFile);
            } else {
                // The progress dialog is shown and hidden around a synchronous call, so it is
                // visible only while onShare runs.
                showProgressDialog("转换中");
                RecognizeFileContentSharer fileContentSharer = new RecognizeFileContentSharer();
                fileContentSharer.onShare(getActivity(), new File(mSelectCacheShareFile.getTranslateResultPath()), getString(R.string.share_recognize_content));
                hideProgress();
            }
        } else {
            if (!NetStatusUtil.isNetworkAvailable()) {
                ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                return;
            }
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Uploads the item's mp3 with the token from ShareTokenReq, then requests a share URL for the
     * stored key; shareType and fileItem ride along unchanged. A failed upload closes the progress
     * and shows a toast, since no URL callback will follow.
     */
    private void upload(String token, String shareType, FileItem fileItem) {
        // With no configured upload host the fixed zone2 is used over HTTPS; with a host, a zone
        // holding just that host is used and useHttps is false.
        Zone z = NetworkConfig.uploadHost() == null ? FixedZone.zone2 : new FixedZone(new String[]{NetworkConfig.uploadHost()});
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)           // 链接超时
                .zone(z)
                .useHttps(NetworkConfig.uploadHost() == null)
                .responseTimeout(60)          // 服务器响应超时
                .build();
        if (uploadManager == null) {
            uploadManager = new UploadManager(config);
        }

        // The progress handler only logs the percent to Logcat; nothing on screen tracks upload
        // progress.
        UploadOptions uploadOptions = new UploadOptions(null, null, true,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        Log.i("qiniutest", "percent:" + percent);
                    }
                }, null);
        long timeMills = new Date().getTime();
        File sharedFile = new File(fileItem.getMp3FilePath());
        // The storage key is "guid_" followed by the current epoch milliseconds, and that key is
        // what ShareUrlReq receives on success.
        uploadManager.put(sharedFile, "guid_" + timeMills, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            if (shareUrlReq == null) {
                                shareUrlReq = new ShareUrlReq();
                            }
                            // FileFragment.this is required because inside the handler, this
                            // refers to the anonymous UpCompletionHandler.
                            shareUrlReq.postRequest(key, shareType, fileItem, FileFragment.this);
                        } else {
                            hideProgress();
                            ToastUtils.showSingleToast(getActivity(), "分享失败");
                        }
                    }
                }, uploadOptions);
    }

    /**
     * Same gating as the text export; with text present, the .docx conversion request goes out and
     * onGetWordUrlComplete continues the flow.
     */
    @Override
    public void onShareSelectDialogRecognizeWord(FileItem fileItem) {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }

        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
            if (TextUtils.isEmpty(FileUtils.readFileOnLine(fileItem.getTranslateResultPath()))) {
                showNoTxtShare(fileItem);
            } else {
                showProgressDialog("转换中");
                if (shareWordReq == null) {
                    shareWordReq = new ShareWordReq();
                }
                shareWordReq.postRequest(new File(fileItem.getTranslateResultPath()), this);
            }
        } else {
            if (!NetStatusUtil.isNetworkAvailable()) {
                ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                return;
            }
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Mirrors the Word export, but through SharePdfReq and onGetPdfUrlComplete.
     */
    @Override
    public void onShareSelectDialogRecognizePdf(FileItem fileItem) {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
            if (TextUtils.isEmpty(FileUtils.readFileOnLine(fileItem.getTranslateResultPath()))) {
                showNoTxtShare(fileItem);
            } else {
                showProgressDialog("转换中");
                if (sharePdfReq == null) {
                    sharePdfReq = new SharePdfReq();
                }
                sharePdfReq.postRequest(new File(fileItem.getTranslateResultPath()), this);
            }
        } else {
            if (!NetStatusUtil.isNetworkAvailable()) {
                ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                return;
            }

            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Any previous instance is cancelled and replaced so one no-text dialog shows at a time; the
     * title and button text are set after show, on the new instance.
     */
    private void showNoTxtShare(FileItem mCurItem) {
        if (noTxtShareDialog != null) {
            if (noTxtShareDialog.isShowing()) {
                noTxtShareDialog.cancel();
            }
            noTxtShareDialog = null;
        }
        noTxtShareDialog = new NoTxtShareDialog(getActivity());

        noTxtShareDialog.setDeleteListener(new NoTxtShareDialog.OnDeleteListener() {
            @Override
            public void onDelete(FileItem mCurFileItem) {
                // Opens the detail screen with auto_file_transcriber and home_or_file_import both
                // true, the same extras showAgainDialog passes.
                Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                intent.putExtra("file_item", mCurFileItem);
                intent.putExtra("auto_file_transcriber", true);
                intent.putExtra("home_or_file_import", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        noTxtShareDialog.show(mCurItem);
        noTxtShareDialog.setTitleStr("需要先转文字才能导出文件");
        noTxtShareDialog.setPositiveButton("转文字");
    }

    /**
     * Shares the downloaded file for both the .docx and .pdf exports; the progress dialog was
     * already hidden when the URL arrived.
     */
    @Override
    public void onFileDownloadSuccess(String shareUrl, String filePath) {
        ShareUtil.sharePdf(getActivity(),new File(filePath),"分享识别内容");
    }

    /**
     * Token obtained for a QQ, WeChat or More share; the upload step follows with the same type
     * and file.
     */
    @Override
    public void onGetTokenShareUrlComplete(String token, String shareType, FileItem fileItem) {
        upload(token, shareType, fileItem);
    }

    @Override
    public void onFileSortStyleSelect(SortStyleSelectDialog.EnFileSortStyle enFileSortStyle) {
        // Each choice is kept and reloads the list through the view model, and the observer then
        // clears the search.
        ProfileInitApp.getInstance().setEnFileSortStyle(enFileSortStyle);
        // A style matching none of the four branches is saved but reloads nothing.
        if (enFileSortStyle == SortStyleSelectDialog.EnFileSortStyle.CREATE_TIME_DESC) { //时间降序
            getViewModel().getAllListDesc();
        } else if (enFileSortStyle == SortStyleSelectDialog.EnFileSortStyle.CREATE_TIME_ASC) { //时间升序
            getViewModel().getAllListAsc();
        } else if (enFileSortStyle == SortStyleSelectDialog.EnFileSortStyle.FILE_SIZE_ASC) { //大小升序
            getViewModel().getAllListSizeAsc();
        } else if (enFileSortStyle == SortStyleSelectDialog.EnFileSortStyle.FILE_SIZE_DESC) { //大小降序
            getViewModel().getAllListSizeDesc();
        }
    }

    public void onRefreshSearch() {
        onSearch(binding().searchView.searchEdit.getText().toString(), mCurFolderFileName);
    }

    public void onSearch(String searchKey, String mCurFolderFileName) {
        if (TextUtils.isEmpty(searchKey)) {
            listThisFolderAllSubFiles(
                    ProfileInitApp.getInstance().getEnFileSortStyle(), searchKey, mCurFolderFileName, null);
        } else if (!TextUtils.isEmpty(this.mCurFolderFileName)) {
            listThisFolderAllSubFiles(
                    ProfileInitApp.getInstance().getEnFileSortStyle(), searchKey, this.mCurFolderFileName, null);
        } else {
            listAllFolderAndAllSubFiles(
                    ProfileInitApp.getInstance().getEnFileSortStyle(), searchKey, true);
        }
    }


    /**
     * Runs on the handler's thread. The cast relies on SearchTask being the one sender of
     * MESSAGE_SEARCH_COMPLETE in this class, always with a List of FileItem.
     */
    @Override
    public void safeHandleMessage(Message msg) {
        if (msg.what == MESSAGE_SEARCH_COMPLETE) {
            searchItems = (List<FileItem>) msg.obj;
            setList(searchItems);
        }
    }

    /**
     * Stops inline playback and resets the playing row before opening the detail screen for the
     * tapped item.
     */
    @Override
    public void onItemClick(int pos, FileItem model, View view) {
        if(mWlMedia !=null && mWlMedia.isPlaying()){
            mWlMedia.release();
            resetPlayRow();
        }
        Intent intent = new Intent(getActivity(), FileDetailActivity.class);
        intent.putExtra("file_item", model);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // An empty extJson5 marks an unread file, shown by the isNew badge in bind. First open
        // writes "has_read" to the item and the database, then broadcasts the refresh action so
        // the list reloads without the badge.
        if(TextUtils.isEmpty(model.getExtJson5())){
           model.setExtJson5("has_read");
            DbManager.getInstance().updateStatus(model.getId(),"has_read");
            BroadcastMessageMgr.getMgr(getContext()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
        }

    }

    /**
     * Row adapter, inner so its listeners reach the fragment's player fields. Each bind creates
     * new click and seek listeners that capture that row's model and binding.
     */
    public class Adapter extends BaseBindingAdapter<FileItem, SqFileItemBinding> {
        private String searchWord;

        /**
         * Set by setList before items are added, so bind highlights the current word in file
         * names.
         */
        public void setSearchWord(String searchWord) {
            this.searchWord = searchWord;
        }


        @Override
        public int getLayoutId() {
            return R.layout.sq_file_item;
        }

        /**
         * Fills one row: name with optional highlight, label from extJson4, size, creation time
         * and duration, then the share, more, play and seek listeners and the play or stop look.
         */
        @Override
        public void bind(SqFileItemBinding binding, FileItem model, int pos) {
            // mp3File serves only the size label; the player later opens the path itself.
            File mp3File = new File(model.getMp3FilePath());
            // A non-empty search word is drawn in #1E75F8 inside the name through
            // PatternUtils.setSearchColor.
            if (!TextUtils.isEmpty(searchWord)) {
                binding.fileName.setText(PatternUtils.setSearchColor(Color.parseColor("#1E75F8"), model.getFileName(), searchWord));
            } else {
                binding.fileName.setText(model.getFileName());
            }
            binding.tvLabel1.setText(model.getExtJson4());
            binding.tvFileSize.setText(FileUtils.getFormatFilesSize(mp3File));
            binding.createTime.setText(TimeTool.formatCreateTime3(model.getCreateTime()));
            // Duration is INVISIBLE rather than GONE when unknown, so the row keeps its layout
            // space.
            if (model.getDuration() > 0) {
                binding.duration.setVisibility(View.VISIBLE);
                binding.duration.setText(TimeTool.formatDurationMillionSecond(model.getDuration()));
            } else {
                binding.duration.setVisibility(View.INVISIBLE);
            }
            binding.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog(model);
                }
            });
            binding.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOperationsDialog(model);
                }
            });

            binding.operationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isPlay belongs to the fragment, not to a row. Tapping the playing row's icon
                    // takes this branch and stops it; tapping another row's icon stops the current
                    // player and starts the tapped one.
                    if (isPlay && mPlayBinding == binding) {
                        release();
                        binding.operationIcon.setImageResource(R.mipmap.home_item_onstop);
                        binding.layoutPlay.setVisibility(View.GONE);
                        binding.layoutLabels.setVisibility(View.VISIBLE);

                        currentPlayTime = 0;
                        isPlay = false;
                    } else {
                        // A different row was playing: its player is stopped and its row restored
                        // through mPlayBinding before this row takes over.
                        if (isPlay) {
                            release();
                            resetPlayRow();
                        }
                        mPlayBinding = binding;
                        currentPlayTime = 0;
                        // Duration is read from the file on every start, in milliseconds, and
                        // feeds both the duration label and the seek scale.
                        audioDuration = FileUtils.getAudioDuration(model.getMp3FilePath());
                        binding.tvPlayDuration.setText(TimeTool.formatDurationMillionSecond(audioDuration));
                        initAudioPlayer(model, binding, audioDuration);
                        isPlay = true;
                        binding.operationIcon.setImageResource(R.mipmap.icon_pause_transcriber);
                        binding.layoutPlay.setVisibility(View.VISIBLE);
                        binding.layoutLabels.setVisibility(View.GONE);

                        // The fresh player is not playing yet, so start calls prepared();
                        // onPrepared then starts and seeks to currentPlayTime, here 0.
                        start(currentPlayTime);

                    }
                }
            });
            // setMax runs on every bind so a reused row keeps the 0 to 100 scale.
            binding.seekBar.setMax(maxProcess);
            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags seek; progress set by onTimeInfo or onFileDuration arrives
                    // with fromUser false and is ignored.
                    if (fromUser) {
                        if (audioDuration > 0) {
                            // With nothing playing, the thumb snaps back to 0 and no seek happens.
                            if (!isPlaying()) {
                                binding.seekBar.setProgress(0);
                                return;
                            }
                            isPlaying = false;
                            // Position in ms for this progress, e.g. 200000 ms at progress 25
                            // gives 50000. Drags landing under 10 ms return without seeking.
                            int currProcess = (int) (audioDuration * progress / maxProcess);
                            if (currProcess < 10) { //跳到10毫秒之前还是继续播放
                                return;
                            }

                            // The same position in seconds for the player: 200000 * 25 / (100 *
                            // 1000.0) = 50.0.
                            double seek = audioDuration * progress;
                            seek = seek / (maxProcess * 1000.0f);
                            // When the row's time label already equals its duration label,
                            // isPlaying becomes true and playerSeek skips the seek; otherwise the
                            // seek is applied.
                            if (binding.tvPlayTime.getText().equals(binding.tvPlayDuration.getText())) {
                                isPlaying = true;
                            }
                            playerSeek(seek, isPlaying);
                            // currentPlayTime is kept in ms and shown at once by onTimeSeek,
                            // before the next onTimeInfo update.
                            currentPlayTime = (int) (audioDuration * progress / (maxProcess));
                            onTimeSeek(binding);
                        }

                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // Rows restore their play or stop look from the item's playing flag, which the
            // FilePlayModelCallback hooks set.
            if (model.isPlaying()) {
                binding.operationIcon.setImageResource(R.mipmap.icon_pause_transcriber);
                binding.layoutPlay.setVisibility(View.VISIBLE);
                binding.layoutLabels.setVisibility(View.GONE);
            } else {
                binding.operationIcon.setImageResource(R.mipmap.home_item_onstop);
                binding.layoutPlay.setVisibility(View.GONE);
                binding.layoutLabels.setVisibility(View.VISIBLE);
            }

            // The isNew badge stays until onItemClick writes a value into extJson5.
            if(TextUtils.isEmpty(model.getExtJson5())){
                binding.isNew.setVisibility(View.VISIBLE);
            }else{
                binding.isNew.setVisibility(View.INVISIBLE);
            }

            if (model.isPlaying()) {
                binding.operationIcon.setImageResource(R.mipmap.icon_pause_transcriber);
            } else {
                binding.operationIcon.setImageResource(R.mipmap.home_item_onstop);
            }
        }

    }

    /**
     * 清空搜索内容并隐藏软件盘
     */
    @Override
    public void clearSearch() {
        // Clearing the text also fires afterTextChanged, which hides the clear icon; the delayed
        // searchRunnable then finds an empty box and restores allFiles.
        binding().searchView.searchEdit.setText("");

        EditTextUtil.hideSoftKeyboard(binding().searchView.searchEdit);
        getHandler().removeCallbacks(searchRunnable);
        getHandler().postDelayed(searchRunnable, 600);

    }

    /**
     * 打开批量操作界面
     */
    @Override
    public void toBatchFiles() {
        Intent intent = new Intent(getActivity(), ChoiceFilesHandleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 展示排序规则选择框
     */
    @Override
    public void sortFiles() {
        // Callback and current style are set on every call, so the dialog opens with the saved
        // style selected.
        if (null == mSortStyleSelectDialog) {
            mSortStyleSelectDialog = new SortStyleSelectDialog(getActivity());
        }
        mSortStyleSelectDialog.setCallback(this);
        mSortStyleSelectDialog.setmSortStyle(ProfileInitApp.getInstance().getEnFileSortStyle());
        mSortStyleSelectDialog.show();
    }

    /**
     * 导入音频
     */
    @Override
    public void toImportAudio() {
        // When permission arrives later, either grant callback re-enters this method, which
        // rechecks and opens the import screen; a denial does nothing.
        if (PermissionMgr.hasPermissionImportFile(getActivity())) {
            toImportAudioActivity();
        } else {
            PermissionMgr.requestPermissionImportFile(getActivity(), new PermissionMgr.PermissionResponder() {
                @Override
                public void hasPermission(int requestCode) {
                    toImportAudio();
                }

                @Override
                public void permissionGranted(int requestCode) {
                    toImportAudio();
                }

                @Override
                public void permissionDeny(int requestCode) {

                }
            });
        }

    }

    /**
     * Cancels each showing dialog the fragment created and unregisters refreshReceiver, pairing
     * with the registration in bindData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.cancel();
        }
        if (operationsDialog != null && operationsDialog.isShowing()) {
            operationsDialog.cancel();
        }
        if (deleteFileDialog != null && deleteFileDialog.isShowing()) {
            deleteFileDialog.cancel();
        }
        if (editFileNameDialog != null && editFileNameDialog.isShowing()) {
            editFileNameDialog.cancel();
        }
        if (deleteEditTextDialog != null && deleteEditTextDialog.isShowing()) {
            deleteEditTextDialog.cancel();
        }
        if (noTxtShareDialog != null && noTxtShareDialog.isShowing()) {
            noTxtShareDialog.cancel();
        }
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    /**
     * 导入音频
     */
    private void toImportAudioActivity() {
        Intent intent = new Intent(getActivity(), ImportFileActivity.class);
        // Passes false for home_or_file_import, where the transcribe paths into FileDetailActivity
        // pass true.
        intent.putExtra("home_or_file_import", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 列出所有文件
     *
     * @param searchWord
     */
    private void listAllFolderAndAllSubFiles(SortStyleSelectDialog.EnFileSortStyle style, String searchWord, boolean isFlush) {

    }

    /**
     * 列出当前目录一级文件
     *
     * @param searchWord
     */
    private void listThisFolderAllSubFiles(SortStyleSelectDialog.EnFileSortStyle style, String searchWord, String mCurFolderFileName, Boolean forceFlush) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text watcher only toggles the clear icon; searches start from the IME action or
        // clearSearch, not from typing.
        if (TextUtils.isEmpty(editable.toString().trim())) {
            binding().searchView.imgClearEdit.setVisibility(View.INVISIBLE);
        } else {
            binding().searchView.imgClearEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches are case-sensitive substrings of the file name through String.contains, and items
     * with an empty name never match; searching "ab" finds "xaby" but not "XAB".
     */
    public class SearchTask implements Runnable {
        private String searchStr;

        public SearchTask(String searchStr) {
            this.searchStr = searchStr;
        }

        @Override
        public void run() {
            // Runs on a ThreadManager thread. It fills a list of its own, and the handler message
            // carries it to safeHandleMessage, which shows it on the handler's thread.
            List<FileItem> results = new ArrayList<>();
            for (FileItem fileItem : getViewModel().allFiles) {
                if (!TextUtils.isEmpty(fileItem.getFileName()) && fileItem.getFileName().contains(searchStr)) {
                    results.add(fileItem);
                }
            }
            getHandler().obtainMessage(MESSAGE_SEARCH_COMPLETE, results).sendToTarget();
        }
    }

    /**
     * Shows currentPlayTime on the given row right after a drag, in the same format as the
     * playback labels.
     */
    public void onTimeSeek(SqFileItemBinding binding) {
        binding.tvPlayTime.setText(TimeTool.formatDurationMillionSecond(currentPlayTime));
    }

    /**
     * Current player instance, replaced by initAudioPlayer on each row start and null before the
     * first play, which is why the lifecycle hooks check it before use.
     */
    WlMedia mWlMedia;
    /**
     * Binding of the row that started playing; the toggle compares against it and resetPlayRow
     * restores that row's stopped look.
     */
    private SqFileItemBinding mPlayBinding;

    /**
     * Stops playback when the host screen switches to any page index other than 3.
     */
    public void notifyCurFragmentChange(int pos) {
        if(pos != 3){
            if(mWlMedia !=null && mWlMedia.isPlaying()){
                mWlMedia.release();
                resetPlayRow();
            }

        }
    }

    /**
     * Reapplies the saved sort style, which reloads the list through the view model.
     */
    public void refreshList() {
        onFileSortStyleSelect(ProfileInitApp.getInstance().getEnFileSortStyle());
    }

    /**
     * Reloads on each refresh broadcast; registered in bindData and unregistered in onDestroy.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshList();
        }
    };

    /**
     * Cancels and replaces the previous share dialog, then shows it for item with this fragment as
     * the callback for every share choice.
     */
    private void showShareDialog(FileItem item){
        if(shareDialog !=null){
            if(shareDialog.isShowing()){
                shareDialog.cancel();
            }
            shareDialog = null;
        }
        shareDialog = new FileShareDialog(getActivity());
        shareDialog.setCallback(this);
        shareDialog.show(item);
    }

    /**
     * Rebuilt on each call so its listener acts on the current item.
     */
    private void showOperationsDialog(FileItem item){
        if(operationsDialog !=null){
            if(operationsDialog.isShowing()){
                operationsDialog.cancel();
            }
            operationsDialog = null;
        }
        operationsDialog = new FileOperationsDialog(getActivity(),item);
        operationsDialog.setOperationsSelectedListener(new FileOperationsDialog.FileOperationsSelectedListener() {
            @Override
            public void transcriberFile(FileItem fileItem) {
                // No transcription yet opens the detail screen to transcribe; otherwise the user
                // is asked first, since re-transcribing overwrites the existing result.
                if (TextUtils.isEmpty(FileUtils.readFileOnLine(fileItem.getTranslateResultPath()))) {
                    Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                    intent.putExtra("file_item",fileItem);
                    intent.putExtra("auto_file_transcriber", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    showAgainDialog(fileItem);
                }
            }

            @Override
            public void cutFile(FileItem fileItem) {
                Intent intent = new Intent(getActivity(), AudioCutActivity.class);
                // Duration is read fresh from the mp3 and passed with its path and name to the cut
                // screen.
                intent.putExtra("duration", FileUtils.getAudioDuration(fileItem.getMp3FilePath()));
                intent.putExtra("mp3_path", fileItem.getMp3FilePath());
                intent.putExtra("file_name", fileItem.getFileName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void renameFile(FileItem fileItem) {
                showEditFileNameDialog(fileItem,fileItem.getFileName());
            }

            @Override
            public void deleteFile(FileItem fileItem) {
                showDeleteDialog(fileItem);
            }


        });
        operationsDialog.show(item);
    }

    /**
     * Confirms re-transcription. Online, the detail screen opens whatever the login or VIP state;
     * offline, a logged-out or non-VIP user gets the VIP toast and a VIP user gets the network
     * toast.
     */
    private void showAgainDialog(FileItem fileItem){
        if (deleteEditTextDialog != null) {
            if (deleteEditTextDialog.isShowing()) {
                deleteEditTextDialog.cancel();
            }
            deleteEditTextDialog = null;
        }
        deleteEditTextDialog = new DeleteEditTextDialog(getActivity());
        deleteEditTextDialog.setDeleteListener(new DeleteEditTextDialog.OnDeleteListener() {
            @Override
            public void onDelete() {

                if(!ProfileInitApp.getInstance().isLogin() && !NetStatusUtil.isNetworkAvailable()){
                    ToastUtils.showToast(getActivity(), "需要开通VIP才可以使用");
                    return;
                }

                if(ProfileInitApp.getInstance().isLogin() && !ProfileInitApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()){
                    ToastUtils.showToast(getActivity(), "需要开通VIP才可以使用");
                    return;
                }

                if(ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip() && !NetStatusUtil.isNetworkAvailable()){
                    ToastUtils.showToast(getActivity(), "当前网络异常");
                    return;
                }

                Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                intent.putExtra("file_item", fileItem);
                intent.putExtra("auto_file_transcriber", true);
                intent.putExtra("home_or_file_import", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
        deleteEditTextDialog.show();

        deleteEditTextDialog.setTitleStr("重新转写会覆盖原文件，是否继续?");
        deleteEditTextDialog.setPositiveButton("重新转写");
    }

    /**
     * Deletes the audio, sentence and transcription files, then the database row, then broadcasts
     * a refresh; any playing audio is stopped last.
     */
    private void showDeleteDialog(FileItem item){
        if(deleteFileDialog !=null){
            if(deleteFileDialog.isShowing()){
                deleteFileDialog.cancel();
            }
            deleteFileDialog = null;
        }
        deleteFileDialog = new DeleteSingleFileDialog(getActivity());
        deleteFileDialog.setDeleteListener(new DeleteSingleFileDialog.OnDeleteListener() {
            @Override
            public void onDelete(FileItem mDeleteChoiceSingleFile) {
                FileUtils.deleteFile(mDeleteChoiceSingleFile.getMp3FilePath());  //音频
                FileUtils.deleteFile(mDeleteChoiceSingleFile.getSentencesPath());//标注
                FileUtils.deleteFile(mDeleteChoiceSingleFile.getTranslateResultPath());//转换结果
                DbManager.getInstance().deleteFile(mDeleteChoiceSingleFile);
                BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                ToastUtils.showSingleToast(getActivity(), "操作成功");
                // Whichever row is playing is stopped and reset, not only the deleted one.
                if(mWlMedia !=null && mWlMedia.isPlaying()){
                    mWlMedia.release();
                    resetPlayRow();
                }
            }
        });
        deleteFileDialog.show(item);
        deleteFileDialog.setTitleStr("确定要删除该文件?");
        deleteFileDialog.setPositiveButton("删除");
    }

    /**
     * On success the new name is written to the item and database and a refresh is broadcast; the
     * dialog also receives the fragment handler.
     */
    private void showEditFileNameDialog(FileItem fileItem, String selectChoiceRenameFileName){
        if(editFileNameDialog !=null){
            if(editFileNameDialog.isShowing()){
                editFileNameDialog.cancel();
            }
            editFileNameDialog = null;
        }
        editFileNameDialog = new EditFileNameDialog(getActivity());
        editFileNameDialog.setRenameFileSuccessListener(new EditFileNameDialog.RenameFileSuccessListener() {
            @Override
            public void renameFileSuccess(FileItem item, String newFileName) {
                item.setFileName(newFileName);
                DbManager.getInstance().update(item);
                ToastUtils.showSingleToast(getActivity(), "操作成功");
                BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
            }
        });
        editFileNameDialog.setFileItem(fileItem);
        editFileNameDialog.show(selectChoiceRenameFileName, getHandler());
    }

    /**
     * Stops inline playback when the host activity pauses, using the same steps as onItemClick.
     */
    public void onActivityPause() {
        if(mWlMedia!=null && mWlMedia.isPlaying()){
            mWlMedia.release();
            resetPlayRow();
        }
    }

    /**
     * Restores only the view of the row in mPlayBinding and clears isPlay; callers stop or release
     * the player themselves first.
     */
    private void resetPlayRow() {
        isPlay = false;
        if (mPlayBinding != null) {
            mPlayBinding.operationIcon.setImageResource(R.mipmap.home_item_onstop);
            mPlayBinding.layoutPlay.setVisibility(View.GONE);
            mPlayBinding.layoutLabels.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new player for one row: 48 kHz output, sound-touch on, audio only, then the
     * listener, smoothing and buffer, and last the source. It does not begin playback; start must
     * be called after it.
     */
    public void initAudioPlayer(FileItem item, SqFileItemBinding fileItemNewBinding, long duration) {
        mWlMedia = new WlMedia();
        // media pins this instance so onComplete stops and releases the player it belongs to, even
        // if mWlMedia has since been replaced.
        final WlMedia media = mWlMedia;
        mWlMedia.setSampleRate(WlSampleRate.SAMPLE_RATE_48000);// 设置采样率
        mWlMedia.setUseSoundTouch(true);// 设置使用变速变调
        mWlMedia.setPlayModel(WlPlayModel.PLAYMODEL_ONLY_AUDIO);// 设置只播放音频
        mWlMedia.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void onPrepared() {
                // Playback starts here, after prepared(), then jumps to currentPlayTime in
                // seconds, e.g. 5000 ms becomes 5.0.
                mWlMedia.start();
                mWlMedia.seek(currentPlayTime/1000.000f);
            }

            @Override
            public void onLoad(boolean load) {

            }

            @Override
            public void onPause(boolean pause) {

            }

            @Override
            public void onLoopPlay(int cnt) {

            }

            @Override
            public void onComplete(WlComplete type, String msg) {
                // On completion the row shows its stopped state and isPlay is cleared; stop and
                // release are posted to the handler so they run after this callback returns.
                fileItemNewBinding.operationIcon.setImageResource(R.mipmap.home_item_onstop);
                fileItemNewBinding.layoutPlay.setVisibility(View.GONE);
                fileItemNewBinding.layoutLabels.setVisibility(View.VISIBLE);

                isPlay = false;
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        media.stop();
                        media.release();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onTimeInfo(double currentTime, double totalTime) {
                // Player time is in seconds and is converted to ms, e.g. 12.5 s gives 12500;
                // progress is then 12500 * 100 / 50000 = 25 for a 50 s track, and zero duration
                // leaves the bar alone.
                int currentPlayTime = (int) (currentTime * 1000);
                fileItemNewBinding.tvPlayTime.setText(TimeTool.formatDurationMillionSecond(currentPlayTime));
                if (duration > 0) {
                    int process = (int) (currentPlayTime * maxProcess / duration);
                    fileItemNewBinding.seekBar.setProgress(process);
                }
            }

            @Override
            public void onSeekFinish() {

            }


            @Override
            public byte[] decryptBuffer(byte[] buffer) {
                return new byte[0];
            }

            @Override
            public byte[] readBuffer(int bufferLen) {
                return new byte[0];
            }

        });
        mWlMedia.setSmoothTime(true);// 设置平滑时长
        mWlMedia.setBufferSize(WlBufferType.BUFFER_TIME, 1);// 设置缓冲大小
        mWlMedia.setSource(item.getMp3FilePath());
    }

    /**
     * Asks the player directly and needs mWlMedia to exist; the seek handler reaches it only after
     * audioDuration is set by a row start, when a player has been built.
     */
    public boolean isPlaying() {
        return mWlMedia.isPlaying();
    }
    public boolean isPause() {
        return mWlMedia.isPause();
    }

    /**
     * seek is in seconds; when isPlaying is true the call does nothing.
     */
    public void playerSeek(double seek, boolean isPlaying) {
       if(isPlaying)return;
        mWlMedia.seek(seek);
    }


    /**
     * Stores the start position, then prepares a player that is not playing (onPrepared starts and
     * seeks) or resumes one that is paused; a playing, unpaused player is left as it is.
     */
    public void start(int currentPlayTime) {
        this.currentPlayTime = currentPlayTime;
        if (!mWlMedia.isPlaying()) {
            mWlMedia.prepared();
        } else {
            if(mWlMedia.isPause()){
                mWlMedia.resume();
            }
        }
    }

    public void pause() {
        mWlMedia.pause();
    }

    /**
     * Stop, then release; the instance cannot be reused afterwards, so the next play goes through
     * initAudioPlayer again.
     */
    public void release() {
        mWlMedia.stop();
        mWlMedia.release();
    }

    @Override
    public void onCancelSelect() {

    }

    /**
     * Each failure callback of the share and export chains only hides the progress dialog, with no
     * message shown.
     */
    @Override
    public void onFileDownloadFail(String msg) {
        hideProgress();
    }

    @Override
    public void onGetPdfRulFail(String msg) {
        hideProgress();
    }

    @Override
    public void onGetShareUrlFail(String msg) {
        hideProgress();
    }

    @Override
    public void onGetTokenShareUrlFail(String msg) {
        hideProgress();
    }

    @Override
    public void onGetWordRulFail(String msg) {
        hideProgress();
    }


}

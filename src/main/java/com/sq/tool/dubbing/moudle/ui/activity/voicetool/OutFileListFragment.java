/*
 * Shows a searchable list of audio files found by two scanners and sends a tapped file to cutting,
 * format conversion or splitting, depending on a mode string. init binds the views and posts
 * startScan, which runs a database scanner and a full scanner. Each scanner's file lists are
 * fetched once it reports SCANNED, merged into mList on the handler and shown by setList; once the
 * full scan is done, its results win. A search is debounced 600 ms into editCompleted, which
 * either shows mList or runs SearchTask in the background over a copy of mList; results return
 * through searchItems and MESSAGE_SEARCH_COMPLETE. Row playback goes through one lazily created
 * ScanItemPlayerMgr, which is stopped on item click, on pause and on a page change.
 */
package com.sq.tool.dubbing.moudle.ui.activity.voicetool;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.FragmentWjFileListBinding;
import com.sq.tool.dubbing.databinding.SqFileWjItemBinding;
import com.sq.tool.dubbing.moudle.base.BaseBindingAdapter;
import com.sq.tool.dubbing.moudle.base.BaseFragment;
import com.sq.tool.dubbing.moudle.core.player.ScanItemPlayerMgr;
import com.sq.tool.dubbing.moudle.tool.EditTextUtil;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.PatternUtils;
import com.sq.tool.dubbing.moudle.tool.ThreadManager;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.AudioFormat;
import com.sq.tool.dubbing.moudle.tool.scan.bean.EnScanStatus;
import com.sq.tool.dubbing.moudle.tool.scan.bean.ScanFile;
import com.sq.tool.dubbing.moudle.tool.scan.callback.AudioScannerCallback;
import com.sq.tool.dubbing.moudle.tool.scan.filescan.DbAudioScanner;
import com.sq.tool.dubbing.moudle.tool.scan.filescan.FullAudioScanner;
import com.sq.tool.dubbing.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.dubbing.moudle.ui.activity.cut.AudioCutActivity;
import com.sq.tool.dubbing.moudle.ui.activity.fenge.AudioSplitActivity;
import com.sq.tool.dubbing.moudle.ui.activity.importfile.FileModeUtil;
import com.sq.tool.dubbing.moudle.ui.dialog.FileScanFileDialog;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.network.common.ChannelUtils;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.req.CommitDataReq;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment itself is the callback for adapter clicks, view-model commands, text changes, the
 * player, the format dialog and both scanners, so every one of these events lands on this
 * instance.
 */
public class OutFileListFragment extends BaseFragment<FragmentWjFileListBinding, FileListModel>
        implements BaseBindingAdapter.OnItemClickListener<ScanFile>, FileListCommands, TextWatcher, ScanItemPlayerMgr.FilePlayModelCallback,
        FileScanFileDialog.AudioFormatSelectDialogCallback, AudioScannerCallback {
    /**
     * The what value that SearchTask sends and safeHandleMessage checks before showing
     * searchItems.
     */
    public static final int MESSAGE_SEARCH_COMPLETE = 1;
    private Adapter fileAdapter;
    private ScanItemPlayerMgr itemPlayerMgr;
    private FileScanFileDialog fileScanFileDialog;
    /**
     * Both scanners are recreated on each startScan; callbacks tagged "FULL_SCAN" are treated as
     * the full scanner's and any other tag as the database scanner's.
     */
    DbAudioScanner mDbScanner;
    FullAudioScanner mFullAudioScanner;
    /**
     * Both scans start asynchronously and report back through AudioScannerCallback; either may
     * answer first, and onAudioScannerQueryAllResult handles both orders.
     */
    private void startScan() {
        mDbScanner = new DbAudioScanner(getContext(), this);
        mDbScanner.scanAsync();

        mFullAudioScanner = new FullAudioScanner( this);
        mFullAudioScanner.scanAsync();
    }
    /**
     * Mode string: "1" cut, "2" format conversion, "3" split. It must be set through setCutAudio
     * before any row binds or is clicked, because equals is called on it. Any other value leaves
     * the title unset and makes a click only stop playback.
     */
    private String isCutAudio;
    String searchStr;
    /**
     * Filled only on the handler thread from SearchTask results, then shown through
     * MESSAGE_SEARCH_COMPLETE.
     */
    private List<ScanFile> searchItems = new ArrayList<>();
    /**
     * Merged scan results; the source for every search and the list shown when the query is empty.
     */
    private List<ScanFile> mList = new ArrayList<>();
    /**
     * A single shared instance, so removeCallbacks can cancel a pending search before a new one is
     * scheduled.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            editCompleted();
        }
    };

    public void setCutAudio(String add) {
        isCutAudio = add;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wj_file_list;
    }

    @Override
    public void init() {
        bindData();
        // The scan is posted, so it starts after init returns; the progress dialog shown just
        // below is hidden by the first scan result or by a failure.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                startScan();
            }
        });
        showProgressDialog("加载中");
    }


    private void bindData() {
        getViewModel().setSafeHandler(getHandler());
        getViewModel().setCommands(this);
        binding().setModel(getViewModel());
        binding().searchEdit.addTextChangedListener(this);

        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        fileAdapter = new Adapter();
        fileAdapter.setOnItemClickListener(this);
        binding().list.setAdapter(fileAdapter);


        // Registered here and unregistered in onDestroy; a "MESSAGE_REFRESH_FILE_LIST" broadcast
        // makes the view model reload through refreshList.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("MESSAGE_REFRESH_FILE_LIST"));

        getViewModel().importSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                // A "format_success" event is reported before the progress dialog is closed and
                // the converted file opens in the detail screen.
                new CommitDataReq().postRequest("1", "format_success", UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity()), "1005", "", "", ChannelUtils.getChannel(Utils.getApp()), "");
                hideProgress();
                FileDetailActivity.start(getActivity(), fileItem, true);
            }
        });
        getViewModel().importFailed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                new CommitDataReq().postRequest("1", "format_fail", UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity()), "1005", "", "", ChannelUtils.getChannel(Utils.getApp()), "");
                hideProgress();
            }
        });
        binding().searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A blank query starts no search; returning false leaves the key to its
                    // default handling.
                    if (TextUtils.isEmpty(binding().searchEdit.getText().toString().trim())) {
                        return false;
                    }
                    binding().searchEdit.clearFocus();
                    EditTextUtil.hideSoftKeyboard(binding().searchEdit);
                    // Debounce the search so repeated submits trigger only one run
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // A new submit within 600 ms cancels the pending run; for example, two
                            // submits 300 ms apart give one search, 600 ms after the second.
                            getHandler().removeCallbacks(searchRunnable);
                            getHandler().postDelayed(searchRunnable, 600);
                        }
                    });
                }
                return false;
            }
        });


    }


    private void setList(List<ScanFile> items) {
        hideProgress();
        // The highlight word is read from the field when the list is displayed, so it matches the
        // text present at that moment.
        searchStr = binding().searchEdit.getText().toString().trim();
        fileAdapter.setSearchWord(searchStr);
        // A null or empty list clears the adapter and shows the empty view instead of the list.
        if (items != null && items.size() > 0) {
            fileAdapter.addAll(items);

            binding().emptyView.setVisibility(View.GONE);
        } else {
            fileAdapter.clear();
            binding().emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 搜索
     */
    private void editCompleted() {
        searchStr = binding().searchEdit.getText().toString().trim();
        // An empty query shows the full mList directly, with no background task.
        if (TextUtils.isEmpty(searchStr)) {
            setList(mList);
            return;
        }
        asyncSearch(searchStr);

    }

    private void asyncSearch(String keyWords) {
        ThreadManager.getInstance().execute(new SearchTask(keyWords));
    }


    @Override
    public void onAudioFormatSelectDialogSelect(AudioFormat audioFormat, ScanFile data) {

        String format = FileModeUtil.getFileNameSuffix(data.getFilePath());
        // If the file's suffix equals the chosen format string, only a toast is shown and no
        // conversion runs.
        if (format.equals(audioFormat.getFormat())) {
            ToastUtils.showSingleToast(getActivity(), String.format(getActivity().getString(R.string.currently_is_format_no_conversion_is_required), format));
            return;
        }
        // The progress dialog is hidden by the importSuccess or importFailed observer.
        showProgressDialog("格式转换中");
        getViewModel().onAudioConversion(getContext(), data.getFilePath(), audioFormat);

    }

    @Override
    public void onFilePlayStop(ScanFile data, int position) {
        // The position captured at bind time may be stale after a filter or reload, so all rows
        // are rebound. The play state lives on the item, so the rebind picks the right icon.
        data.setPlaying(false);
        // Rebinding every row costs more than one notifyItemChanged, but it repaints the stopped
        // row wherever it now sits.
        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFilePlayStart(ScanFile data, int position) {
        data.setPlaying(true);
        // Only the bind-time position is refreshed here, unlike the full rebind on stop.
        fileAdapter.notifyItemChanged(position);
    }

    @Override
    public void safeHandleMessage(Message message) {
        if (message.what == MESSAGE_SEARCH_COMPLETE) {
            setList(searchItems);
        }
    }

    @Override
    public void onItemClick(final int position, final ScanFile item, View v) {
        // Playback stops before any navigation, so audio does not keep running behind the next
        // screen.
        if (null != itemPlayerMgr && itemPlayerMgr.isPlaying()) {
            itemPlayerMgr.onStop();
        }
        if (isCutAudio.equals("1")) {
            // Files named with .m4a, .aac or .amr are refused with a toast; the check is
            // case-sensitive, so a name ending ".M4A" passes through.
            if (item.getFileName().endsWith(".m4a") || item.getFileName().endsWith(".aac") || item.getFileName().endsWith(".amr")) {

                ToastUtils.showToast(getActivity(), "不支持该格式，请转为mp3格式", 500);
            } else {
                Intent intent = new Intent(getActivity(), AudioCutActivity.class);
                // The duration is read from the file synchronously on this thread before the cut
                // screen starts.
                intent.putExtra("duration", FileUtils.getAudioDuration(item.getFilePath()));
                intent.putExtra("file_name", item.getFileName());
                intent.putExtra("mp3_path", item.getFilePath());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }

        } else if (isCutAudio.equals("2")) {
            // A "format" event is reported, then the dialog opens; the user's pick comes back
            // through onAudioFormatSelectDialogSelect.
            new CommitDataReq().postRequest("1", "format", UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity()), "1005", "", "", ChannelUtils.getChannel(Utils.getApp()), "");
            showFormatDialog(item);
        } else if (isCutAudio.equals("3")) {

            // The split mode refuses the same three suffixes as the cut mode.
            if (item.getFileName().endsWith(".m4a") || item.getFileName().endsWith(".aac") || item.getFileName().endsWith(".amr")) {

                ToastUtils.showToast(getActivity(), "不支持该格式，请转为mp3格式", 500);
            } else {
                Intent intent = new Intent(getActivity(), AudioSplitActivity.class);
                intent.putExtra("duration", FileUtils.getAudioDuration(item.getFilePath()));
                intent.putExtra("file_name", item.getFileName());
                intent.putExtra("mp3_path", item.getFilePath());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);


            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindData.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void clearSearch() {
        // Clearing the text and then running the debounced search makes editCompleted find an
        // empty query and show mList again.
        binding().searchEdit.setText("");
        EditTextUtil.hideSoftKeyboard(binding().searchEdit);
        getHandler().removeCallbacks(searchRunnable);
        getHandler().postDelayed(searchRunnable, 600);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear icon shows only for non-blank text; INVISIBLE keeps its layout space so the
        // field does not shift.
        if (TextUtils.isEmpty(s.toString().trim())) {
            binding().imgClearEdit.setVisibility(View.INVISIBLE);
        } else {
            binding().imgClearEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The player is created once, with the application context, and only while an activity is
     * attached; if it was never created, a tap does nothing. Tapping the playing row stops it, and
     * tapping another row stops the current one first, so at most one file plays at a time.
     */
    private void playOrStop(ScanFile item, int position) {
        Activity activity = getActivity();
        if (null != activity) {
            if (null == itemPlayerMgr) {
                itemPlayerMgr = new ScanItemPlayerMgr(activity.getApplicationContext(), this);
            }
        }
        if (null != itemPlayerMgr) {
            if (item.isPlaying()) {
                itemPlayerMgr.onStop();
            } else {
                if (itemPlayerMgr.isPlaying()) {
                    itemPlayerMgr.onStop();
                }
                itemPlayerMgr.onStart(item, position);
            }
        }
    }

    /**
     * Binds each row: a mode-based title, the file name with the search word highlighted, the
     * formatted modification time, a play or pause icon and a divider.
     */
    public class Adapter extends BaseBindingAdapter<ScanFile, SqFileWjItemBinding> {
        private String searchWord;

        public void setSearchWord(String searchWord) {
            this.searchWord = searchWord;
        }

        @Override
        public void bind(SqFileWjItemBinding binding, ScanFile fileItem, final int position) {
            if (isCutAudio.equals("1")) {
                binding.itemTitle.setText("裁剪");

            } else if (isCutAudio.equals("2")) {
                binding.itemTitle.setText("转换格式");

            } else if (isCutAudio.equals("3")) {
                binding.itemTitle.setText("音频分割");

            }

            if (!TextUtils.isEmpty(searchWord)) {
                // Matches of the search word are coloured in the file name, which keeps results
                // visibly tied to the query.
                binding.fileName.setText(PatternUtils.setSearchColor(Color.parseColor("#1E75F8"), fileItem.getFileName(), searchWord));
            } else {
                binding.fileName.setText(fileItem.getFileName());
            }
            binding.createTime.setText(TimeTool.formatCreateTime3(fileItem.getLastModification()));
            // Only the last row shows the bottom divider; with 5 items, only position 4 shows it.
            if (position == getItemCount() - 1) {
                binding.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                binding.bottomDivider.setVisibility(View.GONE);
            }
            // The click passes the bind-time position to the player, which later returns it to
            // onFilePlayStart and onFilePlayStop.
            binding.operationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playOrStop(fileItem, position);
                }
            });
            // The icon follows the item's playing flag, which the player callbacks set before each
            // refresh.
            if (fileItem.isPlaying()) {
                binding.operationIcon.setImageResource(R.mipmap.icon_pause_transcriber);
            } else {
                binding.operationIcon.setImageResource(R.mipmap.file_item_play);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.sq_file_wj_item;
        }

    }

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshList();
        }
    };


    public class SearchTask implements Runnable {
        private String searchStr;
        /**
         * The copy is taken when the task is constructed on the calling thread, so later changes
         * to mList do not reach a running search.
         */
        private final List<ScanFile> source = new ArrayList<>(mList);

        public SearchTask(String keyWords) {
            this.searchStr = keyWords;
        }

        /**
         * Runs on a ThreadManager thread. It reads a copy of mList taken at creation, then the
         * handler refills searchItems and display follows via MESSAGE_SEARCH_COMPLETE.
         */
        @Override
        public void run() {
            final List<ScanFile> results = new ArrayList<>();
            for (ScanFile item : source) {
                // Plain case-sensitive substring match that skips empty names; "abc" matches
                // "xabcy.mp3" but not "ABC.mp3".
                if (!TextUtils.isEmpty(item.getFileName())
                        && item.getFileName().contains(searchStr)) {
                    results.add(item);
                }
            }
            // Results are handed to the handler, so searchItems is only changed there and never
            // raced by the worker thread.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    searchItems.clear();
                    searchItems.addAll(results);
                    getHandler().obtainMessage(MESSAGE_SEARCH_COMPLETE, searchStr).sendToTarget();
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    public void refreshList() {
        // The view model reloads the files; this runs when the refresh broadcast arrives.
        getViewModel().getAllList();
    }

    private void showFormatDialog(ScanFile data) {
        // Any existing dialog is cancelled if it is showing and then replaced, so only one format
        // dialog exists at a time.
        if (null != fileScanFileDialog) {
            if (fileScanFileDialog.isShowing()) {
                fileScanFileDialog.cancel();
            }
            fileScanFileDialog = null;
        }
        fileScanFileDialog = new FileScanFileDialog(getActivity());
        fileScanFileDialog.setCallback(this);
        fileScanFileDialog.show(data);
    }

    public void onActivityPause() {
        // Stops playback when called; it does nothing if nothing is playing.
        if (null != itemPlayerMgr && itemPlayerMgr.isPlaying()) {
            itemPlayerMgr.onStop();
        }
    }


    @Override
    public void onAudioScannerStatusChange(String tag, EnScanStatus status) {
        // A finished scan is asked for its files.
        if (status == EnScanStatus.SCANNED) {
            // The null argument is passed unchanged to whichever scanner reported SCANNED.
            if ("FULL_SCAN".equals(tag)) {
                mFullAudioScanner.queryListByType(null);
            } else {
                mDbScanner.queryListByType(null);
            }
        }
    }

    /**
     * Each answer replaces mList with its lists; once the full scan is done, only its lists count.
     */
    @Override
    public void onAudioScannerQueryAllResult(String tag, String path, final List<ScanFile> listWeChat, final List<ScanFile> listQQ, final List<ScanFile> listRecorder, final List<ScanFile> listOther) {
        hideProgress();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Once the full scan is SCANNED, database results are dropped. If the database
                // answers first, its list shows until the full scan's list replaces it; if it
                // answers after, it is ignored.
                if (!"FULL_SCAN".equals(tag) && mFullAudioScanner.getScanStatus() == EnScanStatus.SCANNED) {
                    return;
                }
                // mList is replaced, not appended, in the order WeChat, QQ, Recorder, Other.
                mList.clear();
                mList.addAll(listWeChat);
                mList.addAll(listQQ);
                mList.addAll(listRecorder);
                mList.addAll(listOther);
                setList(mList);
            }
        });

    }

    @Override
    public void onAudioScannerQueryFail(String tag, String path, String error) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                // On failure the empty view appears only if nothing is listed yet; an existing
                // list stays on screen.
                if (mList.isEmpty()) {
                    binding().emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    public void notifyCurFragmentChange(int position){
        // Playback stops for any page position other than 1.
        if(position!=1){
            if (null != itemPlayerMgr && itemPlayerMgr.isPlaying()) {
                itemPlayerMgr.onStop();
            }
        }
    }
}

/*
 * Lists the stored audio files for one of three tool modes, with search, preview playback and
 * format conversion. FileListModel loads the rows on a worker thread and publishes them through
 * fileItems, and this fragment's observer clears the search box and fills the adapter. A search is
 * run by searchRunnable 600 ms after it is posted: SearchTask filters the model's allFiles on a
 * ThreadManager thread and hands the results back to the handler as MESSAGE_SEARCH_COMPLETE.
 * Conversion results return through importSuccess and importFailed, and a
 * "MESSAGE_REFRESH_FILE_LIST" local broadcast reloads the list.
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
import com.sq.tool.dubbing.moudle.core.player.FileItemPlayerTwoMgr;
import com.sq.tool.dubbing.moudle.tool.EditTextUtil;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.PatternUtils;
import com.sq.tool.dubbing.moudle.tool.ThreadManager;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.tool.ffmpeg.AudioFormat;
import com.sq.tool.dubbing.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.dubbing.moudle.ui.activity.cut.AudioCutActivity;
import com.sq.tool.dubbing.moudle.ui.activity.fenge.AudioSplitActivity;
import com.sq.tool.dubbing.moudle.ui.activity.importfile.FileModeUtil;
import com.sq.tool.dubbing.moudle.ui.dialog.FileFomatDialog;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.network.common.ChannelUtils;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.req.CommitDataReq;

import java.util.ArrayList;
import java.util.List;

public class FileListFragment extends BaseFragment<FragmentWjFileListBinding, FileListModel> implements BaseBindingAdapter.OnItemClickListener<FileItem>, FileListCommands, TextWatcher, FileItemPlayerTwoMgr.FilePlayModelCallback, FileFomatDialog.AudioFormatSelectDialogCallback {

    /**
     * Value of Message.what that SearchTask sends and safeHandleMessage checks for.
     */
    public static final int MESSAGE_SEARCH_COMPLETE = 1;
    /**
     * The last trimmed search text read from the box by setList or editCompleted.
     */
    String searchStr;
    private FileItemPlayerTwoMgr itemPlayerMgr;
    /**
     * Holds the results of the most recent finished search.
     */
    private List<FileItem> searchItems = new ArrayList<>();
    private Adapter fileAdapter;
    /**
     * Any other value leaves row titles untouched and makes a row click do nothing except stop
     * playback.
     */
    private String isCutAudio;//操作模式："1" 裁剪，"2" 转换格式，"3" 音频分割
    private FileFomatDialog fileFomatDialog;

    /**
     * Must be called before any row is bound or clicked, because bind and onItemClick call equals
     * on this value.
     */
    public void setCutAudio(String isCutAudio) {
        this.isCutAudio = isCutAudio;
    }

    @Override
    public void init() {
        bindData();
        getViewModel().getAllList();
        showProgressDialog("加载中");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wj_file_list;
    }

    private void bindData() {
        // getAllList and onAudioConversion only deliver results through this handler, so without
        // it a load never reaches fileItems.
        getViewModel().setSafeHandler(getHandler());
        getViewModel().setCommands(this);
        binding().setModel(getViewModel());
        binding().searchEdit.addTextChangedListener(this);
        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        fileAdapter = new Adapter();
        fileAdapter.setOnItemClickListener(this);
        binding().list.setAdapter(fileAdapter);
        // On a finished conversion, reports a "format_success" event, hides the progress dialog
        // and opens the new file's detail screen.
        getViewModel().importSuccess.observe(FileListFragment.this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                CommitDataReq commitDataReq = new CommitDataReq();
                commitDataReq.postRequest("1", "format_success", UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity()), "1005", "", "", ChannelUtils.getChannel(Utils.getApp()), "");
                hideProgress();
                FileDetailActivity.start(getActivity(), fileItem, true);
            }
        });
        // On a failed conversion, reports "format_fail" and hides the progress dialog, leaving the
        // user on this list.
        getViewModel().importFailed.observe(FileListFragment.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                CommitDataReq commitDataReq = new CommitDataReq();
                commitDataReq.postRequest("1", "format_fail", UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity()), "1005", "", "", ChannelUtils.getChannel(Utils.getApp()), "");
                hideProgress();
            }
        });
        // A fresh load empties the search box first, so setList reads an empty word and the rows
        // are shown without a highlight.
        getViewModel().fileItems.observe(FileListFragment.this, new Observer<List<FileItem>>() {
            @Override
            public void onChanged(List<FileItem> items) {
                binding().searchEdit.setText("");
                hideProgress();
                setList(items);
            }
        });
        // The search key with a blank box returns false and does nothing. Otherwise any pending
        // search is removed and a new one is posted 600 ms later, so repeated presses run
        // editCompleted only once.
        binding().searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(binding().searchEdit.getText().toString().trim())) {
                        return false;
                    }
                    binding().searchEdit.clearFocus();
                    EditTextUtil.hideSoftKeyboard(binding().searchEdit);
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
        // Unregistered in onDestroy. Any sender of this action makes the list reload from the
        // database.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("MESSAGE_REFRESH_FILE_LIST"));
    }

    /**
     * Reads the highlight word from the box at the time of the call, not from the search that
     * produced items. A null or empty list clears the adapter and shows emptyView.
     */
    private void setList(List<FileItem> items) {
        searchStr = binding().searchEdit.getText().toString().trim();
        fileAdapter.setSearchWord(searchStr);
        if (items != null && items.size() > 0) {
            fileAdapter.addAll(items);
            binding().emptyView.setVisibility(View.GONE);
        } else {
            fileAdapter.clear();
            binding().emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty box shows the model's full allFiles directly on this thread. Any other text is
     * filtered on a worker.
     */
    private void editCompleted() {
        searchStr = binding().searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(searchStr)) {
            setList(getViewModel().allFiles);
            return;
        }
        asyncSearch(searchStr);
    }

    private void asyncSearch(String searchStr) {
        ThreadManager.getInstance().execute(new SearchTask(searchStr));
    }

    @Override
    public void onFilePlayStop(FileItem fileItem, int position) {
        // The position captured at bind time may be stale after a filter or reload, so all rows
        // are rebound. The play state lives on the item, so the rebind picks the right icon.
        fileItem.setPlaying(false);
        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFilePlayStart(FileItem fileItem, int position) {
        // Only the started row is rebound, using the position captured when that row was bound.
        fileItem.setPlaying(true);
        fileAdapter.notifyItemChanged(position);
    }

    @Override
    public void onAudioFormatSelectDialogSelect(AudioFormat audioFormat, FileItem fileItem) {
        // For example, an ".mp3" file with "mp3" chosen gets a toast and no conversion, because
        // the path suffix equals the format string.
        String oldFormat = FileModeUtil.getFileNameSuffix(fileItem.getMp3FilePath());
        if (oldFormat.equals(audioFormat.getFormat())) {
            ToastUtils.showSingleToast(getActivity(), String.format(getActivity().getString(R.string.currently_is_format_no_conversion_is_required), oldFormat));
            return;
        }
        // The dialog is hidden by the importSuccess or importFailed observer.
        showProgressDialog("格式转换中");
        getViewModel().onAudioConversion(getContext(), fileItem.getMp3FilePath(), audioFormat);
    }

    /**
     * Matches with String.contains, so the match is case-sensitive: "rec" matches "record_1" but
     * not "Rec_1". Items with an empty name are skipped.
     */
    public class SearchTask implements Runnable {

        private String searchStr;

        public SearchTask(String searchStr) {
            this.searchStr = searchStr;
        }

        @Override
        public void run() {
            List<FileItem> results = new ArrayList<>();
            for (FileItem item : getViewModel().allFiles) {
                if (!TextUtils.isEmpty(item.getFileName()) && item.getFileName().contains(searchStr)) {
                    results.add(item);
                }
            }
            // The message carries this search's results, and safeHandleMessage takes the
            // highlight word from the current box text.
            getHandler().obtainMessage(MESSAGE_SEARCH_COMPLETE, results).sendToTarget();
        }
    }

    /**
     * Runs on the handler's thread, so the adapter is touched only there and never from
     * SearchTask.
     */
    @Override
    public void safeHandleMessage(Message msg) {
        if (msg.what == MESSAGE_SEARCH_COMPLETE) {
            searchItems = (List<FileItem>) msg.obj;
            setList(searchItems);
        }
    }

    @Override
    public void onItemClick(int position, final FileItem entity, View view) {
        // Any preview is stopped before leaving this screen or opening the dialog.
        if (itemPlayerMgr != null && itemPlayerMgr.isPlaying())
            itemPlayerMgr.onStop();
        if (isCutAudio.equals("1")) {
            // The check compares the exact ending of the path, so only these three lowercase
            // suffixes are refused.
            if (entity.getMp3FilePath().endsWith(".m4a") || entity.getMp3FilePath().endsWith(".aac") || entity.getMp3FilePath().endsWith(".amr")) {
                ToastUtils.showToast(getActivity(), "不支持该格式，请转为mp3格式", 500);
                return;
            }
            Intent intent1 = new Intent(getActivity(), AudioCutActivity.class);
            // Passes the duration measured from the file now, plus the name and path, to the cut
            // screen.
            intent1.putExtra("duration", FileUtils.getAudioDuration(entity.getMp3FilePath()));
            intent1.putExtra("file_name", entity.getFileName());
            intent1.putExtra("mp3_path", entity.getMp3FilePath());
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
        } else if (isCutAudio.equals("2")) {
            // Conversion continues in onAudioFormatSelectDialogSelect after the user picks a
            // format.
            showFormatDialog(entity);
        } else if (isCutAudio.equals("3")) {
            // Split mode refuses the same three suffixes as cut mode.
            if (entity.getMp3FilePath().endsWith(".m4a") || entity.getMp3FilePath().endsWith(".aac") || entity.getMp3FilePath().endsWith(".amr")) {
                ToastUtils.showToast(getActivity(), "不支持该格式，请转为mp3格式", 500);
                return;
            }

            Intent intent1 = new Intent(getActivity(), AudioSplitActivity.class);
            intent1.putExtra("duration", FileUtils.getAudioDuration(entity.getMp3FilePath()));
            intent1.putExtra("file_name", entity.getFileName());
            intent1.putExtra("mp3_path", entity.getMp3FilePath());
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindData.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    /**
     * Reached from the model's clickedManager with OPERATION_CLEAR_SEARCH. Emptying the box makes
     * the delayed editCompleted restore the full list.
     */
    @Override
    public void clearSearch() {
        binding().searchEdit.setText("");
        EditTextUtil.hideSoftKeyboard(binding().searchEdit);
        getHandler().removeCallbacks(searchRunnable);
        getHandler().postDelayed(searchRunnable, 600);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Typing only toggles the clear icon; a search starts only from the search key or from
     * clearSearch.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString().trim()))
            binding().imgClearEdit.setVisibility(View.INVISIBLE);
        else
            binding().imgClearEdit.setVisibility(View.VISIBLE);
    }

    /**
     * A single shared instance, so removeCallbacks can cancel a search that is still pending.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            editCompleted();
        }
    };

    /**
     * Creates the player lazily with the application context and nothing happens if there is no
     * activity yet. Tapping the row that is playing stops it; tapping any other row stops the
     * current preview first, then starts the new one.
     */
    private void playOrStop(FileItem fileItem, int position) {
        Activity activity = getActivity();
        if (activity != null && null == itemPlayerMgr) {
            itemPlayerMgr = new FileItemPlayerTwoMgr(activity.getApplicationContext(), this);
        }
        if (null != itemPlayerMgr) {
            if (fileItem.isPlaying()) {//停止播放
                itemPlayerMgr.onStop();
            } else {//开始播放
                if (itemPlayerMgr.isPlaying()) {
                    itemPlayerMgr.onStop();
                }
                itemPlayerMgr.onStart(fileItem, position);
            }
        }
    }

    /**
     * Reloads from the database; the fileItems observer then clears the search and resets the
     * rows.
     */
    public void refreshList() {
        getViewModel().getAllList();
    }

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshList();
        }
    };

    /**
     * Binds rows for the current mode and highlights the current search word in each name.
     */
    public class Adapter extends BaseBindingAdapter<FileItem, SqFileWjItemBinding> {

        private String searchWord;

        public void setSearchWord(String searchWord) {
            this.searchWord = searchWord;
        }

        @Override
        public void bind(SqFileWjItemBinding binding, final FileItem fileItem, final int position) {
            // The row label follows the mode set by setCutAudio.
            if (isCutAudio.equals("1")) {
                binding.itemTitle.setText("裁剪");
            } else if (isCutAudio.equals("2")) {
                binding.itemTitle.setText("转换格式");
            } else if (isCutAudio.equals("3")) {
                binding.itemTitle.setText("音频分割");
            }
            if (!TextUtils.isEmpty(searchWord)) {
                // Colours the parts of the name that match searchWord; an empty word shows the
                // plain name.
                binding.fileName.setText(PatternUtils.setSearchColor(Color.parseColor("#1E75F8"), fileItem.getFileName(), searchWord));
            } else {
                binding.fileName.setText(fileItem.getFileName());
            }
            binding.createTime.setText(TimeTool.formatCreateTime3(fileItem.getCreateTime()));
            // Only the last row shows the bottom divider.
            if (position == getItemCount() - 1) {
                binding.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                binding.bottomDivider.setVisibility(View.GONE);
            }
            // The click handler captures the bind-time position, which is later handed to
            // onFilePlayStart and onFilePlayStop.
            binding.operationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playOrStop(fileItem, position);
                }
            });
            // The icon comes from the item's own playing flag, which the start and stop callbacks
            // set before rebinding.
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

    /**
     * Lets the host activity stop a running preview when it pauses.
     */
    public void onActivityPause() {
        if (null != itemPlayerMgr) {
            if (itemPlayerMgr.isPlaying()) {
                itemPlayerMgr.onStop();
            }
        }
    }

    /**
     * Cancels and drops any earlier dialog so that only one format dialog is open at a time.
     */
    private void showFormatDialog(FileItem fileItem) {
        if (null != fileFomatDialog) {
            if (fileFomatDialog.isShowing()) {
                fileFomatDialog.cancel();
            }
            fileFomatDialog = null;
        }
        fileFomatDialog = new FileFomatDialog(getActivity());
        fileFomatDialog.setCallback(this);
        fileFomatDialog.show(fileItem);
    }

    /**
     * Index 2 leaves the preview running; any other index stops it.
     */
    public void notifyCurFragmentChange(int index) {
        switch (index) {
            case 2:
                break;
            default:
                if (null != itemPlayerMgr) {
                    if (itemPlayerMgr.isPlaying()) {
                        itemPlayerMgr.onStop();
                    }
                }
                break;
        }
    }
}

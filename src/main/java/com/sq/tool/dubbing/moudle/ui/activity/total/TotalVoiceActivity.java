/*
 * Lets the user pick up to five scanned audio files and merge them into one mp3. On start, a
 * database scanner and a full scanner run in the background. Each finished scan is queried, its
 * four grouped lists are flattened into mList and shown, and a database answer is dropped once the
 * full scan has finished. Tapping rows toggles selection, which is tracked in selectedFiles, and
 * search filters mList by file name. totalAudio checks the total duration and asks the view model
 * to merge; the cutSuccess and cutFailed observers then close the dialog and either open
 * MainCenterActivity or show a toast.
 */
package com.sq.tool.dubbing.moudle.ui.activity.total;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.Utils;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.ActivityAudioFilesMergeBinding;
import com.sq.tool.dubbing.databinding.SqFileItemSelectBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.base.BaseBindingAdapter;
import com.sq.tool.dubbing.moudle.core.player.ScanItemPlayerMgr;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.tool.scan.bean.EnScanStatus;
import com.sq.tool.dubbing.moudle.tool.scan.bean.ScanFile;
import com.sq.tool.dubbing.moudle.tool.scan.callback.AudioScannerCallback;
import com.sq.tool.dubbing.moudle.tool.scan.filescan.DbAudioScanner;
import com.sq.tool.dubbing.moudle.tool.scan.filescan.FullAudioScanner;
import com.sq.tool.dubbing.moudle.ui.WindowUtil;
import com.sq.tool.dubbing.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.util.UploadLimitConfig;
import com.sq.tool.dubbing.network.common.ChannelUtils;
import com.sq.tool.dubbing.network.req.CommitDataReq;

import java.util.ArrayList;
import java.util.List;

public class TotalVoiceActivity extends BaseActivity<ActivityAudioFilesMergeBinding, TotalVoiceModel>
        implements TotalVoiceCommands, ScanItemPlayerMgr.FilePlayModelCallback, AudioScannerCallback {
    /**
     * Both scanners report to this activity; the full scanner's status is also read to decide
     * whether a database answer is still wanted.
     */
    FullAudioScanner mFullAudioScanner;
    DbAudioScanner mDbScanner;
    private Adapter fileAdapter;
    /**
     * Created lazily in playOrStop from the application context.
     */
    private ScanItemPlayerMgr itemPlayerMgr;
    /**
     * Filtered subset of mList, cleared and refilled on each search; it holds the same ScanFile
     * objects, so selected and playing flags are shared with mList.
     */
    private List<ScanFile> searchItems = new ArrayList<ScanFile>();
    public static void start(Context context) {
        Intent intent = new Intent(context, TotalVoiceActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void initData() {

        // Keeps the screen on while scanning and merging run.
        WindowUtil.setWindowKeepScreenOn(getWindow());
        bindData();
        // Posting rather than calling directly means the scan starts only after initData returns,
        // so fileAdapter already exists when results arrive.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                //扫描音频文件
                startScan();
            }
        });
        binding().recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        fileAdapter = new Adapter();
        binding().recyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<ScanFile>() {
            @Override
            public void onItemClick(int pos, ScanFile item, View view) {
                // The flag is flipped first, onSelectChanged may flip it back when the limit is
                // passed, and only then is the row redrawn so it shows the final state.
                item.setSelected(!item.isSelected());
                onSelectChanged(item);
                fileAdapter.notifyItemChanged(pos);
            }
        });
        getViewModel().cutSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem item) {

                // Reports an audio_merge_success event with the user id, device id and channel
                // before leaving the screen.
                new CommitDataReq().postRequest("1", "audio_merge_success",
                        UserManage.getIns().getUserId(),
                        com.sq.tool.dubbing.network.common.DeviceUtil.getImei(getActivity()),
                        "1005",
                        "",
                        "",
                        ChannelUtils.getChannel(Utils.getApp()),
                        "");

                hideProgress();
                toMain(item);
            }
        });
        getViewModel().cutFailed.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {

                // Same report with audio_merge_fail; the user stays on this screen and can try
                // again.
                new CommitDataReq().postRequest("1", "audio_merge_fail",
                        UserManage.getIns().getUserId(),
                        com.sq.tool.dubbing.network.common.DeviceUtil.getImei(getActivity()),
                        "1005",
                        "",
                        "",
                        ChannelUtils.getChannel(Utils.getApp()),
                        "");

                hideProgress();
                ToastUtils.showSingleToast(getActivity(), "音频合并失败");
            }
        });
    }

    /**
     * Snapshot of the selected rows taken at the last selection change; totalAudio merges exactly
     * this list, in adapter order.
     */
    List<ScanFile> selectedFiles;

    /**
     * Rebuilds the selection from the adapter and enforces the five-file limit. Example: with five
     * selected, tapping a sixth gives size 6, so the button reads five files, a toast warns, and
     * the sixth is unselected and removed, leaving five.
     */
    private void onSelectChanged(ScanFile item) {
        selectedFiles = fileAdapter.getSelectedFiles();
        if (selectedFiles != null && selectedFiles.size() > 0) {
            if (selectedFiles.size() == 6) {
                binding().btnOk.setText("已选择5个文件");
            } else {
                binding().btnOk.setText("已选择" + selectedFiles.size() + "个文件");
            }
            binding().btnOk.setEnabled(true);
            if (selectedFiles.size() > 5) {
                ToastUtils.showSingleToast(getActivity(), "最多选择5个音频");
                item.setSelected(false);
                selectedFiles.remove(item);
            }
        } else if (selectedFiles.size() == 0) {
            binding().btnOk.setText("下一步（已选0个）");
            binding().btnOk.setEnabled(false);
        }
    }

    /**
     * Union of the four lists from the latest accepted scan answer; search filters from it.
     */
    private List<ScanFile> mList = new ArrayList<ScanFile>();

    private void startScan() {
        // The dialog opened here is closed by the first scan answer or failure that comes back.
        showProgressDialog("加载中");
        // Both scans start together; whichever answers first fills the list, and a full-scan
        // answer later replaces it.
        mDbScanner = new DbAudioScanner(this, this);
        mDbScanner.scanAsync();
        mFullAudioScanner = new FullAudioScanner(this);
        mFullAudioScanner.scanAsync();
    }

    @Override
    public void safeHandleMessage(Message msg) {
    }

    @Override
    public void onFilePlayStop(ScanFile item, int pos) {
        // Player callbacks only set the playing flag and redraw the given row.
        item.setPlaying(false);
        fileAdapter.notifyItemChanged(pos);
    }

    @Override
    public void onFilePlayStart(ScanFile item, int pos) {
        item.setPlaying(true);
        fileAdapter.notifyItemChanged(pos);
    }

    /**
     * Tapping the playing item stops it; tapping another item stops any current playback first, so
     * one item plays at a time. Without an activity the player is never created and nothing
     * happens.
     */
    private void playOrStop(ScanFile item, int pos) {
        Activity activity = getActivity();
        if (activity != null && itemPlayerMgr == null) {
            itemPlayerMgr = new ScanItemPlayerMgr(activity.getApplicationContext(), this);
        }
        if (itemPlayerMgr != null) {
            if (item.isPlaying()) {
                itemPlayerMgr.onStop();
            } else {
                if (itemPlayerMgr.isPlaying()) {
                    itemPlayerMgr.onStop();
                }
                itemPlayerMgr.onStart(item, pos);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void bindData() {
        // The view model needs the commands set before its bindings can route clicks back here.
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        // The keyboard's search action runs search; returning false leaves the default editor
        // handling in place.
        binding().searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            return false;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_files_merge;
    }

    String searchStr;

    /**
     * Brings an existing MainCenterActivity forward (CLEAR_TOP drops activities above it), passes
     * the merged file and an action tag, then closes this screen.
     */
    private void toMain(FileItem item) {
        Intent intent = new Intent(this, MainCenterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action", "txt_to_voice_success");
        intent.putExtra("file_item", item);
        startActivity(intent);
        finish();
    }

    @Override
    public void back() {
        onBackPressed();
        finish();
        // Plays the stay/left_out transition as this screen closes.
        overridePendingTransition(R.anim.stay, R.anim.left_out);
    }

    @Override
    public void search() {
        // Shows the rows whose name holds the search text (all rows for an empty text).
        searchStr = binding().searchEdit.getText().toString().trim();
        // The clear icon is visible only while there is search text.
        binding().imgClearEdit.setVisibility(TextUtils.isEmpty(searchStr) ? View.GONE : View.VISIBLE);
        searchItems.clear();
        for (ScanFile item : mList) {
            // String.contains makes this a case-sensitive substring match on the file name.
            if (item.getFileName().contains(searchStr)) {
                searchItems.add(item);
            }
        }
        fileAdapter.addAll(searchItems);
        // The empty layout appears when no row matches.
        binding().layoutRecyclerViewEmpty.setVisibility(searchItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void totalAudio() {

        // The audio_merge event is sent before the duration check, so it is reported even when the
        // merge is refused.
        new CommitDataReq().postRequest("1", "audio_merge",
                UserManage.getIns().getUserId(),
                com.sq.tool.dubbing.network.common.DeviceUtil.getImei(getActivity()),
                "1005",
                "",
                "",
                ChannelUtils.getChannel(Utils.getApp()),
                "");


        // Sums the selected durations as getDuration returns them; for example 60000 and 90000
        // give 150000, which UploadLimitConfig then checks.
        long totalDuration = 0;
        for (int i = 0; i < selectedFiles.size(); i++) {
            totalDuration = totalDuration + selectedFiles.get(i).getDuration();
        }
        // When the limit check fails, a toast says at most two hours may be chosen and nothing is
        // merged.
        if (!UploadLimitConfig.isImportLimit(totalDuration)) {
            ToastUtils.showSingleToast(getActivity(), "最多选择两个小时");
            return;
        }

        showProgressDialog("音频合并中");
        // The output name is a fixed prefix plus TimeTool's save name plus .mp3; the merge result
        // comes back later through the cutSuccess or cutFailed observers.
        String fileName = "音频合并" + TimeTool.getSaveFileName() + ".mp3";
        String targetPath = FileUtils.getImportFilePath(this, fileName);
        getViewModel().onMergeFileExtList(selectedFiles, targetPath, fileName);


    }

    @Override
    public void clean() {
        // Clearing the text and rerunning search matches every row again, restoring the full list.
        binding().searchEdit.setText("");
        search();
    }

    /**
     * Binds each ScanFile to a row showing name, modified time, duration and a selected or
     * unselected icon.
     */
    public class Adapter extends BaseBindingAdapter<ScanFile, SqFileItemSelectBinding> {
        @Override
        public int getLayoutId() {
            return R.layout.sq_file_item_select;
        }

        /**
         * Walks the adapter's current data and returns a new list of the items whose selected flag
         * is set, in data order.
         */
        private List<ScanFile> getSelectedFiles() {
            List<ScanFile> selectedData = new ArrayList<>();
            for (ScanFile item : getData()) {
                if (item.isSelected()) {
                    selectedData.add(item);
                }
            }
            return selectedData;
        }

        @Override
        public void bind(SqFileItemSelectBinding holder, final ScanFile item, final int pos) {
            holder.fileName.setText(item.getFileName());
            holder.createTime.setText(TimeTool.formatCreateTime3(item.getLastModification()));
            // A non-positive duration hides the label but keeps its space (INVISIBLE), so rows
            // stay aligned.
            if (item.getDuration() > 0) {
                holder.duration.setVisibility(View.VISIBLE);
                holder.duration.setText(TimeTool.formatDurationMillionSecond(item.getDuration()));
            } else {
                holder.duration.setVisibility(View.INVISIBLE);
            }
            // Only the last row shows the bottom divider.
            if (pos == getItemCount() - 1) {
                holder.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                holder.bottomDivider.setVisibility(View.GONE);
            }
            if (item.isSelected()) {
                holder.ivSelect.setImageResource(R.mipmap.ico_file_selected);
            } else {
                holder.ivSelect.setImageResource(R.mipmap.ico_file_unselected);
            }
        }
    }

    @Override
    public void onAudioScannerQueryAllResult(String keyword, String path, final List<ScanFile> listWeChat, final List<ScanFile> listQQ, final List<ScanFile> listRecorder, final List<ScanFile> listOther) {
        // The dialog is closed at once, before the list update is posted to the handler.
        hideProgress();
        // Each answer replaces mList on the activity handler (once the full scan is done, only its
        // answer counts), and the whole of mList is passed to setList.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // A full-scan answer always passes this check. Example: once the full scan has
                // finished and been shown, a late database answer is ignored here.
                if (!"FULL_SCAN".equals(keyword) && mFullAudioScanner.getScanStatus() == EnScanStatus.SCANNED) {
                    return;
                }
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
    public void onAudioScannerQueryFail(String keyword, String path, String msg) {
        // The loading dialog closes, and the list as it stands (or the empty layout) is shown.
        hideProgress();
        // Posted to the handler like successful answers, so list updates happen on the activity's
        // handler.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                setList(mList);
            }
        });
    }

    @Override
    public void onAudioScannerStatusChange(String path, EnScanStatus state) {
        // A finished scan is asked for its files.
        if (state == EnScanStatus.SCANNED) {
            // The path "FULL_SCAN" marks the full scanner, and any other path is taken as the
            // database scanner; both are queried with a null type.
            if ("FULL_SCAN".equals(path)) {
                mFullAudioScanner.queryListByType(null);
            } else {
                mDbScanner.queryListByType(null);
            }
        }
    }

    private void setList(final List<ScanFile> items) {
        // A null or empty list leaves the adapter as it is and shows the empty layout instead.
        if (items != null && items.size() > 0) {
            fileAdapter.addAll(items);
            binding().layoutRecyclerViewEmpty.setVisibility(View.GONE);
        } else {
            binding().layoutRecyclerViewEmpty.setVisibility(View.VISIBLE);
        }
    }
}

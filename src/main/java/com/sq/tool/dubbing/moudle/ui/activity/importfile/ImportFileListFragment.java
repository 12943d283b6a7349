/*
 * Lists scanned audio files with the search word highlighted, lets the user preview one file at a
 * time, and on an item tap checks the import limit and hands the file to the ImportFileModel given
 * through setModel. updateList replaces the held files and either shows the empty view or forwards
 * the list and word to the inner adapter. A ScanItemPlayerMgr is created on the first preview tap;
 * its start and stop callbacks flip the item's playing flag and refresh that row, so the icon
 * drawn in bind follows the player. Preview stops on an item tap, when the page is hidden, on
 * onActivityPause and when notifyCurFragmentChange gets a type other than 1.
 */
package com.sq.tool.dubbing.moudle.ui.activity.importfile;

import android.app.Activity;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.databinding.FragmentImportFileListBinding;
import com.sq.tool.dubbing.databinding.SqAudioItemImportBinding;
import com.sq.tool.dubbing.moudle.base.BaseBindingAdapter;
import com.sq.tool.dubbing.moudle.base.BaseFragment;
import com.sq.tool.dubbing.moudle.core.player.ScanItemPlayerMgr;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.PatternUtils;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.tool.scan.bean.ScanFile;
import com.sq.tool.dubbing.moudle.tool.scan.util.CollectionUtils;
import com.sq.tool.dubbing.moudle.ui.util.DialogUtil;
import com.sq.tool.dubbing.moudle.ui.util.UploadLimitConfig;
import com.sq.tool.dubbing.moudle.ui.view.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class ImportFileListFragment extends BaseFragment<FragmentImportFileListBinding, ImportFileModel> implements BaseBindingAdapter.OnItemClickListener<ScanFile>, ScanItemPlayerMgr.FilePlayModelCallback {

    private Adapter mAdapter;
    private ImportFileModel model;
    private List<ScanFile> allFiles = new ArrayList<>();
    private String mSearchWord = "";

    /**
     * Stays null until playOrStop first runs with an attached activity, which is why every stop
     * path checks it for null.
     */
    private ScanItemPlayerMgr itemPlayerMgr;

    /**
     * While the model is null, an item tap only stops preview and imports nothing.
     */
    public void setModel(ImportFileModel model) {
        this.model = model;
    }

    @Override
    public void init() {
        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new Adapter();
        mAdapter.setOnItemClickListener(this::onItemClick);
        binding().list.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(int position, ScanFile scanFile, View view) {
        // A second tap inside ClickUtil's window is dropped, so one tap burst starts at most one
        // import.
        if (ClickUtil.isFastDoubleClick()) return;
        if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
            itemPlayerMgr.onStop();
        }
        if (model != null) {
            // Files that fail UploadLimitConfig's check get a tips dialog and are not imported.
            boolean check = UploadLimitConfig.isImportLimitCheckPass(scanFile.getFilePath());
            if (!check) {
                DialogUtil.showTipsDialog(getActivity(), getString(R.string.ada_import_limit_tips), "确定");
                return;
            }
            String name = scanFile.getFileName();
            // The name must contain a dot: lastIndexOf returns -1 otherwise and substring throws.
            // For "song.wav" the base is "song", the file on disk is "song" plus
            // TimeTool.getSaveFileName() plus ".mp3", and "song.mp3" is the name passed on.
            String fileName = scanFile.getFileName().substring(0, scanFile.getFileName().lastIndexOf("."));
            String saveName = fileName + TimeTool.getSaveFileName() + ".mp3";
            String fileName2 = fileName + ".mp3";

            String outPutFilePath = FileUtils.getImportFilePath(getActivity(), saveName);
            // The model runs the conversion off the main thread and reports the outcome through
            // its LiveData, not through this fragment.
            model.importFile(scanFile.getFilePath(), outPutFilePath, fileName2);
        }
    }

    @Override
    public void onFilePlayStop(ScanFile scanFile, int position) {
        scanFile.setPlaying(false);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFilePlayStart(ScanFile scanFile, int position) {
        scanFile.setPlaying(true);
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Binds each ScanFile to an import row; searchWord, set through updateList, decides whether
     * the name is highlighted.
     */
    public class Adapter extends BaseBindingAdapter<ScanFile, SqAudioItemImportBinding> {
        private String searchWord;

        @Override
        public void bind(SqAudioItemImportBinding binding, ScanFile scanFile, int position) {
            // With a non-empty word, PatternUtils colours its matches in the name with #1E75F8; a
            // null or empty word shows the plain name.
            if (!TextUtils.isEmpty(searchWord)) {
                binding.name.setText(PatternUtils.setSearchColor(Color.parseColor("#1E75F8"), scanFile.getFileName(), searchWord));
            } else {
                binding.name.setText(scanFile.getFileName());
            }
            binding.time.setText(TimeTool.formatCreateTime3(scanFile.getLastModification()));
            binding.duration.setText(TimeTool.formatDurationMillionSecond(scanFile.getDuration()));
            if (scanFile.isPlaying()) {
                binding.icon.setImageResource(R.mipmap.icon_pause_transcriber);
            } else {
                binding.icon.setImageResource(R.mipmap.file_item_play);
            }
            // The listener captures the position bind was given, which the player hands back to
            // its callbacks so the right row is refreshed.
            binding.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playOrStop(scanFile, position);
                }
            });
            // Only the last row shows the bottom divider.
            if (position == getItemCount() - 1) {
                binding.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                binding.bottomDivider.setVisibility(View.GONE);
            }
        }

        public void updateList(List<ScanFile> list, String word) {
            this.searchWord = word;
            addAll(list);
        }

        @Override
        public int getLayoutId() {
            return R.layout.sq_audio_item_import;
        }
    }

    /**
     * A null or empty list shows the empty view and clears the adapter; mAdapter is not
     * null-checked on that path, so init must have run first.
     */
    public void updateList(List<ScanFile> list, String searchWord) {
        mSearchWord = searchWord;
        allFiles.clear();
        if (CollectionUtils.isEmpty(list)) {
            binding().emptyView.setVisibility(View.VISIBLE);
            mAdapter.clear();
        } else {
            allFiles.addAll(list);
            binding().emptyView.setVisibility(View.GONE);
            if (mAdapter != null) {
                mAdapter.updateList(list, searchWord);
            }
        }
    }

    /**
     * Tapping the playing file stops it; tapping another stops the current one, then starts the
     * new one, so at most one file plays at a time.
     */
    private void playOrStop(ScanFile file, int position) {
        Activity activity = getActivity();
        if (activity != null && itemPlayerMgr == null) {
            // The application context is used, so the player keeps no reference to the activity.
            itemPlayerMgr = new ScanItemPlayerMgr(activity.getApplicationContext(), this);
        }
        if (itemPlayerMgr != null) {
            if (file.isPlaying()) {
                itemPlayerMgr.onStop();
            } else {
                if (itemPlayerMgr.isPlaying()) {
                    itemPlayerMgr.onStop();
                }
                itemPlayerMgr.onStart(file, position);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_import_file_list;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Preview stops whenever the page is hidden; becoming visible again does not restart it.
        if (!isVisibleToUser) {
            //切换到另外的页面去了
            if (itemPlayerMgr != null) {
                itemPlayerMgr.onStop();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onActivityPause() {
        // 这里处理app切换到后台时的场景
        if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
            itemPlayerMgr.onStop();
        }
    }

    public void notifyCurFragmentChange(int type) {
        // Type 1 leaves preview running; any other type stops it.
        if (type != 1) {
            if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
                itemPlayerMgr.onStop();
            }
        }
    }
}

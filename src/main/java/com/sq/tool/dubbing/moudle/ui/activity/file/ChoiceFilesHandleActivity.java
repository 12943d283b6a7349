/*
 * Lists the file library with a check mark per row and deletes the checked entries. initData
 * inflates the list layout into the host layout, wires the list, select-all and delete controls,
 * then calls loadFiles. loadFiles reads rows on a worker thread and swaps them into files on the
 * main thread. files holds the loaded rows and selected holds their ids. The adapter's bind and
 * refreshState both read selected, so each change to it is followed by an adapter notify and
 * refreshState. Deleting goes through a confirmation dialog and ends by reloading the list.
 */
package com.sq.tool.dubbing.moudle.ui.activity.file;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.databinding.SqActivityBatchFilesHandleBinding;
import com.sq.tool.dubbing.databinding.SqFileItemSelectBinding;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.base.BaseBindingAdapter;
import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.ThreadManager;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.ui.dialog.DeleteFilesDialog;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Batch management of the file library (from the file tab): the library's files with a check
 * each, select all, and delete of the checked files (audio, sentence and result files plus the
 * database row, as the single delete does). The file tab reloads on "MESSAGE_REFRESH_FILE_LIST".
 */
public class ChoiceFilesHandleActivity extends BaseActivity<SqActivityBatchFilesHandleBinding, BaseViewModel>
        implements BaseBindingAdapter.OnItemClickListener<FileItem> {

    /**
     * Rows of the last load, in the order allFileItems returns them; select-all and delete walk
     * this list, not the adapter's.
     */
    private final List<FileItem> files = new ArrayList<>();
    /** Ids of the checked files. */
    private final Set<Long> selected = new HashSet<>();
    private Adapter adapter;
    private TextView tvSelectedCount;
    private TextView tvSelectAll;
    private TextView tvEmpty;
    private TextView btnDelete;
    private DeleteFilesDialog deleteFilesDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_batch_files_handle;
    }

    @Override
    public void initData() {
        // sq_activity_batch_files_handle has no ids: the page area is its last child.
        ViewGroup root = (ViewGroup) binding().getRoot();
        FrameLayout pageArea = (FrameLayout) root.getChildAt(root.getChildCount() - 1);
        // With attachToRoot true, sq_layout_batch_files is added to pageArea and inflate returns
        // pageArea itself, so the findViewById calls below search inside it.
        View content = LayoutInflater.from(this).inflate(R.layout.sq_layout_batch_files, pageArea, true);
        tvSelectedCount = content.findViewById(R.id.tv_selected_count);
        tvSelectAll = content.findViewById(R.id.tv_select_all);
        tvEmpty = content.findViewById(R.id.tv_empty);
        btnDelete = content.findViewById(R.id.btn_delete);
        RecyclerView list = content.findViewById(R.id.rv_files);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new Adapter();
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        tvSelectAll.setOnClickListener(v -> toggleSelectAll());
        btnDelete.setOnClickListener(v -> confirmDelete());
        // Called last so that refreshState, which runs after the load, finds all four views
        // already set.
        loadFiles();
    }

    /**
     * Reads the library off the main thread, filling in durations not stored yet.
     */
    private void loadFiles() {
        ThreadManager.getInstance().execute(() -> {
            List<FileItem> items = DbManager.getInstance().allFileItems();
            for (FileItem item : items) {
                // A stored duration of 0 or less counts as unknown and is measured from the mp3;
                // this loop sets it only on the loaded objects and writes nothing to DbManager.
                if (item.getDuration() <= 0) {
                    item.setDuration(FileUtils.getAudioDuration(item.getMp3FilePath()));
                }
            }
            // Lists and views change only on the main thread. selected is cleared because ids from
            // a previous load may no longer exist, as after a delete.
            getHandler().post(() -> {
                files.clear();
                files.addAll(items);
                selected.clear();
                // The adapter gets its own copy, so later changes to files reach it only through
                // the next load.
                adapter.addAll(new ArrayList<>(files));
                refreshState();
            });
        });
    }

    @Override
    public void onItemClick(int position, FileItem item, View view) {
        // Set.remove returns false when the id was not checked, so one call unchecks a checked
        // row, and failing that the row is checked: tapping id 7 once adds it, tapping again
        // removes it.
        if (!selected.remove(item.getId())) {
            selected.add(item.getId());
        }
        // Only this row rebinds, to swap its icon.
        adapter.notifyItemChanged(position);
        refreshState();
    }

    private void toggleSelectAll() {
        // All checked means uncheck all; otherwise every row is checked, including when only some
        // were. On an empty list the else loop adds nothing.
        if (!files.isEmpty() && selected.size() == files.size()) {
            selected.clear();
        } else {
            for (FileItem item : files) {
                selected.add(item.getId());
            }
        }
        // Any row's icon may change, so the whole list rebinds.
        adapter.notifyDataSetChanged();
        refreshState();
    }

    private void refreshState() {
        tvSelectedCount.setText(getString(R.string.batch_selected_count, selected.size()));
        // The empty check keeps an empty library from reading as all selected, since 0 == 0.
        boolean all = !files.isEmpty() && selected.size() == files.size();
        tvSelectAll.setText(all ? R.string.batch_unselect_all : R.string.batch_select_all);
        tvEmpty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        // Only faded when nothing is checked; the button stays clickable and confirmDelete shows a
        // hint instead.
        btnDelete.setAlpha(selected.isEmpty() ? 0.5f : 1f);
    }

    private void confirmDelete() {
        if (selected.isEmpty()) {
            ToastUtils.showSingleToast(this, getString(R.string.batch_select_first));
            return;
        }
        // A dialog still on screen is closed before the new one replaces it, so only one shows.
        if (deleteFilesDialog != null && deleteFilesDialog.isShowing()) {
            deleteFilesDialog.cancel();
        }
        deleteFilesDialog = new DeleteFilesDialog(this);
        deleteFilesDialog.setDeleteListener(this::deleteSelected);
        deleteFilesDialog.show();
        // Title and button text are set after show(); the count is taken now, so 3 checked files
        // put 3 in the title.
        deleteFilesDialog.setTitleStr(getString(R.string.batch_delete_title, selected.size()));
        deleteFilesDialog.setPositiveButton(getString(R.string.batch_delete));
    }

    private void deleteSelected() {
        // Walks files rather than selected, so each checked id is matched to its row and its three
        // paths; files and rows are removed one by one on the thread that runs the dialog's
        // listener.
        for (FileItem item : files) {
            if (selected.contains(item.getId())) {
                FileUtils.deleteFile(item.getMp3FilePath());  //音频
                FileUtils.deleteFile(item.getSentencesPath());//标注
                FileUtils.deleteFile(item.getTranslateResultPath());//转换结果
                DbManager.getInstance().deleteFile(item);
            }
        }
        // After the file tab is told, the list here is reloaded as well, which also empties
        // selected.
        BroadcastMessageMgr.getMgr(this).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
        ToastUtils.showSingleToast(this, "操作成功");
        loadFiles();
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    /**
     * One library file with its check mark.
     */
    class Adapter extends BaseBindingAdapter<FileItem, SqFileItemSelectBinding> {
        @Override
        public int getLayoutId() {
            return R.layout.sq_file_item_select;
        }

        @Override
        public void bind(SqFileItemSelectBinding binding, FileItem item, int position) {
            binding.fileName.setText(item.getFileName());
            binding.createTime.setText(TimeTool.formatCreateTime3(item.getCreateTime()));
            binding.duration.setText(TimeTool.formatDurationMillionSecond(item.getDuration()));
            // The icon follows membership in the activity's selected set, so each rebind after a
            // change updates it.
            binding.ivSelect.setImageResource(selected.contains(item.getId())
                    ? R.mipmap.ico_file_selected : R.mipmap.ico_file_unselected);
            // The divider is hidden under the last row only.
            binding.bottomDivider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        }
    }
}

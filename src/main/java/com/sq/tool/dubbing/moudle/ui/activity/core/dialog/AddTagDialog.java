/*
 * Shows a bottom dialog, half the screen tall, listing the TagBgm marks of one FileItem and lets
 * the user pick, rename or delete each mark. The constructor builds the dialog, list and adapter
 * once through init(). show(list) then appends the given marks to voiceBgms and passes them to the
 * adapter, while show() displays the empty-state view instead. Each row binding sets its own click
 * handlers: the time reports the mark and closes, the title opens a rename dialog, and the close
 * icon opens a delete confirmation. After a rename or delete, the whole list is serialized with
 * Gson and saved through FileRWExtUtil.saveText under the file item's extJson2 value, and the item
 * is updated in the database.
 */
package com.sq.tool.dubbing.moudle.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.databinding.ItemTagsBinding;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.base.BaseBindingAdapter;
import com.sq.tool.dubbing.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.dubbing.moudle.tool.TimeTool;
import com.sq.tool.dubbing.moudle.ui.dialog.AddTagNameDialog;
import com.sq.tool.dubbing.moudle.ui.dialog.DeleteSingleFileDialog;
import com.sq.tool.dubbing.moudle.ui.share.FileRWExtUtil;
import com.sq.tool.dubbing.network.req.data.TagBgm;

import java.util.ArrayList;
import java.util.List;

public class AddTagDialog implements View.OnClickListener, BaseBindingAdapter.OnItemClickListener<TagBgm> {

    private Context mContext;
    private int width;
    private Dialog mDialog;
    private View content;
    private TextView okText;
    private int currentSizeFont = -1;
    private OnBgmSelectedListener onBgmSelectedListener;
    Adapter adapter;

    RecyclerView list;
    /**
     * Shared source for the rows shown and for the JSON written back after every rename or delete,
     * so it has to hold exactly the marks the list displays.
     */
    private List<TagBgm> voiceBgms = new ArrayList<>();
    private DeleteSingleFileDialog deleteFileDialog;
    private TextView no_tag_layout;
    private Gson gson;
    private FileItem fileItem;
    /**
     * Not used by this dialog itself; it is passed on to AddTagNameDialog.show.
     */
    private Handler safeHandler;
    private AddTagNameDialog editFileNameDialog;
    /**
     * init() runs here, so the dialog, list and adapter exist before any show call; isShowing and
     * cancel still guard against a null dialog.
     */
    public AddTagDialog(Context context, FileItem fileItem, Handler safeHandler) {
        this.safeHandler = safeHandler;
        mContext = context;
        this.fileItem = fileItem;
        gson = new Gson();
        width = mContext.getResources().getDisplayMetrics().widthPixels;
        init();
    }

    /**
     * 初始化列表
     *
     * @param list
     */
    private void initRecyclerView(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(mContext, R.drawable.sq_divider_select_online_music);
        // Only replaces the decoration's default divider when a drawable was returned.
        if (divider != null) {
            dividerItemDecoration.setDrawable(divider);
        }
        list.addItemDecoration(dividerItemDecoration);
        // Reuses an existing adapter if init is called again, but re-registers this dialog as its
        // item listener either way.
        if (adapter == null) {
            adapter = new Adapter();
        }
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
    }

    public void init() {
        // Empties the marks so a fresh build starts with no marks.
        voiceBgms.clear();
        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_txt_to_voice_addtag, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        no_tag_layout = content.findViewById(R.id.no_tag_layout);
        mDialog.setCancelable(true);
        okText = content.findViewById(R.id.ok);
        okText.setOnClickListener(this);
        list = content.findViewById(R.id.list);
        initRecyclerView(list);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Height is half the screen; on a 2400 px tall display the dialog is 1200 px tall.
        lp.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.5);
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    @Override
    public void onItemClick(int position, TagBgm item, View view) {
        // Clicks are handled by the per-view listeners set in the adapter
    }

    //重命名//编辑标签
    private void showEditFileNameDialog(ItemTagsBinding binding,TagBgm voiceBgm) {
        // Cancels and drops any earlier rename dialog so only one is held at a time.
        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()){
                editFileNameDialog.cancel();
            }
            editFileNameDialog = null;
        }
        editFileNameDialog = new AddTagNameDialog(mContext);
        editFileNameDialog.setRenameFileSuccessListener(new AddTagNameDialog.RenameFileSuccessListener() {
            @Override
            public void renameFileSuccess(TagBgm voiceBgm1,String newFileName) {
                // The row text and the bean are both updated before saving, so the serialized list
                // carries the new name; voiceBgm1 is the item handed back by the rename dialog.
                binding.title.setText(newFileName);
                voiceBgm1.setTag_content(newFileName);
                //重新设置编辑后的文件标记
                if (voiceBgms != null && !TextUtils.isEmpty(fileItem.getExtJson2())){
                    // The entire list is written, not just the renamed mark; three marks give a
                    // three-element JSON array.
                    String json2 = gson.toJson(voiceBgms.toArray());
                    FileRWExtUtil.saveText(json2,fileItem.getExtJson2());
                    fileItem.setExtJson2(fileItem.getExtJson2());
                    DbManager.getInstance().update(fileItem);
                }


            }
        });
        editFileNameDialog.setFileItem(voiceBgm);
        // The rename dialog is pre-filled with the title currently shown in the row.
        editFileNameDialog.show(binding.title.getText().toString(), safeHandler);

    }
    private void showDeleteDialog(TagBgm voiceBgm) {
        // Cancels and drops any earlier delete dialog before creating a new one.
        if (deleteFileDialog != null) {
            if (deleteFileDialog.isShowing()) deleteFileDialog.cancel();
            deleteFileDialog = null;
        }
        deleteFileDialog = new DeleteSingleFileDialog(mContext);
        deleteFileDialog.setDeleteListener(new DeleteSingleFileDialog.OnDeleteListener() {
            @Override
            public void onDelete(FileItem fileItem) {
                //删除并更新列表
                voiceBgms.remove(voiceBgm);
                // The adapter is handed the whole remaining list again and then fully redrawn.
                adapter.addAll(voiceBgms);
                adapter.notifyDataSetChanged();
                //重新设置编辑后的文件标记
                if (voiceBgms != null && !TextUtils.isEmpty(fileItem.getExtJson2())){
                    String json2 = gson.toJson(voiceBgms.toArray());
                    FileRWExtUtil.saveText(json2,fileItem.getExtJson2());
                    fileItem.setExtJson2(fileItem.getExtJson2());
                    DbManager.getInstance().update(fileItem);
                }
                // Removing the last mark swaps the list for the empty-state view.
                if (voiceBgms.size() == 0){
                    no_tag_layout.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                }
                // Other screens listening for this app message can reload their mark lists.
                BroadcastMessageMgr.getMgr(mContext).sendAppMessage("UPDATE_TAG_LIST_MARK");

            }
        });
        deleteFileDialog.show(fileItem);
        // Title and button text are set after show has been called.
        deleteFileDialog.setTitleStr("确定要删除该标记?");
        deleteFileDialog.setPositiveButton("删除");
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        } else {
            return false;
        }
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * voiceBgms is only cleared in init, so each call appends to the marks earlier calls added.
     */
    public void show(List<TagBgm> addvoiceBgms) {
        if (mDialog != null) {
            voiceBgms.addAll(addvoiceBgms);
            adapter.addAll(voiceBgms);

            mDialog.show();
        }
    }
    public void show() {
        if (mDialog != null) {
            // Shows the empty-state text and hides the list without touching voiceBgms.
            no_tag_layout.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            mDialog.show();
        }
    }

    public void setOnBgmSelectedListener(OnBgmSelectedListener onBgmSelectedListener) {
        this.onBgmSelectedListener = onBgmSelectedListener;
    }

    @Override
    public void onClick(View v) {
        // The ok button only closes the dialog.
        if (v.getId() == R.id.ok) {
            cancel();
        }
    }

    public interface OnBgmSelectedListener {
        void onBgmSelected(TagBgm vBgm);
    }

    public class Adapter extends BaseBindingAdapter<TagBgm, ItemTagsBinding> {

        @Override
        public void bind(ItemTagsBinding viewDataBinding, TagBgm voiceBgm, int i) {
            // tag_time is a string parsed to an int before formatting; a non-numeric value throws
            // NumberFormatException.
            viewDataBinding.tagTime.setText(TimeTool.formatDurationMillionSecond2(Integer.parseInt(voiceBgm.getTag_time())));
            // When the content is null the title keeps whatever text the view already had.
            if (voiceBgm.getTag_content() != null) {
                viewDataBinding.title.setText(voiceBgm.getTag_content());
            }

            //处理点击事件
            viewDataBinding.closeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(voiceBgm);
                }
            });
            viewDataBinding.tagTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes first, then hands the tapped mark to the listener, if one is set.
                    cancel();
                    if (onBgmSelectedListener != null) {
                        onBgmSelectedListener.onBgmSelected(voiceBgm);
                    }
                }
            });
            viewDataBinding.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEditFileNameDialog(viewDataBinding,voiceBgm);
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_tags;
        }
    }


}

/*
 * Shows a bottom sheet of share and export actions for one FileItem, wrapping a plain Dialog
 * rather than extending it. The constructor runs init, which inflates the layout, wires three
 * fixed share buttons and fills a horizontal RecyclerView with four action tiles through the inner
 * Adapter. show(FileItem) records the item that every later click reports. Each click hands that
 * stored item to the ShareSelectDialogCallback when one is set, then cancels the dialog. With no
 * callback set, a click only closes the sheet.
 */
package com.sq.tool.dubbing.moudle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.databinding.SqFileShareItemBinding;
import com.sq.tool.dubbing.moudle.base.BaseBindingAdapter;

import java.util.ArrayList;
import java.util.List;

public class FileShareDialog implements View.OnClickListener, BaseBindingAdapter.OnItemClickListener<FileShareDialog.ShareItem> {
    private Context mContext;

    @Override
    public void onItemClick(int position, ShareItem shareItem, View v) {
        // Positions follow the order in which init adds items: 0 share file, 1 Word, 2 TXT, 3 PDF.
        // Reordering that list changes which callback each tile fires, and a position above 3
        // leaves the dialog open.
        if (position == 0) {
            if (callback != null) {
                callback.onShareSelectDialogShareFile(fileItem);
            }
            cancel();
        } else if (position == 1) {
            if (callback != null) {
                callback.onShareSelectDialogRecognizeWord(fileItem);
            }
            cancel();
        } else if (position == 2) {
            if (callback != null) {
                callback.onShareSelectDialogRecognizeText(fileItem);
            }
            cancel();
        } else if (position == 3) {
            if (callback != null) {
                callback.onShareSelectDialogRecognizePdf(fileItem);
            }
            cancel();
        }
    }


    /**
     * Data for one action tile: a drawable resource id and its label text, both read by
     * Adapter.bind.
     */
    class ShareItem{
        public int icon;
        public String text;

        public ShareItem(int drawable, String text) {
            this.icon = drawable;
            this.text = text;
        }
    }

    /**
     * Receives the user's choice along with the FileItem passed to the latest show call. Each
     * method belongs to one button or tile and is called once per click, just before the dialog
     * cancels.
     */
    public interface ShareSelectDialogCallback {
        public void onShareSelectDialogWeChat(FileItem fileItem);
        public void onShareSelectDialogQQ(FileItem fileItem);
        public void onShareSelectDialogMore(FileItem fileItem);
        public void onShareSelectDialogShareFile(FileItem fileItem);
        public void onShareSelectDialogRecognizeWord(FileItem fileItem);
        public void onShareSelectDialogRecognizeText(FileItem fileItem);
        public void onShareSelectDialogRecognizePdf(FileItem fileItem);
    }

    TextView cancel;
    LinearLayout wx_share,qq_share,more_share;
    RecyclerView list;
    Adapter adapter;

    /**
     * Cleared and refilled by init on every call, and the order of entries decides which callback
     * onItemClick fires.
     */
    List<ShareItem> items = new ArrayList<>();
    private Dialog mDialog;
    private View content;

    public FileShareDialog(Context context) {
        this.mContext = context;
        init();
    }

    private ShareSelectDialogCallback callback;


    public void setCallback(ShareSelectDialogCallback callback) {
        this.callback = callback;
    }

    public void init() {
        //item
        items.clear();
        items.add(new ShareItem(R.mipmap.icon_share_file, "分享文件"));
        items.add(new ShareItem(R.mipmap.icon_share_word, "导出Word"));
        items.add(new ShareItem(R.mipmap.icon_share_txt, "导出TXT"));
        items.add(new ShareItem(R.mipmap.icon_share_pdf, "导出PDF"));
        // Inflated with no parent, so the root element's layout_ attributes are not applied.
        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_file_share, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        //list
        list = content.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false));
        //cancel
        cancel = content.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        wx_share = content.findViewById(R.id.wx_share);
        // The share buttons use method references, so onClick only has to handle the cancel text.
        wx_share.setOnClickListener(this::onClickWeChatShareBtn);
        qq_share = content.findViewById(R.id.qq_share);
        qq_share.setOnClickListener(this::onClickQQShareBtn);
        more_share = content.findViewById(R.id.more_share);
        more_share.setOnClickListener(this::onClickMoreShareBtn);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        adapter = new Adapter();
        adapter.setOnItemClickListener(this::onItemClick);
        list.setAdapter(adapter);
        adapter.addAll(items);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // The width is the display width in pixels, e.g. 1080 on a 1080-pixel-wide screen, so the
        // sheet spans edge to edge whatever width the theme gives by default.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);

    }

    public boolean isShowing(){
        if(mDialog!=null){
            return mDialog.isShowing();
        }
        return false;
    }

    public void cancel(){
        if(mDialog!=null){
            mDialog.cancel();
        }
    }
    FileItem fileItem;
    /**
     * Stores the item before showing so any button pressed afterwards reports it. The field keeps
     * the last item after the dialog closes, until the next show.
     */
    public void show(FileItem fileItem){
        if(mDialog!=null){
            this.fileItem = fileItem;
            mDialog.show();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                cancel();
                break;
        }
    }

    /**
     * Binds ShareItem tiles to the sq_file_share_item layout. Label visibility is decided on every
     * bind, so it follows the login and VIP state at the moment each tile is drawn.
     */
    public class Adapter extends BaseBindingAdapter<ShareItem, SqFileShareItemBinding> {
        @Override
        public int getLayoutId() {
            return R.layout.sq_file_share_item;
        }

        @Override
        public void bind(SqFileShareItemBinding itemBind, ShareItem shareItem, int position) {
            // The first tile never shows the label. Tiles 1 to 3 show it unless the user is both
            // logged in and VIP, e.g. a logged-in non-VIP user sees it on Word, TXT and PDF.
            if(position==0){
                itemBind.ivBtnToTextLabel.setVisibility(View.GONE);
            }else{
                if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
                    itemBind.ivBtnToTextLabel.setVisibility(View.GONE);
                } else {
                    itemBind.ivBtnToTextLabel.setVisibility(View.VISIBLE);
                }
            }

            itemBind.icon.setImageResource(shareItem.icon);
            itemBind.text.setText(shareItem.text);
        }
    }



    /**
     * WeChat, QQ and More follow the same pattern as the tiles: they report the stored fileItem,
     * then cancel.
     */
    private void onClickWeChatShareBtn(View v) {
        if(callback!=null) {
            callback.onShareSelectDialogWeChat(fileItem);
        }
        cancel();
    }

    private void onClickQQShareBtn(View v) {
        if(callback!=null) {
            callback.onShareSelectDialogQQ(fileItem);
        }
        cancel();
    }
    private void onClickMoreShareBtn(View v) {
        if(callback!=null) {
            callback.onShareSelectDialogMore(fileItem);
        }
        cancel();
    }

}

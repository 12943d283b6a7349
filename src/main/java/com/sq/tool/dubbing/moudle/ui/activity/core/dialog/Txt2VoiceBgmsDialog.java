/*
 * Presents a bottom sheet dialog that lists background music tracks and lets the user preview one
 * and pick one. The list always starts with a sentinel entry of type -1, which init adds. show
 * refills the rest of the list from the caller and marks the row matching the passed track as
 * selected. The selection lives in the currentBgm field, which the inner Adapter reads on every
 * bind to rewrite each item's selected flag. Preview goes through a FileItemBgmPlayerMgr created
 * on first use, whose start and stop callbacks flip the item's playing flag and redraw that row.
 */
package com.sq.tool.dubbing.moudle.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.databinding.ItemVoiceBgBinding;
import com.sq.tool.dubbing.moudle.base.BaseBindingAdapter;
import com.sq.tool.dubbing.moudle.core.player.FileItemBgmPlayerMgr;
import com.sq.tool.dubbing.network.req.data.VoiceBgm;

import java.util.ArrayList;
import java.util.List;

public class Txt2VoiceBgmsDialog implements View.OnClickListener, BaseBindingAdapter.OnItemClickListener<VoiceBgm>, FileItemBgmPlayerMgr.FilePlayModelCallback {
    private FileItemBgmPlayerMgr FileItemBgmPlayerMgr;
    private int currentSizeFont = -1;
    private List<VoiceBgm> voiceBgms = new ArrayList();
    private Dialog mDialog;
    private TextView cancelText;
    private TextView okText;
    private Context mContext;
    RecyclerView list;
    Adapter adapter;
    /**
     * The track whose row is drawn as selected; null means the sentinel row at position 0 is
     * selected. It is set by show and changeSelected and read only in Adapter.bind.
     */
    private VoiceBgm currentBgm;
    private int width;
    private View content;


    public Txt2VoiceBgmsDialog(Context context) {
        this.mContext = context;
        width = mContext.getResources().getDisplayMetrics().widthPixels;
        init();
    }

    /**
     * Vertical list with a custom divider, applied only when the drawable resolves; the adapter is
     * created once and this dialog receives its row clicks.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable drawableD = ContextCompat.getDrawable(mContext, R.drawable.sq_divider_select_online_music);
        if (drawableD != null) {
            itemDecoration.setDrawable(drawableD);
        }
        recyclerView.addItemDecoration(itemDecoration);
        if (null == adapter) {
            adapter = new Adapter();
        }
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the dialog once, from the constructor. It is not cancelable, so the back key cannot
     * close it; only the two buttons dismiss it, and both also stop playback. The window is pinned
     * to the bottom at full display width.
     */
    public void init() {
        voiceBgms.clear();
        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_txt_to_voice_bgms, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);

        cancelText = content.findViewById(R.id.cancel);
        cancelText.setOnClickListener(this);
        mDialog.setCancelable(false);
        okText = content.findViewById(R.id.ok);
        okText.setOnClickListener(this);
        list = (RecyclerView) content.findViewById(R.id.list);
        initRecyclerView(list);

        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);


        // The sentinel sits at index 0 with type -1. show keeps this element and replaces
        // everything after it, and bind draws it with a fixed grey title and no play handling.
        VoiceBgm voiceChangeSound = new VoiceBgm();
        voiceChangeSound.setType(-1);
        voiceBgms.add(voiceChangeSound);

    }


    @Override
    public void onItemClick(int position, VoiceBgm model, View view) {
        if (FileItemBgmPlayerMgr != null && FileItemBgmPlayerMgr.isPlaying()) {
            FileItemBgmPlayerMgr.onStop();
        }
        if (adapter != null) {
            adapter.changeSelected(model);
        }
    }

    @Override
    public void onFilePlayStop(VoiceBgm model, int position) {
        model.setPlaying(false);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onFilePlayStart(VoiceBgm model, int position) {
        model.setPlaying(true);
        adapter.notifyItemChanged(position);
    }


    /**
     * Toggles preview for one row, using the player created here on first use with this dialog as
     * its callback. Tapping a playing row stops it; tapping another row stops whatever is playing
     * and then starts the new one, so this player runs one preview at a time.
     */
    private void playOrStop(VoiceBgm model, int position) {
        if (mContext != null && FileItemBgmPlayerMgr == null) {
            FileItemBgmPlayerMgr = new FileItemBgmPlayerMgr(mContext, this);
        }
        if (FileItemBgmPlayerMgr != null) {
            if (model.isPlaying()) {
                FileItemBgmPlayerMgr.onStop();
            } else {
                if (FileItemBgmPlayerMgr.isPlaying()) {
                    FileItemBgmPlayerMgr.onStop();
                }
                FileItemBgmPlayerMgr.onStart(model, position);
            }
        }
    }


    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }


    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }


    /**
     * Resets the data to the sentinel plus otherVoiceBgms; for example, [sentinel, a, b] shown
     * with [c] becomes [sentinel, c]. bgm becomes the selection, and passing null selects the
     * sentinel. If the dialog was never built, nothing happens.
     */
    public void show(List<VoiceBgm> otherVoiceBgms, VoiceBgm bgm) {
        if (mDialog != null) {
            this.currentBgm = bgm;
            // subList(1, size).clear() removes every element after index 0, so the sentinel
            // survives repeated calls.
            voiceBgms.subList(1, voiceBgms.size()).clear();
            voiceBgms.addAll(otherVoiceBgms);
            adapter.addAll(voiceBgms);
            mDialog.show();
        }
    }


    /*-------------------   接口  --------------------*/

    public interface OnBgmSelectedListener {
        void onBgmSelected(VoiceBgm bgm);
    }

    private OnBgmSelectedListener onBgmSelectedListener;

    public void setOnBgmSelectedListener(OnBgmSelectedListener onBgmSelectedListener) {
        this.onBgmSelectedListener = onBgmSelectedListener;
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ok) {
            if (onBgmSelectedListener != null) {
                // getSelectedBgm can return null when no item carries the selected flag, and the
                // listener receives that null as is.
                onBgmSelectedListener.onBgmSelected(adapter.getSelectedBgm());
            }
            cancel();
            if (FileItemBgmPlayerMgr != null && FileItemBgmPlayerMgr.isPlaying()) {
                FileItemBgmPlayerMgr.onStop();
            }
        } else if (viewId == R.id.cancel) {
            cancel();
            if (FileItemBgmPlayerMgr != null && FileItemBgmPlayerMgr.isPlaying()) {
                FileItemBgmPlayerMgr.onStop();
            }
        }
    }

    /*-------------------   适配器  --------------------*/

    public class Adapter extends BaseBindingAdapter<VoiceBgm, ItemVoiceBgBinding> {

        @Override
        public void bind(ItemVoiceBgBinding binding, VoiceBgm model, int position) {

            // Selection is recomputed from currentBgm on every bind rather than kept per row, so
            // the notifyDataSetChanged in changeSelected is enough to move the check mark. A
            // non-null currentBgm is matched with equals.
            if (currentBgm == null) {
                if (position == 0) {
                    model.setSelected(true);
                } else {
                    model.setSelected(false);
                }
            } else {
                if (model.equals(currentBgm)) {
                    model.setSelected(true);
                } else {
                    model.setSelected(false);
                }
            }

            // Type -1 marks the sentinel: a grey title, no size label and a static image. It never
            // gets a play click handler.
            if (model.getType() == -1) {
                binding.btnPlay.setImageResource(R.mipmap.no_bg_img);
                binding.size.setVisibility(View.GONE);
                binding.title.setTextColor(Color.parseColor("#9e9e9e"));
                binding.title.setText("不使用背景音乐");
            } else {
                binding.size.setText(model.getSize() + "M");
                binding.btnPlay.setImageResource(R.mipmap.home_item_onstop);
                binding.size.setVisibility(View.VISIBLE);
                binding.title.setTextColor(Color.parseColor("#000000"));
                binding.title.setText(model.getTitle());
            }
            if (model.isSelected()) {
                binding.imgCheck.setVisibility(View.VISIBLE);
            } else {
                binding.imgCheck.setVisibility(View.GONE);
            }

            // Only real tracks get a play/pause icon and a click handler. The position captured at
            // bind time goes to the player, which passes it back through the callbacks to redraw
            // this row.
            if (model.getType() != -1) {
                if (model.isPlaying()) {
                    binding.btnPlay.setImageResource(R.mipmap.icon_pause_transcriber);
                } else {
                    binding.btnPlay.setImageResource(R.mipmap.home_item_onstop);
                }
                binding.btnPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playOrStop(model, position);
                    }
                });

            }


        }


        /**
         * If the item is already selected there is nothing to do. Otherwise all flags are cleared
         * and currentBgm is updated, and the full rebind then sets the flag on the matching row.
         */
        public void changeSelected(VoiceBgm bfh) {
            if (bfh.isSelected()) {
                return;
            }
            // 变更选中状态
            clearSelected();
            currentBgm = bfh;
            notifyDataSetChanged();
        }

        private void clearSelected() {
            for (VoiceBgm s : getData()) {
                s.setSelected(false);
            }
        }

        /**
         * Returns the first item whose selected flag is set, or null when none is; the flags are
         * the ones the last bind wrote.
         */
        public VoiceBgm getSelectedBgm() {
            for (VoiceBgm s : getData()) {
                if (s.isSelected()) {
                    return s;
                }
            }
            return null;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_voice_bg;
        }
    }


}

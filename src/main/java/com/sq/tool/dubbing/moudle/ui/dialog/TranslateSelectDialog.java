/*
 * Shows a bottom-anchored, full-width dialog that lists translation target languages in a vertical
 * RecyclerView and passes the tapped one to a listener. The constructor calls init(), which seeds
 * two default items, inflates the layout, wires the cancel button and the adapter, and sizes the
 * window, so the dialog is ready before show() is called. show() can replace the default items
 * with a caller's list before displaying. Picking an item sends it through
 * OnLanguageSelectedListener and closes the dialog, while the cancel button only closes it.
 */
package com.sq.tool.dubbing.moudle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.data.bean.LanguageItem;
import com.sq.tool.dubbing.databinding.ItemTranslateBinding;
import com.sq.tool.dubbing.moudle.base.BaseBindingAdapter;

import java.util.ArrayList;
import java.util.List;

public class TranslateSelectDialog implements View.OnClickListener, BaseBindingAdapter.OnItemClickListener<LanguageItem> {
    /**
     * Receives the chosen language; while it is null, tapping an item neither reports anything nor
     * closes the dialog.
     */
    private OnLanguageSelectedListener languageSelectedListener;

    public void setLanguageSelectedListener(OnLanguageSelectedListener languageSelectedListener) {
        this.languageSelectedListener = languageSelectedListener;
    }

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(LanguageItem language);
    }

    private View content;
    private Dialog mDialog;
    private Context mContext;

    /**
     * Backing list that init() and show() clear and refill before handing its contents to the
     * adapter.
     */
    List<LanguageItem> items = new ArrayList<>();

    RecyclerView list;
    Adapter adapter;
    TextView cancel;

    public TranslateSelectDialog(Context context) {
        mContext = context;
        init();
    }

    /**
     * Public and run by the constructor; each call rebuilds the view, dialog and adapter from
     * scratch and resets the items to the two defaults.
     */
    public void init() {
        items.clear();
        items.add(new LanguageItem("1", "翻译成英文"));
        items.add(new LanguageItem("2", "翻译成中文"));
        // Inflated with a null parent, so the root's layout width is not applied from the layout;
        // the window width is set explicitly further down.
        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_translate_select, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        list = content.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        cancel = content.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        adapter = new Adapter();
        adapter.setOnItemClickListener(this::onItemClick);
        list.setAdapter(adapter);
        adapter.addAll(items);
        adapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<LanguageItem>() {
            @Override
            public void onItemClick(int position, LanguageItem item, View view) {
                // A language is reported and the dialog cancelled only when a listener has been
                // set.
                if (languageSelectedListener != null) {
                    languageSelectedListener.onLanguageSelected(item);
                    TranslateSelectDialog.this.cancel();
                }
            }
        });
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        // Full display width in pixels, e.g. 1080 on a 1080-pixel-wide screen, so the bottom sheet
        // spans edge to edge.
        attributes.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(attributes);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * 取消
     */
    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * A null or empty list keeps the current items, while a non-empty one replaces the backing
     * list before the adapter receives it; nothing is shown if init() never created the dialog.
     */
    public void show(List<LanguageItem> list) {
        if (mDialog != null) {
            if (list != null && list.size() > 0) {
                Log.e("check_null","is not null");
                items.clear();
                items.addAll(list);
                adapter.addAll(items);
            }
            mDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button registers this listener, so other ids are ignored.
        if (view.getId() == R.id.cancel) {
            cancel();
        }
    }

    @Override
    public void onItemClick(int position, LanguageItem item, View view) {

    }

    /**
     * Binds each LanguageItem to the item_translate layout, showing only its title in the name
     * view.
     */
    public class Adapter extends BaseBindingAdapter<LanguageItem, ItemTranslateBinding> {

        @Override
        public int getLayoutId() {
            return R.layout.item_translate;
        }

        @Override
        public void bind(ItemTranslateBinding binding, LanguageItem item, int position) {
            binding.name.setText(item.getTitle());
        }
    }

}

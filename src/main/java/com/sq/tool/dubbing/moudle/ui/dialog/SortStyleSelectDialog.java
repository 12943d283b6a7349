/*
 * Shows a bottom-anchored sheet with four order rows and a cancel row, and reports the picked
 * order or a cancel to an optional callback. Row i stands for EnFileSortStyle.values()[i], so a
 * click stores that style, closes the sheet and reports it. Before each display, show() repaints
 * the highlight from the stored style. Only cancelling reaches onCancelSelect; closing after a
 * pick does not. With no callback set, a pick or cancel just closes the sheet.
 */
package com.sq.tool.dubbing.moudle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sq.tool.dubbing.R;

/**
 * Bottom sheet choosing the order of the file list. The current order is highlighted; a choice
 * is reported and closes the sheet, cancel (button, Back or outside tap) reports a cancel.
 */
public class SortStyleSelectDialog {

    /**
     * Text colours that show() applies: the first to the row matching mSortStyle, the second to
     * every other row.
     */
    private static final int COLOR_SELECTED = 0xFF1675FE;
    private static final int COLOR_NORMAL = 0xFF333333;

    private final Dialog mDialog;
    private final TextView[] styleViews;
    private FileSortStyleSelectCallback callback;
    /**
     * Newest first is highlighted until setmSortStyle or a click changes it.
     */
    private EnFileSortStyle mSortStyle = EnFileSortStyle.CREATE_TIME_DESC;

    public SortStyleSelectDialog(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.sq_dialog_sort_style, null);
        // In the order of EnFileSortStyle's constants.
        styleViews = new TextView[]{
                content.findViewById(R.id.sort_time_desc),
                content.findViewById(R.id.sort_time_asc),
                content.findViewById(R.id.sort_size_asc),
                content.findViewById(R.id.sort_size_desc)};
        // Index i pairs a view with the constant at the same position, so reordering either the
        // array or the enum makes clicks report the wrong order. A view array longer than the enum
        // would throw here.
        for (int i = 0; i < styleViews.length; i++) {
            final EnFileSortStyle style = EnFileSortStyle.values()[i];
            styleViews[i].setOnClickListener(v -> onStyleClick(style));
        }
        mDialog = new Dialog(context, R.style.bottom_dialog);
        // cancel() rather than dismiss() so the cancel listener below runs for this button too.
        content.findViewById(R.id.sort_cancel).setOnClickListener(v -> mDialog.cancel());
        mDialog.setContentView(content);
        // This hangs on cancel, not dismiss, so the dismiss() in onStyleClick does not also report
        // a cancel.
        mDialog.setOnCancelListener(d -> {
            if (callback != null) {
                callback.onCancelSelect();
            }
        });
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full screen width, for example 1080 on a 1080-pixel-wide display, so the sheet spans
            // edge to edge.
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.bottom_dialog_ani);
        }
    }

    public void setCallback(FileSortStyleSelectCallback callback) {
        this.callback = callback;
    }

    /** The order shown as current; null keeps the previous one. */
    public void setmSortStyle(EnFileSortStyle sortStyle) {
        if (sortStyle != null) {
            mSortStyle = sortStyle;
        }
    }

    public void show() {
        for (int i = 0; i < styleViews.length; i++) {
            // This is recomputed on every show, so a style picked by an earlier click is
            // highlighted next time without calling setmSortStyle.
            boolean current = EnFileSortStyle.values()[i] == mSortStyle;
            styleViews[i].setSelected(current);
            styleViews[i].setTextColor(current ? COLOR_SELECTED : COLOR_NORMAL);
        }
        mDialog.show();
    }

    private void onStyleClick(EnFileSortStyle style) {
        // Stored before closing so the next show() highlights this choice.
        mSortStyle = style;
        mDialog.dismiss();
        if (callback != null) {
            callback.onFileSortStyleSelect(style);
        }
    }

    /** Orders of the file list. */
    public enum EnFileSortStyle {
        /** Newest first. */
        CREATE_TIME_DESC,
        /** Oldest first. */
        CREATE_TIME_ASC,
        /** Smallest first. */
        FILE_SIZE_ASC,
        /** Largest first. */
        FILE_SIZE_DESC
    }

    public interface FileSortStyleSelectCallback {
        void onFileSortStyleSelect(EnFileSortStyle enFileSortStyle);

        void onCancelSelect();
    }
}

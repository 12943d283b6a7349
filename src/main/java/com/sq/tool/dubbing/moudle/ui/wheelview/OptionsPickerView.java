package com.sq.tool.dubbing.moudle.ui.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sq.tool.dubbing.R;

import java.util.Collections;
import java.util.List;

/**
 * Bottom sheet picking one item in up to three linked levels (e.g. scene, sub-scene, model):
 * one column per level; choosing a row in a column refills the columns to its right with that
 * row's children. Rows show their item's {@code toString()}. Confirm reports the three indices,
 * cancel (button, Back or outside tap) reports a cancel.
 */
public class OptionsPickerView {

    private static final int TEXT_COLOR_OUT = 0xFFA8A8A8;

    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final ListView[] columns = new ListView[3];
    private final Column[] adapters = new Column[3];
    /** Chosen index of each level. */
    private final int[] selected = new int[3];
    private final int itemHeight;
    private final int columnHeight;

    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        Context context = options.context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize, dm);
        itemHeight = Math.round(textPx * Math.max(1.2f, options.lineSpacingMultiplier));
        // Tall enough for the visible row count, but never more than half the screen.
        columnHeight = Math.max(itemHeight, Math.min(itemHeight * options.itemVisibleCount, dm.heightPixels / 2));

        dialog = new Dialog(context, R.style.bottom_dialog);
        View content = LayoutInflater.from(context).inflate(R.layout.sq_dialog_options_picker, null);
        int[] ids = {R.id.picker_column_1, R.id.picker_column_2, R.id.picker_column_3};
        for (int i = 0; i < 3; i++) {
            final int level = i;
            ListView column = content.findViewById(ids[i]);
            adapters[i] = new Column(i);
            column.setAdapter(adapters[i]);
            column.setDivider(new ColorDrawable(options.dividerColor));
            column.setDividerHeight(1);
            column.getLayoutParams().height = columnHeight;
            column.setOnItemClickListener((parent, view, position, id) -> select(level, position));
            columns[i] = column;
        }
        content.findViewById(R.id.picker_cancel).setOnClickListener(v -> dialog.cancel());
        content.findViewById(R.id.picker_submit).setOnClickListener(this::submit);

        dialog.setContentView(content);
        dialog.setOnCancelListener(d -> {
            if (options.listener != null) {
                options.listener.onOptionCancle();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dm.widthPixels;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.bottom_dialog_ani);
        }
    }

    /**
     * Sets the levels: {@code options2Items.get(i)} are the children of {@code options1Items.get(i)},
     * {@code options3Items.get(i).get(j)} those of {@code options2Items.get(i).get(j)}. A null
     * level is not shown. The choice starts at the builder's select options.
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        columns[1].setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        columns[2].setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        selected[0] = options.option1;
        selected[1] = options.option2;
        selected[2] = options.option3;
        refresh(0);
    }

    public void show() {
        dialog.show();
    }

    /** The items of a level under the current choices above it; null when there are none. */
    private List<?> levelItems(int level) {
        if (level == 0) {
            return items1;
        }
        if (level == 1) {
            return itemAt(items2, selected[0]);
        }
        List<? extends List<?>> middle = itemAt(items3, selected[0]);
        return itemAt(middle, selected[1]);
    }

    private static <T> T itemAt(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** Refills the columns from {@code level} on, keeping each choice inside its list. */
    private void refresh(int level) {
        for (int i = level; i < 3; i++) {
            List<?> items = levelItems(i);
            int size = items == null ? 0 : items.size();
            selected[i] = size == 0 ? 0 : Math.max(0, Math.min(selected[i], size - 1));
            adapters[i].setItems(items);
            // The chosen row sits in the middle of its column.
            columns[i].setSelectionFromTop(selected[i], (columnHeight - itemHeight) / 2);
        }
    }

    private void select(int level, int position) {
        if (selected[level] == position) {
            return;
        }
        selected[level] = position;
        for (int i = level + 1; i < 3; i++) {
            selected[i] = 0;
        }
        refresh(level);
    }

    private void submit(View v) {
        dialog.dismiss();
        if (options.listener == null) {
            return;
        }
        if (isComplete()) {
            options.listener.onOptionsSelect(selected[0], selected[1], selected[2], v);
        } else {
            options.listener.onOptionCancle();
        }
    }

    /** True when every level that was given has an item at its current choice. */
    private boolean isComplete() {
        for (int i = 0; i < 3; i++) {
            if ((i == 1 && items2 == null) || (i == 2 && items3 == null)) {
                continue;
            }
            List<?> items = levelItems(i);
            if (items == null || items.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** One level's rows; the chosen row is drawn in the centre colour. */
    private class Column extends BaseAdapter {

        private final int level;
        private List<?> items = Collections.emptyList();

        Column(int level) {
            this.level = level;
        }

        void setItems(List<?> items) {
            this.items = items == null ? Collections.emptyList() : items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : newRow(parent.getContext());
            row.setText(String.valueOf(items.get(position)));
            row.setTextColor(position == selected[level] ? options.textColorCenter : TEXT_COLOR_OUT);
            return row;
        }

        private TextView newRow(Context context) {
            TextView row = new TextView(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize);
            row.setSingleLine(true);
            row.setEllipsize(TextUtils.TruncateAt.END);
            int pad = itemHeight / 4;
            row.setPadding(pad, 0, pad, 0);
            return row;
        }
    }
}

package com.sq.tool.dubbing.moudle.ui.wheelview;

import android.content.Context;

import com.sq.tool.dubbing.moudle.ui.wheelview.listener.OnOptionsSelectListener;

/**
 * Settings of an {@link OptionsPickerView}; each setter returns the builder.
 */
public class OptionsPickerBuilder {

    final Context context;
    final OnOptionsSelectListener listener;
    int itemVisibleCount = 7;
    int option1;
    int option2;
    int option3;
    int dividerColor = 0xFFD5D5D5;
    int textColorCenter = 0xFF2A2A2A;
    /** Text size of the items in sp. */
    int contentTextSize = 18;
    /** Row height as a multiple of the text size. */
    float lineSpacingMultiplier = 1.6f;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Number of rows the picker is high enough to show. */
    public OptionsPickerBuilder setItemVisibleCount(int count) {
        this.itemVisibleCount = Math.max(1, count);
        return this;
    }

    /** Indices chosen when the picker opens (clamped to the lists given later). */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        return this;
    }

    /** Colour of the lines between rows. */
    public OptionsPickerBuilder setDividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    /** Colour of the chosen row's text. */
    public OptionsPickerBuilder setTextColorCenter(int color) {
        this.textColorCenter = color;
        return this;
    }

    /** Row text size in sp. */
    public OptionsPickerBuilder setContentTextSize(int sizeSp) {
        this.contentTextSize = sizeSp;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }
}

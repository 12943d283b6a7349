package com.sq.tool.dubbing.moudle.ui.wheelview.listener;

import android.view.View;

/**
 * Result of an {@link com.sq.tool.dubbing.moudle.ui.wheelview.OptionsPickerView}.
 */
public interface OnOptionsSelectListener {

    /**
     * The user confirmed a choice; the indices are positions in the three levels' lists.
     *
     * @param v the confirm button
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);

    /** The picker was closed without a choice. */
    void onOptionCancle();
}

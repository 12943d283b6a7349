/*
 * Finds the character of a TextView that lies under a point. It builds a rectangle for each
 * character from the TextView's Layout and tests the point against them in text order. The
 * rectangle's height spans the full line, and its width comes from the layout's horizontal
 * positions or, when those coincide, from the measured width of the glyph.
 */
package com.sq.tool.dubbing.moudle.tool;

import android.graphics.Rect;
import android.text.Layout;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * 获取TextView某一文字的区域
     */
    public static Rect getTextViewSelectionRect(TextView view, int selectedTextViewLocation) {
        Layout layout = view.getLayout();
        Rect src = new Rect();
        // Top and bottom come from the whole line holding the offset, so every character on a line
        // shares the same vertical bounds.
        layout.getLineBounds(layout.getLineForOffset(selectedTextViewLocation), src);
        int letterStartY_BOTTOM = src.bottom;
        int letterStartY_TOP = src.top;
        int letterLocation_FRONT = (int) layout.getPrimaryHorizontal(selectedTextViewLocation);
        int letterLocation_BEHIND = (int) layout.getSecondaryHorizontal(selectedTextViewLocation);
        if (letterLocation_FRONT == letterLocation_BEHIND) {//字符区域宽度为0时，直接按该字符的字体宽度计算
            String text = view.getText().toString().substring(selectedTextViewLocation, selectedTextViewLocation + 1);//选择实际显示的字符
            // Example: a left edge of 40 with a glyph measuring 15.6 gives a right edge of 55.
            letterLocation_BEHIND += (int) view.getPaint().measureText(text);
        }

        // Layout coordinates, as the caller passes the touch point (padding removed, scroll added).
        return new Rect(letterLocation_FRONT, letterStartY_TOP, letterLocation_BEHIND, letterStartY_BOTTOM);

    }

    /**
     * 获取触摸位置的文字
     */
    public static String getTextViewSelectionByTouch(TextView textView, int moveX, int moveY) {
        String selection = "";
        // Linear scan, and the first match wins; the comparisons are strict, so a point exactly on
        // an edge matches neither neighbour, and no match returns "".
        for (int i = 0; i < textView.getText().length(); i++) {
            Rect rect = getTextViewSelectionRect(textView, i);
            if (moveX < rect.right && moveX > rect.left && moveY < rect.bottom && moveY > rect.top) {
                selection = textView.getText().toString().substring(i, i + 1);//选择实际显示的字符

                break;
            }
        }
        return selection;
    }

}

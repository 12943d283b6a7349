package com.sq.tool.dubbing.moudle.ui.view;

/**
 * Told where in the text the user tapped.
 */
public interface FingerPointCallback {

    /**
     * @param pos character offset under the finger
     */
    void onFingerPointSelection(int pos);
}

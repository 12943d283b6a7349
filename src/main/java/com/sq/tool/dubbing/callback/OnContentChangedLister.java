package com.sq.tool.dubbing.callback;

/**
 * Told when a text-to-speech setting changes, so the next preview synthesizes again.
 */
public interface OnContentChangedLister {

    void onContentChanged();
}

/*
 * Stand-in for Luban's top.zibin.luban.OnCompressListener, written from the app's callers.
 */
package top.zibin.luban;

import java.io.File;

/**
 * Progress of one compression, told on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    /** @param file the compressed image, or the original when it was not compressed */
    void onSuccess(File file);

    void onError(Throwable e);
}

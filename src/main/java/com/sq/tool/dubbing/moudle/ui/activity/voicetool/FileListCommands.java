/*
 * A single callback through which a caller asks for the current search to be cleared.
 */
package com.sq.tool.dubbing.moudle.ui.activity.voicetool;

public interface FileListCommands {
    void clearSearch();
}

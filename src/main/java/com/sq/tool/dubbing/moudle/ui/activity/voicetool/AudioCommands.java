package com.sq.tool.dubbing.moudle.ui.activity.voicetool;

/**
 * Receiver that AudioModel calls when its bound exit operation is clicked.
 */
public interface AudioCommands {

    void exit();

}

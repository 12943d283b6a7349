/*
 * Callbacks through which PolyModel's click command reaches the activity: back and confirm.
 */
package com.sq.tool.dubbing.moudle.ui.activity.polyphonic;

public interface PolyCommands {
    void set_back();
    void set_oksure();
}

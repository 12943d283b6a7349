/*
 * Callbacks through which MgModel's click command reaches the activity: back, save and cancel.
 */
package com.sq.tool.dubbing.moudle.ui.activity.mgcheck;

public interface MgCommands {

    void set_back();

    void set_oksave();

    void set_cancle();
}

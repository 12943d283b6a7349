/*
 * Callbacks a settings view model invokes for each tapped settings action.
 */
package com.sq.tool.dubbing.moudle.ui.activity.setting;

public interface SetActivityCommands {
    void cb_show_wifi();
    void accountSafe();
    void aboutUs();
    void loginout();
    void setback();
}

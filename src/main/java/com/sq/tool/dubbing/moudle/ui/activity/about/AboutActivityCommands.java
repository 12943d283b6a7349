/*
 * The about view model calls these for click codes 1, 2 and 3.
 */
package com.sq.tool.dubbing.moudle.ui.activity.about;

public interface AboutActivityCommands {

    void callBack();
    void personRule();
    void ruleOther();
}

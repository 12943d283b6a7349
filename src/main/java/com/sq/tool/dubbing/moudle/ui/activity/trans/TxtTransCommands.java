/*
 * Callbacks the translation view model calls, one for each button operation.
 */
package com.sq.tool.dubbing.moudle.ui.activity.trans;

public interface TxtTransCommands {
    void transFanhui();
    void transLeft();
    void transRight();
    void transCopy();
    void transFanyi();
    void transHuhuan();
    void transClean();
}

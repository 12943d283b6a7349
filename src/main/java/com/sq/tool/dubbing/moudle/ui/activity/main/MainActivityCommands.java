/*
 * Callbacks the main screen implements for tab switching and import start.
 */
package com.sq.tool.dubbing.moudle.ui.activity.main;

public interface MainActivityCommands {
    void changeHome();
    void changeFile();
    void changeTool();
    void changeMine();
    void changeAnchor();
    void startImport();
}

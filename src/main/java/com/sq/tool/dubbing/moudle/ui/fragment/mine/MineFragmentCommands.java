/*
 * Navigation actions that MineFragment implements and registers with its view model through
 * setMineFragmentCommands.
 */
package com.sq.tool.dubbing.moudle.ui.fragment.mine;

public interface MineFragmentCommands {

    void toIntentLogin();

    void toIntentFeedBack();

    void toIntentHelp();

    void toIntentKeFu();

    void toIntentInvoice();

    void toIntentSetting();

    void toIntentVip();
}

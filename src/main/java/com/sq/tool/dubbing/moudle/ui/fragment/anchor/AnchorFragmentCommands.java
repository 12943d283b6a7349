/*
 * Callback the anchor page implements so that other code can open the VIP purchase screen.
 */
package com.sq.tool.dubbing.moudle.ui.fragment.anchor;

/**
 * 主播页面回调通知
 */
public interface AnchorFragmentCommands {
    public void takeVip();
}

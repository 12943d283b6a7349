/*
 * Actions that TakeVipModel's click handler forwards each known view id to.
 */
package com.sq.tool.dubbing.moudle.ui.activity.takevip;

public interface TakeVipCommands {

    void backBtn();

    void checkWxin();

    void checkAli();

    void mustBuy();
}

/*
 * Actions the feedback view model forwards to its screen: going back and submitting.
 */
package com.sq.tool.dubbing.moudle.ui.activity.feedback;

public interface FeedBackCommands {
    void setback();

    void commit();
}

/*
 * Actions the merge screen's bindings call, all implemented by TotalVoiceActivity.
 */
package com.sq.tool.dubbing.moudle.ui.activity.total;

public interface TotalVoiceCommands {
    void back();
    void search();
    void totalAudio();
    void clean();
}

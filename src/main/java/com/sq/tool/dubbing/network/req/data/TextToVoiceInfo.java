package com.sq.tool.dubbing.network.req.data;

/**
 * Ids of a synthesis task started by /voice/synthetic; both are sent back when polling the task.
 */
public class TextToVoiceInfo {

    private String task_id;
    private String request_id;

    public String getTask_id() {
        return task_id;
    }

    public String getRequest_id() {
        return request_id;
    }
}

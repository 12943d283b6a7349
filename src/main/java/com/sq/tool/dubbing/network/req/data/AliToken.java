/*
 * Plain data holder for a token record with an Id, an expire time, an effective time and a request
 * time, each exposed through a getter and setter and all printed by toString.
 */
package com.sq.tool.dubbing.network.req.data;

public class AliToken {

    /**
     * Field names keep their mixed underscore and capital spelling, and any name-based JSON
     * mapping reads them exactly as written, so renaming one changes the key it binds to.
     */
    private int effective_time;
    private String Id;
    private long ExpireTime;
    private long request_time;

    public int getEffective_time() {
        return effective_time;
    }

    public void setEffective_time(int effective_time) {
        this.effective_time = effective_time;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public long getExpireTime() {
        return ExpireTime;
    }

    public void setExpireTime(long expireTime) {
        ExpireTime = expireTime;
    }

    public long getRequest_time() {
        return request_time;
    }

    public void setRequest_time(long request_time) {
        this.request_time = request_time;
    }

    @Override
    public String toString() {
        return "AliToken{" +
                "effective_time=" + effective_time +
                ", Id='" + Id + '\'' +
                ", ExpireTime=" + ExpireTime +
                ", request_time=" + request_time +
                '}';
    }
}

/*
 * Lists the two WeChat share targets; each carries the int that value() returns for a request's
 * scene field.
 */
package com.sq.tool.dubbing.moudle.ui.share;

/**
 * 分享至微信选项
 */
public enum ShareType {

    WE_CHAT_FRIEND(0), WE_CHAT_MOMENT(1);

    private int value = 0;

    private ShareType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Only 1 and 2 are mapped; any other input returns null, so callers must check the result.
     */
    public static ShareType valueOf(int value) {
        switch (value) {
            case 1:
                return WE_CHAT_FRIEND;
            case 2:
                return WE_CHAT_MOMENT;
            default:
                return null;
        }
    }
}

package com.sq.tool.dubbing.network.req.alilogin.util;

/**
 * Time unit helpers for the login countdown and the recording timer.
 */
public final class TimeConst {

    private TimeConst() {
    }

    /** Whole seconds in {@code ms} milliseconds (rounded down). */
    public static long millionSecondToSecond(long ms) {
        return ms / 1000;
    }
}

/*
 * A mutable holder for an id and a start/end pair, with a toString listing all three.
 */
package com.sq.tool.dubbing.moudle.ui.util;

public class OperateResult {
    public int id;
    public int start;
    public int end;
    @Override
    public String toString() {
        return "OperateResult id="+id+", start="+start+", end="+end;
    }
}

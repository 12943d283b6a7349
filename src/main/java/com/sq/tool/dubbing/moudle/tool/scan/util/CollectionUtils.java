/*
 * Treats a null list as empty, so callers can size or test lists without checking for null first.
 */
package com.sq.tool.dubbing.moudle.tool.scan.util;

import java.util.List;

/**
 * Null-safe list checks.
 */
public class CollectionUtils {

    private CollectionUtils() {
    }

    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}

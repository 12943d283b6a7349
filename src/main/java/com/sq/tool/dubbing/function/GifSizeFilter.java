package com.sq.tool.dubbing.function;

import com.zhihu.matisse.filter.Filter;

/**
 * Picker rule for GIFs: at least minWidth x minHeight pixels and at most maxSize bytes. The
 * picker in use (the system's, behind the Matisse stand-in) consults no app filters.
 */
public class GifSizeFilter extends Filter {

    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }
}

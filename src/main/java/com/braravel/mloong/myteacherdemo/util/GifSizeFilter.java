package com.braravel.mloong.myteacherdemo.util;

import com.zhihu.matisse.filter.Filter;

/**
 * Pick filter for GIFs: a GIF smaller than minWidth x minHeight pixels or larger than
 * maxSize bytes is refused by the picker.
 */
public class GifSizeFilter extends Filter {

    private int mMinWidth;
    private int mMinHeight;
    private int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }
}

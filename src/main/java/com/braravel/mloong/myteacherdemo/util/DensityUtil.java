/*
 * Converts dp to whole pixels with the system density; for example, 10dp at density 2.75 gives
 * 27.5 + 0.5, which truncates to 28px.
 */
package com.braravel.mloong.myteacherdemo.util;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp 转 px，按系统屏幕密度，四舍五入到整像素
     */
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

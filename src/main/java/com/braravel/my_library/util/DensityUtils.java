/*
 * Converts dp to whole pixels by rounding: 10 dp at density 1.5 gives (int)(15 + 0.5) = 15.
 */
package com.braravel.my_library.util;

import android.content.Context;

public class DensityUtils {

    /**
     * dp 转 px，四舍五入到整像素
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

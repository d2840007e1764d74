package com.braravel.mloong.myteacherdemo.util;

import android.content.Context;

public class SystemUtil {

    private static Context context;

    /**
     * Keeps the application context for the file browser.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}

package com.braravel.mloong.myteacherdemo.qqapi;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread access for the QQ share calls, which must run on the main thread.
 */
public class ThreadManager {

    private static Handler mainHandler;

    private ThreadManager() {
    }

    /**
     * A Handler on the main looper; what is posted to it runs on the main thread.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}

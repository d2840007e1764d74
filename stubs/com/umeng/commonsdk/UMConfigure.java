/*
 * Stand-in for Umeng's UMConfigure (analytics set-up). The served com.umeng.umsdk:common 9.8.9 does
 * not load under Robolectric (its classes fail bytecode verification once instrumented), so the
 * settings are only recorded here.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean initialized;
    private static boolean processEvent;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = context != null && appKey != null;
    }

    public static void setProcessEvent(boolean enable) {
        processEvent = enable;
    }

    public static boolean getInitStatus() {
        return initialized;
    }
}

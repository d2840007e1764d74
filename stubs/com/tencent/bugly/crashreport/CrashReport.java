/*
 * Stand-in for Tencent Bugly's crash reporting. The served crashreport uploads to its maker's
 * servers, which this machine can't reach; here the settings are only kept and nothing is sent.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.Map;

public class CrashReport {

    /** The app's hooks, called when a crash is being reported. */
    public static class CrashHandleCallback {
        public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }

        public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }

    /** Report settings: here only the crash callback. */
    public static class UserStrategy {
        CrashHandleCallback callback;

        public UserStrategy(Context context) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
            this.callback = callback;
        }
    }

    private static boolean developmentDevice;

    public static void setIsDevelopmentDevice(Context context, boolean development) {
        developmentDevice = development;
    }

    private static UserStrategy strategy;

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy userStrategy) {
        strategy = userStrategy;
    }
}

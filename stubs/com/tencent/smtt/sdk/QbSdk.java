/*
 * Stand-in for Tencent's X5 browser core loader (TBS SDK). The served tbssdk contacts its maker's
 * servers at start-up to fetch the core, which this machine can't reach; the app keeps using the
 * system WebView, so this answers that no X5 core was loaded.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    /** The app's callback for the end of the core's set-up. */
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Loaded);
    }

    private static boolean downloadWithoutWifi;

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }

    public static void setDownloadWithoutWifi(boolean enable) {
        downloadWithoutWifi = enable;
    }
}

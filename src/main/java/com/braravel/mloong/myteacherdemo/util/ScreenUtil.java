package com.braravel.mloong.myteacherdemo.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: every activity's density is set so that the screen's width (or height) is
 * the design size in dp. setup() must run first, then register() once.
 */
public class ScreenUtil {

    /**
     * 以宽为基准
     */
    public static final int MATCH_BASE_WIDTH = 0;
    /**
     * 以高为基准
     */
    public static final int MATCH_BASE_HEIGHT = 1;

    private static float appDensity;
    private static float appScaledDensity;
    private static DisplayMetrics appDisplayMetrics;

    /**
     * Records the application's own density, and follows later font size changes.
     */
    public static void setup(final Application application) {
        appDisplayMetrics = application.getResources().getDisplayMetrics();
        if (appDensity == 0) {
            appDensity = appDisplayMetrics.density;
            appScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        appScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
    }

    /**
     * Adapts each activity as it is created.
     *
     * @param designSize the design width (or height) in dp, e.g. 360
     * @param matchBase  MATCH_BASE_WIDTH or MATCH_BASE_HEIGHT
     * @param matchUnit  0: sizes in dp (the only unit used)
     */
    public static void register(Application application, final float designSize, final int matchBase, final int matchUnit) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                match(activity, designSize, matchBase);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void match(Activity activity, float designSize, int matchBase) {
        if (appDisplayMetrics == null || designSize <= 0) {
            return;
        }
        int pixels = matchBase == MATCH_BASE_HEIGHT ? appDisplayMetrics.heightPixels : appDisplayMetrics.widthPixels;
        if (pixels <= 0) {
            return;
        }
        float targetDensity = pixels / designSize;
        float targetScaledDensity = targetDensity * (appScaledDensity / appDensity);
        int targetDensityDpi = (int) (160 * targetDensity);
        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}

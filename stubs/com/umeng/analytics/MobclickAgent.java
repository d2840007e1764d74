/*
 * Stand-in for Umeng's MobclickAgent (usage analytics, see UMConfigure): events are counted in
 * memory and sent nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static PageMode pageMode = PageMode.AUTO;
    private static final Map<String, Integer> EVENTS = new HashMap<>();

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static synchronized void onEvent(Context context, String eventId) {
        Integer n = EVENTS.get(eventId);
        EVENTS.put(eventId, n == null ? 1 : n + 1);
    }
}

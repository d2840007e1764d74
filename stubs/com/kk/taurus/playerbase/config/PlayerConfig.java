// Stand-in for the video player's global settings (com.kk.taurus.playerbase.config.PlayerConfig), written
// from the app's caller (MyApplication). The settings are recorded; playback always goes through
// android.media.MediaPlayer.
package com.kk.taurus.playerbase.config;

import com.kk.taurus.playerbase.entity.DecoderPlan;

import java.util.ArrayList;
import java.util.List;

public class PlayerConfig {
    private static final List<DecoderPlan> plans = new ArrayList<>();
    private static int defaultPlanId;
    private static boolean useDefaultNetworkEventProducer;

    public static void addDecoderPlan(DecoderPlan plan) {
        plans.add(plan);
    }

    public static void setDefaultPlanId(int planId) {
        defaultPlanId = planId;
    }

    public static void setUseDefaultNetworkEventProducer(boolean use) {
        useDefaultNetworkEventProducer = use;
    }
}

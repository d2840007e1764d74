// Stand-in for the video player's set-up call (com.kk.taurus.playerbase.config.PlayerLibrary), written from
// the app's caller (MyApplication). Nothing needs loading for the MediaPlayer-based stand-in.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class PlayerLibrary {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}

// Stand-in for the ijk decoder plug-in (com.kk.taurus.ijkplayer.IjkPlayer), written from the app's caller
// (MyApplication), which names its class in a DecoderPlan and calls init. There is no native decoder
// here; the stand-in BaseVideoView plays through android.media.MediaPlayer.
package com.kk.taurus.ijkplayer;

import android.content.Context;

public class IjkPlayer {

    public static void init(Context context) {
        // no native library to load
    }
}

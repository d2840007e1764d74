// Stand-in for the media editing SDK set-up (com.lansosdk.videoeditor.LanSoEditor), written from the app's callers.
// The stand-in VideoEditor needs no native library or licence, so set-up has nothing to do.
package com.lansosdk.videoeditor;

import android.content.Context;

public class LanSoEditor {

    public static void initSDK(Context context, String str) {
        // nothing to load
    }
}

// Stand-in for the video player's error events (com.kk.taurus.playerbase.event.OnErrorEventListener),
// which BaseVideoView sends to every receiver of its group through IReceiver.onErrorEvent.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {
    /** Bundle: INT_ARG1 = MediaPlayer "what", INT_ARG2 = "extra". */
    int ERROR_EVENT_COMMON = -88000;
    /** The source could not be opened. Bundle: STRING_DATA = message. */
    int ERROR_EVENT_IO = -88001;

    void onErrorEvent(int eventCode, Bundle bundle);
}

// Stand-in for the video player's request codes (com.kk.taurus.playerbase.assist.InterEvent): a receiver
// sends them (BaseReceiver.requestPause etc.) and OnVideoViewEventHandler carries them out. The app
// reads -66001 as "paused by the user".
package com.kk.taurus.playerbase.assist;

public interface InterEvent {
    int CODE_REQUEST_PAUSE = -66001;
    int CODE_REQUEST_RESUME = -66002;
    /** Bundle: EventKey.INT_DATA = position in ms. */
    int CODE_REQUEST_SEEK = -66003;
    int CODE_REQUEST_STOP = -66004;
    int CODE_REQUEST_RESET = -66005;
    /** Bundle: EventKey.INT_DATA = position in ms to play again from. */
    int CODE_REQUEST_RETRY = -66006;
    int CODE_REQUEST_REPLAY = -66007;
    /** Bundle: EventKey.SERIALIZABLE_DATA = the DataSource. */
    int CODE_REQUEST_PLAY_DATA_SOURCE = -66008;
}

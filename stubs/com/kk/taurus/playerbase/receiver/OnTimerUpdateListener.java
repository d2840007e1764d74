// Stand-in for the video player's progress tick (com.kk.taurus.playerbase.receiver.OnTimerUpdateListener):
// a receiver that implements it gets the position about once a second while playing.
package com.kk.taurus.playerbase.receiver;

public interface OnTimerUpdateListener {
    void onTimerUpdate(int curr, int duration, int bufferPercentage);
}

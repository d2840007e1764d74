// Stand-in for the video player's states (com.kk.taurus.playerbase.player.IPlayer), as returned by
// BaseVideoView.getState(); the app compares with 6 (playback complete).
package com.kk.taurus.playerbase.player;

public interface IPlayer {
    int STATE_END = -2;
    int STATE_ERROR = -1;
    int STATE_IDLE = 0;
    int STATE_INITIALIZED = 1;
    int STATE_PREPARED = 2;
    int STATE_STARTED = 3;
    int STATE_PAUSED = 4;
    int STATE_STOPPED = 5;
    int STATE_PLAYBACK_COMPLETE = 6;
}

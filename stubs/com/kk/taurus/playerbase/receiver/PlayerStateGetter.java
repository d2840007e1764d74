// Stand-in for the video player's state view for receivers (com.kk.taurus.playerbase.receiver.PlayerStateGetter).
package com.kk.taurus.playerbase.receiver;

public interface PlayerStateGetter {
    /** One of the IPlayer.STATE_* values. */
    int getState();

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();

    boolean isBuffering();
}

// Stand-in for the video player's state access handed to receivers (com.kk.taurus.playerbase.receiver.StateGetter).
package com.kk.taurus.playerbase.receiver;

public interface StateGetter {
    PlayerStateGetter getPlayerStateGetter();
}

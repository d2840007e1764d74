// Stand-in for the video player's playback events (com.kk.taurus.playerbase.event.OnPlayerEventListener),
// which BaseVideoView sends to every receiver of its group through IReceiver.onPlayerEvent.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnPlayerEventListener {
    /** Bundle: SERIALIZABLE_DATA = the DataSource. */
    int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    int PLAYER_EVENT_ON_PREPARED = -99002;
    int PLAYER_EVENT_ON_START = -99003;
    int PLAYER_EVENT_ON_PAUSE = -99004;
    int PLAYER_EVENT_ON_RESUME = -99005;
    int PLAYER_EVENT_ON_STOP = -99006;
    int PLAYER_EVENT_ON_DESTROY = -99007;
    int PLAYER_EVENT_ON_PLAY_COMPLETE = -99008;
    /** Bundle: INT_DATA = position in ms. */
    int PLAYER_EVENT_ON_SEEK_TO = -99009;
    int PLAYER_EVENT_ON_SEEK_COMPLETE = -99010;
    int PLAYER_EVENT_ON_VIDEO_RENDER_START = -99011;
    /** Bundle: INT_ARG1 = width, INT_ARG2 = height. */
    int PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE = -99012;
    /** Bundle: INT_DATA = percent. */
    int PLAYER_EVENT_ON_BUFFERING_UPDATE = -99013;
    /** Bundle: INT_ARG1 = current ms, INT_ARG2 = duration ms, INT_ARG3 = buffer percent. */
    int PLAYER_EVENT_ON_TIMER_UPDATE = -99014;
    /** Bundle: INT_DATA = the new IPlayer state. */
    int PLAYER_EVENT_ON_STATUS_CHANGE = -99015;

    void onPlayerEvent(int eventCode, Bundle bundle);
}

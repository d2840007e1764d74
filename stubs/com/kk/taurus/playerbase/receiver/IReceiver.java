// Stand-in for a video player receiver (com.kk.taurus.playerbase.receiver.IReceiver): something in a
// ReceiverGroup that hears the player's events and may send requests back. Extend BaseReceiver or BaseCover.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface IReceiver {
    void bindGroup(IReceiverGroup group);

    void bindReceiverEventListener(OnReceiverEventListener listener);

    void bindStateGetter(StateGetter stateGetter);

    /** Called when added to a group. */
    void onReceiverBind();

    /** Called when removed from its group. */
    void onReceiverUnBind();

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    /** Events other receivers sent with notifyReceiverEvent. */
    void onReceiverEvent(int eventCode, Bundle bundle);

    void setKey(String key);

    String getKey();
}

// Stand-in for the WlMusic player's "playback complete" callback (com.ywl5320.listener), written from the app's callers.
package com.ywl5320.listener;

public interface OnCompleteListener {
    void onComplete();
}

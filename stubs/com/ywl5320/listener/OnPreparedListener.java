// Stand-in for the WlMusic player's "prepared" callback (com.ywl5320.listener), written from the app's callers.
package com.ywl5320.listener;

public interface OnPreparedListener {
    void onPrepared();
}

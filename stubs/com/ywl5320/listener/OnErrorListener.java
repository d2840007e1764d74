// Stand-in for the WlMusic player's error callback (com.ywl5320.listener), written from the app's callers.
package com.ywl5320.listener;

public interface OnErrorListener {
    void onError(int code, String msg);
}

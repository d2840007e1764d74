// Stand-in for the WlMusic player's pause/resume callback (com.ywl5320.listener), written from the app's callers.
package com.ywl5320.listener;

public interface OnPauseResumeListener {
    /**
     * @param pause true after a pause, false after a resume
     */
    void onPause(boolean pause);
}

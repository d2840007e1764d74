// Stand-in for CameraView (com.cjt2325.cameralibrary.util.NoDoubleClickUtils): tells a tap that
// comes too soon after the previous one, so callers can ignore it.
package com.cjt2325.cameralibrary.util;

public class NoDoubleClickUtils {

    /** Taps closer together than this count as one double tap. */
    private static final long MIN_INTERVAL_MS = 1000;
    private static long lastClick = Long.MIN_VALUE;

    /** true when called less than a second after the last call that returned false. */
    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        if (lastClick != Long.MIN_VALUE && now - lastClick < MIN_INTERVAL_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }
}

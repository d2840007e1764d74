/*
 * Reports a repeat when a call comes within 800 ms of the previous one; every call, repeat or not,
 * resets the shared static timestamp.
 */
package com.braravel.my_library.util;

public class NoDoubleClickUtils {
    private static long lastClickTime;
    private static final int SPACE_TIME = 800;//按钮间隔

    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick;
        if (currentTime - lastClickTime > SPACE_TIME) {
            isClick = false;
        } else {
            isClick = true;
        }
        lastClickTime = currentTime;
        return isClick;
    }
}

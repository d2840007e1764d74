// Stand-in for the video player's gesture callbacks (com.kk.taurus.playerbase.touch.OnTouchGestureListener):
// a receiver (cover) that implements it gets the touches on BaseVideoView.
package com.kk.taurus.playerbase.touch;

import android.view.MotionEvent;

public interface OnTouchGestureListener {
    void onSingleTapUp(MotionEvent event);

    void onDoubleTap(MotionEvent event);

    void onDown(MotionEvent event);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onEndGesture();
}

package com.braravel.mloong.myteacherdemo.cover;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Watches how the device is held (android.view.OrientationEventListener) and tells the listener
 * when it turns to landscape or back to portrait, once per change. Angles near 90 or 270 degrees
 * count as landscape, near 0 as portrait; angles in between keep the last answer. Call enable()
 * to start and disable() to stop.
 */
public class OrientationSensor {

    private static final int NONE = 0;
    private static final int PORTRAIT = 1;
    private static final int LANDSCAPE = 2;

    private final OrientationEventListener mOrientationEventListener;
    private final OnOrientationListener mOnOrientationListener;
    private int mLast = NONE;

    public OrientationSensor(Context context, OnOrientationListener onOrientationListener) {
        this.mOnOrientationListener = onOrientationListener;
        this.mOrientationEventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                handleOrientation(orientation);
            }
        };
    }

    public void enable() {
        mLast = NONE;
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }
    }

    public void disable() {
        mOrientationEventListener.disable();
    }

    private void handleOrientation(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN || mOnOrientationListener == null) {
            return;
        }
        if (orientation > 330 || orientation < 30) {
            if (mLast != PORTRAIT) {
                mLast = PORTRAIT;
                mOnOrientationListener.onPortrait(orientation);
            }
        } else if ((orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300)) {
            if (mLast != LANDSCAPE) {
                mLast = LANDSCAPE;
                mOnOrientationListener.onLandScape(orientation);
            }
        }
    }

    public interface OnOrientationListener {
        /**
         * orientation: the device angle in degrees, about 90 or 270.
         */
        void onLandScape(int orientation);

        /**
         * orientation: the device angle in degrees, about 0.
         */
        void onPortrait(int orientation);
    }
}

package com.braravel.mloong.myteacherdemo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Small ring shown while a notice / video / birthday wish is being published (发布); only the
 * ring is drawn, without the percentage text.
 */
public class FBCircleProgressBar extends CircleProgressBar {
    {
        showText = false;
    }

    public FBCircleProgressBar(Context context) {
        super(context);
    }

    public FBCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FBCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

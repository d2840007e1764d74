package com.braravel.mloong.myteacherdemo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Ring progress view of the home page summary for the teachers' attendance rate; draws like
 * CircleProgressBar (the colours are set by the caller).
 */
public class TeacherCircleProgressBar extends CircleProgressBar {

    public TeacherCircleProgressBar(Context context) {
        super(context);
    }

    public TeacherCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeacherCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

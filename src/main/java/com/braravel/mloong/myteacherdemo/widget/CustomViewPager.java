/*
 * While paging is off, both touch entry points return false without reaching ViewPager, so swipes
 * neither scroll nor steal touches from child views. When paging is on, they defer to ViewPager
 * but catch IllegalArgumentException and report the event as unhandled.
 */
package com.braravel.mloong.myteacherdemo.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off with setIsPagingEnabled(false).
 */
public class CustomViewPager extends ViewPager {
    /**
     * Defaults to true, so the pager swipes like a plain ViewPager until it is turned off.
     */
    private boolean isPagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsPagingEnabled(boolean enabled) {
        this.isPagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPagingEnabled) {
            return false;
        }
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // Multi-touch on zoomable image pages can hand ViewPager an invalid pointer index.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPagingEnabled) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // This is the same guard as in onTouchEvent, applied on the intercept path.
            return false;
        }
    }
}

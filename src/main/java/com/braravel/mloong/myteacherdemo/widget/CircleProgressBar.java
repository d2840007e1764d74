/*
 * Draws a progress ring inside the view's padding. It draws a full track in the first colour, then
 * an arc in the second colour that starts at the top and sweeps clockwise in proportion to
 * progress. While showText is set, it also draws the truncated percentage in the centre.
 * setProgress either stores the clamped value at once or animates it up from 0 over one second.
 * Any running animation is cancelled before a new value is set, and again on detach. Each setter
 * invalidates so the next onDraw uses the new value.
 */
package com.braravel.mloong.myteacherdemo.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress view of the home page summary (children's attendance rate): a full ring in the
 * first colour, the progress arc in the second colour, and the percentage in the middle.
 */
public class CircleProgressBar extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private int firstColor = Color.parseColor("#E4F3F5");
    private int secondColor = Color.parseColor("#16DBFB");
    /**
     * Stored in pixels; the constructor and setCircleWidth convert from dp.
     */
    private float circleWidth;
    /**
     * Progress in percent, 0 to 100.
     */
    private float progress;
    /**
     * Whether the percentage is drawn in the middle of the ring.
     */
    protected boolean showText = true;
    private ValueAnimator animator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults to 5 dp, which is 10 px at density 2.
        circleWidth = dp(5);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setFirstColor(int color) {
        firstColor = color;
        invalidate();
    }

    public void setSecondColor(int color) {
        secondColor = color;
        invalidate();
    }

    /**
     * Ring width in dp.
     */
    public void setCircleWidth(int width) {
        circleWidth = dp(width);
        invalidate();
    }

    /**
     * Sets the progress in percent (clamped to 0..100); animated grows it from 0.
     */
    public void setProgress(int value, boolean animated) {
        // Values outside the range are clamped: 150 becomes 100 and -5 becomes 0.
        final float target = Math.max(0, Math.min(100, value));
        // Cancelling first stops an older animator from overwriting progress after the new value
        // is set.
        if (animator != null) {
            animator.cancel();
        }
        if (!animated) {
            progress = target;
            invalidate();
            return;
        }
        // The animation always restarts from 0, whatever progress is currently shown.
        animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring fits the smaller content side: a 200×120 view with no padding gives a size of
        // 120. With no content area, nothing is drawn.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Half the stroke is subtracted so the stroke stays inside the square. For example, size
        // 120 with a 10 px stroke gives a radius of 55.
        float radius = size / 2f - circleWidth / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(circleWidth);
        paint.setColor(firstColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(secondColor);
        // The arc starts at -90 degrees, which is the top. Progress 25 sweeps 360 × 25 / 100 = 90
        // degrees.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
        if (showText) {
            textPaint.setColor(secondColor);
            // Text size scales with the ring: a radius of 55 gives 25 px.
            textPaint.setTextSize(radius / 2.2f);
            // The ascent is negative, so this offset centres the text vertically on cy.
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
            // The int cast truncates, so 99.7 is shown as "99%".
            canvas.drawText((int) progress + "%", cx, baseline, textPaint);
        }
    }

    protected float dp(float value) {
        // Converts dp to pixels using the display density, for example 5 dp × 2 = 10 px.
        return value * getResources().getDisplayMetrics().density;
    }
}

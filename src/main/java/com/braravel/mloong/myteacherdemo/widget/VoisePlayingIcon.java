package com.braravel.mloong.myteacherdemo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * "Now playing" indicator: a few vertical bars that bounce while started and stand still at a
 * low height when stopped.
 */
public class VoisePlayingIcon extends View {
    private static final int BAR_COUNT = 4;
    private static final long FRAME_DELAY = 80;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bar = new RectF();
    private float[] heights = new float[BAR_COUNT];
    private float[] speeds = {0.18f, 0.27f, 0.22f, 0.31f};
    private boolean playing;
    private Runnable frame = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < BAR_COUNT; i++) {
                heights[i] += speeds[i];
                if (heights[i] > 1f || heights[i] < 0.2f) {
                    speeds[i] = -speeds[i];
                    heights[i] = Math.max(0.2f, Math.min(1f, heights[i]));
                }
            }
            invalidate();
            if (playing) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public VoisePlayingIcon(Context context) {
        this(context, null);
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(barColor());
        for (int i = 0; i < BAR_COUNT; i++) {
            heights[i] = 0.3f + 0.15f * i;
        }
    }

    /**
     * Colour of the bars.
     */
    protected int barColor() {
        return Color.WHITE;
    }

    public void start() {
        if (playing) {
            return;
        }
        playing = true;
        removeCallbacks(frame);
        post(frame);
    }

    public void stop() {
        playing = false;
        removeCallbacks(frame);
        for (int i = 0; i < BAR_COUNT; i++) {
            heights[i] = 0.3f;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            removeCallbacks(frame);
            post(frame);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float slot = width / BAR_COUNT;
        float barWidth = slot * 0.6f;
        float bottom = getPaddingTop() + height;
        for (int i = 0; i < BAR_COUNT; i++) {
            float left = getPaddingLeft() + i * slot + (slot - barWidth) / 2f;
            bar.set(left, bottom - height * heights[i], left + barWidth, bottom);
            canvas.drawRoundRect(bar, barWidth / 2f, barWidth / 2f, paint);
        }
    }
}

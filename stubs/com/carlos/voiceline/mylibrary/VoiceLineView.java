// Stand-in for VoiceLineView (com.carlos.voiceline.mylibrary): a view that draws the recording
// level. Each setVolume call (0..100, higher values count as 100) adds a sample; the view draws a
// centre line with a wave whose height follows the latest level, and bars of the recent levels.
package com.carlos.voiceline.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class VoiceLineView extends View {

    private static final int MAX_VOLUME = 100;
    private static final int HISTORY = 40;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private final int[] levels = new int[HISTORY];
    private int count;
    private int volume;
    private float phase;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.parseColor("#4AD3F6"));
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(Color.parseColor("#804AD3F6"));
    }

    /** Takes the current recording level and redraws. */
    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(MAX_VOLUME, volume));
        System.arraycopy(levels, 1, levels, 0, HISTORY - 1);
        levels[HISTORY - 1] = this.volume;
        if (count < HISTORY) {
            count++;
        }
        phase += 0.6f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float mid = height / 2f;

        // Bars of the recent levels, newest on the right.
        float barWidth = width / HISTORY;
        for (int i = HISTORY - count; i < HISTORY; i++) {
            float half = mid * levels[i] / MAX_VOLUME;
            float left = i * barWidth;
            canvas.drawRect(left + barWidth * 0.2f, mid - half, left + barWidth * 0.8f, mid + half, barPaint);
        }

        // Wave whose amplitude follows the latest level; flat at 0.
        float amplitude = (mid - linePaint.getStrokeWidth()) * volume / MAX_VOLUME;
        wave.reset();
        wave.moveTo(0, mid);
        for (float x = 0; x <= width; x += 4) {
            float fraction = x / width;
            // Fades out towards both ends.
            float envelope = (float) Math.sin(Math.PI * fraction);
            float y = mid + amplitude * envelope * (float) Math.sin(fraction * 4 * Math.PI + phase);
            wave.lineTo(x, y);
        }
        canvas.drawPath(wave, linePaint);
    }
}

package com.braravel.mloong.myteacherdemo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb seek bar for picking a range (the cut range of a recording, in seconds). setRules
 * gives the bounds, the smallest allowed distance between the thumbs (reserve) and the number of
 * steps (cells; 1 or less means continuous). The listener hears every change made by dragging.
 */
public class RangeSeekBar extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue = 0;
    private float maxValue = 100;
    private float reserve = 0;
    private int cells = 1;
    private float leftValue = 0;
    private float rightValue = 100;
    /**
     * 0 while no thumb is dragged, 1 for the left thumb, 2 for the right one.
     */
    private int dragging;
    private OnRangeChangedListener listener;

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max);
    }

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRules(float min, float max, float reserve, int cells) {
        if (max < min) {
            max = min;
        }
        this.minValue = min;
        this.maxValue = max;
        // A reserve larger than the whole range would leave no valid position.
        this.reserve = Math.max(0, Math.min(reserve, max - min));
        this.cells = cells;
        setValue(leftValue, rightValue);
    }

    public void setValue(float left, float right) {
        left = Math.max(minValue, Math.min(left, maxValue));
        right = Math.max(minValue, Math.min(right, maxValue));
        if (right - left < reserve) {
            right = Math.min(maxValue, left + reserve);
            left = right - reserve;
        }
        leftValue = left;
        rightValue = right;
        invalidate();
    }

    private float thumbRadius() {
        return 10 * getResources().getDisplayMetrics().density;
    }

    private float valueToX(float value) {
        float r = thumbRadius();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * r;
        float range = maxValue - minValue;
        return getPaddingLeft() + r + (range <= 0 ? 0 : (value - minValue) / range * width);
    }

    private float xToValue(float x) {
        float r = thumbRadius();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * r;
        float value = width <= 0 ? minValue : minValue + (x - getPaddingLeft() - r) / width * (maxValue - minValue);
        if (cells > 1) {
            float step = (maxValue - minValue) / cells;
            value = minValue + Math.round((value - minValue) / step) * step;
        }
        return Math.max(minValue, Math.min(value, maxValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float r = thumbRadius();
        float left = valueToX(leftValue);
        float right = valueToX(rightValue);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(r / 3);
        paint.setColor(Color.parseColor("#D7D7D7"));
        canvas.drawLine(getPaddingLeft() + r, cy, getWidth() - getPaddingRight() - r, cy, paint);
        paint.setColor(Color.parseColor("#3ECFF5"));
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(left, cy, r, paint);
        canvas.drawCircle(right, cy, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 5);
        paint.setColor(Color.parseColor("#3ECFF5"));
        canvas.drawCircle(left, cy, r, paint);
        canvas.drawCircle(right, cy, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie the left one unless it sits at the right end.
                float toLeft = Math.abs(x - valueToX(leftValue));
                float toRight = Math.abs(x - valueToX(rightValue));
                dragging = toLeft < toRight || (toLeft == toRight && x < valueToX(leftValue)) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(x);
                dragging = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        if (dragging == 0) {
            return;
        }
        float value = xToValue(x);
        if (dragging == 1) {
            leftValue = Math.min(value, rightValue - reserve);
            leftValue = Math.max(leftValue, minValue);
        } else {
            rightValue = Math.max(value, leftValue + reserve);
            rightValue = Math.min(rightValue, maxValue);
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue);
        }
    }
}

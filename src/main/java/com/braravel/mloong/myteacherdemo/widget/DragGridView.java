package com.braravel.mloong.myteacherdemo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Non-scrolling GridView (as tall as its rows) whose items can be reordered while drag is on:
 * a long press picks an item up, and each time the finger moves over another cell the listener
 * is told to move the item from its current position to that cell (onChange); onStop follows
 * when the finger is lifted.
 */
public class DragGridView extends GridView {
    private boolean drag;
    private boolean dragging;
    private int dragPosition = INVALID_POSITION;
    private OnItemChangeListener onItemChangeListener;

    public interface OnItemChangeListener {
        void onChange(int from, int to);

        void onStop();
    }

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!drag) {
                    return false;
                }
                dragging = true;
                dragPosition = position;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });
    }

    /**
     * Turns reordering by long press on or off.
     */
    public void setDrag(boolean drag) {
        this.drag = drag;
        if (!drag) {
            dragging = false;
        }
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                    if (position != INVALID_POSITION && position != dragPosition) {
                        if (onItemChangeListener != null) {
                            onItemChangeListener.onChange(dragPosition, position);
                        }
                        dragPosition = position;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    dragPosition = INVALID_POSITION;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (onItemChangeListener != null) {
                        onItemChangeListener.onStop();
                    }
                    // Cancels the pending press so the lifted finger does not also click the item.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                default:
                    return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

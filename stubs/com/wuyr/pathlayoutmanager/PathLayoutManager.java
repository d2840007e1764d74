// Stand-in for PathLayoutManager (com.wuyr.pathlayoutmanager): a RecyclerView.LayoutManager that
// lays the items along a Path, itemOffset pixels apart, the selected item at the middle of the
// path. Scrolling (horizontal or vertical, per setOrientation) moves the items along the path;
// with auto-select the list settles on the nearest item and reports it to the listener.
package com.wuyr.pathlayoutmanager;

import android.graphics.Path;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PathLayoutManager extends RecyclerView.LayoutManager {

    public interface OnItemSelectedListener {
        void onSelected(int position);
    }

    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;

    /** The path as a polyline: point i is (xs[i], ys[i]) at distance lengths[i] from the start. */
    private final float[] xs;
    private final float[] ys;
    private final float[] lengths;
    private final float pathLength;
    private final float[] pos = new float[2];
    private final float[] tan = new float[2];

    private int itemOffset;
    /** How far the list has moved along the path; item i sits at the middle when it is i * itemOffset. */
    private float scrollOffset;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private int selectedPosition = RecyclerView.NO_POSITION;

    private int orientation = VERTICAL;
    private int scrollMode;
    private boolean itemDirectionFixed;
    private boolean autoSelect;
    private boolean flingEnable = true;
    /** Pairs of (scale, fraction of the path); empty means no scaling. */
    private float[] scaleRatio = new float[0];

    private RecyclerView recyclerView;
    private OnItemSelectedListener onItemSelectedListener;

    private final RecyclerView.OnFlingListener noFling = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            // Consumed, so a fling does not move the list.
            return true;
        }
    };

    public PathLayoutManager(Path path, int itemOffset) {
        // approximate() gives (fraction, x, y) triples along the path.
        float[] points = path.approximate(0.5f);
        int n = points.length / 3;
        xs = new float[n];
        ys = new float[n];
        lengths = new float[n];
        float total = 0f;
        for (int i = 0; i < n; i++) {
            xs[i] = points[3 * i + 1];
            ys[i] = points[3 * i + 2];
            if (i > 0 && points[3 * i] > points[3 * (i - 1)]) {
                // Jumps between contours (same fraction twice) add no length.
                total += (float) Math.hypot(xs[i] - xs[i - 1], ys[i] - ys[i - 1]);
            }
            lengths[i] = total;
        }
        pathLength = total;
        this.itemOffset = itemOffset;
    }

    // ---- settings ----

    /** Kept for the callers; this stand-in moves the items the same way in every mode. */
    public void setScrollMode(int mode) {
        scrollMode = mode;
    }

    /** 0: the list follows horizontal drags, 1: vertical drags. */
    public void setOrientation(int orientation) {
        this.orientation = orientation == HORIZONTAL ? HORIZONTAL : VERTICAL;
        requestLayout();
    }

    /** true keeps items upright; false turns each item along the path's direction. */
    public void setItemDirectionFixed(boolean fixed) {
        itemDirectionFixed = fixed;
        requestLayout();
    }

    /** Whether the list settles on the nearest item when a scroll ends. */
    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public void setFlingEnable(boolean enable) {
        flingEnable = enable;
        if (recyclerView != null) {
            recyclerView.setOnFlingListener(enable ? null : noFling);
        }
    }

    /** Distance along the path between two neighbouring items, in pixels. */
    public void setItemOffset(int itemOffset) {
        int selected = currentPosition();
        this.itemOffset = itemOffset;
        if (selected != RecyclerView.NO_POSITION) {
            scrollOffset = selected * (float) step();
        }
        requestLayout();
    }

    /**
     * Item scale along the path, as pairs of (scale, fraction of the path from 0 to 1), e.g.
     * (1.5f, 0.5f) makes the item at the middle 1.5 times as big; between the given points and
     * towards the ends (scale 1) the scale changes linearly.
     */
    public void setItemScaleRatio(float... ratios) {
        scaleRatio = ratios == null ? new float[0] : ratios.clone();
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    // ---- positions ----

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        selectedPosition = position;
        requestLayout();
    }

    /** Moves the list smoothly until position sits at the middle of the path. */
    public void smoothScrollToPosition(int position) {
        if (recyclerView == null || getItemCount() == 0) {
            scrollToPosition(position);
            return;
        }
        int target = Math.max(0, Math.min(getItemCount() - 1, position));
        selectedPosition = target;
        int distance = Math.round(target * (float) step() - scrollOffset);
        if (distance == 0) {
            return;
        }
        if (orientation == HORIZONTAL) {
            recyclerView.smoothScrollBy(distance, 0);
        } else {
            recyclerView.smoothScrollBy(0, distance);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        smoothScrollToPosition(position);
    }

    // ---- layout ----

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.setOnFlingListener(flingEnable ? null : noFling);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (recyclerView == view) {
            if (!flingEnable) {
                view.setOnFlingListener(null);
            }
            recyclerView = null;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = pendingPosition * (float) step();
            pendingPosition = RecyclerView.NO_POSITION;
        }
        scrollOffset = clampOffset(scrollOffset);
        fill(recycler);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getItemCount() == 0 || delta == 0) {
            return 0;
        }
        float before = scrollOffset;
        scrollOffset = clampOffset(scrollOffset + delta);
        fill(recycler);
        return Math.round(scrollOffset - before);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || getItemCount() == 0) {
            return;
        }
        int nearest = currentPosition();
        float rest = nearest * (float) step() - scrollOffset;
        if (autoSelect && Math.abs(rest) >= 1f && recyclerView != null) {
            // Settle on the nearest item; this scroll ends in IDLE again and reports it then.
            int distance = Math.round(rest);
            if (orientation == HORIZONTAL) {
                recyclerView.smoothScrollBy(distance, 0);
            } else {
                recyclerView.smoothScrollBy(0, distance);
            }
            return;
        }
        if (nearest != selectedPosition) {
            selectedPosition = nearest;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onSelected(nearest);
            }
        }
    }

    /** Lays out the items whose place falls on the path and recycles the others. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        float half = pathLength / 2f;
        int step = step();
        int first = Math.max(0, (int) Math.ceil((scrollOffset - half) / step));
        int last = Math.min(count - 1, (int) Math.floor((scrollOffset + half) / step));
        for (int i = first; i <= last; i++) {
            float distance = half + i * (float) step - scrollOffset;
            if (distance < 0 || distance > pathLength) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            positionAt(distance);
            int left = Math.round(pos[0] - width / 2f);
            int top = Math.round(pos[1] - height / 2f);
            layoutDecorated(child, left, top, left + width, top + height);
            float rotation = 0f;
            if (!itemDirectionFixed && (tan[0] != 0f || tan[1] != 0f)) {
                rotation = (float) Math.toDegrees(Math.atan2(tan[1], tan[0]));
            }
            child.setRotation(rotation);
            float scale = scaleAt(pathLength > 0 ? distance / pathLength : 0.5f);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    /** Puts the point at distance along the path into pos and the path's direction there into tan. */
    private void positionAt(float distance) {
        int n = xs.length;
        pos[0] = 0f;
        pos[1] = 0f;
        tan[0] = 0f;
        tan[1] = 0f;
        if (n == 0) {
            return;
        }
        int i = 1;
        while (i < n - 1 && lengths[i] < distance) {
            i++;
        }
        if (n == 1) {
            pos[0] = xs[0];
            pos[1] = ys[0];
            return;
        }
        float segment = lengths[i] - lengths[i - 1];
        float t = segment > 0f ? Math.max(0f, Math.min(1f, (distance - lengths[i - 1]) / segment)) : 1f;
        pos[0] = xs[i - 1] + (xs[i] - xs[i - 1]) * t;
        pos[1] = ys[i - 1] + (ys[i] - ys[i - 1]) * t;
        float dx = xs[i] - xs[i - 1];
        float dy = ys[i] - ys[i - 1];
        float norm = (float) Math.hypot(dx, dy);
        if (norm > 0f) {
            tan[0] = dx / norm;
            tan[1] = dy / norm;
        }
    }

    private float scaleAt(float fraction) {
        if (scaleRatio.length < 2) {
            return 1f;
        }
        float prevFraction = 0f;
        float prevScale = 1f;
        for (int i = 0; i + 1 < scaleRatio.length; i += 2) {
            float scale = scaleRatio[i];
            float at = scaleRatio[i + 1];
            if (fraction <= at) {
                float span = at - prevFraction;
                return span <= 0f ? scale : prevScale + (scale - prevScale) * (fraction - prevFraction) / span;
            }
            prevFraction = at;
            prevScale = scale;
        }
        float span = 1f - prevFraction;
        return span <= 0f ? prevScale : prevScale + (1f - prevScale) * (fraction - prevFraction) / span;
    }

    private int currentPosition() {
        if (getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int position = Math.round(scrollOffset / step());
        return Math.max(0, Math.min(getItemCount() - 1, position));
    }

    private float clampOffset(float offset) {
        float max = Math.max(0, getItemCount() - 1) * (float) step();
        return Math.max(0f, Math.min(max, offset));
    }

    private int step() {
        return itemOffset > 0 ? itemOffset : 1;
    }
}

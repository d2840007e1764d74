// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
// vertical layout around one content view (plus an optional ClassicsFooter from the layout file).
// A pull down at the top of the content starts a refresh, a pull up at its end (or a scroll to its
// end, or autoLoadMore()) starts loading more; each calls the matching listener, shows a header or
// footer line meanwhile, and the finish... calls end the state again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    /** How long the "no more data" line stays after a pull or a finish with no more data. */
    private static final long NO_MORE_DATA_SHOW_MS = 1000;

    private TextView header;
    private ClassicsFooter footer;
    private View content;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private int state = STATE_NONE;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean disableContentWhenRefresh;
    private boolean disableContentWhenLoading;
    private boolean noMoreData;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int pull = PULL_NONE;

    private final Runnable hideNoMoreData = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_LOADING && pull == PULL_NONE) {
                footer.close();
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkAutoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);

        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        header.setTextColor(Color.parseColor("#666666"));
        int pad = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        header.setPadding(pad, pad, pad, pad);
        header.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpChildren();
    }

    /** Finds the content and the footer among the inflated children and adds header and footer. */
    private void setUpChildren() {
        if (header.getParent() != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                if (footer == null) {
                    footer = (ClassicsFooter) child;
                }
            } else if (content == null) {
                content = child;
            }
        }
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else if (indexOfChild(footer) != getChildCount() - 1) {
            removeView(footer);
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        footer.close();
        if (content != null) {
            // The content takes the room left between header and footer.
            ViewGroup.LayoutParams old = content.getLayoutParams();
            LayoutParams lp = new LayoutParams(old != null ? old.width : LayoutParams.MATCH_PARENT, 0, 1f);
            content.setLayoutParams(lp);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpChildren();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        removeCallbacks(hideNoMoreData);
        super.onDetachedFromWindow();
    }

    // ---- listeners and switches ----

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        if (!enabled && state != STATE_LOADING) {
            footer().close();
        }
    }

    /** Whether reaching the end of the content by scrolling starts loading more by itself. */
    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    /** Whether loading more may start while the content does not fill the layout. */
    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
    }

    /** Whether the content ignores touches while a refresh runs. */
    public void setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
    }

    /** Whether the content ignores touches while more is loading. */
    public void setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
    }

    /** Sets or clears the "no more data" state; while set, no load-more starts. */
    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (!noMore && state != STATE_LOADING) {
            removeCallbacks(hideNoMoreData);
            footer().close();
        }
    }

    // ---- starting ----

    /** Starts a refresh as if the user had pulled down; false when one cannot start now. */
    public boolean autoRefresh() {
        if (!enableRefresh || state != STATE_NONE) {
            return false;
        }
        startRefresh();
        return true;
    }

    /** Starts loading more as if the user had pulled up; false when it cannot start now. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || state != STATE_NONE) {
            return false;
        }
        startLoadMore();
        return true;
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        removeCallbacks(hideNoMoreData);
        footer().showLoading();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    // ---- finishing ----

    /** Ends a running refresh; the list is new again, so it clears the "no more data" state. */
    @Override
    public void finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            setNoMoreData(false);
        }
        if (pull != PULL_DOWN) {
            header.setVisibility(GONE);
        }
    }

    @Override
    public void finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            footer().close();
        }
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        if (state == STATE_LOADING) {
            state = STATE_NONE;
        }
        showNoMoreDataForAWhile();
    }

    /** Ends a running refresh or load without touching the "no more data" state. */
    public void closeHeaderOrFooter() {
        state = STATE_NONE;
        header.setVisibility(GONE);
        removeCallbacks(hideNoMoreData);
        footer().close();
    }

    private void showNoMoreDataForAWhile() {
        footer().showNoMoreData();
        removeCallbacks(hideNoMoreData);
        postDelayed(hideNoMoreData, NO_MORE_DATA_SHOW_MS);
    }

    // ---- gestures ----

    private boolean contentBlocked() {
        return (state == STATE_REFRESHING && disableContentWhenRefresh)
                || (state == STATE_LOADING && disableContentWhenLoading);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentBlocked()) {
            // The content is frozen until the running refresh or load is finished.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                pull = pullDirection(ev.getY() - downY);
                if (pull != PULL_NONE) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                dy = ev.getY() - downY;
                if (pull == PULL_NONE) {
                    pull = pullDirection(dy);
                }
                if (pull == PULL_DOWN) {
                    header.setText(dy >= triggerDistance ? "释放立即刷新" : "下拉刷新");
                    header.setVisibility(VISIBLE);
                } else if (pull == PULL_UP) {
                    if (noMoreData) {
                        removeCallbacks(hideNoMoreData);
                        footer().showNoMoreData();
                    } else {
                        footer().showPulling(-dy >= triggerDistance);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                dy = ev.getY() - downY;
                int done = pull;
                pull = PULL_NONE;
                if (done == PULL_DOWN) {
                    if (dy >= triggerDistance && state == STATE_NONE) {
                        startRefresh();
                    } else if (state != STATE_REFRESHING) {
                        header.setVisibility(GONE);
                    }
                } else if (done == PULL_UP) {
                    if (noMoreData) {
                        showNoMoreDataForAWhile();
                    } else if (-dy >= triggerDistance && state == STATE_NONE) {
                        startLoadMore();
                    } else if (state != STATE_LOADING) {
                        footer().close();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pull = PULL_NONE;
                if (state != STATE_REFRESHING) {
                    header.setVisibility(GONE);
                }
                if (state != STATE_LOADING) {
                    footer().close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Which pull a vertical move of dy starts, if any. */
    private int pullDirection(float dy) {
        if (state != STATE_NONE) {
            return PULL_NONE;
        }
        View target = scrollTarget();
        if (dy > touchSlop && enableRefresh && (target == null || !target.canScrollVertically(-1))) {
            return PULL_DOWN;
        }
        if (dy < -touchSlop && enableLoadMore && (target == null || !target.canScrollVertically(1))
                && (enableLoadMoreWhenContentNotFull || contentFull(target))) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    /** Starts loading more when the content has been scrolled to its end. */
    private void checkAutoLoadMore() {
        if (!enableAutoLoadMore || !enableLoadMore || noMoreData || state != STATE_NONE) {
            return;
        }
        View target = scrollTarget();
        if (target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private static boolean contentFull(View target) {
        return target != null && (target.canScrollVertically(-1) || target.canScrollVertically(1));
    }

    /** The view that scrolls the content: the content itself or the first scrolling view in it. */
    private View scrollTarget() {
        if (content == null) {
            return null;
        }
        View found = findScrolling(content);
        return found != null ? found : content;
    }

    private static View findScrolling(View view) {
        if (view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolling(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private ClassicsFooter footer() {
        if (footer == null) {
            setUpChildren();
        }
        return footer;
    }
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the load-more footer. It is
// a row with a small spinner and a text line; SmartRefreshLayout shows it while the user pulls up,
// while a page loads and when there is no more data, and hides it otherwise.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ClassicsFooter extends LinearLayout {

    public static final String TEXT_PULLING = "上拉加载更多";
    public static final String TEXT_RELEASE = "释放立即加载";
    public static final String TEXT_LOADING = "正在加载...";
    public static final String TEXT_NOTHING = "没有更多数据了";

    private ProgressBar progress;
    private TextView title;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);

        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LayoutParams lp = new LayoutParams(dp(20), dp(20));
        lp.rightMargin = dp(8);
        progress.setVisibility(GONE);
        addView(progress, lp);

        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(Color.parseColor("#666666"));
        title.setText(TEXT_PULLING);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /** Shows the pull-up hint; release tells whether letting go now starts a load. */
    public void showPulling(boolean release) {
        progress.setVisibility(GONE);
        title.setText(release ? TEXT_RELEASE : TEXT_PULLING);
        setVisibility(VISIBLE);
    }

    public void showLoading() {
        progress.setVisibility(VISIBLE);
        title.setText(TEXT_LOADING);
        setVisibility(VISIBLE);
    }

    public void showNoMoreData() {
        progress.setVisibility(GONE);
        title.setText(TEXT_NOTHING);
        setVisibility(VISIBLE);
    }

    public void close() {
        progress.setVisibility(GONE);
        setVisibility(GONE);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

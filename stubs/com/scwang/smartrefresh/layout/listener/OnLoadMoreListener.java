// Stand-in for SmartRefreshLayout 1.x: called by SmartRefreshLayout when a pull-up at the end of
// the content, a scroll to the end (auto load more) or autoLoadMore() starts loading the next page.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the type handed to the
// refresh and load-more listeners. Here it is the layout that raised the event, so a listener can
// end the state it started.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();
}

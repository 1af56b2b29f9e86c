package com.scwang.smartrefresh.layout.api;

// Stand-in for SmartRefreshLayout 1.x (no registry serves it): the 1.x layout interface over the
// served kernel's RefreshLayout; the finish calls return the 1.x type.
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout finishRefreshWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);
}

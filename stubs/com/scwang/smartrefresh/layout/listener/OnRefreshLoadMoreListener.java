package com.scwang.smartrefresh.layout.listener;

// Stand-in for SmartRefreshLayout 1.x (no registry serves it): both 1.x listeners in one.
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
}

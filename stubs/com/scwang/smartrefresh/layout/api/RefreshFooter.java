package com.scwang.smartrefresh.layout.api;

// Stand-in for SmartRefreshLayout 1.x (no registry serves it): the 1.x footer type, an alias of the
// served 2.x/3.x kernel's RefreshFooter.
public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
}

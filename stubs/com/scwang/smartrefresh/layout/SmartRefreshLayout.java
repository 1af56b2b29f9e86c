/*
 * Unlike 1.x, which falls back to a BezierRadarHeader and a BallPulseFooter when none is given,
 * this layout falls back to the classics header and footer.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

// Stand-in for SmartRefreshLayout 1.x (no registry serves it): the served 2.x/3.x kernel layout under
// the 1.x name, taking the 1.x listeners and returning the 1.x type from the calls the code chains.
// As 1.x, it always has a header and a footer (the classics ones where the layout gives none), so a
// pull shows a header while it refreshes and the finish calls end a load.
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    static {
        // These creators are set once, when the class loads, on the kernel's static defaults, so
        // they also reach other kernel layouts built afterwards and replace any default creator
        // set earlier.
        setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        super.finishRefresh();
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        super.finishRefresh(success);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        super.finishLoadMore();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        super.finishLoadMore(success);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        super.finishLoadMoreWithNoMoreData();
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefreshWithNoMoreData() {
        super.finishRefreshWithNoMoreData();
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        super.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        super.setEnableRefresh(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        super.setEnableLoadMore(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        super.setEnableAutoLoadMore(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        super.setEnableLoadMoreWhenContentNotFull(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        super.setEnableOverScrollBounce(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        super.setEnableOverScrollDrag(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        super.setEnableScrollContentWhenLoaded(enabled);
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(listener);
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        super.setOnRefreshLoadMoreListener(listener);
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        super.setOnMultiListener(listener);
        return this;
    }
}

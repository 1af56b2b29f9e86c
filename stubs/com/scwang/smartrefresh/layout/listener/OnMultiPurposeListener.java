package com.scwang.smartrefresh.layout.listener;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

// Stand-in for SmartRefreshLayout 1.x (no registry serves it): the 1.x multi-purpose listener, mapped
// onto the served kernel's OnMultiListener (moving events go to the 1.x methods, the rest are no-ops).
public interface OnMultiPurposeListener extends OnRefreshLoadMoreListener,
        com.scwang.smart.refresh.layout.listener.OnMultiListener {

    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    @Override
    default void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging,
                                float percent, int offset, int headerHeight, int maxDragHeight) {
        onHeaderMoving(header instanceof RefreshHeader ? (RefreshHeader) header : null,
                isDragging, percent, offset, headerHeight, maxDragHeight);
    }

    @Override
    default void onFooterMoving(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean isDragging,
                                float percent, int offset, int footerHeight, int maxDragHeight) {
        // The kernel's ClassicsFooter installed by default is not the 1.x footer type, so it
        // arrives here as null, whereas 1.x passed the footer itself.
        onFooterMoving(footer instanceof RefreshFooter ? (RefreshFooter) footer : null,
                isDragging, percent, offset, footerHeight, maxDragHeight);
    }

    /**
     * Released, start-animator, finish and state events stop at these no-ops; 1.x delivered them
     * to the listener.
     */
    @Override
    default void onHeaderReleased(com.scwang.smart.refresh.layout.api.RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    @Override
    default void onHeaderStartAnimator(com.scwang.smart.refresh.layout.api.RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    @Override
    default void onHeaderFinish(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean success) {
    }

    @Override
    default void onFooterReleased(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int footerHeight, int maxDragHeight) {
    }

    @Override
    default void onFooterStartAnimator(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int footerHeight, int maxDragHeight) {
    }

    @Override
    default void onFooterFinish(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean success) {
    }

    @Override
    default void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                                RefreshState oldState, RefreshState newState) {
    }
}

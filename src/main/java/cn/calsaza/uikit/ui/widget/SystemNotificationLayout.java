/*
 * Lists system notifications in a vertical RecyclerView and holds the paging state, the current
 * page and a load-more flag, which the host activity reads and writes. Item taps are routed by
 * operation code to the attached SystemNotificationActivity, which opens or deletes the notice,
 * and any scroll clears the adapter's selection. updateList either replaces the list, hides the
 * empty image and scrolls to the newest entry, or appends a page.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;
import cn.calsaza.nativeui.server.resp.SystemNotificationResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.message.SystemNotificationActivity;
import cn.calsaza.uikit.ui.message.adapter.SystemNoticeAdapter;

import java.util.List;

public class SystemNotificationLayout extends FrameLayout {
    private final Context context;
    private RecyclerView recyclerView;
    private ImageView emptyImage;
    private SystemNoticeAdapter adapter;
    private SystemNotificationActivity activity;
    /**
     * Pages are numbered from 1; resetPaging restores this value and clears loadMore.
     */
    private int currentPage = 1;
    private boolean loadMore = false;
    public SystemNotificationLayout(@NonNull Context context) {
        this(context, null);
    }

    public SystemNotificationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SystemNotificationLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Returns early when the image is already gone, so the list is made visible only when the view
     * leaves the empty state.
     */
    private void hideEmptyView() {
        if (this.emptyImage == null) {
            return;
        }
        if (View.GONE == this.emptyImage.getVisibility()) {
            return;
        }
        this.emptyImage.setVisibility(View.GONE);
        if (this.recyclerView != null) {
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        View rootView = View.inflate(context, LayoutIds.layout_system_notification, this);
        this.recyclerView = rootView.findViewById(ViewIds.rv_system_notification);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
        // Stacking from the end anchors content to the bottom edge, which is where the scroll
        // after a refresh takes the list.
        layoutManager.setStackFromEnd(true);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new SystemNoticeAdapter(this.context);
        this.recyclerView.setAdapter(this.adapter);

        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // onScrolled fires for every scroll step, including the smooth scroll after a
                // refresh, so any selection is dropped as soon as the list moves.
                refreshItems();
            }
        });
        this.adapter.setOnClickItemListener(this::onItemClick);
        this.emptyImage = rootView.findViewById(ViewIds.iv_empty);
    }

    private void onItemClick(int position, int operation, SystemNotificationResp notification) {
        // Operation 1 opens the notice's URL and 2 deletes it; other codes, and any click before
        // setPossessActivity, do nothing.
        switch (operation) {
            case 1:
                // 查看详情
                if (this.activity != null) {
                    this.activity.openDetailPage(notification.getUrl());
                }
                break;
            case 2:
                if (this.activity != null) {
                    this.activity.deleteNotice(notification);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 滑动到最新
     */
    private void scrollToLatestIfReady() {
        // Checks that the recycler and adapter are both set before scrolling.
        if (recyclerView == null || adapter == null) {
            return;
        }
        scrollToLatest();
    }

    private void scrollToLatest() {
        // Uses the item count as the target so the smooth scroll heads to the end of the list.
        scrollToPosition(adapter.getItemCount());
    }

    private void scrollToPosition(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    public boolean isLoadMore() {
        return this.loadMore;
    }

    public boolean isEmptyItem() {
        // True when the adapter reports view type -1 for position 0; what that type means is
        // decided in SystemNoticeAdapter.
        return this.adapter.getItemViewType(0) == -1;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * With isRefresh true the adapter contents are replaced; otherwise the list is appended as the
     * next page.
     */
    public void updateList(boolean isRefresh, List<SystemNotificationResp> list) {
        if (isRefresh) {
            adapter.refresh(list);
            // The scroll is posted with a delay so the new items can be laid out before it starts.
            recyclerView.postDelayed(this::scrollToLatestIfReady, 100);
            hideEmptyView();
        } else {
            adapter.addItems(list);
        }
    }

    public void refreshText(TextSiteConfigResp txtResp) {
        if (adapter != null) {
            adapter.refreshText(txtResp);
        }
    }

    public void refreshItems() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    public void resetPaging() {
        currentPage = 1;
        loadMore = false;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * Until this is set, item actions have no target and taps are ignored.
     */
    public void setPossessActivity(SystemNotificationActivity activity) {
        this.activity = activity;
    }
}

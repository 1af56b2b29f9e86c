/*
 * Shows a two-column staggered feed of short-video posts, fetched page by page through
 * CircleClient using the longitude and latitude held by the parent CircleHomeFragment.
 * Pull-to-refresh, the refresh layout's load-more callback and a scroll-based preload all end in
 * requestPage, which is guarded by the loading flag and a generation counter so only the newest
 * response reaches the list. The adapter holds the page number and the more-pages flag; applyPage
 * advances them on success, and showEmpty handles null, empty or failed responses. Scrolling also
 * sums a vertical offset that toggles an action image on the home fragment. A forced-reload event
 * or a network reconnection triggers reloadData.
 */
package cn.calsaza.uikit.ui.circle;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.CircleClient;
import cn.calsaza.nativeui.server.resp.CircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.PageCircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.ui.circle.adapter.CircleShortVideoAdapter;
import cn.calsaza.uikit.ui.circle.databinding.FragmentCircleShortVideoTabBinding;
import cn.calsaza.uikit.ui.friendcircle.ShortVideoActivity;
import cn.calsaza.uikit.ui.widget.layoutManager.FixStaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import error.ApiError;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleShortVideoTabFragment extends BaseTabBindingFragment<FragmentCircleShortVideoTabBinding> {

    private Context context;
    private CircleClient apiClient;
    /**
     * True once totalScrollY exceeds the 410dp threshold; pushed to the home fragment on every
     * scroll event.
     */
    private boolean isScrolledPastThreshold = false;
    /**
     * Sum of every dy since creation or the last scrollToTop; it is reset only in scrollToTop.
     */
    private int totalScrollY = 0;
    private FixStaggeredGridLayoutManager layoutManager;
    /**
     * Set by pull-to-refresh and cleared when a response arrives; reloadData reads it to decide
     * whether existing items are cleared.
     */
    private boolean refreshing = false;
    /**
     * Last visible position that already triggered a preload, so repeated scroll events at the
     * same position don't call loadMore again.
     */
    private int preloadPosition = 0;
    /**
     * True while a page request is outstanding; requestPage drops any call made while it is set.
     */
    private boolean loading = false;
    /**
     * Incremented for every request sent; callbacks compare it with their captured value, so a
     * load-more response that returns after a refresh has started is ignored.
     */
    private int requestGeneration = 0;
    private CircleShortVideoAdapter adapter;
    private CircleHomeFragment homeFragment;

    private void initList() {
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing loading lets the refresh request go out even while a load-more is
                // pending; the older response is then dropped by the generation check.
                refreshing = true;
                loading = false;
                if (getBinding() != null) {
                    getBinding().footer.setNoMoreData(false);
                }
                refreshLayout.setNoMoreData(false);
                reloadData();
            }
        });
        layoutManager = new FixStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        getBinding().videoList.setLayoutManager(layoutManager);
        // Threshold in pixels; scrolling past 410dp of accumulated offset shows the home
        // fragment's action image.
        int threshold = DensityUtil.dp2px(context, 410.0F);
        getBinding().videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
                if (lastPositions == null) {
                    return;
                }
                int lastPosition;
                // With two spans this takes the maximum across spans.
                lastPosition = lastPositions[0];
                for (int p : lastPositions) {
                    lastPosition = Math.max(lastPosition, p);
                }
                // Preloads when the furthest visible item is within the last five adapter items,
                // e.g. with 20 items, reaching position 15 or later calls loadMore once for that
                // position.
                if (preloadPosition != lastPosition && lastPosition >= (adapter.getItemCount() - 5)) {
                    preloadPosition = lastPosition;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    loadMore();
                }

                // dy is negative when scrolling up, so the offset falls back below the threshold
                // and hides the image again.
                totalScrollY += dy;
                isScrolledPastThreshold = totalScrollY > threshold;
                if (homeFragment != null) {
                    homeFragment.setActionImageVisible(isScrolledPastThreshold);
                }
            }
        });
        adapter = new CircleShortVideoAdapter(context);
        adapter.setFullSpan(true);
        getBinding().videoList.setAdapter(adapter);
        adapter.setOnItemClickListener((pos, action, data) -> {
            onItemAction(pos, action, data);
        });
    }

    private void onItemAction(int pos, int action, Object data) {
        // Action 101 passes the item to likeItem; 102 passes the String payload to
        // ShortVideoActivity, started through the home fragment.
        if (action == 101) {
            likeItem(pos, (CircleDynamicInfoResp) data);
        } else if (action == 102) {
            ShortVideoActivity.startFromFragment(homeFragment, (String) data);
        }
    }

    private void requestPage() {
        // A second trigger (preload plus load-more callback) while a request is running is ignored
        // here.
        if (loading) {
            return;
        }
        loading = true;
        // Captured for the callbacks below; any later request makes this one stale.
        final int generation = ++requestGeneration;
        // Page comes from the adapter, or 1 without one; homeFragment must already be set, because
        // its coordinates are read directly.
        apiClient.loadVideoFeed(adapter != null ? adapter.getPage() : 1, homeFragment.longitude, homeFragment.latitude, new ResultCallback<PageCircleDynamicInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (generation != requestGeneration) {
                    return;
                }
                refreshing = false;
                if (getBinding() != null) {
                    getBinding().refreshLayout.finishRefresh();
                }
                showEmpty();
                loading = false;
            }

            @Override
            public void onSuccess(PageCircleDynamicInfoResp data) {
                if (generation != requestGeneration) {
                    return;
                }
                refreshing = false;
                if (getBinding() != null) {
                    getBinding().refreshLayout.finishRefresh();
                }
                if (data == null) {
                    showEmpty();
                } else {
                    PageInfoResp pageInfo = data.getPageInfo();
                    // A zero or missing total count is treated as an empty result, the same as a
                    // failure.
                    if (pageInfo == null || pageInfo.getTotalCount() <= 0) {
                        showEmpty();
                    } else {
                        applyPage(pageInfo, data.getInfoList());
                    }
                }
                // Cleared last, so no other request can start while this response is still being
                // applied.
                loading = false;
            }
        });
    }

    /**
     * More pages exist while currentPage is below totalPage: page 2 of 5 keeps loading on and sets
     * the next page to 3, while page 5 of 5 switches to the no-more state and adds the adapter's
     * no-more entry.
     */
    private void applyPage(@NonNull PageInfoResp pageInfo, List<CircleDynamicInfoResp> items) {
        int currentPage = pageInfo.getCurrentPage();
        // 是否需要加载更多
        boolean isLoadMore = currentPage < pageInfo.getTotalPage();
        if (adapter != null) {
            adapter.setLoading(isLoadMore);
            // The first argument tells the adapter whether this response is for page 1.
            adapter.updateVideos(adapter.getPage() == 1, items);
        }
        // isLoading reflects the flag set just above from isLoadMore.
        if (adapter != null && adapter.isLoading()) {
            adapter.setPage(currentPage + 1);
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().footer.setNoMoreData(false);
            }
        } else {
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().footer.setNoMoreData(true);
            }
            if (adapter != null) adapter.addNoMore();
        }
    }

    public static CircleShortVideoTabFragment newInstance() {
        Bundle args = new Bundle();
        CircleShortVideoTabFragment fragment = new CircleShortVideoTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On page 1 the list is cleared and the footer hidden; on later pages appendVideos receives
     * null, and the load-more is finished as failed either way.
     */
    private void showEmpty() {
        if (getBinding() != null) {
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(false);
        }
        if (adapter != null) {
            if (adapter.getPage() == 1) {
                adapter.refresh(null);
                if (getBinding() != null) {
                    getBinding().footer.setVisibility(View.GONE);
                }
            } else {
                adapter.appendVideos(null);
            }
        }
    }

    /**
     * During a pull-to-refresh the items are kept (resetItems skipped), so the old list stays
     * visible until the new first page arrives.
     */
    private void reloadData() {
        if (getBinding() != null) {
            getBinding().footer.setNoMoreData(false);
            getBinding().refreshLayout.setNoMoreData(false);
        }
        if (adapter != null) {
            adapter.reset();
            // refreshing is true only when onRefresh started this reload.
            if (!refreshing) {
                adapter.resetItems();
            }
        }
        requestPage();
    }

    private void likeItem(int pos, CircleDynamicInfoResp data) {
        String userId = UserSessionStore.getCurrentUserId(context);
        // Without a signed-in user the like is not sent and the sign-in flow starts instead.
        if (TextUtils.isEmpty(userId)) {
            startSignIn();
            return;
        } else if (apiClient == null) {
            return;
        }

        apiClient.submitCircleAction(data.getId(), data.getUserId(), userId, new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                CommonUtil.showUpdatingToast(context, apiError.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                // The item's state is toggled only after the server accepts the action; a failure
                // just shows the error message.
                adapter.toggleUp(pos);
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // Reapplies the cached site text configuration to the adapter's labels.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        if (adapter != null) {
            adapter.refreshText(siteConfig);
        }
    }

    @Override
    public void initContentView(View contentView) {
        // initList must run before onNetworkConnected, since the reload it triggers reads the
        // adapter and layout created there.
        this.apiClient = new CircleClient(context);
        initList();
        onRefreshData();
        onNetworkConnected();
    }

    @Override
    protected FragmentCircleShortVideoTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return FragmentCircleShortVideoTabBinding.inflate(inflater, parent, false);
    }

    /**
     * Requests only while the adapter reports more pages; otherwise the footer and refresh layout
     * are put into the no-more state.
     */
    public void loadMore() {
        if (adapter != null && adapter.isLoading()) {
            if (getBinding() != null) {
                getBinding().footer.setNoMoreData(false);
            }
            requestPage();
        } else {
            if (getBinding() != null) {
                getBinding().footer.setNoMoreData(true);
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * 滚动列表回到顶部
     */
    void scrollToTop() {
        if (getBinding() != null) {
            getBinding().videoList.scrollToPosition(0);
        }
        // Resetting the accumulated offset keeps the threshold check consistent with the jump to
        // position 0.
        totalScrollY = 0;
        isScrolledPastThreshold = false;
        if (homeFragment != null) {
            homeFragment.setActionImageVisible(false);
        }
    }

    void setHomeFragment(CircleHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRefreshEnabled(false);
        // Context is captured here and used by the client, the threshold conversion and the
        // adapter.
        this.context = getContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases Glide's in-memory image cache when the fragment is destroyed.
        Glide.get(context).clearMemory();
    }

    /**
     * A forced reload refreshes texts, replaces the API client, then reloads the feed with the new
     * client.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
        this.apiClient = new CircleClient(context);
        reloadData();
    }

    @Override
    protected void onNetworkConnected() {
        // Each reconnection reloads the feed.
        reloadData();
    }
}

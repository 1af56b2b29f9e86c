/*
 * Shows short-video news as a two-column staggered grid, paged by the adapter's page number for
 * the current city. Loads start in reloadFromStart, which resets the adapter and calls fetchPage.
 * The result goes to appendItems, which stores whether more pages exist and advances the page, or
 * to showEmpty. Pull-up calls loadMore, which fetches only while the adapter reports more pages.
 * Tapping a video first checks login asynchronously: logged-in users have the action submitted
 * with an ItemCallback that updates that item, and others are sent to sign-in.
 */
package cn.calsaza.uikit.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.resp.NewsInfoResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageNewsInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.model.NewsInfo;
import cn.calsaza.uikit.ui.news.adapter.NewsShortVideoAdapter;
import cn.calsaza.uikit.ui.news.databinding.FragmentShortVideoTabBinding;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.uikit.ui.widget.layoutManager.FixStaggeredGridLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import error.ApiError;
import NetworkCallbacks.ResultCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoTabFragment extends BaseTabBindingFragment<FragmentShortVideoTabBinding> {

    private NewsClient newsService;
    private String siteId;
    private String categoryId;

    /**
     * Package-private so ItemCallback can call toggleUp on it after a submitted action succeeds.
     */
    NewsShortVideoAdapter adapter;
    private FixStaggeredGridLayoutManager layoutManager;
    private Context context;
    /**
     * Set by pull-to-refresh so reloadFromStart keeps the current items until the new first page
     * replaces them; both fetchPage result paths clear it.
     */
    private boolean refreshing = false;


    /**
     * Every converted item has top set to false.
     */
    private static NewsInfo toNewsInfo(NewsInfoResp newsInfoResp) {
        NewsInfo newsInfo = new NewsInfo(newsInfoResp);
        newsInfo.setTop(false);
        return newsInfo;
    }

    public static ShortVideoTabFragment newInstance() {
        Bundle args = new Bundle();
        ShortVideoTabFragment fragment = new ShortVideoTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Captures the context, client and city id once; the client is rebuilt on a forced reload.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        newsService = new NewsClient(context);
        siteId = SiteCityUtils.getCityId(context);
        // categoryId holds the current user id from UserSessionStore; it is passed to checkAndPlay.
        categoryId = UserSessionStore.getCurrentUserId(context);
    }

    /**
     * Forced reload on the main thread: refresh text, replace the client and reload; refreshing is
     * not set here, so unless a refresh is pending the items are cleared first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
        newsService = new NewsClient(context);
        reloadFromStart();
    }

    /**
     * Reconnecting reloads the list from the start.
     */
    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();
        reloadFromStart();
    }

    private void initRecyclerView() {
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ShortVideoTabFragment.this.loadMore();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Marks a refresh so reloadFromStart keeps the current items, and clears the
                // no-more state so paging can resume after the reload.
                ShortVideoTabFragment.this.refreshing = true;
                if (getBinding() != null) {
                    getBinding().footer.setNoMoreData(false);
                }
                refreshLayout.setNoMoreData(false);
                reloadFromStart();
            }
        });

        // Two columns, vertical.
        layoutManager = new FixStaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        getBinding().recyclerView.setLayoutManager(layoutManager);

        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // One position per span is returned and only the first span is checked; at
                // position 2 or less, including -1 when nothing is fully visible, the grid
                // recomputes its span assignments.
                int[] first = layoutManager.findFirstCompletelyVisibleItemPositions(null);
                if (first != null && first[0] <= 2) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });

        adapter = new NewsShortVideoAdapter(context);
        adapter.setFullSpan(true);
        getBinding().recyclerView.setAdapter(adapter);

        // The click listener is attached after setAdapter; events are dispatched on what in
        // onItemEvent.
        adapter.setOnClickItemListener((index, what, arg) -> onItemEvent(index, what, arg));
    }

    private void onItemEvent(int index, int what, Object arg) {
        switch (what) {
            // 101 passes the string arg on as the url for checkAndPlay, with categoryId as the id.
            case 101: {
                checkAndPlay(index, categoryId, (String) arg);
                break;
            }
            // 102 opens the detail page for the NewsInfo arg; a null one is ignored.
            case 102: {
                NewsInfo newsInfo = (NewsInfo) arg;
                if (newsInfo == null) {
                    return;
                }
                NewsDetailActivity.open(getActivity(), newsInfo.getId());
            }
        }
    }

    /**
     * Login-check callback: when not logged in it opens sign-in and stops; otherwise it submits
     * the action, and ItemCallback toggles the item at index on success.
     */
    private void onAdChecked(String id, String url, int index, Boolean isOk) {
        if (!isOk) {
            startSignIn();
            return;
        }

        newsService.submitAction(id, url, new ItemCallback(this, index));

    }

    /**
     * Requests the adapter's current page for the city; both result paths clear refreshing and
     * stop the refresh animation before updating the grid.
     */
    private void fetchPage() {
        newsService.fetchPageNewsInfoByPage(adapter.getPage(), siteId, new ResultCallback<PageNewsInfoResp, ApiError>() {

            @Override
            public void onFail(ApiError error) {
                refreshing = false;
                if (getBinding() != null) {
                    getBinding().refreshLayout.finishRefresh();
                }
                showEmpty();
            }

            @Override
            public void onSuccess(PageNewsInfoResp result) {
                refreshing = false;
                if (getBinding() != null) {
                    getBinding().refreshLayout.finishRefresh();
                }
                if (result == null) {
                    showEmpty();
                } else {
                    PageInfoResp pageInfo = result.getPageInfo();
                    List<NewsInfoResp> items = result.getInfoList();
                    // Null page info, a negative total count, or a null or empty item list shows
                    // the empty state; a total count of 0 with items present still appends.
                    if (pageInfo == null || pageInfo.getTotalCount() < 0 || items == null || items.isEmpty()) {
                        showEmpty();
                    } else {
                        appendItems(pageInfo, items);
                    }
                }
            }
        });
    }

    /**
     * Does nothing without a binding; otherwise clears the no-more state, resets the adapter and
     * fetches the page the adapter then reports.
     */
    private void reloadFromStart() {
        if (getBinding() == null) {
            return;
        }
        getBinding().footer.setNoMoreData(false);
        getBinding().refreshLayout.setNoMoreData(false);
        if (adapter != null) {
            adapter.reset();
            // Without a pending refresh the items are cleared now; during a refresh they stay
            // until setVideos replaces them.
            if (!refreshing) {
                adapter.resetItems();
            }
        }
        fetchPage();
    }
    private void checkAndPlay(int index, String id, String url) {
        // Login state comes back asynchronously; index, id and url are captured and passed to
        // onAdChecked with the result.
        UserSessionStore.getInstance().isLoggedIn(r -> onAdChecked(id, url, index, r));
    }

    @Override
    protected void onRefreshData() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        if (adapter != null) {
            adapter.refreshText(config);
        }
    }

    @Override
    public void initContentView(View view) {
        initRecyclerView();
        onRefreshData();
        onNetworkConnected();
    }

    @Override
    protected FragmentShortVideoTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentShortVideoTabBinding.inflate(inflater, container, false);
    }

    /**
     * Pull-up handler: fetches the next page only while the adapter's has-more flag is set,
     * otherwise shows the finished footer.
     */
    public void loadMore() {
        if (getBinding() == null) {
            return;
        }
        if (adapter.isLoading()) {
            getBinding().footer.setNoMoreData(false);
            fetchPage();
        } else {
            getBinding().footer.setNoMoreData(true);
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void appendItems(@NonNull PageInfoResp pageInfo, @NonNull List<NewsInfoResp> items) {
        if (adapter == null) {
            return;
        }
        // currentPage 2 of totalPage 3 leaves more to load; 3 of 3 ends paging.
        adapter.setLoading(pageInfo.getCurrentPage() < pageInfo.getTotalPage());
        // Null entries are dropped before conversion.
        List<NewsInfo> infos = items.stream()
                .filter(Objects::nonNull)
                .map(ShortVideoTabFragment::toNewsInfo)
                .collect(Collectors.toList());
        // Replaces the grid when the adapter is on page 1, appends otherwise.
        adapter.setVideos(adapter.getPage() == 1, infos);
        if (getBinding() != null) {
            getBinding().footer.setVisibility(View.VISIBLE);
        }
        if (adapter.isLoading()) {
            // Advances to the page after the one received, so the next loadMore requests
            // currentPage + 1.
            adapter.setPage(pageInfo.getCurrentPage() + 1);
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().footer.setNoMoreData(false);
            }
        } else {
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().footer.setNoMoreData(true);
            }
            adapter.addNoMore();
        }
    }
    /**
     * Without a binding nothing changes; on the first page the grid is cleared and the footer
     * hidden, while later pages keep their loaded videos and addVideos receives null.
     */
    private void showEmpty() {
        if (getBinding() == null) {
            return;
        }
        getBinding().refreshLayout.setNoMoreData(false);
        getBinding().refreshLayout.finishLoadMore(false);

        if (adapter.getPage() == 1) {
            adapter.refresh(null);
            getBinding().footer.setVisibility(View.GONE);
        } else {
            adapter.addVideos(null);
        }
    }
}

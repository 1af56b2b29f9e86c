/*
 * Shows a paged, refreshable news list for one category and city, with an optional express ad
 * placed into the adapter. Every page request starts in finishRefresh, and the loading flag keeps
 * it to one request in flight. The result passes through onPageLoaded, showPage, onLoadResult and
 * onLoadProgress, which store the adapter's has-more flag and advance its page number. showLoading
 * restarts from the adapter's reset state. hideLoading, reached from pull-up and from scrolling
 * near the end, either fetches the next page or marks the list finished. The ad id is fetched when
 * the network connects, and the ad view is created once and reused for later pages.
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

import ad.TencentAdHelper;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.resp.NewsInfoResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageNewsInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.base.PagedListView;
import cn.calsaza.uikit.model.NewsInfo;
import cn.calsaza.uikit.ui.news.adapter.NewsInfoAdapter;
import cn.calsaza.uikit.ui.news.databinding.FragmentOtherNewsTabBinding;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.stream.Collectors;

import error.ApiError;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.uikit.ui.news.NewsResources.DrawableIds;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherNewsTabFragment extends BaseTabBindingFragment<FragmentOtherNewsTabBinding> implements PagedListView<NewsInfoResp> {

    private NewsClient newsService;
    private String siteId;
    private String categoryId;

    /**
     * Last visible adapter position that already triggered a next-page check; a scroll triggers
     * again only after this position changes, and reloads set it back to 0.
     */
    private int lastVisiblePosition = 0;
    private NewsInfoAdapter adapter;
    private LinearLayoutManager layoutManager;

    private static final String ARG_CATEGORY_ID = OtherNewsTabFragment.class.getName() + ".categoryId";

    private Context context;
    /**
     * True while a pull-to-refresh or forced reload is pending; showLoading then keeps the current
     * items on screen instead of clearing them, and both result paths clear it.
     */
    private boolean refreshing = false;
    /**
     * Keeps finishRefresh to one page request in flight; it is set before the request and cleared
     * as the last step of both result paths.
     */
    private boolean loading = false;
    /**
     * Express ad handle from TencentAdHelper, created at most once in showAd; while it is null
     * every ad load is skipped.
     */
    private Object adView;

    /**
     * The category id travels in the arguments bundle so it survives the system recreating the
     * fragment; onCreate reads it back.
     */
    public static OtherNewsTabFragment newInstance(String categoryId) {
        Bundle args = new Bundle();
        OtherNewsTabFragment fragment = new OtherNewsTabFragment();
        args.putString(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by the ad helper when the ad view attaches; if the adapter reports no further pages,
     * the no-more marker is added after the ad is attached.
     */
    private void attachAdView(View view) {
        if (adapter != null) {
            adapter.onViewAttached(view);
            if (!adapter.isLoading()) {
                adapter.addNoMore();
            }
        }
    }

    private void detachAdView(View view) {
        if (adapter != null) {
            adapter.onViewDetached(view);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = requireContext();
        newsService = new NewsClient(context);
        siteId = SiteCityUtils.getCityId(context);


        Bundle args = getArguments();
        // A missing bundle, missing key or null value all yield an empty category id instead of
        // null.
        categoryId = args != null ? args.getString(ARG_CATEGORY_ID, "") : "";
    }

    /**
     * Ad views held by the adapter are released when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.releaseViews();
        }
    }

    /**
     * Forced reload delivered on the main thread: refresh localized text, replace the client, then
     * reload through onRefresh so old items stay until new data arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
        newsService = new NewsClient(context);
        onRefresh();
    }

    /**
     * Resetting the position and setting refreshing before showLoading makes the reload keep the
     * visible items until the first page replaces them.
     */
    @Override
    public void onRefresh() {
        lastVisiblePosition = 0;
        refreshing = true;
        showLoading();
    }

    /**
     * Runs on first content setup and when connectivity returns: request the ad id alongside
     * reloading the list.
     */
    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();

        loadAd();
        showLoading();
    }

    private void initRecyclerView() {
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pull-up goes through hideLoading, which fetches the next page only if the
                // adapter says more pages exist.
                hideLoading();
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                OtherNewsTabFragment.this.onRefresh();
            }
        });

        layoutManager = new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);

        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .w(DrawableIds.newsDivider)
                .build();
        getBinding().recyclerView.addItemDecoration(dividerItemDecoration);

        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative value means no item is laid out, so there is nothing to check.
                int current = layoutManager.findLastVisibleItemPosition();
                if (current < 0) {
                    return;
                }
                if (lastVisiblePosition != current) {
                    // Prefetch when the last visible item is within five of the end; with 20
                    // items, position 15 triggers (15 >= 15) but 14 does not, and 15 won't trigger
                    // again until the position changes.
                    if (current >= adapter.getItemCount() - 5) {
                        lastVisiblePosition = current;
                        hideLoading();
                    }
                }
            }
        });

        adapter = new NewsInfoAdapter(context);
        // Item events arrive as (index, what, arg) and are dispatched on what in onItemEvent.
        adapter.setOnItemClickListener((index, what, arg) -> onItemEvent(index, what, arg));
        getBinding().recyclerView.setAdapter(adapter);
    }

    private void onItemEvent(int index, int what, Object arg) {
        switch (what) {
            // 101 carries a NewsInfo; a null one is ignored, otherwise its detail page opens by
            // id.
            case 101: {
                NewsInfo newsInfo = (NewsInfo) arg;
                if (newsInfo != null) {
                    NewsDetailActivity.open(getActivity(), newsInfo.getId());
                }
                break;
            }
            // 102 carries a string that is handed to openLoadPage.
            case 102: {
                openLoadPage((String) arg);
                break;
            }
        }
    }

    /**
     * Pushes the cached site text configuration into the adapter; it does nothing before the
     * adapter exists.
     */
    @Override
    protected void onRefreshData() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        if (adapter != null) {
            adapter.refreshText(config);
        }
    }

    /**
     * Order matters: the recycler view and adapter must exist before the text refresh and the
     * first load, because both use the adapter.
     */
    @Override
    public void initContentView(View view) {
        initRecyclerView();
        onRefreshData();
        onNetworkConnected();
    }

    public void showAd(String id) {
        // Only the first ad id creates a view; later ids are ignored while an ad view exists.
        if (adView == null) {
            adView = TencentAdHelper.createExpressAd(context, id, this::attachAdView, this::detachAdView);
        }
    }

    /**
     * Failure path of a page request: stop the refresh animation, show the error state, and clear
     * loading last so another request can start.
     */
    private void onLoadFailed() {
        refreshing = false;

        if (getBinding() != null) {
            getBinding().refreshLayout.finishRefresh();
        }

        showError();

        loading = false;
    }

    private void onPageLoaded(PageNewsInfoResp pageInfo) {
        refreshing = false;

        if (getBinding() != null) {
            getBinding().refreshLayout.finishRefresh();
        }

        // A null response, missing page info, or a total count of zero or less all lead to the
        // error state instead of a page.
        if (pageInfo == null) {
            showError();
        } else {
            PageInfoResp info = pageInfo.getPageInfo();
            if (info == null || info.getTotalCount() <= 0) {
                showError();
            } else {
                showPage(info, pageInfo.getInfoList());
            }
        }

        loading = false;
    }

    /**
     * Requests the ad id; on success showAd builds the ad view, and a failure is only logged.
     */
    private void loadAd() {
        newsService.fetchInfoFlowAd(new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                Logger.i("gdtAdInfoModel get failed, error:" + error.getErrorMessage());
            }

            @Override
            public void onSuccess(String info) {
                showAd(info);
            }
        });
    }


    @Override
    protected FragmentOtherNewsTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentOtherNewsTabBinding.inflate(inflater, container, false);
    }

    /**
     * Restarts the list from the adapter's reset state and immediately requests a page through
     * finishRefresh.
     */
    @Override
    public void showLoading() {
        lastVisiblePosition = 0;
        if (getBinding() != null) {
            getBinding().footer.setNoMoreData(false);
            getBinding().refreshLayout.setNoMoreData(false);
        }
        if (adapter != null) {
            adapter.reset();
            adapter.releaseViews();
            // During a refresh the old items stay visible until setOrAppendList replaces them with
            // the new first page.
            if (!refreshing) {
                adapter.resetItems();
            }
        }

        finishRefresh();
    }

    /**
     * Next-page entry point: when the adapter reports more pages it requests one through
     * finishRefresh, otherwise it marks both footer and refresh layout as having no more data.
     */
    @Override
    public void hideLoading() {
        if (adapter != null && adapter.isLoading()) {
            if (getBinding() != null) {
                getBinding().footer.setNoMoreData(false);
            }

            finishRefresh();
        } else {
            if (getBinding() != null) {
                getBinding().footer.setNoMoreData(true);
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * True only while the adapter holds the has-more flag set from the last page's currentPage <
     * totalPage.
     */
    @Override
    public boolean canLoadMore() {
        return adapter != null && adapter.isLoading();
    }

    /**
     * Clears the list and the no-more flags without issuing a request.
     */
    @Override
    public void showEmpty() {
        lastVisiblePosition = 0;
        refreshing = false;
        if (getBinding() != null) {
            getBinding().footer.setNoMoreData(false);
            getBinding().refreshLayout.setNoMoreData(false);
        }
        if (adapter != null) {
            adapter.reset();
            adapter.resetItems();
        }
    }

    @Override
    public void showPage(@NonNull PageInfoResp pageInfo, List<NewsInfoResp> list) {
        int current = pageInfo.getCurrentPage();
        if (getBinding() != null) {
            getBinding().footer.setVisibility(View.VISIBLE);
        }
        // More pages exist while currentPage is below totalPage; page 2 of 3 gives true, page 3 of
        // 3 gives false.
        onLoadResult(current < pageInfo.getTotalPage(), current, list);
    }

    @Override
    public void showError() {
        if (getBinding() != null) {
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(false);
        }
        if (adapter != null) {
            // On the first page the list is replaced with nothing and the footer hidden; on later
            // pages the loaded items stay and addItems receives null.
            if (adapter.getPage() == 1) {
                adapter.refresh(null);
                if (getBinding() != null) {
                    getBinding().footer.setVisibility(View.GONE);
                }
            } else {
                adapter.addItems(null);
            }
        }
    }

    /**
     * Issues the page request for both the first load and paging; it is skipped while one is in
     * flight, and asks for the adapter's current page, or 1 when there is no adapter.
     */
    @Override
    public void finishRefresh() {
        if (loading) {
            return;
        }

        loading = true;
        int page = adapter != null ? adapter.getPage() : 1;
        newsService.fetchPageNewsInfoWithSession(page, categoryId, siteId, new ResultCallback<PageNewsInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                onLoadFailed();
            }

            @Override
            public void onSuccess(PageNewsInfoResp info) {
                onPageLoaded(info);
            }
        });
    }

    /**
     * Stores whether another page exists and converts the responses to NewsInfo; the list is
     * replaced when the adapter is on page 1 and appended otherwise, and a null or empty result
     * passes null.
     */
    @Override
    public void onLoadResult(boolean nextPage, int currentPage, List<NewsInfoResp> result) {
        if (adapter != null) {
            adapter.setLoading(nextPage);
            List<NewsInfo> infos = null;
            if (result != null && !result.isEmpty()) {
                infos = result.stream()
                        .map(item -> new NewsInfo(item))
                        .collect(Collectors.toList());
            }
            adapter.setOrAppendList(adapter.getPage() == 1, infos);
        }

        // success is passed as true here; size is the raw response count, 0 for a null list.
        onLoadProgress(true, currentPage, result != null ? result.size() : 0);
    }

    @Override
    public void onLoadProgress(boolean success, int currentPage, int size) {
        // Has-more branch: reload the ad after each successful page, then advance the adapter to
        // the page after currentPage so the next request asks for it.
        if (adapter != null && adapter.isLoading()) {
            // 有更多结果
            if (success && adView != null) {
                adapter.onReset();
                TencentAdHelper.loadExpressAd(adView, 1);
            }
            // After page 2 loads, the next finishRefresh requests page 3.
            adapter.setPage(currentPage + 1);
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().footer.setNoMoreData(false);
            }
        } else {
            // 无更多结果
            if (success && size >= 5 && adView != null && adapter != null) {
                // On the last page the ad is reloaded only when that page returned at least five
                // items.
                adapter.onReset();
                TencentAdHelper.loadExpressAd(adView, 1);
            }
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().footer.setNoMoreData(true);
            }
            if (adapter != null) {
                // The adapter also gets its no-more marker, matching the footer state.
                adapter.addNoMore();
            }
        }
    }

}

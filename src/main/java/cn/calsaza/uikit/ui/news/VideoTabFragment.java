/*
 * Shows a paged, pull-to-refresh feed of news items for the channel ID that SiteCityUtils returns,
 * with inline video players and optional express ads. Loads start from initContentView, from
 * pull-to-refresh, from forced-reload events, and from load-more triggered by the refresh layout
 * or by scrolling near the end. Every request goes through loadNews, which tags it with a sequence
 * number so only the newest response is applied. Results go to appendPage or showEmpty, which set
 * the adapter's page, its loading flag (true while more pages exist) and the footer state. Video
 * playback is released when the playing item scrolls away and when the fragment pauses.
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
import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.resp.NewsInfoResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageNewsInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.model.NewsInfo;
import cn.calsaza.uikit.ui.news.adapter.NewsInfoAdapter;
import cn.calsaza.uikit.ui.news.databinding.FragmentVideoTabBinding;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;
import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cn.calsaza.uikit.ui.news.NewsResources.DrawableIds;
import cn.calsaza.uikit.ui.news.NewsResources.ViewIds;

public class VideoTabFragment extends BaseTabBindingFragment<FragmentVideoTabBinding> {
    private Context context;
    private NewsClient newsService;           // 新闻服务
    private String channelId;                 // 频道ID

    private LinearLayoutManager layoutManager;
    private NewsInfoAdapter adapter;

    /**
     * Scroll position that last started a load-more, so that repeated scroll events at the same
     * position do not start another. refreshData resets it to 0.
     */
    private int lastLoadedPosition = 0;       // 最后加载的位置
    private Object adObject;                  // 广告对象
    private boolean refreshing = false;       // 是否在刷新
    /**
     * Incremented by each loadNews call. Callbacks compare the value they captured with it and
     * ignore responses that a newer request has superseded.
     */
    private int loadSeq = 0;                  // 最近一次请求的序号
    /**
     * Blocks loadMore while a request is outstanding. refreshData does not check it; a refresh
     * instead supersedes the older request through loadSeq.
     */
    private boolean requestPending = false;   // 是否有请求未返回

    /**
     * Example: with currentPage 2 of totalPage 3, hasMore is true and the adapter page becomes 3.
     * With page 3 of 3, hasMore is false and the no-more footer is shown. A missing pageInfo
     * counts as no more pages and keeps the adapter's own page number.
     */
    private void appendPage(PageNewsInfoResp data) {
        if (getBinding() == null) {
            return;
        }

        if (data != null) {
            PageInfoResp pageInfo = data.getPageInfo();
            int currentPage = pageInfo == null ? adapter.getPage() : pageInfo.getCurrentPage();
            boolean hasMore = pageInfo == null ? false : currentPage < pageInfo.getTotalPage();
            adapter.setLoading(hasMore);
            List<NewsInfo> infos = new ArrayList<>();
            for (NewsInfoResp info : data.getInfoList()) {
                if (info == null) {
                    continue;
                }
                NewsInfo newsInfo = new NewsInfo(info);
                newsInfo.setTop(false);
                infos.add(newsInfo);
            }
            // The list is replaced when the adapter is still on page 1 and appended otherwise.
            // setPage runs later, so at this point the page is still the one just requested.
            adapter.setOrAppendList(adapter.getPage() == 1, infos);
            // The ad reloads for every page that has more after it, but on the last page only when
            // that page has at least 5 items.
            if (adapter.isLoading()) {
                if (adObject != null) {
                    adapter.onReset();
                    TencentAdHelper.loadExpressAd(adObject, 1);
                }
                adapter.setPage(currentPage + 1);
                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().footer.setNoMoreData(false);
            } else {
                if (infos.size() >= 5) {
                    if (adObject != null) {
                        adapter.onReset();
                        TencentAdHelper.loadExpressAd(adObject, 1);
                    }
                }
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().footer.setNoMoreData(true);
                adapter.addNoMore();
            }
        }
    }

    /**
     * The load-more is finished as failed. On page 1 the list is cleared and the footer hidden; on
     * later pages the adapter receives null through addItems.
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
            adapter.addItems(null);
        }
    }

    private void initViews() {
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Marks a pull-to-refresh so that refreshData keeps the current items on screen
                // until the response replaces them.
                refreshing = true;
                if (getBinding() != null) {
                    getBinding().footer.setNoMoreData(false);
                }
                refreshLayout.setNoMoreData(false);
                refreshData();
            }
        });
        layoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.b_2(context)
                .w(DrawableIds.listDivider)
                .Y();
        getBinding().recyclerView.addItemDecoration(itemDecoration);
        adapter = new NewsInfoAdapter(context);
        adapter.setOnItemClickListener((position, event, data) -> onItemEvent(position, event, data));
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // When a detached item's player holds the URL that is now playing, all videos are
                // released, unless that player is in fullscreen. This lets fullscreen playback go
                // on after its row scrolls away.
                Jzvd jzvd = view.findViewById(ViewIds.videoPlayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource != null && Jzvd.CURRENT_JZVD.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    Jzvd currentJzvd = Jzvd.CURRENT_JZVD;
                    if (currentJzvd != null) {
                        if (currentJzvd.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个可见view的位置
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition < 0) {
                    return;
                }

                // Example: with 20 items the trigger fires when the last visible position is 15.
                // Because the test is equality, scrolling quickly past that index does not fire
                // it, and the refresh layout's own onLoadMore still covers the end of the list.
                if (lastLoadedPosition != lastVisibleItemPosition && lastVisibleItemPosition == adapter.getItemCount() - 5) {
                    lastLoadedPosition = lastVisibleItemPosition;
                    loadMore();
                }
            }
        });
    }

    /**
     * Hands the ad view to the adapter, and adds the no-more row again when no further pages
     * exist.
     */
    private void onAdShow(View view) {
        if (adapter != null) {
            adapter.onViewAttached(view);
            if (!adapter.isLoading()) {
                adapter.addNoMore();
            }
        }
    }

    private void onAdClose(View view) {
        if (adapter != null) {
            adapter.onViewDetached(view);
        }
    }

    /**
     * Event 101 opens the detail screen for the clicked item's ID. Event 102 passes the data, as a
     * String, to openLoadPage. Any other event is ignored.
     */
    private void onItemEvent(int position, int event, Object data) {
        switch (event) {
            case 101:
                NewsInfo info = (NewsInfo) data;
                if (info != null) {
                    NewsDetailActivity.open(getActivity(), info.getId());
                }
                break;

            case 102:
                openLoadPage((String) data);
                break;
        }
    }

    private void loadNews() {
        // The captured seq makes this request's callbacks do nothing once a newer loadNews has
        // started, so requestPending then stays as the newer request set it.
        final int seq = ++loadSeq;
        requestPending = true;
        // Asks for the adapter's current page number; only a successful appendPage moves it
        // forward.
        newsService.fetchNewsInfoByCid(adapter.getPage(), channelId, new ResultCallback<PageNewsInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (seq != loadSeq) {
                    return;
                }
                requestPending = false;
                refreshing = false;
                if (getBinding() != null) {
                    getBinding().refreshLayout.finishRefresh();
                }
                showEmpty();
            }

            @Override
            public void onSuccess(PageNewsInfoResp pageNewsInfoResp) {
                if (seq != loadSeq) {
                    return;
                }
                requestPending = false;
                refreshing = false;
                if (getBinding() != null) {
                    getBinding().refreshLayout.finishRefresh();
                }
                if (pageNewsInfoResp == null) {
                    showEmpty();
                    return;
                }
                PageInfoResp pageInfo = pageNewsInfoResp.getPageInfo();
                // A missing page info, a negative total count or an empty item list are all shown
                // as empty.
                if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                    showEmpty();
                    return;
                }
                if (pageNewsInfoResp.getInfoList() == null || pageNewsInfoResp.getInfoList().isEmpty()) {
                    showEmpty();
                    return;
                }
                appendPage(pageNewsInfoResp);
            }
        });
    }

    public static VideoTabFragment newInstance() {
        Bundle args = new Bundle();
        VideoTabFragment fragment = new VideoTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The ad config is fetched each time the network connects, but initAd creates the ad only
     * once, so later position IDs are ignored.
     */
    private void loadAdConfig() {
        newsService.fetchInfoFlowAd(new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                Logger.i("gdtAdInfoModel get failed, error:" + apiError.getMessage());
            }

            @Override
            public void onSuccess(String posId) {
                initAd(posId);
            }
        });
    }

    /**
     * Clears the scroll trigger, footer state and adapter state before the load starts. Returns
     * early when the view binding is gone.
     */
    private void refreshData() {
        if (getBinding() == null) {
            return;
        }
        lastLoadedPosition = 0;
        getBinding().footer.setVisibility(View.VISIBLE);
        getBinding().footer.setNoMoreData(false);
        getBinding().refreshLayout.setNoMoreData(false);
        if (adapter != null) {
            adapter.reset();
            adapter.releaseViews();
            // A pull-to-refresh skips resetItems, so old rows stay visible while the request runs.
            if (!refreshing) {
                adapter.resetItems();
            }
        }
        loadNews();
    }

    @Override
    protected void onRefreshData() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        if (adapter != null) {
            adapter.refreshText(siteConfig);
        }
    }

    /**
     * Order matters here: initViews creates the adapter that onRefreshData and the first load rely
     * on.
     */
    @Override
    public void initContentView(View view) {
        initViews();
        onRefreshData();
        onNetworkConnected();
    }

    public void initAd(String posId) {
        if (adObject == null) {
            adObject = TencentAdHelper.createExpressAd(context,
                    posId,
                    view -> VideoTabFragment.this.onAdShow(view),
                    view -> VideoTabFragment.this.onAdClose(view));
        }
    }

    @Override
    protected FragmentVideoTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return FragmentVideoTabBinding.inflate(inflater, parent, false);
    }

    /**
     * Does nothing while a request is pending. It fetches only when the adapter reports more
     * pages; otherwise it shows the no-more state and ends the load-more.
     */
    public void loadMore() {
        if (getBinding() == null) {
            return;
        }
        if (requestPending) {
            return;
        }
        if (adapter.isLoading()) {
            getBinding().footer.setNoMoreData(false);
            loadNews();
        } else {
            getBinding().footer.setNoMoreData(true);
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context, client and channel ID are set here, before the view exists, because initViews
        // and loadNews use them. channelId is read only here.
        context = requireContext();
        newsService = new NewsClient(context);
        channelId = SiteCityUtils.getCityId(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.releaseViews();
        }
    }

    /**
     * Runs on the main thread. It refreshes the text, replaces the client and reloads the list,
     * superseding any pending request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
        newsService = new NewsClient(context);
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any video playback when the fragment pauses.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onNetworkConnected() {
        loadAdConfig();
        refreshData();
    }
}

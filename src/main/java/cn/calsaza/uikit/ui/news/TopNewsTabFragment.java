/*
 * Drives a news tab screen that shows a search box, an image banner, a pinned news block, specific
 * topics, recommended media, and a paged news list split over two RecyclerViews. Loading starts
 * from onViewCreated, which builds views, applies localized text and calls onNetworkConnected,
 * whose reloadData fans out the ad, banner, pinned-news and topic requests. The pinned-news
 * callback then calls resetLists, so the paged list is requested only after topNewsIds is known.
 * Page 1 fills topNewsAdapter in bottomRecycler, and later pages are appended to newsAdapter in
 * topRecycler. The fields hasLoadedList, requestPending, loadingMore and lastVisiblePosition
 * decide which adapter gets the next page and keep scroll events from firing duplicate requests.
 */
package cn.calsaza.uikit.ui.news;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.TencentAdHelper;
import app.AppUrls;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.NewsInfoResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageNewsInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.NewsInfo;
import cn.calsaza.uikit.ui.news.adapter.NewsInfoAdapter;
import cn.calsaza.uikit.ui.news.databinding.FragmentTopNewsTabBinding;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.uikit.ui.news.server.resp.NewsMediaResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsModuleInfoResp;
import cn.calsaza.uikit.ui.news.server.resp.PageNewsSpecificResp;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import error.ApiError;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.uikit.ui.news.NewsResources.DrawableIds;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopNewsTabFragment extends BaseTabBindingFragment<FragmentTopNewsTabBinding> {

    /**
     * Created in onCreate and replaced in onPageReload; every fetch in the class goes through it.
     */
    private NewsClient newsService;
    private Context context;

    /**
     * topNewsAdapter holds page 1 and sits in bottomRecycler; newsAdapter holds pages 2 and later
     * and sits in topRecycler.
     */
    private NewsInfoAdapter topNewsAdapter, newsAdapter;
    private LinearLayoutManager topLayoutManager, listLayoutManager;


    /**
     * Express ad object built once by showAd; while it is null, onListLoaded skips ad insertion.
     */
    private Object adView;


    /**
     * Set by onNetworkConnected; onSearch falls back to the base URL plus "/article" while it is
     * null or empty.
     */
    private String moduleUrl;
    private String siteId, siteDomain;


    private MediaListener mediaListener;


    /**
     * Created in onCreate on the main looper; onPause clears its queue, and onDestroy clears it
     * and sets it to null.
     */
    private FragmentHandler mainHandler = null;


    /**
     * Last topRecycler position that triggered loadMore, so one position does not trigger twice in
     * a row; reset to 0 by resetLists and reloadData.
     */
    private int lastVisiblePosition = 0;
    /**
     * False until a page passes the checks in loadList; it picks the adapter whose page number is
     * sent and how a failure is shown.
     */
    private boolean hasLoadedList = false;
    /**
     * Set by the bottomRecycler scroll listener and cleared only in reloadData, so the switch to
     * topRecycler happens at most once per reload. The local of the same name in onListLoaded does
     * not touch it.
     */
    private boolean loadingMore = false;
    /**
     * True while a list request is in flight; only loadMore checks it, and loadList calls made
     * from resetLists or the scroll listener go out regardless.
     */
    private boolean requestPending = false;

    /**
     * Comma-joined ids of the pinned news, sent with every list request; for example ids "7" and
     * "9" give "7,9", and it is "" when there are none or the fetch failed.
     */
    private String topNewsIds = "";

    /**
     * An empty or null result hides the banner; a failure leaves whatever banner is already shown.
     */
    private void loadBanners(String regionId) {
        newsService.fetchSubImageAds(regionId, new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> banners) {
                if (banners == null || banners.isEmpty()) {
                    if (getBinding() != null) {
                        getBinding().autoBanner.setVisibility(View.GONE);
                    }
                    return;
                }
                List<Banner> bannerList = new ArrayList<>();
                for (ImageAdResp data : banners) {
                    Banner b = new Banner(data.getImgUrl(), data.getLink(), data.getTitle(), data.isShowAdvTag(), data.getAdvMarkPosition());
                    bannerList.add(b);
                }
                if (getBinding() != null) {
                    getBinding().autoBanner.setBanners(bannerList);
                }
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * On success the ad info goes to showAd, which creates the ad view only the first time.
     */
    private void loadAdInfo() {
        newsService.fetchInfoFlowAd(new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                Logger.i("gdtAdInfoModel get failed, error:" + error.getMessage());
            }

            @Override
            public void onSuccess(String data) {
                showAd(data);
            }
        });

    }

    /**
     * Clears paging state and both adapters, hides the media block and topRecycler, then requests
     * the first page again. Returns early when the view is gone, so no request is made.
     */
    private void resetLists() {
        if (getBinding() == null)
            return;
        lastVisiblePosition = 0;
        hasLoadedList = false;
        getBinding().footer.setNoMoreData(false);
        getBinding().refreshLayout.setNoMoreData(false);

        if (topNewsAdapter != null)
            topNewsAdapter.reset();
        if (newsAdapter != null) {
            newsAdapter.reset();
            // 清理广告View
            newsAdapter.releaseViews();
        }


        getBinding().recommendMedias.setVisibility(View.GONE);
        getBinding().topRecycler.setVisibility(View.GONE);
        loadList();
    }

    /**
     * Success shows the media block; failure hides it.
     */
    private void loadMedia(String domain, String id) {
        newsService.fetchNewsMedia(domain, id, new ResultCallback<List<NewsMediaResp>, ApiError>() {
            @Override
            public void onSuccess(List<NewsMediaResp> newsMediaResps) {
                if (getBinding() == null)
                    return;
                getBinding().recommendMedias.bindMedias(newsMediaResps);
                getBinding().recommendMedias.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null)
                    return;
                getBinding().recommendMedias.setVisibility(View.GONE);
            }
        });

    }


    /**
     * The topic block is shown only when the response has at least one entry, and is hidden on
     * failure.
     */
    private void loadSpecific(String specificId) {
        newsService.fetchPageNewsSpecificList(specificId, new ResultCallback<PageNewsSpecificResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null)
                    return;
                getBinding().multiSpecific.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(PageNewsSpecificResp data) {
                if (data == null || data.getSpecificRespList() == null || data.getSpecificRespList().isEmpty()) {
                    if (getBinding() != null) {
                        getBinding().multiSpecific.setVisibility(View.GONE);
                    }
                    return;
                }
                if (getBinding() != null) {
                    getBinding().multiSpecific.bindSpecifics(data);
                    getBinding().multiSpecific.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Both paths end in resetLists, so the paged list is loaded whether or not pinned news
     * arrived; topNewsIds is set first so the list request carries it.
     */
    private void loadTopNews(String siteId) {
        newsService.fetchNewsList(siteId, new ResultCallback<List<NewsInfoResp>, ApiError>() {

            @Override
            public void onFail(ApiError error) {
                if (getBinding() != null) {
                    getBinding().homeTop.setVisibility(View.GONE);
                }
                topNewsIds = "";
                resetLists();
            }

            @Override
            public void onSuccess(List<NewsInfoResp> data) {

                if (data == null || data.isEmpty()) {
                    topNewsIds = "";
                    if (getBinding() != null) {
                        getBinding().homeTop.setVisibility(View.GONE);
                    }
                    resetLists();
                    return;
                }

                List<NewsInfo> newsInfos = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                for (NewsInfoResp resp : data) {
                    NewsInfo info = new NewsInfo(resp);
                    info.setTop(true);
                    newsInfos.add(info);

                    ids.add(resp.getId());
                }
                if (getBinding() != null) {
                    getBinding().homeTop.bindNews(newsInfos);
                    getBinding().homeTop.setVisibility(View.VISIBLE);
                }
                // The list is never empty at this point, so the ternary always takes the join
                // branch.
                topNewsIds = ids.isEmpty() ? "" : String.join(",", ids);
                resetLists();
            }
        });

    }

    /**
     * Removes every pending callback on the banner handler, which stops auto-play until
     * resumeBanner runs.
     */
    private void stopBanner() {
        if (getBinding() != null && getBinding().autoBanner.getBannerHandler() != null) {
            getBinding().autoBanner.getBannerHandler().removeCallbacksAndMessages(null);
        }
    }

    private void resumeBanner() {
        if (getBinding() != null) {
            getBinding().autoBanner.startAutoPlay();
        }
    }

    /**
     * The state reset runs even without a view, but the network requests run only while the
     * binding exists. The list itself is requested later, from the pinned-news callback.
     */
    private void reloadData() {

        lastVisiblePosition = 0;
        hasLoadedList = false;
        loadingMore = false;
        topNewsIds = "";
        if (getBinding() == null)
            return;


        getBinding().footer.setVisibility(View.VISIBLE);
        getBinding().recommendMedias.setVisibility(View.GONE);

        loadAdInfo();
        loadBanners(siteId);
        loadTopNews(siteId);
        loadSpecific(siteId);
    }

    /**
     * Puts a validated page into the right adapter and updates the footer and refresh layout. More
     * pages exist when currentPage < totalPage; for example currentPage 2 of 3 sets newsAdapter's
     * page to 3 and keeps load-more open, while 3 of 3 closes it and appends the no-more row.
     */
    private void onListLoaded(PageNewsInfoResp resp) {
        if (getBinding() == null || resp == null) {
            return;
        }
        PageInfoResp pageInfoResp = resp.getPageInfo();
        // 请求时的页码，决定数据放入哪个adapter
        int requestedPage = newsAdapter.getPage();
        int currentPage = requestedPage;
        if (pageInfoResp != null) {
            currentPage = pageInfoResp.getCurrentPage();
        }
        // This local shadows the field; it only drives the adapters' loading flags and the branch
        // below.
        boolean loadingMore = pageInfoResp != null && currentPage < pageInfoResp.getTotalPage();
        topNewsAdapter.setLoading(loadingMore);
        newsAdapter.setLoading(loadingMore);

        List<NewsInfo> newsInfos = new ArrayList<>();

        // Null entries are skipped; loadList has already rejected a null or empty list.
        for (NewsInfoResp infoResp : resp.getInfoList()) {
            if (infoResp == null) {
                continue;
            }
            NewsInfo info = new NewsInfo(infoResp);
            info.setTop(false);
            newsInfos.add(info);
        }
        if (requestedPage == 1) {
            topNewsAdapter.setOrAppendList(true, newsInfos);
        } else {
            newsAdapter.setOrAppendList(false, newsInfos);
        }
        // When more pages follow, an ad is loaded whenever an ad view exists. On the last page, an
        // ad is loaded only when at least five rows arrived.
        if (loadingMore) {
            // 插入广告
            if (adView != null) {
                newsAdapter.onReset();
                TencentAdHelper.loadExpressAd(adView, 1);
            }
            // The next request uses this page number through newsAdapter.getPage() in loadList.
            newsAdapter.setPage(currentPage + 1);
            getBinding().refreshLayout.finishLoadMore(true);

            getBinding().footer.setNoMoreData(false);

            // Recommended media is fetched only after a first page that has further pages.
            if (requestedPage == 1) {
                // 加载推荐媒体
                loadMedia(siteDomain, siteId);
            }

        } else {
            // 没有下一页
            if (newsInfos.size() >= 5 && adView != null) {
                newsAdapter.onReset();
                TencentAdHelper.loadExpressAd(adView, 1);
            }
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            getBinding().footer.setNoMoreData(true);

            if (requestedPage == 1) {
                topNewsAdapter.addNoMore();
            } else {
                newsAdapter.addNoMore();
            }
        }
    }

    /**
     * Clears the no-more flag so the user can retry. Before any success, the first adapter is
     * refreshed with null and the footer hidden; after that, null is passed to
     * newsAdapter.addItems.
     */
    private void onListLoadFailed() {
        if (getBinding() == null)
            return;
        getBinding().refreshLayout.setNoMoreData(false);

        getBinding().refreshLayout.finishLoadMore(false);
        // 还没有加载成功过
        if (!hasLoadedList) {
            topNewsAdapter.refresh(null);
            getBinding().footer.setVisibility(View.GONE);
        } else {
            newsAdapter.addItems(null);
        }
    }

    /**
     * Must run before any load, because the callbacks dereference both adapters and layout
     * managers built here.
     */
    private void initViews() {
        getBinding().scrollView.setOnVerticalScrollChangeListener(
                this::onVerticalScrollChanged
        );
        getBinding().searchView.setOnSearchViewClickListener(this::onSearch);


        // Pull-to-refresh reloads everything through reloadData; pulling up goes through loadMore
        // and its requestPending guard.
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新时直接刷新全部数据

                if (getBinding() != null) {
                    getBinding().footer.setNoMoreData(false);
                }
                refreshLayout.setNoMoreData(false);

                reloadData();
            }
        });


        getBinding().autoBanner.setOnClickBannerListener(this::openLoadPage);

        // 置顶
        getBinding().homeTop.setPossessFragment(this);
        getBinding().multiSpecific.setPossessFragment(this);
        getBinding().recommendMedias.setPossessFragment(this);

        getBinding().recommendMedias.setMediaListener(this::onMediaClick);

        listLayoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().bottomRecycler.setLayoutManager(listLayoutManager);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context).w(DrawableIds.listDivider).build();
        getBinding().bottomRecycler.addItemDecoration(divider);
        topNewsAdapter = new NewsInfoAdapter(context);
        topNewsAdapter.setOnItemClickListener(this::onTopItemAction);
        getBinding().bottomRecycler.setAdapter(topNewsAdapter);
        // When the last row of page 1 becomes visible and newsAdapter still reports more data,
        // topRecycler is shown and the next page is requested directly. The loadingMore field
        // makes this happen once per reload.
        getBinding().bottomRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePosition = listLayoutManager.findLastVisibleItemPosition();
                if (lastVisiblePosition < 0)
                    return;
                if (!loadingMore && hasLoadedList) {
                    if (newsAdapter.isLoading()) {
                        // 判断滑到最底部
                        if (lastVisiblePosition == (topNewsAdapter.getItemCount() - 1)) {
                            loadingMore = true;
                            if (getBinding() != null) {
                                getBinding().topRecycler.setVisibility(View.VISIBLE);
                            }
                            loadList();
                        }

                    }

                }
            }
        });

        topLayoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().topRecycler.setLayoutManager(topLayoutManager);
        HorizontalDividerItemDecoration divider2 = new HorizontalDividerItemDecoration.Builder(context).w(DrawableIds.listDivider).build();
        getBinding().topRecycler.addItemDecoration(divider2);


        // 上滑加载第二页数据
        getBinding().topRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePosition = topLayoutManager.findLastVisibleItemPosition();
                if (lastVisiblePosition < 0)
                    return;
                if (TopNewsTabFragment.this.lastVisiblePosition != lastVisiblePosition && lastVisiblePosition == (newsAdapter.getItemCount() - 5)) {
                    TopNewsTabFragment.this.lastVisiblePosition = lastVisiblePosition;
                    loadMore();


                }
            }
        });


        newsAdapter = new NewsInfoAdapter(context);
        newsAdapter.setOnItemClickListener(this::onListItemAction);
        getBinding().topRecycler.setAdapter(newsAdapter);


    }

    /**
     * Passed to the ad helper as the attach callback so newsAdapter can place the ad view; it does
     * nothing before initViews creates the adapter.
     */
    private void attachAdView(View view) {
        if (newsAdapter != null) {
            newsAdapter.onViewAttached(view);
        }
    }

    private void detachAdView(View view) {
        if (newsAdapter != null) {
            newsAdapter.onViewDetached(view);
        }
    }

    /**
     * scrollView滚动时触发
     */
    private void onVerticalScrollChanged(View view, int x, int y, int oldy) {
        // Any scroll of the outer view closes the search keyboard.
        if (getBinding() != null) {
            getBinding().searchView.hideKeyboard();
        }
    }

    /**
     * The keyword is URL-encoded, so "a b" becomes "a%20b"; with no module URL, the result is base
     * URL + "/article/searchlist.html?keywords=a%20b".
     */
    private void onSearch(String keyword) {
        String url = (TextUtils.isEmpty(moduleUrl) ? AppUrls.getInstance().getBaseUrl() + "/article" : moduleUrl) + "/searchlist.html?keywords=" + Uri.encode(keyword);
        openLoadPage(url);
    }


    private void onMediaClick() {
        if (mediaListener != null) {
            mediaListener.onClick();
        }
    }


    /**
     * Action 101 opens the detail screen for the NewsInfo payload, and 102 treats the payload as a
     * URL to load; other actions are ignored. onListItemAction handles the same codes for the
     * second list.
     */
    private void onTopItemAction(int pos, int action, Object data) {
        switch (action) {
            case 101: {
                NewsInfo info = (NewsInfo) data;
                if (info != null) {
                    NewsDetailActivity.open(getActivity(), info.getId());
                }
                break;
            }
            case 102:
                openLoadPage((String) data);
                break;
        }
    }

    private void onListItemAction(int pos, int action, Object data) {
        switch (action) {
            case 101: {
                NewsInfo info = (NewsInfo) data;
                if (info != null) {
                    NewsDetailActivity.open(getActivity(), info.getId());
                }
                break;
            }
            case 102:
                openLoadPage((String) data);
                break;
        }
    }

    /**
     * The page number comes from topNewsAdapter until a page has loaded, then from newsAdapter.
     * Every outcome clears requestPending and ends the refresh spinner, and a null response,
     * missing page info, negative total count or empty list counts as a failure.
     */
    private void loadList() {
        int pageNum = (!hasLoadedList) ? topNewsAdapter.getPage() : newsAdapter.getPage();
        requestPending = true;
        newsService.fetchPageNewsInfoByAid(
                pageNum, siteId, topNewsIds, new ResultCallback<PageNewsInfoResp, ApiError>() {
                    @Override
                    public void onFail(ApiError error) {
                        requestPending = false;
                        if (getBinding() != null) {
                            getBinding().refreshLayout.finishRefresh();
                        }

                        onListLoadFailed();
                    }

                    @Override
                    public void onSuccess(PageNewsInfoResp data) {
                        requestPending = false;
                        if (getBinding() != null) {
                            getBinding().refreshLayout.finishRefresh();
                        }
                        if (data == null) {
                            onListLoadFailed();
                            return;
                        }

                        PageInfoResp info = data.getPageInfo();
                        if (info == null || info.getTotalCount() < 0) {
                            onListLoadFailed();
                            return;
                        }
                        if (data.getInfoList() == null || data.getInfoList().isEmpty()) {
                            onListLoadFailed();
                            return;
                        }
                        if (!hasLoadedList) {
                            hasLoadedList = true;
                        }
                        onListLoaded(data);


                    }
                });

    }


    /**
     * The arguments Bundle is empty; all setup reads from the context in onCreate.
     */
    public static TopNewsTabFragment newInstance() {
        TopNewsTabFragment fragment = new TopNewsTabFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Requests raw content for module and id, then reports the given position back through the
     * callback on success. The response body is not used, and on failure the callback is never
     * called.
     */
    public void submitAction(int position, String module, String id, app.callback.ResultCallback<Integer> callback) {
        newsService.fetchRawContent(module, id, new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String rawResult) {
                if (callback != null)
                    callback.onResult(position);
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * Pushes the cached localized site text into every text-bearing view and both adapters. The
     * adapters are null-checked because this also runs from onPageReload.
     */
    @Override
    protected void onRefreshData() {
        if (getBinding() == null) {
            return;
        }
        TextSiteConfigResp txt = LanguageConfigCache.getSiteConfig(context);
        getBinding().searchView.refreshText(txt);
        getBinding().homeTop.refreshText(txt);
        getBinding().multiSpecific.refreshText(txt);
        getBinding().recommendMedias.refreshText(txt);

        if (topNewsAdapter != null)
            topNewsAdapter.refreshText(txt);
        if (newsAdapter != null)
            newsAdapter.refreshText(txt);
    }

    /**
     * Order matters: views and adapters must exist before onNetworkConnected starts loads that
     * touch them.
     */
    @Override
    public void initContentView(View view) {
        initViews();
        onRefreshData();

        onNetworkConnected();
    }

    /**
     * Package-private hook; the listener receives clicks from the recommended-media block through
     * onMediaClick.
     */
    void setMediaListener(MediaListener listener) {
        mediaListener = listener;
    }


    /**
     * Later calls are ignored once the ad exists, so a reload keeps the same ad view. The attach
     * and detach callbacks route the ad's view into newsAdapter.
     */
    public void showAd(String adInfo) {
        if (adView == null) {
            adView = TencentAdHelper.createExpressAd(context, adInfo, this::attachAdView, this::detachAdView);
        }
    }


    /**
     * siteId feeds the banner, pinned-news, topic and list requests. siteDomain is taken from the
     * user session store and is used only by loadMedia.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = requireContext();
        newsService = new NewsClient(context);

        if (mainHandler == null) {
            mainHandler = new FragmentHandler(Looper.getMainLooper(), this);
        }

        siteId = SiteCityUtils.getCityId(context);
        siteDomain = UserSessionStore.getCurrentUserId(context);

    }

    /**
     * Stops the banner and handler queues, then releases the views held by both adapters.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getBinding() != null && getBinding().autoBanner.getBannerHandler() != null) {
            getBinding().autoBanner.getBannerHandler().removeCallbacksAndMessages(null);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }


        if (topNewsAdapter != null)
            topNewsAdapter.releaseViews();
        if (newsAdapter != null)
            newsAdapter.releaseViews();
    }

    /**
     * Runs on the main thread; it rebuilds the client before reloading so later requests go
     * through the new NewsClient, and it scrolls the outer view back to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
        newsService = new NewsClient(context);
        if (getBinding() != null)
            getBinding().scrollView.scrollTo(0, 0);
        reloadData();
    }


    /**
     * Stops banner auto-play and drops queued handler messages; onResume restarts the banner but
     * re-queues nothing on the handler.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mainHandler != null)
            mainHandler.removeCallbacksAndMessages(null);
        stopBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeBanner();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContentView(view);
    }

    /**
     * Fetches the module URL used by search and then reloads all content; a failed module fetch
     * leaves moduleUrl unchanged.
     */
    @Override
    protected void onNetworkConnected() {
        newsService.fetchModuleInfo(new ResultCallback<NewsModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(NewsModuleInfoResp data) {
                // moduleUrl stays null until this answers, and a null response sets it to "".
                // onSearch builds its URL from it, or from the base URL while it is empty.
                moduleUrl = (data == null) ? "" : data.getModuleUrl();
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
        reloadData();

    }

    /**
     * Inflated with attachToRoot false; the fragment framework adds the returned root view.
     */
    @Override
    protected FragmentTopNewsTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return FragmentTopNewsTabBinding.inflate(inflater, parent, false);
    }

    /**
     * Entry point for pull-up and the topRecycler prefetch. It does nothing while a request is
     * pending, and it asks for the next page only while newsAdapter still reports more data;
     * otherwise it shows the no-more state.
     */
    public void loadMore() {

        if (getBinding() == null || requestPending)
            return;
        // 有更多数据，继续加载
        if (newsAdapter.isLoading()) {
            // 不管成功不成功，先把ui对应设置好
            getBinding().footer.setNoMoreData(false);
            loadList();

        } else {
            getBinding().footer.setNoMoreData(true);

            // 加载完成，已经没有下一页了
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        }


    }

    /**
     * Single callback for clicks on recommended media.
     */
    interface MediaListener {
        void onClick();
    }

    /**
     * Bound to the main looper in onCreate; handleMessage does nothing, so queued messages have no
     * effect.
     */
    static class FragmentHandler extends WeakReferenceHandler<TopNewsTabFragment> {

        FragmentHandler(Looper looper, TopNewsTabFragment instance) {
            super(looper, instance);
        }

        @Override
        protected void handleMessage(TopNewsTabFragment instance, Message msg) {
        }
    }
}

/*
 * Shows a news topic tab: a banner carousel over a paged list of topics held by
 * NewsSpecificAdapter, plus an express ad whose view is attached to the list. Each network
 * connection fetches ad info, banner ads and the first list page, and a forced-reload event
 * repeats the banner and list fetches. Paging state is shared between this fragment (scroll
 * position, in-flight flag, request sequence) and the adapter, which holds the page to fetch and a
 * loading flag that showNewsList sets to whether more pages remain. requestNewsPage tags each
 * request with a sequence number so only the newest response updates the list, and hands it to
 * showNewsList or handleEmptyResult.
 */
package cn.calsaza.uikit.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.news.adapter.NewsSpecificAdapter;
import cn.calsaza.uikit.ui.news.databinding.FragmentSpecificTabBinding;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.uikit.ui.news.server.resp.NewsSpecificResp;
import cn.calsaza.uikit.ui.news.server.resp.PageNewsSpecificResp;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import model.NewsSpecificItemModel;
import error.ApiError;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻 - 专题
 */
public class SpecificTabFragment extends BaseTabBindingFragment<FragmentSpecificTabBinding> {

    /**
     * Set in onCreate, so it is available to everything that runs after that, including the
     * network callbacks.
     */
    private Context context;
    private LinearLayoutManager layoutManager;
    private NewsClient newsService;

    private UiHandler uiHandler = null;
    /**
     * Last visible position that started a scroll-driven load; reloadData resets it to 0 so the
     * same position can trigger again after a reload.
     */
    private int lastLoadPosition = 0;
    /**
     * Blocks loadNextPage from starting a second request; cleared only in the callbacks of the
     * newest request.
     */
    private boolean isLoadingNextPage = false;
    /**
     * Bumped by each requestNewsPage call; a callback whose captured value differs is dropped.
     * Example: page 3 is in flight as request 5, a refresh starts request 6, and the late reply to
     * request 5 is ignored.
     */
    private int loadSeq = 0;

    private NewsSpecificAdapter adapter;
    private String siteKey;

    /**
     * Result of TencentAdHelper.createExpressAd, created at most once; while it is non-null,
     * showNewsList asks for a new ad after loading pages.
     */
    private Object adHolder;

    //用于标记刷新操作
    private boolean refreshing = false;

    public static SpecificTabFragment newInstance() {
        Bundle args = new Bundle();
        SpecificTabFragment fragment = new SpecificTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pushes the cached site text config into the adapter; before initViews creates the adapter
     * this does nothing.
     */
    @Override
    protected void onRefreshData() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        if (adapter != null) adapter.refreshText(siteConfig);
    }

    /**
     * initViews must run first, because requestNewsPage reads adapter.getPage() without a null
     * check.
     */
    @Override
    public void initContentView(View view) {
        initViews();
        onRefreshData();
        onNetworkConnected();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.requireContext();
        newsService = new NewsClient(context);
        // The city id is read once here and reused by every later banner and list request,
        // including those made on reload.
        siteKey = SiteCityUtils.getCityId(context);

        if (uiHandler == null) {
            uiHandler = new UiHandler(Looper.getMainLooper(), this);
        }
    }

    /**
     * Stops the banner timer, clears queued handler messages and releases views the adapter holds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopBanner();
        if (uiHandler != null){
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        if (adapter != null){
            adapter.releaseViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event){
        onRefreshData();
        newsService = new NewsClient(context);
        loadBannerAds(siteKey);
        reloadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        stopBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        startBanner();
    }

    @Override
    protected void onNetworkConnected() {
        loadAdInfo();
        loadBannerAds(siteKey);
        reloadData();
    }

    static class UiHandler extends WeakReferenceHandler<SpecificTabFragment> {

        UiHandler(Looper looper, SpecificTabFragment data) {
            super(looper, data);
        }

        @Override
        protected void handleMessage(SpecificTabFragment data, Message msg) {
        }
    }

    /**
     * Later calls are ignored once adHolder exists; the helper reports ad views through
     * addHeaderView and removeHeaderView.
     */
    public void initGdtAd(String gdtAdInfoModel){
        if (adHolder == null) {
            adHolder = ad.TencentAdHelper.createExpressAd(context, gdtAdInfoModel, this::addHeaderView, this::removeHeaderView);
        }
    }

    /**
     * When the adapter's loading flag is false (the last page was reached), the no-more entry is
     * added again after the ad view is attached.
     */
    private void addHeaderView(View view) {
        if (adapter != null) {
            adapter.onViewAttached(view);
            if (!adapter.isLoading()) {
                adapter.addNoMore();
            }
        }
    }

    private void removeHeaderView(View view) {
        if (adapter != null) {
            adapter.onViewDetached(view);
        }
    }

    /**
     * A null or empty list, or a failed request, hides the banner; null entries are filtered out
     * before each item is wrapped in a Banner.
     */
    private void loadBannerAds(String siteCityId) {
        newsService.fetchHomeImageAds(siteCityId, new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> list) {
                if (list == null || list.isEmpty()) {
                    // The binding can be gone by the time the callback arrives, so every view
                    // access is null-checked.
                    if (getBinding() != null) {
                        getBinding().bannerLayout.setVisibility(View.GONE);
                    }
                    return;
                }

                List<Banner> items = list.stream().filter(Objects::nonNull).map(Banner::new).collect(Collectors.toList());
                if (getBinding() != null) {
                    getBinding().bannerLayout.setBanners(items);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() != null) {
                    getBinding().bannerLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadAdInfo() {
        newsService.fetchInfoFlowAd(new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String model) {
                initGdtAd(model);
            }

            @Override
            public void onFail(ApiError error) {
                Logger.i("gdtAdInfoModel get failed, error:" + error.getMessage());
            }
        });
    }

    /**
     * Resets paging state to start a fresh load: scroll trigger, footer and no-more flags. During
     * pull-to-refresh (refreshing is true) the current items are kept visible until the new page
     * replaces them; otherwise they are cleared first.
     */
    private void reloadData() {
        if (getBinding() == null) return;

        lastLoadPosition = 0;
        getBinding().footer.setVisibility(View.VISIBLE);
        getBinding().footer.setNoMoreData(false);
        getBinding().refreshLayout.setNoMoreData(false);
        if (adapter != null) {
            adapter.reset();
            adapter.releaseViews();
            if (!refreshing) {
                adapter.resetItems();
            }
        }
        requestNewsPage();
    }

    private void stopBanner() {
        // Stopping the banner means removing its handler's pending callbacks, which is also why
        // stopBanner has to run before the view goes away.
        if (getBinding() != null && getBinding().bannerLayout.getBannerHandler() != null) {
            getBinding().bannerLayout.getBannerHandler().removeCallbacksAndMessages(null);
        }
    }

    private void startBanner() {
        if (getBinding() != null) {
            getBinding().bannerLayout.startAutoPlay();
        }
    }

    private void initViews() {
        // Load-more and the scroll listener below both go through loadNextPage; pull-to-refresh
        // sets refreshing before reloadData so the current items are kept.
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshing = true;
                if (getBinding() != null) getBinding().footer.setNoMoreData(false);
                refreshLayout.setNoMoreData(false);
                reloadData();
            }
        });
        getBinding().bannerLayout.setOnClickBannerListener(position -> {
            openLoadPage(position);
        });

        // Also kept in a field so the scroll listener can query the last visible position.
        layoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);

        adapter = new NewsSpecificAdapter(context);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onItemClick);
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition < 0) {
                    return;
                }

                // Prefetch fires when the last visible item is exactly five from the end, for
                // example position 15 with 20 items. Saving it in lastLoadPosition stops repeated
                // scroll events at the same position from requesting again.
                if (lastLoadPosition != lastVisibleItemPosition && lastVisibleItemPosition == (adapter.getItemCount() - 5)) {
                    lastLoadPosition = lastVisibleItemPosition;
                    loadNextPage();
                }
            }
        });
    }

    /**
     * Type 101 expects a NewsSpecificItemModel and opens its detail by id; type 102 expects a URL
     * string. Null data and other types do nothing.
     */
    private void onItemClick(int position, int type, Object data){
        if (data == null) {
            return;
        }

        switch (type){
            case 101: // 专题
                NewsSpecificItemModel item = (NewsSpecificItemModel)data;
                NewsSpecificDetailActivity.open(getActivity(), item.getId());
                break;
            case 102: // 资讯详情
                String url = (String)data;
                NewsDetailActivity.open(getActivity(), url);
                break;
        }
    }

    /**
     * Uses the adapter's loading flag as "more pages remain": if set, it requests the next page;
     * otherwise it marks the footer and refresh layout as having no more data.
     */
    public void loadNextPage() {
        if (getBinding() == null) return;

        if (isLoadingNextPage) return;
        if (adapter.isLoading()) {
            getBinding().footer.setNoMoreData(false);
            isLoadingNextPage = true;
            requestNewsPage();
        } else {
            getBinding().footer.setNoMoreData(true);
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    //请求新闻专题列表
    private void requestNewsPage() {
        final int seq = ++loadSeq;
        // The adapter's page number is moved forward by showNewsList, so repeated calls walk
        // through the pages.
        newsService.fetchPageNewsSpecific(adapter.getPage(), siteKey, new ResultCallback<PageNewsSpecificResp, ApiError>() {
            @Override
            public void onSuccess(PageNewsSpecificResp pageResp) {
                // Stale replies change nothing, not even the flags; those are cleared by the
                // newest request's reply.
                if (seq != loadSeq) return;
                refreshing = false;
                isLoadingNextPage = false;
                if (getBinding() != null) {
                    getBinding().refreshLayout.finishRefresh();
                }
                if (pageResp == null){
                    handleEmptyResult();
                }else {
                    PageInfoResp pageInfoResp = pageResp.getPageInfo();
                    List<NewsSpecificResp> itemList = pageResp.getSpecificRespList();
                    // Missing page info, a negative total count, or a null or empty item list are
                    // all treated as an empty result.
                    if (pageInfoResp == null || pageInfoResp.getTotalCount() < 0 || itemList == null || itemList.isEmpty()) {
                        //空数据或数据错误
                        handleEmptyResult();
                    } else {
                        //正常显示
                        showNewsList(pageInfoResp, itemList);
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
                // A failure is handled the same way as an empty page.
                if (seq != loadSeq) return;
                refreshing = false;
                isLoadingNextPage = false;
                if (getBinding() != null) {
                    getBinding().refreshLayout.finishRefresh();
                }
                handleEmptyResult();
            }
        });
    }

    /**
     * Example: currentPage 3 with totalPage 3 gives noMore, so the adapter's loading flag becomes
     * false; currentPage 2 of 3 keeps it true and sets the next page to 3.
     */
    private void showNewsList(@NonNull PageInfoResp pageInfoResp, @NonNull List<NewsSpecificResp> itemList) {
        //当前页码
        int currentPage = pageInfoResp.getCurrentPage();
        //最后一页
        boolean noMore = (currentPage >= pageInfoResp.getTotalPage());
        adapter.setLoading(!noMore);
        //包装成列表数据
        List<NewsSpecificItemModel> newsItems = new ArrayList<>();
        for (NewsSpecificResp resp : itemList) {
            //封装数据
            NewsSpecificItemModel itemModel = new NewsSpecificItemModel();
            itemModel.setId(resp.getId());
            itemModel.setTypename(resp.getTypename());
            itemModel.setDescription(resp.getDescription());
            itemModel.setViewNum(resp.getViewNum());
            itemModel.setPublishDate(resp.getPublishDate());
            itemModel.setImage(resp.getImage());
            itemModel.setUrl(resp.getUrl());

            // A topic with no nested article response gets a null article list instead of an empty
            // one.
            if (resp.getPageNewsSpecificArticleResp() == null){
                itemModel.setArticleList(null);
            }else {
                itemModel.setArticleList(resp.getPageNewsSpecificArticleResp().getSpecificArticleRespList());
            }
            newsItems.add(itemModel);
        }
        // 刷新或追加列表
        adapter.refreshOrAppend((adapter.getPage() == 1), newsItems);
        //仍可加载更多
        if (adapter.isLoading()) {
            //重置并重新加载广告
            if (adHolder  != null) {
                // The adapter is reset before a new express ad is requested for each loaded page.
                adapter.onReset();
                ad.TencentAdHelper.loadExpressAd(adHolder, 1);
            }
            adapter.setPage(currentPage + 1);
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().footer.setNoMoreData(false);
            }
        } else {
            // On the last page the ad is reloaded only if that page has at least five items.
            if (newsItems.size() >= 5 && (adHolder != null)){
                adapter.onReset();
                ad.TencentAdHelper.loadExpressAd(adHolder, 1);
            }

            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().footer.setNoMoreData(true);
            }
            //追加“没有更多”视图
            adapter.addNoMore();
        }
    }

    /**
     * finishLoadMore(false) ends the load-more animation as failed. On the first page the list is
     * cleared and the footer hidden; on later pages a null append leaves the earlier items in
     * place.
     */
    private void handleEmptyResult() {
        if (getBinding() == null) return;
        getBinding().refreshLayout.setNoMoreData(false);
        getBinding().refreshLayout.finishLoadMore(false);
        if (adapter.getPage() == 1) {
            adapter.refresh(null);
            getBinding().footer.setVisibility(View.GONE);
        } else {
            adapter.appendItems(null);
        }
    }

    /**
     * Inflated without attaching, so the base class decides where the root view goes.
     */
    @Override
    protected FragmentSpecificTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return FragmentSpecificTabBinding.inflate(inflater, root, false);
    }
}

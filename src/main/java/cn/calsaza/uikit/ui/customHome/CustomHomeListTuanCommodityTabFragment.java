/*
 * Shows one tab of a custom home list as a paged list of tuan commodities, loaded through
 * HomeApiClient.loadTuanCommodityList and drawn by CHomeListStaggeredGridTuanCommodityAdapter in a
 * two-column grid or a two-column staggered grid when the list type asks for one. newInstance
 * stores the list response, data config and tab flags in TempDataCache under keys suffixed with
 * the tab position, and onCreate takes them back out. When the view is built, initContentView
 * binds the card style and layout, then sends the first request. Later pages are asked for by the
 * scroll listeners through showError and showEmpty, with the loading flag blocking overlapping
 * requests. appendCommodities decides from the config whether more pages follow and ends the list
 * with a view-more button, a no-more row or nothing, while the adapter's page number and loading
 * flag carry the paging state between requests.
 */
package cn.calsaza.uikit.ui.customHome;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.res.AppResources;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.HomeApiClient;
import cn.calsaza.nativeui.server.resp.CustomHomeListCommodityConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.MallCommodityItemResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageMallCommodityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.databinding.FragmentCustomHomeListDataTabBinding;
import cn.calsaza.uikit.model.RecycleAd;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListStaggeredGridTuanCommodityAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixGridLayoutManager;
import cn.calsaza.uikit.ui.widget.layoutManager.FixStaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.callback.ResultCallback;
import error.ApiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Its ListTabListener callbacks double as paging steps: loadMore restarts from the first page,
 * showError asks for the next page, and showEmpty sends the request.
 */
public class CustomHomeListTuanCommodityTabFragment extends BaseTabBindingFragment<FragmentCustomHomeListDataTabBinding> implements ListTabListener {

    /**
     * Each key gets "." plus the tab position appended, so tabs at different positions keep
     * separate TempDataCache entries; only the position itself goes into the arguments Bundle.
     */
    private static final String LIST_INFO_KEY = "CustomHomeListTuanCommodityTabFragment.listInfo";
    private static final String LIST_DATA_CONFIG_KEY = "CustomHomeListTuanCommodityTabFragment.listDataConfig";
    private static final String CHILD_INDEX_KEY = "CustomHomeListTuanCommodityTabFragment.childIndex";
    private static final String TAB_TYPE_KEY = "CustomHomeListTuanCommodityTabFragment.tabType";
    private static final String TAB_IS_DEFAULT_KEY = "CustomHomeListTuanCommodityTabFragment.tabIsDefault";
    private static final String POSITION_KEY = "CustomHomeListTuanCommodityTabFragment.position";
    private static final String IS_LAST_WIDGET_KEY = "CustomHomeListTuanCommodityTabFragment.isLastWidget";
    /**
     * True only when the list is not infinite and its more-info entry is set to show; the end of
     * the list then gets a view-more button instead of a no-more row.
     */
    private boolean hasMoreInfo;
    /**
     * Taken from the config, or 16 without one; it is the request size for infinite last-widget
     * lists and sets the preload distance of half a page from the end.
     */
    private int pageSize;
    private LoadingFooter footer;
    private CHomeListStaggeredGridTuanCommodityAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * Last item position that triggered a preload, so repeated scroll events at the same position
     * send no further request; reset to 0 whenever paging restarts.
     */
    private int preloadPosition = 0;
    private Context context;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private StaggeredGridLayoutManager staggeredLayoutManager;
    private HomeApiClient commodityClient;
    /**
     * Set by onRefresh so that loadMore keeps the current items; cleared when a request finishes
     * or when showContent runs.
     */
    private boolean refreshing = false;
    /**
     * Request-in-flight guard: showEmpty returns at once while it is set, and both request
     * callbacks clear it as their last step.
     */
    private boolean loading = false;

    /**
     * Falls back to 1 when nothing was cached; tab type 3 never builds its content in
     * onViewCreated.
     */
    private int tabType = 1;
    private CustomHomeListResp listResp;
    private CustomHomeListDataConfigResp listDataConfig;
    private int childIndex;
    private boolean tabIsDefault;
    private boolean isLastWidget;
    boolean gridAdPending = false;
    /**
     * Set from the commodity config in bindCardStyle; when true, the adapter receives the config's
     * grid ad list as banners.
     */
    boolean showGridAd = false;
    /**
     * Infinite lists keep paging until the server's total page count is reached rather than
     * stopping at totalCount, and they never show the view-more button.
     */
    private boolean infiniteLoad = false;
    /**
     * 需要展示的卡片总数，默认20条
     */
    private int totalCount = 20;
    /**
     * 已经加载的卡片总数
     */
    private int loadedCount = 0;

    @Override
    protected FragmentCustomHomeListDataTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflates with the Context stored in onCreate instead of the inflater passed in, and does
        // not attach the view to the container.
        return FragmentCustomHomeListDataTabBinding.inflate(LayoutInflater.from(context), container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefreshEnabled(false);
        context = getContext();
        commodityClient = new HomeApiClient(context);

        Bundle arguments = getArguments();
        // Without arguments the position falls back to 0, so the cache keys read below end in
        // ".0".
        int position = arguments == null ? 0 : arguments.getInt(POSITION_KEY, 0);
        String keySuffix = "." + position;
        // Each value is read back with the same position suffix newInstance used to store it; the
        // fallbacks null, -1, 1 and false apply when nothing is found under a key.
        listResp = (CustomHomeListResp) TempDataCache.getInstance().takeValue(LIST_INFO_KEY + keySuffix, null);
        listDataConfig = (CustomHomeListDataConfigResp) TempDataCache.getInstance().takeValue(LIST_DATA_CONFIG_KEY + keySuffix, null);
        childIndex = (int) TempDataCache.getInstance().takeValue(CHILD_INDEX_KEY + keySuffix, -1);
        tabType = (int) TempDataCache.getInstance().takeValue(TAB_TYPE_KEY + keySuffix, 1);
        tabIsDefault = (boolean) TempDataCache.getInstance().takeValue(TAB_IS_DEFAULT_KEY + keySuffix, false);
        isLastWidget = (boolean) TempDataCache.getInstance().takeValue(IS_LAST_WIDGET_KEY + keySuffix, false);
        CustomHomeListResp.MoreInfo moreInfo = listResp != null ? listResp.getMoreInfo() : null;
        infiniteLoad = listDataConfig != null && listDataConfig.isInfiniteLoad();
        // Example: infinite load on and more-info set to show gives hasMoreInfo false, so the list
        // ends without a view-more button.
        hasMoreInfo = !infiniteLoad && moreInfo != null && moreInfo.isShow();
        // With no config, the tab asks for 20 cards in total and uses pages of 16.
        totalCount = listDataConfig == null ? 20 : listDataConfig.getTotalCount();
        pageSize = listDataConfig == null ? 16 : listDataConfig.getPageSize();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the default tab builds its content here, and never for tab type 3; any other tab
        // stays empty until initContentView is called.
        if (tabIsDefault && tabType != 3) {
            initContentView(view);
        }
    }

    @Override
    public void initContentView(View view) {
        bindCardStyle();
        onRefreshData();
        onNetworkConnected();
    }

    /**
     * 刷新站点文字配置
     */
    @Override
    protected void onRefreshData() {
        // Does nothing until bindCardStyle has created the adapter; it also runs on every
        // EventOnForcePageReload.
        TextSiteConfigResp mallConfig = LanguageConfigCache.getSiteConfig(context);
        if (adapter != null) {
            adapter.refreshText(mallConfig);
        }
    }

    private void bindCardStyle() {
        // Card style picks the card background colour, otherwise the plain background colour; an
        // empty colour falls back to a transparent rounded rect with the same corner radius.
        boolean isCardStyle = listDataConfig != null
                && listDataConfig.isCardStyle();
        String bgColor = isCardStyle
                ? (listDataConfig != null ? listDataConfig.getCardBgColor() : null)
                : (listDataConfig != null ? listDataConfig.getBgColor() : null);
        float borderRadius = listDataConfig == null
                ? 0
                : listDataConfig.getBorderRadius();
        if (!TextUtils.isEmpty(bgColor)) {
            getBinding().scrollView.setBackground(ImageUtils.createColorRoundRect(context, bgColor, 0, "", borderRadius));
        } else {
            //未设置背景色
            getBinding().scrollView.setBackground(ImageUtils.createSolidRoundRect(context, Color.TRANSPARENT, 0, Color.TRANSPARENT, borderRadius));
        }

        // Type 3 is the fallback without a config; setupLayoutManager only sets up types 2 and 4.
        int listType = listDataConfig == null
                ? 3
                : listDataConfig.getListTypeValue();
        float dividerWidth = listDataConfig == null
                ? 0
                : listDataConfig.getDividerWidth();
        float horizontalMargin = listDataConfig == null
                ? 0
                : listDataConfig.getHorizontalMargin();
        float marginTop = listDataConfig == null
                ? 0
                : listDataConfig.getMarginTop();

        setupLayoutManager(listType, dividerWidth, horizontalMargin, marginTop);

        CustomHomeListCommodityConfigResp commodityConfig = listDataConfig == null
                ? null
                : listDataConfig.getCommodityConfig();
        gridAdPending = false;
        showGridAd = commodityConfig != null && commodityConfig.isShowGridAdList();

        // A new adapter is built on every bind and replaces the previous one on the RecyclerView,
        // along with its items and page state.
        adapter = new CHomeListStaggeredGridTuanCommodityAdapter(context, listResp, listDataConfig, commodityConfig);
        getBinding().recyclerView.setAdapter(adapter);

        // Full-span mode is turned on only for list type 4, the staggered layout.
        adapter.setFullSpan(listType == 4);
        // In DIY home preview mode a click only shows a hint, which needs the host activity to be
        // a BaseActivity. Otherwise viewtype 2 is a commodity opened by its URL, 1 is the
        // more-info entry and 3 is a grid ad; the last two go through HomeLinkRouter with their
        // link info and link. Other view types do nothing, and each item cast must match its view
        // type.
        adapter.setClickListener((position, viewtype, item) -> {
            //预览状态下, 不要执行跳转
            if (getActivity() != null && AppPreferenceUtils.isDiyHomePreview(context)) {
                ((BaseActivity) getActivity()).showPreviewHint();
                return;
            }
            switch (viewtype) {
                case 2:
                    MallCommodityItemResp goods = (MallCommodityItemResp) item;
                    openLoadPage(goods.getUrl());
                    break;
                case 1:
                    CustomHomeListResp.MoreInfo moreInfo = (CustomHomeListResp.MoreInfo) item;
                    HomeLinkRouter.openLinkFromFragment(this, moreInfo.getLinkInfo(), moreInfo.getLink());
                    break;
                case 3:
                    RecycleAd ad = (RecycleAd) item;
                    HomeLinkRouter.openLinkFromFragment(this, ad.getLinkInfo(), ad.getLink());
                    break;
            }
        });

        // Banners are set only when the config turns the grid ad list on.
        if (showGridAd) {
            adapter.setBanners(commodityConfig != null ? commodityConfig.getGridAdList() : null);
        }
    }

    private void onLoadReady() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ad sliding runs only while the fragment is resumed; onPause stops it again.
        if (adapter != null) {
            adapter.resumeAdSlide();
        }
    }

    /**
     * Delivered on the main thread; it refreshes only the texts, not the list data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload eventOnForcePageReload) {
        this.onRefreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pauseAdSlide();
        }
    }

    @Override
    protected void onNetworkConnected() {
        if (gridAdPending) {
            onLoadReady();
        }
        // Every time the network comes back, the list restarts from the first page through
        // loadMore.
        loadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's whole memory cache, not only this tab's images, and then lets the adapter
        // release its views.
        Glide.get(context).clearMemory();
        if (adapter != null) {
            adapter.releaseViews();
        }
    }

    /**
     * 低内存时调用这个方法
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(context).clearMemory();
    }

    @Override
    public void onRefresh() {
        // refreshing is set before loadMore so that the items on screen are not reset while the
        // new first page loads.
        preloadPosition = 0;
        refreshing = true;
        loadMore();
    }

    @Override
    public void loadMore() {
        // Restarts paging: the preload marker and loadedCount go back to 0 and both no-more
        // markers are cleared before the request.
        preloadPosition = 0;
        loadedCount = 0;
        if (footer != null) {
            footer.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (adapter != null) {
            adapter.reset();
            // reset runs in both cases; resetItems runs only for a non-refresh load, so during a
            // pull refresh the old items stay until the reply is applied.
            if (!refreshing) {
                adapter.resetItems();
            }
        }
        // showEmpty is the call that sends the request; if one is already in flight it returns at
        // once, and the counters stay reset.
        showEmpty();
    }

    @Override
    public boolean canLoadMore() {
        // The adapter's loading flag is set from hasMorePage in appendCommodities, so here it
        // means another page is available, not that a request is running.
        return adapter != null && adapter.isLoading();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showContent() {
        // Resets the same state as loadMore but sends no request and always calls resetItems.
        preloadPosition = 0;
        refreshing = false;
        if (footer != null) {
            footer.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (adapter != null) {
            adapter.reset();
            adapter.resetItems();
        }
    }

    @Override
    public void showError() {
        // The scroll listeners use this as the next-page trigger: when another page is available
        // it is requested through showEmpty; otherwise both footers are only marked as having no
        // more data.
        if (adapter != null && adapter.isLoading()) {
            if (footer != null) {
                footer.setNoMoreData(false);
            }
            showEmpty();
        } else {
            if (footer != null) {
                footer.setNoMoreData(true);
            }
            if (refreshLayout != null) {
                //标记底部“没有更多”数据的状态
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showEmpty() {
        if (loading) {
            return;
        }
        loading = true;
        // A last widget asks for pageSize cards per page when infinite and a fixed 16 when not;
        // any other widget asks for totalCount in one request. Example: not last, totalCount 20
        // gives one request for 20 and no further pages.
        int size = isLastWidget
                ? (infiniteLoad ? pageSize : 16)
                : totalCount;
        // The page number comes from the adapter and is advanced in appendCommodities;
        // bindCardStyle must have set the adapter before this runs.
        commodityClient.loadTuanCommodityList(adapter.getPage(), size, listDataConfig, new NetworkCallbacks.ResultCallback<PageMallCommodityResp, ApiError>() {
            @Override
            public void onSuccess(PageMallCommodityResp commodityResp) {
                // refreshing and loading are cleared on both success and failure so the next load
                // is not blocked.
                refreshing = false;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (commodityResp == null) {
                    showEmptyState();
                } else {
                    PageInfoResp pageInfo = commodityResp.getPageInfo();
                    List<MallCommodityItemResp> infoList = commodityResp.getInfoList();
                    // A reply with no page info, a total of zero or less, or no items counts as
                    // empty.
                    if (pageInfo == null || pageInfo.getTotalCount() <= 0 || infoList == null || infoList.isEmpty()) {
                        showEmptyState();
                    } else {
                        appendCommodities(pageInfo, infoList);
                    }
                }
                loading = false;
            }

            @Override
            public void onFail(ApiError apiError) {
                refreshing = false;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // A failed request is handled the same way as an empty reply.
                showEmptyState();
                loading = false;
            }
        });
    }

    /**
     * Works out whether another page follows and which items to append, then updates the adapter,
     * the page number and the footers.
     */
    private void appendCommodities(@NonNull PageInfoResp pageInfo, @NonNull List<MallCommodityItemResp> commodities) {
        int pageNo = pageInfo.getCurrentPage();
        boolean hasMorePage;
        List<MallCommodityItemResp> appendItemList = new ArrayList<>();
        if (infiniteLoad) {
            // Example: currentPage 2 of totalPage 5 gives hasMorePage true, and the next request
            // asks for page 3.
            hasMorePage = pageNo < pageInfo.getTotalPage();
            appendItemList.addAll(commodities);
        } else if (isLastWidget) {
            // loadedCount grows by 16 per page however many items arrived. Example: totalCount 40
            // adds 16, then 16, then the third page takes min(size, 8) items and stops at 40.
            if (totalCount - loadedCount > 16) {
                appendItemList.addAll(commodities);
                loadedCount += 16;
                // Paging also stops once loadedCount reaches the server's total. Example:
                // totalCount 40 with a server total of 20 stops after the second page, at
                // loadedCount 32.
                hasMorePage = loadedCount < pageInfo.getTotalCount();
            } else {
                // Cuts the last page to the remaining quota; Math.min keeps subList's end within
                // the list size.
                int appendCount = Math.min(commodities.size(), totalCount - loadedCount);
                appendItemList.addAll(commodities.subList(0, appendCount));
                loadedCount = totalCount;
                hasMorePage = false;
            }
        } else {
            // Widgets that are neither last nor infinite show a single page only.
            appendItemList.addAll(commodities);
            hasMorePage = false;
        }
        if (adapter != null) {
            adapter.setLoading(hasMorePage);
            // The first argument is true when this reply is the first page of a load or reload.
            adapter.applyItems(adapter.getPage() == 1, appendItemList);
        }
        if (adapter != null && adapter.isLoading()) {
            // The next page is the server's current page plus one, not the adapter's previous page
            // plus one.
            adapter.setPage(pageNo + 1);
            if (refreshLayout != null) {
                //表示此次加载完成
                refreshLayout.finishLoadMore(true);
            }
            if (footer != null) {
                footer.setNoMoreData(false);
            }
        } else {
            if (refreshLayout != null) {
                //表示别无更多数据
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (footer != null) {
                footer.setNoMoreData(true);
            }
            //添加“没有更多了”数据， 或者添加查看更多按钮， 不需要考虑pageNo参数
            if (adapter != null) {
                // The view-more button takes precedence; otherwise only the last widget gets a
                // no-more row, and other widgets end with neither.
                if (hasMoreInfo) {
                    adapter.addViewMore();
                } else if (isLastWidget) {
                    adapter.addNoMore();
                }
            }
        }
    }

    private void showEmptyState() {
        // Finishes the load as unsuccessful without marking the end of the data, so loading more
        // stays possible.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (adapter != null) {
            // On the first page the list is emptied with refresh(null) and the footer hidden; on
            // later pages appendItems(null) is called instead.
            if (adapter.getPage() == 1) {
                adapter.refresh(null);
                if (footer != null) {
                    footer.setVisibility(View.GONE);
                }
            } else {
                adapter.appendItems(null);
            }
        }
    }

    /**
     * Package-private; without a refresh layout or footer, every update to them is skipped by the
     * null checks.
     */
    void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setFooter(LoadingFooter footer) {
        this.footer = footer;
    }

    /**
     * Only the position goes into the Bundle; the other values go into TempDataCache under
     * position-suffixed keys that onCreate reads back, so a later fragment created for the same
     * position overwrites those entries.
     */
    public static CustomHomeListTuanCommodityTabFragment newInstance(CustomHomeListResp listResp, CustomHomeListDataConfigResp listDataConfig, int tabType, boolean isDefault, int childIndex, int position, boolean isLastWidget) {
        CustomHomeListTuanCommodityTabFragment fragment = new CustomHomeListTuanCommodityTabFragment();
        Bundle b = new Bundle();
        b.putInt(CustomHomeListTuanCommodityTabFragment.POSITION_KEY, position);
        fragment.setArguments(b);
        String keySuffix = "." + position;
        TempDataCache.getInstance().put(LIST_INFO_KEY + keySuffix, listResp);
        TempDataCache.getInstance().put(LIST_DATA_CONFIG_KEY + keySuffix, listDataConfig);
        TempDataCache.getInstance().put(CHILD_INDEX_KEY + keySuffix, childIndex);
        TempDataCache.getInstance().put(TAB_TYPE_KEY + keySuffix, tabType);
        TempDataCache.getInstance().put(TAB_IS_DEFAULT_KEY + keySuffix, isDefault);
        TempDataCache.getInstance().put(IS_LAST_WIDGET_KEY + keySuffix, isLastWidget);
        return fragment;
    }

    /**
     * Asks for page 1 with size 1 only to see whether anything exists. The callback gets true for
     * a null, empty or failed reply and false when at least one item came back; with infiniteLoad
     * off it gets false at once and no request is sent.
     */
    public static void checkHasCommodities(@NonNull HomeApiClient commodityClient, CustomHomeListDataConfigResp listDataConfig, boolean infiniteLoad, @NonNull ResultCallback<Boolean> callback) {
        if (!infiniteLoad) {
            callback.onResult(false);
            return;
        }
        commodityClient.loadTuanCommodityList(1, 1, listDataConfig, new NetworkCallbacks.ResultCallback<PageMallCommodityResp, ApiError>() {
            @Override
            public void onSuccess(PageMallCommodityResp commodityResp) {
                if (commodityResp == null) {
                    //数据为空等价于网络异常等
                    callback.onResult(true);
                } else {
                    PageInfoResp pageInfo = commodityResp.getPageInfo();
                    List<MallCommodityItemResp> infoList = commodityResp.getInfoList();
                    if (pageInfo == null || pageInfo.getTotalCount() <= 0 || infoList == null || infoList.isEmpty()) {
                        callback.onResult(true);
                    } else {
                        callback.onResult(false);
                    }
                }
            }

            @Override
            public void onFail(ApiError apiError) {
                callback.onResult(true);
            }
        });
    }

    /**
     * Existing decorations are removed first so repeated binds don't stack dividers. Only list
     * types 2 and 4 get a layout manager, decorations and a preload listener here; other types are
     * left as they are.
     */
    private void setupLayoutManager(int listType, float dividerWidth, float horizontalMargin, float marginTop) {
        CommonUtil.removeAllItemDecorations(getBinding().recyclerView);
        switch (listType) {
            case 2: {
                // Two-column grid: the vertical decoration paints with dividerWidth and uses
                // horizontalMargin as its end paint, and the horizontal decoration reuses it with
                // width 0 and marginTop as its end paint.
                gridLayoutManager = new FixGridLayoutManager(context, 2);
                getBinding().recyclerView.setLayoutManager(gridLayoutManager);
                VerticalDividerItemDecoration decoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                        .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.listDividerColor, dividerWidth))
                        .endPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.listDividerColor, horizontalMargin))
                        .showLastDivider(true)
                        .build();
                getBinding().recyclerView.addItemDecoration(decoration);
                getBinding().recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                        .withDecoration(decoration)
                        .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.listDividerColor, 0))
                        .endPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.listDividerColor, marginTop))
                        .showLastDivider(false)
                        .build());

                getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        //获取最后一个可见的itemPosition
                        int lastItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                        if (lastItemPosition < 0) {
                            return;
                        }

                        // 距离末尾不足半页时预加载更多
                        if (preloadPosition != lastItemPosition && lastItemPosition >= adapter.getItemCount() - pageSize / 2f) {
                            // Example: pageSize 16 and 30 items fire once lastItemPosition reaches
                            // 22, then again only at a different position; showError sends a
                            // request only if another page is available.
                            preloadPosition = lastItemPosition;
                            Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                            showError();
                        }

                    }
                });
            }
            break;
            case 4: {
                staggeredLayoutManager = new FixStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                getBinding().recyclerView.setLayoutManager(staggeredLayoutManager);
                // Half the divider width is taken off each side's padding and painted as the end
                // divider instead. Example: horizontalMargin 12 and dividerWidth 8 give 8 dp of
                // padding on each side and an end paint width of 4.
                float twoSideMarginDiff = dividerWidth / 2;
                getBinding().recyclerView
                        .setPaddingRelative(
                                DensityUtil.dpToPx(context, horizontalMargin - twoSideMarginDiff),
                                0,
                                DensityUtil.dpToPx(context, horizontalMargin - twoSideMarginDiff),
                                0
                        );

                VerticalDividerItemDecoration decoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                        .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.listDividerColor, dividerWidth))
                        .endPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.listDividerColor, twoSideMarginDiff))
                        .showLastDivider(true)
                        .build();
                getBinding().recyclerView.addItemDecoration(decoration);
                getBinding().recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                        .withDecoration(decoration)
                        .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.listDividerColor, 0))
                        .endPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.listDividerColor, marginTop))
                        .showLastDivider(false)
                        .build());

                getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int[] firstPositions = staggeredLayoutManager.findFirstCompletelyVisibleItemPositions(null);
                        // When the first span's first fully visible position is 2 or less, the
                        // span assignments are cleared and a new layout is requested.
                        if (firstPositions != null && firstPositions[0] <= 2) {
                            staggeredLayoutManager.invalidateSpanAssignments();
                        }

                        int[] lastPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);
                        if (lastPositions == null) {
                            return;
                        }
                        // The largest entry across the spans is used as the last visible position.
                        int lastItemPosition = -1;
                        for (int position : lastPositions) {
                            lastItemPosition = Math.max(lastItemPosition, position);
                        }
                        // Same half-page preload rule as the grid, using the largest last-visible
                        // position across both spans.
                        if (preloadPosition != lastItemPosition && lastItemPosition >= adapter.getItemCount() - pageSize / 2f) {
                            preloadPosition = lastItemPosition;
                            Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                            showError();
                        }
                    }
                });
            }
            break;
        }
    }
}

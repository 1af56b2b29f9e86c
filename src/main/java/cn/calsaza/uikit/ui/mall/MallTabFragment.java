/*
 * Shows one of two paged mall lists in a two-column staggered grid: local deals (type 1) or
 * selected commodities (type 2). The type and a first-page flag are stored in the arguments by
 * newInstance and read in onCreate. The host hands in the refresh layout, footer, base URL and
 * target fragment through setters. initContentView builds the grid and the one matching adapter,
 * then onNetworkConnected creates the API client. It either loads news first or goes straight to
 * reloadList, and both paths end in loadPageData. The request callbacks either apply a page and
 * advance the adapter's page counter, or handle an empty result. The loading flag allows one
 * request at a time, and requestSeq drops callbacks that arrive after a refresh.
 */
package cn.calsaza.uikit.ui.mall;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.AppUrls;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.MallApiClient;
import cn.calsaza.nativeui.server.resp.MallLocalYouhuiResp;
import cn.calsaza.nativeui.server.resp.MallNewsResp;
import cn.calsaza.nativeui.server.resp.MallSelectionCommodityResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageMallLocalTuanResp;
import cn.calsaza.nativeui.server.resp.PageMallSelectionCommodityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.base.BaseTabFragment;
import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.mall.adapter.MallLocalYouhuiAdapter;
import cn.calsaza.uikit.ui.mall.adapter.MallSelectionCommodityAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixStaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import error.ApiError;

/**
 * 商城
 */
public class MallTabFragment extends BaseTabFragment {

    /**
     * 本地优惠
     */
    public static final int MALL_TYPE_LOCAL_YOUHUI = 1;
    /**
     * 精选商品
     */
    public static final int MALL_TYPE_SELECTION = 2;

    /**
     * Argument keys are prefixed with the class's simple name, so they do not clash with other
     * keys in the same Bundle.
     */
    private static final String ARG_MALL_PAGE_TYPE = MallTabFragment.class.getSimpleName() + ".mallPageType";
    private static final String ARG_IS_FIRST_PAGE = MallTabFragment.class.getSimpleName() + ".isFirstPage";

    // ==================================================
    // 字段
    // ==================================================
    private Context context;
    /**
     * Only the adapter that matches mallType is ever created; the other stays null, which is why
     * every use is null-checked.
     */
    private MallLocalYouhuiAdapter localYouhuiAdapter;
    /**
     * Opens pages when list items are clicked; while it is null, clicks do nothing.
     */
    private BaseFragment targetFragment;
    /**
     * Supplied by the host through setRefreshLayout and may be null; it finishes refresh and
     * load-more and receives the no-more-data state.
     */
    private SmartRefreshLayout refreshLayout;
    private LoadingFooter footer;
    /**
     * True from onRefresh until the first callback that is not dropped; while it is true,
     * reloadList keeps the current items on screen instead of clearing them.
     */
    private boolean refreshing = false;
    /**
     * Only one page request at a time: loadPageData sets this and returns early while it is true.
     * Each accepted callback clears it, and onRefresh forces it false.
     */
    private boolean loading = false;
    /**
     * Advanced by onRefresh. Page callbacks whose request was sent before the latest refresh are
     * ignored.
     */
    private int requestSeq = 0;
    private FixStaggeredGridLayoutManager layoutManager;
    /**
     * The last visible position that already started a preload, so that scrolling in place does
     * not call loadMore again for the same position; it returns to 0 on every reload.
     */
    private int preloadPosition = 0;
    /**
     * Used only for the news link; when it is null or empty, the link falls back to the AppUrls
     * base URL plus "/shop/news".
     */
    private String baseUrl;
    /**
     * Read again from LocationStore on every loadPageData call and sent with each page request.
     */
    private String latitude;
    private String longitude;
    private MallSelectionCommodityAdapter commodityAdapter;
    /**
     * MALL_TYPE_LOCAL_YOUHUI or MALL_TYPE_SELECTION, taken from the arguments in onCreate; it
     * decides which adapter, request and click handler are used.
     */
    private int mallType;
    /**
     * When true, onViewCreated builds the content itself and onNetworkConnected loads news before
     * the list.
     */
    private boolean isFirstPage = false;

    /**
     * Created in onNetworkConnected, and the news and page loads all go through it.
     */
    private MallApiClient mallApi;

    // ==================================================
    // 网络数据加载
    // ==================================================

    /** 加载新闻列表 */
    private void loadNewsList() {
        // reloadList runs in all three cases (news delivered, empty or null list, failure), so the
        // page list always loads once the news attempt finishes. News reaches only the adapter for
        // the current mallType.
        mallApi.loadNews(new NetworkCallbacks.ResultCallback<List<MallNewsResp>, ApiError>() {
            @Override
            public void onSuccess(List<MallNewsResp> newsList) {
                if (newsList != null && !newsList.isEmpty()) {
                    if (MALL_TYPE_LOCAL_YOUHUI == mallType) {
                        if (localYouhuiAdapter != null) {
                            localYouhuiAdapter.setNewsList(newsList);
                        }
                    } else if (MALL_TYPE_SELECTION == mallType) {
                        if (commodityAdapter != null) {
                            commodityAdapter.setNewsList(newsList);
                        }
                    }
                    reloadList();
                } else {
                    reloadList();
                }
            }

            @Override
            public void onFail(ApiError error) {
                reloadList();
            }
        });
    }

    /**
     * Used for a null response, a missing page info, a total count of zero or less, and a failed
     * request. It clears the no-more flag and ends load-more as failed. On page 1 it empties the
     * list and hides the footer; on a later page it appends nothing.
     */
    private void handleLocalEmpty() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (localYouhuiAdapter != null) {
            if (localYouhuiAdapter.getPage() == 1) {
                localYouhuiAdapter.refresh(null);
                if (footer != null) {
                    footer.setVisibility(View.GONE);
                }
            } else {
                localYouhuiAdapter.appendItems(null);
            }
        }
    }

    /**
     * Example: page 2 of 5 gives hasMore true, and page 5 of 5 gives false; this value becomes the
     * adapter's loading flag.
     */
    private void onLocalPageInfo(@NonNull PageInfoResp pageInfoResp, List<MallLocalYouhuiResp> infoList) {
        int currentPage = pageInfoResp.getCurrentPage();
        boolean hasMore = currentPage < pageInfoResp.getTotalPage();
        applyLocalPage(hasMore, currentPage, infoList);
    }

    /**
     * Same empty handling as the local list, applied to the commodity adapter.
     */
    private void handleCommodityEmpty() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (commodityAdapter != null) {
            if (commodityAdapter.getPage() == 1) {
                commodityAdapter.refresh(null);
                if (footer != null) {
                    footer.setVisibility(View.GONE);
                }
            } else {
                commodityAdapter.appendItems(null);
            }
        }
    }

    private void onCommodityPageInfo(@NonNull PageInfoResp pageInfoResp, List<MallSelectionCommodityResp> infoList) {
        int currentPage = pageInfoResp.getCurrentPage();
        boolean hasMore = currentPage < pageInfoResp.getTotalPage();
        applyCommodityPage(hasMore, currentPage, infoList);
    }

    private void initRecyclerView(final View view) {
        // Two spans laid out vertically; the scroll listeners below take the maximum over the
        // per-span positions that this manager reports.
        layoutManager = new FixStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        GlideRecyclerView recyclerView = findViewOrThrow(view, MallResources.ViewIds.mallRecyclerView);
        recyclerView.setLayoutManager(layoutManager);
        VerticalDividerItemDecoration verticalDivider = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .setPaint(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.dividerColor, 9f))
                .setEdgePaint(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.dividerColor, 4.5f))
                .setShowLastDivider(true)
                .build();
        // The horizontal divider is given the vertical divider so the two decorations can
        // coordinate their spacing.
        HorizontalDividerItemDecoration horizontalDivider = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .setVerticalDecoration(verticalDivider)
                .setPaint(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.dividerColor, 9f))
                .setEdgePaint(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.dividerColor, 9f))
                .setShowLastDivider(true)
                .build();
        recyclerView.addItemDecoration(verticalDivider);
        recyclerView.addItemDecoration(horizontalDivider);
        // The adapter starts with loading set to true, so loadMore treats more data as available
        // before the first page arrives.
        if (MALL_TYPE_LOCAL_YOUHUI == mallType) {
            localYouhuiAdapter = new MallLocalYouhuiAdapter(context);
            localYouhuiAdapter.setLoading(true);
            recyclerView.setAdapter(localYouhuiAdapter);
            localYouhuiAdapter.setOnClickItemListener((position, clickType, clickUrl) -> onLocalItemClick(position, clickType, clickUrl));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Near the top of the list (first fully visible position 2 or less in the
                    // first span), span assignments are invalidated so the two columns are laid
                    // out again.
                    int[] firstVisibleItems = layoutManager.findFirstCompletelyVisibleItemPositions(null);
                    if (null != firstVisibleItems && firstVisibleItems[0] <= 2) {
                        layoutManager.invalidateSpanAssignments();
                    }
                    // One entry per span, so with two spans this holds the last visible position
                    // of each column.
                    int[] lastVisibleItems = layoutManager.findLastVisibleItemPositions(null);
                    if (null == lastVisibleItems) {
                        return;
                    }
                    // The largest array entry is the last visible position across the spans.
                    int lastItem = -1;
                    for (int p : lastVisibleItems) {
                        lastItem = Math.max(lastItem, p);
                    }
                    // Preloads once the last visible position is within 5 of the item count.
                    // Example: with 20 items the threshold is 15.0, so position 15 triggers
                    // loadMore unless 15 was already the preload position.
                    if (preloadPosition != lastItem && lastItem >= localYouhuiAdapter.getItemCount() - 5.0F) {
                        preloadPosition = lastItem;
                        Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                        loadMore();
                    }
                }
            });
        } else if (MALL_TYPE_SELECTION == mallType) {
            commodityAdapter = new MallSelectionCommodityAdapter(context);
            commodityAdapter.setLoading(true);
            recyclerView.setAdapter(commodityAdapter);
            commodityAdapter.setOnClickItemListener((position, clickType, clickUrl) -> onCommodityItemClick(position, clickType, clickUrl));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Same top-of-list span reset and preload rule as the local list, measured
                    // against the commodity adapter's item count.
                    int[] firstVisibleItems = layoutManager.findFirstCompletelyVisibleItemPositions(null);
                    if (null != firstVisibleItems && firstVisibleItems[0] <= 2) {
                        layoutManager.invalidateSpanAssignments();
                    }
                    int[] lastVisibleItems = layoutManager.findLastVisibleItemPositions(null);
                    if (null == lastVisibleItems) {
                        return;
                    }
                    int lastItem = -1;
                    for (int p : lastVisibleItems) {
                        lastItem = Math.max(lastItem, p);
                    }
                    if (preloadPosition != lastItem && lastItem >= commodityAdapter.getItemCount() - 5.0F) {
                        preloadPosition = lastItem;
                        Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                        loadMore();
                    }
                }
            });
        }
        // A one-shot listener that removes itself on the first layout pass, when the root view's
        // width is known. Example: a 1080 px root at density 3 loses 99 px for 33 dp, leaving 981
        // px; integer halving gives 490 per column, which goes to setPageType. Only the commodity
        // adapter receives it.
        view.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int itemWidth = view.getRootView().getWidth() - DensityUtil.dp2px(context, (float) 33);
                int itemWidthRes = itemWidth / 2;
                if (commodityAdapter != null) {
                    commodityAdapter.setPageType(itemWidthRes);
                }
            }
        });
    }

    /**
     * Click type 11 opens the news page built from baseUrl (or the fallback); every other type
     * opens the item's own clickUrl.
     */
    private void onLocalItemClick(int position, int clickType, String clickUrl) {
        if (11 == clickType) {
            if (targetFragment != null) {
                targetFragment.openLoadPage(TextUtils.isEmpty(baseUrl) ? AppUrls.getInstance().getBaseUrl() + "/shop/news" : baseUrl + "/news");
            }
            return;
        }
        if (targetFragment != null) {
            targetFragment.openLoadPage(clickUrl);
        }
    }

    /**
     * Same routing as local item clicks: type 11 goes to the news page, and anything else opens
     * clickUrl.
     */
    private void onCommodityItemClick(int position, int clickType, String clickUrl) {
        if (11 == clickType) {
            if (targetFragment != null) {
                targetFragment.openLoadPage(TextUtils.isEmpty(baseUrl) ? AppUrls.getInstance().getBaseUrl() + "/shop/news" : baseUrl + "/news");
            }
            return;
        }
        if (targetFragment != null) {
            targetFragment.openLoadPage(clickUrl);
        }
    }

    private void loadLocalYouhui() {
        // The page to request comes from the adapter's counter, which updateLoadMoreState advances
        // after each page that has more data; it is 1 when there is no adapter.
        int reqPage = localYouhuiAdapter == null ? 1 : localYouhuiAdapter.getPage();
        // Captures the refresh generation: if onRefresh runs before this callback, requestSeq will
        // have moved on. Example: a request sent at seq 3 that returns after a refresh to 4 is
        // dropped.
        final int seq = requestSeq;
        mallApi.loadGroupBuyPage(reqPage, latitude, longitude, new NetworkCallbacks.ResultCallback<PageMallLocalTuanResp, ApiError>() {
            @Override
            public void onSuccess(PageMallLocalTuanResp pageMallSelectionInfo) {
                // A dropped callback leaves loading and refreshing alone, because onRefresh has
                // already reset them for the newer request.
                if (seq != requestSeq) {
                    return;
                }
                refreshing = false;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // A null body, a missing page info, and a total count of zero or less all go
                // through the same empty handling as a failure.
                if (pageMallSelectionInfo == null) {
                    handleLocalEmpty();
                } else {
                    PageInfoResp pageInfo = pageMallSelectionInfo.getPageInfo();
                    if (pageInfo == null || pageInfo.getTotalCount() <= 0) {
                        handleLocalEmpty();
                    } else {
                        onLocalPageInfo(pageInfo, pageMallSelectionInfo.getInfoList());
                    }
                }
                // loading is cleared only after the page or the empty state is applied, so a new
                // loadPageData can proceed.
                loading = false;
            }

            @Override
            public void onFail(ApiError error) {
                if (seq != requestSeq) {
                    return;
                }
                refreshing = false;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                handleLocalEmpty();
                loading = false;
            }
        });
    }

    /** 控制上拉加载 */
    private void updateLoadMoreState(boolean commodity, int currentPage, int itemSize) {
        // The adapter's loading flag was just set by applyLocalPage or applyCommodityPage to
        // whether the server has further pages. Example: page 2 of 5 sets the adapter page to 3;
        // page 5 of 5 marks no more data and adds the no-more item.
        boolean isLoadMoreStatus;
        if (MALL_TYPE_LOCAL_YOUHUI == mallType) {
            isLoadMoreStatus = localYouhuiAdapter != null && localYouhuiAdapter.isLoading();
        } else {
            isLoadMoreStatus = commodityAdapter != null && commodityAdapter.isLoading();
        }
        if (isLoadMoreStatus) {
            if (MALL_TYPE_LOCAL_YOUHUI == mallType) {
                if (localYouhuiAdapter != null) {
                    localYouhuiAdapter.setPage(currentPage + 1);
                }
            } else if (MALL_TYPE_SELECTION == mallType) {
                if (commodityAdapter != null) {
                    commodityAdapter.setPage(currentPage + 1);
                }
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true);
            }
            if (footer != null) {
                footer.setNoMoreData(false);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (footer != null) {
                footer.setNoMoreData(true);
            }
            if (MALL_TYPE_LOCAL_YOUHUI == mallType) {
                if (localYouhuiAdapter != null) {
                    localYouhuiAdapter.addNoMore();
                }
            } else if (MALL_TYPE_SELECTION == mallType) {
                if (commodityAdapter != null) {
                    commodityAdapter.addNoMore();
                }
            }
        }
    }

    private void loadCommodityList() {
        // Same page selection, refresh-generation check and empty handling as loadLocalYouhui,
        // using the commodity endpoint and adapter.
        int reqPage = commodityAdapter == null ? 1 : commodityAdapter.getPage();
        final int seq = requestSeq;
        mallApi.loadSelectionCommodities(reqPage, latitude, longitude, new NetworkCallbacks.ResultCallback<PageMallSelectionCommodityResp, ApiError>() {
            @Override
            public void onSuccess(PageMallSelectionCommodityResp pageMallSelectionInfo) {
                if (seq != requestSeq) {
                    return;
                }
                refreshing = false;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (pageMallSelectionInfo == null) {
                    handleCommodityEmpty();
                } else {
                    PageInfoResp pageInfo = pageMallSelectionInfo.getPageInfo();
                    if (pageInfo == null || pageInfo.getTotalCount() <= 0) {
                        handleCommodityEmpty();
                    } else {
                        onCommodityPageInfo(pageInfo, pageMallSelectionInfo.getInfoList());
                    }
                }
                loading = false;
            }

            @Override
            public void onFail(ApiError error) {
                if (seq != requestSeq) {
                    return;
                }
                refreshing = false;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                handleCommodityEmpty();
                loading = false;
            }
        });
    }

    /**
     * Type and first-page flag travel in the arguments Bundle, and onCreate reads them back.
     */
    public static MallTabFragment newInstance(int type, boolean isFirstFragment) {
        MallTabFragment fragment = new MallTabFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MALL_PAGE_TYPE, type);
        args.putBoolean(ARG_IS_FIRST_PAGE, isFirstFragment);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the adapter's loading flag to hasMore before updateLoadMoreState reads it back. The
     * first argument to updateData is true only while the page counter is still 1. A null list
     * counts as zero items.
     */
    private void applyCommodityPage(boolean isLoadMoreStatus, int currentPage, List<MallSelectionCommodityResp> infoList) {
        int infoCount = 0;
        if (commodityAdapter != null) {
            commodityAdapter.setLoading(isLoadMoreStatus);
            commodityAdapter.updateData(commodityAdapter.getPage() == 1, infoList);
        }
        if (infoList != null) {
            infoCount = infoList.size();
        }
        updateLoadMoreState(true, currentPage, infoCount);
    }

    /**
     * Same as applyCommodityPage, but the local adapter takes the page through setItems.
     */
    private void applyLocalPage(boolean isLoadMoreStatus, int currentPage, List<MallLocalYouhuiResp> infoList) {
        int infoCount = 0;
        if (localYouhuiAdapter != null) {
            localYouhuiAdapter.setLoading(isLoadMoreStatus);
            localYouhuiAdapter.setItems(localYouhuiAdapter.getPage() == 1, infoList);
        }
        if (infoList != null) {
            infoCount = infoList.size();
        }
        updateLoadMoreState(true, currentPage, infoCount);
    }

    // ==================================================
    // Fragment 生命周期
    // ==================================================

    @Override
    protected void onRefreshData() {
        // Reloads the site text configuration and pushes it to whichever adapter exists; it runs
        // during content setup and on every forced page reload event.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        if (localYouhuiAdapter != null) {
            localYouhuiAdapter.refreshText(siteConfig);
        }
        if (commodityAdapter != null) {
            commodityAdapter.refreshText(siteConfig);
        }
    }

    @Override
    public void initContentView(View view) {
        // The grid and adapter must exist before the text refresh and the network load, because
        // both only act on non-null adapters.
        initRecyclerView(view);
        onRefreshData();
        onNetworkConnected();
    }

    /**
     * Resets preload and no-more state, then resets the adapter's paging. Items are cleared only
     * when no pull-to-refresh is running, so a refresh keeps the old list visible until the new
     * page arrives. Any mallType other than local deals takes the commodity branch. loadPageData
     * returns at once if a request is still marked loading.
     */
    public void reloadList() {
        preloadPosition = 0;
        if (footer != null) {
            footer.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (MALL_TYPE_LOCAL_YOUHUI == mallType) {
            if (null != localYouhuiAdapter) {
                localYouhuiAdapter.reset();
                if (!refreshing) {
                    localYouhuiAdapter.resetItems();
                }
            }
        } else {
            if (null != commodityAdapter) {
                commodityAdapter.reset();
                if (!refreshing) {
                    commodityAdapter.resetItems();
                }
            }
        }
        loadPageData();
    }

    /**
     * Returns the adapter's loading flag, which holds whether the last page said more pages exist;
     * it is false when the matching adapter was never created.
     */
    public boolean canLoadMore() {
        if (MALL_TYPE_LOCAL_YOUHUI == mallType) {
            if (localYouhuiAdapter != null) {
                return localYouhuiAdapter.isLoading();
            }
        } else if (MALL_TYPE_SELECTION == mallType) {
            if (commodityAdapter != null) {
                return commodityAdapter.isLoading();
            }
        }
        return false;
    }

    /**
     * Clears paging flags and the local-deals adapter's items, but starts no request; the
     * commodity adapter is not touched here.
     */
    public void resetPaging() {
        preloadPosition = 0;
        refreshing = false;
        if (footer != null) {
            footer.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (null != localYouhuiAdapter) {
            localYouhuiAdapter.reset();
            localYouhuiAdapter.resetItems();
        }
    }

    /**
     * Location is read fresh each time, so a moved position applies from the next page request
     * onward.
     */
    public void loadPageData() {
        if (loading) {
            return;
        }
        loading = true;
        latitude = LocationStore.getLatitude(context);
        longitude = LocationStore.getLongitude(context);
        if (MALL_TYPE_LOCAL_YOUHUI == mallType) {
            loadLocalYouhui();
        } else if (MALL_TYPE_SELECTION == mallType) {
            loadCommodityList();
        }
    }

    /**
     * Called from the scroll preload. When the adapter still reports more data, it loads the page
     * the counter already points to; otherwise it puts the footer and the refresh layout into the
     * no-more-data state.
     */
    public void loadMore() {
        boolean canLoadMore;
        if (MALL_TYPE_LOCAL_YOUHUI == mallType) {
            canLoadMore = localYouhuiAdapter != null && localYouhuiAdapter.isLoading();
        } else {
            canLoadMore = commodityAdapter != null && commodityAdapter.isLoading();
        }
        if (canLoadMore) {
            if (footer != null) {
                footer.setNoMoreData(false);
            }
            loadPageData();
        } else {
            if (footer != null) {
                footer.setNoMoreData(true);
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Acts only on the commodity adapter, asking it to refresh its countdown.
     */
    public void resetCommodityState() {
        if (commodityAdapter != null) {
            commodityAdapter.refreshCountDown();
        }
    }

    /**
     * The footer, base URL, target fragment and refresh layout are all supplied from outside
     * through these setters and stay null until set.
     */
    public void setFooter(LoadingFooter footer) {
        this.footer = footer;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setTargetFragment(BaseFragment targetFragment) {
        this.targetFragment = targetFragment;
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the base class refresh; this fragment refreshes through onRefresh instead.
        super.setRefreshEnabled(false);
        context = getContext();
        Bundle bundle = getArguments();
        // A missing Bundle or key falls back to local deals and a first-page flag of false.
        mallType = bundle != null ? bundle.getInt(ARG_MALL_PAGE_TYPE, MALL_TYPE_LOCAL_YOUHUI) : MALL_TYPE_LOCAL_YOUHUI;
        isFirstPage = bundle != null && bundle.getBoolean(ARG_IS_FIRST_PAGE, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(context).inflate(MallResources.LayoutIds.fragmentMallTab, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's in-memory image cache when the fragment is destroyed.
        Glide.get(context).clearMemory();
    }

    /**
     * Delivered on the main thread; it re-applies the site text to the adapters without reloading
     * any list data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
    }

    /**
     * Advancing requestSeq makes any in-flight callback be dropped. Clearing loading lets
     * reloadList start a new request straight away instead of waiting for the stale one.
     * refreshing keeps the current items visible until the new first page arrives.
     */
    public void onRefresh() {
        preloadPosition = 0;
        refreshing = true;
        requestSeq++;
        loading = false;
        reloadList();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When this is not the first page, nothing is built here, and initContentView has to be
        // called separately before the list exists.
        if (isFirstPage) {
            initContentView(view);
        }
    }

    @Override
    protected void onNetworkConnected() {
        // A fresh client is created on each call. The first page loads news, which then reloads
        // the list; other pages reload the list directly.
        mallApi = new MallApiClient(context);
        if (isFirstPage) {
            loadNewsList();
        } else {
            reloadList();
        }
    }

    /**
     * Retained only in source and restricted to the library group, so it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private @interface MallPageType {}
}

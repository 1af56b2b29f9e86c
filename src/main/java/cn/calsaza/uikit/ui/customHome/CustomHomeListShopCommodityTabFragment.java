/*
 * Shows a paged list of shop commodities inside one tab of a custom home page, styled and sized by
 * a data config. newInstance stores the arguments in TempDataCache under a position-suffixed key,
 * and onCreate reads them back, keeping only the position in the Bundle. onViewCreated builds the
 * view for the default tab, then initContentView sets up layout and adapter, applies texts and
 * starts the first request through loadMore and showEmpty. Responses go to handleLoadSuccess or
 * handleLoadEmpty, and scroll listeners call showError near the list end to fetch the next page.
 * The shared flags loading, refreshing and preloadPosition coordinate these calls.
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
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListStaggeredGridShopCommodityAdapter;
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
 * Serves as a tab page and also as a ListTabListener, so a host can drive reloads and load-more
 * through the overridden methods below as well as through its own lifecycle.
 */
public class CustomHomeListShopCommodityTabFragment extends BaseTabBindingFragment<FragmentCustomHomeListDataTabBinding> implements ListTabListener {
    private SmartRefreshLayout refreshLayout;
    /**
     * Each key gets a "." plus position suffix before it is used with TempDataCache, so tabs at
     * different positions keep separate entries.
     */
    private static final String KEY_TAB_TYPE = "CustomHomeListShopCommodityTabFragment.tabType";
    private static final String KEY_LIST_INFO = "CustomHomeListShopCommodityTabFragment.listInfo";
    private static final String KEY_LIST_DATA_CONFIG = "CustomHomeListShopCommodityTabFragment.listDataConfig";
    private static final String KEY_CHILD_INDEX = "CustomHomeListShopCommodityTabFragment.childIndex";
    private static final String KEY_TAB_IS_DEFAULT = "CustomHomeListShopCommodityTabFragment.tabIsDefault";
    private static final String KEY_POSITION = "CustomHomeListShopCommodityTabFragment.position";
    private static final String KEY_IS_LAST_WIDGET = "CustomHomeListShopCommodityTabFragment.isLastWidget";
    private CustomHomeListResp listInfo;
    private CustomHomeListDataConfigResp dataConfig;
    private int childIndex;
    private boolean tabIsDefault;
    private boolean showViewMore;
    private boolean isLastWidget;
    /**
     * Set in onCreate, 16 without a config. It is the request size for infinite lists, and half of
     * it is the preload distance from the list end.
     */
    private int pageSize;

    private LoadingFooter loadingFooter;

    private Context context;
    private GridLayoutManager gridLayoutManager;
    private StaggeredGridLayoutManager staggeredLayoutManager;
    private CHomeListStaggeredGridShopCommodityAdapter adapter;
    private HomeApiClient apiClient;

    /**
     * Last visible position at which a preload already fired. It stops repeated requests while the
     * list sits at the same position, and is reset to 0 on every reload.
     */
    private int preloadPosition = 0;
    /**
     * True from onRefresh until the response arrives. While it is set, loadMore keeps the current
     * items on screen instead of clearing them.
     */
    private boolean refreshing = false;
    /**
     * Guards showEmpty so only one request is in flight. Both callbacks clear it after the result
     * has been handled.
     */
    private boolean loading = false;

    private int tabType = 1;

    boolean pendingReset = false;

    private void applyPendingReset() {

    }

    /**
     * Set in setupContent from the commodity config and decides whether grid ad banners are handed
     * to the adapter.
     */
    boolean showGridAd = false;
    private boolean isInfiniteLoad = false;
    /**
     * Overwritten in onCreate from the config. It caps how many items a non-infinite list shows.
     */
    private int totalCount = 20;
    /**
     * Counts items taken so far in the last-widget finite mode. loadMore resets it to 0 so the cap
     * starts over on each reload.
     */
    private int loadedCount = 0;

    /**
     * Removes existing item decorations first, so a second call does not stack spacing. Type 2 is
     * a fixed two-column grid and type 4 a two-column vertical staggered grid. Types 3 and others
     * set no layout manager or decorations here.
     */
    private void configureList(int listType, float itemSpace, float itemHorizontalMargin, float itemVerticalMargin) {
        CommonUtil.removeAllItemDecorations(getBinding().recyclerView);

        switch (listType) {
            case 2: {
                gridLayoutManager = new FixGridLayoutManager(context, 2);
                getBinding().recyclerView.setLayoutManager(gridLayoutManager);

                VerticalDividerItemDecoration verticalDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                        .setPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, itemSpace))
                        .setMarginPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, itemHorizontalMargin))
                        .showLastDivider(true)
                        .build();
                getBinding().recyclerView.addItemDecoration(verticalDecoration);

                getBinding().recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                        .setVerticalDecoration(verticalDecoration)
                        .setPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, 0))
                        .setRightMarginPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, itemVerticalMargin))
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
                        // 加载更多
                        int lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                        if (lastVisiblePosition < 0) {
                            return;
                        }
                        // Fires when the last visible item is within half a page of the end. For
                        // example, with pageSize 16 and 32 items, it fires once position 24 or
                        // later is visible. showError then requests more only if the adapter still
                        // reports more data.
                        if (preloadPosition != lastVisiblePosition && lastVisiblePosition >= adapter.getItemCount() - (pageSize / 2f)) {
                            preloadPosition = lastVisiblePosition;
                            Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                            showError();
                        }
                    }
                });
            }
            break;
            case 3:
                break;
            case 4: {
                staggeredLayoutManager = new FixStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                getBinding().recyclerView.setLayoutManager(staggeredLayoutManager);

                // Side padding is the horizontal margin minus half the item space, for example
                // margin 12 and space 8 give 8dp on each side. The margin paint below uses half
                // the space rather than the horizontal margin.
                float horizontalPadding = itemHorizontalMargin - itemSpace / 2f;
                getBinding().recyclerView.setPaddingRelative(DensityUtil.dpToPx(context, horizontalPadding), 0, DensityUtil.dpToPx(context, horizontalPadding), 0);

                VerticalDividerItemDecoration verticalDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                        .setPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, itemSpace))
                        .setMarginPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, itemSpace / 2f))
                        .showLastDivider(true)
                        .build();
                getBinding().recyclerView.addItemDecoration(verticalDecoration);

                getBinding().recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                        .setVerticalDecoration(verticalDecoration)
                        .setPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, 0))
                        .setRightMarginPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, itemVerticalMargin))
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

                        // 滚动到顶部附近时重新分配列
                        int[] firstPositions = staggeredLayoutManager.findFirstCompletelyVisibleItemPositions(null);
                        // When the first fully visible item in the first column is at position 2
                        // or less, span assignments are invalidated so the columns are re-laid
                        // near the top.
                        if (firstPositions != null) {
                            if (firstPositions[0] <= 2) {
                                staggeredLayoutManager.invalidateSpanAssignments();
                            }
                        }

                        // 加载更多
                        int[] lastVisibleItemPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);
                        if (lastVisibleItemPositions == null) {
                            return;
                        }

                        // The largest entry of the per-span array, one entry per column, is used as
                        // the furthest position.
                        int lastVisiblePosition = -1;
                        // For example, a result of [14, 17] gives 17.
                        for (int position : lastVisibleItemPositions) {
                            lastVisiblePosition = Math.max(lastVisiblePosition, position);
                        }
                        // Same half-page preload test as the grid case, using the furthest column.
                        if (preloadPosition != lastVisiblePosition && lastVisiblePosition >= adapter.getItemCount() - (pageSize / 2f)) {
                            preloadPosition = lastVisiblePosition;
                            Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                            showError();
                        }
                    }
                });
            }
            break;
            default:
                break;
        }
    }

    /**
     * Probes with page 1 and size 1 and reports true to mean empty. When the list is switched off
     * it reports false without a request. A failure, a null response, missing page info, a total
     * of zero or an empty list all report true.
     */
    public static void checkShopCommodityEmpty(@NonNull HomeApiClient apiClient,
                                            CustomHomeListDataConfigResp dataConfig,
                                            boolean showShopCommodity,
                                            @NonNull ResultCallback<Boolean> resultCallback) {
        if (!showShopCommodity) {
            resultCallback.onResult(false);
            return;
        }

        apiClient.loadShopCommodityList(1, 1, dataConfig, new NetworkCallbacks.ResultCallback<PageMallCommodityResp, ApiError>() {
            @Override
            public void onFail(ApiError e) {
                resultCallback.onResult(true);
            }

            @Override
            public void onSuccess(PageMallCommodityResp pageMallCommodityResp) {
                if (pageMallCommodityResp == null) {
                    resultCallback.onResult(true);
                    return;
                }
                PageInfoResp pageInfo = pageMallCommodityResp.getPageInfo();
                List<MallCommodityItemResp> datalist = pageMallCommodityResp.getInfoList();
                if (pageInfo == null || pageInfo.getTotalCount() <= 0 || datalist == null || datalist.isEmpty()) {
                    resultCallback.onResult(true);
                    return;
                }
                resultCallback.onResult(false);
            }
        });
    }

    /**
     * A card-style config takes the card background color, otherwise the plain background color.
     * The border radius applies either way, and an empty color falls back to a transparent rounded
     * shape.
     */
    private void setupContent() {
        boolean cardStyle = dataConfig != null && dataConfig.isCardStyle();
        String bgColor = null;
        float radius = 0;
        if (cardStyle) {
            if (dataConfig != null) {
                bgColor = dataConfig.getCardBgColor();
            }
        } else {
            if (dataConfig != null) {
                bgColor = dataConfig.getBgColor();
            }
        }
        if (dataConfig != null) {
            radius = dataConfig.getBorderRadius();
        }
        if(!TextUtils.isEmpty(bgColor)){
            getBinding().scrollView.setBackground(ImageUtils.createColorRoundRect(context, bgColor, 0, "", radius));
        }else{
            getBinding().scrollView.setBackground(ImageUtils.createSolidRoundRect(context, Color.TRANSPARENT, 0, Color.TRANSPARENT, radius));
        }

        // Without a config the list type is 3, for which configureList sets no layout manager.
        int listType = dataConfig == null ? 3 : dataConfig.getListTypeValue();
        float itemSpace = dataConfig == null ? 0 : dataConfig.getDividerWidth();
        float itemHorizontalMargin = dataConfig == null ? 0 : dataConfig.getHorizontalMargin();
        float itemVerticalMargin = dataConfig == null ? 0 : dataConfig.getMarginTop();
        configureList(listType, itemSpace, itemHorizontalMargin, itemVerticalMargin);

        //设置商品展示配置

        CustomHomeListCommodityConfigResp itemConfig = dataConfig == null ? null : dataConfig.getCommodityConfig();
        // Cleared here so onNetworkConnected, which runs right after in initContentView, does not
        // call applyPendingReset.
        pendingReset = false;
        showGridAd = itemConfig != null && itemConfig.isShowGridAdList();

        // A new adapter replaces any earlier one. Later requests read the page number from this
        // adapter, so it must exist before loadMore runs.
        adapter = new CHomeListStaggeredGridShopCommodityAdapter(context, listInfo, dataConfig, itemConfig);
        getBinding().recyclerView.setAdapter(adapter);
        // Full span is only enabled for the staggered layout, type 4.
        adapter.setFullSpan(listType == 4);

        adapter.setOnItemClickListener(this::onItemAction);

        if (showGridAd) {
            adapter.setBanners(itemConfig == null ? null : itemConfig.getGridAdList());
        }
    }

    /**
     * In home-preview mode every click only shows a hint. Otherwise eventType picks the payload: 3
     * is a RecycleAd routed by its link, 2 is a commodity whose URL is opened, and 1 is the
     * more-info entry routed by its link. Each cast relies on the adapter sending the matching
     * type.
     */
    private void onItemAction(int position, int eventType, Object extra) {
        if (getActivity() != null && AppPreferenceUtils.isDiyHomePreview(context)) { //自定义首页点击事件
            ((BaseActivity) getActivity()).showPreviewHint();
            return;
        }
        if (extra == null) {
            return;
        }
        switch (eventType) {
            case 3: {
                RecycleAd data = (RecycleAd) extra;
                HomeLinkRouter.openLinkFromFragment(this, data.getLinkInfo(), data.getLink());
                break;
            }
            case 2: {
                MallCommodityItemResp data = (MallCommodityItemResp) extra;
                openLoadPage(data.getUrl());
                break;
            }
            case 1: {
                CustomHomeListResp.MoreInfo data = (CustomHomeListResp.MoreInfo) extra;
                HomeLinkRouter.openLinkFromFragment(this, data.getLinkInfo(), data.getLink());
            }
            break;
        }
    }

    /**
     * Only the position goes into the Bundle, and every other value is parked in TempDataCache
     * under the same position suffix until onCreate reads it. A later call with the same position
     * overwrites those entries.
     */
    public static CustomHomeListShopCommodityTabFragment newInstance(CustomHomeListResp info,
                                                                     CustomHomeListDataConfigResp dataConfigResp,
                                                                     int tabType,
                                                                     boolean isDefault,
                                                                     int childIndex,
                                                                     int position,
                                                                     boolean isLastWidget) {
        CustomHomeListShopCommodityTabFragment fragment = new CustomHomeListShopCommodityTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        fragment.setArguments(bundle);
        String key = "." + position;
        TempDataCache.getInstance().put(KEY_LIST_INFO + key, info);
        TempDataCache.getInstance().put(KEY_LIST_DATA_CONFIG + key, dataConfigResp);
        TempDataCache.getInstance().put(KEY_CHILD_INDEX + key, childIndex);
        TempDataCache.getInstance().put(KEY_TAB_TYPE + key, tabType);
        TempDataCache.getInstance().put(KEY_TAB_IS_DEFAULT + key, isDefault);
        TempDataCache.getInstance().put(KEY_IS_LAST_WIDGET + key, isLastWidget);
        return fragment;
    }

    /**
     * Handles three modes. Infinite lists keep going while currentPage is below totalPage.
     * Last-widget lists take pages of 16 up to totalCount: with totalCount 40, the first two pages
     * each add 16 (loadedCount 16, then 32), then the remaining 8 trims the third page and ends
     * the list. All other lists show one page with no more.
     */
    private void handleLoadSuccess(@NonNull PageInfoResp pageInfo, @NonNull List<MallCommodityItemResp> datalist) {
        int currentPage = pageInfo.getCurrentPage();
        List<MallCommodityItemResp> items = new ArrayList<>();
        boolean hasMore;
        if (isInfiniteLoad) {
            hasMore = currentPage < pageInfo.getTotalPage();
            items.addAll(datalist);
        } else if (isLastWidget) {
            int remaining = totalCount - loadedCount;
            if (remaining > 16) {
                items.addAll(datalist);
                // Counts 16 regardless of how many items the page actually held, matching the page
                // size requested in showEmpty.
                loadedCount += 16;
                hasMore = loadedCount < pageInfo.getTotalCount();
            } else {
                // Keeps at most the remaining quota, for example 8 of 16 when 32 of 40 are already
                // shown.
                items.addAll(datalist.subList(0, Math.min(datalist.size(), totalCount - loadedCount)));
                loadedCount = totalCount;
                hasMore = false;
            }
        } else {
            items.addAll(datalist);
            hasMore = false;
        }
        if (adapter != null) {
            adapter.setLoading(hasMore);
            // The first argument is true only while the adapter is on page 1, so the first page is
            // treated differently from later ones.
            adapter.setItems(adapter.getPage() == 1, items);
        }

        // isLoading reflects the hasMore value just set. The next page is derived from the
        // server's currentPage rather than from the adapter's own counter.
        if (adapter != null && adapter.isLoading()) {
            adapter.setPage(currentPage + 1);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true);
            }
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(true);
            }
            if (adapter != null) {
                // At the end of the data, a view-more row is shown when the more link is on,
                // otherwise a no-more row only for the last widget.
                if (showViewMore) {
                    adapter.addViewMore();
                } else if (isLastWidget) {
                    adapter.addNoMore();
                }
            }
        }
    }

    /**
     * Used for both failures and empty responses. finishLoadMore(false) reports an unsuccessful
     * load to the refresh layout. On page 1 the adapter is refreshed with null and the footer
     * hidden, while later pages append null.
     */
    private void handleLoadEmpty() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (adapter != null) {
            if (adapter.getPage() == 1) {
                adapter.refresh(null);
                if (loadingFooter != null) {
                    loadingFooter.setVisibility(View.GONE);
                }
            } else {
                adapter.appendItems(null);
            }
        }
    }

    @Override
    protected void onRefreshData() {
        // Re-applies language texts from the cached site config to the adapter. No data is
        // reloaded.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        if (adapter != null) {
            adapter.refreshText(siteConfig);
        }
    }

    /**
     * The order matters here. setupContent creates the adapter before onNetworkConnected leads to
     * showEmpty, which reads adapter.getPage().
     */
    @Override
    public void initContentView(View view) {
        if (getBinding() == null) {
            return;
        }
        setupContent();
        onRefreshData();
        onNetworkConnected();
    }

    /**
     * Resets paging state and requests the first page through showEmpty. The adapter is reset
     * before the request so the page read in showEmpty comes from the reset adapter.
     */
    @Override
    public void loadMore() {
        // 重置默认页
        preloadPosition = 0;
        loadedCount = 0;
        // 重置为加载更多
        if (loadingFooter != null) {
            loadingFooter.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        // 重置适配器
        if (adapter != null) {
            adapter.reset();
            // During a pull refresh, old items stay visible until the new page arrives.
            if (!refreshing) {
                adapter.resetItems();
            }
        }
        showEmpty();
    }

    @Override
    public boolean canLoadMore() {
        // True only while the last response reported more data.
        return adapter != null && adapter.isLoading();
    }

    /**
     * Resets the same paging state as loadMore, and also clears refreshing and always clears the
     * items, but starts no request.
     */
    @Override
    public void showContent() {
        // 重置默认页
        preloadPosition = 0;
        // 重置加载
        refreshing = false;
        // 重置为加载更多
        if (loadingFooter != null) {
            loadingFooter.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        // 重置适配器
        if (adapter != null) {
            adapter.reset();
            adapter.resetItems();
        }
    }

    @Override
    protected FragmentCustomHomeListDataTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return FragmentCustomHomeListDataTabBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    /**
     * Optional. Every use checks for null, so the fragment works without a footer.
     */
    public void setLoadingFooter(LoadingFooter loadingFooter) {
        this.loadingFooter = loadingFooter;
    }

    /**
     * Optional in the same way as the footer. Every use checks for null.
     */
    void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Issues the actual page request. The size is pageSize for infinite last-widget lists, 16 for
     * finite last-widget lists, and otherwise totalCount in a single page (for example 20 without
     * a config). adapter must already exist, so this must not run before setupContent.
     */
    @Override
    public void showEmpty() {
        if (loading) {
            return;
        }
        loading = true;
        apiClient.loadShopCommodityList(adapter.getPage(),
                isLastWidget ? (isInfiniteLoad ? pageSize : 16) : totalCount,
                dataConfig,
                new NetworkCallbacks.ResultCallback<PageMallCommodityResp, ApiError>() {
                    @Override
                    public void onFail(ApiError e) {
                        // Refresh state ends before handling, so a failed pull refresh still stops
                        // its indicator.
                        refreshing = false;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        handleLoadEmpty();
                        loading = false;
                    }

                    @Override
                    public void onSuccess(PageMallCommodityResp pageMallCommodityResp) {
                        refreshing = false;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (pageMallCommodityResp == null) {
                            handleLoadEmpty();
                        } else {
                            PageInfoResp pageInfo = pageMallCommodityResp.getPageInfo();
                            List<MallCommodityItemResp> datalist = pageMallCommodityResp.getInfoList();
                            // The same emptiness test as checkShopCommodityEmpty, so both agree on
                            // what an empty result is.
                            if (pageInfo == null || pageInfo.getTotalCount() <= 0 || datalist == null || datalist.isEmpty()) {
                                handleLoadEmpty();
                            } else {
                                handleLoadSuccess(pageInfo, datalist);
                            }
                        }
                        loading = false;
                    }
                });
    }


    /**
     * Called by the scroll listeners and showLoading. While more data exists, it reopens the
     * footer and requests the next page; otherwise it marks both footer and refresh layout as
     * having no more data.
     */
    @Override
    public void showError() {
        if (adapter != null && adapter.isLoading()) {
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
            // 加载更多
            showEmpty();
        } else {
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(true);
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Finite lists never continue from here and end through handleLoadSuccess instead.
     */
    @Override
    public void showLoading() {
        // 仅无限加载时继续加载
        if (isInfiniteLoad) {
            showError();
        }
    }

    /**
     * Turns off the base refresh, then reads the values parked by newInstance. When an entry is
     * absent it uses defaults: null configs, childIndex -1, tabType 1 and both flags false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRefreshEnabled(false);

        context = getContext();
        apiClient = new HomeApiClient(context);
        Bundle arguments = getArguments();
        // Without arguments the position falls back to 0, so it reads the entries stored for
        // position 0.
        String key = "." + (arguments == null ? 0 : arguments.getInt(KEY_POSITION, 0));
        listInfo = (CustomHomeListResp) TempDataCache.getInstance().takeValue(KEY_LIST_INFO + key, null);
        dataConfig = (CustomHomeListDataConfigResp) TempDataCache.getInstance().takeValue(KEY_LIST_DATA_CONFIG + key, null);
        childIndex = (Integer) TempDataCache.getInstance().takeValue(KEY_CHILD_INDEX + key, -1);
        tabType = (Integer) TempDataCache.getInstance().takeValue(KEY_TAB_TYPE + key, 1);
        tabIsDefault = (boolean) TempDataCache.getInstance().takeValue(KEY_TAB_IS_DEFAULT + key, false);
        isLastWidget = (boolean) TempDataCache.getInstance().takeValue(KEY_IS_LAST_WIDGET + key, false);
        CustomHomeListResp.MoreInfo moreInfo = listInfo == null ? null : listInfo.getMoreInfo();
        isInfiniteLoad = dataConfig != null && dataConfig.isInfiniteLoad();
        // The view-more row is only possible for non-infinite lists whose more info is marked
        // shown.
        showViewMore = !isInfiniteLoad && moreInfo != null && moreInfo.isShow();

        // Without a config the list caps at 20 items and pages by 16.
        totalCount = dataConfig == null ? 20 : dataConfig.getTotalCount();
        pageSize = dataConfig == null ? 16 : dataConfig.getPageSize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's memory cache before the adapter releases its views.
        Glide.get(context).clearMemory();
        if (adapter != null) {
            adapter.releaseViews();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(context).clearMemory();
    }

    /**
     * Delivered on the main thread by EventBus and only re-applies texts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
    }

    @Override
    public void onPause() {
        // Stops the adapter's ad sliding while the fragment is not in front. onResume restarts it.
        super.onPause();
        if (adapter != null) {
            adapter.pauseAdSlide();
        }
    }

    /**
     * refreshing is set before loadMore so the existing items are kept until the response replaces
     * them.
     */
    @Override
    public void onRefresh() {
        preloadPosition = 0;
        refreshing = true;
        loadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.resumeAdSlide();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the default tab builds and loads its content at view creation, and never for
        // tabType 3.
        if (tabIsDefault && tabType != 3) {
            initContentView(view);
        }
    }

    /**
     * Reached on first setup through initContentView. applyPendingReset runs only while
     * pendingReset is set, and the list is then reloaded from page one.
     */
    @Override
    protected void onNetworkConnected() {
        if (pendingReset) {
            applyPendingReset();
        }
        loadMore();
    }
}

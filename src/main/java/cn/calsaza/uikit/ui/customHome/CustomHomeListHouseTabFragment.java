/*
 * Shows one tab of a configurable home-page list as a vertical RecyclerView of house listings
 * fetched page by page from HomeApiClient, with optional feed ads placed among them. newInstance
 * parks the arguments in TempDataCache under keys suffixed with the tab position, and onCreate
 * takes them back and derives the paging mode. The view is built only for a default tab whose
 * tabType is not 3, through initContentView, which styles the list, fills texts and sends the
 * first request. List requests go out from showEmpty, and appendHouses handles each response in
 * one of three modes: infinite paging, a capped count for the last widget, or one fixed batch.
 * Scroll preloading, the refresh layout and the footer all read adapter.isLoading() as the flag
 * for further pages.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.TencentAdHelper;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.HomeApiClient;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListHouseConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.PageHouseResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.databinding.FragmentCustomHomeListDataTabBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListHouseAdapter;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import error.ApiError;
import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomHomeListHouseTabFragment extends BaseTabBindingFragment<FragmentCustomHomeListDataTabBinding> implements ListTabListener {

    /**
     * Set from getContext() in onCreate and used by the views, adapter and API client below, so
     * the calls that use it need onCreate to have run first.
     */
    private Context context;

    private LinearLayoutManager layoutManager;
    private SmartRefreshLayout refreshLayout;

    /**
     * preloadPosition is the last visible index that already triggered a scroll preload, reset to
     * 0 whenever the list restarts; pageSize comes from dataConfig in onCreate, 16 without one,
     * and sizes both infinite-load requests and the preload threshold.
     */
    private int preloadPosition = 0, pageSize;

    /**
     * refreshing marks a pull-to-refresh in progress so loadMore keeps the old items on screen
     * until the response arrives; loading blocks a second request while one is outstanding and is
     * cleared in both callbacks of showEmpty.
     */
    private boolean refreshing = false, loading = false;

    private int tabType = 1, childIndex;
    private CustomHomeListResp listInfo;
    private CustomHomeListDataConfigResp dataConfig;
    private HomeApiClient houseClient;
    private CHomeListHouseAdapter adapter;
    /**
     * infiniteLoad and showMoreButton are derived in onCreate, and showMoreButton is never true
     * while infiniteLoad is on; isLastWidget makes requests go page by page instead of as one
     * batch of totalCount.
     */
    private boolean tabIsDefault, infiniteLoad, isLastWidget, showMoreButton;
    /**
     * Ad object from TencentAdHelper, created once by setupExpressAd and reused for later loads;
     * showExpressAd is set in applyConfig only when the house config enables ads and gives a
     * non-empty position id.
     */
    private Object expressAd;
    boolean showExpressAd = false, expressAdPending = false;
    private String expressAdPositionId;
    private int houseType;
    /**
     * totalCount caps the houses shown when infinite loading is off (20 without a config);
     * loadedCount counts how many of them have been requested so far, in 16-item steps, and goes
     * back to 0 on each reload.
     */
    private int totalCount = 20, loadedCount = 0;
    private LoadingFooter footer;

    /**
     * Keys into TempDataCache; newInstance and onCreate both append "." plus the tab position so
     * several tabs can hold their arguments at the same time.
     */
    private static final String tabTypeKey = "CustomHomeListHouseTabFragment.tabType";
    private static final String listInfoKey = "CustomHomeListHouseTabFragment.listInfo";
    private static final String listDataConfigKey = "CustomHomeListHouseTabFragment.listDataConfig";
    private static final String childIndexKey = "CustomHomeListHouseTabFragment.childIndex";
    private static final String tabIsDefaultKey = "CustomHomeListHouseTabFragment.tabIsDefault";
    private static final String houseTypeKey = "CustomHomeListHouseTabFragment.houseType";
    private static final String positionKey = "CustomHomeListHouseTabFragment.position";
    private static final String isLastWidgetKey = "CustomHomeListHouseTabFragment.isLastWidget";


    /**
     * Rebuilds the RecyclerView frame: old decorations are removed, a fresh vertical layout
     * manager is set, horizontal margins are converted from dp to pixels, and a scroll listener is
     * added that preloads the next page.
     */
    private void setupList(int listType, float dividerWidth, float marginHorizontal, float marginTop){

        CommonUtil.removeAllItemDecorations(getBinding().recyclerView);

        layoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().recyclerView.getLayoutParams();
        params.leftMargin = DensityUtil.dp2px(context, marginHorizontal);
        params.rightMargin = DensityUtil.dp2px(context, marginHorizontal);
        getBinding().recyclerView.setLayoutParams(params);

        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastPosition = layoutManager.findLastVisibleItemPosition();
                if (lastPosition < 0) return;

                // Preload once the last visible item reaches the final half page: with pageSize 16
                // and 32 items, any index from 24 up qualifies. Remembering the position stops
                // repeat calls while the same item stays last, and showError only requests when
                // the adapter reports further pages.
                if (preloadPosition != lastPosition && lastPosition >= adapter.getItemCount() - pageSize / 2f) { /**预先加载数据*/
                    preloadPosition = lastPosition;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    showError();
                }
            }
        });

    }

    /**
     * Tells the caller whether the first tab would be empty by requesting page 1 with size 1; any
     * other tab gets false at once with no request. A null body, a failure, a zero total or a page
     * without data all count as no houses.
     */
    public static void checkNoHouses(@NonNull HomeApiClient houseClient, CustomHomeListDataConfigResp dataConfig, boolean isFirstTab, @NonNull ResultCallback<Boolean> onResult) {
        if (!isFirstTab) {
            onResult.onResult(false);
            return;
        }
        houseClient.loadHouseList(1, 1, dataConfig, new NetworkCallbacks.ResultCallback<PageHouseResp, ApiError>() {
            @Override
            public void onSuccess(PageHouseResp data) {
                if (data == null) {
                    onResult.onResult(true);
                    return;
                }
                PageInfoResp pageInfo = data.getPageInfo();
                onResult.onResult(!(pageInfo != null && pageInfo.getTotalCount() > 0 && data.hasData()));
            }

            @Override
            public void onFail(ApiError err) {
                onResult.onResult(true);
            }
        });
    }

    @Override
    protected FragmentCustomHomeListDataTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflates with the stored context rather than the passed inflater, so it relies on
        // onCreate having set context.
        return FragmentCustomHomeListDataTabBinding.inflate(LayoutInflater.from(context), container, false);
    }

    /**
     * Creates the ad object once and keeps it on later calls; the two callbacks route ad rendering
     * and closing back into the adapter.
     */
    private void setupExpressAd() {
        if (!showExpressAd) return;
        if (expressAd == null)
            expressAd = TencentAdHelper.createExpressAd(context, expressAdPositionId, this::onExpressAdShown, this::onExpressAdClosed);
    }

    private void applyConfig() {
        // Card style takes the card background colour, otherwise the plain background colour; with
        // no colour the background becomes a transparent rect that keeps the configured corner
        // radius.
        boolean isCardStyle = dataConfig != null && dataConfig.isCardStyle();
        String color = isCardStyle ? (dataConfig != null ? dataConfig.getCardBgColor() : null) : (dataConfig != null ? dataConfig.getBgColor() : null);
        float radius = dataConfig == null ? 0 : dataConfig.getBorderRadius();
        if (!TextUtils.isEmpty(color)) {
            getBinding().scrollView.setBackground(ImageUtils.createColorRoundRect(context, color, 0, "", radius));
        } else {
            getBinding().scrollView.setBackground(ImageUtils.createSolidRoundRect(context, Color.TRANSPARENT, 0, Color.TRANSPARENT, radius));
        }

        // Without a config the list falls back to type 3 and zero spacing.
        int listType = dataConfig == null ? 3 : dataConfig.getListTypeValue();

        float dividerWidth = dataConfig == null ? 0 : dataConfig.getDividerWidth();
        float marginHorizontal = dataConfig == null ? 0 : dataConfig.getHorizontalMargin();
        float marginTop = dataConfig == null ? 0 : dataConfig.getMarginTop();

        setupList(listType, dividerWidth, marginHorizontal, marginTop);

        CustomHomeListHouseConfigResp houseConfig = null;
        if (dataConfig != null) houseConfig = dataConfig.getHouseConfig();
        // expressAdPositionId becomes empty when there is no house config, which also keeps
        // showExpressAd false.
        expressAdPositionId = houseConfig == null ? "" : houseConfig.getExpressAdPositionId();
        showExpressAd = houseConfig != null && houseConfig.isShowExpressAd() && !TextUtils.isEmpty(expressAdPositionId);
        expressAdPending = false;

        // A new adapter replaces any earlier one each time the config is applied, so paging state
        // held in the adapter starts over.
        adapter = new CHomeListHouseAdapter(context, houseType, listInfo, dataConfig, houseConfig);
        getBinding().recyclerView.setAdapter(adapter);
        // list type 4 spans the full width
        adapter.setFullSpan(listType == 4);
        adapter.setItemClickListener((position, type, item) -> onHouseItemClick(position, type, item));

    }

    /**
     * 信息流模板渲染成功回调
     */
    private void onExpressAdShown(View view) {
        // The ad view is handed to the adapter first; while the adapter still reports further
        // pages nothing else is added, otherwise the closing row follows the ad: view-more when
        // the more button is on, no-more for the last widget.
        if (adapter == null) return;
        adapter.onViewAttached(view);
        if (adapter.isLoading()) return;
        if (showMoreButton) {
            adapter.addViewMore();
        } else if (isLastWidget) {
            adapter.addNoMore();
        }
    }

    /**
     * 信息流广告被关闭的回调
     */
    private void onExpressAdClosed(View view) {
        if (adapter == null) return;
        adapter.onViewDetached(view);
    }

    /**
     * 清空房源列表
     */
    private void clearHouses() {
        // Ends the load-more spinner as failed and clears the no-more state, so a later load can
        // still run.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (adapter == null) return;
        // On the first page the list is emptied and the footer hidden; on later pages a null batch
        // is passed to appendList instead.
        if (adapter.getPage() == 1) {
            adapter.refresh(null);
            if (footer != null) footer.setVisibility(View.GONE);
            return;
        }
        adapter.appendList(null);
    }

    /**
     * 房源列表item点击事件
     */
    private void onHouseItemClick(int position, int type, Object item) {
        // Preview mode shows a hint instead of navigating, checked before the null item test so
        // every tap in preview is intercepted.
        if (getActivity() != null && AppPreferenceUtils.isDiyHomePreview(context)) {
            ((BaseActivity) getActivity()).showPreviewHint();
            return;
        }
        if (item == null) return;
        // View-more rows carry a MoreInfo that is routed as a home link; every other row is
        // expected to carry the house URL as a String.
        if (CHomeListHouseAdapter.TYPE_VIEW_MORE == type) {
            CustomHomeListResp.MoreInfo moreModule = (CustomHomeListResp.MoreInfo) item;
            HomeLinkRouter.openLinkFromFragment(this, moreModule.getLinkInfo(), moreModule.getLink());
            return;
        }
        String houseUrl = (String) item;
        openLoadPage(houseUrl);
    }

    /**
     * 添加房源列表
     */
    private void addHouseBatches(List<Object> first, List<Object> second) {
        // Inserts a page in two parts with an ad load between them: the first part replaces the
        // list on page 1 and is appended otherwise, then the ad is reset and loaded, then the
        // second part is appended. A null or empty part is skipped.
        if (adapter == null) return;
        if (first != null && !first.isEmpty()) {
            adapter.updateList(adapter.getPage() == 1, first);
        }
        if (showExpressAd && expressAd != null) {
            adapter.onReset();
            TencentAdHelper.loadExpressAd(expressAd, 1);
        }
        if (second != null && !second.isEmpty()) {
            adapter.updateList(false, second);
        }

    }

    /**
     * 房源加载成功回调
     */
    private void onHousesLoaded(boolean hasMore, int newPage, List<Object> houseList) {
        // Infinite mode: hasMore becomes the adapter's loading flag, the page replaces the list on
        // page 1 or is appended, and updateLoadMoreState may load an ad after it.
        if (adapter != null) {
            adapter.setLoading(hasMore);
            adapter.updateList(adapter.getPage() == 1, houseList);
        }
        updateLoadMoreState(true, newPage, houseList.size());
    }

    /**
     * Paged modes: position is the number of houses to place before the ad load; 0 or less adds
     * the page with no ad.
     */
    private void onPagedHousesLoaded(boolean directAdd, int position, boolean hasMore, int newPage, List<Object> houseList) {
        if (adapter != null) {
            adapter.setLoading(hasMore);
            if (position > 0) {
                // With totalCount 30, the first page gives loadedCount 16 and position 15; the
                // window is 1 to 15 and the offset loadedCount - 16 is 0, so 15 houses go first,
                // then the ad, then the rest. The second page sets position = loadedCount = 30, so
                // the whole page goes in before the ad. Positions outside the window add the page
                // with no ad, and without directAdd the page is split at position itself.
                if (directAdd) {
                    // The whole list goes in as the first batch when position equals loadedCount.
                    // When position is smaller, the list is split where position falls in this page.
                    if (position == loadedCount)
                        addHouseBatches(houseList, null);
                    else if (position < loadedCount && position > loadedCount - 16)
                        addHouseBatches(houseList.subList(0, position - (loadedCount - 16)), houseList.subList(position - (loadedCount - 16), houseList.size()));
                    else
                        adapter.updateList(adapter.getPage() == 1, houseList);
                } else addHouseBatches(houseList.subList(0, position), houseList.subList(position, houseList.size()));
            } else adapter.updateList(adapter.getPage() == 1, houseList);
        }
        // directAdd false keeps updateLoadMoreState from loading an ad here; any ad load for these
        // modes happens in addHouseBatches.
        updateLoadMoreState(false, newPage, 0);
    }

    /**
     * 更新加载更多状态
     */
    private void updateLoadMoreState(boolean directAdd, int newPage, int houseSize) {
        // A null adapter or one with no further pages ends paging: an ad is loaded after a final
        // infinite-mode page of at least 5 houses, the refresh layout and footer show no more
        // data, and the view-more or no-more row is appended.
        if (adapter == null || !adapter.isLoading()) {
            if (showExpressAd && directAdd && houseSize >= 5 && expressAd != null) {
                if (adapter != null) adapter.onReset();
                TencentAdHelper.loadExpressAd(expressAd, 1);
            }
            if (refreshLayout != null) refreshLayout.finishLoadMoreWithNoMoreData();
            if (footer != null) footer.setNoMoreData(true);
            if (adapter != null) {
                if (showMoreButton) adapter.addViewMore();
                else if (isLastWidget) adapter.addNoMore();
            }
            return;
        }
        // More pages remain: an infinite-mode page gets an ad load after it, and the next request
        // asks for newPage + 1, for example page 3 after the server reported page 2.
        if (showExpressAd && directAdd && expressAd != null) {
            adapter.onReset();
            TencentAdHelper.loadExpressAd(expressAd, 1);
        }
        adapter.setPage(newPage + 1);
        if (refreshLayout != null) refreshLayout.finishLoadMore(true);
        if (footer != null) footer.setNoMoreData(false);
    }

    @Override
    protected void onRefreshData() {
        // Re-reads the cached site texts and pushes them into the adapter; also run on a forced
        // page reload event.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        if (adapter != null) adapter.refreshText(siteConfig);
    }

    @Override
    public void initContentView(View rootView) {
        // Config, texts and the first request run in this order because applyConfig creates the
        // adapter that the other two use.
        if (getBinding() == null) return;
        applyConfig();
        onRefreshData();
        onNetworkConnected();
    }

    @Override
    public void loadMore() {
        // Starts the list over: counters and no-more flags are reset, the adapter resets and
        // releases its ad views, old items are cleared unless a pull-to-refresh is running, and
        // then the request goes out.
        preloadPosition = 0;
        loadedCount = 0;
        if (footer != null) footer.setNoMoreData(false);
        if (refreshLayout != null) refreshLayout.setNoMoreData(false);
        if (adapter != null) {
            adapter.reset();
            adapter.releaseViews();
            if (!refreshing) adapter.resetItems();
        }
        showEmpty();

    }

    @Override
    public boolean canLoadMore() {
        // The adapter's loading flag holds hasMore from the last response, so this reports whether
        // another page exists.
        return adapter != null && adapter.isLoading();
    }

    @Override
    public void showLoading() {
    }


    @Override
    public void showEmpty() {

        // Sends the list request for the adapter's current page, dropping calls made while one is
        // in flight. Page size: the last widget asks for pageSize items with infinite loading and
        // 16 without, and any other widget asks for all totalCount at once.
        if (loading) return;
        loading = true;
        houseClient.loadHouseList(adapter.getPage(), isLastWidget ? (infiniteLoad ? pageSize : 16) : totalCount, dataConfig, new NetworkCallbacks.ResultCallback<PageHouseResp, ApiError>() {

            @Override
            public void onSuccess(PageHouseResp data) {
                // Both callbacks end the refresh and clear the loading flag, so paging can go on
                // after an error.
                refreshing = false;
                if (refreshLayout != null) refreshLayout.finishRefresh();
                if (data == null) {
                    clearHouses();
                } else {
                    PageInfoResp pageInfo = data.getPageInfo();
                    List<Object> houseList;
                    // houseType picks which list of the response is read; 1 and any unlisted value
                    // use the new-house list.
                    switch (houseType) {
                        case 2:
                            houseList = data.getHouseSecondHandList();
                            break;
                        case 3:
                            houseList = data.getHouseCommunityList();
                            break;
                        case 4:
                            houseList = data.getHouseRentList();
                            break;
                        case 5:
                            houseList = data.getHouseOfficeList();
                            break;
                        case 6:
                            houseList = data.getHouseBusinessList();
                            break;
                        case 7:
                            houseList = data.getHouseParkSpaceList();
                            break;
                        case 8:
                            houseList = data.getHouseWareHouseList();
                            break;
                        default:
                            houseList = data.getHouseNewList();
                            break;
                    }
                    // A page counts only when the server total is positive and the chosen list is
                    // non-empty; anything else clears the list as on a failure.
                    if (pageInfo != null && pageInfo.getTotalCount() > 0 && houseList != null && !houseList.isEmpty()) {
                        appendHouses(pageInfo, houseList);
                    } else {
                        clearHouses();
                    }
                }
                loading = false;
            }

            @Override
            public void onFail(ApiError err) {
                refreshing = false;
                if (refreshLayout != null) refreshLayout.finishRefresh();
                clearHouses();
                loading = false;
            }
        });
    }

    /**
     * 添加房源列表
     */
    private void appendHouses(@NonNull PageInfoResp pageInfo, @NonNull List<Object> houses) {
        // Infinite: more pages remain while the current page is below the total page count. Last
        // widget: each full step adds 16 to loadedCount, hasMore holds while that count stays
        // below the server total, and the ad goes at half of totalCount, or half the server total
        // when fewer exist; the final step cuts the page to the houses still allowed. Other
        // widgets get everything in one batch with the ad in the middle.
        int newPage = pageInfo.getCurrentPage();
        List<Object> houseList = new ArrayList<>();
        if (infiniteLoad) {
            boolean hasMore = true;
            if (newPage >= pageInfo.getTotalPage()) {
                hasMore = false;
            }
            houseList.addAll(houses);
            onHousesLoaded(hasMore, newPage, houseList);
        } else if (isLastWidget) {//未开启无限加载，检测是否需要增加显示数量
            boolean hasMore = false;
            int position;
            // With totalCount 40 the first response adds 16 (40 > 16), the second another 16 (24 >
            // 16) for loadedCount 32, and the third keeps at most 8 houses and sets loadedCount to
            // 40.
            if (totalCount - loadedCount > 16) {
                hasMore = loadedCount + 16 < pageInfo.getTotalCount();
                houseList.addAll(houses);
                loadedCount += 16;
                position = pageInfo.getTotalCount() >= totalCount ? totalCount / 2 : pageInfo.getTotalCount() / 2;
            } else {
                if (houses.size() > 0)
                    houseList.addAll(houses.subList(0, Math.min(houses.size(), totalCount - loadedCount)));
                position = loadedCount = totalCount;
            }
            onPagedHousesLoaded(true, position, hasMore, newPage, houseList);
        } else {
            houseList.addAll(houses);
            loadedCount = totalCount;
            onPagedHousesLoaded(false, houseList.size() / 2, false, newPage, houseList);
        }


    }

    @Override
    public void showContent() {
        // Resets paging flags and adapter items without sending a request; unlike loadMore it also
        // clears refreshing.
        preloadPosition = 0;
        refreshing = false;
        if (footer != null) footer.setNoMoreData(false);
        if (refreshLayout != null) refreshLayout.setNoMoreData(false);
        if (adapter != null) {
            adapter.reset();
            adapter.resetItems();
        }
    }

    @Override
    public void showError() {
        // Called by the scroll preload: requests the next page when the adapter reports more,
        // otherwise marks the footer and refresh layout as holding no more data.
        if (adapter != null && adapter.isLoading()) {
            if (footer != null) footer.setNoMoreData(false);
            showEmpty();
        } else {
            if (footer != null) footer.setNoMoreData(true);
            if (refreshLayout != null) refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    /**
     * setFooter and setLoadingFooter both store the same footer that the paging code updates.
     */
    public void setFooter(LoadingFooter footer) {
        this.footer = footer;
    }


    /**
     * Refresh layout whose refresh and load-more states the callbacks close; without one those
     * calls are skipped.
     */
    void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void setLoadingFooter(LoadingFooter footer) {
        this.footer = footer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRefreshEnabled(false);
        context = getContext();
        houseClient = new HomeApiClient(context);

        Bundle bundle = getArguments();
        // Only the position travels in the Bundle; the other arguments are taken from
        // TempDataCache under the same position suffix newInstance used, so newInstance must have
        // stored them first. Missing entries fall back to the defaults given here.
        int position = bundle == null ? 0 : bundle.getInt(positionKey, 0);
        String key = "." + position;
        listInfo = (CustomHomeListResp) TempDataCache.getInstance().takeValue(listInfoKey + key, null);
        dataConfig = (CustomHomeListDataConfigResp) TempDataCache.getInstance().takeValue(listDataConfigKey + key, null);
        childIndex = (int) TempDataCache.getInstance().takeValue(childIndexKey + key, -1);

        tabType = (int) TempDataCache.getInstance().takeValue(tabTypeKey + key, 1);
        tabIsDefault = (boolean) TempDataCache.getInstance().takeValue(tabIsDefaultKey + key, false);
        houseType = (int) TempDataCache.getInstance().takeValue(houseTypeKey + key, 1);
        isLastWidget = (boolean) TempDataCache.getInstance().takeValue(isLastWidgetKey + key, false);

        CustomHomeListResp.MoreInfo moreModule = listInfo == null ? null : listInfo.getMoreInfo();
        // The paging mode is fixed here from the config: showMoreButton needs infinite loading off
        // and a more module marked as shown.
        infiniteLoad = dataConfig != null && dataConfig.isInfiniteLoad();
        showMoreButton = !infiniteLoad && moreModule != null && moreModule.isShow();
        totalCount = dataConfig == null ? 20 : dataConfig.getTotalCount();
        pageSize = dataConfig == null ? 16 : dataConfig.getPageSize();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's memory cache on destroy, as on low memory, and releases the adapter's ad
        // views.
        Glide.get(context).clearMemory();
        if (adapter != null) adapter.releaseViews();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(context).clearMemory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
    }

    @Override
    public void onRefresh() {
        // Setting refreshing before loadMore keeps the current items on screen until the response
        // replaces them.
        preloadPosition = 0;
        refreshing = true;
        loadMore();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the default tab builds its content here, and never for tabType 3; other tabs skip
        // it at this point.
        if (!tabIsDefault || tabType == 3) return;
        initContentView(view);
    }

    @Override
    protected void onNetworkConnected() {
        // The ad object has to exist before loadMore so that loaded pages can place ads.
        if (showExpressAd) setupExpressAd();
        loadMore();
    }

    /**
     * Builds a tab and parks its arguments in TempDataCache under keys ending in "." plus
     * position; tabs built with the same position share those keys, so each tab needs its own
     * position.
     */
    public static CustomHomeListHouseTabFragment newInstance(CustomHomeListResp listInfo, CustomHomeListDataConfigResp dataConfig, int tabType, boolean tabIsDefault, int childIndex, int position, int houseType, boolean isLastWidget) {
        Bundle bundle = new Bundle();
        bundle.putInt(positionKey, position);
        CustomHomeListHouseTabFragment instance = new CustomHomeListHouseTabFragment();
        instance.setArguments(bundle);
        String key = "." + position;
        TempDataCache.getInstance().put(listInfoKey + key, listInfo);
        TempDataCache.getInstance().put(listDataConfigKey + key, dataConfig);
        TempDataCache.getInstance().put(childIndexKey + key, childIndex);

        TempDataCache.getInstance().put(tabTypeKey + key, tabType);
        TempDataCache.getInstance().put(tabIsDefaultKey + key, tabIsDefault);
        TempDataCache.getInstance().put(houseTypeKey + key, houseType);
        TempDataCache.getInstance().put(isLastWidgetKey + key, isLastWidget);
        return  instance;
    }
}

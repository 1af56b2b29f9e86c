/*
 * Shows one tab of a customizable home page as a list of circle posts, laid out by a list-data
 * config and fed page by page from HomeApiClient. newInstance stores the arguments in
 * TempDataCache under keys tied to the tab position, and onCreate reads them back. initContentView
 * then runs applyConfig, which picks the layout manager and decorations and creates the adapter,
 * before any request is made, because every load path reads the adapter's page. Loading runs from
 * loadMore to showEmpty, which sends the request and guards it with the loading flag. The result
 * goes to appendPageData or showEmptyState, which decide whether another page exists and update
 * the adapter, footer and refresh layout, while scrolling near the end of a linear list calls
 * showError to fetch the next page.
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
import ad.TencentAdHelper;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.HomeApiClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.CircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListCircleConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.PageCircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.databinding.FragmentCustomHomeListDataTabBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListCircleAdapter;
import cn.calsaza.uikit.ui.friendcircle.ShortVideoActivity;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixGridLayoutManager;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;
import cn.calsaza.uikit.ui.widget.layoutManager.FixStaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.callback.ResultCallback;
import error.ApiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomHomeListCircleTabFragment extends BaseTabBindingFragment<FragmentCustomHomeListDataTabBinding> implements ListTabListener {

    /**
     * Key prefixes for values passed from newInstance to onCreate through TempDataCache. Each key
     * gets a dot and the tab position added, so the keys for position 3 end in ".3".
     */
    private static final String LIST_INFO_KEY = "CustomHomeListCircleTabFragment.listInfo";
    private static final String LIST_DATA_CONFIG_KEY = "CustomHomeListCircleTabFragment.listDataConfig";
    private static final String TAB_TYPE_KEY = "CustomHomeListCircleTabFragment.tabType";
    private static final String TAB_IS_DEFAULT_KEY = "CustomHomeListCircleTabFragment.tabIsDefault";
    private static final String CHILD_INDEX_KEY = "CustomHomeListCircleTabFragment.childIndex";
    private static final String POSITION_KEY = "CustomHomeListCircleTabFragment.position";

    private static final String IS_LAST_WIDGET_KEY = "CustomHomeListCircleTabFragment.isLastWidget";

    /**
     * Captured in onCreate; createBinding and every helper use it, so nothing here works before
     * onCreate has run.
     */
    private Context context;

    private LinearLayoutManager linearLayoutManager;

    private GridLayoutManager gridLayoutManager;

    private StaggeredGridLayoutManager staggeredLayoutManager;

    private CHomeListCircleAdapter adapter;

    private SmartRefreshLayout refreshLayout;
    private LoadingFooter loadingFooter;

    /**
     * adInfo caches the ad info string returned by the server; loadAdInfo only sends a request
     * while it is empty.
     */
    private ServerApiClient adInfoModel;
    private String adInfo;
    private HomeApiClient dataModel;

    /**
     * Last visible position that already triggered a preload, so a scroll that reaches the same
     * position again does not repeat the request. It is reset to 0 whenever the list restarts.
     */
    private int preloadPosition = 0;

    /**
     * refreshing is set by onRefresh so loadMore keeps the current items while the new first page
     * loads. loading blocks a second request until the running one calls back, and both flags are
     * cleared in the request callbacks.
     */
    private boolean refreshing = false, loading = false;

    /**
     * Express ad object from TencentAdHelper, created once in initAd; appendPageData loads one ad
     * into it on each page that has more to follow.
     */
    private Object adHolder;

    private CustomHomeListResp listInfo;
    private CustomHomeListDataConfigResp listDataConfig;
    private int tabType = 1;
    private int childIndex;//子分组索引
    private boolean tabIsDefault;//tab下是否默认渲染第一个内容
    /**
     * initAd and onNetworkConnected only fetch or build an ad when this is set, and applyConfig
     * sets it to false.
     */
    boolean needInitAd = false;
    boolean adInitialized = false;

    /**
     * When true, pages keep loading as long as the server reports more pages. When false and this
     * tab is the last widget, loading stops at totalCount items.
     */
    private boolean infiniteLoad = false;
    /**
     * Set in onCreate only when infinite loading is off and the list's more-info is marked as
     * shown. The end of the list then gets a view-more item instead of the no-more item.
     */
    private boolean hasMoreInfo;
    private boolean isLastWidget;
    /**
     * Item cap for the last widget in non-infinite mode; it is 20 unless the config supplies a
     * value.
     */
    private int totalCount = 20;
    /**
     * Items counted toward totalCount so far. It grows in steps of 16 per page and is reset by
     * loadMore.
     */
    private int loadedCount = 0;

    /**
     * Only the position goes into the Bundle; all other arguments are stored in TempDataCache
     * under position-suffixed keys for onCreate to read. Two fragments created with the same
     * position use the same keys.
     */
    public static CustomHomeListCircleTabFragment newInstance(CustomHomeListResp customHomeListResp, CustomHomeListDataConfigResp dataConfig,
                                                              int tabType, boolean tabIsDefault, int childIndex, int position, boolean isLastWidget
    ) {
        Bundle args = new Bundle();
        args.putInt(POSITION_KEY, position);

        CustomHomeListCircleTabFragment fragment = new CustomHomeListCircleTabFragment();
        fragment.setArguments(args);

        String positionStr = "." + position;
        TempDataCache.getInstance().put(LIST_INFO_KEY + positionStr, customHomeListResp);
        TempDataCache.getInstance().put(LIST_DATA_CONFIG_KEY + positionStr, dataConfig);
        TempDataCache.getInstance().put(CHILD_INDEX_KEY + positionStr, childIndex);
        TempDataCache.getInstance().put(TAB_TYPE_KEY + positionStr, tabType);
        TempDataCache.getInstance().put(TAB_IS_DEFAULT_KEY + positionStr, tabIsDefault);
        TempDataCache.getInstance().put(IS_LAST_WIDGET_KEY + positionStr, isLastWidget);

        return fragment;
    }

    @Override
    protected FragmentCustomHomeListDataTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflates from the context field rather than the inflater passed in, so it relies on
        // onCreate having run first.
        return FragmentCustomHomeListDataTabBinding.inflate(LayoutInflater.from(context), container, false);
    }

    @Override
    protected void onNetworkConnected() {
        // Only the ad fetch depends on a condition; loadMore restarts the list from the beginning
        // every time this runs.
        if (needInitAd) {
            loadAdInfo();
        }
        loadMore();
    }

    /**
     * The footer and refresh layout are handed in from outside. Every use of them in this class
     * checks for null, so the tab still works when they are never set.
     */
    public void setLoadingFooter(LoadingFooter footer) {
        this.loadingFooter = footer;
    }

    void setRefreshLayout(SmartRefreshLayout refreshLayout){
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setRefreshEnabled(false);
        context = getContext();
        adInfoModel = new ServerApiClient(context);
        dataModel = new HomeApiClient(context);
        String positionStr = "";
        Bundle args = getArguments();
        int position = 0;
        if (args != null) {
            position = args.getInt(POSITION_KEY, 0);
        }
        positionStr = "." + position;

        // Missing cache entries fall back to a null config and list, child index -1, tab type 1
        // and false flags, so the fragment still builds with defaults.
        listInfo = (CustomHomeListResp) TempDataCache.getInstance().takeValue(LIST_INFO_KEY + positionStr, null);
        listDataConfig = (CustomHomeListDataConfigResp) TempDataCache.getInstance().takeValue(LIST_DATA_CONFIG_KEY + positionStr, null);
        childIndex = (int) TempDataCache.getInstance().takeValue(CHILD_INDEX_KEY + positionStr, -1);
        tabType = (int) TempDataCache.getInstance().takeValue(TAB_TYPE_KEY + positionStr, 1);
        tabIsDefault = (boolean) TempDataCache.getInstance().takeValue(TAB_IS_DEFAULT_KEY + positionStr, false);
        isLastWidget = (boolean) TempDataCache.getInstance().takeValue(IS_LAST_WIDGET_KEY + positionStr, false);

        // With infiniteLoad true, hasMoreInfo is false whatever moreInfo says. With no config,
        // infiniteLoad is false and totalCount stays at 20.
        CustomHomeListResp.MoreInfo moreInfo = listInfo == null ? null : listInfo.getMoreInfo();
        this.infiniteLoad = listDataConfig != null && listDataConfig.isInfiniteLoad();
        this.hasMoreInfo = !infiniteLoad && moreInfo != null && moreInfo.isShow();
        this.totalCount = listDataConfig == null ? 20 : listDataConfig.getTotalCount();
    }

    private void setupLayout(int listType, float dividerWidth, float horizontalMargin, float marginTop) {
        // Clears earlier decorations so that repeated calls do not stack dividers.
        CommonUtil.removeAllItemDecorations(getBinding().recyclerView);

        // Type 2 is a two-column grid, type 4 is a two-column vertical staggered grid, and any
        // other value, including the default 3 from applyConfig, is a vertical linear list. Both
        // grid types draw vertical dividers with edge margins and align their horizontal dividers
        // to them.
        switch (listType) {
            case 2:
                gridLayoutManager = new FixGridLayoutManager(context, 2);
                getBinding().recyclerView.setLayoutManager(gridLayoutManager);
                VerticalDividerItemDecoration gridVerticalDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                        .dividerPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, dividerWidth))
                        .horizontalMarginPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, horizontalMargin))
                        .includeEdge(true)
                        .build();
                getBinding().recyclerView.addItemDecoration(gridVerticalDecoration);
                getBinding().recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                        .alignWith(gridVerticalDecoration)
                        .dividerPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, dividerWidth))
                        .marginTopPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, marginTop))
                        .includeEdge(true)
                        .build());
                // On the first call from applyConfig the adapter is still null, which is why
                // applyConfig sets the span mode itself after creating the adapter.
                if (adapter != null) {
                    adapter.setFullSpan(false);
                }
                break;
            case 4:

                staggeredLayoutManager = new FixStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                getBinding().recyclerView.setLayoutManager(staggeredLayoutManager);

                VerticalDividerItemDecoration verticalDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                        .dividerPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, dividerWidth))
                        .horizontalMarginPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, horizontalMargin))
                        .includeEdge(true)
                        .build();
                getBinding().recyclerView.addItemDecoration(verticalDecoration);
                getBinding().recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                        .alignWith(verticalDecoration)
                        .dividerPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, dividerWidth))
                        .marginTopPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, marginTop))
                        .includeEdge(true)
                        .build());
                if (adapter != null) {
                    adapter.setFullSpan(true);
                }
                break;
            default:
                linearLayoutManager = new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                getBinding().recyclerView.setLayoutManager(linearLayoutManager);
                getBinding().recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                        .dividerPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, dividerWidth))
                        .marginTopPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, marginTop))
                        .includeEdge(true)
                        .build());
                //设置列表的左右边距
                ViewGroup.MarginLayoutParams rvParams = (ViewGroup.MarginLayoutParams) getBinding().recyclerView.getLayoutParams();
                // horizontalMargin is in dp and is converted to pixels here. Only the linear list
                // takes its side margins from layout params; the grids pass the margin to the
                // vertical decoration instead.
                rvParams.leftMargin = DensityUtil.dpToPx(context, horizontalMargin);
                rvParams.rightMargin = DensityUtil.dpToPx(context, horizontalMargin);
                getBinding().recyclerView.setLayoutParams(rvParams);
                // Only the linear layout gets this preload listener; the grid and staggered
                // layouts have no scroll-driven paging here.
                getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        //实现加载更多功能
                        int visibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                        if (visibleItemPosition < 0) {
                            return;
                        }

                        // Preloads when the last visible item is within five of the end. With 20
                        // items, position 15 triggers it (15 >= 15) and is recorded, so later
                        // scroll events at 15 do not request again. showError then asks for the
                        // next page only if the adapter still reports more.
                        if (preloadPosition != visibleItemPosition) {
                            if (visibleItemPosition >= adapter.getItemCount() - 5) {
                                preloadPosition = visibleItemPosition;
                                Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                                showError();
                            }
                        }
                    }
                });
                break;
        }
    }

    private void applyConfig() {
        // Card style uses cardBgColor, otherwise the plain bgColor is used. An empty color gives a
        // transparent background that still keeps the corner radius.
        boolean isCardStyle = listDataConfig != null && listDataConfig.isCardStyle();
        //卡片背景色
        String cardBgColor = isCardStyle ? (listDataConfig != null ? listDataConfig.getCardBgColor() : null) : (listDataConfig != null ? listDataConfig.getBgColor() : null);
        //卡片圆角
        float cardRadius = listDataConfig == null ? 0 : listDataConfig.getBorderRadius();
        if (!TextUtils.isEmpty(cardBgColor)) {
            //设置背景色
            getBinding().scrollView.setBackground(ImageUtils.createColorRoundRect(context, cardBgColor, 0, "", cardRadius));
        } else {
            getBinding().scrollView.setBackground(ImageUtils.createSolidRoundRect(context, Color.TRANSPARENT, 0, 0, cardRadius));
        }
        // With no config, the list defaults to type 3, the linear layout, with zero divider width
        // and zero margins.
        int listType = listDataConfig == null ? 3 : listDataConfig.getListTypeValue();
        float dividerWidth = listDataConfig == null ? 0 : listDataConfig.getDividerWidth();
        float horizontalMargin = listDataConfig == null ? 0 : listDataConfig.getHorizontalMargin();
        float marginTop = listDataConfig == null ? 0 : listDataConfig.getMarginTop();
        setupLayout(listType, dividerWidth, horizontalMargin, marginTop);

        CustomHomeListCircleConfigResp config = listDataConfig == null ? null : listDataConfig.getCircleConfig();
        // These flags are set before the adapter exists; with needInitAd false, initAd and
        // onNetworkConnected skip the ad fetch.
        needInitAd = false;
        adInitialized = true;
        // The adapter is created after setupLayout, so the span mode is set here explicitly: full
        // span only for the staggered type 4.
        adapter = new CHomeListCircleAdapter(context, config);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setFullSpan(listType == 4);
        adapter.setItemClickListener((view, type, data) -> {
            onItemClick(view, type, data);
        });
    }

    private void loadAdInfo() {
        // A cached ad info string is reused, so only the first call goes to the server. A failure
        // is only logged, which leaves adInfo empty so the next call tries again.
        if (TextUtils.isEmpty(adInfo)) {
            if (adInfoModel == null) {
                adInfoModel = new ServerApiClient(context);
            }
            adInfoModel.loadCategoryInfoFlowAd(new NetworkCallbacks.ResultCallback<String, ApiError>() {
                @Override
                public void onFail(ApiError err) {
                    Logger.i("gdtAdInfoModel get failed, error:" + err.getErrorMessage());
                }

                @Override
                public void onSuccess(String result) {
                    adInfo = result;
                    initAd();
                }
            });
        } else {
            initAd();
        }
    }

    /**
     * Reports whether an ad should take the place of the circle list. It returns false when ads
     * are disabled or page 1 has items. It returns true when the request fails, returns null,
     * reports a total of zero or less, or has an empty list; these emptiness checks match those in
     * showEmpty.
     */
    public static void checkShouldShowAd(@NonNull HomeApiClient homeApiClient, CustomHomeListDataConfigResp dataConfig, boolean isEnableAd, @NonNull ResultCallback<Boolean> callback) {
        if (!isEnableAd) {
            callback.onResult(false);
            return;
        }

        homeApiClient.loadCircleList(1, dataConfig, new NetworkCallbacks.ResultCallback<PageCircleDynamicInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                callback.onResult(true);
            }

            @Override
            public void onSuccess(PageCircleDynamicInfoResp result) {
                if (result == null) {
                    callback.onResult(true);
                } else {
                    PageInfoResp info = result.getPageInfo();
                    if (info == null || info.getTotalCount() <= 0) {
                        callback.onResult(true);
                    } else if (result.getInfoList() == null || result.getInfoList().isEmpty()) {
                        callback.onResult(true);
                    } else {
                        callback.onResult(false);
                    }
                }
            }
        });
    }

    private void initAd() {
        // Does nothing unless needInitAd is set, and builds the express ad holder only once. The
        // exposure and close callbacks pass the ad view to the adapter.
        if (!needInitAd) {
            return;
        }
        if (adHolder == null) {
            adHolder = TencentAdHelper.createExpressAd(context, adInfo, view -> onAdExposed(view), view -> onAdClose(view));
        }
    }

    /**
     * Adds the exposed ad view to the adapter. When no more pages are pending, it appends the same
     * end item that appendPageData would: view-more if the list has more info, otherwise no-more
     * for the last widget.
     */
    private void onAdExposed(View view) {
        if (adapter != null) {
            adapter.onViewAttached(view);
            if (!adapter.isLoading()) {
                if (hasMoreInfo) {
                    adapter.addViewMore();
                } else if (isLastWidget) {
                    adapter.addNoMore();
                }
            }
        }
    }

    private void onAdClose(View view) {
        if (adapter != null) {
            adapter.onViewDetached(view);
        }
    }

    /**
     * In DIY home preview, a click with an activity present only shows a hint. Otherwise the
     * circle module setting picks the target: when it is not native, the post URL opens in a load
     * page; when it is native, ShortVideoActivity opens with the post id.
     */
    private void onItemClick(int view, int type, CircleDynamicInfoResp data) {
        if (getActivity() != null && AppPreferenceUtils.isDiyHomePreview(context)) {
            ((BaseActivity) getActivity()).showPreviewHint();
            return;
        }
        if (!AppPreferenceUtils.isNativeModule(context, "circle")) {
            this.openLoadPage(data.getUrl());
        } else {
            ShortVideoActivity.open(getActivity(), data.getId());
        }
    }

    @Override
    public void showContent() {
        // Returns the tab to an empty state without requesting any data, and tells both footers
        // that more data may come.
        preloadPosition = 0;
        refreshing = false;

        if (loadingFooter != null) {
            loadingFooter.setNoMoreData(false);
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
    public void showLoading() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's in-memory image cache for the whole app, not just for this tab.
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
     * A forced page reload only refreshes the language text; it does not reload any data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
    }

    @Override
    public void initContentView(View rootView) {
        if (getBinding() == null) {
            return;
        }

        // Order matters here: applyConfig creates the adapter that onRefreshData updates and that
        // loadMore and showEmpty read the page from.
        applyConfig();
        onRefreshData();
        onNetworkConnected();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the default tab, and only when tab type is not 3, builds its content as soon as the
        // view exists; other tabs skip this step here.
        if (tabIsDefault && (tabType != 3)) {
            initContentView(view);
        }
    }

    @Override
    protected void onRefreshData() {
        //设置多语言
        TextSiteConfigResp lang = LanguageConfigCache.getSiteConfig(context);
        // Before applyConfig the adapter is null, so the language config is fetched but not
        // applied.
        if (adapter != null) {
            adapter.refreshText(lang);
        }
    }

    @Override
    public void onRefresh() {
        // Marks a pull-to-refresh so that loadMore keeps the current items on screen until the new
        // first page arrives.
        preloadPosition = 0;
        refreshing = true;
        this.loadMore();
    }

    @Override
    public void loadMore() {
        // Restarts the list: clears the preload and last-widget counters, resets both footers,
        // resets the adapter and releases its views, and drops the items unless a refresh is
        // running. showEmpty then requests the adapter's current page.
        preloadPosition = 0;
        loadedCount = 0;

        if (loadingFooter != null) {
            loadingFooter.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (adapter != null) {
            adapter.reset();
            adapter.releaseViews();
            if (!refreshing) {
                adapter.resetItems();
            }
        }
        showEmpty();
    }

    @Override
    public boolean canLoadMore() {
        // True only while the last loaded page reported that more pages follow.
        return adapter != null && adapter.isLoading();
    }

    @Override
    public void showEmpty() {
        // Sends the request for the adapter's current page, so it needs the adapter from
        // applyConfig. The loading flag drops calls made while a request is running, such as a
        // scroll preload during a refresh.
        if (loading) {
            return;
        }

        loading = true;
        dataModel.loadCircleList(adapter.getPage(), listDataConfig, new NetworkCallbacks.ResultCallback<PageCircleDynamicInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError e) {
                // A failed request ends the refresh and is handled the same way as an empty page.
                refreshing = false;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                showEmptyState();
                loading = false;
            }

            @Override
            public void onSuccess(PageCircleDynamicInfoResp data) {
                refreshing = false;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                // Data counts as empty when it is null, when page info is missing or reports a
                // total of zero or less, or when the item list is null or empty. Only non-empty
                // results reach appendPageData, so it can rely on both the page info and the list.
                if (data == null) {
                    showEmptyState();
                } else {
                    PageInfoResp pageInfo = data.getPageInfo();
                    if (pageInfo == null || pageInfo.getTotalCount() <= 0) {
                        showEmptyState();
                    } else if (data.getInfoList() == null || data.getInfoList().isEmpty()) {
                        showEmptyState();
                    } else {
                        appendPageData(data);
                    }
                }
                loading = false;
            }
        });
    }

    @Override
    public void showError() {
        // Requests the next page while the adapter reports more; otherwise it marks the footer and
        // the refresh layout as having no more data.
        if (adapter != null && adapter.isLoading()) {
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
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

    private void showEmptyState() {
        // finishLoadMore(false) ends a pending load-more as failed while still allowing more data.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (adapter != null) {
            // An empty first page clears the list through refresh(null) and hides the footer; an
            // empty later page goes to appendData(null) instead.
            if (adapter.getPage() == 1) {
                adapter.refresh(null);
                if (loadingFooter != null) {
                    loadingFooter.setVisibility(View.GONE);
                }
            } else {
                adapter.appendData(null);
            }
        }
    }

    private void appendPageData(PageCircleDynamicInfoResp data) {
        if (data == null) {
            return;
        }

        PageInfoResp pageInfo = data.getPageInfo();
        // The server's current page is used when present. Without page info, the adapter's page is
        // used, or 1 if there is no adapter.
        int currPage = pageInfo == null ? adapter == null ? 1 : adapter.getPage() : pageInfo.getCurrentPage();
        List<CircleDynamicInfoResp> list = new ArrayList<>();

        boolean isLoading = false;
        // In infinite mode, loading continues while currentPage < totalPage. For example, page 2
        // of 5 keeps loading and sets the next page to 3.
        if (infiniteLoad) {
            isLoading = pageInfo != null && currPage < pageInfo.getTotalPage();
            list.addAll(data.getInfoList());
        } else if (isLastWidget) {
            int rest = totalCount - loadedCount;
            if (rest > 16) {
                isLoading = pageInfo == null || loadedCount + 16 < pageInfo.getTotalCount();
                list.addAll(data.getInfoList());
                loadedCount += 16;
            } else {
                // An empty list adds nothing; otherwise the sublist is cut to the remaining count
                // or the list size, whichever is smaller.
                list.addAll(data.getInfoList() == null || data.getInfoList().size() <= 0 ?
                        list : data.getInfoList().subList(0, Math.min(data.getInfoList().size(), totalCount - loadedCount)));
                loadedCount = totalCount;
            }
        } else {
            // Any other widget shows only this one page and never loads more.
            list.addAll(data.getInfoList());
        }

        if (adapter != null) {
            adapter.setLoading(isLoading);
            // The flag tells the adapter whether this result is page 1.
            adapter.setData(adapter.getPage() == 1, list);
        }

        // When more pages follow, the ad holder, if present, loads one express ad, the page
        // counter moves past the server's current page, and both footers allow further loading.
        if (adapter != null && adapter.isLoading()) {
            if (adHolder != null) {
                adapter.onReset();
                TencentAdHelper.loadExpressAd(adHolder, 1);
            }
            adapter.setPage(currPage + 1);

            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true);
            }

            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
        } else {
            // Otherwise both footers show the end of the list, and the list gets a view-more item
            // or, for the last widget, a no-more item, matching onAdExposed.
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(true);
            }

            if (adapter != null) {
                if (hasMoreInfo) {
                    adapter.addViewMore();
                } else if (isLastWidget) {
                    adapter.addNoMore();
                }
            }
        }
    }
}

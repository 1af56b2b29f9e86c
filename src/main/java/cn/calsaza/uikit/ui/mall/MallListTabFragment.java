/*
 * Drives one tab of a mall listing, either in-store offers, home-delivery goods or nearby stores,
 * picked by an int argument. Loading starts from initContentView or a network reconnect: state is
 * reset, then MallApiClient is asked for page one of the main list with the current filter params.
 * Replies go to the tab's adapter, and scrolling near the end pulls the next page. When the main
 * list's first reply is empty or fails, firstPage is switched off and an unfiltered recommendation
 * list is paged into the binding's recommendView instead. The host injects the SmartRefreshLayout
 * and LoadingFooter; firstPage, loading and preloadPosition decide which list a request feeds and
 * keep requests from overlapping.
 */
package cn.calsaza.uikit.ui.mall;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.client.MallApiClient;
import cn.calsaza.nativeui.server.resp.MallListBusinessResp;
import cn.calsaza.nativeui.server.resp.MallListCommodityResp;
import cn.calsaza.nativeui.server.resp.MallModuleConfigResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageMallListBusinessResp;
import cn.calsaza.nativeui.server.resp.PageMallListCommodityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.model.MallCommodityParams;
import cn.calsaza.uikit.model.MallStoreParams;
import cn.calsaza.uikit.ui.mall.adapter.MallListBusinessAdapter;
import cn.calsaza.uikit.ui.mall.adapter.MallListHomeDeliveryAdapter;
import cn.calsaza.uikit.ui.mall.adapter.MallListInStoreOffersAdapter;
import cn.calsaza.uikit.ui.mall.databinding.FragmentMallListTabBinding;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;
import cn.calsaza.uikit.ui.widget.layoutManager.FixStaggeredGridLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import error.ApiError;

/**
 * Exactly one of the three adapters and at most one layout manager are built per instance, chosen
 * by mallListTabType in setupRecyclerView. Later methods branch on the same value, so a type
 * outside the three constants leaves no adapter and turns the tab-specific calls into no-ops.
 */
public class MallListTabFragment extends BaseTabBindingFragment<FragmentMallListTabBinding> {
    /**
     * Bundle keys written by newInstance; onCreate reads back only the tab type key.
     */
    private static final String ARG_TAB_TYPE = "MallListTabFragment.mallListTabType";
    private static final String ARG_IS_FIRST_PAGE = "MallListTabFragment.isFirstPage";
    private static final String ARG_CATEGORY_ID = "MallListTabFragment.categoryId";
    /**
     * 线下优惠
     */
    public static final int TYPE_IN_STORE_OFFERS = 1;

    /**
     * 上门配送
     */
    public static final int TYPE_HOME_DELIVERY = 2;

    /**
     * 周边商店
     */
    public static final int TYPE_BUSINESS = 3;

    /**
     * Holds one of the three TYPE_ constants and is fixed in onCreate before the view exists,
     * because setupRecyclerView and every request method branch on it.
     */
    private int mallListTabType;

    /**
     * Captured in onCreate through requireContext, so it is set before onViewCreated builds
     * dividers and adapters with it.
     */
    private Context context;

    /**
     * Built once in onCreate; every page and config request goes through it and answers through a
     * NetworkCallbacks.ResultCallback.
     */
    private MallApiClient client;

    private MallListInStoreOffersAdapter inStoreOffersAdapter;

    private MallListHomeDeliveryAdapter homeDeliveryAdapter;

    private MallListBusinessAdapter businessAdapter;

    /**
     * Only built for the two commodity tabs; the grid scroll listener reads span positions from
     * it.
     */
    private FixStaggeredGridLayoutManager staggeredLayoutManager;

    /**
     * Only built for the store tab, where the list scroll listener reads the last visible position
     * from it.
     */
    private FixLinearLayoutManager linearLayoutManager;

    /**
     * Both dividers are kept in fields so updateInStoreList and updateHomeDeliveryList can add the
     * same objects back after all decorations were removed for an empty first page.
     */
    private VerticalDividerItemDecoration verticalDivider;

    private HorizontalDividerItemDecoration horizontalDivider;

    /**
     * Injected by the host through setRefreshLayout and may stay null; every call on it is
     * guarded. Request callbacks end its refresh and load-more states.
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * Injected through setLoadingFooter; its no-more flag follows each load-more outcome and is
     * cleared whenever a load starts again or fails.
     */
    private LoadingFooter loadingFooter;

    /**
     * 是否首页
     */
    private boolean firstPage = true;

    /**
     * Filters for the store tab's main-list request; when null, each one is sent as an empty
     * string or false. Recommendation requests never read it.
     */
    private MallStoreParams storeParams;

    /**
     * Filters for both commodity tabs, with the same null fallback; recommendation requests ignore
     * it.
     */
    private MallCommodityParams commodityParams;

    /**
     * 记录上一次预加载更多的位置，防止预加载期间，反复请求导致重复提交
     */
    private int preloadPosition = 0;

    /**
     * 避免多次重复请求同意数据
     */
    private boolean loading = false;

    /**
     * Base for detail links, filled by fetchModuleConfig. It stays null until the first successful
     * config reply and becomes an empty string when that reply is null; openDetailPage opens
     * nothing in either case.
     */
    private String moduleUrl;

    /**
     * Overwritten from LocationStore at the start of every request, so it only holds the value
     * sent with the most recent call.
     */
    private String cityCode;

    private String areaCode;

    /**
     * Plain flag held for callers through setLoadingDisabled and isLoadingDisabled.
     */
    private boolean loadingDisabled = false;

    /**
     * Runs before any view exists: creates the API client and fixes the tab type, falling back to
     * in-store offers when there are no arguments or no stored type.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRefreshEnabled(false);

        context = requireContext();
        client = new MallApiClient(context);

        int type = TYPE_IN_STORE_OFFERS;
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TAB_TYPE, type);
        }
        mallListTabType = type;
    }

    /**
     * Order matters: setupRecyclerView needs the tab type and context from onCreate, and
     * clearAdapters can only reach an adapter after setup has created it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();

        clearAdapters();
    }

    @Override
    protected FragmentMallListTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentMallListTabBinding.inflate(inflater, container, false);
    }

    /**
     * Applies cached site texts to the adapters first, then calls onNetworkConnected to start the
     * first full load, the same path a reconnect takes.
     */
    @Override
    public void initContentView(View view) {
        onRefreshData();

        onNetworkConnected();
    }

    /**
     * Packs the tab type, a first-page flag and a category id into the fragment arguments, which
     * the framework keeps across re-creation; onCreate restores only the tab type from them.
     */
    public static MallListTabFragment newInstance(int tabType, boolean isFirstPage, String categoryId) {
        MallListTabFragment fragment = new MallListTabFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB_TYPE, tabType);
        args.putBoolean(ARG_IS_FIRST_PAGE, isFirstPage);
        args.putString(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps only the module url from the config reply, for openDetailPage; a failed request leaves
     * the previous value as it was.
     */
    private void fetchModuleConfig() {
        client.loadModuleConfig(new NetworkCallbacks.ResultCallback<MallModuleConfigResp, ApiError>() {
            @Override
            public void onSuccess(MallModuleConfigResp result) {
                moduleUrl = result == null ? "" : result.getModuleUrl();
            }

            @Override
            public void onFail(ApiError error) {
                //ignore
            }
        });
    }

    /**
     * Each reconnect reloads from scratch: items on screen are cleared and page one is requested
     * again.
     */
    @Override
    protected void onNetworkConnected() {
        reloadAll();
    }

    /**
     * The config request and the first list request start here without waiting on each other, so
     * moduleUrl may arrive before or after the first page.
     */
    private void reloadAll() {
        fetchModuleConfig();

        resetLoadState();
    }

    /**
     * Applies one page of stores. With firstPage set, the page goes to the main adapter and its
     * page counter; otherwise it goes to recommendView and that view's counter. In both branches
     * more data exists only when the reply has page info and its current page is below the total.
     */
    private void handleBusinessPage(PageMallListBusinessResp iResult) {
        if (getBinding() == null || iResult == null) {
            return;
        }
        PageInfoResp page = iResult.getPageInfo();
        if (firstPage) {//首页
            // Without page info the adapter's own counter is used and hasMoreData is false.
            // Example: currentPage 2 with totalPage 5 gives more data, and the counter is moved to
            // 3.
            int pageIndex = page == null ? getCurrentPageIndex() : page.getCurrentPage();
            boolean hasMoreData = page != null && (pageIndex < page.getTotalPage());

            //隐藏推荐商店
            getBinding().recommendView.setVisibility(View.GONE);
            // Stores the more-data answer in the adapter through setLoading; hasMoreItems reads it
            // back when canLoadMore decides whether scrolling may load again.
            setNoMoreState(hasMoreData);
            //刷新列表UI(首次)
            updateBusinessList(pageIndex == 1, iResult.getInfoList());
            //处理后续页面
            if (hasMoreData) {
                // requestBusiness reads this counter back through getPage when it asks for the
                // next main page.
                setCurrentPage(pageIndex + 1);
                if (loadingFooter != null) {
                    loadingFooter.setNoMoreData(false);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(true);
                }
            } else {
                // On the last page firstPage stays true here, unlike in the commodity handler, so
                // canLoadMore keeps asking the adapter, which setNoMoreState has just marked as
                // having no more data.
                markNoMoreData();
                if (loadingFooter != null) {
                    loadingFooter.setNoMoreData(true);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else {//非首页
            // Recommendation branch: falls back to recommendView's own page counter and feeds the
            // items into it instead of the main adapter.
            int pageIndex = page == null ? getBinding().recommendView.getCurrentPage() : page.getCurrentPage();
            boolean hasMoreData = page != null && (pageIndex < page.getTotalPage());
            //刷新底部推荐UI
            getBinding().recommendView.setVisibility(View.VISIBLE);
            getBinding().recommendView.setLoadMore(hasMoreData);
            getBinding().recommendView.updateRecommendBusinessList(pageIndex == 1, iResult.getInfoList());
            //处理后续页面
            if (hasMoreData) {
                getBinding().recommendView.setCurrentPage(pageIndex + 1);
                if (loadingFooter != null) {
                    loadingFooter.setNoMoreData(false);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(true);
                }
            } else {
                getBinding().recommendView.finishLoading();
                if (loadingFooter != null) {
                    loadingFooter.setNoMoreData(true);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    /**
     * Commodity counterpart of handleBusinessPage. Items are routed to the in-store or
     * home-delivery adapter, or to recommendView's matching list, by the tab type.
     */
    private void handleCommodityPage(PageMallListCommodityResp iResult) {
        if (getBinding() == null || iResult == null) {
            return;
        }
        PageInfoResp page = iResult.getPageInfo();
        if (firstPage) {//首页
            //刷新列表UI(首次)
            int pageIndex = page == null ? getCurrentPageIndex() : page.getCurrentPage();
            boolean hasMoreData = page != null && (pageIndex < page.getTotalPage());
            //隐藏推荐商店
            getBinding().recommendView.setVisibility(View.GONE);
            setNoMoreState(hasMoreData);
            // Only the two commodity tabs call this method, so the store adapter is never touched
            // here.
            if (mallListTabType == TYPE_IN_STORE_OFFERS) {
                updateInStoreList(pageIndex == 1, iResult.getInfoList());
            } else if (mallListTabType == TYPE_HOME_DELIVERY) {
                updateHomeDeliveryList(pageIndex == 1, iResult.getInfoList());
            }
            //处理后续页面
            if (hasMoreData) {
                setCurrentPage(pageIndex + 1);
                if (loadingFooter != null) {
                    loadingFooter.setNoMoreData(false);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(true);
                }
            } else {
                // Clearing firstPage after the last main page means the next loadMore sends a
                // recommendation request (loadMore = true). canLoadMore then checks
                // recommendView.hasMoreData() instead of the adapter.
                firstPage = false;
                markNoMoreData();
                if (loadingFooter != null) {
                    loadingFooter.setNoMoreData(true);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else {//非首页
            // Example: currentPage 3 with totalPage 3 gives no more data, so recommendView gets
            // setLoadMore(false), then finishLoading, and the footer is set to no-more.
            int pageIndex = page == null ? getBinding().recommendView.getCurrentPage() : page.getCurrentPage();
            boolean hasMoreData = page != null && (pageIndex < page.getTotalPage());
            //刷新底部推荐UI
            getBinding().recommendView.setVisibility(View.VISIBLE);
            getBinding().recommendView.setLoadMore(hasMoreData);
            if (mallListTabType == TYPE_IN_STORE_OFFERS) {
                getBinding().recommendView.updateInStoreOffersList(pageIndex == 1, iResult.getInfoList());
            } else if (mallListTabType == TYPE_HOME_DELIVERY) {
                getBinding().recommendView.updateHomeDeliveryList(pageIndex == 1, iResult.getInfoList());
            }
            //处理后续页面
            if (hasMoreData) {
                getBinding().recommendView.setCurrentPage(pageIndex + 1);
                if (loadingFooter != null) {
                    loadingFooter.setNoMoreData(false);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(true);
                }
            } else {
                getBinding().recommendView.finishLoading();
                if (loadingFooter != null) {
                    loadingFooter.setNoMoreData(true);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    /**
     * Handles a recommendation request that failed or returned nothing. Load-more is ended as
     * failed, not as no-more, and both no-more flags are cleared, so a later scroll may try again.
     */
    private void onLoadEmpty() {
        if (loadingFooter != null) {
            loadingFooter.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            //取消正在加载
            refreshLayout.finishLoadMore(false);
        }
        if (getBinding() == null) {
            return;
        }
        // A counter still at 1 means no recommendation page has been applied, so the panel stays
        // hidden rather than showing an empty list. Otherwise it is shown, handed a null non-first
        // page and closed with finishLoading.
        if (getBinding().recommendView.getCurrentPage() == 1) {
            getBinding().recommendView.setVisibility(View.GONE);
        } else {
            getBinding().recommendView.setVisibility(View.VISIBLE);
            if (mallListTabType == TYPE_IN_STORE_OFFERS) {
                getBinding().recommendView.updateInStoreOffersList(false, null);
            } else if (mallListTabType == TYPE_HOME_DELIVERY) {
                getBinding().recommendView.updateHomeDeliveryList(false, null);
            } else if (mallListTabType == TYPE_BUSINESS) {
                getBinding().recommendView.updateRecommendBusinessList(false, null);
            }
            getBinding().recommendView.finishLoading();
        }
    }

    /**
     * Handles a main-list request that failed or came back empty; each caller sets firstPage to
     * false before calling it. The tab's adapter gets a null list for the current page, so on page
     * one the main list becomes empty.
     */
    private void handleLoadFailure() {
        if (loadingFooter != null) {
            loadingFooter.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            //取消正在加载
            refreshLayout.finishLoadMore(false);
        }
        // Example: with the counter at 1 the main list is emptied and, since firstPage is false,
        // recommendations are requested below; with the counter at 3 the null page is only passed
        // to the adapter.
        int pageNumber = getCurrentPageIndex();
        if (mallListTabType == TYPE_IN_STORE_OFFERS) {
            updateInStoreList(pageNumber == 1, null);
        } else if (mallListTabType == TYPE_HOME_DELIVERY) {
            updateHomeDeliveryList(pageNumber == 1, null);
        } else if (mallListTabType == TYPE_BUSINESS) {
            updateBusinessList(pageNumber == 1, null);
        }
        // The recommendation feed starts only when the main list failed on its first page.
        if (!firstPage && pageNumber == 1) {
            if (mallListTabType == TYPE_IN_STORE_OFFERS) {
                // The calling callback clears loading only after this method returns, so it is
                // cleared here first; otherwise the request method would return at once on its
                // guard.
                loading = false;
                requestInStoreOffers(true);
            } else if (mallListTabType == TYPE_HOME_DELIVERY) {
                loading = false;
                requestHomeDelivery(true);
            } else if (mallListTabType == TYPE_BUSINESS) {
                loading = false;
                requestBusiness(true);
            }
        }

    }

    /**
     * Builds the list for the tab type: a two-column staggered grid with paired dividers and side
     * padding for the commodity tabs, or a single-column list with horizontal dividers for stores.
     * Each layout gets a scroll listener that calls loadMore near the end. After that, the adapter
     * and recommendView are wired to the tab.
     */
    private void setupRecyclerView() {
        if (TYPE_IN_STORE_OFFERS == mallListTabType || TYPE_HOME_DELIVERY == mallListTabType) {//有瀑布流
            // Two vertical spans; the scroll listener below reads one position per span from it.
            staggeredLayoutManager = new FixStaggeredGridLayoutManager(2, RecyclerView.VERTICAL);

            FlexibleDividerDecoration.DividerBuilder<VerticalDividerItemDecoration.VerticalDividerBuilder> verticalDividerBuilder =
                    new VerticalDividerItemDecoration.VerticalDividerBuilder(context);
            verticalDivider = verticalDividerBuilder.paint(PaintFactory.createColorResPaint(context, R.color.color_f5f5f5, 9.0f))
                    .edgePaint(PaintFactory.createColorResPaint(context, R.color.color_f5f5f5, 4.5f))
                    .showLastDivider(true)
                    .build();
            horizontalDivider = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                    .withVerticalDivider(verticalDivider)
                    .paint(PaintFactory.createColorResPaint(context, R.color.color_f5f5f5, 10.0f))
                    .edgePaint(PaintFactory.createColorResPaint(context, R.color.color_f5f5f5, 5.0f))
                    .showLastDivider(true)
                    .build();

            // The side padding goes through setContentPadding, which keeps top and bottom; it
            // drops to zero when a first page comes back empty.
            setContentPadding(DensityUtil.dp2px(context, 7.5f), DensityUtil.dp2px(context, 7.5f));
            getBinding().recyclerView.setLayoutManager(staggeredLayoutManager);
            getBinding().recyclerView.addItemDecoration(verticalDivider);
            getBinding().recyclerView.addItemDecoration(horizontalDivider);

            getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // When the first fully visible item of the first span is within the top three
                    // positions, invalidateSpanAssignments is called so the grid lays out the
                    // items near the top again.
                    int[] firstCompletelyVisibleItemPositions = staggeredLayoutManager.findFirstCompletelyVisibleItemPositions(null);
                    if (firstCompletelyVisibleItemPositions != null && firstCompletelyVisibleItemPositions[0] <= 2) {
                        staggeredLayoutManager.invalidateSpanAssignments();
                    }

                    // One last visible position per span; null means nothing can be read, so no
                    // preload is checked.
                    int[] lastVisibleItemPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);
                    if (lastVisibleItemPositions == null) {
                        return;
                    }
                    // This takes the largest entry across the spans.
                    int lastPosition = -1;
                    for (int p : lastVisibleItemPositions) {
                        lastPosition = Math.max(lastPosition, p);
                    }
                    // Preloads once the last visible position reaches the item count minus five.
                    // Example: 40 items and last position 35 meets 35 >= 35 and calls loadMore;
                    // while the position stays at 35, more scroll callbacks send nothing.
                    if (preloadPosition != lastPosition && lastPosition >= staggeredLayoutManager.getItemCount() - 5) {
                        preloadPosition = lastPosition;
                        Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                        loadMore();
                    }
                }
            });

        } else if (TYPE_BUSINESS == mallListTabType) {//直接列表，无瀑布流格式
            // The store list has no side padding and only horizontal dividers.
            setContentPadding(0, 0);
            linearLayoutManager = new FixLinearLayoutManager(
                    context, RecyclerView.VERTICAL, false);
            getBinding().recyclerView.setLayoutManager(linearLayoutManager);
            getBinding().recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.
                    HorizontalDividerBuilder(context)
                    .paint(PaintFactory.createColorResPaint(context, R.color.color_f5f5f5, 10f))
                    .edgePaint(PaintFactory.createColorResPaint(context, R.color.color_f5f5f5, 5f))
                    .showLastDivider(true)
                    .build());
        }
        // Item clicks go to the private handlers below; the store adapter also passes a click type
        // that picks between two targets.
        if (TYPE_IN_STORE_OFFERS == mallListTabType) {
            inStoreOffersAdapter = new MallListInStoreOffersAdapter(context);
            inStoreOffersAdapter.setFullSpan(true);
            inStoreOffersAdapter.setOnClickItemListener(this::onInStoreItemClick);
            getBinding().recyclerView.setAdapter(inStoreOffersAdapter);
        } else if (TYPE_HOME_DELIVERY == mallListTabType) {
            homeDeliveryAdapter = new MallListHomeDeliveryAdapter(context);
            homeDeliveryAdapter.setFullSpan(true);
            homeDeliveryAdapter.setOnClickItemListener(this::onHomeDeliveryItemClick);
            getBinding().recyclerView.setAdapter(homeDeliveryAdapter);
        } else if (TYPE_BUSINESS == mallListTabType) {
            businessAdapter = new MallListBusinessAdapter(context);
            businessAdapter.setOnClickItemListener(this::onBusinessItemClick);
            getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItemPosition < 0) {
                        return;
                    }
                    // Same preload rule as the grid, measured against the store adapter's count.
                    // Example: 20 items and last visible 15 calls loadMore; a repeat at 15 does
                    // not.
                    if (preloadPosition != lastVisibleItemPosition && lastVisibleItemPosition >= businessAdapter.getItemCount() - 5) {
                        preloadPosition = lastVisibleItemPosition;
                        Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                        loadMore();
                    }
                }
            });
            getBinding().recyclerView.setAdapter(businessAdapter);
        }
        // recommendView is told the tab type and given this fragment; the page handlers and
        // onLoadEmpty then feed it the list type that matches.
        getBinding().recommendView.setMallListTabType(mallListTabType);
        getBinding().recommendView.setPossessFragment(this);
    }

    /**
     * Both commodity handlers ignore index and type and open the string the adapter passes.
     */
    private void onInStoreItemClick(int index, int type, String data) {
        openLoadPage(data);
    }

    private void onHomeDeliveryItemClick(int index, int type, String data) {
        openLoadPage(data);
    }

    /**
     * Click type 1 opens the passed string as a page, and 2 treats it as an id for openDetailPage;
     * any other type does nothing.
     */
    private void onBusinessItemClick(int index, int clickType, String data) {
        switch (clickType) {
            case 1:
                openLoadPage(data);
                break;
            case 2:
                openDetailPage(data);
                break;
        }
    }

    /**
     * Requests one page of stores. With loadMore false it is the filtered main list at the
     * adapter's page; with loadMore true it is the unfiltered recommendation list at
     * recommendView's page. The loading flag turns away further calls until the callback clears
     * it.
     */
    private void requestBusiness(boolean loadMore) {
        if (loading) {
            return;
        }
        loading = true;
        // Stays at page 1 when the binding or the adapter is missing.
        int pageIndex = 1;
        if (loadMore) {
            pageIndex = getBinding() == null ? 1 : getBinding().recommendView.getCurrentPage();
        } else if (businessAdapter != null) {
            pageIndex = businessAdapter.getPage();
        }
        // Read from LocationStore on every call and sent with the request, so a location change
        // applies from the next page onward.
        cityCode = LocationStore.getLatitude(context);
        areaCode = LocationStore.getLongitude(context);
        if (loadMore) {
            // Recommendation request: all filters are blank or false, so only page and location
            // vary.
            client.loadStorePage(pageIndex, cityCode, areaCode, "", "", false,
                    "", "", "", "",
                    new NetworkCallbacks.ResultCallback<PageMallListBusinessResp, ApiError>() {
                        @Override
                        public void onSuccess(PageMallListBusinessResp iResult) {
                            if (iResult == null) {
                                onLoadEmpty();
                            } else {
                                PageInfoResp page = iResult.getPageInfo();
                                // A reply counts as data only with page info, a total of zero or
                                // more and a non-empty list; anything else goes to onLoadEmpty.
                                if (page != null && page.getTotalCount() >= 0) {
                                    List<MallListBusinessResp> infoList = iResult.getInfoList();
                                    if (infoList != null && !infoList.isEmpty()) {
                                        handleBusinessPage(iResult);
                                    } else {
                                        onLoadEmpty();
                                    }
                                } else {
                                    onLoadEmpty();
                                }
                            }
                            // Cleared after handling, on every reply and failure, so the next
                            // scroll can request again.
                            loading = false;
                        }

                        @Override
                        public void onFail(ApiError error) {
                            onLoadEmpty();
                            loading = false;
                        }
                    });
        } else {
            // Main request: each filter comes from storeParams, falling back to an empty string or
            // false when it is null.
            client.loadStorePage(pageIndex, cityCode, areaCode,
                    storeParams == null ? "" : storeParams.getOrderby(),
                    storeParams == null ? "" : storeParams.getAreaId(),
                    storeParams != null && storeParams.isCityBusiness(),
                    storeParams == null ? "" : storeParams.getTypeId(),
                    storeParams == null ? "" : storeParams.getServiceDiscounts(),
                    storeParams == null ? "" : storeParams.getOpenTime(),
                    storeParams == null ? "" : storeParams.getKeyword(),
                    new NetworkCallbacks.ResultCallback<PageMallListBusinessResp, ApiError>() {
                        @Override
                        public void onSuccess(PageMallListBusinessResp iResult) {
                            // The refresh indicator is ended first, whatever the reply holds.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            if (iResult == null) {
                                // Any reply without usable items switches firstPage off, so
                                // handleLoadFailure moves on to recommendations and later loadMore
                                // calls page recommendView.
                                firstPage = false;
                                handleLoadFailure();
                            } else {
                                PageInfoResp page = iResult.getPageInfo();
                                if (page != null && page.getTotalCount() >= 0) {
                                    List<MallListBusinessResp> infoList = iResult.getInfoList();
                                    if (infoList != null && !infoList.isEmpty()) {
                                        // A usable reply sets firstPage back to true, so
                                        // handleBusinessPage fills the main adapter.
                                        firstPage = true;
                                        handleBusinessPage(iResult);
                                    } else {
                                        firstPage = false;
                                        handleLoadFailure();
                                    }
                                } else {
                                    firstPage = false;
                                    handleLoadFailure();
                                }
                            }

                            loading = false;
                        }

                        @Override
                        public void onFail(ApiError error) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            firstPage = false;
                            handleLoadFailure();
                            loading = false;
                        }
                    });
        }
    }

    /**
     * Home-delivery counterpart of requestBusiness with the commodity client call; it passes 4
     * where the in-store tab passes 3, and otherwise follows the same flow and flag handling.
     */
    private void requestHomeDelivery(boolean loadMore) {
        if (loading) {
            return;
        }
        loading = true;
        int pageIndex = 1;
        if (loadMore) {
            pageIndex = getBinding() == null ? 1 : getBinding().recommendView.getCurrentPage();
        } else if (homeDeliveryAdapter != null) {
            pageIndex = homeDeliveryAdapter.getPage();
        }
        cityCode = LocationStore.getLatitude(context);
        areaCode = LocationStore.getLongitude(context);
        if (loadMore) {
            // Recommendation request: every filter slot is blank or false.
            client.loadCommodityListPage(pageIndex, cityCode, areaCode, 4,
                    "", "", false, "", "",
                    "", "", "", "",
                    new NetworkCallbacks.ResultCallback<PageMallListCommodityResp, ApiError>() {
                        @Override
                        public void onSuccess(PageMallListCommodityResp iResult) {
                            if (iResult == null) {
                                onLoadEmpty();
                            } else {
                                PageInfoResp page = iResult.getPageInfo();
                                if (page != null && page.getTotalCount() >= 0) {
                                    List<MallListCommodityResp> infoList = iResult.getInfoList();
                                    if (infoList != null && !infoList.isEmpty()) {
                                        handleCommodityPage(iResult);
                                    } else {
                                        onLoadEmpty();
                                    }
                                } else {
                                    onLoadEmpty();
                                }
                            }
                            loading = false;
                        }

                        @Override
                        public void onFail(ApiError error) {
                            onLoadEmpty();
                            loading = false;
                        }
                    });
        } else {
            // Main request from commodityParams. The slot where the in-store tab sends features is
            // empty here, and the city flag comes from isCityBuy.
            client.loadCommodityListPage(pageIndex, cityCode, areaCode, 4,
                    commodityParams == null ? "" : commodityParams.getAreaId(),
                    commodityParams == null ? "" : commodityParams.getOrderby(),
                    commodityParams != null && commodityParams.isCityBuy(),
                    commodityParams == null ? "" : commodityParams.getTypeId(),
                    commodityParams == null ? "" : commodityParams.getServiceDiscounts(),
                    "", commodityParams == null ? "" : commodityParams.getPrices(),
                    commodityParams == null ? "" : commodityParams.getBrands(),
                    commodityParams == null ? "" : commodityParams.getKeyword(),
                    new NetworkCallbacks.ResultCallback<PageMallListCommodityResp, ApiError>() {
                        @Override
                        public void onSuccess(PageMallListCommodityResp iResult) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            if (iResult == null) {
                                firstPage = false;
                                handleLoadFailure();
                            } else {
                                PageInfoResp page = iResult.getPageInfo();
                                if (page != null && page.getTotalCount() >= 0) {
                                    List<MallListCommodityResp> infoList = iResult.getInfoList();
                                    if (infoList != null && !infoList.isEmpty()) {
                                        firstPage = true;
                                        handleCommodityPage(iResult);
                                    } else {
                                        firstPage = false;
                                        handleLoadFailure();
                                    }
                                } else {
                                    firstPage = false;
                                    handleLoadFailure();
                                }
                            }
                            loading = false;
                        }

                        @Override
                        public void onFail(ApiError error) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            firstPage = false;
                            handleLoadFailure();
                            loading = false;
                        }
                    });
        }
    }

    /**
     * In-store counterpart with the same flow, passing 3 to the commodity client call.
     */
    private void requestInStoreOffers(boolean loadMore) {
        if (loading) {
            return;
        }
        loading = true;
        int pageIndex = 1;
        if (loadMore) {
            pageIndex = getBinding() == null ? 1 : getBinding().recommendView.getCurrentPage();
        } else if (inStoreOffersAdapter != null) {
            pageIndex = inStoreOffersAdapter.getPage();
        }
        cityCode = LocationStore.getLatitude(context);
        areaCode = LocationStore.getLongitude(context);
        if (loadMore) {
            client.loadCommodityListPage(pageIndex, cityCode, areaCode, 3,
                    "", "", false,
                    "", "", "", "",
                    "", "", new NetworkCallbacks.ResultCallback<PageMallListCommodityResp, ApiError>() {
                        @Override
                        public void onSuccess(PageMallListCommodityResp iResult) {
                            if (iResult == null) {
                                onLoadEmpty();
                            } else {
                                PageInfoResp page = iResult.getPageInfo();
                                if (page != null && page.getTotalCount() >= 0) {
                                    List<MallListCommodityResp> infoList = iResult.getInfoList();
                                    if (infoList != null && !infoList.isEmpty()) {//加载到数据
                                        handleCommodityPage(iResult);
                                    } else {
                                        onLoadEmpty();
                                    }
                                } else {
                                    onLoadEmpty();
                                }
                            }
                            loading = false;
                        }

                        @Override
                        public void onFail(ApiError error) {
                            onLoadEmpty();
                            loading = false;
                        }
                    });
        } else {
            // Differs from the home-delivery main request: the city flag is always false, features
            // are sent, and the slot where that tab sends brands is empty.
            client.loadCommodityListPage(pageIndex, cityCode, areaCode, 3,
                    commodityParams == null ? "" : commodityParams.getAreaId(),
                    commodityParams == null ? "" : commodityParams.getOrderby(), false,
                    commodityParams == null ? "" : commodityParams.getTypeId(),
                    commodityParams == null ? "" : commodityParams.getServiceDiscounts(),
                    commodityParams == null ? "" : commodityParams.getFeatures(),
                    commodityParams == null ? "" : commodityParams.getPrices(),
                    "", commodityParams == null ? "" : commodityParams.getKeyword(),
                    new NetworkCallbacks.ResultCallback<PageMallListCommodityResp, ApiError>() {
                        @Override
                        public void onSuccess(PageMallListCommodityResp iResult) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            if (iResult == null) {
                                firstPage = false;
                                handleLoadFailure();
                            } else {
                                PageInfoResp page = iResult.getPageInfo();
                                // Requires a total above zero, while the other request paths also
                                // accept zero; a zero total here is handled like an empty reply.
                                if (page != null && page.getTotalCount() > 0) {
                                    List<MallListCommodityResp> infoList = iResult.getInfoList();
                                    if (infoList != null && !infoList.isEmpty()) {//加载到数据
                                        firstPage = true;
                                        handleCommodityPage(iResult);
                                    } else {
                                        firstPage = false;
                                        handleLoadFailure();
                                    }
                                } else {
                                    firstPage = false;
                                    handleLoadFailure();
                                }
                            }
                            loading = false;
                        }

                        @Override
                        public void onFail(ApiError error) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            firstPage = false;
                            handleLoadFailure();
                            loading = false;
                        }
                    });
        }
    }

    /**
     * Annotation with source retention and a library-group restriction; it is dropped at compile
     * time and only seen by build tools such as lint.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface LibraryOnly {
    }

    /**
     * Public refresh entry: clears the paging flags, then reloads config and page one;
     * resetLoadState clears the same flags again before it requests.
     */
    public void onRefresh() {
        preloadPosition = 0;
        loading = false;
        firstPage = true;
        reloadAll();
    }

    /**
     * Resets paging flags, footers, adapters and recommendView, then starts the main request for
     * the tab type. firstPage is set to true so the first reply is treated as a main-list page.
     */
    private void resetLoadState() {
        preloadPosition = 0;
        loading = false;
        firstPage = true;
        if (loadingFooter != null) {
            loadingFooter.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        // Adapters are cleared before the request, so the list is empty while page one is in
        // flight.
        resetAndClear();
        if (getBinding() != null) {
            getBinding().recommendView.resetList();
            getBinding().recommendView.setVisibility(View.GONE);
        }
        if (TYPE_IN_STORE_OFFERS == mallListTabType) {
            requestInStoreOffers(false);
        } else if (TYPE_HOME_DELIVERY == mallListTabType) {
            requestHomeDelivery(false);
        } else if (TYPE_BUSINESS == mallListTabType) {
            requestBusiness(false);
        }
    }

    /**
     * Entry for scroll preloads and external load-more. When canLoadMore is false, the footer and
     * refresh layout are set to no-more instead of requesting.
     */
    public void loadMore() {
        if (canLoadMore()) {
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
            // firstPage true continues the filtered main list; false continues recommendations at
            // recommendView's page.
            boolean loadMore = !firstPage;
            if (mallListTabType == TYPE_IN_STORE_OFFERS) {
                requestInStoreOffers(loadMore);
            } else if (mallListTabType == TYPE_HOME_DELIVERY) {
                requestHomeDelivery(loadMore);
            } else if (mallListTabType == TYPE_BUSINESS) {
                requestBusiness(loadMore);
            }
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
     * With firstPage set, the answer is the adapter flag stored by setNoMoreState; otherwise it is
     * recommendView's. A missing binding always gives false.
     */
    public boolean canLoadMore() {
        return firstPage ? (getBinding() != null && hasMoreItems()) : (getBinding() != null && getBinding().recommendView.hasMoreData());
    }

    /**
     * Page counter of the tab's adapter; 1 when the adapter is missing or the type is unknown.
     */
    public int getCurrentPageIndex() {
        int pageIndex = 1;
        if (mallListTabType == TYPE_IN_STORE_OFFERS) {
            pageIndex = inStoreOffersAdapter == null ? 1 : inStoreOffersAdapter.getPage();
        } else if (mallListTabType == TYPE_HOME_DELIVERY) {
            pageIndex = homeDeliveryAdapter == null ? 1 : homeDeliveryAdapter.getPage();
        } else if (mallListTabType == TYPE_BUSINESS) {
            pageIndex = businessAdapter == null ? 1 : businessAdapter.getPage();
        }
        return pageIndex;
    }

    /**
     * Reads back through isLoading the value that setNoMoreState stored through setLoading; an
     * unknown type gives false.
     */
    public boolean hasMoreItems() {
        if (mallListTabType == TYPE_IN_STORE_OFFERS) {
            return inStoreOffersAdapter != null && inStoreOffersAdapter.isLoading();
        } else if (mallListTabType == TYPE_HOME_DELIVERY) {
            return homeDeliveryAdapter != null && homeDeliveryAdapter.isLoading();
        } else if (mallListTabType == TYPE_BUSINESS) {
            return businessAdapter != null && businessAdapter.isLoading();
        }
        return false;
    }

    public boolean isLoadingDisabled() {
        return loadingDisabled;
    }

    /**
     * Passes the page-one flag and list straight to the store adapter; does nothing on the other
     * tabs, where it is null.
     */
    public void updateBusinessList(boolean firstPage, List<MallListBusinessResp> iResult) {
        if (businessAdapter != null) {
            businessAdapter.setData(firstPage, iResult);
        }
    }

    /**
     * On page one, an empty list removes all decorations and side padding. A non-empty list, when
     * the adapter reports hasNoCommodity, restores the padding and both dividers. All decorations
     * are removed before the two are added, so they are never stacked twice.
     */
    public void updateHomeDeliveryList(boolean firstPage, List<MallListCommodityResp> iResult) {
        if (homeDeliveryAdapter == null) {
            return;
        }
        if (firstPage) {
            if (iResult == null || iResult.isEmpty()) {
                if (getBinding() != null) {
                    resetRecyclerView(getBinding().recyclerView);
                }
                setContentPadding(0, 0);
            } else if (homeDeliveryAdapter.hasNoCommodity() && getBinding() != null) {
                resetRecyclerView(getBinding().recyclerView);
                setContentPadding(DensityUtil.dp2px(context, 7.5f), DensityUtil.dp2px(context, 7.5f));
                getBinding().recyclerView.addItemDecoration(verticalDivider);
                getBinding().recyclerView.addItemDecoration(horizontalDivider);
            }
        }
        homeDeliveryAdapter.setData(firstPage, iResult);
    }

    /**
     * Same layout switching as updateHomeDeliveryList, applied to the in-store adapter.
     */
    public void updateInStoreList(boolean firstPage, List<MallListCommodityResp> iResult) {
        if (inStoreOffersAdapter == null) {
            return;
        }
        if (firstPage) {
            if (iResult == null || iResult.isEmpty()) {
                if (getBinding() != null) {
                    resetRecyclerView(getBinding().recyclerView);
                }
                setContentPadding(0, 0);
            } else if (inStoreOffersAdapter.hasNoCommodity() && getBinding() != null) {
                resetRecyclerView(getBinding().recyclerView);
                setContentPadding(DensityUtil.dp2px(context, 7.5f), DensityUtil.dp2px(context, 7.5f));
                getBinding().recyclerView.addItemDecoration(verticalDivider);
                getBinding().recyclerView.addItemDecoration(horizontalDivider);
            }
        }
        inStoreOffersAdapter.setData(firstPage, iResult);
    }

    /**
     * Only start and end padding change; the current top and bottom values are read back and kept.
     */
    private void setContentPadding(int paddingStart, int paddingEnd) {
        if (getBinding() == null) {
            return;
        }
        getBinding().recyclerView.setPaddingRelative(paddingStart,
                getBinding().recyclerView.getPaddingTop(), paddingEnd, getBinding().recyclerView.getPaddingBottom());
    }

    /**
     * Removes every decoration, including the two dividers held in fields, which is why they must
     * be added again when items return.
     */
    private void resetRecyclerView(RecyclerView recyclerView) {
        CommonUtil.removeAllItemDecorations(recyclerView);
    }

    /**
     * Clears footer flags, adapters and paging guards and hides recommendView without sending a
     * request; unlike resetLoadState it leaves firstPage and recommendView's list as they are.
     */
    public void resetForRefresh() {
        if (loadingFooter != null) {
            loadingFooter.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (getBinding() != null) {
            resetAndClear();
            getBinding().recommendView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the tab adapter's page counter; the page handlers pass the reply's page plus one.
     */
    public void setCurrentPage(int pageNumber) {
        if (mallListTabType == TYPE_IN_STORE_OFFERS) {
            if (inStoreOffersAdapter != null) {
                inStoreOffersAdapter.setPage(pageNumber);
            }
        } else if (mallListTabType == TYPE_HOME_DELIVERY) {
            if (homeDeliveryAdapter != null) {
                homeDeliveryAdapter.setPage(pageNumber);
            }
        } else if (mallListTabType == TYPE_BUSINESS) {
            if (businessAdapter != null) {
                businessAdapter.setPage(pageNumber);
            }
        }
    }

    /**
     * Until the host calls this, footer updates across the class are skipped.
     */
    public void setLoadingFooter(@NonNull LoadingFooter loadingFooter) {
        this.loadingFooter = loadingFooter;
    }

    /**
     * 刷新text
     */
    @Override
    protected void onRefreshData() {
        // Texts come from LanguageConfigCache; with no cached config or no binding, nothing
        // changes.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        if (getBinding() != null && siteConfig != null) {
            if (TYPE_IN_STORE_OFFERS == mallListTabType) {
                if (inStoreOffersAdapter != null) {
                    inStoreOffersAdapter.refreshText(siteConfig);
                }
            } else if (TYPE_HOME_DELIVERY == mallListTabType) {
                if (homeDeliveryAdapter != null) {
                    homeDeliveryAdapter.refreshText(siteConfig);
                }
            } else if (TYPE_BUSINESS == mallListTabType) {
                if (businessAdapter != null) {
                    businessAdapter.refreshText(siteConfig);
                }
            }
            getBinding().recommendView.refreshText(siteConfig);
        }
    }

    /**
     * Only stores the filters; they apply from the next main request, which onRefresh or
     * refreshWithStoreParams starts.
     */
    public void setStoreParams(MallStoreParams storeParams) {
        this.storeParams = storeParams;
    }

    public void setCommodityParams(MallCommodityParams commodityParams) {
        this.commodityParams = commodityParams;
    }

    /**
     * 仅更新，不请求数据
     */
    public void updateStoreParams(MallStoreParams storeParams) {
        this.storeParams = storeParams;
    }

    public void updateCommodityParams(MallCommodityParams commodityParams) {
        this.commodityParams = commodityParams;
    }

    /**
     * Like setCommodityParams and updateCommodityParams, only stores the value; no request is
     * sent.
     */
    public void applyCommodityParams(MallCommodityParams commodityParams) {
        this.commodityParams = commodityParams;
    }

    /**
     * 仅修改状态，不刷新Footer
     */
    public void setNoMoreState(boolean hasMoreData) {
        // The page handlers call this before updating the list, so canLoadMore sees the new answer
        // on the next scroll.
        if (TYPE_IN_STORE_OFFERS == mallListTabType) {
            if (inStoreOffersAdapter != null) {
                inStoreOffersAdapter.setLoading(hasMoreData);
            }
        } else if (TYPE_HOME_DELIVERY == mallListTabType) {
            if (homeDeliveryAdapter != null) {
                homeDeliveryAdapter.setLoading(hasMoreData);
            }
        } else if (TYPE_BUSINESS == mallListTabType) {
            if (businessAdapter != null) {
                businessAdapter.setLoading(hasMoreData);
            }
        }
    }

    /**
     * 重置为刷新
     */
    public void resetAdapterState() {
        // Clears the preload position and the loading guard so the next scroll or request is not
        // turned away, then resets the tab's adapter.
        preloadPosition = 0;
        loading = false;
        if (mallListTabType == TYPE_IN_STORE_OFFERS) {
            if (inStoreOffersAdapter != null) {
                inStoreOffersAdapter.reset();
            }
        } else if (mallListTabType == TYPE_HOME_DELIVERY) {
            if (homeDeliveryAdapter != null) {
                homeDeliveryAdapter.reset();
            }
        } else if (mallListTabType == TYPE_BUSINESS) {
            if (businessAdapter != null) {
                businessAdapter.reset();
            }
        }
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setLoadingDisabled(boolean loadingDisabled) {
        this.loadingDisabled = loadingDisabled;
    }

    /**
     * 完全重置和清除数据
     */
    public void resetAndClear() {
        // Paging state is reset first, then the items are emptied.
        resetAdapterState();
        clearAdapters();
    }

    /**
     * 刷新数据源
     * 设置参数
     * 重置加载状态，开始加载
     */
    public void refreshWithStoreParams(MallStoreParams storeParams) {
        // The filters are stored first so the main request that onRefresh starts uses them.
        setStoreParams(storeParams);

        onRefresh();
    }

    /**
     * Empties the tab adapter's items; a null adapter or unknown type is skipped.
     */
    public void clearAdapters() {
        if (mallListTabType == TYPE_IN_STORE_OFFERS) {
            if (inStoreOffersAdapter != null) {
                inStoreOffersAdapter.resetItems();
            }
        } else if (mallListTabType == TYPE_HOME_DELIVERY) {
            if (homeDeliveryAdapter != null) {
                homeDeliveryAdapter.resetItems();
            }
        } else if (mallListTabType == TYPE_BUSINESS) {
            if (businessAdapter != null) {
                businessAdapter.resetItems();
            }
        }
    }

    /**
     * Called when the main list reaches its last page, on the current tab's adapter only.
     */
    public void markNoMoreData() {
        if (TYPE_IN_STORE_OFFERS == mallListTabType) {
            if (inStoreOffersAdapter != null) {
                inStoreOffersAdapter.addNoMore();
            }
        } else if (TYPE_HOME_DELIVERY == mallListTabType) {
            if (homeDeliveryAdapter != null) {
                homeDeliveryAdapter.addNoMore();
            }
        } else if (TYPE_BUSINESS == mallListTabType) {
            if (businessAdapter != null) {
                businessAdapter.addNoMore();
            }
        }
    }

    /**
     * Builds moduleUrl plus "/detail-", the id and ".html"; for example, id 42 gives moduleUrl
     * followed by /detail-42.html. Nothing opens when the id is empty or no module url has been
     * set.
     */
    public void openDetailPage(String commodityId) {
        if (!TextUtils.isEmpty(commodityId) && !TextUtils.isEmpty(moduleUrl)) {
            openLoadPage(moduleUrl + "/detail-" + commodityId + ".html");
        }
    }
}

/*
 * Shows a paged list of recruit positions, fetched either without location or near a given
 * location depending on the page type in the arguments, and below it a paged recommend list that
 * takes over once the positions run out, come back empty or fail. The isPositionTab flag decides
 * where a result, a load-more call or a scroll-triggered preload goes; handlePageResult routes
 * each page into the matching adapter and either advances that adapter's page or switches to the
 * recommend list. Each request method cancels its own previous call first. View creation runs
 * initViews, then onRefreshData for texts and onRefresh, which rebuilds the API client and reloads
 * both lists; the host supplies the refresh layout, footer, filters and location through setters,
 * and every use of the refresh layout and footer tolerates their being null.
 */
package cn.calsaza.uikit.ui.recruit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecruitPositionResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabFragment;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.RecruitFilterParams;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitHome2PositionAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import error.ApiError;

/**
 * 招聘标签页列表Fragment
 */
public class RecruitHome2PositionTabFragment extends BaseTabFragment {

    /**
     * Argument keys are prefixed with the class's simple name; onCreate reads the page type back,
     * falling back to TYPE_LATEST when the arguments or the key are missing.
     */
    private static final String PAGE_TYPE_KEY = RecruitHome2PositionTabFragment.class.getSimpleName() + ".pageType";
    private static final String IS_FIRST_PAGE_KEY = RecruitHome2PositionTabFragment.class.getSimpleName() + ".isFirstPage";

    /** 不带定位的分页类型 */
    public static final int TYPE_LATEST = 1;

    /** 附近招聘分页类型 */
    public static final int TYPE_NEARBY = 2;

    private Context context;
    private RecyclerView positionRecycler;
    private RecruitHome2PositionAdapter positionAdapter;
    private RecyclerView recommendRecycler;
    private RecruitHome2PositionAdapter recommendAdapter;
    private TextView emptyText;
    private TextView recommendTitle;
    private TextView oneKeyDeliveryTip;

    private SmartRefreshLayout refreshLayout;
    private LoadingFooter loadingFooter;

    private LinearLayoutManager positionLayoutManager;
    private LinearLayoutManager recommendLayoutManager;

    private RecruitApiClient apiClient;
    private RecruitFilterParams filterParams;
    private Location location;

    /**
     * One stored call per request kind; each request method cancels the stored call before
     * replacing it.
     */
    private Call<JsonObject> latestCall;
    private Call<JsonObject> nearbyCall;
    private Call<JsonObject> recommendCall;

    /**
     * Holds TYPE_LATEST or TYPE_NEARBY; reloadPages issues no request for any other value.
     */
    private int pageType;
    /**
     * Last visible index that triggered a preload in each list, so repeated scroll callbacks at
     * the same index start only one request; resetLists puts both back to 0.
     */
    private int lastPositionIndex = 0;
    private int lastRecommendIndex = 0;
    /**
     * True while the position list is the one being paged; false once it has been exhausted, came
     * back empty or failed and the recommend list has taken over. reloadPages and a usable
     * position response set it back to true.
     */
    private boolean isPositionTab = true;

    /**
     * Called from onEmptyResult after a position request yields nothing. Reports the load as
     * unsuccessful to the refresh layout, then on the first page clears the position list and
     * hides the empty text, while on a later page it appends null and keeps the rows already
     * shown.
     */
    private void resetListState() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (positionAdapter.getPage() == 1) {
            positionAdapter.refresh(null);
            emptyText.setVisibility(View.GONE);
        } else {
            positionAdapter.appendItems(null);
        }
    }

    /**
     * Routes a page to the position adapter or the recommend adapter by isPositionTab. Without
     * page info the adapter's own page number is used and no next page is assumed. Example:
     * currentPage 2 of totalPage 3 gives hasNextPage true, the adapter's page becomes 3 and paging
     * continues; currentPage 3 of 3 ends that list.
     */
    private void handlePageResult(PageRecruitPositionResp resp) {
        if (resp == null) {
            return;
        }
        PageInfoResp pageInfo = resp.getPageInfo();
        int currentPage = pageInfo == null ? positionAdapter.getPage() : pageInfo.getCurrentPage();
        boolean hasNextPage = pageInfo != null && currentPage < pageInfo.getTotalPage();

        if (isPositionTab) {
            recommendTitle.setVisibility(View.GONE);
            recommendRecycler.setVisibility(View.GONE);

            positionAdapter.setLoading(hasNextPage);
            // The first-page flag comes from the page the server returned, not from the adapter's
            // stored page.
            positionAdapter.setItems(currentPage == 1, resp.getInfoList());

            // isLoading now mirrors hasNextPage set just above.
            if (positionAdapter.isLoading()) {
                positionAdapter.setPage(currentPage + 1);
                if (refreshLayout != null) {
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishLoadMore(true);
                }
                emptyText.setVisibility(View.GONE);
            } else {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                // Positions are exhausted: switching the flag before the recommend request makes
                // its result, and later load-more calls, go to the recommend branch.
                isPositionTab = false;
                loadRecommendSection();
            }
        } else {
            // The recommend section stays hidden from loadRecommendSection until its first usable
            // page arrives here.
            recommendTitle.setVisibility(View.VISIBLE);
            recommendRecycler.setVisibility(View.VISIBLE);

            recommendAdapter.setLoading(hasNextPage);
            recommendAdapter.setItems(currentPage == 1, resp.getInfoList());

            if (recommendAdapter.isLoading()) {
                recommendAdapter.setPage(currentPage + 1);
                if (refreshLayout != null) {
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishLoadMore(true);
                }
                emptyText.setVisibility(View.GONE);
            } else {
                // Neither list has more pages, so paging stays ended until a reload clears the
                // no-more-data state.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (loadingFooter != null) {
                    loadingFooter.setVisibility(View.GONE);
                }
                emptyText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called when a recommend request fails or returns nothing usable. On the first recommend page
     * the section stays hidden and paging ends. On a later page the rows already shown are kept,
     * null is appended and the load is reported as failed without ending paging; the page number
     * was not advanced, so a later load-more requests the same page again.
     */
    private void handleRecommendFailure() {
        if (recommendAdapter.getPage() == 1) {
            recommendTitle.setVisibility(View.GONE);
            recommendRecycler.setVisibility(View.GONE);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (loadingFooter != null) {
                loadingFooter.setVisibility(View.GONE);
            }
            emptyText.setVisibility(positionAdapter.isDataEmpty() ? View.GONE : View.VISIBLE);
            return;
        }
        recommendAdapter.appendItems(null);
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Both click handlers open the detail screen with the clicked item's id; the view type and
     * position are not used.
     */
    private void onRecommendClicked(int viewType, int position, RecruitPositionResp data) {
        RecruitPositionDetailActivity.open(getActivity(), data.getId());
    }
    private void onPositionClicked(int viewType, int position, RecruitPositionResp data) {
        RecruitPositionDetailActivity.open(getActivity(), data.getId());
    }

    /**
     * Builds both lists with their own layout managers, divider decorations, adapters and scroll
     * listeners. Must run before any request: the request and result methods use the adapters and
     * views without null checks, and reloadPages returns early until both recyclers exist.
     */
    private void initViews(View view) {
        oneKeyDeliveryTip = findViewOrThrow(view, RecruitResources.Id.tv_one_key_delivery_hint);
        emptyText = findViewOrThrow(view, RecruitResources.Id.tv_load_nothing);
        emptyText.setVisibility(View.GONE);

        positionRecycler = findViewOrThrow(view, RecruitResources.Id.rv_position);
        positionLayoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        positionRecycler.setLayoutManager(positionLayoutManager);
        // Two paints built from the divider colour resource with 9.0F are handed to the divider
        // builder; the recommend list repeats the same setup.
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.divider, 9.0F))
                .c0(PaintFactory.createColorResPaint(context, RecruitResources.Color2.divider, 9.0F))
                .J(true)
                .Y();
        positionRecycler.addItemDecoration(itemDecoration);

        // The position adapter uses the one-argument constructor while the recommend adapter
        // passes true.
        positionAdapter = new RecruitHome2PositionAdapter(context);
        positionRecycler.setAdapter(positionAdapter);
        positionAdapter.setOnClickItemListener(this::onPositionClicked);

        positionRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView target, int newState) {
                super.onScrollStateChanged(target, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView target, int dx, int dy) {
                super.onScrolled(target, dx, dy);
                // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing
                // is laid out, so empty lists are skipped.
                int lastVisibleItemPosition = positionLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition < 0) {
                    return;
                }
                // 距离列表末尾5项时预加载下一页. Once the positions have run out the recommend list pages instead:
                // loadMoreLatest would restart it at its next page, dropping the rows it shows.
                if (isPositionTab && lastPositionIndex != lastVisibleItemPosition && lastVisibleItemPosition == positionAdapter.getItemCount() - 5) {
                    lastPositionIndex = lastVisibleItemPosition;
                    loadMoreLatest();
                }
            }
        });

        recommendRecycler = findViewOrThrow(view, RecruitResources.Id.rv_recommend_position);
        recommendLayoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recommendRecycler.setLayoutManager(recommendLayoutManager);
        itemDecoration = new HorizontalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.divider, 9.0F))
                .c0(PaintFactory.createColorResPaint(context, RecruitResources.Color2.divider, 9.0F))
                .J(true)
                .Y();
        recommendRecycler.addItemDecoration(itemDecoration);

        recommendAdapter = new RecruitHome2PositionAdapter(context, true);
        recommendRecycler.setAdapter(recommendAdapter);
        recommendAdapter.setOnClickItemListener(this::onRecommendClicked);

        recommendRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView target, int newState) {
                super.onScrollStateChanged(target, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView target, int dx, int dy) {
                super.onScrolled(target, dx, dy);
                int lastVisibleItemPosition = recommendLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition < 0) {
                    return;
                }
                // 距离列表末尾5项时预加载下一页
                if (lastRecommendIndex != lastVisibleItemPosition && lastVisibleItemPosition == recommendAdapter.getItemCount() - 5) {
                    lastRecommendIndex = lastVisibleItemPosition;
                    loadMoreRecommend();
                }
            }
        });

        recommendTitle = findViewOrThrow(view, RecruitResources.Id.tv_recommend_position);
        emptyText = findViewOrThrow(view, RecruitResources.Id.tv_load_nothing);
        emptyText.setVisibility(View.GONE);
    }

    /**
     * Requests the position adapter's current page with the filter's server parameters, or null
     * when no filter was set. A null response, missing page info, a negative total count or an
     * empty list all count as empty and, like a failure, hand over to the recommend list through
     * onEmptyResult.
     */
    private void requestLatestPage() {
        if (latestCall != null) {
            latestCall.cancel();
        }
        latestCall = apiClient.getPositionPageWithFilters(
                positionAdapter.getPage(),
                filterParams == null ? null : filterParams.getPositionServerParamList(),
                new NetworkCallbacks.ResultCallback<PageRecruitPositionResp, ApiError>() {
                    @Override
                    public void onSuccess(PageRecruitPositionResp resp) {
                        if (resp == null) {
                            onEmptyResult();
                            return;
                        }
                        PageInfoResp pageInfo = resp.getPageInfo();
                        if (pageInfo == null || pageInfo.getTotalCount() < 0 || resp.getInfoList() == null || resp.getInfoList().isEmpty()) {
                            onEmptyResult();
                            return;
                        }
                        // A usable page puts control back on the position list before routing,
                        // even if an earlier empty result had switched it away.
                        isPositionTab = true;
                        handlePageResult(resp);
                    }

                    @Override
                    public void onFail(ApiError apiError) {
                        onEmptyResult();
                    }
                }
        );
    }

    private void requestNearbyPage() {
        if (nearbyCall != null) {
            nearbyCall.cancel();
        }
        // Same handling as the latest request, plus coordinates; without a location both are sent
        // as empty strings.
        nearbyCall = apiClient.getNearbyPositionPage(
                positionAdapter.getPage(),
                filterParams == null ? null : filterParams.getPositionServerParamList(),
                location == null ? "" : String.valueOf(location.getLatitude()),
                location == null ? "" : String.valueOf(location.getLongitude()),
                new NetworkCallbacks.ResultCallback<PageRecruitPositionResp, ApiError>() {
                    @Override
                    public void onSuccess(PageRecruitPositionResp resp) {
                        if (resp == null) {
                            onEmptyResult();
                            return;
                        }
                        PageInfoResp pageInfo = resp.getPageInfo();
                        if (pageInfo == null || pageInfo.getTotalCount() < 0 || resp.getInfoList() == null || resp.getInfoList().isEmpty()) {
                            onEmptyResult();
                            return;
                        }
                        isPositionTab = true;
                        handlePageResult(resp);
                    }

                    @Override
                    public void onFail(ApiError apiError) {
                        onEmptyResult();
                    }
                }
        );
    }

    private void requestRecommendPage() {
        if (recommendCall != null) {
            recommendCall.cancel();
        }
        // Sends the recommend adapter's page together with the position adapter's joinIds()
        // result, so the request reflects what the position list holds at this moment.
        recommendCall = apiClient.requestPositionPage(
                recommendAdapter.getPage(),
                positionAdapter.joinIds(),
                new NetworkCallbacks.ResultCallback<PageRecruitPositionResp, ApiError>() {
                    @Override
                    public void onSuccess(PageRecruitPositionResp resp) {
                        if (resp == null) {
                            handleRecommendFailure();
                            return;
                        }
                        PageInfoResp pageInfo = resp.getPageInfo();
                        if (pageInfo == null || pageInfo.getTotalCount() < 0 || resp.getInfoList() == null || resp.getInfoList().isEmpty()) {
                            handleRecommendFailure();
                            return;
                        }
                        // isPositionTab is not set here; routing to the recommend branch relies on
                        // the callers of loadRecommendSection having cleared it before this
                        // request started.
                        handlePageResult(resp);
                    }

                    @Override
                    public void onFail(ApiError apiError) {
                        handleRecommendFailure();
                    }
                }
        );
    }

    /**
     * Stores the page type and first-page flag in the arguments so they are kept when the fragment
     * is recreated; pass TYPE_LATEST or TYPE_NEARBY.
     */
    public static RecruitHome2PositionTabFragment newInstance(int pageType, boolean isFirst) {
        RecruitHome2PositionTabFragment fragment = new RecruitHome2PositionTabFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(PAGE_TYPE_KEY, pageType);
        arguments.putBoolean(IS_FIRST_PAGE_KEY, isFirst);
        fragment.setArguments(arguments);
        return fragment;
    }


    /**
     * Starts over from the position list: cancels a running recommend request, clears both lists,
     * shows the footer and requests positions for the page type read in onCreate. Before initViews
     * has run the recyclers are null, so it stops after resetting state.
     */
    private void reloadPages() {
        isPositionTab = true;
        if (recommendCall != null) {
            recommendCall.cancel();
        }
        resetLists();
        if (loadingFooter != null) {
            loadingFooter.setVisibility(View.VISIBLE);
        }
        if (positionRecycler == null || recommendRecycler == null) {
            return;
        }

        if (TYPE_LATEST == pageType) {
            requestLatestPage();
        } else if (TYPE_NEARBY == pageType) {
            requestNearbyPage();
        }
    }

    /**
     * Order matters: the flag is cleared first so the recommend result lands in the recommend
     * branch, and resetListState settles the unsuccessful position load before the recommend
     * request starts.
     */
    private void onEmptyResult() {
        isPositionTab = false;
        resetListState();
        loadRecommendSection();
    }

    /**
     * Hides the section and clears its items before requesting, so the section reappears only when
     * handlePageResult receives a page; handleRecommendFailure keeps it hidden otherwise.
     */
    private void loadRecommendSection() {
        recommendTitle.setVisibility(View.GONE);
        recommendRecycler.setVisibility(View.GONE);
        recommendAdapter.resetItems();
        requestRecommendPage();
    }

    @Override
    protected void onRefreshData() {
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        if (emptyText != null) {
            emptyText.setText(textSiteConfigResp == null ? getString(RecruitResources.StringRes2.load_nothing) : textSiteConfigResp.getTextLoadNothing());
        }
        if (recommendTitle != null) {
            recommendTitle.setText(textSiteConfigResp == null ? getString(RecruitResources.StringRes2.recommend_position) : textSiteConfigResp.getTextRecommendPosition());
        }
        if (oneKeyDeliveryTip != null) {
            oneKeyDeliveryTip.setText(textSiteConfigResp == null ? getString(RecruitResources.StringRes2.one_key_delivery_hint) : textSiteConfigResp.getTextOneKeyDeliveryHint());
        }
        if (positionAdapter != null) {
            positionAdapter.refreshText(textSiteConfigResp);
        }
        if (recommendAdapter != null) {
            recommendAdapter.refreshText(textSiteConfigResp);
        }
    }

    @Override
    public void initContentView(View contentView) {
        onRefreshData();
        onRefresh();
    }

    /**
     * Load-more entry point: pages whichever list isPositionTab names.
     */
    public void loadMore() {
        if (isPositionTab) {
            loadMoreLatest();
        } else {
            loadMoreRecommend();
        }
    }

    /**
     * Reports whether the active list has another page; false while its adapter has not been
     * created.
     */
    public boolean canLoadMore() {
        return isPositionTab ? (positionAdapter != null && positionAdapter.isLoading()) : (recommendAdapter != null && recommendAdapter.isLoading());
    }

    /**
     * The reset part of reloadPages: no request is started, the footer is left as it is, and
     * isPositionTab and a running recommend request are left alone.
     */
    public void resetLists() {
        // Indexes go back to 0 so the preload triggers can fire again at the same positions once
        // the lists refill.
        lastPositionIndex = 0;
        lastRecommendIndex = 0;
        if (emptyText != null) {
            emptyText.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        // Before initViews the adapters do not exist, so only the index fields and the optional
        // views are reset.
        if (positionRecycler == null || recommendRecycler == null) {
            return;
        }
        recommendTitle.setVisibility(View.GONE);
        recommendRecycler.setVisibility(View.GONE);
        // Only the position items are cleared here; recommend items are cleared by
        // loadRecommendSection when that list is next requested.
        positionAdapter.reset();
        recommendAdapter.reset();
        positionAdapter.resetItems();
    }

    /**
     * Uses the position adapter's isLoading flag, which handlePageResult sets to whether another
     * page exists. With one, it requests the already advanced page; any type other than
     * TYPE_NEARBY goes through the latest request here. Without one, it ends the position load and
     * moves to the recommend list.
     */
    public void loadMoreLatest() {
        if (positionAdapter.isLoading()) {
            if (emptyText != null) {
                emptyText.setVisibility(View.GONE);
            }
            if (TYPE_NEARBY == pageType) {
                requestNearbyPage();
            } else {
                requestLatestPage();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
            isPositionTab = false;
            loadRecommendSection();
        }
    }

    /**
     * With another recommend page pending it requests it; otherwise paging ends with no more data,
     * the footer hidden and the empty text shown.
     */
    public void loadMoreRecommend() {
        if (recommendAdapter.isLoading()) {
            if (emptyText != null) {
                emptyText.setVisibility(View.GONE);
            }
            requestRecommendPage();
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (loadingFooter != null) {
            loadingFooter.setVisibility(View.GONE);
        }
        if (emptyText != null) {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Host-supplied footer; it may stay null, and every use checks for that.
     */
    public void setLoadingFooter(LoadingFooter footer) {
        loadingFooter = footer;
    }

    /**
     * Read at request time, so a new filter takes effect on the next request or reload, not on the
     * rows already shown.
     */
    public void setFilterParams(RecruitFilterParams params) {
        filterParams = params;
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Read only by the nearby request; when null, empty coordinates are sent.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRefreshEnabled(false);
        context = requireContext();
        apiClient = new RecruitApiClient(context);
        pageType = getArguments() == null ? TYPE_LATEST : getArguments().getInt(PAGE_TYPE_KEY, TYPE_LATEST);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the context saved in onCreate rather than the inflater passed in.
        return LayoutInflater.from(context).inflate(RecruitResources.Layout.fragment_recruit_home2_position_tab, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
    }

    /**
     * Reloads both lists through onNetworkConnected, then ends the refresh layout's refresh state
     * right away, before the request answers, and clears its no-more-data state.
     */
    public void onRefresh() {
        onNetworkConnected();
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initContentView(view);
    }

    @Override
    protected void onNetworkConnected() {
        apiClient = new RecruitApiClient(context);
        reloadPages();
    }

    /**
     * Source-retained marker with no members, restricted to the library group; it adds no check on
     * pageType at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private @interface PageType {}
}

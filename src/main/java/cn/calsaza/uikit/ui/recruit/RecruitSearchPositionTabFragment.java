/*
 * Shows a paged list of job positions for a search and, once that list runs out or fails to load,
 * a second paged list of recommended positions below it. Every page response passes through
 * appendPage, and the isActiveMainList flag decides which adapter receives it. Running out of
 * primary pages, or a failed primary load, clears the flag and starts the recommendation request.
 * Paging is driven by scroll listeners that preload five rows from the end, and by the host's
 * refresh layout through loadMoreData; pageRequesting is shared by all three requests, so those
 * paths skip a request while one is in flight. The host injects the activity, refresh layout,
 * footer, filters and address through setters; onViewCreated then reads the texts, builds the
 * views and reloads.
 */
package cn.calsaza.uikit.ui.recruit;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import NetworkCallbacks.ResultCallback;
import NetworkCallbacks.ResultCallback2;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecruitPositionResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.UserTakeoutAddressResp;
import cn.calsaza.uikit.base.BaseTabFragment;
import cn.calsaza.uikit.model.RecruitFilterParams;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitListPositionAdapter;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class RecruitSearchPositionTabFragment extends BaseTabFragment {

    private RecruitApiClient apiClient;
    private SmartRefreshLayout refreshLayout;
    private LoadingFooter loadingFooter;
    private Context context;
    private RecruitSearchListActivity searchActivity;
    private TextView hintText;
    private RecyclerView recyclerView;
    private RecruitListPositionAdapter adapter;
    private TextView recommendTextView;
    private RecyclerView recommendRecyclerView;
    private LinearLayoutManager layoutManager;
    private RecruitListPositionAdapter recommendAdapter;
    /**
     * Chooses the request used for primary pages: true sends the nearby request with the address
     * coordinates, false sends the filter-only request.
     */
    private boolean locationSearch = false;
    private String noMoreRecentText;
    private String maxPostText;
    private String oneKeyHintText;
    private TextView loadNothingTextView;
    private String recommendText;
    private String loadNothingText;
    private String fewPositionsText;
    private RecruitFilterParams filterParams;
    private LinearLayoutManager recommendLayoutManager;
    /**
     * The last-visible index that last triggered a primary preload. It stops the same index from
     * firing again while the user scrolls around it, and resetScrollState puts it back to 0.
     */
    private int lastPosition = 0;
    private int lastRecommendPosition = 0;
    private UserTakeoutAddressResp address;
    /**
     * Number of primary items whose selection passed the company check. It drops by one on
     * deselect, never below 0, and every change is pushed to both the activity and the adapter.
     */
    private int deliveredCount = 0;

    public void setSearchActivity(RecruitSearchListActivity activity) {
        this.searchActivity = activity;
    }

    public static RecruitSearchPositionTabFragment newInstance() {
        Bundle args = new Bundle();
        RecruitSearchPositionTabFragment fragment = new RecruitSearchPositionTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View rootView) {//初始化View
        recyclerView = findViewOrThrow(rootView, RecruitResources.Id.rv_position);
        layoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecruitListPositionAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new RecruitListPositionAdapter.OnPositionActionListener() {
            // A true result from the company check means this item cannot be delivered: it is made
            // unselectable and a toast is shown instead of counting it. A false result counts the
            // selection.
            private void handleCanNotDeliver(boolean currentHasDelivered,int index) {
                if (currentHasDelivered) {
                    adapter.setToCannotSelect(index);
                    CommonUtil.showToastWithGravity(context,
                            noMoreRecentText,
                            Gravity.CENTER, -DensityUtil.dpToPx(context, 50.0F),
                            RecruitResources.Layout2.layout_toast);
                } else {
                    deliveredCount++;
                    if (searchActivity != null) {
                        searchActivity.updateSelectedCount(deliveredCount);
                    }
                    adapter.setSelectedCount(deliveredCount);
                }
            }

            @Override
            public void onItemClicked(int position, RecruitPositionResp item) {
                RecruitPositionDetailActivity.open(getActivity(), item.getId());
            }

            @Override
            public void onSelectChanged(int index, boolean selected, RecruitPositionResp item) {
                if (!selected) {
                    // Clamped so a deselect arriving while the count is already 0 cannot make it
                    // negative.
                    deliveredCount = deliveredCount > 0 ? deliveredCount - 1 : 0;
                    if (searchActivity != null) {
                        searchActivity.updateSelectedCount(deliveredCount);
                    }
                    adapter.setSelectedCount(deliveredCount);
                } else {
                    // A null item is checked with an empty company id rather than skipping the
                    // request.
                    String companyId = item == null ? "" : item.getCompanyId();
                    // The count changes only when the asynchronous check answers. A failed check
                    // reaches the callback as FALSE (see checkCompanyDeliverable), so the
                    // selection is still counted.
                    checkCompanyDeliverable(companyId, result -> handleCanNotDeliver(result,index));
                }
            }

            @Override
            public void onSelectLimitReached() {
                // maxPostText is used as a format string, with MAX_SELECT_COUNT as its only
                // argument.
                CommonUtil.showToastWithGravity(context,
                        String.format(maxPostText, Integer.valueOf(RecruitListPositionAdapter.MAX_SELECT_COUNT)),
                        Gravity.CENTER, -DensityUtil.dpToPx(context, 50.0F),
                        RecruitResources.Layout2.layout_toast);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                // findLastVisibleItemPosition returns -1 when no row is laid out, so there is
                // nothing to compare.
                if (lastItemPosition < 0) {
                    return;
                }
                // prefetch the next page when five items remain
                if (lastPosition != lastItemPosition && lastItemPosition == adapter.getItemCount() - 5) {
                    // Example: with 20 rows, the load fires when index 15 becomes the last visible
                    // row; storing 15 stops a second request for that index.
                    lastPosition = lastItemPosition;
                    loadNextPrimaryPage();
                }
            }
        });

        recommendRecyclerView = findViewOrThrow(rootView, RecruitResources.Id.rv_recommend_position);

        recommendLayoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recommendRecyclerView.setLayoutManager(recommendLayoutManager);
        recommendAdapter = new RecruitListPositionAdapter(context, true);
        recommendRecyclerView.setAdapter(recommendAdapter);
        // Recommendation rows only open the detail screen; selection changes and the selection
        // limit are ignored here.
        recommendAdapter.setListener(new RecruitListPositionAdapter.OnPositionActionListener() {
            @Override
            public void onItemClicked(int position, RecruitPositionResp item) {
                RecruitPositionDetailActivity.open(getActivity(), item.getId());
            }

            @Override
            public void onSelectChanged(int index, boolean selected, RecruitPositionResp item) {
            }

            @Override
            public void onSelectLimitReached() {
            }
        });
        recommendRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastItemPosition = recommendLayoutManager.findLastVisibleItemPosition();
                if (lastItemPosition < 0) {
                    return;
                }
                // Same five-from-the-end preload as the primary list, tracked with its own
                // lastRecommendPosition.
                if (lastRecommendPosition != lastItemPosition && lastItemPosition == recommendAdapter.getItemCount() - 5) {
                    lastRecommendPosition = lastItemPosition;
                    loadNextSecondaryPage();
                }
            }
        });
        loadNothingTextView = findViewOrThrow(rootView, RecruitResources.Id.tv_load_nothing);
        // The texts come from onRefreshData, which must run before initViews or these views get
        // null text.
        loadNothingTextView.setText(loadNothingText);
        loadNothingTextView.setVisibility(View.GONE);

        recommendTextView = findViewOrThrow(rootView, RecruitResources.Id.tv_recommend_position);
        recommendTextView.setText(recommendText);
        hintText = findViewOrThrow(rootView, RecruitResources.Id.tv_one_key_delivery_hint);
        hintText.setText(oneKeyHintText);
    }

    @Override
    public void initContentView(View contentView) {
        // Reloads the texts, then onRefresh creates the API client and requests the first page.
        onRefreshData();
        onRefresh();
    }

    /**
     * Any primary failure ends the primary list and falls through to recommendations.
     */
    private void handleLoadFailure() {
        isActiveMainList = false;
        resetPrimaryList();
        resetSecondaryList();
    }

    /**
     * True while primary search results are being paged, false once paging has moved to
     * recommendations. It starts true and is set back to true only by a non-empty primary page.
     */
    private boolean isActiveMainList = true;

    private void resetPrimaryList() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        // Page 1 means no primary page has loaded in this round, so the list is cleared; a failure
        // on a later page passes null to appendData instead of clearing.
        if (adapter.getPage() == 1) {
            adapter.refresh(null);
            loadNothingTextView.setVisibility(View.GONE);
        } else {
            adapter.appendData(null);//加载更多失败
        }
    }

    private void resetSecondaryList() {
        recommendTextView.setVisibility(View.GONE);
        recommendRecyclerView.setVisibility(View.GONE);
        recommendAdapter.resetItems();
        // Requests the recommendation page the adapter currently reports. The section stays hidden
        // until appendPage receives a non-empty recommendation page.
        loadSecondaryPage();
    }

    private void handleSecondaryEmpty() {
        // An empty or failed first recommendation page ends all paging.
        if (recommendAdapter.getPage() == 1) {
            recommendTextView.setVisibility(View.GONE);
            recommendRecyclerView.setVisibility(View.GONE);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (loadingFooter != null) {
                loadingFooter.setVisibility(View.GONE);
            }
            // The "load nothing" text appears only below a non-empty primary list; when both lists
            // are empty it stays hidden.
            loadNothingTextView.setVisibility(adapter.getItems().isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            // On a later page, null goes to appendData and the refresh layout is told the
            // load-more failed, without setting no-more-data, so another load can be tried.
            recommendAdapter.appendData(null);
            //加载更多失败
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishLoadMore(false);
            }
        }
    }

    private void checkCompanyDeliverable(String companyId,
                                         ResultCallback2<Boolean> callback) {
        // A failed status request is reported to the caller as FALSE, the same as a negative
        // answer.
        apiClient.checkStatus(companyId, new ResultCallback<Boolean, error.ApiError>() {
            @Override
            public void onFail(error.ApiError apiError) {
                if (callback != null) {
                    callback.onResult(Boolean.FALSE);
                }
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (callback != null) {
                    callback.onResult(aBoolean);
                }
            }
        });
    }

    private void loadNearbyPositions() {
        pageRequesting = true;
        // Uses the primary adapter's next page. Without an address, empty strings are sent for
        // latitude and longitude.
        apiClient.getNearbyPositionPage(adapter.getPage(),
                filterParams == null ? null : filterParams.getPositionServerParamList(),
                address == null ? "" : address.getLat(),
                address == null ? "" : address.getLng(),
                new ResultCallback<PageRecruitPositionResp, error.ApiError>() {
                    @Override
                    public void onFail(error.ApiError apiError) {
                        pageRequesting = false;
                        handleLoadFailure();
                    }

                    @Override
                    public void onSuccess(PageRecruitPositionResp page) {
                        pageRequesting = false;
                        if (page == null) {
                            handleLoadFailure();
                            return;
                        }
                        PageInfoResp pageInfo = page.getPageInfo();
                        // A negative total count is treated the same as missing page info: as a
                        // failure.
                        if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                            handleLoadFailure();
                            return;
                        }

                        // An empty page is handled as a failure, which also moves paging to
                        // recommendations.
                        if (page.getInfoList() == null || page.getInfoList().isEmpty()) {
                            handleLoadFailure();
                        } else {
                            isActiveMainList = true;
                            appendPage(page);
                        }
                    }
                });
    }


    private void refreshPositions() {
        pageRequesting = true;
        apiClient.getPositionPageWithFilters(adapter.getPage(),
                filterParams == null ? null : filterParams.getPositionServerParamList(), new ResultCallback<PageRecruitPositionResp, error.ApiError>() {
                    @Override
                    public void onFail(error.ApiError apiError) {
                        pageRequesting = false;
                        // The refresh animation is ended on both outcomes before the result is
                        // handled.
                        refreshLayout.finishRefresh();
                        handleLoadFailure();
                    }

                    @Override
                    public void onSuccess(PageRecruitPositionResp page) {
                        pageRequesting = false;
                        refreshLayout.finishRefresh();
                        if (page == null) {
                            handleLoadFailure();
                            return;
                        }
                        PageInfoResp pageInfo = page.getPageInfo();
                        if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                            handleLoadFailure();
                            return;
                        }

                        if (page.getInfoList() == null || page.getInfoList().isEmpty()) {
                            handleLoadFailure();
                        } else {
                            isActiveMainList = true;
                            appendPage(page);
                            // deliveryFirst is taken from the first item of every successful page
                            // of this request. The nearby request never updates it.
                            RecruitPositionResp positionResp = page.getInfoList().get(0);
                            deliveryFirst = positionResp != null && positionResp.isDeliveryFirstOrOver7Days();
                        }
                    }
                });
    }

    private boolean deliveryFirst = false;
    // Set while a page request is in flight, so the preload and the footer's load-more do not
    // ask the same page twice.
    private boolean pageRequesting = false;

    private void loadSecondaryPage() {
        pageRequesting = true;
        // Recommendations are requested with the primary adapter's selected-ids text, so they
        // depend on the current selection.
        apiClient.requestPositionPage(recommendAdapter.getPage(), adapter.getSelectedIdsText(), new ResultCallback<PageRecruitPositionResp, error.ApiError>() {
            @Override
            public void onFail(error.ApiError apiError) {
                pageRequesting = false;
                handleSecondaryEmpty();
            }

            @Override
            public void onSuccess(PageRecruitPositionResp page) {
                pageRequesting = false;
                // Results are dropped if the primary list became active again while this request
                // was out, for example after a successful reload. The failure branch has no such
                // check.
                if (isActiveMainList) {
                    return;
                }
                if (page == null) {
                    handleSecondaryEmpty();
                    return;
                }
                PageInfoResp pageInfo = page.getPageInfo();
                if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                    handleSecondaryEmpty();
                    return;
                }

                if (page.getInfoList() == null || page.getInfoList().isEmpty()) {
                    handleSecondaryEmpty();
                } else {
                    appendPage(page);
                }
            }
        });
    }

    /**
     * Routes one page to whichever list is active. Reaching the last primary page hands over to
     * recommendations; reaching the last recommendation page ends paging and shows the "load
     * nothing" text.
     */
    private void appendPage(PageRecruitPositionResp page) {

        if (page == null)
            return;
        PageInfoResp pageInfo = page.getPageInfo();

        // Without page info, the adapter's current page stands in for the page number, and
        // hasNextPage becomes false.
        int currentPage = pageInfo == null ? adapter.getPage() : pageInfo.getCurrentPage();
        // Example: page 2 of 3 gives true, so the adapter's next page becomes 3; page 3 of 3 gives
        // false.
        boolean hasNextPage = pageInfo != null && currentPage < pageInfo.getTotalPage();
        if (isActiveMainList) {
            recommendTextView.setVisibility(View.GONE);
            recommendRecyclerView.setVisibility(View.GONE);
            adapter.setLoading(hasNextPage);
            // The first argument is true only for page 1.
            adapter.setData(currentPage == 1, page.getInfoList());
            if (adapter.isLoading()) {
                adapter.setPage(currentPage + 1);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(true);
                }
                loadNothingTextView.setVisibility(View.GONE);
            } else {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                // The last primary page has arrived, so the recommendation list starts loading
                // straight away.
                isActiveMainList = false;
                resetSecondaryList();
            }

        } else {
            recommendTextView.setVisibility(View.VISIBLE);
            recommendRecyclerView.setVisibility(View.VISIBLE);
            recommendAdapter.setLoading(hasNextPage);
            recommendAdapter.setData(currentPage == 1, page.getInfoList());
            if (recommendAdapter.isLoading()) {
                recommendAdapter.setPage(currentPage + 1);
                if (refreshLayout != null) {
                    refreshLayout.setNoMoreData(false);
                    refreshLayout.finishLoadMore(true);
                }
                loadNothingTextView.setVisibility(View.GONE);
            } else {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (loadingFooter != null) {
                    loadingFooter.setVisibility(View.GONE);
                }
                // The last recommendation page: the footer is hidden and the end-of-list text is
                // shown.
                loadNothingTextView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Requests the next primary page while the adapter reports more pages, skipping if any request
     * is in flight. Otherwise it ends the load-more and, once only, switches to recommendations.
     */
    private void loadNextPrimaryPage() {
        if (adapter.isLoading()) {
            if (pageRequesting) {
                return;
            }
            if (loadNothingTextView != null) {
                loadNothingTextView.setVisibility(View.GONE);
            }
            if (locationSearch) {
                loadNearbyPositions();
            } else {
                refreshPositions();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
            // The flag check keeps repeated calls after the end from resetting the recommendation
            // list again.
            if (isActiveMainList) {
                isActiveMainList = false;
                resetSecondaryList();
            }
        }
    }

    /**
     * The recommendation counterpart: it either requests the next page or ends paging with the
     * "load nothing" text visible.
     */
    private void loadNextSecondaryPage() {
        if (recommendAdapter.isLoading()) {
            if (pageRequesting) {
                return;
            }
            if (loadNothingTextView != null) {
                loadNothingTextView.setVisibility(View.GONE);
            }
            loadSecondaryPage();
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (loadingFooter != null) {
                loadingFooter.setVisibility(View.GONE);
            }
            if (loadNothingTextView != null) {
                loadNothingTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void reloadAll() {
        // The reset runs first so the request below starts again from the adapter's reset page.
        resetScrollState();
        if (loadingFooter != null) {
            loadingFooter.setVisibility(View.VISIBLE);
        }
        // onNetworkConnected can run before initViews, so the views may not exist yet; the reset
        // above still applies, but no request is sent.
        if (recyclerView == null || recommendRecyclerView == null) {
            return;
        }

        if (locationSearch) {
            loadNearbyPositions();
        } else {
            refreshPositions();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRefreshEnabled(false);
        // This context is used by the adapters, toasts, config lookup and onCreateView.
        context = getContext();
    }

    public void setLoadingFooter(LoadingFooter loadingFooter) {
        this.loadingFooter = loadingFooter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the context saved in onCreate rather than with the inflater that is passed
        // in.
        return LayoutInflater.from(context).inflate(RecruitResources.Layout2.fragment_recruit_search_position_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Texts must be read before initViews sets them on views, and the views must exist before
        // initContentView starts a load.
        onRefreshData();
        initViews(view);
        initContentView(view);
    }

    @Override
    protected void onNetworkConnected() {
        // A fresh client is built on every call, including each onRefresh, before reloading.
        apiClient = new RecruitApiClient(context);
        reloadAll();
    }

    public void setLocationSearch(boolean locationSearch) {
        this.locationSearch = locationSearch;
    }

    @Override
    protected void onRefreshData() {
        // Each text comes from the site config when one is cached, otherwise from the string
        // resource. A missing config makes every text fall back.
        TextSiteConfigResp resp = LanguageConfigCache.getSiteConfig(context);
        noMoreRecentText = resp == null ? getString(RecruitResources.StringRes2.text_no_more_recent_deliveries) : resp.getTextNoMoreRecentDeliveries();
        maxPostText = resp == null ? getString(RecruitResources.StringRes2.text_maximum_count_of_post_items_at_a_time) : resp.getTextMaximumCountOfPostItemsAtATime();
        oneKeyHintText = resp == null ? getString(RecruitResources.StringRes2.text_one_key_delivery_hint) : resp.getTextOneKeyDeliveryHint();
        recommendText = resp == null ? getString(RecruitResources.StringRes2.text_recommend_position) : resp.getTextRecommendPosition();
        loadNothingText = resp == null ? getString(RecruitResources.StringRes2.text_load_nothing) : resp.getTextLoadNothing();
        fewPositionsText = resp == null ? getString(RecruitResources.StringRes2.text_toast_so_few_positions_can_delivery) : resp.getTextToastSoFewPositionsCanDelivery();
    }

    /**
     * Starts the reload, then clears no-more-data and ends the refresh animation straight away
     * without waiting for the response.
     */
    public void onRefresh() {
        onNetworkConnected();
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishRefresh();
        }
    }

    public void setFilterParams(RecruitFilterParams filterParams) {
        this.filterParams = filterParams;
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setAddress(UserTakeoutAddressResp address) {
        this.address = address;
    }

    /**
     * Forwards the keyword unchanged to markDeliveredSuccessById. The adapter must already exist, or
     * nothing happens.
     */
    public void filterByKeyword(String keyword) {
        if (adapter != null) {
            adapter.markDeliveredSuccessById(keyword);
        }
    }

    /**
     * Called from the host's load-more; it pages whichever list is currently active.
     */
    public void loadMoreData() {
        if (isActiveMainList) {
            loadNextPrimaryPage();
        } else {
            loadNextSecondaryPage();
        }
    }

    /**
     * True only while the active list's adapter reports more pages. It is false if that adapter is
     * not yet created.
     */
    public boolean canLoadMore() {
        if (isActiveMainList) {
            return adapter != null && adapter.isLoading();
        } else {
            return recommendAdapter != null && recommendAdapter.isLoading();
        }
    }

    /**
     * The reset part of reloadAll: it fetches nothing and leaves the footer as it is. Each step is
     * skipped if its views or adapters are not yet created.
     */
    public void resetScrollState() {
        lastPosition = 0;
        lastRecommendPosition = 0;
        if (loadNothingTextView != null) {
            loadNothingTextView.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (recommendTextView != null && recommendRecyclerView != null) {
            recommendTextView.setVisibility(View.GONE);
            recommendRecyclerView.setVisibility(View.GONE);
        }
        // Both adapters are reset together, but only the primary items are cleared here;
        // recommendation items are cleared in resetSecondaryList.
        if (adapter != null && recommendAdapter != null) {
            adapter.reset();
            recommendAdapter.reset();
            adapter.resetItems();
        }
    }


    /**
     * Fills the remaining selection slots with unhidden, unselected primary items. It goes forward
     * from the first fully visible row, then backward if that is not enough. Example: with 3 slots
     * and row 8 first fully visible, eligible rows from 8 onward are taken first. The backward
     * walk from row 8 runs only if fewer than 3 were found.
     */
    public void selectDeliverableItems() {
        int selectTargetCount = adapter.getRemainingSelectCount();
        if (selectTargetCount <= 0) {
            return;
        }
        int realSelectedCount = 0;
        // 当前屏幕内的选择
        int start = Math.max(layoutManager.findFirstCompletelyVisibleItemPosition(), 0);
        List<RecruitPositionResp> items = adapter.getItems();
        for (int i = start; i < items.size(); i++) {
            RecruitPositionResp item = items.get(i);
            if (item != null && !item.isHide() && !item.isSelected()) {
                if (realSelectedCount < selectTargetCount) {
                    adapter.selectItem(i,true,false);
                    realSelectedCount++;
                } else {
                    break;
                }
            }
        }
        if (realSelectedCount < selectTargetCount) {
            // 往前选择
            for (int i = Math.min(start, items.size() - 1); i >= 0; i--) {
                RecruitPositionResp item = items.get(i);
                if (item != null && !item.isHide() && !item.isSelected()) {
                    if (realSelectedCount < selectTargetCount) {
                        adapter.selectItem(i,true,false);
                        realSelectedCount++;
                    } else {
                        break;
                    }
                }
            }
        }
    }

    public void clearSelection() {
        adapter.deselectAll();
    }

    /**
     * Null if the views are not yet created.
     */
    public List<String> getSelectedCompanyIds() {
        return adapter == null ? null : adapter.getSelectedIds();
    }

    public boolean hasPositions() {
       return adapter.getItems() != null && !adapter.getItems().isEmpty();
    }

    public boolean isDeliveryFirst() {
        return deliveryFirst;
    }

    public boolean isSelectAll() {
        return adapter != null &&
                adapter.isSelectMode();
    }

    /**
     * Counts how many leading positions, within the first MAX_SELECT_COUNT, are already delivered,
     * mismatched, company-limited or posted by the current user. The first item free of all four
     * stops the count. Returns false with a toast when nothing is left and no more pages exist.
     */
    public boolean checkDeliveryLimit(){
        String currentUserId = UserSessionStore.getCurrentUserId(context);
        List<RecruitPositionResp> resps = adapter.getItems();
        int intentionNotMatch = 0;
        // count the leading positions among the first 30 that cannot be delivered to
        for (int i = 0; i < Math.min(resps.size(), RecruitListPositionAdapter.MAX_SELECT_COUNT); i++) {
            RecruitPositionResp positionResp = adapter.getItems().get(i);
            if (positionResp != null) {
                if (!positionResp.hasDelivered()
                        && !positionResp.isDeliveryIntentionNotMatch()
                        && !positionResp.isLimitCurrentDeliveryCompany()
                        && !positionResp.getCompanyUserId().equals(currentUserId)) {
                    break;
                }
                // Null items neither stop the count nor add to it.
                intentionNotMatch++;
            }
        }
        // Example: 12 items whose first 4 are blocked gives left = 8. Items beyond the checked
        // window always count as left.
        int left = resps.size() - intentionNotMatch;
        if (!adapter.isLoading() && left <= 0) {
            CommonUtil.showToastWithGravity(context, fewPositionsText, Gravity.CENTER, -DensityUtil.dpToPx(context, 50.0F), RecruitResources.Layout2.layout_toast);
            return false;
        }
        // With more pages available and 5 or fewer left, the next primary page is requested early;
        // the result is still true.
        if (adapter.isLoading() && left <= 5) {
            loadNextPrimaryPage();
        }
        return true;
    }

    /**
     * Enters selection mode: the hint is shown, the result texts and the recommendation section
     * are hidden, and the count restarts at 0.
     */
    public void resetForSearch() {
        hintText.setVisibility(View.VISIBLE);
        loadNothingTextView.setVisibility(View.GONE);
        recommendTextView.setVisibility(View.GONE);
        recommendRecyclerView.setVisibility(View.GONE);
        deliveredCount = 0;
        if (searchActivity != null) {
            searchActivity.updateSelectedCount(0);
        }
        adapter.setSelectedCount(deliveredCount);
        adapter.enterSelectMode();
    }

    /**
     * Zeroes the count, then leaves select mode through the adapter's resetSelection.
     * The recommendation section is shown only when the recommendation list is active.
     */
    public void showSearchResults() {
        hintText.setVisibility(View.GONE);
        // The "load nothing" text is shown whenever the primary list has no further pages.
        loadNothingTextView.setVisibility(adapter.isLoading() ? View.GONE : View.VISIBLE);
        recommendTextView.setVisibility(isActiveMainList ? View.GONE : View.VISIBLE);
        recommendRecyclerView.setVisibility(!isActiveMainList ? View.VISIBLE : View.GONE);
        deliveredCount = 0;
        if (searchActivity != null) {
            searchActivity.updateSelectedCount(0);
        }
        adapter.setSelectedCount(deliveredCount);
        adapter.resetSelection();
    }

}

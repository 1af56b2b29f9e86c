/*
 * A tab fragment that pages through enterprise search results and, once the search reports no
 * further pages, comes back empty or fails, switches to a recommended enterprise list shown
 * beneath it. Loading starts when initContentView calls onRefresh, which goes to
 * onNetworkConnected; that creates the API client, resets both lists and requests the first search
 * page from either the filtered endpoint or the nearby endpoint, depending on useLocation. The
 * showingSearch flag marks which list is being paged, and loadMore and canLoadMore follow it. The
 * pageRequesting flag makes loadMoreSearch and loadMoreRecommend return while a request is
 * pending. The host supplies the refresh layout, footer, filters and address through setters; each
 * of these may stay null.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecruitEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.UserTakeoutAddressResp;
import cn.calsaza.uikit.base.BaseTabFragment;
import cn.calsaza.uikit.model.RecruitFilterParams;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitListEnterpriseAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitSearchEnterpriseAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecruitSearchEnterpriseTabFragment extends BaseTabFragment {

    private RecyclerView searchList;
    private LoadingFooter loadingFooter;
    private SmartRefreshLayout refreshLayout;

    private RecruitSearchEnterpriseAdapter searchAdapter;
    private TextView recommendTitleView;
    private RecyclerView recommendList;
    private RecruitListEnterpriseAdapter recommendAdapter;

    private RecruitApiClient apiClient;
    private TextView loadNothingView;

    /**
     * Captured in onCreate, which the fragment lifecycle runs before onCreateView and initViews,
     * both of which inflate and build with it.
     */
    private Context context;

    private String recommendEnterpriseText;
    private String loadNothingText;

    private LinearLayoutManager searchLayoutManager;
    /**
     * Last visible position at which a search preload fired. A preload needs a different position,
     * so scroll events that repeat the same threshold position do not request again; reset sets it
     * back to 0.
     */
    private int searchLastPosition = 0;

    private LinearLayoutManager recommendLayoutManager;
    /**
     * Same marker as searchLastPosition, kept for the recommend list.
     */
    private int recommendLastPosition = 0;

    /**
     * Read on each search request, so a change applies from the next page that is requested.
     */
    private boolean useLocation = false;
    private RecruitFilterParams filterParams;

    private UserTakeoutAddressResp userTakeoutAddress;
    /**
     * True while search pages are being fetched. False once the view has fallen back to
     * recommendations, which sends loadMore and canLoadMore to the recommend list.
     */
    private boolean showingSearch = true;
    // Set while a page request is in flight, so the preload and the footer's load-more do not
    // ask the same page twice.
    private boolean pageRequesting = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the context stored in onCreate rather than the given inflater.
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return LayoutInflater.from(context).inflate(R.layout.fragment_recruit_search_enterprise, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initContentView also sets the texts and starts the first load, so nothing more is needed
        // here.
        initContentView(view);
    }

    private void initViews(View view) {
        //列表
        searchList = findViewOrThrow(view, R.id.rv_search_enterprise);
        searchLayoutManager = new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        searchList.setLayoutManager(searchLayoutManager);

        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, R.color.divider, 9f))
                .c0(PaintFactory.createColorResPaint(context, R.color.divider, 9f))
                .J(true)
                .Y();
        searchList.addItemDecoration(dividerItemDecoration);

        searchAdapter = new RecruitSearchEnterpriseAdapter(context);
        searchList.setAdapter(searchAdapter);

        // Both lists handle a click the same way, by opening the enterprise's URL with
        // openLoadPage.
        searchAdapter.setOnItemClickListener(this::onSearchItemClick);

        searchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // findLastVisibleItemPosition returns -1 when nothing is laid out, which the next
                // line rejects.
                int lastPosition = searchLayoutManager.findLastVisibleItemPosition();
                if (lastPosition < 0) return;

                // Preload the next page when the fifth-to-last item becomes visible
                if (searchLastPosition != lastPosition && lastPosition == searchAdapter.getItemCount() - 5) {

                    // Recorded before loading, so further scroll events at the same position do
                    // not fire a second request.
                    searchLastPosition = lastPosition;

                    loadMoreSearch();
                }
            }
        });


        //列表
        recommendList = findViewOrThrow(view, R.id.rv_recommend_enterprise);
        recommendLayoutManager = new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recommendList.setLayoutManager(recommendLayoutManager);

        HorizontalDividerItemDecoration recommendDividerItemDecoration = new HorizontalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, R.color.divider, 9f))
                .c0(PaintFactory.createColorResPaint(context, R.color.divider, 9f))
                .J(true)
                .Y();
        recommendList.addItemDecoration(recommendDividerItemDecoration);

        recommendAdapter = new RecruitListEnterpriseAdapter(context);
        recommendAdapter.setHideRecruiterInfo(true);
        recommendList.setAdapter(recommendAdapter);

        recommendAdapter.setItemClickListener(this::onRecommendItemClick);

        recommendList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastPosition = recommendLayoutManager.findLastVisibleItemPosition();
                if (lastPosition < 0) return;

                // Same trigger as the search list: with 30 recommended items it fires when item 25
                // is the last visible one.
                if (recommendLastPosition != lastPosition && lastPosition == recommendAdapter.getItemCount() - 5) {

                    recommendLastPosition = lastPosition;

                    loadMoreRecommend();
                }
            }
        });

        recommendTitleView = findViewOrThrow(view, R.id.tv_recommend_title);
        // recommendEnterpriseText is filled by onRefreshData, which initContentView runs before
        // initViews.
        recommendTitleView.setText(recommendEnterpriseText);

        loadNothingView = findViewOrThrow(view, R.id.tv_load_nothing);
        loadNothingView.setText(loadNothingText);
        // Stays hidden until a load finds nothing further to show.
        loadNothingView.setVisibility(View.GONE);
    }

    /**
     * Opens the clicked search result's URL; viewType and position are not used.
     */
    private void onSearchItemClick(int viewType, int position, RecruitEnterpriseResp enterpriseResp) {
        openLoadPage(enterpriseResp.getUrl());
    }

    private void onRecommendItemClick(int viewType, int position, RecruitEnterpriseResp enterpriseResp) {
        openLoadPage(enterpriseResp.getUrl());
    }

    private void loadSearchPage() {
        // Set before the call and cleared in every branch of newSearchPageCallback, so loadMore
        // stays blocked until this page resolves.
        pageRequesting = true;
        // The page number comes from the search adapter, and the filter list is null when no
        // filters were set.
        apiClient.getEnterprisePageFiltered(searchAdapter.getPage(), filterParams == null ? null : filterParams.getEnterpriseServerParamList(),
                newSearchPageCallback());
    }

    private void loadNearbySearchPage() {
        pageRequesting = true;
        // Without an address the latitude and longitude are sent as empty strings instead of null.
        apiClient.getNearbyEnterprisePage(searchAdapter.getPage(),
                filterParams == null ? null : filterParams.getEnterpriseServerParamList(),
                userTakeoutAddress == null ? "" : userTakeoutAddress.getLat(),
                userTakeoutAddress == null ? "" : userTakeoutAddress.getLng(),
                newSearchPageCallback());
    }

    // Handles a search page for both loadSearchPage and loadNearbySearchPage.
    private NetworkCallbacks.ResultCallback<PageRecruitEnterpriseResp, error.ApiError> newSearchPageCallback() {
        // A failure, a null response, missing page info, a negative total count and an empty list
        // are all handled the same way: each falls back to the recommend list.
        return new NetworkCallbacks.ResultCallback<PageRecruitEnterpriseResp, error.ApiError>() {
            @Override
            public void onFail(error.ApiError error) {
                pageRequesting = false;
                fallbackToRecommend();
            }

            @Override
            public void onSuccess(@Nullable PageRecruitEnterpriseResp pageResp) {
                pageRequesting = false;
                if (pageResp == null) {
                    fallbackToRecommend();
                } else {
                    PageInfoResp pageInfoResp = pageResp.getPageInfo();
                    if (pageInfoResp == null || pageInfoResp.getTotalCount() < 0) {
                        fallbackToRecommend();
                    } else if (pageResp.getEnterpriseList() == null || pageResp.getEnterpriseList().isEmpty()) {
                        fallbackToRecommend();
                    } else {
                        // Set before handling so loadMore and canLoadMore act on the search list
                        // again even if an earlier fallback cleared the flag.
                        showingSearch = true;
                        handleSearchResultPage(pageResp);
                    }
                }
            }
        };
    }

    private void loadRecommendPage() {
        pageRequesting = true;
        // Sends the recommend page number together with the ids of the enterprises currently in
        // the search list.
        apiClient.getEnterprisePage(recommendAdapter.getPage(), searchAdapter.getEnterpriseIds(),
                new NetworkCallbacks.ResultCallback<PageRecruitEnterpriseResp, error.ApiError>() {
                    @Override
                    public void onFail(error.ApiError error) {
                        pageRequesting = false;
                        // Any failure path ends the recommend load through finishRecommendLoad,
                        // which handles the first page differently from later pages.
                        finishRecommendLoad();
                    }

                    @Override
                    public void onSuccess(@Nullable PageRecruitEnterpriseResp pageResp) {
                        pageRequesting = false;
                        if (pageResp == null) {
                            finishRecommendLoad();
                        } else {
                            PageInfoResp pageInfoResp = pageResp.getPageInfo();
                            if (pageInfoResp == null || pageInfoResp.getTotalCount() < 0) {
                                finishRecommendLoad();
                            } else if (pageResp.getEnterpriseList() == null || pageResp.getEnterpriseList().isEmpty()) {
                                finishRecommendLoad();
                            } else if (!showingSearch) {
                                // A page arriving after the view went back to search belongs to an
                                // earlier load and is dropped.
                                handleRecommendResultPage(pageResp);
                            }
                        }
                    }
                });
    }

    private void handleSearchResultPage(@NonNull PageRecruitEnterpriseResp pageResp) {
        PageInfoResp pageInfoResp = pageResp.getPageInfo();
        // Example: currentPage 2 with totalPage 3 gives hasMore true, so the adapter's page
        // becomes 3. currentPage 3 gives false, and the view switches to recommendations.
        int currentPage = pageInfoResp == null ? searchAdapter.getPage() : pageInfoResp.getCurrentPage();
        boolean hasMore = pageInfoResp != null && currentPage < pageInfoResp.getTotalPage();

        recommendTitleView.setVisibility(View.GONE);
        recommendList.setVisibility(View.GONE);

        // The loading flag is set before the update, and the branch below reads it back from the
        // adapter. The update receives whether this was page 1.
        searchAdapter.setLoading(hasMore);
        searchAdapter.updateEnterprises(currentPage == 1, pageResp.getEnterpriseList());
        if (searchAdapter.isLoading()) {
            searchAdapter.setPage(currentPage + 1);

            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishLoadMore(true);
            }
            loadNothingView.setVisibility(View.GONE);
            return;
        }

        if (refreshLayout != null) refreshLayout.finishLoadMore();
        // The last search page has arrived, so paging moves to the recommend list.
        showingSearch = false;
        showRecommendList();
    }

    private void handleRecommendResultPage(@NonNull PageRecruitEnterpriseResp pageResp) {
        PageInfoResp pageInfoResp = pageResp.getPageInfo();
        int currentPage = pageInfoResp == null ? searchAdapter.getPage() : pageInfoResp.getCurrentPage();
        boolean hasMore = pageInfoResp != null && currentPage < pageInfoResp.getTotalPage();

        // The recommend section is shown only once a non-empty page arrives; showRecommendList and
        // reset keep it hidden until then.
        recommendTitleView.setVisibility(View.VISIBLE);
        recommendList.setVisibility(View.VISIBLE);

        recommendAdapter.setLoading(hasMore);
        recommendAdapter.updateData(currentPage == 1, pageResp.getEnterpriseList());

        // On the last recommend page nothing else can be loaded, so the code below ends load-more
        // and shows the load-nothing text.
        if (recommendAdapter.isLoading()) {
            recommendAdapter.setPage(currentPage + 1);

            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishLoadMore(true);
            }
            loadNothingView.setVisibility(View.GONE);
            return;
        }

        if (refreshLayout != null) refreshLayout.finishLoadMoreWithNoMoreData();
        if (loadingFooter != null) loadingFooter.setVisibility(View.GONE);
        loadNothingView.setVisibility(View.VISIBLE);
    }

    /**
     * The fragment takes no arguments; the host configures it through the setters.
     */
    public static RecruitSearchEnterpriseTabFragment newInstance() {
        RecruitSearchEnterpriseTabFragment recruitSearchEnterpriseTabFragment = new RecruitSearchEnterpriseTabFragment();

        Bundle args = new Bundle();

        recruitSearchEnterpriseTabFragment.setArguments(args);
        return recruitSearchEnterpriseTabFragment;
    }

    @Override
    protected void onRefreshData() {
        // Both texts come from the cached site config. When no config is cached, they fall back to
        // string resources.
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        loadNothingText = textSiteConfigResp != null ? textSiteConfigResp.getTextLoadNothing() : getString(R.string.load_nothing);
        recommendEnterpriseText = textSiteConfigResp != null ? textSiteConfigResp.getTextRecommendEnterprise() : getString(R.string.recommend_enterprise);
    }

    @Override
    public void initContentView(View view) {
        // Order matters: initViews puts these texts on views, and onRefresh starts requests whose
        // callbacks update those views.
        onRefreshData();
        initViews(view);
        onRefresh();
    }

    /**
     * Reports the loading flag of whichever list showingSearch selects. It is false before
     * initViews, while the adapters are still null.
     */
    public boolean canLoadMore() {

        if (showingSearch) {
            return searchAdapter != null && searchAdapter.isLoading();
        }
        return recommendAdapter != null && recommendAdapter.isLoading();
    }

    /**
     * Every view access is null-checked, so this can run before the views exist. Only the search
     * items are cleared here; showRecommendList clears the recommend items.
     */
    public void reset() {
        showingSearch = true;
        searchLastPosition = 0;
        recommendLastPosition = 0;

        if (loadNothingView != null) loadNothingView.setVisibility(View.GONE);
        if (refreshLayout != null) refreshLayout.setNoMoreData(false);

        if (recommendTitleView != null && recommendList != null) {
            recommendTitleView.setVisibility(View.GONE);
            recommendList.setVisibility(View.GONE);
        }
        if (searchAdapter != null && recommendAdapter != null) {
            searchAdapter.reset();
            recommendAdapter.reset();

            searchAdapter.resetItems();
        }
    }

    public void loadMore() {
        if (showingSearch) {
            loadMoreSearch();
        } else {
            loadMoreRecommend();
        }
    }

    /**
     * Requests the next search page while the adapter still expects more, unless a request is
     * already pending. Otherwise it ends load-more and switches to the recommend list.
     */
    public void loadMoreSearch() {
        if (searchAdapter.isLoading()) {
            if (pageRequesting) return;
            if (loadNothingView != null) loadNothingView.setVisibility(View.GONE);
            if (useLocation) {
                loadNearbySearchPage();
            } else {
                loadSearchPage();
            }
        } else {
            if (refreshLayout != null) refreshLayout.finishLoadMore();
            showingSearch = false;
            showRecommendList();
        }
    }

    /**
     * Requests the next recommend page unless one is pending. Once the adapter expects no more
     * pages, it marks no more data, hides the footer and shows the load-nothing text.
     */
    public void loadMoreRecommend() {
        if (recommendAdapter.isLoading()) {
            if (pageRequesting) return;
            if (loadNothingView != null) loadNothingView.setVisibility(View.GONE);
            loadRecommendPage();
        } else {
            if (refreshLayout != null) refreshLayout.finishLoadMoreWithNoMoreData();
            if (loadingFooter != null) loadingFooter.setVisibility(View.GONE);
            if (loadNothingView != null) loadNothingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRefreshEnabled(false);
        // Stored for use by onCreateView, initViews and the API client.
        context = getContext();
    }

    @Override
    protected void onNetworkConnected() {
        // A fresh client is built on every connect or refresh before the lists are reloaded.
        apiClient = new RecruitApiClient(context);
        resetAndLoad();
    }

    private void resetAndLoad() {
        // reset zeroes the preload markers, which lets the scroll listeners trigger again for the
        // fresh lists.
        reset();
        if (loadingFooter != null) loadingFooter.setVisibility(View.VISIBLE);

        // Stop after the reset when the views do not exist yet. initContentView later calls
        // onRefresh, which comes back here with the views in place.
        if (searchList == null || recommendList == null) return;

        if (useLocation) {
            loadNearbySearchPage();
        } else {
            loadSearchPage();
        }
    }

    public void setLoadingFooter(LoadingFooter loadingFooter) {
        this.loadingFooter = loadingFooter;
    }

    public void setUseLocation(boolean useLocation) {
        this.useLocation = useLocation;
    }

    public void setFilterParams(RecruitFilterParams filterParams) {
        this.filterParams = filterParams;
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setUserTakeoutAddress(UserTakeoutAddressResp userTakeoutAddress) {
        this.userTakeoutAddress = userTakeoutAddress;
    }

    /**
     * A full reload from page 1, after which the host's refresh animation is finished and
     * load-more is allowed again.
     */
    public void onRefresh() {
        onNetworkConnected();
        if (refreshLayout == null) return;

        refreshLayout.setNoMoreData(false);
        refreshLayout.finishRefresh();
    }

    // Search yielded nothing more: switch to the recommended enterprise list
    private void fallbackToRecommend() {
        // Set first so that loadMore, canLoadMore and a late recommend page all treat the
        // recommend list as the active one.
        showingSearch = false;
        finishSearchLoad();
        showRecommendList();
    }

    private void showRecommendList() {
        // Hidden until a recommend page arrives, because handleRecommendResultPage is what makes
        // the section visible.
        recommendTitleView.setVisibility(View.GONE);
        recommendList.setVisibility(View.GONE);
        recommendAdapter.resetItems();
        loadRecommendPage();
    }

    private void finishSearchLoad() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        // The page counter still holds the page that was just requested. When that was page 1, the
        // search list is refreshed with null; later pages append null to the rows already shown.
        if (searchAdapter.getPage() == 1) {
            searchAdapter.refresh(null);
            loadNothingView.setVisibility(View.GONE);
        } else {
            searchAdapter.appendEnterprises(null);
        }
    }

    private void finishRecommendLoad() {
        // When the first recommend page fails or is empty, the section stays hidden. The
        // load-nothing text shows only if search produced items. Example: 12 search rows followed
        // by a recommend failure shows the text, while empty search and empty recommend leave it
        // hidden.
        if (recommendAdapter.getPage() == 1) {
            recommendTitleView.setVisibility(View.GONE);
            recommendList.setVisibility(View.GONE);

            if (refreshLayout != null) refreshLayout.finishLoadMoreWithNoMoreData();
            if (loadingFooter != null) loadingFooter.setVisibility(View.GONE);
            loadNothingView.setVisibility(searchAdapter.hasNoItems() ? View.GONE : View.VISIBLE);
        } else {
            // When a later recommend page fails, null is appended to the rows already loaded and
            // load-more ends as unsuccessful without marking no more data.
            recommendAdapter.appendData(null);
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishLoadMore(false);
            }
        }
    }
}

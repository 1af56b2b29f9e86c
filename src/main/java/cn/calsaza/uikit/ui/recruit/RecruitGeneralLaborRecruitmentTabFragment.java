/*
 * Shows a paged list of general-labor recruitment posts in two phases: pages matching the filter
 * params first, then a general list sent with a cursor of ids taken from the adapter. The
 * firstPage flag records the phase. setRefreshing(false) asks for a filtered page and
 * setRefreshing(true) asks for a general page. When the filtered list runs out, fails or comes
 * back empty, onLoadComplete switches to the general phase. Scrolling near the end calls
 * hideLoading, which requests the next page of the current phase. The loading flag keeps requests
 * one at a time, and requestGeneration drops replies that belong to a list reset by showLoading.
 */
package cn.calsaza.uikit.ui.recruit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecruitGeneralLaborRecruitmentResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborRecruitmentResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.base.RefreshLoadMoreView;
import cn.calsaza.uikit.model.RecruitGeneralLaborFilterParams;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitGeneralLaborRecruitmentAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.FragmentRecruitGeneralLaborRecruitmentTabBinding;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import error.ApiError;

import java.util.List;

/**
 * Implements the RefreshLoadMoreView callbacks. The base class supplies the view binding, and the
 * host may inject a footer, a refresh layout and a scroll callback; each of these is null-checked
 * before use.
 */
public class RecruitGeneralLaborRecruitmentTabFragment extends BaseTabBindingFragment<FragmentRecruitGeneralLaborRecruitmentTabBinding> implements RefreshLoadMoreView<RecruitGeneralLaborRecruitmentResp> {
    /**
     * Set in onCreate and used for the layout manager, the adapter and the API client.
     */
    private Context context;
    private LoadingFooter footer;
    private ScrollCallback scrollCallback;
    private RecruitGeneralLaborRecruitmentAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SmartRefreshLayout refreshLayout;
    private RecruitApiClient client;
    /**
     * The last visible position that started a load-more. It is reset to 0 on every reload so that
     * the same end position can start one again.
     */
    private int lastVisiblePosition = 0;
    /**
     * True while a request is in flight. setRefreshing returns at once while it is set.
     */
    private boolean loading = false;
    /**
     * True during the filtered phase and false once the general list has taken over.
     */
    private boolean firstPage = true;
    /**
     * While true, showLoading keeps the adapter's items and resets only its paging.
     */
    private boolean refreshing = false;
    /**
     * Filled from adapter.getSelectedIds() at each switch to the general list and sent with
     * general requests; it stays empty until the first switch.
     */
    private String cursor = "";
    /** Counts list resets, so a response to a request sent before the last reset is dropped. */
    private int requestGeneration = 0;
    /**
     * When null, the filtered request is sent with a null filter list.
     */
    private RecruitGeneralLaborFilterParams filterParams;
    private void initRecyclerView() {
        // The manager is kept in a field because onScrolled reads findLastVisibleItemPosition from
        // it.
        layoutManager = new FixLinearLayoutManager(context,RecyclerView.VERTICAL,false);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        adapter = new RecruitGeneralLaborRecruitmentAdapter(context);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this::handleItemClick);
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // A negative position means no item is laid out, for example when the list is
                // empty.
                if (lastPosition < 0) return;
                // The callback fires on every scroll that has laid-out items, before the check for
                // a repeated position.
                if (scrollCallback != null) {
                    scrollCallback.onScroll();
                }
                // Repeated onScrolled calls at the same last position start a load-more at most
                // once.
                if (lastVisiblePosition == lastPosition) return;
                int totalItemCount  = adapter.getItemCount();
                // For example, with 20 items, last positions 15 through 19 qualify, because 15 >=
                // 20 - 5.
                if (lastPosition >= totalItemCount - 5) { // 剩余不足5个时加载更多
                    lastVisiblePosition = lastPosition;
                    // 加载更多数据
                    hideLoading();
                }
            }
        });
    }

    /**
     * A phone click opens the privacy-phone dialog with the item's id and contact details; any
     * other click type opens the detail screen for the item's id.
     */
    private void handleItemClick(int position, int type, RecruitGeneralLaborRecruitmentResp data) {
        if (type == RecruitGeneralLaborRecruitmentAdapter.CLICK_TYPE_PHONE) {
            // The host activity must be a BaseActivity, or this cast throws.
            PrivacyPhoneDialogFragment.launchPrivacyPhone((BaseActivity) getActivity(),data.getId(), "job", "zg",  data.getPhone(), data.getContactUsername());
        } else {
            RecruitGeneralLaborRecruitmentDetailActivity.open(getActivity(),data.getId());
        }
    }

    public static RecruitGeneralLaborRecruitmentTabFragment newInstance() {
        RecruitGeneralLaborRecruitmentTabFragment fragment = new RecruitGeneralLaborRecruitmentTabFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initContentView(View rootView) {
        // initRecyclerView runs before onRefresh so that the adapter exists when showLoading
        // resets it and when setRefreshing reads its page.
        onRefreshData();
        initRecyclerView();
        onRefresh();
    }
    @Override
    protected FragmentRecruitGeneralLaborRecruitmentTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentRecruitGeneralLaborRecruitmentTabBinding.inflate(inflater, container, false);
    }

    public void setFooter(LoadingFooter footer) {
        this.footer = footer;
    }

    @Override
    public void setRefreshing(boolean isFirst) {
        if (loading) return;
        loading = true;
        final int generation = requestGeneration;
        // Page 1 is used when the adapter has not been created yet.
        int currentPage = adapter != null ? adapter.getPage() : 1;
        if (client == null) {
            client = new RecruitApiClient(context);
        }
        if (isFirst) { // 首次加载
            // In the general list, a null response, missing page info, a negative total or an
            // empty list all go to showError. Here loading is cleared only after showPage, because
            // firstPage is false in this phase and showPage does not chain into another request.
            client.getGeneralLaborRecruitmentPage(currentPage, cursor, new ResultCallback<PageRecruitGeneralLaborRecruitmentResp, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    if (generation != requestGeneration) return;
                    showError();
                    loading = false;
                }

                @Override
                public void onSuccess(PageRecruitGeneralLaborRecruitmentResp resp) {
                    if (generation != requestGeneration) return;
                    if (resp == null) {
                        showError();
                    } else {
                        PageInfoResp pageInfo = resp.getPageInfo();
                        if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                            showError();
                        } else {
                            List<RecruitGeneralLaborRecruitmentResp> infoList = resp.getInfoList();
                            if (infoList == null || infoList.isEmpty()) {
                                showError();
                            } else {
                                showPage(pageInfo, infoList);
                            }
                        }
                    }
                    loading = false;
                }
            });
        } else {
            // A failure or an empty result here does not end loading; each such path calls
            // onLoadComplete, which moves on to the general list.
            client.getGeneralLaborRecruitmentPageFiltered(currentPage, filterParams == null ? null : filterParams.getRecruitmentServerParamList(), new ResultCallback<PageRecruitGeneralLaborRecruitmentResp, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    if (generation != requestGeneration) return;
                    // Cleared first: onLoadComplete() below starts the general list's request, which sets it again.
                    loading = false;
                    refreshing = false;
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    showError();
                    onLoadComplete();
                }

                @Override
                public void onSuccess(PageRecruitGeneralLaborRecruitmentResp resp) {
                    if (generation != requestGeneration) return;
                    // Cleared first, as in onFail: the last filtered page goes on to the general list's request.
                    loading = false;
                    refreshing = false;
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    if (resp == null) {
                        showError();
                        onLoadComplete();
                    } else {
                        PageInfoResp pageInfo = resp.getPageInfo();
                        if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                            showError();
                            onLoadComplete();
                        } else {
                            List<RecruitGeneralLaborRecruitmentResp> infoList = resp.getInfoList();
                            if (infoList == null || infoList.isEmpty()) {
                                showError();
                                onLoadComplete();
                            } else {
                                // Setting firstPage makes showPage take the filtered branch. On
                                // the last filtered page, onLoadProgress then chains into
                                // onLoadComplete.
                                firstPage = true;
                                showPage(pageInfo, infoList);
                            }
                        }
                    }
                }
            });
        }
    }

    public void setFilterParams(RecruitGeneralLaborFilterParams filterParams) {
        this.filterParams = filterParams;
    }

    @Override
    public void showLoading() {
        lastVisiblePosition = 0;
        loading = false;
        requestGeneration++;
        if (footer != null) footer.setNoMoreData(false);
        if (footer != null) footer.setVisibility(View.VISIBLE);
        if (refreshLayout != null) refreshLayout.setNoMoreData(false);
        if (adapter != null) {
            adapter.reset();
            if (!refreshing) {
                adapter.resetItems();
            }
        }
        setRefreshing(false);
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    @Override
    public void hideLoading() {
        boolean loadMore = adapter != null && adapter.isLoading();
        if (loadMore) {
            if (footer != null) footer.setNoMoreData(false);
            setRefreshing(!firstPage);
        } else {
            if (footer != null) footer.setNoMoreData(true);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public boolean canLoadMore() {
        return adapter != null && adapter.isLoading();
    }

    @Override
    public void showEmpty() {
        lastVisiblePosition = 0;
        loading = false;
        refreshing = false;
        firstPage = true;
        if (footer != null) footer.setNoMoreData(false);
        if (refreshLayout != null) refreshLayout.setNoMoreData(false);
        if (adapter != null) {
            adapter.reset();
            adapter.resetItems();
        }
    }

    @Override
    public void showPage(@NonNull PageInfoResp page, List<RecruitGeneralLaborRecruitmentResp> dataList) {
        int currentPage = page.getCurrentPage();
        onLoadResult(currentPage < page.getTotalPage(), currentPage, dataList);
    }

    @Override
    public void showError() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (adapter == null) {
            return;
        }
        // In the filtered phase, page 1 shows the search-no-data item and a later page passes null
        // to setItems. The filtered callbacks then call onLoadComplete themselves.
        if (firstPage) {
            if (adapter.getPage() == 1) {
                adapter.addSearchNoData();
            } else {
                adapter.setItems(false, null);
            }
            return;
        }
        // On page 1 of the general list, the footer is hidden. A no-more marker is added and
        // load-more is stopped only when the adapter already holds recruitment items.
        if (adapter.getPage() == 1) {
            if (footer != null) footer.setVisibility(View.GONE);
            if (!adapter.hasRecruitmentItems()) return;
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (adapter != null) {
                adapter.addNoMore();
                adapter.setLoading(false);
            }
        } else {
            // A failed later page of the general list appends null.
            adapter.appendItems(null);
        }
    }

    @Override
    public void onLoadResult(boolean hasMore, int page, List<RecruitGeneralLaborRecruitmentResp> dataList) {
        if (firstPage) {
            if (adapter != null) {
                adapter.setLoading(hasMore);
                adapter.setItems(page == 1, dataList);
            }
        } else {
            if (adapter != null) {
                if (page == 1 && dataList != null && !dataList.isEmpty()) {
                    adapter.addRecommend();
                }
                adapter.setLoading(hasMore);
                adapter.setItems(false, dataList);
            }
        }
        // success is always true on this path, and a null list counts as size 0.
        onLoadProgress(true, page, dataList != null ? dataList.size() : 0);
    }

    @Override
    public void onLoadProgress(boolean success, int page, int size) {
        if (adapter == null) {
            return;
        }
        if (adapter.isLoading()) {
            adapter.setPage(page + 1);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true);
            }
            if (footer != null) footer.setNoMoreData(false);
        } else if (firstPage) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
            if (footer != null) footer.setNoMoreData(false);
            // firstPage is cleared before onLoadComplete so that later load-more requests target
            // the general list.
            firstPage = false;
            adapter.setPage(1);
            adapter.setLoading(true);
            onLoadComplete();
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (footer != null) footer.setNoMoreData(true);
            adapter.addNoMore();
        }
    }

    @Override
    public void onLoadComplete() {
        loading = false;
        firstPage = false;
        if (adapter != null) {
            cursor = adapter.getSelectedIds();
            adapter.setPage(1);
            adapter.setLoading(true);
        }
        setRefreshing(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pull-to-refresh is turned off through the base class. The context is captured here,
        // before onViewCreated needs it.
        super.setRefreshEnabled(false);
        context = requireContext();
    }

    @Override
    public void onRefresh() {
        lastVisiblePosition = 0;
        loading = false;
        refreshing = false;
        firstPage = true;
        // Each refresh gets a new client, whereas setRefreshing reuses the existing one.
        client = new RecruitApiClient(context);
        showLoading();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContentView(view);
    }

    @Override
    protected void onNetworkConnected() {
        showLoading();
    }

    /**
     * Invoked from onScrolled each time the list scrolls while it has laid-out items.
     */
    public interface ScrollCallback {
        void onScroll();
    }
}

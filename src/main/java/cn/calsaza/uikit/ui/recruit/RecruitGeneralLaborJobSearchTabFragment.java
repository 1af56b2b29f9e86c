/*
 * Shows a paged list of general labor job search results and loads more pages as the user scrolls.
 * Every request goes through finishRefresh, which asks the client for the adapter's current page.
 * It sends either the filter parameters or, in token mode, a page token. The response passes
 * through onPageLoaded into showPage and onLoadResult, or into showError. When the filtered search
 * finds nothing or runs out, the code switches to token mode and keeps loading. showLoading
 * restarts from page one, and a generation counter drops responses to older requests.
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

import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecruitGeneralLaborJobSearchResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborJobSearchResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.base.PagedListView;
import cn.calsaza.uikit.model.RecruitGeneralLaborFilterParams;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitGeneralLaborJobSearchAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.FragmentRecruitGeneralLaborJobSearchTabBinding;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import error.ApiError;

public class RecruitGeneralLaborJobSearchTabFragment extends BaseTabBindingFragment<FragmentRecruitGeneralLaborJobSearchTabBinding> implements PagedListView<RecruitGeneralLaborJobSearchResp> {


    private Context context;
    private RecruitGeneralLaborJobSearchAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private LoadingFooter footer;
    private LinearLayoutManager layoutManager;
    /**
     * Last visible position that triggered a load, so the same position does not trigger twice;
     * every list reset sets it back to 0.
     */
    private int lastLoadPosition = 0;
    private ScrollCallback scrollCallback;

    private RecruitApiClient client;
    /**
     * Set while a request is in flight, so finishRefresh ignores further calls until onPageLoaded
     * clears it.
     */
    private boolean loading = false;
    private RecruitGeneralLaborFilterParams filterParams;
    // When true, results come from the token-based request instead of the filtered search
    private boolean tokenMode = false;

    /**
     * Sent with token-mode requests: empty when the filtered search found nothing, otherwise the
     * ids the adapter joined from the filtered results already loaded.
     */
    private String pageToken = "";

    /** Counts list resets, so a response to a request sent before the last reset is dropped. */
    private int requestGeneration = 0;

    @Override
    protected void onNetworkConnected() {
        // Restarts loading from page one but keeps tokenMode as it is, unlike onRefresh.
        showLoading();
    }

    private void onItemClick(int position, int action, RecruitGeneralLaborJobSearchResp resp) {
        // Action 1 opens the privacy phone dialog with the item's id, phone and user name; any
        // other action opens the detail screen.
        if (action == 1) {
            PrivacyPhoneDialogFragment.launchPrivacyPhone((BaseActivity) getActivity(), resp.getId(), "job", "qz", resp.getPhone(), resp.getUsername());
        } else {
            RecruitGeneralLaborJobSearchDetailActivity.open(getActivity(), resp.getId());
        }
    }

    private void setupList() {
        layoutManager = new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        adapter = new RecruitGeneralLaborJobSearchAdapter(context);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onItemClick);
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollCallback != null) {
                    scrollCallback.onScroll();
                }
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // The layout manager reports -1 when nothing is visible, for example before the
                // first page arrives.
                if (lastVisibleItem < 0) return;
                // Load the next page when close to the end of the list
                if (lastLoadPosition != lastVisibleItem
                        && lastVisibleItem >= adapter.getItemCount() - 5) {
                    lastLoadPosition = lastVisibleItem;
                    // hideLoading requests the next page when the adapter still expects more, and
                    // otherwise marks the list as finished.
                    hideLoading();
                }
            }
        });
    }

    public static RecruitGeneralLaborJobSearchTabFragment newInstance() {
        RecruitGeneralLaborJobSearchTabFragment fragment = new RecruitGeneralLaborJobSearchTabFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initContentView(View view) {
        onRefreshData();
        // setupList must run before onRefresh: finishRefresh takes its page number from the
        // adapter, and results reaching a null adapter are dropped.
        setupList();
        onRefresh();
    }

    @Override
    protected FragmentRecruitGeneralLaborJobSearchTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentRecruitGeneralLaborJobSearchTabBinding.inflate(inflater, container, false);
    }

    public void setFooter(LoadingFooter footer) {
        this.footer = footer;
    }

    public void setFilterParams(RecruitGeneralLaborFilterParams params){
        this.filterParams = params;
    }

    @Override
    public void showLoading() {
        // Resets paging, clears the in-flight flag and bumps requestGeneration, so the request
        // started below can go out even if an older one is pending. That older response will then
        // be ignored.
        lastLoadPosition = 0;
        loading = false;
        requestGeneration++;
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
        finishRefresh();
    }

    public void setScrollCallback(ScrollCallback callback) {
        scrollCallback = callback;
    }

    @Override
    public void hideLoading() {
        // adapter.isLoading is the "more pages remain" flag set from onLoadResult.
        if (adapter != null && adapter.isLoading()) {
            if (footer != null) {
                footer.setNoMoreData(false);
            }
            finishRefresh();
        } else {
            if (footer != null) {
                footer.setNoMoreData(true);
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    public interface ScrollCallback {
        void onScroll();
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public boolean canLoadMore() {
        // More can be loaded only while the adapter still reports remaining pages.
        return adapter != null && adapter.isLoading();
    }

    @Override
    public void showEmpty() {
        // Clears the list and paging state without starting a request or changing
        // requestGeneration.
        lastLoadPosition = 0;
        tokenMode = false;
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
    public void showPage(@NonNull PageInfoResp pageInfo, List<RecruitGeneralLaborJobSearchResp> infos) {
        int currentPage = pageInfo.getCurrentPage();
        // Page 2 of 3 gives hasMore true; page 3 of 3 gives false, which in filtered mode starts
        // the switch to token mode.
        boolean hasMore = currentPage < pageInfo.getTotalPage();
        onLoadResult(hasMore, currentPage, infos);
    }

    @Override
    public void showError() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (adapter != null) {
            // An error on the first page means nothing was found; on later pages it only ends the
            // current load.
            if (adapter.getPage() == 1){
                // The empty token asks for results without excluding any ids, because no filtered
                // results were loaded.
                if (!tokenMode){
                    // Nothing found for the filters: show the no-data item and switch to the token request
                    adapter.addSearchNoData();
                    tokenMode = true;
                    pageToken = "";
                    loading = false;
                    finishRefresh();
                }else {
                    // Token mode also found nothing on its first page, so loading stops here for
                    // good.
                    adapter.appendData(null);
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (footer != null) {
                        footer.setNoMoreData(true);
                    }
                    if (adapter.hasJobResults()) {
                        adapter.addNoMore();
                    }
                }
            }
            else {
                // Later pages just receive an empty append; paging state is left as it was.
                adapter.appendData(null);
            }
        }
    }

    @Override
    public void finishRefresh() {
        if (loading) return;
        loading = true;
        // Captured so the callbacks can tell whether showLoading reset the list while this request
        // was in flight.
        final int generation = requestGeneration;
        int page = 1;
        if (adapter != null) {
            page = adapter.getPage();
        }
        NetworkCallbacks.ResultCallback<PageRecruitGeneralLaborJobSearchResp, ApiError> callback = new NetworkCallbacks.ResultCallback<PageRecruitGeneralLaborJobSearchResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // Failure and success both go through onPageLoaded, where a null response is
                // handled as an error.
                if (generation != requestGeneration) return;
                onPageLoaded(null);
            }

            @Override
            public void onSuccess(PageRecruitGeneralLaborJobSearchResp resp) {
                if (generation != requestGeneration) return;
                onPageLoaded(resp);
            }
        };
        if (tokenMode){
            client.getGeneralLaborJobSearchPage(page, pageToken, callback);
        }else {
            // The page number comes from the adapter, which onLoadProgress advances after each
            // successful page.
            client.getJobSearchPageFiltered(page, filterParams==null?null:filterParams.getJobSearchServerParamList(), callback);
        }

    }

    private void onPageLoaded(PageRecruitGeneralLaborJobSearchResp resp){
        boolean wasTokenMode = tokenMode;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (resp == null){
            showError();
        }
        else {
            PageInfoResp pageInfo = resp.getPageInfo();
            // A missing page info or a total count of 0 counts as "no results", which on the first
            // filtered page triggers the token-mode fallback.
            if (pageInfo != null && pageInfo.getTotalCount() > 0){
                showPage(pageInfo, resp.getInfoList());
            }else {
                showError();
            }
        }
        // Cleared only after showPage or showError has run, and left set when they switched to
        // token mode, because the token request they started is still in flight.
        if (tokenMode == wasTokenMode) {
            loading = false;
        }
    }

    @Override
    public void onLoadResult(boolean hasMore, int page, List<RecruitGeneralLaborJobSearchResp> list) {
        if (adapter != null) {
            adapter.setLoading(hasMore);
            // The recommendation header is added once, before the first non-empty token page.
            if (tokenMode && page == 1 && list != null && !list.isEmpty()) {
                adapter.addRecommend();
            }
            // The first argument is true only for the first filtered page.
            adapter.loadData(!tokenMode && adapter.getPage() == 1, list);
            if (!tokenMode && !hasMore){
                // Filtered results exhausted: continue with the token request using the loaded ids
                tokenMode = true;
                pageToken = adapter.joinIds();
                loading = false;
                // The adapter is told more data follows and its page is reset to 1, so the token
                // request below asks for page 1.
                adapter.setLoading(true);
                adapter.setPage(1);
                finishRefresh();
                // Setting page to 0 makes onLoadProgress set the adapter page to 1; once the token
                // page 1 response arrives, it advances to 2.
                page = 0;
            }

        }

        onLoadProgress(true, page, list == null ? 0 : list.size());
    }

    @Override
    public void onLoadProgress(boolean success, int page, int count) {
        // When more pages remain, the adapter page becomes page + 1; otherwise the footer and
        // refresh layout show the end and a no-more item is added if any jobs were listed.
        if (adapter != null && adapter.isLoading()) {
            adapter.setPage(page + 1);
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
            if (adapter != null && adapter.hasJobResults()) {
                adapter.addNoMore();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pull-to-refresh is disabled; reloads happen through onRefresh, onNetworkConnected and
        // scrolling.
        super.setRefreshEnabled(false);
        context = requireContext();
        // The client is created here, before the view exists, because initContentView starts a
        // request right away.
        client = new RecruitApiClient(context);
    }

    @Override
    public void onRefresh() {
        lastLoadPosition = 0;
        // A full refresh always begins again with the filtered search.
        tokenMode = false;
        showLoading();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContentView(view);
    }
}

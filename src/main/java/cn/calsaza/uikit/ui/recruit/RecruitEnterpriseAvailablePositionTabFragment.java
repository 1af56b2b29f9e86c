/*
 * Lists the open positions of one enterprise, page by page from the recruit API, with the
 * enterprise id read from the arguments. onViewCreated builds the list and then calls
 * onNetworkConnected, which creates the API client and calls showLoading; that resets paging and
 * calls finishRefresh, which requests the adapter's current page. The loading flag allows only one
 * request at a time, and responses flow through onRefreshSuccess, showPage and onLoadResult into
 * onLoadProgress, which either moves the adapter to the next page or marks the list as complete.
 * Scrolling near the end calls hideLoading to fetch the next page, and the injected refresh layout
 * and footer are null-checked at every use.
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

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecruitPositionResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.base.PagedListView;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitEnterpriseDetailAvailablePositionAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.FragmentRecruitEnterpriseAvailablePositionTabBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import error.ApiError;
import NetworkCallbacks.ResultCallback;

public class RecruitEnterpriseAvailablePositionTabFragment extends
        BaseTabBindingFragment<FragmentRecruitEnterpriseAvailablePositionTabBinding> implements
        PagedListView<RecruitPositionResp> {

    private final static String ENTERPRISE_ID_KEY = RecruitEnterpriseAvailablePositionTabFragment.class.getSimpleName() + ".enterpriseId";

    /**
     * Last visible position that triggered a next-page fetch, reset to 0 on every reload so that
     * the same position can trigger again.
     */
    private int lastVisiblePosition = 0;
    /**
     * Set between onRefresh and its response, and while set, showLoading keeps the old items on
     * screen.
     */
    private boolean refreshing = false;
    /**
     * Guards finishRefresh against a second concurrent request and is cleared on both the success
     * path and the failure path.
     */
    private boolean loading = false;

    private String enterpriseId = "";

    private Context context;
    private LoadingFooter loadingFooter;
    private SmartRefreshLayout refreshLayout;
    private RecruitEnterpriseDetailAvailablePositionAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RetryListener retryListener;
    private RecruitApiClient apiClient;

    @Override
    protected FragmentRecruitEnterpriseAvailablePositionTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentRecruitEnterpriseAvailablePositionTabBinding.inflate(inflater, container, false);
    }

    private void onRetryClick(View v) {
        if (getBinding() != null) {
            // Repeated fast taps on the container are ignored, and the retry itself is left to the
            // listener.
            if (!CommonUtil.isFastDoubleClick(getBinding().container)) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        }
    }

    @Override
    public void onLoadResult(boolean status, int page, List<RecruitPositionResp> list) {
        if (adapter != null) {
            adapter.setLoading(status);
            // Page 1 replaces the items, and any later page appends to them.
            boolean isInit = adapter.getPage() == 1;
            adapter.updateItems(isInit, list);
        }
        if (loadingFooter != null) loadingFooter.setVisibility(View.VISIBLE);
        // The status argument passed here is ignored by onLoadProgress, which reads the adapter's
        // loading flag set just above.
        onLoadProgress(true, page, list != null ? list.size() : 0);
    }

    @Override
    public void onLoadProgress(boolean status, int page, int arrayLength) {
        if (adapter != null && adapter.isLoading()) {
            // Example: page 2 of 3 arrives with more data remaining, so the adapter page becomes 3
            // for the next request, while page 3 of 3 takes the else branch and marks no more
            // data.
            adapter.setPage(page + 1);
            if (refreshLayout != null) refreshLayout.finishLoadMore(true);
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
        } else {
            if (refreshLayout != null) refreshLayout.finishLoadMoreWithNoMoreData();
            if (loadingFooter != null) loadingFooter.setNoMoreData(true);
            if (adapter != null) {
                adapter.addNoMore();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getContext();
        context = ctx;
        Bundle bundle = getArguments();
        // Falls back to an empty id when arguments or the key are missing.
        enterpriseId = bundle != null ? bundle.getString(ENTERPRISE_ID_KEY, "") : "";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initContentView must run first because it creates the adapter, whose page finishRefresh
        // reads, and onNetworkConnected must come before any request because it creates the API
        // client.
        initContentView(getBinding().getRoot());
        onNetworkConnected();
        // Only refreshes the localized text here, and does not request data.
        onRefreshData();
    }


    private void onPositionClick(int groupPosition, int childPosition, RecruitPositionResp item) {
        RecruitPositionDetailActivity.open(getActivity(), item.getId(), true);
    }

    public static RecruitEnterpriseAvailablePositionTabFragment newInstance(String enterpriseId) {
        Bundle bundle = new Bundle();
        bundle.putString(ENTERPRISE_ID_KEY, enterpriseId);

        RecruitEnterpriseAvailablePositionTabFragment fragment = new RecruitEnterpriseAvailablePositionTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onNetworkConnected() {
        // finishRefresh calls this client without a null check, so it has to be created before any
        // request is made.
        apiClient = new RecruitApiClient(context);
        showLoading();
    }

    private void onRefreshFailed() {
        refreshing = false;
        if (refreshLayout != null) refreshLayout.finishRefresh();
        showError();
        // Cleared last so that nothing above can start a new request while this result is still
        // being handled.
        loading = false;
    }

    private void onRefreshSuccess(PageRecruitPositionResp response) {
        refreshing = false;
        if (refreshLayout != null) refreshLayout.finishRefresh();
        if (response == null) {
            showError();
        } else {
            PageInfoResp pi = response.getPageInfo();
            // A missing page info or a total count of zero takes the same error path as a failed
            // request, not showEmpty.
            if (pi == null || pi.getTotalCount() <= 0) {
                showError();
            } else {
                showPage(pi, response.getInfoList());
            }
        }
        loading = false;
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        if (getBinding() != null) {
            // When there is no cached site config, the text falls back to the string resource.
            getBinding().textView.setText(textSiteConfig == null ? getString(R.string.generate_enterprise_mini_poster) : textSiteConfig.getTextGenerateEnterpriseMiniPoster());
        }
        if (adapter != null) {
            adapter.refreshText(textSiteConfig);
        }
    }

    @Override
    public void initContentView(View rootView) {
        getBinding().container.setOnClickListener(this::onRetryClick);
        layoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, R.color.color_divider, 11f))
                .c0(PaintFactory.createColorResPaint(context, R.color.color_divider, 11f))
                .J(true)
                .build();
        getBinding().recyclerView.addItemDecoration(itemDecoration);
        adapter = new RecruitEnterpriseDetailAvailablePositionAdapter(context);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onPositionClick);
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The position is negative when no item is visible, and the fetch check is
                // skipped.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition < 0) return;
                // load the next page when the last five items come into view
                if (lastVisiblePosition != lastVisibleItemPosition) {
                    // Example: with 20 items, reaching position 15 triggers a fetch, and recording
                    // 15 stops further scroll events at that same position from triggering again.
                    if (lastVisibleItemPosition >= adapter.getItemCount() - 5) {
                        lastVisiblePosition = lastVisibleItemPosition;
                        // hideLoading fetches the next page only while the adapter reports more
                        // data, and otherwise shows no more data.
                        hideLoading();
                    }
                }
            }
        });
    }

    public void setLoadingFooter(LoadingFooter loadingFooter) {
        this.loadingFooter = loadingFooter;
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void showLoading() {
        lastVisiblePosition = 0;
        if (loadingFooter != null) loadingFooter.setNoMoreData(false);
        if (refreshLayout != null) this.refreshLayout.setNoMoreData(false);
        if (adapter != null) {
            adapter.reset();
            // During a pull-to-refresh the old rows stay until the first page replaces them.
            if (!refreshing) {
                adapter.resetItems();
            }
        }
        // Despite its name, finishRefresh is what issues the request for whatever page the adapter
        // holds after reset.
        finishRefresh();
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void hideLoading() {
        if (adapter != null && adapter.isLoading()) {
            if (loadingFooter != null) loadingFooter.setNoMoreData(false);
            finishRefresh();
        } else {
            if (loadingFooter != null) loadingFooter.setNoMoreData(true);
            if (refreshLayout != null) refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public boolean canLoadMore() {
        // The adapter's loading flag mirrors currentPage < totalPage from the last response.
        return adapter != null && adapter.isLoading();
    }

    @Override
    public void showEmpty() {
        // Resets the same state as showLoading but starts no request.
        lastVisiblePosition = 0;
        refreshing = false;
        if (loadingFooter != null) loadingFooter.setNoMoreData(false);
        if (refreshLayout != null) this.refreshLayout.setNoMoreData(false);
        if (adapter != null) {
            adapter.reset();
            adapter.resetItems();
        }
    }

    @Override
    public void showPage(@NonNull PageInfoResp pi, List<RecruitPositionResp> list) {
        int currentPage = pi.getCurrentPage();
        int totalPage = pi.getTotalPage();
        boolean status = currentPage < totalPage;
        onLoadResult(status, currentPage, list);
    }

    @Override
    public void showError() {
        if (refreshLayout != null) {
            // false表示不是无更多数据，加载失败
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (adapter != null) {
            // A failure on the first page clears the list and hides the footer, while a failure on
            // a later page hands null to appendItems.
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
    public void finishRefresh() {
        if (loading) return;
        loading = true;
        // Without an adapter the first page is requested.
        int page = 1;
        if (adapter != null) {
            page = adapter.getPage();
        }
        // Both callbacks clear the loading flag, which lets the next request through.
        apiClient.getCompanyPositionPage(enterpriseId, page, new ResultCallback<PageRecruitPositionResp, ApiError>() {
            @Override
            public void onSuccess(PageRecruitPositionResp response) {
                onRefreshSuccess(response);
            }

            @Override
            public void onFail(ApiError error) {
                onRefreshFailed();
            }
        });
    }

    @Override
    public void onRefresh() {
        lastVisiblePosition = 0;
        // Set before showLoading so that the existing items are kept while the first page reloads.
        refreshing = true;
        showLoading();
    }

    /**
     * Called when the error container is tapped, and the fragment itself does not retry.
     */
    public interface RetryListener {
        /**
         * 触发重试
         */
        void onRetry();
    }
}

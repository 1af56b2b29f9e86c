/*
 * A tab that shows a paged, vertical list of car models loaded from CarServer; the model type read
 * from the fragment arguments picks which endpoint is called. showLoading resets state and then
 * calls finishRefresh, which sends the page request. The reply flows through
 * onRequestSuccess/onRequestFail into showPage/showError, then onLoadResult and onLoadProgress,
 * which advance the adapter's page or mark the end. Scrolling near the bottom calls hideLoading to
 * fetch the next page. The loading flag and the captured CarServer instance keep overlapping or
 * stale replies from being applied.
 */
package cn.calsaza.uikit.ui.car;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.RecyclerView;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.base.PagedListView;
import cn.calsaza.uikit.ui.car.adapter.CarModelAdapter;
import cn.calsaza.uikit.ui.car.databinding.FragmentCarModelTabBinding;
import cn.calsaza.uikit.ui.car.server.CarServer;
import cn.calsaza.uikit.ui.car.server.resp.CarModelInfoResp;
import cn.calsaza.uikit.ui.car.server.resp.PageCarModelResp;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 车型列表展示组件
 */
public class CarModelTabFragment extends BaseTabBindingFragment<FragmentCarModelTabBinding> implements PagedListView<CarModelInfoResp> {
    private Context context;
    /**
     * These type values pick the request endpoint in finishRefresh's switch.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SORTED = 1;
    public static final int TYPE_FILTERED = 2;

    /**
     * 车型类型
     *
     * @hide
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface LibraryScope {}

    /**
     * 车型类型
     *
     * @hide
     */
    public static final int[] MODEL_TYPES = {
            TYPE_DEFAULT,
            TYPE_SORTED,
            TYPE_FILTERED,
    };

    /**
     * Bundle key written by newInstance and read in onCreate; missing arguments fall back to
     * TYPE_DEFAULT.
     */
    private static final String ARG_CAR_MODEL_TYPE = "CarModelTabFragment.carModelType";

    /**
     * Set only from the arguments in onCreate.
     */
    @LibraryScope
    private int modelType = TYPE_DEFAULT;

    private SmartRefreshLayout refreshLayout;
    private LoadingFooter loadingFooter;

    private CarServer api;
    private CarModelAdapter adapter;
    /**
     * Last visible position that triggered a preload, so the same position doesn't fire twice in a
     * row; reset to 0 whenever the list restarts.
     */
    private int preloadPosition = 0;
    /**
     * True during a pull-to-refresh, so showLoading keeps the old items on screen until the new
     * reply arrives.
     */
    private boolean refreshing = false;
    /**
     * True while a page request is in flight; finishRefresh won't send another until a reply or
     * onRefresh clears it.
     */
    private boolean loading = false;

    private void initRecyclerView() {
        FixLinearLayoutManager manager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(manager);
        RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createStrokePaint(Color.parseColor("#FFF0F0F2"), 1))
                .build();
        getBinding().recyclerView.addItemDecoration(divider);

        adapter = new CarModelAdapter(context);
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
                // Returns -1 (no position) when nothing is laid out, which the next check filters
                // out.
                int lastPosition = manager.findLastVisibleItemPosition();
                if (lastPosition < 0) {
                    return;
                }
                // 滑动到接近底部时预加载下一页
                boolean preload = preloadPosition != lastPosition && lastPosition >= (adapter.getItemCount() - 5);
                if (preload) {
                    preloadPosition = lastPosition;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    // hideLoading fetches the next page when the adapter still reports more pages;
                    // otherwise it marks no more data.
                    hideLoading();
                }
            }
        });
    }

    /**
     * Position and id are ignored; only the URL is opened.
     */
    private void onItemClick(int position, int id, String url) {
        openLoadPage(url);
    }

    /**
     * 新建实例
     */
    public static CarModelTabFragment newInstance(@LibraryScope int type) {
        // The type is stored in the arguments rather than a field so that onCreate reads it from
        // the bundle.
        Bundle args = new Bundle();
        args.putInt(ARG_CAR_MODEL_TYPE, type);
        CarModelTabFragment fragment = new CarModelTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears both flags and ends the refresh spinner so that the next refresh or load-more can
     * run.
     */
    private void onRequestFail() {
        refreshing = false;
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }
        showError();
        loading = false;
    }

    private void onRequestSuccess(PageCarModelResp result) {
        refreshing = false;
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }
        if (null == result) {
            showError();
        } else {
            PageInfoResp pageInfo = result.getPageInfo();
            // A reply with no page info or a total count of zero or less is treated the same as an
            // error.
            if (null == pageInfo || pageInfo.getTotalCount() <= 0) {
                showError();
            } else {
                showPage(pageInfo, result.getInfoList());
            }
        }
        loading = false;
    }

    @Override
    protected void onRefreshData() {
        // Only relabels the adapter from the cached site texts; a missing cache leaves it
        // untouched.
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        if (null == textSiteConfig) {
            return;
        }
        if (null != adapter) {
            adapter.refreshText(textSiteConfig);
        }
    }

    @Override
    public void initContentView(View view) {
        initRecyclerView();
        onRefreshData();
        // Runs showLoading, which starts the first page request.
        onNetworkConnected();
    }

    @Override
    protected FragmentCarModelTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentCarModelTabBinding.inflate(inflater, container, false);
    }

    public void setLoadingFooter(LoadingFooter loadingFooter) {
        this.loadingFooter = loadingFooter;
    }

    void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void showLoading() {
        preloadPosition = 0;
        if (null != loadingFooter) {
            loadingFooter.setNoMoreData(false);
        }
        if (null != refreshLayout) {
            refreshLayout.setNoMoreData(false);
        }
        if (null != adapter) {
            adapter.reset();
            // During a pull-to-refresh the items are kept, so the list doesn't blank while
            // waiting; setData later replaces them because the page is back to 1.
            if (!refreshing) {
                adapter.resetItems();
            }
        }
        // Despite its name, this call sends the page request.
        finishRefresh();
    }

    @Override
    public void hideLoading() {
        // The adapter's loading flag holds the "has more pages" value set in onLoadResult.
        if (null != adapter && adapter.isLoading()) {
            if (null != loadingFooter) {
                loadingFooter.setNoMoreData(false);
            }
            finishRefresh();
        } else {
            if (null != loadingFooter) {
                loadingFooter.setNoMoreData(true);
            }
            if (null != refreshLayout) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public boolean canLoadMore() {
        // Reports whether more pages exist, using the same adapter flag as hideLoading.
        return null != adapter && adapter.isLoading();
    }

    /**
     * Resets the list and footer state like showLoading, but sends no request.
     */
    @Override
    public void showEmpty() {
        preloadPosition = 0;
        refreshing = false;
        if (null != loadingFooter) {
            loadingFooter.setNoMoreData(false);
        }
        if (null != refreshLayout) {
            refreshLayout.setNoMoreData(false);
        }
        if (null != adapter) {
            adapter.reset();
            adapter.resetItems();
        }
    }

    @Override
    public void showPage(@NonNull PageInfoResp pageInfo, List<CarModelInfoResp> list) {
        // hasMore is true when the current page is below the total; for example, page 2 of 3 gives
        // true and page 3 of 3 gives false.
        int currentPage = pageInfo.getCurrentPage();
        onLoadResult(currentPage < pageInfo.getTotalPage(), currentPage, list);
    }

    @Override
    public void showError() {
        if (null != refreshLayout) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (null != adapter) {
            // On the first page the list is cleared and the footer hidden; on later pages
            // appendData(null) is passed so the items already loaded stay.
            if (adapter.getPage() == 1) {
                adapter.refresh(null);
                if (null != loadingFooter) {
                    loadingFooter.setVisibility(View.GONE);
                }
            } else {
                adapter.appendData(null);
            }
        }
    }

    @Override
    public void finishRefresh() {
        // Drops the call while a request is in flight, so scroll preloads can't stack requests.
        if (loading) {
            return;
        }
        loading = true;
        // The adapter's page starts the request; with no adapter it falls back to page 1.
        int page = (null == adapter) ? 1 :
                adapter.getPage();
        if (null == api) {
            api = new CarServer(context);
        }
        // The server instance is captured so replies arriving after onRefresh has replaced api are
        // ignored.
        final CarServer client = api;
        ResultCallback<PageCarModelResp, ApiError> callback = new ResultCallback<PageCarModelResp, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                if (client != api) return;
                onRequestFail();
            }

            @Override
            public void onSuccess(PageCarModelResp result) {
                if (client != api) return;
                onRequestSuccess(result);
            }
        };
        // Each type calls a different CarServer endpoint with the same page number and callback.
        switch (modelType) {
            case TYPE_SORTED:
                api.getCarPage(page, callback);
                break;
            case TYPE_FILTERED:
                api.getFlaggedCarPage(page, callback);
                break;
            case TYPE_DEFAULT:
                api.getCarPageDefault(page, callback);
                break;
        }
    }

    @Override
    public void onLoadResult(boolean hasMore, int page, List<CarModelInfoResp> list) {
        if (null != adapter) {
            // Stores hasMore in the adapter's loading flag, which canLoadMore, hideLoading and
            // onLoadProgress read later.
            adapter.setLoading(hasMore);
            // Page 1 replaces the items and later pages append; this test uses the adapter's page
            // from before onLoadProgress advances it.
            adapter.setData(adapter.getPage() == 1, list);
        }
        // The hasMore passed here is always true; onLoadProgress decides from the adapter flag
        // instead.
        onLoadProgress(true, page, (list == null ? 0 : list.size()));
    }

    @Override
    public void onLoadProgress(boolean hasMore, int page, int count) {
        if (null != adapter && adapter.isLoading()) {
            // Advances to the next page number; after page 2 loads, the next request asks for page
            // 3.
            adapter.setPage(page + 1);
            if (null != refreshLayout) {
                refreshLayout.finishLoadMore(true);
            }
            if (null != loadingFooter) {
                loadingFooter.setNoMoreData(false);
            }
        } else {
            if (null != refreshLayout) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (null != loadingFooter) {
                loadingFooter.setNoMoreData(true);
            }
            if (null != adapter) {
                // Once the last page is in, the end marker is added to the list.
                adapter.addNoMore();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the base class's pull-to-refresh before any views are set up.
        super.setRefreshEnabled(false);
        this.context = requireContext();
        Bundle args = getArguments();
        // Read here, before onViewCreated, so the type check there sees it.
        modelType = args != null ? args.getInt(ARG_CAR_MODEL_TYPE, TYPE_DEFAULT) : TYPE_DEFAULT;
    }

    @Override
    public void onRefresh() {
        preloadPosition = 0;
        refreshing = true;
        loading = false;
        // A new server instance makes callbacks from earlier requests fail the client == api
        // check, and clearing loading lets the new request start immediately.
        api = new CarServer(context);
        showLoading();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the default type sets up its list when the view is created; other types skip this
        // here.
        if (modelType == TYPE_DEFAULT) {
            initContentView(view);
        }
    }

    @Override
    protected void onNetworkConnected() {
        showLoading();
    }
}

/*
 * Shows one paged list inside a tab, either newest services or recommended businesses, picked from
 * the fragment arguments. Pages are fetched through an API client, and each response is fed into
 * the matching adapter, which holds the next page number and a has-more flag. The shared refresh
 * layout and loading footer, handed in by the parent, are updated to match. Loading starts from
 * view creation or network reconnect, from pull-to-refresh via onRefresh, and from scrolling near
 * the end of the list. A requesting flag allows one request at a time, and a generation counter,
 * bumped on each reload from page one, makes callbacks of older requests do nothing.
 */
package cn.calsaza.uikit.ui.homemaking;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.HomeMakingApiClient;
import cn.calsaza.nativeui.server.resp.HomeMakingBusinessResp;
import cn.calsaza.nativeui.server.resp.HomeMakingServiceResp;
import cn.calsaza.nativeui.server.resp.PageHomeMakingBusinessResp;
import cn.calsaza.nativeui.server.resp.PageHomeMakingServiceResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.ui.homemaking.adapter.HomeMakingNewestServiceAdapter;
import cn.calsaza.uikit.ui.homemaking.adapter.HomeMakingRecBusinessAdapter;
import cn.calsaza.uikit.ui.homemaking.databinding.FragmentHomemakingTabBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import error.ApiError;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMakingTabFragment extends BaseTabBindingFragment<FragmentHomemakingTabBinding> {

    /**
     * Tab kinds accepted by newInstance; TYPES lists both in order.
     */
    public static final int TYPE_NEWEST_SERVICE = 1;//最新服务
    public static final int TYPE_REC_BUSINESS = 2;//推荐店铺
    public static final int[] TYPES = new int[]{TYPE_NEWEST_SERVICE, TYPE_REC_BUSINESS};

    /**
     * Bundle key under which newInstance stores the tab kind that onCreate reads back.
     */
    private static final String ARG_TYPE = "HomeMakingTabFragment.homemakingType";
    private Context context;
    private LoadingFooter loadingFooter;
    private HomeMakingApiClient apiClient;
    private LinearLayoutManager layoutManager;
    /**
     * In setupRecyclerView only the two known values create an adapter, while requestPage and the
     * load helpers treat every value other than TYPE_NEWEST_SERVICE as the business list.
     */
    private int homemakingType = TYPE_NEWEST_SERVICE;//服务类型
    /**
     * Set by onRefresh and cleared by the first callback of the current generation; while set,
     * refreshData keeps the shown items instead of clearing them.
     */
    private boolean refreshing = false;//是否下拉刷新中
    /**
     * Lets only one request run at a time; cleared by the callbacks and by refreshData, so a
     * reload can start even while an older request is still pending.
     */
    private boolean requesting = false;//当前是否在请求的状态
    // 避免重复预加载，同一滑动停留的底部位置只触发一次
    private int preloadPosition = 0;
    // 每次从第一页重新加载时递增，用于丢弃之前请求的返回
    private int requestGeneration = 0;

    /**
     * Set by the parent through the package-private setters below; every use checks for null.
     */
    private HomeMakingHomeFragment parentFragment;
    private SmartRefreshLayout refreshLayout;
    /**
     * Only the adapter matching homemakingType is created, so the other one stays null.
     */
    private HomeMakingNewestServiceAdapter serviceAdapter;
    private HomeMakingRecBusinessAdapter businessAdapter;

    /**
     * Storing the type in the arguments Bundle means it comes back when the system recreates the
     * fragment.
     */
    public static HomeMakingTabFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        HomeMakingTabFragment fragment = new HomeMakingTabFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRefreshEnabled(false);
        context = getContext();
        Bundle arguments = getArguments();
        // With no arguments the tab shows newest services, but a Bundle that lacks the key yields
        // recommended businesses.
        homemakingType = (arguments == null) ? TYPE_NEWEST_SERVICE : arguments.getInt(ARG_TYPE, TYPE_REC_BUSINESS);
    }

    @Override
    protected FragmentHomemakingTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentHomemakingTabBinding.inflate(inflater, container, false);
    }

    /**
     * EventBus delivers this on the main thread; it only reapplies text config and does not fetch
     * data again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
    }

    /**
     * Reapplies labels from the cached site config to whichever adapter exists; no network request
     * is made here.
     */
    @Override
    protected void onRefreshData() {
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        if (serviceAdapter != null) {
            serviceAdapter.refreshText(textSiteConfig);
        }
        if (businessAdapter != null) {
            businessAdapter.refreshText(textSiteConfig);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContentView(view);
    }

    /**
     * The adapter must exist before onRefreshData and onNetworkConnected run, since both skip a
     * null adapter and requestPage reads the page number from it.
     */
    @Override
    public void initContentView(View contentView) {
        setupRecyclerView();
        onRefreshData();
        onNetworkConnected();
    }

    private void setupRecyclerView() {
        layoutManager = new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        getBinding().tabRecyclerView.setLayoutManager(layoutManager);
        // Rows are separated by a stroke of width 1 in color #FFF0F0F2.
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createStrokePaint(Color.parseColor("#FFF0F0F2"), 1))
                .Y();
        getBinding().tabRecyclerView.addItemDecoration(dividerItemDecoration);
        if (TYPE_NEWEST_SERVICE == homemakingType) {
            serviceAdapter = new HomeMakingNewestServiceAdapter(context);
            getBinding().tabRecyclerView.setAdapter(serviceAdapter);
            serviceAdapter.setOnClickItemListener((position, type, data) -> onServiceItemClick(position, type, data));
        } else if (TYPE_REC_BUSINESS == homemakingType) {
            businessAdapter = new HomeMakingRecBusinessAdapter(context);
            getBinding().tabRecyclerView.setAdapter(businessAdapter);
            businessAdapter.setOnClickItemListener((position, type, data) -> onBusinessItemClick(position, type, data));
        }
        getBinding().tabRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Negative when no row is visible, such as an empty list, so nothing is preloaded.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition < 0) {
                    return;
                }
                // 距离底部 5 个条目时触发预加载
                int listItemCount = 0;
                if (homemakingType == TYPE_NEWEST_SERVICE) {
                    listItemCount = (serviceAdapter != null) ? serviceAdapter.getItemCount() : 0;
                } else {
                    listItemCount = (businessAdapter != null) ? businessAdapter.getItemCount() : 0;
                }
                // Example: with 20 items the target is 15, so preloading starts once the last
                // visible position reaches 15; with fewer than 5 items the target is negative and
                // any visible position qualifies.
                final int target = listItemCount - 5;
                // Remembering the position stops repeated triggers while the last visible row
                // stays the same; reloads reset it to 0.
                if (preloadPosition != lastVisibleItemPosition && lastVisibleItemPosition >= target) {
                    preloadPosition = lastVisibleItemPosition;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    // If a request is already running, requestPage ignores this call.
                    loadMoreIfNeeded();
                }
            }
        });
    }

    /**
     * Position and type are ignored; only the item's data string goes to the parent, and nothing
     * happens before setParentFragment.
     */
    private void onServiceItemClick(int position, int type, String data) {
        if (parentFragment != null) {
            parentFragment.openLoadPage(data);
        }
    }

    private void onBusinessItemClick(int position, int type, String data) {
        if (parentFragment != null) {
            parentFragment.openLoadPage(data);
        }
    }

    /**
     * 上拉加载更多
     */
    public void loadMoreIfNeeded() {
        // The adapter's isLoading is the has-next-page flag that appendBusinessPage or
        // appendServicePage set from currentPage < totalPage, not a sign that a request is
        // running.
        boolean canLoad = false;
        if (homemakingType == TYPE_NEWEST_SERVICE) {
            canLoad = (serviceAdapter != null && serviceAdapter.isLoading());
        } else {
            canLoad = (businessAdapter != null && businessAdapter.isLoading());
        }
        if (canLoad) {
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
            requestPage();
        } else {
            // No later page: the footer and refresh layout both switch to the no-more-data state.
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(true);
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Same test as loadMoreIfNeeded, but it neither touches the footer nor starts a request.
     */
    public boolean canLoadMore() {
        boolean canLoad = false;
        if (homemakingType == TYPE_NEWEST_SERVICE) {
            canLoad = (serviceAdapter != null && serviceAdapter.isLoading());
        } else {
            canLoad = (businessAdapter != null && businessAdapter.isLoading());
        }
        return canLoad;
    }

    /**
     * Pull-to-refresh entry point: a fresh API client is built, and refreshing stays true so the
     * current items remain on screen until the new first page replaces them.
     */
    public void onRefresh() {
        preloadPosition = 0;
        refreshing = true;
        apiClient = new HomeMakingApiClient(context);
        refreshData();
    }

    private void refreshData() {
        preloadPosition = 0;
        requesting = false;
        // Bumping the generation makes callbacks of any earlier request return early, and clearing
        // requesting lets requestPage below start at once.
        requestGeneration++;
        if (loadingFooter != null) {
            loadingFooter.setNoMoreData(false);
            loadingFooter.setVisibility(View.VISIBLE);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (homemakingType == TYPE_NEWEST_SERVICE) {
            if (serviceAdapter != null) {
                // Adapter paging state is reset before requestPage reads getPage; rows are cleared
                // only when this is not a pull-to-refresh.
                serviceAdapter.reset();
                if (!refreshing) {
                    serviceAdapter.resetItems();
                }
            }
        } else {
            if (businessAdapter != null) {
                businessAdapter.reset();
                if (!refreshing) {
                    businessAdapter.resetItems();
                }
            }
        }
        requestPage();
    }

    /**
     * Requests the adapter's current page, or 1 when there is no adapter, from the endpoint
     * matching the tab kind; each callback drops stale generations, ends the refresh animation,
     * handles the result, and only then clears requesting.
     */
    private void requestPage() {
        if (requesting) {
            return;
        }
        requesting = true;
        // Captured per request so each callback can compare it with the field and detect a newer
        // reload.
        final int generation = requestGeneration;
        if (apiClient == null) {
            apiClient = new HomeMakingApiClient(context);
        }
        if (homemakingType != TYPE_NEWEST_SERVICE) {
            int page = businessAdapter != null ? businessAdapter.getPage() : 1;
            apiClient.getRecBusinessList(page, new ResultCallback<PageHomeMakingBusinessResp, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    // Stale response: requesting and refreshing are left alone because the newer
                    // request owns them.
                    if (generation != requestGeneration) {
                        return;
                    }
                    refreshing = false;
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    handleBusinessLoadError();
                    requesting = false;
                }

                @Override
                public void onSuccess(PageHomeMakingBusinessResp result) {
                    if (generation != requestGeneration) {
                        return;
                    }
                    refreshing = false;
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    if (result == null) {
                        handleBusinessLoadError();
                    } else {
                        PageInfoResp pageInfo = result.getPageInfo();
                        // Missing page info or a total count of zero or less is handled like a
                        // failure, which on the first page shows the empty state.
                        if (pageInfo == null || pageInfo.getTotalCount() <= 0) {
                            handleBusinessLoadError();
                        } else {
                            appendBusinessPage(pageInfo, result.getInfoList());
                        }
                    }
                    requesting = false;
                }
            });
        } else {
            int page = serviceAdapter != null ? serviceAdapter.getPage() : 1;
            apiClient.getNewestServiceList(page, new ResultCallback<PageHomeMakingServiceResp, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    if (generation != requestGeneration) {
                        return;
                    }
                    refreshing = false;
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    handleServiceLoadError();
                    requesting = false;
                }

                @Override
                public void onSuccess(PageHomeMakingServiceResp result) {
                    if (generation != requestGeneration) {
                        return;
                    }
                    refreshing = false;
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    if (result == null) {
                        handleServiceLoadError();
                    } else {
                        PageInfoResp pageInfo = result.getPageInfo();
                        if (pageInfo == null || pageInfo.getTotalCount() <= 0) {
                            handleServiceLoadError();
                        } else {
                            appendServicePage(pageInfo, result.getInfoList());
                        }
                    }
                    requesting = false;
                }
            });
        }
    }

    /**
     * Example: currentPage 2 of totalPage 3 sets has-next to true, moves the adapter to page 3,
     * and ends load-more successfully; currentPage 3 of 3 shows the no-more-data state and adds
     * the adapter's no-more row.
     */
    private void appendBusinessPage(@NonNull PageInfoResp pageInfo, List<HomeMakingBusinessResp> items) {
        final int currentPage = pageInfo.getCurrentPage();
        final int totalPage = pageInfo.getTotalPage();
        final boolean hasNextPage = currentPage < totalPage;
        if (businessAdapter != null) {
            businessAdapter.setLoading(hasNextPage);
            // getPage still holds the requested page here because setPage runs later, so a
            // first-page response replaces the list instead of appending.
            businessAdapter.updateData(businessAdapter.getPage() == 1, items);
        }
        if (businessAdapter != null && businessAdapter.isLoading()) {
            // The next request is built from the page number the server reported, not from the
            // adapter's own counter.
            businessAdapter.setPage(currentPage + 1);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true);
            }
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(true);
            }
            if (businessAdapter != null) {
                businessAdapter.addNoMore();
            }
        }
    }

    /**
     * Same paging rules as appendBusinessPage, applied to the service adapter through updateItems.
     */
    private void appendServicePage(@NonNull PageInfoResp pageInfo, List<HomeMakingServiceResp> items) {
        final int currentPage = pageInfo.getCurrentPage();
        final int totalPage = pageInfo.getTotalPage();
        final boolean hasNextPage = currentPage < totalPage;
        if (serviceAdapter != null) {
            serviceAdapter.setLoading(hasNextPage);
            serviceAdapter.updateItems(serviceAdapter.getPage() == 1, items);
        }
        if (serviceAdapter != null && serviceAdapter.isLoading()) {
            serviceAdapter.setPage(currentPage + 1);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true);
            }
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(true);
            }
            if (serviceAdapter != null) {
                serviceAdapter.addNoMore();
            }
        }
    }

    /**
     * Clears rows and paging state without starting a request; it bumps no generation and leaves
     * requesting as is, so a response already in flight is still applied.
     */
    public void resetAdapters() {
        preloadPosition = 0;
        refreshing = false;
        if (loadingFooter != null) {
            loadingFooter.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (homemakingType == TYPE_NEWEST_SERVICE) {
            if (serviceAdapter != null) {
                serviceAdapter.reset();
                serviceAdapter.resetItems();
            }
        } else {
            if (businessAdapter != null) {
                businessAdapter.reset();
                businessAdapter.resetItems();
            }
        }
    }

    /**
     * A failure on page 1 refreshes the adapter with null and hides the footer, while later pages
     * append null; load-more is marked failed but more data stays allowed.
     */
    private void handleBusinessLoadError() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (businessAdapter != null) {
            if (businessAdapter.getPage() == 1) {
                businessAdapter.refresh(null);
                if (loadingFooter != null) {
                    loadingFooter.setVisibility(View.GONE);
                }
            } else {
                businessAdapter.appendData(null);
            }
        }
    }

    /**
     * Service-list counterpart of handleBusinessLoadError, with the same first-page and later-page
     * split.
     */
    private void handleServiceLoadError() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (serviceAdapter != null) {
            if (serviceAdapter.getPage() == 1) {
                serviceAdapter.refresh(null);
                if (loadingFooter != null) {
                    loadingFooter.setVisibility(View.GONE);
                }
            } else {
                serviceAdapter.appendItems(null);
            }
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface LibraryGroupScope {
    }

    /**
     * Supplied by the parent; until then footer updates are skipped.
     */
    public void setLoadingFooter(LoadingFooter loadingFooter) {
        this.loadingFooter = loadingFooter;
    }

    void setParentFragment(HomeMakingHomeFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * Shared refresh layout from the parent; while null, refresh and load-more finishing is
     * skipped.
     */
    void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Each reconnect reloads from page one, clearing the shown items unless a pull-to-refresh is
     * still waiting.
     */
    @Override
    protected void onNetworkConnected() {
        refreshData();
    }
}

/*
 * Shows one tab's paged shop list in a RecyclerView. Each request sends the search keyword and
 * category plus a filter list: a typeid filter built from the tab's navId and two optional extra
 * filters. The adapter holds the paging state: requestPage reads its page, and updateFooter moves
 * it forward after a page that has more data. The requesting flag allows one request at a time. A
 * reload asked during a request sets reloadPending, and the callback then throws away the stale
 * response and reloads. Scrolling near the end of the list triggers the next page. Only the
 * default tab builds its content when its view is created.
 */
package cn.calsaza.uikit.ui.takeout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.SignParam;
import cn.calsaza.nativeui.server.client.TakeoutClient;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageTakeOutBusinessResp;
import cn.calsaza.nativeui.server.resp.TakeOutBusinessResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.ui.takeout.adapter.WaimaiBusinessAdapter;
import cn.calsaza.uikit.ui.takeout.databinding.FragmentWaimaiListTabBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.List;
import error.ApiError;

public class WaimaiListTabFragment extends BaseTabBindingFragment<FragmentWaimaiListTabBinding> {

    private static final String NAV_ID_KEY = "WaimaiListTabFragment.navId";
    private static final String IS_DEFAULT_KEY = "WaimaiListTabFragment.isDefault";

    private Context context;
    private LinearLayoutManager layoutManager;
    private WaimaiBusinessAdapter adapter;
    /**
     * Last visible position that triggered a preload, so scrolling at the same position does not
     * fire again; every reload resets it to 0.
     */
    private int preloadPosition = 0;
    /**
     * Set by refresh and onRefresh so reloadList keeps the shown items until the response arrives;
     * each response clears it.
     */
    private boolean refreshing = false;
    private boolean isDefault;
    private String keyword;
    private String categoryId;
    private SignParam navFilter;
    private SignParam extraFilterTwo;
    private SignParam extraFilterOne;
    private LoadingFooter footer;
    private TakeoutClient apiClient;
    /**
     * True from sending a request until its callback has been handled; requestPage drops calls
     * while it is set.
     */
    private boolean requesting = false;
    /** A reload asked while a request was in flight: it is sent once that request has been handled. */
    private boolean reloadPending = false;
    private SmartRefreshLayout refreshLayout;

    @Override
    public void initContentView(View view) {
        initList();
        onRefreshData();
        onNetworkConnected();
    }

    private void initList() {
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().listRecyclerView.setLayoutManager(layoutManager);
        getBinding().listRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .setDividerPaint(PaintFactory.createColorResPaint(context, TakeoutResources.ColorResources.divider, 10.0F)).setShowLastDivider(true).build());
        adapter = new WaimaiBusinessAdapter(context);
        adapter.setListener(new WaimaiBusinessAdapter.OnItemActionListener() {
            @Override
            public void onShopClick(int position, TakeOutBusinessResp business) {
                String url = business.getUrl();
                WaimaiListTabFragment.this.openLoadPage(url);
            }

            @Override
            public void onFoodClick(int position, TakeOutBusinessResp business, TakeOutBusinessResp.FoodInfo food) {
                String url = business.getUrl();
                // Adds the type and food ids as query parameters, e.g. "shop" with type 5 and food
                // 9 becomes "shop?typeid=5&foodid=9".
                url = url + "?typeid=" + business.getTypeId() + "&foodid=" + food.getId();
                WaimaiListTabFragment.this.openLoadPage(url);
            }
        });
        getBinding().listRecyclerView.setAdapter(adapter);
        getBinding().listRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final int visibleLast = layoutManager.findLastVisibleItemPosition();
                if (visibleLast < 0) {
                    return;
                }

                // 滑到距末尾 10 项以内时预加载下一页
                if (preloadPosition != visibleLast && visibleLast >= (adapter.getItemCount() - 10.0F)) {
                    preloadPosition = visibleLast;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    loadMoreOrFinish();
                }
            }
        });
    }

    public static WaimaiListTabFragment newInstance(String navId, boolean isDefault) {
        Bundle args = new Bundle();
        args.putString(NAV_ID_KEY, navId);
        args.putBoolean(IS_DEFAULT_KEY, isDefault);
        WaimaiListTabFragment fragment = new WaimaiListTabFragment();
        fragment.setArguments(args);
        // onCreate builds this filter again from the arguments, so a recreated fragment still
        // filters by its navId.
        fragment.navFilter = new SignParam("typeid", navId);
        return fragment;
    }

    private void onPageLoaded(@NonNull PageInfoResp info, List<TakeOutBusinessResp> items) {
        final int currentPage = info.getCurrentPage();
        // More pages exist while the current page is below the total, e.g. page 2 of 5 is true and
        // page 5 of 5 is false.
        final boolean hasMore = currentPage < info.getTotalPage();
        this.appendItems(hasMore, currentPage, items);
    }

    /**
     * Clears the no-more state so loading can be tried again. On page 1 it passes null to refresh
     * and hides the footer; on later pages it passes null to appendData.
     */
    private void onLoadFailed() {
        if (null != refreshLayout) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }

        if (null != adapter) {
            if (adapter.getPage() == 1) {
                adapter.refresh(null);
                if (null != footer) {
                    footer.setVisibility(View.GONE);
                }
            } else {
                adapter.appendData(null);
            }
        }
    }

    private void appendItems(boolean hasMore, int currentPage, List<TakeOutBusinessResp> items) {
        if (null != adapter) {
            // The loading flag is set before the data so updateFooter can read it; page 1 replaces
            // the list and later pages add to it.
            adapter.setLoading(hasMore);
            adapter.setData(adapter.getPage() == 1, items);
        }
        updateFooter(true, currentPage, items != null ? items.size() : 0);
    }

    /**
     * While the adapter reports more data, the page advances to currentPage + 1 for the next
     * requestPage. Otherwise the refresh layout, footer and adapter are all marked as having no
     * more data.
     */
    private void updateFooter(boolean careEmpty, int currentPage, int itemSize) {
        if (null != adapter && adapter.isLoading()) {
            adapter.setPage(currentPage + 1);
            if (null != refreshLayout) {
                refreshLayout.finishLoadMore(true);
            }
            if (null != footer) {
                footer.setNoMoreData(false);
            }
        } else {
            if (null != refreshLayout) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (null != footer) {
                footer.setNoMoreData(true);
            }
            if (null != adapter) {
                adapter.addNoMore();
            }
        }
    }

    @Override
    protected FragmentWaimaiListTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentWaimaiListTabBinding.inflate(inflater, container, false);
    }

    @Override
    protected void onNetworkConnected() {
        this.reloadList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRefreshEnabled(false);
        context = getContext();

        Bundle args = getArguments();
        String navId = null == args ? "" : args.getString(NAV_ID_KEY, "");
        this.isDefault = null != args && args.getBoolean(IS_DEFAULT_KEY, false);

        this.navFilter = new SignParam("typeid", navId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Glide's memory cache is shared across the app, so clearing it here drops cached images
        // for every screen, not just this list.
        Glide.get(context).clearMemory();
    }

    public void refresh() {
        preloadPosition = 0;
        refreshing = true;
        reloadList();
    }

    /**
     * Same steps as refresh; the request callback also calls it to run a reload that was deferred.
     */
    public void onRefresh() {
        preloadPosition = 0;
        refreshing = true;
        reloadList();
    }

    public void setFooter(LoadingFooter footer) {
        this.footer = footer;
    }

    public void setSearchParams(String keyword, String categoryId) {
        this.keyword = keyword;
        this.categoryId = categoryId;
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * A reload during a request is deferred by setting reloadPending and runs once that request's
     * callback finishes.
     */
    public void reloadList() {
        if (requesting) {
            reloadPending = true;
            return;
        }
        preloadPosition = 0;
        if (null != this.footer) {
            this.footer.setNoMoreData(false);
        }
        if (null != refreshLayout) {
            refreshLayout.setNoMoreData(false);
        }
        if (null != this.adapter) {
            adapter.reset();
            // During a refresh the current items stay visible; a plain reload empties the list
            // before the request.
            if (!refreshing) {
                adapter.resetItems();
            }
        }
        // requesting is false here, because the method returned earlier otherwise, so this clears
        // any pending reload before the new request starts.
        reloadPending = requesting;
        this.requestPage();
    }

    public void setExtraFilterTwo(SignParam extraFilterTwo) {
        this.extraFilterTwo = extraFilterTwo;
    }

    public void setExtraFilterOne(SignParam extraFilterOne) {
        this.extraFilterOne = extraFilterOne;
    }

    public boolean canLoadMore() {
        return adapter != null && adapter.isLoading();
    }

    /**
     * Clears list and footer state like reloadList but sends no request, and it always empties the
     * items and ends refresh mode.
     */
    public void resetList() {
        preloadPosition = 0;
        refreshing = false;
        if (null != this.footer) {
            this.footer.setNoMoreData(false);
        }
        if (null != refreshLayout) {
            refreshLayout.setNoMoreData(false);
        }
        if (null != this.adapter) {
            adapter.reset();
            adapter.resetItems();
        }
    }

    public void setApiClient(TakeoutClient apiClient) {
        this.apiClient = apiClient;
    }

    public void requestPage() {
        if (requesting) {
            return;
        }
        requesting = true;
        // Without an adapter the first page is requested.
        int page = adapter == null ? 1 : adapter.getPage();
        // Unset extra filters go into the list as null.
        this.apiClient.getShopListByParams(page, keyword, categoryId, "", Arrays.asList(navFilter, extraFilterTwo, extraFilterOne), new NetworkCallbacks.ResultCallback<PageTakeOutBusinessResp, ApiError>() {

            @Override
            public void onSuccess(PageTakeOutBusinessResp resp) {
                // The response belongs to a request made before the reload was asked, so it is
                // discarded; reloadList clears reloadPending when the new request starts.
                if (reloadPending) {
                    requesting = false;
                    onRefresh();
                    return;
                }
                refreshing = false;
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                }

                if (resp != null) {
                    PageInfoResp info = resp.getPageInfo();
                    // A zero total count is treated like a failure, so an empty first page clears
                    // the list through onLoadFailed.
                    if (info != null && info.getTotalCount() > 0) {
                        onPageLoaded(info, resp.getInfoList());
                    } else {
                        onLoadFailed();
                    }
                } else {
                    onLoadFailed();
                }

                // requesting is cleared before this check so a reload asked while the response was
                // being handled can start now.
                requesting = false;
                if (reloadPending) {
                    onRefresh();
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (reloadPending) {
                    requesting = false;
                    onRefresh();
                    return;
                }
                refreshing = false;
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                }

                onLoadFailed();

                requesting = false;
                if (reloadPending) {
                    onRefresh();
                }
            }
        });
    }

    /**
     * Fetches the next page only while the adapter still reports more data; otherwise it marks the
     * footer and refresh layout as having no more data.
     */
    public void loadMoreOrFinish() {
        if (null != adapter && adapter.isLoading()) {
            if (null != this.footer) {
                this.footer.setNoMoreData(false);
            }
            this.requestPage();
        } else {
            if (null != this.footer) {
                this.footer.setNoMoreData(true);
            }
            if (null != refreshLayout) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Non-default tabs skip initContentView here, so they set up no list and send no request
        // at view creation.
        if (this.isDefault) {
            this.initContentView(view);
        }
    }
}

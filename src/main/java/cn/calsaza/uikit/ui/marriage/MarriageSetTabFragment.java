/*
 * Shows a vertical, paged list for one type number, fetching pages from AdApi and appending more
 * as the user scrolls near the end. newInstance stores the type in the arguments, and onCreate
 * reads it back; only type 0 builds its list directly in onViewCreated. refreshList resets the
 * paging state and calls requestPage, which picks an endpoint by type and passes each reply to
 * onPageLoaded or showEmptyState. The loading and refreshing flags, together with the identity of
 * pageClient, keep requests from overlapping and discard replies from a replaced client. The host
 * supplies refreshLayout and loadingFooter through setters, and every use of them is null-checked.
 */
package cn.calsaza.uikit.ui.marriage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.client.AdApi;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageMarriageSetResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.ui.marriage.adapter.MarriageSetAdapter;
import cn.calsaza.uikit.ui.marriage.databinding.FragmentMarriageSetTabBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import error.ApiError;

public class MarriageSetTabFragment extends BaseTabBindingFragment<FragmentMarriageSetTabBinding> {
    
    /**
     * Types 7, 8 and 9 have their own endpoints in requestPage; every other value goes to the
     * generic endpoint along with its number.
     */
    public static final int MARRIAGE_TYPE_0 = 0;
    public static final int MARRIAGE_TYPE_1 = 1;
    public static final int MARRIAGE_TYPE_2 = 2;
    public static final int MARRIAGE_TYPE_3 = 3;
    public static final int MARRIAGE_TYPE_4 = 4;
    public static final int MARRIAGE_TYPE_5 = 5;
    public static final int MARRIAGE_TYPE_6 = 6;
    public static final int MARRIAGE_TYPE_7 = 7;
    public static final int MARRIAGE_TYPE_8 = 8;
    public static final int MARRIAGE_TYPE_9 = 9;
    
    /**
     * Each of the ten types appears once, in the order 0, 7, 4, 8, 1, 2, 9, 3, 5, 6.
     */
    public static final int[] MARRIAGE_TYPE_ORDER = {
        MARRIAGE_TYPE_0,
        MARRIAGE_TYPE_7,
        MARRIAGE_TYPE_4,
        MARRIAGE_TYPE_8,
        MARRIAGE_TYPE_1,
        MARRIAGE_TYPE_2,
        MARRIAGE_TYPE_9,
        MARRIAGE_TYPE_3,
        MARRIAGE_TYPE_5,
        MARRIAGE_TYPE_6
    };
    
    /**
     * Bundle key that newInstance writes and onCreate reads.
     */
    private static final String ARG_MARRIAGE_TYPE = "MarriageSetTabFragment.marriageType";
    
    private int marriageType = MARRIAGE_TYPE_0;
    /**
     * Last visible position that already triggered loadMore, so scrolling that keeps the same last
     * row does not request again; each reset sets it back to 0.
     */
    private int preloadPosition = 0;
    /**
     * True from onRefresh until the next handled reply; while it is set, refreshList keeps the
     * current items, so the list is not emptied during a pull refresh.
     */
    private boolean refreshing = false;
    /**
     * Keeps requestPage to one request in flight; each handled reply clears it at the very end.
     */
    private boolean loading = false;
    
    private Context context;
    private SmartRefreshLayout refreshLayout;
    private LoadingFooter loadingFooter;
    private MarriageSetAdapter adapter;
    
    /**
     * Callbacks compare the client they captured with this field and drop their reply if it has
     * since been replaced.
     */
    private AdApi pageClient;
    
    public static MarriageSetTabFragment newInstance(int marriageType) {
        Bundle args = new Bundle();
        args.putInt(ARG_MARRIAGE_TYPE, marriageType);
        MarriageSetTabFragment frag = new MarriageSetTabFragment();
        frag.setArguments(args);
        return frag;
    }
    
    /**
     * Falls back to type 0 when there are no arguments or the key is absent; the context saved
     * here is later used by the Glide calls.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRefreshEnabled(false);
        this.context = getContext();
        Bundle args = getArguments();
        marriageType = args != null ? args.getInt(ARG_MARRIAGE_TYPE, MARRIAGE_TYPE_0) : MARRIAGE_TYPE_0;
    }
    
    /**
     * Clears Glide's in-memory cache first, then lets the adapter release its views if the list
     * was ever built.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Glide.get(context).clearMemory();
        if (adapter != null) {
            adapter.releaseViews();
        }
    }
    
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(context).clearMemory();
    }
    
    /**
     * Starts over with a new client, so replies still pending on the old one fail the identity
     * check. loading is cleared here because those dropped replies would never clear it.
     */
    public void onRefresh() {
        preloadPosition = 0;
        refreshing = true;
        loading = false;
        pageClient = new AdApi(context);
        refreshList();
    }
    
    /**
     * Order matters: the adapter must exist before onRefreshData pushes text into it, and
     * onNetworkConnected then calls refreshList to request the first page.
     */
    @Override
    public void initContentView(View view) {
        if (getBinding() == null) return;
        setupRecyclerView();
        onRefreshData();
        onNetworkConnected();
    }
    
    @Override
    protected FragmentMarriageSetTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentMarriageSetTabBinding.inflate(inflater, container, false);
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Other types skip list setup here.
        if (marriageType == MARRIAGE_TYPE_0) {
            initContentView(view);
        }
    }
    
    @Override
    protected void onNetworkConnected() {
        refreshList();
    }
    
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        // Both paints passed to the divider builder use the same color resource and the value 8.5.
        getBinding().recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(context)
                        .G(PaintFactory.createColorResPaint(context, MarriageRes.color.divider, 8.5F))
                        .c0(PaintFactory.createColorResPaint(context, MarriageRes.color.divider, 8.5F))
                        .J(true)
                        .Y()
        );
        
        adapter = new MarriageSetAdapter(context, marriageType);
        getBinding().recyclerView.setAdapter(adapter);
        // Only the text argument reaches openLoadPage; the two int arguments are ignored.
        adapter.setOnClickItemListener((parent, view, text) -> onItemClick(parent, view, text));
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPosition counts partly visible rows and returns a negative
                // value when nothing is laid out, which the next check stops on.
                int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastCompletelyVisibleItemPosition < 0) return;
                
                // Preloads once the last visible row is within 5 of the end. With 20 items,
                // reaching position 15 triggers loadMore (15 >= 20 - 5), and staying at 15 does
                // not trigger it again because preloadPosition now equals 15.
                if (preloadPosition != lastCompletelyVisibleItemPosition && lastCompletelyVisibleItemPosition >= (adapter.getItemCount() - 5F)) {
                    preloadPosition = lastCompletelyVisibleItemPosition;
                    
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    loadMore();
                }
            }
        });
    }
    
    private void onItemClick(int position, int parent, String text) {
        openLoadPage(text);
    }
    
    /**
     * Used for failures and for empty replies. On page 1 it passes null to refresh and hides the
     * footer; on later pages it passes null to appendItems instead.
     */
    private void showEmptyState() {
        if (refreshLayout != null) {
            // With SmartRefreshLayout, finishLoadMore(false) ends a pending load-more as failed,
            // after the no-more-data state has been cleared.
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        
        if (adapter != null) {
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

    /**
     * Returns at once while a request is in flight. The page number comes from the adapter, or 1
     * if there is none, and the client is created lazily if onRefresh has not yet made one.
     */
    private void requestPage() {
        if (loading) return;
        loading = true;
        int page = adapter != null ? adapter.getPage() : 1;

        if (pageClient == null) {
            pageClient = new AdApi(context);
        }
        // Captured so each callback can tell whether pageClient has been replaced since this
        // request was sent.
        final AdApi client = pageClient;

        // Java matches case labels regardless of their position, so default, though written first,
        // covers every type except 7, 8 and 9.
        switch (marriageType) {
            default:
                pageClient.getMarriageSetPage(marriageType, page, new NetworkCallbacks.ResultCallback<PageMarriageSetResp, ApiError>() {
                    @Override
                    public void onFail(ApiError error) {
                        // A reply for a replaced client returns before touching any state.
                        if (client != pageClient) return;
                        refreshing = false;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        showEmptyState();
                        loading = false;
                    }

                    @Override
                    public void onSuccess(PageMarriageSetResp result) {
                        if (client != pageClient) return;
                        refreshing = false;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // Shows the empty state for a null reply, missing page info, a total count
                        // of 0 or less, or a null or empty list; only a non-empty page reaches
                        // onPageLoaded.
                        if (result == null) {
                            showEmptyState();
                        } else {
                            PageInfoResp pageInfo = result.getPageInfo();
                            if (pageInfo == null || pageInfo.getTotalCount() <= 0) {
                                showEmptyState();
                            } else {
                                if (result.getMarriageSetList() == null || result.getMarriageSetList().isEmpty()) {
                                    showEmptyState();
                                } else {
                                    onPageLoaded(result);
                                }
                            }
                        }

                        loading = false;
                    }
                });

                break;
            // Same reply handling as the generic branch; only the endpoint differs, and it takes
            // no type number.
            case MARRIAGE_TYPE_7:
                pageClient.getType7MarriageSetPage(page, new NetworkCallbacks.ResultCallback<PageMarriageSetResp, ApiError>() {
                    @Override
                    public void onFail(ApiError error) {
                        if (client != pageClient) return;
                        refreshing = false;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        showEmptyState();
                        loading = false;
                    }
        
                    @Override
                    public void onSuccess(PageMarriageSetResp result) {
                        if (client != pageClient) return;
                        refreshing = false;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (result == null) {
                            showEmptyState();
                        } else {
                            PageInfoResp pageInfo = result.getPageInfo();
                            if (pageInfo == null || pageInfo.getTotalCount() <= 0) {
                                showEmptyState();
                            } else {
                                if (result.getMarriageSetList() == null || result.getMarriageSetList().isEmpty()) {
                                    showEmptyState();
                                } else {
                                    onPageLoaded(result);
                                }
                            }
                        }
            
                        loading = false;
                    }
                });
            
                break;
            // Same handling again, sent to the type 8 endpoint.
            case MARRIAGE_TYPE_8:
                pageClient.getType8MarriageSetPage(page, new NetworkCallbacks.ResultCallback<PageMarriageSetResp, ApiError>() {
                    @Override
                    public void onFail(ApiError error) {
                        if (client != pageClient) return;
                        refreshing = false;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        showEmptyState();
                        loading = false;
                    }
        
                    @Override
                    public void onSuccess(PageMarriageSetResp result) {
                        if (client != pageClient) return;
                        refreshing = false;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (result == null) {
                            showEmptyState();
                        } else {
                            PageInfoResp pageInfo = result.getPageInfo();
                            if (pageInfo == null || pageInfo.getTotalCount() <= 0) {
                                showEmptyState();
                            } else {
                                if (result.getMarriageSetList() == null || result.getMarriageSetList().isEmpty()) {
                                    showEmptyState();
                                } else {
                                    onPageLoaded(result);
                                }
                            }
                        }
            
                        loading = false;
                    }
                });
            
                break;
            // Same handling again, sent to the type 9 endpoint.
            case MARRIAGE_TYPE_9:
                pageClient.getType9MarriageSetPage(page, new NetworkCallbacks.ResultCallback<PageMarriageSetResp, ApiError>() {
                    @Override
                    public void onFail(ApiError error) {
                        if (client != pageClient) return;
                        refreshing = false;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        showEmptyState();
                        loading = false;
                    }
        
                    @Override
                    public void onSuccess(PageMarriageSetResp result) {
                        if (client != pageClient) return;
                        refreshing = false;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (result == null) {
                            showEmptyState();
                        } else {
                            PageInfoResp pageInfo = result.getPageInfo();
                            if (pageInfo == null || pageInfo.getTotalCount() <= 0) {
                                showEmptyState();
                            } else {
                                if (result.getMarriageSetList() == null || result.getMarriageSetList().isEmpty()) {
                                    showEmptyState();
                                } else {
                                    onPageLoaded(result);
                                }
                            }
                        }
            
                        loading = false;
                    }
                });
            
                break;
        }
    }
    
    /**
     * Decides whether more pages remain by comparing the current page with the total. For example,
     * page 2 of 3 leaves the flag true and sets the adapter's page to 3, while page 3 of 3 marks
     * no more data and calls addNoMore.
     */
    private void onPageLoaded(PageMarriageSetResp pageResp) {
        if (pageResp == null) return;
        PageInfoResp pageInfo = pageResp.getPageInfo();
        // Without page info, the current page falls back to the adapter's page, or to 1 when there
        // is no adapter.
        int currentPage = pageInfo == null ? adapter == null ? 1 : adapter.getPage() : pageInfo.getCurrentPage();
        
        boolean isLoadMore = pageInfo != null && currentPage < pageInfo.getTotalPage();
        if (adapter != null) {
            adapter.setLoading(isLoadMore);
            // Passes true as the first argument only while the adapter is still on page 1.
            adapter.updateData(adapter.getPage() == 1, pageResp.getMarriageSetList());
            
            // Reads back the flag just set, which here means that more pages remain.
            if (adapter.isLoading()) {
                adapter.setPage(currentPage + 1);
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
                
                adapter.addNoMore();
            }
        }
    }
    
    /**
     * Leaves the adapter's text as it is when no site config is cached.
     */
    @Override
    protected void onRefreshData() {
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        if (textSiteConfig == null) return;
        
        if (adapter != null) {
            adapter.refreshText(textSiteConfig);
        }
    }
    
    // 设置加载更多视图
    public void setLoadingFooter(LoadingFooter loadingFooter) {
        this.loadingFooter = loadingFooter;
    }
    
    /**
     * Optional; every use of refreshLayout is null-checked, so the fragment works without one.
     */
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
    
    /**
     * Clears the no-more-data state, resets the adapter and releases its views, and empties the
     * items only when this is not a pull refresh. requestPage then does nothing if a request is
     * still in flight.
     */
    public void refreshList() {
        preloadPosition = 0;
        if (loadingFooter != null) {
            loadingFooter.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (adapter != null) {
            adapter.reset();
            adapter.releaseViews();
            if (!refreshing) {
                adapter.resetItems();
            }
        }
        requestPage();
    }
    
    /**
     * True only when an adapter exists and onPageLoaded has recorded that more pages remain.
     */
    public boolean canLoadMore() {
        return adapter != null && adapter.isLoading();
    }
    
    /**
     * Applies the same resets as refreshList but always empties the items and sends no request;
     * loading is left as it is.
     */
    public void resetList() {
        preloadPosition = 0;
        refreshing = false;
        if (loadingFooter != null) {
            loadingFooter.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (adapter != null) {
            adapter.reset();
            adapter.resetItems();
        }
    }
    
    /**
     * Requests the next page only when the adapter's flag says more remain, and requestPage's
     * loading guard still applies. Otherwise it marks both the footer and the layout as having no
     * more data.
     */
    public void loadMore() {
        if (adapter != null && adapter.isLoading()) {
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
            requestPage();
        } else {
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(true);
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    // Marks int values that hold one of the marriage type constants
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface MarriageType {}
}

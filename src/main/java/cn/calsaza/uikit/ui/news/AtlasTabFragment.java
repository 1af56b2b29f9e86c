/*
 * Shows a two-column staggered grid of news for the current city, paged from NewsClient with
 * pull-to-refresh and load-more. Loads go through reloadData or onLoadMore2 into requestNews,
 * which asks for the page the adapter holds. The result goes either to renderPageNews, which adds
 * rows and advances the page, or to showEmptyState. The adapter's loading flag doubles as the
 * has-next-page flag that decides whether load-more fires another request. onCreate must run
 * before initContentView, because the first reload, started from onNetworkConnected, uses the
 * client, context and city id it sets.
 */
package cn.calsaza.uikit.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.uikit.ui.news.NewsResources.ColorIds;
import error.ApiError;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.resp.NewsInfoResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageNewsInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.model.NewsInfo;
import cn.calsaza.uikit.ui.news.adapter.NewsAtlasAdapter;
import cn.calsaza.uikit.ui.news.databinding.FragmentAtlasTabBinding;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixStaggeredGridLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AtlasTabFragment extends BaseTabBindingFragment<FragmentAtlasTabBinding>  {

    private NewsAtlasAdapter adapter;

    /**
     * City id read once in onCreate and sent with every page request.
     */
    private String channelId;
    private Context context;
    private NewsClient newsServer;
    private FixStaggeredGridLayoutManager layoutManager;

    /**
     * True from the start of a pull-to-refresh until its request returns. While it is set,
     * reloadData keeps the current rows on screen instead of clearing them first.
     */
    private boolean refreshing = false;

    private void renderPageNews(PageNewsInfoResp menuData) {
        if (menuData == null) return;

        // 列表
        PageInfoResp pageInfoResp = menuData.getPageInfo();
        // Without page info, the adapter's own page is used and hasNext stays false.
        int currentPage = (pageInfoResp == null) ? adapter.getPage() : pageInfoResp.getCurrentPage();
        // For example, currentPage 2 of totalPage 3 gives hasNext true, and the adapter page
        // becomes 3 below. Page 3 of 3 gives false, and the list is closed with a no-more row.
        boolean hasNext = pageInfoResp != null && currentPage < pageInfoResp.getTotalPage();
        adapter.setLoading(hasNext);

        List<NewsInfo> newsInfos = new ArrayList<>();
        // Null entries are skipped, and every kept item has its top flag cleared.
        for (NewsInfoResp filed : menuData.getInfoList()) {
            if (filed == null) continue;
            NewsInfo serviceInfo = new NewsInfo(filed);
            serviceInfo.setTop(false);
            newsInfos.add(serviceInfo);
        }
        // 添加分割线
        if(adapter.getPage() == 1) {
            addDividers();
            if (getBinding() != null) {
                getBinding().footer.setVisibility(View.VISIBLE);
            }
        }
        adapter.updateItems(adapter.getPage() == 1, newsInfos);

        // Read after setLoading above, so this branch follows hasNext.
        if (adapter.isLoading()) {
            adapter.setPage(currentPage + 1);
            if (getBinding() != null) {
                getBinding().refreshRoot.finishLoadMore(true);
                getBinding().footer.setNoMoreData(false);
            }
        } else {
            if (getBinding() != null) {
                getBinding().refreshRoot.finishLoadMoreWithNoMoreData();
                getBinding().footer.setNoMoreData(true);
            }
            adapter.addNoMore();
        }
    }

    private void showEmptyState() {
        if (getBinding() == null) {
            return;
        }

        FragmentAtlasTabBinding binding = getBinding();

        // finishLoadMore(false) ends any pending load-more as failed. Resetting no-more leaves
        // load-more enabled.
        binding.refreshRoot.setNoMoreData(false);
        binding.refreshRoot.finishLoadMore(false);
        // On the first page the grid is emptied and its decorations removed, so the next
        // successful first page adds dividers afresh. On later pages the loaded rows stay and only
        // an empty batch is appended.
        if (adapter.getPage() == 1) {
            resetScrollPosition();
            adapter.refresh(null);
            getBinding().footer.setVisibility(View.GONE);
        } else {
            adapter.appendItems(null);
        }
    }

    private void initRecyclerView() {
        getBinding().refreshRoot.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadMore2();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Set before reloadData so the rows already shown survive until new data arrives.
                refreshing = true;
                if (getBinding() != null) {
                    getBinding().footer.setNoMoreData(false);
                }
                refreshLayout.setNoMoreData(false);
                reloadData();
            }
        });

        layoutManager = new FixStaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        getBinding().recyclerView.setLayoutManager(layoutManager);

        // Removes any item decorations left on the list; dividers are added later, on the first
        // rendered page.
        resetScrollPosition();

        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The array has one entry per span, and index 0 is the first column. A value of
                // -1, meaning no fully visible item, also passes the check.
                int[] firstVisibleItemPositions = layoutManager.findFirstCompletelyVisibleItemPositions(null);
                if (firstVisibleItemPositions != null && firstVisibleItemPositions[0] <= 2) {
                    // Near the top, this makes the staggered grid recompute which column each item
                    // belongs to on its next layout.
                    layoutManager.invalidateSpanAssignments();
                }

            }
        });

        adapter = new NewsAtlasAdapter(context);
        adapter.setFullSpan(true);
        getBinding().recyclerView.setAdapter(adapter);
        // A tapped item opens its detail page by id.
        adapter.setListener(this::openNewsDetail);
    }

    private void openNewsDetail(int p, int id, NewsInfo newsInfoResp) {
        NewsDetailActivity.open(getActivity(), newsInfoResp.getId());


    }

    private void requestNews() {
        // Requests the adapter's current page, so callers set the page before calling.
        newsServer.fetchNewsInfoById(adapter.getPage(), channelId,new ResultCallback<PageNewsInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // Both callbacks clear the refresh flag and finish the refresh state before
                // handling data, so a failed or empty load never leaves refresh pending.
                refreshing = false;
                if (getBinding() != null) {
                    getBinding().refreshRoot.finishRefresh();
                }
                showEmptyState();
            }

            @Override
            public void onSuccess(PageNewsInfoResp menuData) {
                refreshing = false;
                if (getBinding() != null) {
                    getBinding().refreshRoot.finishRefresh();
                }

                if (menuData == null) {
                    showEmptyState();
                    return;
                }

                // A null response, missing page info, negative total count, or null or empty list
                // all end in the empty state; only a non-empty list reaches renderPageNews.
                if (menuData.getPageInfo() == null || menuData.getPageInfo().getTotalCount() < 0) {
                    showEmptyState();
                } else if (menuData.getInfoList() == null || menuData.getInfoList().isEmpty()) {
                    showEmptyState();
                } else {
                    renderPageNews(menuData);
                }
            }
        });
    }

    public static AtlasTabFragment newInstance() {
        // The arguments bundle is empty; the city id comes from SiteCityUtils in onCreate instead.
        Bundle args = new Bundle();
        AtlasTabFragment fragment = new AtlasTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void reloadData() {
        if (getBinding() == null) {
            return;
        }

        // Clears no-more on both the footer and the refresh layout, so load-more works again for
        // the fresh list.
        getBinding().footer.setNoMoreData(false);

        getBinding().refreshRoot.setNoMoreData(false);
        if (adapter != null) {
            // reset runs on every reload, but resetItems runs only when no pull refresh is in
            // progress.
            adapter.reset();
            if (!refreshing) {
                adapter.resetItems();
            }
        }
        requestNews();
    }

    private void addDividers() {
        if (getBinding() == null) {
            return;
        }

        // This guard keeps dividers from stacking on repeated first-page renders. showEmptyState's
        // removal of decorations is what lets them be added again.
        if (getBinding().recyclerView.getItemDecorationCount() > 0) {
            return;
        }

        // Vertical and horizontal decorations are paired so the grid gets both column and row
        // dividers in divider_color. Inner paints pass 10 to PaintFactory and edge paints pass 0.
        VerticalDividerItemDecoration verticalDividerItemDecoration = new VerticalDividerItemDecoration.Builder(context)
                .paint(PaintFactory.createColorResPaint(context, ColorIds.divider_color, 10))
                .edgePaint(PaintFactory.createColorResPaint(context, ColorIds.divider_color, 0))
                .showLastDivider(true)
                .build();

        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .pairWith(verticalDividerItemDecoration)
                .paint(PaintFactory.createColorResPaint(context, ColorIds.divider_color, 10))
                .edgePaint(PaintFactory.createColorResPaint(context, ColorIds.divider_color, 0))
                .showLastDivider(true)
                .build();

        getBinding().recyclerView.addItemDecoration(verticalDividerItemDecoration);
        getBinding().recyclerView.addItemDecoration(horizontalDividerItemDecoration);
    }

    private void resetScrollPosition() {

        if (getBinding() == null) {
            return;
        }

        CommonUtil.removeAllItemDecorations(getBinding().recyclerView);
    }

    @Override
    protected void onRefreshData() {
        // Reloads the site text config from LanguageConfigCache for the adapter, which is still
        // null if this runs before initRecyclerView.
        super.onRefreshData();

        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        if (adapter != null) {
            adapter.refreshText(textSiteConfigResp);
        }
    }

    @Override
    public void initContentView(View view) {

        // Order matters: the adapter must exist before the text refresh and before the first load
        // that onNetworkConnected starts.
        initRecyclerView();
        onRefreshData();
        onNetworkConnected();
    }

    @Override
    protected FragmentAtlasTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentAtlasTabBinding.inflate(inflater, container, false);
    }

    public void onLoadMore2() {

        if (getBinding() == null) {
            return;
        }

        // isLoading holds the has-next flag from the last render. When it is true, renderPageNews
        // has already advanced the page, so this fetches the following one.
        if (adapter.isLoading()) {
            getBinding().footer.setNoMoreData(false);
            requestNews();
        } else {
            // Otherwise load-more ends at once and the footer shows the no-more state.
            getBinding().footer.setNoMoreData(true);
            getBinding().refreshRoot.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context, client and city id are set here because initContentView's first reload uses all
        // three.
        context = requireContext();
        newsServer = new NewsClient(context);
        channelId = SiteCityUtils.getCityId(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload evnet) {

        // Runs on the main thread when a forced page reload is posted: the text is refreshed, the
        // client recreated and the list reloaded, while channelId keeps its onCreate value.
        onRefreshData();
        newsServer = new NewsClient(context);
        reloadData();
    }

    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();
        // A reconnect triggers a full reload, which clears the rows first unless a pull refresh is
        // in progress.
        reloadData();
    }
}

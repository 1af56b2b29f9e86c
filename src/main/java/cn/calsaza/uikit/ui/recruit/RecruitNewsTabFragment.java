/*
 * Shows one type's recruitment news articles as a paged list in a RecyclerView inside a tab. Each
 * page request goes through requestPage, whose callback hands a usable page to onPageLoaded or
 * sends it to showLoadError. The adapter holds the current page number and the more-pages flag
 * that every loader reads. Next pages come from the scroll prefetch or from the host calling
 * loadNextPage or loadNextPageIfReady, while the host injects the SmartRefreshLayout and
 * LoadingFooter through setters. initContentView must run first because it creates the adapter and
 * layout manager, and the guarded public methods return early until then.
 */
package cn.calsaza.uikit.ui.recruit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecruitNewsResp;
import cn.calsaza.nativeui.server.resp.RecruitNewsResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitNewsAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.FragmentRecruitNewsTabBinding;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import error.ApiError;

/**
 * @className: RecruitNewsTabFragment
 * @packageName: cn.calsaza.uikit.ui.recruit
 * @description: 文章列表
 */
public class RecruitNewsTabFragment extends BaseTabBindingFragment<FragmentRecruitNewsTabBinding> {
    /**
     * The key is prefixed with the class's simple name, giving a string such as
     * "RecruitNewsTabFragment.recruitNewsTypeId".
     */
    private static final String ARG_RECRUIT_NEWS_TYPE_ID = RecruitNewsTabFragment.class.getSimpleName() + ".recruitNewsTypeId";
    private Context context;
    /**
     * Supplied by the host through setRefreshLayout and may be null, so every use is null-checked,
     * as with loadingFooter.
     */
    private SmartRefreshLayout refreshLayout;
    private String emptyText;
    private RecruitApiClient recruitNewsClient;
    private String recruitNewsTypeId;
    private RecruitNewsAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The last visible position that already triggered a prefetch, so small scrolls around the
     * threshold fire only once; every reset sets it back to 0.
     */
    private int lastTriggerPosition = 0;
    // Set while a page request is in flight, so the preload and the footer's load-more do not
    // ask the same page twice.
    private boolean pageRequesting = false;
    private LoadingFooter loadingFooter;

    /**
     * The type id goes into the fragment arguments so it is still there when Android recreates the
     * fragment.
     */
    public static RecruitNewsTabFragment newInstance(String recruitNewsTypeId) {
        RecruitNewsTabFragment fragment = new RecruitNewsTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RECRUIT_NEWS_TYPE_ID, recruitNewsTypeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        recruitNewsClient = new RecruitApiClient(context);
        Bundle args = getArguments();
        // A missing argument bundle or key gives an empty type id rather than null.
        recruitNewsTypeId = args == null ? "" : args.getString(ARG_RECRUIT_NEWS_TYPE_ID, "");
    }


    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        // The empty-list text comes from the cached site config, falling back to the bundled
        // string resource when no config is cached.
        emptyText = textSiteConfigResp == null ? getString(RecruitResources.StringRes2.load_nothing) : textSiteConfigResp.getTextLoadNothing();
    }

    @Override
    protected FragmentRecruitNewsTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentRecruitNewsTabBinding.inflate(inflater, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is set up here only when the type id is empty.
        if (TextUtils.isEmpty(recruitNewsTypeId)) {
            initContentView(view);
        }
    }

    @Override
    public void initContentView(View rootView) {
        // Returns before any setup when there is no binding, leaving adapter and layoutManager
        // null so the guarded public methods do nothing.
        if (getBinding() == null) {
            return;
        }
        // onRefreshData must run before initRecyclerView, because the empty text it resolves is
        // written into tvLoadNothing there.
        onRefreshData();
        initRecyclerView();
        onNetworkConnected();
    }

    private void initRecyclerView() {
        getBinding().tvLoadNothing.setText(emptyText);
        layoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        adapter = new RecruitNewsAdapter(context);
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
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition < 0) {
                    return;
                }
                // Prefetch the next page once the last visible item is five from the end
                if (lastTriggerPosition != lastVisibleItemPosition && lastVisibleItemPosition == adapter.getItemCount() - 5) {
                    lastTriggerPosition = lastVisibleItemPosition;
                    loadNextPage();
                }
            }
        });
    }

    private void onItemClick(int position, int resourcePosition, RecruitNewsResp recruitNewsResp) {
        RecruitNewsDetailActivity.open(getActivity(), recruitNewsResp.getId());
    }

    /**
     * adapter.isLoading() is the more-pages flag set by onPageLoaded, so true requests
     * adapter.getPage() and false closes load-more and shows the empty text.
     */
    public void loadNextPage() {
        if (adapter.isLoading()) {
            if (pageRequesting) {
                return;
            }
            getBinding().tvLoadNothing.setVisibility(View.GONE);
            requestPage();
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (loadingFooter != null) {
                loadingFooter.setVisibility(View.GONE);
            }
            getBinding().tvLoadNothing.setVisibility(View.VISIBLE);
        }
    }

    private void requestPage() {
        pageRequesting = true;
        // Requests whatever page the adapter currently holds, which the reset paths rewind and
        // onPageLoaded advances.
        recruitNewsClient.getNewsPageByParam(adapter.getPage(), recruitNewsTypeId, new NetworkCallbacks.ResultCallback<PageRecruitNewsResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                pageRequesting = false;
                if (getBinding() == null) return;
                showLoadError();
            }

            @Override
            public void onSuccess(PageRecruitNewsResp result) {
                pageRequesting = false;
                // A refresh replaces the tab fragments, so an old one's answer can come after its view is gone.
                if (getBinding() == null) return;
                if (result == null) {
                    showLoadError();
                } else {
                    PageInfoResp pageInfo = result.getPageInfo();
                    // A missing page info, a negative total count or an empty article list are all
                    // treated as failures, so onPageLoaded never gets an empty list.
                    if (pageInfo == null || pageInfo.getTotalCount() < 0) {
                        showLoadError();
                    } else if (result.getRecruitNewsList() == null || result.getRecruitNewsList().isEmpty()) {
                        showLoadError();
                    } else {
                        onPageLoaded(result);
                    }
                }
            }
        });
    }

    private void onPageLoaded(@NonNull PageRecruitNewsResp result) {
        PageInfoResp pageInfo = result.getPageInfo();
        // The page reported by the server is preferred over the page that was requested.
        int currentPage = pageInfo == null ? adapter.getPage() : pageInfo.getCurrentPage();
        // For example, currentPage 2 with totalPage 3 gives hasNext true and the next request asks
        // for page 3, while currentPage 3 gives false.
        boolean hasNext = pageInfo != null && currentPage < pageInfo.getTotalPage();
        adapter.setLoading(hasNext);
        // The first argument is true only for page 1.
        adapter.setData(currentPage == 1, result.getRecruitNewsList());
        if (adapter.isLoading()) {
            // The page number advances only while more pages remain, so at the end it stays on the
            // last page loaded.
            adapter.setPage(currentPage + 1);
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishLoadMore(true);
            }
            getBinding().tvLoadNothing.setVisibility(View.GONE);
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (loadingFooter != null) {
                loadingFooter.setVisibility(View.GONE);
            }
            getBinding().tvLoadNothing.setVisibility(View.VISIBLE);
        }
    }

    public void setLoadingFooter(LoadingFooter loadingFooter) {
        this.loadingFooter = loadingFooter;
    }

    public void setRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        this.refreshLayout = smartRefreshLayout;
    }

    /**
     * Safe to call before the view is set up: it does nothing until initContentView has created
     * the adapter and layout manager.
     */
    public void loadNextPageIfReady() {
        if (layoutManager == null || adapter == null || getBinding() == null) {
            return;
        }
        loadNextPage();
    }

    /**
     * False until the adapter exists, and afterwards false once the last page has loaded.
     */
    public boolean canLoadMore() {
        return adapter != null && adapter.isLoading();
    }

    /**
     * Clears the list and paging state without requesting a page; a later loadNextPage or
     * onRefresh must fetch again.
     */
    public void resetList() {
        if (layoutManager == null || adapter == null || getBinding() == null) {
            return;
        }
        lastTriggerPosition = 0;
        getBinding().tvLoadNothing.setVisibility(View.GONE);
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        adapter.reset();
        adapter.resetItems();
    }


    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();
        lastTriggerPosition = 0;
        getBinding().tvLoadNothing.setVisibility(View.GONE);
        // Unlike the public reset paths, this does not check for a binding or adapter, so it
        // relies on initContentView having created them.
        adapter.reset();
        adapter.resetItems();
        requestPage();
    }

    private void showLoadError() {
        // A failure on page 1 empties the list with refresh(null) and closes load-more, while a
        // failure on a later page keeps the loaded items, marks that load-more failed and lets the
        // user try again.
        if (adapter.getPage() == 1) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (loadingFooter != null) {
                loadingFooter.setVisibility(View.GONE);
            }
            getBinding().tvLoadNothing.setVisibility(View.GONE);
            adapter.refresh(null);
        } else {
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishLoadMore(false);
            }
            adapter.appendData(null);
        }
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        // Same guard as resetList and loadNextPageIfReady, so a pull before setup does nothing.
        if (layoutManager == null || adapter == null || getBinding() == null) {
            return;
        }
        lastTriggerPosition = 0;
        if (loadingFooter != null) {
            // Shows the footer again, since reaching the last page or failing on page 1 hides it.
            loadingFooter.setVisibility(View.VISIBLE);
        }
        getBinding().tvLoadNothing.setVisibility(View.GONE);
        adapter.reset();
        adapter.resetItems();
        requestPage();
        // The refresh indicator is closed right after the request is sent, without waiting for its
        // callback, and no-more-data is cleared so load-more works again.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishRefresh();
        }
    }
}

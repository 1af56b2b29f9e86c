/*
 * Shows a searchable, paged list of the enterprises that joined a job fair's live session, fetched
 * page by page through RecruitApiClient. start() hands the fair id and keyword over through
 * TempDataCache, and onCreate reads them back, or reads them from saved state. onCreate then sets
 * up the text, builds the views and requests the first page. Each request goes through
 * loadJoinedEnterprises, whose callback passes the data either to bindPageResult or to
 * finishLoadState. More pages are requested by the refresh footer and by a scroll preload, both
 * through loadMore. A new search or a pull-to-refresh bumps requestGeneration and resets the
 * adapter, so a response that was already in flight is ignored.
 */
package cn.calsaza.uikit.ui.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecruitJobFairLiveJoinedEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitJobFairLiveJoinedEnterpriseResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitJobFairLiveJoinedEnterpriseAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ActivityRecruitJobFairLiveSearchBinding;
import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairJoinedEnterpriseAllPositionExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairSearchListTitleBar;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

public class RecruitJobFairLiveSearchActivity extends BaseBindingActivity<ActivityRecruitJobFairLiveSearchBinding> {

    /**
     * These two keys serve both as TempDataCache keys for the handoff from start() and as Bundle
     * keys in onSaveInstanceState.
     */
    private static final String EXTRA_KEYWORD = RecruitJobFairLiveSearchActivity.class.getSimpleName() + ".keyword";
    private static final String EXTRA_JOB_FAIR_ID = RecruitJobFairLiveSearchActivity.class.getSimpleName() + ".jobFairId";

    private Context context;

    private String keyword;

    /**
     * keyword is only the initial text put in the title bar, while currentKeyword is what every
     * request sends and what gets saved; a search changes only currentKeyword.
     */
    private String currentKeyword;

    private String emptyText;

    private String jobFairId;

    private String searchHint;

    private RecruitApiClient client;

    private LinearLayoutManager layoutManager;
    private RecruitJobFairLiveJoinedEnterpriseAdapter adapter;
    private RecruitJobFairJoinedEnterpriseAllPositionExpandView allPositionExpandView;

    /**
     * Holds the last visible item position that triggered a preload, so repeated onScrolled calls
     * at the same position fire loadMore once; search and refresh set it back to 0.
     */
    private int lastLoadedPosition = 0;
    // Set while a page request is in flight, so the preload and the footer's load-more do not
    // ask the same page twice.
    private boolean pageRequesting = false;
    // Counts list resets, so a response to a request sent before the last reset is dropped.
    private int requestGeneration = 0;

    /**
     * Returns without doing anything for a null or destroyed activity. The values travel through
     * TempDataCache rather than as intent extras, so the started activity must read them in
     * onCreate.
     */
    public static void start(Activity activity, String jobFairId, String keyword) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(activity, RecruitJobFairLiveSearchActivity.class);
        TempDataCache.getInstance().put(EXTRA_KEYWORD, keyword);
        TempDataCache.getInstance().put(EXTRA_JOB_FAIR_ID, jobFairId);
        activity.startActivity(intent);
    }

    /**
     * Uses the site's text config when it exists and the bundled string resources otherwise. This
     * must run before initView, which puts searchHint and emptyText into the views.
     */
    private void refreshText() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        searchHint = siteConfig == null ? getString(RecruitResources.StringRes.textSearchPosition) : siteConfig.getTextSearchPosition();
        emptyText = siteConfig == null ? getString(RecruitResources.StringRes.textLoadNothing) : siteConfig.getTextLoadNothing();
    }

    /**
     * Handles a failed, null or empty response. On page 1 it marks the footer as having no more
     * data and hides both loading and empty views. On a later page it finishes the load-more as
     * unsuccessful and clears the no-more-data flag, so pulling up again retries the same page.
     */
    private void finishLoadState() {
        if (getBinding() == null) {
            return;
        }
        if (adapter.getPage() == 1) {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            getBinding().loadingView.setVisibility(View.GONE);
            getBinding().noDataText.setVisibility(View.GONE);

            adapter.refresh(null);
        } else {
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(false);

            adapter.appendItems(null);
        }
    }

    /**
     * The page number comes from the response, or from the adapter when there is no page info, and
     * more pages exist only when page info says currentPage < totalPage. Example: currentPage 2
     * with totalPage 3 sets the next page to 3 and keeps the footer active, while currentPage 3
     * ends the list and shows noDataText.
     */
    private void bindPageResult(@NonNull PageRecruitJobFairLiveJoinedEnterpriseResp res) {
        if (getBinding() == null) {
            return;
        }

        PageInfoResp pageInfoResp = res.getPageInfo();
        int currentPage = pageInfoResp == null ? adapter.getPage() : pageInfoResp.getCurrentPage();
        boolean loadMore = pageInfoResp != null && currentPage < pageInfoResp.getTotalPage();

        // 填充数据
        adapter.updateItems(currentPage == 1, res.getJoinedEnterpriseList());

        // 上拉加载下一页 (set after updateItems, which clears the adapter's loading flag)
        adapter.setLoading(loadMore);

        if (adapter.isLoading()) {
            // 设置下一次加载的页码
            adapter.setPage(currentPage + 1);

            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(true);

            getBinding().noDataText.setVisibility(View.GONE);

        } else {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            getBinding().loadingView.setVisibility(View.GONE);
            getBinding().noDataText.setVisibility(View.VISIBLE);
        }
    }

    private void onKeyboardChanged(boolean visible) {
        if (getBinding() == null) {
            return;
        }
        if (visible) {
            getBinding().titleBar.hideKeyboard();
        }
    }

    /**
     * Any vertical scroll of the outer scroll view hides the title bar's keyboard.
     */
    private void onVerticalScrollChanged(View v, int scrollX, int scrollY, int oldScrollY) {
        if (getBinding() == null) {
            return;
        }
        getBinding().titleBar.hideKeyboard();
    }

    /**
     * Only clicks of POSITION_CLICK_TYPE fill the expand view with that enterprise and toggle it;
     * other click types are ignored.
     */
    private void onItemClicked(int position, int type, RecruitJobFairLiveJoinedEnterpriseResp res) {
        if (type == RecruitJobFairLiveJoinedEnterpriseAdapter.POSITION_CLICK_TYPE) {
            if (allPositionExpandView != null) {
                allPositionExpandView.setJoinedEnterpriseAllPositionInfo(res);
                allPositionExpandView.toggle();
            }
        }
    }

    private void loadJoinedEnterprises() {
        // The generation is captured when the request is sent; if a search or refresh increments
        // requestGeneration before the reply arrives, both callbacks return early and leave
        // pageRequesting to the newer request.
        final int generation = requestGeneration;
        pageRequesting = true;
        // The page sent is whatever the adapter holds at call time: 1 after a reset, or the value
        // bindPageResult set for the next page.
        client.getLiveJoinedEnterprises(adapter.getPage(), jobFairId, currentKeyword, new ResultCallback<PageRecruitJobFairLiveJoinedEnterpriseResp, ApiError>() {

            @Override
            public void onFail(ApiError err) {
                if (generation != requestGeneration) {
                    return;
                }
                pageRequesting = false;
                finishLoadState();
            }

            @Override
            public void onSuccess(PageRecruitJobFairLiveJoinedEnterpriseResp payload) {
                if (generation != requestGeneration) {
                    return;
                }
                pageRequesting = false;
                if (payload == null) {
                    finishLoadState();
                    return;
                }
                PageInfoResp pageInfoResp = payload.getPageInfo();
                // A negative totalCount is treated like missing page info: the load ends as failed
                // instead of binding.
                if (pageInfoResp == null || pageInfoResp.getTotalCount() < 0) {
                    finishLoadState();
                    return;
                }
                // An empty list on any page goes to finishLoadState, so on a later page the footer
                // stays retryable rather than showing no more data.
                if (payload.getJoinedEnterpriseList() == null || payload.getJoinedEnterpriseList().isEmpty()) {
                    finishLoadState();
                    return;
                }
                bindPageResult(payload);
            }
        });
    }

    /**
     * Called by the footer's load-more and by the scroll preload. adapter.isLoading() here means
     * another page is available. When a request is already pending the call returns at once, so
     * the two triggers never send the same page twice.
     */
    public void loadMore() {
        if (getBinding() == null) {
            return;
        }
        if (adapter.isLoading()) {
            if (pageRequesting) {
                return;
            }
            getBinding().noDataText.setVisibility(View.GONE);
            loadJoinedEnterprises();
        } else {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            getBinding().loadingView.setVisibility(View.GONE);
            getBinding().noDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the first page request; client and adapter must already exist, which onCreate ensures
     * by calling initView first.
     */
    @Override
    protected void initData() {
        super.initData();
        loadJoinedEnterprises();
    }

    @Override
    protected void initView() {
        super.initView();

        getBinding().noDataText.setText(emptyText);

        setKeyboardListener(getBinding().getRoot(), this::onKeyboardChanged);

        getBinding().titleBar.setHint(searchHint);
        getBinding().titleBar.setKeyword(keyword);
        ((ViewGroup.MarginLayoutParams) getBinding().titleBar.getLayoutParams()).topMargin = getStatusBarHeight();
        getBinding().titleBar.setOnClickRecruitJobFairSearchListTitleBarListener(new RecruitJobFairSearchListTitleBar.OnSearchTitleBarListener() {
            @Override
            public void onSearch(String keyword) {
                if (getBinding() == null) {
                    return;
                }
                // A new search replaces currentKeyword, so later pages and the saved state use it.
                RecruitJobFairLiveSearchActivity.this.currentKeyword = keyword;
                RecruitJobFairLiveSearchActivity.this.lastLoadedPosition = 0;
                getBinding().noDataText.setVisibility(View.GONE);
                // The generation is incremented before the adapter reset and the new request, so a
                // reply for the old keyword that arrives later is dropped instead of being mixed
                // into the new list.
                requestGeneration++;
                adapter.reset();
                adapter.resetItems();
                loadJoinedEnterprises();
                getBinding().refreshLayout.setNoMoreData(false);
                // The refresh indicator is closed at once; loading of the new first page is
                // reported through the footer and loadingView instead.
                getBinding().refreshLayout.finishRefresh();
            }

            @Override
            public void onBack() {
                RecruitJobFairLiveSearchActivity.super.onBackPressed();
            }
        });

        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (getBinding() == null) {
                    return;
                }
                // Pull-to-refresh repeats the search reset but keeps currentKeyword, and shows
                // loadingView until the first page binds or fails.
                lastLoadedPosition = 0;
                getBinding().loadingView.setVisibility(View.VISIBLE);
                getBinding().noDataText.setVisibility(View.GONE);

                requestGeneration++;
                adapter.reset();
                adapter.resetItems();
                loadJoinedEnterprises();
                getBinding().refreshLayout.setNoMoreData(false);
                getBinding().refreshLayout.finishRefresh();

            }
        });

        getBinding().scrollView.setOnVerticalScrollChangeListener(this::onVerticalScrollChanged);

        layoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        FlexibleDividerDecoration.Builder<HorizontalDividerItemDecoration.Builder> builder = new HorizontalDividerItemDecoration.Builder(context);
        HorizontalDividerItemDecoration dividerDecoration = builder
                .G(PaintFactory.createColorResPaint(context, RecruitResources.ColorRes.dividerColor, 10.0F)).c0(PaintFactory.createColorResPaint(context, RecruitResources.ColorRes.dividerColor, 10.0F))
                .J(true).Y();
        getBinding().recyclerView.addItemDecoration(dividerDecoration);

        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getBinding() == null) {
                    return;
                }
                // A negative position means no item is laid out yet, for example while the list is
                // empty.
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisiblePosition < 0) {
                    return;
                }
                // 距离底部还剩 5 项时预加载下一页
                if (lastLoadedPosition != lastVisiblePosition && lastVisiblePosition == adapter.getItemCount() - 5) {
                    lastLoadedPosition = lastVisiblePosition;
                    loadMore();
                }

            }
        });

        // 参会企业列表
        adapter = new RecruitJobFairLiveJoinedEnterpriseAdapter(context);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onItemClicked);

        allPositionExpandView = new RecruitJobFairJoinedEnterpriseAllPositionExpandView(context);
        // The expand view is given this activity as its owner before any item click can toggle it.
        allPositionExpandView.setPossessActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // Saved state takes priority over the TempDataCache handoff and both default to "". Since
        // currentKeyword is what gets saved, a recreated screen starts with the last searched term
        // in both keyword and currentKeyword.
        this.keyword = savedInstanceState != null ? savedInstanceState.getString(EXTRA_KEYWORD, "")
                : (String) TempDataCache.getInstance().takeValue(EXTRA_KEYWORD, "");
        this.jobFairId = savedInstanceState != null ? savedInstanceState.getString(EXTRA_JOB_FAIR_ID, "")
                : (String) TempDataCache.getInstance().takeValue(EXTRA_JOB_FAIR_ID, "");
        this.currentKeyword = keyword;
        this.client = new RecruitApiClient(context);
        // The order matters: refreshText fills the strings initView uses, and initView creates the
        // adapter that initData's request needs.
        this.refreshText();
        this.initView();
        this.initData();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves currentKeyword, not the keyword the screen was started with.
        outState.putString(EXTRA_KEYWORD, currentKeyword);
        outState.putString(EXTRA_JOB_FAIR_ID, jobFairId);
    }

    @Override
    protected ActivityRecruitJobFairLiveSearchBinding createBinding(Context context) {
        return ActivityRecruitJobFairLiveSearchBinding.inflate(LayoutInflater.from(context));
    }
}

/*
 * Lists recruitment news that matches a keyword, page by page, and opens the detail screen for a
 * tapped row. reload clears the list and paging state and then calls loadPage, which requests
 * adapter.getPage() for the current keyword. The result goes either to showPage, which fills rows
 * and advances the page while more pages remain, or to showEmpty. The adapter's page number and
 * loading flag are the shared state that decides whether a pull-up loads more or reports no more
 * data.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecruitNewsResp;
import cn.calsaza.nativeui.server.resp.RecruitNewsResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitNewsAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ActivityRecruitNewsSearchBinding;
import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairSearchListTitleBar;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

/**
 * Recruitment news matching a keyword, paged like the news tabs; a row opens the news detail.
 */
public class RecruitNewsSearchActivity extends BaseBindingActivity<ActivityRecruitNewsSearchBinding> {
    private static final String EXTRA_KEYWORD = RecruitNewsSearchActivity.class.getSimpleName() + ".keyword";

    private Context context;
    private RecruitApiClient client;
    private String keyword;
    private String searchHint;
    private String emptyText;
    private RecruitNewsAdapter adapter;

    public static void open(Activity activity, String keyword) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(activity, RecruitNewsSearchActivity.class);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters here. keyword, client and both texts are set before initView reads
        // them, and initView creates the adapter that the first loadPage from initData needs.
        context = this;
        String extra = getIntent().getStringExtra(EXTRA_KEYWORD);
        // A missing extra becomes an empty keyword, so the first request never carries null.
        keyword = extra == null ? "" : extra;
        client = new RecruitApiClient(context);
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // The texts come from the cached site config when one exists and from string resources
        // otherwise. The same rule picks emptyText on the next line.
        searchHint = siteConfig == null ? getString(RecruitResources.StringRes2.search_position) : siteConfig.getTextSearchPosition();
        emptyText = siteConfig == null ? getString(RecruitResources.StringRes2.load_nothing) : siteConfig.getTextLoadNothing();
        initView();
        initData();
    }

    @Override
    protected ActivityRecruitNewsSearchBinding createBinding(Context context) {
        return ActivityRecruitNewsSearchBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected void initView() {
        // After base setup, the title bar's top margin is set to the status bar height. This
        // relies on its layout params being margin params, because the cast throws a
        // ClassCastException otherwise.
        super.initView();
        ((ViewGroup.MarginLayoutParams) getBinding().titleBar.getLayoutParams()).topMargin = getStatusBarHeight();
        getBinding().titleBar.setHint(searchHint);
        getBinding().titleBar.setKeyword(keyword);
        getBinding().titleBar.setOnClickRecruitJobFairSearchListTitleBarListener(new RecruitJobFairSearchListTitleBar.OnSearchTitleBarListener() {
            @Override
            public void onSearch(String newKeyword) {
                keyword = newKeyword;
                reload();
            }

            @Override
            public void onBack() {
                // Calls the base class's back handling directly, not any override in this class.
                RecruitNewsSearchActivity.super.onBackPressed();
            }
        });
        getBinding().noDataText.setText(emptyText);
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // isLoading is set by showPage only when the current page is below the total, so
                // here it means more pages remain. For example, after page 2 of 3 a pull-up loads
                // page 3, and after page 3 of 3 load more is ended with no more data.
                if (adapter.isLoading()) {
                    loadPage();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator is finished right after the request is sent, not when its
                // result arrives.
                reload();
                refreshLayout.finishRefresh();
            }
        });
        getBinding().recyclerView.setLayoutManager(new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new RecruitNewsAdapter(context);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onItemClick);
    }

    @Override
    protected void initData() {
        super.initData();
        loadPage();
    }

    private void reload() {
        if (getBinding() == null) {
            return;
        }
        // The empty text is hidden and the no-more-data state cleared so a new keyword starts with
        // load more allowed. loadPage comes last because it reads the adapter's page after the two
        // adapter resets.
        getBinding().noDataText.setVisibility(View.GONE);
        getBinding().refreshLayout.setNoMoreData(false);
        adapter.reset();
        adapter.resetItems();
        loadPage();
    }

    /**
     * The keyword goes out as the request's search word (skeyWord), with no news type.
     */
    private void loadPage() {
        client.getNewsPageByCategory(adapter.getPage(), keyword, new ResultCallback<PageRecruitNewsResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                showEmpty();
            }

            @Override
            public void onSuccess(PageRecruitNewsResp result) {
                PageInfoResp pageInfo = result == null ? null : result.getPageInfo();
                if (pageInfo == null || result.getRecruitNewsList() == null || result.getRecruitNewsList().isEmpty()) {
                    showEmpty();
                    return;
                }
                showPage(pageInfo, result);
            }
        });
    }

    private void showPage(@NonNull PageInfoResp pageInfo, @NonNull PageRecruitNewsResp result) {
        if (getBinding() == null) {
            return;
        }
        int currentPage = pageInfo.getCurrentPage();
        // Worked case: currentPage 1 with totalPage 3 gives loading true, the page set to 2 and a
        // successful load-more finish. currentPage 3 gives false and no more data. The first
        // setData argument is true only for page 1.
        adapter.setLoading(currentPage < pageInfo.getTotalPage());
        adapter.setData(currentPage == 1, result.getRecruitNewsList());
        if (adapter.isLoading()) {
            adapter.setPage(currentPage + 1);
            getBinding().refreshLayout.finishLoadMore(true);
        } else {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void showEmpty() {
        if (getBinding() == null) {
            return;
        }
        // Only showPage advances the page, so the page here is still the one that failed or came
        // back empty. On page 1 the list is cleared and the empty text shown. On a later page load
        // more is marked failed, existing rows stay, and the next pull retries that same page.
        if (adapter.getPage() == 1) {
            adapter.refresh(null);
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            getBinding().noDataText.setVisibility(View.VISIBLE);
        } else {
            getBinding().refreshLayout.finishLoadMore(false);
        }
    }

    private void onItemClick(int position, int type, RecruitNewsResp item) {
        if (item != null) {
            RecruitNewsDetailActivity.open(this, item.getId());
        }
    }
}

/*
 * Searches one online job fair for enterprises whose positions match a keyword, page by page, with
 * an optional monthly salary range. The fair id and keyword come from TempDataCache on first start
 * and from the saved Bundle after recreation. onCreate then builds the texts, the views and the
 * first request, in that order. loadPage asks for adapter.getPage(); its callback either advances
 * that page in showPage or ends the list in showEmpty. A new keyword from the title bar, a pull to
 * refresh and a salary choice all go through reload, which clears the list state before asking
 * again.
 */
package cn.calsaza.uikit.ui.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecruitJobFairInternetJoinedEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitJobFairInternetJoinedEnterpriseResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitJobFairInternetSearchListAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ActivityRecruitJobFairInternetSearchBinding;
import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairInternetSearchSalaryExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairSearchListTitleBar;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

/**
 * Position search inside an online job fair: the enterprises of the fair whose positions match the
 * keyword, optionally narrowed to a monthly salary range.
 */
public class RecruitJobFairInternetSearchActivity extends BaseBindingActivity<ActivityRecruitJobFairInternetSearchBinding> {
    /**
     * Serves as both the TempDataCache key and the saved Bundle key, so its value reads
     * "RecruitJobFairInternetSearchActivity.keyword"; the fair id key below is built the same way.
     */
    private static final String EXTRA_KEYWORD = RecruitJobFairInternetSearchActivity.class.getSimpleName() + ".keyword";
    private static final String EXTRA_JOB_FAIR_ID = RecruitJobFairInternetSearchActivity.class.getSimpleName() + ".jobFairId";

    private Context context;
    private RecruitApiClient client;
    private String jobFairId;
    private String keyword;
    /**
     * Empty means no bound is sent for that side of the range; applySalary turns a null bound from
     * the salary panel into "" before it reaches the request.
     */
    private String minSalary = "";
    private String maxSalary = "";
    private String searchHint;
    /**
     * Default label of the salary filter, put back on reset and used when the panel confirms
     * without a label of its own.
     */
    private String salaryText;
    private String emptyText;
    private RecruitJobFairInternetSearchListAdapter adapter;
    /**
     * Built on the first tap of the salary filter and kept, so later taps only toggle it.
     */
    private RecruitJobFairInternetSearchSalaryExpandView salaryExpandView;

    /**
     * The fair id and keyword travel through TempDataCache, like the live fair search. Nothing
     * happens for a null or destroyed activity.
     */
    public static void open(Activity activity, String jobFairId, String keyword) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Both values are stored before startActivity so that onCreate of the new screen can take
        // them.
        TempDataCache.getInstance().put(EXTRA_KEYWORD, keyword);
        TempDataCache.getInstance().put(EXTRA_JOB_FAIR_ID, jobFairId);
        activity.startActivity(new Intent(activity, RecruitJobFairInternetSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // After recreation the Bundle is used instead of TempDataCache; either source falls back
        // to "" when nothing is stored.
        keyword = savedInstanceState != null ? savedInstanceState.getString(EXTRA_KEYWORD, "")
                : (String) TempDataCache.getInstance().takeValue(EXTRA_KEYWORD, "");
        jobFairId = savedInstanceState != null ? savedInstanceState.getString(EXTRA_JOB_FAIR_ID, "")
                : (String) TempDataCache.getInstance().takeValue(EXTRA_JOB_FAIR_ID, "");
        client = new RecruitApiClient(context);
        // Must run before initView, which puts searchHint, salaryText and emptyText on the views;
        // it reads the site configuration through context, which is set above.
        refreshText();
        initView();
        // initData sends the first request, which needs the client built above and the adapter
        // built in initView.
        initData();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // keyword holds the latest title-bar search, so a recreated screen repeats that search;
        // the salary bounds are not saved and start empty again.
        outState.putString(EXTRA_KEYWORD, keyword);
        outState.putString(EXTRA_JOB_FAIR_ID, jobFairId);
    }

    @Override
    protected ActivityRecruitJobFairInternetSearchBinding createBinding(Context context) {
        return ActivityRecruitJobFairInternetSearchBinding.inflate(LayoutInflater.from(context));
    }

    private void refreshText() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // Each text comes from the cached site configuration when there is one, otherwise from the
        // string resources.
        searchHint = siteConfig == null ? getString(RecruitResources.StringRes2.search_position) : siteConfig.getTextSearchPosition();
        salaryText = siteConfig == null ? getString(RecruitResources.StringRes2.salary) : siteConfig.getTextSalary();
        emptyText = siteConfig == null ? getString(RecruitResources.StringRes2.load_nothing) : siteConfig.getTextLoadNothing();
    }

    @Override
    protected void initView() {
        super.initView();
        ((ViewGroup.MarginLayoutParams) getBinding().titleBar.getLayoutParams()).topMargin = getStatusBarHeight();
        getBinding().titleBar.setHint(searchHint);
        getBinding().titleBar.setKeyword(keyword);
        getBinding().titleBar.setOnClickRecruitJobFairSearchListTitleBarListener(new RecruitJobFairSearchListTitleBar.OnSearchTitleBarListener() {
            @Override
            public void onSearch(String newKeyword) {
                // The keyword field is replaced before reload so that the request built in
                // loadPage carries the new search.
                keyword = newKeyword;
                reload();
            }

            @Override
            public void onBack() {
                // Calls the base class's onBackPressed from inside the anonymous listener.
                RecruitJobFairInternetSearchActivity.super.onBackPressed();
            }
        });
        getBinding().noDataText.setText(emptyText);
        getBinding().salaryFilterText.setText(salaryText);
        getBinding().salaryFilterText.setOnClickListener(this::onSalaryFilterClick);
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // isLoading is set in showPage to whether the last page was below the total; for
                // example, page 2 of 3 gives true, and the page was moved to 3 for this request.
                if (adapter.isLoading()) {
                    loadPage();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reload();
                // The refresh indicator closes at once; the reload request runs on, and its
                // callback fills the list.
                refreshLayout.finishRefresh();
            }
        });
        getBinding().recyclerView.setLayoutManager(new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new RecruitJobFairInternetSearchListAdapter(context);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onItemClick);
    }

    @Override
    protected void initData() {
        super.initData();
        loadPage();
    }

    /**
     * Does nothing when there is no binding, for example when a callback arrives late.
     */
    private void reload() {
        if (getBinding() == null) {
            return;
        }
        // Hides the no-result text and re-enables loading more before the adapter state is reset
        // and a fresh request is sent.
        getBinding().noDataText.setVisibility(View.GONE);
        getBinding().refreshLayout.setNoMoreData(false);
        adapter.reset();
        adapter.resetItems();
        loadPage();
    }

    /**
     * The search request's address slot stays empty; the salary bounds come from the salary panel.
     */
    private void loadPage() {
        client.getInternetJoinedEnterprisesSearch(adapter.getPage(), jobFairId, keyword, "", minSalary, maxSalary,
                new ResultCallback<PageRecruitJobFairInternetJoinedEnterpriseResp, ApiError>() {
                    @Override
                    public void onFail(@NonNull ApiError apiError) {
                        showEmpty();
                    }

                    @Override
                    public void onSuccess(PageRecruitJobFairInternetJoinedEnterpriseResp result) {
                        // A null result, missing page info or a null or empty list all count as no
                        // data and end in showEmpty.
                        PageInfoResp pageInfo = result == null ? null : result.getPageInfo();
                        if (pageInfo == null || result.getJoinedEnterpriseList() == null
                                || result.getJoinedEnterpriseList().isEmpty()) {
                            showEmpty();
                            return;
                        }
                        showPage(pageInfo, result);
                    }
                });
    }

    private void showPage(@NonNull PageInfoResp pageInfo, @NonNull PageRecruitJobFairInternetJoinedEnterpriseResp result) {
        if (getBinding() == null) {
            return;
        }
        int currentPage = pageInfo.getCurrentPage();
        // Set before updateList and read back just after, to choose between moving to the next
        // page and closing the footer with no more data.
        adapter.setLoading(currentPage < pageInfo.getTotalPage());
        // currentPage == 1 is passed so that updateList can tell the first page from later ones.
        adapter.updateList(currentPage == 1, result.getJoinedEnterpriseList());
        if (adapter.isLoading()) {
            adapter.setPage(currentPage + 1);
            getBinding().refreshLayout.finishLoadMore(true);
        } else {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * An empty first page shows the no-result text; a failed later page can be pulled again.
     */
    private void showEmpty() {
        if (getBinding() == null) {
            return;
        }
        // getPage() == 1 here means the first request came back empty or failed: refresh(null)
        // clears the rows and the footer is closed.
        if (adapter.getPage() == 1) {
            adapter.refresh(null);
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            getBinding().noDataText.setVisibility(View.VISIBLE);
        } else {
            getBinding().refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Type 2 carries a position id; the other types carry the enterprise row.
     */
    private void onItemClick(int position, int type, Object data) {
        // A tap without data opens nothing.
        if (data == null) {
            return;
        }
        if (type == RecruitJobFairInternetSearchListAdapter.TYPE_POSITION_CLICK) {
            RecruitPositionDetailActivity.open(this, (String) data);
            return;
        }
        RecruitEnterpriseDetailActivity.open(this, ((RecruitJobFairInternetJoinedEnterpriseResp) data).getEnterpriseId());
    }

    private void onSalaryFilterClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (salaryExpandView == null) {
            // Created hidden, so the toggle below is what first shows it.
            salaryExpandView = new RecruitJobFairInternetSearchSalaryExpandView(context);
            salaryExpandView.setVisibility(View.GONE);
            salaryExpandView.setOnClickInternetSearchSalaryExpandListener(new RecruitJobFairInternetSearchSalaryExpandView.SalaryExpandListener() {
                @Override
                public void onReset() {
                    applySalary(null, null, salaryText);
                }

                @Override
                public void onConfirm(String min, String max, String text) {
                    applySalary(min, max, TextUtils.isEmpty(text) ? salaryText : text);
                }
            });
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The panel fills the window below the salary filter; its top margin is the filter's
            // bottom edge in its parent, read once when the panel is built.
            lp.topMargin = getBinding().salaryFilterText.getBottom();
            // addContentView lays the panel over the activity's existing content rather than
            // inside the binding's layout.
            addContentView(salaryExpandView, lp);
        }
        salaryExpandView.toggle();
    }

    private void applySalary(String min, String max, String text) {
        // Reset passes null for both bounds, which become "", together with the default label; a
        // confirm with an empty label also falls back to salaryText.
        minSalary = min == null ? "" : min;
        maxSalary = max == null ? "" : max;
        if (getBinding() != null) {
            getBinding().salaryFilterText.setText(text);
        }
        // Every salary change, including a reset, restarts the search through reload.
        reload();
    }
}

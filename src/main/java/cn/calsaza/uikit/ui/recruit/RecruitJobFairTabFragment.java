/*
 * Shows one tab of paged job fair listings, either live (filtered by area) or online, in a
 * RecyclerView backed by RecruitJobFairAdapter. onCreate reads the type and auto-load flag from
 * the arguments. initContentView then sets up texts and views and starts the first load.
 * resetAndLoad restarts from the adapter's first page, and requestJobFairs fetches whatever page
 * the adapter currently holds. Valid pages go through handleLoadedPage, which advances the adapter
 * page and drives the host-supplied SmartRefreshLayout and LoadingFooter; failed or empty pages go
 * through finishLoading. A generation counter and a pageRequesting flag, shared by the scroll
 * preload, loadMore and the callbacks, keep stale responses and duplicate page requests out.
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
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecruitJobFairResp;
import cn.calsaza.nativeui.server.resp.RecruitJobFairResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitJobFairAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.FragmentRecruitJobFairTabBinding;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

/**
 * 招聘会页签数据页面
 */
public class RecruitJobFairTabFragment extends BaseTabBindingFragment<FragmentRecruitJobFairTabBinding> {
    /**
     * Argument keys are prefixed with the class simple name so they are unlikely to clash with
     * other entries in the same Bundle.
     */
    private static final String ARG_JOB_FAIR_TYPE = RecruitJobFairTabFragment.class.getSimpleName() + ".jobFairType";
    private static final String ARG_DEFAULT_LOAD_DATA = RecruitJobFairTabFragment.class.getSimpleName() + ".isDefaultLoadData";

    /**
     * 线下招聘会
     */
    public static final int TYPE_LIVE = 10;
    /**
     * 线上招聘会
     */
    public static final int TYPE_INTERNET = 11;
    /**
     * Captured in onCreate and used to build the client, adapter and layout manager, so those
     * steps need onCreate to have run first.
     */
    private Context context;
    private RecruitApiClient jobFairClient;
    /**
     * Read from the arguments, with TYPE_LIVE when absent; it picks the header layout, the API
     * call and the detail screen.
     */
    private int jobFairType;
    private RecruitJobFairAdapter jobFairAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * When false, onViewCreated skips initContentView, so nothing is built or loaded until a
     * caller invokes initContentView itself.
     */
    private boolean defaultLoadData;
    private LoadingFooter loadingFooter;
    private JobFairActionListener actionListener;
    private String loadNothingText;
    private String liveHintText;
    private String internetHintText;
    private String areaName;
    /**
     * Sent only with live (non-internet) requests; it stays null until setArea or setAreaFields
     * sets it.
     */
    private String areaCode;
    private LinearLayoutManager layoutManager;
    /**
     * Last visible position that fired a preload, so repeated onScrolled calls at the same
     * position do not request again; set back to 0 on each reset.
     */
    private int lastLoadTriggerPosition = 0;
    /**
     * Bumped by resetAndLoad; each request captures the value it started with, and its callback
     * drops the response if the value no longer matches, so a page from an earlier area or refresh
     * cannot land in the new list.
     */
    private int requestGeneration = 0;
    // Set while a page request is in flight, so the preload and the footer's load-more do not
    // ask the same page twice.
    private boolean pageRequesting = false;

    /**
     * Ends a load that failed or returned nothing. On page 1 load-more is shut off, the footer
     * hidden, the adapter refreshed with null and the empty hint kept hidden; on a later page the
     * footer reports a failed load but more data is still allowed, so the same page can be asked
     * again.
     */
    private void finishLoading() {
        if (getBinding() == null) {
            return;
        }
        if (jobFairAdapter.getPage() == 1) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (loadingFooter != null) {
                loadingFooter.setVisibility(View.GONE);
            }
            jobFairAdapter.refresh(null);
            getBinding().tvLoadNothing.setVisibility(View.GONE);
        } else {
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishLoadMore(false);
            }
            jobFairAdapter.appendData(null);
        }
    }

    /**
     * Applies a validated page, taking the page number from the page info and falling back to the
     * adapter page. Example: page 2 of 5 gives hasMoreData true, the items are added (replacing
     * the list only when the page is 1), the adapter page becomes 3 and the footer finishes with
     * success. Page 5 of 5 closes load-more and shows the no-more text.
     */
    private void handleLoadedPage(PageRecruitJobFairResp pageResp) {
        if (getBinding() == null || pageResp == null) {
            return;
        }

        PageInfoResp pageInfoResp = pageResp.getPageInfo();
        int currentPage = pageInfoResp == null ? jobFairAdapter.getPage() : pageInfoResp.getCurrentPage();
        // 是否有更多数据
        boolean hasMoreData = pageInfoResp != null && currentPage < pageInfoResp.getTotalPage();

        // setLoading must come before the isLoading check below, which reads this flag back to
        // choose the branch.
        jobFairAdapter.setLoading(hasMoreData);
        // 请求成功
        jobFairAdapter.updateData(currentPage == 1, pageResp.getJobFairList());

        // 是否还有更多数据
        if (jobFairAdapter.isLoading()) {
            jobFairAdapter.setPage(currentPage + 1);
            if (refreshLayout != null) {
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishLoadMore(true);
            }
            getBinding().tvLoadNothing.setVisibility(View.GONE);
        } else {
            // 无更多数据
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (loadingFooter != null) {
                loadingFooter.setVisibility(View.GONE);
            }
            getBinding().tvLoadNothing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs the binding to exist and onCreate to have set context and jobFairType; it creates
     * jobFairAdapter, which most other methods use without a null check.
     */
    private void initViews(View layoutView) {
        getBinding().tvLoadNothing.setText(loadNothingText);
        getBinding().tvLiveJobFairHint.setText(liveHintText);
        getBinding().tvInternetJobFairHint.setText(internetHintText);
        getBinding().tvArea.setOnClickListener(this::onHintClick);

        layoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().rvJobFair.setLayoutManager(layoutManager);
        jobFairAdapter = new RecruitJobFairAdapter(context, jobFairType);
        getBinding().rvJobFair.setAdapter(jobFairAdapter);
        jobFairAdapter.setOnItemClickListener(this::openJobFairDetail);
        getBinding().rvJobFair.addOnScrollListener(new RecyclerView.OnScrollListener() {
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

                // 距离列表末尾 5 项时预加载下一页
                if (lastLoadTriggerPosition != lastVisibleItemPosition && lastVisibleItemPosition == jobFairAdapter.getItemCount() - 5) {
                    lastLoadTriggerPosition = lastVisibleItemPosition;
                    loadMore();
                }
            }
        });

        getBinding().tvLoadNothing.setVisibility(View.GONE);
        // Online fairs show only the online hint; any other type shows the live header with the
        // city name from SiteCityUtils and hides the area label when that name is empty.
        if (jobFairType == TYPE_INTERNET) {
            if (getBinding() != null) {
                getBinding().layoutLiveJobFair.setVisibility(View.GONE);
                getBinding().layoutInternetJobFair.setVisibility(View.VISIBLE);
            }
        } else {
            if (getBinding() != null) {
                getBinding().layoutInternetJobFair.setVisibility(View.GONE);
                String cityName = SiteCityUtils.getCityName(context);
                getBinding().tvArea.setText(cityName);
                getBinding().tvArea.setVisibility(TextUtils.isEmpty(cityName) ? View.GONE : View.VISIBLE);
                getBinding().layoutLiveJobFair.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onHintClick(View clickView) {
        if (actionListener != null) {
            actionListener.onAction();
        }
    }

    /**
     * Opens the detail screen by the id of the tapped response object; a type other than the two
     * constants opens nothing.
     */
    private void openJobFairDetail(int position, int id, RecruitJobFairResp jobFairResp) {
        switch (jobFairType) {
            case TYPE_LIVE:
                RecruitLiveJobFairDetailActivity.open(getActivity(), jobFairResp.getId());
                return;
            case TYPE_INTERNET:
                RecruitInternetJobFairDetailActivity.open(getActivity(), jobFairResp.getId());
                return;
        }
    }

    /**
     * Fetches the adapter's current page: live fairs are queried by areaCode, online fairs with no
     * area. pageRequesting is set before the call and cleared only by a callback of the current
     * generation.
     */
    private void requestJobFairs() {
        final int generation = requestGeneration;
        pageRequesting = true;
        ResultCallback<PageRecruitJobFairResp, ApiError> callback = new ResultCallback<PageRecruitJobFairResp, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (generation != requestGeneration) {
                    return;
                }
                pageRequesting = false;
                onLoadFailed();
            }

            @Override
            public void onSuccess(PageRecruitJobFairResp pageResp) {
                if (generation != requestGeneration) {
                    return;
                }
                pageRequesting = false;
                if (pageResp == null) {
                    onLoadFailed();
                    return;
                }

                PageInfoResp pageInfoResp = pageResp.getPageInfo();
                // Missing page info, a negative total count, and a null or empty list are all
                // handled like a failure, through finishLoading.
                if (pageInfoResp == null || pageInfoResp.getTotalCount() < 0) {
                    onLoadFailed();
                    return;
                }

                if (pageResp.getJobFairList() == null || pageResp.getJobFairList().isEmpty()) {
                    onLoadFailed();
                    return;
                }

                handleLoadedPage(pageResp);
            }
        };
        if (jobFairType != TYPE_INTERNET) {
            jobFairClient.getJobFairPageById(areaCode, jobFairAdapter.getPage(), callback);
            return;
        }
        jobFairClient.getJobFairPage(jobFairAdapter.getPage(), callback);
    }

    /**
     * 创建页面对象
     *
     * @param jobFairType 招聘会类型
     * @return 页签数据页面
     */
    public static RecruitJobFairTabFragment newInstance(int jobFairType, boolean isDefaultLoadData) {
        RecruitJobFairTabFragment fragment = new RecruitJobFairTabFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_JOB_FAIR_TYPE, jobFairType);
        args.putBoolean(ARG_DEFAULT_LOAD_DATA, isDefaultLoadData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing before the binding exists. Otherwise it increments the generation so in-flight
     * responses are ignored, clears the preload marker, re-enables load-more, resets the adapter
     * page and items, and requests the first page.
     */
    private void resetAndLoad() {
        if (getBinding() == null) {
            return;
        }
        lastLoadTriggerPosition = 0;
        requestGeneration++;
        // 请求第一页数据
        getBinding().tvLoadNothing.setVisibility(View.GONE);
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        jobFairAdapter.reset();
        jobFairAdapter.resetItems();

        requestJobFairs();
    }

    private void onLoadFailed() {
        finishLoading();
    }

    @Override
    protected void onRefreshData() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // Each text comes from the cached site config when present, otherwise from string
        // resources; initViews applies them, so this must run first.
        loadNothingText = siteConfig == null ? getString(RecruitResources.StringRes2.load_nothing) : siteConfig.getTextLoadNothing();
        liveHintText = siteConfig == null ? getString(RecruitResources.StringRes2.live_job_fair_hint) : siteConfig.getTextLiveJobFairHint();
        internetHintText = siteConfig == null ? getString(RecruitResources.StringRes2.internet_job_fair_hint) : siteConfig.getTextInternetJobFairHint();
    }

    @Override
    public void initContentView(View contentView) {
        // Order matters: texts are loaded before the views that show them, and the views before
        // onRefresh, which needs jobFairAdapter.
        onRefreshData();
        initViews(contentView);
        onRefresh();
    }

    @Override
    protected FragmentRecruitJobFairTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentRecruitJobFairTabBinding.inflate(inflater, container, false);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        if (getBinding() == null) {
            return;
        }

        // isLoading holds the has-more flag from the last page. When it is true and no request is
        // in flight, the next page is fetched; when it is false, load-more is closed and the
        // no-more text is shown.
        if (jobFairAdapter.isLoading()) {
            if (pageRequesting) {
                return;
            }
            getBinding().tvLoadNothing.setVisibility(View.GONE);
            requestJobFairs();
        } else {
            // 无更多数据
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (loadingFooter != null) {
                loadingFooter.setVisibility(View.GONE);
            }
            getBinding().tvLoadNothing.setVisibility(View.VISIBLE);
        }
    }

    public void onLoadMoreRequested() {
        this.loadMore();
    }

    /**
     * False until initViews has created the adapter, and after a page that reported no more data.
     */
    public boolean canLoadMore() {
        return jobFairAdapter != null && jobFairAdapter.isLoading();
    }

    /**
     * 重置招聘会列表数据
     */
    public void resetList() {
        lastLoadTriggerPosition = 0;
        if (getBinding() != null) {
            getBinding().tvLoadNothing.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (loadingFooter != null) {
            loadingFooter.setVisibility(View.VISIBLE);
        }
        if (jobFairAdapter != null) {
            jobFairAdapter.reset();
            jobFairAdapter.resetItems();
        }
    }

    /**
     * 设置地区名
     *
     * @param areaCode 地区标识
     * @param areaName 地区名
     */
    public void setArea(String areaCode, String areaName) {
        // Ignored before the binding exists, so setAreaFields is the way to preset an area
        // earlier. Otherwise it stores the area, shows its name and reloads from page 1.
        if (getBinding() == null) {
            return;
        }
        this.areaCode = areaCode;
        this.areaName = areaName;

        getBinding().tvArea.setText(this.areaName);
        resetAndLoad();
    }

    /**
     * 设置加载视图
     *
     * @param loadingFooter 加载视图
     */
    public void setLoadingFooter(LoadingFooter loadingFooter) {
        // Owned by the host; every use in this class checks it for null, so the tab also runs
        // without a footer.
        this.loadingFooter = loadingFooter;
    }

    /**
     * 设置城市信息
     *
     * @param areaCode 城市区域标识
     * @param areaName 地区名
     */
    public void setAreaFields(String areaCode, String areaName) {
        this.areaCode = areaCode;
        this.areaName = areaName;
    }

    /**
     * 设置操作事件监听器
     *
     * @param actionListener 事件监听器
     */
    public void setActionListener(JobFairActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * 设置刷新视图
     *
     * @param refreshLayout 刷新视图
     */
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        // Owned by the host; every call on it here is guarded by a null check.
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disables the base class refresh handling; reloads go through onRefresh instead.
        super.setRefreshEnabled(false);
        this.context = getContext();
        Bundle bundle = getArguments();
        jobFairType = bundle == null ? TYPE_LIVE : bundle.getInt(ARG_JOB_FAIR_TYPE, TYPE_LIVE);
        defaultLoadData = bundle != null && bundle.getBoolean(ARG_DEFAULT_LOAD_DATA, false);
    }

    /**
     * Reloads from the first page with a new API client, then ends the refresh animation and shows
     * the footer at once; the request itself completes later in its callback.
     */
    public void onRefresh() {
        onNetworkConnected();
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishRefresh();
        }
        if (loadingFooter != null) {
            loadingFooter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (defaultLoadData) {
            initContentView(view);
        }
    }

    @Override
    protected void onNetworkConnected() {
        // A new client is built on every call, before the reload starts.
        jobFairClient = new RecruitApiClient(this.context);
        resetAndLoad();
    }

    /**
     * Fired when the area label is tapped; the host decides what follows.
     */
    public interface JobFairActionListener {
        /**
         * 执行事件
         */
        void onAction();
    }
}

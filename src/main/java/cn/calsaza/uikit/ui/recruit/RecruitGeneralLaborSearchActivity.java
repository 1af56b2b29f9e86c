/*
 * Runs a two-page search screen where page 0 lists recruitment results and page 1 lists job-search
 * results, both driven by one keyword from the intent or the title bar. onCreate reads the extras
 * and seeds two filter-parameter objects. It then runs initView, which builds the title bar, tab
 * strip, pager, refresh listeners and two hidden filter overlays, and only after that initData,
 * whose setupTabs fills the shared tabs list and the adapter created in initView. The currentTab
 * field, set in onPageSelected, decides which fragment each refresh, load-more and filter callback
 * reaches, while each FragmentInfo's enabled and loaded flags hold deferred work that the pager's
 * idle scroll-state callback carries out once that page is showing.
 */
package cn.calsaza.uikit.ui.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.model.RecruitGeneralLaborFilterParams;
import cn.calsaza.uikit.ui.recruit.databinding.ActivityRecruitGeneralLaborSearchBinding;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitGeneralLaborJobSearchSelectionExpandView;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitGeneralLaborRecruitmentSelectionExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborSearchTabSelectionView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborSearchTitleBar;
import cn.calsaza.uikit.ui.widget.pager.NoTitleFragmentPagerAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 招工/求职搜索页
 */
public class RecruitGeneralLaborSearchActivity extends BaseBindingActivity<ActivityRecruitGeneralLaborSearchBinding> {
    // 搜索关键字
    private static final String searchKeywordKey = RecruitGeneralLaborSearchActivity.class.getSimpleName() + ".searchKeyword";
    // 是否选择第一个标签页
    private static final String selectFirstTabKey = RecruitGeneralLaborSearchActivity.class.getSimpleName() + ".isSelectFirstTab";
    /**
     * Set to the activity itself in onCreate and used to build both filter overlays and to convert
     * the 100dp offset.
     */
    private Context context;
    private String keyword;                         // 搜索关键词
    private boolean selectFirstTab;                 // 是否选择第一个标签页
    /**
     * Top margin for both filter overlays; it is computed in onCreate before initView reads it,
     * otherwise it would still be 0 when the overlays are positioned.
     */
    private int contentTopMargin;
    private RecruitGeneralLaborFilterParams recruitmentParams;                  // 招工信息的搜索参数
    private RecruitGeneralLaborFilterParams jobSearchParams;                    // 求职信息的搜索参数
    private RecruitGeneralLaborRecruitmentSelectionExpandView recruitmentSelectionView; // 招工信息的筛选视图
    private RecruitGeneralLaborJobSearchSelectionExpandView jobSearchSelectionView;     // 求职信息的筛选视图
    private NoTitleFragmentPagerAdapter pagerAdapter;               // 页面适配器
    /**
     * Index of the visible page, 0 for recruitment and 1 for job search; onPageSelected keeps it
     * current and every refresh path reads it, so it must match the order of entries in tabs.
     */
    private int currentTab = 0;                      // 当前选中的标签
    /**
     * Entries in pager order, filled once by setupTabs; index 0 holds the recruitment fragment and
     * index 1 the job-search fragment, which the casts throughout this class rely on.
     */
    private final List<FragmentInfo> tabs = new ArrayList<>(); // 所有标签页

    /**
     * 刷新求职标签页数据
     */
    private void refreshJobSearchTab() {
        // Does nothing unless the job-search page is showing, so a filter change made while page 0
        // is visible is only stored in jobSearchParams until a later call such as refreshAllTabs
        // passes the parameters again.
        if (currentTab != 1) {
            return;
        }
        FragmentInfo info = tabs.get(currentTab);
        if (info == null || info.getFragment() == null) {
            return;
        }
        // Clearing enabled makes the pager's idle callback skip its initContentView branch for
        // this page, since the list is reloaded directly here.
        info.setEnabled(false);
        RecruitGeneralLaborJobSearchTabFragment fragment = (RecruitGeneralLaborJobSearchTabFragment) info.getFragment();
        fragment.setFilterParams(jobSearchParams);
        fragment.onRefresh();
    }

    /**
     * 刷新招工标签页数据
     */
    private void refreshRecruitmentTab() {
        // Same steps as refreshJobSearchTab for page 0: returns unless the recruitment page is
        // visible, clears enabled, hands over recruitmentParams and reloads.
        if (currentTab != 0) {
            return;
        }
        FragmentInfo info = tabs.get(currentTab);
        if (info == null || info.getFragment() == null) {
            return;
        }
        info.setEnabled(false);
        RecruitGeneralLaborRecruitmentTabFragment fragment = (RecruitGeneralLaborRecruitmentTabFragment) info.getFragment();
        fragment.setFilterParams(recruitmentParams);
        fragment.onRefresh();
    }

    /**
     * 打开活动
     *
     * @param activity 活动参数
     * @param keyword  搜索关键字
     */
    public static void open(Activity activity, String keyword, boolean selectFirstTab) {
        // Returns without starting anything when the caller is null or already destroyed, and the
        // caller gets no signal that the screen did not open.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(activity, RecruitGeneralLaborSearchActivity.class);
        Bundle bundle = new Bundle();
        // Keys are the class's simple name plus a suffix, and onCreate reads them with the same
        // constants; a null keyword is read back there as "" because getString falls back to its
        // default for a null value.
        bundle.putString(RecruitGeneralLaborSearchActivity.searchKeywordKey, keyword);
        bundle.putBoolean(RecruitGeneralLaborSearchActivity.selectFirstTabKey, selectFirstTab);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityRecruitGeneralLaborSearchBinding createBinding(Context context) {
        return ActivityRecruitGeneralLaborSearchBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // 注册EventBus
        EventBus.getDefault().register(this);
        // 设置内容视图
        setContentView(R.layout.activity_recruit_general_labor_search);
        // 获取传递的参数
        Bundle args = getIntent() == null ? null : getIntent().getExtras();
        // A missing extras bundle or a null keyword both give "", so the params and the title bar
        // never receive null from here.
        keyword = args != null ? args.getString(searchKeywordKey, "") : "";
        // True both when there are no extras and when the key is absent, so only an explicit false
        // from open starts the screen on the job-search page.
        selectFirstTab = args == null || args.getBoolean(selectFirstTabKey, true);
        // 初始化招工信息的搜索参数
        recruitmentParams = new RecruitGeneralLaborFilterParams();
        // Both parameter objects start with the same keyword; after this each one changes
        // separately through its own filter overlay.
        recruitmentParams.setKeyword(keyword);
        // 初始化求职信息的搜索参数
        jobSearchParams = new RecruitGeneralLaborFilterParams();
        jobSearchParams.setKeyword(keyword);
        // 计算内容视图的顶部边距
        contentTopMargin = getStatusBarHeight() + DensityUtil.dp2px(context, 100.0f);
        // initView must run before initData: setupTabs calls pagerAdapter.setItems, and
        // pagerAdapter is only created in initView.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the default bus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // 配置并设置标签页
        setupTabs();
    }

    @Override
    public void initView() {
        super.initView();
        // 设置默认搜索关键字
        getBinding().titleBar.setDefaultKeyword(keyword);
        // 设置所属Activity
        getBinding().titleBar.setPossessActivity(this);
        // 调整布局高度，避免被状态栏遮挡
        ((ViewGroup.MarginLayoutParams) getBinding().titleBar.getLayoutParams()).topMargin = getStatusBarHeight();
        // 设置搜索监听器
        getBinding().titleBar.setOnClickSearchListener(new RecruitGeneralLaborSearchTitleBar.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                // 设置招工信息和求职信息的搜索关键字
                recruitmentParams.setKeyword(keyword);
                // Both pages receive the new keyword even though refreshAllTabs reloads only the
                // visible one now and marks the other for a reload when it is next settled on.
                jobSearchParams.setKeyword(keyword);
                // 刷新所有标签页数据
                refreshAllTabs();
            }

            // Clearing the search only closes the two overlays; the keyword stored in both params
            // stays as it was and nothing reloads.
            @Override
            public void onSearchCleared() {
                // 恢复并隐藏招工信息筛选视图
                recruitmentSelectionView.restoreAndHide();
                // 应用求职信息筛选并隐藏视图
                jobSearchSelectionView.applyAndDismiss();
            }
        });
        // 显示所有标签
        getBinding().tabSelectionView.showTabs(true, false, true);
        // Four callbacks below have bodies: the two tab selections, onExperienceClick and
        // onAgeClick; the other six are empty, so those taps change nothing here.
        getBinding().tabSelectionView.setOnClickTabSelectionListener(new RecruitGeneralLaborSearchTabSelectionView.TabSelectionListener() {
            @Override
            public void onWorkAreaSalaryClick() {
            }

            @Override
            public void onExperienceAgeClick() {
            }

            @Override
            public void onRecruitmentTabSelected() {
                // 选择招工标签时，切换招工标签页并隐藏筛选视图
                if (getBinding().viewPager.getCurrentItem() == 0) {
                    return;
                }
                // setCurrentItem below fires onPageSelected, which also updates currentTab and
                // closes both overlays, so the overlay calls that follow repeat that work.
                getBinding().titleBar.showSearchKeyboard();
                // 切换招工标签页
                getBinding().viewPager.setCurrentItem(0);
                // 恢复并隐藏招工信息筛选视图
                recruitmentSelectionView.restoreAndHide();
                // 应用求职信息筛选并隐藏视图
                jobSearchSelectionView.applyAndDismiss();
            }

            @Override
            public void onJobSearchTabSelected() {
                // 选择求职标签时，切换求职标签页并隐藏筛选视图
                if (getBinding().viewPager.getCurrentItem() == 1) {
                    return;
                }
                getBinding().titleBar.showSearchKeyboard();
                // 切换求职标签页
                getBinding().viewPager.setCurrentItem(1);
                // 恢复并隐藏招工信息筛选视图
                recruitmentSelectionView.restoreAndHide();
                // 应用求职信息筛选并隐藏视图
                jobSearchSelectionView.applyAndDismiss();
            }

            @Override
            public void onWorkAreaClick() {
            }

            @Override
            public void onSalaryClick() {
            }

            @Override
            public void onRecruitmentInfoClick() {
            }

            @Override
            public void onJobSearchInfoClick() {
            }

            @Override
            public void onExperienceClick() {
                // onExperienceClick toggles the recruitment overlay and onAgeClick the job-search
                // overlay whichever page is showing; scrollToTop runs after each toggle.
                getBinding().titleBar.showSearchKeyboard();
                // 切换招工信息筛选视图的可见状态
                recruitmentSelectionView.toggleVisibility();
                recruitmentSelectionView.scrollToTop();
            }

            @Override
            public void onAgeClick() {
                getBinding().titleBar.showSearchKeyboard();
                // 切换求职信息筛选视图的可见状态
                jobSearchSelectionView.toggle();
                jobSearchSelectionView.scrollToTop();
            }
        });
        // 设置ViewPager预加载页面数量
        getBinding().viewPager.setOffscreenPageLimit(2);
        // 设置ViewPager页面切换监听器
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Acts only once scrolling settles; onPageSelected has already set currentTab by
                // then, so the flags read below belong to the page now visible.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    FragmentInfo info = tabs.get(currentTab);
                    if (info == null || info.getFragment() == null) {
                        return;
                    }
                    Fragment fragment = info.getFragment();
                    // An enabled entry is cleared and its fragment's initContentView runs on its
                    // existing view; nothing else happens on this pass, so any pending loaded flag
                    // waits for the next settle.
                    if (info.isEnabled()) {
                        tabs.get(currentTab).setEnabled(false);
                        // The else branch casts any other fragment to the job-search type, which
                        // holds while tabs contains only the two fragments added in setupTabs.
                        if (fragment instanceof RecruitGeneralLaborRecruitmentTabFragment) {
                            RecruitGeneralLaborRecruitmentTabFragment recruitmentFragment = (RecruitGeneralLaborRecruitmentTabFragment) fragment;
                            recruitmentFragment.initContentView(recruitmentFragment.getView());
                        } else {
                            RecruitGeneralLaborJobSearchTabFragment jobSearchFragment = (RecruitGeneralLaborJobSearchTabFragment) fragment;
                            jobSearchFragment.initContentView(jobSearchFragment.getView());
                        }
                        return;
                    }
                    if (fragment instanceof RecruitGeneralLaborRecruitmentTabFragment) {
                        RecruitGeneralLaborRecruitmentTabFragment recruitmentFragment = (RecruitGeneralLaborRecruitmentTabFragment) fragment;
                        // loaded is set by refreshAllTabs on a page that was off screen during a
                        // search and is consumed once here; for example a search on page 0 sets
                        // page 1's loaded to true, and swiping to page 1 clears it and calls
                        // onRefresh.
                        if (info.isLoaded()) {
                            info.setLoaded(false);
                            recruitmentFragment.onRefresh();
                            return;
                        }
                        // Both fragments share refreshLayout and innerRefreshLayout, so the footer
                        // state is reset for the page now shown: both layouts allow more data if
                        // the fragment can load more, otherwise the outer one shows the
                        // no-more-data footer.
                        if (recruitmentFragment.canLoadMore()) {
                            getBinding().innerRefreshLayout.setNoMoreData(false);
                            getBinding().refreshLayout.setNoMoreData(false);
                            return;
                        }
                        // 显示无更多数据状态
                        getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                    } else if (fragment instanceof RecruitGeneralLaborJobSearchTabFragment) {
                        // Same sequence as the recruitment branch, applied to the job-search
                        // fragment.
                        RecruitGeneralLaborJobSearchTabFragment jobSearchFragment = (RecruitGeneralLaborJobSearchTabFragment) fragment;
                        if (info.isLoaded()) {
                            info.setLoaded(false);
                            jobSearchFragment.onRefresh();
                            return;
                        }
                        if (jobSearchFragment.canLoadMore()) {
                            getBinding().innerRefreshLayout.setNoMoreData(false);
                            getBinding().refreshLayout.setNoMoreData(false);
                            return;
                        }
                        // 显示无更多数据状态
                        getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            // Fires before the idle scroll state, so currentTab already names the new page when
            // onPageScrollStateChanged reads it; both overlays close on every page change.
            @Override
            public void onPageSelected(int position) {
                // 更新当前选中的标签索引
                currentTab = position;
                // 根据当前选中的标签设置标题栏的标题
                getBinding().titleBar.setBackTitle(position == 0);
                // 设置招工标签状态
                getBinding().tabSelectionView.setRecruitmentTabSelectStatus(position == 0);
                // 设置求职标签状态
                getBinding().tabSelectionView.setJobSearchTabSelectStatus(position == 1);
                // 恢复并隐藏招工信息筛选视图
                recruitmentSelectionView.restoreAndHide();
                // 应用求职信息筛选并隐藏视图
                jobSearchSelectionView.applyAndDismiss();
            }
        });
        // 自定义片段适配器
        pagerAdapter = new NoTitleFragmentPagerAdapter(getSupportFragmentManager());
        // The adapter starts without items; pages exist only after setupTabs calls setItems during
        // initData.
        getBinding().viewPager.setAdapter(pagerAdapter);
        // Both fragments are handed this same refreshLayout in setupTabs, so this listener routes
        // each gesture to whichever page currentTab names.
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only calls hideLoading on the visible fragment; no further page of
                // data is requested from this listener.
                FragmentInfo info = tabs.get(currentTab);
                if (info == null || info.getFragment() == null) {
                    return;
                }
                if (info.getFragment() instanceof RecruitGeneralLaborRecruitmentTabFragment) {
                    ((RecruitGeneralLaborRecruitmentTabFragment) info.getFragment()).hideLoading();
                } else {
                    ((RecruitGeneralLaborJobSearchTabFragment) info.getFragment()).hideLoading();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Any value other than 0 is treated as the job-search page.
                if (currentTab == 0) {
                    // 刷新招工标签页数据
                    refreshRecruitmentTab();
                } else {
                    // 刷新求职标签页数据
                    refreshJobSearchTab();
                }
                // The refresh indicator finishes at once and the no-more-data state is cleared
                // without waiting for the fragment's reload to complete.
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        // 初始化招工信息筛选视图并添加到当前Activity
        recruitmentSelectionView = new RecruitGeneralLaborRecruitmentSelectionExpandView(context);
        // Each overlay starts hidden and is layered over the activity content, filling the screen
        // below contentTopMargin; the tab strip callbacks toggle it open.
        recruitmentSelectionView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = contentTopMargin;
        addContentView(recruitmentSelectionView, params);
        recruitmentSelectionView.setAreaFilterEnabled(true);
        // 设置招工信息筛选监听器
        recruitmentSelectionView.setOnClickRecruitmentSelectionListener(new RecruitGeneralLaborRecruitmentSelectionExpandView.RecruitmentSelectionListener() {
            // Resetting zeroes the tab strip counter and clears the recruitment filters; the list
            // reloads only when page 0 is showing, as refreshRecruitmentTab decides.
            @Override
            public void onReset() {
                // 重置筛选条数
                getBinding().tabSelectionView.setWorkAreaSalaryCount(0);
                // 重置招工信息筛选参数
                recruitmentParams.resetRecruitmentParams();
                // 刷新招工标签页数据
                refreshRecruitmentTab();
            }

            // filterCount becomes the tab strip counter; recruitmentParams keeps its reference and
            // is updated through setSelectionParams before refreshRecruitmentTab passes it to the
            // fragment again.
            @Override
            public void onConfirm(RecruitGeneralLaborFilterParams params, int filterCount) {
                // 设置筛选条数
                getBinding().tabSelectionView.setWorkAreaSalaryCount(filterCount);
                // 更新招工信息筛选参数
                recruitmentParams.setSelectionParams(params);
                // 刷新招工标签页数据
                refreshRecruitmentTab();
            }
        });
        // 初始化求职信息筛选视图并添加到当前Activity
        jobSearchSelectionView = new RecruitGeneralLaborJobSearchSelectionExpandView(context);
        jobSearchSelectionView.setVisibility(View.GONE);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = contentTopMargin;
        addContentView(jobSearchSelectionView, params);
        // 启用扩展模式
        jobSearchSelectionView.setExtendedMode(true);
        // 设置求职信息筛选监听器
        jobSearchSelectionView.setOnClickJobSearchSelectionListener(new RecruitGeneralLaborJobSearchSelectionExpandView.OnJobSearchSelectionListener() {
            // Job-search counterpart of the recruitment listener: resetting zeroes the second
            // counter and clears the job-search filters, confirming stores the new ones, and the
            // list reloads only when page 1 is showing.
            @Override
            public void onReset() {
                // 重置筛选条数
                getBinding().tabSelectionView.setExperienceAgeCount(0);
                // 重置求职信息筛选参数
                jobSearchParams.resetJobSearchParams();
                // 刷新求职标签页数据
                refreshJobSearchTab();
            }

            @Override
            public void onConfirm(RecruitGeneralLaborFilterParams params, int filterCount) {
                // 设置筛选条数
                getBinding().tabSelectionView.setExperienceAgeCount(filterCount);
                // 更新求职信息筛选参数
                jobSearchParams.setSelectionParams(params);
                // 刷新求职标签页数据
                refreshJobSearchTab();
            }
        });
        // 监听键盘状态
        setKeyboardListener((ViewGroup) getView(R.id.root_view), visible -> {
            // Only the keyboard becoming visible leads to a showSearchKeyboard call;
            // collapseTitleBarIf ignores the hidden state.
            collapseTitleBarIf(visible);
        });
    }

    /**
     * 配置并设置标签页
     */
    private void setupTabs() {
        // Without a binding no tab is built and tabs stays empty.
        if (getBinding() == null) {
            return;
        }
        // 第一个标签页：招工信息
        RecruitGeneralLaborRecruitmentTabFragment newFragment = RecruitGeneralLaborRecruitmentTabFragment.newInstance();
        // 设置传递的参数
        newFragment.setFilterParams(recruitmentParams);
        // 设置刷新布局
        newFragment.setRefreshLayout(getBinding().refreshLayout);
        // Both fragments receive the same outer and inner refresh layouts, which is why the
        // activity resets the no-more-data state on every settled page change.
        newFragment.setFooter(getBinding().innerRefreshLayout);
        // 设置标题栏收缩监听器
        newFragment.setScrollCallback(() -> collapseRecruitmentTitleBar());
        // Insertion order sets the page index: this entry is index 0 and must stay first for the
        // currentTab checks and casts elsewhere.
        tabs.add(new FragmentInfo(newFragment, false));

        // 第二个标签页：求职信息
        RecruitGeneralLaborJobSearchTabFragment jobSearchFragment = RecruitGeneralLaborJobSearchTabFragment.newInstance();
        // 设置传递的参数
        jobSearchFragment.setFilterParams(jobSearchParams);
        // 设置刷新布局
        jobSearchFragment.setRefreshLayout(getBinding().refreshLayout);
        jobSearchFragment.setFooter(getBinding().innerRefreshLayout);
        // 设置标题栏收缩监听器
        jobSearchFragment.setScrollCallback(() -> collapseJobSearchTitleBar());
        // This entry becomes index 1, the page refreshJobSearchTab and the tab strip refer to as
        // the job-search page.
        tabs.add(new FragmentInfo(jobSearchFragment, false));

        // 设置ViewPager的适配器
        pagerAdapter.setItems(tabs);

        // Runs after setItems so page 1 exists; the resulting onPageSelected sets currentTab to 1
        // and updates the tab strip.
        if (!selectFirstTab) {
            // 不选首个标签时，切换到第二个标签页（index = 1）
            getBinding().viewPager.setCurrentItem(1);
        }
    }

    /**
     * 收缩招工标题栏
     */
    private void collapseRecruitmentTitleBar() {
        // Passed to the recruitment fragment as its scroll callback; it only calls the title bar's
        // showSearchKeyboard.
        if (getBinding() == null) {
            return;
        }
        getBinding().titleBar.showSearchKeyboard();
    }

    /**
     * 收缩求职标题栏
     */
    private void collapseJobSearchTitleBar() {
        // Passed to the job-search fragment as its scroll callback and does the same single title
        // bar call.
        if (getBinding() == null) {
            return;
        }
        getBinding().titleBar.showSearchKeyboard();
    }

    /**
     * 监听键盘状态并收缩标题栏
     *
     * @param visible 键盘是否可见
     */
    private void collapseTitleBarIf(boolean visible) {
        if (!visible || getBinding() == null) {
            return;
        }
        getBinding().titleBar.showSearchKeyboard();
    }

    /**
     * 刷新所有标签页数据
     */
    private void refreshAllTabs() {
        // Called for a new keyword: every page receives its params again, the visible page reloads
        // now and the other is emptied.
        RecruitGeneralLaborRecruitmentTabFragment recruitmentFragment;
        RecruitGeneralLaborJobSearchTabFragment jobSearchFragment;
        FragmentInfo info;
        for (int i = 0; i < tabs.size(); i++) {
            info = tabs.get(i);
            // Entries without a fragment are skipped. For the rest, loaded becomes true only for a
            // page that is not visible and whose enabled flag is false; with currentTab 1 and page
            // 0 not enabled, page 0 gets loaded true and calls onRefresh when next settled on.
            if (info == null || info.getFragment() == null) {
                continue;
            }
            // 非当前页面在切换回来时需要重新刷新
            info.setLoaded(!info.isEnabled() && i != currentTab);
            Fragment fragment = info.getFragment();
            if (fragment instanceof RecruitGeneralLaborRecruitmentTabFragment) {
                // 招工标签页
                recruitmentFragment = (RecruitGeneralLaborRecruitmentTabFragment) fragment;
                recruitmentFragment.setFilterParams(recruitmentParams);
                // The visible page reloads at once; the other shows its empty state until its
                // loaded flag triggers a reload in the idle scroll callback.
                if (i == currentTab) {
                    // 当前页面执行刷新
                    ((RecruitGeneralLaborRecruitmentTabFragment) fragment).onRefresh();
                } else {
                    // 其他页面执行重置
                    recruitmentFragment.showEmpty();
                }
            } else if (fragment instanceof RecruitGeneralLaborJobSearchTabFragment) {
                // 求职标签页
                jobSearchFragment = (RecruitGeneralLaborJobSearchTabFragment) fragment;
                jobSearchFragment.setFilterParams(jobSearchParams);
                if (i == currentTab) {
                    // 当前页面执行刷新
                    ((RecruitGeneralLaborJobSearchTabFragment) fragment).onRefresh();
                } else {
                    // 其他页面执行重置
                    jobSearchFragment.showEmpty();
                }
            }
        }
    }

}

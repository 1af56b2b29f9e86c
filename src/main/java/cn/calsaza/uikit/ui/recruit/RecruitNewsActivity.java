/*
 * Shows a news screen made of a title bar with hot searches, a banner carousel, an ad strip and a
 * pager with one list fragment per news category. onCreate reads the header label, wires the view
 * listeners in initView, then initData sends four independent requests, and each callback fills
 * one part of the binding. The category response rebuilds typeList and pageList together, so page
 * i and category i refer to the same entry, with a fixed header entry at index 0. selectedIndex is
 * shared by the pager, the tabs, the expand panel and the refresh layout. All tab fragments share
 * one refresh layout and one loading footer owned by this screen.
 */
package cn.calsaza.uikit.ui.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.RecruitNewsTypeResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.recruit.databinding.ActivityRecruitNewsBinding;
import cn.calsaza.uikit.ui.recruit.widget.RecruitNewsTitleBarView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitNewsTypeExpandView;
import cn.calsaza.uikit.ui.widget.pager.NoTitleFragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import error.ApiError;
import NetworkCallbacks.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻类页面
 */
public class RecruitNewsActivity extends BaseBindingActivity<ActivityRecruitNewsBinding> {

    /** 上下文 */
    private Context context;
    /** 接口实例 */
    private RecruitApiClient apiClient;

    /** 分页 */
    private NoTitleFragmentPagerAdapter pagerAdapter;
    /** 默认标签名 */
    private String headerText;
    /** 分类列表 */
    private final List<RecruitNewsTypeResp> typeList = new ArrayList<>();
    /** 选中 */
    private int selectedIndex = 0;
    /** 列表 */
    private final List<FragmentInfo> pageList = new ArrayList<>();
    /** 展开类型视图 */
    private RecruitNewsTypeExpandView typeExpandView;

    /**
     * Runs from onCreate and again from onRefresh, so every load below repeats on each
     * pull-to-refresh. The four requests don't depend on one another, and their results may arrive
     * in any order.
     */
    @Override
    protected void initData() {
        super.initData();
        loadHotSearch();
        loadBanners();
        loadAds();
        loadTypes();
    }

    /**
     * 加载广告
     */
    private void loadAds() {
        // Both outcomes reach bindAds, with a failure passing null.
        apiClient.getHomeBanners(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> list) {
                // A response may return after the binding is gone, so each callback checks for it
                // before touching views.
                if (null == getBinding()) return;
                getBinding().adView.bindAds(list);
            }

            @Override
            public void onFail(ApiError apiError) {
                if (null == getBinding()) return;
                getBinding().adView.bindAds(null);
            }
        });
    }

    /**
     * 加载轮播图
     */
    private void loadBanners() {
        apiClient.getTopBanners(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> list) {
                if (null == getBinding()) return;
                // A null or empty list and a failure all end in setBanners(null). Otherwise each
                // non-null item is wrapped in a Banner, so [a, null, b] yields two banners.
                if (null != list && !list.isEmpty()) {
                    List<Banner> bannerList = new ArrayList<>();
                    for (ImageAdResp resp : list) {
                        if (null == resp) continue;
                        bannerList.add(new Banner(resp));
                    }
                    getBinding().bannerView.setBanners(bannerList);
                } else getBinding().bannerView.setBanners(null);
            }

            @Override
            public void onFail(ApiError apiError) {
                if (null == getBinding()) return;
                getBinding().bannerView.setBanners(null);
            }
        });
    }

    /**
     * 加载分类
     */
    private void loadTypes() {
        // Both outcomes go through bindTypes, so a failed request still produces the single header
        // tab.
        apiClient.getNewsTypes(new ResultCallback<List<RecruitNewsTypeResp>, ApiError>() {
            @Override
            public void onSuccess(List<RecruitNewsTypeResp> list) {
                bindTypes(list);
            }

            @Override
            public void onFail(ApiError apiError) {
                bindTypes(null);
            }
        });
    }

    /**
     * 标签
     * @param typeList 类型
     */
    private void bindTypes(List<RecruitNewsTypeResp> typeList) {
        if (null == getBinding()) return;
        // Both lists are cleared and refilled in the same order so their indexes stay aligned. A
        // refresh creates new fragment instances rather than reusing the old ones.
        pageList.clear();
        this.typeList.clear();
        // The header entry has an empty id and uses headerText, so refreshText must have run
        // first. Its fragment is created with the same empty id.
        RecruitNewsTypeResp headerInfo = new RecruitNewsTypeResp();
        headerInfo.setId("");
        headerInfo.setTypeName(headerText);
        headerInfo.setTitle(headerText);
        this.typeList.add(headerInfo);
        RecruitNewsTabFragment homeTabFragment = RecruitNewsTabFragment.newInstance("");
        homeTabFragment.setRefreshLayout(getBinding().refreshLayout);
        homeTabFragment.setLoadingFooter(getBinding().loadingFooter);
        // The flag marks a page whose content is still to be built on its first settle. The header
        // page gets false, so the page-change listener never calls initContentView for it.
        pageList.add(new FragmentInfo(homeTabFragment, false));
        if (null != typeList && !typeList.isEmpty()) {
            for (int i = 0; i < typeList.size(); i++) {
                RecruitNewsTypeResp resp = typeList.get(i);
                // Null entries are skipped in both lists, which keeps the two lists the same
                // length.
                if (null == resp) continue;
                this.typeList.add(resp);
                RecruitNewsTabFragment tabFragment = RecruitNewsTabFragment.newInstance(resp.getId());
                // Every fragment gets the shared refresh layout and footer. This is why the
                // page-change listener restores their no-more-data state on each page change.
                tabFragment.setRefreshLayout(getBinding().refreshLayout);
                tabFragment.setLoadingFooter(getBinding().loadingFooter);
                pageList.add(new FragmentInfo(tabFragment, true));
            }
        }
        // typeList always holds the header here, so tabSize is at least 1 and the limit is max(3,
        // tabSize). For example, 5 server types give 6 entries and a limit of 6, while none give 1
        // entry and a limit of 3. In both cases every page stays alive once created.
        int tabSize = this.typeList.isEmpty() ? 0 : this.typeList.size();
        getBinding().viewPager.setOffscreenPageLimit(Math.max(3, tabSize));
        // pagerAdapter is created in initView, which onCreate runs before initData.
        pagerAdapter.setItems(pageList);
        // Tabs are styled only after the adapter has its pages, because setupWithViewPager builds
        // the tab list from the adapter.
        setupTabs(getBinding().tabLayout);
    }

    /**
     * 标签栏
     * @param tabLayout 标签栏
     */
    private void setupTabs(TabLayout tabLayout) {
        if (null == getBinding()) return;
        if (null == typeList || typeList.isEmpty()) return;
        // Names come from the already filtered typeList, so name i belongs to tab i.
        List<String> typeNameList = new ArrayList<>();
        for (RecruitNewsTypeResp type : typeList) {
            if (null == type) continue;
            typeNameList.add(type.getTypeName());
        }
        for (int i = 0; i < typeNameList.size(); i++) {
            // Each tab gets a newly inflated custom view that is full width and 52dp high. A tab
            // the layout doesn't have yet, where getTabAt returns null, is skipped.
            View itemView = View.inflate(context, RecruitResources.Layout.recruitNewsTabItem, null);
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(-1, DensityUtil.dipToPx(context, 52.0F)));
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(itemView);
                TabItemHolder viewHolder = new TabItemHolder(itemView);
                viewHolder.setTitle(typeNameList.get(i));
                // Styling is applied directly as well, because selecting a tab that is already
                // selected reports onTabReselected, not onTabSelected.
                if (i == selectedIndex) {
                    tab.select();
                    viewHolder.applySelected(true);
                } else viewHolder.applySelected(false);
            }
        }
    }

    /**
     * 热门搜索
     */
    private void loadHotSearch() {
        apiClient.getHotSearches(new ResultCallback<List<HotSearchResp>, ApiError>() {
            @Override
            public void onSuccess(List<HotSearchResp> list) {
                // Hot search terms go to the title bar, or null on failure.
                if (null == getBinding()) return;
                getBinding().titleBar.setHotSearchList(RecruitNewsActivity.this, list);
            }

            @Override
            public void onFail(ApiError apiError) {
                if (null == getBinding()) return;
                getBinding().titleBar.setHotSearchList(RecruitNewsActivity.this, null);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Moves the title bar below the status bar by using the status bar height as its top
        // margin. The cast requires the bar's layout params to be margin params.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().titleBar.getLayoutParams();
        marginLayoutParams.topMargin = getStatusBarHeight();
        getBinding().titleBar.setLayoutParams(marginLayoutParams);
        getBinding().titleBar.setOnClickRecruitNewsDetailTitleBarListener(new RecruitNewsTitleBarView.TitleBarListener() {
            @Override
            public void onSearch(String key) {
                // Opens the search screen with the typed key.
                RecruitNewsSearchActivity.open(RecruitNewsActivity.this, key);
            }

            @Override
            public void onBack() {
                if (null == getBinding()) return;
                // While the category panel is shown, back hides the search field and closes the
                // panel instead of leaving. The default back runs only when the panel is not
                // visible.
                if (typeExpandView.getVisibility() == View.VISIBLE) {
                    getBinding().titleBar.slideOutSearch();
                    typeExpandView.toggleExpand();
                } else RecruitNewsActivity.super.onBackPressed();
            }
        });

        getBinding().bannerView.setPossessActivity(this);
        getBinding().adView.setPossessActivity(this);
        getBinding().typeExpandButton.setOnClickListener(v -> {
            if (null == getBinding()) return;
            // Opening the panel first scrolls the tab container into place, then slides the search
            // field in, then toggles the panel. Closing reverses the last two steps.
            getBinding().scrollerLayout.scrollToChild(getBinding().tabContainer);
            getBinding().titleBar.slideInSearch();
            typeExpandView.toggleExpand();
        });
        // The panel is created after the listeners that refer to it are registered, but before any
        // of them can fire. It starts hidden, so back leaves the screen until the panel is first
        // toggled.
        typeExpandView = new RecruitNewsTypeExpandView(context);
        typeExpandView.setVisibility(View.GONE);
        typeExpandView.setPossessActivity(this);
        typeExpandView.setOnClickTypeExpandListener(new RecruitNewsTypeExpandView.TypeExpandListener() {
            @Override
            public void onItemSelected(int position, RecruitNewsTypeResp typeConfig) {
                if (null == getBinding()) return;
                // Moving the pager makes it report onPageSelected with the same index, and then
                // the panel closes.
                selectedIndex = position;
                getBinding().viewPager.setCurrentItem(selectedIndex);
                getBinding().titleBar.slideOutSearch();
                typeExpandView.toggleExpand();
            }

            @Override
            public void onDismiss() {
                if (null == getBinding()) return;
                getBinding().titleBar.slideOutSearch();
                typeExpandView.toggleExpand();
            }
        });
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Keeps the panel's highlighted item in line with swipes and tab taps.
                selectedIndex = position;
                typeExpandView.selectPosition(selectedIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (null == getBinding()) return;
                // Work happens only once the pager settles. On the first settle on a page flagged
                // true, the flag is cleared and the page's content is built from its existing
                // view. On later visits the shared footer and refresh layout get back that page's
                // own load-more state, since another page may have marked them as having no more
                // data.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    FragmentInfo fragmentInfo = pageList.get(selectedIndex);
                    if (null == fragmentInfo || null == fragmentInfo.getFragment()) return;
                    RecruitNewsTabFragment tabFragment = (RecruitNewsTabFragment) fragmentInfo.getFragment();
                    if (fragmentInfo.isEnabled()) {
                        pageList.get(selectedIndex).setEnabled(false);
                        tabFragment.initContentView(tabFragment.getView());
                    } else {
                        if (tabFragment.canLoadMore()) {
                            getBinding().loadingFooter.setNoMoreData(false);
                            getBinding().refreshLayout.setNoMoreData(false);
                        } else {
                            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }
        });
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (null == getBinding()) return;
                // An index out of range finishes the load-more so the footer doesn't stay in
                // loading. Otherwise the current page loads its next page if it is ready.
                if (selectedIndex < 0 || selectedIndex >= pageList.size()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                FragmentInfo fragmentInfo = pageList.get(selectedIndex);
                if (null == fragmentInfo || null == fragmentInfo.getFragment()) return;
                Fragment fragment = fragmentInfo.getFragment();
                if (null == fragment) return;
                ((RecruitNewsTabFragment) fragment).loadNextPageIfReady();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reruns all four loads, which also rebuilds every tab. The refresh ends at once
                // rather than waiting for the responses, and no-more-data is cleared so load-more
                // works again.
                initData();
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                if (null == getBinding()) return;
                // Passes the footer's current drag offset to the scroller as its sticky offset
                // while the footer moves.
                getBinding().scrollerLayout.setStickyOffset(offset);
            }
        });

        // The adapter starts empty and bindTypes fills it later. The tab layout mirrors whatever
        // pages it holds.
        pagerAdapter = new NoTitleFragmentPagerAdapter(getSupportFragmentManager());
        getBinding().viewPager.setAdapter(pagerAdapter);
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (null == getBinding()) return;
                // Only tabs carrying the custom view from setupTabs are restyled. A new holder
                // here looks up the same child views of that tab.
                View customView = tab.getCustomView();
                if (null == customView) return;
                TabItemHolder holder = new TabItemHolder(customView);
                holder.applySelected(true);
                // Selecting a tab also scrolls the tab container into place.
                getBinding().scrollerLayout.scrollToChild(getBinding().tabContainer);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (null == customView) return;
                TabItemHolder holder = new TabItemHolder(customView);
                holder.applySelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        getBinding().scrollerLayout.setAutoAdjustHeightAtBottomView(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. apiClient must exist before initData uses it, refreshText must run
        // before bindTypes reads headerText, and initView must run before initData so the adapter
        // and panel exist when responses arrive.
        context = this;
        apiClient = new RecruitApiClient(context);

        refreshText();
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null == getBinding()) return;
        // Hot search updates and banner auto-scroll stop while paused and restart in onResume.
        getBinding().titleBar.pauseHotSearch();
        getBinding().bannerView.stopAutoScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null == getBinding()) return;
        getBinding().titleBar.resumeHotSearch();
        getBinding().bannerView.startAutoScroll();
    }

    @Override
    protected ActivityRecruitNewsBinding createBinding(Context context) {
        return ActivityRecruitNewsBinding.inflate(LayoutInflater.from(context));
    }

    /**
     * 刷新文本
     */
    private void refreshText() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        // Falls back to the bundled string when no site config is cached.
        headerText = (null == config) ? getString(RecruitResources.StringRes.textNewest) : config.getTextNewest();
    }

    /**
     * 打开
     * @param context 上下文
     */
    public static void open(Activity context) {
        // Does nothing for a null or destroyed activity.
        if (null == context || context.isDestroyed()) return;
        context.startActivity(new Intent(context, RecruitNewsActivity.class));
    }

    /**
     * 标签项相关
     */
    static class TabItemHolder {

        private final TextView titleText;
        private final View indicatorView;

        /**
         * Keeps no state of its own beyond the two looked-up views, so several holders over the
         * same tab view change the same children.
         */
        TabItemHolder(View view) {
            this.titleText = view.findViewById(RecruitResources.Id.tabTitle);
            this.indicatorView = view.findViewById(RecruitResources.Id.tabIndicator);
        }

        /**
         * Both states keep the bold typeface. Selected uses 18sp, one color and a visible
         * indicator. Unselected uses 16sp, another color and a gone indicator.
         */
        void applySelected(boolean selected) {
            if (selected) {
                titleText.setTextColor(Color.parseColor("#FF000000"));
                titleText.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                titleText.setTextColor(Color.parseColor("#FFA2A6BA"));
                titleText.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                indicatorView.setVisibility(View.GONE);
            }
        }

        void setTitle(String text) {
            titleText.setText(text);
        }
    }
}

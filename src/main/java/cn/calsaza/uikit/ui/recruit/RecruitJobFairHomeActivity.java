/*
 * Hosts a two-page job fair screen, with a live list and an internet list in a ViewPager that
 * share one pull-to-refresh layout and loading footer. onCreate resolves the tab titles, builds
 * the views and overlays in initView, then runs initData, which requests module info and more-menu
 * entries and creates the tab fragments. initView must come first because setupTabs fills the
 * pager adapter that initView creates. currentIndex, kept by the page listener, routes refresh,
 * load-more and area-filter actions to the visible fragment, while per-tab FragmentInfo flags
 * defer building a page and queue refreshes until the pager settles on it.
 */
package cn.calsaza.uikit.ui.recruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.RecruitModuleInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.ui.recruit.databinding.ActivityRecruitJobFairHomeBinding;
import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairAreaExpandView;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.pager.NoTitleFragmentPagerAdapter;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import error.ApiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecruitJobFairHomeActivity extends BaseBindingActivity<ActivityRecruitJobFairHomeBinding> {

    /**
     * 当前选中的tab页
     */
    private int currentIndex = 0;

    /**
     * Set to this activity in onCreate before any client or view is built, so every later use
     * assumes onCreate has run.
     */
    private Context context;

    /**
     * Full-screen overlay created in initView; showMsgCount checks it for null because an event
     * could arrive before then.
     */
    private MenuPanelView menuPanel;

    /**
     * tab页列表
     */
    private final List<FragmentInfo> tabs = new ArrayList<>();

    /**
     * Area picker overlay created at the end of initView; the listeners that call it assume
     * initView has finished.
     */
    private RecruitJobFairAreaExpandView vAreaExpand;

    /**
     * Created in initView and filled with the two tab fragments by setupTabs.
     */
    private NoTitleFragmentPagerAdapter pagerAdapter;

    /**
     * Stays null until getModuleInfo succeeds; the share action substitutes blank fields in the
     * meantime.
     */
    private RecruitModuleInfoResp moduleInfo;

    /**
     * Resolved by refreshText before initView, which reads them for the title bar and the two tab
     * headers.
     */
    private String titleJobFair;
    private String titleLiveJobFair;
    private String titleInternetJobFair;

    private RecruitApiClient serverClient;

    /**
     * 全部刷新
     */
    private void refreshAllTabs() {
        // With currentIndex 0 and tab 1 already built (isEnabled false), tab 0 refreshes now while
        // tab 1 is reset and gets loaded=true, so the idle handler refreshes it when the pager
        // later settles on it; an unbuilt tab is only reset.
        for (int i1 = 0; i1 < tabs.size(); i1++) {
            FragmentInfo tab = tabs.get(i1);
            if (tab == null || tab.getFragment() == null) {
                continue;
            }

            // 标记除当前页外的其他已初始化页需要刷新
            tab.setLoaded(!tab.isEnabled() && i1 != currentIndex);

            // Assumes every tab holds a RecruitJobFairTabFragment, as setupTabs creates them.
            RecruitJobFairTabFragment fragment = (RecruitJobFairTabFragment) tab.getFragment();
            if (i1 == currentIndex) {
                // 当前页刷新
                fragment.onRefresh();
            } else {
                // 重置其他页
                fragment.resetList();
            }
        }
    }

    /**
     * Fires two independent requests whose callbacks can arrive in any order; module info feeds
     * only the share action, while the more-modules list drives the title bar's more button.
     */
    private void loadModuleData() {
        // 加载模块数据
        serverClient.getModuleInfo(new NetworkCallbacks.ResultCallback<RecruitModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(RecruitModuleInfoResp resp) {
                // No binding check is needed here because only the field is stored, not a view.
                moduleInfo = resp;
            }

            @Override
            public void onFail(ApiError error) {

            }
        });

        // 更多菜单
        clientFactory.loadMoreModules(new NetworkCallbacks.ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(List<MoreModuleResp> resp) {

                // Guards against the response landing after the binding is gone.
                if (getBinding() == null) {
                    return;
                }

                // The more button is shown only once the menu entries have loaded; a failure hides
                // it instead.
                getBinding().titleBar.setMoreVisible(true);

                // Copies each entry field by field into the FuncResp shape the menu panel takes;
                // an empty response gives an empty menu with the button still visible.
                List<FuncResp> funcList = new ArrayList<>();
                for (MoreModuleResp moreModuleResp : resp) {
                    FuncResp funcResp = new FuncResp();
                    funcResp.setName(moreModuleResp.getName());
                    funcResp.setCode(moreModuleResp.getCode());
                    funcResp.setIconUrl(moreModuleResp.getIconUrl());
                    funcResp.setUrl(moreModuleResp.getUrl());
                    funcResp.setTitle(moreModuleResp.getTitle());
                    funcResp.setDescription(moreModuleResp.getDescription());
                    funcResp.setLogo(moreModuleResp.getLogo());
                    funcResp.setShowH5(moreModuleResp.isShowH5());

                    funcList.add(funcResp);
                }

                menuPanel.setFuncs(funcList);
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null) {
                    return;
                }

                getBinding().titleBar.setMoreVisible(false);
            }
        });
    }

    /**
     * Ignores a null or already destroyed caller, since starting from it would fail.
     */
    public static void open(Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        Intent intent = new Intent(activity, RecruitJobFairHomeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Uses the cached site text config when present; if it is null, all three titles fall back to
     * string resources together.
     */
    private void refreshText() {
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);

        titleJobFair = textSiteConfig == null ? getString(RecruitResources.StringRes2.textJobFair) : textSiteConfig.getTextJobFair();
        titleLiveJobFair = textSiteConfig == null ? getString(RecruitResources.StringRes2.textLiveJobFair) : textSiteConfig.getTextLiveJobFair();
        titleInternetJobFair = textSiteConfig == null ? getString(RecruitResources.StringRes2.textInternetJobFair) : textSiteConfig.getTextInternetJobFair();
    }

    /**
     * Only module data is requested here; the tab lists load through their own fragments.
     */
    private void loadInitialData() {
        loadModuleData();
    }

    /**
     * Both fragments are bound to the activity's single refresh layout and footer, which is why
     * load-more state has to be resynced whenever the pager settles.
     */
    private void setupTabs() {
        if (getBinding() == null) {
            return;
        }

        // 现场招聘会
        RecruitJobFairTabFragment tab1Fragment = RecruitJobFairTabFragment.newInstance(RecruitJobFairTabFragment.TYPE_LIVE, true);
        tab1Fragment.setRefreshLayout(getBinding().refreshLayout);
        tab1Fragment.setLoadingFooter(getBinding().refreshFooter);

        // The live tab starts filtered to the site's current city; applyAreaFilter later replaces
        // this area.
        tab1Fragment.setAreaFields(SiteCityUtils.getCityId(context), SiteCityUtils.getCityName(context));

        // The live fragment's action toggles the area panel open or closed through
        // collapseAreaExpand.
        tab1Fragment.setActionListener(this::collapseAreaExpand);

        tabs.add(new FragmentInfo(tab1Fragment, false));

        // 网络招聘会
        RecruitJobFairTabFragment tab2Fragment = RecruitJobFairTabFragment.newInstance(RecruitJobFairTabFragment.TYPE_INTERNET, false);
        tab2Fragment.setRefreshLayout(getBinding().refreshLayout);
        tab2Fragment.setLoadingFooter(getBinding().refreshFooter);

        // Added second so its list index 1 lines up with currentIndex 1 and the internet header
        // tab.
        tabs.add(new FragmentInfo(tab2Fragment, true));


        pagerAdapter.setItems(tabs);

        getBinding().stickyLayout.setAutoAdjustHeightAtBottomView(true);
    }

    /**
     * Despite the name, this toggles the panel, so it can open it as well as close it.
     */
    private void collapseAreaExpand() {
        vAreaExpand.togglePanel();
    }


    /**
     * 地区筛选结果
     *
     * @param areaParam 地区
     */
    private void applyAreaFilter(AreaParamResp areaParam) {
        // The area filter only affects the live tab; on the internet tab a picked area is ignored.
        if (areaParam == null) {
            return;
        }
        if (currentIndex == 0) {
            // 当前在现场招聘会页
            FragmentInfo tab = tabs.get(currentIndex);
            if (tab != null && tab.getFragment() != null) {
                RecruitJobFairTabFragment fragment = (RecruitJobFairTabFragment) tab.getFragment();
                fragment.setArea(areaParam.getId(), areaParam.getName());
            }

        }
    }

    /**
     * Must run after initView, because setupTabs calls pagerAdapter.setItems on the adapter
     * created there.
     */
    @Override
    protected void initData() {
        super.initData();
        loadInitialData();
        setupTabs();
    }

    @Override
    protected void initView() {
        super.initView();

        // 状态栏高度
        getBinding().titleBar.setPaddingRelative(0, getStatusBarHeight(), 0, 0);

        // titleJobFair was set by refreshText, which onCreate calls before initView.
        getBinding().titleBar.setTitle(titleJobFair);
        getBinding().titleBar.setWhiteStyle(true);
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {

            @Override
            public void onBack() {
                // Closes the area panel before leaving, then calls the base back handling
                // directly.
                vAreaExpand.hidePanel();
                RecruitJobFairHomeActivity.super.onBackPressed();
            }

            @Override
            public void onMoreChecked(boolean checked) {
                // 隐藏地区下拉面板
                vAreaExpand.hidePanel();

                // Opening the menu first hides the area panel so the two overlays never show
                // together.
                if (menuPanel != null) {
                    menuPanel.toggle();
                }
            }

            @Override
            public void onCirclePost() {

            }
        });

        // Added as a hidden full-screen overlay on top of the content and toggled from the title
        // bar's more button.
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);

        RelativeLayout.LayoutParams lype = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        addContentView(menuPanel, lype);

        menuPanel.setStatusBarHeight(getStatusBarHeight());

        // Starts from the stored message count; showMsgCount keeps it current afterwards.
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {

            @Override
            public void onCloseSelected() {
                // 打开分享弹窗
                String shareUrl = moduleInfo == null ? "" : moduleInfo.getModuleUrl();
                // If moduleInfo has not arrived yet, title, description and URL are all blank.
                ShareInfoModel shareInfo = new ShareInfoModel(
                        moduleInfo == null ? "" : moduleInfo.getTitle(),
                        moduleInfo == null ? "" : moduleInfo.getDescription(),
                        shareUrl,
                        ""
                );
                ShareFuncConfig config = new ShareFuncConfig(shareUrl);
                openShare(shareInfo, config);
            }

            @Override
            public void onFuncSelected(@NonNull FuncResp resp) {
                // Passes the entry's code and URL from the loadModuleData copy to the menu
                // handler.
                directMenuModule(resp.getCode(), resp.getUrl());
            }

            @Override
            public void onReportSelected() {

            }
        });

        // 点击时隐藏地区下拉面板
        getBinding().stickyLayout.setOnClickListener(v -> vAreaExpand.hidePanel());

        // 刷新和加载更多的监听
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            // Only the visible tab loads its next page, found through currentIndex.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载下一页
                FragmentInfo tab = tabs.get(currentIndex);
                if (tab == null || tab.getFragment() == null) {
                    return;
                }

                RecruitJobFairTabFragment fragment = (RecruitJobFairTabFragment) tab.getFragment();
                fragment.onLoadMoreRequested();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新全部
                refreshAllTabs();

                // Clears the shared footer's no-more-data state, because a tab may have hit its
                // end before the refresh.
                refreshLayout.setNoMoreData(false);
                // The header is closed at once after the refreshes are triggered, without waiting
                // for the fragments' requests to finish.
                refreshLayout.finishRefresh();
            }
        });


        // 头部、尾部移动的监听
        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);

                if (getBinding() == null) {
                    return;
                }

                // The top background shows only while the header rests at offset 0 and hides
                // during a pull.
                getBinding().topBackground.setVisibility(offset == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                if (getBinding() == null) {
                    return;
                }

                // Moves the sticky layout with the footer so the list and header stay aligned
                // during a load-more drag.
                getBinding().stickyLayout.setStickyOffset(offset);

                getBinding().topBackground.setVisibility(View.VISIBLE);
            }
        });


        // 设置标题
        getBinding().tabLiveJobFair.setNameAndSelected(titleLiveJobFair, true);
        getBinding().tabLiveJobFair.setOnClickListener(v -> {
            // Skips fast repeated taps and taps on the tab that is already selected.
            if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().tabLiveJobFair) || currentIndex == 0) {
                return;
            }

            getBinding().viewPager.setCurrentItem(0);
        });

        getBinding().tabInternetJobFair.setNameAndSelected(titleInternetJobFair, false);
        getBinding().tabInternetJobFair.setOnClickListener(v -> {
            // Hides the area panel before switching, since the filter applies only to the live
            // tab.
            if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().tabInternetJobFair) || currentIndex == 1) {
                return;
            }

            // 隐藏地区下拉面板
            vAreaExpand.hidePanel();
            getBinding().viewPager.setCurrentItem(1);
        });

        // 设置viewpager
        getBinding().viewPager.setOffscreenPageLimit(2);
        // Work is deferred to the idle state so a swipe or programmatic switch is fully settled
        // before a tab builds, refreshes or syncs the shared footer.
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    FragmentInfo tab = tabs.get(currentIndex);
                    if (tab == null || tab.getFragment() == null) {
                        return;
                    }

                    Fragment fragment = tab.getFragment();

                    // A true isEnabled marks a tab whose content is not built yet; the flag is
                    // cleared and the view is built once, on first settle.
                    if (tab.isEnabled()) {
                        tab.setEnabled(false);

                        RecruitJobFairTabFragment tabFragment = (RecruitJobFairTabFragment) fragment;
                        tabFragment.initContentView(tabFragment.getView());
                        return;
                    }

                    RecruitJobFairTabFragment tabFragment = (RecruitJobFairTabFragment) fragment;

                    // 判断是否需要强制刷新
                    if (tab.isLoaded()) {
                        // Pending refresh queued by refreshAllTabs; the flag is cleared first so
                        // it runs only once.
                        tab.setLoaded(false);

                        tabFragment.onRefresh();
                        return;
                    }


                    // 判断是否可加载更多
                    if (tabFragment.canLoadMore()) {
                        // The footer is shared, so its no-more-data state is reset from the newly
                        // shown tab's own canLoadMore.
                        if (getBinding() != null) {
                            getBinding().refreshFooter.setNoMoreData(false);
                            getBinding().refreshLayout.setNoMoreData(false);
                        }

                    } else {
                        // 禁用尾部刷新
                        if (getBinding() != null) {
                            // The new tab has no further pages, so load-more is shut off for the
                            // shared footer.
                            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Updated before the binding check so routing stays correct even if the views are
                // gone.
                currentIndex = position;
                if (getBinding() == null) {
                    return;
                }

                // Cross-fades the two header backgrounds by alpha rather than swapping views.
                if (currentIndex == 0) {
                    getBinding().internetJobFairBg.setAlpha(0.f);
                    getBinding().liveJobFairBg.setAlpha(1.f);

                } else {
                    getBinding().liveJobFairBg.setAlpha(0.f);

                    getBinding().internetJobFairBg.setAlpha(1.f);
                }

                getBinding().tabLiveJobFair.setSelectStatus(currentIndex == 0);
                getBinding().tabInternetJobFair.setSelectStatus(currentIndex == 1);
            }
        });
        // Created after the listeners; setupTabs later supplies the fragment list.
        pagerAdapter = new NoTitleFragmentPagerAdapter(getSupportFragmentManager());
        getBinding().viewPager.setAdapter(pagerAdapter);


        // Placed below the header area, 159dp plus the status bar height, so the picker opens
        // under the tab row.
        vAreaExpand = new RecruitJobFairAreaExpandView(context);
        vAreaExpand.setVisibility(View.GONE);
        vAreaExpand.setOnClickAreaExpandListener(this::applyAreaFilter);

        RelativeLayout.LayoutParams lyp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // 排除头部高度，确保地区筛选器正常显示
        lyp.topMargin = getStatusBarHeight() + DensityUtil.dp2px(context, 159.0F);
        // Added last, so it is the topmost overlay, above the menu panel.
        addContentView(vAreaExpand, lyp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the client and views are built, since each of them takes this context.
        context = this;
        serverClient = new RecruitApiClient(context);

        // Registered here and unregistered in onDestroy, pairing the subscription with the
        // activity's lifetime.
        EventBus.getDefault().register(this);

        // Order matters: the titles are needed by initView, and the adapter initView creates is
        // needed by initData.
        refreshText();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so the badge can be updated directly; a null event clears it to
     * 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        if (menuPanel != null) {
            menuPanel.setBadgeCount(event == null ? 0 : event.getMsgCount());
        }
    }

    /**
     * Inflated without a parent; the base class is expected to attach the root view.
     */
    @Override
    protected ActivityRecruitJobFairHomeBinding createBinding(Context context) {
        return ActivityRecruitJobFairHomeBinding.inflate(LayoutInflater.from(context));
    }
}

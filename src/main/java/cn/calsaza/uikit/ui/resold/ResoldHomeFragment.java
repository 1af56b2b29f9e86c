/*
 * Runs a home screen with a collapsing search header, several server-fed sections (banner, nav
 * functions, image ads, statistics, module menu) and a ViewPager of ResoldTabFragment tabs that
 * share one refresh layout and one loading footer. The current city is held in siteCity. onCreate
 * restores it, loadData checks it, and location, picker events or a rejected check change it; a
 * change rebuilds both API clients and reloads the sections and tabs. onViewCreated builds the
 * views, starts loading, and then captures the header layout params that scroll handling keeps
 * rewriting. Per-tab enabled and loaded flags hold back tab work until the pager settles on a tab.
 * EventBus subscribers handle city, reload, layout-style and message-count events.
 */
package cn.calsaza.uikit.ui.resold;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.NavFuncClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.ResoldStaticsResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.SystemAnnounceInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeBindingFragment;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnChangeAssignStyle;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.home.dialog.SearchDialogFragment;
import cn.calsaza.uikit.ui.home.dialog.SystemAnnounceDialogFragment;
import cn.calsaza.uikit.ui.resold.databinding.FragmentResoldHomeBinding;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.pager.TitleFragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;
import error.ApiError;

public class ResoldHomeFragment extends BaseHomeBindingFragment<FragmentResoldHomeBinding> {

    private final String tag = ResoldHomeFragment.class.getSimpleName();

    /**
     * Layout mode read from the arguments in onCreate, defaulting to 3. Types 1 and 3 hide the
     * back button, and type 2 also gets a wider collapsed search start margin.
     */
    private int viewType;

    /**
     * Live layout params of the search bar and the search box, mutated and reapplied on every
     * scroll step and city-text layout pass. They are null until onViewCreated assigns them after
     * initViews.
     */
    private RelativeLayout.LayoutParams titleLayoutParams;
    private RelativeLayout.LayoutParams searchLayoutParams;

    /**
     * Last offset handed to applyScrollOffset, so repeated callbacks with the same value skip the
     * layout work.
     */
    private int lastScrollY;
    /**
     * Search bar top margin in pixels at rest and fully collapsed; applyScrollOffset moves between
     * the two.
     */
    private int expandedTop;
    private int collapsedTop;

    /**
     * Search box start margin at rest (city text width plus 20dp, or a fixed 15dp on single-city
     * sites), the margin it moves toward while scrolling, the layout's own end margin, and the
     * end-margin cap of 45dp.
     */
    private int searchStartMargin;
    private int maxStartMargin;
    private int baseEndMargin;
    private int maxEndMargin;

    /**
     * Current city, created lazily by setCity and mutated in place. Its domain gates loadData and
     * its name fills the city text; it is persisted separately through SiteCityUtils by callers.
     */
    private SiteCity siteCity;
    // 是否单城市站点
    private boolean separateCitySelect;
    /**
     * Both clients are recreated in reloadForCity, so requests after a city change go through new
     * instances.
     */
    private ServerApiClient moduleApi;
    private NavFuncClient resoldApi;

    /**
     * Filled by loadModuleInfo. Until that succeeds they stay null, and the menu's share action
     * passes whatever they hold at that moment.
     */
    private String moduleTitle;
    private String moduleUrl;
    private String shareTitle;
    private String shareDesc;
    private String shareImage;
    /**
     * Created lazily by setupTabs and reused for every tab view and selection change.
     */
    private ResoldTabHolder tabHelper;

    private Context context;
    /**
     * Selected pager position, updated in onPageSelected; refresh, load-more and layout switching
     * act on this tab first or only.
     */
    private int currentTabIndex = 0;
    /**
     * Full-window panel attached to the activity's content view rather than this fragment's view,
     * so onDestroyView has to detach it by hand.
     */
    private MenuPanelView menuPanel;
    /**
     * Cleared and refilled in initViews in RESOLD_TYPES order; each index matches a pager position
     * and an entry of the titles array.
     */
    private final List<FragmentInfo> tabFragments = new ArrayList<>();
    /**
     * Keeps the city picker from being opened again automatically; a city selection event resets
     * it.
     */
    private boolean cityPrompted = false;

    @Override
    protected FragmentResoldHomeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflates without attaching; the fragment framework adds the returned root to the
        // container itself.
        return FragmentResoldHomeBinding.inflate(inflater, container, false);
    }

    @Override
    public BaseHomeFragment selectTab(int type) {
        ResoldHomeFragment fragment = new ResoldHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BaseHomeFragment.viewType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupViews() {
        if (null == getBinding()) {
            return;
        }
        getBinding().bannerView.stopAutoScroll();
    }

    @Override
    public void bindListeners() {
        if (null == getBinding()) {
            return;
        }
        getBinding().bannerView.startAutoScroll();
    }

    @Override
    public void loadData() {
        if (separateCitySelect) {
            return;
        }
        final String cityDomain = null == siteCity ? "" : siteCity.getDomain();
        if (TextUtils.isEmpty(cityDomain)) {
            return;
        }
        moduleApi.loadJsonData(cityDomain, new NetworkCallbacks.ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject result) {
                int state = result.get("state").getAsInt();
                if (state == 100) {
                    return;
                }
                // Resets the id to "0", the same placeholder onCreate uses when nothing is stored.
                ResoldHomeFragment.this.setCity("0", "", "");
                SiteCityUtils.setCityName(context, "");
                SiteCityUtils.setCityId(context, "");
                SiteCityUtils.setCityDomain(context, "");
                if (null != getBinding()) {
                    // Registered before the text changes so that the next layout pass, which
                    // measures the new text width, recomputes the search start margin; the
                    // listener removes itself after its first call.
                    getBinding().cityText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (null == getBinding()) {
                                return;
                            }
                            getBinding().cityText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            searchStartMargin = getBinding().cityText.getWidth() + DensityUtil.dp2px(context, 20f);
                            searchLayoutParams.setMarginStart(searchStartMargin);
                            getBinding().searchBox.setLayoutParams(searchLayoutParams);
                        }
                    });
                    getBinding().cityText.setText(" ");
                }
                // cityPrompted is set before opening so that a second rejected check does not
                // stack another picker.
                if (!cityPrompted) {
                    cityPrompted = true;
                    if (null != getActivity()) {
                        CitySelectActivity.openFromFragment(ResoldHomeFragment.this, false);
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
                Logger.i(tag  + ", verify current city domain failed, errCode:" + error.getErrCode() + "  errMsg:" + error.getErrMsg());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeAssign(EventOnChangeAssignStyle event) {
        if (null == getBinding()) {
            return;
        }
        getBinding().cbAssignStyle.setChecked(event.isStaggeredGridAssign());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        separateCitySelect = SiteCityUtils.isSingleSiteCity(context);
        moduleApi = new ServerApiClient(context);
        resoldApi = new NavFuncClient(context);
        Bundle bundle = getArguments();
        // A missing bundle or missing key both fall back to view type 3.
        viewType = null == bundle ? 3 : bundle.getInt("BaseHomeFragment.viewType", 3);
        if (!TextUtils.isEmpty(SiteCityUtils.getCityName(context))) {
            // An empty stored id becomes "0" so a valid name is never paired with an empty id.
            final String cityId = TextUtils.isEmpty(SiteCityUtils.getCityId(context)) ? "0" : SiteCityUtils.getCityId(context);
            setCity(cityId, SiteCityUtils.getCityDomain(context), SiteCityUtils.getCityName(context));
        } else {
            setCity("0", "", "");
            if (!cityPrompted) {
                // The lookup needs both fine and coarse location permissions plus an attached
                // activity. Unlike the picker branch, this path leaves cityPrompted false.
                if (PermissionUtils.hasSelfPermissions(context, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION") && null != getActivity()) {
                    ((BaseActivity) getActivity()).checkCurrentLocateCity(this::onCityLocated);
                } else {
                    cityPrompted = true;
                    CitySelectActivity.openFromFragment(ResoldHomeFragment.this, false);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (menuPanel != null && menuPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setupViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        if (separateCitySelect) {
            return;
        }
        if (event.isSeparateCitySelect()) {
            return;
        }
        cityPrompted = false;
        final SiteCityResp city = event.getSiteCity();
        final String oldCityId = null == siteCity ? "" : siteCity.getCityId();
        final String newCityId = null == city ? "" : city.getCityId();
        final boolean emptyCity = null == city;
        if (!oldCityId.equals(newCityId) & !emptyCity) {
            setCity(city.getCityId(), city.getDomain(), city.getChineseName());
            SiteCityUtils.setCityName(context, city.getChineseName());
            SiteCityUtils.setCityId(context, city.getCityId());
            SiteCityUtils.setCityDomain(context, city.getDomain());
            if (!separateCitySelect) {
                if (null != getBinding()) {
                    getBinding().cityText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (null == getBinding()) {
                                return;
                            }
                            getBinding().cityText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            searchStartMargin = getBinding().cityText.getWidth() + DensityUtil.dp2px(context, 20f);
                            searchLayoutParams.setMarginStart(searchStartMargin);
                            getBinding().searchBox.setLayoutParams(searchLayoutParams);
                        }
                    });
                    // Set after registering the listener so the width measured on the following
                    // layout pass belongs to the new name.
                    getBinding().cityText.setText(city.getChineseName());
                }
            }
            reloadForCity();
        }
    }

    /**
     * Rebuilds the clients and reloads the page and the tabs for the stored city.
     */
    private void reloadForCity() {
        moduleApi = new ServerApiClient(context);
        resoldApi = new NavFuncClient(context);
        if (null != getBinding()) {
            // Clears any no-more-data state left from the previous city so load-more works again.
            getBinding().refreshLayout.setNoMoreData(false);
        }
        loadAll();
        // A tab is marked loaded only when its content view is already initialised (enabled false)
        // and it is not current, so the next idle stop on it refreshes. The current tab refreshes
        // now and the rest reset. Example with current index 0: an initialised tab 1 gets loaded
        // true, while an uninitialised tab 2 gets false and initialises on its first visit
        // instead.
        for (int i = 0; i < tabFragments.size(); i++) {
            FragmentInfo fragmentInfo = tabFragments.get(i);
            if (null == fragmentInfo || null == fragmentInfo.getFragment()) {
                continue;
            }
            fragmentInfo.setLoaded(!fragmentInfo.isEnabled() && i != currentTabIndex);
            ResoldTabFragment fragment = (ResoldTabFragment) fragmentInfo.getFragment();
            if (i == currentTabIndex) {
                fragment.onRefresh();
            } else {
                fragment.resetState();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initViews must run first: it creates menuPanel, which the loadMoreModules callback
        // started by onNetworkConnected relies on.
        super.onViewCreated(view, savedInstanceState);
        initViews();
        onRefreshData();
        onNetworkConnected();
        // The layout listeners registered in initViews fire only on a later layout pass, so
        // these params are already assigned when they read them.
        titleLayoutParams = (RelativeLayout.LayoutParams) getBinding().searchBarLayout.getLayoutParams();
        searchLayoutParams = (RelativeLayout.LayoutParams) getBinding().searchBox.getLayoutParams();
        // Example at 3x density with a 72 px status bar: expanded top is 72 + 150 = 222 px and
        // collapsed top is 72 + 18 = 90 px.
        expandedTop = getStatusBarHeight() + DensityUtil.dp2px(context, 50f);
        collapsedTop = getStatusBarHeight() + DensityUtil.dp2px(context, 6f);
        titleLayoutParams.topMargin = expandedTop;
        getBinding().searchBarLayout.setLayoutParams(titleLayoutParams);
        // Single-city sites hide the city text, so the search box starts at a fixed 15dp.
        // Otherwise the layout's margin is taken as a starting value until the city text listener
        // replaces it with the measured width.
        if (separateCitySelect) {
            searchStartMargin = DensityUtil.dp2px(context, 15f);
            searchLayoutParams.setMarginStart(searchStartMargin);
            getBinding().searchBox.setLayoutParams(searchLayoutParams);
        } else {
            searchStartMargin = searchLayoutParams.getMarginStart();
        }
        // Type 2 is the only view type for which initViews keeps the back button visible, and it
        // collapses to 45dp instead of 15dp.
        maxStartMargin = 2 != viewType ? DensityUtil.dp2px(context, 15f) : DensityUtil.dp2px(context, 45f);
        baseEndMargin = searchLayoutParams.getMarginEnd();
        maxEndMargin = DensityUtil.dp2px(context, 45f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        if (null != menuPanel) {
            menuPanel.setBadgeCount(null == event ? 0 : event.getMsgCount());
        }
        if (null != getBinding()) {
            getBinding().titleBar.setMsgTagVisible(null != event && event.getMsgCount() > 0);
        }
    }

    @Override
    protected void onNetworkConnected() {
        loadAll();
        showAnnounce();
    }

    private void initViews() {
        // The title bar sits below the status bar. It is made visible for view types 1 to 3; any
        // other type keeps its layout visibility.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().titleBar.getLayoutParams();
        params.topMargin = getStatusBarHeight();
        if (viewType == 1) {
            getBinding().titleBar.setVisibility(View.VISIBLE);
            getBinding().titleBar.hideBack();
        } else if (viewType == 2) {
            getBinding().titleBar.setVisibility(View.VISIBLE);
        } else if (viewType == 3) {
            getBinding().titleBar.setVisibility(View.VISIBLE);
            getBinding().titleBar.hideBack();
        }

        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                if (null != getActivity()) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onMoreChecked(boolean checked) {
                if (null != menuPanel) {
                    menuPanel.toggle();
                }
            }

            @Override
            public void onCirclePost() {}
        });
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        final RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (null != getActivity()) {
            // Added with match-parent params so it overlays the whole window rather than just this
            // fragment; with no activity attached it is never added.
            getActivity().addContentView(menuPanel, panelParams);
        }
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        // Starts from the stored message count until an EventOnRefreshMsgCount updates it.
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onReportSelected() {
            }

            @Override
            public void onFuncSelected(@NonNull FuncResp funcInfo) {
                handleFuncResp(context, funcInfo, "info");
            }

            // Opens the share sheet with the module info fields, and skips it when the activity is
            // gone or destroyed.
            @Override
            public void onCloseSelected() {
                final BaseActivity activity = (BaseActivity) getActivity();
                if (null != activity && !activity.isDestroyed()) {
                    activity.openShare(new ShareInfoModel(shareTitle, shareDesc, moduleUrl, shareImage), new ShareFuncConfig(moduleUrl));
                }
            }
        });

        getBinding().cityText.setVisibility(separateCitySelect ? View.GONE : View.VISIBLE);
        if (!separateCitySelect) {
            // Waits for a pass with a non-zero width before using it. For example, 150 px of text
            // at 3x density gives a start margin of 150 + 60 = 210 px.
            getBinding().cityText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (null == getBinding()) {
                        return;
                    }
                    if (getBinding().cityText.getWidth() > 0) {
                        getBinding().cityText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        searchStartMargin = getBinding().cityText.getWidth() + DensityUtil.dp2px(context, 20f);
                        searchLayoutParams.setMarginStart(searchStartMargin);
                        getBinding().searchBox.setLayoutParams(searchLayoutParams);
                    }
                }
            });
            String cityName = null == siteCity ? "" : siteCity.getChineseName();
            if (!TextUtils.isEmpty(cityName)) {
                getBinding().cityText.setText(cityName);
            }
            // 设置城市切换点击效果
            getBinding().cityText.setOnClickListener(this::onCityClick);
        }
        getBinding().searchBox.setOnClickListener(this::onSearchClick);

        // Hands the host activity or fragment to the section views so their own clicks can
        // navigate.
        getBinding().bannerView.setPossessActivity((BaseActivity) getActivity());
        getBinding().navFuncView.setPossessFragment(this);
        getBinding().imageAdView.setPossessFragment(this);

        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more goes only to the current tab, which shares the refresh layout and
                // footer with every other tab.
                FragmentInfo fragmentInfo = tabFragments.get(currentTabIndex);
                if (null == fragmentInfo || null == fragmentInfo.getFragment()) {
                    return;
                }
                ((ResoldTabFragment) fragmentInfo.getFragment()).loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Applies the same per-tab flag reset as reloadForCity, then refetches the header
                // sections. finishRefresh is called at once, not when the requests finish.
                for (int i = 0; i < tabFragments.size(); i++) {
                    FragmentInfo fragmentInfo = tabFragments.get(i);
                    if (null == fragmentInfo || null == fragmentInfo.getFragment()) {
                        continue;
                    }
                    fragmentInfo.setLoaded(!fragmentInfo.isEnabled() && i != currentTabIndex);
                    ResoldTabFragment fragment = (ResoldTabFragment) fragmentInfo.getFragment();
                    if (i == currentTabIndex) {
                        fragment.onRefresh();
                    } else {
                        fragment.resetState();
                    }
                }
                loadAll();
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                if (null == getBinding()) {
                    return;
                }
                // Keeps the sticky layout offset in step with the footer while it is dragged.
                getBinding().stickyLayout.setStickyOffset(offset);
            }
        });
        getBinding().stickyLayout.setOnVerticalScrollChangeListener(this::onContentScrolled);
        // Keeps up to three pages alive on each side of the current one, so the three titled tabs
        // are not destroyed while swiping.
        getBinding().viewPager.setOffscreenPageLimit(3);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only records the index; tab work waits until the pager goes idle.
                currentTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (null == getBinding()) {
                    return;
                }
                // State 0 is ViewPager's idle state. On the settled tab, a first visit initialises
                // its content view, a tab marked loaded refreshes, and any other tab syncs the
                // shared footer with its own load-more state.
                if (state == 0) {
                    FragmentInfo fragmentInfo = tabFragments.get(currentTabIndex);
                    if (null == fragmentInfo || null == fragmentInfo.getFragment()) {
                        return;
                    }
                    ResoldTabFragment fragment = (ResoldTabFragment) fragmentInfo.getFragment();
                    if (fragmentInfo.isEnabled()) {
                        fragmentInfo.setEnabled(false);
                        fragment.initContentView(fragment.getView());
                    } else {
                        if (fragmentInfo.isLoaded()) {
                            fragmentInfo.setLoaded(false);
                            fragment.onRefresh();
                        } else {
                            if (fragment.canLoadMore()) {
                                getBinding().loadingFooter.setNoMoreData(false);
                                getBinding().refreshLayout.setNoMoreData(false);
                            } else {
                                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                }
            }
        });

        // The child fragment manager makes the tabs nested fragments of this one.
        final TitleFragmentPagerAdapter pagerAdapter = new TitleFragmentPagerAdapter(getChildFragmentManager());
        getBinding().viewPager.setAdapter(pagerAdapter);
        final TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        // Tab titles fall back to string resources when no site config is cached; the array holds
        // one title per tab index.
        final String[] titles = new String[]{
            null == config ? context.getString(R.string.bm) : config.getTextRecommend(),
            null == config ? context.getString(R.string.jg) : config.getTextNearby(),
            null == config ? context.getString(R.string.yg) : config.getTextNewest()
        };
        // Cleared first so that a recreated view does not append a second set of tabs.
        tabFragments.clear();
        for (int i = 0; i < ResoldTabFragment.RESOLD_TYPES.length; i++) {
            int type = ResoldTabFragment.RESOLD_TYPES[i];
            ResoldTabFragment fragment = ResoldTabFragment.newInstance(type, null);
            // Each tab receives the same footer and refresh layout, which is why footer state is
            // reset whenever the current tab changes.
            fragment.setLoadingFooter(getBinding().loadingFooter);
            fragment.setRefreshLayout(getBinding().refreshLayout);
            // The second argument is true for every type except 0.
            FragmentInfo fragmentInfo = new FragmentInfo(fragment, type != 0, titles[i]);
            tabFragments.add(fragmentInfo);
        }
        pagerAdapter.setItems(tabFragments);

        // setupWithViewPager creates one tab per adapter page, and setupTabs then decorates those
        // tabs, so this call must come first.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        setupTabs(getBinding().tabLayout, pagerAdapter);

        getBinding().stickyLayout.setAutoAdjustHeightAtBottomView(true);
        getBinding().cbAssignStyle.setOnCheckedChangeListener(this::onStaggeredChanged);
        // Set after the listener is attached, so a stored style that differs from the layout's
        // initial state applies its backgrounds right away.
        getBinding().cbAssignStyle.setChecked(AppPreferenceUtils.isResoldAssignStyleStaggeredGrid(context));
    }

    private void onCityClick(View view) {
        CitySelectActivity.openFromFragment(ResoldHomeFragment.this, false);
    }

    /**
     * Receives the keyword chosen in the search dialog and opens the result list with no extra
     * filter.
     */
    private void openResultList(String keyword) {
        ResoldLevel2Activity.open(getActivity(), null, keyword);
    }

    private void onSearchClick(View view) {
        // commitAllowingStateLoss avoids the exception a plain commit throws when the click
        // arrives after state has been saved.
        SearchDialogFragment dialogFragment = SearchDialogFragment.newInstance("info", "");
        dialogFragment.setKeywordListener(this::openResultList);
        getChildFragmentManager().beginTransaction().add(dialogFragment, "").commitAllowingStateLoss();
    }

    private void onContentScrolled(View view, int scrollX, int scrollY, int scrollRange) {
        // Skips the work when the reported offset equals the one already applied, so layout params
        // are only reset on a change.
        if (scrollX == lastScrollY) {
            return;
        }
        applyScrollOffset(scrollX);
        lastScrollY = scrollX;
    }

    private void setupTabs(TabLayout layout, PagerAdapter adapter) {
        // Replaces each tab's default view with an inflated custom one; only the first is bound as
        // selected at start, and the listener rebinds views on each selection change.
        final int count = adapter.getCount();
        if (null == tabHelper) {
            tabHelper = new ResoldTabHolder();
        }
        for (int i = 0; i < count; i++) {
            FrameLayout tabLayout = tabHelper.createBinding(context).getRoot();
            TabLayout.Tab tab = layout.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(tabLayout);
                tabHelper.setTitle(tabLayout, tab.getText());
                tabHelper.bind(tabLayout, i == 0);
            }
        }
        layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (null != tab && null != tab.getCustomView()) {
                    tabHelper.bind(tab.getCustomView(), true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (null != tab && null != tab.getCustomView()) {
                    tabHelper.bind(tab.getCustomView(), false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void onStaggeredChanged(CompoundButton button, boolean checked) {
        // Stores the choice, swaps the pager, content and footer backgrounds between two looks,
        // and switches the layout of the current tab only.
        if (null == getBinding()) {
            return;
        }
        AppPreferenceUtils.setResoldAssignStyleStaggeredGrid(context, checked);
        getBinding().viewPager.setBackgroundResource(checked ? R.drawable.hl : R.drawable.gl);
        getBinding().contentBgView.setBackgroundResource(checked ? R.drawable.sl : R.drawable.rl);
        if (checked) {
            getBinding().loadingFooter.setBackgroundColor(ImageUtils.getColorById(context, R.color.C4));
        } else {
            getBinding().loadingFooter.setBackgroundColor(ImageUtils.getColorById(context, R.color.O3));
        }
        if (tabFragments.isEmpty()) {
            return;
        }
        ResoldTabFragment fragment = (ResoldTabFragment) tabFragments.get(currentTabIndex).getFragment();
        if (null != fragment) {
            fragment.switchLayout(checked);
        }
    }

    private void onCityLocated(SiteCity city) {
        // An empty located id becomes "0", as in onCreate; the city text is updated only on sites
        // that show it.
        setCity(TextUtils.isEmpty(city.getCityId()) ? "0" : city.getCityId(), city.getDomain(), city.getChineseName());
        if (!separateCitySelect && null != getBinding()) {
            getBinding().cityText.setText(city.getChineseName());
        }
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the clients are rebuilt and the page and tabs reloaded, as for a picked city, once that
        // is done.
        if (null != getBinding()) {
            getBinding().getRoot().post(this::reloadForCity);
        }
    }

    private void loadHeaderAds() {
        // An empty list or a failure hides the ad view; a non-empty result binds the ads.
        resoldApi.loadImageAds(new NetworkCallbacks.ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> result) {
                if (null == getBinding()) {
                    return;
                }
                if (null == result || result.isEmpty()) {
                    getBinding().imageAdView.setVisibility(View.GONE);
                    return;
                }
                getBinding().imageAdView.bindAds(result);
            }

            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) {
                    return;
                }
                getBinding().imageAdView.setVisibility(View.GONE);
            }
        });
    }

    private void loadNavFuncs() {
        // Null entries are dropped and each remaining one is wrapped in a FuncResp; an empty list
        // or a failure hides the nav view.
        resoldApi.loadNavFuncs(new NetworkCallbacks.ResultCallback<List<NavFuncResp>, ApiError>() {
            @Override
            public void onSuccess(List<NavFuncResp> result) {
                if (null == getBinding()) {
                    return;
                }
                if (null == result || result.isEmpty()) {
                    getBinding().navFuncView.setVisibility(View.GONE);
                    return;
                }
                final List<FuncResp> navFuncs = result.stream().filter(Objects::nonNull).map(FuncResp::new).collect(Collectors.toList());
                getBinding().navFuncView.setFuncList(navFuncs);
            }

            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) {
                    return;
                }
                getBinding().navFuncView.setVisibility(View.GONE);
            }
        });
    }

    private void loadModuleInfo() {
        // On success, caches the share fields and title used by the menu's share action; a failure
        // keeps the earlier values.
        moduleApi.loadModuleInfo("info", new NetworkCallbacks.ResultCallback<ModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(ModuleInfoResp result) {
                if (null == result) {
                    return;
                }
                shareTitle = result.getShareTitle();
                shareDesc = result.getShareDesc();
                shareImage = result.getShareImage();
                moduleTitle = result.getModuleTitle();
                moduleUrl = result.getModuleUrl();
                if (null != getBinding()) {
                    getBinding().titleBar.setTitle(moduleTitle);
                }
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    private void loadMoreModules() {
        // Any success shows the more button, even with an empty list, in which case the panel
        // receives null; only a failure hides the button.
        moduleApi.loadMoreModules(new NetworkCallbacks.ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(List<MoreModuleResp> result) {
                if (null == getBinding()) {
                    return;
                }
                getBinding().titleBar.setMoreVisible(true);
                final List<FuncResp> moduleFuncInfos = null == result || result.isEmpty() ? null : result.stream().filter(Objects::nonNull).map(FuncResp::new).collect(Collectors.toList());
                menuPanel.setFuncs(moduleFuncInfos);
            }

            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) {
                    return;
                }
                getBinding().titleBar.setMoreVisible(false);
            }
        });
    }

    private void loadStatistics() {
        resoldApi.loadStatics(new NetworkCallbacks.ResultCallback<ResoldStaticsResp, ApiError>() {
            @Override
            public void onSuccess(ResoldStaticsResp result) {
                if (null == getBinding()) {
                    return;
                }
                // A null result passes three nulls, the same as a failed request.
                getBinding().staticsView.setCounts(null == result ? null : result.getHistoryCount(), null == result ? null : result.getInfoCount(), null == result ? null : result.getStoreCount());
            }

            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) {
                    return;
                }
                getBinding().staticsView.setCounts(null, null, null);
            }
        });
    }

    private void loadBannerAds() {
        resoldApi.loadBannerAds(new NetworkCallbacks.ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> result) {
                if (null == getBinding()) {
                    return;
                }
                if (null == result || result.isEmpty()) {
                    getBinding().bannerView.setVisibility(View.GONE);
                } else {
                    // Null entries are dropped. The view is made visible again explicitly, so
                    // banners come back after an earlier empty or failed load.
                    final List<Banner> banners = result.stream().filter(Objects::nonNull).map(Banner::new).collect(Collectors.toList());
                    getBinding().bannerView.setVisibility(View.VISIBLE);
                    getBinding().bannerView.setBanners(banners);
                }

            }

            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) {
                    return;
                }
                getBinding().bannerView.setVisibility(View.GONE);
            }
        });
    }

    private void setCity(String cityId, String cityDomain, String cityName) {
        // Updates memory only; callers that want the city to persist also call the SiteCityUtils
        // setters.
        if (null == siteCity) {
            siteCity = new SiteCity();
        }
        siteCity.setCityId(cityId);
        siteCity.setDomain(cityDomain);
        siteCity.setChineseName(cityName);
    }

    /**
     * Moves the header by half the scroll offset. Example with expanded top 222, collapsed top 90,
     * start 210, cap 45, end base 45 and end cap 135: at scroll 100, top is 172, start is 160, end
     * is 95 and alpha is 122 / 172 ≈ 0.71. At scroll 300, top clamps to 90 and alpha is -78 / 90,
     * so the title, city text and background fade are hidden.
     */
    private void applyScrollOffset(int scrollY) {
        if (null == getBinding()) {
            return;
        }
        final float top = expandedTop - (scrollY * .5f);
        final float topOffset = top < collapsedTop ? collapsedTop : top;

        final float startMargin;
        // A start margin above the cap shrinks toward it while scrolling, and one below the cap
        // grows toward it; either way the result is clamped to the cap.
        if (searchStartMargin > maxStartMargin) {
            final float margin = searchStartMargin - (scrollY * .5f);
            startMargin = margin < maxStartMargin ? maxStartMargin : margin;
        } else {
            final float margin = searchStartMargin + (scrollY * .5f);
            startMargin = margin > maxStartMargin ? maxStartMargin : margin;
        }

        final float endMargin = baseEndMargin + (scrollY * .5f);
        final float offsetEndMargin = endMargin > maxEndMargin ? maxEndMargin : endMargin;
        // Alpha is exactly 1 at scroll 0 and reaches 0 once the scroll offset equals the expanded
        // top.
        final float alpha = ((float) (expandedTop - scrollY)) / topOffset;
        getBinding().titleBar.getTitleView().setAlpha(alpha);
        if (!separateCitySelect) {
            getBinding().cityText.setAlpha(alpha);
        }
        getBinding().topBgView.setAlpha(alpha);

        // Once faded out, the title and city text leave the layout and the search box switches to
        // its collapsed background; otherwise they are shown with the expanded background and
        // search icon.
        if (alpha <= 0) {
            getBinding().titleBar.getTitleView().setVisibility(View.GONE);
            if (!separateCitySelect) {
                getBinding().cityText.setVisibility(View.GONE);
            }
            getBinding().searchBox.setBackgroundResource(R.drawable.fl);
        } else {
            getBinding().titleBar.getTitleView().setVisibility(View.VISIBLE);
            if (!separateCitySelect) {
                getBinding().cityText.setVisibility(View.VISIBLE);
            }
            getBinding().searchBox.setBackgroundResource(R.drawable.Ok);
            getBinding().searchHintText.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context, R.drawable.Wb), null, null, null);
            getBinding().searchHintText.setCompoundDrawablePadding(DensityUtil.dp2px(context, 2f));
        }

        titleLayoutParams.topMargin = (int) topOffset;
        getBinding().searchBarLayout.setLayoutParams(titleLayoutParams);
        searchLayoutParams.setMarginStart((int) startMargin);
        searchLayoutParams.setMarginEnd((int) offsetEndMargin);
        getBinding().searchBox.setLayoutParams(searchLayoutParams);
    }

    private void loadAll() {
        // Six independent requests whose callbacks may arrive in any order; each one checks the
        // binding because it can arrive after the view is destroyed.
        loadMoreModules();
        loadModuleInfo();
        loadBannerAds();
        loadStatistics();
        loadNavFuncs();
        loadHeaderAds();
    }

    private void showAnnounce() {
        // 86,400,000 ms is 24 × 60 × 60 × 1000. For example, if the stored time is 10 hours old,
        // no request is made.
        final long currentTimeMillis = System.currentTimeMillis();
        long lastStamp = AppPreferenceUtils.getLastSeeSysAnnounceTime(context);
        // 每天最多展示一次系统公告
        if (currentTimeMillis - lastStamp < 86400000L) {
            return;
        }
        resoldApi.loadSystemAnnounce(new NetworkCallbacks.ResultCallback<SystemAnnounceInfoResp, ApiError>() {
            @Override
            public void onSuccess(SystemAnnounceInfoResp result) {
                if (null == result) {
                    return;
                }
                // Shown through the child fragment manager with commitAllowingStateLoss, because
                // the reply may arrive after state has been saved.
                getChildFragmentManager().beginTransaction().add(SystemAnnounceDialogFragment.newInstance(result), "").commitAllowingStateLoss();
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    @Override
    protected void onRefreshData() {
        if (null == getBinding()) {
            return;
        }
        final TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        getBinding().searchHintText.setText(null == config ? getString(R.string.Co) : config.getTextSearchHint());
        getBinding().staticsView.refreshText(config);
    }
}

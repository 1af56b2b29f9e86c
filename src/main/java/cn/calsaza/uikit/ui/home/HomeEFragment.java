/*
 * Drives a home screen: a title bar whose background fades in as the page scrolls, two
 * auto-playing banner carousels, a function-module grid, and a pager of list tabs chosen from a
 * four-column tab grid, all tied to a current city. onCreate reads the stored city and the
 * permission state and builds the two API clients. onCreateView inflates the layout, wires the
 * views in initViews, and then loads banners and modules. A city change comes either from
 * checkCurrentLocateCity through applyCity or from an EventOnSelectCity event, and both paths end
 * in reloadForCity. Tab state lives in tabHolders and currentTabIndex, which the pager listener,
 * the load-more listener and the reload loops all read.
 */
package cn.calsaza.uikit.ui.home;

import app.AppUrls;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.client.AdApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.home.adapter.HomeETuanTabAdapter;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.scan.CaptureActivity;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.AutoBannerLayout;
import cn.calsaza.uikit.ui.widget.bar.HomeTitleBar;
import cn.calsaza.uikit.ui.widget.footer.HomeEFooter;
import cn.calsaza.uikit.ui.widget.pager.ConsecutivePager;
import cn.calsaza.uikit.ui.widget.pager.NoTitleFragmentPagerAdapter;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import res.R;
import callback2.ConfirmListener;
import error.ApiError;

@RuntimePermissions
public class HomeEFragment extends BaseHomeFragment {

    /**
     * Prefix for the log line written when the city-domain check in loadData fails.
     */
    private final String logTag = HomeEFragment.class.getSimpleName();

    /**
     * Set once in onCreate from requireContext(), so it is non-null from then on; every client and
     * preference call below uses it.
     */
    private Context appContext;
    /**
     * Loads function modules and checks the city domain; reloadForCity replaces it with a fresh
     * instance.
     */
    private ServerApiClient funcApi;
    /**
     * Loads both banners and is handed to every tab fragment as its data client; when it is
     * rebuilt, the new instance has to be pushed to the tabs again.
     */
    private AdApiClient adApi;

    private SmartRefreshLayout refreshLayout;
    private HomeTitleBar titleBar;
    private AutoBannerLayout topBanner;
    private AutoBannerLayout bottomBanner;
    private FuncModuleLayout funcModuleLayout;
    private ConsecutivePager tabPager;

    /**
     * Seeded from SiteCityUtils in onCreate, and overwritten by applyCity, onSelectCity, and by
     * loadData when the domain check fails (set to an empty string).
     */
    private String cityName;
    private String cityDomain;
    /// 是否固定城市（单城市模式）
    private boolean isCityFixed;
    /// 当前选择城市后是否弹出过未选择提示
    private boolean cityPromptShown = false;

    /**
     * Index into tabHolders and the pager pages; only onPageSelected changes it, so it follows the
     * pager rather than the tab grid.
     */
    private int currentTabIndex = 0;

    private boolean isInitial = true;

    /// 权限设置提示
    private String permissionNeverAskHint;
    /**
     * Built in initViews from site-config text. requestLocationPermission attaches it, and the
     * denied, never-ask and locate paths dismiss it.
     */
    private PermissionRequestHintView permissionHintView;

    /// tab 列表
    private List<FragmentInfo> tabHolders = new ArrayList<>();

    /**
     * Load-more footer whose no-more-data state is reset when a settled tab can still load more.
     */
    private HomeEFooter footer;

    /**
     * 主界面加载完成后，再请求位置权限
     */
    private boolean needsLocationPermission = false;
    /**
     * Host view for the locate-permission hint that checkLocationPermission shows.
     */
    private ViewGroup permissionContainer;

    /**
     * Called from onCreateView and on EventOnForcePageReload; its body is empty, so neither call
     * has any effect here.
     */
    @Override
    protected void onRefreshData() {

    }

    /**
     * Both loaders touch views from their callbacks, so this must only run after initViews has
     * assigned the banners and the module layout.
     */
    private void loadHomeData() {
        loadBannerAds();
        loadFuncModules();
    }

    /**
     * Hides the module grid when the list is null or empty. A failure leaves the grid as it was.
     */
    private void loadFuncModules() {
        funcApi.loadFuncNavigation(new NetworkCallbacks.ResultCallback<List<FuncResp>, ApiError>() {
            @Override
            public void onSuccess(List<FuncResp> data) {
                if (data == null || data.isEmpty()) {
                    funcModuleLayout.setVisibility(View.GONE);
                    return;
                }
                funcModuleLayout.setModulesAndSave(data, false);
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * Called directly from onCreateView, so the first banner and module load happens as soon as
     * the views exist.
     */
    @Override
    protected void onNetworkConnected() {
        loadHomeData();
    }

    /**
     * Request code checked in onActivityResult to pick out scan results; any other code is ignored
     * there.
     */
    private static final int REQUEST_SCAN = 997;

    /**
     * 需要时检查位置权限，未授权则先显示权限请求视图
     */
    private void checkLocationPermission() {
        // Does nothing once the flag is false. locateCity and the cancel path of
        // requestLocationPermission both clear it, so later onResume and onHiddenChanged calls
        // skip this check.
        if (needsLocationPermission) {
            // When both location permissions are already held it goes straight to the confirm
            // step; otherwise it shows the hint in permissionContainer, and checkPrivacyAndLocate
            // runs as the hint's action.
            if (PermissionUtils.hasSelfPermissions(appContext, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requestLocationPermission();
            } else {
                showLocatePermissionHint(appContext, permissionContainer, this::checkPrivacyAndLocate);
            }
        }
    }

    /**
     * Every view field is assigned here, and each loader and listener in the class relies on that,
     * so this runs before any data load.
     */
    private void initViews(View rootView) {
        // When no site config is cached, the hint title and message fall back to the string
        // resources.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(appContext);
        // 初始化权限提示视图
        permissionHintView = PermissionHintHelper.createHintView(
                (BaseActivity) getActivity(),
                siteConfig == null ? getString(R.string.home_e_permission_loc_deny_title) : siteConfig.getTextLocationRequestPermissionTitle(),
                siteConfig == null ? getString(R.string.home_e_permission_loc_deny_msg) : siteConfig.getTextLocationRequestPermissionDesc());

        permissionContainer = findViewOrThrow(rootView, R.id.permissionContainer);
        footer = rootView.findViewById(R.id.footer);

        /// 标题栏
        titleBar = rootView.findViewById(R.id.titleBar);
        // The left action opens search, the right action opens the scanner, and tapping the title
        // area opens city selection, with this fragment as the launcher.
        titleBar.setOnClickHomeTitleBarListener(new HomeTitleBar.OnClickHomeTitleBarListener() {
            @Override
            public void onBackClick() {
                SearchActivity.open(getActivity());
            }

            @Override
            public void onRightClick() {
                CaptureActivity.openFromFragment(HomeEFragment.this);
            }

            @Override
            public void onContainerClick() {
                CitySelectActivity.openFromFragment(HomeEFragment.this, false);
            }
        });
        // Pads the bar by the status-bar height so its content sits below the status bar.
        titleBar.setPaddingTop(getStatusBarHeight());
        // In single-city mode the title is never replaced by the city name, and an empty name
        // leaves the title as it is.
        if (!isCityFixed && !TextUtils.isEmpty(cityName)) {
            titleBar.setTitle(cityName);
        }

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Pull-to-refresh does nothing in this listener. Load-more is forwarded to whichever tab
        // fragment currentTabIndex points at.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                FragmentInfo fragmentInfo = tabHolders.get(currentTabIndex);
                if (fragmentInfo != null && fragmentInfo.getFragment() != null) {
                    ((HomeETuanTabFragment) fragmentInfo.getFragment()).loadMore();
                }
            }
        });
        ConsecutiveScrollView scrollView = rootView.findViewById(R.id.scrollView);
        // Each vertical scroll change goes to onScrollChanged, which sets the title bar style.
        scrollView.setOnVerticalScrollChangeListener(this::onScrollChanged);

        /// 添加横幅
        topBanner = rootView.findViewById(R.id.bannerView);
        // Both banners open the tapped item through openLoadPage.
        topBanner.setOnClickBannerListener(this::openLoadPage);

        bottomBanner = rootView.findViewById(R.id.banner2View);
        bottomBanner.setOnClickBannerListener(this::openLoadPage);

        /// 功能模块
        funcModuleLayout = rootView.findViewById(R.id.funcModule);
        funcModuleLayout.setOnClickModuleListener(this::onFuncModuleClick);

        /** tab 页面相关 */
        tabPager = rootView.findViewById(R.id.viewPager);
        // 禁用左右滑动
        tabPager.setScrollEnabled(false);
        // Keeps up to four pages on each side of the current one alive, so tab fragments keep
        // their loaded lists when the user switches between tabs.
        tabPager.setOffscreenPageLimit(4);
        // Swiping is disabled, so page changes come only from onTabClick through selectTab2.
        tabPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Runs once the pager settles. A tab still flagged enabled gets its content view
                // built the first time it is shown. A tab flagged loaded by a city or location
                // reload refreshes now. Any other tab only syncs the load-more footer with its own
                // canLoadMore.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    FragmentInfo fragmentInfo = tabHolders.get(currentTabIndex);
                    if (fragmentInfo != null && fragmentInfo.getFragment() != null) {
                        HomeETuanTabFragment tabFragment = (HomeETuanTabFragment) fragmentInfo.getFragment();
                        if (fragmentInfo.isEnabled()) {
                            // Clearing the flag before initContentView means the content view is
                            // built only once per tab.
                            fragmentInfo.setEnabled(false);
                            tabFragment.initContentView(tabFragment.getView());
                        } else if (fragmentInfo.isLoaded()) {
                            fragmentInfo.setLoaded(false);
                            tabFragment.onRefresh();
                        } else {
                            if (tabFragment.canLoadMore()) {
                                footer.setNoMoreData(false);
                                refreshLayout.setNoMoreData(false);
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                }
            }
        });
        NoTitleFragmentPagerAdapter tabAdapter = new NoTitleFragmentPagerAdapter(getChildFragmentManager());
        tabPager.setAdapter(tabAdapter);
        // Cleared first so that a second inflate does not append a duplicate set of holders.
        tabHolders.clear();
        for (int type : HomeETuanTabFragment.TUAN_TYPES) {
            HomeETuanTabFragment fragment = HomeETuanTabFragment.newInstance(type);
            // The second FragmentInfo argument is !isFirst, which is false only for type 1 and
            // true for every other type.
            boolean isFirst = type == 1;
            // Each tab shares this fragment's client and refresh layout, which is why
            // reloadForCity and locateCity must hand the tabs any new adApi.
            fragment.setDataClient(adApi);
            fragment.setParentFragment(this);
            fragment.setRefreshLayout(refreshLayout);
            tabHolders.add(new FragmentInfo(fragment, !isFirst));
        }
        tabAdapter.setItems(tabHolders);

        RecyclerView tabRv = rootView.findViewById(R.id.tabRv);
        // Four columns with four titles make a single row of tabs. The tapped position is used as
        // the pager index.
        tabRv.setLayoutManager(new GridLayoutManager(appContext, 4, GridLayoutManager.VERTICAL, false));
        HomeETuanTabAdapter tabRvAdapter = new HomeETuanTabAdapter(appContext);
        tabRv.setAdapter(tabRvAdapter);
        tabRvAdapter.refresh(Arrays.asList(
                appContext.getString(R.string.home_e_tab_1),
                appContext.getString(R.string.home_e_tab_2),
                appContext.getString(R.string.home_e_tab_3),
                appContext.getString(R.string.home_e_tab_4)
        ));
        tabRvAdapter.setOnClickItemListener((position, itemType, itemTitle) -> {
            onTabClick(position, itemType, itemTitle);
        });

        // On a fresh start without permission this shows the hint in place of the system dialog.
        checkLocationPermission();
    }

    /**
     * 开始检查隐私政策和请求系统位置权限
     */
    private void checkPrivacyAndLocate() {
        // Once the privacy policy has been shown, the request goes ahead directly. Otherwise the
        // request is deferred until the user closes the policy dialog, and nothing happens if the
        // host is not a BaseActivity.
        if (AppPreferenceUtils.isPrivacyShown(appContext)) {
            requestLocationPermission();
            return;
        }
        if (getActivity() == null || !(getActivity() instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        activity.showPrivacyPolicy(this::requestLocationPermission);
    }

    /**
     * 请求系统位置权限
     */
    private void requestLocationPermission() {
        // Both outcomes end in locateCityWithPermissionCheck. Confirm attaches the hint view
        // first. Cancel clears needsLocationPermission and hides the hint, so the fragment stops
        // prompting on later resumes.
        PermissionHintHelper.checkPermissionResult((BaseActivity) getActivity(),
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                }, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        PermissionHintHelper.attachHintView((BaseActivity) getActivity(), permissionHintView);
                        // locateCityWithPermissionCheck runs locateCity when both permissions are
                        // held and otherwise asks for them. The answer comes back through
                        // onRequestPermissionsResult to locateCity, onLocationDenied or
                        // onLocationNeverAskAgain.
                        HomeEFragmentPermissionsDispatcher.locateCityWithPermissionCheck(HomeEFragment.this);
                    }

                    @Override
                    public void onCancel() {
                        needsLocationPermission = false;
                        hideLocatePermissionHint();
                        HomeEFragmentPermissionsDispatcher.locateCityWithPermissionCheck(HomeEFragment.this);
                    }
                });
    }

    private void onScrollChanged(View scrollView, int scrollY, int oldScrollY, int scrollState) {
        // Above 300 px the bar switches to its solid white style.
        if (scrollY > 300) {
            titleBar.setWhiteStyle();
        } else {
            // Alpha rises linearly from 0 to 255 over the first 300 px. For example, scrollY 150
            // gives 150*255/300 = 38250/300 = 127, and scrollY 300 gives 255 while the transparent
            // style is still applied.
            int alpha = Math.min(scrollY, 300) * 255 / 300;
            titleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            titleBar.setTransparentStyle();
        }
    }

    private void onFuncModuleClick(FuncResp module) {
        // Module taps open with an empty second argument.
        openModule(module, "");
    }

    private void selectTab2(int position) {
        // Guarded because this runs from a delayed post and may fire after the pager is gone.
        if (tabPager != null) {
            tabPager.setCurrentItem(position);
        }
    }

    /**
     * 点击顶部的tab
     *
     * @param position 点击位置
     * @param type     点击类型
     * @param title    标题
     */
    private void onTabClick(int position, int type, String title) {
        // A tap on the tab already showing is ignored. currentTabIndex only changes in
        // onPageSelected, so a second tap within the 200 ms delay is not filtered.
        if (currentTabIndex == position) {
            return;
        }
        // Example: on tab 0, tapping position 2 moves the pager after 200 ms. onPageSelected then
        // sets currentTabIndex to 2, and the idle-state handler initialises or refreshes that tab.
        tabPager.postDelayed(() -> {
            selectTab2(position);
        }, 200);
    }

    /**
     * 选择切换城市
     */
    private void applyCity(SiteCity city) {
        // The title is only updated in multi-city mode with a non-empty name; the fields are
        // updated either way.
        this.cityName = city.getChineseName();
        this.cityDomain = city.getDomain();
        if (!isCityFixed && !TextUtils.isEmpty(this.cityName)) {
            if (titleBar != null) {
                titleBar.setTitle(cityName);
            }
        }
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the clients are rebuilt and the page and tabs reloaded, as for a picked city, once that
        // is done.
        if (getView() != null) {
            getView().post(this::reloadForCity);
        }
    }

    /**
     * Takes no arguments; all state is read from preferences in onCreate.
     */
    public static HomeEFragment newInstance() {
        return new HomeEFragment();
    }

    /**
     * 加载横幅广告
     */
    private void loadBannerAds() {
        // 加载顶部轮播广告
        adApi.loadTopBannerAds(new NetworkCallbacks.ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> response) {
                // A null or empty list hides the top carousel. A non-empty list maps each ad's
                // image, link, ad-tag flag and tag position into a Banner.
                if (response == null || response.isEmpty()) {
                    if (topBanner != null) {
                        topBanner.setVisibility(View.GONE);
                    }
                    return;
                }

                List<Banner> banners = new ArrayList<>();
                for (ImageAdResp adItem : response) {
                    Banner banner = new Banner(
                            adItem.getImgUrl(),
                            adItem.getLink(),
                            adItem.isShowAdvTag(),
                            adItem.getAdvMarkPosition()
                    );
                    banners.add(banner);
                }

                // The carousel is shown again after a successful load, so a banner hidden by an
                // earlier empty result reappears when ads come back.
                topBanner.setBanners(banners, false);
                if (topBanner != null) {
                    topBanner.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (topBanner != null) {
                    topBanner.setVisibility(View.GONE);
                }
            }
        });
        // 加载底部广告
        adApi.loadBottomBannerAds(new NetworkCallbacks.ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> response) {
                // Same handling as the top banner, applied to the bottom carousel.
                if (response == null || response.isEmpty()) {
                    if (bottomBanner != null) {
                        bottomBanner.setVisibility(View.GONE);
                    }
                    return;
                }

                List<Banner> banners = new ArrayList<>();
                for (ImageAdResp adItem : response) {
                    Banner banner = new Banner(
                            adItem.getImgUrl(),
                            adItem.getLink(),
                            adItem.isShowAdvTag(),
                            adItem.getAdvMarkPosition()
                    );
                    banners.add(banner);
                }
                bottomBanner.setBanners(banners, false);
                if (bottomBanner != null) {
                    bottomBanner.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (bottomBanner != null) {
                    bottomBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 定位当前城市
     */
    @NeedsPermission({
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    })
    void locateCity() {
        // Reaching here means the permissions are held, so the hint is cleared and
        // checkLocationPermission stops prompting.
        needsLocationPermission = false;
        hideLocatePermissionHint();
        PermissionHintHelper.dismissHintView(permissionHintView);

        if (appContext != null) {
            AppConfigModel appConf = AppPreferenceUtils.getAppConfig(appContext);
            // Uses the configured map type, or "baidu" when there is no app config or its map type
            // is blank.
            String mapType = appConf == null || TextUtils.isEmpty(appConf.getCurrentMapType()) ? "baidu" : appConf.getCurrentMapType();
            MapLocationService locationService = new MapLocationService(appContext);
            locationService.locate(false, mapType, new NetworkCallbacks.ResultCallback<LocationInfo, ApiError>() {
                @Override
                public void onSuccess(LocationInfo data) {
                    // Uses the same per-tab reset as reloadForCity. The current tab refreshes now,
                    // tabs already initialised and not current are flagged to refresh when next
                    // shown, and the rest show loading. Clients and banners are not rebuilt here.
                    for (int i = 0; i < tabHolders.size(); i++) {
                        FragmentInfo fragmentInfo = tabHolders.get(i);
                        if (fragmentInfo == null || fragmentInfo.getFragment() == null) {
                            continue;
                        }
                        fragmentInfo.setLoaded(!fragmentInfo.isEnabled() && i != currentTabIndex);
                        HomeETuanTabFragment fragment = (HomeETuanTabFragment) fragmentInfo.getFragment();
                        fragment.setDataClient(adApi);
                        if (i == currentTabIndex) {
                            fragment.onRefresh();
                        } else {
                            fragment.showLoading();
                        }
                    }
                }

                @Override
                public void onFail(ApiError error) {

                }
            }, null);
        }
    }

    @OnPermissionDenied({
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    })
    void onLocationDenied() {
        // A plain denial only removes the hint view; needsLocationPermission stays true, so the
        // next resume asks again.
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    @OnNeverAskAgain({
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    })
    void onLocationNeverAskAgain() {
        // Shows the never-ask message, which comes from site config or the string fallback, after
        // a delay.
        PermissionHintHelper.showNeverAskDialogDelayed((BaseActivity) getActivity(), permissionNeverAskHint, permissionHintView);
    }

    /**
     * Despite its name, this only stops banner auto-play. onPause calls it.
     */
    @Override
    public void setupViews() {
        // 暂停广告
        if (topBanner != null) {
            topBanner.stopAutoPlay();
        }
        if (bottomBanner != null) {
            bottomBanner.stopAutoPlay();
        }
    }

    /**
     * Restarts banner auto-play; onResume calls it, pairing with setupViews in onPause.
     */
    @Override
    public void bindListeners() {
        // 开始广告
        if (topBanner != null) {
            topBanner.startAutoPlay();
        }
        if (bottomBanner != null) {
            bottomBanner.startAutoPlay();
        }
    }

    @Override
    public void loadData() {
        // 单城市模式无需验证
        if (isCityFixed) {
            return;
        }
        // With no stored domain there is nothing to verify.
        if (cityDomain == null || TextUtils.isEmpty(cityDomain)) return;
        funcApi.loadJsonData(cityDomain, new NetworkCallbacks.ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                Logger.i(logTag + ", verify current city domain failed, errCode:" + error.getErrCode() + "  errMsg:" + error.getErrMsg());
            }

            @Override
            public void onSuccess(JsonObject data) {
                // Any state other than 100 clears the in-memory and stored city name, id and
                // domain. City selection then opens once, guarded by cityPromptShown; onSelectCity
                // resets that guard.
                int state = data.get("state").getAsInt();
                if (state == 100) {
                    return;
                }

                cityName = "";
                cityDomain = "";
                SiteCityUtils.setCityName(appContext, "");
                SiteCityUtils.setCityId(appContext, "");
                SiteCityUtils.setCityDomain(appContext, "");
                if (!cityPromptShown) {
                    cityPromptShown = true;
                    if (getActivity() != null) {
                        CitySelectActivity.openFromFragment(HomeEFragment.this, false);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without extras or with an empty "result" string are dropped. A barcode is
        // appended as the code parameter of a barcode-search URL on the base URL, and any other
        // text opens only if it contains "http".
        if (requestCode == REQUEST_SCAN && data != null) {
            //处理扫描结果
            if (data.getExtras() == null) {
                return;
            }
            String scanResult = data.getStringExtra("result");
            if (TextUtils.isEmpty(scanResult)) {
                return;
            }
            boolean isBarCode = data.getBooleanExtra("isBarCode", false);
            if (isBarCode) {
                openLoadPage(AppUrls.getInstance().getBaseUrl() + "/include/ajax.php?service=shop&action=barcodeSearch&type=redirect&code=" + scanResult);
            } else if (scanResult.contains("http")) {
                openLoadPage(scanResult);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireContext() throws if the fragment is not attached, which it always is by the time
        // onCreate runs.
        appContext = requireContext();
        isCityFixed = SiteCityUtils.isSingleSiteCity(appContext);

        // 判断是否需要请求位置权限
        needsLocationPermission = !PermissionUtils.hasSelfPermissions(appContext, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(appContext);
        permissionNeverAskHint = siteConfig == null ? getString(R.string.home_e_permission_loc_topc) : siteConfig.getTextLocationRequestPermissionNeverAskHint();
        funcApi = new ServerApiClient(appContext);
        adApi = new AdApiClient(appContext);
        cityName = SiteCityUtils.getCityName(appContext);
        cityDomain = SiteCityUtils.getCityDomain(appContext);
        // With no stored city, a granted permission resolves the city through the activity and
        // applyCity. Otherwise city selection opens immediately and the prompt is marked as shown,
        // so loadData will not open it a second time.
        if (TextUtils.isEmpty(cityName) && !cityPromptShown) {
            if (PermissionUtils.hasSelfPermissions(appContext, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) && getActivity() != null) {
                // 如何有权限则先获取当前城市
                ((BaseActivity) getActivity()).checkCurrentLocateCity(siteCity -> applyCity(siteCity));
            } else {
                // 没有定位权限直接跳转城市选择页面
                cityPromptShown = true;
                CitySelectActivity.openFromFragment(this, false);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Views are wired before any loading starts, because the load callbacks write to those
        // views.
        View v = inflater.inflate(R.layout.fragment_home_e, container, false);
        initViews(v);
        onRefreshData();
        onNetworkConnected();
        return v;
    }

    /**
     * Stops auto-play on both carousels; the null checks cover the case where no view was ever
     * created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (topBanner != null) {
            topBanner.stopAutoPlay();
        }
        if (bottomBanner != null) {
            bottomBanner.stopAutoPlay();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 重新显示时检查位置权限
        if (!hidden) {
            // Re-checks only when the fragment becomes visible again, and only if
            // needsLocationPermission is still true.
            checkLocationPermission();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause stops the carousels, and onResume starts them again.
        setupViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the PermissionsDispatcher handler, which picks locateCity,
        // onLocationDenied or onLocationNeverAskAgain.
        HomeEFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        bindListeners();
        // Runs after auto-play restarts, so returning from the system settings re-evaluates the
        // permission hint.
        checkLocationPermission();
    }

    /**
     * 当用户切换城市后，刷新首页
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        // 单城市模式不响应城市切换
        if (isCityFixed) return;
        // Events flagged as a separate city selection are not applied to this page.
        if (event.isSeparateCitySelect()) {
            return;
        }

        // 重置城市提示标记，这样下次刷新时如果还是没有城市，可以再次提示用户
        cityPromptShown = false;

        SiteCityResp city = event.getSiteCity();
        // A null city or the same name leaves everything unchanged. A new city is stored as name,
        // id and domain, and then written to the title before the reload starts.
        if (city != null && !cityName.equals(city.getChineseName())) {
            this.cityName = city.getChineseName();
            this.cityDomain = city.getDomain();
            SiteCityUtils.setCityName(appContext, city.getChineseName());
            SiteCityUtils.setCityId(appContext, city.getCityId());
            SiteCityUtils.setCityDomain(appContext, city.getDomain());
            if (titleBar != null) {
                titleBar.setTitle(city.getChineseName());
            }
            reloadForCity();
        }
    }

    /**
     * The clients are rebuilt after the new city is stored, and the page and tabs reloaded.
     */
    private void reloadForCity() {
        // The tabs below are handed the new adApi.
        funcApi = new ServerApiClient(appContext);
        // Rebuilt here because the city was stored just before this call, on every path into this
        // method.
        adApi = new AdApiClient(appContext);

        if (refreshLayout != null) {
            // Re-enables load-more, since the previous city's list may have been marked as fully
            // loaded.
            refreshLayout.setNoMoreData(false);
        }

        loadHomeData();
        for (int i = 0; i < tabHolders.size(); i++) {
            FragmentInfo fragmentInfo = tabHolders.get(i);
            if (fragmentInfo == null || fragmentInfo.getFragment() == null) {
                continue;
            }
            // Example with currentTabIndex 0: tab 0 refreshes now, tab 2 (already initialised) is
            // flagged to refresh when the pager next settles on it, and tab 3 (never shown) keeps
            // its enabled flag so it is initialised instead.
            fragmentInfo.setLoaded(!fragmentInfo.isEnabled() && i != currentTabIndex);
            HomeETuanTabFragment fragment = (HomeETuanTabFragment) fragmentInfo.getFragment();
            fragment.setDataClient(adApi);
            if (i == currentTabIndex) {
                fragment.onRefresh();
            } else {
                fragment.showLoading();
            }
        }
    }

}

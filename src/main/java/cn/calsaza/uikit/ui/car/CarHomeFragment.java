/*
 * Shows the car section's home page. On creation it takes the city from stored preferences, from
 * the device location, or from the city picker, and keeps it in a shared SiteCity. initViews wires
 * the title bar, an overlay menu panel, the banner, the search box, the content sections and a tab
 * pager of CarModelTabFragment pages. The load methods then fill each section through separate
 * async calls, and every callback writes to the binding only if it still exists. moduleUrl from
 * the module info is the base of every link. selectedTab and the enabled/loaded flags in
 * tabHolders let lazy tab loading work with pull-to-refresh and city reloads.
 */
package cn.calsaza.uikit.ui.car;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeBindingFragment;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.CarPrice;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.car.databinding.FragmentCarHomeBinding;
import cn.calsaza.uikit.ui.car.server.CarServer;
import cn.calsaza.uikit.ui.car.server.resp.CarModelInfoResp;
import cn.calsaza.uikit.ui.car.server.resp.CarNewsResp;
import cn.calsaza.uikit.ui.car.server.resp.CarNumberPlateResp;
import cn.calsaza.uikit.ui.car.server.resp.CarOfflineStoreResp;
import cn.calsaza.uikit.ui.car.widget.CarSearchView;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.pager.NoTitleFragmentPagerAdapter;
import cn.calsaza.uikit.ui.widget.tab.HomeAdvTabBinder;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;
import error.ApiError;

/**
 * Binding-based home fragment; the view objects reached through getBinding() come from
 * FragmentCarHomeBinding, which createBinding inflates.
 */
public class CarHomeFragment extends BaseHomeBindingFragment<FragmentCarHomeBinding> {
    /**
     * Read from the "BaseHomeFragment.viewType" argument, defaulting to 3. In initViews, 3 shows
     * the title bar without a back button, 2 shows it, and 1 hides it.
     */
    private int viewType;
    /**
     * Set from SiteCityUtils.isSingleSiteCity in onCreate. When true, the search box never shows
     * the city name, and loadData and onSelectCity return at once.
     */
    private boolean separateCityMode;
    /**
     * Filled in place by saveCity and never cleared, so after onCreate it is non-null; an unknown
     * city is stored as id "0" with an empty domain and name.
     */
    private SiteCity city;
    /**
     * Rebuilt together with carApi in reloadForCity and onPageReload, so later requests go through
     * the new instances.
     */
    private ServerApiClient serverClient;
    private CarServer carApi;
    /**
     * The hosting activity, captured in onCreate and used for every client, preference and
     * resource call.
     */
    private Context context;
    /**
     * Keeps the city picker from being opened more than once by onCreate and loadData;
     * onSelectCity resets it so a later failed check can open the picker again.
     */
    private boolean citySelectShown = false;
    /**
     * Full-screen panel added to the activity's content view rather than to this fragment's
     * layout, so initViews and onDestroy detach it by hand.
     */
    private MenuPanelView menuPanel;
    /**
     * Base for every page link built here; it is set only by a successful loadModuleInfo response.
     */
    private String moduleUrl;
    private String moduleTitle;
    /**
     * Index into tabHolders of the page shown now; it starts at 0 and is updated by
     * onPageSelected.
     */
    private int selectedTab = 0;
    /**
     * One FragmentInfo per CarModelTabFragment.MODEL_TYPES entry, in pager order. onPageSelected
     * treats isEnabled as "not yet initialized" and isLoaded as "must refresh when next selected".
     */
    private final List<FragmentInfo> tabHolders = new ArrayList<>();
    /**
     * Share texts and image from the module info, passed to openShare together with moduleUrl when
     * the menu panel's close action fires.
     */
    private String shareTitle, shareDesc, shareImage;

    /**
     * Callback for checkCurrentLocateCity. An empty located id is stored as "0", the same value
     * onCreate uses for an unknown city.
     */
    private void applyLocatedCity(final SiteCity locatedCity) {
        final String cityId = TextUtils.isEmpty(locatedCity.getCityId()) ? "0" : locatedCity.getCityId();
        saveCity(cityId, locatedCity.getDomain(), locatedCity.getChineseName());
        if (!separateCityMode && getBinding() != null) {
            getBinding().searchView.setCancelText(locatedCity.getChineseName());
        }
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the page is reloaded, as for a picked city, once that is done.
        if (getBinding() != null) {
            getBinding().getRoot().post(this::reloadForCity);
        }
    }

    private void loadNews() {
        // A failed request passes null to the view, so stale news from an earlier city is replaced
        // rather than kept.
        carApi.getNews(new NetworkCallbacks.ResultCallback<List<CarNewsResp>, ApiError>() {
            @Override
            public void onSuccess(final List<CarNewsResp> newsResps) {
                // The response can arrive after the view is destroyed, which is why every callback
                // here checks getBinding() before touching a view.
                if (getBinding() != null) {
                    getBinding().newsView.setNews(newsResps);
                }
            }

            @Override
            public void onFail(final ApiError apiError) {
                if (getBinding() != null) {
                    getBinding().newsView.setNews(null);
                }
            }
        });
    }

    private void loadNumberPlates() {
        carApi.getNumberPlates(new NetworkCallbacks.ResultCallback<List<CarNumberPlateResp>, ApiError>() {
            @Override
            public void onSuccess(final List<CarNumberPlateResp> numberPlateList) {
                // Each plate becomes a FuncResp built from its type name, icon and url, so the ad
                // module can show plates as function entries; a null or empty list, like a
                // failure, clears them with null.
                if (numberPlateList != null && !numberPlateList.isEmpty()) {
                    final List<FuncResp> funcList = new ArrayList<>();
                    for (final CarNumberPlateResp carNumberPlateResp : numberPlateList) {
                        final FuncResp funcResp = new FuncResp(carNumberPlateResp.getCarTypeName(), carNumberPlateResp.getIcon(), carNumberPlateResp.getUrl());
                        funcList.add(funcResp);
                    }
                    if (getBinding() != null) {
                        getBinding().adModuleView.setFuncModules(funcList);
                    }
                } else {
                    if (getBinding() != null) {
                        getBinding().adModuleView.setFuncModules(null);
                    }
                }
            }

            @Override
            public void onFail(final ApiError apiError) {
                if (getBinding() != null) {
                    getBinding().adModuleView.setFuncModules(null);
                }
            }
        });
    }

    /**
     * Rebuilds all five price bands, replacing the previous list. With TEXT_WAN as the unit text,
     * the second band is labelled "3-5" plus that text and links to moduleUrl +
     * "/list.html?price=3,5". The first and last bands leave one bound empty (",3" and "20,") and
     * use the below/over texts instead.
     */
    private void buildPriceFilters(final String TEXT_WAN, final String TEXT_WAN_BELOW, final String TEXT_WAN_OVER) {
        final List<CarPrice> list = new ArrayList<>();
        {
            final CarPrice m3wan = new CarPrice("3" + TEXT_WAN_BELOW, moduleUrl + "/list.html?price=,3");
            list.add(m3wan);
        }
        {
            final CarPrice m35wan = new CarPrice("3-5" + TEXT_WAN, moduleUrl + "/list.html?price=3,5");
            list.add(m35wan);
        }
        {
            final CarPrice m510wan = new CarPrice("5-10" + TEXT_WAN, moduleUrl + "/list.html?price=5,10");
            list.add(m510wan);
        }
        {
            final CarPrice m1020wan = new CarPrice("10-20" + TEXT_WAN, moduleUrl + "/list.html?price=10,20");
            list.add(m1020wan);
        }
        {
            final CarPrice m20wan = new CarPrice("20" + TEXT_WAN_OVER, moduleUrl + "/list.html?price=20,");
            list.add(m20wan);
        }
        // Called both from onRefreshData and from the module info callback, so whichever runs last
        // decides the labels and links shown.
        if (getBinding() != null) {
            getBinding().adModuleView.setPrices(list);
        }
    }

    private void loadAds() {
        // Three independent requests whose replies may arrive in any order: ad two fills the ad
        // module's top ads, ad three fills the header, and ad four fills the ad module's main ads.
        // Each failure clears only its own slot.
        carApi.getAdTwo(new NetworkCallbacks.ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> imageAdRespList) {
                if (getBinding() != null) {
                    getBinding().adModuleView.setTopAds(imageAdRespList);
                }
            }

            @Override
            public void onFail(final ApiError apiError) {
                if (getBinding() != null) {
                    getBinding().adModuleView.setTopAds(null);
                }
            }
        });
        carApi.getAdThree(new NetworkCallbacks.ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> adThreeList) {
                if (getBinding() != null) {
                    getBinding().headerView.setAds(adThreeList);
                }
            }

            @Override
            public void onFail(final ApiError apiError) {
                if (getBinding() != null) {
                    getBinding().headerView.setAds(null);
                }
            }
        });
        carApi.getAdFour(new NetworkCallbacks.ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> newestCarAdList) {
                if (getBinding() != null) {
                    getBinding().adModuleView.setAds(newestCarAdList);
                }
            }

            @Override
            public void onFail(final ApiError apiError) {
                if (getBinding() != null) {
                    getBinding().adModuleView.setAds(null);
                }
            }
        });
    }

    /**
     * Starts two requests: the module list for the menu panel and the "car" module info, which
     * sets the title, share data and moduleUrl.
     */
    private void loadModules() {
        serverClient.loadMoreModules(new NetworkCallbacks.ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(final List<MoreModuleResp> moreModuleList) {
                if (getBinding() != null) {
                    // A reply, even an empty list, shows the title bar's more button; only a
                    // failure hides it.
                    getBinding().titleBar.setMoreVisible(true);
                }
                // A null list becomes an empty one and null entries are dropped before mapping.
                // menuPanel is used without a check, so this relies on initViews having created it
                // first.
                final List<FuncResp> list = moreModuleList == null ? new ArrayList<>() : moreModuleList.stream().filter(Objects::nonNull).map(FuncResp::new).collect(Collectors.toList());
                menuPanel.setFuncs(list);
            }

            @Override
            public void onFail(final ApiError apiError) {
                if (getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(false);
                }
            }
        });
        serverClient.loadModuleInfo("car", new NetworkCallbacks.ResultCallback<ModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(final ModuleInfoResp moduleInfoResp) {
                // A null reply keeps the previous title, share texts and moduleUrl.
                if (moduleInfoResp == null) {
                    return;
                }
                shareTitle = moduleInfoResp.getShareTitle();
                shareDesc = moduleInfoResp.getShareDesc();
                shareImage = moduleInfoResp.getShareImage();
                moduleTitle = moduleInfoResp.getModuleTitle();
                // Links already built from an earlier moduleUrl stay unchanged until the rebuild
                // below.
                moduleUrl = moduleInfoResp.getModuleUrl();
                if (getBinding() != null) {
                    getBinding().titleBar.setTitle(moduleTitle);
                }
                // The filters are rebuilt here because their links depend on moduleUrl, which is
                // only known once module info arrives. Cached site-config text is used when
                // present, as onRefreshData does.
                final TextSiteConfigResp textRes = LanguageConfigCache.getSiteConfig(context);
                if (textRes != null) {
                    buildPriceFilters(textRes.getTextWan(), textRes.getTextWanBelow(), textRes.getTextWanOver());
                } else {
                    buildPriceFilters(context.getString(CarRes.StringRes.wan), context.getString(CarRes.StringRes.wanBelow), context.getString(CarRes.StringRes.wanOver));
                }
            }

            // A failure leaves title, share data and moduleUrl as they were.
            @Override
            public void onFail(final ApiError moduleInfoApiError) {
            }
        });
    }

    private void loadOfflineStores() {
        carApi.getOfflineStores(new NetworkCallbacks.ResultCallback<List<CarOfflineStoreResp>, ApiError>() {
            @Override
            public void onSuccess(final List<CarOfflineStoreResp> offlineStoreList) {
                // Null from a failure is passed through so the store section drops stale entries.
                if (getBinding() != null) {
                    getBinding().offlineStoreView.refreshStores(offlineStoreList);
                }
            }

            @Override
            public void onFail(final ApiError apiError) {
                if (getBinding() != null) {
                    getBinding().offlineStoreView.refreshStores(null);
                }
            }
        });
    }

    private void loadCarModels() {
        carApi.getCarModels(new NetworkCallbacks.ResultCallback<List<CarModelInfoResp>, ApiError>() {
            @Override
            public void onSuccess(final List<CarModelInfoResp> modelList) {
                if (getBinding() != null) {
                    // refreshVehicles gets the raw list, or null on failure, with no filtering
                    // here.
                    getBinding().carModelView.refreshVehicles(modelList);
                }
            }

            @Override
            public void onFail(final ApiError apiError) {
                if (getBinding() != null) {
                    getBinding().carModelView.refreshVehicles(null);
                }
            }
        });
    }

    /**
     * Builds a fresh TabLabelHolder for each call, so no per-tab state is kept; the views
     * themselves hold the visual state.
     */
    private void setTabSelected(final View customView, final boolean isSelected) {
        final TabLabelHolder tabLabelHolder = new TabLabelHolder(customView);
        if (isSelected) {
            tabLabelHolder.showSelected();
        } else {
            tabLabelHolder.showUnselected();
        }
    }

    private void loadBanners() {
        carApi.getAdOne(new NetworkCallbacks.ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(final List<ImageAdResp> respBanners) {
                // A null or empty reply hides the banner; a later non-empty reply makes it visible
                // again.
                if (respBanners == null || respBanners.isEmpty()) {
                    if (getBinding() != null) {
                        getBinding().bannerView.setVisibility(View.GONE);
                    }
                } else {
                    // Null entries are dropped before each ImageAdResp is wrapped in a Banner.
                    final List<Banner> bannerList = respBanners.stream().filter(Objects::nonNull).map(Banner::new).collect(Collectors.toList());
                    if (getBinding() != null) {
                        getBinding().bannerView.setVisibility(View.VISIBLE);
                        getBinding().bannerView.setBanners(bannerList);
                    }
                }
            }

            @Override
            public void onFail(final ApiError apiError) {
                if (getBinding() != null) {
                    getBinding().bannerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Updates the shared SiteCity in place, creating it only on first use, so every reader sees
     * the new id, domain and name.
     */
    private void saveCity(final String cityId, final String domain, final String chineseName) {
        if (city == null) {
            city = new SiteCity();
        }
        city.setCityId(cityId);
        city.setDomain(domain);
        city.setChineseName(chineseName);
    }

    /**
     * Starts seven requests without waiting for any of them; tab pages are not touched here, so
     * callers that need fresh tabs handle them separately, as reloadForCity and onRefresh do.
     */
    private void reloadAll() {
        // 首页模块
        loadModules();
        // 首页 banner
        loadBanners();
        // 首页广告列表
        loadAds();
        // 首页车牌列表
        loadNumberPlates();
        //首页选车部分
        loadCarModels();
        //首页车商部分
        loadOfflineStores();
        //首页活动资讯
        loadNews();
    }
    /**
     * Must run after setupWithViewPager has created the tabs. getTabAt returns null past the last
     * tab, and that index is skipped. These resource labels are later replaced by site-config text
     * in onRefreshData when it is cached.
     */
    private void setupTabs(final TabLayout tabLayout) {
        final List<String> labels = Arrays.asList(
                context.getString(CarRes.StringRes.tabRecommend),
                context.getString(CarRes.StringRes.tabNewest),
                context.getString(CarRes.StringRes.tabHot));
        for (int i = 0; i < labels.size(); i++) {
            final View customView = View.inflate(context, CarRes.LayoutRes.tabItem, null);
            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(customView);
                final TabLabelHolder tabLabelHolder = new TabLabelHolder(customView);
                tabLabelHolder.setLabel(labels.get(i));
                // Only the tab at selectedTab is selected, so its custom view gets the selected
                // look and all others the unselected look.
                if (i == selectedTab) {
                    tab.select();
                    setTabSelected(customView, true);
                } else {
                    setTabSelected(customView, false);
                }
            }
        }
    }

    /**
     * Runs from onViewCreated, so getBinding() is non-null here and the calls below need no check.
     */
    private void initViews() {
        // Pushes the whole page down by the status bar height; this assumes the root's layout
        // params are MarginLayoutParams.
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().getRoot().getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight();
        getBinding().getRoot().setLayoutParams(layoutParams);
        {
            // update moduleTitleBar visibility
            switch (viewType) {
                // Any viewType other than 1, 2 or 3 leaves the title bar as the layout declares
                // it.
                case 3:
                    getBinding().titleBar.setVisibility(View.VISIBLE);
                    getBinding().titleBar.hideBack();
                    break;
                case 2:
                    getBinding().titleBar.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    getBinding().titleBar.setVisibility(View.GONE);
                    break;
            }
        }
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onCirclePost() {

            }

            @Override
            public void onBack() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onMoreChecked(final boolean checked) {
                // The checked flag is ignored; each click just toggles the panel.
                if (menuPanel != null) {
                    menuPanel.toggle();
                }
            }
        });
        {
            // create menu panel
            if (menuPanel != null && menuPanel.getParent() instanceof ViewGroup) {
                ((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
            }
            // Any panel from an earlier view was detached just above, so recreating the view does
            // not stack panels. The new one starts hidden and fills the activity's content area.
            menuPanel = new MenuPanelView(context);
            menuPanel.setVisibility(View.GONE);
            if (getActivity() != null) {
                final RelativeLayout.LayoutParams width = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                getActivity().addContentView(menuPanel, width);
            }
            menuPanel.setStatusBarHeight(getStatusBarHeight());
            // Starts from the stored message count; showMsgCount keeps it current afterwards.
            menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
            menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
                @Override
                public void onFuncSelected(@NonNull final FuncResp funcResp) {
                    handleFuncResp(context, funcResp, "car");
                }

                @Override
                public void onCloseSelected() {
                    // Returns without sharing when the activity is gone or destroyed; moduleUrl
                    // serves both as the shared link and as the share config.
                    final BaseActivity activity = (BaseActivity) getActivity();
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    activity.openShare(
                            new ShareInfoModel(shareTitle, shareDesc, moduleUrl, shareImage),
                            new ShareFuncConfig(moduleUrl));
                }

                @Override
                public void onReportSelected() {
                }
            });
        }
        {
            // carousel
            getBinding().bannerView.setPossessActivity((BaseActivity) getActivity());
            getBinding().bannerView.setTabHolder(new HomeAdvTabBinder());
        }
        // In single-city mode the search box keeps its layout text; otherwise an empty city name
        // also leaves it unchanged.
        if(!separateCityMode) {
            // search view
            final String cancelText = city == null ? "" : city.getChineseName();
            if (!TextUtils.isEmpty(cancelText)) {
                getBinding().searchView.setCancelText(cancelText);
            }
        }
        getBinding().searchView.setOnSearchViewClickListener(new CarSearchView.SearchViewListener() {
            @Override
            public void onCancel() {
                // The city label in the search box acts as the button that opens the city picker.
                CitySelectActivity.openFromFragment(CarHomeFragment.this, false);
            }

            @Override
            public void onSearch(final String keyword) {
                // The keyword is percent-encoded, so "a b" is sent as "a%20b".
                openLoadPage(moduleUrl + "/search_list.html?keywords=" + Uri.encode(keyword));
            }
        });
        // setup refresh & load more
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                {
                    // Load-more only hides the current tab's loading indicator; no data is fetched
                    // here. The cast holds because every holder wraps a CarModelTabFragment
                    // created in initViews.
                    final FragmentInfo holder = tabHolders.get(selectedTab);
                    if (holder != null && holder.getFragment() != null) {
                        final CarModelTabFragment tabFragment = (CarModelTabFragment) holder.getFragment();
                        tabFragment.hideLoading();
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                {
                    for (int i = 0; i < tabHolders.size(); i++) {
                        final FragmentInfo holder = tabHolders.get(i);
                        if (holder != null && holder.getFragment() != null) {
                            // Non-selected tabs that were already initialized are marked loaded so
                            // they refresh when next selected. For example, with tab 0 selected,
                            // tab 1 opened before and tab 2 never opened, tab 0 refreshes now, tab
                            // 1 is flagged, and tab 2 stays enabled and initializes on first
                            // selection.
                            holder.setLoaded(!holder.isEnabled() && i != selectedTab);
                            final CarModelTabFragment tabFragment = (CarModelTabFragment) holder.getFragment();
                            if (i == selectedTab) {
                                tabFragment.onRefresh();
                            } else {
                                tabFragment.showEmpty();
                            }
                        }
                    }
                }
                reloadAll();
                // Resets the no-more-data state and ends the refresh at once, without waiting for
                // the section requests started by reloadAll.
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                // Keeps the sticky part of the scroll layout in step with the footer while it is
                // dragged.
                getBinding().scrollLayout.setStickyOffset(offset);
            }
        });
        // content scroll listener
        getBinding().scrollLayout.setOnVerticalScrollChangeListener((v, x, y, oldY) -> onContentScrolled(v, x, y, oldY));
        {
            // header item
            getBinding().headerView.setPossessFragment(this);
        }
        {
            // ad module
            getBinding().adModuleView.setPossessFragment(this);
        }
        {
            // car models
            getBinding().carModelView.setPossessFragment(this);
            getBinding().carModelView.setOnClickMoreListener(() -> openUsedCarList());
        }
        {
            // car offline stores
            getBinding().offlineStoreView.setPossessFragment(this);
            getBinding().offlineStoreView.setOnClickMoreListener(() -> openStore());
        }
        {
            // car news
            getBinding().newsView.setPossessFragment(this);
            getBinding().newsView.setOnClickMoreListener(() -> openNews());
        }
        {
            // view pager
            getBinding().viewPager.setSlideEnabled(false);
            getBinding().viewPager.setOffscreenPageLimit(3);
            getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Three cases follow. A holder still enabled is initialized once and then
                    // disabled; a holder flagged loaded by a refresh is cleared and refreshed;
                    // otherwise the shared footer is set from that tab's canLoadMore.
                    selectedTab = position;
                    {
                        FragmentInfo holder = tabHolders.get(selectedTab);
                        if (holder != null && holder.getFragment() != null) {
                            CarModelTabFragment tabFragment = (CarModelTabFragment) holder.getFragment();
                            if (holder.isEnabled()) {
                                // first load when initializing
                                holder.setEnabled(false);
                                tabFragment.initContentView(tabFragment.getView());
                            } else if (holder.isLoaded()) {
                                holder.setLoaded(false);
                                tabFragment.onRefresh();
                            } else {
                                if (tabFragment.canLoadMore()) {
                                    getBinding().loadingFooter.setNoMoreData(false);
                                    getBinding().refreshLayout.setNoMoreData(false);
                                } else {
                                    getBinding().loadingFooter.setNoMoreData(true);
                                    getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            final NoTitleFragmentPagerAdapter adapter = new NoTitleFragmentPagerAdapter(getChildFragmentManager());
            getBinding().viewPager.setAdapter(adapter);
            // Cleared first so that running initViews again does not duplicate holders. Every tab
            // fragment shares this page's refresh layout and loading footer.
            tabHolders.clear();
            for (final int carType : CarModelTabFragment.MODEL_TYPES) {
                final CarModelTabFragment fragment = CarModelTabFragment.newInstance(carType);
                fragment.setRefreshLayout(getBinding().refreshLayout);
                fragment.setLoadingFooter(getBinding().loadingFooter);
                // The flag is true for every model type except 0, so the type-0 page is never put
                // through onPageSelected's first-load branch.
                tabHolders.add(new FragmentInfo(fragment, carType != 0));
            }
            adapter.setItems(tabHolders);
        }
        {
            // tab layout
            getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
            getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(final TabLayout.Tab tab) {
                    // A tab has no custom view until setupTabs gives it one, so early callbacks
                    // are ignored.
                    final View customView = tab.getCustomView();
                    if (customView == null) {
                        return;
                    }
                    setTabSelected(customView, true);
                }

                @Override
                public void onTabUnselected(final TabLayout.Tab tab) {
                    final View customView = tab.getCustomView();
                    if (customView == null) {
                        return;
                    }
                    setTabSelected(customView, false);
                }

                @Override
                public void onTabReselected(final TabLayout.Tab tab) {
                }
            });
            setupTabs(getBinding().tabLayout);
        }
        {
            getBinding().scrollLayout.setAutoAdjustHeightAtBottomView(true);
        }
    }

    private void onContentScrolled(final View v, final int x, final int y, final int oldY) {
        // Focus is cleared only when the previous scroll offset was exactly 1; other scroll moves
        // leave the search input focused.
        if (1 == oldY) {
            getBinding().searchView.clearInputFocus();
        }
    }

    private void openUsedCarList() {
        // Like the other links, this is built from moduleUrl when clicked, so it reflects the
        // latest module info.
        openLoadPage(moduleUrl + "/list.html?usertype=0");
    }

    private void openStore() {
        openLoadPage(moduleUrl + "/store.html");
    }

    private void openNews() {
        openLoadPage(moduleUrl + "/news.html");
    }

    @Override
    protected FragmentCarHomeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Passing false lets the fragment framework attach the inflated root to the container.
        return FragmentCarHomeBinding.inflate(inflater, container, false);
    }

    @Override
    protected void onRefreshData() {
        // Without a view or a cached site config there is nothing to relabel, so the method
        // returns; the resource texts set earlier stay.
        if (getBinding() == null) {
            return;
        }
        final TextSiteConfigResp textRes = LanguageConfigCache.getSiteConfig(context);
        if (textRes == null) {
            return;
        }
        {
            getBinding().searchView.setInputHint(textRes.getTextSearchHint());
        }
        {
            getBinding().carModelView.refreshText(textRes);
        }
        {
            getBinding().offlineStoreView.refreshText(textRes);
        }
        {
            getBinding().newsView.refreshText(textRes);
        }
        {
            // Rebuilt here so the band texts follow the current language even when module info has
            // already arrived.
            buildPriceFilters(textRes.getTextWan(), textRes.getTextWanBelow(), textRes.getTextWanOver());
        }
        {
            // Holds exactly three labels, indexed by tab position, so it must match the tab order
            // created in setupTabs.
            final List<String> labels = Arrays.asList(
                    textRes.getTextRecommendVehicleModel(),
                    textRes.getTextNewestPost(),
                    textRes.getTextHotVehicleModel());
            if (getBinding().tabLayout.getTabCount() > 0) {
                for (int i = 0; i < getBinding().tabLayout.getTabCount(); i++) {
                    final TabLayout.Tab tab = getBinding().tabLayout.getTabAt(i);
                    if (tab != null && tab.getCustomView() != null) {
                        final TabLabelHolder holder = new TabLabelHolder(tab.getCustomView());
                        holder.setLabel(labels.get(i));
                    }
                }
            }
        }
        for (final FragmentInfo holder : tabHolders) {
            // Only tabs already initialized (not enabled) are told to refresh their data;
            // uninitialized tabs pick up the text when first built.
            if (holder != null && holder.getFragment() != null && !holder.isEnabled()) {
                final CarModelTabFragment fragment = (CarModelTabFragment) holder.getFragment();
                fragment.onRefreshData();
            }
        }
    }

    @Override
    public BaseHomeFragment selectTab(int viewType) {
        CarHomeFragment fragment = new CarHomeFragment();
        Bundle data = new Bundle();
        data.putInt("BaseHomeFragment.viewType", viewType);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void setupViews() {
        // Called from onPause, so the banner stops rotating while the page is hidden.
        if (getBinding() != null) {
            getBinding().bannerView.stopAutoScroll();
        }
    }

    @Override
    public void bindListeners() {
        // Called from onResume to restart banner rotation.
        if (getBinding() != null) {
            getBinding().bannerView.startAutoScroll();
        }
    }

    @Override
    public void loadData() {
        // Skipped in single-city mode or when no domain is stored, since there is nothing to
        // check.
        if (separateCityMode) {
            return;
        }
        final String domain = city == null ? "" : city.getDomain();
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        serverClient.loadJsonData(domain, new NetworkCallbacks.ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(final JsonObject jsonObject) {
                final int state = jsonObject.get("state").getAsInt();
                // Any state other than 100 clears the city in memory and in preferences, blanks
                // the search label, and opens the picker once.
                if (state == 100) {
                    return;
                }
                saveCity("0", "", "");
                SiteCityUtils.setCityName(context, "");
                SiteCityUtils.setCityId(context, "");
                SiteCityUtils.setCityDomain(context, "");
                {
                    if (getBinding() != null) {
                        getBinding().searchView.setCancelText(" ");
                    }
                }
                // The guard keeps a repeated check from reopening the picker before onSelectCity
                // has reset it.
                if (!citySelectShown) {
                    citySelectShown = true;
                    if (getActivity() != null) {
                        CitySelectActivity.openFromFragment(CarHomeFragment.this, false);
                    }
                }
            }

            @Override
            public void onFail(final ApiError apiError) {
            }
        });
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // context must be set first, because the city utilities, clients and resources below all
        // take it.
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        this.separateCityMode = SiteCityUtils.isSingleSiteCity(context);
        serverClient = new ServerApiClient(context);
        carApi = new CarServer(context);
        final Bundle arguments = getArguments();
        viewType = arguments != null ? arguments.getInt("BaseHomeFragment.viewType", 3) : 3;
        if (!TextUtils.isEmpty(SiteCityUtils.getCityName(context))) {
            // An empty stored id becomes "0", matching the value used for an unknown city.
            final String cityId = TextUtils.isEmpty(SiteCityUtils.getCityId(context)) ? "0" : SiteCityUtils.getCityId(context);
            saveCity(cityId, SiteCityUtils.getCityDomain(context), SiteCityUtils.getCityName(context));
        } else {
            saveCity("0", "", "");
            if (!citySelectShown) {
                // If location permission is granted, the city is resolved from the device location
                // and applied in applyLocatedCity; otherwise the picker opens and the guard is
                // set.
                if (PermissionUtils.hasSelfPermissions(context, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        && getActivity() != null) {
                    ((BaseActivity) getActivity()).checkCurrentLocateCity(this::applyLocatedCity);
                } else {
                    citySelectShown = true;
                    CitySelectActivity.openFromFragment(CarHomeFragment.this, false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops pending UI work, then detaches the menu panel, which lives in the activity's
        // content view and would otherwise outlive this fragment.
        super.onDestroy();
        if (getBinding() != null) {
            getBinding().searchView.cancelPendingHide();
            getBinding().bannerView.stopAutoScroll();
        }
        if (menuPanel != null && menuPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(final EventOnForcePageReload event) {
        // Relabels the page, then rebuilds the clients; no data is reloaded here, so later
        // requests use the new clients.
        onRefreshData();
        serverClient = new ServerApiClient(context);
        carApi = new CarServer(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing delegates to setupViews, which stops the banner.
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming delegates to bindListeners, which restarts the banner.
        bindListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(final EventOnSelectCity event) {
        // City choices made in single-city mode, or flagged as separate-city selections, are left
        // to other handlers.
        if (this.separateCityMode) {
        	return;
        }
        if(event.isSeparateCitySelect()){
        	return;
        }
        citySelectShown = false;
        final SiteCityResp city = event.getSiteCity();
        // The city is saved only when the id differs and the event carries a city. For example,
        // old "12" and new "12" saves nothing, but the page is still reloaded below.
        final String oldCityId = this.city == null ? "" : this.city.getCityId();
        final String newCityId = city == null ? "" : city.getCityId();
        if (!oldCityId.equals(newCityId) & city != null) {
            saveCity(city.getCityId(), city.getDomain(), city.getChineseName());
            SiteCityUtils.setCityName(context, city.getChineseName());
            SiteCityUtils.setCityId(context, city.getCityId());
            SiteCityUtils.setCityDomain(context, city.getDomain());
            {
                if (getBinding() != null) {
                    getBinding().searchView.setCancelText(city.getChineseName());
                }
            }
        }
        reloadForCity();
    }

    /**
     * Rebuilds the API clients and reloads every section and tab for the stored city.
     */
    private void reloadForCity() {
        // Fresh clients are created before any request so every reload goes through them.
        serverClient = new ServerApiClient(context);
        carApi = new CarServer(context);
        {
            if (getBinding() != null) {
                // Clears the no-more-data state left by the previous city.
                getBinding().refreshLayout.setNoMoreData(false);
            }
        }
        reloadAll();
        for (int i = 0; i < tabHolders.size(); i++) {
            final FragmentInfo holder = tabHolders.get(i);
            if (holder != null && holder.getFragment() != null) {
                // Same marking as in onRefresh: the selected tab refreshes now, initialized tabs
                // refresh when next selected, and the others show empty until then.
                holder.setLoaded(!holder.isEnabled() && i != selectedTab);
                final CarModelTabFragment tabFragment = (CarModelTabFragment) holder.getFragment();
                if (i == selectedTab) {
                    tabFragment.onRefresh();
                } else {
                    tabFragment.showEmpty();
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Pager and tab fragments are wired before any text or data is applied.
        super.onViewCreated(view, savedInstanceState);
        // initViews builds the tabs and tab fragments that onRefreshData relabels, so it must
        // come first. onNetworkConnected then starts the first data load.
        initViews();
        // update text resources
        onRefreshData();
        onNetworkConnected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(final EventOnRefreshMsgCount event) {
        // A null event resets the badge to 0 and hides the title bar's message tag.
        if(menuPanel != null) {
            menuPanel.setBadgeCount(event == null ? 0 : event.getMsgCount());
        }
        if (getBinding() != null) {
            getBinding().titleBar.setMsgTagVisible(event != null && event.getMsgCount() > 0);
        }
    }

    @Override
    protected void onNetworkConnected() {
        // Reloads every section but leaves the tab pages as they are.
        reloadAll();
    }

    /***
     * selectedLabel 与 unselectedLabel 这两个视图是互斥的，即：
     *  selected --> build selectedLabel visible and set indicatorBottomLine visible
     *           --> build unselectedLabel invisible
     *  unselected --> build unselectedLabel visible
     *             --> build selectedLabel invisible and set indicatorBottomLine invisible
     */
    static class TabLabelHolder {
        private final TextView selectedLabel, unselectedLabel;
        private final View indicator;

        /**
         * Looks up the three views of a tab item each time it is built, so it works on any tab
         * custom view inflated from that layout.
         */
        TabLabelHolder(final View customView) {
            selectedLabel = customView.findViewById(CarRes.IdRes.tabSelectedLabel);
            unselectedLabel = customView.findViewById(CarRes.IdRes.tabUnselectedLabel);
            indicator = customView.findViewById(CarRes.IdRes.tabIndicator);
        }

        void setLabel(final String text) {
            selectedLabel.setText(text);
            unselectedLabel.setText(text);
        }

        /**
         * INVISIBLE keeps each label's space in the layout, so the tab's size does not change when
         * it switches between states.
         */
        void showSelected() {
            selectedLabel.setVisibility(View.VISIBLE);
            unselectedLabel.setVisibility(View.INVISIBLE);
            indicator.setVisibility(View.VISIBLE);
        }

        void showUnselected() {
            selectedLabel.setVisibility(View.INVISIBLE);
            unselectedLabel.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.INVISIBLE);
        }
    }
}

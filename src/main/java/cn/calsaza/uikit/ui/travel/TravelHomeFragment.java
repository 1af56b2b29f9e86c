/*
 * Runs a travel home page: onCreate settles the current city from stored preferences, a location
 * lookup or the city picker, then onViewCreated builds the views and loadAll sends a request for
 * each page section through two API clients, each callback filling or hiding only its own views.
 * siteCity, moduleUrl and the share fields are shared between callbacks and click handlers;
 * moduleUrl stays null, and module links do nothing, until the module-info request succeeds. A
 * city picked through EventOnSelectCity or found by location rebuilds both clients and reloads the
 * page, while pull-to-refresh reloads every section and load-more pages through the video feed.
 * initViews must run before any loadMoreModules success, because that callback uses menuPanel,
 * which initViews creates. navFuncs and navFuncIndexes are filled together so onRefreshData can
 * rename menu entries when the site text config changes.
 */
package cn.calsaza.uikit.ui.travel;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.travel.ui.TravelAdView;
import app.AppUrls;
import NetworkCallbacks.ResultCallback;
import error.ApiError;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.TravelApiClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageTravelVideoResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TravelHotRecommendInfoResp;
import cn.calsaza.nativeui.server.resp.TravelModuleInfoResp;
import cn.calsaza.nativeui.server.resp.TravelSelectionHotelResp;
import cn.calsaza.nativeui.server.resp.TravelStrategyInfoResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeBindingFragment;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.travel.databinding.FragmentTravelHomeBinding;
import cn.calsaza.uikit.ui.travel.widget.TravelHomeAdvTab;
import cn.calsaza.uikit.ui.travel.widget.TravelSearchView;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;

import com.bumptech.glide.Glide;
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
import java.util.stream.IntStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

/**
 * 旅游首页
 */
public class TravelHomeFragment extends BaseHomeBindingFragment<FragmentTravelHomeBinding> {

    /**
     * Taken from getActivity in onCreate and reused for the API clients, the city preferences, the
     * site text config and Glide.
     */
    private Context context;
    /**
     * Read from the fragment arguments with a default of 3; initViews uses it only to decide how
     * the title bar is shown.
     */
    private int viewType;
    /**
     * True when SiteCityUtils reports a single site city; loadData, onSelectCity and the city
     * label are then skipped.
     */
    private boolean fixedCity;
    /**
     * In-memory copy of the current city, created lazily by saveCity. Preferences are written
     * separately by the callers that need it.
     */
    private SiteCity siteCity;
    /**
     * Created in initViews and added to the activity's content view rather than the fragment's
     * layout, so onDestroyView must detach it.
     */
    private MenuPanelView menuPanel;
    /**
     * Both clients are replaced in reloadForCity, so callers must read the fields at call time
     * rather than hold on to an earlier instance.
     */
    private ServerApiClient siteService;
    private TravelApiClient contentService;
    /**
     * Filled by a successful module-info request and null until then; the share action and
     * openModulePage read them.
     */
    private String shareTitle, shareDesc, shareImage, moduleTitle, moduleUrl;
    /**
     * This is rebuilt on every module-info success, and onRefreshData renames its entries by
     * the index each was built from.
     */
    private final List<FuncResp> navFuncs = new ArrayList<>();
    /**
     * Parallel to navFuncs: entry i is the position in navFuncNames that navFuncs.get(i) was built
     * from. If the air ticket URL is empty (position 5), navFuncs holds nine entries and this list
     * holds 0, 1, 2, 3, 4, 6, 7, 8, 9.
     */
    private final List<Integer> navFuncIndexes = new ArrayList<>();
    /**
     * Set before the city picker is opened from loadData or onCreate, and cleared by onSelectCity,
     * so a city that fails the server check opens the picker once until the user picks again.
     */
    private boolean locateRequested = false; // 记录是否已经请求过定位

    // 按首页类型创建新实例
    @Override
    public BaseHomeFragment selectTab(int type) {
        // Each call gives a fresh instance; onCreate reads the same argument key back, falling
        // back to 3 if it is absent.
        TravelHomeFragment travelHomeFragment = new TravelHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BaseHomeFragment.viewType", type);
        travelHomeFragment.setArguments(bundle);
        return travelHomeFragment;
    }

    /**
     * Called from onPause, so the banner and header stop animating while the page is hidden; a
     * null binding means the view is gone and nothing needs stopping.
     */
    @Override
    public void setupViews() {
        if (getBinding() == null) return;
        getBinding().adBanner.stopAutoScroll();
        getBinding().headerView.stopFlipping();
    }

    /**
     * Called from onResume to restart what setupViews stopped.
     */
    @Override
    public void bindListeners() {
        if (getBinding() == null) return;
        getBinding().adBanner.startAutoScroll();
        getBinding().headerView.startFlipping();
    }

    /**
     * Checks the stored city domain with the server. Nothing is sent for a fixed city or when no
     * domain is known, for example right after onCreate stored the blank city.
     */
    @Override
    public void loadData() {
        if (fixedCity) return;
        String domain = siteCity == null ? "" : siteCity.getDomain();
        if (TextUtils.isEmpty(domain)) return;
        siteService.loadJsonData(domain, new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // A state of 100 keeps the current city; any other state clears it in memory and
                // in the stored preferences.
                int state = jsonObject.get("state").getAsInt();
                if (state == 100) return;
                // "0" with empty domain and name is the same blank city onCreate stores when
                // nothing is saved.
                saveCity("0", "", "");
                SiteCityUtils.setCityName(context, "");
                SiteCityUtils.setCityId(context, "");
                SiteCityUtils.setCityDomain(context, "");
                if (getBinding() != null) {
                    getBinding().searchView.setCity(" ");
                }

                // 只在尚未请求过时打开城市选择
                if (!locateRequested) {
                    // Set before opening the picker so a later loadData with the same bad city
                    // does not open it a second time.
                    locateRequested = true;
                    if (getActivity() != null) {
                        CitySelectActivity.openFromFragment(TravelHomeFragment.this, false);
                    }
                }
            }

            @Override
            public void onFail(ApiError err) {
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // 获取参数
        fixedCity = SiteCityUtils.isSingleSiteCity(context);
        siteService = new ServerApiClient(context);
        contentService = new TravelApiClient(context);
        Bundle bundle = getArguments();
        // Missing arguments or a missing key both give view type 3.
        viewType = bundle != null ? bundle.getInt("BaseHomeFragment.viewType", 3) : 3;

        // A stored name is enough to restore the city; an empty stored id is replaced with "0",
        // while the stored domain is taken as it is.
        if (!TextUtils.isEmpty(SiteCityUtils.getCityName(context))) {
            saveCity(!TextUtils.isEmpty(SiteCityUtils.getCityId(context)) ? SiteCityUtils.getCityId(context) : "0", SiteCityUtils.getCityDomain(context), SiteCityUtils.getCityName(context));
        } else {
            // With no stored name the city starts blank; it is then either located (both location
            // permissions granted) and applied through applyCity, or chosen by the user in the
            // picker.
            saveCity("0", "", "");

            //只请求一次定位
            if (!locateRequested) {
                //定位
                if (PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) && getActivity() != null) {
                    ((BaseActivity) getActivity()).checkCurrentLocateCity(this::applyCity);
                } else {
                    locateRequested = true;
                    CitySelectActivity.openFromFragment(TravelHomeFragment.this, false);
                }
            }
        }
    }

    private void applyCity(SiteCity locateCity) {
        // An empty located id becomes "0", matching the blank-city id used elsewhere; the
        // fragment's siteCity is written here, but not the city preferences.
        saveCity(TextUtils.isEmpty(locateCity.getCityId()) ? "0" : locateCity.getCityId(), locateCity.getDomain(), locateCity.getChineseName());
        if (!fixedCity && getBinding() != null) {
            getBinding().searchView.setCity(locateCity.getChineseName());
        }
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the page is reloaded, as for a picked city, once that is done.
        if (getBinding() != null) {
            getBinding().getRoot().post(this::reloadForCity);
        }
    }

    @Override
    public void onDestroyView() {
        // The panel lives in the activity's content view, so it would outlive this view; without
        // removing it, each new view creation through initViews would stack another panel.
        if (menuPanel != null && menuPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getBinding() != null) {
            getBinding().adBanner.stopAutoScroll();
        }
        // Clears Glide's in-memory cache using the context captured in onCreate.
        Glide.get(context).clearMemory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        // Only reapplies the cached site texts and menu names; no section is fetched again.
        onRefreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reuses the pause hook in setupViews to stop the banner and header animations.
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity cityResult) {
        if (fixedCity) return;
        // 独立城市选择不影响全局
        if (cityResult.isSeparateCitySelect()) return;

        // 用户主动选择了城市，清除定位标记
        locateRequested = false;

        SiteCityResp resp = cityResult.getSiteCity();
        // A null siteCity counts as id "", which never equals a real id but does equal the "" used
        // below for a null response.
        String oldCityId = siteCity == null ? "" : siteCity.getCityId();
        String newCityId = resp != null ? resp.getCityId() : "";
        boolean changed = resp != null;
        // Both sides of & are evaluated, which is harmless here: with a null response newCityId is
        // "" and changed is false, so saveCity is never reached with a null resp. Same id (for
        // example "12" to "12") skips the save, but the page still reloads below.
        if (!oldCityId.equals(newCityId) & changed) {
            saveCity(resp.getCityId(), resp.getDomain(), resp.getChineseName());
            SiteCityUtils.setCityName(context, resp.getChineseName());
            SiteCityUtils.setCityId(context, resp.getCityId());
            SiteCityUtils.setCityDomain(context, resp.getDomain());
            if (getBinding() != null) {
                getBinding().searchView.setCity(resp.getChineseName());
            }
        }
        reloadForCity();
    }

    /**
     * Rebuilds the clients and reloads the page for the stored city.
     */
    private void reloadForCity() {
        //重新请求
        siteService = new ServerApiClient(context);
        contentService = new TravelApiClient(context);
        if (getBinding() != null) {
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().videoListView.stopLoading();
        }
        loadMoreModules();
        loadAll();
    }

    @Override
    protected FragmentTravelHomeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The view is not attached to the container here; the fragment machinery adds it.
        return FragmentTravelHomeBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initViews must come first because it creates menuPanel and the listeners; onRefreshData
        // then applies the cached texts (navFuncs is still empty at this point) and
        // onNetworkConnected starts every request.
        super.onViewCreated(view, savedInstanceState);
        initViews();
        onRefreshData();
        onNetworkConnected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount countEvent) {
        // A null event is treated as zero messages: the badge shows 0 and the title bar's message
        // tag is hidden.
        MenuPanelView panel = this.menuPanel;
        if (panel != null) {
            panel.setBadgeCount(countEvent == null ? 0 : countEvent.getMsgCount());
        }
        if (getBinding() != null) {
            getBinding().titleBar.setMsgTagVisible(countEvent != null && countEvent.getMsgCount() > 0);
        }
    }

    @Override
    protected void onNetworkConnected() {
        // Any regained connection refetches every section, not just those that failed.
        loadAll();
    }

    @Override
    protected void onRefreshData() {
        // Without a binding or a cached site config nothing is updated, including the navigation
        // menu names.
        if (getBinding() == null) return;
        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(context);
        if (siteConfigResp == null) return;
        getBinding().searchView.setSearchHint(siteConfigResp.getTextTravelSearchHint());
        getBinding().headerView.refreshText(siteConfigResp);
        getBinding().hotRecommendView.applyTextConfig(siteConfigResp);
        getBinding().recommendListView.refreshText(siteConfigResp);
        getBinding().selectionHotelView.applyTextConfig(siteConfigResp);
        getBinding().strategyView.refreshText(siteConfigResp);
        getBinding().videoListView.refreshText(siteConfigResp);
        // 更新导航菜单名称
        List<String> funcNames = navFuncNames(siteConfigResp);
        // Each entry of navFuncs takes the name at the index it was built from. buildNavFuncs
        // records indexes below ten, so the lookup stays inside this ten-item list.
        for (int i = 0; i < navFuncs.size(); i++) {
            navFuncs.get(i).setName(funcNames.get(navFuncIndexes.get(i)));
        }
        // Passing the same list again makes the menu show the renamed entries.
        getBinding().navMenu.setModules(navFuncs);
    }

    //初始化视图
    private void initViews() {

        // 顶部留出状态栏高度
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().getRoot().getLayoutParams();
        // The root's layout params are cast to MarginLayoutParams, so the root must sit in a
        // parent whose params support margins; the top margin keeps content below the status bar.
        layoutParams.topMargin = getStatusBarHeight();
        getBinding().getRoot().setLayoutParams(layoutParams);

        // 3 shows the title bar without its back button, 2 shows it with back, 1 hides it; any
        // other value leaves the layout's default.
        switch (viewType) {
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
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                if (getActivity() != null) getActivity().onBackPressed();
            }

            @Override
            public void onCirclePost() {
            }

            @Override
            public void onMoreChecked(boolean checked) {
                // The checked flag is ignored; every tap on more toggles the panel between shown
                // and hidden.
                if (menuPanel != null) menuPanel.toggle();
            }

        });
        // The panel fills the whole content area and stays hidden until the more button toggles
        // it.
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (getActivity() != null)
            getActivity().addContentView(menuPanel, params);
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        // The starting badge comes from the stored message count; showMsgCount updates it later.
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp funcResp) {
                handleFuncResp(context, funcResp, "travel");
            }

            @Override
            public void onReportSelected() {

            }

            @Override
            public void onCloseSelected() {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                if (baseActivity == null || baseActivity.isDestroyed()) return;
                // The share fields are null until the module-info request succeeds, so sharing
                // before that passes null title, description, link and image.
                baseActivity.openShare(new ShareInfoModel(shareTitle, shareDesc, moduleUrl, shareImage), new ShareFuncConfig(moduleUrl));
            }
        });
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fetches the next page only while the video list reports more data; otherwise the
                // footer and the refresh layout are both marked as having no more data.
                if (getBinding().videoListView.hasMoreData()) {
                    getBinding().loadMoreFooter.setNoMoreData(false);
                    loadVideos();
                } else {
                    getBinding().loadMoreFooter.setNoMoreData(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh is finished right away, before any response arrives; loadVideos
                // calls finishRefresh again when its own request ends.
                getBinding().loadMoreFooter.setNoMoreData(false);
                refreshLayout.setNoMoreData(false);
                getBinding().videoListView.stopLoading();
                loadAll();
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });

        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                // The footer's drag offset is passed on so the sticky layout moves with the footer
                // as it is pulled.
                getBinding().stickyLayout.setStickyOffset(offset);
            }
        });

        //设置广告位所在的Activity
        getBinding().adBanner.setPossessActivity((BaseActivity) getActivity());
        //广告位tab数据提供者
        getBinding().adBanner.setTabHolder(new TravelHomeAdvTab());

        // A fixed city hides the city label entirely, so the user cannot open the picker from
        // here.
        getBinding().searchView.getCityTV().setVisibility(fixedCity ? View.GONE : View.VISIBLE);
        // 位置信息
        if (!fixedCity) {
            // Shows the city restored or located during onCreate; a blank city leaves the label as
            // the layout set it.
            String cityName = siteCity == null ? "" : siteCity.getChineseName();
            if (!TextUtils.isEmpty(cityName))
                getBinding().searchView.setCity(cityName);
        }
        getBinding().searchView.setOnSearchViewClickListener(new TravelSearchView.OnSearchViewClickListener() {
            @Override
            public void onCityClick() {
                // Opening the picker from the label does not touch locateRequested.
                CitySelectActivity.openFromFragment(TravelHomeFragment.this, false);
            }

            @Override
            public void onSearchClick() {
                // Like the other module links, search does nothing until the module URL is known.
                openModulePage("/travelSearch.html");
            }
        });

        // 导航菜单模块
        getBinding().navMenu.setOnClickModuleListener(this::openFunc);

        // 广告与攻略
        getBinding().headerView.setPossessFragment(this);

        // 热门推荐
        getBinding().hotRecommendView.setPossessFragment(this);

        // 推荐列表
        getBinding().recommendListView.setPossessFragment(this);
        getBinding().recommendListView.setOnClickViewMoreListener(this::openTicketPage);

        // 精选酒店
        getBinding().selectionHotelView.setPossessFragment(this);
        getBinding().selectionHotelView.setOnClickViewMoreListener(this::openHotelPage);

        // 出行攻略
        getBinding().strategyView.setPossessFragment(this);
        getBinding().strategyView.setOnClickViewMoreListener(this::openStrategyPage);

        // 视频
        getBinding().videoListView.setPossessFragment(this);

    }

    private void openFunc(FuncResp funcResp) {
        openLoadPage(funcResp.getUrl());
    }

    private void openTicketPage() {
        openModulePage("/ticket.html");
    }

    private void openHotelPage() {
        openModulePage("/hotel.html");
    }

    private void openStrategyPage() {
        openModulePage("/strategy.html");
    }

    /**
     * Opens the page at path under the module URL. Nothing opens before the module URL is known.
     */
    private void openModulePage(String path) {
        // For a module URL of "U", openHotelPage opens "U/hotel.html".
        if (moduleUrl == null) return;
        openLoadPage(moduleUrl + path);
    }

    /**
     * Each call only starts a request; every response arrives separately and its callback updates
     * only its own section, so sections can fill in any order.
     */
    private void loadAll() {
        loadMoreModules();
        loadModuleInfo();
        loadCarousel();
        loadStrategies();
        loadBanners();
        loadHotRecommend();
        loadRecommendList();
        loadSelectionHotels();
        reloadFeed();
    }

    private void loadCarousel() {
        contentService.getCarouselAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            private void openAdUrl(String url) {
                openLoadPage(url);
            }

            private View createAdView(ImageAdResp item) {
                TravelAdView view = new TravelAdView(context, item);
                view.setClickListener(this::openAdUrl);
                return view.getRootView();
            }

            @Override
            public void onFail(ApiError err) {
                // A failed carousel request hides the banner instead of leaving stale ads.
                if (getBinding() != null) getBinding().adBanner.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<ImageAdResp> bannerResps) {
                // Null or empty results hide the banner; a non-empty list makes it visible again
                // if an earlier failure hid it.
                if (bannerResps == null || bannerResps.isEmpty()) {
                    if (getBinding() != null) getBinding().adBanner.setVisibility(View.GONE);
                    return;
                }
                if (getBinding() != null) {
                    getBinding().adBanner.setVisibility(View.VISIBLE);
                    // Null items are dropped and each remaining ad gets a view whose clicks open
                    // its URL.
                    List<View> contentList = bannerResps.stream().filter(Objects::nonNull).map(this::createAdView).collect(Collectors.toList());
                    // The guides are built from the first and last items of the unfiltered list
                    // and get no click listener. With ads A, B, C the content is A, B, C, the left
                    // guide shows A and the right guide shows C.
                    View leftGuide = new TravelAdView(context, bannerResps.get(0)).getRootView();
                    View rightGuide = new TravelAdView(context, bannerResps.get(bannerResps.size() - 1)).getRootView();
                    getBinding().adBanner.setViews(contentList, leftGuide, rightGuide);
                }
            }
        });
    }

    /**
     * The ten navigation menu names, in the order buildNavFuncs builds the entries.
     */
    private static List<String> navFuncNames(TextSiteConfigResp siteConfigResp) {
        return new ArrayList<>(Arrays.asList(
                siteConfigResp.getTextSceneryTicket(),
                siteConfigResp.getTextTravelAgency(),
                siteConfigResp.getTextHotelOrHomeStay(),
                siteConfigResp.getTextOneDayTour(),
                siteConfigResp.getTextGroupTour(),
                siteConfigResp.getTextAirTicket(),
                siteConfigResp.getTextRailwayTicket(),
                siteConfigResp.getTextCarRental(),
                siteConfigResp.getTextJourneyVideo(),
                siteConfigResp.getTextVisa()));
    }

    private void buildNavFuncs(String finalBaseUrl, TravelModuleInfoResp infoResp) {
        // Without a cached site config the menu is left as it was, even though the module info was
        // loaded.
        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(context);
        if (siteConfigResp == null) return;
        String imgBaseUrl = AppUrls.getInstance().getBaseUrl();
        List<String> funcNames = navFuncNames(siteConfigResp);
        // Icons come from the app's base URL and are numbered 1 to 10 in the same order as the
        // names and links.
        List<String> funcImages = new ArrayList<>(Arrays.asList(
                imgBaseUrl + "/static/images/admin/app/touch/travel/images/nav_1.png",
                imgBaseUrl + "/static/images/admin/app/touch/travel/images/nav_2.png",
                imgBaseUrl + "/static/images/admin/app/touch/travel/images/nav_3.png",
                imgBaseUrl + "/static/images/admin/app/touch/travel/images/nav_4.png",
                imgBaseUrl + "/static/images/admin/app/touch/travel/images/nav_5.png",
                imgBaseUrl + "/static/images/admin/app/touch/travel/images/nav_6.png",
                imgBaseUrl + "/static/images/admin/app/touch/travel/images/nav_7.png",
                imgBaseUrl + "/static/images/admin/app/touch/travel/images/nav_8.png",
                imgBaseUrl + "/static/images/admin/app/touch/travel/images/nav_9.png",
                imgBaseUrl + "/static/images/admin/app/touch/travel/images/nav_10.png"));
        // The air and railway entries use absolute URLs from the response and become empty when
        // hidden; every other entry is a page under the module URL.
        List<String> funcUrls = new ArrayList<>(Arrays.asList(
                finalBaseUrl + "/ticket.html",      // 景点门票
                finalBaseUrl + "/store.html",       // 旅行社
                finalBaseUrl + "/hotel.html",       // 酒店/民宿
                finalBaseUrl + "/daytravel.html",   // 一日游/周边
                finalBaseUrl + "/grouptravel.html", // 跟团游/出境
                infoResp.isShowAirTicket() ? infoResp.getAirTicketUrl() : "",           // 机票
                infoResp.isShowRailwayTicket() ? infoResp.getRailwayTicketUrl() : "",   // 火车票
                finalBaseUrl + "/rentcar.html",     // 汽车租赁/自驾
                finalBaseUrl + "/video.html",       // 旅行vlog
                finalBaseUrl + "/visaindex.html"    // 特惠旅游/签证
        ));

        // All ten entries are built first, by matching position across the three lists, and
        // filtered afterwards.
        List<FuncResp> funcRespList = IntStream.range(0, 10)
                .mapToObj(i -> new FuncResp(funcNames.get(i), funcImages.get(i), funcUrls.get(i)))
                .collect(Collectors.toList());
        // Both lists are cleared and filled together so index i in one always matches index i in
        // the other.
        navFuncs.clear();
        navFuncIndexes.clear();
        for (int i = 0; i < 10; i++) {
            FuncResp funcResp = funcRespList.get(i);
            // An entry with an empty link is left out of the menu; for example, with railway
            // tickets hidden, nine entries remain and position 6 is skipped.
            if (!TextUtils.isEmpty(funcUrls.get(i))) {
                navFuncs.add(funcResp);
                navFuncIndexes.add(i);
            }
        }
        // 导航配置获取完成，设置并显示
        if (getBinding() != null) {
            // Shows the menu again in case an earlier module-info failure hid it.
            getBinding().navMenu.setVisibility(View.VISIBLE);
            getBinding().navMenu.setModules(navFuncs);
        }
    }

    private void loadModuleInfo() {
        contentService.getModuleInfo(new ResultCallback<TravelModuleInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                // 如果导航菜单加载失败，隐藏导航模块
                if (getBinding() != null) {
                    // The menu stays hidden until a later module-info request succeeds.
                    getBinding().navMenu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(TravelModuleInfoResp travelModuleInfoResp) {
                // A null response changes nothing, so moduleUrl and the share fields keep their
                // earlier values.
                if (travelModuleInfoResp == null) return;

                moduleUrl = travelModuleInfoResp.getModuleUrl();
                shareTitle = travelModuleInfoResp.getShareTitle();
                shareDesc = travelModuleInfoResp.getShareDesc();
                shareImage = travelModuleInfoResp.getShareImage();
                moduleTitle = travelModuleInfoResp.getModuleTitle();
                moduleUrl = travelModuleInfoResp.getModuleUrl();
                if (getBinding() != null) {
                    getBinding().titleBar.setTitle(moduleTitle);
                }
                // The module URL just stored is used as the base for the local menu links.
                buildNavFuncs(moduleUrl, travelModuleInfoResp);
            }
        });
    }

    private void loadMoreModules() {
        siteService.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                // Without the more-modules list the title bar's more button is hidden.
                if (getBinding() != null) getBinding().titleBar.setMoreVisible(false);
            }

            @Override
            public void onSuccess(List<MoreModuleResp> moreModuleResps) {
                // Any success shows the more button, even if the list is null or empty; in that
                // case the panel gets null.
                if (getBinding() != null) getBinding().titleBar.setMoreVisible(true);
                List<FuncResp> funcRespList = null;
                if (moreModuleResps != null && !moreModuleResps.isEmpty()) {
                    funcRespList = moreModuleResps.stream().filter(Objects::nonNull)
                            .map(FuncResp::new).collect(Collectors.toList());
                }
                // menuPanel is used without a check, so this callback depends on initViews having
                // run first.
                menuPanel.setFuncs(funcRespList);
            }
        });
    }

    private void loadHotRecommend() {
        contentService.getHotRecommends(new ResultCallback<List<TravelHotRecommendInfoResp>, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                // On failure the hot list is set to null; on success the list is passed on as it
                // is, null or empty included.
                if (getBinding() != null) getBinding().hotRecommendView.setHotList(null);
            }

            @Override
            public void onSuccess(List<TravelHotRecommendInfoResp> infoResps) {
                if (getBinding() != null) getBinding().hotRecommendView.setHotList(infoResps);
            }
        });
    }

    private void loadStrategies() {
        contentService.getStrategies(new ResultCallback<List<TravelStrategyInfoResp>, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                if (getBinding() != null) {
                    // The same strategy list feeds both the header's news and the strategy
                    // section, and a failure clears both.
                    getBinding().headerView.setNews(getActivity(), null);
                    getBinding().strategyView.setData(null);
                }
            }

            @Override
            public void onSuccess(List<TravelStrategyInfoResp> infoResps) {
                if (getBinding() != null) {
                    getBinding().headerView.setNews(getActivity(), infoResps);
                    getBinding().strategyView.setData(infoResps);
                }
            }
        });
    }

    private void loadSelectionHotels() {
        contentService.getSelectionHotels(new ResultCallback<List<TravelSelectionHotelResp>, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                // A failed request clears the hotel list with null.
                if (getBinding() != null) getBinding().selectionHotelView.setHotelList(null);
            }

            @Override
            public void onSuccess(List<TravelSelectionHotelResp> infoResps) {
                if (getBinding() != null) getBinding().selectionHotelView.setHotelList(infoResps);
            }
        });
    }

    private void loadRecommendList() {
        contentService.getRecommendList(new ResultCallback<List<TravelHotRecommendInfoResp>, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                // A failed request clears the recommendation list with null.
                if (getBinding() != null) getBinding().recommendListView.setData(null);
            }

            @Override
            public void onSuccess(List<TravelHotRecommendInfoResp> infoResps) {
                if (getBinding() != null) getBinding().recommendListView.setData(infoResps);
            }
        });
    }

    private void reloadFeed() {
        if (getBinding() != null) {
            // Resets the no-more flags on both footer and refresh layout and stops any loading in
            // progress before requesting videos again.
            getBinding().loadMoreFooter.setNoMoreData(false);
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().videoListView.stopLoading();
            getBinding().videoListView.showLoadFailed();
        }
        // Requests whatever page videoListView currently reports.
        loadVideos();
    }

    private void saveCity(@NonNull String cityId, @Nullable String domain, @Nullable String cityName) {
        // Overwrites all three fields every time, so a call with empty values blanks the city in
        // memory.
        if (siteCity == null) siteCity = new SiteCity();
        siteCity.setCityId(cityId);
        siteCity.setDomain(domain);
        siteCity.setChineseName(cityName);
    }

    private void appendVideos(PageTravelVideoResp data) {
        if (getBinding() == null) return;
        if (data == null) return;
        PageInfoResp page = data.getPageInfo();
        // Falls back to the view's own page number when the response has no page info.
        int currPage = page == null ? getBinding().videoListView.getCurrentPage() : page.getCurrentPage();

        // Example: page 2 of 5 enables load-more and the next request asks for page 3; page 5 of 5
        // disables it and shows the no-more state.
        boolean enable = page != null && currPage < page.getTotalPage();
        getBinding().videoListView.setLoadMore(enable);
        // The first argument is true only while the view is on page 1, the same flag
        // showEmptyState uses for a first-page result.
        getBinding().videoListView.setVideos(getBinding().videoListView.getCurrentPage() == 1, data.getTravelVideoList());
        if (getBinding().videoListView.hasMoreData()) {
            // Advancing the page here is what makes the next loadVideos call fetch the following
            // page.
            getBinding().videoListView.setCurrentPage(currPage + 1);
            getBinding().refreshLayout.finishLoadMore(true);
            getBinding().loadMoreFooter.setNoMoreData(false);
        } else {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            getBinding().loadMoreFooter.setNoMoreData(true);
            getBinding().videoListView.showNoMoreData();
        }
    }

    private void loadVideos() {
        if (getBinding() == null) return;
        // The page number is read from the view when the request is made, so the page advanced in
        // appendVideos decides which page comes back.
        contentService.getVideos(getBinding().videoListView.getCurrentPage(), new ResultCallback<PageTravelVideoResp, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                if (getBinding() == null) return;
                // The refresh spinner is finished on both failure and success paths.
                getBinding().refreshLayout.finishRefresh();
                showEmptyState();
            }

            @Override
            public void onSuccess(PageTravelVideoResp data) {
                if (getBinding() == null) return;
                getBinding().refreshLayout.finishRefresh();
                if (data == null) {
                    showEmptyState();
                    return;
                }

                PageInfoResp page = data.getPageInfo();
                // Missing page info or a negative total is treated as an empty result; a total of
                // zero with a non-empty list still reaches appendVideos.
                if (page == null || page.getTotalCount() < 0) {
                    showEmptyState();
                    return;
                }

                if (data.getTravelVideoList() == null || data.getTravelVideoList().isEmpty()) {
                    showEmptyState();
                    return;
                }

                appendVideos(data);
            }
        });
    }

    /**
     * Marks the load as unsuccessful and keeps the footer able to load more.
     */
    private void showEmptyState() {
        if (getBinding() == null) return;
        getBinding().refreshLayout.setNoMoreData(false);
        getBinding().refreshLayout.finishLoadMore(false);
        // On page 1 the list is cleared and the footer hidden; on a later page, for example page 3
        // returning nothing, existing videos stay and the footer remains visible.
        if (getBinding().videoListView.getCurrentPage() == 1) {
            getBinding().videoListView.setVideos(true, null);
            getBinding().loadMoreFooter.setVisibility(View.GONE);
        } else {
            getBinding().videoListView.setVideos(false, null);
        }
    }

    private void loadBanners() {
        contentService.getBannerAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                // A failed request passes null so the header clears its ads; on success the list
                // is passed on unchanged.
                if (getBinding() != null) getBinding().headerView.setAds(null);
            }

            @Override
            public void onSuccess(List<ImageAdResp> bannerResps) {
                if (getBinding() != null) getBinding().headerView.setAds(bannerResps);
            }
        });
    }

}

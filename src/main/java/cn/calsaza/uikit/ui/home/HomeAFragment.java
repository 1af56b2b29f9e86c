/*
 * Runs a home screen fragment that shows a banner carousel, a grid of function entries and a stack
 * of content modules for the current site city. onCreate sets the city from saved preferences,
 * from a located city or through the city picker, and reads from app config whether the business
 * module is turned off. onCreateView binds the views and then calls onNetworkConnected, which
 * reads cached functions and banners from Realm and also requests them from the server. The first
 * function response decides which modules are visible; once the window has focus,
 * loadVisibleModules requests each module's data the first time that module is on screen.
 * viewShownMap records that first showing and is cleared on every city change by reloadForCity,
 * and Realm reads hand their results back through a main-looper handler that is cleared on pause
 * and dropped on destroy.
 */
package cn.calsaza.uikit.ui.home;

import app.AppUrls;
import app.res.AppResources;
import app.search.realm.BannerEntity;
import app.search.realm.HomeBannerModel;
import app.search.realm.RealmManager;

import NetworkCallbacks.ResultCallback;
import ad.FragmentVisibilityHelper;
import error.ApiError;
import callback2.ConfirmListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.client.NativeUiClient;
import cn.calsaza.nativeui.server.resp.BusinessResp;
import cn.calsaza.nativeui.server.resp.CareerNewsResp;
import cn.calsaza.nativeui.server.resp.CityResoldItemResp;
import cn.calsaza.nativeui.server.resp.EstateHotResp;
import cn.calsaza.nativeui.server.resp.EstateRecommendResp;
import cn.calsaza.nativeui.server.resp.EstateRentResp;
import cn.calsaza.nativeui.server.resp.EstateResoldResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.LifeNewsResp;
import cn.calsaza.nativeui.server.resp.LifeNewsTypeResp;
import cn.calsaza.nativeui.server.resp.NewestResumeResp;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborJobSearchResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborRecruitmentResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TopNewsResp;
import cn.calsaza.nativeui.server.resp.YellowBookResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.BusinessInfo;
import cn.calsaza.uikit.model.CareerNews;
import cn.calsaza.uikit.model.CityResold;
import cn.calsaza.uikit.model.EstateHotInfo;
import cn.calsaza.uikit.model.EstateRecommendBuildingInfo;
import cn.calsaza.uikit.model.EstateRentInfo;
import cn.calsaza.uikit.model.EstateResoldInfo;
import cn.calsaza.uikit.model.LifeNews;
import cn.calsaza.uikit.model.LifeNewsType;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.model.TopNewsInfo;
import cn.calsaza.uikit.model.YellowBook;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.scan.CaptureActivity;
import cn.calsaza.uikit.ui.widget.CityResoldLayout;
import cn.calsaza.uikit.ui.widget.ConvenienceToolsLayout;
import cn.calsaza.uikit.ui.widget.EstateRecommendLayout;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.HomeARecommendBusinessLayout;
import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;
import cn.calsaza.uikit.ui.widget.JobApplyLayout;
import cn.calsaza.uikit.ui.widget.LifeNewsLayout;
import cn.calsaza.uikit.ui.widget.TopNewsLayout;
import cn.calsaza.uikit.ui.widget.YellowBookLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.AutoBannerLayout;

import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class HomeAFragment extends BaseHomeFragment {

    /**
     * onCreate sets this to true only when the business module is on and location permission is
     * not yet held. locateCity and the cancel path of requestLocationPermission clear it, and
     * after that requestLocationIfNeeded does nothing.
     */
    private boolean needLocation = false;
    /**
     * Set to the host activity in onCreate and used for preferences, config caches and both API
     * clients, so none of those calls can run before onCreate.
     */
    private Context context;
    /**
     * Text for the dialog shown after the user denies location permanently. It comes from the
     * cached site config, or from a string resource when no config is cached.
     */
    private String permissionNeverAskHint;

    /**
     * Id of the current city as a string. saveCity writes it every time and uses "0" when no city
     * is known. loadVisibleModules returns early while it is null or empty, so no module data is
     * requested before onCreate has run.
     */
    private String cityId;
    /**
     * In-memory copy of the current city. saveCity creates it on first use, so code that runs
     * before that must treat it as possibly null, as the ternaries around it do.
     */
    private SiteCity siteCity;
    private final String tag = HomeAFragment.class.getSimpleName();
    /**
     * Main-looper handler created in onCreate and set to null in onDestroy. Code that can run on
     * the Realm thread copies it into a local first, so it reads the field only once.
     */
    private FragmentHandler handler = null;
    /**
     * True when the app serves a single site city. In that case the city label is hidden and not
     * clickable, and both loadData and onSelectCity return at once.
     */
    private boolean cityFixed;
    /**
     * Maps each module view to whether its data has been requested since the last city change.
     * Views never put here, such as the business layout when the module is off, get null from
     * get(); Boolean.FALSE.equals(null) is false, so loadVisibleModules never loads them.
     */
    private final Map<View, Boolean> viewShownMap = new HashMap<>();
    /**
     * Keeps onCreate and loadData from opening the city picker more than once. onSelectCity clears
     * it when a city event arrives.
     */
    private boolean cityPickerShown = false;
    /**
     * Read once from app config in onCreate. When true, the business layout is hidden and kept out
     * of viewShownMap, requestBusinessData returns at once and needLocation stays false.
     */
    private boolean businessTurnedOff;

    /**
     * Serves banners, function navigation and the city domain check. reloadForCity replaces it
     * with a new instance after a city change.
     */
    private ServerApiClient homeApi;
    /**
     * Serves every module's content request. reloadForCity replaces it together with homeApi.
     */
    private NativeUiClient contentApi;

    // views
    private AutoBannerLayout bannerLayout;
    private TopNewsLayout topNewsLayout;
    private ConvenienceToolsLayout convenienceToolsLayout;
    private FuncModuleLayout funcModuleLayout;
    private LifeNewsLayout lifeNewsLayout;
    private TextView cityNameView;
    private ViewGroup permissionContainer;
    private PermissionRequestHintView permissionHintView;
    private CityResoldLayout cityResoldLayout;
    private YellowBookLayout yellowBookLayout;
    private EstateRecommendLayout estateRecommendLayout;
    private JobApplyLayout jobApplyLayout;
    private HomeARecommendBusinessLayout recommendBusinessLayout;
    /**
     * Set by the first non-empty function response of a load cycle. It makes
     * updateModuleVisibility run only once per cycle, and resumeFocusWait does nothing until it is
     * true. reloadForCity resets it.
     */
    private boolean funcsLoaded = false;
    private HomeNestedScrollView scrollView;
    /**
     * Mirrors the scroll view's window focus callback. The resumeFocusWait loop polls it.
     */
    private boolean windowFocused = false;

    /**
     * Binds every view, wires click handlers and registers each module in viewShownMap as not yet
     * loaded. It reads context, cityFixed, siteCity and businessTurnedOff, so onCreate must have
     * run first.
     */
    private void initViews(View root) {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        // The hint's title and description come from the site config when it is cached and from
        // string resources otherwise. The view is built here but only attached later, in
        // requestLocationPermission.
        permissionHintView = PermissionHintHelper.createHintView((BaseActivity) getActivity(), config == null ? getString(AppResources.StringRes.location_permission_title) : config.getTextLocationRequestPermissionTitle(), config == null ? getString(AppResources.StringRes.location_permission_desc) : config.getTextLocationRequestPermissionDesc());
        permissionContainer = findViewOrThrow(root, AppResources.ViewIds.permission_hint_container);
        scrollView = root.findViewById(AppResources.ViewIds.home_scroll_view);
        // Every scroll change checks again which modules have come into view. Modules already
        // marked true in viewShownMap are skipped, so scrolling back and forth does not repeat
        // requests.
        scrollView.setScrollChangedListener(new HomeNestedScrollView.ScrollChangedListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                loadVisibleModules();
            }

            @Override
            public void onScrollTop() {

            }

            @Override
            public void onScrollBottom() {

            }
        });
        scrollView.setOnWindowFocusChangeListener(hasFocus -> onWindowFocusChanged(hasFocus));

        cityNameView = root.findViewById(AppResources.ViewIds.tv_city_name);
        // The label shows only when the user can change city. When the city is fixed it stays GONE
        // and gets no click handler.
        cityNameView.setVisibility(cityFixed ? View.GONE : View.VISIBLE);
        if (!cityFixed) {
            // An empty or missing name leaves the label's text from the layout in place.
            String cityName = siteCity == null ? "" : siteCity.getChineseName();
            if (!TextUtils.isEmpty(cityName)) {
                cityNameView.setText(cityName);
            }
            cityNameView.setOnClickListener(v -> onCityClick(v));
        }
        ImageView searchIcon = root.findViewById(AppResources.ViewIds.iv_search);
        searchIcon.setOnClickListener(v -> onSearchClick(v));
        ImageView scanIcon = root.findViewById(AppResources.ViewIds.iv_scan);
        scanIcon.setOnClickListener(v -> onScanClick(v));
        bannerLayout = root.findViewById(AppResources.ViewIds.banner_layout);
        bannerLayout.setOnClickBannerListener(url -> openLoadPage(url));
        funcModuleLayout = root.findViewById(AppResources.ViewIds.func_module_layout);
        funcModuleLayout.setOnClickModuleListener(func -> onFuncClick(func));
        topNewsLayout = root.findViewById(AppResources.ViewIds.top_news_layout);
        // FALSE marks the module as waiting for its first request in loadVisibleModules.
        viewShownMap.put(topNewsLayout, Boolean.FALSE);
        topNewsLayout.setOnClickCityTopListener(item -> onTopNewsClick(item));
        lifeNewsLayout = root.findViewById(AppResources.ViewIds.life_news_layout);
        viewShownMap.put(lifeNewsLayout, Boolean.FALSE);
        lifeNewsLayout.setPossessFragment(this);
        lifeNewsLayout.setOnClickNewsTypeListener(url -> openLoadPage(url));
        convenienceToolsLayout = root.findViewById(AppResources.ViewIds.convenience_tools_layout);
        viewShownMap.put(convenienceToolsLayout, Boolean.FALSE);
        convenienceToolsLayout.setOnClickConvenienceToolListener(url -> openLoadPage(url));
        cityResoldLayout = root.findViewById(AppResources.ViewIds.city_resold_layout);
        viewShownMap.put(cityResoldLayout, Boolean.FALSE);
        cityResoldLayout.setOnClickCityResoldListener(new CityResoldLayout.OnClickCityResoldListener() {
            @Override
            public void onResoldClicked(@NonNull CityResold resold) {
                // The "info" native-module flag chooses between the native detail screen, which
                // gets the item id and url, and opening the url as a page.
                if (AppPreferenceUtils.isNativeModule(context, "info")) {
                    FragmentVisibilityHelper.openInfoDetail(HomeAFragment.this.getActivity(), resold.getId(), false, resold.getUrl());
                } else {
                    openLoadPage(resold.getUrl());
                }
            }

            @Override
            public void onMoreClicked(@NonNull FuncResp fun) {
                openModule(fun, "");
            }
        });
        yellowBookLayout = root.findViewById(AppResources.ViewIds.yellow_book_layout);
        viewShownMap.put(yellowBookLayout, Boolean.FALSE);
        yellowBookLayout.setOnClickYellowBookListener(new YellowBookLayout.YellowBookClickListener() {
            @Override
            public void onViewMoreClick(@NonNull FuncResp fun) {
                openModule(fun, "");
            }

            @Override
            public void onItemClick(String url) {
                openLoadPage(url);
            }

            @Override
            public void onSubItemClick(String url) {
                // The sub-item value goes to CommonUtil.dialPhone and not to openLoadPage.
                CommonUtil.dialPhone(getActivity(), url);
            }
        });
        estateRecommendLayout = root.findViewById(AppResources.ViewIds.estate_recommend_layout);
        viewShownMap.put(estateRecommendLayout, Boolean.FALSE);
        estateRecommendLayout.attachActivity(getActivity());
        estateRecommendLayout.setOnClickEstateRecommendListener(new EstateRecommendLayout.OnEstateRecommendListener() {
            @Override
            public void onMoreClick(@NonNull FuncResp fun) {
                openModule(fun, "");
            }

            @Override
            public void onEstateSelected(String url) {
                openLoadPage(url);
            }

            @Override
            public void onEstateDetail(String url) {
                CommonUtil.dialPhone(getActivity(), url);
            }
        });
        estateRecommendLayout.setOnClickEstateModuleListener(url -> openLoadPage(url));
        jobApplyLayout = root.findViewById(AppResources.ViewIds.job_apply_layout);
        viewShownMap.put(jobApplyLayout, Boolean.FALSE);
        jobApplyLayout.bindActivity((BaseActivity) getActivity());
        jobApplyLayout.setPossessActivity((BaseActivity) getActivity());
        recommendBusinessLayout = root.findViewById(AppResources.ViewIds.recommend_business_layout);
        // When the business module is off, the layout is hidden and no listener or map entry is
        // added. The location prompt below is also reached only in the else branch.
        if (businessTurnedOff) recommendBusinessLayout.setVisibility(View.GONE);
        else {
            viewShownMap.put(recommendBusinessLayout, Boolean.FALSE);
            recommendBusinessLayout.setOnClickRecommendBusinessListener(new HomeARecommendBusinessLayout.OnRecommendBusinessClickListener() {
                @Override
                public void onBusinessClick(String url) {
                    openLoadPage(url);
                }

                @Override
                public void onBusinessAdClick(String url) {
                    CommonUtil.dialPhone(getActivity(), url);
                }

                @Override
                public void onViewMoreClick(@NonNull FuncResp fun) {
                    openModule(fun, "");
                }
            });
            // Runs after permissionContainer is bound at the start of this method, because the
            // hint is shown inside that container.
            requestLocationIfNeeded();
        }
    }

    /**
     * If the privacy policy has already been shown, it asks for location permission at once.
     * Otherwise it shows the policy through BaseActivity and asks only from that callback. When
     * the host is not a BaseActivity, nothing happens.
     */
    private void checkPrivacyAndLocate() {
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            requestLocationPermission();
        } else if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showPrivacyPolicy(() -> requestLocationPermission());
        }
    }

    private void onWindowFocusChanged(boolean hasFocus) {
        windowFocused = hasFocus;
    }

    private void onCityClick(View v) {
        CitySelectActivity.openFromFragment(this, false);
    }

    private void onSearchClick(View v) {
        SearchActivity.open(getActivity());
    }

    private void onScanClick(View v) {
        CaptureActivity.openFromFragment(this);
    }

    private void onFuncClick(FuncResp func) {
        openModule(func, "");
    }

    /**
     * The "article" native-module flag chooses between the native article screen and opening the
     * item's url as a page.
     */
    private void onTopNewsClick(TopNewsInfo news) {
        if (AppPreferenceUtils.isNativeModule(context, "article")) {
            FragmentVisibilityHelper.openArticleDetail(getActivity(), news.getId(), news.getUrl());
        } else {
            openLoadPage(news.getUrl());
        }
    }

    /**
     * Callback from BaseActivity.checkCurrentLocateCity, used when no city was stored. An empty
     * city id becomes "0"; for example, a located city with id "" is saved with cityId "0" and its
     * name is still shown on the label.
     */
    private void onLocatedCity(SiteCity city) {
        String cid = TextUtils.isEmpty(city.getCityId()) ? "0" : city.getCityId();
        saveCity(cid, city.getDomain(), city.getChineseName());
        if (!cityFixed && cityNameView != null) {
            cityNameView.setText(city.getChineseName());
        }
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the clients are rebuilt and the page reloaded, as for a picked city, once that is done.
        if (getView() != null) {
            getView().post(() -> reloadForCity(cid));
        }
    }

    /**
     * Runs inside an async Realm transaction, off the main thread. It copies each entity's fields
     * into a plain Banner before posting, so the main thread never touches Realm objects owned by
     * the transaction thread. An empty cache falls back to a network request on the main thread.
     */
    private void readBannersFromRealm(String cid, Realm realm) {
        // Reads the field once into a local, because onDestroy can set it to null on the main
        // thread while this runs.
        FragmentHandler h = handler;
        if (h == null) return;
        RealmResults<BannerEntity> banners = realm.where(BannerEntity.class).findAll();
        if (banners == null || banners.isEmpty()) {
            h.post(() -> fallbackBanners(cid));
        } else {
            List<Banner> list = new ArrayList<>();
            for (BannerEntity banner : banners) {
                list.add(new Banner(banner.getAdvUrl(), banner.getLink(), banner.isShowAdvTag(), banner.getAdvTagPosition()));
            }
            h.post(() -> showBanners(list));
        }
    }

    private void fallbackBanners(String cid) {
        requestBanners(cid);
    }

    private void showBanners(List<Banner> banners) {
        bannerLayout.updateBanners(banners);
    }

    private void showFuncs(List<FuncResp> funcs) {
        funcModuleLayout.setModules(funcs);
    }

    /**
     * Same pattern as readBannersFromRealm, applied to the cached function entries. Each
     * HomeBannerModel row becomes a FuncResp made of name, icon url and target url. When the table
     * is empty, a server request is posted to the main thread instead.
     */
    private void readFuncsFromRealm(Realm realm) {
        FragmentHandler h = handler;
        if (h == null) return;
        RealmResults<HomeBannerModel> funcs = realm.where(HomeBannerModel.class).findAll();
        if (funcs == null || funcs.isEmpty()) {
            // With an empty cache this is a second requestFuncs call, on top of the one
            // onNetworkConnected makes. funcsLoaded keeps the visibility step from running twice.
            h.post(() -> requestFuncs());
        } else {
            List<FuncResp> list = new ArrayList<>();
            for (HomeBannerModel func : funcs) {
                list.add(new FuncResp(func.getFuncName(), func.getFuncIconUrl(), func.getFuncUrl()));
            }
            h.post(() -> showFuncs(list));
        }
    }

    public static Fragment newInstance() {
        return new HomeAFragment();
    }

    /**
     * Starts the async read; the result reaches the UI through readBannersFromRealm and the
     * handler.
     */
    @SuppressLint("WrongConstant")
    private void queryBanners(String cid) {
        RealmManager.getRealm()
                .executeTransactionAsync(realm -> readBannersFromRealm(cid, realm));
    }

    /**
     * Fetches the city's image ads. A failure is only logged and leaves the current banners in
     * place. A null or empty list hides the whole banner strip, and otherwise each ad becomes a
     * Banner with its image, link and ad-tag settings.
     */
    private void requestBanners(String cid) {
        homeApi.loadImageAds(cid, new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                Logger.i(tag + ", getHomeTopBannerList failed, errCode:" + apiError.getErrCode() + "  errMsg:" + apiError.getErrMsg());
            }

            @Override
            public void onSuccess(List<ImageAdResp> adResps) {
                if (adResps == null || adResps.isEmpty()) {
                    bannerLayout.setVisibility(View.GONE);
                    return;
                }

                List<Banner> list = new ArrayList<>();
                for (ImageAdResp resp : adResps) {
                    list.add(new Banner(resp.getImgUrl(), resp.getLink(), resp.isShowAdvTag(), resp.getAdvMarkPosition()));
                }
                bannerLayout.setBanners(list, true);
            }
        });
    }

    /**
     * Fetches the city's resold items for the resold module. A failure passes null to the layout.
     * Each response becomes a CityResold, with the id set apart from the constructor.
     */
    private void requestResoldList() {
        contentApi.getCityResoldItems(cityId, new ResultCallback<List<CityResoldItemResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (cityResoldLayout == null) return;
                cityResoldLayout.setResolds(null);
            }

            @Override
            public void onSuccess(List<CityResoldItemResp> resps) {
                if (cityResoldLayout == null) return;

                List<CityResold> resolds = new ArrayList<>();
                for (CityResoldItemResp resp : resps) {
                    CityResold resold = new CityResold(resp.getTitle(), resp.getResoldItemShowUrl(), resp.getPrice(), resp.getPriceType(), resp.getPublishDate(), resp.getUrl(), resp.getColor());
                    resold.setId(resp.getId());
                    resolds.add(resold);
                }
                cityResoldLayout.setResolds(resolds);
            }
        });
    }

    /**
     * Also requires the fragment to still be attached, because setNews takes the activity. A
     * response that arrives after detach is dropped.
     */
    private void requestTopNews() {
        contentApi.getTopNews(cityId, new ResultCallback<List<TopNewsResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (getActivity() == null || topNewsLayout == null) return;
                topNewsLayout.setNews(getActivity(), null);
            }

            @Override
            public void onSuccess(List<TopNewsResp> resps) {
                if (getActivity() == null || topNewsLayout == null) return;

                List<TopNewsInfo> infos = new ArrayList<>();
                for (TopNewsResp resp : resps) {
                    infos.add(new TopNewsInfo(resp.getId(), resp.getTitle(), resp.getType(), resp.getTopShowUrl(), resp.getUrl()));
                }
                topNewsLayout.setNews(getActivity(), infos);
            }
        });
    }

    /**
     * Sends four independent requests that fill the estate module. Each callback calls a different
     * setter (hot items, buildings, resold list, rent list), so they can finish in any order, and
     * a failure of one passes null only to its own section.
     */
    private void requestEstateData() {
        contentApi.getEstateHot(cityId, new ResultCallback<List<EstateHotResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (estateRecommendLayout == null) return;
                estateRecommendLayout.setHotItems(null);
            }

            @Override
            public void onSuccess(List<EstateHotResp> resps) {
                if (estateRecommendLayout == null) return;

                List<EstateHotInfo> hots = new ArrayList<>();
                for (EstateHotResp resp : resps) {
                    hots.add(new EstateHotInfo(resp.getTitle(), resp.getHotShowUrl(), resp.getArea(), resp.getPrice(),
                            resp.getPhone(), resp.getSaleState(), resp.isVideo(), resp.isFullView(), resp.isSandTable(),
                            resp.getUrl()));
                }
                estateRecommendLayout.setHotItems(hots);
            }
        });

        contentApi.getEstateRecommend(cityId, new ResultCallback<List<EstateRecommendResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (estateRecommendLayout == null) return;
                estateRecommendLayout.setBuildings(null);
            }

            @Override
            public void onSuccess(List<EstateRecommendResp> resps) {
                if (estateRecommendLayout == null) return;

                List<EstateRecommendBuildingInfo> recommends = new ArrayList<>();
                for (EstateRecommendResp resp : resps) {
                    EstateRecommendBuildingInfo recommend = new EstateRecommendBuildingInfo(resp.getTitle(), resp.getRecommendShowUrl(),
                            resp.getArea(), resp.getUnitPrice(), resp.getSaleState(), resp.isVideo(), resp.isFullView(), resp.isSandTable(),
                            resp.getAddress(), resp.getDistance(), resp.getPhone(), resp.getUrl());
                    recommends.add(recommend);
                }
                estateRecommendLayout.setBuildings(recommends);
            }
        });

        contentApi.getEstateResold(cityId, new ResultCallback<List<EstateResoldResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (estateRecommendLayout == null) return;

                estateRecommendLayout.setResoldList(null);
            }

            @Override
            public void onSuccess(List<EstateResoldResp> resps) {
                if (estateRecommendLayout == null) return;

                List<EstateResoldInfo> resolds = new ArrayList<>();
                for (EstateResoldResp resp : resps) {
                    EstateResoldInfo resold = new EstateResoldInfo(resp.getTitle(), resp.getResoldShowUrl(),
                            resp.getArea(), resp.getRoom(), resp.getTotalPrice(), resp.getAveragePrice(), resp.getCommunity(),
                            resp.isFullView(), resp.isVideo(), resp.isTop(), resp.getUrl());
                    resolds.add(resold);
                }
                estateRecommendLayout.setResoldList(resolds);
            }
        });

        contentApi.getEstateRent(cityId, new ResultCallback<List<EstateRentResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (estateRecommendLayout == null) return;

                estateRecommendLayout.setRentList(null);
            }

            @Override
            public void onSuccess(List<EstateRentResp> resps) {
                if (estateRecommendLayout == null) return;

                List<EstateRentInfo> estates = new ArrayList<>();
                for (EstateRentResp resp : resps) {
                    estates.add(new EstateRentInfo(resp.getTitle(), resp.getEstateShowUrl(), resp.getUnitPrice(),
                            resp.getArea(), resp.getRentType(), resp.getRoom(), resp.getDistance(), resp.getCommunity(),
                            resp.isTop(), resp.getUrl()));
                }
                estateRecommendLayout.setRentList(estates);
            }
        });
    }

    /**
     * Reads cached functions in an async transaction; readFuncsFromRealm posts the result or a
     * fallback request.
     */
    private void queryFuncs() {
        RealmManager.getRealm().executeTransactionAsync(realm -> readFuncsFromRealm(realm));
    }

    /**
     * Fetches the function grid. A failure is only logged. An empty list hides the grid. Otherwise
     * the grid is filled, each module's "more" target is set, and on the first response of a cycle
     * the module visibility is applied and the focus wait starts. With an empty cache,
     * onNetworkConnected leads to two requests: the first response sets funcsLoaded, so the second
     * only refreshes the grid and the "more" targets.
     */
    private void requestFuncs() {
        homeApi.loadFuncNavigation(new ResultCallback<List<FuncResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                Logger.i(tag + ", getAllFunInfoList failed, errCode:" + apiError.getErrCode() + "  errMsg:" + apiError.getErrMsg());
            }

            @Override
            public void onSuccess(List<FuncResp> funcResps) {
                if (funcResps == null || funcResps.isEmpty()) {
                    funcModuleLayout.setVisibility(View.GONE);
                } else {
                    funcModuleLayout.setModulesAndSave(funcResps, true);
                    dispatchFuncs(funcResps);

                    if (!funcsLoaded) {
                        updateModuleVisibility(funcResps);
                        funcsLoaded = true;
                        // Visibility must be settled before modules are checked for being on
                        // screen, so the focus wait starts only after updateModuleVisibility.
                        resumeFocusWait();
                    }
                }
            }
        });
    }

    /**
     * Sends six requests for the job module. None takes cityId. Most hand the raw response list to
     * the layout; career news is first mapped to CareerNews items. Each failure passes null to its
     * own setter.
     */
    private void requestJobData() {
        contentApi.getRecruitPositions(new ResultCallback<List<RecruitPositionResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (jobApplyLayout != null) jobApplyLayout.updatePositions(null);
            }

            @Override
            public void onSuccess(List<RecruitPositionResp> resps) {
                if (jobApplyLayout != null) jobApplyLayout.updatePositions(resps);
            }
        });

        contentApi.getGeneralLaborRecruitment(new ResultCallback<List<RecruitGeneralLaborRecruitmentResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (jobApplyLayout != null) jobApplyLayout.updateRecruitments(null);
            }

            @Override
            public void onSuccess(List<RecruitGeneralLaborRecruitmentResp> resps) {
                if (jobApplyLayout != null) jobApplyLayout.updateRecruitments(resps);
            }
        });

        contentApi.getGeneralLaborJobSearch(new ResultCallback<List<RecruitGeneralLaborJobSearchResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (jobApplyLayout != null) jobApplyLayout.updateJobSearch(null);
            }

            @Override
            public void onSuccess(List<RecruitGeneralLaborJobSearchResp> resps) {
                if (jobApplyLayout != null) jobApplyLayout.updateJobSearch(resps);
            }
        });

        contentApi.getNewestResumes(new ResultCallback<List<NewestResumeResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (jobApplyLayout != null) jobApplyLayout.updateResumes(null);
            }

            @Override
            public void onSuccess(List<NewestResumeResp> resps) {
                if (jobApplyLayout != null) jobApplyLayout.updateResumes(resps);
            }
        });

        contentApi.getCareerNews(new ResultCallback<List<CareerNewsResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (jobApplyLayout != null) jobApplyLayout.updateNews(null);
            }

            @Override
            public void onSuccess(List<CareerNewsResp> resps) {
                if (jobApplyLayout == null) return;

                List<CareerNews> newses = new ArrayList<>();
                for (CareerNewsResp resp : resps) {
                    newses.add(new CareerNews(resp.getTitle(), resp.getNewsShowUrl(), resp.getType(),
                            resp.getPublishDate(), resp.getViewNum(), resp.getUrl()));
                }
                jobApplyLayout.updateNews(newses);
            }
        });

        contentApi.getRecruitEnterprises(new ResultCallback<List<RecruitEnterpriseResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (jobApplyLayout != null) jobApplyLayout.updateEnterprises(null);
            }

            @Override
            public void onSuccess(List<RecruitEnterpriseResp> resps) {
                if (jobApplyLayout != null) jobApplyLayout.updateEnterprises(resps);
            }
        });
    }

    /**
     * Fetches life news and news type tabs for the city as two separate requests. Null entries in
     * the news list are skipped, not mapped.
     */
    private void requestLifeNews() {
        contentApi.getLifeNews(cityId, new ResultCallback<List<LifeNewsResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (lifeNewsLayout == null) return;
                lifeNewsLayout.setNewsList(null);
            }

            @Override
            public void onSuccess(List<LifeNewsResp> resps) {
                if (lifeNewsLayout == null) return;
                List<LifeNews> newses = new ArrayList<>();
                for (LifeNewsResp newsResp : resps) {
                    if (newsResp == null) continue;
                    newses.add(new LifeNews(newsResp));
                }
                lifeNewsLayout.setNewsList(newses);
            }
        });

        contentApi.getLifeNewsTypes(cityId, new ResultCallback<List<LifeNewsTypeResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (lifeNewsLayout == null) return;
                lifeNewsLayout.setNewsTypes(null);
            }

            @Override
            public void onSuccess(List<LifeNewsTypeResp> resps) {
                if (lifeNewsLayout == null) return;
                List<LifeNewsType> types = new ArrayList<>();
                for (LifeNewsTypeResp typeResp : resps) {
                    types.add(new LifeNewsType(typeResp.getType(), typeResp.getUrl()));
                }
                lifeNewsLayout.setNewsTypes(types);
            }
        });
    }

    /**
     * For each module, looks up the function entry whose code matches the module ("article",
     * "info", "huangye", "house", "job", "business") and passes the result to that module's "more"
     * action. Life news and jobs get a url; the others get the whole FuncResp.
     */
    private void dispatchFuncs(List<FuncResp> funcs) {
        if (lifeNewsLayout != null) lifeNewsLayout.setViewMoreUrl(findFuncUrl(funcs, "article"));
        if (cityResoldLayout != null) cityResoldLayout.bindMoreButton(findFuncResp(funcs, "info"));
        if (yellowBookLayout != null) yellowBookLayout.setViewMore(findFuncResp(funcs, "huangye"));
        if (estateRecommendLayout != null) estateRecommendLayout.setViewMore(findFuncResp(funcs, "house"));
        if (jobApplyLayout != null) jobApplyLayout.setBaseUrl(findFuncUrl(funcs, "job"));
        if (recommendBusinessLayout != null) recommendBusinessLayout.setViewMoreAction(findFuncResp(funcs, "business"));
    }

    /**
     * Sends the city id with the longitude and latitude stored in LocationStore. It is called both
     * from loadVisibleModules and after a location fix in locateCity, so the list is refreshed
     * with the new position.
     */
    private void requestBusinessData() {
        if (businessTurnedOff) return;

        contentApi.getBusinesses(cityId, LocationStore.getLongitude(context), LocationStore.getLatitude(context), new ResultCallback<List<BusinessResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (recommendBusinessLayout == null) return;
                recommendBusinessLayout.setBusinessList(null);
            }

            @Override
            public void onSuccess(List<BusinessResp> resps) {
                if (recommendBusinessLayout == null) return;

                List<BusinessInfo> infos = new ArrayList<>();
                for (BusinessResp resp : resps) {
                    BusinessInfo info = new BusinessInfo(resp.getBusinessName(), resp.getShowLogoUrl(), resp.getAddress(),
                            resp.getDistance(), resp.getUrl(), resp.getPhone(), resp.isShowFullView(), resp.isShowVideo(),
                            resp.isTop(), resp.isEnterprise(), resp.getSpecials());
                    infos.add(info);
                }
                recommendBusinessLayout.setBusinessList(infos);
            }
        });
    }

    /**
     * Fetches yellow-book entries for the city and maps each one to a YellowBook with title,
     * image, type, address, phone and url. A failure passes null.
     */
    private void requestYellowBook() {
        contentApi.getYellowBooks(cityId, new ResultCallback<List<YellowBookResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (yellowBookLayout == null) return;

                yellowBookLayout.setData(null);
            }

            @Override
            public void onSuccess(List<YellowBookResp> resps) {
                if (yellowBookLayout == null) return;

                List<YellowBook> books = new ArrayList<>();
                for (YellowBookResp resp : resps) {
                    books.add(new YellowBook(resp.getTitle(), resp.getYellowBookShowUrl(), resp.getType(), resp.getAddress(), resp.getPhone(), resp.getUrl()));
                }
                yellowBookLayout.setData(books);
            }
        });
    }

    /**
     * Runs from initViews, onResume and onHiddenChanged while needLocation is set. Without
     * permission it shows the hint in permissionContainer, whose action goes through the privacy
     * check first; with permission it goes straight to requestLocationPermission.
     */
    private void requestLocationIfNeeded() {
        if (needLocation) {
            if (!PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                showLocatePermissionHint(context, permissionContainer, () -> checkPrivacyAndLocate());
            } else {
                requestLocationPermission();
            }
        }
    }

    /**
     * Both the confirm path and the cancel path call locateCityWithPermissionCheck. Confirm also
     * attaches the explanation hint view. Cancel clears needLocation and hides the inline hint, so
     * the fragment does not prompt again.
     */
    private void requestLocationPermission() {
        PermissionHintHelper.checkPermissionResult((BaseActivity) getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        PermissionHintHelper.attachHintView((BaseActivity) getActivity(), permissionHintView);
                        HomeAFragmentPermissionsDispatcher.locateCityWithPermissionCheck(HomeAFragment.this);
                    }

                    @Override
                    public void onCancel() {
                        needLocation = false;
                        hideLocatePermissionHint();
                        HomeAFragmentPermissionsDispatcher.locateCityWithPermissionCheck(HomeAFragment.this);
                    }
                });
    }

    /**
     * Updates only the in-memory city. Callers that need persistence (loadData, onSelectCity)
     * write SiteCityUtils themselves, while onCreate and onLocatedCity do not.
     */
    private void saveCity(String cid, String domain, String cityName) {
        if (siteCity == null) {
            siteCity = new SiteCity();
        }
        cityId = cid;
        siteCity.setCityId(cid);
        siteCity.setDomain(domain);
        siteCity.setChineseName(cityName);
    }

    @Override
    protected void onRefreshData() {
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        if (topNewsLayout != null) topNewsLayout.refreshText(textSiteConfigResp);
        if (lifeNewsLayout != null) lifeNewsLayout.applyTextConfig(textSiteConfigResp);
        if (convenienceToolsLayout != null) convenienceToolsLayout.refreshText(textSiteConfigResp);
        if (cityResoldLayout != null) cityResoldLayout.applyTextConfig(textSiteConfigResp);
        if (yellowBookLayout != null) yellowBookLayout.setTexts(textSiteConfigResp);
        if (estateRecommendLayout != null) estateRecommendLayout.applyConfig(textSiteConfigResp);
        if (jobApplyLayout != null) jobApplyLayout.applyTextConfig(textSiteConfigResp);
        if (recommendBusinessLayout != null) recommendBusinessLayout.setTexts(textSiteConfigResp);
    }

    @Override
    public void setupViews() {
        if (bannerLayout != null) bannerLayout.stopAutoPlay();
        if (topNewsLayout != null) topNewsLayout.stopFlipping();
    }

    @Override
    public void bindListeners() {
        if (bannerLayout != null) bannerLayout.startAutoPlay();
        if (topNewsLayout != null) topNewsLayout.startFlipping();
    }

    @Override
    public void loadData() {
        if (cityFixed) return;

        String domain = siteCity == null ? "" : siteCity.getDomain();
        if (TextUtils.isEmpty(domain)) return;

        homeApi.loadJsonData(domain, new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                Logger.i(tag + ", verify current city domain failed, errCode:" + apiError.getErrCode() + "  errMsg:" + apiError.getErrMsg());
            }

            @Override
            public void onSuccess(JsonObject stateResp) {
                if (stateResp.get("state").getAsInt() == 100) return;

                saveCity("0", "", "");
                SiteCityUtils.setCityName(context, "");
                SiteCityUtils.setCityId(context, "");
                SiteCityUtils.setCityDomain(context, "");
                if (cityNameView != null) {
                    cityNameView.setText("");
                }
                if (!cityPickerShown) {
                    cityPickerShown = true;
                    if (getActivity() != null) {
                        CitySelectActivity.openFromFragment(HomeAFragment.this, false);
                    }
                }
            }
        });
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locateCity() {
        needLocation = false;
        hideLocatePermissionHint();
        PermissionHintHelper.dismissHintView(permissionHintView);
        if (context != null) {
            AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
            String mapType = config != null && !TextUtils.isEmpty(config.getCurrentMapType()) ? config.getCurrentMapType() : "baidu";

            MapLocationService locationService = new MapLocationService(context);
            locationService.locate(false, mapType, new ResultCallback<LocationInfo, ApiError>() {
                @Override
                public void onSuccess(LocationInfo info) {
                    if (recommendBusinessLayout != null) {
                        requestBusinessData();
                        viewShownMap.put(recommendBusinessLayout, Boolean.TRUE);
                    }
                }

                @Override
                public void onFail(ApiError error) {

                }
            }, null);
        }
    }

    /**
     * Denial only removes the explanation hint. needLocation stays as it was, so a later resume or
     * reveal asks again.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed((BaseActivity) getActivity(), permissionNeverAskHint, permissionHintView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 997: result of the scan page
        if (requestCode == 997 && intent != null) {
            Bundle bundle = intent.getExtras();
            // Results with no extras at all are ignored before any extra is read.
            if (bundle == null) {
                return;
            }
            String result = intent.getStringExtra("result");
            if (TextUtils.isEmpty(result)) {
                return;
            }
            boolean isBarCode = intent.getBooleanExtra("isBarCode", false);
            if (isBarCode) {
                String url = AppUrls.getInstance().getBaseUrl()
                        + "/include/ajax.php?service=shop&action=barcodeSearch&type=redirect&code=" + Uri.encode(result);
                openLoadPage(url);
            } else if (result.contains("http")) {
                openLoadPage(result);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        cityFixed = SiteCityUtils.isSingleSiteCity(context);
        handler = new FragmentHandler(Looper.getMainLooper(), this);
        AppConfigModel configModel = AppPreferenceUtils.getAppConfig(context);
        businessTurnedOff = configModel != null && configModel.isTurnOffBusiness();

        needLocation = !businessTurnedOff && !PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TextSiteConfigResp configResp = LanguageConfigCache.getSiteConfig(context);
        permissionNeverAskHint = configResp == null ? getString(AppResources.StringRes.location_permission_never_ask_hint) : configResp.getTextLocationRequestPermissionNeverAskHint();
        homeApi = new ServerApiClient(context);
        contentApi = new NativeUiClient(context);
        if (TextUtils.isEmpty(SiteCityUtils.getCityName(context))) {
            saveCity("0", "", "");
            if (!cityPickerShown) {
                if (PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) && getActivity() != null) {
                    ((BaseActivity) getActivity()).checkCurrentLocateCity(city -> onLocatedCity(city));
                } else {
                    cityPickerShown = true;
                    CitySelectActivity.openFromFragment(this, false);
                }
            }
        } else {
            // A stored name with an empty id still gets "0", so cityId is never empty after
            // onCreate.
            saveCity(TextUtils.isEmpty(SiteCityUtils.getCityId(context)) ? "0"
                            : SiteCityUtils.getCityId(context),
                    SiteCityUtils.getCityDomain(context),
                    SiteCityUtils.getCityName(context));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run before onRefreshData and onNetworkConnected, because both use the
        // bound layouts. onNetworkConnected starts the function and banner loads that lead to the
        // module requests.
        View root = inflater.inflate(AppResources.LayoutIds.fragment_home_a, container, false);
        initViews(root);
        onRefreshData();
        onNetworkConnected();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerLayout != null) bannerLayout.stopAutoPlay();
        // handler is nulled so later checks see the fragment as torn down; requestFuncs then
        // skips the focus wait.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestLocationIfNeeded();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload object) {
        onRefreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also drops the focus-wait loop and pending Realm posts. onResume restarts the focus
        // wait once the functions have loaded.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        setupViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The generated dispatcher needs this forwarding to deliver the grant to locateCity or to
        // the denial handlers.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeAFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        bindListeners();
        requestLocationIfNeeded();
        resumeFocusWait();
    }

    /**
     * Waits until the window has focus before checking which modules are visible. handler is
     * nulled in onDestroy; a response arriving after that skips the wait.
     */
    private void resumeFocusWait() {
        // Before the functions load, module visibility is not yet decided, so waiting would be
        // useless; requestFuncs calls this again once they arrive.
        if (!funcsLoaded || handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (windowFocused) {
                    loadVisibleModules();
                } else {
                    // Reposts the same Runnable every 100 ms until the window has focus. The loop
                    // ends when focus arrives or when onPause or onDestroy removes the handler's
                    // callbacks.
                    handler.postDelayed(this, 100);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity selectCity) {
        if (cityFixed) return;

        if (selectCity.isSeparateCitySelect()) return;
        cityPickerShown = false;
        SiteCityResp siteCityResp = selectCity.getSiteCity();
        // Compares ids, not names. For example, current "0" and selected "12" differ, so the city
        // is saved, persisted and reloaded; if both are "12", nothing else happens.
        String csName = siteCity == null ? "" : siteCity.getCityId();
        String scName = siteCityResp == null ? "" : siteCityResp.getCityId();
        if (!csName.equals(scName) & siteCityResp != null) {
            saveCity(siteCityResp.getCityId(),
                    siteCityResp.getDomain(),
                    siteCityResp.getChineseName());
            SiteCityUtils.setCityName(context, siteCityResp.getChineseName());
            SiteCityUtils.setCityId(context, siteCityResp.getCityId());
            SiteCityUtils.setCityDomain(context, siteCityResp.getDomain());
            if (cityNameView != null) {
                cityNameView.setText(siteCityResp.getChineseName());
            }
            requestBanners(siteCityResp.getCityId());
            // Uses siteCity's id, which saveCity has just set to the selected city.
            reloadForCity(siteCity == null ? "" : siteCity.getCityId());
        }
    }

    /**
     * Rebuilds the clients and reloads the functions, the banners of city cid and the modules.
     */
    private void reloadForCity(String cid) {
        // Marking every module FALSE makes each one request the new city's data again as it comes
        // into view.
        for (Map.Entry<View, Boolean> showState : viewShownMap.entrySet()) {
            showState.setValue(Boolean.FALSE);
        }
        homeApi = new ServerApiClient(context);
        contentApi = new NativeUiClient(context);
        // With this false, the next function response applies module visibility again and restarts
        // the focus wait; until then resumeFocusWait does nothing.
        funcsLoaded = false;
        requestFuncs();
        requestBanners(cid);
        loadVisibleModules();
    }

    @Override
    protected void onNetworkConnected() {
        queryFuncs();
        requestFuncs();
        String cid = siteCity == null ? "" : siteCity.getCityId();
        queryBanners(cid);
        requestBanners(cid);
    }

    // Requests each module's data the first time the module scrolls into view
    private void loadVisibleModules() {
        Rect visibleRect = new Rect();
        scrollView.getHitRect(visibleRect);
        if (TextUtils.isEmpty(cityId)) return;

        // getLocalVisibleRect returns true when some part of the module is visible on screen. Only
        // then, and only while the module's flag is FALSE, is its data requested and the flag set.
        if (Boolean.FALSE.equals(viewShownMap.get(topNewsLayout)) && topNewsLayout.getLocalVisibleRect(visibleRect)) {
            requestTopNews();
            viewShownMap.put(topNewsLayout, Boolean.TRUE);
        }

        if (Boolean.FALSE.equals(viewShownMap.get(lifeNewsLayout)) && lifeNewsLayout.getLocalVisibleRect(visibleRect)) {
            requestLifeNews();
            viewShownMap.put(lifeNewsLayout, Boolean.TRUE);
        }
        if (Boolean.FALSE.equals(viewShownMap.get(convenienceToolsLayout)) && convenienceToolsLayout.getLocalVisibleRect(visibleRect)) {
            // The tools module has no request; its flag only records that it was seen.
            viewShownMap.put(convenienceToolsLayout, Boolean.TRUE);
        }
        if (Boolean.FALSE.equals(viewShownMap.get(cityResoldLayout)) && cityResoldLayout.getLocalVisibleRect(visibleRect)) {
            requestResoldList();
            viewShownMap.put(cityResoldLayout, Boolean.TRUE);
        }
        if (Boolean.FALSE.equals(viewShownMap.get(yellowBookLayout)) && yellowBookLayout.getLocalVisibleRect(visibleRect)) {
            requestYellowBook();
            viewShownMap.put(yellowBookLayout, Boolean.TRUE);
        }
        if (Boolean.FALSE.equals(viewShownMap.get(estateRecommendLayout)) && estateRecommendLayout.getLocalVisibleRect(visibleRect)) {
            requestEstateData();
            viewShownMap.put(estateRecommendLayout, Boolean.TRUE);
        }
        if (Boolean.FALSE.equals(viewShownMap.get(jobApplyLayout)) && jobApplyLayout.getLocalVisibleRect(visibleRect)) {
            requestJobData();
            viewShownMap.put(jobApplyLayout, Boolean.TRUE);
        }
        // Checks businessTurnedOff first, because recommendBusinessLayout has no map entry when
        // the module is off.
        if (!businessTurnedOff && Boolean.FALSE.equals(viewShownMap.get(recommendBusinessLayout)) && recommendBusinessLayout.getLocalVisibleRect(visibleRect)) {
            requestBusinessData();
            viewShownMap.put(recommendBusinessLayout, Boolean.TRUE);
        }
    }

    /**
     * Counts how many function codes match each module's getModuleName(); a module is shown only
     * when at least one code matches. The tools module needs at least two non-empty codes. For
     * example, codes "article", "" and "job" give hasCode 2, so the tools module shows.
     */
    private void updateModuleVisibility(List<FuncResp> funcs) {
        int hasCode = 0;
        int newsShow = 0;
        int lifeShow = 0;
        int resoldShow = 0;
        int yellowShow = 0;
        int estateShow = 0;
        int jobShow = 0;
        for (FuncResp fun : funcs) {
            hasCode += TextUtils.isEmpty(fun.getCode()) ? 0 : 1;
            newsShow += topNewsLayout.getModuleName().equals(fun.getCode()) ? 1 : 0;
            lifeShow += lifeNewsLayout.getModuleName().equals(fun.getCode()) ? 1 : 0;
            resoldShow += cityResoldLayout.getModuleName().equals(fun.getCode()) ? 1 : 0;
            yellowShow += yellowBookLayout.getModuleName().equals(fun.getCode()) ? 1 : 0;
            estateShow += estateRecommendLayout.getModuleName().equals(fun.getCode()) ? 1 : 0;
            jobShow += jobApplyLayout.getModuleName().equals(fun.getCode()) ? 1 : 0;
        }
        if (hasCode <= 1) {
            convenienceToolsLayout.setVisibility(View.GONE);
        } else {
            convenienceToolsLayout.setVisibility(View.VISIBLE);
        }
        if (newsShow < 1) {
            topNewsLayout.setVisibility(View.GONE);
        } else {
            topNewsLayout.setVisibility(View.VISIBLE);
        }
        if (lifeShow < 1) {
            lifeNewsLayout.setVisibility(View.GONE);
        } else {
            lifeNewsLayout.setVisibility(View.VISIBLE);
        }
        if (resoldShow < 1) {
            cityResoldLayout.setVisibility(View.GONE);
        } else {
            cityResoldLayout.setVisibility(View.VISIBLE);
        }
        if (yellowShow < 1) {
            yellowBookLayout.setVisibility(View.GONE);
        } else {
            yellowBookLayout.setVisibility(View.VISIBLE);
        }
        if (estateShow < 1) {
            estateRecommendLayout.setVisibility(View.GONE);
        } else {
            estateRecommendLayout.setVisibility(View.VISIBLE);
        }
        if (jobShow < 1) {
            jobApplyLayout.setVisibility(View.GONE);
        } else {
            jobApplyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * handleMessage does nothing; the fragment uses this handler only for posted Runnables: Realm
     * results, fallback requests and the focus-wait loop.
     */
    static class FragmentHandler extends WeakReferenceHandler<HomeAFragment> {
        FragmentHandler(Looper looper, HomeAFragment home) {
            super(looper, home);
        }

        @Override
        protected void handleMessage(HomeAFragment home, Message msg) {
        }
    }
}

/*
 * Builds a home screen with a city label, search and scan buttons, a banner carousel, a function
 * menu and a stack of content sections (ads, dating, flash sale, news, job ads, activities,
 * rentals, second-hand items, job listings and recommended businesses). onCreate resolves the city
 * from stored preferences, or else starts locating or city selection, and creates the handler and
 * network clients. onCreateView then builds the views, applies texts and starts the menu and
 * banner loads. The first non-empty menu response decides which sections show and starts a poll.
 * Once the window has focus, that poll has the handler run a visibility check that fetches each
 * section the first time it scrolls into view, tracked in a view-to-boolean map. A city change
 * resets that map and rebuilds the clients, and onDestroy nulls the handler, which ends the
 * one-second flash-sale countdown and the poll.
 */
package cn.calsaza.uikit.ui.home;

import app.AppUrls;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.res.AppResources;

import callback2.ConfirmListener;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.MainPageClient;
import cn.calsaza.nativeui.server.client.NativeUiClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.BusinessResp;
import cn.calsaza.nativeui.server.resp.CityActivityResp;
import cn.calsaza.nativeui.server.resp.CityResoldItemResp;
import cn.calsaza.nativeui.server.resp.DatingResp;
import cn.calsaza.nativeui.server.resp.EstateRentResp;
import cn.calsaza.nativeui.server.resp.FlashSaleTimeResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TopNewsResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.BusinessInfo;
import cn.calsaza.uikit.model.CityActivity;
import cn.calsaza.uikit.model.CityResold;
import cn.calsaza.uikit.model.DatingUserAvatar;
import cn.calsaza.uikit.model.EstateRentInfo;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.model.TopNewsInfo;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.scan.CaptureActivity;
import cn.calsaza.uikit.ui.widget.CityActivityLayout;
import cn.calsaza.uikit.ui.widget.ClassifiedInfoLayout;
import cn.calsaza.uikit.ui.widget.DatingLayout;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.HomeBJobApplyLayout;
import cn.calsaza.uikit.ui.widget.HomeBRecommendBusinessLayout;
import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;
import cn.calsaza.uikit.ui.widget.JobRecruitLayout;
import cn.calsaza.uikit.ui.widget.RentHouseLayout;
import cn.calsaza.uikit.ui.widget.TopNewsLayout;
import cn.calsaza.uikit.ui.widget.ads.AdsFlashSalesLayout;
import cn.calsaza.uikit.ui.widget.ads.HomeBCellAdsMiddleLayout;
import cn.calsaza.uikit.ui.widget.ads.HomeBCellAdsTopLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.AutoBannerLayout;

import com.google.gson.JsonObject;

import error.ApiError;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.search.realm.BannerEntity;
import app.search.realm.HomeBannerModel;
import app.search.realm.RealmManager;

import ad.FragmentVisibilityHelper;

import NetworkCallbacks.ResultCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates HomeBFragmentPermissionsDispatcher from this annotation and the
 * three location methods below; the fragment calls startLocatingWithPermissionCheck and forwards
 * permission results to it.
 */
@RuntimePermissions
public class HomeBFragment extends BaseHomeFragment {

    /**
     * Message code that CountdownHandler maps to checkModuleVisibility; visibilityPoller sends it
     * once the window has focus.
     */
    private static final int MSG_VISIBILITY_CHECK = 111;
    /**
     * Message code for one countdown tick; its Bundle carries the hour, minute and second under
     * the three keys below.
     */
    private static final int MSG_COUNTDOWN = 110;
    /**
     * Bundle keys written by countdownTask and read back by CountdownHandler, which falls back to
     * 0 when a key is missing.
     */
    private static final String KEY_HOUR = "cn.calsaza.uikit.ui.home.HomeBFragment.keyHour";
    private static final String KEY_MINUTE = "cn.calsaza.uikit.ui.home.HomeBFragment.keyMinute";
    private static final String KEY_SECOND = "cn.calsaza.uikit.ui.home.HomeBFragment.keySecond";

    /**
     * Created lazily by setCity; onCreate calls setCity on every path, so it is non-null from then
     * on.
     */
    private SiteCity siteCity;
    /**
     * True for a single-city site: the city label is hidden, loadData skips the domain check and
     * onSelectCity ignores events.
     */
    private boolean isCityLocked;

    private final String TAG = HomeBFragment.class.getSimpleName();

    /**
     * Used for the function menu, the top banners and the domain check in loadData; rebuilt
     * together with the other two clients in reloadForCity.
     */
    private ServerApiClient homeClient;
    /**
     * Used for the ad slots, the flash sale, dating, activities, job ads and job listings.
     */
    private MainPageClient adClient;
    /**
     * Used for news, second-hand items, rentals and recommended businesses.
     */
    private NativeUiClient serverClient;

    /**
     * Created in initViews with texts from the site config; attached over the system permission
     * dialog and dismissed once locating starts, the user denies, or the never-ask dialog takes
     * over.
     */
    private PermissionRequestHintView permissionHintView;
    private HomeNestedScrollView scrollView;
    private TextView cityTextView;
    private AutoBannerLayout bannerLayout;
    private FuncModuleLayout funcLayout;
    private DatingLayout datingLayout;
    private TopNewsLayout topNewsLayout;
    private HomeBCellAdsTopLayout cellAdsTopLayout;
    private JobRecruitLayout jobRecruitLayout;
    private HomeBCellAdsMiddleLayout cellAdsMiddleLayout;
    private CityActivityLayout activityLayout;
    private RentHouseLayout rentHouseLayout;
    private ClassifiedInfoLayout classifiedInfoLayout;
    private HomeBJobApplyLayout jobApplyLayout;
    private HomeBRecommendBusinessLayout recommendBusinessLayout;
    private AdsFlashSalesLayout flashSalesLayout;

    private Context context;
    private ViewGroup hintContainer;

    /**
     * Keys are section views; false means not yet fetched for the current city, true means
     * fetched. A view missing from the map gives null, and Boolean.FALSE.equals(null) is false, so
     * such a view is never loaded by checkModuleVisibility.
     */
    private final Map<View, Boolean> visibilityMap = new HashMap<>();

    /**
     * Keeps the city selection page from opening more than once; set when it is opened and cleared
     * when a city selection event arrives.
     */
    private boolean cityPrompted = false;
    /**
     * Set after the first non-empty menu response; onResume only restarts the visibility poll once
     * it is set, and reloadForCity clears it.
     */
    private boolean dataLoaded = false;
    /**
     * Kept current by the scroll view's window-focus listener; visibilityPoller waits until it is
     * true.
     */
    private boolean windowFocused = false;
    private boolean flashSaleReady = true;
    /**
     * While set, countdown ticks still count down but send no display message, so the shown time
     * catches up on resume.
     */
    private boolean paused = false;

    /**
     * Mirrors siteCity's id and is written only by setCity; every section request sends it, and an
     * empty value stops checkModuleVisibility.
     */
    private String cityId;
    /**
     * Read from the app config in onCreate; when true the business section is hidden, never loaded
     * and no location permission is sought.
     */
    private boolean isBusinessOff;
    /**
     * Set in onCreate when the business section is on and location permission is missing; cleared
     * when locating starts or when the hint dialog is cancelled. checkLocationPermission does
     * nothing while it is false.
     */
    private boolean needsLocationRequest = false;

    //获取当前定位城市成功后的回调
    private void onCityLocated(@NonNull SiteCity city) {
        // 存储城市信息
        setCity(TextUtils.isEmpty(city.getCityId()) ? "0" : city.getCityId(), city.getDomain(), city.getChineseName());

        //如果是单城市站点，不设置城市名称
        if (!isCityLocked && null != cityTextView) {
            cityTextView.setText(city.getChineseName());
        }

        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the clients are rebuilt and the page reloaded, as for a picked city, once that is done.
        if (getView() != null) {
            // reloadForCity is given the field cityId that setCity just wrote, which is "0" when
            // the located city had no id.
            getView().post(() -> reloadForCity(cityId));
        }
    }

    /**
     * Used by the Realm cache path; the list is passed to the banner layout as a raw type.
     */
    private void setBanners(List banners) {
        bannerLayout.updateBanners(banners);
    }

    private void setFuncs(List<FuncResp> funcs) {
        funcLayout.showModules(funcs);
    }

    public static Fragment newInstance() {
        return new HomeBFragment();
    }

    /**
     * The Realm read runs inside an async transaction off the main thread, and its results come
     * back through the handler. The query takes every stored entity; cityId is only used when the
     * cache is empty.
     */
    @SuppressLint("WrongConstant")
    private void cacheBannersAsync(@NonNull final String cityId) {
        RealmManager.getRealm().executeTransactionAsync(realm -> loadBannersFromRealm(cityId, realm));
    }

    private void loadBannersFromRealm(@NonNull final String cityId, @NonNull Realm realm) {
        // Copied to a local so that onDestroy nulling the field between the check and the post
        // cannot cause a null dereference; after destruction the cache read is dropped.
        final CountdownHandler mainHandler = handler;
        if (mainHandler == null) {
            return;
        }
        RealmResults<BannerEntity> entities = realm.where(BannerEntity.class).findAll();
        // An empty cache falls back to a network fetch, posted to the main thread because it
        // touches views.
        if (null == entities || entities.isEmpty()) {
            //realm数据库未缓存轮播图数据，从接口获取
            mainHandler.post(() -> loadHomeBanners(cityId));
            return;
        }
        // Managed Realm objects are bound to the transaction's thread, so their fields are copied
        // into plain Banner objects before the list is posted to the main thread.
        List<Banner> banners = new ArrayList<>();
        for (BannerEntity entity : entities) {
            banners.add(new Banner(entity.getAdvUrl(),
                    entity.getLink(),
                    entity.isShowAdvTag(),
                    entity.getAdvTagPosition()));
        }
        mainHandler.post(() -> setBanners(banners));
    }

    private void loadHomeBanners(@NonNull final String cityId) {
        loadTopBanners(cityId);
    }

    /**
     * A non-empty response saves the modules, hands each section its menu entry and, on the first
     * success only, sets section visibility and starts the visibility poll. A null or empty
     * response hides the menu, and a failure is only logged, which leaves any cached menu shown.
     */
    private void loadFuncs() {
        // 获取全部功能模块
        homeClient.loadFuncNavigation(new ResultCallback<List<FuncResp>, ApiError>() {
            @Override
            public void onSuccess(List<FuncResp> resList) {
                if (resList != null && !resList.isEmpty()) {
                    funcLayout.setModulesAndSave(resList, true);
                    dispatchFuncs(resList);
                    // Runs once per city: reloadForCity clears dataLoaded, so the next success
                    // after a city change redoes visibility and restarts the poll.
                    if (!dataLoaded) {
                        updateModuleVisibility(resList);
                        dataLoaded = true;
                        // After `onDestroy` sets the handler to null, a late callback skips the
                        // poll.
                        if (handler == null) {
                            return;
                        }
                        // The poller waits for window focus and then has the handler run the first
                        // visibility check.
                        handler.post(visibilityPoller);
                    }
                } else {
                    funcLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(ApiError err) {
                Logger.i(TAG + ", getAllFunInfoList failed, errCode:" + err.getErrCode() + "  errMsg:" + err.getErrMsg());
            }
        });
    }

    /**
     * Same pattern as cacheBannersAsync: reads cached menu entries in an async transaction and
     * either posts them to the menu or posts a network fetch when none are cached.
     */
    private void cacheFuncsAsync() {
        RealmManager.getRealm().executeTransactionAsync(realm -> loadFuncsFromRealm(realm));
    }

    private void loadFuncsFromRealm(@NonNull Realm realm) {
        final CountdownHandler mainHandler = handler;
        if (mainHandler == null) {
            return;
        }
        RealmResults<HomeBannerModel> achList = realm.where(HomeBannerModel.class).findAll();
        if (null == achList || achList.isEmpty()) {
            //realm数据库未缓存菜单数据，从接口获取
            mainHandler.post(() -> loadFuncs());
            return;
        }
        List<FuncResp> funcs = new ArrayList<>();
        for (HomeBannerModel model : achList) {
            // Each cached row becomes a FuncResp built from its name, icon URL and link, copied
            // out of the transaction for the same thread reason as the banners.
            funcs.add(new FuncResp(model.getFuncName(), model.getFuncIconUrl(), model.getFuncUrl()));
        }
        mainHandler.post(() -> setFuncs(funcs));
    }

    /**
     * `onConfirm` keeps the pending flag set and shows the explanation hint over the
     * system dialog. The plain path clears the flag and hides the hint first.
     */
    private void requestLocation() {
        // The activity is cast to BaseActivity, so the host must be one. Both listener branches
        // end in startLocatingWithPermissionCheck, which runs startLocating when both location
        // permissions are granted and otherwise shows the system request.
        PermissionHintHelper.checkPermissionResult((BaseActivity) getActivity(), new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        }, new ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionHintHelper.attachHintView((BaseActivity) getActivity(), permissionHintView);
                HomeBFragmentPermissionsDispatcher.startLocatingWithPermissionCheck(HomeBFragment.this);
            }

            @Override
            public void onCancel() {
                needsLocationRequest = false;
                hideLocatePermissionHint();
                HomeBFragmentPermissionsDispatcher.startLocatingWithPermissionCheck(HomeBFragment.this);
            }
        });
    }

    /**
     * Writes the same id to the cityId field and to siteCity so that section requests and later
     * reads of siteCity agree.
     */
    private void setCity(String cityId, String domain, String name) {
        if (null == siteCity) {
            siteCity = new SiteCity();
        }

        this.cityId = cityId;
        siteCity.setCityId(cityId);
        siteCity.setDomain(domain);
        siteCity.setChineseName(name);
    }

    /**
     * Three independent requests fill the top list, bottom list and single slot of the top ad
     * layout. Each failure clears only its own slot by passing null, and each callback does
     * nothing once the layout field is null.
     */
    private void loadTopAds() {
        adClient.getImageAdList(cityId, new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> list) {
                if (null == cellAdsTopLayout) {
                    return;
                }
                List<Banner> imageAds = new ArrayList<>();
                for (ImageAdResp adInfo : list) {
                    imageAds.add(new Banner(adInfo.getImgUrl(),
                            adInfo.getLink(),
                            adInfo.isShowAdvTag(),
                            adInfo.getAdvMarkPosition()));
                }
                cellAdsTopLayout.setTopAds(imageAds);
            }

            @Override
            public void onFail(ApiError err) {
                if (null == cellAdsTopLayout) {
                    return;
                }
                cellAdsTopLayout.setTopAds(null);
            }
        });
        adClient.getImageAdsByPosition(cityId, new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> list) {
                if (null == cellAdsTopLayout) {
                    return;
                }
                List<Banner> imageAds = new ArrayList<>();
                for (ImageAdResp adInfo : list) {
                    imageAds.add(new Banner(adInfo.getImgUrl(),
                            adInfo.getLink(),
                            adInfo.isShowAdvTag(),
                            adInfo.getAdvMarkPosition()));
                }
                cellAdsTopLayout.setBottomAds(imageAds);
            }

            @Override
            public void onFail(ApiError err) {
                if (null == cellAdsTopLayout) {
                    return;
                }
                cellAdsTopLayout.setBottomAds(null);
            }
        });
        adClient.getSingleAd(cityId, new ResultCallback<ImageAdResp, ApiError>() {
            @Override
            public void onSuccess(ImageAdResp adInfo) {
                if (null == cellAdsTopLayout) {
                    return;
                }
                Banner imageAd = new Banner(adInfo.getImgUrl(),
                        adInfo.getLink(),
                        adInfo.isShowAdvTag(),
                        adInfo.getAdvMarkPosition());
                cellAdsTopLayout.setSingleAd(imageAd);
            }

            @Override
            public void onFail(ApiError err) {
                if (null == cellAdsTopLayout) {
                    return;
                }
                cellAdsTopLayout.setSingleAd(null);
            }
        });
    }

    /**
     * Each section loads at most once per city: only when its map value is false and
     * getLocalVisibleRect reports some part of it on screen, after which it is marked true. The
     * method runs on every scroll change, from the handler's visibility message, and straight
     * after a city reload.
     */
    private void checkModuleVisibility() {
        //检测各模块是否可见，可见且未加载过则加载数据

        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);

        // Without a city id nothing is loaded or marked, so a later scroll or poll tries again.
        if (TextUtils.isEmpty(cityId)) {
            return;
        }

        //广告
        if (Boolean.FALSE.equals(visibilityMap.get(cellAdsTopLayout)) && cellAdsTopLayout.getLocalVisibleRect(scrollBounds)) {
            loadTopAds();
            visibilityMap.put(cellAdsTopLayout, true);
        }

        //约会
        if (Boolean.FALSE.equals(visibilityMap.get(datingLayout)) && datingLayout.getLocalVisibleRect(scrollBounds)) {
            loadDating();
            visibilityMap.put(datingLayout, true);
        }

        //限时购
        if (Boolean.FALSE.equals(visibilityMap.get(flashSalesLayout)) && flashSalesLayout.getLocalVisibleRect(scrollBounds)) {
            // Any pending countdown tick is removed first because a successful time response posts
            // countdownTask again, and without this two tick chains could run at once.
            handler.removeCallbacks(countdownTask);
            loadFlashSales();
            visibilityMap.put(flashSalesLayout, true);
        }
        //头条
        if (Boolean.FALSE.equals(visibilityMap.get(topNewsLayout)) && topNewsLayout.getLocalVisibleRect(scrollBounds)) {
            loadTopNews();
            visibilityMap.put(topNewsLayout, true);
        }

        //招聘
        if (Boolean.FALSE.equals(visibilityMap.get(jobRecruitLayout)) && jobRecruitLayout.getLocalVisibleRect(scrollBounds)) {
            loadJobRecruits();
            visibilityMap.put(jobRecruitLayout, true);
        }

        //中部广告
        if (Boolean.FALSE.equals(visibilityMap.get(cellAdsMiddleLayout)) && cellAdsMiddleLayout.getLocalVisibleRect(scrollBounds)) {
            loadMiddleAds();
            visibilityMap.put(cellAdsMiddleLayout, true);
        }

        //同城活动
        if (Boolean.FALSE.equals(visibilityMap.get(activityLayout)) && activityLayout.getLocalVisibleRect(scrollBounds)) {
            loadActivities();
            visibilityMap.put(activityLayout, true);
        }

        //租房
        if (Boolean.FALSE.equals(visibilityMap.get(rentHouseLayout)) && rentHouseLayout.getLocalVisibleRect(scrollBounds)) {
            loadEstateRent();
            visibilityMap.put(rentHouseLayout, true);
        }

        //二手信息
        if (Boolean.FALSE.equals(visibilityMap.get(classifiedInfoLayout)) && classifiedInfoLayout.getLocalVisibleRect(scrollBounds)) {
            loadClassifiedInfo();
            visibilityMap.put(classifiedInfoLayout, true);
        }

        //找工作
        if (Boolean.FALSE.equals(visibilityMap.get(jobApplyLayout)) && jobApplyLayout.getLocalVisibleRect(scrollBounds)) {
            loadJobApplies();
            visibilityMap.put(jobApplyLayout, true);
        }

        //热门商家
        if (!isBusinessOff && Boolean.FALSE.equals(visibilityMap.get(recommendBusinessLayout)) && recommendBusinessLayout.getLocalVisibleRect(scrollBounds)) {
            loadRecommendBusiness();
            visibilityMap.put(recommendBusinessLayout, true);
        }

    }

    /**
     * Counts, for each of seven sections, the menu entries whose code equals that section's module
     * name; a count of 0 hides the section and any match shows it. For example, one entry matching
     * datingLayout's module name gives dating = 1 and the dating section becomes visible. The ad,
     * flash-sale and business sections are not changed here.
     */
    private void updateModuleVisibility(List<FuncResp> resList) {
        int dating = 0, news = 0, recruit = 0, activity = 0, rent = 0, info = 0, job = 0;
        for (FuncResp function : resList) {
            dating += datingLayout.getModuleName().equals(function.getCode()) ? 1 : 0;
            news += topNewsLayout.getModuleName().equals(function.getCode()) ? 1 : 0;
            recruit += jobRecruitLayout.getModuleName().equals(function.getCode()) ? 1 : 0;
            activity += activityLayout.getModuleName().equals(function.getCode()) ? 1 : 0;
            rent += rentHouseLayout.getModuleName().equals(function.getCode()) ? 1 : 0;
            info += classifiedInfoLayout.getModuleName().equals(function.getCode()) ? 1 : 0;
            job += jobApplyLayout.getModuleName().equals(function.getCode()) ? 1 : 0;
        }

        if (dating < 1) {
            datingLayout.setVisibility(View.GONE);
        } else {
            datingLayout.setVisibility(View.VISIBLE);
        }

        if (news < 1) {
            topNewsLayout.setVisibility(View.GONE);
        } else {
            topNewsLayout.setVisibility(View.VISIBLE);
        }

        if (recruit < 1) {
            jobRecruitLayout.setVisibility(View.GONE);
        } else {
            jobRecruitLayout.setVisibility(View.VISIBLE);
        }

        if (activity < 1) {
            activityLayout.setVisibility(View.GONE);
        } else {
            activityLayout.setVisibility(View.VISIBLE);
        }

        if (rent < 1) {
            rentHouseLayout.setVisibility(View.GONE);
        } else {
            rentHouseLayout.setVisibility(View.VISIBLE);
        }

        if (info < 1) {
            classifiedInfoLayout.setVisibility(View.GONE);
        } else {
            classifiedInfoLayout.setVisibility(View.VISIBLE);
        }

        if (job < 1) {
            jobApplyLayout.setVisibility(View.GONE);
        } else {
            jobApplyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 启动定位, 由上层担保已获取位置信息权限
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void startLocating() {
        // Clearing the flag first stops checkLocationPermission from asking again on the next
        // resume or unhide.
        needsLocationRequest = false;
        hideLocatePermissionHint();

        PermissionHintHelper.dismissHintView(permissionHintView);

        // The map type comes from the app config and falls back to "baidu" when it is missing or
        // empty. A successful fix only reloads recommended businesses, which read coordinates from
        // LocationStore; a failed fix is ignored.
        if (null != context) {
            AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
            String mapType = "baidu";
            if (config != null && !TextUtils.isEmpty(config.getCurrentMapType())) {
                mapType = config.getCurrentMapType();
            }

            MapLocationService mapLocateService = new MapLocationService(context);
            mapLocateService.locate(false, mapType, new ResultCallback<LocationInfo, ApiError>() {
                @Override
                public void onSuccess(LocationInfo value) {
                    //定位成功后重新加载推荐商家数据
                    loadRecommendBusiness();
                }

                @Override
                public void onFail(ApiError err) {
                }
            }, null);
        }
    }

    /**
     * 用户拒绝授予位置信息权限
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationDenied() {
        // The pending flag is left as it is, so after a confirmed request is denied,
        // checkLocationPermission acts again on the next resume or unhide.
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    /**
     * 用户拒绝授予位置信息权限并选择不再询问
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationNeverAskAgain() {
        // The dialog text is neverAskHint, taken in onCreate from the site config or the string
        // resource; the activity is cast to BaseActivity.
        PermissionHintHelper.showNeverAskDialogDelayed((BaseActivity) getActivity(), neverAskHint, permissionHintView);
    }

    /**
     * Acts only while a location request is pending. With both permissions already granted it goes
     * straight to requestLocation; otherwise it shows the hint in hintContainer, whose action runs
     * ensureLocationPrivacy first.
     */
    private void checkLocationPermission() {
        if (needsLocationRequest) {
            if (PermissionUtils.hasSelfPermissions(context,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requestLocation();
            } else {
                showLocatePermissionHint(context, hintContainer, this::ensureLocationPrivacy);
            }
        }
    }

    /**
     * Set in onCreate from the site config, or from the string resource when no config is cached.
     */
    private String neverAskHint;

    /**
     * Runs from onCreateView after onCreate, so isCityLocked, siteCity and isBusinessOff are
     * already known. Each section is put in visibilityMap as false as it is found, which makes it
     * eligible for the first visibility check. The business section is registered only when
     * enabled, and only then is location permission checked.
     */
    private void initViews(View view) {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        permissionHintView = PermissionHintHelper.createHintView((BaseActivity) getActivity(),
                null == config ? getString(AppResources.StringRes2.location_permission_title) : config.getTextLocationRequestPermissionTitle(),
                null == config ? getString(AppResources.StringRes2.location_permission_desc) : config.getTextLocationRequestPermissionDesc());
        hintContainer = findViewOrThrow(view, AppResources.ViewIds.permission_hint_container);
        scrollView = view.findViewById(AppResources.ViewIds.scroll_view);
        // Every scroll change reruns checkModuleVisibility, so sections load as they come into
        // view.
        scrollView.setScrollChangedListener(new HomeNestedScrollView.ScrollChangedListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                checkModuleVisibility();
            }

            @Override
            public void onScrollTop() {

            }

            @Override
            public void onScrollBottom() {

            }
        });
        scrollView.setOnWindowFocusChangeListener(this::setWindowFocused);
        cityTextView = view.findViewById(AppResources.ViewIds.tv_city);
        // Single-city sites hide the label and get no click listener; otherwise the cached city
        // name, when there is one, is shown until a located or picked city replaces it.
        cityTextView.setVisibility(isCityLocked ? View.GONE : View.VISIBLE);
        if (!isCityLocked) {
            String cityName = siteCity == null ? "" : siteCity.getChineseName();
            if (!TextUtils.isEmpty(cityName)) {//先显示缓存的位置
                cityTextView.setText(cityName);
            }
            cityTextView.setOnClickListener(this::openCitySelect);
        }

        ImageView searchImageView = view.findViewById(AppResources.ViewIds.iv_search);
        searchImageView.setOnClickListener(this::openSearch);

        ImageView scanImageView = view.findViewById(AppResources.ViewIds.iv_scan);
        scanImageView.setOnClickListener(this::openScanner);

        bannerLayout = view.findViewById(AppResources.ViewIds.banner_layout);
        bannerLayout.setOnClickBannerListener(this::openLoadPage);

        //菜单栏
        funcLayout = view.findViewById(AppResources.ViewIds.func_module_layout);
        funcLayout.setOnClickModuleListener(this::onModuleClick);

        //顶部广告
        cellAdsTopLayout = view.findViewById(AppResources.ViewIds.cell_ads_top_layout);
        // Registered as not yet loaded; the same step repeats for each section below.
        visibilityMap.put(cellAdsTopLayout, false);
        cellAdsTopLayout.setOnClickCellAdListener(this::openLoadPage);

        //约会
        datingLayout = view.findViewById(AppResources.ViewIds.dating_layout);
        visibilityMap.put(datingLayout, false);
        datingLayout.setOnClickDatingListener(this::onDatingClick);
        //限时购
        flashSalesLayout = view.findViewById(AppResources.ViewIds.flash_sales_layout);
        visibilityMap.put(flashSalesLayout, false);
        flashSalesLayout.setOnClickCellAdListener(this::openLoadPage);
        //头条
        topNewsLayout = view.findViewById(AppResources.ViewIds.top_news_layout);
        visibilityMap.put(topNewsLayout, false);
        topNewsLayout.setOnClickCityTopListener(this::onTopNewsClick);
        //招聘
        jobRecruitLayout = view.findViewById(AppResources.ViewIds.job_recruit_layout);
        visibilityMap.put(jobRecruitLayout, false);
        // Ad taps open the link as a page, while the menu entry given by dispatchFuncs opens as a
        // module.
        jobRecruitLayout.setOnClickCellAdListener(new JobRecruitLayout.AdClickListener() {
            @Override
            public void onAdClick(String link) {
                openLoadPage(link);
            }

            @Override
            public void onFuncClick(@NonNull FuncResp resp) {
                openModule(resp, "");
            }
        });

        //中部广告
        cellAdsMiddleLayout = view.findViewById(AppResources.ViewIds.cell_ads_middle_layout);
        visibilityMap.put(cellAdsMiddleLayout, false);
        cellAdsMiddleLayout.setOnClickCellAdListener(this::openLoadPage);
        //同城活动
        activityLayout = view.findViewById(AppResources.ViewIds.city_activity_layout);
        visibilityMap.put(activityLayout, false);
        activityLayout.setOnClickActivityListener(new CityActivityLayout.OnClickActivityListener() {
            @Override
            public void onActivityClicked(String link) {
                openLoadPage(link);
            }

            @Override
            public void onMoreClicked(@NonNull FuncResp resp) {
                openModule(resp, "");
            }
        });
        //房屋出租
        rentHouseLayout = view.findViewById(AppResources.ViewIds.rent_house_layout);
        visibilityMap.put(rentHouseLayout, false);
        rentHouseLayout.setOnClickRentHouseListener(new RentHouseLayout.RentHouseClickListener() {
            @Override
            public void onRentItemClick(String link) {
                openLoadPage(link);
            }

            @Override
            public void onMoreClick(@NonNull FuncResp resp) {
                openModule(resp, "");
            }
        });
        //二手信息
        classifiedInfoLayout = view.findViewById(AppResources.ViewIds.classified_info_layout);
        visibilityMap.put(classifiedInfoLayout, false);
        classifiedInfoLayout.setOnClickInfoListener(new ClassifiedInfoLayout.OnInfoClickListener() {
            @Override
            public void onItemClick(@NonNull CityResold info) {
                // When the "info" module is set to native, the item opens in a native detail
                // screen by id; otherwise its URL opens as a page.
                if (AppPreferenceUtils.isNativeModule(context, "info")) {
                    FragmentVisibilityHelper.openInfoDetail(getActivity(), info.getId(), false, info.getUrl());
                } else {
                    openLoadPage(info.getUrl());
                }
            }

            @Override
            public void onMoreInfoClick(@NonNull FuncResp resp) {
                openModule(resp, "");
            }
        });
        //求职信息
        jobApplyLayout = view.findViewById(AppResources.ViewIds.job_apply_layout);
        visibilityMap.put(jobApplyLayout, false);
        jobApplyLayout.setOnClickJobInfoListener(new HomeBJobApplyLayout.OnJobApplyClickListener() {
            @Override
            public void onJobClick(RecruitPositionResp info) {
                // Same native-or-page choice as the second-hand items, keyed on "job".
                if (AppPreferenceUtils.isNativeModule(context, "job")) {
                    FragmentVisibilityHelper.openJobDetail(getActivity(), info.getId(), info.getUrl());
                } else {
                    openLoadPage(info.getUrl());
                }
            }

            @Override
            public void onViewMoreClick(@NonNull FuncResp resp) {
                openModule(resp, "");
            }
        });
        //热门推荐商家
        recommendBusinessLayout = view.findViewById(AppResources.ViewIds.recommend_business_layout);
        // When the feature is off the section is hidden and left out of visibilityMap, so
        // checkModuleVisibility never loads it.
        if (isBusinessOff) {
            recommendBusinessLayout.setVisibility(View.GONE);
        } else {
            visibilityMap.put(recommendBusinessLayout, false);
            recommendBusinessLayout.setOnClickRecommendBusinessListener(new HomeBRecommendBusinessLayout.OnRecommendBusinessClickListener() {
                @Override
                public void onBusinessClick(String link) {
                    openLoadPage(link);
                }

                @Override
                public void onBusinessAdClick(String phone) {
                    // The callback's argument is a phone number, which is dialled instead of
                    // opening a page.
                    CommonUtil.dialPhone(getActivity(), phone);
                }

                @Override
                public void onViewMoreClick(@NonNull FuncResp resp) {
                    openModule(resp, "");
                }
            });
            checkLocationPermission();
        }
    }

    /**
     * requestLocation runs at once if the privacy policy has been shown, or after the policy
     * dialog otherwise; if the host is not a BaseActivity nothing happens.
     */
    private void ensureLocationPrivacy() {
        // 确保用户已同意政策隐私
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            requestLocation();
        } else if (getActivity() != null && getActivity() instanceof BaseActivity) {
            // 未同意时先弹出政策隐私提示框
            ((BaseActivity) getActivity()).showPrivacyPolicy(this::requestLocation);
        }
    }

    private void setWindowFocused(boolean focused) {
        this.windowFocused = focused;
    }

    private void openCitySelect(View v) {
        CitySelectActivity.openFromFragment(this, false);
    }

    private void openSearch(View v) {
        SearchActivity.open(getActivity());
    }

    private void openScanner(View v) {
        CaptureActivity.openFromFragment(this);
    }

    private void onModuleClick(FuncResp func) {
        openModule(func, "");
    }

    private void onDatingClick(FuncResp func) {
        openModule(func, "");
    }

    /**
     * Uses the same native-or-page choice as the other sections, keyed on "article", with the news
     * item's id and URL.
     */
    private void onTopNewsClick(TopNewsInfo news) {
        if (AppPreferenceUtils.isNativeModule(context, "article")) {
            FragmentVisibilityHelper.openArticleDetail(getActivity(), news.getId(), news.getUrl());
        } else {
            openLoadPage(news.getUrl());
        }
    }

    /**
     * Created on the main looper in onCreate and set to null in onDestroy; every runnable and
     * async callback that posts through it checks for null first.
     */
    private CountdownHandler handler = null;
    /**
     * Seconds left until the next flash sale; set from the server times and decremented once per
     * tick.
     */
    private long remainingSeconds;

    /**
     * Two independent requests: the time request sets the hour shown and starts the countdown, and
     * the ad request fills the item list. Each failure resets only its own part, the hour to 0 or
     * the items to null.
     */
    private void loadFlashSales() {
        //加载时间轴
        adClient.getFlashSaleTime(new ResultCallback<FlashSaleTimeResp, ApiError>() {
            @Override
            public void onSuccess(FlashSaleTimeResp timeResp) {
                if (null == flashSalesLayout) {
                    return;
                }
                // Both times are in seconds, so next 7200 and current 3600 give 3600 seconds, one
                // hour.
                remainingSeconds = timeResp.getNextFlashTime() - timeResp.getCurrentTime();

                // The server time is in seconds, hence the factor of 1000 for Date. Only a locale
                // is given, so the hour of day comes from the device's default time zone.
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                calendar.setTime(new Date(timeResp.getCurrentTime() * 1000L));
                int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                flashSalesLayout.setHour(currentHour);
                flashSaleReady = true;

                // Starts the one-second tick chain; after onDestroy the handler is null and no
                // chain starts.
                if (handler != null) {
                    handler.post(countdownTask);
                }
            }

            @Override
            public void onFail(ApiError err) {
                if (null == flashSalesLayout) {
                    return;
                }
                flashSalesLayout.setHour(0);
            }
        });
        //加载商品信息
        adClient.getAdList(cityId, new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> adList) {
                if (null == flashSalesLayout) {
                    return;
                }
                flashSalesLayout.setAds(adList);
            }

            @Override
            public void onFail(ApiError err) {
                if (null == flashSalesLayout) {
                    return;
                }
                flashSalesLayout.setAds(null);
            }
        });
    }

    /**
     * Each run splits remainingSeconds into hours, minutes and seconds, sends them for display
     * unless paused, decrements and reposts itself one second later. For 3725 seconds: hour 3725 /
     * 3600 = 1, minute 3725 / 60 = 62, and 62 % 60 = 2, second 3725 % 60 = 5, shown as 1:02:05. At
     * zero it stops and reloads the flash sale, whose time response starts a new chain.
     */
    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (handler == null) {
                return;
            }
            if (remainingSeconds >= 1) {
                int hour = (int) (remainingSeconds / 3600L);
                int minute = (int) (remainingSeconds / 60L % 60L);
                int sec = (int) (remainingSeconds % 60);

                // A new Message is built on every tick because a sent Message cannot be reused
                // while the handler still holds it.
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_HOUR, hour);
                bundle.putInt(KEY_MINUTE, minute);
                bundle.putInt(KEY_SECOND, sec);

                msg.what = MSG_COUNTDOWN;
                msg.setData(bundle);

                if (!paused) {
                    handler.sendMessage(msg);
                }

                remainingSeconds--;
                // The tick keeps running while paused so the countdown stays in step with real
                // time.
                handler.postDelayed(this, 1000L);
            } else {
                //倒计时已结束
                handler.removeCallbacks(this);

                //从新从接口获取数据
                loadFlashSales();
            }

        }
    };

    /**
     * Checks every 100 ms until the window has focus, then sends a single visibility message and
     * stops; it starts after the first menu response and again on resume.
     */
    private final Runnable visibilityPoller = new Runnable() {
        @Override
        public void run() {
            if (handler == null) {
                return;
            }

            if (windowFocused) {
                handler.sendEmptyMessage(MSG_VISIBILITY_CHECK);
            } else {
                handler.postDelayed(this, 100L);
            }
        }
    };

    /**
     * Each callback does nothing once the activity or the news layout is gone, because setNews
     * needs the activity.
     */
    private void loadTopNews() {
        serverClient.getTopNews(cityId, new ResultCallback<List<TopNewsResp>, ApiError>() {
            @Override
            public void onSuccess(List<TopNewsResp> newsInfoList) {
                if (getActivity() == null || topNewsLayout == null) {
                    return;
                }
                List<TopNewsInfo> topList = new ArrayList<>();
                for (TopNewsResp newsInfo : newsInfoList) {
                    topList.add(new TopNewsInfo(newsInfo.getId(),
                            newsInfo.getTitle(),
                            newsInfo.getType(),
                            newsInfo.getTopShowUrl(),
                            newsInfo.getUrl()));
                }
                topNewsLayout.setNews(getActivity(), topList);
            }

            @Override
            public void onFail(ApiError err) {
                if (getActivity() == null || topNewsLayout == null) {
                    return;
                }
                topNewsLayout.setNews(getActivity(), null);
            }
        });
    }

    /**
     * The item id is not a constructor argument, so it is set on each item after construction.
     */
    private void loadClassifiedInfo() {
        serverClient.getCityResoldItems(cityId, new ResultCallback<List<CityResoldItemResp>, ApiError>() {
            @Override
            public void onSuccess(List<CityResoldItemResp> info) {
                if (null == classifiedInfoLayout) {
                    return;
                }
                List<CityResold> cityResolds = new ArrayList<>();
                for (CityResoldItemResp itemResp : info) {
                    CityResold resold = new CityResold(itemResp.getTitle(),
                            itemResp.getResoldItemShowUrl(),
                            itemResp.getPicCount(),
                            itemResp.getPrice(),
                            itemResp.getPriceType(),
                            itemResp.getPublishDate(),
                            itemResp.getAddress(),
                            itemResp.getUrl(),
                            itemResp.getColor());
                    resold.setId(itemResp.getId());
                    cityResolds.add(resold);
                }
                classifiedInfoLayout.setData(cityResolds);
            }

            @Override
            public void onFail(ApiError err) {
                if (null == classifiedInfoLayout) {
                    return;
                }
                classifiedInfoLayout.setData(null);
            }
        });
    }

    /**
     * Shows at most three avatars: five results give the first three, and two results give both.
     */
    private void loadDating() {
        adClient.getDatingList(cityId, new ResultCallback<List<DatingResp>, ApiError>() {
            @Override
            public void onSuccess(List<DatingResp> info) {
                if (null == datingLayout) {
                    return;
                }
                List<DatingUserAvatar> avatars = new ArrayList<>();
                for (DatingResp resp : info) {
                    avatars.add(new DatingUserAvatar(resp.getUserAvatarUrl(), resp.getLink()));
                }
                if (avatars.size() >= 3) {
                    datingLayout.setAvatars(avatars.subList(0, 3));
                } else {
                    datingLayout.setAvatars(avatars);
                }
            }

            @Override
            public void onFail(ApiError err) {
                if (null == datingLayout) {
                    return;
                }
                datingLayout.setAvatars(null);
            }
        });
    }

    private void loadActivities() {
        adClient.getCityActivities(cityId, new ResultCallback<List<CityActivityResp>, ApiError>() {
            @Override
            public void onSuccess(List<CityActivityResp> info) {
                if (null == activityLayout) {
                    return;
                }
                List<CityActivity> activities = new ArrayList<>();
                for (CityActivityResp activityResp : info) {
                    // The activity date is formatted with the context, so it may depend on the
                    // current locale or resources.
                    activities.add(new CityActivity(activityResp.getActivityImgUrl(),
                            activityResp.getUserAvatarUrl(), activityResp.getTitle(),
                            activityResp.getSignNum(), activityResp.getPrice(),
                            activityResp.getFeetype(), activityResp.getActivityDate(context),
                            activityResp.getLink()));
                }
                activityLayout.setActivities(activities);
            }

            @Override
            public void onFail(ApiError err) {
                if (null == activityLayout) {
                    return;
                }
                activityLayout.setActivities(null);
            }
        });
    }

    private void loadEstateRent() {
        serverClient.getEstateRent(cityId, new ResultCallback<List<EstateRentResp>, ApiError>() {
            @Override
            public void onSuccess(List<EstateRentResp> info) {
                if (null == rentHouseLayout) {
                    return;
                }
                List<EstateRentInfo> rentInfoList = new ArrayList<>();
                for (EstateRentResp item : info) {
                    rentInfoList.add(new EstateRentInfo(item.getTitle(),
                            item.getEstateShowUrl(),
                            item.getUnitPrice(),
                            item.getArea(),
                            item.getRentType(),
                            item.getRoom(),
                            item.getDistance(),
                            item.getCommunity(),
                            item.isTop(),
                            item.getUrl()));
                }
                rentHouseLayout.setRentList(rentInfoList);
            }

            @Override
            public void onFail(ApiError err) {
                if (null == rentHouseLayout) {
                    return;
                }
                rentHouseLayout.setRentList(null);
            }
        });
    }

    /**
     * The job recruit section is filled from an image ad list; its menu entry comes separately
     * from dispatchFuncs.
     */
    private void loadJobRecruits() {
        adClient.getImageAds(cityId, new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> adList) {
                if (null == jobRecruitLayout) {
                    return;
                }
                jobRecruitLayout.updateAds(adList);
            }

            @Override
            public void onFail(ApiError err) {
                if (null == jobRecruitLayout) {
                    return;
                }
                jobRecruitLayout.updateAds(null);
            }
        });
    }

    private void loadJobApplies() {
        // This request, unlike the others, sends no city id.
        adClient.getRecruitPositions(new ResultCallback<List<RecruitPositionResp>, ApiError>() {
            @Override
            public void onSuccess(List<RecruitPositionResp> list) {
                if (jobApplyLayout != null) {
                    jobApplyLayout.setJobList(list);
                }
            }

            @Override
            public void onFail(ApiError err) {
                if (jobApplyLayout != null) {
                    jobApplyLayout.setJobList(null);
                }
            }
        });
    }

    /**
     * The single banner and the ad list are requested separately and filled independently; a
     * failure of either clears only that part.
     */
    private void loadMiddleAds() {
        adClient.getBannerAd(cityId, new ResultCallback<ImageAdResp, ApiError>() {
            @Override
            public void onSuccess(ImageAdResp adInfo) {
                if (null == cellAdsMiddleLayout) {
                    return;
                }
                cellAdsMiddleLayout.setSingleAd(adInfo);
            }

            @Override
            public void onFail(ApiError err) {
                if (null == cellAdsMiddleLayout) {
                    return;
                }
                cellAdsMiddleLayout.setSingleAd(null);
            }
        });
        adClient.getAdsByType(cityId, new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> adList) {
                if (null == cellAdsMiddleLayout) {
                    return;
                }
                cellAdsMiddleLayout.setAds(adList);
            }

            @Override
            public void onFail(ApiError err) {
                if (null == cellAdsMiddleLayout) {
                    return;
                }
                cellAdsMiddleLayout.setAds(null);
            }
        });
    }

    /**
     * A null or empty list hides the carousel, and a non-empty one shows it with the converted
     * banners. A failure is only logged, which leaves any banners already shown, for example from
     * the Realm cache.
     */
    private void loadTopBanners(@NonNull final String cityId) {
        homeClient.loadImageAds(cityId, new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> imageAdList) {
                if (imageAdList == null || imageAdList.isEmpty()) {
                    bannerLayout.setVisibility(View.GONE);
                } else {
                    bannerLayout.setVisibility(View.VISIBLE);
                    List<Banner> bannerList = new ArrayList<>();
                    for (ImageAdResp imageAd : imageAdList) {
                        bannerList.add(new Banner(imageAd.getImgUrl(), imageAd.getLink(), imageAd.isShowAdvTag(), imageAd.getAdvMarkPosition()));
                    }
                    bannerLayout.setBanners(bannerList, true);
                }
            }

            @Override
            public void onFail(ApiError err) {
                Logger.i(TAG + ", getHomeTopBannerList failed, errCode:" + err.getErrCode() + "  errMsg:" + err.getErrMsg());
            }
        });
    }

    @Override
    protected void onNetworkConnected() {

        // The cache read and the network request both run; each updates the same menu when it
        // finishes.
        cacheFuncsAsync();
        loadFuncs();

        // siteCity is set by onCreate, so the empty-string fallback applies only if this runs
        // earlier.
        final String cityId = siteCity == null ? "" : siteCity.getCityId();
        cacheBannersAsync(cityId);
        loadTopBanners(cityId);

    }

    /**
     * Gives each section the menu entry matching its code so its link or "more" action can open
     * that module. "job" feeds both the job ad section and the job listing section; the flash sale
     * takes only the entry's URL.
     */
    private void dispatchFuncs(List<FuncResp> list) {
        if (null != flashSalesLayout) {
            flashSalesLayout.setFlashSaleLink(findFuncUrl(list, "shop"));
        }
        if (null != datingLayout) {
            datingLayout.setEntry(findFuncResp(list, "dating"));
        }
        if (null != jobRecruitLayout) {
            jobRecruitLayout.updateFunc(findFuncResp(list, "job"));
        }
        if (null != activityLayout) {
            activityLayout.bindMoreButton(findFuncResp(list, "huodong"));
        }
        if (null != rentHouseLayout) {
            rentHouseLayout.bindMore(findFuncResp(list, "house"));
        }
        if (null != classifiedInfoLayout) {
            classifiedInfoLayout.setMoreInfo(findFuncResp(list, "info"));
        }
        if (null != jobApplyLayout) {
            jobApplyLayout.setViewMoreAction(findFuncResp(list, "job"));
        }
        if (null != recommendBusinessLayout) {
            recommendBusinessLayout.setViewMoreAction(findFuncResp(list, "business"));
        }
    }

    /**
     * Called from the visibility check and after a successful location fix, so it can run again
     * for the same city regardless of the map state. It sends the stored longitude and latitude
     * with the city id.
     */
    private void loadRecommendBusiness() {
        if (isBusinessOff) {
            return;
        }

        serverClient.getBusinesses(cityId, LocationStore.getLongitude(context), LocationStore.getLatitude(context),
                new ResultCallback<List<BusinessResp>, ApiError>() {
                    @Override
                    public void onSuccess(List<BusinessResp> info) {
                        if (null == recommendBusinessLayout) {
                            return;
                        }
                        List<BusinessInfo> businesses = new ArrayList<>();
                        for (BusinessResp resp : info) {
                            BusinessInfo businessInfo = new BusinessInfo(resp.getBusinessName(),
                                    resp.getShowLogoUrl(),
                                    resp.getAddress(),
                                    resp.getDistance(),
                                    resp.getUrl(),
                                    resp.getPhone(),
                                    resp.isShowFullView(),
                                    resp.isShowVideo(),
                                    resp.isTop(),
                                    resp.isEnterprise(),
                                    resp.getSpecials());
                            businesses.add(businessInfo);
                        }
                        recommendBusinessLayout.setBusinessList(businesses);
                    }

                    @Override
                    public void onFail(ApiError err) {
                        if (null == recommendBusinessLayout) {
                            return;
                        }
                        recommendBusinessLayout.setBusinessList(null);
                    }
                });
    }

    /**
     * Reapplies the cached site text config to every section that exists; it runs from
     * onCreateView and on the forced page reload event.
     */
    @Override
    protected void onRefreshData() {
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);

        if (null != datingLayout) {
            datingLayout.refreshText(textSiteConfig);
        }
        if (null != flashSalesLayout) {
            flashSalesLayout.setTexts(textSiteConfig);
        }
        if (null != topNewsLayout) {
            topNewsLayout.refreshText(textSiteConfig);
        }
        if (null != jobRecruitLayout) {
            jobRecruitLayout.applyTextConfig(textSiteConfig);
        }
        if (null != activityLayout) {
            activityLayout.applyTextConfig(textSiteConfig);
        }
        if (null != rentHouseLayout) {
            rentHouseLayout.applyText(textSiteConfig);
        }
        if (null != classifiedInfoLayout) {
            classifiedInfoLayout.updateTexts(textSiteConfig);
        }
        if (null != jobApplyLayout) {
            jobApplyLayout.setTexts(textSiteConfig);
        }
        if (null != recommendBusinessLayout) {
            recommendBusinessLayout.setTexts(textSiteConfig);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must come first because the text refresh and the loads below use the section
        // fields it assigns.
        View rootView = inflater.inflate(AppResources.LayoutIds.fragment_home_b, container, false);
        initViews(rootView);
        onRefreshData();
        onNetworkConnected();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles results from the scanner request code; an empty result is ignored.
        if (requestCode == 997 && data != null) {
            if (data.getExtras() == null) {
                return;
            }

            String result = data.getStringExtra("result");
            if (TextUtils.isEmpty(result)) {
                return;
            }

            Boolean isBarCode = data.getBooleanExtra("isBarCode", false);

            // A barcode is appended to the base URL's barcode search endpoint and opened. Any
            // other result opens only if it contains "http", so plain text such as "abc" is
            // ignored.
            if (isBarCode) {
                String searchUrl = AppUrls.getInstance().getBaseUrl() + "/include/ajax.php?service=shop&action=barcodeSearch&type=redirect&code=" + result;
                openLoadPage(searchUrl);
            } else {
                if (result.contains("http")) {
                    openLoadPage(result);
                }
            }

        }
    }

    /**
     * Stops banner autoplay and news flipping; called from onPause and paired with bindListeners,
     * which restarts them in onResume.
     */
    @Override
    public void setupViews() {
        if (null != bannerLayout) {
            bannerLayout.stopAutoPlay();
        }
        if (null != topNewsLayout) {
            topNewsLayout.stopFlipping();
        }
    }

    /**
     * Runs on the main looper. The base class hands the fragment to handleMessage, and a null
     * fragment drops the message.
     */
    static class CountdownHandler extends WeakReferenceHandler<HomeBFragment> {

        CountdownHandler(Looper looper, HomeBFragment strongRef) {
            super(looper, strongRef);
        }

        @Override
        protected void handleMessage(HomeBFragment strongRef, Message msg) {
            if (strongRef == null) {
                return;
            }

            switch (msg.what) {
                case MSG_COUNTDOWN: {
                    Bundle data = msg.getData();
                    int hour = data.getInt(KEY_HOUR, 0);
                    int minute = data.getInt(KEY_MINUTE, 0);
                    int second = data.getInt(KEY_SECOND, 0);
                    // Shows one countdown tick produced by countdownTask.
                    strongRef.flashSalesLayout.setCountdown(hour, minute, second);
                }
                break;

                case MSG_VISIBILITY_CHECK: {
                    strongRef.checkModuleVisibility();
                }
                break;
            }
        }
    }

    /**
     * Restarts banner autoplay and news flipping; called from onResume after they were stopped in
     * onPause.
     */
    @Override
    public void bindListeners() {
        if (null != bannerLayout) {
            bannerLayout.startAutoPlay();
        }
        if (null != topNewsLayout) {
            topNewsLayout.startFlipping();
        }
    }

    /**
     * Asks the server about the current city's domain. A state of 100 leaves the city alone. Any
     * other state resets to city "0" with an empty domain and name, clears the stored city and
     * label, and opens city selection at most once until a city is picked. Single-city sites and
     * an empty domain skip the check.
     */
    @Override
    public void loadData() {
        if (isCityLocked) {
            //单城市APP，不做显示站点判断检测
            return;
        }

        // 检测当前站点是否已开通，未开通则切换回默认站点
        final String domain = siteCity == null ? "" : siteCity.getDomain();
        if (TextUtils.isEmpty(domain)) {
            return;
        }

        homeClient.loadJsonData(domain, new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject obj) {
                int state = obj.get("state").getAsInt();
                if (state == 100) {
                    // 已开通，不用处理当前站点
                    return;
                }

                // 未开通，重置为默认站点并选择城市
                setCity("0", "", "");
                SiteCityUtils.setCityName(context, "");
                SiteCityUtils.setCityId(context, "");
                SiteCityUtils.setCityDomain(context, "");

                if (cityTextView != null) {
                    cityTextView.setText("");
                }

                if (!cityPrompted) {
                    cityPrompted = true;
                    if (getActivity() != null) {
                        CitySelectActivity.openFromFragment(HomeBFragment.this, false);
                    }
                }
            }

            @Override
            public void onFail(ApiError err) {
                Logger.i(TAG + ", verify current city domain failed, errCode:" + err.getErrCode() + "  errMsg:" + err.getErrMsg());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is taken from the host activity here and used by every later client,
        // preference and permission call.
        context = getActivity();

        //是否是单城
        isCityLocked = SiteCityUtils.isSingleSiteCity(context);

        // The handler must exist before any load that posts through it, which starts in
        // onCreateView.
        handler = new CountdownHandler(Looper.getMainLooper(), this);

        AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
        isBusinessOff = config != null && config.isTurnOffBusiness();

        // A pending location request is needed only when the business section is on and either
        // location permission is missing.
        needsLocationRequest = !isBusinessOff && !PermissionUtils.hasSelfPermissions(context,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        neverAskHint = siteConfig == null ? getString(AppResources.StringRes2.location_permission_never_ask_hint) : siteConfig.getTextLocationRequestPermissionNeverAskHint();

        // The clients are created before the city is resolved; reloadForCity rebuilds them after a
        // located or picked city.
        homeClient = new ServerApiClient(context);
        serverClient = new NativeUiClient(context);
        adClient = new MainPageClient(context);

        //使用缓存的位置信息，不需要重新定位
        boolean cachedCityInvalid = TextUtils.isEmpty(SiteCityUtils.getCityName(context));
        if (!cachedCityInvalid) {
            setCity(TextUtils.isEmpty(SiteCityUtils.getCityId(context)) ? "0" : SiteCityUtils.getCityId(context),
                    SiteCityUtils.getCityDomain(context),
                    SiteCityUtils.getCityName(context));
        } else {
            setCity("0", "", "");

            // 有定位权限则定位当前城市，否则打开城市选择
            if (!cityPrompted) {
                // With both permissions held and an attached activity, the current city is located
                // and onCityLocated stores it and reloads. Otherwise city selection opens and
                // cityPrompted stops it opening again.
                if (PermissionUtils.hasSelfPermissions(context,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION) && getActivity() != null) {
                    ((BaseActivity) getActivity()).checkCurrentLocateCity(this::onCityLocated);
                } else {
                    cityPrompted = true;
                    CitySelectActivity.openFromFragment(this, false);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing the fragment again rechecks the pending location request, as onResume does.
            checkLocationPermission();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Autoplay is stopped before the handler chains end so the carousel does not keep running
        // after destruction.
        if (null != bannerLayout) {
            bannerLayout.stopAutoPlay();
        }
        // Removing every callback and message, then dropping the handler, stops the countdown and
        // poll chains. Late network callbacks that post through the handler find it null.
        if (handler != null) {
            handler.removeCallbacks(visibilityPoller);
            handler.removeCallbacks(countdownTask);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        // 重新应用站点文字配置
        onRefreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Countdown ticks keep counting but stop updating the display until onResume clears this.
        paused = true;

        if (handler != null) {
            // The poll is removed so it does not run in the background; onResume posts it again
            // once the menu has loaded.
            handler.removeCallbacks(visibilityPoller);
        }

        setupViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The generated dispatcher routes the result to startLocating, onLocationDenied or
        // onLocationNeverAskAgain.
        HomeBFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

        // The poll restarts only after the first menu response, because that response starts the
        // first poll itself and sets section visibility.
        if (handler != null && dataLoaded) {
            handler.post(visibilityPoller);
        }

        bindListeners();
        // Rechecks the pending location request each time the fragment returns to the foreground.
        checkLocationPermission();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        if (isCityLocked) {
            return;
        }
        // Events from the separate city list do not change the home city.
        if (event.isSeparateCitySelect()) {
            //选择城市列表返回的
            return;
        }
        cityPrompted = false;
        //选择了其他的城市
        SiteCityResp siteCityResp = event.getSiteCity();
        String currentCityId = siteCity == null ? "" : siteCity.getCityId();
        String selectedCityId = siteCityResp == null ? "" : siteCityResp.getCityId();
        // The non-short-circuit & evaluates both sides, which is safe here because a null event
        // city already gives selectedCityId "". The city counts as changed only when the ids
        // differ and the event carries a city; current "12" and selected "12" leave everything as
        // it is.
        final boolean changed = !currentCityId.equals(selectedCityId) & siteCityResp != null;
        if (changed) {
            // The new city is stored in memory, in preferences and on the label before the reload
            // so that every request uses its id.
            setCity(siteCityResp.getCityId(), siteCityResp.getDomain(), siteCityResp.getChineseName());
            SiteCityUtils.setCityName(context, siteCityResp.getChineseName());
            SiteCityUtils.setCityId(context, siteCityResp.getCityId());
            SiteCityUtils.setCityDomain(context, siteCityResp.getDomain());
            if (null != cityTextView) {
                cityTextView.setText(siteCityResp.getChineseName());
            }
            loadTopBanners(siteCityResp.getCityId());
            // siteCity was just set by setCity, so this passes the selected city's id.
            reloadForCity(siteCity == null? "" : siteCity.getCityId());
        }
    }

    /**
     * Rebuilds the clients and reloads the functions, the banners of the given city and the
     * sections.
     */
    private void reloadForCity(String cityId) {
        // 重新初始化首页視圖
        for (Map.Entry<View, Boolean> entry : visibilityMap.entrySet()) {
            // Marking every registered section unloaded lets the next check fetch it again for the
            // new city; the business section is included only if it was registered.
            entry.setValue(false);
        }

        // New clients are built after the city change, for the reason given in onCityLocated.
        homeClient = new ServerApiClient(context);
        serverClient = new NativeUiClient(context);
        adClient = new MainPageClient(context);

        // 重置加载状态并重新加载数据
        dataLoaded = false;
        loadFuncs();

        loadTopBanners(cityId);

        // An immediate check loads the sections already on screen without waiting for a scroll.
        checkModuleVisibility();
    }

}

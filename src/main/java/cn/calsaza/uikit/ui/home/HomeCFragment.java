/*
 * Builds a city portal home screen that fetches a banner, a popup image ad and a list of function
 * modules, then fills one section view per known module code. Data flows from loadHomeData through
 * loadModules to dispatchModules, which starts each section's own request; every callback checks
 * that the binding still exists before touching views. The city comes from SiteCityUtils, from
 * location or from the city picker, and a new city rebuilds the three API clients and reloads
 * everything. Location permission is requested through a hint view and a privacy check, and a
 * granted permission reloads the nearby business list.
 */
package cn.calsaza.uikit.ui.home;

import app.AppUrls;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.client.HomeDataClient;
import cn.calsaza.nativeui.server.client.HomeModuleClient;
import cn.calsaza.nativeui.server.resp.BusinessChannelResp;
import cn.calsaza.nativeui.server.resp.BusinessResp;
import cn.calsaza.nativeui.server.resp.CityActivityResp;
import cn.calsaza.nativeui.server.resp.DatingMatcherResp;
import cn.calsaza.nativeui.server.resp.DatingResp;
import cn.calsaza.nativeui.server.resp.EstateResoldResp;
import cn.calsaza.nativeui.server.resp.FlashSaleChangCiResp;
import cn.calsaza.nativeui.server.resp.FlashSaleCommodityResp;
import cn.calsaza.nativeui.server.resp.FlashSaleTimeResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.HomeCInfoCountResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.PostResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.ResoldInfoResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TopNewsResp;
import cn.calsaza.nativeui.server.resp.TopicResp;
import cn.calsaza.uikit.R;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeBindingFragment;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.databinding.FragmentHomeCBinding;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.model.TopNewsInfo;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.scan.CaptureActivity;
import cn.calsaza.uikit.ui.widget.HomeCFlashSaleView;
import cn.calsaza.uikit.ui.widget.bar.HomeTitleBar;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ad.FragmentVisibilityHelper;

import callback2.ConfirmListener;

import NetworkCallbacks.ResultCallback;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class HomeCFragment extends BaseHomeBindingFragment<FragmentHomeCBinding> {

    /**
     * Prefix for log lines; loadData's failure callback is the only place that uses it.
     */
    private final String tag = HomeCFragment.class.getSimpleName();

    /**
     * Set to the hosting activity in onCreate and passed to every client, cache and preference
     * helper below, so it must be set before any of them run.
     */
    private Context context;

    /**
     * Copy of getBinding() taken in onViewCreated; most methods use it directly, and setupViews
     * and bindListeners return early while it is still null.
     */
    private FragmentHomeCBinding cachedBinding;

    /**
     * 是否已经打开过城市选择页面
     */
    private boolean citySelectShown = false;

    /**
     * Name and domain of the current city, read from SiteCityUtils in onCreate and replaced by
     * applyCity, onSelectCity or cleared by loadData; an empty domain makes loadData skip the
     * check.
     */
    private String cityName;
    private String cityDomain;
    /**
     * 为 true 时不显示和切换城市
     */
    private boolean cityLocked;


    /**
     * 滑动Y轴值距离
     */
    private int scrollY;
    /**
     * 是否需要提示申请定位权限
     */
    private boolean needLocationHint;


    /**
     * Text for the never-ask-again dialog, taken from the site config or the string resource when
     * no config is cached.
     */
    private String neverAskHint;


    /**
     * Created in initViews; the permission callbacks attach, dismiss or pass it to the never-ask
     * dialog, so they assume initViews has run.
     */
    private PermissionRequestHintView permissionHintView;

    /**
     * The three clients are built from context in onCreate and rebuilt by reloadForCity so that a
     * changed city takes effect in later requests.
     */
    private ServerApiClient homeService;
    private HomeModuleClient homeDataClient;
    private HomeDataClient flashSaleClient;

    /**
     * Default shop base used by the flash sale "more" link; loadShopUrl replaces it with the
     * server's value when that request succeeds.
     */
    private String shopUrl = AppUrls.getInstance().getBaseUrl() + "/shop";

    /**
     * Read from the app config in onCreate; when true, business channels and businesses are never
     * loaded and no location hint is needed.
     */
    private boolean businessTurnedOff;

    public static Fragment newInstance() {
        return new HomeCFragment();
    }

    @Override
    protected FragmentHomeCBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentHomeCBinding.inflate(inflater, container, false);
    }

    @Override
    protected void onRefreshData() {
        if (getBinding() == null)
            return;
        final TextSiteConfigResp resp = LanguageConfigCache.getSiteConfig(context);
        cachedBinding.topNews.refreshText(resp);
        cachedBinding.flashSale.refreshText(resp);
        cachedBinding.countInfo.refreshText(resp);
        cachedBinding.topics.refreshText(resp);
        cachedBinding.dating.refreshText(resp);
        cachedBinding.live.refreshText(resp);
        cachedBinding.activityView.refreshText(resp);
        cachedBinding.businessChannel.refreshText(resp);
        cachedBinding.post.refreshText(resp);
        cachedBinding.recruit.refreshText(resp);
        cachedBinding.house.refreshText(resp);
        cachedBinding.resold.refreshText(resp);
    }

    @Override
    public void setupViews() {
        // Called from onPause: stops the banner auto-play and the news flipper so they do not run
        // while the page is not in front.
        if (cachedBinding == null) return;
        cachedBinding.autoBanner.stopAutoPlay();
        cachedBinding.topNews.stopFlipping();
    }

    @Override
    public void bindListeners() {
        // Called from onResume: restarts the banner auto-play and news flipper stopped in
        // setupViews.
        if (cachedBinding == null) return;
        cachedBinding.autoBanner.startAutoPlay();
        cachedBinding.topNews.startFlipping();
    }

    @Override
    public void loadData() {
        // Checks with the server that the stored city domain still exists; nothing is checked for
        // a single-city app or when no domain is stored.
        if (cityLocked) {
            return;
        }
        if (cityDomain == null || TextUtils.isEmpty(cityDomain)) {
            return;
        }
        //判断当前的城市是否存在
        homeService.loadJsonData(this.cityDomain, new ResultCallback<JsonObject, error.ApiError>() {
            @Override
            public void onFail(error.ApiError err) {
                Logger.i(tag + ", verify current city domain failed, errCode:" + err.getCode() + "  errMsg:" + err.getMessage());
            }

            @Override
            public void onSuccess(JsonObject data) {
                // Any state other than 100 is treated as an unknown city: the fields and the
                // stored name, id and domain are cleared, and the picker opens unless it was
                // already opened.
                final int state = data.get("state").getAsInt();
                if (state == 100) {
                    return;
                }
                //不存在
                cityName = "";
                cityDomain = "";
                SiteCityUtils.setCityName(context, "");
                SiteCityUtils.setCityId(context, "");
                SiteCityUtils.setCityDomain(context, "");
                if (!citySelectShown) {
                    citySelectShown = true;
                    if (getActivity() != null) {
                        CitySelectActivity.openFromFragment(HomeCFragment.this, false);
                    }
                }
            }
        });
    }

    /**
     * The three requests are started one after another and complete independently; section loads
     * begin only once the module list arrives.
     */
    private void loadHomeData() {
        //顶部的广告
        loadBanners();
        //加载模块
        loadModules();
        //加载图片广告
        loadPopupAd();
    }

    /**
     * Shows the live section and binds its menu to the module; a failed count request shows 0
     * instead of leaving the old value.
     */
    public void loadLive(FuncResp module) {
        cachedBinding.live.setVisibility(View.VISIBLE);
        cachedBinding.live.bindMenuClick(module);
        homeDataClient.getLiveCount(new ResultCallback<Integer, error.ApiError>() {
            @Override
            public void onSuccess(Integer data) {
                if (getBinding() == null)
                    return;
                cachedBinding.live.setLiveCount(data);
            }

            @Override
            public void onFail(error.ApiError err) {
                if (getBinding() == null)
                    return;
                cachedBinding.live.setLiveCount(0);
            }
        });
    }

    /**
     * Shows the flash sale section and asks for the "shop" module URL; loadFlashSaleTime starts
     * right away without waiting, so the "more" link uses the default shopUrl until the URL
     * arrives, and keeps it if the request fails.
     */
    private void loadShopUrl() {
        cachedBinding.flashSale.setVisibility(View.VISIBLE);
        homeService.loadModuleUrl("shop", new ResultCallback<String, error.ApiError>() {
            @Override
            public void onSuccess(String data) {
                shopUrl = data;
            }

            @Override
            public void onFail(error.ApiError err) {
            }
        });
        loadFlashSaleTime();
    }

    /**
     * 加载闪购广告
     *
     * @param visible 是否显示，true显示，false隐藏
     */
    private void loadFlashSaleBanner(final boolean visible) {
        // The visible flag comes from loadFlashSaleCommodities: true only when at least one
        // commodity came back; a failed request passes null ads with the same flag.
        homeDataClient.getFlashSaleAds(new ResultCallback<List<ImageAdResp>, error.ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> data) {
                if (getBinding() == null)
                    return;
                cachedBinding.flashSale.showAds(data, visible);
            }

            @Override
            public void onFail(error.ApiError err) {
                if (getBinding() == null)
                    return;
                cachedBinding.flashSale.showAds(null, visible);
            }
        });
    }

    /**
     * 获取限时抢购的活动时间
     */
    private void loadFlashSaleTime() {
        // Starts two independent requests: the countdown to the next sale and the current session,
        // whose id then drives the commodity request.
        homeDataClient.getFlashSaleTime(new ResultCallback<FlashSaleTimeResp, error.ApiError>() {
            @Override
            public void onSuccess(FlashSaleTimeResp data) {
                if (getBinding() == null)
                    return;
                // Countdown length is the next sale time minus the server's current time; the
                // current time is multiplied by 1000 for Date, so both are in seconds, e.g. next
                // 5400 and current 1800 give 3600. A failed request starts the countdown with 0.
                long timeStamp = data.getNextFlashTime() - data.getCurrentTime();
                Calendar c = Calendar.getInstance(Locale.CHINA);
                long current_time = data.getCurrentTime() * 1000L;
                c.setTime(new Date(current_time));
                cachedBinding.flashSale.startCountdown(timeStamp);
            }

            @Override
            public void onFail(error.ApiError err) {
                if (getBinding() == null)
                    return;
                cachedBinding.flashSale.startCountdown(0L);
            }
        });
        flashSaleClient.getFlashSaleChangCi(new ResultCallback<FlashSaleChangCiResp, error.ApiError>() {
            @Override
            public void onSuccess(FlashSaleChangCiResp data) {
                //获取场次成功后，再去获取当前场次对应的商品
                loadFlashSaleCommodities(null == data ? "-1" : data.getChangci());
            }

            @Override
            public void onFail(error.ApiError err) {
                //获取场次失败，直接根据默认的场次ID去获取抢购的商品
                loadFlashSaleCommodities("-1");
            }
        });
    }

    /**
     * 获取当前抢购场次的商品
     */
    private void loadFlashSaleCommodities(String changci) {
        // Shows the commodities, or null on failure, then loads the flash sale ads, visible only
        // for a non-empty list; this runs again after each countdown finishes, through
        // loadFlashSaleTime.
        flashSaleClient.getFlashSaleCommodities(changci, new ResultCallback<List<FlashSaleCommodityResp>, error.ApiError>() {
            @Override
            public void onSuccess(List<FlashSaleCommodityResp> data) {
                if (getBinding() == null)
                    return;
                cachedBinding.flashSale.showCommodities(data);
                if (null == data || data.isEmpty()) {//为null或者空数组
                    loadFlashSaleBanner(false);//不显示
                } else {
                    loadFlashSaleBanner(true);//显示
                }
            }

            @Override
            public void onFail(error.ApiError err) {
                if (getBinding() == null)
                    return;
                cachedBinding.flashSale.showCommodities(null);
                loadFlashSaleBanner(false);//不显示
            }
        });
    }

    private void loadModules() {
        // Asks for the function navigation list that decides which sections load; an empty or
        // failed result hides the module grid and the count bar, and dispatchModules(null) then
        // returns without loading any section.
        homeService.loadFuncNavigation(new ResultCallback<List<FuncResp>, error.ApiError>() {
            @Override
            public void onSuccess(List<FuncResp> data) {
                if (getBinding() == null)
                    return;
                if (null == data || data.isEmpty()) {
                    //为null或者为空数组
                    cachedBinding.funcModule.setVisibility(View.GONE);
                    cachedBinding.countInfo.setVisibility(View.GONE);

                    dispatchModules(null);
                } else {
                    // Only a non-empty list reaches the module grid and makes the count bar
                    // visible before the sections are dispatched.
                    cachedBinding.funcModule.setModulesAndSave(data, false);
                    cachedBinding.countInfo.setVisibility(View.VISIBLE);

                    dispatchModules(data);
                }
            }

            @Override
            public void onFail(error.ApiError err) {
                if (getBinding() == null)
                    return;
                cachedBinding.funcModule.setVisibility(View.GONE);
                cachedBinding.countInfo.setVisibility(View.GONE);

                dispatchModules(null);
            }
        });
    }

    /**
     * Walks the module list in order and starts the loader for each known code; a flag per code
     * makes only the first module with that code count, so duplicates and unknown codes are
     * ignored. For example, ["shop", "article", "shop"] loads the flash sale and top news once
     * each. The info count is loaded only when the list was not empty.
     */
    private void dispatchModules(List<FuncResp> modules) {
        if (null == modules || modules.isEmpty()) {
            return;
        }
        //新闻
        boolean hasLoadedNews = false;
        //商品-闪购
        boolean hasLoadedFlashSale = false;
        //话题-帖子
        boolean hasLoadedTopic = false;
        //征婚交友
        boolean hasLoadedDating = false;
        //直播
        boolean hasLoadedLive = false;
        //城市活动
        boolean hasLoadedActivity = false;
        //商家
        boolean hasLoadedBusiness = false;
        //贴吧
        boolean hasLoadedBar = false;
        //招聘
        boolean hasLoadedJob = false;
        //房产
        boolean hasLoadedHouse = false;
        //装修
        boolean hasLoadedRenovation = false;
        //信息
        boolean hasLoadedInfo = false;


        for (FuncResp module : modules) {
            if (!hasLoadedNews && "article".equals(module.getCode())) {
                loadTopNews();
                hasLoadedNews = true;
                continue;
            }
            if (!hasLoadedFlashSale && "shop".equals(module.getCode())) {
                loadShopUrl();
                hasLoadedFlashSale = true;
                continue;
            }
            if (!hasLoadedTopic && "circle".equals(module.getCode())) {
                loadTopics(module);
                hasLoadedTopic = true;
                continue;
            }

            if (!hasLoadedDating && "dating".equals(module.getCode())) {
                loadDating(module);
                hasLoadedDating = true;
                continue;
            }
            if (!hasLoadedLive && "live".equals(module.getCode())) {
                loadLive(module);
                hasLoadedLive = true;
                continue;
            }
            if (!hasLoadedActivity && "huodong".equals(module.getCode())) {
                loadCityActivities(module);
                hasLoadedActivity = true;
                continue;
            }
            if (!hasLoadedBusiness && "business".equals(module.getCode())) {
                // The business and tieba modules are also handed to the count bar, whose entries
                // use them, before their own sections load.
                cachedBinding.countInfo.setBusinessFunc(module);
                loadBusinessChannels(module);
                hasLoadedBusiness = true;
                continue;
            }
            if (!hasLoadedBar && "tieba".equals(module.getCode())) {
                cachedBinding.countInfo.setTiebaFunc(module);
                loadPosts(module);
                hasLoadedBar = true;
                continue;
            }
            if (!hasLoadedJob && "job".equals(module.getCode())) {
                loadJobs(module);
                hasLoadedJob = true;
                continue;
            }
            if (!hasLoadedHouse && "house".equals(module.getCode())) {
                loadEstateResold(module);
                hasLoadedHouse = true;
                continue;
            }
            if (!hasLoadedRenovation && "renovation".equals(module.getCode())) {
                // Renovation has no request: it shows the image and makes it open the module,
                // after a double-click guard in onRenovationClick.
                cachedBinding.icon.setVisibility(View.VISIBLE);
                cachedBinding.icon.setOnClickListener(v -> onRenovationClick(module, v));
                hasLoadedRenovation = true;
                continue;
            }
            if (!hasLoadedInfo && "info".equals(module.getCode())) {
                // Last check in the loop, so no continue is needed here.
                cachedBinding.countInfo.setResoldFunc(module);
                loadResoldInfo(module);
                hasLoadedInfo = true;
            }
        }

        // Runs after the loop, so the count bar has its business, tieba and info modules set
        // before the counts arrive.
        loadInfoCount();
    }

    /**
     * The resold, house, job, post, city activity, business and topic loaders share one shape:
     * return without a binding, show the section, bind its menus to the module, then request data
     * and pass null to the view on failure.
     */
    private void loadResoldInfo(FuncResp module) {
        if (getBinding() == null)
            return;
        cachedBinding.resold.setVisibility(View.VISIBLE);
        cachedBinding.resold.bindMenuClicks(module);
        homeDataClient.getResoldInfo(new ResultCallback<List<ResoldInfoResp>, error.ApiError>() {
            @Override
            public void onSuccess(List<ResoldInfoResp> data) {
                if (getBinding() == null)
                    return;
                cachedBinding.resold.setResoldInfos(data);
            }

            @Override
            public void onFail(error.ApiError err) {
                if (getBinding() == null)
                    return;
                cachedBinding.resold.setResoldInfos(null);
            }
        });
    }

    private void loadEstateResold(FuncResp module) {
        if (getBinding() == null) {
            return;
        }
        cachedBinding.house.setVisibility(View.VISIBLE);
        cachedBinding.house.bindMenuClicks(module);
        homeDataClient.getEstateResold(new ResultCallback<List<EstateResoldResp>, error.ApiError>() {
            @Override
            public void onSuccess(List<EstateResoldResp> data) {
                if (getBinding() == null)
                    return;
                cachedBinding.house.setSelectionHouses(data);
            }

            @Override
            public void onFail(error.ApiError err) {
                if (getBinding() == null)
                    return;
                cachedBinding.house.setSelectionHouses(null);
            }
        });
    }

    private void loadJobs(FuncResp module) {
        if (getBinding() == null)
            return;
        cachedBinding.recruit.setVisibility(View.VISIBLE);
        cachedBinding.recruit.bindMenuClicks(module);
        homeDataClient.getRecruitPositions(new ResultCallback<List<RecruitPositionResp>, error.ApiError>() {
            @Override
            public void onSuccess(List<RecruitPositionResp> data) {
                if (getBinding() == null)
                    return;
                cachedBinding.recruit.setRecruitPositions(data);
            }

            @Override
            public void onFail(error.ApiError err) {
                if (getBinding() == null)
                    return;
                cachedBinding.recruit.setRecruitPositions(null);
            }
        });
    }

    private void loadPosts(FuncResp module) {
        if (getBinding() == null)
            return;
        cachedBinding.post.setVisibility(View.VISIBLE);
        cachedBinding.post.bindMenuClick(module);
        homeDataClient.getPosts(new ResultCallback<List<PostResp>, error.ApiError>() {
            @Override
            public void onSuccess(List<PostResp> data) {
                if (getBinding() == null)
                    return;
                cachedBinding.post.setPosts(data);
            }

            @Override
            public void onFail(error.ApiError err) {
                if (getBinding() == null)
                    return;
                cachedBinding.post.setPosts(null);
            }
        });
    }

    /**
     * Ignores a second tap that isFastDoubleClick flags on the renovation image, then opens the
     * module with an empty second argument, the same call onModuleClick makes for the module grid.
     */
    private void onRenovationClick(FuncResp resp, View v) {
        if (CommonUtil.isFastDoubleClick(cachedBinding.icon)) {
            return;
        }
        openModule(resp, "");
    }

    private void loadInfoCount() {
        // The result, or null on failure, goes to setCountInfoParamsAndShow, which receives the
        // modules set in dispatchModules.
        homeDataClient.getInfoCount(new ResultCallback<HomeCInfoCountResp, error.ApiError>() {
            @Override
            public void onSuccess(HomeCInfoCountResp data) {
                if (getBinding() == null)
                    return;
                cachedBinding.countInfo.setCountInfoParamsAndShow(data);
            }

            @Override
            public void onFail(error.ApiError err) {
                if (getBinding() == null)
                    return;
                cachedBinding.countInfo.setCountInfoParamsAndShow(null);
            }
        });
    }

    /**
     * 加载广告
     */
    private void loadPopupAd() {
        // A null ad or a failed request hides the ad image; otherwise the image is shown with its
        // ad mark and opens the ad link on tap.
        homeDataClient.getImageAd(new ResultCallback<ImageAdResp, error.ApiError>() {
            @Override
            public void onSuccess(ImageAdResp data) {
                if (getBinding() == null)
                    return;

                if (data == null) {
                    cachedBinding.advTag.setVisibility(View.GONE);
                    return;
                }

                cachedBinding.advTag.setImage(data.getImgUrl(), data.isShowAdvTag(), data.getAdvMarkPosition());
                cachedBinding.advTag.setOnClickListener(v -> {

                    // A tap that isFastDoubleClick flags on the ad image is ignored, so one fast
                    // double tap opens only one page.
                    if (CommonUtil.isFastDoubleClick(cachedBinding.advTag)) {
                        return;
                    }
                    openLoadPage(data.getLink());
                });
            }

            @Override
            public void onFail(error.ApiError err) {
                if (getBinding() == null)
                    return;
                cachedBinding.advTag.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 加载城市板块数据
     */
    private void loadCityActivities(FuncResp module) {
        if (getBinding() == null) {
            return;
        }
        cachedBinding.activityView.setVisibility(View.VISIBLE);
        cachedBinding.activityView.bindMoreFunc(module);
        homeDataClient.getCityActivities(new ResultCallback<List<CityActivityResp>, error.ApiError>() {
            @Override
            public void onSuccess(List<CityActivityResp> data) {
                if (getBinding() == null)
                    return;
                cachedBinding.activityView.setActivities(data);
            }

            @Override
            public void onFail(error.ApiError err) {
                if (getBinding() == null)
                    return;
                cachedBinding.activityView.setActivities(null);
            }
        });
    }

    /**
     * Shows the dating section before any data, then loads avatars and matchers separately;
     * failures are ignored, so each part keeps what it showed before.
     */
    private void loadDating(FuncResp module) {
        cachedBinding.dating.setVisibility(View.VISIBLE);
        cachedBinding.dating.bindFuncClicks(module);

        homeDataClient.getDatings(new ResultCallback<List<DatingResp>, error.ApiError>() {
            @Override
            public void onSuccess(List<DatingResp> data) {
                if (getBinding() == null)
                    return;
                cachedBinding.dating.showAvatars(data);
            }

            @Override
            public void onFail(error.ApiError err) {
                // NOP
            }
        });

        homeDataClient.getDatingMatchers(new ResultCallback<List<DatingMatcherResp>, error.ApiError>() {
            @Override
            public void onSuccess(List<DatingMatcherResp> data) {
                if (getBinding() == null)
                    return;
                cachedBinding.dating.showMatcher(data);
            }

            @Override
            public void onFail(error.ApiError err) {
                // NOP
            }
        });
    }

    private void loadBusinessChannels(FuncResp module) {
        // Nothing is shown or loaded when businesses are turned off in the app config.
        if (businessTurnedOff) {
            return;
        }
        if (getBinding() == null)
            return;
        cachedBinding.businessChannel.setVisibility(View.VISIBLE);
        cachedBinding.businessChannel.bindMoreButton(module);
        homeDataClient.getBusinessChannels(new ResultCallback<List<BusinessChannelResp>, error.ApiError>() {
            @Override
            public void onSuccess(List<BusinessChannelResp> data) {
                if (getBinding() == null)
                    return;
                cachedBinding.businessChannel.setChannels(data);
            }

            @Override
            public void onFail(error.ApiError err) {
                if (getBinding() == null)
                    return;
                cachedBinding.businessChannel.setChannels(null);
            }
        });
        // Loads the business list for type "0" along with the channels; choosing a channel later
        // calls loadBusinesses with that channel's type.
        loadBusinesses("0");

    }

    private void loadBusinesses(String type) {
        if (businessTurnedOff) {
            return;
        }
        // Coordinates are read from LocationStore at call time, which is why startLocation calls
        // this again after a successful locate.
        homeDataClient.getBusinesses(type, LocationStore.getLatitude(context),
                LocationStore.getLongitude(context),
                new ResultCallback<List<BusinessResp>, error.ApiError>() {
                    @Override
                    public void onSuccess(List<BusinessResp> data) {
                        if (getBinding() == null)
                            return;
                        cachedBinding.businessChannel.setBusinesses(data);
                    }

                    @Override
                    public void onFail(error.ApiError err) {
                        if (getBinding() == null)
                            return;
                        cachedBinding.businessChannel.setBusinesses(null);
                    }
                });
    }

    private void loadTopics(FuncResp funcModule) {
        if (getBinding() == null) {
            return;
        }
        cachedBinding.topics.setVisibility(View.VISIBLE);
        cachedBinding.topics.bindMore(funcModule);
        homeDataClient.getTopics(new ResultCallback<List<TopicResp>, error.ApiError>() {
            @Override
            public void onSuccess(List<TopicResp> data) {
                if (getBinding() == null)
                    return;
                cachedBinding.topics.bindTopics(data);
            }

            @Override
            public void onFail(error.ApiError err) {
                if (getBinding() == null)
                    return;
                cachedBinding.topics.bindTopics(null);
            }
        });
        homeDataClient.getTopicAds(new ResultCallback<List<ImageAdResp>, error.ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> data) {
                if (getBinding() == null)
                    return;
                cachedBinding.topics.bindAds(data);
            }

            @Override
            public void onFail(error.ApiError err) {
                if (getBinding() == null)
                    return;
                cachedBinding.topics.bindAds(null);
            }
        });

    }

    /**
     * Shows the top news flipper, maps each response to a TopNewsInfo and sets a click handler; a
     * null response becomes an empty list, while a failed request passes null.
     */
    private void loadTopNews() {
        //获取新闻
        cachedBinding.topNews.setVisibility(View.VISIBLE);
        homeDataClient.getTopNews(new ResultCallback<List<TopNewsResp>, error.ApiError>() {
            @Override
            public void onSuccess(final List<TopNewsResp> responses) {
                if (getBinding() == null)
                    return;
                final List<TopNewsInfo> infoList = new ArrayList<>();
                if (responses != null)
                for (TopNewsResp resp : responses) {
                    infoList.add(
                            new TopNewsInfo(resp.getId(), resp.getTitle(),
                                    resp.getType(), resp.getTopShowUrl(), resp.getUrl()));
                }
                cachedBinding.topNews.setNews(getActivity(), infoList);
                cachedBinding.topNews.setOnClickCityTopListener(info -> {
                    // Articles open in the native detail page when the "article" module is marked
                    // native, and as a loaded web page by URL otherwise.
                    if (AppPreferenceUtils.isNativeModule(context, "article")) {
                        FragmentVisibilityHelper.openArticleDetail(getActivity(), info.getId(), info.getUrl());
                    } else {
                        openLoadPage(info.getUrl());
                    }
                });
            }

            @Override
            public void onFail(error.ApiError err) {
                if (getBinding() == null)
                    return;
                cachedBinding.topNews.setNews(getActivity(), null);
            }
        });
    }

    private void loadBanners() {
        // Each ad becomes a Banner with image, link and ad mark; an empty, null or failed result
        // clears the banner with null.
        homeDataClient.getBannerAds(new ResultCallback<List<ImageAdResp>, error.ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> resps) {
                if (getBinding() == null)
                    return;
                if (null == resps || resps.isEmpty()) {
                    //为null或者空数组
                    cachedBinding.autoBanner.setBanners(null, false);
                } else {
                    final List<Banner> banners = new ArrayList<>();
                    for (ImageAdResp resp : resps) {
                        banners.add(new Banner(resp.getImgUrl(),
                                resp.getLink(),
                                resp.isShowAdvTag(),
                                resp.getAdvMarkPosition()));
                    }
                    cachedBinding.autoBanner.setBanners(banners, false);
                }
            }

            @Override
            public void onFail(error.ApiError err) {
                if (getBinding() == null)
                    return;
                cachedBinding.autoBanner.setBanners(null, false);
            }
        });
    }


    /**
     * Called by the PermissionsDispatcher class HomeCFragmentPermissionsDispatcher once location
     * permission is granted; it clears the hint flag and both hint views before locating.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void startLocation() {
        needLocationHint = false;
        hideLocatePermissionHint();
        PermissionHintHelper.dismissHintView(this.permissionHintView);
        if (context != null) {
            final AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
            final String mapType;
            // Uses the configured map type, or "baidu" when there is no config or its map type is
            // empty.
            if (config != null && !TextUtils.isEmpty(config.getCurrentMapType())) {
                mapType = config.getCurrentMapType();
            } else {
                mapType = "baidu";
            }
            final MapLocationService service = new MapLocationService(context);
            service.locate(false, mapType, new ResultCallback<LocationInfo, error.ApiError>() {
                @Override
                public void onSuccess(LocationInfo data) {
                    // A successful locate reloads the nearby businesses for type "0"; a failed one
                    // changes nothing.
                    loadBusinesses("0");
                }

                @Override
                public void onFail(error.ApiError err) {
                }
            }, null);
        }
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationDenied() {
        // Only the hint view is dismissed, so needLocationHint stays set and the hint can be
        // offered again on the next resume.
        PermissionHintHelper.dismissHintView(this.permissionHintView);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationNeverAskAgain() {
        // Shows the never-ask dialog with neverAskHint; this casts the activity to BaseActivity.
        PermissionHintHelper.showNeverAskDialogDelayed((BaseActivity) getActivity(), this.neverAskHint, permissionHintView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 997 are handled; they carry a "result" string and an
        // "isBarCode" flag, and an empty or missing result is ignored.
        if (requestCode == 997) {
            if (null == data) return;
            if (data.getExtras() == null) {
                return;
            }
            String result = data.getStringExtra("result");
            if (TextUtils.isEmpty(result)) {
                return;
            }
            final boolean isBarCode = data.getBooleanExtra("isBarCode", false);
            if (isBarCode) {
                // A bar code becomes a shop search URL with the code escaped by Uri.encode, so "a
                // b" is sent as "a%20b".
                String url = AppUrls.getInstance().getBaseUrl() + "/include/ajax.php?service=shop&action=barcodeSearch&type=redirect&code=" + Uri.encode(result);
                openLoadPage(url);
            } else {
                // A result that is not a bar code is opened only if it contains "http"; other text
                // is dropped.
                if (result.contains("http")) {
                    openLoadPage(result);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything later in this method reads context, so it is assigned first.
        this.context = getActivity();
        this.cityLocked = SiteCityUtils.isSingleSiteCity(context);

        AppConfigModel cfg = AppPreferenceUtils.getAppConfig(context);
        this.businessTurnedOff = cfg != null && cfg.isTurnOffBusiness();

        // The hint is needed only when businesses are on, since location is used only for the
        // business list, and permission has not been granted.
        this.needLocationHint = !businessTurnedOff && !PermissionUtils.hasSelfPermissions(context,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);


        final TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(this.context);
        this.neverAskHint = siteConfig == null
                ? getString(R.string.home_location_never_ask_hint)
                : siteConfig.getTextLocationRequestPermissionNeverAskHint();

        // Clients are built before any load; onViewCreated starts the first requests with them.
        homeService = new ServerApiClient(context);
        homeDataClient = new HomeModuleClient(context);

        flashSaleClient = new HomeDataClient(context);

        cityName = SiteCityUtils.getCityName(context);
        this.cityDomain = SiteCityUtils.getCityDomain(context);

        /*
          当前没有选择城市且未打开过城市切换页面时：
          有定位权限则按定位确定城市，否则跳转到城市切换页面
         */
        if (TextUtils.isEmpty(cityName) && !citySelectShown) {
            if (PermissionUtils.hasSelfPermissions(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION) &&
                    getActivity() != null) {
                ((BaseActivity) getActivity()).checkCurrentLocateCity(this::applyCity);
            } else {
                citySelectShown = true;
                CitySelectActivity.openFromFragment(HomeCFragment.this, false);
            }
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the location hint check runs as it does on
        // resume.
        if (!hidden) {
            checkLocationPermission();
        }
    }


    /**
     * This does nothing once needLocationHint is false. If permission is already granted, it goes
     * straight to the request flow. Otherwise it shows the hint, whose action checks the privacy
     * policy first. It reads cachedBinding.contentFrame, so the view must exist.
     */
    private void checkLocationPermission() {
        if (needLocationHint) {
            if (PermissionUtils.hasSelfPermissions(context,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requestLocationPermission();
            } else {
                showLocatePermissionHint(context, cachedBinding.contentFrame, this::checkPrivacyThenLocate);
            }
        }

    }

    private void requestLocationPermission() {
        // The confirm branch attaches the hint view before asking for permission; the cancel
        // branch clears the hint flag so it is not shown again, and still asks through the
        // dispatcher.
        PermissionHintHelper.checkPermissionResult((BaseActivity) getActivity(),
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION},
                new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        PermissionHintHelper.attachHintView((BaseActivity) getActivity(),
                                permissionHintView);
                        HomeCFragmentPermissionsDispatcher.startLocationWithPermissionCheck(HomeCFragment.this);
                    }

                    @Override
                    public void onCancel() {
                        needLocationHint = false;
                        hideLocatePermissionHint();
                        HomeCFragmentPermissionsDispatcher.startLocationWithPermissionCheck(HomeCFragment.this);
                    }
                });
    }

    /**
     * This must run after cachedBinding is set. It also creates the permission hint view that later
     * permission callbacks show and dismiss.
     */
    private void initViews() {
        // Hint title and description come from the site config, or from string resources when none
        // is cached.
        final TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(this.context);
        //定位权限弹框
        this.permissionHintView = PermissionHintHelper.createHintView((BaseActivity) getActivity(),
                siteConfig == null
                        ? getString(R.string.location_hint_title)
                        : siteConfig.getTextLocationRequestPermissionTitle(),
                siteConfig == null
                        ? getString(R.string.location_hint_desc)
                        : siteConfig.getTextLocationRequestPermissionDesc());

        // Title bar taps: the city area opens the picker, the back button opens SearchActivity and
        // the right button opens CaptureActivity.
        cachedBinding.titleBar.setOnClickHomeTitleBarListener(new HomeTitleBar.OnClickHomeTitleBarListener() {
            @Override
            public void onContainerClick() {
                CitySelectActivity.openFromFragment(HomeCFragment.this, false);
            }

            @Override
            public void onBackClick() {
                SearchActivity.open(HomeCFragment.this.getActivity());
            }

            @Override
            public void onRightClick() {
                CaptureActivity.openFromFragment(HomeCFragment.this);
            }
        });
        cachedBinding.titleBar.setPaddingTop(getStatusBarHeight());
        // The city name is shown only when the app is not locked to one city and a name is stored.
        if (!cityLocked && !TextUtils.isEmpty(cityName)) {
            cachedBinding.titleBar.setTitle(cityName);
        }
        cachedBinding.autoBanner.setOnClickBannerListener(this::openLoadPage);
        cachedBinding.funcModule.setOnClickModuleListener(this::onModuleClick);
        //设置广告宽高
        int width = AppPreferenceUtils.getScreenWidth(context);
        if (width > 0) {
            ViewGroup.LayoutParams layoutParams = cachedBinding.advTag.getLayoutParams();
            //按比例设置
            double scaleH = width * 0.213;
            layoutParams.height = (int) scaleH + DensityUtil.dp2px(context, 8.0F);
            cachedBinding.advTag.setLayoutParams(layoutParams);
        }

        //限时抢购监听
        cachedBinding.flashSale.setOnClickFlashSaleListener(new HomeCFlashSaleView.FlashSaleListener() {
            @Override
            public void onCommodityClick(String url) {
                openLoadPage(url);
            }

            @Override
            public void onMoreClick() {
                // The "more" link is built from shopUrl at tap time, so it uses the server URL
                // once loadShopUrl has received it.
                openLoadPage(shopUrl + "/qianggou.html");
            }

            @Override
            public void onCountdownFinished() {
                // When a sale countdown ends, the time, session and commodities are fetched again.
                loadFlashSaleTime();
            }
        });

        cachedBinding.countInfo.setPossessActivity((BaseActivity) getActivity());
        cachedBinding.topics.setPossessActivity((BaseActivity) getActivity());
        cachedBinding.dating.setPossessActivity((BaseActivity) getActivity());
        cachedBinding.live.setPossessActivity((BaseActivity) getActivity());
        cachedBinding.activityView.setPossessActivity((BaseActivity) getActivity());
        // With businesses on, the channel selector reloads businesses for the chosen type, and the
        // location check runs here because the business list is what uses location.
        if (businessTurnedOff) {
            cachedBinding.businessChannel.setVisibility(View.GONE);
        } else {
            cachedBinding.businessChannel.setVisibility(View.VISIBLE);
            cachedBinding.businessChannel.setPossessActivity((BaseActivity) getActivity());
            cachedBinding.businessChannel.setOnBusinessChannelSelectListener(this::loadBusinesses);
            checkLocationPermission();
        }
        cachedBinding.post.setPossessActivity((BaseActivity) getActivity());
        cachedBinding.recruit.setPossessActivity((BaseActivity) getActivity());
        cachedBinding.house.setPossessActivity((BaseActivity) getActivity());
        // Loads the renovation banner drawable into the icon with all corners rounded and white as
        // the extra color argument.
        ImageLoader.loadResourceId(context,
                R.drawable.renovation_banner,
                4.0F,
                RoundedCornersTransformation.CornerType.ALL,
                23,
                Color.WHITE,
                cachedBinding.icon);
        if (width > 0) {
            ViewGroup.LayoutParams layoutParams = cachedBinding.icon.getLayoutParams();
            // The renovation image height is 0.253 of the screen width, e.g. 1080 px gives (int)
            // 273.24 = 273 px.
            double scaleH = width * 0.253;
            layoutParams.height = (int) scaleH;
            cachedBinding.icon.setLayoutParams(layoutParams);
        }
        cachedBinding.resold.setPossessActivity((BaseActivity) getActivity());
        cachedBinding.scrollView.setOnVerticalScrollChangeListener(this::onScrollChanged);
    }

    private void checkPrivacyThenLocate() {
        // The permission is requested only after the privacy policy has been shown; if it has not,
        // BaseActivity shows it and requests afterward, and nothing happens when the activity is
        // not a BaseActivity.
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            requestLocationPermission();
        } else {
            if (getActivity() != null && getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).showPrivacyPolicy(this::requestLocationPermission);
            }
        }
    }

    private void onModuleClick(FuncResp module) {
        openModule(module, "");
    }

    private void onScrollChanged(View scrollView, int scrollY, int oldX, int oldY) {
        if (getBinding() == null) {
            return;
        }
        if (scrollY == this.scrollY) {
            return;
        }
        // Past 300 px the title bar switches to the white style; up to 300 px its white background
        // fades in, e.g. scrollY 150 gives alpha 150 * 255 / 300 = 127.
        if (scrollY > 300) {
            cachedBinding.titleBar.setWhiteStyle();
        } else {
            final int alpha = Math.min(scrollY, 300) * 255 / 300;
            cachedBinding.titleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            cachedBinding.titleBar.setTransparentStyle();
        }
        this.scrollY = scrollY;
    }

    /**
     * Unlike onSelectCity, this does not save the city through SiteCityUtils; it updates the
     * fields and the title and reloads the page. cityLocked keeps the name off the title bar.
     */
    private void applyCity(SiteCity siteCity) {
        this.cityName = siteCity.getChineseName();
        this.cityDomain = siteCity.getDomain();
        if (!cityLocked && !TextUtils.isEmpty(cityName)) {
            cachedBinding.titleBar.setTitle(cityName);
        }

        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the clients are rebuilt and the page reloaded, as for a picked city, once that is done.
        if (getBinding() != null) {
            getBinding().getRoot().post(this::reloadForCity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        if (getBinding() == null)
            return;
        onRefreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        if (null == getBinding())
            return;

        if (cityLocked)
            return;
        if (event.isSeparateCitySelect()) {
            return;
        }
        citySelectShown = false;
        final SiteCityResp city = event.getSiteCity();
        /*
        1、当前APP中城市为空且返回的city不为null，直接更新
        2、当前APP中城市不为空，返回的city不为null,且名称发生了变化再更新
         */
        if (city == null) {
            return;
        }
        // The city is compared by its Chinese name: choosing the city already shown does nothing,
        // while a new or first city is saved, shown in the title and reloaded.
        if (TextUtils.isEmpty(cityName) || !cityName.equals(city.getChineseName())) {
            this.cityName = city.getChineseName();
            this.cityDomain = city.getDomain();
            SiteCityUtils.setCityName(context, city.getChineseName());
            SiteCityUtils.setCityId(context, city.getCityId());
            SiteCityUtils.setCityDomain(context, city.getDomain());
            cachedBinding.titleBar.setTitle(city.getChineseName());
            reloadForCity();
        }
    }

    /**
     * Rebuilds the clients and reloads the home data for the stored city.
     */
    private void reloadForCity() {
        // New clients are built from context before the reload so requests use the newly stored
        // city.
        homeService = new ServerApiClient(context);
        homeDataClient = new HomeModuleClient(context);
        flashSaleClient = new HomeDataClient(context);
        loadHomeData();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner and news animation while paused.
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the animation and offers the location hint again if it is still needed.
        bindListeners();
        checkLocationPermission();
    }

    /**
     * cachedBinding is assigned before initViews and the data loads, which all use it.
     * onNetworkConnected triggers the first loadHomeData.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cachedBinding = getBinding();
        initViews();

        onNetworkConnected();
        // The site config text is applied right after the first loads are started.
        onRefreshData();
    }

    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();
        // Reloads all home data each time the base class reports a network connection, as well as
        // on first view creation.
        loadHomeData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher so that startLocation, onLocationDenied or
        // onLocationNeverAskAgain runs.
        HomeCFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}

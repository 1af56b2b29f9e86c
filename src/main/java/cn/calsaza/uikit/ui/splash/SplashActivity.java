/*
 * Runs the launch screen. onCreate loads the site configuration from the server, or the locally
 * saved copy if the request fails, and applies it. It then loads localized texts and, once privacy
 * consent is settled, routes to the guide pages, a static splash image, an SDK splash ad or
 * straight to home. Every route ends in gotoHome or openHomeWithUrl, which start HomeActivity and
 * finish this activity; a url query parameter captured in initData is forwarded to home when
 * present. Location permission is requested alongside the splash flow, and its results come back
 * through SplashPermissionHelper.
 */
package cn.calsaza.uikit.ui.splash;

import app.AppUrls;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ad.TencentAdHelper;

import callback2.ConfirmListener;

import cn.calsaza.AppConfig;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.AppGuide;
import cn.calsaza.business.model.AppStarted;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.CookieHelper;
import cn.calsaza.function.util.CookieRealmHelper;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.MultiLanguageTextResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.common.helper.SkinHelper;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.widget.SplashAdView;
import cn.calsaza.uikit.ui.widget.WelcomeView;

import com.google.gson.Gson;
import com.umeng.commonsdk.UMConfigure;

import NetworkCallbacks.ResultCallback;

import java.net.URI;
import java.util.List;

import error.ApiError;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import res.R;

/**
 * App 启动页。
 * <p>
 * 拉取站点配置后，按版本与配置展示引导页 / 启动图 / 开屏广告，最后进入 {@link HomeActivity}。
 */
@RuntimePermissions
public class SplashActivity extends BaseActivity {

    private final String tag = SplashActivity.class.getSimpleName();
    private Context appContext;
    private SplashAdView adView;
    private WelcomeView welcomeView;
    private PermissionRequestHintView permissionHintView;
    private ViewGroup splashContainer;
    /**
     * Map type taken from the applied configuration and passed to the location service; it stays
     * empty if no configuration was applied.
     */
    private String mapType = "";
    /**
     * Handshake between the ad finished callback and onResume: whichever of the two runs second
     * performs the jump home. In the foreground, onResume has already set it, so the ad finishing
     * jumps at once. If the ad finishes in the background, after onPause cleared it, the flag is
     * only armed and the next onResume jumps.
     */
    private boolean pendingJump = false;

    private final int splashDelayMillis = 2 * 1000;
    /**
     * A start-up time equal to this value means no splash content, so the flow goes straight home.
     */
    private final long defaultTimeMillis = 0;
    /**
     * Deep-link target read in initData; when it is null or empty, home opens its default page
     * instead.
     */
    private String schemeUrl;
    /**
     * Main-thread handler whose pending callbacks are all cleared in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 拉取多语言文本并写入本地缓存
     */
    private void loadMultiLanguageText(String language, ServerApiClient clientFactory) {
        // Without a client nothing is fetched, and the previously cached texts stay in use.
        if (clientFactory == null) {
            return;
        }
        String lang = language;
        clientFactory.loadMultiLanguageText(lang,
                new ResultCallback<MultiLanguageTextResp, ApiError>() {

                    @Override
                    public void onSuccess(MultiLanguageTextResp model) {
                        // Only a non-null response overwrites the cache, so a failed or empty
                        // fetch keeps the old texts.
                        if (model != null) {
                            LanguageConfigCache.saveMultiLanguage(getApplicationContext(), model);
                        }
                    }

                    @Override
                    public void onFail(ApiError e) {
                        // 静默失败，不影响后续流程
                    }
                }
        );
    }

    /**
     * The argument is ignored; the jump goes through the pendingJump handshake so home is not
     * opened while the activity is in the background.
     */
    private void onAdFinished(Boolean finished) {
        jumpHomeIfPending();
    }

    /**
     * Encodes the target into the url query parameter of a URI built from the package name, which
     * initData reads back with getQueryParameter.
     */
    public static void open(Activity activity, String scheme) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SplashActivity.class);
        // Uri.encode keeps characters such as & and ? inside the target from splitting into extra
        // query parameters.
        intent.setData(Uri.parse("portal://" + CommonUtil.getPackageName(activity) + ":8000/splash?url=" + Uri.encode(scheme)));
        activity.startActivity(intent);
    }

    /**
     * A failed ad goes home immediately, without waiting for the resume handshake.
     */
    private void onAdFailed(Boolean close) {
        gotoHome();
    }

    /**
     * The first signal only arms the flag, and the second one opens home.
     */
    private void jumpHomeIfPending() {
        if (pendingJump) {
            gotoHome();
        } else {
            pendingJump = true;
        }
    }

    /**
     * Used for a tap on the splash image's detail; an empty url does nothing and leaves the splash
     * screen in place.
     */
    private void openHomeWithUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HomeActivity.startWithUrl(this, url, SkinHelper.getSkin(getApplicationContext()));
        finish();
    }


    /**
     * Called in onCreate before the configuration arrives, so it uses texts cached on earlier
     * launches; with no cached site config, the hint falls back to the bundled string resources.
     */
    private void refreshText() {
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(appContext);
        if (adView != null) {
            adView.refreshText(textSiteConfig);
        }
        if (welcomeView != null) {
            welcomeView.refreshText(textSiteConfig);
        }
        permissionHintView = PermissionHintHelper.createHintView(this,
                textSiteConfig == null ? getString(R.string.location_permission_title) : textSiteConfig.getTextLocationRequestPermissionTitle(),
                textSiteConfig == null ? getString(R.string.location_permission_desc) : textSiteConfig.getTextLocationRequestPermissionDesc()
        );
    }


    /**
     * Single exit into HomeActivity using the saved skin. Both branches finish this activity so
     * Back does not return to the splash.
     */
    private void gotoHome() {
        if (TextUtils.isEmpty(schemeUrl)) {
            HomeActivity.openHomePage(this, "", SkinHelper.getSkin(getApplicationContext()));
            finish();
        } else {
            HomeActivity.startWithUrl(this, schemeUrl, SkinHelper.getSkin(getApplicationContext()));
            finish();
        }
    }

    /**
     * 根据版本号决策引导页 / 站点启动页。
     */
    private void routeByVersion() {
        // The running version is compared with the one stored on the last launch.
        String currVersion = CommonUtil.getVersionName(getApplicationContext());
        String version = AppPreferenceUtils.getVersionName(getApplicationContext());

        // First run is checked before the version comparison, so a fresh install shows the guide
        // without a logout; storing the version keeps the next launch from counting as an upgrade.
        if (CommonUtil.consumeFirstRunFlag(getApplicationContext())) {
            AppPreferenceUtils.setVersionName(getApplicationContext(), currVersion);
            showGuide();
            return;
        }

        // Example: stored 1.2.0 and current 1.3.0 stores 1.3.0, logs out and shows the guide, and
        // the next launch takes the splash flow. A null stored version also counts as a change.
        if (!currVersion.equals(version)) {
            // 版本有变化，更新版本，清除登录态，显示新的引导页
            AppPreferenceUtils.setVersionName(getApplicationContext(), currVersion);
            logout();
            showGuide();
            return;
        }

        startSplashFlow();
    }

    /**
     * 展示站点启动流程：广告 / 品牌图 / 首页。
     */
    private void startSplashFlow() {
        // Both overlays are hidden so that only the path chosen below becomes visible.
        adView.setVisibility(View.GONE);
        welcomeView.setVisibility(View.GONE);

        // The location request runs independently of the splash choice below, and only once
        // privacy has been accepted.
        boolean isPrivacyShown = AppPreferenceUtils.isPrivacyShown(this);
        if (isPrivacyShown) {
            // 隐私已同意时请求定位权限
            PermissionHintHelper.requestWithConfirm(this, false,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The helper locates at once if the permission is already granted, and
                            // otherwise asks the system.
                            SplashPermissionHelper.requestLocationPermission(SplashActivity.this);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }

        // Null when neither the server nor the local cache supplied a configuration.
        AppConfigModel appConfig = this.appConfig;
        if (appConfig == null) {
            // 无配置时直接进入首页
            gotoHome();
            return;
        }
        AppStarted appStarted = appConfig.getAppStarted();
        if (appStarted == null) {
            // 等同于 time==0
            gotoHome();
            return;
        }
        // Example: a time of 0 goes home, while any other value shows an ad or image.
        if (appStarted.getTime() != defaultTimeMillis) {
            boolean privacyAccepted = AppPreferenceUtils.isPrivacyShown(this);
            boolean isReleaseMode = !AppConfig.getInstance().getLogEnabled();
            boolean hasChannel = !TextUtils.isEmpty(AppConfig.getInstance().getUmengChannel());
            boolean hasAdConfig = !TextUtils.isEmpty(appStarted.getSplashAdAppId())
                    && !TextUtils.isEmpty(appStarted.getSplashAdPositionId());

            // The ad SDK is used only when all four checks pass: privacy accepted, logging
            // disabled, a channel set and both ad ids present. For example, a build with logging
            // enabled falls back to the static image even when the ad ids exist.
            if (privacyAccepted && isReleaseMode && hasChannel && hasAdConfig) {
                splashContainer.setVisibility(View.VISIBLE);
                // Finishing goes through the pendingJump handshake, while failure goes home
                // directly.
                TencentAdHelper.loadSplashAd(SplashActivity.this, splashContainer,
                        appStarted.getSplashAdPositionId(),
                        0,
                        this::onAdFinished,
                        this::onAdFailed
                );
            } else {
                String imgUrl = appStarted.getSrc();
                if (TextUtils.isEmpty(imgUrl)) {
                    gotoHome();
                } else {
                    adView.setVisibility(View.VISIBLE);
                    // The listener set in initView decides the exit: finishing or skipping goes
                    // home, and a detail tap opens its link.
                    adView.showAd(imgUrl, appStarted.getLink(), appStarted.getTime());

                }
            }
        } else {
            gotoHome();
        }
    }


    /**
     * 展示欢迎引导页，无引导图时直接进入首页。
     */
    private void showGuide() {
        // The guide replaces the splash image, so the image view is hidden first.
        adView.setVisibility(View.GONE);
        welcomeView.setVisibility(View.VISIBLE);
        // A missing config, guide or Android image list leads home, just as an empty list does.
        AppGuide guide = appConfig == null ? null : appConfig.getAppGuide();
        List<String> guideImages = guide == null ? null : guide.getAndroid();
        if (guideImages == null || guideImages.isEmpty()) {
            gotoHome();
            return;
        }
        welcomeView.setGuideImages(guideImages);
        welcomeView.setSkipVisibility(View.VISIBLE);
    }

    /**
     * Used for both the fresh and the cached configuration; null leaves every earlier setting
     * untouched.
     */
    private void applyAppConfig(AppConfigModel response) {
        if (response == null) {
            return;
        }
        appConfig = response;

        // 根据配置中的服务地址更新请求的 scheme 与 host
        URI uri = URI.create(response.getBasHost());
        // Only the scheme and authority are used, so any path in the base host is dropped.
        String scheme = uri.getScheme();
        String host = uri.getAuthority(); // keeps a port, as the manifest domain does
        Logger.i(tag + ", updateUI" + " scheme=" + scheme + " host=" + host);
        AppUrls.getInstance().updateServer(scheme, host);

        // Saved so that a later launch whose request fails can fall back to this copy.
        AppPreferenceUtils.saveAppConfig(getApplicationContext(), appConfig);
        AppPreferenceUtils.saveCurrency(getApplicationContext(), appConfig.getAppCurrency());

        //登录方式
        appInfo.loginInfo = appConfig.getAppLoginConnect();
        // 首页皮肤
        SkinHelper.setSkin(getApplicationContext(), appConfig.getHomeSkin());
        // 地图类型
        mapType = appConfig.getCurrentMapType();

        // 单站点城市配置，全站仅一个城市时写入城市缓存
        if (response.isSingleSiteCity()) {
            // The single city is stored as the current city, then written as JSON to the cookie
            // and to the cookie store, and merged into the current cookie string.
            SiteCityResp city = response.getSingleSiteCity();
            if (city != null) {
                SiteCityUtils.setCurrentCity(appContext, city);
                // 单站点时将城市 JSON 写入 Cookie
                String cityJson = new Gson().toJson(city);
                CookieHelper.setCityCookie(appContext, cityJson);
                // 同步写入 Cookie 存储
                CookieRealmHelper.setCityJson(getApplicationContext(), cityJson);
                CookieRealmHelper.updateCookieWithCity(getApplicationContext(),
                        CookieHelper.getCurrentCookie(), cityJson);
            }
            // Cookies are restored for every single-city configuration, even when the city object
            // is null.
            CookieHelper.restoreCookies(appContext, null);
        }
    }

    @Override
    protected void initData() {
        // 存储 uri scheme 传过来的 url 参数
        Intent intent = getIntent();
        Uri uri = intent == null ? null : intent.getData();
        if (uri != null) {
            // getQueryParameter decodes the value that open encoded; a missing parameter gives
            // null, which gotoHome treats like empty.
            schemeUrl = uri.getQueryParameter("url");
        } else {
            schemeUrl = "";
        }
        Logger.i(tag + ", scheme url=" + schemeUrl);
    }

    @Override
    protected void initView() {
        // 禁用滑动返回功能
        getSwipeBackLayout().setEnableGesture(false);

        // Finishing the welcome pages goes home.
        welcomeView = (WelcomeView) getView(R.id.welcome_view);
        welcomeView.setStatusBarHeight(getStatusBarHeight());
        welcomeView.setOnWelcomeFinishListener(this::gotoHome);
        adView = (SplashAdView) getView(R.id.splash_ad_view);
        adView.setAdListener(new SplashAdView.AdListener() {
            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdFinished() {
                gotoHome();
            }

            @Override
            public void onSkipClicked() {
                gotoHome();
            }

            @Override
            public void onDetailClicked(String url) {
                // A tap on the detail opens its link in home instead of the default page.
                openHomeWithUrl(url);
            }
        });
        adView.setStatusBarHeight(getStatusBarHeight());

        // Holds the SDK ad view and is made visible only on the ad path.
        splashContainer = (ViewGroup) getView(R.id.splash_ad_container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 从后台被带到前台时直接结束，避免重复启动
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Finishing before setContentView means no views exist, which is why onDestroy checks
            // adView for null.
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        StatusBarHelper.setTransparentNavigationBar(getWindow());
        appContext = getApplicationContext();
        initData();
        initView();

        // 首次切换为实际文本
        refreshText();
        // 隐私协议是否已同意
        boolean isPrivacyShown = AppPreferenceUtils.isPrivacyShown(getApplicationContext());
        // Both outcomes follow the same steps: apply the config, set the language and load texts,
        // then either start analytics and route, or show the privacy dialog.
        clientFactory.loadAppConfig(new ResultCallback<AppConfigModel, ApiError>() {
            @Override
            public void onSuccess(AppConfigModel response) {
                applyAppConfig(response);
                String apiLanguage = response.getLanguage();
                String h5Language = AppPreferenceUtils.getH5Language(appContext);
                // The H5 language wins when it is set: with H5 set to en and the server sending
                // zh, en is stored and loaded.
                if (TextUtils.isEmpty(h5Language)) {
                    AppPreferenceUtils.setLanguage(appContext, apiLanguage);
                    loadMultiLanguageText(apiLanguage, clientFactory);
                } else {
                    AppPreferenceUtils.setLanguage(appContext, h5Language);
                    loadMultiLanguageText(h5Language, clientFactory);
                }
                if (isPrivacyShown) {
                    // Analytics starts only when consent was already given; the dialog path does
                    // not start it here.
                    UMConfigure.init(appContext, AppConfig.getInstance().getUmengAppKey(), "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
                    routeByVersion();
                } else {
                    // Accepting and declining both lead to routeByVersion.
                    showPrivacyPolicy(this::onPrivacyAcceptedOnSuccess, this::onPrivacyDeclinedOnSuccess);
                }
            }

            @Override
            public void onFail(ApiError e) {
                // 使用本地缓存的配置
                applyAppConfig(AppPreferenceUtils.getAppConfig(appContext));
                // On failure, the language stored on an earlier launch is used.
                String language = AppPreferenceUtils.getLanguage(appContext);
                loadMultiLanguageText(language, clientFactory);
                if (isPrivacyShown) {
                    // 在用户同意隐私协议后再初始化umeng统计
                    UMConfigure.init(appContext, AppConfig.getInstance().getUmengAppKey(), "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
                    routeByVersion();
                } else {
                    // 显示隐私协议弹窗
                    showPrivacyPolicy(this::onPrivacyAcceptedOnFail, this::onPrivacyDeclinedOnFail);
                }
            }

            private void onPrivacyAcceptedOnFail() {
                routeByVersion();
            }

            private void onPrivacyDeclinedOnFail() {
                routeByVersion();
            }

            private void onPrivacyAcceptedOnSuccess() {
                routeByVersion();
            }

            private void onPrivacyDeclinedOnSuccess() {
                routeByVersion();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (adView != null) {
            // Stops the ad view's countdown together with the activity.
            adView.cancelCountdown();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pendingJump = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper ignores request codes other than its own.
        SplashPermissionHelper.handleRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingJump) {
            jumpHomeIfPending();
        }
        pendingJump = true;
    }

    /**
     * 定位并拉取附近站点 / 城市信息
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void locateAndFetch() {
        // The rationale hint is dismissed before locating starts.
        PermissionHintHelper.dismissHintView(permissionHintView);
        // A new location service is created on each call and given the map type from the
        // configuration.
        MapLocationService mapLocationService = new MapLocationService(getApplicationContext());
        mapLocationService.locate(false, mapType, null, null);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationDenied() {
        // Only the hint is dismissed; the splash flow continues without location.
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationNeverAskAgain() {
        PermissionHintHelper.dismissHintView(permissionHintView);
    }
}

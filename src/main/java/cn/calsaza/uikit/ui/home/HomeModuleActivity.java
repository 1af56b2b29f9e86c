/*
 * Hosts a module's tabbed home screen: a bottom navigation bar whose tabs map to fragments in one
 * container, which are shown and hidden rather than replaced. Startup reads the module code and
 * URL from the intent, may load article settings first, then builds tabs from the cached
 * navigation list at once and lets the server copy only refresh the cache; without a cache, the
 * server result or a single-module fallback is built. Native module fragments come from
 * reflection, with a web page as fallback. Tab clicks, new intents and bus events reach switchTab
 * through the bar's tab selection.
 */
package cn.calsaza.uikit.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ad.FragmentVisibilityHelper;
import res.AppResources;
import callback2.BooleanResultListener;
import callback2.BooleanStateListener;
import callback2.MallPageSwitchListener;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.store.AliPayStore;
import cn.calsaza.business.store.FacebookLoginStore;
import cn.calsaza.business.store.QqLoginStore;
import cn.calsaza.business.store.ShareStore;
import cn.calsaza.business.store.StoreBridgeHandler;
import cn.calsaza.business.store.WechatBridge;
import cn.calsaza.business.store.WeiboLoginBridge;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.common.event.EventOnToHome;
import cn.calsaza.nativeui.common.event.EventOnToMember;
import cn.calsaza.nativeui.common.event.EventOnToMessage;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.BottomNavigationResp;
import cn.calsaza.nativeui.server.resp.QuickPublishInfoResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.SystemAnnounceInfoResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.PageLoadFragment;
import cn.calsaza.uikit.ui.home.dialog.SystemAnnounceDialogFragment;
import cn.calsaza.uikit.ui.home.dialog.ToggleCityDialogFragment;
import cn.calsaza.uikit.ui.message.MessageFragment;
import cn.calsaza.uikit.ui.mine.MineFragment;
import cn.calsaza.uikit.ui.widget.NavPublishView;
import cn.calsaza.uikit.ui.widget.TurnOnFullVersionHintView;
import cn.calsaza.uikit.ui.widget.bar.ModuleBottomNavBar;
import cn.calsaza.uiplatform.webview.BridgeWebViewClient;
import cn.jzvd.Jzvd;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import NetworkCallbacks.ResultCallback;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import error.ApiError;

import navcache.BottomNavCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

public class HomeModuleActivity extends BaseActivity {

    public static final String TAG = HomeModuleActivity.class.getSimpleName();
    /**
     * Extra keys shared by start and readIntentExtras; the URL key is public so other callers can
     * build the same intent.
     */
    private final static String MODULE_CODE_KEY = "moduleCode";
    public final static String MODULE_URL_KEY = "moduleUrl";
    /**
     * Static, so it is shared by every instance in the process: only the very first resume of this
     * activity skips the data reload in onResume.
     */
    private static boolean firstLaunch = true;
    /**
     * Static flag that limits checkUpdate to one call per process, however many times this
     * activity is created.
     */
    private static boolean updateChecked = false;

    private Context context;
    private ModuleBottomNavBar bottomNavBar;
    private NavPublishView publishView;

    /**
     * Tab fragments in navigation order, looked up by the bar's tab index. A FragmentInfo marked
     * enabled has not yet been added to the container and is added on its first show. Entries may
     * be null placeholders until buildTabs finishes, and two tabs may share one FragmentInfo.
     */
    private final List<FragmentInfo> fragments = new ArrayList<>();
    /**
     * The navigation list last shown; switchToUrl and openCartOrModule search it by URL or by
     * code.
     */
    private final List<BottomNavigationResp> navResponses = new ArrayList<>();
    /**
     * Set from the article module's articleTypeOption; buildTabs keeps the article_media tab
     * native only when it is true.
     */
    private boolean hasMediaArticle;
    private String moduleCode;
    /**
     * specifyUrl and initialUrl come from the same extra. specifyUrl picks the tab to open first,
     * and initialUrl feeds the fallback fragments.
     */
    private String specifyUrl;
    private String initialUrl;
    /**
     * Tab currently selected on the bar; stays -1 until the first onTabSelected.
     */
    private int selectedIndex = -1;

    /**
     * Copied from the app config in onCreate; requestLocation does nothing while it is false.
     */
    private boolean siteCityLocate = false;
    private TurnOnFullVersionHintView fullVersionHintView;
    /**
     * Non-null while a city toggle dialog is showing, so a second location result cannot stack
     * another dialog.
     */
    private ToggleCityDialogFragment cityDialog;

    /**
     * Fragment currently visible in the container; switchTab hides it before showing the next one.
     */
    private Fragment currentFragment;
    /**
     * Tab positions found by buildTabs, with -1 meaning no such tab. defaultIndex is the tab whose
     * code equals moduleCode. specifyIndex is also used as scratch by switchToUrl and
     * openCartOrModule and is reset to -1 after each use.
     */
    private int defaultIndex = -1;
    private int specifyIndex = -1;
    private int articleIndex = -1;
    private int articleMediaIndex = -1;
    private int circleIndex = -1;
    private int circleTopicIndex = -1;
    private int shopCategoryIndex = -1;

    /**
     * Routes a URL to a tab, or to a detail page when no tab matches. With an empty URL it returns
     * to the default tab, or to tab 0 when there is none, unless that tab is already selected.
     */
    private void switchToUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            if (selectedIndex == defaultIndex) {
                return;
            }
            // Clamping makes a missing default tab (-1) fall back to the first tab.
            defaultIndex = Math.max(0, defaultIndex);
            if (bottomNavBar != null) bottomNavBar.selectTab(defaultIndex);
            return;
        }

        this.specifyIndex = -1;
        int length = navResponses.size();
        // URLs are compared without their query and one trailing slash. Example:
        // "/news/list/?id=3" becomes "/news/list/" and then "/news/list", which matches a tab
        // whose URL is "/news/list?appIndex=1".
        if (url.contains("?")) {
            url = url.substring(0, url.lastIndexOf("?"));
        }
        if (url.endsWith("/")) {
            url = url.substring(0, url.lastIndexOf("/"));
        }

        if (specifyIndex < 0 && !navResponses.isEmpty()) {
            for (int i = 0; i < length; i++) {
                BottomNavigationResp resp = navResponses.get(i);
                String rUrl = resp.getPageUrl();

                if (rUrl.contains("?")) {
                    rUrl = rUrl.substring(0, rUrl.lastIndexOf("?"));
                }
                if (rUrl.endsWith("/")) {
                    rUrl = rUrl.substring(0, rUrl.lastIndexOf("/"));
                }
                Logger.i(TAG + " index=" + i + " checkoutSpecifyPage navUrl=" + rUrl + " url=" + url);

                // The first matching tab wins.
                if (rUrl.equals(url)) {
                    specifyIndex = i;
                    break;
                }
            }
        }

        // Without a match the URL opens as its own page. With a match, selection goes through the
        // bar, whose onTabSelected callback from initView switches the fragment; specifyIndex is
        // cleared so showBottomNav does not reuse it.
        if (specifyIndex == -1) {
            openDetailPage(url);
        } else {
            bottomNavBar.selectTab(specifyIndex);
            specifyIndex = -1;
        }
    }

    /**
     * Adds appIndex=1 with "&" or "?" depending on whether a query is already present. Example:
     * "/a?x=1" becomes "/a?x=1&appIndex=1", and "/a" becomes "/a?appIndex=1".
     */
    private String appendAppIndex(String url) {
        return url + (url.contains("?") ? "&appIndex=1" : "?appIndex=1");
    }

    // 模块Fragment通过反射加载，加载失败时使用网页
    private Fragment createCircleFragment(String pageUrl, boolean visible) {
        // Used only for the web fallback; the native fragment gets no URL.
        String url = appendAppIndex(pageUrl);
        try {
            Class<?> clazz = Class.forName("cn.calsaza.uikit.ui.circle.CircleHomeFragment");
            // The listener field is written with the Class object as target, which only works when
            // the field is static; through it the circle fragment asks this activity to switch
            // tabs via selectCircleTab.
            Field field = clazz.getDeclaredField("onSwitchCirclePageListener");
            field.setAccessible(true);
            field.set(clazz, (BooleanResultListener) this::selectCircleTab);
            Method newInstance = clazz.getDeclaredMethod("newInstance", int.class);
            // A receiver instance is created before invoking newInstance(1). Any reflective
            // failure, including a missing class, field or method, falls back to a web page for
            // the tab's URL.
            Object receiver = clazz.newInstance();
            return (Fragment) newInstance.invoke(receiver, 1);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException | NoSuchFieldException e) {
            e.printStackTrace();
            return PageLoadFragment.newInstance(url, false, false, visible);
        }
    }

    /**
     * Same reflective pattern as the circle fragment, wiring the mall fragment's page-switch
     * requests to selectMallTab. The web fallback passes visible for both trailing flags, unlike
     * the other fallbacks.
     */
    private Fragment createMallFragment(String pageUrl, boolean visible) {
        String url = appendAppIndex(pageUrl);
        try {
            Class<?> clazz = Class.forName("cn.calsaza.uikit.ui.mall.MallHomeFragment");
            Field field = clazz.getDeclaredField("onSwitchMallPageListener");
            field.setAccessible(true);
            field.set(clazz, (MallPageSwitchListener) this::selectMallTab);
            Method newInstance = clazz.getDeclaredMethod("newInstance", int.class);
            Object receiver = clazz.newInstance();
            return (Fragment) newInstance.invoke(receiver, 1);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException | NoSuchFieldException e) {
            e.printStackTrace();
            return PageLoadFragment.newInstance(url, false, visible, visible);
        }
    }

    /**
     * Loads a native home fragment by class name through its no-argument constructor and lets
     * BaseHomeFragment.selectTab(1) return the fragment to show. An empty name or any reflection
     * failure gives the web page instead.
     */
    private Fragment createHomeFragment(String clazzName, String pageUrl, boolean visible) {
        String url = appendAppIndex(pageUrl);
        if (TextUtils.isEmpty(clazzName)) {
            return PageLoadFragment.newInstance(url, false, visible, visible);
        }

        try {
            Class<?> clazz = Class.forName(clazzName);
            Object instance = clazz.newInstance();
            return ((BaseHomeFragment) instance).selectTab(1);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            return PageLoadFragment.newInstance(url, false, false, visible);
        }
    }

    /**
     * Picks a tab's fragment in priority order: original module codes, then the native message
     * screen, then the native user center, then a web page. A null item gives null, and callers
     * skip it.
     */
    private Fragment createTabFragment(BottomNavigationResp resp, boolean visible) {
        if (resp == null) {
            return null;
        }

        String code = resp.getCode();
        String pageUrl = resp.getPageUrl();

        // 符合原始模块规则的，使用对应模块内的Fragment作为首页
        if (isOriginModuleCode(code)) {
            return createModuleFragment(code, pageUrl, visible);
        }
        // 符合消息模块规则的，切换为原生消息
        if (resp.isMessage()) {
            return MessageFragment.newInstance();
        }
        // 符合原生会员中心规则的，切换为原生会员中心界面
        if ("user_center".equals(code)) {
            return MineFragment.newInstance();
        }
        // 用户中心页面以不可见方式加载
        String userIndex = appConfig != null ? appConfig.getUserIndex() : "";
        if (pageUrl.equals(userIndex) || pageUrl.equals(appConfig != null ? appConfig.getUserIndex() + "?appIndex=1" : "?appIndex=1")) {
            // The user index page is loaded with its last flag false regardless of the visible
            // argument.
            return PageLoadFragment.newInstance(appendAppIndex(pageUrl), false, false, false);
        }
        // 其他情况使用通用的Fragment loading URL
        return PageLoadFragment.newInstance(appendAppIndex(pageUrl), false, false, visible);
    }

    /**
     * Like the circle and mall helpers, but newInstance is invoked with the Class as receiver, so
     * it must be static, and it passes 2 instead of 1; no instance is created, so
     * InstantiationException is not caught.
     */
    private Fragment createNewsFragment(String pageUrl, boolean visible) {
        String url = appendAppIndex(pageUrl);
        try {
            Class<?> clazz = Class.forName("cn.calsaza.uikit.ui.news.NewsHomeFragment");
            Field field = clazz.getDeclaredField("onSwitchNewsPageListener");
            field.setAccessible(true);
            field.set(clazz, (BooleanStateListener) this::selectNewsTab);
            Method newInstance = clazz.getDeclaredMethod("newInstance", int.class);
            return (Fragment) newInstance.invoke(clazz, 2);
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | NoSuchFieldException e) {
            e.printStackTrace();
            return PageLoadFragment.newInstance(url, false, false, visible);
        }
    }

    private Fragment createModuleFragment(String code, String pageUrl, boolean visible) {
        // shop_category is checked against the "shop" module setting, so the category tab turns
        // native exactly when the mall does.
        boolean navigate = AppPreferenceUtils.isNativeModuleWithModel(this, "shop_category".equals(code) ? "shop" : code, appConfig);
        String url;
        // A module that is not native in the settings is shown as its web page with appIndex=1
        // appended.
        if (!navigate) {
            url = pageUrl + (pageUrl.contains("?") ? "&appIndex=1" : "?appIndex=1");
            return PageLoadFragment.newInstance(url, false, false, visible);
        }
        url = pageUrl + (pageUrl.contains("?") ? "&appIndex=1" : "?appIndex=1");
        // 原生化模块
        if ("house".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.house.HouseHomeFragment", pageUrl, visible);
        } else if ("job".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.recruit.RecruitHome2Fragment", pageUrl, visible);
        } else if ("info".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.resold.ResoldHomeFragment", pageUrl, visible);
        } else if ("tieba".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.post.TiebaHomeFragment", pageUrl, visible);
        } else if ("tuan".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.tuan.TuanHomeFragment", pageUrl, visible);
        } else if ("waimai".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.takeout.TakeOutHomeFragment", pageUrl, visible);
        } else if ("shop".equals(code)) {
            return createMallFragment(pageUrl, visible);
        } else if ("article".equals(code)) {
            return createNewsFragment(pageUrl, visible);
        } else if ("circle".equals(code)) {
            return createCircleFragment(pageUrl, visible);
        } else if ("sfcar".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.shunfengche.SFCheHomeFragment", pageUrl, visible);
        } else if ("huodong".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.huodong.HDHomeFragment", pageUrl, visible);
        } else if ("travel".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.travel.TravelHomeFragment", pageUrl, visible);
        } else if ("marry".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.marriage.MarriageHomeFragment", pageUrl, visible);
        } else if ("education".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.education.EducationHomeFragment", pageUrl, visible);
        } else if ("car".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.car.CarHomeFragment", pageUrl, visible);
        } else if ("homemaking".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.homemaking.HomeMakingHomeFragment", pageUrl, visible);
        } else if ("business".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.business.BusinessHomeFragment", pageUrl, visible);
        }
        // 商城产品分类
        else if ("shop_category".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.mall.MallCategoryFragment", pageUrl, visible);
        }
        // 用户中心
        else if ("user_center".equals(code)) {
            return MineFragment.newInstance();
        }
        return PageLoadFragment.newInstance(url, false, false, visible);
    }

    /**
     * Callback from the circle fragment. A refresh request goes to the topic tab when there is
     * one, and otherwise to the circle tab; with neither tab, nothing happens.
     */
    private void selectCircleTab(boolean refresh) {
        if (refresh && circleTopicIndex != -1) {
            bottomNavBar.selectTab(circleTopicIndex);
        } else if (circleIndex != -1) {
            bottomNavBar.selectTab(circleIndex);
        }
    }

    /**
     * Callback from the mall fragment. It goes to the category tab when buildTabs found a native
     * one, otherwise it opens the given URL as a page.
     */
    private void selectMallTab(String pageUrl) {
        if (shopCategoryIndex != -1) {
            bottomNavBar.selectTab(shopCategoryIndex);
        } else {
            openDetailPage(pageUrl);
        }
    }

    /**
     * Callback from the news fragment, with the same rules as selectCircleTab: the media tab for a
     * refresh request when there is one, otherwise the article tab.
     */
    private void selectNewsTab(boolean refresh) {
        if (refresh && articleMediaIndex != -1) {
            bottomNavBar.selectTab(articleMediaIndex);
        } else if (articleIndex != -1) {
            bottomNavBar.selectTab(articleIndex);
        }
    }

    /**
     * A non-empty cached list is built at once and the server is still asked for a fresh copy. A
     * null or empty cache waits for the server.
     */
    private void loadNavigation(List<BottomNavigationResp> cacheData) {
        if (cacheData != null && !cacheData.isEmpty()) {
            loadNavFromServer(true, cacheData, clientFactory, moduleCode);
        } else {
            loadNavFromServer(false, null, clientFactory, moduleCode);
        }
    }

    private void requestLocation() {
        // Location is only requested after the privacy prompt has been shown.
        if (!AppPreferenceUtils.isPrivacyShown(context)) {
            return;
        }

        // Only runs while the default tab is selected and site city locating is on in the app
        // config.
        if (selectedIndex != defaultIndex || !siteCityLocate) {
            return;
        }

        String[] perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Skips locating when both location permissions are already granted and no site city name
        // is stored.
        if (PermissionUtils.hasSelfPermissions(context, perms) && TextUtils.isEmpty(SiteCityUtils.getCityName(context))) {
            return;
        }
        AppConfigModel model = AppPreferenceUtils.getAppConfig(context);
        // Falls back to the "baidu" map type when there is no config or it names none.
        String mapType = model == null || TextUtils.isEmpty(model.getCurrentMapType()) ? "baidu" : model.getCurrentMapType();
        MapLocationService locationService = new MapLocationService(context);
        // A successful fix is passed on for the city toggle check; failures are ignored.
        locationService.locate(false, mapType, new ResultCallback<LocationInfo, ApiError>() {
            @Override
            public void onSuccess(LocationInfo locationInfo) {
                showToggleCity(
                        locationService,
                        locationInfo.getProvince(),
                        locationInfo.getCity(),
                        locationInfo.getDistrict(),
                        locationInfo.getTown());
            }

            @Override
            public void onFail(ApiError error) {

            }
        }, null);
    }

    /**
     * Launches this activity with a module code and URL. A null or destroyed caller is ignored,
     * because starting an activity from it would fail.
     */
    public static void start(Activity activity, String moduleCode, String moduleUrl) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        Intent intent = new Intent(activity, HomeModuleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(MODULE_CODE_KEY, moduleCode);
        bundle.putString(MODULE_URL_KEY, moduleUrl);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Bundle.getString with a default never returns null, so all three fields are at least "" and
     * later string calls such as contains cannot hit null.
     */
    private void readIntentExtras(Intent intent) {
        Bundle bundle = intent == null ? null : intent.getExtras();
        moduleCode = bundle == null ? "" : bundle.getString(MODULE_CODE_KEY, "");
        specifyUrl = bundle == null ? "" : bundle.getString(MODULE_URL_KEY, "");
        initialUrl = bundle == null ? "" : bundle.getString(MODULE_URL_KEY, "");
    }

    /**
     * Bounds-checked lookups like this one are needed because entries can be null and indexes come
     * from the bar. Only an attached BaseHomeFragment gets setupViews.
     */
    private void notifyFragmentSetupViews(int index) {
        if (index >= fragments.size() || index < 0) {
            return;
        }

        Fragment fragment = fragments.get(index) == null ? null : fragments.get(index).getFragment();
        if (fragment instanceof BaseHomeFragment) {
            if (fragment.isAdded()) {
                ((BaseHomeFragment) fragment).setupViews();
            }
        }
    }

    /**
     * A null list means the navigation load failed: the bar is hidden and the single fallback
     * fragment from buildTabs stays alone.
     */
    private void showBottomNav(List<BottomNavigationResp> navigationRespList) {
        if (navigationRespList == null) {
            bottomNavBar.setVisibility(View.GONE);
            return;
        }

        navResponses.clear();
        navResponses.addAll(navigationRespList);

        bottomNavBar.setVisibility(View.VISIBLE);
        // buildTabs must run first because it sets these indexes. Example: when specifyUrl matched
        // no tab and moduleCode matched tab 2, the bar starts on tab 2; when neither matched, it
        // starts on tab 0.
        int defaultTab = specifyIndex == -1 ? Math.max(defaultIndex, 0) : specifyIndex;
        bottomNavBar.setNavItems(defaultTab, navigationRespList);
    }

    private void fetchNavConfig() {
        // Hands the cached navigation for this module to loadNavigation.
        BottomNavCache.getInstance().loadBottomNav(moduleCode, this::loadNavigation);
    }

    private void switchTab(int toIndex) {
        if (toIndex < 0 || toIndex >= fragments.size()) {
            return;
        }

        FragmentInfo fragmentInfo = fragments.get(toIndex);
        if (fragmentInfo == null) {
            return;
        }

        // If the target fragment turns out to be null, the method returns before commit, so the
        // queued hide is dropped and the current tab stays visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        Fragment toFragment = fragmentInfo.getFragment();
        if (toFragment == null) {
            return;
        }

        // These tabs hold fragments added in buildTabs, or shared with such a tab, so they are
        // only shown; a fragment still marked enabled is added to the container on its first
        // show. The helper is told which view to present, but only once the
        // fragment is attached.
        if (toIndex == articleIndex) {
            transaction.show(toFragment).commitAllowingStateLoss();
            currentFragment = toFragment;
            if (toFragment.isAdded()) {
                FragmentVisibilityHelper.onArticleTabShown(toFragment);
            }
            return;
        }

        if (toIndex == articleMediaIndex) {
            if (fragmentInfo.isEnabled()) {
                transaction.add(AppResources.ViewIds.fragment_container, toFragment);
                fragmentInfo.setEnabled(false);
            }
            transaction.show(toFragment).commitAllowingStateLoss();
            currentFragment = toFragment;
            if (toFragment.isAdded()) {
                FragmentVisibilityHelper.onArticleMediaTabShown(toFragment);
            }
            return;
        }

        if (toIndex == circleIndex) {
            transaction.show(toFragment).commitAllowingStateLoss();
            currentFragment = toFragment;
            if (toFragment.isAdded()) {
                FragmentVisibilityHelper.onCircleTabShown(toFragment);
            }
            return;
        }

        if (toIndex == circleTopicIndex) {
            if (fragmentInfo.isEnabled()) {
                transaction.add(AppResources.ViewIds.fragment_container, toFragment);
                fragmentInfo.setEnabled(false);
            }
            transaction.show(toFragment).commitAllowingStateLoss();
            currentFragment = toFragment;
            if (toFragment.isAdded()) {
                FragmentVisibilityHelper.onCircleTopicTabShown(toFragment);
            }
            return;
        }

        // The default tab's fragment was added in buildTabs, so it is only shown.
        if (toIndex == defaultIndex) {
            transaction.show(toFragment).commitAllowingStateLoss();
            currentFragment = toFragment;
            return;
        }

        // Other tabs are added on their first show and then marked, because adding the same
        // fragment twice makes the fragment manager throw. commitAllowingStateLoss lets the switch
        // go through even after state is saved, at the cost of losing it on restore.
        if (fragmentInfo.isEnabled()) {
            transaction.add(AppResources.ViewIds.fragment_container, toFragment)
                    .show(toFragment)
                    .commitAllowingStateLoss();
            fragmentInfo.setEnabled(false);
            currentFragment = toFragment;
        } else {
            transaction.show(toFragment).commitAllowingStateLoss();
            currentFragment = toFragment;
        }
    }

    /**
     * Decides hasMediaArticle before the navigation is built, so buildTabs can judge the
     * article_media tab. Navigation is fetched on success and failure alike. A response that is
     * not a JSON object leaves the flag as it was.
     */
    private void loadArticleConfig() {
        new ServerApiClient(context).loadModuleElement(
                "article",
                new ResultCallback<JsonElement, ApiError>() {
                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                            String value = "";
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            JsonElement element = jsonObject.get("articleTypeOption");
                            if (element != null && !element.isJsonNull()) {
                                // toString gives the option's JSON text. Example: ["text","media"]
                                // contains "media", so the flag becomes true.
                                value = element.toString();
                            }

                            hasMediaArticle = !TextUtils.isEmpty(value) && value.contains("media");
                        }
                        fetchNavConfig();
                    }

                    @Override
                    public void onFail(ApiError error) {
                        fetchNavConfig();
                    }
                }
        );
    }

    private void loadQuickPublishInfo() {
        clientFactory.loadQuickPublishInfo(new ResultCallback<QuickPublishInfoResp, ApiError>() {
            @Override
            public void onSuccess(QuickPublishInfoResp resp) {
                publishView.bindQuickPublishInfo(resp);
            }

            @Override
            public void onFail(ApiError error) {
                // On failure the publish view is bound with null, so it is still given a result.
                publishView.bindQuickPublishInfo(null);
            }
        });
    }

    /**
     * Fills fragments and the tab indexes from a navigation list, adding only the default tab's
     * fragment to the container right away.
     */
    private void buildTabs(List<BottomNavigationResp> cacheData) {
        // null is the server-failure case: one fragment for moduleCode at the intent URL is added
        // and marked as already added.
        if (cacheData == null) {
            currentFragment = createModuleFragment(moduleCode, initialUrl, true);
            fragments.add(new FragmentInfo(currentFragment, false));
            getSupportFragmentManager().beginTransaction()
                    .add(AppResources.ViewIds.fragment_container, currentFragment)
                    .commitAllowingStateLoss();
            return;
        }

        // specifyUrl is normalised once, in the same way as switchToUrl, and compared with each
        // tab below.
        String tmpUrl = specifyUrl;
        if (tmpUrl.contains("?")) {
            tmpUrl = tmpUrl.substring(0, tmpUrl.lastIndexOf("?"));
        }

        if (tmpUrl.endsWith("/")) {
            tmpUrl = tmpUrl.substring(0, tmpUrl.lastIndexOf("/"));
        }

        for (int i = 0; i < cacheData.size(); i++) {
            BottomNavigationResp resp = cacheData.get(i);
            // A null item is skipped and gets no entry in fragments.
            if (resp == null) {
                navResponses.remove(resp);
                continue;
            }

            // Only the first tab matching specifyUrl is kept.
            if (specifyIndex < 0 && !TextUtils.isEmpty(specifyUrl)) {
                String rUrl = resp.getPageUrl();

                if (rUrl.contains("?")) {
                    rUrl = rUrl.substring(0, rUrl.lastIndexOf("?"));
                }
                if (rUrl.endsWith("/")) {
                    rUrl = rUrl.substring(0, rUrl.lastIndexOf("/"));
                }
                if (rUrl.equals(tmpUrl)) {
                    specifyIndex = i;
                }
            }

            String code = resp.getCode();
            String pageUrl = resp.getPageUrl();
            // The tab for this activity's own module is the default. It is added now, visible only
            // when it is the first tab, and the article or circle indexes are recorded only when
            // that module is native.
            if (code.equals(moduleCode)) {
                defaultIndex = i;
                if (code.equals("article") && AppPreferenceUtils.isNativeModuleWithModel(context, "article", appConfig)) {
                    articleIndex = i;
                }
                if (code.equals("circle") && AppPreferenceUtils.isNativeModuleWithModel(context, "circle", appConfig)) {
                    circleIndex = i;
                }
                currentFragment = createTabFragment(resp, i == 0);
                fragments.add(new FragmentInfo(currentFragment, false));
                getSupportFragmentManager().beginTransaction()
                        .add(AppResources.ViewIds.fragment_container, currentFragment)
                        .commitAllowingStateLoss();
            } else if (code.equals("article_media") && AppPreferenceUtils.isNativeModuleWithModel(context, "article", appConfig) && hasMediaArticle) {
                articleMediaIndex = i;
                fragments.add(null);
            } else if (code.equals("circle_topic") && AppPreferenceUtils.isNativeModuleWithModel(context, "circle", appConfig)) {
                circleTopicIndex = i;
                fragments.add(null);
            } else if (code.equals("shop_category") && AppPreferenceUtils.isNativeModuleWithModel(context, "shop", appConfig)) {
                shopCategoryIndex = i;
                Fragment fragment = createTabFragment(resp, i == 0);
                if (fragment != null) {
                    fragments.add(new FragmentInfo(fragment, true));
                }
            } else {
                Fragment fragment = createTabFragment(resp, i == 0);
                if (fragment != null) {
                    fragments.add(new FragmentInfo(fragment, true));
                }

                // Stores which position holds the user index page.
                if (BridgeWebViewClient.isUserIndex(context, pageUrl)) {
                    AppPreferenceUtils.setHomeUserIndex(context, i);
                }
            }
        }

        // The media tab reuses the article tab's FragmentInfo, so both tabs show one fragment that
        // is already added. Without an article tab, it gets its own hidden article fragment from
        // the intent URL, added on first show. The circle topic tab follows the same rule below.
        if (articleMediaIndex != -1) {
            if (articleIndex != -1) {
                FragmentInfo fragmentInfo = fragments.get(articleIndex);
                fragments.set(articleMediaIndex, fragmentInfo);
            } else {
                Fragment fragment = createModuleFragment("article", initialUrl, false);
                fragments.set(articleMediaIndex, new FragmentInfo(fragment, true));
            }
        }

        if (circleTopicIndex != -1) {
            if (circleIndex != -1) {
                FragmentInfo fragmentInfo = fragments.get(circleIndex);
                fragments.set(circleTopicIndex, fragmentInfo);
            } else {
                Fragment fragment = createModuleFragment("circle", initialUrl, false);
                fragments.set(circleTopicIndex, new FragmentInfo(fragment, true));
            }
        }
    }

    /**
     * The parameters shadow the fields of the same names. A cached list is built and shown now,
     * and the server result then only refreshes the cache for next time. Without a cache, the
     * server result or its failure fallback is built instead.
     */
    private void loadNavFromServer(final boolean isHasCacheData,
                                   final List<BottomNavigationResp> cacheData,
                                   ServerApiClient clientFactory,
                                   final String moduleCode) {
        if (isHasCacheData) {
            buildTabs(cacheData);
            showBottomNav(cacheData);
        }

        // With no client and no cache, no tabs are built at all.
        if (clientFactory == null) {
            return;
        }

        clientFactory.loadTabList(moduleCode, new ResultCallback<List<BottomNavigationResp>, ApiError>() {
            @Override
            public void onSuccess(List<BottomNavigationResp> navigationRespList) {
                if (!isHasCacheData) {
                    buildTabs(navigationRespList);
                    showBottomNav(navigationRespList);
                }

                // The cache is refreshed on every successful load, even when the cached copy was
                // already shown.
                BottomNavCache.getInstance().saveBottomNav(moduleCode, navigationRespList);
            }

            @Override
            public void onFail(ApiError error) {
                if (!isHasCacheData) {
                    buildTabs(null);
                    showBottomNav(null);
                }
            }
        });
    }

    /**
     * Called when returning to the default tab: an attached BaseHomeFragment gets bindListeners.
     */
    private void notifyFragmentShown(int index) {
        if (index >= fragments.size() || index < 0) {
            return;
        }

        Fragment fragment = fragments.get(index) == null ? null : fragments.get(index).getFragment();
        if (fragment instanceof BaseHomeFragment) {
            if (fragment.isAdded()) {
                ((BaseHomeFragment) fragment).bindListeners();
            }
        }
    }

    /**
     * Reloads data for an attached BaseHomeFragment at the given tab; used on return to the
     * default tab and on later resumes.
     */
    private void notifyFragmentResumed(int index) {
        if (index >= fragments.size() || index < 0) {
            return;
        }

        Fragment fragment = fragments.get(index) == null ? null : fragments.get(index).getFragment();
        if (fragment instanceof BaseHomeFragment) {
            if (fragment.isAdded()) {
                ((BaseHomeFragment) fragment).loadData();
            }
        }
    }

    private void showSystemAnnounce() {
        // The announcement is fetched at most once per 24 hours (86,400,000 ms) since the stored
        // last-seen time; this method does not update that time.
        long interval = System.currentTimeMillis() - AppPreferenceUtils.getLastSeeSysAnnounceTime(context);
        if (interval < 1000 * 60 * 60 * 24) {
            return;
        }

        clientFactory.loadSystemAnnounce(new ResultCallback<SystemAnnounceInfoResp, ApiError>() {
            @Override
            public void onSuccess(SystemAnnounceInfoResp resp) {
                // A null response shows nothing; any other response is shown as a dialog added
                // with an empty tag.
                if (resp == null) {
                    return;
                }
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(SystemAnnounceDialogFragment.newInstance(resp), "")
                        .commitAllowingStateLoss();
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * Asks whether the located city differs from the current site and, if so, shows one toggle
     * dialog. The reference is cleared on confirm or cancel, so a later location result can show a
     * dialog again.
     */
    private void showToggleCity(MapLocationService locationService, String province, String city, String area, String street) {
        locationService.checkCityToggle(province, city, area, street, new ResultCallback<SiteCityResp, ApiError>() {
            @Override
            public void onSuccess(SiteCityResp resp) {
                if (cityDialog == null) {
                    cityDialog = ToggleCityDialogFragment.newInstance(resp);
                    cityDialog.setListener(new ToggleCityDialogFragment.CityToggleListener() {
                        @Override
                        public void onConfirm() {
                            cityDialog = null;
                        }

                        @Override
                        public void onCancel() {
                            cityDialog = null;
                        }
                    });
                    getSupportFragmentManager().beginTransaction()
                            .add(cityDialog, "")
                            .commitAllowingStateLoss();
                }
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
    }

    /**
     * Non-empty URL: opens the first tab coded "cart" if there is one, otherwise opens the module
     * in ModuleActivity. Empty URL: returns to the default tab, as switchToUrl does.
     */
    public void openCartOrModule(String moduleCode, String pageUrl) {
        if (!TextUtils.isEmpty(pageUrl)) {
            this.specifyIndex = -1;
            int length = navResponses.size();
            if (!navResponses.isEmpty()) {
                for (int i = 0; i < length; i++) {
                    BottomNavigationResp resp = navResponses.get(i);
                    String code = resp.getCode();
                    if ("cart".equals(code)) {
                        specifyIndex = i;
                        break;
                    }
                }
            }

            if (specifyIndex == -1) {
                ModuleActivity.openModule(this, moduleCode, pageUrl);
            } else {
                bottomNavBar.selectTab(specifyIndex);
                specifyIndex = -1;
            }
        } else {
            if (selectedIndex == defaultIndex) {
                return;
            }
            defaultIndex = Math.max(0, defaultIndex);
            if (bottomNavBar != null) bottomNavBar.selectTab(defaultIndex);
        }
    }

    /**
     * On the first tab, back leaves through the base behaviour; from any other tab it first
     * returns to tab 0.
     */
    public void backToHome() {
        if (selectedIndex == 0) {
            super.onBackPressed();
        } else {
            if (bottomNavBar != null) bottomNavBar.selectTab(0);
        }
    }

    @Override
    protected void initData() {
        loadQuickPublishInfo();
        // For the article module, navigation is fetched only after the article config answers, so
        // hasMediaArticle is known when the tabs are built.
        if ("article".equals(moduleCode)) {
            loadArticleConfig();
        } else {
            fetchNavConfig();
        }
    }


    @Override
    protected void initView() {
        fullVersionHintView = new TurnOnFullVersionHintView(context);
        // The hint view is attached only before the privacy prompt has been shown; onResume hides
        // it afterwards.
        if (!AppPreferenceUtils.isPrivacyShown(context))
            fullVersionHintView.attachToActivity(this);

        publishView = new NavPublishView(context);
        publishView.setVisibility(View.GONE);
        publishView.setPossessActivity(this);
        publishView.setStatusBarHeight(getStatusBarHeight());

        bottomNavBar = getView(AppResources.ViewIds.module_bottom_nav_bar);
        bottomNavBar.setPossessActivity(this);
        bottomNavBar.setOnClickNavItemListener(new ModuleBottomNavBar.OnClickNavItemListener() {
            @Override
            public void onTabSelected(int index) {
                // Reselecting the current tab does nothing.
                if (selectedIndex == index) {
                    return;
                }

                selectedIndex = index;
                // Returning to the default tab rebinds and reloads its fragment; moving to any
                // other tab calls setupViews on the default fragment instead. Both happen before
                // the fragment switch.
                if (selectedIndex == defaultIndex) {
                    notifyFragmentShown(defaultIndex);
                    notifyFragmentResumed(defaultIndex);
                } else {
                    notifyFragmentSetupViews(defaultIndex);
                }
                switchTab(selectedIndex);
            }

            @Override
            public void onFabuPage(int position, String pageUrl) {
                openDetailPage(pageUrl);
            }

            @Override
            public void onLoginRequired(int position, String pageUrl) {
                openSignIn();
            }

            @Override
            public void onFabuClick() {
                if (publishView != null) publishView.show();
            }
        });
        bottomNavBar.setMessageCount(UserSessionStore.getMessageCount(this.getApplicationContext()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping saved fragment state keeps the fragment manager from restoring old tab
        // fragments, so the ones rebuilt from the navigation list are the only ones in the
        // container.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        this.context = this;
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        AppConfigModel model = AppPreferenceUtils.getAppConfig(getApplicationContext());
        // appConfig and the intent extras are set before initView and initData, which read them.
        this.appConfig = model;
        this.siteCityLocate = model != null && model.isOpenSiteCityLocate();

        setContentView(AppResources.Layouts.activity_home_module);
        readIntentExtras(getIntent());
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so bus events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent only navigates to its URL; the tabs are not rebuilt, although moduleCode is
        // overwritten.
        readIntentExtras(intent);
        Logger.i(TAG + ", onNewIntent specifyUrl=" + specifyUrl);
        switchToUrl(specifyUrl);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all Jzvd video players when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The swipe-back gesture is turned off on this screen.
        getSwipeBackLayout().setEnableGesture(false);
        registerStores();

        if (!updateChecked) {
            super.checkUpdate();
            updateChecked = true;
        }

        requestLocation();
        showSystemAnnounce();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume except the process's first reloads the default tab when it is selected.
        if (!firstLaunch) {
            if (selectedIndex == defaultIndex) {
                notifyFragmentResumed(defaultIndex);
            }
        }

        if (firstLaunch) {
            firstLaunch = false;
        }

        // Once the privacy prompt has been shown, the full version hint is hidden.
        if (fullVersionHintView != null && AppPreferenceUtils.isPrivacyShown(context))
            fullVersionHintView.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToHome(EventOnToHome event) {
        // Ignored when already on the first tab.
        if (selectedIndex == 0) return;
        if (bottomNavBar != null) bottomNavBar.selectTab(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToMember(EventOnToMember event) {
        String url = event.getUrl();
        // Empty URLs are dropped here, so these events never take switchToUrl's return-to-default
        // branch.
        if (TextUtils.isEmpty(url)) return;
        switchToUrl(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToMessage(EventOnToMessage event) {
        String url = event.getUrl();
        if (TextUtils.isEmpty(url)) return;
        switchToUrl(url);
    }

    /**
     * Registers each bridge store under its string key.
     */
    @Override
    public void registerStores() {
        registerStore("store_app_config", new StoreBridgeHandler());
        registerStore("store_qq", new QqLoginStore());
        registerStore("store_wechat", new WechatBridge());
        registerStore("store_weibo", new WeiboLoginBridge());
        registerStore("store_umeng", new ShareStore());
        registerStore("store_alipay", new AliPayStore());
        registerStore("store_facebook", new FacebookLoginStore());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        if (bottomNavBar != null) {
            // A null event resets the badge to 0.
            bottomNavBar.setMessageCount(event == null ? 0 : event.getMsgCount());
        }
    }
}

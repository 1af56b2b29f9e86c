/*
 * Runs a module's home screen with a bottom tab bar. openModule starts it with a module code and a
 * URL, and onCreate reads both back. initData then loads quick-publish info and the tab list,
 * first from BottomNavCache and then from the server. buildFragments turns that list into
 * fragmentInfos: the module's own page is added to the container at once, and the other tabs are
 * added the first time switchTab shows them. Tab clicks reach the nav bar listener, which notifies
 * the module page and calls switchTab, while native module pages call back through reflected
 * listeners to jump to related tabs. EventBus events refresh the message badge or hand URLs to
 * HomeActivity.
 */
package cn.calsaza.uikit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.calsaza.business.store.AliPayStore;
import cn.calsaza.business.store.StoreBridgeHandler;
import cn.calsaza.business.store.FacebookLoginStore;
import cn.calsaza.business.store.QqLoginStore;
import cn.calsaza.business.store.ShareStore;
import cn.calsaza.business.store.WechatBridge;
import cn.calsaza.business.store.WeiboLoginBridge;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.common.event.EventOnToHome;
import cn.calsaza.nativeui.common.event.EventOnToMember;
import cn.calsaza.nativeui.common.event.EventOnToMessage;
import cn.calsaza.nativeui.server.resp.BottomNavigationResp;
import cn.calsaza.nativeui.server.resp.QuickPublishInfoResp;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.helper.SkinHelper;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uikit.ui.message.MessageFragment;
import cn.calsaza.uikit.ui.mine.MineFragment;
import cn.calsaza.uikit.ui.widget.NavPublishView;
import cn.calsaza.uikit.ui.widget.bar.ModuleBottomNavBar;
import cn.jzvd.Jzvd;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.res.AppResources;

import navcache.BottomNavCache;

import callback2.BooleanResultListener;
import callback2.MallPageSwitchListener;
import callback2.BooleanStateListener;

import ad.FragmentVisibilityHelper;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

/**
 * 模块化首页
 */
public class ModuleActivity extends BaseActivity{
    public static final String TAG = ModuleActivity.class.getSimpleName();
    private Context context;
    private NavPublishView navPublishView;
    private ModuleBottomNavBar bottomNavBar;

    private String moduleCode;//模块标记
    private String moduleUrl;//模块标记对应的主页url
    private String targetUrl;//用于匹配选中tab的url
    private boolean hasArticleMedia;//文章模块的articleTypeOption包含media
    //存放fragment
    private final List<FragmentInfo> fragmentInfos = new ArrayList<>();
    /**
     * The fragment now shown in the container. switchTab hides it before showing the next one, so
     * it must always point at a fragment that is already added.
     */
    private Fragment currentFragment;
    /**
     * Stays -1 until the nav bar first reports a selection. onTabSelected ignores a tap on the
     * index that is already current.
     */
    private int currentIndex = -1;//当前选中的tab
    private int urlTabIndex = -1;//Url指向的Tab
    /**
     * Set only when a tab's code equals moduleCode. It stays -1 when the tab list has no such tab,
     * and the notify* helpers then return early on the negative index.
     */
    private int moduleTabIndex = -1;//模块主页对应的Tab索引
    /**
     * Filled only by showBottomNav. switchToUrl, switchToCart and openMallCategory search it and
     * pass the position they find straight to bottomNavBar.selectTab.
     */
    private final List<BottomNavigationResp> navItems = new ArrayList<>();
    /**
     * This index and the four below stay -1 when there is no such tab. buildFragments sets them
     * only when isNativeModuleWithModel allows the matching native module.
     */
    private int articleIndex = -1;//文章
    private int articleMediaIndex = -1;//文章视频
    private int circleIndex = -1;//圈子
    private int circleTopicIndex = -1;//圈子话题
    private int mallCategoryIndex = -1;//超市分类
    /**
     * Static, so it is shared by every ModuleActivity in the process. A second instance opened
     * later sees false from its first resume.
     */
    private static boolean isFirstResume = true;
    private static final String KEY_MODULE_CODE = "moduleCode";
    /**
     * Public so other classes can read the URL extra that openModule writes.
     */
    public static final String KEY_MODULE_URL = "moduleUrl";

    /**
     * 打开模块化首页
     */
    public static void openModule(Activity activity, String moduleCode, String url) {
        // A missing or destroyed activity cannot start another one, so the call is dropped.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Only the shop module gets a page type stored before launch. Other codes go straight to
        // the intent.
        if ("shop".equals(moduleCode)) {
            Uri uri = Uri.parse(url);
            // Opaque URIs have no readable query, so the stored page type is left untouched for
            // them.
            if (!uri.isOpaque()) {
                Set<String> queryNames = uri.getQueryParameterNames();
                if (queryNames != null && queryNames.contains("pagetype")) {
                    String pageType = uri.getQueryParameter("pagetype");
                    // For example, "?pagetype=3" stores 3 and "?pagetype=" stores 0. A non-numeric
                    // value makes Integer.parseInt throw NumberFormatException.
                    AppPreferenceUtils.setMallRedirectToPageType(activity, TextUtils.isEmpty(pageType) ? 0 : Integer.parseInt(pageType));
                } else {
                    int shopPageType = AppPreferenceUtils.getShopPageType(activity);
                    AppPreferenceUtils.setMallRedirectToPageType(activity, shopPageType);
                }
            }
            // A shop URL containing search_list opens the search list with the stored page type,
            // and no ModuleActivity is started.
            if (url.contains("search_list")) {// 去往搜索列表页
                FragmentVisibilityHelper.openSearchList(activity, null, "", AppPreferenceUtils.getMallRedirectToPageType(activity), url);
                return;
            }
        }
        // The code and URL travel as extras under the keys that onCreate reads back.
        Intent intent = new Intent(activity, ModuleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MODULE_CODE, moduleCode);
        bundle.putString(KEY_MODULE_URL, url);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Dropping the saved fragment state stops the FragmentManager from restoring old
        // fragments. The tabs are rebuilt from the nav data instead.
        if (bundle != null) {//防止fragment异常崩溃
            bundle.remove("android:support:fragments");
        }
        context = this;
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
        // Read before initView and initData, because the native-module checks and
        // createTabFragment compare against appConfig.
        appConfig = AppPreferenceUtils.getAppConfig(getApplicationContext());
        Bundle extras = getIntent()==null?null:getIntent().getExtras();
        moduleCode = extras==null?"":extras.getString("moduleCode", "");
        // targetUrl and moduleUrl come from the same extra. targetUrl only picks the initially
        // selected tab, while moduleUrl feeds the fallback pages built for the module.
        targetUrl = extras==null?"":extras.getString(KEY_MODULE_URL, "");
        moduleUrl = extras==null?"":extras.getString(KEY_MODULE_URL, "");
        // The layout must be set before initView, because initView looks up module_bottom_nav in
        // it.
        setContentView(AppResources.LayoutIds.activity_module);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video players when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSwipeBackLayout().setEnableGesture(true);
        // The stores are registered after creation, under the string keys listed in
        // registerStores.
        registerStores();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume in the process is skipped. From then on, coming back to this activity
        // while the module tab is selected sends loadData to it again.
        if (!isFirstResume && currentIndex == moduleTabIndex) {
            //首次resume之后，回到模块主页时通知其显示
            notifyTabVisible(moduleTabIndex);
        }
        // This flag is cleared after the check above so the very first resume never sends
        // loadData.
        if (isFirstResume) {
            isFirstResume = false;
        }
    }


    @Override
    protected void initData() {
        // Quick-publish info loads alongside the tabs. For the article module, tab loading waits
        // for the article config, so hasArticleMedia is known before buildFragments runs.
        loadQuickPublishInfo();
        if ("article".equals(moduleCode)) {
            loadArticleConfig();
        } else {
            loadBottomNav();
        }
    }

    @Override
    protected void initView() {
        // Created in code and kept hidden until the publish button is tapped.
        navPublishView = new NavPublishView(context);
        navPublishView.setVisibility(View.GONE);
        navPublishView.setPossessActivity(this);
        navPublishView.setStatusBarHeight(getStatusBarHeight());
        bottomNavBar = (ModuleBottomNavBar) getView(AppResources.ViewIds.module_bottom_nav);
        bottomNavBar.setPossessActivity(this);
        // Routes every bottom-bar action: publish, login-gated tabs, publish pages and plain tab
        // selection.
        bottomNavBar.setOnClickNavItemListener(new ModuleBottomNavBar.OnClickNavItemListener() {
            @Override
            public void onFabuClick() {
                if (navPublishView!= null) {
                    navPublishView.show();
                }
            }

            @Override
            public void onLoginRequired(int position, String pageUrl) {//需要登录后才可点击
                // The tapped position is not selected here; the sign-in page opens instead.
                openSignIn();
            }

            @Override
            public void onFabuPage(int position, String pageUrl) {
                openDetailPage(pageUrl);
            }

            @Override
            public void onTabSelected(int position) {
                if (currentIndex == position) {
                    return;
                }
                // currentIndex is updated before the notifications and the switch. Any tab other
                // than the module tab sends setupViews to the module page, including switches
                // between two other tabs.
                currentIndex = position;
                if (currentIndex == moduleTabIndex) {//选中模块主页
                    notifyTabSelected(moduleTabIndex);
                    notifyTabVisible(moduleTabIndex);
                } else {
                    notifyTabUnselected(moduleTabIndex);
                }
                switchTab(currentIndex);
            }
        });
        // Shows the stored message count until an EventOnRefreshMsgCount arrives.
        bottomNavBar.setMessageCount(UserSessionStore.getMessageCount(getApplicationContext()));//设置默认消息数量
    }

    /**
     * 首先查询article模块设置，是否有视频类型：media，然后获取底部菜单
     */
    private void loadArticleConfig() {
        // Every outcome, success, bad response or failure, ends in loadBottomNav, so the tabs
        // always load after this request finishes.
        new ServerApiClient(context).loadModuleElement("article", new ResultCallback<JsonElement, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                loadBottomNav();
            }

            @Override
            public void onSuccess(JsonElement response) {
                if (response != null && !response.isJsonNull() && response.isJsonObject()) {
                    String typeOption = "";
                    JsonObject jsonObject = response.getAsJsonObject();
                    JsonElement articleTypeOption = jsonObject.get("articleTypeOption");
                    if (articleTypeOption != null && !articleTypeOption.isJsonNull()) {
                        // toString gives the JSON text. For example, ["text","media"] contains
                        // "media", so hasArticleMedia becomes true. Any option text containing
                        // that substring counts.
                        typeOption = articleTypeOption.toString();
                    }
                    hasArticleMedia = !TextUtils.isEmpty(typeOption) && typeOption.contains("media");
                    loadBottomNav();
                } else {
                    loadBottomNav();
                }
            }
        });
    }

    /**
     * 获取快速发布信息
     */
    private void loadQuickPublishInfo() {
        clientFactory.loadQuickPublishInfo(new ResultCallback<QuickPublishInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // On failure the publish view is bound with null rather than left unbound.
                navPublishView.bindQuickPublishInfo(null);
            }

            @Override
            public void onSuccess(QuickPublishInfoResp resp) {
                navPublishView.bindQuickPublishInfo(resp);
            }
        });
    }

    /**
     * Builds one FragmentInfo per tab in list order. The boolean is true when the fragment still
     * has to be added to the container, and switchTab clears it after adding. Article-video and
     * circle-topic tabs get placeholders that are filled after the loop.
     */
    private void buildFragments(List<BottomNavigationResp> list) {
        // 如果为null，表明是没有拿到服务端数据。显示主页URL对应的fragment
        if (list == null) {
            // With no tab data, only the module page is shown. It is added at once and marked as
            // already added.
            currentFragment = createModuleFragment(moduleCode, moduleUrl, true);
            fragmentInfos.add(new FragmentInfo(currentFragment, false));
            getSupportFragmentManager().beginTransaction().add(AppResources.ViewIds.module_container, currentFragment).commitAllowingStateLoss();
            return;
        }

        // Query and trailing slash are stripped before comparing. For example, "/shop/list/?id=5"
        // becomes "/shop/list" after "?" is cut and the "/" is trimmed.
        String matchUrl = targetUrl;
        if (matchUrl.contains("?")) {
            matchUrl = matchUrl.substring(0, matchUrl.lastIndexOf("?"));
        }
        if (matchUrl.endsWith("/")) {
            matchUrl = matchUrl.substring(0, matchUrl.lastIndexOf("/"));
        }
        int size = list.size();
        urlTabIndex = -1;
        for (int i = 0; i < size; i++) {
            BottomNavigationResp bean = list.get(i);
            // A null entry gets no FragmentInfo, and the loop moves on to the next tab.
            if (bean == null) {
                navItems.remove(bean);
                continue;
            }
            String code = bean.getCode();
            // The module's own tab is added to the container right away, so switchTab only needs
            // to show it.
            if (code.equals(moduleCode)) {
                // isHome is true only for the first tab in the list.
                currentFragment = createTabFragment(bean, i == 0);
                fragmentInfos.add(new FragmentInfo(currentFragment, false));
                getSupportFragmentManager().beginTransaction().add(AppResources.ViewIds.module_container, currentFragment).commitAllowingStateLoss();
                moduleTabIndex = i;
                // articleIndex and circleIndex are set only when the module tab itself is a native
                // article or circle page.
                if (code.equals("article") && AppPreferenceUtils.isNativeModuleWithModel(context, "article", appConfig)) {
                    articleIndex = i;
                }
                if (code.equals("circle") && AppPreferenceUtils.isNativeModuleWithModel(context, "circle", appConfig)) {
                    circleIndex = i;
                }
            } else if (code.equals("article_media") && AppPreferenceUtils.isNativeModuleWithModel(context, "article", appConfig) && hasArticleMedia) {
                // A null placeholder keeps this tab's position in fragmentInfos until the loop
                // ends and the shared fragment is known.
                articleMediaIndex = i;
                fragmentInfos.add(null);
            } else if (code.equals("circle_topic") && AppPreferenceUtils.isNativeModuleWithModel(context, "circle", appConfig) ) {
                circleTopicIndex = i;
                fragmentInfos.add(null);
            }else if (code.equals("shop_category") && AppPreferenceUtils.isNativeModuleWithModel(context, "shop", appConfig)) {
                // The category tab gets its own fragment, added lazily on first selection.
                mallCategoryIndex = i;
                Fragment fragment = createTabFragment(bean, i == 0);
                if (fragment != null) {
                    fragmentInfos.add(new FragmentInfo(fragment, true));
                }
            } else {
                Fragment fragment = createTabFragment(bean, i == 0);
                if (fragment != null) {
                    fragmentInfos.add(new FragmentInfo(fragment, true));
                }
            }
            //Url指向的Tab
            if (urlTabIndex < 0 && !TextUtils.isEmpty(targetUrl)) {
                // Only the first tab whose normalized page URL equals the normalized targetUrl is
                // kept as urlTabIndex.
                String beanUrl = bean.getPageUrl();
                if (beanUrl.contains("?")) {
                    beanUrl = beanUrl.substring(0, beanUrl.lastIndexOf("?"));
                }
                if (beanUrl.endsWith("/")) {
                    beanUrl = beanUrl.substring(0, beanUrl.lastIndexOf("/"));
                }
                if (beanUrl.equals(matchUrl)) {
                    urlTabIndex = i;
                }
            }
        }
        // For example, with tabs [home, article (module), article_media], articleIndex is 1 and
        // articleMediaIndex is 2. Position 2 then shares position 1's FragmentInfo, whose flag is
        // already false, so the fragment is never added twice.
        if (articleMediaIndex != -1) {
            if (articleIndex != -1) {
                FragmentInfo fragmentInfo = fragmentInfos.get(articleIndex);
                fragmentInfos.set(articleMediaIndex, fragmentInfo);//文章和视频共用同一个fragment
            } else {
                // Without a native article module tab, the video tab gets its own article page,
                // added on first selection.
                Fragment fragment = createModuleFragment("article", moduleUrl, false);
                fragmentInfos.set(articleMediaIndex, new FragmentInfo(fragment, true));
            }
        }
        // Same sharing as above for the circle tab and its topic tab.
        if (circleTopicIndex != -1) {
            if (circleIndex != -1) {
                FragmentInfo fragmentInfo = fragmentInfos.get(circleIndex);
                fragmentInfos.set(circleTopicIndex, fragmentInfo);//圈子区分动态和话题
            } else {
                Fragment fragment = createModuleFragment("circle", moduleUrl, false);
                fragmentInfos.set(circleTopicIndex, new FragmentInfo(fragment, true));
            }
        }
    }

    /**
     * 构造对应的页面对象
     */
    private Fragment createTabFragment(BottomNavigationResp bean, boolean isHome) {
        // A null entry yields no fragment, and the caller then skips adding a FragmentInfo.
        if (bean == null) {
            return null;
        }
        String code = bean.getCode();
        String pageUrl = bean.getPageUrl();
        // Built-in module codes get a native or web module page. The message tab gets
        // MessageFragment, and any other entry gets a web page.
        if (BaseActivity.isOriginModuleCode(code)) {
            return createModuleFragment(code, pageUrl, isHome);
        } else if (bean.isMessage()) {
            return MessageFragment.newInstance();
        } else {
            // A page URL equal to the user index, with or without "?appIndex=1", is loaded with
            // both home flags false, even when it is the first tab.
            if (pageUrl.equals(appConfig != null ? appConfig.getUserIndex() : "") || pageUrl.equals(appConfig != null ? appConfig.getUserIndex()+"?appIndex=1" : "?appIndex=1")) {
                return PageLoadFragment.newInstance(appendAppIndex(pageUrl), false, false, false);
            }
            // appendAppIndex adds appIndex=1 to the URL using "?" or "&", whichever fits.
            return PageLoadFragment.newInstance(appendAppIndex(pageUrl), false, isHome, isHome);
        }
    }

    /**
     * 根据模块标记构造原生首页，原生开关关闭时使用网页
     */
    private Fragment createModuleFragment(String code, String url, boolean isHome) {
        // shop_category is switched on by the "shop" module setting, so the category page follows
        // the mall's native setting.
        boolean isNativeModule = AppPreferenceUtils.isNativeModuleWithModel(context, "shop_category".equals(code) ? "shop" : code, appConfig);
        if (!isNativeModule) {
            // With the native switch off, the module page is a web page with appIndex=1 appended.
            return PageLoadFragment.newInstance(url + (!url.contains("?") ? "?appIndex=1" : "&appIndex=1"), false, isHome, isHome);
        }
        // Each native module maps to a fragment class name that createHomeFragment loads by
        // reflection.
        if ("house".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.house.HouseHomeFragment", url, isHome);
        } else if ("job".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.recruit.RecruitHome2Fragment", url, isHome);
        } else if ("info".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.resold.ResoldHomeFragment", url, isHome);
        } else if ("tieba".equals(code)) {//论坛
            return createHomeFragment("cn.calsaza.uikit.ui.post.TiebaHomeFragment", url, isHome);
        } else if ("tuan".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.tuan.TuanHomeFragment", url, isHome);
        } else if ("waimai".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.takeout.WaimaiHomeFragment", url, isHome);
        } else if ("shop".equals(code)) {
            return createMallFragment(url, isHome);
        } else if ("article".equals(code)) {
            return createNewsFragment(url, isHome);
        } else if ("circle".equals(code)) {
            return createCircleFragment(url, isHome);
        } else if ("sfcar".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.shunfengche.SFCheHomeFragment", url, isHome);
        } else if ("huodong".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.huodong.HDHomeFragment", url, isHome);
        }else if ("travel".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.travel.TravelHomeFragment", url, isHome);
        }else if ("marry".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.marriage.MarriageHomeFragment", url, isHome);
        }else if ("education".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.education.EducationHomeFragment", url, isHome);
        }else if ("car".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.car.CarHomeFragment", url, isHome);
        }else if ("homemaking".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.homemaking.HomeMakingHomeFragment", url, isHome);
        }else if ("business".equals(code)) {
            return createHomeFragment("cn.calsaza.uikit.ui.business.BusinessHomeFragment", url, isHome);
        }else if ("shop_category".equals(code)) {//分类
            return createHomeFragment("cn.calsaza.uikit.ui.mall.MallCategoryFragment", url, isHome);
        }else if ("user_center".equals(code)) {
            // The user center is built directly rather than through reflection.
            return MineFragment.newInstance();
        }
        // Codes with no native page fall back to the web page.
        return PageLoadFragment.newInstance(url + (url.contains("?") ? "&appIndex=1" : "?appIndex=1"), false, isHome, isHome);
    }

    /**
     * 构建模块原生首页fragment，失败时使用网页
     */
    private Fragment createHomeFragment(String fragmentClassName, String url, boolean isHome) {
        // The URL with appIndex=1 is prepared first so every fallback below can use it.
        url += url.contains("?") ? "&appIndex=1" : "?appIndex=1";
        if (TextUtils.isEmpty(fragmentClassName)) {
            return PageLoadFragment.newInstance(url, false, isHome, isHome);
        }
        // The class is loaded and created by reflection, cast to BaseHomeFragment and given
        // selectTab(2). Any of the caught reflection failures falls through to the web page.
        try {
            // 动态加载类并实例化
            return ((BaseHomeFragment) Class.forName(fragmentClassName).newInstance()).selectTab(2);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        return PageLoadFragment.newInstance(url, false, isHome, isHome);
    }

    /**
     * The mall page is created through its static-style newInstance(int) after its
     * onSwitchMallPageListener field is set, so the page can call back into switchMallPage.
     */
    private Fragment createMallFragment(String url, boolean isHome){
        url += url.contains("?") ? "&appIndex=1" : "?appIndex=1";
        try {
            // 动态加载类，设置切换监听后实例化
            Class<?> clazz = Class.forName("cn.calsaza.uikit.ui.mall.MallHomeFragment");
            // The listener field is private, so it is made accessible before being written.
            Field field = clazz.getDeclaredField("onSwitchMallPageListener");
            field.setAccessible(true);
            MallPageSwitchListener onSwitchMallPageListener = pageUrl -> switchMallPage(pageUrl);
            field.set(clazz, onSwitchMallPageListener);
            Method method = clazz.getDeclaredMethod("newInstance", int.class);
            // The 2 passed here matches selectTab(2) in createHomeFragment.
            return (Fragment) method.invoke(clazz, 2);
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Reached only after a caught reflection failure. It shows the web page instead.
        return PageLoadFragment.newInstance(url, false, isHome, isHome);
    }

    /**
     * Same pattern as createMallFragment, but the listener routes to switchNewsPage.
     */
    private Fragment createNewsFragment(String url, boolean isHome){
        url += url.contains("?") ? "&appIndex=1" : "?appIndex=1";
        try {
            // 动态加载类，设置切换监听后实例化
            Class<?> clazz = Class.forName("cn.calsaza.uikit.ui.news.NewsHomeFragment");
            Field field = clazz.getDeclaredField("onSwitchNewsPageListener");
            field.setAccessible(true);
            BooleanStateListener onSwitchNewsPageListener = result -> switchNewsPage(result);
            field.set(clazz, onSwitchNewsPageListener);
            Method method = clazz.getDeclaredMethod("newInstance", int.class);
            return (Fragment) method.invoke(clazz, 2);
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | NoSuchFieldException e) {
            e.printStackTrace();
        }
        // The fallback web page passes false for the first home flag and isHome for the second.
        return PageLoadFragment.newInstance(url, false, false, isHome);
    }

    /**
     * Same pattern again; the circle page's listener routes to switchCirclePage.
     */
    private Fragment createCircleFragment(String url, boolean isHome){
        url += url.contains("?") ? "&appIndex=1" : "?appIndex=1";
        try {
            // 动态加载类，设置切换监听后实例化
            Class<?> clazz = Class.forName("cn.calsaza.uikit.ui.circle.CircleHomeFragment");
            Field field = clazz.getDeclaredField("onSwitchCirclePageListener");
            field.setAccessible(true);
            BooleanResultListener onSwitchCirclePageListener = result -> switchCirclePage(result);
            field.set(clazz, onSwitchCirclePageListener);
            Method method = clazz.getDeclaredMethod("newInstance", int.class);
            return (Fragment) method.invoke(clazz, 2);
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | NoSuchFieldException e) {
            e.printStackTrace();
        }
        // As in createNewsFragment, only the second home flag follows isHome.
        return PageLoadFragment.newInstance(url, false, false, isHome);
    }

    /**
     * Called by the circle page. Selecting through the nav bar runs onTabSelected, so the
     * notifications and switchTab happen as for a user tap.
     */
    private void switchCirclePage(boolean isTopic) {
        if (isTopic && circleTopicIndex!=-1) {
            bottomNavBar.selectTab(circleTopicIndex);
        } else if(circleIndex!=-1){
            bottomNavBar.selectTab(circleIndex);//没有话题tab的时候，无论isTopic的值是多少，展示动态
        }
    }

    /**
     * Called by the mall page. Without a category tab, the URL opens as a detail page.
     */
    private void switchMallPage(String url) {
        if (mallCategoryIndex!=-1) {
            bottomNavBar.selectTab(mallCategoryIndex);
        } else {
            openDetailPage(url);
        }
    }

    /**
     * Called by the news page to flip between the article tab and the video tab.
     */
    private void switchNewsPage(boolean isMedia){
        if (isMedia && articleMediaIndex!=-1) {
            bottomNavBar.selectTab(articleMediaIndex);
        } else if(articleIndex!=-1){
            bottomNavBar.selectTab(articleIndex);//没有视频文章tab的时候，无论isMedia的值是多少，展示文章
        }
    }

    /**
     * 底部菜单缓存读取完成后，再从接口获取
     */
    private void onCachedNavLoaded(List<BottomNavigationResp> list) {
        // An empty cached list counts as no cache, so the page waits for the server.
        if (list != null && !list.isEmpty()) {
            requestBottomNav(true, list, clientFactory, moduleCode);
        } else {
            requestBottomNav(false, null, clientFactory, moduleCode);
        }
    }

    /**
     * 有缓存时先用缓存构建页面，接口数据只用于更新缓存
     */
    private void requestBottomNav(boolean hasCache, List<BottomNavigationResp> list, ServerApiClient client, String code) {
        // With a cache, the page is built from the cache at once. The server result then only
        // refreshes the cache for the next launch and does not rebuild the tabs.
        if (hasCache) {
            buildFragments(list);
            showBottomNav(list);
        }
        // With no client, only the cached build (if any) happens.
        if (client == null) {
            return;
        }
        client.loadTabList(code, new ResultCallback<List<BottomNavigationResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // Failure matters only without a cache: the module page alone is shown and the bar
                // hidden.
                if (!hasCache) {
                    buildFragments(null);
                    showBottomNav(null);
                }
            }

            @Override
            public void onSuccess(List<BottomNavigationResp> result) {
                // Without a cache the page is built from the server result. A null result takes
                // the same path as a failure inside buildFragments and showBottomNav.
                if (!hasCache) {
                    buildFragments(result);
                    showBottomNav(result);
                }
                // The result is saved under the module code whether or not a cache was used.
                BottomNavCache.getInstance().saveBottomNav(code, result);
            }
        });
    }

    /**
     * Tells the module page that another tab was chosen by calling setupViews. Out-of-range
     * indexes, placeholders and fragments that are not attached are ignored.
     */
    private void notifyTabUnselected(int index) {
        if (index >= fragmentInfos.size() || index < 0) {
            return;
        }
        FragmentInfo fragmentInfo = fragmentInfos.get(index);
        Fragment fragment = fragmentInfo==null?null:fragmentInfo.getFragment();
        if (fragment instanceof BaseHomeFragment && fragment.isAdded()){
            ((BaseHomeFragment) fragment).setupViews();
        }
    }

    /**
     * 切换到指定的tab索引
     */
    private void switchTab(int index) {
        // An index outside fragmentInfos, including -1, leaves the current fragment showing.
        if (index >= fragmentInfos.size() || index < 0) {
            return;
        }
        FragmentInfo fragmentInfo = fragmentInfos.get(index);
        // An unfilled placeholder stops the switch before any transaction is started.
        if (fragmentInfo == null) {
            return;
        }
        // One transaction hides the old fragment and shows the new one, so they change together on
        // commit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //隐藏当前的Fragment
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        Fragment fragment = fragmentInfo.getFragment();
        // Returning here leaves the transaction uncommitted, so the hide above never takes effect.
        if (fragment == null) {
            return;
        }
        // The native article page was added by buildFragments, so it is only shown. The helper
        // then puts it in article mode.
        if (index == articleIndex) {
            transaction.show(fragment).commitAllowingStateLoss();
            currentFragment = fragment;
            // commitAllowingStateLoss runs asynchronously, so a fragment added in this same
            // transaction may not report isAdded yet.
            if (fragment.isAdded()){
                FragmentVisibilityHelper.onArticleTabShown(fragment);
            }
            return;
        }
        if (index == articleMediaIndex) {
            // When this tab shares the article tab's FragmentInfo, the flag is already false and
            // the fragment is only shown.
            if (fragmentInfo.isEnabled()) {
                transaction.add(AppResources.ViewIds.module_container, fragment);
                fragmentInfo.setEnabled(false);//标记该Fragment已添加
            }
            transaction.show(fragment).commitAllowingStateLoss();
            currentFragment = fragment;
            if (fragment.isAdded()){
                FragmentVisibilityHelper.onArticleMediaTabShown(fragment);
            }
            return;
        }
        // The native circle page was added by buildFragments and is only shown here.
        if (index == circleIndex) {
            transaction.show(fragment).commitAllowingStateLoss();
            currentFragment = fragment;
            if (fragment.isAdded()){
                FragmentVisibilityHelper.onCircleTabShown(fragment);
            }
            return;
        }
        // As with the video tab, a shared FragmentInfo skips the add.
        if (index == circleTopicIndex) {
            if (fragmentInfo.isEnabled()) {
                transaction.add(AppResources.ViewIds.module_container, fragment);
                fragmentInfo.setEnabled(false);//标记该Fragment已添加
            }
            transaction.show(fragment).commitAllowingStateLoss();
            currentFragment = fragment;
            if (fragment.isAdded()){
                FragmentVisibilityHelper.onCircleTopicTabShown(fragment);
            }
            return;
        }
        // The module page is always added in buildFragments, so it is only shown.
        if (index == moduleTabIndex) {//主页
            transaction.show(fragment).commitAllowingStateLoss();
            currentFragment = fragment;
            return;
        }
        // Every other tab is added on its first selection and only shown afterwards.
        if (fragmentInfo.isEnabled()) {
            //添加fragment并显示
            transaction.add(AppResources.ViewIds.module_container, fragment).show(fragment).commitAllowingStateLoss();
            fragmentInfo.setEnabled(false);//标记该Fragment已添加
            currentFragment = fragment;
        } else {
            //直接显示
            transaction.show(fragment).commitAllowingStateLoss();
            currentFragment = fragment;
        }

    }

    @Override
    public void registerStores() {
        // Each store is keyed by the name under which page code looks it up.
        registerStore("store_app_config", new StoreBridgeHandler());
        registerStore("store_qq", new QqLoginStore());
        registerStore("store_wechat", new WechatBridge());
        registerStore("store_weibo", new WeiboLoginBridge());
        registerStore("store_umeng", new ShareStore());
        registerStore("store_alipay", new AliPayStore());
        registerStore("store_facebook", new FacebookLoginStore());
    }

    /**
     * 切换到相应的模块页面
     * @param url URL为空默认返回到该模块的主页
     */
    private void switchToUrl(String url) {
        // A non-empty URL selects the tab whose page URL matches it after both have their query
        // and trailing slash stripped. The first match wins.
        if (!TextUtils.isEmpty(url)) {
            urlTabIndex = -1;
            int size = navItems.size();
            // For example, "/tieba/?id=9" becomes "/tieba" before comparing.
            if (url.contains("?")) {
                url = url.substring(0, url.lastIndexOf("?"));
            }
            if (url.endsWith("/")) {
                url = url.substring(0, url.lastIndexOf("/"));
            }
            //存在底部菜单数据
            if (urlTabIndex < 0 && !navItems.isEmpty()) {
                //遍历底部菜单
                for (int i = 0; i < size; i++) {
                    // The tab URLs are normalized the same way as in buildFragments.
                    String beanUrl = navItems.get(i).getPageUrl();
                    if (beanUrl.contains("?")) {
                        beanUrl = beanUrl.substring(0, beanUrl.lastIndexOf("?"));
                    }
                    if (beanUrl.endsWith("/")) {
                        beanUrl = beanUrl.substring(0, beanUrl.lastIndexOf("/"));
                    }
                    if (beanUrl.equals(url)) {
                        urlTabIndex = i;
                        break;
                    }
                }
            }
            if (urlTabIndex == -1) {//未匹配到对应的tab，交给首页打开
                // The URL handed on is the normalized one, without its query or trailing slash.
                HomeActivity.openHomePage(this, url, SkinHelper.getSkin(this));
            } else {
                bottomNavBar.selectTab(urlTabIndex);
                // Cleared so a later showBottomNav call does not reuse this index as the selected
                // tab.
                urlTabIndex = -1;//置空
            }
        } else {
            if (currentIndex == moduleTabIndex) {// 当前tab为模块主页则不切换
                return;
            }
            //切换到模块主页
            switchTab(currentIndex);
            // switchTab receives currentIndex here, and loadData is then sent to the module page.
            notifyTabVisible(moduleTabIndex);
        }
    }

    /**
     * 跳转到购物车tab，没有该tab时打开对应模块页面
     * @param moduleCode 模块标记
     * @param beforeUrl 跳转的url
     */
    public void switchToCart(String moduleCode, String beforeUrl) {
        // Only a tab with the code "cart" counts. Its URL is not compared.
        if (!TextUtils.isEmpty(beforeUrl)) {
            urlTabIndex = -1;
            int size = navItems.size();
            //存在底部菜单数据
            if (!navItems.isEmpty()) {
                //遍历底部菜单
                for (int i = 0; i < size; i++) {
                    // The first tab coded "cart" is used.
                    if ("cart".equals(navItems.get(i).getCode())) {
                        urlTabIndex = i;
                        break;
                    }
                }
            }
            if (urlTabIndex == -1) {//未匹配到购物车tab，打开对应模块页面
                // With no cart tab, the module page is opened again with beforeUrl through openModule().
                openModule(this, moduleCode, beforeUrl);
            } else {
                bottomNavBar.selectTab(urlTabIndex);
                urlTabIndex = -1;//置空
            }
        } else {
            if (currentIndex == moduleTabIndex || moduleTabIndex < 0) {// 当前tab为模块主页或没有模块主页tab则不切换
                return;
            }
            //切换到模块主页，选中后由tab选中回调通知其显示
            bottomNavBar.selectTab(moduleTabIndex);
        }
    }

    /**
     * Calls bindListeners on the module page when it becomes the selected tab. It uses the same
     * guards as notifyTabUnselected.
     */
    private void notifyTabSelected(int index){
        if (index >= fragmentInfos.size() || index < 0) {
            return;
        }
        FragmentInfo fragmentInfo = fragmentInfos.get(index);
        Fragment fragment = fragmentInfo==null?null:fragmentInfo.getFragment();
        if (fragment instanceof BaseHomeFragment && fragment.isAdded()){
            ((BaseHomeFragment) fragment).bindListeners();
        }
    }

    /**
     * Calls loadData on the module page. onTabSelected and onResume call this when the module tab
     * is the one showing.
     */
    private void notifyTabVisible(int index){
        if (index >= fragmentInfos.size() || index < 0) {
            return;
        }
        FragmentInfo fragmentInfo = fragmentInfos.get(index);
        Fragment fragment = fragmentInfo==null?null:fragmentInfo.getFragment();
        if (fragment instanceof BaseHomeFragment && fragment.isAdded()){
            ((BaseHomeFragment) fragment).loadData();
        }
    }

    /**
     * 加载底部菜单
     */
    private void showBottomNav(List<BottomNavigationResp> list) {
        // A null list hides the bar, leaving only the module page that buildFragments(null) added.
        if (list == null) {
            bottomNavBar.setVisibility(View.GONE);
        } else {
            navItems.clear();
            navItems.addAll(list);
            bottomNavBar.setVisibility(View.VISIBLE);
            // The bar selects urlTabIndex when targetUrl matched a tab, otherwise the module tab.
            // For example, with no match and moduleTabIndex -1, tab 0 is selected.
            bottomNavBar.setNavItems(urlTabIndex == -1 ? Math.max(moduleTabIndex, 0) : urlTabIndex, list);
        }
    }

    /**
     * 获取底部菜单，先读取缓存
     */
    private void loadBottomNav() {
        // The cache is read first, and onCachedNavLoaded decides whether the server request must
        // also build the tabs.
        BottomNavCache.getInstance().loadBottomNav(moduleCode, list -> onCachedNavLoaded(list));
    }

    /**
     * 刷新消息数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount msgCount) {
        if (bottomNavBar != null) {
            // A null event resets the badge to 0.
            bottomNavBar.setMessageCount(msgCount == null ? 0 : msgCount.getMsgCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToMessage(EventOnToMessage event) {
        // Message links open in HomeActivity. An empty URL is ignored.
        String url = event.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HomeActivity.openHomePage(this, url, SkinHelper.getSkin(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToMember(EventOnToMember event) {
        // Member links go to HomeActivity the same way.
        String url = event.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HomeActivity.openHomePage(this, url, SkinHelper.getSkin(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToHome(EventOnToHome event) {
        // An empty URL asks HomeActivity for its default page.
        HomeActivity.openHomePage(this, "", SkinHelper.getSkin(this));
    }

    private String appendAppIndex(String url) {
        // For example, "list?x=1" becomes "list?x=1&appIndex=1", and "list" becomes
        // "list?appIndex=1".
        return url+(url.contains("?")?"&appIndex=1":"?appIndex=1");
    }

    /**
     * 返回：不在第一个tab时切回第一个tab
     */
    public void goBack() {
        // Only on tab 0 does back leave the screen. While currentIndex is still -1, tab 0 is
        // selected instead.
        if (currentIndex==0) {
            super.onBackPressed();
        } else {
            if (bottomNavBar!=null) {
                bottomNavBar.selectTab(0);
            }
        }
    }

    /**
     * Selects the mall category tab or, if there is none, opens the URL as a detail page.
     */
    public void openMallCategory(String url) {
        if (url == null) {
            return;
        }
        if (mallCategoryIndex == -1) {
            // Without a known category tab, the tab list is searched for an exact page URL match,
            // with no normalization. The last match wins, and it is kept in mallCategoryIndex for
            // later calls.
            for (int i = 0; i < navItems.size(); i++) {
                BottomNavigationResp bean = navItems.get(i);
                if (bean!=null&&url.equals(bean.getPageUrl())) {
                    mallCategoryIndex = i;
                }
            }
        }
        Logger.i(TAG + ", mallCategoryIndex=" + mallCategoryIndex + " url=" + url);
        // The selection goes through the nav bar, so onTabSelected runs the usual switch.
        if (mallCategoryIndex != -1&&bottomNavBar!= null) {
            bottomNavBar.selectTab(mallCategoryIndex);
        } else {
            openDetailPage(url);
        }
    }
}

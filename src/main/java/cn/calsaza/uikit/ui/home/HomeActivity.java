/*
 * Runs the app's main screen: it builds an ordered list of pages and shows one at a time in the
 * fragment container by hiding the current page and showing or adding the next. Page 0 is a skin
 * home page when a skin is set, and the remaining pages come from bottom-navigation items that the
 * server returns after the extra-function list loads. handleIntent decides whether a launch opens
 * a tab, a URL page or a chat. Tab clicks, new intents and EventBus events all go through
 * selectPageByUrl or the nav bar listener, which share currentPage, currentFragment,
 * selectedIndex, homeOffset and pageHolders. initView must run before initData, because page
 * building and the quick-publish callback use the views it creates.
 */
package cn.calsaza.uikit.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RestrictTo;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import res.AppResources;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.store.AliPayStore;
import cn.calsaza.business.store.QqLoginStore;
import cn.calsaza.business.store.ShareStore;
import cn.calsaza.business.store.StoreBridgeHandler;
import cn.calsaza.business.store.WeiboLoginBridge;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.event.EventOnToHome;
import cn.calsaza.nativeui.common.event.EventOnToMember;
import cn.calsaza.nativeui.common.event.EventOnToMessage;
import cn.calsaza.nativeui.common.kumanIM.KMUserInfo;
import cn.calsaza.nativeui.server.resp.BottomNavigationResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.QuickPublishInfoResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.SystemAnnounceInfoResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnRefreshAfterConnectNetwork;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.SkinHelper;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.PageLoadFragment;
import cn.calsaza.uikit.ui.chat.KumanChatActivity;
import cn.calsaza.uikit.ui.customHome.CustomHomeFragment;
import cn.calsaza.uikit.ui.home.dialog.SystemAnnounceDialogFragment;
import cn.calsaza.uikit.ui.home.dialog.ToggleCityDialogFragment;
import cn.calsaza.uikit.ui.message.MessageFragment;
import cn.calsaza.uikit.ui.mine.MineFragment;
import cn.calsaza.uikit.ui.widget.NavPublishView;
import cn.calsaza.uikit.ui.widget.TurnOnFullVersionHintView;
import cn.calsaza.uikit.ui.widget.bar.ModuleBottomNavBar;
import cn.calsaza.uiplatform.webview.BridgeWebViewClient;

import NetworkCallbacks.ResultCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import error.ApiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

/**
 * app主页<br/>
 * 1、启动主页的时候，先获取附加功能列表和底部导航，生成页面列表<br/>
 * 2、根据页面列表和当前页面的位置，显示相应的Fragment<br/>
 * 3、跳转到主页对应的页面，只需调用selectPageByUrl，其会自动进行匹配跳转，未匹配时打开详情页<br/>
 */
public class HomeActivity extends BaseActivity {

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(RetentionPolicy.SOURCE)
    private @interface  LibraryScope{}

    /**
     * Prefix for every Logger message written by this screen.
     */
    private final String tag = HomeActivity.class.getSimpleName();

    // Fragment容器集合
    private final List<FragmentInfo> pageHolders = new ArrayList<>();

    /**
     * Built in code rather than inflated, and hidden until onFabuClick calls show.
     * loadQuickPublish binds data to it, or binds null when that request fails.
     */
    private NavPublishView publishView;

    /**
     * Non-null only while a city-toggle dialog is attached. showCityDialog checks it so a second
     * dialog is not stacked, and the listener clears it on confirm or cancel.
     */
    private ToggleCityDialogFragment cityDialog;

    // 当前显示的Fragment
    private Fragment currentFragment;

    /**
     * Attached in initView only while the privacy flag is unset, and hidden in onResume once the
     * flag is set.
     */
    private TurnOnFullVersionHintView fullVersionHint;

    /**
     * 底部导航及导航项集合
     */
    private ModuleBottomNavBar bottomNavBar;
    /**
     * Filled with the tab list exactly as the server returns it. selectPageByUrl matches URLs
     * against it by position, and onRefreshAfterConnectNetwork treats an empty list as a tab bar
     * that has not loaded yet.
     */
    private final List<BottomNavigationResp> bottomNavItems = new ArrayList<>();

    /**
     * 附加功能所有项
     */
    private final List<FuncResp> funcItems = new ArrayList<>();

    // 主容器布局
    private ViewGroup contentContainer;

    private final int baseIndex = 0;
    // 当前页在主页中的索引位置
    private int currentPage = 0;

    // 指定跳转的页面
    private String specifyUrl = "";
    // 主页风格
    private String homeSkin;

    /**
     * Intent extra keys written by the static starters and read back in handleIntent. The
     * open-type extra decides which of the other keys are read.
     */
    private final static String SPECIFY_URL_KEY = "cn.calsaza.uikit.ui.home.specifyUrl";
    private final static String HOME_SKIN_KEY = "cn.calsaza.uikit.ui.home.homeSkin";
    private static final String OPEN_TYPE_KEY = "cn.calsaza.uikit.ui.home.openType";
    private static final String KM_SEND_USER_KEY = "cn.calsaza.uikit.ui.home.kmSendUser";
    private static final String KM_TARGET_USER_KEY = "cn.calsaza.uikit.ui.home.kmTargetUser";

    // 打开目标：1 首页，2url，3 聊天
    private static final int OPEN_TYPE_HOME = 0x01;
    private static final int OPEN_TYPE_URL = 0x02;
    private static final int OPEN_TYPE_CHAT = 0x03;

    // 路由指定的目标页面的 索引位置。-1为 未找到
    private int selectedIndex = -1;

    /**
     * Overwritten on every handleIntent call and defaults to OPEN_TYPE_HOME when the extra is
     * missing. onNewIntent switches tabs only for that type.
     */
    private int openType = OPEN_TYPE_HOME;

    // 首页风格偏移量，开启首页风格时为1，底部导航从该位置开始加载页面
    private int homeOffset = 0;

    /**
     * Assigned before handleIntent runs in onCreate, because handleIntent passes it to
     * SkinHelper.getSkin.
     */
    private Context hostContext;

    // 是否开启城市定位
    private boolean openSiteCityLocate = false;

    /**
     * Static, so it stays for the whole process. Only the first onResume in the process skips
     * notifyPageResumed; later resumes on page 0 call loadData.
     */
    private static boolean firstLaunch = true;

    // 是否已检查过更新，App生命周期中只检测一次
    private static boolean updateChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            // Dropping the saved fragment state stops the FragmentManager from restoring old page
            // instances after a recreate, since initData rebuilds every page.
            savedInstanceState.remove("android:support:fragments");
        }

        hostContext = this;
        // Must run before initData, because rebuildPages reads the homeSkin that handleIntent
        // sets.
        handleIntent(getIntent());
        super.onCreate(savedInstanceState);
        // 注册EventBus事件
        EventBus.getDefault().register(this);
        // 获取缓存的应用配置
        appConfig = AppPreferenceUtils.getAppConfig(hostContext);
        // 是否开启城市定位
        openSiteCityLocate = appConfig != null && appConfig.isOpenSiteCityLocate();

        setContentView(AppResources.LayoutIds.activity_home);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }


    public static void openHomePage(Activity activity, String url, String homeSkin) {
        if (null == activity) {
            return;
        }
        // startHomeActivity chooses between the module home screen and this activity, based on the
        // skin.
        startHomeActivity(activity, url, homeSkin);
    }

    /**
     * 拉起App直接跳转至对应Url
     *
     * @param context 上下文
     * @param url     跳转的Url
     * @param skin    主页风格
     */
    public static void startWithUrl(Context context, String url, String skin) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, HomeActivity.class);
        // NEW_TASK plus CLEAR_TASK clears the existing task so this screen becomes its root.
        // handleIntent then sees OPEN_TYPE_URL and opens LoadActivity on top of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(OPEN_TYPE_KEY, OPEN_TYPE_URL);
        intent.putExtra(SPECIFY_URL_KEY, url);
        intent.putExtra(HOME_SKIN_KEY, skin);
        context.startActivity(intent);
    }

    /**
     * 拉起App并打开聊天页面
     */
    public static void startWithChat(Context context, KMUserInfo sendUserInfo, KMUserInfo targetUserInfo) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(OPEN_TYPE_KEY, OPEN_TYPE_CHAT);
        // The two KMUserInfo values travel as parcelables, and handleIntent reads them back with
        // getParcelableExtra before starting the chat.
        intent.putExtra(KM_SEND_USER_KEY, sendUserInfo);
        intent.putExtra(KM_TARGET_USER_KEY, targetUserInfo);
        context.startActivity(intent);
    }

    /**
     * 非首页风格时打开模块首页，否则打开主页
     */
    private static void startHomeActivity(Activity activity, String url, String homeSkin) {
        // Any value other than skin1 through skin6, diy or the empty string goes to
        // HomeModuleActivity, and so does null, because equals on a literal is false for null. For
        // example, "house" calls HomeModuleActivity.start, while "skin3" starts this activity with
        // OPEN_TYPE_HOME.
        if (!"skin1".equals(homeSkin) && !"skin2".equals(homeSkin)
                && !"skin3".equals(homeSkin) && !"skin4".equals(homeSkin)
                && !"skin5".equals(homeSkin) && !"skin6".equals(homeSkin)
                && !"diy".equals(homeSkin) && !"".equals(homeSkin)) {
            HomeModuleActivity.start(activity, homeSkin, url);
        } else {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra(OPEN_TYPE_KEY, OPEN_TYPE_HOME);
            intent.putExtra(SPECIFY_URL_KEY, url);
            intent.putExtra(HOME_SKIN_KEY, homeSkin);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void initView() {

        // Its Handler is used in onNewIntent to delay the page reload, and getContentContainer
        // exposes it.
        contentContainer = getView(AppResources.ViewIds.content_container);

        // 快速发布器
        publishView = new NavPublishView(hostContext);
        publishView.setVisibility(View.GONE);
        publishView.setPossessActivity(this);
        publishView.setStatusBarHeight(this.getStatusBarHeight());

        fullVersionHint = new TurnOnFullVersionHintView(hostContext);
        // Until the privacy flag is set, the hint view is attached over the screen. locateCity
        // also refuses to run while it is unset.
        boolean isFull = AppPreferenceUtils.isPrivacyShown(hostContext);
        if (!isFull) {
            fullVersionHint.attachToActivity(this);
        }

        // 底部导航处理
        bottomNavBar = getView(AppResources.ViewIds.bottom_nav_bar);
        bottomNavBar.setPossessActivity(this);
        bottomNavBar.setOnClickNavItemListener(new ModuleBottomNavBar.OnClickNavItemListener() {

            @Override
            public void onTabSelected(int position) {

                // Tapping the tab that is already shown does not switch pages. Only a diy home
                // page (CustomHomeFragment) is told through onHomeShown.
                if (currentPage == position) {
                    if (null != currentFragment && currentFragment instanceof CustomHomeFragment) {
                        ((CustomHomeFragment) currentFragment).onHomeShown();
                    }
                    return;
                }

                currentPage = position;

                // 只有当前显示的页面是0时，才刷新
                if (currentPage == 0) {
                    // Returning to page 0 calls setupViews and then loadData on its fragment.
                    // Leaving for another tab calls bindListeners on page 0 instead. Each of these
                    // calls happens only when that fragment is an added BaseHomeFragment.
                    refreshPageAt(0);
                    // 通知当前页上线
                    notifyPageResumed(0);
                } else {
                    // 当前页下线
                    onPageVisible(0);
                }

                if ("skin6".equals(SkinHelper.getSkin(hostContext))) {
                    // For the skin6 style the status bar style follows the page: the flag is false
                    // on page 0 and true on every other page.
                    StatusBarHelper.setStatusBarStyleForActivity(HomeActivity.this, currentPage != 0);
                }

                // The nav position is used directly as the pageHolders index, so tab order and
                // page order must match.
                showPage(currentPage);
            }

            @Override
            public void onFabuClick() {
                if (null != publishView) {
                    publishView.show();
                }
            }

            @Override
            public void onFabuPage(int switchPosition, String url) {
                // A publish entry that targets a page opens its URL as a detail page.
                openDetailPage(url);
            }

            @Override
            public void onLoginRequired(int switchPosition, String url) {
                openSignIn();
            }

        });

        // The badge starts from the stored message count, and showMsgCount updates it later.
        bottomNavBar.setMessageCount(UserSessionStore.getMessageCount(hostContext));
    }

    @Override
    protected void initData() {
        // The quick-publish request and the page rebuild are independent.
        // onRefreshAfterConnectNetwork also calls this whole method again.
        super.initData();

        // 获取快速发布信息
        loadQuickPublish();

        // 构建所有页面
        rebuildPages();

    }


    /**
     * 加载底部导航
     */
    private void loadBottomNav() {
        // Called only from the function-list callback in rebuildPages, so funcItems is already
        // filled or known to be empty when this runs.
        clientFactory.loadTabList("", new ResultCallback<List<BottomNavigationResp>, ApiError>() {
            @Override
            public void onSuccess(List<BottomNavigationResp> list) {

                // 获取到底部导航项，则显示底部导航
                bottomNavBar.setVisibility(View.VISIBLE);
                bottomNavItems.clear();
                bottomNavItems.addAll(list);

                // This local copy shadows the field and turns null into "" so it can be normalised
                // safely.
                String specifyUrl = HomeActivity.this.specifyUrl == null ? "" : HomeActivity.this.specifyUrl;

                // 重置
                selectedIndex = -1;

                // 排除问号后的字符串
                if (specifyUrl.contains("?")) {
                    // The URL is cut at its last '?' and then loses one trailing '/'. For example,
                    // "/pages/list/?id=5" becomes "/pages/list/" and then "/pages/list". Tab URLs
                    // are normalised the same way before they are compared.
                    specifyUrl = specifyUrl.substring(0, specifyUrl.lastIndexOf("?"));
                }
                // 排除末尾的"/"
                if (specifyUrl.endsWith("/")) {
                    specifyUrl = specifyUrl.substring(0, specifyUrl.lastIndexOf("/"));
                }
                // 过滤底部导航，加载相关Fragment
                for (int i = homeOffset; i < list.size(); i++) {

                    BottomNavigationResp item = list.get(i);
                    if (null == item) {
                        // Removes a null entry and steps the index back, so the item that shifts
                        // into this slot is still checked.
                        list.remove(i--);
                        continue;
                    }

                    // 记录当前匹配的位置，在selectedIndex为-1，并且specifyUrl不为空时进行验证
                    if (selectedIndex < 0 && !TextUtils.isEmpty(HomeActivity.this.specifyUrl)) {
                        String currentUrl = item.getPageUrl();
                        if (currentUrl.contains("?")) {
                            currentUrl = currentUrl.substring(0, currentUrl.lastIndexOf("?"));
                        }
                        if (currentUrl.endsWith("/")) {
                            currentUrl = currentUrl.substring(0, currentUrl.lastIndexOf("/"));
                        }
                        if (currentUrl.equals(specifyUrl)) {
                            selectedIndex = i;
                        }
                    }

                    String code = item.getCode();
                    String pageUrl = item.getPageUrl();

                    // 是否以H5方式加载
                    boolean showH5 = false;
                    // The first function entry with the same code decides whether the tab loads as
                    // H5. When the function list failed or was empty, showH5 stays false.
                    if (!TextUtils.isEmpty(code) && !funcItems.isEmpty()) {
                        for (FuncResp fn : funcItems) {
                            if (code.equals(fn.getCode())) {
                                showH5 = fn.isShowH5();
                                break;
                            }
                        }
                    }

                    Fragment fragment = createNavFragment(item, showH5);
                    if (null != fragment) {
                        // 没开启首页 风格，则默认为第一个。首页风格，已经优先生成了第一个页面示例
                        if (homeOffset == 0 && i == 0) {
                            currentFragment = fragment;
                            pageHolders.add(new FragmentInfo(currentFragment, false));
                            getSupportFragmentManager().beginTransaction().add(AppResources.ViewIds.fragment_container, currentFragment).commitAllowingStateLoss();
                        } else {
                            pageHolders.add(new FragmentInfo(fragment, true));
                        }
                    }

                    // 记录会员中心所在的位置
                    if (BridgeWebViewClient.isUserIndex(hostContext, pageUrl)) {
                        // Saves the member-center tab position, which selectPageByUrl reuses for
                        // business-center URLs.
                        AppPreferenceUtils.setHomeUserIndex(hostContext, i);
                    }
                }

                // 默认选中第一个
                bottomNavBar.setNavItems(selectedIndex == -1 ? Math.max(0,0) : selectedIndex, list);

                selectedIndex = -1;
            }

            @Override
            public void onFail(ApiError apiError) {
                // On failure the tab bar stays GONE, so onRefreshAfterConnectNetwork will call
                // initData again once the network returns.
                Logger.i(tag + ", getAllBottomNavList failed, errCode:" + apiError.getErrCode() + "  errMsg:" + apiError.getErrMsg());
            }
        });
    }

    /**
     * 显示指定位置的页面
     *
     * @param currentPage 页面位置
     */
    private void showPage(int currentPage) {

        // The parameter shadows the field. From onTabSelected both hold the same value, because
        // the field is updated first.
        Logger.i(tag + ", currentPage=" + this.currentPage + ", selectPage=" + currentPage);

        // A position outside pageHolders does nothing, and the current page stays visible.
        if (currentPage >= 0 && currentPage < pageHolders.size()) {

            FragmentInfo holder = pageHolders.get(currentPage);
            if (null == holder) {
                return;
            }

            if (null != currentFragment) {
                // 隐藏当前Fragment
                getSupportFragmentManager().beginTransaction().hide(currentFragment).commitNowAllowingStateLoss();
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = holder.getFragment();
            if (null != fragment) {
                // 如果不是新生成的，则直接显示即可
                if (holder.isEnabled() || !fragment.isAdded()) {
                    transaction.add(AppResources.ViewIds.fragment_container, fragment).show(fragment);
                    holder.setEnabled(false);
                    currentFragment = fragment;
                } else {
                    transaction.show(fragment);
                    currentFragment = fragment;
                }
            }
            // commitNow applies the change at once, and the state-loss variant still works after
            // the state has been saved.
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * 重建所有页面
     */
    private void rebuildPages() {

        // Removes every old page fragment synchronously before the holders are cleared, so a
        // rebuild leaves no stale pages in the container.
        if (!pageHolders.isEmpty()) {
            // 移除所有之前的Fragment实例
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (FragmentInfo item : pageHolders) {
                if (null != item && null != item.getFragment()) {
                    transaction.remove(item.getFragment());
                }
            }
            transaction.commitNowAllowingStateLoss();
        }

        pageHolders.clear();
        funcItems.clear();

        // The tab bar stays hidden until loadBottomNav succeeds.
        bottomNavBar.setVisibility(View.GONE);

        // 首页风格处理
        if (!TextUtils.isEmpty(homeSkin) && !"".equals(homeSkin)) {
            // With a skin set, page 0 is the skin fragment and is added before any network call.
            // An unknown skin code falls back to HomeAFragment in createSkinFragment.
            homeOffset = 1;
            currentFragment = createSkinFragment(homeSkin);
            pageHolders.add(new FragmentInfo(currentFragment, false));
            // 立即加载首页
            getSupportFragmentManager().beginTransaction().add(AppResources.ViewIds.fragment_container, currentFragment).commitAllowingStateLoss();
        } else {
            // 未开启首页风格
            homeOffset = 0;
        }

        // 获取附加功能列表，回调中获取底部导航
        clientFactory.loadFuncNavigation(new ResultCallback<List<FuncResp>, ApiError>() {
            @Override
            public void onSuccess(List<FuncResp> list) {
                // A null or empty result leaves funcItems empty. The tab list loads on both
                // success and failure.
                if (null != list && !list.isEmpty()) {
                    funcItems.addAll(list);
                }
                loadBottomNav();
            }

            @Override
            public void onFail(ApiError apiError) {
                // 获取附加功能列表失败，仍然加载底部导航
                loadBottomNav();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates openType and specifyUrl from the new intent. The URL and chat types only start
        // another activity here.
        handleIntent(intent);
        Logger.i(tag + ", onNewIntent specifyUrl=" + specifyUrl);
        if (openType == OPEN_TYPE_HOME) {
            // 处理切换
            selectPageByUrl(specifyUrl);
            // 加载url
            if (!TextUtils.isEmpty(specifyUrl) && selectedIndex != 0) {
                // Unless the target is tab 0, a reload event carrying specifyUrl is posted 200 ms
                // later. This also happens when no tab matched and a detail page was opened.
                contentContainer.getHandler().postDelayed(this::postForcePageReload, 200);
            }
            // 立即重置
            selectedIndex = -1;
        }
    }

    private void handleIntent(Intent intent) {

        if (null == intent) {
            return;
        }

        // 非首页风格时，打开对应的模块首页
        homeSkin = TextUtils.isEmpty(homeSkin) ? SkinHelper.getSkin(hostContext) : homeSkin;
        if (!"skin1".equals(homeSkin) && !"skin2".equals(homeSkin)
                && !"skin3".equals(homeSkin) && !"skin4".equals(homeSkin)
                && !"skin5".equals(homeSkin) && !"skin6".equals(homeSkin)
                && !"diy".equals(homeSkin) && !"".equals(homeSkin)) {
            // For a module skin this starts HomeModuleActivity with the current specifyUrl, which
            // is still "" on the first call.
            HomeModuleActivity.start(this, homeSkin, specifyUrl);
        }

        // For OPEN_TYPE_HOME both fields are replaced by the extras, and a missing extra gives
        // null; rebuildPages treats a null skin as no skin. An unknown type matches no case and
        // changes nothing else.
        openType = intent.getIntExtra(OPEN_TYPE_KEY, OPEN_TYPE_HOME);
        switch (openType) {
            case OPEN_TYPE_HOME:
                specifyUrl = intent.getStringExtra(SPECIFY_URL_KEY);
                homeSkin = intent.getStringExtra(HOME_SKIN_KEY);
                break;
            case OPEN_TYPE_URL:
                String url = intent.getStringExtra(SPECIFY_URL_KEY);
                LoadActivity.openActivity(this, url);
                break;
            case OPEN_TYPE_CHAT:
                KMUserInfo sendUserInfo = intent.getParcelableExtra(KM_SEND_USER_KEY);
                KMUserInfo targetUserInfo = intent.getParcelableExtra(KM_TARGET_USER_KEY);
                KumanChatActivity.startChat(this, sendUserInfo, targetUserInfo);
                break;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 关闭首页的侧滑返回手势
        getSwipeBackLayout().setEnableGesture(false);

        registerStores();

        // 检查更新
        if (!updateChecked) {
            // The static flag limits the update check to once per process, even when this screen
            // is recreated.
            super.checkUpdate();
            updateChecked = true;
        }

        // 进行城市定位
        locateCity();

        // 显示系统公告
        showSystemAnnounce();
    }

    /**
     * 显示系统公告对话框
     */
    private void showSystemAnnounce() {
        // The diy home never shows the system announcement.
        if ("diy".equals(homeSkin)) {
            // 自定义首页不显示系统公告
            return;
        }
        long lastAnnounceShowtime = AppPreferenceUtils.getLastSeeSysAnnounceTime(hostContext);
        // The threshold 1000*60*60*24 is 86,400,000 ms, or one day, and it fits in an int. A
        // stored time of 0 lets the first check pass.
        if ((System.currentTimeMillis() - lastAnnounceShowtime) >= (1000 * 60 * 60 * 24)) {
            clientFactory.loadSystemAnnounce(new ResultCallback<SystemAnnounceInfoResp, ApiError>() {
                @Override
                public void onSuccess(SystemAnnounceInfoResp result) {
                    if (null != result) {
                        // The dialog fragment is added with an empty tag, using the state-loss
                        // commit.
                        getSupportFragmentManager().beginTransaction()
                                .add(SystemAnnounceDialogFragment.newInstance(result), "").commitAllowingStateLoss();
                    }
                }

                @Override
                public void onFail(ApiError error) {
                }
            });
        }
    }

    /**
     * 获取城市列表后，展示城市选择对话框
     *
     * @param locService 定位服务
     * @param province   省
     * @param city       市
     * @param district   区
     * @param town       街道
     */
    private void showCityDialog(MapLocationService locService, String province, String city, String district, String town) {
        // The server decides whether a city switch is offered. The dialog is added only when none
        // is currently shown.
        locService.checkCityToggle(province, city, district, town, new ResultCallback<SiteCityResp, ApiError>() {
            @Override
            public void onSuccess(SiteCityResp result) {
                if (cityDialog == null) {
                    cityDialog = ToggleCityDialogFragment.newInstance(result);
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
                    getSupportFragmentManager().beginTransaction().add(cityDialog, "")
                            .commitAllowingStateLoss();
                }
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
    }

    /**
     * 定位当前城市，并展示城市切换对话框
     */
    private void locateCity() {

        // Location runs only after the privacy flag is set, only with site-city location enabled
        // and a non-empty skin, and only while page 0 is current.
        if (!AppPreferenceUtils.isPrivacyShown(hostContext)) {
            // 如果不是全平台版本，不开启定位
            return;
        }

        // 是否开启城市定位
        if ("".equals(homeSkin) || !openSiteCityLocate) {
            return;
        }

        // 只有在首页的情况下才会触发定位弹窗
        if (currentPage != 0) {
            return;
        }

        String[] mPerms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // 已有定位权限且没有站点城市时不定位
        if (PermissionUtils.hasSelfPermissions(hostContext, mPerms) && TextUtils.isEmpty(SiteCityUtils.getCityName(hostContext))) {
            return;
        }

        // 获取当前地图服务
        AppConfigModel config = AppPreferenceUtils.getAppConfig(hostContext);
        // Falls back to "baidu" when there is no config or no map type in it.
        String mapType = config != null && !TextUtils.isEmpty(config.getCurrentMapType()) ? config.getCurrentMapType() : "baidu";
        MapLocationService locService = new MapLocationService(hostContext);
        locService.locate(false, mapType, new ResultCallback<LocationInfo, ApiError>() {
            @Override
            public void onSuccess(LocationInfo result) {
                // The located province, city, district and town are passed on so the server can
                // decide whether to offer a city switch.
                showCityDialog(locService, result.getProvince(), result.getCity(), result.getDistrict(), result.getTown());
            }

            @Override
            public void onFail(ApiError error) {
            }
        }, null);

    }

    /**
     * 通过url在底部导航中 选中某项, 或者 选择 默认的页面
     *
     * @param url 目标页面的url
     */
    private void selectPageByUrl(String url) {

        if (!TextUtils.isEmpty(url)) {

            // The result of any earlier routing is cleared before this URL is matched.
            selectedIndex = -1;// 重置

            // 判断是否是商家中心，如果是商家中心需要选中之前最后一次正在显示的tab
            if (BridgeWebViewClient.isBusinessIndex(hostContext, url) && AppPreferenceUtils.getHomeUserIndex(hostContext) != -1) {

                selectedIndex = AppPreferenceUtils.getHomeUserIndex(hostContext);
                bottomNavBar.selectTab(selectedIndex);

            } else {

                // 排除问号后的字符串
                String rawUrl = url;
                if (url.contains("?")) {
                    url = url.substring(0, url.lastIndexOf("?"));
                }
                // 排除末尾的"/"
                if (url.endsWith("/")) {
                    url = url.substring(0, url.lastIndexOf("/"));
                }

                int total = bottomNavItems.size();
                // Compares against the normalised tab URLs and stops at the first match.
                if (selectedIndex < 0 && !this.bottomNavItems.isEmpty()) {
                    for (int i = 0; i < total; i++) {
                        String currentUrl = bottomNavItems.get(i).getPageUrl();
                        if (currentUrl.contains("?")) {
                            currentUrl = currentUrl.substring(0, currentUrl.lastIndexOf("?"));
                        }
                        if (currentUrl.endsWith("/")) {
                            currentUrl = currentUrl.substring(0, currentUrl.lastIndexOf("/"));
                        }
                        if (currentUrl.equals(url)) {
                            selectedIndex = i;
                            break;
                        }
                    }
                }

                // 没有找到对应的URL，直接打开
                if (selectedIndex == -1) {
                    // The URL opened here is the one passed in, with its query string and trailing
                    // "/" kept.
                    openDetailPage(rawUrl);
                } else {
                    bottomNavBar.selectTab(selectedIndex);
                }
            }

        } else if (currentPage != 0) {
            // url为空且当前不在首页时，切换到导航中的首页
            if (null != bottomNavBar) {
                // Only the nav bar is told to select tab 0 here; the page switch is left to the
                // bar.
                bottomNavBar.selectTab(0);
            }
        }
    }

    private String appendAppIndex(String url){
        // Always appends the parameter. For example, "/a" becomes "/a?appIndex=1" and "/a?x=1"
        // becomes "/a?x=1&appIndex=1". The URL must be non-null.
        url += url.contains("?") ? "&appIndex=1" : "?appIndex=1";
        return url;
    }

    /**
     * 根据底部导航项生成对应的Fragment
     *
     * @param item   底部导航项
     * @param showH5 是否以H5方式加载
     * @return Fragment对象
     */
    private Fragment createNavFragment(BottomNavigationResp item, boolean showH5) {

        // The checks run in order: skin code, business module, message tab, member center, and
        // then an H5 page as the fallback.
        if (null == item) {
            return null;
        }

        String code = item.getCode();
        String pageUrl = item.getPageUrl();

        // 判断是否是主页
        if (isHomeSkin(code)) {
            return createSkinFragment(code);
        }

        // 判断是否是业务模块
        if (BaseActivity.isOriginModuleCode(code)) {
            if (showH5) {
                // A module set to load as H5 becomes a web page with the second flag true, not a
                // native module page.
                return PageLoadFragment.newInstance(appendAppIndex(pageUrl), true, false, false);
            } else {
                return createModuleFragment(code, pageUrl);
            }
        }

        // 判断是否是消息模块
        if (item.isMessage()) {
            // A message tab gets the native message page, whatever its URL.
            return MessageFragment.newInstance();
        }

        // 判断是否是会员模块
        if ("user_center".equals(code)) {
            return MineFragment.newInstance();
        }

        // 排除个人中心。其他的H5动态组件情况
        if (!pageUrl.equals(appConfig == null ? "" : appConfig.getUserIndex())
            && !pageUrl.equals(appConfig != null ? appConfig.getUserIndex() + "?appIndex=1" : "?appIndex=1")) {
            return PageLoadFragment.newInstance(appendAppIndex(pageUrl), false, false, false);
        }

        return PageLoadFragment.newInstance(appendAppIndex(pageUrl), false, false, false);
    }

    /**
     * 根据类名，生成对应Fragment实体类
     * 如果className为空或无法实例化，则生成H5装载Fragment
     *
     * @param className 实体类名
     * @param url       页面url
     * @return Fragment对象
     */
    private Fragment createHomeFragmentByClass(String className, String url) {
        // The parameter is appended only for the web fallback. The reflected fragment does not
        // receive this URL.
        url += url.contains("?") ? "&appIndex=1" : "?appIndex=1";

        if (TextUtils.isEmpty(className)) {
            // 使用WebView加载
            return PageLoadFragment.newInstance(url, true, false, false);
        }
        try {
            // Reflection needs a public no-argument constructor. A missing or non-instantiable
            // class falls back to the web page.
            Class fragmentClass = Class.forName(className);
            BaseHomeFragment fragment = (BaseHomeFragment) fragmentClass.newInstance();
            return fragment.selectTab(3);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            // 出错，使用WebView加载
            return PageLoadFragment.newInstance(url, true, false, false);
        }
    }

    /**
     * 根据主页风格生成对应的首页
     *
     * @param skinCode 主页风格
     * @return Fragment对象
     */
    private Fragment createSkinFragment(String skinCode) {
        // Maps each skin code to its home fragment. Unknown codes, including null, return
        // HomeAFragment.
        if ("skin1".equals(skinCode)) {
            return HomeAFragment.newInstance();
        }
        if ("skin2".equals(skinCode)) {
            return HomeBFragment.newInstance();
        }
        if ("skin3".equals(skinCode)) {
            return HomeCFragment.newInstance();
        }
        if ("skin4".equals(skinCode)) {
            return HomeDFragment.newInstance();
        }
        if ("skin5".equals(skinCode)) {
            return HomeEFragment.newInstance();
        }
        if ("skin6".equals(skinCode)) {
            return Home6Fragment.newInstance();
        }
        if ("diy".equals(skinCode)) {
            return CustomHomeFragment.newInstance(false);
        }
        return HomeAFragment.newInstance();
    }

    /**
     * 生成业务模块对应的Fragment
     *
     * @param code 模块代码
     * @param url  页面url
     * @return Fragment对象
     */
    private Fragment createModuleFragment(String code, String url) {
        // Adds the parameter only when it is absent. For example, "/m" becomes "/m?appIndex=1",
        // "/m?x=1" becomes "/m?x=1&appIndex=1", and "/m?x=1&appIndex=1" stays the same.
        String loadUrl = url + (url.contains("?") ? (url.contains("appIndex") ? "" : "&appIndex=1") : "?appIndex=1");

        // 判断该业务是否开通
        if (!AppPreferenceUtils.isNativeModuleWithModel(this, "shop_category".equals(code) ? "shop" : code, appConfig)) {
            return PageLoadFragment.newInstance(loadUrl, true, false, false);
        }
        if ("house".equals(code)) {
            return createHomeFragmentByClass("cn.calsaza.uikit.ui.house.HouseHomeFragment", url);
        }
        if ("job".equals(code)) {
            return createHomeFragmentByClass("cn.calsaza.uikit.ui.recruit.RecruitHome2Fragment", url);
        }
        if ("info".equals(code)) {
            return createHomeFragmentByClass("cn.calsaza.uikit.ui.resold.ResoldHomeFragment", url);
        }
        if ("tieba".equals(code)) {
            return createHomeFragmentByClass("cn.calsaza.uikit.ui.post.TiebaHomeFragment", url);
        }
        if ("tuan".equals(code)) {
            return createHomeFragmentByClass("cn.calsaza.uikit.ui.tuan.TuanHomeFragment", url);
        }
        if ("waimai".equals(code)) {
            return createHomeFragmentByClass("cn.calsaza.uikit.ui.takeout.TakeOutHomeFragment", url);
        }
        if ("shop".equals(code)) {
            return createHomeFragmentByClass("cn.calsaza.uikit.ui.mall.MallHomeFragment", url);
        }
        if ("article".equals(code)) {
            return createHomeFragmentByClass("cn.calsaza.uikit.ui.news.NewsHomeFragment", url);
        }
        if ("circle".equals(code)) {
            return createHomeFragmentByClass("cn.calsaza.uikit.ui.circle.CircleHomeFragment", url);
        }
        if ("sfcar".equals(code)) {
            return createHomeFragmentByClass("cn.calsaza.uikit.ui.shunfengche.SFCheHomeFragment", url);
        }
        if ("huodong".equals(code)) {
            return createHomeFragmentByClass("cn.calsaza.uikit.ui.huodong.HDHomeFragment", url);
        }
        if ("travel".equals(code)) {
            return createHomeFragmentByClass("cn.calsaza.uikit.ui.travel.TravelHomeFragment", url);
        }
        if ("marry".equals(code)) {
            return createHomeFragmentByClass("cn.calsaza.uikit.ui.marriage.MarriageHomeFragment", url);
        }
        if ("education".equals(code)) {
            return createHomeFragmentByClass("cn.calsaza.uikit.ui.education.EducationHomeFragment", url);
        }
        if ("car".equals(code)) {
            return createHomeFragmentByClass("cn.calsaza.uikit.ui.car.CarHomeFragment", url);
        }
        if ("homemaking".equals(code)) {
            return createHomeFragmentByClass("cn.calsaza.uikit.ui.homemaking.HomeMakingHomeFragment", url);
        }
        if ("business".equals(code)) {
            return createHomeFragmentByClass("cn.calsaza.uikit.ui.business.BusinessHomeFragment", url);
        }
        if ("shop_category".equals(code)) {
            return createHomeFragmentByClass("cn.calsaza.uikit.ui.mall.MallCategoryFragment", url);
        }
        if ("user_center".equals(code)) {
            return MineFragment.newInstance();
        }

        // A code that has no native page here loads as a web page.
        return PageLoadFragment.newInstance(loadUrl, true, false, false);
    }

    /**
     * 发送强制重新加载指定Url页面的事件
     */
    private void postForcePageReload() {
        // Reads specifyUrl when it runs, which is 200 ms after onNewIntent posted it.
        EventBus.getDefault().post(new EventOnForcePageReload(false, specifyUrl));
    }

    /**
     * 当前页上线通知
     *
     * @param pos 页面位置
     */
    private void notifyPageResumed(int pos) {
        // Positions out of range, null holders, fragments that are not BaseHomeFragment and
        // unattached fragments are all skipped before loadData.
        if (pos < pageHolders.size() && pos >= 0) {
            Fragment fragment = pageHolders.get(pos) == null ? null : pageHolders.get(pos).getFragment();
            if (fragment instanceof BaseHomeFragment && fragment.isAdded()) {
                BaseHomeFragment currentFragment = (BaseHomeFragment) fragment;
                currentFragment.loadData();
            }
        }
    }


    /**
     * 获取快速发布信息
     */
    private void loadQuickPublish() {
        clientFactory.loadQuickPublishInfo(new ResultCallback<QuickPublishInfoResp, ApiError>() {
            @Override
            public void onSuccess(QuickPublishInfoResp result) {
                publishView.bindQuickPublishInfo(result);
            }

            @Override
            public void onFail(ApiError error) {
                publishView.bindQuickPublishInfo(null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the first launch, every resume on page 0 calls loadData on that page.
        if (!firstLaunch && currentPage == 0) {
            notifyPageResumed(0);
        }
        if (firstLaunch) {
            firstLaunch = false;
        }
        // Once the privacy flag is set, the full-version hint is hidden on resume.
        if (null != fullVersionHint && AppPreferenceUtils.isPrivacyShown(hostContext)) {
            fullVersionHint.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新位置处的Fragment
     *
     * @param pos 页面位置
     */
    private void refreshPageAt(int pos) {
        // Uses the same guards as notifyPageResumed, but calls setupViews.
        if (pos < pageHolders.size() && pos >= 0) {
            Fragment fragment = pageHolders.get(pos) == null ? null : pageHolders.get(pos).getFragment();
            if (fragment instanceof BaseHomeFragment && fragment.isAdded()) {
                BaseHomeFragment myFragment = (BaseHomeFragment) fragment;
                myFragment.setupViews();
            }
        }
    }

    /**
     * Uses the same guards as notifyPageResumed, but calls bindListeners.
     */
    private void onPageVisible(int pos) {
        if (pos < pageHolders.size() && pos >= 0) {
            Fragment fragment = pageHolders.get(pos) == null ? null : pageHolders.get(pos).getFragment();
            if (fragment instanceof BaseHomeFragment && fragment.isAdded()) {
                BaseHomeFragment currentFragment = (BaseHomeFragment) fragment;
                currentFragment.bindListeners();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount count) {
        if (null != bottomNavBar) {
            // A null event clears the badge to 0.
            bottomNavBar.setMessageCount(count == null ? 0 : count.getMsgCount());
        }
    }

    @Override
    protected void registerStores() {
        // Maps each bridge key to the handler that serves it. Called from onPostCreate.
        registerStore("store_app_config", new StoreBridgeHandler());
        registerStore("store_qq", new QqLoginStore());
        registerStore("store_wechat", new cn.calsaza.business.store.WechatBridge());
        registerStore("store_weibo", new WeiboLoginBridge());
        registerStore("store_umeng", new ShareStore());
        registerStore("store_alipay", new AliPayStore());
        registerStore("store_facebook", new cn.calsaza.business.store.FacebookLoginStore());

    }

    /**
     * 网络连接后，如果底部导航尚未加载，则重新加载数据
     *
     * @param refresh 刷新消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAfterConnectNetwork(EventOnRefreshAfterConnectNetwork refresh) {
        // A hidden or empty tab bar means the tab list has not loaded since the last rebuild.
        // initData then reloads quick publish and rebuilds every page.
        if (null == bottomNavBar || bottomNavBar.getVisibility() == View.GONE || bottomNavItems.isEmpty()) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToHome(EventOnToHome toHome) {

        // Nothing happens when page 0 is already showing.
        if (currentPage == 0) {
            return;
        }

        if (null != bottomNavBar) {
            bottomNavBar.selectTab(0);
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread rather than calling this directly from the
     * poster, so routing runs after the current main-thread work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onToMember(EventOnToMember toMember) {
        String url = toMember.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        selectPageByUrl(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToMessage(EventOnToMessage toMessage) {
        String url = toMessage.getUrl();
        // Events without a URL are ignored, so an empty value never reaches the tab-0 branch of
        // selectPageByUrl.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        selectPageByUrl(url);
    }

    /**
     * Exposes the main container view to callers.
     */
    public ViewGroup getContentContainer() {
        return contentContainer;
    }
}

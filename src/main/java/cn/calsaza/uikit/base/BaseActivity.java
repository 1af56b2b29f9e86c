/*
 * A shared base page that every screen extends, with most of its work keyed to the Android
 * lifecycle. onCreate wires in swipe-back, builds a ServerApiClient and records the page in a
 * static list, so that finishAll can close every open page at once. setContentView applies the
 * status bar style and the grey mode from the cached app config, while onResume and onPause attach
 * and detach the soft-keyboard detector. The EventBus subscribers react to token expiry, forced
 * offline state, lost network and push tokens. Navigation helpers turn RedirectModel and menu
 * codes into native module pages, or fall back to the web page through openDetailPage. Further
 * helpers show the privacy dialog, request the Android 13 notification permission and handle app
 * updates.
 */
package cn.calsaza.uikit.base;

import ad.AmapBridge;
import ad.FragmentVisibilityHelper;
import ad.OneKeyLoginBridge;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import NetworkCallbacks.ResultCallback;

import cn.calsaza.AppConfig;
import cn.calsaza.business.actions.base.WebActionBridge;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.AppInfoModel;
import cn.calsaza.business.model.AppVersion;
import cn.calsaza.business.model.RedirectModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.business.store.ShareStore;
import cn.calsaza.business.store.base.BaseAction;
import cn.calsaza.function.command.base.Control;
import cn.calsaza.function.receiver.LogoutReceiver;
import cn.calsaza.function.receiver.PushUnbindReceiver;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CookieHelper;
import cn.calsaza.function.util.CookieRealmHelper;
import cn.calsaza.function.util.JsonUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.event.EventOnPageRefresh;
import cn.calsaza.nativeui.common.event.EventOnTokenExpired;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.client.NavFuncClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.BottomNavigationResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.common.event.EventOnDisconnectNetwork;
import cn.calsaza.uikit.common.event.EventOnGetPushToken;
import cn.calsaza.uikit.common.event.EventOnUserStateOffline;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.common.helper.SkinHelper;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.model.PrivacyInfo;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.service.RefreshUserInfoService;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.customHome.dialog.PreviewHintDialogFragment;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uikit.ui.home.HomeModuleActivity;
import cn.calsaza.uikit.ui.login.SignInActivity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.permission.TurnOnLocatePermissionHintView;
import cn.calsaza.uikit.ui.share.ShareDialogFragment;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.splash.PrivacyDialogFragment;
import cn.calsaza.uikit.ui.splash.SplashActivity;
import cn.calsaza.uikit.ui.update.UpdateManager;
import cn.jzvd.Jzvd;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.command.BindUserCommand;
import app.command.UmAuthDeleteCommand;

import callback2.ConfirmListener;
import callback2.PrivacyAcceptListener;
import callback2.PrivacyRejectListener;

import app.store.StoreDispatcher;

import error.ApiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.KeyboardUtils;

import listener.LoadingHandler;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import res.R;

/**
 * 基类页面
 */
@RuntimePermissions
public abstract class BaseActivity extends FragmentActivity implements SwipeBackActivityBase {

    /**
     * Used as a prefix in the exception log written by onBackPressed.
     */
    private final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Shared by every BaseActivity instance. Each page appends itself in onCreate and keeps its
     * slot in activityIndex, and onDestroy writes null into that slot rather than removing it, so
     * the indices held by other pages stay valid until finishAll clears the whole list.
     */
    private static final List<Activity> activityList = new ArrayList<>();
    /**
     * Store registrations made through registerStore all go to this process-wide dispatcher, so a
     * store name registered by one page is visible to the others.
     */
    private final StoreDispatcher dispatcher = StoreDispatcher.getInstance();
    protected final AppInfoModel appInfo = AppInfoModel.INSTANCE;
    /**
     * Only read in openShare, which passes an empty mini-program id while this is still null.
     */
    protected AppConfigModel appConfig = null;
    /**
     * Static, so the two-second double-press window used by exit spans pages. Starting at 0 makes
     * the first press always show the toast, because the current time minus 0 is far above 2000
     * ms.
     */
    private static long lastClickTime = 0;

    /**
     * 标记是否已弹出断开网络提示窗口
     */
    public static boolean pageIsOffline = false;
    /**
     * Seeded in onCreate from the stored screen width, then overwritten with the decor root width
     * after the first layout pass; windowHeight is written only by that layout callback and stays
     * 0 before it.
     */
    public static int windowWidth;
    public static int windowHeight;

    /**
     * Created in onCreate; onPostCreate relies on it already existing, as does any subclass code
     * that calls the server.
     */
    public ServerApiClient clientFactory;
    /**
     * Created lazily by checkUpdate. onResume and onActivityResult skip their update steps while
     * it is null, so a page that never called checkUpdate never installs or downloads an update.
     */
    private UpdateManager updateChecker;
    /**
     * Kept in a field so that the three-argument openShare can attach its listener to the dialog
     * that the two-argument overload just created.
     */
    private ShareDialogFragment shareDialogFragment;
    /**
     * Filled by request33PostNotification from the site text config, or from string resources when
     * no config is cached.
     */
    private String notificationPermissionTitle;
    private String notificationPermissionDesc;

    /**
     * 定位权限提示View
     */
    private TurnOnLocatePermissionHintView turnOnLocatePermissionHintView;
    /**
     * 通知权限请求描述View
     */
    private PermissionRequestHintView notificationPermissionRequestHintView;
    /**
     * Android 13 通知权限的“永不在询问”提示语
     */
    private String notificationPermissionNeverAskModel;
    /**
     * When set, onBackPressed hands the back key entirely to this listener and skips all default
     * handling.
     */
    private OnBackPressedListener onBackPressedListener;

    /**
     * Slot of this page in activityList. -1 means it was never added or finishAll has already
     * cleared the list.
     */
    private int activityIndex = -1;
    /**
     * Reused on every layout pass by possiblyResizeWebview, so the frame check allocates nothing.
     */
    private final Rect rect = new Rect();
    /**
     * Root view given to setKeyboardListener. onPause and onResume use it to fetch a fresh
     * ViewTreeObserver when the stored one is no longer alive.
     */
    private View view;
    private KeyboardStatusListener onKeyboardStatusListener;
    /**
     * Starts true, so the first notification the listener receives can only be that the keyboard
     * has appeared.
     */
    private boolean isKeyboardHidden = true;
    /**
     * Last visible height measured. Starts at 0, so the first layout pass always runs the
     * show/hide check.
     */
    private int pageHeightPrevious;
    /**
     * Built in setKeyboardListener, added in onResume and removed in onPause; the same instance
     * must be used for both calls so that removal matches.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private ViewTreeObserver viewTreeObserver;

    /**
     * Created first in onCreate; onPostCreate, findViewById and the swipe-back overrides all
     * assume it exists.
     */
    private SwipeBackActivityHelper swipeBackHelper;

    protected void initData() {

    }

    protected void initView() {

    }

    protected void registerStores() {

    }

    /**
     * openShare uses this to register a ShareStore under "store_umeng" before it opens the share
     * dialog.
     */
    protected void registerStore(String name, BaseAction store) {
        dispatcher.registerStore(name, store);
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back key first; when it reports that it handled the key,
        // nothing else runs.
        if (Jzvd.backPress()) {
            return;
        }
        if (onBackPressedListener != null) {
            onBackPressedListener.onBackPressed();
            return;
        }
        // The two home page types do not close on back; they go through exit's double-press check
        // instead.
        if (this instanceof HomeActivity || this instanceof HomeModuleActivity) {
            exit();
        } else {
            try {
                // FragmentActivity can throw IllegalStateException here when state has already
                // been saved; the exception is logged instead of crashing the page.
                super.onBackPressed();
            } catch (IllegalStateException e) {
                Logger.e(TAG + ", onBackPressed exception:" + e);
            }
        }
    }

    /**
     * 判断是否是首页套肤肤
     *
     * @param skin 皮肤标签
     */
    protected boolean isHomeSkin(String skin) {
        // True only for the six numbered skins and "diy"; null, empty and any other tag give
        // false.
        return !TextUtils.isEmpty(skin) && ("skin1".equals(skin) || "skin2".equals(skin) ||
                "skin3".equals(skin) || "skin4".equals(skin) ||
                "skin5".equals(skin) || "skin6".equals(skin) || "diy".equals(skin));
    }

    public void openDetailPage(String url) {
        // A null or empty URL opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LoadActivity.open(this, url);
    }

    public void openSignIn() {
        openSignIn(this);
    }

    /**
     * 监听软键盘的打开和收起
     *
     * @param listener 监听器
     */
    public void setKeyboardListener(final View view, KeyboardStatusListener listener) {
        // Only stores the view, the listener and the layout callback. The callback is attached in
        // onResume, so a listener set after onResume has run starts reporting from the next
        // resume.
        this.view = view;
        onKeyboardStatusListener = listener;
        viewTreeObserver = view.getViewTreeObserver();
        onGlobalLayoutListener = () -> possiblyResizeWebview(view);
    }

    //根据可见区域高度判断软键盘的显示与隐藏
    private void possiblyResizeWebview(View rootView) {
        // Fills rect with the part of the window not covered by system UI or the soft keyboard.
        rootView.getWindowVisibleDisplayFrame(rect);
        int height = rect.bottom - rect.top;
        int rootViewHeight = rootView.getHeight();
        // Layout passes that leave the visible height unchanged are ignored, which keeps repeated
        // passes from re-checking the same state.
        if (height != pageHeightPrevious) {
            // The keyboard counts as shown when it hides more than a quarter of the root view.
            // Example: root 2000 px and visible 1200 px gives 800 > 500, so shown; visible 1900 px
            // gives 100, which is not above 500, so hidden.
            if (rootViewHeight - height > rootViewHeight / 4) {
                // The listener fires only on a transition between states, not on every height
                // change within the same state.
                if (isKeyboardHidden) {
                    isKeyboardHidden = false; //显示
                    if (onKeyboardStatusListener != null) {
                        onKeyboardStatusListener.onKeyboardStatusChanged(isKeyboardHidden);
                    }
                }
            } else {
                if (!isKeyboardHidden) {
                    isKeyboardHidden = true; //隐藏
                    if (onKeyboardStatusListener != null) {
                        onKeyboardStatusListener.onKeyboardStatusChanged(isKeyboardHidden);
                    }
                }
            }

            // Updated only after a change, so the next pass compares against the latest height.
            pageHeightPrevious = height;
        }
    }

    /**
     * Static so that code holding any Activity can start sign-in; a null activity does nothing.
     */
    public static void openSignIn(final Activity activity) {
        if (activity == null) {
            return;
        }
        final AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(activity.getApplicationContext());
        // The one-key login path needs both the config switch and a non-empty device id. Otherwise
        // the regular SignInActivity opens directly.
        if (appConfig != null && appConfig.isOpenOneKeyLogin()) {
            if (!TextUtils.isEmpty(AppConfig.getInstance().getDeviceId())) {
                // An environment check that fails, for whatever reason, falls back to the regular
                // sign-in screen, so the user always gets one of the two.
                OneKeyLoginBridge.checkVerifyEnvironment(activity, AppConfig.getInstance().getDeviceId(), new ResultCallback<String, String>() {
                    @Override
                    public void onSuccess(String result) {
                        OneKeyLoginBridge.openOneKeyLogin(activity);
                    }

                    @Override
                    public void onFail(String error) {
                        SignInActivity.open(activity);
                    }
                });
                // Returning here leaves the choice of screen to the async callback; without it
                // SignInActivity would open right away alongside the one-key screen.
                return;
            }
        }
        SignInActivity.open(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenExpired(EventOnTokenExpired event) {
        // The login state arrives asynchronously. An openCount above 0 means a sign-in page is
        // already open, so a second one is not stacked, and users who are already logged out are
        // ignored.
        UserSessionStore.getInstance().isLoggedIn(isLoggedIn -> {
            if (SignInActivity.openCount <= 0) {
                if (isLoggedIn) {
                    logout();
                    // Logs out locally first, then tells pages to reload with a false flag, and
                    // only then opens sign-in.
                    EventBus.getDefault().post(new EventOnForcePageReload(false));
                    openSignIn();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // Hides the keyboard for the focused view before the page pauses.
        KeyboardUtils.hideKeyboardView(getWindow().getCurrentFocus());
        super.onPause();
        if (onKeyboardStatusListener != null) {
            // A ViewTreeObserver can stop being alive once the view hierarchy changes, so a fresh
            // one is fetched from the stored view before the listener is removed.
            if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
                viewTreeObserver = view.getViewTreeObserver();
            }
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The swipe-back helper needs its post-create step after the page content exists.
        swipeBackHelper.onPostCreate();

        if (!(this instanceof SplashActivity)) {
            // Non-splash pages load the refresh token. Only an error whose code is 200 shows the
            // CheckGenuineErrorDialogFragment with the server message, and success does nothing.
            clientFactory.loadRefreshToken(new ResultCallback<String, ApiError>() {
                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onFail(ApiError apiError) {
                    if (apiError != null && apiError.getCode() == 200) {
                        // commitAllowingStateLoss lets the dialog be added even if the callback
                        // arrives after the page saved its state.
                        getSupportFragmentManager().beginTransaction().add(
                                CheckGenuineErrorDialogFragment.newInstance(apiError.getMessage()), ""
                        ).commitAllowingStateLoss();
                    }
                }
            });
        } else {
            // The splash page registers the login listener instead of loading the refresh token.
            clientFactory.registerLoginListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // UpdateManager.pendingInstall is a static flag, so any resumed page that has its own
        // updateChecker performs the install. The flag is cleared right after, so the next resume
        // does not install again.
        if (UpdateManager.pendingInstall && updateChecker != null) {
            updateChecker.installApk();
            UpdateManager.pendingInstall = false;
            updateChecker.cancelNotification();
        }

        // Pairs with the removal in onPause, so the detector is active only while the page is in
        // the foreground.
        if (onKeyboardStatusListener != null) {
            if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
                viewTreeObserver = view.getViewTreeObserver();
            }
            viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPushToken(EventOnGetPushToken event) {
        // The token and the on/off push status are stored on the shared AppInfoModel, where later
        // requests read them.
        appInfo.pushToken = event.getPushToken();

        if (UserSessionStore.isPushEnabled(getApplicationContext())) {
            appInfo.pushStatus = "on";
        } else {
            appInfo.pushStatus = "off";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStateOffline(EventOnUserStateOffline event) {
        // Order: clear the session, ask open pages to refresh, then toast the site's offline text,
        // or the bundled string when no site config is cached.
        logout();
        EventBus.getDefault().post(new EventOnPageRefresh());
        final TextSiteConfigResp textConfig = LanguageConfigCache.getSiteConfig(getApplicationContext());
        Toast.makeText(getApplicationContext(), textConfig == null ? getString(R.string.text_toast_account_offline) : textConfig.getTextToastAccountOffline(), Toast.LENGTH_LONG).show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisconnectNetwork(EventOnDisconnectNetwork event) {
        // Ignores further disconnect events while the offline page is already flagged as shown.
        if (pageIsOffline) {
            return;
        }
        pageIsOffline = true;

        OfflineActivity.open(this);
    }

    protected void logout() {
        // A listener whose callbacks are all empty. It exists only to be placed in the command
        // parameters.
        UMAuthListener authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        };
        // The user id arrives asynchronously. Both commands receive the same params map with this
        // page, the auth listener and the id, and the stored user is cleared only after both
        // commands have been handed that id.
        UserSessionStore.getInstance().getCurrentUserIdAsync(userID -> {
            Map<String, Object> params = new HashMap<>();
            params.put("activity", BaseActivity.this);
            params.put("umAuthListener", authListener);
            params.put("userID", userID);
            Control.INSTANCE.doCommand(new UmAuthDeleteCommand(new LogoutReceiver()), params, null);
            Control.INSTANCE.doCommand(new BindUserCommand(new PushUnbindReceiver()), params, null);

            UserSessionStore.clearCurrentUser(BaseActivity.this);
        });
        // These run right away, without waiting for the user id callback: cookies go to
        // CookieRealmHelper.saveCookie before CookieHelper clears them, and then the request
        // tokens are cleared.
        CookieRealmHelper.saveCookie(getApplicationContext());
        CookieHelper.clearCookies(getApplicationContext());
        AppPreferenceUtils.clearRequestTokens(getApplicationContext());

        // The shared HTTP client is dropped, and RefreshUserInfoService gets a newly built
        // ServerApiClient.
        RetrofitClient.clearHttpClient();
        RefreshUserInfoService.setClient(new ServerApiClient(getApplicationContext()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {//非默认值，通过getResources()恢复默认值
            // The call is made only for its side effect: the getResources override resets the font
            // scale before the base class handles the new configuration.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Keeps layouts at the default text size whatever the system font setting is. Example: a
        // scale of 1.3 is set back to 1 and pushed into the Resources in place, so every later
        // lookup sees 1.
        Resources resources = super.getResources();
        Configuration config = resources == null ? null : resources.getConfiguration();
        if (config != null) {
            if (config.fontScale != 1) {//非默认值
                config.fontScale = 1; //设置默认值
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is built before anything else, because onPostCreate and findViewById depend
        // on it.
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();

        clientFactory = new ServerApiClient(getApplicationContext());

        // The page is added to the end of the list, so its index is the new size minus one.
        // Example: two pages already tracked gives index 2.
        activityList.add(this);
        activityIndex = activityList.size() - 1;

        // Until the first layout pass, windowWidth holds the width stored by an earlier page.
        windowWidth = AppPreferenceUtils.getScreenWidth(getApplicationContext());
        View decorView = getWindow().getDecorView();
        ViewTreeObserver viewTreeObserver = decorView.getRootView().getViewTreeObserver();
        // A one-shot listener: after the first layout pass it records the real root size, saves
        // the width for later pages, and removes itself so it never runs again.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AppPreferenceUtils.setScreenWidth(getApplicationContext(), decorView.getRootView().getWidth());
                windowWidth = decorView.getRootView().getWidth();
                windowHeight = decorView.getRootView().getHeight();
                decorView.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 设置页面相关属性
     * 1、设置statusBar背景色
     * 2、设置页面灰色处理
     * 3、默认隐藏软键盘
     */
    public void setPageAttrs() {
        // The splash page keeps its soft-input mode and always gets the false status bar style. A
        // HomeActivity using skin6 also gets false, and every other page gets true.
        if (!(this instanceof SplashActivity)) {
            final Window window = getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//默认隐藏软键盘
            }
            StatusBarHelper.setStatusBarStyleForActivity(this, !(this instanceof HomeActivity && "skin6".equals(SkinHelper.getSkin(this))));
        } else {
            StatusBarHelper.setStatusBarStyleForActivity(this, false);
        }

        final AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(this);

        // Grey mode values: 0 means none, 1 means only the home page, and 2 means every page
        // except splash. A missing config counts as 0, and any other value matches no case and
        // leaves the page in color.
        final int grayValue = appConfig == null ? 0 : appConfig.getSitePageGrayValue();

        switch (grayValue) {
            case 0:
                break;
            case 1:
                // Which page counts as home depends on the home skin. Example: "skin3" or an empty
                // tag greys HomeActivity, while any other tag, such as "custom", greys
                // HomeModuleActivity instead.
                final String homeSkin = appConfig.getHomeSkin();

                if (isHomeSkin(homeSkin) || homeSkin.equals("")) {
                    if (this instanceof HomeActivity) {
                        setPageToGrey();
                    }

                } else {
                    if (this instanceof HomeModuleActivity) {
                        setPageToGrey();
                    }
                }
                break;
            case 2:
                if (!(this instanceof SplashActivity)) {
                    setPageToGrey();
                }
                break;
        }
    }

    public void setPageToGrey() {
        // A saturation of 0 turns every color into grey. Setting the paint on a hardware layer of
        // the decor view applies the filter to the whole window content.
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Every page that sets its layout by resource id gets setPageAttrs applied right after
        // inflation.
        super.setContentView(layoutResID);
        setPageAttrs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The share SDK is released only once the privacy prompt has been shown, the same
        // condition that onActivityResult uses before forwarding results to it.
        if (AppPreferenceUtils.isPrivacyShown(getApplicationContext())) {
            UMShareAPI.get(this).release();
        }
        // An index of -1, an index past the list or a slot holding another page means finishAll
        // has already run and this page has nothing left to release.
        if (activityIndex >= 0 && activityIndex < activityList.size() && activityList.get(activityIndex) == this) {
            // This finishes the page that is being destroyed, and the slot is then set to null
            // rather than removed. Example: pages A, B and C at 0, 1 and 2; destroying B leaves
            // [A, null, C], and C's index 2 still points to C.
            Activity activity = activityList.get(activityIndex);
            if (activity != null) {
                activity.finish();
            }
            activityList.set(activityIndex, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AppPreferenceUtils.isPrivacyShown(getApplicationContext())) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

        // An OK result for request code 200 starts downloading the app version stored in
        // preferences. Nothing happens when no updateChecker exists or a download is already
        // running.
        if (resultCode == RESULT_OK && 200 == requestCode) {
            if (updateChecker == null) {
                return;
            }
            if (!UpdateManager.downloading) {
                Logger.i("onActivityResult openInstallApk");
                AppVersion appVersion = AppPreferenceUtils.getAppVersion(this);
                updateChecker.downloadApk(appVersion);
            }
        }
    }

    public void checkUpdate() {
        // One UpdateManager per page, reused by later checks and by the install and download steps
        // in onResume and onActivityResult.
        if (updateChecker == null) {
            updateChecker = new UpdateManager(this);
        }
        updateChecker.checkUpdate();
    }

    public void openShare(ShareInfoModel shareInfo, ShareFuncConfig config) {
        // Each call registers a fresh ShareStore and configures the web action bridge with the
        // login keys from appInfo, using empty strings when loginInfo is missing. umengInit runs
        // before the dialog is created.
        registerStore("store_umeng", new ShareStore());
        LoadingHandler loadingHandler = new LoadingHandler() {
            @Override
            public void start() {

            }

            @Override
            public void end() {

            }
        };
        new WebActionBridge(this, null, loadingHandler).setQqAppId(appInfo == null || appInfo.loginInfo == null ? "" : appInfo.loginInfo.getQQAppId())
                .setQqAppKey(appInfo == null || appInfo.loginInfo == null ? "" : appInfo.loginInfo.getQQAppKey()).setWxAppId(appInfo == null || appInfo.loginInfo == null ? "" : appInfo.loginInfo.getWechatAppId())
                .setWxAppSecret(appInfo == null || appInfo.loginInfo == null ? "" : appInfo.loginInfo.getWechatAppSecret())
                .setWeiboAppId(appInfo == null || appInfo.loginInfo == null ? "" : appInfo.loginInfo.getSinaAppId())
                .setWeiboAppSecret(appInfo == null || appInfo.loginInfo == null ? "" : appInfo.loginInfo.getSinaAppSecret())
                .setWxMiniProgramId(appConfig == null ? "" : appConfig.getWxMiniProgramId())
                .umengInit();
        shareDialogFragment = ShareDialogFragment.newInstance(shareInfo, config);
        // Clears the listener. The three-argument overload sets its own listener right after this
        // method returns.
        shareDialogFragment.setListener(null);
        getSupportFragmentManager().beginTransaction().add(shareDialogFragment, "").commitAllowingStateLoss();
    }

    public void openShare(ShareInfoModel shareInfo, ShareFuncConfig config, ShareDialogFragment.ShareDialogListener listener) {
        openShare(shareInfo, config);
        // Relies on openShare having just assigned shareDialogFragment.
        shareDialogFragment.setListener(listener);
    }

    public void exit() {
        long currentTime = System.currentTimeMillis();
        // Example: last press at 0, press at 10000 ms gives a toast and records 10000; a press at
        // 11500 (1500 ms later) calls finishAll, while a press at 12500 (2500 ms later) only shows
        // the toast again.
        if ((currentTime - lastClickTime) > 2000) {
            lastClickTime = currentTime;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            finishAll();
        }
    }

    /**
     * Finishes every tracked page that is still present, then empties the shared list. Only this
     * page's index is reset to -1. Other pages keep their old index and rely on the index
     * check in onDestroy.
     */
    public void finishAll() {
        for (Activity activity : activityList) {
            // Slots nulled by onDestroy are skipped.
            if (activity != null) {
                activity.finish();
            }
        }
        activityList.clear();
        activityIndex = -1;
    }

    public void checkCurrentLocateCity(final app.callback.ResultCallback<SiteCity> callback) {
        // Before the privacy prompt has been shown, nothing is located and the callback is never
        // called; it is also never called on failure.
        if (!AppPreferenceUtils.isPrivacyShown(getApplicationContext())) {
            return;
        }
        final AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(getApplicationContext());

        final String currentMapType;

        // With no config or an empty map type, the locator uses "baidu".
        if (appConfig == null || TextUtils.isEmpty(appConfig.getCurrentMapType())) {
            currentMapType = "baidu";
        } else {
            currentMapType = appConfig.getCurrentMapType();
        }


        new MapLocationService(getApplicationContext()).locateCurrentSiteCity(currentMapType, new ResultCallback<SiteCity, ApiError>() {
            @Override
            public void onSuccess(SiteCity result) {
                // The caller is notified first, even with a null result; the city is persisted
                // only for a non-null result.
                if (callback != null) {
                    callback.onResult(result);
                }
                if (result != null) {
                    SiteCityResp siteCityResp = new SiteCityResp();
                    siteCityResp.setChineseName(result.getChineseName());
                    siteCityResp.setCityId(result.getCityId());
                    siteCityResp.setDomain(result.getDomain());

                    SiteCityUtils.setCurrentCity(getApplicationContext(), siteCityResp);

                    // The same JSON string is written into the city cookie and into the
                    // realm-backed store, and then the cookies are restored from the stored state.
                    final String cityJSONString = new Gson().toJson(siteCityResp);
                    CookieHelper.setCityCookie(getApplicationContext(), cityJSONString);

                    CookieRealmHelper.setCityJson(getApplicationContext(), cityJSONString);
                    CookieRealmHelper.updateCookieWithCity(getApplicationContext(), CookieHelper.getCurrentCookie(), cityJSONString);
                    CookieHelper.restoreCookies(getApplicationContext(), null);
                }
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * Returns the URL of the first function whose code equals moduleCode. A null or empty list, an
     * empty code, or no match all give an empty string.
     */
    protected String getSatisfiedModuleUrl(List<FuncResp> funcList, String moduleCode) {
        if (funcList == null || funcList.isEmpty()) {
            return "";
        }
        if (TextUtils.isEmpty(moduleCode)) {
            return "";
        }
        for (FuncResp func : funcList) {
            if (moduleCode.equals(func.getCode())) {
                return func.getUrl();
            }
        }
        return "";
    }

    /**
     * Same matching rule as getSatisfiedModuleUrl, but returns the whole FuncResp, or null in the
     * same three cases.
     */
    protected FuncResp getSatisfiedFunc(List<FuncResp> funcList, String moduleCode) {
        if (funcList == null || funcList.isEmpty()) {
            return null;
        }
        if (TextUtils.isEmpty(moduleCode)) {
            return null;
        }
        for (FuncResp func : funcList) {
            if (moduleCode.equals(func.getCode())) {
                return func;
            }
        }
        return null;
    }

    /**
     * 已知功能行为模块ID判断是否是原生模块
     *
     * @param moduleCode 模块标识
     */
    protected static boolean isOriginModuleCode(String moduleCode) {
        // True only for the eighteen codes listed below; null, empty or any other code gives
        // false.
        if (TextUtils.isEmpty(moduleCode)) {
            return false;
        }
        if ("house".equals(moduleCode)) {
            return true;
        }
        if ("job".equals(moduleCode)) {
            return true;
        }
        if ("info".equals(moduleCode)) {
            return true;
        }
        if ("waimai".equals(moduleCode)) {
            return true;
        }
        if ("article".equals(moduleCode)) {
            return true;
        }
        if ("shop".equals(moduleCode)) {
            return true;
        }
        if ("tuan".equals(moduleCode)) {
            return true;
        }
        if ("circle".equals(moduleCode)) {
            return true;
        }
        if ("sfcar".equals(moduleCode)) {
            return true;
        }
        if ("huodong".equals(moduleCode)) {
            return true;
        }
        if ("travel".equals(moduleCode)) {
            return true;
        }
        if ("marry".equals(moduleCode)) {
            return true;
        }
        if ("education".equals(moduleCode)) {
            return true;
        }
        if ("car".equals(moduleCode)) {
            return true;
        }
        if ("homemaking".equals(moduleCode)) {
            return true;
        }
        if ("business".equals(moduleCode)) {
            return true;
        }
        if ("shop_category".equals(moduleCode)) {
            return true;
        }
        if ("tieba".equals(moduleCode)) {
            return true;
        }
        return false;
    }

    public void redirectTo(@NonNull RedirectModel redirectModel, List<FuncResp> funcList) {
        final String moduleCode = redirectModel.getModule();
        String moduleUrl;
        // With no function list, the redirect's own URL is used as the module URL. With a list, a
        // code missing from it yields an empty module URL.
        if (funcList == null) {
            moduleUrl = redirectModel.getUrl();
        } else {
            moduleUrl = getSatisfiedModuleUrl(funcList, moduleCode);
        }
        // A redirect without a module, or with one not stored as native, opens its URL as a web
        // page.
        if (TextUtils.isEmpty(moduleCode) || !AppPreferenceUtils.isNativeModule(getApplicationContext(), moduleCode)) {
            openDetailPage(redirectModel.getUrl());
            return;
        }

        // Seven native modules have their own routing. A native module outside these cases reaches
        // the default branch and opens nothing.
        switch (moduleCode) { //处理原生模块的跳转请求
            case "article":
                redirectNewsPage(moduleCode, moduleUrl, redirectModel);
                break;
            case "sfcar":
                redirectSFCPage(moduleCode, moduleUrl, redirectModel);
                break;
            case "waimai":
                redirectTakeoutPage(moduleCode, moduleUrl, redirectModel);
                break;
            case "shop":
                redirectShopPage(moduleCode, redirectModel);
                break;
            case "job":
                redirectJobPage(moduleCode, moduleUrl, redirectModel);
                break;
            case "info":
                redirectInfoPage(moduleCode, moduleUrl, redirectModel);
                break;
            case "tieba":
                redirectTiebaPage(moduleCode, moduleUrl, redirectModel);
                break;
            default:
                break;
        }
    }

    private void redirectSFCPage(String moduleCode, String moduleUrl, @NonNull RedirectModel redirectModel) {
        final String redirectTemplates = redirectModel.getTemplates();
        // Templates: "index" opens the module page, "detail" opens the native detail, and any
        // other template opens the URL as a web page.
        switch (redirectTemplates) {
            case "index":
                ModuleActivity.openModule(this, moduleCode, moduleUrl);
                break;
            case "detail":
                FragmentVisibilityHelper.openSfcDetail(this, redirectModel);
                break;
            default:
                openDetailPage(redirectModel.getUrl());
                break;
        }
    }

    private void redirectTakeoutPage(String moduleCode, String moduleUrl, @NonNull RedirectModel redirectModel) {
        final String redirectTemplates = redirectModel.getTemplates();
        // Only "index" has a native page here; every other template opens the web page.
        if (redirectTemplates.equals("index")) {
            ModuleActivity.openModule(this, moduleCode, moduleUrl);

        } else {
            openDetailPage(redirectModel.getUrl());
        }
    }

    private void redirectShopPage(String moduleCode, @NonNull RedirectModel redirectModel) {
        final String redirectTemplates = redirectModel.getTemplates();
        switch (redirectTemplates) {
            case "index":
                // Unlike the other modules, the shop index opens with the redirect URL rather than
                // the module URL looked up from the function list.
                ModuleActivity.openModule(this, moduleCode, redirectModel.getUrl());
                break;
            case "list":
                if (redirectModel.getPageType() == null) {
                    // The page type comes from the redirect when it has one, and from the shop
                    // default otherwise. It is saved first and then read back from preferences for
                    // the list call.
                    AppPreferenceUtils.setMallRedirectToPageType(this, AppPreferenceUtils.getShopPageType(this));
                } else {
                    AppPreferenceUtils.setMallRedirectToPageType(this, redirectModel.getPageTypeValue());
                }
                // A FuncResp carrying only the redirect's name and id serves as the category
                // argument for the shop list.
                FuncResp funcResp = new FuncResp();
                funcResp.setName(redirectModel.getName());
                funcResp.setId(redirectModel.getId());

                FragmentVisibilityHelper.openShopList(this, funcResp, redirectModel.getKeyword(), AppPreferenceUtils.getMallRedirectToPageType(this), redirectModel.getUrl());
                break;
            default:
                openDetailPage(redirectModel.getUrl());
                break;
        }
    }

    private void redirectJobPage(String moduleCode, String moduleUrl, @NonNull RedirectModel redirectModel) {
        final String redirectTemplates = redirectModel.getTemplates();
        final String redirectUrl = redirectModel.getUrl();
        final String redirectID = redirectModel.getId();
        // Each job template maps to its own native page, passing the redirect id and URL; "resume"
        // and unknown templates open the web page.
        switch (redirectTemplates) {
            case "index":
                ModuleActivity.openModule(this, moduleCode, moduleUrl);
                break;
            case "list":
                break;
            case "job":
                FragmentVisibilityHelper.openJobDetail(this, redirectID, redirectUrl);
                break;
            case "company":
                FragmentVisibilityHelper.openCompanyDetail(this, redirectID, redirectUrl);
                break;
            case "general":
                FragmentVisibilityHelper.openGeneralJob(this, true, redirectUrl);
                break;
            case "zhaopinhuiDetail":
                // A type of "1" opens the detail page, and any other type opens the index page.
                if (redirectModel.getType().equals("1")) {
                    FragmentVisibilityHelper.openZhaopinhuiDetail(this, redirectID, redirectUrl);
                } else {
                    FragmentVisibilityHelper.openZhaopinhuiIndex(this, redirectID, redirectUrl);
                }
                break;
            case "detailqz":
                FragmentVisibilityHelper.openResumeDetail(this, redirectID, redirectUrl);
                break;
            case "detailzg":
                FragmentVisibilityHelper.openZgDetail(this, redirectID, redirectUrl);
                break;
            case "newsDetail":
                FragmentVisibilityHelper.openNewsDetail(this, redirectID, redirectUrl);
                break;
            case "resume":
            default:
                openDetailPage(redirectModel.getUrl());
                break;
        }
    }

    private void redirectNewsPage(String moduleCode, String moduleUrl, @NonNull RedirectModel redirectModel) {
        final String redirectTemplates = redirectModel.getTemplates();
        switch (redirectTemplates) {
            case "index":
                ModuleActivity.openModule(this, moduleCode, moduleUrl);
                break;
            case "detail":
                FragmentVisibilityHelper.openArticleDetail(this, redirectModel.getId(), redirectModel.getUrl());
                break;
            default:
                openDetailPage(redirectModel.getUrl());
                break;
        }
    }

    private void redirectInfoPage(String moduleCode, String moduleUrl, @NonNull RedirectModel redirectModel) {
        final String redirectTemplates = redirectModel.getTemplates();
        switch (redirectTemplates) {
            case "index":
                ModuleActivity.openModule(this, moduleCode, moduleUrl);
                break;
            case "list":
                // The list page gets a FuncResp holding only the redirect id, with empty name,
                // icon and link.
                FragmentVisibilityHelper.openInfoList(this, new FuncResp(redirectModel.getId(), "", "", ""), "");
                break;
            case "detail":
                FragmentVisibilityHelper.openInfoDetail(this, redirectModel.getId(), false, redirectModel.getUrl());
                break;
            case "category":
                // The category is found asynchronously. The first navigation entry whose id equals
                // the redirect id opens, and nothing happens on failure, an empty result or no
                // match.
                new NavFuncClient(this).loadNavFuncs(new ResultCallback<List<NavFuncResp>, ApiError>() {

                    @Override
                    public void onSuccess(List<NavFuncResp> navFuncs) {
                        if (navFuncs == null || navFuncs.isEmpty()) {
                            return;
                        }
                        for (NavFuncResp navFuncResp : navFuncs) {
                            if (navFuncResp == null) {
                                continue;
                            }
                            if (redirectModel.getId().equals(navFuncResp.getId())) {
                                FragmentVisibilityHelper.openInfoCategory(BaseActivity.this, new FuncResp(navFuncResp.getId(), navFuncResp.getName(), navFuncResp.getIconUrl(), navFuncResp.getLink()));
                                break;
                            }
                        }

                    }

                    @Override
                    public void onFail(ApiError error) {

                    }
                });
                break;
            case "business":
                FragmentVisibilityHelper.openInfoBusiness(this, redirectModel.getId(), redirectModel.getUrl());
                break;
            default:
                openDetailPage(redirectModel.getUrl());
                break;
        }
    }

    private void redirectTiebaPage(String moduleCode, String moduleUrl, @NonNull RedirectModel redirectModel) {
        final String redirectTemplates = redirectModel.getTemplates();
        // Same pattern as the article module: index, native detail, or the web page for anything
        // else.
        switch (redirectTemplates) {
            case "index":
                ModuleActivity.openModule(this, moduleCode, moduleUrl);
                break;
            case "detail":
                FragmentVisibilityHelper.openTiebaDetail(this, redirectModel.getId(), false, redirectModel.getUrl());
                break;
            default:
                openDetailPage(redirectModel.getUrl());
                break;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // When the page's own view tree has no match, the swipe-back helper's lookup is tried;
        // without the helper, null is returned.
        T view = super.findViewById(id);
        if (view == null) {
            if (swipeBackHelper != null) {
                return (T) swipeBackHelper.findViewById(id);
            }
        }
        return view;
    }

    protected final <E extends View> E getView(int id) {
        // Casts to whatever view type the caller assigns to, so a wrong type fails at the call
        // site.
        return (E) findViewById(id);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // Valid only after onCreate has created swipeBackHelper.
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The page is made translucent first, so the page beneath shows while this one scrolls
        // away.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    public interface OnBackPressedListener {
        /**
         * 当按下返回键时触发
         */
        void onBackPressed();
    }

    public interface KeyboardStatusListener {
        /**
         * Receives true when the keyboard has just been hidden and false when it has just
         * appeared.
         */
        void onKeyboardStatusChanged(boolean isKeyboardHidden);
    }

    /**
     * 隐藏“定位权限”请求提示框
     */
    public void hideTurnOnLocateHint() {
        if (turnOnLocatePermissionHintView != null) {
            turnOnLocatePermissionHintView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示“定位权限”请求提示框
     *
     * @param parent  依附的父布局
     * @param context view的上下文
     */
    public void showTurnOnLocateHint(@NonNull final Context context, ViewGroup parent, TurnOnLocatePermissionHintView.TurnOnLocateListener listener) {
        // The first call builds the hint, sets the listener and attaches it to parent. Later calls
        // only make the existing view visible, so the context, parent and listener they pass are
        // not used.
        if (turnOnLocatePermissionHintView == null) {
            turnOnLocatePermissionHintView = new TurnOnLocatePermissionHintView(context);
            turnOnLocatePermissionHintView.setOnClickTurnOnLocateListener(listener);
            turnOnLocatePermissionHintView.attachTo(parent);
        } else {
            turnOnLocatePermissionHintView.setVisibility(View.VISIBLE);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status bar dimension by name; if the platform has none, 0 is
        // returned.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 申请通知权限
     */
    public void request33PostNotification() {
        // Each text uses the cached site config when present and the bundled string otherwise. The
        // hint view is built on every call, even on versions below Android 13.
        final TextSiteConfigResp textConfig = LanguageConfigCache.getSiteConfig(getBaseContext());
        notificationPermissionNeverAskModel = textConfig == null ? getString(R.string.notification_permission_never_ask_hint) : textConfig.getTextNotificationRequestPermissionNeverAskHint();
        notificationPermissionTitle = textConfig == null ? getString(R.string.notification_permission_title) : textConfig.getTextNotificationRequestPermissionTitle();
        notificationPermissionDesc = textConfig == null ? getString(R.string.notification_permission_desc) : textConfig.getTextNotificationRequestPermissionDesc();

        notificationPermissionRequestHintView = PermissionHintHelper.createHintView(this, notificationPermissionTitle, notificationPermissionDesc);
        // The permission is requested only on Android 13 and later, and only once the privacy
        // prompt has been shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (AppPreferenceUtils.isPrivacyShown(getApplicationContext())) {
                PermissionHintHelper.checkPermissionResult(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Confirming shows the explanation hint before the system request,
                                // and cancelling requests without the hint. In both cases the
                                // generated dispatcher performs the check.
                                PermissionHintHelper.attachHintView(BaseActivity.this, notificationPermissionRequestHintView);
                                //权限请求动作
                                BaseActivityPermissionsDispatcher.request33OpenNotificationPermissionWithPermissionCheck(BaseActivity.this);
                            }

                            @Override
                            public void onCancel() {
                                //权限请求动作
                                BaseActivityPermissionsDispatcher.request33OpenNotificationPermissionWithPermissionCheck(BaseActivity.this);
                            }
                        });
            }
        }
    }

    /**
     * 权限允许
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @NeedsPermission(Manifest.permission.POST_NOTIFICATIONS)
    void request33OpenNotificationPermission() {
        // Called through the dispatcher once the permission is granted; it only removes the
        // explanation hint.
        if (notificationPermissionRequestHintView != null) {
            PermissionHintHelper.dismissHintView(notificationPermissionRequestHintView);
        }
    }


    /**
     * 拒绝权限
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnPermissionDenied(Manifest.permission.POST_NOTIFICATIONS)
    void show33OpenNotificationPermissionDenied() {
        if (notificationPermissionRequestHintView != null) {
            PermissionHintHelper.dismissHintView(notificationPermissionRequestHintView);
        }
    }

    /**
     * 永不在询问
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnNeverAskAgain(Manifest.permission.POST_NOTIFICATIONS)
    void show33OpenNotificationPermissionNeverAskAgain() {
        // When the user has chosen never to be asked again, a delayed dialog shows the stored hint
        // text, provided both the view and the text exist.
        if (notificationPermissionRequestHintView != null && notificationPermissionNeverAskModel != null) {
            PermissionHintHelper.showNeverAskDialogDelayed(this, notificationPermissionNeverAskModel, notificationPermissionRequestHintView);
        }
    }

    /**
     * 开启通知
     *
     * @param activity 上下文
     */
    public void toOpenNotification(Activity activity) {
        // A null or destroyed activity opens nothing.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        String PACKAGE_NAME = activity.getPackageName();
        try {
            // Android 8
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(PACKAGE_NAME, PackageManager.GET_META_DATA);
            Intent localIntent = new Intent();
            // From Android 8 the intent targets the app's own notification settings. The
            // app_package and app_uid extras are added on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, PACKAGE_NAME);
                localIntent.putExtra(Settings.EXTRA_CHANNEL_ID, applicationInfo.uid);
            }
            localIntent.putExtra("app_package", PACKAGE_NAME);
            localIntent.putExtra("app_uid", applicationInfo.uid);
            activity.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            // 其他
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", PACKAGE_NAME, null));
            activity.startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which calls the matching granted,
        // denied or never-ask method.
        BaseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void showPrivacyPolicy(PrivacyAcceptListener listener) {
        // This overload never reports missing privacy data, because it passes checkEmpty as false
        // and no reject listener.
        showBasePrivacyPolicy(listener, null, false);
    }

    public void showPrivacyPolicy(PrivacyAcceptListener acceptListener, PrivacyRejectListener rejectListener) {
        // This overload calls the reject listener when the config holds no privacy object.
        showBasePrivacyPolicy(acceptListener, rejectListener, true);
    }

    private void showBasePrivacyPolicy(PrivacyAcceptListener acceptListener, PrivacyRejectListener rejectListener, boolean checkEmpty) {
        final AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(getApplicationContext());
        // Without a cached app config, no dialog is shown and no listener is called.
        if (appConfig == null) {
            return;
        }
        final JsonElement privacyJsonElement = appConfig.getPrivacyJsonElement();
        if (privacyJsonElement == null || privacyJsonElement.isJsonNull() || !privacyJsonElement.isJsonObject()) {
            if (checkEmpty && rejectListener != null) {
                rejectListener.onReject();
            }
        } else {
            final List<PrivacyInfo> infoList = new ArrayList<>();
            final Set<Map.Entry<String, JsonElement>> entrySet = privacyJsonElement.getAsJsonObject().entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                final String key = entry.getKey();
                // Only entries whose key contains the first marker or equals the second are shown.
                // Each value is read as a string from the same object.
                if (key.contains("用户") || key.equals("隐私政策")) {
                    final String value = JsonUtils.getString(privacyJsonElement, key);
                    infoList.add(new PrivacyInfo(key, value));
                }
            }

            // The map SDK's privacy state is updated before the dialog is added.
            AmapBridge.updatePrivacyShow(getApplicationContext());

            final PrivacyDialogFragment dialog = PrivacyDialogFragment.newInstance(infoList);
            dialog.setListener(new PrivacyDialogFragment.PrivacyCallback() {
                @Override
                public void onAgree() {
                    // Agreeing calls the caller's listener, starts the notification permission
                    // request and then closes the dialog. Disagreeing only rejects and closes.
                    if (acceptListener != null) {
                        acceptListener.onAccept();
                    }
                    request33PostNotification();
                    dialog.dismissAllowingStateLoss();
                }

                @Override
                public void onDisagree() {
                    if (rejectListener != null) {
                        rejectListener.onReject();
                    }
                    dialog.dismissAllowingStateLoss();
                }
            });
            getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
        }
    }
    public void showPreviewHint() {
        // A static flag on the dialog class prevents a second preview hint from stacking on one
        // that is already showing.
        if (PreviewHintDialogFragment.isShowing) {
            return;
        }
        final PreviewHintDialogFragment dialog = PreviewHintDialogFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
    }
    public void directMenuModule(String module, String redirectUrl) {
        // A null module would throw in this string switch. An empty module opens the URL as a web
        // page when there is one, and any other unknown module opens as a module page.
        switch (module){
            case "index":
                // "index" opens the home page with no URL, while "message" passes the redirect URL
                // to the home page.
                HomeActivity.openHomePage(this, "", SkinHelper.getSkin(this));
                break;
            case "message":
                HomeActivity.openHomePage(this, redirectUrl, SkinHelper.getSkin(this));
                break;
            case "cart":
                directCart(redirectUrl);
                break;
            case "member":
                directMemberPage(redirectUrl);
                break;
            default:
                if (TextUtils.isEmpty(module)){
                    if (!TextUtils.isEmpty(redirectUrl)) {
                        openDetailPage(redirectUrl);
                    }
                } else {
                    ModuleActivity.openModule(this, module, redirectUrl);
                }
                break;
        }
    }
    private void directCart(String cartUrl) {
        // Module pages switch to their own cart and the home module page opens its cart. Every
        // other page opens a new cart module page.
        if (this instanceof ModuleActivity){
            ((ModuleActivity)this).switchToCart("cart", cartUrl);
        } else if (this instanceof HomeModuleActivity){
            ((HomeModuleActivity)this).openCartOrModule("cart", cartUrl);
        } else {
            ModuleActivity.openModule(this, "cart", cartUrl);
        }
    }

    private void directMemberPage(String memberUrl) {
        // Loads the bottom tabs for the current skin and compares URLs after cutting from the last
        // "?" and then one trailing "/". Example: "/member/?a=1" becomes "/member/" and then
        // "/member".
        new ServerApiClient(this).loadTabList(SkinHelper.getSkin(this), new ResultCallback<List<BottomNavigationResp>, ApiError>() {
            @Override
            public void onSuccess(List<BottomNavigationResp> result) {
                if (result != null && !result.isEmpty()) {
                    String memberUrlMapping = memberUrl;
                    if (memberUrlMapping.contains("?")) {
                        memberUrlMapping = memberUrlMapping.substring(0, memberUrlMapping.lastIndexOf("?"));
                    }
                    if (memberUrlMapping.endsWith("/")) {
                        memberUrlMapping = memberUrlMapping.substring(0, memberUrlMapping.lastIndexOf("/"));
                    }

                    // Reset before each search; it ends as the index of the first matching tab, or
                    // -1.
                    specifyPosition = -1;
                    for (int i1 = 0; i1 < result.size(); i1++) {
                        String tabUrl = result.get(i1).getPageUrl();

                        if (tabUrl.contains("?")) {
                            tabUrl = tabUrl.substring(0, tabUrl.lastIndexOf("?"));
                        }
                        if (tabUrl.endsWith("/")) {
                            tabUrl = tabUrl.substring(0, tabUrl.lastIndexOf("/"));
                        }

                        if (tabUrl.equals(memberUrlMapping)) {
                            specifyPosition = i1;
                            break;
                        }
                    }
                    // A matching tab opens the home page on that URL. No match, an empty tab list
                    // or a failed load opens the URL as a web page.
                    if (specifyPosition == -1) {
                        openDetailPage(memberUrl);
                    } else {
                        HomeActivity.openHomePage(BaseActivity.this, memberUrl, SkinHelper.getSkin(BaseActivity.this.getBaseContext()));
                    }
                    return;
                }
                openDetailPage(memberUrl);
            }

            @Override
            public void onFail(ApiError apiError) {
                openDetailPage(memberUrl);
            }
        });
    }

    /**
     * Written only by directMemberPage's callback, as the index of the tab whose normalized URL
     * matched, or -1.
     */
    int specifyPosition = -1;
}

/*
 * Fragment base shared by the app's pages. It is registered with the default EventBus from
 * onCreate to onDestroy. While resumed with refresh enabled, it turns a network-reconnect event
 * into calls to onNetworkConnected and then onRefreshData. It can track soft-keyboard visibility
 * on a root passed to bindRootView, and addLayoutListener starts the checks that report changes to
 * an activity listener. Other helpers start sign-in, open module or web pages from FuncResp
 * entries, and show or hide a locate-permission hint view.
 */
package cn.calsaza.uikit.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.Fragment;

import NetworkCallbacks.ResultCallback;
import ad.OneKeyLoginBridge;
import cn.calsaza.AppConfig;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.uikit.common.event.EventOnRefreshAfterConnectNetwork;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.ModuleActivity;
import cn.calsaza.uikit.ui.customHome.dialog.PreviewHintDialogFragment;
import cn.calsaza.uikit.ui.login.SignInActivity;
import cn.calsaza.uikit.ui.permission.TurnOnLocatePermissionHintView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    private View rootView;
    private ViewTreeObserver viewTreeObserver;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private BaseActivity.KeyboardStatusListener activityListener;
    private final Rect visibleFrame = new Rect();
    /**
     * Starts true, so the listener hears only real flips: false when the keyboard first appears,
     * true when it goes away.
     */
    private boolean keyboardHidden = true;
    private int lastVisibleHeight;
    /**
     * Created on the first showLocatePermissionHint and then only switched between VISIBLE and
     * GONE.
     */
    private TurnOnLocatePermissionHintView locatePermissionHintView;

    /**
     * 使用一键登录快捷登录
     */
    public static void signInWithOneKey(Fragment fragment) {
        // Opens the normal sign-in page when no config is stored, one-key login is off, or the
        // device id is empty. Otherwise the one-key bridge checks the environment for this device
        // id. A failed check falls back to the sign-in page, and a passed one opens one-key login.
        if (fragment == null || fragment.getActivity() == null) return;

        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(fragment.getActivity());
        if (appConfig == null || !appConfig.isOpenOneKeyLogin()
                || TextUtils.isEmpty(AppConfig.getInstance().getDeviceId())) {
            SignInActivity.openFromFragment(fragment);
            return;
        }

        OneKeyLoginBridge.checkVerifyEnvironment(fragment.getActivity(), AppConfig.getInstance().getDeviceId(), new ResultCallback<String, String>() {
            @Override
            public void onFail(String entity) {
                SignInActivity.openFromFragment(fragment);
            }

            @Override
            public void onSuccess(String s) {
                OneKeyLoginBridge.openOneKeyLogin(fragment.getActivity());
            }
        });

    }

    public void startSignIn() {
        signInWithOneKey(this);
    }

    /**
     * Counts the keyboard as shown when root height minus visible height exceeds a quarter of the
     * root height. For example, with root 1600 px and visible 1000 px, the difference 600 exceeds
     * 400. No view is resized, and the listener fires only when keyboardHidden actually flips.
     */
    private void checkKeyboardVisibility(View rootView) {
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int visibleHeight = visibleFrame.bottom - visibleFrame.top;
        int rootHeight = rootView.getHeight();

        if (visibleHeight != lastVisibleHeight) {
            int heightDiff = rootHeight - visibleHeight;
            if (heightDiff > rootHeight / 4) {
                if (keyboardHidden) {
                    keyboardHidden = false;
                    if (activityListener != null) {
                        activityListener.onKeyboardStatusChanged(false);
                    }
                }
            } else {
                if (!keyboardHidden) {
                    keyboardHidden = true;
                    if (activityListener != null) {
                        activityListener.onKeyboardStatusChanged(true);
                    }
                }
            }
            lastVisibleHeight = visibleHeight;
        }
    }

    int lastState = -1;

    /**
     * Null entries never match. code must be non-null, which findFuncResp ensures by returning
     * early on an empty code.
     */
    private static boolean isCodeEqual(String code, FuncResp resp) {
        return Objects.nonNull(resp) && code.equals(resp.getCode());
    }

    private void onRootLayoutChanged(View rootView) {
        checkKeyboardVisibility(rootView);
    }

    /**
     * Checked so no second dialog is added while one is marked as showing. commitAllowingStateLoss
     * lets the add go through even after the state is saved.
     */
    public void showPreviewHint() {
        if (!PreviewHintDialogFragment.isShowing) {
            getChildFragmentManager().beginTransaction().add(PreviewHintDialogFragment.newInstance(), "").commitAllowingStateLoss();
        }
    }

    /**
     * Only records the view, the listener and a layout callback; nothing is observed until
     * addLayoutListener. With a null listener, addLayoutListener and removeLayoutListener both
     * return immediately.
     */
    public void bindRootView(View rootView, BaseActivity.KeyboardStatusListener listener) {
        this.rootView = rootView;
        this.activityListener = listener;
        viewTreeObserver = rootView.getViewTreeObserver();
        layoutListener = () -> onRootLayoutChanged(rootView);
    }

    /**
     * When false, network-reconnect events are ignored even while resumed.
     */
    protected void setRefreshEnabled(boolean allowed) {
        refreshEnabled = allowed;
    }

    /**
     * A non-empty code opens the module page, unless it equals currentPageCode, in which case
     * nothing happens. An empty code falls back to opening url as a web page. For example, a null
     * resp gives code "" and url "", and openLoadPage then ignores the empty url. currentPageCode
     * must be non-null whenever the code is non-empty.
     */
    public void openModule(FuncResp resp, String currentPageCode) {
        String code = resp == null ? "" : resp.getCode();
        String url = resp == null ? "" : resp.getUrl();
        // 如果code不为空，则表示为模块化
        if (!TextUtils.isEmpty(code)) {
            if (currentPageCode.equals(code)) return;
            ModuleActivity.openModule(getActivity(), code, url);
        }
        // 否则为原生H5模块
        else {
            openLoadPage(url);
        }
    }

    /**
     * The first call creates the view, sets the listener and attaches it to targetView. Later
     * calls only make it visible again, so a different context, target or listener passed later
     * has no effect.
     */
    public void showLocatePermissionHint(@NonNull Context context, ViewGroup targetView, TurnOnLocatePermissionHintView.TurnOnLocateListener listener) {
        if (locatePermissionHintView == null) { // 检查是否已经添加过这个View
            locatePermissionHintView = new TurnOnLocatePermissionHintView(context);
            locatePermissionHintView.setOnClickTurnOnLocateListener(listener);
            locatePermissionHintView.attachTo(targetView);
        } else {
            locatePermissionHintView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLocatePermissionHint() {
        if (locatePermissionHintView != null) {
            locatePermissionHintView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first entry whose code equals the given one. It returns null for a null or empty
     * list, an empty code, or no match.
     */
    protected FuncResp findFuncResp(List<FuncResp> list, String code) {
        if (list == null || list.isEmpty() || TextUtils.isEmpty(code)) return null;
        return list.stream().filter(it -> isCodeEqual(code, it)).findFirst().orElse(null);
    }

    /**
     * 查找模块链接地址
     *
     * @param list        模块列表
     * @param moduleScode 模块code
     * @return 链接地址
     */
    protected String findFuncUrl(List<FuncResp> list, String moduleScode) {
        // Gives an empty string instead of null when nothing matches; openLoadPage ignores such a
        // result.
        FuncResp resp = findFuncResp(list, moduleScode);
        return resp == null ? "" : resp.getUrl();
    }

    /**
     * Throws on a null parent view; a missing id still yields null.
     */
    protected final <E extends View> E findViewOrThrow(View view, int id) {
        if (view == null) throw new NullPointerException("fragment 不可为空");
        return view.findViewById(id);
    }

    /**
     * Needs bindRootView to have run with a non-null listener, and fetches the observer again if
     * the stored one is missing or dead before adding.
     */
    public void addLayoutListener() {
        if (activityListener == null) return;
        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
            viewTreeObserver = rootView.getViewTreeObserver();
        }
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
    }

    public void removeLayoutListener() {
        if (activityListener == null) return;
        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
            viewTreeObserver = rootView.getViewTreeObserver();
        }
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Set in onResume and cleared in onPause, so the reconnect handler refreshes only a resumed
     * fragment.
     */
    private boolean resumed = false;
    private boolean refreshEnabled = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts the fragment's whole life, not only while its view exists, and
        // the resumed flag filters events. EventBus needs at least one @Subscribe method, which
        // onRefreshAfterConnectNetwork supplies.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Delivered on the main thread. onNetworkConnected runs before onRefreshData, and both are
     * empty by default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAfterConnectNetwork(EventOnRefreshAfterConnectNetwork onRefreshEvent) {
        if (resumed && refreshEnabled) {
            onNetworkConnected();
            onRefreshData();
        }
    }

    /**
     * 监视键盘的可见与隐藏
     */
    public interface KeyboardVisibilityListener {

        /**
         * 键盘的状态改变
         *
         * @param hidden true表示隐藏，否则为可见状态
         */
        void onKeyboardStatusChanged(boolean hidden);

    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * 仅用于刷新页面数据
     */
    protected void onRefreshData() {

    }

    /**
     * 网络已恢复时的通知
     */
    protected void onNetworkConnected() {

    }

    public void openLoadPage(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) return;
        LoadActivity.openFragment(this, pageUrl);
    }

    /**
     * Looks up the platform status_bar_height dimen by name and returns 0 when no such resource is
     * found.
     */
    public int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int result = 0;
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Source-retained marker restricted to the library group; it has no effect at runtime.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(RetentionPolicy.SOURCE)
    public @interface LibraryOnly {
    }

    /**
     * 首页中来源类型
     */
    public static final int VIEW_TYPE_ONE = 1;

    /**
     * 首页中来源类型
     */
    public static final int VIEW_TYPE_TWO = 2;

    /**
     * 首页中来源类型
     */
    public static final int VIEW_TYPE_THREE = 3;

    /**
     * 保存ViewType的字段
     */
    public static final String VIEW_TYPE_KEY = "BaseHomeFragment.viewType";

}

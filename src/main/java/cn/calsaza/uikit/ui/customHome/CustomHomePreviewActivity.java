/*
 * Shows a preview of the custom home page. onCreate sets the layout and calls initView, which
 * wires the root container and the bottom navigation bar and adds a CustomHomeFragment built with
 * true. It then calls initData, which loads the tab list into the bar. The activity is registered
 * with EventBus from onCreate until onDestroy. It uses events to update the message badge, and to
 * retry the tab load after a network reconnect when no tabs are shown.
 */
package cn.calsaza.uikit.ui.customHome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import res.AppResources;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.resp.BottomNavigationResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.event.EventOnRefreshAfterConnectNetwork;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.ui.widget.bar.ModuleBottomNavBar;

import NetworkCallbacks.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import error.ApiError;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义首页预览
 */
public class CustomHomePreviewActivity extends BaseActivity {

    //上下文
    private Context context;

    /**
     * Assigned in initView and returned by getContainer; it is null until onCreate has reached
     * initView.
     */
    private ViewGroup container;

    public ViewGroup getContainer() {
        return container;
    }

    private ModuleBottomNavBar bottomNavBar;
    /**
     * Holds the last successful tab list. It stays empty while every load fails, and that empty
     * state is what makes onRefreshAfterConnectNetwork retry.
     */
    private final List<BottomNavigationResp> navItems = new ArrayList<>();

    /**
     * 加载底部导航栏数据
     */
    private void loadNavItems() {
        // Requests the tabs with an empty string. On success the new list replaces navItems and is
        // pushed to the bar with 0. On failure nothing changes, so earlier tabs stay in place.
        clientFactory.loadTabList("",
                new ResultCallback<List<BottomNavigationResp>, ApiError>() {
                    @Override
                    public void onSuccess(List<BottomNavigationResp> navigationList) {
                        navItems.clear();
                        navItems.addAll(navigationList);
                        bottomNavBar.setNavItems(0, navigationList);
                    }

                    @Override
                    public void onFail(ApiError apiError) {
                    }
                });
    }

    public static void open(Activity activity) {
        // Returns without starting anything when the caller is null, finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(activity, CustomHomePreviewActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        loadNavItems();
    }

    @Override
    protected void initView() {
        container = getView(AppResources.ViewIds.rootContainer);

        // 初始化底部导航栏
        bottomNavBar = getView(AppResources.ViewIds.bottomNavBar);
        // context is assigned in onCreate before initView is called, so it is non-null here. The
        // badge starts from the stored message count.
        bottomNavBar.setMessageCount(UserSessionStore.getMessageCount(context));

        // 创建并添加 CustomHomeFragment
        CustomHomeFragment fragment = CustomHomeFragment.newInstance(true);
        // commitAllowingStateLoss lets the add go through even after state has been saved; the
        // transaction may then be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .add(AppResources.ViewIds.fragmentContainer, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removing the saved fragment state stops old fragments from being restored, so the
        // fragment added in initView is the only one in the container.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        // Must be set before initView, which reads context for the stored message count.
        context = this;
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        setContentView(AppResources.LayoutIds.activityCustomHomePreview);
        // initView has to run before initData, because the tab load callback writes into
        // bottomNavBar.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Turns off the swipe-back gesture for this screen.
        getSwipeBackLayout().setEnableGesture(false);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onRefreshAfterConnectNetwork(EventOnRefreshAfterConnectNetwork event) {
        // Reloads only if the bar is missing, is set to GONE, or has never received tabs.
        // Otherwise a reconnect changes nothing. The reload goes through initData, so
        // super.initData also runs again.
        if (bottomNavBar == null || bottomNavBar.getVisibility() == View.GONE || navItems.isEmpty()) {
            initData();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        if (bottomNavBar != null) {
            // A null event sets the badge to 0.
            int msgCount = event == null ? 0 : event.getMsgCount();
            bottomNavBar.setMessageCount(msgCount);
        }
    }

    /**
     * Subscribed to forced page reloads, but the handler does nothing.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
    }

}

/*
 * Shows a MineFragment preview above a bottom navigation bar whose tabs are fetched from the
 * server. onCreate drops saved fragment state, registers with the default EventBus and inflates
 * the layout. It then runs initView, which binds the views, shows the stored message count and
 * adds the fragment, and initData, which requests the tab list. Loaded tabs are kept in navItems,
 * and the reconnect event checks it to decide whether to request them again. The message-count
 * event updates the bar, and the EventBus registration made in onCreate is undone in onDestroy.
 */
package cn.calsaza.uikit.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import res.AppResources;
import cn.calsaza.function.util.UserSessionStore;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MinePreviewActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate before initView runs, because initView reads the stored
     * message count through it.
     */
    private Context ct;

    private ModuleBottomNavBar bottomNavBar;
    private ViewGroup container;
    /**
     * Holds the last tab list that loaded successfully. It stays empty until the first load
     * succeeds, and the reconnect handler treats empty as a reason to reload.
     */
    private final List<BottomNavigationResp> navItems = new ArrayList<>();

    private void getBottomNavigationData() {
        // On success the result replaces navItems and goes to the bar with size minus one as the
        // first argument, so five tabs pass 4. On failure nothing happens, so navItems and the bar
        // keep what they had.
        clientFactory.loadTabList(
                "",
                new ResultCallback<List<BottomNavigationResp>, ApiError>() {
                    @Override
                    public void onSuccess(List<BottomNavigationResp> result) {
                        navItems.clear();
                        navItems.addAll(result);
                        bottomNavBar.setNavItems(result.size() - 1, result);
                    }

                    @Override
                    public void onFail(ApiError error) {
                    }
                });
    }

    public static void open(Activity activity) {
        // Starts only from a live caller, so null, finishing or destroyed activities start
        // nothing. With CLEAR_TOP, an instance already in the task has the activities above it
        // closed instead of a copy being stacked on top.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

            Bundle bundle = new Bundle();
            Intent it = new Intent(activity, MinePreviewActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.putExtras(bundle);
            activity.startActivity(it);
        }
    }

    /**
     * Returns the view bound in initView, or null if initView has not run yet.
     */
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    protected void initData() {
        super.initData();
        getBottomNavigationData();
    }

    @Override
    protected void initView() {
        container = (ViewGroup) getView(AppResources.ViewIds.containerView);
        bottomNavBar = (ModuleBottomNavBar) getView(AppResources.ViewIds.bottomNavBarView);
        bottomNavBar.setMessageCount(UserSessionStore.getMessageCount(ct));

        // commitAllowingStateLoss lets the add go through even after state has been saved. Because
        // onCreate removes saved fragment state, each creation adds one fresh fragment instead of
        // adding to a restored one.
        MineFragment mineFragment = MineFragment.newInstance(true, false);
        getSupportFragmentManager()
                .beginTransaction()
                .add(AppResources.ViewIds.fragmentContainer, mineFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drop saved fragment state so fragments are not restored on recreation
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        // Must come before initView, which reads the message count through ct.
        ct = this;
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(AppResources.LayoutIds.activityMinePreview);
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
        // Turns off the base class's swipe-back gesture for this screen once creation has
        // finished.
        getSwipeBackLayout().setEnableGesture(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAfterConnectNetwork(EventOnRefreshAfterConnectNetwork data) {
        // Reloads the tabs after the network returns only when nothing usable is shown: the bar is
        // missing or hidden, or no tab list has loaded yet. Calling initData again also runs the
        // base class's initData again.
        if (bottomNavBar == null
                || (bottomNavBar.getVisibility() == View.GONE) || navItems.isEmpty()) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount self) {
        if(bottomNavBar != null) {
            // A null event resets the count to 0. The bar check covers events that arrive before
            // initView has bound it.
            bottomNavBar.setMessageCount(self == null ? 0 : self.getMsgCount());
        }
    }
}

/*
 * Hosts a MineFragment in business-center preview mode together with a bottom navigation bar whose
 * tabs come from the server. onCreate sets up the layout, initView adds the fragment and sets the
 * message badge, and initData fetches the tab list and selects its last tab. EventBus events retry
 * the fetch after a network reconnect and update the badge count.
 */
package cn.calsaza.uikit.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.res.AppResources;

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

public class BusinessMinePreviewActivity extends BaseActivity {
    private Context context;

    private ViewGroup pageContainer;
    private ModuleBottomNavBar bottomNavBar;


    private List<BottomNavigationResp> bottomNavigations = new ArrayList<>();

    private void loadNavigation() {
        // Replaces the cached tabs and marks the last tab as current; with 5 tabs the index passed
        // is 4. On failure the list stays empty, which lets onRefreshAfterConnectNetwork retry.
        clientFactory.loadTabList("", new ResultCallback<List<BottomNavigationResp>, ApiError>() {
            @Override
            public void onSuccess(List<BottomNavigationResp> result) {
                bottomNavigations.clear();
                bottomNavigations.addAll(result);

                bottomNavBar.setNavItems(result.size() - 1, result);
                bottomNavBar.selectTab(result.size() - 1);
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
    }

    public static void open(Activity context) {
        // Starts nothing when the caller is null, finishing or destroyed.
        if (null == context || context.isFinishing() || context.isDestroyed()) {
            return;
        }

        Bundle bundle = new Bundle();

        Intent intent = new Intent(context, BusinessMinePreviewActivity.class);
        // With CLEAR_TOP, if an instance is already in the task, the activities above it are
        // closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public ViewGroup getPageContainer() {
        return pageContainer;
    }


    @Override
    protected void initData() {
        super.initData();

        loadNavigation();
    }

    @Override
    protected void initView() {
        pageContainer = getView(AppResources.id.layout_container);

        bottomNavBar = getView(AppResources.id.bottom_nav_bar);

        // Uses context, which onCreate assigns before calling initView.
        bottomNavBar.setMessageCount(UserSessionStore.getMessageCount(context));

        // Both flags are true, meaning preview mode showing the business center page.
        MineFragment fragment = MineFragment.newInstance(true, true);
        getSupportFragmentManager().beginTransaction()
                .add(AppResources.id.main_browser_fragment, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state before super.onCreate keeps the fragment manager from
        // restoring earlier fragments, so the MineFragment added in initView is the only one.
        if (null != savedInstanceState) {
            //验证可能存在的 fragment 页面实例的残留问题
            savedInstanceState.remove("android:support:fragments");
        }

        // Assigned first so that initView and initData can use it.
        context = this;

        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        setContentView(AppResources.layout.activity_business_mine_preview);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAfterConnectNetwork(EventOnRefreshAfterConnectNetwork event) {
        // Reloads only when the bar is missing or hidden, or when no tabs were loaded, so a fetch
        // that already succeeded is not repeated.
        if (null == bottomNavBar || bottomNavBar.getVisibility() == View.GONE || bottomNavigations.isEmpty()) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        if (null == bottomNavBar) {
            return;
        }

        // A null event resets the badge count to 0.
        int messageCount = null == event ? 0 : event.getMsgCount();
        bottomNavBar.setMessageCount(messageCount);
    }
}

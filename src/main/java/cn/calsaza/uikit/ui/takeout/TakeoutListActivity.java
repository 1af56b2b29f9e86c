/*
 * Shows a paged list of takeout shops: one leading "all" tab plus one tab per navigation entry,
 * with a sort bar, a filter panel and a strip of special tags that all write into one shared
 * TakeoutFilterParams. onCreate takes the launch data out of TempDataCache and builds the views in
 * initView. It then replaces texts from the site config, and initData adds the nav tabs and picks
 * the coordinates. Coordinates come from a passed Location, from device location behind the
 * permission flow, or from the server's site city, with "0" used when that lookup fails. Each
 * source ends by handing the coordinates to the tab fragments: the current tab refreshes and the
 * others reset so they reload when shown. Device location results cross to the main looper through
 * TakeoutListHandler, and picked addresses return through onActivityResult and an EventBus event.
 */
package cn.calsaza.uikit.ui.takeout;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.TakeoutClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnSelectTakeoutAddress;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.model.TakeoutFilterParams;
import cn.calsaza.uikit.ui.home.dialog.SearchDialogFragment;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.takeout.adapter.TakeoutSpecialTagsAdapter;
import cn.calsaza.uikit.ui.takeout.widget.TakeOutSortCategoryExpandView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutListTitleBar;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutLocFailedHintView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutParamSelectionExpandView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutSortSelectionView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutTurnOnLocatePermissionHintView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.pager.ConsecutivePager;
import cn.calsaza.uikit.ui.widget.pager.TitleFragmentPagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import error.ApiError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback2.ConfirmListener;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * 外卖店铺列表 Activity
 */
@RuntimePermissions
public class TakeoutListActivity extends BaseActivity  {

    // ========== 临时数据 key ==========

    private static final String TAB_NAV_LIST_KEY = "TakeoutListActivity.tabNavList";
    /**
     * Keys under which launch stores its arguments in TempDataCache; the Intent carries no extras,
     * so onCreate reads each value back with takeValue under the same key.
     */
    private static final String TAB_DEFAULT_POSITION_KEY = "TakeoutListActivity.tabDefaultPosition";
    private static final String LOCATION_KEY = "TakeoutListActivity.location";
    private static final String SITE_CITY_KEY = "TakeoutListActivity.siteCity";

    // ========== Handler 消息 ==========

    private static final int MSG_LOCATION_LOADED = 1;
    /**
     * Values of Message.what that locateCity's callback sends to TakeoutListHandler; any other
     * value is ignored by the handler's default branch.
     */
    private static final int MSG_LOCATION_FAILED = 2;

    // ========== 成员变量 ==========

    private Context context;
    /**
     * Set once in onCreate from navFuncList at the launch position, or "" when no nav list was
     * passed; addNavTabs compares it with each nav id to find the start tab and to decide which
     * tab starts with its content view already initialized.
     */
    private String selectedNavId; // 默认tab位置对应的id
    private SiteCity siteCity; // 当前站点城市
    private Location location; // 当前选择的地址
    /**
     * Latitude and longitude are kept as strings and stay null until a source sets them;
     * TextUtils.isEmpty checks on them decide whether a site city lookup is still needed, and
     * failed lookups set both to "0".
     */
    private String longitude; // 当前经度
    private String latitude; // 当前纬度
    /**
     * Text for the dialog shown when the user chose never to be asked again; it comes from the
     * site config, or from a string resource when no config is cached.
     */
    private String permissionNeverAskText;

    // 外卖业务 API 客户端
    private TakeoutClient cityService;
    /**
     * Title bar text shown by the handler when device location failed and the site city lookup
     * failed too.
     */
    private String locFailedText;

    // ========== UI 成员变量 ==========

    /** 顶部导航栏 */
    private TakeoutListTitleBar titleBar;
    /** 排序筛选栏 */
    private TakeoutSortSelectionView sortSelectionView;
    /** 下拉刷新上拉加载 */
    private SmartRefreshLayout refreshLayout;
    /**
     * Its no-more-data state is reset alongside refreshLayout when a switched-to tab can still
     * load more.
     */
    private LoadingFooter loadingFooter;
    /** 导航 Tab 栏 */
    private TabLayout tabLayout;
    /**
     * Holds the same FragmentInfo objects as tabItems, added in the same order, so a pager
     * position is also an index into tabItems.
     */
    private TitleFragmentPagerAdapter pagerAdapter; // 每个 ViewPager 中的 Fragment
    /**
     * Page selection and scroll-idle events on this pager drive currentTabIndex and each tab's
     * lazy init or reload.
     */
    private ConsecutivePager viewPager;
    /** 特色标签适配器 */
    private TakeoutSpecialTagsAdapter specialTagsAdapter;

    /** 点击综合，显示分类选择弹窗 */
    private TakeOutSortCategoryExpandView sortCategoryView;
    /** 点击筛选选择，显示筛选内容 */
    private TakeoutParamSelectionExpandView paramSelectionView;
    /** 定位权限请求提示框 */
    private PermissionRequestHintView permissionHintView;
    /** 开启定位权限提示框 */
    private TakeoutTurnOnLocatePermissionHintView locatePermissionHintView;
    /** 定位失败提示框 */
    private TakeoutLocFailedHintView locFailedHintView;

    /**
     * Receives the refresh footer's drag offset as its sticky offset and, from initView, adjusts
     * its height at the bottom view.
     */
    private ConsecutiveScrollView scrollView;
    /** 展开综合分类时点击的单选框 */
    private CheckBox pendingCheckBox;
    /** 当前选中的排序单选框 */
    private CheckBox selectedSortBox = null;

    // ========== 数据成员变量 ==========

    /** 站点城市请求客户端 */
    private ServerApiClient locationService;

    /** 筛选条件 */
    private TakeoutFilterParams filterParams;
    /** 全部筛选标签 */
    private final List<SelectionParam> navSelectionParams = new ArrayList<>();
    /** 顶部展示的特色标签 */
    private final List<SelectionParam> specialTagParams = new ArrayList<>();
    /** 当前选中的 tab 位置，默认第一个 tab（全部）*/
    private int currentTabIndex = 0;
    /** 各 Tab 的 fragment 信息 */
    private final List<FragmentInfo> tabItems = new ArrayList<>();
    /** 是否获取到定位权限，默认没有 */
    private boolean hasLocationPermission = false;
    /** 是否是第一次滚动AppBarLayout，用于决定提示框出现的位置 */
    private boolean firstOffsetChange = true;
    /** 导航信息，用于生成 tab */
    private final List<NavFuncResp> navFuncList = new ArrayList<>();
    /** 定位结果处理 */
    private TakeoutListHandler locationHandler;

    // ========== 加载 Tab ==========

    private void addNavTabs(List<NavFuncResp> navList) {
        // A null list leaves only the "all" tab that initView created.
        if (navList == null) {
            return;
        }
        // 导航 tab 数量 + 1（“全部” tab）
        viewPager.setOffscreenPageLimit(navList.size() + 1);
        // Null and errand entries are skipped, so a nav entry's index in navList can differ from
        // its tab index.
        for (int i = 0; i < navList.size(); i++) {
            NavFuncResp nav = navList.get(i);
            if(nav == null){
                continue;
            }
            // 移除跑腿
            if (nav.isPaotui()) {
                continue;
            }
            // Coordinates passed here are still null when initData gets here, because initData
            // adds the tabs before it picks a location; reloadTabs or the handler supply them
            // later.
            TakeoutBusinessTabFragment fragment = TakeoutBusinessTabFragment.newInstance(nav.getId(), selectedNavId);
            fragment.setApiClient(cityService);
            fragment.setRefreshLayout(refreshLayout);
            fragment.setFilterParams(filterParams);
            fragment.setLatitude(latitude);
            fragment.setLongitude(longitude);
            // The enabled flag is true for every tab except the selected one and means its content
            // view still needs initContentView on first show. Example: selectedNavId "b" and navs
            // [a, b] give tabItems [all(true), a(true), b(false)] with currentTabIndex 2.
            final FragmentInfo fragmentInfo = new FragmentInfo(fragment, !selectedNavId.equals(nav.getId()), nav.getTitle());
            tabItems.add(fragmentInfo);
            if(selectedNavId.equals(nav.getId())) {
                // indexOf counts the leading "all" tab, so the index matches the pager position of
                // this tab.
                currentTabIndex = tabItems.indexOf(fragmentInfo);
            }
            // 添加到 ViewPager
            pagerAdapter.addItem(fragmentInfo);
        }
        // 配置 TabLayout
        setupTabs(tabLayout, pagerAdapter);
    }

    // ========== 动画 ==========

    /**
     * 提示框显示动画
     *
     * @param imageView 目标 View
     */
    private void playFadeAnimation(View imageView) {
        // Loads a fresh Animator from the resource on each call, so two hints can fade at the same
        // time without sharing one animator.
        Animator fadeIn = AnimatorInflater.loadAnimator(imageView.getContext(), R.animator.a);
        fadeIn.setTarget(imageView);
        fadeIn.start();
    }

    /**
     * Runs a move animator on the hint and, once it ends, pins the hint to the parent bottom with
     * a 12dp margin and fades it in; onAppBarOffsetChanged calls it for both hints whether or not
     * they are visible.
     */
    private void animateHintIn(View view) {
        // 提示框移到底部的动画，结束后在底部重新显示
        Animator animator = AnimatorInflater.loadAnimator(view.getContext(), R.animator.t);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
                marginLayoutParams.bottomMargin = DensityUtil.dpToPx(context, 12);
                view.setLayoutParams(marginLayoutParams);
                // Only the failed-location hint gains its select-address button here, since it was
                // hidden while the hint sat at the top.
                if (view instanceof TakeoutLocFailedHintView) {
                    // 如果是定位失败提示，动画结束后显示选择地址的按钮
                    locFailedHintView.setGoSelectVisible(true);
                }
                playFadeAnimation(view);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {
            }
        });
        animator.setTarget(view);
        animator.start();
    }

    // ========== 重置 UI 和数据 ==========

    private void resetFilterViews() {
        // 加载导航tab
        loadNavTabs();
        // 初始化综合分类菜单
        sortCategoryView.showSortCategories();
        // 初始化下拉筛选框
        paramSelectionView.loadDeliveryStyles();
        // The filter panel gets all eight tags from navSelectionParams, while the top strip shows
        // only four of those same objects.
        paramSelectionView.setSpecialTags(navSelectionParams);
    }

    // ========== 定位相关 ==========

    private void checkLocationPermission() {
        // 检查定位权限
        hasLocationPermission = PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both permissions must be held for the device-location path; otherwise locateByIp shows
        // the turn-on hint and falls back to the site city.
        if(hasLocationPermission) {
            // 有权限，将提示框隐藏
            locatePermissionHintView.setVisibility(View.GONE);
            // The generated dispatcher method checks the permissions again and, since they are
            // held here, calls locateCity.
            TakeoutListActivityPermissionsDispatcher.locateCityWithPermissionCheck(this);
        } else {
            // 无权限，显示提示框，并按站点城市加载
            locateByIp();
        }
    }

    // ========== Tab 设置 ==========

    private void setupTabs(TabLayout tabLayout, TitleFragmentPagerAdapter adapter) {
        // An adapter with no pages leaves the tabs untouched.
        if (adapter != null && adapter.getCount() > 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // A new custom view is inflated on every call, so calling this again replaces the
                // custom views set earlier.
                View customView = View.inflate(context, R.layout.cd, null);
                // 获取对应下标的Tab
                TabLayout.Tab mTabCustom = tabLayout.getTabAt(i);
                if (mTabCustom != null) {
                    mTabCustom.setCustomView(customView);
                    new TabViewHolder(customView).setTitle(adapter.getPageTitle(i));
                    // select() fires onTabSelected when the tab was not already selected, which
                    // highlights it a second time; other tabs are set unhighlighted explicitly
                    // because their fresh custom views start with no state.
                    if (i == currentTabIndex) {
                        mTabCustom.select();
                        setTabHighlight(customView, true);
                    } else {
                        setTabHighlight(customView, false);
                    }
                }
            }
        }
    }

    /**
     * Acts only once: the first nonzero offset moves both hints to the bottom and clears
     * firstOffsetChange for good. That cleared flag also makes MSG_LOCATION_FAILED place the
     * failed hint at the bottom.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (firstOffsetChange) {
            // An offset of 0 means the app bar has not moved yet, so the listener's calls at that
            // offset are ignored.
            if (verticalOffset == 0) return;
            firstOffsetChange = false;
            // 第一次滚动时，将定位权限 / 定位失败提示框移到底部
            locatePermissionHintView.setTriangleVisible(false);
            locFailedHintView.setTriangleVisible(false);
            animateHintIn(locatePermissionHintView);
            animateHintIn(locFailedHintView);
        }
    }

    // ========== UI 事件回调 ==========

    /** 特色标签点击回调，同步到筛选弹窗 */
    private void onSpecialTagSelected(int adapterPosition, int position, SelectionParam selectionParam){
        // Only the filter panel's selection changes; filterParams and the tabs change when the
        // panel reports onFilterChanged.
        paramSelectionView.setOutSpecialTagSelectStatus(selectionParam);
    }

    /** 点击"打开定位"按钮 */
    private void onTurnOnLocateClick() {
        // The permission request runs at once only after the privacy notice has been shown;
        // otherwise requestLocationWithPermission is passed to showPrivacyPolicy as its follow-up.
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            requestLocationWithPermission();
        } else {
            // 需要先弹出隐私提示
            showPrivacyPolicy(this::requestLocationWithPermission);
        }
    }

    /** 点击定位失败提示框"选择地址" */
    private void openSelectAddress() {
        // 打开收货地址列表选择地址
        SelectTakeoutAddressActivity.launchFromActivity(this, null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both extras are read under the picker's keys; a null Intent gives null for both, which
        // is handled as "no address chosen".
        if (9 == requestCode) {
            Location resLocation = data == null ? null : (Location) data.getParcelableExtra("SelectTakeoutAddressActivity.selectLocation");
            SiteCity resSiteCity = data == null ? null : (SiteCity) data.getParcelableExtra("SelectTakeoutAddressActivity.selectCity");
            // With no address chosen, coordinates already set are kept and nothing reloads; only
            // when one of them is still empty is the site city fetched.
            if(resLocation == null) {
                // 未选择地址，且还没有经纬度时按站点城市获取
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    locationService.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
                        @Override
                        public void onSuccess(SiteCityResp siteCityResp) {
                            // A null response still reloads, using "0" for both coordinates.
                            latitude = siteCityResp == null ? "0" : siteCityResp.getLat();
                            longitude = siteCityResp == null ? "0" : siteCityResp.getLng();
                            // 重新请求
                            reloadWithCurrentLocation();
                        }

                        @Override
                        public void onFail(ApiError err) {
                            latitude = "0";
                            longitude = "0";
                            // 重新请求
                            reloadWithCurrentLocation();
                        }
                    });
                }
            } else {
                // A chosen address hides the failed hint and reloads with its coordinates; the
                // title bar and the stored siteCity and location are left to the event handler
                // below.
                this.locFailedHintView.setVisibility(View.GONE);
                latitude = String.valueOf(resLocation.getLatitude());
                longitude = String.valueOf(resLocation.getLongitude());
                // 重新请求
                reloadWithCurrentLocation();
            }
            // 抛出消息
            EventBus.getDefault().post(new EventOnSelectTakeoutAddress(resSiteCity, resLocation));
        }
    }

    // ========== Static Launch ==========

    /**
     * @param tabPosition  默认选中的 tab 位置
     * @param navList      导航功能列表
     * @param siteCity     站点城市
     * @param location     当前定位
     */
    public static void launch(Fragment fromFragment, int tabPosition, List<NavFuncResp> navList, SiteCity siteCity, Location location) {
        // Returns without launching when the fragment is missing or detached, so nothing is put
        // into the cache in that case.
        if (fromFragment == null || fromFragment.isDetached()) return;
        Intent intent = new Intent(fromFragment.getActivity(), TakeoutListActivity.class);
        // The four values are put before startActivity so they are in the cache when onCreate
        // takes them out.
        TempDataCache.getInstance().put(TakeoutListActivity.TAB_DEFAULT_POSITION_KEY, tabPosition);
        TempDataCache.getInstance().put(TakeoutListActivity.TAB_NAV_LIST_KEY, navList);
        TempDataCache.getInstance().put(TakeoutListActivity.SITE_CITY_KEY, siteCity);
        TempDataCache.getInstance().put(TakeoutListActivity.LOCATION_KEY, location);
        fromFragment.startActivity(intent);
    }

    // ========== 业务事件 ==========

    private void reloadTabs(String latitude, String longitude, int sort) {
        // Uses the given coordinates and sort: the sort is written into the shared filterParams,
        // then each tab gets the same params and coordinates.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        filterParams.setSort(sort);
        for (int i = 0; i < tabItems.size(); i++) {
            FragmentInfo fragmentInfo = tabItems.get(i);
            if(fragmentInfo != null && fragmentInfo.getFragment() != null) {
                // 非当前 tab 标记为切换到时需要重新加载
                fragmentInfo.setLoaded(!fragmentInfo.isEnabled() && (i != this.currentTabIndex));
                // The cast holds because addNavTabs and initView only ever add
                // TakeoutBusinessTabFragment instances.
                TakeoutBusinessTabFragment fragment = (TakeoutBusinessTabFragment) fragmentInfo.getFragment();
                fragment.setFilterParams(filterParams);
                fragment.setLatitude(latitude);
                fragment.setLongitude(longitude);
                // Only the current tab fetches now; the others just clear their lists and wait for
                // the pager to show them.
                if (i == this.currentTabIndex) {
                    // 当前选中的 tab，立即加载数据
                    fragment.onRefresh();
                } else {
                    // 重置其他 tab 的数据，下次切换时会重新加载
                    fragment.resetList();
                }
            }
        }
    }

    /**
     * Builds a new holder on each call, so the three child views are looked up again every time.
     */
    private void setTabHighlight(View view, boolean checked) {
        TabViewHolder holder = new TabViewHolder(view);
        if (checked) {
            holder.showSelected();
        } else {
            holder.showUnselected();
        }
    }

    /** 显示权限说明后申请定位权限 */
    private void requestLocationWithPermission() {
        // The same two permissions are used by the annotated callbacks below, so the dispatcher
        // treats them as one request.
        String[] permissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
        // The flag is updated before the prompt; locateCity or the denial callbacks set it again
        // once the user answers.
        hasLocationPermission = PermissionUtils.hasSelfPermissions(context, permissions);
        // Confirm and cancel both go on to the permission request; only confirm attaches the
        // explanatory hint view, which locateCity and the denial callbacks dismiss.
        PermissionHintHelper.checkPermissionResult(this, permissions, new ConfirmListener(){
            @Override
            public void onConfirm() {
                // 确认
                PermissionHintHelper.attachHintView(TakeoutListActivity.this, permissionHintView);
                TakeoutListActivityPermissionsDispatcher.locateCityWithPermissionCheck(TakeoutListActivity.this);
            }

            @Override
            public void onCancel() {
                TakeoutListActivityPermissionsDispatcher.locateCityWithPermissionCheck(TakeoutListActivity.this);
            }
        });
    }

    /**
     * Keeps one sort box checked by remembering the last one; when the same box is passed again it
     * is unchecked and then checked, ending checked.
     */
    private void checkSortBox(CheckBox currentSelectCheckBox) {
        if(selectedSortBox != null) {
            selectedSortBox.setChecked(false);
        }
        currentSelectCheckBox.setChecked(true);
        selectedSortBox = currentSelectCheckBox;
    }

    /** 显示开启定位提示框，并按站点城市加载 */
    private void locateByIp() {
        // Puts the turn-on hint 35dp below the status bar with its triangle showing; the margin is
        // changed on the existing params object before the hint becomes visible.
        MarginLayoutParams locLayoutParams = (MarginLayoutParams) locatePermissionHintView.getLayoutParams();
        locLayoutParams.topMargin = getStatusBarHeight() + DensityUtil.dpToPx(context, 35f);
        locatePermissionHintView.setTriangleVisible(true);
        locatePermissionHintView.setVisibility(View.VISIBLE);
        // On success the title shows the site city's name; on failure the title is left as is and
        // the list loads with "0" coordinates.
        locationService.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
            @Override public void onSuccess(SiteCityResp siteCityResp) {
                latitude = siteCityResp == null ? "0" : siteCityResp.getLat();
                longitude = siteCityResp == null ? "0" : siteCityResp.getLng();
                titleBar.setLocAddress(siteCityResp == null ? "" : siteCityResp.getChineseName());
                // 重新请求
                reloadWithCurrentLocation();
            }

            @Override public void onFail(ApiError err) {
                latitude = "0";
                longitude = "0";
                // 重新请求
                reloadWithCurrentLocation();
            }
        });
    }

    /** 刷新站点配置的文案 */
    private void refreshText() {
        // Without a cached site config the texts from the layouts and string resources stay;
        // onCreate calls this after initView, when every listed view exists.
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        if(config == null) return;
        titleBar.refreshText(config);
        sortSelectionView.refreshText(config);
        permissionHintView.refreshText(config);
        locFailedHintView.refreshText(config);
        sortCategoryView.refreshText(config);
        paramSelectionView.refreshText(config);
    }

    /** 按当前经纬度和排序重新加载所有 Tab 数据 */
    void reloadWithCurrentLocation() {
        // Reloads with the stored coordinates and the sort already in filterParams, so filters
        // survive a location change.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        reloadTabs(this.latitude, this.longitude, this.filterParams.getSort());
    }

    /**
     * Each call appends tabs from navFuncList; tabItems and the adapter are not cleared first.
     */
    public void loadNavTabs() {
        addNavTabs(navFuncList);
    }

    /**
     * Tabs are added first so a reload that follows finds every fragment in tabItems.
     */
    @Override
    protected void initData() {
        super.initData();
        // 重置界面、数据
        resetFilterViews();
        // A location passed at launch is used directly, skipping both the privacy notice and the
        // permission check.
        if (this.location != null) {
            // 已传入地址，直接按该地址加载
            this.locFailedHintView.setVisibility(View.GONE);
            this.latitude = String.valueOf(this.location.getLatitude());
            this.longitude = String.valueOf(this.location.getLongitude());
            titleBar.setLocAddress(this.location.getLocationName());
            reloadWithCurrentLocation();
        } else if (AppPreferenceUtils.isPrivacyShown(context)) {
            checkLocationPermission();
        } else {
            locateByIp();
        }
    }

    @Override
    protected void initView() {
        // initView runs after onCreate has created filterParams and taken selectedNavId from the
        // cache, both of which the "all" tab below needs.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // The title and description come from the site config, or from string resources when no
        // config is cached.
        this.permissionHintView = PermissionHintHelper.createHintView(this, siteConfig == null ? getString(R.string.Ad) : siteConfig.getTextLocationRequestPermissionTitle(), siteConfig == null ? getString(R.string.zd) : siteConfig.getTextLocationRequestPermissionDesc());

        // 初始化顶部导航栏
        titleBar = getView(R.id.vo);
        ((MarginLayoutParams) titleBar.getLayoutParams()).topMargin = getStatusBarHeight();
        titleBar.setOnClickTitleBarListener(new TakeoutListTitleBar.OnClickTitleBarListener() {
            @Override
            public void onBack() {
                TakeoutListActivity.this.onBackPressed();
            }

            @Override
            public void onLocation() {
                // Passes the current siteCity and location; the choice comes back through
                // onActivityResult or the EventBus event.
                SelectTakeoutAddressActivity.launchFromActivity(TakeoutListActivity.this, siteCity, location);
            }

            @Override
            public void onSearch() {
                // The dialog is added without a container or tag; commitAllowingStateLoss lets the
                // commit go through even after the activity's state was saved.
                SearchDialogFragment searchDialogFragment = SearchDialogFragment.newInstance("waimai", "");
                searchDialogFragment.setKeywordListener(keyword -> openSearchResult(keyword));
                getSupportFragmentManager().beginTransaction().add(searchDialogFragment, "").commitAllowingStateLoss();
            }

            private void openSearchResult(String keyword) {
                TakeoutSearchResultActivity.open(TakeoutListActivity.this, keyword);
            }
        });

        // 初始化SmartRefreshLayout
        loadingFooter = getView(R.id.l5);
        refreshLayout = getView(R.id.Fl);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more goes to the current tab only; with no tabs the call is ignored.
                if (tabItems.isEmpty()) {
                    return;
                }
                // currentTabIndex stays within tabItems because onPageSelected sets it from pager
                // positions, which match tabItems indices.
                FragmentInfo tabFragment = tabItems.get(currentTabIndex);
                if (tabFragment != null && tabFragment.getFragment() != null) {
                    TakeoutBusinessTabFragment fragment = (TakeoutBusinessTabFragment) tabFragment.getFragment();
                    fragment.loadMoreData();
                }
            }

            // Pull-to-refresh drops every sort and filter choice, reloads with sort 0, and ends
            // the refresh animation at once instead of waiting for the data.
            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 清空所有
                paramSelectionView.performClear();
                sortCategoryView.animateHide();
                sortCategoryView.clearSortCategories();
                sortSelectionView.resetSort();
                // Clearing the remembered box keeps checkSortBox from unchecking a box that
                // resetSort already reset.
                selectedSortBox = null;
                filterParams.setSort(0);
                reloadTabs(latitude, longitude, 0);
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                // Forwards the footer's drag offset so the scroll view's sticky part moves with
                // the footer.
                scrollView.setStickyOffset(offset);
            }
        });

        // 初始化滚动布局
        ((AppBarLayout) getView(R.id.W0)).addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        scrollView = getView(R.id.W2);
        // 初始化 Tab & ViewPager
        viewPager = getView(R.id.yi);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only records the index; the tab's init or reload waits for the idle scroll state
                // below.
                currentTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 切换停止后，按当前 tab 的状态初始化、重新加载或更新加载更多状态
                if (state == ViewPager.SCROLL_STATE_IDLE && tabItems.size() > currentTabIndex) {
                    FragmentInfo tabFragment = tabItems.get(currentTabIndex);
                    if (tabFragment != null && tabFragment.getFragment() != null) {
                        TakeoutBusinessTabFragment fragment = (TakeoutBusinessTabFragment) tabFragment.getFragment();
                        // Three cases: a tab not yet initialized builds its content view; a tab
                        // marked stale by a reload refreshes; any other tab only syncs the footer
                        // with whether it can load more.
                        if (tabFragment.isEnabled()) {
                            tabFragment.setEnabled(false);
                            fragment.initContentView(fragment.getView());
                        } else {
                            if (tabFragment.isLoaded()) {
                                tabFragment.setLoaded(false);
                                fragment.onRefresh();
                            } else {
                                if (fragment.canLoadMore()) {
                                    // Both the footer and the layout are reset so the footer
                                    // offers loading again after a tab that had no more data.
                                    loadingFooter.setNoMoreData(false);
                                    refreshLayout.setNoMoreData(false);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    }
                }
            }
        });
        // The adapter uses the activity's support FragmentManager, so the tab fragments belong to
        // this activity.
        pagerAdapter = new TitleFragmentPagerAdapter(this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // 初始化 Tab
        tabLayout = getView(R.id.eo);
        // Tabs are created from the adapter here; setupTabs later gives each one its custom view.
        tabLayout.setupWithViewPager(viewPager);
        // Swaps the highlight on each tab's custom view; tabs that have none yet are ignored.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                setTabHighlight(customView, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                setTabHighlight(customView, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 初始化fragment，「全部」tab
        TakeoutBusinessTabFragment fragment = TakeoutBusinessTabFragment.newInstance("", selectedNavId);
        // The "all" tab uses "" as its nav id and starts with enabled true; at this point latitude
        // and longitude are still null.
        fragment.setApiClient(cityService);
        fragment.setRefreshLayout(refreshLayout);
        fragment.setFilterParams(filterParams);
        fragment.setLatitude(latitude);
        fragment.setLongitude(longitude);
        final FragmentInfo fragmentInfo = new FragmentInfo(fragment, true, siteConfig == null ? getString(R.string.q0) : siteConfig.getTextAll());
        tabItems.add(fragmentInfo);
        pagerAdapter.addItem(fragmentInfo);
        // Gives the "all" tab its custom view now; addNavTabs calls setupTabs again once the nav
        // tabs are added.
        setupTabs(tabLayout, pagerAdapter);

        // 初始化排序筛选栏
        sortSelectionView = getView(R.id.yD);
        // The general-sort box starts as the remembered selection, matching the default sort 0 set
        // in onCreate.
        selectedSortBox = sortSelectionView.getSortCategoryCB();
        sortSelectionView.setOnClickSortSelectionBarListener(new TakeoutSortSelectionView.SortSelectionListener() {

            @Override
            public void onSalesClicked(CheckBox checkBox) {
                // Sort codes as used in this listener: 0 at start and after refresh, 1 for
                // distance, 2 for sales; other values come from the category panel's sortType.
                final int currentSort = filterParams.getSort();
                // Tapping sales while already sorted by sales only closes an open category panel;
                // nothing reloads.
                if (2 == currentSort) {
                    if (sortCategoryView.getVisibility() == View.VISIBLE) {
                        sortSelectionView.showGeneralSortUnselected();
                        sortCategoryView.animateHide();
                    }
                    return;
                }
                // The box is flipped back before checkSortBox sets it checked, so it ends checked
                // whatever the click did to it.
                checkBox.setChecked(!checkBox.isChecked());
                checkSortBox(checkBox);
                sortSelectionView.showGeneralSortUnselected();
                sortCategoryView.animateHide();
                // 恢复选择
                paramSelectionView.restorePendingSelection();
                paramSelectionView.collapse();
                reloadTabs(latitude, longitude, 2);
            }

            @Override
            public void onGeneralSortClicked(CheckBox checkBox) {
                final int currentSort = filterParams.getSort();
                // An open category panel is closed; when the active sort is distance or sales, the
                // general button goes back to its unselected look.
                if (sortCategoryView.getVisibility() == View.VISIBLE) {
                    // 关闭
                    if (1 == currentSort || 2 == currentSort) {
                        sortSelectionView.showGeneralSortUnselected();
                    }
                    sortCategoryView.animateHide();
                } else { // 展开面板
                    // Remembered so onCategorySelected can check this box once a category is
                    // picked.
                    pendingCheckBox = checkBox;
                    // 恢复选择
                    paramSelectionView.restorePendingSelection();
                    paramSelectionView.collapse();
                    if (1 == currentSort || 2 == currentSort) {
                        // With distance or sales active, the panel opens with no category marked.
                        sortCategoryView.clearSortCategories();
                    }
                    sortCategoryView.animateShow();
                }
            }

            @Override
            public void onDistanceClicked(CheckBox checkBox) {
                // 距离
                final int currentSort = filterParams.getSort();
                // Tapping distance while already sorted by distance only closes an open category
                // panel, like the sales case.
                if (1 == currentSort) {
                    if (sortCategoryView.getVisibility() == View.VISIBLE) {
                        sortSelectionView.showGeneralSortUnselected();
                        sortCategoryView.animateHide();
                    }
                    return;
                }
                // 距离排序需要定位权限
                if (!hasLocationPermission) {
                    // 无权限时提示开启定位
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.Q);
                    // Without location permission the turn-on hint plays an animation and the sort
                    // does not change.
                    locatePermissionHintView.startAnimation(animation);
                    return;
                }
                // Same steps as the sales branch, ending in a reload with sort 1.
                checkBox.setChecked(!checkBox.isChecked());
                checkSortBox(checkBox);
                sortSelectionView.showGeneralSortUnselected();
                sortCategoryView.animateHide();
                // 恢复选择
                paramSelectionView.restorePendingSelection();
                paramSelectionView.collapse();
                reloadTabs(latitude, longitude, 1);
            }

            @Override
            public void onSelectionClicked(CheckBox checkBox) {
                final int currentSort = filterParams.getSort();
                // Tapping the filter button closes the category panel, restoring the general
                // button when sort 1 or 2 is active.
                if (1 == currentSort || 2 == currentSort) {
                    sortSelectionView.showGeneralSortUnselected();
                }
                sortCategoryView.animateHide();
                // Toggles the filter panel: a visible panel is closed the same way as elsewhere, a
                // hidden one is expanded.
                if (paramSelectionView.getVisibility() == View.VISIBLE) {
                    paramSelectionView.restorePendingSelection();
                    paramSelectionView.collapse();
                } else {
                    paramSelectionView.expand();
                }
            }
        });

        // 初始化综合筛选弹窗
        sortCategoryView = new TakeOutSortCategoryExpandView(this);
        // Starts hidden; the sort bar's general button shows it.
        sortCategoryView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Both panels are laid over the content, 129dp plus the status bar height below the top.
        layoutParams.topMargin = getStatusBarHeight() + DensityUtil.dpToPx(this, 129);
        // addContentView adds the panel on top of the layout set by setContentView, so it covers
        // the list while visible.
        this.addContentView(sortCategoryView, layoutParams);
        sortCategoryView.setOnClickSortCategoryListener(new TakeOutSortCategoryExpandView.OnClickSortCategoryListener() {
            @Override
            public void onCategorySelected(int sortType, String sortTitle) {
                // pendingCheckBox stays null until the panel has been opened from the general
                // button, and then no box is checked.
                if (pendingCheckBox != null) {
                    checkSortBox(pendingCheckBox);
                }
                sortSelectionView.selectGeneralSort(sortTitle);
                sortCategoryView.animateHide();
                // Picking the active sort again updates the bar and closes the panel but does not
                // reload.
                if (filterParams.getSort() == sortType) return;
                reloadTabs(latitude, longitude, sortType);
            }

            @Override
            public void onDismiss() {
                // Closing without a choice restores the general button's unselected look when
                // distance or sales is active.
                int currentSort = filterParams.getSort();
                if (1 == currentSort || 2 == currentSort) {
                    sortSelectionView.showGeneralSortUnselected();
                }
                sortCategoryView.animateHide();
            }
        });

        // 初始化筛选弹窗
        paramSelectionView = new TakeoutParamSelectionExpandView(this);
        // Starts hidden; the sort bar's filter button expands it.
        paramSelectionView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams paramLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        paramLayoutParams.topMargin = getStatusBarHeight() + DensityUtil.dpToPx(this, 129);
        this.addContentView(paramSelectionView, paramLayoutParams);
        paramSelectionView.setOnConfigParamListener(new TakeoutParamSelectionExpandView.OnConfigParamListener() {
            @Override
            public void onFilterChanged(TakeoutFilterParams filterParams, int total) {
                // Only the tag and delivery lists are copied in, so the current sort is kept; a
                // total above 0 marks the filter button active.
                TakeoutListActivity.this.filterParams.setSpecialTagList(filterParams.getSpecialTagList());
                TakeoutListActivity.this.filterParams.setDeliveryStyleList(filterParams.getDeliveryStyleList());
                TakeoutListActivity.this.sortSelectionView.setSelectionStatus(total > 0);
                TakeoutListActivity.this.paramSelectionView.collapse();
                reloadTabs(latitude, longitude, TakeoutListActivity.this.filterParams.getSort());
            }

            @Override
            public void onReset() {
                // Reset clears both lists to null and reloads with the current sort.
                TakeoutListActivity.this.filterParams.setSpecialTagList(null);
                TakeoutListActivity.this.filterParams.setDeliveryStyleList(null);
                TakeoutListActivity.this.sortSelectionView.setSelectionStatus(false);
                TakeoutListActivity.this.paramSelectionView.collapse();
                reloadTabs(latitude, longitude, TakeoutListActivity.this.filterParams.getSort());
            }

            @Override
            public void onSelectionsChanged(List<SelectionParam> daChildren) {
                // No tags are synced until the adapter exists.
                if (specialTagsAdapter == null) {
                    return;
                }
                // Item j of the panel's list sets the selected state of item j in the top strip;
                // null entries are skipped.
                for (int j = 0; j < daChildren.size(); j++) {
                    final SelectionParam beanData = daChildren.get(j);
                    if (beanData != null) {
                        specialTagsAdapter.setItemSelected(j, beanData.isSelected()); // 根据被选中的筛选内容更改顶部标签的选中状态
                    }
                }
            }
        });

        // 初始化特色标签
        final RecyclerView specialTagsRecycler = getView(R.id.Ik);
        // Four columns hold the four special tags in one row.
        specialTagsRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        final FlexibleDividerDecoration.DividerBuilder<VerticalDividerItemDecoration.VerticalDividerBuilder> decorationBuild = new VerticalDividerItemDecoration.VerticalDividerBuilder(context);
        // Both paints use the same color resource, with widths 6 and 3, and a divider is drawn
        // after the last item too.
        specialTagsRecycler.addItemDecoration(decorationBuild.paint(PaintFactory.createColorResPaint(context, R.color.ac, 6.f)).marginPaint(PaintFactory.createColorResPaint(context, R.color.ac, 3.f)).showLastDivider(true).build());
        this.specialTagsAdapter = new TakeoutSpecialTagsAdapter(context);
        specialTagsRecycler.setAdapter(this.specialTagsAdapter);
        // Tag taps go to the filter panel only, through onSpecialTagSelected.
        specialTagsAdapter.setOnItemClickListener((adapterPosition, position, selectionParam) -> onSpecialTagSelected(adapterPosition, position, selectionParam));
        // specialTagParams was filled in onCreate, before initView runs.
        specialTagsAdapter.refresh(specialTagParams);

        // Lets the scroll view adjust its height at the bottom view.
        scrollView.setAutoAdjustHeightAtBottomView(true);

        // 初始化开启定位提示框
        locatePermissionHintView = (TakeoutTurnOnLocatePermissionHintView) this.getView(R.id.MD);
        // The triangle stays hidden until locateByIp shows the hint at the top.
        locatePermissionHintView.setTriangleMarginEnd(DensityUtil.dpToPx(this, 20f));
        locatePermissionHintView.setTriangleVisible(false);
        // The hint's turn-on action goes through the privacy check in onTurnOnLocateClick.
        locatePermissionHintView.setOnClickTurnOnLocateListener(() -> onTurnOnLocateClick());

        // 定位失败 提示框
        locFailedHintView = getView(R.id.CC);
        // The failed hint's select-address action opens the address picker with no preset.
        locFailedHintView.setOnClickGoSelectLocListener(() -> openSelectAddress());
    }

    // ========== 定位请求 ==========

    /**
     * 有定位权限后定位当前站点城市
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locateCity() {
        // Called by the generated dispatcher once both permissions are granted; the explanatory
        // hint and the turn-on hint are removed first.
        PermissionHintHelper.dismissHintView(permissionHintView);
        hasLocationPermission = true;
        locatePermissionHintView.setVisibility(View.GONE);

        // 读取当前地图类型，未配置时使用百度地图
        String curMapType = "baidu";
        // A map type set in the app config replaces the hard-coded default.
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        if (appConfig != null && !TextUtils.isEmpty(appConfig.getCurrentMapType())) {
            curMapType = appConfig.getCurrentMapType();
        }

        // The location result arrives in the callback below; views are touched only through the
        // handler, which runs on the looper captured in onCreate.
        MapLocationService locService = new MapLocationService(context);
        // 定位结果返回后重建 API 客户端，并通知 Handler 更新界面
        locService.locateCurrentSiteCity(curMapType, new ResultCallback<SiteCity, ApiError>() {
            @Override public void onSuccess(SiteCity city) {
                // Both clients are rebuilt: cityService is bound to the located city's id, or to
                // null when no city was found.
                locationService = new ServerApiClient(context);
                cityService = new TakeoutClient(context, city == null ? null : city.getCityId());
                // A null city is handled like a failure and sends MSG_LOCATION_FAILED.
                if (city == null) {
                    if(locationHandler != null){
                        locationHandler.sendMessage(Message.obtain(locationHandler, MSG_LOCATION_FAILED));
                    }
                } else {
                    // Coordinates are read from LocationStore, not from the returned city object.
                    latitude = LocationStore.getLatitude(context);
                    longitude = LocationStore.getLongitude(context);
                    if(locationHandler != null){
                        locationHandler.sendMessage(Message.obtain(locationHandler, MSG_LOCATION_LOADED, null));
                    }
                }
            }
            // On failure the clients are rebuilt without a city id before the failure message goes
            // to the handler.
            @Override public void onFail(ApiError err) {
                locationService = new ServerApiClient(context);
                cityService = new TakeoutClient(context, null);
                if(locationHandler != null){
                    locationHandler.sendMessage(Message.obtain(locationHandler, MSG_LOCATION_FAILED));
                }
            }
        });
    }

    // ========== Tab 视图 ==========

    static class TabViewHolder {
        /**
         * Wraps one tab custom view: two title views with the same text and an indicator, whose
         * visibility marks selection.
         */
        private final TextView normalTitle;
        private final TextView selectedTitle;
        private final View indicator;

        /**
         * Looks up the three child views once per holder; setTitle and the show methods call these
         * views without a null check.
         */
        TabViewHolder(View view) {
            this.normalTitle = view.findViewById(R.id.Ey);
            this.selectedTitle = view.findViewById(R.id.Fy);
            this.indicator = view.findViewById(R.id.vC);
        }

        /** 设置标题 */
        void setTitle(String name) {
            // Both views get the same text, so switching visibility changes only the title's look.
            normalTitle.setText(name);
            selectedTitle.setText(name);
        }

        /**
         * Makes normalTitle and the indicator visible and hides selectedTitle, keeping its space
         * with INVISIBLE.
         */
        void showSelected() {
            normalTitle.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            selectedTitle.setVisibility(View.INVISIBLE);
        }

        /**
         * The reverse of showSelected: only selectedTitle is visible.
         */
        void showUnselected() {
            normalTitle.setVisibility(View.INVISIBLE);
            indicator.setVisibility(View.INVISIBLE);
            selectedTitle.setVisibility(View.VISIBLE);
        }
    }

    // ========== 生命周期 ==========

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: clients, handler and filterParams are created before any view,
        // setContentView comes before the cache reads and initView, and initData runs last.
        super.onCreate(savedInstanceState);
        this.context = this;
        this.locationService = new ServerApiClient(context);
        this.cityService = new TakeoutClient(context, null);
        // Looper.myLooper() in onCreate is the main looper, so handler messages run on the UI
        // thread.
        this.locationHandler = new TakeoutListHandler(Looper.myLooper(), this);
        // 默认排序
        filterParams = new TakeoutFilterParams();
        filterParams.setSort(0);
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        this.locFailedText = config == null ? getString(R.string.qd) : config.getTextLocFailed();
        this.permissionNeverAskText = config == null ? getString(R.string.yd) : config.getTextLocationRequestPermissionNeverAskHint();
        // Eight tags are built, each with a fixed id code and text from the site config or a
        // string resource, all unselected.
        this.navSelectionParams.add(new SelectionParam("sdlj", config == null ? getString(R.string.l8) : config.getTextFirstSingleReduction(), false));
        this.navSelectionParams.add(new SelectionParam("mpsf", config == null ? getString(R.string.F8) : config.getTextFreeShippingFee(), false));
        this.navSelectionParams.add(new SelectionParam("zkyh", config == null ? getString(R.string.b6) : config.getTextDiscountOffer(), false));
        this.navSelectionParams.add(new SelectionParam("zsd", config == null ? getString(R.string.R0) : config.getTextArriveOnTime(), false));
        this.navSelectionParams.add(new SelectionParam("ppsj", config == null ? getString(R.string.s1) : config.getTextBrandBusiness(), false));
        this.navSelectionParams.add(new SelectionParam("hdfk", config == null ? getString(R.string.b2) : config.getTextCashOnDelivery(), false));
        this.navSelectionParams.add(new SelectionParam("lyqs", config == null ? getString(R.string.Oe) : config.getTextMinimumDeliveryOnZero(), false));
        this.navSelectionParams.add(new SelectionParam("xdfq", config == null ? getString(R.string.ti) : config.getTextOrderCoupon(), false));
        // The top strip reuses entries 0, 1, 2 and 4 as the same objects, so their selected flags
        // are shared with navSelectionParams.
        this.specialTagParams.addAll(Arrays.asList(this.navSelectionParams.get(0), this.navSelectionParams.get(1), this.navSelectionParams.get(2), this.navSelectionParams.get(4)));
        // Registered before any event can arrive; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.d0);

        this.navFuncList.clear();
        // Only NavFuncResp elements of a non-empty cached list are kept, through collectNavFunc.
        Object cachedNavList = TempDataCache.getInstance().takeValue(TakeoutListActivity.TAB_NAV_LIST_KEY, null);
        if(cachedNavList instanceof List && !((List) cachedNavList).isEmpty()){
            ((List<?>) cachedNavList).forEach(this::collectNavFunc);
        }
        siteCity = (SiteCity) TempDataCache.getInstance().takeValue(TakeoutListActivity.SITE_CITY_KEY, null);
        location = (Location) TempDataCache.getInstance().takeValue(TakeoutListActivity.LOCATION_KEY, null);
        // The cached position defaults to 0 when launch stored none.
        final int selectedPosition = (Integer) TempDataCache.getInstance().takeValue(TakeoutListActivity.TAB_DEFAULT_POSITION_KEY, 0);
        // The position indexes the filtered navFuncList. Example: position 1 with [a, b] gives
        // "b"; an empty list gives "".
        selectedNavId = navFuncList.isEmpty() || navFuncList.get(selectedPosition) == null ? "" : navFuncList.get(selectedPosition).getId();

        // 初始化 UI
        initView();
        // 替换站点配置文案
        refreshText();
        // 初始化数据
        initData();
    }

    @Override protected void onDestroy() {
        // Unregisters from EventBus after the superclass teardown.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to the generated dispatcher, which calls locateCity or one of the
        // denial callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TakeoutListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override protected void onResume() {
        // Runs on each return to the screen, including after the user changes permissions in
        // system settings.
        super.onResume();
        // 从设置页返回后重新检查定位权限
        hasLocationPermission = PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The turn-on hint is hidden once both permissions are held; this method never shows it.
        if(locatePermissionHintView != null && hasLocationPermission) { locatePermissionHintView.setVisibility(View.GONE); }
    }

    /** 收货地址选择结果 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTakeoutAddress(EventOnSelectTakeoutAddress event) {
        // Runs on the main thread, both after this activity's own onActivityResult post and after
        // posts from elsewhere.
        Location newLocation = event.getLocation();
        SiteCity newSiteCity = event.getSiteCity();
        // Without a location, coordinates already set are kept; otherwise the site city supplies
        // them and the title shows its name.
        if(newLocation == null) {
            // 未选择地址，且还没有经纬度时按站点城市获取
            if(TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                locationService.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
                    @Override public void onSuccess(SiteCityResp siteCityResp) {
                        latitude = siteCityResp == null ? "0" : siteCityResp.getLat();
                        longitude = siteCityResp == null ? "0" : siteCityResp.getLng();
                        titleBar.setLocAddress(siteCityResp == null ? "" : siteCityResp.getChineseName());
                        reloadWithCurrentLocation();
                    }

                    @Override public void onFail(ApiError err) {
                        latitude = "0";
                        longitude = "0";
                        reloadWithCurrentLocation();
                    }
                });
            }
        } else {
            // A chosen address is stored with its city, so the next location tap on the title bar
            // passes both to the picker.
            this.locFailedHintView.setVisibility(View.GONE);
            this.siteCity = newSiteCity;
            this.location = newLocation;
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
            titleBar.setLocAddress(location.getLocationName());
            reloadWithCurrentLocation();
        }
    }

    /** 收集传入列表中的 NavFuncResp */
    private void collectNavFunc(Object nav) {
        // Elements of other types are dropped, so navFuncList holds only NavFuncResp items.
        if (nav instanceof NavFuncResp) { navFuncList.add((NavFuncResp) nav); }
    }

    /** 拒绝定位权限 */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionDenied() {
        // Denial removes the explanatory hint and shows the turn-on hint again; coordinates and
        // tabs are left as they are.
        PermissionHintHelper.dismissHintView(permissionHintView);
        hasLocationPermission = false;
        locatePermissionHintView.setVisibility(View.VISIBLE);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionNeverAskAgain() {
        // The never-ask dialog is shown with a delay, using the text chosen in onCreate; the
        // turn-on hint stays visible.
        PermissionHintHelper.showNeverAskDialogDelayed(this, permissionNeverAskText, permissionHintView);
        hasLocationPermission = false;
        locatePermissionHintView.setVisibility(View.VISIBLE);
    }

    // ========== Handler 消息 ==========

    static class TakeoutListHandler extends WeakReferenceHandler<TakeoutListActivity> {
        /**
         * Holds the activity weakly, so a message that arrives after the activity is gone does
         * nothing.
         */
        TakeoutListHandler(Looper looper, TakeoutListActivity activity) { super(looper, activity); }
        @Override protected void handleMessage(TakeoutListActivity thisRef, Message msg) {
            // A null reference means the activity was collected before the message ran.
            if(thisRef == null) return;
            switch (msg.what) {
                case MSG_LOCATION_LOADED:
                    // Successful location hides the failed hint and shows the stored location name
                    // in the title bar.
                    thisRef.locFailedHintView.setVisibility(View.GONE);
                    if (thisRef.titleBar != null) {
                        thisRef.titleBar.setLocAddress(LocationStore.getName(thisRef.context));
                    }
                    // 定位成功：当前 Tab 立即刷新，其他 Tab 标记为切换到时重新加载
                    for (int i = 0; i < thisRef.tabItems.size(); i++) {
                        FragmentInfo info = thisRef.tabItems.get(i);
                        if (info != null && info.getFragment() != null) {
                            // The loaded flag follows the same rule as reloadTabs: an initialized
                            // tab that is not current is marked for refresh on switch.
                            info.setLoaded(!info.isEnabled() && i != thisRef.currentTabIndex);
                            TakeoutBusinessTabFragment fragment = (TakeoutBusinessTabFragment) info.getFragment();
                            // Each fragment gets the client locateCity rebuilt for the located
                            // city.
                            fragment.setApiClient(thisRef.cityService);
                            fragment.setFilterParams(thisRef.filterParams);
                            fragment.setLatitude(thisRef.latitude);
                            fragment.setLongitude(thisRef.longitude);
                            // Every list is cleared, and only the current tab fetches again at
                            // once.
                            fragment.resetList();
                            if (i == thisRef.currentTabIndex) {
                                fragment.onRefresh();
                            }
                        }
                    }
                    break;
                // Shows the failed hint and then falls back to the site city for coordinates.
                case MSG_LOCATION_FAILED:
                    // 显示定位失败提示框：未滚动时在顶部，否则在底部
                    if (thisRef.firstOffsetChange) {
                        MarginLayoutParams locLayoutParams = (MarginLayoutParams) thisRef.locFailedHintView.getLayoutParams();
                        locLayoutParams.topMargin = thisRef.getStatusBarHeight() + DensityUtil.dpToPx(thisRef.context, 35f);
                        thisRef.locFailedHintView.setLayoutParams(locLayoutParams);
                        thisRef.locFailedHintView.setTriangleVisible(true);
                        thisRef.locFailedHintView.setGoSelectVisible(false);
                        thisRef.locFailedHintView.setVisibility(View.VISIBLE);
                    } else {
                        ((RelativeLayout.LayoutParams) thisRef.locFailedHintView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        MarginLayoutParams locLayoutParams = (MarginLayoutParams) thisRef.locFailedHintView.getLayoutParams();
                        locLayoutParams.bottomMargin = DensityUtil.dpToPx(thisRef.context, 12f);
                        thisRef.locFailedHintView.setLayoutParams(locLayoutParams);
                        thisRef.locFailedHintView.setTriangleVisible(false);
                        thisRef.locFailedHintView.setGoSelectVisible(true);
                        thisRef.locFailedHintView.setVisibility(View.VISIBLE);
                        thisRef.playFadeAnimation(thisRef.locFailedHintView);
                    }
                    // On success the title shows the site city's name; on failure both coordinates
                    // become "0" and the title shows locFailedText, and both cases reload.
                    thisRef.locationService.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
                        @Override public void onSuccess(SiteCityResp siteCityResp) {
                            thisRef.latitude = siteCityResp == null ? "0" : siteCityResp.getLat();
                            thisRef.longitude = siteCityResp == null ? "0" : siteCityResp.getLng();
                            thisRef.titleBar.setLocAddress(siteCityResp == null ? "" : siteCityResp.getChineseName());
                            // 重新请求
                            thisRef.reloadWithCurrentLocation();
                        }

                        @Override public void onFail(ApiError err) {
                            thisRef.latitude = "0";
                            thisRef.longitude = "0";
                            thisRef.titleBar.setLocAddress(thisRef.locFailedText);
                            // 重新请求
                            thisRef.reloadWithCurrentLocation();
                        }
                    });
                    break;
                default: break;
            }
        }
    }
}

/*
 * Runs a recruitment home screen with a collapsing search header, several content sections, a
 * job-intention bar and a two-page pager of position lists (newest at index 0, nearby at index 1)
 * under one pull-to-refresh layout. Each section is first filled from RecruitHomeRepository or
 * PositionCategoryRepository and then from a RecruitApiClient request, whose result is saved back
 * to the repository and shown. One RecruitFilterParams object is passed to both tab fragments; the
 * area, parameter and category panels change it, and refreshTabs then reloads the visible tab and
 * resets the other. Location access goes through PermissionsDispatcher, and the locationAllowed
 * flag decides whether a grant opens the address picker or locates the device for the nearby tab.
 * onViewCreated fixes the setup order: initViews, onRefreshData, onNetworkConnected, then reading
 * the search bar margins.
 */
package cn.calsaza.uikit.ui.recruit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.AppUrls;
import callback2.ConfirmListener;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.PositionCategoryResp;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseDetailResp;
import cn.calsaza.nativeui.server.resp.RecruitFamousEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborResp;
import cn.calsaza.nativeui.server.resp.RecruitInfoResp;
import cn.calsaza.nativeui.server.resp.RecruitModuleInfoResp;
import cn.calsaza.nativeui.server.resp.RecruitResumeDetailResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeBindingFragment;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.common.helper.AddressCache;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.common.helper.PositionCategoryRepository;
import cn.calsaza.uikit.common.helper.RecruitHomeRepository;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.RecruitFilterParams;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uikit.ui.home.HomeModuleActivity;
import cn.calsaza.uikit.ui.home.dialog.SearchDialogFragment;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.recruit.databinding.FragmentRecruitHome2Binding;
import cn.calsaza.uikit.ui.recruit.dialog.FirstChoosePositionFirstIntentionDialogFragment;
import cn.calsaza.uikit.ui.recruit.dialog.MyPositionIntentionDialogFragment;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2AreaExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2JobIntentionAddView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2ParamSelectionExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2PositionCategoryExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2TitleBar;
import cn.calsaza.uikit.ui.recruit.widget.RecommendPopup;
import cn.calsaza.uikit.ui.recruit.widget.TipPopup;
import cn.calsaza.uikit.ui.widget.pager.NoTitleFragmentPagerAdapter;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * Must be hosted by a BaseActivity, because getActivity() is cast to BaseActivity for permission
 * hints, the back-press hook, the privacy dialog and the section views.
 */
@SuppressWarnings("WeakerAccess")
@RuntimePermissions
public class RecruitHome2Fragment extends BaseHomeBindingFragment<FragmentRecruitHome2Binding> {

    private final String logTag = RecruitHome2Fragment.class.getSimpleName();
    /**
     * Title, description and never-ask text for the permission hint view; all three are filled by
     * onRefreshData.
     */
    private String locationPermissionDesc;
    private String locationPermissionNeverAskHint;
    /**
     * 位置提示弹窗
     */
    private TipPopup tipPopup;

    /**
     * Scroll offset last handled by onVerticalScroll; a callback that reports the same offset
     * again is ignored.
     */
    private int lastScrollY;
    /**
     * Localized labels. onRefreshData loads each one from the site text config, or from string
     * resources when no config is cached, so they are null until it first runs.
     */
    private String textAround, textNewest, textArea;
    private String textSelection, textWhole;
    private String textSelectAddress, textLocFailed;
    private String textSetExpectWorkingAddressHint;
    private String textCanModifyWorkingAddressHint;
    private String locationPermissionTitle;
    private String textGoCreate;
    private String textCreateMyResume, textCreateMyResumeDesc, textResumeToPerfect, textResumeToPerfectDesc;

    /**
     * 标题中间文案模式 1-定位失败 2-位置定位成功
     * 3-请设置期望工作地址 4-区域 5-全部
     * 6-选择期望工作地址 7-选择工作区域
     */
    private final int modeOne = 1;
    private final int modeTwo = 2;
    private final int modeThree = 3;
    private final int modeFour = 4;
    private final int modeFive = 5;
    private final int modeSix = 6;
    private final int modeSeven = 7;
    /**
     * Records what areaTV currently shows so onRefreshData can redraw it in a new language. It
     * starts at 4, and resetSelectionLabels sets it to 4 or 5 depending on whether a city name is
     * stored.
     */
    private int titleMode = modeFour;

    /**
     * The Base margins are read from searchLayout in onViewCreated. The Target margins are the
     * values updateHeaderLayout clamps to once the header has scrolled far enough.
     */
    private int startMarginBase, startMarginTarget;
    private int endMarginBase, endMarginTarget;

    private String textGoPerfect;
    /**
     * Layout params of searchLayout, assigned at the end of onViewCreated; updateHeaderLayout
     * writes the scrolled margins into this object. contentMarginParams is headerContainer's
     * params object, taken in initViews.
     */
    private RelativeLayout.LayoutParams contentLayoutParams;
    private ViewGroup.MarginLayoutParams contentMarginParams;

    /**
     * Pages in pager order, filled by setupTabs: index 0 is the newest list and index 1 the nearby
     * list. refreshNearbyTab reads index 1 directly.
     */
    private final List<FragmentInfo> tabFragments = new ArrayList<>();
    private NoTitleFragmentPagerAdapter pagerAdapter;
    /**
     * Page index set by onPageSelected; the refresh, load-more and idle-scroll handlers use it to
     * pick the fragment to act on.
     */
    private int currentTabIndex = 0;

    Context appContext;
    /**
     * Used to post delayed work: the 5-second category panel and the skipped-dialog tip. onDestroy
     * clears pending posts and drops it.
     */
    FragmentHandler handler;

    /**
     * onCreate takes clientFactory from the host activity when there is one. Both clients are
     * replaced with new instances after city location, a city change and pull-to-refresh.
     */
    private ServerApiClient clientFactory;
    private RecruitApiClient recruitClientFactory;

    /**
     * True when SiteCityUtils reports a single site city. Then the title city label is hidden,
     * loadData skips domain checks and city-selection events are ignored.
     */
    private boolean separateCitySelect;
    /**
     * Keeps onCreate and loadData from opening CitySelectActivity more than once before a city is
     * chosen; onSelectCity clears it.
     */
    private boolean cityPickerShown = false;
    /**
     * currentCity is the chosen site city, with id "0" and an empty domain and name when none is
     * stored. locatedCity comes from the last successful locate or the address picker, and is null
     * after a failed locate.
     */
    SiteCity currentCity;
    SiteCity locatedCity;
    /**
     * Read from the "BaseHomeFragment.viewType" argument, defaulting to 3. It decides back-button
     * visibility and the search bar's start target margin.
     */
    private int viewType;

    /**
     * Expand panels built lazily by their getters; onRefreshData refreshes their text only after
     * they exist.
     */
    private RecruitHome2PositionCategoryExpandView positionCategoryView;
    private RecruitHome2ParamSelectionExpandView paramSelectionView;
    private RecruitHome2AreaExpandView areaExpandView;

    /**
     * The filter given to both tab fragments. onSelectCity replaces the object, and refreshTabs
     * hands the current one back to each tab.
     */
    private RecruitFilterParams filterParams;

    /**
     * Last value passed to updateJobCountLabel; onRefreshData uses it to redraw the mode-7 area
     * label.
     */
    private int jobCount = 0;
    /**
     * Marks where a permission request came from. True means the area label asked and the grant
     * opens the address picker; false means the nearby tab asked and the grant locates the device.
     */
    boolean locationAllowed = false;
    /**
     * Null until locating succeeds or the address picker returns a location. onLocationClick,
     * locateAndShow and the pager idle handler branch on it.
     */
    Location location;
    /**
     * Index reported by the area panel's last confirm; 0 means no area filter, and
     * onNewestTabClick restores the label from it.
     */
    private int areaIndex = 0;
    /**
     * Makes sure the job-intention tip is shown at most once; onHiddenChanged,
     * handlePositionCategories and the skip path all set it.
     */
    boolean jobIntentionTipShown = false;
    /**
     * 初次加载
     */
    private boolean firstLoad = true;
    /**
     * Number of parameters chosen in the selection panel; onRefreshData uses it to draw the "(n)"
     * suffix.
     */
    private int paramSelectionCount = 0;
    /**
     * 意向弹窗是否正在显示
     */
    private boolean intentionDialogShowing = false;
    /**
     * Set when the intention bar's close button is used, so showIntentionDialog stops offering the
     * first-choice dialog; pull-to-refresh clears it.
     */
    private boolean intentionDialogSuppressed = false;
    /**
     * Hint overlay attached before a location permission request and dismissed by the grant and
     * denial handlers. It is built in initViews and rebuilt in onRefreshData with the loaded
     * texts.
     */
    PermissionRequestHintView permissionHintView;
    RecommendPopup jobIntentionTip;

    /**
     * PermissionsDispatcher calls this once both location permissions are held. If the area label
     * asked, it opens SelectRecruitAddressActivity seeded with the located city, or the current
     * city when nothing has been located. Otherwise it highlights the nearby tab and locates the
     * device.
     */
    @NeedsPermission({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    void onLocationPermissionGranted(){
        PermissionHintHelper.dismissHintView(permissionHintView);
        if (locationAllowed) {
            SiteCity locateCity = locatedCity == null ? currentCity : locatedCity;
            SelectRecruitAddressActivity.startFromFragment(this, locateCity, location);
        } else {
            if (null != getBinding()) {
                getBinding().nearbyTab.setSelectStatus(true);
                getBinding().newestTab.setSelectStatus(false);
            }
            // 查询当前定位城市
            AppConfigModel config = AppPreferenceUtils.getAppConfig(appContext);
            // The map type comes from the cached app config and falls back to "baidu" when there
            // is no config or its value is empty.
            String siteMapType = config != null && !TextUtils.isEmpty(config.getCurrentMapType()) ?
                    config.getCurrentMapType() : "baidu";
            MapLocationService locateService = new MapLocationService(appContext);
            locateService.locateSiteCityBySite(siteMapType, new ResultCallback<SiteCity, ApiError>() {
                @Override
                public void onSuccess(SiteCity data) {
                    locatedCity = data;
                    location = new Location();
                    // Coordinates come from LocationStore as strings; an empty value becomes 0
                    // instead of reaching parseDouble, which would throw on it.
                    location.setLatitude(TextUtils.isEmpty(LocationStore.getLatitude(appContext)) ? 0 : Double.parseDouble(LocationStore.getLatitude(appContext)));
                    location.setLongitude(TextUtils.isEmpty(LocationStore.getLongitude(appContext)) ? 0 : Double.parseDouble(LocationStore.getLongitude(appContext)));
                    location.setLocationName(LocationStore.getName(appContext));
                    location.setAddress(LocationStore.getAddress(appContext));
                    if (null != getBinding()) {
                        // Mode 2 shows the located place name. The tip tells the user the address
                        // can be changed, and is placed 10dp above the label.
                        titleMode = modeTwo;
                        getBinding().areaTV.setText(location.getLocationName());
                        getBinding().areaTV.setTextColor(Color.parseColor("#212121"));
                        if (null != tipPopup) {
                            tipPopup.showTip(textCanModifyWorkingAddressHint, getBinding().areaTV, 0, DensityUtil.dpToPx(appContext, -10));
                        }
                        // The pager moves to the nearby page only when locating succeeds, and that
                        // page is reloaded with the new location.
                        getBinding().viewPager.setCurrentItem(1);
                        refreshNearbyTab(location);
                    }
                }

                @Override
                public void onFail(ApiError error) {
                    // On failure both cached values are cleared, so a later nearby-tab tap runs
                    // locating again instead of reusing an old position.
                    locatedCity = null;
                    location = null;
                    if (null != getBinding()) {
                        titleMode = modeOne;
                        getBinding().areaTV.setText(textLocFailed);
                        getBinding().areaTV.setTextColor(Color.parseColor("#212121"));
                        if (null != tipPopup) {
                            tipPopup.showTip(textSetExpectWorkingAddressHint, getBinding().areaTV, 0, DensityUtil.dpToPx(appContext, -10));
                        }
                    }

                }
            });
        }
    }

    /**
     * Called when location permission is refused. For the area-label request only the hint goes
     * away. For the nearby-tab request the nearby tab stays highlighted without a page switch, and
     * the label asks the user to pick an address (mode 3).
     */
    @OnPermissionDenied({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    void onLocationPermissionDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        if (locationAllowed)return;

        if (null == getBinding()) return;

        getBinding().nearbyTab.setSelectStatus(true);
        getBinding().newestTab.setSelectStatus(false);
        titleMode = modeThree;
        getBinding().areaTV.setText(textSelectAddress);
        getBinding().areaTV.setTextColor(Color.parseColor("#212121"));
        if (null != tipPopup) {
            tipPopup.showTip(textSetExpectWorkingAddressHint, getBinding().areaTV, 0, DensityUtil.dpToPx(appContext, -10));
        }

    }

    /**
     * After "never ask again", a delayed dialog with the never-ask text is shown, using the same
     * hint view so the helper can handle it.
     */
    @OnNeverAskAgain({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    void onLocationNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed((BaseActivity) getActivity(), locationPermissionNeverAskHint, permissionHintView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to RecruitHome2FragmentPermissionsDispatcher, which calls the granted,
        // denied or never-ask method above; without it those methods would not run.
        RecruitHome2FragmentPermissionsDispatcher.onRequestPermissionsResult(RecruitHome2Fragment.this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 carries the address picker's result; its extras are read with the
        // SelectRecruitAddressActivity keys.
        if (9 == requestCode) {
            if (null == getBinding()) return;

            Location location = data == null ? null : (Location) data.getParcelableExtra(SelectRecruitAddressActivity.KEY_SELECT_LOCATION);
            SiteCity city = data == null ? null : (SiteCity) data.getParcelableExtra(SelectRecruitAddressActivity.KEY_SELECT_CITY);
            // A cancelled or empty result has no location and leaves the current state untouched.
            if (null == location) return;

            locatedCity = city;
            this.location = location;
            // The chosen location and city go to AddressCache before the label and nearby tab are
            // updated.
            AddressCache.getInstance().saveLocation(this.location, city);
            String locationName = this.location.getLocationName();
            // Long place names are cut to six characters plus an ellipsis, e.g. "ABCDEFGH" becomes
            // "ABCDEF..."; a missing name shows as empty text.
            if (TextUtils.isEmpty(locationName)) {
                locationName = "";
            } else if(locationName.length() > 6){
                locationName = locationName.substring(0,6) + "...";
            }
            // Mode 6 means the label shows an address the user picked, and onRefreshData leaves it
            // as it is.
            titleMode = modeSix;
            getBinding().areaTV.setText(locationName);
            getBinding().areaTV.setTextColor(Color.parseColor("#212121"));
            getBinding().nearbyTab.setSelectStatus(true);
            getBinding().newestTab.setSelectStatus(false);
            // The nearby tab is switched to when it is not showing, and is refreshed with the
            // new location either way.
            if (currentTabIndex != 1) {
                getBinding().viewPager.setCurrentItem(1);
            }
            refreshNearbyTab(this.location);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached because callbacks that run after the fragment detaches still need a Context.
        appContext = getContext();
        separateCitySelect = SiteCityUtils.isSingleSiteCity(appContext);
        // Bound to the looper of the creating thread, which is where posted runnables run.
        handler = new FragmentHandler(Looper.myLooper(), this);
        // Reuses the host BaseActivity's client when attached, otherwise builds one.
        clientFactory = getActivity() == null ? new ServerApiClient(appContext) : ((BaseActivity) getActivity()).clientFactory;
        recruitClientFactory = new RecruitApiClient(appContext);
        filterParams = new RecruitFilterParams();
        // The shared filter starts with sort id "3" before any panel changes it.
        filterParams.setSortId(String.valueOf(3));
        Bundle arguments = getArguments();
        // Arguments written by selectTab; without them viewType falls back to 3.
        viewType = arguments != null ? arguments.getInt("BaseHomeFragment.viewType", 3) : 3;
        String cityName = SiteCityUtils.getCityName(appContext);
        String cityId = SiteCityUtils.getCityId(appContext);
        String cityDomain = SiteCityUtils.getCityDomain(appContext);
        if (!TextUtils.isEmpty(cityName)) {
            // A stored name with no stored id still counts as a city, with id "0".
            setCurrentCity(TextUtils.isEmpty(cityId) ? "0" : cityId, cityDomain, cityName);
        } else {
            setCurrentCity("0", "", "");
            // With no stored city: if location permission is already held, the activity locates
            // the city and calls onCityLocated; otherwise the city picker opens once.
            if (!cityPickerShown) {
                if (PermissionUtils.hasSelfPermissions(appContext, "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION") && null != getActivity()) {
                    ((BaseActivity) getActivity()).checkCurrentLocateCity(this::onCityLocated);
                } else {
                    cityPickerShown = true;
                    CitySelectActivity.openFromFragment(this, false);
                }
            }
        }
    }

    /**
     * Logged-in users get their intentions and enterprise detail from the server, and a failed
     * enterprise lookup leads to the resume check. Guests get categories from the local
     * repository, which go to updateCategoryList.
     */
    private void loadPositionCategories(Boolean isLogin) {
        if (isLogin) {
            recruitClientFactory.getPositionIntentions(new PositionCategoryCallback(this));
            recruitClientFactory.getEnterpriseDetail("", new EnterpriseDetailCallback(this));
        } else {
            PositionCategoryRepository.getInstance().getPositionCategories(this::updateCategoryList);
        }
    }

    /**
     * A logged-in user who has not chosen and has not closed the bar sees the first-choice dialog.
     * Otherwise pending posts are cancelled and the category panel opens now (dialogSelected true)
     * or after 5 seconds.
     */
    private void showIntentionDialog(boolean dialogSelected, Boolean isLogin) {
        if (isLogin && !dialogSelected && !intentionDialogSuppressed) {
            FirstChoosePositionFirstIntentionDialogFragment firstIntentionDialog = FirstChoosePositionFirstIntentionDialogFragment.newInstance();
            firstIntentionDialog.setCallback(new FirstIntentionCallback(this, firstIntentionDialog));
            getChildFragmentManager().beginTransaction().add(firstIntentionDialog, "").commitAllowingStateLoss();
        } else {
            // Removes any earlier delayed show so repeated calls leave at most one pending panel.
            handler.removeCallbacksAndMessages(null);
            if (dialogSelected) {
                getPositionCategoryView().show();
            } else {
                handler.postDelayed(() -> onShowPositionCategory(), 5000);
            }
        }
    }

    /**
     * Listener for the category panel's intention changes. A true flag stores the reloaded
     * categories; false with an empty list shows the intention tip once, and only while the
     * fragment is visible.
     */
    private void handlePositionCategories(boolean dialogSelected, List<PositionCategoryResp> categories) {
        if (null == getBinding())return;

        if (dialogSelected) {
            setPositionCategories(categories);
        } else if (categories.isEmpty() && !jobIntentionTipShown && !isHidden()) {
            jobIntentionTip.showAtAnchor(getBinding().jobIntentionView, DensityUtil.dpToPx(appContext, 7), DensityUtil.dpToPx(appContext, -10));
            jobIntentionTipShown = true;
        }
    }

    /**
     * Both branches make the same call, so the login state and firstLoad do not change what is
     * shown here.
     */
    private void onCategoriesLoaded(List<PositionCategoryResp> categories, Boolean isLogin) {
        if (isLogin && firstLoad) {
            showPositionIntentionDialog(categories, true);
        } else {
            showPositionIntentionDialog(categories, true);
        }
    }

    /**
     * Receives the city found by location in onCreate. A missing id becomes "0", and the title
     * shows the city name unless the single-city mode hides it.
     */
    private void onCityLocated(SiteCity locatedCity) {
        setCurrentCity(TextUtils.isEmpty(locatedCity.getCityId()) ? "0" : locatedCity.getCityId(), locatedCity.getDomain(), locatedCity.getChineseName());
        if (!separateCitySelect && null != getBinding()) {
            getBinding().titleBar.setCity(locatedCity.getChineseName());
        }
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the clients are rebuilt and the page reloaded once that is done.
        if (null != getBinding()) {
            getBinding().getRoot().post(() -> {
                clientFactory = new ServerApiClient(appContext);
                recruitClientFactory = new RecruitApiClient(appContext);
                loadAllData();
                refreshTabs();
            });
        }
    }

    /**
     * Gives each tab the current filter, refreshes the visible tab and clears the others' lists. A
     * hidden tab whose enabled flag is false is marked loaded, so the pager idle handler refreshes
     * it when it is shown; e.g. with tab 0 visible, tab 1 is cleared and marked for a refresh.
     */
    private void refreshTabs() {
        if (null == getBinding()) return;
        for (int index = 0; index < tabFragments.size(); index++) {
            FragmentInfo fragmentInfo = tabFragments.get(index);
            if (fragmentInfo == null || fragmentInfo.getFragment() == null)continue;

            // Set to true only for hidden tabs with enabled false; the visible tab, and any tab
            // still enabled, are set to false.
            boolean refresh = !fragmentInfo.isEnabled() && index != currentTabIndex;
            fragmentInfo.setLoaded(refresh);
            RecruitHome2PositionTabFragment fragment = (RecruitHome2PositionTabFragment)fragmentInfo.getFragment();
            fragment.setFilterParams(filterParams);
            if (index == currentTabIndex) {
                fragment.onRefresh();
            } else {
                fragment.resetLists();
            }
        }
    }

    /**
     * Highlights the selection label, pins the tab row to the top, then opens or closes the
     * parameter panel.
     */
    private void onJobClick(View view) {
        if (null == getBinding())return;

        getBinding().selectionTV.setTextColor(Color.parseColor("#256CFA"));
        scrollToTabs();
        getParamSelectionView().toggle();
    }

    /**
     * On the newest tab the area label opens the area panel. Otherwise it starts a permission
     * check whose confirm path sets locationAllowed, so a grant opens the address picker.
     */
    private void onLocationClick(View view) {
        if (null == getBinding())return;

        boolean newestSelected = getBinding().newestTab.isTabSelected();
        if (newestSelected) {
            scrollToTabs();
            getAreaExpandView().show();
        } else {
            PermissionHintHelper.checkPermissionResult((BaseActivity) getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, new LocationPermissionCallback(this));
        }
    }

    /**
     * An enabled flag on the nearby entry is treated as "content not built yet": it is cleared and
     * initContentView runs with the new location. An already built tab is refreshed only when a
     * location is given.
     */
    private void refreshNearbyTab(Location location) {
        if (null == getBinding())return;

        if (tabFragments.isEmpty())return;

        FragmentInfo fragmentInfo = tabFragments.get(1);
        if (fragmentInfo == null || fragmentInfo.getFragment() == null)return;

        RecruitHome2PositionTabFragment fragment = (RecruitHome2PositionTabFragment)fragmentInfo.getFragment();
        fragment.setFilterParams(filterParams);
        fragment.setLocation(location);
        if (fragmentInfo.isEnabled()) {
            fragmentInfo.setEnabled(false);
            fragment.initContentView(fragment.getView());
        } else if (location != null){
            fragment.onRefresh();
        }
    }

    /**
     * Does nothing when nearby is already selected. The privacy policy must have been shown before
     * locating; if not, the host activity shows it first and then calls locateAndShow.
     */
    private void onNearbyTabClick(View view) {
        if (null == getBinding())return;

        boolean nearbySelected = getBinding().nearbyTab.isTabSelected();
        if (nearbySelected)return;

        boolean showed = AppPreferenceUtils.isPrivacyShown(appContext);
        if (showed) {
            locateAndShow();
        } else {
            BaseActivity activity = (BaseActivity) getActivity();
            if (null == activity) return;
            activity.showPrivacyPolicy(this::locateAndShow);
        }
    }

    /**
     * Both confirm and cancel lead to the same outcome; only confirm attaches the hint overlay
     * first. Without a location, locationAllowed is cleared so the grant locates the device. With
     * a cached location, the nearby tab and page are selected and the label shows that location's
     * name.
     */
    private void locateAndShow() {
        PermissionHintHelper.checkPermissionResult((BaseActivity) getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, new ConfirmListener() {
            @Override
            public void onConfirm() {
                if (null == getBinding())return;

                if (null == location) {
                    locationAllowed = false;
                    PermissionHintHelper.attachHintView((BaseActivity) getActivity(), permissionHintView);
                    RecruitHome2FragmentPermissionsDispatcher.onLocationPermissionGrantedWithPermissionCheck(RecruitHome2Fragment.this);
                } else {
                    getBinding().nearbyTab.setSelectStatus(true);
                    getBinding().newestTab.setSelectStatus(false);
                    getBinding().viewPager.setCurrentItem(1);
                    String locationName = location.getLocationName();
                    if (TextUtils.isEmpty(locationName)) {
                        locationName = "";
                    } else if (locationName.length() > 6) {
                        locationName = locationName.substring(0, 6) + "...";
                    }
                    titleMode = modeSix;
                    getBinding().areaTV.setText(locationName);
                    getBinding().areaTV.setTextColor(Color.parseColor("#212121"));
                }
            }

            @Override
            public void onCancel() {
                if (null == getBinding())return;

                if (null == location) {
                    locationAllowed = false;
                    RecruitHome2FragmentPermissionsDispatcher.onLocationPermissionGrantedWithPermissionCheck(RecruitHome2Fragment.this);
                } else {
                    getBinding().nearbyTab.setSelectStatus(true);
                    getBinding().newestTab.setSelectStatus(false);
                    getBinding().viewPager.setCurrentItem(1);
                    String locationName = location.getLocationName();
                    if (TextUtils.isEmpty(locationName)) {
                        locationName = "";
                    } else if (locationName.length() > 6) {
                        locationName = locationName.substring(0, 6) + "...";
                    }
                    titleMode = modeSix;
                    getBinding().areaTV.setText(locationName);
                    getBinding().areaTV.setTextColor(Color.parseColor("#212121"));
                }
            }
        });
    }

    /**
     * Restores the area label from areaIndex, which the nearby tab may have replaced with a place
     * name, then moves to page 0.
     */
    private void onNewestTabClick(View view) {
        if (null == getBinding())return;

        boolean newestSelected = getBinding().newestTab.isTabSelected();
        if (newestSelected)return;

        updateJobCountLabel(areaIndex);
        getBinding().newestTab.setSelectStatus(true);
        getBinding().nearbyTab.setSelectStatus(false);
        getBinding().viewPager.setCurrentItem(0);
    }

    /**
     * Opens the search dialog for the "job" type; a submitted keyword opens
     * RecruitSearchListActivity.
     */
    private void onSearchClick(View view) {
        SearchDialogFragment searchDialogFragment = SearchDialogFragment.newInstance("job", "");
        searchDialogFragment.setKeywordListener(keyword -> searchRecruit(keyword));
        getChildFragmentManager().beginTransaction().add(searchDialogFragment, "").commitAllowingStateLoss();
    }

    private void searchRecruit(String keyword) {
        RecruitSearchListActivity.open(getActivity(), keyword, true);
    }

    /**
     * Updates the header for each new offset and closes both popups, so a popup never stays behind
     * at an old position.
     */
    private void onVerticalScroll(View view, int scrollY, int oldScrollY, int scrollState) {
        if (null == getBinding()) return;

        if (scrollY == lastScrollY)return;

        updateHeaderLayout(scrollY);
        lastScrollY = scrollY;
        jobIntentionTip.dismissPopup();
        tipPopup.dismissPopup();
        // Status bar, title background and intention-bar background are clear while the view is
        // above the sticky header and the header is not stuck, and opaque otherwise.
        if (scrollY < getBinding().stickyHeaderLayout.getTop() && !getBinding().stickyScrollView.theChildIsStick(getBinding().stickyHeaderLayout)) {
            getBinding().statusBarView.setAlpha(0);
            getBinding().titleBgView.setAlpha(0);
            getBinding().jobIntentionView.setBgAlpha(0);
        } else {
            getBinding().statusBarView.setAlpha(1);
            getBinding().titleBgView.setAlpha(1);
            getBinding().jobIntentionView.setBgAlpha(1);
        }
    }

    /**
     * Scrolls the tab row to the top only if it is not already stuck, so panels open right under
     * it.
     */
    private void scrollToTabs() {
        if (null != getBinding() && !getBinding().stickyScrollView.theChildIsStick(getBinding().tabLayout)) {
            getBinding().stickyScrollView.scrollTo(0, getBinding().tabLayout.getTop());
        }
    }

    /**
     * Cached top banners and menus are shown first, then replaced by the server lists, which are
     * saved. A failed request passes null to the view instead of keeping the cached list.
     */
    private void loadBanners() {
        RecruitHomeRepository.getInstance().queryBanners(this::setTopBanners);
        recruitClientFactory.getTopBanners(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> data) {
                if (null == getBinding()) return;

                RecruitHomeRepository.getInstance().saveBanners(data);
                getBinding().bannerView.setBannerData(data);
            }

            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) return;

                getBinding().bannerView.setBannerData(null);
            }
        });

        RecruitHomeRepository.getInstance().queryCustomMenus(this::setBottomBanners);
        recruitClientFactory.getBottomBanners(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> data) {
                if (null == getBinding()) return;

                RecruitHomeRepository.getInstance().saveCustomMenus(data);
                getBinding().bannerView.setMenuList(data);
            }

            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) return;

                getBinding().bannerView.setMenuList(null);
            }
        });
    }

    /**
     * Sets the title from the channel name, or empty text when the response body is null. A
     * failure leaves the current title as it is.
     */
    private void loadModuleTitle() {
        recruitClientFactory.getModuleInfo(new ResultCallback<RecruitModuleInfoResp, ApiError>() {

            @Override
            public void onSuccess(RecruitModuleInfoResp data) {
                if (null == getBinding()) return;

                getBinding().titleBar.setTitle(data == null ? "" : data.getChannelName());
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * Cached position selections go to setHotJobs, which also requests fresh ads. Cached news goes
     * to appendHotJobs before the news request replaces it.
     */
    private void loadRecruitInfos() {
        RecruitHomeRepository.getInstance().queryPositionSelections(this::setHotJobs);
        RecruitHomeRepository.getInstance().queryRecruitInfos(this::appendHotJobs);
        recruitClientFactory.getRecruitInfos(new ResultCallback<List<RecruitInfoResp>, ApiError>() {
            @Override
            public void onSuccess(List<RecruitInfoResp> data) {
                if (null == getBinding()) return;

                RecruitHomeRepository.getInstance().saveRecruitInfos(data);
                getBinding().recruitInfoView.updateRecruitNews(data);
            }

            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) return;

                getBinding().recruitInfoView.updateRecruitNews(null);
            }
        });
    }

    /**
     * 加载招聘劳务招工模块说明
     */
    private void loadLaborSection() {
        // Asks for module info separately from loadModuleTitle to get the labor title and
        // description; a failure clears both.
        recruitClientFactory.getModuleInfo(new ResultCallback<RecruitModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(RecruitModuleInfoResp data) {
                if (null == getBinding()) return;

                getBinding().generalLaborView.setTitleAndDesc(data == null ? null : data.getGeneralLaborTitle(), data == null ? null : data.getGeneralLaborDesc());
            }

            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) return;

                getBinding().generalLaborView.setTitleAndDesc(null, null);
            }
        });
        // The cached labor list is shown first, and the server list then replaces and updates it.
        RecruitHomeRepository.getInstance().queryGeneralLabors(this::setGeneralLabor);
        recruitClientFactory.getGeneralLabor(new ResultCallback<List<RecruitGeneralLaborResp>, ApiError>() {
            @Override
            public void onSuccess(List<RecruitGeneralLaborResp> data) {
                if (null == getBinding()) return;

                RecruitHomeRepository.getInstance().saveGeneralLabors(data);
                getBinding().generalLaborView.refreshList(data);
            }

            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) return;

                getBinding().generalLaborView.refreshList(null);
            }
        });
    }

    /**
     * Moves the header up by the scroll offset and moves the search bar's margins toward their
     * targets. The start margin moves scale pixels per pixel scrolled. For example, with start 30
     * to 45 and end 60 to 65, scrollY 4 gives start 32, end 62 and title alpha 0.2. By scrollY 10
     * the end margin is clamped to 65 and the second title shows.
     */
    private void updateHeaderLayout(int scrollY) {
        if (null == getBinding()) return;
        // 动态修改margin
        float scale = 1.0f * startMarginBase / endMarginBase;
        // Written into headerContainer's layout params object; the setLayoutParams call on
        // searchLayout below applies a layout pass.
        contentMarginParams.topMargin = -1 * scrollY;
        float scaleMargin, endMargin;
        float recruitAlpha = 0;
        if (startMarginBase > startMarginTarget) {
            scaleMargin = startMarginBase - scrollY * scale;
            if (scaleMargin <= startMarginTarget) {
                scaleMargin = startMarginTarget;
            }
        } else {
            scaleMargin = startMarginBase + scrollY * scale;
            if (scaleMargin >= startMarginTarget) {
                scaleMargin = startMarginTarget;
            }
        }
        if (endMarginBase > endMarginTarget) {
            endMargin = endMarginBase - scrollY * 1.0f;
            if (endMargin <= endMarginTarget) {
                endMargin = endMarginTarget;
                getBinding().titleBar.showRecruitSecond();
            } else {
                getBinding().titleBar.showRecruitFirst();
                // recruitAlpha drops from 1 toward 0 while the end margin moves; once the margin
                // is clamped it stays 0.
                recruitAlpha = 1 - 1f * scrollY / (endMarginTarget - endMarginBase);
            }
        } else {
            endMargin = endMarginBase + scrollY * scale;
            if (endMargin >= endMarginTarget) {
                endMargin = endMarginTarget;
                getBinding().titleBar.showRecruitSecond();
            } else {
                getBinding().titleBar.showRecruitFirst();
                recruitAlpha = 1 - 1f * scrollY / (endMarginTarget - endMarginBase);
            }

        }
        getBinding().titleBar.setTitleAndRecruitAlpha(recruitAlpha);
        contentLayoutParams.setMarginStart((int) scaleMargin);
        contentLayoutParams.setMarginEnd((int) endMargin);
        getBinding().searchLayout.setLayoutParams(contentLayoutParams);
    }

    /**
     * Only logged-in users send their chosen categories to the server, and EmptyStringCallback
     * ignores the response.
     */
    private void loadCategoryDetails(List<PositionCategoryResp> categories, Boolean isLogin) {
        if (isLogin) {
            recruitClientFactory.submitPositionCategories(categories, new EmptyStringCallback(this));
        }
    }

    /**
     * Shows cached enterprises and then the server list, which is saved. A failure shows the empty
     * state.
     */
    final void loadFamousEnterprises() {
        RecruitHomeRepository.getInstance().queryFamousEnterprises(this::setFamousEnterprises);
        recruitClientFactory.getFamousEnterprises(new ResultCallback<List<RecruitFamousEnterpriseResp>, ApiError>() {
            @Override
            public void onSuccess(List<RecruitFamousEnterpriseResp> data) {
                RecruitHomeRepository.getInstance().saveFamousEnterprises(data);
                setFamousEnterpriseList(data);
            }

            @Override
            public void onFail(ApiError error) {
                setFamousEnterpriseList(null);
            }
        });
    }

    /**
     * Reloads every label from the cached site text config, or from string resources when there is
     * none, and passes the config to each panel and section. It runs once during view setup and
     * again on each EventOnForcePageReload.
     */
    @Override
    protected void onRefreshData(){
        final TextSiteConfigResp textConfig = LanguageConfigCache.getSiteConfig(appContext);
        textNewest = textConfig == null ? getString(RecruitResources.StringRes2.text_newest) : textConfig.getTextNewest();
        textAround = textConfig == null ? getString(RecruitResources.StringRes2.text_around) : textConfig.getTextAround();
        textArea = textConfig == null ? getString(RecruitResources.StringRes2.text_area) : textConfig.getTextArea();
        textSelection = textConfig == null ? getString(RecruitResources.StringRes2.text_selection) : textConfig.getTextSelection();
        textWhole = textConfig == null ? getString(RecruitResources.StringRes2.text_whole) : textConfig.getTextWhole();
        textSelectAddress = textConfig == null ? getString(RecruitResources.StringRes2.text_select_address) : textConfig.getTextSelectAddress();
        textLocFailed = textConfig == null ? getString(RecruitResources.StringRes2.text_loc_failed) : textConfig.getTextLocFailed();
        textSetExpectWorkingAddressHint = textConfig == null ? getString(RecruitResources.StringRes2.text_set_expect_working_address_hint) : textConfig.getTextSetExpectWorkingAddressHint();
        textCanModifyWorkingAddressHint = textConfig == null ? getString(RecruitResources.StringRes2.text_can_modify_working_address_hint) : textConfig.getTextCanModifyWorkingAddressHint();
        textGoPerfect = textConfig == null ? getString(RecruitResources.StringRes2.text_go_perfect) : textConfig.getTextGoPerfect();
        textGoCreate = textConfig == null ? getString(RecruitResources.StringRes2.text_go_create) : textConfig.getTextGoCreate();
        textCreateMyResume = textConfig == null ? getString(RecruitResources.StringRes2.text_create_my_resume) : textConfig.getTextCreateMyResume();
        textCreateMyResumeDesc = textConfig == null ? getString(RecruitResources.StringRes2.text_create_my_resume_desc) : textConfig.getTextCreateMyResumeDesc();
        textResumeToPerfect = textConfig == null ? getString(RecruitResources.StringRes2.text_resume_to_perfect) : textConfig.getTextResumeToPerfect();
        textResumeToPerfectDesc = textConfig == null ? getString(RecruitResources.StringRes2.text_resume_to_perfect_desc) : textConfig.getTextResumeToPerfectDesc();
        locationPermissionNeverAskHint = textConfig == null ? getString(RecruitResources.StringRes2.text_location_request_permission_never_ask_hint) : textConfig.getTextLocationRequestPermissionNeverAskHint();
        locationPermissionTitle = textConfig == null ? getString(RecruitResources.StringRes2.text_location_request_permission_title) : textConfig.getTextLocationRequestPermissionTitle();
        locationPermissionDesc = textConfig == null ? getString(RecruitResources.StringRes2.text_location_request_permission_desc) : textConfig.getTextLocationRequestPermissionDesc();
        final String hintSearchPositionOrCompany = textConfig == null ? getString(RecruitResources.StringRes2.text_search_position_or_enterprise) : textConfig.getTextSearchPositionOrEnterprise();
        // Rebuilt here so the permission overlay uses the title and description just loaded.
        permissionHintView = PermissionHintHelper.createHintView((BaseActivity) getActivity(), locationPermissionTitle, locationPermissionDesc);
        if (null != paramSelectionView) {
            paramSelectionView.refreshText(textConfig);
        }
        if (null != areaExpandView) {
            areaExpandView.refreshText(textConfig);
        }
        if (null != positionCategoryView) {
            positionCategoryView.refreshText(textConfig);
        }
        // The panels above are refreshed even without a binding; only the binding views below need
        // one.
        if (null == getBinding()) return;

        getBinding().titleBar.refreshText(textConfig);
        getBinding().searchHintTV.setText(hintSearchPositionOrCompany);
        getBinding().jobIntentionView.refreshText(textConfig);
        getBinding().recruitInfoView.refreshText(textConfig);
        getBinding().generalLaborView.refreshText(textConfig);
        getBinding().bannerView.refreshText(textConfig);
        getBinding().newestTab.setTabName(textNewest);
        getBinding().nearbyTab.setTabName(textAround);
        // Appends the count to the label, e.g. label "Filter" with 3 parameters shows "Filter(3)".
        if (paramSelectionCount > 0){
            getBinding().selectionTV.setText(String.format(textSelection + "(%1$s)", paramSelectionCount));
        } else {
            getBinding().selectionTV.setText(textSelection);
        }
        // Redraws the area label for the modes whose text is made from these labels. Modes 2, 4
        // and 6 keep their current text.
        switch (titleMode){
            case modeOne:
                getBinding().areaTV.setText(textLocFailed);
                break;
            case modeSeven:
                getBinding().areaTV.setText(String.format(textArea + "(%1$s)", jobCount));
                break;
            case modeFive:
                String knownCity = SiteCityUtils.getCityName(appContext);
                getBinding().areaTV.setText(TextUtils.concat(textWhole, knownCity));
                break;
            case modeThree:
                getBinding().areaTV.setText(textSelectAddress);
                break;
        }
        getBinding().extraInfoView.refreshText(textConfig);
    }

    @Override
    public void setupViews() {
        if (null != getBinding()) {
            getBinding().recruitInfoView.stopAllFlippers();
            getBinding().bannerView.stopBanner();
        }
    }

    @Override
    public void bindListeners() {
        if (null != getBinding()) {
            getBinding().recruitInfoView.startAllFlippers();
            getBinding().bannerView.startBanner();
        }
    }

    @Override
    public void loadData() {
        if (separateCitySelect) return;

        String verifyCityDomain = currentCity == null ? "" : currentCity.getDomain();
        if (TextUtils.isEmpty(verifyCityDomain)) return;

        clientFactory.loadJsonData(verifyCityDomain, new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject data) {
                if (null == getBinding()) return;

                int state = data.get("state").getAsInt();
                // State 100 keeps the city. Any other state clears the stored city and its
                // preferences and opens the city picker, at most once.
                if (state == 100) return;

                setCurrentCity("0", "", "");
                SiteCityUtils.setCityName(appContext, "");
                SiteCityUtils.setCityId(appContext, "");
                SiteCityUtils.setCityDomain(appContext, "");
                getBinding().titleBar.setCity(" ");
                if (!cityPickerShown) {
                    cityPickerShown = true;
                    CitySelectActivity.openFromFragment(RecruitHome2Fragment.this, false);
                }
            }

            @Override
            public void onFail(ApiError error) {
                // A failed check only logs and keeps the stored city.
                Logger.i(logTag + ", verify current city domain failed, errCode:" + error.getErrCode() + "  errMsg:" + error.getErrMsg());
            }
        });
    }

    @SuppressWarnings("unused")
    @Override
    protected FragmentRecruitHome2Binding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentRecruitHome2Binding.inflate(inflater, container, false);
    }

    /**
     * Simple factory method to make a Fragment instance with arguments.
     *
     * @return A new instance of RecruitHome2Fragment.
     */
    @SuppressWarnings("SameParameterValue")
    @Override
    public BaseHomeFragment selectTab(int tabIndex) {
        // Builds a new fragment rather than changing this one. The tab index is stored as the
        // viewType argument that onCreate reads back.
        RecruitHome2Fragment fragment = new RecruitHome2Fragment();
        Bundle args = new Bundle();
        args.putInt("BaseHomeFragment.viewType", tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handler that does nothing with messages; the fragment only posts runnables to it. The weak
     * reference keeps pending work from holding the fragment alive.
     */
    static class FragmentHandler extends WeakReferenceHandler<RecruitHome2Fragment> {

        FragmentHandler(Looper looper, RecruitHome2Fragment outer) {
            super(looper, outer);
        }

        @Override
        protected void handleMessage(RecruitHome2Fragment outer, Message msg) {

        }
    }

    /**
     * Saves the categories to the repository, shows them on the intention bar and, for logged-in
     * users, sends them to the server.
     */
    private void setPositionCategories(List<PositionCategoryResp> list) {
        if (null == getBinding())return;

        PositionCategoryRepository.getInstance().replaceCategories(list);
        getBinding().jobIntentionView.setCategories(list);
        UserSessionStore.getInstance().isLoggedIn(isLogin -> loadCategoryDetails(list, isLogin));
    }

    /**
     * Reloads the title, news, labor and banner sections; the tab lists are refreshed separately
     * by refreshTabs.
     */
    private void loadAllData() {
        loadModuleTitle();
        loadRecruitInfos();
        loadLaborSection();
        loadBanners();
    }

    /**
     * Fed by the repository for guests. An empty or null list starts the intention-dialog flow
     * with dialogSelected false, and the create-resume prompt is always shown.
     */
    private void updateCategoryList(List<PositionCategoryResp> categories) {
        if (null == getBinding()) return;

        if (null == categories || categories.isEmpty()) showPositionIntentionDialog(null, false);
        getBinding().jobIntentionView.setCategories(categories);
        getBinding().resumeGuideView.setTexts(textCreateMyResume, textCreateMyResumeDesc, textGoCreate);
        getBinding().resumeGuideView.showHint(true);
    }

    /**
     * 判断用户是否有招聘简历及简历是否基本完善
     */
    final void loadResumeStatus() {
        // A null resume shows the create prompt; an incomplete one shows the complete prompt; a
        // complete one shows nothing. A failed request is treated like a missing resume.
        recruitClientFactory.getResumeDetail(new ResultCallback<RecruitResumeDetailResp, ApiError>() {
            @Override
            public void onSuccess(RecruitResumeDetailResp data) {
                if (null == getBinding()) return;

                if (data == null) {
                    getBinding().resumeGuideView.setTexts(textCreateMyResume, textCreateMyResumeDesc, textGoCreate);
                    getBinding().resumeGuideView.showHint(true);
                } else if(!data.isEssentiallyCompleted()){
                    getBinding().resumeGuideView.setTexts(textResumeToPerfect, textResumeToPerfectDesc, textGoPerfect);
                    getBinding().resumeGuideView.showHint(true);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) return;

                getBinding().resumeGuideView.setTexts(textCreateMyResume, textCreateMyResumeDesc, textGoCreate);
                getBinding().resumeGuideView.showHint(true);
            }
        });
    }

    /**
     * The cached-data callbacks dereference the list without a null check, so the repository must
     * deliver a non-null list. An empty cache leaves the view as it is.
     */
    private void setTopBanners(List<ImageAdResp> data) {
        if (null == getBinding()) return;

        if (!data.isEmpty()) {
            getBinding().bannerView.setBannerData(data);
        }
    }

    private void setBottomBanners(List<ImageAdResp> data) {
        if (null == getBinding()) return;

        if (!data.isEmpty()) {
            getBinding().bannerView.setMenuList(data);
        }
    }

    private void setGeneralLabor(List<RecruitGeneralLaborResp> data) {
        if (null == getBinding()) return;

        if (!data.isEmpty()) {
            getBinding().generalLaborView.refreshList(data);
        }
    }

    /**
     * Cached ads fill the ad cards and start the enterprise load when non-empty. Fresh ads are
     * then always requested, and ImageAdCallback loads the enterprises again.
     */
    private void setHotJobs(List<ImageAdResp> data) {
        if (null == getBinding()) return;

        if (!data.isEmpty()) {
            getBinding().recruitInfoView.updateAdCards(data);
            loadFamousEnterprises();
        }
        recruitClientFactory.getBannerAds(new ImageAdCallback(this));
    }

    private void appendHotJobs(List<RecruitInfoResp> data) {
        if (null == getBinding()) return;

        if (!data.isEmpty()) {
            getBinding().recruitInfoView.updateRecruitNews(data);
        }
    }

    private void setFamousEnterprises(List<RecruitFamousEnterpriseResp> data) {
        if (!data.isEmpty()) {
            setFamousEnterpriseList(data);
        }
    }

    /**
     * Cuts the list to a whole number of pages when it holds at least one page. For example, 10
     * items with 8 per page shows 8, 16 shows 16, and 5 shows all 5 because it is under one page.
     */
    private void setFamousEnterpriseList(List<RecruitFamousEnterpriseResp> data) {
        if (null == getBinding()) return;

        if (data == null || data.isEmpty()) {
            getBinding().recruitInfoView.updateFamousEnterprises(getActivity(), null);
        } else {
            int size = data.size(), pageCount = getBinding().recruitInfoView.getPageCount();
            int fix = size >= pageCount ? Math.max(0, size % pageCount) : 0;
            List<RecruitFamousEnterpriseResp> page = data.subList(0, size - fix);
            getBinding().recruitInfoView.updateFamousEnterprises(getActivity(), page);

        }
    }

    /**
     * Stores the count, then shows "area(n)" in the highlight color when it is above zero, or
     * "whole" plus the stored city name in the default color.
     */
    private void updateJobCountLabel(int index) {
        jobCount = index;
        if (null == getBinding()) return;

        if (index > 0) {
            titleMode = modeSeven;
            getBinding().areaTV.setText(String.format(textArea + "(%1$s)", index));
            getBinding().areaTV.setTextColor(Color.parseColor("#256CFA"));
        } else {
            String knownCity = SiteCityUtils.getCityName(appContext);
            titleMode = modeFive;
            getBinding().areaTV.setText(TextUtils.concat(textWhole, knownCity));
            getBinding().areaTV.setTextColor(Color.parseColor("#212121"));
        }
    }

    /**
     * Updates the existing city object in place, so any code holding currentCity sees the new id,
     * domain and name.
     */
    private void setCurrentCity(String cityId, String siteDomain, String cityName) {
        if (currentCity == null) {
            currentCity = new SiteCity();
        }
        currentCity.setCityId(cityId);
        currentCity.setDomain(siteDomain);
        currentCity.setChineseName(cityName);
    }

    /**
     * Wires listeners, title bar, tabs, pager, refresh layout and popups. Labels set here are
     * still null and are filled by onRefreshData, which onViewCreated calls next.
     */
    private void initViews() {
        if (null != getActivity()) {
            BaseActivity activity = (BaseActivity) getActivity();
            // The host activity's back press goes to handleBackPressed, which closes open panels
            // before leaving.
            activity.setOnBackPressedListener(() -> handleBackPressed(activity));
        }

        permissionHintView = PermissionHintHelper.createHintView((BaseActivity) getActivity(), locationPermissionTitle, locationPermissionDesc);

        contentMarginParams = (ViewGroup.MarginLayoutParams) getBinding().headerContainer.getLayoutParams();
        // Both the status bar spacer and the title bar's top padding use the status bar height, so
        // the title sits below it.
        getBinding().statusBarView.getLayoutParams().height = getStatusBarHeight();
        getBinding().searchLayout.setOnClickListener(this::onSearchClick);
        getBinding().titleBar.setPaddingRelative(0, getStatusBarHeight(), 0, 0);
        // View types 1 and 3 hide the back button; type 2 keeps it; any other value leaves the
        // title bar as the layout sets it.
        switch (viewType) {
            case 1:
                getBinding().titleBar.setVisibility(View.VISIBLE);
                getBinding().titleBar.hideBackButton();
                break;
            case 2:
                getBinding().titleBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                getBinding().titleBar.setVisibility(View.VISIBLE);
                getBinding().titleBar.hideBackButton();
                break;
        }
        getBinding().titleBar.setOnClickTitleBarListener(new RecruitHome2TitleBar.TitleBarListener() {

            @Override
            public void onBackClicked() {
                if (null != getActivity()) {
                    getActivity().finish();
                }
            }

            @Override
            public void onCityClicked(TextView cityTV) {
                CitySelectActivity.openFromFragment(RecruitHome2Fragment.this, false);
            }

            @Override
            public void onRecruitClicked() {
                UserSessionStore.getInstance().isLoggedIn(isLogin -> openSupplierPage(isLogin));
            }

            private void openSupplierPage(Boolean isLogin) {
                if (isLogin) {
                    // Logged-in users open the supplier job page full screen; guests are sent to
                    // sign in.
                    openLoadPage(AppUrls.getInstance().getBaseUrl() + "/supplier/job?appFullScreen");
                } else {
                    startSignIn();
                }
            }
        });
        // In single-city mode the city selector is hidden and its text is never set.
        getBinding().titleBar.getCityTV().setVisibility(separateCitySelect ? View.GONE : View.VISIBLE);
        if (!separateCitySelect) {
            String cityName = currentCity == null ? "" : currentCity.getChineseName();
            getBinding().titleBar.setCity(cityName);
        }
        getBinding().jobIntentionView.setOnClickJobIntentionAddListener(new RecruitHome2JobIntentionAddView.OnJobIntentionAddListener() {
            @Override
            public void onClose() {
                if(null == getBinding())return;

                // The showing flag stops repeated close taps from starting overlapping lookups.
                // The suppressed flag stops showIntentionDialog from offering the first-choice
                // dialog again.
                if (!intentionDialogShowing) {
                    intentionDialogShowing = true;
                    intentionDialogSuppressed = true;
                    observePositionCategories();
                }
            }

            @Override
            public void onCategorySelected(PositionCategoryResp data) {
                if (null == getBinding())return;

                // Scrolls the tab row into view and filters both tabs by the chosen category; a
                // null selection clears the category filter.
                getBinding().stickyScrollView.smoothScrollToChild(getBinding().tabLayout);
                filterParams.setPositionCategoryId(data == null ? null : data.getId());
                refreshTabs();
            }
        });
        getBinding().recruitInfoView.setPossessActivity((BaseActivity) getActivity());
        getBinding().generalLaborView.setPossessFragment(this);
        getBinding().bannerView.setPossessActivity((BaseActivity) getActivity());
        getBinding().stickyScrollView.setOnVerticalScrollChangeListener(this::onVerticalScroll);
        getBinding().areaTV.setOnClickListener(this::onLocationClick);
        getBinding().selectionTV.setOnClickListener(this::onJobClick);
        // The newest tab starts selected, matching the pager's first page.
        getBinding().newestTab.setTabData(textNewest, true);
        getBinding().newestTab.setOnClickListener(this::onNewestTabClick);
        getBinding().nearbyTab.setTabData(textAround,false);
        getBinding().nearbyTab.setOnClickListener(this::onNearbyTabClick);
        // Swiping is disabled, so pages change only through the tab clicks. An offscreen limit of
        // 2 keeps both pages alive.
        getBinding().viewPager.setScrollEnabled(false);
        getBinding().viewPager.setOffscreenPageLimit(2);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (null == getBinding())return;

                currentTabIndex = position;
                getBinding().newestTab.setSelectStatus(position == 0);
                getBinding().nearbyTab.setSelectStatus(position == 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (null == getBinding())return;

                // When the pager settles: a tab not yet built is built if a location exists, a tab
                // marked loaded by refreshTabs is refreshed, and otherwise the footer's
                // no-more-data state is matched to the tab's canLoadMore.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    FragmentInfo fragmentInfo = tabFragments.get(currentTabIndex);
                    if (fragmentInfo == null || fragmentInfo.getFragment() == null)return;

                    RecruitHome2PositionTabFragment fragment = (RecruitHome2PositionTabFragment)fragmentInfo.getFragment();
                    if (fragmentInfo.isEnabled()) {
                        if (location != null) {
                            fragmentInfo.setEnabled(false);
                            fragment.initContentView(fragment.getView());
                        }
                    } else {
                        if (fragmentInfo.isLoaded()) {
                            fragmentInfo.setLoaded(false);
                            fragment.onRefresh();
                        } else {
                            if (fragment.canLoadMore()) {
                                if (null == getBinding())return;

                                getBinding().loadMoreFooter.setNoMoreData(false);
                                getBinding().refreshLayout.setNoMoreData(false);
                            } else {
                                if (null == getBinding())return;

                                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                }
            }
        });
        // Uses the child fragment manager so the tab fragments follow this fragment's lifecycle.
        pagerAdapter = new NoTitleFragmentPagerAdapter(getChildFragmentManager());
        getBinding().viewPager.setAdapter(pagerAdapter);
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (null == getBinding())return;

                FragmentInfo fragmentInfo = tabFragments.get(currentTabIndex);
                if (fragmentInfo == null || fragmentInfo.getFragment() == null)return;

                ((RecruitHome2PositionTabFragment)fragmentInfo.getFragment()).loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (null == getBinding())return;

                // A pull builds new clients, allows the intention dialog again, reloads the tabs
                // and sections, and ends the refresh at once without waiting for responses.
                clientFactory = new ServerApiClient(appContext);
                recruitClientFactory = new RecruitApiClient(appContext);
                intentionDialogSuppressed = false;
                refreshTabs();
                loadAllData();
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                // Passes the footer's drag offset to the sticky scroll view so sticky children
                // stay in line while the footer moves.
                if (null == getBinding())return;

                getBinding().stickyScrollView.setStickyOffset(offset);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                if (null == getBinding())return;

                // The header background becomes opaque once the pull passes 45dp, and clear before
                // that.
                getBinding().headerBackgroundView.setAlpha(offset > DensityUtil.dpToPx(appContext, 45) ? 1 : 0);
            }
        });
        // Both popups are created here; onVerticalScroll uses them without null checks, so
        // scrolling must not start before initViews.
        tipPopup = new TipPopup(getActivity());
        jobIntentionTip = new RecommendPopup(getActivity());
        getBinding().resumeGuideView.setPossessActivity((BaseActivity) getActivity());
        resetSelectionLabels();
    }

    /**
     * Back press closes the deepest open panel in order: industry sub-panel, parameter panel, area
     * panel, category panel. Only when none is open does it exit a home activity or finish any
     * other host.
     */
    private void handleBackPressed(BaseActivity activity) {
        if (null == getBinding()) return;

        if (paramSelectionView != null && paramSelectionView.getIndustryCategoryExpandView() != null && paramSelectionView.getIndustryCategoryExpandView().getVisibility() == View.VISIBLE) {
            paramSelectionView.getIndustryCategoryExpandView().hidePanel();
        } else if (paramSelectionView != null && paramSelectionView.getVisibility() == View.VISIBLE) {
            paramSelectionView.toggle();
        } else if (areaExpandView != null && areaExpandView.getVisibility() == View.VISIBLE) {
            areaExpandView.dismiss();
        } else if (positionCategoryView != null && positionCategoryView.getVisibility() == View.VISIBLE) {
            positionCategoryView.hide(false);
        } else {
            if (getActivity() instanceof HomeActivity || getActivity() instanceof HomeModuleActivity) {
                activity.exit();
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Returns the area and selection labels to their defaults and clears the area filter; the
     * other filter fields are not changed.
     */
    private void resetSelectionLabels() {
        if (null == getBinding()) return;

        String knownCity = SiteCityUtils.getCityName(appContext);
        titleMode = TextUtils.isEmpty(knownCity) ? modeFour : modeFive;
        // With a stored city "X" the label reads textWhole + "X" (mode 5); with none it shows the
        // plain area text (mode 4).
        getBinding().areaTV.setText(TextUtils.isEmpty(knownCity) ? textArea  : textWhole + knownCity);
        getBinding().areaTV.setTextColor(Color.parseColor("#212121"));
        filterParams.setAreaIdList(null);

        getBinding().selectionTV.setText(textSelection);
        getBinding().selectionTV.setTextColor(Color.parseColor("#212121"));
    }

    /**
     * Builds the newest and nearby tabs in that order. Both share this refresh layout, footer and
     * filter.
     */
    private void setupTabs() {
        if (null == getBinding()) return;

        RecruitHome2PositionTabFragment fragmentNewest = RecruitHome2PositionTabFragment.newInstance(RecruitHome2PositionTabFragment.TYPE_LATEST, true);
        fragmentNewest.setRefreshLayout(getBinding().refreshLayout);
        fragmentNewest.setLoadingFooter(getBinding().loadMoreFooter);
        fragmentNewest.setFilterParams(filterParams);
        tabFragments.add(new FragmentInfo(fragmentNewest, false));

        RecruitHome2PositionTabFragment fragmentAround = RecruitHome2PositionTabFragment.newInstance(RecruitHome2PositionTabFragment.TYPE_NEARBY, false);
        fragmentAround.setRefreshLayout(getBinding().refreshLayout);
        fragmentAround.setLoadingFooter(getBinding().loadMoreFooter);
        fragmentAround.setFilterParams(filterParams);
        tabFragments.add(new FragmentInfo(fragmentAround, false));

        pagerAdapter.setItems(tabFragments);
        getBinding().stickyScrollView.setAutoAdjustHeightAtBottomView(true);
    }

    /**
     * Built on first use with the client that exists at that moment. Confirming index 0 or
     * resetting clears the area filter; a positive index filters by the returned areas.
     */
    private RecruitHome2AreaExpandView getAreaExpandView() {
        if (null == areaExpandView) {
            areaExpandView = new RecruitHome2AreaExpandView(appContext);
            areaExpandView.setBaseActivity((BaseActivity)getActivity());
            areaExpandView.setClientFactory(clientFactory);
            areaExpandView.setVisibility(View.GONE);
            areaExpandView.refreshText(LanguageConfigCache.getSiteConfig(appContext));
            areaExpandView.setOnClickAreaExpandListener(new RecruitHome2AreaExpandView.AreaExpandListener() {
                @Override
                public void onConfirm(List<String> areaList, int index) {
                    if(null == getBinding())return;

                    areaIndex = index;
                    updateJobCountLabel(areaIndex);
                    if (index > 0) {
                        filterParams.setAreaIdList(areaList);
                    } else {
                        filterParams.setAreaIdList(null);
                    }
                    refreshTabs();
                }

                @Override
                public void onReset() {
                    if(null == getBinding())return;

                    areaIndex = 0;
                    updateJobCountLabel(areaIndex);
                    filterParams.setAreaIdList(null);
                    refreshTabs();
                }
            });
        }
        return areaExpandView;
    }

    /**
     * Built on first use; its intention-change listener goes to applyPositionIntention.
     */
    final RecruitHome2PositionCategoryExpandView getPositionCategoryView() {
        if (null == positionCategoryView) {
            positionCategoryView = new RecruitHome2PositionCategoryExpandView(appContext);
            positionCategoryView.setBaseActivity((BaseActivity)getActivity());
            positionCategoryView.setRecruitClientFactory(recruitClientFactory);
            positionCategoryView.setVisibility(View.GONE);
            positionCategoryView.refreshText(LanguageConfigCache.getSiteConfig(appContext));
            positionCategoryView.setOnPositionIntentionChangedListener(this::applyPositionIntention);
        }
        return positionCategoryView;
    }

    /**
     * Built on first use; reset, confirm and count changes update the selection label and the
     * shared filter.
     */
    private RecruitHome2ParamSelectionExpandView getParamSelectionView() {
        if (null == paramSelectionView) {
            paramSelectionView = new RecruitHome2ParamSelectionExpandView(appContext);
            paramSelectionView.setBaseActivity((BaseActivity)getActivity());
            paramSelectionView.setRecruitHomeClientFactory(recruitClientFactory);
            paramSelectionView.setVisibility(View.GONE);
            paramSelectionView.refreshText(LanguageConfigCache.getSiteConfig(appContext));
            paramSelectionView.setOnConfigParamListener(new RecruitHome2ParamSelectionExpandView.ConfigParamListener() {
                @Override
                public void onReset() {
                    if (null == getBinding()) return;
                    paramSelectionCount = 0;
                    getBinding().selectionTV.setText(textSelection);
                    getBinding().selectionTV.setTextColor(Color.parseColor("#212121"));

                    filterParams.resetHome2SelectionParams();
                    refreshTabs();

                }

                @Override
                public void onConfirm(RecruitFilterParams filterParams, int count) {
                    if (null == getBinding()) return;

                    paramSelectionCount = count;
                    if (count > 0) {
                        getBinding().selectionTV.setText(String.format(textSelection + "(%1$s)", count));
                        getBinding().selectionTV.setTextColor(Color.parseColor("#256CFA"));
                    } else {
                        getBinding().selectionTV.setText(textSelection);
                        getBinding().selectionTV.setTextColor(Color.parseColor("#212121"));

                    }
                    // The listener's filterParams argument hides the field, so the field is
                    // reached through the outer instance; only the selection fields are copied
                    // into it.
                    RecruitHome2Fragment.this.filterParams.setHome2SelectionParams(filterParams);
                    refreshTabs();
                }

                @Override
                public void onCountChanged(int count) {
                    if (null == getBinding()) return;

                    // A count of zero or less resets the label color before confirming; a positive
                    // count does not recolor it until confirm.
                    if (count <= 0)getBinding().selectionTV.setTextColor(Color.parseColor("#212121"));
                }
            });
        }
        return paramSelectionView;
    }

    /**
     * Starts the login-dependent category load, reloads the sections and builds the tabs.
     * setupTabs needs the pager adapter that initViews creates.
     */
    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();
        observeUserLogin();
        loadAllData();
        setupTabs();
    }

    /**
     * Sends the login state to loadPositionCategories.
     */
    private void observeUserLogin() {
        UserSessionStore.getInstance().isLoggedIn(this::loadPositionCategories);
    }

    /**
     * Reached from the intention bar's close button: reads the stored categories, checks login,
     * then shows the intention dialog.
     */
    private void observePositionCategories() {
        PositionCategoryRepository.getInstance().getPositionCategories(this::checkIntentionDialog);
    }

    private void checkIntentionDialog(List<PositionCategoryResp> categories) {
        UserSessionStore.getInstance().isLoggedIn(isLogin -> onCategoriesLoaded(categories, isLogin));
    }

    /**
     * The flag from the category panel is passed on as dialogSelected, together with the current
     * stored categories.
     */
    private void applyPositionIntention(boolean disabled) {
        if (null == getBinding())return;

        PositionCategoryRepository.getInstance().getPositionCategories(categories -> handlePositionCategories(disabled, categories));
    }

    /**
     * Non-empty categories open the intention list dialog. An empty or null list asks the
     * repository whether to show the first-choice flow, then calls showIntentionDialog.
     */
    final synchronized void showPositionIntentionDialog(List<PositionCategoryResp> data, boolean dialogSelected) {
        firstLoad = false;
        getPositionCategoryView().setSelectedPositionCategory(data);
        if (data != null && !data.isEmpty()) {
            MyPositionIntentionDialogFragment dialogFragment = MyPositionIntentionDialogFragment.newInstance(data);
            dialogFragment.setListener(new MyPositionIntentionDialogFragment.PositionIntentionListener() {
                @Override
                public void onSelect(PositionCategoryResp item) {
                    getPositionCategoryView().setTargetPositionCategory(item);
                    getPositionCategoryView().show();
                }

                @Override
                public void onAddIntention() {
                    getPositionCategoryView().show();
                }
            });
            getChildFragmentManager().beginTransaction().add(dialogFragment, "").commitAllowingStateLoss();
        } else {
            PositionCategoryRepository.getInstance().checkFirstShow(appContext, "", isLogin -> showIntentionDialog(dialogSelected, isLogin));
        }
        // Cleared once the dialog or check has started, not when it closes, so the next close tap
        // can start another lookup.
        intentionDialogShowing = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindListeners();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        onRefreshData();
        onNetworkConnected();

        contentLayoutParams = (RelativeLayout.LayoutParams) getBinding().searchLayout.getLayoutParams();

        startMarginBase = contentLayoutParams.getMarginStart();
        // Only viewType 2 keeps the back button, so its search bar stops 45dp from the start; the
        // others stop at 15dp. The end margin always stops at 65dp.
        startMarginTarget = 2 == viewType ? DensityUtil.dpToPx(appContext, 45) : DensityUtil.dpToPx(appContext, 15);

        endMarginBase = contentLayoutParams.getMarginEnd();
        endMarginTarget = DensityUtil.dpToPx(appContext, 65);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload command) {
        if (null == getBinding())return;

        onRefreshData();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        if (null == getBinding())return;

        if (separateCitySelect)return;

        if (event.isSeparateCitySelect())return;

        cityPickerShown = false;
        SiteCityResp cityResp = event.getSiteCity();
        String oldId = currentCity == null ? "" : currentCity.getCityId();
        String newId = cityResp != null ? cityResp.getCityId() : "";
        boolean hasSelectedCity = cityResp != null;
        // Proceeds only when the event has a city whose id differs from the current one; e.g.
        // selecting the current city again does nothing.
        if (!oldId.equals(newId) & hasSelectedCity) {
            setCurrentCity(cityResp.getCityId(), cityResp.getDomain(), cityResp.getChineseName());
            SiteCityUtils.setCityName(appContext, cityResp.getChineseName());
            SiteCityUtils.setCityId(appContext, cityResp.getCityId());
            SiteCityUtils.setCityDomain(appContext, cityResp.getDomain());
            getBinding().titleBar.setCity(cityResp.getChineseName());
            clientFactory = new ServerApiClient(appContext);
            recruitClientFactory = new RecruitApiClient(appContext);
            getBinding().refreshLayout.setNoMoreData(false);
            // Clicking the newest tab goes through onNewestTabClick, so the page and tab highlight
            // switch together.
            if (currentTabIndex != 0)getBinding().newestTab.performClick();
            areaIndex = 0;
            getAreaExpandView().resetAll();
            updateJobCountLabel(areaIndex);
            getParamSelectionView().reset();
            // A new filter object replaces the old one, so the parameter and area choices made for
            // the previous city are gone; refreshTabs then gives it to both tabs.
            filterParams = new RecruitFilterParams();
            resetSelectionLabels();
            loadAllData();
            refreshTabs();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (null == getBinding())return;

        if (hidden) {
            if (jobIntentionTip != null) {
                jobIntentionTip.dismissPopup();
            }
            if (tipPopup != null) {
                tipPopup.dismissPopup();
            }
        } else if (!firstLoad && !jobIntentionTipShown) {
            if (jobIntentionTip != null) {
                jobIntentionTip.showAtAnchor(getBinding().jobIntentionView, DensityUtil.dpToPx(appContext, 7), DensityUtil.dpToPx(appContext, -10));
            }
            jobIntentionTipShown = true;
        }
    }

    /**
     * Target of the 5-second delayed post, so it checks the binding before showing the panel.
     */
    private void onShowPositionCategory() {
        if (null == getBinding())return;

        getPositionCategoryView().show();
    }

    /**
     * Handles the three choices of the first-choice dialog; each one dismisses the dialog before
     * acting.
     */
    private static class FirstIntentionCallback implements FirstChoosePositionFirstIntentionDialogFragment.IntentionCallback {
        final RecruitHome2Fragment outer;
        final FirstChoosePositionFirstIntentionDialogFragment dialogFragment;

        FirstIntentionCallback(RecruitHome2Fragment outer, FirstChoosePositionFirstIntentionDialogFragment dialogFragment) {
            this.outer = outer;
            this.dialogFragment = dialogFragment;
        }

        private void showJobIntentionHint() {
            if (null == outer.getBinding() || null == outer.jobIntentionTip)return;

            outer.jobIntentionTip.showAtAnchor(outer.getBinding().jobIntentionView, DensityUtil.dpToPx(outer.appContext, 7), DensityUtil.dpToPx(outer.appContext, -10));
        }

        private void handleLoginResult(Boolean isLogin) {
            if (isLogin) {
                outer.openLoadPage(AppUrls.getInstance().getBaseUrl() + "/supplier/job?appFullScreen");
            } else {
                outer.startSignIn();
            }
        }

        /**
         * Recruiters go to the supplier page when logged in, or to sign-in otherwise.
         */
        @Override
        public void onRecruiterSelected() {
            dialogFragment.dismissAllowingStateLoss();
            UserSessionStore.getInstance().isLoggedIn(this::handleLoginResult);
        }

        @Override
        public void onJobSeekerSelected() {
            dialogFragment.dismissAllowingStateLoss();
            outer.getPositionCategoryView().show();
        }

        @Override
        public void onSkip() {
            dialogFragment.dismissAllowingStateLoss();
            if (!outer.jobIntentionTipShown && !outer.isHidden()) {
                // The tip is posted instead of shown at once so it appears after the dialog
                // dismissal is handled; the shown flag is set at once to stop repeats.
                outer.handler.post(this::showJobIntentionHint);
                outer.jobIntentionTipShown = true;
            }
        }
    }

    /**
     * Server result for a logged-in user's intentions. Success replaces the stored categories, and
     * an empty result starts the intention-dialog flow; failure falls back to the stored
     * categories.
     */
    private static class PositionCategoryCallback implements ResultCallback<List<PositionCategoryResp>, ApiError> {
        final RecruitHome2Fragment outer;

        PositionCategoryCallback(RecruitHome2Fragment outer) {
            this.outer = outer;
        }

        @Override
        public void onSuccess(List<PositionCategoryResp> data) {
            if (null == outer.getBinding())return;

            PositionCategoryRepository.getInstance().replaceCategories(data);
            if (null == data || data.isEmpty()) outer.showPositionIntentionDialog(null, false);
            outer.getBinding().jobIntentionView.setCategories(data);
        }

        @Override
        public void onFail(ApiError error) {
            PositionCategoryRepository.getInstance().getPositionCategories(this::refreshCategories);
        }

        private void refreshCategories(List<PositionCategoryResp> categories) {
            if (null == outer.getBinding())return;

            if (null == categories || categories.isEmpty()) outer.showPositionIntentionDialog(null, false);
            outer.getBinding().jobIntentionView.setCategories(categories);
        }
    }

    /**
     * Only a failed enterprise lookup leads to the resume check; a successful one shows nothing
     * further.
     */
    private static class EnterpriseDetailCallback implements ResultCallback<RecruitEnterpriseDetailResp, ApiError> {
        final RecruitHome2Fragment outer;

        EnterpriseDetailCallback(RecruitHome2Fragment outer) {
            this.outer = outer;
        }

        @Override
        public void onSuccess(RecruitEnterpriseDetailResp data) {

        }

        @Override
        public void onFail(ApiError error) {
            outer.loadResumeStatus();
        }
    }

    /**
     * Fresh ad cards are saved and shown. An empty or failed result sets the page size to 8, and
     * the enterprise list is reloaded either way, so its paging uses the current page count.
     */
    private static class ImageAdCallback implements ResultCallback<List<ImageAdResp>, ApiError> {
        final RecruitHome2Fragment outer;

        ImageAdCallback(RecruitHome2Fragment outer) {
            this.outer = outer;
        }

        @Override
        public void onSuccess(List<ImageAdResp> data) {
            if (null == outer.getBinding())return;

            RecruitHomeRepository.getInstance().savePositionSelections(data);
            outer.getBinding().recruitInfoView.updateAdCards(data);
            if (data == null || data.isEmpty()) outer.getBinding().recruitInfoView.setPageCount(8);
            outer.loadFamousEnterprises();
        }

        @Override
        public void onFail(ApiError error) {
            if (null == outer.getBinding())return;

            outer.getBinding().recruitInfoView.updateAdCards(null);
            outer.getBinding().recruitInfoView.setPageCount(8);
            outer.loadFamousEnterprises();
        }
    }

    /**
     * Discards the outcome of submitPositionCategories; nothing on screen depends on it.
     */
    private static class EmptyStringCallback implements ResultCallback<String, ApiError> {
        final RecruitHome2Fragment outer;

        EmptyStringCallback(RecruitHome2Fragment outer) {
            this.outer = outer;
        }

        @Override
        public void onSuccess(String data) {

        }

        @Override
        public void onFail(ApiError error) {

        }
    }

    /**
     * Area-label permission prompt. Confirming marks the request as coming from the area label and
     * asks for location permission. Cancelling opens the address picker at once, with the located
     * city or else the current city, and any known location.
     */
    private static class LocationPermissionCallback implements ConfirmListener {
        final RecruitHome2Fragment outer;

        LocationPermissionCallback(RecruitHome2Fragment outer) {
            this.outer = outer;
        }

        @Override
        public void onConfirm() {
            outer.locationAllowed = true;
            PermissionHintHelper.attachHintView((BaseActivity) outer.getActivity(), outer.permissionHintView);
            RecruitHome2FragmentPermissionsDispatcher.onLocationPermissionGrantedWithPermissionCheck(outer);
        }

        @Override
        public void onCancel() {
            SelectRecruitAddressActivity.startFromFragment(outer, outer.locatedCity == null ? outer.currentCity : outer.locatedCity, outer.location);
        }
    }
}

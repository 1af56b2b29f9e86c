/*
 * Lets the user choose a delivery location and hands it, with its city, back to the caller as the
 * activity result. launchFromActivity and launchFromFragment park the initial city and location in
 * TempDataCache, and onCreate takes them back before building the views. initData then loads saved
 * addresses for a logged-in user, and either shows the initial location with nearby places or
 * locates the device once privacy and location permission allow. Saved addresses, nearby places,
 * keyword results, the close button and the location name can each return a result, built from
 * resultIntent or from the shared cityName and cityId.
 */
package cn.calsaza.uikit.ui.takeout;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.AppUrls;
import app.util.KeyboardUtils;

import NetworkCallbacks.ResultCallback;
import error.ApiError;
import callback2.ConfirmListener;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.TakeoutClient;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.UserTakeoutAddressResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.model.CitySelectParams;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutSearchPoiView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutUserLocationView;
import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;
import cn.calsaza.uikit.ui.widget.NearbyLocationView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SelectTakeoutAddressActivity extends BaseActivity {
    /**
     * Both launch methods pass this request code to startActivityForResult, and callers match
     * their onActivityResult on it.
     */
    public static final int REQUEST_CODE = 9;
    /**
     * These two keys serve twice: for the TempDataCache hand-off at launch, and as the extra names
     * in every result intent.
     */
    public static final String EXTRA_TAKEOUT_SELECT_LOCATION = "SelectTakeoutAddressActivity.selectLocation";
    public static final String EXTRA_TAKEOUT_SELECT_CITY = "SelectTakeoutAddressActivity.selectCity";
    private Context context;
    private String neverAskHint;
    private TextView shippingTitleView;
    private ImageView closeButton;
    private TextView addAddressButton;
    private ViewGroup newAddressLayout;
    private HomeNestedScrollView scrollView;
    private TextView cityText;
    private EditText searchEdit;
    private ImageView clearButton;
    private TextView currentLocationLabel;
    private TextView locationNameText;
    private TextView retryButton;
    private NearbyLocationView nearbyLocationView;
    /**
     * Taken from TempDataCache in onCreate. Both must be non-null for refreshCurrentLocation to
     * show them instead of locating the device.
     */
    private Location initialLocation;
    private SiteCity initialCity;
    private MapLocationService placeSearcher;
    /**
     * Stays null until refreshCurrentLocation gets initial data or a locate succeeds. The close
     * button returns it as it is, and a tap on the location name does nothing while it is null.
     */
    private Intent resultIntent;
    private String cityName = "";  //当前城市
    /**
     * Paired with cityName. Both are set from the initial city, a successful locate, the city
     * picker event or a chosen saved address, and set to empty strings when locating fails. Every
     * finish method builds the returned city from them.
     */
    private String cityId;
    private String locFailedText;
    private String noLocationText;
    private String inLocateText;
    private String selectCityText;
    private String cannotServiceText;
    /**
     * Package-visible so that LocationPermissionCallback and AddressListCallback can reach these
     * views.
     */
    PermissionRequestHintView permissionHintView;
    TakeoutUserLocationView userLocationView;
    private TakeoutSearchPoiView searchPoiView;
    private final int searchRadius = 5000;  // 周边搜索 - 默认的搜索半径
    private boolean pendingFinish = false;  // 标记是否等待定位完成后再关闭当前界面
    private ViewGroup headerView;
    private TakeoutClient userAddressClient;

    /**
     * Does nothing when the activity is null or destroyed. The city and location travel through
     * TempDataCache rather than the intent, and onCreate reads them back with takeValue.
     */
    public static void launchFromActivity(Activity activity, SiteCity city, Location location) {
        if (activity == null || activity.isDestroyed()) return;
        TempDataCache.getInstance().put(EXTRA_TAKEOUT_SELECT_LOCATION, location);
        TempDataCache.getInstance().put(EXTRA_TAKEOUT_SELECT_CITY, city);
        Intent intent = new Intent(activity, SelectTakeoutAddressActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Same hand-off as launchFromActivity, but started from the fragment so the result goes to the
     * fragment. A null or detached fragment starts nothing.
     */
    public static void launchFromFragment(Fragment fragment, SiteCity city, Location location) {
        if (fragment == null || fragment.isDetached()) return;
        TempDataCache.getInstance().put(EXTRA_TAKEOUT_SELECT_LOCATION, location);
        TempDataCache.getInstance().put(EXTRA_TAKEOUT_SELECT_CITY, city);
        Intent intent = new Intent(fragment.getActivity(), SelectTakeoutAddressActivity.class);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-null result for request code 90 goes straight back to this screen's caller and
        // closes the screen. A null result is ignored, and other codes reach only the superclass.
        if (requestCode == 90) {
            if (data == null) {
                return;
            }
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Each text comes from the cached site config when there is one, else from the bundled
        // string resources. initView and refreshText use the same fallback.
        TextSiteConfigResp conf = LanguageConfigCache.getSiteConfig(this);
        neverAskHint = conf == null ? getString(R.string.locationRequestPermissionNeverAskHint) : conf.getTextLocationRequestPermissionNeverAskHint();
        locFailedText = conf == null ? getString(base.R.string.locFailed) : conf.getTextLocFailed();
        noLocationText = conf == null ? getString(R.string.noLocInfo) : conf.getTextNoLocInfo();
        inLocateText = conf == null ? getString(R.string.inLocate) : conf.getTextInLocate();
        selectCityText = conf == null ? getString(R.string.selectCity) : conf.getTextSelectCity();
        cannotServiceText = conf == null ? getString(R.string.currentLocCannotProvideService) : conf.getTextCurrentLocCannotProvideService();
        placeSearcher = new MapLocationService(context);
        userAddressClient = new TakeoutClient(context, null);
        // Read before initData, because refreshCurrentLocation branches on these two values.
        this.initialCity = (SiteCity) TempDataCache.getInstance().takeValue(EXTRA_TAKEOUT_SELECT_CITY, null);
        this.initialLocation = (Location) TempDataCache.getInstance().takeValue(EXTRA_TAKEOUT_SELECT_LOCATION, null);
        // The subscription feeds onSelectCity and is removed again in onDestroy.
        EventBus.getDefault().register(this);
        // Order matters: initView looks up the views that refreshText fills, and initData starts
        // the login check and the locating that write into them.
        setContentView(R.layout.activity_select_takeout_address);
        initView();
        refreshText();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (placeSearcher != null) {
            placeSearcher.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        permissionHintView = PermissionHintHelper.createHintView(this,
                config == null ? getString(R.string.locationRequestPermissionTitle) : config.getTextLocationRequestPermissionTitle(),
                config == null ? getString(R.string.locationRequestPermissionDesc) : config.getTextLocationRequestPermissionDesc());
        ViewGroup contentRoot = getView(R.id.layout_root);
        ViewGroup.MarginLayoutParams contentRootLp = (ViewGroup.MarginLayoutParams) contentRoot.getLayoutParams();
        // Pushes the content below the status bar.
        contentRootLp.topMargin = getStatusBarHeight();
        shippingTitleView = getView(R.id.tv_title);
        closeButton = getView(R.id.iv_close);
        closeButton.setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(closeButton)) return;
            // Returns resultIntent as it is, so the caller gets null data when no location was
            // known yet.
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        });
        addAddressButton = getView(R.id.tv_add_address);
        newAddressLayout = getView(R.id.layout_add_address);
        newAddressLayout.setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(newAddressLayout)) return;
            // The login check reports the login state to onNewAddressClick.
            UserSessionStore.getInstance().isLoggedIn(this::onNewAddressClick);
        });
        scrollView = getView(R.id.scroll_view);
        cityText = getView(R.id.tv_city);
        cityText.setOnClickListener(this::onCityClick);
        searchEdit = getView(R.id.et_search);
        // The search box starts unfocusable, so the keyboard stays closed until a tap on the box
        // calls focusSearchEdit.
        clearSearchFocus();
        searchEdit.setOnClickListener(this::onSearchEditClick);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change, clearing included, runs searchPoi, and an empty keyword
                // switches back to the main list. clearButton is looked up further down, before
                // any text can change.
                String keyword = searchEdit.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                searchPoi(keyword);
            }
        });
        // The keyboard shows a Search action and stays out of extract and fullscreen mode.
        // onSearchEditorAction handles that action.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        searchEdit.setOnEditorActionListener(this::onSearchEditorAction);
        clearButton = getView(R.id.iv_clear);
        clearButton.setOnClickListener(this::onClearSearchClick);
        currentLocationLabel = getView(R.id.tv_current_location_label);
        locationNameText = getView(R.id.tv_location_name);
        locationNameText.setOnClickListener(this::onLocationNameClick);
        retryButton = getView(R.id.tv_retry);
        retryButton.setOnClickListener(this::onRetryLocationClick);
        userLocationView = getView(R.id.view_user_location);
        // Each of the three pickers below ends the screen through its own finish method.
        userLocationView.setOnSelectNearbyLocationListener(this::finishWithAddress);
        // Expanding and collapsing go through adjustScrollForExpand, so the scroll position
        // follows the list height.
        userLocationView.setOnClickExpandCollapseListener(this::adjustScrollForExpand);
        nearbyLocationView = getView(R.id.view_nearby_location);
        nearbyLocationView.setOnSelectNearbyLocationListener(this::finishWithNearbyLocation);
        searchPoiView = getView(R.id.view_search_poi);
        searchPoiView.setPossessActivity(this);
        searchPoiView.setOnSelectSearchPoiLocationListener(this::finishWithSearchLocation);
        // Touching or scrolling the results drops focus from the search box and hides the
        // keyboard.
        searchPoiView.setOnTouchListener(this::onSearchTouch);
        searchPoiView.setScrollChangedListener(new HomeNestedScrollView.ScrollChangedListener() {
            @Override
            public void onScrolled(int x, int y, int ox, int oy) {
                clearSearchFocus();
            }

            @Override
            public void onScrollTop() {

            }

            @Override
            public void onScrollBottom() {

            }
        });
        headerView = getView(R.id.layout_header);
    }

    /**
     * Logged-out users go to sign-in. Otherwise the new-address web page opens under the
     * configured user index, or under the base URL plus /u when no app config is cached.
     */
    private void onNewAddressClick(Boolean isLogin) {
        if (!isLogin) {
            openSignIn();
        } else {
            AppConfigModel conf = AppPreferenceUtils.getAppConfig(context);
            openDetailPage((conf == null ? AppUrls.getInstance().getBaseUrl() + "/u" : conf.getUserIndex()) + "/new_address_waimai.html?from=index&hideAppMenu");
        }
    }

    /**
     * height is the height of the view's first child. surplusScreenHeight is how much of the
     * header plus that content remains below the current scroll offset. Expanding only shows the
     * full view and resets its height to wrap content.
     */
    private void adjustScrollForExpand(boolean expand) {
        int height = userLocationView.getChildAt(0).getHeight();
        int currentHeight = headerView.getHeight() + height;
        int surplusScreenHeight = currentHeight - scrollView.getScrollY();
        if (expand) {
            // 展开
            userLocationView.showExpanded();
            ViewGroup.LayoutParams lp = userLocationView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // 收起
            if (height > (windowHeight - (headerView.getHeight() + getStatusBarHeight() + DensityUtil.dp2px(context, 151)))) {
                // 已展开的高度超过窗口高度减去HeaderView高度、StatusBar高度和151dp，才需要滚动
                // 计算滚动距离
                if (surplusScreenHeight < DensityUtil.dp2px(context, 100)) {
                    // 代表距离底部的布局高度小于100dp
                    final int scrollTo = headerView.getHeight() + DensityUtil.dp2px(context, 340);
                    scrollView.scrollTo(0, scrollTo);
                    userLocationView.showCollapsed();
                } else if (surplusScreenHeight >= DensityUtil.dp2px(context, 100)) {
                    final int scrollTo = headerView.getHeight() + DensityUtil.dp2px(context, 222);
                    scrollView.scrollTo(0, scrollTo);
                    userLocationView.showCollapsed();
                }
            } else {
                userLocationView.showCollapsed();
            }
        }
    }

    private void finishWithAddress(UserTakeoutAddressResp selectedAddress) {
        Location location = new Location();
        // Saved addresses hold coordinates as strings. An empty one becomes 0, and any other value
        // must parse as a double.
        location.setLatitude(TextUtils.isEmpty(selectedAddress.getLat()) ? 0 : Double.parseDouble(selectedAddress.getLat()));
        location.setLongitude(TextUtils.isEmpty(selectedAddress.getLng()) ? 0 : Double.parseDouble(selectedAddress.getLng()));
        location.setLocationName(selectedAddress.getLocationName());
        location.setAddress(selectedAddress.getAddress());
        // The address's own city replaces the screen's city, so the returned city matches the
        // address even when another city was picked here.
        cityName = selectedAddress.getCityName();
        cityId = selectedAddress.getCityId();
        Intent data = new Intent();
        data.putExtra(EXTRA_TAKEOUT_SELECT_CITY, new SiteCity(cityId, "", cityName));
        data.putExtra(EXTRA_TAKEOUT_SELECT_LOCATION, location);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Returns the place unchanged, with a city built from the current cityId and cityName. Those
     * can be empty or unset after a failed or skipped locate. finishWithSearchLocation works the
     * same way.
     */
    private void finishWithNearbyLocation(Location selectedLocation) {
        Intent data = new Intent();
        data.putExtra(EXTRA_TAKEOUT_SELECT_CITY, new SiteCity(cityId, "", cityName));
        data.putExtra(EXTRA_TAKEOUT_SELECT_LOCATION, selectedLocation);
        setResult(RESULT_OK, data);
        finish();
    }

    private void finishWithSearchLocation(Location selectedLocation) {
        Intent data = new Intent();
        data.putExtra(EXTRA_TAKEOUT_SELECT_CITY, new SiteCity(cityId, "", cityName));
        data.putExtra(EXTRA_TAKEOUT_SELECT_LOCATION, selectedLocation);
        setResult(RESULT_OK, data);
        finish();
    }

    private boolean onSearchTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clearSearchFocus();
        }
        // Returning false leaves the touch unconsumed, so the results view still scrolls and
        // handles taps.
        return false;
    }

    private void onCityClick(View v) {
        if (CommonUtil.isFastDoubleClick(cityText)) return;
        CitySelectActivity.launch(SelectTakeoutAddressActivity.this, new CitySelectParams(true, "native"));//开启城市选择页面
    }

    private void onSearchEditClick(View v) {
        focusSearchEdit();
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            // The Search key searches the current text once more and hides the keyboard. Returning
            // false lets the editor's default handling continue.
            searchPoi(searchEdit.getText().toString());
            clearSearchFocus();
        }
        return false;
    }

    private void onClearSearchClick(View v) {
        if (CommonUtil.isFastDoubleClick(clearButton)) return;
        // Clearing the text fires the watcher, which hides this button and restores the main list.
        if (searchEdit.getEditableText() != null) {
            searchEdit.getEditableText().clear();
        } else {
            searchEdit.setText("");
        }
    }

    private void onLocationNameClick(View v) {
        // Tapping the name returns the location only once one is known.
        if (resultIntent == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(locationNameText)) return;
        //返回地址信息
        SelectTakeoutAddressActivity.this.setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    private void onRetryLocationClick(View v) {
        // Tells locatePermitted to finish the screen after its next successful locate instead of
        // loading nearby places.
        pendingFinish = true;  // 点击重新定位时，设置为true
        if (CommonUtil.isFastDoubleClick(retryButton)) return;
        // 检查是否已展示过隐私政策，如果未同意过则显示对话框，如果同意过了，则直接请求定位权限
        boolean hasAgreed = AppPreferenceUtils.isPrivacyShown(context);
        if (hasAgreed) {
            requestLocationPermission();
        } else {
            showPrivacyPolicy(this::requestLocationPermission);
        }
    }

    /**
     * 展示当前手机周边位置
     *
     * @param locations 位置列表
     */
    private void showNearbyPois(List locations) {
        // The list, null included, goes to the view unchanged.
        nearbyLocationView.setLocations(locations);
    }

    /**
     * With both an initial city and location, it shows them, prepares resultIntent and loads
     * nearby places without locating. Otherwise it locates only when the privacy notice was shown
     * and permission is held. When permission is missing it clears the city and shows prompts.
     * When the notice was not shown, it shows the notice first, then asks for permission with the
     * hint view.
     */
    private void refreshCurrentLocation() {
        if (initialCity != null && initialLocation != null) {
            // 有初始定位信息
            cityName = initialCity.getChineseName();
            cityId = initialCity.getCityId();
            cityText.setText(initialCity.getChineseName());
            locationNameText.setText(initialLocation.getLocationName());
            double latitude = initialLocation.getLatitude();
            double longitude = initialLocation.getLongitude();
            // A new Location that copies only the coordinates, name and address is returned
            // instead of initialLocation itself.
            Location location = new Location();
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setLocationName(initialLocation.getLocationName());
            location.setAddress(initialLocation.getAddress());
            // Prepared so that the close button and a tap on the location name can return the
            // starting location unchanged.
            resultIntent = new Intent();
            // 需要返回给列表页起始定位信息
            resultIntent.putExtra(EXTRA_TAKEOUT_SELECT_CITY, initialCity);
            resultIntent.putExtra(EXTRA_TAKEOUT_SELECT_LOCATION, location);
            AppConfigModel conf = AppPreferenceUtils.getAppConfig(context);
            String mapType = (conf == null || TextUtils.isEmpty(conf.getCurrentMapType())) ? "baidu" : conf.getCurrentMapType();
            placeSearcher.searchNearbyLocations(mapType, cityName, latitude, longitude, searchRadius, locList -> showNearbyPois(locList));
        } else {
            boolean isGranted = PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            // 没有提供初始经纬度位置，则重新定位
            // 检查是否已展示过隐私政策，如果未同意过则显示对话框
            boolean hasAgreed = AppPreferenceUtils.isPrivacyShown(context);
            if (hasAgreed) {
                // 只需要判断权限过没过，已授权则开始定位
                if (isGranted) {
                    // Permission is already held here, so the generated check goes straight to
                    // locatePermitted.
                    SelectTakeoutAddressActivityPermissionsDispatcher.locatePermittedWithPermissionCheck(SelectTakeoutAddressActivity.this);
                    nearbyLocationView.setVisibility(View.VISIBLE);
                } else {
                    // 还未授权则清除城市名称
                    cityName = "";
                    cityText.setText(selectCityText);
                    // 提示用户可手动选择城市
                    locationNameText.setText(noLocationText);
                    // Nothing is located in this branch. The retry button or the city picker moves
                    // things on from here.
                    nearbyLocationView.setVisibility(View.GONE);
                }
            } else {
                // 需经过隐私政策弹窗，重新定位获取所在位置
                // 未授权前，清除城市名称
                cityName = "";
                cityText.setText(selectCityText);
                locationNameText.setText(noLocationText);
                nearbyLocationView.setVisibility(View.GONE);
                // requestLocationPermissionWithHint is given to showPrivacyPolicy as its follow-up
                // step.
                showPrivacyPolicy(this::requestLocationPermissionWithHint);
            }
        }
    }

    private void showSearchResults(List results) {
        searchPoiView.showLocations(results);
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs only after every view exists: first the saved-address login check, then the
        // location setup.
        observeLoginState();
        refreshCurrentLocation();
    }

    private void observeLoginState() {
        // The login state is passed to updateUserLocationVisibility.
        UserSessionStore.getInstance().isLoggedIn(this::updateUserLocationVisibility);
    }

    private void clearSearchFocus() {
        if (searchEdit != null) {
            searchEdit.clearFocus();
            // Turning focusability off, not just clearing focus, keeps a later touch from
            // refocusing the box unless focusSearchEdit runs.
            searchEdit.setFocusable(false);
            searchEdit.setFocusableInTouchMode(false);
            KeyboardUtils.hideKeyboardView(searchEdit);
        }
    }

    private void focusSearchEdit() {
        if (searchEdit != null) {
            // Focusability is restored before requestFocus, which fails on an unfocusable view.
            searchEdit.setFocusableInTouchMode(true);
            searchEdit.setFocusable(true);
            searchEdit.requestFocus();
            searchEdit.findFocus();
            KeyboardUtils.showKeyboardView(searchEdit);
        }
    }

    private void refreshText() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        inLocateText = config == null ? getString(R.string.inLocate) : config.getTextInLocate();
        shippingTitleView.setText(config == null ? getString(R.string.selectShippingAddress) : config.getTextSelectShippingAddress());
        searchEdit.setHint(config == null ? getString(R.string.pleaseEnterShippingAddress) : config.getTextPleaseEnterShippingAddress());
        addAddressButton.setText(config == null ? getString(R.string.addShippingAddress) : config.getTextAddShippingAddress());
        currentLocationLabel.setText(config == null ? getString(R.string.currentLocation) : config.getTextCurrentLocation());
        retryButton.setText(config == null ? getString(R.string.locRetry) : config.getTextLocRetry());
        // The three custom views get the same config, null included.
        nearbyLocationView.refreshText(config);
        userLocationView.refreshText(config);
        searchPoiView.refreshText(config);
    }

    private void searchPoi(String keyword) {
        // An empty keyword restores the main scroll view, then clears and hides the results.
        if (TextUtils.isEmpty(keyword)) {
            scrollView.setVisibility(View.VISIBLE);
            searchPoiView.setVisibility(View.GONE);
            searchPoiView.showLocations(null);
            searchPoiView.hideResultList();
            return;
        }
        scrollView.setVisibility(View.GONE);
        searchPoiView.setVisibility(View.VISIBLE);
        AppConfigModel conf = AppPreferenceUtils.getAppConfig(context);
        // Without a configured map type a fixed default is used. The search is centred on the
        // LocationStore coordinates, 0 when empty, within the current cityName, which may be
        // empty. Results reach showSearchResults.
        String mapType = (conf != null && !TextUtils.isEmpty(conf.getCurrentMapType())) ? conf.getCurrentMapType() : "baidu";
        double latitude = TextUtils.isEmpty(LocationStore.getLatitude(context)) ? 0 : Double.parseDouble(LocationStore.getLatitude(context));
        double longitude = TextUtils.isEmpty(LocationStore.getLongitude(context)) ? 0 : Double.parseDouble(LocationStore.getLongitude(context));
        placeSearcher.searchLocationsByKeyword(mapType, cityName, latitude, longitude, keyword, this::showSearchResults);
    }

    private void requestLocationPermissionWithHint() {
        // Same permission flow as requestLocationPermission, but LocationPermissionCallback
        // answers it.
        PermissionHintHelper.checkPermissionResult(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new LocationPermissionCallback(this));
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locatePermitted() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        // Skips locating if onCreate has not set context yet.
        if (context == null) return;
        AppConfigModel conf = AppPreferenceUtils.getAppConfig(context);
        String mapType = (conf == null || TextUtils.isEmpty(conf.getCurrentMapType())) ? "baidu" : conf.getCurrentMapType();
        locationNameText.setText(inLocateText);
        nearbyLocationView.setVisibility(View.VISIBLE);
        placeSearcher.locateCurrentSiteCity(mapType, new ResultCallback<SiteCity, ApiError>() {
            @Override
            public void onSuccess(SiteCity cityResp) {
                // A null city counts as failure: the names are emptied and null goes to the nearby
                // list.
                if (cityResp == null) {
                    cityName = "";
                    cityId = "";
                    cityText.setText(locFailedText);
                    showNearby(null);
                } else {
                    cityName = cityResp.getChineseName();
                    cityId = cityResp.getCityId();
                    cityText.setText(cityResp.getChineseName());
                    // The name, coordinates and address come from LocationStore, not from
                    // cityResp, and empty coordinates become 0.
                    locationNameText.setText(LocationStore.getName(SelectTakeoutAddressActivity.this.context));
                    Location location = new Location();
                    location.setLatitude(TextUtils.isEmpty(LocationStore.getLatitude(SelectTakeoutAddressActivity.this.context)) ? 0 : Double.parseDouble(LocationStore.getLatitude(SelectTakeoutAddressActivity.this.context)));
                    location.setLongitude(TextUtils.isEmpty(LocationStore.getLongitude(SelectTakeoutAddressActivity.this.context)) ? 0 : Double.parseDouble(LocationStore.getLongitude(SelectTakeoutAddressActivity.this.context)));
                    location.setLocationName(LocationStore.getName(SelectTakeoutAddressActivity.this.context));
                    location.setAddress(LocationStore.getAddress(SelectTakeoutAddressActivity.this.context));
                    resultIntent = new Intent();
                    //向前一个页面返回当前位置信息
                    resultIntent.putExtra(EXTRA_TAKEOUT_SELECT_CITY, cityResp);
                    resultIntent.putExtra(EXTRA_TAKEOUT_SELECT_LOCATION, location);
                    setResult(RESULT_OK, resultIntent);
                    // After a retry tap the screen closes with this result instead of loading
                    // nearby places.
                    if (pendingFinish) {
                        finish();
                        return;
                    }
                    double latitude = TextUtils.isEmpty(LocationStore.getLatitude(SelectTakeoutAddressActivity.this.context)) ? 0 : Double.parseDouble(LocationStore.getLatitude(SelectTakeoutAddressActivity.this.context));
                    double longitude = TextUtils.isEmpty(LocationStore.getLongitude(SelectTakeoutAddressActivity.this.context)) ? 0 : Double.parseDouble(LocationStore.getLongitude(SelectTakeoutAddressActivity.this.context));
                    placeSearcher.searchNearbyLocations(mapType, cityName, latitude, longitude, searchRadius, locList -> {
                        showNearby(locList);
                    });
                }
            }

            @Override
            public void onFail(ApiError error) {
                cityName = "";
                cityId = "";
                // Error code 101 shows the select-city prompt with the cannot-service text. Any
                // other error puts its message in the city field, or an empty string for a null
                // error, and shows the generic failure text.
                if (error != null && error.getCode() == 101) {
                    cityText.setText(selectCityText);
                    locationNameText.setText(cannotServiceText);
                } else {
                    cityText.setText(error != null ? error.getMessage() : "");
                    locationNameText.setText(locFailedText);
                }
                nearbyLocationView.setVisibility(View.GONE);
                showNearby(null);
            }

            // Both the success and failure paths fill or clear the nearby list through this
            // helper.
            private void showNearby(List nearbyLocationList) {
                nearbyLocationView.setLocations(nearbyLocationList);
            }
        });
    }

    /**
     * Login gates the saved addresses. Logged out hides the view; logged in fetches the addresses,
     * and AddressListCallback shows or hides the view by the result.
     */
    private void updateUserLocationVisibility(Boolean isLogin) {
        // 用户已登录，则去获取收货地址
        if (!isLogin) {
            userLocationView.setVisibility(View.GONE);
        } else {
            userAddressClient.getMemberAddresses(new AddressListCallback(this));
        }
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionDenied() {
        locationNameText.setText(noLocationText);
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationNeverAskAgain() {
        // 设置定位信息为无法定位
        locationNameText.setText(noLocationText);
        // The dispatcher calls this when the user chose not to be asked again. neverAskHint and
        // the hint view go to PermissionHintHelper.
        PermissionHintHelper.showNeverAskDialogDelayed(this, neverAskHint, permissionHintView);
    }

    private void requestLocationPermission() {
        // Confirming attaches the hint view first. Both answers then run the generated check,
        // which calls locatePermitted when permission is granted and asks the system otherwise.
        PermissionHintHelper.checkPermissionResult(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionHintHelper.attachHintView(SelectTakeoutAddressActivity.this, permissionHintView);
                SelectTakeoutAddressActivityPermissionsDispatcher.locatePermittedWithPermissionCheck(SelectTakeoutAddressActivity.this);
            }

            @Override
            public void onCancel() {
                SelectTakeoutAddressActivityPermissionsDispatcher.locatePermittedWithPermissionCheck(SelectTakeoutAddressActivity.this);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward the dispatcher never gets the answer, so locatePermitted and the
        // denied and never-ask handlers would not run.
        SelectTakeoutAddressActivityPermissionsDispatcher.onRequestPermissionsResult(SelectTakeoutAddressActivity.this, requestCode, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        SiteCityResp resp = event.getSiteCity();
        if (resp == null) return;
        if (!cityName.equals(resp.getChineseName())) {
            cityName = resp.getChineseName();
            cityId = resp.getCityId();
            if (cityText != null) {
                cityText.setText(resp.getChineseName());
            }
        }
    }
}

/*
 * Lets the user choose a location and city, and hands both back to the caller as an activity
 * result. Callers use the static launchers, which put the starting city and location in a shared
 * temporary cache under the two public keys. onCreate reads them back, builds the views, and loads
 * history and the current position. The current position comes either from the passed location or
 * from a fresh locate, reached through the privacy prompt and the location permission check, which
 * also fills the nearby places; typing switches the page to keyword search results. The fields
 * cityName and cityId feed every search and every result, and each selection puts both keys into
 * the result intent and finishes.
 */
package cn.calsaza.uikit.ui.recruit;

import android.Manifest;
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

import callback2.ConfirmListener;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.UserTakeoutAddressResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.common.helper.AddressCache;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.model.CitySelectParams;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2HistoryLocationView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitSearchPoiView;
import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;
import cn.calsaza.uikit.ui.widget.NearbyLocationView;

import error.ApiError;

import java.util.List;

import NetworkCallbacks.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import app.util.KeyboardUtils;

/**
 * The permission annotations in this class mark locateCurrentPosition as needing both location
 * permissions, and send denial and never-ask-again to their own handlers.
 */
@RuntimePermissions
public class SelectRecruitAddressActivity extends BaseActivity {

    /**
     * 5 * 1000 = 5000, the radius passed to every nearby-places search, both for a passed location
     * and after a fresh locate.
     */
    private final int searchRadius = 5 * 1000;

    /**
     * Does the locating, nearby search and keyword search; it is released in onDestroy.
     */
    private MapLocationService locationHelper;

    private Context context;

    private ImageView backButton;

    private HomeNestedScrollView scrollView;
    private TextView cityText;

    private EditText searchEdit;

    private ImageView clearButton;

    private TextView locationText;

    private TextView retryButton;

    private RecruitHome2HistoryLocationView historyLocationView;

    private NearbyLocationView nearbyLocationView;

    private RecruitSearchPoiView searchPoiView;

    /**
     * 当前所在城市名称
     */
    private String cityName = "";
    /**
     * Set together with cityName from the passed city, a fresh locate, a history pick or a
     * city-selection event; both go into each result as a SiteCity whose second constructor
     * argument is empty.
     */
    private String cityId;

    /**
     * 是否需要关闭页面，重新定位后的结果
     */
    private boolean finishOnLocate = false;

    /**
     * Prepared result for confirming the shown current location; it stays null until a passed
     * location is loaded or a locate succeeds, and while null a tap on the location text is
     * ignored.
     */
    private Intent resultIntent;

    /**
     * 提示信息
     */
    private String neverAskHint;
    /**
     * Like the other labels below, this is filled by refreshText from the site language config, or
     * from string resources when no config is cached; initView reads these, so they must be set
     * first.
     */
    private String permissionTitle;
    private String permissionDesc;
    private String selectAddressText;
    private String searchHint;
    private String currentLocationText;
    private String retryLabelText;
    private String locatingText;
    private String locateFailedText;
    private String noLocationText;
    private String selectCityText;
    private String cannotServeText;


    /**
     * Both launchers start this screen with request code 9, so callers match on it to receive the
     * chosen city and location.
     */
    public static final int REQ_SELECT_ADRESS = 9;

    /**
     * Each key is used twice: as a cache key to pass the starting value in, and as an intent extra
     * key to pass the choice out; the prefix gives e.g.
     * "SelectRecruitAddressActivity.selectLocation".
     */
    public static final String KEY_SELECT_LOCATION = SelectRecruitAddressActivity.class.getSimpleName() + ".selectLocation";
    public static final String KEY_SELECT_CITY = SelectRecruitAddressActivity.class.getSimpleName() + ".selectCity";

    /**
     * 要显示权限申请提示，提前设置提示内容
     */
    PermissionRequestHintView permissionHintView;
    /**
     * Starting values read from the cache in onCreate; either may be null, and a non-null
     * initialCity keeps its name on the city label when a later locate fails.
     */
    private Location initialLocation;
    private SiteCity initialCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before refreshText, which reads the language config through it.
        context = this;
        locationHelper = new MapLocationService(this);

        // 获取所在城市信息和当前定位位置信息
        initialCity = (SiteCity) TempDataCache.getInstance().takeValue(KEY_SELECT_CITY, null);
        initialLocation = (Location) TempDataCache.getInstance().takeValue(KEY_SELECT_LOCATION, null);

        // Registered here so onSelectCity receives city choices; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // 初始化视图和数据
        setContentView(R.layout.m_layout_select_recruit_address);
        // 刷新显示的文本
        refreshText();

        // initView must follow refreshText because it reads the title, hint and permission texts;
        // initData then starts loading history and location, which needs the bound views.
        initView();
        initData();
    }

    @Override
    protected void initView() {

        // 权限申请
        permissionHintView = PermissionHintHelper.createHintView(this, permissionTitle, permissionDesc);

        // 头部
        ViewGroup headView = getView(R.id.clRecruitAddressHeadView);
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) headView.getLayoutParams();
        // Pushes the header down by the status bar height so it sits below the status bar.
        layoutParams.topMargin = getStatusBarHeight();

        // 标题
        TextView titleTV = getView(R.id.tvRecruitAddressTitle);
        titleTV.setText(selectAddressText);

        backButton = getView(R.id.imvRecruitAddressBack);
        // The fast double click guard drops repeated taps; back goes through onBackPressed, so the
        // result is cancelled.
        backButton.setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(backButton)) {
                return;
            }

            SelectRecruitAddressActivity.this.onBackPressed();
        });

        // 滚动容器
        scrollView = getView(R.id.hnsvSelectAddressScroll);

        // 左侧当前城市
        cityText = getView(R.id.tvRecruitAddressCity);
        cityText.setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(cityText)) {
                return;
            }
            // The chosen city comes back through the EventOnSelectCity event handled in
            // onSelectCity, not through onActivityResult.
            CitySelectActivity.launch(SelectRecruitAddressActivity.this, new CitySelectParams(true, "native"));
        });

        // 查找地址输入框
        searchEdit = getView(R.id.edtSelectAddress);
        searchEdit.setHint(searchHint);
        // The field starts unfocusable so the keyboard stays hidden; the first tap then reaches
        // the click listener below, which makes it focusable and opens the keyboard.
        clearSearchFocus();

        // 添加搜索输入监听器
        searchEdit.setOnClickListener((v) -> {
            focusSearchInput();
        });
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit toggles the clear button and reruns the search, so emptying the text
                // hides the button and returns to the main list.
                String keyword = searchEdit.getText().toString();
                clearButton.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
                searchPoi(keyword);
            }
        });
        // Shows a search action key and keeps the keyboard from opening a fullscreen extract
        // editor.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        searchEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            return onSearchAction(v, actionId, event);
        });

        clearButton = getView(R.id.imvSelectAddressClickSearchContentClear);
        clearButton.setOnClickListener(v -> {
            onClearClick(v);
        });

        // “当前位置”文本标签
        TextView titleText = getView(R.id.tvRecruitSearchAddressTitle);
        titleText.setText(currentLocationText);

        // 当前位置
        locationText = getView(R.id.tvRecruitAddress);
        locationText.setOnClickListener(v -> {
            onConfirmClick(v);
        });

        // “重新定位”按钮
        retryButton = getView(R.id.tvRecruitAddressRetry);
        retryButton.setText(retryLabelText);
        retryButton.setOnClickListener(v -> {
            onRetryClick(v);
        });

        // 历史地址列表
        historyLocationView = getView(R.id.rhhlvSearchHistoryLocationList);
        // History, nearby and search selections each build a result and finish the screen with
        // RESULT_OK.
        historyLocationView.setOnSelectHistoryLocationListener(resp -> onHistoryLocationSelected(resp));

        // 附近位置列表
        nearbyLocationView = getView(R.id.nlvRecruitHomeNearbyLocationList);
        nearbyLocationView.setOnSelectNearbyLocationListener(location -> onNearbyLocationSelected(location));

        // 搜索位置的poi列表
        searchPoiView = getView(R.id.rhspvRecruitHomeSearchPoiView);

        searchPoiView.setOnSelectSearchPoiLocationListener((location) -> onSearchPoiSelected(location));

        // Touching the result list hides the keyboard without consuming the touch.
        searchPoiView.setOnTouchListener((View v, MotionEvent event) -> {
            return onSearchPoiTouch(v, event);
        });

        // 滚动搜索结果时取消搜索框焦点
        searchPoiView.setScrollChangedListener(new HomeNestedScrollView.ScrollChangedListener() {
            @Override
            public void onScrollTop() {

            }

            @Override
            public void onScrollBottom() {
            }

            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                // 滚动之后，立即取消搜索框的焦点
                clearSearchFocus();
            }
        });

    }

    /**
     * Drops focus and makes the field unfocusable, including in touch mode, then hides the
     * keyboard; it does nothing before the field is bound.
     */
    private void clearSearchFocus() {
        if (searchEdit != null) {
            searchEdit.clearFocus();
            searchEdit.setFocusable(false);
            searchEdit.setFocusableInTouchMode(false);
            KeyboardUtils.hideKeyboardView(searchEdit);
        }
    }

    /**
     * Returns false in every case so the touch still reaches the view and the list keeps
     * scrolling; only a press-down hides the keyboard.
     */
    private boolean onSearchPoiTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clearSearchFocus();
            return false;
        }
        return false;
    }

    /**
     * The search key runs the same search as a text edit with the current text, then hides the
     * keyboard; returning false lets the editor's default action handling continue.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            searchPoi(searchEdit.getText().toString());
            clearSearchFocus();
        }
        return false;
    }

    /**
     * Clears through the editable when there is one, so the text watcher fires with an empty
     * string, hides this button and restores the main list.
     */
    private void onClearClick(View v) {
        if (CommonUtil.isFastDoubleClick(clearButton)) {
            return;
        }
        if (searchEdit.getEditableText() != null) {
            searchEdit.getEditableText().clear();
        } else {
            searchEdit.setText("");
        }
    }

    /**
     * Returns the prepared current location with RESULT_OK; the null check comes first, so taps
     * before a location exists do nothing.
     */
    private void onConfirmClick(View v) {
        if (resultIntent == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(locationText)) {
            return;
        }
        setResult(Activity.RESULT_OK, resultIntent);
        finish();

    }

    /**
     * Sets finishOnLocate so a successful locate returns its result at once; if the privacy prompt
     * has not been shown yet, it is shown first and the permission check runs as its callback.
     */
    private void onRetryClick(View v) {
        if (CommonUtil.isFastDoubleClick(retryButton)) {
            return;
        }
        finishOnLocate = true;
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            requestPermissionAndLocate();
        } else {
            showPrivacyPolicy(
                    this::requestPermissionAndLocate
            );
        }

    }

    private void onHistoryLocationSelected(UserTakeoutAddressResp resp) {
        Location location = new Location();
        // An empty latitude or longitude string becomes 0; a non-numeric string makes
        // Double.parseDouble throw NumberFormatException.
        location.setLatitude(TextUtils.isEmpty(resp.getLat()) ? 0 : Double.parseDouble(resp.getLat()));
        location.setLongitude(TextUtils.isEmpty(resp.getLng()) ? 0 : Double.parseDouble(resp.getLng()));
        location.setLocationName(resp.getLocationName());
        location.setAddress(resp.getAddress());
        // The city comes from the history entry and replaces the current city before the result is
        // built.
        cityName = resp.getCityName(); //为了后面searchPoi城市用
        cityId = resp.getCityId();

        Intent intent = new Intent();
        SiteCity curSiteCity = new SiteCity(cityId, "", cityName);
        intent.putExtra(KEY_SELECT_CITY, curSiteCity);
        intent.putExtra(KEY_SELECT_LOCATION, location);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    private void onNearbyLocationSelected(Location location) {
        Intent intent = new Intent();
        // Uses the current cityId and cityName, which are still null or empty if no city was ever
        // set.
        SiteCity curSiteCity = new SiteCity(cityId, "", cityName);
        intent.putExtra(KEY_SELECT_CITY, curSiteCity);
        intent.putExtra(KEY_SELECT_LOCATION, location);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    private void onSearchPoiSelected(Location location) {

        Intent intent = new Intent();
        SiteCity curSiteCity = new SiteCity(cityId, "", cityName);
        intent.putExtra(KEY_SELECT_CITY, curSiteCity);
        intent.putExtra(KEY_SELECT_LOCATION, location);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void showNearbyLocations(List<Location> locationList) {
        nearbyLocationView.setLocations(locationList);
    }

    /**
     * Privacy prompt callback used when the current location is first loaded; same permission
     * check as requestPermissionAndLocate, but through the static callback class.
     */
    private void requestLocationPermission() {
        String[] checkPermissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };

        PermissionHintHelper.checkPermissionResult(this, checkPermissions, new SelectRecruitAddressActivity.SelectRecruitAddressPermissionCallback(this));
    }

    private void showHistoryLocations(List<UserTakeoutAddressResp> locationList) {
        // A null or empty list hides the whole history section instead of showing an empty list.
        if (locationList == null || locationList.isEmpty()) {
            historyLocationView.setVisibility(View.GONE);
            return;
        }
        historyLocationView.setVisibility(View.VISIBLE);
        historyLocationView.setAddressList(locationList);
    }

    private void showSearchResults(List<Location> locationList) {
        searchPoiView.showLocations(locationList);
    }

    /**
     * 从 Activity 启动当前 Activity
     *
     * @param activity                        启动的Activity
     * @param siteCity                        本次定位的城市信息
     * @param location                        本次定位的位置信息
     */
    public static void startForResult(Activity activity, SiteCity siteCity, Location location) {
        // Does nothing for a null or destroyed activity; otherwise the values travel through the
        // temporary cache, not intent extras, and the screen starts with request code 9.
        if (activity != null && !activity.isDestroyed()) {
            TempDataCache.getInstance().put(KEY_SELECT_LOCATION, location);
            TempDataCache.getInstance().put(KEY_SELECT_CITY, siteCity);
            activity.startActivityForResult(new Intent(activity, SelectRecruitAddressActivity.class), REQ_SELECT_ADRESS);
        }
    }

    /**
     * 启动当前 Activity ，从 fragement 上面启动
     *
     * @param fragment                        启动的Fragment
     * @param siteCity                        本次定位的城市信息
     * @param location                        本次定位的位置信息
     */
    public static void startFromFragment(Fragment fragment, SiteCity siteCity, Location location) {
        // Same as startForResult but gated on the fragment not being detached, and the result is
        // delivered to the fragment.
        if (fragment != null && !fragment.isDetached()) {
            // 使用全局缓存变量传递定位数据
            TempDataCache.getInstance().put(KEY_SELECT_LOCATION, location);
            TempDataCache.getInstance().put(KEY_SELECT_CITY, siteCity);
            fragment.startActivityForResult(new Intent(fragment.getActivity(), SelectRecruitAddressActivity.class), REQ_SELECT_ADRESS);
        }
    }

    /**
     * 加载当前地址信息，包括： 所在城市和地址列表
     */
    private void loadCurrentLocation() {
        // 若初始化城市有传入
        if (initialCity != null) {
            // A passed city sets the shared city fields and the label; when it is null they keep
            // their values.
            cityName = initialCity.getChineseName();
            cityId = initialCity.getCityId();
            cityText.setText(initialCity.getChineseName());
        }

        // With a passed location no locating happens: it is shown, copied into a new Location for
        // the prepared result, and used as the centre of a nearby search in cityName.
        if (initialLocation != null) {
            locationText.setText(initialLocation.getLocationName());
            double latitude = initialLocation.getLatitude();
            double longitude = initialLocation.getLongitude();
            Location location = new Location();
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setLocationName(initialLocation.getLocationName());
            location.setAddress(initialLocation.getAddress());
            resultIntent = new Intent();
            resultIntent.putExtra(KEY_SELECT_CITY, initialCity);
            resultIntent.putExtra(KEY_SELECT_LOCATION, location);

            // 获取当前选择的地图类型
            AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
            // The provider is the configured map type, or the built-in default string when the
            // config is missing or its type is empty; searchPoi and locateCurrentPosition choose
            // it the same way.
            String provider = "baidu";
            if (config != null && !TextUtils.isEmpty(config.getCurrentMapType())) {
                provider = config.getCurrentMapType();
            }

            locationHelper.searchNearbyLocations(provider, cityName, latitude, longitude, searchRadius, locationList -> showNearbyLocations(locationList));
        } else {

            // 定位
            // 检查权限或者提示用户打开设置
            String[] permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };

            // Without a passed location there are three cases: if the privacy prompt was never
            // shown, the screen shows the no-location state and then the prompt; if it was shown
            // but permission is missing, it shows the no-location state without asking; if
            // permission is held, it asks the permission helper to proceed and shows the nearby
            // list.
            if (AppPreferenceUtils.isPrivacyShown(context)) {
                if (!PermissionUtils.hasSelfPermissions(context, permissions)) {
                    cityName = "";
                    // The city label is overwritten only when no city was passed in.
                    if (initialCity == null) {
                        cityText.setText(selectCityText);
                    }
                    locationText.setText(noLocationText);
                    nearbyLocationView.setVisibility(View.GONE);
                } else {
                    SelectAddressLocationPermissions.requestPermission(this);
                    nearbyLocationView.setVisibility(View.VISIBLE);
                }
            } else {
                cityName = "";
                if (initialCity == null) {
                    cityText.setText(selectCityText);
                }
                locationText.setText(noLocationText);
                nearbyLocationView.setVisibility(View.GONE);

                showPrivacyPolicy(
                        this::requestLocationPermission
                );

            }
        }
    }

    /**
     * 监听选择地址历史数据
     */
    private void observeHistoryLocations() {
        // History loads through the address cache callback, and the section is shown or hidden by
        // the list it returns.
        AddressCache.getInstance().loadAddresses(locationList -> showHistoryLocations(locationList));

    }

    /**
     * 检查权限，并在权限已经同意的情况下定位当前位置
     */
    private void requestPermissionAndLocate() {
        String[] checkPermissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };
        // onConfirm attaches the permission hint view before the request, while onCancel requests
        // without it; either way the permission request is made.
        PermissionHintHelper.checkPermissionResult(this, checkPermissions, new ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionHintHelper.attachHintView(SelectRecruitAddressActivity.this, permissionHintView);
                SelectAddressLocationPermissions.requestPermission(SelectRecruitAddressActivity.this);
            }

            @Override
            public void onCancel() {
                SelectAddressLocationPermissions.requestPermission(SelectRecruitAddressActivity.this);
            }
        });
    }

    // 刷新使用到的提示文案
    private void refreshText() {
        // The cached site language config is read once; with no config every text comes from the
        // bundled string resources, otherwise every text comes from the config, with no fallback
        // per field.
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        this.locatingText = (config == null ? getString(R.string.m_locating_wait) : config.getTextInLocate());
        this.locateFailedText = (config == null ? getString(R.string.m_locate_failed) : config.getTextLocFailed());
        this.noLocationText = (config == null ? getString(R.string.m_no_location_inform) : config.getTextNoLocInfo());
        this.selectCityText = (config == null ? getString(R.string.m_select_city) : config.getTextSelectCity());
        this.cannotServeText = (config == null ? getString(R.string.m_current_location_cannot_serve) : config.getTextCurrentLocCannotProvideService());
        this.neverAskHint = (config == null ? getString(R.string.m_location_request_permission_never_ask_hint) : config.getTextLocationRequestPermissionNeverAskHint());
        this.permissionTitle = (config == null ? getString(R.string.m_location_request_permission_title) : config.getTextLocationRequestPermissionTitle());
        this.permissionDesc = (config == null ? getString(R.string.m_location_request_permission_desc) : config.getTextLocationRequestPermissionDesc());
        this.selectAddressText = (config == null ? getString(R.string.m_select_address) : config.getTextSelectAddress());
        this.searchHint = (config == null ? getString(R.string.m_search_address) : config.getTextSearchAddress());
        this.currentLocationText = (config == null ? getString(R.string.m_current_location) : config.getTextCurrentLocation());
        this.retryLabelText = (config == null ? getString(R.string.m_loc_retry) : config.getTextLocRetry());
    }

    private void focusSearchInput() {
        // 让搜索框可以获得焦点并弹出键盘
        if (searchEdit != null) {
            // Reverses clearSearchFocus, restoring focusability before asking for focus, since an
            // unfocusable view cannot take it, then shows the keyboard.
            searchEdit.setFocusableInTouchMode(true);
            searchEdit.setFocusable(true);
            //请求焦点
            searchEdit.requestFocus();
            //获取焦点
            searchEdit.findFocus();

            KeyboardUtils.showKeyboardView(searchEdit);
        }
    }


    /**
     * 搜索POI信息（编辑框搜索）
     *
     * @param keyword 搜索关键字
     */
    private void searchPoi(String keyword) {
        // An empty keyword restores the main scroll view and hides and resets the result list, so
        // the next search starts cleared and in its loading state.
        if (TextUtils.isEmpty(keyword)) {
            // 为空了，则显示
            scrollView.setVisibility(View.VISIBLE);
            searchPoiView.setVisibility(View.GONE);
            searchPoiView.showLocations(null);
            searchPoiView.showLoading();
            return;
        }

        // A non-empty keyword swaps the main list for the results view on every keystroke and
        // searches within cityName.
        scrollView.setVisibility(View.GONE);
        searchPoiView.setVisibility(View.VISIBLE);

        // 获取当前选择的地图类型
        AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
        String provider = "baidu";
        if (config != null && !TextUtils.isEmpty(config.getCurrentMapType())) {
            provider = config.getCurrentMapType();
        }

        // 若当前为空，就默认传 0
        double latitude = TextUtils.isEmpty(LocationStore.getLatitude(context)) ? 0 : Double.parseDouble(LocationStore.getLatitude(context));
        double longitude = TextUtils.isEmpty(LocationStore.getLongitude(context)) ? 0 : Double.parseDouble(LocationStore.getLongitude(context));

        locationHelper.searchLocationsByKeyword(provider, cityName, latitude, longitude, keyword,
                locationList -> showSearchResults(locationList));

    }


    /**
     * Runs only once both location permissions are granted: it removes the permission hint, shows
     * the locating text and the nearby list, then asks the location helper for the current city
     * with the chosen provider.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locateCurrentPosition() {
        // 关闭提示弹窗
        PermissionHintHelper.dismissHintView(permissionHintView);

        if (context == null) {
            return;
        }
        AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
        String provider = "baidu";
        if (config != null && !TextUtils.isEmpty(config.getCurrentMapType())) {
            provider = config.getCurrentMapType();
        }

        locationText.setText(locatingText);
        nearbyLocationView.setVisibility(View.VISIBLE);
        String finalProvider = provider;
        locationHelper.locateCurrentSiteCity(finalProvider, new ResultCallback<SiteCity, ApiError>() {
            @Override
            public void onSuccess(SiteCity siteCity) {
                // A null city counts as failure: the city fields are emptied, the locate-failed
                // text replaces the city label only when no city was passed in, and the nearby
                // list is cleared.
                if (siteCity == null) {
                    cityName = "";
                    cityId = "";
                    if (initialCity == null) {
                        cityText.setText(locateFailedText);
                    }
                    nearbyLocationView.setLocations(null);
                    return;
                }
                cityName = siteCity.getChineseName();
                cityId = siteCity.getCityId();
                cityText.setText(siteCity.getChineseName());


                // 说明定位已经成功过
                locationText.setText(LocationStore.getName(context));

                Location location = new Location();
                location.setLatitude(TextUtils.isEmpty(LocationStore.getLatitude(context)) ? 0 : Double.parseDouble(LocationStore.getLatitude(context)));
                location.setLongitude(TextUtils.isEmpty(LocationStore.getLongitude(context)) ? 0 : Double.parseDouble(LocationStore.getLongitude(context)));
                location.setLocationName(LocationStore.getName(context));
                location.setAddress(LocationStore.getAddress(context));


                resultIntent = new Intent();
                resultIntent.putExtra(KEY_SELECT_CITY, siteCity);
                resultIntent.putExtra(KEY_SELECT_LOCATION, location);
                // The result is set at once; with finishOnLocate, which only a retry tap sets, the
                // screen closes with it, otherwise it stays and loads places within 5000 of the
                // stored coordinates.
                setResult(Activity.RESULT_OK, resultIntent);

                if (finishOnLocate) {
                    finish();
                } else {
                    double latitude = TextUtils.isEmpty(LocationStore.getLatitude(context)) ? 0 : Double.parseDouble(LocationStore.getLatitude(context));
                    double longitude = TextUtils.isEmpty(LocationStore.getLongitude(context)) ? 0 : Double.parseDouble(LocationStore.getLongitude(context));
                    locationHelper.searchNearbyLocations(finalProvider, cityName, latitude, longitude, searchRadius, locationList -> showNearbyLocations(locationList));
                }
            }

            @Override
            public void onFail(ApiError error) {
                cityName = "";
                cityId = "";
                // Error code 101 shows the cannot-serve text with the select-city prompt; any
                // other failure shows the error message on the city label (empty for a null error)
                // and the locate-failed text. Either way the label changes only without a passed
                // city, and the nearby list is hidden and cleared.
                if (error != null && error.getCode() == 101) {
                    if (initialCity == null) {
                        cityText.setText(selectCityText);
                    }
                    locationText.setText(cannotServeText);

                } else {
                    if (initialCity == null) {
                        cityText.setText(error == null ? "" : error.getMessage());
                    }
                    locationText.setText(locateFailedText);
                }
                nearbyLocationView.setVisibility(View.GONE);
                nearbyLocationView.setLocations(null);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // History loading starts before the current location, and the two run independently.
        initLocation();
    }


    private void initLocation() {
        observeHistoryLocations();
        loadCurrentLocation();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionDenied() {
        // Denial leaves the no-location text and removes the hint view.
        locationText.setText(noLocationText);
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionNeverAskAgain() {
        locationText.setText(noLocationText);
        // Never-ask-again also shows the never-ask hint dialog after a delay, handing it the hint
        // view.
        PermissionHintHelper.showNeverAskDialogDelayed(this, neverAskHint, permissionHintView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Only request code 90 is handled: non-null data from it is passed through unchanged
            // as this screen's OK result and the screen closes; null data or any other code
            // changes nothing.
            case 90:
                if (data == null) {
                    return;
                }

                setResult(Activity.RESULT_OK, data);
                finish();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_CANCELED with no data, overriding any result a successful locate
        // set earlier.
        setResult(Activity.RESULT_CANCELED, null);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location helper; the EventBus unregister below matches the register in
        // onCreate.
        if (locationHelper != null) {
            locationHelper.destroy();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system permission result to the permission helper, which dispatches to the
        // annotated methods.
        SelectAddressLocationPermissions.handlePermissionResult(this, requestCode, grantResults);
    }


    /**
     * 监听从城市选择页面返回的城市数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity selectCity) {
        SiteCityResp siteCity = selectCity.getSiteCity();
        // A null city, or one whose name equals the current one, is ignored, so a different city
        // with the same name would not update cityId; only the fields and the label change, not
        // the prepared result or the nearby list.
        if (siteCity == null || cityName.equals(siteCity.getChineseName())) {
            return;
        }
        cityName = siteCity.getChineseName();
        cityId = siteCity.getCityId();
        if (cityText != null) {
            cityText.setText(siteCity.getChineseName());
        }

    }

    /**
     * Static form of the ConfirmListener in requestPermissionAndLocate that holds the activity
     * directly; onConfirm attaches the hint view before requesting, onCancel requests without it.
     */
    static class SelectRecruitAddressPermissionCallback implements ConfirmListener {

        final SelectRecruitAddressActivity activity;

        SelectRecruitAddressPermissionCallback(SelectRecruitAddressActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onConfirm() {
            PermissionHintHelper.attachHintView(activity, activity.permissionHintView);
            SelectAddressLocationPermissions.requestPermission(activity);
        }

        @Override
        public void onCancel() {
            SelectAddressLocationPermissions.requestPermission(activity);
        }
    }
}

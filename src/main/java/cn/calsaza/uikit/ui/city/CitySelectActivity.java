/*
 * Shows a city picker with a search box, a current-location row, a hot or nearby city flow, sticky
 * alphabet groups and a side letter bar, and reports the chosen city. onCreate reads the launch
 * params and app config, then runs initView, refreshText and initData in that order; list requests
 * fill allCities, the letter bar and the group views, while location or server lookups fill
 * currentCity. Every tap path, including search results, group rows, hot tags and lower-city
 * choices, funnels into onCitySelected and then selectCity. The static launching flag and static
 * mainHandler are shared across instances and are reset in onDestroy.
 */
package cn.calsaza.uikit.ui.city;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import app.util.KeyboardUtils;
import callback2.ConfirmListener;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.CookieHelper;
import cn.calsaza.function.util.CookieRealmHelper;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.SiteCityClient;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.common.event.EventOnSelectHotCity;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.common.helper.SkinHelper;
import cn.calsaza.uikit.model.AlphaCity;
import cn.calsaza.uikit.model.CitySelectParams;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.adapter.CitySearchResultAdapter;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.widget.ChooseLowerCityExpandView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.GroupCityView;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.flow.HotCityTag;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.gson.Gson;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

import java.util.ArrayList;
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
public class CitySelectActivity extends BaseActivity {

    private ConsecutiveScrollerLayout scrollerLayout;
    private ImageView clearSearchButton;
    private EditText searchEditText;

    private ViewGroup defaultContainer;

    private RecyclerView searchResultList;

    private TextView aroundTitleView;

    private MultiLineFlowLayout hotCityFlowLayout;

    private TextView alphaHintView;


    private TextView currentLocCityView;
    private TextView cityNameView;
    private TextView retryLocationView;
    private TextView selectCityTitle;
    private CityAlphaBar alphaBar;

    private final String logTag = CitySelectActivity.class.getSimpleName();
    /**
     * Sticky group title views keyed by group number starting at 1, so that onAlphaSelected can
     * turn a letter-bar index into a scroll target.
     */
    private final SparseArray<TextView> alphaTitleViews = new SparseArray<>();
    /**
     * Full city list used as the search source; search returns nothing until one of the province
     * requests has filled it.
     */
    private final List<SiteCityResp> allCities = new ArrayList<>();
    /**
     * Backing list handed to searchResultAdapter; it is cleared and refilled on every non-empty
     * search.
     */
    private final List<SiteCityResp> searchResults = new ArrayList<>();
    /**
     * Letters currently shown on alphaBar, possibly including anchorKey; their order decides the
     * index passed to onAlphaSelected.
     */
    private final List<String> alphaLetters = new ArrayList<>();
    /**
     * City selected when the current-city name is tapped; set by server lookup, device location or
     * the default city, and set to null when locating fails.
     */
    private SiteCityResp currentCity = new SiteCityResp();

    private ChooseLowerCityExpandView lowerCityExpandView;
    private CitySearchResultAdapter searchResultAdapter;
    public static final String EXTRA_CITY_SELECT_PARAMS = CitySelectActivity.class.getSimpleName() + ".citySelectParams";
    private String textInLocate;
    private String textLocFailed;
    private String textHotCity;
    private String textMyAround;
    private String anchorKey;
    private String textPermissionTitle;
    private String textPermissionDesc;
    private String textPermissionNeverAskHint;
    private PermissionRequestHintView permissionHintView;
    /**
     * First city flagged isDefault in the loaded list; it stays null until a list request
     * succeeds.
     */
    private SiteCityResp defaultCity = null;
    /**
     * From app config: when true, the flow shows nearby cities instead of hot ones, and cities
     * with lower levels open the expand view.
     */
    private boolean showAroundCity = false;
    private boolean siteCityLocateEnabled = false;
    private CitySelectParams citySelectParams;
    private final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Tracks whether the search field is in editable mode, so clearSearchFocus does its work once
     * per switch instead of on every scroll event.
     */
    private boolean searchFocusable = true;
    /**
     * Tracks whether the letter hint overlay is visible; showAlphaHint and hideHint read it to
     * skip redundant visibility changes.
     */
    private boolean hintShowing = false;
    private SiteCityClient siteCityClient;
    private static final int MSG_HIDE_HINT = 101;
    /**
     * Static so the static hideHintRunnable can reach it; it is created in onCreate and nulled in
     * onDestroy, which is why the runnable checks for null.
     */
    private static CitySelectHandler mainHandler;
    private Context context;

    /**
     * Holds the activity weakly and turns MSG_HIDE_HINT into a hideHint call; a delayed message
     * then does not keep a finished activity alive.
     */
    private static class CitySelectHandler extends WeakReferenceHandler<CitySelectActivity> {

        CitySelectHandler(Looper looper, CitySelectActivity owner) {
            super(looper, owner);
        }

        @Override
        protected void handleMessage(CitySelectActivity ctx, Message msg) {
            // The referent can be null once the activity has been collected, so the message is
            // dropped.
            if (ctx == null) {
                return;
            }
            switch (msg.what) {
                case MSG_HIDE_HINT:
                    ctx.hideHint();
                    break;
            }
        }
    }

    /**
     * Saves the city into shared cookie and city state unless the caller asked for a separate
     * selection, then announces it and leaves the screen. For example, open(activity, false)
     * passes module "native", so the cookies are written and the activity finishes; launching with
     * a null params object gives an empty module, so the home page opens instead.
     */
    private void selectCity(SiteCityResp city) {
        boolean isSeparated = citySelectParams != null && citySelectParams.isSeparateCitySelect();
        if (!isSeparated) {
            // The same JSON string goes to each cookie store, so all of them hold an identical
            // serialized city.
            String cityJson = new Gson().toJson(city);

            CookieHelper.setCityCookie(getApplicationContext(), cityJson);
            CookieRealmHelper.setCityJson(getApplicationContext(), cityJson);
            CookieRealmHelper.updateCookieWithCity(getApplicationContext(), CookieHelper.getCurrentCookie(), cityJson);
            CookieHelper.restoreCookies(getApplicationContext(), null);
            SiteCityUtils.setCurrentCity(context, city);
        }
        // Posted in both modes, so subscribers receive the params and can tell a separate
        // selection apart from a global one.
        EventBus.getDefault().post(new EventOnSelectCity(city, citySelectParams));
        KeyboardUtils.hideKeyboardView(searchEditText);
        String module = citySelectParams == null ? "" : citySelectParams.getModule();
        // Open home page if module is empty
        if (TextUtils.isEmpty(module)) {
            HomeActivity.openHomePage(this, "", SkinHelper.getSkin(getApplicationContext()));
        } else {
            finish();
        }
    }

    private void hideHint() {
        if (!hintShowing) {
            return;
        }
        hintShowing = false;
        if (alphaHintView != null) {
            alphaHintView.setVisibility(View.GONE);
            // Drops any pending delayed hide, because the hint is already hidden.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    private void showDefaultContainer() {
        searchResultList.setVisibility(View.GONE);
        defaultContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Turns the search field into a non-focusable display and hides the keyboard; focusSearchInput
     * is the counterpart that makes it editable again.
     */
    private void clearSearchFocus() {
        if (!searchFocusable) {
            return;
        }
        searchFocusable = false;
        if (searchEditText != null) {
            searchEditText.clearFocus();
            searchEditText.setFocusable(false);
            searchEditText.setFocusableInTouchMode(false);
            KeyboardUtils.hideKeyboardView(searchEditText);
        }
    }

    private void onKeyboardVisibilityChanged(boolean visible) {
        if (visible) {
            clearSearchFocus();
        }
    }

    /**
     * The type and position from the adapter are not needed; only the city is passed on.
     */
    private void onSearchResultClick(int type, int position, SiteCityResp city) {
        onCitySelected(city);
    }

    private void onClearClick(View v) {
        // Ignores a second tap arriving too quickly on the clear button.
        if (CommonUtil.isFastDoubleClick(clearSearchButton)) {
            return;
        }
        // Clearing the editable fires afterTextChanged with empty text, which hides the clear
        // button and brings back the default container through searchCities.
        if (searchEditText.getEditableText() == null) {
            searchEditText.setText("");
        } else {
            searchEditText.getEditableText().clear();
        }
        // After clearing, the field is made editable again and the keyboard opens so the user can
        // type a new query.
        focusSearchInput();
    }

    private void onSearchIconClick(View v) {
        searchCities(searchEditText.getText().toString());
    }

    private void onCurrentCityClick(View v) {
        onCitySelected(currentCity);
    }

    /**
     * Location is requested only after the privacy notice has been accepted; otherwise the notice
     * is shown first and the request runs from its callback.
     */
    private void onLocationRetryClick(View v) {
        if (AppPreferenceUtils.isPrivacyShown(getApplicationContext())) {
            requestLocationPermission();
        } else {
            showPrivacyPolicy(() -> requestLocationPermission());
        }
    }

    /**
     * Any vertical scroll of the content leaves search mode so the keyboard does not cover the
     * list.
     */
    private void onContentScrollChanged(View v, int scrollX, int scrollY, int oldScrollY) {
        clearSearchFocus();
    }

    /**
     * Returns false so the scroll view still handles the touch; the touch only dismisses a visible
     * letter hint.
     */
    private boolean onContentTouch(View v, MotionEvent event) {
        if (hintShowing) {
            hideHint();
        }
        return false;
    }

    /**
     * Each letter-bar touch cancels the pending hide, shows the letter, scrolls, and then
     * schedules the hide 1000 ms later, so the hint stays up while the finger moves and fades 1 s
     * after the last touch.
     */
    private void onAlphaSelected(int index, String alpha) {
        mainHandler.removeCallbacksAndMessages(null);
        showAlphaHint(alpha);
        // The anchor letter ("#") jumps to the current-location row. Any other index looks up a
        // group title, counted from 1 after the anchor, or from 0 where no hot city puts it first.
        if (anchorKey.equals(alpha)) {
            scrollerLayout.scrollToChild(currentLocCityView);
        } else {
            // Example: with letters [#, A, B], A has index 1 and maps to key 1; with letters [A,
            // B], A has index 0 and maps to 0 + 1 = 1, the same first group.
            TextView titleView = alphaTitleViews.get(alphaLetters.contains(anchorKey) ? index : index + 1);
            if (titleView != null) {
                scrollerLayout.scrollToChild(titleView);
            }
        }
        mainHandler.postDelayed(hideHintRunnable, 1000L);
    }

    /**
     * Asks the server for the current city when location permission is not held; a failure or an
     * empty answer falls back to defaultCity.
     */
    private void fetchCurrentCity() {
        siteCityClient.loadCurrentCity(new ResultCallback<SiteCityResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                useDefaultCity();
            }

            @Override
            public void onSuccess(SiteCityResp data) {
                // A successful call can still carry no city, so it is treated like a failure.
                if (data == null) {
                    useDefaultCity();
                    return;
                }
                currentCity = data;
                cityNameView.setText(data.getChineseName());
                cityNameView.setEnabled(true);

                // The server city includes coordinates, so its own lat and lng feed the nearby
                // lookup.
                if (showAroundCity) {
                    loadNearbyCities(data.getLat(), data.getLng(), data.getCityId());
                }
            }
        });

    }

    /**
     * Common entry for every city tap. A city with lower levels opens the expand view when
     * showAroundCity is on, and that view's listener calls back here with the lower city. Any
     * other city is selected directly.
     */
    private void onCitySelected(SiteCityResp city) {
        if (city == null) {
            return;
        }
        clearSearchFocus();

        if (showAroundCity && city.hasLower()) {
            showLowerCityExpand(city);
        } else {
            selectCity(city);
        }
    }

    /**
     * Starts the picker for a result unless the activity is gone, the app has a single site city
     * and the caller wants a global selection, or another launch is still open.
     */
    public static void launch(final Activity activity, @NonNull final CitySelectParams params) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()
                || activity.isDestroyed()) {
            return;
        }
        if (SiteCityUtils.isSingleSiteCity(activity)
                && params.isSeparateCitySelect() == false) {
            return;
        }
        // The static flag blocks a second picker until onDestroy clears it, which stops double
        // taps from stacking two pickers.
        if (launching) {
            return;
        }
        // The anonymous Intent subclass only bundles the params under EXTRA_CITY_SELECT_PARAMS,
        // the key onCreate reads back.
        activity.startActivityForResult(new Intent(activity, CitySelectActivity.class) {{
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_CITY_SELECT_PARAMS, params);
            this.putExtras(bundle);
        }}, 0x3e1);
        launching = true;
    }

    /**
     * Fragment counterpart of launch with the same guards; the result goes to the fragment and
     * uses the same request code.
     */
    public static void launchFromFragment(final Fragment fragment, @NonNull final CitySelectParams params) {
        if (fragment == null) {
            return;
        }
        if (fragment.isDetached()) {
            return;
        }
        if (SiteCityUtils.isSingleSiteCity(fragment.getActivity())
                && params.isSeparateCitySelect() == false) {
            return;
        }
        if (launching) {
            return;
        }
        fragment.startActivityForResult(new Intent(fragment.getActivity(), CitySelectActivity.class) {{
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_CITY_SELECT_PARAMS, params);
            this.putExtras(bundle);
        }}, 0x3e1);
        launching = true;
    }

    /**
     * Static so it can be posted and removed by identity across calls; it defers the hide through
     * mainHandler as a message.
     */
    private static final Runnable hideHintRunnable = new Runnable() {
        @Override
        public void run() {
            if (mainHandler != null) {
                mainHandler.sendEmptyMessage(MSG_HIDE_HINT);
            }
        }
    };
    private static boolean launching = false;

    /**
     * Convenience entry that wraps the flag in params with module "native", which initData treats
     * as no module.
     */
    public static void openFromFragment(final Fragment fragment, boolean isSeparateCitySelect) {
        CitySelectParams params = new CitySelectParams(isSeparateCitySelect, "native");
        launchFromFragment(fragment, params);
    }

    /**
     * In nearby mode, loads the city list to find the default city and build the letter bar and
     * groups; the hot flow is left to loadNearbyCities.
     */
    private void fetchCityListWithDefault() {
        siteCityClient.loadCities(new ResultCallback<List<SiteCityResp>, ApiError>() {
            @Override
            public void onSuccess(List<SiteCityResp> cities) {
                // The loop stops at the first city flagged isDefault; later flagged cities are
                // ignored.
                for (SiteCityResp city : cities) {
                    if (city == null) {
                        continue;
                    }
                    if (city.isDefault()) {
                        defaultCity = city;
                        break;
                    }
                }
                setAlphaIndex(CityIndexUtils.buildIndex(cities, anchorKey));
                buildAlphaGroups(cities);
            }

            @Override
            public void onFail(ApiError error) {
                // ignore
            }
        });
    }

    /**
     * In nearby mode, this separate request only fills the search source.
     */
    private void loadAllCities(String module) {
        siteCityClient.loadCitiesByProvince(module, new ResultCallback<List<SiteCityResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                Logger.i(logTag + ",  get all siteCity failed, errCode:" + error.getErrCode() + "  errMsg:" + error.getMessage());
            }

            @Override
            public void onSuccess(List<SiteCityResp> data) {
                // Clearing before adding makes a repeated load replace the list rather than append
                // to it.
                allCities.clear();
                allCities.addAll(data);
            }
        });

    }

    /**
     * In hot-city mode, a single request fills the default city, search source, hot flow, letter
     * bar and groups.
     */
    private void loadCitiesAndAlphaIndex(String module) {
        siteCityClient.loadCitiesByProvince(module, new ResultCallback<List<SiteCityResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                Logger.i(logTag + ",  get all siteCity failed, errCode:" + error.getErrCode() + "  errMsg:" + error.getMessage());
            }

            @Override
            public void onSuccess(List<SiteCityResp> cities) {
                for (SiteCityResp city : cities) {
                    if (city == null) {
                        continue;
                    }
                    if (city.isDefault()) {
                        defaultCity = city;
                        break;
                    }
                }
                allCities.clear();
                allCities.addAll(cities);
                List<SiteCityResp> hotCities = CityIndexUtils.filterHot(cities);
                showHotCities(hotCities);
                setAlphaIndex(CityIndexUtils.buildIndex(cities, anchorKey));
                buildAlphaGroups(cities);
            }
        });
    }


    /**
     * Fills the flow with cities near the given coordinates; an empty answer leaves the title and
     * flow hidden as initData set them.
     */
    private void loadNearbyCities(String lat, String lng, String cityid) {
        siteCityClient.loadCitiesByCode(lat, lng, cityid, new ResultCallback<List<SiteCityResp>, ApiError>() {
            @Override
            public void onSuccess(List<SiteCityResp> nearbyCities) {
                if (nearbyCities == null || nearbyCities.isEmpty()) {
                    return;
                }
                aroundTitleView.setVisibility(View.VISIBLE);
                hotCityFlowLayout.setVisibility(View.VISIBLE);
                // At most 18 tags are shown: for 25 nearby cities, subList(0, 18) keeps the first
                // 18 in server order.
                showHotCities(nearbyCities.size() > 18 ? nearbyCities.subList(0, 18) : nearbyCities);
            }

            @Override
            public void onFail(ApiError error) {
                // ignore
            }
        });
    }

    /**
     * Shows the permission explanation first when the helper confirms, then makes the system
     * request; on cancel the request is made without the attached hint view.
     */
    private void requestLocationPermission() {
        PermissionHintHelper.checkPermissionResult(this, locationPermissions, new ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionHintHelper.attachHintView(CitySelectActivity.this, permissionHintView);
                LocationPermissionHelper.requestLocationPermission(CitySelectActivity.this);
            }

            @Override
            public void onCancel() {
                LocationPermissionHelper.requestLocationPermission(CitySelectActivity.this);
            }
        });
    }

    /**
     * Empty text restores the default container; otherwise allCities is filtered by the keyword
     * and the result list replaces it on screen.
     */
    private void searchCities(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            showDefaultContainer();
            return;
        }
        searchResults.clear();
        List<SiteCityResp> matched = CityIndexUtils.filterByKeyword(allCities, keyword);
        searchResults.addAll(matched);
        searchResultAdapter.refresh(searchResults);
        showSearchResults();
    }

    public static void open(final Activity activity, boolean isSeparateCitySelect) {
        CitySelectParams params = new CitySelectParams(isSeparateCitySelect, "native");
        launch(activity, params);
    }

    /**
     * If the hint is already visible, only the letter changes, so fast moves along the bar do not
     * toggle visibility.
     */
    private void showAlphaHint(String letter) {
        if (hintShowing) {
            alphaHintView.setText(letter);
            return;
        }
        hintShowing = true;
        alphaHintView.setVisibility(View.VISIBLE);
        alphaHintView.setText(letter);
    }

    /**
     * Copies the letters into the field before handing them to the bar, so the bar and
     * onAlphaSelected read the same list.
     */
    private void setAlphaIndex(List<String> cities) {
        alphaLetters.clear();
        alphaLetters.addAll(cities);
        alphaBar.setCities(alphaLetters);
    }

    /**
     * Appends three children per letter group to the scroller: a sticky title, the group's city
     * grid and a 15 dp spacer. Titles are registered from key 1, so for groups A, B and C the keys
     * are 1, 2 and 3. With no groups nothing is added.
     */
    private void buildAlphaGroups(List<SiteCityResp> cities) {
        List<AlphaCity> groupCities = CityIndexUtils.groupByAlpha(cities, null);
        if (groupCities.isEmpty()) {
            return;
        }

        for (int i = 0; i < groupCities.size(); i++) {
            AlphaCity alphaCity = groupCities.get(i);
            TextView titleView = new TextView(context);
            titleView.setPaddingRelative(DensityUtil.dpToPx(context, 15.5f), DensityUtil.dpToPx(context, 8), 0, DensityUtil.dpToPx(context, 8));
            titleView.setBackgroundColor(0xffffffff);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            titleView.setTextColor(Color.parseColor("#FF939499"));
            titleView.setText(alphaCity.getAlpha());
            ConsecutiveScrollerLayout.LayoutParams titleLayoutParams = new ConsecutiveScrollerLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Sticky titles pin at the top of the ConsecutiveScrollerLayout while their group
            // scrolls.
            titleLayoutParams.isSticky = true;
            scrollerLayout.addView(titleView, titleLayoutParams);
            alphaTitleViews.put(i + 1, titleView);

            GroupCityView groupCityView = new GroupCityView(context);
            groupCityView.setGroupCityList(alphaCity.getAlphaCityList());
            groupCityView.setOnClickCityListener(city -> onCitySelected(city));

            ConsecutiveScrollerLayout.LayoutParams cityLayoutParams = new ConsecutiveScrollerLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            scrollerLayout.addView(groupCityView, cityLayoutParams);

            Space space = new Space(context);
            ConsecutiveScrollerLayout.LayoutParams spaceLayoutParams = new ConsecutiveScrollerLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dpToPx(context, 15)
            );
            scrollerLayout.addView(space, spaceLayoutParams);
        }
    }

    /**
     * Loads display strings from the site language config, falling back to app string resources
     * when no config is cached. It also builds permissionHintView, so it has to run before any
     * permission request. View texts are set only for views that initView has already found.
     */
    private void refreshText() {
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        textInLocate = textSiteConfig == null ? getString(AppResources.Strings.text_in_locate) : textSiteConfig.getTextInLocate();
        textLocFailed = textSiteConfig == null ? getString(AppResources.Strings.text_loc_failed) : textSiteConfig.getTextLocFailed();
        textHotCity = textSiteConfig == null ? getString(AppResources.Strings.text_hot_city) : textSiteConfig.getTextHotCity();
        textMyAround = textSiteConfig == null ? getString(AppResources.Strings.text_my_around) : textSiteConfig.getTextMyAround();
        textPermissionTitle = textSiteConfig == null ? getString(AppResources.Strings.text_location_permission_title) : textSiteConfig.getTextLocationRequestPermissionTitle();
        textPermissionDesc = textSiteConfig == null ? getString(AppResources.Strings.text_location_permission_desc) : textSiteConfig.getTextLocationRequestPermissionDesc();
        textPermissionNeverAskHint = textSiteConfig == null ? getString(AppResources.Strings.text_location_permission_never_ask_hint) : textSiteConfig.getTextLocationRequestPermissionNeverAskHint();
        permissionHintView = PermissionHintHelper.createHintView(this, textPermissionTitle, textPermissionDesc);
        if (selectCityTitle != null) {
            selectCityTitle.setText(textSiteConfig == null ? getString(AppResources.Strings.text_select_city) : textSiteConfig.getTextSelectCity());
        }
        if (searchEditText != null) {
            searchEditText.setHint(textSiteConfig == null ? getString(AppResources.Strings.text_type_search_city) : textSiteConfig.getTextTypeSearchCity());
        }
        if (currentLocCityView != null) {
            currentLocCityView.setText(textSiteConfig == null ? getString(AppResources.Strings.text_current_loc_city) : textSiteConfig.getTextCurrentLocCity());
        }
        if (retryLocationView != null) {
            retryLocationView.setText(textSiteConfig == null ? getString(AppResources.Strings.text_loc_retry) : textSiteConfig.getTextLocRetry());
        }


    }

    /**
     * Counterpart of showDefaultContainer; exactly one of the two views is visible at a time.
     */
    private void showSearchResults() {
        defaultContainer.setVisibility(View.GONE);
        searchResultList.setVisibility(View.VISIBLE);
    }

    /**
     * defaultCity is set only by a list request; if the current-city lookup finishes first, the
     * no-current-city text shows and the name stays disabled.
     */
    private void useDefaultCity() {
        if (defaultCity == null) {
            cityNameView.setText(getString(AppResources.Strings.text_no_current_city));
            cityNameView.setEnabled(false);
            return;
        }
        currentCity = defaultCity;
        cityNameView.setText(defaultCity.getChineseName());
        cityNameView.setEnabled(true);
        if (showAroundCity) {
            loadNearbyCities(defaultCity.getLat(), defaultCity.getLng(), defaultCity.getCityId());
        }
    }

    /**
     * Re-enables focus and opens the keyboard; the flag is set first so a later scroll or keyboard
     * event can switch it back.
     */
    private void focusSearchInput() {
        searchFocusable = true;
        if (searchEditText != null) {
            searchEditText.setFocusable(true);
            searchEditText.setFocusableInTouchMode(true);
            searchEditText.requestFocus();
            KeyboardUtils.showKeyboardView(searchEditText);
        }
    }

    private void showLowerCityExpand(SiteCityResp city) {
        if (city == null) {
            return;
        }
        // The expand view is prepared with the tapped city before it animates in.
        lowerCityExpandView.restoreSelection(city);
        lowerCityExpandView.showWithAnimation();
    }

    @Override
    protected void initData() {
        // Both a missing module and "native" become the empty module for the province requests.
        String module = citySelectParams == null ? "" : citySelectParams.getModule();
        if (TextUtils.isEmpty(module) || module.equals("native")) {
            module = "";
        }
        // Nearby mode hides the title and flow until nearby cities arrive, and loads the search
        // list and the index through two separate requests.
        if (showAroundCity) {
            aroundTitleView.setText(textMyAround);
            aroundTitleView.setVisibility(View.GONE);
            hotCityFlowLayout.setVisibility(View.GONE);
            loadAllCities(module);
            fetchCityListWithDefault();
        } else {
            aroundTitleView.setText(textHotCity);
            loadCitiesAndAlphaIndex(module);
        }
    }

    @Override
    protected void initView() {
        ViewGroup containerView = this.getView(AppResources.ViewIds.layout_root);
        // Top padding equal to the status bar height keeps the content below it.
        containerView.setPadding(0, getStatusBarHeight(), 0, 0);
        setKeyboardListener(containerView, this::onKeyboardVisibilityChanged);
        ImageView backView = this.getView(AppResources.ViewIds.iv_back);
        backView.setOnClickListener(v -> this.onBackPressed());
        selectCityTitle = this.getView(AppResources.ViewIds.tv_title);
        scrollerLayout = this.getView(AppResources.ViewIds.scroller_layout);
        currentLocCityView = this.getView(AppResources.ViewIds.tv_current_loc_city);
        searchEditText = this.getView(AppResources.ViewIds.et_search);
        // Starts the field as non-focusable, so the keyboard stays closed on entry until the field
        // is tapped.
        clearSearchFocus();

        searchEditText.setOnClickListener(v -> {
            focusSearchInput();
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // clearSearchButton is assigned a few lines below; this callback only runs on
                // later text changes, after that assignment.
                clearSearchButton.setVisibility(TextUtils.isEmpty(searchEditText.getText()) ? View.GONE : View.VISIBLE);
                searchCities(s.toString());
            }
        });
        clearSearchButton = this.getView(AppResources.ViewIds.iv_clear);
        clearSearchButton.setOnClickListener(this::onClearClick);

        ImageView searchIcon = this.getView(AppResources.ViewIds.iv_search);
        searchIcon.setOnClickListener(this::onSearchIconClick);
        View locateLayout = this.getView(AppResources.ViewIds.layout_locate);
        // The location row and its title appear only when site-city location is enabled in app
        // config.
        locateLayout.setVisibility(siteCityLocateEnabled ? View.VISIBLE : View.GONE);
        currentLocCityView.setVisibility(siteCityLocateEnabled ? View.VISIBLE : View.GONE);
        cityNameView = this.getView(AppResources.ViewIds.tv_city_name);
        // Disabled until a current city is known, so an empty name cannot be selected.
        cityNameView.setEnabled(false);
        cityNameView.setOnClickListener(this::onCurrentCityClick);
        retryLocationView = this.getView(AppResources.ViewIds.tv_loc_retry);
        retryLocationView.setOnClickListener(this::onLocationRetryClick);
        // The same scroller view is looked up again as ConsecutiveScrollView to attach scroll and
        // touch listeners.
        ConsecutiveScrollView consecutiveScrollView = this.getView(AppResources.ViewIds.scroller_layout);
        consecutiveScrollView.setOnVerticalScrollChangeListener(this::onContentScrollChanged);
        consecutiveScrollView.setOnTouchListener(this::onContentTouch);
        defaultContainer = this.getView(AppResources.ViewIds.layout_default);
        alphaHintView = this.getView(AppResources.ViewIds.tv_alpha_hint);
        aroundTitleView = this.getView(AppResources.ViewIds.tv_around_title);
        hotCityFlowLayout = this.getView(AppResources.ViewIds.flow_hot_city);
        alphaBar = this.getView(AppResources.ViewIds.alpha_bar);
        alphaBar.setCityAlphaBarTouchListener(this::onAlphaSelected);
        searchResultList = this.getView(AppResources.ViewIds.rv_search_result);
        searchResultList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .drawable(AppResources.Drawables.divider_search_result)
                .build();
        searchResultList.addItemDecoration(itemDecoration);
        searchResultAdapter = new CitySearchResultAdapter(context);
        searchResultAdapter.setOnItemClickListener(this::onSearchResultClick);
        searchResultList.setAdapter(searchResultAdapter);
        // The lower-city view is added on top of the content at full size and starts hidden;
        // showLowerCityExpand reveals it.
        lowerCityExpandView = new ChooseLowerCityExpandView(context);
        lowerCityExpandView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lowerCityExpandLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        this.addContentView(lowerCityExpandView, lowerCityExpandLayoutParams);
        lowerCityExpandView.setPossessActivity(this);
        lowerCityExpandView.setOnSelectLowerCityListener(this::onCitySelected);
    }

    /**
     * Replaces the flow's tags with one tag per non-null city; a null or empty list leaves the
     * current tags as they are.
     */
    public void showHotCities(List<SiteCityResp> hotCities) {
        if (context == null || hotCities == null || hotCities.isEmpty()) {
            return;
        }
        hotCityFlowLayout.removeAllViews();
        for (SiteCityResp hotCity : hotCities) {
            if (hotCity == null) {
                continue;
            }
            hotCityFlowLayout.addView(HotCityTag.createHotCityTag(context, hotCity));
        }
    }

    /**
     * Runs after the location permissions are granted: it shows a locating state, resolves the
     * site city with the configured map provider, and falls back to "baidu" when the config or its
     * map type is missing.
     */
    @NeedsPermission({
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    })
    void locateCurrentCity() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        cityNameView.setText(textInLocate);
        cityNameView.setEnabled(false);
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(getApplicationContext());
        String provider = appConfig == null || TextUtils.isEmpty(appConfig.getCurrentMapType()) ? "baidu" : appConfig.getCurrentMapType();
        MapLocationService mapLocationService = new MapLocationService(context);
        mapLocationService.locateCurrentSiteCity(provider, new ResultCallback<SiteCity, ApiError>() {
            @Override
            public void onSuccess(SiteCity siteCity) {
                if (siteCity == null) {
                    currentCity = null;
                    cityNameView.setText(textLocFailed);
                    cityNameView.setEnabled(false);
                    return;
                }
                // The located city carries only name, id and domain, so the nearby lookup below
                // reads coordinates from LocationStore.
                currentCity = new SiteCityResp();
                currentCity.setChineseName(siteCity.getChineseName());
                currentCity.setCityId(siteCity.getCityId());
                currentCity.setDomain(siteCity.getDomain());
                cityNameView.setText(currentCity.getChineseName());
                cityNameView.setEnabled(true);
                if (showAroundCity) {
                    loadNearbyCities(LocationStore.getLatitude(context), LocationStore.getLongitude(context), siteCity.getCityId());
                }
            }

            @Override
            public void onFail(ApiError error) {
                // Clearing currentCity and disabling the name means a failed locate cannot be
                // selected; the error message is shown in its place.
                currentCity = null;
                cityNameView.setText(error.getMessage());
                cityNameView.setEnabled(false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With no stored city and a known default, back selects the default instead of leaving, so
        // the app does not end up without a city.
        if (SiteCityUtils.getCurrentCity(context) == null && defaultCity != null) {
            onCitySelected(defaultCity);
            return;
        }
        // Result code 0 is Activity.RESULT_CANCELED.
        this.setResult(0);
        this.finish();
        if (searchEditText != null) {
            KeyboardUtils.hideKeyboardView(searchEditText);
        }
    }

    /**
     * Delivered on the main thread through the EventBus registration in onCreate; hot tags then
     * follow the same path as list taps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickHotCityEvent(EventOnSelectHotCity event) {
        onCitySelected(event.getHotCityResp());
    }

    /**
     * Params and config are read before initView, because initView uses siteCityLocateEnabled;
     * anchorKey is set before initData builds the index; refreshText runs after initView so its
     * view texts apply, and before initData, which uses textMyAround and textHotCity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        EventBus.getDefault().register(this);
        this.setContentView(AppResources.Layouts.activity_city_select);
        mainHandler = new CitySelectHandler(Looper.getMainLooper(), this);
        siteCityClient = new SiteCityClient(context);
        anchorKey = "#";
        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        citySelectParams = bundle == null ? null : bundle.getParcelable(EXTRA_CITY_SELECT_PARAMS);
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        showAroundCity = appConfig != null && appConfig.isShowAroundCity();
        siteCityLocateEnabled = appConfig != null && appConfig.isOpenSiteCityLocate();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.initView();
        this.refreshText();
        this.initData();
    }

    /**
     * Clears pending hints, drops the static handler and resets launching, so the next launch call
     * is allowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        launching = false;
    }

    /**
     * Location starts after creation and only when enabled and the privacy notice has been
     * accepted. With permission already held, it goes through LocationPermissionHelper; without
     * it, the server lookup is used instead of prompting.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (siteCityLocateEnabled && AppPreferenceUtils.isPrivacyShown(getApplicationContext())) {
            if (PermissionUtils.hasSelfPermissions(getApplicationContext(), locationPermissions)) {
                LocationPermissionHelper.requestLocationPermission(this);
            } else {
                fetchCurrentCity();
            }
        }

    }

    /**
     * Forwards the grant results to LocationPermissionHelper, which dispatches them for the
     * annotated methods.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocationPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    })
    void onLocationDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    @OnNeverAskAgain({
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    })
    void onLocationNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, textPermissionNeverAskHint, permissionHintView);
    }
}

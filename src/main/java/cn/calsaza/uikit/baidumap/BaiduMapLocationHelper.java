/*
 * Wraps the Baidu location SDK, Baidu search APIs and the app server to get a one-shot device
 * position, list nearby or keyword-matched places, and check whether the located city is
 * supported. Each public entry method returns without calling back unless the privacy prompt has
 * been shown. Otherwise it stores its callbacks in fields and starts an asynchronous request, and
 * the listeners read those fields when results arrive, so a later call replaces the callbacks of
 * an earlier pending one. A locate call runs initBaidu, then the server geocode, then
 * LocationStore, then verifyLocationCity. verifyLocationCity may ask the server about the city and
 * write the result to SiteCityUtils and the cookie stores.
 */
package cn.calsaza.uikit.baidumap;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.CookieHelper;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CookieRealmHelper;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.GeocodeLocationInfo;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.model.SiteCity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.JsonObject;

import NetworkCallbacks.ResultCallback;

import NetworkCallbacks.ResultCallback2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import error.ApiError;
import error.ApiException;

public class BaiduMapLocationHelper {
    private final String TAG = BaiduMapLocationHelper.class.getSimpleName();

    private static final int TYPE_NONE = 0;
    private static final int TYPE_LOCATE = 1;
    private static final int TYPE_CITY_TOGGLE = 2;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @IntDef({TYPE_NONE, TYPE_LOCATE, TYPE_CITY_TOGGLE})
    @Retention(RetentionPolicy.SOURCE)
    private @interface LocationType {

    }

    private Object baiduMapLocationHelper;

    /**
     * These callbacks are set by the public entry methods and read inside asynchronous listeners;
     * a null field means that result is dropped, and each new call overwrites the previous value.
     */
    private ResultCallback<LocationInfo, ApiError> locationCallback = null;
    private ResultCallback<SiteCity, ApiError> siteCityCallback = null;
    private ResultCallback<SiteCity, ApiError> locateCityCallback = null;
    private ResultCallback2<List<Location>> nearbyLocationCallback = null;
    private ResultCallback2<List<Location>> relatedLocationCallback = null;
    @NonNull
    private final Context context;
    private final ServerApiClient clientFactory;
    /**
     * Decides whether verifyLocationCity asks the server about the city or just reports
     * success(null), and whether a failed fix is reported to locateCityCallback.
     */
    private boolean isNeedVerifyLocationCity = false;
    /**
     * Shared by every searchNearby and searchRelated call, which replace the listener each time;
     * release destroys both.
     */
    private final GeoCoder baiduGeoCoderSearch;
    private final SuggestionSearch baiduSuggestionSearch;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the constructor
     * must run on a thread that has one; it is used to defer destroying per-call GeoCoders.
     */
    private final Handler handler = new Handler();
    private @LocationType
    int locationType = TYPE_NONE;

    /**
     * Keeps the application context so the helper does not hold on to an Activity, though
     * ServerApiClient receives the context as passed.
     */
    public BaiduMapLocationHelper(Context context) {
        this.context = context.getApplicationContext();
        clientFactory = new ServerApiClient(context);
        baiduGeoCoderSearch = GeoCoder.newInstance();
        baiduSuggestionSearch = SuggestionSearch.newInstance();
    }

    /**
     * Each call builds a fresh LocationService with default options and a listener that handles
     * one fix, so repeated locate calls each start their own service.
     */
    private void initBaidu() {
        LocationService locationService = new LocationService(context);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        BDAbstractLocationListener bdAbstractLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Stops and unregisters before handling the result so that only the first fix is
                // processed and the service does not keep running.
                locationService.stop();
                locationService.unregisterListener(this);
                // Only GPS or network fixes count; any other location type, or a null location,
                // goes to the failure branch.
                if (bdLocation != null && (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation)) {
                    Logger.i(TAG + ", onReceiveLocation locType=" + bdLocation.getLocType() + " msg=" + bdLocation.getLocTypeDescription());

                    String latitude = String.valueOf(bdLocation.getLatitude());

                    String longitude = String.valueOf(bdLocation.getLongitude());

                    String address = bdLocation.getAddrStr();

                    List<Poi> poiList = bdLocation.getPoiList();
                    // Uses the first POI's name, or an empty string when the SDK returned no POIs.
                    String name = poiList == null || poiList.isEmpty() ? "" : poiList.get(0).getName();
                    String province = bdLocation.getProvince();
                    String city = bdLocation.getCity();
                    String district = bdLocation.getDistrict();
                    String town = bdLocation.getTown();


                    Logger.i(TAG + ",百度 latitude=" + latitude + "   longitude=" + longitude + "  address=" + address + "  name=" + name);
                    // Built from the raw SDK values and passed to locationCallback unchanged, even
                    // when the server geocode returns a different address, name or town; only
                    // LocationStore receives the server values.
                    LocationInfo location = new LocationInfo(province, city, district, address, name, longitude, latitude);
                    location.setTown(town);
                    // Coordinates are sent with the "bd09ll" label, the system that the Baidu fix
                    // is reported in.
                    clientFactory.geocodeLocation("bd09ll", bdLocation.getLatitude(), bdLocation.getLongitude(), new ResultCallback<GeocodeLocationInfo, ApiError>() {
                        @Override
                        public void onFail(ApiError error) {
                            // On server failure the raw SDK values are stored, and verification
                            // runs with an empty town.
                            LocationStore.setLocation(context, latitude, longitude, address, name, province, city, district, town);
                            if (locationCallback != null) {
                                locationCallback.onSuccess(location);
                            }

                            //验证定位的城市，是否在支持列表范围
                            verifyLocationCity(province, city, district, "");
                        }

                        @Override
                        public void onSuccess(GeocodeLocationInfo info) {
                            // A null server result falls back to the SDK values field by field.
                            LocationStore.setLocation(context,
                                    latitude, longitude,
                                    info == null ? address : info.getAddress(),
                                    info == null ? name : info.getName(),
                                    province, city, district, info == null ? town : info.getTown());
                            if (locationCallback != null) {
                                locationCallback.onSuccess(location);
                            }
                            //验证定位的城市，是否在支持列表范围
                            verifyLocationCity(province, city, district, info == null ? "" : info.getTown());
                        }
                    });
                } else {
                    if (locationCallback != null) {
                        locationCallback.onFail(new ApiException(-1, "location is null"));
                    }
                    // Failure reaches locateCityCallback only when verification was requested, so
                    // startRealtimeTakeoutLocate callers get no callback when the fix fails.
                    if (isNeedVerifyLocationCity && locateCityCallback != null) {
                        locateCityCallback.onFail(new ApiException(-1, "定位失败"));
                    }
                }
            }
        };
        locationService.registerListener(bdAbstractLocationListener);
        locationService.start();
    }

    /**
     * Reverse-geocodes the point within the given radius and converts up to 30 POIs into Location
     * objects for nearbyLocationCallback.
     */
    private void searchBaiduNearby(String city, double latitude, double longitude, int radius) {
        baiduGeoCoderSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR
                        && result.getPoiList() != null && !result.getPoiList().isEmpty()) {
                    List<PoiInfo> poiList = result.getPoiList();
                    List<Location> locationList = new ArrayList<>();
                    for (PoiInfo poiInfo : poiList) {
                        Location location = new Location();
                        // A null PoiInfo still produces an entry, with empty name and address,
                        // zero coordinates and distance "0m".
                        location.setLocationName(poiInfo == null ? "" : poiInfo.name);
                        location.setAddress(poiInfo == null ? "" : poiInfo.address);
                        LatLng location1 = poiInfo == null ? null : poiInfo.location;
                        location.setLatitude(location1 == null ? 0 : location1.latitude);
                        location.setLongitude(location1 == null ? 0 : location1.longitude);

                        int distance = poiInfo == null ? 0 : poiInfo.getDistance();
                        // Distance is whole metres: 999 gives "999m", 1000 gives "1.0km", 1500
                        // gives "1.5km".
                        location.setDistance(distance >= 1000
                                ? distance / 1000.0 + "km"
                                : distance + "m");
                        locationList.add(location);
                    }
                    if (nearbyLocationCallback != null) {
                        nearbyLocationCallback.onResult(locationList);
                    }
                } else {
                    // On an error or empty result the callback receives null rather than an empty
                    // list.
                    Logger.i(TAG + ", onGetReverseGeoCodeResult 查询无结果");
                    if (nearbyLocationCallback != null) {
                        nearbyLocationCallback.onResult(null);
                    }
                }
            }
        });
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.radius(radius)
                .location(new LatLng(latitude, longitude))
                .pageSize(30);
        baiduGeoCoderSearch.reverseGeoCode(option);
    }

    /**
     * Requests keyword suggestions for locationName and converts each one that has a coordinate
     * into a Location, with its distance measured from the given point.
     */
    private void searchBaiduRelated(String city, double latitude, double longitude, String locationName) {
        // The pattern keeps one fraction digit, so 2360 m is shown as "2.4km".
        final DecimalFormat decimalFormat = new DecimalFormat(".0");
        baiduSuggestionSearch.setOnGetSuggestionResultListener(res -> {
            if (res != null && res.error == SearchResult.ERRORNO.NO_ERROR
                    && res.getAllSuggestions() != null && !res.getAllSuggestions().isEmpty()) {
                List<SuggestionResult.SuggestionInfo> allSuggestions = res.getAllSuggestions();
                List<Location> locationList = new ArrayList<>();
                for (SuggestionResult.SuggestionInfo info : allSuggestions) {
                    // Suggestions without coordinates are skipped, so the list can be shorter than
                    // the results or even empty while still being delivered as a list.
                    if (info == null || info.getPt() == null) {
                        continue;
                    }
                    Location location = new Location();
                    location.setLocationName(info.key);
                    // Hyphens are stripped from the suggestion address.
                    location.setAddress(info.getAddress().replaceAll("-", ""));
                    location.setLatitude(info.pt == null ? 0 : info.pt.latitude);
                    location.setLongitude(info.pt == null ? 0 : info.pt.longitude);

                    double distance = DistanceUtil.getDistance(new LatLng(latitude, longitude),
                            new LatLng(info.pt == null ? 0 : info.pt.latitude, info.pt == null ? 0 : info.pt.longitude));
                    location.setDistance(distance >= 1000
                            ? decimalFormat.format(distance / 1000.0) + "km"
                            : distance + "m");

                    locationList.add(location);
                }
                if (relatedLocationCallback != null) {
                    relatedLocationCallback.onResult(locationList);
                }
            } else {
                Logger.i(TAG + ", onGetSuggestionResult，查询无结果");
                if (relatedLocationCallback != null) {
                    relatedLocationCallback.onResult(null);
                }
            }
        });
        SuggestionSearchOption option = new SuggestionSearchOption();
        option.keyword(locationName);
        option.city(city);
        // Results are limited to the city only when a city name is given; an empty city searches
        // without restriction.
        option.citylimit(!TextUtils.isEmpty(city));
        baiduSuggestionSearch.requestSuggestion(option);
    }

    //验证定位的城市，是否在支持列表范围
    private void verifyLocationCity(String province, String city, String district, String town) {
        // When no verification was requested, locateCityCallback gets success with a null SiteCity
        // and siteCityCallback is not called.
        if (!isNeedVerifyLocationCity) {
            if (locateCityCallback != null) {
                locateCityCallback.onSuccess(null);
            }
            return;
        }

        // The server decides support from the province, city, district and town names.
        clientFactory.loadJsonPage(province, city, district, town, "", new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                Logger.i(TAG + ", verifyLocationCity failed, errCode:" + error.getErrCode() + "  errMsg:" + error.getErrMsg());
                if (siteCityCallback != null) {
                    siteCityCallback.onFail(error);
                }
                if (locateCityCallback != null) {
                    locateCityCallback.onFail(error);
                }
            }

            @Override
            public void onSuccess(JsonObject body) {
                Logger.i(TAG + ", verifyLocationCity body=" + body.toString());
                // A state of 100 means supported, with info as an object holding name, cityid and
                // domain; any other state carries info as a message string.
                int stateCode = body.get("state").getAsInt();
                if (stateCode == 100) {
                    JsonObject info = body.getAsJsonObject("info");
                    String cityName = info.get("name").getAsString();
                    String cityId = info.get("cityid").getAsString();
                    String domain = info.get("domain").getAsString();
                    if (locateCityCallback != null) {
                        locateCityCallback.onSuccess(new SiteCity(cityId, domain, cityName));
                    }
                    //只有当用户第一次使用APP时，需要将定位城市定义为默认城市
                    if (TextUtils.isEmpty(SiteCityUtils.getCityName(context))) {
                        // A saved city name is kept, so when the user already has one,
                        // siteCityCallback below reports that saved city rather than the located
                        // one.
                        SiteCityUtils.setCityName(context, cityName);
                        SiteCityUtils.setCityId(context, cityId);
                        SiteCityUtils.setCityDomain(context, domain);
                    }
                    // The cookie and Realm city data are updated on every supported result, even
                    // when the saved city was kept, so they can name a different city than
                    // SiteCityUtils.
                    String infoStr = info.toString();
                    //更新默认城市数据
                    CookieHelper.setCityCookie(context, infoStr);
                    CookieRealmHelper.setCityJson(context, infoStr);
                    CookieRealmHelper.updateCookieWithCity(context, CookieHelper.getCurrentCookie(),infoStr);
                } else {
                    // An unsupported city clears the saved city, so siteCityCallback below then
                    // receives a SiteCity with empty id, domain and name.
                    SiteCityUtils.setCityName(context, "");
                    SiteCityUtils.setCityId(context, "");
                    SiteCityUtils.setCityDomain(context, "");
                    if (locateCityCallback != null) {
                        String infoStr = body.get("info").getAsString();
                        locateCityCallback.onFail(new ApiException(stateCode, infoStr));
                    }
                }
                // Runs after either branch and reports whatever SiteCityUtils now holds, not
                // necessarily the located city.
                if (siteCityCallback != null) {
                    siteCityCallback.onSuccess(new SiteCity(
                            SiteCityUtils.getCityId(context),
                            SiteCityUtils.getCityDomain(context),
                            SiteCityUtils.getCityName(context)));
                }
                Logger.i(TAG + ", verifyLocationCity currentCityId=" + SiteCityUtils.getCityId(context) + "  cityName=" + SiteCityUtils.getCityName(context));
            }
        });
    }

    /**
     * Uses its own GeoCoder per call, so it does not share a listener with the nearby search, and
     * reports the first POI within 500 m of the point, or null.
     */
    public void getLocationByGeocode(double latitude, double longitude, ResultCallback2<GeocodeLocationInfo> callback) {
        if (!AppPreferenceUtils.isPrivacyShown(context)) {
            return;
        }
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Destruction is posted to the handler rather than done inside the GeoCoder's own
                // callback, so it runs after this listener returns.
                handler.post(geoCoder::destroy);
                // A null result or an empty POI list gives a null callback; the result's error
                // code is not checked here.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.getPoiList() != null && !reverseGeoCodeResult.getPoiList().isEmpty()) {
                    PoiInfo poiInfo = reverseGeoCodeResult.getPoiList().get(0);
                    if (poiInfo != null) {
                        GeocodeLocationInfo geocodeLocationInfo = new GeocodeLocationInfo();
                        // A POI without a location yields empty latitude and longitude strings.
                        geocodeLocationInfo.setLatitude(poiInfo.location == null ? "" : String.valueOf(poiInfo.location.latitude));
                        geocodeLocationInfo.setLongitude(poiInfo.location == null ? "" : String.valueOf(poiInfo.location.longitude));
                        geocodeLocationInfo.setName(poiInfo.getName());
                        geocodeLocationInfo.setAddress(poiInfo.getAddress());
                        geocodeLocationInfo.setProvince(poiInfo.getProvince());
                        geocodeLocationInfo.setCity(poiInfo.getCity());
                        geocodeLocationInfo.setDistrict(poiInfo.getArea());
                        if (callback != null) {
                            callback.onResult(geocodeLocationInfo);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }
            }
        });
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption
                .location(new LatLng(latitude, longitude))
                .pageSize(1)
                .newVersion(1)
                .radius(500);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * Destroys only the shared search objects; running location services, per-call GeoCoders and
     * pending server requests are left alone.
     */
    public void release() {
        if (baiduGeoCoderSearch != null) {
            baiduGeoCoderSearch.destroy();
        }
        if (baiduSuggestionSearch != null) {
            baiduSuggestionSearch.destroy();
        }
    }

    /**
     * Without the privacy prompt shown, the callback is never invoked, so callers must not wait on
     * it.
     */
    public void searchNearby(String city, double latitude, double longitude, int radius, ResultCallback2<List<Location>> callback) {
        if (!AppPreferenceUtils.isPrivacyShown(context)) {
            return;
        }
        nearbyLocationCallback = callback;
        searchBaiduNearby(city, latitude, longitude, radius);
    }

    public void searchRelated(String city, double latitude, double longitude, String related, ResultCallback2<List<Location>> callback) {
        if (!AppPreferenceUtils.isPrivacyShown(context)) {
            return;
        }
        relatedLocationCallback = callback;
        searchBaiduRelated(city, latitude, longitude, related);
    }

    /**
     * locateCityCallback is not reset here, so one left by an earlier realtime call is still
     * notified by this locate.
     */
    public void startLocate(boolean isNeedVerifyLocationCity, ResultCallback<LocationInfo, ApiError> locationCallback, ResultCallback<SiteCity, ApiError> siteCityCallback) {
        if (!AppPreferenceUtils.isPrivacyShown(context)) {
            return;
        }
        this.locationCallback = locationCallback;
        this.siteCityCallback = siteCityCallback;
        this.isNeedVerifyLocationCity = isNeedVerifyLocationCity;
        locationType = TYPE_LOCATE;
        initBaidu();
    }

    /**
     * 获取实时定位城市位置
     *
     * @param locateCityCallback 定位城市回调
     */
    public void startRealtimeLocate(ResultCallback<SiteCity, ApiError> locateCityCallback) {
        if (!AppPreferenceUtils.isPrivacyShown(context)) {
            return;
        }
        // Forces verification, so the callback gets the supported city, a server error, or a
        // failure when no fix is obtained.
        isNeedVerifyLocationCity = true;
        locationType = TYPE_LOCATE;
        this.locateCityCallback = locateCityCallback;

        initBaidu();
    }

    public void startRealtimeTakeoutLocate(ResultCallback<SiteCity, ApiError> locateCityCallback) {
        if (!AppPreferenceUtils.isPrivacyShown(context)) {
            return;
        }
        // Skips verification, so this callback receives success(null) once the server geocode
        // finishes and nothing when the fix fails.
        isNeedVerifyLocationCity = false;
        locationType = TYPE_LOCATE;
        this.locateCityCallback = locateCityCallback;

        initBaidu();
    }
}

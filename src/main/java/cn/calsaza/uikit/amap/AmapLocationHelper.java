/*
 * Gets a one-shot device location from the AMap SDK, asks the app server for the town at that
 * point, saves the result in LocationStore and hands it to the caller. It can then check the city
 * with the server, which updates the stored site city and the city cookies. It also runs AMap
 * nearby POI searches and keyword tip searches, and turns a coordinate into a place by taking the
 * first POI within 500 metres. Every start and search method first checks
 * AppPreferenceUtils.isPrivacyShown and returns without any callback if it is false. Results
 * arrive asynchronously through callbacks kept in fields, which the SDK listeners read only when
 * they fire.
 */
package cn.calsaza.uikit.amap;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.CookieHelper;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.CookieRealmHelper;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.GeocodeLocationInfo;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.model.SiteCity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.JsonObject;

import NetworkCallbacks.ResultCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import NetworkCallbacks.ResultCallback2;
import error.ApiError;
import error.ApiException;

public class AmapLocationHelper {

    private final String TAG = AmapLocationHelper.class.getSimpleName();

    private final Context context;
    private final ServerApiClient clientFactory;

    private PoiSearch amapPoiSearch;
    private PoiSearch.Query amapQuery;

    private AMapLocationClient gaodeLocationClient;

    /**
     * Read by verifyLocationCity when a fix succeeds. When false, the server check is skipped and
     * locateCityCallback gets onSuccess(null).
     */
    private boolean isNeedVerifyLocationCity;

    /**
     * Each start or search method overwrites only the callbacks it takes, so callbacks from
     * earlier calls stay set. For example, startRealtimeLocate leaves locationCallback from a past
     * startLocate in place, and that callback fires again.
     */
    private ResultCallback<LocationInfo, ApiError> locationCallback = null;
    private ResultCallback<SiteCity, ApiError> siteCityCallback = null;
    private ResultCallback<SiteCity, ApiError> locateCityCallback = null;
    private ResultCallback2<List<Location>> nearbyLocationCallback = null;
    private ResultCallback2<List<Location>> relatedLocationCallback = null;
    private final Handler handler = new Handler();

    private static final int TYPE_NONE = 0;
    private static final int TYPE_LOCATE = 1;
    private static final int TYPE_CITY_TOGGLE = 2;
    /**
     * Source-only marker for the int locationType, meant to hold one of the TYPE_ constants above.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private @interface LocationType {
    }

    private
    @LocationType
    int locationType = TYPE_NONE;

    public AmapLocationHelper(Context context) {
        // The application context is kept because the SDK clients and preference helpers created
        // from it live as long as this helper.
        this.context = context.getApplicationContext();
        clientFactory = new ServerApiClient(context);
    }

    /**
     * Clears only the POI search references. The location client and all stored callbacks remain.
     */
    public void release() {
        amapQuery = null;
        amapPoiSearch = null;
    }

    /**
     * @param isNeedVerifyLocationCity 是否需要验证当前定位城市是否已开通
     */
    public void startLocate(boolean isNeedVerifyLocationCity, ResultCallback<LocationInfo, ApiError> locationCallback, ResultCallback<SiteCity, ApiError> siteCityCallback) {

        // A false privacy flag ends the call silently, so a caller waiting on either callback
        // hears nothing.
        if (!AppPreferenceUtils.isPrivacyShown(context)) {
            return;
        }

        this.locationCallback = locationCallback;
        this.siteCityCallback = siteCityCallback;
        this.isNeedVerifyLocationCity = isNeedVerifyLocationCity;
        locationType = TYPE_LOCATE;
        // initAmap builds the location client only on the first call, but it starts a new fix on
        // every call.
        initAmap();
    }

    public void startRealtimeLocate(ResultCallback<SiteCity, ApiError> locateCityCallback) {
        if (!AppPreferenceUtils.isPrivacyShown(context)) {
            return;
        }
        // The two realtime variants differ only in this flag. Here the located city is checked
        // with the server, while startRealtimeTakeoutLocate skips the check and reports
        // onSuccess(null).
        isNeedVerifyLocationCity = true;
        locationType = TYPE_LOCATE;
        this.locateCityCallback = locateCityCallback;
        initAmap();
    }

    public void startRealtimeTakeoutLocate(ResultCallback<SiteCity, ApiError> locateCityCallback) {
        if (!AppPreferenceUtils.isPrivacyShown(context)) {
            return;
        }
        isNeedVerifyLocationCity = false;
        locationType = TYPE_LOCATE;
        this.locateCityCallback = locateCityCallback;
        initAmap();
    }

    private void initAmap() {

        try {
            // The client and its listener are created once. The listener reads the callback fields
            // when it runs, so it always reports to the most recently stored callbacks.
            if (gaodeLocationClient == null) {
                gaodeLocationClient = new AMapLocationClient(context);

                gaodeLocationClient.setLocationListener(location -> {
                    // A null location is reported only to locationCallback. locateCityCallback and
                    // siteCityCallback are not told.
                    if (location == null) {
                        if (locationCallback != null) {
                            locationCallback.onFail(new ApiException(-1, "location is null"));
                        }
                    } else {
                        // An AMap error code of 0 is a successful fix. Any other code takes the
                        // failure branch below.
                        if (location.getErrorCode() == 0) {

                            try {
                                // Coordinates are turned into strings because LocationInfo and
                                // LocationStore take them as strings.
                                String lat = String.valueOf(location.getLatitude());
                                String lng = String.valueOf(location.getLongitude());
                                String address = location.getAddress();
                                String name = location.getAoiName();
                                String province = location.getProvince();
                                String city = location.getCity();
                                String district = location.getDistrict();
                                // The LocationInfo is built before the geocode request, so both
                                // server outcomes share it and only set its town.
                                LocationInfo locationInfo = new LocationInfo(province, city, district, address, name, lng, lat);

                                //获取地址中的镇
                                clientFactory.geocodeLocation("wgs84ll", location.getLatitude(), location.getLongitude(), new ResultCallback<GeocodeLocationInfo, ApiError>() {
                                    @Override
                                    public void onFail(ApiError apiError) {
                                        // If the server geocode fails, the fix is still stored and
                                        // reported with the SDK's address and name and an empty
                                        // town.
                                        locationInfo.setTown("");
                                        LocationStore.setLocation(context, lat, lng, address, name, province, city, district, "");

                                        if (locationCallback != null) {
                                            locationCallback.onSuccess(locationInfo);
                                        }

                                        //验证定位城市
                                        verifyLocationCity(province, city, district, "");
                                    }

                                    @Override
                                    public void onSuccess(GeocodeLocationInfo geocodeLocationInfo) {
                                        // A null server result falls back to the SDK address and
                                        // name with an empty town. Otherwise the store gets the
                                        // server's address and name, while locationInfo keeps the
                                        // SDK values and takes only the town.
                                        locationInfo.setTown(geocodeLocationInfo == null ? "" : geocodeLocationInfo.getTown());
                                        LocationStore.setLocation(context, lat, lng, geocodeLocationInfo == null ? address : geocodeLocationInfo.getAddress(), geocodeLocationInfo == null ? name : geocodeLocationInfo.getName(), province, city, district, geocodeLocationInfo == null ? "" : geocodeLocationInfo.getTown());

                                        // The location is delivered before the city check, so the
                                        // caller gets it even if verification later fails.
                                        if (locationCallback != null) {
                                            locationCallback.onSuccess(locationInfo);
                                        }

                                        //验证定位城市
                                        verifyLocationCity(province, city, district, geocodeLocationInfo != null ? geocodeLocationInfo.getTown() : "");
                                    }
                                });
                                // This log runs right after the geocode request is queued, before
                                // the server answers.
                                Logger.i(TAG + ", 高德 name:" + name + "  address=" + address);
                            } catch (Exception e) {
                                // An exception here is swallowed, so no callback fires for this
                                // fix.
                                e.printStackTrace();
                            }
                        } else {

                            // On a failed fix there is no geocode and no city verification, so
                            // siteCityCallback hears nothing.
                            if (locationCallback != null) {
                                // The SDK error code and message are passed to both
                                // location-facing callbacks as an ApiException.
                                locationCallback.onFail(new ApiException(location.getErrorCode(), location.getErrorInfo()));
                            }
                            if (locateCityCallback != null) {
                                locateCityCallback.onFail(new ApiException(location.getErrorCode(), location.getErrorInfo()));
                            }

                            //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                            Logger.e(TAG + ", 高德 location Error  ErrCode:"
                                    + location.getErrorCode() + ", errInfo:"
                                    + location.getErrorInfo());
                        }
                    }
                });
                // These options are applied only when the client is first created.
                AMapLocationClientOption locationOption = new AMapLocationClientOption();
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationOption.setNeedAddress(true);//如果设置为true，会在每次定位的时候一并返回地址描述信息
                // One-shot mode gives one fix per startLocation call, so the listener fires once
                // for each start method call.
                locationOption.setOnceLocation(true);//如果设置为true，连续定位无效
                // The network timeout is 20 × 1000 = 20000 ms.
                locationOption.setHttpTimeOut(20 * 1000);
                gaodeLocationClient.setLocationOption(locationOption);
            }
            // This runs on every call, including when the client already existed.
            gaodeLocationClient.startLocation();

        } catch (Exception e) {
            // A failure to create or start the client is swallowed, and no callback is told.
            e.printStackTrace();
        }
    }

    private void searchAmapNearby(String city, double lat, double lng, int radius) {
        // Keyword and type are empty, so the bound circle set below decides which POIs come back.
        // The city only narrows the query.
        amapQuery = new PoiSearch.Query("", "", city);
        // Only the first page of up to 30 POIs is requested. No later pages are fetched.
        amapQuery.setPageSize(30);
        amapQuery.setPageNum(1);

        try {
            amapPoiSearch = new PoiSearch(context, amapQuery);
            amapPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {

                    // With a null or empty result the callback gets null.
                    if (poiResult != null && poiResult.getPois() != null && !poiResult.getPois().isEmpty()) {

                        List<PoiItem> poiItemsTemp = poiResult.getPois();
                        List<Location> locationList = new ArrayList<>();
                        for (PoiItem item : poiItemsTemp) {
                            Location location = new Location();
                            // A null item still produces an entry, with empty name and address and
                            // coordinates 0,0.
                            location.setLocationName(item == null ? "" : item.getTitle());
                            location.setAddress(item == null ? "" : item.getSnippet());
                            LatLonPoint latLonPoint = item == null ? null : item.getLatLonPoint();
                            location.setLatitude(latLonPoint == null ? 0 : latLonPoint.getLatitude());
                            location.setLongitude(latLonPoint == null ? 0 : latLonPoint.getLongitude());
                            int distance = item == null ? 0 : item.getDistance();
                            // POI distance is in metres. For example, 1500 becomes "1.5km", 2000
                            // becomes "2.0km" and 999 becomes "999m".
                            location.setDistance(distance >= 1000 ? (distance / 1000.0) + "km" : distance + "m");
                            locationList.add(location);
                        }
                        if (nearbyLocationCallback != null) {
                            nearbyLocationCallback.onResult(locationList);
                        }
                    } else if (nearbyLocationCallback != null) {
                        nearbyLocationCallback.onResult(null);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            // The last argument of SearchBound sorts results by distance from the centre.
            amapPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), radius, true));//设置周边搜索的中心点以及半径  //搜索以坐标为中心 范围radius米内的poi。
            // The search is asynchronous. The result goes to the listener above, which reads
            // nearbyLocationCallback when it fires.
            amapPoiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private void searchAmapRelated(String city, double lat, double lng, String keyword) {
        // The ".0" pattern keeps one decimal for the kilometre case. For example, 2345 m becomes
        // 2.345 and then "2.3km".
        DecimalFormat df = new DecimalFormat(".0");//保留一位小数
        InputtipsQuery inputtipsQuery = new InputtipsQuery(keyword, city);
        // Results are limited to the city only when a city name is given. An empty or null city
        // searches without that limit.
        inputtipsQuery.setCityLimit(!TextUtils.isEmpty(city));//限制当前城市
        Inputtips inputtips = new Inputtips(context, inputtipsQuery);
        inputtips.setInputtipsListener((list, i) -> {
            // Any non-success code gives the callback null. A success with no usable tips gives an
            // empty list instead.
            if (i != AMapException.CODE_AMAP_SUCCESS) {
                if (relatedLocationCallback != null) {
                    relatedLocationCallback.onResult(null);
                }
                return;
            }

            List<Location> returnLocationList = new ArrayList<>();
            for (Tip tip : list) {
                if (tip == null) continue;
                // Tips with no point or no POI id are skipped. Because of this, latLonPoint below
                // is never null for kept entries.
                if (tip.getPoint() == null || TextUtils.isEmpty(tip.getPoiID())) continue;
                Location location = new Location();
                location.setLocationName(tip.getName());
                // District and address are joined with no separator between them.
                location.setAddress(tip.getDistrict() + tip.getAddress());
                LatLonPoint latLonPoint = tip.getPoint();
                location.setLatitude(latLonPoint == null ? 0 : latLonPoint.getLatitude());
                location.setLongitude(latLonPoint == null ? 0 : latLonPoint.getLongitude());

                // Straight-line distance in metres from the given lat/lng. Below 1000 m it is
                // printed as a raw float, such as "456.78m".
                float distance = AMapUtils.calculateLineDistance(new LatLng(lat, lng), new LatLng(latLonPoint == null ? 0 : latLonPoint.getLatitude(), latLonPoint == null ? 0 : latLonPoint.getLongitude()));
                location.setDistance(distance >= 1000 ? df.format(distance / 1000) + "km" : distance + "m");
                returnLocationList.add(location);
            }
            if (relatedLocationCallback != null) {
                relatedLocationCallback.onResult(returnLocationList);
            }
        });
        inputtips.requestInputtipsAsyn();
    }

    /**
     * Shares the amapQuery and amapPoiSearch fields with getLocationByGeocode, so each call
     * replaces the references the other set.
     */
    public void searchNearby(String city, double lat, double lng, int radius, ResultCallback2<List<Location>> nearbyLocationCallback) {
        if (!AppPreferenceUtils.isPrivacyShown(context)) {
            return;
        }
        this.nearbyLocationCallback = nearbyLocationCallback;
        searchAmapNearby(city, lat, lng, radius);
    }

    public void searchRelated(String city, double lat, double lng, String keyword, ResultCallback2<List<Location>> relatedLocationCallback) {
        if (!AppPreferenceUtils.isPrivacyShown(context)) {
            return;
        }
        this.relatedLocationCallback = relatedLocationCallback;
        searchAmapRelated(city, lat, lng, keyword);
    }

    /**
     * Resolves a coordinate to the first POI returned within 500 m. Unlike the other searches, the
     * callback is passed straight to the listener and not stored in a field.
     */
    public void getLocationByGeocode(double lat, double lng, ResultCallback2<GeocodeLocationInfo> callback) {

        if (!AppPreferenceUtils.isPrivacyShown(context)) {
            return;
        }

        // The empty city does not tie the search to a city, and a page size of 1 keeps only the
        // first result. With the distance sort below, that is the nearest POI.
        amapQuery = new PoiSearch.Query("", "", "");
        amapQuery.setPageSize(1);
        try {
            amapPoiSearch = new PoiSearch(context, amapQuery);
            amapPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {

                    if (poiResult != null && poiResult.getPois() != null && !poiResult.getPois().isEmpty()) {
                        List<PoiItem> poiItemsTemp = poiResult.getPois();
                        PoiItem item = poiItemsTemp.get(0);
                        GeocodeLocationInfo geocodeLocationInfo = new GeocodeLocationInfo();
                        LatLonPoint latLonPoint = item == null ? null : item.getLatLonPoint();
                        // A missing point gives empty latitude and longitude strings rather than
                        // 0.
                        geocodeLocationInfo.setLatitude(latLonPoint == null ? "" : String.valueOf(latLonPoint.getLatitude()));
                        geocodeLocationInfo.setLongitude(latLonPoint == null ? "" : String.valueOf(latLonPoint.getLongitude()));
                        geocodeLocationInfo.setName(item == null ? "" : item.getTitle());
                        geocodeLocationInfo.setAddress(item == null ? "" : item.getSnippet());
                        geocodeLocationInfo.setProvince(item == null ? "" : item.getProvinceName());
                        geocodeLocationInfo.setCity(item == null ? "" : item.getCityName());
                        // The district is taken from the POI's ad name.
                        geocodeLocationInfo.setDistrict(item == null ? "" : item.getAdName());
                        if (callback != null) {
                            callback.onResult(geocodeLocationInfo);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            amapPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 500, true));//设置周边搜索的中心点以及半径  //搜索以坐标为中心 范围500米内的poi。
            amapPoiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only after a successful fix, once the server geocode has answered in either way. The
     * town is empty when that geocode failed or returned null.
     */
    private void verifyLocationCity(String province, String cityName, String distric, String town) {

        if (!isNeedVerifyLocationCity) {
            if (this.locateCityCallback != null) {
                this.locateCityCallback.onSuccess(null);
            }
            return;
        }

        clientFactory.loadJsonPage(province, cityName, distric, town, "", new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject data) {
                Logger.i(TAG + ", verifyLocationCity body=" + data.toString());

                // A state of 100 is the verified case. Any other state goes to the failure branch,
                // which expects "info" to be a string message.
                int state = data.get("state").getAsInt();

                if (state == 100) {
                    //验证成功
                    JsonObject infoObj = data.getAsJsonObject("info");
                    String cityName = infoObj.get("name").getAsString();
                    String cityid = infoObj.get("cityid").getAsString();
                    String domain = infoObj.get("domain").getAsString();
                    if (locateCityCallback != null) {
                        locateCityCallback.onSuccess(new SiteCity(cityid, domain, cityName));
                    }

                    //首次定位成功
                    if (TextUtils.isEmpty(SiteCityUtils.getCityName(context))) {
                        // The located city is saved only when no city name is stored yet. An
                        // existing stored city is kept, though locateCityCallback still gets the
                        // located one.
                        SiteCityUtils.setCityName(context, cityName);
                        SiteCityUtils.setCityId(context, cityid);
                        SiteCityUtils.setCityDomain(context, domain);
                    }
                    // The raw "info" object is saved as JSON into the city cookie and the Realm
                    // cookie store, and the current cookie is updated with it.
                    String cityStr = infoObj.toString();
                    CookieHelper.setCityCookie(context, cityStr);
                    CookieRealmHelper.setCityJson(context, cityStr);
                    CookieRealmHelper.updateCookieWithCity(context, CookieHelper.getCurrentCookie(), cityStr);
                } else {
                    //验证失败

                    SiteCityUtils.setCityName(context, "");
                    SiteCityUtils.setCityId(context, "");
                    SiteCityUtils.setCityDomain(context, "");
                    // The stored site city has been blanked at this point. "info" is read as a
                    // string here, unlike in the success branch where it is an object.
                    if (locateCityCallback != null) {
                        String errMsg = data.get("info").getAsString();
                        locateCityCallback.onFail(new ApiException(state, errMsg));
                    }
                }
                // siteCityCallback gets whatever city is stored after either branch. After a
                // failure that is three empty strings, and after success with an earlier stored
                // city it is that earlier city.
                if (AmapLocationHelper.this.siteCityCallback != null) {
                    AmapLocationHelper.this.siteCityCallback.onSuccess(new SiteCity(SiteCityUtils.getCityId(context), SiteCityUtils.getCityDomain(context), SiteCityUtils.getCityName(context)));
                }
                Logger.i(TAG + ", verifyLocationCity currentCityId=" + SiteCityUtils.getCityId(context) + "  cityName=" + SiteCityUtils.getCityName(context));
            }

            @Override
            public void onFail(ApiError error) {
                // A failed request leaves the stored site city unchanged and passes the same error
                // to both callbacks.
                Logger.i(TAG + ", verifyLocationCity failed, errCode:" + error.getErrCode() + "  errMsg:" + error.getErrMsg());
                if (AmapLocationHelper.this.siteCityCallback != null) {
                    AmapLocationHelper.this.siteCityCallback.onFail(error);
                }
                if (locateCityCallback != null) {
                    locateCityCallback.onFail(error);
                }
            }
        });
    }
}

/*
 * Routes locating, reverse geocoding and place searches to one of three map SDK bridges, chosen
 * per call by an SDK name string. The three provider handles are created in the constructor only
 * when the privacy prompt has already been shown, and the locate methods check that flag again
 * before each call. checkCityToggle asks the server for the city at a position and reports success
 * only when it differs from the selected city, storing the check time in that case. destroy hands
 * every provider back to its bridge for release.
 */
package cn.calsaza.uikit.common.helper;

import android.content.Context;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.GeocodeLocationInfo;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.model.SiteCity;

import ad.AmapBridge;
import ad.GoogleMapBridge;
import ad.MapReflectionBridge;

import NetworkCallbacks.ResultCallback;
import NetworkCallbacks.ResultCallback2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import error.ApiError;
import error.ApiException;

public class MapLocationService {

    private ServerApiClient apiClient;

    /**
     * These handles stay null unless the privacy flag was set at construction; the methods below
     * pass them to the bridges as they are.
     */
    private Object baiduProvider;
    private Object amapProvider;
    private Object googleProvider;
    private final Context appContext; // Application Context

    private final String tag = MapLocationService.class.getSimpleName();

    public MapLocationService(final Context context) {
        // Holding the application context rather than the caller's keeps an activity from being
        // held alive by this object.
        this.appContext = context.getApplicationContext();
        apiClient = new ServerApiClient(context);
        if (AppPreferenceUtils.isPrivacyShown(appContext)) {
            amapProvider = AmapBridge.createLocationHelper(context);
            baiduProvider = MapReflectionBridge.createLocationHelper(context);
            googleProvider = GoogleMapBridge.createLocationHelper(context);
        }
    }

    /**
     * 检查当前定位城市
     */
    public void checkCityToggle(final String type, final String latStr, final String lngStr, final String cachedCityId,
                                final ResultCallback<SiteCityResp, ApiError> callback) {
        // The last check time is read before the request, so the gap below is measured from the
        // value stored when this call began.
        final long startTime = SiteCityUtils.getLastCheckTime(appContext);
        apiClient.loadJsonPage(type, latStr, lngStr, cachedCityId, "", new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onFail(final ApiError apiError) {
                Logger.i(tag + ", checkToggleCity failed, errCode:" + apiError.getErrCode() + "  errMsg:" + apiError.getErrMsg());
                if (callback != null) {
                    callback.onFail(apiError);
                }
            }

            @Override
            public void onSuccess(final JsonObject jsonObject) {
                // A state of 100 marks success and info holds the located city as an object; any
                // other state carries an error message in info.
                final int state = jsonObject.get("state").getAsInt();
                if (state == 100) {
                    final JsonElement info = jsonObject.getAsJsonObject("info");
                    Logger.i(tag + ", checkToggleCity currentLocCity=" + info.toString() + ", selectCityId=" + SiteCityUtils.getCityId(appContext));

                    final Gson gson = new Gson();
                    final SiteCityResp siteCity = gson.fromJson(info.toString(), SiteCityResp.class);
                    // 当前选择城市与当前定位城市不相等提示切换
                    final String currentLocCityId = siteCity.getCityId();

                    final long currentTime = System.currentTimeMillis();
                    // The difference is in milliseconds; a negative value means the stored time is
                    // later than now, for example stored 2000 and now 1000 give -1000.
                    final long elapsedSecond = (currentTime - startTime);

                    //当前定位城市与已选城市相同或距上次检查的时间为负时不处理
                    if(currentLocCityId.equals(SiteCityUtils.getCityId(appContext)) || elapsedSecond < 0) {
                        if (callback != null) {
                            callback.onFail(new ApiException(state, "与当前定位城市一致"));
                        }
                    } else {
                        // Only a city different from the selected one updates the stored check
                        // time.
                        SiteCityUtils.setLastCheckTime(appContext, System.currentTimeMillis()); // 记录本次检查时间
                        if (callback != null) {
                            callback.onSuccess(siteCity);
                        }
                    }
                } else {
                    // Gson's getAsString needs info to be a JSON primitive in this branch.
                    final String errMsg = jsonObject.get("info").getAsString();
                    if (callback != null) {
                        callback.onFail(new ApiException(state, errMsg));
                    }
                }
            }
        });
    }

    public void reverseGeocode(final String sdkName, final double lat, final double lng, final ResultCallback2<GeocodeLocationInfo> callback) {
        // A name other than the three cases does nothing and calls no callback; a null name throws
        // NullPointerException from the string switch.
        switch (sdkName) {
            case "baidu":
                MapReflectionBridge.getLocationByGeocode(baiduProvider, lat, lng, callback);
                break;
            case "amap":
                AmapBridge.geocodeLocation(amapProvider, lat, lng, callback);
                break;
            case "google":
                GoogleMapBridge.geocodeLocation(googleProvider, lat, lng, callback);
                break;
        }
    }

    public void destroy() {
        // Releases all three providers, including any left null because the privacy flag was unset
        // at construction.
        AmapBridge.releaseLocationHelper(amapProvider);
        MapReflectionBridge.releaseLocationHelper(baiduProvider);
        GoogleMapBridge.releaseLocationHelper(googleProvider);
    }

    /**
     * Same dispatch as reverseGeocode, with the search radius passed through unchanged.
     */
    public void searchNearbyLocations(final String sdkName, final String keyword, final double lat, final double lng, final int radius,
                                      final ResultCallback2<List<Location>> callback) {
        switch (sdkName) {
            case "baidu":
                MapReflectionBridge.searchNearby(baiduProvider, keyword, lat, lng, radius, callback);
                break;
            case "amap":
                AmapBridge.searchNearby(amapProvider, keyword, lat, lng, radius, callback);
                break;
            case "google":
                GoogleMapBridge.searchNearbyLocations(googleProvider, keyword, lat, lng, radius, callback);
                break;
        }
    }

    /**
     * Keyword search narrowed by city, dispatched the same way.
     */
    public void searchLocationsByKeyword(final String sdkName, final String keyword, final double lat, final double lng, final String city,
                                         final ResultCallback2<List<Location>> callback) {
        switch (sdkName) {
            case "baidu":
                MapReflectionBridge.searchRelated(baiduProvider, keyword, lat, lng, city, callback);
                break;
            case "amap":
                AmapBridge.searchRelated(amapProvider, keyword, lat, lng, city, callback);
                break;
            case "google":
                GoogleMapBridge.searchRelatedLocations(googleProvider, keyword, lat, lng, city, callback);
                break;
        }
    }

    public void locate(final boolean isReversedGeocode, final String sdkName,
                       final ResultCallback<LocationInfo, ApiError> locationCallback, final ResultCallback<SiteCity, ApiError> siteCityCallback) {
        // Returns without calling either callback when the privacy prompt has not been shown, so a
        // caller gets no result at all then.
        if (!AppPreferenceUtils.isPrivacyShown(appContext)) {
            return;
        }

        switch (sdkName) {
            case "baidu":
                // Both callbacks go to the chosen bridge; which one fires is decided there.
                MapReflectionBridge.startLocate(baiduProvider, isReversedGeocode, locationCallback, siteCityCallback);
                break;
            case "amap":
                AmapBridge.startLocate(amapProvider, isReversedGeocode, locationCallback, siteCityCallback);
                break;
            case "google":
                GoogleMapBridge.startLocating(googleProvider, isReversedGeocode, locationCallback, siteCityCallback);
                break;
        }
    }

    /**
     * 定位当前城市
     */
    public void locateCurrentSiteCity(final String sdkName, final ResultCallback<SiteCity, ApiError> callback) {
        // Same privacy guard as locate: nothing runs and no callback fires when it fails.
        if (!AppPreferenceUtils.isPrivacyShown(appContext)) {
            return;
        }

        switch (sdkName) {
            case "baidu":
                MapReflectionBridge.startRealtimeLocate(baiduProvider, callback);
                break;
            case "amap":
                AmapBridge.startRealtimeLocate(amapProvider, callback);
                break;
            case "google":
                GoogleMapBridge.startRealtimeLocating(googleProvider, callback);
                break;
        }
    }

    /**
     * 定位并查询所在城市
     * @param sdkName 地图SDK（amap、baidu、google）
     * @param callback 城市查询结果回调
     */
    public void locateSiteCityBySite(final String sdkName, final ResultCallback<SiteCity, ApiError> callback) {
        // Calls each bridge's realtime takeout locate method under the same guard; unknown names
        // do nothing.
        if (!AppPreferenceUtils.isPrivacyShown(appContext)) {
            return;
        }

        switch (sdkName) {
            case "baidu":
                MapReflectionBridge.startRealtimeTakeoutLocate(baiduProvider, callback);
                break;
            case "amap":
                AmapBridge.startRealtimeTakeoutLocate(amapProvider, callback);
                break;
            case "google":
                GoogleMapBridge.startRealtimeTakeoutLocating(googleProvider, callback);
                break;
        }
    }
}

/*
 * Finds the device's position and turns it into a saved address and site city, and also runs
 * nearby and keyword place searches. A native location lookup is tried first, and the Google
 * Places current-place search is used if it returns nothing. The fix then goes through the server
 * geocode call and is stored. After that it is checked against the server's site city list. The
 * start methods fill the callback fields and the isNeedVerifyLocationCity flag, and the async
 * chain getGoogleAddressAndSave, uploadAndSaveGGLocation, verifyLocationCity reads them as
 * responses arrive, so each call replaces the callbacks of earlier ones. Each public lookup and
 * start method returns at once, calling no callback, when the Google map preference is off.
 */
package cn.calsaza.uikit.googlemap;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import cn.calsaza.AppConfig;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.CookieHelper;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.CookieRealmHelper;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.GeocodeLocationInfo;
import cn.calsaza.uikit.common.helper.NativeLocationHelper;
import cn.calsaza.uikit.googlemap.server.GoogleMapClientFactory;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.model.SiteCity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import NetworkCallbacks.ResultCallback;
import NetworkCallbacks.ResultCallback2;

import error.ApiError;
import error.ApiException;

import cn.calsaza.function.util.CoordinateTransform;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoogleMapLocationHelper {

    /**
     * Values for locationType; every start method sets it to TYPE_LOCATE before the lookup begins.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_LOCATE = 1;
    private static final int TYPE_CITY_TOGGLE = 2;

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private @interface LocationType {
    }

    private final String TAG = GoogleMapLocationHelper.class.getSimpleName();

    private final Context context;
    private final ServerApiClient clientFactory;
    private final GoogleMapClientFactory googleMapClientFactory;

    /**
     * Read inside the async callbacks, not when a start method runs, so a later start call changes
     * how a still-pending lookup finishes.
     */
    private boolean isNeedVerifyLocationCity;
    /**
     * These hold whatever the latest start call set: startLocate sets locationCallback and
     * siteCityCallback, the realtime variants set only locateCityCallback, and nothing clears the
     * others, so values from an earlier call stay in place and keep being notified.
     */
    private ResultCallback<LocationInfo, ApiError> locationCallback = null;
    private ResultCallback<SiteCity, ApiError> siteCityCallback = null;
    private ResultCallback<SiteCity, ApiError> locateCityCallback = null;

    /**
     * Overwritten by each searchNearby or searchRelated call; a pending response reports to
     * whichever callback is stored when it arrives.
     */
    private ResultCallback2<List<Location>> nearbyLocationCallback = null;
    private ResultCallback2<List<Location>> relatedLocationCallback = null;

    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that constructs the
     * helper; it is handed to NativeLocationHelper.findBestLocation.
     */
    private final Handler handler = new Handler();

    /**
     * Shared across the pages of one nearby search and passed to the callback by reference, so the
     * caller gets this same list object, which the next searchNearby clears.
     */
    private final List<Location> googleNearbyLocationList = new ArrayList<>();

    private int locationType = TYPE_NONE;


    public GoogleMapLocationHelper(Context context) {
        // Only the application context is kept; ServerApiClient is built from the context exactly
        // as passed in.
        this.context = context.getApplicationContext();
        this.clientFactory = new ServerApiClient(context);
        this.googleMapClientFactory = new GoogleMapClientFactory();
    }

    private void initGoogle() {
        // 优先使用原生定位
        getGoogleAddressAndSave();
    }

    /**
     * 通过geocode获取定位信息
     */
    public void getLocationByGeocode(double lat, double lon, ResultCallback2<GeocodeLocationInfo> callback) {
        // When disabled the callback is never invoked, so a caller cannot tell "disabled" from
        // "still pending".
        if (!AppPreferenceUtils.isGoogleMapEnabled(context)) {
            return;
        }

        // Success passes the body through, which may be null; failure is also reported as null, so
        // the caller gets no error details.
        clientFactory.geocodeLocation("wgs84ll", lat, lon, new ResultCallback<GeocodeLocationInfo, ApiError>() {
            @Override
            public void onSuccess(GeocodeLocationInfo body) {
                if (callback != null)
                    callback.onResult(body);
            }

            @Override
            public void onFail(ApiError error) {
                if (callback != null)
                    callback.onResult(null);
            }
        });
    }

    public void searchNearby(String cityName, double latitude, double longitude, int radius,
                             ResultCallback2<List<Location>> nearbyLocationCallback) {

        if (!AppPreferenceUtils.isGoogleMapEnabled(context)) {
            return;
        }
        // Clearing first matters: searchGoogleNearby treats an empty accumulated list as page one,
        // and the empty token asks for the first page.
        this.nearbyLocationCallback = nearbyLocationCallback;
        googleNearbyLocationList.clear();
        searchGoogleNearby(cityName, latitude, longitude, radius, "");
    }

    public void searchRelated(String name, double latitude, double longitude, String cityName, ResultCallback2<List<Location>> relatedLocationCallback) {
        if (!AppPreferenceUtils.isGoogleMapEnabled(context)) {
            return;
        }

        this.relatedLocationCallback = relatedLocationCallback;
        searchGoogleRelated(name, cityName);
    }

    public void startLocate(boolean isNeedVerifyLocationCity,
                            ResultCallback<LocationInfo, ApiError> locationCallback,
                            ResultCallback<SiteCity, ApiError> siteCityCallback) {

        if (!AppPreferenceUtils.isGoogleMapEnabled(context)) {
            return;
        }

        // Unlike the realtime variants, locateCityCallback is left as it was, so one set by an
        // earlier realtime call is still notified.
        this.locationCallback = locationCallback;
        this.siteCityCallback = siteCityCallback;
        this.isNeedVerifyLocationCity = isNeedVerifyLocationCity;
        locationType = TYPE_LOCATE;
        initGoogle();
    }

    public void startRealtimeLocate(ResultCallback<SiteCity, ApiError> locateCityCallback) {
        if (!AppPreferenceUtils.isGoogleMapEnabled(context)) {
            return;
        }

        // Verification is forced on, so after geocoding locateCityCallback receives either the
        // matched SiteCity or an error.
        this.isNeedVerifyLocationCity = true;
        locationType = TYPE_LOCATE;
        this.locateCityCallback = locateCityCallback;
        initGoogle();
    }

    public void startRealtimeTakeoutLocate(ResultCallback<SiteCity, ApiError> locateCityCallback) {
        if (!AppPreferenceUtils.isGoogleMapEnabled(context)) {
            return;
        }
        // With verification off, verifyLocationCity gives locateCityCallback a null SiteCity as
        // soon as geocoding succeeds.
        this.isNeedVerifyLocationCity = false;
        locationType = TYPE_LOCATE;
        this.locateCityCallback = locateCityCallback;
        initGoogle();
    }

    public void release() {

    }

    /**
     * 通过Google map获取当前位置
     */
    private void getGoogleAddressAndSave() {
        // The Places client and request are prepared before the native lookup but are used only
        // when that lookup yields no location.
        PlacesClient client = Places.createClient(context);
        // Use fields to define the data types to return.
        List<Place.Field> placeFields = Arrays.asList(Place.Field.ADDRESS, Place.Field.NAME, Place.Field.LAT_LNG);

        // Create a FindCurrentPlaceRequest.
        FindCurrentPlaceRequest request = FindCurrentPlaceRequest.newInstance(placeFields);

        // A non-null native fix goes straight to geocoding; a null result falls back to the Places
        // current-place search.
        NativeLocationHelper.findBestLocation(context, handler, location -> {
            if (location != null) {
                Logger.i(TAG + ", 原生定位 find best location, lat：" + location.getLatitude() + " lon:" + location.getLongitude());
                uploadAndSaveGGLocation(location.getLatitude(), location.getLongitude());
            } else {
                locateWithGoogleApiAndUpload(client, request);
            }
        });
    }

    /**
     * 调用Google Map SDK获取定位数据并上传
     */
    private void locateWithGoogleApiAndUpload(PlacesClient client, FindCurrentPlaceRequest request) {
        // The permission lint is suppressed; this call needs location permission to be granted
        // already.
        @SuppressWarnings("MissingPermission") Task<FindCurrentPlaceResponse> placeResponse = client.findCurrentPlace(request);
        placeResponse.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Logger.i(TAG + ", find current place task success with google API");
                FindCurrentPlaceResponse response = task.getResult();
                // A null response, a null first likelihood or missing coordinates ends the chain
                // quietly, as do an empty likelihood list and a failed task: no callback fires.
                if (response == null) {
                    return;
                }

                if (!response.getPlaceLikelihoods().isEmpty()) {
                    // Only the first entry of the likelihood list is geocoded; the other
                    // candidates are ignored.
                    PlaceLikelihood placeLikelihood = response.getPlaceLikelihoods().get(0);
                    if (placeLikelihood == null) {
                        return;
                    }
                    Place place = placeLikelihood.getPlace();
                    LatLng latLng = place.getLatLng();
                    if (latLng == null) {
                        return;
                    }
                    uploadAndSaveGGLocation(latLng.latitude, latLng.longitude);
                }
            } else {
                Logger.i(TAG + ", find current place task failed with google API");
            }
        });
    }

    /**
     * 查询附近地点，有下一页时继续请求
     */
    private void searchGoogleNearby(String city, double latitude, double longitude, int radius, String pageToken) {
        // The radius is sent as a string, pageToken is empty for the first page, and the device id
        // goes with every request.
        googleMapClientFactory.getGoogleNearbyLocationList(latitude, longitude, String.valueOf(radius), pageToken, AppConfig.getInstance().getDeviceId(), new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject result) {
                // A non-OK status stops paging and delivers what has been collected, which on a
                // second page still includes the first page's entries.
                if (!"OK".equals(result.get("status").getAsString())) {
                    if (nearbyLocationCallback != null)
                        nearbyLocationCallback.onResult(googleNearbyLocationList);
                    return;
                }

                JsonArray results = result.getAsJsonArray("results");
                if (results == null || results.isEmpty()) {
                    if (nearbyLocationCallback != null)
                        nearbyLocationCallback.onResult(googleNearbyLocationList);
                    return;
                }

                List<Location> locationList = new ArrayList<>();
                for (int i = 1; i < results.size(); i++) {
                    JsonElement jsonElement = results.get(i);
                    JsonObject location = jsonElement.getAsJsonObject();
                    Location nearbyLocation = new Location();
                    // vicinity and name are read without a has() check; latitude and longitude are
                    // left unset when geometry or its location is absent.
                    String address = location.get("vicinity").getAsString();
                    String name = location.get("name").getAsString();

                    if (location.has("geometry")) {
                        JsonObject geometry = location.get("geometry").getAsJsonObject();
                        if (geometry.has("location")) {
                            JsonObject locationInfo = geometry.get("location").getAsJsonObject();
                            if (locationInfo != null && !locationInfo.isJsonNull()) {
                                nearbyLocation.setLatitude(locationInfo.get("lat").getAsDouble());
                                nearbyLocation.setLongitude(locationInfo.get("lng").getAsDouble());
                            }
                        }
                    }

                    nearbyLocation.setLocationName(name);
                    nearbyLocation.setAddress(address);

                    // No distance is computed; every entry gets an empty string.
                    nearbyLocation.setDistance("");
                    locationList.add(nearbyLocation);
                }

                // An empty accumulated list marks the first page: its entries are kept and the
                // next page is fetched with the token. On a later page that carries a token, the
                // list is delivered without fetching further. Example: page one adds its entries
                // and asks for page two; page two adds its own and delivers the combined list. If
                // page one adds nothing, the list is still empty, so the next page is again
                // treated as the first.
                if (result.has("next_page_token")) {
                    if (googleNearbyLocationList.isEmpty()) {
                        googleNearbyLocationList.addAll(locationList);
                        String nextPageToken = result.get("next_page_token").getAsString();
                        searchGoogleNearby(city, latitude, longitude, radius, nextPageToken);
                    } else {
                        googleNearbyLocationList.addAll(locationList);
                        if (nearbyLocationCallback != null) {
                            nearbyLocationCallback.onResult(googleNearbyLocationList);
                        }
                    }
                } else {
                    googleNearbyLocationList.addAll(locationList);
                    if (nearbyLocationCallback != null) {
                        nearbyLocationCallback.onResult(googleNearbyLocationList);
                    }
                }

            }

            @Override
            public void onFail(ApiError error) {
                // A failed request delivers the collected list, which may be empty, rather than an
                // error.
                if (nearbyLocationCallback != null)
                    nearbyLocationCallback.onResult(googleNearbyLocationList);
            }
        });
    }

    /**
     * Entries without geometry are skipped. On a non-OK status or empty results,
     * relatedLocationCallback is never called; a failure delivers an empty list.
     */
    private void searchGoogleRelated(String name, String cityName) {
        // The search is by city name and keyword; results carry formatted_address, where the
        // nearby search uses vicinity.
        googleMapClientFactory.getGooglePoiLocationList(cityName, name, AppConfig.getInstance().getDeviceId(), new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject result) {
                if (!"OK".equals(result.get("status").getAsString())) {
                    return;
                }

                JsonArray results = result.getAsJsonArray("results");
                if (results == null || results.isEmpty()) {
                    return;
                }

                List<Location> locationList = new ArrayList<>();
                for (JsonElement jsonElement : results) {
                    JsonObject location = jsonElement.getAsJsonObject();
                    if (location == null || location.isJsonNull()) {
                        continue;
                    }

                    if (!location.has("geometry")) {
                        continue;
                    }

                    // formatted_address and name have no has() guard, unlike geometry and
                    // location.
                    String address = location.get("formatted_address").getAsString();
                    String nm = location.get("name").getAsString();

                    Location poi = new Location();
                    poi.setLocationName(nm);
                    poi.setAddress(address);

                    JsonObject geometry = location.get("geometry").getAsJsonObject();
                    if (geometry.has("location")) {
                        JsonObject locationInfo = geometry.get("location").getAsJsonObject();

                        if (locationInfo != null && !locationInfo.isJsonNull()) {
                            poi.setLatitude(locationInfo.get("lat").getAsDouble());
                            poi.setLongitude(locationInfo.get("lng").getAsDouble());
                        }
                    }

                    locationList.add(poi);
                }

                // A response whose entries were all skipped still calls back, with an empty list.
                if (relatedLocationCallback != null) {
                    relatedLocationCallback.onResult(locationList);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (relatedLocationCallback != null) {
                    relatedLocationCallback.onResult(new ArrayList<>());
                }
            }
        });
    }

    /**
     * The coordinates are rectified from WGS-84 to GCJ-02 (CoordinateTransform) for logging; index 0 is
     * latitude and index 1 is longitude. The geocode request sends the original WGS-84 coordinates.
     * On success the result is stored, locationCallback is notified, and the city is then verified.
     * On failure locationCallback and the city callbacks receive the error.
     */
    private void uploadAndSaveGGLocation(double latitude, double longitude) {
        final LocationInfo locationInfo = new LocationInfo();
        double[] rectifyLatLng = CoordinateTransform.wgs84ToGcj02(latitude, longitude);
        Logger.i(TAG + ", 谷歌 rectifyLatLng=" + rectifyLatLng[0] + "," + rectifyLatLng[1]);
        clientFactory.geocodeLocation("wgs84ll", latitude, longitude, new ResultCallback<GeocodeLocationInfo, ApiError>() {
            @Override
            public void onSuccess(GeocodeLocationInfo body) {
                // A null body ends the chain with no callback at all, so waiting callers get
                // neither success nor failure.
                if (body == null) {
                    return;
                }
                // The stored and reported coordinates come from the geocode response, not from the
                // fix passed in.
                locationInfo.setLatitude(body.getLatitude());
                locationInfo.setLongitude(body.getLongitude());
                locationInfo.setAddress(body.getAddress());
                locationInfo.setLocationName(body.getName());
                locationInfo.setProvince(body.getProvince());
                locationInfo.setCity(body.getCity());
                locationInfo.setDistrict(body.getDistrict());
                locationInfo.setTown(body.getTown());

                Logger.i(TAG + ", 谷歌 name=" + locationInfo.getLocationName() + ", address=" + locationInfo.getAddress() + ", latitude=" + locationInfo.getLatitude() + ", longitude=" + locationInfo.getLongitude() +
                        ", province=" + locationInfo.getProvince() + ", city=" + locationInfo.getCity() + ", district=" + locationInfo.getDistrict());
                // 存储本地
                LocationStore.setLocation(context, locationInfo.getLatitude(), locationInfo.getLongitude(), locationInfo.getAddress(), locationInfo.getLocationName(), locationInfo.getProvince(), locationInfo.getCity(), locationInfo.getDistrict(), body.getTown());
                // locationCallback gets success before the city check starts, so it has already
                // fired even if verification later fails.
                if (locationCallback != null) {
                    locationCallback.onSuccess(locationInfo);
                }
                verifyLocationCity(locationInfo.getProvince(), locationInfo.getCity(), locationInfo.getDistrict(), body.getTown());
            }

            @Override
            public void onFail(ApiError error) {
                if (locationCallback != null) {
                    locationCallback.onFail(error);
                }
                if (locateCityCallback != null) {
                    locateCityCallback.onFail(error);
                }
                // siteCityCallback is failed only when verification was requested;
                // verifyLocationCity likewise reports to it only in that case.
                if (isNeedVerifyLocationCity && siteCityCallback != null) {
                    siteCityCallback.onFail(error);
                }
            }
        });

    }

    /**
     * 校验当前地理位置城市
     */
    private void verifyLocationCity(String province, String city, String district, String town) {
        // Without verification, locateCityCallback gets success with a null SiteCity, and
        // siteCityCallback is not called.
        if (!isNeedVerifyLocationCity) {
            if (locateCityCallback != null) {
                locateCityCallback.onSuccess(null);
            }
            return;
        }
        clientFactory.loadJsonPage(province, city, district, town, "", new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject t) {
                Logger.i(TAG + ", verifyLocationCity body=" + t.toString());
                // State 100 is the success path, where info is read as an object with name, cityid
                // and domain. For any other state, info is read as a string and becomes the
                // ApiException message.
                int code = t.get("state").getAsInt();
                if (code == 100) {
                    JsonObject info = t.getAsJsonObject("info");
                    String cityName = info.get("name").getAsString();
                    String cityId = info.get("cityid").getAsString();
                    String cityDomain = info.get("domain").getAsString();
                    if (locateCityCallback != null) {
                        locateCityCallback.onSuccess(new SiteCity(cityId, cityDomain, cityName));
                    }

                    // The located city becomes the saved site city only when no city name is saved
                    // yet. The city cookies below are written whenever state is 100.
                    if (TextUtils.isEmpty(SiteCityUtils.getCityName(context))) {
                        SiteCityUtils.setCityName(context, cityName);
                        SiteCityUtils.setCityId(context, cityId);
                        SiteCityUtils.setCityDomain(context, cityDomain);
                    }
                    String cityJson = info.toString();

                    // 保存当前城市
                    CookieHelper.setCityCookie(context, cityJson);
                    CookieRealmHelper.setCityJson(context, cityJson);
                    CookieRealmHelper.updateCookieWithCity(context, CookieHelper.getCurrentCookie(), cityJson);
                } else {
                    // Any state other than 100 clears the saved site city, so siteCityCallback
                    // below is built from these cleared values.
                    SiteCityUtils.setCityName(context, "");
                    SiteCityUtils.setCityId(context, "");
                    SiteCityUtils.setCityDomain(context, "");
                    if (locateCityCallback != null) {
                        String msg = t.get("info").getAsString();
                        locateCityCallback.onFail(new ApiException(code, msg));
                    }
                }
                // Reports the saved site city, not necessarily the located one: with state 100 and
                // a city already saved, the earlier city is what comes back.
                if (siteCityCallback != null) {
                    siteCityCallback.onSuccess(new SiteCity(SiteCityUtils.getCityId(context), SiteCityUtils.getCityDomain(context), SiteCityUtils.getCityName(context)));
                }

                Logger.i(TAG + ", verifyLocationCity currentCityId=" + SiteCityUtils.getCityId(context) + "  cityName=" + SiteCityUtils.getCityName(context));
            }

            @Override
            public void onFail(ApiError error) {
                // A failed request leaves the saved site city untouched and passes the error to
                // both city callbacks.
                Logger.i(TAG + ", verifyLocationCity failed, errCode:" + error.getErrorCode() + "  errMsg:" + error.getErrorMessage());

                if (siteCityCallback != null) {
                    siteCityCallback.onFail(error);
                }
                if (locateCityCallback != null) {
                    locateCityCallback.onFail(error);
                }
            }
        });
    }
}

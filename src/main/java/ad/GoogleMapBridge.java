/*
 * Exposes map features as static calls that reach their target classes only through reflection: a
 * location screen, a send-location screen, one-time map init, a location helper and a store map
 * view. Callers keep the helper as a plain Object and the view as a plain View, get them from
 * createLocationHelper and createStoreView, and pass them back into the other methods here. Each
 * method returns early when its main argument is null or when AppConfig's push app id is empty.
 * Each helper or view method also requires the object's runtime class name to match one exact
 * string. Lookup and invocation failures are caught, printed and swallowed, so void calls simply
 * do nothing and boolean queries fall back to fixed defaults.
 */
package ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import error.ApiError;
import NetworkCallbacks.ResultCallback;
import NetworkCallbacks.ResultCallback2;
import cn.calsaza.AppConfig;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.server.resp.GeocodeLocationInfo;
import cn.calsaza.nativeui.server.resp.MallMapStoreResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.googlemap.GoogleMapInit;
import cn.calsaza.uikit.googlemap.GoogleMapLocationHelper;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.model.SiteCity;


import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class GoogleMapBridge {

    /**
     * Starts the location activity through its static open(Activity, int) method, and the code is
     * passed unchanged as the int argument. The caller gets no signal when a guard returns early
     * or reflection fails.
     */
    public static void openGoogleMapLocation(Activity activity, int code) {
        // An empty push app id is the shared switch for every method in this class: when it is
        // empty, no map class is looked up or touched at all.
        if (activity == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }
        try {
            // The activity class is looked up by its name string, so if it is absent at runtime
            // the ClassNotFoundException is only printed and nothing opens.
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleMapLocationActivity");
            Method method = cl.getDeclaredMethod("open", Activity.class, int.class);
            method.setAccessible(true);
            // For a static method, Method.invoke ignores the receiver, so passing the Class object
            // works. Any exception thrown inside open arrives wrapped in InvocationTargetException
            // and is only printed.
            method.invoke(cl, activity, code);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same reflective path as openGoogleMapLocation but targets the send-location
     * activity's static open(Activity, int).
     */
    public static void openGoogleSendLocation(Activity activity, int code) {
        if (activity == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }
        try {
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleSendLocationActivity");
            Method method = cl.getDeclaredMethod("open", Activity.class, int.class);
            method.setAccessible(true);
            method.invoke(cl, activity, code);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new store map view, or null when the context is null, the push app id is empty or
     * construction fails, so callers must null-check before adding it to a layout. The view-taking
     * methods below accept only an instance of this exact class.
     */
    public static View createStoreView(Context context) {
        if (context == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return null;
        }
        try {
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleMapToStoreView");
            // getDeclaredConstructor combined with setAccessible lets a non-public (Context)
            // constructor be used.
            Constructor constructor = cl.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            // The View cast is outside the caught exception types, so a ClassCastException would
            // propagate to the caller.
            return (View) constructor.newInstance(context);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException | InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取谷歌地图 LocationHelper
     * @param context
     * @return GoogleMapLocationHelper
     */
    public static Object createLocationHelper(Context context) {
        // Besides the usual guards, no helper is created until AppPreferenceUtils reports the
        // privacy prompt as shown. A null return here makes every helper method below return at
        // its first check.
        if (context == null || !AppPreferenceUtils.isPrivacyShown(context) || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return null;
        }

        try {
            final Class cl = GoogleMapLocationHelper.class;
            // getConstructor finds only a public constructor, unlike the declared-constructor
            // lookup in createStoreView. The instance is returned as Object so callers need not
            // reference the helper type.
            Constructor constructor = cl.getConstructor(Context.class);
            constructor.setAccessible(true);
            //noinspection unchecked
            return constructor.newInstance(context);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The same push app id that gates every call in this class is handed to GoogleMapInit.init as
     * its String argument. If it is empty, init is never reached.
     */
    public static void initGoogleMap(Context context) {
        if (context == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        try {
            final Class cl = GoogleMapInit.class;
            Method method = cl.getDeclaredMethod("init", Context.class, String.class);
            method.setAccessible(true);
            method.invoke(cl, context, AppConfig.getInstance().getPushAppId());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    // google map location helper api

    /**
     * 根据经纬度获取地址信息
     * @param helper 使用 createLocationHelper 创建
     * @param latitude 纬度
     * @param longitude 经度
     * @param callback 回调 成功返回 GeocodeLocationInfo
     */
    public static void geocodeLocation(Object helper, double latitude, double longitude, ResultCallback2<GeocodeLocationInfo> callback) {
        // The callback is forwarded unchanged. If any guard returns early or reflection fails, it
        // is never called, so a caller waiting on it gets no result and no error.
        if (helper == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        // Comparing the exact class name rejects any other object, including a subclass of the
        // helper, before any reflection runs.
        if (!helper.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapLocationHelper")) {
            return;
        }

        try {
            final Class cl = GoogleMapLocationHelper.class;
            // Parameter types must match the declared signature exactly: the two doubles are
            // primitives, and the callback is matched by the raw ResultCallback2 class because
            // generic arguments are erased at runtime.
            Method method = cl.getDeclaredMethod("getLocationByGeocode", double.class, double.class, ResultCallback2.class);
            method.setAccessible(true);
            method.invoke(helper, latitude, longitude, callback);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放 GoogleMap Location Helper
     * @param helper GoogleMap Location Helper
     */
    public static void releaseLocationHelper(Object helper) {
        // release runs only on a helper that passes the same null, push app id and class-name
        // checks. With null, or once the push app id is empty, nothing is released.
        if (helper == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!helper.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapLocationHelper")) {
            return;
        }

        try {
            final Class cl = GoogleMapLocationHelper.class;
            // The lookup names the no-argument release method, so invoke passes only the helper as
            // its receiver.
            Method method = cl.getDeclaredMethod("release");
            method.setAccessible(true);
            method.invoke(helper);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据关键词搜索附近地址
     * @param helper Google Map Location Helper
     * @param query 搜索词
     * @param latitude 纬度
     * @param longitude 经度
     * @param radius 距离
     * @param callback 回调,成功返回 List<Location>
     */
    public static void searchNearbyLocations(Object helper, String query, double latitude, double longitude, int radius, ResultCallback2<List<Location>> callback) {
        // The query, the coordinates and the radius reach searchNearby in that order. None is
        // range- or null-checked here, so for example a radius of 0 or a null query goes through
        // as given.
        if (helper == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }
        if (!helper.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapLocationHelper")) {
            return;
        }
        try {
            final Class cl = GoogleMapLocationHelper.class;
            Method method = cl.getDeclaredMethod("searchNearby", String.class, double.class, double.class, int.class, ResultCallback2.class);
            method.setAccessible(true);
            method.invoke(helper, query, latitude, longitude, radius, callback);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as searchNearbyLocations, but searchRelated takes a region string in place of the
     * int radius. The arguments are forwarded without checks.
     */
    public static void searchRelatedLocations(Object helper, String query, double latitude, double longitude, String region, ResultCallback2<List<Location>> callback) {
        if (helper == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!helper.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapLocationHelper")) {
            return;
        }

        try {
            final Class cl = GoogleMapLocationHelper.class;
            Method method = cl.getDeclaredMethod("searchRelated", String.class, double.class, double.class, String.class, ResultCallback2.class);
            method.setAccessible(true);
            method.invoke(helper, query, latitude, longitude, region, callback);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 手机定位
     * @param helper Google Map Location Helper
     */
    public static void startLocating(Object helper, boolean isHighAccuracy, ResultCallback<cn.calsaza.uikit.model.LocationInfo, ApiError> locationCallback, ResultCallback<SiteCity, ApiError> siteCityCallback) {
        // The accuracy flag and both callbacks go straight to startLocate. Null callbacks are not
        // filtered here, and on an early return neither callback fires.
        if (helper == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!helper.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapLocationHelper")) {
            return;
        }
        try {
            final Class cl = GoogleMapLocationHelper.class;
            // Both callback parameters are matched by the raw ResultCallback class. The location
            // and site-city callbacks stay distinct only by their position in the argument list.
            Method method = cl.getDeclaredMethod("startLocate", boolean.class, ResultCallback.class, ResultCallback.class);
            method.setAccessible(true);
            method.invoke(helper, isHighAccuracy, locationCallback, siteCityCallback);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards a single SiteCity callback to the helper's startRealtimeLocate. Nothing here stops
     * an earlier realtime request.
     */
    public static void startRealtimeLocating(Object helper, ResultCallback<SiteCity, ApiError> realTimeLocationCallback) {
        if (helper == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!helper.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapLocationHelper")) {
            return;
        }
        try {
            final Class cl = GoogleMapLocationHelper.class;
            Method method = cl.getDeclaredMethod("startRealtimeLocate", ResultCallback.class);
            method.setAccessible(true);
            method.invoke(helper, realTimeLocationCallback);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same path as startRealtimeLocating but targets startRealtimeTakeoutLocate, with its
     * own callback.
     */
    public static void startRealtimeTakeoutLocating(Object helper, ResultCallback<SiteCity, ApiError> realTimeTakeoutLocationCallback) {
        if (helper == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!helper.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapLocationHelper")) {
            return;
        }
        try {
            final Class cl = GoogleMapLocationHelper.class;
            Method method = cl.getDeclaredMethod("startRealtimeTakeoutLocate", ResultCallback.class);
            method.setAccessible(true);
            method.invoke(helper, realTimeTakeoutLocationCallback);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    // google map store view

    /**
     * 聚焦当前位置
     * @param googleMapToStoreView 使用 createStoreView 创建
     * @param currentLocation 你的地图中的当前位置
     */
    public static void focusCurrentLocation(View googleMapToStoreView, LocationInfo currentLocation) {
        // The view methods from here on share one shape: a null view or empty push app id returns
        // at once, and the view must be exactly the class built by createStoreView.
        if (googleMapToStoreView == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!googleMapToStoreView.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapToStoreView")) {
            return;
        }
        try {
            // Unlike the helper methods, the view class is named by a string here, so
            // ClassNotFoundException is also in the catch list.
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleMapToStoreView");
            Method method = cl.getDeclaredMethod("focusCurrentLoc", LocationInfo.class);
            method.setAccessible(true);
            // currentLocation is forwarded even when null. Any null handling belongs to
            // focusCurrentLoc.
            method.invoke(googleMapToStoreView, currentLocation);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动地图中心点
     * @param googleMapToStoreView 使用 createStoreView 创建
     * @param latitude 纬度
     * @param longitude 经度
     */
    public static void focusStoreLocation(View googleMapToStoreView, double latitude, double longitude) {
        if (googleMapToStoreView == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!googleMapToStoreView.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapToStoreView")) {
            return;
        }
        try {
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleMapToStoreView");
            // The two primitive doubles go to focusStoreLoc as latitude then longitude, matching
            // this method's parameter order.
            Method method = cl.getDeclaredMethod("focusStoreLoc", double.class, double.class);
            method.setAccessible(true);
            method.invoke(googleMapToStoreView, latitude, longitude);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取地图可视 Bounds。
     * @param googleMapToStoreView 使用 createStoreView 创建
     */
    public static void fetchVisibleArea(View googleMapToStoreView) {
        // Returns nothing. Whatever getVisibleAreaInGoogleMap returns is discarded, so this is
        // useful only for what the view itself does during that call.
        if (googleMapToStoreView == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!googleMapToStoreView.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapToStoreView")) {
            return;
        }
        try {
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleMapToStoreView");
            Method method = cl.getDeclaredMethod("getVisibleAreaInGoogleMap");
            method.setAccessible(true);
            method.invoke(googleMapToStoreView);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 类似 LatLngBounds == null
     * @param googleMapToStoreView 使用 createStoreView 创建
     */
    public static boolean isLatLngBoundsEmpty(View googleMapToStoreView) {
        // Every fallback in this method answers true, so a null or foreign view, an empty push app
        // id or a reflective failure all read as having no bounds.
        if (googleMapToStoreView == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return true;
        }

        if (!googleMapToStoreView.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapToStoreView")) {
            return true;
        }

        try {
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleMapToStoreView");
            Method method = cl.getDeclaredMethod("isLatLngBoundsNull");
            method.setAccessible(true);
            // invoke hands back a primitive boolean result boxed, so the Boolean cast matches it.
            // A null result stays null.
            Boolean result = (Boolean) method.invoke(googleMapToStoreView);
            // Boolean.TRUE.equals maps a null result to false rather than throwing while unboxing.
            return Boolean.TRUE.equals(result);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * 判断某个点是否在地图可视 Bounds 内
     * @param googleMapToStoreView 使用 createStoreView 创建
     * @param latitude 纬度
     * @param longitude 经度
     */
    public static boolean isLocationInBounds(View googleMapToStoreView, double latitude, double longitude) {
        // Fallbacks answer false here, the opposite of isLatLngBoundsEmpty. For example, with an
        // empty push app id, isLatLngBoundsEmpty returns true and isLocationInBounds returns false
        // for any coordinates.
        if (googleMapToStoreView == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return false;
        }

        if (!googleMapToStoreView.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapToStoreView")) {
            return false;
        }

        try {
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleMapToStoreView");
            Method method = cl.getDeclaredMethod("latlngBoundsContains", double.class, double.class);
            method.setAccessible(true);
            Boolean result = (Boolean) method.invoke(googleMapToStoreView, latitude, longitude);
            // As in isLatLngBoundsEmpty, a null result from latlngBoundsContains counts as false.
            return Boolean.TRUE.equals(result);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * google map store view 生命周期回调
     * @param googleMapToStoreView 使用 createStoreView 创建
     */
    public static void destroyStoreView(View googleMapToStoreView) {
        // Forwards the host's destroy event to the view's onDestroy. The caller still holds the
        // view reference after this.
        if (googleMapToStoreView == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!googleMapToStoreView.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapToStoreView")) {
            return;
        }
        try {
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleMapToStoreView");
            Method method = cl.getDeclaredMethod("onDestroy");
            method.setAccessible(true);
            method.invoke(googleMapToStoreView);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards a low-memory event to the view's onLowMemory, with the same guards as the other
     * lifecycle forwards.
     */
    public static void lowMemoryStoreView(View googleMapToStoreView) {
        if (googleMapToStoreView == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!googleMapToStoreView.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapToStoreView")) {
            return;
        }
        try {
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleMapToStoreView");
            Method method = cl.getDeclaredMethod("onLowMemory");
            method.setAccessible(true);
            method.invoke(googleMapToStoreView);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * google map store view 生命周期回调
     * @param googleMapToStoreView 使用 createStoreView 创建
     */
    public static void pauseStoreView(View googleMapToStoreView) {
        // The host forwards its pause event here, and the view's onPause is reached only if all
        // guards pass.
        if (googleMapToStoreView == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!googleMapToStoreView.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapToStoreView")) {
            return;
        }
        try {
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleMapToStoreView");
            Method method = cl.getDeclaredMethod("onPause");
            method.setAccessible(true);
            method.invoke(googleMapToStoreView);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * google map store view 生命周期回调
     * @param googleMapToStoreView 使用 createStoreView 创建
     */
    public static void resumeStoreView(View googleMapToStoreView) {
        // Forwards the host's resume event to the view's onResume. When a guard fails, the view is
        // not resumed and no error is shown.
        if (googleMapToStoreView == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!googleMapToStoreView.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapToStoreView")) {
            return;
        }
        try {
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleMapToStoreView");
            Method method = cl.getDeclaredMethod("onResume");
            method.setAccessible(true);
            method.invoke(googleMapToStoreView);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * google map store view 生命周期回调
     * @param googleMapToStoreView 使用 createStoreView 创建
     */
    public static void saveStoreViewState(View googleMapToStoreView, Bundle outState) {
        // Unlike the other lifecycle forwards, this also returns early on a null Bundle, so
        // onSaveInstanceState is only ever reached with a non-null state.
        if (googleMapToStoreView == null || outState == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!googleMapToStoreView.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapToStoreView")) {
            return;
        }
        try {
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleMapToStoreView");
            Method method = cl.getDeclaredMethod("onSaveInstanceState", Bundle.class);
            method.setAccessible(true);
            method.invoke(googleMapToStoreView, outState);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * google map store view 生命周期回调
     * @param googleMapToStoreView 使用 createStoreView 创建
     */
    public static void startStoreView(View googleMapToStoreView) {
        // Forwards the host's start event to the view's onStart.
        if (googleMapToStoreView == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!googleMapToStoreView.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapToStoreView")) {
            return;
        }
        try {
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleMapToStoreView");
            Method method = cl.getDeclaredMethod("onStart");
            method.setAccessible(true);
            method.invoke(googleMapToStoreView);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * google map store view 打点
     * @param googleMapToStoreView 使用 createStoreView 创建
     * @param nearbyStoreLocList 附近的门店
     * @param region 门店
     */
    public static void refreshStorePoints(View googleMapToStoreView, List<MallMapStoreResp> nearbyStoreLocList, MallMapStoreResp region) {
        // The store list and region reach refreshStoreLocPointsInGoogleMap unchanged. Neither is
        // null-checked here.
        if (googleMapToStoreView == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!googleMapToStoreView.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapToStoreView")) {
            return;
        }
        try {
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleMapToStoreView");
            Method method = cl.getDeclaredMethod("refreshStoreLocPointsInGoogleMap", List.class, MallMapStoreResp.class);
            method.setAccessible(true);
            method.invoke(googleMapToStoreView, nearbyStoreLocList, region);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置地图点击事件监听器
     * @param googleMapToStoreView 使用 createStoreView 创建
     */
    public static void setStoreMapClickListeners(View googleMapToStoreView,
                                                 app.callback.ResultCallback<Boolean> locationCallback,
                                                 app.callback.ResultCallback<Boolean> closeCallback) {
        // These callbacks use app.callback.ResultCallback, a different type from the
        // NetworkCallbacks callbacks in the helper methods, and the lookup must name that same
        // class.
        if (googleMapToStoreView == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!googleMapToStoreView.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapToStoreView")) {
            return;
        }
        try {
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleMapToStoreView");
            Method method = cl.getDeclaredMethod("setOnClickMallToStoreMapListener", app.callback.ResultCallback.class, app.callback.ResultCallback.class);
            method.setAccessible(true);
            method.invoke(googleMapToStoreView, locationCallback, closeCallback);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the owning BaseActivity to setPossessActivity. A null activity is forwarded as is.
     */
    public static void bindStoreViewActivity(View googleMapToStoreView, BaseActivity possessActivity) {
        if (googleMapToStoreView == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!googleMapToStoreView.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapToStoreView")) {
            return;
        }
        try {
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleMapToStoreView");
            Method method = cl.getDeclaredMethod("setPossessActivity", BaseActivity.class);
            method.setAccessible(true);
            method.invoke(googleMapToStoreView, possessActivity);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * savedInstanceState goes to showMap even when null, unlike saveStoreViewState, which refuses
     * a null Bundle.
     */
    public static void showStoreMap(View googleMapToStoreView, Bundle savedInstanceState) {
        if (googleMapToStoreView == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!googleMapToStoreView.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapToStoreView")) {
            return;
        }
        try {
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleMapToStoreView");
            Method method = cl.getDeclaredMethod("showMap", Bundle.class);
            method.setAccessible(true);
            method.invoke(googleMapToStoreView, savedInstanceState);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * The isByRegionApi flag is matched as primitive boolean.class and forwarded with the list and
     * region to showSearchMapStoreResults.
     */
    public static void showSearchResults(View googleMapToStoreView, List<MallMapStoreResp> nearbyStoreLocList, MallMapStoreResp region, boolean isByRegionApi) {
        if (googleMapToStoreView == null || TextUtils.isEmpty(AppConfig.getInstance().getPushAppId())){
            return;
        }

        if (!googleMapToStoreView.getClass().getName().equals("cn.calsaza.uikit.googlemap.GoogleMapToStoreView")) {
            return;
        }
        try {
            final Class cl = Class.forName("cn.calsaza.uikit.googlemap.GoogleMapToStoreView");
            Method method = cl.getDeclaredMethod("showSearchMapStoreResults", List.class, MallMapStoreResp.class, boolean.class);
            method.setAccessible(true);
            method.invoke(googleMapToStoreView, nearbyStoreLocList, region, isByRegionApi);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}

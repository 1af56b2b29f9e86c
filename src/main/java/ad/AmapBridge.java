/*
 * Exposes map and location features through static methods that reach their targets by reflection,
 * so callers hold only plain Object or View handles. There are two handle families.
 * Location-helper handles come from createLocationHelper and feed the geocode, search, locate and
 * release methods. Map-view handles come from createAmapToStoreView and feed the focus, bounds,
 * lifecycle, state and store-point methods. Each bridge method first requires a non-null handle, a
 * non-empty config value and an exact runtime class-name match; otherwise it does nothing or
 * returns its default. Reflection failures are printed and swallowed, so a caller sees only a null
 * result, a default value or a callback that never fires.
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
import cn.calsaza.uikit.amap.AmapLocationHelper;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.model.SiteCity;


import com.amap.api.maps.MapsInitializer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 通过反射调用高德地图相关组件
 */
public class AmapBridge {

    /**
     * 更新用户是否同意隐私政策
     */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        // A null context is ignored silently; the caller gets no signal that the consent flag was
        // not passed on.
        if (context == null) {
            // 如果context为null，则不执行任何操作
            return;
        }
        // The flag is forwarded unchanged to the map SDK's static initializer, so passing false
        // also reaches the SDK.
        MapsInitializer.updatePrivacyAgree(context, isAgree);
    }

    /**
     *  更新隐私合规弹窗状态
     */
    public static void updatePrivacyShow(Context context) {
        if (context == null) {
            // 如果context为null，则不执行任何操作
            return;
        }
        // Both boolean flags are hard-coded to true, so callers cannot report the privacy dialog
        // state as anything else through this method.
        MapsInitializer.updatePrivacyShow(context,true, true);
    }

    /**
     * 创建高德地图查看门店view
     */
    public static View createAmapToStoreView(Context context) {
        // An empty channel code disables this map feature entirely: no class is loaded and null is
        // returned.
        if (context != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {
            try {
                // The view class is resolved by its string name at runtime; if it cannot be found,
                // the exception is caught below and the method returns null.
                Class<?> mClazz = Class.forName("cn.calsaza.uikit.amap.AmapToStoreView");

                // getDeclaredConstructor also finds a non-public (Context) constructor, which is
                // why setAccessible is called before instantiating.
                Constructor<?> constructor = mClazz.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                // Every failure path ends at the final return null, so callers must expect null;
                // the other bridge methods accept null and simply do nothing with it.
                return (View) constructor.newInstance(context);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException | java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 定位工具类
    public static Object createLocationHelper(Context context) {
        // Three gates apply: a non-null context, the privacy-shown preference and a non-empty
        // channel code. Until the preference reports true, this returns null and no helper exists
        // for the location methods below.
        if (context != null && AppPreferenceUtils.isPrivacyShown(context)
                && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {
            try {
                // Unlike the map view, the helper class is referenced directly, so a missing class
                // fails at link time instead of being caught as ClassNotFoundException.
                Class<AmapLocationHelper> mClazz = AmapLocationHelper.class;
                // getConstructor matches only a public constructor taking exactly Context; a
                // non-public one would raise NoSuchMethodException, which is caught and turned
                // into null.
                Constructor<AmapLocationHelper> constructor = mClazz.getConstructor(Context.class);

                constructor.setAccessible(true);
                // The helper is returned as Object; later bridge methods recognise it only by
                // comparing its runtime class name.
                return constructor.newInstance(context);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 根据经纬度得到标准地址
     */
    public static void geocodeLocation(Object view,double latitude, double longitude, ResultCallback2<GeocodeLocationInfo> callbacks) {
        // Geocoding is gated on the app token rather than the channel code that the other methods
        // check. It can therefore run or be skipped independently of them.
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            // The comparison is on the exact class name, so a subclass instance or any other
            // object makes the method return silently without touching the callback.
            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapLocationHelper")) return;

            try {
                Class<AmapLocationHelper> clazz = AmapLocationHelper.class;
                // The lookup needs the exact declared parameter types: primitive double.class must
                // match the target signature, and a boxed Double parameter would not be found.
                Method method = clazz.getDeclaredMethod("getLocationByGeocode",double.class,double.class,ResultCallback2.class);
                method.setAccessible(true);
                // The coordinates are autoboxed into the argument array and unboxed again by
                // reflection. Any result reaches the caller only through callbacks, since this
                // method returns nothing.
                method.invoke(view,latitude,longitude,callbacks);
            } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                // An exception thrown inside the target arrives wrapped in
                // InvocationTargetException and is only printed, so the callback may never be
                // invoked.
                e.printStackTrace();
            }
        }
    }

    /**
     * 释放
     */
    public static void releaseLocationHelper(Object view) {
        // Passing null or a non-helper object is a no-op, so release can be called unconditionally
        // during teardown.
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {

            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapLocationHelper")) return;

            try {
                Class<AmapLocationHelper> clazz = AmapLocationHelper.class;
                // The target method takes no parameters, so only its name has to match.
                Method method = clazz.getDeclaredMethod("release");
                method.setAccessible(true);
                method.invoke(view);
            } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }


    // 搜索附近地址
    public static void searchNearby(Object view, String city, double latitude, double longitude, int pageIndex,
                                    ResultCallback2<List<Location>> callbacks) {
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {

            // The same exact-class guard as in the other helper methods applies, so a map-view
            // handle passed here is ignored.
            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapLocationHelper")) return;

            try {
                Class<AmapLocationHelper> clazz = AmapLocationHelper.class;
                // pageIndex must match a primitive int parameter on the target; the lookup fails
                // if the target declares Integer.
                Method method = clazz.getDeclaredMethod("searchNearby", String.class, double.class, double.class,
                        int.class, ResultCallback2.class);
                method.setAccessible(true);
                // city is passed through unchanged, including null; any handling of a missing city
                // belongs to the target.
                method.invoke(view, city, latitude, longitude, pageIndex, callbacks);
            } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 高德关键词联想搜索
     */
    public static void searchRelated(Object view, String keyword, double latitude, double longitude, String cityName,
                                     ResultCallback2<List<Location>> callbacks) {
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {
            // A keyword search with a wrong handle type returns before any lookup, leaving the
            // callback untouched.
            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapLocationHelper")) return;

            try {
                Class<AmapLocationHelper> clazz = AmapLocationHelper.class;
                // The parameter order (String, double, double, String, callback) must match the
                // target exactly; swapping keyword and cityName would still compile but pass
                // values to the wrong parameters.
                Method method = clazz.getDeclaredMethod("searchRelated", String.class, double.class, double.class,
                        String.class, ResultCallback2.class);
                method.setAccessible(true);
                // Only a failed invocation is printed here; an empty result list is whatever the
                // target delivers through callbacks.
                method.invoke(view, keyword, latitude, longitude, cityName, callbacks);
            } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 启动定位
     */
    public static void startLocate(Object view, boolean showDialog, ResultCallback<LocationInfo, ApiError> resultCallback,
                                   ResultCallback<SiteCity, ApiError> cityCallback) {
        // Locating requires a helper built by createLocationHelper; without one, neither callback
        // ever fires.
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {
            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapLocationHelper")) return;

            try {
                Class<AmapLocationHelper> clazz = AmapLocationHelper.class;
                // Generic type arguments are erased, so both callbacks are looked up as raw
                // ResultCallback and the method is found by erased signature alone.
                Method method = clazz.getDeclaredMethod("startLocate", boolean.class,
                        ResultCallback.class, ResultCallback.class);
                method.setAccessible(true);
                // showDialog is boxed for the reflective call; the location result and the city
                // result go to separate callbacks.
                method.invoke(view, showDialog,resultCallback,cityCallback);
            } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 实时刷新定位
     */
    public static void startRealtimeLocate(Object view, ResultCallback<SiteCity, ApiError> cityCallback) {
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {

            // Realtime locating uses the same handle check as one-shot locating, so it needs the
            // same helper instance.
            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapLocationHelper")) return;

            try {
                Class<AmapLocationHelper> clazz = AmapLocationHelper.class;
                // This variant takes only a city callback and no location-info callback or dialog
                // flag.
                Method method = clazz.getDeclaredMethod("startRealtimeLocate", ResultCallback.class);
                method.setAccessible(true);
                method.invoke(view, cityCallback);
            } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 外卖实时刷新定位
     */
    public static void startRealtimeTakeoutLocate(Object view, ResultCallback<SiteCity, ApiError> cityCallback) {
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {

            // The takeout variant is guarded the same way as startRealtimeLocate.
            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapLocationHelper")) return;

            try {
                Class<AmapLocationHelper> clazz = AmapLocationHelper.class;
                // The signature matches startRealtimeLocate; only the target method name differs,
                // so the two can diverge inside the helper.
                Method method = clazz.getDeclaredMethod("startRealtimeTakeoutLocate", ResultCallback.class);
                method.setAccessible(true);
                method.invoke(view, cityCallback);
            } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 定位当前位置
     */
    public static void focusCurrentLocation(View view, LocationInfo locationInfo) {
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {
            // Map-view methods check a different class name than the helper methods, so a
            // location-helper handle passed here returns silently.
            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapToStoreView")) return;

            try {
                // The class is resolved by name on every call; the earlier name check ensures the
                // instance belongs to exactly this class.
                Class<?> clazz = Class.forName("cn.calsaza.uikit.amap.AmapToStoreView");
                // The bridge name differs from the target method name focusCurrentLoc; renaming
                // either side breaks the lookup silently.
                Method method = clazz.getDeclaredMethod("focusCurrentLoc", LocationInfo.class);
                method.setAccessible(true);
                method.invoke(view, locationInfo);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 定位门店位置
     */
    public static void focusStoreLocation(View view, double latitude, double longitude) {
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {
            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapToStoreView")) return;

            try {
                Class<?> clazz = Class.forName("cn.calsaza.uikit.amap.AmapToStoreView");
                // Both coordinates are matched as primitive doubles in latitude-then-longitude
                // order.
                Method method = clazz.getDeclaredMethod("focusStoreLoc", double.class, double.class);
                method.setAccessible(true);
                method.invoke(view, latitude, longitude);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any value the target returns is discarded, and this bridge returns void.
     */
    public static void getVisibleArea(View view) {
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {
            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapToStoreView")) return;

            try {
                Class<?> clazz = Class.forName("cn.calsaza.uikit.amap.AmapToStoreView");
                Method method = clazz.getDeclaredMethod("getVisibleAreaInAMap");
                method.setAccessible(true);
                method.invoke(view);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the target's answer only when every gate passes and the call succeeds; otherwise it
     * defaults to true.
     */
    public static boolean isLatLngBoundsNull(View view) {
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {
            // A handle of the wrong class also yields true, the same answer as a map that has no
            // bounds.
            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapToStoreView")) return true;

            try {
                Class<?> clazz = Class.forName("cn.calsaza.uikit.amap.AmapToStoreView");
                Method method = clazz.getDeclaredMethod("isLatLngBoundsNull");
                method.setAccessible(true);
                Boolean ret = (Boolean) method.invoke(view);
                // Boolean.TRUE.equals maps a null return to false without an unboxing
                // NullPointerException. For example, a target returning null gives false, while a
                // failed gate gives true.
                return Boolean.TRUE.equals(ret);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * The default here is the opposite of isLatLngBoundsNull: with no usable map, a point is never
     * reported inside the bounds.
     */
    public static boolean latlngBoundsContains(View view, double latitude, double longitude) {
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {
            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapToStoreView")) return false;

            try {
                Class<?> clazz = Class.forName("cn.calsaza.uikit.amap.AmapToStoreView");
                Method method = clazz.getDeclaredMethod("latlngBoundsContains", double.class, double.class);
                method.setAccessible(true);
                Boolean ret = (Boolean) method.invoke(view, latitude, longitude);
                // Only an explicit Boolean.TRUE from the target counts as contained; null or false
                // both give false.
                return Boolean.TRUE.equals(ret);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The call is forwarded to the view's declared onDestroy by reflection; if that method is not
     * declared on this exact class, the failure is only printed.
     */
    public static void destroyMapView(View view) {
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {

            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapToStoreView")) return;

            try {
                Class<?> clazz = Class.forName("cn.calsaza.uikit.amap.AmapToStoreView");
                Method method = clazz.getDeclaredMethod("onDestroy");
                method.setAccessible(true);
                method.invoke(view);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The low-memory notice is forwarded only when the handle's class name matches; otherwise it
     * is dropped.
     */
    public static void notifyLowMemory(View view) {
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {

            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapToStoreView")) return;

            try {
                Class<?> clazz = Class.forName("cn.calsaza.uikit.amap.AmapToStoreView");
                Method method = clazz.getDeclaredMethod("onLowMemory");
                method.setAccessible(true);
                method.invoke(view);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The pause is forwarded to the view's declared onPause; a wrong handle or a missing channel
     * code skips it silently.
     */
    public static void pauseMapView(View view) {
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {

            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapToStoreView")) return;

            try {
                Class<?> clazz = Class.forName("cn.calsaza.uikit.amap.AmapToStoreView");
                Method method = clazz.getDeclaredMethod("onPause");
                method.setAccessible(true);
                method.invoke(view);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The resume is forwarded to the view's declared onResume under the same gates as pause.
     */
    public static void resumeMapView(View view) {
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {

            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapToStoreView")) return;

            try {
                Class<?> clazz = Class.forName("cn.calsaza.uikit.amap.AmapToStoreView");
                Method method = clazz.getDeclaredMethod("onResume");
                method.setAccessible(true);
                method.invoke(view);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }


    public static void saveMapState(View view, Bundle state) {
        // A null Bundle is also treated as a no-op here, unlike showMap, which passes null
        // through.
        if (view != null && state != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {

            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapToStoreView")) return;

            try {
                Class<?> clazz = Class.forName("cn.calsaza.uikit.amap.AmapToStoreView");
                Method method = clazz.getDeclaredMethod("onSaveInstanceState", Bundle.class);
                method.setAccessible(true);
                method.invoke(view, state);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The target is named refreshStoreLocPointsInAMap; the list is looked up as raw List, so its
     * element type is not checked by reflection.
     */
    public static void refreshStoreLocPoints(View view, List<MallMapStoreResp> storeResps, MallMapStoreResp currentAddress, boolean isFitsSystemWindows) {
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {

            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapToStoreView")) return;

            try {
                Class<?> clazz = Class.forName("cn.calsaza.uikit.amap.AmapToStoreView");
                Method method = clazz.getDeclaredMethod("refreshStoreLocPointsInAMap", List.class, MallMapStoreResp.class, boolean.class);
                method.setAccessible(true);
                method.invoke(view, storeResps, currentAddress, isFitsSystemWindows);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * These callbacks are app.callback.ResultCallback, a different type from the NetworkCallbacks
     * one used above, and the lookup must name that same class.
     */
    public static void setStoreMapClickListeners(View view, app.callback.ResultCallback<Boolean> onClickLocationCallback, app.callback.ResultCallback<Boolean> onClickMallCallback) {
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {

            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapToStoreView")) return;

            try {
                Class<?> clazz = Class.forName("cn.calsaza.uikit.amap.AmapToStoreView");
                // Two callbacks of the same type are passed by position: the location-click
                // callback first and the mall-click callback second.
                Method method = clazz.getDeclaredMethod("setOnClickMallToStoreMapListener", app.callback.ResultCallback.class, app.callback.ResultCallback.class);
                method.setAccessible(true);
                method.invoke(view, onClickLocationCallback, onClickMallCallback);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The target setPossessActivity must declare exactly BaseActivity as its parameter type; a
     * supertype parameter would not be found.
     */
    public static void bindActivity(View view, BaseActivity possessActivity) {
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {

            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapToStoreView")) return;

            try {
                Class<?> clazz = Class.forName("cn.calsaza.uikit.amap.AmapToStoreView");
                Method method = clazz.getDeclaredMethod("setPossessActivity", BaseActivity.class);
                method.setAccessible(true);
                method.invoke(view, possessActivity);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * savedInstanceState is forwarded even when null, which is the normal case when there is no
     * saved state.
     */
    public static void showMap(View view, Bundle savedInstanceState) {
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {

            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapToStoreView")) return;

            try {
                Class<?> clazz = Class.forName("cn.calsaza.uikit.amap.AmapToStoreView");
                Method method = clazz.getDeclaredMethod("showMap", Bundle.class);
                method.setAccessible(true);
                method.invoke(view, savedInstanceState);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public static void showSearchMapStoreResults(View view, List<MallMapStoreResp> storeResps, MallMapStoreResp currentAddress, boolean isFitsSystemWindows) {
        if (view != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {

            if (!view.getClass().getName().equals("cn.calsaza.uikit.amap.AmapToStoreView")) return;

            try {
                Class<?> clazz = Class.forName("cn.calsaza.uikit.amap.AmapToStoreView");
                // The signature matches refreshStoreLocPoints but invokes a separately named
                // target method.
                Method method = clazz.getDeclaredMethod("showSearchMapStoreResults", List.class, MallMapStoreResp.class, boolean.class);
                method.setAccessible(true);
                method.invoke(view, storeResps, currentAddress, isFitsSystemWindows);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Only the activity and channel code are checked, since no handle is involved; the activity
     * class is resolved by name.
     */
    public static void openSendLocationActivity(Activity activity, int requestCode) {
        if (activity != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {
            try {
                Class<?> clazz = Class.forName("cn.calsaza.uikit.amap.AMapSendLocationActivity");
                Method method = clazz.getDeclaredMethod("open", Activity.class, int.class);
                method.setAccessible(true);
                // For a static method, Method.invoke ignores the receiver, so passing the Class
                // object instead of an instance is harmless.
                method.invoke(clazz, activity, requestCode);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public static void openLocationActivity(Activity activity, int requestCode) {

        if (activity != null && !TextUtils.isEmpty(AppConfig.getInstance().getChannelCode())) {
            try {
                // The same reflective static open(Activity, int) pattern is used for another
                // activity class; a missing class or method is only printed, and nothing opens.
                Class<?> clazz = Class.forName("cn.calsaza.uikit.amap.AmapLocationActivity");
                Method method = clazz.getDeclaredMethod("open", Activity.class, int.class);
                method.setAccessible(true);
                method.invoke(clazz, activity, requestCode);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }


}

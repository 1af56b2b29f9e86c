/*
 * Reaches the map module's store view, location helper and location activities through reflection,
 * so callers only ever hold a plain View or Object handle. A handle is created by
 * createStoreMapView or createLocationHelper, passed to the instance methods, and finished with
 * destroyStoreMapView or releaseLocationHelper. Every instance method runs the same gate first: a
 * null handle, an empty app token from AppConfig, or a handle whose runtime class name is not
 * exactly the expected one makes it return at once with a default. Past the gate, the target is
 * found by name and exact parameter types, made accessible and invoked. Reflective failures are
 * printed and swallowed, so callers only ever see the default result.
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
import cn.calsaza.uikit.baidumap.BaiduMapInit;
import cn.calsaza.uikit.baidumap.BaiduMapLocationHelper;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.model.SiteCity;


import com.baidu.mapapi.SDKInitializer;

import java.util.List;

/**
 * 使用反射调用 cn.calsaza.uikit 百度地图模块中的方法
 */
public class MapReflectionBridge {
    
    // ==================== 百度地图 SDK 初始化相关 ====================
    
    public static void initializeMapSdk(Context context) {
        // 检查输入参数
        if (context == null) {
            // A null context skips SDK initialization silently. This entry point has no app-token
            // check, so it runs whatever the token holds.
            return;
        }
        
        // 初始化百度地图 SDK
        SDKInitializer.initialize(context);
    }
    
    /**
     * Passes the consent flag to the SDK first and unconditionally, given a context. Only when an
     * app token is present does it also forward the same flag to the module's
     * setAgreePrivacy(boolean). With an empty token the module is never told, so the SDK and the
     * module can hold different consent values until this is called again while a token is set.
     */
    public static void setAgreePrivacy(Context context, boolean agree) {
        // 检查输入参数
        if (context == null) {
            return;
        }
        
        // 设置百度地图 SDK 的隐私同意状态
        SDKInitializer.setAgreePrivacy(context, agree);
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            // This return comes after the SDK call, so the SDK flag is set whatever the token
            // holds; only the module's copy depends on it.
            return;
        }
        
        // The class literal is passed as the receiver, which Method.invoke ignores for a static
        // method. Exceptions thrown inside the target arrive wrapped in InvocationTargetException
        // and are only printed. Unchecked exceptions thrown by invoke itself, such as
        // IllegalArgumentException, are not in the catch list and reach the caller.
        try {
            // 获取 BaiduMapInit 类的 setAgreePrivacy 方法
            java.lang.reflect.Method setAgreePrivacyMethod = BaiduMapInit.class.getDeclaredMethod("setAgreePrivacy", boolean.class);
            
            // 设置可见性
            setAgreePrivacyMethod.setAccessible(true);
            
            // 调用 setAgreePrivacy 静态方法
            setAgreePrivacyMethod.invoke(BaiduMapInit.class, agree);
            
        } catch (NoSuchMethodException | IllegalAccessException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    // ==================== BaiduMapToStoreView 相关 ====================
    
    public static View createStoreMapView(Context context) {
        // 检查输入参数
        if (context == null) {
            // Returns null for a null context. Callers must read null as no map view; every
            // store-view method below returns early on a null handle, so passing it on does
            // nothing.
            return null;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            // An empty token also yields null, so no map view is built unless a token is set at
            // creation time.
            return null;
        }
        
        // The class is resolved by its fully qualified name at run time, and its declared
        // single-Context constructor is used even if non-public; setAccessible lifts the access
        // check.
        try {
            // 通过反射获取 BaiduMapToStoreView 的构造函数
            java.lang.reflect.Constructor<?> constructor = Class.forName("cn.calsaza.uikit.baidumap.BaiduMapToStoreView").getDeclaredConstructor(Context.class);
            
            // 设置可访问性
            constructor.setAccessible(true);
            
            // 创建 BaiduMapToStoreView 实例
            return (View) constructor.newInstance(context);
            
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | java.lang.reflect.InvocationTargetException | InstantiationException e) {
            // 处理异常
            e.printStackTrace();
            // Every lookup or construction failure becomes null, the same result as the guard
            // clauses, so the caller cannot tell which cause occurred.
            return null;
        }
    }
    
    /**
     * Forwards locationInfo unchanged, null included, to focusCurrentLoc(LocationInfo) on the
     * view; only the view handle is null-checked. The class test compares getName() for exact
     * equality, so a subclass instance or any other View is skipped rather than invoked.
     */
    public static void focusCurrentLocation(View storeMapView, LocationInfo locationInfo) {
        // 检查输入参数
        if (storeMapView == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!storeMapView.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapToStoreView")) {
            return;
        }
        
        // Class.forName and getDeclaredMethod run again on every call, and no Method is kept
        // between calls. A missing method therefore fails and prints on each call, not once.
        try {
            // 获取 BaiduMapToStoreView 类
            Class<?> storeMapViewClass = Class.forName("cn.calsaza.uikit.baidumap.BaiduMapToStoreView");
            
            // 获取 focusCurrentLoc 方法
            java.lang.reflect.Method focusCurrentLocationMethod = storeMapViewClass.getDeclaredMethod("focusCurrentLoc", LocationInfo.class);
            
            // 设置可见性
            focusCurrentLocationMethod.setAccessible(true);
            
            // 调用 focusCurrentLoc 方法
            focusCurrentLocationMethod.invoke(storeMapView, locationInfo);
            
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    /**
     * lat and lng are autoboxed into Double for invoke and unboxed back into the two double
     * parameters of focusStoreLoc, latitude first. For example, focusStoreLocation(view, 31.2,
     * 121.5) reaches focusStoreLoc as 31.2 then 121.5. Neither coordinate is range-checked here.
     */
    public static void focusStoreLocation(View storeMapView, double lat, double lng) {
        // 检查输入参数
        if (storeMapView == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!storeMapView.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapToStoreView")) {
            return;
        }
        
        try {
            // 获取 BaiduMapToStoreView 类
            Class<?> storeMapViewClass = Class.forName("cn.calsaza.uikit.baidumap.BaiduMapToStoreView");
            
            // 获取 focusStoreLoc 方法
            java.lang.reflect.Method focusStoreLocationMethod = storeMapViewClass.getDeclaredMethod("focusStoreLoc", double.class, double.class);
            
            // 设置可见性
            focusStoreLocationMethod.setAccessible(true);
            
            // 调用 focusStoreLoc 方法
            focusStoreLocationMethod.invoke(storeMapView, lat, lng);
            
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    /**
     * Despite the get prefix this returns nothing. The reflected no-argument
     * getVisibleAreaInBaiduMap is invoked, and any value it returns is discarded because the
     * invoke result is never read.
     */
    public static void getVisibleAreaInBaiduMap(View storeMapView) {
        // 检查输入参数
        if (storeMapView == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!storeMapView.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapToStoreView")) {
            return;
        }
        
        try {
            // 获取 BaiduMapToStoreView 类
            Class<?> storeMapViewClass = Class.forName("cn.calsaza.uikit.baidumap.BaiduMapToStoreView");
            
            // 获取 getVisibleAreaInBaiduMap 方法
            java.lang.reflect.Method getVisibleAreaMethod = storeMapViewClass.getDeclaredMethod("getVisibleAreaInBaiduMap");
            
            // 设置可见性
            getVisibleAreaMethod.setAccessible(true);
            
            // 调用 getVisibleAreaInBaiduMap 方法
            getVisibleAreaMethod.invoke(storeMapView);
            
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    /**
     * Answers true whenever the question cannot be asked. A null handle, an empty token, the wrong
     * class and any reflective failure all give true, so callers see an unusable view the same as
     * one whose bounds are null.
     */
    public static boolean isLatLngBoundsNull(View storeMapView) {
        // 检查输入参数
        if (storeMapView == null) {
            return true;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return true;
        }
        
        // 检查实例类型是否正确
        if (!storeMapView.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapToStoreView")) {
            return true;
        }
        
        try {
            // 获取 BaiduMapToStoreView 类
            Class<?> storeMapViewClass = Class.forName("cn.calsaza.uikit.baidumap.BaiduMapToStoreView");
            
            // 获取 isLatLngBoundsNull 方法
            java.lang.reflect.Method isLatLngBoundsNullMethod = storeMapViewClass.getDeclaredMethod("isLatLngBoundsNull");
            
            // 设置可见性
            isLatLngBoundsNullMethod.setAccessible(true);
            
            // 调用 isLatLngBoundsNull 方法
            Boolean result = (Boolean) isLatLngBoundsNullMethod.invoke(storeMapView);
            // Boolean.TRUE.equals turns a null reflected result into false instead of failing on
            // unboxing. A result of null gives false, Boolean.FALSE gives false, and only
            // Boolean.TRUE gives true. Note that this null case answers false, while the guard and
            // failure paths answer true.
            return Boolean.TRUE.equals(result);
            
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
            // A reflective failure answers true, matching the guard clauses above rather than the
            // null-result case.
            return true;
        }
    }
    
    /**
     * Uses the opposite default to isLatLngBoundsNull: every guard and every failure answers
     * false, so an unusable view reports that no point is contained. The coordinates are boxed and
     * passed latitude first to latlngBoundsContains(double, double).
     */
    public static boolean latlngBoundsContains(View storeMapView, double lat, double lng) {
        // 检查输入参数
        if (storeMapView == null) {
            return false;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return false;
        }
        
        // 检查实例类型是否正确
        if (!storeMapView.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapToStoreView")) {
            return false;
        }
        
        try {
            // 获取 BaiduMapToStoreView 类
            Class<?> storeMapViewClass = Class.forName("cn.calsaza.uikit.baidumap.BaiduMapToStoreView");
            
            // 获取 latlngBoundsContains 方法
            java.lang.reflect.Method latlngBoundsContainsMethod = storeMapViewClass.getDeclaredMethod("latlngBoundsContains", double.class, double.class);
            
            // 设置可见性
            latlngBoundsContainsMethod.setAccessible(true);
            
            // 调用 latlngBoundsContains 方法
            Boolean result = (Boolean) latlngBoundsContainsMethod.invoke(storeMapView, lat, lng);
            // A null reflected result also becomes false here, in line with the failure default;
            // only Boolean.TRUE yields true.
            return Boolean.TRUE.equals(result);
            
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Forwards to the view's no-argument onDestroy. The token check runs at the time of this call,
     * not at creation, so the forward happens only if the token is non-empty now.
     */
    public static void destroyStoreMapView(View storeMapView) {
        // 检查输入参数
        if (storeMapView == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!storeMapView.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapToStoreView")) {
            return;
        }
        
        try {
            // 获取 BaiduMapToStoreView 类
            Class<?> storeMapViewClass = Class.forName("cn.calsaza.uikit.baidumap.BaiduMapToStoreView");
            
            // 获取 onDestroy 方法
            java.lang.reflect.Method onDestroyMethod = storeMapViewClass.getDeclaredMethod("onDestroy");
            
            // 设置可见性
            onDestroyMethod.setAccessible(true);
            
            // 调用 onDestroy 方法
            onDestroyMethod.invoke(storeMapView);
            
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    /**
     * Forwards to the view's onLowMemory() under the same gate as the other lifecycle forwards.
     * Nothing is returned, and a failed lookup or call is only printed.
     */
    public static void handleStoreMapLowMemory(View storeMapView) {
        // 检查输入参数
        if (storeMapView == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!storeMapView.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapToStoreView")) {
            return;
        }
        
        try {
            // 获取 BaiduMapToStoreView 类
            Class<?> storeMapViewClass = Class.forName("cn.calsaza.uikit.baidumap.BaiduMapToStoreView");
            
            // 获取 onLowMemory 方法
            java.lang.reflect.Method onLowMemoryMethod = storeMapViewClass.getDeclaredMethod("onLowMemory");
            
            // 设置可见性
            onLowMemoryMethod.setAccessible(true);
            
            // 调用 onLowMemory 方法
            onLowMemoryMethod.invoke(storeMapView);
            
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    /**
     * Forwards to onPause(). Together with resumeStoreMapView, saveStoreMapState,
     * handleStoreMapLowMemory and destroyStoreMapView, this relays a host's lifecycle callbacks to
     * a view it holds only as a plain View.
     */
    public static void pauseStoreMapView(View storeMapView) {
        // 检查输入参数
        if (storeMapView == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!storeMapView.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapToStoreView")) {
            return;
        }
        
        try {
            // 获取 BaiduMapToStoreView 类
            Class<?> storeMapViewClass = Class.forName("cn.calsaza.uikit.baidumap.BaiduMapToStoreView");
            
            // 获取 onPause 方法
            java.lang.reflect.Method onPauseMethod = storeMapViewClass.getDeclaredMethod("onPause");
            
            // 设置可见性
            onPauseMethod.setAccessible(true);
            
            // 调用 onPause 方法
            onPauseMethod.invoke(storeMapView);
            
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    /**
     * Forwards to onResume(). As with every forward here, a skipped call by the gate gives the
     * caller no signal, so a pause may be relayed while the matching resume is not, depending on
     * the token at each moment.
     */
    public static void resumeStoreMapView(View storeMapView) {
        // 检查输入参数
        if (storeMapView == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!storeMapView.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapToStoreView")) {
            return;
        }
        
        try {
            // 获取 BaiduMapToStoreView 类
            Class<?> storeMapViewClass = Class.forName("cn.calsaza.uikit.baidumap.BaiduMapToStoreView");
            
            // 获取 onResume 方法
            java.lang.reflect.Method onResumeMethod = storeMapViewClass.getDeclaredMethod("onResume");
            
            // 设置可见性
            onResumeMethod.setAccessible(true);
            
            // 调用 onResume 方法
            onResumeMethod.invoke(storeMapView);
            
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    /**
     * Only the view handle is null-checked; outBundle, null included, goes straight to
     * onSaveInstanceState(Bundle). The bundle is the caller's own object, so anything the view
     * writes into it is visible to the caller after return.
     */
    public static void saveStoreMapState(View storeMapView, Bundle outBundle) {
        // 检查输入参数
        if (storeMapView == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!storeMapView.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapToStoreView")) {
            return;
        }
        
        try {
            // 获取 BaiduMapToStoreView 类
            Class<?> storeMapViewClass = Class.forName("cn.calsaza.uikit.baidumap.BaiduMapToStoreView");
            
            // 获取 onSaveInstanceState 方法
            java.lang.reflect.Method onSaveInstanceStateMethod = storeMapViewClass.getDeclaredMethod("onSaveInstanceState", Bundle.class);
            
            // 设置可见性
            onSaveInstanceStateMethod.setAccessible(true);
            
            // 调用 onSaveInstanceState 方法
            onSaveInstanceStateMethod.invoke(storeMapView, outBundle);
            
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    /**
     * Forwards to refreshStoreLocPointsInBaiduMap. Its lookup key (List, MallMapStoreResp,
     * boolean) must match the declaration exactly, and List.class stands for the list because the
     * element type is erased. The list, currentStore and isMy pass through unchanged, a null list
     * or store included; isMy is boxed and unboxed.
     */
    public static void refreshStoreLocPoints(View storeMapView, List<MallMapStoreResp> mallStoreList, MallMapStoreResp currentStore, boolean isMy) {
        // 检查输入参数
        if (storeMapView == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!storeMapView.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapToStoreView")) {
            return;
        }
        
        try {
            // 获取 BaiduMapToStoreView 类
            Class<?> storeMapViewClass = Class.forName("cn.calsaza.uikit.baidumap.BaiduMapToStoreView");
            
            // 获取 refreshStoreLocPointsInBaiduMap 方法
            java.lang.reflect.Method refreshStoreLocPointsMethod = storeMapViewClass.getDeclaredMethod("refreshStoreLocPointsInBaiduMap", List.class, MallMapStoreResp.class, boolean.class);
            
            // 设置可见性
            refreshStoreLocPointsMethod.setAccessible(true);
            
            // 调用 refreshStoreLocPointsInBaiduMap 方法
            refreshStoreLocPointsMethod.invoke(storeMapView, mallStoreList, currentStore, isMy);
            
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    /**
     * Both listeners are passed as is, including null. app.callback.ResultCallback.class matches the erased
     * generic parameter type.
     */
    public static void setOnClickMallToStoreMapListener(View storeMapView, app.callback.ResultCallback<Boolean> onSwitchStoreLoc, app.callback.ResultCallback<Boolean> onSwitchMallLoc) {
        // 检查输入参数
        if (storeMapView == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!storeMapView.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapToStoreView")) {
            return;
        }
        
        // Both callbacks are registered in one reflective call, so if the lookup fails or any
        // guard above returns, neither listener reaches the view.
        try {
            // 获取 BaiduMapToStoreView 类
            Class<?> storeMapViewClass = Class.forName("cn.calsaza.uikit.baidumap.BaiduMapToStoreView");
            
            // 获取 setOnClickMallToStoreMapListener 方法
            java.lang.reflect.Method setOnClickMallToStoreMapListenerMethod = storeMapViewClass.getDeclaredMethod("setOnClickMallToStoreMapListener", app.callback.ResultCallback.class, app.callback.ResultCallback.class);
            
            // 设置可见性
            setOnClickMallToStoreMapListenerMethod.setAccessible(true);
            
            // 调用 setOnClickMallToStoreMapListener 方法
            setOnClickMallToStoreMapListenerMethod.invoke(storeMapView, onSwitchStoreLoc, onSwitchMallLoc);
            
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    /**
     * Hands baseActivity, null included, to setPossessActivity(BaseActivity). getDeclaredMethod
     * needs exact parameter types, so the target must declare BaseActivity itself. A target
     * declared with Activity or with a subclass would not be found, and the call would only print
     * NoSuchMethodException.
     */
    public static void setPossessActivity(View storeMapView, BaseActivity baseActivity) {
        // 检查输入参数
        if (storeMapView == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!storeMapView.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapToStoreView")) {
            return;
        }
        
        try {
            // 获取 BaiduMapToStoreView 类
            Class<?> storeMapViewClass = Class.forName("cn.calsaza.uikit.baidumap.BaiduMapToStoreView");
            
            // 获取 setPossessActivity 方法
            java.lang.reflect.Method setPossessActivityMethod = storeMapViewClass.getDeclaredMethod("setPossessActivity", BaseActivity.class);
            
            // 设置可见性
            setPossessActivityMethod.setAccessible(true);
            
            // 调用 setPossessActivity 方法
            setPossessActivityMethod.invoke(storeMapView, baseActivity);
            
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    /**
     * Forwards savedInstanceState, null included, to showMap(Bundle). This code enforces no order
     * between setPossessActivity, showMap and the refresh methods; any order the view relies on is
     * left to the caller.
     */
    public static void showMap(View storeMapView, Bundle savedInstanceState) {
        // 检查输入参数
        if (storeMapView == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!storeMapView.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapToStoreView")) {
            return;
        }
        
        try {
            // 获取 BaiduMapToStoreView 类
            Class<?> storeMapViewClass = Class.forName("cn.calsaza.uikit.baidumap.BaiduMapToStoreView");
            
            // 获取 showMap 方法
            java.lang.reflect.Method showMapMethod = storeMapViewClass.getDeclaredMethod("showMap", Bundle.class);
            
            // 设置可见性
            showMapMethod.setAccessible(true);
            
            // 调用 showMap 方法
            showMapMethod.invoke(storeMapView, savedInstanceState);
            
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    /**
     * Has the same argument shape as refreshStoreLocPoints but targets showSearchMapStoreResults.
     * The two differ only in the reflected method name, so choosing between them decides which
     * view method receives the list, currentStore and isMy.
     */
    public static void showSearchMapStoreResults(View storeMapView, List<MallMapStoreResp> mallStoreList, MallMapStoreResp currentStore, boolean isMy) {
        // 检查输入参数
        if (storeMapView == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!storeMapView.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapToStoreView")) {
            return;
        }
        
        try {
            // 获取 BaiduMapToStoreView 类
            Class<?> storeMapViewClass = Class.forName("cn.calsaza.uikit.baidumap.BaiduMapToStoreView");
            
            // 获取 showSearchMapStoreResults 方法
            java.lang.reflect.Method showSearchMapStoreResultsMethod = storeMapViewClass.getDeclaredMethod("showSearchMapStoreResults", List.class, MallMapStoreResp.class, boolean.class);
            
            // 设置可见性
            showSearchMapStoreResultsMethod.setAccessible(true);
            
            // 调用 showSearchMapStoreResults 方法
            showSearchMapStoreResultsMethod.invoke(storeMapView, mallStoreList, currentStore, isMy);
            
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    // ==================== BaiduMapLocationHelper 相关 ====================
    
    public static Object createLocationHelper(Context context) {
        // 检查输入参数
        if (context == null) {
            // A null context gives no helper. Every guard here returns null, and every helper
            // method below does nothing for a null handle.
            return null;
        }
        
        // Beyond the token check used elsewhere, creating a helper also needs
        // AppPreferenceUtils.isPrivacyShown to be true. The helper methods below do not repeat
        // this check, so it gates creation only.
        if (!AppPreferenceUtils.isPrivacyShown(context)) {
            return null;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return null;
        }
        
        // getConstructor finds only a public constructor taking exactly Context, so setAccessible
        // has no access check left to lift. The class is named by literal, so
        // ClassNotFoundException cannot arise and is not caught.
        try {
            // 获取 BaiduMapLocationHelper 类的公开构造函数
            java.lang.reflect.Constructor<?> constructor = BaiduMapLocationHelper.class.getConstructor(Context.class);
            
            // 设置可访问性
            constructor.setAccessible(true);
            
            // 创建 BaiduMapLocationHelper 实例
            Object locationHelper = constructor.newInstance(context);
            
            // Returned as a plain Object. This is the handle the location methods below test by
            // exact class name before use.
            return locationHelper;
            
        } catch (NoSuchMethodException | IllegalAccessException | java.lang.reflect.InvocationTargetException | InstantiationException e) {
            // 处理异常
            e.printStackTrace();
            // A failure returns null, the same as the guard returns, so the cause is visible only
            // in the printed stack trace.
            return null;
        }
    }
    
    /**
     * Calls startLocate(boolean, ResultCallback, ResultCallback) on the helper and forwards both
     * callbacks unchanged. Generic parameters are erased, so both lookup slots are
     * ResultCallback.class and the lookup cannot tell them apart; their order in the invoke call
     * decides which callback the helper uses for which result. When any guard fails, neither
     * callback is ever invoked, so a caller waiting on them gets no signal.
     */
    public static void startLocate(Object locationHelper, boolean showUI, ResultCallback<LocationInfo, ApiError> onLocateSuccess, ResultCallback<SiteCity, ApiError> onReceiveSiteCity) {
        // 检查输入参数
        if (locationHelper == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!locationHelper.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapLocationHelper")) {
            // The comparison is exact, so an instance of a helper subclass is refused here, though
            // the lookup below on the base class would accept it.
            return;
        }
        
        try {
            // 获取 BaiduMapLocationHelper 类的 startLocate 方法
            java.lang.reflect.Method startLocateMethod = BaiduMapLocationHelper.class.getDeclaredMethod("startLocate", boolean.class, ResultCallback.class, ResultCallback.class);
            
            // 设置可见性
            startLocateMethod.setAccessible(true);
            
            // 调用 startLocate 方法
            startLocateMethod.invoke(locationHelper, showUI, onLocateSuccess, onReceiveSiteCity);
            
        } catch (IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    /**
     * Forwards a single site-city callback to startRealtimeLocate(ResultCallback). Like every
     * helper method here, it runs only while the token is set; the privacy check from
     * createLocationHelper is not repeated.
     */
    public static void startRealtimeLocate(Object locationHelper, ResultCallback<SiteCity, ApiError> forSiteCity) {
        // 检查输入参数
        if (locationHelper == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!locationHelper.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapLocationHelper")) {
            return;
        }
        
        try {
            // 获取 BaiduMapLocationHelper 类的 startRealtimeLocate 方法
            java.lang.reflect.Method startRealtimeLocateMethod = BaiduMapLocationHelper.class.getDeclaredMethod("startRealtimeLocate", ResultCallback.class);
            
            // 设置可见性
            startRealtimeLocateMethod.setAccessible(true);
            
            // 调用 startRealtimeLocate 方法
            startRealtimeLocateMethod.invoke(locationHelper, forSiteCity);
            
        } catch (IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    /**
     * Has the same shape as startRealtimeLocate but invokes startRealtimeTakeoutLocate. Both take
     * one callback typed only by the erased ResultCallback, so passing the wrong callback here
     * compiles and runs without error.
     */
    public static void startRealtimeTakeoutLocate(Object locationHelper, ResultCallback<SiteCity, ApiError> forSiteCity) {
        // 检查输入参数
        if (locationHelper == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!locationHelper.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapLocationHelper")) {
            return;
        }
        
        try {
            // 获取 BaiduMapLocationHelper 类的 startRealtimeTakeoutLocate 方法
            java.lang.reflect.Method startRealtimeTakeoutLocateMethod = BaiduMapLocationHelper.class.getDeclaredMethod("startRealtimeTakeoutLocate", ResultCallback.class);
            
            // 设置可见性
            startRealtimeTakeoutLocateMethod.setAccessible(true);
            
            // 调用 startRealtimeTakeoutLocate 方法
            startRealtimeTakeoutLocateMethod.invoke(locationHelper, forSiteCity);
            
        } catch (IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    /**
     * Coordinates are boxed and passed latitude first, then the ResultCallback2, matching
     * getLocationByGeocode(double, double, ResultCallback2). For example, (helper, 39.9, 116.4,
     * cb) reaches the helper as 39.9, 116.4, cb. A call skipped by the gate never fires cb.
     */
    public static void getLocationByGeocode(Object locationHelper, double lat, double lng, ResultCallback2<GeocodeLocationInfo> onResultCallback) {
        // 检查输入参数
        if (locationHelper == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!locationHelper.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapLocationHelper")) {
            return;
        }
        
        try {
            // 获取 BaiduMapLocationHelper 类的 getLocationByGeocode 方法
            java.lang.reflect.Method getLocationByGeocodeMethod = BaiduMapLocationHelper.class.getDeclaredMethod("getLocationByGeocode", double.class, double.class, ResultCallback2.class);
            
            // 设置可见性
            getLocationByGeocodeMethod.setAccessible(true);
            
            // 调用 getLocationByGeocode 方法
            getLocationByGeocodeMethod.invoke(locationHelper, lat, lng, onResultCallback);
            
        } catch (IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    /**
     * Forwards query, latitude, longitude, radius and callback in that order to
     * searchNearby(String, double, double, int, ResultCallback2). radius is passed as given, with
     * no check for zero or negative values, and query may be null or empty.
     */
    public static void searchNearby(Object locationHelper, String query, double lat, double lng, int radius, ResultCallback2<List<Location>> callback) {
        // 检查输入参数
        if (locationHelper == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!locationHelper.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapLocationHelper")) {
            return;
        }
        
        try {
            // 获取 BaiduMapLocationHelper 类的 searchNearby 方法
            java.lang.reflect.Method searchNearbyMethod = BaiduMapLocationHelper.class.getDeclaredMethod("searchNearby", String.class, double.class, double.class, int.class, ResultCallback2.class);
            
            // 设置可见性
            searchNearbyMethod.setAccessible(true);
            
            // 调用 searchNearby 方法
            searchNearbyMethod.invoke(locationHelper, query, lat, lng, radius, callback);
            
        } catch (IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    /**
     * Works like searchNearby, with a city string in place of the radius. keyword goes first and
     * city fourth; since both are String, swapping them in the invoke call would still find and
     * run the method, only with each string in the other's place.
     */
    public static void searchRelated(Object locationHelper, String keyword, double lat, double lng, String city, ResultCallback2<List<Location>> callback) {
        // 检查输入参数
        if (locationHelper == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!locationHelper.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapLocationHelper")) {
            return;
        }
        
        try {
            // 获取 BaiduMapLocationHelper 类的 searchRelated 方法
            java.lang.reflect.Method searchRelatedMethod = BaiduMapLocationHelper.class.getDeclaredMethod("searchRelated", String.class, double.class, double.class, String.class, ResultCallback2.class);
            
            // 设置可见性
            searchRelatedMethod.setAccessible(true);
            
            // 调用 searchRelated 方法
            searchRelatedMethod.invoke(locationHelper, keyword, lat, lng, city, callback);
            
        } catch (IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    /**
     * Forwards to release(). Nothing here marks the handle as released, so afterwards it still
     * passes the gate of every helper method. With an empty token, the release itself is skipped.
     */
    public static void releaseLocationHelper(Object locationHelper) {
        // 检查输入参数
        if (locationHelper == null) {
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 检查实例类型是否正确
        if (!locationHelper.getClass().getName().equals("cn.calsaza.uikit.baidumap.BaiduMapLocationHelper")) {
            return;
        }
        
        try {
            // 获取 BaiduMapLocationHelper 类的 release 方法
            java.lang.reflect.Method releaseMethod = BaiduMapLocationHelper.class.getDeclaredMethod("release");
            
            // 设置可见性
            releaseMethod.setAccessible(true);
            
            // 调用 release 方法
            releaseMethod.invoke(locationHelper);
            
        } catch (IllegalAccessException | NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    // ==================== BaiduMapLocationActivity 相关 ====================
    
    public static void openLocationActivity(Activity activity, int requestCode) {
        // 检查输入参数
        if (activity == null) {
            // There is no handle to class-check here, so the only gates are a non-null activity
            // and a non-empty token.
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 通过反射启动百度地图定位Activity
        try {
            // The activity class is resolved by name at run time; if it is absent,
            // ClassNotFoundException is printed and nothing opens.
            Class<?> clazz = Class.forName("cn.calsaza.uikit.baidumap.BaiduMapLocationActivity");
            // The lookup asks for open(Activity, int) declared on that class itself; an inherited
            // open would not be found.
            java.lang.reflect.Method method = clazz.getDeclaredMethod("open", Activity.class, int.class);
            method.setAccessible(true);
            // The Class object is the receiver, which invoke ignores for a static method.
            // requestCode is boxed to Integer and unboxed back into the int parameter.
            method.invoke(clazz, activity, requestCode);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
    
    // ==================== BaiduMapSendLocationActivity 相关 ====================
    
    public static void openSendLocationActivity(Activity activity, int requestCode) {
        // 检查输入参数
        if (activity == null) {
            // Mirrors openLocationActivity with the same two gates; the two differ only in the
            // activity class resolved.
            return;
        }
        
        // 检查 AppToken 是否为空
        if (TextUtils.isEmpty(AppConfig.getInstance().getAppToken())) {
            return;
        }
        
        // 通过反射访问 BaiduMapSendLocationActivity 的 open 方法
        try {
            // Resolved by name just like the location activity, so a missing class is printed and
            // the call returns without opening anything.
            Class<?> clazz = Class.forName("cn.calsaza.uikit.baidumap.BaiduMapSendLocationActivity");
            java.lang.reflect.Method method = clazz.getDeclaredMethod("open", Activity.class, int.class);
            method.setAccessible(true);
            // The class is again passed as the ignored receiver of a static open, with activity
            // and the boxed requestCode forwarded in declaration order.
            method.invoke(clazz, activity, requestCode);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | java.lang.reflect.InvocationTargetException e) {
            // 处理异常
            e.printStackTrace();
        }
    }
}

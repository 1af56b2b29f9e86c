/*
 * Hosts one embedded map, chosen by the stored app config as amap, baidu or google, and forwards
 * lifecycle, store-marker, bounds, focus and click wiring to that provider's bridge.
 * initConfigBeforeView sets mapType, and initView then reads it to create and attach only that
 * provider's view into the map layout, so the config step has to run first. The lifecycle and
 * marker-refresh methods hand all three view fields to their bridges whatever the type.
 * focusCurrentLoc, focusStoreLoc, showSearchMapStoreResults and showMap switch on mapType instead.
 * Container clicks and the bridges' map callbacks all end at a single MapToStoreListener.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.AmapBridge;
import ad.GoogleMapBridge;
import ad.MapReflectionBridge;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.MallMapStoreResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.ui.mall.MallResources;

import java.util.List;

public class MallMapToStoreMapView extends BaseView {

    /**
     * Read by container clicks; setOnClickMallToStoreMapListener also hands the same listener to
     * the map callbacks it registers.
     */
    private MapToStoreListener listener;

    private final String bundleStoreUrlKey = "MallMapToStoreMapView.bundleStoreUrl";
    private final int zoomLevel = 18;
    /**
     * initView assigns at most one of these three views, the one for the active mapType. The other
     * two stay null but are still passed to their bridges by the lifecycle relays.
     */
    private View amapView;
    private View baiduView;
    private View googleView;
    public BaseActivity activity;
    /**
     * Holds a provider key matched as "amap", "baidu" or "google" in the switches below. Any other
     * stored value matches no create case in initView.
     */
    private String mapType;
    private ViewGroup mapContainer;

    public MallMapToStoreMapView(@NonNull Context context) {
        super(context);
    }

    public MallMapToStoreMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallMapToStoreMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each of these three private helpers passes one provider's view to its bridge's visible-area
     * call and gets nothing back.
     */
    private void getVisibleAreaInAMap() {
        AmapBridge.getVisibleArea(amapView);
    }

    private void getVisibleAreaInBaiduMap() {
        MapReflectionBridge.getVisibleAreaInBaiduMap(baiduView);
    }

    private void getVisibleAreaInGoogleMap() {
        GoogleMapBridge.fetchVisibleArea(googleView);
    }

    /**
     * Static relays registered by setOnClickMallToStoreMapListener, two per bridge. The AMap first
     * callback maps to onZoomChanged, Baidu's to onRefreshRequested and Google's to
     * onStoreSelected, and every second callback maps to onRouteRequested. A null listener makes
     * each one a no-op.
     */
    private static void notifyAmapFirst(MapToStoreListener listener, Boolean isUser) {
        if (listener != null) {
            listener.onZoomChanged();
        }
    }

    private static void notifyAmapSecond(MapToStoreListener listener, Boolean isUser) {
        if (listener != null) {
            listener.onRouteRequested();
        }
    }

    private static void notifyBaiduFirst(MapToStoreListener listener, Boolean isUser) {
        if (listener != null) {
            listener.onRefreshRequested();
        }
    }

    private static void notifyBaiduSecond(MapToStoreListener listener, Boolean isUser) {
        if (listener != null) {
            listener.onRouteRequested();
        }
    }

    private static void notifyGoogleFirst(MapToStoreListener listener, Boolean isUser) {
        if (listener != null) {
            listener.onStoreSelected();
        }
    }

    private static void notifyGoogleSecond(MapToStoreListener listener, Boolean isUser) {
        if (listener != null) {
            listener.onRouteRequested();
        }
    }

    /**
     * Drops the click when CommonUtil.isFastDoubleClick reports a rapid repeat on mapContainer, so
     * a quick burst of taps yields one onMapClicked.
     */
    private void onContainerClick(View view) {
        if (CommonUtil.isFastDoubleClick(mapContainer)) {
            return;
        }
        if (listener != null) {
            listener.onMapClicked();
        }
    }

    /**
     * Keeps the activity in the public field and hands it to all three bridges, including those
     * whose view field is null for an inactive provider.
     */
    public void setPossessActivity(BaseActivity activity){
        this.activity = activity;
        AmapBridge.bindActivity(amapView, activity);
        MapReflectionBridge.setPossessActivity(baiduView, activity);
        GoogleMapBridge.bindStoreViewActivity(googleView, activity);
    }

    /**
     * Forwards the pause to all three bridges. onResume, onLowMemory, onDestroy and
     * onSaveInstanceState do the same for their events.
     */
    public void onPause() {
        AmapBridge.pauseMapView(amapView);
        MapReflectionBridge.pauseStoreMapView(baiduView);
        GoogleMapBridge.pauseStoreView(googleView);
    }

    public void onResume() {
        AmapBridge.resumeMapView(amapView);
        MapReflectionBridge.resumeStoreMapView(baiduView);
        GoogleMapBridge.resumeStoreView(googleView);
    }

    /**
     * Only the Google bridge receives a start call; the AMap and Baidu views get no onStart relay.
     */
    public void onStart() {
        GoogleMapBridge.startStoreView(googleView);
    }

    public void onLowMemory() {
        AmapBridge.notifyLowMemory(amapView);
        MapReflectionBridge.handleStoreMapLowMemory(baiduView);
        GoogleMapBridge.lowMemoryStoreView(googleView);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // 占位
    }

    public void onDestroy() {
        AmapBridge.destroyMapView(amapView);
        MapReflectionBridge.destroyStoreMapView(baiduView);
        GoogleMapBridge.destroyStoreView(googleView);
    }

    /**
     * All three bridges write into the same outState bundle.
     */
    public void onSaveInstanceState(@NonNull Bundle outState) {
        AmapBridge.saveMapState(amapView, outState);
        MapReflectionBridge.saveStoreMapState(baiduView, outState);
        GoogleMapBridge.saveStoreViewState(googleView, outState);
    }

    /**
     * Unlike the focus and search methods, these per-provider refresh methods do not consult
     * mapType, so the caller picks the one for the active map. The Google variant takes no
     * fromLatLng flag.
     */
    public void refreshStoreLocPointsInAMap(List<MallMapStoreResp> list, MallMapStoreResp mallCurrentStoreInfo, boolean fromLatLng) {
        AmapBridge.refreshStoreLocPoints(amapView, list, mallCurrentStoreInfo, fromLatLng);
    }

    public void refreshStoreLocPointsInBaiduMap(List<MallMapStoreResp> list, MallMapStoreResp mallCurrentStoreInfo, boolean fromLatLng) {
        MapReflectionBridge.refreshStoreLocPoints(baiduView, list, mallCurrentStoreInfo, fromLatLng);
    }

    public void refreshStoreLocPointsInGoogleMap(List<MallMapStoreResp> list, MallMapStoreResp mallCurrentStoreInfo) {
        GoogleMapBridge.refreshStorePoints(googleView, list, mallCurrentStoreInfo);
    }

    /**
     * Per-provider bounds tests that ignore mapType. The three null checks below report from each
     * bridge whether its bounds are absent, which a caller can test before these.
     */
    public boolean isInAmapArea(double latitude, double longitude) {
        return AmapBridge.latlngBoundsContains(amapView, latitude, longitude);
    }

    public boolean isInBaiduMapArea(double latitude, double longitude) {
        return MapReflectionBridge.latlngBoundsContains(baiduView, latitude, longitude);
    }

    public boolean isInGoogleMapArea(double latitude, double longitude) {
        return GoogleMapBridge.isLocationInBounds(googleView, latitude, longitude);
    }

    public boolean isAmapNull() {
        return AmapBridge.isLatLngBoundsNull(amapView);
    }

    public boolean isBaiduMapNull() {
        return MapReflectionBridge.isLatLngBoundsNull(baiduView);
    }

    public boolean isGoogleBoundNull() {
        return GoogleMapBridge.isLatLngBoundsEmpty(googleView);
    }

    /**
     * The switch has no default case, so an unrecognized mapType calls no bridge.
     */
    public void focusCurrentLoc(LocationInfo currentLocationInfo) {
        switch (mapType) {
            case "amap":
                AmapBridge.focusCurrentLocation(amapView, currentLocationInfo);
                break;
            case "google":
                GoogleMapBridge.focusCurrentLocation(googleView, currentLocationInfo);
                break;
            case "baidu":
                MapReflectionBridge.focusCurrentLocation(baiduView, currentLocationInfo);
                break;
        }
    }

    /**
     * Takes longitude before latitude and passes them to each bridge in that same order.
     */
    public void focusStoreLoc(double destLongitude, double destLatitude) {
        switch (mapType) {
            case "amap":
                AmapBridge.focusStoreLocation(amapView, destLongitude, destLatitude);
                break;
            case "google":
                GoogleMapBridge.focusStoreLocation(googleView, destLongitude, destLatitude);
                break;
            case "baidu":
                MapReflectionBridge.focusStoreLocation(baiduView, destLongitude, destLatitude);
                break;
        }
    }

    /**
     * 展示查询地图门店结果
     */
    public void showSearchMapStoreResults(List<MallMapStoreResp> storeList, MallMapStoreResp mallCurrentStoreInfo, boolean fromLatLng) {
        // Draws results only on the active provider's map; any other mapType calls no bridge.
        switch (mapType) {
            case "amap":
                AmapBridge.showSearchMapStoreResults(amapView, storeList, mallCurrentStoreInfo, fromLatLng);
                break;
            case "google":
                GoogleMapBridge.showSearchResults(googleView, storeList, mallCurrentStoreInfo, fromLatLng);
                break;
            case "baidu":
                MapReflectionBridge.showSearchMapStoreResults(baiduView, storeList, mallCurrentStoreInfo, fromLatLng);
                break;
        }
    }

    @Override
    public void initConfigBeforeView() {
        // mapType has to be set here before initView switches on it, since a switch on a null
        // String throws NullPointerException.
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        // With no stored app config or map type the view falls back to Baidu.
        if (appConfig == null || TextUtils.isEmpty(appConfig.getCurrentMapType())) this.mapType = "baidu";
        else this.mapType = appConfig.getCurrentMapType();
    }

    @Override
    public void initView() {
        // Inflates the layout with this view as parent, then attaches the debounced click handler
        // to the container before choosing a provider.
        View contentView = View.inflate(context, MallResources.LayoutIds.mallMapToStoreMapView, this);
        mapContainer = getView(contentView, MallResources.ViewIds.mapToStoreContainer);
        mapContainer.setOnClickListener(this::onContainerClick);

        // 根据当前地图切换地图
        switch (mapType){
            case "amap":{
                // When a bridge returns null, nothing is attached and that view field stays null.
                // The same holds for the Baidu and Google cases below.
                amapView = AmapBridge.createAmapToStoreView(context);
                if (amapView != null) {
                    ViewGroup mapView = getView(contentView, MallResources.ViewIds.mapToStoreMapLayout);
                    // Each map is added at full width and content height inside the map layout.
                    mapView.addView(amapView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                }
                break;
            }
            case "baidu":{
                baiduView = MapReflectionBridge.createStoreMapView(context);
                if (baiduView != null) {
                    ViewGroup mapView = getView(contentView, MallResources.ViewIds.mapToStoreMapLayout);
                    mapView.addView(baiduView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                }
                break;
            }
            case "google":{
                googleView = GoogleMapBridge.createStoreView(context);
                if (googleView != null) {
                    ViewGroup mapView = getView(contentView, MallResources.ViewIds.mapToStoreMapLayout);
                    mapView.addView(googleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                }
                break;
            }
            // An unrecognized type creates no map view at all.
            default:break;
        }

    }

    /**
     * Call after initView so the view field for mapType is set. The Baidu branch gets baiduView,
     * which is non-null only when mapType is baidu and creation succeeded.
     */
    public void showMap(Bundle savedInstanceState) {
        switch (mapType){
            case "amap":{
                AmapBridge.showMap(amapView, savedInstanceState);
                break;
            }
            case "google":{
                GoogleMapBridge.showStoreMap(googleView, savedInstanceState);
                break;
            }
            // 其他地图类型按百度处理
            case "baidu":
            default:{
                MapReflectionBridge.showMap(baiduView, savedInstanceState);
                break;
            }
        }
    }

    /**
     * Stores the listener for container clicks and registers two callbacks with each bridge. The
     * lambdas capture this argument, so calling again registers the new listener in its place.
     */
    public void setOnClickMallToStoreMapListener(MapToStoreListener listener) {
        this.listener = listener;
        AmapBridge.setStoreMapClickListeners(amapView,
                isUser -> notifyAmapFirst(listener, isUser),
                isUser -> notifyAmapSecond(listener, isUser));
        MapReflectionBridge.setOnClickMallToStoreMapListener(baiduView,
                isUser -> notifyBaiduFirst(listener, isUser),
                isUser -> notifyBaiduSecond(listener, isUser));
        GoogleMapBridge.setStoreMapClickListeners(googleView,
                isUser -> notifyGoogleFirst(listener, isUser),
                isUser -> notifyGoogleSecond(listener, isUser));
    }

    // ══════════════════════════════════════════════════════════
    // 接口
    // ══════════════════════════════════════════════════════════

    public interface MapToStoreListener {
        /**
         * Events from map callbacks and container clicks. The notify helpers fix which bridge
         * callback fires which event, and onMapClicked comes only from onContainerClick.
         */
        void onStoreSelected();

        void onMapClicked();

        void onRefreshRequested();

        void onRouteRequested();

        void onZoomChanged();
    }
}

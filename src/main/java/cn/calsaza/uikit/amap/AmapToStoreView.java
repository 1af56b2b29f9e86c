/*
 * Hosts an AMap map view inside a BaseView. It shows the user's location once, draws store markers
 * and tracks the visible map region. Until showMap builds the map, aMap is null, so the focus and
 * marker methods return early. The gesture listener and the camera-change listener share
 * hasTouchDownWithZoom: a touch sets it, and a finished camera move reads it to decide whether to
 * notify the listeners, then clears it. The lifecycle methods forward to the map view and must be
 * driven by the host. A click on a marker passes the URL stored on it to possessActivity.
 */
package cn.calsaza.uikit.amap;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.LocationStore;
import cn.calsaza.nativeui.server.resp.MallMapStoreResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.amap.R;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.LocationInfo;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class AmapToStoreView extends BaseView {

    /**
     * Zoom level used with newLatLngZoom whenever the camera is centred on a single point, for
     * both the user and a store.
     */
    private final int ZOOM = 18;

    /**
     * Visible region read after a camera move has finished. It stays null until the first move
     * settles, so latlngBoundsContains reports false before then.
     */
    private LatLngBounds latLngBounds;

    private TextureMapView aMapView;

    private AMap aMap;

    /**
     * Receives true after a touch-driven camera move, once latLngBounds has been refreshed.
     */
    private ResultCallback<Boolean> onAMapMovedListener;

    /**
     * Receives true when a camera move that followed a touch has finished; it is fired before the
     * moved listener.
     */
    private ResultCallback<Boolean> onUserClickZoomListener;

    /**
     * Set by any touch down, not only a zoom gesture. It is cleared after each finished camera
     * move and before each programmatic move, so only moves that follow a touch count as the
     * user's.
     */
    private boolean hasTouchDownWithZoom = false;

    /**
     * Used only by the marker click listener to open a store's detail page; while it is null,
     * marker clicks open nothing.
     */
    public BaseActivity possessActivity;

    public AmapToStoreView(@NonNull Context context) {
        this(context, null);
    }

    public AmapToStoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmapToStoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initView is empty here, so no map exists after construction; showMap has to be called to
        // create it.
        initView();
    }

    private final String BUNDLE_STORE_URL = "MallMapToStoreMapView.bundleStoreUrl";

    /**
     * Markers from the latest refresh, kept so the next refresh can destroy them before adding the
     * new set.
     */
    private List<Marker> amapMarkerList = new ArrayList<>();

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {

    }

    /**
     * 获取高德地图的可视区域
     */
    private void getVisibleAreaInAMap() {
        if (aMap == null) return;
        // Taken each time a camera move finishes, so latLngBounds stays null until the first
        // move has settled.
        latLngBounds = aMap.getProjection().getVisibleRegion().latLngBounds;
        if (onAMapMovedListener != null) {
            onAMapMovedListener.onResult(true);
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {

    }

    private static final String BUNDLE_GOOGLE_MAPVIEW = "MallToStoreMapView.googleMapview";

    /**
     * 初始化 amap地图
     */
    private void initAmap(Bundle bundle) {
        // Privacy consent is recorded before the TextureMapView is created, because the AMap SDK
        // expects it before any map is built.
        MapsInitializer.updatePrivacyShow(context, true, true);
        MapsInitializer.updatePrivacyAgree(context, true);
        aMapView = new TextureMapView(context);
        addView(aMapView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        aMapView.setVisibility(View.VISIBLE);
        aMapView.onCreate(bundle); //必须调用
        // The map is read only after onCreate has received the saved-state bundle.
        aMap = aMapView.getMap();
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        MyLocationStyle locationStyle = new MyLocationStyle();
        //只定位一次
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        //设置图标
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.img_mall_to_store_map_loc_point));
        // The transparent stroke and fill hide the accuracy circle, leaving only the custom
        // location icon.
        locationStyle.strokeColor(Color.TRANSPARENT);
        locationStyle.radiusFillColor(Color.TRANSPARENT);
        aMap.setMyLocationStyle(locationStyle);
        aMap.setAMapGestureListener(new AMapGestureListener() {
            @Override
            public void onDoubleTap(float x, float y) {

            }

            @Override
            public void onSingleTap(float x, float y) {

            }

            @Override
            public void onFling(float x, float y) {

            }

            @Override
            public void onScroll(float x, float y) {

            }

            @Override
            public void onLongPress(float x, float y) {

            }

            @Override
            public void onDown(float x, float y) {
                // Marks the next finished camera move as user-driven; pans, flings and pinches all
                // start with this down event.
                hasTouchDownWithZoom = true;
            }

            @Override
            public void onUp(float x, float y) {

            }

            @Override
            public void onMapStable() {

            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Example: the user drags the map, so onDown sets the flag, the move finishes and
                // the zoom listener fires, then getVisibleAreaInAMap notifies the moved listener.
                // After focusStoreLoc the flag is false, so the bounds update silently.
                if (hasTouchDownWithZoom && onUserClickZoomListener != null) {
                    onUserClickZoomListener.onResult(true);
                }
                // Refreshes the visible bounds once the camera has settled. Only a move that
                // followed a touch notifies the moved listener.
                if (hasTouchDownWithZoom) {
                    getVisibleAreaInAMap();
                } else {
                    latLngBounds = aMap.getProjection().getVisibleRegion().latLngBounds;
                }
                // Reset so that a later programmatic move is not taken as the user's.
                hasTouchDownWithZoom = false;
            }

        });
    }

    private void locCurrentPointInAmap(double lat, double lng) {
        if (aMap == null) return;
        // Clearing the flag first makes the finish handler treat this jump as programmatic.
        hasTouchDownWithZoom = false;
        LatLng point = new LatLng(lat, lng);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, ZOOM));
    }

    /**
     * 聚焦回当前用户定位点上
     */
    public void focusCurrentLoc(LocationInfo locationBean) {
        // A null location or an empty coordinate string falls back to 0.0. For example, a null
        // locationBean centres the map on (0.0, 0.0) at ZOOM; a non-numeric string makes
        // parseDouble throw NumberFormatException.
        double lat = locationBean != null && !TextUtils.isEmpty(locationBean.getLatitude()) ? Double.parseDouble(locationBean.getLatitude()) : 0.0;
        double lng = locationBean != null && !TextUtils.isEmpty(locationBean.getLongitude()) ? Double.parseDouble(locationBean.getLongitude()) : 0.0;
        locCurrentPointInAmap(lat, lng);
    }

    /**
     * 聚焦回当前门店定位点上
     */
    public void focusStoreLoc(double lat, double lng) {
        if (aMap == null) return;
        // The flag is cleared for the same reason as in locCurrentPointInAmap, so no listener
        // fires for this move.
        hasTouchDownWithZoom = false;
        LatLng point = new LatLng(lat, lng);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, ZOOM));
    }

    /**
     * 判断 latLngBounds 是否初始化完成
     */
    public boolean isLatLngBoundsNull() {
        // True until the first camera move has finished and the visible region was read.
        return latLngBounds == null;
    }

    /**
     * 判断坐标点是否在当前可视区域 latLngBounds 里
     */
    public boolean latlngBoundsContains(double lat, double lng) {
        LatLng point = new LatLng(lat, lng);
        return latLngBounds != null && latLngBounds.contains(point);
    }

    public void onDestroy() {
        // Each lifecycle forwarder is a no-op before showMap has created the map view.
        if (aMapView != null) aMapView.onDestroy();
    }

    public void onLowMemory() {
        if (aMapView != null) {
            aMapView.onLowMemory();
        }
    }

    public void onPause() {
        if (aMapView != null) aMapView.onPause();
    }

    public void onResume() {
        if (aMapView != null) aMapView.onResume();
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (aMapView != null) aMapView.onSaveInstanceState(outState);
    }

    /**
     * 门店列表结果（聚焦展示地图点）
     */
    public void refreshStoreLocPointsInAMap(List<MallMapStoreResp> storeList, MallMapStoreResp noClickStoreResp, boolean isUseSearch) {
        // An empty or null list returns before anything is cleared, so the markers already shown
        // stay on the map.
        if (storeList == null || storeList.isEmpty()) return;
        if (aMap == null) return;
        // Old markers are destroyed and the list emptied so that repeated refreshes do not stack
        // markers.
        if (amapMarkerList != null && !amapMarkerList.isEmpty()) {
            for (Marker marker : amapMarkerList) {
                if (marker != null) marker.destroy();
            }
            amapMarkerList.clear();
        }
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // The bounds always start with the user's stored location, so the camera fit covers the
        // user as well as the stores.
        boundsBuilder.include(new LatLng(LocationStore.getLatitudeValue(context), LocationStore.getLongitudeValue(context)));
        for (MallMapStoreResp storeResp : storeList) {
            if (storeResp == null) continue;
            LatLng latLng = new LatLng(storeResp.getLatitudeValue(), storeResp.getLongitudeValue());
            // The store whose id matches noClickStoreResp gets isNoClick and zIndex 2, drawing it
            // above the other markers at zIndex 1.
            boolean isNoClick = noClickStoreResp != null && storeResp.getId().equals(noClickStoreResp.getId());
            Bundle bundle = new Bundle();
            bundle.putString(BUNDLE_STORE_URL, storeResp.getUrl());
            AmapStoreLocPointView storeLocPointView = new AmapStoreLocPointView(context);
            storeLocPointView.setMallStoreInfo(storeResp, isNoClick);
            // The marker icon is a bitmap taken from the rendered AmapStoreLocPointView.
            BitmapDescriptor pointBitmapDescriptor = BitmapDescriptorFactory.fromView(storeLocPointView);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .icon(pointBitmapDescriptor)
                    .zIndex(isNoClick ? 2.0f : 1.0f); // 渲染顺序，数值越大越靠上
            Marker marker = aMap.addMarker(markerOptions);
            // The store URL is stored on the marker and read back by the click listener below.
            marker.setObject(storeResp.getUrl());
            amapMarkerList.add(marker);
            // Only stores with a distance value of at most 1000000 widen the camera bounds. For
            // example, a store at 1500000 still gets a marker but is left out of the fit.
            if (storeResp.getDistanceValue() <= 1000000) {
                boundsBuilder.include(latLng);
            }
        }
        if (isUseSearch) {
            // The fit is animated only for search results, using 200 pixels of padding around the
            // bounds.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 200));
        }
        // The listener is replaced on every refresh. Returning false leaves AMap's default marker
        // handling in place.
        aMap.setOnMarkerClickListener(marker -> {
            if (possessActivity != null && marker != null) {
                String storeUrl = marker.getObject() == null ? null : String.valueOf(marker.getObject());
                if (!TextUtils.isEmpty(storeUrl)) {
                    possessActivity.openDetailPage(storeUrl);
                }
            }
            return false;
        });
    }

    /**
     * Both listeners are set together; passing null disables that callback.
     */
    public void setOnClickMallToStoreMapListener(ResultCallback<Boolean> onAMapMovedListener, ResultCallback<Boolean> onUserClickZoomListener) {
        this.onAMapMovedListener = onAMapMovedListener;
        this.onUserClickZoomListener = onUserClickZoomListener;
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }

    public void showMap(Bundle bundle) {
        // The bundle is the host's saved instance state and goes to the map view's onCreate.
        this.initAmap(bundle);
    }

    /**
     * 展示好搜索的地图门店点
     */
    public void showSearchMapStoreResults(List<MallMapStoreResp> storeList, MallMapStoreResp noClickStoreResp, boolean isUseSearch) {
        // Delegates directly, so the same early returns for an empty list or a missing map apply.
        refreshStoreLocPointsInAMap(storeList, noClickStoreResp, isUseSearch);
    }
}

package cn.calsaza.uikit.baidumap;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;

import app.callback.ResultCallback;
import cn.calsaza.nativeui.server.resp.MallMapStoreResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.ui.mall.widget.MallMapStorePointsView;

/**
 * The mall's store map for Baidu, reached by reflection from ad.MapReflectionBridge. The Baidu map SDK stand-in draws no map
 * here, so it lists the stores instead (see MallMapStorePointsView); the methods the bridge looks
 * up are declared here because it finds them with getDeclaredMethod.
 */
public class BaiduMapToStoreView extends MallMapStorePointsView {

    public BaiduMapToStoreView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void showMap(Bundle savedInstanceState) {
        super.showMap(savedInstanceState);
    }

    @Override
    public void setOnClickMallToStoreMapListener(ResultCallback<Boolean> onAreaChanged, ResultCallback<Boolean> onZoom) {
        super.setOnClickMallToStoreMapListener(onAreaChanged, onZoom);
    }

    @Override
    public void setPossessActivity(BaseActivity activity) {
        super.setPossessActivity(activity);
    }

    @Override
    public void focusCurrentLoc(LocationInfo location) {
        super.focusCurrentLoc(location);
    }

    @Override
    public void focusStoreLoc(double lat, double lng) {
        super.focusStoreLoc(lat, lng);
    }

    @Override
    public boolean isLatLngBoundsNull() {
        return super.isLatLngBoundsNull();
    }

    @Override
    public boolean latlngBoundsContains(double lat, double lng) {
        return super.latlngBoundsContains(lat, lng);
    }

    private void getVisibleAreaInBaiduMap() {
        notifyVisibleArea();
    }

    public void showSearchMapStoreResults(List<MallMapStoreResp> stores, MallMapStoreResp current, boolean fromSearch) {
        showStores(stores, current);
    }

    public void refreshStoreLocPointsInBaiduMap(List<MallMapStoreResp> stores, MallMapStoreResp current, boolean fromLatLng) {
        showStores(stores, current);
    }

    // A list has no map state to pause, restore or free.
    public void onPause() {
    }

    public void onResume() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
    }
}

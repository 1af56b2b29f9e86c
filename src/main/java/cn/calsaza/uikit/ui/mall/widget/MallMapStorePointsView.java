package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import app.callback.ResultCallback;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.nativeui.server.resp.MallMapStoreResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.LocationInfo;

/**
 * Stands in for a map SDK that cannot draw here: it lists the stores a map would mark, one row
 * each (name and address), and a tap opens the store page. The "visible area" is the box around
 * the listed stores and the user's position, so every listed store counts as in view.
 */
public class MallMapStorePointsView extends FrameLayout {

    private final LinearLayout rows;
    private double minLat, maxLat, minLng, maxLng;
    private boolean hasBounds;
    private ResultCallback<Boolean> onAreaChanged;
    private BaseActivity possessActivity;

    public MallMapStorePointsView(@NonNull Context context) {
        super(context);
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showMap(Bundle savedInstanceState) {
        setVisibility(VISIBLE);
    }

    /** The first listener hears that the visible area changed, as a map move would report. */
    public void setOnClickMallToStoreMapListener(ResultCallback<Boolean> onAreaChanged, ResultCallback<Boolean> onZoom) {
        this.onAreaChanged = onAreaChanged;
    }

    public void setPossessActivity(BaseActivity activity) {
        this.possessActivity = activity;
    }

    /** Lists the stores and widens the area around them and the user. */
    public void showStores(List<MallMapStoreResp> stores, MallMapStoreResp current) {
        rows.removeAllViews();
        hasBounds = false;
        include(LocationStore.getLatitudeValue(getContext()), LocationStore.getLongitudeValue(getContext()));
        if (stores == null) {
            return;
        }
        for (MallMapStoreResp store : stores) {
            if (store == null) {
                continue;
            }
            include(store.getLatitudeValue(), store.getLongitudeValue());
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(24, 16, 24, 16);
            String address = TextUtils.isEmpty(store.getAddressName()) ? "" : " · " + store.getAddressName();
            row.setText(store.getStoreName() + address);
            row.setSelected(current != null && TextUtils.equals(current.getId(), store.getId()));
            row.setOnClickListener(v -> openStore(store.getUrl()));
            rows.addView(row);
        }
    }

    private void openStore(String url) {
        if (possessActivity != null && !TextUtils.isEmpty(url)) {
            possessActivity.openDetailPage(url);
        }
    }

    private void include(double lat, double lng) {
        if (!hasBounds) {
            minLat = maxLat = lat;
            minLng = maxLng = lng;
            hasBounds = true;
            return;
        }
        minLat = Math.min(minLat, lat);
        maxLat = Math.max(maxLat, lat);
        minLng = Math.min(minLng, lng);
        maxLng = Math.max(maxLng, lng);
    }

    /** Reports the current area to the first listener. */
    public void notifyVisibleArea() {
        if (onAreaChanged != null) {
            onAreaChanged.onResult(true);
        }
    }

    public boolean isLatLngBoundsNull() {
        return !hasBounds;
    }

    public boolean latlngBoundsContains(double lat, double lng) {
        return hasBounds && lat >= minLat && lat <= maxLat && lng >= minLng && lng <= maxLng;
    }

    /** Keeps these coordinates inside the area. */
    public void focusStoreLoc(double lat, double lng) {
        include(lat, lng);
    }

    public void focusCurrentLoc(LocationInfo location) {
        if (location != null && !TextUtils.isEmpty(location.getLatitude()) && !TextUtils.isEmpty(location.getLongitude())) {
            include(Double.parseDouble(location.getLatitude()), Double.parseDouble(location.getLongitude()));
        }
    }
}

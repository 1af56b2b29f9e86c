/*
 * Sets up its views and an AMap TextureMapView in onCreate, starts a one-shot device fix in every
 * onStart and stops it in onStop. A fix stores the coordinates and city, centres the map and runs
 * a nearby place search whose results fill the main list and preselect its first row; typing runs
 * a keyword search into a second list shown over it. Taps in either list and the preselection all
 * write the one shared selection that sendLocation reads, so the last writer decides what is sent.
 * Map lifecycle calls are forwarded to the map view by hand.
 */
package cn.calsaza.uikit.amap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.AppConfig;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.common.kumanIM.KumanMsgKit;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.amap.adapter.SendLocationAdapter;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送位置页面 (AMap): the chat's location picker when the site's map is AMap. It locates the
 * device, lists the places around it, searches places by keyword and sends the chosen one to the
 * chat through KumanMsgKit. Opened by ad.AmapBridge.openSendLocationActivity.
 */
public class AMapSendLocationActivity extends BaseActivity {

    /**
     * Prefix for the location error log.
     */
    private final String TAG = AMapSendLocationActivity.class.getSimpleName();

    /**
     * Intent key carrying the chat's relative position; a missing extra reads as 0.
     */
    private static final String EXTRA_RELATIVE_POSITION = "AMapSendLocationActivity" + ".relativePosition";

    private TextView mCancelTV;
    private TextView mTitleTV;
    private TextView mSendTV;
    private EditText mSearchET;
    private TextureMapView mMapView;
    private AMap mAMap;
    private FrameLayout mSearchLocationLayout;
    private SendLocationAdapter mLocationAdapter;
    private SendLocationAdapter mLocationSearchAdapter;
    /**
     * Written by taps in both lists and by the first result of a nearby search; it is null until
     * one of these happens, and a nearby search with no results clears it again.
     */
    private Location mSelectLocation;
    /**
     * Application context, set in onCreate before initView, which needs it for the map SDK, the
     * divider and the adapters.
     */
    private Context context;

    /**
     * Replaced on each start by startLocate, which destroys the previous client first.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationListener mLocationListener;

    /**
     * These stay 0.0 until the first successful fix; the map, the nearby search and the
     * toLocations fallback all read them.
     */
    private double mCurrentLatitude;
    private double mCurrentLongitude;
    /**
     * City name from the last fix; it is null before that, so a keyword typed before the first fix
     * searches with no city.
     */
    private String mCity;
    private int mRelativePosition;

    /**
     * Backing lists for the two adapters, cleared and refilled on each search result.
     */
    private final List<Location> mLocationList = new ArrayList<>();
    private final List<Location> mLocationSearchList = new ArrayList<>();

    /**
     * A null or destroyed caller is ignored. relativePosition goes back to the chat with the
     * message.
     */
    public static void open(Activity activity, int relativePosition) {
        if (activity != null && !activity.isDestroyed()) {
            Intent intent = new Intent(activity, AMapSendLocationActivity.class);
            intent.putExtra(EXTRA_RELATIVE_POSITION, relativePosition);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_location);
        context = getApplicationContext();
        // A missing intent or extra gives position 0.
        mRelativePosition = getIntent() != null ? getIntent().getIntExtra(EXTRA_RELATIVE_POSITION, 0) : 0;
        // refreshText must follow initView because it writes to the views that initView looks up.
        initView(savedInstanceState);
        refreshText();
    }

    private void initView(Bundle savedInstanceState) {
        // Top padding of the status bar's height keeps the page content below the status bar.
        findViewById(R.id.layout_root).setPadding(0, super.getStatusBarHeight(), 0, 0);
        mCancelTV = findViewById(R.id.tv_cancel);
        mCancelTV.setOnClickListener(v -> finish());
        mTitleTV = findViewById(R.id.tv_title);
        mSendTV = findViewById(R.id.tv_send);
        mSendTV.setOnClickListener(v -> sendLocation());
        mSearchET = findViewById(R.id.et_search);
        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field only hides the search list; its rows and the current
                // selection are kept.
                if (TextUtils.isEmpty(s.toString())) {
                    mSearchLocationLayout.setVisibility(View.GONE);
                } else {
                    mSearchLocationLayout.setVisibility(View.VISIBLE);
                    // mSearchLocationLayout is looked up at the end of initView; the watcher only
                    // fires on later edits, by which time the field is set.
                    searchPoi(s.toString());
                }
            }
        });

        // The map view is made here rather than in the layout, after the privacy calls the SDK
        // checks, as in AmapToStoreView.
        MapsInitializer.updatePrivacyShow(context, true, true);
        MapsInitializer.updatePrivacyAgree(context, true);
        mMapView = new TextureMapView(this);
        FrameLayout mapContainer = findViewById(R.id.map_container);
        // Index 0 places the map beneath any views already in the container.
        mapContainer.addView(mMapView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The map view is driven by hand: this onCreate and the onResume, onPause,
        // onSaveInstanceState and onDestroy forwards further down must all reach it.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        findViewById(R.id.iv_current_loc).setOnClickListener(v -> locCurrentLocation());

        // One Paint and one divider decoration, a 0.5 dp line, are shared by both lists.
        Paint paint = new Paint();
        paint.setColor(ImageUtils.getColorById(context, R.color.color_eeeeee));
        paint.setStrokeWidth(DensityUtil.dip2px(context, 0.5f));
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(paint).build();

        RecyclerView recyclerView = findViewById(R.id.recycler_location);
        recyclerView.setLayoutManager(new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(divider);
        mLocationAdapter = new SendLocationAdapter(context);
        // A tap only selects the row; sending waits for the Send button.
        mLocationAdapter.setOnClickItemListener((code, position, location) -> mSelectLocation = location);
        recyclerView.setAdapter(mLocationAdapter);

        RecyclerView searchRecyclerView = findViewById(R.id.recycler_location_search);
        searchRecyclerView.setLayoutManager(new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        searchRecyclerView.addItemDecoration(divider);
        mLocationSearchAdapter = new SendLocationAdapter(context);
        mLocationSearchAdapter.setOnClickItemListener((code, position, location) -> mSelectLocation = location);
        searchRecyclerView.setAdapter(mLocationSearchAdapter);
        mSearchLocationLayout = findViewById(R.id.layout_search_location);
    }

    private void refreshText() {
        // Texts come from the cached site config when there is one, otherwise from the app's
        // string resources.
        TextSiteConfigResp cfg = LanguageConfigCache.getSiteConfig(context);
        mTitleTV.setText(cfg == null ? getString(R.string.send_location) : cfg.getTextSendLocation());
        mCancelTV.setText(cfg == null ? getString(R.string.cancel) : cfg.getTextCancel());
        mSendTV.setText(cfg == null ? getString(R.string.send) : cfg.getTextSend());
        mSearchET.setHint(cfg == null ? getString(R.string.hint_search_location) : cfg.getTextSearchLocation());
    }

    /**
     * Sends the row last tapped in either list; nothing happens before a row is tapped. The map
     * image is AMap's static map of the point (longitude first, as AMap writes points).
     */
    private void sendLocation() {
        if (mSelectLocation == null) {
            return;
        }
        // Longitude comes before latitude: for example, 116.4 and 39.9 give "116.4,39.9", which
        // serves as both the centre and the marker of the map image.
        String point = mSelectLocation.getLongitude() + "," + mSelectLocation.getLatitude();
        String url = "https://restapi.amap.com/v3/staticmap?zoom=16&size=300*100"
                + "&location=" + point
                + "&markers=mid,,A:" + point
                + "&key=" + AppConfig.getInstance().getChannelCode();
        // The coordinates go as strings, longitude first, together with the chosen row's name and
        // address and the chat position from the intent.
        KumanMsgKit.sendLocation(String.valueOf(mSelectLocation.getLongitude()),
                String.valueOf(mSelectLocation.getLatitude()),
                url,
                mSelectLocation.getLocationName(),
                mSelectLocation.getAddress(),
                mRelativePosition,
                false);
        // The page closes as soon as sendLocation returns.
        finish();
    }

    /**
     * One fix per start, as in AmapLocationActivity; a fix centres the map and lists the places
     * around it.
     */
    private void startLocate() {
        try {
            // onStart can run several times in one life of the page, so the old client is
            // destroyed before a new one is made.
            if (mLocationClient != null) mLocationClient.onDestroy();
            mLocationClient = new AMapLocationClient(context);
            mLocationListener = aMapLocation -> {
                if (aMapLocation == null) {
                    return;
                }
                // A non-zero error code leaves the coordinates, the map and the lists as they
                // were.
                if (aMapLocation.getErrorCode() != 0) {
                    Logger.e(TAG + ", amap location error " + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                    return;
                }
                mCurrentLatitude = aMapLocation.getLatitude();
                mCurrentLongitude = aMapLocation.getLongitude();
                mCity = aMapLocation.getCity();
                // The camera moves first, then the nearby search runs, both from the coordinates
                // just stored.
                locCurrentLocation();
                searchLocation();
            };
            mLocationClient.setLocationListener(mLocationListener);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            option.setOnceLocation(true);
            // 20000 ms gives a 20-second network timeout for the fix.
            option.setHttpTimeOut(20000L);
            mLocationClient.setLocationOption(option);
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Centres the map at zoom 15 on the stored fix and drops a marker there; before any fix, that
     * point is 0.0, 0.0.
     */
    private void locCurrentLocation() {
        if (mAMap == null) {
            return;
        }
        LatLng latLng = new LatLng(mCurrentLatitude, mCurrentLongitude);
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
        mAMap.addMarker(new MarkerOptions().position(latLng));
    }

    /**
     * Places within 2000 m of the fix; each row keeps the place's own point.
     */
    private void searchLocation() {
        // Empty keyword and type with the fix's city; the bound set below does the narrowing.
        PoiSearch.Query query = new PoiSearch.Query("", "", mCity);
        // One page of at most 20 places, the first page.
        query.setPageSize(20);
        query.setPageNum(1);
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int code) {
                    // A null result or a null list leaves the previous rows and selection as they
                    // were.
                    if (poiResult == null || poiResult.getPois() == null) {
                        return;
                    }
                    mLocationList.clear();
                    mLocationList.addAll(toLocations(poiResult.getPois()));
                    mLocationAdapter.refresh(mLocationList);
                    // The first row starts selected, so Send works without a tap.
                    mSelectLocation = mLocationList.isEmpty() ? null : mLocationList.get(0);
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int code) {

                }
            });
            // Centred on the coordinates stored by the fix listener, so this must run after they
            // are set.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mCurrentLatitude, mCurrentLongitude), 2000, true));
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keyword search in the located city; every keystroke sends its own search.
     */
    private void searchPoi(String keyword) {
        // No search bound is set here, unlike in searchLocation.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", mCity);
        query.setPageSize(20);
        query.setPageNum(1);
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int code) {
                    if (poiResult == null || poiResult.getPois() == null) {
                        return;
                    }
                    mLocationSearchList.clear();
                    mLocationSearchList.addAll(toLocations(poiResult.getPois()));
                    // Replaces the search rows but leaves the selection alone, so a search row
                    // must be tapped before it can be sent.
                    mLocationSearchAdapter.refreshSearch(mLocationSearchList);
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int code) {

                }
            });
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the result order; the title becomes the name and the snippet the address, and a place
     * without a point takes the current fix coordinates.
     */
    private List<Location> toLocations(List<PoiItem> pois) {
        List<Location> locations = new ArrayList<>();
        for (PoiItem poiItem : pois) {
            Location location = new Location();
            location.setLocationName(poiItem.getTitle());
            location.setAddress(poiItem.getSnippet());
            LatLonPoint point = poiItem.getLatLonPoint();
            location.setLatitude(point == null ? mCurrentLatitude : point.getLatitude());
            location.setLongitude(point == null ? mCurrentLongitude : point.getLongitude());
            locations.add(location);
        }
        return locations;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start begins a fresh one-shot fix, so returning to the page locates again and
        // reruns the nearby search.
        startLocate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLocationClient != null) {
            // Detaches the listener and stops locating; the client object itself is destroyed
            // later, by the next startLocate or by onDestroy.
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) mMapView.onDestroy();
        // Releases the last client; any earlier ones were already destroyed by startLocate.
        if (mLocationClient != null) mLocationClient.onDestroy();
    }
}

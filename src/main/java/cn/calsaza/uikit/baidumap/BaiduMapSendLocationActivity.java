/*
 * Lets the user pick a place near their position, or from a keyword search, and send it into the
 * chat as a location message. onStart starts a LocationService whose LocationListener posts fixes
 * over EventBus. onLocateSuccess stores the coordinates and city, and searchLocation
 * reverse-geocodes them into the nearby list. Typing in the search box asks SuggestionSearch for
 * places in that city near that point, shown in an overlay list. A tap in either list sets the
 * shared mSelectLocation, which sendLocation turns into a static-map URL and passes to KumanMsgKit
 * before closing.
 */
package cn.calsaza.uikit.baidumap;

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
import cn.calsaza.nativeui.common.event.EventOnLocateSuccess;
import cn.calsaza.nativeui.common.kumanIM.KumanMsgKit;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.baidumap.adapter.SendLocationAdapter;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发送位置页面 (Baidu): the chat's location picker when the site's map is Baidu. The device fix
 * (LocationService, posted as EventOnLocateSuccess) is reverse-geocoded into the places around it,
 * a keyword asks for suggestions, and the chosen place is sent to the chat through KumanMsgKit.
 * Opened by ad.MapReflectionBridge.openSendLocationActivity.
 */
public class BaiduMapSendLocationActivity extends BaseActivity {

    private final String TAG = BaiduMapSendLocationActivity.class.getSimpleName();

    /**
     * Intent extra key for the relative position; onCreate reads it back with a default of 0.
     */
    private static final String EXTRA_RELATIVE_POSITION = "BaiduMapSendLocationActivity" + ".relativePosition";

    private TextView mCancelTV;
    private TextView mTitleTV;
    private TextView mSendTV;
    private EditText mSearchET;
    private FrameLayout mSearchLocationLayout;
    private SendLocationAdapter mLocationAdapter;
    private SendLocationAdapter mLocationSearchAdapter;
    /**
     * Written by both lists' click listeners and by each successful reverse-geocode result, which
     * resets it to the first nearby row, so the last of these writers decides what Send sends.
     */
    private Location mSelectLocation;
    /**
     * The application context, used for the adapters, divider paint and site config instead of the
     * activity.
     */
    private Context context;

    private LocationService mLocationService;
    private LocationListener mLocationListener;
    private GeoCoder mGeoCoderSearch;
    private SuggestionSearch mSuggestionSearch;

    /**
     * The last fix's point and city: 0.0, 0.0 and null until the first onLocateSuccess. They
     * centre both searches and stand in for any place that comes back without its own point.
     */
    private double mCurrentLatitude;
    private double mCurrentLongitude;
    private String mCity;
    /**
     * Handed unchanged to KumanMsgKit with the message.
     */
    private int mRelativePosition;

    /**
     * Both lists are reused: cleared and refilled on each search result, then passed to their
     * adapter.
     */
    private final List<Location> mLocationList = new ArrayList<>();
    private final List<Location> mLocationSearchList = new ArrayList<>();

    /**
     * A null or destroyed caller is ignored. relativePosition goes back to the chat with the
     * message.
     */
    public static void open(Activity activity, int relativePosition) {
        if (activity != null && !activity.isDestroyed()) {
            Intent intent = new Intent(activity, BaiduMapSendLocationActivity.class);
            intent.putExtra(EXTRA_RELATIVE_POSITION, relativePosition);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onLocateSuccess can receive fixes for
        // the whole life of the screen.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_send_location);
        context = getApplicationContext();
        // A missing intent or extra gives position 0.
        mRelativePosition = getIntent() != null ? getIntent().getIntExtra(EXTRA_RELATIVE_POSITION, 0) : 0;
        // Both searchers exist before initView, because the text watcher calls searchPoi, which
        // needs mSuggestionSearch; onDestroy releases them.
        mGeoCoderSearch = GeoCoder.newInstance();
        mSuggestionSearch = SuggestionSearch.newInstance();
        initView();
        refreshText();
    }

    @Override
    protected void initView() {
        // Pads the root by the status bar height so the content starts below it.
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
                // Clearing the text only hides the overlay; no request is made and the old search
                // rows stay in the adapter.
                if (TextUtils.isEmpty(s.toString())) {
                    mSearchLocationLayout.setVisibility(View.GONE);
                } else {
                    mSearchLocationLayout.setVisibility(View.VISIBLE);
                    // Each text change sends a new suggestion request.
                    searchPoi(s.toString());
                }
            }
        });
        // Locates again and lists the places around the new fix.
        findViewById(R.id.iv_current_loc).setOnClickListener(v -> {
            // Null before the first onStart. start() does nothing on a running client, so stopping
            // first is what forces a fresh fix.
            if (mLocationService != null) {
                mLocationService.stop();
                mLocationService.start();
            }
        });

        // One 0.5dp divider, drawn in color_eeeeee, is shared by both lists.
        Paint paint = new Paint();
        paint.setColor(ImageUtils.getColorById(context, R.color.color_eeeeee));
        paint.setStrokeWidth(DensityUtil.dip2px(context, 0.5f));
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(paint).build();

        RecyclerView recyclerView = findViewById(R.id.recycler_location);
        recyclerView.setLayoutManager(new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(divider);
        mLocationAdapter = new SendLocationAdapter(context);
        // A tap only selects the row; nothing is sent until the Send button is pressed.
        mLocationAdapter.setOnClickItemListener((code, position, location) -> mSelectLocation = location);
        recyclerView.setAdapter(mLocationAdapter);

        RecyclerView searchRecyclerView = findViewById(R.id.recycler_location_search);
        searchRecyclerView.setLayoutManager(new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        searchRecyclerView.addItemDecoration(divider);
        mLocationSearchAdapter = new SendLocationAdapter(context);
        mLocationSearchAdapter.setOnClickItemListener((code, position, location) -> mSelectLocation = location);
        searchRecyclerView.setAdapter(mLocationSearchAdapter);
        // Assigned last, which is still in time: the watcher only reads it on a text change, after
        // initView has returned.
        mSearchLocationLayout = findViewById(R.id.layout_search_location);
    }

    private void refreshText() {
        // With no cached site config, every label falls back to the app's string resources.
        TextSiteConfigResp cfg = LanguageConfigCache.getSiteConfig(context);
        mTitleTV.setText(cfg == null ? getString(R.string.send_location) : cfg.getTextSendLocation());
        mCancelTV.setText(cfg == null ? getString(R.string.cancel) : cfg.getTextCancel());
        mSendTV.setText(cfg == null ? getString(R.string.send) : cfg.getTextSend());
        mSearchET.setHint(cfg == null ? getString(R.string.hint_search_location) : cfg.getTextSearchLocation());
    }

    /**
     * Sends the row last tapped in either list; nothing happens before a row is tapped. The map
     * image is Baidu's static map of the point.
     */
    private void sendLocation() {
        if (mSelectLocation == null) {
            return;
        }
        // Longitude comes first, then latitude; for example 116.4 and 39.91 give "116.4,39.91",
        // used as both the centre and the marker.
        String point = mSelectLocation.getLongitude() + "," + mSelectLocation.getLatitude();
        // A 300 by 100 image at zoom 16, with the app token passed as the ak parameter.
        String url = "https://api.map.baidu.com/staticimage/v2?width=300&height=100&zoom=16"
                + "&center=" + point
                + "&markers=" + point
                + "&ak=" + AppConfig.getInstance().getAppToken();
        // Coordinates go as strings, longitude first, with the place's name and address and the
        // caller's relative position.
        KumanMsgKit.sendLocation(String.valueOf(mSelectLocation.getLongitude()),
                String.valueOf(mSelectLocation.getLatitude()),
                url,
                mSelectLocation.getLocationName(),
                mSelectLocation.getAddress(),
                mRelativePosition,
                false);
        // The screen closes right after handing off; it does not wait for the send result.
        finish();
    }

    /**
     * Delivered on the main thread, so the searches and adapter updates that follow run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocateSuccess(EventOnLocateSuccess event) {
        Logger.i(TAG + ", located " + event.getLocation());
        mCurrentLatitude = event.getLatitude();
        mCurrentLongitude = event.getLongitude();
        mCity = event.getCity();
        // Every fix starts a new reverse geocode, and its result replaces the nearby list.
        searchLocation();
    }

    /**
     * The places around the fix, from reverse geocoding; each row keeps the place's own point.
     */
    private void searchLocation() {
        // The listener is set again on each call; only the reverse-geocode callback does anything.
        mGeoCoderSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // On failure the previous list and selection are left as they were.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getPoiList() == null) {
                    Logger.i(TAG + ", onGetReverseGeoCodeResult 查询无结果");
                    return;
                }
                mLocationList.clear();
                for (PoiInfo poiInfo : result.getPoiList()) {
                    Location location = new Location();
                    location.setLocationName(poiInfo.name);
                    location.setAddress(poiInfo.address);
                    // A place with no point takes the fix's coordinates.
                    location.setLatitude(poiInfo.location == null ? mCurrentLatitude : poiInfo.location.latitude);
                    location.setLongitude(poiInfo.location == null ? mCurrentLongitude : poiInfo.location.longitude);
                    mLocationList.add(location);
                }
                mLocationAdapter.refresh(mLocationList);
                // The first row starts selected, so Send works without a tap.
                mSelectLocation = mLocationList.isEmpty() ? null : mLocationList.get(0);
            }
        });
        // Asynchronous; the listener above receives the answer.
        mGeoCoderSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(mCurrentLatitude, mCurrentLongitude)));
    }

    /**
     * Suggestions for the keyword in the located city; every keystroke asks again.
     */
    private void searchPoi(String keyword) {
        // The listener is set before the request on each keystroke.
        mSuggestionSearch.setOnGetSuggestionResultListener(suggestionResult -> {
            // The list is cleared even when the request fails, so a failed search shows an empty
            // list.
            mLocationSearchList.clear();
            if (suggestionResult != null && suggestionResult.error == SearchResult.ERRORNO.NO_ERROR
                    && suggestionResult.getAllSuggestions() != null) {
                for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                    Location location = new Location();
                    location.setLocationName(info.key);
                    // With no address, city and district are joined with no separator; for example
                    // city "A" and district "B" give "AB".
                    location.setAddress(TextUtils.isEmpty(info.address) ? info.city + info.district : info.address);
                    location.setLatitude(info.pt == null ? mCurrentLatitude : info.pt.latitude);
                    location.setLongitude(info.pt == null ? mCurrentLongitude : info.pt.longitude);
                    mLocationSearchList.add(location);
                }
            }
            mLocationSearchAdapter.refreshSearch(mLocationSearchList);
        });
        // citylimit(true) keeps suggestions inside mCity, and the stored fix is passed as the
        // location.
        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                .keyword(keyword)
                .city(mCity)
                .citylimit(true)
                .location(new LatLng(mCurrentLatitude, mCurrentLongitude)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each onStart builds a new service and listener and starts them with the default option.
        mLocationListener = new LocationListener();
        mLocationService = new LocationService(this);
        mLocationService.registerListener(mLocationListener);
        mLocationService.setLocationOption(mLocationService.getDefaultLocationClientOption());
        mLocationService.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here means no fixes arrive while the screen is hidden; the next onStart creates
        // a new client.
        mLocationService.unregisterListener(mLocationListener);
        mLocationService.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and frees both Baidu searchers created in onCreate.
        EventBus.getDefault().unregister(this);
        mSuggestionSearch.destroy();
        mGeoCoderSearch.destroy();
    }
}

/*
 * Lets the user choose a place on a Google map and send it as a location message. When the map is
 * ready, and on every onStart, getCurrentLocation asks the Places API for the device's likely
 * place and converts it with wgs84ToGcj02. It falls back to coordinates kept in LocationStore when
 * the result is 0,0. The map is then centred and marked, and a nearby search fills the main list.
 * Typing in the search field runs a POI search into a second list shown over the first. Tapping an
 * item in either list stores it in mSelectLocation, which Send turns into a static-map URL and a
 * KumanMsgKit.sendLocation call before closing.
 */
package cn.calsaza.uikit.googlemap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.AppConfig;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.kumanIM.KumanMsgKit;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.googlemap.adapter.SendLocationAdapter;
import cn.calsaza.uikit.googlemap.server.GoogleMapClientFactory;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

import cn.calsaza.function.util.CoordinateTransform;

/**
 * 发送位置页面
 */
public class GoogleSendLocationActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Prefix for every Logger line written by this screen.
     */
    private final String TAG = GoogleSendLocationActivity.class.getSimpleName();

    private TextView mCancelTV;
    private TextView mTitleTV;
    private TextView mSendTV;
    private EditText mSearchET;
    private MapView mMapView;
    private SendLocationAdapter mLocationAdapter;
    private SendLocationAdapter mLocationSearchAdapter;
    private FrameLayout mSearchLocationLayout;
    /**
     * Written only by the item-click listeners of the two adapters; stays null until the user taps
     * a row, and the Send button does nothing while it is null.
     */
    private Location mSelectLocation;
    /**
     * Application context, used for the adapters, layout managers, the Places client and
     * LocationStore lookups.
     */
    private Context context;

    /**
     * Key under which the MapView's own state is nested inside the activity's saved state; read in
     * initView and written in onSaveInstanceState, so both must use this same key.
     */
    private static final String BUNDLE_GOOGLE_MAPVIEW = "GoogleSendLocationActivity" + ".googleMapview";
    /**
     * Intent extra carrying the relative position that is passed unchanged to
     * KumanMsgKit.sendLocation.
     */
    private static final String EXTRA_RELATIVE_POSITION = "GoogleSendLocationActivity" + ".relativePosition";

    /**
     * Null until onMapReady runs; locCurrentLocation returns early while it is null.
     */
    private GoogleMap mGoogleMap;

    /**
     * Both start at 0 and are set only by getCurrentLocation; they drive the camera, the marker
     * and the nearby search.
     */
    private double mCurrentLatitude;
    private double mCurrentLongitude;

    private int mRelativePosition;

    /**
     * Used for the keyword POI search; the nearby search builds its own GoogleMapClientFactory on
     * each call.
     */
    private final GoogleMapClientFactory hnClientFactory = new GoogleMapClientFactory();

    /**
     * Each list is cleared and refilled in place on every successful response, then handed to its
     * adapter.
     */
    private final List<Location> mLocationSearchList = new ArrayList<>();
    private final List<Location> mLocationList = new ArrayList<>();

    /**
     * Does nothing when the caller is null or already destroyed, so no intent is started from a
     * dead activity.
     */
    public static void open(Activity activity, int relativePosition) {
        if (activity != null && !activity.isDestroyed()) {
            Intent intent = new Intent(activity, GoogleSendLocationActivity.class);
            intent.putExtra(EXTRA_RELATIVE_POSITION, relativePosition);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_location_google);

        context = getApplicationContext();

        // Defaults to 0 when there is no intent or the extra is absent.
        mRelativePosition = getIntent() != null ? getIntent().getIntExtra(EXTRA_RELATIVE_POSITION, 0) : 0;

        // refreshText must run after initView: it null-checks each view and would set no text if
        // the views were not yet found.
        initView(savedInstanceState);
        refreshText();
    }

    private void initView(Bundle savedInstanceState) {
        LinearLayout rootView = findViewById(R.id.layout_root);
        // Top padding equal to the status-bar height keeps the header below the status bar.
        int statusBarHeight = super.getStatusBarHeight();
        rootView.setPadding(0, statusBarHeight, 0, 0);
        mCancelTV = findViewById(R.id.tv_cancel);
        mCancelTV.setOnClickListener(v -> finish());
        mTitleTV = findViewById(R.id.tv_title);
        mSendTV = findViewById(R.id.tv_send);
        mSendTV.setOnClickListener(v -> {
            if (mSelectLocation == null) {
                return;
            }
            // The key comes from the manifest meta-data entry "com.google.android.geo.API_KEY"; if
            // the package cannot be looked up, an empty key is used instead.
            String geoKey;
            try {
                ApplicationInfo appInfo = getPackageManager()
                        .getApplicationInfo(GoogleSendLocationActivity.this.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = appInfo.metaData;
                geoKey = bundle.getString("com.google.android.geo.API_KEY");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                geoKey = "";
            }
            // Markers are written latitude first, so a place at 22.5, 113.9 gives
            // "&markers=22.5,113.9" in a 300x100 roadmap at zoom 16.
            String url = "https://maps.googleapis.com/maps/api/staticmap?" +
                    "zoom=16&size=300x100" +
                    "&maptype=roadmap" +
                    "&markers=" + mSelectLocation.getLatitude() + "," + mSelectLocation.getLongitude() +
                    "&key=" + geoKey;
            // Unlike the URL, this call takes longitude first, then latitude, followed by the
            // image URL, name, address, relative position and a false flag.
            KumanMsgKit.sendLocation(String.valueOf(mSelectLocation.getLongitude()),
                    String.valueOf(mSelectLocation.getLatitude()),
                    url,
                    mSelectLocation.getLocationName(),
                    mSelectLocation.getAddress(),
                    mRelativePosition,
                    false);
            // The screen closes right after the message is handed off.
            finish();
        });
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
                // Empty text hides the search overlay and shows the nearby list again; any other
                // text shows the overlay and starts a new search on each edit, and searchPoi
                // discards replies that no longer match the text.
                if (TextUtils.isEmpty(s.toString())) {
                    mSearchLocationLayout.setVisibility(View.GONE);
                } else {
                    mSearchLocationLayout.setVisibility(View.VISIBLE);
                    searchPoi(s.toString());
                }
            }
        });
        mMapView = findViewById(R.id.mapView);
        // On first launch there is no saved state, so the MapView gets a null bundle.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(BUNDLE_GOOGLE_MAPVIEW);
        }
        // MapView.onCreate must run before getMapAsync; onMapReady then arrives later with the
        // map.
        mMapView.onCreate(mapViewBundle);
        mMapView.getMapAsync(this);
        ImageView currentLocIV = findViewById(R.id.iv_current_loc);
        currentLocIV.setOnClickListener(v -> locCurrentLocation());
        RecyclerView recyclerView = findViewById(R.id.recycler_location);
        recyclerView.setLayoutManager(new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // One divider, a 0.5dp stroke converted to pixels in the colour eeeeee, is shared by both
        // lists.
        int color = ImageUtils.getColorById(context, R.color.color_eeeeee);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(DensityUtil.dip2px(context, 0.5f));
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(paint).build();
        recyclerView.addItemDecoration(divider);
        mLocationAdapter = new SendLocationAdapter(context);
        // A tap only records the choice; nothing is sent until the Send button is pressed.
        mLocationAdapter.setOnClickItemListener((selectPosition, position, location) -> {
            mSelectLocation = location;
        });
        recyclerView.setAdapter(mLocationAdapter);
        RecyclerView searchRecyclerView = findViewById(R.id.recycler_location_search);
        searchRecyclerView.setLayoutManager(new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        searchRecyclerView.addItemDecoration(divider);
        mLocationSearchAdapter = new SendLocationAdapter(context);
        // Both lists write the same field, so whichever row was tapped last is the one sent.
        mLocationSearchAdapter.setOnClickItemListener((selectPosition, position, location) -> {
            mSelectLocation = location;
        });
        searchRecyclerView.setAdapter(mLocationSearchAdapter);
        // The text watcher reads this field, which is safe because the user cannot type before
        // initView returns.
        mSearchLocationLayout = findViewById(R.id.layout_search_location);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null)
            mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null)
            mMapView.onLowMemory();
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        // Keeps the map for later camera and marker calls, then starts the location lookup; the
        // camera moves only once that asynchronous result arrives.
        mGoogleMap = googleMap;
        getCurrentLocation();
    }

    /**
     * Requests only the LAT_LNG field of the device's likely places and waits for the result
     * through a completion listener. On failure, on a null response or on an empty likelihood
     * list, the current coordinates and both lists are left as they are.
     */
    @SuppressLint("MissingPermission")
    private void getCurrentLocation() {
        // Use fields to define the data types to return.
        List<Place.Field> placeFields = Collections.singletonList(Place.Field.LAT_LNG);

        // Create a FindCurrentPlaceRequest.
        FindCurrentPlaceRequest request =
                FindCurrentPlaceRequest.newInstance(placeFields);

        // Get the likely places for the device's current location.
        @SuppressWarnings("MissingPermission") final Task<FindCurrentPlaceResponse> placeResponse =
                Places.createClient(context).findCurrentPlace(request);
        placeResponse.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Logger.i(TAG + ", find current place task success");
                FindCurrentPlaceResponse response = task.getResult();
                if (response == null) {
                    return;
                }
                if (!response.getPlaceLikelihoods().isEmpty()) {
                    // The first likelihood is used; a null LatLng is passed on as 0,0.
                    LatLng latLng = response.getPlaceLikelihoods().get(0).getPlace().getLatLng();
                    // 定位偏移纠正
                    double[] rectifyLatLng = CoordinateTransform.wgs84ToGcj02(latLng == null ? 0 : latLng.latitude, latLng == null ? 0 : latLng.longitude);
                    Logger.i(TAG + ", rectifyLatLng=" + rectifyLatLng[0] + "," + rectifyLatLng[1]);
                    // Index 0 of the converted pair is latitude and index 1 is longitude.
                    mCurrentLatitude = rectifyLatLng[0];
                    mCurrentLongitude = rectifyLatLng[1];
                    if (rectifyLatLng[0] == 0 && rectifyLatLng[1] == 0) {  // 谷歌定位失败，采用当前应用定位信息
                        // An empty stored value becomes 0; otherwise the stored string is parsed
                        // as a double.
                        mCurrentLatitude = TextUtils.isEmpty(LocationStore.getLatitude(context)) ? 0 : Double.parseDouble(LocationStore.getLatitude(context));
                        mCurrentLongitude = TextUtils.isEmpty(LocationStore.getLongitude(context)) ? 0 : Double.parseDouble(LocationStore.getLongitude(context));
                    }
                    // The camera and marker are updated first, then the nearby request is sent for
                    // the same coordinates.
                    locCurrentLocation();
                    searchLocation();
                }
            }
        });
    }

    /**
     * Centres the map at zoom 15 on the current coordinates and leaves a single marker there; it
     * also serves the current-location button, and while the coordinates are still 0,0 it centres
     * on 0,0.
     */
    private void locCurrentLocation() {
        if (mGoogleMap == null) {
            return;
        }
        Logger.i(TAG + ", locCurrentLocation=" + mCurrentLatitude + "," + mCurrentLongitude);
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLatitude, mCurrentLongitude), 15f));
        // Clearing the map first removes the previous marker, so repeated calls never leave more
        // than one.
        mGoogleMap.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(mCurrentLatitude, mCurrentLongitude));
        mGoogleMap.addMarker(markerOptions);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The nested bundle is attached to outState before the MapView writes into it; because
        // putBundle stores the same object, those later writes are kept in the saved state.
        Bundle mapViewBundle = outState.getBundle(BUNDLE_GOOGLE_MAPVIEW);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(BUNDLE_GOOGLE_MAPVIEW, mapViewBundle);
        }
        if (mMapView != null)
            mMapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mMapView != null)
            mMapView.onStart();
        // The lookup runs again on each start, so the coordinates and nearby list refresh when the
        // user returns; if the map is not ready yet, only the camera step is skipped.
        getCurrentLocation();
    }

    /**
     * Text supplied by the site configuration wins; when no config is cached, each label falls
     * back to its string resource.
     */
    private void refreshText() {
        TextSiteConfigResp cfg = LanguageConfigCache.getSiteConfig(context);
        if (mTitleTV != null) {
            mTitleTV.setText(cfg == null ? getString(R.string.send_location) : cfg.getTextSendLocation());
        }
        if (mCancelTV != null) {
            mCancelTV.setText(cfg == null ? getString(R.string.cancel) : cfg.getTextCancel());
        }
        if (mSendTV != null) {
            mSendTV.setText(cfg == null ? getString(R.string.send) : cfg.getTextSend());
        }
        if (mSearchET != null) {
            mSearchET.setHint(cfg == null ? getString(R.string.hint_search_location) : cfg.getTextSearchLocation());
        }
    }

    private void searchLocation() {
        // Sends the current coordinates with the arguments as given here; the reply is
        // Google-style JSON with a "status" and a "results" array.
        new GoogleMapClientFactory().getGoogleNearbyLocationList(mCurrentLatitude, mCurrentLongitude, "2000", "", AppConfig.getInstance().getPushAppId(),
                new ResultCallback<JsonObject, ApiError>() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // Any status other than "OK" leaves the list and adapter showing their
                        // previous content.
                        if (!"OK".equals(result.get("status").getAsString()))
                            return;
                        JsonArray jsonArray = result.getAsJsonArray("results");
                        // The list is cleared only after the status check, so a failed reply never
                        // empties it.
                        mLocationList.clear();
                        // 跳过第一条结果
                        for (int i = 1; i < jsonArray.size(); i++) {
                            JsonElement element = jsonArray.get(i);
                            JsonObject jsonObject = element.getAsJsonObject();

                            // Nearby entries are built from "vicinity", "name" and the geometry
                            // location taken from the response.
                            String address = jsonObject.get("vicinity").getAsString();
                            // A missing "vicinity" or "name" field in a result is not checked
                            // here.
                            String name = jsonObject.get("name").getAsString();
                            Location location = new Location();
                            location.setLocationName(name);
                            location.setAddress(address);
                            JsonObject geometry = jsonObject.getAsJsonObject("geometry");
                            // Without geometry.location, the entry keeps whatever coordinates
                            // Location has by default but is still added to the list.
                            if (geometry != null && geometry.has("location")) {
                                JsonObject loc = geometry.getAsJsonObject("location");
                                location.setLatitude(loc.get("lat").getAsDouble());
                                location.setLongitude(loc.get("lng").getAsDouble());
                            }
                            mLocationList.add(location);
                        }
                        // The adapter redraws from the refilled list.
                        mLocationAdapter.refresh(mLocationList);
                    }

                    @Override
                    public void onFail(ApiError error) {

                    }
                });
    }

    private void searchPoi(String searchWords) {
        // The city stored in LocationStore is passed with the keyword to scope the search.
        hnClientFactory.getGooglePoiLocationList(searchWords, LocationStore.getCity(context), AppConfig.getInstance().getPushAppId(), new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject result) {
                if (!"OK".equals(result.get("status").getAsString()))
                    return;
                // Drops replies for text that has since changed; for example, if "ca" and then
                // "caf" are typed and the "ca" reply arrives last, it is discarded and cannot
                // overwrite the "caf" results.
                if (!searchWords.equals(mSearchET.getText().toString()))
                    return;
                JsonArray jsonArray = result.getAsJsonArray("results");
                mLocationSearchList.clear();
                // Unlike the nearby search, this loop starts at the first result.
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonElement element = jsonArray.get(i);
                    JsonObject jsonObject = element.getAsJsonObject();

                    // 获取结果的经纬度
                    if (jsonObject == null || jsonObject.isJsonNull() || !jsonObject.has("geometry")) {
                        // Entries without a "geometry" object are left out of the list entirely.
                        continue;
                    }
                    // Search results use "formatted_address" for the address, where the nearby
                    // search uses "vicinity".
                    String address = jsonObject.get("formatted_address").getAsString();
                    String name = jsonObject.get("name").getAsString();
                    Location location = new Location();
                    location.setLocationName(name);
                    location.setAddress(address);
                    JsonObject geometry = jsonObject.get("geometry").getAsJsonObject();
                    if (geometry.has("location")) {
                        JsonObject loc = geometry.get("location").getAsJsonObject();
                        if (loc != null && !loc.isJsonNull()) {
                            location.setLatitude(loc.get("lat").getAsDouble());
                            location.setLongitude(loc.get("lng").getAsDouble());
                        }
                    }
                    // An entry whose geometry has no usable location is still added, without
                    // coordinates being set.
                    mLocationSearchList.add(location);
                }
                // Search results go through refreshSearch, while the nearby list uses refresh.
                mLocationSearchAdapter.refreshSearch(mLocationSearchList);
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }
}

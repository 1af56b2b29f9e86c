/*
 * Lets the user pick a location and hands it back to the calling activity as its result. On each
 * start, the Places client finds the device's current place, converts its coordinates with
 * wgs84ToGcj02 and stores them, and a nearby search then fills a list that opens with a fixed
 * placeholder entry. Typing in the search box runs a text search around those stored coordinates
 * into a second list, and clearing the box shows the nearby list again. The mIsShowNearby flag
 * records which list the adapter shows, so a tapped row is read from that list and returned with
 * RESULT_OK.
 */
package cn.calsaza.uikit.googlemap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.AppConfig;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.googlemap.adapter.SearchLocationAdapter;
import cn.calsaza.uikit.googlemap.server.GoogleMapClientFactory;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.util.KeyboardUtils;

import error.ApiError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.calsaza.function.util.CoordinateTransform;

import NetworkCallbacks.ResultCallback;

public class GoogleMapLocationActivity extends BaseActivity {

    private final String TAG = GoogleMapLocationActivity.class.getSimpleName();
    /**
     * Nearby results. Index 0 holds the placeholder added in onCreate, and nearby entries are only
     * appended after it.
     */
    private final List<Location> mLocationSearchResultList = new ArrayList<>();
    /**
     * Results of the latest text search, cleared and refilled on each search whose status is OK.
     */
    private final List<Location> mSuggestionLocationList = new ArrayList<>();
    private final GoogleMapClientFactory googleMapClientFactory = new GoogleMapClientFactory();
    /**
     * True while the adapter shows mLocationSearchResultList and false while it shows
     * mSuggestionLocationList. The click handler relies on it to map a row position to the right
     * list.
     */
    private boolean mIsShowNearby = false;
    /**
     * Set only after the current-place lookup succeeds and its coordinates are converted. Until
     * then both stay 0.0, and text searches use them as their center.
     */
    private double mLongitude;
    private double mLatitude;
    private TextView mChooseAddressTextTV;
    private EditText mSearchEditET;
    private Context mContext;
    private SearchLocationAdapter mSearchNearByLocationAdapter;
    private ProgressBar mProgressNearBy;

    /**
     * The chosen Location comes back to the caller's onActivityResult for requestCode, with
     * RESULT_OK and the extra key "location".
     */
    public static void open(@NonNull Activity activity, int requestCode) {
        Intent intent = new Intent(activity, GoogleMapLocationActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Asks the window to keep the soft keyboard hidden, so it does not open for the search field
     * when the screen appears.
     */
    private void hideSoftKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    private void initGoogle() {
        getGoogleAddressAndSave();
    }

    /**
     * Requests likelihoods for the device's current place, limited to address, name and
     * coordinates. The listener runs on completion and either starts the nearby search or hides
     * the progress bar.
     */
    private void getGoogleAddressAndSave() {
        PlacesClient placesClient = Places.createClient(this);
        List<Place.Field> placeFields = Arrays.asList(Place.Field.ADDRESS, Place.Field.NAME, Place.Field.LAT_LNG);
        FindCurrentPlaceRequest findCurrentPlaceRequest = FindCurrentPlaceRequest.newInstance(placeFields);

        Task<FindCurrentPlaceResponse> placeResponse = placesClient.findCurrentPlace(findCurrentPlaceRequest);
        placeResponse.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Logger.i(TAG + ", find current place task success");
                FindCurrentPlaceResponse response = task.getResult();
                if (response == null) {
                    mProgressNearBy.setVisibility(View.GONE);
                    return;
                }

                // With no likelihoods, no nearby search runs and the progress bar is hidden.
                if (!response.getPlaceLikelihoods().isEmpty()) {
                    // Only the first likelihood is used. If its place has no coordinates, 0.0, 0.0
                    // is converted instead.
                    LatLng latLng = ((PlaceLikelihood) response.getPlaceLikelihoods().get(0))
                            .getPlace()
                            .getLatLng();
                    final double lat = latLng == null ? 0.0 : latLng.latitude;
                    final double lng = latLng == null ? 0.0 : latLng.longitude;
                    // Index 0 of the returned array is the latitude and index 1 the longitude,
                    // matching how they are stored below.
                    double[] latLngDoubleArray = CoordinateTransform.wgs84ToGcj02(lat, lng);
                    Logger.i(TAG + ", rectifyLatLng=" + latLngDoubleArray[0] + "," + latLngDoubleArray[1]);
                    mLatitude = latLngDoubleArray[0];
                    mLongitude = latLngDoubleArray[1];
                    searchNearBy(mLatitude, mLongitude);
                } else {
                    mProgressNearBy.setVisibility(View.GONE);
                }
            } else {
                mProgressNearBy.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        hideSoftKeyboard();
        setContentView(R.layout.activity_location);
        mContext = this;

        // Placeholder row at index 0 with zero coordinates, labelled from the no_display_location
        // resource. Choosing it returns that zero location, and refreshText may rename it.
        Location location = new Location();
        location.setLatitude(0.0);
        location.setLongitude(0.0);
        location.setLocationName(ImageUtils.getStringById(mContext, R.string.no_display_location));
        mLocationSearchResultList.add(location);

        // initView must run before refreshText, which writes to the views that initView looks up.
        // initView also creates the adapter that the search callbacks later refresh.
        initView();
        refreshText();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, not just the first, so returning to this screen repeats the
        // current-place lookup and the nearby search.
        initGoogle();
    }

    /**
     * Applies site-configured texts over the layout defaults. A null config leaves every text as
     * it was, and a null title or hint text becomes an empty string.
     */
    private void refreshText() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(getApplicationContext());

        if (siteConfig == null) {
            return;
        }

        mChooseAddressTextTV.setText(siteConfig.getTextSelectAddress() == null ? "" : siteConfig.getTextSelectAddress());

        mSearchEditET.setHint(siteConfig.getTextSearchAround() == null ? "" : siteConfig.getTextSearchAround());
        // This replaces the resource text set in onCreate when the config provides one.
        if (siteConfig.getTextNoLocation() != null) {
            mLocationSearchResultList.get(0).setLocationName(siteConfig.getTextNoLocation());
        }
    }


    /**
     * Calls the nearby endpoint through a new factory, passing the coordinates and the app id from
     * AppConfig. The callback reads a JSON body with status and results fields.
     */
    private void searchNearBy(final double latitude, final double longitude) {
        GoogleMapClientFactory googleMapClientFactory = new GoogleMapClientFactory();
        googleMapClientFactory.getGoogleNearbyLocationList(latitude, longitude, "2000", "", AppConfig.getInstance().getPushAppId(), new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject t) {
                String status = t.get("status").getAsString();
                // Any status other than OK returns at once, so the current list and the progress
                // bar keep their state.
                if (!"OK".equals(status)) {
                    return;
                }
                // Drop the entries of an earlier run, keeping the placeholder at index 0.
                mLocationSearchResultList.subList(1, mLocationSearchResultList.size()).clear();
                JsonArray jsonArray = t.getAsJsonArray("results");
                // The loop starts at index 1, so the first result is not added. With 5 results, 4
                // entries follow the placeholder and the list holds 5.
                for (int i = 1; i < jsonArray.size(); i++) {
                    JsonElement jsonElement = jsonArray.get(i);
                    JsonObject json = jsonElement.getAsJsonObject();
                    // vicinity, name and geometry.location are read without checks, so each result
                    // must carry them.
                    String address = json.get("vicinity").getAsString();
                    String name = json.get("name").getAsString();
                    final Location location = new Location();
                    location.setLocationName(name);
                    location.setAddress(address);
                    // Each nearby entry gets the place's own position.
                    JsonObject placeLocation = json.getAsJsonObject("geometry").getAsJsonObject("location");
                    location.setLatitude(placeLocation.get("lat").getAsDouble());
                    location.setLongitude(placeLocation.get("lng").getAsDouble());
                    // Entries are appended after the placeholder at index 0; earlier entries were
                    // removed above.
                    mLocationSearchResultList.add(location);
                }
                // The nearby list is shown only while no search text is entered.
                if (TextUtils.isEmpty(mSearchEditET.getText())) {
                    mSearchNearByLocationAdapter.refresh(mLocationSearchResultList);
                    mIsShowNearby = true;
                }
                // The progress bar is hidden here after a successful nearby search, or on failure.
                mProgressNearBy.setVisibility(View.GONE);
            }

            @Override
            public void onFail(ApiError apiError) {
                mProgressNearBy.setVisibility(View.GONE);
            }
        });
    }

    private void searchPoi(String text, final double latitude, final double longitude) {
        // Searches around the stored coordinates, which are 0.0, 0.0 until the current place is
        // found. Each edit that leaves text in the box sends one request, and each response is
        // applied when it arrives.
        googleMapClientFactory.getGoogleSearchLocationList(text, latitude, longitude, "10000", AppConfig.getInstance().getPushAppId(), new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject t) {
                String status = t.get("status").getAsString();
                if (!"OK".equals(status)) {
                    return;
                }
                // Replace the results of the previous query
                mSuggestionLocationList.clear();
                JsonArray jsonArray = t.getAsJsonArray("results");
                for (JsonElement jsonElement : jsonArray) {
                    JsonObject json = jsonElement.getAsJsonObject();
                    // Text search results take their address from formatted_address, where nearby
                    // results use vicinity.
                    String address = json.get("formatted_address").getAsString();
                    String name = json.get("name").getAsString();
                    final Location location = new Location();
                    location.setLocationName(name);
                    location.setAddress(address);
                    JsonObject placeLocation = json.getAsJsonObject("geometry").getAsJsonObject("location");
                    location.setLatitude(placeLocation.get("lat").getAsDouble());
                    location.setLongitude(placeLocation.get("lng").getAsDouble());
                    mSuggestionLocationList.add(location);
                }
                // Showing suggestions clears mIsShowNearby, so a tap now indexes
                // mSuggestionLocationList.
                mSearchNearByLocationAdapter.refresh(mSuggestionLocationList);
                mIsShowNearby = false;
            }

            @Override
            public void onFail(ApiError apiError) {

            }
        });
    }

    @Override
    protected void initView() {
        ((LinearLayout) findViewById(R.id.layout_root)).setPadding(0, super.getStatusBarHeight(), 0, 0);
        mChooseAddressTextTV = findViewById(R.id.tv_text_choose_address);

        //เมธอดเกี่ยวกับปุ่มกลับ
        ImageView backIv = findViewById(R.id.iv_back);
        backIv.setOnClickListener(view -> {
            KeyboardUtils.hideKeyboardView(mSearchEditET);
            finish();
        });

        //ช่องค้นหา
        mSearchEditET = findViewById(R.id.et_search_edit);
        mSearchEditET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box shows the nearby list again, including the placeholder row, without
                // sending a request.
                if (TextUtils.isEmpty(editable.toString())) {
                    mSearchNearByLocationAdapter.refresh(mLocationSearchResultList);
                    mIsShowNearby = true;
                    return;
                }
                searchPoi(editable.toString(), mLatitude, mLongitude);
            }
        });

        //ผลการค้นหา
        RecyclerView searchResultRecyclerView = findViewById(R.id.recycler_city_search_result);
        // Divider lines are drawn 1dp thick, converted to pixels for this screen's density, in the
        // recycler_decoration_line color.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DensityUtil.dpToPx(mContext,1F));
        paint.setColor(mContext.getResources().getColor(R.color.recycler_decoration_line));
        searchResultRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(mContext)
                .paint(paint)
                .build());
        searchResultRecyclerView.setLayoutManager(new FixLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mSearchNearByLocationAdapter = new SearchLocationAdapter(mContext);
        searchResultRecyclerView.setAdapter(mSearchNearByLocationAdapter);
        mSearchNearByLocationAdapter.setOnLocationClickListener((view, position) -> {
            Location location;
            // position is used as an index into whichever list mIsShowNearby marks as shown.
            if (mIsShowNearby) {
                location = mLocationSearchResultList.get(position);
            } else {
                location = mSuggestionLocationList.get(position);
            }

            Intent intent = new Intent();
            intent.putExtra("location", location);
            // RESULT_OK followed by finish delivers the choice to the caller started from open.
            // The back button finishes without setting a result, so the caller receives
            // RESULT_CANCELED.
            setResult(RESULT_OK, intent);
            finish();
        });

        //Progress bar
        mProgressNearBy = findViewById(R.id.pb_locate);
        // The bar shows from the start until the nearby lookup succeeds or fails.
        mProgressNearBy.setVisibility(View.VISIBLE);
    }
}

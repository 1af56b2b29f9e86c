/*
 * Lets the user pick a place and returns it to the calling activity. On each start it takes a
 * single AMap location fix, runs a POI search with no keyword within 2000 metres of that fix, and
 * lists the results under a fixed placeholder row. Typing in the search box switches the same
 * adapter to keyword POI results around the fix, and clearing the box switches back to the nearby
 * list. The mIsShowNearby flag records which of the two lists the adapter holds, so a tapped row
 * position is read from that list and sent back under the extra "location" with RESULT_OK. The
 * location client is created in onStart and torn down in onStop.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.amap.adapter.SearchLocationAdapter;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import app.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选址界面
 */
public class AmapLocationActivity extends BaseActivity {

    /**
     * Prefixed to both log messages written by the location listener.
     */
    private final String TAG = AmapLocationActivity.class.getSimpleName();

    /**
     * 纬度
     */
    private double mLatitude;

    /**
     * 经度
     */
    private double mLongitude;

    /**
     * 地址所在城市
     */
    private String mCity;

    /**
     * 附近位置列表
     */
    private final List<Location> mLocationSearchResultList = new ArrayList<>();
    /**
     * Keyword search results. Each non-empty response rebuilds this list from scratch, unlike the
     * nearby list, which keeps its first row.
     */
    private final List<Location> mSuggestionLocationList = new ArrayList<>();
    /**
     * True after the adapter last received the nearby list and false after it received
     * suggestions. The click handler uses it to pick which list a row position indexes.
     */
    private boolean mIsShowNearby = false;

    /**
     * Set to this in onCreate before initView, which uses it for the divider and the adapter.
     */
    private Context mContext;

    /**
     * 高德地图获取定位
     */
    private AMapLocationClient mAMapLocationClient;
    /**
     * Kept so onStop can unregister the same listener instance that was registered.
     */
    private AMapLocationListener mAMapLocationListener;

    /**
     * Replaced on every nearby or keyword search, so both kinds of search share these two fields.
     */
    private PoiSearch poiSearch;
    private PoiSearch.Query query;

    /**
     * 选择地址提示文本
     */
    private TextView mChooseAddressTextTV;

    /**
     * 搜索的Edit
     */
    private EditText mSearchEditET;

    /**
     * 进度
     */
    private ProgressBar mProgressNearBy;

    /**
     * 搜索到的位置适配器
     */
    private SearchLocationAdapter mSearchNearByLocationAdapter;

    /**
     * 隐藏输入法
     */
    private void hideSoftKeyboard() {
        // ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus, so the screen opens
        // without it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * The chosen Location comes back in the result Intent under "location" with RESULT_OK,
     * delivered to the caller's onActivityResult with this requestCode.
     */
    public static void open(@NonNull Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AmapLocationActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    private void refreshText() {
        // If no config is cached, this returns early and the layout texts and the string-resource
        // name of the placeholder stay as they are.
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(getApplicationContext());
        if (textSiteConfigResp == null) {
            return;
        }
        mChooseAddressTextTV.setText(textSiteConfigResp.getTextSelectAddress());
        mSearchEditET.setHint(textSiteConfigResp.getTextSearchAround());
        // Index 0 is the placeholder added in onCreate, so this must run after that add.
        mLocationSearchResultList.get(0).setLocationName(textSiteConfigResp.getTextNoLocation());
    }

    private void searchNearBy() {

        // An empty keyword with the fix's city asks for any POI near the fix. Page 1 with a page
        // size of 20 gives at most 20 rows.
        query = new PoiSearch.Query("", "", mCity);
        query.setPageSize(20);
        query.setPageNum(1);

        try {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    // A missing or empty result returns early, leaving the list as it was and the
                    // progress bar visible.
                    if (poiResult == null || poiResult.getPois() == null || poiResult.getPois().isEmpty()) {
                        return;
                    }
                    // Drops earlier results but keeps index 0. With 20 POIs the list then holds 21
                    // rows, and row 0 is still the placeholder.
                    mLocationSearchResultList.subList(1, mLocationSearchResultList.size()).clear();
                    for (PoiItem poiItem : poiResult.getPois()) {
                        Location location = new Location();
                        location.setLocationName(poiItem.getTitle());
                        location.setAddress(poiItem.getSnippet());
                        // Rows take the coordinates of their own POI.
                        location.setLatitude(poiItem.getLatLonPoint().getLatitude());
                        location.setLongitude(poiItem.getLatLonPoint().getLongitude());
                        mLocationSearchResultList.add(location);
                    }
                    // Switches the adapter to the nearby list regardless of the current search
                    // text.
                    showNearby();
                    mProgressNearBy.setVisibility(View.GONE);
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });

            // Limits results to a 2000-metre radius around the last fix. The search call returns
            // at once and the listener fires later.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mLatitude, mLongitude), 2000, true));
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            // A failure here is only printed: no search runs and the progress bar stays visible.
            e.printStackTrace();
        }

    }


    private void searchPoi(String query) {

        // Before the first fix arrives, the search centre is (0, 0) and the city is null, because
        // the fields are still unset.
        this.query = new PoiSearch.Query(query, "", mCity);
        this.query.setPageSize(20);
        this.query.setPageNum(1);

        try {
            poiSearch = new PoiSearch(this, this.query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    if (poiResult == null || poiResult.getPois() == null || poiResult.getPois().isEmpty()) {
                        return;
                    }
                    // There is no placeholder here, so a row position maps straight onto a POI.
                    mSuggestionLocationList.clear();
                    for (PoiItem poiItem : poiResult.getPois()) {
                        Location location = new Location();
                        location.setLocationName(poiItem.getTitle());
                        location.setAddress(poiItem.getSnippet());
                        location.setLatitude(poiItem.getLatLonPoint().getLatitude());
                        location.setLongitude(poiItem.getLatLonPoint().getLongitude());
                        mSuggestionLocationList.add(location);
                    }
                    showSuggestion();
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });

            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mLatitude, mLongitude), 2000, true));
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示附近
     */
    private void showNearby() {
        // The flag is set together with each refresh because the click handler relies on it
        // matching the list the adapter holds.
        mSearchNearByLocationAdapter.refresh(mLocationSearchResultList);
        mIsShowNearby = true;
    }

    /**
     * 显示搜索建议
     */
    private void showSuggestion() {
        mSearchNearByLocationAdapter.refresh(mSuggestionLocationList);
        mIsShowNearby = false;
    }


    /**
     * 高德地图开始定位
     */
    private void startAMapLocate() {
        try {
            mAMapLocationClient = new AMapLocationClient(getApplicationContext());
            mAMapLocationListener = aMapLocation -> {
                if (aMapLocation == null) {
                    return;
                }
                // Error code 0 means success. Only then are the fix and city stored and the nearby
                // search started.
                if (aMapLocation.getErrorCode() == 0) {
                    mLatitude = aMapLocation.getLatitude();
                    mLongitude = aMapLocation.getLongitude();
                    mCity = aMapLocation.getCity();
                    Logger.i(TAG + ", amap latitude=" + mLatitude + "  longitude=" + mLongitude + "  city=" + mCity);
                    searchNearBy();
                } else {
                    Logger.e(TAG + ", gaode location Error  ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                }
            };
            mAMapLocationClient.setLocationListener(mAMapLocationListener);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            // Once mode delivers a single fix, so the nearby search runs once per start.
            mLocationOption.setOnceLocation(true);
            // 20000 ms, which is a 20-second network timeout.
            mLocationOption.setHttpTimeOut(20000L);
            mAMapLocationClient.setLocationOption(mLocationOption);
            mAMapLocationClient.startLocation();
        } catch (Exception e) {
            // A failure to create or start the client is only printed, and no fix or nearby search
            // follows.
            e.printStackTrace();
        }

    }

    @Override
    protected void initView() {
        LinearLayout layoutRootLayout = findViewById(R.id.layout_root);
        // Top padding equal to the status bar height keeps the content below the status bar.
        layoutRootLayout.setPadding(0, super.getStatusBarHeight(), 0, 0);

        mChooseAddressTextTV = findViewById(R.id.tv_text_choose_address);
        ImageView mBackIV = findViewById(R.id.iv_back);
        mBackIV.setOnClickListener(v -> {
            // Hides the keyboard and then finishes without setting a result, so the caller
            // receives RESULT_CANCELED.
            KeyboardUtils.hideKeyboardView(mSearchEditET);
            finish();
        });
        mSearchEditET = findViewById(R.id.et_search_edit);
        mSearchEditET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box returns to the nearby list without a new search. Any other text
                // starts a new keyword search on every edit.
                if (TextUtils.isEmpty(s.toString())) {
                    showNearby();
                } else {
                    searchPoi(s.toString());
                }
            }
        });
        // 搜索结果
        RecyclerView mSearchResultRecycler = findViewById(R.id.recycler_city_search_result);
        Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A 1 dp line, converted to pixels for the device density.
        dividerPaint.setStrokeWidth(DensityUtil.dpToPx(mContext, 1.0F));
        dividerPaint.setColor(mContext.getResources().getColor(R.color.recycler_decoration_line));
        mSearchResultRecycler.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(mContext).paint(dividerPaint).build());
        mSearchResultRecycler.setLayoutManager(new FixLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mSearchNearByLocationAdapter = new SearchLocationAdapter(mContext);
        mSearchResultRecycler.setAdapter(mSearchNearByLocationAdapter);
        mSearchNearByLocationAdapter.setOnLocationClickListener((v, position) -> {
            // The position indexes whichever list the adapter last received. Row 0 of the nearby
            // list is the placeholder with coordinates (0, 0).
            Location location = mIsShowNearby ? mLocationSearchResultList.get(position) : mSuggestionLocationList.get(position);
            Intent intent = new Intent();
            intent.putExtra("location", location);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        mProgressNearBy = findViewById(R.id.pb_locate);
        // Stays visible until the first non-empty nearby result hides it.
        mProgressNearBy.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSoftKeyboard();
        setContentView(R.layout.activity_location);
        mContext = this;
        // Placeholder row kept at index 0 of the nearby list. It must exist before refreshText
        // reads it.
        Location secondLabel = new Location();
        secondLabel.setLatitude(0D);
        secondLabel.setLongitude(0D);
        secondLabel.setLocationName(ImageUtils.getStringById(mContext, R.string.no_display_location));
        mLocationSearchResultList.add(secondLabel);
        // initView needs both mContext and the content view, so it runs after both are set.
        initView();
        refreshText();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start creates a new client and takes a new fix, because onStop destroys the
        // previous client.
        startAMapLocate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null when no client has been created yet.
        if (mAMapLocationClient != null) {
            mAMapLocationClient.unRegisterLocationListener(mAMapLocationListener);
            mAMapLocationClient.stopLocation();
            // After onDestroy this client is not reused, since onStart builds a new one.
            mAMapLocationClient.onDestroy();
        }
    }
}

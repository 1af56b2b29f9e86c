/*
 * Lets the user pick a place and hands it back to the calling activity as a result. Between
 * onStart and onStop a location service runs. When an EventOnLocateSuccess arrives on the main
 * thread, the coordinates and city are stored, and a reverse geocode fills the nearby list behind
 * a fixed first entry for showing no address. Typing in the search box switches to keyword
 * suggestions limited to that city, and clearing the box switches back. Tapping a row returns the
 * chosen Location under the "location" extra with RESULT_OK.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.common.event.EventOnLocateSuccess;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.baidumap.adapter.SearchLocationAdapter;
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

import app.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaiduMapLocationActivity extends BaseActivity {
    private final String TAG = BaiduMapLocationActivity.class.getSimpleName();
    private Context mContext;
    private GeoCoder mGeoCoderSearch;//反序地理编码
    /**
     * Device coordinates from the last locate event, 0 until one arrives. They serve as the
     * reverse-geocode point, as the suggestion search location, and as the fallback for points of
     * interest that have no coordinates.
     */
    private double mLatitude;
    private double mLongitude;
    private String mCity;
    private LocationService mLocationService;
    private LocationListener mLocationListener;
    /**
     * Nearby results. Index 0 always holds the no-address entry added in onCreate, and later
     * searches only replace the entries after it.
     */
    private final List<Location> mLocationSearchResultList = new ArrayList<>();
    /**
     * Suggestion results for the latest keyword response, cleared at the start of each response.
     */
    private final List<Location> mSuggestionLocationList = new ArrayList<>();
    private EditText mSearchEditET;
    private SuggestionSearch mSuggestionSearch;// 搜索关键词建议
    private SearchLocationAdapter mSearchNearByLocationAdapter;
    private TextView mChooseAddressTextTV;
    private ProgressBar mProgressNearBy;

    private boolean mIsShowNearby = false;//mSearchEditET中是否有文本，若有则为false（显示suggestion），若没有则为true（显示周边地址）

    /**
     * The caller reads the picked Location from the "location" extra when the result code is
     * RESULT_OK.
     */
    public static void open(@NonNull Activity context, int requestCode) {
        Intent intent = new Intent(context, BaiduMapLocationActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 设置软键盘不自动弹出
     */
    private void hideSoftKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Overrides layout and resource texts with site-configured ones, and does nothing when no
     * config is cached. It needs initView to have bound the views and onCreate to have added the
     * entry at index 0, or get(0) throws.
     */
    private void refreshText(){
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(getApplicationContext());
        if(textSiteConfigResp == null){
            return;
        }
        //选择地址
        mChooseAddressTextTV.setText(textSiteConfigResp.getTextSelectAddress() == null ? "" : textSiteConfigResp.getTextSelectAddress());
        //搜索您周边的地方吧
        mSearchEditET.setHint(textSiteConfigResp.getTextSearchAround() == null ? "" : textSiteConfigResp.getTextSearchAround());
        //设置「不显示地址」的文本
        mLocationSearchResultList.get(0).setLocationName(textSiteConfigResp.getTextNoLocation());

    }

    /**
     * Reverse-geocodes the stored coordinates and, on success, shows the returned points of
     * interest below the fixed entry. The listener is set again on every call.
     */
    private void searchNearBy() {

        mGeoCoderSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // On a failed result the spinner is hidden, while the list and the display mode
                // stay as they were.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详细地址没有找到
                    Logger.i(TAG + ", onGetReverseGeoCodeResult 查询无结果");
                    mProgressNearBy.setVisibility(View.GONE);
                } else {

                    List<PoiInfo> poiList = result.getPoiList();

                    if (poiList == null || poiList.isEmpty()) {
                        mProgressNearBy.setVisibility(View.GONE);
                        return;
                    }

                    // Keeps only index 0. With six entries, subList(1, 6) drops the five old
                    // results; with one entry the range is empty and nothing changes.
                    mLocationSearchResultList.subList(1, mLocationSearchResultList.size()).clear();
                    Location location;
                    for (PoiInfo poiInfo : poiList) {
                        location = new Location();
                        location.setLocationName(poiInfo.name);
                        location.setAddress(poiInfo.address);
                        // Each entry takes the point of interest's coordinates, or the device's
                        // where it has none.
                        location.setLatitude(poiInfo.location == null ? mLatitude : poiInfo.location.latitude);
                        location.setLongitude(poiInfo.location == null ? mLongitude : poiInfo.location.longitude);

                        // Appended after the fixed entry at index 0, replacing results of earlier
                        // searches.
                        mLocationSearchResultList.add(location);
                    }
                    // Switches the screen to nearby mode even while the user is typing, so any
                    // suggestions on screen are replaced.
                    showNearby();

                    mProgressNearBy.setVisibility(View.GONE);
                }
            }
        });

        ReverseGeoCodeOption options = new ReverseGeoCodeOption();
        options.location(new LatLng(mLatitude, mLongitude));
        // The request is asynchronous and its answer comes through the listener, which is why the
        // listener is registered before the request is sent.
        mGeoCoderSearch.reverseGeoCode(options);

    }

    //您输入的detail不应为空
    private void searchPoi(String detail) {
        // Each response rebuilds the suggestion list from scratch, so an error or an empty
        // response leaves an empty list on screen.
        mSuggestionSearch.setOnGetSuggestionResultListener(suggestionResult -> {
            mSuggestionLocationList.clear();
            if (suggestionResult == null || suggestionResult.error != SearchResult.ERRORNO.NO_ERROR) {
                //未找到相关结果
                Logger.i(TAG + ", onGetSuggestionResult，查询无结果");
                showSuggestion();
            } else {
                List<SuggestionResult.SuggestionInfo> suggestionInfos = suggestionResult.getAllSuggestions();

                if (suggestionInfos == null || suggestionInfos.isEmpty()) {
                    showSuggestion();
                    return;
                }

                Location location;
                for (SuggestionResult.SuggestionInfo info : suggestionInfos) {
                    // Suggestion entries get name, city plus district, and the suggestion's
                    // coordinates when it has them.
                    location = new Location();
                    location.setLocationName(info.key);
                    location.setAddress(info.city + info.district);
                    // Entries without a point get no coordinates set here.
                    if (info.pt != null) {
                        location.setLatitude(info.pt.latitude);
                        location.setLongitude(info.pt.longitude);
                    }

                    mSuggestionLocationList.add(location);
                }

                showSuggestion();
            }
        });

        // 搜索关键字key
        SuggestionSearchOption options = new SuggestionSearchOption();
        //  关键字
        options.keyword(detail);
        //指定城市或区域搜索
        options.city(mCity);
        // Restricts suggestions to mCity, which is only set once a locate event has arrived.
        options.citylimit(true);
        options.location(new LatLng(mLatitude, mLongitude));
        // 获取检索结果->通过下面代码会触发上面的：mSuggestionSearch.setOnGetSuggestionResultListener(...)
        mSuggestionSearch.requestSuggestion(options);

    }

    /**
     * mIsShowNearby must change together with the adapter's list, because the click handler uses
     * it to decide which list a position indexes.
     */
    private void showNearby() {
        mSearchNearByLocationAdapter.refresh(mLocationSearchResultList);
        mIsShowNearby = true;
    }

    private void showSuggestion() {
        mSearchNearByLocationAdapter.refresh(mSuggestionLocationList);
        mIsShowNearby = false;
    }

    @Override
    protected void initView() {
        int paddingTop = super.getStatusBarHeight();
        findViewById(R.id.layout_root).setPadding(0, paddingTop, 0, 0);

        mChooseAddressTextTV = findViewById(R.id.tv_text_choose_address);

        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(view -> {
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
                // An empty box shows the stored nearby list again without searching. Any other
                // text starts a new suggestion search on every edit.
                if (TextUtils.isEmpty(s.toString())) {
                    showNearby();
                    return;
                }
                searchPoi(s.toString());
            }
        });

        RecyclerView recycler_view = findViewById(R.id.recycler_city_search_result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // One-dp anti-aliased divider line drawn between rows.
        paint.setStrokeWidth(DensityUtil.dp2px(mContext, 1.0F));
        paint.setColor(mContext.getResources().getColor(R.color.recycler_decoration_line));

        recycler_view.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(mContext)
                .paint(paint)
                .build());
        recycler_view.setLayoutManager(new FixLinearLayoutManager(this, RecyclerView.VERTICAL, false));

        mSearchNearByLocationAdapter = new SearchLocationAdapter(mContext);
        recycler_view.setAdapter(mSearchNearByLocationAdapter);

        mSearchNearByLocationAdapter.setOnLocationClickListener((view, position) -> {
            Location location;

            // position indexes whichever list was last handed to the adapter, as recorded by
            // mIsShowNearby.
            if (mIsShowNearby) {
                location = mLocationSearchResultList.get(position);
            } else {
                location = mSuggestionLocationList.get(position);
            }
            Intent intent = new Intent();
            // putExtra takes the Location as a Parcelable or Serializable value, so the caller
            // receives a copy rather than this list element.
            intent.putExtra("location", location);

            setResult(RESULT_OK, intent);
            finish();
        });

        mProgressNearBy = findViewById(R.id.pb_locate);
        // Stays visible until reverse geocoding returns.
        mProgressNearBy.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered only in onDestroy, so locate events are still received
        // after a stop and a restart.
        EventBus.getDefault().register(this);

        hideSoftKeyboard();

        setContentView(R.layout.activity_location);
        mContext = this;

        // The no-address entry goes in first, at 0,0, so that it sits at index 0. refreshText and
        // the nearby listener both rely on that position.
        Location location = new Location();
        location.setLatitude(0);
        location.setLongitude(0);
        location.setLocationName(ImageUtils.getStringById(mContext, R.string.no_display_location));

        mLocationSearchResultList.add(location);

        mGeoCoderSearch = GeoCoder.newInstance();
        mSuggestionSearch = SuggestionSearch.newInstance();

        // setContentView and mContext must come before initView, which uses both. refreshText must
        // follow initView because it writes to views that initView binds.
        initView();

        refreshText();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Releases the two search instances created in onCreate.
        mSuggestionSearch.destroy();
        mGeoCoderSearch.destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocateSuccess(EventOnLocateSuccess eventOnLocateSuccess) {
        Logger.i(TAG + ", 成功定位 location：" + eventOnLocateSuccess.getLocation());

        // Each locate event overwrites the stored position and city and starts a new nearby
        // search, so repeated events refresh the list.
        mLatitude = eventOnLocateSuccess.getLatitude();
        mLongitude = eventOnLocateSuccess.getLongitude();
        mCity = eventOnLocateSuccess.getCity();

        searchNearBy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new service and listener are created on every start, and onStop stops them, so
        // location updates only run between onStart and onStop.
        mLocationListener = new LocationListener();
        mLocationService = new LocationService(this);
        mLocationService.registerListener(mLocationListener);
        mLocationService.setLocationOption(mLocationService.getDefaultLocationClientOption());
        mLocationService.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mLocationService.unregisterListener(mLocationListener);
        mLocationService.stop();
    }


}

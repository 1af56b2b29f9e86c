/*
 * Builds a home screen whose sections are each filled by a separate request to HomePageClient2,
 * and each section hides its view when the request fails or the reply is empty. onCreate reads the
 * stored city and coordinates. It then either opens the city picker or asks the host activity to
 * locate the city. onCreateView wires the views and starts loadAllData, and the function-module
 * reply decides whether the take-out and rank sections load at all. A picked or located city
 * replaces the city fields, rebuilds both API clients and reloads every section, while a granted
 * location permission refreshes the take-out list from new coordinates.
 */
package cn.calsaza.uikit.ui.home;

import app.AppUrls;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.R;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.client.HomePageClient2;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRankTuanInfoResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TakeOutBusinessResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.home.adapter.HomeDSearchKeywordsAdapter;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.HomeDNearbyRestaurantLayout;
import cn.calsaza.uikit.ui.widget.HomeDRankTuanLayout;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.HomeDAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.search.HomeDSearchView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import callback2.ConfirmListener;
import error.ApiError;
import NetworkCallbacks.ResultCallback;

@RuntimePermissions
public class HomeDFragment extends BaseHomeFragment {

    /**
     * Prefix for Logger messages, as in the domain check in loadData.
     */
    private final String TAG = HomeDFragment.class.getSimpleName();

    private AdvTagLayout adTagLayout;
    private HomeDAutoBannerLayout bannerLayout;
    private TextView cityNameView;
    private RecyclerView keywordsRecycler;
    private FuncModuleLayout funcModuleLayout;
    private HomeDNearbyRestaurantLayout nearbyRestaurantLayout;
    private HomeDRankTuanLayout rankTuanLayout;
    private SmartRefreshLayout refreshLayout;
    private HomeDSearchView searchView;
    private ViewGroup permissionHintContainer;
    private PermissionRequestHintView permissionHintView;

    /**
     * Text for the never-ask-again dialog. onCreate takes it from the cached site config, or from
     * the default string when none is cached.
     */
    private String neverAskHint;
    /**
     * Keeps the city picker from opening twice. It is set before each automatic open in onCreate
     * and loadData, and cleared when onSelectCity handles a pick.
     */
    private boolean cityPickerShown = false;
    /**
     * True for a single-city site. The city label then gets no click listener, and both loadData
     * and onSelectCity return at once.
     */
    private boolean cityFixed;
    /**
     * Coordinates sent with the take-out request. They are read from LocationStore in onCreate and
     * overwritten, in these fields only, when locateCurrentPosition succeeds.
     */
    private String latitude;
    private String longitude;
    /**
     * True while location permission is still missing. It is set in onCreate and cleared once
     * locating runs or the user cancels the hint, after which checkLocationPermission does
     * nothing.
     */
    private boolean needLocationPermission = false;
    /**
     * The host activity captured in onCreate, used for every client, preference and resource
     * lookup here.
     */
    private Context context;

    /**
     * Replaced by new instances in onSelectCity and applyLocatedCity after the city changes;
     * cityApi is used only for the domain check in loadData.
     */
    private ServerApiClient cityApi;
    private HomePageClient2 homeApi;
    /**
     * Domain of the current city. When it is null or empty, loadData skips the server check.
     */
    private String cityDomain;
    private String cityName;
    private HomeDSearchKeywordsAdapter keywordsAdapter;

    /**
     * Starts banner auto-scroll; onResume calls it, and setupViews, run from onPause, stops it
     * again.
     */
    @Override
    public void bindListeners() {
        if (bannerLayout != null) {
            bannerLayout.startAutoScroll();
        }
    }

    /**
     * Requests the page held in rankTuanLayout. onRankTuanLoaded advances that page after each
     * successful load, so the next load-more asks for the following page.
     */
    private void loadRankTuan() {
        homeApi.getPageRankTuanInfo(rankTuanLayout.getCurrentPage(),
                new ResultCallback<PageRankTuanInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                onRankTuanLoadFail();
            }

            @Override
            public void onSuccess(PageRankTuanInfoResp resp) {
                onRankTuanLoaded(resp);
            }
        });
    }

    /**
     * Shows the horizontal keyword strip only when the reply has at least one item; a failure, a
     * null list or an empty list hides it.
     */
    private void loadHotSearch () {
        homeApi.getHotSearches(new ResultCallback<List<HotSearchResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                keywordsRecycler.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<HotSearchResp> results) {
                if (null == results || results.isEmpty()) {
                    keywordsRecycler.setVisibility(View.GONE);
                    return;
                }

                keywordsAdapter.refresh(results);
                keywordsRecycler.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Maps each ad to a Banner with its image, link and ad-tag settings. A failure or an empty
     * list hides the whole banner.
     */
    private void loadBanners () {
        homeApi.getHomeAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                bannerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<ImageAdResp> adList) {
                if (null == adList || adList.isEmpty()) {
                    bannerLayout.setVisibility(View.GONE);
                    return;
                }

                List<Banner> banners = new ArrayList<>();
                for (ImageAdResp info : adList) {
                    Banner banner = new Banner(
                            info.getImgUrl(), info.getLink(),
                            info.isShowAdvTag(), info.getAdvMarkPosition());
                    banners.add(banner);
                }

                bannerLayout.setBanners(banners);
                bannerLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Besides filling the module grid, this reply decides which lower sections exist and starts
     * their loads.
     */
    private void loadFuncModules () {
        homeApi.getFuncs(new ResultCallback<List<FuncResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                funcModuleLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<FuncResp> results) {
                if (null == results || results.isEmpty()) {
                    funcModuleLayout.setVisibility(View.GONE);
                    return;
                }

                funcModuleLayout.setModules(results);
                funcModuleLayout.setVisibility(View.VISIBLE);

                // Both sections start hidden, so only codes present in this reply show them. With
                // both waimai and tuan present, both sections load, and a code listed twice loads
                // its section twice.
                nearbyRestaurantLayout.setVisibility(View.GONE);
                rankTuanLayout.setVisibility(View.GONE);
                for (FuncResp info: results) {
                    if ("waimai".equals(info.getCode())) {
                        nearbyRestaurantLayout.setVisibility(View.VISIBLE);
                        loadTakeOut();
                    }
                    if ("tuan".equals(info.getCode())) {
                        rankTuanLayout.setVisibility(View.VISIBLE);
                        resetRankTuan();
                    }
                }
            }
        });
    }

    /**
     * Both outcomes hide the empty view, and a failure passes null to updateRestaurants. The
     * coordinates are whatever the fields hold at call time: the stored ones until locating
     * succeeds.
     */
    private void loadTakeOut () {
        homeApi.getTakeOutBusinesses(latitude, longitude,
                new ResultCallback<List<TakeOutBusinessResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                nearbyRestaurantLayout.updateRestaurants(null);
                nearbyRestaurantLayout.hideEmptyView();
            }

            @Override
            public void onSuccess(List<TakeOutBusinessResp> results) {
                nearbyRestaurantLayout.updateRestaurants(results);
                nearbyRestaurantLayout.hideEmptyView();
            }
        });
    }


    /**
     * Applies localized text from the cached site config, falling back to string resources when
     * none is cached. The null checks let it run from onPageReload before onCreateView has built
     * the views.
     */
    @Override
    protected void onRefreshData() {
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        if (null != searchView) {
            searchView.setSearchText(null == textSiteConfigResp ? getString(R.string.home_d_search_hint) :
                    textSiteConfigResp.getTextHomeDSearchHint());
        }
        if (null != nearbyRestaurantLayout) {
            nearbyRestaurantLayout.refreshText(textSiteConfigResp);
        }
        if (null != rankTuanLayout) {
            rankTuanLayout.refreshText(textSiteConfigResp);
        }
    }

    /**
     * Looks up and wires every view from the inflated layout. rankTuanLayout is assigned last,
     * after checkLocationPermission has run.
     */
    private void initViews (View root) {
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        permissionHintView = PermissionHintHelper.createHintView(
                (BaseActivity) getActivity(),
                null == textSiteConfigResp ? getString(R.string.location_permission_title) :
                textSiteConfigResp.getTextLocationRequestPermissionTitle(),
                null == textSiteConfigResp ? getString(R.string.location_permission_desc) :
                textSiteConfigResp.getTextLocationRequestPermissionDesc());
        permissionHintContainer = findViewOrThrow(root, R.id.permission_hint_container);
        cityNameView = root.findViewById(R.id.tv_city_name);
        if (!TextUtils.isEmpty(cityName)) {
            cityNameView.setText(cityName);
        }
        // On a single-city site the label stays unclickable.
        if (!cityFixed) {
            cityNameView.setOnClickListener(this::openCitySelect);
        }
        refreshLayout = root.findViewById(R.id.refresh_layout);
        // Pull-to-refresh does nothing. Load-more fetches the next rank page only while
        // rankTuanLayout says more pages remain; otherwise it closes with no more data.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {}

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (rankTuanLayout.isLoadMore()) {
                    loadRankTuan();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        searchView = root.findViewById(R.id.search_view);
        searchView.setOnClickListener(this::openSearch);

        keywordsRecycler = root.findViewById(R.id.rv_search_keywords);
        keywordsRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Both paints come from the same divider color and the same 12.0F value.
        VerticalDividerItemDecoration dividerItemDecoration = new VerticalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, R.color.search_keyword_divider, 12.0F))
                .W(PaintFactory.createColorResPaint(context, R.color.search_keyword_divider, 12.0F))
                .J(true)
                .U();
        keywordsRecycler.addItemDecoration(dividerItemDecoration);
        keywordsAdapter = new HomeDSearchKeywordsAdapter(context);
        keywordsRecycler.setAdapter(keywordsAdapter);

        keywordsAdapter.setOnClickItemListener(this::onKeywordClick);

        bannerLayout = root.findViewById(R.id.banner_layout);
        bannerLayout.setOnClickBannerListener(this::openLoadPage);
        // When BaseActivity.windowWidth is not positive, the height from the layout file stays.
        if (BaseActivity.windowWidth > 0) {
            ViewGroup.LayoutParams bannerLayoutParams = bannerLayout.getLayoutParams();
            // Height is a third of the width left after a 24dp margin. With windowWidth 1080 and
            // dp2px giving 72, (1080 - 72) * 0.33 = 332.64, which the cast turns into 332 pixels.
            bannerLayoutParams.height = (int) ((BaseActivity.windowWidth - DensityUtil.dp2px(context, 24.0F)) * 0.33);
            bannerLayout.setLayoutParams(bannerLayoutParams);
        }

        funcModuleLayout = root.findViewById(R.id.func_module_layout);
        funcModuleLayout.setOnClickModuleListener(this::onFuncModuleClick);

        adTagLayout = root.findViewById(R.id.adv_tag_layout);
        if (BaseActivity.windowWidth > 0) {
            ViewGroup.LayoutParams adTagLayoutParams = adTagLayout.getLayoutParams();
            // Same rule with a 25dp margin and a factor of 0.229: with width 1080 and 75 px, 1005
            // * 0.229 = 230.145, which gives 230.
            adTagLayoutParams.height = (int) ((BaseActivity.windowWidth - DensityUtil.dp2px(context, 25.0F)) * 0.229);
            adTagLayout.setLayoutParams(adTagLayoutParams);
        }

        nearbyRestaurantLayout = root.findViewById(R.id.nearby_restaurant_layout);
        nearbyRestaurantLayout.setOnClickRestaurantListener(this::openLoadPage);

        // Runs before rankTuanLayout is assigned; only the permission hint views and the context
        // are needed at this point.
        checkLocationPermission();

        rankTuanLayout = root.findViewById(R.id.rank_tuan_layout);
        rankTuanLayout.setOnClickTakeOutBusinessListener(this::openLoadPage);
    }

    /**
     * Does nothing once needLocationPermission is false. With both location permissions granted it
     * goes straight to requestLocationPermission; otherwise it shows the hint, whose action first
     * passes the privacy check. Called from initViews, onResume and when the fragment is shown
     * again.
     */
    private void checkLocationPermission() {
        if (!needLocationPermission) {
            return;
        }

        if (PermissionUtils.hasSelfPermissions(context, "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION")) {
            requestLocationPermission();
        } else {
            showLocatePermissionHint(context, permissionHintContainer, this::requestLocationWithPrivacy);
        }
    }

    /**
     * Stops the load-more spinner as failed and passes a null list. As in onRankTuanLoaded, the
     * first argument to updateTuans is true only on page 1.
     */
    private void onRankTuanLoadFail() {
        refreshLayout.finishLoadMore(false);
        if (rankTuanLayout.getCurrentPage() == 1) {
            rankTuanLayout.updateTuans(true, null);
        } else {
            rankTuanLayout.updateTuans(false, null);
        }
    }

    /**
     * The page number comes from the reply's page info, falling back to the page already held.
     * More pages exist only when that page is below the total, so a null page info ends paging.
     */
    private void onRankTuanLoaded(PageRankTuanInfoResp resp) {
        if (null == resp) {
            return;
        }

        PageInfoResp pageInfoResp = resp.getPageInfo();
        rankTuanLayout.setCurrentPage(null == pageInfoResp ? rankTuanLayout.getCurrentPage() : pageInfoResp.getCurrentPage());
        rankTuanLayout.setLoadMore(null != pageInfoResp && rankTuanLayout.getCurrentPage() < pageInfoResp.getTotalPage());

        // Page 1 is passed with true, and every later page with false.
        if (rankTuanLayout.getCurrentPage() == 1) {
            rankTuanLayout.updateTuans(true, resp.getRankTuanList());
        } else {
            rankTuanLayout.updateTuans(false, resp.getRankTuanList());
        }

        // After a page with more to come, the held page is advanced so the next loadRankTuan asks
        // for it. For example, page 1 of 3 leaves page 2 held and load-more open; page 3 of 3
        // keeps page 3 and shows no more data.
        if (rankTuanLayout.isLoadMore()) {
            rankTuanLayout.setCurrentPage(rankTuanLayout.getCurrentPage() + 1);
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Four independent requests. Take-out and rank lists are not started here because
     * loadFuncModules starts them only for modules present in its reply.
     */
    private void loadAllData() {
        loadHotSearch();
        loadBanners();
        loadFuncModules();
        loadTopAd();
    }

    /**
     * Receives the city located for onCreate. The label changes only when the name is non-empty,
     * while the domain is taken as given.
     */
    private void applyLocatedCity(SiteCity siteCity) {
        cityName = siteCity.getChineseName();
        cityDomain = siteCity.getDomain();
        if (!TextUtils.isEmpty(cityName)) {
            if (null != cityNameView) {
                cityNameView.setText(cityName);
            }
        }
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the clients are rebuilt and the page reloaded, as for a picked city, once that is done.
        if (null != getView()) {
            // With no view yet, nothing is posted, and the clients built in onCreate stay in use.
            getView().post(() -> {
                cityApi = new ServerApiClient(context);
                homeApi = new HomePageClient2(context);
                if (null != refreshLayout) {
                    refreshLayout.setNoMoreData(false);
                }
                if (null != rankTuanLayout) {
                    rankTuanLayout.resetPaging();
                }
                loadAllData();
            });
        }
    }

    /**
     * Only the url is used; which and position are ignored.
     */
    private void onKeywordClick(int which, int position, String url) {
        openLoadPage(url);
    }

    public static HomeDFragment newInstance() {
        return new HomeDFragment();
    }

    /**
     * Passes an empty string as the second argument of openModule.
     */
    private void onFuncModuleClick(FuncResp module) {
        openModule(module, "");
    }

    private void openCitySelect(View view) {
        CitySelectActivity.openFromFragment(this, false);
    }

    private void openSearch(View view) {
        SearchActivity.open(getActivity());
    }

    /**
     * The confirm path attaches the hint view before the permission check. The cancel path first
     * clears needLocationPermission and hides the hint. Both paths then run the permission check,
     * so locating can start either way.
     */
    private void requestLocationPermission() {
        PermissionHintHelper.checkPermissionResult((BaseActivity) getActivity(),
                new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
                new ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionHintHelper.attachHintView((BaseActivity) getActivity(), permissionHintView);
                HomeDFragmentPermissionsDispatcher.locateCurrentPositionWithPermissionCheck(HomeDFragment.this);
            }

            @Override
            public void onCancel() {
                needLocationPermission = false;
                hideLocatePermissionHint();
                HomeDFragmentPermissionsDispatcher.locateCurrentPositionWithPermissionCheck(HomeDFragment.this);
            }
        });
    }

    /**
     * The permission request waits until the privacy policy has been shown; if it has not,
     * BaseActivity shows it and calls requestLocationPermission afterwards. A host that is not a
     * BaseActivity gets no request.
     */
    private void requestLocationWithPrivacy() {
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            requestLocationPermission();
        } else if (null != getActivity() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showPrivacyPolicy(this::requestLocationPermission);
        }
    }

    /**
     * Shows the single ad with a 40.0F corner value and its ad-tag settings; a failure hides the
     * view.
     */
    private void loadTopAd() {
        homeApi.getSingleAd(new ResultCallback<ImageAdResp, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                adTagLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ImageAdResp imageAdResp) {
                adTagLayout.setImageWithRadius(imageAdResp.getImgUrl(), 40.0F, imageAdResp.isShowAdvTag(), imageAdResp.getAdvMarkPosition());
                adTagLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reloads every section. onCreateView also calls it for the first load.
     */
    @Override
    protected void onNetworkConnected() {
        loadAllData();
    }

    /**
     * Clears the no-more-data state and the paging before the first rank request, so each module
     * reply starts the ranks again from the first page.
     */
    private void resetRankTuan() {
        if (null != refreshLayout) {
            refreshLayout.setNoMoreData(false);
        }
        if (null != rankTuanLayout) {
            rankTuanLayout.resetPaging();
        }
        loadRankTuan();
    }

    /**
     * Runs only once the permission is granted. It clears needLocationPermission and removes both
     * hint views first, so later checks stay silent even when context is missing.
     */
    @NeedsPermission({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    void locateCurrentPosition() {
        needLocationPermission = false;
        hideLocatePermissionHint();
        PermissionHintHelper.dismissHintView(permissionHintView);
        if (null == context) {
            return;
        }

        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        // The map provider defaults to baidu unless the stored app config names one.
        String type = "baidu";
        if (null != appConfigModel && !TextUtils.isEmpty(appConfigModel.getCurrentMapType())) {
            type = appConfigModel.getCurrentMapType();
        }
        // A successful fix updates the coordinate fields and reloads take-out. Failures and a null
        // result leave the previous coordinates in place.
        new MapLocationService(this.context).locate(false, type,
                new ResultCallback<LocationInfo, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {}

            @Override
            public void onSuccess(LocationInfo locationInfo) {
                if (null != locationInfo) {
                    latitude = locationInfo.getLatitude();
                    longitude = locationInfo.getLongitude();
                    loadTakeOut();
                }
            }
        }, null);
    }

    /**
     * Only removes the hint view; needLocationPermission stays true, so the hint is offered again
     * on the next resume.
     */
    @OnPermissionDenied({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    void onLocationPermissionDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    /**
     * Shows the never-ask dialog with the text prepared in onCreate.
     */
    @OnNeverAskAgain({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
    void onLocationNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed((BaseActivity) getActivity(), neverAskHint, permissionHintView);
    }

    /**
     * Acts only on request code 997 with extras and a non-empty result string.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 997 && data != null) {
            if (data.getExtras() == null) {
                return;
            }
            String result = data.getStringExtra("result");
            if (TextUtils.isEmpty(result)) {
                return;
            }

            // A barcode result is URL-encoded and sent as the code parameter of the shop barcode
            // search on the base URL. Any other result opens only if it contains http; other text
            // is dropped.
            if (data.getBooleanExtra("isBarCode", false)) {
                //跳转到商城内
                openLoadPage(AppUrls.getInstance().getBaseUrl() + "/include/ajax.php?service=shop&action=barcodeSearch&type=redirect&code=" + Uri.encode(result));
            } else {
                // 如果是 URL
                if (result.contains("http")) {
                    openLoadPage(result);
                }
            }
        }
    }

    /**
     * Order matters: context is taken first because every following lookup uses it, and both
     * clients are built before any request can be issued.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        cityFixed = SiteCityUtils.isSingleSiteCity(context);
        needLocationPermission = !PermissionUtils.hasSelfPermissions(context,
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        neverAskHint = null == textSiteConfigResp ? getString(R.string.location_permission_never_ask_hint) :
                textSiteConfigResp.getTextLocationRequestPermissionNeverAskHint();

        cityApi = new ServerApiClient(context);
        homeApi = new HomePageClient2(context);

        longitude = LocationStore.getLongitude(context);
        latitude = LocationStore.getLatitude(context);

        cityName = SiteCityUtils.getCityName(context);
        cityDomain = SiteCityUtils.getCityDomain(context);

        // With a stored city, or with the picker already opened, nothing more happens here.
        if (!TextUtils.isEmpty(cityName) || this.cityPickerShown) {
            return;
        }

        // Without location permission the user picks the city by hand. With permission, the host
        // activity locates the city and applyLocatedCity receives it.
        if (!PermissionUtils.hasSelfPermissions(context, "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION")
                || null == getActivity()) {
            this.cityPickerShown = true;
            CitySelectActivity.openFromFragment(this, false);
            return;
        }

        ((BaseActivity) getActivity()).checkCurrentLocateCity(this::applyLocatedCity);
    }

    /**
     * Checks the stored city domain with the server, unless the site has one fixed city or no
     * domain is stored.
     */
    @Override
    public void loadData() {
        if (cityFixed) {
            return;
        }

        if (null == cityDomain || TextUtils.isEmpty(cityDomain)) {
            return;
        }

        cityApi.loadJsonData(cityDomain, new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                // A failed check only logs, and the stored city stays.
                Logger.i(TAG + ", verify current city domain failed, errCode:"
                        + apiError.getErrorCode() + "  errMsg:" + apiError.getErrorMsg());
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                // State 100 returns early and keeps the city. Any other state clears the name, id
                // and domain in both fields and preferences, and opens the picker unless
                // cityPickerShown is already set.
                if (jsonObject.get("state").getAsInt() == 100) {
                    return;
                }

                // 清除城市数据
                cityDomain = cityName = "";
                SiteCityUtils.setCityName(context, "");
                SiteCityUtils.setCityId(context, "");
                SiteCityUtils.setCityDomain(context, "");

                if (!cityPickerShown) {
                    cityPickerShown = true;
                    if (null != getActivity()) {
                        CitySelectActivity.openFromFragment(HomeDFragment.this, false);
                    }
                }
            }
        });
    }

    /**
     * Stops banner scrolling as well when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerLayout != null) {
            bannerLayout.stopAutoScroll();
        }
    }

    /**
     * Re-checks location permission whenever the fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkLocationPermission();
        }
    }

    /**
     * Reapplies the localized text on a forced reload; no data is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload reload) {
        onRefreshData();
    }

    /**
     * Pausing stops the banner auto-scroll through setupViews.
     */
    @Override
    public void onPause() {
        super.onPause();
        setupViews();
    }

    /**
     * Hands results to the dispatcher so the annotated locate, denied and never-ask methods run.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated function
        HomeDFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Each resume restarts banner scrolling and re-checks location permission.
     */
    @Override
    public void onResume() {
        super.onResume();
        bindListeners();
        checkLocationPermission();
    }

    /**
     * Handles a city picked in the picker. A pick made for a separate city select, and any pick on
     * a single-city site, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity eventOnSelectCity) {
        if (cityFixed) {
            return;
        }

        if (eventOnSelectCity.isSeparateCitySelect()) {
            return;
        }

        // Cleared before the checks below, so after any pick, even a null or unchanged one, a
        // later invalid domain can open the picker again.
        this.cityPickerShown = false;
        SiteCityResp siteCityResp = eventOnSelectCity.getSiteCity();
        // Picking the city already shown changes nothing.
        if (null == siteCityResp || cityName.equals(siteCityResp.getChineseName())) {
            return;
        }

        cityName = siteCityResp.getChineseName();
        cityDomain = siteCityResp.getDomain();
        SiteCityUtils.setCityName(context, siteCityResp.getChineseName());
        SiteCityUtils.setCityId(context, siteCityResp.getCityId());
        SiteCityUtils.setCityDomain(context, siteCityResp.getDomain());

        // The clients are rebuilt only after the new city is stored; then paging is reset and all
        // sections reload.
        cityApi = new ServerApiClient(context);
        homeApi = new HomePageClient2(context);
        if (null != cityNameView) {
            cityNameView.setText(siteCityResp.getChineseName());
        }

        if (null != refreshLayout) {
            refreshLayout.setNoMoreData(false);
        }

        if (null != rankTuanLayout) {
            rankTuanLayout.resetPaging();
        }

        loadAllData();
    }

    /**
     * Stops banner auto-scroll; called from onPause.
     */
    @Override
    public void setupViews() {
        if (bannerLayout != null) {
            bannerLayout.stopAutoScroll();
        }
    }

    /**
     * Each time the view is created, it builds the views, applies the text and starts the first
     * full load.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_d, container, false);
        initViews(root);
        onRefreshData();
        onNetworkConnected();
        return root;
    }


}

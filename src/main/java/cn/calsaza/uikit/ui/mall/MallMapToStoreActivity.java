/*
 * Shows mall stores on a map, with a search bar, three filter panels (area, category and business
 * parameters), a bottom-sheet store list and a slide-in menu panel. onCreate resolves localized
 * texts, falling back to string resources, and builds and wires the views. It then asks for
 * location permission; a successful locate centres the map and fetches stores for the configured
 * map type. Typing into the search box sends keyword queries through queryStores into the result
 * adapter, and committing a result stores it in storeResults and shows it on both the map and the
 * list. Map events then filter storeResults down to the visible region. The filters live in
 * storeParams, which every query reads, so any change to a filter panel writes storeParams first
 * and then fetches again.
 */
package cn.calsaza.uikit.ui.mall;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.MallApiClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.MallLowerCategoryResp;
import cn.calsaza.nativeui.server.resp.MallMapStoreResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.model.MallStoreParams;
import cn.calsaza.uikit.ui.mall.adapter.MallMapStoreSearchResultAdapter;
import cn.calsaza.uikit.ui.mall.widget.MallListAreaExpandView;
import cn.calsaza.uikit.ui.mall.widget.MallListBusinessParamExpandView;
import cn.calsaza.uikit.ui.mall.widget.MallMapStoresView;
import cn.calsaza.uikit.ui.mall.widget.MallMapToStoreMapView;
import cn.calsaza.uikit.ui.mall.widget.MallMapToStoreParamFilterView;
import cn.calsaza.uikit.ui.mall.widget.MallSearchListCategoryExpandView;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;

import com.baidu.mapapi.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import NetworkCallbacks.ResultCallback;
import NetworkCallbacks.ResultCallback2;

import app.util.KeyboardUtils;

import callback2.ConfirmListener;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MallMapToStoreActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate and used for every client, resource and dimension lookup;
     * the null checks in the location callbacks read this field.
     */
    private Context context;
    /**
     * Client for the "more" menu modules and the "shop" module URL, both of which feed the menu
     * panel and the share sheet.
     */
    private ServerApiClient moduleRepository;
    /**
     * Client behind queryStores; every store fetch and keyword search in this screen goes through
     * its loadNearbyStores.
     */
    private MallApiClient storeRepository;
    /**
     * This field and the six that follow are resolved once in onCreate, from the site language
     * config when present, otherwise from string resources.
     */
    private String mapTitle;
    private String searchHint;
    private String locationPermissionNeverAskHint;
    private String emptyKeywordHint;
    private String storeCountFormat;
    private String noStoresText;
    private String noResultsText;
    private MenuPanelView menuPanelView;
    private ImageView clearButton;
    private TextView cancelButton;
    private EditText searchEditText;
    /**
     * Text written back into the search box whenever search mode closes. The clear button resets
     * it to committedKeyword, so cancelling after a clear restores the last committed search.
     */
    private String currentKeyword;
    /**
     * Last keyword actually committed, either by tapping a result or header or by pressing the IME
     * search key.
     */
    private String committedKeyword;
    private ViewGroup searchPanel;
    private RecyclerView searchResultsRecycler;
    private MallMapStoreSearchResultAdapter searchResultAdapter;
    private MallListAreaExpandView areaExpandView;
    private MallSearchListCategoryExpandView categoryExpandView;
    private MallListBusinessParamExpandView businessParamExpandView;
    private ModuleTitleBar titleBar;
    private ViewGroup cancelContainer;
    private ViewGroup.MarginLayoutParams cancelContainerParams;
    private ViewGroup searchContainer;
    /**
     * Shared by expandSearchBar, collapseSearchBar, scrollSearchBar and updateOverlayMargins. Its
     * topMargin plus its height is the base the three overlay panels are placed under.
     */
    private ViewGroup.MarginLayoutParams searchContainerParams;
    private MallMapToStoreParamFilterView paramFilterView;
    /**
     * Attached to the map_stores_view layout, which is the same view as storesListView, so
     * collapsing the sheet also collapses the store list.
     */
    private BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * Captured in onCreate after initView has adjusted the layout; scrollSearchBar moves the bar
     * from these values toward the collapsed ones.
     */
    private int originalMarginStart;
    /**
     * Fixed at 45 dp in onCreate; collapseSearchBar applies it directly, and scrollSearchBar uses
     * it as the clamp limit.
     */
    private int collapsedMarginStart;
    private int originalMarginEnd;
    private int collapsedMarginEnd;
    /**
     * While true, scrollSearchBar returns at once without moving the bar. It is set inside
     * scrollSearchBar itself.
     */
    private boolean isAnimating = false;
    /**
     * True from focusSearchInput until clearSearchFocus. The text watcher searches only while it
     * is true, so programmatic setText calls made while the box is unfocused start no query.
     */
    private boolean isSearchFocused = false;
    private MallMapToStoreMapView mapView;
    private TextView storeCountText;
    private ViewGroup storeCountContainer;
    /**
     * Last position returned by MapLocationService, handed to the map view to focus on.
     */
    private LocationInfo currentLocation;
    /**
     * Last store list shown on the map. When it is non-empty, map events filter it locally instead
     * of fetching again, and a successful locate fetches only when it is null or empty.
     */
    private List<MallMapStoreResp> storeResults;
    private MallMapStoresView storesListView;
    /**
     * Current filter set (area, type, open time, service discounts). It starts with a null
     * argument and is shared with the business parameter panel, so it must exist before initView
     * runs.
     */
    private MallStoreParams storeParams;
    /**
     * Rebuilt from scratch by each filterStoresFor* call, holding only the stores whose
     * coordinates fall inside the current map view.
     */
    private List<MallMapStoreResp> visibleStores;
    private PermissionRequestHintView permissionHintView;
    /**
     * This field and the next three are filled asynchronously by loadMenuData; any of them can
     * still be null if the share entry is tapped before those requests finish.
     */
    private String shareTitle;
    private String shareDescription;
    private String shareUrl;
    private String shareLogo;

    /**
     * Creates storeParams and the clients before initView, because initView hands storeParams to
     * the business parameter panel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MallResources.LayoutIds.activity_mall_map_to_store);
        context = this;
        moduleRepository = new ServerApiClient(context);
        storeRepository = new MallApiClient(context);
        storeParams = new MallStoreParams(null);
        // A null config means the site texts are not cached, so each text below falls back to its
        // bundled string resource.
        final TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        mapTitle = config == null ? getString(MallResources.StringIds.map_to_find_store) : config.getTextMapToFindStore();
        searchHint = config == null ? getString(MallResources.StringIds.enter_store_name_or_location) : config.getTextEnterStoreNameOrLocation();
        locationPermissionNeverAskHint = config == null ? getString(MallResources.StringIds.location_request_permission_never_ask_hint) : config.getTextLocationRequestPermissionNeverAskHint();
        emptyKeywordHint = config == null ? getString(MallResources.StringIds.please_enter_keywords) : config.getTextPleaseEnterKeywords();
        storeCountFormat = config == null ? context.getString(MallResources.StringIds.count_of_mall_stores_in_this_area) : config.getTextCountOfMallStoresInThisArea();
        noStoresText = config == null ? context.getString(MallResources.StringIds.no_mall_stores_in_this_area) : config.getTextNoMallStoresInThisArea();
        noResultsText = config == null ? context.getString(MallResources.StringIds.no_related_results_and_try_search_other_stores) : config.getTextNoRelatedResultsAndTrySearchOtherStores();

        // initView must run before initData, which uses categoryExpandView and permissionHintView,
        // and before the margin capture below, which reads searchContainer.
        initView(savedInstanceState);
        initData();

        // 记录原始状态
        searchContainerParams = (ViewGroup.MarginLayoutParams) searchContainer.getLayoutParams();
        // Read after initView has added the status bar height to topMargin; only the start and end
        // margins are captured, since scrollSearchBar changes topMargin relative to its current
        // value.
        originalMarginStart = searchContainerParams.getMarginStart();
        originalMarginEnd = searchContainerParams.getMarginEnd();
        // Both sides collapse to 45 dp; at a density of 3 that is 135 px.
        collapsedMarginStart = DensityUtil.dp(context, 45);
        collapsedMarginEnd = DensityUtil.dp(context, 45);
    }

    /**
     * Order: request location permission, which can lead to a locate and a store fetch; then load
     * categories with no preselection; then load the menu modules and the share URL.
     */
    @Override
    protected void initData() {
        super.initData();
        requestLocationPermission();

        categoryExpandView.loadCategories(null);

        loadMenuData();
    }

    /**
     * Wires every view and listener. The overlay panels are created near the end, after
     * searchContainerParams is set, because their top margins are computed from it.
     */
    private void initView(Bundle savedInstanceState) {

        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        // Created once here; it is attached when the user confirms the permission rationale and
        // dismissed when permission is granted or denied.
        permissionHintView = PermissionHintHelper.createHintView(this,
                config == null ? getString(MallResources.StringIds.location_request_permission_title) : config.getTextLocationRequestPermissionTitle(),
                config == null ? getString(MallResources.StringIds.location_request_permission_desc) : config.getTextLocationRequestPermissionDesc());

        titleBar = getView(MallResources.ViewIds.title_bar);
        // Pushes the title bar below the status bar, so the layout is expected to draw behind the
        // status bar.
        ViewGroup.MarginLayoutParams titleBarParams = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
        titleBarParams.topMargin = getStatusBarHeight();
        titleBar.setLayoutParams(titleBarParams);
        titleBar.setTitle(mapTitle);

        titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                // Back in the title bar does nothing while the search panel is open; search mode
                // is left through the cancel button instead.
                if(searchPanel.getVisibility() == View.VISIBLE){
                    return;
                }
                onBackPressed();
            }

            @Override
            public void onMoreChecked(boolean checked) {
                // Closes all three filter panels and unchecks their tabs before toggling the menu,
                // so no panel stays open under it.
                paramFilterView.uncheckOthers(null);
                businessParamExpandView.hidePanel();
                categoryExpandView.hideAnimated();
                areaExpandView.restoreState();

                if (menuPanelView != null) {
                    menuPanelView.toggle();
                }
            }

            @Override
            public void onCirclePost() {

            }
        });

        menuPanelView = new MenuPanelView(context);
        menuPanelView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams menuPanelViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(menuPanelView, menuPanelViewLayoutParams);
        menuPanelView.setStatusBarHeight(getStatusBarHeight());
        // The message badge is read only once, when the menu is built.
        menuPanelView.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanelView.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp bean) {
                // The "more" button is unchecked after a 100 ms delay, and then the chosen module
                // is opened with its code and URL.
                titleBar.setMoreCheckedDelayed(false, 100);
                directMenuModule(bean.getCode(), bean.getUrl());
            }

            @Override
            public void onCloseSelected() {
                // Builds the share content from the fields filled by loadMenuData; shareUrl is
                // used both as the link and as the share config.
                final ShareInfoModel info = new ShareInfoModel(shareTitle, shareDescription, shareUrl, shareLogo);
                ShareFuncConfig config = new ShareFuncConfig(shareUrl);
                openShare(info, config);
            }

            @Override
            public void onReportSelected() {

            }
        });

        clearButton = getView(MallResources.ViewIds.iv_clear_search);
        // Ignores a fast second tap. It closes the filter panels, empties the box and reopens
        // search mode; enterSearchMode then searches the empty text, which hides the result list.
        clearButton.setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(clearButton)) {
                return;
            }

            paramFilterView.uncheckOthers(null);
            businessParamExpandView.hidePanel();
            areaExpandView.restoreState();
            categoryExpandView.hideAnimated();

            // When the box has an editable buffer, it is cleared in place; setText("") is used
            // only when there is none.
            if(searchEditText.getEditableText() == null){
                searchEditText.setText("");
            }else{
                searchEditText.getEditableText().clear();
            }
            enterSearchMode();

            // Set after enterSearchMode, so that a later cancel writes the last committed keyword
            // back into the box rather than leaving it empty.
            currentKeyword = committedKeyword;
        });

        searchPanel = getView(MallResources.ViewIds.layout_search_panel);
        searchPanel.setOnClickListener(v -> {
            // consume clicks so they don't reach the views below the panel
        });

        searchResultsRecycler = getView(MallResources.ViewIds.rv_search_results);
        // Search results are shown as a vertical, non-reversed list.
        searchResultsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        searchResultAdapter = new MallMapStoreSearchResultAdapter(context);
        searchResultsRecycler.setAdapter(searchResultAdapter);
        searchResultAdapter.setListener(new MallMapStoreSearchResultAdapter.OnStoreClickListener() {
            @Override
            public void onItemClick(int index, String keyword, List<MallMapStoreResp> stores, MallMapStoreResp item) {
                // Filters are cleared before the selection is committed, so the shown stores are
                // no longer tied to old area, type or business settings.
                resetFilters();
                // With a tapped store, the box later shows that store's name; otherwise it shows
                // the typed keyword. exitSearchMode writes this value into the box.
                currentKeyword = item != null ? item.getStoreName() : keyword;
                committedKeyword = currentKeyword;
                exitSearchMode();
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                // Moves the tapped store to the front by swapping it with the first entry.
                // Example: index 2 in [A, B, C] with item C gives [C, B, A]. Index 0 needs no
                // swap.
                if (index > 0 && !stores.isEmpty()) {
                    MallMapStoreResp tmp = stores.get(0);
                    stores.set(0, item);
                    stores.set(index, tmp);
                }

                // Keeps the adapter's list itself, including the swap, as the map's current
                // results.
                storeResults = stores;

                if (storesListView != null) {
                    storesListView.setStores(stores);
                    // updateStoreCount(null) sets the "no stores" text and makes the container
                    // visible; hideStoreCount then hides it, so the count strip ends up hidden
                    // after a committed search.
                    updateStoreCount(null);
                    hideStoreCount();
                }

                // The tapped store is passed along with the list so the map can single it out.
                if (mapView != null && !storeResults.isEmpty()) {
                    mapView.showSearchMapStoreResults(stores, item, true);
                }
            }

            // Unlike an item tap, the list is not reordered, and a store is singled out on the map
            // only when the list holds exactly one store.
            @Override
            public void onHeaderClick(String keyword, List<MallMapStoreResp> stores, MallMapStoreResp item) {
                resetFilters();
                currentKeyword = item != null ? item.getStoreName() : keyword;
                committedKeyword = currentKeyword;
                exitSearchMode();
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                storeResults = stores;

                if (storesListView != null) {
                    storesListView.setStores(stores);
                    updateStoreCount(null);
                    hideStoreCount();
                }

                if (mapView != null && !storeResults.isEmpty()) {
                    mapView.showSearchMapStoreResults(stores, stores.size() == 1 ? item : null, true);
                }
            }
        });

        searchEditText = getView(MallResources.ViewIds.et_search);
        searchEditText.setHint(searchHint);
        // The box starts unfocusable, so a tap goes to the click listener below and enters search
        // mode, instead of simply raising the keyboard.
        clearSearchFocus();
        searchEditText.setOnClickListener(v -> {
            paramFilterView.uncheckOthers(null);
            businessParamExpandView.hidePanel();
            areaExpandView.restoreState();
            categoryExpandView.hideAnimated();

            enterSearchMode();
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Outside search mode, text set by code (for example in exitSearchMode) starts no
                // query. In search mode, every edit runs a new keyword search and shows the clear
                // button only when text is present.
                if (isSearchFocused) {
                    clearButton.setAlpha(TextUtils.isEmpty(searchEditText.getText().toString()) ? 0f : 1f);
                    searchByKeyword(searchEditText.getText().toString());
                }
            }
        });

        // No extract UI and no fullscreen keep the real search box visible while the keyboard is
        // up, including in landscape; IME_ACTION_SEARCH gives the keyboard a search key.
        searchEditText.setImeOptions(
                EditorInfo.IME_FLAG_NO_EXTRACT_UI
                        | EditorInfo.IME_FLAG_NO_FULLSCREEN
                        | EditorInfo.IME_ACTION_SEARCH
        );

        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                // A hardware Enter's key up follows the search its key down made; it is taken, not searched again.
                if (event != null && KeyEvent.ACTION_UP == event.getAction()) {
                    return true;
                }
                // An empty keyword shows a toast and consumes the action without leaving search
                // mode.
                String keyword = searchEditText.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    CommonUtil.showToast(context, emptyKeywordHint);
                    return true;
                }

                // Commits whatever the last keyword search stored in the adapter; the key does not
                // start a new query. With nothing stored, a "no results" toast is shown and search
                // mode stays open.
                if (searchResultAdapter.getStores() != null && !searchResultAdapter.getStores().isEmpty()) {
                    resetFilters();
                    currentKeyword = keyword;
                    committedKeyword = keyword;
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    exitSearchMode();

                    storeResults = searchResultAdapter.getStores();
                    if (storesListView != null) {
                        storesListView.setStores(storeResults);
                        updateStoreCount(null);
                        hideStoreCount();
                    }

                    if (mapView != null && !storeResults.isEmpty()) {
                        // The first store is passed to the map only when it is the sole result.
                        MallMapStoreResp resp = storeResults.get(0);
                        mapView.showSearchMapStoreResults(storeResults, storeResults.size() == 1 ? resp : null, true);
                    }
                } else {
                    CommonUtil.showToast(context, noResultsText);
                }
                return true;
            }
            return false;
        });

        cancelButton = getView(MallResources.ViewIds.tv_cancel_search);
        cancelButton.setOnClickListener(this::onCancelSearchClick);

        cancelContainer = getView(MallResources.ViewIds.layout_cancel_container);
        cancelContainerParams = (ViewGroup.MarginLayoutParams) cancelContainer.getLayoutParams();

        searchContainer = getView(MallResources.ViewIds.layout_search_bar);
        // The status bar height is added to the search bar's top margin once here; the overlay
        // panels below inherit it through their margin formula.
        searchContainerParams = (ViewGroup.MarginLayoutParams) searchContainer.getLayoutParams();
        searchContainerParams.topMargin += getStatusBarHeight();
        searchContainer.setLayoutParams(searchContainerParams);

        final View bottomLayout = getView(MallResources.ViewIds.map_stores_view);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomLayout);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Every slide step calls scrollSearchBar with 44 dp, whatever the slide offset.
                scrollSearchBar(DensityUtil.dp(context, 44));
            }
        });

        storeCountText = getView(MallResources.ViewIds.tv_store_count);
        // The handler is a static method with an empty body, so tapping the count has no effect.
        storeCountText.setOnClickListener(MallMapToStoreActivity::onStoreCountClick);
        storeCountContainer = getView(MallResources.ViewIds.layout_store_count);

        storesListView = getView(MallResources.ViewIds.map_stores_view);
        // This view and the map view receive the activity through setPossessActivity.
        storesListView.setPossessActivity(this);
        storesListView.setOnClickMapStoreListener(new MallMapStoresView.OnMapStoreClickListener() {
            @Override
            public void onToggle() {
                scrollSearchBar(DensityUtil.dp(context, 44));
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onScrollStart() {
                scrollSearchBar(DensityUtil.dp(context, 44));
            }
        });

        mapView = getView(MallResources.ViewIds.map_view);
        mapView.setPossessActivity(this);
        // The saved state is handed to the map view here, and the lifecycle overrides below
        // forward each callback to it.
        mapView.showMap(savedInstanceState);
        mapView.setOnClickMallToStoreMapListener(new MallMapToStoreMapView.MapToStoreListener() {
            @Override
            public void onZoomChanged() {
                scrollSearchBar(DensityUtil.dp(context, 44));
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // 获取本地数据筛选，只显示视野内的点
                if (storeResults != null && !storeResults.isEmpty()) {
                    filterStoresForAMap(true, storeResults);
                } else {
                    searchAMapStores(false);
                }
            }

            @Override
            public void onRefreshRequested() {
                scrollSearchBar(DensityUtil.dp(context, 44));
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                if (storeResults != null && !storeResults.isEmpty()) {
                    filterStoresForBaidu(true, storeResults);
                } else {
                    searchBaiduStores(false);
                }
            }

            @Override
            public void onRouteRequested() {
                if (storesListView != null) {
                    storesListView.resetToggle();
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onStoreSelected() {
                scrollSearchBar(DensityUtil.dp(context, 44));
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                if (storeResults != null && !storeResults.isEmpty()) {
                    filterStoresForGoogle(true, storeResults);
                } else {
                    searchGoogleStores();
                }
            }

            @Override
            public void onMapClicked() {
                requestLocationPermission();
            }
        });

        // Added full screen over the content, starting just below the filter row. Its top is the
        // search bar's top margin plus its height plus 94 dp; for example, 100 px + 120 px + 282
        // px (94 dp at density 3) = 502 px.
        areaExpandView = new MallListAreaExpandView(context, false);
        areaExpandView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams areaExpandViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        areaExpandViewLayoutParams.topMargin = this.searchContainerParams.topMargin + this.searchContainerParams.height + DensityUtil.dp(context, 94);
        addContentView(areaExpandView, areaExpandViewLayoutParams);
        areaExpandView.setPossessActivity(this);
        areaExpandView.setOnDismissListener((MallListAreaExpandView.DismissListener) () -> onAreaPanelDismissed());
        // A chosen area is written into storeParams and the stores are fetched again; see
        // onAreaSelected.
        areaExpandView.setOnSelectAreaListener(resp -> {
            onAreaSelected(resp);
        });

        categoryExpandView = new MallSearchListCategoryExpandView(context);
        categoryExpandView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams categoryExpandViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        categoryExpandViewLayoutParams.topMargin = this.searchContainerParams.topMargin + this.searchContainerParams.height + DensityUtil.dp(context, 94);
        addContentView(categoryExpandView, categoryExpandViewLayoutParams);
        categoryExpandView.setOnDismissListener((MallSearchListCategoryExpandView.OnDismissListener) () -> onCategoryPanelDismissed());
        categoryExpandView.setOnSelectMallCategoryListener((category, forced) -> {
            onCategorySelected(category, forced);
        });

        businessParamExpandView = new MallListBusinessParamExpandView(context);
        // The panel receives the storeParams instance that exists at this point; onConfigChanged
        // later replaces the field with the instance the panel reports.
        businessParamExpandView.setBusinessParams(storeParams);
        businessParamExpandView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams businessParamExpandViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        businessParamExpandViewLayoutParams.topMargin = this.searchContainerParams.topMargin + this.searchContainerParams.height + DensityUtil.dp(context, 94);
        addContentView(businessParamExpandView, businessParamExpandViewLayoutParams);
        businessParamExpandView.setOnConfigParamListener(new MallListBusinessParamExpandView.OnConfigParamListener() {
            @Override
            public void onConfigChanged(MallStoreParams params, int selectedParams) {
                paramFilterView.uncheckOthers(null);
                paramFilterView.setBusinessSelectCount(selectedParams);
                storeParams = params;

                refreshStoresForMapType(false);
            }

            @Override
            public void onConfigApplied(MallStoreParams params, int selectedParams) {

            }

            @Override
            public void onDismiss() {
                paramFilterView.uncheckOthers(null);
            }
        });

        paramFilterView = getView(MallResources.ViewIds.param_filter_view);
        // Each tab first closes the other two panels and then opens or closes its own, so at most
        // one filter panel is open at a time.
        paramFilterView.setOnClickParamFunctionListener(new MallMapToStoreParamFilterView.ParamFilterListener() {
            @Override
            public void onAreaChanged(boolean selected) {
                businessParamExpandView.hidePanel();
                categoryExpandView.hideAnimated();

                if (selected) {
                    areaExpandView.expand();
                } else {
                    areaExpandView.restoreState();
                }
            }

            @Override
            public void onCategoryChanged(boolean selected) {
                businessParamExpandView.hidePanel();
                areaExpandView.restoreState();

                if (selected) {
                    // A selected category tab calls setCollapsed(true) on the category panel;
                    // deselecting the tab hides the panel with animation.
                    categoryExpandView.setCollapsed(true);
                } else {
                    categoryExpandView.hideAnimated();
                }
            }

            @Override
            public void onBusinessChanged(boolean selected) {
                areaExpandView.restoreState();
                categoryExpandView.hideAnimated();

                if (selected) {
                    // The filter panel is shown first, then the panel itself.
                    businessParamExpandView.showFilterPanel();
                    businessParamExpandView.showPanel();
                } else {
                    businessParamExpandView.hidePanel();
                }
            }
        });
    }

    /**
     * Both outcomes of the rationale check lead to the system request; only a confirm attaches the
     * hint view over the screen while the system dialog is up.
     */
    private void requestLocationPermission() {
        PermissionHintHelper.checkPermissionResult(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionHintHelper.attachHintView(MallMapToStoreActivity.this, permissionHintView);
                LocationPermissions.requestLocationPermission(MallMapToStoreActivity.this);
            }

            @Override
            public void onCancel() {
                LocationPermissions.requestLocationPermission(MallMapToStoreActivity.this);
            }
        });
    }

    /**
     * Order matters: focusSearchInput sets isSearchFocused before the panel opens, and the final
     * search shows results for whatever text is already in the box, including none.
     */
    private void enterSearchMode() {
        scrollSearchBar(DensityUtil.dp(context, 44));
        focusSearchInput();
        searchPanel.setVisibility(View.VISIBLE);
        titleBar.setMoreVisible(false);

        searchByKeyword(searchEditText.getText().toString());
    }
    /**
     * Making the box unfocusable again sends the next tap to its click listener, and resetting the
     * flag stops the text watcher from searching.
     */
    private void clearSearchFocus() {
        searchEditText.clearFocus();
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);
        KeyboardUtils.hideKeyboardView(searchEditText);
        isSearchFocused = false;
    }
    /**
     * Focusability is restored before requestFocus, because clearSearchFocus turned it off and an
     * unfocusable view cannot take focus.
     */
    private void focusSearchInput() {
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.setFocusable(true);
        searchEditText.requestFocus();
        searchEditText.findFocus();
        KeyboardUtils.showKeyboardView(searchEditText);
        isSearchFocused = true;
        expandSearchBar();
        titleBar.setMsgTagAlpha(0f);
    }
    /**
     * Restores the compact search bar, 45 dp from each side, and hides the cancel button along
     * with its end margin.
     */
    private void collapseSearchBar() {

        searchEditText.clearFocus();
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);

        searchContainerParams.setMarginStart(collapsedMarginStart);
        searchContainerParams.setMarginEnd(collapsedMarginEnd);
        searchContainer.setLayoutParams(searchContainerParams);

        cancelContainerParams.setMarginEnd(0);
        cancelContainer.setLayoutParams(cancelContainerParams);

        cancelButton.setVisibility(View.GONE);
    }
    /**
     * Widens the box to 15 dp start and 10 dp end and reserves 50 dp on the cancel container's end
     * for the now visible cancel button.
     */
    private void expandSearchBar() {
        searchContainerParams.setMarginStart(DensityUtil.dp(context, 15));
        searchContainerParams.setMarginEnd(DensityUtil.dp(context, 10));
        searchContainer.setLayoutParams(searchContainerParams);

        cancelContainerParams.setMarginEnd(DensityUtil.dp(context, 50));
        cancelContainer.setLayoutParams(cancelContainerParams);

        cancelButton.setVisibility(View.VISIBLE);
    }

    private static void onStoreCountClick(View v) {

    }

    /**
     * Used when an area filter leaves no store in view. It drops the area, keeps the other filters
     * and fetches again. searchNearbyStores only redraws points and does not filter, so this
     * cannot loop back through the filter methods.
     */
    private void retryWithoutArea() {
        if (areaExpandView != null) {
            areaExpandView.reload();
        }
        paramFilterView.uncheckOthers(null);
        paramFilterView.resetArea();
        storeParams.setAreaId("");
        searchNearbyStores();
    }

    /**
     * Ignores a fast second tap, then leaves search mode without committing anything.
     */
    private void onCancelSearchClick(View v) {
        if (CommonUtil.isFastDoubleClick(cancelButton)) {
            return;
        }

        exitSearchMode();
    }

    /**
     * clearSearchFocus runs before setText, so restoring currentKeyword into the box does not
     * trigger a new search through the text watcher.
     */
    private void exitSearchMode() {
        searchPanel.setVisibility(View.GONE);

        clearSearchFocus();
        collapseSearchBar();
        titleBar.setMsgTagAlpha(1f);
        titleBar.setMoreVisible(true);
        searchEditText.requestLayout();

        searchEditText.setText(currentKeyword);

        clearButton.setAlpha(TextUtils.isEmpty(currentKeyword) ? 0f : 1f);
    }

    /**
     * The search centre is the stored location from LocationStore, not currentLocation, and the
     * keyword is whatever is currently in the search box.
     */
    private void searchGoogleStores() {
        LatLng searchCenter = new LatLng(LocationStore.getLatitudeValue(context), LocationStore.getLongitudeValue(context));
        queryStores(searchEditText.getText().toString(), searchCenter, storeParams, stores -> {
            applyGoogleStores(stores);
        });
    }

    /**
     * The forceRefresh flag is passed through to applyBaiduStores, where it decides whether the
     * result is also filtered to the view.
     */
    private void searchBaiduStores(boolean forceRefresh) {

        LatLng searchCenter = new LatLng(LocationStore.getLatitudeValue(context), LocationStore.getLongitudeValue(context));
        queryStores(searchEditText.getText().toString(), searchCenter, storeParams, stores -> {
            applyBaiduStores(forceRefresh, stores);
        });
    }

    private void searchAMapStores(boolean forceRefresh) {

        LatLng searchCenter = new LatLng(LocationStore.getLatitudeValue(context), LocationStore.getLongitudeValue(context));
        queryStores(searchEditText.getText().toString(), searchCenter, storeParams, stores -> {
            applyAMapStores(forceRefresh, stores);
        });
    }

    /**
     * Replaces the shown stores and redraws all points. The filter runs with force false, so the
     * list keeps the full result, while visibleStores and the empty-area retry still apply.
     */
    private void applyGoogleStores(List<MallMapStoreResp> stores) {
        storeResults = stores;

        if (storesListView != null) {
            storesListView.setStores(stores);
            hideStoreCount();
        }

        if (mapView != null) {
            mapView.refreshStoreLocPointsInGoogleMap(storeResults, null);
        }

        // 设置可见范围内门店
        filterStoresForGoogle(false, stores);
    }

    /**
     * The points are redrawn with true as the third argument. The visible-area filter runs only
     * for forced refreshes, and even then with force false, so the list always shows the full
     * result.
     */
    private void applyBaiduStores(boolean forceRefresh, List<MallMapStoreResp> stores) {
        storeResults = stores;

        if (storesListView != null) {
            storesListView.setStores(stores);
            hideStoreCount();
        }

        if (mapView != null) {
            mapView.refreshStoreLocPointsInBaiduMap(storeResults, null, true);
        }

        // 设置可见范围内门店
        if (forceRefresh) {
            filterStoresForBaidu(false, stores);
        }
    }

    /**
     * Same flow as the Baidu variant, with the AMap point refresh and bounds check.
     */
    private void applyAMapStores(boolean forceRefresh, List<MallMapStoreResp> stores) {
        storeResults = stores;

        if (storesListView != null) {
            storesListView.setStores(stores);
            hideStoreCount();
        }

        if (mapView != null) {
            mapView.refreshStoreLocPointsInAMap(storeResults, null, true);
        }

        // 设置可见范围内门店
        if (forceRefresh) {
            filterStoresForAMap(false, stores);
        }
    }

    /**
     * Sends two independent requests whose replies can arrive in either order. A failure of the
     * first hides the "more" button, and a failure of the second leaves shareUrl unset.
     */
    private void loadMenuData() {
        moduleRepository.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(List<MoreModuleResp> data) {
                titleBar.setMoreVisible(true);

                List<FuncResp> funcList = new ArrayList<>();
                // Each module is copied field by field into a FuncResp, the type the menu panel
                // takes.
                for(MoreModuleResp item : data) {
                    FuncResp func = new FuncResp();
                    func.setName(item.getName());
                    func.setCode(item.getCode());
                    func.setIconUrl(item.getIconUrl());
                    func.setUrl(item.getUrl());
                    func.setTitle(item.getTitle());
                    func.setDescription(item.getDescription());
                    func.setLogo(item.getLogo());
                    func.setShowH5(item.isShowH5());
                    funcList.add(func);
                }
                menuPanelView.setFuncs(funcList);

                // getSatisfiedFunc is given the list and the "shop" code; when it returns a
                // function, its title, description and logo become the share content.
                FuncResp func = getSatisfiedFunc(funcList, "shop");
                if(func != null) {
                    shareTitle = func.getTitle();
                    shareDescription = func.getDescription();
                    shareLogo = func.getLogo();
                }
            }

            @Override
            public void onFail(ApiError error) {
                titleBar.setMoreVisible(false);
            }
        });

        moduleRepository.loadModuleUrl("shop", new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String data) {
                shareUrl = data;
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * A null or empty list counts as zero and shows the "no stores" text; otherwise the count goes
     * into storeCountFormat. For example, 3 stores gives String.format(storeCountFormat, 3). The
     * container is made visible in both cases.
     */
    public void updateStoreCount(List<MallMapStoreResp> filtered) {
        if (storeCountText == null) {
            return;
        }

        int count;
        if(filtered != null && !filtered.isEmpty()){
            count = filtered.size();
        } else {
            count = 0;
        }

        storeCountContainer.setVisibility(View.VISIBLE);
        if (count > 0) {
            storeCountText.setText(String.format(storeCountFormat, count));
        } else {
            storeCountText.setText(noStoresText);
        }
    }

    /**
     * Hides the count strip; the null check covers a call made before initView.
     */
    public void hideStoreCount() {
        if (storeCountContainer != null) {
            storeCountContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once location permission is granted. It removes the hint overlay, reads the configured
     * map type ("baidu" when unset) and locates; a success focuses the map there and fetches
     * stores only if none are shown yet.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locateCurrentPosition() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        if (context == null) {
            return;
        }

        AppConfigModel map = AppPreferenceUtils.getAppConfig(context); // get current map type
        String mapType = "baidu";
        if (map != null && !TextUtils.isEmpty(map.getCurrentMapType())) {
            mapType = map.getCurrentMapType();
        }

        new MapLocationService(context).locate(false, mapType, new ResultCallback<LocationInfo, ApiError>() {
            @Override
            public void onSuccess(LocationInfo data) {
                currentLocation = data;
                if (mapView != null) {
                    mapView.focusCurrentLoc(currentLocation);
                }

                if (storeResults == null || storeResults.isEmpty()) {
                    refreshStoresForMapType(false);
                }
            }

            @Override
            public void onFail(ApiError error) {
                // The error message is shown only when it is non-empty.
                if (context != null && error != null && !TextUtils.isEmpty(error.getMessage())) {
                    CommonUtil.showToast(context, error.getMessage());
                }
            }
        }, null);
    }

    /**
     * A denied request only removes the hint overlay; the map stays usable without a location.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    /**
     * With "never ask again", a delayed dialog shows the configured hint text instead of the
     * system prompt.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed(MallMapToStoreActivity.this, locationPermissionNeverAskHint, permissionHintView);
    }

    /**
     * This and the following lifecycle overrides forward each event to the map view, which needs
     * them to manage its own map state.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * Forwards the result to LocationPermissions, which calls the annotated methods above
     * according to grantResults.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocationPermissions.onRequestPermissionsResult(MallMapToStoreActivity.this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (mapView != null) {
            mapView.onStart();
        }
    }

    /**
     * Keeps only stores with both coordinates set that lie inside the Google map bounds. Example:
     * 5 stores with 2 in view gives a list of 2 and a count text built from 2. With force false,
     * only visibleStores and the area retry are affected.
     */
    private void filterStoresForGoogle(boolean force, List<MallMapStoreResp> stores) {
        // No stores, no map view or no Google bounds yet: a forced call clears the list and shows
        // "no stores"; an unforced one does nothing.
        if (stores == null || stores.isEmpty() || mapView == null || mapView.isGoogleBoundNull()) {
            if (storesListView != null && force) {
                storesListView.setStores(null);
                updateStoreCount(null);
            }
            return;
        }
        visibleStores = new ArrayList<>();
        for (MallMapStoreResp store : stores) {
            // Stores without coordinates are skipped rather than treated as being outside the
            // view.
            if (store == null || TextUtils.isEmpty(store.getLatitude()) || TextUtils.isEmpty(store.getLongitude())) {
                continue;
            }
            double latitude = store.getLatitudeValue();
            double longitude = store.getLongitudeValue();
            if (mapView != null && mapView.isInGoogleMapArea(latitude, longitude)) {
                visibleStores.add(store);
            }
        }
        if (storesListView != null && force) {
            storesListView.setStores(visibleStores);
            updateStoreCount(visibleStores);
        }
        // The retry runs whether or not force is set, and only while an area filter is active,
        // since retryWithoutArea clears the area id.
        if (visibleStores.isEmpty()) {
            if (!TextUtils.isEmpty(storeParams.getAreaId())) {
                retryWithoutArea();
            }
        }
    }

    /**
     * Same filter as the Google variant, using the Baidu map instance and its area check.
     */
    private void filterStoresForBaidu(boolean force, List<MallMapStoreResp> stores) {
        if (stores == null || stores.isEmpty() || mapView == null || mapView.isBaiduMapNull()) {
            if (storesListView != null && force) {
                storesListView.setStores(null);
                updateStoreCount(null);
            }
            return;
        }
        visibleStores = new ArrayList<>();
        for (MallMapStoreResp store : stores) {
            if (store == null || TextUtils.isEmpty(store.getLatitude()) || TextUtils.isEmpty(store.getLongitude())) {
                continue;
            }
            double latitude = store.getLatitudeValue();
            double longitude = store.getLongitudeValue();
            if (mapView != null && mapView.isInBaiduMapArea(latitude, longitude)) {
                visibleStores.add(store);
            }
        }
        if (storesListView != null && force) {
            storesListView.setStores(visibleStores);
            updateStoreCount(visibleStores);
        }
        if (visibleStores.isEmpty()) {
            if (!TextUtils.isEmpty(storeParams.getAreaId())) {
                retryWithoutArea();
            }
        }
    }

    /**
     * Same filter as the Google variant, using the AMap instance and its area check.
     */
    private void filterStoresForAMap(boolean force,List<MallMapStoreResp> stores) {
        if (stores == null || stores.isEmpty() || mapView == null || mapView.isAmapNull()) {
            if (storesListView != null && force) {
                storesListView.setStores(null);
                updateStoreCount(null);
            }
            return;
        }
        visibleStores = new ArrayList<>();
        for (MallMapStoreResp store : stores) {
            if (store == null || TextUtils.isEmpty(store.getLatitude()) || TextUtils.isEmpty(store.getLongitude())) {
                continue;
            }
            double latitude = store.getLatitudeValue();
            double longitude = store.getLongitudeValue();
            if (mapView != null && mapView.isInAmapArea(latitude, longitude)) {
                visibleStores.add(store);
            }
        }
        if (storesListView != null && force) {
            storesListView.setStores(visibleStores);
            updateStoreCount(visibleStores);
        }
        if (visibleStores.isEmpty()) {
            if (!TextUtils.isEmpty(storeParams.getAreaId())) {
                retryWithoutArea();
            }
        }
    }

    /**
     * The map type defaults to "baidu" when unset, and any type other than "google" or "amap" also
     * takes the Baidu path. For "google", nothing is fetched here.
     */
    private void refreshStoresForMapType(boolean force) {
        AppConfigModel map = AppPreferenceUtils.getAppConfig(context);
        String mapType =  map == null || TextUtils.isEmpty(map.getCurrentMapType()) ? "baidu" : map.getCurrentMapType();
        switch (mapType) {
            case "google":
                // Google Maps stores are not refreshed here
                break;
            case "amap":
                searchAMapStores(force);
                break;
            default:
                searchBaiduStores(force);
                break;
        }
    }

    /**
     * An empty keyword clears the adapter and hides the list. Otherwise it queries stores near the
     * stored location with the current filters; a reply is dropped if the box text changed
     * meanwhile. Example: typing "ca" then "caf" discards the "ca" reply.
     */
    private void searchByKeyword(String keyword) {
        searchResultAdapter.setKeyword(keyword);

        if (TextUtils.isEmpty(keyword)) {
            searchResultsRecycler.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(keyword)) {
            searchResultAdapter.setStores(null);
            searchResultAdapter.refresh(null);
            return;
        }

        // Starts empty and collects the rows shown as preview results; it is passed on to
        // handleSearchResults and filled there.
        List<MallMapStoreResp> pois = new ArrayList<>();
        LatLng searchCenter = new LatLng(LocationStore.getLatitudeValue(context), LocationStore.getLongitudeValue(context));
        queryStores(keyword, searchCenter, storeParams, stores -> {
            if (!keyword.equals(searchEditText.getText().toString())) {
                return;
            }
            handleSearchResults(keyword, searchCenter, pois, stores);
        });
    }

    private void searchNearbyStores() {
        AppConfigModel map = AppPreferenceUtils.getAppConfig(context);
        String mapType =  map == null || TextUtils.isEmpty(map.getCurrentMapType()) ? "baidu" : map.getCurrentMapType();
        LatLng searchCenter = new LatLng(LocationStore.getLatitudeValue(context), LocationStore.getLongitudeValue(context));

        switch (mapType) {
            case "google":
                // Google Maps store points are not refreshed here
                break;
            case "amap":
                queryStores(searchEditText.getText().toString(), searchCenter, storeParams, this::refreshAMapStorePoints);
                break;
            default:
                queryStores(searchEditText.getText().toString(), searchCenter, storeParams, this::refreshBaiduStorePoints);
                break;
        }
    }

    /**
     * With no filters, no results shows an empty list, and some results show the first 10 rows
     * while the adapter keeps the full list. For example, 23 stores give 10 rows and 23 stored.
     * With filters, an unfiltered query follows.
     */
    private void handleSearchResults(String keyword, LatLng searchCenter, List<MallMapStoreResp> pois, List<MallMapStoreResp> stores) {
        if (stores == null || stores.isEmpty()) {
            if (!storeParams.checkMapToStoreParamsIsEmpty()) { // 有筛选条件，取消筛选条件，再次调用检索
                // Passing null params makes queryStores send empty strings for every filter.
                queryStores(keyword, searchCenter, null, storeList -> {
                    if (!keyword.equals(searchEditText.getText().toString())) {
                        return;
                    }
                    showMergedResults(pois, storeList);
                });
            } else {
                searchResultAdapter.setStores(pois);
                searchResultAdapter.refresh(pois);
                searchResultsRecycler.setVisibility(View.VISIBLE);
            }
        } else {
            if (!storeParams.checkMapToStoreParamsIsEmpty()) { // 有筛选条件，先显示前5个结果，然后取消筛选条件，再次调用检索
                // Up to 5 filtered stores are kept as preview rows before the unfiltered query
                // runs.
                pois.addAll(stores.subList(0, Math.min(5, stores.size())));
                queryStores(keyword, searchCenter, null, storeList -> {
                    if (!keyword.equals(searchEditText.getText().toString())) {
                        return;
                    }
                    showResultsWithNearby(pois, storeList);
                });
            } else {
                // Caps the rows at 10, while the IME search key later commits the full list stored
                // in the adapter.
                pois.addAll(stores.subList(0, Math.min(10, stores.size())));
                searchResultAdapter.setStores(stores);
                searchResultAdapter.refresh(pois);
                searchResultsRecycler.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Used when the filtered query found nothing. Up to 10 unfiltered stores become the rows, and
     * the full unfiltered list is kept for committing; if that query is also empty, the rows and
     * the stored list are both empty.
     */
    private void showMergedResults(List<MallMapStoreResp> pois, List<MallMapStoreResp> storeList) {
        if (storeList != null && !storeList.isEmpty()) {
            int end = Math.min(10, storeList.size());
            pois.addAll(storeList.subList(0, end));
            searchResultAdapter.setStores(storeList);
        } else {
            searchResultAdapter.setStores(pois);
        }
        searchResultAdapter.refresh(pois);
        searchResultsRecycler.setVisibility(View.VISIBLE);
    }
    /**
     * Shows the up to 5 filtered rows, then appends the unfiltered list after them, and stores the
     * unfiltered list for committing. Without unfiltered results, only the filtered rows are kept.
     */
    private void showResultsWithNearby(List<MallMapStoreResp> pois, List<MallMapStoreResp> storeList) {
        if (storeList != null && !storeList.isEmpty()) {
            searchResultAdapter.refresh(pois);
            searchResultAdapter.setStores(storeList);
            searchResultAdapter.appendResults(storeList);
            searchResultsRecycler.setVisibility(View.VISIBLE);
        } else {
            searchResultAdapter.setStores(pois);
            searchResultAdapter.refresh(pois);
            searchResultsRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces storeResults and redraws the points with false as the third argument; no
     * visible-area filtering follows.
     */
    private void refreshBaiduStorePoints(List<MallMapStoreResp> stores) {
        storeResults = stores;
        if (mapView != null) {
            mapView.refreshStoreLocPointsInBaiduMap(stores, null, false);
        }
    }

    /**
     * AMap counterpart of the Baidu point refresh, with the same flag and the same absence of
     * filtering.
     */
    private void refreshAMapStorePoints(List<MallMapStoreResp> stores) {
        storeResults = stores;
        if (mapView != null) {
            mapView.refreshStoreLocPointsInAMap(stores, null, false);
        }
    }

    /**
     * Null params send empty strings for area, type, open time and service discounts. A failed
     * request calls back with null, and every caller treats null the same as an empty list.
     */
    private void queryStores(String keyword,
                                           LatLng searchCenter,
                                           MallStoreParams params,
                                           ResultCallback2<List<MallMapStoreResp>> callback) {
        storeRepository.loadNearbyStores(keyword,
                (params == null ? "" : params.getAreaId()),
                (params == null ? "" : params.getTypeId()),
                (params == null ? "" : params.getOpenTime()),
                (params == null ? "" : params.getServiceDiscounts()),
                searchCenter,
                new ResultCallback<List<MallMapStoreResp>, ApiError>() {
            @Override
            public void onSuccess(List<MallMapStoreResp> data) {
                if (callback != null) {
                    callback.onResult(data);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * Closing the area panel only unchecks the filter tabs; the selection itself is unchanged.
     */
    private void onAreaPanelDismissed() {
        paramFilterView.uncheckOthers(null);
    }

    /**
     * A null area leaves the previous area id in storeParams, though the filter row is still given
     * null. Either way the stores are fetched again.
     */
    private void onAreaSelected(AreaParamResp resp) {
        paramFilterView.uncheckOthers(null);

        if(resp != null){
            storeParams.setAreaId(resp.getId());
        }
        paramFilterView.setArea(resp);

        refreshStoresForMapType(false);
    }

    private void onCategoryPanelDismissed() {
        paramFilterView.uncheckOthers(null);
    }

    /**
     * The type id comes from the panel's selected first-level category, not from the category
     * passed in; the filter row shows that same first-level category.
     */
    private void onCategorySelected(MallLowerCategoryResp category, boolean forced) {
        paramFilterView.uncheckOthers(null);

        if (category != null) {
            storeParams.setTypeId(categoryExpandView.getSelectedFirstMallCategory().getId());
        }
        paramFilterView.setCategory(categoryExpandView.getSelectedFirstMallCategory());

        refreshStoresForMapType(false);
    }

    /**
     * Clears every filter, both in the three panels and in storeParams, while keeping the same
     * storeParams instance.
     */
    private void resetFilters() {
        if (areaExpandView != null) {
            areaExpandView.reload();
        }
        if (categoryExpandView != null) {
            categoryExpandView.reset();
        }
        if (businessParamExpandView != null) {
            businessParamExpandView.resetAll();
        }
        paramFilterView.uncheckOthers(null);
        paramFilterView.resetFilters();
        storeParams.setAreaId("");
        storeParams.setTypeId("");
        storeParams.clearServiceDiscountsAndOpenTime();
    }

    /**
     * Moves each side margin from its original value toward the collapsed value by px, clamped
     * there. Example: original start 180 px, collapsed 135 px, px 132 gives 48, clamped to 135,
     * and a title alpha of (180 - 132) / 135 ≈ 0.36.
     */
    private void scrollSearchBar(int px) {
        if (isAnimating) {
            return;
        }
        isAnimating = true;

        float right, left;

        if (originalMarginStart > collapsedMarginStart) {
            left = originalMarginStart - px * 1f;
            if (left < collapsedMarginStart) {
                left = collapsedMarginStart;
            }
        } else {
            left = originalMarginStart + px * 1f;
            if (left > collapsedMarginStart) {
                left = collapsedMarginStart;
            }
        }
        if (originalMarginEnd > collapsedMarginEnd) {
            right = originalMarginEnd - px * 1f;
            if (right < collapsedMarginEnd) {
                right = collapsedMarginEnd;
            }
        } else {
            right = originalMarginEnd + px * 1f;
            if (right > collapsedMarginEnd) {
                right = collapsedMarginEnd;
            }
        }

        float ratio = (originalMarginStart - px) / left;
        titleBar.getTitleView().setAlpha(ratio);

        // Lifts the bar by px from its current top margin; the overlay panels are then moved to
        // stay directly under it.
        searchContainerParams.topMargin -= px;
        searchContainerParams.setMarginStart((int) left);
        searchContainerParams.setMarginEnd((int) right);
        searchContainer.setLayoutParams(searchContainerParams);

        updateOverlayMargins();
    }

    /**
     * Recomputes each panel's top with the same formula initView used, so the panels follow the
     * search bar after it moves.
     */
    private void updateOverlayMargins() {
        ViewGroup.MarginLayoutParams areaParams = (ViewGroup.MarginLayoutParams) areaExpandView.getLayoutParams();
        areaParams.topMargin = searchContainerParams.topMargin + searchContainerParams.height + DensityUtil.dp(context, 94);
        areaExpandView.setLayoutParams(areaParams);

        ViewGroup.MarginLayoutParams categoryParams = (ViewGroup.MarginLayoutParams) categoryExpandView.getLayoutParams();
        categoryParams.topMargin = searchContainerParams.topMargin + searchContainerParams.height + DensityUtil.dp(context, 94);
        categoryExpandView.setLayoutParams(categoryParams);

        ViewGroup.MarginLayoutParams businessParams = (ViewGroup.MarginLayoutParams) businessParamExpandView.getLayoutParams();
        businessParams.topMargin = searchContainerParams.topMargin + searchContainerParams.height + DensityUtil.dp(context, 94);
        businessParamExpandView.setLayoutParams(businessParams);
    }

    /**
     * Does nothing for a null or destroyed activity; the screen is started with an empty extras
     * bundle.
     */
    public static void open(Activity activity) {
        if (activity != null && !activity.isDestroyed()) {
            final Intent intent = new Intent(activity, MallMapToStoreActivity.class);
            final Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}

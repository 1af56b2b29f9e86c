/*
 * Shows takeout businesses that match a search keyword as a paged, pull-to-refresh list, with a
 * search box, a sort bar with two drop-down overlays, special-tag shortcuts and location prompts.
 * onCreate builds the filter options and views, then initData either asks for location permission
 * or goes straight to site-city coordinates. The paths that obtain coordinates end in
 * reloadBusinesses or loadBusinesses, which query takeoutApi with the shared latitude, longitude,
 * filterParams and searchKeyword. Results of a locate attempt come back as Handler messages and
 * are handled in ResultHandler on the looper captured in onCreate. The page number lives in
 * businessLayout: onBusinessPageLoaded advances it, load-more reads it, and the reload paths reset
 * it.
 */
package cn.calsaza.uikit.ui.takeout;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.KeyboardUtils;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.client.TakeoutClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageTakeOutBusinessResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.event.EventOnSelectTakeoutAddress;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.common.helper.SearchHistoryManager;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.model.TakeoutFilterParams;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.takeout.adapter.TakeoutSpecialTagsAdapter;
import cn.calsaza.uikit.ui.takeout.widget.TakeOutBusinessLayout;
import cn.calsaza.uikit.ui.takeout.widget.TakeOutSortCategoryExpandView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutLocFailedHintView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutParamSelectionExpandView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutSortSelectionView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutTurnOnLocatePermissionHintView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import error.ApiError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import NetworkCallbacks.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import callback2.ConfirmListener;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * 外卖搜索结果
 */
@RuntimePermissions
public class TakeoutSearchResultActivity extends BaseActivity {

    /**
     * The activity itself, kept as a field so anonymous listeners can pass it wherever a Context
     * is needed.
     */
    private Context context;

    /**
     * Both clients are rebuilt in locateUser after a locate attempt; on success the takeout client
     * gets the located city id, so later shop queries go through the new instance.
     */
    private ServerApiClient siteApi;
    private TakeoutClient takeoutApi;

    /**
     * Receives MSG_LOAD_PAGE and MSG_NO_LOCATION from the locate callback; it is built on the
     * looper of onCreate, so the messages are handled on that thread.
     */
    private ResultHandler handler;

    /**
     * Its alpha also serves as the search-editing flag: 1.0 while the search box is being edited
     * and 0.0 otherwise, and the back handler tests for exactly 1.0.
     */
    private View maskView;
    // 当前外卖模块，用于分享
    private FuncResp waimaiModule;

    // 搜索框
    private ModuleTitleBar titleBar;
    /**
     * Its end margin switches between 44dp when idle and 10dp while editing, through
     * setSearchMarginWide and setSearchMarginNarrow.
     */
    private ViewGroup searchBarContainer;
    private EditText searchInput;
    /**
     * Hidden by alpha 0 rather than by visibility, so it still receives clicks; its listener
     * ignores them while the alpha is 0.
     */
    private ImageView clearButton;

    // 菜单面板
    private MenuPanelView menuPanel;

    // 刷新
    private SmartRefreshLayout refreshLayout;
    private LoadingFooter loadingFooter;

    /**
     * Takes the load-more footer offset as its sticky offset while the footer is being dragged.
     */
    private ConsecutiveScrollView scrollView;

    // 主体排序
    private TakeoutSortSelectionView sortSelectionView;

    // 特色标签列表
    private RecyclerView tagsRecycler;
    /**
     * Shows specialTagParams, a four-item subset of selectionParams, so its positions do not line
     * up with selectionParams positions.
     */
    private TakeoutSpecialTagsAdapter specialTagsAdapter;

    // 外卖商业列表
    private TakeOutBusinessLayout businessLayout;

    // 综合排序
    private TakeOutSortCategoryExpandView sortCategoryView;
    // 待选中的综合排序
    private CheckBox pendingSortBox;

    // 参数选项
    private TakeoutParamSelectionExpandView paramSelectionView;

    // 当前选中的排序按钮
    private CheckBox selectedSortBox = null;

    // 定位未开启提示
    private TakeoutTurnOnLocatePermissionHintView locatePermissionHint;
    // 定位失败提示
    private TakeoutLocFailedHintView locFailedHint;
    // 外卖模块筛选
    private TakeoutFilterParams filterParams;
    // 特色选项
    private final List<SelectionParam> selectionParams = new ArrayList<>();
    /**
     * Holds the same SelectionParam objects as entries 0, 1, 2 and 4 of selectionParams, not
     * copies, so a selected flag changed through one list is visible through the other.
     */
    private final List<SelectionParam> specialTagParams = new ArrayList<>();

    // 开启定位提示
    private PermissionRequestHintView locationPermissionHint;

    /**
     * Bundle key for a FuncResp parcelable; open() does not set it, so from that entry point
     * waimaiModule stays null until loadModuleMenu finds the module with code "waimai".
     */
    private static final String MODULE_KEY = "TakeoutSearchResultActivity.module";
    /**
     * Bundle key for the keyword that open() passes and onCreate reads back.
     */
    private static final String SEARCH_KEYWORD_KEY = "TakeoutSearchResultActivity.searchKeyword";

    /**
     * Updated in onResume, on each permission request and by the permission callbacks;
     * onDistanceClicked reads it to choose between sorting by distance and playing the locate hint
     * animation.
     */
    private boolean hasLocationPermission = false;

    /**
     * Message codes for ResultHandler: load the first page with the located coordinates, or fall
     * back to site-city coordinates.
     */
    private static final int MSG_LOAD_PAGE = 1;
    private static final int MSG_NO_LOCATION = 2;

    /**
     * Set to true when locating ends without a city, and back to false once a page loads from a
     * located position or an address is picked.
     */
    private boolean locFailed = false;
    private String locFailedText;
    /**
     * Coordinates as strings passed to every shop query; they are null until a locate or site-city
     * lookup completes, and "0" when the site-city lookup fails or returns null.
     */
    private String longitude;
    private String latitude;

    /**
     * Starts from the intent extras (empty string when absent) and is replaced by the input text
     * on each IME search action; every shop query sends it.
     */
    private String searchKeyword;
    /**
     * Resolved once in onCreate, from the site config or a string resource.
     */
    private String neverAskHintText;

    /**
     * The order matters: the filter options and the EventBus registration come first,
     * setContentView must run before initView because initView looks up views, refreshText needs
     * those views, and initData starts network loads that write into them. Sort starts at 0, the
     * value the refresh path also returns to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        siteApi = new ServerApiClient(context);
        takeoutApi = new TakeoutClient(context, null);
        handler = new ResultHandler(Looper.myLooper(), this);
        filterParams = new TakeoutFilterParams();
        filterParams.setSort(0);
        // Each label here prefers the cached site config text and falls back to a bundled string
        // resource when no config is cached.
        TextSiteConfigResp mSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        locFailedText = mSiteConfigResp == null ? getString(TakeoutResources.StringRes2.text_loc_failed) : mSiteConfigResp.getTextLocFailed();
        neverAskHintText = mSiteConfigResp == null ? getString(TakeoutResources.StringRes2.text_location_request_permission_never_ask_hint) : mSiteConfigResp.getTextLocationRequestPermissionNeverAskHint();
        // Eight selection options with fixed codes, all unselected; the subset below picks from
        // this list by position.
        selectionParams.add(new SelectionParam("sdlj", mSiteConfigResp == null ? getString(TakeoutResources.StringRes2.text_first_single_reduction) : mSiteConfigResp.getTextFirstSingleReduction(), false));
        selectionParams.add(new SelectionParam("mpsf", mSiteConfigResp == null ? getString(TakeoutResources.StringRes2.text_free_shipping_fee) : mSiteConfigResp.getTextFreeShippingFee(), false));
        selectionParams.add(new SelectionParam("zkyh", mSiteConfigResp == null ? getString(TakeoutResources.StringRes2.text_discount_offer) : mSiteConfigResp.getTextDiscountOffer(), false));
        selectionParams.add(new SelectionParam("zsd", mSiteConfigResp == null ? getString(TakeoutResources.StringRes2.text_arrive_on_time) : mSiteConfigResp.getTextArriveOnTime(), false));
        selectionParams.add(new SelectionParam("ppsj", mSiteConfigResp == null ? getString(TakeoutResources.StringRes2.text_brand_business) : mSiteConfigResp.getTextBrandBusiness(), false));
        selectionParams.add(new SelectionParam("hdfk", mSiteConfigResp == null ? getString(TakeoutResources.StringRes2.text_cash_on_delivery) : mSiteConfigResp.getTextCashOnDelivery(), false));
        selectionParams.add(new SelectionParam("lyqs", mSiteConfigResp == null ? getString(TakeoutResources.StringRes2.text_minimum_delivery_on_zero) : mSiteConfigResp.getTextMinimumDeliveryOnZero(), false));
        selectionParams.add(new SelectionParam("xdfq", mSiteConfigResp == null ? getString(TakeoutResources.StringRes2.text_order_coupon) : mSiteConfigResp.getTextOrderCoupon(), false));
        // Takes entries 0, 1, 2 and 4 for the special-tag grid, so changing the order of the adds
        // above changes which options the grid shows.
        specialTagParams.addAll(Arrays.asList(selectionParams.get(0), selectionParams.get(1), selectionParams.get(2), selectionParams.get(4)));
        // Registered here and unregistered in onDestroy; this activity also posts
        // EventOnSelectTakeoutAddress after an address pick.
        EventBus.getDefault().register(this);
        setContentView(TakeoutResources.LayoutIds.activity_takeout_search_result);
        Intent mIntent = getIntent();
        Bundle mBundle = mIntent == null ? null : mIntent.getExtras();
        waimaiModule = mBundle == null ? null : mBundle.getParcelable(MODULE_KEY);
        // A missing intent, missing extras or a missing key all give an empty keyword rather than
        // null.
        searchKeyword = mBundle == null ? "" : mBundle.getString(SEARCH_KEYWORD_KEY, "");
        initView();
        refreshText();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Looks up or creates every view and wires their listeners; the two drop-down overlays and the
     * menu panel are added on top of the content with addContentView rather than taken from the
     * layout.
     */
    @Override
    protected void initView() {
        TextSiteConfigResp mSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        // Created here, but attached to the screen only in requestLocationAndLocate and dismissed
        // from the permission callbacks.
        locationPermissionHint = PermissionHintHelper.createHintView(this, mSiteConfigResp == null ? getString(TakeoutResources.StringRes2.text_location_request_permission_title) : mSiteConfigResp.getTextLocationRequestPermissionTitle(), mSiteConfigResp == null ? getString(TakeoutResources.StringRes2.text_location_request_permission_desc) : mSiteConfigResp.getTextLocationRequestPermissionDesc());
        titleBar = getView(TakeoutResources.ViewIds.title_bar);
        ViewGroup.MarginLayoutParams titleBarLayoutParams = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
        // Pushes the title bar below the status bar; the overlays added later use the same status
        // bar height in their top margins.
        titleBarLayoutParams.topMargin = getStatusBarHeight();
        titleBar.setTitle("");
        titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                // While editing (mask fully opaque), back leaves editing mode: it hides the mask
                // and keyboard, restores the wide margin, shows the message tag and empties the
                // input without reloading. Otherwise it leaves the activity.
                if (maskView.getAlpha() == 1.0f) {
                    maskView.setAlpha(0.0f);
                    clearSearchFocus();
                    setSearchMarginWide();
                    // The margin is changed in place on the existing layout params, so a layout
                    // request is needed for it to show.
                    searchBarContainer.requestLayout();
                    titleBar.setMsgTagAlpha(1.0f);
                    searchInput.setText("");
                } else {
                    TakeoutSearchResultActivity.this.onBackPressed();
                }
            }

            @Override
            public void onMoreChecked(boolean checked) {
                if (null != menuPanel) {
                    menuPanel.toggle();
                }
            }

            @Override
            public void onCirclePost() {
            }
        });

        maskView = getView(TakeoutResources.ViewIds.mask_view);

        searchBarContainer = getView(TakeoutResources.ViewIds.search_bar_container);
        clearButton = getView(TakeoutResources.ViewIds.clear_button);
        clearButton.setOnClickListener(v -> {
            // A tap that is not a fast double click empties the field and enters editing mode by
            // showing the mask and focusing the input.
            if (0.0f != clearButton.getAlpha() && !CommonUtil.isFastDoubleClick(clearButton)) {
                maskView.setAlpha(1.0f);
                if (searchInput.getEditableText() == null) {
                    searchInput.setText("");
                } else {
                    searchInput.getEditableText().clear();
                }
                focusSearch();
            }
        });
        searchInput = getView(TakeoutResources.ViewIds.search_input);
        // The field starts non-focusable, so a tap goes to its click listener, which enters
        // editing mode, instead of focusing it directly and raising the keyboard on open.
        clearSearchFocus();
        if (!TextUtils.isEmpty(searchKeyword)) {
            searchInput.setText(searchKeyword);
        }
        searchInput.setOnClickListener(v -> {
            maskView.setAlpha(1.0f);
            focusSearch();
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while the field has text.
                clearButton.setAlpha(TextUtils.isEmpty(searchInput.getText()) ? 0.0f : 1.0f);
            }
        });
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard's action key is set to search, and onSearchAction handles it.
        searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams mMenuPanelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The menu panel covers the whole content and stays hidden until the title bar's more
        // button toggles it.
        addContentView(menuPanel, mMenuPanelParams);
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp func) {
                directMenuModule(func.getCode(), func.getUrl());
            }

            @Override
            public void onCloseSelected() {
                // Shares the module found by loadModuleMenu or passed in the intent, using an
                // empty string for each field when no module is known.
                ShareInfoModel shareInfoModel = new ShareInfoModel(waimaiModule == null ? "" : waimaiModule.getName(), waimaiModule == null ? "" : waimaiModule.getDescription(), waimaiModule == null ? "" : waimaiModule.getUrl(), waimaiModule == null ? "" : waimaiModule.getIconUrl());
                ShareFuncConfig funcConfig = new ShareFuncConfig(waimaiModule != null ? waimaiModule.getUrl() : "");
                openShare(shareInfoModel, funcConfig);
            }

            @Override
            public void onReportSelected() {
            }
        });

        loadingFooter = getView(TakeoutResources.ViewIds.loading_footer);

        refreshLayout = getView(TakeoutResources.ViewIds.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page to fetch is already the next one, because onBusinessPageLoaded advances
                // it after a page that has more. When there is no more, the footer finishes at
                // once and the no-more label is shown.
                if (businessLayout.isLoadMore()) {
                    businessLayout.setNoMoreDataVisible(View.GONE);
                    loadBusinesses(latitude, longitude);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    businessLayout.setNoMoreDataVisible(View.VISIBLE);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh clears every filter choice and returns to sort 0 before
                // reloading; finishRefresh runs right away, not when the response arrives.
                paramSelectionView.performClear();
                sortCategoryView.animateHide();
                sortCategoryView.clearSortCategories();
                sortSelectionView.resetSort();
                selectedSortBox = null;
                filterParams.setSort(0);
                reloadBusinesses(latitude, longitude, 0);
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                // Keeps the sticky part of the scroll view in step with the load-more footer drag.
                scrollView.setStickyOffset(offset);
            }
        });
        scrollView = getView(TakeoutResources.ViewIds.scroll_view);
        businessLayout = getView(TakeoutResources.ViewIds.business_layout);
        businessLayout.setOnClickTakeOutBusinessListener(model -> {
            openDetailPage(model);
        });

        sortSelectionView = getView(TakeoutResources.ViewIds.sort_selection_view);
        // Before any sort is picked, the general-sort checkbox counts as the selected one, so the
        // first selectSortBox call unchecks it.
        selectedSortBox = sortSelectionView.getSortCategoryCB();
        sortSelectionView.setOnClickSortSelectionBarListener(new TakeoutSortSelectionView.SortSelectionListener() {
            @Override
            public void onSalesClicked(CheckBox checkBox) {
                if (2 == filterParams.getSort()) {
                    if (sortCategoryView.getVisibility() == View.VISIBLE) {
                        sortSelectionView.showGeneralSortUnselected();
                        sortCategoryView.animateHide();
                    }
                } else {
                    checkBox.setChecked(!checkBox.isChecked());
                    selectSortBox(checkBox);
                    sortSelectionView.showGeneralSortUnselected();
                    sortCategoryView.animateHide();
                    paramSelectionView.restorePendingSelection();
                    paramSelectionView.collapse();
                    reloadBusinesses(latitude, longitude, 2);
                }
            }

            @Override
            public void onGeneralSortClicked(CheckBox checkBox) {
                // General sort does not reload by itself: it records the clicked box in
                // pendingSortBox and opens the category overlay, and onCategorySelected applies
                // the choice. When sort is 1 or 2, general sort is not the active one, so its
                // unselected look is restored.
                int sort = filterParams.getSort();
                if (sortCategoryView.getVisibility() == View.VISIBLE) {
                    if (1 == sort || 2 == sort) {
                        sortSelectionView.showGeneralSortUnselected();
                    }
                    sortCategoryView.animateHide();
                } else {
                    pendingSortBox = checkBox;
                    paramSelectionView.restorePendingSelection();
                    paramSelectionView.collapse();
                    if (1 == sort || 2 == sort) {
                        sortCategoryView.clearSortCategories();
                    }
                    sortCategoryView.animateShow();
                }
            }

            @Override
            public void onDistanceClicked(CheckBox checkBox) {
                // Distance sorting uses code 1 and needs location permission; without it, the
                // locate hint plays an animation and nothing is reloaded.
                if (1 == filterParams.getSort()) {
                    if (sortCategoryView.getVisibility() == View.VISIBLE) {
                        sortSelectionView.showGeneralSortUnselected();
                        sortCategoryView.animateHide();
                    }
                } else {
                    if (!hasLocationPermission) {
                        locatePermissionHint.startAnimation(AnimationUtils.loadAnimation(context, TakeoutResources.AnimRes.locate_hint_anim));
                    } else {
                        checkBox.setChecked(!checkBox.isChecked());
                        selectSortBox(checkBox);
                        sortSelectionView.showGeneralSortUnselected();
                        sortCategoryView.animateHide();
                        paramSelectionView.restorePendingSelection();
                        paramSelectionView.collapse();
                        reloadBusinesses(latitude, longitude, 1);
                    }
                }
            }

            @Override
            public void onSelectionClicked(CheckBox checkBox) {
                // The parameter overlay toggles; closing it with this button restores the pending
                // selection, so choices not yet applied are discarded.
                int sort = filterParams.getSort();
                if (1 == sort || 2 == sort) {
                    sortSelectionView.showGeneralSortUnselected();
                }
                sortCategoryView.animateHide();
                if (paramSelectionView.getVisibility() == View.VISIBLE) {
                    paramSelectionView.restorePendingSelection();
                    paramSelectionView.collapse();
                } else {
                    paramSelectionView.expand();
                }
            }
        });

        // 综合排序分类
        sortCategoryView = new TakeOutSortCategoryExpandView(context);
        sortCategoryView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams sortCategoryViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Both overlays start 85dp below the status bar and fill the rest of the content, covering
        // the list under the bars.
        sortCategoryViewParams.topMargin = getStatusBarHeight() + DensityUtil.dp2px(context, 85.0f);
        addContentView(sortCategoryView, sortCategoryViewParams);
        sortCategoryView.setOnClickSortCategoryListener(new TakeOutSortCategoryExpandView.OnClickSortCategoryListener() {
            @Override
            public void onCategorySelected(int sort, String selection) {
                // The pending box and its label are applied even when the sort does not change;
                // the reload is skipped then. For example, picking the category with the current
                // sort code only closes the overlay.
                if (null != pendingSortBox) selectSortBox(pendingSortBox);
                sortSelectionView.selectGeneralSort(selection);
                sortCategoryView.animateHide();
                if (filterParams.getSort() == sort) return;
                reloadBusinesses(latitude, longitude, sort);
            }

            @Override
            public void onDismiss() {
                int sort = filterParams.getSort();
                if (1 == sort || 2 == sort) {
                    sortSelectionView.showGeneralSortUnselected();
                }
                sortCategoryView.animateHide();
            }
        });

        paramSelectionView = new TakeoutParamSelectionExpandView(context);
        paramSelectionView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams paramSelectionViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        paramSelectionViewParams.topMargin = getStatusBarHeight() + DensityUtil.dp2px(context, 85.0f);
        addContentView(paramSelectionView, paramSelectionViewParams);
        paramSelectionView.setOnConfigParamListener(new TakeoutParamSelectionExpandView.OnConfigParamListener() {
            @Override
            public void onSelectionsChanged(List<SelectionParam> params) {
                // The adapter is created later in initView, so events that come before it exists
                // are ignored. Flags are copied by position: params entry i drives grid item i,
                // and null entries are skipped.
                if (specialTagsAdapter == null) {
                    return;
                }
                for (int i = 0; i < params.size(); i++) {
                    SelectionParam model = params.get(i);
                    if (null == model) continue;
                    specialTagsAdapter.setItemSelected(i, model.isSelected());
                }
            }

            @Override
            public void onFilterChanged(TakeoutFilterParams filterParams, int totalSelection) {
                // The parameter named filterParams hides the field, hence the qualified this; only
                // the tag and delivery style lists are copied, and the current sort is kept for
                // the reload.
                TakeoutSearchResultActivity.this.filterParams.setSpecialTagList(filterParams.getSpecialTagList());
                TakeoutSearchResultActivity.this.filterParams.setDeliveryStyleList(filterParams.getDeliveryStyleList());
                sortSelectionView.setSelectionStatus(totalSelection > 0);
                paramSelectionView.collapse();
                reloadBusinesses(latitude, longitude, TakeoutSearchResultActivity.this.filterParams.getSort());
            }

            @Override
            public void onReset() {
                // Setting both lists to null drops those filters from the next query; the sort
                // stays as it is.
                filterParams.setSpecialTagList(null);
                filterParams.setDeliveryStyleList(null);
                sortSelectionView.setSelectionStatus(false);
                paramSelectionView.collapse();
                reloadBusinesses(latitude, longitude, filterParams.getSort());
            }
        });

        tagsRecycler = getView(TakeoutResources.ViewIds.tags_recycler);
        // Special tags are laid out four per row with vertical dividers.
        tagsRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        VerticalDividerItemDecoration dividerItemDecoration = new VerticalDividerItemDecoration
                .b_2(context)
                .G(PaintFactory.createColorResPaint(context, TakeoutResources.ColorResources.special_tags_divider, 6.f))
                .W(PaintFactory.createColorResPaint(context, TakeoutResources.ColorResources.special_tags_divider, 3.f))
                .J(true)
                .U();
        tagsRecycler.addItemDecoration(dividerItemDecoration);
        specialTagsAdapter = new TakeoutSpecialTagsAdapter(context);
        tagsRecycler.setAdapter(specialTagsAdapter);
        // A tapped tag is handed to paramSelectionView, which holds the selection state; its
        // onSelectionsChanged callback then updates this grid.
        specialTagsAdapter.setOnItemClickListener((categoryPos, modelPos, model) -> onSpecialTagSelected(categoryPos, modelPos, model));
        specialTagsAdapter.refresh(specialTagParams);

        locatePermissionHint = getView(TakeoutResources.ViewIds.locate_permission_hint);
        locatePermissionHint.setTriangleVisible(false);
        // The locate hint starts the permission flow, and the failure hint opens the address
        // picker.
        locatePermissionHint.setOnClickTurnOnLocateListener(() -> onLocateClick());
        locFailedHint = getView(TakeoutResources.ViewIds.loc_failed_hint);
        locFailedHint.setTriangleVisible(false);
        locFailedHint.setGoSelectVisible(true);
        locFailedHint.setOnClickGoSelectLocListener(() -> openSelectAddress());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (9 == requestCode) {
            Location location = data == null ? null : data.getParcelableExtra("SelectTakeoutAddressActivity.selectLocation");
            SiteCity siteCity = data == null ? null : data.getParcelableExtra("SelectTakeoutAddressActivity.selectCity");
            if (location == null) {
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    siteApi.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
                        @Override
                        public void onFail(ApiError error) {
                            latitude = "0";
                            longitude = "0";
                            reloadWithCurrentLocation();
                        }

                        @Override
                        public void onSuccess(SiteCityResp site) {
                            latitude = site == null ? "0" : site.getLat();
                            longitude = site == null ? "0" : site.getLng();
                            reloadWithCurrentLocation();
                        }
                    });
                }

            } else {
                locFailedHint.setVisibility(View.GONE);
                locFailed = false;
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
                reloadWithCurrentLocation();
            }
            EventBus.getDefault().post(new EventOnSelectTakeoutAddress(siteCity, location));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TakeoutSearchResultActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hasLocationPermission = PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (locatePermissionHint != null && hasLocationPermission) {
            locatePermissionHint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        initFilters();
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            requestLocationPermission();
        } else {
            loadSiteCity();
        }
    }

    /**
     * Like reloadBusinesses, but it keeps the sort and skips showEmpty, so the old rows stay until
     * the response replaces them. The site-city fallbacks and the address pick call it.
     */
    void reloadWithCurrentLocation() {
        if (refreshLayout != null) refreshLayout.setNoMoreData(false);
        if (businessLayout != null) {
            businessLayout.resetPaging();
            businessLayout.setNoMoreDataVisible(View.GONE);
        }
        reloadBusinesses(latitude, longitude, filterParams.getSort());
    }

    /**
     * 加载模块列表
     */
    private void loadModuleMenu() {
        // The more button is shown when the module list loads and hidden when it fails; each
        // response item is copied into a FuncResp for the menu panel, and the one with code
        // "waimai" becomes the share target.
        siteApi.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                titleBar.setMoreVisible(false);
            }

            @Override
            public void onSuccess(List<MoreModuleResp> moreModuleResps) {
                titleBar.setMoreVisible(true);
                List<FuncResp> menuModules = new ArrayList<>();
                for (MoreModuleResp resp : moreModuleResps) {
                    FuncResp menuModule = new FuncResp();
                    menuModule.setName(resp.getName());
                    menuModule.setCode(resp.getCode());
                    menuModule.setIconUrl(resp.getIconUrl());
                    menuModule.setUrl(resp.getUrl());
                    menuModule.setTitle(resp.getTitle());
                    menuModule.setDescription(resp.getDescription());
                    menuModule.setLogo(resp.getLogo());
                    menuModule.setShowH5(resp.isShowH5());
                    menuModules.add(menuModule);
                    if (resp.getCode().equals("waimai")) {
                        waimaiModule = menuModule;
                    }
                }
                menuPanel.setFuncs(menuModules);
            }
        });
    }

    /**
     * 初始化筛选栏
     */
    private void initFilters() {
        // Starts the module menu load and fills both overlays: sort categories, delivery styles,
        // and the eight selection options as special tags.
        loadModuleMenu();

        sortCategoryView.showSortCategories();
        paramSelectionView.loadDeliveryStyles();
        paramSelectionView.setSpecialTags(selectionParams);
    }

    private void loadSiteCity() {
        // Shows the locate hint, then takes the site city coordinates; a failed or null response
        // sets both to "0", so a query follows in every outcome.
        locatePermissionHint.setVisibility(View.VISIBLE);
        siteApi.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                latitude = "0";
                longitude = "0";
                reloadWithCurrentLocation();
            }

            @Override
            public void onSuccess(SiteCityResp site) {
                latitude = site == null ? "0" : site.getLat();
                longitude = site == null ? "0" : site.getLng();
                reloadWithCurrentLocation();
            }
        });
    }

    private void refreshText() {
        // Does nothing when no site config is cached, leaving the resource texts in place.
        TextSiteConfigResp mSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        if (mSiteConfigResp == null) return;
        searchInput.setHint(mSiteConfigResp.getTextSearchHint());
        sortSelectionView.refreshText(mSiteConfigResp);
        businessLayout.refreshText(mSiteConfigResp);
        sortCategoryView.refreshText(mSiteConfigResp);
        paramSelectionView.refreshText(mSiteConfigResp);
        locationPermissionHint.refreshText(mSiteConfigResp);
        locFailedHint.refreshText(mSiteConfigResp);
    }

    /**
     * 加载外卖商家
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void loadBusinesses(String latitude, String longitude) {
        // The page comes from businessLayout; a null filterParams sends sort 0 and empty tag and
        // delivery style values.
        takeoutApi.getShopList(businessLayout.getCurrentPage(), latitude, longitude, filterParams == null ? 0 : filterParams.getSort(),
                filterParams == null ? "" : filterParams.getSpecialTagIds(),
                filterParams == null ? "" : filterParams.getDeliveryStyle(),
                searchKeyword, null, new ResultCallback<PageTakeOutBusinessResp, ApiError>() {
                    @Override
                    public void onFail(ApiError error) {
                        showLoadError();
                    }

                    @Override
                    public void onSuccess(PageTakeOutBusinessResp model) {
                        onBusinessPageLoaded(model);
                    }
                });
    }

    private void showLoadError() {
        // A failure on page 1 replaces the list with null data, while on later pages it is passed
        // in append mode; the footer ends in the no-more state but the label stays hidden.
        businessLayout.setData(businessLayout.getCurrentPage() == 1, null);
        refreshLayout.finishLoadMoreWithNoMoreData();
        businessLayout.setNoMoreDataVisible(View.GONE);
    }

    private void onBusinessPageLoaded(PageTakeOutBusinessResp model) {
        // A null response leaves the footer still loading.
        if (model == null) return;
        PageInfoResp pageInfoResp = model.getPageInfo();
        // The page reported by the server wins; without page info the local page is kept.
        businessLayout.setCurrentPage(pageInfoResp == null ? businessLayout.getCurrentPage() : pageInfoResp.getCurrentPage());
        // There is more when the current page is below the total; without page info there is none.
        businessLayout.setLoadMore(pageInfoResp != null && businessLayout.getCurrentPage() < pageInfoResp.getTotalPage());
        // Page 1 replaces the rows and later pages append.
        businessLayout.setData(businessLayout.getCurrentPage() == 1, model.getInfoList());
        if (businessLayout.isLoadMore()) {
            // Example: a response for page 2 of 3 sets loadMore, appends the rows and moves the
            // page to 3 for the next load-more. For page 3 of 3 loadMore is false: non-empty rows
            // show the no-more label, and empty rows finish without it.
            businessLayout.setCurrentPage(businessLayout.getCurrentPage() + 1);
            refreshLayout.finishLoadMore(true);
            businessLayout.setNoMoreDataVisible(View.GONE);
        } else if (model.getInfoList() == null || model.getInfoList().isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            businessLayout.setNoMoreDataVisible(View.GONE);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
            businessLayout.setNoMoreDataVisible(View.VISIBLE);
        }
    }

    /**
     * 重新加载外卖商家
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param sort      筛选项
     */
    private void reloadBusinesses(String latitude, String longitude, int sort) {
        // The sort is stored before loadBusinesses because the query reads it from filterParams;
        // resetting paging and showing the empty state make the response replace the list.
        if (null != refreshLayout) refreshLayout.setNoMoreData(false);
        if (null != businessLayout) {
            businessLayout.resetPaging();
            businessLayout.showEmpty();
        }
        filterParams.setSort(sort);
        loadBusinesses(latitude, longitude);
    }

    private void focusSearch() {
        // Focusability has to be restored first, because clearSearchFocus leaves the field
        // non-focusable and requestFocus fails on such a view; then the keyboard opens, the margin
        // narrows and the message tag is hidden.
        searchInput.setFocusableInTouchMode(true);
        searchInput.setFocusable(true);
        searchInput.requestFocus();
        searchInput.findFocus();
        KeyboardUtils.showKeyboardView(searchInput);
        setSearchMarginNarrow();
        titleBar.setMsgTagAlpha(0.0f);
    }

    private void clearSearchFocus() {
        // Leaves the field non-focusable so the next tap reaches its click listener instead of
        // focusing it.
        searchInput.clearFocus();
        searchInput.setFocusable(false);
        searchInput.setFocusableInTouchMode(false);
        KeyboardUtils.hideKeyboardView(searchInput);
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // 开始搜索
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            searchKeyword = searchInput.getText().toString();
            // 保存历史记录
            SearchHistoryManager.getInstance().saveModuleKeyword("waimai", searchKeyword);
            /// 结束搜索
            clearSearchFocus();
            setSearchMarginWide();
            titleBar.setMsgTagAlpha(1.0f);
            maskView.setAlpha(0.0f);
            // 重新加载
            reloadBusinesses(latitude, longitude, filterParams.getSort());
        }
        return false;
    }

    private void setSearchMarginWide() {
        // Also drops focus and focusability; the 44dp end margin is set on the existing params
        // object.
        searchInput.clearFocus();
        searchInput.setFocusable(false);
        searchInput.setFocusableInTouchMode(false);
        ViewGroup.MarginLayoutParams searchBarParams = (ViewGroup.MarginLayoutParams) searchBarContainer.getLayoutParams();
        searchBarParams.setMarginEnd(DensityUtil.dp2px(context, 44f));
    }

    private void setSearchMarginNarrow() {
        // The 10dp end margin used while editing, set on the existing params object.
        ViewGroup.MarginLayoutParams searchBarParams = (ViewGroup.MarginLayoutParams) searchBarContainer.getLayoutParams();
        searchBarParams.setMarginEnd(DensityUtil.dp2px(context, 10f));
    }

    /**
     * 特色选择
     *
     * @param categoryPos 所属的选项组
     * @param modelPos    当前选项
     * @param model       选项
     */
    private void onSpecialTagSelected(int categoryPos, int modelPos, SelectionParam model) {
        // Only the model is used; both positions are ignored.
        paramSelectionView.setOutSpecialTagSelectStatus(model);
    }

    private void onLocateClick() {
        // When the privacy policy has not been shown yet, it is shown first and the request
        // continues from its callback.
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            requestLocationAndLocate();
        } else {
            showPrivacyPolicy(this::requestLocationAndLocate);
        }
    }

    /**
     * 打开选择地址界面
     */
    private void openSelectAddress() {
        SelectTakeoutAddressActivity.launchFromActivity(this, null, null);
    }

    public static void open(Activity activity, String searchKeyword) {
        // Nothing happens for a null or destroyed activity; only the keyword is passed, not the
        // module.
        if (null == activity || activity.isDestroyed()) return;
        Intent intent = new Intent(activity, TakeoutSearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_KEYWORD_KEY, searchKeyword);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Runs only once both location permissions are granted, through the dispatcher's permission
     * check. The map type comes from the app config, with a fixed default when it is unset. Both
     * callbacks rebuild the API clients and hand off to the handler instead of loading directly.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locateUser() {
        PermissionHintHelper.dismissHintView(locationPermissionHint);
        hasLocationPermission = true;
        locatePermissionHint.setVisibility(View.GONE);
        AppConfigModel configModel = AppPreferenceUtils.getAppConfig(context);
        String mapType = configModel == null || TextUtils.isEmpty(configModel.getCurrentMapType()) ? "baidu" : configModel.getCurrentMapType();
        new MapLocationService(context).locateCurrentSiteCity(mapType, new ResultCallback<SiteCity, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                siteApi = new ServerApiClient(context);
                takeoutApi = new TakeoutClient(context, null);
                if (handler != null) handler.sendMessage(Message.obtain(handler, MSG_NO_LOCATION));
            }

            @Override
            public void onSuccess(SiteCity siteCity) {
                siteApi = new ServerApiClient(context);
                takeoutApi = new TakeoutClient(context, siteCity == null ? null : siteCity.getCityId());
                if (null == siteCity) {
                    if (handler != null)
                        handler.sendMessage(Message.obtain(handler, MSG_NO_LOCATION));
                } else {
                    // The coordinates are read from LocationStore, not from the returned SiteCity.
                    latitude = LocationStore.getLatitude(context);
                    longitude = LocationStore.getLongitude(context);
                    if (handler != null)
                        handler.sendMessage(Message.obtain(handler, MSG_LOAD_PAGE, null));
                }
            }
        });
    }

    /**
     * Shows the locate hint again, so a later distance-sort click plays its animation.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionDenied() {
        PermissionHintHelper.dismissHintView(locationPermissionHint);
        hasLocationPermission = false;
        locatePermissionHint.setVisibility(View.VISIBLE);
    }

    /**
     * Same as a denial, plus a delayed dialog with neverAskHintText.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, neverAskHintText, locationPermissionHint);
        hasLocationPermission = false;
        locatePermissionHint.setVisibility(View.VISIBLE);
    }

    private void requestLocationPermission() {
        // Confirm goes to site-city coordinates; cancel hides the locate hint and runs the
        // permission check, which locates when permission is granted.
        hasLocationPermission = PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionHintHelper.checkPermissionResult(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        loadSiteCity();
                    }

                    @Override
                    public void onCancel() {
                        locatePermissionHint.setVisibility(View.GONE);
                        TakeoutSearchResultActivityPermissionsDispatcher.locateUserWithPermissionCheck(TakeoutSearchResultActivity.this);
                    }
                });
    }

    private void requestLocationAndLocate() {
        // Both branches go through the permission check to locateUser; confirm first attaches the
        // explanation hint view, which the permission callbacks later dismiss.
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        hasLocationPermission = PermissionUtils.hasSelfPermissions(context, permissions);
        PermissionHintHelper.checkPermissionResult(this, permissions, new ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionHintHelper.attachHintView(TakeoutSearchResultActivity.this, locationPermissionHint);
                TakeoutSearchResultActivityPermissionsDispatcher.locateUserWithPermissionCheck(TakeoutSearchResultActivity.this);
            }

            @Override
            public void onCancel() {
                TakeoutSearchResultActivityPermissionsDispatcher.locateUserWithPermissionCheck(TakeoutSearchResultActivity.this);
            }
        });
    }

    /**
     * Keeps at most one sort box checked by unchecking the previous one; passing the current box
     * leaves it checked.
     */
    private void selectSortBox(CheckBox checkBox) {
        if (null != selectedSortBox) selectedSortBox.setChecked(false);
        checkBox.setChecked(true);
        selectedSortBox = checkBox;
    }

    /**
     * Handles the two locate outcomes for the activity passed in, using the given looper.
     */
    static class ResultHandler extends WeakReferenceHandler<TakeoutSearchResultActivity> {

        ResultHandler(Looper looper, TakeoutSearchResultActivity host) {
            super(looper, host);
        }

        @Override
        protected void handleMessage(TakeoutSearchResultActivity host, Message msg) {
            // A null host drops the message.
            if (null == host) return;
            switch (msg.what) {
                // Sets page 1 directly, without resetPaging or showEmpty; the response still
                // replaces the rows because it is page 1.
                case MSG_LOAD_PAGE: {
                    host.locFailed = false;
                    host.locFailedHint.setVisibility(View.GONE);
                    if (host.businessLayout != null)
                        host.businessLayout.setCurrentPage(1);
                    host.loadBusinesses(host.latitude, host.longitude);
                }
                break;

                case MSG_NO_LOCATION: {
                    // 定位失败时改用站点城市的坐标
                    host.locFailed = true;
                    host.locFailedHint.setVisibility(View.VISIBLE);
                    // Same fallback as loadSiteCity without showing the locate hint: "0" when the
                    // lookup fails or returns null.
                    host.siteApi.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
                        @Override
                        public void onFail(ApiError error) {
                            host.latitude = "0";
                            host.longitude = "0";
                            host.reloadWithCurrentLocation();
                        }

                        @Override
                        public void onSuccess(SiteCityResp site) {
                            host.latitude = site == null ? "0" : site.getLat();
                            host.longitude = site == null ? "0" : site.getLng();
                            host.reloadWithCurrentLocation();
                        }
                    });
                }
                break;
            }
        }
    }
}

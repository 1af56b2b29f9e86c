/*
 * Drives the takeout home screen. It builds the header, banners, navigation, ads, special offers,
 * brand strip and a paged business list that can be sorted and filtered, and it reloads them when
 * location, city or filters change. Startup runs onCreate, then onCreateView: that wires the views
 * in initViews and calls onNetworkConnected, which fetches the home sections and resolves
 * coordinates either through the location-permission flow or from the server's site city. The
 * resolved latitude and longitude strings and filterParams are shared state that every business
 * and brand reload reads. Location results are posted to HomeFragmentHandler on the main looper,
 * and it either starts the list load or shows the failure hint and falls back to site-city
 * coordinates.
 */
package cn.calsaza.uikit.ui.takeout;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.client.TakeoutClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageTakeOutBusinessResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TakeoutCouponResp;
import cn.calsaza.nativeui.server.resp.TakeoutSelectionBrandInfoResp;
import cn.calsaza.nativeui.server.resp.TakeoutSpecialOfferInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.common.event.EventOnSelectTakeoutAddress;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.model.TakeoutFilterParams;
import cn.calsaza.uikit.ui.home.dialog.SearchDialogFragment;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.takeout.adapter.TakeoutSpecialTagsAdapter;
import cn.calsaza.uikit.ui.takeout.dialog.TakeoutCouponsDialogFragment;
import cn.calsaza.uikit.ui.takeout.widget.TakeOutBusinessLayout;
import cn.calsaza.uikit.ui.takeout.widget.TakeOutSelectionBrandsLayout;
import cn.calsaza.uikit.ui.takeout.widget.TakeOutSortCategoryExpandView;
import cn.calsaza.uikit.ui.takeout.widget.TakeOutSpecialAdsLayout;
import cn.calsaza.uikit.ui.takeout.widget.TakeOutSpecialOfferLayout;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutLocFailedHintView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutNavLayout;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutParamSelectionExpandView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutSortSelectionView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutTitleBar;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutTurnOnLocatePermissionHintView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.HotSearchFlipper;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import error.ApiError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import NetworkCallbacks.ResultCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import callback2.ConfirmListener;

import search.takeout.HotSearchItemPresenter;

/**
 * Tab fragment whose location methods carry PermissionsDispatcher annotations.
 * TakeOutHomeFragmentPermissions requests the permissions and leads to onLocationGranted,
 * onLocationDenied or onLocationNeverAskAgain. New instances come from selectTab, which stores the
 * view type argument that onCreate reads.
 */
@RuntimePermissions
public class TakeOutHomeFragment extends BaseHomeFragment {
    /**
     * Message codes posted by the callbacks in onLocationGranted and switched on in
     * HomeFragmentHandler.handleMessage.
     */
    private static final int MSG_LOCATION_LOADED = 1;
    private static final int MSG_LOCATION_FAILED = 2;

    /**
     * Set once in onCreate from requireContext. Every later load and dp conversion uses it.
     */
    private Context context;
    /**
     * Recreated together with takeoutApi whenever the location or the city changes.
     */
    private ServerApiClient homeApi;

    private TakeoutTitleBar titleBar;
    private MenuPanelView menuPanel;

    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshHeader;
    /**
     * True while the scroll position is beyond the 300 dp threshold passed to onContentScrolled.
     */
    private boolean scrollingUp = false;
    private ConsecutiveScrollView scrollView;
    private ImageView scrollTopButton;

    private HotSearchFlipper hotSearchFlipper;
    private MarginAutoBannerLayout bannerLayout;
    private ViewGroup bannerContainer;
    private TakeoutNavLayout navLayout;
    private TakeOutSpecialAdsLayout adsLayout;

    private ImageView specialOfferIcon;
    private TakeOutSpecialOfferLayout specialOfferLayout;
    private TakeOutSelectionBrandsLayout selectionBrandsLayout;

    private ViewGroup topContainer;
    /**
     * Last scroll position applied to the layout. onContentScrolled skips applyScrollLayout when
     * the new position equals it.
     */
    private int lastScrollY;

    private ViewGroup sortAnchorView;
    private ViewGroup searchBar;
    private PermissionRequestHintView permissionHintView;

    private TakeoutTurnOnLocatePermissionHintView locateHintView;
    private TakeoutLocFailedHintView locFailedHintView;

    private TextView recommendBusinessText;
    private TakeoutSortSelectionView sortSelectionView;
    /**
     * The sort box that is currently checked. selectSortBox unchecks it before checking another,
     * so at most one box it tracks stays checked. initViews seeds it with the general-sort box,
     * and a pull-to-refresh sets it to null.
     */
    private CheckBox selectedSortBox = null;
    private TakeOutSortCategoryExpandView sortCategoryView;
    /**
     * General-sort box remembered when its category panel opens, so that onCategorySelected can
     * check it once a category is picked.
     */
    private CheckBox lastClickedBox;
    private TakeoutParamSelectionExpandView paramSelectionView;
    private TakeoutSpecialTagsAdapter specialTagsAdapter;

    /**
     * Shared sort and filter state. reloadBusinesses writes its sort value, and loadBusinesses
     * reads the sort and filters for each page request.
     */
    private TakeoutFilterParams filterParams;

    private TakeOutBusinessLayout businessLayout;

    /**
     * Makes sure the coupon dialog is requested at most once per fragment instance, from whichever
     * location callback runs first.
     */
    private boolean firstLoad = true;
    /**
     * Read again from the system in onResume, checkLocationPermission and
     * requestLocationPermission. While it is false, the distance sort is refused.
     */
    private boolean hasLocationPermission = false;
    /**
     * Stays true until the first scroll callback, which moves the hint views to the bottom. The
     * failure handler uses it to choose between top and bottom placement.
     */
    private boolean firstScroll = true;
    /**
     * Set from the module info response. loadSpecialOffers does nothing while it is false,
     * including before that response arrives.
     */
    private boolean showSpecialOffer = false;

    /**
     * Read from the fragment arguments, defaulting to 3. Types 1 and 3 hide the back button, and
     * onCreateView gives type 2 a wider minimum search margin.
     */
    private int viewType;
    private String moduleUrl;
    private String moduleName;
    private String moduleTitle;
    private String moduleDescription;
    private String moduleLogo;

    private List<NavFuncResp> navFuncs;
    private TakeoutClient takeoutApi;
    /**
     * Set to true by a location failure and cleared when a location is chosen or loaded. While it
     * is true, the back-to-top button stays hidden.
     */
    private boolean locationFailed = false;

    private ViewGroup backgroundContainer;
    private ImageView headerAlphaImage;

    /**
     * Layout params objects that are held once and changed on every scroll by applyScrollLayout.
     * searchLayoutParams is captured at the end of onCreateView.
     */
    private ViewGroup.MarginLayoutParams titleLayoutParams;
    private ViewGroup.MarginLayoutParams searchLayoutParams;

    /**
     * Search bar margins. The start values come from the inflated layout and the limits from fixed
     * dp sizes; onCreateView sets all four.
     */
    private int startMargin;
    private int minStartMargin;
    private int endMargin;
    private int maxEndMargin;


    private String neverAskHintText;
    private String locFailedText;
    private String inLocateText;

    /**
     * Eight filter tags built in onCreate. quickSelectionParams holds four of the same objects, at
     * indices 0, 1, 2 and 4, for the grid of quick tags.
     */
    private final List<SelectionParam> selectionParams = new ArrayList<>();
    private final List<SelectionParam> quickSelectionParams = new ArrayList<>();

    /**
     * Whether the header uses the sticky background. It is changed only through setStickyState.
     */
    private boolean stickyState = false;
    private View statusBarSpacer;
    private View toolbarSpacer;
    private SiteCity siteCity;
    private Location location;
    /**
     * Coordinates kept as strings and passed unchanged to the brand and shop requests. They are
     * empty until resolved and become "0" when the site city cannot be loaded.
     */
    private String latitude;
    private String longitude;

    /**
     * Created in onCreate on the main looper, so location results are handled on the UI thread.
     */
    private HomeFragmentHandler mainHandler;

    /**
     * Applies one page of shops and sets up paging. The page number in the response, or the
     * current page if page info is missing, gives setData a first-page flag and decides whether
     * more pages exist. When there are more pages, currentPage is advanced so that it names the
     * next page to request. Example: page 1 of 3 passes true to setData, sets loadMore and leaves
     * currentPage at 2. Page 3 of 3 passes false, clears loadMore and shows the no-more footer.
     */
    private void bindBusinessPage(PageTakeOutBusinessResp pageTakeOutBusinessResp) {
        // A null response leaves the list and the load-more footer as they were.
        if (pageTakeOutBusinessResp == null) {
            return;
        }

        PageInfoResp pageInfoResp = pageTakeOutBusinessResp.getPageInfo();
        businessLayout.setCurrentPage(pageInfoResp == null ? businessLayout.getCurrentPage() : pageInfoResp.getCurrentPage());
        // Without page info, loadMore is false and the list is treated as finished.
        businessLayout.setLoadMore(pageInfoResp != null && businessLayout.getCurrentPage() < pageInfoResp.getTotalPage());
        businessLayout.setData(businessLayout.getCurrentPage() == 1, pageTakeOutBusinessResp.getInfoList());

        if (businessLayout.isLoadMore()) {
            // Advanced after setData so that the next loadBusinesses call requests the following
            // page.
            businessLayout.setCurrentPage(businessLayout.getCurrentPage() + 1);
            refreshLayout.finishLoadMore(true);
            businessLayout.setNoMoreDataVisible(View.GONE);

        } else if (businessLayout.getCurrentPage() == 1 && (pageTakeOutBusinessResp.getInfoList() == null || pageTakeOutBusinessResp.getInfoList().isEmpty())) {
            // An empty first page ends paging without showing the no-more footer, so an empty list
            // has no footer text.
            refreshLayout.finishLoadMoreWithNoMoreData();
            businessLayout.setNoMoreDataVisible(View.GONE);

        } else {
            // Last page of a non-empty list: paging ends and the footer is shown.
            refreshLayout.finishLoadMoreWithNoMoreData();
            businessLayout.setNoMoreDataVisible(View.VISIBLE);
        }
    }

    /**
     * Finds and wires every view, adds three overlays to the activity content and sets the
     * listeners that drive loads. It must run before onRefreshData, onNetworkConnected and any
     * scroll, because those use the fields it sets.
     */
    private void initViews(View rootView) {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // The permission explanation view is built here but attached only when a permission
        // request is confirmed. Its texts come from the cached site config, or from string
        // resources when none is cached.
        permissionHintView = PermissionHintHelper.createHintView((BaseActivity) getActivity(),
                null == siteConfig ? getString(TakeoutResources.StringRes2.Ad) : siteConfig.getTextLocationRequestPermissionTitle(),
                null == siteConfig ? getString(TakeoutResources.StringRes2.zd) : siteConfig.getTextLocationRequestPermissionDesc());

        ImageView titleBackImage = findViewOrThrow(rootView, TakeoutResources.ViewIds.za);

        titleLayoutParams = (ViewGroup.MarginLayoutParams) titleBackImage.getLayoutParams();

        statusBarSpacer = findViewOrThrow(rootView, TakeoutResources.ViewIds.aD);

        // The spacer covers the status bar plus 5 dp. onContentScrolled toggles its alpha.
        statusBarSpacer.getLayoutParams().height = getStatusBarHeight() + DensityUtil.dpToPx(context, 5.0f);

        toolbarSpacer = findViewOrThrow(rootView, TakeoutResources.ViewIds.hD);

        titleBar = findViewOrThrow(rootView, TakeoutResources.ViewIds.wo);

        titleBar.setLocAddress(inLocateText);
        titleBar.setPaddingRelative(0, getStatusBarHeight(), 0, 0);

        // Types 1 and 3 hide the back button. Values outside 1 to 3 leave the title bar as
        // inflated.
        switch (viewType) {
            case 1:
                titleBar.setVisibility(View.VISIBLE);
                titleBar.hideBackButton();
                break;
            case 2:
                titleBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                titleBar.setVisibility(View.VISIBLE);
                titleBar.hideBackButton();
                break;
        }

        titleBar.setOnClickTitleBarListener(new TakeoutTitleBar.TitleBarListener() {
            @Override
            public void onBackClicked() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onMoreToggled(boolean opened) {
                if (menuPanel != null) {
                    menuPanel.toggle();
                }
            }

            @Override
            public void onLocationClicked() {
                // Opens address selection with the current city and location. The fragment handles
                // the chosen address in onActivityResult and onSelectTakeoutAddress.
                SelectTakeoutAddressActivity.launchFromFragment(TakeOutHomeFragment.this, siteCity, location);
            }
        });

        // The menu panel is added to the activity's content view rather than to this fragment's
        // layout, so it covers the whole screen. onDestroyView removes it.
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (getActivity() != null) {
            getActivity().addContentView(menuPanel, layoutParams);
        }

        menuPanel.setStatusBarHeight(getStatusBarHeight());
        // Starts from the stored message count; showMsgCount updates it later.
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {

            @Override
            public void onFuncSelected(@NonNull FuncResp func) {
                handleFuncResp(context, func, "waimai");
            }

            @Override
            public void onCloseSelected() {
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null && !activity.isDestroyed()) {
                    // Shares the module data that loadModules fills in. The values stay null until
                    // that response arrives.
                    activity.openShare(new ShareInfoModel(moduleTitle, moduleDescription, moduleUrl, moduleLogo), new ShareFuncConfig(moduleUrl));
                }
            }

            @Override
            public void onReportSelected() {

            }
        });


        refreshLayout = rootView.findViewById(TakeoutResources.ViewIds.Fl);
        // Pull-to-refresh and load-more share this listener.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the current page of businessLayout, which bindBusinessPage
                // has already advanced.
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
                // A refresh reloads every home section, clears filters and sort, and restarts the
                // list with sort 0. The indicator is finished at once; the data arrives later
                // through the load callbacks.
                loadHomeData();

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
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                // Keeps sticky children offset by the distance the footer has been dragged.
                scrollView.setStickyOffset(offset);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);

                // Pulling the header turns the sticky background off.
                if (stickyState) {
                    setStickyState(false);
                }

                // The header is shown only once it is pulled past 44 dp; below that it stays fully
                // transparent.
                refreshHeader.setAlpha(offset > DensityUtil.dpToPx(context, 44.0f) ? 1.0f : 0.0f);
            }
        });
        // Looked up after the listener is registered. The listener reads it only during drags,
        // which happen after initViews has returned.
        refreshHeader = findViewOrThrow(rootView, TakeoutResources.ViewIds.W5);

        // 300 dp threshold beyond which onContentScrolled may show the back-to-top button.
        int headerFooterOverlap = DensityUtil.dpToPx(context, 300.0f);

        scrollView = rootView.findViewById(TakeoutResources.ViewIds.W2);
        scrollView.setOnVerticalScrollChangeListener((v, scrollY, oldScrollY, scrollState) -> onContentScrolled(headerFooterOverlap, v, scrollY, oldScrollY, scrollState));

        scrollTopButton = rootView.findViewById(TakeoutResources.ViewIds.E4);
        scrollTopButton.setOnClickListener(v -> scrollToTop(v));

        hotSearchFlipper = findViewOrThrow(rootView, TakeoutResources.ViewIds.rC);
        searchBar = rootView.findViewById(TakeoutResources.ViewIds.bg);
        searchBar.setOnClickListener(v -> openSearch(v));

        bannerLayout = rootView.findViewById(TakeoutResources.ViewIds.ib);
        bannerLayout.setPossessActivity((BaseActivity) getActivity());

        bannerContainer = rootView.findViewById(TakeoutResources.ViewIds.kb);

        navLayout = findViewOrThrow(rootView, TakeoutResources.ViewIds.Bd);
        navLayout.setOnClickNavListener((position, func) -> onNavClick(position, func));

        adsLayout = rootView.findViewById(TakeoutResources.ViewIds.hf);
        // Ads, shops, special offers and brands all open their links through openLoadPage.
        adsLayout.setOnClickSpecialAdsListener(this::openLoadPage);

        businessLayout = rootView.findViewById(TakeoutResources.ViewIds.xf);
        businessLayout.setOnClickTakeOutBusinessListener(this::openLoadPage);

        specialOfferIcon = rootView.findViewById(TakeoutResources.ViewIds.ga);
        specialOfferLayout = rootView.findViewById(TakeoutResources.ViewIds.if__2);
        specialOfferLayout.setOnClickLinkListener(this::openLoadPage);
        // Keeps specialOfferIcon the same size as the offer layout.
        specialOfferLayout.setOnSizeChangeListener((width, height, left, top) -> onSpecialOfferSizeChanged(width, height, left, top));

        selectionBrandsLayout = rootView.findViewById(TakeoutResources.ViewIds.Ze);
        selectionBrandsLayout.setOnClickLinkListener(this::openLoadPage);

        sortAnchorView = findViewOrThrow(rootView, TakeoutResources.ViewIds.se);

        recommendBusinessText = rootView.findViewById(TakeoutResources.ViewIds.Iz);

        topContainer = findViewOrThrow(rootView, TakeoutResources.ViewIds.kf);

        sortSelectionView = findViewOrThrow(rootView, TakeoutResources.ViewIds.yD);

        // The general-sort box starts as the selected box.
        selectedSortBox = sortSelectionView.getSortCategoryCB();

        // Sort values in this listener: the sales box sets 2, the distance box sets 1, a refresh
        // sets 0, and other values come from the category panel.
        sortSelectionView.setOnClickSortSelectionBarListener(new TakeoutSortSelectionView.SortSelectionListener() {
            @Override
            public void onSalesClicked(CheckBox sortSales) {
                int sort = filterParams.getSort();
                // Sales is already the active sort. A second tap only closes the category panel if
                // it is open, and nothing is reloaded.
                if (2 == sort) {
                    if (sortCategoryView.getVisibility() == View.VISIBLE) {
                        sortSelectionView.showGeneralSortUnselected();
                        sortCategoryView.animateHide();
                    }

                } else {
                    scrollToSortAnchor();

                    // selectSortBox then checks the box anyway and unchecks the previous one, so
                    // this toggle does not decide the final state.
                    sortSales.setChecked(!sortSales.isChecked());
                    selectSortBox(sortSales);
                    sortSelectionView.showGeneralSortUnselected();

                    sortCategoryView.animateHide();

                    // Any unapplied choices in the filter panel are restored before the panel
                    // collapses.
                    paramSelectionView.restorePendingSelection();
                    paramSelectionView.collapse();

                    reloadBusinesses(latitude, longitude, 2);
                }
            }

            @Override
            public void onGeneralSortClicked(CheckBox sortCategory) {
                int sort = filterParams.getSort();
                // The general-sort box opens and closes the category panel.
                if (sortCategoryView.getVisibility() == View.VISIBLE) {
                    // While sales or distance is the active sort, the general-sort label is shown
                    // as unselected.
                    if (1 == sort || 2 == sort) {
                        sortSelectionView.showGeneralSortUnselected();
                    }
                    sortCategoryView.animateHide();

                } else {
                    // Remembered so that a later category pick checks this box.
                    lastClickedBox = sortCategory;

                    scrollToSortAnchor();

                    paramSelectionView.restorePendingSelection();
                    paramSelectionView.collapse();

                    // Categories are cleared while sales or distance is active, so none of them
                    // appears picked.
                    if (1 == sort || 2 == sort) {
                        sortCategoryView.clearSortCategories();
                    }

                    sortCategoryView.animateShow();
                }
            }

            @Override
            public void onDistanceClicked(CheckBox sortDistance) {
                int sort = filterParams.getSort();
                if (1 == sort) {
                    if (sortCategoryView.getVisibility() == View.VISIBLE) {
                        sortSelectionView.showGeneralSortUnselected();
                        sortCategoryView.animateHide();
                    }

                } else {
                    // Sorting by distance needs location permission. Without it, only an animation
                    // is played on the locate hint.
                    if (hasLocationPermission) {
                        scrollToSortAnchor();

                        sortDistance.setChecked(!sortDistance.isChecked());
                        selectSortBox(sortDistance);
                        sortSelectionView.showGeneralSortUnselected();

                        sortCategoryView.animateHide();

                        paramSelectionView.restorePendingSelection();
                        paramSelectionView.collapse();

                        reloadBusinesses(latitude, longitude, 1);

                    } else {
                        locateHintView.startAnimation(AnimationUtils.loadAnimation(context, TakeoutResources.AnimationResources.Q));
                    }
                }
            }

            @Override
            public void onSelectionClicked(CheckBox sortSelection) {
                // The filter button opens and closes the filter panel, and it closes the category
                // panel first.
                scrollToSortAnchor();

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

        // Category panel overlay, placed 85 dp below the status bar in the activity content and
        // removed in onDestroyView.
        sortCategoryView = new TakeOutSortCategoryExpandView(context);
        sortCategoryView.setVisibility(View.GONE);

        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = getStatusBarHeight() + DensityUtil.dpToPx(context, 85.0f);

        getActivity().addContentView(sortCategoryView, layoutParams);

        sortCategoryView.setOnClickSortCategoryListener(new TakeOutSortCategoryExpandView.OnClickSortCategoryListener() {
            @Override
            public void onCategorySelected(int sort, String name) {
                // lastClickedBox is the general-sort box, set when the panel opened.
                if (lastClickedBox != null) {
                    selectSortBox(lastClickedBox);
                }

                sortSelectionView.selectGeneralSort(name);
                sortCategoryView.animateHide();

                // The label and panel update even when the same sort is picked, but the list is
                // reloaded only for a different sort.
                if (filterParams.getSort() == sort) {
                    return;
                }
                reloadBusinesses(latitude, longitude, sort);
            }

            @Override
            public void onDismiss() {
                // Dismissing the panel without a pick leaves the sort as it was.
                int sort = filterParams.getSort();
                if (1 == sort || 2 == sort) {
                    sortSelectionView.showGeneralSortUnselected();
                }

                sortCategoryView.animateHide();
            }
        });

        // Filter panel overlay, positioned and removed in the same way as the category panel.
        paramSelectionView = new TakeoutParamSelectionExpandView(context);
        paramSelectionView.setVisibility(View.GONE);

        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = getStatusBarHeight() + DensityUtil.dpToPx(context, 85.0f);

        getActivity().addContentView(paramSelectionView, layoutParams);

        paramSelectionView.setOnConfigParamListener(new TakeoutParamSelectionExpandView.OnConfigParamListener() {
            @Override
            public void onSelectionsChanged(List<SelectionParam> selections) {
                // Copies the selected state of each selection onto the quick-tag adapter item at
                // the same index. This is skipped until the adapter exists, and null entries are
                // skipped.
                if (specialTagsAdapter == null) {
                    return;
                }

                for (int i = 0; i < selections.size(); ++i) {
                    SelectionParam selectionParam = selections.get(i);
                    if (selectionParam != null) {
                        specialTagsAdapter.setItemSelected(i, selectionParam.isSelected());
                    }
                }
            }

            @Override
            public void onFilterChanged(TakeoutFilterParams filterParams, int selectionCount) {
                // Only the tag and delivery-style lists are copied. The fragment's own sort is
                // kept and reused for the reload.
                TakeOutHomeFragment.this.filterParams.setSpecialTagList(filterParams.getSpecialTagList());
                TakeOutHomeFragment.this.filterParams.setDeliveryStyleList(filterParams.getDeliveryStyleList());

                // The filter button shows as active when at least one selection is set.
                sortSelectionView.setSelectionStatus(selectionCount > 0);
                paramSelectionView.collapse();


                reloadBusinesses(latitude, longitude, TakeOutHomeFragment.this.filterParams.getSort());
            }

            @Override
            public void onReset() {
                // Reset clears both filter lists and reloads with the current sort.
                filterParams.setSpecialTagList(null);
                filterParams.setDeliveryStyleList(null);
                sortSelectionView.setSelectionStatus(false);
                paramSelectionView.collapse();

                reloadBusinesses(latitude, longitude, filterParams.getSort());
            }
        });

        RecyclerView specialTags = findViewOrThrow(rootView, TakeoutResources.ViewIds.Ik);
        // Quick tags shown in a four-column grid, with divider paints built from a colour
        // resource.
        specialTags.setLayoutManager(new GridLayoutManager(context, 4));

        FlexibleDividerDecoration.a_2<VerticalDividerItemDecoration.b_2> dividerBuilder = new VerticalDividerItemDecoration.b_2(context);
        specialTags.addItemDecoration(dividerBuilder
                .G(PaintFactory.createColorResPaint(context, TakeoutResources.ColorResources.ac, 6.0f))
                .W(PaintFactory.createColorResPaint(context, TakeoutResources.ColorResources.ac, 3.0f))
                .J(true)
                .U()
        );

        specialTags.setAdapter(specialTagsAdapter = new TakeoutSpecialTagsAdapter(context));
        specialTagsAdapter.setOnItemClickListener((position, sort, selection) -> onSpecialTagSelected(position, sort, selection));
        // Starts from the four shared quick-selection objects.
        specialTagsAdapter.refresh(quickSelectionParams);

        locateHintView = findViewOrThrow(rootView, TakeoutResources.ViewIds.MD);
        // One hint action runs the privacy check and the permission request. The other opens
        // address selection with no preset city or location.
        locateHintView.setOnClickTurnOnLocateListener(() -> requestLocate());

        locFailedHintView = findViewOrThrow(rootView, TakeoutResources.ViewIds.CC);
        locFailedHintView.setOnClickGoSelectLocListener(() -> selectAddress());

        // Posted so that topContainer has been laid out and reports its height. For example, a 300
        // px container at density 3 gives the list 123 + 300 = 423 px.
        topContainer.post(() -> adjustBusinessHeight());

        // Looked up with the same id as bannerContainer. setStickyState sets its background
        // colour.
        backgroundContainer = findViewOrThrow(rootView, TakeoutResources.ViewIds.kb);

        headerAlphaImage = findViewOrThrow(rootView, TakeoutResources.ViewIds.c7);
    }

    /**
     * Handles every vertical scroll of the content: spacer opacity, the first-scroll hint
     * animation, the sticky background, the back-to-top button and, when the position changed, the
     * title and search bar layout.
     */
    private void onContentScrolled(int headerFooterOverlap, View view, int scrollY, int oldScrollY, int scrollState) {
        // The spacers become opaque only when the page is scrolled and the search bar is stuck at
        // the top.
        if (scrollY > 0 && scrollView.theChildIsStick(searchBar)) {
            statusBarSpacer.setAlpha(1.0f);
            toolbarSpacer.setAlpha(1.0f);

        } else {
            statusBarSpacer.setAlpha(0.0f);
            toolbarSpacer.setAlpha(0.0f);
        }

        if (!firstScroll) {
            // nothing to do;

        } else {
            // The first scroll moves both hint views from the top, where they were shown with a
            // pointer triangle, to the bottom through animateHintIn.
            firstScroll = false;

            locateHintView.setTriangleVisible(false);
            locFailedHintView.setTriangleVisible(false);

            animateHintIn(locateHintView);
            animateHintIn(locFailedHintView);
        }

        // Any scroll turns the sticky state on; only a header pull turns it off.
        if (!stickyState) {
            setStickyState(true);
        }

        // The back-to-top button shows only past the threshold and only while the scroll state is 0
        scrollingUp = scrollY > headerFooterOverlap;
        if (!scrollingUp || locationFailed) {
            setScrollTopVisible(false);

        } else {
            // Scroll states other than 0 and 1 leave the button as it is.
            if (scrollState == 0) {
                setScrollTopVisible(true);

            } else if (1 == scrollState) {
                setScrollTopVisible(false);
            }
        }

        // An unchanged position skips the relayout. lastScrollY is updated only after
        // applyScrollLayout has run.
        if (scrollY == lastScrollY) {
            return;
        }

        applyScrollLayout(scrollY);

        lastScrollY = scrollY;
    }

    private void scrollToTop(View cell) {
        if (scrollView != null) {
            // Jumps to the top without animation.
            scrollView.scrollTo(0, 0);
        }
    }

    private void openSearchResult(String keyword) {
        TakeoutSearchResultActivity.open(getActivity(), keyword);
    }

    private void openSearch(View cell) {
        HotSearchResp hotSearchResp = hotSearchFlipper.getCurrentHotSearch();

        // The search dialog is pre-filled with the hot search keyword currently on display, or
        // left empty when there is none.
        SearchDialogFragment searchDialogFragment = SearchDialogFragment.newInstance(
                "waimai", hotSearchResp == null ? "" : hotSearchResp.getKeyword());

        searchDialogFragment.setKeywordListener(keyword -> openSearchResult(keyword));
        // Added with state loss allowed, so a tap after the state has been saved does not throw.
        getChildFragmentManager().beginTransaction().add(searchDialogFragment, "").commitAllowingStateLoss();
    }

    private void onNavClick(int position, FuncResp func) {
        // Entries flagged paotui open their link directly. Others open the takeout list at the
        // tapped position, with the raw navFuncs list, the current city and the current location.
        if (func == null) {
            return;
        }

        if (func.isPaotui()) {
            openLoadPage(func.getUrl());

        } else {
            TakeoutListActivity.launch(TakeOutHomeFragment.this, position, navFuncs, siteCity, location);
        }
    }

    private void onSpecialOfferSizeChanged(int width, int height, int left, int top) {
        // Resizes the icon to match the offer layout and loads a rounded-corner drawable into it.
        ViewGroup.LayoutParams layoutParams = specialOfferIcon.getLayoutParams();

        layoutParams.width = width;
        layoutParams.height = height;

        specialOfferIcon.setLayoutParams(layoutParams);

        ImageLoader.loadResourceId(context, TakeoutResources.DrawableResources.ad, 10.0f, RoundedCornersTransformation.CornerType.ALL, 22, Color.WHITE, specialOfferIcon);
    }

    private void onSpecialTagSelected(int position, int sort, SelectionParam selection) {
        // Forwards the quick-tag selection to the filter panel and scrolls to the sort bar.
        paramSelectionView.setOutSpecialTagSelectStatus(selection);
        scrollToSortAnchor();
    }

    private void requestLocate() {
        // The permission request waits until the privacy policy has been shown. Otherwise the
        // request is passed as a callback to the activity's privacy policy display.
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            requestLocationPermission();

        } else {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showPrivacyPolicy(() -> requestLocationPermission());
            }
        }
    }

    private void selectAddress() {
        SelectTakeoutAddressActivity.launchFromFragment(TakeOutHomeFragment.this, null, null);
    }

    private void adjustBusinessHeight() {
        businessLayout.setAdjustHeight(DensityUtil.dpToPx(context, 41.0f) + topContainer.getHeight());
    }

    private void loadBusinesses(String lat, String lng) {
        // Requests the page held in businessLayout with the shared coordinates and filters.
        // Failure shows an empty list and success goes to bindBusinessPage. A null filterParams
        // would send sort 0 and empty filters, but onCreate always creates it.
        this.takeoutApi.getShopList(businessLayout.getCurrentPage(), lat, lng,
                filterParams == null ? 0 : filterParams.getSort(),
                filterParams == null ? "" : filterParams.getSpecialTagIds(),
                filterParams == null ? "" : filterParams.getDeliveryStyle(),
                null, null, new ResultCallback<PageTakeOutBusinessResp, ApiError>() {
                    @Override
                    public void onFail(ApiError apiError) {
                        showBusinessEmpty();
                    }

                    @Override
                    public void onSuccess(PageTakeOutBusinessResp takeOutPageResp) {
                        bindBusinessPage(takeOutPageResp);
                    }
                });
    }

    private void loadNavFuncs() {
        this.takeoutApi.getNavFuncs(new ResultCallback<List<NavFuncResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                navLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<NavFuncResp> result) {
                // The raw list is kept for TakeoutListActivity, and it is stored even when empty.
                navFuncs = result;
                // An empty or missing result hides the navigation row.
                if (result == null || result.isEmpty()) {
                    navLayout.setVisibility(View.GONE);

                    return;
                }

                List<FuncResp> funcs = new ArrayList<>();
                for (NavFuncResp nav : result) {
                    FuncResp item = new FuncResp(nav.getTitle(), nav.getIconUrl(), nav.getLink());
                    // Each entry keeps its paotui flag, which onNavClick reads.
                    item.setPaotui(nav.getPaotui());

                    funcs.add(item);
                }

                navLayout.setVisibility(View.VISIBLE);
                navLayout.setFuncs(funcs);
            }
        });
    }

    private void loadHotSearch() {
        homeApi.loadHotSearch("waimai", new ResultCallback<List<HotSearchResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (hotSearchFlipper != null) {
                    // A failure clears the flipper.
                    hotSearchFlipper.updateItems(getActivity(), null, null);
                }
            }

            @Override
            public void onSuccess(List<HotSearchResp> responses) {
                List<View> views = new ArrayList<>();

                // A view is built only for each non-null item, so views can be shorter than
                // responses when the list contains nulls.
                if (responses != null && !responses.isEmpty()) {
                    for (HotSearchResp resp : responses) {
                        if (resp == null) {
                            continue;
                        }
                        HotSearchItemPresenter itemPresenter = new HotSearchItemPresenter(context, resp);
                        views.add(itemPresenter.getRootView());
                    }
                }

                if (hotSearchFlipper != null) {
                    hotSearchFlipper.updateItems(getActivity(), responses, views);
                }
            }
        });
    }

    private void loadModules() {
        // Two independent requests: the module list fills the menu and the title, and the module
        // info decides whether the special offer section is shown.
        homeApi.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                titleBar.setMoreEnabled(false);
            }

            @Override
            public void onSuccess(List<MoreModuleResp> moduleInfo) {
                titleBar.setMoreEnabled(true);

                List<FuncResp> funcs = new ArrayList<>();
                for (MoreModuleResp resp : moduleInfo) {
                    FuncResp funcResp = new FuncResp();
                    funcResp.setName(resp.getName());
                    funcResp.setCode(resp.getCode());
                    funcResp.setIconUrl(resp.getIconUrl());
                    funcResp.setUrl(resp.getUrl());
                    funcResp.setTitle(resp.getTitle());
                    funcResp.setDescription(resp.getDescription());
                    funcResp.setLogo(resp.getLogo());
                    funcResp.setShowH5(resp.isShowH5());

                    funcs.add(funcResp);

                    // The entry with code "waimai" supplies the title bar name and the share data
                    // used by onCloseSelected.
                    if (resp.getCode().equals("waimai")) {
                        moduleTitle = resp.getTitle();
                        moduleDescription = resp.getDescription();
                        moduleLogo = resp.getLogo();
                        moduleName = resp.getName();
                    }
                }

                menuPanel.setFuncs(funcs);
                titleBar.setTitle(moduleName);

            }
        });

        homeApi.loadModuleInfo("waimai", new ResultCallback<ModuleInfoResp, ApiError>() {

            @Override
            public void onSuccess(ModuleInfoResp resp) {
                // Sets the flag before loadSpecialOffers checks it. The location callbacks also
                // call loadSpecialOffers, so offers load from whichever call comes after this flag
                // is true.
                showSpecialOffer = resp.isShowSpecialOffer();
                moduleUrl = resp.getModuleUrl();

                if (specialOfferLayout != null && showSpecialOffer) {
                    specialOfferLayout.bindHeader(moduleUrl, resp.getSaleTitle(), resp.getSaleSubTitle());
                    loadSpecialOffers();

                } else {
                    specialOfferIcon.setVisibility(View.GONE);
                    specialOfferLayout.setVisibility(View.GONE);
                }
            }

            // A failed module info request changes nothing, so showSpecialOffer keeps its previous
            // value.
            @Override
            public void onFail(ApiError apiError) {

            }
        });
    }

    private void loadBrands(String lat, String lng) {
        // The brand strip is shown only for a non-empty result at the given coordinates.
        takeoutApi.getSelectionBrands(lat, lng, new ResultCallback<List<TakeoutSelectionBrandInfoResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                selectionBrandsLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<TakeoutSelectionBrandInfoResp> result) {
                if (result == null || result.isEmpty()) {
                    selectionBrandsLayout.setVisibility(View.GONE);

                } else {
                    selectionBrandsLayout.setVisibility(View.VISIBLE);
                    selectionBrandsLayout.setBrands(result);
                }
            }
        });
    }

    private void loadAds() {
        // Converts the ads into banners for the special-ads section, which is hidden on failure or
        // an empty result.
        takeoutApi.getBannerAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                adsLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<ImageAdResp> result) {
                if (result == null || result.isEmpty()) {
                    adsLayout.setVisibility(View.GONE);

                } else {
                    List<Banner> banners = new ArrayList<>();
                    for (ImageAdResp item : result) {
                        banners.add(new Banner(item.getImgUrl(), item.getLink(), item.isShowAdvTag(), item.getAdvMarkPosition()));
                    }

                    adsLayout.setVisibility(View.VISIBLE);
                    adsLayout.setBanners(banners);
                }
            }
        });
    }

    private void loadSpecialOffers() {
        // Returns here until module info has enabled offers.
        if (!showSpecialOffer) {
            return;
        }

        takeoutApi.getSpecialOffers(new ResultCallback<List<TakeoutSpecialOfferInfoResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                specialOfferIcon.setVisibility(View.GONE);
                specialOfferLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<TakeoutSpecialOfferInfoResp> result) {
                if (result == null || result.isEmpty()) {
                    specialOfferIcon.setVisibility(View.GONE);
                    specialOfferLayout.setVisibility(View.GONE);

                } else {
                    specialOfferIcon.setVisibility(View.VISIBLE);
                    specialOfferLayout.setVisibility(View.VISIBLE);
                    specialOfferLayout.setOffers(result);
                }
            }
        });
    }

    /**
     * Restarts the list with the given sort: it clears the no-more states, resets paging, stores
     * the sort in filterParams and loads. Every sort and filter change goes through here.
     */
    private void reloadBusinesses(String lat, String lng, int sort) {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }

        if (businessLayout != null) {
            businessLayout.resetPaging();
            businessLayout.setNoMoreDataVisible(View.GONE);
        }

        filterParams.setSort(sort);

        loadBusinesses(lat, lng);
    }

    private void loadBanners() {
        // The top banners come from the splash ad request, and the container is hidden when there
        // are none.
        takeoutApi.getSplashAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<ImageAdResp> result) {
                if (result == null || result.isEmpty()) {
                    bannerContainer.setVisibility(View.GONE);

                } else {
                    List<Banner> banners = new ArrayList<>();
                    for (ImageAdResp item : result) {
                        banners.add(new Banner(item.getImgUrl(), item.getLink(), item.isShowAdvTag(), item.getAdvMarkPosition()));
                    }
                    bannerContainer.setVisibility(View.VISIBLE);
                    bannerLayout.setBanners(banners);
                }
            }
        });
    }

    /**
     * Runs once location permission is held. It dismisses the explanation, hides the locate hint
     * and resolves the site city with the configured map type or a fixed default. Both outcomes
     * rebuild the API clients (with the city id on success), try the special offers, show the
     * coupon dialog once, and post a message to mainHandler, which starts the list or takes the
     * failure path.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationGranted() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        hasLocationPermission = true;
        locateHintView.setVisibility(View.GONE);

        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        // Default used when the app config is missing or names no map type.
        String mapType = "baidu";

        if (appConfig != null && !TextUtils.isEmpty(appConfig.getCurrentMapType())) {
            mapType = appConfig.getCurrentMapType();
        }
        new MapLocationService(context).locateSiteCityBySite(mapType, new ResultCallback<SiteCity, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                siteCity = null;
                homeApi = new ServerApiClient(context);
                takeoutApi = new TakeoutClient(context, null);

                loadSpecialOffers();

                if (firstLoad) {
                    firstLoad = false;
                    loadCouponDialog(null);
                }

                if (mainHandler != null) {
                    mainHandler.sendMessage(Message.obtain(mainHandler, MSG_LOCATION_FAILED));
                }
            }

            @Override
            public void onSuccess(SiteCity city) {
                siteCity = city;

                homeApi = new ServerApiClient(context);
                takeoutApi = new TakeoutClient(context, city == null ? null : city.getCityId());

                loadSpecialOffers();

                if (firstLoad) {
                    firstLoad = false;
                    loadCouponDialog(city == null ? null : city.getCityId());
                }

                location = new Location();
                // Coordinates are read back from LocationStore. An empty value becomes 0 in the
                // Location, while the latitude and longitude strings keep the stored text.
                location.setLatitude(TextUtils.isEmpty(LocationStore.getLatitude(context)) ? 0 : Double.parseDouble(LocationStore.getLatitude(context)));
                location.setLongitude(TextUtils.isEmpty(LocationStore.getLongitude(context)) ? 0 : Double.parseDouble(LocationStore.getLongitude(context)));
                location.setLocationName(LocationStore.getName(context));
                location.setAddress(LocationStore.getAddress(context));

                latitude = LocationStore.getLatitude(context);
                longitude = LocationStore.getLongitude(context);

                if (mainHandler != null) {
                    // Loading the list waits for the handler to receive this message.
                    mainHandler.sendMessage(Message.obtain(mainHandler, MSG_LOCATION_LOADED, null));
                }
            }
        });
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        hasLocationPermission = false;
        locateHintView.setVisibility(View.VISIBLE);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationNeverAskAgain() {
        // Never-ask shows a delayed dialog with the configured hint text and leaves the locate
        // hint visible.
        PermissionHintHelper.showNeverAskDialogDelayed((BaseActivity) getActivity(), neverAskHintText, permissionHintView);

        hasLocationPermission = false;
        locateHintView.setVisibility(View.VISIBLE);
    }

    private void requestLocationPermission() {
        // Asks through the helper's confirm step. Both confirm and cancel go on to the dispatcher
        // request, and confirm also attaches the explanation view that the grant and deny
        // callbacks dismiss.
        String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

        hasLocationPermission = PermissionUtils.hasSelfPermissions(context, permissions);

        PermissionHintHelper.checkPermissionResult((BaseActivity) getActivity(), permissions, new ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionHintHelper.attachHintView((BaseActivity) getActivity(), permissionHintView);

                TakeOutHomeFragmentPermissions.requestLocationPermission(TakeOutHomeFragment.this);
            }

            @Override
            public void onCancel() {
                TakeOutHomeFragmentPermissions.requestLocationPermission(TakeOutHomeFragment.this);
            }
        });
    }

    private void scrollToSortAnchor() {
        // Scrolls to the sort anchor with an offset of -19 dp.
        scrollView.smoothScrollToChildWithOffset(sortAnchorView, DensityUtil.dpToPx(context, -19.0f));
    }

    private void selectSortBox(CheckBox sort) {
        if (selectedSortBox != null) {
            selectedSortBox.setChecked(false);
        }
        sort.setChecked(true);
        selectedSortBox = sort;
    }

    /**
     * Does nothing when the state is unchanged. Sticky uses colour C4 and an opaque header image;
     * non-sticky uses colour ac and makes the image transparent.
     */
    private void setStickyState(boolean newState) {
        if (stickyState == newState) {
            return;
        }

        stickyState = newState;
        if (stickyState) {
            backgroundContainer.setBackgroundColor(ImageUtils.getColorById(context, TakeoutResources.ColorResources.C4));

        } else {
            backgroundContainer.setBackgroundColor(ImageUtils.getColorById(context, TakeoutResources.ColorResources.ac));
        }

        headerAlphaImage.setAlpha(stickyState ? 1.0f : 0.0f);
    }

    /**
     * Used when location cannot be read yet. It shows the locate hint at the top with its
     * triangle, then takes coordinates from the server's site city and reloads brands and shops. A
     * failure or a null response sets both coordinates to "0".
     */
    private void loadCityAndLocate() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) locateHintView.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight() + DensityUtil.dpToPx(context, 35.0f);

        locateHintView.setTriangleVisible(true);
        locateHintView.setVisibility(View.VISIBLE);

        homeApi.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                latitude = "0";
                longitude = "0";

                reloadAll();
            }

            @Override
            public void onSuccess(SiteCityResp cityResp) {
                latitude = cityResp == null ? "0" : cityResp.getLat();
                longitude = cityResp == null ? "0" : cityResp.getLng();

                titleBar.setLocAddress(cityResp == null ? "" : cityResp.getChineseName());
                reloadAll();
            }
        });
    }

    private void setScrollTopVisible(boolean visible) {
        // Changes visibility only when it differs, so repeated scroll callbacks do not set it
        // again.
        if (scrollTopButton == null) {
            return;

        } else if (visible && scrollTopButton.getVisibility() == View.VISIBLE) {
            return;

        } else if (!visible && View.GONE == scrollTopButton.getVisibility()) {
            return;
        }

        scrollTopButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showBusinessEmpty() {
        // After a failed page request, the first page gets no data, paging ends and the footer
        // stays hidden.
        businessLayout.setData(businessLayout.getCurrentPage() == 1, null);
        refreshLayout.finishLoadMoreWithNoMoreData();
        businessLayout.setNoMoreDataVisible(View.GONE);
    }

    private void bounceView(View v) {
        Animator btnAnimator = AnimatorInflater.loadAnimator(v.getContext(), TakeoutResources.AnimatorResources.a);
        btnAnimator.setTarget(v);
        btnAnimator.start();
    }

    /**
     * Plays the intro animator, then anchors the hint to the bottom of its parent with a 12 dp
     * margin, shows the go-select button of the failed hint, and bounces the view. The parameter
     * shadows the locateHintView field, so the listener works on the view passed in, while the
     * go-select call targets locFailedHintView.
     */
    private void animateHintIn(View locateHintView) {
        Animator animator = AnimatorInflater.loadAnimator(locateHintView.getContext(), TakeoutResources.AnimatorResources.t);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) locateHintView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) locateHintView.getLayoutParams();
                p.bottomMargin = DensityUtil.dpToPx(context, 12.0f);

                locateHintView.setLayoutParams(p);

                if (locateHintView instanceof TakeoutLocFailedHintView) {
                    locFailedHintView.setGoSelectVisible(true);
                }

                bounceView(locateHintView);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        animator.setTarget(locateHintView);
        animator.start();
    }

    /**
     * Shifts the title up by the scroll distance and slides the search bar margins. The start
     * margin moves toward minStartMargin from either side and stops there, and the end margin
     * grows up to maxEndMargin. Example: start 120, minimum 45 and scroll 30 give a margin of 90
     * and alpha (120 - 30) / 90 = 1. At scroll 100 the margin is held at 45 and alpha becomes 20 /
     * 45, about 0.44.
     */
    private void applyScrollLayout(int vScrollY) {
        titleLayoutParams.topMargin = -vScrollY;

        float searchStartMargin;
        if (startMargin > minStartMargin) {
            searchStartMargin = startMargin - vScrollY * 1.0f;
            if (searchStartMargin < minStartMargin) {
                searchStartMargin = minStartMargin;
            }

        } else {
            searchStartMargin = startMargin + vScrollY * 1.0f;
            if (searchStartMargin > minStartMargin) {
                searchStartMargin = minStartMargin;
            }
        }

        // Example: an end margin of 30 and a limit of 135 give 80 at scroll 50, and 135 from
        // scroll 105 onward.
        float searchEndMargin = endMargin + vScrollY * 1.0f;
        if (searchEndMargin > maxEndMargin) {
            searchEndMargin = maxEndMargin;
        }

        // Float division, because searchStartMargin is a float. The value is passed to the title
        // bar exactly as computed.
        float alpha = (startMargin - vScrollY) / searchStartMargin;

        titleBar.setTitleAndLocAlpha(alpha);

        searchLayoutParams.setMarginStart((int) searchStartMargin);
        searchLayoutParams.setMarginEnd((int) searchEndMargin);
        hotSearchFlipper.setLayoutParams(searchLayoutParams);
    }

    /**
     * Starts the section requests, which run independently and each update their own view. Brands
     * and shops are not loaded here; reloadAll, onSelectCity and the location handler load them.
     * The filter panel also loads delivery styles and receives the eight tags.
     */
    private void loadHomeData() {
        loadHotSearch();
        loadModules();
        loadBanners();
        loadNavFuncs();
        loadAds();

        sortCategoryView.showSortCategories();

        paramSelectionView.loadDeliveryStyles();
        paramSelectionView.setSpecialTags(selectionParams);
    }

    /**
     * Requests coupons through the current client and shows them in a dialog together with the
     * given city id. Nothing is shown on failure, on an empty result, or once the fragment is no
     * longer added.
     */
    private void loadCouponDialog(String cityId) {
        takeoutApi.getCoupons(new ResultCallback<List<TakeoutCouponResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {

            }

            @Override
            public void onSuccess(List<TakeoutCouponResp> result) {
                if (result == null || result.isEmpty()) {
                    return;
                }

                if (isAdded()) {
                    getChildFragmentManager().beginTransaction()
                            .add(TakeoutCouponsDialogFragment.newInstance(cityId, result), "").commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * When permission is already held, this goes straight to the dispatcher, which leads to
     * onLocationGranted. Without permission no dialog is raised here, and the coordinates come
     * from the site city.
     */
    private void checkLocationPermission() {
        String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

        hasLocationPermission = PermissionUtils.hasSelfPermissions(context, permissions);

        if (hasLocationPermission) {
            locateHintView.setVisibility(View.GONE);
            TakeOutHomeFragmentPermissions.requestLocationPermission(TakeOutHomeFragment.this);
        } else {
            loadCityAndLocate();
        }
    }

    @Override
    protected void onRefreshData() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        if (siteConfig == null) {
            return;
        }

        adsLayout.setTitle(siteConfig.getTextSpecialArea());

        recommendBusinessText.setText(siteConfig.getTextRecommendBusiness());
        sortSelectionView.refreshText(siteConfig);

        businessLayout.refreshText(siteConfig);

        paramSelectionView.refreshText(siteConfig);

        sortCategoryView.refreshText(siteConfig);

        paramSelectionView.refreshText(siteConfig);

        permissionHintView.refreshText(siteConfig);

        locFailedHintView.refreshText(siteConfig);
    }

    @Override
    public BaseHomeFragment selectTab(int viewType) {
        TakeOutHomeFragment fragment = new TakeOutHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BaseHomeFragment.viewType", viewType);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Clears the no-more states, then loads brands and restarts shops with the current sort and
     * coordinates.
     */
    void reloadAll() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }

        if (businessLayout != null) {
            businessLayout.resetPaging();
            businessLayout.setNoMoreDataVisible(View.GONE);
        }

        loadBrands(latitude, longitude);
        reloadBusinesses(latitude, longitude, filterParams.getSort());
    }

    @Override
    public void loadData() {
    }

    /**
     * Stops the banner auto scroll and the hot search flipping. onPause calls this, and
     * bindListeners restarts both from onResume.
     */
    @Override
    public void setupViews() {
        if (bannerLayout != null) {
            bannerLayout.stopAutoScroll();
        }

        if (hotSearchFlipper != null) {
            hotSearchFlipper.stopFlipping();
        }
    }

    @Override
    public void bindListeners() {
        if (bannerLayout != null) {
            bannerLayout.startAutoScroll();
        }

        if (hotSearchFlipper != null) {
            hotSearchFlipper.startFlipping();
        }
    }

    @Override
    protected void onNetworkConnected() {
        loadHomeData();

        if (AppPreferenceUtils.isPrivacyShown(context)) {
            checkLocationPermission();

        } else {
            loadCityAndLocate();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 9 carries the chosen address. A result without a location triggers a site
        // city lookup only when the coordinates are still empty; otherwise the current coordinates
        // are kept. A location clears the failure state, replaces the city, location and
        // coordinates, and reloads.
        if (9 == requestCode) {
            // data may be null, in which case both extras are treated as null.
            Location location = data == null ? null : data.getParcelableExtra("SelectTakeoutAddressActivity.selectLocation");
            SiteCity siteCity = data == null ? null : data.getParcelableExtra("SelectTakeoutAddressActivity.selectCity");

            if (location == null) {
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    this.homeApi.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
                        @Override
                        public void onFail(ApiError apiError) {
                            latitude = "0";
                            longitude = "0";

                            reloadAll();
                        }

                        @Override
                        public void onSuccess(SiteCityResp cityResp) {
                            latitude = cityResp == null ? "0" : cityResp.getLat();
                            longitude = cityResp == null ? "0" : cityResp.getLng();

                            titleBar.setLocAddress(cityResp == null ? "" : cityResp.getChineseName());
                            reloadAll();
                        }
                    });
                }

            } else {
                locFailedHintView.setVisibility(View.GONE);

                locationFailed = false;
                this.siteCity = siteCity;
                this.location = location;
                this.latitude = String.valueOf(location.getLatitude());
                this.longitude = String.valueOf(location.getLongitude());

                titleBar.setLocAddress(location.getLocationName());
                reloadAll();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = requireContext();

        homeApi = new ServerApiClient(context);
        takeoutApi = new TakeoutClient(context, null);

        mainHandler = new HomeFragmentHandler(Looper.getMainLooper(), this);

        filterParams = new TakeoutFilterParams();
        filterParams.setSort(0);

        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // Texts fall back to string resources when no site config is cached.
        neverAskHintText = null == siteConfig ? getString(TakeoutResources.StringRes2.yd) : siteConfig.getTextLocationRequestPermissionNeverAskHint();
        locFailedText = null == siteConfig ? getString(TakeoutResources.StringRes2.qd) : siteConfig.getTextLocFailed();
        inLocateText = null == siteConfig ? getString(TakeoutResources.StringRes2.Yb) : siteConfig.getTextInLocate();

        // The codes passed as the first SelectionParam argument are kept as given, and every tag
        // starts unselected.
        selectionParams.add(new SelectionParam("sdlj", null == siteConfig ? getString(TakeoutResources.StringRes2.l8) : siteConfig.getTextFirstSingleReduction(), false));
        selectionParams.add(new SelectionParam("mpsf", null == siteConfig ? getString(TakeoutResources.StringRes2.F8) : siteConfig.getTextFreeShippingFee(), false));
        selectionParams.add(new SelectionParam("zkyh", null == siteConfig ? getString(TakeoutResources.StringRes2.b6) : siteConfig.getTextDiscountOffer(), false));
        selectionParams.add(new SelectionParam("zsd", null == siteConfig ? getString(TakeoutResources.StringRes2.R0) : siteConfig.getTextArriveOnTime(), false));
        selectionParams.add(new SelectionParam("ppsj", null == siteConfig ? getString(TakeoutResources.StringRes2.s1) : siteConfig.getTextBrandBusiness(), false));
        selectionParams.add(new SelectionParam("hdfk", null == siteConfig ? getString(TakeoutResources.StringRes2.b2) : siteConfig.getTextCashOnDelivery(), false));
        selectionParams.add(new SelectionParam("lyqs", null == siteConfig ? getString(TakeoutResources.StringRes2.Oe) : siteConfig.getTextMinimumDeliveryOnZero(), false));
        selectionParams.add(new SelectionParam("xdfq", null == siteConfig ? getString(TakeoutResources.StringRes2.ti) : siteConfig.getTextOrderCoupon(), false));

        // These are the same objects as in selectionParams, not copies, so a selected flag changed
        // on one object shows in both lists.
        quickSelectionParams.addAll(Arrays.asList(selectionParams.get(0), selectionParams.get(1), selectionParams.get(2), selectionParams.get(4)));

        Bundle bundle = getArguments();
        // Missing arguments or a missing key default to type 3.
        viewType = bundle == null ? 3 : bundle.getInt("BaseHomeFragment.viewType", 3);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates and wires the layout, applies the texts, starts loading, then captures the
        // search bar margins that applyScrollLayout needs. Type 2 gets a 45 dp minimum start
        // margin and the other types 15 dp, and the end margin is capped at 45 dp.
        View rootView = inflater.inflate(TakeoutResources.LayoutIds.a2, container, false);
        initViews(rootView);

        onRefreshData();
        onNetworkConnected();

        searchLayoutParams = (ViewGroup.MarginLayoutParams) hotSearchFlipper.getLayoutParams();

        startMargin = searchLayoutParams.getMarginStart();
        minStartMargin = 2 != viewType ? DensityUtil.dpToPx(context, 15.0f) : DensityUtil.dpToPx(context, 45.0f);

        endMargin = searchLayoutParams.getMarginEnd();
        maxEndMargin = DensityUtil.dpToPx(context, 45.0f);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The overlays live in the activity content, so they are detached here; otherwise they
        // would stay on screen after this view is gone.
        for (View overlay : new View[]{menuPanel, sortCategoryView, paramSelectionView}) {
            if (overlay != null && overlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the banner auto scroll when the fragment is destroyed.
        if (bannerLayout != null) {
            bannerLayout.stopAutoScroll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload eventOnForcePageReload) {
        onRefreshData();
    }

    @Override
    public void onPause() {
        super.onPause();

        setupViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to TakeOutHomeFragmentPermissions, which calls the annotated granted,
        // denied or never-ask method.
        TakeOutHomeFragmentPermissions.onRequestPermissionsResult(TakeOutHomeFragment.this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read again on each resume, so a permission granted while the screen was away hides the
        // locate hint.
        hasLocationPermission = PermissionUtils.hasSelfPermissions(context, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        if (locateHintView != null && hasLocationPermission) {
            locateHintView.setVisibility(View.GONE);
        }

        bindListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity eventOnSizeChanged) {
        if (eventOnSizeChanged.isSeparateCitySelect()) {
            return;
        }

        SiteCityResp service = eventOnSizeChanged.getSiteCity();
        homeApi = new ServerApiClient(context);
        takeoutApi = new TakeoutClient(context, service == null ? null : service.getCityId());
        loadHomeData();

        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }

        if (businessLayout != null) {
            businessLayout.resetPaging();
            businessLayout.setNoMoreDataVisible(View.GONE);
        }

        loadBrands(latitude, longitude);
        reloadBusinesses(latitude, longitude, filterParams.getSort());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTakeoutAddress(EventOnSelectTakeoutAddress eventOnSelectTakeoutAddress) {
        Location location = eventOnSelectTakeoutAddress.getLocation();
        SiteCity siteCity = eventOnSelectTakeoutAddress.getSiteCity();

        if (location == null) {
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                this.homeApi.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
                    @Override
                    public void onFail(ApiError apiError) {
                        latitude = "0";
                        longitude = "0";

                        reloadAll();
                    }

                    @Override
                    public void onSuccess(SiteCityResp cityResp) {
                        latitude = cityResp == null ? "0" : cityResp.getLat();
                        longitude = cityResp == null ? "0" : cityResp.getLng();

                        titleBar.setLocAddress(cityResp == null ? "" : cityResp.getChineseName());
                        reloadAll();
                    }
                });
            }

        } else {
            locFailedHintView.setVisibility(View.GONE);

            locationFailed = false;
            this.siteCity = siteCity;
            this.location = location;
            this.latitude = String.valueOf(location.getLatitude());
            this.longitude = String.valueOf(location.getLongitude());

            titleBar.setLocAddress(location.getLocationName());
            reloadAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount eventOnRefreshMsgCount) {
        if (menuPanel != null) {
            menuPanel.setBadgeCount(eventOnRefreshMsgCount == null ? 0 : eventOnRefreshMsgCount.getMsgCount());
        }

        if (titleBar != null) {
            titleBar.setMsgTagVisible(eventOnRefreshMsgCount != null && eventOnRefreshMsgCount.getMsgCount() > 0);
        }
    }

    /**
     * Handles location outcomes on the main looper. handleMessage receives the fragment as ref and
     * returns when ref is null.
     */
    static class HomeFragmentHandler extends WeakReferenceHandler<TakeOutHomeFragment> {

        HomeFragmentHandler(Looper looper, TakeOutHomeFragment ref) {
            super(looper, ref);
        }

        @Override
        protected void handleMessage(TakeOutHomeFragment ref, Message msg) {
            if (ref == null) {
                return;
            }

            switch (msg.what) {
                // Success: clears the failure hint, shows the stored place name, sets the current
                // page to 1 and loads brands and shops with the coordinates that onLocationGranted
                // stored.
                case MSG_LOCATION_LOADED:
                    ref.locationFailed = false;
                    ref.locFailedHintView.setVisibility(View.GONE);

                    if (ref.titleBar != null) {
                        ref.titleBar.setLocAddress(LocationStore.getName(ref.context));
                    }

                    if (ref.businessLayout != null) {
                        ref.businessLayout.setCurrentPage(1);
                    }

                    ref.loadBrands(ref.latitude, ref.longitude);
                    ref.loadBusinesses(ref.latitude, ref.longitude);
                    break;

                // Failure: hides the back-to-top button, shows the failed hint, then falls back to
                // site-city coordinates.
                case MSG_LOCATION_FAILED:
                    ref.locationFailed = true;
                    ref.setScrollTopVisible(false);

                    // Before any scroll, the hint sits under the status bar with its triangle,
                    // where loadCityAndLocate places the locate hint. After a scroll, it takes the
                    // bottom position that animateHintIn gives, with the go-select button shown
                    // and a bounce.
                    if (ref.firstScroll) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ref.locFailedHintView.getLayoutParams();
                        layoutParams.topMargin = ref.getStatusBarHeight() + DensityUtil.dpToPx(ref.context, 35.0f);
                        ref.locFailedHintView.setLayoutParams(layoutParams);

                        ref.locFailedHintView.setTriangleVisible(true);
                        ref.locFailedHintView.setGoSelectVisible(false);

                        ref.locFailedHintView.setVisibility(View.VISIBLE);

                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ref.locFailedHintView.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ref.locFailedHintView.getLayoutParams();
                        params.bottomMargin = DensityUtil.dpToPx(ref.context, 12.0f);

                        ref.locFailedHintView.setLayoutParams(params);

                        ref.locFailedHintView.setTriangleVisible(false);
                        ref.locFailedHintView.setGoSelectVisible(true);

                        ref.locFailedHintView.setVisibility(View.VISIBLE);

                        ref.bounceView(ref.locFailedHintView);
                    }

                    ref.homeApi.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
                        @Override
                        public void onFail(ApiError apiError) {
                            ref.latitude = "0";
                            ref.longitude = "0";

                            // When the site city also fails, the title shows the location-failed
                            // text and both coordinates become "0".
                            ref.titleBar.setLocAddress(ref.locFailedText);
                            ref.reloadAll();
                        }

                        @Override
                        public void onSuccess(SiteCityResp cityResp) {
                            ref.latitude = cityResp == null ? "0" : cityResp.getLat();
                            ref.longitude = cityResp == null ? "0" : cityResp.getLng();

                            ref.titleBar.setLocAddress(cityResp == null ? "" : cityResp.getChineseName());
                            ref.reloadAll();
                        }
                    });
                    break;
            }
        }
    }
}

/*
 * Drives a takeout home screen: it loads module info, menu modules, three ad slots, hot search
 * words, navigation entries and a paged shop list into a scroll view with pull-to-refresh. Loading
 * starts in onViewCreated through loadAllData. The module info callback then starts the location
 * flow, which either locates through MapLocationService once permission is held or falls back to
 * the site city's coordinates. Location results go through MainThreadHandler, and every change of
 * coordinates, sort or filter ends in reloadBusinesses, which restarts paging. Address and city
 * changes arrive as activity results or EventBus events.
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
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.SignParam;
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
import cn.calsaza.nativeui.server.resp.TakeOutBusinessResp;
import cn.calsaza.nativeui.server.resp.TakeoutCouponResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeBindingFragment;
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
import cn.calsaza.uikit.ui.home.dialog.SearchDialogFragment;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.takeout.adapter.WaimaiBusinessAdapter;
import cn.calsaza.uikit.ui.takeout.adapter.WaimaiHomeTagsAdapter;
import cn.calsaza.uikit.ui.takeout.databinding.FragmentWaimaiHomeBinding;
import cn.calsaza.uikit.ui.takeout.dialog.TakeoutCouponsDialogFragment;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutLocFailedHintView;
import cn.calsaza.uikit.ui.takeout.widget.TitleViewHolder;
import cn.calsaza.uikit.ui.takeout.widget.WaimaiHomeTitleBar;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import search.takeout.HotSearchItemPresenter;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import NetworkCallbacks.ResultCallback;
import callback2.ConfirmListener;
import error.ApiError;

@RuntimePermissions
public class WaimaiHomeFragment extends BaseHomeBindingFragment<FragmentWaimaiHomeBinding> {
    /**
     * Message codes posted by the two location callbacks in onLocationPermissionGranted and
     * handled in MainThreadHandler. Success reloads shops with the located coordinates; failure
     * shows the failed-location hint and falls back to the site city.
     */
    private static final int MSG_LOCATION_SUCCESS = 1;
    private static final int MSG_LOCATION_FAILED = 2;
    /**
     * One-shot flag: the first location result, success or failure, clears it and opens the coupon
     * dialog, so later locate attempts in the same fragment instance show no dialog.
     */
    private boolean showCoupon = true;
    /**
     * Read once in onCreate from the cached site config, or from string resources when none is
     * cached. textInLocate fills the title bar until a place name arrives; textLocFailed replaces
     * it when locating and the site city request both fail.
     */
    private String textLocFailed, textInLocate;
    /**
     * Read again from the system in checkLocationPermission, requestLocationPermission and
     * onResume, and set directly by the three permission result methods.
     */
    private boolean hasLocationPermission = false;
    /**
     * Text for the never-ask-again dialog, resolved in onCreate the same way as the texts above.
     */
    private String textNeverAskHint;
    /**
     * Both clients are rebuilt in onSelectCity and in each location callback; TakeoutClient gets
     * the city id, or null when none is known, through its constructor, so requests sent
     * afterwards use that city.
     */
    private ServerApiClient homeApi;
    private TakeoutClient takeoutApi;
    /**
     * Raw list from the last successful loadNavFuncs, stored even when null or empty, so
     * onNavClick can hand the whole list to WaimaiListActivity.
     */
    private List<NavFuncResp> navFuncs;
    /**
     * Current address and city, passed to the address picker and the list screen. Set from the
     * picker's result or event; location is also rebuilt from LocationStore after a successful
     * locate, and siteCity is cleared when locating fails.
     */
    private Location location;
    private SiteCity siteCity;
    /**
     * Coordinates sent with every shop page request, kept as strings. "0" is stored when the site
     * city cannot be fetched; empty values make a cancelled address pick fetch the site city
     * first.
     */
    private String latitude, longitude;
    /**
     * Filled by loadModuleInfo; the title goes to the title bar and the share fields and url to
     * the share sheet opened from the menu panel.
     */
    private String moduleUrl, moduleTitle, shareTitle, shareDesc, shareImage;
    private Context context;
    /**
     * Full-screen panel added to the activity's content view rather than to this fragment's
     * layout, which is why onDestroyView removes it explicitly.
     */
    private MenuPanelView menuPanel;
    private PermissionRequestHintView permissionHintView;
    private LinearLayoutManager layoutManager;
    private WaimaiBusinessAdapter businessAdapter;
    private WaimaiHomeTagsAdapter tagsAdapter;
    /**
     * Last offset seen by the scroll view listener, used to skip callbacks whose offset did not
     * change.
     */
    private int lastScrollY;
    /**
     * Read from the arguments in onCreate, 3 when absent, and used in initViews to decide whether
     * the title bar keeps its location part.
     */
    private int viewType;
    /**
     * True until the first changed scroll offset. The scroll listener clears it after moving both
     * location hints to the bottom, and MSG_LOCATION_FAILED reads it to place the failed hint at
     * the top or at the bottom.
     */
    private boolean isFirstScroll = true;
    /**
     * Id of the selected sort tab, one of "0", "1" or "2" from initSortTabs, sent as the sort
     * value of each shop page request.
     */
    private String sortId = "0";
    /**
     * Extra filter chosen in the tags grid; null when the tag with id "0", a null tag or an
     * unknown id is selected.
     */
    private SignParam filter;
    /**
     * Last visible position that triggered a preload. It stops the same last item from calling
     * loadMore again on every scroll step and is set back to 0 whenever the list restarts.
     */
    private int preloadPosition = 0;
    /**
     * Set before a full reload so resetAndLoad keeps the current items on screen instead of
     * clearing them; cleared by the first accepted shop page callback.
     */
    private boolean refreshing = false;
    /**
     * Handler on the main looper; onDestroy clears its queue and sets it to null, and the location
     * callbacks check for null before posting.
     */
    private MainThreadHandler handler;
    /**
     * Allows only one shop page request in flight. Both callbacks and resetAndLoad clear it, and
     * any other loadBusinessPage call made meanwhile returns without sending a request.
     */
    private boolean loading = false;
    /**
     * Advanced by resetAndLoad, which also clears loading so its first page is sent at once. Shop
     * page callbacks whose request was sent before the latest reset are ignored.
     */
    private int requestSeq = 0;

    /**
     * 播放入场动画
     *
     * @param view 受影响的视图
     */
    private void playEntranceAnimation(View view) {
        // The animator is inflated on each call, so every entrance plays on a fresh instance
        // targeted at the given view.
        Animator animator = AnimatorInflater.loadAnimator(view.getContext(), TakeoutResources.AnimatorResources.hint_entrance);
        animator.setTarget(view);
        animator.start();
    }

    /**
     * 定位相关提示视图动画
     *
     * @param view 视图
     */
    private void animateHintIn(View view) {
        // Plays the move animator first and only then changes the layout, so the view is
        // repositioned after it has visibly moved away.
        Animator animator = AnimatorInflater.loadAnimator(view.getContext(), TakeoutResources.AnimatorResources.hint_move);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Once the move finishes the view is pinned to its parent's bottom with a 12dp
                // margin. Both casts read the same LayoutParams object, which must belong to a
                // RelativeLayout parent.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                RelativeLayout.MarginLayoutParams marginLayoutParams = (RelativeLayout.MarginLayoutParams) view.getLayoutParams();
                marginLayoutParams.bottomMargin = DensityUtil.dpToPx(context, 12f);
                view.setLayoutParams(marginLayoutParams);
                // Only the failed-location hint gets its go-select button back;
                // MSG_LOCATION_FAILED hides that button while the hint sits under the title bar.
                if (view instanceof TakeoutLocFailedHintView) {
                    if (null != getBinding()) {
                        getBinding().locFailedHintView.setGoSelectVisible(true);
                    }
                }
                // The entrance animation starts after the layout change, so it plays at the new
                // bottom position.
                playEntranceAnimation(view);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        animator.setTarget(view);
        animator.start();
    }

    /**
     * Starts all home requests at once, and their callbacks may arrive in any order.
     * loadModuleInfo's callback also starts the location flow, and resetAndLoad sends page one
     * with whatever coordinates are known now; a later reloadBusinesses from the location flow
     * advances requestSeq and its page replaces this one.
     */
    private void loadAllData() {
        loadModuleInfo();
        loadMoreModules();
        loadTopAds();
        loadHotSearch();
        loadNavFuncs();
        loadBanners();
        resetAndLoad();
    }

    /**
     * Fetches coupons through the current takeoutApi and shows them only when the list is
     * non-empty and the fragment is still added; failures are ignored. commitAllowingStateLoss
     * lets the dialog be added even after the state was saved.
     */
    private void showCouponDialog(String cityId) {
        takeoutApi.getCoupons(new ResultCallback<List<TakeoutCouponResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {

            }

            @Override
            public void onSuccess(List<TakeoutCouponResp> list) {
                if (null != list && !list.isEmpty()) {
                    if (!isAdded()) {
                        return;
                    }
                    getChildFragmentManager().beginTransaction()
                            .add(TakeoutCouponsDialogFragment.newInstance(cityId, list), "")
                            .commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * With both location permissions held, the dispatcher's check passes at once and
     * onLocationPermissionGranted runs; without them no system dialog appears here, only the
     * permission hint and the site-city fallback from showLocationUnavailable.
     */
    private void checkLocationPermission() {
        hasLocationPermission = PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (hasLocationPermission) {
            if (null != getBinding()) {
                getBinding().locatePermissionHintView.setVisibility(View.GONE);
            }
            WaimaiHomeFragmentPermissionsDispatcher.onLocationPermissionGrantedWithPermissionCheck(this);
        } else {
            showLocationUnavailable();
        }
    }

    /**
     * Builds three sort tabs whose ids become sortId; labels come from the site config or string
     * resources. The listener maps a tab's position straight into the captured options list, so
     * tabs must be added in the same order as options.
     */
    private void initSortTabs() {
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        List<SelectionParam> options = new ArrayList<>();
        options.add(new SelectionParam("0", textSiteConfigResp == null ? getString(TakeoutResources.StringRes2.recommend) : textSiteConfigResp.getTextRecommend()));
        options.add(new SelectionParam("1", textSiteConfigResp == null ? getString(TakeoutResources.StringRes2.distance) : textSiteConfigResp.getTextDistance()));
        options.add(new SelectionParam("2", textSiteConfigResp == null ? getString(TakeoutResources.StringRes2.sales) : textSiteConfigResp.getTextSales()));

        // Options are built before this check, but tabs need the binding, so without it neither
        // tabs nor the listener are added.
        if (null == getBinding()) {
            return;
        }

        for (int i = 0, size = options.size(); i < size; i++) {
            SelectionParam param = options.get(i);
            if (null == param) {
                continue;
            }

            String title = param.getName();
            TabLayout.Tab tab = getBinding().tabLayout.newTab();
            View titleView = View.inflate(context, TakeoutResources.LayoutIds.item_waimai_sort_tab, null);
            tab.setCustomView(titleView);
            TitleViewHolder holder = new TitleViewHolder(titleView);
            holder.setTitleText(title);
            // Only the first tab starts with the selected style. The listener is added after the
            // tabs, so no selection callback runs for that first tab and sortId keeps its initial
            // "0".
            holder.setSelectedStyle(i == 0);
            getBinding().tabLayout.addTab(tab);
        }

        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (null == tab || null == tab.getCustomView()) {
                    return;
                }
                // A new TitleViewHolder wraps the tab's existing custom view, so the style is
                // applied to the same views inflated above.
                TitleViewHolder holder = new TitleViewHolder(tab.getCustomView());
                holder.setSelectedStyle(true);
                SelectionParam p = options.get(tab.getPosition());
                if (null != p) {
                    // Choosing another tab changes sortId and restarts the list from page one
                    // through reloadBusinesses; reselecting the current tab does nothing.
                    sortId = p.getId();
                    reloadBusinesses();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (null == tab || null == tab.getCustomView()) {
                    return;
                }
                TitleViewHolder holder = new TitleViewHolder(tab.getCustomView());
                holder.setSelectedStyle(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Wires every view once per view creation. It must run before loadAllData, because the load
     * callbacks use menuPanel, businessAdapter and tagsAdapter created here.
     */
    private void initViews() {
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        // The permission hint is created once here and later attached, dismissed or given new text
        // by the permission methods and onRefreshData.
        permissionHintView = PermissionHintHelper.createHintView((BaseActivity) getActivity(), textSiteConfigResp == null ? getString(TakeoutResources.StringRes2.location_request_permission_title) : textSiteConfigResp.getTextLocationRequestPermissionTitle(), textSiteConfigResp == null ? getString(TakeoutResources.StringRes2.location_request_permission_desc) : textSiteConfigResp.getTextLocationRequestPermissionDesc());
        getBinding().secondAutoBannerLayout.setPossessActivity((BaseActivity) getActivity());

        // Screen width comes from saved preferences, then from the display metrics, and is 1080 px
        // only when no WindowManager is available.
        int screenWidth = AppPreferenceUtils.getScreenWidth(context);
        if (screenWidth <= 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                screenWidth = 1080;
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                screenWidth = metrics.widthPixels;
            }
        }
        // The top banner keeps a 375:330 width-to-height ratio: a 1080 px screen gives 1080 * 330
        // / 375 = 950.4, truncated to 950 px.
        int height = (int) (screenWidth * 330f / 375f);
        getBinding().secondAutoBannerLayout.getLayoutParams().width = screenWidth;
        getBinding().secondAutoBannerLayout.getLayoutParams().height = height;

        // The category banner spans the width minus 20dp and keeps a 355:96.5 ratio; if 20dp is 60
        // px on a 1080 px screen, the height is 1020 * 96.5 / 355 ≈ 277.3, truncated to 277 px.
        int avBannerWidth = screenWidth - DensityUtil.dpToPx(context, 20);
        getBinding().autoBannerLayout.getLayoutParams().height = (int) (avBannerWidth * 96.5f / 355f);
        getBinding().autoBannerLayout.setPossessActivity((BaseActivity) getActivity());

        getBinding().recBusinessAdsView.setPossessActivity((BaseActivity) getActivity());

        // 为状态栏留出顶部间距
        getBinding().contentRootLayout.setPaddingRelative(0, getStatusBarHeight() + DensityUtil.dpToPx(context, 5f), 0, 0);

        // The title shows the in-locate text until a place name or site city name replaces it.
        getBinding().titleBar.setLocAddress(textInLocate);
        // viewType 1 and 3 hide the location part of the title bar and 2 keeps it; any other value
        // leaves the title bar as the layout defines it.
        switch (viewType) {
            case 1:
                getBinding().titleBar.setVisibility(View.VISIBLE);
                getBinding().titleBar.hideLocation();
                break;
            case 2:
                getBinding().titleBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                getBinding().titleBar.setVisibility(View.VISIBLE);
                getBinding().titleBar.hideLocation();
                break;
        }
        getBinding().titleBar.setOnClickWaimaiHomeTitleBarListener(new WaimaiHomeTitleBar.OnTitleBarClickListener() {
            @Override
            public void onLocationClick() {
                // Tapping the location part goes back in the activity; the search part opens the
                // address picker with the current city and location.
                if (null != getActivity()) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onSearchClick() {
                SelectTakeoutAddressActivity.launchFromFragment(WaimaiHomeFragment.this, siteCity, location);
            }

            @Override
            public void onMoreChecked(boolean checked) {
                if (menuPanel != null) {
                    menuPanel.toggle();
                }
            }
        });

        // The panel starts hidden, fills the activity content and is shown only by toggle from the
        // title bar's more button. Its badge starts from the stored message count and is updated
        // later by showMsgCount.
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (null != getActivity()) {
            getActivity().addContentView(menuPanel, layoutParams);
        }
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp func) {
                handleFuncResp(context, func, "waimai");
            }

            @Override
            public void onReportSelected() {
                // no-op
            }

            @Override
            public void onCloseSelected() {
                // Opens the share sheet with the module's share fields and moduleUrl, which stay
                // null until loadModuleInfo succeeds; nothing happens when the activity is gone or
                // destroyed.
                BaseActivity activity = (BaseActivity) getActivity();
                if (null != activity && !activity.isDestroyed()) {
                    activity.openShare(new ShareInfoModel(shareTitle, shareDesc, moduleUrl, shareImage), new ShareFuncConfig(moduleUrl));
                }
            }
        });

        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh restarts everything: preload tracking is cleared, refreshing
                // keeps the old shop items visible during the reload, and the spinner is closed at
                // once instead of waiting for the responses.
                preloadPosition = 0;
                refreshing = true;

                loadAllData();

                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });

        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                // Passing the footer's drag offset to the scroll view keeps its sticky child in
                // line while the footer is pulled.
                if (null == getBinding()) {
                    return;
                }
                getBinding().scrollView.setStickyOffset(offset);
            }
        });

        getBinding().scrollView.setOnVerticalScrollChangeListener((view, scrollY, oldScrollX, oldScrollY) -> {
            // Callbacks with an unchanged offset return here, so the background and stick updates
            // run once per change.
            if (scrollY == lastScrollY) {
                return;
            }

            lastScrollY = scrollY;
            if (null == getBinding()) {
                return;
            }
            // The top banner is moved up by exactly the scroll distance, so it follows the content
            // as it scrolls.
            getBinding().secondAutoBannerLayout.setTranslationY(-scrollY);

            // Past 15dp of scroll the content turns white and the search box grey; at or below
            // 15dp the top background drawable comes back with a white search box.
            int threshold = DensityUtil.dpToPx(context, 15);
            if (scrollY > threshold) {
                getBinding().scrollView.setBackgroundColor(Color.TRANSPARENT);
                getBinding().contentRootLayout.setBackgroundColor(Color.WHITE);
                getBinding().hotSearchFlipper.setBackground(ImageUtils.createColorRoundRect(context, "#FFF5F5F7", 0, null,
                        16f));
            } else {
                getBinding().scrollView.setBackgroundResource(TakeoutResources.DrawableResources.bg_waimai_home_top);
                getBinding().contentRootLayout.setBackgroundColor(Color.TRANSPARENT);
                getBinding().hotSearchFlipper.setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0, 0,
                        16f));
            }

            // While the tags grid is stuck to the top it gets a white background and the adapter
            // highlights unselected tags; otherwise both return to transparent and normal.
            boolean stick = getBinding().scrollView.theChildIsStick(getBinding().secondRecyclerView);
            getBinding().secondRecyclerView.setBackgroundColor(stick ? Color.WHITE : Color.TRANSPARENT);
            if (tagsAdapter != null) {
                tagsAdapter.setHighlightUnselected(stick);
            }

            // On the first changed offset both location hints lose their pointer triangle and are
            // moved to the bottom by animateHintIn, whether or not they are visible.
            if (isFirstScroll) {
                isFirstScroll = false;
                getBinding().locatePermissionHintView.setTriangleVisible(false);
                getBinding().locFailedHintView.setTriangleVisible(false);

                animateHintIn(getBinding().locatePermissionHintView);
                animateHintIn(getBinding().locFailedHintView);
            }
        });

        // layoutManager is kept as a field because onScrolled reads the last visible position from
        // it for preloading.
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        getBinding().recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, TakeoutResources.ColorResources.divider, 10))
                .showLastDivider(true)
                .build());
        businessAdapter = new WaimaiBusinessAdapter(context);
        businessAdapter.setListener(new WaimaiBusinessAdapter.OnItemActionListener() {
            @Override
            public void onShopClick(int position, TakeOutBusinessResp shop) {
                // 跳转至外卖详情页
                openLoadPage(shop.getUrl());
            }

            @Override
            public void onFoodClick(int position, TakeOutBusinessResp shop, TakeOutBusinessResp.FoodInfo foodInfo) {
                // A food tap opens the shop's page with the shop's type id and the food's id
                // appended as query parameters: for a url X, type id 4 and food id 7 the page
                // opened is X?typeid=4&foodid=7.
                String url = shop.getUrl() + "?typeid=" + shop.getTypeId() + "&foodid=" + foodInfo.getId();
                openLoadPage(url);
            }
        });
        getBinding().recyclerView.setAdapter(businessAdapter);
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Preloading starts when the last visible item is within 10 of the end: with 30
                // items, position 20 calls loadMore since 20 >= 30 - 10. Position -1, meaning
                // nothing is laid out, returns early; loadBusinessPage also drops calls while a
                // page is in flight.
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisiblePosition < 0) {
                    return;
                }
                if (preloadPosition != lastVisiblePosition && lastVisiblePosition >= (businessAdapter.getItemCount() - 10f)) {
                    preloadPosition = lastVisiblePosition;
                    Logger.i("预加载更多 preloadPosition="+ preloadPosition);
                    loadMore();
                }
            }
        });

        getBinding().hotSearchFlipper.setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0, 0,
                16f));
        // Tapping the hot-search box opens the search dialog prefilled with the keyword currently
        // flipped into view.
        getBinding().hotSearchFlipper.setOnClickListener(v -> onSearchClick(v));

        getBinding().navView.setOnClickNavListener((position, resp) -> onNavClick(position, resp));

        // 排序导航
        initSortTabs();

        // Tags grid of 4 columns; every tag choice goes to onSortSelected, which sets filter and
        // reloads.
        getBinding().secondRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        getBinding().secondRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, TakeoutResources.ColorResources.divider, 5))
                .showLastDivider(true)
                .build());
        tagsAdapter = new WaimaiHomeTagsAdapter(context);
        getBinding().secondRecyclerView.setAdapter(tagsAdapter);
        tagsAdapter.setListener((flag, selected, filter) -> onSortSelected(flag, selected, filter));

        // The permission hint's button goes through the privacy check in onLocateClick; the failed
        // hint's button opens the address picker with no preset city or location.
        getBinding().locatePermissionHintView.setOnClickTurnOnLocateListener(() -> onLocateClick());
        getBinding().locFailedHintView.setOnClickGoSelectLocListener(() -> openAddressSelect());
    }

    /**
     * Restarts the shop list: both footers are reopened and the adapter reset, but its items are
     * cleared only outside a refresh, so a pull refresh or reloadBusinesses keeps old shops on
     * screen until the new first page arrives.
     */
    private void resetAndLoad() {
        preloadPosition = 0;
        if (getBinding() != null) {
            getBinding().loadingFooter.setNoMoreData(false);
            getBinding().refreshLayout.setNoMoreData(false);
        }
        if (null != businessAdapter) {
            businessAdapter.reset();
            if (!refreshing) {
                businessAdapter.resetItems();
            }
        }
        requestSeq++;
        loading = false;
        loadBusinessPage();
    }

    private void openSearchResult(String keyword) {
        WaimaiSearchResultActivity.launch(getActivity(), keyword, latitude, longitude);
    }

    /**
     * Opens the search dialog prefilled with the keyword now shown in the flipper, or empty when
     * none is shown; a keyword chosen there opens the result screen with the current coordinates.
     */
    private void onSearchClick(View v) {
        if (null == getBinding()) {
            return;
        }
        HotSearchResp currentHotSearch = getBinding().hotSearchFlipper.getCurrentHotSearch();
        SearchDialogFragment fragment = SearchDialogFragment.newInstance("waimai", currentHotSearch == null ? "" :
                currentHotSearch.getKeyword());
        fragment.setKeywordListener(keyword -> openSearchResult(keyword));
        getChildFragmentManager().beginTransaction()
                .add(fragment, "")
                .commitAllowingStateLoss();
    }

    /**
     * A null entry is ignored. Entries marked isPaotui open their url through openLoadPage; others
     * open WaimaiListActivity with the entry id, the whole navigation list and the current
     * location.
     */
    private void onNavClick(int position, FuncResp resp) {
        if (null == resp) {
            return;
        }
        if (resp.isPaotui()) {
            // 跑腿
            openLoadPage(resp.getUrl());
        } else {
            // 进入二级列表
            WaimaiListActivity.launch(this, resp.getId(), navFuncs, location);
        }
    }

    /**
     * Shared by failures, null bodies and pages without a positive total. On the adapter's first
     * page it clears the list and hides the loading footer; on later pages it appends null.
     * finishLoadMore(false) ends the load-more as unsuccessful while setNoMoreData(false) leaves
     * it open for another try.
     */
    private void handleEmptyResult() {
        if (null != getBinding()) {
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(false);
        }
        if (null != businessAdapter) {
            if (businessAdapter.getPage() == 1) {
                businessAdapter.refresh(null);

                if (getBinding() != null) {
                    getBinding().loadingFooter.setVisibility(View.GONE);
                }
            } else {
                businessAdapter.appendData(null);
            }
        }
    }

    /**
     * Maps the tag id to the extra filter: "1" and "2" each set their own parameter to "1", "3"
     * sets an orderby value, and "0", an empty id from a null tag or any other id clears it. Every
     * case ends in a full reload.
     */
    private void onSortSelected(int flag, int selected, SelectionParam params) {
        String id = params == null ? "" : params.getId();
        switch (id) {
            case "0": {
                filter = null;
                break;
            }
            case "1": {
                // 优惠
                filter = new SignParam("youhui", "1");
                break;
            }
            case "2": {
                // 品牌
                filter = new SignParam("recBrand", "1");
                break;
            }
            case "3": {
                filter = new SignParam("orderby", "5");
                break;
            }
            default: {
                filter = null;
                break;
            }
        }
        reloadBusinesses();
    }

    /**
     * Location permission is requested only after the privacy notice has been shown; otherwise the
     * notice is shown first and the request runs from its callback.
     */
    private void onLocateClick() {
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            requestLocationPermission();
        } else {
            if (null != getActivity()) {
                ((BaseActivity) getActivity()).showPrivacyPolicy(() -> requestLocationPermission());
            }
        }
    }

    /**
     * Requests the adapter's current page, or 1 without an adapter, with the current coordinates,
     * sort and filter. seq captures requestSeq when the request is sent, so after a reset both
     * callbacks return early and leave loading and refreshing to the newer request; accepted
     * callbacks clear loading last so loadMore can send the next page.
     */
    private void loadBusinessPage() {
        if (loading) {
            return;
        }
        loading = true;
        final int seq = requestSeq;
        takeoutApi.getFilteredShopList(businessAdapter != null ? businessAdapter.getPage() : 1, latitude, longitude,
                "", String.valueOf(sortId), filter, new ResultCallback<PageTakeOutBusinessResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (seq != requestSeq) {
                    return;
                }
                refreshing = false;
                if (getBinding() != null) {
                    getBinding().refreshLayout.finishRefresh();
                }
                handleEmptyResult();

                loading = false;
            }

            @Override
            public void onSuccess(PageTakeOutBusinessResp list) {
                if (seq != requestSeq) {
                    return;
                }
                refreshing = false;
                if (getBinding() != null) {
                    getBinding().refreshLayout.finishRefresh();
                }

                // A null body, or a page info that is missing or has no positive total, is handled
                // as an empty result rather than as a failure.
                if (list == null) {
                    handleEmptyResult();
                } else {
                    PageInfoResp pageInfo = list.getPageInfo();
                    if (pageInfo == null || pageInfo.getTotalCount() <= 0) {
                        handleEmptyResult();
                    } else {
                        handlePageInfo(pageInfo, list.getInfoList());
                    }
                }

                loading = false;
            }
        });
    }

    private void openAddressSelect() {
        SelectTakeoutAddressActivity.launchFromFragment(WaimaiHomeFragment.this, null, null);
    }

    /**
     * hasMore compares the server's current page with its total: page 2 of 3 gives true, page 3 of
     * 3 gives false.
     */
    private void handlePageInfo(@NonNull PageInfoResp pageInfo, List<TakeOutBusinessResp> infoList) {
        int page = pageInfo.getCurrentPage();
        boolean hasMore = page < pageInfo.getTotalPage();
        bindBusinessPage(hasMore, page, infoList);
    }

    /**
     * setLoading stores hasMore on the adapter and updateLoadMoreState reads it back through
     * isLoading. setData is told whether the adapter is still on page 1, the first-page case.
     */
    private void bindBusinessPage(boolean hasMore, int page, List<TakeOutBusinessResp> list) {
        if (null != businessAdapter) {
            businessAdapter.setLoading(hasMore);
            businessAdapter.setData(businessAdapter.getPage() == 1, list);
        }
        updateLoadMoreState(true, page, list == null ? 0 : list.size());
    }

    /**
     * When more pages exist the adapter's page becomes the server's page plus one, so after page 2
     * the next request asks for page 3; otherwise both footers show no more data and the adapter
     * adds its end item.
     */
    private void updateLoadMoreState(boolean loading, int page, int size) {
        if (businessAdapter != null && businessAdapter.isLoading()) {
            businessAdapter.setPage(page + 1);

            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().loadingFooter.setNoMoreData(false);
            }
        } else {
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().loadingFooter.setNoMoreData(true);
            }

            if (businessAdapter != null) {
                businessAdapter.addNoMore();
            }
        }
    }

    /**
     * Reloads shops from page one after a change of sort, filter or coordinates: the scroll view
     * returns to the top, the tags grid loses its stuck look, and refreshing keeps old items
     * visible until the new page arrives.
     */
    private void reloadBusinesses() {
        preloadPosition = 0;
        refreshing = true;
        if (null != getBinding()) {
            getBinding().scrollView.scrollTo(0, 0);
            getBinding().secondRecyclerView.setBackgroundColor(Color.TRANSPARENT);
        }
        if (null != tagsAdapter) {
            tagsAdapter.setHighlightUnselected(false);
        }
        resetAndLoad();
    }

    /**
     * Called by the refresh layout and by preloading; it sends the next page only while the
     * adapter still reports more, otherwise it just closes both footers with no more data.
     */
    private void loadMore() {
        if (businessAdapter != null && businessAdapter.isLoading()) {
            if (getBinding() != null) {
                getBinding().loadingFooter.setNoMoreData(false);
            }
            loadBusinessPage();
        } else {
            if (getBinding() != null) {
                getBinding().loadingFooter.setNoMoreData(true);
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Two ad slots load independently: category ads feed the auto banner and floating ads feed the
     * recommended-business view. Each slot is hidden on failure or on an empty list and shown only
     * with content.
     */
    private void loadBanners() {
        takeoutApi.getCategoryAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) {
                    getBinding().autoBannerLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onSuccess(List<ImageAdResp> list) {
                if (null == list || list.isEmpty()) {
                    if (null != getBinding()) {
                        getBinding().autoBannerLayout.setVisibility(View.GONE);
                    }
                } else {
                    List<Banner> banners = new ArrayList<>();
                    for (ImageAdResp imageAdResp : list) {
                        banners.add(new Banner(imageAdResp));
                    }
                    if (null != getBinding()) {
                        getBinding().autoBannerLayout.setBanners(banners);
                        getBinding().autoBannerLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        takeoutApi.getFloatingAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) {
                    getBinding().recBusinessAdsView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onSuccess(List<ImageAdResp> list) {
                if (null == list || list.isEmpty()) {
                    if (null != getBinding()) {
                        getBinding().recBusinessAdsView.setVisibility(View.GONE);
                    }
                } else {
                    if (null != getBinding()) {
                        getBinding().recBusinessAdsView.setAds(list);
                        getBinding().recBusinessAdsView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * One view per non-null entry is built through HotSearchItemPresenter and handed to the
     * flipper with the list; on failure the flipper gets null for both.
     */
    private void loadHotSearch() {
        homeApi.loadHotSearch("waimai", new ResultCallback<List<HotSearchResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) {
                    getBinding().hotSearchFlipper.updateItems(getActivity(), null, null);
                }

            }

            @Override
            public void onSuccess(List<HotSearchResp> list) {
                List<View> views = new ArrayList<>();
                if (null != list && !list.isEmpty()) {
                    for (HotSearchResp resp : list) {
                        if (null == resp) {
                            continue;
                        }
                        HotSearchItemPresenter presenter = new HotSearchItemPresenter(context, resp);
                        views.add(presenter.getRootView());
                    }
                }
                if (null != getBinding()) {
                    getBinding().hotSearchFlipper.updateItems(getActivity(), list, views);
                }
            }
        });
    }

    /**
     * Module info supplies the title and share fields. Both callbacks then start the location
     * flow, but only after the privacy notice has been shown; before that only the site-city
     * fallback runs.
     */
    private void loadModuleInfo() {
        homeApi.loadModuleInfo("waimai", new ResultCallback<ModuleInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (AppPreferenceUtils.isPrivacyShown(context)) {
                    checkLocationPermission();
                } else {
                    showLocationUnavailable();
                }
            }

            @Override
            public void onSuccess(ModuleInfoResp resp) {
                if (null != resp) {
                    moduleUrl = resp.getModuleUrl();
                    moduleTitle = resp.getModuleTitle();
                    shareTitle = resp.getShareTitle();
                    shareDesc = resp.getShareDesc();
                    shareImage = resp.getShareImage();
                    if (null != getBinding()) {
                        getBinding().titleBar.setTitle(moduleTitle);
                    }
                }
                if (AppPreferenceUtils.isPrivacyShown(context)) {
                    checkLocationPermission();
                } else {
                    showLocationUnavailable();
                }
            }
        });
    }

    /**
     * Each more-module entry is copied field by field into a FuncResp, the type the menu panel
     * takes; failure hides the more button. menuPanel is used without a null check, so initViews
     * must have run first.
     */
    private void loadMoreModules() {
        homeApi.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) {
                    getBinding().titleBar.setMoreVisible(false);
                }
            }

            @Override
            public void onSuccess(List<MoreModuleResp> moreModuleResps) {
                if (null != getBinding()) {
                    getBinding().titleBar.setMoreVisible(true);
                }
                List<FuncResp> funcs = new ArrayList<>();
                for (MoreModuleResp resp : moreModuleResps) {
                    FuncResp func = new FuncResp();
                    func.setName(resp.getName());
                    func.setCode(resp.getCode());
                    func.setIconUrl(resp.getIconUrl());
                    func.setUrl(resp.getUrl());
                    func.setTitle(resp.getTitle());
                    func.setDescription(resp.getDescription());
                    func.setLogo(resp.getLogo());
                    func.setShowH5(resp.isShowH5());
                    funcs.add(func);
                }
                menuPanel.setFuncs(funcs);
            }
        });
    }

    /**
     * Navigation entries are turned into FuncResp items, skipping nulls; the view is shown only
     * when the list has entries and hidden on failure or an empty list.
     */
    private void loadNavFuncs() {
        takeoutApi.getNavFuncs(new ResultCallback<List<NavFuncResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) {
                    getBinding().navView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onSuccess(List<NavFuncResp> list) {
                navFuncs = list;
                if (null != list && !list.isEmpty()) {
                    List<FuncResp> funcs = new ArrayList<>();
                    for (NavFuncResp resp : list) {
                        if (null == resp) {
                            continue;
                        }
                        FuncResp func = new FuncResp(resp);
                        funcs.add(func);
                    }
                    if (null != getBinding()) {
                        getBinding().navView.setNavItems(funcs);
                        getBinding().navView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (null != getBinding()) {
                        getBinding().navView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Feed ads fill the top banner, the one moved by the scroll listener; it is hidden on failure
     * or an empty list.
     */
    private void loadTopAds() {
        takeoutApi.getFeedAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) {
                    getBinding().secondAutoBannerLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onSuccess(List<ImageAdResp> list) {
                if (null == list || list.isEmpty()) {
                    if (null != getBinding()) {
                        getBinding().secondAutoBannerLayout.setVisibility(View.GONE);
                    }
                } else {
                    List<Banner> banners = new ArrayList<>();
                    for (ImageAdResp imageAdResp : list) {
                        banners.add(new Banner(imageAdResp));
                    }
                    if (null != getBinding()) {
                        getBinding().secondAutoBannerLayout.setVisibility(View.VISIBLE);
                        getBinding().secondAutoBannerLayout.setBanners(banners);
                    }
                }
            }
        });
    }

    /**
     * PermissionHintHelper decides from the given permissions whether to confirm or cancel. On
     * confirm the explanatory hint is attached before the dispatcher check runs; on cancel the
     * check runs without the hint. Either way the dispatcher grants, asks the system, or reports
     * denial.
     */
    private void requestLocationPermission() {
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        hasLocationPermission = PermissionUtils.hasSelfPermissions(context, permissions);
        PermissionHintHelper.checkPermissionResult((BaseActivity) getActivity(), permissions, new ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionHintHelper.attachHintView((BaseActivity) getActivity(), permissionHintView);
                WaimaiHomeFragmentPermissionsDispatcher.onLocationPermissionGrantedWithPermissionCheck(WaimaiHomeFragment.this);
            }

            @Override
            public void onCancel() {
                WaimaiHomeFragmentPermissionsDispatcher.onLocationPermissionGrantedWithPermissionCheck(WaimaiHomeFragment.this);
            }
        });
    }

    /**
     * Shows the permission hint 40dp below the status bar, with its triangle 30dp past the title
     * bar's location start, then asks the server for the site city. Its coordinates are used, or
     * "0" for both when the request fails or returns null, and shops are reloaded.
     */
    private void showLocationUnavailable() {
        if (getBinding() == null) {
            return;
        }

        RelativeLayout.MarginLayoutParams marginLayoutParams = (RelativeLayout.MarginLayoutParams) getBinding().locatePermissionHintView.getLayoutParams();
        marginLayoutParams.topMargin = getStatusBarHeight() + DensityUtil.dpToPx(context, 40);
        getBinding().locatePermissionHintView.setTriangleVisible(true);
        getBinding().locatePermissionHintView.setTriangleMarginStart(getBinding().titleBar.getLocMarginStart() + DensityUtil.dpToPx(context, 30));
        getBinding().locatePermissionHintView.setVisibility(View.VISIBLE);

        homeApi.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // 获取当前城市信息失败
                latitude = "0";
                longitude = "0";
                reloadBusinesses();
            }

            @Override
            public void onSuccess(SiteCityResp resp) {
                // 获取当前城市信息成功
                latitude = resp == null ? "0" : resp.getLat();
                longitude = resp == null ? "0" : resp.getLng();
                if (null != getBinding()) {
                    getBinding().titleBar.setLocAddress(resp == null ? "" : resp.getChineseName());
                }
                reloadBusinesses();
            }
        });
    }

    /**
     * Re-applies localized texts to both hint views; nothing changes when no site config is
     * cached. Runs after onViewCreated and on each EventOnForcePageReload.
     */
    @Override
    protected void onRefreshData() {
        if (null == getBinding()) {
            return;
        }
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        if (null == textSiteConfigResp) {
            return;
        }
        permissionHintView.refreshText(textSiteConfigResp);
        getBinding().locFailedHintView.refreshText(textSiteConfigResp);
    }

    /**
     * Builds a new instance instead of changing this one; index is stored under the key that
     * onCreate reads back as viewType.
     */
    @Override
    public BaseHomeFragment selectTab(int index) {
        WaimaiHomeFragment fragment = new WaimaiHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BaseHomeFragment.viewType", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {

    }

    /**
     * Stops the top banner's auto scroll and the hot-search flipping; called on pause and when the
     * fragment is hidden.
     */
    @Override
    public void setupViews() {
        if (null != getBinding()) {
            getBinding().secondAutoBannerLayout.stopAutoScroll();
            getBinding().hotSearchFlipper.stopFlipping();
        }
    }

    /**
     * Restarts the auto scroll and flipping stopped by setupViews; called on resume and when the
     * fragment is shown again.
     */
    @Override
    public void bindListeners() {
        if (null != getBinding()) {
            getBinding().secondAutoBannerLayout.startAutoScroll();
            getBinding().hotSearchFlipper.startFlipping();
        }
    }

    @Override
    protected FragmentWaimaiHomeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentWaimaiHomeBinding.inflate(inflater, container, false);
    }

    /**
     * Handles only request code 9. With no location chosen the coordinates stay as they are unless
     * none were ever set, in which case the site city supplies them. A chosen location replaces
     * city, location and coordinates, hides the failed hint and reloads; onSelectTakeoutAddress
     * does the same for events.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 地址变更
        if (9 == requestCode) {
            Location location = data == null ? null : data.getParcelableExtra("SelectTakeoutAddressActivity.selectLocation");
            SiteCity siteCity = data == null ? null : data.getParcelableExtra("SelectTakeoutAddressActivity.selectCity");
            if (location == null) {
                // 没有选择地址，维持原样
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    homeApi.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
                        @Override
                        public void onFail(ApiError error) {
                            latitude = "0";
                            longitude = "0";
                            reloadBusinesses();
                        }

                        @Override
                        public void onSuccess(SiteCityResp resp) {
                            latitude = resp == null ? "0" : resp.getLat();
                            longitude = resp == null ? "0" : resp.getLng();
                            if (null != getBinding()) {
                                getBinding().titleBar.setLocAddress(resp == null ? "" : resp.getChineseName());
                            }
                            reloadBusinesses();
                        }
                    });
                }
            } else {
                if (null != getBinding()) {
                    getBinding().locFailedHintView.setVisibility(View.GONE);
                }
                this.siteCity = siteCity;
                this.location = location;
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
                if (null != getBinding()) {
                    getBinding().titleBar.setLocAddress(location.getLocationName());
                }
                reloadBusinesses();
            }
        }
    }

    /**
     * Clients and handler are created before any view exists because the loaders and location
     * callbacks need them; the clients start with no city id. viewType falls back to 3 without
     * arguments.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        homeApi = new ServerApiClient(context);
        takeoutApi = new TakeoutClient(context, null);
        handler = new MainThreadHandler(Looper.getMainLooper(), this);
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        textNeverAskHint = textSiteConfigResp == null ? getString(TakeoutResources.StringRes2.location_request_permission_never_ask_hint) : textSiteConfigResp.getTextLocationRequestPermissionNeverAskHint();
        textLocFailed = textSiteConfigResp == null ? getString(TakeoutResources.StringRes2.loc_failed) : textSiteConfigResp.getTextLocFailed();
        textInLocate = textSiteConfigResp == null ? getString(TakeoutResources.StringRes2.in_locate) : textSiteConfigResp.getTextInLocate();

        Bundle bundle = getArguments();
        viewType = bundle == null ? 3 : bundle.getInt("BaseHomeFragment.viewType", 3);
    }

    /**
     * The menu panel lives in the activity's content view, so it is removed here; otherwise it
     * would stay there after this view is gone, next to the new panel that initViews adds.
     */
    @Override
    public void onDestroyView() {
        if (menuPanel != null && menuPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
        }
        super.onDestroyView();
    }

    /**
     * Clearing the queue drops pending location messages, and setting handler to null stops later
     * location callbacks from posting.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Hidden and shown states mirror pause and resume: hidden stops the banner and flipper, shown
     * starts them.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            setupViews();
        } else {
            bindListeners();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload e) {
        onRefreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        setupViews();
    }

    /**
     * Forwarding lets the generated dispatcher call onLocationPermissionGranted,
     * onLocationPermissionDenied or onLocationPermissionNeverAskAgain for the request it made.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        WaimaiHomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Permission may have been granted while the fragment was paused, so it is read again and the
     * permission hint hidden; the hint is never shown from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        hasLocationPermission = PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (null != getBinding() && hasLocationPermission) {
            getBinding().locatePermissionHintView.setVisibility(View.GONE);
        }
        bindListeners();
    }

    // 手动切换城市
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity e) {
        if (e.isSeparateCitySelect()) {
            // 外卖行间城市选择时，首页无需处理
            return;
        }
        SiteCityResp resp = e.getSiteCity();
        // The clients are rebuilt with the chosen city's id, so later requests use that city. The
        // reloadBusinesses call also scrolls to the top. Its own page request supersedes the one
        // started by loadAllData.
        homeApi = new ServerApiClient(context);
        takeoutApi = new TakeoutClient(context, resp == null ? null : resp.getCityId());
        loadAllData();
        if (null != getBinding()) {
            getBinding().refreshLayout.setNoMoreData(false);
        }
        reloadBusinesses();
    }

    /**
     * Same handling as the address picker's activity result, delivered as an event: a null
     * location keeps or fetches coordinates, a chosen one replaces them and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTakeoutAddress(EventOnSelectTakeoutAddress e) {
        Location location = e.getLocation();
        SiteCity siteCity = e.getSiteCity();

        if (location == null) {
            // 没有选择地址，维持原样
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                homeApi.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
                    @Override
                    public void onFail(ApiError error) {
                        latitude = "0";
                        longitude = "0";
                        reloadBusinesses();
                    }

                    @Override
                    public void onSuccess(SiteCityResp resp) {
                        latitude = resp == null ? "0" : resp.getLat();
                        longitude = resp == null ? "0" : resp.getLng();
                        if (null != getBinding()) {
                            getBinding().titleBar.setLocAddress(resp == null ? "" : resp.getChineseName());
                        }
                        reloadBusinesses();
                    }
                });
            }
        } else {
            if (null != getBinding()) {
                getBinding().locFailedHintView.setVisibility(View.GONE);
            }
            this.siteCity = siteCity;
            this.location = location;
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
            if (null != getBinding()) {
                getBinding().titleBar.setLocAddress(location.getLocationName());
            }
            reloadBusinesses();
        }
    }

    /**
     * initViews must come before onNetworkConnected, which starts loadAllData and the callbacks
     * that use the views and adapters.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        onRefreshData();
        onNetworkConnected();
    }

    /**
     * Runs through the dispatcher once both permissions are held. It hides both permission hints
     * and locates the site city with the configured map type; each result rebuilds the clients
     * with the found city id or null, shows the coupon dialog on the first result, and posts a
     * message to the handler.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionGranted() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        hasLocationPermission = true;
        if (getBinding() != null) {
            getBinding().locatePermissionHintView.setVisibility(View.GONE);
        }
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        // The map type falls back to "baidu" when no app config or no current type is stored.
        String mapType = appConfigModel == null || TextUtils.isEmpty(appConfigModel.getCurrentMapType()) ? "baidu" : appConfigModel.getCurrentMapType();
        MapLocationService service = new MapLocationService(context);

        service.locateSiteCityBySite(mapType, new ResultCallback<SiteCity, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // On failure the city is cleared and the clients rebuilt without a city id, so
                // later requests carry no city.
                siteCity = null;

                homeApi = new ServerApiClient(context);
                takeoutApi = new TakeoutClient(context, null);

                if (showCoupon) {
                    showCoupon = false;
                    showCouponDialog(null);
                }

                if (handler != null) {
                    handler.sendMessage(Message.obtain(handler, MSG_LOCATION_FAILED));
                }
            }

            @Override
            public void onSuccess(SiteCity result) {
                siteCity = result;

                homeApi = new ServerApiClient(context);
                takeoutApi = new TakeoutClient(context, result == null ? null : result.getCityId());

                if (showCoupon) {
                    showCoupon = false;
                    showCouponDialog(result == null ? null : result.getCityId());
                }

                location = new Location();
                // Empty stored coordinates become 0 in the Location object, while the latitude and
                // longitude fields take the stored strings unchanged.
                location.setLatitude(TextUtils.isEmpty(LocationStore.getLatitude(context)) ? 0 : Double.parseDouble(LocationStore.getLatitude(context)));
                location.setLongitude(TextUtils.isEmpty(LocationStore.getLongitude(context)) ? 0 : Double.parseDouble(LocationStore.getLongitude(context)));
                location.setLocationName(LocationStore.getName(context));
                location.setAddress(LocationStore.getAddress(context));

                latitude = LocationStore.getLatitude(context);
                longitude = LocationStore.getLongitude(context);
                if (handler != null) {
                    // UI work happens in MainThreadHandler, not here; once onDestroy has cleared
                    // the handler the result is dropped.
                    handler.sendMessage(Message.obtain(handler, MSG_LOCATION_SUCCESS, null));
                }
            }
        });
    }

    /**
     * Denial dismisses the explanatory hint and keeps the permission hint visible so the user can
     * ask again through its button.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        hasLocationPermission = false;
        if (getBinding() != null) {
            getBinding().locatePermissionHintView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A null event sets the badge to 0 and hides the notice dot; the dot is shown only for a count
     * above 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount e) {
        if (menuPanel != null) {
            menuPanel.setBadgeCount(e == null ? 0 : e.getMsgCount());
        }
        if (getBinding() != null) {
            getBinding().titleBar.setNoticeVisible(e != null && e.getMsgCount() > 0);
        }
    }


    /**
     * Never-ask-again shows a delayed dialog with textNeverAskHint and keeps the permission hint
     * visible.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed((BaseActivity) getActivity(), textNeverAskHint, permissionHintView);
        hasLocationPermission = false;
        if (getBinding() != null) {
            getBinding().locatePermissionHintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each network reconnect reloads every section and restarts the location flow through
     * loadAllData.
     */
    @Override
    protected void onNetworkConnected() {
        loadAllData();
    }

    /**
     * Holds the fragment through WeakReferenceHandler, so a message that arrives after the
     * fragment is gone finds null and is dropped.
     */
    static class MainThreadHandler extends WeakReferenceHandler<WaimaiHomeFragment> {
        MainThreadHandler(Looper looper, WaimaiHomeFragment context) {
            super(looper, context);
        }

        @Override
        protected void handleMessage(WaimaiHomeFragment fragment, Message msg) {
            if (null == fragment) {
                return;
            }
            switch (msg.what) {
                case MSG_LOCATION_SUCCESS:
                    // 获取定位成功
                    if (null != fragment.getBinding()) {
                        fragment.getBinding().locFailedHintView.setVisibility(View.GONE);
                        fragment.getBinding().titleBar.setLocAddress(LocationStore.getName(fragment.context));
                        if (null != fragment.businessAdapter) {
                            // The page is set to 1 here, and reloadBusinesses then resets the
                            // list, so the first request after locating starts at the beginning
                            // with the new coordinates.
                            fragment.businessAdapter.setPage(1);
                        }
                    }
                    fragment.reloadBusinesses();
                    break;
                case MSG_LOCATION_FAILED:
                    // Before any scroll the failed hint sits 35dp below the status bar with its
                    // triangle and without the go-select button; after a scroll it is pinned to
                    // the bottom with the button and an entrance animation, where animateHintIn
                    // would have put it.
                    if (fragment.isFirstScroll) {
                        if (null != fragment.getBinding()) {
                            RelativeLayout.MarginLayoutParams layoutParams1 = (RelativeLayout.MarginLayoutParams) fragment.getBinding().locFailedHintView.getLayoutParams();
                            layoutParams1.topMargin = fragment.getStatusBarHeight() + DensityUtil.dpToPx(fragment.context, 35);
                            fragment.getBinding().locFailedHintView.setLayoutParams(layoutParams1);
                            fragment.getBinding().locFailedHintView.setTriangleVisible(true);
                            fragment.getBinding().locFailedHintView.setGoSelectVisible(false);
                            fragment.getBinding().locFailedHintView.setVisibility(View.VISIBLE);
                        }
                    } else if (null != fragment.getBinding()) {
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) fragment.getBinding().locFailedHintView.getLayoutParams();
                        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        RelativeLayout.MarginLayoutParams marginLayoutParams = (RelativeLayout.MarginLayoutParams) fragment.getBinding().locFailedHintView.getLayoutParams();
                        marginLayoutParams.bottomMargin = DensityUtil.dpToPx(fragment.context, 12f);
                        fragment.getBinding().locFailedHintView.setLayoutParams(marginLayoutParams);
                        fragment.getBinding().locFailedHintView.setTriangleVisible(false);
                        fragment.getBinding().locFailedHintView.setGoSelectVisible(true);
                        fragment.getBinding().locFailedHintView.setVisibility(View.VISIBLE);
                        fragment.playEntranceAnimation(fragment.getBinding().locFailedHintView);
                    }

                    // Either way the site city supplies fallback coordinates; when that request
                    // fails both become "0", the title shows textLocFailed and shops still reload.
                    fragment.homeApi.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
                        @Override
                        public void onFail(ApiError error) {
                            // 获取当前城市信息失败
                            fragment.latitude = "0";
                            fragment.longitude = "0";
                            if (null != fragment.getBinding()) {
                                fragment.getBinding().titleBar.setLocAddress(fragment.textLocFailed);
                            }
                            fragment.reloadBusinesses();
                        }

                        @Override
                        public void onSuccess(SiteCityResp resp) {
                            // 获取当前城市信息成功
                            fragment.latitude = resp == null ? "0" : resp.getLat();
                            fragment.longitude = resp == null ? "0" : resp.getLng();
                            if (null != fragment.getBinding()) {
                                fragment.getBinding().titleBar.setLocAddress(resp == null ? "" : resp.getChineseName());
                            }
                            fragment.reloadBusinesses();
                        }
                    });
                    break;
            }
        }
    }
}

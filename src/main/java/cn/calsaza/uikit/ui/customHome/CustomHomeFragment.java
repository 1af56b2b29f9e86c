/*
 * Builds a home page from a server-supplied structure: loadPageStructure fetches it, and
 * rebuildContent turns its component entries into card views in the ConsecutiveScrollerLayout,
 * plus floating buttons and a pop-up. Start-up runs onViewCreated, then onNetworkConnected,
 * resetPageState and loadPageStructure. Pull to refresh, a city change, a location grant and a
 * forced reload all re-enter at resetPageState, which empties the card lists and half-card
 * grouping state that rebuildContent then refills. Label components build their tab pages one at a
 * time through callbacks that share AtomicInteger counters, then bindTabPager attaches the pages
 * to a pager.
 */
package cn.calsaza.uikit.ui.customHome;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.callback.ResultCallback;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.MediaCompressor;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.HomeApiClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.client.UploadClient;
import cn.calsaza.nativeui.server.resp.CustomHomeBannerCardResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBargainResp;
import cn.calsaza.nativeui.server.resp.CustomHomeDropdownMenuResp;
import cn.calsaza.nativeui.server.resp.CustomHomeFlashResp;
import cn.calsaza.nativeui.server.resp.CustomHomeFloatingBtnInfoResp;
import cn.calsaza.nativeui.server.resp.CustomHomeFloatingBtnsResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.CustomHomeMarketingResp;
import cn.calsaza.nativeui.server.resp.CustomHomeNotificationCardResp;
import cn.calsaza.nativeui.server.resp.CustomHomePageInfoResp;
import cn.calsaza.nativeui.server.resp.CustomHomePageTabResp;
import cn.calsaza.nativeui.server.resp.CustomHomePinTuanResp;
import cn.calsaza.nativeui.server.resp.CustomHomePopupWindowResp;
import cn.calsaza.nativeui.server.resp.CustomHomeQiangGouResp;
import cn.calsaza.nativeui.server.resp.CustomHomeSearchBarResp;
import cn.calsaza.nativeui.server.resp.CustomHomeStructureResp;
import cn.calsaza.nativeui.server.resp.CustomHomeTabInfoResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.HNUserInfoResp;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.NewsTypeResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeBindingFragment;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.databinding.FragmentCustomHomeBinding;
import cn.calsaza.uikit.model.LocationInfo;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.customHome.dialog.CustomHomePopupWindowDialogFragment;
import cn.calsaza.uikit.ui.customHome.widget.CHomeAdvCardView;
import cn.calsaza.uikit.ui.customHome.widget.CHomeBannerView;
import cn.calsaza.uikit.ui.customHome.widget.CHomeBusinessGroupCardView;
import cn.calsaza.uikit.ui.customHome.widget.CHomeCommodityGroupCardView;
import cn.calsaza.uikit.ui.customHome.widget.CHomeCouponCardView;
import cn.calsaza.uikit.ui.customHome.widget.CHomeFloatingBtnView;
import cn.calsaza.uikit.ui.customHome.widget.CHomeGroupNavView;
import cn.calsaza.uikit.ui.customHome.widget.CHomeMarketingFullCardView;
import cn.calsaza.uikit.ui.customHome.widget.CHomeMarketingHalfCardView;
import cn.calsaza.uikit.ui.customHome.widget.CHomeNormalGroupBtnView;
import cn.calsaza.uikit.ui.customHome.widget.CHomePageTabView;
import cn.calsaza.uikit.ui.customHome.widget.CHomePublicAccountCardView;
import cn.calsaza.uikit.ui.customHome.widget.CHomeRollNotificationCardView;
import cn.calsaza.uikit.ui.customHome.widget.CHomeSearchBar;
import cn.calsaza.uikit.ui.customHome.widget.CHomeSeparateTitleCardView;
import cn.calsaza.uikit.ui.customHome.widget.CHomeShowLinkCardView;
import cn.calsaza.uikit.ui.customHome.widget.CHomeTopGroupIconsView;
import cn.calsaza.uikit.ui.customHome.widget.CustomHomeDropdownMenuPopup;
import cn.calsaza.uikit.ui.home.HomeActivity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.widget.bitmapTransformation.TopCropArcTransformation;
import cn.calsaza.uikit.ui.widget.pager.NoSlideAutoFitHeightConsecutivePager;
import cn.calsaza.uikit.ui.widget.pager.NoTitleFragmentPagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.AppUrls;

import error.ApiError;

import file.FileReader2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.ConfirmListener;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import res.R;

@RuntimePermissions
public class CustomHomeFragment extends BaseHomeBindingFragment<FragmentCustomHomeBinding> {

    /**
     * Taken from getContext() in onCreate and then reused for every client, view and preference
     * call; it is not refreshed after that.
     */
    Context context;

    // subview
    // -- toolbar
    private CustomHomeDropdownMenuPopup dropDownController;
    /**
     * Search bar placed inside contentLayout at the top of the scrolling content and recreated by
     * each rebuildContent. The binding's topSearchBar is a separate overlay that onScrollChanged
     * reveals once the page scrolls past scrollThreshold.
     */
    private CHomeSearchBar searchBar;
    // -- page header
    private CHomeTopGroupIconsView topIconsView;
    /**
     * Last swiper banner built. For banner type 4 it is added to headerContainer rather than the
     * scroller, so loadPageStructure has to remove it there before the next build.
     */
    private CHomeBannerView bannerView;
    /**
     * Kept so onRefreshData can push new texts into these views; loadFuncList also toggles
     * groupNavView's visibility.
     */
    private CHomeGroupNavView groupNavView;
    private CHomePublicAccountCardView publicAccountView;
    // -- page body
    private LinearLayout contentLayout;
    /**
     * View under a type-4 banner, also placed in headerContainer and removed together with the
     * banner on the next structure load.
     */
    private ImageView pageBgImageView;
    /**
     * Both are set to a label's tab view only when that label is the last component; a label that
     * is not last resets both to null. Load more in initViews reads lastPageTabView to find the
     * page to extend.
     */
    private CHomePageTabView lastPageTabView;
    private CHomePageTabView pageTabView;
    /**
     * RelativeLayout holding an open pair of half-width marketing cards. It is non-null only while
     * its first card waits for an adjacent second one, and halfCardAnchor is the centered spacer
     * the two cards align against.
     */
    private RelativeLayout halfCardGroup;
    private View halfCardAnchor;
    /**
     * Largest horizontal margin and top margin seen across the cards of the open half-card pair;
     * addHalfCard applies them as the group's padding.
     */
    private float groupHorizontalMargin;
    private float groupMarginTop;

    // data
    private CustomHomeStructureResp structureResp;
    private CustomHomeSearchBarResp searchBarResp;
    private CustomHomePageInfoResp pageInfoResp;

    /**
     * Cards whose auto-scroll or flipping must follow the fragment lifecycle. setupViews pauses
     * and bindListeners resumes every card in these lists, onRefreshData refreshes their texts,
     * and resetPageState empties them before a rebuild.
     */
    private final List<CHomeAdvCardView> advCards = new ArrayList<>();
    private final List<CHomeMarketingFullCardView> fullMarketingCards = new ArrayList<>();
    private final List<CHomeMarketingHalfCardView> halfMarketingCards = new ArrayList<>();
    private final List<CHomeCommodityGroupCardView> commodityGroupCards = new ArrayList<>();
    private final List<CHomeBusinessGroupCardView> businessGroupCards = new ArrayList<>();
    private final List<CHomeRollNotificationCardView> rollNotificationCards = new ArrayList<>();

    /**
     * Component index of the first card in the open half-card pair. addHalfCard compares it with
     * the next half card's index to decide whether the two are adjacent, and sets it to -1 when a
     * pair closes.
     */
    private int lastGroupIndex = 0;
    /**
     * Running number of half-card groups in the current build. Each half card stores it through
     * setParentIndex, so updateHalfCardVisibility can find the other card of the same group.
     */
    private int groupCounter = 0;

    /**
     * Page index that load more uses on the last label's pager; package-visible, and reset to 0 by
     * resetPageState.
     */
    int currentTabIndex = 0;

    /**
     * True while a showExitHint call is queued on handler, so repeated idle scroll reports in
     * preview mode queue at most one.
     */
    private boolean floatingHintPending = false;

    /**
     * Set on the first pop-up attempt and never cleared by resetPageState, so a fragment instance
     * tries to show the pop-up at most once, even across reloads.
     */
    private boolean popupShown = false;
    /**
     * Read by showExitHint and onScrollChanged; resetPageState and FlagAnimationListener set it to
     * false.
     */
    boolean exitHintDismissed = false;

    /**
     * Type of the most recent swiper banner, kept across rebuilds so loadPageStructure knows
     * whether the previous banner sat in headerContainer; starts at 1.
     */
    private int bannerType = 1;
    /**
     * Id given to each banner view.
     */
    private final int pageViewId = 999;

    private String cityName;
    private String cityDomain;

    // state
    private boolean citySelectShown = false;
    /**
     * True for a single-city site; then loadData and onSelectCity return at once and the city text
     * is never set.
     */
    private boolean cityFixed;

    private HomeApiClient homeApi;
    private ServerApiClient commonApi;
    private UploadClient apiClient;

    /**
     * Main-looper handler used only to post runnables: the delayed exit hint, the delayed pop-up
     * dismissal and the type-4 background image load.
     */
    private FragmentHandler handler;

    /**
     * Filled asynchronously by loadShopBaseUrl and used as the prefix of the image search link; it
     * stays null until the first request succeeds.
     */
    private String shopBaseUrl;
    private PermissionRequestHintView permissionHintView;
    /**
     * Status bar height, 0 when onCreate finds no activity; added to the header and banner
     * heights.
     */
    private int statusBarHeight;
    /**
     * Scroll distance past which the overlay search bar appears: 44dp plus the status bar, e.g.
     * 132 + 75 = 207 px at density 3 with a 75 px status bar.
     */
    private int scrollThreshold;
    /**
     * Scroll distance, 100dp, past which the scroll-to-top floating button may be shown.
     */
    private int floatingBtnThreshold;

    /**
     * Argument key, built from the class name, that carries the DIY preview flag from newInstance
     * to onCreate.
     */
    private final static String DIY_PREVIEW_ARG_KEY = CustomHomeFragment.class.getSimpleName() + ".isDiyHomePreviewMode";
    private boolean diyPreviewMode = false;

    private String neverAskHint;

    /**
     * Set by onPageReload; the rebuild itself runs on the next onHiddenChanged(false), not right
     * away.
     */
    private boolean needsReload = false;
    /**
     * Set when a busis component or a business or info tab is built without location permission.
     * requestLocationIfNeeded acts only while it is true; a grant or a cancelled pre-check clears
     * it.
     */
    private boolean locationPermissionPending = false;

    /**
     * Floating buttons that hide while scrolling and come back after scrolling stops;
     * addFloatingBtn fills the list and addFloatingBtns clears it.
     */
    private final List<CHomeFloatingBtnView> toggleFloatingBtns = new ArrayList<>();
    /**
     * Floating button configured to scroll to top; when several are configured, only the last one
     * added is kept here.
     */
    private CHomeFloatingBtnView scrollTopBtn;
    /**
     * Set when the scroll-to-top button also asks onHomeShown to scroll the page back to top.
     */
    private boolean scrollTopNavEnabled = false;

    /**
     * Running offsets, one per screen corner, so each new floating button in a corner is placed
     * past the earlier ones; addFloatingBtns resets all four.
     */
    private int bottomLeftOffset = 0;
    private int bottomRightOffset = 0;
    private int topLeftOffset = 0;
    private int topRightOffset = 0;


    /**
     * Puts the preview flag in the arguments rather than a field, so onCreate can still read it
     * after the system recreates the fragment.
     */
    public static CustomHomeFragment newInstance(boolean isDIYPreview) {
        Bundle args = new Bundle();
        args.putBoolean(DIY_PREVIEW_ARG_KEY, isDIYPreview);
        CustomHomeFragment fragment = new CustomHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FragmentCustomHomeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentCustomHomeBinding.inflate(inflater, container, false);
    }

    /**
     * Reads the preview flag, creates the API clients and handler, measures the status bar and
     * thresholds and loads the stored city. With no stored city name, it asks the activity to
     * locate the current city when location permission is already held, or else opens the city
     * picker, guarded by citySelectShown.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();

        Bundle arguments = getArguments();
        if (arguments != null && arguments.getBoolean(DIY_PREVIEW_ARG_KEY, false)) {
            this.diyPreviewMode = true;
        } else {
            diyPreviewMode = false;
        }

        // Stores the flag in preferences as well, so code that only has a context, such as the
        // pop-up close listener through isDiyHomePreview, sees the same mode.
        AppPreferenceUtils.setDiyHomePreview(context, diyPreviewMode);

        homeApi = new HomeApiClient(context);
        commonApi = new ServerApiClient(context);
        apiClient = new UploadClient(context);

        handler = new FragmentHandler(Looper.getMainLooper(), this);

        TextSiteConfigResp labelEntity = LanguageConfigCache.getSiteConfig(context);
        // Localized text from the cached site config, with a string resource as fallback when no
        // config is cached.
        neverAskHint = labelEntity == null ? getString(R.string.no_open_location_permission_hint_tips) : labelEntity.getTextLocationRequestPermissionNeverAskHint();

        BaseActivity activity = (BaseActivity) getActivity();
        // The cast assumes the host activity is a BaseActivity; a null activity leaves the status
        // bar height at 0.
        statusBarHeight = activity == null ? 0 : activity.getStatusBarHeight();
        scrollThreshold = DensityUtil.dpToPx(context, 44.0F) + statusBarHeight;
        floatingBtnThreshold = DensityUtil.dpToPx(context, 100.0F);

        cityFixed = SiteCityUtils.isSingleSiteCity(context);
        cityName = SiteCityUtils.getCityName(context);
        cityDomain = SiteCityUtils.getCityDomain(context);

        // checkCurrentLocateCity reports back through onCitySelected, which updates the city texts
        // and reloads the page.
        if (TextUtils.isEmpty(cityName) && !citySelectShown) {
            boolean locationGranted = PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (locationGranted && getActivity() != null) {
                ((BaseActivity) getActivity()).checkCurrentLocateCity(this::onCitySelected);
            } else {
                // Marked before the picker opens, so loadData will not open a second one.
                citySelectShown = true;
                CitySelectActivity.openFromFragment(this, false);
            }
        }
    }

    /**
     * The order matters: initViews wires the preview button, scroll listener and refresh layout,
     * onRefreshData applies localized texts to views that already exist, and onNetworkConnected
     * starts the first structure load.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        onRefreshData();
        onNetworkConnected();
    }

    /**
     * Also the base class's hook for connectivity; each call fetches the shop module URL again and
     * rebuilds the whole page.
     */
    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();

        loadShopBaseUrl();

        resetPageState();
    }

    /**
     * Clears everything a previous build registered and then starts loadPageStructure;
     * rebuildContent refills the lists when the structure arrives. It leaves popupShown and
     * bannerType untouched.
     */
    private void resetPageState() {
        advCards.clear();
        halfMarketingCards.clear();
        fullMarketingCards.clear();
        commodityGroupCards.clear();
        businessGroupCards.clear();
        rollNotificationCards.clear();

        // With lastGroupIndex 0 and halfCardGroup null, the first half card of a build always
        // opens a new group.
        lastGroupIndex = 0;
        halfCardGroup = null;
        groupCounter = 0;
        groupHorizontalMargin = 0;
        groupMarginTop = 0;

        currentTabIndex = 0;

        floatingHintPending = false;
        exitHintDismissed = false;

        loadPageStructure();
    }

    /**
     * handleMessage does nothing; the fragment only posts runnables to this handler.
     */
    static class FragmentHandler extends WeakReferenceHandler<CustomHomeFragment> {

        public FragmentHandler(Looper looper, CustomHomeFragment rf) {
            super(looper, rf);
        }

        @Override
        protected void handleMessage(CustomHomeFragment referent, Message msg) {

        }

    }

    /**
     * Pushes the cached localized texts into the overlay bar, the loading view, the preview button
     * and every text-bearing card. A null config is passed on to each refreshText; only the exit
     * button falls back to a string resource here.
     */
    @Override
    protected void onRefreshData() {
        super.onRefreshData();

        TextSiteConfigResp labelEntity = LanguageConfigCache.getSiteConfig(context);
        if (getBinding() != null) {
            getBinding().topSearchBar.refreshText(labelEntity);
            getBinding().loadingView.refreshText(labelEntity);
            getBinding().exitPreviewBtn.setText(labelEntity == null ? context.getString(R.string.exit_diy_preview_mode) : labelEntity.getTextExitPreviewMode());
        }

        if (searchBar != null) {
            searchBar.refreshText(labelEntity);
        }

        if (topIconsView != null) {
            topIconsView.refreshText(labelEntity);
        }

        if (bannerView != null) {
            bannerView.refreshText(labelEntity);
        }

        if (groupNavView != null) {
            groupNavView.refreshText(labelEntity);
        }

        if (publicAccountView != null) {
            publicAccountView.refreshText(labelEntity);
        }

        // Direct scroller children are matched by type. Half cards sit inside a RelativeLayout
        // group rather than in the scroller, so they and the other listed cards are reached
        // through the card lists.
        for (int i = 0; i < getBinding().scrollerLayout.getChildCount(); i++) {
            View child = getBinding().scrollerLayout.getChildAt(i);
            if (child == null) {
                continue;
            }

            if (child instanceof CHomeSeparateTitleCardView) {
                ((CHomeSeparateTitleCardView) child).refreshText(labelEntity);
            } else if (child instanceof CHomeShowLinkCardView) {
                ((CHomeShowLinkCardView) child).refreshText(labelEntity);
            } else if (child instanceof CHomePageTabView) {
                ((CHomePageTabView) child).refreshText(labelEntity);
            } else if (child instanceof CHomeCouponCardView) {
                ((CHomeCouponCardView) child).refreshText(labelEntity);
            } else if (child instanceof CHomeNormalGroupBtnView) {
                ((CHomeNormalGroupBtnView) child).refreshText(labelEntity);
            }

            if (!advCards.isEmpty()) {
                for (CHomeAdvCardView advCard : advCards) {
                    if (advCard == null) {
                        continue;
                    }

                    advCard.refreshText(labelEntity);
                }
            }

            if (!halfMarketingCards.isEmpty()) {
                for (CHomeMarketingHalfCardView marketingHalfCard : halfMarketingCards) {
                    if (marketingHalfCard == null) {
                        continue;
                    }

                    marketingHalfCard.refreshText(labelEntity);
                }
            }

            if (!fullMarketingCards.isEmpty()) {
                for (CHomeMarketingFullCardView marketingFullCard : fullMarketingCards) {
                    if (marketingFullCard == null) {
                        continue;
                    }

                    marketingFullCard.refreshText(labelEntity);
                }
            }

            if (!commodityGroupCards.isEmpty()) {
                for (CHomeCommodityGroupCardView commodityGroupCard : commodityGroupCards) {
                    if (commodityGroupCard == null) {
                        continue;
                    }

                    commodityGroupCard.refreshText(labelEntity);
                }
            }

            if (!businessGroupCards.isEmpty()) {
                for (CHomeBusinessGroupCardView businessGroupCard : businessGroupCards) {
                    if (businessGroupCard == null) {
                        continue;
                    }

                    businessGroupCard.refreshText(labelEntity);
                }
            }

            if (!rollNotificationCards.isEmpty()) {
                for (CHomeRollNotificationCardView rollNotificationCard : rollNotificationCards) {
                    if (rollNotificationCard == null) {
                        continue;
                    }

                    rollNotificationCard.refreshText(labelEntity);
                }
            }
        }
    }

    /**
     * Checks the stored city domain with the server. A response state of 100 keeps the city; any
     * other state clears the stored name, id and domain and opens the city picker unless it is
     * already open. Single-city sites and an empty domain skip the request, and a failed request
     * changes nothing.
     */
    @Override
    public void loadData() {
        if (cityFixed) {
            return;
        }

        if (cityDomain != null && !TextUtils.isEmpty(cityDomain)) {
            commonApi.loadJsonData(cityDomain, new NetworkCallbacks.ResultCallback<JsonObject, ApiError>() {
                @Override
                public void onSuccess(JsonObject data) {
                    if (data.get("state").getAsInt() == 100) {
                        return;
                    }

                    // Clears both the in-memory values and the stored ones, so later reads through
                    // SiteCityUtils also find no city.
                    cityName = "";
                    cityDomain = "";

                    SiteCityUtils.setCityName(context, "");
                    SiteCityUtils.setCityId(context, "");
                    SiteCityUtils.setCityDomain(context, "");

                    if (!citySelectShown) {
                        citySelectShown = true;
                        if (getActivity() != null) {
                            CitySelectActivity.openFromFragment(CustomHomeFragment.this, false);
                        }
                    }
                }

                @Override
                public void onFail(ApiError error) {
                }
            });
        }
    }

    /**
     * When a scroll-to-top floating button enabled that option, the base class's home-shown
     * callback scrolls the page back to top.
     */
    @Override
    public void onHomeShown() {
        super.onHomeShown();

        if (scrollTopNavEnabled) {
            scrollToTop();
        }
    }

    /**
     * Scrolls to the first scroller child, which is contentLayout after a build; nothing happens
     * when already at top or when the scroller is empty.
     */
    public void scrollToTop() {
        if (getBinding() != null && !getBinding().scrollerLayout.isScrollTop() && getBinding().scrollerLayout.getChildCount() > 0) {
            getBinding().scrollerLayout.scrollToChild(getBinding().scrollerLayout.getChildAt(0));
        }
    }

    /**
     * Pauses every running animation: keyword switching in both search bars, banner auto-scroll
     * and card flipping. onPause calls it, and bindListeners undoes it.
     */
    @Override
    public void setupViews() {
        if (getBinding() != null) {
            getBinding().topSearchBar.stopKeywordSwitch();
        }

        if (searchBar != null) {
            searchBar.stopFlipping();
        }

        if (bannerView != null) {
            bannerView.stopAutoScroll();
        }

        if (!rollNotificationCards.isEmpty()) {
            for (CHomeRollNotificationCardView rollNotificationCard : rollNotificationCards) {
                if (rollNotificationCard == null) {
                    continue;
                }

                rollNotificationCard.stopFlipping();
            }
        }

        if (!advCards.isEmpty()) {
            for (CHomeAdvCardView advCard : advCards) {
                if (advCard == null) {
                    continue;
                }

                advCard.stopBanner();
            }
        }

        if (!fullMarketingCards.isEmpty()) {
            for (CHomeMarketingFullCardView marketingFullCard : fullMarketingCards) {
                if (marketingFullCard == null) {
                    continue;
                }

                // Full marketing cards have both a flipper and an auto-scroll, so both are paused;
                // bindListeners resumes both.
                marketingFullCard.pauseFlipping();
                marketingFullCard.stopAutoScroll();
            }
        }

        if (!halfMarketingCards.isEmpty()) {
            for (CHomeMarketingHalfCardView marketingHalfCard : halfMarketingCards) {
                if (marketingHalfCard == null) {
                    continue;
                }

                marketingHalfCard.pauseSubTitleFlipping();
                marketingHalfCard.pauseProductFlipping();
            }
        }

        if (!commodityGroupCards.isEmpty()) {
            for (CHomeCommodityGroupCardView commodityGroupCard : commodityGroupCards) {
                if (commodityGroupCard == null) {
                    continue;
                }

                commodityGroupCard.pause();
            }
        }

        if (!businessGroupCards.isEmpty()) {
            for (CHomeBusinessGroupCardView businessGroupCard : businessGroupCards) {
                if (businessGroupCard == null) {
                    continue;
                }

                businessGroupCard.pause();
            }
        }
    }

    /**
     * Restarts what setupViews paused, in the same order; onResume calls it, and onScrollChanged
     * restarts the search bars' switching on its own when the scroll state is 1.
     */
    @Override
    public void bindListeners() {
        if (getBinding() != null) {
            getBinding().topSearchBar.startKeywordSwitch();
        }

        if (searchBar != null) {
            searchBar.startFlipping();
        }

        if (bannerView != null) {
            bannerView.startAutoScroll();
        }

        if (!rollNotificationCards.isEmpty()) {
            for (CHomeRollNotificationCardView rollNotificationCard : rollNotificationCards) {
                if (rollNotificationCard == null) {
                    continue;
                }

                rollNotificationCard.startFlipping();
            }
        }

        if (!advCards.isEmpty()) {
            for (CHomeAdvCardView advCard : advCards) {
                if (advCard == null) {
                    continue;
                }

                advCard.startBanner();
            }
        }

        if (!fullMarketingCards.isEmpty()) {
            for (CHomeMarketingFullCardView marketingFullCard : fullMarketingCards) {
                if (marketingFullCard == null) {
                    continue;
                }

                marketingFullCard.resumeFlipping();
                marketingFullCard.startAutoScroll();
            }
        }

        if (!halfMarketingCards.isEmpty()) {
            for (CHomeMarketingHalfCardView marketingHalfCard : halfMarketingCards) {
                if (marketingHalfCard == null) {
                    continue;
                }

                marketingHalfCard.resumeSubTitleFlipping();
                marketingHalfCard.resumeProductFlipping();
            }
        }

        if (!commodityGroupCards.isEmpty()) {
            for (CHomeCommodityGroupCardView commodityGroupCard : commodityGroupCards) {
                if (commodityGroupCard == null) {
                    continue;
                }

                commodityGroupCard.resume();
            }
        }

        if (!businessGroupCards.isEmpty()) {
            for (CHomeBusinessGroupCardView businessGroupCard : businessGroupCards) {
                if (businessGroupCard == null) {
                    continue;
                }

                businessGroupCard.resume();
            }
        }
    }

    /**
     * Restarts animations, then retries the location prompt if a build flagged it.
     */
    @Override
    public void onResume() {
        super.onResume();
        bindListeners();
        requestLocationIfNeeded();
    }

    @Override
    public void onPause() {
        super.onPause();
        setupViews();
    }

    /**
     * Hands the result to the generated dispatcher, which calls onLocationGranted,
     * onLocationDenied or onLocationNeverAskAgain.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CustomHomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Handles two request codes: 997 carries a text result with an isBarCode flag, and 995 an
     * image path stored under CustomHomeCaptureChooseActivity's key.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 扫描二维码/条码回调
        if (requestCode == 997) {
            if (intent != null) {
                if (intent.getExtras() == null) {
                    return;
                }
                String result = intent.getStringExtra("result");

                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // A bar code is looked up through the shop barcode search endpoint on the app base
                // URL; any other result is opened only when it contains http, and other text is
                // ignored.
                boolean isBarCode = intent.getBooleanExtra("isBarCode", false);
                if (isBarCode) {
                    String url = AppUrls.getInstance().getBaseUrl() + "/include/ajax.php?service=shop&action=barcodeSearch&type=redirect&code=" + result;
                    openLoadPage(url);
                } else {
                    if (result.contains("http")) {
                        openLoadPage(result);
                    }
                }
            }
        } else if (requestCode == 995) {
            // The loading view shown next stays visible until openImageSearch runs or the image
            // cannot be read.
            if (Activity.RESULT_OK != resultCode) return;
            if (intent == null) {
                return;
            }
            if (getBinding() != null) {
                getBinding().loadingView.setVisibility(View.VISIBLE);
            }
            String path = intent.getStringExtra(CustomHomeCaptureChooseActivity.mallImagePathKey);
            handleScanResult(path);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 退出首页，关闭预览模式
        AppPreferenceUtils.setDiyHomePreview(context, false);
    }

    /**
     * Showing retries the location prompt and re-evaluates floating buttons; hiding stops any
     * scroller motion and hides them; showing after onPageReload rebuilds the page.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            requestLocationIfNeeded();
        }

        if (getBinding() != null && hidden) {
            getBinding().scrollerLayout.stopScroll();
        }

        // Floating buttons are re-evaluated only when the host is HomeActivity; the scan walks the
        // root layout's children from last to first.
        if (getActivity() instanceof HomeActivity) {
            ViewGroup parent = getBinding().rootLayout;

            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                View child = parent.getChildAt(i);
                if (child == null || !(child instanceof CHomeFloatingBtnView)) {
                    continue;
                }

                CHomeFloatingBtnView btnView = (CHomeFloatingBtnView) child;
                if (hidden) {
                    btnView.setWaitingShow(false);
                    hideFloatingBtn(btnView);
                } else {
                    // A scroll-to-top button reappears only when the page is scrolled past
                    // floatingBtnThreshold, while other floating buttons always reappear. Clearing
                    // waitingShow first lets the next idle scroll queue a delayed show again.
                    if (btnView.isScrollTopEnabled()) {
                        if (getBinding().scrollerLayout.getScrollY() > floatingBtnThreshold) {
                            btnView.setWaitingShow(false);
                            showFloatingBtn(btnView);
                        } else {
                            btnView.setWaitingShow(false);
                            hideFloatingBtn(btnView);
                        }
                    } else {
                        btnView.setWaitingShow(false);
                        showFloatingBtn(btnView);
                    }
                }
            }
        }

        // Deferred rebuild requested by onPageReload: reload the page, reapply texts, then clear
        // the flag so the next unhide does not rebuild again.
        if (!hidden && needsReload) {
            resetPageState();

            onRefreshData();

            needsReload = false;
        }
    }

    /**
     * Reached through the dispatcher once both location permissions are held. It clears the
     * pending flag and both hints, runs one location fix with the configured map type, or a
     * built-in default string when none is configured, and rebuilds the page on success. That
     * rebuild does not flag the prompt again, because the permission checks in rebuildContent and
     * loadTabPage now pass.
     */
    @NeedsPermission(value = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION })
    void onLocationGranted() {
        locationPermissionPending = false;
        hideLocatePermissionHint();
        PermissionHintHelper.dismissHintView(permissionHintView);

        if (context != null) {
            AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
            String mapType = appConfig != null && !TextUtils.isEmpty(appConfig.getCurrentMapType()) ? appConfig.getCurrentMapType() : "baidu";

            MapLocationService mapLocationService = new MapLocationService(context);
            mapLocationService.locate(false, mapType, new NetworkCallbacks.ResultCallback<LocationInfo, ApiError>() {
                @Override
                public void onSuccess(LocationInfo result) {
                    resetPageState();
                }

                @Override
                public void onFail(ApiError error) {
                }
            }, null);
        }
    }

    /**
     * Denial only removes the hint view; locationPermissionPending stays true, so the locate hint
     * returns on the next resume or unhide.
     */
    @OnPermissionDenied(value = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION })
    void onLocationDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
    }

    /**
     * After never-ask-again, shows a delayed dialog with the text prepared in onCreate.
     */
    @OnNeverAskAgain(value = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION })
    void onLocationNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed(
                (BaseActivity) getActivity(),
                neverAskHint,
                permissionHintView);
    }

    /**
     * Acts only while a build flagged location. With the permission already held it goes straight
     * to the request flow that ends in onLocationGranted; without it, it shows the locate hint,
     * whose click starts that flow.
     */
    private void requestLocationIfNeeded() {
        if (locationPermissionPending) {
            if (PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requestLocationPermission();
            } else {
                showLocatePermissionHint(context, getBinding().rootLayout, this::onLocateHintClick);
            }
        }
    }

    /**
     * The permission request waits until the privacy policy has been shown; if it has not, the
     * activity shows it and requests afterwards. A host that is not a BaseActivity gets neither.
     */
    private void onLocateHintClick() {
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            requestLocationPermission();
        } else if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showPrivacyPolicy(this::requestLocationPermission);
        }
    }

    /**
     * Both outcomes of the pre-check go through the dispatcher's permission check, so either the
     * system prompt or onLocationGranted follows. A cancel also clears the pending flag so later
     * resumes stop prompting.
     */
    private void requestLocationPermission() {
        PermissionHintHelper.checkPermissionResult((BaseActivity) getActivity(),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Attaches the hint view before the request; onLocationGranted and
                        // onLocationDenied dismiss it again.
                        PermissionHintHelper.attachHintView((BaseActivity) getActivity(), permissionHintView);
                        CustomHomeFragmentPermissionsDispatcher.onLocationGrantedWithPermissionCheck(CustomHomeFragment.this);
                    }

                    @Override
                    public void onCancel() {
                        locationPermissionPending = false;
                        hideLocatePermissionHint();
                        CustomHomeFragmentPermissionsDispatcher.onLocationGrantedWithPermissionCheck(CustomHomeFragment.this);
                    }
                });
    }

    /**
     * Fetches the shop module base URL used by openImageSearch; a failure leaves shopBaseUrl as it
     * was.
     */
    private void loadShopBaseUrl() {
        commonApi.loadModuleUrl("shop", new NetworkCallbacks.ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String result) {
                shopBaseUrl = result;
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
    }

    /**
     * EventBus subscriber run on the main thread. It ignores events when there is no view, on
     * single-city sites, and for events flagged as separate city selections. Picking the same city
     * as the stored one only scrolls to top and clears citySelectShown; a different city is
     * stored, shown in both search bars and reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        if (getBinding() == null) {
            return;
        }

        if (cityFixed) {
            return;
        }

        if (event.isSeparateCitySelect()) {
            return;
        }

        scrollToTop();

        // Lets loadData open the picker again if a later domain check fails.
        citySelectShown = false;

        SiteCityResp siteCity = event.getSiteCity();
        if (siteCity != null) {
            if (TextUtils.isEmpty(cityName) || !cityName.equals(siteCity.getChineseName())) {
                cityName = siteCity.getChineseName();
                cityDomain = siteCity.getDomain();

                SiteCityUtils.setCityName(context, siteCity.getChineseName());
                SiteCityUtils.setCityId(context, siteCity.getCityId());
                SiteCityUtils.setCityDomain(context, siteCity.getDomain());

                if (getBinding() != null) {
                    getBinding().topSearchBar.setCityText(siteCity.getChineseName());
                }

                if (searchBar != null) {
                    searchBar.setCityText(siteCity.getChineseName());
                }

                // The clients are rebuilt only after the new city values are stored.
                reloadForCity();
            }
        }
    }

    /**
     * Rebuilds the clients, ahead of resetPageState, and reloads the page for the stored city.
     */
    private void reloadForCity() {
        commonApi = new ServerApiClient(context);
        homeApi = new HomeApiClient(context);

        resetPageState();
    }

    /**
     * Resets the scroll, hides the overlay bar and recreates the clients at once, but defers the
     * page rebuild through needsReload to the next time the fragment is unhidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        if (getBinding() != null) {
            getBinding().scrollerLayout.scrollTo(0, 0);
            getBinding().topSearchBar.setViewAlpha(0);
            getBinding().topSearchBar.setVisibility(View.GONE);
        }

        commonApi = new ServerApiClient(context);
        homeApi = new HomeApiClient(context);

        needsReload = true;
    }

    /**
     * Both outcomes end in rebuildContent: on success with the fetched search bar and page info,
     * on failure with all three null, so only the search bar and the default header are built.
     * Responses can arrive after the view is gone, so the fields are stored before the binding
     * check.
     */
    private void loadPageStructure() {
        homeApi.loadHomeStructure(diyPreviewMode, new NetworkCallbacks.ResultCallback<CustomHomeStructureResp, ApiError>() {
            @Override
            public void onSuccess(CustomHomeStructureResp result) {
                structureResp = result;
                searchBarResp = structureResp == null ? null : structureResp.getSearchBarInfo();
                pageInfoResp = structureResp == null ? null : structureResp.getPageInfo();

                groupCounter = 0;

                if (getBinding() == null) {
                    return;
                }

                // Falls back to a fixed hex color; a configured color must be a string
                // Color.parseColor accepts.
                String pageBgColor = pageInfoResp != null && !TextUtils.isEmpty(pageInfoResp.getPageBgColor()) ? pageInfoResp.getPageBgColor() : "#f5f5f7";
                getBinding().rootLayout.setBackgroundColor(Color.parseColor(pageBgColor));

                getBinding().topSearchBar.updateHeader(searchBarResp, pageInfoResp, statusBarHeight);
                getBinding().topSearchBar.setViewAlpha(0);
                getBinding().topSearchBar.setVisibility(View.GONE);

                // A type-4 banner and its background view were added to headerContainer, which
                // rebuildContent does not clear, so they are removed here before the new build.
                if (bannerType == 4) {
                    if (bannerView != null) {
                        getBinding().headerContainer.removeView(bannerView);
                        getBinding().headerContainer.removeViewInLayout(bannerView);
                    }
                    if (pageBgImageView != null) {
                        getBinding().headerContainer.removeView(pageBgImageView);
                        getBinding().headerContainer.removeViewInLayout(pageBgImageView);
                    }
                }

                rebuildContent();
            }

            @Override
            public void onFail(ApiError error) {
                structureResp = null;
                searchBarResp = null;
                pageInfoResp = null;

                groupCounter = 0;

                if (getBinding() == null) {
                    return;
                }

                getBinding().rootLayout.setBackgroundColor(ImageUtils.getColorById(context, R.color.public_background_color));

                getBinding().topSearchBar.updateHeader(null, null, statusBarHeight);
                getBinding().topSearchBar.setViewAlpha(0);
                getBinding().topSearchBar.setVisibility(View.GONE);

                if (bannerType == 4) {
                    if (bannerView != null) {
                        getBinding().headerContainer.removeView(bannerView);
                        getBinding().headerContainer.removeViewInLayout(bannerView);
                    }
                    if (pageBgImageView != null) {
                        getBinding().headerContainer.removeView(pageBgImageView);
                        getBinding().headerContainer.removeViewInLayout(pageBgImageView);
                    }
                }

                rebuildContent();
            }
        });
    }

    /**
     * Clears the scroller and the header images, adds contentLayout as the first scroller child
     * with the search bar in it, then walks the component list, creating a view or running an
     * action for each recognized typename and skipping the rest. Views are appended in list order,
     * so the server's order is the page order, and a 30dp Space ends the content. With no
     * structure or an empty list, only the search bar and header are built.
     */
    private void rebuildContent() {
        if (getBinding() == null) {
            return;
        }

        // Drops every previous card; resetPageState already emptied the card lists.
        getBinding().scrollerLayout.removeAllViews();

        getBinding().headerBgView.setImageDrawable(null);
        getBinding().headerBgView.setBackground(null);

        getBinding().headerArcBgView.setImageDrawable(null);
        getBinding().headerArcBgView.setBackground(null);

        getBinding().headerMaskView.setBackground(null);

        // contentLayout holds the in-content search bar and the topBtns icons; for a type-4 banner
        // its height is fixed to cover the banner drawn in headerContainer.
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        getBinding().scrollerLayout.addView(contentLayout, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        initSearchBar();

        if (structureResp == null) {
            return;
        }

        List<CustomHomeStructureResp.HomeComponentInfo> componentList = structureResp.getComponentList();
        if (componentList == null || componentList.isEmpty()) {
            return;
        }

        for (int i = 0; i < componentList.size(); i++) {

            CustomHomeStructureResp.HomeComponentInfo component = componentList.get(i);
            if (component == null) {
                continue;
            }

            String key = component.getTypename();
            switch (key) {
                // Added to contentLayout under the search bar rather than directly to the
                // scroller.
                case "topBtns":
                    topIconsView = new CHomeTopGroupIconsView(context);
                    topIconsView.setPossessFragment(this);
                    contentLayout.addView(topIconsView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    topIconsView.bindGroup(component.getCustomHomeTopBtnGroupResp());
                    break;

                case "swiper":
                    CustomHomeBannerCardResp bannerCardResp = component.getCustomHomeBannerCardResp();

                    if (bannerCardResp == null) {
                        break;
                    }
                    bannerView = new CHomeBannerView(context);
                    bannerView.setId(pageViewId);
                    bannerView.setPossessActivity((BaseActivity) getActivity());
                    boolean showShadow = bannerCardResp.isShowShadow();
                    final int radius = DensityUtil.dpToPx(context, bannerCardResp.getCornerRadius());

                    bannerType = bannerCardResp.getType();
                    float bannerMargin;
                    switch (bannerType) {
                        case 2:
                            bannerMargin = 22.5f;
                            break;
                        case 4:
                            bannerMargin = 0f;
                            break;
                        default:
                            bannerMargin = 15f;
                            break;
                    }
                    // Width in configured units after subtracting four times the margin; the
                    // default margin 15 gives 750 - 60 = 690.
                    final float realWidth = (750f - bannerMargin * 2f * 2f);
                    // Width-to-height ratio with the configured height doubled into the same
                    // units: a configured height of 150 gives 690 / 300 = 2.3.
                    final float radio = realWidth / (bannerCardResp.getBannerHeight() * 2f);

                    // With a shadow, the top margin is reduced by 4dp, never below 0, and a 16dp
                    // shadow band is added; type 4 gets neither.
                    final int marginTopActual = bannerType == 4 ? 0 : DensityUtil.dpToPx(context, showShadow ? Math.max(0f, bannerCardResp.getMarginTop() - 4f) : bannerCardResp.getMarginTop());
                    final int shadowHeight = bannerType == 4 ? 0 : DensityUtil.dpToPx(context, showShadow ? 16 : 0);
                    // Pixel height: screen width minus both side margins, divided by the ratio,
                    // plus shadow and margin. At 1080 px wide and density 3 the 15dp margin is 45
                    // px, so (1080 - 90) / 2.3 ≈ 430 px before shadow and margin.
                    final float bannerHeight = (BaseActivity.windowWidth - (DensityUtil.dpToPx(context, bannerMargin) * 2f)) / radio + (shadowHeight + marginTopActual);
                    float totalHeight = bannerHeight;

                    // Type 4 draws the banner from the top of the screen inside headerContainer,
                    // which onScrollChanged moves with the scroll, and hides the search bar's
                    // header images.
                    if (bannerType == 4) {
                        getBinding().headerBgView.setVisibility(View.GONE);
                        getBinding().headerArcBgView.setVisibility(View.GONE);
                        getBinding().headerMaskView.setVisibility(View.GONE);
                        // The height adds the status bar and one corner radius; the background
                        // view added below begins at statusBarHeight + bannerHeight, so it
                        // overlaps exactly that last radius.
                        getBinding().headerContainer.addView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (statusBarHeight + bannerHeight + radius)));

                        String bgImage = pageInfoResp == null ? null : pageInfoResp.getPageBgImage();
                        float bgBorderRadius = bannerCardResp.getCornerRadius();
                        // Without a page background image, a view one radius tall, filled with the
                        // page color and shaped with the configured corner radius, caps the
                        // banner.
                        if (TextUtils.isEmpty(bgImage)) {
                            pageBgImageView = new ImageView(context);
                            FrameLayout.LayoutParams bgImageLayoutparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, radius);
                            bgImageLayoutparams.topMargin = (int) (statusBarHeight + bannerHeight);
                            getBinding().headerContainer.addView(pageBgImageView, bgImageLayoutparams);
                            String pageBgColor = "#f5f5f7";
                            if (pageInfoResp == null || TextUtils.isEmpty(pageInfoResp.getPageBgColor())) {
                                pageBgColor = "#f5f5f7";
                            } else {
                                pageBgColor = pageInfoResp.getPageBgColor();
                            }
                            pageBgImageView.setBackground(ImageUtils.createSolidCornerDrawable(context, Color.parseColor(pageBgColor), 0.0F, 0, bgBorderRadius, bgBorderRadius, 0.0F, 0.0F));
                            pageBgImageView.setImageDrawable(null);
                        } else {
                            final String imagePath = bgImage;
                            // With a page background image, the image is fetched first to learn
                            // its size; the view is created in onResourceReady, so a failed load
                            // adds no view.
                            ImageLoader.preloadDrawable(context, bgImage, new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    final float height = resource.getIntrinsicHeight();
                                    float actualImageRadio = resource.getIntrinsicWidth() / height;
                                    // Height that keeps the image's shape at screen width: a 750 x
                                    // 300 image on a 1080 px screen gives 1080 / 2.5 = 432 px.
                                    final float divide = BaseActivity.windowWidth / actualImageRadio;
                                    pageBgImageView = new ImageView(context);
                                    FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) divide);
                                    p.topMargin = (int) (bannerHeight + statusBarHeight);
                                    getBinding().headerContainer.addView(pageBgImageView, p);

                                    pageBgImageView.setBackground(null);
                                    // Glide does not allow starting a new load from inside a
                                    // request listener callback, so the display load with top crop
                                    // and rounded top corners is posted to the handler.
                                    handler.post(() -> {
                                        RequestOptions options = new RequestOptions()
                                                .transform(new TopCropArcTransformation(), new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.TOP));
                                        ImageLoader.loadStringWithListener(context, imagePath, options, null, pageBgImageView);
                                    });
                                    return false;
                                }
                            });
                        }
                        // Pins contentLayout to the banner height plus the status bar, so the
                        // scrolling content starts below the banner in headerContainer.
                        if (contentLayout != null) {
                            ConsecutiveScrollerLayout.LayoutParams params = (ConsecutiveScrollerLayout.LayoutParams) contentLayout.getLayoutParams();
                            params.height = (int) (bannerHeight + statusBarHeight);
                            contentLayout.setLayoutParams(params);
                        }

                    } else {
                        // Other types scroll with the page as a scroller child of fixed height.
                        getBinding().scrollerLayout.addView(bannerView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) totalHeight));
                    }

                    bannerView.updateCard(component.getCustomHomeBannerCardResp(), pageInfoResp);

                    break;

                case "sNav":
                    // 导航图标组
                    groupNavView = new CHomeGroupNavView(context);
                    groupNavView.setPossessFragment(this);
                    getBinding().scrollerLayout.addView(groupNavView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    groupNavView.setCardResp(component.getCustomHomeNavCardResp());
                    // The function list comes from a separate request; loadFuncList hides this
                    // view when the list is empty or the request fails.
                    loadFuncList();
                    break;

                // Each label adds a tab view and a pager to the scroller right away; the pages
                // come later, when buildTabsForLabel finishes its chain of requests and calls
                // bindTabPager.
                case "label":
                    CustomHomePageTabResp tabResp = component.getCustomHomePageTabResp();

                    // tab 页面
                    CHomePageTabView pageTabNew = new CHomePageTabView(context);
                    pageTabNew.setPossessFragment(this);

                    ConsecutiveScrollerLayout.LayoutParams layoutParams = new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // Only a label that is the last component gets load-more support and the
                    // larger page prebuild limit in buildTabs.
                    boolean isChildLastOne = i == componentList.size() - 1;
                    if (isChildLastOne) {
                        lastPageTabView = pageTabNew;
                        pageTabView = pageTabNew;
                    } else {
                        lastPageTabView = null;
                        pageTabView = null;
                    }

                    getBinding().scrollerLayout.addView(pageTabNew, layoutParams);

                    List<CustomHomeTabInfoResp> pageTabList = tabResp.getTabList();

                    // The child count after adding the tab view equals the index the pager is
                    // about to take, and bindTabPager uses it as the pager's view id. Example:
                    // contentLayout, a non-type-4 banner and this tab view make 3, so the pager
                    // gets id 3.
                    int pagerId = getBinding().scrollerLayout.getChildCount();
                    NoSlideAutoFitHeightConsecutivePager pagerView = new NoSlideAutoFitHeightConsecutivePager(context);
                    // Swiping is off; tab clicks switch pages through setPagerItem instead.
                    pagerView.setSlideEnabled(false);
                    pagerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    ConsecutiveScrollerLayout.LayoutParams pLayoutParams = new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    pagerView.setLayoutParams(pLayoutParams);
                    // The pager is added right after its tab view, so the pair stays together in
                    // page order.
                    getBinding().scrollerLayout.addView(pagerView, pLayoutParams);

                    List<CustomHomeTabInfoResp> pageTabInfoList = new ArrayList<>();

                    // i + 1 is the label's one-based component position, which buildTabs packs
                    // into each page's order value.
                    buildTabsForLabel(pageTabNew, i + 1, isChildLastOne, pageTabList, pageTabInfoList,
                            fragmentInfoList -> bindTabPager(pageTabNew, pagerView, pagerId, tabResp, pageTabInfoList, fragmentInfoList));

                    break;

                case "quan":
                    CHomeCouponCardView couponCardView = new CHomeCouponCardView(context);
                    couponCardView.setPossessActivity((BaseActivity) getActivity());
                    getBinding().scrollerLayout.addView(couponCardView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    couponCardView.bindCardData(component.getCustomHomeCouponResp());
                    break;

                case "btns":
                    CHomeNormalGroupBtnView btnGroupView = new CHomeNormalGroupBtnView(context);
                    btnGroupView.setPossessFragment(this);
                    getBinding().scrollerLayout.addView(btnGroupView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    btnGroupView.bindCard(component.getCustomHomeNormalBtnNavCardResp());
                    break;

                // Half-width entries are paired into a two-column row by addHalfCard; full-width
                // ones get a row of their own. When the card reports data as visible,
                // updateHalfCardVisibility decides whether its row is shown.
                case "kanjia":
                    CustomHomeBargainResp bargainResp = component.getCustomHomeBargainResp();
                    if (bargainResp.isHalfWidget()) {
                        // 组件半宽，进行拼装
                        CHomeMarketingHalfCardView bargainHalfCardView = new CHomeMarketingHalfCardView(context);
                        bargainHalfCardView.setPossessActivity((BaseActivity) getActivity());
                        bargainHalfCardView.setDataChangeListener((visibility, parentIndex) -> {
                            if (visibility) {
                                updateHalfCardVisibility(parentIndex, bargainHalfCardView);
                            } else {
                                RelativeLayout parent = (RelativeLayout) bargainHalfCardView.getParent();
                                if (parent != null) {
                                    parent.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        // The card joins a group before it is bound, so a data callback from
                        // binding can already reach its parent group.
                        addHalfCard(i, bargainResp, bargainHalfCardView);
                        bargainHalfCardView.bindBargain(bargainResp, homeApi);
                    } else {
                        CHomeMarketingFullCardView miaoshaFullCardView = new CHomeMarketingFullCardView(context);
                        miaoshaFullCardView.setPossessActivity((BaseActivity) getActivity());

                        fullMarketingCards.add(miaoshaFullCardView);

                        getBinding().scrollerLayout.addView(miaoshaFullCardView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        miaoshaFullCardView.bindBargain(bargainResp, homeApi);
                    }
                    break;

                // Same layout rule as the kanjia entry, bound through bindFlash.
                case "miaosha":
                    CustomHomeFlashResp miaoshaResp = component.getCustomHomeFlashResp();
                    if (miaoshaResp.isHalfWidget()) {
                        // 组件半宽，进行拼装
                        CHomeMarketingHalfCardView miaoshaHalfCardView = new CHomeMarketingHalfCardView(context);
                        miaoshaHalfCardView.setPossessActivity((BaseActivity) getActivity());
                        miaoshaHalfCardView.setDataChangeListener((visibility, parentIndex) -> {
                            if (visibility) {
                                updateHalfCardVisibility(parentIndex, miaoshaHalfCardView);
                            } else {
                                RelativeLayout parent = (RelativeLayout) miaoshaHalfCardView.getParent();
                                if (parent != null) {
                                    parent.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        addHalfCard(i, miaoshaResp, miaoshaHalfCardView);
                        miaoshaHalfCardView.bindFlash(miaoshaResp, homeApi);
                    } else {
                        CHomeMarketingFullCardView miaoshaFullCardView = new CHomeMarketingFullCardView(context);
                        miaoshaFullCardView.setPossessActivity((BaseActivity) getActivity());

                        fullMarketingCards.add(miaoshaFullCardView);

                        getBinding().scrollerLayout.addView(miaoshaFullCardView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        miaoshaFullCardView.bindFlash(miaoshaResp, homeApi);
                    }
                    break;

                // Same layout rule as the kanjia entry, bound through bindQiangGou.
                case "qianggou":
                    CustomHomeQiangGouResp qiangGouResp = component.getCustomHomeQiangGouResp();
                    if (qiangGouResp.isHalfWidget()) {
                        // 组件半宽，进行拼装
                        CHomeMarketingHalfCardView qianggouHalfCardView = new CHomeMarketingHalfCardView(context);
                        qianggouHalfCardView.setPossessActivity((BaseActivity) getActivity());
                        qianggouHalfCardView.setDataChangeListener((visibility, parentIndex) -> {
                            if (visibility) {
                                updateHalfCardVisibility(parentIndex, qianggouHalfCardView);
                            } else {
                                RelativeLayout parent = (RelativeLayout) qianggouHalfCardView.getParent();
                                if (parent != null) {
                                    parent.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        addHalfCard(i, qiangGouResp, qianggouHalfCardView);
                        qianggouHalfCardView.bindQiangGou(qiangGouResp, homeApi);
                    } else {
                        CHomeMarketingFullCardView qianggouFullCardView = new CHomeMarketingFullCardView(context);
                        qianggouFullCardView.setPossessActivity((BaseActivity) getActivity());

                        fullMarketingCards.add(qianggouFullCardView);

                        getBinding().scrollerLayout.addView(qianggouFullCardView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        qianggouFullCardView.bindQiangGou(qiangGouResp, homeApi);
                    }
                    break;

                // Same layout rule as the kanjia entry, bound through bindPinTuan.
                case "pintuan":
                    CustomHomePinTuanResp pinTuanResp = component.getCustomHomePinTuanResp();
                    if (pinTuanResp.isHalfWidget()) {
                        // 组件半宽，进行拼装
                        CHomeMarketingHalfCardView pintuanHalfCardView = new CHomeMarketingHalfCardView(context);
                        pintuanHalfCardView.setPossessActivity((BaseActivity) getActivity());
                        pintuanHalfCardView.setDataChangeListener((visibility, parentIndex) -> {
                            if (visibility) {
                                updateHalfCardVisibility(parentIndex, pintuanHalfCardView);
                            } else {
                                RelativeLayout parent = (RelativeLayout) pintuanHalfCardView.getParent();
                                if (parent != null) {
                                    parent.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        addHalfCard(i, pinTuanResp, pintuanHalfCardView);
                        pintuanHalfCardView.bindPinTuan(pinTuanResp, homeApi);
                    } else {
                        CHomeMarketingFullCardView pintuanFullCardView = new CHomeMarketingFullCardView(context);
                        pintuanFullCardView.setPossessActivity((BaseActivity) getActivity());

                        fullMarketingCards.add(pintuanFullCardView);

                        getBinding().scrollerLayout.addView(pintuanFullCardView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        pintuanFullCardView.bindPinTuan(pinTuanResp, homeApi);
                    }
                    break;

                // The card is bound with its config first; loadNotifications then fills it
                // asynchronously according to the config's message type.
                case "msg":
                    CHomeRollNotificationCardView rollView = new CHomeRollNotificationCardView(context);
                    rollView.setPossessFragment(this);
                    getBinding().scrollerLayout.addView(rollView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    CustomHomeNotificationCardResp rollCardResp = component.getCustomHomeNotificationResp();
                    rollView.bindCard(rollCardResp);
                    loadNotifications(rollView, rollCardResp);

                    rollNotificationCards.add(rollView);
                    break;

                // Business cards also flag the location prompt when permission is missing and try
                // to show it right away.
                case "busis":
                    CHomeBusinessGroupCardView businessView = new CHomeBusinessGroupCardView(context);
                    businessView.setPossessActivity((BaseActivity) getActivity());
                    getBinding().scrollerLayout.addView(businessView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    businessView.bindCard(component.getCustomHomeBusinessGroupResp());

                    businessGroupCards.add(businessView);

                    // The OR keeps a flag already set by an earlier component or tab in the same
                    // build.
                    locationPermissionPending = locationPermissionPending || !PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    requestLocationIfNeeded();
                    break;

                // Commodity cards can ask for the location prompt later through the check-locate
                // listener.
                case "pros":
                    CHomeCommodityGroupCardView commodityView = new CHomeCommodityGroupCardView(context);
                    commodityView.setPossessActivity((BaseActivity) getActivity());
                    commodityView.setCheckLocateListener(this::requestLocationIfNeeded);
                    getBinding().scrollerLayout.addView(commodityView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    commodityView.bindCard(component.getCustomHomeCommodityGroupResp());

                    commodityGroupCards.add(commodityView);
                    break;

                case "adv":
                    CHomeAdvCardView advCardView = new CHomeAdvCardView(context);
                    advCardView.setPossessFragment(this);
                    getBinding().scrollerLayout.addView(advCardView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    advCardView.setCardData(component.getCustomHomeAdvCardResp());

                    advCards.add(advCardView);
                    break;

                // These four typenames all carry a floating-button list. Each addFloatingBtns call
                // removes the buttons an earlier entry added, so the last such entry in the list
                // decides which buttons exist.
                case "hoverBtns":
                case "newgift":
                case "invite":
                case "hotzone":
                    CustomHomeFloatingBtnsResp floatingBtnsResp = component.getCustomHomeFloatingActionBtnResp();
                    List<CustomHomeFloatingBtnInfoResp> list = floatingBtnsResp == null ? null : floatingBtnsResp.getFloatingBtnList();

                    addFloatingBtns(list);
                    break;

                case "title":
                    CHomeSeparateTitleCardView titleCardView = new CHomeSeparateTitleCardView(context);
                    titleCardView.setPossessActivity((BaseActivity) getActivity());
                    getBinding().scrollerLayout.addView(titleCardView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    titleCardView.bindData(component.getCustomHomeSeparateTitleCardResp());
                    break;

                // These typenames all go to showPopupWindow, which acts only on the first call per
                // fragment instance.
                case "ordertip":
                case "totop":
                case "pop":
                case "data":
                case "nav":
                    // 弹出浮层
                    showPopupWindow(component.getCustomHomePopupWindowResp());
                    break;

                // Kept in publicAccountView so onRefreshData can refresh its text.
                case "wechat":
                    // wechat
                    publicAccountView = new CHomePublicAccountCardView(context);
                    publicAccountView.setPossessActivity((BaseActivity) getActivity());
                    getBinding().scrollerLayout.addView(publicAccountView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    publicAccountView.bindCard(component.getCustomHomePublicAccountResp());
                    break;

                case "advLinks":
                    // link
                    CHomeShowLinkCardView linkView = new CHomeShowLinkCardView(context);
                    linkView.setPossessFragment(this);
                    getBinding().scrollerLayout.addView(linkView, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    linkView.bindData(component.getCustomHomeShowLinkCardResp());
                    break;

                default:
                    break;
            }
        }

        // A 30dp spacer after the last card.
        getBinding().scrollerLayout.addView(new Space(context), new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 30.0F)));
    }

    /**
     * Recreates the in-content search bar, then sizes and paints the header background views
     * behind it from searchBarResp. rebuildContent calls it before its structure check, so it also
     * runs after a failed load with null data.
     */
    private void initSearchBar() {
        searchBar = new CHomeSearchBar(context);
        searchBar.setPossessFragment(this);
        searchBar.setOnClickDropDownMenuListener(this::showDropDownMenu);
        contentLayout.addView(searchBar, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        searchBar.bindData(searchBarResp, pageInfoResp, statusBarHeight);
        // Hot keywords are requested only when the search bar config asks for them.
        loadHotKeywords();
        if (!cityFixed && !TextUtils.isEmpty(cityName)) {
            searchBar.setCityText(cityName);
        }

        int bgMaskType = searchBarResp == null ? 0 : searchBarResp.getBgMaskTypeValue();
        // A null config or a zero background height gives 375 / 0, which is Infinity in float
        // arithmetic, so the header height below becomes just the status bar.
        float bgRadio = 375.0F / (searchBarResp == null ? 0.0F : searchBarResp.getBgHeight());
        // Example: a background height of 150 gives 375 / 150 = 2.5, so a 1080 px screen gets 432
        // px plus the status bar.
        float headerHeight = BaseActivity.windowWidth / bgRadio + statusBarHeight;

        ViewGroup.LayoutParams bgParams = getBinding().headerBgView.getLayoutParams();
        bgParams.height = (int) headerHeight;
        getBinding().headerBgView.setLayoutParams(bgParams);
        // Glide loads still running against the header views are cleared before new ones start.
        ImageLoader.requestManager(context).clear(getBinding().headerBgView);

        ViewGroup.LayoutParams arcBgParams = getBinding().headerArcBgView.getLayoutParams();
        arcBgParams.height = bgParams.height;
        getBinding().headerArcBgView.setLayoutParams(arcBgParams);
        ImageLoader.requestManager(context).clear(getBinding().headerArcBgView);

        ViewGroup.LayoutParams maskParams = getBinding().headerMaskView.getLayoutParams();
        // The gradient mask covers the lower 35% of the header.
        maskParams.height = (int) (headerHeight * 0.35F);
        getBinding().headerMaskView.setLayoutParams(maskParams);

        // The mask type picks the header style: 1 adds a gradient mask, 2 uses the arc view, 3
        // rounds the bottom corners, and any other value draws a plain rectangle.
        switch (bgMaskType) {
            case 1: {
                getBinding().headerBgView.setVisibility(View.VISIBLE);
                getBinding().headerArcBgView.setVisibility(View.GONE);
                getBinding().headerMaskView.setVisibility(View.VISIBLE);

                String pageBgColor = pageInfoResp == null ? null : pageInfoResp.getPageBgColor();
                // The gradient runs from the page color at the bottom to fully transparent at the
                // top, using white when no page color is configured.
                getBinding().headerMaskView.setBackground(ImageUtils.createGradientDrawable(context,
                        new int[]{!TextUtils.isEmpty(pageBgColor) ? Color.parseColor(pageBgColor) : Color.WHITE, 0},
                        GradientDrawable.Orientation.BOTTOM_TOP, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0.0F));

                if (searchBarResp != null && searchBarResp.isBgImage()) {
                    RequestOptions options = new RequestOptions()
                            .transform(new TopCropArcTransformation(), new RoundedCornersTransformation(0, 0, RoundedCornersTransformation.CornerType.ALL));
                    ImageLoader.loadStringWithListener(context, searchBarResp.getBgImage(), options, null, getBinding().headerBgView);
                } else {
                    String bgColor = searchBarResp == null ? null : searchBarResp.getBgColor();
                    if (!TextUtils.isEmpty(bgColor)) {
                        getBinding().headerBgView.setBackground(ImageUtils.createColorRoundRect(context, bgColor, 0.0F, "", 0.0F));
                        getBinding().headerBgView.setBackgroundColor(Color.parseColor(bgColor));
                    }
                }
                break;
            }

            case 2: {
                getBinding().headerBgView.setVisibility(View.GONE);
                getBinding().headerArcBgView.setVisibility(View.VISIBLE);
                getBinding().headerMaskView.setVisibility(View.GONE);

                if (searchBarResp != null && searchBarResp.isBgImage()) {
                    // The type-2 image gets an outward 15dp arc at its bottom and skips Glide's
                    // disk and memory caches.
                    TopCropArcTransformation arcTransformation = new TopCropArcTransformation(DensityUtil.dpToPx(context, 15.0F),
                            TopCropArcTransformation.ArcOrientation.outset,
                            TopCropArcTransformation.ArcDirection.bottom);
                    RequestOptions options = new RequestOptions().transform(arcTransformation)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
                    ImageLoader.loadStringWithListener(context, searchBarResp.getBgImage(), options, null, getBinding().headerArcBgView);
                } else {
                    String bgColor = searchBarResp == null ? null : searchBarResp.getBgColor();
                    if (!TextUtils.isEmpty(bgColor)) {
                        getBinding().headerArcBgView.setImageDrawable(ImageUtils.createColorRoundRect(context, bgColor, 0.0F, "", 0.0F));
                    }
                }
                break;
            }

            case 3: {
                getBinding().headerBgView.setVisibility(View.VISIBLE);
                getBinding().headerArcBgView.setVisibility(View.GONE);
                getBinding().headerMaskView.setVisibility(View.GONE);

                float bgBorderRadius = searchBarResp == null ? 0.0F : searchBarResp.getBgBorderRadius();
                if (searchBarResp != null && searchBarResp.isBgImage()) {
                    RequestOptions options = new RequestOptions()
                            .transform(new TopCropArcTransformation(), new RoundedCornersTransformation(DensityUtil.dpToPx(context, bgBorderRadius), 0, RoundedCornersTransformation.CornerType.BOTTOM));
                    ImageLoader.loadStringWithListener(context, searchBarResp.getBgImage(), options, null, getBinding().headerBgView);
                } else {
                    String bgColor = searchBarResp == null ? null : searchBarResp.getBgColor();
                    if (!TextUtils.isEmpty(bgColor)) {
                        getBinding().headerBgView.setBackground(ImageUtils.createCornerColorDrawable(context, bgColor, 0.0F, "", 0.0F, 0.0F, bgBorderRadius, bgBorderRadius));
                    }
                }
                break;
            }

            default: {
                getBinding().headerBgView.setVisibility(View.VISIBLE);
                getBinding().headerArcBgView.setVisibility(View.GONE);
                getBinding().headerMaskView.setVisibility(View.GONE);

                if (searchBarResp != null && searchBarResp.isBgImage()) {
                    RequestOptions options = new RequestOptions()
                            .transform(new TopCropArcTransformation(), new RoundedCornersTransformation(0, 0, RoundedCornersTransformation.CornerType.ALL));
                    ImageLoader.loadStringWithListener(context, searchBarResp.getBgImage(), options, null, getBinding().headerBgView);
                } else {
                    String bgColor = searchBarResp == null ? null : searchBarResp.getBgColor();
                    if (!TextUtils.isEmpty(bgColor)) {
                        getBinding().headerBgView.setBackground(ImageUtils.createCornerColorDrawable(context, bgColor, 0.0F, "", 0.0F, 0.0F, 0.0F, 0.0F));
                    }
                }
                break;
            }
        }
    }

    /**
     * Pairs consecutive half-width marketing components into one row. The first card opens a
     * RelativeLayout group with a centered 9dp anchor and sits before it; the next half card, if
     * its component index is adjacent, sits after the anchor and closes the group. Example: half
     * cards at indexes 3 and 4 share a row; at 3 and 5 each opens its own group.
     */
    private void addHalfCard(int index, CustomHomeMarketingResp marketCardResp, CHomeMarketingHalfCardView halfCardView) {
        if (Math.abs(index - lastGroupIndex) != 1) {
            // 不相邻，视为一个新的，恢复默认值
            halfCardGroup = null;
            halfCardAnchor = null;
            groupHorizontalMargin = 0;

            groupMarginTop = 0;
            lastGroupIndex = -1;
        }

        // The pair takes the larger margins: 10 and 12 give 12dp of padding once the second card
        // is added.
        groupHorizontalMargin = Math.max(groupHorizontalMargin, marketCardResp == null ? 0 : marketCardResp.getHorizontalMargin());
        groupMarginTop = Math.max(groupMarginTop, marketCardResp == null ? 0 : marketCardResp.getMarginTop());

        if (halfCardGroup == null) {
            halfCardGroup = new RelativeLayout(context);
            // Groups start hidden; updateHalfCardVisibility shows them once card data reports
            // back.
            halfCardGroup.setVisibility(View.GONE);

            // New group number, shared by both cards of the pair through setParentIndex.
            groupCounter++;

            halfCardGroup.setPaddingRelative(
                    DensityUtil.dpToPx(context, groupHorizontalMargin),
                    DensityUtil.dpToPx(context, groupMarginTop),
                    DensityUtil.dpToPx(context, groupHorizontalMargin),
                    0);
            getBinding().scrollerLayout.addView(halfCardGroup, new ConsecutiveScrollerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Fixed id, so the card layout rules can refer to the anchor.
            halfCardAnchor = new View(context);
            halfCardAnchor.setId(R.id.carf_anchor);
            RelativeLayout.LayoutParams anchorParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 9.0F), DensityUtil.dpToPx(context, 9.0F));
            anchorParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            halfCardAnchor.setLayoutParams(anchorParams);
            halfCardGroup.addView(halfCardAnchor);

            RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cardParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            cardParams.addRule(RelativeLayout.START_OF, halfCardAnchor.getId());
            halfCardView.setLayoutParams(cardParams);

            halfCardView.setParentIndex(groupCounter);

            halfMarketingCards.add(halfCardView);

            halfCardGroup.addView(halfCardView);

            lastGroupIndex = index;

            ViewGroup parent = (ViewGroup) halfCardView.getParent();
            // Runs once, on the first global layout after the group is attached: every child, the
            // anchor included, is stretched to the group's height minus its top padding, so both
            // cards end up equally tall.
            parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (parent != null) {
                        parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            ViewGroup.LayoutParams layoutParams = parent.getChildAt(i).getLayoutParams();
                            layoutParams.height = parent.getHeight() - parent.getPaddingTop();
                            parent.getChildAt(i).setLayoutParams(layoutParams);
                        }
                    }
                }
            });
        } else if (halfCardGroup.getChildCount() == 2) {
            // Reached while the group holds the anchor and the first card; padding is set again
            // because the margins may have grown with this card.
            halfCardGroup.setPaddingRelative(
                    DensityUtil.dpToPx(context, groupHorizontalMargin),
                    DensityUtil.dpToPx(context, groupMarginTop),
                    DensityUtil.dpToPx(context, groupHorizontalMargin),
                    0);
            // 第二张卡片，拼装
            RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cardParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            cardParams.addRule(RelativeLayout.END_OF, halfCardAnchor.getId());
            halfCardView.setLayoutParams(cardParams);

            halfCardView.setParentIndex(groupCounter);

            halfCardGroup.addView(halfCardView);

            halfMarketingCards.add(halfCardView);

            halfCardGroup.requestLayout();

            // 卡片拼接完成，清空组合记录
            halfCardGroup = null;
            halfCardAnchor = null;
            groupHorizontalMargin = 0;

            groupMarginTop = 0;
            lastGroupIndex = -1;
        }
    }

    /**
     * Fills the sNav view with the function list; an empty list or a failure hides the view, and
     * responses arriving after the view is gone are ignored.
     */
    private void loadFuncList() {

        commonApi.loadFuncNavigation(new NetworkCallbacks.ResultCallback<List<FuncResp>, ApiError>() {
            @Override
            public void onSuccess(List<FuncResp> result) {
                if (getBinding() == null) {
                    return;
                }

                if (result != null && !result.isEmpty()) {
                    if (groupNavView != null) {
                        groupNavView.setFuncs(result);
                        groupNavView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (groupNavView != null) {
                        groupNavView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null) {
                    return;
                }

                if (groupNavView != null) {
                    groupNavView.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Picks the notification source by message type: 1 and 2 use loadRollNotifications, 3 loads
     * news items with an optional type tag, 4 uses the manually added list. A failure shows the
     * card with a null list; any other type leaves the card with only its bound config.
     */
    private void loadNotifications(CHomeRollNotificationCardView rollView, CustomHomeNotificationCardResp cardResp) {
        if (cardResp == null) {
            return;
        }

        switch (cardResp.getMsgType()) {
            case 1:
                homeApi.loadRollNotifications(cardResp, new NetworkCallbacks.ResultCallback<List<CustomHomeNotificationCardResp.RollNotification>, ApiError>() {
                    @Override
                    public void onSuccess(List<CustomHomeNotificationCardResp.RollNotification> result) {
                        if (rollView != null) {
                            rollView.showNotifications(cardResp, result);
                        }
                    }

                    @Override
                    public void onFail(ApiError error) {
                        if (rollView != null) {
                            rollView.showNotifications(cardResp, null);
                        }
                    }
                });
                break;

            case 2:
                homeApi.loadRollNotifications(cardResp, new NetworkCallbacks.ResultCallback<List<CustomHomeNotificationCardResp.RollNotification>, ApiError>() {
                    @Override
                    public void onSuccess(List<CustomHomeNotificationCardResp.RollNotification> result) {
                        if (rollView != null) {
                            rollView.showNotifications(cardResp, result);
                        }
                    }

                    @Override
                    public void onFail(ApiError error) {
                        if (rollView != null) {
                            rollView.showNotifications(cardResp, null);
                        }
                    }
                });
                break;

            case 3:
                homeApi.loadNewsRollNotifications(cardResp, new NetworkCallbacks.ResultCallback<List<CustomHomeNotificationCardResp.RollNotification>, ApiError>() {
                    @Override
                    public void onSuccess(List<CustomHomeNotificationCardResp.RollNotification> result) {
                        // With tags on, each item gets the typename of the deepest article type
                        // loadNewsTypeChain matched; when nothing matches, the items are shown
                        // untagged.
                        if (cardResp.isShowTag()) {
                            loadNewsTypeChain(cardResp, new ResultCallback<NewsTypeResp>() {
                                @Override
                                public void onResult(NewsTypeResp data) {
                                    if (data == null) {
                                        if (rollView != null) {
                                            rollView.showNotifications(cardResp, result);
                                        }
                                        return;
                                    }

                                    if (result != null && !result.isEmpty()) {
                                        for (CustomHomeNotificationCardResp.RollNotification item : result) {
                                            item.setTag(data.getTypename());
                                        }
                                    }

                                    if (rollView != null) {
                                        rollView.showNotifications(cardResp, result);
                                    }
                                }
                            });
                        } else {
                            if (rollView != null) {
                                rollView.showNotifications(cardResp, result);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiError error) {
                        if (rollView != null) {
                            rollView.showNotifications(cardResp, null);
                        }
                    }
                });
                break;

            case 4:
                if (rollView != null) {
                    rollView.showNotifications(cardResp, cardResp.getManualAddNotificationList());
                }
                break;
        }
    }

    /**
     * Preview mode always allows the popup. Per-day mode allows it while today's count is below
     * the daily limit; a last show on an earlier day resets today's count. A missing last date
     * counts as today. Total mode allows it while the total count is below the limit.
     */
    private void checkPopupCount(@NonNull CustomHomePopupWindowResp popupWindowResp, @NonNull ResultCallback<Boolean> callback) {
        if (diyPreviewMode) {
            callback.onResult(true);
            return;
        }

        boolean everyDay = popupWindowResp.isShowWithDayCount();
        int totalCount = popupWindowResp.getShowTotalCount();
        int everyDayCount = popupWindowResp.getShowCountPerDay();

        if (everyDay) {
            // 每天显示最多次，先比较上次显示的日期
            Calendar lastTime = Calendar.getInstance(Locale.CHINA);
            lastTime.setTime(popupWindowResp.getLastDate() == null ? new Date() : popupWindowResp.getLastDate());

            Calendar currentTime = Calendar.getInstance(Locale.CHINA);
            currentTime.setTimeInMillis(System.currentTimeMillis());

            if (lastTime.get(Calendar.YEAR) != currentTime.get(Calendar.YEAR) ||
                    lastTime.get(Calendar.DAY_OF_YEAR) != currentTime.get(Calendar.DAY_OF_YEAR)) {
                // 不是同一天，重置当天次数
                popupWindowResp.setHasShowCountPerDay(0);
            }

            // Example: a daily limit of 2 with 2 shows recorded yesterday is reset to 0 above, and
            // 0 < 2 allows the pop-up; with 2 recorded today it is refused. In total mode a limit
            // of 3 with 3 recorded shows also refuses it.
            if (popupWindowResp.getHasShowCountPerDay() < everyDayCount) {
                // 未超出每天的显示次数
                callback.onResult(true);
            } else {
                callback.onResult(false);
            }
        } else {
            // 总共显示总次数
            if (popupWindowResp.getHasShowTotalCount() < totalCount) {
                callback.onResult(true);
            } else {
                callback.onResult(false);
            }
        }
    }

    /**
     * Types 1, 2 and 3 need a user id and a user-info request, answering with isPersonalUser,
     * isEnterpriseUser or isVipUser respectively; an empty id, a null response or a failed request
     * answers false. Any other type answers true without a request.
     */
    private void checkUserRole(int type, String uid, @NonNull ResultCallback<Boolean> callback) {
        if (type == 1 || type == 2 || type == 3) {
            if (TextUtils.isEmpty(uid)) {
                callback.onResult(false);
                return;
            }

            commonApi.loadHnUserInfo(uid, new NetworkCallbacks.ResultCallback<HNUserInfoResp, ApiError>() {
                @Override
                public void onSuccess(HNUserInfoResp result) {
                    if (result == null) {
                        callback.onResult(false);
                        return;
                    }

                    switch (type) {
                        case 1:
                            callback.onResult(result.isPersonalUser());
                            break;

                        case 2:
                            callback.onResult(result.isEnterpriseUser());
                            break;

                        case 3:
                            callback.onResult(result.isVipUser());
                            break;
                    }
                }

                @Override
                public void onFail(ApiError error) {
                    callback.onResult(false);
                }
            });
        } else {
            // 全部用户
            callback.onResult(true);
        }
    }

    /**
     * milestoneExceeded is the answer from checkPopupCount, so a refused count answers false at
     * once. A pop-up that needs login is refused for a missing user id; one that does not goes
     * through checkUserRole with whatever id is stored, which refuses types 1 to 3 when it is
     * empty.
     */
    private void checkUserType(boolean isLogin, @NonNull ResultCallback<Boolean> callback, int userOriented, Boolean milestoneExceeded) {
        if (milestoneExceeded) {
            String uid = UserSessionStore.getCurrentUserId(context);

            if (isLogin) {
                if (TextUtils.isEmpty(uid)) {
                    callback.onResult(false);
                } else {
                    checkUserRole(userOriented, uid, callback);
                }
            } else {
                checkUserRole(userOriented, uid, callback);
            }
        } else {
            callback.onResult(false);
        }
    }

    /**
     * Chains the count check into the user checks, so the callback receives one combined answer.
     */
    private void checkPopupCondition(@NonNull CustomHomePopupWindowResp popupWindowResp, @NonNull ResultCallback<Boolean> callback) {
        boolean isLogin = popupWindowResp.isNeedLogin();
        int userType = popupWindowResp.getUserOrientedType();

        checkPopupCount(popupWindowResp, milestoneExceeded -> checkUserType(isLogin, callback, userType, milestoneExceeded));
    }

    /**
     * Returns the first non-null entry whose id equals typeId, or null for an empty id, an empty
     * list or no match.
     */
    private NewsTypeResp findNewsType(String typeId, List<NewsTypeResp> list) {
        if (!TextUtils.isEmpty(typeId) && list != null && !list.isEmpty()) {
            for (NewsTypeResp item : list) {
                if (item == null) {
                    continue;
                }

                if (!TextUtils.isEmpty(item.getId()) && item.getId().equals(typeId)) {
                    return item;
                }
            }

            return null;
        }

        return null;
    }

    /**
     * Walks up to three levels of configured article type ids and reports the deepest match.
     * Example: ids ["5", "12", "30"] find 5 at the top level, 12 among 5's children and 30 among
     * 12's children; if 30 is missing, 12 is reported. Reports null when the type list is empty,
     * no ids are configured, or the request fails.
     */
    private void loadNewsTypeChain(CustomHomeNotificationCardResp cardResp, ResultCallback<NewsTypeResp> callback) {
        homeApi.loadNewsTypes(new NetworkCallbacks.ResultCallback<List<NewsTypeResp>, ApiError>() {
            @Override
            public void onSuccess(List<NewsTypeResp> result) {
                if (result == null || result.isEmpty()) {
                    if (callback != null) callback.onResult(null);
                    return;
                }

                List<String> articleTypeList = cardResp == null ? null : cardResp.getArticleTypeList();
                if (articleTypeList == null || articleTypeList.isEmpty()) {
                    if (callback != null) callback.onResult(null);
                    return;
                }

                int typeIdsCount = articleTypeList.size();

                // 第一个类型id
                String typeId1 = articleTypeList.get(0);
                NewsTypeResp item1 = findNewsType(typeId1, result);
                if (item1 != null) {
                    if (typeIdsCount > 1) {
                        String typeId2 = articleTypeList.get(1);
                        NewsTypeResp item2 = findNewsType(typeId2, item1.getLowerNewsTypeList());
                        if (item2 != null) {
                            if (typeIdsCount > 2) {
                                String typeId3 = articleTypeList.get(2);
                                NewsTypeResp item3 = findNewsType(typeId3, item2.getLowerNewsTypeList());
                                if (item3 != null) {
                                    if (callback != null) callback.onResult(item3);
                                } else {
                                    if (callback != null) callback.onResult(item2);
                                }
                            } else {
                                if (callback != null) callback.onResult(item2);
                            }
                        } else {
                            if (callback != null) callback.onResult(item1);
                        }
                    } else {
                        if (callback != null) callback.onResult(item1);
                    }
                } else {
                    if (callback != null) callback.onResult(null);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (callback != null) callback.onResult(null);
            }
        });
    }

    /**
     * Shows the configured pop-up image when it has one, when no pop-up was attempted before on
     * this instance, and when the count and user checks pass. After the dialog is added, outside
     * preview mode, the show count and last date are updated and saved.
     */
    private void showPopupWindow(CustomHomePopupWindowResp popupWindowResp) {
        String popupImagePath = popupWindowResp == null ? "" : popupWindowResp.getPopupWindowImage();
        if (getActivity() == null || TextUtils.isEmpty(popupImagePath)) {
            // 未配置弹出图片，不弹
            return;
        }

        if (popupShown) {
            return;
        }

        // Set before the asynchronous checks, so a second pop-up entry in this or a later build is
        // ignored even if this one ends up not shown.
        popupShown = true;

        if (!diyPreviewMode) {
            CustomHomePopupWindowResp cacheResp = AppPreferenceUtils.getCustomHomePopupWindowResp(context);

            boolean isSameResp = AppPreferenceUtils.isSameShowWithDayCount(cacheResp, popupWindowResp);

            if (popupWindowResp == null) {
                popupWindowResp = cacheResp;
            }

            if (popupWindowResp == null) {
                return;
            }

            // Stored counts and last date are carried over only when
            // AppPreferenceUtils.isSameShowWithDayCount says the cached config matches this one;
            // otherwise counting starts from zero.
            if (isSameResp) {
                // 恢复显示次数
                popupWindowResp.setHasShowTotalCount(cacheResp == null ? 0 : cacheResp.getHasShowTotalCount());
                popupWindowResp.setHasShowCountPerDay(cacheResp == null ? 0 : cacheResp.getHasShowCountPerDay());
                popupWindowResp.setLastDate(cacheResp == null ? null : cacheResp.getLastDate());
            } else {
                // 重置显示次数
                popupWindowResp.setHasShowTotalCount(0);
                popupWindowResp.setHasShowCountPerDay(0);
                popupWindowResp.setLastDate(null);
            }
        }

        if (popupWindowResp != null) {
            final CustomHomePopupWindowResp resp = popupWindowResp;

            // displayable is the combined answer of the count and user checks.
            checkPopupCondition(popupWindowResp, displayable -> {
                if (displayable) {
                    CustomHomePopupWindowDialogFragment fragment = CustomHomePopupWindowDialogFragment.newInstance(resp);
                    // In preview mode the listener only shows the preview hint. Otherwise it opens
                    // the configured link and dismisses the dialog 500 ms later, allowing state
                    // loss in case the state was already saved by then.
                    fragment.setCloseListener(() -> {
                        if (AppPreferenceUtils.isDiyHomePreview(context) && getActivity() != null) {
                            ((BaseActivity) getActivity()).showPreviewHint();
                            return;
                        }

                        // 处理点击跳转
                        HomeLinkRouter.openLinkFromFragment(CustomHomeFragment.this, resp.getLinkInfo(), resp.getLink());

                        // 延时关闭弹窗
                        handler.postDelayed(fragment::dismissAllowingStateLoss, 500L);
                    });

                    // Added with an empty tag and commitAllowingStateLoss, so the transaction does
                    // not throw when the activity's state was already saved.
                    getActivity().getSupportFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();

                    if (!diyPreviewMode) {
                        // Counting happens when the dialog is added, not when it is closed;
                        // preview shows are never counted.
                        resp.setLastDate(new Date());
                        if (resp.isShowWithDayCount()) {
                            // 按天记录显示的次数
                            resp.setHasShowCountPerDay(resp.getHasShowCountPerDay() + 1);
                        } else {
                            // 记录显示的总次数
                            resp.setHasShowTotalCount(resp.getHasShowTotalCount() + 1);
                        }
                        AppPreferenceUtils.saveCustomHomePopupWindowResp(context, resp);
                    }
                }
            });

        }
    }

    /**
     * Used by the in-content search bar; onDropDownMenuSelected does the same for the overlay bar,
     * anchoring the popup on that bar instead.
     */
    private void showDropDownMenu(CustomHomeDropdownMenuResp menuResp, int x, int y) {
        dropDownController.bindMenu(menuResp);
        dropDownController.showAlignedEnd(searchBar, x, y);
    }

    /**
     * Does nothing while the fragment is hidden. The visible flag is set before the slide-in
     * starts, and the in-animation flag is held during it; updateFloatingBtn and showScrollTopBtn
     * read both to avoid restarting animations.
     */
    private void showFloatingBtn(CHomeFloatingBtnView floatingBtnView) {
        if (floatingBtnView == null) {
            return;
        }

        if (isHidden()) {
            // fragment 被隐藏，不显示
            return;
        }

        floatingBtnView.setVisible(true);

        // Left-aligned buttons slide in with one animation, others with the right-hand variant.
        Animation anim = AnimationUtils.loadAnimation(context, floatingBtnView.isLeftAligned() ? R.anim.custom_home_scroll_top_btn_in_anim : R.anim.custom_home_scroll_top_btn_in_right_anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                floatingBtnView.setInAnim(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                floatingBtnView.setInAnim(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        floatingBtnView.startAnimation(anim);
    }

    /**
     * Unlike showFloatingBtn it also runs while hidden. The visible flag clears only when the
     * slide-out ends, so a button still counts as visible during its hide animation.
     */
    private void hideFloatingBtn(CHomeFloatingBtnView floatingBtnView) {
        if (floatingBtnView == null) {
            return;
        }

        Animation anim = AnimationUtils.loadAnimation(context, floatingBtnView.isLeftAligned() ? R.anim.custom_home_scroll_top_btn_out_anim : R.anim.custom_home_scroll_top_btn_out_right_anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                floatingBtnView.setInAnim(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                floatingBtnView.setInAnim(false);
                floatingBtnView.setVisible(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        floatingBtnView.startAnimation(anim);
    }

    /**
     * Listener for the exit-preview button's entry animation; it sets exitHintDismissed to false
     * both when the animation starts and when it ends.
     */
    private static class FlagAnimationListener implements Animation.AnimationListener {
        private final CustomHomeFragment fragment;

        FlagAnimationListener(CustomHomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            fragment.exitHintDismissed = false;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            fragment.exitHintDismissed = false;
        }

        @Override
        public void onAnimationRepeat(Animation animation) { }
    }

    /**
     * Queued 2 s after scrolling stops in preview mode. It brings back the exit-preview button
     * with a slide-in when the button is gone and the scroller is still idle; the pending flag
     * clears first so a later idle report can queue again.
     */
    private void showExitHint() {
        floatingHintPending = false;

        if (!diyPreviewMode || exitHintDismissed || getBinding() == null) return;
        if (getBinding().exitPreviewBtn.getVisibility() == View.GONE && getBinding().scrollerLayout.getScrollState() == ConsecutiveScrollerLayout.SCROLL_STATE_IDLE) {
            getBinding().exitPreviewBtn.setVisibility(View.VISIBLE);

            Animation hideAnim = AnimationUtils.loadAnimation(context, R.anim.custom_home_scroll_top_btn_in_anim);
            hideAnim.setAnimationListener(new FlagAnimationListener(this));
            getBinding().exitPreviewBtn.startAnimation(hideAnim);
        }
    }

    /**
     * Sets the exit button to GONE after its slide-out, if the view still exists; showExitHint
     * checks for GONE before showing it again.
     */
    private static class HideAnimationListener implements Animation.AnimationListener {
        private final CustomHomeFragment fragment;

        HideAnimationListener(CustomHomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (fragment.getBinding() != null) {
                fragment.getBinding().exitPreviewBtn.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    // 切换页时，最后一个 tab 组记录当前页序号，用于加载更多
    private static class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final CustomHomeFragment fragment;
        private final CHomePageTabView tabView;

        PageChangeListener(CustomHomeFragment fragment, CHomePageTabView tabView) {
            this.fragment = fragment;
            this.tabView = tabView;
        }

        @Override
        public void onPageSelected(int position) {
            if (fragment.lastPageTabView == tabView) {
                fragment.currentTabIndex = position;
            }
        }
    }

    // 图片上传完成后，打开以图搜索页面
    private static class UploadCallback implements NetworkCallbacks.ResultCallback<String, ApiError> {
        private final CustomHomeFragment fragment;

        UploadCallback(CustomHomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(String imageUrl) {
            fragment.openImageSearch(imageUrl);
        }

        @Override
        public void onFail(ApiError error) {
            fragment.openImageSearch(null);
        }
    }

    /**
     * Scroll-toggle rule: an idle report with no show pending queues a show 300 ms later on the
     * button's own handler, dropping any earlier queued show. Every other report, including a
     * repeated idle report while a show is pending, hides the button unless an animation is
     * running.
     */
    private void updateFloatingBtn(int scrollState, CHomeFloatingBtnView floatingBtnView) {
        if (floatingBtnView == null) {
            return;
        }

        if (scrollState == 0 && !floatingBtnView.isWaitingShow()) {
            // 滚动停止，延时显示悬浮按钮
            floatingBtnView.setWaitingShow(true);
            floatingBtnView.getWeakHandler().removeCallbacksAndMessages(null);
            floatingBtnView.getWeakHandler().postDelayed(() -> showFloatingBtnDelayed(floatingBtnView), 300L);
        } else if (!floatingBtnView.isInAnim()) {
            hideFloatingBtn(floatingBtnView);
        }
    }

    /**
     * The show happens only if the scroller is still idle 300 ms later and the button is not
     * already visible.
     */
    private void showFloatingBtnDelayed(CHomeFloatingBtnView floatingBtnView) {
        floatingBtnView.setWaitingShow(false);
        if (!floatingBtnView.isVisible() && getBinding() != null && getBinding().scrollerLayout.getScrollState() == ConsecutiveScrollerLayout.SCROLL_STATE_IDLE) {
            // 满足显示悬浮按钮动画的条件
            showFloatingBtn(floatingBtnView);
        }
    }

    /**
     * Delayed show for a scroll-to-top button without scroll toggle; it skips a button already
     * visible or animating and needs the scroller still idle.
     */
    private void showScrollTopBtn() {
        scrollTopBtn.setWaitingShow(false);
        if (scrollTopBtn.isInAnim() || scrollTopBtn.isVisible()) {
            // 已经显示，或者正在运行显示动画，不需后续处理
            return;
        }

        if (getBinding() != null && getBinding().scrollerLayout.getScrollState() == ConsecutiveScrollerLayout.SCROLL_STATE_IDLE) {
            // 满足显示悬浮按钮动画的条件
            showFloatingBtn(scrollTopBtn);
        }
    }

    /**
     * Replaces all floating buttons on the root layout: corner offsets, scroll-top state and the
     * toggle list are reset and existing button views removed before the new list is added. A null
     * or empty list leaves no buttons; without an activity nothing changes.
     */
    private void addFloatingBtns(List<CustomHomeFloatingBtnInfoResp> btnList) {
        if (getActivity() == null) {
            return;
        }

        bottomLeftOffset = 0;
        bottomRightOffset = 0;

        topLeftOffset = 0;
        topRightOffset = 0;

        scrollTopNavEnabled = false;
        scrollTopBtn = null;

        toggleFloatingBtns.clear();

        ViewGroup parent = getBinding().rootLayout;
        // Walks backward so removing a child does not shift the ones still to be checked.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child == null || !(child instanceof CHomeFloatingBtnView)) {
                continue;
            }

            parent.removeView(child);
        }

        if (btnList == null || btnList.isEmpty()) {
            return;
        }

        for (int j = 0; j < btnList.size(); j++) {
            CustomHomeFloatingBtnInfoResp floatingBtnInfo = btnList.get(j);
            if (floatingBtnInfo == null) {
                continue;
            }

            addFloatingBtn(parent, floatingBtnInfo);
        }
    }

    /**
     * Places one button in its configured corner, stacked past earlier buttons in that corner, and
     * wires it either as a scroll-to-top button or as a link button.
     */
    private void addFloatingBtn(ViewGroup parent, CustomHomeFloatingBtnInfoResp btnInfo) {
        if (parent == null || btnInfo == null) {
            return;
        }

        CHomeFloatingBtnView floatingBtnView = new CHomeFloatingBtnView(context);

        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Scroll-top styles 3 and 4 sit 30dp closer to the edge; the 30dp is added back to the
        // corner offset, so the next button's spacing is unaffected.
        boolean shouldRemoveMargin = btnInfo.canScrollTop() && (3 == btnInfo.getScrollTopBtnStyle() || 4 == btnInfo.getScrollTopBtnStyle());

        // Positions 1 to 4 are top-start, bottom-start, top-end and bottom-end; any other value
        // adds no alignment rule. Example for two bottom-start buttons of 44dp with vertical
        // margins 20 and 10: the first gets 20dp and leaves the offset at 64dp, the second gets 10
        // + 64 = 74dp.
        switch (btnInfo.getPosition()) {
            case 1:
                btnParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                btnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

                int topLeftMargin = DensityUtil.dpToPx(context, btnInfo.getVerticalMargin() - (shouldRemoveMargin ? 30 : 0)) + topLeftOffset;

                topLeftOffset = topLeftMargin + DensityUtil.dpToPx(context, btnInfo.getBtnSize()) + (shouldRemoveMargin ? DensityUtil.dpToPx(context, 30.0F) : 0);

                btnParams.topMargin = topLeftMargin;
                break;

            case 2:
                btnParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

                int bottomLeftMargin = DensityUtil.dpToPx(context, btnInfo.getVerticalMargin() - (shouldRemoveMargin ? 30 : 0)) + bottomLeftOffset;

                bottomLeftOffset = bottomLeftMargin + DensityUtil.dpToPx(context, btnInfo.getBtnSize()) + (shouldRemoveMargin ? DensityUtil.dpToPx(context, 30.0F) : 0);

                btnParams.bottomMargin = bottomLeftMargin;
                break;

            case 3:
                btnParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                btnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

                int topRightMargin = DensityUtil.dpToPx(context, btnInfo.getVerticalMargin() - (shouldRemoveMargin ? 30 : 0)) + topRightOffset;

                topRightOffset = topRightMargin + DensityUtil.dpToPx(context, btnInfo.getBtnSize()) + (shouldRemoveMargin ? DensityUtil.dpToPx(context, 30.0F) : 0);

                btnParams.topMargin = topRightMargin;
                break;

            case 4:
                btnParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

                int bottomRightMargin = DensityUtil.dpToPx(context, btnInfo.getVerticalMargin() - (shouldRemoveMargin ? 30 : 0)) + bottomRightOffset;

                bottomRightOffset = bottomRightMargin + DensityUtil.dpToPx(context, btnInfo.getBtnSize()) + (shouldRemoveMargin ? DensityUtil.dpToPx(context, 30.0F) : 0);

                btnParams.bottomMargin = bottomRightMargin;
                break;

            default:
                break;
        }

        floatingBtnView.setLayoutParams(btnParams);
        parent.addView(floatingBtnView);

        floatingBtnView.bindInfo(btnInfo);

        // Scroll-to-top buttons start hidden; onScrollChanged shows them once the page passes
        // floatingBtnThreshold.
        if (btnInfo.canScrollTop()) {
            hideFloatingBtn(floatingBtnView);
            floatingBtnView.setOnClickListener(v -> onScrollTopBtnClick(floatingBtnView, v));

            this.scrollTopBtn = floatingBtnView;

            if (btnInfo.canScrollTopClickNavItemToTop()) {
                this.scrollTopNavEnabled = true;
            }
        } else {
            // Link buttons appear at once unless the fragment is hidden, in which case
            // onHiddenChanged shows them later.
            if (isHidden()) {
                floatingBtnView.setWaitingShow(false);
                hideFloatingBtn(floatingBtnView);
            } else {
                floatingBtnView.setVisibility(View.VISIBLE);
            }
            floatingBtnView.setOnClickListener(v -> onFloatingBtnClick(btnInfo, v));

            if (btnInfo.isWithScrollToggle()) {
                toggleFloatingBtns.add(floatingBtnView);
            }

        }
    }

    /**
     * Requests hot searches only when the widget id string contains the character 3 and hot
     * keywords are enabled; on failure the search bar gets a null list.
     */
    private void loadHotKeywords() {
        String showWidgetIds = searchBarResp == null ? "" : searchBarResp.getShowWidgetIds();
        boolean enable = searchBarResp != null && searchBarResp.isShowHotKeywords();

        if (!TextUtils.isEmpty(showWidgetIds) && showWidgetIds.contains(String.valueOf(3)) && enable) {
            homeApi.loadHotSearches(new NetworkCallbacks.ResultCallback<List<HotSearchResp>, ApiError>() {
                @Override
                public void onSuccess(List<HotSearchResp> result) {
                    if (searchBar != null) {
                        searchBar.setHotSearchList(result);
                    }
                }

                @Override
                public void onFail(ApiError error) {
                    if (searchBar != null) {
                        searchBar.setHotSearchList(null);
                    }
                }
            });
        }
    }

    /**
     * Called once per view from onViewCreated: sets up the preview exit button, the permission
     * hint view, the scroll listener, the overlay search bar, the drop-down popup and
     * pull-to-refresh.
     */
    private void initViews() {
        if (diyPreviewMode) {
            getBinding().exitPreviewBtn.setVisibility(View.VISIBLE);

            getBinding().exitPreviewBtn.setBackground(ImageUtils.createColorRoundRect(context, "#80000000", 0.0F, "", 15.0F));

            getBinding().exitPreviewBtn.setOnClickListener(this::exitPreviewMode);
        } else {
            getBinding().exitPreviewBtn.setVisibility(View.GONE);
        }

        TextSiteConfigResp configEntity = LanguageConfigCache.getSiteConfig(context);
        // The hint view is created once here and reused by every location prompt.
        permissionHintView = PermissionHintHelper.createHintView(
                (BaseActivity) getActivity(),
                configEntity == null ? getString(R.string.access_location_allow) : configEntity.getTextLocationRequestPermissionTitle(),
                configEntity == null ? getString(R.string.open_location_permission_tips) : configEntity.getTextLocationRequestPermissionDesc());

        getBinding().scrollerLayout.setOnVerticalScrollChangeListener(this::onScrollChanged);

        getBinding().topSearchBar.setViewAlpha(0);
        getBinding().topSearchBar.setVisibility(View.GONE);

        getBinding().topSearchBar.setPossessFragment(this);
        getBinding().topSearchBar.setOnClickDropDownMenuListener(this::onDropDownMenuSelected);

        if (!cityFixed && !TextUtils.isEmpty(cityName)) {
            getBinding().topSearchBar.setCityText(cityName);
        }

        dropDownController = new CustomHomeDropdownMenuPopup(context);
        dropDownController.setFragment(this);

        // Pull to refresh rebuilds the whole page and finishes the refresh at once, without
        // waiting for the new structure. Load more forwards to the current page of the last
        // label's pager; without such a label or pages, nothing happens.
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (lastPageTabView == null) {
                    return;
                }

                List<FragmentInfo> fragmentInfoList = lastPageTabView.getPagerFragmentList();
                if (fragmentInfoList == null || fragmentInfoList.isEmpty()) {
                    return;
                }

                // The page's fragment is cast to ListTabListener, so every page placed in that
                // pager has to implement it.
                FragmentInfo fragmentInfo = fragmentInfoList.get(currentTabIndex);
                if (fragmentInfo != null && fragmentInfo.getFragment() != null) {
                    ((ListTabListener) fragmentInfo.getFragment()).showLoading();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetPageState();

                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Ignores rapid repeat clicks, switches preview off in preferences and finishes the host
     * activity.
     */
    private void exitPreviewMode(View v) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().exitPreviewBtn)) {
            return;
        }

        AppPreferenceUtils.setDiyHomePreview(context, false);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Keeps the header, the overlay search bar, the floating buttons and the preview exit button
     * in step with the scroll position and scroll state.
     */
    private void onScrollChanged(View v, int scrollY, int oldScrollY, int scrollState) {
        if (getBinding() == null) {
            return;
        }

        // headerContainer moves up by the scroll distance, so the header background and any type-4
        // banner scroll with the content.
        getBinding().headerContainer.setTranslationY(-scrollY);
        if (scrollY > scrollThreshold) {
            getBinding().topSearchBar.setVisibility(View.VISIBLE);
            getBinding().topSearchBar.setViewAlpha(1);
        } else {
            getBinding().topSearchBar.setViewAlpha(0);
            getBinding().topSearchBar.setVisibility(View.GONE);
        }

        // Scroll state 1 restarts keyword switching in both search bars.
        if (1 == scrollState) {
            getBinding().topSearchBar.startKeywordSwitch();
            if (searchBar != null) {
                searchBar.startFlipping();
            }
        }

        if (scrollTopBtn != null) {
            if (scrollY > floatingBtnThreshold) {
                // Past the threshold a toggle button follows updateFloatingBtn; otherwise only an
                // idle report queues a show 300 ms later, and moving does not hide the button.
                if (scrollTopBtn.isWithScrollToggle()) {
                    updateFloatingBtn(scrollState, scrollTopBtn);
                } else {
                    if (scrollState == 0 && !scrollTopBtn.isWaitingShow()) {
                        // 滚动停止，延时显示悬浮按钮
                        scrollTopBtn.setWaitingShow(true);
                        scrollTopBtn.getWeakHandler().removeCallbacksAndMessages(null);
                        scrollTopBtn.getWeakHandler().postDelayed(this::showScrollTopBtn, 300L);
                    }
                }
            } else {
                // Back above the threshold, a visible button in mid-animation has its flags reset
                // directly without a new animation; otherwise it slides out.
                if (scrollTopBtn.isVisible()) {
                    if (scrollTopBtn.isInAnim()) {
                        scrollTopBtn.setVisible(false);
                        scrollTopBtn.setInAnim(false);
                        scrollTopBtn.setWaitingShow(false);
                    } else {
                        hideFloatingBtn(scrollTopBtn);
                    }
                }
            }
        }

        if (!toggleFloatingBtns.isEmpty()) {
            for (CHomeFloatingBtnView floatingBtnView : toggleFloatingBtns) {
                if (floatingBtnView == null) {
                    continue;
                }

                updateFloatingBtn(scrollState, floatingBtnView);
            }
        }

        // In preview mode an idle report queues the exit hint after 2 s; any other report hides a
        // visible exit button, at once when exitHintDismissed is set and with a slide-out
        // otherwise.
        if (diyPreviewMode) {
            if (scrollState == 0 && !floatingHintPending) {
                floatingHintPending = true;
                handler.postDelayed(this::showExitHint, 2000L);
            } else if (getBinding().exitPreviewBtn.getVisibility() == View.VISIBLE) {
                if (exitHintDismissed) {
                    getBinding().exitPreviewBtn.setVisibility(View.GONE);
                } else {
                    Animation hideAnim = AnimationUtils.loadAnimation(context, R.anim.custom_home_scroll_top_btn_out_anim);
                    hideAnim.setAnimationListener(new HideAnimationListener(this));
                    getBinding().exitPreviewBtn.startAnimation(hideAnim);
                }
            }
        }
    }

    private void onDropDownMenuSelected(CustomHomeDropdownMenuResp selectedItem, int index, int x) {
        dropDownController.bindMenu(selectedItem);
        dropDownController.showAlignedEnd(getBinding().topSearchBar, index, x);
    }

    private void onCitySelected(SiteCity siteCity) {
        // Updates the in-memory city and the city text; checkCurrentLocateCity stores the city.
        cityName = siteCity.getChineseName();
        cityDomain = siteCity.getDomain();

        if (!cityFixed && !TextUtils.isEmpty(cityName)) {
            if (getBinding() != null) {
                getBinding().topSearchBar.setCityText(cityName);
            }

            if (searchBar != null) {
                searchBar.setCityText(cityName);
            }
        }
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the clients are rebuilt and the page reloaded, as for a picked city, once that is done.
        if (getBinding() != null) {
            getBinding().getRoot().post(() -> {
                scrollToTop();
                reloadForCity();
            });
        }
    }

    /**
     * Called when the tab chain of a label finishes. With no pages both views are hidden;
     * otherwise the pager gets its id, page listener and adapter, keeps all pages alive and opens
     * the default page, and the tab view shows either tab items or only a title.
     */
    private void bindTabPager(CHomePageTabView tabView, NoSlideAutoFitHeightConsecutivePager pagerView, int pagerId, CustomHomePageTabResp cardResp, List<CustomHomeTabInfoResp> tabList, List<FragmentInfo> fragmentInfoList) {
        if (fragmentInfoList == null || fragmentInfoList.isEmpty()) {
            tabView.setVisibility(View.GONE);
            pagerView.setVisibility(View.GONE);
        } else {
            pagerView.setId(pagerId);
            pagerView.addOnPageChangeListener(new cn.calsaza.uikit.ui.customHome.PageChangeListener(this, tabView));
            NoTitleFragmentPagerAdapter adapter = new NoTitleFragmentPagerAdapter(getChildFragmentManager());
            pagerView.setAdapter(adapter);
            adapter.setFragmentList(fragmentInfoList);

            if (!fragmentInfoList.isEmpty()) {
                // Offscreen limit equals the page count, so no page is destroyed when switching
                // tabs.
                pagerView.setOffscreenPageLimit(fragmentInfoList.size());
            }

            // onTabLoaded and onTabChildLoaded set a default index when a page was built not
            // enabled.
            if (tabView.getDefaultPageIndex() >= 0) {
                pagerView.setCurrentItem(tabView.getDefaultPageIndex(), false);
            }

            tabView.setPagerFragmentList(fragmentInfoList);

            if (cardResp.isShowTabItem()) {
                // 没有默认页时，选中第一个
                if (tabView.getDefaultPageIndex() < 0) {
                    tabList.get(0).setSelected(true);
                }

                tabView.bindTabs(cardResp, tabList, pageInfoResp);
                // Tab clicks switch pages, since swiping is disabled on this pager.
                tabView.setOnPageTabSelectListener(pageIndex -> setPagerItem(pagerView, pageIndex));
            } else {
                tabView.bindTitle(cardResp);
            }

            // 如果没有设置默认页，把第一个加载出来
            if (tabView.getDefaultPageIndex() < 0) {
                FragmentInfo fragmentInfo = fragmentInfoList.get(0);
                if (fragmentInfo != null && fragmentInfo.getFragment() != null) {
                    tabView.setDefaultPageIndex(0);
                    if (fragmentInfo.isEnabled()) {
                        // 第一页手动加载
                        fragmentInfo.setEnabled(false);
                        // The cast assumes every page fragment extends BaseTabBindingFragment;
                        // initContentView receives the fragment's current view.
                        BaseTabBindingFragment baseTabBindingFragment = (BaseTabBindingFragment) fragmentInfo.getFragment();
                        baseTabBindingFragment.initContentView(baseTabBindingFragment.getView());
                    }
                }
            }
        }
    }

    /**
     * Shows or hides a half-card group from all cards that share its group number: the group hides
     * only when every such card reports isFallback. Example: in group 2, card A fallback and card
     * B with data leave it visible, both fallback hide it. Once one card counts as non-fallback,
     * the flag stays false for the rest of the loop.
     */
    private void updateHalfCardVisibility(int parentIndex, CHomeMarketingHalfCardView halfCardView) {
        if (halfCardView == null) {
            return;
        }

        if (halfMarketingCards == null || halfMarketingCards.isEmpty()) {
            return;
        }

        RelativeLayout parent = (RelativeLayout) halfCardView.getParent();

        boolean showFallback = true;

        for (CHomeMarketingHalfCardView item : halfMarketingCards) {
            if (item == null) {
                continue;
            }

            if (item.getParentIndex() == parentIndex) {
                // 同一个组合的卡片，只要有一张有内容，就显示该组合
                if (showFallback && item.isFallback()) {
                    showFallback = true;
                } else {
                    showFallback = false;
                }
            }
        }

        if (showFallback) {
            // 不显示
            parent.setVisibility(View.GONE);
        } else {
            parent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static helper for tab clicks; a null pager is ignored.
     */
    private static void setPagerItem(NoSlideAutoFitHeightConsecutivePager pagerView, int pageIndex) {
        if (pagerView != null) {
            pagerView.setCurrentItem(pageIndex);
        }
    }

    /**
     * Starts the tab chain for one label with a fresh index and an empty page list; the callback
     * receives the finished page list.
     */
    private void buildTabsForLabel(CHomePageTabView tabView, int childViewIndex, boolean isChildLastOne, List<CustomHomeTabInfoResp> tabList, List<CustomHomeTabInfoResp> pageTabList, ResultCallback<List<FragmentInfo>> fragmentInfoListCallback) {
        List<FragmentInfo> pagerFragmentList = new ArrayList<>();

        buildTabs(tabView, childViewIndex, isChildLastOne, new AtomicInteger(), tabList, pageTabList, pagerFragmentList, fragmentInfoListCallback);

    }

    /**
     * Handles the tab at index and moves on through callbacks until the list ends: type 1 builds
     * one page, type 2 one page per child tab, type 3 records the tab without a page.
     * pagerFragmentList and pageTabList are shared by the whole chain. When the tab at index is
     * null, a type-2 tab has no children, or the type is none of these, the method returns without
     * calling the callback.
     */
    private void buildTabs(CHomePageTabView tabView, int childViewIndex, boolean isChildLastOne, AtomicInteger index, List<CustomHomeTabInfoResp> tabList, List<CustomHomeTabInfoResp> pageTabList, final List<FragmentInfo> pagerFragmentList, ResultCallback<List<FragmentInfo>> fragmentInfoListCallback) {
        // The last label may prebuild up to three pages, other labels one; the flag passed on says
        // whether fewer pages than that exist so far.
        int pageTabThreshold = isChildLastOne ? 3 : 1;
        boolean isBuildPageEnable = pagerFragmentList.size() < pageTabThreshold;

        CustomHomeTabInfoResp tabInfoResp = tabList == null || tabList.size() <= index.get() ? null : tabList.get(index.get());
        if (tabInfoResp == null) {
            return;
        }

        CustomHomeListResp listResp = tabInfoResp.getListDataConfig();
        CustomHomeListDataConfigResp dataObj = listResp == null ? null : listResp.getDataObj();

        int tabType = tabInfoResp.getTypeValue();
        switch (tabType) {
            case 1:
                // The order value packs label position, tab index and child index: label position
                // 3 and tab 1 give 310; child 2 of that tab gives 312 in loadTabChildren.
                int defaultChildOrder = (childViewIndex * 100) + (index.get() * 10);
                loadTabPage(tabInfoResp, listResp, dataObj, -1, defaultChildOrder, isChildLastOne, isBuildPageEnable, i -> onTabLoaded(tabView, pagerFragmentList, pageTabList, tabInfoResp, index, tabList, childViewIndex, isChildLastOne, fragmentInfoListCallback, i));
                break;

            case 2:
                List<CustomHomeTabInfoResp.ChildListResp> childPageTabList = new ArrayList<>();
                List<CustomHomeTabInfoResp.ChildListResp> childListObj = tabInfoResp.getChildTabList();
                if (childListObj == null || childListObj.isEmpty()) {
                    break;
                }

                loadTabChildren(tabView, childViewIndex, isChildLastOne, index, new AtomicInteger(), tabInfoResp, childListObj, childPageTabList, pagerFragmentList, pagerFragmentList1 -> onChildTabsLoaded(childPageTabList, tabInfoResp, pageTabList, index, tabList, tabView, childViewIndex, isChildLastOne, pagerFragmentList, fragmentInfoListCallback, pagerFragmentList1));

                break;

            case 3:
                // Type 3 adds no page; the chain moves straight to the next tab or finishes.
                pageTabList.add(tabInfoResp);

                index.getAndAdd(1);
                if (index.get() < tabList.size()) {
                    buildTabs(tabView, childViewIndex, isChildLastOne, index, tabList, pageTabList, pagerFragmentList, fragmentInfoListCallback);
                } else {
                    fragmentInfoListCallback.onResult(pagerFragmentList);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds a page for the child at subIndex; onTabChildLoaded advances subIndex and calls back
     * here until all children are done. A null child or a child without a list config returns
     * without calling the callback.
     */
    private void loadTabChildren(CHomePageTabView tabView, int childViewIndex, boolean isChildLastOne, AtomicInteger tabIndex, AtomicInteger subIndex, CustomHomeTabInfoResp tabInfoResp, List<CustomHomeTabInfoResp.ChildListResp> childListObj, List<CustomHomeTabInfoResp.ChildListResp> childPageTabList, List<FragmentInfo> pagerFragmentList, ResultCallback<List<FragmentInfo>> fragmentInfoListCallback) {
        CustomHomeTabInfoResp.ChildListResp childResp = childListObj.get(subIndex.get());
        if (childResp == null) {
            return;
        }

        CustomHomeListResp listResp = childResp.getListResp();
        if (listResp == null) {
            return;
        }

        CustomHomeListDataConfigResp dataObj = listResp.getDataObj();

        int pageTabThreshold = isChildLastOne ? 3 : 1;
        boolean shouldCheckAd = pagerFragmentList.size() < pageTabThreshold;

        int childOrder = (childViewIndex * 100) + (tabIndex.get() * 10) + subIndex.get();
        loadTabPage(tabInfoResp, listResp, dataObj, subIndex.get(), childOrder, isChildLastOne, shouldCheckAd, fragmentInfo -> onTabChildLoaded(tabView, pagerFragmentList, childPageTabList, childResp, subIndex, childListObj, childViewIndex, isChildLastOne, tabIndex, tabInfoResp, fragmentInfoListCallback, fragmentInfo));
    }

    /**
     * A null result skips the child. A page built not enabled marks the position it is about to
     * take as the tab view's default page.
     */
    private void onTabChildLoaded(CHomePageTabView tabView, List<FragmentInfo> pagerFragmentList, List<CustomHomeTabInfoResp.ChildListResp> childPageTabList, CustomHomeTabInfoResp.ChildListResp childResp, AtomicInteger subIndex, List<CustomHomeTabInfoResp.ChildListResp> childListObj, int childViewIndex, boolean isChildLastOne, AtomicInteger tabIndex, CustomHomeTabInfoResp tabInfoResp, ResultCallback<List<FragmentInfo>> fragmentInfoListCallback, FragmentInfo fragmentInfo) {
        if (fragmentInfo != null) {
            if (!fragmentInfo.isEnabled() && tabView != null) {
                tabView.setDefaultPageIndex(pagerFragmentList.size());
            }

            pagerFragmentList.add(fragmentInfo);
            childPageTabList.add(childResp);
        }
        subIndex.getAndAdd(1);
        if (subIndex.get() < childListObj.size()) {
            loadTabChildren(tabView, childViewIndex, isChildLastOne, tabIndex, subIndex, tabInfoResp, childListObj, childPageTabList, pagerFragmentList, fragmentInfoListCallback);
        } else {
            fragmentInfoListCallback.onResult(pagerFragmentList);
        }
    }

    /**
     * Same handling as onTabChildLoaded for a top-level tab, after which buildTabs moves to the
     * next tab or the chain reports its pages.
     */
    private void onTabLoaded(CHomePageTabView tabView, List<FragmentInfo> pagerFragmentList, List<CustomHomeTabInfoResp> pageTabList, CustomHomeTabInfoResp tabInfoResp, AtomicInteger index, List<CustomHomeTabInfoResp> tabList, int childViewIndex, boolean isChildLastOne, ResultCallback<List<FragmentInfo>> fragmentInfoListCallback, FragmentInfo fragmentInfo) {
        if (fragmentInfo != null) {
            if (!fragmentInfo.isEnabled() && tabView != null) {
                tabView.setDefaultPageIndex(pagerFragmentList.size());
            }

            pagerFragmentList.add(fragmentInfo);
            pageTabList.add(tabInfoResp);
        }

        index.getAndAdd(1);
        if (index.get() < tabList.size()) {
            buildTabs(tabView, childViewIndex, isChildLastOne, index, tabList, pageTabList, pagerFragmentList, fragmentInfoListCallback);
        } else {
            fragmentInfoListCallback.onResult(pagerFragmentList);
        }
    }

    /**
     * Replaces the tab's child list with only the children that produced pages, records the tab
     * when any did, and moves on; fragmentInfoList is the same shared page list that went through
     * the child chain.
     */
    private void onChildTabsLoaded(List<CustomHomeTabInfoResp.ChildListResp> childPageTabList, CustomHomeTabInfoResp tabInfoResp, List<CustomHomeTabInfoResp> pageTabList, AtomicInteger index, List<CustomHomeTabInfoResp> tabList, CHomePageTabView tabView, int childViewIndex, boolean isChildLastOne, List<FragmentInfo> pagerFragmentList, ResultCallback<List<FragmentInfo>> fragmentInfoListCallback, List<FragmentInfo> fragmentInfoList) {
        if (!childPageTabList.isEmpty()) {
            tabInfoResp.setChildTabList(childPageTabList);
            pageTabList.add(tabInfoResp);
        }
        index.getAndAdd(1);
        if (index.get() < tabList.size()) {
            buildTabs(tabView, childViewIndex, isChildLastOne, index, tabList, pageTabList, pagerFragmentList, fragmentInfoListCallback);
        } else {
            fragmentInfoListCallback.onResult(fragmentInfoList);
        }
    }

    /**
     * Maps a list config's service, action, page type and module type to a tab fragment class.
     * Each class first runs its own static check, and the matching on...TabCreated method either
     * creates the fragment or reports null. An empty or unknown service reports null at once; a
     * job action or a shop page type outside the handled values returns without reporting.
     */
    private void loadTabPage(CustomHomeTabInfoResp tabInfoResp, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataObj, int labelIndex, int labelPosition, boolean isChildLastOne, boolean isBuildPageEnable, @NonNull final ResultCallback<FragmentInfo> onResultListener) {
        String service = dataObj == null ? "" : dataObj.getInterfaceService();
        String action = dataObj == null ? "" : dataObj.getInterfaceAction();
        String pageType = dataObj == null ? "" : dataObj.getInterfacePageType();
        String moduleType = dataObj == null ? "" : dataObj.getInterfaceModuleType();

        // A missing tab config counts as type 1.
        int tabType = tabInfoResp == null ? 1 : tabInfoResp.getTypeValue();
        // Selected applies to a top-level tab, where labelIndex is -1, or to the first child,
        // labelIndex 0, of a selected tab.
        boolean isSelected = tabInfoResp != null && tabInfoResp.isSelected() && labelIndex <= 0;

        if (TextUtils.isEmpty(service)) {
            onResultListener.onResult(null);
            return;
        }

        if (service.equals("tieba")) {
            // 帖子
            CustomHomeListPostTabFragment.queryExpressAdNeeded(homeApi, dataObj, isBuildPageEnable, (baseTabFragment) -> {
                onPostTabCreated(onResultListener, listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne, baseTabFragment);
            });
        } else if (service.equals("house") && !TextUtils.isEmpty(action)) {
            CustomHomeListHouseTabFragment.checkNoHouses(homeApi, dataObj, isBuildPageEnable, baseTabFragment -> {
                onHouseTabCreated(onResultListener, action, listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne, baseTabFragment);
            });
        } else if (service.equals("article")) {
            // 新闻
            CustomHomeListNewsTabFragment.checkExpressAdNeeded(homeApi, dataObj, isBuildPageEnable, (baseTabFragment) -> {
                onNewsTabCreated(onResultListener, listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne, baseTabFragment);
            });
        } else if (service.equals("sfcar")) {
            // 顺风车
            CustomHomeListSFCarTabFragment.shouldShowAd(homeApi, dataObj, isBuildPageEnable, baseTabFragment -> {
                onSfcarTabCreated(onResultListener, listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne, baseTabFragment);
            });
        } else if (service.equals("business")) {
            // 商家
            CustomHomeListBusinessTabFragment.checkHasData(context, homeApi, dataObj, isBuildPageEnable, baseTabFragment -> {
                onBusinessTabCreated(onResultListener, listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne, baseTabFragment);
            });

            // Business and info tabs flag the location prompt the same way as the busis component.
            locationPermissionPending = locationPermissionPending || !PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            requestLocationIfNeeded();
        } else if (service.equals("job") && !TextUtils.isEmpty(action)) {
            if (action.equals("qzList")) {
                CustomHomeListGeneralLaborTabFragment.checkNoRecruitData(homeApi, dataObj, false, isBuildPageEnable, baseTabFragment -> {
                    onLaborTabCreated(onResultListener, listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne, baseTabFragment);
                });
            } else if (action.equals("pgList")) {
                CustomHomeListGeneralLaborTabFragment.checkNoRecruitData(homeApi, dataObj, true, isBuildPageEnable, baseTabFragment -> {
                    onPgLaborTabCreated(onResultListener, listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne, baseTabFragment);
                });
            } else if (action.equals("postList")) {
                // 招聘
                CustomHomeListRecruitTabFragment.checkRecruitListEmpty(homeApi, dataObj, isBuildPageEnable, baseTabFragment -> {
                    onRecruitTabCreated(onResultListener, listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne, baseTabFragment);
                });
            }
        } else if (service.equals("circle")) {
            // 圈子
            CustomHomeListCircleTabFragment.checkShouldShowAd(homeApi, dataObj, isBuildPageEnable, (baseTabFragment) -> {
                onCircleTabCreated(onResultListener, listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne, baseTabFragment);
            });
        } else if (service.equals("info")) {
            // 信息
            CustomHomeListInfoTabFragment.preCheckEmpty(context, homeApi, dataObj, isBuildPageEnable, (baseTabFragment) -> {
                onInfoTabCreated(onResultListener, listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne, baseTabFragment);
            });

            locationPermissionPending = locationPermissionPending || !PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            requestLocationIfNeeded();
        } else if (service.equals("shop")) {
            if (TextUtils.isEmpty(moduleType)) {
                // With no module type, page types 0 and 2 build a shop commodity tab and 1 a tuan
                // commodity tab.
                if (!pageType.equals("0") && !pageType.equals("2")) {
                    if (pageType.equals("1")) {
                        // 团购
                        CustomHomeListTuanCommodityTabFragment.checkHasCommodities(homeApi, dataObj, isBuildPageEnable, baseTabFragment -> {
                            onShopTuanTabCreated(onResultListener, listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne, baseTabFragment);
                        });
                    }
                } else {
                    // 商品
                    CustomHomeListShopCommodityTabFragment.checkShopCommodityEmpty(homeApi, dataObj, isBuildPageEnable, baseTabFragment -> {
                        onShopCommodityTabCreated(onResultListener, listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne, baseTabFragment);
                    });
                }
            } else {
                // With a module type, 3 builds a tuan commodity tab and 4 a shop commodity tab;
                // any other value also builds a shop commodity tab.
                if (moduleType.equals("3")) {
                    // 团购
                    CustomHomeListTuanCommodityTabFragment.checkHasCommodities(homeApi, dataObj, isBuildPageEnable, baseTabFragment -> {
                        onShopTuanStyleTabCreated(onResultListener, listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne, baseTabFragment);
                    });
                } else if (moduleType.equals("4")) {
                    // 商品
                    CustomHomeListShopCommodityTabFragment.checkShopCommodityEmpty(homeApi, dataObj, isBuildPageEnable, baseTabFragment -> {
                        onShopCommodityStyleTabCreated(onResultListener, listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne, baseTabFragment);
                    });
                } else {
                    CustomHomeListShopCommodityTabFragment.checkShopCommodityEmpty(homeApi, dataObj, isBuildPageEnable, baseTabFragment -> {
                        onShopOtherTabCreated(onResultListener, listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne, baseTabFragment);
                    });
                }
            }
        } else {
            onResultListener.onResult(null);
        }
    }

    /**
     * Pattern shared by all on...TabCreated methods: a true check result reports null, so no page
     * is added. Otherwise the fragment is created, given the shared refresh layout and loading
     * footer when the view still exists, and wrapped in a FragmentInfo with !isSelected as its
     * second argument.
     */
    private void onCircleTabCreated(@NonNull ResultCallback<FragmentInfo> onResultListener, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataObj, int tabType, boolean isSelected, int labelIndex, int labelPosition, boolean isChildLastOne, @Nullable Boolean containABTestTab) {
        if (containABTestTab) {
            onResultListener.onResult(null);
        } else {
            CustomHomeListCircleTabFragment tabFragment = CustomHomeListCircleTabFragment.newInstance(listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne);
            if (getBinding() != null) {
                tabFragment.setRefreshLayout(getBinding().refreshLayout);
                tabFragment.setLoadingFooter(getBinding().loadingFooter);
            }
            onResultListener.onResult(new FragmentInfo(tabFragment, !isSelected, ""));
        }
    }

    /**
     * Same pattern as onCircleTabCreated, for CustomHomeListPostTabFragment.
     */
    private void onPostTabCreated(@NonNull ResultCallback<FragmentInfo> onResultListener, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataObj, int tabType, boolean isSelected, int labelIndex, int labelPosition, boolean isChildLastOne, @Nullable Boolean containABTestTab) {
        if (containABTestTab) {
            onResultListener.onResult(null);
        } else {
            CustomHomeListPostTabFragment tabFragment = CustomHomeListPostTabFragment.newInstance(listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne);
            if (getBinding() != null) {
                tabFragment.setRefreshLayout(getBinding().refreshLayout);
                tabFragment.setLoadingFooter(getBinding().loadingFooter);
            }
            onResultListener.onResult(new FragmentInfo(tabFragment, !isSelected, ""));
        }
    }

    private void onNewsTabCreated(@NonNull ResultCallback<FragmentInfo> onResultListener, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataObj, int tabType, boolean isSelected, int labelIndex, int labelPosition, boolean isChildLastOne, @Nullable Boolean containABTestTab) {
        if (containABTestTab) {
            onResultListener.onResult(null);
        } else {
            CustomHomeListNewsTabFragment tabFragment = CustomHomeListNewsTabFragment.newInstance(listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne);
            if (getBinding() != null) {
                tabFragment.setRefreshLayout(getBinding().refreshLayout);
                tabFragment.setLoadingFooter(getBinding().loadingFooter);
            }
            onResultListener.onResult(new FragmentInfo(tabFragment, !isSelected, ""));
        }
    }

    private void onInfoTabCreated(@NonNull ResultCallback<FragmentInfo> onResultListener, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataObj, int tabType, boolean isSelected, int labelIndex, int labelPosition, boolean isChildLastOne, @Nullable Boolean containABTestTab) {
        if (containABTestTab) {
            onResultListener.onResult(null);
        } else {
            CustomHomeListInfoTabFragment tabFragment = CustomHomeListInfoTabFragment.newInstance(listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne);
            if (getBinding() != null) {
                tabFragment.setRefreshLayout(getBinding().refreshLayout);
                tabFragment.setLoadingFooter(getBinding().loadingFooter);
            }
            onResultListener.onResult(new FragmentInfo(tabFragment, !isSelected, ""));
        }
    }

    private void onSfcarTabCreated(@NonNull ResultCallback<FragmentInfo> onResultListener, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataObj, int tabType, boolean isSelected, int labelIndex, int labelPosition, boolean isChildLastOne, @Nullable Boolean containABTestTab) {
        if (containABTestTab) {
            onResultListener.onResult(null);
        } else {
            CustomHomeListSFCarTabFragment tabFragment = CustomHomeListSFCarTabFragment.newInstance(listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne);
            if (getBinding() != null) {
                tabFragment.setRefreshLayout(getBinding().refreshLayout);
                tabFragment.setLoadingFooter(getBinding().loadingFooter);
            }
            onResultListener.onResult(new FragmentInfo(tabFragment, !isSelected, ""));
        }
    }

    private void onBusinessTabCreated(@NonNull ResultCallback<FragmentInfo> onResultListener, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataObj, int tabType, boolean isSelected, int labelIndex, int labelPosition, boolean isChildLastOne, @Nullable Boolean containABTestTab) {
        if (containABTestTab) {
            onResultListener.onResult(null);
        } else {
            CustomHomeListBusinessTabFragment tabFragment = CustomHomeListBusinessTabFragment.newInstance(listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne);
            if (getBinding() != null) {
                tabFragment.setRefreshLayout(getBinding().refreshLayout);
                tabFragment.setLoadingFooter(getBinding().loadingFooter);
            }
            onResultListener.onResult(new FragmentInfo(tabFragment, !isSelected, ""));
        }
    }

    private void onLaborTabCreated(@NonNull ResultCallback<FragmentInfo> onResultListener, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataObj, int tabType, boolean isSelected, int labelIndex, int labelPosition, boolean isChildLastOne, @Nullable Boolean containABTestTab) {
        if (containABTestTab) {
            onResultListener.onResult(null);
        } else {
            // Passes false here where onPgLaborTabCreated passes true; that is the only difference
            // between the two labor tabs.
            CustomHomeListGeneralLaborTabFragment tabFragment = CustomHomeListGeneralLaborTabFragment.newInstance(listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, false, isChildLastOne);
            if (getBinding() != null) {
                tabFragment.setRefreshLayout(getBinding().refreshLayout);
                tabFragment.setLoadingFooter(getBinding().loadingFooter);
            }
            onResultListener.onResult(new FragmentInfo(tabFragment, !isSelected, ""));
        }
    }

    private void onPgLaborTabCreated(@NonNull ResultCallback<FragmentInfo> onResultListener, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataObj, int tabType, boolean isSelected, int labelIndex, int labelPosition, boolean isChildLastOne, @Nullable Boolean containABTestTab) {
        if (containABTestTab) {
            onResultListener.onResult(null);
        } else {
            CustomHomeListGeneralLaborTabFragment tabFragment = CustomHomeListGeneralLaborTabFragment.newInstance(listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, true, isChildLastOne);
            if (getBinding() != null) {
                tabFragment.setRefreshLayout(getBinding().refreshLayout);
                tabFragment.setLoadingFooter(getBinding().loadingFooter);
            }
            onResultListener.onResult(new FragmentInfo(tabFragment, !isSelected, ""));
        }
    }

    private void onRecruitTabCreated(@NonNull ResultCallback<FragmentInfo> onResultListener, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataObj, int tabType, boolean isSelected, int labelIndex, int labelPosition, boolean isChildLastOne, @Nullable Boolean containABTestTab) {
        if (containABTestTab) {
            onResultListener.onResult(null);
        } else {
            CustomHomeListRecruitTabFragment tabFragment = CustomHomeListRecruitTabFragment.newInstance(listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne);
            if (getBinding() != null) {
                tabFragment.setRefreshLayout(getBinding().refreshLayout);
                tabFragment.setLoadingFooter(getBinding().loadingFooter);
            }
            onResultListener.onResult(new FragmentInfo(tabFragment, !isSelected, ""));
        }
    }

    private void onShopTuanTabCreated(@NonNull ResultCallback<FragmentInfo> onResultListener, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataObj, int tabType, boolean isSelected, int labelIndex, int labelPosition, boolean isChildLastOne, @Nullable Boolean containABTestTab) {
        if (containABTestTab) {
            onResultListener.onResult(null);
        } else {
            CustomHomeListTuanCommodityTabFragment tabFragment = CustomHomeListTuanCommodityTabFragment.newInstance(listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne);
            if (getBinding() != null) {
                tabFragment.setRefreshLayout(getBinding().refreshLayout);
                tabFragment.setLoadingFooter(getBinding().loadingFooter);
            }
            onResultListener.onResult(new FragmentInfo(tabFragment, !isSelected, ""));
        }
    }

    private void onShopTuanStyleTabCreated(@NonNull ResultCallback<FragmentInfo> onResultListener, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataObj, int tabType, boolean isSelected, int labelIndex, int labelPosition, boolean isChildLastOne, @Nullable Boolean containABTestTab) {
        if (containABTestTab) {
            onResultListener.onResult(null);
        } else {
            CustomHomeListTuanCommodityTabFragment tabFragment = CustomHomeListTuanCommodityTabFragment.newInstance(listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne);
            if (getBinding() != null) {
                tabFragment.setRefreshLayout(getBinding().refreshLayout);
                tabFragment.setLoadingFooter(getBinding().loadingFooter);
            }
            onResultListener.onResult(new FragmentInfo(tabFragment, !isSelected, ""));
        }
    }

    private void onShopCommodityTabCreated(@NonNull ResultCallback<FragmentInfo> onResultListener, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataObj, int tabType, boolean isSelected, int labelIndex, int labelPosition, boolean isChildLastOne, @Nullable Boolean containABTestTab) {
        if (containABTestTab) {
            onResultListener.onResult(null);
        } else {
            CustomHomeListShopCommodityTabFragment tabFragment = CustomHomeListShopCommodityTabFragment.newInstance(listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne);
            if (getBinding() != null) {
                tabFragment.setRefreshLayout(getBinding().refreshLayout);
                tabFragment.setLoadingFooter(getBinding().loadingFooter);
            }
            onResultListener.onResult(new FragmentInfo(tabFragment, !isSelected, ""));
        }
    }

    private void onShopOtherTabCreated(@NonNull ResultCallback<FragmentInfo> onResultListener, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataObj, int tabType, boolean isSelected, int labelIndex, int labelPosition, boolean isChildLastOne, @Nullable Boolean containABTestTab) {
        if (containABTestTab) {
            onResultListener.onResult(null);
        } else {
            CustomHomeListShopCommodityTabFragment tabFragment = CustomHomeListShopCommodityTabFragment.newInstance(listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne);
            if (getBinding() != null) {
                tabFragment.setRefreshLayout(getBinding().refreshLayout);
                tabFragment.setLoadingFooter(getBinding().loadingFooter);
            }
            onResultListener.onResult(new FragmentInfo(tabFragment, !isSelected, ""));
        }
    }

    /**
     * Maps the house action to a mode number for the fragment: communityList keeps the initial 3,
     * while loupanList and any unlisted action get 1.
     */
    private void onHouseTabCreated(@NonNull ResultCallback<FragmentInfo> onResultListener, String action, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataObj, int tabType, boolean isSelected, int labelIndex, int labelPosition, boolean isChildLastOne, @Nullable Boolean containABTestTab) {
        if (containABTestTab) {
            onResultListener.onResult(null);
        } else {
            int houseMode = 3;
            switch (action) {
                case "saleList":
                    houseMode = 2;
                    break;

                case "zuList":
                    houseMode = 4;
                    break;

                case "spList":
                    houseMode = 6;
                    break;

                case "cwList":
                    houseMode = 7;
                    break;

                case "cfList":
                    houseMode = 8;
                    break;

                case "xzlList":
                    houseMode = 5;
                    break;

                case "communityList":
                    break;

                case "loupanList":
                default:
                    houseMode = 1;
                    break;
            }

            CustomHomeListHouseTabFragment tabFragment = CustomHomeListHouseTabFragment.newInstance(listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, houseMode, isChildLastOne);
            if (getBinding() != null) {
                tabFragment.setRefreshLayout(getBinding().refreshLayout);
                tabFragment.setLoadingFooter(getBinding().loadingFooter);
            }
            onResultListener.onResult(new FragmentInfo(tabFragment, !isSelected, ""));
        }
    }

    private void onShopCommodityStyleTabCreated(@NonNull ResultCallback<FragmentInfo> onResultListener, CustomHomeListResp listResp, CustomHomeListDataConfigResp dataObj, int tabType, boolean isSelected, int labelIndex, int labelPosition, boolean isChildLastOne, @Nullable Boolean containABTestTab) {
        if (containABTestTab) {
            onResultListener.onResult(null);
        } else {
            CustomHomeListShopCommodityTabFragment tabFragment = CustomHomeListShopCommodityTabFragment.newInstance(listResp, dataObj, tabType, isSelected, labelIndex, labelPosition, isChildLastOne);
            if (getBinding() != null) {
                tabFragment.setRefreshLayout(getBinding().refreshLayout);
                tabFragment.setLoadingFooter(getBinding().loadingFooter);
            }
            onResultListener.onResult(new FragmentInfo(tabFragment, !isSelected, ""));
        }
    }

    /**
     * Last step of image search: an empty URL only hides the loading view; otherwise the image
     * search page on shopBaseUrl is opened with the uploaded image URL.
     */
    final void openImageSearch(@Nullable String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            if (getBinding() != null) {
                getBinding().loadingView.setVisibility(View.GONE);
            }
            return;
        }

        openLoadPage(shopBaseUrl + "/search_image.html?image=" + imageUrl);
        if (getBinding() != null) {
            getBinding().loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * MediaCompressor's callback continues in showScanImage with both the original and the
     * compressed path.
     */
    private void handleScanResult(String path) {
        MediaCompressor.compressImagePath(context, path, compressedPath -> showScanImage(path, compressedPath));
    }

    private void showScanImage(String mallImagePath, String serverImagePath) {
        String[] paths = new String[]{mallImagePath, serverImagePath};

        // Prefers the compressed path when one was produced and falls back to the original.
        String path = paths[0];
        if (!TextUtils.isEmpty(serverImagePath)) {
            path = paths[1];
        }

        // With no bytes the flow ends here with the loading view hidden; otherwise the bytes are
        // uploaded with a callback built on this fragment.
        byte[] bytes = FileReader2.readBytes(path);
        if (bytes == null) {
            if (getBinding() != null) {
                getBinding().loadingView.setVisibility(View.GONE);
            }
            return;
        }

        apiClient.uploadShopImage(bytes, new cn.calsaza.uikit.ui.customHome.UploadCallback(this));
    }

    /**
     * The double-click guard is keyed on the button itself.
     */
    private void onScrollTopBtnClick(CHomeFloatingBtnView floatingBtnView, View v) {
        if (getBinding() != null && !CommonUtil.isFastDoubleClick(floatingBtnView)) {
            scrollToTop();
        }
    }

    /**
     * The double-click guard is keyed on the root layout; in preview mode the link is not opened
     * and the preview hint shows instead.
     */
    private void onFloatingBtnClick(CustomHomeFloatingBtnInfoResp btnInfo, View v) {
        if (getBinding() != null && !CommonUtil.isFastDoubleClick(getBinding().rootLayout)) {
            if (diyPreviewMode && getActivity() != null) {
                ((BaseActivity) getActivity()).showPreviewHint();
                return;
            }

            HomeLinkRouter.openLinkFromFragment(CustomHomeFragment.this, btnInfo.getLinkInfo(), btnInfo.getLink());
        }
    }

}

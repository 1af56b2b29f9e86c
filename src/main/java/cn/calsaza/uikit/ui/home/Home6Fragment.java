/*
 * Builds a home screen for the current site city: a title bar with hot-search keywords, a
 * horizontal type list, a banner carousel, a single ad, function shortcuts, a flash-sale view and
 * two news tabs in a pager that does not swipe. onCreate reads the stored city and, if none is
 * stored, either opens the city picker or asks the host activity to locate the device. A city
 * change from onCityLocated or EventOnSelectCity, or a forced reload, rebuilds both API clients
 * and then calls loadAllData. loadAllData starts separate async requests, and each callback
 * updates only its own view. tabStates pairs each tab fragment with enabled and loaded flags that
 * reloadForCity sets and the pager's idle callback reads.
 */
package cn.calsaza.uikit.ui.home;

import app.AppUrls;
import app.res.AppResources;
import NetworkCallbacks.ResultCallback;
import error.ApiError;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.HomeDataClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.home.adapter.home6.Home6TypeAdapter;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.Home6FlashSaleView;
import cn.calsaza.uikit.ui.widget.Home6NewsTabView;
import cn.calsaza.uikit.ui.widget.Home6StickyNewsTabView;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.Home6AutoBannerLayout;
import cn.calsaza.uikit.ui.widget.bar.Home6TitleBar;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.pager.ConsecutivePager;
import cn.calsaza.uikit.ui.widget.pager.NoTitleFragmentPagerAdapter;
import cn.calsaza.uikit.ui.widget.popupWindow.ScanPublishPopup;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

/**
 * Overrides the BaseHomeFragment hooks onRefreshData, setupViews, bindListeners, loadData and
 * onNetworkConnected, and receives EventBus events on the main thread.
 */
public class Home6Fragment extends BaseHomeFragment {

    /**
     * Prefix for the message loadData logs when the domain check fails.
     */
    private final String tag = Home6Fragment.class.getSimpleName();
    private Context context;
    /**
     * Read once in onCreate from SiteCityUtils. When true, loadData and onSelectCity return at
     * once and the title bar's city label is never set from cityName.
     */
    private boolean cityLocked;
    private FuncModuleLayout funcModuleLayout;
    private ImageView adImage;
    private ConsecutiveScrollView scrollView;
    private SmartRefreshLayout refreshLayout;
    private Home6TitleBar titleBar;
    private RecyclerView typeRecycler;
    private Home6TypeAdapter typeAdapter;
    private Home6AutoBannerLayout autoBannerLayout;
    private AdvTagLayout advTagLayout;
    private Home6FlashSaleView flashSaleView;
    private Home6NewsTabView okNewsTab;
    private Home6NewsTabView localNewsTab;
    private Home6StickyNewsTabView stickyOkNewsTab;
    private Home6StickyNewsTabView stickyLocalNewsTab;
    private ViewGroup stickyContainer;
    private ConsecutivePager consecutivePager;
    private ViewGroup articleContainer;
    private LoadingFooter loadingFooter;
    /**
     * Replaced with new instances on every city change and forced reload, so each request uses
     * whichever client was built last.
     */
    private ServerApiClient homeApi;
    private HomeDataClient adApi;
    private ScanPublishPopup morePopup;
    /**
     * 当前城市
     */
    private String cityName;
    private String cityDomain;
    /**
     * Label for the synthetic "more" function entry. onFuncClick also uses it to recognise that
     * entry by name, so it must be set before function modules load.
     */
    private String moreText;
    /**
     * Filled once in initViews: index 0 is the first news tab and index 1 the local one, matching
     * the pager positions and currentPage.
     */
    private List<FragmentInfo> tabStates = new ArrayList<>();
    /**
     * Written only by onPageSelected. The tab click handlers, load-more and reloadForCity all read
     * it to find the shown tab.
     */
    private int currentPage = 0;
    /**
     * Keeps CitySelectActivity from opening twice. It is set when the picker opens and cleared
     * when an EventOnSelectCity arrives.
     */
    private boolean cityPickerShown = false;

    /**
     * Applies localised texts from the cached site config and falls back to string resources for
     * each text when no config is cached. Each view is null-checked, so views that do not exist
     * yet are skipped.
     */
    @Override
    protected void onRefreshData() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        moreText = config == null ? getString(AppResources.StringRes2.text_more) : config.getTextMore();
        if (typeAdapter != null) {
            typeAdapter.refreshText(config);
        }
        if (titleBar != null) {
            titleBar.refreshText(config);
        }
        if (okNewsTab != null) {
            okNewsTab.setContent(
                    config == null ? getString(AppResources.StringRes2.text_ok_news) : config.getTextOkNews(),
                    config == null ? getString(AppResources.StringRes2.text_ok_news_desc) : config.getTextOkNewsDesc(),
                    DensityUtil.dpToPx(context, -35f)
            );
        }
        if (localNewsTab != null) {
            localNewsTab.setContent(
                    config == null ? getString(AppResources.StringRes2.text_local_news) : config.getTextLocalNews(),
                    config == null ? getString(AppResources.StringRes2.text_local_news_desc) : config.getTextLocalNewsDesc(),
                    DensityUtil.dpToPx(context, -43f)
            );
        }
        if (stickyOkNewsTab != null) {
            stickyOkNewsTab.setTabName(config == null ? getString(AppResources.StringRes2.text_ok_news) : config.getTextOkNews());
        }
        if (stickyLocalNewsTab != null) {
            stickyLocalNewsTab.setTabName(config == null ? getString(AppResources.StringRes2.text_local_news) : config.getTextLocalNews());
        }
        if(morePopup != null) {
            morePopup.updateTexts(config);
        }
    }

    @Override
    public void setupViews() {
        // Runs from onPause and stops the banner autoplay and the title bar's hot search.
        // bindListeners restarts both from onResume.
        if (autoBannerLayout != null) {
            autoBannerLayout.stopAutoPlay();
        }
        if(titleBar != null) {
            titleBar.stopHotSearch();
        }
    }

    @Override
    public void bindListeners() {
        if(autoBannerLayout != null) {
            autoBannerLayout.startAutoPlay();
        }
        if(titleBar != null) {
            titleBar.startHotSearch();
        }
    }

    /**
     * Asks the server whether the stored city domain is still known. Nothing happens when the site
     * has a single city or no domain is stored. A failed request is only logged and keeps the
     * current city.
     */
    @Override
    public void loadData() {
        if (cityLocked) {
            return;
        }
        if (cityDomain != null && !TextUtils.isEmpty(cityDomain)) {
            homeApi.loadJsonData(cityDomain, new ResultCallback<JsonObject, ApiError>() {
                @Override
                public void onFail(ApiError err) {
                    Logger.i(tag + ", verify current city domain failed, errCode:" + err.getErrCode() + "  errMsg:" + err.getErrMsg());
                }

                @Override
                public void onSuccess(JsonObject result) {
                    int state = result.get("state").getAsInt();
                    // Only state 100 keeps the city. Any other value, for example 0, clears the
                    // city in memory and in SiteCityUtils.
                    if (state == 100) {
                        return;
                    }
                    // 系统中可能不存在当前的域名，清空城市
                    cityName = "";
                    cityDomain = "";
                    SiteCityUtils.setCityName(context, "");
                    SiteCityUtils.setCityId(context, "");
                    SiteCityUtils.setCityDomain(context, "");

                    // Opens the picker only if onCreate has not already opened one. Without an
                    // attached activity the city is still cleared, but no picker opens.
                    if (!cityPickerShown) {
                        cityPickerShown = true;
                        if (getActivity() != null) {
                            CitySelectActivity.openFromFragment(Home6Fragment.this, false);
                        }
                    }
                }
            });
        }
    }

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
            boolean isBarcode = data.getBooleanExtra("isBarCode", false);
            if (isBarcode) {
                openLoadPage(AppUrls.getInstance().getBaseUrl() + "/include/ajax.php?service=shop&action=barcodeSearch&type=redirect&code=" + Uri.encode(result));
            } else if (result.contains("http")) {
                openLoadPage(result);
            }
        }
    }

    // ------------------------------------------------------------------------
    // 用户的点击事件监听统一放到这里
    // ------------------------------------------------------------------------


    private void showMorePopup() {
        // Anchors the popup to the title bar, with offsets of -7dp and -10dp converted to pixels.
        morePopup.showAt(titleBar, DensityUtil.dpToPx(context, -7), DensityUtil.dpToPx(context, -10));
    }

    private void openAllAdv(View v) {
        // Repeated fast taps on the ad image are dropped, so the page opens only once.
        if (CommonUtil.isFastDoubleClick(adImage)) {
            return;
        }
        openLoadPage(AppUrls.getInstance().getBaseUrl() + "/allAdv.html");
    }

    private void onTypeItemClick(int index, int parentId, String url) {
        // Only the item's URL decides where the tap leads.
        openLoadPage(url);
    }

    /**
     * An entry with an empty code whose name equals moreText opens the full navigation page. Every
     * other entry goes to openModule with an empty second argument.
     */
    private void onFuncClick(FuncResp item) {
        // 处理功能模块点击
        if (TextUtils.isEmpty(item.getCode()) && item.getName().equals(moreText)) {
            openLoadPage(AppUrls.getInstance().getBaseUrl() + "/allNav.html");
        } else {
            openModule(item, "");
        }
    }

    /**
     * The four tab handlers follow one pattern. A tap on the tab already shown does nothing.
     * Otherwise the inline and sticky copies of the chosen tab are both marked selected, and the
     * pager moves to that page.
     */
    private void onOkNewsClick(View view) {
        if (CommonUtil.isFastDoubleClick(okNewsTab)) {
            return;
        }
        if (currentPage == 0) {
            return;
        }
        // All four tab views change together, so the inline row and the sticky row always show the
        // same selection.
        setNewsTabSelected(true, false, true, false);
        consecutivePager.setCurrentItem(0);
    }

    private void onLocalNewsClick(View view) {
        if (CommonUtil.isFastDoubleClick(localNewsTab)) {
            return;
        }
        if (currentPage == 1) {
            return;
        }
        setNewsTabSelected(false, true, false, true);
        consecutivePager.setCurrentItem(1);
    }

    private void onStickyOkNewsClick(View view) {
        if (CommonUtil.isFastDoubleClick(stickyOkNewsTab)) {
            return;
        }
        if (currentPage == 0) {
            return;
        }
        setNewsTabSelected(true, false, true, false);
        consecutivePager.setCurrentItem(0);
    }

    private void onStickyLocalNewsClick(View view) {
        if (CommonUtil.isFastDoubleClick(stickyLocalNewsTab)) {
            return;
        }
        if (currentPage == 1) {
            return;
        }
        setNewsTabSelected(false, true, false, true);
        consecutivePager.setCurrentItem(1);
    }

    /**
     * Updates the city in memory and reloads the page; nothing is written to SiteCityUtils here.
     * The title bar may not exist yet, and in that case initViews applies cityName later.
     */
    private void onCityLocated(SiteCity location) {
        cityName = location.getChineseName();
        cityDomain = location.getDomain();
        if (!cityLocked && !TextUtils.isEmpty(cityName) && titleBar != null) {
            titleBar.setCityName(cityName);
        }
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the clients are rebuilt and the page reloaded, as for a picked city, once that is done.
        if (getView() != null) {
            getView().post(() -> {
                homeApi = new ServerApiClient(context);
                adApi = new HomeDataClient(context);
                reloadForCity();
            });
        }
    }

    private void onEmptyHook() {
    }

    // ------------------------------------------------------------------------
    // 以下为普通的内部方法
    // ------------------------------------------------------------------------

    public static Home6Fragment newInstance() {
        return new Home6Fragment();
    }

    private void loadBanners() {
        // Sends two separate requests, one for the carousel and one for the single ad. Each
        // request hides its own view when it fails or returns nothing.
        adApi.getCarouselAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                if (autoBannerLayout != null) {
                    autoBannerLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(List<ImageAdResp> banners) {
                if (autoBannerLayout == null) {
                    return;
                }
                if (banners == null || banners.isEmpty()) {
                    autoBannerLayout.setVisibility(View.GONE);
                    return;
                }
                autoBannerLayout.setVisibility(View.VISIBLE);
                // Null entries are dropped before wrapping, so a response of [a, null, b] shows
                // two banners.
                List<Banner> modelList = banners.stream()
                        .filter(Objects::nonNull)
                        .map(Banner::new)
                        .collect(Collectors.toList());
                autoBannerLayout.setBanners(modelList);
            }
        });

        adApi.getSingleAd(new ResultCallback<ImageAdResp, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                if (advTagLayout != null) {
                    advTagLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(ImageAdResp adImage) {
                if (advTagLayout == null) {
                    return;
                }
                if (adImage == null) {
                    advTagLayout.setVisibility(View.GONE);
                    return;
                }
                advTagLayout.setVisibility(View.VISIBLE);
                advTagLayout.setImageScaled(ImageView.ScaleType.FIT_CENTER,
                        adImage.getImgUrl(), adImage.isShowAdvTag(), adImage.getAdvMarkPosition());
                // The listener is replaced on each success, so a tap always opens the link of the
                // ad loaded most recently.
                advTagLayout.setOnClickListener(v -> onAdClick(adImage, v));
            }

            private void onAdClick(ImageAdResp adImage, View v) {
                // Rapid taps on the ad layout are dropped before the link opens.
                if (CommonUtil.isFastDoubleClick(advTagLayout)) {
                    return;
                }
                openLoadPage(adImage.getLink());
            }
        });
    }

    private void resetFlashSale() {
        if (flashSaleView != null) {
            // The flash-sale view fetches its own ads; this call only starts that fetch.
            flashSaleView.requestAds();
        }
    }

    private void loadHotSearch() {
        // 热搜关键词
        adApi.getHotSearchKeywords(new ResultCallback<List<HotSearchResp>, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                if (titleBar != null) {
                    titleBar.setHotSearchData(getActivity(), null);
                }
            }

            @Override
            public void onSuccess(List<HotSearchResp> searchList) {
                if (titleBar != null) {
                    titleBar.setHotSearchData(getActivity(), searchList);
                }
            }
        });
    }

    private void loadFuncModules() {
        // Besides filling the shortcut grid, the response controls other sections. The flash-sale
        // view is shown only if a "shop" entry exists, and the news area and pager only if an
        // "article" entry exists. An empty or failed response hides only the grid and leaves those
        // sections as they were.
        homeApi.loadFuncNavigation(new ResultCallback<List<FuncResp>, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                if (funcModuleLayout != null) {
                    funcModuleLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(List<FuncResp> ret) {
                if (ret == null || ret.isEmpty()) {
                    if (funcModuleLayout != null) {
                        funcModuleLayout.setVisibility(View.GONE);
                    }
                    return;
                }
                // Both flags are worked out from the whole list, including entries past the ninth
                // that the grid will not show.
                boolean hasSaleModule = false;
                boolean hasNewsModule = false;
                for (FuncResp resp : ret) {
                    if (resp == null) {
                        continue;
                    }
                    if ("shop".equals(resp.getCode())) {
                        hasSaleModule = true;
                        loadShopFunc(resp);
                    }
                    if ("huodong".equals(resp.getCode())) {
                    }
                    if ("article".equals(resp.getCode())) {
                        hasNewsModule = true;
                    }
                }

                // These three views are used without null checks, so this callback relies on
                // initViews having run before loadAllData.
                flashSaleView.setVisibility(hasSaleModule ? View.VISIBLE : View.GONE);
                articleContainer.setVisibility(hasNewsModule ? View.VISIBLE : View.GONE);
                consecutivePager.setVisibility(hasNewsModule ? View.VISIBLE : View.GONE);

                if (funcModuleLayout == null) {
                    return;
                }

                funcModuleLayout.setVisibility(View.VISIBLE);

                // 设置功能模块
                if (ret.size() > 9) {
                    // 超过9个时取前9个，再追加“更多”
                    List<FuncResp> copy = new ArrayList<>(ret.subList(0, 9));
                    // Twelve entries, for example, give the first nine plus this "more" entry, ten
                    // in total. Nine or fewer are shown unchanged. Null entries count toward the
                    // nine because subList does not skip them.
                    copy.add(new FuncResp(moreText,
                            ImageUtils.getDrawableById(context, AppResources.DrawableRes2.ic_func_more), null));
                    // A new list is built, so the response list itself is left unchanged.
                    funcModuleLayout.setModules(copy);
                } else {
                    funcModuleLayout.setModules(ret);
                }

            }
        });
    }

    /**
     * Arguments are in the order: inline first tab, inline local tab, sticky first tab, sticky
     * local tab. The views are not null-checked, so this may be called only after initViews.
     */
    private void setNewsTabSelected(boolean okNews, boolean localNews, boolean stickyOkNews, boolean stickyLocalNews) {
        okNewsTab.setSelectStatus(okNews);
        localNewsTab.setSelectStatus(localNews);
        stickyOkNewsTab.setSelectStatus(stickyOkNews);
        stickyLocalNewsTab.setSelectStatus(stickyLocalNews);
    }

    private void loadTopAds() {
        // Only a non-empty list reaches the adapter. An empty or failed response leaves the type
        // list as it was.
        adApi.getImageAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> ret) {
                if (ret != null && !ret.isEmpty()) {
                    typeAdapter.refresh(ret);
                }
            }

            @Override
            public void onFail(ApiError err) {
            }
        });
    }

    private void loadShopFunc(FuncResp func) {
        homeApi.loadModuleUrl("shop", new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError err) {
                // 失败
            }

            @Override
            public void onSuccess(String url) {
                // 成功
            }
        });
    }

    private void onScrollChanged(View view, int scrollY, int oldScrollY, int scrollState) {

        // The sticky tab row shows once the scroll position passes articleContainer's bottom edge.
        // With a bottom of 1200px, scrollY 1201 shows it and scrollY 1200 hides it.
        boolean newSticky = scrollY > articleContainer.getBottom();
        updateStickyVisibility(newSticky);

    }

    /**
     * Runs on every scroll event, even when visibility does not change. While the sticky row is
     * shown the pager gets an adjust height of 44dp in pixels, and 0 otherwise.
     */
    private void updateStickyVisibility(boolean visible) {
        if (stickyContainer != null) {
            stickyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (consecutivePager != null) {
            consecutivePager.setAdjustHeight(visible ? DensityUtil.dpToPx(context, 44) : 0);
        }
    }

    /**
     * Starts all loads without waiting for any of them, so the call order does not set the order
     * of responses. Each load uses the homeApi or adApi instance current at the time of the call.
     */
    private void loadAllData() {
        loadHotSearch();
        loadTopAds();
        loadFuncModules();
        loadBanners();
        resetFlashSale();

        onEmptyHook();
    }

    /**
     * 初始化视图
     * @param root 根布局
     */
    private void initViews(View root) {
        // Every view field the loaders and tab handlers use is assigned here. The tab fragments
        // are created last, after refreshLayout and loadingFooter exist, because each tab is given
        // both.
        refreshLayout = findViewOrThrow(root, AppResources.ViewIds.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            // Load-more on the outer layout goes to the tab at currentPage. The cast holds because
            // initViews puts only Home6TabFragment instances into tabStates.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 子列表加载更多事件下发子页面
                FragmentInfo info = tabStates.get(currentPage);
                if (info == null || info.getFragment() == null) {
                    return;
                }
                Home6TabFragment fragment = (Home6TabFragment) info.getFragment();

                fragment.hideLoading();
            }
        });
        // Passes the footer's current drag offset to the scroll view on every footer movement.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                if (scrollView != null) {
                    scrollView.setStickyOffset(offset);
                }
            }
        });

        scrollView = findViewOrThrow(root, AppResources.ViewIds.scroll_view);
        scrollView.setOnVerticalScrollChangeListener(this::onScrollChanged);

        // 弹框
        morePopup = new ScanPublishPopup(context);
        morePopup.setFragment(this);

        // 标题栏
        titleBar = findViewOrThrow(root, AppResources.ViewIds.title_bar);
        // 铺满状态栏
        titleBar.setPaddingRelative(titleBar.getPaddingStart(),
                titleBar.getPaddingTop() + getStatusBarHeight(),
                titleBar.getPaddingEnd(),
                titleBar.getPaddingBottom());
        titleBar.setPossessFragment(this);
        titleBar.setOnClickMoreFuncListener(this::showMorePopup);
        // The city can be found by location before the view exists. This applies it once the title
        // bar is created, under the same rule as onCityLocated.
        if (!cityLocked && !TextUtils.isEmpty(cityName)) {
            titleBar.setCityName(cityName);
        }

        // 头部广告入口图片
        adImage = findViewOrThrow(root, AppResources.ViewIds.all_adv_image);
        adImage.setOnClickListener(this::openAllAdv);

        // 横向类型列表
        typeRecycler = findViewOrThrow(root, AppResources.ViewIds.type_recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        typeRecycler.setLayoutManager(layoutManager);

// 添加垂直分割线
        typeRecycler.addItemDecoration(new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .dividerPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider, 17))
                .lastDividerPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider, 15))
                .showLastDivider(true)
                .build());

        typeAdapter = new Home6TypeAdapter(context);
        typeRecycler.setAdapter(typeAdapter);
        typeAdapter.setItemClickListener(this::onTypeItemClick);

        // 轮播图
        autoBannerLayout = findViewOrThrow(root, AppResources.ViewIds.auto_banner);
        autoBannerLayout.setPossessFragment(this);
        // 广告入口
        advTagLayout = findViewOrThrow(root, AppResources.ViewIds.adv_tag_layout);
        // 动态计算高度
        if (getActivity() != null) {
            // Runs once after the first global layout. Banner height becomes 30% of the window
            // width minus 24dp, and ad height 24% of the width. At 1080px wide and density 3:
            // banner (1080 - 72) * 0.3 = 302px and ad 1080 * 0.24 = 259px, after truncation to
            // int.
            View dectorView = getActivity().getWindow().getDecorView();
            View rootView = dectorView.getRootView();
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first keeps later layout passes from resizing the
                    // views again.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams layoutParams = autoBannerLayout.getLayoutParams();
                    layoutParams.height = (int) ((rootView.getWidth() - DensityUtil.dpToPx(context, 24)) * 0.3f);
                    ViewGroup.LayoutParams layoutParams2 = advTagLayout.getLayoutParams();
                    layoutParams2.height = (int) (rootView.getWidth() * 0.24f);
                }
            });
        }

        // 功能模块
        funcModuleLayout = findViewOrThrow(root, AppResources.ViewIds.func_module_layout);
        funcModuleLayout.setOnClickModuleListener(this::onFuncClick);

        // 限时抢购
        flashSaleView = findViewOrThrow(root, AppResources.ViewIds.flash_sale_view);
        flashSaleView.setPossessFragment(this);

        // 新闻切换
        okNewsTab = findViewOrThrow(root, AppResources.ViewIds.ok_news_tab);
        // Both rows start with the first tab selected, matching currentPage 0.
        okNewsTab.setSelectStatus(true);
        okNewsTab.setOnClickListener(this::onOkNewsClick);
        localNewsTab = findViewOrThrow(root, AppResources.ViewIds.local_news_tab);
        localNewsTab.setSelectStatus(false);
        localNewsTab.setOnClickListener(this::onLocalNewsClick);

        stickyOkNewsTab = findViewOrThrow(root, AppResources.ViewIds.sticky_ok_news_tab);
        stickyOkNewsTab.setSelectStatus(true);
        stickyOkNewsTab.setOnClickListener(this::onStickyOkNewsClick);
        stickyLocalNewsTab = findViewOrThrow(root, AppResources.ViewIds.sticky_local_news_tab);
        stickyLocalNewsTab.setSelectStatus(false);
        stickyLocalNewsTab.setOnClickListener(this::onStickyLocalNewsClick);
        stickyContainer = findViewOrThrow(root, AppResources.ViewIds.sticky_container);

        // 新闻内容
        consecutivePager = findViewOrThrow(root, AppResources.ViewIds.news_pager);
        // 禁止滚动
        consecutivePager.setScrollEnabled(false);
        // With only two pages, a limit of 2 keeps both tab fragments attached once they are
        // created.
        consecutivePager.setOffscreenPageLimit(2);
        consecutivePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE. Once a switch settles, a tab still
                // marked enabled has its content built once. A tab marked loaded has a city reload
                // pending, so it is refreshed. Otherwise the shared footer's no-more-data state is
                // matched to the new tab's canLoadMore.
                if (state == 0) {
                    FragmentInfo info = tabStates.get(currentPage);
                    if (info == null || info.getFragment() == null) {
                        return;
                    }
                    Home6TabFragment fragment = (Home6TabFragment) info.getFragment();
                    if (info.isEnabled()) {
                        info.setEnabled(false);
                        fragment.initContentView(fragment.getView());
                    } else if (info.isLoaded()) {
                        info.setLoaded(false);
                        fragment.onRefresh();
                    } else {
                        if (fragment.canLoadMore()) {
                            loadingFooter.setNoMoreData(false);
                            refreshLayout.setNoMoreData(false);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // onPageScrollStateChanged and the tab handlers depend on this being the shown
                // page.
                currentPage = position;
            }
        });

        loadingFooter = findViewOrThrow(root, AppResources.ViewIds.loading_footer);
        articleContainer = findViewOrThrow(root, AppResources.ViewIds.article_container);

        NoTitleFragmentPagerAdapter pagerAdapter = new NoTitleFragmentPagerAdapter(getChildFragmentManager());
        consecutivePager.setAdapter(pagerAdapter);

        // 手动加入子页面
        Home6TabFragment fragment1 = Home6TabFragment.newInstance(true, true);
        // Both tabs share the outer refreshLayout and loadingFooter. The footer state therefore
        // belongs to whichever tab is current, which is why the idle handler resets it after each
        // switch.
        fragment1.setHostFragment(this);
        fragment1.setRefreshLayout(refreshLayout);
        fragment1.setLoadingFooter(loadingFooter);
        tabStates.add(new FragmentInfo(fragment1, false));
        Home6TabFragment fragment2 = Home6TabFragment.newInstance(false, false);
        fragment2.setHostFragment(this);
        fragment2.setRefreshLayout(refreshLayout);
        fragment2.setLoadingFooter(loadingFooter);
        tabStates.add(new FragmentInfo(fragment2, true));
        // The order in which the tabs were added fixes their pager positions, 0 and 1.
        pagerAdapter.setItems(tabStates);
    }

    // ------------------------------------------------------------------------
    // 以下为父类需要监听的事件请统一放到这里
    // ------------------------------------------------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Clients built here use the city settings already stored. When no city name is stored and
        // the picker has not been shown, the picker opens unless both location permissions are
        // granted and an activity is attached.
        super.onCreate(savedInstanceState);

        context = getActivity();
        cityLocked = SiteCityUtils.isSingleSiteCity(context);

        homeApi = new ServerApiClient(context);
        adApi = new HomeDataClient(context);

        cityName = SiteCityUtils.getCityName(context);
        cityDomain = SiteCityUtils.getCityDomain(context);
        // The location branch casts the host to BaseActivity, so this fragment needs a
        // BaseActivity host.
        if (TextUtils.isEmpty(cityName) && !cityPickerShown) {
            // 没有定位权限时，弹出城市选择窗口
            if (!PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) || getActivity() == null) {
                cityPickerShown = true;
                CitySelectActivity.openFromFragment(this, false);
            } else {
                // 定位获取当前城市
                ((BaseActivity) getActivity()).checkCurrentLocateCity((location) -> this.onCityLocated(location));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // initViews runs first, so the loaders find their views. onRefreshData runs next, so
        // moreText is set before the function modules can add the "more" entry.
        View rootView = inflater.inflate(AppResources.LayoutIds.fragment_home6, container, false);

        initViews(rootView);

        onRefreshData();

        // 首次加载数据的时机在此处
        onNetworkConnected();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops autoplay again at destroy, independent of the stop in onPause.
        if (autoBannerLayout != null) {
            autoBannerLayout.stopAutoPlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();

        homeApi = new ServerApiClient(context);
        adApi = new HomeDataClient(context);

        loadAllData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses banner autoplay and hot search while the fragment is not visible.
        setupViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts what onPause stopped.
        bindListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity cmd) {
        // 如果是单城市系统，不需要关心用户的选择城市操作
        if (cityLocked) {
            return;
        }
        if (cmd.isSeparateCitySelect()) {
            return;
        }
        cityPickerShown = false;
        SiteCityResp cityResp = cmd.getSiteCity();
        if (cityResp == null || cityName.equals(cityResp.getChineseName())) {
            // 没有选择城市或者选择后没有切换
            return;
        }
        cityName = cityResp.getChineseName();
        cityDomain = cityResp.getDomain();

        // SiteCityUtils is written before the clients are rebuilt, the same order onCityLocated
        // waits for by posting its reload.
        SiteCityUtils.setCityName(context, cityResp.getChineseName());
        SiteCityUtils.setCityId(context, cityResp.getCityId());
        SiteCityUtils.setCityDomain(context, cityResp.getDomain());

        // 更新域名
        homeApi = new ServerApiClient(context);
        adApi = new HomeDataClient(context);

        if (titleBar != null) {
            titleBar.setCityName(cityResp.getChineseName());
        }
        reloadForCity();
    }

    /**
     * Reloads the page and its tabs for the stored city, after the clients have been rebuilt.
     */
    private void reloadForCity() {
        // The footer's no-more-data state is reset and the page scrolls to the top before the
        // sections reload.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }

        scrollView.scrollTo(0, 0);

        // 加载数据
        loadAllData();

        // The current tab refreshes at once, and every other tab shows empty. Another tab that was
        // already set up (enabled false) is marked loaded, so the idle handler refreshes it on its
        // first visit. A tab still waiting for setup keeps loaded false and is built fresh when
        // first shown. Example: currentPage 0 and tab 1 already set up means tab 1 gets loaded
        // true.
        for (int i = 0; i < tabStates.size(); i++) {
            FragmentInfo fragmentInfo = tabStates.get(i);
            if (fragmentInfo == null || fragmentInfo.getFragment() == null) {
                continue;
            }
            // 非当前页且已初始化的页面标记为需要刷新
            boolean needReload = !fragmentInfo.isEnabled() && i != currentPage;
            fragmentInfo.setLoaded(needReload);
            Home6TabFragment fragment = (Home6TabFragment) fragmentInfo.getFragment();
            if (i == currentPage) {
                fragment.onRefresh();
            } else {
                fragment.showEmpty();
            }
        }
    }

    /**
     * 加载首页数据
     */
    @Override
    protected void onNetworkConnected() {
        // Used by onCreateView for the first load. It reloads all sections with the clients as
        // they are, without rebuilding them.
        loadAllData();
    }
}

/*
 * Builds the wedding home screen: a title bar with a module menu panel, a city-aware search box,
 * top and regular ad banners, a grid of wedding shortcuts, a hotel section and a tab pager of
 * MarriageSetTabFragment lists that share one refresh layout. onCreate first resolves the city
 * from SiteCityUtils, or locates it or prompts for it. onViewCreated then runs initViews,
 * onRefreshData and onNetworkConnected in that order, so views and tabs exist before text is
 * applied and before network results arrive. Network callbacks reach the views only through
 * Optional.ofNullable(getBinding()), so a result that arrives after the view is gone is dropped.
 * City changes go through reloadForCity, which sets the per-tab enabled and loaded flags that the
 * pager listener reads when a page comes to rest.
 */
package cn.calsaza.uikit.ui.marriage;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.AppUrls;
import banner.BannerViewBuilder;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.AdApi;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.MarriageHotelResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeBindingFragment;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.marriage.databinding.FragmentMarriageHomeBinding;
import cn.calsaza.uikit.ui.marriage.widget.HomeAdvTab;
import cn.calsaza.uikit.ui.marriage.widget.MarriageSearchView;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.pager.NoTitleFragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import error.ApiError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

/**
 * 结婚首页
 */
public class MarriageHomeFragment extends BaseHomeBindingFragment<FragmentMarriageHomeBinding> {
    /**
     * Bundle key under which selectTab stores the display type; onCreate reads it back and falls
     * back to 3 when it is absent.
     */
    private static final String VIEW_TYPE_KEY = "BaseHomeFragment.viewType";

    /**
     * 当前站点城市
     */
    private SiteCity siteCity;
    /**
     * 是否单城市
     */
    private boolean fixedCity;
    /**
     * 标记城市提示弹窗是否已显示过（避免用户取消后反复弹出）
     */
    private boolean mCityPromptShown = false;
    /**
     * 页面显示类型
     */
    private int viewType;
    /**
     * Tab页列表
     */
    private final List<FragmentInfo> tabs = new ArrayList<>();
    /**
     * 结婚功能模块列表
     */
    private final List<FuncResp> funcs = new ArrayList<>();
    /**
     * 当前Tab索引
     */
    private int currentTabIndex = 0;
    /**
     * 模块接口
     */
    private ServerApiClient marriageApi;
    /**
     * 广告接口
     */
    private AdApi adApi;
    /**
     * 右侧的模块菜单面板
     */
    private MenuPanelView menuPanel;
    /**
     * 分享配置参数
     */
    private String shareTitle;
    /**
     * Filled together from ModuleInfoResp in loadModules and null until that call succeeds;
     * moduleUrl is the base of the search link, the hotel-list link and the shared link.
     */
    private String shareDesc;
    private String shareImage;
    private String moduleTitle;
    private String moduleUrl;

    /**
     * Host activity captured in onCreate; the API clients, string lookups, view inflation and
     * SiteCityUtils preference access all use it.
     */
    private Context context;

    @Override
    protected FragmentMarriageHomeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated without attaching to the container, so the fragment framework adds the root
        // view itself.
        return FragmentMarriageHomeBinding.inflate(inflater, container, false);
    }

    /**
     * 加载中间模块相关数据(分享标题，模块标题，结婚功能)
     */
    private void loadModules() {
        // 加载模块菜单面板
        marriageApi.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(List<MoreModuleResp> data) {
                // A successful response shows the More button even when the list is empty; only a
                // failed call hides it.
                Optional.ofNullable(getBinding()).ifPresent(binding ->
                        binding.titleBar.setMoreVisible(true));
                // funcRes stays null for a null or empty response, so the panel then receives null
                // rather than an empty list; null entries are dropped before each MoreModuleResp
                // is wrapped in a FuncResp.
                List<FuncResp> funcRes = null;
                if (data != null && !data.isEmpty()) {
                    funcRes = data.stream().filter(Objects::nonNull).map(FuncResp::new).collect(Collectors.toList());
                }
                MarriageHomeFragment.this.menuPanel.setFuncs(funcRes);
            }

            @Override
            public void onFail(ApiError error) {
                Optional.ofNullable(getBinding()).ifPresent(binding ->
                        binding.titleBar.setMoreVisible(false));
            }
        });

        // 加载模块信息
        marriageApi.loadModuleInfo("marry", new ResultCallback<ModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(ModuleInfoResp resp) {
                // A null body keeps the earlier share and title values and leaves the shortcut
                // grid as it was.
                if (resp == null) {
                    return;
                }

                // These values feed the share action in the menu panel and the search and hotel
                // links built from moduleUrl.
                shareTitle = resp.getShareTitle();
                shareDesc = resp.getShareDesc();
                shareImage = resp.getShareImage();
                moduleTitle = resp.getModuleTitle();
                moduleUrl = resp.getModuleUrl();

                Optional.ofNullable(getBinding()).ifPresent(binding ->
                        binding.titleBar.setTitle(moduleTitle));
                // The grid depends on the module URL, so it is built only after module info loads;
                // the failure branch hides it instead.
                loadFuncs(resp.getModuleUrl());
            }

            @Override
            public void onFail(ApiError error) {
                // Hides the grid; a later successful loadFuncs sets it visible again.
                Optional.ofNullable(getBinding()).ifPresent(binding -> binding.funcView.setVisibility(View.GONE));
            }
        });
    }

    /**
     * 加载结婚功能模块
     */
    private void loadFuncs(String url) {
        // Grid titles come from the cached site text; without a cached config the method returns
        // before clearing funcs, so the previous grid stays.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        if (siteConfig == null) {
            return;
        }
        // The icon, title and link lists are matched by index: entry i of each describes shortcut
        // i, e.g. index 0 pairs nav_1.png with the hotel title and url + "/hotellist.html".
        String baseUrl = AppUrls.getInstance().getBaseUrl();
        List<String> img = new ArrayList<>(Arrays.asList(
                baseUrl + "/static/images/admin/app/touch/marry/images/nav_1.png",
                baseUrl + "/static/images/admin/app/touch/marry/images/nav_2.png",
                baseUrl + "/static/images/admin/app/touch/marry/images/nav_3.png",
                baseUrl + "/static/images/admin/app/touch/marry/images/nav_4.png",
                baseUrl + "/static/images/admin/app/touch/marry/images/nav_5.png",
                baseUrl + "/static/images/admin/app/touch/marry/images/nav_6.png",
                baseUrl + "/static/images/admin/app/touch/marry/images/nav_7.png",
                baseUrl + "/static/images/admin/app/touch/marry/images/nav_8.png",
                baseUrl + "/static/images/admin/app/touch/marry/images/nav_9.png",
                baseUrl + "/static/images/admin/app/touch/marry/images/nav_10.png"
        ));

        List<String> titles = new ArrayList<>(Arrays.asList(
                siteConfig.getTextWeddingHotel(),
                siteConfig.getTextWeddingPlan(),
                siteConfig.getTextWeddingCarRent(),
                siteConfig.getTextWeddingPhoto(),
                siteConfig.getTextWeddingFilm(),
                siteConfig.getTextWeddingHost(),
                siteConfig.getTextWeddingJewelry(),
                siteConfig.getTextWeddingDV(),
                siteConfig.getTextWeddingMakeup(),
                siteConfig.getTextWeddingDress()
        ));

        // The first link opens the hotel list; the others open list pages under the module URL.
        List<String> links = new ArrayList<>(Arrays.asList(
                url + "/hotellist.html",
                url + "/list-9",
                url + "/list-10",
                url + "/list-1",
                url + "/list-2",
                url + "/list-7",
                url + "/list-3",
                url + "/list-4",
                url + "/list-5",
                url + "/list-6"
        ));

        // Cleared first so that repeated module loads, on reconnect or city change, rebuild the
        // grid instead of appending to it.
        funcs.clear();

        // Reads exactly ten entries by index, so each of the three lists must hold at least ten
        // items.
        for (int i = 0; i < 10; i++) {
            String imgUrl = img.get(i);
            String titl = titles.get(i);
            String link = links.get(i);

            FuncResp func = new FuncResp(titl, imgUrl, link);
            // Every link here is url plus a non-empty suffix, so this check never drops any of the
            // ten entries.
            if (!TextUtils.isEmpty(link)) {
                funcs.add(func);
            }
        }
        // Makes the grid visible again in case an earlier module-info failure hid it.
        Optional.ofNullable(getBinding()).ifPresent(binding -> {
            binding.funcView.setVisibility(View.VISIBLE);
            binding.funcView.setModules(funcs);
        });
    }

    /**
     * 更新结婚版TopBanner
     */
    private void loadTopBanners() {
        // The anonymous callback also carries the helpers that build clickable banner views.
        adApi.getTopBanners(new ResultCallback<List<ImageAdResp>, ApiError>() {
            // Each banner view opens its target URL through the fragment's openLoadPage.
            private View createBannerView(ImageAdResp resp) {
                BannerViewBuilder builder = new BannerViewBuilder(context, new Banner(resp));
                builder.setOnClickUrlListener(this::openUrl);
                return builder.build();
            }

            private void openUrl(String url) {
                MarriageHomeFragment.this.openLoadPage(url);
            }

            @Override
            public void onSuccess(List<ImageAdResp> data) {
                // A null or empty list hides the banner area instead of showing an empty carousel.
                if (data == null || data.isEmpty()) {
                    Optional.ofNullable(getBinding()).ifPresent(binding ->
                            binding.topBanner.setVisibility(View.GONE));
                    return;
                }
                // Null entries are dropped before each remaining ad is turned into a view.
                List<View> headerViews = data.stream().filter(Objects::nonNull).
                        map(this::createBannerView).collect(Collectors.toList());
                // With two or more banner views, extra front and rear views are built from the
                // first and last entries of data; with one view both stay null. Example: three ads
                // give three headerViews, front from data.get(0) and rear from data.get(2).
                View frontView = null;
                View rearView = null;
                // Counts the built views, after null entries have been removed, not data.size().
                int errCount = headerViews.size();

                if (errCount > 1) {
                    frontView = new BannerViewBuilder(context, new Banner(data.get(0))).build();
                }
                if (errCount > 1) {
                    rearView = new BannerViewBuilder(context, new Banner(data.get(data.size() - 1))).build();
                }
                // Copied into effectively final locals so that the lambda below can capture them.
                View finalFrontView = frontView;
                View finalRearView = rearView;
                Optional.ofNullable(getBinding()).ifPresent(binding -> {
                    binding.topBanner.setVisibility(View.VISIBLE);
                    binding.topBanner.setViews(headerViews, finalFrontView, finalRearView);
                });
            }

            @Override
            public void onFail(ApiError error) {
                Optional.ofNullable(getBinding()).ifPresent(binding ->
                        binding.topBanner.setVisibility(View.GONE));
            }
        });
    }

    /**
     * 加载广告数据
     */
    private void loadBanners() {
        // Main ads and sub ads are requested separately; each failure clears only its own slot by
        // passing null.
        adApi.getAds(new ResultCallback<List<ImageAdResp>, ApiError>() {

            @Override
            public void onSuccess(List<ImageAdResp> data) {
                // The list is passed on unchecked, so null or empty handling is left to adView.
                Optional.ofNullable(getBinding()).ifPresent(binding ->
                        binding.adView.setAds(data));
            }

            @Override
            public void onFail(ApiError error) {
                Optional.ofNullable(getBinding()).ifPresent(binding ->
                        binding.adView.setAds(null));
            }
        });

        adApi.getSubAds(new ResultCallback<List<ImageAdResp>, ApiError>() {

            @Override
            public void onSuccess(List<ImageAdResp> data) {
                Optional.ofNullable(getBinding()).ifPresent(binding ->
                        binding.adView.setSubAds(data));
            }

            @Override
            public void onFail(ApiError error) {
                Optional.ofNullable(getBinding()).ifPresent(binding ->
                        binding.adView.setSubAds(null));
            }
        });
    }


    /**
     * Reuses the existing SiteCity object when there is one and changes only its fields; callers
     * pass "0" as the id when no city is known.
     */
    private void setCity(String cityId, String domain, String title) {
        if (siteCity == null) {
            siteCity = new SiteCity();
        }
        siteCity.setCityId(cityId);
        siteCity.setDomain(domain);
        siteCity.setChineseName(title);
    }

    /**
     * 加载新城市数据
     */
    private void refreshAll() {
        // Reloads the sections that depend on the city; the module menu and grid are loaded
        // separately by loadModules.
        loadTopBanners();
        loadBanners();
        loadHotels();
    }

    /**
     * 设置当前选中态的 Tab 视图
     */
    private void setTabSelected(View tabView, boolean selected) {
        // A new holder is built on each call, so its four views are looked up again every time the
        // selection changes.
        TabViewHolder vh = new TabViewHolder(tabView);
        if (selected) {
            vh.showSelected();
        } else {
            vh.showUnselected();
        }
    }

    /**
     * Tab标签自定义样式
     */
    private void setupTabs(TabLayout mViewPagerTab) {
        // Tab标签的标题
        List<String> titles = Arrays.asList(
                context.getString(R.string.marriage_tab_selection_set),
                context.getString(R.string.marriage_tab_wedding_plan),
                context.getString(R.string.marriage_tab_wedding_dv),
                context.getString(R.string.marriage_tab_wedding_car_rent),
                context.getString(R.string.marriage_tab_wedding_photo),
                context.getString(R.string.marriage_tab_wedding_film),
                context.getString(R.string.marriage_tab_wedding_host),
                context.getString(R.string.marriage_tab_wedding_jewelry),
                context.getString(R.string.marriage_tab_wedding_makeup),
                context.getString(R.string.marriage_tab_wedding_dress)
        );

        // 遍历标签
        for (int i = 0; i < titles.size(); i++) {
            // One custom layout is inflated for each title, and title i labels tab i, which must
            // already exist because setupWithViewPager created the tabs from the adapter's pages.
            View customView = View.inflate(context, R.layout.item_marriage_tab, null);
            // getTabAt returns null when there are fewer tabs than titles; that title is then
            // skipped.
            TabLayout.Tab tab = mViewPagerTab.getTabAt(i);
            if (tab != null) {
                // 为每个标签设置自定义布局
                tab.setCustomView(customView);
                // 设置标题
                TabViewHolder vh = new TabViewHolder(customView);
                vh.setText(titles.get(i));
                // 设置默认选中…
                if (i == currentTabIndex) {
                    // Styled explicitly because select() on a tab that is already selected counts
                    // as a reselection, and the listener added in initViews does nothing for that
                    // case.
                    tab.select();
                    setTabSelected(customView, true);
                } else {
                    setTabSelected(customView, false);
                }
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // 顶部留出状态栏高度
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) getBinding().getRoot().getLayoutParams();
        // The root's top margin is set to the status bar height so the content starts below it;
        // the cast needs the root's layout params to be MarginLayoutParams.
        params.topMargin = getStatusBarHeight();
        getBinding().getRoot().setLayoutParams(params);

        // 根据显示类型设置导航栏
        switch (viewType) {
            // 1 hides the title bar, 2 shows it and 3 (the default from onCreate) shows it without
            // a back button; any other value leaves the layout as it was inflated.
            case 1:
                getBinding().titleBar.setVisibility(View.GONE);
                break;

            case 2:
                getBinding().titleBar.setVisibility(View.VISIBLE);
                break;

            case 3:
                getBinding().titleBar.setVisibility(View.VISIBLE);
                getBinding().titleBar.hideBack();
                break;
        }

        // 设置导航栏点击事件
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                // getActivity() is null once the fragment is detached, and the back press is then
                // skipped.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onMoreChecked(boolean checked) {
                // Each More click flips the panel between shown and hidden.
                if (menuPanel != null) {
                    menuPanel.toggle();
                }
            }

            @Override
            public void onCirclePost() {
            }
        });

        // 初始化菜单界面面板
        menuPanel = new MenuPanelView(context);
        // The panel starts hidden and is added to the activity's content over the whole screen
        // rather than to this fragment's layout, which is why onDestroyView removes it from its
        // parent.
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams menuPanelParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        if (getActivity() != null) {
            getActivity().addContentView(menuPanel, menuPanelParams);
        }

        // The badge starts from the stored message count; showMsgCount updates it afterwards.
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp func) {
                // Opening a panel entry is delegated to the base class under the module key
                // "marry".
                handleFuncResp(context, func, "marry");
            }

            @Override
            public void onCloseSelected() {
                // Opens the share sheet with the module's share text and image and moduleUrl as
                // the link; the cast needs the host to be a BaseActivity.
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity == null || activity.isDestroyed()) {
                    return;
                }

                ShareInfoModel model = new ShareInfoModel(
                        shareTitle,
                        shareDesc,
                        moduleUrl,
                        shareImage
                );
                activity.openShare(model, new ShareFuncConfig(moduleUrl));
            }

            @Override
            public void onReportSelected() {
            }
        });

        // 设置广告栏属性
        getBinding().topBanner.setPossessActivity((BaseActivity) getActivity());
        // The home-style tab holder is set on the top banner.
        getBinding().topBanner.setTabHolder(new HomeAdvTab());

        // The city name is shown only when more than one city is offered, and an empty name leaves
        // the view's existing text.
        if (!fixedCity) {
            // 设置默认城市
            String city = siteCity == null ? "" : siteCity.getChineseName();
            if (!TextUtils.isEmpty(city)) {
                getBinding().searchView.setCityName(city);
            }
        }

        getBinding().searchView.setOnSearchViewClickListener(new MarriageSearchView.SearchViewClickListener() {
            @Override
            public void onClickCity() {
                // Opens the city picker for this fragment.
                CitySelectActivity.openFromFragment(MarriageHomeFragment.this, false);
            }

            @Override
            public void onSearch(String search) {
                // The keyword is encoded with Uri.encode before it is added to the query, e.g.
                // "wedding dress" becomes "wedding%20dress".
                String fullUrl = moduleUrl + "/search_list.html?keywords=" + Uri.encode(search);
                openLoadPage(fullUrl);
            }
        });

        // A grid shortcut opens its own URL in the loading page.
        getBinding().funcView.setOnClickModuleListener(this::onFuncClick);

        // The ad view and the hotel view get this fragment as their owner.
        getBinding().adView.setPossessFragment(this);
        getBinding().hotelView.setPossessFragment(this);
        getBinding().hotelView.setOnClickViewMoreListener(this::onHotelMoreClick);

        // Pull-to-refresh and load-more on the shared refresh layout are forwarded to the tab
        // pages.
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only the current tab loads more; the cast requires every page to be a
                // MarriageSetTabFragment.
                FragmentInfo f = tabs.get(currentTabIndex);
                if (f == null || f.getFragment() == null) return;
                MarriageSetTabFragment fragment = (MarriageSetTabFragment) f.getFragment();
                fragment.loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Marks as loaded each tab that is already initialized but not current, so it
                // refreshes on its next visit. Example: with current tab 2, an initialized tab 0
                // and an uninitialized tab 5, tab 0 is marked loaded and reset, tab 2 refreshes
                // now, and tab 5 is reset with loaded false.
                for (int i = 0; i < tabs.size(); i++) {
                    FragmentInfo fragmentInfo = tabs.get(i);
                    if (fragmentInfo == null || fragmentInfo.getFragment() == null) continue;
                    boolean selected = !fragmentInfo.isEnabled() && i != currentTabIndex;
                    fragmentInfo.setLoaded(selected);
                    MarriageSetTabFragment fragment = (MarriageSetTabFragment) fragmentInfo.getFragment();
                    if (i == currentTabIndex) {
                        fragment.onRefresh();
                    } else {
                        fragment.resetList();
                    }
                }
                // The page sections reload after the tabs; the module menu and grid are not
                // reloaded by a pull.
                refreshAll();
                refreshLayout.setNoMoreData(false);
                // The refresh indicator is closed right away and does not wait for the network
                // calls started above.
                refreshLayout.finishRefresh();
            }
        });

        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                // The footer drag offset is passed to the scroll view so that its sticky part
                // moves with the footer.
                getBinding().scrollView.setStickyOffset(offset);
            }
        });

        // Scroll changes are used only to hide the search keyboard.
        getBinding().scrollView.setOnVerticalScrollChangeListener(this::onScrollChanged);

        // A limit of 10 keeps all ten tab pages in memory, so their state survives switching tabs.
        getBinding().viewPager.setOffscreenPageLimit(10);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only records the index; the loading work waits until scrolling comes to rest.
                currentTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 加载数据
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // When the pager rests, the current tab is checked in order: first visit, then
                    // a pending refresh, then the footer state.
                    FragmentInfo f = tabs.get(currentTabIndex);
                    if (f == null || f.getFragment() == null) return;
                    MarriageSetTabFragment fragment = (MarriageSetTabFragment) f.getFragment();
                    if (f.isEnabled()) {
                        // An enabled page has not built its content yet; the flag is cleared
                        // before initContentView so that this runs only once.
                        tabs.get(currentTabIndex).setEnabled(false);
                        fragment.initContentView(fragment.getView());
                        return;
                    }

                    if (f.isLoaded()) {
                        // The loaded flag comes from a refresh or city reload that happened while
                        // this tab was not current; it is cleared so the refresh runs once.
                        f.setLoaded(false);
                        fragment.onRefresh();
                        return;
                    }

                    // Footer state follows the tab just shown: it is reset if that tab can load
                    // more, otherwise load-more is ended.
                    if (fragment.canLoadMore()) {
                        // 重置加载状态
                        getBinding().loadingFooter.setNoMoreData(false);
                        getBinding().refreshLayout.setNoMoreData(false);
                    } else {
                        // 关闭加载
                        getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
        // Uses the child fragment manager because the pages are nested inside this fragment.
        NoTitleFragmentPagerAdapter fragmentPagerAdapter = new NoTitleFragmentPagerAdapter(getChildFragmentManager());
        getBinding().viewPager.setAdapter(fragmentPagerAdapter);

        // One page is created for each type in MARRIAGE_TYPE_ORDER; only type 0 starts with
        // enabled false, so every other type builds its content on its first rest in the pager.
        tabs.clear();
        for (int type : MarriageSetTabFragment.MARRIAGE_TYPE_ORDER) {
            MarriageSetTabFragment fragment = MarriageSetTabFragment.newInstance(type);
            // All pages share this fragment's refresh layout and loading footer instead of having
            // their own.
            fragment.setRefreshLayout(getBinding().refreshLayout);
            fragment.setLoadingFooter(getBinding().loadingFooter);
            tabs.add(new FragmentInfo(fragment, type != 0));
        }
        // Pages are set before setupWithViewPager so that the tab layout creates one tab per page.
        fragmentPagerAdapter.setFragments(tabs);

        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab with no custom view yet is ignored, which covers events before setupTabs
                // has run.
                View custom = tab.getCustomView();
                if (custom == null) return;
                setTabSelected(custom, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View custom = tab.getCustomView();
                if (custom == null) return;
                setTabSelected(custom, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Runs after the tabs exist and the selection listener is added, so later selections
        // restyle the custom views.
        setupTabs(getBinding().tabLayout);
        getBinding().scrollView.setAutoAdjustHeightAtBottomView(true);
    }

    /**
     * 加载酒店模块数据
     */
    private void loadHotels() {
        // A failed call passes null, which lets hotelView clear its list.
        adApi.getHotels(new ResultCallback<List<MarriageHotelResp>, ApiError>() {
            @Override
            public void onSuccess(List<MarriageHotelResp> data) {
                Optional.ofNullable(getBinding()).ifPresent(binding ->
                        binding.hotelView.setHotels(data));
            }

            @Override
            public void onFail(ApiError error) {
                Optional.ofNullable(getBinding()).ifPresent(binding ->
                        binding.hotelView.setHotels(null));
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 功能扩展函数
    ///////////////////////////////////////////////////////////////////////////
    private void onFuncClick(FuncResp resp) {
        // Opens the URL carried by the tapped grid item.
        openLoadPage(resp.getUrl());
    }

    private void onHotelMoreClick() {
        // The hotel list is opened under the module URL loaded by loadModules.
        openLoadPage(moduleUrl + "/hotellist.html");
    }

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollY) {
        // Hides the keyboard only when the previous vertical offset was exactly 1 pixel.
        if (1 == oldScrollY) {
            getBinding().searchView.hideKeyboard();
        }
    }

    private void onLocateCity(SiteCity siteCity) {
        // An empty id is stored as "0", the same id this class uses when no city is known.
        setCity(TextUtils.isEmpty(siteCity.getCityId()) ? "0" : siteCity.getCityId(), siteCity.getDomain(), siteCity.getChineseName());
        if (!fixedCity && getBinding() != null)
            getBinding().searchView.setCityName(siteCity.getChineseName());
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the page is reloaded, as for a picked city, once that is done.
        Optional.ofNullable(getBinding()).ifPresent(binding -> binding.getRoot().post(this::reloadForCity));
    }

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期函数
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected void onRefreshData() {
        // 刷新页面文本配置
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // Without cached site text nothing is updated: search hint, grid titles and tab titles
        // keep their current values.
        if (siteConfig == null) {
            return;
        }

        // Passes the new text to the search hint, the ad view and the hotel section.
        getBinding().searchView.setSearchHint(siteConfig.getTextSearchHint());
        getBinding().adView.setSiteConfig(siteConfig);
        getBinding().hotelView.updateSiteText(siteConfig);

        // Same order as the titles in loadFuncs, so each grid entry keeps its own name after
        // renaming in place.
        List<String> funcTitles = new ArrayList<>(Arrays.asList(
                siteConfig.getTextWeddingHotel(),
                siteConfig.getTextWeddingPlan(),
                siteConfig.getTextWeddingCarRent(),
                siteConfig.getTextWeddingPhoto(),
                siteConfig.getTextWeddingFilm(),
                siteConfig.getTextWeddingHost(),
                siteConfig.getTextWeddingJewelry(),
                siteConfig.getTextWeddingDV(),
                siteConfig.getTextWeddingMakeup(),
                siteConfig.getTextWeddingDress()
        ));

        // Bounded by funcs.size(), so an empty grid, before module info loads, is skipped.
        for (int i = 0; i < funcs.size(); i++) {
            funcs.get(i).setName(funcTitles.get(i));
        }

        getBinding().funcView.setModules(funcs);

        // Tab order differs from grid order (DV is third here but eighth in the grid) and follows
        // the string resources used in setupTabs.
        List<String> tabTitles = Arrays.asList(
                siteConfig.getTextSelectionSet(),
                siteConfig.getTextWeddingPlan(),
                siteConfig.getTextWeddingDV(),
                siteConfig.getTextWeddingCarRent(),
                siteConfig.getTextWeddingPhoto(),
                siteConfig.getTextWeddingFilm(),
                siteConfig.getTextWeddingHost(),
                siteConfig.getTextWeddingJewelry(),
                siteConfig.getTextWeddingMakeup(),
                siteConfig.getTextWeddingDress()
        );

        if (getBinding().tabLayout.getTabCount() > 0) {
            for (int i = 0; i < getBinding().tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = getBinding().tabLayout.getTabAt(i);
                // 获取每个 Tab 的view对象
                if (tab != null && tab.getCustomView() != null) {
                    View v = tab.getCustomView();
                    // tabTitles holds ten entries, so get(i) needs the tab count to be at most
                    // ten.
                    new TabViewHolder(v).setText(tabTitles.get(i));
                }
            }
        }

        // 通知 Fragment 刷新数据
        for (FragmentInfo fragmentInfo : tabs) {
            if (fragmentInfo == null || fragmentInfo.getFragment() == null) continue;

            // Only pages whose content has been built, with enabled false, are told to refresh
            // their text.
            if (!fragmentInfo.isEnabled()) {
                MarriageSetTabFragment tabFragment = (MarriageSetTabFragment) fragmentInfo.getFragment();
                tabFragment.onRefreshData();
            }
        }
    }

    @Override
    protected void onNetworkConnected() {
        // Reloads the module menu, the grid and the city sections; the tab pages are not touched
        // here.
        loadModules();
        refreshAll();
    }

    @Override
    public BaseHomeFragment selectTab(int viewType) {
        // Works as a factory: it returns a new instance carrying the display type in its arguments
        // and leaves this instance unchanged.
        MarriageHomeFragment fragment = new MarriageHomeFragment();
        Bundle args = new Bundle();
        args.putInt(VIEW_TYPE_KEY, viewType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupViews() {
        // Stops the top banner's auto scroll; onPause calls this.
        Optional.ofNullable(getBinding()).ifPresent(binding ->
                binding.topBanner.stopAutoScroll());
    }

    @Override
    public void bindListeners() {
        // Starts the top banner's auto scroll again; onResume calls this.
        Optional.ofNullable(getBinding()).ifPresent(binding ->
                binding.topBanner.startAutoScroll());
    }

    @Override
    public void loadData() {
        // Checks the stored city domain with the server; it is skipped in single-city mode or when
        // there is no domain.
        if (fixedCity) return;
        String domain = siteCity == null ? "" : siteCity.getDomain();
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        marriageApi.loadJsonData(domain, new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject data) {
                // 校验城市
                int state = data.get("state").getAsInt();
                // A state of 100 means the city matched; any other value clears the city.
                if (state == 100) {
                    // 匹配成功
                    return;
                }

                // 匹配失败，清除城市信息
                setCity("0", "", "");
                // The preference values are cleared too, so the next onCreate takes the no-city
                // path.
                SiteCityUtils.setCityName(context, "");
                SiteCityUtils.setCityId(context, "");
                SiteCityUtils.setCityDomain(context, "");

                Optional.ofNullable(getBinding()).ifPresent(binding ->
                        binding.searchView.setCityName(" "));

                // 弹出城市选择窗口（仅首次）
                if (!mCityPromptShown) {
                    // The flag is set before opening the picker so that later failures do not open
                    // it again; onSelectCity resets it.
                    mCityPromptShown = true;
                    if (getActivity() != null) {
                        CitySelectActivity.openFromFragment(MarriageHomeFragment.this, false);
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity serves as the context from here on, so the API clients and city lookups
        // need onCreate to have run.
        context = getActivity();
        fixedCity = SiteCityUtils.isSingleSiteCity(context);

        // 初始化接口
        marriageApi = new ServerApiClient(context);
        adApi = new AdApi(context);

        // Defaults to 3 (title bar shown, no back button) when no arguments or key are given.
        viewType = getArguments() != null ? getArguments().getInt(VIEW_TYPE_KEY, 3) : 3;

        // 获取城市(站点环境)参数
        if (!TextUtils.isEmpty(SiteCityUtils.getCityName(context))) {
            // A stored city is used only when its name is non-empty; a missing id becomes "0".
            setCity(!TextUtils.isEmpty(SiteCityUtils.getCityId(context)) ? SiteCityUtils.getCityId(context) : "0",
                    SiteCityUtils.getCityDomain(context), SiteCityUtils.getCityName(context));
        } else {
            // With no stored city the id is "0"; if both location permissions are granted the city
            // is located through checkCurrentLocateCity and onLocateCity, otherwise the picker
            // opens at once.
            setCity("0", "", "");
            if (!mCityPromptShown) {
                // hasSelfPermissions requires both fine and coarse location to be granted.
                if (PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        && getActivity() != null) {
                    ((BaseActivity) getActivity()).checkCurrentLocateCity(this::onLocateCity);
                } else {
                    mCityPromptShown = true;
                    CitySelectActivity.openFromFragment(this, false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the search view and stops the banner once the fragment is destroyed.
        super.onDestroy();
        Optional.ofNullable(getBinding()).ifPresent(binding -> {
            binding.searchView.release();
            binding.topBanner.stopAutoScroll();
        });
    }

    @Override
    public void onDestroyView() {
        // The panel was added to the activity's content view, so it must be removed here or it
        // would stay on screen after this view is gone.
        if (menuPanel != null && menuPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindListeners();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views and tabs must exist before onRefreshData sets their text and before
        // onNetworkConnected starts loads that write into them.
        super.onViewCreated(view, savedInstanceState);
        // 初始化控件
        initViews();
        // 更新配置项
        onRefreshData();

        // 加载数据
        onNetworkConnected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        // Ignored in single-city mode and for events flagged as a separate city choice.
        if (fixedCity) {
            return;
        }

        if (event.isSeparateCitySelect()) {
            return;
        }

        // Resets the prompt flag so that a later failed check in loadData can prompt again.
        mCityPromptShown = false;
        SiteCityResp siteCityResp = event.getSiteCity();
        // A missing city on either side counts as "", so any non-null new city with a non-empty id
        // differs from an empty old id.
        String oldCityId = siteCity == null ? "" : siteCity.getCityId();
        String newCityId = siteCityResp == null ? "" : siteCityResp.getCityId();
        boolean bNotify = siteCityResp != null;

        // 更新城市
        if (!oldCityId.equals(newCityId) & bNotify) {
            // The new city is stored in memory and in preferences only when the id changed and the
            // event carries a city.
            setCity(siteCityResp.getCityId(), siteCityResp.getDomain(), siteCityResp.getChineseName());
            SiteCityUtils.setCityName(context, siteCityResp.getChineseName());
            SiteCityUtils.setCityId(context, siteCityResp.getCityId());
            SiteCityUtils.setCityDomain(context, siteCityResp.getDomain());
            Optional.ofNullable(getBinding()).ifPresent(binding ->
                    binding.searchView.setCityName(siteCityResp.getChineseName()));
        }
        // Reloads even when the city is unchanged or the event carries no city.
        reloadForCity();
    }

    /**
     * Rebuilds the clients and reloads the page and its tabs for the stored city.
     */
    private void reloadForCity() {
        // The clients are created again from the context after the new city has been stored.
        marriageApi = new ServerApiClient(context);
        adApi = new AdApi(context);
        // Clears the no-more-data state so load-more works again for the new city.
        Optional.ofNullable(getBinding()).ifPresent(binding -> binding.refreshLayout.setNoMoreData(false));
        loadModules();
        refreshAll();
        // 通知各标签栏刷新
        for (int i = 0; i < tabs.size(); i++) {
            FragmentInfo fragmentInfo = tabs.get(i);
            if (fragmentInfo == null || fragmentInfo.getFragment() == null) continue;
            // Same rule as pull-to-refresh: initialized tabs other than the current one are marked
            // loaded and refresh on their next visit.
            boolean selected = !fragmentInfo.isEnabled() && i != currentTabIndex;
            fragmentInfo.setLoaded(selected);
            MarriageSetTabFragment fragment = (MarriageSetTabFragment) fragmentInfo.getFragment();
            if (i == currentTabIndex) {
                fragment.onRefresh();
            } else {
                fragment.resetList();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        if (menuPanel != null) {
            // A null event resets the badge to 0 and hides the title bar's message tag.
            menuPanel.setBadgeCount(event == null ? 0 : event.getMsgCount());
        }

        Optional.ofNullable(getBinding()).ifPresent(binding ->
                binding.titleBar.setMsgTagVisible(event != null && event.getMsgCount() > 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        // Forced reloads only reapply the site text; no network data is fetched.
        onRefreshData();
    }

    /**
     * Each tab layout holds two text views with the same text and two lines; selection switches
     * which pair is visible, and INVISIBLE rather than GONE keeps the tab width unchanged.
     */
    static class TabViewHolder {
        private final TextView tvPrimary;
        private final TextView tvSecondary;
        private final View lineSelected;
        private final View lineUnselected;

        TabViewHolder(View v) {
            // Looks up the views by id, so the inflated layout must contain all four.
            tvPrimary = v.findViewById(R.id.tv_primary);
            tvSecondary = v.findViewById(R.id.tv_secondary);
            lineSelected = v.findViewById(R.id.line_selected);
            lineUnselected = v.findViewById(R.id.line_unselected);
        }

        void setText(String text) {
            // Both text views get the same text, so the label does not change when the selection
            // toggles.
            tvPrimary.setText(text);
            tvSecondary.setText(text);
        }

        void showSelected() {
            tvPrimary.setVisibility(View.VISIBLE);
            tvSecondary.setVisibility(View.INVISIBLE);
            lineSelected.setVisibility(View.VISIBLE);
            lineUnselected.setVisibility(View.INVISIBLE);
        }

        void showUnselected() {
            tvPrimary.setVisibility(View.INVISIBLE);
            tvSecondary.setVisibility(View.VISIBLE);
            lineSelected.setVisibility(View.INVISIBLE);
            lineUnselected.setVisibility(View.VISIBLE);
        }
    }
}

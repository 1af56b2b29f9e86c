/*
 * Drives the activity home screen: a fragment whose view binding holds a search bar, banner,
 * function nav, top ads, organizer view, activity list and a paged feed inside a pull-to-refresh
 * layout. The current city is kept in a SiteCity field and mirrored in SiteCityUtils storage.
 * onCreate fills the city from storage, from a location lookup, or by opening CitySelectActivity,
 * and EventBus city events change it later. onViewCreated builds the views, applies the text
 * config and calls loadAll, which sends the section requests on two clients, each callback filling
 * its own view. The feed is paged: loadPage asks for the list's current page, and applyPage
 * advances it. A menu panel is attached to the host activity's content and is detached again in
 * onDestroyView.
 */
package cn.calsaza.uikit.ui.huodong;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.HdClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.HuoDongOrganizerResp;
import cn.calsaza.nativeui.server.resp.HuoDongResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.PageHuoDongResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeBindingFragment;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.huodong.databinding.FragmentHuodongHomeBinding;
import cn.calsaza.uikit.ui.huodong.widget.HDSearchView;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.tab.HomeAdvAltTabBinder;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;
import error.ApiError;

public class HDHomeFragment extends BaseHomeBindingFragment<FragmentHuodongHomeBinding> {

    /**
     * Set in onCreate from getActivity(), so it is null before onCreate and is shared by every
     * client and storage call below.
     */
    private Context context;

    /**
     * Used for loadData's JSON check and for the menu and module-info requests; it is replaced on
     * page reload and on city reload.
     */
    private ServerApiClient hdClient;
    /**
     * Feeds the section and feed requests and is also handed to organizerView; each time it is
     * rebuilt, the new instance must be passed to organizerView again.
     */
    private HdClient       hdClientFactory;

    /**
     * Built in initViews and added to the activity's content view, not to this fragment's layout,
     * so onDestroyView has to detach it by hand.
     */
    private MenuPanelView menuPanel;

    // 业务载体类型
    private int viewType;

    /**
     * Single-site flag read once in onCreate; when true, loadData does nothing, the city label is
     * hidden, city events are ignored and a located city is not shown in the search bar.
     */
    private boolean  separateCity;
    // 城市信息
    private SiteCity siteCity;

    // 标记是否显示城市选择页
    private boolean citySelectShown = false;

    // 标题内容
    private String moduleTitle;
    // 模块链接地址
    private String moduleUrl;
    // 分享图片
    private String shareImage;
    // 分享标题
    private String shareTitle;
    // 分享描述
    private String shareDesc;

    /**
     * Acts as a factory: the receiver is left untouched, and a fresh fragment carries viewType in
     * its arguments under the key that onCreate reads back.
     */
    @Override
    public BaseHomeFragment selectTab(int viewType) {
        HDHomeFragment fragment = new HDHomeFragment();

        Bundle args = new Bundle();
        args.putInt("BaseHomeFragment.viewType", viewType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected FragmentHuodongHomeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup group) {
        return FragmentHuodongHomeBinding.inflate(inflater, group, false);
    }

    /**
     * Stops banner auto-scroll; onPause calls it, so the banner does not scroll while the page is
     * in the background.
     */
    @Override
    public void setupViews() {
        if (null != getBinding()) {
            getBinding().bannerView.stopAutoScroll();
        }
    }

    /**
     * Starts banner auto-scroll again; onResume calls it, pairing with setupViews.
     */
    @Override
    public void bindListeners() {
        if (null != getBinding()) {
            getBinding().bannerView.startAutoScroll();
        }
    }

    /**
     * Checks the stored city's domain with the server. A state of 100 keeps everything as it is.
     * Any other state resets the city to id "0" with empty domain and name, clears the stored
     * values, blanks the city text, and opens the city picker if it has not been opened yet.
     */
    @Override
    public void loadData() {
        // Single-site apps have no city to check; an empty domain also skips the request, since
        // there is nothing to send.
        if (separateCity) return;
        // 验证domain
        String domain = siteCity == null ? "" : siteCity.getDomain();

        if (TextUtils.isEmpty(domain)) {
            return;
        }

        this.hdClient.loadJsonData(domain, new NetworkCallbacks.ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject object) {
                int state = object.get("state").getAsInt();
                if (state == 100) return;

                setSiteCity("0", "", "");
                cn.calsaza.function.util.SiteCityUtils.setCityName(context, "");
                cn.calsaza.function.util.SiteCityUtils.setCityId(context, "");
                cn.calsaza.function.util.SiteCityUtils.setCityDomain(context, "");

                if (null != getBinding()) {
                    getBinding().searchView.setCityText(" ");
                }

                // citySelectShown makes sure the picker opens at most once until onSelectCity
                // clears the flag.
                if (citySelectShown) return;
                citySelectShown = true;
                if (getActivity() != null) {
                    CitySelectActivity.openFromFragment(HDHomeFragment.this, false);
                }
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    /**
     * Resolves the starting city before any view exists. A stored city name wins, and an empty
     * stored id becomes "0". Otherwise a placeholder city is set, and then either the location
     * lookup runs or the city picker opens.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        this.separateCity = cn.calsaza.function.util.SiteCityUtils.isSingleSiteCity(context);

        this.hdClient = new ServerApiClient(context);
        this.hdClientFactory = new HdClient(context);

        Bundle args = getArguments();
        // Missing arguments, or a missing key, give viewType 3; initViews then shows the title bar
        // without its back button.
        viewType = null == args ? 3 : args.getInt("BaseHomeFragment.viewType", 3);

        if (!TextUtils.isEmpty(cn.calsaza.function.util.SiteCityUtils.getCityName(context))) {
            setSiteCity(
                    TextUtils.isEmpty(cn.calsaza.function.util.SiteCityUtils.getCityId(context)) ? "0" : cn.calsaza.function.util.SiteCityUtils.getCityId(context),
                    cn.calsaza.function.util.SiteCityUtils.getCityDomain(context),
                    cn.calsaza.function.util.SiteCityUtils.getCityName(context)
            );
            return;
        }

        setSiteCity("0", "", "");

        if (citySelectShown) return;

        String permission_access_fine = Manifest.permission.ACCESS_FINE_LOCATION;
        String permission_access_coarse = Manifest.permission.ACCESS_COARSE_LOCATION;

        // Location lookup needs both location permissions and a live activity, which is cast to
        // BaseActivity; its result comes back through onLocateCity.
        if (PermissionUtils.hasSelfPermissions(context, permission_access_fine, permission_access_coarse) && getActivity() != null) {
            ((BaseActivity) getActivity()).checkCurrentLocateCity(this::onLocateCity);
            return;
        }

        // 没有相关权限或页面不可用，直接打开城市选择
        citySelectShown = true;
        CitySelectActivity.openFromFragment(this, false);
    }

    /**
     * Releases the search view's handler and stops banner scrolling, but only while the binding is
     * still there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != getBinding()) {
            getBinding().searchView.releaseHandler();
            getBinding().bannerView.stopAutoScroll();
        }
    }

    /**
     * Each onViewCreated adds a new panel to the activity, so the old one is removed here;
     * otherwise panels from earlier views would pile up over the content.
     */
    @Override
    public void onDestroyView() {
        if (null != menuPanel && menuPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
        }
        super.onDestroyView();
    }

    /**
     * Applies the text config again and swaps in new clients, giving organizerView the new
     * factory; no section data is fetched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
        hdClient = new ServerApiClient(context);
        hdClientFactory = new cn.calsaza.nativeui.server.client.HdClient(context);
        if (null != getBinding()) {
            getBinding().organizerView.setHdClientFactory(hdClientFactory);
        }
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

    /**
     * 切换指定城市
     *
     * @param event 城市事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity event) {
        if (this.separateCity) return;

        if (event.isSeparateCitySelect()) return;

        // Clearing the flag lets a later failed domain check in loadData open the picker again.
        this.citySelectShown = false;

        SiteCityResp siteCity = event.getSiteCity();

        String oldCityId = this.siteCity == null ? "" : this.siteCity.getCityId();
        String cityId = siteCity == null ? "" : siteCity.getCityId();
        boolean hasSiteCity = siteCity != null;

        if (!oldCityId.equals(cityId) & hasSiteCity) {
            setSiteCity(siteCity.getCityId(), siteCity.getDomain(), siteCity.getChineseName());
            cn.calsaza.function.util.SiteCityUtils.setCityName(context, siteCity.getChineseName());
            cn.calsaza.function.util.SiteCityUtils.setCityId(context, siteCity.getCityId());
            cn.calsaza.function.util.SiteCityUtils.setCityDomain(context, siteCity.getDomain());
            if (null != getBinding()) {
                getBinding().searchView.setCityText(siteCity.getChineseName());
            }
        }
        reloadForCity();
    }

    /**
     * Rebuilds the clients and reloads the page for the stored city.
     */
    private void reloadForCity() {
        // Clients are rebuilt after the new city has been set. The feed paging and the "no more
        // data" state are reset before loadAll, so the new city's feed starts from a cleared list.
        this.hdClient = new ServerApiClient(context);
        this.hdClientFactory = new HdClient(context);
        if (null != getBinding()) {
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().feedList.reset();
            getBinding().organizerView.setHdClientFactory(hdClientFactory);
        }

        loadAll();
    }

    @Override
    protected void onNetworkConnected() {
        loadAll();
    }

    /**
     * initViews must run first: it creates menuPanel and the listeners that the load callbacks and
     * onRefreshData depend on. onNetworkConnected then triggers the first loadAll.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        onRefreshData();
        onNetworkConnected();
    }

    /**
     * A null event counts as zero. The menu badge shows the count, and the title bar tag is shown
     * only when the count is above zero.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount event) {
        int menuMsgCount = 0;
        int titleMsgCount = 0;
        if (null != menuPanel) {
            menuMsgCount = null == event ? 0 : event.getMsgCount();
            menuPanel.setBadgeCount(menuMsgCount);
        }
        if (null != getBinding()) {
            titleMsgCount = null == event ? 0 : event.getMsgCount();
            getBinding().titleBar.setMsgTagVisible(titleMsgCount > 0);
        }
    }

    /**
     * A null site config falls back to the huodong_search_hint string resource for the search
     * hint; every other view receives the config as it is, null included.
     */
    @Override
    protected void onRefreshData() {
        if (null != getBinding()) {
            TextSiteConfigResp textConfig = LanguageConfigCache.getSiteConfig(context);
            getBinding().textConfigView.applyConfig(textConfig);
            getBinding().searchView.setSearchHint(
                    null == textConfig ? getString(R.string.huodong_search_hint) : textConfig.getTextSearchHint()
            );
            getBinding().huodongList.refreshText(textConfig);
            getBinding().feedList.refreshText(textConfig);
            getBinding().organizerView.refreshText(textConfig);
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // 修复标题栏高度
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().getRoot().getLayoutParams();
        // Pushes the whole root below the status bar by giving it a top margin; the cast assumes
        // the parent supplies margin layout params.
        params.topMargin = getStatusBarHeight();
        getBinding().getRoot().setLayoutParams(params);

        // Any viewType other than 1, 2 or 3 leaves the title bar as the layout defines it.
        switch (viewType) {
            case 2 -> {
                // 显示标题栏
                getBinding().titleBar.setVisibility(View.VISIBLE);
            }
            case 1 -> {
                // 隐藏标题栏
                getBinding().titleBar.setVisibility(View.GONE);
            }
            case 3 -> {
                // 显示标题栏
                getBinding().titleBar.setVisibility(View.VISIBLE);
                getBinding().titleBar.hideBack();
            }
        }

        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                if (getActivity() == null) return;
                getActivity().onBackPressed();
            }

            @Override
            public void onCirclePost() {
                // 不做任何操作
            }

            @Override
            public void onMoreChecked(boolean checked) {
                if (null == menuPanel) return;
                menuPanel.toggle();
            }
        });

        // 设置指定为不可见
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (getActivity() != null) {
            getActivity().addContentView(menuPanel, layoutParams);
        }
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        menuPanel.setBadgeCount(cn.calsaza.function.util.UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp func) {
                handleFuncResp(context, func, "huodong");
            }

            @Override
            public void onReportSelected() {
                // empty
            }

            @Override
            public void onCloseSelected() {
                // Shares using the fields filled by loadModuleInfo; until that request succeeds
                // they are still null.
                BaseActivity activity = (BaseActivity) getActivity();
                if (null == activity || activity.isDestroyed()) return;

                activity.openShare(
                        new ShareInfoModel(shareTitle, shareDesc, moduleUrl, shareImage), new ShareFuncConfig(moduleUrl));
            }
        });

        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Without a binding, or when the list reports no more pages, the footer is closed
                // as "no more data" and no request is sent.
                if (null == getBinding() || !getBinding().feedList.hasMore()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    loadPage();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (null != getBinding()) {
                    getBinding().feedList.reset();
                }
                loadAll();
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });

        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                // Keeps the sticky part of the scroll container in step with how far the footer
                // has been dragged.
                getBinding().scrollContainer.setStickyOffset(offset);
            }
        });

        getBinding().scrollContainer.setOnVerticalScrollChangeListener(this::onScrollChanged
        );

        // The banner needs the host as a BaseActivity, so this cast fails for any other host
        // activity.
        getBinding().bannerView.setPossessActivity((BaseActivity) getActivity());
        getBinding().bannerView.setTabHolder(new HomeAdvAltTabBinder());

        // 是否单城市
        getBinding().searchView.getCityTV().setVisibility(separateCity ? View.GONE : View.VISIBLE);

        if (!separateCity) {
            String cityName = siteCity == null ? "" : siteCity.getChineseName();
            if (!TextUtils.isEmpty(cityName)) {
                getBinding().searchView.setCityText(cityName);
            }
        }

        getBinding().searchView.setOnSearchViewClickListener(new HDSearchView.OnSearchViewClickListener() {
            @Override
            public void onCityClick() {
                CitySelectActivity.openFromFragment(HDHomeFragment.this, false);
            }

            @Override
            public void onSearch(String keyword) {
                // Builds the search URL from the moduleUrl set by loadModuleInfo; Uri.encode
                // escapes the keyword, so "a b" becomes "a%20b".
                openLoadPage(moduleUrl + "/list.html?keywords=" + Uri.encode(keyword));
            }
        });

        getBinding().funcNav.setOnClickModuleListener(this::openFunc);

        getBinding().feedList.setPossessFragment(this);
        getBinding().topAdView.setPossessFragment(this);
        getBinding().huodongList.setPossessFragment(this);
        getBinding().organizerView.setPossessFragment(this);

        // organizerView loads through the same factory as the other sections, so it must receive
        // every newly built instance.
        getBinding().organizerView.setHdClientFactory(hdClientFactory);
    }

    /**
     * 滚动视图滚动事件
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollY) {
        // Search focus is reset only when the previous vertical offset is exactly 1; no other
        // scroll position touches it.
        if (1 == oldScrollY) {
            getBinding().searchView.resetFocus();
        }
    }

    /**
     * Updates the one SiteCity object in place, creating it on first use, so other holders of that
     * object see the change; it does not write to SiteCityUtils storage.
     */
    private void setSiteCity(String cityId, String domain, String chineseName) {
        if (null == siteCity) {
            siteCity = new SiteCity();
        }
        siteCity.setCityId(cityId);
        siteCity.setDomain(domain);
        siteCity.setChineseName(chineseName);
    }

    /**
     * Sends every section request at once, each with its own callback, so responses may arrive in
     * any order; the feed is reset last and reloaded from its first page.
     */
    private void loadAll() {
        loadMenuAndShareInfo();
        loadBanners();
        loadNavFuncs();
        loadTopAds();
        loadOrganizers();
        loadHuoDongs();
        resetFeed();
    }

    private void resetFeed() {
        if (null != getBinding()) {
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().feedList.reset();
        }

        // 加载核心列表
        loadPage();
    }

    private void loadPage() {
        // Without a binding the request asks for page 1; otherwise it asks for the page that
        // applyPage last stored in the list.
        int page = null == getBinding() ? 1 : getBinding().feedList.getCurrentPage();
        hdClientFactory.loadPage(page, new NetworkCallbacks.ResultCallback<PageHuoDongResp, ApiError>() {
            @Override
            public void onSuccess(PageHuoDongResp resp) {
                applyPage(resp);
            }

            @Override
            public void onFail(ApiError error) {
                onPageLoadFailed();
            }
        });
    }

    /**
     * With page info of current 2 and total 3, the list is set to page 2, setLoadMore gets true,
     * and applyData receives false because the page is not 1. If the list then reports more, the
     * stored page becomes 3 for the next load. Missing page info keeps the current page and turns
     * load-more off.
     */
    private void applyPage(PageHuoDongResp page) {
        if (null == getBinding() || null == page) return;

        PageInfoResp pageInfo = page.getPageInfo();
        getBinding().feedList.setCurrentPage(null == pageInfo ? getBinding().feedList.getCurrentPage() : pageInfo.getCurrentPage());
        getBinding().feedList.setLoadMore(
                pageInfo != null && getBinding().feedList.getCurrentPage() < pageInfo.getTotalPage()
        );
        getBinding().feedList.applyData(getBinding().feedList.getCurrentPage() == 1, page.getHuoDongList());

        // The footer is closed as finished or as "no more data" according to the list's own
        // hasMore.
        if (getBinding().feedList.hasMore()) {
            getBinding().feedList.setCurrentPage(getBinding().feedList.getCurrentPage() + 1);
            getBinding().refreshLayout.finishLoadMore(true);
        } else {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Marks the load-more attempt as failed and passes null data to the list, with true only when
     * the failed page is 1.
     */
    private void onPageLoadFailed() {
        if (null == getBinding()) return;

        getBinding().refreshLayout.finishLoadMore(false);
        getBinding().feedList.applyData(getBinding().feedList.getCurrentPage() == 1, null);
    }

    /**
     * Null, empty and failed responses all hide the top ad view; only a non-empty list shows it.
     */
    private void loadTopAds() {
        hdClientFactory.loadTopAds(new NetworkCallbacks.ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) return;
                getBinding().topAdView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<ImageAdResp> result) {
                if (null == result || result.isEmpty()) {
                    if (null != getBinding()) {
                        getBinding().topAdView.setVisibility(View.GONE);
                    }
                    return;
                }

                if (null != getBinding()) {
                    getBinding().topAdView.setVisibility(View.VISIBLE);
                    getBinding().topAdView.setData(result);
                }
            }
        });
    }

    private void loadBanners() {
        hdClientFactory.loadBanners(new NetworkCallbacks.ResultCallback<List<ImageAdResp>, ApiError>() {

            @Override
            public void onSuccess(List<ImageAdResp> result) {
                if (null == result || result.isEmpty()) {
                    if (null != getBinding()) {
                        getBinding().bannerView.setVisibility(View.GONE);
                    }
                    return;
                }

                // Null entries are dropped before each ad is wrapped as a Banner, so a list
                // holding only nulls sets an empty banner list yet still shows the view.
                List<Banner> origin = result.stream().filter(Objects::nonNull).map(Banner::new).collect(Collectors.toList());

                if (null != getBinding()) {
                    getBinding().bannerView.setBanners(origin);
                    getBinding().bannerView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) return;
                getBinding().bannerView.setVisibility(View.GONE);
            }
        });
    }

    private void loadNavFuncs() {
        hdClientFactory.loadNavFuncs(new NetworkCallbacks.ResultCallback<List<NavFuncResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) return;
                getBinding().funcNav.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<NavFuncResp> result) {
                if (null == result || result.isEmpty()) {
                    if (null != getBinding()) {
                        getBinding().funcNav.setVisibility(View.GONE);
                    }
                    return;
                }

                // Null nav entries are dropped, and the rest are wrapped as FuncResp, which is the
                // type the nav view and openFunc use.
                List<FuncResp> funcs = result.stream()
                        .filter(Objects::nonNull)
                        .map(FuncResp::new)
                        .collect(Collectors.toList());
                if (null != getBinding()) {
                    getBinding().funcNav.setVisibility(View.VISIBLE);
                    getBinding().funcNav.setModules(funcs);
                }

            }
        });
    }

    private void loadOrganizers() {
        hdClientFactory.loadOrganizers(new NetworkCallbacks.ResultCallback<List<HuoDongOrganizerResp>, ApiError>() {

            // Organizer and activity-list results go to their views unchanged, null or empty
            // included; a failure passes null.
            @Override
            public void onSuccess(List<HuoDongOrganizerResp> result) {
                if (null != getBinding()) {
                    getBinding().organizerView.setData(result);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) return;
                getBinding().organizerView.setData(null);
            }
        });
    }

    private void loadHuoDongs() {
        hdClientFactory.loadHuoDongs(new NetworkCallbacks.ResultCallback<List<HuoDongResp>, ApiError>() {

            @Override
            public void onSuccess(List<HuoDongResp> result) {
                if (null != getBinding()) {
                    getBinding().huodongList.setData(result);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (null == getBinding()) return;
                getBinding().huodongList.setData(null);
            }
        });
    }

    /**
     * Uses the plain client, not the factory. The menu and module info are loaded here, and the
     * module info fills the share fields and moduleUrl used by search and share.
     */
    private void loadMenuAndShareInfo() {
        // 加载服务菜单
        this.hdClient.loadMoreModules(new NetworkCallbacks.ResultCallback<List<MoreModuleResp>, ApiError>() {


            @Override
            public void onFail(ApiError error) {
                if (null != getBinding()) {
                    getBinding().titleBar.setMoreVisible(false);
                }
            }

            @Override
            public void onSuccess(List<MoreModuleResp> result) {
                if (null != getBinding()) {
                    // Any successful response shows the "more" button, even an empty one; the
                    // panel's entries are replaced only when the list is non-empty.
                    getBinding().titleBar.setMoreVisible(true);
                }
                if (null == result || result.isEmpty()) return;

                List<FuncResp> funcList = result.stream().filter(Objects::nonNull).map(FuncResp::new).collect(Collectors.toList());
                // Depends on initViews having created menuPanel before loadAll first runs.
                menuPanel.setFuncs(funcList);
            }
        });

        // 加载模块信息
        this.hdClient.loadModuleInfo("huodong", new NetworkCallbacks.ResultCallback<ModuleInfoResp, ApiError>() {
            @Override
            public void onSuccess(ModuleInfoResp result) {
                // A null result leaves the share fields, moduleUrl and title from the previous
                // load in place.
                if (null == result) return;

                shareTitle = result.getShareTitle();
                shareDesc = result.getShareDesc();
                shareImage = result.getShareImage();
                moduleTitle = result.getModuleTitle();
                moduleUrl = result.getModuleUrl();

                if (null != getBinding()) {
                    getBinding().titleBar.setTitle(moduleTitle);
                }
            }

            @Override
            public void onFail(ApiError error) {

            }
        });
    }

    private void openFunc(FuncResp func) {
        openLoadPage(func.getUrl());
    }

    /**
     * A located city with an empty id is stored as "0". The reload is posted to the root view so
     * it runs on a later main-thread pass, and it is skipped when no binding exists.
     */
    private void onLocateCity(SiteCity siteCity) {
        setSiteCity(
                TextUtils.isEmpty(siteCity.getCityId()) ? "0" : siteCity.getCityId(),
                siteCity.getDomain(),
                siteCity.getChineseName()
        );
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the page is reloaded, as for a picked city, once that is done.
        if (null != getBinding()) {
            getBinding().getRoot().post(this::reloadForCity);
        }
        if (separateCity) return;
        if (null != getBinding()) {
            getBinding().searchView.setCityText(siteCity.getChineseName());
        }
    }
}

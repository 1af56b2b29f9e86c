/*
 * Builds and drives the mall home screen. When the view is created it sets up the title bar,
 * search bar, menu panel and tab views, then sends a batch of independent requests whose callbacks
 * fill the banners, nav grid, announcements, ads, hot searches, cell modules and tabs, each
 * checking that the binding still exists. The module config response sets moduleUrl, which many
 * page links are built on, and triggers rebuildTabs. City state lives in the city field and in the
 * SiteCityUtils preferences; picking, locating or rejecting a city rewrites both, and in the pick
 * and locate cases also rebuilds the clients and reloads. A one-second handler loop refreshes the
 * second-kill view and the second tab while resumed, and scroll callbacks move the search box and
 * the sticky backgrounds.
 */
package cn.calsaza.uikit.ui.mall;

import android.Manifest;
import android.app.Activity;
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
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.mall.card.BannerCard;
import app.mall.card.MallAnnounceCard;

import callback2.MallPageSwitchListener;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.MediaCompressor;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.MallApiClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.client.UploadClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.MallAnnounceInfoResp;
import cn.calsaza.nativeui.server.resp.MallCellModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MallCouponResp;
import cn.calsaza.nativeui.server.resp.MallModuleConfigResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeBindingFragment;
import cn.calsaza.uikit.base.FragmentInfo;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.mall.databinding.FragmentMallHomeBinding;
import cn.calsaza.uikit.ui.mall.dialog.MallCouponsDialogFragment;
import cn.calsaza.uikit.ui.mall.widget.HomeAdvTab;
import cn.calsaza.uikit.ui.mall.widget.MallBargainBingeView;
import cn.calsaza.uikit.ui.mall.widget.MallFlashSaleView;
import cn.calsaza.uikit.ui.mall.widget.MallHotTuanView;
import cn.calsaza.uikit.ui.mall.widget.MallNavLayout;
import cn.calsaza.uikit.ui.mall.widget.MallPinTuanSpecialView;
import cn.calsaza.uikit.ui.mall.widget.MallSpecialSecondKillView;
import cn.calsaza.uikit.ui.mall.widget.MallTabView;
import cn.calsaza.uikit.ui.mall.widget.MallTitleBar;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.pager.NoTitleFragmentPagerAdapter;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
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

import file.FileReader2;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

public class MallHomeFragment extends BaseHomeBindingFragment<FragmentMallHomeBinding> {
    private final String tag = MallHomeFragment.class.getSimpleName();
    /**
     * ONE is used twice: as the message code sent by tickTask and as the value passed to
     * MallSearchListActivity.open for the hot-tuan list. TickHandler never reads the message code,
     * so any message triggers the refresh.
     */
    private static final int ONE = 1;

    /**
     * Set to the host activity in onCreate and used by every client, resource and preference call
     * after that, so nothing here may run before onCreate.
     */
    Context context;
    // 服务器客户端
    private ServerApiClient homeClient;
    /**
     * homeClient, mallClient and uploadClient are created in onCreate and rebuilt together by
     * onRefresh, reloadForCity and onPageReload before data is requested again.
     */
    private MallApiClient mallClient;
    private UploadClient uploadClient;

    /**
     * Handles the messages that tickTask sends once a second on the looper captured in onCreate.
     * The fragment comes from its WeakReferenceHandler base and may arrive as null, which the
     * first check covers.
     */
    private static class TickHandler extends WeakReferenceHandler<MallHomeFragment> {
        TickHandler(Looper looper, MallHomeFragment instance) {
            super(looper, instance);
        }

        @Override
        protected void handleMessage(MallHomeFragment mallHomeFragment, Message msg) {
            if (mallHomeFragment == null) {
                return;
            }
            // 秒杀一秒刷新
            if (mallHomeFragment.specialSecondKillView != null) {
                // The second-kill adapter is cleared and the second tab's commodity state is reset
                // on every tick; each step is skipped while its view or fragment has not been
                // created.
                mallHomeFragment.specialSecondKillView.clearAdapter();
            }
            // 商品一秒刷新一次状态
            if (mallHomeFragment.secondTabFragment != null) {
                mallHomeFragment.secondTabFragment.resetCommodityState();
            }
        }
    }

    /**
     * Requests announcements for the stored city id. A null, empty or failed result hides
     * announceView. Otherwise one MallAnnounceCard root view is built for each non-null entry, and
     * the view is filled and shown.
     */
    private void loadAnnouncements() {
        mallClient.loadAnnouncements(SiteCityUtils.getCityId(context), new ResultCallback<List<MallAnnounceInfoResp>, ApiError>() {
            @Override
            public void onSuccess(List<MallAnnounceInfoResp> mallAnnounceInfoResps) {
                if (mallAnnounceInfoResps == null || mallAnnounceInfoResps.isEmpty()) {
                    if (getBinding() != null) {
                        getBinding().announceView.setVisibility(View.GONE);
                    }
                    return;
                }
                List<View> viewList = new ArrayList<>();
                for (MallAnnounceInfoResp announce : mallAnnounceInfoResps) {
                    if (announce == null) { // 防止异常
                        continue;
                    }
                    MallAnnounceCard card = new MallAnnounceCard(context, announce);
                    viewList.add(card.getRootView());
                }
                // 更新UI
                if (getBinding() != null) {
                    getBinding().announceView.showAnnounces(getActivity(), mallAnnounceInfoResps, viewList);
                    getBinding().announceView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(ApiError err) {
                if (getBinding() != null) {
                    getBinding().announceView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Called only from loadCellModules, right after bargainBingeView has been created. A failed
     * request passes null instead of the logo list, so the view is still given a value.
     */
    private void loadBargainBanners() {
        mallClient.loadBargainWinners(new ResultCallback<List<String>, ApiError>() {
            @Override
            public void onSuccess(List<String> logos) {
                if (bargainBingeView != null) {
                    bargainBingeView.setNotices(getActivity(), logos);
                }
            }

            @Override
            public void onFail(ApiError err) {
                if (bargainBingeView != null) {
                    bargainBingeView.setNotices(getActivity(), null);
                }
            }
        });
    }

    private void loadHotSearch() {
        // Hot searches are requested with the "shop" key, the same key the menu panel passes to
        // handleFuncResp. A failure passes null to setHotSearches rather than leaving the old
        // list.
        homeClient.loadHotSearch("shop", new ResultCallback<List<HotSearchResp>, ApiError>() {
            @Override
            public void onSuccess(List<HotSearchResp> respList) {
                if (getBinding() != null) {
                    getBinding().searchBar.setHotSearches(getActivity(), respList);
                }
            }

            @Override
            public void onFail(ApiError err) {
                if (getBinding() != null) {
                    getBinding().searchBar.setHotSearches(getActivity(), null);
                }
            }
        });
    }

    /**
     * Sends two independent requests that both fill adLayout: one for the list of secondary
     * banners and one for a single banner. Each failure passes null to its own bind method and
     * does not affect the other request.
     */
    private void loadAdvertisements() {
        // 电商上部广告列表
        mallClient.loadSecondaryBanners(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onSuccess(List<ImageAdResp> adList) {
                if (getBinding() != null) {
                    getBinding().adLayout.bindAds(adList);
                }
            }

            @Override
            public void onFail(ApiError err) {
                if (getBinding() != null) {
                    getBinding().adLayout.bindAds(null);
                }
            }
        });
        // 电商上部单一广告
        mallClient.loadSingleBanner(new ResultCallback<ImageAdResp, ApiError>() {
            @Override
            public void onSuccess(ImageAdResp adResp) {
                if (getBinding() != null) {
                    getBinding().adLayout.bindSingleAd(adResp);
                }
            }

            @Override
            public void onFail(ApiError err) {
                if (getBinding() != null) {
                    getBinding().adLayout.bindSingleAd(null);
                }
            }
        });
    }

    /**
     * Written only by loadModuleConfig and null until its first successful response. moduleUrl is
     * the base of every link this class builds by appending a path (pin-tuan, secKill, qianggou,
     * bargain, category and image search), and the share fields feed the menu panel's share
     * action.
     */
    private MallModuleConfigResp moduleConfig;
    private List<MallModuleConfigResp.MallTabInfo> tabConfigList;
    private String moduleUrl, moduleTitle, shareTitle, shareDesc, shareImage;
    /**
     * Read from the arguments in onCreate, defaulting to 3. Values 1 and 3 show the title bar
     * without a close button. Value 2 shows it with the button and also makes the search box
     * settle at 45dp instead of 15dp when scrolled.
     */
    private int viewType;

    // 自定义搜索栏布局参数
    private int searchStartMargin;
    /**
     * searchStartMargin is the search box's start margin at scroll 0, and searchStartTarget is
     * where it settles after scrolling. searchBarWidth is the search text width plus 33dp, and
     * minSearchEndMargin (45dp) is the smallest end margin. updateSearchBarLayout moves between
     * these values.
     */
    private int searchStartTarget;
    private int searchBarWidth;
    private int minSearchEndMargin;
    /**
     * Child index in scrollerLayout after which the next cell module view goes. loadCellModules
     * sets it to headerLayout's index, and each added module moves it up by one, so modules appear
     * in the order they are added. It is -1 until the first call.
     */
    private int insertIndex = -1;

    /**
     * A null response still counts as success: every string becomes empty and tabConfigList
     * becomes null, so rebuildTabs builds no configured tabs unless tabMode forces one. The fields
     * are set before rebuildTabs because the new tab fragments get moduleUrl through setBaseUrl. A
     * failure keeps the previous config and tabs.
     */
    private void loadModuleConfig() {
        mallClient.loadModuleConfig(new ResultCallback<MallModuleConfigResp, ApiError>() {
            @Override
            public void onSuccess(MallModuleConfigResp resp) {
                moduleConfig = resp;
                tabConfigList = moduleConfig == null ? null : moduleConfig.getTabConfigList();
                moduleUrl = resp == null ? "" : resp.getModuleUrl();
                shareTitle = resp == null ? "" : resp.getShareTitle();
                shareDesc = resp == null ? "" : resp.getShareDesc();
                shareImage = resp == null ? "" : resp.getShareImage();
                moduleTitle = resp == null ? "" : resp.getModuleTitle();
                // 更新信息
                if (getBinding() != null) {
                    getBinding().titleBar.setTitle(moduleTitle);
                    getBinding().searchBar.setModuleUrl(moduleUrl);
                    getBinding().announceView.setModuleUrl(moduleUrl);
                }
                // 重建页签
                rebuildTabs();
            }

            @Override
            public void onFail(ApiError err) {

            }
        });
    }

    /**
     * Created in initViews and attached to the activity's content view, not to this fragment's
     * layout. That is why onDestroyView has to detach it by hand.
     */
    private MenuPanelView menuPanel;

    /**
     * On success the title bar's more button is shown and every returned module is copied field by
     * field into a FuncResp, the type that the menu panel and handleFuncResp work with. On failure
     * the more button is hidden and the panel keeps its old list.
     */
    private void loadMoreModules() {
        // 更多的模块列表数据
        homeClient.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onSuccess(List<MoreModuleResp> moreModuleResps) {
                if (getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(true);
                }
                List<FuncResp> funcList = new ArrayList<>();
                for (MoreModuleResp module : moreModuleResps) {
                    FuncResp func = new FuncResp();
                    func.setName(module.getName());
                    func.setCode(module.getCode());
                    func.setIconUrl(module.getIconUrl());
                    func.setUrl(module.getUrl());
                    func.setTitle(module.getTitle());
                    func.setDescription(module.getDescription());
                    func.setLogo(module.getLogo());

                    funcList.add(func);
                }
                menuPanel.setFuncs(funcList);
            }

            @Override
            public void onFail(ApiError err) {
                if (getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(false);
                }
            }
        });
    }

    /**
     * Also called from onRefreshData, so the nav grid is rebuilt whenever the texts are refreshed,
     * including during view creation. An empty, null or failed result passes null to the nav
     * layout.
     */
    private void loadNavFuncs() {
        mallClient.loadNavFunctions(new ResultCallback<List<NavFuncResp>, ApiError>() {
            @Override
            public void onSuccess(List<NavFuncResp> respList) {
                if (respList == null || respList.isEmpty()) {
                    if (getBinding() != null) {
                        getBinding().navLayout.setNavItems(null);
                    }
                    return;
                }
                List<FuncResp> funcRespList = new ArrayList<>();
                int respSize = respList.size();
                // At most 19 server items are kept, and the more-category entry is added only when
                // the server sent 20 or more. Example: 25 items give 19 plus "more" = 20 cells; 19
                // items give 19 cells and no "more" entry.
                int toIndex = Math.min(19, respSize);
                for (NavFuncResp func : respList.subList(0, toIndex)) {
                    FuncResp respFunc = new FuncResp(func.getName(), func.getIconUrl(), func.getLink());
                    // A non-empty id is parsed as an int, and showH5 is true when the id is empty
                    // or negative. Example: "" and "-1" open the H5 link, while "5" opens the
                    // search list in the nav click handler.
                    String id = func.getId();
                    // 获取id值
                    respFunc.setId(id);
                    // id为空或小于0时显示H5
                    respFunc.setShowH5(TextUtils.isEmpty(id) || Integer.parseInt(id) < 0);

                    funcRespList.add(respFunc);
                }
                // 不少于20个时，追加一个“更多分类”按钮
                if (respSize >= 20) {
                    // This entry uses the localised title and a local drawable and has no link.
                    // The "moreCategory" description sets it apart from the server items.
                    FuncResp resp = new FuncResp(moreCategoryTitle, ImageUtils.getDrawableById(context, MallResources.DrawableRes2.icon_more_category), null);
                    resp.setDescription("moreCategory");
                    funcRespList.add(resp);
                }
                if (getBinding() != null) {
                    getBinding().navLayout.setNavItems(funcRespList);
                }
            }

            @Override
            public void onFail(ApiError err) {
                if (getBinding() != null) {
                    getBinding().navLayout.setNavItems(null);
                }
            }
        });
    }

    /**
     * Throws away the current tabs, the indices, the tab views in tabLayout and the pager adapter.
     * It then rebuilds the tabs, either for the forced tabMode or for each shown config entry
     * whose id is "1" or "2". Entries with an empty id or id "3" are skipped.
     */
    private void rebuildTabs() {
        if (getBinding() == null) {
            return;
        }
        tabEntries.clear();
        firstTabFragment = null;
        secondTabFragment = null;
        firstTabIndex = -1;
        secondTabIndex = -1;
        currentPageIndex = 0;
        getBinding().tabLayout.removeAllViews();

        // The new adapter has to exist before either branch runs, because showFirstTabOnly and
        // showSecondTabOnly fill this pagerAdapter.
        pagerAdapter = new NoTitleFragmentPagerAdapter(getChildFragmentManager());
        getBinding().viewPager.setAdapter(pagerAdapter);

        // 处理固定走某一个页签的情况
        if (tabMode == 1) {
            // tabMode comes from the stored preferences in onCreate. With 1 or 2 the server tab
            // config is ignored and only that tab is shown, with the tab bar hidden.
            showFirstTabOnly();
        } else if (tabMode == 2) {
            showSecondTabOnly();
        } else {
            if (tabConfigList == null || tabConfigList.isEmpty()) {
                // Returning here leaves the new adapter empty and also skips
                // setAutoAdjustHeightAtBottomView at the end of the method.
                return;
            }
            for (int i = 0; i < tabConfigList.size(); i++) {
                MallModuleConfigResp.MallTabInfo tabInfo = tabConfigList.get(i);
                if (tabInfo == null) {
                    continue;
                }
                String id = tabInfo.getId();
                if (TextUtils.isEmpty(id) || "3".equals(id)) { // id为空或等于3时都不构建
                    continue;
                }
                // 不显示
                if (!tabInfo.isShow()) {
                    continue;
                }
                // isEmpty is true only for the first tab added. That tab is created with true,
                // starts out selected and gets a FragmentInfo flag of false. Later tabs get true
                // and are set up in onPageScrollStateChanged the first time they are shown.
                // Example: config ["2","1"] puts the second tab at index 0, ready, and the first
                // tab at index 1, waiting to be set up.
                boolean isEmpty = tabEntries.isEmpty();
                switch (id) {
                    case "1":
                        firstTabIndex = tabEntries.size();
                        // 设置tab内容
                        firstTabView.setTexts(tabInfo.getTitle(), chiHeWanLeTabTitle);
                        firstTabView.setSelectStatus(isEmpty);
                        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParam.weight = 1;
                        firstTabView.setLayoutParams(layoutParam);
                        getBinding().tabLayout.addView(firstTabView);
                        // 创建fragment
                        firstTabFragment = MallTabFragment.newInstance(1, isEmpty);
                        firstTabFragment.setTargetFragment(this);
                        firstTabFragment.setRefreshLayout(getBinding().refreshLayout);
                        firstTabFragment.setFooter(getBinding().refreshFooter);
                        firstTabFragment.setBaseUrl(moduleUrl);
                        tabEntries.add(new FragmentInfo(firstTabFragment, !isEmpty));
                        break;
                    case "2":
                        secondTabIndex = tabEntries.size();
                        // 设置tab内容
                        secondTabView.setTexts(tabInfo.getTitle(), recommendTabTitle);
                        secondTabView.setSelectStatus(isEmpty);
                        LinearLayout.LayoutParams secondParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        secondParams.weight = 1;
                        secondTabView.setLayoutParams(secondParams);
                        getBinding().tabLayout.addView(secondTabView);
                        // 创建fragment
                        secondTabFragment = MallTabFragment.newInstance(2, isEmpty);
                        secondTabFragment.setTargetFragment(this);
                        secondTabFragment.setRefreshLayout(getBinding().refreshLayout);
                        secondTabFragment.setFooter(getBinding().refreshFooter);
                        secondTabFragment.setBaseUrl(moduleUrl);
                        tabEntries.add(new FragmentInfo(secondTabFragment, !isEmpty));
                        break;
                }
            }
            // 如果只配置了一个fragment，则tab隐藏，切换组件也隐藏
            if (tabEntries.size() <= 1) {
                firstTabView.setVisibility(View.GONE);
                secondTabView.setVisibility(View.GONE);
            } else {
                if (firstTabIndex >= 0) {
                    firstTabView.setVisibility(View.VISIBLE);
                }
                if (secondTabIndex >= 0) {
                    secondTabView.setVisibility(View.VISIBLE);
                }
            }
            // The adapter gets the list object itself; later clear() calls in this class work on
            // this same list.
            pagerAdapter.setItems(tabEntries);
        }

        getBinding().scrollerLayout.setAutoAdjustHeightAtBottomView(true);
    }

    /**
     * Null entries are dropped. A null, empty or all-null result, or a failure, hides
     * bannerLayout. Otherwise the views are set and the layout is shown.
     */
    private void loadBanners() {
        mallClient.loadHomeBanners(new ResultCallback<List<ImageAdResp>, ApiError>() {
            private void openBannerUrl(String url) {
                openLoadPage(url);
            }

            private View createBannerView(ImageAdResp resp) {
                BannerCard card = new BannerCard(context, new Banner(resp));
                // Clicking a banner card built here opens its link through openLoadPage.
                card.setListener(this::openBannerUrl);
                return card.getRootView();
            }

            @Override
            public void onSuccess(List<ImageAdResp> bannerRespList) {
                if (bannerRespList == null || bannerRespList.isEmpty()) {
                    if (getBinding() != null) {
                        getBinding().bannerLayout.setVisibility(View.GONE);
                    }
                    return;
                }
                // 过滤是否有无效banner
                List<Banner> collect = bannerRespList.stream().filter(Objects::nonNull)
                    .map(Banner::new).collect(Collectors.toList());
                if (collect.isEmpty()) {
                    if (getBinding() != null) {
                        getBinding().bannerLayout.setVisibility(View.GONE);
                    }
                    return;
                }
                // 更新banner view
                List<View> viewList = bannerRespList.stream().filter(Objects::nonNull)
                    .map(this::createBannerView).collect(Collectors.toList());
                // viewList and collect both come from the same null filter, so their sizes match.
                // With two or more banners, extra cards built from the first and last banner are
                // passed as header and footer views; with one banner both are null. These extra
                // cards are given no click listener.
                int size = viewList.size();
                View headerBannerView = size > 1 ? new BannerCard(context, collect.get(0)).getRootView() : null;
                View footerBannerView = null;
                if (size > 1) {
                    BannerCard footerCard = new BannerCard(context, collect.get(collect.size() - 1));
                    footerBannerView = footerCard.getRootView();
                }
                if (getBinding() != null) {
                    getBinding().bannerLayout.setVisibility(View.VISIBLE);
                    getBinding().bannerLayout.setViews(viewList, headerBannerView, footerBannerView);
                }
            }

            @Override
            public void onFail(ApiError err) {
                if (getBinding() != null) {
                    getBinding().bannerLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected FragmentMallHomeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentMallHomeBinding.inflate(inflater, container, false);
    }

    /**
     * Cell module views are created again by each successful loadCellModules response and stay
     * null until a module of that kind arrives. onRefreshData, the tick handler and the pause and
     * resume hooks all check them for null.
     */
    private MallHotTuanView hotTuanView;
    private MallPinTuanSpecialView pinTuanSpecialView;
    private MallBargainBingeView bargainBingeView;
    private MallSpecialSecondKillView specialSecondKillView;
    private MallFlashSaleView flashSaleView;

    /**
     * The working city, kept in step with the SiteCityUtils preferences. A cleared city is stored
     * as id "0" with an empty domain and name, and the empty domain makes loadData skip the check.
     */
    private SiteCity city;
    /**
     * These localised titles are set by onRefreshData from the site config, or from string
     * resources when the config is null. The callbacks that build the hot-tuan view and the tabs
     * read them.
     */
    private String hotTuanTitle, hotTuanDesc;
    private String findGoodTitle, findGoodDesc;
    private String recommendTabTitle;
    private String chiHeWanLeTabTitle;
    private String moreCategoryTitle;

    /**
     * Reapplies the localised texts to every view that exists. It also remeasures the search text
     * and reloads the nav grid so the more-category title is updated.
     */
    @Override
    protected void onRefreshData() {
        if (getBinding() == null) {
            return;
        }
        // A null site config makes every text below fall back to its string resource.
        TextSiteConfigResp resp = LanguageConfigCache.getSiteConfig(context);
        // 刷新搜索部分、热搜部分
        getBinding().searchBar.refreshText(resp);

        // 布局完成后测量搜索文字宽度
        getBinding().searchBar.getSearchTV().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the width is measured once per
                // onRefreshData call.
                getBinding().searchBar.getSearchTV().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 不可见时手动测量search view
                if (getBinding().searchBar.getSearchTV().getVisibility() == View.GONE) {
                    // A GONE view is left out of layout and has no measured size, so it is
                    // measured with UNSPECIFIED specs to get its natural width.
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    getBinding().searchBar.getSearchTV().measure(widthSpec, heightSpec);
                }

                // 33dp is added to the text width. The result is used for both the end margin and
                // the alpha range in updateSearchBarLayout, which is run again at the current
                // scroll position so the box matches the new width.
                searchBarWidth = getBinding().searchBar.getSearchTV().getMeasuredWidth() + DensityUtil.dpToPx(context, 33);
                updateSearchBarLayout(getBinding().scrollerLayout.getScrollY());
            }
        });
        hotTuanTitle = resp == null ? context.getString(MallResources.StringIds.hot_tuan_gou) : resp.getTextHotTuanGou();
        hotTuanDesc = resp == null ? context.getString(MallResources.StringIds.hot_tuan_gou_desc) : resp.getTextHotTuanGouDesc();
        findGoodTitle = resp == null ? context.getString(MallResources.StringIds.find_good) : resp.getTextFindGood();
        findGoodDesc = resp == null ? context.getString(MallResources.StringIds.find_good_desc) : resp.getTextFindGoodDesc();
        // hot tuan
        if (hotTuanView != null) {
            hotTuanView.refreshText(resp);
            // The view's own flag, set when loadCellModules built it, decides between the hot-tuan
            // and the find-good titles.
            if (hotTuanView.isHotTuanEnabled()) {
                hotTuanView.setTitles(hotTuanTitle, hotTuanDesc);
            } else {
                hotTuanView.setTitles(findGoodTitle, findGoodDesc);
            }
        }
        // tab
        recommendTabTitle = resp == null ? getString(MallResources.StringIds.recommend_for_you) : resp.getTextRecommendForYou();
        // The tab views exist already because initViews runs before the first onRefreshData.
        secondTabView.setSubtitle(recommendTabTitle);
        chiHeWanLeTabTitle = resp == null ? getString(MallResources.StringIds.chi_he_wan_le) : resp.getTextChiHeWanLe();
        firstTabView.setSubtitle(chiHeWanLeTabTitle);
        // category
        moreCategoryTitle = resp == null ? getString(MallResources.StringIds.more_category) : resp.getTextMoreCategory();
        // 由于category更新了，因此nav需要重新加载一次
        loadNavFuncs();
        // 拼团 - 品牌团购
        if (pinTuanSpecialView != null) {
            pinTuanSpecialView.refreshText(resp);
        }
        // 砍价，特惠
        if (bargainBingeView != null) {
            bargainBingeView.refreshText(resp);
        }
        if (specialSecondKillView != null) {
            specialSecondKillView.refreshText(resp);
        }
        if (flashSaleView != null) {
            flashSaleView.refreshText(resp);
        }
        // search
        getBinding().imageSearchLoading.refreshText(resp);
        // announce
        getBinding().announceView.refreshText(resp);
    }

    /**
     * Removes the module views from the last load at once, then inserts a new view for each module
     * the response reports, between headerLayout and moduleEndView. A failed request leaves that
     * area empty.
     */
    public void loadCellModules() {
        if (getBinding() == null) {
            return;
        }
        insertIndex = getBinding().scrollerLayout.indexOfChild(getBinding().headerLayout);
        int footerIndex = getBinding().scrollerLayout.indexOfChild(getBinding().moduleEndView);
        // 移除上次加载的模块，防止多次加载时数目出错
        if (insertIndex + 1 > 0) {
            // indexOfChild returns -1 when headerLayout is missing, and then no views are removed.
            // Example: headerLayout at 3 and moduleEndView at 7 gives count 3, so the views at 4,
            // 5 and 6 are removed.
            int count = footerIndex - (insertIndex + 1);
            if (count > 0) {
                getBinding().scrollerLayout.removeViews(insertIndex + 1, count);
            }
        }
        mallClient.loadModuleInfo(new ResultCallback<MallCellModuleInfoResp, ApiError>() {
            // Passes ONE when the block shows hot-tuan data and 0 when it shows find-good data.
            private void openSearchList(boolean isShowHotTuan) {
                MallSearchListActivity.open(getActivity(), null, "",
                        isShowHotTuan ? ONE : 0);
            }

            private void openPinTuanPage() {
                openLoadPage(moduleUrl + "/pintuan.html");
            }

            private void openSecKillPage() {
                openLoadPage(moduleUrl + "/secKill.html");
            }

            private void openQianggouPage() {
                openLoadPage(moduleUrl + "/qianggou.html");
            }

            @Override
            public void onSuccess(MallCellModuleInfoResp resp) {
                // The binding is checked again because the response may arrive after the view has
                // been destroyed.
                if (getBinding() == null) {
                    return;
                }

                // The view is added when either flag is set. Hot-tuan wins when both are set, and
                // the more button uses the same flag to choose the list.
                boolean isHotTuanExist = resp.isHotTuanExist();
                boolean isFindGoodExist = resp.isFindGoodExist();

                // 热团或发现好货
                if (isHotTuanExist || isFindGoodExist) {
                    hotTuanView = new MallHotTuanView(context);
                    ConsecutiveScrollerLayout.LayoutParams hotTuanParam = new ConsecutiveScrollerLayout.LayoutParams(
                            ConsecutiveScrollerLayout.LayoutParams.MATCH_PARENT,
                            ConsecutiveScrollerLayout.LayoutParams.WRAP_CONTENT
                    );
                    hotTuanParam.setMarginStart(DensityUtil.dpToPx(context, 15));
                    hotTuanParam.setMarginEnd(DensityUtil.dpToPx(context, 15));
                    hotTuanView.setPaddingRelative(0, DensityUtil.dpToPx(context, 15), 0, 0);
                    hotTuanView.setPossessFragment(MallHomeFragment.this);
                    hotTuanView.setOnClickMoreListener(() -> openSearchList(isHotTuanExist));
                    if (isHotTuanExist) {
                        hotTuanView.setHotTuan(true);
                        hotTuanView.setTitles(hotTuanTitle, hotTuanDesc);
                        hotTuanView.bindData(resp.getHotTuanList());
                    } else if (isFindGoodExist) {
                        hotTuanView.setHotTuan(false);
                        hotTuanView.setTitles(findGoodTitle, findGoodDesc);
                        hotTuanView.bindData(resp.getFindGoodList());
                    }
                    // Each module goes right after the previous one, which gives the fixed order
                    // hot-tuan or find-good, pin-tuan, bargain, second-kill, flash sale.
                    insertIndex += 1;
                    getBinding().scrollerLayout.addView(hotTuanView, insertIndex, hotTuanParam);
                }
                // 拼团-品牌团购
                if (resp.isPinTuanSpecialExist()) {
                    pinTuanSpecialView = new MallPinTuanSpecialView(context);
                    ConsecutiveScrollerLayout.LayoutParams param = new ConsecutiveScrollerLayout.LayoutParams(
                            ConsecutiveScrollerLayout.LayoutParams.MATCH_PARENT,
                            ConsecutiveScrollerLayout.LayoutParams.WRAP_CONTENT
                    );
                    param.setMarginStart(DensityUtil.dpToPx(context, 15));
                    param.setMarginEnd(DensityUtil.dpToPx(context, 15));
                    pinTuanSpecialView.setPaddingRelative(0, DensityUtil.dpToPx(context, 15), 0, 0);
                    pinTuanSpecialView.setPossessFragment(MallHomeFragment.this);
                    pinTuanSpecialView.setOnClickMoreListener(this::openPinTuanPage);
                    pinTuanSpecialView.showData(resp.getPinTuanSpecialList());
                    insertIndex += 1;
                    getBinding().scrollerLayout.addView(pinTuanSpecialView, insertIndex, param);
                }

                // 砍价闯关
                if (resp.isBargainBingeExist()) {
                    bargainBingeView = new MallBargainBingeView(context);
                    ConsecutiveScrollerLayout.LayoutParams param = new ConsecutiveScrollerLayout.LayoutParams(
                            ConsecutiveScrollerLayout.LayoutParams.MATCH_PARENT,
                            ConsecutiveScrollerLayout.LayoutParams.WRAP_CONTENT
                    );
                    param.setMarginStart(DensityUtil.dpToPx(context, 15));
                    param.setMarginEnd(DensityUtil.dpToPx(context, 15));
                    bargainBingeView.setPaddingRelative(0, DensityUtil.dpToPx(context, 15), 0, 0);
                    bargainBingeView.setOnClickMallBargainListener(new MallBargainBingeView.BargainListener() {
                        @Override
                        public void onItemSelected(String id) {
                            openLoadPage(moduleUrl + "/detail-" + id + ".html");
                        }

                        @Override
                        public void onMoreSelected() {
                            openLoadPage(moduleUrl + "/bargain_list.html");
                        }
                    });
                    bargainBingeView.setItems(resp.getBargainBingeList());
                    insertIndex += 1;
                    getBinding().scrollerLayout.addView(bargainBingeView, insertIndex, param);
                    // Winner logos are requested only after the bargain view exists, because
                    // loadBargainBanners writes to that view.
                    loadBargainBanners();
                }

                // 特惠秒杀
                if (resp.isSpecialSecondKillExist()) {
                    specialSecondKillView = new MallSpecialSecondKillView(context);
                    ConsecutiveScrollerLayout.LayoutParams param = new ConsecutiveScrollerLayout.LayoutParams(
                            ConsecutiveScrollerLayout.LayoutParams.MATCH_PARENT,
                            ConsecutiveScrollerLayout.LayoutParams.WRAP_CONTENT
                    );
                    param.setMarginStart(DensityUtil.dpToPx(context, 15));
                    param.setMarginEnd(DensityUtil.dpToPx(context, 15));

                    specialSecondKillView.setPaddingRelative(0, DensityUtil.dpToPx(context, 15), 0, 0);
                    specialSecondKillView.setPossessFragment(MallHomeFragment.this);
                    specialSecondKillView.setOnClickMoreListener(this::openSecKillPage);
                    specialSecondKillView.setData(resp.getSecondKillCount(), resp.getSpecialSecondKillList());
                    insertIndex += 1;
                    getBinding().scrollerLayout.addView(specialSecondKillView, insertIndex, param);
                }

                // 抢购
                if (resp.isFlashSaleExist()) {
                    flashSaleView = new MallFlashSaleView(context);
                    ConsecutiveScrollerLayout.LayoutParams param = new ConsecutiveScrollerLayout.LayoutParams(
                            ConsecutiveScrollerLayout.LayoutParams.MATCH_PARENT,
                            ConsecutiveScrollerLayout.LayoutParams.WRAP_CONTENT
                    );
                    param.setMarginStart(DensityUtil.dpToPx(context, 15));
                    param.setMarginEnd(DensityUtil.dpToPx(context, 15));

                    flashSaleView.setPaddingRelative(0, DensityUtil.dpToPx(context, 15), 0, 0);
                    flashSaleView.setPossessFragment(MallHomeFragment.this);
                    flashSaleView.setOnClickMoreListener(this::openQianggouPage);
                    // The flash sale view gets no list from this response; it is handed mallClient
                    // instead.
                    flashSaleView.attachClient(mallClient);
                    insertIndex += 1;
                    getBinding().scrollerLayout.addView(flashSaleView, insertIndex, param);
                }
            }

            @Override
            public void onFail(ApiError err) {

            }
        });
    }

    /**
     * Called only from onViewCreated, not from loadAllData, so pull-to-refresh and city changes do
     * not show the coupon dialog again. An empty or failed result shows nothing.
     */
    private void loadCoupons() {
        mallClient.loadCoupons(new ResultCallback<List<MallCouponResp>, ApiError>() {
            @Override
            public void onSuccess(List<MallCouponResp> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                // getChildFragmentManager throws when the fragment is not attached, hence the
                // isAdded check. commitAllowingStateLoss lets the dialog be added even after the
                // state has been saved.
                if (!isAdded()) {
                    return;
                }
                getChildFragmentManager().beginTransaction().
                        add(MallCouponsDialogFragment.newInstance(list), "")
                        .commitAllowingStateLoss();
            }

            @Override
            public void onFail(ApiError err) {

            }
        });
    }

    /**
     * Called from onPause. It stops the banner auto-scroll and the search bar, announcement and
     * bargain flippers, and bindListeners starts them again from onResume.
     */
    @Override
    public void setupViews() {
        if (getBinding() != null) {
            getBinding().bannerLayout.stopAutoScroll();
            getBinding().searchBar.stopFlipper();
            getBinding().announceView.stopFlipping();
        }
        if (bargainBingeView != null) {
            bargainBingeView.stopFlipper();
        }
    }

    @Override
    public void bindListeners() {
        if (getBinding() != null) {
            getBinding().bannerLayout.startAutoScroll();
            getBinding().searchBar.startFlipper();
            getBinding().announceView.startFlipping();
        }
        if (bargainBingeView != null) {
            bargainBingeView.startFlipper();
        }
    }

    /**
     * Checks the stored city's domain with the server. The check is skipped for a locked single
     * city and whenever no domain is set, including right after a city has been cleared.
     */
    @Override
    public void loadData() {
        // 单城市情况，无需校验
        if (cityLocked) {
            return;
        }
        String domain = city == null ? "" : city.getDomain();
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        homeClient.loadJsonData(domain, new ResultCallback<JsonObject, ApiError>() {
            // Same margin rule as applySearchMargin: 25dp plus the offset the search bar reports.
            private void applyMargin(int searchOffset) {
                searchStartMargin = DensityUtil.dpToPx(context, 25) + searchOffset;
                searchLayoutParams.setMarginStart(searchStartMargin);
                getBinding().searchBar.getSearchContentLayout().setLayoutParams(searchLayoutParams);
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                // state is read as an int. 100 keeps the city; any other value clears it in the
                // field and in the preferences.
                int state = jsonObject.get("state").getAsInt();
                // 城市有效
                if (state == 100) {
                    return;
                }
                // 校验城市无效，清除城市配置
                updateCity("0", "", "");
                SiteCityUtils.setCityName(context, "");
                SiteCityUtils.setCityId(context, "");
                SiteCityUtils.setCityDomain(context, "");
                // 更新UI
                if (getBinding() != null) {
                    // The offset listener is replaced before a single space is set as the city
                    // text, so the start margin is worked out again for the blank label.
                    getBinding().searchBar.setOnWidthReadyListener(this::applyMargin);
                    getBinding().searchBar.setCity(" ");
                }
                // 如果还未提示用户，则跳转到城市选择
                if (!cityPrompted) {
                    // Setting cityPrompted before opening the selector keeps later failed checks
                    // from opening it again until onSelectCity clears the flag.
                    cityPrompted = true;
                    if (getActivity() != null) {
                        CitySelectActivity.openFromFragment(MallHomeFragment.this, false);
                    }
                }
            }

            @Override
            public void onFail(ApiError err) {
                Logger.i(tag + ", verify current city domain failed, errCode:" + err.getErrCode() + "  errMsg:" + err.getErrMsg());
            }
        });
    }

    /**
     * Pager entries in tab order. The FragmentInfo flag marks tabs whose content is set up the
     * first time they are shown. firstTabIndex and secondTabIndex point into this list and are -1
     * when that tab is absent.
     */
    private final List<FragmentInfo> tabEntries = new ArrayList<>();
    private NoTitleFragmentPagerAdapter pagerAdapter;
    private MallTabFragment firstTabFragment;
    private MallTabFragment secondTabFragment;

    private MallTabView firstTabView;
    private MallTabView secondTabView;

    /**
     * Set by onPageSelected and reset to 0 by rebuildTabs. onLoadMore and the idle page handler
     * look up tabEntries with it.
     */
    private int currentPageIndex = 0;
    private int firstTabIndex = -1;
    private int secondTabIndex = -1;
    /**
     * cityPrompted keeps the city selector from opening again until a city event clears it.
     * cityLocked is set in onCreate from SiteCityUtils; it hides the city label, skips
     * verification and ignores city events.
     */
    private boolean cityPrompted = false, cityLocked;

    /**
     * headerHeight is the last height of headerLayout seen by the layout listener in loadAllData.
     * The content background is padded below it.
     */
    private int headerHeight = 0;
    private int layoutPassCount = 0; // 头部高度有效后已等待的布局次数
    /**
     * The order matters here. initViews creates the tab views and listeners before data loads
     * start and before onRefreshData sets the tab subtitles. searchLayoutParams is assigned below,
     * in the same main-thread run, so it is set before any layout or response callback can use it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();

        onNetworkConnected();
        onRefreshData(); // 更新局部文案

        // The search box's own params object is kept here and changed by every later margin
        // update.
        searchLayoutParams = (RelativeLayout.LayoutParams) getBinding().searchBar.getSearchContentLayout().getLayoutParams();
        if (cityLocked) {
            // With a locked city the city label is hidden, so the start margin is fixed at 21dp
            // instead of following the label width.
            searchStartMargin = DensityUtil.dpToPx(context, 21);
            searchLayoutParams.setMarginStart(searchStartMargin);
            getBinding().searchBar.getSearchContentLayout().setLayoutParams(searchLayoutParams);
        } else {
            searchStartMargin = searchLayoutParams.getMarginStart();
        }
        // viewType 2 makes the box settle at 45dp when scrolled; other types settle at 15dp.
        searchStartTarget = viewType == 2 ? DensityUtil.dpToPx(context, 45) : DensityUtil.dpToPx(context, 15);
        // The view has usually not been laid out yet at this point, so getWidth may return 0. The
        // layout listener registered in onRefreshData later replaces this value with the measured
        // width.
        searchBarWidth = getBinding().searchBar.getSearchTV().getWidth() + DensityUtil.dpToPx(context, 33);
        minSearchEndMargin = DensityUtil.dpToPx(context, 45);
        // Starts the one-second tick loop, which keeps posting itself again until onDestroy clears
        // the handler.
        handler.post(tickTask);
        // 加载优惠券
        loadCoupons();
    }

    private RelativeLayout.LayoutParams searchLayoutParams;

    /**
     * Sets up every view and listener that does not depend on server data. onViewCreated must call
     * it before the first onRefreshData, which writes to the tab views created here.
     */
    private void initViews() {
        // 顶部状态栏高度
        getBinding().statusBarView.getLayoutParams().height = getStatusBarHeight();

        // 标题栏调整，+ 状态栏高度
        ((ViewGroup.MarginLayoutParams) getBinding().titleBar.getLayoutParams()).topMargin += getStatusBarHeight();

        // 根据ViewType进行调整
        if (viewType == 1) {
            // viewType 1 and 3 hide the close button and 2 keeps it; any other value leaves the
            // title bar as the layout defines it.
            getBinding().titleBar.setVisibility(View.VISIBLE);
            getBinding().titleBar.hideCloseButton();
        } else if (viewType == 2) {
            getBinding().titleBar.setVisibility(View.VISIBLE);
        } else if (viewType == 3) {
            getBinding().titleBar.setVisibility(View.VISIBLE);
            getBinding().titleBar.hideCloseButton();
        }
        // 标题栏按钮
        getBinding().titleBar.setOnClickMallTitleBarListener(new MallTitleBar.MallTitleBarListener() {
            @Override
            public void onClose() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onMoreChecked(boolean checked) {
                if (menuPanel != null) {
                    menuPanel.toggle();
                }
            }
        });
        // 更多菜单面板
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams menuParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        if (getActivity() != null) {
            getActivity().addContentView(menuPanel, menuParam);
        }
        menuPanel.setStatusBarHeight(getStatusBarHeight());
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp func) {
                handleFuncResp(context, func, "shop");
            }

            @Override
            public void onCloseSelected() {
                // Opens the share flow with the module config's share fields and moduleUrl.
                // Nothing happens once the activity is gone or destroyed.
                BaseActivity baseActivity = (BaseActivity) getActivity();
                if (baseActivity == null || baseActivity.isDestroyed()) {
                    return;
                }
                baseActivity.openShare(
                        new ShareInfoModel(shareTitle, shareDesc, moduleUrl, shareImage),
                        new ShareFuncConfig(moduleUrl)
                );
            }

            @Override
            public void onReportSelected() {
            }
        });

        // 城市选择
        getBinding().searchBar.getSiteCityTV().setVisibility(cityLocked ? View.GONE : View.VISIBLE);
        getBinding().searchBar.setPossessFragment(this);
        if (!cityLocked) {
            // When the city can change, the city label is shown and the width it reports sets the
            // search box's start margin through applySearchMargin.
            getBinding().searchBar.setOnWidthReadyListener(this::applySearchMargin);
            String cityName = city == null ? "" : city.getChineseName();
            getBinding().searchBar.setCity(cityName);
        }
        // 滚动时更新顶部跟随的view，无论tab是否显示
        getBinding().scrollerLayout.setOnVerticalScrollChangeListener(this::onScrollChanged);

        // 广告部分
        getBinding().bannerLayout.setPossessActivity((BaseActivity) getActivity());
        getBinding().bannerLayout.setTabHolder(new HomeAdvTab());
        getBinding().navLayout.setOnClickMallNavListener(new MallNavLayout.OnMallNavClickListener() {
            @Override
            public void onItemClick(int index, int total, FuncResp resp) {
                if (resp == null) {
                    return;
                }
                // 需显示H5则打开网页，否则打开搜索列表
                if (resp.isShowH5()) {
                    openLoadPage(resp.getUrl());
                } else {
                    MallSearchListActivity.open(getActivity(), resp, "", tabMode);
                }
            }

            @Override
            public void onMoreCategoryClick() {
                // onSwitchMallPageListener is a static field; when it is null a more-category
                // click does nothing.
                if (onSwitchMallPageListener != null) {
                    onSwitchMallPageListener.onSwitchMallPage(moduleUrl + "/category.html");
                }
            }
        });

        getBinding().adLayout.setPossessFragment(this);
        getBinding().announceView.setPossessFragment(this);
        getBinding().adLayout.setPossessFragment(this);

        // 频道部分
        // 此处只创建布局
        firstTabView = new MallTabView(context);
        // The two tab views are built once here and reused by every rebuildTabs, which only adds
        // them to tabLayout again.
        firstTabView.setOnClickListener(this::onFirstTabClick);
        secondTabView = new MallTabView(context);
        secondTabView.setOnClickListener(this::onSecondTabClick);

        getBinding().viewPager.setScrollable(true);
        // An offscreen limit of 2 keeps neighbouring tab fragments alive while paging between
        // them.
        getBinding().viewPager.setOffscreenPageLimit(2);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPageIndex = position;
                firstTabView.setSelectStatus(firstTabIndex >= 0 && position == firstTabIndex);
                secondTabView.setSelectStatus(secondTabIndex >= 0 && position == secondTabIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Work happens only once paging settles. A tab still waiting to be set up runs
                // initContentView once and has its flag cleared so it is not run again. A tab
                // already set up restores the footer's no-more-data state from its own
                // canLoadMore.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    FragmentInfo fragmentInfo = tabEntries.get(currentPageIndex);
                    if (fragmentInfo == null || fragmentInfo.getFragment() == null) {
                        return;
                    }
                    MallTabFragment mallTabFragment = (MallTabFragment) fragmentInfo.getFragment();
                    if (mallTabFragment == null || mallTabFragment.getView() == null) {
                        return;
                    }
                    // 延迟初始化的页签，首次显示时初始化内容
                    if (fragmentInfo.isEnabled()) {
                        tabEntries.get(currentPageIndex).setEnabled(false);
                        mallTabFragment.initContentView(mallTabFragment.getView());
                    } else { // 其他走正常逻辑即可
                        // 设置加载更多
                        if (mallTabFragment.canLoadMore()) {
                            if (getBinding() != null) {
                                getBinding().refreshFooter.setNoMoreData(false);
                                getBinding().refreshLayout.setNoMoreData(false);
                            }
                        } else {
                            if (getBinding() != null) {
                                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                }
            }
        });

        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // 加载更多交由当前页签的fragment处理
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Covers the case where no tabs were built: the load-more animation is finished at
                // once.
                if (currentPageIndex >= tabEntries.size()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                FragmentInfo fragmentInfo = tabEntries.get(currentPageIndex);
                if (fragmentInfo == null || fragmentInfo.getFragment() == null) {
                    return;
                }
                MallTabFragment fragment = (MallTabFragment) fragmentInfo.getFragment();
                fragment.loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // New clients are built before the reload. The refresh animation is finished right
                // away, without waiting for any response.
                homeClient = new ServerApiClient(context);
                mallClient = new MallApiClient(context);
                uploadClient = new UploadClient(context);

                loadAllData();

                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });

        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                if (getBinding() == null) {
                    return;
                }
                // The sticky offset follows the footer drag. The background takes the fixed colour
                // while the footer is pulled (percent > 0) and goes back to 0, which is
                // transparent, otherwise.
                getBinding().scrollerLayout.setStickyOffset(offset);
                getBinding().refreshLayout.setBackgroundColor(percent > 0 ? Color.parseColor("#f5f5f7") : 0);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                if (getBinding() != null) {
                    // The refresh tip is fully shown once the header is pulled past 60dp and
                    // hidden below that.
                    getBinding().refreshTipView.setAlpha(offset > DensityUtil.dpToPx(context, 60) ? 1 : 0);
                }
            }
        });
    }

    /**
     * The start margin is 25dp plus the offset reported by the search bar, and it becomes the
     * scroll-0 margin for updateSearchBarLayout. Example: an offset of 60px at density 3 gives 75
     * + 60 = 135px.
     */
    private void applySearchMargin(int margin) {
        searchStartMargin = DensityUtil.dpToPx(context, 25) + margin;
        searchLayoutParams.setMarginStart(searchStartMargin);
        getBinding().searchBar.getSearchContentLayout().setLayoutParams(searchLayoutParams);
    }

    /**
     * Last scroll position given to updateSearchBarLayout, used by onScrollChanged to skip
     * positions that did not change.
     */
    private int lastScrollY;

    // 更新搜索条的布局宽高
    private void updateSearchBarLayout(int offset) {
        if (getBinding() == null) {
            return;
        }
        // 随滚动向目标位置移动开始边距
        float animeMargin = searchStartMargin > searchStartTarget ?
                searchStartMargin - 1F * offset * 0.5F :
                searchStartMargin + 1F * offset * 0.5F;
        // The start margin moves toward the target at half the scroll speed and stops there.
        // Example: margin 135px, target 45px, offset 40 gives 115px; offset 200 gives 35px, which
        // is clamped to 45px.
        if (searchStartMargin > searchStartTarget) {
            animeMargin = animeMargin < searchStartTarget ? searchStartTarget : animeMargin;
        } else {
            animeMargin = animeMargin > searchStartTarget ? searchStartTarget : animeMargin;
        }
        // 计算结束边距，不小于最小值
        float animeDiff = 0.5F * offset;
        // The end margin shrinks at half the scroll speed down to minSearchEndMargin. Example:
        // width 300px, offset 40 gives 280px; offset 400 gives 100px, which is raised to 135px
        // when the minimum is 135px.
        float targetPoint = searchBarWidth - animeDiff;
        float endMargin = targetPoint < minSearchEndMargin ? minSearchEndMargin : targetPoint;

        // 调整文字透明度
        float alpha = 1 - (1F * offset) / (searchBarWidth - minSearchEndMargin);
        // Alpha falls in a straight line and reaches 0 when the offset equals searchBarWidth -
        // minSearchEndMargin. Example: 1 - 40/(300-135) is about 0.76.
        getBinding().titleBar.setTitleAlpha(alpha);
        getBinding().searchBar.setCityAndSearchAlpha(alpha);

        // 调整位置
        searchLayoutParams.setMarginStart((int) animeMargin);
        searchLayoutParams.setMarginEnd((int) endMargin);
        getBinding().searchBar.getSearchContentLayout().setLayoutParams(searchLayoutParams);
    }

    /**
     * Runs on every vertical scroll of scrollerLayout, whether or not the tabs are shown.
     */
    private void onScrollChanged(View v, int scrollY, int oldScrollX, int oldScrollY) {
        if (getBinding() == null) {
            return;
        }
        // 背景跟随滑动
        getBinding().topBackground.setTranslationY(-scrollY);
        getBinding().contentBackground.setTranslationY(-scrollY);
        // tabLayout gets a white background only while it is stuck after scrolling; otherwise it
        // stays transparent over the background.
        getBinding().tabLayout.setBackgroundColor(scrollY > 0 && getBinding().scrollerLayout.theChildIsStick(getBinding().tabLayout) ? Color.WHITE : Color.TRANSPARENT);
        // The status bar and title backgrounds become opaque only while stickyHeader is stuck, and
        // clear at the top of the list.
        if (scrollY <= 0 || !getBinding().scrollerLayout.theChildIsStick(getBinding().stickyHeader)) {
            getBinding().statusBarView.setAlpha(0);
            getBinding().titleBackground.setAlpha(0);
        } else {
            getBinding().statusBarView.setAlpha(1);
            getBinding().titleBackground.setAlpha(1);
        }

        // The background and alpha updates above run on every callback; only the search box layout
        // is skipped when the position has not changed.
        if (scrollY == lastScrollY) {
            return;
        }

        updateSearchBarLayout(scrollY);

        lastScrollY = scrollY;
    }

    /**
     * Ignored for fast repeated taps, when the tab is already current, or when it was not built.
     * The selection states are set before paging, and onPageSelected sets them again.
     */
    private void onFirstTabClick(View v) {
        if (CommonUtil.isFastDoubleClick(firstTabView)) { // 判断是否快速点击
            return;
        }
        if (currentPageIndex == firstTabIndex || firstTabIndex < 0) {
            return;
        }
        firstTabView.setSelectStatus(true);
        secondTabView.setSelectStatus(false);
        if (getBinding() != null) {
            getBinding().viewPager.setCurrentItem(firstTabIndex);
        }
    }

    private void onSecondTabClick(View v) {
        if (CommonUtil.isFastDoubleClick(secondTabView)) { // 判断是否快速点击
            return;
        }
        if (currentPageIndex == secondTabIndex || secondTabIndex < 0) {
            return;
        }
        secondTabView.setSelectStatus(true);
        firstTabView.setSelectStatus(false);
        if (getBinding() != null) {
            getBinding().viewPager.setCurrentItem(secondTabIndex);
        }
    }

    // 指定只展示某个页签
    private int tabMode;
    /**
     * The key must match the one onCreate reads; without arguments onCreate falls back to viewType
     * 3.
     */
    public static MallHomeFragment newInstance(int viewType) {
        MallHomeFragment fragment = new MallHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BaseHomeFragment.viewType", viewType);
        fragment.setArguments(bundle);

        return fragment;
    }

    // 只显示第一个页签
    private void showFirstTabOnly() {
        if (getBinding() == null) {
            return;
        }
        // The single tab is created ready (true) with a FragmentInfo flag of false, so its setup
        // is not put off. The other index stays -1, as rebuildTabs set it.
        firstTabIndex = 0;
        // ui只显示一个fragment，先隐藏tab栏
        firstTabView.setVisibility(View.GONE);
        secondTabView.setVisibility(View.GONE);

        tabEntries.clear();
        firstTabFragment = MallTabFragment.newInstance(1, true);
        firstTabFragment.setTargetFragment(this);
        firstTabFragment.setRefreshLayout(getBinding().refreshLayout);
        firstTabFragment.setFooter(getBinding().refreshFooter);
        firstTabFragment.setBaseUrl(moduleUrl);
        tabEntries.add(new FragmentInfo(firstTabFragment, false));
        pagerAdapter.setItems(tabEntries);
    }
    // 只显示第二个页签
    private void showSecondTabOnly() {
        if (getBinding() == null) {
            return;
        }
        // Same as showFirstTabOnly for tab 2. secondTabIndex 0 lets page selection mark the second
        // tab view.
        secondTabIndex = 0;
        // ui只显示一个fragment，先隐藏tab栏
        firstTabView.setVisibility(View.GONE);
        secondTabView.setVisibility(View.GONE);

        tabEntries.clear();
        secondTabFragment = MallTabFragment.newInstance(2, true);
        secondTabFragment.setTargetFragment(this);
        secondTabFragment.setRefreshLayout(getBinding().refreshLayout);
        secondTabFragment.setFooter(getBinding().refreshFooter);
        secondTabFragment.setBaseUrl(moduleUrl);
        tabEntries.add(new FragmentInfo(secondTabFragment, false));
        pagerAdapter.setItems(tabEntries);
    }

    /**
     * Applies a city picked in the selector, on the main thread. Locked cities and events flagged
     * as a separate selection are left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity city) {
        // 单城市忽略当前事件
        if (cityLocked) {
            return;
        }
        if (city.isSeparateCitySelect()) {
            return;
        }
        // cityPrompted is cleared so a later failed check in loadData can open the selector again.
        cityPrompted = false;
        SiteCityResp siteCity = city.getSiteCity();
        // 判断是否与当前城市相同
        String currentCityId = this.city == null ? "" : this.city.getCityId();
        String newCityId = siteCity == null ? "" : siteCity.getCityId();
        // Only a different, non-null city is applied. The field, the preferences and the search
        // label are all updated before reloadForCity, so the new clients are built after the
        // preferences change. Picking the current city again does nothing.
        if (!currentCityId.equals(newCityId) & siteCity != null) {
            // 更新城市
            updateCity(siteCity.getCityId(), siteCity.getDomain(), siteCity.getChineseName());
            // 保存城市信息
            SiteCityUtils.setCityName(context, siteCity.getChineseName());
            SiteCityUtils.setCityId(context, siteCity.getCityId());
            SiteCityUtils.setCityDomain(context, siteCity.getDomain());
            // 更新ui
            if (getBinding() != null) {
                // Replaces the offset listener set in initViews or loadData.
                getBinding().searchBar.setOnWidthReadyListener(this::applySearchMarginAfterSwitch);
                getBinding().searchBar.setCity(siteCity.getChineseName());
            }
            // 切换成功，刷新其他数据
            reloadForCity();
        }
    }

    /**
     * Rebuilds the clients and reloads the page for the stored city.
     */
    private void reloadForCity() {
        homeClient = new ServerApiClient(context);
        mallClient = new MallApiClient(context);
        uploadClient = new UploadClient(context);

        // The no-more-data state is cleared so load-more can run again once the lists are
        // reloaded.
        if (getBinding() != null) {
            getBinding().refreshLayout.setNoMoreData(false);
        }
        loadAllData();
    }

    /**
     * Same margin rule as applySearchMargin, installed after a city switch.
     */
    private void applySearchMarginAfterSwitch(int searchOffset) {
        searchStartMargin = DensityUtil.dpToPx(context, 25) + searchOffset;
        searchLayoutParams.setMarginStart(searchStartMargin);
        getBinding().searchBar.getSearchContentLayout().setLayoutParams(searchLayoutParams);
    }

    /**
     * Creates city on first use and overwrites all three fields. It changes only the field;
     * callers write SiteCityUtils themselves.
     */
    private void updateCity(String cityId, String domain, String chineseName) {
        if (city == null) {
            city = new SiteCity();
        }
        city.setCityId(cityId);
        city.setDomain(domain);
        city.setChineseName(chineseName);
    }

    /**
     * Also runs from onViewCreated, where it does the first full load; any later call from the
     * base class requests every section again.
     */
    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();
        // 重新加载数据
        loadAllData();
    }

    /**
     * Sends eight independent requests whose callbacks fill their own sections, then restarts the
     * header height wait for the content background.
     */
    private void loadAllData() {
        loadMoreModules();
        loadModuleConfig();
        loadHotSearch();
        loadBanners();
        loadNavFuncs();
        loadAnnouncements();
        loadAdvertisements();
        loadCellModules();

        // The content background is hidden and the wait restarted on every load, so it is placed
        // again once the reloaded header has a usable height.
        layoutPassCount = 0;
        headerHeight = 0;
        getBinding().contentBackground.setAlpha(0F);

        // 需等待头部视图创建完毕拿到高度后才进行处理
        getBinding().headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerHeight = getBinding().headerLayout.getHeight();
                // Heights of 88dp or less are ignored and the listener stays registered.
                if (headerHeight <= DensityUtil.dpToPx(context, 88)) {
                    return;
                }
                // 高度有效后再等待几次布局
                if (layoutPassCount <= 3) {
                    // After the height first goes above 88dp, the listener returns four more times
                    // (counts 0 to 3) and applies the padding on the fifth such pass.
                    layoutPassCount += 1;
                    return;
                }
                getBinding().headerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: header 600px, status bar 72px and 88dp = 264px at density 3 give a top
                // padding of 936px.
                getBinding().contentBackground.setPaddingRelative(0, headerHeight + getStatusBarHeight() + DensityUtil.dpToPx(context, 88), 0, 0);
                getBinding().contentBackground.setAlpha(1F);
            }
        });
    }

    /**
     * Posts itself again every 1000ms, but sends the tick message only while not paused. The loop
     * ends once onDestroy sets handler to null.
     */
    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            if (handler == null) {
                return;
            }
            if (!paused) {
                handler.sendEmptyMessage(ONE);
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Does not call loadAllData. It builds new clients, refreshes the texts through onRefreshData
     * (which also reloads the nav grid) and calls onRefreshData on every tab fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload reload) {
        homeClient = new ServerApiClient(context);
        mallClient = new MallApiClient(context);
        uploadClient = new UploadClient(context);

        onRefreshData();

        if (!tabEntries.isEmpty()) {
            tabEntries.forEach(MallHomeFragment::refreshTab);
        }
    }

    private static void refreshTab(FragmentInfo fragmentInfo) {
        if (fragmentInfo == null || fragmentInfo.getFragment() == null) {
            return;
        }
        ((MallTabFragment) fragmentInfo.getFragment()).onRefreshData();
    }

    /**
     * Static, so it is shared by every instance; this class only reads it.
     */
    private static MallPageSwitchListener onSwitchMallPageListener;

    /**
     * A null event sets the badge to 0 and hides the message tag; the tag shows only for counts
     * above 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount eventCount) {
        if (menuPanel != null) {
            menuPanel.setBadgeCount(eventCount == null ? 0 : eventCount.getMsgCount());
        }
        if (getBinding() != null) {
            getBinding().titleBar.setMsgTagVisible(eventCount != null && eventCount.getMsgCount() > 0);
        }
    }

    /**
     * handler is created in onCreate and set to null in onDestroy. paused is flipped by onResume
     * and onPause and decides whether tick messages are sent.
     */
    private TickHandler handler;
    private boolean paused;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is the host activity and every later step uses it.
        context = getActivity();
        cityLocked = SiteCityUtils.isSingleSiteCity(context);
        // onCreate runs on the main thread, so Looper.myLooper() is the main looper and tick
        // messages are handled there.
        handler = new TickHandler(Looper.myLooper(), MallHomeFragment.this);

        // 服务器api客户端
        homeClient = new ServerApiClient(context);
        mallClient = new MallApiClient(context);
        uploadClient = new UploadClient(context);

        Bundle bundle = getArguments();
        viewType = bundle == null ? 3 : bundle.getInt("BaseHomeFragment.viewType", 3);

        // tabMode is read once per fragment, so a changed preference applies only to a newly
        // created fragment.
        tabMode = AppPreferenceUtils.getMallRedirectToPageType(context);

        // 获取城市和域名
        if (!TextUtils.isEmpty(SiteCityUtils.getCityName(context))) {
            // A stored name with an empty id falls back to id "0".
            String cityId = !TextUtils.isEmpty(SiteCityUtils.getCityId(context)) ? SiteCityUtils.getCityId(context) : "0";
            String domain = SiteCityUtils.getCityDomain(context);
            String name = SiteCityUtils.getCityName(context);
            updateCity(cityId, domain, name);
        } else {
            // With no stored city, the located city is used when location permissions are granted.
            // Otherwise the selector opens once, and cityPrompted keeps loadData from opening it
            // again.
            updateCity("0", "", "");
            // 判断定位权限，若已授权则获取定位城市
            if (!cityPrompted) {
                if (PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) && getActivity() != null) {
                    ((BaseActivity) getActivity()).checkCurrentLocateCity(MallHomeFragment.this::onCityLocated);
                } else {
                    cityPrompted = true;
                    // 提示城市选择
                    CitySelectActivity.openFromFragment(MallHomeFragment.this, false);
                }
            }
        }
    }

    /**
     * An empty city id becomes "0", and the search label is updated only when the city is not
     * locked.
     */
    private void onCityLocated(SiteCity data) {
        String id = TextUtils.isEmpty(data.getCityId()) ? "0" : data.getCityId();
        String domain = data.getDomain();
        String name = data.getChineseName();

        updateCity(id, domain, name);

        if (!cityLocked && getBinding() != null) {
            getBinding().searchBar.setCity(name);
        }
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the clients are rebuilt and the page reloaded, as for a picked city, once that is done.
        if (getBinding() != null) {
            getBinding().getRoot().post(this::reloadForCity);
        }
    }

    /**
     * Compresses the picked image first and then uploads it; an empty compressed path falls back
     * to the original file.
     */
    private void uploadSearchImage(String path) {
        MediaCompressor.compressImagePath(context, path, compressPath -> {
            uploadImageFile(path, compressPath);
        });
    }

    private void uploadImageFile(String path, String compress) {
        String imagePath = !TextUtils.isEmpty(compress) ? compress : path;
        byte[] bytes = FileReader2.readBytes(imagePath);
        // A file that cannot be read stops the upload here and hides the loading view that
        // onActivityResult showed.
        if (bytes == null) {
            if (getBinding() != null) {
                getBinding().imageSearchLoading.setVisibility(View.GONE);
            }
            Logger.i(tag + ", upload search image path is null");
            return;
        }
        // The callback hides the loading view on failure and calls openImageSearch on success.
        uploadClient.uploadShopImage(bytes, new ImageUploadCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 995 are handled. A result that is not OK, or has no data,
        // returns before the loading view is shown.
        if (requestCode == 995) {
            if (Activity.RESULT_OK != resultCode) {
                return;
            }
            if (data == null) {
                return;
            }
            if (getBinding() != null) {
                // The loading view stays visible until openImageSearch, a failed upload or an
                // unreadable file hides it.
                getBinding().imageSearchLoading.setVisibility(View.VISIBLE);
            }
            String imagePath = data.getStringExtra("MallCaptureChooseActivity.mallImagePath");
            uploadSearchImage(imagePath);
        }
    }

    /**
     * Builds the search page link from moduleUrl and the uploaded image value; an empty value only
     * hides the loading view.
     */
    final void openImageSearch(@Nullable String imagePath) {
        if (getBinding() == null) {
            return;
        }
        if (TextUtils.isEmpty(imagePath)) {
            getBinding().imageSearchLoading.setVisibility(View.GONE);
            return;
        }
        openLoadPage(moduleUrl + "/search_image.html?image=" + imagePath);
        getBinding().imageSearchLoading.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // menuPanel sits in the activity's content view, which outlives this fragment's view, so
        // it is removed here; otherwise the next initViews would add a second panel.
        if (menuPanel != null && menuPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes pending tick messages and the posted tickTask. Setting handler to null also
            // makes any tickTask run that still happens return at once.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // paused is cleared before bindListeners, so tick messages start again together with the
        // auto-scroll and the flippers.
        paused = false;
        bindListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Setting paused stops the tick messages but not the loop itself, which keeps posting
        // itself every second.
        paused = true;
        setupViews();
    }

}

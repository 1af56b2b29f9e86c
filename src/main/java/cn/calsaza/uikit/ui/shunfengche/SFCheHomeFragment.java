/*
 * Builds a carpool home screen that lists passenger and driver posts, each with a start and end
 * point. One scrolling container holds a banner carousel, search fields, a passenger/driver tab
 * switch with car-type and sort filters, and one paged list per tab. Each tab has its own
 * adapters, loading flag, refresh flag and request counter, and isPassengerTab decides which set
 * the shared handlers (refresh, load more, floating filters, search) use. reloadList bumps the
 * tab's counter so late replies to an older request are dropped, and loadInfoList sends each page
 * request, whose reply goes to showPageResult or showEmptyState. onCreate resolves the city from
 * storage, location or the city picker, onCreateView wires the views and starts the first full
 * load, and a city event rebuilds the clients and reloads the whole page.
 */
package cn.calsaza.uikit.ui.shunfengche;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.TencentAdHelper;
import app.util.KeyboardUtils;
import NetworkCallbacks.ResultCallback;
import error.ApiError;

import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.SFCHomeClientFactory;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageSFCInfoResp;
import cn.calsaza.nativeui.server.resp.SFCInfoResp;
import cn.calsaza.nativeui.server.resp.SfcarModuleConfigResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseHomeFragment;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import cn.calsaza.uikit.common.event.EventOnSelectCity;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.city.CitySelectActivity;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.shunfengche.adapter.CarTypeAdapter;
import cn.calsaza.uikit.ui.shunfengche.adapter.SFCInfoAdapter;
import cn.calsaza.uikit.ui.shunfengche.adapter.SortAdapter;
import cn.calsaza.uikit.ui.shunfengche.widget.SFCAutoBannerLayout;
import cn.calsaza.uikit.ui.shunfengche.widget.SFCParamsView;
import cn.calsaza.uikit.ui.shunfengche.widget.SFCSearchView;
import cn.calsaza.uikit.ui.shunfengche.widget.SFCStickySearchView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

/**
 * 自定义组合三大块:多个RecyclerView+banner+advert
 */
public class SFCheHomeFragment extends BaseHomeFragment {

    /**
     * Shown only in view type 1, where updateTitleAlpha hides them (alpha 0) once the title bar is
     * fully opaque and shows them again while it is still fading in.
     */
    private View leftOverlayView, rightOverlayView;

    /**
     * The last visible item position that triggered loadMore, kept per list so repeated scroll
     * events at the same position do not send the next-page request twice.
     */
    private int passengerLastPosition = 0, driverLastPosition = 0;

    private RecyclerView passengerCarTypeRecycler, passengerSortRecycler;
    private CarTypeAdapter passengerCarTypeAdapter;
    private SortAdapter passengerSortAdapter;

    //司机的一些参数
    private RecyclerView driverCarTypeRecycler, driverSortRecycler;
    private CarTypeAdapter driverCarTypeAdapter;
    private SortAdapter driverSortAdapter;

    /**
     * carType, sortType and sortValue mirror the visible tab's current filter choice. Tab
     * switches, filter listeners and the floating params view keep them in sync, and
     * paramsView.update and openListPage read them back.
     */
    private SFCHomeClientFactory.CarType carType = SFCHomeClientFactory.CarType.ALL;
    private SFCHomeClientFactory.SFCSort sortType = SFCHomeClientFactory.SFCSort.SORT_PASSENGER_NEWEST;
    private String sortValue;

    private ConsecutiveScrollView scrollLayout;
    private TextView cityNameView;
    private SFCSearchView searchView;
    private SFCStickySearchView stickySearchView;

    private RecyclerView passengerRecycler;
    private FixLinearLayoutManager passengerLayoutManager;
    private SFCInfoAdapter passengerAdapter;

    private RecyclerView driverRecycler;
    private FixLinearLayoutManager driverLayoutManager;
    private SFCInfoAdapter driverAdapter;

    private TextView driverDescView, driverTitleView;
    private TextView passengerDescView, passengerTitleView;

    private String moduleUrl, moduleTitle;
    private String shareTitle, shareDesc, shareImage;

    /**
     * All three are pixel values set in onCreate. The floating params view's top margin is clamped
     * to at most maxTopMargin, and scrollThreshold is the scroll offset that scrollToStickyPoint
     * jumps to.
     */
    private int minTopMargin = 0, maxTopMargin = 0, scrollThreshold = 0;
    private TextView countView;//总数
    /**
     * Format string that is applied with a single integer count. It starts from a string resource
     * in onCreate and is replaced by the site text config in onRefreshData.
     */
    private String countFormat;
    /**
     * Set when the city picker has been opened automatically so onCreate and loadData open it at
     * most once. onSelectCity clears it again.
     */
    private boolean cityPickerShown = false;
    private Context context;
    private SFCParamsView paramsView;
    private SFCAutoBannerLayout bannerLayout;
    private MenuPanelView menuPanel;
    /**
     * Recreated in onCreate, on demand in loadAdConfig, and on every city change in reloadForCity,
     * so requests after a city change go through a fresh client.
     */
    private ServerApiClient dataService;
    /**
     * Raw ad configuration string. Once it is non-empty, loadAdConfig skips the network request
     * and goes straight to initAdView.
     */
    private String adConfig;
    private Object adViewHandle;//广告view
    private boolean isPassengerTab = true; //false为司机下单
    /**
     * The count last written to countView. onRefreshData keeps it so it can reformat the same
     * number when the text config changes.
     */
    private int totalCount = 0;
    private SiteCity siteCity;
    /**
     * The city id sent with every list request. It is "0" when no city is stored or the stored id
     * is empty.
     */
    private String cityId;
    private ModuleTitleBar titleBar;
    /**
     * While a tab's refreshing flag is true, reloadList keeps the adapter's current items, so a
     * pull-to-refresh or tab switch does not blank the list before new data arrives. Both load
     * callbacks clear the flag again.
     */
    private boolean passengerRefreshing = false, driverRefreshing = false;
    private boolean passengerLoading = false, driverLoading = false;//两种情况分别单独记录
    /**
     * Incremented by reloadList. Each load callback compares the value it captured with the
     * current one and drops its reply when they differ, so only the newest request for a tab
     * updates the UI.
     */
    private int passengerRequestSeq = 0, driverRequestSeq = 0;
    private boolean cityLocked;//true则无法手动切换城市
    private String newestPostText;//最新发布
    private LoadingFooter loadingFooter;
    /**
     * Layout mode read from the fragment arguments (default 3). Type 1 draws the title bar over
     * the content under the status bar and fades it in; types 2 and 3 push the content below the
     * status bar and a fixed title area.
     */
    private int viewType;
    private SmartRefreshLayout refreshLayout;
    private SFCHomeClientFactory clientFactory;

    /**
     * Reloads the driver list with the driver car-type selection and the new sort. The sort text
     * is stored so the floating params view can show it.
     */
    private void onDriverSortChanged(SFCHomeClientFactory.SFCSort sorter, String text) {
        hideKeyboard();
        sortType = sorter;
        sortValue = text;
        reloadList(driverAdapter, driverCarTypeAdapter.getSelectedCarType(), sortType);
    }

    /**
     * Opens the city picker. The choice comes back through the onSelectCity EventBus handler, not
     * through a return value.
     */
    private void onCityClick(View view) {
        CitySelectActivity.openFromFragment(this, false);
    }

    /**
     * Wired to the main search view. Like onDriverSearch, it passes the current tab flag and
     * carType, so the list page opened depends on the visible tab rather than on which search view
     * was used.
     */
    private void onPassengerSearch(String startPlace, String endPlace) {
        openListPage(startPlace, endPlace, isPassengerTab, carType);
    }

    private void onDriverSearch(String startPlace, String endPlace) {
        openListPage(startPlace, endPlace, isPassengerTab, carType);
    }

    /**
     * Dispatches item actions from the passenger list adapter. Action 101 passes the post object
     * and opens the privacy phone dialog titled "start→end". Action 102 passes a post id string
     * for the detail screen. Action 103 passes a URL string for openLoadPage.
     */
    private void handlePassengerItemAction(int position, int action, Object data) {
        switch (action) {
            case 101:
                // A null post is ignored here, so the phone dialog is only opened with a post id
                // and phone number.
                SFCInfoResp sfcInfoResp = (SFCInfoResp) data;
                if (sfcInfoResp == null) {
                    return;
                }
                String title = sfcInfoResp.getStartPoint() + "→" + sfcInfoResp.getEndPoint();
                PrivacyPhoneDialogFragment.launchPrivacyPhone((BaseActivity) getActivity(), sfcInfoResp.getId(), "sfcar"
                        , "detail", sfcInfoResp.getPhone(), title);
                break;
            case 102:
                //打开详情页面
                SFCInfoActivity.open(getActivity(), (String) data);
                break;
            case 103:
                openLoadPage((String) data);
                break;
            default:
                break;
        }
    }

    /**
     * Same action codes and handling as handlePassengerItemAction, applied to the driver list
     * adapter.
     */
    private void handleDriverItemAction(int position, int action, Object data) {
        switch (action) {
            case 101:
                SFCInfoResp sfcInfoResp = (SFCInfoResp) data;
                if (sfcInfoResp == null) {
                    return;
                }
                String title = sfcInfoResp.getStartPoint() + "→" + sfcInfoResp.getEndPoint();
                PrivacyPhoneDialogFragment.launchPrivacyPhone((BaseActivity) getActivity(), sfcInfoResp.getId(), "sfcar"
                        , "detail", sfcInfoResp.getPhone(), title);
                break;
            case 102:
                //打开详情页面
                SFCInfoActivity.open(getActivity(), (String) data);
                break;
            case 103:
                openLoadPage((String) data);
                break;
            default:
                break;
        }

    }

    /**
     * Switches to the passenger tab. It is a no-op when that tab is already shown, so repeated
     * taps do not reload the list.
     */
    private void showPassengerTab(ImageView iconView, View view) {
        hideKeyboard();
        if (isPassengerTab) {
            return;
        }

        isPassengerTab = true;
        // The shared filter fields are copied from the passenger adapters, so each tab keeps its
        // own selection across switches.
        sortType = passengerSortAdapter.getSelectedSort();
        carType = passengerCarTypeAdapter.getSelectedCarType();

        sortValue = passengerSortAdapter.getSelectedText();

        passengerRecycler.setVisibility(View.VISIBLE);
        driverRecycler.setVisibility(View.GONE);

        //变更筛选view区域
        passengerCarTypeRecycler.setVisibility(View.VISIBLE);
        passengerSortRecycler.setVisibility(View.VISIBLE);

        driverCarTypeRecycler.setVisibility(View.GONE);
        driverSortRecycler.setVisibility(View.GONE);

        ImageLoader.loadResourceId(context, ResourceIds.DrawableRes.bg_sfc_tab_passenger, 25f, RoundedCornersTransformation.CornerType.TOP, 23, Color.WHITE, iconView);
        passengerTitleView.setTextColor(ImageUtils.getColorById(context, ResourceIds.ColorRes.color_sfc_tab_selected));
        passengerDescView.setTextColor(Color.parseColor("#ffA1baff"));

        driverTitleView.setTextColor(Color.parseColor("#ff7a8599"));
        driverDescView.setTextColor(Color.parseColor("#ff5e6a82"));

        // Marking the tab as refreshing before reloadList keeps the old passenger items on screen
        // until the reply replaces them.
        passengerRefreshing = true;

        // Clears any no-more-data state left by the other tab, so load more works again on this
        // tab.
        loadingFooter.setNoMoreData(false);
        refreshLayout.setNoMoreData(false);

        reloadList(passengerAdapter, passengerCarTypeAdapter.getSelectedCarType(), passengerSortAdapter.getSelectedSort());

    }

    /**
     * Mirror of showPassengerTab for the driver tab. It hides the passenger filters and list,
     * restyles the tab header and reloads the driver list while keeping its current items.
     */
    private void showDriverTab(ImageView iconView, View view) {
        hideKeyboard();
        if (!isPassengerTab) return;

        isPassengerTab = false;
        sortType = driverSortAdapter.getSelectedSort();
        carType = driverCarTypeAdapter.getSelectedCarType();
        sortValue = driverSortAdapter.getSelectedText();

        driverRecycler.setVisibility(View.VISIBLE);
        passengerRecycler.setVisibility(View.GONE);

        //变更筛选view区域
        driverCarTypeRecycler.setVisibility(View.VISIBLE);
        driverSortRecycler.setVisibility(View.VISIBLE);

        passengerCarTypeRecycler.setVisibility(View.GONE);
        passengerSortRecycler.setVisibility(View.GONE);

        ImageLoader.loadResourceId(context, ResourceIds.DrawableRes.bg_sfc_tab_driver, 25f, RoundedCornersTransformation.CornerType.TOP, 23, Color.WHITE, iconView);
        driverTitleView.setTextColor(ImageUtils.getColorById(context, ResourceIds.ColorRes.color_sfc_tab_selected));
        driverDescView.setTextColor(Color.parseColor("#ffa1baff"));

        passengerTitleView.setTextColor(Color.parseColor("#ff7a8599"));
        passengerDescView.setTextColor(Color.parseColor("#ff5e6a82"));

        driverRefreshing = true;

        loadingFooter.setNoMoreData(false);
        refreshLayout.setNoMoreData(false);
        reloadList(driverAdapter, driverCarTypeAdapter.getSelectedCarType(), driverSortAdapter.getSelectedSort());
    }

    /**
     * A car-type tap on the passenger filter row stores the new type and reloads the passenger
     * list with the passenger sort still selected.
     */
    private void onPassengerCarTypeChanged(SFCHomeClientFactory.CarType carType, String text) {
        hideKeyboard();
        this.carType = carType;
        reloadList(passengerAdapter, this.carType, passengerSortAdapter.getSelectedSort());
    }

    /**
     * Callback for the location lookup started in onCreate. A located city without an id is stored
     * as "0", and the name is only shown when the app is not locked to a single city.
     */
    private void applyLocatedCity(SiteCity currentLocateCity) {
        setCity(TextUtils.isEmpty(currentLocateCity.getCityId()) ? "0" : currentLocateCity.getCityId(), currentLocateCity.getDomain(), currentLocateCity.getChineseName());
        if (!cityLocked) {
            //显示城市名
            if (cityNameView != null)
                cityNameView.setText(currentLocateCity.getChineseName());
        }
        // checkCurrentLocateCity stores the city and its cookie after this callback returns, so
        // the page is reloaded, as for a picked city, once that is done.
        if (getView() != null) {
            // Posting to the view's queue defers the reload until the located city has been
            // stored, as the preceding comment explains.
            getView().post(this::reloadForCity);
        }
    }

    /**
     * Scrolls the outer container to scrollThreshold (235 dp in view type 1, otherwise 280 dp),
     * where the filter area reaches its sticky position.
     */
    private void scrollToStickyPoint() {
        if (scrollLayout == null) return;
        scrollLayout.scrollTo(0, scrollThreshold);
    }

    /**
     * 加载数据
     *
     * @param carType  拼车类型
     * @param sortType 排序类型
     */
    private void loadInfoList(final SFCInfoAdapter adapter, SFCHomeClientFactory.CarType carType, SFCHomeClientFactory.SFCSort sortType) {
        // The branch is chosen from isPassengerTab at call time, so the passenger or driver
        // endpoint, loading flag and counter all follow the visible tab.
        if (isPassengerTab) {
            if (passengerLoading) return;
            passengerLoading = true;
            // The counter is captured before the request, so a reloadList issued while this
            // request is in flight makes its reply stale.
            final int requestSeq = passengerRequestSeq;
            // Only one passenger page request is sent at a time, unless a reload supersedes it. The flag is set here and
            // cleared at the end of both callbacks, so a failure never leaves the tab stuck. Which
            // flag is used depends on isPassengerTab at call time, not on which adapter was
            // passed. With no adapter, page 1 is requested.
            clientFactory.fetchPassengerSfcList(adapter != null ? adapter.getPage() : 1
                    , cityId, carType, sortType
                    , new ResultCallback<PageSFCInfoResp, ApiError>() {
                        @Override
                        public void onFail(ApiError error) {
                            // A stale reply returns before touching any state. That is enough
                            // because the reloadList that superseded it already cleared
                            // passengerLoading.
                            if (requestSeq != passengerRequestSeq) return;
                            // The count is zeroed only when the first page fails, so a failed
                            // later page keeps the total already shown.
                            if (countView != null && (adapter == null || adapter.getPage() == 1)) {
                                totalCount = 0;
                                countView.setText(String.format(countFormat, 0));
                            }
                            passengerRefreshing = false;
                            refreshLayout.finishRefresh();
                            showEmptyState(adapter);
                            passengerLoading = false;
                        }

                        @Override
                        public void onSuccess(PageSFCInfoResp model) {
                            if (requestSeq != passengerRequestSeq) return;
                            passengerRefreshing = false;
                            refreshLayout.finishRefresh();
                            if (model == null) {
                                showEmptyState(adapter);
                            } else {
                                PageInfoResp pageInfo = model.getPageInfo();
                                // A reply whose page info is missing or reports a total of 0 is
                                // shown as the empty state, even if it carries a list.
                                if (pageInfo != null && pageInfo.getTotalCount() > 0) {
                                    showPageResult(adapter, pageInfo, model.getInfoList());
                                } else {
                                    showEmptyState(adapter);
                                }
                            }
                            passengerLoading = false;
                        }
                    });

        } else {
            // Driver branch: same flow as the passenger branch, using driverLoading,
            // driverRequestSeq and the driver endpoint.
            if (driverLoading) return;
            driverLoading = true;
            final int requestSeq = driverRequestSeq;
            clientFactory.fetchDriverSfcList(adapter != null ? adapter.getPage() : 1
                    , cityId, carType, sortType, new ResultCallback<PageSFCInfoResp, ApiError>() {
                        @Override
                        public void onFail(ApiError error) {
                            if (requestSeq != driverRequestSeq) return;
                            if (countView != null && (adapter == null || adapter.getPage() == 1)) {
                                totalCount = 0;
                                countView.setText(String.format(countFormat, 0));
                            }
                            driverRefreshing = false;
                            refreshLayout.finishRefresh();
                            showEmptyState(adapter);
                            driverLoading = false;
                        }

                        @Override
                        public void onSuccess(PageSFCInfoResp model) {
                            if (requestSeq != driverRequestSeq) return;
                            driverRefreshing = false;
                            refreshLayout.finishRefresh();
                            if (model == null) {
                                showEmptyState(adapter);
                            } else {
                                PageInfoResp pageInfo = model.getPageInfo();
                                if (pageInfo != null && pageInfo.getTotalCount() > 0) {
                                    showPageResult(adapter, pageInfo, model.getInfoList());
                                } else {
                                    showEmptyState(adapter);
                                }
                            }
                            driverLoading = false;
                        }
                    });

        }

    }

    /**
     * Builds the query for the list page. Cargo types map cartype to "1" and people types to "0";
     * any other type, such as ALL, sends an empty cartype. For example, the passenger tab with a
     * cargo type and start "A B" gives "startplace=A%20B&endplace=...&type=0&cartype=1". The URL
     * is appended to moduleUrl, which loadModuleConfig fills in.
     */
    private void openListPage(String startPlace, String endPlace, boolean isPassenger, SFCHomeClientFactory.CarType type) {
        String params = "";
        String cartypeStr = "";
        if (type == SFCHomeClientFactory.CarType.TYPE_PASSENGER_WITH_CARGO
                || type == SFCHomeClientFactory.CarType.TYPE_DRIVER_LOOK_FOR_CARGO) {
            cartypeStr = "1";
        } else if (type == SFCHomeClientFactory.CarType.TYPE_PASSENGER_WITH_PEOPLE
                || type == SFCHomeClientFactory.CarType.TYPE_DRIVER_LOOK_FOR_PASSENGER) {
            cartypeStr = "0";
        }
        params = "startplace=" + Uri.encode(startPlace) + "&endplace=" + Uri.encode(endPlace) + "&type=" + (isPassenger ? 0 : 1) + "&cartype=" + cartypeStr;
        openLoadPage(moduleUrl + "/list.html?" + params);
    }

    /**
     * Fetches the ad config once and caches it in adConfig. Later calls reuse the cached string,
     * and initAdView itself only creates the ad handle once.
     */
    private void loadAdConfig() {
        if (TextUtils.isEmpty(adConfig)) {
            if (dataService == null)
                dataService = new ServerApiClient(context);
            dataService.loadSfcarInfoFlowAd(new ResultCallback<String, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    // On failure no ad handle is created, so showPageResult never inserts an ad.
                    Logger.i("gdtAdInfoModel get failed, error:" + error.getMessage());
                }

                @Override
                public void onSuccess(String nativeResult) {
                    adConfig = nativeResult;
                    initAdView();
                }
            });
        } else {
            //展示广告
            initAdView();
        }
    }

    /**
     * Starts three independent requests: the menu entries, the module info and the module config.
     * The module info and module config both write the share fields, moduleTitle and moduleUrl, so
     * whichever reply arrives last decides their values.
     */
    private void loadModuleConfig() {
        dataService.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                titleBar.setMoreVisible(false);
            }

            @Override
            public void onSuccess(List<MoreModuleResp> model) {
                // The more button is shown only after the menu list loads, and each menu entry is
                // copied field by field into a FuncResp for the menu panel.
                titleBar.setMoreVisible(true);
                List<FuncResp> funcs = new ArrayList<>();
                for (MoreModuleResp resp : model) {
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


        // A failed module info request leaves the share fields and title as they were.
        dataService.loadModuleInfo("sfcar", new ResultCallback<ModuleInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {

            }

            @Override
            public void onSuccess(ModuleInfoResp infoResp) {
                if (infoResp == null) return;

                shareTitle = infoResp.getShareTitle();
                shareDesc = infoResp.getShareDesc();
                shareImage = infoResp.getShareImage();

                moduleTitle = infoResp.getModuleTitle();
                moduleUrl = infoResp.getModuleUrl();

                titleBar.setTitle(moduleTitle);

            }
        });

        // Besides the title and share data, this config can rename the tab titles and
        // descriptions. Empty values keep the current text, and a null reply changes nothing.
        clientFactory.fetchModuleConfig(new ResultCallback<SfcarModuleConfigResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {

            }

            @Override
            public void onSuccess(SfcarModuleConfigResp model) {
                if (model == null) return;
                shareTitle = model.getShareTitle();
                shareDesc = model.getShareDesc();
                shareImage = model.getShareImage();
                moduleTitle = model.getModuleTitle();
                moduleUrl = model.getModuleUrl();

                if (titleBar != null) {
                    titleBar.setTitle(moduleTitle);
                }

                if (passengerTitleView != null && !TextUtils.isEmpty(model.getPassengerTitle())) {
                    passengerTitleView.setText(model.getPassengerTitle());
                }

                if (passengerDescView != null && !TextUtils.isEmpty(model.getPassengerDesc())) {
                    passengerDescView.setText(model.getPassengerDesc());
                }

                if (driverTitleView != null && !TextUtils.isEmpty(model.getDriverTitle())) {
                    driverTitleView.setText(model.getDriverTitle());
                }

                if (driverDescView != null && !TextUtils.isEmpty(model.getDriverDesc())) {
                    driverDescView.setText(model.getDriverDesc());
                }

            }
        });

    }

    /**
     * 重新请求列表
     */
    private void reloadList(SFCInfoAdapter adapter, SFCHomeClientFactory.CarType carType, SFCHomeClientFactory.SFCSort sortType) {
        // Clears the no-more-data state on both the footer and the refresh layout before a new
        // first-page load.
        if (loadingFooter != null)
            loadingFooter.setNoMoreData(false);

        if (refreshLayout != null)
            refreshLayout.setNoMoreData(false);

        if (adapter != null) {
            // The adapter is reset (the next request uses its page value) and its attached views
            // are released. Its items are cleared only when the tab is not refreshing, so a
            // pull-to-refresh keeps the old rows visible until the reply arrives.
            adapter.reset();
            adapter.releaseViews();
            /* 下拉刷新状态下，不要重置数据。 */
            if (isPassengerTab ? !passengerRefreshing : !driverRefreshing) {
                adapter.resetItems();
            }
        }
        // Bumping the counter makes any in-flight reply stale, and clearing the loading flag lets
        // loadInfoList send the new request right away instead of returning early.
        if (isPassengerTab) {
            passengerRequestSeq++;
            passengerLoading = false;
        } else {
            driverRequestSeq++;
            driverLoading = false;
        }
        loadInfoList(adapter, carType, sortType);
    }

    /**
     * 加载banners
     */
    private void loadBanners() {
        // A failed request or an empty list leaves the banners already shown in place.
        clientFactory.fetchImageAds(new ResultCallback<List<ImageAdResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
            }

            @Override
            public void onSuccess(List<ImageAdResp> model) {
                if (model != null && !model.isEmpty()) {
                    //展示banner
                    List<Banner> banners = new ArrayList<>();
                    for (ImageAdResp resp : model) {
                        banners.add(new Banner(resp.getImgUrl(), resp.getLink(), resp.isShowAdvTag(), resp.getAdvMarkPosition()));
                    }
                    bannerLayout.setBanners(banners);
                }
            }
        });
    }

    /**
     * The jump to the sticky point waits 300 ms, giving the filter change and list reset time to
     * settle before the container scrolls.
     */
    private void scrollToStickyPointDelayed() {
        scrollLayout.postDelayed(() -> {
            scrollToStickyPoint();
        }, 300);
    }

    /**
     * Shows or hides the floating filter view and slides it in with the scroll. For example, with
     * maxTopMargin at 36 dp and a density of 3 (108 px), an offset of 40 px gives a top margin of
     * 60 px and an offset of 100 px gives 150, which is capped at 108.
     */
    private void updateParamsPosition(boolean show, int offset) {
        if (paramsView == null) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) paramsView.getLayoutParams();
        if (show) {
            // The view's labels are refreshed only when it is being shown, from the current tab,
            // carType, sortType and sortValue.
            paramsView.update(isPassengerTab, carType, sortType, sortValue);
        }
        paramsView.setVisibility(show ? View.VISIBLE : View.GONE);

        params.topMargin = (int) Math.min(minTopMargin + offset * 1.5f, maxTopMargin);
        paramsView.setLayoutParams(params);
    }

    /**
     * Swaps between the inline search view and its sticky copy once the scroll passes the switch
     * threshold.
     */
    private void updateStickySearchVisibility(boolean show) {
        if (stickySearchView == null) {
            return;
        }

        // Returning when the visibility already matches avoids syncing the text on every scroll
        // event. The sync copies the inline text into the sticky view when it appears and copies
        // it back when it hides.
        if (show && stickySearchView.getVisibility() == View.VISIBLE) {
            return;
        } else if (!show && View.GONE == stickySearchView.getVisibility()) {
            return;
        }
        if (show) {
            stickySearchView.syncFromSearchView();
        } else if (searchView != null) {
            searchView.syncFromStickyView();
        }
        stickySearchView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * position is the scroll offset past the top bar height. For example, at 2 px per dp (88 dp =
     * 176 px), a position of 88 px gives alpha 0.5. The bar only reacts once the fraction reaches
     * 1, and the back and more handlers ignore taps while alpha is below 1.
     */
    private void updateTitleAlpha(int position) {
        if (titleBar == null) {
            return;
        }

        float fraction = Math.min(position / (float) DensityUtil.dp2px(context, 88f), 1f);
        titleBar.setEnabled(fraction >= 1f);
        titleBar.setAlpha(fraction);

        leftOverlayView.setAlpha(fraction >= 1f ? 0f : 1f);
        rightOverlayView.setAlpha(fraction >= 1f ? 0f : 1f);
    }

    /**
     * Keeps cityId and siteCity in step, creating siteCity on first use. The stored city is
     * updated separately by the callers that persist it.
     */
    private void setCity(String cityId, String domain, String cityName) {
        if (siteCity == null) {
            siteCity = new SiteCity();
        }
        this.cityId = cityId;
        siteCity.setCityId(cityId);
        siteCity.setDomain(domain);
        siteCity.setChineseName(cityName);
    }

    /**
     * Requests module config, ads, banners and the visible tab's first page. It runs when the view
     * is created, through onNetworkConnected, and again from reloadForCity.
     */
    private void loadAllData() {
        //加载配置
        loadModuleConfig();
        //加载广告
        loadAdConfig();
        //加载banners
        loadBanners();
        // A full load asks for the car type and sort that the visible tab's adapters currently show.
        reloadList(isPassengerTab ? passengerAdapter : driverAdapter
                , (isPassengerTab ? passengerCarTypeAdapter : driverCarTypeAdapter).getSelectedCarType()
                , (isPassengerTab ? passengerSortAdapter : driverSortAdapter).getSelectedSort());
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // searchView and stickySearchView are set in initViews, so this must only run after the
        // view hierarchy exists.
        KeyboardUtils.hide(getActivity());
        searchView.clearFocus();
        stickySearchView.clearFocus();
    }

    /**
     * Shown when a page fails or comes back empty. On page 1 the list is replaced with an empty
     * one and the footer is hidden; on later pages nothing is appended. finishLoadMore(false) ends
     * the load-more gesture as not successful.
     */
    private void showEmptyState(SFCInfoAdapter adapter) {
        //没有数据
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }

        if (adapter.getPage() == 1) {
            adapter.setList(true, null);
            loadingFooter.setVisibility(View.GONE);
        } else {
            adapter.setList(false, null);
        }
    }

    /**
     * The adapter's loading flag acts as the has-more marker here. It is true while the adapter's
     * page is below the server's total page count; for example, on page 2 of 3 it is true and the
     * next request asks for currentPage + 1 = 3.
     */
    private void showPageResult(SFCInfoAdapter adapter, @NonNull PageInfoResp pageInfo, List<SFCInfoResp> list) {
        if (adapter == null) {
            return;
        }
        //展示数据
        int currentPage = pageInfo.getCurrentPage();
        adapter.setLoading(adapter.getPage() < pageInfo.getTotalPage());
        // The total count label is only rewritten for page 1, and page 1 replaces the list while
        // later pages append to it.
        if (adapter.getPage() == 1) {
            if (countView != null) {
                totalCount = pageInfo.getTotalCount();
                countView.setText(String.format(countFormat, pageInfo.getTotalCount()));
            }
            adapter.setList(true, list);
        } else {
            adapter.setList(false, list);
        }

        if (adapter.isLoading()) {
            // When more pages follow and the ad handle exists, the adapter is reset for ad
            // placement and one express ad is requested through the ad helper.
            if (adViewHandle != null) {
                adapter.onReset();
                TencentAdHelper.loadExpressAd(adViewHandle, 1);
            }
            // The next page is derived from the server's currentPage, not from the adapter's own
            // counter.
            adapter.setPage(currentPage + 1);
            refreshLayout.finishLoadMore(true);
            loadingFooter.setNoMoreData(false);
        } else {
            // On the last page an ad is inserted only when that page holds at least 5 posts. The
            // list is then closed with a no-more row, and the footer switches to its no-more
            // state.
            if (list != null && list.size() >= 5 && adViewHandle != null) {
                adapter.onReset();
                TencentAdHelper.loadExpressAd(adViewHandle, 1);
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
            loadingFooter.setNoMoreData(true);
            adapter.addNoMore();
        }
    }

    /**
     * The header attach and detach callbacks are routed to whichever tab's adapter is visible when
     * they fire.
     */
    private void initAdView() {
        if (adViewHandle == null)
            adViewHandle = TencentAdHelper.createExpressAd(context, adConfig, view -> {
                onHeaderAttach(view);

            }, view -> {
                onHeaderDetach(view);
            });
    }

    private void initViews(View view) {

        // In view types other than 1 the root is pushed below the status bar. In type 1 the
        // content stays under it and the title bar gets the status bar height as top padding
        // instead.
        if (1 != viewType) {

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = getStatusBarHeight();
            view.setLayoutParams(params);
        }

        // The overlays are visible only in view type 1, where updateTitleAlpha later fades them
        // against the title bar.
        leftOverlayView = view.findViewById(ResourceIds.IdRes.view_left_overlay);
        leftOverlayView.setVisibility(1 == viewType ? View.VISIBLE : View.GONE);
        rightOverlayView = view.findViewById(ResourceIds.IdRes.view_right_overlay);
        rightOverlayView.setVisibility(1 == viewType ? View.VISIBLE : View.GONE);

        //模块标题栏
        titleBar = view.findViewById(ResourceIds.IdRes.module_title_bar);
        // Type 1 starts the title bar transparent and without a back button, type 2 makes it
        // opaque with back, and type 3 (the default) shows it without back. Any other value leaves
        // the bar as the layout defines it.
        switch (viewType) {
            case 1:
                titleBar.setPaddingRelative(0, getStatusBarHeight(), 0, 0);
                titleBar.setAlpha(0f);
                titleBar.setVisibility(View.VISIBLE);
                titleBar.hideBack();
                break;
            case 2:
                titleBar.setAlpha(1f);
                titleBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                titleBar.setVisibility(View.VISIBLE);
                titleBar.hideBack();
                break;
        }
        // The back and more actions are ignored while the title bar is only partly visible, so
        // taps on a fading bar in view type 1 do nothing.
        titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                if (titleBar.getAlpha() < 1f) return;
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }

            @Override
            public void onMoreChecked(boolean checked) {
                if (titleBar.getAlpha() < 1f) return;
                if (menuPanel != null)
                    menuPanel.toggle();
            }

            @Override
            public void onCirclePost() {

            }
        });

        // The menu panel is added to the activity's content view, not to this fragment's layout,
        // so it overlays the whole screen. onDestroyView removes it again, which keeps recreated
        // views from stacking panels.
        menuPanel = new MenuPanelView(context);
        menuPanel.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (getActivity() != null)
            getActivity().addContentView(menuPanel, layoutParams);

        menuPanel.setStatusBarHeight(getStatusBarHeight());
        menuPanel.setBadgeCount(UserSessionStore.getMessageCount(context));
        menuPanel.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp funcResp) {
                handleFuncResp(context, funcResp, "sfcar");
            }

            @Override
            public void onCloseSelected() {
                // Opens the share sheet with the module's share texts and URL as loaded by
                // loadModuleConfig. It is skipped when the activity is gone or destroyed.
                BaseActivity baseActivity = (BaseActivity) getActivity();
                if (baseActivity == null || baseActivity.isDestroyed()) {
                    return;
                }
                baseActivity.openShare(new ShareInfoModel(shareTitle, shareDesc, moduleUrl, shareImage)
                        , new ShareFuncConfig(moduleUrl));
            }

            @Override
            public void onReportSelected() {

            }
        });

        //初始化数据。
        loadingFooter = (LoadingFooter) findViewOrThrow(view, ResourceIds.IdRes.loading_footer);

        refreshLayout = view.findViewById(ResourceIds.IdRes.refresh_layout);
        // Outside view type 1 the refresh layout starts 44 dp lower, leaving room for the title
        // bar.
        if (1 != viewType) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
            params.topMargin = DensityUtil.dp2px(context, 44f);
            refreshLayout.setLayoutParams(params);
        }
        // Pull-to-refresh and load-more both act on the adapters of the visible tab. A load more
        // with no further pages only closes the gesture in its no-more state.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                SFCInfoAdapter adapter = isPassengerTab ? passengerAdapter : driverAdapter;
                CarTypeAdapter carTypeAdapter = isPassengerTab ? passengerCarTypeAdapter : driverCarTypeAdapter;
                SortAdapter sortAdapter = isPassengerTab ? passengerSortAdapter : driverSortAdapter;
                if (adapter.isLoading()) {
                    loadingFooter.setNoMoreData(false);
                    loadInfoList(adapter, carTypeAdapter.getSelectedCarType(), sortAdapter.getSelectedSort());
                } else {
                    loadingFooter.setNoMoreData(true);
                    SFCheHomeFragment.this.refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //强制更新
                SFCInfoAdapter adapter = isPassengerTab ? passengerAdapter : driverAdapter;
                CarTypeAdapter carTypeAdapter = isPassengerTab ? passengerCarTypeAdapter : driverCarTypeAdapter;
                SortAdapter sortAdapter = isPassengerTab ? passengerSortAdapter : driverSortAdapter;
                // The refreshing flag is set before reloadList so the current rows stay visible
                // until the refreshed first page arrives.
                if (isPassengerTab) {
                    passengerRefreshing = true;
                } else {
                    driverRefreshing = true;
                }
                loadingFooter.setNoMoreData(false);
                SFCheHomeFragment.this.refreshLayout.setNoMoreData(false);
                reloadList(adapter, carTypeAdapter.getSelectedCarType(), sortAdapter.getSelectedSort());
            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                // The sticky offset follows the footer drag, and a background colour is shown only
                // while the footer is pulled out (percent is not 0).
                scrollLayout.setStickyOffset(offset);
                refreshLayout.setBackgroundColor(percent != 0 ? ImageUtils.getColorById(context, ResourceIds.ColorRes.color_refresh_footer_bg) : Color.TRANSPARENT);
            }
        });

        // Both values are converted from dp once and captured by the scroll listener: 200 dp is
        // where the sticky search and floating filters appear, and 80 dp is subtracted before the
        // title fade.
        int switchThreshold = DensityUtil.dp2px(context, 200f);
        int topBarHeight = DensityUtil.dp2px(context, 80f);
        scrollLayout = view.findViewById(ResourceIds.IdRes.scroll_layout);
        // View type 1 gets 29 dp of top padding on the scroll container, since nothing else pushes
        // its content down.
        scrollLayout.setPaddingRelative(0, 1 == viewType ? DensityUtil.dp2px(context, 29f) : 0, 0, 0);
        scrollLayout.setOnVerticalScrollChangeListener((v, scrollY, oldScrollY, scrollState) -> {
            onContentScrolled(topBarHeight, switchThreshold, v, scrollY, oldScrollY, scrollState);
        });

        cityNameView = view.findViewById(ResourceIds.IdRes.tv_city_name);
        cityNameView.setVisibility(cityLocked ? View.GONE : View.VISIBLE);
        // The city label is hidden and cannot be tapped when the app is locked to one city.
        // Otherwise it shows the stored name, if there is one.
        if (!cityLocked) {
            String name = siteCity == null ? "" : siteCity.getChineseName();
            if (!TextUtils.isEmpty(name))
                cityNameView.setText(name);
            cityNameView.setOnClickListener(this::onCityClick);
        }

        bannerLayout = view.findViewById(ResourceIds.IdRes.banner_layout);
        bannerLayout.setOnClickBannerListener(this::openLoadPage);

        // The inline and sticky search views are linked both ways so updateStickySearchVisibility
        // can copy text between them.
        searchView = view.findViewById(ResourceIds.IdRes.search_view);
        searchView.setOnClickSearchListener(this::onPassengerSearch);

        stickySearchView = view.findViewById(ResourceIds.IdRes.sticky_search_view);
        stickySearchView.setOnClickSearchListener(this::onDriverSearch);

        searchView.setStickySearchView(stickySearchView);
        stickySearchView.setSearchView(searchView);

        countView = view.findViewById(ResourceIds.IdRes.tv_info_count);

        passengerRecycler = view.findViewById(ResourceIds.IdRes.rv_passenger_info);
        passengerLayoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        passengerRecycler.setLayoutManager(passengerLayoutManager);
        // The second constructor argument marks the passenger adapter (true) versus the driver
        // adapter (false). Item actions are routed to the matching handler.
        passengerAdapter = new SFCInfoAdapter(context, true);
        passengerRecycler.setAdapter(passengerAdapter);
        passengerAdapter.setCallback(this::handlePassengerItemAction);
        passengerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page is requested when the last visible row is within the last 5
                // adapter items. For example, with 20 items, position 15 triggers loadMore. The
                // stored position keeps a second scroll event at the same position from firing
                // again.
                if (!(passengerRecycler.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }

                //判断最后一个是否可见

                int lastVisibleItem = passengerLayoutManager.findLastVisibleItemPosition();
                // A position below 0 means no item is visible yet.
                if (lastVisibleItem < 0) {
                    return;
                }
                if (passengerLastPosition != lastVisibleItem && lastVisibleItem >= (passengerAdapter.getItemCount() - 5)) {
                    passengerLastPosition = lastVisibleItem;
                    loadMore();
                }

            }
        });

        driverRecycler = view.findViewById(ResourceIds.IdRes.rv_driver_info);
        driverLayoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        driverRecycler.setLayoutManager(driverLayoutManager);
        driverAdapter = new SFCInfoAdapter(context, false);
        driverRecycler.setAdapter(driverAdapter);
        driverAdapter.setCallback(this::handleDriverItemAction);
        driverRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same near-end check as the passenger list. Both lists call loadMore, which acts
                // on the tab selected at that moment.
                if (!(driverRecycler.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }

                //判断最后一个是否可见

                int lastVisibleItem = driverLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItem < 0) {
                    return;
                }
                if (driverLastPosition != lastVisibleItem && lastVisibleItem >= (driverAdapter.getItemCount() - 5)) {
                    driverLastPosition = lastVisibleItem;
                    loadMore();
                }
            }
        });

        //tab区域
        passengerTitleView = view.findViewById(ResourceIds.IdRes.tv_passenger_title);
        passengerDescView = view.findViewById(ResourceIds.IdRes.tv_passenger_desc);

        driverTitleView = view.findViewById(ResourceIds.IdRes.tv_driver_title);
        driverDescView = view.findViewById(ResourceIds.IdRes.tv_driver_desc);

        // The shared tab background starts in its passenger form, matching the default
        // isPassengerTab value of true.
        ImageView tabBackgroundView = view.findViewById(ResourceIds.IdRes.iv_tab_bg);
        ImageLoader.loadResourceId(context, ResourceIds.DrawableRes.bg_sfc_tab_passenger, 25f, RoundedCornersTransformation.CornerType.TOP, 23, Color.WHITE, tabBackgroundView);

        // Both tabs restyle the same background image view when switched, so it is passed to the
        // tab handlers.
        ViewGroup passengerTab = view.findViewById(ResourceIds.IdRes.layout_passenger_tab);
        passengerTab.setOnClickListener(v -> showPassengerTab(tabBackgroundView, v));

        ViewGroup driverTab = view.findViewById(ResourceIds.IdRes.layout_driver_tab);
        driverTab.setOnClickListener(v -> showDriverTab(tabBackgroundView, v));

        //乘客参数区域
        passengerCarTypeRecycler = view.findViewById(ResourceIds.IdRes.rv_passenger_car_type);
        // Horizontal filter rows for the passenger tab. They and the driver rows below are shown
        // and hidden as pairs by the tab switch methods.
        passengerCarTypeRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        passengerCarTypeAdapter = new CarTypeAdapter(context, true);
        passengerCarTypeRecycler.setAdapter(passengerCarTypeAdapter);
        passengerCarTypeAdapter.setOnCarTypeSelectedListener(this::onPassengerCarTypeChanged);

        passengerSortRecycler = view.findViewById(ResourceIds.IdRes.rv_passenger_sort);
        passengerSortRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        passengerSortAdapter = new SortAdapter(context, true);
        passengerSortRecycler.setAdapter(passengerSortAdapter);
        passengerSortAdapter.setSortListener(this::onPassengerSortChanged);

        //司机参数区域
        driverCarTypeRecycler = view.findViewById(ResourceIds.IdRes.rv_driver_car_type);
        driverCarTypeRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        driverCarTypeAdapter = new CarTypeAdapter(context, false);
        driverCarTypeRecycler.setAdapter(driverCarTypeAdapter);
        driverCarTypeAdapter.setOnCarTypeSelectedListener(this::onDriverCarTypeChanged);

        driverSortRecycler = view.findViewById(ResourceIds.IdRes.rv_driver_sort);
        driverSortRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        driverSortAdapter = new SortAdapter(context, false);
        driverSortRecycler.setAdapter(driverSortAdapter);
        driverSortAdapter.setSortListener(this::onDriverSortChanged);

        // The floating params view is a second entry point to the filters. Its selections are
        // written back into the visible tab's adapters so both controls agree.
        paramsView = view.findViewById(ResourceIds.IdRes.sfc_params_view);
        paramsView.setAttachFragment(this);
        paramsView.setOnSelectTypeListener(new SFCParamsView.OnSelectTypeListener() {
            @Override
            public void onCarTypeSelected(SFCHomeClientFactory.CarType type) {
                // Stores the type, marks it selected in the tab's car-type adapter, reloads that
                // tab with the shared sortType, and then scrolls to the sticky point.
                hideKeyboard();
                carType = type;
                /*判断当前是否是乘客下单/司机下单*/
                if (isPassengerTab) {
                    passengerCarTypeAdapter.setSelectedCarType(type);
                } else {
                    driverCarTypeAdapter.setSelectedCarType(type);
                }
                reloadList(isPassengerTab ? passengerAdapter : driverAdapter, carType, sortType);
                //滚动到吸顶位置
                scrollToStickyPointDelayed();
            }

            @Override
            public void onSortSelected(SFCHomeClientFactory.SFCSort sort) {
                // Like onCarTypeSelected, but for the sort. sortValue is read back from the tab's
                // sort adapter, so it holds that adapter's label for the chosen sort.
                hideKeyboard();
                sortType = sort;
                if (isPassengerTab) {
                    passengerSortAdapter.setSelectedSort(sort);
                    sortValue = passengerSortAdapter.getSelectedText();
                } else {
                    driverSortAdapter.setSelectedSort(sort);
                    sortValue = driverSortAdapter.getSelectedText();
                }
                reloadList(isPassengerTab ? passengerAdapter : driverAdapter, carType, sortType);
                //滚动到吸顶位置
                scrollToStickyPointDelayed();
            }
        });
    }

    /**
     * Forwards an ad view attach to the visible tab's adapter. A null adapter is skipped because
     * the callback may fire before initViews has run.
     */
    private void onHeaderAttach(View view) {
        SFCInfoAdapter adapter = isPassengerTab ? passengerAdapter : driverAdapter;
        if (adapter != null) {
            adapter.onViewAttached(view);
        }
    }

    private void onHeaderDetach(View view) {
        SFCInfoAdapter adapter = isPassengerTab ? passengerAdapter : driverAdapter;
        if (adapter != null) {
            adapter.onViewDetached(view);
        }
    }

    /**
     * Scroll state 1 hides the keyboard. View type 1 fades the title based on the offset past the
     * top bar, and passing the switch threshold brings in the sticky search and the floating
     * filters.
     */
    private void onContentScrolled(int topBarHeight, int switchThreshold, View v, int scrollY, int oldScrollY, int scrollState) {
        if (1 == scrollState) {
            hideKeyboard();
        }
        if (viewType == 1) {
            updateTitleAlpha(scrollY - topBarHeight);
        }
        // The floating filter offset is the scroll distance past the switch threshold. It is
        // negative while the view is hidden.
        updateStickySearchVisibility(scrollY > switchThreshold);
        //显示或隐藏浮动的参数区域
        updateParamsPosition(scrollY > switchThreshold, scrollY - switchThreshold);
    }

    /**
     * Reloads the passenger list with the passenger car-type selection and the new sort, and keeps
     * the sort label for the params view.
     */
    private void onPassengerSortChanged(SFCHomeClientFactory.SFCSort sorter, String text) {
        hideKeyboard();
        sortType = sorter;
        sortValue = text;
        reloadList(passengerAdapter, passengerCarTypeAdapter.getSelectedCarType(), sorter);
    }

    private void onDriverCarTypeChanged(SFCHomeClientFactory.CarType carType, String text) {
        hideKeyboard();
        this.carType = carType;
        reloadList(driverAdapter, this.carType, driverSortAdapter.getSelectedSort());
    }

    /**
     * Reapplies localized texts from the cached site config. When no config is cached, the
     * defaults set in onCreate stay. sortValue is reset to the newest-post label and the count is
     * reformatted with totalCount.
     */
    @Override
    protected void onRefreshData() {
        //刷新文本
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        if (config == null) return;
        countFormat = config.getTextCountOfYongCheInfo();
        countView.setText(String.format(countFormat, totalCount));
        newestPostText = config.getTextNewestPost();
        sortValue = newestPostText;
        //基础文本刷新
        driverSortAdapter.refreshText(config);
        passengerSortAdapter.refreshText(config);

        driverCarTypeAdapter.refreshText(config);
        passengerCarTypeAdapter.refreshText(config);

        searchView.setSiteConfig(config);
        stickySearchView.setSiteConfig(config);

        paramsView.setSiteConfig(config);

        driverAdapter.refreshText(config);
        passengerAdapter.refreshText(config);
    }

    /**
     * Requests the visible tab's next page only when its adapter still reports more pages.
     * Otherwise the footer and refresh layout switch to their no-more state.
     */
    public void loadMore() {
        SFCInfoAdapter adapter = isPassengerTab ? passengerAdapter : driverAdapter;
        CarTypeAdapter carTypeAdapter = isPassengerTab ? passengerCarTypeAdapter : driverCarTypeAdapter;
        SortAdapter sortAdapter = isPassengerTab ? passengerSortAdapter : driverSortAdapter;
        if (adapter != null && adapter.isLoading()) {
            if (loadingFooter != null)
                loadingFooter.setNoMoreData(false);
            loadInfoList(adapter, carTypeAdapter.getSelectedCarType(), sortAdapter.getSelectedSort());
        } else {
            if (loadingFooter != null)
                loadingFooter.setNoMoreData(true);
            if (refreshLayout != null)
                refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Returns a new instance, not this one, with the index stored as the view type that onCreate
     * reads.
     */
    @Override
    public BaseHomeFragment selectTab(int index) {

        SFCheHomeFragment fragment = new SFCheHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BaseHomeFragment.viewType", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 停止轮播
     */
    @Override
    public void setupViews() {
        if (bannerLayout != null) {
            bannerLayout.stopAutoPlay();
        }
    }

    /**
     * 开始轮播
     */
    @Override
    public void bindListeners() {
        if (bannerLayout != null) {
            bannerLayout.startAutoPlay();
        }
    }

    /**
     * 检查当前城市
     */
    @Override
    public void loadData() {
        // Checks whether the stored city's domain can still be loaded. Locked apps and cities
        // without a domain skip the check.
        if (cityLocked) {
            return;
        }
        String domain = siteCity == null ? "" : siteCity.getDomain();

        if (TextUtils.isEmpty(domain)) {
            return;
        }
        dataService.loadJsonData(domain, new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onFail(ApiError error) {

            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                // A state of 100 keeps the current city. Any other state clears the in-memory and
                // stored city and blanks the label, and the picker opens at most once until a city
                // is chosen.
                int state = jsonObject.get("state").getAsInt();
                if (state == 100) {
                    return;
                }
                //无法加载，显示城市选择
                setCity("0", "", "");
                SiteCityUtils.setCityName(context, "");
                SiteCityUtils.setCityId(context, "");
                SiteCityUtils.setCityDomain(context, "");
                if (cityNameView != null) {
                    cityNameView.setText(" ");
                }
                if (!cityPickerShown) {
                    cityPickerShown = true;
                    if (getActivity() == null) {
                        return;
                    }
                    CitySelectActivity.openFromFragment(SFCheHomeFragment.this, false);
                }
            }
        });

    }

    /**
     * Reads the view type argument and screen sizes in dp, then resolves the city before any view
     * exists, so initViews can show the stored city name.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        cityLocked = SiteCityUtils.isSingleSiteCity(context);
        dataService = new ServerApiClient(context);
        clientFactory = new SFCHomeClientFactory(context);
        countFormat = context.getString(ResourceIds.StringRes.text_sfc_info_count);
        // Both start with the newest-post label, which is the default sort shown in the floating
        // params view.
        sortValue = newestPostText = context.getString(ResourceIds.StringRes.text_newest_post);

        Bundle bundle = getArguments();
        viewType = bundle != null ? bundle.getInt("BaseHomeFragment.viewType", 3) : 3;

        minTopMargin = 0;
        maxTopMargin = DensityUtil.dp2px(context, 36f);
        // The sticky scroll point is 235 dp in view type 1 and 280 dp otherwise, matching the
        // smaller header offset of type 1.
        scrollThreshold = DensityUtil.dp2px(context, 1 == viewType ? 235f : 280f);

        //配置本地的城市和域名
        if (!TextUtils.isEmpty(SiteCityUtils.getCityName(context))) {
            // A stored city name means a stored city. An empty stored id becomes "0" so requests
            // always carry a city id.
            setCity(TextUtils.isEmpty(SiteCityUtils.getCityId(context)) ? "0" : SiteCityUtils.getCityId(context)
                    , SiteCityUtils.getCityDomain(context)
                    , SiteCityUtils.getCityName(context));

        } else {
            //本地没有城市，尝试定位
            setCity("0", "", "");
            // Without a stored city, the device location is tried when both location permissions
            // are granted; otherwise the city picker opens straight away.
            if (!cityPickerShown) {
                if (PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        && getActivity() != null) {
                    ((BaseActivity) getActivity()).checkCurrentLocateCity(this::applyLocatedCity);
                } else {
                    cityPickerShown = true;
                    CitySelectActivity.openFromFragment(this, false);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The first full data load runs here, through onNetworkConnected, after the views and
        // texts are set up, so the load callbacks find their views.
        View v = inflater.inflate(ResourceIds.LayoutRes2.fragment_sfche_home, container, false);
        initViews(v);
        onRefreshData();
        onNetworkConnected();
        return v;
    }

    @Override
    public void onDestroyView() {
        // The menu panel was added to the activity, so it must be detached when this view goes
        // away.
        if (menuPanel != null && menuPanel.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuPanel.getParent()).removeView(menuPanel);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops the carousel and releases the views held by both list adapters, whichever tab was
        // last shown.
        super.onDestroy();
        if (bannerLayout != null) {
            bannerLayout.stopAutoPlay();
        }
        if (driverAdapter != null) {
            driverAdapter.releaseViews();
        }
        if (passengerAdapter != null) {
            passengerAdapter.releaseViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload reload) {
        onRefreshData();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectCity(EventOnSelectCity eventCitySelected) {
        if (cityLocked) {
            return;
        }
        if (eventCitySelected.isSeparateCitySelect()) {
            return;
        }
        cityPickerShown = false;
        SiteCityResp selectedCity = eventCitySelected.getSiteCity();

        //查询城市变化
        String oCityId = siteCity == null ? "" : siteCity.getCityId();
        String nCityId = selectedCity != null ? selectedCity.getCityId() : "";
        boolean validCity = selectedCity != null;
        // The new city is stored only when a city was chosen and its id differs from the current
        // one. The page reloads in every case that reaches this point, including re-picking the
        // same city.
        if (!oCityId.equals(nCityId) & validCity) {
            setCity(selectedCity.getCityId(), selectedCity.getDomain(), selectedCity.getChineseName());
            SiteCityUtils.setCityName(context, selectedCity.getChineseName());
            SiteCityUtils.setCityId(context, selectedCity.getCityId());
            SiteCityUtils.setCityDomain(context, selectedCity.getDomain());
            if (cityNameView != null) {
                cityNameView.setText(selectedCity.getChineseName());
            }
        }
        reloadForCity();
    }

    /**
     * Rebuilds the clients and reloads the page for the stored city.
     */
    private void reloadForCity() {
        //重新加载数据
        dataService = new ServerApiClient(context);
        clientFactory = new SFCHomeClientFactory(context);

        loadModuleConfig();
        loadAllData();
        if (isPassengerTab) {
            passengerAdapter.addNoMore();
        } else {
            driverAdapter.addNoMore();
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMsgCount(EventOnRefreshMsgCount eventOnRefreshMsgCount) {
        int msgCount = eventOnRefreshMsgCount == null ? 0 : eventOnRefreshMsgCount.getMsgCount();
        if (menuPanel != null) {
            menuPanel.setBadgeCount(msgCount);
        }
        if (titleBar != null) {
            titleBar.setMsgTagVisible(msgCount > 0);
        }
    }

    @Override
    protected void onNetworkConnected() {
        loadAllData();
    }

}

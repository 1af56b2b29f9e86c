/*
 * Shows takeout shop search results for a keyword, with sort tabs, filter tags and a paged shop
 * list that fetches more as the user nears its end. launch parks the keyword and coordinates in
 * TempDataCache, and onCreate takes them back. initView then builds the views, and initData either
 * reloads the list at once or first finds a position from device location or the site city. Every
 * change of keyword, sort, tag or position goes through reloadList, which resets paging and calls
 * requestTakeOutList. The loading and reloadPending flags keep one shop request in flight and
 * replay a reload that was asked for meanwhile. Page results flow through appendBusinessPage and
 * onPageLoaded into the adapter, whose page number and loading flag drive the next loadMore, while
 * location outcomes return on the main looper through LocationHandler.
 */
package cn.calsaza.uikit.ui.takeout;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import NetworkCallbacks.ResultCallback;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.SignParam;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.client.TakeoutClient;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ModuleInfoResp;
import cn.calsaza.nativeui.server.resp.MoreModuleResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageTakeOutBusinessResp;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TakeOutBusinessResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.common.helper.SearchHistoryManager;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.takeout.adapter.WaimaiBusinessAdapter;
import cn.calsaza.uikit.ui.takeout.adapter.WaimaiListTagsAdapter;
import cn.calsaza.uikit.ui.takeout.databinding.ActivityWaimaiSearchResultBinding;
import cn.calsaza.uikit.ui.takeout.widget.TakeOutSortCategoryExpandView;
import cn.calsaza.uikit.ui.takeout.widget.WaimaiListSortTabsView;
import cn.calsaza.uikit.ui.widget.MenuPanelView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import error.ApiError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

import callback2.ConfirmListener;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * Search-result screen for takeout shops. PermissionsDispatcher generates
 * WaimaiSearchResultActivityPermissionsDispatcher from this class's permission annotations, and in
 * this class locate is reached only through that dispatcher's locateWithPermissionCheck.
 */
@RuntimePermissions
public class WaimaiSearchResultActivity extends BaseBindingActivity<ActivityWaimaiSearchResultBinding> {

    /**
     * 申请权限后定位成功标记
     */
    private static final int MSG_LOCATION_OK = 1;

    /**
     * 定位失败
     */
    private static final int MSG_LOCATION_FAILED = 2;


    /**
     * hold the keyword to search
     */
    private static final String KEY_KEYWORD = "WaimaiSearchResultActivity.keyword";

    /**
     * hold the latitude to search
     */
    private static final String KEY_LAT = "WaimaiSearchResultActivity.lat";

    /**
     * hold the longitude to search
     */
    private static final String KEY_LNG = "WaimaiSearchResultActivity.lng";

    /**
     * 权限申请提醒
     */
    private String permissionNeverAskHint;

    /**
     * 是否已获取了位置的相关权限
     */
    private boolean hasLocationPermission = false;

    /**
     * hint for location permission request
     */
    private PermissionRequestHintView permissionHintView;

    /**
     * 上一次触发预加载时的列表位置
     */
    private int preloadPosition = 0;

    /**
     * 是否为重新加载列表（刷新时不清空已有条目）
     */
    private boolean refreshing = false;

    /**
     * Set to this in onCreate before initView and initData run, since views, clients and
     * preference helpers all take it.
     */
    private Context context;

    /**
     * 排序参数
     */
    private SignParam sortFilter;

    /**
     * 筛选参数
     */
    private SignParam selectionFilter;

    /**
     * 定位经纬度
     */
    private String latitude, longitude;

    /**
     * 处理定位结果的handler
     */
    private LocationHandler locationHandler;

    /**
     * 搜索关键词
     */
    private String keyword;

    /**
     * 店铺列表布局管理器
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Created in onCreate and created again in both outcomes of locate; loadModuleInfo,
     * loadMoreModules, fetchSiteCity and LocationHandler all call through whichever instance is
     * current when they run.
     */
    private ServerApiClient apiClient;
    /**
     * Menu overlay kept outside the binding; its entries come from loadMoreModules.
     */
    private MenuPanelView menuPanelView;

    /**
     * 外卖店铺列表适配器
     */
    private WaimaiBusinessAdapter businessAdapter;

    /**
     * Null until loadModuleInfo succeeds; the share action in the menu falls back to empty strings
     * while it is null.
     */
    private ModuleInfoResp moduleInfo;

    /**
     * Shop-list client. It starts without a city id and is replaced in locate by one built with
     * the located city id (null when locating fails), so later page requests go through the new
     * instance.
     */
    private TakeoutClient takeOutApi;

    /**
     * 记录列表偏移量
     */
    private int scrollY;

    /**
     * 正在拉取数据
     */
    private boolean loading = false;
    /** A reload asked while a request was in flight: it is sent once that request has been handled. */
    private boolean reloadPending = false;

    /**
     * Plays the afterShow animator on the view once; showButtonWithAnimation chains it after
     * repositioning the view.
     */
    private void playAnimation(View view) {
        Animator animator = AnimatorInflater.loadAnimator(view.getContext(), TakeoutResources.AnimatorResources.afterShow);
        animator.setTarget(view);
        animator.start();
    }

    /**
     * Runs the showButton animator, and when it ends pins the view to its parent's bottom with a
     * 12dp margin and chains playAnimation. The cast in onAnimationEnd needs the view's parent to
     * be a RelativeLayout.
     */
    private void showButtonWithAnimation(View view) {
        final Animator animator = AnimatorInflater.loadAnimator(view.getContext(), TakeoutResources.AnimatorResources.showButton);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // getLayoutParams returns the same object both times here, so the rule added below
                // and the margin set after it land on one params instance, which setLayoutParams
                // then reapplies.
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                final ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                margin.bottomMargin = DensityUtil.dpToPx(context, 12.0F);
                view.setLayoutParams(margin);
                playAnimation(view);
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
     * Starts the module-info and more-menu requests, which answer asynchronously, and selects the
     * nearby sort categories as the default set; it does not request the shop list itself.
     */
    private void loadInitialData() {
        loadModuleInfo();
        loadMoreModules();
        // default
        if (getBinding() != null) {
            getBinding().sortCategoryView.showNearbySortCategories();
        }
    }


    /**
     * 开始定位
     * <p>
     * 已有位置相关权限时开始定位，否则使用站点城市的位置
     */
    private void locateUser() {
        // The check passes only when both fine and coarse location are granted; the result is kept
        // in hasLocationPermission.
        hasLocationPermission = PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (hasLocationPermission) {
            if (getBinding() != null) {
                getBinding().locatePermissionHintView.setVisibility(View.GONE);
            }
            // With permission already held the dispatcher calls locate directly; the hint view is
            // hidden first, since it only asks the user to turn location on.
            WaimaiSearchResultActivityPermissionsDispatcher.locateWithPermissionCheck(this);
        } else {
            // Without permission no dialog is raised here: the site city's coordinates are used
            // and fetchSiteCity shows the hint so the user can opt in.
            fetchSiteCity();
        }
    }

    /**
     * 列表状态重置（无更多/无数据）
     * <p>
     * 重置状态、隐藏提示信息
     */
    private void resetListState() {
        // Clears the no-more state and ends any pending load-more as unsuccessful, so the footer
        // can be pulled again.
        if (getBinding() != null) {
            getBinding().refreshLayout.setNoMoreData(false);
            getBinding().refreshLayout.finishLoadMore(false);
        }
        if (businessAdapter != null) {
            // Page 1 means nothing has been shown for this query yet, so the list is refreshed
            // with null and the footer hidden; on a later page appendData is called with null
            // instead.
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
     * Works out whether pages remain from the server's page info. For example, currentPage 2 of
     * totalPage 3 gives more = true, while 3 of 3 gives false, and the flag is handed on to
     * onPageLoaded.
     */
    private void appendBusinessPage(@NonNull PageInfoResp pageInfo, List<TakeOutBusinessResp> shops) {
        final int currentPage = pageInfo.getCurrentPage();
        // 是否还有更多
        final boolean more = currentPage < pageInfo.getTotalPage();

        onPageLoaded(more, currentPage, shops);
    }

    /**
     * Handle the search action
     *
     * @param v        the edit text
     * @param actionId action
     * @param event    key event
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Without the binding nothing can be read. Returning false here, as at the end, leaves the
        // action to the editor's default handling.
        if (null == getBinding()) {
            return false;
        }
        switch (actionId) {
            // Only the search action is handled; any other IME action falls through and changes
            // nothing.
            case EditorInfo.IME_ACTION_SEARCH:
                final String word = getBinding().searchEditText.getText().toString();
                this.keyword = word;
                // The raw text, empty or not, is saved to search history under the waimai module
                // key before the list reloads.
                SearchHistoryManager.getInstance().saveModuleKeyword("waimai", word);
                // disable edit
                KeyboardUtils.disableEditText(getBinding().searchEditText);
                getBinding().divider.setAlpha(0);
                // reset the ui
                if (TextUtils.isEmpty(word)) {
                    collapseSearchInput();
                }
                // reload
                reloadList();

                break;
        }
        return false;
    }

    /**
     * Clear-icon handler. Taps are ignored while the icon is hidden, which afterTextChanged does
     * whenever the field is empty, and for fast repeated taps.
     */
    private void onClearSearchClick(View view) {
        if (null == getBinding()) {
            return;
        }
        if (getBinding().imageView.getVisibility() == View.GONE) {
            return;
        }

        if (CommonUtil.isFastDoubleClick(getBinding().imageView)) {
            return;
        }

        getBinding().divider.setAlpha(1);

        // empty the edittext
        if (getBinding().searchEditText.getEditableText() == null) {
            getBinding().searchEditText.setText("");
        } else {
            getBinding().searchEditText.getEditableText().clear();
        }

        // The keyword field is reset directly, because requestTakeOutList sends keyword and not
        // the field's text.
        this.keyword = "";
        KeyboardUtils.disableEditText(getBinding().searchEditText);
        getBinding().divider.setAlpha(0);

        //reset the ui
        collapseSearchInput();

        //reload
        reloadList();
    }

    /**
     * Only records the scroll view's vertical offset in scrollY; a repeat of the stored value is
     * skipped.
     */
    private void onScrollChanged(View scrollView, int newScrollY, int oldScrollY, int dy) {
        if (newScrollY == this.scrollY) {
            return;
        }
        this.scrollY = newScrollY;
    }


    /**
     * Maps a tag id to one selection filter: 1 coupon, 2 brands and 3 free delivery (as the case
     * comments say), while 4 sends orderby 5; any other id clears it. Only one selection filter is
     * held, so a new tag replaces the previous one, and each choice reloads the list.
     */
    private void onTagSelected(int parentPosition, int position, SelectionParam data) {
        // A null tag becomes the empty string, since a switch on a null String throws; it then
        // falls to default and clears the filter.
        switch (data == null ? "" : data.getId()) {
            case "1":
                // coupon
                selectionFilter = new SignParam("youhui", "1");
                break;
            case "2":
                // brands
                selectionFilter = new SignParam("recBrand", "1");
                break;
            case "3":
                // free delivery
                selectionFilter = new SignParam("freePei", "1");
                break;
            case "4":
                selectionFilter = new SignParam("orderby", "5");
                break;
            default:
                selectionFilter = null;
                break;
        }

        reloadList();
    }


    /**
     * Entry point for the location hint's turn-on button. The permission request runs directly
     * once the privacy policy has been shown, or otherwise as the callback passed to
     * showPrivacyPolicy.
     */
    private void requestLocationWithPrivacyCheck() {
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            requestLocationPermission();
        } else {
            showPrivacyPolicy(this::requestLocationPermission);
        }
    }


    /**
     * Sends one page request built from the adapter's page (1 without an adapter), the current
     * coordinates, keyword and both filters. A call made while loading is true is dropped;
     * refreshList records such a call in reloadPending so it is replayed later.
     */
    private void requestTakeOutList() {
        if (loading) {
            return;
        }
        // Set before the call, so a reload or preload triggered while this request is in flight is
        // held back rather than sent twice.
        loading = true;

        takeOutApi.getShopListByParams(businessAdapter == null ? 1 : businessAdapter.getPage(),
                latitude, longitude, keyword,
                // 排序、筛选参数
                Arrays.asList(sortFilter, selectionFilter),
                new ResultCallback<PageTakeOutBusinessResp, ApiError>() {
                    @Override
                    public void onFail(ApiError apiError) {
                        // Both outcomes end the pull-to-refresh state and clear refreshing before
                        // touching the list.
                        refreshing = false;
                        if (null != getBinding()) {
                            getBinding().refreshLayout.finishRefresh();
                        }
                        resetListState();
                        // loading must be false before the pending reload runs. Otherwise
                        // requestTakeOutList would drop it and refreshList would set reloadPending
                        // again, leaving the list on the old query.
                        loading = false;
                        // reloadPending is not cleared here; refreshList resets it from the
                        // now-false loading flag when the reload starts.
                        if (reloadPending) {
                            reloadList();
                        }
                    }

                    @Override
                    public void onSuccess(PageTakeOutBusinessResp resp) {
                        refreshing = false;
                        if (null != getBinding()) {
                            getBinding().refreshLayout.finishRefresh();
                        }
                        if (resp == null) {
                            resetListState();
                        } else {
                            final PageInfoResp pageInfo = resp.getPageInfo();
                            // A missing page info or a total of zero takes the same path as a
                            // failure, which on page 1 shows an empty list.
                            if (pageInfo != null && pageInfo.getTotalCount() > 0) {
                                appendBusinessPage(pageInfo, resp.getInfoList());
                            } else {
                                resetListState();
                            }
                        }
                        // Same order as onFail: clear loading first, then replay a reload asked
                        // for while this page loaded, so the page just applied is followed by one
                        // for the current query.
                        loading = false;
                        if (reloadPending) {
                            reloadList();
                        }
                    }
                });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // onPageLoaded sets the adapter's loading flag to whether pages remain. True here means
        // the page number that onLoadMoreResult stored may be requested.
        if (businessAdapter != null && businessAdapter.isLoading()) {
            if (getBinding() != null) {
                getBinding().loadingFooter.setNoMoreData(false);
            }
            // If a request is already in flight, requestTakeOutList drops this call; the next
            // scroll or pull asks again.
            requestTakeOutList();
        } else {
            if (getBinding() != null) {
                // No pages remain, so both the custom footer and the refresh layout switch to
                // their no-more state and further pulls stop.
                getBinding().loadingFooter.setNoMoreData(true);
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * 计算下一页数据
     *
     * @param more        是否还有更多数据
     * @param currentPage 当前页码
     * @param listSize    page size
     */
    private void onLoadMoreResult(boolean more, int currentPage, int listSize) {
        // Decides from the adapter flag set just before in onPageLoaded. With pages remaining the
        // next page number is stored: for example, after page 2 the next request asks for page 3.
        if (businessAdapter != null && businessAdapter.isLoading()) {
            businessAdapter.setPage(currentPage + 1);
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().loadingFooter.setNoMoreData(false);
            }
        } else {
            // no more
            if (getBinding() != null) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().loadingFooter.setNoMoreData(true);
            }
            // On the last page the adapter also adds its own end-of-list row, besides the footer
            // state.
            if (businessAdapter != null) {
                businessAdapter.addNoMore();
            }
        }
    }

    /**
     * 刷新列表
     */
    private void reloadList() {
        // Resets the preload marker so the scroll listener can fire again from the top, scrolls
        // the sticky view to 0, and sets refreshing before refreshList reads it; the page
        // callbacks clear it again.
        preloadPosition = 0;
        refreshing = true;
        if (getBinding() != null) {
            getBinding().scrollView.scrollTo(0, 0);
        }
        refreshList();
    }

    /**
     * 搜索外卖实现入口
     *
     * @param activity from
     * @param context  search word
     * @param lat      location latitude
     * @param lng      location longitude
     */
    public static void launch(Activity activity, String context, String lat, String lng) {
        // Does nothing for a null or destroyed activity. The keyword and coordinates travel
        // through TempDataCache rather than Intent extras, and onCreate takes them back with ""
        // and "0" as defaults, which locateIfNoPosition reads as no position.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        final Intent intent = new Intent(activity, WaimaiSearchResultActivity.class);
        // 暂存数据
        TempDataCache.getInstance().put(KEY_KEYWORD, context);
        TempDataCache.getInstance().put(KEY_LAT, lat);
        TempDataCache.getInstance().put(KEY_LNG, lng);
        // The values are cached before startActivity, so they are present when the new activity's
        // onCreate takes them.
        activity.startActivity(intent);
    }

    /**
     * Prepares a new request: footers leave the no-more state, and adapter.reset runs before
     * requestTakeOutList reads getPage, so the request uses the page that reset leaves.
     */
    private void refreshList() {
        preloadPosition = 0;
        if (getBinding() != null) {
            getBinding().loadingFooter.setNoMoreData(false);
            getBinding().refreshLayout.setNoMoreData(false);
        }
        if (businessAdapter != null) {
            // reset
            businessAdapter.reset();

            // clear items
            if (!refreshing) {
                businessAdapter.resetItems();
            }

        }
        // Records whether a request is already running. If one is, requestTakeOutList returns at
        // once and the running request's callback replays this reload.
        reloadPending = loading;
        requestTakeOutList();
    }

    /**
     * When launch gave no position, either outcome also starts locating or the site-city lookup,
     * so several reloads can be issued; one asked while a request is in flight is sent once that
     * request has been handled.
     */
    private void loadModuleInfo() {
        // Requested under the waimai module code. Both outcomes go on to locateIfNoPosition, so a
        // failed module request does not keep the list from loading.
        apiClient.loadModuleInfo("waimai", new ResultCallback<ModuleInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                locateIfNoPosition();
            }

            @Override
            public void onSuccess(ModuleInfoResp moduleInfoResp) {
                moduleInfo = moduleInfoResp;
                locateIfNoPosition();
            }
        });
    }

    /**
     * "0" in either coordinate means launch gave no position. Locating is tried only after the
     * privacy policy was shown; otherwise the site city is used. Returns false, having started
     * nothing, when launch gave a position.
     */
    private boolean locateIfNoPosition() {
        // For example, launch coordinates that are both non-"0" return false at once, while the
        // defaults "0"/"0", or a "0" in only one of them, start locating.
        if (!"0".equals(latitude) && !"0".equals(longitude)) {
            return false;
        }
        // Until the privacy policy has been shown no permission check is made, and the site city
        // is used instead.
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            locateUser();
        } else {
            fetchSiteCity();
        }
        return true;
    }

    /**
     * Fills the title bar's more-menu. Failure hides the more button; success shows it and copies
     * each module, in the order received, into a FuncResp for the menu panel.
     */
    private void loadMoreModules() {
        apiClient.loadMoreModules(new ResultCallback<List<MoreModuleResp>, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                if (getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(false);
                }
            }

            @Override
            public void onSuccess(List<MoreModuleResp> moreModuleResps) {
                if (getBinding() != null) {
                    getBinding().titleBar.setMoreVisible(true);
                }

                final List<FuncResp> list = new ArrayList<>();
                // Field-by-field copy, because the menu panel takes FuncResp items rather than
                // MoreModuleResp.
                for (MoreModuleResp module : moreModuleResps) {
                    FuncResp item = new FuncResp();
                    item.setName(module.getName());
                    item.setCode(module.getCode());
                    item.setIconUrl(module.getIconUrl());
                    item.setUrl(module.getUrl());
                    item.setTitle(module.getTitle());
                    item.setDescription(module.getDescription());
                    item.setLogo(module.getLogo());
                    item.setShowH5(module.isShowH5());
                    list.add(item);
                }
                menuPanelView.setFuncs(list);
            }
        });
    }

    /**
     * Pushes the site-configured texts into the permission hint and the sort category view; a null
     * config leaves the current texts unchanged.
     */
    private void applyTextConfig(TextSiteConfigResp siteConfig) {
        if (siteConfig == null) {
            return;
        }
        if (permissionHintView != null) {
            permissionHintView.refreshText(siteConfig);
        }
        if (getBinding() != null) {
            getBinding().sortCategoryView.refreshText(siteConfig);
        }
    }

    /**
     * Asks for fine and coarse location through PermissionHintHelper's prompt. However the prompt
     * is answered the dispatcher's permission check runs, and confirming also attaches the
     * explanatory hint view first.
     */
    private void requestLocationPermission() {
        String[] p = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        hasLocationPermission = PermissionUtils.hasSelfPermissions(context, p);
        PermissionHintHelper.checkPermissionResult(this, p, new ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionHintHelper.attachHintView(WaimaiSearchResultActivity.this, permissionHintView);
                WaimaiSearchResultActivityPermissionsDispatcher.locateWithPermissionCheck(WaimaiSearchResultActivity.this);
            }

            @Override
            public void onCancel() {
                WaimaiSearchResultActivityPermissionsDispatcher.locateWithPermissionCheck(WaimaiSearchResultActivity.this);
            }
        });
    }

    /**
     * 使用中心站获取城市位置
     */
    private void fetchSiteCity() {
        // The hint view is shown because this path runs when device location is not used, inviting
        // the user to turn it on.
        if (getBinding() != null) {
            getBinding().locatePermissionHintView.setVisibility(View.VISIBLE);
        }
        apiClient.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                // With no city position both coordinates become "0" and are sent as-is; the list
                // still reloads.
                latitude = "0";
                longitude = "0";
                reloadList();
            }

            @Override
            public void onSuccess(SiteCityResp siteCityResp) {
                // A null response is handled like a failure; otherwise the city's own coordinates
                // replace the launch ones. Either way the list reloads.
                latitude = null == siteCityResp ? "0" : siteCityResp.getLat();
                longitude = null == siteCityResp ? "0" : siteCityResp.getLng();
                reloadList();
            }
        });
    }

    /**
     * The adapter's loading flag is used here as "more pages remain", and loadMore and
     * onLoadMoreResult read it back. Data replaces the list only when it is page 1; any later page
     * is appended, also one that lands after a reload has reset the adapter to page 1.
     */
    private void onPageLoaded(boolean more, int currentPage, List<TakeOutBusinessResp> data) {
        // For example, page 1 with 20 shops and more = true sets the flag, replaces the list with
        // those 20 and, through onLoadMoreResult, stores page 2.
        if (businessAdapter != null) {
            businessAdapter.setLoading(more);
            businessAdapter.setData(currentPage == 1, data);
        }
        onLoadMoreResult(true, currentPage, data == null ? 0 : data.size());
    }


    /**
     * Lays the search field out from the start edge up to the clear icon for editing.
     * collapseSearchInput is its inverse.
     */
    void expandSearchInput() {
        if (null == getBinding()) {
            return;
        }
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().searchEditText.getLayoutParams();
        params.removeRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.START_OF, getBinding().imageView.getId());
        getBinding().searchEditText.setLayoutParams(params);
    }

    /**
     * Recentres the field. ALIGN_PARENT_START and START_OF are removed first, because
     * RelativeLayout would otherwise keep them alongside CENTER_IN_PARENT.
     */
    void collapseSearchInput() {
        if (null == getBinding()) {
            return;
        }
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().searchEditText.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_START);
        params.removeRule(RelativeLayout.START_OF);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        getBinding().searchEditText.setLayoutParams(params);
    }

    /**
     * Inflates the layout binding with no parent view.
     */
    @Override
    protected ActivityWaimaiSearchResultBinding createBinding(Context context) {
        return ActivityWaimaiSearchResultBinding.inflate(LayoutInflater.from(context));
    }

    /**
     * Runs from onCreate after initView, so every view the callbacks touch already exists. It is
     * the only place that reloads directly on a position given at launch; without one, the
     * locating or site-city path started by locateIfNoPosition does the reload.
     */
    @Override
    protected void initData() {
        super.initData();

        loadInitialData();

        if (!locateIfNoPosition()) {
            // reload
            reloadList();
        }
    }

    /**
     * Wires every listener and list before initData sends any request. It reads keyword, so
     * onCreate must take the launch values from the cache first; texts come from the cached site
     * config, with string resources as fallback when there is none.
     */
    @Override
    protected void initView() {
        super.initView();

        final TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);

        permissionHintView = PermissionHintHelper.createHintView(this,
                null == siteConfig ? getString(TakeoutResources.StringRes2.locationPermissionTitle) : siteConfig.getTextLocationRequestPermissionTitle(),
                null == siteConfig ? getString(TakeoutResources.StringRes2.locationPermissionDesc) : siteConfig.getTextLocationRequestPermissionDesc()
        );

        getBinding().titleBar.setTitle(null == siteConfig ? getString(TakeoutResources.StringRes2.searchResult) : siteConfig.getTextSearchResult());
        getBinding().titleBar.setPaddingRelative(0, getStatusBarHeight(), 0, 0);
        getBinding().titleBar.setOnClickTitleBarListener(new ModuleTitleBar.TitleBarListener() {
            @Override
            public void onBack() {
                WaimaiSearchResultActivity.super.onBackPressed();
            }

            @Override
            public void onMoreChecked(boolean checked) {
                if (menuPanelView != null) {
                    menuPanelView.toggle();
                }
            }

            @Override
            public void onCirclePost() {
            }
        });

        // Added over the whole content with MATCH_PARENT sizes and hidden until the title bar's
        // more button toggles it; the message badge count is read once here.
        menuPanelView = new MenuPanelView(context);
        menuPanelView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addContentView(menuPanelView, params);
        menuPanelView.setStatusBarHeight(getStatusBarHeight());
        menuPanelView.setBadgeCount(UserSessionStore.getMessageCount(context));

        menuPanelView.setOnClickModuleListener(new MenuPanelView.OnClickModuleListener() {
            @Override
            public void onFuncSelected(@NonNull FuncResp r) {
                if (getBinding() != null) {
                    // Unchecks the more button after a 100 ms delay before leaving for the chosen
                    // module.
                    getBinding().titleBar.setMoreCheckedDelayed(false, 100);
                }
                directMenuModule(r.getCode(), r.getUrl());
            }

            @Override
            public void onReportSelected() {
            }

            @Override
            public void onCloseSelected() {
                // moduleInfo is still null if loadModuleInfo has not answered or has failed; every
                // share field then falls back to an empty string.
                final ShareInfoModel model = new ShareInfoModel(
                        moduleInfo == null ? "" : moduleInfo.getShareTitle(),
                        moduleInfo == null ? "" : moduleInfo.getShareDesc(),
                        moduleInfo == null ? "" : moduleInfo.getModuleUrl(),
                        moduleInfo == null ? "" : moduleInfo.getShareImage());
                final ShareFuncConfig config = new ShareFuncConfig(moduleInfo == null ? "" : moduleInfo.getModuleUrl());
                openShare(model, config);
            }
        });

        // title view
        getBinding().secondaryLayout.setOnClickListener(v -> {
            // A tap on the title area is forwarded to the search field's click handler, after the
            // same fast double-tap guard.
            if (null == getBinding() || CommonUtil.isFastDoubleClick(getBinding().secondaryLayout)) {
                return;
            }
            getBinding().searchEditText.callOnClick();
        });

        // search view
        getBinding().searchEditText.setOnClickListener(v -> {
            if (null == getBinding() || CommonUtil.isFastDoubleClick(getBinding().searchEditText)) {
                return;
            }

            // expand and edit
            getBinding().divider.setAlpha(1);
            // Editing is enabled only from this tap. initView, onSearchAction and
            // onClearSearchClick all disable the field again.
            KeyboardUtils.enable(getBinding().searchEditText);
            expandSearchInput();
        });

        getBinding().searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null == getBinding()) {
                    return;
                }
                // Keeps the clear icon in step with the text, hidden when the field is empty;
                // onClearSearchClick relies on this to ignore taps.
                getBinding().imageView.setVisibility(
                        TextUtils.isEmpty(
                                getBinding().searchEditText.getText()
                        ) ? View.GONE : View.VISIBLE
                );
            }
        });

        // The keyboard shows a search key, whose action reaches onSearchAction; the field starts
        // disabled until it is tapped.
        getBinding().searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        getBinding().searchEditText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        KeyboardUtils.disableEditText(getBinding().searchEditText);

        // show
        if (!TextUtils.isEmpty(keyword)) {
            // A launch keyword fills the field, which also shows the clear icon through the
            // watcher, and the field is laid out expanded.
            getBinding().searchEditText.setText(keyword);
            expandSearchInput();
        }

        getBinding().imageView.setOnClickListener(v -> onClearSearchClick(v));
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pulling the footer requests the next page only if pages remain.
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // hide all sort categories when refresh
                if (null != getBinding()) {
                    // Closes and clears the sort category panel before the reload.
                    getBinding().sortCategoryView.animateHide();
                    getBinding().sortCategoryView.clearSortCategories();
                }

                preloadPosition = 0;
                refreshing = true;
                reloadList();

                // The pull indicator closes here at once rather than when the request answers; the
                // request callbacks call finishRefresh again.
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishRefresh();
            }
        });

        getBinding().refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                if (null != getBinding()) {
                    // While the footer is pulled the layout takes the footer background colour,
                    // transparent otherwise, and the scroll view's sticky offset follows the
                    // footer offset.
                    getBinding().refreshLayout.setBackgroundColor(
                            (percent > 0) ? ImageUtils.getColorById(context, TakeoutResources.ColorResources.refreshFooterBackground) : Color.TRANSPARENT
                    );
                    getBinding().scrollView.setStickyOffset(offset);
                }
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                if (null != getBinding()) {
                    // A header pull paints white behind the header, transparent at rest.
                    getBinding().refreshLayout.setBackgroundColor((percent > 0) ? Color.WHITE : Color.TRANSPARENT);
                }
            }
        });

        // Scroll offsets go to onScrollChanged, which only stores them.
        getBinding().scrollView.setOnVerticalScrollChangeListener((v, newScrollY, oldScrollY, dy) -> onScrollChanged(v, newScrollY, oldScrollY, dy));

        getBinding().sortTabsView.setOnClickSortTabsListener(new WaimaiListSortTabsView.OnSortTabsClickListener() {
            @Override
            public void onGeneralSort() {
                // 显示或隐藏排序分类
                if (getBinding() == null) {
                    return;
                }
                // The general sort tab only toggles the category panel; the sort changes and the
                // list reloads only when a category is picked.
                if (getBinding().sortCategoryView.getVisibility() == View.VISIBLE) {
                    getBinding().sortCategoryView.animateHide();
                } else {
                    getBinding().sortCategoryView.animateShow();
                }
            }

            @Override
            public void onSalesFirst() {
                if (getBinding() != null) {
                    getBinding().sortCategoryView.animateHide();
                }
                // Sales-first sends orderby 2 and the default tab orderby 1, the same codes the
                // category panel uses for positions 2 and 1.
                sortFilter = new SignParam("orderby", "2");
                reloadList();
            }

            @Override
            public void onDefaultTab() {
                if (getBinding() != null) {
                    getBinding().sortCategoryView.animateHide();
                }
                sortFilter = new SignParam("orderby", "1");
                reloadList();
            }
        });

        // sort categories
        getBinding().sortCategoryView.setOnClickSortCategoryListener(new TakeOutSortCategoryExpandView.OnClickSortCategoryListener() {
            @Override
            public void onCategorySelected(int position, String defaultName) {
                if (getBinding() != null) {
                    // 更新排序标签名称
                    getBinding().sortTabsView.setSortCategoryName(defaultName);
                    // 点击后隐藏
                    getBinding().sortCategoryView.animateHide();
                }
                // Positions 1 to 4 map to orderby 1 to 4; any other position removes the sort
                // parameter. The chosen name is shown on the sort tab before the reload.
                switch (position) {
                    case 1:
                        sortFilter = new SignParam("orderby", "1");
                        break;
                    case 2:
                        sortFilter = new SignParam("orderby", "2");
                        break;
                    case 3:
                        sortFilter = new SignParam("orderby", "3");
                        break;
                    case 4:
                        sortFilter = new SignParam("orderby", "4");
                        break;
                    default:
                        sortFilter = null;
                        break;
                }

                reloadList();
            }

            @Override
            public void onDismiss() {
                // 取消
                if (getBinding() != null) {
                    getBinding().sortCategoryView.animateHide();
                }
            }
        });

        // Filter tags sit in a four-column grid; a tap goes to onTagSelected, which sets the
        // selection filter and reloads.
        getBinding().resultRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, TakeoutResources.ColorResources.listDivider, 6.0F))
                .W(PaintFactory.createColorResPaint(context, TakeoutResources.ColorResources.listDivider, 3.0F))
                .J(true)
                .U();
        getBinding().resultRecyclerView.addItemDecoration(divider);
        final WaimaiListTagsAdapter adapter = new WaimaiListTagsAdapter(context, "#f5f5f7");
        getBinding().resultRecyclerView.setAdapter(adapter);
        adapter.setListener(this::onTagSelected);

        getBinding().locatePermissionHintView.setTriangleVisible(false);
        // The location hint's button goes through the privacy check before any permission request.
        getBinding().locatePermissionHintView.setOnClickTurnOnLocateListener(this::requestLocationWithPrivacyCheck);
        // configure
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(linearLayoutManager);
        getBinding().recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, TakeoutResources.ColorResources.listDivider, 10.0F))
                .J(true)
                .Y()
        );
        businessAdapter = new WaimaiBusinessAdapter(context);
        businessAdapter.setListener(new WaimaiBusinessAdapter.OnItemActionListener() {
            @Override
            public void onShopClick(int position, TakeOutBusinessResp data) {
                openDetailPage(data.getUrl());
            }

            @Override
            public void onFoodClick(int position, TakeOutBusinessResp data, TakeOutBusinessResp.FoodInfo info) {
                // For example, a shop url U with typeId 7 and food id 42 opens
                // U?typeid=7&foodid=42.
                final String url = data.getUrl() + "?typeid=" + data.getTypeId() + "&foodid=" + info.getId();
                openDetailPage(url);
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
                // findLastVisibleItemPosition returns -1 when nothing is laid out, so the preload
                // check is skipped.
                final int position = linearLayoutManager.findLastVisibleItemPosition();
                if (position < 0) {
                    return;
                }
                // 距列表末尾不足10项时预加载下一页
                if (preloadPosition != position && position >= businessAdapter.getItemCount() - 10F) {
                    preloadPosition = position;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);

                    // 预加载更多数据
                    loadMore();
                }
            }
        });
    }

    /**
     * Runs only with both location permissions granted. It locates the current site city using the
     * configured map type, or the default type string when none is set, then rebuilds both API
     * clients and reports the outcome to locationHandler, which reloads the list on the main
     * looper.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locate() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        hasLocationPermission = true;

        // locate the current site city
        final AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
        final String mapType = (config == null || TextUtils.isEmpty(config.getCurrentMapType())) ? "baidu" : config.getCurrentMapType();

        final MapLocationService service = new MapLocationService(context);
        service.locateCurrentSiteCity(mapType, new ResultCallback<SiteCity, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                // Both outcomes rebuild the clients. On failure the takeout client gets no city
                // id, and the handler falls back to the site city.
                apiClient = new ServerApiClient(context);
                takeOutApi = new TakeoutClient(context, null);
                if (locationHandler != null) {
                    // failed
                    locationHandler.sendMessage(Message.obtain(locationHandler, MSG_LOCATION_FAILED));
                }
            }

            @Override
            public void onSuccess(SiteCity siteCity) {
                apiClient = new ServerApiClient(context);
                takeOutApi = new TakeoutClient(context, siteCity == null ? null : siteCity.getCityId());
                if (siteCity == null) {
                    if (locationHandler != null) {
                        // failed
                        locationHandler.sendMessage(Message.obtain(locationHandler, MSG_LOCATION_FAILED));
                    }
                } else {
                    // The coordinates are read from LocationStore rather than from siteCity,
                    // before the reload is posted.
                    latitude = LocationStore.getLatitude(context);
                    longitude = LocationStore.getLongitude(context);
                    if (locationHandler != null) {
                        locationHandler.sendMessage(Message.obtain(locationHandler, MSG_LOCATION_OK, null));
                    }
                }
            }
        });
    }

    /**
     * Order matters here: context, clients and handler exist before any view callback or request,
     * and the launch values leave TempDataCache before initView reads keyword. The defaults passed
     * are "" for the keyword and "0" for each coordinate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);


        context = this;
        apiClient = new ServerApiClient(context);
        takeOutApi = new TakeoutClient(context, null);
        // onCreate runs on the main thread, so this is the main looper, and messages posted from
        // the location callbacks are handled there.
        locationHandler = new LocationHandler(Looper.myLooper(), this);

        final TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);

        permissionNeverAskHint = siteConfig == null ? getString(TakeoutResources.StringRes2.locationPermissionNeverAskHint) : siteConfig.getTextLocationRequestPermissionNeverAskHint();

        // get data
        keyword = (String) TempDataCache.getInstance().takeValue(KEY_KEYWORD, "");
        latitude = (String) TempDataCache.getInstance().takeValue(KEY_LAT, "0");
        longitude = (String) TempDataCache.getInstance().takeValue(KEY_LNG, "0");

        initView();
        applyTextConfig(siteConfig);
        initData();
    }

    /**
     * Pairs with the EventBus registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Forwards the result to the generated dispatcher, which then calls locate,
     * onLocationPermissionDenied or onLocationPermissionNeverAskAgain.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WaimaiSearchResultActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Permissions can be granted outside the app while the screen is in the background, so the
     * flag is read again on every resume and the turn-on hint is hidden once they are granted;
     * locating is not restarted here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        hasLocationPermission = PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // 已有位置权限时隐藏开启定位提示
        if (getBinding() != null && hasLocationPermission) {
            getBinding().locatePermissionHintView.setVisibility(View.GONE);
        }
    }

    /**
     * Denied once: the explanatory hint is removed and the list keeps the position it already has.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionDenied() {
        PermissionHintHelper.dismissHintView(permissionHintView);
        hasLocationPermission = false;
    }

    /**
     * Denied with don't-ask-again: after a delay a dialog shows the never-ask text read in
     * onCreate.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionNeverAskAgain() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, permissionNeverAskHint, permissionHintView);
        hasLocationPermission = false;
    }

    /**
     * Holds the activity weakly, so a message arriving after it is gone finds null and does
     * nothing. MSG_LOCATION_FAILED falls back to the site city and reloads; MSG_LOCATION_OK reloads.
     */
    static class LocationHandler extends WeakReferenceHandler<WaimaiSearchResultActivity> {

        LocationHandler(Looper looper, WaimaiSearchResultActivity o) {
            super(looper, o);
        }

        @Override
        protected void handleMessage(WaimaiSearchResultActivity o, Message msg) {
            if (o == null) {
                return;
            }
            // The failed path asks for the site city as fetchSiteCity does, but without showing
            // the location hint view. Both outcomes reload, with "0" coordinates on failure or a
            // null response.
            if (msg.what == MSG_LOCATION_FAILED) {
                o.apiClient.loadSiteCity(new ResultCallback<SiteCityResp, ApiError>() {
                    @Override
                    public void onFail(ApiError apiError) {
                        o.latitude = "0";
                        o.longitude = "0";
                        o.reloadList();
                    }

                    @Override
                    public void onSuccess(SiteCityResp siteCityResp) {
                        o.latitude = null == siteCityResp ? "0" : siteCityResp.getLat();
                        o.longitude = null == siteCityResp ? "0" : siteCityResp.getLng();
                        o.reloadList();
                    }
                });
            } else if (msg.what == MSG_LOCATION_OK) {
                // Success only reloads, because locate has already stored the new coordinates and
                // clients before posting.
                o.reloadList();
            }
        }
    }
}

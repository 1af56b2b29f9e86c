/*
 * Shows a paged list of recruiting enterprises that the user narrows with three overlay panels
 * (area or nearby address, filter selection, sort) and a title-bar keyword search. Each panel or
 * search writes into the shared filterParams or selectedAddress and then restarts the list through
 * resetAndLoad. resetAndLoad picks the nearby or the filtered request from locationSortEnabled,
 * and both feed handleListResult or clearEnterpriseList, while pull-to-refresh and scrolling near
 * the end drive further pages. onCreate must run refreshText, then initView, then initData,
 * because view setup reads the loaded texts and the first load needs the adapters.
 */
package cn.calsaza.uikit.ui.recruit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecruitEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.UserTakeoutAddressResp;
import cn.calsaza.uikit.base.BaseBindingActivity;
import cn.calsaza.uikit.common.helper.AddressCache;
import cn.calsaza.uikit.common.helper.MapLocationService;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.RecruitFilterParams;
import cn.calsaza.uikit.model.SiteCity;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitListEnterpriseAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ActivityRecruitEnterpriseListBinding;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitEnterpriseListParamSelectionExpandView;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitEnterpriseListSortExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitEnterpriseListTitleBar;
import cn.calsaza.uikit.ui.recruit.widget.RecruitPositionListAreaExpandView;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import error.ApiError;

import java.util.List;

import NetworkCallbacks.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback2.ConfirmListener;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Marks the class for PermissionsDispatcher, which supplies the
 * RecruitEnterpriseListActivityPermissionsDispatcher helper used below to reach the annotated
 * locateUser, onLocationDenied and onLocationNeverAskAgain methods.
 */
@RuntimePermissions
public class RecruitEnterpriseListActivity extends BaseBindingActivity<ActivityRecruitEnterpriseListBinding> {

    /**
     * Intent extra key for the initial sort, built from the simple class name, which gives
     * "RecruitEnterpriseListActivity.orderby". open writes it as a string and onCreate reads it
     * back.
     */
    private static final String KEY_ORDER_BY = RecruitEnterpriseListActivity.class.getSimpleName() + ".orderby";
    /**
     * Set to this activity at the start of onCreate, before any view, client or panel is built,
     * and used wherever a Context is needed.
     */
    private Context context;

    /**
     * Main paged results; the adapter keeps the next page number (getPage) and a has-more flag
     * (isLoading) that handleListResult updates after every page.
     */
    private RecruitListEnterpriseAdapter enterpriseAdapter;
    /**
     * Second list with the same adapter type, built in initView with recruiter info hidden.
     */
    private RecruitListEnterpriseAdapter recommendAdapter;
    /**
     * Queried by the scroll listeners for the last visible position that triggers load-more.
     */
    private LinearLayoutManager enterpriseLayoutManager;
    private LinearLayoutManager recommendLayoutManager;
    /**
     * Last visible position that already triggered a load-more, so the same position does not fire
     * twice; resetAndLoad sets both back to 0 so the trigger works again after a reload.
     */
    private int enterpriseLastPosition = 0;
    private int recommendLastPosition = 0;

    /**
     * The three overlay panels are created in initView, so nothing may call them before initView
     * has run.
     */
    private RecruitEnterpriseListSortExpandView sortView;
    private RecruitEnterpriseListParamSelectionExpandView paramSelectionView;
    private RecruitPositionListAreaExpandView areaView;
    private PermissionRequestHintView permissionHintView;
    private RecruitApiClient apiClient;
    /**
     * Holds keyword, sort id, area ids and selection params; every change to it is followed by
     * reloadList, and requests read it through getEnterpriseServerParamList.
     */
    private RecruitFilterParams filterParams;
    /**
     * Address picked for nearby mode; its lat and lng strings go to the nearby request, or empty
     * strings when it is null.
     */
    private UserTakeoutAddressResp selectedAddress;
    /**
     * When true, loads use the nearby endpoint; only picking a nearby address sets it, and
     * confirming areas, clearing areas or cancelling nearby clears it.
     */
    private boolean locationSortEnabled = false;
    private SiteCity currentCity;
    /**
     * Filled by a successful locate or by the address picker result; while it is null,
     * checkLocationPermission still starts a location request.
     */
    private Location currentLocation;
    /**
     * Set by pull-to-refresh so resetAndLoad keeps the visible items until new data arrives; both
     * enterprise request callbacks set it back to false.
     */
    private boolean refreshing = false;
    /**
     * One in-flight guard per request kind, so a second load of the same kind is dropped until the
     * first finishes.
     */
    private boolean enterpriseLoading = false;
    private boolean nearbyLoading = false;
    private boolean recommendLoading = false;
    //  每次重置列表时递增，用于忽略旧请求的返回结果
    private int listRequestSeq = 0;
    //  标记当前操作的是企业列表还是推荐列表
    private boolean enterpriseTabSelected = true;

    //  重新加载列表数据
    private void reloadList() {
        // Filter, search, sort, refresh and page-reload events all funnel through here, so
        // changing resetAndLoad changes all of them.
        resetAndLoad();
    }

    //  请求失败或无数据时结束加载并清空企业列表
    private void clearEnterpriseList() {
        if (getBinding() == null || enterpriseAdapter == null) return;
        // Page 1 means the first page itself failed, so the list is emptied and the footer hidden;
        // on a later page appendData is called instead, leaving earlier pages to the adapter
        // rather than clearing them.
        getBinding().refreshLayout.setNoMoreData(false);
        getBinding().refreshLayout.finishLoadMore(false);
        if (enterpriseAdapter.getPage() == 1) {
            enterpriseAdapter.refresh(null);
            getBinding().footer.setVisibility(View.GONE);
        } else {
            enterpriseAdapter.appendData(null);
        }
    }

    //  成功获取分页企业数据后刷新当前操作的列表，统一处理分页累积与刷新重置逻辑
    private void handleListResult(PageRecruitEnterpriseResp resp) {
        // Works out the page just received and whether more remain, then updates the adapter
        // chosen by enterpriseTabSelected, not by which request returned.
        if (getBinding() == null || resp == null) return;

        boolean hasNextPage;
        int currentPage;
        PageInfoResp pageInfo = resp.getPageInfo();
        if (pageInfo == null) {
            // Without page info the adapter's own page number stands in, and hasNextPage below
            // comes out false, so the list is treated as finished.
            currentPage = enterpriseAdapter == null ? 1 : enterpriseAdapter.getPage();
        } else {
            currentPage = pageInfo.getCurrentPage();
        }
        // Example: currentPage 2 with totalPage 5 gives true; currentPage 5 with totalPage 5 gives
        // false.
        hasNextPage = pageInfo != null && currentPage < pageInfo.getTotalPage();
        if (enterpriseTabSelected) {
            if (enterpriseAdapter == null) return;
            enterpriseAdapter.setLoading(hasNextPage);
            // The first argument is true only when the server reports page 1.
            enterpriseAdapter.updateData(currentPage == 1, resp.getEnterpriseList());
            // isLoading now mirrors hasNextPage, so on a next page the adapter's page advances,
            // for example from 2 to 3, and the next load request sends that number.
            if (enterpriseAdapter.isLoading()) {
                enterpriseAdapter.setPage(currentPage + 1);
                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().footer.setNoMoreData(false);
            } else {
                // Last page: load-more is closed for good and the adapter adds its no-more row.
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().footer.setNoMoreData(true);
                enterpriseAdapter.addNoMore();
            }
        } else {
            // Same steps as the enterprise branch, applied to the recommend adapter.
            if (recommendAdapter == null) return;
            recommendAdapter.setLoading(hasNextPage);
            recommendAdapter.updateData(currentPage == 1, resp.getEnterpriseList());
            if (recommendAdapter.isLoading()) {
                recommendAdapter.setPage(currentPage + 1);
                getBinding().refreshLayout.finishLoadMore(true);
                getBinding().footer.setNoMoreData(false);
            } else {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                getBinding().footer.setNoMoreData(true);
                recommendAdapter.addNoMore();
            }
        }
    }

    //  请求失败或无数据时结束加载并清空推荐列表
    private void clearRecommendList() {
        // Mirrors clearEnterpriseList for the recommend adapter and its page number.
        if (getBinding() == null || recommendAdapter == null) return;
        getBinding().refreshLayout.setNoMoreData(false);
        getBinding().refreshLayout.finishLoadMore(false);
        if (recommendAdapter.getPage() == 1) {
            recommendAdapter.refresh(null);
            getBinding().footer.setVisibility(View.GONE);
        } else {
            recommendAdapter.appendData(null);
        }
    }

    //  软键盘显示时展开标题栏
    private void onKeyboardChanged(boolean visible) {
        // Only the shown keyboard case acts; hiding the keyboard leaves the title bar as it is.
        if (visible) {
            if (getBinding() != null) {
                getBinding().titleBar.expand();
            }
        }
    }

    //  页面垂直滚动时展开标题栏
    private void onVerticalScrolled(View v, int scrollX, int scrollY, int oldScrollY) {
        if (getBinding() != null) {
            getBinding().titleBar.expand();
        }
    }

    //  收起排序和筛选视图，切换地区视图的展开状态
    private void onParamClick(View v) {
        // The sort and filter panels are closed before the area panel is toggled, so panels do not
        // stack.
        sortView.hide();
        paramSelectionView.applyAndHide();
        areaView.toggle();
    }

    //  收起排序和地区视图，切换筛选视图的展开状态
    private void onAreaClick(View v) {
        // The sort and area panels are closed before the filter panel is toggled.
        sortView.hide();
        areaView.cancelAndHide();
        paramSelectionView.toggle();
    }

    //  选中排序方式后更新排序文字并重新加载
    private void onSortSelected(int id, String name) {
        if (getBinding() == null) return;
        getBinding().fourthText.setText(name);
        // The 8-digit string is ARGB with full alpha, the same blue as "#256CFA" used for other
        // active labels.
        getBinding().fourthText.setTextColor(Color.parseColor("#FF256CFA"));
        // The id is stored as a decimal string, for example 3 becomes "3", then the list restarts
        // from page 1.
        filterParams.setSortId(String.valueOf(id));
        reloadList();
    }

    //  企业列表项点击，跳转到企业详情页面
    private void onEnterpriseClicked(int position, int itemType, RecruitEnterpriseResp entity) {
        // Only the entity id is used; position and item type are ignored.
        RecruitEnterpriseDetailActivity.open(this, entity.getId());
    }

    //  推荐列表项点击，跳转到企业详情页面
    private void onRecommendClicked(int position, int itemType, RecruitEnterpriseResp entity) {
        RecruitEnterpriseDetailActivity.open(this, entity.getId());
    }

    //  按筛选条件分页加载企业列表数据
    private void loadEnterpriseList() {
        // This flag drops any load-more made while a request is still in flight. Both callbacks
        // clear it once they have finished, and resetAndLoad clears it for a new list.
        if (enterpriseLoading) return;
        // Captures the current sequence so the callbacks can tell whether a reset happened while
        // this request was in flight.
        enterpriseLoading = true;
        final int requestSeq = listRequestSeq;
        // The page number comes from enterpriseAdapter, advanced by handleListResult; a null
        // filterParams sends a null parameter list.
        apiClient.getEnterprisePageFiltered(enterpriseAdapter.getPage(), filterParams == null ? null : filterParams.getEnterpriseServerParamList(), new ResultCallback<PageRecruitEnterpriseResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // Returns for a destroyed view or a stale sequence; a stale callback leaves
                // enterpriseLoading alone because resetAndLoad already cleared it for the newer
                // request.
                if (getBinding() == null || requestSeq != listRequestSeq) return;
                refreshing = false;
                getBinding().refreshLayout.finishRefresh();
                onLoadFailed();
                enterpriseLoading = false;
            }

            @Override
            public void onSuccess(PageRecruitEnterpriseResp resp) {
                if (getBinding() == null || requestSeq != listRequestSeq) return;
                refreshing = false;
                getBinding().refreshLayout.finishRefresh();
                if (resp == null) {
                    onLoadFailed();
                } else {
                    PageInfoResp pageInfoResp = resp.getPageInfo();
                    // A null page info, a negative total count and an empty list are all handled
                    // like a failed request, which clears the enterprise list.
                    if (pageInfoResp == null || pageInfoResp.getTotalCount() < 0) {
                        onLoadFailed();
                    } else {
                        if (resp.getEnterpriseList() == null || resp.getEnterpriseList().isEmpty()) {
                            onLoadFailed();
                        } else {
                            // A good page marks the enterprise side so handleListResult writes
                            // into enterpriseAdapter.
                            enterpriseTabSelected = true;
                            handleListResult(resp);
                        }
                    }
                }
                enterpriseLoading = false;
            }
        });
    }

    //  按所选地址的经纬度分页加载附近企业列表数据
    private void loadNearbyEnterpriseList() {
        // Same pattern as loadEnterpriseList with its own flag, so a filtered and a nearby request
        // can each be in flight once.
        if (nearbyLoading) return;
        nearbyLoading = true;
        final int requestSeq = listRequestSeq;
        // Uses the enterprise adapter's page plus the selected address coordinates as strings.
        apiClient.getNearbyEnterprisePage(enterpriseAdapter.getPage(), filterParams == null ? null : filterParams.getEnterpriseServerParamList(), selectedAddress == null ? "" : selectedAddress.getLat(), selectedAddress == null ? "" : selectedAddress.getLng(), new ResultCallback<PageRecruitEnterpriseResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (getBinding() == null || requestSeq != listRequestSeq) return;
                refreshing = false;
                getBinding().refreshLayout.finishRefresh();
                onLoadFailed();
                nearbyLoading = false;
            }

            @Override
            public void onSuccess(PageRecruitEnterpriseResp resp) {
                if (getBinding() == null || requestSeq != listRequestSeq) return;
                refreshing = false;
                getBinding().refreshLayout.finishRefresh();
                if (resp == null) {
                    onLoadFailed();
                } else {
                    PageInfoResp pageInfoResp = resp.getPageInfo();
                    if (pageInfoResp == null || pageInfoResp.getTotalCount() < 0) {
                        onLoadFailed();
                    } else {
                        if (resp.getEnterpriseList() == null || resp.getEnterpriseList().isEmpty()) {
                            onLoadFailed();
                        } else {
                            enterpriseTabSelected = true;
                            handleListResult(resp);
                        }
                    }
                }
                nearbyLoading = false;
            }
        });
    }

    //  分页加载推荐企业列表数据
    private void loadRecommendList() {
        // Unlike the two enterprise loads, this one captures no listRequestSeq and has no binding
        // check, so its callbacks act on every result they receive.
        if (recommendLoading) return;
        recommendLoading = true;
        // Page defaults to 1 without an adapter; the second argument is the enterprise adapter's
        // id string, or an empty string when that adapter is absent.
        apiClient.getEnterprisePage(recommendAdapter != null ? recommendAdapter.getPage() : 1, enterpriseAdapter == null ? "" : enterpriseAdapter.getEnterpriseIds(), new ResultCallback<PageRecruitEnterpriseResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                clearRecommendList();
                recommendLoading = false;
            }

            @Override
            public void onSuccess(PageRecruitEnterpriseResp resp) {
                if (resp == null) {
                    clearRecommendList();
                } else {
                    PageInfoResp pageInfoResp = resp.getPageInfo();
                    if (pageInfoResp == null || pageInfoResp.getTotalCount() < 0) {
                        clearRecommendList();
                    } else {
                        if (resp.getEnterpriseList() == null || resp.getEnterpriseList().isEmpty()) {
                            clearRecommendList();
                        } else {
                            // Passes through handleListResult with whatever enterpriseTabSelected
                            // currently holds; this path does not change it.
                            handleListResult(resp);
                        }
                    }
                }
                recommendLoading = false;
            }
        });
    }

    //  重置加载状态并重新加载企业列表数据
    private void resetAndLoad() {
        if (getBinding() == null) return;
        // Zeroing the last trigger positions lets load-more fire again at the same positions in
        // the new list.
        enterpriseLastPosition = 0;
        recommendLastPosition = 0;
        getBinding().footer.setNoMoreData(false);
        getBinding().footer.setVisibility(View.VISIBLE);
        getBinding().refreshLayout.setNoMoreData(false);
        // The recommend header and list are hidden on every reset; only showRecommend makes them
        // visible again.
        getBinding().secondText.setVisibility(View.GONE);
        getBinding().gridView.setVisibility(View.GONE);
        if (recommendAdapter != null) {
            recommendAdapter.reset();
        }
        enterpriseAdapter.reset();
        // During pull-to-refresh the current items stay on screen until the response replaces
        // them.
        if (!refreshing) {
            enterpriseAdapter.resetItems();
        }
        // Incrementing the sequence makes any response from an earlier request be ignored.
        listRequestSeq++;
        // Both enterprise flags are cleared so the in-flight request, whose result will now be
        // dropped, cannot block the new one; recommendLoading is left as it is.
        enterpriseLoading = false;
        nearbyLoading = false;
        if (locationSortEnabled) {
            loadNearbyEnterpriseList();
        } else {
            loadEnterpriseList();
        }
    }

    //  检查定位权限，尚未获取位置时申请定位
    private void checkLocationPermission() {
        // Both fine and coarse location are checked together, matching the annotated methods
        // below.
        final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        PermissionHintHelper.checkPermissionResult(this, permissions, new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirm shows the hint view and then requests; cancel requests without the hint;
                // both skip the request once a location is known.
                if (currentLocation == null) {
                    PermissionHintHelper.attachHintView(RecruitEnterpriseListActivity.this, permissionHintView);
                    RecruitEnterpriseListActivityPermissionsDispatcher.locateUserWithPermissionCheck(RecruitEnterpriseListActivity.this);
                }
            }

            @Override
            public void onCancel() {
                if (currentLocation == null) {
                    RecruitEnterpriseListActivityPermissionsDispatcher.locateUserWithPermissionCheck(RecruitEnterpriseListActivity.this);
                }
            }
        });
    }

    //  打开企业列表页面，使用默认排序
    public static void open(Activity from) {
        // Uses "1" as the sort value passed to the two-argument open.
        open(from, String.valueOf(1));
    }

    //  加载失败时清空企业列表
    private void onLoadFailed() {
        clearEnterpriseList();
    }

    //  读取站点文字配置，没有配置时使用默认文案
    private void refreshText() {
        // The resource fallback applies only when the whole config is missing; a present config is
        // used field by field as returned.
        TextSiteConfigResp textResp = LanguageConfigCache.getSiteConfig(context);
        textSelection = textResp == null ? getString(RecruitResources.StringRes2.text_selection) : textResp.getTextSelection();
        textArea = textResp == null ? getString(RecruitResources.StringRes2.text_area) : textResp.getTextArea();
        textSmartSort = textResp == null ? getString(RecruitResources.StringRes2.text_smart_sort) : textResp.getTextSmartSort();
        textWhole = textResp == null ? context.getString(RecruitResources.StringRes2.text_whole) : textResp.getTextWhole();
        textPermissionNeverAskHint = textResp == null ? getString(RecruitResources.StringRes2.text_location_permission_never_ask_hint) : textResp.getTextLocationRequestPermissionNeverAskHint();
        textPermissionTitle = textResp == null ? getString(RecruitResources.StringRes2.text_location_permission_title) : textResp.getTextLocationRequestPermissionTitle();
        textPermissionDesc = textResp == null ? getString(RecruitResources.StringRes2.text_location_permission_desc) : textResp.getTextLocationRequestPermissionDesc();
        textRecommendEnterprise = textResp == null ? getString(RecruitResources.StringRes2.text_recommend_enterprise) : textResp.getTextRecommendEnterprise();
    }

    //  显示推荐企业列表并加载数据
    private void showRecommend() {
        // Reveals the views resetAndLoad hides, empties the recommend items and loads the
        // recommend list from that adapter's current page.
        if (getBinding() == null) return;
        getBinding().secondText.setVisibility(View.VISIBLE);
        getBinding().gridView.setVisibility(View.VISIBLE);
        recommendAdapter.resetItems();
        loadRecommendList();
    }

    /**
     * Display strings filled by refreshText; initView reads them, so refreshText must run first,
     * and onPageReload refills them.
     */
    private String textSelection;
    private String textArea;
    private String textSmartSort;
    private String textWhole;
    private String textPermissionNeverAskHint;
    private String textPermissionTitle;
    private String textPermissionDesc;
    private String textRecommendEnterprise;
    /**
     * Status bar height plus 89dp, computed in onCreate; each overlay panel uses it as its top
     * margin so it opens below the header bar.
     */
    private int topOffset;

    @Override
    protected void initData() {
        // Starts the first list load; it relies on the adapters created in initView.
        super.initData();
        reloadList();
    }

    //  初始化标题栏、筛选栏、展开视图以及企业列表和推荐列表
    @Override
    protected void initView() {
        super.initView();
        // Built from the permission texts, so refreshText must already have run.
        permissionHintView = PermissionHintHelper.createHintView(this, textPermissionTitle, textPermissionDesc);
        // Top padding equal to the status bar height keeps content below the status bar.
        getBinding().bottomLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        // Showing the keyboard or scrolling the page both expand the title bar.
        setKeyboardListener(getBinding().bottomLayout, this::onKeyboardChanged);
        getBinding().scrollView.setOnVerticalScrollChangeListener(this::onVerticalScrolled);
        getBinding().titleBar.setOnClickRecruitPositionListTitleBarListener(new RecruitEnterpriseListTitleBar.TitleBarListener() {
            @Override
            public void onSearch(String value) {
                //  使用标题栏的搜索字符串
                filterParams.setKeyword(value);
                // The keyword is stored as given and the list restarts from page 1.
                reloadList();
            }

            @Override
            public void onBack() {
                RecruitEnterpriseListActivity.super.onBackPressed();
            }
        });
        // Tapping the list header closes the filter and area panels and toggles the sort panel.
        getBinding().listHeaderLayout.setOnClickListener(v -> {
            paramSelectionView.applyAndHide();
            areaView.cancelAndHide();
            sortView.toggle();
        });
        getBinding().fourthText.setText(textSmartSort);
        getBinding().filterLayout.setOnClickListener(this::onParamClick);
        String cityName = SiteCityUtils.getCityName(context);
        // The two strings are joined with no separator.
        getBinding().firstText.setText(TextUtils.concat(textWhole, cityName));
        getBinding().sortLayout.setOnClickListener(this::onAreaClick);
        getBinding().thirdText.setText(textSelection);
        // Each panel starts hidden, fills the screen width and height, and is added over the
        // content with topOffset as its top margin.
        sortView = new RecruitEnterpriseListSortExpandView(context);
        sortView.setVisibility(View.GONE);
        // A chosen sort updates the label and reloads through onSortSelected.
        sortView.setOnClickPositionSortListener((id, name) -> onSortSelected(id, name));
        RelativeLayout.LayoutParams sortLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sortLayoutParams.topMargin = topOffset;
        addContentView(sortView, sortLayoutParams);
        paramSelectionView = new RecruitEnterpriseListParamSelectionExpandView(context);
        paramSelectionView.setVisibility(View.GONE);
        paramSelectionView.setOnConfigParamListener(new RecruitEnterpriseListParamSelectionExpandView.ParamSelectionListener() {
            @Override
            public void onReset() {
                if (getBinding() == null) return;
                getBinding().thirdText.setText(textSelection);
                getBinding().thirdText.setTextColor(Color.parseColor("#212121"));
                // Resetting restores the plain label and dark text, clears the selection params
                // and restarts the list.
                filterParams.resetEnterpriseListSelectionParams();
                reloadList();
            }

            @Override
            public void onConfirm(RecruitFilterParams params, int totalSelected) {
                if (getBinding() == null) return;
                if (totalSelected > 0) {
                    // Example: textSelection "Filter" with 3 selections gives "Filter(3)" in blue;
                    // zero selections restores the plain label.
                    getBinding().thirdText.setText(String.format(textSelection + "(%1$s)", totalSelected));
                    getBinding().thirdText.setTextColor(Color.parseColor("#256CFA"));
                } else {
                    getBinding().thirdText.setText(textSelection);
                    getBinding().thirdText.setTextColor(Color.parseColor("#212121"));
                }
                // The panel's params are copied into the shared filterParams before the list
                // restarts.
                filterParams.setEnterpriseListSelectionParams(params);
                reloadList();
            }
        });
        RelativeLayout.LayoutParams paramSelectionParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        paramSelectionParams.topMargin = topOffset;
        addContentView(paramSelectionView, paramSelectionParams);
        paramSelectionView.setBaseActivity(this);
        areaView = new RecruitPositionListAreaExpandView(context);
        // The area panel is given this activity, as the filter panel is above.
        areaView.setPossessActivity(this);
        areaView.setVisibility(View.GONE);
        areaView.setOnClickAreaExpandListener(new RecruitPositionListAreaExpandView.OnClickAreaExpandListener() {
            private void requestLocationPermission() {
                checkLocationPermission();
            }

            @Override
            public void onLocateRequested() {
                // Location is only requested once the privacy prompt has been shown; otherwise
                // showPrivacyPolicy is given this listener's requestLocationPermission as the
                // follow-up.
                if (AppPreferenceUtils.isPrivacyShown(context)) {
                    checkLocationPermission();
                } else {
                    showPrivacyPolicy(this::requestLocationPermission);
                }
            }

            @Override
            public void onNearbyAddressPicked(UserTakeoutAddressResp address) {
                if (getBinding() == null) return;
                // Nearby mode is switched on even for a null address; the label then stays
                // unchanged and the request sends empty latitude and longitude.
                locationSortEnabled = true;
                if (address != null) {
                    getBinding().firstText.setText(address.getLocationName());
                    getBinding().firstText.setTextColor(Color.parseColor("#256CFA"));
                }
                selectedAddress = address;
                reloadList();
            }

            @Override
            public void onAreasConfirmed(List<String> ids, int totalSelected, List<AreaParamResp> sortList, String sortNames) {
                if (getBinding() == null) return;
                // Confirming areas leaves nearby mode; example: textArea "Area" with 2 selected
                // gives "Area(2)".
                locationSortEnabled = false;
                if (totalSelected > 0) {
                    getBinding().firstText.setText(String.format(textArea + "(%1$s)", totalSelected));
                    getBinding().firstText.setTextColor(Color.parseColor("#256CFA"));
                } else {
                    getBinding().firstText.setText(textArea);
                    getBinding().firstText.setTextColor(Color.parseColor("#212121"));
                }
                filterParams.setAreaIdList(ids);
                reloadList();
            }

            @Override
            public void onNearbyCancelled() {
                // Restores the default city label, clears area ids and also drops the picked
                // address.
                if (getBinding() == null) return;
                locationSortEnabled = false;
                getBinding().firstText.setTextColor(Color.parseColor("#212121"));
                String cityName = SiteCityUtils.getCityName(context);
                getBinding().firstText.setText(TextUtils.concat(textWhole, cityName));
                filterParams.setAreaIdList(null);
                selectedAddress = null;
                reloadList();
            }

            @Override
            public void onAreasCleared() {
                // Same as a nearby cancel except selectedAddress is kept, though it is unused
                // while nearby mode is off.
                if (getBinding() == null) return;
                locationSortEnabled = false;
                getBinding().firstText.setTextColor(Color.parseColor("#212121"));
                String cityName = SiteCityUtils.getCityName(context);
                getBinding().firstText.setText(TextUtils.concat(textWhole, cityName));
                filterParams.setAreaIdList(null);
                reloadList();
            }
        });
        RelativeLayout.LayoutParams areaParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        areaParams.topMargin = topOffset;
        addContentView(areaView, areaParams);
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more goes to whichever list enterpriseTabSelected names.
                if (enterpriseTabSelected) {
                    loadMoreEnterprise();
                } else {
                    loadMoreRecommend();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (getBinding() == null) return;
                // Sets refreshing before reloadList so resetAndLoad keeps the current items; the
                // request callbacks clear it.
                refreshing = true;
                getBinding().footer.setNoMoreData(false);
                refreshLayout.setNoMoreData(false);
                reloadList();
            }
        });
        //  初始化企业分页列表 RecyclerView 和适配器
        enterpriseLayoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().listView.setLayoutManager(enterpriseLayoutManager);
        // Both paint and margin paint use the list_divider color at 9.0F, and a divider is drawn
        // after the last item too.
        RecyclerView.ItemDecoration enterpriseDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context).paint(PaintFactory.createColorResPaint(context, RecruitResources.Color2.list_divider, 9.0F)).marginPaint(PaintFactory.createColorResPaint(context, RecruitResources.Color2.list_divider, 9.0F)).showLastDivider(true).build();
        getBinding().listView.addItemDecoration(enterpriseDecoration);
        enterpriseAdapter = new RecruitListEnterpriseAdapter(context);
        getBinding().listView.setAdapter(enterpriseAdapter);
        enterpriseAdapter.setItemClickListener((position, itemType, entity) -> onEnterpriseClicked(position, itemType, entity));
        getBinding().listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative position means nothing is laid out yet.
                int lastVisibleItem = enterpriseLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItem < 0) return;
                //  如果为新位置且快到末尾了
                if (enterpriseLastPosition != lastVisibleItem && lastVisibleItem == enterpriseAdapter.getItemCount() - 5) {
                    enterpriseLastPosition = lastVisibleItem;
                    loadMoreEnterprise();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        //  初始化推荐企业列表 RecyclerView 和适配器
        recommendLayoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().gridView.setLayoutManager(recommendLayoutManager);
        RecyclerView.ItemDecoration recommendDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context).paint(PaintFactory.createColorResPaint(context, RecruitResources.Color2.list_divider, 9.0F)).marginPaint(PaintFactory.createColorResPaint(context, RecruitResources.Color2.list_divider, 9.0F)).showLastDivider(true).build();
        getBinding().gridView.addItemDecoration(recommendDecoration);
        // Same adapter type as the main list, with its own page number and has-more flag.
        recommendAdapter = new RecruitListEnterpriseAdapter(context);
        //  该适配器不显示招聘方信息
        recommendAdapter.setHideRecruiterInfo(true);
        getBinding().gridView.setAdapter(recommendAdapter);
        recommendAdapter.setItemClickListener((position, itemType, entity) -> onRecommendClicked(position, itemType, entity));
        // The recommend list checks on each child detach rather than on scroll, with the same
        // end-minus-five rule.
        getBinding().gridView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                int lastVisibleItem = recommendLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItem < 0) return;
                //  如果为新位置且快到末尾了
                if (recommendLastPosition != lastVisibleItem && lastVisibleItem == recommendAdapter.getItemCount() - 5) {
                    recommendLastPosition = lastVisibleItem;
                    loadMoreRecommend();
                }
            }
        });
        // Header text for the recommend section, shown only when that section is visible.
        getBinding().secondText.setText(textRecommendEnterprise);
    }

    @Override
    protected ActivityRecruitEnterpriseListBinding createBinding(Context context) {
        // Supplies the view binding used through getBinding.
        return ActivityRecruitEnterpriseListBinding.inflate(LayoutInflater.from(context));
    }

    //  加载更多企业列表项，没有更多数据时结束加载
    public void loadMoreEnterprise() {
        if (getBinding() == null) return;
        // isLoading here is the has-next-page flag set by handleListResult, so false means the
        // last page is already shown.
        if (enterpriseAdapter != null && enterpriseAdapter.isLoading()) {
            getBinding().footer.setNoMoreData(false);
            // The next page uses the same endpoint that loaded the first one.
            if (locationSortEnabled) {
                loadNearbyEnterpriseList();
            } else {
                loadEnterpriseList();
            }
        } else {
            getBinding().footer.setNoMoreData(true);
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    //  加载更多推荐列表项，没有更多数据时结束加载
    public void loadMoreRecommend() {
        if (getBinding() == null) return;
        // Same check and outcome as loadMoreEnterprise, for the recommend adapter.
        if (recommendAdapter != null && recommendAdapter.isLoading()) {
            getBinding().footer.setNoMoreData(false);
            loadRecommendList();
        } else {
            getBinding().footer.setNoMoreData(true);
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    //  定位权限已授予后执行定位，并把当前位置交给地区视图
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locateUser() {
        // Runs only once permission is granted; the map type defaults to "baidu" when no config or
        // no type is stored.
        PermissionHintHelper.dismissHintView(permissionHintView);
        AppConfigModel mapEntity = AppPreferenceUtils.getAppConfig(context);
        String mapName = mapEntity == null || TextUtils.isEmpty(mapEntity.getCurrentMapType()) ? "baidu" : mapEntity.getCurrentMapType();
        new MapLocationService(context).locateSiteCityBySite(mapName, new ResultCallback<SiteCity, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // A failed locate clears the current location in the area panel.
                areaView.setCurrentLocAddress(null);
            }

            @Override
            public void onSuccess(SiteCity entity) {
                // The city comes from the callback, but the coordinates, name and address are read
                // from LocationStore; an empty stored coordinate becomes 0.
                currentCity = entity;
                currentLocation = new Location();
                currentLocation.setLatitude(TextUtils.isEmpty(LocationStore.getLatitude(context)) ? 0 : Double.parseDouble(LocationStore.getLatitude(context)));
                currentLocation.setLongitude(TextUtils.isEmpty(LocationStore.getLongitude(context)) ? 0 : Double.parseDouble(LocationStore.getLongitude(context)));
                currentLocation.setLocationName(LocationStore.getName(context));
                currentLocation.setAddress(LocationStore.getAddress(context));
                areaView.setCurrentLocAddress(currentLocation);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //  处理选择地址页面返回的位置和城市
        if (9 == requestCode) {
            // Handles results for request code 9; a missing intent or location leaves the current
            // state unchanged.
            Location location = data == null ? null : data.getParcelableExtra(SelectRecruitAddressActivity.KEY_SELECT_LOCATION);
            SiteCity city = data == null ? null : data.getParcelableExtra(SelectRecruitAddressActivity.KEY_SELECT_CITY);
            if (location == null) return;
            currentCity = city;
            currentLocation = location;
            // The picked location and city are stored in AddressCache and also kept on this
            // activity.
            AddressCache.getInstance().saveLocation(currentLocation, currentCity);
            // Builds a nearby address for the area panel, with coordinates turned to strings, for
            // example 31.2 becomes "31.2".
            UserTakeoutAddressResp model = new UserTakeoutAddressResp();
            model.setLocationName(currentLocation.getLocationName());
            model.setAddress(currentLocation.getAddress());
            model.setLat(String.valueOf(currentLocation.getLatitude()));
            model.setLng(String.valueOf(currentLocation.getLongitude()));
            model.setCityId(currentCity.getCityId());
            model.setCityName(currentCity.getChineseName());
            if (areaView != null) areaView.setNearbyAddress(model);
        }
    }

    //  读取传入的排序方式，设置文字并初始化界面和数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // topOffset is needed before initView, which uses it for every overlay margin.
        topOffset = getStatusBarHeight() + DensityUtil.dp2px(context, 89.0F);
        apiClient = new RecruitApiClient(context);
        filterParams = new RecruitFilterParams();
        // Requests start with sort id "1"; the orderBy read below is passed only to the sort
        // panel.
        filterParams.setSortId(String.valueOf(1));
        int orderBy = 1;
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras != null) {
            // A missing extra reads as "1"; an empty string keeps the default of 1.
            String orderByString = extras.getString(KEY_ORDER_BY, String.valueOf(1));
            if (!TextUtils.isEmpty(orderByString)) orderBy = Integer.parseInt(orderByString);
        }
        // Registered here and unregistered in onDestroy, so onPageReload only runs while the
        // activity lives.
        EventBus.getDefault().register(this);
        refreshText();
        initView();
        initData();
        // Runs after initView because sortView is created there.
        sortView.setSelectedSort(orderBy);
    }

    //  注销事件总线
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //  强制刷新时重新读取文字配置并重新加载列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        // Reloads texts first so the site text config is read again, then restarts the list; the
        // labels already set in initView are not rewritten.
        refreshText();
        reloadList();
    }

    //  将权限申请结果交给权限分发器处理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can call locateUser, onLocationDenied or
        // onLocationNeverAskAgain.
        RecruitEnterpriseListActivityPermissionsDispatcher.onRequestPermissionsResult(RecruitEnterpriseListActivity.this, requestCode, grantResults);
    }

    //  拒绝定位权限时移除提示并清空当前位置
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationDenied() {
        // Denial removes the hint view and clears the area panel's current location.
        PermissionHintHelper.dismissHintView(permissionHintView);
        areaView.setCurrentLocAddress(null);
    }

    //  永久拒绝定位权限时提示用户到系统设置中开启
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationNeverAskAgain() {
        // Shows the never-ask hint with the hint view passed along, after a delay chosen by the
        // helper.
        PermissionHintHelper.showNeverAskDialogDelayed(this, textPermissionNeverAskHint, permissionHintView);
    }

    //  打开企业列表页面并传入排序方式
    public static void open(Activity from, String orderBy) {
        // Does nothing for a null or destroyed source activity.
        if (from == null || from.isDestroyed()) return;
        Intent intent = new Intent(from, RecruitEnterpriseListActivity.class);
        Bundle bundle = new Bundle();
        // The sort value travels as a string under KEY_ORDER_BY and is parsed back to an int in
        // onCreate.
        bundle.putString(KEY_ORDER_BY, orderBy);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }
}

/*
 * Shows one tab of a custom home-page list that pages through general-labor recruitment or
 * job-search posts, chosen by the isRecruitment argument, and places an express ad among the
 * results. newInstance puts the position and list kind in the arguments Bundle and parks the other
 * settings in TempDataCache under keys suffixed with the position, which onCreate reads back. Once
 * the view exists, bindConfig styles the list and builds the adapter, then onNetworkConnected
 * prepares the ad and showEmpty requests the adapter's current page. Each response goes through
 * appendRecruitResult or appendJobSearchResult into either the infinite-load path or the capped
 * paged path, and updateLoadMoreState either advances the page or closes the list with a tail
 * item. The scroll listener, refresh callbacks and load-more hooks all lead back to showEmpty,
 * whose isLoading flag turns away a new request while one is pending.
 */
package cn.calsaza.uikit.ui.customHome;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.FragmentVisibilityHelper;
import ad.TencentAdHelper;
import error.ApiError;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.HomeApiClient;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListRecruitConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecruitGeneralLaborJobSearchResp;
import cn.calsaza.nativeui.server.resp.PageRecruitGeneralLaborRecruitmentResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborJobSearchResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborRecruitmentResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.databinding.FragmentCustomHomeListDataTabBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListGeneralLaborAdapter;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义页面-综合列表 普工招工/求职
 */
public class CustomHomeListGeneralLaborTabFragment extends BaseTabBindingFragment<FragmentCustomHomeListDataTabBinding> implements ListTabListener {

    /**
     * Supplied by the host through setRefreshLayout and may stay null; every use below is
     * null-checked.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Keys for TempDataCache entries; each is suffixed with "." plus the tab position so that tabs
     * built by newInstance at different positions keep separate values.
     */
    private static final String KEY_TAB_TYPE = "CustomHomeListGeneralLaborTabFragment.tabType";
    private static final String KEY_LIST_INFO = "CustomHomeListGeneralLaborTabFragment.listInfo";
    private static final String KEY_LIST_DATA_CONFIG = "CustomHomeListGeneralLaborTabFragment.listDataConfig";
    private static final String KEY_CHILD_INDEX = "CustomHomeListGeneralLaborTabFragment.childIndex";
    private static final String KEY_TAB_IS_DEFAULT = "CustomHomeListGeneralLaborTabFragment.tabIsDefault";
    /**
     * KEY_IS_RECRUITMENT and KEY_POSITION go into the arguments Bundle rather than the cache; the
     * position is needed to rebuild the cache keys in onCreate.
     */
    private static final String KEY_IS_RECRUITMENT = "CustomHomeListGeneralLaborTabFragment.isRecruitment";
    private static final String KEY_POSITION = "CustomHomeListGeneralLaborTabFragment.position";
    private static final String KEY_IS_LAST_WIDGET = "CustomHomeListGeneralLaborTabFragment.isLastWidget";

    //列表信息
    private CustomHomeListResp listInfo;

    //列表配置信息
    private CustomHomeListDataConfigResp listDataConfig;

    //子内容序号
    private int childIndex;

    /**
     * Footer owned by the parent and set through setLoadingFooter; its no-more-data state is kept
     * in step with the refresh layout, and a null footer is skipped.
     */
    private LoadingFooter loadingFooter;

    // 预加载的位置
    private int preloadPosition = 0;

    // 是否下拉刷新
    private boolean isRefreshing = false;

    // 当前是否正在加载数据
    private boolean isLoading = false;

    // 当前tab类型
    private int tabType = 1;

    // 当前标签是否默认选中
    private boolean tabIsDefault;


    /**
     * Request size for the infinite-load recruitment path; half of it also sets the preload
     * distance in the scroll listener. Defaults to 16 without a data config.
     */
    private int pageSize;

    /**
     * Cap on how many items a non-infinite list shows overall; defaults to 20 without a data
     * config.
     */
    private int totalCount;

    /**
     * Items counted as loaded on the capped last-widget path: it grows by 16 per page, is set to
     * totalCount once the cap is reached, and loadMore puts it back to 0.
     */
    private int loadedCount;

    private Context context;
    private LinearLayoutManager layoutManager;
    private CHomeListGeneralLaborAdapter adapter;
    private HomeApiClient apiClient;


    // 是否显示广告
    boolean showExpressAd = false;

    // 广告是否已显示
    boolean expressAdShown = false;

    // 广告位ID
    private String expressAdPositionId;

    // 广告对象
    private Object expressAdHandle;

    // 是否招工列表
    private boolean isRecruitment = false;

    // 是否无限加载
    private boolean isInfiniteLoad = false;

    // 是否显示查看更多
    private boolean hasMoreInfo;

    // 是否为列表的最后一个组件
    private boolean isLastWidget;

    /**
     * Inflates from the context captured in onCreate instead of the supplied inflater, so it
     * relies on onCreate having run first, which the fragment lifecycle ensures.
     */
    @Override
    protected FragmentCustomHomeListDataTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentCustomHomeListDataTabBinding.inflate(LayoutInflater.from(context), container, false);
    }

    public void setLoadingFooter(LoadingFooter loadingFooter) {
        this.loadingFooter = loadingFooter;
    }

    void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRefreshEnabled(false);
        context = requireContext();
        apiClient = new HomeApiClient(context);
        Bundle bundle = getArguments();
        isRecruitment = bundle != null && bundle.getBoolean(KEY_IS_RECRUITMENT, false);
        int position = bundle == null ? 0 : bundle.getInt(KEY_POSITION, 0);
        // Must match the suffix built in newInstance; with any other position every takeValue
        // below falls back to its default.
        String tagKey = "." + position;
        listInfo = (CustomHomeListResp) TempDataCache.getInstance().takeValue(KEY_LIST_INFO + tagKey, null);
        listDataConfig = (CustomHomeListDataConfigResp) TempDataCache.getInstance().takeValue(KEY_LIST_DATA_CONFIG + tagKey, null);
        // These casts unbox the returned objects, so each default has to match the boxed type
        // newInstance stored: Integer for childIndex and tabType, Boolean for the flags.
        childIndex = (int) TempDataCache.getInstance().takeValue(KEY_CHILD_INDEX + tagKey, -1);
        tabType = (int) TempDataCache.getInstance().takeValue(KEY_TAB_TYPE + tagKey, 1);
        tabIsDefault = (boolean) TempDataCache.getInstance().takeValue(KEY_TAB_IS_DEFAULT + tagKey, false);
        isLastWidget = (boolean) TempDataCache.getInstance().takeValue(KEY_IS_LAST_WIDGET + tagKey, false);
        CustomHomeListResp.MoreInfo moreInfo = listInfo == null ? null : listInfo.getMoreInfo();
        isInfiniteLoad = listDataConfig != null && listDataConfig.isInfiniteLoad();
        // The view-more link is honoured only for a non-infinite list whose moreInfo is set to
        // show; updateLoadMoreState and onAdLoaded use this flag to pick the tail item.
        hasMoreInfo = !isInfiniteLoad && moreInfo != null && moreInfo.isShow();
        totalCount = listDataConfig == null ? 20 : listDataConfig.getTotalCount();
        pageSize = listDataConfig == null ? 16 : listDataConfig.getPageSize();
    }

    /**
     * Styles the list and builds the adapter, then onNetworkConnected prepares the ad and fires
     * the first page request. bindConfig must come first because showEmpty dereferences the
     * adapter.
     */
    @Override
    public void initContentView(View view) {
        // Nothing can be bound before the view binding exists.
        if (getBinding() == null) {
            return;
        }
        bindConfig();
        onRefreshData();
        onNetworkConnected();
    }

    /**
     * Turns the data config into the list's background, margins and adapter; a null config gives
     * defaults: list type 3, no margins, a transparent background and no ad. Each call creates a
     * new adapter and resets expressAdShown.
     */
    private void bindConfig() {
        boolean isCardStyle = listDataConfig != null && listDataConfig.isCardStyle();
        //背景颜色（如果开启卡片样式，则填充卡片的颜色，否则填充组件外层背景颜色）
        String bgColor = isCardStyle ? (listDataConfig != null ? listDataConfig.getCardBgColor() : null) : (listDataConfig != null ? listDataConfig.getBgColor() : null);
        //圆角
        float radius = listDataConfig == null ? 0 : listDataConfig.getBorderRadius();
        if (!TextUtils.isEmpty(bgColor)) {
            getBinding().scrollView.setBackground(ImageUtils.createColorRoundRect(context, bgColor, 0, "", radius));
        } else {
            getBinding().scrollView.setBackground(ImageUtils.createSolidRoundRect(context, Color.TRANSPARENT, 0, Color.TRANSPARENT, radius));
        }
        // Only type 4 changes behaviour here, through setFullSpan below.
        int type = listDataConfig == null ? 3 : listDataConfig.getListTypeValue();
        float dividerWidth = (float) (listDataConfig == null ? 0 : listDataConfig.getDividerWidth());
        float horizontalMargin = (float) (listDataConfig == null ? 0 : listDataConfig.getHorizontalMargin());
        float topMargin = (float) (listDataConfig == null ? 0 : listDataConfig.getMarginTop());
        setupRecyclerView(type, dividerWidth, horizontalMargin, topMargin);
        CustomHomeListRecruitConfigResp config = listDataConfig == null ? null : listDataConfig.getRecruitConfig();
        expressAdPositionId = config == null ? "" : config.getExpressAdPositionId();
        // The ad is enabled only when the recruit config turns it on and names a non-empty
        // position id; setupExpressAd, onNetworkConnected and the append paths all check this
        // flag.
        showExpressAd = config != null && config.isShowExpressAd() && !TextUtils.isEmpty(expressAdPositionId);
        expressAdShown = false;
        adapter = new CHomeListGeneralLaborAdapter(context, isRecruitment, listInfo, listDataConfig, config);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setFullSpan(type == 4);
        // Item clicks, phone taps and the view-more tail all come back through onItemAction.
        adapter.setListener(this::onItemAction);
    }

    /**
     * 处理点击事件
     *
     * @param position 位置
     * @param type     1打电话 2点击详情 3点击查看更多
     * @param data     数据
     */
    private void onItemAction(int position, int type, Object data) {
        // In preview mode the hint is shown for every action before the data is checked, so
        // nothing opens from a preview.
        if (getActivity() != null && AppPreferenceUtils.isDiyHomePreview(context)) {
            ((BaseActivity) getActivity()).showPreviewHint();
            return;
        }
        if (data == null) {
            return;
        }
        // For types 1 and 2, data must be the recruitment or job-search item that matches
        // isRecruitment, and for type 3 a MoreInfo; a mismatched object fails the cast. Unknown
        // types are ignored.
        switch (type) {
            case 1:
                if (isRecruitment) {
                    RecruitGeneralLaborRecruitmentResp recruitment = (RecruitGeneralLaborRecruitmentResp) data;
                    // Opens the privacy-phone dialog with the item id, the category "job", a tag
                    // for the list kind and the contact details carried by the item.
                    PrivacyPhoneDialogFragment.launchPrivacyPhone((BaseActivity) getActivity(), recruitment.getId(), "job", "zg", recruitment.getPhone(), recruitment.getContactUsername());
                } else {
                    RecruitGeneralLaborJobSearchResp jobSearch = (RecruitGeneralLaborJobSearchResp) data;
                    PrivacyPhoneDialogFragment.launchPrivacyPhone((BaseActivity) getActivity(), jobSearch.getId(), "job", "qz", jobSearch.getPhone(), jobSearch.getUsername());
                }
                break;
            case 2:
                // When the job module is native, the detail screen opens by id with the URL passed
                // along; otherwise the item URL is loaded as a page through openLoadPage.
                if (AppPreferenceUtils.isNativeModule(context, "job")) {
                    if (isRecruitment) {
                        RecruitGeneralLaborRecruitmentResp recruitment = (RecruitGeneralLaborRecruitmentResp) data;
                        FragmentVisibilityHelper.openRecruitmentDetail(getActivity(), recruitment.getId(), recruitment.getUrl());
                    } else {
                        RecruitGeneralLaborJobSearchResp jobSearch = (RecruitGeneralLaborJobSearchResp) data;
                        FragmentVisibilityHelper.openJobSearchDetail(getActivity(), jobSearch.getId(), jobSearch.getUrl());
                    }
                } else {
                    if (isRecruitment) {
                        RecruitGeneralLaborRecruitmentResp recruitment = (RecruitGeneralLaborRecruitmentResp) data;
                        openLoadPage(recruitment.getUrl());
                    } else {
                        RecruitGeneralLaborJobSearchResp jobSearch = (RecruitGeneralLaborJobSearchResp) data;
                        openLoadPage(jobSearch.getUrl());
                    }
                }
                break;
            case 3:
                CustomHomeListResp.MoreInfo moreInfo = (CustomHomeListResp.MoreInfo) data;
                // Passes both the structured link info and the raw link string of the view-more
                // entry to the router.
                HomeLinkRouter.openLinkFromFragment(this, moreInfo.getLinkInfo(), moreInfo.getLink());
                break;
        }
    }

    /**
     * 初始化列表
     *
     * @param type      列表类型
     * @param padding   分割线宽度
     * @param margin    水平外边距
     * @param topMargin 上边距
     */
    private void setupRecyclerView(int type, float padding, float margin, float topMargin) {
        // Clears decorations left from an earlier bind, so calling this again on the same
        // RecyclerView does not stack them.
        CommonUtil.removeAllItemDecorations(getBinding().recyclerView);
        layoutManager = new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        // Only horizontal margins are applied, converted from dp; the cast assumes the parent
        // gives the RecyclerView margin layout params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().recyclerView.getLayoutParams();
        params.leftMargin = DensityUtil.dpToPx(context, margin);
        params.rightMargin = DensityUtil.dpToPx(context, margin);
        getBinding().recyclerView.setLayoutParams(params);
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Negative when no item is laid out, for example while the adapter is empty.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition < 0) {
                    return;
                }
                // Fires once for each new last-visible position within half a page of the end.
                // With pageSize 16 and 32 items the threshold is 32 - 8 = 24, so reaching item 24
                // triggers it, and further scroll events that leave 24 as the last visible item do
                // not.
                if (preloadPosition != lastVisibleItemPosition && lastVisibleItemPosition >= adapter.getItemCount() - pageSize / 2f) {
                    preloadPosition = lastVisibleItemPosition;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    // showError requests the next page if the adapter still expects more;
                    // otherwise it marks the list as having no more data.
                    showError();
                }
            }
        });
    }

    /**
     * 检查无数据
     *
     * @param client        客户端
     * @param config        配置
     * @param isRecruitment 是否招工（true 招工 false求职）
     * @param requestData   请求数据
     * @param callback      回调（true 无数据 false有数据）
     */
    public static void checkNoRecruitData(@NonNull HomeApiClient client, CustomHomeListDataConfigResp config, boolean isRecruitment, boolean requestData, @NonNull ResultCallback<Boolean> callback) {
        // Asks the server for page 1 with a page size of 1 just to learn whether any item exists;
        // in the callback, true means no data. With requestData false it answers false at once
        // without a request.
        if (!requestData) {
            callback.onResult(false);
            return;
        }
        if (isRecruitment) {
            client.loadGeneralLaborRecruitmentList(1, 1, config, new NetworkCallbacks.ResultCallback<PageRecruitGeneralLaborRecruitmentResp, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    // A failed request counts as no data.
                    callback.onResult(true);
                }

                @Override
                public void onSuccess(PageRecruitGeneralLaborRecruitmentResp response) {
                    if (response == null) {
                        callback.onResult(true);
                        return;
                    }
                    PageInfoResp pageInfo = response.getPageInfo();
                    List<RecruitGeneralLaborRecruitmentResp> infoList = response.getInfoList();
                    // Data exists only when the page info reports a positive total and the
                    // returned list is non-empty; both must hold.
                    if (pageInfo != null && pageInfo.getTotalCount() > 0 && infoList != null && !infoList.isEmpty()) {
                        callback.onResult(false);
                    } else {
                        callback.onResult(true);
                    }
                }
            });
        } else {
            client.loadGeneralLaborJobSearchList(1, 1, config, new NetworkCallbacks.ResultCallback<PageRecruitGeneralLaborJobSearchResp, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    callback.onResult(true);
                }

                @Override
                public void onSuccess(PageRecruitGeneralLaborJobSearchResp response) {
                    if (response == null) {
                        callback.onResult(true);
                        return;
                    }
                    PageInfoResp pageInfo = response.getPageInfo();
                    List<RecruitGeneralLaborJobSearchResp> infoList = response.getInfoList();
                    if (pageInfo != null && pageInfo.getTotalCount() > 0 && infoList != null && !infoList.isEmpty()) {
                        callback.onResult(false);
                    } else {
                        callback.onResult(true);
                    }
                }
            });
        }
    }

    /**
     * Creates the tab, putting the position and list kind in the arguments and the other values
     * into TempDataCache under position-suffixed keys that onCreate reads back; two tabs built
     * with the same position write to the same entries, so the later call's values replace the
     * earlier ones.
     */
    public static CustomHomeListGeneralLaborTabFragment newInstance(
            CustomHomeListResp listInfo,
            CustomHomeListDataConfigResp listDataConfig,
            int tabType,
            boolean tabIsDefault,
            int childIndex,
            int position,
            boolean isRecruitment,
            boolean isLastWidget) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        bundle.putBoolean(KEY_IS_RECRUITMENT, isRecruitment);
        CustomHomeListGeneralLaborTabFragment fragment = new CustomHomeListGeneralLaborTabFragment();
        fragment.setArguments(bundle);
        String tagKey = "." + position;
        TempDataCache.getInstance().put(KEY_LIST_INFO + tagKey, listInfo);
        TempDataCache.getInstance().put(KEY_LIST_DATA_CONFIG + tagKey, listDataConfig);
        TempDataCache.getInstance().put(KEY_CHILD_INDEX + tagKey, childIndex);
        TempDataCache.getInstance().put(KEY_TAB_TYPE + tagKey, tabType);
        TempDataCache.getInstance().put(KEY_TAB_IS_DEFAULT + tagKey, tabIsDefault);
        TempDataCache.getInstance().put(KEY_IS_LAST_WIDGET + tagKey, isLastWidget);
        return fragment;
    }

    @Override
    public void showLoading() {

    }

    /**
     * Despite its name, this restarts the list: it clears the preload and loaded counters, reopens
     * load-more on both footers, resets the adapter and then requests the page the adapter
     * reports, through showEmpty.
     */
    @Override
    public void loadMore() {
        preloadPosition = 0;
        loadedCount = 0;
        if (loadingFooter != null) {
            loadingFooter.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (adapter != null) {
            adapter.reset();
            adapter.releaseViews();
            // During a pull-to-refresh, resetItems is skipped, so the existing items stay in place
            // while the new request runs.
            if (!isRefreshing) {
                adapter.resetItems();
            }
        }
        showEmpty();
    }


    /**
     * 判断是否可以加载更多数据
     *
     * @return true 可以加载更多数据，false 不可以加载更多数据
     */
    @Override
    public boolean canLoadMore() {
        // Returns the adapter's loading flag, which appendInfiniteData and appendPagedData set
        // from whether more pages remain.
        return adapter != null && adapter.isLoading();
    }

    /**
     * Resets paging and footer state and calls reset and resetItems on the adapter without issuing
     * a request; it also clears the refresh flag set by onRefresh.
     */
    @Override
    public void showContent() {
        preloadPosition = 0;
        isRefreshing = false;
        if (loadingFooter != null) {
            loadingFooter.setNoMoreData(false);
        }
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        if (adapter != null) {
            adapter.reset();
            adapter.resetItems();
        }
    }

    /**
     * Performs the page request for the adapter's current page. The isLoading flag drops calls
     * made while a request is pending and is cleared only after the callback has updated the
     * adapter. Requires bindConfig to have created the adapter.
     */
    @Override
    public void showEmpty() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        if (isRecruitment) {
            // A last-widget recruitment list asks for pageSize when loading endlessly and for 16
            // otherwise; any other tab asks for totalCount in one request, so totalCount 20 on a
            // non-last widget fetches 20 items at once.
            int pageSize = isLastWidget ? (isInfiniteLoad ? this.pageSize : 16) : totalCount;
            apiClient.loadGeneralLaborRecruitmentList(adapter.getPage(), pageSize, listDataConfig, new NetworkCallbacks.ResultCallback<PageRecruitGeneralLaborRecruitmentResp, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    // Both outcomes end a pull-to-refresh before touching the list.
                    isRefreshing = false;
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    handleLoadEmpty();
                    isLoading = false;
                }

                @Override
                public void onSuccess(PageRecruitGeneralLaborRecruitmentResp response) {
                    isRefreshing = false;
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    if (response == null) {
                        handleLoadEmpty();
                    } else {
                        PageInfoResp pageInfo = response.getPageInfo();
                        List<RecruitGeneralLaborRecruitmentResp> infoList = response.getInfoList();
                        // A positive total with an empty list, or a list without page info, is
                        // handled as an empty result.
                        if (pageInfo != null && pageInfo.getTotalCount() > 0 && infoList != null && !infoList.isEmpty()) {
                            appendRecruitResult(pageInfo, infoList);
                        } else {
                            handleLoadEmpty();
                        }
                    }
                    isLoading = false;
                }
            });
        } else {
            // The job-search request uses 16 for a last widget whatever the infinite-load setting,
            // and totalCount otherwise.
            apiClient.loadGeneralLaborJobSearchList(adapter.getPage(), isLastWidget ? 16 : totalCount, listDataConfig, new NetworkCallbacks.ResultCallback<PageRecruitGeneralLaborJobSearchResp, ApiError>() {
                @Override
                public void onFail(ApiError error) {
                    isRefreshing = false;
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    handleLoadEmpty();
                    isLoading = false;
                }

                @Override
                public void onSuccess(PageRecruitGeneralLaborJobSearchResp response) {
                    isRefreshing = false;
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    if (response == null) {
                        handleLoadEmpty();
                    } else {
                        PageInfoResp pageInfo = response.getPageInfo();
                        List<RecruitGeneralLaborJobSearchResp> infoList = response.getInfoList();
                        if (pageInfo != null && pageInfo.getTotalCount() > 0 && infoList != null && !infoList.isEmpty()) {
                            appendJobSearchResult(pageInfo, infoList);
                        } else {
                            handleLoadEmpty();
                        }
                    }
                    isLoading = false;
                }
            });
        }
    }

    /**
     * On page 1, an empty or failed result refreshes the adapter with null and hides the footer;
     * on later pages null is appended instead. finishLoadMore(false) reports the load as
     * unsuccessful to the refresh layout.
     */
    private void handleLoadEmpty() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (adapter != null) {
            if (adapter.getPage() == 1) {
                adapter.refresh(null);
                if (loadingFooter != null) {
                    loadingFooter.setVisibility(View.GONE);
                }
            } else {
                adapter.appendList(null);
            }
        }
    }

    /**
     * Serves the scroll listener as the next-page step: it requests another page while the adapter
     * still expects more, and otherwise puts both the footer and the refresh layout into the
     * no-more-data state.
     */
    @Override
    public void showError() {
        if (adapter != null && adapter.isLoading()) {
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
            showEmpty();
        } else {
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(true);
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Called through TencentAdHelper when the express ad view is ready. It hands the view to the
     * adapter and, once paging has finished, appends the view-more or no-more tail, the same
     * choice updateLoadMoreState makes.
     */
    private void onAdLoaded(View view) {
        if (adapter != null) {
            adapter.onViewAttached(view);
            if (adapter.isLoading()) {
                return;
            }
            if (hasMoreInfo) {
                adapter.addViewMore();
            } else if (isLastWidget) {
                adapter.addNoMore();
            }
        }
    }

    /**
     * Hands the closed ad view back to the adapter to detach.
     */
    private void onAdClosed(View view) {
        if (adapter != null) {
            adapter.onViewDetached(view);
        }
    }

    /**
     * 添加无限加载数据
     *
     * @param hasMoreData 是否有更多数据
     * @param currentPage 当前页
     * @param data        数据
     */
    private void appendInfiniteData(boolean hasMoreData, int currentPage, List<Object> data) {
        // The adapter's loading flag carries hasMoreData into updateLoadMoreState, which runs
        // after the list update and reads it. The first argument tells updateList whether this is
        // page 1.
        if (adapter != null) {
            adapter.setLoading(hasMoreData);
            adapter.updateList(adapter.getPage() == 1, data);
        }
        // dataCount is this page's size; when no page follows, updateLoadMoreState reloads the ad
        // only if this page held at least 5 items.
        updateLoadMoreState(true, currentPage, data.size());
    }

    /**
     * 添加数据，并在指定位置插入广告
     *
     * @param hasRadius   是否按已加载数量计算插入位置
     * @param radiusCount 广告插入位置
     * @param hasMoreData 是否有更多数据
     * @param currentPage 当前页
     * @param data        数据
     */
    private void appendPagedData(boolean hasRadius, int radiusCount, boolean hasMoreData, int currentPage, List<Object> data) {
        // radiusCount is the ad's position in the whole list when hasRadius is true (last-widget
        // paging) and its position within this page otherwise; zero or less adds the page without
        // an ad.
        if (adapter != null) {
            adapter.setLoading(hasMoreData);
            if (radiusCount > 0) {
                if (hasRadius) {
                    // The cap was reached on this page, so all of its items go in and the ad is
                    // requested after them.
                    if (radiusCount == loadedCount) {
                        appendData(data, null);
                    } else if (radiusCount < loadedCount) {
                        // Position of the ad slot inside this page, which follows the items loaded before it.
                        int splitIndex = radiusCount - (loadedCount - 16);
                        // Example: a cap of 20 and a server total of 50 give radiusCount 10; after
                        // the first page loadedCount is 16, so splitIndex = 10 - (16 - 16) = 10
                        // and the ad request falls after item 10. The 16 matches the per-page
                        // increment of loadedCount.
                        if (splitIndex > 0 && splitIndex <= data.size()) {
                            appendData(data.subList(0, splitIndex), data.subList(splitIndex, data.size()));
                        } else {
                            adapter.updateList(adapter.getPage() == 1, data);
                        }
                    } else {
                        // The ad slot lies beyond this page, so the items are added without the ad.
                        adapter.updateList(adapter.getPage() == 1, data);
                    }
                } else {
                    // Single-request case: radiusCount is half the page, for example 10 for 20
                    // items, giving 10 items, the ad request, then 10 more; being half the size,
                    // it never exceeds the list.
                    appendData(data.subList(0, radiusCount), data.subList(radiusCount, data.size()));
                }
            } else {
                adapter.updateList(adapter.getPage() == 1, data);
            }
        }
        // hasRadius is false here, so updateLoadMoreState never reloads the ad for paged data; any
        // ad request on this path comes from appendData.
        updateLoadMoreState(false, currentPage, 0);
    }

    /**
     * Unlike the recruitment variant, this accepts null page info: currentPage then falls back to
     * the adapter's page, the infinite path stops paging, and the capped path keeps paging with
     * radiusCount 0 and so places no ad.
     */
    private void appendJobSearchResult(PageInfoResp resp, @NonNull List<RecruitGeneralLaborJobSearchResp> list) {
        int currentPage = resp == null ? (adapter == null ? 1 : adapter.getPage()) : resp.getCurrentPage();
        List<Object> data = new ArrayList<>();
        if (isInfiniteLoad) {
            boolean hasMoreData = resp != null && currentPage < resp.getTotalPage();
            data.addAll(list);
            appendInfiniteData(hasMoreData, currentPage, data);
        } else {
            if (isLastWidget) {
                boolean hasMoreData;
                int radiusCount;
                // More than 16 items still fit under the cap, so the whole page is taken and
                // counted as 16 whatever its real size.
                if (totalCount - loadedCount > 16) {
                    // The ad position is half the smaller of the cap and the server total: a cap
                    // of 20 with 50 available gives 10, and a cap of 20 with 12 available gives 6.
                    radiusCount = resp == null ? 0 : (resp.getTotalCount() >= totalCount ? totalCount / 2 : resp.getTotalCount() / 2);
                    data.addAll(list);
                    loadedCount += 16;
                    hasMoreData = resp == null || loadedCount < resp.getTotalCount();
                } else {
                    // Last page under the cap: the list is trimmed to the remaining room, so a cap
                    // of 20 after 16 loaded keeps at most 4, and radiusCount equal to loadedCount
                    // makes appendPagedData request the ad after these items.
                    data.addAll(list.subList(0, Math.min(list.size(), totalCount - loadedCount)));
                    radiusCount = loadedCount = totalCount;
                    hasMoreData = false;
                }
                appendPagedData(true, radiusCount, hasMoreData, currentPage, data);
            } else {
                // Non-last widget: one request of totalCount items is the whole list, so it is
                // marked complete and the ad goes at its midpoint.
                data.addAll(list);
                loadedCount = totalCount;
                appendPagedData(false, data.size() / 2, false, currentPage, data);
            }
        }
    }

    /**
     * Follows the same flow as appendJobSearchResult but requires non-null page info, which the
     * checks in showEmpty guarantee.
     */
    private void appendRecruitResult(@NonNull PageInfoResp resp, @NonNull List<RecruitGeneralLaborRecruitmentResp> list) {
        int currentPage = resp.getCurrentPage();
        List<Object> data = new ArrayList<>();
        if (isInfiniteLoad) {
            boolean hasMoreData = currentPage < resp.getTotalPage();
            data.addAll(list);
            appendInfiniteData(hasMoreData, currentPage, data);
        } else {
            if (isLastWidget) {
                boolean hasMoreData;
                int radiusCount;
                if (totalCount - loadedCount > 16) {
                    // A cap of 40 with 100 available gives radiusCount 20: page one (loadedCount
                    // 16) adds no ad because 20 > 16, page two (loadedCount 32) splits at 20 - 16
                    // = 4, and page three takes the last 8 items.
                    radiusCount = resp.getTotalCount() >= totalCount ? totalCount / 2 : resp.getTotalCount() / 2;
                    data.addAll(list);
                    loadedCount += 16;
                    hasMoreData = loadedCount < resp.getTotalCount();
                } else {
                    data.addAll(list.subList(0, Math.min(list.size(), totalCount - loadedCount)));
                    radiusCount = loadedCount = totalCount;
                    hasMoreData = false;
                }
                appendPagedData(true, radiusCount, hasMoreData, currentPage, data);
            } else {
                data.addAll(list);
                loadedCount = totalCount;
                appendPagedData(false, data.size() / 2, false, currentPage, data);
            }
        }
    }

    /**
     * While the adapter still expects more, the page moves on and load-more stays open; otherwise
     * both footers show no more data and the tail item is added. The ad is reloaded here only for
     * infinite-load pages (hasRadius true): after every page that has more behind it, and after
     * the final page only if it had at least 5 items.
     */
    private void updateLoadMoreState(boolean hasRadius, int currentPage, int dataCount) {
        if (adapter != null && adapter.isLoading()) {
            if (showExpressAd && hasRadius && expressAdHandle != null) {
                adapter.onReset();
                TencentAdHelper.loadExpressAd(expressAdHandle, 1);
            }
            // Advances from the page the server reported, which the next showEmpty will request.
            adapter.setPage(currentPage + 1);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true);
            }
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
        } else {
            if (showExpressAd && hasRadius && dataCount >= 5 && expressAdHandle != null) {
                if (adapter != null) {
                    adapter.onReset();
                }
                TencentAdHelper.loadExpressAd(expressAdHandle, 1);
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(true);
            }
            if (adapter != null) {
                if (hasMoreInfo) {
                    adapter.addViewMore();
                } else if (isLastWidget) {
                    adapter.addNoMore();
                }
            }
        }
    }

    /**
     * Adds the first part, then resets the adapter's ad state and requests a new express ad, then
     * appends the rest with updateList(false, ...) so it never counts as a first page. A null or
     * empty part is skipped; without an ad the two parts are simply added in order.
     */
    private void appendData(List<Object> data, List<Object> hasRadiusData) {
        if (this.adapter == null) {
            return;
        }
        if (data != null && !data.isEmpty()) {
            adapter.updateList(adapter.getPage() == 1, data);
        }
        if (showExpressAd && expressAdHandle != null) {
            adapter.onReset();
            TencentAdHelper.loadExpressAd(expressAdHandle, 1);
        }
        if (hasRadiusData != null && !hasRadiusData.isEmpty()) {
            adapter.updateList(false, hasRadiusData);
        }
    }

    /**
     * 启动express广告
     */
    private void setupExpressAd() {
        // Creates the ad handle once, and later calls keep it; its loaded and closed callbacks
        // route to onAdLoaded and onAdClosed, while loading itself is started through
        // TencentAdHelper.loadExpressAd.
        if (!this.showExpressAd) {
            return;
        }
        if (expressAdHandle != null) {
            return;
        }
        this.expressAdHandle = TencentAdHelper.createExpressAd(context, this.expressAdPositionId, this::onAdLoaded, this::onAdClosed);
    }

    /**
     * Glide.get returns the app-wide instance, so this frees the shared in-memory image cache, not
     * just this tab's images.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(context).clearMemory();
    }

    /**
     * Also releases the adapter's held views; the adapter is null if the content view was never
     * initialised.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Glide.get(context).clearMemory();
        if (adapter != null) {
            adapter.releaseViews();
        }
    }

    /**
     * EventBus delivers forced page reloads on the main thread; the reload itself is left to
     * onRefreshData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
    }

    /**
     * Pull-to-refresh entry: isRefreshing makes loadMore keep the current items, and the next
     * response or showContent clears it.
     */
    @Override
    public void onRefresh() {
        preloadPosition = 0;
        isRefreshing = true;
        loadMore();
    }

    /**
     * Creates the ad handle when ads are enabled, then requests the current page; showEmpty
     * ignores the call if a request is already running.
     */
    @Override
    protected void onNetworkConnected() {
        if (showExpressAd) {
            setupExpressAd();
        }
        showEmpty();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a default-selected tab whose type is not 3 builds its content here; other tabs skip
        // initContentView at this point.
        if (tabIsDefault && tabType != 3) {
            initContentView(view);
        }
    }
}

/*
 * Shows a paged list of SFCInfoResp entries from HomeApiClient inside a home-page widget tab, and
 * can place one express ad from TencentAdHelper between parts of the list. newInstance puts the
 * widget data into TempDataCache under keys ending in the position, and onCreate takes it back.
 * After that, applyConfig builds the adapter and recycler view, and loadMore followed by
 * showLoading fetches a page. handlePageData handles the result in one of three modes: infinite
 * paging, a last widget capped at totalCount, or one single page. Scrolling near the end calls
 * showError, which asks for the next page while the adapter still reports more. The
 * preloadPosition, loading, refreshing, requestSeq and loadedCount fields are shared by these
 * callbacks.
 */
package cn.calsaza.uikit.ui.customHome;

import android.content.Context;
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

import app.callback.ResultCallback;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.HomeApiClient;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListSFCarConfigResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageSFCInfoResp;
import cn.calsaza.nativeui.server.resp.SFCInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.databinding.FragmentCustomHomeListDataTabBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListSFCarAdapter;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 首页组件列表项：顺风车 */
public class CustomHomeListSFCarTabFragment extends BaseTabBindingFragment<FragmentCustomHomeListDataTabBinding> implements ListTabListener {
    /**
     * Like the other keys, this is joined with "." plus the position so that each fragment reads
     * its own cached value.
     */
    private static final String TAB_TYPE_KEY = "CustomHomeListSFCarTabFragment.tabType";

    /**
     * Only the position goes into the Bundle; the other values go into TempDataCache. For position
     * 3 the list info is stored under "CustomHomeListSFCarTabFragment.listInfo.3", and onCreate
     * builds the same key from the Bundle position to take it back.
     */
    public static CustomHomeListSFCarTabFragment newInstance(CustomHomeListResp detail, CustomHomeListDataConfigResp config, int tabType, boolean tabIsDefault, int childIndex, int position, boolean isLast) {
        Bundle args = new Bundle();
        args.putInt(POSITION_KEY, position);
        CustomHomeListSFCarTabFragment fragment = new CustomHomeListSFCarTabFragment();
        fragment.setArguments(args);
        String key = "." + position;
        TempDataCache.getInstance().put(LIST_INFO_KEY + key, detail);
        TempDataCache.getInstance().put(LIST_DATA_CONFIG_KEY + key, config);
        TempDataCache.getInstance().put(CHILD_INDEX_KEY + key, childIndex);
        TempDataCache.getInstance().put(TAB_TYPE_KEY + key, tabType);
        TempDataCache.getInstance().put(TAB_IS_DEFAULT_KEY + key, tabIsDefault);
        TempDataCache.getInstance().put(IS_LAST_WIDGET_KEY + key, isLast);
        return fragment;
    }

    private Context context;

    private LoadingFooter footer;

    private final static String LIST_INFO_KEY = "CustomHomeListSFCarTabFragment.listInfo";
    private final static String LIST_DATA_CONFIG_KEY = "CustomHomeListSFCarTabFragment.listDataConfig";
    private final static String CHILD_INDEX_KEY = "CustomHomeListSFCarTabFragment.childIndex";
    private final static String TAB_IS_DEFAULT_KEY = "CustomHomeListSFCarTabFragment.tabIsDefault";
    private final static String POSITION_KEY = "CustomHomeListSFCarTabFragment.position";
    private final static String IS_LAST_WIDGET_KEY = "CustomHomeListSFCarTabFragment.isLastWidget";

    private SmartRefreshLayout refreshLayout;

    private LinearLayoutManager layoutManager;
    private HomeApiClient service;
    /**
     * Holds the last visible position that already started a preload, so scrolling at that same
     * position does not request again; reset to 0 whenever loading restarts.
     */
    private int preloadPosition = 0;

    /**
     * refreshing is set by onRefresh and cleared when a response arrives, loading stops a second
     * request while one is in flight, and requestSeq is bumped by loadMore so that replies to
     * older requests are ignored.
     */
    private boolean refreshing = false;
    private boolean loading = false;
    private int requestSeq = 0;

    private CHomeListSFCarAdapter adapter;

    private CustomHomeListResp listInfo;
    private CustomHomeListDataConfigResp listDataConfig;
    private int childIndex;
    /**
     * Defaults to 1; onViewCreated only initialises the view itself when this is not 3.
     */
    private int tabType = 1;
    private boolean tabIsDefault;
    /**
     * True only when paging is not infinite and the widget's more info is shown; it makes the list
     * end with a view-more row instead of a no-more row.
     */
    private boolean hasNextPageButton;
    private boolean isLastWidget;

    /**
     * True only when the widget config enables the ad and gives a non-empty position id.
     */
    boolean showExpressAd = false;
    private String expressAdPositionId;
    /**
     * Created once by showExpressAd(); while it is null, no ad is inserted into the list.
     */
    private Object adHandle;
    boolean adLoaded = false;

    private boolean infiniteLoad = false;
    /**
     * In last-widget mode this caps how many items are shown; otherwise it is the size of the
     * single request.
     */
    private int totalCount = 20;
    private int pageSize;
    /**
     * Items accepted so far in last-widget mode, counted in steps of 16 per page.
     */
    private int loadedCount = 0;

    @Override
    public void initContentView(View view) {
        if (getBinding() == null) {
            return;
        }

        applyConfig();

        onRefreshData();
        onNetworkConnected();
    }

    private void applyConfig() {
        // Card style takes the card background color, and otherwise the plain background color.
        // When the chosen color is empty, a solid round rect built from zeros is used, with the
        // same corner radius.
        boolean isCardStyle = listDataConfig != null && listDataConfig.isCardStyle();
        String bgColor = isCardStyle ? (listDataConfig != null ? listDataConfig.getCardBgColor() : null) : (listDataConfig != null ? listDataConfig.getBgColor() : null);
        float borderRadius = listDataConfig == null ? 0 : listDataConfig.getBorderRadius();
        if (!TextUtils.isEmpty(bgColor)) {
            getBinding().scrollView.setBackground(ImageUtils.createColorRoundRect(context, bgColor, 0, "", borderRadius));
        } else {
            getBinding().scrollView.setBackground(ImageUtils.createSolidRoundRect(context, 0, 0, 0, borderRadius));
        }

        // Without config the list type is 3. Type 4 makes the adapter use full span, as set below.
        int listType = listDataConfig == null ? 3 : listDataConfig.getListTypeValue();
        float dividerWidth = listDataConfig == null ? 0 : listDataConfig.getDividerWidth();
        float horizontalMargin = listDataConfig == null ? 0 : listDataConfig.getHorizontalMargin();
        float marginTop = listDataConfig == null ? 0 : listDataConfig.getMarginTop();
        setupRecyclerView(listType, dividerWidth, horizontalMargin, marginTop);
        CustomHomeListSFCarConfigResp sfCarConfig = listDataConfig == null ? null : listDataConfig.getSFCarConfig();
        expressAdPositionId = sfCarConfig == null ? "" : sfCarConfig.getExpressAdPositionId();
        showExpressAd = sfCarConfig != null && sfCarConfig.isShowExpressAd()
                && !TextUtils.isEmpty(expressAdPositionId);
        adLoaded = false;
        // Each call replaces the adapter, so any earlier items and ad state are dropped with it.
        adapter = new CHomeListSFCarAdapter(context, listInfo, listDataConfig, sfCarConfig);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setFullSpan(listType == 4);
        adapter.setClickListener(this::onItemAction);
    }

    @Override
    public void loadMore() {
        preloadPosition = 0;
        loadedCount = 0;
        requestSeq++;
        loading = false;
        if (null != footer) {
            footer.setNoMoreData(false);
        }
        if (null != refreshLayout) {
            refreshLayout.setNoMoreData(false);
        }
        if (null != adapter) {
            adapter.reset();
            adapter.releaseViews();
            if (!refreshing) {
                adapter.resetItems();
            }
        }
        showLoading();
    }

    @Override
    public boolean canLoadMore() {
        return adapter != null && adapter.isLoading();
    }

    @Override
    public void showContent() {
        preloadPosition = 0;
        refreshing = false;
        if (null != footer) {
            footer.setNoMoreData(false);
        }
        if (null != refreshLayout) {
            refreshLayout.setNoMoreData(false);
        }
        if (null != adapter) {
            adapter.reset();
            adapter.resetItems();
        }
    }

    @Override
    public void showLoading() {
        if (loading) {
            return;
        }
        loading = true;
        // The sequence number is captured so the callbacks can tell whether loadMore ran again
        // while this request was in flight.
        final int seq = requestSeq;
        service.loadSecondHandCarList(adapter.getPage()
                , isLastWidget ? (infiniteLoad ? pageSize : 16) : totalCount
                , listDataConfig, new NetworkCallbacks.ResultCallback<PageSFCInfoResp, ApiError>(){
            @Override
            public void onSuccess(PageSFCInfoResp pageSFCInfoResp) {
                // A stale reply returns without touching loading, because loadMore has already
                // cleared it for the newer request.
                if (seq != requestSeq) {
                    return;
                }
                refreshing = false;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                if (pageSFCInfoResp == null) {
                    showNoMoreData();
                } else {
                    PageInfoResp pageInfo = pageSFCInfoResp.getPageInfo();
                    List<SFCInfoResp> infoList = pageSFCInfoResp.getInfoList();
                    // A page counts only when the server total is above zero and the list is
                    // non-empty; anything else is handled as no more data.
                    if (pageInfo != null && pageInfo.getTotalCount() > 0 && infoList != null && !infoList.isEmpty()) {
                        handlePageData(pageInfo, infoList);
                    } else {
                        showNoMoreData();
                    }
                }
                // loading is cleared only after the page is handled, so a scroll during handling
                // cannot send a second request.
                loading = false;
            }

            @Override
            public void onFail(ApiError apiError) {
                if (seq != requestSeq) {
                    return;
                }
                refreshing = false;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                showNoMoreData();
                loading = false;
            }
        });
    }

    /**
     * Static check, used without a fragment, that asks for one item of page 1. The callback gets
     * false when ads are off or items exist, and true when the reply is null, empty or fails, so
     * true means the list has nothing to show.
     */
    public static void shouldShowAd(@NonNull HomeApiClient service, CustomHomeListDataConfigResp config, boolean showExpressAd, @NonNull ResultCallback<Boolean> callback) {
        if (!showExpressAd) {
            callback.onResult(false);
            return;
        }
        service.loadSecondHandCarList(1, 1
                , config, new NetworkCallbacks.ResultCallback<PageSFCInfoResp, ApiError>(){
                    @Override
                    public void onSuccess(PageSFCInfoResp pageSFCInfoResp) {
                        if (pageSFCInfoResp == null) {
                            callback.onResult(true);
                        } else {
                            PageInfoResp pageInfo = pageSFCInfoResp.getPageInfo();
                            List<SFCInfoResp> infoList = pageSFCInfoResp.getInfoList();
                            if (pageInfo != null && pageInfo.getTotalCount() > 0 && infoList != null && !infoList.isEmpty()) {
                                callback.onResult(false);
                            } else {
                                callback.onResult(true);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiError apiError) {
                        callback.onResult(true);
                    }
                });
    }

    @Override
    protected FragmentCustomHomeListDataTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflates from the fragment's stored context rather than the inflater passed in, so
        // onCreate must have set context first.
        return FragmentCustomHomeListDataTabBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    @Override
    protected void onRefreshData() {
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        if(null != adapter) {
            adapter.refreshText(textSiteConfig);
        }
    }

    private void setupRecyclerView(int listType, float dividerWidth, float horizontalMargin, float marginTop) {
        // Old decorations are removed first so that calling this again does not stack them.
        CommonUtil.removeAllItemDecorations(getBinding().recyclerView);
        layoutManager = new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        // The cast needs the recycler view's parent to give margin layout params; the dp margin is
        // turned into px and applied to both sides.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getBinding().recyclerView.getLayoutParams();
        int horizontalMarginSg = DensityUtil.dp2px(context, horizontalMargin);
        lp.leftMargin = horizontalMarginSg;
        lp.rightMargin = horizontalMarginSg;
        getBinding().recyclerView.setLayoutParams(lp);
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = layoutManager.findLastVisibleItemPosition();
                if (position < 0) {
                    return;
                }
                // Preloading starts when the last visible item is within half a page of the end.
                // With pageSize 16 and 40 items, positions 32 and above trigger it.
                if (preloadPosition != position && position >= adapter.getItemCount() - pageSize / 2f) {
                    preloadPosition = position;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    // showError sends the next request when the adapter still reports more pages;
                    // otherwise it marks the list as finished.
                    showError();
                }
            }
        });
    }

    @Override
    public void showError() {
        if (adapter != null && adapter.isLoading()) {
            if (null != footer) {
                footer.setNoMoreData(false);
            }
            showLoading();
        } else {
            if (null != footer) {
                footer.setNoMoreData(true);
            }
            if (null != refreshLayout) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showEmpty() {

    }

    /**
     * The footer and refresh layout are given from outside, and every use checks them for null.
     */
    public void setFooter(LoadingFooter footer) {
        this.footer = footer;
    }

    void setRefreshLayout(SmartRefreshLayout refreshLayout){
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setRefreshEnabled(false);
        context = getContext();
        service = new HomeApiClient(context);

        Bundle args = getArguments();
        int position = args == null ? 0 : args.getInt(POSITION_KEY, 0);
        String key = "." + position;
        listInfo = (CustomHomeListResp) TempDataCache.getInstance().takeValue(LIST_INFO_KEY + key, null);
        listDataConfig = (CustomHomeListDataConfigResp) TempDataCache.getInstance().takeValue(LIST_DATA_CONFIG_KEY + key, null);
        childIndex = (int) TempDataCache.getInstance().takeValue(CHILD_INDEX_KEY + key, -1);
        tabType = (int) TempDataCache.getInstance().takeValue(TAB_TYPE_KEY + key, 1);
        tabIsDefault = (boolean) TempDataCache.getInstance().takeValue(TAB_IS_DEFAULT_KEY + key, false);
        isLastWidget = (boolean) TempDataCache.getInstance().takeValue(IS_LAST_WIDGET_KEY + key, false);
        CustomHomeListResp.MoreInfo moreInfo = listInfo == null ? null : listInfo.getMoreInfo();
        infiniteLoad = listDataConfig != null && listDataConfig.isInfiniteLoad();
        // With infinite load on, the view-more row is never used, even when more info is shown.
        hasNextPageButton = !infiniteLoad && moreInfo != null && moreInfo.isShow();
        totalCount = listDataConfig == null ? 20 : listDataConfig.getTotalCount();
        pageSize = listDataConfig == null ? 16 : listDataConfig.getPageSize();
    }

    private void handlePageData(@NonNull PageInfoResp pageInfo, @NonNull List<SFCInfoResp> infoList) {
        // Three modes. Infinite mode keeps every item and pages until the server's last page. The
        // single-page mode keeps every item, and its split point is half the list. In last-widget
        // mode, items are taken 16 at a time until totalCount is reached.
        int page = pageInfo.getCurrentPage();
        List<SFCInfoResp> list = new ArrayList<>();
        if (infiniteLoad) {
            boolean loadMoreEnabled = page < pageInfo.getTotalPage();
            list.addAll(infoList);
            appendInfiniteList(loadMoreEnabled, page, list);
        } else if (isLastWidget) {
            boolean loadMoreEnabled;
            int pageSize;
            // Example with totalCount 40 and a server total of 100. On the first page loadedCount
            // becomes 16 and the split is 20. On the second page it becomes 32. On the third page
            // only 40 - 32 = 8 items are kept, loadedCount becomes 40 and paging stops.
            // loadedCount grows by 16 whatever size infoList has.
            if (totalCount - loadedCount > 16) {
                list.addAll(infoList);
                loadedCount += 16;
                loadMoreEnabled = loadedCount < pageInfo.getTotalCount();
                // This local pageSize is the split point for applyPageResult and hides the field
                // of the same name. It is half of totalCount, or half the server total when that
                // is smaller.
                pageSize = pageInfo.getTotalCount() >= totalCount ?
                        totalCount / 2 : (pageInfo.getTotalCount() / 2);
            } else {
                list.addAll(infoList.subList(0, Math.min(infoList.size(), totalCount - loadedCount)));
                loadedCount = totalCount;
                loadMoreEnabled = false;
                pageSize = loadedCount;
            }
            applyPageResult(true, pageSize, loadMoreEnabled, page, list);
        } else {
            list.addAll(infoList);
            // Setting loadedCount to totalCount marks this single page as complete.
            loadedCount = totalCount;
            applyPageResult(false, list.size() / 2, false, page, list);
        }
    }

    private void showNoMoreData() {
        // Ends the load-more in the refresh layout as not successful. On the first page the
        // adapter is refreshed with null and the footer is hidden; on later pages null is
        // appended.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }
        if (adapter != null) {
            if (adapter.getPage() == 1) {
                adapter.refresh(null);
                if (footer != null) {
                    footer.setVisibility(View.GONE);
                }
            } else {
                adapter.appendData(null);
            }
        }
    }

    private void appendInfiniteList(boolean loadMoreEnabled, int page, List<SFCInfoResp> list) {
        // The adapter replaces its items only when it is still on page 1. clear is passed as true
        // so that finishLoadMore may insert the ad after the page.
        if (adapter != null) {
            adapter.setLoading(loadMoreEnabled);
            adapter.loadData(adapter.getPage() == 1, list);
        }
        finishLoadMore(true, page, list.size());
    }

    private void finishLoadMore(boolean clear, int page, int size) {
        // When more pages remain, the adapter page becomes the server's current page plus one. An
        // ad is inserted here only for infinite paging, because applyPageResult passes clear as
        // false.
        if (adapter != null && adapter.isLoading()) {
            if (showExpressAd && clear && adHandle != null) {
                adapter.onReset();
                TencentAdHelper.loadExpressAd(adHandle, 1);
            }
            adapter.setPage(page + 1);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true);
            }
            if (footer != null) {
                footer.setNoMoreData(false);
            }
        } else {
            // On the last page an ad is only added if the page had at least 5 items. The list then
            // ends with a view-more row or, for a last widget, a no-more row.
            if (showExpressAd && clear && size >= 5 && adHandle != null) {
                if (null != adapter) {
                    adapter.onReset();
                    TencentAdHelper.loadExpressAd(adHandle, 1);
                }
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (footer != null) {
                footer.setNoMoreData(true);
            }
            if (null != adapter) {
                if (hasNextPageButton) {
                    adapter.addViewMore();
                } else if (isLastWidget) {
                    adapter.addNoMore();
                }
            }
        }
    }

    private void applyPageResult(boolean clear, int size, boolean loadMoreEnabled, int page, List<SFCInfoResp> list) {
        // size is the overall index where the ad goes. start is loadedCount minus 16, the count
        // before this page. With a split of 20 and a second page where loadedCount is 32, start is
        // 16, so 4 items load, then the ad, then 12 items. In single-page mode with 20 items, 10
        // load, then the ad, then 10. A split of 0, such as a single item, loads without an ad.
        if (adapter != null) {
            adapter.setLoading(loadMoreEnabled);
            if (size > 0) {
                if (clear) {
                    int start = loadedCount - 16;
                    if (size == loadedCount) {
                        updateList(list, null);
                    } else if (size < loadedCount && size > start) {
                        updateList(list.subList(0, size - start), list.subList(size - start, list.size()));
                    } else {
                        // When the split point is not within this page, the page loads whole and
                        // no ad is added.
                        adapter.loadData(adapter.getPage() == 1, list);
                    }
                } else {
                    updateList(list.subList(0, size), list.subList(size, list.size()));
                }
            } else {
                adapter.loadData(adapter.getPage() == 1, list);
            }
        }
        // clear false and size 0 keep finishLoadMore from inserting a second ad.
        finishLoadMore(false, page, 0);
    }

    // 先加载前半段，再插入广告位，最后加载后半段
    private void updateList(List<SFCInfoResp> list, List<SFCInfoResp> subList1) {
        if (adapter == null) {
            return;
        }
        // The first part replaces the items when the adapter is on page 1; the second part is
        // always appended.
        if (list != null && !list.isEmpty()) {
            adapter.loadData(adapter.getPage() == 1, list);
        }
        // An ad is only inserted when the handle exists, which needs showExpressAd() to have run
        // before the page arrives.
        if (showExpressAd && adHandle != null) {
            adapter.onReset();
            TencentAdHelper.loadExpressAd(adHandle, 1);
        }
        if (subList1 != null && !subList1.isEmpty()) {
            adapter.loadData(false, subList1);
        }
    }

    private void showExpressAd() {
        // Creates the ad handle at most once, wiring its shown and closed callbacks back to the
        // adapter.
        if (!showExpressAd) {
            return;
        }
        if (adHandle == null) {
            adHandle = TencentAdHelper.createExpressAd(context, expressAdPositionId
                    , this::onAdShown, this::onAdClosed);
        }
    }

    private void onAdShown(View adView) {
        // If no more pages remain, the end row is added again after the ad view is attached.
        if (adapter != null) {
            adapter.onViewAttached(adView);
            if (!adapter.isLoading()) {
                if (hasNextPageButton) {
                    adapter.addViewMore();
                } else if (isLastWidget) {
                    adapter.addNoMore();
                }
            }
        }
    }

    private void onAdClosed(View adView) {
        if (adapter != null) {
            adapter.onViewDetached(adView);
        }
    }

    /**
     * In DIY home preview, a hint is shown and no action runs. Each case casts item to the type it
     * expects for that androidType.
     */
    private void onItemAction(int itemType, int androidType, Object item){
        if (getActivity() != null && AppPreferenceUtils.isDiyHomePreview(context)) {
            ((BaseActivity) getActivity()).showPreviewHint();
            return;
        }
        if (item == null) {
            return;
        }
        switch (androidType) {
            case 101:
                SFCInfoResp info = (SFCInfoResp) item;
                // The dialog subject is the start point and end point joined by an arrow.
                String subject = info.getStartPoint() + "→" + info.getEndPoint();
                PrivacyPhoneDialogFragment.launchPrivacyPhone((BaseActivity) getActivity(), info.getId()
                        , "sfcar", "detail", info.getPhone(), subject);
                break;
            case 102:
                SFCInfoResp sfcInfoResp = (SFCInfoResp) item;
                // Opens the item URL as a web page unless the "sfcar" native module is enabled, in
                // which case the native detail page opens.
                if(!AppPreferenceUtils.isNativeModule(context, "sfcar")){
                    openLoadPage(sfcInfoResp.getUrl());
                }else {
                    FragmentVisibilityHelper.openSfcarDetail(getActivity(), sfcInfoResp.getId(), sfcInfoResp.getUrl());
                }
                break;
            case 103:
                CustomHomeListResp.MoreInfo moreInfo = (CustomHomeListResp.MoreInfo) item;
                HomeLinkRouter.openLinkFromFragment(this, moreInfo.getLinkInfo(), moreInfo.getLink());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Glide.get(context).clearMemory();
        if (adapter != null) {
            adapter.releaseViews();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(context).clearMemory();
    }

    /**
     * Runs on the main thread and gives the adapter fresh text config.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
    }

    @Override
    public void onRefresh() {
        preloadPosition = 0;
        refreshing = true;
        loadMore();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (tabIsDefault && tabType != 3) {
            initContentView(view);
        }
    }

    @Override
    protected void onNetworkConnected() {
        if (showExpressAd) {
            showExpressAd();
        }
        loadMore();
    }
}

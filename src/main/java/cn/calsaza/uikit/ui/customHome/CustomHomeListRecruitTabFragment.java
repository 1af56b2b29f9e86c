/*
 * Shows a paged list of recruit positions as one tab of a configurable home page, and can request
 * a native express ad between batches of items. newInstance stores its inputs in TempDataCache
 * under keys that end in the tab position, and onCreate reads them back and derives infiniteLoad,
 * showMoreLink, totalCount and pageSize. initContentView builds the RecyclerView and adapter, then
 * starts the first request. Each request goes through showEmpty, which is guarded by the loading
 * flag and asks the API for the adapter's current page. onPageLoaded picks one of three fill modes
 * and ends in finishLoadState, which either advances the page or marks the list as finished.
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

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.HomeApiClient;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListRecruitConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PageRecruitPositionResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.databinding.FragmentCustomHomeListDataTabBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListRecruitAdapter;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import error.ApiError;


import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomHomeListRecruitTabFragment extends BaseTabBindingFragment<FragmentCustomHomeListDataTabBinding> implements ListTabListener {

    /**
     * Key prefixes for TempDataCache entries. newInstance appends "." plus the position so several
     * tabs built together do not overwrite each other, and onCreate rebuilds the same suffix from
     * the positionKey argument.
     */
    private static final String tabTypeKey = "CustomHomeListRecruitTabFragment.tabType";
    private static final String listInfoKey = "CustomHomeListRecruitTabFragment.listInfo";
    private static final String listDataConfigKey = "CustomHomeListRecruitTabFragment.listDataConfig";
    private static final String childIndexKey = "CustomHomeListRecruitTabFragment.childIndex";
    private static final String tabIsDefaultKey = "CustomHomeListRecruitTabFragment.tabIsDefault";
    private static final String positionKey = "CustomHomeListRecruitTabFragment.position";
    private static final String isLastWidgetKey = "CustomHomeListRecruitTabFragment.isLastWidget";


    private LoadingFooter loadingFooter; //加载更多的视图
    private Context context;

    private SmartRefreshLayout refreshLayout;
    /**
     * Holds the last visible position that triggered a preload, so repeated onScrolled calls at
     * that same position do not fire again. onRefresh, loadMore and showContent reset it to 0.
     */
    private int preloadPosition = 0; //记录预加载的位置

    private LinearLayoutManager layoutManager;
    private CHomeListRecruitAdapter adapter;

    private HomeApiClient recruitApi;

    /**
     * Set by onRefresh so that loadMore keeps the current items on screen instead of calling
     * resetItems. It is cleared on every response and in showContent.
     */
    private boolean refreshing = false;
    /**
     * Guards showEmpty against overlapping requests. It is set before the request and cleared in
     * every callback branch, so a missed branch would block all further loading.
     */
    private boolean loading = false;

    private CustomHomeListResp listInfo;
    private CustomHomeListDataConfigResp dataConfig; //数据配置
    private int childIndex;
    /**
     * Defaults to 1. A value of 3 stops onViewCreated from building the content, even on the
     * default tab.
     */
    private int tabType = 1;
    private boolean tabIsDefault;
    private boolean showMoreLink;
    private boolean lastWidget;
    private boolean infiniteLoad = false;
    /**
     * Cap on the items shown when this is the last widget and infinite load is off. When this is
     * not the last widget, it is also the size of the single request.
     */
    private int totalCount = 20;
    /**
     * Counts the items already accounted for in last-widget mode. It grows by 16 per batch and is
     * reset to 0 by loadMore.
     */
    private int loadedCount = 0;
    /**
     * Request size used only in infinite mode on the last widget. It also sets the scroll preload
     * threshold.
     */
    private int pageSize;

    private String expressAdPositionId;

    boolean expressAdEnabled = false;
    boolean expressAdShown = false;

    /**
     * Created at most once by ensureExpressAd and reused for every loadExpressAd call.
     */
    private Object expressAdHandle;

    @Override
    public void showLoading() {

    }

    /**
     * Clears Glide's memory cache using the context captured in onCreate, and releases the views
     * the adapter holds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Glide.get(context).clearMemory();

        if (adapter != null){
            adapter.releaseViews();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(context).clearMemory();
    }

    /**
     * Runs on the main thread and only re-applies the site text through onRefreshData. It does not
     * fetch the list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
    }

    /**
     * Pull-to-refresh path. It marks refreshing so that loadMore restarts loading while keeping
     * the existing items until the new data arrives.
     */
    @Override
    public void onRefresh() {
        preloadPosition = 0;
        refreshing = true;
        loadMore();
    }

    /**
     * Only the default tab, and only when tabType is not 3, builds its content here. Any other tab
     * is built only when initContentView is invoked later.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (tabIsDefault && tabType != 3) {
            initContentView(view);
        }
    }

    /**
     * Creates the ad handle first, so that finishLoadState can request an ad once the first page
     * arrives, then restarts loading.
     */
    @Override
    protected void onNetworkConnected() {
        if (expressAdEnabled){
            ensureExpressAd();
        }
        loadMore();
    }

    /**
     * Removes existing decorations so repeated binds do not stack them. It then installs a
     * vertical layout manager and turns horizontal padding from dp into left and right margins.
     */
    private void setupRecyclerView(int listType, float dript, float horPadding, float verPadding) {

        // 移除所有 item decoration
        CommonUtil.removeAllItemDecorations(getBinding().recyclerView);

        layoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getBinding().recyclerView.getLayoutParams();
        lp.leftMargin = DensityUtil.dpToPx(context, horPadding);
        lp.rightMargin = DensityUtil.dpToPx(context, horPadding);
        getBinding().recyclerView.setLayoutParams(lp);

        // 监听滚动，接近底部时预加载更多
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Worked example: with pageSize 16 and 40 items the threshold is 40 - 8 = 32, so a
                // preload fires once the last visible position reaches 32. The comparison is in
                // float, so a pageSize of 15 gives 32.5 and fires at 33.
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                if (lastPosition < 0) return;

                if (preloadPosition != lastPosition
                        && lastPosition >= (adapter.getItemCount() - pageSize / 2.0F)) {
                    preloadPosition = lastPosition;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    // Acts as the next-page trigger. It requests more only while the adapter
                    // reports more data, and otherwise marks the footer as finished.
                    showError();
                }
            }
        });
    }

    @Override
    protected FragmentCustomHomeListDataTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflates with the context stored in onCreate, which runs before the view is created,
        // rather than with the inflater passed in.
        return FragmentCustomHomeListDataTabBinding.inflate(LayoutInflater.from(context), container, false);
    }

    /**
     * Creates the ad object lazily, at most once. Its shown and closed callbacks are routed to
     * onExpressAdShown and onExpressAdClosed, and the actual ad requests are made elsewhere
     * through loadExpressAd.
     */
    private void ensureExpressAd(){
        if (!expressAdEnabled) return;
        if (expressAdHandle == null){
            expressAdHandle = TencentAdHelper.createExpressAd(context, expressAdPositionId, adView -> {
                onExpressAdShown(adView);
            }, adView -> {
                onExpressAdClosed(adView);
            });
        }
    }

    private void bindListConfig(){
        // Card style takes cardBgColor and plain style takes bgColor. An empty colour falls back
        // to createSolidRoundRect with the same corner radius.
        boolean cardStyle = dataConfig != null && dataConfig.isCardStyle();
        String bgColor = null;
        if (cardStyle) {
            if (dataConfig != null){
                bgColor = dataConfig.getCardBgColor();
            }
        } else {
            if (dataConfig != null){
                bgColor = dataConfig.getBgColor();
            }
        }

        float borderRadius = dataConfig == null ? 0 : dataConfig.getBorderRadius();

        if (!TextUtils.isEmpty(bgColor)) {
            getBinding().scrollView.setBackground(ImageUtils.createColorRoundRect(context, bgColor, 0, "", borderRadius));
        } else {
            getBinding().scrollView.setBackground(ImageUtils.createSolidRoundRect(context
                    , 0, 0, 0, borderRadius));
        }


        // With no config the list type is 3. Type 4 makes the adapter items full span.
        int listType = dataConfig == null ? 3 : dataConfig.getListTypeValue();

        float dript = dataConfig == null ? 0 : dataConfig.getDividerWidth();
        float padding = dataConfig == null ? 0 : dataConfig.getHorizontalMargin();
        float verticalPadding = dataConfig == null ? 0 : dataConfig.getMarginTop();
        setupRecyclerView(listType, dript, padding, verticalPadding);


        CustomHomeListRecruitConfigResp recruitConfig = dataConfig == null ? null : dataConfig.getRecruitConfig();

        expressAdPositionId = recruitConfig == null ? "" : recruitConfig.getExpressAdPositionId();

        boolean showExpressAd = recruitConfig == null ? false : recruitConfig.isShowExpressAd();

        // Ads need both the show flag and a non-empty position id. Without either, ensureExpressAd
        // and every ad load in this class are skipped.
        expressAdEnabled = showExpressAd && !TextUtils.isEmpty(expressAdPositionId);

        expressAdShown = false;


        // A new adapter is built on each bind. showEmpty later reads the page to request from it,
        // so this must run before any load.
        adapter = new CHomeListRecruitAdapter(context, listInfo, dataConfig, recruitConfig);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setFullSpan(listType == 4);

        adapter.setListener((position, type, item) -> {
            onItemAction(position, type, item);
        });
    }

    /**
     * Attaches the ad view to the adapter. If loading has already finished, it appends the same
     * end row that finishLoadState adds: the view-more link when configured, otherwise the no-more
     * marker for the last widget.
     */
    private void onExpressAdShown(View adView){
        CHomeListRecruitAdapter adapter = this.adapter;
        if (adapter != null){
            adapter.onViewAttached(adView);
            boolean isLoading = adapter.isLoading();
            if (!isLoading){
                if (showMoreLink) {
                    adapter.addViewMore();
                } else if (lastWidget) {
                    adapter.addNoMore();
                }
            }
        }

    }

    private void onExpressAdClosed(View adView){
        CHomeListRecruitAdapter adapter = this.adapter;
        if (adapter != null){
            adapter.onViewDetached(adView);
        }
    }

    /**
     * Infinite mode passes each page straight through. Last-widget mode takes 16-item batches up
     * to totalCount. Any other tab shows a single request split in half.
     */
    private void onPageLoaded(PageInfoResp pageInfo, List<RecruitPositionResp> responseData){
        int pageNumber = pageInfo.getCurrentPage();

        ArrayList<RecruitPositionResp> data = new ArrayList<>();
        boolean isLoading = true; //是否还有更多数据
        if (infiniteLoad) {
            // Pages remain while the current page is below the total: page 2 of 3 keeps loading,
            // while page 3 of 3 stops.
            isLoading = pageNumber >= pageInfo.getTotalPage() ? false : true;
            data.addAll(responseData);

            appendInfiniteItems(isLoading, pageNumber, data);
        }
        //最后一个列表卡片时，按配置的总条数限制加载的数据
        else if (lastWidget) {
            int nextOffset;
            // Trace with totalCount 20: first 20-0 > 16, so take the whole batch and set
            // loadedCount to 16. If the server total is 50, nextOffset is 10; if it is 12,
            // nextOffset is 6. Next, 20-16 = 4, so the next branch keeps at most 4 items.
            if (totalCount - loadedCount > 16) {
                data.addAll(responseData);

                loadedCount += 16;
                isLoading = loadedCount < pageInfo.getTotalCount();
                if (pageInfo.getTotalCount() >= totalCount){
                    nextOffset = totalCount / 2;
                } else {
                    nextOffset = pageInfo.getTotalCount() / 2;
                }
            }
            else {
                int remainingCount = totalCount - loadedCount;
                int availableItems = Math.min(responseData.size(), remainingCount);
                data.addAll(responseData.subList(0, availableItems));

                // Setting nextOffset equal to loadedCount tells renderPageItems not to split this
                // final batch.
                nextOffset = loadedCount = totalCount;
                isLoading = false;
            }

            renderPageItems(true, nextOffset, isLoading, pageNumber, data);
        }
        else {
            data.addAll(responseData);

            // Worked example: a 20-item response is split at 10, and any ad request falls between
            // the two halves. No further page is requested.
            loadedCount = totalCount;
            renderPageItems(false, data.size()/2, false, pageNumber, data);
        }
    }

    private void onItemAction(int position, int type, Object item){
        // In preview mode every click shows a hint instead of navigating. This relies on the host
        // activity being a BaseActivity.
        if (getActivity() != null && AppPreferenceUtils.isDiyHomePreview(context)){
            ((BaseActivity) getActivity()).showPreviewHint();
            return;
        }

        if (item == null) return;

        // Type 103 opens the more-info link. Type 102 opens a recruit item, as a web page unless
        // the native "job" module is enabled. Other types are ignored.
        switch (type){
            case 103:
                CustomHomeListResp.MoreInfo moreInfo = (CustomHomeListResp.MoreInfo) item;
                HomeLinkRouter.openLinkFromFragment(this, moreInfo.getLinkInfo(), moreInfo.getLink());
                break;
            case 102:
                RecruitPositionResp data = (RecruitPositionResp) item;
                if (!AppPreferenceUtils.isNativeModule(context, "job")){
                    openLoadPage(data.getUrl());
                } else {
                    FragmentVisibilityHelper.openDetail(getActivity(), data.getId(), data.getUrl());
                }
                break;
        }
    }

    /**
     * Only the position goes into the Bundle; the other values travel through TempDataCache and
     * are read back in onCreate. When the cache holds no value, the defaults used in onCreate
     * apply.
     */
    public static CustomHomeListRecruitTabFragment newInstance(CustomHomeListResp listInfo,
                                                               CustomHomeListDataConfigResp dataConfig,
                                                               int tabType, boolean tabIsDefault,
                                                               int childIndex, int position, boolean isLastWidget) {
        Bundle args = new Bundle();
        args.putInt(positionKey, position);
        CustomHomeListRecruitTabFragment fragment = new CustomHomeListRecruitTabFragment();
        fragment.setArguments(args);
        String suffix = "." + position;
        TempDataCache.getInstance().put(listInfoKey + suffix, listInfo);
        TempDataCache.getInstance().put(listDataConfigKey + suffix, dataConfig);
        TempDataCache.getInstance().put(childIndexKey + suffix, childIndex);
        TempDataCache.getInstance().put(tabTypeKey + suffix, tabType);
        TempDataCache.getInstance().put(tabIsDefaultKey + suffix, tabIsDefault);
        TempDataCache.getInstance().put(isLastWidgetKey + suffix, isLastWidget);
        return fragment;
    }

    // 请求一条数据，回调结果为 true 表示列表为空
    public static void checkRecruitListEmpty(@NonNull HomeApiClient recruitApi, CustomHomeListDataConfigResp dataConfig,
                                                       boolean limitFilterMatch,
                                                       @NonNull ResultCallback<Boolean> callback){
        // Without a filter match the list is reported as not empty, and no request is made.
        if (!limitFilterMatch) {
            callback.onResult(false);
            return;
        }

        // Asks for page 1 with a size of 1. A failure, a null response, a zero total or an empty
        // list all report the list as empty.
        final int pageNumber = 1;
        recruitApi.loadRecruitList(pageNumber, 1, dataConfig, new NetworkCallbacks.ResultCallback<PageRecruitPositionResp, ApiError>() {
            @Override
            public void onSuccess(PageRecruitPositionResp data) {
                if (data == null){
                    callback.onResult(true);
                    return;
                }

                PageInfoResp pageInfo = data.getPageInfo();
                List<RecruitPositionResp> responseData = data.getInfoList();
                if (pageInfo == null || pageInfo.getTotalCount() <= 0
                        || responseData == null || responseData.isEmpty()){
                    callback.onResult(true);
                } else {
                    callback.onResult(false);
                }
            }

            @Override
            public void onFail(ApiError error) {
                callback.onResult(true);
            }
        });
    }


    /**
     * The end parameter receives isLoading from onPageLoaded, so it is true while pages remain.
     * setData is told whether the adapter is still on page 1, and firstPart true lets
     * finishLoadState request an ad.
     */
    private void appendInfiniteItems(boolean end, int pageNumber, List<RecruitPositionResp> data){
        if (adapter != null) {
            adapter.setLoading(end);
            adapter.setData(adapter.getPage() == 1, data);
        }
        finishLoadState(true, pageNumber, data.size());
    }

    /**
     * This order places the ad reset and ad request between the two setData calls, so the ad
     * request falls between the first and second batches.
     */
    private void appendRecruitItems(List<RecruitPositionResp> firstPartItems, List<RecruitPositionResp> secondPartItems){
        if (adapter == null) return;
        if (firstPartItems != null && !firstPartItems.isEmpty()){
            adapter.setData(adapter.getPage() == 1, firstPartItems);
        }

        if (expressAdEnabled && expressAdHandle != null){
            adapter.onReset();
            TencentAdHelper.loadExpressAd(expressAdHandle, 1);
        }

        if (secondPartItems != null && !secondPartItems.isEmpty()){
            adapter.setData(false, secondPartItems);
        }
    }

    /**
     * Only relabels the adapter from the cached site config. It does not fetch list data.
     */
    @Override
    protected void onRefreshData() {
        TextSiteConfigResp resp = LanguageConfigCache.getSiteConfig(context);
        if (adapter != null){
            adapter.refreshText(resp);
        }
    }

    /**
     * bindListConfig must run first: it creates the adapter, and showEmpty calls adapter.getPage()
     * without a null check.
     */
    @Override
    public void initContentView(View root) {
        if (getBinding() == null) return;

        bindListConfig();

        onRefreshData();

        onNetworkConnected(); //预拉取第一页
    }

    /**
     * Restarts from scratch. It clears the counters and no-more flags and resets the adapter,
     * drops the items unless a refresh is running, and then requests through showEmpty.
     */
    @Override
    public void loadMore() {
        preloadPosition = 0;
        loadedCount = 0;
        if (loadingFooter != null){
            loadingFooter.setNoMoreData(false);
        }
        if (refreshLayout != null) refreshLayout.setNoMoreData(false);

        if (adapter != null) {
            adapter.reset();
            adapter.releaseViews();
            if (!refreshing){
                adapter.resetItems(); //刚开始加载时，重置数据源
            }
        }

        showEmpty(); //触发自动刷新或加载更多
    }

    @Override
    public boolean canLoadMore() {
        return adapter != null && adapter.isLoading();
    }

    /**
     * Resets the same state as loadMore and also clears refreshing, but starts no request.
     */
    @Override
    public void showContent() {
        preloadPosition = 0;
        refreshing = false;
        if (loadingFooter != null){
            loadingFooter.setNoMoreData(false);
        }
        if (refreshLayout != null) refreshLayout.setNoMoreData(false);

        if (adapter != null) {
            adapter.reset();
            adapter.resetItems(); //刚开始加载时，重置数据源
        }
    }

    /**
     * While more data remains, this moves the adapter to pageNumber + 1 and reports a successful
     * load. Otherwise it marks no more data and appends the end row.
     */
    private void finishLoadState(boolean firstPart, int pageNumber, int itemCount) {
        if (adapter != null && adapter.isLoading()) {
            if (expressAdEnabled && firstPart && expressAdHandle != null){
                adapter.onReset();
                TencentAdHelper.loadExpressAd(expressAdHandle, 1);
            }
            adapter.setPage(pageNumber + 1);
            if (refreshLayout != null){
                refreshLayout.finishLoadMore(true);
            }
            if (loadingFooter != null){
                loadingFooter.setNoMoreData(false);
            }
        }
        else {
            // At the end, an ad is requested only for a firstPart batch of at least 5 items. For
            // example, a final infinite page of 3 items gets no ad.
            if (expressAdEnabled && firstPart && itemCount >= 5 && expressAdHandle != null){
                if (adapter != null){
                    adapter.onReset();
                    TencentAdHelper.loadExpressAd(expressAdHandle, 1);
                }
            }
            // 没有更多数据了
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(true);
            }

            if (adapter != null){
                if (showMoreLink) {
                    adapter.addViewMore();
                } else if (lastWidget) {
                    adapter.addNoMore();
                }
            }
        }
    }

    @Override
    public void showEmpty() {
        if (loading) return;

        loading = true;
        int pageNumber = adapter.getPage();

        // In last-widget mode the size is the configured pageSize when infinite load is on,
        // otherwise 16 to match onPageLoaded's step. Any other tab asks for totalCount items at
        // once. This local value hides the field of the same name.
        int pageSize = lastWidget ? (infiniteLoad ? this.pageSize : 16) : totalCount;
        recruitApi.loadRecruitList(pageNumber, pageSize, dataConfig, new NetworkCallbacks.ResultCallback<PageRecruitPositionResp, ApiError>() {
            @Override
            public void onSuccess(PageRecruitPositionResp data) {
                refreshing = false;
                if (refreshLayout != null) refreshLayout.finishRefresh();

                // A null response, a zero total or an empty list is handled as no data.
                if (data == null){
                    showNoMoreOrEmpty();
                    loading = false;
                    return;
                }

                PageInfoResp pageInfo = data.getPageInfo();
                List<RecruitPositionResp> responseData = data.getInfoList();
                if (pageInfo == null || pageInfo.getTotalCount() <= 0
                        || responseData == null || responseData.isEmpty()){
                    showNoMoreOrEmpty();
                    loading = false;
                    return;
                }

                onPageLoaded(pageInfo, responseData);

                loading = false;
            }

            @Override
            public void onFail(ApiError error) {
                refreshing = false;
                if (refreshLayout != null) refreshLayout.finishRefresh();

                showNoMoreOrEmpty();
                loading = false;
            }
        });
    }

    void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setLoadingFooter(LoadingFooter loadingFooter) {
        this.loadingFooter = loadingFooter;
    }

    /**
     * Reports the load as failed. On page 1 the list is cleared and the footer hidden; on later
     * pages null is appended instead.
     */
    private void showNoMoreOrEmpty(){
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }

        if (adapter != null){
            if (adapter.getPage() == 1){
                adapter.refresh(null);
                if (loadingFooter != null){
                    loadingFooter.setVisibility(View.GONE);
                }
            } else {
                adapter.appendData(null);
            }
        }
    }

    /**
     * The infinite parameter is true on the last-widget path. Worked example: 20 items with
     * nextOffset 10 give items 0 to 9 and then 10 to 19. On the other path nextOffset is half of
     * data.size(), so both ranges stay in bounds.
     */
    private void renderPageItems(boolean infinite, int nextOffset, boolean isLoading, int pageNumber, List<RecruitPositionResp> data){
        if (adapter != null) {
            adapter.setLoading(isLoading);
            if (nextOffset > 0) {
                List<RecruitPositionResp> first, second;
                if (infinite){
                    if (nextOffset == loadedCount){
                        first = data;
                        second = null;
                    } else{
                        int index = Math.min(nextOffset, data.size());
                        first = data.subList(0, index);
                        second = data.subList(index, data.size());
                    }
                } else {
                    first = data.subList(0, nextOffset);
                    second = data.subList(nextOffset, data.size());
                }
                appendRecruitItems(first, second);
            } else {
                // A nextOffset of 0, such as 1 item halved, skips the split and the ad request.
                adapter.setData(adapter.getPage() == 1, data);
            }
        }

        // Passes firstPart false, so ads on these paths come only from appendRecruitItems.
        finishLoadState(false, pageNumber, 0);
    }

    @Override
    public void showError() {
        // Called from the scroll listener. It fetches the next page while the adapter reports more
        // data, and otherwise marks the footer and refresh layout as finished.
        if (adapter != null && adapter.isLoading()) {
            if (loadingFooter != null){
                // 数据还没加载完
                loadingFooter.setNoMoreData(false);

            }
            showEmpty();
        } else {
            if (loadingFooter != null){
                loadingFooter.setNoMoreData(true);
            }

            // 没有下一页，不用加载
            if (refreshLayout != null){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the base refresh, so refreshing is driven through the injected refreshLayout
        // and onRefresh.
        super.setRefreshEnabled(false);
        this.context = getContext();

        recruitApi = new HomeApiClient(context);

        Bundle bundle = getArguments();
        // Rebuilds the cache key suffix from the position argument, falling back to 0 when no
        // arguments exist.
        String suffix = "." + (bundle == null ? 0 : bundle.getInt(positionKey, 0));
        listInfo = (CustomHomeListResp) TempDataCache.getInstance().takeValue(listInfoKey + suffix, null);
        dataConfig = (CustomHomeListDataConfigResp) TempDataCache.getInstance().takeValue(listDataConfigKey + suffix, null);
        // The default values keep these casts from unboxing null when the cache has no entry.
        childIndex = (Integer) TempDataCache.getInstance().takeValue(childIndexKey + suffix, -1);
        tabType = (Integer) TempDataCache.getInstance().takeValue(tabTypeKey + suffix, 1);
        tabIsDefault = (Boolean) TempDataCache.getInstance().takeValue(tabIsDefaultKey + suffix, Boolean.FALSE);
        lastWidget = (Boolean) TempDataCache.getInstance().takeValue(isLastWidgetKey + suffix, Boolean.FALSE);

        CustomHomeListResp.MoreInfo moreInfo = listInfo == null ? null : listInfo.getMoreInfo();
        this.infiniteLoad = dataConfig != null && dataConfig.isInfiniteLoad();
        // The view-more link is shown only when infinite load is off and the more-info is marked
        // to show. With no config, totalCount is 20 and pageSize is 16.
        this.showMoreLink = !infiniteLoad && (moreInfo != null && moreInfo.isShow());
        this.totalCount = dataConfig == null ? 20 : dataConfig.getTotalCount();
        this.pageSize = dataConfig == null ? 16 : dataConfig.getPageSize();
    }
}

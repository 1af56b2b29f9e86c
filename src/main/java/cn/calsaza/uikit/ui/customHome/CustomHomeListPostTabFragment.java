/*
 * Shows one tab of a custom-home list widget as a vertical RecyclerView of posts, fetched page by
 * page from HomeApiClient and optionally split by a Tencent express ad. newInstance parks its
 * arguments in TempDataCache under a position suffix, and onCreate reads them back.
 * initContentView then builds the adapter, applies the site text and starts the first load through
 * onNetworkConnected and loadMore. The request itself is issued by showEmpty, guarded by
 * isLoading. Its result passes through appendPosts into handleInfinitePage or handlePagedResult,
 * and both end in finishLoading, which either advances the adapter page or closes the list with a
 * view-more or no-more row. Scrolling near the end calls showError to fetch the next page.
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
import app.callback.ResultCallback;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.HomeApiClient;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListPostConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.PagePostInfoResp;
import cn.calsaza.nativeui.server.resp.PostResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.databinding.FragmentCustomHomeListDataTabBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListPostAdapter;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 列表组件-post文章
 */
public class CustomHomeListPostTabFragment extends BaseTabBindingFragment<FragmentCustomHomeListDataTabBinding> implements ListTabListener {

    /**
     * Cache keys; newInstance and onCreate append "." plus the position to each, so tabs built
     * with different positions do not share entries.
     */
    private static final String TAB_TYPE_KEY = "CustomHomeListPostTabFragment.tabType";
    private static final String LIST_INFO_KEY = "CustomHomeListPostTabFragment.listInfo";
    private static final String LIST_DATA_CONFIG_KEY = "CustomHomeListPostTabFragment.listDataConfig";
    private static final String CHILD_INDEX_KEY = "CustomHomeListPostTabFragment.childIndex";
    private static final String TAB_IS_DEFAULT_KEY = "CustomHomeListPostTabFragment.tabIsDefault";
    private static final String POSITION_KEY = "CustomHomeListPostTabFragment.position";
    private static final String IS_LAST_WIDGET_KEY = "CustomHomeListPostTabFragment.isLastWidget";
    /**
     * Opaque handle from TencentAdHelper.createExpressAd; ensureExpressAd creates it at most once,
     * and every ad request in this class is skipped while it is null.
     */
    private Object adHandle;
    private SmartRefreshLayout refreshLayout;

    private CustomHomeListResp listInfo;
    private CustomHomeListDataConfigResp listDataConfig;
    private int childIndex;

    private boolean tabIsDefault;

    private boolean showMoreLink;
    private boolean isLastWidget;

    private int pageSize;
    // 广点通广告id
    private String expressAdPositionId;

    /**
     * Last visible position that already fired a preload, so repeated onScrolled calls at the same
     * position do not issue another request; reset to 0 on every reload.
     */
    private int preloadPosition = 0;

    /**
     * True between onRefresh and the request callback; while set, loadMore keeps the adapter's
     * current items instead of clearing them.
     */
    private boolean isRefreshing = false;
    /**
     * Set while a request is outstanding so showEmpty drops overlapping calls; cleared in both
     * callbacks.
     */
    private boolean isLoading = false;

    /**
     * A tabType of 3 keeps onViewCreated from initializing the content, even for the default tab.
     */
    private int tabType = 1;

    private LoadingFooter loadingFooter;
    private Context context;

    private LinearLayoutManager layoutManager;
    private CHomeListPostAdapter adapter;
    private HomeApiClient postDataSource;

    /**
     * 设置RecyclerView或ListView
     */
    private void setupRecyclerView(int listType, float dividerWidth, float horizontalMargin, float marginTop) {
        // 清理旧的装饰器
        CommonUtil.removeAllItemDecorations(getBinding().recyclerView);

        // 创建LinearLayoutManager
        layoutManager = new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().recyclerView.setLayoutManager(layoutManager);

        // 设置水平外边距
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().recyclerView.getLayoutParams();
        // The config gives margins in dp, converted to pixels here; of the four parameters, this
        // method applies only the horizontal margin.
        params.leftMargin = DensityUtil.dpToPx(context, horizontalMargin);
        params.rightMargin = DensityUtil.dpToPx(context, horizontalMargin);
        getBinding().recyclerView.setLayoutParams(params);

        // 监听recyclerview列表滚动
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView reports -1 when nothing is laid out yet.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition < 0) {
                    // recyclerview数据未加载
                    return;
                }

                // Preload once the last visible row is within half a page of the end: with
                // pageSize 16 and 20 items the threshold is 20 - 8 = 12, so reaching row 12 fires;
                // comparing with preloadPosition stops the same row from firing twice.
                if (preloadPosition != lastVisibleItemPosition && lastVisibleItemPosition >= adapter.getItemCount() - pageSize / 2F) {
                    //触发加载
                    preloadPosition = lastVisibleItemPosition;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    // showError fetches the next page only when the adapter still reports more
                    // data; otherwise it switches both footers to no more data.
                    showError();
                }
            }
        });
    }

    /**
     * Reports through callback whether the list is empty. It answers false at once when the ad is
     * off. Otherwise a one-item query on page 1 yields true on failure, on a null response, on a
     * non-positive total or when there are no items, and false when at least one post exists.
     */
    public static void queryExpressAdNeeded(@NonNull HomeApiClient homeApiClient, CustomHomeListDataConfigResp listDataConfig, boolean showExpressAd, @NonNull ResultCallback<Boolean> callback) {
        if (!showExpressAd) {
            // 不显示广点通，直接跳过查询
            callback.onResult(false);
            return;
        }
        // 只需要查最新的1条数据
        homeApiClient.loadPostList(1, 1, listDataConfig, new NetworkCallbacks.ResultCallback<PagePostInfoResp, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                callback.onResult(true);
            }

            @Override
            public void onSuccess(PagePostInfoResp resp) {
                if (resp == null) {
                    callback.onResult(true);
                } else {
                    PageInfoResp pageInfo = resp.getPageInfo();
                    List<PostResp> items = resp.getInfoList();
                    if (pageInfo == null || pageInfo.getTotalCount() <= 0 || items == null || items.isEmpty()) {
                        callback.onResult(true);
                    } else {
                        callback.onResult(false);
                    }
                }
            }
        });
    }

    /**
     * Creates the ad handle only once and reuses it afterwards; its callbacks pass loaded and
     * removed ad views to the adapter.
     */
    private void ensureExpressAd() {
        if (!showExpressAd) {
            return;
        }

        if (adHandle == null) {
            adHandle = TencentAdHelper.createExpressAd(context, expressAdPositionId, this::onAdLoaded, this::onAdRemoved);
        }
    }

    /**
     * 应用配置
     */
    private void applyConfig() {
        // Card style uses the card background colour, otherwise the plain background colour;
        // without a config there is no colour and the radius is 0.
        boolean isCard = (listDataConfig != null && listDataConfig.isCardStyle());
        String bgColor = isCard ? (listDataConfig != null ? listDataConfig.getCardBgColor() : null) : (listDataConfig != null ? listDataConfig.getBgColor() : null);
        float borderRadius = listDataConfig == null ? 0 : listDataConfig.getBorderRadius();
        if (!TextUtils.isEmpty(bgColor)) {
            getBinding().scrollView.setBackground(ImageUtils.createColorRoundRect(context, bgColor, 0, "", borderRadius));
        } else {
            // An empty colour still gets a transparent rounded shape, so the corner radius is
            // kept.
            getBinding().scrollView.setBackground(ImageUtils.createSolidRoundRect(context, Color.TRANSPARENT, 0, Color.TRANSPARENT, borderRadius));
        }

        // 设置列表类型
        int listType = listDataConfig == null ? 3 : listDataConfig.getListTypeValue();
        float dividerWidth = listDataConfig == null ? 0 : listDataConfig.getDividerWidth();
        float horizontalMargin = listDataConfig == null ? 0 : listDataConfig.getHorizontalMargin();
        float marginTop = listDataConfig == null ? 0 : listDataConfig.getMarginTop();
        setupRecyclerView(listType, dividerWidth, horizontalMargin, marginTop);

        // 文章配置
        CustomHomeListPostConfigResp postConfig = listDataConfig == null ? null : listDataConfig.getPostConfig();
        expressAdPositionId = postConfig == null ? "" : postConfig.getExpressAdPositionId();
        // The ad is shown only when the post config enables it and supplies a non-empty position
        // id; ensureExpressAd and every ad request check this flag.
        showExpressAd = postConfig != null && postConfig.isShowExpressAd() && !TextUtils.isEmpty(expressAdPositionId);
        expressAdShown = false;

        // 设置适配器
        adapter = new CHomeListPostAdapter(context, listInfo, listDataConfig, postConfig);
        // The adapter is created here, so this must run before showEmpty, which reads
        // adapter.getPage().
        getBinding().recyclerView.setAdapter(adapter);
        // List type 4 makes items span the full width.
        adapter.setFullSpan(listType == 4);
        adapter.setItemClickCallback(this::onItemAction);
    }

    /**
     * Hands the loaded ad view to the adapter. When no more pages remain, the trailing view-more
     * or no-more row is added again, using the same choice finishLoading makes.
     */
    private void onAdLoaded(View view) {
        if (adapter != null) {
            adapter.onViewAttached(view);
            if (!adapter.isLoading()) {
                if (showMoreLink) {
                    adapter.addViewMore();
                } else if (isLastWidget) {
                    adapter.addNoMore();
                }
            }
        }
    }

    private void onAdRemoved(View view) {
        if (adapter != null) {
            adapter.onViewDetached(view);
        }
    }

    /**
     * 加载成功后自动追加数据
     *
     * @param pageInfo 分页信息
     * @param items    数据
     */
    private void appendPosts(@NonNull PageInfoResp pageInfo, @NonNull List<PostResp> items) {
        // Three modes. Infinite load follows the server's pages. A last widget without infinite
        // load fetches fixed 16-item batches until totalCount is reached. Any other widget takes a
        // single request of totalCount items.
        int newPage = pageInfo.getCurrentPage();
        List<PostResp> newPosts = new ArrayList<>();
        if (isInfiniteLoad) {
            // 无限加载无需处理其他参数
            boolean isLoading = newPage < pageInfo.getTotalPage();
            // Infinite mode keeps loading while the current page is below the server's page total;
            // page 2 of 5 continues, and page 5 of 5 stops.
            newPosts.addAll(items);
            handleInfinitePage(isLoading, newPage, newPosts);
        } else if (isLastWidget) {
            boolean isLoading = false;
            // 只要没加载到预设的数量，都继续加载到预设为止
            int remaining = totalCount - loadedCount;
            int expressAdPos = 0;
            // Worked example with totalCount 40 and a server total of 100. The first batch gives
            // loadedCount 16 and ad position 20, and the second gives 32 and 20. The third has
            // remaining 8, keeps only 8 items and sets both loadedCount and the ad position to 40.
            if (remaining > 16) {
                // More data remains while the posts counted after this batch stay under the server
                // total.
                isLoading = loadedCount + 16 < pageInfo.getTotalCount();
                newPosts.addAll(items);
                loadedCount += 16;
                // The ad goes halfway through whichever is smaller, the target count or the server
                // total.
                if (pageInfo.getTotalCount() >= totalCount) {
                    expressAdPos = totalCount / 2;
                } else {
                    expressAdPos = pageInfo.getTotalCount() / 2;
                }
            } else {
                // 加载完成，只取剩余的数量
                List<PostResp> subList = items.subList(0, Math.min(items.size(), totalCount - loadedCount));
                newPosts.addAll(subList);
                // Making the ad position equal to loadedCount makes handlePagedResult append all
                // these posts first and then request the ad.
                expressAdPos = loadedCount = totalCount;
            }
            // 加载并显示广点通广告
            handlePagedResult(true, expressAdPos, isLoading, newPage, newPosts);
        } else {
            // Single-request mode: everything arrives at once, so loadedCount jumps to the target
            // and the ad splits the list at its middle; 9 items give position 4, and a single item
            // gives 0, which means no split.
            newPosts.addAll(items);
            loadedCount = totalCount;
            int expressAdPos = newPosts.size() / 2;
            handlePagedResult(false, expressAdPos, false, newPage, newPosts);
        }
    }

    /**
     * 处理列表项操作
     *
     * @param position 子项序号
     * @param action   操作类型
     * @param data     模块记录或更多信息
     */
    private void onItemAction(int position, int action, Object data) {
        // In home preview mode every action only shows a hint.
        if (getActivity() != null && AppPreferenceUtils.isDiyHomePreview(context)) {
            ((BaseActivity) getActivity()).showPreviewHint();
            return;
        }

        if (data == null) {
            return;
        }

        // Action 102 carries a PostResp and 103 a MoreInfo; the casts fail if data has another
        // type, and other action codes are ignored.
        switch (action) {
            case 102:
                PostResp item = (PostResp) data;
                // With the native sfcar module, the post detail screen opens by id; otherwise the
                // post link is opened.
                if (AppPreferenceUtils.isNativeModule(context, "sfcar")) {
                    FragmentVisibilityHelper.openPostDetail(getActivity(), item.getId(), false, item.getLink());
                    break;
                }

                openLoadPage(item.getLink());
                break;
            case 103:
                // 显示更多
                CustomHomeListResp.MoreInfo moreInfo = (CustomHomeListResp.MoreInfo) data;
                // Routes by the more-info link data together with its raw link.
                HomeLinkRouter.openLinkFromFragment(this, moreInfo.getLinkInfo(), moreInfo.getLink());
                break;
        }
    }

    /**
     * 显示空页面
     */
    private void showEmptyState() {
        // Tells the refresh layout that the load-more did not succeed, without locking it into the
        // no-more-data state.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false);
        }

        if (adapter != null) {
            // On page 1 the adapter gets null so it can show its empty state, and the footer is
            // hidden; on later pages null is appended, so the list just ends.
            if (adapter.getPage() == 1) {
                // 首次页还能显示空页面
                adapter.refresh(null);
                if (loadingFooter != null) {
                    loadingFooter.setVisibility(View.GONE);
                }
            } else {
                // 其他页直接显示加载完毕
                adapter.appendPosts(null);
            }
        }
    }

    /**
     * Loads the posts before the ad, passing true only while the adapter is still on page 1. It
     * then requests a fresh ad and appends the posts after it. A null or empty list is skipped.
     */
    private void appendPostsAndAd(List<PostResp> newAttach, List<PostResp> newPosts) {
        if (adapter == null) {
            return;
        }

        // 追加广告前的文章
        if (newAttach != null && !newAttach.isEmpty()) {
            adapter.loadPosts(adapter.getPage() == 1, newAttach);
        }
        // onReset runs before each ad request; nothing is requested without a handle from
        // ensureExpressAd.
        if (showExpressAd && adHandle != null) {
            adapter.onReset();
            TencentAdHelper.loadExpressAd(adHandle, 1);
        }
        // 追加文章列表
        if (newPosts != null && !newPosts.isEmpty()) {
            adapter.loadPosts(false, newPosts);
        }
    }

    /**
     * Only position goes into the Bundle; the other values travel through TempDataCache and are
     * read back in onCreate, which uses its own defaults for anything not found there.
     */
    public static CustomHomeListPostTabFragment newInstance(CustomHomeListResp listInfo, CustomHomeListDataConfigResp listDataConfig, int tabType, boolean isDefault, int childIndex, int position, boolean isLastWidget) {
        // 序号用于区分缓存
        Bundle args = new Bundle();
        args.putInt(POSITION_KEY, position);
        CustomHomeListPostTabFragment fragment = new CustomHomeListPostTabFragment();
        fragment.setArguments(args);
        String prefix = "." + position;
        TempDataCache.getInstance().put(LIST_INFO_KEY + prefix, listInfo);
        TempDataCache.getInstance().put(LIST_DATA_CONFIG_KEY + prefix, listDataConfig);
        TempDataCache.getInstance().put(CHILD_INDEX_KEY + prefix, childIndex);
        TempDataCache.getInstance().put(TAB_TYPE_KEY + prefix, tabType);
        TempDataCache.getInstance().put(TAB_IS_DEFAULT_KEY + prefix, isDefault);
        TempDataCache.getInstance().put(IS_LAST_WIDGET_KEY + prefix, isLastWidget);
        return fragment;
    }

    /**
     * 无限加载时追加数据
     *
     * @param hasMore 是否还有更多
     * @param page    当前页码
     * @param items   此次加载的数据
     */
    private void handleInfinitePage(boolean hasMore, int page, List<PostResp> items) {
        // hasMore becomes the adapter's loading flag, which finishLoading, canLoadMore and
        // showError read; the first loadPosts argument is true only while the adapter is on page
        // 1.
        if (adapter != null) {
            adapter.setLoading(hasMore);
            adapter.loadPosts(adapter.getPage() == 1, items);
        }
        // Passes the batch size so finishLoading can skip the closing ad when the last page has
        // fewer than 5 posts.
        finishLoading(true, page, items.size());
    }

    /**
     * 结束加载
     *
     * @param isInfinity 无限加载
     * @param newPage    加载后的模块页码
     * @param count      加载的数据条数
     */
    private void finishLoading(boolean isInfinity, int newPage, int count) {
        // 加载完成
        if (adapter != null && adapter.isLoading()) {
            // More pages remain: infinite mode requests an ad for every page loaded, and the
            // adapter then moves to the next page number for the following request.
            if (showExpressAd && isInfinity && adHandle != null) {
                adapter.onReset();
                TencentAdHelper.loadExpressAd(adHandle, 1);
            }
            adapter.setPage(newPage + 1);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true);
            }
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(false);
            }
        } else {
            // 显示底部加载条目
            // 数据不足5条不追加广点通
            if (showExpressAd && isInfinity && count >= 5 && adHandle != null) {
                if (adapter != null) {
                    adapter.onReset();
                    TencentAdHelper.loadExpressAd(adHandle, 1);
                }
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            if (loadingFooter != null) {
                loadingFooter.setNoMoreData(true);
            }
            // View-more takes precedence over the no-more row; a non-last widget without a more
            // link gets no trailer.
            if (adapter != null) {
                if (showMoreLink) {
                    adapter.addViewMore();
                } else if (isLastWidget) {
                    adapter.addNoMore();
                }
            }
        }
    }

    /**
     * 加载列表分页后的结果
     *
     * @param splitAd  是否分割广点通
     * @param adxIndex 广点通位置
     * @param isLoad   是否还有更多
     * @param page     当前页码
     * @param items    此次加载的数据
     */
    private void handlePagedResult(boolean splitAd, int adxIndex, boolean isLoad, int page, List<PostResp> items) {
        // adxIndex counts positions among all posts loaded so far, while items holds only the
        // newest batch.
        if (adapter != null) {
            adapter.setLoading(isLoad);
            if (adxIndex > 0) {
                // 分割2段加载并插入广点通
                if (splitAd) {
                    // When the ad position equals the count loaded so far, the whole batch goes in
                    // first and the ad request follows it, as in the final batch, where both equal
                    // totalCount.
                    if (adxIndex == loadedCount) {
                        appendPostsAndAd(items, null);
                    } else {
                        // loadedCount minus 16 is where this batch starts. With totalCount 40 the
                        // second batch starts at 16, so ad position 20 gives offset 4: 4 posts,
                        // the ad, then 12 posts.
                        int offset = adxIndex - (loadedCount - 16);
                        if (offset > 0 && offset < items.size()) {
                            List<PostResp> newAttach = items.subList(0, offset);
                            List<PostResp> newPosts = items.subList(offset, items.size());
                            appendPostsAndAd(newAttach, newPosts);
                        } else {
                            // An offset outside this batch, such as 20 in the first 16-item batch,
                            // loads the posts without an ad.
                            adapter.loadPosts(adapter.getPage() == 1, items);
                        }
                    }
                } else {
                    // Non-last widget: split at the middle index computed in appendPosts.
                    List<PostResp> newAttach = items.subList(0, adxIndex);
                    List<PostResp> newPosts = items.subList(adxIndex, items.size());
                    appendPostsAndAd(newAttach, newPosts);
                }
            } else {
                // 追加普通数据
                adapter.loadPosts(adapter.getPage() == 1, items);
            }
        }
        // Paged results never reach the closing-ad branch of finishLoading.
        finishLoading(false, page, 0);
    }

    @Override
    protected void onRefreshData() {
        // Reapplies the cached site text configuration to the adapter; also run on
        // EventOnForcePageReload.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        if (adapter != null) {
            adapter.refreshText(siteConfig);
        }
    }

    @Override
    public void initContentView(View root) {
        if (getBinding() == null) {
            return;
        }
        // Order matters: applyConfig creates the adapter and sets the ad flags that the text
        // refresh and the first load depend on.
        applyConfig();
        onRefreshData();
        onNetworkConnected();
    }

    @Override
    public void loadMore() {
        // Resets the scroll trigger and the fixed-batch progress before requesting the first page
        // again.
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
            // During a pull refresh, the old items stay on screen until the response arrives.
            if (!isRefreshing) {
                adapter.resetItems();
            }
        }
        // showEmpty is the call that issues the request.
        showEmpty();
    }

    @Override
    public boolean canLoadMore() {
        // The adapter's loading flag means more pages remain, not that a request is in flight.
        return adapter != null && adapter.isLoading();
    }

    @Override
    public void showContent() {
        // Clears the state and the items without starting a request.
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

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {
        // A call made while a request is outstanding is dropped, not queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Request size: an infinite last widget uses pageSize, a fixed last widget uses 16 to
        // match the batch logic in appendPosts, and any other widget asks for all totalCount posts
        // at once.
        int limit = isLastWidget ? (isInfiniteLoad ? pageSize : (16)) : totalCount;
        // The page number comes from the adapter, which finishLoading advances after each page
        // that has more to follow.
        postDataSource.loadPostList(adapter.getPage(), limit, listDataConfig, new NetworkCallbacks.ResultCallback<PagePostInfoResp, ApiError>() {

            @Override
            public void onFail(ApiError error) {
                isRefreshing = false;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // 加载失败显示空
                showEmptyState();
                isLoading = false;
            }

            @Override
            public void onSuccess(PagePostInfoResp resp) {
                isRefreshing = false;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // A null response, a non-positive total or an empty list all show the empty state.
                if (resp == null) {
                    showEmptyState();
                } else {
                    PageInfoResp pageInfo = resp.getPageInfo();
                    List<PostResp> items = resp.getInfoList();
                    if (pageInfo == null || pageInfo.getTotalCount() <= 0 || items == null || items.isEmpty()) {
                        showEmptyState();
                    } else {
                        // 追加数据
                        appendPosts(pageInfo, items);
                    }
                }

                isLoading = false;
            }
        });

    }

    @Override
    protected FragmentCustomHomeListDataTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return FragmentCustomHomeListDataTabBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    public void setLoadingFooter(LoadingFooter loadingFooter) {
        this.loadingFooter = loadingFooter;
    }

    @Override
    public void showError() {
        // Loads the next page only while the adapter reports more pages; otherwise both footers
        // switch to no more data.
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

    void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 列表禁止下拉
        super.setRefreshEnabled(false);
        // 获取上下文
        context = getContext();

        // Created with the context obtained just above; showEmpty uses this client for every page
        // request.
        postDataSource = new HomeApiClient(context);

        // 缓存数据
        int position = 0;
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt(POSITION_KEY, 0);
        }
        String prefix = "." + position;
        // Reads the values back under the same position suffix newInstance used; missing entries
        // give null configs, childIndex -1, tabType 1 and false flags.
        listInfo = (CustomHomeListResp) TempDataCache.getInstance().takeValue(LIST_INFO_KEY + prefix, null);
        listDataConfig = (CustomHomeListDataConfigResp) TempDataCache.getInstance().takeValue(LIST_DATA_CONFIG_KEY + prefix, null);
        childIndex = (int) TempDataCache.getInstance().takeValue(CHILD_INDEX_KEY + prefix, -1);
        tabType = (int) TempDataCache.getInstance().takeValue(TAB_TYPE_KEY + prefix, 1);
        tabIsDefault = (boolean) TempDataCache.getInstance().takeValue(TAB_IS_DEFAULT_KEY + prefix, false);
        isLastWidget = (boolean) TempDataCache.getInstance().takeValue(IS_LAST_WIDGET_KEY + prefix, false);

        CustomHomeListResp.MoreInfo moreInfo = listInfo == null ? null : listInfo.getMoreInfo();
        isInfiniteLoad = listDataConfig != null && listDataConfig.isInfiniteLoad();
        // The view-more link is offered only when infinite load is off and the more info asks for
        // it.
        showMoreLink = !isInfiniteLoad && moreInfo != null && moreInfo.isShow();
        // Defaults without a config: 20 posts in total and 16 per page.
        totalCount = listDataConfig == null ? 20 : listDataConfig.getTotalCount();
        pageSize = listDataConfig == null ? 16 : listDataConfig.getPageSize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's memory cache and releases the adapter's views when the fragment is
        // destroyed.
        Glide.get(context).clearMemory();
        if (adapter != null) {
            adapter.releaseViews();
        }
    }

    /**
     * Package-visible ad flags; applyConfig resets both.
     */
    boolean showExpressAd = false;
    boolean expressAdShown = false;
    /**
     * Set once in onCreate; selects the infinite branch in appendPosts and the request size in
     * showEmpty.
     */
    private boolean isInfiniteLoad = false;
    /** 列表项总数 */
    private int totalCount = 20;

    /** 已加载的数量 */
    private int loadedCount = 0;

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(context).clearMemory();
    }

    /**
     * Reapplies the site text when a forced page reload event is posted; EventBus delivers it on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
    }

    @Override
    public void onRefresh() {
        preloadPosition = 0;
        // Setting isRefreshing first keeps loadMore from clearing the current items.
        isRefreshing = true;
        loadMore();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the default tab, and not tab type 3, loads as soon as its view exists; other tabs
        // are not initialized here.
        if (!tabIsDefault || tabType == 3) {
            return;
        }
        initContentView(view);
    }

    /**
     * 准备广点通广告并加载数据
     */
    @Override
    protected void onNetworkConnected() {
        // The ad handle is created before loading, so result handling finds it when deciding
        // whether to request an ad.
        if (showExpressAd) {
            ensureExpressAd();
        }
        loadMore();
    }
}

/*
 * Shows one configurable list widget of business entries on a custom home page, inside a host that
 * supplies the pull-to-refresh layout and loading footer. newInstance passes its arguments through
 * TempDataCache keyed by position, and onCreate reads them back. bindConfig then picks a linear,
 * two-column grid or staggered layout and its adapter; every later method chooses between them
 * through isLinearLayout. loadMore resets paging and calls showEmpty, which sends the page
 * request; appendPage and loadPageItems feed the response into the adapter, and
 * updateLoadMoreState advances the page or marks the end. Scroll listeners and showError fetch
 * further pages while the adapter reports more data.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ad.TencentAdHelper;
import app.callback.ResultCallback;
import error.ApiError;
import app.res.AppResources;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.LocationStore;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.client.HomeApiClient;
import cn.calsaza.nativeui.server.resp.CustomHomeListBusinessConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListBusinessInfoResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListResp;
import cn.calsaza.nativeui.server.resp.PageCHomeListBusinessInfoResp;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.databinding.FragmentCustomHomeListDataTabBinding;
import cn.calsaza.uikit.model.RecycleAd;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListBusinessAdapter;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListStaggeredGridBusinessAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixGridLayoutManager;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;
import cn.calsaza.uikit.ui.widget.layoutManager.FixStaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义首页
 */
public class CustomHomeListBusinessTabFragment extends BaseTabBindingFragment<FragmentCustomHomeListDataTabBinding>
        implements ListTabListener {
    /**
     * Cache key prefixes for the values newInstance hands over. Each is suffixed with "." plus the
     * position so fragments at different positions use separate entries, e.g. position 2 gives
     * "CustomHomeListBusinessTabFragment.listInfo.2".
     */
    private static final String KEY_TAB_TYPE = "CustomHomeListBusinessTabFragment.tabType";
    private static final String KEY_LIST_INFO = "CustomHomeListBusinessTabFragment.listInfo";
    private static final String KEY_LIST_DATA_CONFIG = "CustomHomeListBusinessTabFragment.listDataConfig";
    private static final String KEY_CHILD_INDEX = "CustomHomeListBusinessTabFragment.childIndex";
    private static final String KEY_TAB_IS_DEFAULT = "CustomHomeListBusinessTabFragment.tabIsDefault";
    /**
     * The only value stored in the fragment's argument Bundle; onCreate rebuilds the cache key
     * suffix from it.
     */
    private static final String KEY_POSITION = "CustomHomeListBusinessTabFragment.position";
    private static final String KEY_IS_LAST_WIDGET = "CustomHomeListBusinessTabFragment.isLastWidget";
    private CustomHomeListResp listInfo;
    private CustomHomeListDataConfigResp listDataConfig;
    /**
     * Express ad view returned by TencentAdHelper.createExpressAd; setupExpressAd creates it at
     * most once, and every ad reload checks it for null first.
     */
    private Object expressAdView;
    /**
     * Business section of listDataConfig, read in bindConfig before setupRecyclerLayout passes it
     * into the adapters; null when there is no config.
     */
    private CustomHomeListBusinessConfigResp businessConfig;

    private int childIndex;
    private boolean tabIsDefault;
    /**
     * Set by bindConfig: true only for linear list types 1 and 3 with ads enabled and a non-empty
     * position id.
     */
    boolean showExpressAd = false;
    /**
     * True when loading is not infinite and the list's more-info is marked shown; at the end of
     * data a view-more item is then added instead of a no-more item.
     */
    private boolean showMoreButton;
    /**
     * Whether this list is the last widget on the page; it changes the request size, the paging
     * rules in appendPage, and whether a no-more item closes the list.
     */
    private boolean isLastWidget;
    /**
     * Page size from config, or 16 without one; used by infinite loading and by the preload
     * threshold of half a page.
     */
    private int pageSize;
    private String expressAdPositionId;
    // 下拉刷新
    private SmartRefreshLayout refreshLayout;
    // 上拉加载更多
    private LoadingFooter loadingFooter;
    private Context context;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private StaggeredGridLayoutManager staggeredLayoutManager;
    private CHomeListBusinessAdapter linearAdapter;
    private CHomeListStaggeredGridBusinessAdapter staggeredAdapter;
    private HomeApiClient listRequester;
    /**
     * Last adapter position that triggered a preload. A scroll listener skips when the same
     * position reports again, so each position asks at most once until loadMore, showContent or
     * onRefresh resets this to 0.
     */
    private int preloadPosition = 0;
    /**
     * True from onRefresh until a response arrives; while it is set, loadMore keeps the current
     * rows instead of clearing them.
     */
    private boolean isRefreshing = false;
    /**
     * Guards showEmpty so that only one page request is in flight; both response callbacks clear
     * it. The locals with the same name in showError and updateLoadMoreState read the adapter's
     * more-data flag instead.
     */
    private boolean isLoading = false;
    private int tabType = 1;
    boolean showGridAd = false;
    /**
     * Config flag for infinite loading; when set, paging follows the server's total page count
     * instead of totalCount.
     */
    private boolean isInfiniteLoad = false;
    /**
     * Cap on the number of items for a non-infinite list: the config value, or 20 without config.
     * It is also the request size when the list is not the last widget.
     */
    private int totalCount = 20;
    /**
     * Items counted so far against totalCount; loadMore resets it to 0, and appendPage advances it
     * in steps of 16.
     */
    private int loadedCount = 0;
    /**
     * Selects which adapter and layout manager the other methods work with; setupRecyclerLayout
     * sets it.
     */
    private boolean isLinearLayout = true;

    /**
     * Builds the layout manager, item decorations, preload scroll listener and adapter for the
     * list type. Type 2 is a two-column grid, type 4 a two-column staggered grid, and any other
     * value a vertical list. Widths and margins are dp values from config.
     */
    private void setupRecyclerLayout(int listType, float dividerWidth, float horizontalMargin, float marginTop) {
        RecyclerView recyclerView = getBinding().recyclerView;
        // Decorations from an earlier setup are removed first so dividers are not drawn twice.
        CommonUtil.removeAllItemDecorations(recyclerView);

        switch (listType) {
            case 2: // 网格列表（非瀑布流）
                isLinearLayout = false;
                gridLayoutManager = new FixGridLayoutManager(context, 2);
                recyclerView.setLayoutManager(gridLayoutManager);

                // Divider paints use the divider colour resource; their widths come from
                // dividerWidth, horizontalMargin and marginTop.
                VerticalDividerItemDecoration gridDivider = new VerticalDividerItemDecoration.b_2(context)
                        .G(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, dividerWidth))
                        .W(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, horizontalMargin))
                        .J(true)
                        .U();
                recyclerView.addItemDecoration(gridDivider);
                recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.b_2(context)
                        .m0(gridDivider)
                        .G(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, 0))
                        .c0(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, marginTop))
                        .J(false).Y());
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Preload check. With pageSize 16 and 40 items the threshold is 40 - 8 =
                        // 32, so the next page is asked for once position 32 is visible. showError
                        // only fetches when the adapter still reports more data.
                        int lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                        // -1 means no item is laid out yet.
                        if (lastVisiblePosition < 0) return;
                        if (preloadPosition == lastVisiblePosition) return;
                        if (lastVisiblePosition >= (staggeredAdapter.getItemCount() - (pageSize / 2f))) {
                            preloadPosition = lastVisiblePosition;
                            Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                            showError();
                        }
                    }
                });
                // Grid and staggered layouts share one adapter class; they differ in the full-span
                // flag and the click handler.
                staggeredAdapter = new CHomeListStaggeredGridBusinessAdapter(context, listInfo, listDataConfig,
                        businessConfig);
                recyclerView.setAdapter(staggeredAdapter);
                staggeredAdapter.setFullSpan(false);
                staggeredAdapter.setOnItemClickListener((type, action, data) -> onGridItemClick(type, action, data));
                // Grid ads are attached only when bindConfig enabled them, which it does only for
                // non-linear list types.
                if (showGridAd) {
                    staggeredAdapter.setBanners(businessConfig != null ? businessConfig.getGridAdList() : null);
                }
                break;

            case 4: // 瀑布流
                isLinearLayout = false;
                staggeredLayoutManager = new FixStaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL);
                // Horizontal padding is horizontalMargin minus half the divider width, e.g. margin
                // 12 and divider 8 give 8 dp on each side.
                recyclerView.setLayoutManager(staggeredLayoutManager);

                // 配置成和列表pading一样
                recyclerView.setPaddingRelative(
                        DensityUtil.dp2px(context, horizontalMargin - dividerWidth / 2),
                        0,
                        DensityUtil.dp2px(context, horizontalMargin - dividerWidth / 2),
                        0);

                // 瀑布流支持垂直和水平分割线
                VerticalDividerItemDecoration verticalDivider = new VerticalDividerItemDecoration.b_2(context)
                        .G(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, dividerWidth))
                        .W(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, dividerWidth / 2))
                        .J(true)
                        .U();
                recyclerView.addItemDecoration(verticalDivider);
                HorizontalDividerItemDecoration horizontalDivider = new HorizontalDividerItemDecoration.b_2(context)
                        .m0(verticalDivider)
                        .G(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, 0))
                        .c0(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, marginTop))
                        .J(false).Y();
                recyclerView.addItemDecoration(horizontalDivider);
                // Same preload logic as the grid, plus span realignment near the top of the list.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // 瀑布流滚动到顶部时重新分配列，避免错落
                        int[] firstVisibleItems = staggeredLayoutManager.findFirstCompletelyVisibleItemPositions(null);
                        // Only the first column's value is checked. Any value up to 2, including
                        // -1 when no item is fully visible, triggers invalidateSpanAssignments on
                        // each scroll event near the top.
                        if (firstVisibleItems != null && firstVisibleItems[0] <= 2) {
                            staggeredLayoutManager.invalidateSpanAssignments();
                        }

                        // 预加载
                        int[] lastVisibleItems = staggeredLayoutManager.findLastVisibleItemPositions(null);
                        if (lastVisibleItems == null) return;
                        // The largest position across the spans is checked.
                        int lastItem = -1;
                        for (int position : lastVisibleItems) {
                            lastItem = Math.max(lastItem, position);
                        }
                        // Same de-duplication and half-page threshold as the grid listener,
                        // applied to the largest last-visible position across spans, e.g. spans
                        // ending at 30 and 33 use 33.
                        if (preloadPosition == lastItem) return;
                        if (lastItem >= (staggeredAdapter.getItemCount() - (pageSize / 2f))) {
                            preloadPosition = lastItem;
                            Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                            showError();
                        }
                    }
                });
                staggeredAdapter = new CHomeListStaggeredGridBusinessAdapter(context, listInfo, listDataConfig,
                        businessConfig);
                recyclerView.setAdapter(staggeredAdapter);
                staggeredAdapter.setFullSpan(true);
                staggeredAdapter.setOnItemClickListener((type, action, data) -> onStaggeredItemClick(type, action, data));
                if (showGridAd) {
                    staggeredAdapter.setBanners(businessConfig != null ? businessConfig.getGridAdList() : null);
                }
                break;
            // 线性列表
            case 3:
            case 1:
            default:
                isLinearLayout = true;
                linearLayoutManager = new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                // The linear layout uses side margins on the RecyclerView instead of padding; the
                // cast expects the parent to supply MarginLayoutParams.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
                marginLayoutParams.leftMargin = DensityUtil.dp2px(context, horizontalMargin);
                marginLayoutParams.rightMargin = DensityUtil.dp2px(context, horizontalMargin);
                recyclerView.setLayoutParams(marginLayoutParams);

                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                        if (lastVisiblePosition < 0) return;
                        if (preloadPosition == lastVisiblePosition) return;
                        if (lastVisiblePosition >= (linearAdapter.getItemCount() - (pageSize / 2f))) {
                            preloadPosition = lastVisiblePosition;
                            Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                            showError();
                        }
                    }
                });
                // The linear adapter registers through setOnClickItemListener and reports action
                // codes 102 and 103, unlike the grid adapters.
                linearAdapter = new CHomeListBusinessAdapter(context, listInfo, listDataConfig,
                        businessConfig);
                recyclerView.setAdapter(linearAdapter);
                linearAdapter.setFullSpan(false);
                linearAdapter.setOnClickItemListener((type, action, data) -> onListItemClick(type, action, data));
                break;
        }
    }

    /**
     * Decides how a successful page is added. Infinite lists append every item and stop when
     * currentPage reaches totalPage. The last widget pages in fixed steps of 16 up to totalCount.
     * Any other widget takes the single response whole as its final page.
     */
    private void appendPage(@NonNull PageInfoResp page, @NonNull List<CustomHomeListBusinessInfoResp> items) {
        int currentPage = page.getCurrentPage();
        List<CustomHomeListBusinessInfoResp> itemsToAdd = new ArrayList<>();
        boolean isEnd;
        if (isInfiniteLoad) {
            // For example, page 3 of 3 gives isEnd true, so the adapter's more-data flag is turned
            // off.
            isEnd = currentPage >= page.getTotalPage();
            itemsToAdd.addAll(items);
            appendItems(!isEnd, currentPage, itemsToAdd);
        } else if (isLastWidget) {
            // Shadows the field: non-infinite last widgets request and count 16 per page, the same
            // size showEmpty sends.
            int pageSize = 16;
            int alreadyLoaded;
            boolean hasMore;
            // Worked case with totalCount 40 and 100 items on the server. At loadedCount 0 and 16
            // a full page is taken, with hasMore true and alreadyLoaded 20. At 32 only 8 remain,
            // so the page is cut to 8 items, hasMore is false and loadedCount becomes 40.
            if (totalCount - loadedCount > pageSize) {
                // More remains only if the server also has items beyond this step.
                hasMore = loadedCount + pageSize < page.getTotalCount();
                itemsToAdd.addAll(items);
                loadedCount += pageSize;
                // Half of the smaller of totalCount and the server total; loadPageItems uses it as
                // the split point around the ad reload.
                alreadyLoaded = page.getTotalCount() >= totalCount ? (totalCount / 2) : (page.getTotalCount() / 2);
            } else {
                hasMore = false;
                // The final step is capped so the list never shows more than totalCount items.
                itemsToAdd.addAll(items.subList(0, Math.min(items.size(), totalCount - loadedCount)));
                loadedCount = totalCount;
                alreadyLoaded = totalCount;
            }
            loadPageItems(true, alreadyLoaded, hasMore, currentPage, itemsToAdd);
        } else {
            // Not the last widget: one request of totalCount items is shown as a single page,
            // split in half around the ad reload, with no further paging.
            itemsToAdd.addAll(items);
            loadedCount = totalCount;
            loadPageItems(false, itemsToAdd.size() / 2, false, currentPage, itemsToAdd);
        }
    }

    /**
     * Reports through the callback whether a last-widget list would come back empty. It passes
     * true on failure, a null response, missing page info, a zero total or an empty list, and
     * false otherwise. Widgets that are not last get false at once, with no request. The probe
     * asks for page 1 with size 1.
     */
    public static void checkHasData(Context context, @NonNull HomeApiClient listRequester,
                                    CustomHomeListDataConfigResp listDataConfig, boolean isLastWidget,
                                    @NonNull ResultCallback<Boolean> resultCallback) {
        if (!isLastWidget) {
            resultCallback.onResult(false);
            return;
        }
        listRequester.loadBusinessList(1, 1, LocationStore.getLatitude(context),
                LocationStore.getLongitude(context), listDataConfig,
                new NetworkCallbacks.ResultCallback<PageCHomeListBusinessInfoResp, ApiError>() {
                    @Override
                    public void onFail(ApiError error) {
                        resultCallback.onResult(true);
                    }

                    @Override
                    public void onSuccess(PageCHomeListBusinessInfoResp resp) {
                        if (resp == null) {
                            resultCallback.onResult(true);
                            return;
                        }
                        PageInfoResp pageInfo = resp.getPageInfo();
                        List<CustomHomeListBusinessInfoResp> infoList = resp.getInfoList();
                        if (pageInfo == null || pageInfo.getTotalCount() <= 0 || infoList == null || infoList.isEmpty()) {
                            resultCallback.onResult(true);
                        } else
                            resultCallback.onResult(false);
                    }
                });
    }

    /**
     * Ends a load that produced nothing. The load-more state finishes without success. On page 1
     * the adapter is cleared and the footer hidden; on later pages null is passed to appendItems.
     */
    private void showEmptyState() {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(false); // 完成加载更多，关闭加载更多状态
        }
        if (isLinearLayout) {
            if (linearAdapter != null) {
                if (linearAdapter.getPage() == 1) {
                    linearAdapter.refresh(null);
                    if (loadingFooter != null) loadingFooter.setVisibility(View.GONE);
                } else {
                    linearAdapter.appendItems(null);
                }
            }
        } else {
            if (staggeredAdapter != null) {
                if (staggeredAdapter.getPage() == 1) {
                    staggeredAdapter.refresh(null);
                    if (loadingFooter != null) loadingFooter.setVisibility(View.GONE);
                } else {
                    staggeredAdapter.appendItems(null);
                }
            }
        }
    }

    /**
     * Creates the express ad view once, and only when bindConfig enabled express ads. Its show and
     * close callbacks attach and detach the ad in the linear adapter.
     */
    private void setupExpressAd() {
        if (!showExpressAd) return;
        if (expressAdView != null) return;
        expressAdView = TencentAdHelper.createExpressAd(context, expressAdPositionId,
                this::onExpressAdShow, this::onExpressAdClose);
    }

    /**
     * 绑定配置，设置背景和布局
     */
    private void bindConfig() {
        String backgroundColor;
        // Card style uses the card background colour, otherwise the plain one. An empty colour
        // falls back to a transparent rounded rect, so the border radius still applies.
        boolean isCardStyle = listDataConfig != null && listDataConfig.isCardStyle();
        if (isCardStyle) {
            backgroundColor = listDataConfig != null ? listDataConfig.getCardBgColor() : null;
        } else {
            backgroundColor = listDataConfig != null ? listDataConfig.getBgColor() : null;
        }
        float bgImageAlpha = 0f;
        float borderRadius = listDataConfig == null ? 0f : listDataConfig.getBorderRadius();
        if (!TextUtils.isEmpty(backgroundColor)) {
            getBinding().scrollView.setBackground(ImageUtils.createColorRoundRect(context,
                    backgroundColor, bgImageAlpha, "", borderRadius));
        } else
            getBinding().scrollView.setBackground(ImageUtils.createSolidRoundRect(context,
                    Color.TRANSPARENT, bgImageAlpha, Color.TRANSPARENT, borderRadius));

        businessConfig = listDataConfig != null ? listDataConfig.getBusinessConfig() : null;
        // Without config the list type is 3, a linear list. Express ads are possible only on
        // linear types and need a position id; grid ads only on the other types, so the two never
        // turn on together.
        int listType = listDataConfig == null ? 3 : listDataConfig.getListTypeValue();
        if (listType == 1 || listType == 3) {
            expressAdPositionId = businessConfig != null ? businessConfig.getExpressAdPositionId() : "";
            showExpressAd = businessConfig != null && businessConfig.isShowExpressAd() && !TextUtils.isEmpty(expressAdPositionId);
            showGridAd = false;
        } else {
            showExpressAd = false;
            showGridAd = businessConfig != null && businessConfig.isShowGridAdList();
        }
        listType = listDataConfig != null ? listDataConfig.getListTypeValue() : 3;
        float dividerWidth = listDataConfig == null ? 0f : listDataConfig.getDividerWidth();
        float horizontalMargin = listDataConfig == null ? 0f : listDataConfig.getHorizontalMargin();
        float marginTop = listDataConfig == null ? 0 : listDataConfig.getMarginTop();
        // Must run after businessConfig and showGridAd are set, because setupRecyclerLayout passes
        // both into the adapters.
        setupRecyclerLayout(listType, dividerWidth, horizontalMargin, marginTop);
    }

    /**
     * Infinite-load path. It sets the adapter's more-data flag, adds the items (replacing them
     * when the adapter is on page 1), then lets updateLoadMoreState advance the page or finish. It
     * passes append true, so an express ad reload can follow.
     */
    private void appendItems(boolean showLoadingFooter, int currentPage, List<CustomHomeListBusinessInfoResp> itemsToAdd) {
        if (isLinearLayout) {
            if (linearAdapter != null) {
                linearAdapter.setLoading(showLoadingFooter);
                linearAdapter.updateItems(linearAdapter.getPage() == 1, itemsToAdd);
            }
        } else {
            if (staggeredAdapter != null) {
                staggeredAdapter.setLoading(showLoadingFooter);
                staggeredAdapter.loadData(staggeredAdapter.getPage() == 1, itemsToAdd);
            }
        }
        updateLoadMoreState(true, currentPage, itemsToAdd.size());
    }

    /**
     * Click handler for the two-column grid; in home-preview mode only a hint is shown. Action 2
     * opens a business entry's URL, 3 routes a banner ad's link, and 1 routes the more-info link;
     * the cast of data depends on the action code.
     */
    private void onGridItemClick(int type, int action, Object data) {
        if (getActivity() != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                ((BaseActivity) getActivity()).showPreviewHint();
                return;
            }
        }
        switch (action) {
            case 2 -> openLoadPage(((CustomHomeListBusinessInfoResp) data).getUrl());
            case 3 -> {
                RecycleAd banner = (RecycleAd) data;
                HomeLinkRouter.openLinkFromFragment(CustomHomeListBusinessTabFragment.this, banner.getLinkInfo(),
                        banner.getLink());
            }
            case 1 -> {
                CustomHomeListResp.MoreInfo moreInfo = (CustomHomeListResp.MoreInfo) data;
                HomeLinkRouter.openLinkFromFragment(CustomHomeListBusinessTabFragment.this, moreInfo.getLinkInfo(),
                        moreInfo.getLink());
            }
        }
    }

    /**
     * Runs after items are added and reads the adapter's more-data flag set just before. With more
     * data the adapter page becomes currentPage + 1, e.g. 2 becomes 3, and load-more finishes
     * successfully. Without it, the footer and refresh layout are marked finished and a view-more
     * or no-more item closes the list.
     */
    private void updateLoadMoreState(boolean append, int currentPage, int itemCount) {
        boolean isLoading;
        if (isLinearLayout) {
            isLoading = linearAdapter != null && linearAdapter.isLoading();
        } else {
            isLoading = staggeredAdapter != null && staggeredAdapter.isLoading();
        }

        if (isLoading) {
            if (isLinearLayout) {
                // On linear lists, each appended page that has more behind it resets the adapter's
                // ad state and requests one new express ad.
                if (showExpressAd && append && expressAdView != null) {
                    if (linearAdapter != null) {
                        linearAdapter.onReset();
                        TencentAdHelper.loadExpressAd(expressAdView, 1);
                    }
                }
                if (linearAdapter != null) linearAdapter.setPage(currentPage + 1);
            } else {
                if (staggeredAdapter != null) {
                    staggeredAdapter.setPage(currentPage + 1);
                }
            }
            if (refreshLayout != null) refreshLayout.finishLoadMore(true); // 完成加载更多，关闭加载更多状态
            if (loadingFooter != null) loadingFooter.setNoMoreData(false);
        } else {
            // At the end of data, an appended page reloads the ad only if it brought at least 5
            // items.
            if (isLinearLayout && showExpressAd && append && itemCount >= 5 && expressAdView != null) {
                if (linearAdapter != null) {
                    linearAdapter.onReset();
                    TencentAdHelper.loadExpressAd(expressAdView, 1);
                }
            }
            if (refreshLayout != null) refreshLayout.finishLoadMoreWithNoMoreData();
            if (loadingFooter != null) loadingFooter.setNoMoreData(true);
            if (isLinearLayout) {
                if (linearAdapter != null) {
                    if (showMoreButton) {
                        linearAdapter.addViewMore();
                    } else if (isLastWidget) {
                        linearAdapter.addNoMore();
                    }
                }
            } else {
                if (staggeredAdapter != null) {
                    if (showMoreButton) {
                        staggeredAdapter.addViewMore();
                    } else if (isLastWidget) {
                        staggeredAdapter.addNoMore();
                    }
                }
            }
        }
    }

    /**
     * Same handling as onGridItemClick, used by the staggered layout.
     */
    private void onStaggeredItemClick(int type, int action, Object data) {
        if (getActivity() != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                ((BaseActivity) getActivity()).showPreviewHint();
                return;
            }
        }
        switch (action) {
            case 2 -> openLoadPage(((CustomHomeListBusinessInfoResp) data).getUrl());
            case 3 -> {
                RecycleAd banner = (RecycleAd) data;
                HomeLinkRouter.openLinkFromFragment(CustomHomeListBusinessTabFragment.this, banner.getLinkInfo(),
                        banner.getLink());
            }
            case 1 -> {
                CustomHomeListResp.MoreInfo moreInfo = (CustomHomeListResp.MoreInfo) data;
                HomeLinkRouter.openLinkFromFragment(CustomHomeListBusinessTabFragment.this, moreInfo.getLinkInfo(),
                        moreInfo.getLink());
            }
        }
    }

    /**
     * Linear list clicks use code 102 for a business entry and 103 for more-info; null data is
     * ignored after the preview check.
     */
    private void onListItemClick(int type, int action, Object data) {
        if (getActivity() != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                ((BaseActivity) getActivity()).showPreviewHint();
                return;
            }
        }
        if (data == null) return;
        switch (action) {
            case 102 -> openLoadPage(((CustomHomeListBusinessInfoResp) data).getUrl());
            case 103 -> {
                CustomHomeListResp.MoreInfo moreInfo = (CustomHomeListResp.MoreInfo) data;
                HomeLinkRouter.openLinkFromFragment(CustomHomeListBusinessTabFragment.this, moreInfo.getLinkInfo(),
                        moreInfo.getLink());
            }
        }
    }

    /**
     * When the express ad is shown, it is attached to the linear adapter. If the list has already
     * reached its end, the trailing view-more or no-more item is added again, as
     * updateLoadMoreState does.
     */
    private void onExpressAdShow(View adView) {
        if (linearAdapter != null) {
            linearAdapter.onViewAttached(adView);
            if (!linearAdapter.isLoading()) {
                if (showMoreButton) {
                    linearAdapter.addViewMore();
                } else if (isLastWidget) {
                    linearAdapter.addNoMore();
                }
            }
        }
    }

    private void onExpressAdClose(View adView) {
        if (linearAdapter != null) {
            linearAdapter.onViewDetached(adView);
        }
    }

    /**
     * Adds a page in two parts with an express ad reload between them. The first part replaces or
     * appends depending on whether the adapter is on page 1, the reload resets the ad slot, and
     * the remaining part is always appended.
     */
    private void addItemsToAdapter(List<CustomHomeListBusinessInfoResp> itemsToAdd,
                                   List<CustomHomeListBusinessInfoResp> remainingItems) {
        if (itemsToAdd != null && !itemsToAdd.isEmpty()) {
            if (isLinearLayout) {
                if (linearAdapter != null)
                    linearAdapter.updateItems(linearAdapter.getPage() == 1, itemsToAdd);
            } else {
                if (staggeredAdapter != null)
                    staggeredAdapter.loadData(staggeredAdapter.getPage() == 1, itemsToAdd);
            }
        }
        if (isLinearLayout && showExpressAd && expressAdView != null) {
            if (linearAdapter != null) {
                linearAdapter.onReset();
                TencentAdHelper.loadExpressAd(expressAdView, 1);
            }
        }
        if (remainingItems != null && !remainingItems.isEmpty()) {
            if (isLinearLayout) {
                if (linearAdapter != null) linearAdapter.updateItems(false, remainingItems);
            } else {
                if (staggeredAdapter != null) staggeredAdapter.loadData(false, remainingItems);
            }
        }
    }

    /**
     * Only the position goes into the argument Bundle. The response objects and flags go into
     * TempDataCache under keys suffixed with that position, and onCreate reads them back with the
     * same suffix, so each fragment needs its own position.
     */
    public static CustomHomeListBusinessTabFragment newInstance(CustomHomeListResp listInfo,
                                                                CustomHomeListDataConfigResp listDataConfig,
                                                                int tabType, boolean tabIsDefault,
                                                                int childIndex, int position,
                                                                boolean isLastWidget) {
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        CustomHomeListBusinessTabFragment fragment = new CustomHomeListBusinessTabFragment();
        fragment.setArguments(args);
        String keyExt = "." + position;
        TempDataCache.getInstance().put(KEY_LIST_INFO + keyExt, listInfo);
        TempDataCache.getInstance().put(KEY_LIST_DATA_CONFIG + keyExt, listDataConfig);
        TempDataCache.getInstance().put(KEY_CHILD_INDEX + keyExt, childIndex);
        TempDataCache.getInstance().put(KEY_TAB_TYPE + keyExt, tabType);
        TempDataCache.getInstance().put(KEY_TAB_IS_DEFAULT + keyExt, tabIsDefault);
        TempDataCache.getInstance().put(KEY_IS_LAST_WIDGET + keyExt, isLastWidget);
        return fragment;
    }

    /**
     * Non-infinite path: sets the more-data flag to hasMore, then splits itemsToAdd at
     * alreadyLoaded so addItemsToAdapter can reload the ad in between. For example, a widget that
     * is not last and gets 10 items has alreadyLoaded 5: 5 items are added, the ad reloads, and
     * the other 5 are appended.
     */
    private void loadPageItems(boolean append, int alreadyLoaded, boolean hasMore, int currentPage, List<CustomHomeListBusinessInfoResp> itemsToAdd) {
        if (isLinearLayout) {
            if (linearAdapter != null) linearAdapter.setLoading(hasMore);
        } else {
            if (staggeredAdapter != null) staggeredAdapter.setLoading(hasMore);
        }
        if (alreadyLoaded > 0) {
            if (append) {
                // On the last step appendPage makes alreadyLoaded equal to loadedCount (both
                // totalCount), so the whole page goes in as the first part with nothing after it.
                if (alreadyLoaded == loadedCount) {
                    addItemsToAdapter(itemsToAdd, null);
                } else {
                    // Otherwise the split is capped at the page size, e.g. alreadyLoaded 20 with
                    // 16 items adds all 16 and leaves an empty remainder.
                    int diff = Math.min(alreadyLoaded, itemsToAdd.size());
                    addItemsToAdapter(itemsToAdd.subList(0, diff),
                            itemsToAdd.subList(diff, itemsToAdd.size()));
                }
            } else {
                // Here alreadyLoaded is half the page size, so both sublists are in range.
                addItemsToAdapter(itemsToAdd.subList(0, alreadyLoaded),
                        itemsToAdd.subList(alreadyLoaded, itemsToAdd.size()));
            }
        } else {
            // alreadyLoaded 0, e.g. a one-item page where 1 / 2 = 0, skips the split and the ad
            // reload.
            if (isLinearLayout) {
                if (linearAdapter != null)
                    linearAdapter.updateItems(linearAdapter.getPage() == 1, itemsToAdd);
            } else {
                if (staggeredAdapter != null)
                    staggeredAdapter.loadData(staggeredAdapter.getPage() == 1, itemsToAdd);
            }
        }
        // append is false here, so updateLoadMoreState does no ad reload of its own;
        // addItemsToAdapter has already done it.
        updateLoadMoreState(false, currentPage, 0);
    }

    /**
     * Reapplies site text from the language config to the active adapter; it also runs on
     * EventOnForcePageReload.
     */
    @Override
    protected void onRefreshData() {
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        if (isLinearLayout) {
            if (linearAdapter != null) linearAdapter.refreshText(textSiteConfig);
        } else {
            if (staggeredAdapter != null) staggeredAdapter.refreshText(textSiteConfig);
        }
    }

    /**
     * Called from onViewCreated for the default tab. bindConfig must come first because it creates
     * the adapter that the next two calls use.
     */
    @Override
    public void initContentView(View view) {
        if (getBinding() == null) return;
        bindConfig();
        onRefreshData();
        onNetworkConnected();
    }

    /**
     * Restarts the list: clears the preload and count state and the no-more flags, resets the
     * active adapter, then calls showEmpty to request a page. During a pull refresh the current
     * rows are kept while the request runs.
     */
    @Override
    public void loadMore() {
        preloadPosition = 0;
        loadedCount = 0;
        if (loadingFooter != null) loadingFooter.setNoMoreData(false);
        if (refreshLayout != null) refreshLayout.setNoMoreData(false);
        if (isLinearLayout) {
            if (linearAdapter != null) {
                linearAdapter.reset();
                linearAdapter.releaseViews();
                if (!isRefreshing) {
                    linearAdapter.resetItems();
                }
            }
        } else if (staggeredAdapter != null) {
            staggeredAdapter.reset();
            if (!isRefreshing) {
                staggeredAdapter.resetItems();
            }
        }

        showEmpty();
    }

    /**
     * More can load while the active adapter's more-data flag is set; false before an adapter
     * exists.
     */
    @Override
    public boolean canLoadMore() {
        if (isLinearLayout) {
            return linearAdapter != null && linearAdapter.isLoading();
        } else {
            return staggeredAdapter != null && staggeredAdapter.isLoading();
        }
    }

    /**
     * Resets paging, ends the refreshing state and clears the active adapter's items, without
     * sending a request.
     */
    @Override
    public void showContent() {
        preloadPosition = 0;
        isRefreshing = false;
        if (loadingFooter != null) loadingFooter.setNoMoreData(false);
        if (refreshLayout != null) refreshLayout.setNoMoreData(false);
        if (isLinearLayout) {
            if (linearAdapter != null) {
                linearAdapter.reset();
                linearAdapter.resetItems();
            }
        } else {
            if (staggeredAdapter != null) {
                staggeredAdapter.reset();
                staggeredAdapter.resetItems();
            }
        }
    }

    /**
     * Sends the page request. The page number comes from the active adapter (1 if there is none)
     * and is read before the in-flight check. The size is 16 or pageSize for the last widget and
     * totalCount otherwise, with the stored location and the data config. Both outcomes clear
     * isRefreshing, finish the refresh animation and release the isLoading guard.
     */
    @Override
    public void showEmpty() {
        int currentPage = 1;
        if (isLinearLayout) {
            if (linearAdapter != null) {
                currentPage = linearAdapter.getPage();
            }
        } else {
            if (staggeredAdapter != null) {
                currentPage = staggeredAdapter.getPage();
            }
        }
        // A call made while a request is pending is dropped, so scroll preloads cannot stack
        // requests.
        if (isLoading) return;
        isLoading = true;

        // Size example: a last widget with infinite loading and pageSize 10 asks for 10, and
        // without infinite loading for 16; other widgets ask for totalCount, e.g. 20.
        listRequester.loadBusinessList(currentPage, isLastWidget ? isInfiniteLoad ? pageSize : 16 : totalCount,
                LocationStore.getLatitude(context),
                LocationStore.getLongitude(context), listDataConfig,
                new NetworkCallbacks.ResultCallback<PageCHomeListBusinessInfoResp, ApiError>() {
                    @Override
                    public void onFail(ApiError error) {
                        isRefreshing = false;
                        if (refreshLayout != null) refreshLayout.finishRefresh();
                        showEmptyState();
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(PageCHomeListBusinessInfoResp resp) {
                        isRefreshing = false;
                        if (refreshLayout != null) refreshLayout.finishRefresh();
                        if (resp == null) {
                            showEmptyState();
                        } else {
                            PageInfoResp pageInfo = resp.getPageInfo();
                            List<CustomHomeListBusinessInfoResp> infoList = resp.getInfoList();

                            // Missing page info, a total of 0 or an empty list count as no data
                            // and end the load the same way as a failure.
                            if (pageInfo == null || pageInfo.getTotalCount() <= 0 || infoList == null || infoList.isEmpty()) {
                                showEmptyState();
                            } else {
                                appendPage(pageInfo, infoList);
                            }
                        }
                        isLoading = false;
                    }
                });
    }

    /**
     * Entry point for the next page, also called by the preload scroll listeners. When the adapter
     * still has more, the footer is reset and showEmpty fetches the adapter's current page.
     * Otherwise the footer and refresh layout are marked as having no more data.
     */
    @Override
    public void showError() {
        boolean isLoading;
        if (isLinearLayout) {
            isLoading = linearAdapter != null && linearAdapter.isLoading();
        } else {
            isLoading = staggeredAdapter != null && staggeredAdapter.isLoading();
        }

        if (isLoading) {
            if (loadingFooter != null) loadingFooter.setNoMoreData(false);
            showEmpty();
        } else {
            if (loadingFooter != null) loadingFooter.setNoMoreData(true);
            if (refreshLayout != null) refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Inflates with the context saved in onCreate, which the fragment lifecycle runs before the
     * view is created.
     */
    @Override
    protected FragmentCustomHomeListDataTabBinding createBinding(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup container) {
        return FragmentCustomHomeListDataTabBinding.inflate(LayoutInflater.from(context), container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pull-to-refresh is turned off for this fragment through the base class.
        setRefreshEnabled(false);
        context = getContext();
        listRequester = new HomeApiClient(context);
        Bundle args = getArguments();
        // Rebuilds the key suffix newInstance used; a missing Bundle or position gives ".0".
        String keyExt = "." + (args == null ? 0 : args.getInt(KEY_POSITION, 0));
        listInfo = (CustomHomeListResp) TempDataCache.getInstance().takeValue(KEY_LIST_INFO + keyExt, null);
        listDataConfig = (CustomHomeListDataConfigResp) TempDataCache.getInstance().takeValue(KEY_LIST_DATA_CONFIG + keyExt, null);
        // Fallbacks passed here are childIndex -1, tabType 1, and false for both flags.
        childIndex = (int) TempDataCache.getInstance().takeValue(KEY_CHILD_INDEX + keyExt, -1);
        tabType = (int) TempDataCache.getInstance().takeValue(KEY_TAB_TYPE + keyExt, 1);
        tabIsDefault = (boolean) TempDataCache.getInstance().takeValue(KEY_TAB_IS_DEFAULT + keyExt, false);
        isLastWidget = (boolean) TempDataCache.getInstance().takeValue(KEY_IS_LAST_WIDGET + keyExt, false);

        CustomHomeListResp.MoreInfo moreInfo = listInfo == null ? null : listInfo.getMoreInfo();
        // Paging settings follow the config. Without one, loading is not infinite and the list is
        // capped at 20 items with page size 16. showMoreButton is never set for infinite lists.
        isInfiniteLoad = listDataConfig != null && listDataConfig.isInfiniteLoad();
        showMoreButton = !isInfiniteLoad && moreInfo != null && moreInfo.isShow();
        totalCount = listDataConfig == null ? 20 : listDataConfig.getTotalCount();
        pageSize = listDataConfig == null ? 16 : listDataConfig.getPageSize();
    }

    /**
     * Clears Glide's memory cache and releases the active adapter's views when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Glide.get(context).clearMemory();
        if (isLinearLayout) {
            if (linearAdapter != null) linearAdapter.releaseViews();
        } else {
            if (staggeredAdapter != null) staggeredAdapter.releaseViews();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(context).clearMemory();
    }

    /**
     * EventBus delivers this on the main thread; only the text is refreshed, not the data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        onRefreshData();
    }

    /**
     * Ad slides are paused and resumed only for non-linear layouts, which use the staggered
     * adapter with its grid banners.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isLinearLayout && staggeredAdapter != null) {
            staggeredAdapter.pauseAdSlide();
        }
    }

    /**
     * Pull-to-refresh marks the refresh so loadMore keeps the current rows, then restarts loading;
     * the response callbacks clear the flag.
     */
    @Override
    public void onRefresh() {
        preloadPosition = 0;
        isRefreshing = true;
        loadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLinearLayout && staggeredAdapter != null) {
            staggeredAdapter.resumeAdSlide();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the default tab, and only when its tab type is not 3, builds its content here.
        if (tabIsDefault && tabType != 3) {
            initContentView(view);
        }
    }

    /**
     * The host injects the footer and refresh layout; every use checks them for null.
     */
    public void setLoadingFooter(LoadingFooter loadingFooter) {
        this.loadingFooter = loadingFooter;
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Sets up the express ad when enabled, then restarts loading through loadMore.
     */
    @Override
    protected void onNetworkConnected() {
        if (showExpressAd) setupExpressAd();
        loadMore();
    }
}

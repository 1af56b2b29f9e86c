/*
 * Shows one of three kinds of mall list in the bound RecyclerView, chosen once by
 * setMallListTabType: a two-column staggered grid of in-store offers (type 1) or home delivery
 * items (type 2), or a vertical linear list of businesses (type 3). Only the adapter for the
 * chosen type is created. Page, loading, reset and load-more calls use tabType to reach that
 * adapter, and do nothing while it is null. Every list's scroll listener calls the owning
 * fragment's loadMore once the last visible item is within five of the end, and all of them share
 * preloadPosition. setMallListTabType needs the layout managers and dividers that initView builds.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.MallListBusinessResp;
import cn.calsaza.nativeui.server.resp.MallListCommodityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseScrollBindingView;
import cn.calsaza.uikit.ui.mall.MallListTabFragment;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.adapter.MallListBusinessAdapter;
import cn.calsaza.uikit.ui.mall.adapter.MallListHomeDeliveryAdapter;
import cn.calsaza.uikit.ui.mall.adapter.MallListInStoreOffersAdapter;
import cn.calsaza.uikit.ui.mall.databinding.ViewMallListBinding;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;
import cn.calsaza.uikit.ui.widget.layoutManager.FixStaggeredGridLayoutManager;

import java.util.List;

/**
 * 商城列表页
 */
public class MallListView extends BaseScrollBindingView<ViewMallListBinding> {

    // 上次预加载的位置，用于检测是否需要预加载
    private int preloadPosition = 0;
    // 商品适配器
    private MallListInStoreOffersAdapter inStoreOffersAdapter;
    /**
     * Adapter for tab type 2. It stays null unless setMallListTabType(2) has run, and every tab-2
     * path checks for that.
     */
    private MallListHomeDeliveryAdapter homeDeliveryAdapter;
    /**
     * Shared by tab types 1 and 2: two spans, vertical. Their scroll listeners read visible
     * positions from it.
     */
    private FixStaggeredGridLayoutManager staggeredLayoutManager;
    /**
     * Layout manager for tab type 3 only. Its scroll listener reads the last visible position from
     * it.
     */
    private FixLinearLayoutManager linearLayoutManager;
    // 竖直分割线
    private VerticalDividerItemDecoration verticalDivider;
    // 水平分割线
    private HorizontalDividerItemDecoration horizontalDivider;
    // 商家适配器
    private MallListBusinessAdapter businessAdapter;
    /**
     * Plain horizontal divider for the business list. Unlike horizontalDivider, it is not paired
     * with a vertical divider.
     */
    private HorizontalDividerItemDecoration businessDivider;
    // 所属标签类型
    public int tabType;
    // 所在的商城列表标签页
    private MallListTabFragment possessFragment;
    // 主线程handler
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MallListView(@NonNull Context context) {
        super(context);
    }

    public MallListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 清空所有分割线
     * @param list RecyclerView
     */
    private void clearDecorations(RecyclerView list) {
        // Used by both commodity setters, both when a refresh is empty and before the grid
        // dividers are added again, so the decorations are never drawn twice.
        CommonUtil.removeAllItemDecorations(list);
    }

    /**
     * 设置商品列表的左右边距
     * @param start 左边距
     * @param end 右边距
     */
    private void setContentPadding(int start, int end) {
        // The binding can be null before inflation, and then padding is left unchanged.
        if (null == getBinding()) {
            return;
        }
        // Only start and end change; top and bottom padding are kept. Relative padding swaps sides
        // in right-to-left layouts.
        getBinding().list.setPaddingRelative(start, getBinding().list.getPaddingTop(),
                end, getBinding().list.getPaddingBottom());
    }

    /**
     * 店内优惠点击
     * @param position 位置
     * @param type 类型
     * @param url 地址
     */
    private void onInStoreOfferClick(int position, int type, String url) {
        // Position and type are ignored, and only the url is passed on. Without an owning fragment
        // the click does nothing.
        if (null != possessFragment) {
            possessFragment.openLoadPage(url);
        }
    }

    /**
     * 外卖点击
     * @param position 位置
     * @param type 类型
     * @param url 地址
     */
    private void onHomeDeliveryClick(int position, int type, String url) {
        // Same as the in-store offer click: only the url is used, and nothing happens without a
        // fragment.
        if (null != possessFragment) {
            possessFragment.openLoadPage(url);
        }
    }

    /**
     * The item type picks the target: 1 opens the load page, 2 opens the detail page, and any
     * other type is ignored.
     */
    private void onBusinessClick(int position, int type, String url) {
        if (null == possessFragment) {
            return;
        }
        switch (type) {
            case 1:
                possessFragment.openLoadPage(url);
                break;
            case 2:
                possessFragment.openDetailPage(url);
                break;
        }
    }

    /**
     * Reached only through the main-thread handler posted by notifyLoadMore for tab type 3.
     */
    private void loadMoreBusiness() {
        if (null != businessAdapter) {
            businessAdapter.addNoMore();
        }
    }

    /**
     * 设置外卖商品列表
     * @param refresh 是否刷新
     * @param products 商品列表
     */
    public void setHomeDeliveryCommodities(boolean refresh, List<MallListCommodityResp> products) {
        // Returns without storing anything unless the view was set up as tab type 2.
        if (homeDeliveryAdapter == null) {
            return;
        }
        if (refresh) {
            // An empty refresh strips the grid dividers and side padding, so nothing of the grid
            // layout remains around an empty result.
            if (products == null || products.isEmpty()) {
                if (null != getBinding()) {
                    clearDecorations(getBinding().list);
                }
                setContentPadding(0, 0);
            } else {
                // hasNoCommodity is checked before setData, so it reflects the previous data. The
                // dividers and padding are restored only after an empty state removed them. For
                // example, a first refresh with no items clears the decorations; the next refresh
                // with 10 items finds the adapter empty, adds 7.5 dp padding on each side plus
                // both dividers, and then loads the items.
                if (homeDeliveryAdapter.hasNoCommodity() && null != getBinding()) {
                    clearDecorations(getBinding().list);
                    setContentPadding(DensityUtil.dp(context2, 7.5f), DensityUtil.dp(context2, 7.5f));
                    getBinding().list.addItemDecoration(verticalDivider);
                    getBinding().list.addItemDecoration(horizontalDivider);
                }
            }
        }
        // Runs after any layout change above, so the new items are laid out with the right
        // decorations. Non-refresh calls skip the decoration logic entirely.
        homeDeliveryAdapter.setData(refresh, products);
    }

    /**
     * 设置店内优惠商品列表
     * @param refresh 是否刷新
     * @param products 商品列表
     */
    public void setInStoreOfferCommodities(boolean refresh, List<MallListCommodityResp> products) {
        // Tab type 1 version of setHomeDeliveryCommodities, with the same empty and restore rules.
        if (inStoreOffersAdapter == null) {
            return;
        }
        if (refresh) {
            if (products == null || products.isEmpty()) {
                if (null != getBinding()) {
                    clearDecorations(getBinding().list);
                }
                setContentPadding(0, 0);
            } else {
                // As in the home delivery setter, this runs only when the previous data was empty,
                // so the dividers are added once.
                if (inStoreOffersAdapter.hasNoCommodity() && null != getBinding()) {
                    clearDecorations(getBinding().list);
                    setContentPadding(DensityUtil.dp(context2, 7.5f), DensityUtil.dp(context2, 7.5f));
                    getBinding().list.addItemDecoration(verticalDivider);
                    getBinding().list.addItemDecoration(horizontalDivider);
                }
            }
        }
        inStoreOffersAdapter.setData(refresh, products);
    }

    @Override
    public void initConfigBeforeView() {
    }

    @Override
    protected ViewMallListBinding createBinding() {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        return ViewMallListBinding.inflate(LayoutInflater.from(context2), this, true);
    }

    /**
     * 重置加载状态
     */
    public void resetState() {
        // Resets the preload position and the adapter state first, then clears the item state
        // through finishLoad.
        resetPreloadState();
        finishLoad();
    }

    /**
     * 重置预加载数据
     */
    public void resetPreloadState() {
        // Zeroing preloadPosition lets the next scroll near the end call loadMore again, even at
        // the same position as before.
        preloadPosition = 0;
        // Only the active tab's adapter is reset. A tab type outside 1 to 3 changes nothing except
        // preloadPosition.
        switch (tabType) {
            case 1:
                if (null != inStoreOffersAdapter) {
                    inStoreOffersAdapter.reset();
                }
                break;
            case 2:
                if (null != homeDeliveryAdapter) {
                    homeDeliveryAdapter.reset();
                }
                break;
            case 3:
                if (null != businessAdapter) {
                    businessAdapter.reset();
                }
                break;
        }
    }

    /**
     * 完成加载
     */
    public void finishLoad() {
        // Calls resetItems on the active tab's adapter only, and does nothing if that adapter was
        // never created.
        switch (tabType) {
            case 1:
                if (null != inStoreOffersAdapter) {
                    inStoreOffersAdapter.resetItems();
                }
                break;
            case 2:
                if (null != homeDeliveryAdapter) {
                    homeDeliveryAdapter.resetItems();
                }
                break;
            case 3:
                if (null != businessAdapter) {
                    businessAdapter.resetItems();
                }
                break;
        }
    }

    /**
     * 通知加载下一页
     */
    public void notifyLoadMore() {
        // Tab types 1 and 2 update their adapter directly, while tab type 3 defers the update
        // through the main handler.
        switch (tabType) {
            case 1:
                if (null != inStoreOffersAdapter) {
                    inStoreOffersAdapter.addNoMore();
                }
                break;
            case 2:
                if (null != homeDeliveryAdapter) {
                    homeDeliveryAdapter.addNoMore();
                }
                break;
            case 3:
                // Posting runs loadMoreBusiness on the main looper after the current message
                // finishes, even when this is called from another thread.
                mainHandler.post(this::loadMoreBusiness);
                break;
        }
    }

    public int getCurrentPage() {
        // Falls back to page 1 when the tab type is unknown or its adapter is missing.
        int page = 1;
        if (tabType == 1) {
            if (null != inStoreOffersAdapter) {
                page = inStoreOffersAdapter.getPage();
            }
        } else if (tabType == 2) {
            if (null != homeDeliveryAdapter) {
                page = homeDeliveryAdapter.getPage();
            }
        } else if (tabType == 3) {
            if (null != businessAdapter) {
                page = businessAdapter.getPage();
            }
        }
        return page;
    }

    @Override
    public void initView() {
        // Runs the base setup first, then builds the layout managers and dividers that
        // setMallListTabType attaches later.
        super.initView();
        // 店内优惠列表和外卖列表的布局管理器
        staggeredLayoutManager = new FixStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 商家列表的布局管理器
        linearLayoutManager = new FixLinearLayoutManager(context2, LinearLayoutManager.VERTICAL, false);

        // Each offset paint gets half the value of its main paint: 9 and 4.5 here, 10 and 5 for
        // both horizontal dividers.
        FlexibleDividerDecoration.DividerBuilder<VerticalDividerItemDecoration.VerticalDividerBuilder> verticalDividerBuilder = new VerticalDividerItemDecoration.VerticalDividerBuilder(context2);
        int dividerResId = MallResources.ColorRes2.dividerColor;
        verticalDivider = verticalDividerBuilder.paint(PaintFactory.createColorResPaint(context2, dividerResId, 9f)).offsetPaint(PaintFactory.createColorResPaint(context2, dividerResId, 4.5f)).showLastDivider(true).build();
        // Linked to the vertical divider through withVerticalDivider. The two grid tabs always add
        // both together.
        horizontalDivider = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context2).withVerticalDivider(verticalDivider).paint(PaintFactory.createColorResPaint(context2, dividerResId, 10f)).offsetPaint(PaintFactory.createColorResPaint(context2, dividerResId, 5f)).showLastDivider(true).build();
        // Built like horizontalDivider but without the vertical link, because the business list
        // has a single column.
        businessDivider = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context2).paint(PaintFactory.createColorResPaint(context2, dividerResId, 10f)).offsetPaint(PaintFactory.createColorResPaint(context2, dividerResId, 5f)).showLastDivider(true).build();
    }

    /**
     * 刷新语言包
     * @param resp 语言包
     */
    @Override
    public void refreshText(TextSiteConfigResp resp) {
        // A null config is ignored. Otherwise every adapter that exists is refreshed, not only the
        // active one.
        if (resp == null){
            return;
        }
        if (null != inStoreOffersAdapter) {
            inStoreOffersAdapter.refreshText(resp);
        }
        if (null != homeDeliveryAdapter) {
            homeDeliveryAdapter.refreshText(resp);
        }
        if (null != businessAdapter) {
            businessAdapter.refreshText(resp);
        }
    }

    /**
     * Writes the page into the active tab's adapter. An unknown tab type or a missing adapter is
     * ignored.
     */
    public void setCurrentPage(int page) {
        if (tabType == 1) {
            if (null != inStoreOffersAdapter) {
                inStoreOffersAdapter.setPage(page);
            }
        } else if (tabType == 2) {
            if (null != homeDeliveryAdapter) {
                homeDeliveryAdapter.setPage(page);
            }
        } else if (tabType == 3) {
            if (null != businessAdapter) {
                businessAdapter.setPage(page);
            }
        }
    }

    /**
     * 设置加载状态
     * @param isLoading 是否正在加载
     */
    public void setLoadMore(boolean isLoading) {
        // Passes the loading flag to the active tab's adapter only.
        switch (tabType) {
            case 1:
                if (null != inStoreOffersAdapter) {
                    inStoreOffersAdapter.setLoading(isLoading);
                }
                break;
            case 2:
                if (null != homeDeliveryAdapter) {
                    homeDeliveryAdapter.setLoading(isLoading);
                }
                break;
            case 3:
                if (null != businessAdapter) {
                    businessAdapter.setLoading(isLoading);
                }
                break;
        }
    }

    /**
     * tabType is stored before the binding check. If the binding is null, no adapter is created,
     * so every later call that depends on tabType does nothing.
     */
    public void setMallListTabType(int tabType) {
        this.tabType = tabType;
        if (null == getBinding()) {
            return;
        }
        switch (tabType) {
            case 1:
                // 店内优惠
                setContentPadding(DensityUtil.dp(context2, 7.5f), DensityUtil.dp(context2, 7.5f));
                getBinding().list.setLayoutManager(staggeredLayoutManager);
                getBinding().list.addItemDecoration(verticalDivider);
                getBinding().list.addItemDecoration(horizontalDivider);
                inStoreOffersAdapter = new MallListInStoreOffersAdapter(context2);
                inStoreOffersAdapter.setFullSpan(true);
                getBinding().list.setAdapter(inStoreOffersAdapter);
                inStoreOffersAdapter.setOnClickItemListener(this::onInStoreOfferClick);
                // Drives preloading for the in-store offer grid. It reads and writes the shared
                // preloadPosition.
                getBinding().list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Passing null makes the layout manager allocate one entry per span. While
                        // the first column's first fully visible item is at index 2 or below, the
                        // spans are reassigned on the next layout.
                        int[] positions = staggeredLayoutManager.findFirstCompletelyVisibleItemPositions(null);
                        if (null != positions && positions[0] <= 2) {
                            staggeredLayoutManager.invalidateSpanAssignments();
                        }
                        // 预测加载的item
                        positions = staggeredLayoutManager.findLastVisibleItemPositions(null);
                        // Guards the case where the layout manager reports no positions.
                        if (null == positions) {
                            return;
                        }
                        // The largest entry is the last visible item across the columns. Preload
                        // fires whenever that position changes and lies within the last five
                        // items. For example, with 20 items, positions 15 to 19 qualify, so
                        // loadMore can be called more than once.
                        int currentPosition = -1;
                        for (int p : positions) {
                            currentPosition = Math.max(currentPosition, p);
                        }
                        // The inequality stops repeated loadMore calls while the last visible
                        // position stays the same during one scroll.
                        if (preloadPosition != currentPosition && currentPosition >= staggeredLayoutManager.getItemCount() - 5) {
                            preloadPosition = currentPosition;
                            Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                            if (null != possessFragment) {
                                possessFragment.loadMore();
                            }
                        }
                    }
                });
                break;
            case 2:
                // 外卖
                setContentPadding(DensityUtil.dp(context2, 7.5f), DensityUtil.dp(context2, 7.5f));
                getBinding().list.setLayoutManager(staggeredLayoutManager);
                getBinding().list.addItemDecoration(verticalDivider);
                getBinding().list.addItemDecoration(horizontalDivider);
                homeDeliveryAdapter = new MallListHomeDeliveryAdapter(context2);
                homeDeliveryAdapter.setFullSpan(true);
                getBinding().list.setAdapter(homeDeliveryAdapter);
                homeDeliveryAdapter.setOnClickItemListener(this::onHomeDeliveryClick);
                // Same preload logic as tab type 1, applied to the home delivery grid.
                getBinding().list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Span reassignment near the top, as in the in-store offer grid.
                        int[] positions = staggeredLayoutManager.findFirstCompletelyVisibleItemPositions(null);
                        if (null != positions && positions[0] <= 2) {
                            staggeredLayoutManager.invalidateSpanAssignments();
                        }
                        // 预测加载的item
                        positions = staggeredLayoutManager.findLastVisibleItemPositions(null);
                        if (null == positions) {
                            return;
                        }
                        int currentPosition = -1;
                        for (int p : positions) {
                            currentPosition = Math.max(currentPosition, p);
                        }
                        // Same threshold and repeat guard as tab type 1: at most one loadMore per
                        // new last position among the final five items.
                        if (preloadPosition != currentPosition && currentPosition >= staggeredLayoutManager.getItemCount() - 5) {
                            preloadPosition = currentPosition;
                            Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                            if (null != possessFragment) {
                                possessFragment.loadMore();
                            }
                        }
                    }
                });
                break;
            case 3:
                // 商家
                setContentPadding(0, 0);
                // The business list uses the linear manager, so its scroll listener reads a single
                // position instead of one per span.
                getBinding().list.setLayoutManager(linearLayoutManager);
                getBinding().list.addItemDecoration(businessDivider);
                businessAdapter = new MallListBusinessAdapter(context2);
                getBinding().list.setAdapter(businessAdapter);
                businessAdapter.setOnClickItemListener((position, type, url) -> onBusinessClick(position, type, url));
                getBinding().list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // A negative result means no item is visible, for example when the list is
                        // empty, so preloading is skipped.
                        int position = linearLayoutManager.findLastVisibleItemPosition();
                        if (position < 0) {
                            return;
                        }
                        // The count comes from the adapter rather than the layout manager. With 12
                        // businesses, last positions 7 to 11 each trigger loadMore once.
                        if (preloadPosition != position && position >= businessAdapter.getItemCount() - 5) {
                            preloadPosition = position;
                            Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                            if (null != possessFragment) {
                                possessFragment.loadMore();
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Required for item clicks and scroll preloading to reach the fragment. Without it both do
     * nothing.
     */
    public void setPossessFragment(MallListTabFragment possessFragment) {
        this.possessFragment = possessFragment;
    }

    public boolean hasMoreData() {
        boolean isLoading = false;
        if (tabType == 1) {
            if (null != inStoreOffersAdapter) {
                isLoading = inStoreOffersAdapter.isLoading();
            }
        } else if (tabType == 2) {
            if (null != homeDeliveryAdapter) {
                isLoading = homeDeliveryAdapter.isLoading();
            }
        } else if (tabType == 3) {
            if (null != businessAdapter) {
                isLoading = businessAdapter.isLoading();
            }
        }
        return isLoading;
    }

    /**
     * Ignored unless the view was set up as tab type 3.
     */
    public void setBusinessList(boolean refresh, List<MallListBusinessResp> list) {
        if (null != businessAdapter) {
            businessAdapter.setData(refresh, list);
        }
    }
}

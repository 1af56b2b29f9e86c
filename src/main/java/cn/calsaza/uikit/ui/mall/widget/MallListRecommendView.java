/*
 * Shows one of three paged mall lists in a two-column staggered RecyclerView under a title,
 * choosing the adapter by an integer tab type of 1, 2 or 3. setMallListTabType must run after the
 * binding exists to create that adapter, and the paging and loading methods then forward only to
 * the adapter matching the current type, doing nothing while it is null. Scrolling near the end
 * asks the owning fragment to load more, and item clicks ask it to open a page named after the
 * clicked item. Data arrives through the three update methods, which also rebuild padding and
 * dividers when their boolean flag is true.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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
import cn.calsaza.uikit.ui.mall.adapter.MallListHomeDeliveryAdapter;
import cn.calsaza.uikit.ui.mall.adapter.MallListInStoreOffersAdapter;
import cn.calsaza.uikit.ui.mall.adapter.MallListRecommendBusinessAdapter;
import cn.calsaza.uikit.ui.mall.databinding.ViewMallListRecommendBinding;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixStaggeredGridLayoutManager;

import java.util.List;

/**
 * <p/>
 *
 * @类描述: 商城商品列表-推荐
 */
public class MallListRecommendView extends BaseScrollBindingView<ViewMallListRecommendBinding> {
    /**
     * Set from a string resource before the view is built and replaced by refreshText; initView
     * copies whichever value is current into the title text.
     */
    private String title;
    /**
     * Owning fragment; it may stay null, so each callback that reaches it checks first.
     */
    private MallListTabFragment fragment;
    /**
     * 该视图展示的内容
     * 1 到店优惠
     * 2 外卖送货上门
     * 3 为你推荐
     */
    public int mallListTabType;
    /**
     * 上次触发预加载更多的位置
     */
    private int preloadPosition = 0;
    /**
     * Kept as a field because the scroll listener reads its visible positions and item count on
     * every scroll event.
     */
    private FixStaggeredGridLayoutManager layoutManager;
    /**
     * Each adapter is created only by setMallListTabType for its own type; the other two stay null
     * unless that method earlier ran with their type, and refreshText still updates any that
     * exist.
     */
    private MallListInStoreOffersAdapter inStoreOffersAdapter;
    private MallListHomeDeliveryAdapter homeDeliveryAdapter;
    private MallListRecommendBusinessAdapter recommendBusinessAdapter;
    /**
     * The divider instances are kept so the update methods can add the same objects back after the
     * list's decorations are cleared.
     */
    private VerticalDividerItemDecoration verticalDivider;
    private HorizontalDividerItemDecoration horizontalDivider;

    public MallListRecommendView(@NonNull Context context) {
        super(context);
    }

    public MallListRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallListRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses relative padding so start and end follow layout direction, and reads the current top
     * and bottom back so only the horizontal sides change; returns quietly before the binding
     * exists.
     */
    private void setListPaddingHorizontal(int start, int end) {
        if (getBinding() == null) {
            return;
        }
        getBinding().recommendList.setPaddingRelative(start
                ,
                getBinding().recommendList.getPaddingTop(),
                end,
                getBinding().recommendList.getPaddingBottom());
    }


    /**
     * Each click handler forwards only the clicked item's name to the fragment's openLoadPage, and
     * does nothing when no fragment is set.
     */
    private void onInStoreOfferClick(int storeId, int offerId, String offerName) {
        if (fragment != null) {
            fragment.openLoadPage(offerName);
        }
    }

    private void onHomeDeliveryClick(int storeId, int commodityId, String commodityName) {
        if (fragment != null) {
            fragment.openLoadPage(commodityName);
        }
    }

    private void onRecommendBusinessClick(int businessId, int commodityId, String commodityName) {
        if (fragment != null) {
            fragment.openLoadPage(commodityName);
        }
    }

    /**
     * Runs CommonUtil.removeAllItemDecorations on the given list; the update methods call it
     * before deciding whether to add the two dividers back.
     */
    private void prepareRecyclerView(RecyclerView recyclerView) {
        CommonUtil.removeAllItemDecorations(recyclerView);
    }

    public void setPossessFragment(MallListTabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 刷新列表数据
     */
    public void refreshList() {
        // Clears the paging state first, then calls startLoading, so the active adapter's
        // resetItems runs after its reset.
        resetList();
        startLoading();
    }

    /**
     * 重置当前展示的数据
     */
    public void resetList() {
        // Zeroing this lets the scroll listener fire loadMore again for a last position already
        // reached before the refresh.
        preloadPosition = 0;
        // An unknown type such as 0 matches no case, so only preloadPosition changes.
        switch (mallListTabType) {
            case 1:
                if (inStoreOffersAdapter != null) {
                    inStoreOffersAdapter.reset();
                }
                break;
            case 2:
                if (homeDeliveryAdapter != null) {
                    homeDeliveryAdapter.reset();
                }
                break;
            case 3:
                if (recommendBusinessAdapter != null) {
                    recommendBusinessAdapter.reset();
                }
                break;
        }
    }

    /**
     * 开始加载
     */
    public void startLoading() {
        // Calls resetItems on the active adapter only; nothing here reaches the fragment or
        // requests data.
        switch (mallListTabType) {
            case 1:
                if (inStoreOffersAdapter != null) {
                    inStoreOffersAdapter.resetItems();
                }
                break;
            case 2:
                if (homeDeliveryAdapter != null) {
                    homeDeliveryAdapter.resetItems();
                }
                break;
            case 3:
                if (recommendBusinessAdapter != null) {
                    recommendBusinessAdapter.resetItems();
                }
                break;
        }
    }

    /**
     * 完成加载
     */
    public void finishLoading() {
        // Calls addNoMore on the adapter for the current type; with no matching adapter the call
        // does nothing.
        switch (mallListTabType) {
            case 1:
                if (inStoreOffersAdapter != null) {
                    inStoreOffersAdapter.addNoMore();
                }
                break;
            case 2:
                if (homeDeliveryAdapter != null) {
                    homeDeliveryAdapter.addNoMore();
                }
                break;
            case 3:
                if (recommendBusinessAdapter != null) {
                    recommendBusinessAdapter.addNoMore();
                }
                break;
        }
    }

    /**
     * @return 当前列表的分页
     */
    public int getCurrentPage() {
        // Defaults to 1, so an unknown type or a not-yet-created adapter reports the first page.
        int page = 1;
        if (mallListTabType == 1) {
            if (inStoreOffersAdapter != null) {
                page = inStoreOffersAdapter.getPage();
            }
        } else if (mallListTabType == 2) {
            if (homeDeliveryAdapter != null) {
                page = homeDeliveryAdapter.getPage();
            }
        } else if (mallListTabType == 3) {
            if (recommendBusinessAdapter != null) {
                page = recommendBusinessAdapter.getPage();
            }
        }
        return page;
    }

    @Override
    protected ViewMallListRecommendBinding createBinding() {
        // Inflates with attachToParent set to true, so the layout's views become children of this
        // view itself.
        return ViewMallListRecommendBinding.inflate(LayoutInflater.from(context2), this, true);
    }

    @Override
    public void initConfigBeforeView() {
        title = context2.getString(MallResources.StringIds.recommend_for_you);
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().titleText.setText(title);
        // Two columns laid out vertically; the scroll listener below works on the position arrays
        // this manager returns.
        layoutManager = new FixStaggeredGridLayoutManager(2, FixStaggeredGridLayoutManager.VERTICAL);
        // Both decorations draw with paints built from the same divider color resource.
        FlexibleDividerDecoration.Builder<VerticalDividerItemDecoration.Builder> builder = new VerticalDividerItemDecoration.Builder(context2);
        verticalDivider = builder
                .G(PaintFactory.createColorResPaint(context2, MallResources.ColorRes2.divider_color, 9.0f))
                .W(PaintFactory.createColorResPaint(context2, MallResources.ColorRes2.divider_color, 4.5f))
                .J(true)
                .U();
        // The horizontal builder receives verticalDivider, so that field has to be assigned before
        // this chain runs.
        horizontalDivider = new HorizontalDividerItemDecoration.Builder(context2)
                .m0(verticalDivider)
                .G(PaintFactory.createColorResPaint(context2, MallResources.ColorRes2.divider_color, 10.0f))
                .c0(PaintFactory.createColorResPaint(context2, MallResources.ColorRes2.divider_color, 10.0f))
                .J(true)
                .Y();
        getBinding().recommendList.setLayoutManager(layoutManager);
        getBinding().recommendList.addItemDecoration(verticalDivider);
        getBinding().recommendList.addItemDecoration(horizontalDivider);
        // Added once here; the update methods change decorations and padding but never this
        // listener.
        getBinding().recommendList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the first entry of the fully visible positions is 2 or less, meaning the
                // list is near its top, span assignments are invalidated through the manager.
                int[] firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPositions(null);
                if (firstVisibleItemPosition != null && firstVisibleItemPosition[0] <= 2) {//小于第二行就重新计算
                    layoutManager.invalidateSpanAssignments();
                }
                int[] lastVisibleItemPosition = layoutManager.findLastVisibleItemPositions(null);
                if (lastVisibleItemPosition == null) return;
                // This takes the largest entry across the spans as the furthest visible item.
                int lastItemPosition = -1;
                // Example: last visible positions {16, 17} give 17; an empty array leaves -1.
                for (int p : lastVisibleItemPosition) {
                    lastItemPosition = Math.max(lastItemPosition, p);
                }
                // Example: 20 items give a threshold of 15; a last position of 17 differs from
                // preloadPosition 0, so 17 is stored and loadMore runs once, and later scroll
                // events that still end at 17 do not repeat it. With fewer than five items the
                // threshold is negative, so any new last position qualifies.
                if (preloadPosition != lastItemPosition && lastItemPosition >= layoutManager.getItemCount() - 5) {
                    preloadPosition = lastItemPosition;
                    Logger.i("预加载更多 preloadPosition=" + preloadPosition);
                    // preloadPosition is updated even without a fragment, so that position will
                    // not trigger again until it changes or resetList runs.
                    if (fragment != null) {
                        fragment.loadMore();
                    }
                }
            }

        });
    }

    /**
     * @return 列表是否正在加载中
     */
    public boolean hasMoreData() {
        // Returns the active adapter's isLoading result, and false for an unknown type or a
        // missing adapter.
        boolean hasMoreData = false;
        if (mallListTabType == 1) {
            if (inStoreOffersAdapter != null && inStoreOffersAdapter.isLoading()) {
                hasMoreData = true;
            }
        } else if (mallListTabType == 2) {
            if (homeDeliveryAdapter != null && homeDeliveryAdapter.isLoading()) {
                hasMoreData = true;
            }
        } else if (mallListTabType == 3) {
            if (recommendBusinessAdapter != null && recommendBusinessAdapter.isLoading()) {
                hasMoreData = true;
            }
        }
        return hasMoreData;
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config leaves the adapters and the current title untouched.
        if (config == null) {
            return;
        }
        // Updates every adapter created so far, not only the one for the current type.
        if (inStoreOffersAdapter != null) {
            inStoreOffersAdapter.refreshText(config);
        }
        if (homeDeliveryAdapter != null) {
            homeDeliveryAdapter.refreshText(config);
        }
        if (recommendBusinessAdapter != null) {
            recommendBusinessAdapter.refreshText(config);
        }
        //为你推荐
        title = config.getTextRecommendForYou();
        // Before the binding exists only the field changes; initView later shows it.
        if (getBinding() != null) {
            getBinding().titleText.setText(title);
        }

    }


    /**
     * @param currentPage 更新当前列表分页
     */
    public void setCurrentPage(int currentPage) {
        // Stores the page on the active adapter only; getCurrentPage reads it back from the same
        // adapter.
        if (mallListTabType == 1) {
            if (inStoreOffersAdapter != null) {
                inStoreOffersAdapter.setPage(currentPage);
            }
        } else if (mallListTabType == 2) {
            if (homeDeliveryAdapter != null) {
                homeDeliveryAdapter.setPage(currentPage);
            }
        } else if (mallListTabType == 3) {
            if (recommendBusinessAdapter != null) {
                recommendBusinessAdapter.setPage(currentPage);
            }
        }
    }

    /**
     * 设置正在加载中
     */
    public void setLoadMore(boolean loading) {
        // Only the adapter matching the current type receives the flag, which hasMoreData later
        // reports.
        if (mallListTabType == 1) {
            if (inStoreOffersAdapter != null) {
                inStoreOffersAdapter.setLoading(loading);
            }
        } else if (mallListTabType == 2) {
            if (homeDeliveryAdapter != null) {
                homeDeliveryAdapter.setLoading(loading);
            }
        } else if (mallListTabType == 3) {
            if (recommendBusinessAdapter != null) {
                recommendBusinessAdapter.setLoading(loading);
            }
        }
    }

    /**
     * 设置该视图当前展示的内容
     *
     * @param mallListTabType 类型：1 到店优惠，2 外卖送货上门，3 为你推荐
     */
    public void setMallListTabType(int mallListTabType) {
        // The type is stored first, so the paging methods see it even when no adapter is created
        // because the binding does not exist yet; in that case they all do nothing for this type.
        this.mallListTabType = mallListTabType;
        if (getBinding() == null) {
            return;
        }
        switch (mallListTabType) {
            case 1: {
                // Each call builds a new adapter and replaces both the list's adapter and this
                // field, so the previous adapter of the same type is no longer reached by any
                // method here.
                inStoreOffersAdapter = new MallListInStoreOffersAdapter(context2);
                inStoreOffersAdapter.setFullSpan(true);
                getBinding().recommendList.setAdapter(inStoreOffersAdapter);
                inStoreOffersAdapter.setOnClickItemListener(this::onInStoreOfferClick);
                break;
            }
            case 2: {
                homeDeliveryAdapter = new MallListHomeDeliveryAdapter(context2);
                homeDeliveryAdapter.setFullSpan(true);
                getBinding().recommendList.setAdapter(homeDeliveryAdapter);
                homeDeliveryAdapter.setOnClickItemListener(this::onHomeDeliveryClick);
                break;
            }
            case 3: {
                recommendBusinessAdapter = new MallListRecommendBusinessAdapter(context2);
                recommendBusinessAdapter.setFullSpan(true);
                getBinding().recommendList.setAdapter(recommendBusinessAdapter);
                recommendBusinessAdapter.setOnClickItemListener(this::onRecommendBusinessClick);
                break;
            }
        }
    }

    /**
     * 更新到店优惠列表
     */
    public void updateInStoreOffersList(boolean b, List<MallListCommodityResp> list) {
        // Does nothing until setMallListTabType(1) has created the adapter.
        if (inStoreOffersAdapter == null) {
            return;
        }
        // With b true and a null or empty list, decorations are removed and horizontal padding set
        // to 0; with b true, a non-empty list and an adapter that still has no commodity, padding
        // becomes 7.5dp on each side and both dividers are added back. The check runs before
        // setData, so hasNoCommodity reflects the state before this list arrives.
        if (b) {
            if (list == null || list.isEmpty()) {
                if (getBinding() != null) {
                    prepareRecyclerView(getBinding().recommendList);
                }
                setListPaddingHorizontal(0, 0);
            } else {
                if (inStoreOffersAdapter.hasNoCommodity() && getBinding() != null) {
                    prepareRecyclerView(getBinding().recommendList);
                    setListPaddingHorizontal(DensityUtil.dpToPx(context2, 7.5f), DensityUtil.dpToPx(context2, 7.5f));
                    getBinding().recommendList.addItemDecoration(verticalDivider);
                    getBinding().recommendList.addItemDecoration(horizontalDivider);
                }
            }
        }
        // b and the list are passed on unchanged, including a null list.
        inStoreOffersAdapter.setData(b, list);
    }

    /**
     * 更新外卖送货上门列表
     */
    public void updateHomeDeliveryList(boolean b, List<MallListCommodityResp> list) {
        // Follows the same steps as updateInStoreOffersList, for type 2 and its adapter.
        if (homeDeliveryAdapter == null) {
            return;
        }
        if (b) {
            if (list == null || list.isEmpty()) {
                if (getBinding() != null) {
                    prepareRecyclerView(getBinding().recommendList);
                }
                setListPaddingHorizontal(0, 0);
            } else {
                if (homeDeliveryAdapter.hasNoCommodity() && getBinding() != null) {
                    prepareRecyclerView(getBinding().recommendList);
                    setListPaddingHorizontal(DensityUtil.dpToPx(context2, 7.5f), DensityUtil.dpToPx(context2, 7.5f));
                    getBinding().recommendList.addItemDecoration(verticalDivider);
                    getBinding().recommendList.addItemDecoration(horizontalDivider);
                }
            }
        }
        homeDeliveryAdapter.setData(b, list);
    }

    /**
     * 更新为你推荐列表
     */
    public void updateRecommendBusinessList(boolean b, List<MallListBusinessResp> list) {
        // Same flow for type 3, except the empty check uses hasNoBusiness and the data goes in
        // through setItems.
        if (recommendBusinessAdapter == null) {
            return;
        }
        if (b) {
            if (list == null || list.isEmpty()) {
                if (getBinding() != null) {
                    prepareRecyclerView(getBinding().recommendList);
                }
                setListPaddingHorizontal(0, 0);
            } else {
                if (recommendBusinessAdapter.hasNoBusiness() && getBinding() != null) {
                    prepareRecyclerView(getBinding().recommendList);
                    setListPaddingHorizontal(DensityUtil.dpToPx(context2, 7.5f), DensityUtil.dpToPx(context2, 7.5f));
                    getBinding().recommendList.addItemDecoration(verticalDivider);
                    getBinding().recommendList.addItemDecoration(horizontalDivider);
                }
            }
        }
        recommendBusinessAdapter.setItems(b, list);
    }

}

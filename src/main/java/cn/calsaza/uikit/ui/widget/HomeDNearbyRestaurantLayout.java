/*
 * Shows a titled list of nearby restaurants inside a NestedScrollView. The list uses a two-column
 * grid, but switches to a plain linear layout when there is nothing to show. The view keeps a page
 * number and a load-more flag only for callers to read and set; no code here moves the page
 * forward. A tap on a restaurant passes its id to the OnCommodityClickListener set by
 * setOnClickRestaurantListener.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback2.OnCommodityClickListener;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TakeOutBusinessResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.home.adapter.HomeDNearbyRestaurantAdapter;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

import res.R;

/**
 * 首页D模板中显示周边美食列表的组件
 */
public class HomeDNearbyRestaurantLayout extends NestedScrollView
{
    //标题
    private TextView titleView;
    //周边美食列表
    private RecyclerView restaurantList;
    //显示周边美食的数据适配器
    private HomeDNearbyRestaurantAdapter restaurantAdapter;
    //显示内容至列表的layout manager
    private LinearLayoutManager linearManager;
    //以网格显示内容的layout manager
    private GridLayoutManager gridManager;
    //内容为空时显示的图片
    private ImageView emptyView;
    //记录查询第几页的商家
    private int currentPage = 1;
    //记录是否加载更多数据
    private boolean loadMore = false;
    // 回调方法
    private OnCommodityClickListener clickListener;
    /**
     * Kept for inflation, for the layout managers and for the string lookup in refreshText.
     */
    private final Context context;

    public HomeDNearbyRestaurantLayout(Context context)
    {
        this(context, null);
    }

    public HomeDNearbyRestaurantLayout(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HomeDNearbyRestaurantLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        // The shorter constructors chain here, so initView runs exactly once whichever constructor
        // is used.
        super(context, attrs, defStyleAttr);
        // Must be set before initView, which uses context for every view it builds.
        this.context = context;
        initView();
    }

    /**
     * 点击商家时执行的回调方法
     */
    private void onRestaurantClick(int sectionPosition, int itemPosition, String id) {
        // Both positions are ignored, and nothing happens while no listener is set.
        if (clickListener != null) clickListener.onCommodityClick(id);
    }

    private void initView()
    {
        // 布局初始化
        View v = View.inflate(context, R.layout.template_d_nearbyrestaurant_list, this);
        emptyView = v.findViewById(R.id.nodata);
        titleView = v.findViewById(R.id.restaurant_title);
        restaurantList = v.findViewById(R.id.nearby_restaurant_list);
        // Both managers are created once and reused; updateRestaurants swaps between them
        // depending on whether there is data.
        linearManager = new LinearLayoutManager(context);
        gridManager = new GridLayoutManager(context, 2);
        restaurantList.setLayoutManager(gridManager);

        // The vertical decoration is passed into the horizontal builder through m0 and is also
        // added to the list on its own below.
        FlexibleDividerDecoration.a_2<VerticalDividerItemDecoration.b_2> verticalDividerBuilder = new VerticalDividerItemDecoration.b_2(context);
        VerticalDividerItemDecoration vItemDecoration = verticalDividerBuilder
                .G(PaintFactory.createColorResPaint(context, R.color.color_F8FAF8, 8))
                .J(true)
                .U();
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, R.color.color_F8FAF8, 10.5f))
                .m0(vItemDecoration)
                .c0(PaintFactory.createColorResPaint(context, R.color.color_F8FAF8, 10.5f))
                .J(true)
                .Y();
        restaurantList.addItemDecoration(itemDecoration);
        restaurantList.addItemDecoration(vItemDecoration);

        restaurantAdapter = new HomeDNearbyRestaurantAdapter(context);
        restaurantList.setAdapter(restaurantAdapter);
        restaurantAdapter.setOnClickItemListener((sectionPosition, itemPosition, id) -> onRestaurantClick( sectionPosition, itemPosition, id));
    }

    /**
     * 隐藏列表为空时显示的视图，并显示列表
     */
    public void hideEmptyView() {
        // Returns early when the empty image is already hidden, so the list's visibility is
        // changed only when the empty image goes from visible to hidden. Nothing in this class
        // makes the empty image visible.
        if (emptyView == null || View.GONE == emptyView.getVisibility()) {
            return;
        }
        emptyView.setVisibility(GONE);
        if (restaurantList != null) restaurantList.setVisibility(VISIBLE);
    }

    /**
     * 当前列表是否正在加载更多
     */
    public boolean isLoadMore() {
        return loadMore;
    }

    /**
     * 更新周边美食列表
     */
    public void updateRestaurants(List<TakeOutBusinessResp> businessResps) {
        // With no data, the linear manager is used, and the null or empty list is still passed to
        // the adapter's refresh.
        if (businessResps == null || businessResps.isEmpty()) {
            // 列表为空时使用线性布局
            restaurantList.setLayoutManager(linearManager);
            restaurantAdapter.refresh(businessResps);
            return;
        }
        // Non-empty data always switches back to the two-column grid, undoing an earlier empty
        // call.
        restaurantList.setLayoutManager(gridManager);
        restaurantAdapter.refresh(businessResps);
    }

    /**
     * 重置数据读取页数
     */
    public void resetPaging() {
        // Callers call this before loading again from the start; it sets page 1 and clears the
        // load-more flag.
        this.currentPage = 1;
        this.loadMore = false;
    }

    /**
     * 获取当前分页位置page
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * 根据网站配置刷新文本
     */
    public void refreshText(@Nullable TextSiteConfigResp siteConfig) {
        // A null config falls back to the nearby_food string, and the adapter also receives the
        // config, null included.
        if (titleView != null) titleView.setText(siteConfig == null ? context.getString(R.string.nearby_food) : siteConfig.getTextNearbyFood());
        if (restaurantAdapter != null) restaurantAdapter.refreshText(siteConfig);
    }

    /**
     * 设置当前分页位置page
     */
    public void setCurrentPage(int currentPage) {
        // The value is stored as given, with no range check.
        this.currentPage = currentPage;
    }

    /**
     * 设置当前是否正在加载更多
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * 设置点击商家时执行的回调方法
     */
    public void setOnClickRestaurantListener(OnCommodityClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

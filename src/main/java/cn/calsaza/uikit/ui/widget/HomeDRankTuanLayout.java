/*
 * Shows a vertical single-column ranking list of group-buy items inside a NestedScrollView, with
 * an image shown when the first page is empty. updateTuans replaces the items for the first page
 * and appends them for later pages. The page number and load-more flag are held only for callers;
 * this class does not change them except in resetPaging. A tap on an item passes its id to the
 * OnCommodityClickListener that was set.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback2.OnCommodityClickListener;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.RankTuanItemResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.home.adapter.HomeDRankTuanAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

import res.R;

/**
 * 首页D模板中显示拼团排行列表的组件
 */
public class HomeDRankTuanLayout extends NestedScrollView
{
    //拼团列表
    private RecyclerView tuanList;
    //拼团列表的数据适配器
    private HomeDRankTuanAdapter tuanAdapter;
    //内容为空时显示的图片
    private ImageView emptyView;
    //记录查询第几页的数据
    private int currentPage = 1;
    //记录当前是否正在加载更多
    private boolean loadMore = false;
    // 回调方法
    private OnCommodityClickListener clickListener;
    /**
     * Kept for inflation and for building the decoration paints in initView.
     */
    private final Context context;

    public HomeDRankTuanLayout(Context context)
    {
        this(context, null);
    }

    public HomeDRankTuanLayout(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HomeDRankTuanLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initView runs after context is set, and only once, because the other constructors chain
        // here.
        initView();
    }

    /**
     * 隐藏列表为空时显示的视图，并显示列表
     */
    private void hideEmptyView() {
        // Only updateTuans calls this. It does nothing when the empty image is missing or already
        // hidden.
        if (emptyView == null || View.GONE == emptyView.getVisibility()) {
            return;
        }
        emptyView.setVisibility(GONE);
        if (tuanList != null) tuanList.setVisibility(VISIBLE);
    }

    /**
     * 点击拼团条目时执行的回调方法
     */
    private void onTuanClick(int sectionPosition, int itemPosition, String id) {
        // Only the id is forwarded; both positions are ignored, and nothing happens without a
        // listener.
        if (clickListener != null) clickListener.onCommodityClick(id);
    }

    private void initView()
    {
        // 布局初始化
        View v = View.inflate(context, R.layout.template_d_ranktuan_list, this);
        emptyView = v.findViewById(R.id.nodata);
        tuanList = v.findViewById(R.id.rankTuan_list);
        // A vertical, non-reversed linear list, with 10-size divider paints passed to both G and
        // c0.
        tuanList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, R.color.color_F8FAF8, 10))
                .c0(PaintFactory.createColorResPaint(context, R.color.color_F8FAF8, 10))
                .J(true)
                .Y();
        tuanList.addItemDecoration(itemDecoration);
        tuanAdapter = new HomeDRankTuanAdapter(context);
        tuanList.setAdapter(tuanAdapter);
        tuanAdapter.setOnClickItemListener((sectionPosition, itemPosition, id) -> onTuanClick( sectionPosition, itemPosition, id));
    }

    /**
     * 当前列表是否正在加载更多
     */
    public boolean isLoadMore() {
        return loadMore;
    }

    /**
     * 更新拼团特惠列表
     */
    public void updateTuans(boolean isFirst, List<RankTuanItemResp> items) {
        // The first page replaces the items and shows the empty image only when it has no items.
        // Later pages are appended and leave the empty image as it is.
        if (isFirst) {
            // The adapter is refreshed before the empty check, so even a null first page is passed
            // to refresh.
            tuanAdapter.refresh(items);
            if (items == null || items.isEmpty()) {
                if (emptyView != null) emptyView.setVisibility(VISIBLE);
                // The list is hidden together with showing the image; a later non-empty first page
                // makes it visible again through hideEmptyView.
                tuanList.setVisibility(GONE);
            } else {
                hideEmptyView();
            }
            return;
        }
        // Later pages are passed to appendItems as they are, with no null or empty check here.
        tuanAdapter.appendItems(items);
    }

    /**
     * 重置数据读取页数
     */
    public void resetPaging() {
        this.currentPage = 1;
        this.loadMore = false;
    }

    /**
     * 获取当前分页位置page
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public void refreshText(@Nullable TextSiteConfigResp siteConfig) {
        // A null config returns early, so the adapter keeps its earlier texts, whereas the nearby
        // restaurant view falls back to string resources.
        if (siteConfig == null) return;
        tuanAdapter.refreshText(siteConfig);
    }

    /**
     * 设置当前的current page
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * 设置当前是否正在加载更多
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * 设置点击条目时执行的回调方法
     */
    public void setOnClickTakeOutBusinessListener(OnCommodityClickListener clickListener) {
        // This listener is the one onTuanClick calls for every item tap.
        this.clickListener = clickListener;
    }
}

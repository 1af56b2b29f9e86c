/*
 * Builds the group-buying navigation block, which holds a five-column grid of top ads and a
 * horizontal row of category icons with a scroll bar. The constructor inflates the layout and
 * wires both lists. The host then feeds data through setTopAds and setCategories, and
 * setCategories converts each category into a FuncResp. Clicks from either list go to openLoadPage
 * on the fragment given through setPossessFragment. A scroll listener on the category row
 * recomputes scrollRange and scrollOffset on every scroll and moves the bar by a proportional
 * amount.
 */
package cn.calsaza.uikit.ui.tuan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.MallCategoryResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.home.adapter.FuncAdapter;
import cn.calsaza.uikit.ui.tuan.adapter.TopAdsAdapter;
import cn.calsaza.uikit.ui.tuan.TuanResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:团购导航区，顶部滚动广告，分类icon区
 **/
public class TuanNavCellAdsLayout extends FrameLayout {
    private final Context context;
    //位移的最小单元
    private final int barStepX;
    //未初始化时，横向滚动条的长度
    private final int defaultScrollRange;
    //顶部广告栏
    private RecyclerView topAdsRecycler;
    private TopAdsAdapter topAdsAdapter;
    //分类icon区
    private RecyclerView funcRecycler;
    private FuncAdapter funcAdapter;
    //横向的滚动条
    private View scrollBar;
    //滚动条容器
    private ViewGroup funcContainer;
    //滚动条的长度
    private int scrollRange;
    //滚动偏移量
    private int scrollOffset;

    /**
     * 所属的父类
     */
    private BaseFragment possessFragment;

    public TuanNavCellAdsLayout(@NonNull Context context) {
        this(context, null);
    }

    public TuanNavCellAdsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TuanNavCellAdsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // barStepX is the farthest the bar moves, reached when the row is scrolled to its end.
        // defaultScrollRange only replaces a zero range, so the division in the scroll listener
        // never divides by zero.
        barStepX = DensityUtil.dpToPx(context, 10.0F);
        defaultScrollRange = DensityUtil.dpToPx(context, 10.0F);
        initViews();
    }

    /**
     * 加载布局并初始化组件
     */
    private void initViews() {
        View root = View.inflate(context, TuanResourceIds.LayoutIds.layout_tuan_nav_cell_ads, this);
        //顶部滚动的广告区域
        topAdsRecycler = root.findViewById(TuanResourceIds.ViewIds.rv_top_ads);
        topAdsRecycler.setLayoutManager(new GridLayoutManager(context, 5));
        topAdsAdapter = new TopAdsAdapter(context);
        topAdsRecycler.setAdapter(topAdsAdapter);
        topAdsAdapter.setOnClickItemListener((position, colId, data) -> onTopAdsClick(position, colId, data));
        //横向滑动的分类区域
        funcRecycler = root.findViewById(TuanResourceIds.ViewIds.rv_func);
        funcRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        funcAdapter = new FuncAdapter(context, 6);
        funcRecycler.setAdapter(funcAdapter);
        funcAdapter.setOnClickItemListener((position, colId, data) -> onFuncClick(position, colId, data));
        //监听分类区域横向滚动时，同时监听滚动条位移
        funcRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scrollable distance is the full content width minus the visible width. It is
                // zero when all icons fit on screen.
                scrollRange = funcRecycler.computeHorizontalScrollRange() - funcRecycler.computeHorizontalScrollExtent();
                //横向滚动的已经偏移的距离
                scrollOffset = funcRecycler.computeHorizontalScrollOffset();
                //至少滚动多距离，获得最小单位的移动距离
                scrollRange = scrollRange == 0 ? defaultScrollRange : scrollRange;
                // Multiplying before dividing keeps integer precision. Example: with barStepX at
                // 30 px, a range of 1500 and an extent of 1000 give scrollRange 500. An offset of
                // 250 then yields 30*250/500 = 15 px, and the end offset of 500 yields the full 30
                // px.
                int scrollX = barStepX * scrollOffset / scrollRange;
                scrollBar.setTranslationX(scrollX);
            }
        });
        // scrollBar is looked up after the listener is added. This works because onScrolled cannot
        // run while this constructor code is still executing.
        scrollBar = root.findViewById(TuanResourceIds.ViewIds.view_scroll_bar);
        funcContainer = root.findViewById(TuanResourceIds.ViewIds.scroll_bar_container);
    }

    /**
     * 点击了顶部广告区域
     *
     * @param position 位置
     * @param data     点击的数据
     */
    private void onTopAdsClick(int position, int colId, String data) {
        if (null != possessFragment) {
            possessFragment.openLoadPage(data);
        }
    }

    /**
     * 点击了分类icon
     *
     * @param position 位置
     * @param data     点击
     */
    private void onFuncClick(int position, int colId, Object data) {
        //点击了分类区域
        if (null != possessFragment && null != data) {
            // The cast holds because setCategories is the only code that fills this adapter, and
            // it passes only FuncResp items.
            FuncResp funcResp = (FuncResp) data;
            possessFragment.openLoadPage(funcResp.getUrl());
        }
    }

    /**
     * 设置广告
     *
     * @param dataList        广告的列表
     */
    public void setTopAds(List<ImageAdResp> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            // An empty or null list only hides the grid. The adapter keeps its previous items.
            topAdsRecycler.setVisibility(View.GONE);
        } else {
            topAdsRecycler.setVisibility(View.VISIBLE);
            topAdsAdapter.refresh(dataList);
        }
    }

    /**
     * 设置数据
     *
     * @param dataList 分类的
     */
    public void setCategories(List<MallCategoryResp> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            // The container, bar and row are hidden together, so no part of the category area
            // stays visible.
            funcContainer.setVisibility(View.GONE);
            scrollBar.setVisibility(View.GONE);
            funcRecycler.setVisibility(View.GONE);
        } else {
            funcContainer.setVisibility(View.VISIBLE);
            scrollBar.setVisibility(View.VISIBLE);
            List<FuncResp> funcItems = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                MallCategoryResp bean = dataList.get(i);
                // Each category's name, icon URL and link are copied in input order, so adapter
                // positions match the given list.
                FuncResp funcResp = new FuncResp(bean.getName(), bean.getIconUrl(), bean.getLink());
                funcItems.add(funcResp);
            }
            funcAdapter.refresh(funcItems);
            // The row is made visible only after the adapter holds the new items.
            funcRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置所属的父Fragment
     *
     * @param possessFragment 所属的父Fragment
     */
    public void setPossessFragment(BaseFragment possessFragment) {
        // Until a non-null fragment is set here, all ad and category clicks are ignored.
        this.possessFragment = possessFragment;
    }
}

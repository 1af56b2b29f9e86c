/*
 * Turns a flat list of navigation entries into swipeable grid pages of at most ten items each,
 * shown in an AutoMaxHeightViewPager with a TabLayout as the page indicator. setNavItems hides the
 * view for an empty or null list; otherwise it swaps in a new FuncPagerAdapter, builds one
 * FuncGridCard per page and sizes the indicator by the page count. Each card's clicks go through
 * onItemClick, which sends the entry whose description is "moreCategory" to a separate callback
 * and forwards the rest with their page index.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.home.adapter.FuncPagerAdapter;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.pager.AutoMaxHeightViewPager;

import com.google.android.material.tabs.TabLayout;

import app.mall.card.FuncGridCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示头部区域功能导航入口的视图，并附带分页指示器。
 */
public class MallNavLayout extends BaseView {
    private FuncPagerAdapter pagerAdapter;
    /**
     * Page size; the literals 10f and 10d used in page counts below must stay equal to it.
     */
    private final int itemsPerPage = 10;

    private AutoMaxHeightViewPager viewPager;
    private TabLayout tabLayout;

    private OnMallNavClickListener clickListener;

    public MallNavLayout(@NonNull Context context) {
        super(context);
    }

    public MallNavLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallNavLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 导航页面的点击回调。
     */
    public interface OnMallNavClickListener {
        /**
         * 点击到普通导航项时触发。
         *
         * @param page  包含该项的页面索引。
         * @param index 点击项的索引。
         * @param resp  点击的导航数据项。
         */
        void onItemClick(int page, int index, FuncResp resp);

        /**
         * 点击到分类更多入口时触发。
         */
        void onMoreCategoryClick();
    }

    /**
     * 选中第一个标签页，使分页位于起始位置。
     */
    private void selectFirstTab(TabLayout tabLayout) {
        if (tabLayout.getTabCount() > 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        }
    }

    /**
     * 将点击事件转发给注册的导航监听器，分类更多入口单独回调。
     */
    private void onItemClick(int page, int index, FuncResp resp) {
        // An entry is recognised as the "more category" entry only by its description string, and
        // it never reaches onItemClick of the listener.
        if (resp != null && "moreCategory".equals(resp.getDescription())) {
            if (clickListener != null) {
                clickListener.onMoreCategoryClick();
            }
            return;
        }

        if (clickListener != null) {
            clickListener.onItemClick(page, index, resp);
        }
    }

    /**
     * 将扁平的导航列表划分为网格页面，每页包含至多 itemsPerPage 个条目。
     */
    private void setupPages(List<FuncResp> list) {
        List<View> views = new ArrayList<>();
        // Pages are rounded up, e.g. 23 items give ceil(2.3) = 3 pages.
        int pageCount = (int) Math.ceil(list.size() / 10f);
        for (int index = 0; index < pageCount; index++) {
            // Items left from this page onward, e.g. 23, 13, then 3 for 23 items.
            int size = list.size() - (index * itemsPerPage);
            int pageCount2 = size / itemsPerPage;
            // Fewer than a full page remain, so this is the last, partial page; with 23 items page
            // 2 takes sublist 20 to 23.
            if (pageCount2 == 0) {
                int count = size % itemsPerPage;
                FuncGridCard view = new FuncGridCard(context, list.subList(index * itemsPerPage, index * itemsPerPage + count));
                views.add(view.getRootView());
                // A copy of the loop index, so each card reports its own page number in clicks.
                int finalIndex = index;
                view.setListener((item, resp) -> onItemClick(finalIndex, item, resp));
            } else {
                FuncGridCard view = new FuncGridCard(context, list.subList(index * itemsPerPage, (index + 1) * itemsPerPage));
                views.add(view.getRootView());
                int finalIndex1 = index;
                view.setListener((item, resp) -> onItemClick(finalIndex1, item, resp));
            }
        }
        // Replaces all pages at once on the current adapter.
        pagerAdapter.setViews(views);
    }

    // ============================ Data Binding ============================

    /**
     * 用新的导航数据重建页面和标签指示器。
     * 空的或 null 的列表会隐藏整个布局。
     */
    public void setNavItems(List<FuncResp> list) {
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // Uses a fresh adapter on every call so pages from an earlier list are not kept.
        pagerAdapter = new FuncPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        tabLayout.removeAllTabs();
        setupPages(list);
        selectFirstTab(tabLayout);

        // 根据页数动态调整分页指示器宽度
        if (list.size() <= itemsPerPage) {
            // INVISIBLE rather than GONE hides the indicator for a single page while keeping its
            // layout space.
            tabLayout.setVisibility(INVISIBLE);
        } else {
            tabLayout.setVisibility(VISIBLE);
            // Indicator width is 15 dp per page, e.g. 23 items give 3 pages and 45 dp.
            tabLayout.getLayoutParams().width = (int) (Math.ceil(list.size() / 10d) * DensityUtil.dp2px(context, 15));
        }
    }

    // ============================ BaseView Contract ============================

    @Override
    public void initConfigBeforeView() {
        // 头部导航不需要提前初始化
    }

    @Override
    public void initView() {
        View viewLayout = View.inflate(context, MallResources.LayoutIds.layout_mall_nav, this);

        viewPager = getView(viewLayout, MallResources.ViewIds.pager_mall_nav);
        pagerAdapter = new FuncPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // 设置分页滚动时长
        viewPager.setScrollDuration(600);

        tabLayout = getView(viewLayout, MallResources.ViewIds.tab_mall_nav);
        // Links tabs to the pager, so the tab strip follows the pager's pages and selecting a tab
        // changes the page.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // 头部导航没有文本动态内容
    }

    // ============================ Listener Registration ============================

    /**
     * 注册一个监听器来处理导航项点击事件。
     */
    public void setOnClickMallNavListener(OnMallNavClickListener onClickMallNavListener) {
        this.clickListener = onClickMallNavListener;
    }
}

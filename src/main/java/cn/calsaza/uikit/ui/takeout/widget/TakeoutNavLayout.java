/*
 * Lays out a list of function entries as a paged grid. Entries are cut into pages of ten, each
 * page is built by a FuncPresenter, and the pages go to a FuncPagerAdapter on an
 * AutoMaxHeightViewPager, with a TabLayout bound to the pager as the page strip. A tap on an item
 * is turned from a page-local index into a position in the full list before it reaches the
 * registered listener. initView must run before setFuncs, because setFuncs reads viewPager and
 * tabLayout; a null or empty list hides the whole layout.
 */
package cn.calsaza.uikit.ui.takeout.widget;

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
import cn.calsaza.uikit.ui.home.presenter.FuncPresenter;
import cn.calsaza.uikit.ui.takeout.R;
import cn.calsaza.uikit.ui.widget.pager.AutoMaxHeightViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖首页导航view
 */
public class TakeoutNavLayout extends BaseView {

    /**
     * 导航点击监听
     */
    public interface OnNavClickListener {
        /**
         * 导航点击监听
         * @param index 位置
         * @param resp 具体导航
         */
        void onNavItemClick(int index, FuncResp resp);
    }

    /**
     * 底部页签
     */
    private TabLayout tabLayout;
    /**
     * 多个导航页
     */
    private AutoMaxHeightViewPager viewPager;
    /**
     * viewpager适配器
     */
    private FuncPagerAdapter pagerAdapter;
    /**
     * 点击事件监听
     */
    private OnNavClickListener navClickListener;
    /**
     * 每一页导航个数
     */
    private final int pageSize = 10;

    /**
     * Instantiates a new Takeout nav layout.
     */
    public TakeoutNavLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Instantiates a new Takeout nav layout.
     */
    public TakeoutNavLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Takeout nav layout.
     */
    public TakeoutNavLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * 默认选中第一页
     */
    private void selectFirstTab(TabLayout tabLayout) {
        // Guards getTabAt(0) when the list produced no pages.
        if (tabLayout.getTabCount() <= 0) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * 处理点击
     */
    private void notifyNavClick(int pagePosition, int index, FuncResp resp) {
        if (navClickListener != null && resp != null) {
            // Turns the index within a page into the position in the full list: the fourth item on
            // the second page (page 1, index 3) reports 1 * 10 + 3 = 13. A tap with a null entry
            // is not reported.
            navClickListener.onNavItemClick(pagePosition * pageSize + index, resp);
        }
    }

    /**
     * 填充每一页
     */
    private void fillPages(List<FuncResp> funcRespList) {
        List<View> views = new ArrayList<>();
        int size = funcRespList.size();

        // Rounds up so a partial last page still gets a page: 23 entries give ceil(2.3) = 3 pages.
        int pageCount = (int) Math.ceil(size / (float) pageSize);

        for (int i = 0; i < pageCount; i++) {
            int startIndex = i * pageSize;
            int restCount = size - startIndex;
            int pageCount1 = restCount / pageSize;
            int lastPageSize = restCount % pageSize;
            // Copies the loop counter into an effectively final local so the click lambdas can
            // capture the page number.
            int pagePosition = i;
            // Only a final partial page has fewer than ten entries left: with 23 entries, page 2
            // starts at 20, restCount is 3, and the sublist runs from 20 to 23. Full pages take
            // the else branch with ten entries each, and so does the last page when the size is a
            // multiple of ten.
            if (pageCount1 == 0) {
                FuncPresenter funcPresenter = new FuncPresenter(context, 3, funcRespList.subList(startIndex, lastPageSize + startIndex));
                funcPresenter.setListener(((index, resp) -> notifyNavClick(pagePosition, index, resp)));
                views.add(funcPresenter.getRootView());
            } else {
                FuncPresenter funcPresenter = new FuncPresenter(context, 3, funcRespList.subList(startIndex, (i + 1) * pageSize));
                funcPresenter.setListener((index, resp) -> notifyNavClick(pagePosition, index, resp));
                views.add(funcPresenter.getRootView());
            }
        }
        pagerAdapter.setViews(views);
    }

    /**
     * 设置导航对象
     */
    public void setFuncs(List<FuncResp> funcRespList) {
        if (funcRespList != null && !funcRespList.isEmpty()) {


            // Each call swaps in a new adapter and drops the old tabs, so pages from an earlier
            // list are not mixed with the new one.
            pagerAdapter = new FuncPagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            tabLayout.removeAllTabs();

            //填充每一页
            fillPages(funcRespList);
            selectFirstTab(tabLayout);

            // Ten or fewer entries fit on one page. INVISIBLE hides the tabs but keeps their
            // space, so the layout height does not shift.
            if (funcRespList.size() <= pageSize) {
                tabLayout.setVisibility(INVISIBLE);
            } else {
                tabLayout.setVisibility(VISIBLE);
                // Sizes the tab strip at 15dp per page, using 10.0 in step with pageSize: 23
                // entries give 3 * 15dp = 45dp.
                tabLayout.getLayoutParams().width = (int) (Math.ceil((funcRespList.size() / 10.0)) *
                        DensityUtil.dip2px(context, 15.0F));
            }

        } else {
            setVisibility(GONE);
        }

    }

    @Override
    public void initView() {
        View root = View.inflate(context, R.layout.view_takeout_nav, this);

        viewPager = getView(root, R.id.vp_takeout_nav);
        pagerAdapter = new FuncPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setScrollDuration(600);
        tabLayout = getView(root, R.id.tab_takeout_nav);
        // Binds the tabs to the pager, so the tabs follow the adapter's pages and selecting a tab
        // turns the page.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {

    }

    @Override
    public void initConfigBeforeView() {

    }

    /**
     * 导航点击监听
     */
    public void setOnClickNavListener(OnNavClickListener listener) {
        this.navClickListener = listener;
    }
}

/*
 * Lays out function entries as a paged grid with a tab strip that marks the current page. initView
 * styles the root, creates a first pager adapter and links the tab layout to the pager.
 * setNavItems builds a new adapter, slices the items into pages of ten with one FuncPresenter per
 * page, and sizes or hides the tab strip. A tap inside a page is turned back into the item's index
 * in the full list before it reaches the NavClickListener.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.home.adapter.FuncPagerAdapter;
import cn.calsaza.uikit.ui.home.presenter.FuncPresenter;
import cn.calsaza.uikit.ui.takeout.databinding.ViewWaimaiHomeNavBinding;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class WaimaiHomeNavView extends BaseBindingView<ViewWaimaiHomeNavBinding> {

    private FuncPagerAdapter pagerAdapter;
    /**
     * Items per page; it drives the page slicing, the index in onNavItemClick and the threshold
     * for showing the tab strip.
     */
    private final int        pageSize = 10;
    private NavClickListener clickNavListener;

    /****************************** private start *************************/

    private void selectFirstTab(TabLayout tabLayout) {
        if (tabLayout.getTabCount() > 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (null != tab) {
                tab.select();
            }
        }
    }

    private void onNavItemClick(int pagePosition, int position, FuncResp func) {
        if (null != clickNavListener && null != func) {
            // The index in the full list is page × 10 + position; for example, page 1, position 4
            // gives 14.
            clickNavListener.onNavClick(pagePosition * pageSize + position, func);
        }
    }

    private void populateNav(List<FuncResp> data) {

        List<View> views = new ArrayList<>();

        int size = data.size();
        // Ceiling division, so 23 items give 3 pages.
        int pages = (int) Math.ceil(size / (float) pageSize);
        for (int i = 0; i < pages; i++) {
            // count is the number of items left from this page's start; c is 0 only when fewer
            // than a full page remain.
            int count = size - i * pageSize;
            int c = count / pageSize;
            int mod = count % pageSize;

            FuncPresenter presenter;
            if (c == 0) {
                // Partial last page: for 23 items, i = 2 leaves count 3 and mod 3, so the slice is
                // subList(20, 23).
                presenter = new FuncPresenter(context, 3, data.subList(i * pageSize,  mod + i * pageSize));
                views.add(presenter.getRootView());
            } else {
                // A full page of ten: for i = 1 the slice is subList(10, 20).
                presenter = new FuncPresenter(context, 3, data.subList(i * pageSize, (i + 1) * pageSize));
                views.add(presenter.getRootView());
            }

            // The lambda needs an effectively final copy of the page index.
            final int p = i;
            presenter.setListener((position, func) -> onNavItemClick(p, position, func));
        }

        pagerAdapter.setViews(views);
    }

    /***************************** private end ***************************/

    /****************************** public start **************************/

    @Override
    protected ViewWaimaiHomeNavBinding createBinding() {
        return ViewWaimaiHomeNavBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setNavItems(List<FuncResp> navItems) {

        // For null or empty input the whole view is hidden and the pager keeps its earlier
        // content.
        if (null == navItems || navItems.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        if (null == getBinding()) return;

        // A new adapter per call drops the previous pages before new ones are built.
        pagerAdapter = new FuncPagerAdapter();
        getBinding().navPager.setAdapter(pagerAdapter);

        getBinding().navTabLayout.removeAllTabs();
        populateNav(navItems);
        selectFirstTab(getBinding().navTabLayout);
        // With a single page the strip is INVISIBLE, so it still keeps its space in the layout.
        if (navItems.size() <= pageSize) {
            getBinding().navTabLayout.setVisibility(INVISIBLE);
        } else {
            getBinding().navTabLayout.setVisibility(VISIBLE);
            ViewGroup.LayoutParams lp = getBinding().navTabLayout.getLayoutParams();
            double pageCount = Math.ceil((double) navItems.size() / pageSize);
            // The strip is 15 dp wide per page; 23 items give 3 pages and a 45 dp width, converted
            // to pixels.
            lp.width = (int) (pageCount * DensityUtil.dp2px(context, 15));
        }
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {

    }

    @Override
    public void initView() {
        super.initView();
        // Gives the root a white background with per-corner radii.
        getBinding().getRoot().setBackground(ImageUtils.createSolidCornerDrawable(context,
                Color.WHITE, 0, 0,
                20, 20, 0, 0));

        pagerAdapter = new FuncPagerAdapter();
        getBinding().navPager.setAdapter(pagerAdapter);
        getBinding().navPager.setScrollDuration(600);
        getBinding().navTabLayout.setBackground(ImageUtils.createColorRoundRect(context, "#FFF0F0F2", 0, null, 1.5f));
        // Linking the tab layout to the pager ties its tabs to the pager's pages.
        getBinding().navTabLayout.setupWithViewPager(getBinding().navPager);
    }

    public void setOnClickNavListener(NavClickListener clickNavListener) {
        this.clickNavListener = clickNavListener;
    }

    public interface NavClickListener {
        void onNavClick(int position, FuncResp func);
    }

    /***************************** public end ***************************/

    public WaimaiHomeNavView(@NonNull Context context) {
        super(context);
    }

    public WaimaiHomeNavView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WaimaiHomeNavView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Shows a paged grid of function entries in a pager with a tab indicator, ten entries per page,
 * for a screen owned by a fragment. setFuncList hides the view for a null or empty list. Otherwise
 * it installs a new adapter, builds one FuncPresenter page per slice in setupPages, selects the
 * first tab, and then sizes or hides the indicator. Page clicks come back to onFuncClick, which
 * acts only once setPossessFragment has supplied the fragment.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.home.adapter.FuncPagerAdapter;
import cn.calsaza.uikit.ui.home.presenter.FuncPresenter;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.ResoldLevel1Activity;
import cn.calsaza.uikit.ui.widget.pager.AutoMaxHeightViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ResoldNavLayout extends FrameLayout {
    private final Context context;
    private AutoMaxHeightViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Entries per page, used both when slicing pages and when sizing the indicator.
     */
    private final int pageSize = 10;
    private FuncPagerAdapter adapter;
    private BaseFragment possessFragment;

    public ResoldNavLayout(@NonNull Context context) {
        this(context, null);
    }

    public ResoldNavLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResoldNavLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void selectFirstTab(TabLayout tabLayout) {
        // Returns early when there are no tabs yet, so nothing is selected.
        if (tabLayout.getTabCount() <= 0) return;
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) {
            tab.select();
        }
    }

    private void initView() {
        View view = View.inflate(context, R2.LayoutIds.layout_resold_nav, this);
        viewPager = view.findViewById(R2.ViewIds.pager_func);
        adapter = new FuncPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setScrollDuration(600);
        tabLayout = view.findViewById(R2.ViewIds.tab_func_indicator);
        // Linking the tabs to the pager lets the indicator follow the pager's pages and swipes.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void onFuncClick(int pagePositio, FuncResp item) {
        if (possessFragment == null || item == null) return;
        // Without a redirect URL, the entry opens the level-one screen from the fragment. With a
        // URL, the fragment loads that URL.
        if (TextUtils.isEmpty(item.getRedirectUrl())) {
            ResoldLevel1Activity.openFromFragment(possessFragment, item);
        } else {
            possessFragment.openLoadPage(item.getRedirectUrl());
        }
    }

    private void setupPages(List<FuncResp> list) {
        List<View> views = new ArrayList<>();
        int itemCount = list.size();
        // Split the items into pages of pageSize entries, the last page holding the remainder
        int pageCount = (int) Math.ceil((double) itemCount / pageSize);
        for (int i = 0; i < pageCount; i++) {
            // Worked example with 23 entries, where pageCount is 3. Page 0 sees 23 unchecked and
            // takes 0..10. Page 1 sees 13 and takes 10..20. Page 2 sees 3, with a full count of 0,
            // and takes 20..23. With exactly 20 entries, both pages take full slices and the
            // remainder branch is never reached.
            int uncheckedCount = itemCount - i * pageSize;
            int fullItemCount = uncheckedCount / pageSize;
            int remain = uncheckedCount % pageSize;
            if (fullItemCount == 0) {
                FuncPresenter presenter = new FuncPresenter(context, 2, list.subList(i * pageSize, i * pageSize + remain));
                views.add(presenter.getRootView());
                presenter.setListener((pagePositio, item) -> onFuncClick(pagePositio, item));
            } else {
                FuncPresenter presenter = new FuncPresenter(context, 2, list.subList(i * pageSize, (i + 1) * pageSize));
                views.add(presenter.getRootView());
                presenter.setListener((pagePositio, item) -> onFuncClick(pagePositio, item));
            }
        }
        // Pages are handed over in list order, so page i holds the entries starting at i times
        // pageSize.
        adapter.setPageViews(views);
    }

    public void setFuncList(List<FuncResp> list) {
        if (list == null || list.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // A new adapter on each call drops the pages of any earlier list before the new ones are
        // built.
        adapter = new FuncPagerAdapter();
        viewPager.setAdapter(adapter);
        tabLayout.removeAllTabs();
        setupPages(list);
        selectFirstTab(tabLayout);
        // For a single page the indicator is hidden with INVISIBLE, which keeps its space in the
        // layout. Otherwise it is 15dp wide per page; for example, 23 entries give 3 pages and a
        // width of 45dp.
        if (list.size() <= pageSize) {
            tabLayout.setVisibility(View.INVISIBLE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.getLayoutParams().width = (int) (Math.ceil(list.size() / (double) pageSize) * DensityUtil.dp2px(context, 15.0F));
        }
    }

    public void setPossessFragment(BaseFragment possessFragment) {
        // Entry clicks are ignored until this is set.
        this.possessFragment = possessFragment;
    }
}

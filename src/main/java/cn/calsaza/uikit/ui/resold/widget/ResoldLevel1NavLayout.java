/*
 * Shows a paged grid of function entries in a pager with a tab indicator, eight entries per page.
 * setFuncList hides the view for a null or empty list. Otherwise it installs a new pager adapter,
 * cuts the list into pages through setupPages, selects the first tab, and then sizes or hides the
 * indicator. Each page is a FuncPresenter whose clicks come back to onFuncClick, which acts only
 * after setPossessActivity has supplied an activity.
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
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.ui.home.adapter.FuncPagerAdapter;
import cn.calsaza.uikit.ui.home.presenter.FuncPresenter;
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.ResoldLevel2Activity;
import cn.calsaza.uikit.ui.widget.pager.AutoMaxHeightViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ResoldLevel1NavLayout extends FrameLayout {

    private final Context context;
    private AutoMaxHeightViewPager viewPager;
    private TabLayout tabLayout;
    private FuncPagerAdapter adapter;
    /**
     * Entries per page. Both the page slicing in setupPages and the indicator sizing in
     * setFuncList divide by it.
     */
    private final int pageSize = 8;

    private BaseActivity possessActivity;

    public ResoldLevel1NavLayout(@NonNull Context context) {
        this(context, null);
    }

    public ResoldLevel1NavLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResoldLevel1NavLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        View view = View.inflate(context, R2.LayoutIds.layout_resold_level1_nav, this);
        viewPager = view.findViewById(R2.ViewIds.pager_func);
        adapter = new FuncPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setScrollDuration(600);
        tabLayout = view.findViewById(R2.ViewIds.tab_func_indicator);
        // Linking the tabs to the pager lets the indicator follow the pager's pages and swipes.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void onFuncClick(int pagePositio, FuncResp item) {
        if (possessActivity == null || item == null) return;
        // An entry without a redirect URL opens the level-two screen for that entry. An entry with
        // a URL has it opened as a detail page by the owning activity.
        if (TextUtils.isEmpty(item.getRedirectUrl())) {
            ResoldLevel2Activity.open(possessActivity, item, "");
        } else {
            possessActivity.openDetailPage(item.getRedirectUrl());
        }
    }

    private void setupPages(List<FuncResp> list) {
        List<View> views = new ArrayList<>();
        int itemCount = list.size();
        // Split the items into pages of pageSize entries, the last page holding the remainder
        int pageCount = (int) Math.ceil((double) itemCount / pageSize);
        for (int i = 0; i < pageCount; i++) {
            // Worked example with 19 entries, where pageCount is 3. Page 0 sees 19 unchecked and a
            // full count of 2, so it takes 0..8. Page 1 sees 11 and takes 8..16. Page 2 sees 3,
            // with a full count of 0 and remain 3, so it takes 16..19. A list that divides evenly,
            // such as 16, never reaches the remainder branch, because each page then still has a
            // full page left.
            int uncheckedCount = itemCount - i * pageSize;
            int fullItemCount = uncheckedCount / pageSize;
            int remain = uncheckedCount % pageSize;
            if (fullItemCount == 0) {
                FuncPresenter presenter = new FuncPresenter(context, 14, list.subList(i * pageSize, i * pageSize + remain));
                views.add(presenter.getRootView());
                presenter.setListener((pagePositio, item) -> onFuncClick(pagePositio, item));
            } else {
                FuncPresenter presenter = new FuncPresenter(context, 14, list.subList(i * pageSize, (i + 1) * pageSize));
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
        // A single page needs no indicator, so the tabs are removed from layout with GONE.
        // Otherwise the indicator is 15dp wide per page; for example, 19 entries give 3 pages and
        // a width of 45dp.
        if (list.size() <= pageSize) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.getLayoutParams().width = (int) (Math.ceil(list.size() / (double) pageSize) * DensityUtil.dp2px(context, 15.0F));
        }
    }

    /**
     * Entry clicks are ignored until this is set.
     */
    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }
}

/*
 * Travel-guide section with a paged ViewPager holding three entries per page, a TabLayout of
 * custom radio indicators that follows the pages, and a title with a view-more link. setData
 * rebuilds everything in a fixed order: clear the tabs, build pages into the banner adapter,
 * decorate the tabs that setupWithViewPager derived from those pages, adjust tab spacing, then
 * hide the loading image. Tab selection changes flip each tab's radio button through
 * updateTabState. Entry taps pass their url to the owning fragment's openLoadPage, and view-more
 * taps go to the listener.
 */
package cn.calsaza.uikit.ui.travel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.travel.ui.TravelStrategyListView;
import app.util.TabIndicatorUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TravelStrategyInfoResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.home.adapter.BannerPagerAdapter;
import cn.calsaza.uikit.ui.travel.TravelResources;
import cn.calsaza.uikit.ui.widget.pager.AutoMaxHeightViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅游攻略
 */
public class TravelStrategyLayout extends FrameLayout implements ViewPager.PageTransformer {

    private final Context context;
    private ImageView loadingView;
    private TextView viewMoreView;
    private TextView titleView;
    private TabLayout tabLayout;
    private AutoMaxHeightViewPager viewPager;
    private BannerPagerAdapter pagerAdapter;
    /**
     * The view-more callback uses TravelSelectionHotelLayout's listener type;
     * setOnClickViewMoreListener stores it.
     */
    private TravelSelectionHotelLayout.OnViewMoreClickListener viewMoreListener;
    private BaseFragment fragment;
    /**
     * Kept so setupTabs can unregister the previous listener before adding a new one; otherwise
     * each setData would stack another listener on the TabLayout.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public TravelStrategyLayout(@NonNull Context context) {
        this(context, null);
    }

    public TravelStrategyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelStrategyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    /**
     * Acts only while the loading image is visible, revealing the pager and tabs on the first
     * setData; later calls return at the visibility check.
     */
    private void showContent() {
        if (loadingView == null) return;
        if (View.GONE == loadingView.getVisibility()) {
            return;
        }
        loadingView.setVisibility(GONE);
        if (viewPager != null) {
            viewPager.setVisibility(VISIBLE);
        }
        if (tabLayout != null) {
            tabLayout.setVisibility(VISIBLE);
        }
    }

    private void setupTabs(TabLayout tabLayout, PagerAdapter pagerAdapter) {
        // position stays 0, so the first tab is the one selected and marked checked; count is the
        // adapter's page count.
        for (int i = 0, position = 0, count = pagerAdapter.getCount(); i < count; i++) {
            View customView = View.inflate(context, TravelResources.Layout2.tab_strategy_indicator, null);
            // getTabAt returns null when the index is past the TabLayout's tab count, and such a
            // page simply gets no custom view.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(customView);
                if (position == i) {
                    tab.select();
                    // The radio is set here directly because the selection listener is registered
                    // only after this loop, so select() does not reach updateTabState.
                    updateTabState(customView, true);
                }
            }
        }

        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) return;
                updateTabState(customView, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) return;
                updateTabState(customView, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // From here on, selecting a tab checks its radio and the tab losing selection unchecks its
        // own; reselecting a tab changes nothing.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    private void initView() {
        View rootView = View.inflate(context, TravelResources.Layout2.travel_strategy, this);
        loadingView = rootView.findViewById(TravelResources.Id.loading_image);
        titleView = rootView.findViewById(TravelResources.Id.strategy_title);
        viewMoreView = rootView.findViewById(TravelResources.Id.view_more);
        viewMoreView.setOnClickListener(this::onViewMoreClicked);
        viewPager = rootView.findViewById(TravelResources.Id.strategy_pager);
        pagerAdapter = new BannerPagerAdapter();
        // The adapter is attached before setupWithViewPager below, so the TabLayout builds its
        // tabs from these pages.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setScrollDuration(600);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setPageMargin(DensityUtil.dp2px(context, 30));
        // Keeps up to three pages on each side of the current one attached instead of recreating
        // them while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(true, this);

        tabLayout = rootView.findViewById(TravelResources.Id.strategy_tabs);
        // The TabLayout creates one tab per adapter page and follows the pager; setupTabs then
        // replaces each tab's content with the custom indicator.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void onViewMoreClicked(View view) {
        if (CommonUtil.isFastDoubleClick(viewMoreView)) return;
        if (viewMoreListener != null) {
            viewMoreListener.onViewMoreClick();
        }
    }

    private void onItemClicked(String url) {
        if (fragment != null) {
            fragment.openLoadPage(url);
        }
    }

    // Splits the entries into pages of up to three items each
    private void bindPages(List<TravelStrategyInfoResp> data) {
        List<View> pages = new ArrayList<>();
        for (int i = 0, size = data.size(); i < size; i += 3) {
            List<TravelStrategyInfoResp> subList = new ArrayList<>();
            // Full pages take three items and the last page takes the remainder. For 7 entries, i
            // runs 0, 3, 6, giving pages of 3, 3 and 1; for 0 entries, no page is made.
            if (size >= (i + 3)) {
                // Copied into a new list so the page does not hold a view backed by the caller's
                // list.
                subList.addAll(data.subList(i, i + 3));
            } else {
                subList.addAll(data.subList(i, size));
            }
            TravelStrategyListView listView;
            listView = new TravelStrategyListView(context, subList);
            listView.setItemClickListener(this::onItemClicked);
            pages.add(listView.getRootView());
        }
        pagerAdapter.setViews(pages);
    }

    @Override
    public void transformPage(@NonNull View page, float position) {

    }

    private void updateTabState(View tabView, boolean state) {
        // A holder is built on each call; its constructor finds tab_radio in the custom view,
        // which must contain it, and re-applies the indicator drawable.
        TabHolder holder = new TabHolder(tabView);
        holder.radioButton.setChecked(state);
    }

    public void setData(List<TravelStrategyInfoResp> sList) {
        // A null list is ignored, so the loading image stays; an empty list still clears the tabs,
        // hands an empty page list to the adapter and reveals the pager.
        if (sList == null) return;
        // Old tabs are removed before new pages are bound, and setupTabs must follow bindPages
        // because it reads the page count from the adapter.
        tabLayout.removeAllTabs();
        bindPages(sList);
        setupTabs(tabLayout, pagerAdapter);
        TabIndicatorUtils.setTabEndSpacing(context, tabLayout, 4);
        showContent();
    }

    public void refreshText(TextSiteConfigResp config) {
        if (config == null) return;
        viewMoreView.setText(config.getTextViewMore());
        titleView.setText(config.getTextTourStrategy());
    }

    public void setOnClickViewMoreListener(TravelSelectionHotelLayout.OnViewMoreClickListener listener) {
        viewMoreListener = listener;
    }

    public interface StrategyViewMoreListener {
        void onClick();
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    static class TabHolder {
        private final RadioButton radioButton;

        TabHolder(View tabView) {
            radioButton = tabView.findViewById(TravelResources.Id.tab_radio);
            radioButton.setButtonDrawable(TravelResources.Drawable2.strategy_tab_indicator);
        }
    }
}

/*
 * Shows a horizontally paging ad banner with a row of indicator dots, endless looping and timed
 * auto scrolling. setAdvList builds one card view per ad through AdvCardPresenter. With two or
 * more ads it adds a copy of the last ad in front and a copy of the first ad behind, then rebuilds
 * the indicator tabs with the two padding tabs left blank. The page listener maps padding pages to
 * the real ads they copy and reports a 1-based position to OnBannerChangeListener. autoScrollTask
 * turns one page per interval on the instance handler; touches pause it, and resumeTask restarts
 * it.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import res.AppResources;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.CustomHomeLinkInfoResp;
import cn.calsaza.nativeui.server.resp.MineAdvCardResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.ui.customHome.presenter.AdvCardPresenter;
import cn.calsaza.uikit.ui.home.adapter.BannerPagerAdapter;
import cn.calsaza.uikit.ui.widget.pager.ScrollViewPager;
import cn.calsaza.uikit.ui.widget.pager.pageTransformer.ScalePageTransformer;

import com.google.android.material.tabs.TabLayout;

import app.util.TabIndicatorUtils;

import java.util.ArrayList;
import java.util.List;

public class CHomeAdvBannerLayout extends FrameLayout implements ViewPager.PageTransformer {

    private final Context context;

    private TabLayout tabLayout;
    /**
     * Kept so initTabs can remove the previous listener before adding a new one; otherwise each
     * setAdvList call would stack another listener on the same TabLayout.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private ScrollViewPager pager;

    private BannerPagerAdapter adapter;

    /**
     * Copy of the last non-empty list given to setAdvList; a null or empty list leaves it and the
     * pages unchanged.
     */
    private final List<MineAdvCardResp.AdvResp> items = new ArrayList<>();

    private BaseFragment fragment;
    private OnBannerChangeListener listener;

    private float tabBottomMargin;
    private float cornerRadius;
    private float horizontalMargin;
    private float pageMargin;
    private float scale;
    private boolean tabsVisible;

    /**
     * Number of real ads, not counting padding pages; the listeners and autoScrollTask use it to
     * find the padding pages at index 0 and count + 1.
     */
    private int count;
    /**
     * Delay in milliseconds between automatic page turns, and also the pause after the last touch
     * before resumeTask restarts them.
     */
    private final long interval = 4000;
    /**
     * Adapter index of the shown page; it starts at 1, the first real ad when padding exists, and
     * bindAdvList reuses whatever value it holds from an earlier list.
     */
    private int currentPosition = 1;
    /**
     * True only when there are at least two ads; it decides both the padding pages and auto
     * scrolling.
     */
    private boolean loopable = false;
    /**
     * Set by every touch on the pager and cleared by resumeTask; while it is true, autoScrollTask
     * stops reposting itself.
     */
    private boolean userTouching = false;
    /**
     * Makes startAutoScroll and stopAutoScroll return early when the banner is already in the
     * requested state; autoScrollTask clears it when the list cannot loop.
     */
    private boolean autoScrolling = false;
    private long lastTouchTime;
    /**
     * Each banner instance posts to and clears its own handler. stopAutoScroll sets
     * it to null until startAutoScroll creates a new one.
     */
    private Handler handler = new Handler();

    public CHomeAdvBannerLayout(@NonNull Context context) {
        this(context, null);
    }

    public CHomeAdvBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CHomeAdvBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes must be read before initViews, which applies them; the defaults are a 4dp tab
        // bottom margin, 10dp corners, no margins, scale 1 and visible tabs.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableIds.CHomeAdvBannerLayout);
        tabBottomMargin = typedArray.getDimension(AppResources.StyleableIds.CHomeAdvBannerLayout_tabBottomMargin, DensityUtil.dp2px(context, 4.0F));
        cornerRadius = typedArray.getDimension(AppResources.StyleableIds.CHomeAdvBannerLayout_cornerRadius, DensityUtil.dp2px(context, 10.0F));
        horizontalMargin = typedArray.getDimension(AppResources.StyleableIds.CHomeAdvBannerLayout_horizontalMargin, DensityUtil.dp2px(context, 0.0F));
        pageMargin = typedArray.getDimension(AppResources.StyleableIds.CHomeAdvBannerLayout_pageMargin, DensityUtil.dp2px(context, 0.0F));
        scale = typedArray.getFloat(AppResources.StyleableIds.CHomeAdvBannerLayout_scale, 1f);
        tabsVisible = typedArray.getBoolean(AppResources.StyleableIds.CHomeAdvBannerLayout_tabsVisible, true);
        typedArray.recycle();
        initViews();
    }

    /**
     * Gives each real page's tab an unchecked indicator view and selects tab 1. It expects the
     * tabs that setupWithViewPager built, one per adapter page; if a tab is missing, it returns
     * before the listener is attached.
     */
    private void initTabs(TabLayout tabLayout, PagerAdapter adapter) {
        int length = adapter.getCount();
        for (int i = 0; i < length; i++) {
            View item = View.inflate(context, AppResources.LayoutIds.item_banner_indicator, null);
            setTabChecked(item, false);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                return;
            }
            // Padding pages get no indicator, so with three ads and five pages only tabs 1 to 3
            // show dots.
            if (i == 0 || i == length - 1) {
                tab.setCustomView(null);
            } else {
                tab.setCustomView(item);
            }
            if (i == 1) {
                tab.select();
                setTabChecked(item, true);
            }
        }
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        // Selecting a padding tab checks the dot of the real page it copies: the last tab checks
        // tab 1, and tab 0 checks tab length - 2.
        tabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (tabLayout.getSelectedTabPosition() == length - 1) {
                    TabLayout.Tab stemTab = tabLayout.getTabAt(1);
                    customView = stemTab == null ? null : stemTab.getCustomView();
                } else if (tabLayout.getSelectedTabPosition() == 0) {
                    TabLayout.Tab totalTab = tabLayout.getTabAt(length - 2);
                    customView = totalTab == null ? null : totalTab.getCustomView();
                }
                if (customView == null) {
                    return;
                }
                setTabChecked(customView, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Padding tabs have no custom view, so unselecting them changes nothing.
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                setTabChecked(customView, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // Inflates into this layout itself; the banner starts with an empty adapter that
        // bindAdvList later replaces.
        View view = View.inflate(context, AppResources.LayoutIds.layout_chome_adv_banner, this);
        pager = view.findViewById(AppResources.ViewIds.banner_pager);
        MarginLayoutParams layoutParams = (MarginLayoutParams) pager.getLayoutParams();
        layoutParams.leftMargin = (int) horizontalMargin;
        layoutParams.rightMargin = (int) horizontalMargin;
        pager.setLayoutParams(layoutParams);
        adapter = new BannerPagerAdapter();
        pager.setAdapter(adapter);
        pager.setPageMargin((int) pageMargin);
        // Keeps up to three pages on each side attached, so side cards that a page margin or scale
        // makes visible stay laid out.
        pager.setOffscreenPageLimit(3);
        if (scale != 1f) {
            pager.setPageTransformer(true, new ScalePageTransformer(scale));
        }
        pager.setScrollDuration(600);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When scrolling settles or a drag starts, a padding page is swapped without
                // animation for the real page it copies. With three ads the pages are [C,A,B,C,A];
                // index 4 jumps to 1, and index 0 jumps to 3.
                if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (currentPosition == count + 1) {    //当前位置为 加一 后的头 复位到 一
                        pager.setCurrentItem(1, false);
                    } else if (currentPosition == 0) { //当前位置为 0 复位到 count
                        pager.setCurrentItem(count, false);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Reports a 1-based real position. With three ads, index 4 reports (1, 3), index 0
                // reports (3, 3), and index 2 reports (2, 3).
                currentPosition = position;
                if (currentPosition == count + 1) {
                    if (listener != null && 1 <= count) {
                        listener.onPositionChanged(1, count);
                    }
                } else if (currentPosition == 0) {
                    if (listener != null) {
                        listener.onPositionChanged(count, count);
                    }
                } else {
                    if (listener != null && currentPosition <= count) {
                        listener.onPositionChanged(currentPosition, count);
                    }
                }
            }
        });
        // The touch listener only tracks touches to pause auto scrolling; it returns false, so the
        // pager still handles the event.
        pager.setOnTouchListener(this::onBannerTouch);
        tabLayout = view.findViewById(AppResources.ViewIds.indicator_tab_layout);
        tabLayout.setVisibility(tabsVisible ? VISIBLE : GONE);
        MarginLayoutParams tabLayoutLayoutParams = (MarginLayoutParams) tabLayout.getLayoutParams();
        tabLayoutLayoutParams.bottomMargin = (int) tabBottomMargin;
        tabLayout.setLayoutParams(tabLayoutLayoutParams);
        // Links the tabs to the pager so there is one tab per adapter page, padding pages
        // included; initTabs relies on this.
        tabLayout.setupWithViewPager(pager);
    }

    /**
     * Each touch event pushes resumeTask back to one interval after this event, so scrolling
     * resumes 4000 ms after the last touch. If stopAutoScroll has dropped the handler, nothing is
     * scheduled.
     */
    private boolean onBannerTouch(View view, MotionEvent event) {
        userTouching = true;
        if (handler != null) {
            handler.removeCallbacks(resumeTask);
        }
        lastTouchTime = SystemClock.uptimeMillis();
        if (handler != null) {
            handler.postDelayed(resumeTask, interval);
        }
        return false;
    }

    /**
     * In home preview mode a hint is shown instead of opening the link. A null resp sends an empty
     * link along with linkInfoResp, and without a fragment a click does nothing.
     */
    private void onAdvClick(MineAdvCardResp.AdvResp resp, CustomHomeLinkInfoResp linkInfoResp) {
        if (fragment != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                fragment.showPreviewHint();
                return;
            }
            String linkUrl = "";
            if (resp != null) {
                linkUrl = resp.getLink();
            }
            HomeLinkRouter.openLinkFromFragment(fragment, linkInfoResp, linkUrl);
        }
    }

    /**
     * Sets count and loopable from the built views and tells the listener (1, count) right away.
     * It then installs a new adapter, moves to currentPosition and starts scrolling only when
     * looping; a single ad gets no padding and no timer.
     */
    private void bindAdvList(List<MineAdvCardResp.AdvResp> advList) {
        List<View> advItems = new ArrayList<>();
        List<View> views = new ArrayList<>();
        View headView;
        View endView;

        for (int i = 0; i < advList.size(); i++) {
            MineAdvCardResp.AdvResp advResp = advList.get(i);
            AdvCardPresenter cardPresenter = new AdvCardPresenter(context, advResp, cornerRadius);
            cardPresenter.setOnAdvClickListener(linkInfoResp -> onAdvClick(advResp, linkInfoResp));
            views.add(cardPresenter.getRootView());
        }

        count = views.size();

        if (listener != null && 1 <= count) {
            listener.onPositionChanged(1, count);
        }
        loopable = count > 1;

        if (loopable) {
            // pad with a copy of the last item in front and of the first item behind for endless paging
            headView = new AdvCardPresenter(context, advList.get(0), cornerRadius).getRootView();
            endView = new AdvCardPresenter(context, advList.get(advList.size() - 1), cornerRadius).getRootView();
            advItems.add(endView);
            advItems.addAll(views);
            advItems.add(headView);
        } else {
            advItems.addAll(views);
        }

        // A new adapter is set rather than refilling the old one, so the pager and its linked tabs
        // rebuild from the new page list.
        adapter = new BannerPagerAdapter();
        pager.setAdapter(adapter);
        adapter.setData(advItems);
        pager.setCurrentItem(currentPosition);

        if (loopable) {
            startAutoScroll();
        }
    }

    /**
     * Looks up the indicator's radio button on every call and reapplies its selector drawable
     * before setting the checked state.
     */
    private void setTabChecked(View item, boolean checked) {
        new TabIndicatorHolder(item).radioButton.setChecked(checked);
    }

    public void setOnBannerChangeListener(OnBannerChangeListener listener) {
        this.listener = listener;
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null or empty list hides the whole banner and keeps the old pages. Otherwise the order
     * matters: old tabs are removed, pages are rebuilt, and only then does initTabs style the tabs
     * made for the new adapter.
     */
    public void setAdvList(List<MineAdvCardResp.AdvResp> advList) {
        if (advList == null || advList.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            items.clear();
            items.addAll(advList);
            tabLayout.removeAllTabs();
            bindAdvList(items);
            initTabs(tabLayout, adapter);
            TabIndicatorUtils.setTabEndSpacing(context, tabLayout, 5);
        }
    }

    /**
     * Reapplies margins, scale and tab visibility to the existing views, and a scale of 1 removes
     * any page transformer. cornerRadius is only stored here, so it reaches only the cards built
     * by the next setAdvList.
     */
    public void applyStyle(float tabBottomMargin, float cornerRadius, float horizontalMargin, float pageMargin, float scale, boolean tabsVisible) {

        this.tabBottomMargin = tabBottomMargin;
        this.cornerRadius = cornerRadius;
        this.horizontalMargin = horizontalMargin;
        this.pageMargin = pageMargin;
        this.scale = scale;
        this.tabsVisible = tabsVisible;

        MarginLayoutParams tabLayoutParams = (MarginLayoutParams) tabLayout.getLayoutParams();
        tabLayoutParams.bottomMargin = (int) tabBottomMargin;
        tabLayout.setLayoutParams(tabLayoutParams);

        MarginLayoutParams pagerLayoutParams = (MarginLayoutParams) pager.getLayoutParams();
        pagerLayoutParams.leftMargin = pagerLayoutParams.rightMargin = (int) horizontalMargin;
        pager.setLayoutParams(pagerLayoutParams);

        pager.setPageMargin((int) pageMargin);
        if (scale != 1f) {
            pager.setPageTransformer(true, new ScalePageTransformer(scale));
        } else {
            pager.setPageTransformer(false, null);
        }

        tabLayout.setVisibility(tabsVisible ? VISIBLE : GONE);
    }

    /**
     * Recreates the handler that stopAutoScroll dropped and schedules the first page turn one
     * interval later.
     */
    public void startAutoScroll() {
        if (autoScrolling) {
            return;
        }
        autoScrolling = true;
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(autoScrollTask, interval);
    }

    /**
     * Removes every pending message on this banner's handler, resumeTask included, then drops it.
     * Touches do nothing until startAutoScroll runs again.
     */
    public void stopAutoScroll() {
        if (!autoScrolling) {
            return;
        }
        autoScrolling = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Runs on the instance handler and stops rescheduling itself while the user touches the pager
     * or once the handler is dropped.
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (handler != null && !userTouching && loopable) {
                // Steps 1, 2, …, count + 1, then wraps to 1. With three ads, 3 → 4 animates onto
                // the copy of the first ad. A later 4 or 0 gives 1, which is set without animation
                // and reposted at once, so the next turn animates 1 → 2 without waiting a full
                // interval.
                currentPosition = (currentPosition % (count + 1)) + 1;
                if (currentPosition == 1) {
                    pager.setCurrentItem(currentPosition, false);
                    handler.post(this);
                } else {
                    pager.setCurrentItem(currentPosition, true);
                    handler.postDelayed(this, interval);
                }
            } else if (!loopable) {
                autoScrolling = false;
            }
        }
    };

    // resumes auto scrolling once the interval has passed since the last touch
    private final Runnable resumeTask = new Runnable() {
        @Override
        public void run() {
            if (handler == null) {
                return;
            }
            // time is how late this run is past its due moment. Scrolling resumes only if the run
            // is 0 to 999 ms late: for a last touch at 10000, a run at 14000 gives 0 and resumes,
            // while a run at 15200 gives 1200 and does nothing.
            long time = SystemClock.uptimeMillis() - lastTouchTime - interval;
            if (time < 1000 && time >= 0) {
                userTouching = false;
                handler.post(autoScrollTask);
            }
        }
    };

    /**
     * position is 1-based among the real ads, and count excludes the padding pages.
     */
    public interface OnBannerChangeListener {

        void onPositionChanged(int position, int count);
    }

    @Override
    public void transformPage(@NonNull View page, float position) {

    }

    static class TabIndicatorHolder {

        private final RadioButton radioButton;

        TabIndicatorHolder(View view) {
            // The inflated indicator item must contain an indicator_radio view, otherwise
            // findViewById returns null here.
            radioButton = view.findViewById(AppResources.ViewIds.indicator_radio);
            radioButton.setButtonDrawable(AppResources.DrawableIds.selector_banner_indicator);
        }
    }

}

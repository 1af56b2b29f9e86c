/*
 * Shows a horizontally paged banner carousel with dot indicators that can advance on its own.
 * setBanners copies the list and builds one view per banner through BannerPresenter. With two or
 * more banners it wraps them as [copy of last, banners..., copy of first] so the pager can loop,
 * and the page listener swaps a copy for its real page when scrolling settles or a drag starts.
 * currentPosition is the adapter index shared by the auto-scroll task, the page listener and
 * buildPages. startAutoScroll must be called for the timed loop to begin; touches pause it,
 * resumeTask restarts it after a quiet period, and stopAutoScroll discards the handler.
 */
package cn.calsaza.uikit.ui.widget.autoBanner;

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

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.home.adapter.BannerPagerAdapter;
import cn.calsaza.uikit.ui.home.presenter.BannerPresenter;
import cn.calsaza.uikit.ui.widget.pager.ScrollViewPager;

import com.google.android.material.tabs.TabLayout;

import app.util.TabIndicatorUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeDAutoBannerLayout extends FrameLayout implements ViewPager.PageTransformer {

    private final Context context;
    private ScrollViewPager viewPager;
    private BannerPagerAdapter adapter;
    private TabLayout tabLayout;
    private float cornerRadius;
    private OnBannerClickListener clickListener;
    /**
     * Adapter index of the page shown; when copies are present, 1 is the first real banner.
     * buildPages reuses whatever value it holds when the pages are rebuilt.
     */
    private int currentPosition = 1;
    /**
     * Number of real banners, not counting the two loop copies.
     */
    private int bannerCount;
    //默认不可以自动播放
    private boolean canAutoScroll = false;
    /**
     * Set by any touch on the pager; while true the auto-scroll task stops rescheduling itself
     * until resumeTask clears it.
     */
    private boolean isTouching = false;
    /**
     * Guards startAutoScroll and stopAutoScroll so repeated calls in the same state are ignored.
     */
    private boolean isPlaying = false;
    /**
     * SystemClock.uptimeMillis() of the latest touch event, compared by resumeTask.
     */
    private long lastTouchTime;
    /**
     * Each instance posts to its own handler. stopAutoScroll clears and nulls it. Both tasks do
     * nothing while it is null.
     */
    private Handler timerHandler = new Handler();
    // 自动播放间隔时间
    private final long autoScrollDelay = 3000L;
    /**
     * Holds its own copy of the references from the last setBanners call, so later changes to the
     * caller's list do not reach it.
     */
    private final List<Banner> banners = new ArrayList<>();
    /**
     * Kept so setupTabs can detach the previous listener before it attaches one for the rebuilt
     * tabs.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    /**
     * 自动轮播banner
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (timerHandler == null) {
                return;
            }

            //触摸时停止播放逻辑
            if (isTouching) {
                // Returns without reposting, so the loop stops here; resumeTask posts the task
                // again once touching ends.
                return;
            }

            if (!canAutoScroll) {
                // With at most one banner, check again later in case more banners arrive.
                timerHandler.postDelayed(this, autoScrollDelay);
                return;
            }

            // Cycles within 1..bannerCount+1. With 3 banners: 1 to 2, 2 to 3, 3 to 4 (the copy of
            // the first banner), and 4 % 4 + 1 = 1.
            currentPosition = currentPosition % (bannerCount + 1) + 1;

            // Index 1 and the trailing copy show the same banner, so the jump is made without
            // animation and the task runs again at once to animate on to page 2 instead of resting
            // a full delay on the same image.
            if (currentPosition == 1) {
                viewPager.setCurrentItem(currentPosition, false);
                timerHandler.post(this);
            } else {
                viewPager.setCurrentItem(currentPosition, true);
                timerHandler.postDelayed(this, autoScrollDelay);
            }
        }
    };

    /**
     * 用户触摸后，过一段时间重新开启轮播
     */
    private final Runnable resumeTask = new Runnable() {
        @Override
        public void run() {
            if (timerHandler == null) {
                return;
            }

            // Each touch removes and re-posts this task, so it normally runs a full delay after
            // the last touch and the difference is zero or more; a negative value leaves
            // isTouching set.
            long delayTime = SystemClock.uptimeMillis() - lastTouchTime - autoScrollDelay;
            if (delayTime >= 0L) {
                isTouching = false;
                timerHandler.post(autoScrollTask);
            }
        }
    };

    public HomeDAutoBannerLayout(@NonNull Context context) {
        this(context, null);
    }

    public HomeDAutoBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeDAutoBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
        initView();
    }

    private void readAttributes(AttributeSet attrs) {
        // Only the corner radius is read; it defaults to 0 when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableIds.HomeDAutoBannerLayout);
        cornerRadius = typedArray.getDimension(AppResources.StyleableIds.HomeDAutoBannerLayout_cornerRadius, 0f);
        typedArray.recycle();
    }

    private void initView() {
        View rootView = inflate(context, AppResources.LayoutIds.home_d_auto_banner_layout, this);
        viewPager = rootView.findViewById(AppResources.ViewIds.banner_view_pager);
        adapter = new BannerPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setScrollDuration(400);

        // 设置 ViewPager 的左右边距
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        params.leftMargin = DensityUtil.dp2px(context, 15f);
        params.rightMargin = DensityUtil.dp2px(context, 15f);
        viewPager.setLayoutParams(params);

        // 设置页面间距
        viewPager.setPageMargin(DensityUtil.dp2px(context, 15f));
        // Keeps up to three pages on each side of the current one attached, so the copy pages
        // already exist when the pager reaches them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(true, this);
        // 滚动结束或开始拖动时处理首尾副本的跳转，实现无限循环
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE || 
                    state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Swaps a copy for the real page showing the same banner. With 3 banners,
                    // index 4 jumps to 1 and index 0 jumps to 3.
                    if (currentPosition == bannerCount + 1) {
                        viewPager.setCurrentItem(1, false);
                    } else if (currentPosition == 0) {
                        viewPager.setCurrentItem(bannerCount, false);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Tracks user swipes as well as programmatic moves, so the auto-scroll task
                // continues from the page actually shown.
                currentPosition = position;
            }
        });
        // 触摸监听
        viewPager.setOnTouchListener((v, event) -> onBannerTouch(v, event));
        // 初始化指示器
        tabLayout = rootView.findViewById(AppResources.ViewIds.banner_tab_layout);
        // Binds one tab to each adapter page, copies included; setupTabs later leaves the copy
        // tabs without an indicator view.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 触摸事件处理：触摸时暂停自动播放，稍后尝试恢复
     */
    private boolean onBannerTouch(View v, MotionEvent event) {
        // After stopAutoScroll the handler is null, so touches no longer pause or resume anything.
        if (timerHandler == null) {
            return false;
        }
        // Runs for every touch event, not only the first press, so each move pushes the resume
        // time further out. Returning false lets the pager still handle the swipe.
        isTouching = true;
        timerHandler.removeCallbacks(resumeTask);
        lastTouchTime = SystemClock.uptimeMillis();
        timerHandler.postDelayed(resumeTask, autoScrollDelay);
        return false;
    }

    /**
     * Click target for the real banner pages; notifyFirstClick and notifyLastClick forward clicks
     * from the two loop copies in the same way.
     */
    private void notifyClick(String url) {
        if (clickListener != null) {
            clickListener.onBannerClick(url);
        }
    }

    private void notifyFirstClick(String url) {
        if (clickListener != null) {
            clickListener.onBannerClick(url);
        }
    }

    private void notifyLastClick(String url) {
        if (clickListener != null) {
            clickListener.onBannerClick(url);
        }
    }

    /**
     * Registered as the pager's transformer in initView, but it leaves every page unchanged.
     */
    @Override
    public void transformPage(@NonNull View view, float position) {
    }

    private void buildPages(List<Banner> banners) {
        // cornerRadius is read in pixels and passed to BannerPresenter after conversion to dp.
        int bannerRadius = DensityUtil.px2dp(context, cornerRadius);

        List<View> views = new ArrayList<>();
        List<View> pageViews = new ArrayList<>();

        // 创建所有banner视图
        for (int i = 0; i < banners.size(); i++) {
            BannerPresenter middlePresenter = new BannerPresenter(context, banners.get(i), bannerRadius);
            middlePresenter.setListener(this::notifyClick);
            views.add(middlePresenter.getRootView());
        }

        bannerCount = views.size();

        // With zero or one banner the pages are just the banner views, so index 0 is the only
        // page.
        if (bannerCount <= 1) {
            //不会自动滚，不会显示指示器
            canAutoScroll = false;
            tabLayout.setVisibility(GONE);
            // 只有一个或没有banner时，直接显示
            pageViews.addAll(views);
        } else {
            //可以自动滚动，且显示指示器
            canAutoScroll = true;
            // 多个banner时，添加首尾页面
            BannerPresenter firstPresenter = new BannerPresenter(context, banners.get(0), bannerRadius);
            firstPresenter.setListener(this::notifyFirstClick);
            BannerPresenter lastPresenter = new BannerPresenter(context, banners.get(banners.size() - 1), bannerRadius);
            lastPresenter.setListener(this::notifyLastClick);

            // Resulting order for n banners: index 0 is a copy of banner n-1, indices 1..n are the
            // real banners, and index n+1 is a copy of banner 0, giving n+2 pages.
            pageViews.add(lastPresenter.getRootView()); // 尾部副本
            pageViews.addAll(views); // 原始内容
            pageViews.add(firstPresenter.getRootView()); // 头部副本
        }

        // 设置适配器
        adapter = null;
        adapter = new BannerPagerAdapter();
        // A fresh adapter replaces the old pages; the TabLayout bound by setupWithViewPager
        // follows it, which is why setupTabs runs after this.
        viewPager.setAdapter(adapter);
        adapter.setData(pageViews);
        // Reuses the previous index, which is 1 on the first build and shows the first real
        // banner.
        viewPager.setCurrentItem(currentPosition);
    }

    private void setIndicatorChecked(View view, boolean isChecked) {
        // Builds a new holder on each call, which also sets the indicator drawable again.
        new IndicatorHolder(view).indicator.setChecked(isChecked);
    }

    public void stopAutoScroll() {
        if (!isPlaying) {
            return;
        }
        isPlaying = false;
        if (timerHandler != null) {
            // Removes every pending task on this view's handler, resumeTask included.
            timerHandler.removeCallbacksAndMessages(null);
        }
        // Touch handling also checks this null, so touches after a stop schedule nothing until
        // startAutoScroll creates a new handler.
        timerHandler = null;
    }

    public void setOnClickBannerListener(OnBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setBanners(List<Banner> newBanners) {
        // A null or empty list only hides the view; the pages already in the pager are kept.
        if (newBanners == null || newBanners.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        this.banners.clear();
        this.banners.addAll(newBanners);

        // Order matters: the old tabs are cleared, buildPages installs the new adapter, and only
        // then can setupTabs find one tab per page.
        tabLayout.removeAllTabs();
        buildPages(banners);
        setupTabs(tabLayout, adapter);
        TabIndicatorUtils.setTabEndSpacing(context, tabLayout, 8);
    }

    public void startAutoScroll() {
        if (isPlaying) {
            return;
        }
        isPlaying = true;
        // Always a new handler, replacing the previous one.
        timerHandler = new Handler();
        // The first advance comes one full delay, 3000 ms, after starting.
        timerHandler.postDelayed(autoScrollTask, autoScrollDelay);
    }

    public interface OnBannerClickListener {
        public void onBannerClick(String url);
    }

    /**
     * 设置 TabLayout 的 Tab（适配无限轮播）
     */
    private void setupTabs(TabLayout tabLayout, PagerAdapter adapter) {
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            tabSelectedListener = null;
        }
        // Equals the page count, so with copies there are n+2 tabs and tabs 1..n carry the dots.
        int tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            View indicatorView = View.inflate(context, AppResources.LayoutIds.item_banner_indicator, null);
            // 初始化 Indicator 为未选中（默认状态）
            setIndicatorChecked(indicatorView, false);

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                // A missing tab ends setup early, before the new selection listener is attached.
                return;
            }

            // Tabs over the two copy pages get no custom view, so only real banners show a dot.
            if (i == 0 || i == tabCount - 1) {
                tab.setCustomView(null);
            } else {
                tab.setCustomView(indicatorView);
            }

            // 初始选中第一个（逻辑上）
            if (i == 1) {
                tab.select();
                setIndicatorChecked(indicatorView, true);
            }
        }

        // 关键：设置选中逻辑（适配无限轮播的首尾克隆项）
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View indicatorView = tab.getCustomView();
                int pos = tabLayout.getSelectedTabPosition();
                // While the pager rests on a copy, the dot of the real banner it mirrors is
                // checked instead. With 3 banners (5 tabs), tab 4 checks tab 1 and tab 0 checks
                // tab 3.
                if (pos == tabCount - 1) {
                    TabLayout.Tab realTab = tabLayout.getTabAt(1);
                    indicatorView = (realTab != null) ? realTab.getCustomView() : null;
                } else if (pos == 0) {
                    TabLayout.Tab realTab = tabLayout.getTabAt(tabCount - 2);
                    indicatorView = (realTab != null) ? realTab.getCustomView() : null;
                }

                if (indicatorView == null) {
                    return;
                }
                // 选中状态
                setIndicatorChecked(indicatorView, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Copy tabs have no custom view, so unselecting them changes nothing; a real dot
                // is cleared when its own tab is unselected.
                View indicatorView = tab.getCustomView();
                if (indicatorView == null) {
                    return;
                }
                // 未选中状态
                setIndicatorChecked(indicatorView, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Indicator 视图持有类
     */
    static class IndicatorHolder {
        /**
         * Radio button inside the inflated indicator layout; its checked state draws the selected
         * or unselected dot.
         */
        private final RadioButton indicator;

        IndicatorHolder(View itemView) {
            this.indicator = itemView.findViewById(AppResources.ViewIds.indicator_radio);
            indicator.setButtonDrawable(AppResources.DrawableRes2.banner_indicator_selector);
        }
    }
}

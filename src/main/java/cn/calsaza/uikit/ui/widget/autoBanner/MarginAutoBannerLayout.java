/*
 * Shows a looping banner carousel with configurable margins, padding, scale effect and tab
 * indicator, and reports the real page number to a listener. Layout values come from XML
 * attributes in the constructor or from applyStyle later. setBanners builds a BannerItemView per
 * banner, whose clicks open a detail page through the held activity, while setViews takes
 * ready-made views plus caller-made end copies. Both wrap two or more pages as [copy of last,
 * pages..., copy of first] and start auto-scroll themselves. currentPosition is the adapter index
 * shared by the task, the page listener and the build methods; touches pause scrolling and
 * resumeTask restarts it once they stop.
 */
package cn.calsaza.uikit.ui.widget.autoBanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import res.AppResources;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.home.adapter.BannerPagerAdapter;
import cn.calsaza.uikit.ui.widget.pager.ScrollViewPager;
import cn.calsaza.uikit.ui.widget.pager.pageTransformer.ScalePageTransformer;
import cn.calsaza.uikit.ui.widget.tab.TabBinder;
import cn.calsaza.uikit.ui.widget.tab.Home6BannerTabBinder;

import com.google.android.material.tabs.TabLayout;

import app.util.TabIndicatorUtils;

import java.util.ArrayList;
import java.util.List;

public class MarginAutoBannerLayout extends FrameLayout implements ViewPager.PageTransformer {

    private final Context context;
    private ScrollViewPager viewPager;
    private BannerPagerAdapter adapter;
    private TabLayout tabLayout;
    /**
     * Receives 1-based real page numbers, never the indices of the copy pages.
     */
    private OnBannerChangeListener changeListener;
    /**
     * Creates and binds the indicator view for each tab. It defaults to Home6BannerTabBinder and
     * must not be null when pages are set, since setupTabs calls createBinding on it directly.
     */
    private TabBinder<?> tabHolder;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Target of banner clicks from setBanners pages; clicks are dropped while it is null.
     */
    private BaseActivity activity;
    // 自动播放间隔时间
    private final long autoScrollDelay = 4000L;
    /**
     * Adapter index of the page shown; 1 is the first real banner when copies exist. The build
     * methods reuse it across rebuilds.
     */
    private int currentPosition = 1;
    /**
     * Number of real banners or views, not counting the two loop copies.
     */
    private int bannerCount;
    //默认不可以自动播放
    private boolean canAutoScroll = false;
    /**
     * Set by any touch; while true the auto-scroll task stops rescheduling itself, and only
     * resumeTask clears it.
     */
    private boolean userTouching = false;
    /**
     * Guards startAutoScroll and stopAutoScroll. The task also clears it when there are too few
     * pages, so a later build can start the loop again.
     */
    private boolean isPlaying = false;
    /**
     * SystemClock.uptimeMillis() of the latest touch event, compared by resumeTask.
     */
    private long lastTouchTime;
    /**
     * Each instance has its own handler. stopAutoScroll clears and nulls it. Both tasks do nothing
     * while it is null.
     */
    private Handler timerHandler = new Handler();
    //指示器配置
    private float tabBottomMargin;
    /**
     * Stored in pixels and converted back to dp before it is handed to TabIndicatorUtils.
     */
    private float tabSpacing;
    /**
     * Pixel height forced on the TabLayout in initView; applyStyle does not change it.
     */
    private float tabHeight;
    //区块padding
    private float itemPadding;
    //缩放比例，1表示无缩放
    private float scaleRatio = 1f;
    //ViewPager 左右边距
    private float pageHorizontalMargin;
    //页面间距
    private float pageMargin;
    //是否显示tab,默认显示
    private boolean tabVisible = true;
    /**
     * Own copy of the references from the last setBanners call.
     */
    private final List<Banner> banners = new ArrayList<>();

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
            if (userTouching) {
                // Returns without reposting; resumeTask posts the task again once touching ends.
                return;
            }

            if (!canAutoScroll) {
                // The loop ends here, so a later buildPages with several banners may start it again.
                isPlaying = false;
                return;
            }

            // Cycles within 1..bannerCount+1. With 4 banners: 1 to 2, then 3, then 4, then 5 (the
            // copy of the first banner), and 5 % 5 + 1 = 1.
            currentPosition = currentPosition % (bannerCount + 1) + 1;

            // Index 1 shows the same banner as the trailing copy, so the jump is not animated and
            // the task runs again at once to animate on to page 2.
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
            // userTouching set.
            long delayTime = SystemClock.uptimeMillis() - lastTouchTime - autoScrollDelay;
            if (delayTime >= 0L) {
                userTouching = false;
                timerHandler.post(autoScrollTask);
            }
        }
    };

    public MarginAutoBannerLayout(@NonNull Context context) {
        this(context, null);
    }

    public MarginAutoBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarginAutoBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes are read before initView, which applies the margins, scale and tab settings
        // just read; the default tab binder is also set before any tabs exist.
        readAttributes(attrs);
        tabHolder = new Home6BannerTabBinder();
        initView();
    }

    private void readAttributes(AttributeSet attrs) {
        // Dimensions come back in pixels. Each default is a dp value converted with DensityUtil,
        // so an absent tabBottomMargin becomes 4 dp in pixels.
        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.StyleableIds.MarginAutoBannerLayout);
        // 指示器配置
        tabBottomMargin = array.getDimension(AppResources.StyleableIds.MarginAutoBannerLayout_tabBottomMargin, DensityUtil.dp2px(context, 4f));
        tabSpacing = array.getDimension(AppResources.StyleableIds.MarginAutoBannerLayout_tabSpacing, DensityUtil.dp2px(context, 5f));
        tabHeight = array.getDimension(AppResources.StyleableIds.MarginAutoBannerLayout_tabHeight, DensityUtil.dp2px(context, 5f));

        // 区块样式
        itemPadding = array.getDimension(AppResources.StyleableIds.MarginAutoBannerLayout_itemPadding, DensityUtil.dp2px(context, 10f));
        pageHorizontalMargin = array.getDimension(AppResources.StyleableIds.MarginAutoBannerLayout_pageHorizontalMargin, DensityUtil.dp2px(context, 0f));
        pageMargin = array.getDimension(AppResources.StyleableIds.MarginAutoBannerLayout_pageMargin, DensityUtil.dp2px(context, 0f));

        // 动画配置
        scaleRatio = array.getFloat(AppResources.StyleableIds.MarginAutoBannerLayout_scaleRatio, 1f); // 默认 1f

        // tab显示
        tabVisible = array.getBoolean(AppResources.StyleableIds.MarginAutoBannerLayout_tabVisible, true);

        array.recycle();
    }

    private void initView() {
        View rootView = inflate(context, AppResources.LayoutIds.margin_auto_banner_layout, this);
        viewPager = rootView.findViewById(AppResources.ViewIds.banner_view_pager);

        // 设置 ViewPager 左右边距
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
        // The cast to int drops any fraction of a pixel; the same holds for the other margins
        // below.
        mp.leftMargin = (int) pageHorizontalMargin;
        mp.rightMargin = (int) pageHorizontalMargin;
        viewPager.setLayoutParams(mp);

        adapter = new BannerPagerAdapter();
        viewPager.setAdapter(adapter);

        viewPager.setPageMargin((int) pageMargin);  // 页面间距
        viewPager.setOffscreenPageLimit(3);
        // 缩放比例不为 1 时才设置 PageTransformer，否则保持默认效果
        if (scaleRatio != 1f) {
            viewPager.setPageTransformer(true, new ScalePageTransformer(scaleRatio));
        }
        viewPager.setScrollDuration(600);
        // 滚动结束或开始拖动时处理无限循环跳转
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Swaps a copy for the real page with the same banner. With 3 banners, index 4
                    // jumps to 1 and index 0 jumps to 3.
                    if (currentPosition == bannerCount + 1) {
                        viewPager.setCurrentItem(1, false);
                    } else if (currentPosition == 0) {
                        viewPager.setCurrentItem(bannerCount, false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Maps the adapter index to a 1-based real page. With 3 banners, index 4 (copy of
                // the first) reports (1, 3), index 0 reports (3, 3), and index 2 reports (2, 3).
                currentPosition = position;
                //回调给调用方当前的真实位置
                if (currentPosition == bannerCount + 1) {
                    if (changeListener != null && 1 <= bannerCount) {
                        changeListener.onPageChange(1, bannerCount);
                    }
                } else if (currentPosition == 0) {
                    if (changeListener != null) {
                        changeListener.onPageChange(bannerCount, bannerCount);
                    }
                } else {
                    // The upper bound keeps any index beyond the real pages from being reported.
                    if (changeListener != null && currentPosition <= bannerCount) {
                        changeListener.onPageChange(currentPosition, bannerCount);
                    }
                }
            }
        });

        // 触摸事件：暂停自动播放
        viewPager.setOnTouchListener(this::onBannerTouch);

        // TabLayout
        tabLayout = rootView.findViewById(AppResources.ViewIds.banner_tab_layout);
        // 根据是否显示控制可见性
        tabLayout.setVisibility(tabVisible ? VISIBLE : GONE);
        // tab 底部距离
        MarginLayoutParams lp = (MarginLayoutParams) tabLayout.getLayoutParams();
        lp.bottomMargin = (int) tabBottomMargin;
        lp.height = (int) tabHeight;  // 设置高度
        tabLayout.setLayoutParams(lp);

        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 触摸事件处理：触摸时暂停自动播放，稍后尝试恢复
     */
    private boolean onBannerTouch(View v, MotionEvent event) {
        // Set even while the handler is null, in which case no resumeTask is posted to clear it.
        userTouching = true;
        if (timerHandler != null) {
            timerHandler.removeCallbacks(resumeTask);
        }
        lastTouchTime = SystemClock.uptimeMillis();
        if (timerHandler != null) {
            // 停顿后尝试恢复轮播
            timerHandler.postDelayed(resumeTask, autoScrollDelay);
        }
        // Returning false lets the pager still handle the swipe.
        return false;
    }

    private void openDetail(String path) {
        if (activity != null) {
            // Receives the path reported by the clicked BannerItemView.
            activity.openDetailPage(path);
        }
    }

    private void buildPages(@NonNull List<Banner> banners) {
        List<View> pageViews = new ArrayList<>();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            // itemPadding is read at build time, so padding changed by applyStyle reaches only
            // pages built afterwards.
            BannerItemView itemView = new BannerItemView(context, banners.get(i), itemPadding);
            itemView.setListener(this::openDetail);
            views.add(itemView.getRootView());
        }
        bannerCount = views.size();
        // Reports page 1 of n right away, before the pager fires any selection for the new pages.
        if (changeListener != null && 1 <= bannerCount) {
            changeListener.onPageChange(1, bannerCount);
        }
        canAutoScroll = bannerCount > 1;

        if (canAutoScroll) {
            // 首尾添加副本，实现无限循环
            View firstView = new BannerItemView(context, banners.get(0), itemPadding).getRootView();
            // The copies are separate BannerItemView instances because one view cannot sit in two
            // places in the pager; they are created without a click listener here.
            View lastView = new BannerItemView(context, banners.get(banners.size() - 1), itemPadding).getRootView();
            pageViews.add(lastView);
            pageViews.addAll(views);
            pageViews.add(firstView);
        } else {
            // 只有一个或没有banner时，直接显示
            pageViews.addAll(views);
        }
        adapter = new BannerPagerAdapter();
        viewPager.setAdapter(adapter);
        adapter.setData(pageViews);
        // currentPosition carries over from the previous build and is 1 on the first build.
        viewPager.setCurrentItem(currentPosition);
        if (canAutoScroll) {
            // Has no effect while already playing, because startAutoScroll checks isPlaying.
            startAutoScroll();
        }
    }

    /**
     * Same layout as buildPages, but the pages are views built by the caller. lastView becomes the
     * leading copy and firstView the trailing one, and both are used only when more than one view
     * is given.
     */
    private void buildViewPages(@NonNull List<View> banners, View firstView, View lastView) {
        List<View> pageViews = new ArrayList<>();
        // Copies the caller's list, so later changes to it do not alter the pages.
        List<View> views = new ArrayList<>(banners);
        bannerCount = views.size();
        if (changeListener != null && 1 <= bannerCount) {
            changeListener.onPageChange(1, bannerCount);
        }
        canAutoScroll = bannerCount > 1;

        if (canAutoScroll) {
            // 首尾添加副本，实现无限循环
            pageViews.add(lastView);
            pageViews.addAll(views);
            pageViews.add(firstView);
        } else {
            // 只有一个或没有banner时，直接显示
            pageViews.addAll(views);
        }
        adapter = new BannerPagerAdapter();
        viewPager.setAdapter(adapter);
        adapter.setData(pageViews);
        viewPager.setCurrentItem(currentPosition);
        if (canAutoScroll) {
            startAutoScroll();
        }
    }

    private void notifyTabSelected(View view, boolean selected) {
        if (tabHolder != null) {
            // Hands the styling of a selected or unselected dot to the current binder.
            tabHolder.bind(view, selected);
        }
    }

    public void setOnBannerChangeListener(OnBannerChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * Clicks on pages built by setBanners go to this activity's openDetailPage.
     */
    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 设置tab自定义样式
     */
    public void setTabHolder(TabBinder<?> tabHolder) {
        // Takes effect the next time setBanners or setViews rebuilds the tabs.
        this.tabHolder = tabHolder;
    }

    /**
     * 设置 TabLayout 的 Tab（适配无限轮播）
     */
    private void setupTabs(TabLayout tabLayout, PagerAdapter adapter) {
        // Detaches the previous listener so rebuilt tabs do not collect one per call; the field is
        // overwritten when the new one is attached.
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        // Matches the page count, so with copies there are n+2 tabs and tabs 1..n carry the dots.
        int tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            // A fresh indicator view is made for every tab, including the copy tabs, which then
            // get no custom view.
            View indicatorView = tabHolder.createBinding(context).getRoot();
            // 初始化未选中状态
            notifyTabSelected(indicatorView, false);

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                // A missing tab ends setup before the new selection listener is attached.
                return;
            }

            if (i == 0 || i == tabCount - 1) {
                tab.setCustomView(null);
            } else {
                tab.setCustomView(indicatorView);
            }

            // 初始选中第一个（逻辑上）
            if (i == 1) {
                tab.select();
                notifyTabSelected(indicatorView, true);
            }
        }

        // 关键：设置选中逻辑（适配无限轮播的首尾克隆项）
        tabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View indicatorView = tab.getCustomView();
                int pos = tabLayout.getSelectedTabPosition();
                // While the pager rests on a copy, the mirrored real dot is selected. With 3
                // banners (5 tabs), tab 4 selects tab 1's dot and tab 0 selects tab 3's.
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
                notifyTabSelected(indicatorView, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Copy tabs have no custom view, so unselecting them changes nothing.
                View indicatorView = tab.getCustomView();
                if (indicatorView == null) {
                    return;
                }
                // 未选中状态
                notifyTabSelected(indicatorView, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void setViews(List<View> views, View firstView, View lastView) {
        // Visibility changes here only for a null or empty list, which sets GONE.
        if (views == null || views.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        // Order matters: tabs are cleared, the new adapter is installed, and then setupTabs finds
        // one tab per page.
        tabLayout.removeAllTabs();
        buildViewPages(views, firstView, lastView);
        setupTabs(tabLayout, adapter);
        // tabSpacing is held in pixels and converted to dp here; the 5 dp default comes back as
        // about 5.
        TabIndicatorUtils.setTabEndSpacing(context, tabLayout, DensityUtil.px2dp(context, tabSpacing));
    }

    public void setBanners(List<Banner> newBanners) {
        if (newBanners == null || newBanners.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        // Makes the view visible again after an earlier empty list hid it.
        setVisibility(VISIBLE);
        this.banners.clear();
        this.banners.addAll(newBanners);

        tabLayout.removeAllTabs();
        buildPages(banners);
        setupTabs(tabLayout, adapter);
        TabIndicatorUtils.setTabEndSpacing(context, tabLayout, DensityUtil.px2dp(context, tabSpacing));
    }

    /**
     * 动态设置整体样式
     */
    public void applyStyle(float tabBottomMargin, float itemPadding, float pageHorizontalMargin, float pageMargin, float scaleRatio, boolean tabVisible) {
        // Stores the new values, then reapplies only the tab bottom margin, pager margins, page
        // margin, transformer and tab visibility now; itemPadding affects the next build and
        // tabHeight is left as it is.
        this.tabBottomMargin = tabBottomMargin;
        this.itemPadding = itemPadding;
        this.pageHorizontalMargin = pageHorizontalMargin;
        this.pageMargin = pageMargin;
        this.scaleRatio = scaleRatio;
        this.tabVisible = tabVisible;
        // 重新布局指示器
        MarginLayoutParams lp = (MarginLayoutParams) tabLayout.getLayoutParams();
        lp.bottomMargin = (int) tabBottomMargin;
        tabLayout.setLayoutParams(lp);

        // 重新布局 ViewPager
        MarginLayoutParams mp = (MarginLayoutParams) viewPager.getLayoutParams();
        mp.leftMargin = mp.rightMargin = (int) pageHorizontalMargin;
        viewPager.setLayoutParams(mp);
        viewPager.setPageMargin((int) pageMargin);

        // 重新设置过渡
        if (scaleRatio != 1f) {
            // A ratio of 1 leaves any transformer already installed in place.
            viewPager.setPageTransformer(true, new ScalePageTransformer(scaleRatio));
        }

        // 更新指示器可见性
        tabLayout.setVisibility(tabVisible ? VISIBLE : GONE);
    }

    /**
     * This class never registers itself as a transformer; the pager uses ScalePageTransformer
     * instead when scaleRatio is not 1.
     */
    @Override
    public void transformPage(@NonNull View view, float position) {
    }

    public void startAutoScroll() {
        if (isPlaying) {
            return;
        }
        isPlaying = true;
        // Reuses this view's handler if one already exists.
        if (timerHandler == null) {
            timerHandler = new Handler();
        }
        // The first advance comes one full delay, 4000 ms, after starting.
        timerHandler.postDelayed(autoScrollTask, autoScrollDelay);
    }

    public void stopAutoScroll() {
        if (!isPlaying) {
            return;
        }
        isPlaying = false;
        if (timerHandler != null) {
            // Removes all pending tasks on this view's handler, resumeTask included.
            timerHandler.removeCallbacksAndMessages(null);
            // With the handler gone, touches no longer schedule resumeTask until startAutoScroll
            // creates a new handler.
            timerHandler = null;
        }
    }

    /**
     * banner滚动回调接口
     */
    public interface OnBannerChangeListener {
        /**
         * currentPage runs from 1 to totalPages, which is the number of real banners.
         */
        void onPageChange(int currentPage, int totalPages);
    }
}

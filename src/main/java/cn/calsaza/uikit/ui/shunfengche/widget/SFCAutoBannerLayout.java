/*
 * Shows a banner carousel in a ViewPager that loops endlessly and auto-advances. With more than
 * one banner, bindBanners wraps the real pages between a copy of the last banner (index 0) and a
 * copy of the first (index n+1), so the real pages sit at 1..n. The page-change listener snaps
 * from a copy to its real twin without animation and moves a sliding indicator dot. autoScrollTask
 * reposts itself on mainHandler to advance pages. A touch pauses that chain, and resumeTask
 * restarts it 2000ms after the last touch. startAutoPlay and stopAutoPlay swap or clear the
 * handler.
 */
package cn.calsaza.uikit.ui.shunfengche.widget;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.home.adapter.BannerPagerAdapter;
import cn.calsaza.uikit.ui.home.presenter.BannerPresenter;
import cn.calsaza.uikit.ui.shunfengche.ResourceIds;
import cn.calsaza.uikit.ui.widget.pager.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SFCAutoBannerLayout extends FrameLayout {

    /**
     * Each instance has its own. startAutoPlay replaces it and stopAutoPlay sets it
     * to null, which is why every task checks it for null.
     */
    private Handler mainHandler = new Handler();

    private ScrollViewPager viewPager;
    private View indicator;
    private BannerPagerAdapter adapter;
    private ViewGroup indicatorContainer;
    private final Context context;

    /**
     * 圆点的宽度
     */
    private final int dotWidth;

    /**
     * Used as the divisor when there is only one real page between the copies, where totalWidth
     * would be 0.
     */
    private final int defaultWidth;

    /**
     * 屏幕宽度
     */
    private final int screenWidth;
    /**
     *
     * viewpager中所有子View的宽度
     */
    private int totalWidth;
    /**
     * viewpager中左边的view偏离第一个view的总偏移量
     */
    private int pageOffset;
    /**
     * Only the first tick after startAutoPlay uses this field; the later delays in the tasks are
     * written as 2000.
     */
    private final long autoPlayInterval = 2000;	//自动播放的间隔时间
    /**
     * ViewPager当前页面
     */
    private int currentPage = 1;
    /**
     * Number of real banners; the adapter holds bannerCount + 2 pages when it exceeds 1.
     */
    private int bannerCount;
    private final List<Banner> banners;
    private OnBannerClickListener clickListener;
    private boolean autoPlayEnabled = false;
    /**
     * True from the first touch until resumeTask runs; while set, autoScrollTask stops
     * rescheduling itself.
     */
    private boolean userTouching = false;
    private long lastTouchTime;

    public SFCAutoBannerLayout(@NonNull Context context) {
        this(context, null);
    }

    public SFCAutoBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SFCAutoBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        banners = new ArrayList<>();

        this.context = context;
        dotWidth = DensityUtil.dpToPx(context, 10);
        defaultWidth = DensityUtil.dpToPx(context, 10);
        screenWidth = BaseActivity.windowWidth;
        initViews();
    }

    private void initViews() {
        // The layout is inflated straight into this FrameLayout, so lookups work on this view's
        // own children.
        View view = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes2.layout_sfc_auto_banner, this);
        indicator = view.findViewById(ResourceIds.IdRes.view_indicator);
        indicatorContainer = view.findViewById(ResourceIds.IdRes.layout_indicator);

        // 实例化轮播图
        viewPager = view.findViewById(ResourceIds.IdRes.banner_pager);
        // 实例化适配器
        adapter = new BannerPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setScrollDuration(400);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // Snapping on idle and at drag start means a swipe never runs into the end of the
                // pager. For example, with 3 banners page 4 jumps to 1 and page 0 jumps to 3.
                if (state == ViewPager.SCROLL_STATE_IDLE
                        || state == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (currentPage == (bannerCount + 1)) {
                        viewPager.setCurrentItem(1, false);
                    } else if (currentPage == 0) {
                        viewPager.setCurrentItem(bannerCount, false);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Copies at the ends are skipped so the indicator stays put while the pager shows
                // them.
                if (position == 0 || position == adapter.getCount() - 1) {
                    return;
                }
                totalWidth = (adapter.getCount() - 3) * screenWidth;
                pageOffset = (position - 1) * screenWidth;

                totalWidth = totalWidth == 0 ? defaultWidth : totalWidth;
                // For 3 banners, a 1080px screen and a 30px dot, page 2 gives 30 * 1080 / 2160 =
                // 15 and page 3 gives 30, so the dot moves up to one dot width across the real
                // pages.
                int offset = dotWidth * pageOffset / totalWidth;
                indicator.setTranslationX(offset);
            }
        });

        viewPager.setOnTouchListener((v, event) -> SFCAutoBannerLayout.this.onViewPagerTouch(v, event));
    }

    private boolean onViewPagerTouch(View v, MotionEvent event) {
        // After stopAutoPlay touches are not tracked at all, so no resume is scheduled.
        if (mainHandler == null) {
            return false;
        }
        userTouching = true;
        // 触摸时移除待执行的恢复任务
        mainHandler.removeCallbacks(this.resumeTask);
        // Each event moves the resume time, so the 2000ms count starts from the last event of a
        // gesture.
        lastTouchTime = SystemClock.uptimeMillis();
        // 发起重新滚动
        mainHandler.postDelayed(this.resumeTask, 2000);

        // Returning false lets the ViewPager still handle the swipe.
        return false;
    }

    /**
     * 自动轮播任务
     */
    private final Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {
            // The handler is checked because stopAutoPlay nulls it while a run may already be in
            // progress.
            if (mainHandler == null) {
                return;
            }
            if(userTouching)
            //当用户触摸了，终止自动播放
                return;

            if (!autoPlayEnabled) {
                return;
            }
            // Advances one page and wraps. With 3 banners: 1→2, 2→3, 3→4 (the copy of the first),
            // while 4 or 0 both map to 1.
            currentPage = currentPage % (bannerCount + 1) + 1;
            // Landing on 1 means the pager was left on a copy, so it jumps without animation and
            // runs again at once, making the next step an animated move to page 2.
            if (currentPage == 1) {
                viewPager.setCurrentItem(currentPage, false);
                mainHandler.post(this);
            } else {
                viewPager.setCurrentItem(currentPage, true);
                mainHandler.postDelayed(this, 2000);
            }
        }
    };

    /**
     * 继续轮播
     */
    private final Runnable resumeTask = new Runnable() {

        @Override
        public void run() {
            if (mainHandler == null) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            //判断最后的触摸时间距离现在有没有超过2000ms，超过了就继续播放，没超过再等等
            long delta = now - lastTouchTime - 2000;
            // A delta below 0 means a later touch is still inside the wait, and nothing is done
            // here because that touch posted its own resumeTask.
            if (delta >= 0)
            //如果用户停止点击的时间超过2000ms，就启动自动播放
            {
                userTouching = false;
                mainHandler.post(autoScrollTask);
            }
        }
    };

    /**
     * 设置轮播图数据集
     *
     * @param banners List<Banner> 数据集合
     */
    public void setBanners(List<Banner> banners) {

        // A null or empty list only hides the view and leaves the previous pages in place.
        if (banners == null || banners.isEmpty()) {
            this.setVisibility(GONE);
            return;
        }

        this.setVisibility(VISIBLE);
        this.banners.clear();
        this.banners.addAll(banners);
        bindBanners(this.banners);
    }

    /**
     * 自动播放
     */
    public void startAutoPlay() {
        // Clearing first keeps only one autoScrollTask chain alive; the new Handler binds to the
        // calling thread's Looper.
        stopAutoPlay();
        mainHandler = new Handler();
        mainHandler.postDelayed(this.autoScrollTask, this.autoPlayInterval);
    }

    /**
     * Clears pending tasks for this instance.
     */
    public void stopAutoPlay() {
        if(mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        mainHandler = null;
    }

    public void setOnClickBannerListener(OnBannerClickListener listener) {
        clickListener = listener;
    }

    private void onFirstBannerClick(String url) {
        if (clickListener != null) {
            clickListener.onBannerClick(url);
        }
    }

    private void onLastBannerClick(String url) {
        if (clickListener != null) {
            clickListener.onBannerClick(url);
        }
    }

    private void onMiddleBannerClick(String url) {
        if (clickListener != null) {
            clickListener.onBannerClick(url);
        }
    }

    /**
     * Every presenter gets its own view, because an Android View can have only one parent and each
     * copy needs a separate instance.
     */
    private void bindBanners(List<Banner> banners) {

        List<View> bannerViews = new ArrayList<>();
        List<View> tempViews = new ArrayList<>();
        //将原始数据填充到临时视图集合中
        for (int i = 0; i < banners.size(); i++) {
            BannerPresenter bannerPresenter = new BannerPresenter(context, banners.get(i), 0);
            bannerPresenter.setListener(s -> SFCAutoBannerLayout.this.onMiddleBannerClick(s));

            tempViews.add(bannerPresenter.getRootView());
        }
        this.bannerCount = tempViews.size();
        // With 0 or 1 banners there are no copies, and currentPage is left unchanged.
        if (bannerCount <= 1) {
            // 只有0或1个item时，不启用自动播放
            this.autoPlayEnabled = false;
            this.indicatorContainer.setVisibility(View.GONE);
            bannerViews.addAll(tempViews);
        } else {
            // 自动播放功能相关设置
            this.indicatorContainer.setVisibility(View.VISIBLE);
            this.autoPlayEnabled = true;
            // 把第一个item添加到末尾，最后一个item添加到开头以实现循环
            BannerPresenter firstPresenter = new BannerPresenter(context, banners.get(0), 0);
            firstPresenter.setListener(s -> SFCAutoBannerLayout.this.onFirstBannerClick(s));
            BannerPresenter lastPresenter = new BannerPresenter(context, banners.get(banners.size()-1), 0);
            lastPresenter.setListener(s -> SFCAutoBannerLayout.this.onLastBannerClick(s));

            // Order matters: the copy of the last banner first, then the real banners, then the
            // copy of the first, which puts the real pages at 1..n.
            bannerViews.add(lastPresenter.getRootView());
            bannerViews.addAll(tempViews);
            bannerViews.add(firstPresenter.getRootView());
        }

        // A fresh adapter is installed for each call instead of updating the old one's views.
        this.adapter = null;
        // 实例化适配器
        this.adapter = new BannerPagerAdapter();
        viewPager.setAdapter(this.adapter);
        this.adapter.setViews(bannerViews);
        // Opens on the first real banner instead of the leading copy.
        if (bannerCount > 1) {
            currentPage = 1;
            viewPager.setCurrentItem(1, false);
        }
    }

    /**
     * Banner点击回调接口
     *
     */
    public interface OnBannerClickListener {
        /**
         * 点击回调
         */
        void onBannerClick(String url);
    }
}

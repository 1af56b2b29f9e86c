/*
 * Shows a looping, auto-advancing banner carousel in a ScrollViewPager, with a TabLayout of dot
 * indicators. setBanners feeds fillPager, which pads a list of more than one banner with a copy of
 * the last banner in front and a copy of the first behind; setupTabs then hides the dots for those
 * two copies and maps their selection onto the real dots. startAutoPlay creates the handler that
 * runs autoScrollTask. Touches pause it, resumeTask restarts it two seconds after the last touch,
 * and stopAutoPlay drops both tasks. initView has to run before setBanners, since fillPager and
 * setupTabs use the pager and tab layout it looks up.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.mall.card.BannerCard;
import app.util.TabIndicatorUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.home.adapter.BannerPagerAdapter;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.pager.ScrollViewPager;
import cn.calsaza.uikit.ui.widget.pager.pageTransformer.ScalePageTransformer;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城 自动轮播 banner
 * <p>
 * |--ScrollViewPager：viewPager
 * |--TabLayout：自定义tab
 */
public class MallAutoBannerLayout extends BaseView implements ViewPager.PageTransformer {
    // 轮播间隔时间
    private final long interval = 2000;
    // 轮播数据
    private final List<Banner> banners = new ArrayList<>();
    // 轮播控件
    private ScrollViewPager pager;
    // 指示点
    private TabLayout tabLayout;
    // 滚动 adapter
    private BannerPagerAdapter adapter;
    // 点击回调
    private BannerClickListener clickListener;
    // 自动滚动
    private final Runnable autoScrollTask = new Runnable() {
        // Each early return below ends the chain without reposting, so scrolling restarts only
        // when resumeTask, startAutoPlay or a new banner list posts this task again. The wrap step cycles pages
        // 1..bannerCount+1. With 3 banners it goes 1→2, 2→3, 3→4 (the trailing copy of the first
        // banner), and 4 or 0 → 1. Page 1 is set without animation and followed at once by 1→2.
        @Override
        public void run() {
            // 判断是否已停止
            if (handler == null) {
                return;
            }
            // 用户触摸时，暂停自动滚动
            if (userTouching) {
                return;
            }
            // 是否已停止自动滚动
            if (!autoPlay) {
                return;
            }
            // 1. 预测下一个滚动位置
            currentPosition = currentPosition % (bannerCount + 1) + 1;

            // 2. 判断是滚动到第一项，滚动到第一项需要无动画滚过去
            // 以免用户看到用户拖动过程中的动画
            if (currentPosition == 1) {
                // 2.1. 滚动到第一项，切换到实际的应显示的第一项数据
                // 注意：因为有多加一个数据在开头，所以实际数据要从第二项数据开始的
                pager.setCurrentItem(currentPosition, false);
                // 2.2. 立即再执行一次，滚动到下一项
                handler.post(this);
            } else {
                // onPageSelected copies each new page into currentPosition, so a user swipe made
                // between steps is picked up by the next wrap calculation.
                pager.setCurrentItem(currentPosition, true);
                // 3. 使用当前 handler，滑动到下一项
                handler.postDelayed(this, interval);
            }
        }
    };
    // 当前位置（positions）
    private int currentPosition = 1;
    // 滚动数量，不算首尾的真实版本的数量
    private int bannerCount;
    // 是否自动滚动标记，仅仅滚动数量真正大于1的时候才会自动滚动
    private boolean autoPlay = false;
    // 用户触摸标记
    private boolean userTouching = false;
    // 恢复自动播放
    private final Runnable resumeTask = new Runnable() {
        @Override
        public void run() {
            if (handler == null) {
                return;
            }
            // onPagerTouch posts this 2000 ms after the latest touch, so delay measures how late
            // this run is: a touch at uptime 10000 and a run at 12050 give 50, and scrolling
            // resumes. The 2000 here must match the delay used in onPagerTouch.
            long delay = SystemClock.uptimeMillis() - lastTouchTime - 2000;
            // Outside 0 to 999 ms nothing resumes, and userTouching stays set until a later touch
            // schedules a new check.
            if (delay < 1000 && delay >= 0) {
                userTouching = false;
                // Posting with no delay restarts the chain that autoScrollTask ended when it saw
                // userTouching.
                handler.post(autoScrollTask);
            }
        }
    };
    /**
     * Uptime in ms of the most recent touch event on the pager, read by resumeTask.
     */
    private long lastTouchTime;
    /**
     * True between startAutoPlay and stopAutoPlay; it guards both against repeated calls and lets
     * fillPager restart the chain only while playing.
     */
    private boolean running = false;
    /**
     * Each instance has its own handler, which is null until startAutoPlay creates it.
     * stopAutoPlay clears and nulls it, which is what the null checks in both tasks and
     * onPagerTouch detect.
     */
    private Handler handler;
    /**
     * Listener added by the last setupTabs call, kept so the next call can remove it; each
     * listener captures the tab count of its own banner list.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public MallAutoBannerLayout(@NonNull Context context) {
        super(context);
    }

    public MallAutoBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallAutoBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 为每个 tab 设置自定义指示点，首尾占位项不显示
     */
    private void setupTabs(TabLayout tabLayout, PagerAdapter pagerAdapter) {
        // The count includes the two padding pages, so 3 banners give 5 tabs: tabs 0 and 4 are the
        // copies and 1 to 3 are the real dots. With one banner the count is 1, and that single tab
        // is both first and last.
        final int count = pagerAdapter.getCount();
        // Removing the old listener keeps repeated setBanners calls from stacking listeners that
        // hold stale counts.
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            tabSelectedListener = null;
        }
        // 为风格 TabLayout tab 父布局设置自定义 view，替换原来的 tab 布局
        for (int i = 0; i < count; i++) {
            final View customView = View.inflate(context, MallResources.LayoutIds.item_banner_indicator, null);
            setTabSelected(customView, false);
            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                return;
            }
            // Padding tabs get no custom view, so nothing is drawn for them and the unselect
            // handler skips them.
            if (i == 0 || i == count - 1) {
                tab.setCustomView(null);
            } else {
                tab.setCustomView(customView);
            }

            // Tab 1 is the first real banner, the page fillPager starts on, so its dot starts
            // checked.
            if (i == 1) {
                tab.select();
                setTabSelected(customView, true);
            }
        }

        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View selectedView = tab.getCustomView();
                // When the pager rests on the trailing copy of the first banner, the first real
                // dot is checked instead; with 3 banners, tab 4 lights tab 1.
                if (tabLayout.getSelectedTabPosition() == count - 1) {
                    final TabLayout.Tab tabAt = tabLayout.getTabAt(1);
                    if (tabAt != null) {
                        selectedView = tabAt.getCustomView();
                    } else {
                        selectedView = null;
                    }
                } else if (tabLayout.getSelectedTabPosition() == 0) {
                    final TabLayout.Tab tabAt = tabLayout.getTabAt(count - 2);
                    if (tabAt != null) {
                        selectedView = tabAt.getCustomView();
                    } else {
                        selectedView = null;
                    }
                }

                if (selectedView == null) {
                    return;
                }

                setTabSelected(selectedView, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Padding tabs have no custom view and return here, so the real dot that stood in
                // for them stays checked until its own tab is unselected.
                final View unselectedView = tab.getCustomView();
                if (unselectedView == null) {
                    return;
                }
                setTabSelected(unselectedView, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Does nothing; page scaling comes from the ScalePageTransformer set on the pager in initView.
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
    }

    /**
     * Every touch event, not only the first, sets userTouching and pushes the pending resume check
     * back another 2000 ms. Before startAutoPlay or after stopAutoPlay the handler is null and the
     * touch is ignored. Returning false leaves the event to the pager, so swiping still works.
     */
    private boolean onPagerTouch(View v, MotionEvent event) {
        if (handler == null) {
            return false;
        }
        userTouching = true;
        // 释放按住滑动再次自动滚动
        handler.removeCallbacks(resumeTask);
        lastTouchTime = SystemClock.uptimeMillis();
        handler.postDelayed(resumeTask, 2000);
        return false;
    }

    @Override
    public void initView() {
        final View view = View.inflate(context, MallResources.LayoutIds.layout_mall_auto_banner, this);
        pager = getView(view, MallResources.ViewIds.banner_pager);
        // pageMargin 代表左右两个view离item的间距
        // offscreenPageLimit 当前选中的item两边各自预加载3个view
        adapter = new BannerPagerAdapter();
        pager.setAdapter(adapter);
        // A negative margin of 8 dp lets neighbouring pages overlap the current one, and up to
        // three pages on each side are kept alive.
        pager.setPageMargin(DensityUtil.dp2px(context, -8));
        pager.setOffscreenPageLimit(3);
        pager.setPageTransformer(true, new ScalePageTransformer(.8214f));
        pager.setScrollDuration(600);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // The state values are ViewPager's SCROLL_STATE_IDLE, DRAGGING and SETTLING. When the
            // pager comes to rest on a padding page, or a drag starts from one, it jumps without
            // animation to the real page showing the same banner. With 3 banners page 4 goes to 1
            // and page 0 goes to 3, so a swipe can continue in either direction.
            @Override
            public void onPageScrollStateChanged(int state) {
                // 0是空闲，1是拖动中，2是惯性滑动中
                if (state == 0 || state == 1) {
                    // 当前位置在末尾的占位项
                    if (currentPosition == bannerCount + 1) {
                        // 瞬间切换到真实第一项
                        pager.setCurrentItem(1, false);
                    } else if (currentPosition == 0) {
                        // 瞬间切换到真实最后一项
                        pager.setCurrentItem(bannerCount, false);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // currentPosition follows every selection, user swipes included, so autoScrollTask
                // and the wrap check above start from the page actually shown.
                currentPosition = position;
            }
        });

        pager.setOnTouchListener((v, event) -> onPagerTouch(v, event));

        tabLayout = getView(view, MallResources.ViewIds.banner_indicator);
        // Linking gives the tab layout one tab per adapter page, and setupTabs later restyles
        // those tabs.
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {

    }

    /**
     * The listener receives the link of whichever card was tapped; passing null turns click
     * callbacks off.
     */
    public void setOnClickBannerListener(BannerClickListener listener) {
        this.clickListener = listener;
    }

    private void dispatchItemClick(String link) {
        if (this.clickListener != null) {
            this.clickListener.onClick(link);
        }
    }

    /**
     * Padding copies report the link of the banner they copy, so a tap on either end looks like a
     * tap on that real banner.
     */
    private void dispatchFirstClick(String link) {
        if (this.clickListener != null) {
            this.clickListener.onClick(link);
        }
    }

    private void dispatchLastClick(String link) {
        if (this.clickListener != null) {
            this.clickListener.onClick(link);
        }
    }

    /**
     * Called only from setBanners with a non-empty list, so bannerCount is at least 1.
     */
    private void fillPager(List<Banner> banners) {
        final List<View> views = new ArrayList<>();
        final int itemCount = banners.size();

        for (int i = 0; i < itemCount; i++) {
            final BannerCard bannerCard = new BannerCard(context, banners.get(i));
            bannerCard.setListener(link -> dispatchItemClick(link));
            views.add(bannerCard.getRootView());
        }

        // 设置轮播数量
        bannerCount = views.size();
        // 当只有一个时停止自动轮播
        final List<View> items = new ArrayList<>();
        // With one banner there are no padding pages, and the single page is index 0.
        if (bannerCount <= 1) {
            autoPlay = false;
            tabLayout.setVisibility(View.GONE);
            items.addAll(views);
        } else {
            // 自动轮播
            autoPlay = true;
            tabLayout.setVisibility(View.VISIBLE);
            // Going from one banner to several while playing restarts the chain, which ended when
            // autoScrollTask saw autoPlay false. Removing the pending task first avoids running
            // two chains.
            if (running && handler != null && !userTouching) {
                handler.removeCallbacks(autoScrollTask);
                handler.postDelayed(autoScrollTask, interval);
            }
            // 首部加入最后一项、尾部加入第一项作为占位页，实现循环滚动
            final Banner firstValue = banners.get(0);
            final BannerCard first = new BannerCard(context, firstValue);
            first.setListener(link -> dispatchFirstClick(link));
            final Banner lastValue = banners.get(itemCount - 1);
            final BannerCard last = new BannerCard(context, lastValue);
            last.setListener(link -> dispatchLastClick(link));
            // Banners A, B, C become the pages C, A, B, C, A, so page 1 is A and pages 0 and 4
            // mirror the real pages at the other end.
            items.add(last.getRootView());
            items.addAll(views);
            items.add(first.getRootView());
        }

        // 新建 banner adapter
        adapter = null;
        // A fresh adapter per list makes the pager, and the tab layout linked to it, rebuild their
        // pages and tabs from scratch.
        adapter = new BannerPagerAdapter();
        pager.setAdapter(adapter);
        adapter.setViews(items);
        // Each list starts at page 1. ViewPager clamps it to the last page, so with one banner
        // page 0 shows.
        currentPosition = 1;
        pager.setCurrentItem(currentPosition);
    }

    /**
     * A null or empty list only hides the view; the previous banners, pages and playback state
     * stay as they were. setupTabs must follow fillPager because it reads the new adapter's count
     * and restyles the tabs made for that adapter.
     */
    public void setBanners(List<Banner> banners) {
        if (banners == null || banners.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        this.banners.clear();
        this.banners.addAll(banners);
        tabLayout.removeAllTabs();
        fillPager(this.banners);
        setupTabs(tabLayout, adapter);
        TabIndicatorUtils.setTabEndSpacing(context, tabLayout, 6);
    }

    /**
     * 开始自动轮播
     */
    public void startAutoPlay() {
        // Repeated starts return here, so only one handler and one chain exist at a time.
        if (running) {
            return;
        }
        running = true;
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, normally the UI thread. The first step comes one interval after
        // starting.
        handler = new Handler();
        handler.postDelayed(autoScrollTask, interval);
    }

    /**
     * 停止自动轮播
     */
    public void stopAutoPlay() {
        if (!running) {
            return;
        }
        // Clearing userTouching lets a later start scroll at once, instead of waiting for a resume
        // check that is about to be removed.
        running = false;
        userTouching = false;
        if (handler != null) {
            // This removes every pending task on this instance's handler, both auto-scroll and resume.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    /**
     * Each call builds a new holder, which also reapplies the selector drawable to the radio
     * button before checking or unchecking it.
     */
    private void setTabSelected(View customView, boolean actived) {
        final TabHolder tabHolder = new TabHolder(customView);
        tabHolder.radioButton.setChecked(actived);
    }

    public interface BannerClickListener {
        /**
         * Banner 点击回调
         *
         * @param link 地址
         */
        void onClick(String link);
    }

    static class TabHolder {

        private final RadioButton radioButton;

        TabHolder(View itemView) {
            radioButton = itemView.findViewById(MallResources.ViewIds.indicator_radio);
            radioButton.setButtonDrawable(MallResources.DrawableRes2.selector_banner_indicator);
        }
    }
}

/*
 * Auto-playing, looping ad carousel built on a ViewPager, with a tab strip used as a dot
 * indicator. setAds sizes and clips the container, then loadAds builds one ImageBannerItemView
 * page per non-null ad. With two or more pages it wraps them as [clone of last, real pages, clone
 * of first], so pager indices 1..realCount are the real ads and 0 and realCount + 1 are jump
 * points. autoPlayTask advances currentPosition every 4000 ms on a main-looper handler, and the
 * page listener jumps silently off a clone once scrolling settles. Any touch pauses play until
 * resumeTask sees 4000 ms without touches.
 */
package cn.calsaza.uikit.ui.widget.autoBanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import res.AppResources;
import app.util.TabIndicatorUtils;
import callback2.CodedResultListener;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewCustomHomeCommodityGroupStyle3TabBinding;
import cn.calsaza.uikit.databinding.ViewRecyclerAdsBinding;
import cn.calsaza.uikit.model.RecycleAd;
import cn.calsaza.uikit.ui.home.adapter.FuncPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RecycleAdsView extends BaseBindingView<ViewRecyclerAdsBinding> {
    // 自动播放间隔
    private final long autoPlayInterval = 4000;
    // 选中颜色
    private final String selectedColor = "#FFFF5719";
    // 未选中颜色
    private final String unselectedColor = "#FFCCCCCC";
    private CodedResultListener<RecycleAd> clickListener;
    // 适配器
    private FuncPagerAdapter adapter;
    // 处理的handle
    private AdsHandler handler;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    // 当前页面
    private int currentPosition = 1;
    // 真实数量
    private int realCount = 0;

    /**
     * True while an autoPlayTask chain is scheduled; startAutoPlay uses it to avoid posting a
     * second chain.
     */
    private boolean autoPlaying = false;

    // 是否支持循环（单张时关闭循环 + 隐藏导航）
    private boolean loopEnabled = false;
    // 用户是否正在触摸
    private boolean userTouching = false;
    /**
     * Uptime in milliseconds of the latest touch on the pager; resumeTask measures idle time from
     * it.
     */
    private long lastTouchTime;

    public RecycleAdsView(@NonNull Context context) {
        this(context, null);
    }

    public RecycleAdsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycleAdsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 轮播图片高度
     */
    private float adHeight = -1;
    /**
     * 轮播图片宽度
     */
    private float adWidth;
    /**
     * 轮播图片圆角
     */
    private float adCornerRadius;

    @Override
    public void initConfigBeforeView() {

    }

    /**
     * 自动轮播运行对象
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // handler is null before startAutoPlay and after stopAutoPlay, so a late run stops
            // here instead of re-posting itself.
            if (handler == null) return;
            // Returning here ends the chain; resumeTask or startAutoPlay posts it again.
            if (userTouching) return;
            // Clearing autoPlaying lets a later startAutoPlay post the task again.
            if (!loopEnabled) {
                autoPlaying = false;
                return;
            }

            // With realCount 3 (pages 0..4): 1→2, 2→3, 3→4 (clone of first), and from 4 or 0 the
            // result is 1.
            currentPosition = currentPosition % (realCount + 1) + 1;

            // Reaching 1 means currentPosition was still on a clone. It is set without animation
            // and the task reruns at once, so the carousel moves on to 2 without another 4000 ms
            // wait.
            if (currentPosition == 1) {
                // 切回首位置（无动画）
                if (getBinding() != null) {
                    getBinding().adsPager.setCurrentItem(currentPosition, false);
                }
                handler.post(this);
            } else {
                if (getBinding() != null) {
                    getBinding().adsPager.setCurrentItem(currentPosition, true);
                }
                handler.postDelayed(this, autoPlayInterval);
            }
        }
    };

    private final Runnable resumeTask = new Runnable() {
        @Override
        public void run() {
            if (handler == null) return;

            long idleTime = SystemClock.uptimeMillis()
                    - lastTouchTime
                    - autoPlayInterval;

            // Resumes once 4000 ms have passed since the last touch, however late this runs. Each
            // touch removes and re-posts this task, so only the newest one runs.
            if (idleTime < 0) return;

            // autoPlayTask returns early while userTouching is set, so the flag is cleared before
            // posting it; play then advances immediately rather than after a further interval.
            userTouching = false;
            handler.post(autoPlayTask);
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        super.initView();

        adapter = new FuncPagerAdapter();
        getBinding().adsPager.setAdapter(adapter);
        // The tab strip is tied to the pager, so it holds one tab per adapter page, clones
        // included.
        getBinding().adsTabs.setupWithViewPager(getBinding().adsPager);

        // The pager keeps up to three pages on each side of the current one instantiated.
        getBinding().adsPager.setOffscreenPageLimit(3);
        getBinding().adsPager.setScrollDuration(600);//设置自动过渡动画速度

        getBinding().adsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 无动画跳转的瞬间在 SCROLL_STATE_IDLE 状态下触发
                if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // currentPosition is the pager index including clones. Sitting on the
                    // first-page clone (realCount + 1) jumps to 1, and the last-page clone (0)
                    // jumps to realCount. Also doing this on DRAGGING means a drag that starts on
                    // a clone continues from the matching real page.
                    if (currentPosition == realCount + 1) {
                        if (getBinding() != null)
                            getBinding().adsPager.setCurrentItem(1, false);
                    } else if (currentPosition == 0) {
                        if (getBinding() != null)
                            getBinding().adsPager.setCurrentItem(realCount, false);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // 这里绝对不要写任何跳转逻辑，只需记录 position
                currentPosition = position;
            }
        });
        // The listener returns false, so the pager still receives every touch for swiping.
        getBinding().adsPager.setOnTouchListener((v, event) -> onAdTouch(v, event));
    }

    @Override
    protected ViewRecyclerAdsBinding createBinding() {
        return ViewRecyclerAdsBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Width and radius are stored even before the view is bound. A null or empty list hides the
     * container and leaves the current pages as they were.
     */
    public void setAds(List<RecycleAd> links, float adWidth, float radius) {
        this.adWidth = adWidth;
        this.adCornerRadius = radius;
        if (getBinding() == null) return;
        if (links == null || links.isEmpty()) {
            getBinding().container.setVisibility(GONE);
            return;
        }
        getBinding().container.setVisibility(VISIBLE);
        if (radius > 0) {
            getBinding().container.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The radius is converted from dp on each outline request and uses the view's
                    // current size, so the rounded clip follows layout changes.
                    int realRadius = DensityUtil.dpToPx(context, radius);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), realRadius);
                }
            });
            getBinding().container.setClipToOutline(true);
        }
        bindAds(links);
    }

    private void bindAds(@NonNull List<RecycleAd> links) {
        if (getBinding() != null) {
            getBinding().adsTabs.removeAllTabs();
        }

        loadAds(links);

        // The indicator is shown only for more than one ad, matching the rule that enables
        // looping.
        if (links.size() <= 1) {
            //不显示指示器
            if (getBinding() != null) {
                getBinding().adsTabs.setVisibility(GONE);
            }
        } else {
            //显示指示器
            if (getBinding() != null) {
                getBinding().adsTabs.setVisibility(VISIBLE);
                setupTabs(getBinding().adsTabs, adapter);
                TabIndicatorUtils.setTabEndSpacing(context, getBinding().adsTabs, 4);
            }
        }
    }

    private void loadAds(@NonNull List<RecycleAd> ads) {
        List<View> realPages = new ArrayList<>();
        List<View> adViews = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            RecycleAd ad = ads.get(i);
            if (ad != null) {
                ImageBannerItemView view = new ImageBannerItemView(context, ad, adWidth, adHeight, adCornerRadius);
                // The captured index is the position in the given list, not the pager index, so
                // clicks report list positions.
                final int position = i;
                view.setListener((link) -> {
                    onAdClick(position, ad, link);
                });
                adViews.add(view.getRootView());
            }
        }
        // realCount counts only non-null ads, and looping needs at least two.
        realCount = adViews.size();
        loopEnabled = realCount > 1;

        // 判断是否循环，并构造虚拟页面（只有 >1 张时才做首末克隆）
        if (loopEnabled) {
            // Clones are separate views because a View can have only one parent. They get no click
            // listener, so taps on a clone are not reported. For ads A, B, C the pages are [C', A,
            // B, C, A'].
            View firstView = new ImageBannerItemView(context, ads.get(0), adWidth, adHeight, adCornerRadius).getRootView();
            View lastView = new ImageBannerItemView(context, ads.get(ads.size() - 1), adWidth, adHeight, adCornerRadius).getRootView();
            realPages.add(lastView);
            realPages.addAll(adViews);
            realPages.add(firstView);
        } else {
            realPages.addAll(adViews);
        }
        adapter.setViews(realPages);
        if (getBinding() != null) {
            // currentPosition starts at 1, the first real page when clones are present.
            getBinding().adsPager.setCurrentItem(currentPosition);
        }
        // 自动开启轮播
        if (loopEnabled) {
            // startAutoPlay returns at once if a chain is already running, so repeated setAds
            // calls do not stack timers.
            startAutoPlay();
        }
    }


    private void onAdClick(int position, RecycleAd ad, String link) {
        if (clickListener != null) {
            // Reports the list index as the first argument and 0 as the second, with the ad; the
            // link is not forwarded.
            clickListener.onResult(position, 0, ad);
        }
    }

    private boolean onAdTouch(View v, MotionEvent event) {
        // Every touch event, including each move, sets this and restarts the resume delay, so play
        // stays paused until 4000 ms pass with no touch.
        userTouching = true;
        // 取消现有延迟恢复
        if (handler != null) {
            handler.removeCallbacks(resumeTask);
        }
        // 记录最后触摸时间
        lastTouchTime = SystemClock.uptimeMillis();
        // 4 秒后再恢复
        if (handler != null) {
            handler.postDelayed(resumeTask, autoPlayInterval);
        }
        return false;// 继续传递事件
    }

    /**
     * Must be called before setAds to take effect, because pages are sized when they are built.
     * The default of -1 makes each page take its height from the image's aspect ratio.
     */
    public void setAdHeight(float adHeight) {
        this.adHeight = adHeight;
    }

    /**
     * The previous selection listener is removed first, so rebinding does not stack listeners.
     */
    private void setupTabs(TabLayout tabs, PagerAdapter adapter) {
        if (tabSelectedListener != null) {
            tabs.removeOnTabSelectedListener(tabSelectedListener);
        }
        // count includes the two clones: 3 ads give 5 tabs, where tabs 0 and 4 get no custom view
        // and tabs 1 to 3 get dots.
        int count = adapter.getCount();

        for (int i = 0; i < count; i++) {
            ViewCustomHomeCommodityGroupStyle3TabBinding binding = ViewCustomHomeCommodityGroupStyle3TabBinding.inflate(LayoutInflater.from(context), null, false);
            TabDotHelper tabDotHelper = new TabDotHelper(context, binding.getRoot());
            tabDotHelper.updateState(unselectedColor, selectedColor, false);
            TabLayout.Tab tab = tabs.getTabAt(i);
            // If the strip has fewer tabs than pages, styling stops here and no selection listener
            // is added.
            if (tab == null) return;
            if (i == 0 || i == count - 1) {
                tab.setCustomView(null);
            } else {
                tab.setCustomView(binding.getRoot());
            }
            // 默认选中真实第一页（索引 1）
            if (i == 1) {
                // The listener is attached only after this loop, so selecting tab 1 fires no dot
                // update and the dot is drawn as selected by hand.
                tab.select();
                tabDotHelper.updateState(unselectedColor, selectedColor, true);
            }
        }
        tabs.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                // Uses the strip's selected index. A clone of the first page lights tab 1's dot,
                // and a clone of the last page lights tab count - 2, the last real page.
                if (tabs.getSelectedTabPosition() == count - 1) {
                    tab = tabs.getTabAt(1);
                    if (tab != null) customView = tab.getCustomView();
                    else customView = null;
                } else if (tabs.getSelectedTabPosition() == 0) {
                    tab = tabs.getTabAt(count - 2);
                    if (tab != null) {
                        customView = tab.getCustomView();
                    } else customView = null;
                }
                if (customView != null) {
                    TabDotHelper dot = new TabDotHelper(context, customView);
                    dot.updateState(unselectedColor, selectedColor, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clone tabs have no custom view, so unselecting them changes no dot.
                View customView = tab.getCustomView();
                if (customView != null) {
                    TabDotHelper dot = new TabDotHelper(context, customView);
                    dot.updateState(unselectedColor, selectedColor, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The handler is created on the main looper when first needed; the first advance comes one
     * interval after this call.
     */
    public void startAutoPlay() {
        if (autoPlaying) return;
        autoPlaying = true;
        if (handler == null) {
            handler = new AdsHandler(Looper.getMainLooper(), this);
        }
        handler.postDelayed(autoPlayTask, autoPlayInterval);
    }

    public void stopAutoPlay() {
        if (!autoPlaying) return;
        autoPlaying = false;
        if (handler != null) {
            // Removing every pending callback cancels both autoPlayTask and resumeTask, and the
            // null handler makes any run already under way exit. A later startAutoPlay creates a
            // new handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    @Override
    public void refreshText(TextSiteConfigResp config) {

    }

    public void setOnClickRecycleAdListener(CodedResultListener<RecycleAd> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Used only to post the two runnables; no messages are sent, so handleMessage does nothing.
     */
    static class AdsHandler extends WeakReferenceHandler<RecycleAdsView> {

        public AdsHandler(Looper mainLooper, RecycleAdsView view) {
            super(mainLooper, view);
        }

        @Override
        protected void handleMessage(RecycleAdsView view, Message msg) {

        }
    }

    /**
     * Wraps the tabDot image inside a tab's custom view. updateState replaces its drawable with a
     * rounded shape in the selected or unselected color. The color strings use the #AARRGGBB form
     * parsed by Color.parseColor.
     */
    static class TabDotHelper {
        private final Context context;
        private final ImageView dot;

        TabDotHelper(@NonNull Context context, @NonNull View itemView) {
            this.context = context;
            this.dot = itemView.findViewById(AppResources.ViewIds.tabDot);
        }

        public void updateState(String unselectedColor, String selectedColor, boolean selected) {
            if (selected) {
                GradientDrawable drawable = ImageUtils.createSolidRoundRect(
                        context,
                        Color.parseColor(selectedColor),
                        0,
                        0,
                        2
                );
                // Both states get the same 4 dp square size, so only the color changes between
                // them.
                drawable.setSize(DensityUtil.dpToPx(context, 4), DensityUtil.dpToPx(context, 4));
                dot.setImageDrawable(drawable);
            } else {
                GradientDrawable drawable = ImageUtils.createSolidRoundRect(
                        context,
                        Color.parseColor(unselectedColor),
                        0,
                        0,
                        2
                );
                drawable.setSize(DensityUtil.dpToPx(context, 4), DensityUtil.dpToPx(context, 4));
                dot.setImageDrawable(drawable);
            }
        }
    }
}

/*
 * Shows Banner items as an auto-advancing ViewPager carousel and reports item clicks as strings.
 * For two or more items, setBanners builds the pages as tail clone, real items, then head clone.
 * Scrolling past either end therefore lands on a copy, and the page-change listener swaps that
 * copy for its real twin without animation. autoPlayRunnable, the touch listener and
 * resumeRunnable share one Handler and the fields currentPosition, loopEnabled and userTouching. A
 * touch stops the chain, and 2000 ms without touches restarts it.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.home.adapter.BannerPagerAdapter;
import cn.calsaza.uikit.ui.news.NewsResources.LayoutIds;
import cn.calsaza.uikit.ui.news.NewsResources.ViewIds;
import cn.calsaza.uikit.ui.widget.pager.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import banner.BannerItemHelper;

public class NewsAutoBannerLayout extends FrameLayout implements ViewPager.PageTransformer {

    public NewsAutoBannerLayout(@NonNull Context context) {
        this(context, null);
    }

    public NewsAutoBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initialisers, including the handler and both runnables, run before this body, so
     * initPager can already hand them to the pager's listeners.
     */
    public NewsAutoBannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPager();
    }

    private final long autoPlayInterval = 2000;

    /**
     * This is a pager index, not a banner index: with clones, index 1 holds the first real banner.
     * It is written by autoPlayRunnable and by onPageSelected.
     */
    private int currentPosition = 1;

    private boolean loopEnabled = false;

    private boolean userTouching = false;

    private final List<Banner> banners = new ArrayList<>();

    private final Context context;

    public Handler getBannerHandler() {
        return handler;
    }

    /**
     * One handler per instance, so a caller clearing it stops only this banner.
     */
    private final Handler handler = new Handler();

    private ScrollViewPager pager;

    private int bannerCount;

    private BannerPagerAdapter adapter;

    private OnBannerClickListener clickListener;

    /**
     * Only the first step is posted here, and each run reposts itself. A run that happens before
     * setBanners has given two or more items finds loopEnabled false and ends the chain, so
     * banners must be set within the 2000 ms delay.
     */
    public void startAutoPlay() {
        handler.postDelayed(autoPlayRunnable, autoPlayInterval);
    }

    public void setOnClickBannerListener(OnBannerClickListener p) {
        this.clickListener = p;
    }

    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (userTouching) {
                return;
            }
            if (!loopEnabled) {
                return;
            }
            // With 3 banners this steps 1, 2, 3, 4 (the head clone), then 4 % 4 + 1 = 1; an index
            // of 0 also maps to 1.
            currentPosition = currentPosition % (bannerCount + 1) + 1;
            // Reaching 1 means the head clone was showing. The pager switches to the real first
            // page without animation, since both pages show the same item, then runs again at once
            // so the move to 2 follows without an extra wait.
            if (currentPosition == 1) {
                pager.setCurrentItem(currentPosition, false);
                handler.post(this);
            } else {
                pager.setCurrentItem(currentPosition, true);
                handler.postDelayed(this, autoPlayInterval);
            }
        }
    };

    private long lastTouchTime;

    private final Runnable resumeRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable fires 2000 ms after the last touch, so diff is how late it ran.
            // Auto-play resumes however late it ran.
            long diff = SystemClock.uptimeMillis() - lastTouchTime - 2000;
            if (diff >= 0) {
                userTouching = false;
                handler.post(autoPlayRunnable);
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private void initPager() {
        View base = View.inflate(context, LayoutIds.layout_news_auto_banner, this);
        pager = base.findViewById(ViewIds.banner_view_pager);
        adapter = new BannerPagerAdapter();
        pager.setAdapter(adapter);

        // The cast needs the pager's parent in the inflated layout to be a FrameLayout; the 14 dp
        // side margins and the 5 dp gap set how each page sits within the width.
        FrameLayout.LayoutParams params = (LayoutParams) pager.getLayoutParams();
        params.leftMargin = DensityUtil.dp2px(context, 14.0F);
        params.rightMargin = DensityUtil.dp2px(context, 14.0F);
        pager.setLayoutParams(params);
        pager.setPageMargin(DensityUtil.dp2px(context, 5.0F));

        pager.setOffscreenPageLimit(3);
        pager.setPageTransformer(true, this);
        pager.setScrollDuration(600);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // This runs when a scroll settles and when a drag begins, so a drag never starts
                // on a clone: index bannerCount + 1 becomes 1 and index 0 becomes bannerCount. The
                // jump fires onPageSelected, which updates currentPosition.
                if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (currentPosition == bannerCount + 1) {
                        pager.setCurrentItem(1, false);
                    } else if (currentPosition == 0) {
                        pager.setCurrentItem(bannerCount, false);
                    }
                }
            }
        });

        // Every touch event drops the pending resume and posts a new one 2000 ms out, so auto-play
        // waits for a full quiet spell. Returning false leaves the event to the pager, so swiping
        // still works.
        pager.setOnTouchListener((v, event) -> {
            if (handler == null) {
                return false;
            }
            userTouching = true;
            handler.removeCallbacks(resumeRunnable);
            lastTouchTime = SystemClock.uptimeMillis();
            handler.postDelayed(resumeRunnable, 2000);
            return false;
        });
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // 取消动画
    }

    public void setBanners(List<Banner> p) {
        // Null or empty only hides the layout. Earlier pages stay, and the next non-empty list
        // makes the layout visible again.
        if (p == null || p.isEmpty()) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        banners.clear();
        banners.addAll(p);
        rebuildPages(banners);
    }

    private void dispatchBannerClick(String content) {
        if (clickListener != null) {
            clickListener.onBannerClick(content);
        }
    }

    private void dispatchFirstCloneClick(String content) {
        if (clickListener != null) {
            clickListener.onBannerClick(content);
        }
    }

    private void dispatchLastCloneClick(String content) {
        if (clickListener != null) {
            clickListener.onBannerClick(content);
        }
    }

    private void rebuildPages(List<Banner> items) {
        List<View> pages = new ArrayList<>();
        List<View> normal = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            BannerItemHelper item = new BannerItemHelper(context, items.get(i));
            item.setOnBannerClickListener(this::dispatchBannerClick);
            normal.add(item.getView());
        }
        bannerCount = normal.size();
        // setBanners passes only non-empty lists, so this branch sees exactly one banner: no
        // clones are added, and auto-play stays off.
        if (bannerCount <= 1) {
            loopEnabled = false;
            pages.addAll(normal);
        } else {
            loopEnabled = true;
            // Clones are separate views from separate BannerItemHelper instances, because an
            // Android view can have only one parent; their clicks still reach the same listener.
            BannerItemHelper head = new BannerItemHelper(context, items.get(0));
            head.setOnBannerClickListener(this::dispatchFirstCloneClick);

            BannerItemHelper tail = new BannerItemHelper(context, items.get(items.size() - 1));
            tail.setOnBannerClickListener(this::dispatchLastCloneClick);

            // 首尾各加一页副本，用于无限循环
            pages.add(tail.getView());
            pages.addAll(normal);
            pages.add(head.getView());
        }
        adapter = null;
        adapter = new BannerPagerAdapter();
        pager.setAdapter(adapter);
        adapter.setData(pages);
        // Reselects the stored index, so a rebuild keeps the previously shown pager index instead
        // of returning to the start.
        pager.setCurrentItem(currentPosition);
    }

    public interface OnBannerClickListener {
        void onBannerClick(String p);
    }
}

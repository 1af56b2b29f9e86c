/*
 * Shows a looping, auto-advancing banner carousel whose layout comes from a card config.
 * updateCard sets margins, indicator and page transformer through applyLayout, derives
 * bannerScale, then hands the card's banners to updateBanners. updateBanners calls setBanners,
 * which builds one presenter view per non-null banner, pads the list with a copy of the last page
 * in front and of the first page at the end, and swaps in a fresh adapter. A page-change listener
 * maps padded positions back to 1-based real positions for BannerChangeListener and jumps silently
 * off the copies, while setupTabs styles the TabLayout indicator to match. Two runnables on the
 * shared handler advance pages every four seconds and pause the loop after touches.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.server.resp.CustomHomeBannerCardResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBannerResp;
import cn.calsaza.nativeui.server.resp.CustomHomePageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewCustomHomeBannerBinding;
import cn.calsaza.uikit.databinding.ViewCustomHomeBannerTabBinding;
import cn.calsaza.uikit.ui.customHome.presenter.CustomHomeBannerPresenter;
import cn.calsaza.uikit.ui.home.adapter.BannerPagerAdapter;
import cn.calsaza.uikit.ui.widget.pager.pageTransformer.ScalePageTransformer;

import com.google.android.material.tabs.TabLayout;

import app.util.TabIndicatorUtils;

import java.util.ArrayList;
import java.util.List;

import res.AppResources;

/**
 * Pager positions are adapter indices over the padded list: with n real pages and looping, index 0
 * is the copy of page n, indices 1..n are real, and n + 1 is the copy of page 1.
 */
public class CHomeBannerView extends BaseBindingView<ViewCustomHomeBannerBinding> implements ViewPager.PageTransformer {

    /**
     * Receives the real page as a 1-based index together with the count of real pages, never a
     * padding index.
     */
    public interface BannerChangeListener {
        void onBannerPositionChanged(int position, int totalSize);
    }

    /**
     * Static, so it is shared by every instance. stopAutoScroll removes only this instance's
     * tasks from it.
     */
    private static Handler autoScrollHandler = new Handler();
    /**
     * Delay in milliseconds between automatic steps, and the quiet time after the latest touch
     * before auto-scroll resumes.
     */
    private static final long AUTO_SCROLL_DELAY = 4000;
    /**
     * Number of real, non-null banners; when looping the adapter holds pageCount + 2 items.
     */
    private int pageCount;
    /**
     * Adapter index of the selected page; starts at 1, the first real page once padding exists,
     * and is not reset when banners are replaced.
     */
    private int currentPosition = 1;
    /**
     * True only with more than one real page; gates padding, the wrap-around jumps and
     * auto-scroll.
     */
    private boolean hasLoop = false;
    private BannerChangeListener bannerChangeListener;
    private BannerPagerAdapter adapter;
    /**
     * Set on every touch event; while true, autoScrollTask ends without reposting itself and only
     * resumeTask restarts it.
     */
    private boolean userTouching = false;
    /**
     * Uptime in milliseconds of the latest touch event, read by resumeTask.
     */
    private long lastTouchTime;
    /**
     * True from startAutoScroll until stopAutoScroll, or until autoScrollTask finds no loop; keeps
     * startAutoScroll from posting the task twice.
     */
    private boolean autoScrolling = false;
    private BaseActivity activity;
    /**
     * Banner height derived in updateCard and passed to every presenter built in setBanners.
     */
    private float bannerScale;
    private final List<CustomHomeBannerResp> bannerList = new ArrayList<>();
    private CustomHomeBannerCardResp cardConfig;
    /**
     * Set by applyLayout and read whenever tab indicators are redrawn.
     */
    private String indicatorColor;
    /**
     * Kept so setupTabs can remove the previous listener before adding a new one, so listeners do
     * not stack across updates.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public CHomeBannerView(@NonNull Context context) {
        this(context, null);
    }

    public CHomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CHomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        super.initView();

        // Starts with an empty adapter that setBanners replaces on each update; up to three pages
        // on each side of the current one stay alive.
        adapter = new BannerPagerAdapter();
        getBinding().bannerPager.setAdapter(adapter);
        getBinding().bannerPager.setOffscreenPageLimit(3);
        getBinding().bannerPager.setScrollDuration(600);
        getBinding().bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Jump silently from the padding pages back to the real ones
                if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Example with three real pages: adapter items are 0..4, so resting on 4 (the
                    // copy of page 1) jumps to 1 and resting on 0 (the copy of page 3) jumps to 3.
                    // Doing this also when a drag starts means a drag never begins on a copy.
                    if (currentPosition == pageCount + 1) {
                        if (getBinding() != null) {
                            getBinding().bannerPager.setCurrentItem(1, false);
                        }
                    } else if (currentPosition == 0) {
                        if (getBinding() != null) {
                            getBinding().bannerPager.setCurrentItem(pageCount, false);
                        }
                    }
                }
            }

            // Reports the real 1-based page: the copy at pageCount + 1 reports 1 and the copy at 0
            // reports pageCount. With a single page and no padding, index 0 reports 1 of 1.
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                if (currentPosition == pageCount + 1) {
                    if (bannerChangeListener != null && 1 <= pageCount) {
                        bannerChangeListener.onBannerPositionChanged(1, pageCount);
                    }
                } else if (currentPosition == 0) {
                    if (bannerChangeListener != null) {
                        bannerChangeListener.onBannerPositionChanged(pageCount, pageCount);
                    }
                } else if (bannerChangeListener != null && currentPosition <= pageCount) {
                    bannerChangeListener.onBannerPositionChanged(currentPosition, pageCount);
                }
            }
        });
        // Returns false, so the pager still receives the touch and handles swipes; the listener
        // only pauses auto-scroll.
        getBinding().bannerPager.setOnTouchListener((v, event) -> onBannerTouch(v, event));
        // The TabLayout builds one tab per adapter item, padding copies included, and follows the
        // later adapter swaps made by setBanners; setupTabs then restyles those tabs.
        getBinding().bannerIndicator.setupWithViewPager(getBinding().bannerPager);
    }

    /**
     * Gives each real tab an indicator view and leaves the two padding tabs without one, so they
     * show nothing. count is the padded item count: with three real pages, tabs 1..3 get views and
     * tabs 0 and 4 stay bare. It must run after setBanners has installed the adapter it is given.
     */
    private void setupTabs(TabLayout tabLayout, PagerAdapter adapter) {
        final int count = adapter.getCount();
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        for (int i = 0; i < count; i++) {
            ViewCustomHomeBannerTabBinding tabBinding = ViewCustomHomeBannerTabBinding.inflate(LayoutInflater.from(context), null, false);
            TabIconHolder iconHolder = new TabIconHolder(context, tabBinding.getRoot());
            iconHolder.updateIndicator(indicatorColor, false);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Stops at the first missing tab; the new selection listener is then not attached.
            if (tab == null) {
                return;
            }
            if (i == 0 || i == count - 1) {
                tab.setCustomView(null);
            } else {
                tab.setCustomView(tabBinding.getRoot());
            }
            // Tab 1 is the first real page and is highlighted by hand, since it is selected before
            // the listener below is attached.
            if (i == 1) {
                tab.select();
                iconHolder.updateIndicator(indicatorColor, true);
            }
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // When selection lands on a padding tab, the matching real tab is highlighted
                // instead: with five tabs, tab 4 lights tab 1 and tab 0 lights tab 3. The pager
                // then jumps off the copy and selects that real tab.
                View view = tab.getCustomView();
                if (tabLayout.getSelectedTabPosition() == count - 1) {
                    TabLayout.Tab realTab = tabLayout.getTabAt(1);
                    if (realTab != null) {
                        view = realTab.getCustomView();
                    } else {
                        view = null;
                    }
                } else if (tabLayout.getSelectedTabPosition() == 0) {
                    TabLayout.Tab realTab = tabLayout.getTabAt(count - 2);
                    if (realTab != null) {
                        view = realTab.getCustomView();
                    } else {
                        view = null;
                    }
                }
                if (view != null) {
                    TabIconHolder iconHolder = new TabIconHolder(context, view);
                    iconHolder.updateIndicator(indicatorColor, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Padding tabs have no custom view, so unselecting them changes nothing.
                View view = tab.getCustomView();
                if (view != null) {
                    TabIconHolder iconHolder = new TabIconHolder(context, view);
                    iconHolder.updateIndicator(indicatorColor, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    protected ViewCustomHomeBannerBinding createBinding() {
        return ViewCustomHomeBannerBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
    }

    public void setOnBannerChangeListener(BannerChangeListener listener) {
        bannerChangeListener = listener;
    }

    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Needs the binding; a null or empty list hides the whole container and leaves the old pages
     * in the pager. Tabs are cleared before setBanners and rebuilt after it, because setupTabs
     * reads the padded count from the adapter that setBanners installs.
     */
    public void updateBanners(List<CustomHomeBannerResp> banners) {
        if (getBinding() == null) {
            return;
        }
        if (banners != null && !banners.isEmpty()) {
            getBinding().bannerContainer.setVisibility(View.VISIBLE);
            bannerList.clear();
            bannerList.addAll(banners);
            getBinding().bannerIndicator.removeAllTabs();
            setBanners(bannerList);
            // A single banner shows no indicator; more than one gets styled tabs with end spacing.
            if (banners.size() <= 1) {
                getBinding().bannerIndicator.setVisibility(View.GONE);
            } else {
                getBinding().bannerIndicator.setVisibility(View.VISIBLE);
                setupTabs(getBinding().bannerIndicator, adapter);
                TabIndicatorUtils.setTabEndSpacing(context, getBinding().bannerIndicator, 8);
            }
        } else {
            getBinding().bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the layout per card type, then sizes and loads the card's banners. cardConfig and
     * bannerScale must be set before updateBanners runs, since setBanners hands both to every
     * presenter. A null card hides the container and keeps the previous config.
     */
    public void updateCard(CustomHomeBannerCardResp cardConfig, CustomHomePageInfoResp homePageInfo) {
        if (getBinding() == null) {
            return;
        }
        if (cardConfig == null) {
            getBinding().bannerContainer.setVisibility(View.GONE);
        } else {
            this.cardConfig = cardConfig;
            float sideMargin = 15f;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().bannerContainer.getLayoutParams();
            int cardType = cardConfig.getType();
            boolean isShowShadow = cardConfig.isShowShadow();
            // Type 2 installs ScalePageTransformer(0.8947) with 8dp spacing and a 22.5dp side
            // margin; a shadow raises the indicator bottom margin from 8dp to 16dp and narrows the
            // pager margin by 8dp, e.g. 22.5 - 8 = 14.5dp.
            if (cardType == 2) {
                sideMargin = 22.5f;
                applyLayout(DensityUtil.dpToPx(context, isShowShadow ? 16 : 8),
                        DensityUtil.dpToPx(context, sideMargin - (isShowShadow ? 8 : 0)),
                        DensityUtil.dpToPx(context, 8),
                        0.8947f, true, cardConfig.getIndicatorColor());
            } else if (cardType == 3) {
                // Type 3 keeps the 15dp side margin but uses 6dp spacing and no transformer.
                applyLayout(DensityUtil.dpToPx(context, isShowShadow ? 16 : 8),
                        DensityUtil.dpToPx(context, sideMargin - (isShowShadow ? 8 : 0)),
                        DensityUtil.dpToPx(context, 6),
                        1f, true, cardConfig.getIndicatorColor());
            } else if (cardType == 4) {
                // Type 4 spans the full width: no side margin or spacing, the indicator sits
                // cornerRadius + 8dp (or + 16dp with a shadow) from the bottom, sideMargin 0 feeds
                // the scale below, and its top margin is left untouched.
                applyLayout(DensityUtil.dpToPx(context,
                                isShowShadow ? (cardConfig.getCornerRadius() + 16) : (cardConfig.getCornerRadius() + 8)),
                        0, 0, 1f, true, cardConfig.getIndicatorColor());
                sideMargin = 0f;
            } else {
                // Any other type uses 15dp (7dp with a shadow) both as the pager's side margin and
                // as page spacing.
                applyLayout(DensityUtil.dpToPx(context, isShowShadow ? 16 : 8),
                        DensityUtil.dpToPx(context, sideMargin - (isShowShadow ? 8 : 0)),
                        DensityUtil.dpToPx(context, sideMargin - (isShowShadow ? 8 : 0)),
                        1f, true, cardConfig.getIndicatorColor());
            }

            if (cardType != 4) {
                float marginTop = cardConfig.getMarginTop();
                // A shadow takes 4dp off the configured top margin, never going below 0: 10
                // becomes 6, 3 becomes 0.
                if (isShowShadow) {
                    marginTop = Math.max(0f, marginTop - 4);
                }
                params.topMargin = DensityUtil.dpToPx(context, marginTop);
            }
            getBinding().bannerContainer.setLayoutParams(params);

            // Banner sizes are given for a 750-wide design; scale them to the window width
            float widthRatio = (750f - sideMargin * 2 * 2) / (cardConfig.getBannerHeight() * 2f);
            // widthRatio is the banner's width over its height in design units, with sideMargin
            // and bannerHeight doubled onto the 750 scale, so dividing the available width by it
            // yields the height. Example with sideMargin 15 and bannerHeight 160: (750 - 60) / 320
            // = 2.15625; if dpToPx(15) is 45 on a 1080 window, bannerScale = 990 / 2.15625 ≈ 459.
            // A bannerHeight of 0 makes widthRatio infinite and bannerScale 0.
            bannerScale = (BaseActivity.windowWidth - DensityUtil.dpToPx(context, sideMargin) * 2f) / widthRatio;
            updateBanners(cardConfig.getBannerList());
        }
    }

    /**
     * Null entries are skipped, so pageCount can be smaller than the list. Each call builds new
     * views and a new adapter rather than updating the old ones, then reselects currentPosition.
     */
    private void setBanners(List<CustomHomeBannerResp> bannerList) {
        if (bannerList == null || bannerList.isEmpty()) {
            return;
        }

        List<View> testBanners = new ArrayList<>();
        List<View> banners = new ArrayList<>();
        CustomHomeBannerResp firstResp = null;
        CustomHomeBannerResp lastResp = null;
        for (int i = 0; i < bannerList.size(); i++) {
            CustomHomeBannerResp bannerResp = bannerList.get(i);
            if (bannerResp != null) {
                // The status bar height falls back to 0 when no activity was given.
                CustomHomeBannerPresenter presenter = new CustomHomeBannerPresenter(context, bannerResp, cardConfig, bannerScale, activity == null ? 0 : activity.getStatusBarHeight());
                presenter.setListener(link -> onBannerClick(bannerResp, link));
                banners.add(presenter.getRootView());
                if (firstResp == null) {
                    firstResp = bannerResp;
                }
                lastResp = bannerResp;
            }
        }
        pageCount = banners.size();

        // Listeners hear page 1 as soon as data arrives, before any selection event.
        if (null != bannerChangeListener && pageCount >= 1) {
            bannerChangeListener.onBannerPositionChanged(1, pageCount);
        }

        hasLoop = pageCount > 1;
        if (hasLoop) {
            // Pad with a copy of the last page in front and the first page at the end for looping
            CustomHomeBannerPresenter presenter = new CustomHomeBannerPresenter(context, firstResp, cardConfig, bannerScale, activity == null ? 0 : activity.getStatusBarHeight());
            View first = presenter.getRootView();
            View last = new CustomHomeBannerPresenter(context, lastResp, cardConfig, bannerScale, activity == null ? 0 : activity.getStatusBarHeight()).getRootView();
            testBanners.add(last);
            testBanners.addAll(banners);
            testBanners.add(first);
        } else {
            testBanners.addAll(banners);
        }

        // The adapter is installed before its data is set; the TabLayout picks up the swap and
        // rebuilds its tabs.
        adapter = new BannerPagerAdapter();
        if (getBinding() != null) {
            getBinding().bannerPager.setAdapter(adapter);
        }
        adapter.setData(testBanners);
        if (getBinding() != null) {
            // currentPosition carries over from the previous data; with padding, 1 is the first
            // real page.
            getBinding().bannerPager.setCurrentItem(currentPosition);
        }
        // startAutoScroll does nothing if the loop is already running, so repeated updates do not
        // post a second task.
        if (hasLoop) {
            startAutoScroll();
        }
    }

    /**
     * Stores indicatorColor for the tab styling and applies the margins as whole pixels,
     * truncating the float values.
     */
    private void applyLayout(float indicatorBottom, float bannerSide, float spacing, float scale, boolean isShowIndicator, String indicatorColor) {
        this.indicatorColor = indicatorColor;
        if (getBinding() != null) {
            ViewGroup.MarginLayoutParams indicatorParams = (ViewGroup.MarginLayoutParams) getBinding().bannerIndicator.getLayoutParams();
            indicatorParams.bottomMargin = (int) indicatorBottom;
            getBinding().bannerIndicator.setLayoutParams(indicatorParams);

            ViewGroup.MarginLayoutParams bannerParams = (ViewGroup.MarginLayoutParams) getBinding().bannerPager.getLayoutParams();
            bannerParams.leftMargin = (int) bannerSide;
            bannerParams.rightMargin = (int) bannerSide;
            getBinding().bannerPager.setLayoutParams(bannerParams);

            getBinding().bannerPager.setPageMargin((int) spacing);
            // A scale of 1 removes the page transformer.
            if (scale != 1f) {
                getBinding().bannerPager.setPageTransformer(true, new ScalePageTransformer(scale));
            } else {
                getBinding().bannerPager.setPageTransformer(false, null);
            }

            getBinding().bannerIndicator.setVisibility(isShowIndicator ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs on every touch event, from down through up. Each one pushes resumeTask back to
     * AUTO_SCROLL_DELAY after the newest event, so auto-scroll resumes four seconds after the last
     * event.
     */
    private boolean onBannerTouch(View v, MotionEvent event) {
        userTouching = true;
        if (null != autoScrollHandler) {
            autoScrollHandler.removeCallbacks(resumeTask);
        }
        lastTouchTime = SystemClock.uptimeMillis();
        // After stopAutoScroll a scheduled resume does nothing until auto-scroll starts again.
        if (null != autoScrollHandler) {
            autoScrollHandler.postDelayed(resumeTask, AUTO_SCROLL_DELAY);
        }
        return false;
    }

    /**
     * Without an activity a tap does nothing; in DIY home preview mode it shows a hint instead of
     * following the link.
     */
    private void onBannerClick(CustomHomeBannerResp bannerResp, String link) {
        if (activity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                activity.showPreviewHint();
            } else {
                HomeLinkRouter.openLink(activity, bannerResp.getLinkInfo(), bannerResp.getLink());
            }
        }
    }

    /**
     * The first step comes AUTO_SCROLL_DELAY after the call; clearing userTouching lets that step
     * run even if a touch was still recorded.
     */
    public void startAutoScroll() {
        if (autoScrolling) {
            return;
        }
        autoScrolling = true;
        userTouching = false;
        if (autoScrollHandler == null) {
            autoScrollHandler = new Handler();
        }
        autoScrollHandler.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY);
    }

    /**
     * Only acts while running; resetting autoScrolling lets a later startAutoScroll post again.
     */
    public void stopAutoScroll() {
        if (!autoScrolling) {
            return;
        }
        autoScrolling = false;
        if (autoScrollHandler != null) {
            // Clears both pending tasks of this instance. The handler is static, so tasks posted
            // by other instances are left alone.
            autoScrollHandler.removeCallbacks(autoScrollTask);
            autoScrollHandler.removeCallbacks(resumeTask);
        }
    }

    /**
     * Advances one page and wraps through the padding. With three real pages, 1→2→3→4 animate;
     * from 4 (or 0) the formula gives 1, which is set without animation and posted again at once,
     * so the animated step to 2 follows with no further delay. While the user is touching it ends
     * without reposting, and resumeTask must restart it; without a loop it clears autoScrolling so
     * a later start can post again.
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (null != autoScrollHandler && !userTouching && hasLoop) {
                currentPosition = currentPosition % (pageCount + 1) + 1;
                if (currentPosition == 1) {
                    if (getBinding() != null) {
                        getBinding().bannerPager.setCurrentItem(currentPosition, false);
                    }
                    autoScrollHandler.post(this);
                } else {
                    if (getBinding() != null) {
                        getBinding().bannerPager.setCurrentItem(currentPosition, true);
                    }
                    autoScrollHandler.postDelayed(this, AUTO_SCROLL_DELAY);
                }
            } else if (!hasLoop) {
                autoScrolling = false;
            }
        }
    };

    /**
     * Resumes only when it runs within a second of its schedule, i.e. 4000 to 4999 ms after the
     * last touch; a later run does nothing and the loop stays paused until the next touch or a
     * stop and start. It posts autoScrollTask with no delay, so a page advances right away.
     */
    private final Runnable resumeTask = new Runnable() {
        @Override
        public void run() {
            if (autoScrollHandler == null || !autoScrolling) {
                return;
            }
            long delta = SystemClock.uptimeMillis() - lastTouchTime - AUTO_SCROLL_DELAY;
            if (delta < 1000 && delta >= 0) {
                userTouching = false;
                autoScrollHandler.post(autoScrollTask);
            }
        }
    };

    /**
     * Wraps an existing tab view to recolor its indicator icon; it holds nothing but that icon, so
     * a new one can be made for any tab view at any time.
     */
    static class TabIconHolder {
        private final ImageView icon;
        private final Context context;

        TabIconHolder(@NonNull Context context, @NonNull View parent) {
            this.context = context;
            icon = parent.findViewById(AppResources.ViewIds.tabIndicatorIcon);
        }

        /**
         * A selected tab uses indicatorColor, or white when the card sets none. Unselected tabs
         * use white at 40% alpha.
         */
        public void updateIndicator(String indicatorColor, boolean isSelected) {
            if (isSelected) {
                // A malformed indicatorColor makes Color.parseColor throw
                // IllegalArgumentException.
                icon.setImageDrawable(ImageUtils.createSolidRoundRect(context, Color.parseColor(TextUtils.isEmpty(indicatorColor) ? "#ffffff" : indicatorColor), 0f, 0, 4f));
            } else {
                icon.setImageDrawable(ImageUtils.createSolidRoundRect(context, ImageUtils.withAlphaHex(0.4f, "#ffffff"), 0f, 0, 4f));
            }
        }
    }
}

/*
 * Shows a card of commodity groups as a looping, auto-scrolling pager with dot indicators, a
 * title, a flipping subtitle and an optional more link. applyCardStyle must run first: it stores
 * the card and style and sets singleLineCount, which showCommodities and its layout callback read.
 * showCommodities splits the items into pages of singleLineCount. When there is more than one
 * page, it wraps them with a copy of the last page in front and a copy of the first page at the
 * end, so adapter position 1 is the first real page. A page-change listener jumps silently off
 * those copies, and a Runnable chain on a main-looper handler advances a page every four seconds,
 * pausing while the user touches the pager.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupCardResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityStyle2Resp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewCustomHomeCommodityGroupStyle3Binding;
import cn.calsaza.uikit.databinding.ViewCustomHomeCommodityGroupStyle3TabBinding;
import cn.calsaza.uikit.ui.customHome.presenter.CommodityGroupStyle3Presenter;
import cn.calsaza.uikit.ui.customHome.presenter.CustomHomeTitlePresenter;
import cn.calsaza.uikit.ui.home.adapter.FuncPagerAdapter;
import cn.calsaza.uikit.ui.widget.bitmapTransformation.TopCropArcTransformation;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;

import app.util.TabIndicatorUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.AppResources;

public class CHomeCommodityGroupStyle3View extends BaseBindingView<ViewCustomHomeCommodityGroupStyle3Binding> {

    /**
     * Style block of the current card, taken from cardResp in applyCardStyle; the more-click
     * handler and the layout callback dereference it without a null check.
     */
    private CustomHomeCommodityStyle2Resp styleResp;
    private CustomHomeCommodityGroupCardResp cardResp;
    /**
     * Created in initView; buildPages hands it the full page list, loop copies included.
     */
    private FuncPagerAdapter pagerAdapter;
    /**
     * Fallback title from the site config or the string resource, used when the style has no title
     * text of its own.
     */
    private String titleText;

    /**
     * Items per page, read from the style in applyCardStyle; buildPages divides by it as an
     * integer, so it must be positive before showCommodities runs.
     */
    private int singleLineCount;
    private int bgStyle;
    private BaseActivity activity;

    /**
     * Milliseconds between subtitle flips.
     */
    private final int flipInterval = 2000;
    /**
     * Milliseconds between automatic page advances, and also the delay before resumeTask checks
     * whether touching has ended.
     */
    private final int autoScrollDelay = 4000;

    /**
     * Exists only between startAutoScroll and stopAutoScroll; both Runnables return when it is
     * null, which is how stopping ends their self-posting.
     */
    private FlipHandler flipHandler;
    /**
     * Kept so setupTabs can remove the previous listener before adding a new one, leaving one
     * listener per rebuild.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    private final String selectedColor = "#FFFF5719";// 选中的圆圈
    private final String unselectedColor = "#FFCCCCCC"; // 未选中的圆圈

    /**
     * Adapter position on screen; 1 is the first real page because position 0 holds the copy of
     * the last page.
     */
    private int currentPage = 1;
    /**
     * Number of real pages, not counting the two loop copies.
     */
    private int pageCount = 0;
    /**
     * Prevents a second autoScrollTask chain from being posted when startAutoScroll is called
     * again.
     */
    private boolean autoScrollRunning = false;
    /**
     * True only when there is more than one page; set in buildPages.
     */
    private boolean canAutoScroll = false;
    private boolean userTouching = false;
    /**
     * Uptime of the most recent touch event on the pager, compared against in resumeTask.
     */
    private long lastTouchTime;

    /**
     * Advances the pager one position and reposts itself, forming the auto-scroll loop.
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Returning without a repost ends the chain; after a touch, resumeTask starts it
            // again.
            if (flipHandler == null || userTouching || !canAutoScroll) {
                return;
            }

            // Cycles over 1..pageCount+1. With pageCount 3: 1→2, 2→3, 3→4 (the copy of the first
            // page), and 4 or 0 → 1.
            currentPage = currentPage % (pageCount + 1) + 1;
            // Reaching 1 means the pager sat on a copy; jump without animation, then run again at
            // once so the next step animates from 1 to 2 with no extra pause.
            if (currentPage == 1) {
                if (getBinding() != null) {
                    getBinding().viewPager.setCurrentItem(currentPage, false);
                }
                flipHandler.post(this);
            } else {
                if (getBinding() != null) {
                    getBinding().viewPager.setCurrentItem(currentPage, true);
                }
                // Normal step: animate to the next page and wait the full delay.
                flipHandler.postDelayed(this, autoScrollDelay);
            }
        }
    };

    /**
     * Stops the flipper and drops every subtitle view so a fresh list can be added or the flipper
     * left empty.
     */
    private void clearFlipper(ViewFlipper flipper) {
        if (flipper == null)
            return;
        flipper.stopFlipping();
        flipper.removeAllViews();
        flipper.removeAllViewsInLayout();
    }

    /**
     * Styles the tabs that setupWithViewPager created, one per adapter page. Here the local
     * pageCount is the adapter count including the two loop copies, not the field.
     */
    private void setupTabs(@NonNull TabLayout tabLayout, @NonNull PagerAdapter adapter) {
        int pageCount = adapter.getCount();

        for (int index = 0; index < pageCount; index++) {
            // A fresh dot view is inflated for every tab, each starting in the unselected colour.
            ViewCustomHomeCommodityGroupStyle3TabBinding binding = ViewCustomHomeCommodityGroupStyle3TabBinding.inflate(LayoutInflater.from(context), null, false);
            TabIconStyler iconStyler = new TabIconStyler(context, binding.getRoot());
            iconStyler.applyColors(unselectedColor, selectedColor, false);
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            // Returning here also skips the listener setup below.
            if (tab == null) {
                return;
            }
            // The two copy tabs get no dot, so only real pages show indicators.
            if (index == 0 || index == pageCount - 1) {
                tab.setCustomView(null);
            } else {
                tab.setCustomView(binding.getRoot());
            }

            // Tab 1 matches the pager's starting position, the first real page, so it starts
            // selected and coloured.
            if (index == 1) {
                tab.select();
                iconStyler.applyColors(unselectedColor, selectedColor, true);
            }
        }

        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                // Landing on a copy tab colours the dot of the real page it mirrors: the last tab
                // (copy of the first page) maps to tab 1, and tab 0 (copy of the last page) maps
                // to tab pageCount - 2. With 3 real pages the adapter has 5, so tab 0 maps to tab
                // 3.
                if (tabLayout.getSelectedTabPosition() == pageCount - 1) {
                    TabLayout.Tab realTab = tabLayout.getTabAt(1);
                    if (realTab != null) {
                        customView = realTab.getCustomView();
                    } else {
                        customView = null;
                    }
                } else if (tabLayout.getSelectedTabPosition() == 0) {
                    TabLayout.Tab realTab = tabLayout.getTabAt(pageCount - 2);
                    if (realTab != null) {
                        customView = realTab.getCustomView();
                    } else {
                        customView = null;
                    }
                }
                if (customView != null) {
                    new TabIconStyler(context, customView).applyColors(unselectedColor, selectedColor, true);
                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                // Only the tab's own dot is reset; copy tabs have no custom view, so nothing
                // happens for them.
                View customView = tab.getCustomView();
                if (customView != null) {
                    new TabIconStyler(context, customView).applyColors(unselectedColor, selectedColor, false);
                }
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {}
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Posted autoScrollDelay after each touch; each new touch cancels the pending one, so only the
     * check for the latest touch runs.
     */
    private final Runnable resumeTask = new Runnable() {
        @Override
        public void run() {
            // Null once stopAutoScroll has run, in which case there is nothing to resume.
            if (flipHandler == null) {
                return;
            }
            long diff = SystemClock.uptimeMillis() - lastTouchTime - 4000;

            // diff is the time past the 4s quiet period. Auto-scroll resumes once that period has
            // passed, however late this runs.
            if (diff >= 0) {
                userTouching = false;
                flipHandler.post(autoScrollTask);
            }
        }
    };

    /**
     * Pauses auto-scroll on every touch event on the pager: autoScrollTask sees userTouching and
     * stops reposting, and the resume check is pushed back to four seconds after this event.
     */
    private boolean onUserTouch(View v, MotionEvent event) {
        userTouching = true;
        if (flipHandler != null) {
            // Removing the previous check first leaves at most one pending resumeTask, timed from
            // the latest touch.
            flipHandler.removeCallbacks(resumeTask);
        }
        lastTouchTime = SystemClock.uptimeMillis();
        if (flipHandler != null) {
            flipHandler.postDelayed(resumeTask, autoScrollDelay);
        }
        return false; // 不拦截，还允许ViewPage处理
    }

    /**
     * Opens the style's more link. It does nothing if the click repeats too fast or no host
     * activity was set, and in DIY home preview it shows a hint instead.
     */
    private void onMoreClick(View v) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().layoutMore)) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (AppPreferenceUtils.isDiyHomePreview(context)) {
            activity.showPreviewHint();
            return;
        }
        HomeLinkRouter.openLink(activity, styleResp.getMoreLinkInfo(), styleResp.getMoreLink());
    }

    private static void onSubtitleClick(View v) {
    }

    /**
     * A ViewFlipper with one child or none has nothing to flip, so it is stopped instead.
     */
    public void startFlipping() {
        if (getBinding() != null && getBinding().subtitleFlipper.getChildCount() > 1) {
            getBinding().subtitleFlipper.startFlipping();
        } else {
            stopFlipping();
        }
    }

    /**
     * Starts the auto-scroll chain once; the first advance comes after autoScrollDelay. Does
     * nothing with a single page or while already running.
     */
    public void startAutoScroll() {
        if (autoScrollRunning || !canAutoScroll) {
            return;
        }

        autoScrollRunning = true;
        if (flipHandler == null) {
            // Bound to the main looper so the posted Runnables touch the pager on the UI thread.
            flipHandler = new FlipHandler(Looper.getMainLooper(), this);
        }
        flipHandler.postDelayed(autoScrollTask, autoScrollDelay);
    }

    public void stopFlipping() {
        if (getBinding() != null) {
            getBinding().subtitleFlipper.stopFlipping();
        }
    }

    /**
     * Ends auto-scroll and clears the touch pause. Dropping the handler after removing all its
     * callbacks makes any Runnable still running return early, and the next startAutoScroll builds
     * a new handler.
     */
    public void stopAutoScroll() {
        if (!autoScrollRunning) {
            return;
        }
        autoScrollRunning = false;
        userTouching = false;
        if (flipHandler != null) {
            flipHandler.removeCallbacksAndMessages(null);
            flipHandler = null;
        }
    }

    /**
     * Only carries posted Runnables; this view posts no messages to it, so handleMessage has
     * nothing to do.
     */
    static class FlipHandler extends WeakReferenceHandler<CHomeCommodityGroupStyle3View> {
        public FlipHandler(Looper looper, CHomeCommodityGroupStyle3View mRef) {
            super(looper, mRef);
        }

        @Override
        protected void handleMessage(CHomeCommodityGroupStyle3View mRef, Message msg) {
        }
    }

    // 分页指示器圆点的着色
    static class TabIconStyler {
        private final Context context;
        private final ImageView indicatorView;

        TabIconStyler(@NonNull Context context, @NonNull View view) {
            this.context = context;
            // The view must contain an ImageView with the tabIndicator id; applyColors writes to
            // it without a null check.
            indicatorView = view.findViewById(AppResources.IdRes.tabIndicator);
        }

        /**
         * Replaces the dot with a new solid drawable in the selected or unselected colour, sized
         * 4dp square, on each call.
         */
        public void applyColors(String unselectedColor, String selectedColor, boolean selected) {
            GradientDrawable drawable;
            if (selected) {
                drawable = ImageUtils.createSolidRoundRect(context, Color.parseColor(selectedColor), 0f, 0, 2f);
            } else {
                drawable = ImageUtils.createSolidRoundRect(context, Color.parseColor(unselectedColor), 0f, 0, 2f);
            }
            drawable.setSize(DensityUtil.dp2px(context, 4f), DensityUtil.dp2px(context, 4f));
            indicatorView.setImageDrawable(drawable);
        }
    }

    /**
     * Presenters of every page in the pager, including the two loop copies, so refreshText reaches
     * all of them. Cleared at the start of each rebuild.
     */
    private final List<CommodityGroupStyle3Presenter> groupPresenters = new ArrayList<>();

    /**
     * Splits the items into pages and builds a presenter per page. With at least two pages, it
     * wraps them with copies for looping, then hands the views to the adapter and starts or stops
     * auto-scroll.
     */
    private void buildPages(@NonNull List<CustomHomeCommodityGroupItemResp> combos) {
        groupPresenters.clear();
        List<View> viewList = new ArrayList<>();
        List<View> childViewList = new ArrayList<>();
        int size = combos.size();

        // 总页数
        int page = (int) Math.ceil((float) size / (float) singleLineCount);
        List<CustomHomeCommodityGroupItemResp> firstGroupList = new ArrayList<>();
        List<CustomHomeCommodityGroupItemResp> lastGroupList = new ArrayList<>();
        for (int j = 0; j < page; j++) {
            CommodityGroupStyle3Presenter presenter;
            // surplus counts the full pages left from page j and comboNumber the leftover items;
            // surplus 0 marks a short last page. With 7 items and 3 per page: j=0 takes 0..2, j=1
            // takes 3..5, and j=2 has surplus 0 and comboNumber 1, so it takes item 6 alone. With
            // 6 items every page is full.
            int surplus = (size - (singleLineCount * j)) / singleLineCount;
            int comboNumber = (size - (singleLineCount * j)) % singleLineCount;
            if (surplus == 0) {
                //如果是最后不能满屏的一个页面, 只用循环剩下的Func就可以了
                presenter = new CommodityGroupStyle3Presenter(context, cardResp, combos.subList(j * singleLineCount, j * singleLineCount + comboNumber));
                presenter.setActivity(activity);
                childViewList.add(presenter.getRootView());
                if (j == 0) {
                    // Reached only when the first page is also the last, a single short page; the
                    // copies are not shown then.
                    firstGroupList = combos.subList(0, comboNumber);
                } else if (j == page - 1) {
                    // 最后一页
                    lastGroupList = combos.subList(j * singleLineCount, j * singleLineCount + comboNumber);
                }
            } else {
                presenter = new CommodityGroupStyle3Presenter(context, cardResp, combos.subList(j * singleLineCount, singleLineCount * (j + 1)));
                presenter.setActivity(activity);
                childViewList.add(presenter.getRootView());
                if (j == 0) {
                    // firstGroupList and lastGroupList feed the loop copies below; subList views
                    // share the backing list, so the copies show the same items as the real end
                    // pages.
                    firstGroupList = combos.subList(0, singleLineCount * (j + 1));
                } else if (j == page - 1) {
                    // 最后一页
                    lastGroupList = combos.subList(j * singleLineCount, singleLineCount * (j + 1));
                }
            }
            groupPresenters.add(presenter);
        }
        // Counts real pages only; the adapter holds pageCount + 2 views when looping.
        pageCount = childViewList.size();
        canAutoScroll = pageCount > 1;

        // 构造新的列表
        CommodityGroupStyle3Presenter firstPresenter = new CommodityGroupStyle3Presenter(context, cardResp, firstGroupList);
        CommodityGroupStyle3Presenter lastPresenter = new CommodityGroupStyle3Presenter(context, cardResp, lastGroupList);

        // The order must be copy of last, real pages, copy of first: currentPage 1 and the jumps
        // in the page-change listener and autoScrollTask all assume this layout.
        if (canAutoScroll) {
            viewList.add(lastPresenter.getRootView());
            groupPresenters.add(lastPresenter);
        }
        viewList.addAll(childViewList);
        if (canAutoScroll) {
            viewList.add(firstPresenter.getRootView());
            groupPresenters.add(firstPresenter);
        }
        pagerAdapter.setViews(viewList);
        if (getBinding() != null) {
            // Shows the stored currentPage, which stays 1, the first real page, until the user or
            // the auto-scroll moves it.
            getBinding().viewPager.setCurrentItem(currentPage);
        }
        // startAutoScroll is a no-op while a chain is already running, so a rebuild keeps the
        // existing timing.
        if (canAutoScroll) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    public CHomeCommodityGroupStyle3View(@NonNull Context context) {
        super(context);
    }

    public CHomeCommodityGroupStyle3View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeCommodityGroupStyle3View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewCustomHomeCommodityGroupStyle3Binding createBinding() {
        // Inflates with the view itself as parent and attaches, so the layout becomes this view's
        // content.
        return ViewCustomHomeCommodityGroupStyle3Binding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {
        // refreshText only sets titleText here unless a style or pages already exist.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
        // Flipping starts from setSubtitles or startFlipping, not automatically when attached.
        getBinding().subtitleFlipper.setAutoStart(false);
        getBinding().subtitleFlipper.setFlipInterval(flipInterval);

        pagerAdapter = new FuncPagerAdapter();
        getBinding().viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager makes one tab per adapter page, copies included; setupTabs later
        // decorates them.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        // Keeps three pages on each side alive, so small page sets are not rebuilt while
        // scrolling.
        getBinding().viewPager.setOffscreenPageLimit(3);
        getBinding().viewPager.setScrollDuration(600);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // On a copy page, jump silently to the real page it mirrors: position pageCount +
                // 1 goes to 1 and position 0 goes to pageCount (with 3 real pages, 4→1 and 0→3).
                // Doing this on DRAGGING too lets a drag that starts on a copy continue from the
                // real page.
                if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (currentPage == pageCount + 1) {
                        if (getBinding() != null) {
                            getBinding().viewPager.setCurrentItem(1, false);
                        }
                    } else if (currentPage == 0) {
                        if (getBinding() != null) {
                            getBinding().viewPager.setCurrentItem(pageCount, false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with swipes, so autoScrollTask continues from where
                // the user left the pager and the check above sees the copy positions.
                currentPage = position;
            }
        });
        // Every touch event on the pager, not only taps, goes through onUserTouch to pause
        // auto-scroll.
        getBinding().viewPager.setOnTouchListener((v, event) -> CHomeCommodityGroupStyle3View.this.onUserTouch(v, event));
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // With no site config, the bundled string resource is the fallback title.
        titleText = siteConfig == null ? context.getString(AppResources.StringRes2.commodityGroupTitle) : siteConfig.getTextTitle();
        if (styleResp != null) {
            if (!styleResp.isTitleImage()) {
                if (getBinding() != null) {
                    // A title text set in the style wins over the site title; an image title
                    // leaves the text untouched.
                    getBinding().tvTitle.setText(TextUtils.isEmpty(styleResp.getTitleText()) ? titleText : styleResp.getTitleText());
                }
            }
        }

        if (groupPresenters == null || groupPresenters.isEmpty()) {
            return;
        }

        // Passes the config to every page presenter, loop copies included, so both ends of the
        // loop show the same text.
        for (CommodityGroupStyle3Presenter presenter : groupPresenters) {
            if (presenter == null) {
                continue;
            }
            presenter.refreshText(siteConfig);
        }
    }

    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Rebuilds the pager for a new item list. applyCardStyle must run first, since buildPages uses
     * singleLineCount and the layout callback reads styleResp and cardResp.
     */
    public void showCommodities(List<CustomHomeCommodityGroupItemResp> commodities) {
        groupPresenters.clear();
        if (getBinding() == null) {
            return;
        }
        if (commodities == null || commodities.isEmpty()) {
            // A null or empty list hides the content block but keeps the card root visible.
            getBinding().layoutContent.setVisibility(GONE);
            return;
        }
        getBinding().layoutContent.setVisibility(VISIBLE);
        if (getBinding() != null) {
            // Old tabs are removed before the pages are rebuilt, so setupTabs styles only the new
            // set.
            getBinding().tabLayout.removeAllTabs();
        }
        buildPages(commodities);

        // At most one page of items (e.g. 3 items with 3 per page) means no dots are needed.
        if (commodities.size() <= singleLineCount) {
            if (getBinding() != null) {
                getBinding().tabLayout.setVisibility(GONE);
            }
        } else {
            if (getBinding() != null) {
                getBinding().tabLayout.setVisibility(VISIBLE);
                setupTabs(getBinding().tabLayout, pagerAdapter);

                TabIndicatorUtils.setTabEndSpacing(context, getBinding().tabLayout, 4);
            }
        }

        // 获取高度之后进行布局优化
        getBinding().layoutList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // One-shot: runs after the first layout that gives layoutList its height, then
                // unregisters itself so later layouts do not resize the card again.
                if (getBinding() == null) {
                    return;
                }
                getBinding().layoutList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().layoutList.getLayoutParams();
                // Content height is the list height plus a fixed 43dp and the list's top and
                // bottom margins.
                int height = getBinding().layoutList.getHeight() + DensityUtil.dp2px(context, 43) + layoutParams.topMargin + layoutParams.bottomMargin;
                ViewGroup.LayoutParams params = getBinding().layoutContent.getLayoutParams();
                params.height = height;
                getBinding().layoutContent.setLayoutParams(params);

                // Re-read from the style; shadows the field of the same name.
                int bgStyle = styleResp.getBgStyle();
                ViewGroup.LayoutParams bgImgLayoutParams = getBinding().ivBg.getLayoutParams();
                // bgStyle 4 lets the background fill the whole card; any other style covers the
                // top 44%, e.g. 220px of a 500px card.
                bgImgLayoutParams.height = bgStyle == 4 ? height : (int) (height * 0.44f);
                getBinding().ivBg.setLayoutParams(bgImgLayoutParams);

                float radius = cardResp.getBorderRadius();
                // A plain colour (white when none is set) is used unless the style is in image
                // mode with a non-empty image URL.
                if (!styleResp.isBgImage() || TextUtils.isEmpty(styleResp.getBgImage())) {
                    String bgColor = TextUtils.isEmpty(styleResp.getBgColor()) ? "#ffffff" : styleResp.getBgColor();
                    getBinding().ivBg.setBackground(ImageUtils.createColorRoundRect(context, bgColor, 0f, "", radius));
                    getBinding().ivBg.setImageDrawable(null);
                } else {
                    getBinding().ivBg.setVisibility(VISIBLE);
                    // The image gets the top crop arc transformation, then rounded corners of the
                    // card radius converted to px.
                    RequestOptions options = new RequestOptions().transform(new TopCropArcTransformation(), new RoundedCornersTransformation(DensityUtil.dp2px(context, radius), 0, RoundedCornersTransformation.CornerType.ALL));
                    ImageLoader.loadStringWithListener(context, styleResp.getBgImage(), options, null, getBinding().ivBg);
                    // Clears any colour background left from an earlier colour-mode pass.
                    getBinding().ivBg.setBackground(null);
                }
            }
        });
    }

    /**
     * Replaces the subtitle views with one per string, all in the given colour, and flips through
     * them only when there are at least two.
     */
    public void setSubtitles(List<String> mInfoList, String textColor) {
        if (getBinding() == null) {
            return;
        }
        if (mInfoList == null || mInfoList.isEmpty()) {
            getBinding().subtitleFlipper.setVisibility(GONE);
            clearFlipper(getBinding().subtitleFlipper);
            return;
        }
        getBinding().subtitleFlipper.setVisibility(VISIBLE);
        getBinding().subtitleFlipper.setOnClickListener(v -> CHomeCommodityGroupStyle3View.onSubtitleClick(v));
        clearFlipper(getBinding().subtitleFlipper);
        for (int o = 0; o < mInfoList.size(); o++) {
            CustomHomeTitlePresenter presenter = new CustomHomeTitlePresenter(context, mInfoList.get(o), textColor);
            View rootView = presenter.getRootView();
            getBinding().subtitleFlipper.addView(rootView);
        }
        getBinding().subtitleFlipper.startFlipping();
        // startFlipping runs first and is undone for a single subtitle, leaving that one line
        // static.
        if (getBinding().subtitleFlipper.getChildCount() <= 1) {
            getBinding().subtitleFlipper.stopFlipping();
        }
    }

    /**
     * Applies the card's layout, header and background settings and stores the card and style for
     * the later calls. A null card or missing style hides the whole view.
     */
    public void applyCardStyle(CustomHomeCommodityGroupCardResp cardResp) {
        if (getBinding() == null) {
            return;
        }
        if (cardResp == null || cardResp.getCommodityStyle2() == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        getBinding().getRoot().setVisibility(VISIBLE);
        this.cardResp = cardResp;
        this.styleResp = cardResp.getCommodityStyle2();

        bgStyle = styleResp.getBgStyle();
        // Must be set before showCommodities, which pages the items by this value.
        singleLineCount = styleResp.getSingleLineCountValue();

        // 控制两个布局的间距
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().layoutContent.getLayoutParams();
        // Card margins arrive in dp and are converted to px.
        layoutParams.topMargin = DensityUtil.dp2px(context, cardResp.getMarginTop());
        layoutParams.leftMargin = DensityUtil.dp2px(context, cardResp.getHorizontalMargin());
        layoutParams.rightMargin = DensityUtil.dp2px(context, cardResp.getHorizontalMargin());
        getBinding().layoutContent.setLayoutParams(layoutParams);

        if (styleResp.isShowMore()) {
            getBinding().layoutMore.setVisibility(VISIBLE);
            getBinding().layoutMore.setOnClickListener(v -> CHomeCommodityGroupStyle3View.this.onMoreClick(v));
            getBinding().tvMore.setText(styleResp.getMoreText());
            // Colours are parsed only when present, since Color.parseColor rejects an empty
            // string.
            if (!TextUtils.isEmpty(styleResp.getMoreTextColor())) {
                getBinding().tvMore.setTextColor(Color.parseColor(styleResp.getMoreTextColor()));
            }
            if (styleResp.isShowMoreArrow()) {
                getBinding().ivMoreArrow.setVisibility(VISIBLE);
                ImageUtils.tintImageViewFromHex(getBinding().ivMoreArrow, styleResp.getMoreArrowColor());
                // The arrow's background is the arrow colour at 15% alpha.
                getBinding().ivMoreArrow.setBackground(ImageUtils.createSolidRoundRect(context, ImageUtils.withAlphaHex(0.15f, styleResp.getMoreArrowColor()), 0, 0, 9.5f));
            } else {
                getBinding().ivMoreArrow.setVisibility(GONE);
            }
        } else {
            getBinding().layoutMore.setVisibility(GONE);
        }
        if (styleResp.isTitleImage()) {
            getBinding().tvTitle.setVisibility(GONE);
            getBinding().ivTitle.setVisibility(VISIBLE);
            ImageLoader.loadStringSigned(context, styleResp.getTitleImage(), 0, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().ivTitle);
        } else {
            getBinding().tvTitle.setVisibility(VISIBLE);
            getBinding().ivTitle.setVisibility(GONE);
            getBinding().tvTitle.setText(TextUtils.isEmpty(styleResp.getTitleText()) ? titleText : styleResp.getTitleText());
            String titleTextColor = styleResp.getTitleTextColor();
            if (!TextUtils.isEmpty(titleTextColor)) {
                getBinding().tvTitle.setTextColor(Color.parseColor(titleTextColor));
            }
        }
        // Subtitles come from the same style; an empty list hides the flipper.
        setSubtitles(styleResp.getSubtitleInfoList(), styleResp.getSubtitleTextColor());

        float radius = cardResp.getBorderRadius();
        // Styles 1 to 3 show a gradient mask in the mask colour (white when unset), with a top
        // margin equal to the card radius in px.
        if (bgStyle == 1 || bgStyle == 2 || bgStyle == 3) {
            getBinding().bgMaskView.setVisibility(VISIBLE);
            ViewGroup.MarginLayoutParams bgMaskLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().bgMaskView.getLayoutParams();
            bgMaskLayoutParams.topMargin = DensityUtil.dp2px(context, radius);
            getBinding().bgMaskView.setLayoutParams(bgMaskLayoutParams);

            String bgMaskColor = TextUtils.isEmpty(styleResp.getBgMaskColor()) ? "#ffffff" : styleResp.getBgMaskColor();
            getBinding().bgMaskView.setGradientWithCorners(0, Color.parseColor(bgMaskColor), 0.4f, 0, 0, 0, DensityUtil.dp2px(context, radius), DensityUtil.dp2px(context, radius));
        } else {
            getBinding().bgMaskView.setVisibility(GONE);
        }

        ViewGroup.MarginLayoutParams mListLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().layoutList.getLayoutParams();
        // Every style except 3 insets the list by 5dp on the sides and bottom and shrinks its
        // corner radius by 2, so it fits inside the card's curve: radius 8 becomes 6, while 2 or
        // less is kept.
        if (bgStyle != 3) {
            mListLayoutParams.leftMargin = DensityUtil.dp2px(context, 5);
            mListLayoutParams.rightMargin = DensityUtil.dp2px(context, 5);
            mListLayoutParams.topMargin = 0;
            mListLayoutParams.bottomMargin = DensityUtil.dp2px(context, 5);
            getBinding().layoutList.setLayoutParams(mListLayoutParams);
            radius = radius > 2 ? radius - 2 : radius;
            getBinding().layoutList.setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0f, 0, radius));
        } else {
            // Style 3 lets the list fill the card with no margins and the full card radius on each
            // corner.
            mListLayoutParams.leftMargin = 0;
            mListLayoutParams.rightMargin = 0;
            mListLayoutParams.topMargin = 0;
            mListLayoutParams.bottomMargin = 0;
            getBinding().layoutList.setLayoutParams(mListLayoutParams);
            getBinding().layoutList.setBackground(ImageUtils.createSolidCornerDrawable(context, Color.WHITE, 0f, 0, radius, radius, radius, radius));
        }
    }
}

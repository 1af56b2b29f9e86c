/*
 * Shows one business-group block on the custom home page: a header (text or image title, flipping
 * subtitles, an optional "more" link), a background, and the business items either as swipeable
 * pages or as a horizontal list. bindData must run before setItems, because setItems reads the
 * style type, item, itemStyle and, for the list style, the adapter that bindData creates. For the
 * paged style, buildPages adds a copy of the last page in front and a copy of the first page at
 * the end. The pager listener, autoSlideRunnable and the tab listener all share currentPage and
 * pageCount to hide those copies and make the pages loop. Auto sliding runs as runnables posted on
 * a main-looper handler and pauses while the user touches the pager.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import res.R;
import app.util.TabIndicatorUtils;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessStyleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewCustomHomeBusinessGroupStyle1Binding;
import cn.calsaza.uikit.databinding.ViewCustomHomeCommodityGroupStyle3TabBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeBusinessGroupStyle1Adapter;
import cn.calsaza.uikit.ui.customHome.presenter.CustomHomeBusinessGroupPresenter;
import cn.calsaza.uikit.ui.customHome.presenter.CustomHomeTitlePresenter;
import cn.calsaza.uikit.ui.home.adapter.FuncPagerAdapter;
import cn.calsaza.uikit.ui.widget.bitmapTransformation.TopCropArcTransformation;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CHomeBusinessGroupStyle1View extends BaseBindingView<ViewCustomHomeBusinessGroupStyle1Binding> {
    /**
     * One presenter per pager page, including the two loop copies when there are several pages;
     * refreshText forwards site text to each of them.
     */
    private final List<CustomHomeBusinessGroupPresenter> presenters;
    private CHomeBusinessGroupStyle1Adapter adapter;
    private BaseActivity activity;
    private String title;
    private CustomHomeBusinessGroupResp item;
    private CustomHomeBusinessStyleResp itemStyle;
    private int itemCountPerRow;
    private int styleType;
    private FuncPagerAdapter pageAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Time in milliseconds between subtitle flips, applied in initView.
     */
    private final int flipInterval = 2000;
    /**
     * Delay in milliseconds between automatic page turns; also the idle time after the last touch
     * before auto sliding resumes.
     */
    private final int autoSlideBanner = 4000;

    /**
     * Created lazily by startAutoSlide and set to null by stopAutoSlide; both runnables stop when
     * they find it null.
     */
    private MainLooperHandler slideHandler;

    public CHomeBusinessGroupStyle1View(@NonNull Context context) {
        super(context);
        presenters = new ArrayList<>();
    }

    public CHomeBusinessGroupStyle1View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        presenters = new ArrayList<>();
    }

    public CHomeBusinessGroupStyle1View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presenters = new ArrayList<>();
    }
    @Override
    protected ViewCustomHomeBusinessGroupStyle1Binding createBinding() {
        // Inflates the layout attached to this view, so the binding root is already a child here.
        return ViewCustomHomeBusinessGroupStyle1Binding.inflate(LayoutInflater.from(context), this, true);
    }
    /**
     * Needed for navigation and preview hints; click handlers do nothing while it is null, and it
     * is passed to every real page presenter built afterwards.
     */
    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads the cached site text config and applies it before the views are set up, so title holds
     * its fallback before bindData uses it.
     */
    @Override
    public void initConfigBeforeView() {
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(siteConfig);
    }

    /**
     * Auto start is off so that flipping starts only from setSubtitles or startSubtitleFlipping,
     * which check that there are at least two subtitles.
     */
    @Override
    public void initView() {
        super.initView();
        getBinding().vfSubtitle.setAutoStart(false); // 禁止自动开始翻页
        getBinding().vfSubtitle.setFlipInterval(flipInterval); // 设置切换间隔
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // Falls back to the bundled string resource when no site config is available.
        title = siteConfig == null ? context.getString(R.string.business_group_title) : siteConfig.getTextTitle();

        // Only a text title is updated, and a non-empty title text from the style wins over the
        // site title; before bindData itemStyle is null, so only the fallback is stored.
        if (itemStyle != null && !itemStyle.isTitleImage() && getBinding() != null) {
            getBinding().tvTitle.setText(!TextUtils.isEmpty(itemStyle.getTitleText()) ? itemStyle.getTitleText() : title);
        }

        if (adapter != null) {
            adapter.refreshText(siteConfig);
        }

        // 父类构造时可能先于列表初始化被调用
        if (presenters != null && !presenters.isEmpty()) {
            for (CustomHomeBusinessGroupPresenter presenter : presenters) {
                if (presenter == null) continue;

                presenter.updateSiteText(siteConfig);
            }
        }
    }

    /**
     * 绑定数据：根据样式、背景、布局方式等展示模块
     */
    public void bindData(CustomHomeBusinessGroupResp item) {
        // Returns without changing any state when the binding is not there.
        if (getBinding() == null) return;

        // A missing item or missing default style hides the whole block and keeps the previous
        // item and style fields.
        if (item == null || item.getDefaultBusinessGroupInfo() == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        getBinding().getRoot().setVisibility(VISIBLE);
        this.item = item;
        this.itemStyle = item.getDefaultBusinessGroupInfo();
        this.styleType = itemStyle.getInteractionStyle();
        this.itemCountPerRow = itemStyle.getSingleLineCountValue();

        // Margins arrive in dp and are converted to pixels, e.g. a horizontal margin of 12 becomes
        // 12 dp on both the left and right sides.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getBinding().layoutContainer.getLayoutParams();
        lp.topMargin = DensityUtil.dp2px(context, item.getMarginTop());
        lp.leftMargin = DensityUtil.dp2px(context, item.getHorizontalMargin());
        lp.rightMargin = DensityUtil.dp2px(context, item.getHorizontalMargin());
        getBinding().layoutContainer.setLayoutParams(lp);

        /*** 更多 ***/
        if (itemStyle.isShowMore()) {
            // Color strings are parsed with Color.parseColor, which throws on text it cannot read,
            // so style colors must be in a form such as "#RRGGBB" or "#AARRGGBB".
            getBinding().layoutMore.setVisibility(VISIBLE);
            getBinding().layoutMore.setOnClickListener(this::onMoreClick);
            getBinding().tvMore.setText(itemStyle.getMoreText());
            if (!TextUtils.isEmpty(itemStyle.getMoreTextColor())) {
                getBinding().tvMore.setTextColor(Color.parseColor(itemStyle.getMoreTextColor()));
            }
            if (itemStyle.isShowMoreArrow()) {
                getBinding().ivMoreArrow.setVisibility(VISIBLE);
                ImageUtils.tintImageViewFromHex(getBinding().ivMoreArrow, itemStyle.getMoreArrowColor());
                // The arrow gets a pill background built from its own color with a 0.15 alpha
                // factor and a corner radius of 9.5.
                getBinding().ivMoreArrow.setBackground(
                        ImageUtils.createSolidRoundRect(
                                context,
                                ImageUtils.withAlphaHex(0.15f, itemStyle.getMoreArrowColor()),
                                0, Color.TRANSPARENT, 9.5f
                        ));
            } else {
                getBinding().ivMoreArrow.setVisibility(GONE);
            }
        } else {
            getBinding().layoutMore.setVisibility(GONE);
        }

        /*** 标题 ***/
        if (itemStyle.isTitleImage()) {
            // Image and text titles exclude each other; the view that is not used is hidden so
            // that a rebind with a different style leaves nothing behind.
            getBinding().tvTitle.setVisibility(GONE);
            getBinding().ivTitle.setVisibility(VISIBLE);
            ImageLoader.loadStringSigned(
                    context,
                    itemStyle.getTitleImage(),
                    0,
                    RoundedCornersTransformation.CornerType.ALL,
                    20,
                    Color.WHITE,
                    getBinding().ivTitle
            );
        } else {
            getBinding().tvTitle.setVisibility(VISIBLE);
            getBinding().ivTitle.setVisibility(GONE);
            getBinding().tvTitle.setText(TextUtils.isEmpty(itemStyle.getTitleText()) ? title : itemStyle.getTitleText());
            String titleColor = itemStyle.getTitleTextColor();
            if (!TextUtils.isEmpty(titleColor)) {
                getBinding().tvTitle.setTextColor(Color.parseColor(titleColor));
            }
        }

        /*** 副标题 ***/
        setSubtitles(itemStyle.getSubtitleInfoList(), itemStyle.getSubtitleTextColor());

        // The border radius is in dp; it moves the mask down and rounds its corners, and it is
        // reused below for the content background.
        float radius = item.getBorderRadius();
        if (itemStyle.getBgStyle() == 1 || itemStyle.getBgStyle() == 2 || itemStyle.getBgStyle() == 3) {
            // The mask is shown only for background styles 1 to 3, with white used when no mask
            // color is given; other styles hide it.
            getBinding().viewMask.setVisibility(VISIBLE);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().viewMask.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(context, radius);
            getBinding().viewMask.setLayoutParams(layoutParams);

            String bgColor = TextUtils.isEmpty(itemStyle.getBgMaskColor()) ? "#ffffff" : itemStyle.getBgMaskColor();
            getBinding().viewMask.setGradientWithCorners(
                    0, Color.parseColor(bgColor), 0.4f, 0, 0, 0,
                    DensityUtil.dp2px(context, radius), DensityUtil.dp2px(context, radius)
            );
        } else {
            getBinding().viewMask.setVisibility(GONE);
        }

        ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) getBinding().layoutContent.getLayoutParams();
        // Only interaction styles 1 and 2 are handled; any other value leaves the list, the pager
        // and the content margins as a previous bind left them.
        switch (styleType) {
            case 1:
                /*** 底部样式1：分页模式 ***/
                getBinding().rvBusiness.setVisibility(GONE);
                // Paged mode: the tab indicator is linked to the pager so that its tabs follow the
                // pager adapter, and buildPages later installs the adapter that holds the real
                // pages.
                getBinding().layoutPager.setVisibility(VISIBLE);

                pageAdapter = new FuncPagerAdapter();
                getBinding().vpBusiness.setAdapter(pageAdapter);
                getBinding().tabIndicator.setupWithViewPager(getBinding().vpBusiness);
                getBinding().vpBusiness.setOffscreenPageLimit(3);
                getBinding().vpBusiness.setScrollDuration(600);
                // The old listener is removed first, so repeated bindData calls do not stack
                // listeners.
                if (pageChangeListener != null) getBinding().vpBusiness.removeOnPageChangeListener(pageChangeListener);
                pageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }
                    @Override
                    public void onPageSelected(int position) {
                        currentPage = position;
                    }
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // The jump happens when a scroll settles or when a new drag starts, so the
                        // user never stays on a copy page. With pageCount 3, index 4 (copy of the
                        // first page) jumps to 1, and index 0 (copy of the last page) jumps to 3,
                        // both without animation.
                        if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
                            if (currentPage == pageCount + 1) {
                                // 用户滑到了最后一页，跳回真正的第一页
                                if (getBinding() != null) {
                                    getBinding().vpBusiness.setCurrentItem(1, false);
                                }
                            } else if (currentPage == 0) {
                                // 用户滑到了最前一页，跳去真正的最后一页
                                if (getBinding() != null) {
                                    getBinding().vpBusiness.setCurrentItem(pageCount, false);
                                }
                            }
                        }
                    }
                };
                getBinding().vpBusiness.addOnPageChangeListener(pageChangeListener);

                // Every touch event pauses auto sliding and restarts the resume timer.
                getBinding().vpBusiness.setOnTouchListener(this::onPagerTouch);

                // 1. 背景样式处理
                switch (itemStyle.getBgStyle()) {
                    // Style 2 insets the content by 5 dp on the sides and bottom and gives it a
                    // white card whose radius is 2 smaller when the radius is above 2: 8 becomes
                    // 6, while 2 stays 2.
                    case 2: { // 内边距白色卡片
                        lp1.leftMargin = DensityUtil.dp2px(context, 5);
                        lp1.rightMargin = DensityUtil.dp2px(context, 5);
                        lp1.topMargin = 0;
                        lp1.bottomMargin = DensityUtil.dp2px(context, 5);
                        getBinding().layoutContent.setLayoutParams(lp1);
                        // 圆角比外层略小
                        float correctedRadius = radius > 2 ? (radius - 2) : radius;
                        getBinding().layoutContent.setBackground(
                                ImageUtils.createSolidRoundRect(context, Color.WHITE, 0, Color.TRANSPARENT, correctedRadius)
                        );
                        break;
                    }

                    case 3: { // 白色圆角背景
                        lp1.leftMargin = 0;
                        lp1.rightMargin = 0;
                        lp1.topMargin = 0;
                        lp1.bottomMargin = 0;
                        getBinding().layoutContent.setLayoutParams(lp1);
                        getBinding().layoutContent.setBackground(ImageUtils.createSolidCornerDrawable(
                                context, Color.WHITE, 0, Color.TRANSPARENT, radius, radius, radius, radius
                        ));
                        break;
                    }

                    default: {
                        // Background styles other than 2 and 3 pull the content up by 10 dp and
                        // make its background transparent.
                        lp1.leftMargin = 0;
                        lp1.rightMargin = 0;
                        lp1.topMargin = DensityUtil.dp2px(context, -10);
                        lp1.bottomMargin = 0;
                        getBinding().layoutContent.setLayoutParams(lp1);
                        getBinding().layoutContent.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    }
                }
                break;
            case 2:
                /*** 底部样式2：横向列表模式 ***/
                getBinding().rvBusiness.setVisibility(VISIBLE);
                // List mode uses the same negative top margin as the default paged style.
                getBinding().layoutPager.setVisibility(GONE);
                getBinding().layoutContent.setBackgroundColor(Color.TRANSPARENT);
                lp1.leftMargin = 0;
                lp1.rightMargin = 0;
                lp1.topMargin = DensityUtil.dp2px(context, -10);
                lp1.bottomMargin = 0;
                getBinding().layoutContent.setLayoutParams(lp1);

                getBinding().rvBusiness.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // A new adapter is made on each bind and is the one setItems refreshes, so for
                // style 2 bindData must come first.
                adapter = new CHomeBusinessGroupStyle1Adapter(context, item, itemStyle);
                getBinding().rvBusiness.setAdapter(adapter);

                adapter.setOnClickItemListener(this::onItemClick);
                break;
        }
    }

    /**
     * Resets the resume timer on each touch; returning false lets the pager handle the touch
     * itself.
     */
    private boolean onPagerTouch(View view, MotionEvent motionEvent) {
        userTouching = true;
        if (slideHandler != null) {
            slideHandler.removeCallbacks(resumeSlideRunnable);
        }
        lastTouchTime = SystemClock.uptimeMillis();
        if (slideHandler != null) {
            slideHandler.postDelayed(resumeSlideRunnable, autoSlideBanner);
        }
        return false;
    }

    /**
     * While true, autoSlideRunnable does nothing and does not post itself again, so the chain
     * stops until resumeSlideRunnable restarts it.
     */
    private boolean userTouching = false;
    private boolean autoSlideStarted = false;
    private boolean hasMultiplePages = false;
    /**
     * Restarts auto sliding only if the last touch was at least 4000 ms and less than 5000 ms ago,
     * e.g. touched at t=10000 and run at t=14000 gives diff 0 and resumes.
     */
    private final Runnable resumeSlideRunnable = new Runnable() {
        @Override
        public void run() {
            if (slideHandler == null) return;
            long diff = SystemClock.uptimeMillis() - lastTouchTime - autoSlideBanner;
            if (diff < 1000 && diff >= 0) {
                userTouching = false;
                slideHandler.post(autoSlideRunnable);
            }
        }
    };
    /**
     * Uptime in milliseconds of the most recent touch on the pager.
     */
    private long lastTouchTime;

    /*
     *点击更多文字或箭头
     */
    private void onMoreClick(View view) {
        // Fast repeated taps are ignored, nothing happens without an activity, and in home preview
        // mode a hint replaces navigation.
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().layoutMore)) return;
        if (activity == null) return;

        if (AppPreferenceUtils.isDiyHomePreview(context)) {
            activity.showPreviewHint();
            return;
        }

        HomeLinkRouter.openLink(activity, itemStyle.getMoreLinkInfo(), itemStyle.getMoreLink());
    }

    /*
     * 点击列表项
     */
    private void onItemClick(int position, int type, String link) {
        // Position and type are not used; only the link is passed to the detail page.
        if (activity == null) return;

        if (AppPreferenceUtils.isDiyHomePreview(context)) {
            activity.showPreviewHint();
            return;
        }

        activity.openDetailPage(link);
    }

    /**
     * 设置商家项
     */
    public void setItems(List<CustomHomeBusinessGroupItemResp> items) {
        // Presenters are cleared first, so an empty or missing list also drops the old page
        // presenters.
        presenters.clear();

        if (getBinding() == null) return;

        if (items == null || items.isEmpty()) {
            getBinding().layoutContainer.setVisibility(GONE);
            return;
        }
        getBinding().layoutContainer.setVisibility(VISIBLE);

        // 根据交互样式设置数据
        if (styleType == 1) {
            // Style 1 rebuilds the pages and tabs; style 2 hands the items to the adapter made in
            // bindData; other styles only show the container.
            setupTabbedItems(items);
        } else if (styleType == 2) {
            // 横向列表样式 - 刷新适配器
            adapter.refresh(items);
        }

        // The background size depends on the measured container height, so it is set after the
        // next layout. The listener removes itself, which makes it run once for each setItems
        // call.
        getBinding().layoutContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getBinding().layoutContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int bgStyle = itemStyle.getBgStyle();
                ViewGroup.LayoutParams bgLayoutParams = getBinding().ivBg.getLayoutParams();
                // Style 4 covers the full height and the other styles cover 44% of it, e.g. a 500
                // px container gives a 220 px background.
                bgLayoutParams.height = bgStyle != 4 ? (int)(getBinding().layoutContainer.getHeight() * 0.44f) : getBinding().layoutContainer.getHeight();
                getBinding().ivBg.setLayoutParams(bgLayoutParams);

                float radius = item.getBorderRadius();
                // The image is used only when image mode is on and a URL is set; otherwise a
                // rounded color background is drawn, white by default.
                if (itemStyle.isBgImage() && !TextUtils.isEmpty(itemStyle.getBgImage())) {
                    getBinding().ivBg.setVisibility(VISIBLE);

                    // The radius is in dp and is converted to pixels; the top-crop arc transform
                    // runs before the rounded corners.
                    RoundedCornersTransformation corner = new RoundedCornersTransformation(
                            DensityUtil.dp2px(context, radius), 0,
                            RoundedCornersTransformation.CornerType.ALL);
                    RequestOptions requestOptions = new RequestOptions().transform(new TopCropArcTransformation(), corner);
                    ImageLoader.loadStringWithListener(
                            context,
                            itemStyle.getBgImage(),
                            requestOptions,
                            null,
                            getBinding().ivBg
                    );
                    // Clears the color background that an earlier pass through the else branch may
                    // have set; the else branch likewise clears a previous image.
                    getBinding().ivBg.setBackground(null);
                } else {
                    String bgColor = TextUtils.isEmpty(itemStyle.getBgColor()) ? "#ffffff" : itemStyle.getBgColor();
                    getBinding().ivBg.setBackground(ImageUtils.createColorRoundRect(context, bgColor, 0, "", radius));
                    getBinding().ivBg.setImageDrawable(null);
                }
            }
        });
    }

    /**
     * 重置翻页器
     */
    private void resetFlipper(ViewFlipper flipper) {
        // Stops flipping before removing the children so no flip animation runs on views that are
        // being removed.
        if (flipper == null) return;

        flipper.stopFlipping();
        flipper.removeAllViews();
        flipper.removeAllViewsInLayout();
    }

    /**
     * 设置副标题，多个时使用翻页器
     */
    public void setSubtitles(List<String> subtitles, String textColor) {
        // The flipper is reset every time, so one view is made for each subtitle, and an empty
        // list hides it.
        if (getBinding() == null) return;

        if (subtitles == null || subtitles.isEmpty()) {
            getBinding().vfSubtitle.setVisibility(GONE);
            resetFlipper(getBinding().vfSubtitle);
            return;
        }

        getBinding().vfSubtitle.setVisibility(VISIBLE);
        // The empty listener makes the flipper clickable, so taps on the subtitles are used up
        // there.
        getBinding().vfSubtitle.setOnClickListener(CHomeBusinessGroupStyle1View::onSubtitleClick);
        resetFlipper(getBinding().vfSubtitle);
        for (int i = 0; i < subtitles.size(); i++) {
            View subtitleView = new CustomHomeTitlePresenter(context, subtitles.get(i), textColor).getRootView();
            getBinding().vfSubtitle.addView(subtitleView);
        }
        // Flipping is started and then stopped again when there is only one child, so a single
        // subtitle stays still.
        getBinding().vfSubtitle.startFlipping();
        if (getBinding().vfSubtitle.getChildCount() <= 1) {
            getBinding().vfSubtitle.stopFlipping();
        }
    }

    // 拦截副标题区域的点击
    private static void onSubtitleClick(View view) {
    }

    /**
     * Safe to call at any time: with fewer than two subtitles it stops flipping.
     */
    public void startSubtitleFlipping() {
        if (getBinding() != null && getBinding().vfSubtitle.getChildCount() > 1) {
            getBinding().vfSubtitle.startFlipping();
        } else {
            stopSubtitleFlipping();
        }
    }

    public void stopSubtitleFlipping() {
        if (getBinding() != null) {
            getBinding().vfSubtitle.stopFlipping();
        }
    }

    /**
     * Number of real pages, not counting the two loop copies; real pages sit at pager indices 1 to
     * pageCount.
     */
    private int pageCount = 0;
    private void setupTabbedItems(@NonNull List<CustomHomeBusinessGroupItemResp> items) {
        // Removes old tabs before the new pager adapter is built, so the tabs can match the new
        // page count.
        if (getBinding() != null) getBinding().tabIndicator.removeAllTabs();

        // 创建分页
        buildPages(items);
        // A single page needs no dots: with itemCountPerRow 4, four items hide the indicator and
        // five show it.
        if (items.size() <= itemCountPerRow) {
            if (getBinding() != null) getBinding().tabIndicator.setVisibility(GONE);
        } else {
            if (getBinding() != null) {
                getBinding().tabIndicator.setVisibility(VISIBLE);

                setupTabs(getBinding().tabIndicator, pageAdapter);
                TabIndicatorUtils.setTabEndSpacing(context, getBinding().tabIndicator, 4);
            }
        }
    }

    /**
     * 按每页数量拆分分页，多页时首尾各加一个副本页用于循环滑动
     */
    private void buildPages(@NonNull List<CustomHomeBusinessGroupItemResp> items) {
        // Requires a positive itemCountPerRow, because the item count is divided by it.
        presenters.clear();
        List<View> pages = new ArrayList<>();
        List<View> realPages = new ArrayList<>();
        int size = items.size();
        // Example: 7 items with 3 per page gives 3 pages holding items 0–2, 3–5 and 6.
        int pageNum = (int) Math.ceil((float) size / itemCountPerRow);
        List<CustomHomeBusinessGroupItemResp> firstPageItems = new ArrayList<>();
        List<CustomHomeBusinessGroupItemResp> lastPageItems = new ArrayList<>();
        for (int page = 0; page < pageNum; page++) {
            int perPage = itemCountPerRow;
            // fullPages is 0 only for a last, partial page; at least one full page left means this
            // page takes exactly perPage items.
            int fullPages = (size - perPage * page) / perPage;
            int remainder = (size - perPage * page) % perPage;
            CustomHomeBusinessGroupPresenter presenter;
            if (fullPages == 0) {
                // 不满一页
                presenter = new CustomHomeBusinessGroupPresenter(context, page, item,
                        items.subList(perPage * page, perPage * page + remainder));
                presenter.setActivity(activity);
                realPages.add(presenter.getRootView());
                // The first and last page item lists are kept so that the loop copies can show the
                // same items.
                if (page == 0) {
                    firstPageItems = items.subList(0, remainder);
                } else if (page == pageNum - 1) {
                    lastPageItems = items.subList(itemCountPerRow * page, itemCountPerRow * page + remainder);
                }
            } else {
                int nextPage = page + 1;
                presenter = new CustomHomeBusinessGroupPresenter(context, page, item,
                        items.subList(page * perPage, perPage * nextPage));
                presenter.setActivity(activity);
                realPages.add(presenter.getRootView());
                if (page == 0) {
                    firstPageItems = items.subList(0, nextPage * itemCountPerRow);
                } else if (page == pageNum - 1) {
                    lastPageItems = items.subList(page * itemCountPerRow, nextPage * itemCountPerRow);
                }
            }
            presenters.add(presenter);
        }
        // pageCount counts only real pages, so with 7 items and 3 per page the pager gets 5 pages:
        // the last-page copy, three real pages and the first-page copy.
        pageCount = realPages.size();
        hasMultiplePages = pageCount > 1;
        // Both copies are always made but are added only when there are several pages. Copies do
        // not get the activity, unlike the real page presenters.
        CustomHomeBusinessGroupPresenter firstCopy = new CustomHomeBusinessGroupPresenter(context, 0, item, firstPageItems);
        CustomHomeBusinessGroupPresenter lastCopy = new CustomHomeBusinessGroupPresenter(context, pageCount - 1, item, lastPageItems);
        if (hasMultiplePages) {
            pages.add(lastCopy.getRootView());
            presenters.add(lastCopy);
        }
        pages.addAll(realPages);
        if (hasMultiplePages) {
            pages.add(firstCopy.getRootView());
            presenters.add(firstCopy);
        }
        // A new adapter is set each time, so the tabs and pages follow the new page list.
        pageAdapter = new FuncPagerAdapter();
        if (getBinding() != null) getBinding().vpBusiness.setAdapter(pageAdapter);
        pageAdapter.setViews(pages);
        // Goes back to the remembered page; the starting value 1 is the first real page once the
        // copies are in place.
        if (getBinding() != null) getBinding().vpBusiness.setCurrentItem(currentPage);
        if (hasMultiplePages) {
            startAutoSlide();
        }
    }

    /**
     * Needs auto sliding on in the style, several pages, and no chain already running; the first
     * turn comes after 4000 ms.
     */
    public void startAutoSlide() {
        if (itemStyle == null || !itemStyle.isAutoPageSlide()) return;

        if (autoSlideStarted || !hasMultiplePages) return;

        autoSlideStarted = true;
        if (slideHandler == null) {
            slideHandler = new MainLooperHandler(Looper.getMainLooper(), this);
        }
        // Only one chain is started; further calls return early until stopAutoSlide clears
        // autoSlideStarted.
        slideHandler.postDelayed(autoSlideRunnable, autoSlideBanner);
    }

    /**
     * Removes every pending callback and drops the handler, so both runnables stop at their next
     * check.
     */
    public void stopAutoSlide() {
        if (!autoSlideStarted) return;

        autoSlideStarted = false;
        if (slideHandler != null) {
            slideHandler.removeCallbacksAndMessages(null);
            slideHandler = null;
        }
    }
    /**
     * Only posted runnables are used on this handler, so handleMessage does nothing.
     */
    static class MainLooperHandler extends WeakReferenceHandler<CHomeBusinessGroupStyle1View> {
        public MainLooperHandler(Looper looper, CHomeBusinessGroupStyle1View reference) {
            super(looper, reference);
        }

        @Override
        protected void handleMessage(CHomeBusinessGroupStyle1View reference, Message msg) {

        }
    }
    /**
     * Pager index of the page being shown; the page listener and the auto-slide step both change
     * it.
     */
    private int currentPage = 1;
    /**
     * Turns the page every 4000 ms while nobody is touching the pager and there are several pages.
     */
    private final Runnable autoSlideRunnable = new Runnable() {
        @Override
        public void run() {
            if (slideHandler != null && !userTouching && hasMultiplePages) {
                // With pageCount 3 the steps are 1→2→3→4 and then 4→1; index 4 is the first-page
                // copy, reached with animation.
                currentPage = (currentPage % (pageCount + 1)) + 1;
                // Landing on 1 means the copy was just shown, so the pager jumps to the real first
                // page without animation and the next step runs at once to move on to page 2.
                if (currentPage == 1) {
                    // 到副本页 -> 无动画跳回真实第一页
                    if (getBinding() != null) getBinding().vpBusiness.setCurrentItem(currentPage, false);
                    // 立即再切到第2页（带动画）
                    slideHandler.post(this);
                } else {
                    if (getBinding() != null) getBinding().vpBusiness.setCurrentItem(currentPage, true);
                    slideHandler.postDelayed(this, autoSlideBanner);
                }
            }
        }
    };
    /**
     * 设置翻页tab
     */
    private void setupTabs(TabLayout tabLayout, PagerAdapter adapter) {
        // count includes the two copy pages, so tabs 0 and count−1 belong to copies.
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            ViewCustomHomeCommodityGroupStyle3TabBinding tabBinding = ViewCustomHomeCommodityGroupStyle3TabBinding.inflate(LayoutInflater.from(context), null, false);
            // Each tab view starts with the unselected color; copy tabs also inflate a view that
            // is never used.
            CHomeCommodityGroupStyle3View.TabIconStyler styler = new CHomeCommodityGroupStyle3View.TabIconStyler(context, tabBinding.getRoot());
            styler.applyColors(unselectedColor, selectedColor, false);

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // If a tab is missing, the method returns, so no selection listener is installed.
            if (tab == null) return;
            // 首尾为循环用的副本页，不显示指示点
            if (i == 0 || i == count - 1) {
                // Copy tabs get no custom view, so only the real pages show dots.
                tab.setCustomView(null);
            } else {
                tab.setCustomView(tabBinding.getRoot());
            }

            // 默认选中第二个tab
            if (i == 1) {
                // Tab 1 matches the first real page, so it starts out selected and highlighted.
                tab.select();
                styler.applyColors(unselectedColor, selectedColor, true);
            }
        }

        // The previous listener is removed so rebuilt tabs do not stack listeners.
        if (tabSelectedListener != null) tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabBinding = tab.getCustomView();
                // A copy tab has no dot of its own, so the real page it mirrors is highlighted
                // instead. With count 5, selecting tab 4 highlights tab 1, and selecting tab 0
                // highlights tab 3.
                if (tabLayout.getSelectedTabPosition() == count - 1) {
                    TabLayout.Tab t = tabLayout.getTabAt(1);
                    if (t != null) {
                        tabBinding = t.getCustomView();
                    } else {
                        tabBinding = null;
                    }
                } else if (tabLayout.getSelectedTabPosition() == 0) {
                    TabLayout.Tab t = tabLayout.getTabAt(count - 2);
                    if (t != null) {
                        tabBinding = t.getCustomView();
                    } else {
                        tabBinding = null;
                    }
                }
                if (tabBinding != null) {
                    TabStyleHolder holder = new TabStyleHolder(context, tabBinding);
                    holder.applyStyle(unselectedColor, selectedColor, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Copy tabs have no custom view, so unselecting one changes nothing.
                View tabBinding = tab.getCustomView();
                if (tabBinding != null) {
                    TabStyleHolder holder = new TabStyleHolder(context, tabBinding);
                    holder.applyStyle(unselectedColor, selectedColor, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }
    /**
     * Finds the tabIndicator image inside a tab view and colors it as the selected or unselected
     * dot.
     */
    static class TabStyleHolder {
        private final ImageView indicator;
        private final Context context;

        TabStyleHolder(@NonNull Context context, @NonNull View root) {
            this.context = context;
            this.indicator = root.findViewById(R.id.tabIndicator);
        }

        public void applyStyle(String unselectedColor, String selectedColor, boolean selected) {
            GradientDrawable bg;

            if (selected) {
                bg = ImageUtils.createSolidRoundRect(context, Color.parseColor(selectedColor), 0, Color.TRANSPARENT, 2);
            } else {
                bg = ImageUtils.createSolidRoundRect(context, Color.parseColor(unselectedColor), 0, Color.TRANSPARENT, 2);
            }
            // The dot is a 4 dp square with a corner radius of 2, in the selected or unselected
            // color.
            bg.setSize(DensityUtil.dp2px(context, 4), DensityUtil.dp2px(context, 4));
            indicator.setImageDrawable(bg);
        }
    }
    /**
     * ARGB hex strings read by Color.parseColor for the selected and unselected page dots.
     */
    private final String selectedColor = "#FFFF5719";
    private final String unselectedColor = "#FFCCCCCC";
}

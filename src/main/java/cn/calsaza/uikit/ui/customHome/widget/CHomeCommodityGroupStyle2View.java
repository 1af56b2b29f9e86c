/*
 * Renders one configurable home-page commodity group card. setCard reads the style: margins, the
 * "more" link, the title, subtitles, the mask and the content background. It then switches the
 * content to either a paged ViewPager (interactionStyle 1) or a horizontal RecyclerView
 * (interactionStyle 2). setItems then fills that content and, after layout, sizes and paints the
 * background image. In paged mode the items are cut into pages of columnCount, and a clone of the
 * last page is placed in front and a clone of the first page at the end, so swipes and auto
 * sliding loop. Each page gets a dot tab. A main-looper handler runs the auto slide every
 * autoSlideInterval ms, pauses it on touch and resumes it after a quiet interval; the runnables,
 * the page listener and the touch handler all share currentPage, pageCount, userTouching and
 * autoSlideStarted. setCard must run before setItems, because setItems branches on
 * interactionStyle and reads commodityStyle, cardResp and the adapters that setCard creates.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import res.AppResources;
import app.util.TabIndicatorUtils;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupCardResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityStyle2Resp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewCustomHomeCommodityGroupStyle2Binding;
import cn.calsaza.uikit.databinding.ViewCustomHomeCommodityGroupStyle3TabBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeCommodityGroupStyle2Adapter;
import cn.calsaza.uikit.ui.customHome.presenter.CommodityGroupStyle2Presenter;
import cn.calsaza.uikit.ui.customHome.presenter.CustomHomeTitlePresenter;
import cn.calsaza.uikit.ui.home.adapter.FuncPagerAdapter;
import cn.calsaza.uikit.ui.widget.bitmapTransformation.TopCropArcTransformation;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 自定义首页 商品组样式2 view
 */
public class CHomeCommodityGroupStyle2View extends BaseBindingView<ViewCustomHomeCommodityGroupStyle2Binding> {

    // 默认轮播间隔
    private final int autoFlipInterval = 2000;

    /**
     * Delay in ms between automatic page advances, and also the quiet period after the last touch
     * before auto sliding resumes.
     */
    private final int autoSlideInterval = 4000;

    // 选中颜色
    private final String orangeColor = "#FFFF5719";

    // 未选中颜色
    private final String grayColor = "#FFCCCCCC";

    // 标题文本
    private String titleText;

    // activity
    private BaseActivity activity;

    // 1：翻页 2：单商品组
    private int interactionStyle;

    /**
     * Style block of the card last accepted by setCard; it stays null until a card with a style-2
     * block arrives, which keeps startAutoSlide from starting.
     */
    private CustomHomeCommodityStyle2Resp commodityStyle;

    // 背景样式
    private int bgStyle;

    // 单行数量
    private int columnCount;

    /**
     * Card last accepted by setCard; the post-layout background code in setItems reads its border
     * radius.
     */
    private CustomHomeCommodityGroupCardResp cardResp;

    // 翻页适配器
    private FuncPagerAdapter pagerAdapter;

    // 单商品组适配器
    private CHomeCommodityGroupStyle2Adapter commodityAdapter;

    // 自动翻页 handler
    private ViewHandler handler;

    /**
     * Advances the pager one adapter position per run and reposts itself, so a single chain drives
     * sliding. It stops reposting when the handler is gone, the user is touching or there is only
     * one page. After a touch, resumeSlideRunnable starts a new chain.
     */
    private final Runnable autoSlideRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null && !userTouching && hasMultiplePages) {
                // Cycles through positions 1..pageCount+1. With pageCount 3, the positions run
                // 1→2→3→4, where 4 is the clone of the first page. Then (4 % 4) + 1 = 1, and from
                // the front clone 0 also gives 1.
                currentPage = (currentPage % (pageCount + 1)) + 1;
                // Landing on 1 means the view is on a clone, so it jumps without animation.
                // Posting again at once makes the next run animate 1→2 immediately, with no
                // doubled pause.
                if (currentPage == 1) {
                    if (getBinding() != null) {
                        getBinding().viewPager.setCurrentItem(currentPage, false);
                    }
                    handler.post(this);
                } else {
                    if (getBinding() != null) {
                        getBinding().viewPager.setCurrentItem(currentPage, true);
                    }
                    handler.postDelayed(this, autoSlideInterval);
                }
            }
        }
    };

    // 当前页
    private int currentPage = 1;

    // 页数
    private int pageCount = 0;

    // 自动翻页启动标志
    private boolean autoSlideStarted = false;

    // 是否有多页
    private boolean hasMultiplePages = false;

    // 是否正在滑动
    private boolean userTouching = false;

    // 触摸时间
    private long lastTouchTime;

    /**
     * onPageTouch posts this autoSlideInterval ms after each touch and cancels the previous one,
     * so it only fires once touches have stopped for the whole interval.
     */
    private final Runnable resumeSlideRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler == null) {
                return;
            }
            // Resumes once the 4000 ms window has passed. A touch at t and a run at t + 4300
            // gives timeDiff 300, and a run delayed to t + 5200 gives 1200; both resume sliding.
            long currentTime = SystemClock.uptimeMillis();
            // 计算当前时间与上次触摸时间的差值
            long timeDiff = currentTime - lastTouchTime - autoSlideInterval;

            // 当时间差值大于等于0时，执行此代码块
            if (timeDiff >= 0) {
                // Clearing the flag first lets autoSlideRunnable pass its guard, and posting
                // restarts the chain that stopped reposting while the user was touching.
                userTouching = false;
                handler.post(autoSlideRunnable);
            }
        }
    };

    // page view 列表
    private final List<CommodityGroupStyle2Presenter> pageViews = new ArrayList<>();

    // tab 选中监听器
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public CHomeCommodityGroupStyle2View(@NonNull Context context) {
        super(context);
    }

    public CHomeCommodityGroupStyle2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeCommodityGroupStyle2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Carries the slide runnables on the main looper. handleMessage is empty, so only posted
     * runnables do any work.
     */
    static class ViewHandler extends WeakReferenceHandler<CHomeCommodityGroupStyle2View> {

        public ViewHandler(Looper looper, CHomeCommodityGroupStyle2View mReference) {
            super(looper, mReference);
        }

        @Override
        protected void handleMessage(CHomeCommodityGroupStyle2View view, Message msg) {

        }
    }

    /**
     * Recolors the tabIndicator ImageView inside a tab's custom view. Each call builds a fresh 4
     * dp drawable from ImageUtils in the selected or unselected color.
     */
    static class DotIndicator {
        private final Context context;
        private final ImageView dotView;

        DotIndicator(@NonNull Context context, @NonNull View tabView) {
            this.context = context;
            dotView = tabView.findViewById(AppResources.IdRes.tabIndicator);
        }

        public void updateDot(String grayColor, String orangeColor, boolean isSelected) {
            if (isSelected) {
                GradientDrawable drawable = ImageUtils.createSolidRoundRect(context, Color.parseColor(orangeColor), 0, 0, 2);
                drawable.setSize(DensityUtil.dip2px(context, 4), DensityUtil.dip2px(context, 4));
                dotView.setImageDrawable(drawable);
            } else {
                GradientDrawable drawable = ImageUtils.createSolidRoundRect(context, Color.parseColor(grayColor), 0, 0, 2);
                drawable.setSize(DensityUtil.dip2px(context, 4), DensityUtil.dip2px(context, 4));
                dotView.setImageDrawable(drawable);
            }
        }
    }

    /**
     * 构建商品组2 页面
     *
     * @param items 商品组商品列表
     */
    private void buildPages(@NonNull List<CustomHomeCommodityGroupItemResp> items) {
        // pageViews is rebuilt from scratch, so refreshText only reaches the pages of the current
        // item list.
        pageViews.clear();
        List<View> views = new ArrayList<>();
        List<View> pageVs = new ArrayList<>();

        int dataSize = items.size();
        // Float division rounds up a partial last page, e.g. 7 items with columnCount 3 give
        // ceil(2.33) = 3 pages.
        int totalPages = (int) Math.ceil((float) dataSize / columnCount);

        List<CustomHomeCommodityGroupItemResp> firstPageList = new ArrayList<>();
        List<CustomHomeCommodityGroupItemResp> lastPageList = new ArrayList<>();

        for (int i = 0; i < totalPages; ++i) {
            // For page i, remaining counts the items from its first slot to the end. With 7 items
            // and 3 per page: i=0 leaves 7 (2 full, so a full page), i=1 leaves 4 (1 full, a full
            // page), and i=2 leaves 1 (0 full, a 1-item page).
            int remaining = dataSize - (i * columnCount);
            int fullPages = remaining / columnCount;
            int lastPageSize = remaining % columnCount;

            CommodityGroupStyle2Presenter pageView;

            // No full page is left, so this is the short tail page, holding only the lastPageSize
            // leftover items.
            if (fullPages == 0) {
                // 最后一页可能少于 columnCount
                pageView = new CommodityGroupStyle2Presenter(context, i, cardResp, items.subList(i * columnCount, i * columnCount + lastPageSize));
                pageView.setActivity(activity);
                pageVs.add(pageView.getRootView());

                // 第一页
                if (i == 0) {
                    // Only reached when the whole list fits in one short page, so the first page
                    // and the tail are the same slice.
                    firstPageList = items.subList(0, lastPageSize);
                } else if (i == totalPages - 1) {
                    lastPageList = items.subList(i * columnCount, i * columnCount + lastPageSize);
                }
            } else {
                // 完整的页面，每页 columnCount 个商品
                pageView = new CommodityGroupStyle2Presenter(context, i, cardResp, items.subList(i * columnCount, (i + 1) * columnCount));
                pageView.setActivity(activity);
                pageVs.add(pageView.getRootView());

                if (i == 0) {
                    firstPageList = items.subList(0, (i + 1) * columnCount);
                } else if (i == totalPages - 1) {
                    lastPageList = items.subList(i * columnCount, (i + 1) * columnCount);
                }
            }

            pageViews.add(pageView);
        }

        // pageCount counts only real pages; the adapter holds pageCount + 2 views once the clones
        // are added.
        pageCount = pageVs.size();
        hasMultiplePages = pageCount > 1;

        // 创建第一页和最后一页的视图，用于无限循环展示
        CommodityGroupStyle2Presenter firstPageView = new CommodityGroupStyle2Presenter(context, 0, cardResp, firstPageList);
        CommodityGroupStyle2Presenter lastPageView = new CommodityGroupStyle2Presenter(context, pageCount - 1, cardResp, lastPageList);

        // 循环： last - [first - last] - first
        if (hasMultiplePages) {
            // Adapter order becomes [clone of last, real 1..pageCount, clone of first]. Position 0
            // and position pageCount+1 are the clones, which is why currentPage starts at 1.
            views.add(lastPageView.getRootView());
            // The clones are also added to pageViews, so refreshText updates them too. pageViews
            // therefore lists the real pages first, then the clones, which is not adapter order.
            pageViews.add(lastPageView);
        }
        views.addAll(pageVs);

        if (hasMultiplePages) {
            views.add(firstPageView.getRootView());
            pageViews.add(firstPageView);
        }

        // 设置数据集
        pagerAdapter.setViews(views);
        if (getBinding() != null) {
            // ViewPager clamps an out-of-range item to the last index, so with a single page the
            // default currentPage of 1 still lands on page 0.
            getBinding().viewPager.setCurrentItem(currentPage);
        }
        // startAutoSlide returns early if sliding is already running or the style turns it off, so
        // calling it on every rebuild does not stack chains.
        if (hasMultiplePages) {
            startAutoSlide();
        } else {
            stopAutoSlide();
        }
    }

    /**
     * 重置翻牌器
     *
     * @param flipper 翻牌器
     */
    private void resetFlipper(ViewFlipper flipper) {
        if (flipper == null) {
            return;
        }
        // Flipping stops before the children are removed, so the flipper never animates a view
        // that is being taken out.
        flipper.stopFlipping();
        flipper.removeAllViews();
        flipper.removeAllViewsInLayout();
    }

    /**
     * 设置翻页指示点
     *
     * @param tabLayout tab 集合
     * @param adapter   适配器
     */
    private void setupTabs(TabLayout tabLayout, PagerAdapter adapter) {
        // The count includes the two clone pages, e.g. 5 tabs for 3 real pages.
        int count = adapter.getCount();
        int currentSelectPosition = 1;
        for (int i = 0; i < count; ++i) {
            // 加载 tab 布局文件
            ViewCustomHomeCommodityGroupStyle3TabBinding tabBinding = ViewCustomHomeCommodityGroupStyle3TabBinding.inflate(LayoutInflater.from(context), null, false);
            // Every tab is first styled in the unselected color; only the tab at position 1, the
            // first real page, is later restyled as selected.
            CHomeCommodityGroupStyle3View.TabIconStyler styler = new CHomeCommodityGroupStyle3View.TabIconStyler(context, tabBinding.getRoot());

            // 设置默认样式（普通Tab）
            styler.applyColors(grayColor, orangeColor, false);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                // A missing tab ends the method before the selection listener is installed.
                return;
            }
            // The clone tabs at both ends get no custom view, so only real pages show a dot.
            if (!(i == 0 || i == count - 1)) {
                tab.setCustomView(tabBinding.getRoot());
            } else {
                tab.setCustomView(null);
            }

            // 设置选中Tab样式
            if (i == currentSelectPosition) {
                tab.select();
                styler.applyColors(grayColor, orangeColor, true);
            }
        }

        // 设置 Tab 切换监听器（TabLayout 自带的监听器）
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View selectCustomView = tab.getCustomView();
                // The clone tabs have no dot, so the dot of the real page they mirror is lit
                // instead. With 5 tabs, selecting 4 lights tab 1 and selecting 0 lights tab 3.
                if (tabLayout.getSelectedTabPosition() == count - 1) {
                    TabLayout.Tab selectTab = tabLayout.getTabAt(currentSelectPosition);
                    if (selectTab != null) {
                        selectCustomView = selectTab.getCustomView();
                    } else {
                        selectCustomView = null;
                    }
                } else if (tabLayout.getSelectedTabPosition() == 0) {
                    TabLayout.Tab selectTab = tabLayout.getTabAt(count - 2);
                    if (selectTab != null) {
                        selectCustomView = selectTab.getCustomView();
                    } else {
                        selectCustomView = null;
                    }
                }
                if (selectCustomView != null) {
                    DotIndicator dot = new DotIndicator(context, selectCustomView);
                    dot.updateDot(grayColor, orangeColor, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clone tabs have a null custom view, so leaving one changes no dot.
                View unselectCustomView = tab.getCustomView();
                if (unselectCustomView != null) {
                    DotIndicator dot = new DotIndicator(context, unselectCustomView);
                    dot.updateDot(grayColor, orangeColor, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * 绑定副标题项
     *
     * @param subtitleInfoList       副标题列表
     * @param subtitleTextColorValue 副标题文本颜色
     */
    public void bindSubtitles(List<String> subtitleInfoList, String subtitleTextColorValue) {
        if (getBinding() == null) {
            return;
        }
        // A null or empty list hides the flipper and clears it; otherwise the old children are
        // replaced with one title view per string.
        if (subtitleInfoList != null && !subtitleInfoList.isEmpty()) {
            // 副标题布局展示
            getBinding().subtitleFlipper.setVisibility(VISIBLE);
            getBinding().subtitleFlipper.setOnClickListener(CHomeCommodityGroupStyle2View::onSubtitleClick);
            // 清除历史显示
            resetFlipper(getBinding().subtitleFlipper);
            // 添加新的显示项
            for (int i = 0; i < subtitleInfoList.size(); ++i) {
                CustomHomeTitlePresenter title = new CustomHomeTitlePresenter(context, subtitleInfoList.get(i), subtitleTextColorValue);
                View rootView = title.getRootView();
                getBinding().subtitleFlipper.addView(rootView);
            }
            // 开始显示
            getBinding().subtitleFlipper.startFlipping();
            // Flipping is started and then stopped again when there is at most one child, so a
            // single subtitle stays still.
            if (getBinding().subtitleFlipper.getChildCount() <= 1) {
                getBinding().subtitleFlipper.stopFlipping();
            }
        } else {
            getBinding().subtitleFlipper.setVisibility(GONE);
            resetFlipper(getBinding().subtitleFlipper);
        }
    }

    /**
     * 配置
     *
     * @param card card 数据
     */
    public void setCard(CustomHomeCommodityGroupCardResp card) {
        if (getBinding() == null) {
            return;
        }
        // A null card, or one without a style-2 block, hides the whole container and keeps every
        // field from the previous card.
        if (card != null && card.getCommodityStyle2() != null) {
            this.cardResp = card;
            // 类型对象
            commodityStyle = card.getCommodityStyle2();

            // 交互方式 1：翻页 2：单商品组
            interactionStyle = commodityStyle.getInteractionStyle();

            // 背景样式
            bgStyle = commodityStyle.getBgStyle();

            // 单行数量
            columnCount = commodityStyle.getSingleLineCountValue();

            // 容器上、左右边距
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) getBinding().containerLayout.getLayoutParams();
            marginLayoutParams.topMargin = DensityUtil.dip2px(context, card.getMarginTop());
            marginLayoutParams.leftMargin = DensityUtil.dip2px(context, card.getHorizontalMargin());
            marginLayoutParams.rightMargin = DensityUtil.dip2px(context, card.getHorizontalMargin());
            getBinding().containerLayout.setLayoutParams(marginLayoutParams);

            // 更多操作
            if (commodityStyle.isShowMore()) {
                getBinding().moreLayout.setVisibility(VISIBLE);
                getBinding().moreLayout.setOnClickListener(this::onMoreClick);
                // 更多文字
                getBinding().tvMore.setText(commodityStyle.getMoreText());
                if (!TextUtils.isEmpty(commodityStyle.getMoreTextColor())) {
                    getBinding().tvMore.setTextColor(Color.parseColor(commodityStyle.getMoreTextColor()));
                }
                // 更多箭头
                if (commodityStyle.isShowMoreArrow()) {
                    // 显示箭头
                    getBinding().ivMoreArrow.setVisibility(VISIBLE);
                    ImageUtils.tintImageViewFromHex(getBinding().ivMoreArrow, commodityStyle.getMoreArrowColor());
                    // The arrow background uses the arrow color at 15% alpha, so it shows as a
                    // faint tint behind the tinted arrow.
                    getBinding().ivMoreArrow.setBackground(ImageUtils.createSolidRoundRect(context, ImageUtils.withAlphaHex(0.15f, commodityStyle.getMoreArrowColor()), 0, 0, 9.5f));
                } else {
                    getBinding().ivMoreArrow.setVisibility(GONE);
                }
            } else {
                getBinding().moreLayout.setVisibility(GONE);
            }

            // 标题
            if (commodityStyle.isTitleImage()) {
                getBinding().tvTitle.setVisibility(GONE);
                getBinding().ivTitleImage.setVisibility(VISIBLE);
                ImageLoader.loadStringSigned(context, commodityStyle.getTitleImage(), 0, RoundedCornersTransformation.CornerType.ALL, 20, Color.WHITE, getBinding().ivTitleImage);
            } else {
                getBinding().tvTitle.setVisibility(VISIBLE);
                getBinding().ivTitleImage.setVisibility(GONE);
                // 标题
                getBinding().tvTitle.setText(TextUtils.isEmpty(commodityStyle.getTitleText()) ? titleText : commodityStyle.getTitleText());
                String titleTextColor = commodityStyle.getTitleTextColor();
                if (!TextUtils.isEmpty(titleTextColor)) {
                    getBinding().tvTitle.setTextColor(Color.parseColor(titleTextColor));
                }
            }

            // 副标题列表
            List<String> subtitleInfoList = commodityStyle.getSubtitleInfoList();
            String subtitleTextColor = commodityStyle.getSubtitleTextColor();
            bindSubtitles(subtitleInfoList, subtitleTextColor);

            float cardRadius = card.getBorderRadius();

            // 背景样式
            if (bgStyle == 1 || bgStyle == 2 || bgStyle == 3) {
                getBinding().maskView.setVisibility(VISIBLE);
                MarginLayoutParams ziLayoutParam = (MarginLayoutParams) getBinding().maskView.getLayoutParams();
                ziLayoutParam.topMargin = DensityUtil.dip2px(context, cardRadius);
                getBinding().maskView.setLayoutParams(ziLayoutParam);

                String bgMaskColorValue = TextUtils.isEmpty(commodityStyle.getBgMaskColor()) ? "#ffffff" : commodityStyle.getBgMaskColor();
                getBinding().maskView.setGradientWithCorners(0, Color.parseColor(bgMaskColorValue), 0.4f, 0, 0, 0, DensityUtil.dip2px(context, cardRadius), DensityUtil.dip2px(context, cardRadius));
            } else {
                getBinding().maskView.setVisibility(GONE);
            }

            // 内容视图
            MarginLayoutParams contentLayoutParams = (MarginLayoutParams) getBinding().contentLayout.getLayoutParams();
            // interactionStyle picks the content view; any value other than 1 or 2 leaves both the
            // pager and the recycler view as they were.
            if (interactionStyle == 1) {
                // 翻页
                getBinding().recyclerView.setVisibility(GONE);
                getBinding().pagerLayout.setVisibility(VISIBLE);

                // 页面适配器
                pagerAdapter = new FuncPagerAdapter();
                getBinding().viewPager.setAdapter(pagerAdapter);
                getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
                getBinding().viewPager.setOffscreenPageLimit(3);
                // 设置滚动持续时间
                getBinding().viewPager.setScrollDuration(600);
                getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // 手动滑动中
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // 更新当前页
                        currentPage = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // 滑动停止或开始拖动时，从首尾的假页跳到对应的真实页
                        if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
                            if (currentPage == pageCount + 1) {
                                // 当前是最后的假页，跳到第一页的真实页
                                if (getBinding() != null) {
                                    getBinding().viewPager.setCurrentItem(1, false);
                                }
                            } else if (currentPage == 0) {
                                // 当前是第一页的假页，跳到最后一页的真实页
                                if (getBinding() != null) {
                                    getBinding().viewPager.setCurrentItem(pageCount, false);
                                }
                            }
                        }
                    }
                });
                // The touch handler only records the touch and returns false, so the pager still
                // gets every event.
                getBinding().viewPager.setOnTouchListener(this::onPageTouch);

                MarginLayoutParams statusLayoutParam = (MarginLayoutParams) getBinding().pagerLayout.getLayoutParams();
                MarginLayoutParams tabLayoutParam = (MarginLayoutParams) getBinding().tabLayout.getLayoutParams();
                // Style 2 insets the content by 5 dp on the sides and bottom, style 3 fills the
                // card, and any other style uses no background and pulls the content up 10 dp.
                switch (bgStyle) {
                    default:
                        // 没有背景
                        contentLayoutParams.leftMargin = 0;
                        contentLayoutParams.rightMargin = 0;
                        contentLayoutParams.topMargin = DensityUtil.dip2px(context, -10F);
                        contentLayoutParams.bottomMargin = 0;
                        getBinding().contentLayout.setLayoutParams(contentLayoutParams);
                        getBinding().contentLayout.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    case 2:
                        // 内容卡片5间距
                        contentLayoutParams.leftMargin = DensityUtil.dip2px(context, 5);
                        contentLayoutParams.rightMargin = DensityUtil.dip2px(context, 5);
                        contentLayoutParams.topMargin = 0;
                        contentLayoutParams.bottomMargin = DensityUtil.dip2px(context, 5);
                        getBinding().contentLayout.setLayoutParams(contentLayoutParams);
                        // The inset card gets a slightly smaller radius so it sits inside the
                        // outer corners, e.g. 12 becomes 10. A radius of 2 or less is kept as is.
                        float radius = cardRadius > 2 ? cardRadius - 2 : cardRadius;
                        getBinding().contentLayout.setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0, 0, radius));
                        break;
                    case 3:
                        // 铺满、有背景
                        contentLayoutParams.leftMargin = 0;
                        contentLayoutParams.rightMargin = 0;
                        contentLayoutParams.topMargin = 0;
                        contentLayoutParams.bottomMargin = 0;
                        getBinding().contentLayout.setLayoutParams(contentLayoutParams);
                        getBinding().contentLayout.setBackground(ImageUtils.createSolidCornerDrawable(context, Color.WHITE, 0, 0,
                                cardRadius, cardRadius, cardRadius, cardRadius));
                        break;
                }
                // Both parameter objects are written back unchanged.
                getBinding().pagerLayout.setLayoutParams(statusLayoutParam);
                getBinding().tabLayout.setLayoutParams(tabLayoutParam);
            } else if (interactionStyle == 2) {
                // 单商品组
                getBinding().recyclerView.setVisibility(VISIBLE);
                getBinding().pagerLayout.setVisibility(GONE);

                contentLayoutParams.leftMargin = 0;
                contentLayoutParams.rightMargin = 0;
                contentLayoutParams.topMargin = DensityUtil.dip2px(context, -10F);
                contentLayoutParams.bottomMargin = 0;
                getBinding().contentLayout.setLayoutParams(contentLayoutParams);
                getBinding().contentLayout.setBackgroundColor(Color.TRANSPARENT);
                // 子页适配器
                getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                commodityAdapter = new CHomeCommodityGroupStyle2Adapter(context, card, card.getCommodityStyle2());
                getBinding().recyclerView.setAdapter(commodityAdapter);

                // Clicks from the list go through onItemClick, which handles preview mode and
                // opens the detail page.
                commodityAdapter.setOnClickItemListener((groupIdx, pos, url) -> onItemClick(groupIdx, pos, url));
            }
        } else {
            getBinding().containerLayout.setVisibility(GONE);
        }
    }

    /**
     * 点击商品操作
     *
     * @param groupItemIndex 商品索引
     * @param pos            位置
     * @param url            商品链接地址
     */
    private void onItemClick(int groupItemIndex, int pos, String url) {
        // Without an owning activity nothing happens; in home-preview mode a hint is shown instead
        // of opening the item's url.
        if (activity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                activity.showPreviewHint();
                return;
            }
            activity.openDetailPage(url);
        }
    }

    /**
     * 翻页手指触摸
     *
     * @param v     view
     * @param event 事件
     * @return 是否处理
     */
    private boolean onPageTouch(View v, MotionEvent event) {
        // 标记用户正在操作，autoSlideInterval 毫秒后若没有新的触摸就恢复自动翻页
        userTouching = true;
        // The handler only exists after startAutoSlide, so before that a touch just sets the flag
        // and timestamp.
        if (handler != null) {
            handler.removeCallbacks(resumeSlideRunnable);
        }
        // 记录当前时间，用于判断用户是否停止操作
        lastTouchTime = SystemClock.uptimeMillis();
        if (handler != null) {
            handler.postDelayed(resumeSlideRunnable, autoSlideInterval);
        }
        return false; // 返回 false 不消耗事件，允许 ViewPager 正常处理滑动
    }

    /**
     * 更多
     *
     * @param view view
     */
    private void onMoreClick(View view) {
        // The fast double click check stops a second tap from opening the link twice; preview mode
        // shows a hint instead of routing.
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().moreLayout)) {
            return;
        }
        if (activity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                activity.showPreviewHint();
                return;
            }
            HomeLinkRouter.openLink(activity, commodityStyle.getMoreLinkInfo(), commodityStyle.getMoreLink());
        }
    }

    /**
     * 副标题点击
     *
     * @param view view
     */
    private static void onSubtitleClick(View view) {

    }

    /**
     * 重新启动副标题
     */
    public void resumeSubtitles() {
        // The flipper restarts only with more than one subtitle; otherwise it is stopped, which
        // also covers a missing binding.
        if (getBinding() != null && getBinding().subtitleFlipper.getChildCount() > 1) {
            getBinding().subtitleFlipper.startFlipping();
        } else {
            stopSubtitles();
        }
    }

    /**
     * 启动自动翻页
     */
    public void startAutoSlide() {
        // 设置自动轮播
        // 是否自动翻页
        boolean isAutoSlider = commodityStyle != null && commodityStyle.isAutoPageSlide();
        // Sliding starts only once per start/stop cycle, and only when there are several pages and
        // the style enables auto paging.
        if (autoSlideStarted || !hasMultiplePages || !isAutoSlider) return;
        autoSlideStarted = true;
        if (handler == null) {
            // The handler is created lazily on the main looper, and stopAutoSlide drops it, so a
            // restart gets a new one.
            handler = new ViewHandler(Looper.getMainLooper(), this);
        }
        // The first advance waits one full interval, so a new page set stays on its first page for
        // 4000 ms.
        handler.postDelayed(autoSlideRunnable, autoSlideInterval);
    }

    /**
     * 停止副标题
     */
    public void stopSubtitles() {
        if (getBinding() != null) {
            getBinding().subtitleFlipper.stopFlipping();
        }
    }

    /**
     * 停止自动翻页
     */
    public void stopAutoSlide() {
        // Returns early when sliding was never started, which leaves the existing handler and any
        // pending resume untouched.
        if (!autoSlideStarted) return;
        autoSlideStarted = false;
        userTouching = false;
        if (handler != null) {
            // Clearing all callbacks cancels both pending runnables. The null handler makes each
            // of them return early until startAutoSlide creates a new one. userTouching is
            // cleared above.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void initConfigBeforeView() {
        // Loads the cached site text config before the views exist, so titleText is ready when a
        // card is bound.
        TextSiteConfigResp siteText = LanguageConfigCache.getSiteConfig(context);
        refreshText(siteText);
    }

    @Override
    public void initView() {
        super.initView();
        // The flipper is started by hand in bindSubtitles and resumeSubtitles, and cycles every
        // autoFlipInterval ms.
        getBinding().subtitleFlipper.setAutoStart(false);
        getBinding().subtitleFlipper.setFlipInterval(autoFlipInterval);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {
        // A null config falls back to the default title string resource.
        titleText = (siteConfigResp == null) ? context.getString(AppResources.StringRes2.default_title_text) : siteConfigResp.getTextTitle();
        // 类型对象
        if (commodityStyle != null) {
            // An image title has no text to update, so only the text title is refreshed.
            if (!commodityStyle.isTitleImage()) {
                if (getBinding() != null) {
                    // 标题
                    getBinding().tvTitle.setText(TextUtils.isEmpty(commodityStyle.getTitleText()) ? titleText : commodityStyle.getTitleText());
                }
            }
        }

        if (commodityAdapter != null) {
            commodityAdapter.refreshText(siteConfigResp);
        }

        // Pushes the new text to every built page, including the two loop clones.
        if (pageViews != null && !pageViews.isEmpty()) {
            for (CommodityGroupStyle2Presenter page : pageViews) {
                if (page == null) continue;
                page.refreshText(siteConfigResp);
            }
        }
    }

    /**
     * 标记拥有activity
     *
     * @param activity activity
     */
    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ViewCustomHomeCommodityGroupStyle2Binding createBinding() {
        // Inflates with this view as the parent and attaches the layout to it, so the layout
        // becomes this view's content.
        return ViewCustomHomeCommodityGroupStyle2Binding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setItems(List<CustomHomeCommodityGroupItemResp> itemList) {
        // pageViews is cleared before the binding check; in pager mode buildPages fills it again.
        pageViews.clear();
        if (getBinding() == null) {
            return;
        }
        // A null or empty list hides the container; a non-empty list shows it again even after an
        // earlier empty one.
        if (itemList != null && !itemList.isEmpty()) {
            getBinding().containerLayout.setVisibility(VISIBLE);
            // viewPager 布局
            if (interactionStyle == 1) {
                bindPagerStyle(itemList);
            } else if (interactionStyle == 2) {
                // Assumes setCard already ran with interactionStyle 2, which is what creates
                // commodityAdapter.
                commodityAdapter.refresh(itemList);
            }
            // 布局完成后再获取高度
            getBinding().contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 移除监听器
                    getBinding().contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // This runs once after the next layout, because the listener removes itself
                    // first. It reads commodityStyle and cardResp from setCard, because the
                    // container height is only known after measuring.
                    int mBgStyle = commodityStyle.getBgStyle();

                    // 设置背景图高度：样式4为容器高度，否则为容器高度44%
                    ViewGroup.LayoutParams params = getBinding().ivBg.getLayoutParams();
                    // Style 4 covers the full container; other styles cover its top 44%, e.g. a
                    // 500 px container gives a 220 px image.
                    if (mBgStyle == 4) {
                        params.height = getBinding().containerLayout.getHeight();
                    } else {
                        params.height = (int) (getBinding().containerLayout.getHeight() * 0.44f);
                    }
                    getBinding().ivBg.setLayoutParams(params);

                    // 设置背景
                    float cardRadius = cardResp.getBorderRadius();
                    // An image background is cropped and rounded to the card radius and the old
                    // drawable background is cleared. Otherwise a rounded solid color is drawn
                    // (white by default) and any previous image is removed.
                    if (commodityStyle.isBgImage() && !TextUtils.isEmpty(commodityStyle.getBgImage())) {
                        getBinding().ivBg.setVisibility(View.VISIBLE);
                        // 构造TopCropArcTransformation+RoundedCornersTransformation联合变换
                        RequestOptions options = new RequestOptions()
                                .transform(
                                        new TopCropArcTransformation(),
                                        new RoundedCornersTransformation(
                                                DensityUtil.dip2px(context, cardRadius),
                                                0,
                                                RoundedCornersTransformation.CornerType.ALL
                                        )
                                );
                        ImageLoader.loadStringWithListener(context, commodityStyle.getBgImage(), options, null, getBinding().ivBg);
                        getBinding().ivBg.setBackground(null);
                    } else {
                        String colorValue = TextUtils.isEmpty(commodityStyle.getBgColor()) ? "#ffffff" : commodityStyle.getBgColor();
                        Drawable dp = ImageUtils.createColorRoundRect(context, colorValue, 0, "", cardRadius);
                        getBinding().ivBg.setBackground(dp);
                        getBinding().ivBg.setImageDrawable(null);
                    }
                }
            });
        } else {
            getBinding().containerLayout.setVisibility(GONE);
        }
    }

    /**
     * 绑定viewPager模式
     *
     * @param itemList 商品列表
     */
    private void bindPagerStyle(@NonNull List<CustomHomeCommodityGroupItemResp> itemList) {
        if (getBinding() != null) {
            // Tabs are cleared before the pages are rebuilt, so no tabs are left over from the
            // previous list.
            getBinding().tabLayout.removeAllTabs();
        }
        buildPages(itemList);
        // Tabs are shown only when the items fill more than one page, e.g. with columnCount 3, 3
        // items hide them and 4 items show them.
        if (itemList.size() <= columnCount) {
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
    }
}

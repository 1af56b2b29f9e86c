/*
 * Builds a home-page marketing card. Each public bind method (bindBargain, bindFlash, bindPinTuan,
 * bindQiangGou) first lays out the header through bindHeader. It then calls applyCardStyle to
 * record line count, price style and card type, asks HomeApiClient for goods, and hands the result
 * to showGoods. showGoods shows either a horizontal RecyclerView (one goods per line) or a
 * ViewPager of presenter pages. When there are two or more pages, the pager gets a copy of the
 * last page in front and a copy of the first page at the end so auto-scroll can loop, and tabs act
 * as page dots. bindQiangGou loads sessions first; bindSession then either waits for the session
 * start or runs a per-second countdown whose expiry reloads the sessions. One main-looper handler
 * carries the countdown, auto-scroll and resume-after-touch callbacks, so stopAutoScroll, which
 * clears and drops it, stops all of them.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.HomeApiClient;
import cn.calsaza.nativeui.server.resp.CustomHomeBargainDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBargainResp;
import cn.calsaza.nativeui.server.resp.CustomHomeLinkInfoResp;
import cn.calsaza.nativeui.server.resp.CustomHomeFlashDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeFlashResp;
import cn.calsaza.nativeui.server.resp.CustomHomeMarketingResp;
import cn.calsaza.nativeui.server.resp.CustomHomePinTuanDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomePinTuanResp;
import cn.calsaza.nativeui.server.resp.CustomHomeQiangGouDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeQiangGouResp;
import cn.calsaza.nativeui.server.resp.FlashSaleChangCiResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewCustomHomeGroupNavTabBinding;
import cn.calsaza.uikit.databinding.ViewCustomHomeMarketingCommodityFullCardBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeMarketingFullSingleAdapter;
import cn.calsaza.uikit.ui.customHome.presenter.CustomHomeTitlePresenter;
import cn.calsaza.uikit.ui.customHome.presenter.MarketingFullMultiPresenter;
import cn.calsaza.uikit.ui.home.adapter.FuncPagerAdapter;
import cn.calsaza.uikit.ui.widget.bitmapTransformation.TopCropArcTransformation;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;

import error.ApiError;

import NetworkCallbacks.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Inflates its own layout through createBinding, and initView wires the pager and creates the
 * shared handler. The bind methods are meant to run after initView, because startCountDown posts
 * to that handler without creating it.
 */
public class CHomeMarketingFullCardView extends BaseBindingView<ViewCustomHomeMarketingCommodityFullCardBinding> {
    /**
     * Used for detail pages, link routing and the preview hint, and handed by buildPages to each
     * real page presenter when the pages are built.
     */
    private BaseActivity activity;                           //所属的Activity
    /**
     * Replaced by a new instance on each one-per-line showGoods call; refreshText forwards
     * language changes to whichever instance is current.
     */
    private CHomeMarketingFullSingleAdapter singleAdapter;   //单个的商品的适配器
    private FuncPagerAdapter pagerAdapter;                   //滚动更多商品时的适配器
    /**
     * Set only by bindQiangGou; the countdown expiry and bindSession read it to reload sessions
     * and goods.
     */
    private CustomHomeQiangGouResp qiangGouResp;             //用于再次刷新场次
    /**
     * Set only by bindQiangGou; the other bind methods use their client argument directly.
     */
    private HomeApiClient client;                            //Api
    /**
     * Holds the real-page presenters followed by the two loop copies; refreshText walks it, and
     * showGoods and buildPages empty it before rebuilding.
     */
    private final List<MarketingFullMultiPresenter> cardPresenters = new ArrayList<>();    // 商品的卡片

    //当前显示的模式
    /*
    * 1：活动 2：秒杀 3：拼团 4：砍价
    * */
    private int cardType;

    /**
     * The three bundle keys are prefixed with the class simple name; they carry one tick's hour,
     * minute and second from countDownRunnable to CountDownHandler inside the message Bundle.
     */
    private static final String KEY_HOUR = CHomeMarketingFullCardView.class.getSimpleName() + ".hour";
    private static final String KEY_MINUTE = CHomeMarketingFullCardView.class.getSimpleName() + ".minute";
    private static final String KEY_SECOND = CHomeMarketingFullCardView.class.getSimpleName() + ".second";

    //倒计时所用
    private static class CountDownHandler extends WeakReferenceHandler<CHomeMarketingFullCardView> {

        CountDownHandler(Looper looper, CHomeMarketingFullCardView view) {
            super(looper, view);
        }

        /**
         * Unpacks the Bundle written by countDownRunnable and repaints the digits; a missing key
         * reads as 0, and nothing happens when no view is passed in.
         */
        @Override
        protected void handleMessage(CHomeMarketingFullCardView view, Message message) {
            if (view == null) {
                return;
            }
            Bundle data = message.getData();
            int hour = data.getInt(KEY_HOUR, 0);
            int minute = data.getInt(KEY_MINUTE, 0);
            int second = data.getInt(KEY_SECOND, 0);
            view.updateCountDownText(hour, minute, second);
        }
    }

    //倒计时
    private final Runnable countDownRunnable = new Runnable() {
        // Runs once per second on the main looper while the count is 0 or more. With 3725 left it
        // computes 3725 / 3600 = 1 hour, 3725 / 60 % 60 = 2 minutes and 3725 % 60 = 5 seconds,
        // shown as 01:02:05. The value 0 is still displayed; the tick after that sees -1 and
        // reloads the sessions instead.
        @Override
        public void run() {
            // After stopAutoScroll has dropped the handler there is nothing to post to, so the
            // countdown ends here.
            if (handler == null) {
                return;
            }
            if (countDownMillis >= 0) {
                countingDown = true;
                //刷新当前时间
                int hour = (int) (countDownMillis / 60 / 60);
                int minute = (int) (countDownMillis / 60 % 60);
                int second = (int) (countDownMillis % 60);

                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_HOUR, hour);
                bundle.putInt(KEY_MINUTE, minute);
                bundle.putInt(KEY_SECOND, second);
                message.setData(bundle);
                // While the page is paused the text is not repainted, but the count below keeps
                // falling, so the digits are right again as soon as painting resumes.
                if (!pagePaused) {
                    handler.sendMessage(message);
                }

                //触发有效，启动下一次触发
                countDownMillis--;
                // Reposting by 1000 ms keeps one step per second; because the decrement comes
                // first, -1 is reached and the session reload runs one second after 00:00:00 was
                // shown.
                handler.postDelayed(this, 1000);
            } else {
                //已达触发时间，刷新场次和商品列表
                countingDown = false;
                // Clearing countingDown before the reload lets bindSession start a new countdown
                // for the next session; startCountDown would otherwise return early.
                handler.removeCallbacks(this);
                // Reloads with the client and response stored by bindQiangGou, the only place
                // those fields are set.
                loadFlashSessions(client, qiangGouResp);    //刷新场次
            }
        }
    };

    /**
     * Used both as the interval between automatic page turns and as the quiet time after the last
     * touch before auto-scroll resumes.
     */
    private final int autoScrollDelay = 3000;           //自动滚动延迟，单位（毫秒）
    /**
     * Shared by the countdown, session-start, auto-scroll and resume callbacks. It is created in
     * initView, or in startAutoScroll when absent, and set to null by stopAutoScroll.
     */
    private CountDownHandler handler;          //处理器，供倒计时和自动滚动使用
    /**
     * Set on the first tick and cleared only when the count drops below zero; while set,
     * startCountDown ignores new requests.
     */
    private boolean countingDown = false;      //标识是否在倒计时中
    private boolean pagePaused;                            // 页面是否已经被暂停
    /**
     * Decremented once per tick with ticks 1000 ms apart; going below 0 triggers the session
     * reload.
     */
    private long countDownMillis;              //当前倒计时时间，单位（秒）

    //自动滚动
    private int currentPage = 1;               //当前翻到第几页了
    /**
     * Set by buildPages to the number of real pages. When looping, the pager holds pageCount + 2
     * items: index 0 is a copy of the last page and index pageCount + 1 a copy of the first page.
     * That is why currentPage starts at 1, the first real page.
     */
    private int pageCount;                    //总页数（不包含两端补位的）
    /**
     * True only when buildPages produced more than one real page; the padding copies and the
     * auto-scroll both depend on it.
     */
    private boolean loopEnabled = false;               //是否可以循环滚动(只有在两页及以上数页才可以滚动)
    /**
     * Set by onUserTouch and cleared by resumeScrollRunnable; while true, autoScrollRunnable ends
     * without reposting.
     */
    private boolean userTouching = false;              //用户是否正在触碰分页
    /**
     * Guards startAutoScroll so that only one autoScrollRunnable chain is started; reset by
     * stopAutoScroll.
     */
    private boolean autoScrolling = false;             //是否在自动滚动中
    /**
     * Read on the SystemClock.uptimeMillis clock, the same clock resumeScrollRunnable compares
     * against.
     */
    private long lastTouchTime;                //上次用户触碰的时间
    /**
     * priceStyle and singleLineCount are stored by applyCardStyle before goods arrive; showGoods
     * and buildPages read them to pick the layout and split the pages.
     */
    private int priceStyle;                    //价格显示样式
    private int singleLineCount;               //单行显示的商品数

    //自动滚动每次延迟
    private final Runnable autoScrollRunnable = new Runnable() {
        // Advances with currentPage % (pageCount + 1) + 1. With 3 real pages the steps are 1, 2,
        // 3, 4, and from 4 (the copy of page 1) it wraps to 1. The wrap jumps without animation
        // and reposts at once so the next animated step follows; every other step waits
        // autoScrollDelay. Often the listener in initView has already snapped from 4 back to 1,
        // and the next step is then simply 1 to 2.
        @Override
        public void run() {
            // A touch, a missing handler or a single page ends the chain here; after a touch,
            // resumeScrollRunnable posts it again.
            if (handler != null && !userTouching && loopEnabled) {
                currentPage = (currentPage % (pageCount + 1)) + 1;
                if (currentPage == 1) {
                    if (getBinding() != null) {
                        getBinding().viewPager.setCurrentItem(currentPage, false);
                    }
                    handler.post(this);
                } else {
                    if (getBinding() != null) {
                        getBinding().viewPager.setCurrentItem(currentPage, true);
                    }
                    handler.postDelayed(this, autoScrollDelay);
                }
            }
        }
    };

    //用户停止滚动一段时间后，再次启动自动滚动
    private final Runnable resumeScrollRunnable = new Runnable() {
        // Posted by onUserTouch after autoScrollDelay. It clears userTouching and restarts the
        // chain with an immediate post, so the first automatic turn after a touch happens at once
        // rather than after a further delay.
        @Override
        public void run() {
            if (handler == null) {
                return;
            }
            // The callback posted by the latest touch runs at least autoScrollDelay after
            // lastTouchTime, which puts elapsed at 0 or more, however late it runs. Every touch
            // removes the previous callback, so scrolling resumes only after 3 s without a touch.
            long elapsed = SystemClock.uptimeMillis() - lastTouchTime - autoScrollDelay;
            if (elapsed >= 0) {
                userTouching = false;
                handler.post(autoScrollRunnable);
            }
        }
    };

    private String titleText;    //标题国际化文字（作为标题文字为空时的显示）
    private CustomHomeMarketingResp marketingResp;

    private final String highlightColor = "#FFFA2828";  //当前选中时的选项卡的颜色
    private TabLayout.OnTabSelectedListener tabIndicatorListener;

    public CHomeMarketingFullCardView(@NonNull Context context) {
        super(context);
    }

    public CHomeMarketingFullCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeMarketingFullCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        // Seeds titleText from the cached site config, so a header bound later can fall back to it
        // when its own title text is empty.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    protected ViewCustomHomeMarketingCommodityFullCardBinding createBinding() {
        // Inflates with attachToRoot set to true, so the layout becomes a child of this view.
        return ViewCustomHomeMarketingCommodityFullCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initView() {
        super.initView();

        //构造处理器
        handler = new CountDownHandler(Looper.getMainLooper(), this);

        //初始化副标题翻页和商品分页
        getBinding().subTitleFlipper.setAutoStart(false);
        getBinding().subTitleFlipper.setFlipInterval(2000);
        getBinding().viewPager.setOffscreenPageLimit(3);
        getBinding().viewPager.setScrollDuration(600);  // 自定义滚动速度
        // Together with onPageSelected, this keeps currentPage equal to the shown index and closes
        // the loop. Resting on, or starting to drag from, index pageCount + 1 (the copy of the
        // first page) jumps silently to 1. Index 0 (the copy of the last page) jumps to pageCount.
        // Both jumps land on a page with the same goods.
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Handling DRAGGING as well as IDLE covers a swipe that starts while a copy is
                // shown, not only a settled scroll.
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
            public void onPageSelected(int position) {
                currentPage = position;
            }
        });
        // onUserTouch returns false, so the pager still gets the gesture; the listener only pauses
        // auto-scroll.
        getBinding().viewPager.setOnTouchListener(this::onUserTouch);
        //关联选项卡和分页
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);

    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        //刷新各控件的文字
        this.titleText = (config == null ? context.getString(AppResources.StringRes2.defaultTitle) : config.getTextTitle());

        //设置标题文字(在标题图片被隐藏时才有用)
        if (getBinding() != null && marketingResp != null && !marketingResp.isTitleImage()) {
            // Applies only in text mode: an empty configured title falls back to the localized
            // titleText.
            getBinding().titleTextView.setText(TextUtils.isEmpty(marketingResp.getTitleText()) ? titleText : marketingResp.getTitleText());
        }

        // Language changes are pushed to the current adapter and to every page presenter,
        // including the two loop copies.
        if (singleAdapter != null) {
            singleAdapter.refreshText(config);
        }

        if (cardPresenters != null && !cardPresenters.isEmpty()) {
            for (MarketingFullMultiPresenter presenter : cardPresenters) {
                if (null == presenter) {
                    continue;
                }
                presenter.refreshText(config);
            }
        }
    }

    /**
     * 用户对滚动条有操作
     */
    @SuppressLint("ClickableViewAccessibility")
    private boolean onUserTouch(View v, MotionEvent event) {
        // Every touch event, including each move, restarts the quiet period: the pending resume
        // callback is removed, lastTouchTime is refreshed and the callback is posted again
        // autoScrollDelay ms later.
        userTouching = true;
        if (handler != null) {
            handler.removeCallbacks(resumeScrollRunnable);
        }
        lastTouchTime = SystemClock.uptimeMillis();
        if (handler != null) {
            handler.postDelayed(resumeScrollRunnable, autoScrollDelay);
        }
        return false;
    }

    //选择页面
    private void setupTabIndicators(TabLayout tabLayout, PagerAdapter adapter) {
        // count includes the two padding pages when looping, so 3 real pages give 5 tabs. Tabs 0
        // and 4 get no custom view, tabs 1 to 3 get an indicator, and tab 1 is selected and
        // highlighted. A missing tab ends the setup early, before the listener is registered.
        int count = adapter.getCount();
        for (int i = 0; i < count; ++i) {
            ViewCustomHomeGroupNavTabBinding tabIndicatorBinding = ViewCustomHomeGroupNavTabBinding.inflate(LayoutInflater.from(context), null, false);
            TabIndicator tabIndicator = new TabIndicator(context, tabIndicatorBinding.getRoot());
            tabIndicator.setIndicatorState(highlightColor, false);
            TabLayout.Tab currentTab = tabLayout.getTabAt(i);
            if (currentTab == null) {
                return;
            }
            if (i == 0 || i == count - 1) {
                currentTab.setCustomView(null);
            } else {
                currentTab.setCustomView(tabIndicatorBinding.getRoot());
            }
            if (i == 1) {
                currentTab.select();
                tabIndicator.setIndicatorState(highlightColor, true);
            }
        }
        // Removing the previous listener keeps one listener per build, so earlier builds don't
        // also repaint indicators.
        if (tabIndicatorListener != null) {
            tabLayout.removeOnTabSelectedListener(tabIndicatorListener);
        }
        tabIndicatorListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a padding tab (this happens while the pager shows a copy) highlights
                // the real tab with the same goods: the last tab maps to tab 1 and tab 0 maps to
                // tab count - 2.
                View customView = tab.getCustomView();
                if (tabLayout.getSelectedTabPosition() == (count - 1)) {
                    //如果选中了最后一项，对应的是第1项
                    TabLayout.Tab firstTab = tabLayout.getTabAt(1);
                    if (firstTab != null) {
                        customView = firstTab.getCustomView();
                    } else {
                        customView = null;
                    }
                } else if (tabLayout.getSelectedTabPosition() == 0) {
                    //如果选中了第0项，对应的是倒数第2项
                    TabLayout.Tab lastTab = tabLayout.getTabAt(count - 2);
                    if (lastTab != null) {
                        customView = lastTab.getCustomView();
                    } else {
                        customView = null;
                    }
                }
                if (customView == null) {
                    return;
                }
                (new TabIndicator(context, customView)).setIndicatorState(highlightColor, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Padding tabs have no custom view, so unselecting them changes nothing.
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                (new TabIndicator(context, customView)).setIndicatorState(highlightColor, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabIndicatorListener);
    }

    /**
     * 用户点击某个商品时
     */
    private void onGoodsClick(int titleID, int id, String uri) {
        // Opens the detail page for uri through the owning activity; in DIY home preview mode only
        // the preview hint is shown. Nothing happens before setPossessActivity has been called.
        if (activity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                activity.showPreviewHint();
                return;
            }
            activity.openDetailPage(uri);
        }
    }

    /**
     * 用户点击更多按钮时
     */
    private void onMoreClick(CustomHomeMarketingResp resp, View view) {
        // Returns when the binding is gone or the more area was tapped twice too quickly.
        if (getBinding() == null
                || CommonUtil.isFastDoubleClick(getBinding().moreLayout)) {
            return;
        }
        if (activity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                activity.showPreviewHint();
                return;
            }
            // The link info and the raw link are passed together to HomeLinkRouter, which opens
            // the target.
            CustomHomeLinkInfoResp moreLinkType = resp.getMoreLinkInfo();
            String moreLink = resp.getMoreLink();
            HomeLinkRouter.openLink(activity, moreLinkType, moreLink);
        }
    }

    /**
     * 秒杀开始时
     */
    private void onFlashStart() {
        // Passing -1 makes the first tick find a negative count, so the sessions are reloaded
        // straight away. While another countdown is still running, the call is ignored.
        startCountDown(-1);
    }

    /**
     * 绑定标题栏、背景、副标题和更多按钮
     */
    private void bindHeader(CustomHomeMarketingResp resp) {
        // A null response hides the whole card. Otherwise it stores marketingResp for refreshText
        // and applies margins, background mask, title, subtitle area and more button.
        // applyCardStyle, called right after by every bind method, may override the subtitle and
        // countdown visibility set here.
        if (getBinding() == null) {
            return;
        }
        if (resp == null) {
            getBinding().rootCard.setVisibility(GONE);
            return;
        }
        marketingResp = resp;

        //设置边距
        MarginLayoutParams layoutParams = (MarginLayoutParams) getBinding().rootCard.getLayoutParams();
        // Margins from the response are in dp and converted to pixels; left and right share the
        // horizontal value.
        layoutParams.leftMargin = DensityUtil.dpToPx(context, resp.getHorizontalMargin());
        layoutParams.rightMargin = DensityUtil.dpToPx(context, resp.getHorizontalMargin());
        layoutParams.topMargin = DensityUtil.dpToPx(context, resp.getMarginTop());
        getBinding().rootCard.setLayoutParams(layoutParams);

        float radius = resp.getBgBorderRadius();

        //设置背景
        int bgStyle = resp.getBgStyleValue();
        // Background styles 1 and 2 show the mask, moved down by the corner radius in dp, and an
        // empty mask color falls back to white; other styles hide the mask.
        if (bgStyle == 1 || bgStyle == 2) {
            getBinding().bgMask.setVisibility(VISIBLE);
            //重新设置弧度
            MarginLayoutParams layoutParamsR = (MarginLayoutParams) getBinding().bgMask.getLayoutParams();
            layoutParamsR.topMargin = DensityUtil.dpToPx(context, radius);
            getBinding().bgMask.setLayoutParams(layoutParamsR);

            String maskColorString = (TextUtils.isEmpty(resp.getBgMaskColor()) ? "#ffffff" : resp.getBgMaskColor());
            getBinding().bgMask.setGradientWithCorners(0, Color.parseColor(maskColorString), 0.4f, 0, 0, 0, DensityUtil.dpToPx(context, radius), DensityUtil.dpToPx(context, radius));
        } else {
            getBinding().bgMask.setVisibility(GONE);
        }

        //设置标题文字(在标题图片不被显示时才有用)
        if (resp.isTitleImage()) {
            // Image titles load into titleImage and hide the text. Otherwise the text view shows
            // the configured title or titleText, and a title color is applied only when one is
            // given. Color.parseColor throws on a malformed color string.
            getBinding().titleTextView.setVisibility(GONE);
            getBinding().titleImage.setVisibility(VISIBLE);
            ImageLoader.loadStringSigned(context, resp.getTitleImage(), 0, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().titleImage);
        } else {
            getBinding().titleTextView.setVisibility(VISIBLE);
            getBinding().titleImage.setVisibility(GONE);
            getBinding().titleTextView.setText(TextUtils.isEmpty(resp.getTitleText()) ? titleText : resp.getTitleText());
            String titleTextColor = resp.getTitleColor();
            if (!TextUtils.isEmpty(titleTextColor)) {
                getBinding().titleTextView.setTextColor(Color.parseColor(titleTextColor));
            }
        }

        //设置副标题
        int subTitleType = resp.getSubTitleType();
        // Subtitle types 1 and 2 reveal the flipper; the countdown and session title start hidden
        // for every type and are shown later by applyCardStyle and bindSession.
        if (subTitleType == 1 || subTitleType == 2) {
            getBinding().subTitleFlipper.setVisibility(VISIBLE);
            getBinding().countDownLayout.setVisibility(GONE);
            getBinding().sessionTitleText.setVisibility(GONE);
        } else {
            getBinding().subTitleFlipper.setVisibility(GONE);
            getBinding().countDownLayout.setVisibility(GONE);
            getBinding().sessionTitleText.setVisibility(GONE);
        }

        //设置更多按钮
        if (resp.isShowMore()) {
            // The arrow is tinted with the arrow color over a background of the same color at 15%
            // alpha; a click goes through onMoreClick with this response.
            getBinding().moreLayout.setVisibility(VISIBLE);
            getBinding().moreText.setText(resp.getMoreText());
            String textColor = resp.getMoreTextColor();
            if (!TextUtils.isEmpty(textColor)) {
                getBinding().moreText.setTextColor(Color.parseColor(textColor));
            }
            String arrowColor = resp.getMoreArrowColor();
            ImageUtils.tintImageViewFromHex(getBinding().moreArrowImage, arrowColor);   //显示颜色
            getBinding().moreArrowImage.setBackground(ImageUtils.createSolidRoundRect(context, ImageUtils.withAlphaHex(0.15f, arrowColor), 0, 0, 9.5f)); //背景
            getBinding().moreArrowImage.setVisibility(resp.isShowMoreArrow() ? VISIBLE : GONE);
            getBinding().moreLayout.setOnClickListener((v) -> onMoreClick(resp, v));
        } else {
            getBinding().moreLayout.setVisibility(GONE);
        }

    }

    /**
     * 显示秒杀场次并启动倒计时
     */
    private void bindSession(FlashSaleChangCiResp changCiResp) {

        // A null session reads all three times as 0, which takes the countdown branch with endTime
        // - nowTime = 0. startCountDown ignores 0, so only the goods load, with a null session id.
        // Times are in seconds.
        long nowTime = changCiResp == null ? 0 : changCiResp.getNowTime();
        long startTime = changCiResp == null ? 0 : changCiResp.getStartTime();
        long endTime = changCiResp == null ? 0 : changCiResp.getEndTime();

        //未到开始时间
        if (nowTime < startTime) {
            // Before the start, the session title is shown and onFlashStart is scheduled after the
            // gap: now 100 and start 160 give 1000 × 60 = 60000 ms. changCiResp is non-null here,
            // since a null one gives equal times.
            if (getBinding() != null) {
                getBinding().countDownLayout.setVisibility(GONE);
                getBinding().sessionTitleText.setVisibility(VISIBLE);
                getBinding().sessionTitleText.setText(changCiResp.getTitle());
            }

            //到开始时间后触发{@link onFlashStart()}
            if (handler != null) {
                handler.postDelayed(this::onFlashStart, 1000 * (startTime - nowTime));
            }
        } else {
            //已到时间，显示距结束的倒计时
            if (getBinding() != null) {
                getBinding().sessionTitleText.setVisibility(GONE);
                getBinding().countDownLayout.setVisibility(VISIBLE);
            }
            // After the start, the countdown runs to the end: end 500 and now 380 give 120, shown
            // as 00:02:00. If a countdown is already running, it keeps going and this value is
            // dropped.
            startCountDown(endTime - nowTime);
        }

        //加载该场次的商品
        loadGoodsWithChangci(client, qiangGouResp, (changCiResp == null ? null : changCiResp.getChangci()));
    }

    //刷新商品
    private void loadGoodsWithChangci(HomeApiClient client, CustomHomeQiangGouResp resp, String changci) {
        // Loads the goods for one session; a failure passes null to showGoods, which hides the
        // card. resp must not be null, since its data config is read before the request.
        client.loadQiangGouCommodities(resp, resp.getDataConfig(), changci, new ResultCallback<List<Object>, ApiError>() {
            @Override
            public void onFail(ApiError e) {
                showGoods(resp, null);
            }

            @Override
            public void onSuccess(List<Object> response) {
                showGoods(resp, response);
            }
        });
    }

    //加载场次
    private void loadFlashSessions(HomeApiClient client, CustomHomeQiangGouResp resp) {
        // A null or empty list leaves the card as it is, with no goods request; a failure still
        // loads goods, with the session id "-1".
        client.loadFlashSaleChangCiList(new ResultCallback<List<FlashSaleChangCiResp>, ApiError>() {
            @Override
            public void onFail(ApiError e) {
                loadGoodsWithChangci(client, resp, "-1");
            }

            @Override
            public void onSuccess(List<FlashSaleChangCiResp> response) {
                if (response == null || response.isEmpty())return;

                FlashSaleChangCiResp first = response.get(0);
                long nowTime = first == null ? 0 : first.getNowTime();
                long endTime = first == null ? 0 : first.getEndTime();
                //当前时间大于第一个场次的结束时间，取第二个场次
                if (nowTime >= endTime) {
                    // When the first session has ended (now 1200, end 1000), the second is used.
                    // With only one session, null is passed, which loads goods without a session
                    // id and starts no countdown.
                    bindSession(response.size() > 1 ? response.get(1) : null);
                } else {
                    bindSession(first);
                }
            }
        });
    }

    /**
     * 设置最外层的卡片样式
     *
     * @param singleLineCount 单行显示的商品数
     * @param priceStyle      价格显示样式
     * @param cardType        卡片类型
     */
    private void applyCardStyle(int singleLineCount, int priceStyle, int cardType, CustomHomeMarketingResp resp) {
        // The layout fields are stored before the binding check, because showGoods and buildPages
        // read them when the goods arrive even if the styling here is skipped.
        this.singleLineCount = singleLineCount;
        this.priceStyle = priceStyle;
        this.cardType = cardType;
        if (getBinding() == null) {
            return;
        }
        //设置卡片外样式(单行显示两个时，强制使用样式3)
        int cardStyle = singleLineCount == 2 ? 3 : resp.getBgStyleValue();

        //设置背景
        float radius = resp.getBgBorderRadius();

        //设置外边距
        MarginLayoutParams layoutParamsC = (MarginLayoutParams) getBinding().cardContainer.getLayoutParams();
        // singleLineCount 2 forces style 3. Style 2 insets the white card by 5 dp on every side,
        // with corners 4 below the radius. Style 3 only draws a white card with all four corners
        // at the radius. Style 1 removes horizontal margins and adds 5 dp at the bottom. Other
        // values leave the container unchanged.
        switch (cardStyle) {
            case 2:
                layoutParamsC.leftMargin = DensityUtil.dpToPx(context, 5);
                layoutParamsC.rightMargin = DensityUtil.dpToPx(context, 5);
                layoutParamsC.bottomMargin = DensityUtil.dpToPx(context, 5);
                layoutParamsC.topMargin = DensityUtil.dpToPx(context, 5);
                getBinding().cardContainer.setLayoutParams(layoutParamsC);

                getBinding().cardContainer.setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0, 0, radius - 4));
                break;
            case 3:

                getBinding().cardContainer.setBackground(ImageUtils.createSolidCornerDrawable(context, Color.WHITE, 0, 0, radius, radius, radius, radius));
                break;
            case 1:
                layoutParamsC.leftMargin = 0;
                layoutParamsC.rightMargin = 0;
                layoutParamsC.bottomMargin = DensityUtil.dpToPx(context, 5);
                getBinding().cardContainer.setLayoutParams(layoutParamsC);
                break;
            default:
                break;
        }

        //设置倒计时和副标题
        if (cardType == 2) {
            // Only bindQiangGou passes card type 2, so the cast holds. The countdown replaces the
            // flipper, and each configured color is applied to the digits, the session title and
            // the dividers. Every other type shows the flipper, whatever subtitle type bindHeader
            // saw.
            getBinding().subTitleFlipper.setVisibility(GONE);
            getBinding().countDownLayout.setVisibility(VISIBLE);
            CustomHomeQiangGouResp resp1 = (CustomHomeQiangGouResp) resp;
            //设置颜色
            String countDownTextColor = resp1.getCountDownTextColor();
            String countDownBgColor = resp1.getCountDownBgColor();
            String countDownDividerColor = resp1.getCountDownDividerColor();

            if (!TextUtils.isEmpty(countDownTextColor)) {
                getBinding().hourText.setTextColor(Color.parseColor(countDownTextColor));
                getBinding().minuteText.setTextColor(Color.parseColor(countDownTextColor));
                getBinding().secondText.setTextColor(Color.parseColor(countDownTextColor));
                getBinding().sessionTitleText.setTextColor(Color.parseColor(countDownTextColor));
            }

            if (!TextUtils.isEmpty(countDownBgColor)) {
                getBinding().hourText.setBackground(ImageUtils.createColorRoundRect(context, countDownBgColor, 0, "", 3.5f));
                getBinding().minuteText.setBackground(ImageUtils.createColorRoundRect(context, countDownBgColor, 0, "", 3.5f));
                getBinding().secondText.setBackground(ImageUtils.createColorRoundRect(context, countDownBgColor, 0, "", 3.5f));
                getBinding().sessionTitleText.setBackground(ImageUtils.createColorRoundRect(context, countDownBgColor, 0, "", 3.5f));
            }

            if (!TextUtils.isEmpty(countDownDividerColor)) {
                getBinding().hourDivider.setTextColor(Color.parseColor(countDownDividerColor));
                getBinding().minuteDivider.setTextColor(Color.parseColor(countDownDividerColor));
            }
        } else {
            getBinding().subTitleFlipper.setVisibility(VISIBLE);
            getBinding().countDownLayout.setVisibility(GONE);
        }
    }

    //设置所属的Activity
    public void setPossessActivity(BaseActivity activity) {
        // Needs to be set before goods arrive, because buildPages hands it to the real page
        // presenters at build time; clicks read it later.
        this.activity = activity;
    }

    /**
     * Called from the load callbacks, with null on failure. Null or empty goods hide the card and
     * preset its height to 99 dp plus the transparent border. Otherwise one goods per line gives a
     * horizontal list and more gives the pager, and a one-shot layout listener sizes the card and
     * its background from the measured container.
     */
    public void showGoods(CustomHomeMarketingResp resp, List<Object> goodsList) {
        //清空
        cardPresenters.clear();

        // cardPresenters is emptied even when the binding is gone, so refreshText no longer
        // reaches presenters of the previous list.
        if (getBinding() == null) {
            return;
        }
        if (goodsList == null || goodsList.isEmpty()) {
            getBinding().rootCard.setVisibility(GONE);

            ViewGroup.LayoutParams layoutParams = getBinding().rootCard.getLayoutParams();
            layoutParams.height = DensityUtil.dpToPx(context, 99f) + getBinding().transparentBorder.getHeight();
            getBinding().rootCard.setLayoutParams(layoutParams);
        } else {
            getBinding().rootCard.setVisibility(VISIBLE);
            //隐藏或显示标签页
            if (this.singleLineCount == 1) {
                getBinding().pagerLayout.setVisibility(GONE);
                getBinding().singleRecyclerView.setVisibility(VISIBLE);
                MarginLayoutParams layoutParams = (MarginLayoutParams) getBinding().singleRecyclerView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, DensityUtil.dpToPx(context, 8.0f));
                getBinding().singleRecyclerView.setLayoutParams(layoutParams);

                //禁止嵌套RecyclerView滑动，不然会和外部的滑动操作发生冲突
                CommonUtil.disableNestedScroll(getBinding().singleRecyclerView);
                getBinding().singleRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // showGoods can run again on the same view, so the divider is added only when none
                // exists yet; the adapter itself is rebuilt each time.
                if (getBinding().singleRecyclerView.getItemDecorationCount() == 0) {
                    getBinding().singleRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.b_2(context).G(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider, 8)).W(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider, 8)).J(true).U());    //设置水平的分割线
                }
                singleAdapter = new CHomeMarketingFullSingleAdapter(context, priceStyle, cardType, resp);
                singleAdapter.setItemClickListener((titleId, id, url) -> this.onGoodsClick(titleId, id, url));
                getBinding().singleRecyclerView.setAdapter(singleAdapter);

                singleAdapter.setItems(true, goodsList);
            } else {
                getBinding().singleRecyclerView.setVisibility(GONE);
                getBinding().pagerLayout.setVisibility(VISIBLE);

                //分页显示商品
                setupPagerWithTabs(resp, goodsList);
            }

            //布局初始化之后重新设置高度
            getBinding().cardContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //只处理一次
                    getBinding().cardContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    //重新计算总的容器的高度
                    int height_0 = 0;

                    // Total height = container height + its top and bottom margins + border
                    // height. A 300 px container with margins 0 and 15 and a 20 px border gives
                    // 335 px, and the background then gets (int)(335 × 0.44) = 147 px.
                    MarginLayoutParams layoutParams = (MarginLayoutParams) getBinding().cardContainer.getLayoutParams();
                    height_0 += getBinding().cardContainer.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
                    height_0 += getBinding().transparentBorder.getHeight();     //总容器高度由卡片容器高度和透明边框高度组成

                    //为总的CardView设置高度
                    ViewGroup.LayoutParams layoutParams_c = getBinding().rootCard.getLayoutParams();
                    layoutParams_c.height = height_0;
                    getBinding().rootCard.setLayoutParams(layoutParams_c);

                    //设置背景样式
                    getBinding().bgImage.setVisibility(VISIBLE);   //如果不显示，强制显示
                    // The background image and mask are forced visible here, even when bindHeader
                    // hid the mask for its style.
                    getBinding().bgMask.setVisibility(VISIBLE);    //显示遮罩
                    //为背景设置高度(总高的44%)
                    ViewGroup.LayoutParams layoutParams_bg = getBinding().bgImage.getLayoutParams();
                    layoutParams_bg.height = (int) ((float) height_0 * 0.44f);
                    getBinding().bgImage.setLayoutParams(layoutParams_bg);

                    float radius = resp.getBgBorderRadius();

                    //如果使用背景图片
                    if (resp.isBgImage() && !TextUtils.isEmpty(resp.getBgImage())) {
                        // A background image is cropped by TopCropArcTransformation and rounded on
                        // the top corners only; without one, a rounded rectangle in the background
                        // color (white when unset) is drawn instead.
                        getBinding().bgImage.setVisibility(VISIBLE);   //如果不显示，强制显示
                        RequestOptions options = new RequestOptions().transform(
                                new TopCropArcTransformation(),
                                new RoundedCornersTransformation(DensityUtil.dpToPx(context, radius), 0, RoundedCornersTransformation.CornerType.TOP));
                        ImageLoader.loadStringWithListener(context, resp.getBgImage(), options, null, getBinding().bgImage);
                    } else {
                        String bgColorString = (TextUtils.isEmpty(resp.getBgColor()) ? "#ffffff" : resp.getBgColor());
                        getBinding().bgImage.setBackground(ImageUtils.createColorRoundRect(context, bgColorString, 0, "", radius));
                    }
                }
            });
        }
    }

    //初始化分页加载商品
    private void setupPagerWithTabs(CustomHomeMarketingResp resp, @NonNull List<Object> goodsList) {
        //清空
        if (getBinding() != null) {
            // Old tabs are removed before the new adapter is set, and setupWithViewPager from
            // initView builds tabs from the new adapter's items. Tabs stay hidden when all goods
            // fit on one page, for example 3 goods with 3 per line.
            getBinding().tabLayout.removeAllTabs();
        }

        buildPages(resp, goodsList);

        //隐藏或显示标签页
        if (goodsList.size() <= singleLineCount) {
            if (getBinding() != null) {
                getBinding().tabLayout.setVisibility(GONE);
            }
        } else {
            if (getBinding() != null) {
                getBinding().tabLayout.setVisibility(VISIBLE);
                setupTabIndicators(getBinding().tabLayout, pagerAdapter);
                TabIndicatorUtils.setTabEndSpacing(context, getBinding().tabLayout, 4);
            }
        }
    }

    //准备滑动的的面板
    private void buildPages(CustomHomeMarketingResp resp, @NonNull List<Object> goodsList) {
        // Splits goodsList into pages of singleLineCount goods, which must be above zero for the
        // integer division in the loop. With 7 goods and 3 per line, ceil(7 / 3) = 3 pages: [0,3),
        // [3,6) and [6,7).
        cardPresenters.clear();

        //商品总数
        int pageWithFullGoods = goodsList.size();
        //分页，并读取每页的数据,如果是循环滚动还需要在左右各加一页,预加两侧的数据
        int pageCount = (int) Math.ceil((float) goodsList.size() / (float) singleLineCount);     //向上取整

        //单页的数据（循环滚动的预加数据）
        List<Object> firstPageList = new ArrayList<>();
        List<Object> lastPageList = new ArrayList<>();
        List<View> pagerViews = new ArrayList<>();

        for (int i = 0; i < pageCount; ++i) {
            MarketingFullMultiPresenter cardPresenter;
            // fullPageCount counts the full pages left from page i on, and lastPageSingleCount the
            // remainder. Zero full pages marks the short final page: for i = 2 above, (7 - 6) / 3
            // = 0 and (7 - 6) % 3 = 1, so that page holds one item. Pages are subList views backed
            // by goodsList.
            int fullPageCount = (pageWithFullGoods - i * singleLineCount) / singleLineCount;        //拥有满单页面数
            int lastPageSingleCount = (pageWithFullGoods - i * singleLineCount) % singleLineCount;  //最后一页
            if (0 == fullPageCount) {
                //只有最后一页, 保存不满一页的商品
                cardPresenter = new MarketingFullMultiPresenter(context, priceStyle, cardType, goodsList.subList(i * singleLineCount, i * singleLineCount + lastPageSingleCount), resp);
                cardPresenter.setActivity(activity);
                pagerViews.add(cardPresenter.getRootView());
                //记录第1页
                if (i == 0) {
                    firstPageList = goodsList.subList(0, lastPageSingleCount);
                } else if (i == pageCount - 1) {
                    lastPageList = goodsList.subList(i * singleLineCount, i * singleLineCount + lastPageSingleCount);
                }
            } else {
                //构造presenter
                cardPresenter = new MarketingFullMultiPresenter(context, priceStyle, cardType, goodsList.subList(i * singleLineCount, (i + 1) * singleLineCount), resp);
                cardPresenter.setActivity(activity);
                //转成view放进列表中
                pagerViews.add(cardPresenter.getRootView());
                // firstPageList and lastPageList keep the goods of the first and last real page
                // for the loop copies; with 7 goods they become [0,3) and [6,7). With a single
                // page, lastPageList stays empty and loopEnabled is false, so no copies are added.
                if (i == 0) {
                    firstPageList = goodsList.subList(0, (i + 1) * singleLineCount);
                } else if (i == pageCount - 1) {
                    lastPageList = goodsList.subList(i * singleLineCount, (pageCount) * singleLineCount);
                }
            }
            //记录presenter
            cardPresenters.add(cardPresenter);
        }

        //页面总数
        this.pageCount = pagerViews.size();

        //如果是循环滚动，则两边都各加一页
        this.loopEnabled = this.pageCount > 1;
        // Both copy presenters are built, but they are added only when looping. The last-page copy
        // goes to index 0 and the first-page copy to the end, so 3 real pages give 5 items.
        MarketingFullMultiPresenter firstPageCardPresenter = new MarketingFullMultiPresenter(context, priceStyle, cardType, firstPageList, resp);
        MarketingFullMultiPresenter lastPageCardPresenter = new MarketingFullMultiPresenter(context, priceStyle, cardType, lastPageList, resp);
        if (loopEnabled) {
            pagerViews.add(0, lastPageCardPresenter.getRootView());
            cardPresenters.add(lastPageCardPresenter);
        }
        if (loopEnabled) {
            pagerViews.add(firstPageCardPresenter.getRootView());
            cardPresenters.add(firstPageCardPresenter);
        }

        //布局
        pagerAdapter = new FuncPagerAdapter();
        // A new adapter replaces the old one on every build, and its views are set after it is
        // attached.
        if (getBinding() != null) {
            getBinding().viewPager.setAdapter(pagerAdapter);
        }

        pagerAdapter.setViews(pagerViews);

        //跳到当前页
        if (getBinding() != null) {
            // currentPage is not reset, so a rebuild keeps the previous index; at first it is 1,
            // the first real page when looping. With one page, ViewPager clamps the index to 0.
            getBinding().viewPager.setCurrentItem(this.currentPage);
        }
        //开始滚动
        if (loopEnabled) {
            // If a chain was already started earlier, startAutoScroll ignores this call.
            startAutoScroll();
        }
    }

    //绑定砍价数据
    public void bindBargain(CustomHomeBargainResp resp, @NonNull HomeApiClient client) {
        // Runs header, card style with type 4, then the goods request whose callbacks call
        // showGoods. Subtitle type 1 fetches rolling lines from the client, type 2 uses the lines
        // in the response, and other types leave the flipper unfilled.
        if (resp == null) {
            return;
        }
        bindHeader(resp);
        CustomHomeBargainDataConfigResp dataConfig = resp.getDataConfig();
        this.applyCardStyle(resp.getSingleLineCountValue(), dataConfig.getPriceStyle(), 4, resp);
        client.loadBargainCommodities(resp, dataConfig, new ResultCallback<List<Object>, ApiError>() {
            @Override
            public void onFail(ApiError e) {
                showGoods(resp, null);
            }

            @Override
            public void onSuccess(List<Object> response) {
                showGoods(resp, response);
            }
        });

        //获取副标题滚动信息
        if (resp.getSubTitleType() == 1) {
            client.loadBargainSuccessInfos(new ResultCallback<List<String>, ApiError>() {
                @Override
                public void onFail(ApiError e) {
                    showSubTitles(null, resp.getSubTitleColor());
                }

                @Override
                public void onSuccess(List<String> response) {
                    showSubTitles(response, resp.getSubTitleColor());
                }
            });
        } else if (resp.getSubTitleType() == 2) {
            showSubTitles(resp.getSubTitleList(), resp.getSubTitleColor());
        }
    }

    /**
     * Same order as bindBargain, with card type 1 and the flash endpoints; showSubTitles hides the
     * flipper when the lines are null or empty.
     */
    public void bindFlash(CustomHomeFlashResp resp, @NonNull HomeApiClient client) {
        if (resp == null) {
            return;
        }
        bindHeader(resp);
        CustomHomeFlashDataConfigResp dataConfig = resp.getDataConfig();
        this.applyCardStyle(resp.getSingleLineCountValue(), dataConfig.getPriceStyle(), 1, resp);
        client.loadFlashCommodities(resp, dataConfig, new ResultCallback<List<Object>, ApiError>() {
            @Override
            public void onFail(ApiError e) {
                showGoods(resp, null);
            }

            @Override
            public void onSuccess(List<Object> response) {
                showGoods(resp, response);
            }
        });

        //获取副标题滚动信息
        if (resp.getSubTitleType() == 1) {
            client.loadFlashSuccessInfos(new ResultCallback<List<String>, ApiError>() {
                @Override
                public void onFail(ApiError e) {
                    showSubTitles(null, resp.getSubTitleColor());
                }

                @Override
                public void onSuccess(List<String> response) {
                    showSubTitles(response, resp.getSubTitleColor());
                }
            });
        } else if (resp.getSubTitleType() == 2) {
            showSubTitles(resp.getSubTitleList(), resp.getSubTitleColor());
        }
    }

    /**
     * Same order as bindBargain, with card type 3 and the PinTuan endpoints.
     */
    public void bindPinTuan(CustomHomePinTuanResp resp, @NonNull HomeApiClient client) {
        if (resp == null) {
            return;
        }
        bindHeader(resp);
        CustomHomePinTuanDataConfigResp dataConfig = resp.getDataConfig();
        this.applyCardStyle(resp.getSingleLineCountValue(), dataConfig.getPriceStyle(), 3, resp);
        client.loadPinTuanCommodities(resp, dataConfig, new ResultCallback<List<Object>, ApiError>() {
            @Override
            public void onFail(ApiError e) {
                showGoods(resp, null);
            }

            @Override
            public void onSuccess(List<Object> response) {
                showGoods(resp, response);
            }
        });

        //获取副标题滚动信息
        if (resp.getSubTitleType() == 1) {
            client.loadPinTuanSuccessInfos(new ResultCallback<List<String>, ApiError>() {
                @Override
                public void onFail(ApiError e) {
                    showSubTitles(null, resp.getSubTitleColor());
                }

                @Override
                public void onSuccess(List<String> response) {
                    showSubTitles(response, resp.getSubTitleColor());
                }
            });
        } else if (resp.getSubTitleType() == 2) {
            showSubTitles(resp.getSubTitleList(), resp.getSubTitleColor());
        }
    }

    /**
     * Stores client and resp first, because the session and countdown callbacks read those fields
     * later. Card type 2 switches the header to the countdown, sessions load before any goods, and
     * no subtitle lines are fetched.
     */
    public void bindQiangGou(CustomHomeQiangGouResp resp, @NonNull HomeApiClient client) {
        if (resp == null) {
            return;
        }
        this.client = client;
        this.qiangGouResp = resp;
        CustomHomeQiangGouDataConfigResp dataConfig = resp.getDataConfig();
        bindHeader(resp);
        this.applyCardStyle(resp.getSingleLineCountValue(), dataConfig.getPriceStyle(), 2, resp);

        //先刷新场次，在刷新商品
        loadFlashSessions(client, resp);
    }

    //刷新倒计时
    public void updateCountDownText(int hour, int minute, int second) {
        // Pads each part to two digits: 5 becomes 05, while 12 and 100 stay as they are.
        if (getBinding() != null) {
            String hourString = hour < 10 ? "0" + hour : String.valueOf(hour);
            String minuteString = minute < 10 ? "0" + minute : String.valueOf(minute);
            String secondString = second < 10 ? "0" + second : String.valueOf(second);
            getBinding().hourText.setText(hourString);
            getBinding().minuteText.setText(minuteString);
            getBinding().secondText.setText(secondString);
        }
    }

    //开始倒计时
    public void startCountDown(long secondInFuture) {
        //已经启动过，再次启动无效
        if (countingDown) {
            // While a countdown is running, new requests are dropped, so the countdown that
            // started first keeps being shown.
            return;
        }

        // Zero starts nothing. A negative value reaches the runnable, which reloads the sessions
        // on its first run. The handler must exist, so initView, or startAutoScroll after any
        // stopAutoScroll, must have run.
        if (secondInFuture == 0) {
            return;
        }

        //触发倒计时时间
        countDownMillis = secondInFuture;

        //准备倒计时
        handler.post(countDownRunnable);
    }

    //显示下滚式文字
    public void showSubTitles(List<String> subTitles, String color) {
        // Clears the flipper before filling it, so repeated loads do not add up. Each line becomes
        // a CustomHomeTitlePresenter view in the given color, and flipping starts at once.
        if (getBinding() == null) {
            return;
        }

        if (subTitles == null || subTitles.isEmpty()) {
            getBinding().subTitleFlipper.setVisibility(GONE);
            stopAndClearFlipper(getBinding().subTitleFlipper);
            return;
        }

        getBinding().subTitleFlipper.setVisibility(VISIBLE);
        stopAndClearFlipper(getBinding().subTitleFlipper);
        //只有一条时复制一份，保证翻页时有两个子视图
        if (subTitles.size() == 1) {
            // Adds to the caller's list itself, so the passed list has to accept add.
            subTitles.add(subTitles.get(0));
        }

        for (int i = 0; i < subTitles.size(); ++i) {
            View views = (new CustomHomeTitlePresenter(context, subTitles.get(i), color)).getRootView();
            getBinding().subTitleFlipper.addView(views);
        }
        getBinding().subTitleFlipper.startFlipping();
    }

    private void stopAndClearFlipper(ViewFlipper flipper) {
        if (flipper == null) {
            return;
        }
        // 停止翻页动画
        flipper.stopFlipping();
        // 移除所有子视图
        flipper.removeAllViews();
        flipper.removeAllViewsInLayout();
    }

    //开始自动滚动，仅只有一页以上的页数有效
    public void startAutoScroll() {
        // The first page turn comes autoScrollDelay (3 s) after this call; the handler is
        // recreated when stopAutoScroll has dropped it.
        if (autoScrolling) {
            return;
        }
        autoScrolling = true;
        if (handler == null) {
            handler = new CountDownHandler(Looper.getMainLooper(), this);
        }
        handler.postDelayed(autoScrollRunnable, autoScrollDelay);
    }

    //继续翻页动画
    public void resumeFlipping() {
        // Restarts subtitle flipping stopped by pauseFlipping; auto-scroll and the countdown are
        // left alone.
        if (getBinding() != null) {
            getBinding().subTitleFlipper.startFlipping();
        }
    }

    //停止自动滚动,单页以上的才有
    public void stopAutoScroll() {
        // Removes every pending callback and message on the shared handler, which also stops
        // countdown ticks and any scheduled onFlashStart, then drops the handler. countingDown
        // keeps its value.
        if (!autoScrolling) {
            return;
        }
        autoScrolling = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    //暂停翻页动画
    public void pauseFlipping() {
        if (getBinding() != null) {
            getBinding().subTitleFlipper.stopFlipping();
        }
    }

    //设置页面是否暂停
    public void setPagePause(boolean pause) {
        // Only gates repainting of the countdown text; auto-scroll and flipping have their own
        // stop and pause methods.
        this.pagePaused = pause;
    }

    /**
     * Wraps the indicator ImageView inside one tab's custom view; a new wrapper is made for each
     * state change, so it keeps no state of its own.
     */
    static class TabIndicator {
        private final Context context;
        private final ImageView indicator;

        TabIndicator(@NonNull Context context, @NonNull View view) {
            this.context = context;
            this.indicator = view.findViewById(AppResources.ViewIds.lm);
        }

        /**
         * 设置指示器状态
         *
         * @param highlightColor 选中时的颜色
         * @param active         是否处于选中状态
         */
        public void setIndicatorState(String highlightColor, boolean active) {
            // Active draws a wider 8 × 4 dp shape in highlightColor, inactive a 4 × 4 dp shape in
            // a fixed light color, so the selected tab stands out by width and color.
            if (active) {
                GradientDrawable indicatorActiveDrawable = ImageUtils.createSolidRoundRect(context, Color.parseColor(highlightColor), 0, 0, 2f);
                indicatorActiveDrawable.setSize(DensityUtil.dpToPx(context, 8.0f), DensityUtil.dpToPx(context, 4.0f));
                indicator.setImageDrawable(indicatorActiveDrawable);
            } else {
                GradientDrawable indicatorActiveDrawable = ImageUtils.createSolidRoundRect(context, Color.parseColor("#FFE9E9E9"), 0, 0, 2f);
                indicatorActiveDrawable.setSize(DensityUtil.dpToPx(context, 4.0f), DensityUtil.dpToPx(context, 4.0f));
                indicator.setImageDrawable(indicatorActiveDrawable);
            }
        }
    }
}

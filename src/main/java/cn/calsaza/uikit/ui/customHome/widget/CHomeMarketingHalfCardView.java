/*
 * Renders one half-width marketing card on a custom home page: a header with a title, then either
 * rotating subtitles or a flash-sale countdown, then a flipper of product pages, or an empty-tip
 * fallback when there is nothing to show. Each bind method follows the same order: it applies the
 * background and title, then the layout for its activity type, then starts async loads whose
 * callbacks call showContent or showFallback. Card and background heights are fixed in a one-shot
 * global-layout listener, after the content has been measured. For the timed flash sale,
 * loadSessions picks a session, scheduleCountdown runs a one-second tick chain on a main-looper
 * handler, and the chain reloads sessions when it runs out. Detaching from the window cancels all
 * ticks, and reattaching reloads the sessions.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.HomeApiClient;
import cn.calsaza.nativeui.server.resp.CustomHomeBargainDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBargainResp;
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
import cn.calsaza.uikit.databinding.ViewCustomHomeMarketingHalfCardBinding;
import cn.calsaza.uikit.ui.customHome.presenter.CustomHomeMarketingHalf1Presenter;
import cn.calsaza.uikit.ui.customHome.presenter.CustomHomeMarketingHalf2Presenter;
import cn.calsaza.uikit.ui.customHome.presenter.CustomHomeTitlePresenter;
import cn.calsaza.uikit.ui.widget.bitmapTransformation.TopCropArcTransformation;

import com.bumptech.glide.request.RequestOptions;

import NetworkCallbacks.ResultCallback;

import app.res.AppResources;

import error.ApiError;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 自定义首页 营销类（半卡片）类数据卡片 View
 * 用于覆盖 半卡片 下的所有营销
 */
public class CHomeMarketingHalfCardView extends BaseBindingView<ViewCustomHomeMarketingHalfCardBinding> {
    public CHomeMarketingHalfCardView(@NonNull Context context) {
        super(context);
    }

    public CHomeMarketingHalfCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeMarketingHalfCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 所属父项位置索引
     */
    private int parentIndex;
    /**
     * 商品展示样式
     */
    private int displayMode;
    /**
     * 价格显示样式
     */
    private int priceStyle;
    /**
     * 活动类型
     */
    private int activityType;
    /**
     * 背景样式
     */
    private int bgStyle;
    /**
     * 是否图片背景
     */
    private boolean bgIsImage;
    /**
     * 背景图片
     */
    private String bgImage;
    /**
     * 背景颜色
     */
    private String bgColor;
    /**
     * 背景蒙层颜色
     */
    private String bgMaskColor;
    /**
     * 背景圆角
     */
    private float bgBorderRadius;
    /**
     * 空数据提示文本
     */
    private String emptyText;
    /**
     * 限时抢购布局数据
     */
    private CustomHomeQiangGouResp qiangGouResp;
    /**
     * 请求客户端
     */
    private HomeApiClient dataClient;
    /**
     * 数据变化监听
     */
    private DataChangeListener dataChangeListener;
    /**
     * 页面 上下文
     */
    private BaseActivity activity;
    /**
     * Bundle keys for the hour, minute and second carried from countdownTask to CountdownHandler;
     * the class-name prefix keeps them apart from other keys.
     */
    private static final String KEY_HOUR = CHomeMarketingHalfCardView.class.getSimpleName() + ".keyHour";
    private static final String KEY_MINUTE = CHomeMarketingHalfCardView.class.getSimpleName() + ".keyMinute";
    private static final String KEY_SECOND = CHomeMarketingHalfCardView.class.getSimpleName() + ".keySecond";
    /**
     * 自定义活动商品翻转间隔
     */
    private final int flipInterval = 2000;
    /**
     * 剩余倒计时时间
     */
    private long remainingSeconds;
    /**
     * 是否正在倒计时
     */
    private boolean countingDown = false;
    /**
     * 倒计时用 Handler
     */
    private CountdownHandler countdownHandler;
    /**
     * 脱离窗口时倒计时被取消，重新附加时需重新加载场次
     */
    private boolean sessionsReloadPending = false;
    /**
     * 是否暂停处理消息内容
     */
    private boolean paused;
    /**
     * 展示兜底
     */
    private boolean fallbackShown = false;
    /**
     * One countdown tick, run on the main looper through countdownHandler. While remainingSeconds
     * is zero or more, it sends the split time to the handler, decrements and reposts itself. Once
     * the value is negative, it ends the chain and reloads the sessions. A chain started with N
     * seconds shows N down to 0, which is N+1 ticks, before it reloads.
     */
    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // A tick can only run after initView has created the handler; this check stops a stray
            // run from dereferencing null.
            if (countdownHandler == null) {
                return;
            }

            // 小于0停止并清除，否则继续倒计时
            if (remainingSeconds >= 0) {
                // 标记正在倒计时
                countingDown = true;
                // 计算时分秒
                int hour = (int) (remainingSeconds / 3600);
                // Worked example: 3725 seconds gives hour 3725/3600 = 1, minute (3725/60)%60 =
                // 62%60 = 2, and second 3725%60 = 5, shown as 01:02:05. Hours are not wrapped, so
                // 100 hours shows as "100".
                int minute = (int) ((remainingSeconds / 60) % 60);
                int second = (int) (remainingSeconds % 60);
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_HOUR, hour);
                bundle.putInt(KEY_MINUTE, minute);
                bundle.putInt(KEY_SECOND, second);
                message.setData(bundle);
                // While paused is set, only the display update is skipped; the count still
                // decrements and reposts, so the timer keeps real time.
                if (!paused) {
                    countdownHandler.sendMessage(message);
                }
                // 递减一秒
                remainingSeconds--;
                // Reposting the same Runnable every 1000 ms forms the tick chain; startCountdown
                // and onDetachedFromWindow break it by removing this Runnable.
                countdownHandler.postDelayed(this, 1000);
            } else {
                // 标记倒计时结束
                countingDown = false;
                // When the count goes below zero, the session has ended. Reloading the sessions
                // fetches the next one, restarts the countdown and reloads products for that
                // session.
                countdownHandler.removeCallbacks(this);
                // 加载下一场次
                loadSessions(dataClient, qiangGouResp);
            }
        }
    };
    /**
     * 商品视图容器
     */
    private final List<CustomHomeMarketingHalf1Presenter> itemViews = new ArrayList<>();
    /**
     * Two-column page presenters, one for each flipper page in display mode 2; refreshText walks
     * these as well as itemViews so that text changes reach every page.
     */
    private final List<CustomHomeMarketingHalf2Presenter> pairViews = new ArrayList<>();
    /**
     * 商品翻转开关
     */
    private boolean flipping = false;

    /**
     * The layout is inflated and attached to this view, so the binding's views are children of the
     * card.
     */
    @Override
    protected ViewCustomHomeMarketingHalfCardBinding createBinding() {
        return ViewCustomHomeMarketingHalfCardBinding.inflate(
                LayoutInflater.from(context), this, true
        );
    }

    /**
     * Loads the cached site text before the views are set up, so the empty tip has its text from
     * the start.
     */
    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * The handler is bound to the main looper so countdown updates touch views on the UI thread.
     * The subtitle flipper is not auto-started; setSubTitles and resumeSubTitleFlipping start it,
     * and each page stays for flipInterval (2000 ms).
     */
    @Override
    public void initView() {
        super.initView();
        countdownHandler = new CountdownHandler(Looper.getMainLooper(), this);
        getBinding().subTitleFlipper.setAutoStart(false);
        getBinding().subTitleFlipper.setFlipInterval(flipInterval);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // With no config, the empty text comes from a string resource; otherwise it comes from the
        // config's no-activity-commodity text.
        emptyText = config == null ? context.getString(AppResources.string.app_string_56) : config.getTextNoHuodongCommodity();
        if (getBinding() != null) {
            getBinding().emptyTipText.setText(emptyText);
        }
        // Pushes the new text config to each product presenter already built by fillFlipper. Null
        // entries are skipped.
        if (itemViews != null && !itemViews.isEmpty()) {
            for (CustomHomeMarketingHalf1Presenter view : itemViews) {
                if (view == null) {
                    continue;
                }
                view.refreshText(config);
            }
        }
        if (pairViews != null && !pairViews.isEmpty()) {
            for (CustomHomeMarketingHalf2Presenter view : pairViews) {
                if (view == null) {
                    continue;
                }
                view.refreshText(config);
            }
        }
    }

    /**
     * 设置父项数据变化监听
     *
     * @param listener 数据变化监听
     */
    public void setDataChangeListener(DataChangeListener listener) {
        this.dataChangeListener = listener;
    }

    /**
     * 设置父项位置索引
     *
     * @param parentIndex 父项位置索引
     */
    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    /**
     * 设置页面上下文
     *
     * @param activity 页面上下文
     */
    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取父项位置索引
     *
     * @return 父项位置索引
     */
    public int getParentIndex() {
        return parentIndex;
    }

    /**
     * 获取兜底标记
     *
     * @return true 已兜底展示, false 未展示
     */
    public boolean isFallback() {
        return fallbackShown;
    }

    /**
     * 展示有数据的内容
     *
     * @param data 商品信息
     */
    private void showContent(CustomHomeMarketingResp baseData, List<Object> data) {
        // 检测商品信息是否为空
        if (data == null || data.isEmpty()) {
            // Entry point for loaded product data. An empty or null list is sent to the fallback,
            // using the response's corner radius, or 0 when the response is null.
            showFallback(baseData == null ? 0 : baseData.getBgBorderRadius());
            return;
        }

        // The flag is cleared and the listener told before the binding check, so the parent learns
        // the new state even when no binding exists.
        this.fallbackShown = false;
        // 触发非兜底标记
        if (dataChangeListener != null) {
            dataChangeListener.onFallbackChanged(false, parentIndex);
        }

        if (getBinding() == null) {
            return;
        }

        // 隐藏空数据文本
        getBinding().emptyTipText.setVisibility(View.GONE);
        // 显示容器
        getBinding().productFlipper.setVisibility(View.VISIBLE);
        // In single-column mode, the gradient overlay that applyBaseStyle may have shown is hidden
        // again once real products are present.
        if (displayMode == 1) {
            // 单列
            getBinding().gradientView.setVisibility(View.GONE);
        }
        // Builds the flipper pages first; the layout listener below measures the contentLayout
        // that holds them.
        fillFlipper(baseData, data);
        // Heights can only be read after a layout pass, so a global-layout listener sizes the card
        // and its background once the new pages are laid out.
        getBinding().contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call so the sizing runs only once per showContent; leaving
                // it attached would resize on every later layout.
                getBinding().contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                MarginLayoutParams params = (MarginLayoutParams) getBinding().contentLayout.getLayoutParams();
                // Example: a contentLayout 300 px tall with margins 0 and 15 px, under a header
                // 132 px tall, gives a card height of 300+0+15+132 = 447 px.
                int height = getBinding().contentLayout.getHeight() + params.topMargin + params.bottomMargin + getBinding().headerLayout.getHeight();
                // 外层高度
                ViewGroup.LayoutParams pl = getBinding().cardLayout.getLayoutParams();
                pl.height = height;
                getBinding().cardLayout.setLayoutParams(pl);
                // 底层高度
                ViewGroup.LayoutParams pl1 = getBinding().bgImageView.getLayoutParams();
                // The background layer covers the top 44% of the card; for 447 px that is
                // (int)(196.68) = 196 px.
                pl1.height = (int) (height * 0.44f);
                getBinding().bgImageView.setLayoutParams(pl1);
                // 背景
                if (bgIsImage && !TextUtils.isEmpty(bgImage)) {
                    getBinding().bgImageView.setVisibility(View.VISIBLE);
                    // Image background: the image is top-cropped with an arc, then all four
                    // corners are rounded by the card radius converted from dp to px. The
                    // background drawable is then cleared so the color path's rounded rect does
                    // not show behind it.
                    RequestOptions options = new RequestOptions().transform(
                            // 顶部裁剪
                            new TopCropArcTransformation(),
                            // 四角圆角
                            new RoundedCornersTransformation(DensityUtil.dpToPx(context, bgBorderRadius), 0, RoundedCornersTransformation.CornerType.ALL)
                    );
                    ImageLoader.loadStringWithListener(context, bgImage, options, null, getBinding().bgImageView);
                    getBinding().bgImageView.setBackground(null);
                } else {
                    // Color background: a rounded rect in the configured color, or white when the
                    // color is empty. The image drawable is cleared so an image from a previous
                    // bind does not stay visible.
                    getBinding().bgImageView.setBackground(
                            ImageUtils.createColorRoundRect(context, TextUtils.isEmpty(bgColor) ? "#ffffff" : bgColor, 0f, "", bgBorderRadius)
                    );
                    getBinding().bgImageView.setImageDrawable(null);
                }
            }
        });
    }

    /**
     * 填充容器
     *
     * @param data 商品信息
     */
    private void fillFlipper(CustomHomeMarketingResp baseData, @NonNull List<Object> data) {
        // Rebuilds every flipper page from data. Mode 1 makes one page per product; mode 2 makes
        // one page per pair of products.
        if (getBinding() == null) {
            return;
        }
        getBinding().productFlipper.setVisibility(View.VISIBLE);
        // Presenter lists are cleared along with the flipper's views, so refreshText only reaches
        // the pages currently shown.
        itemViews.clear();
        pairViews.clear();
        // 重置内部
        resetFlipper(getBinding().productFlipper);

        // 追加
        for (int i = 0; i < data.size(); i++) {
            // 列表
            View view;
            // Single column: each product gets its own presenter. The presenter receives the page
            // activity so it can act on clicks.
            if (displayMode == 1) {
                // 单列
                CustomHomeMarketingHalf1Presenter item = new CustomHomeMarketingHalf1Presenter(
                        context, priceStyle, activityType, data.get(i), baseData
                );
                item.setActivity(activity);
                view = item.getRootView();
                itemViews.add(item);
            } else {
                // 双列
                List<Object> goods = data.subList(i, Math.min(data.size(), i + 2));
                // The sublist takes items i and i+1, or only i when it is the last item, so an odd
                // count leaves a final page with one product.
                CustomHomeMarketingHalf2Presenter pairCard = new CustomHomeMarketingHalf2Presenter(
                        context, priceStyle, activityType, goods, baseData
                );
                pairCard.setActivity(activity);
                view = pairCard.getRootView();
                pairViews.add(pairCard);
            }

            getBinding().productFlipper.addView(view);
            // Paired pages skip the second item of each pair. With 5 items, i runs 0, 2, 4, making
            // pages [0,1], [2,3] and [4].
            if (displayMode == 2) {
                i++;
            }
        }

        // Flipping starts only when there are more products than one page holds. Mode 2 with 2
        // items, or mode 1 with 1 item, gives a single static page. The flipping flag controls the
        // pause and resume methods.
        if (data.size() > displayMode) {
            // 多个活动商品轮播展示
            flipping = true;
            getBinding().productFlipper.startFlipping();
        } else {
            // 仅一个活动商品无需轮播展示
            flipping = false;
        }
    }

    /**
     * 加载最新场次活动数据
     *
     * @param client 请求客户端
     * @param resp   数据
     */
    private void loadSessions(HomeApiClient client, CustomHomeQiangGouResp resp) {
        // Fetches the flash-sale sessions and chooses which one to count down. If the request
        // fails, products are loaded for session "-1" and no countdown starts.
        client.loadFlashSaleChangCiList(new ResultCallback<List<FlashSaleChangCiResp>, ApiError>() {
            @Override
            public void onFail(ApiError failInfo) {
                // 请求失败时按默认场次加载商品
                loadProducts(client, resp, "-1");
            }

            @Override
            public void onSuccess(List<FlashSaleChangCiResp> sessions) {
                // A null list ends the flow here, so neither countdown nor products are loaded.
                if (sessions == null) {
                    return;
                }

                // The first session is taken without checking the size, so this branch expects a
                // non-empty list.
                FlashSaleChangCiResp firstSession = sessions.get(0);
                long firstNowTime = firstSession == null ? 0 : firstSession.getNowTime();
                long firstEndTime = firstSession == null ? 0 : firstSession.getEndTime();
                // Example: a first session with nowTime 1000 and endTime 900 has ended, so the
                // second session is scheduled, or null when the list has only one entry.
                if (firstNowTime >= firstEndTime) {
                    // 第一场次已结束，选择第二场次
                    FlashSaleChangCiResp secondSession = sessions.size() > 1 ? sessions.get(1) : null;
                    scheduleCountdown(secondSession);
                } else {
                    // 第一场次，直接展示即可
                    scheduleCountdown(firstSession);
                }
            }
        });
    }

    /**
     * 加载商品
     *
     * @param client  请求客户端
     * @param resp    数据
     * @param changci 场次ID
     */
    private void loadProducts(HomeApiClient client, CustomHomeQiangGouResp resp, String changci) {

        // 加载商品列表
        client.loadQiangGouCommodities(resp, resp.getDataConfig(), changci, new ResultCallback<List<Object>, ApiError>() {
            // A failed product load shows the fallback, using the radius stored by applyBaseStyle.
            @Override
            public void onFail(ApiError failInfo) {
                showFallback(bgBorderRadius);
            }

            @Override
            public void onSuccess(List<Object> data) {
                // The resp passed here is the flash-sale response, so showContent also uses its
                // background radius when the list is empty.
                showContent(resp, data);
            }
        });
    }

    /**
     * 应用基础样式
     *
     * @param baseData 基础数据
     */
    private void applyBaseStyle(CustomHomeMarketingResp baseData) {
        // Applies the background fields and title from the response. A null response shows the
        // fallback with radius 0.
        if (getBinding() == null) {
            return;
        }

        if (baseData == null) {
            showFallback(0);
            return;
        }

        // 全局圆角
        this.bgBorderRadius = baseData.getBgBorderRadius();
        // These fields are stored for later use by the layout listeners in showContent and
        // showFallback, which paint the background after measurement.
        this.bgIsImage = baseData.isBgImage();
        this.bgImage = baseData.getBgImage();
        this.bgColor = baseData.getBgColor();
        this.bgMaskColor = baseData.getBgMaskColor();
        // 仅当渐变模式时，应用渐变
        if (baseData.getBgStyleValue() == 1 || baseData.getBgStyleValue() == 2) {
            // 展示渐变视图
            getBinding().gradientView.setVisibility(View.VISIBLE);
            // 顶部间距即全局圆角
            MarginLayoutParams pl = (MarginLayoutParams) getBinding().gradientView.getLayoutParams();
            // The gradient starts below the rounded top corners; its top margin equals the corner
            // radius in px.
            pl.topMargin = DensityUtil.dpToPx(context, bgBorderRadius);
            getBinding().gradientView.setLayoutParams(pl);
            // An empty mask color falls back to white. A non-empty value goes to Color.parseColor,
            // which throws on a malformed string.
            String colorS = TextUtils.isEmpty(baseData.getBgMaskColor()) ? "#ffffff" : baseData.getBgMaskColor();
            getBinding().gradientView.setGradientWithCorners(
                    0, Color.parseColor(colorS), 0.4f, 0, 0f, 0f,
                    DensityUtil.dpToPx(context, bgBorderRadius),
                    DensityUtil.dpToPx(context, bgBorderRadius)
            );
        } else {
            // 隐藏渐变视图
            getBinding().gradientView.setVisibility(View.GONE);
        }

        // 标题布局
        if (baseData.isTitleImage()) {
            getBinding().titleText.setVisibility(View.GONE);
            getBinding().titleImage.setVisibility(View.VISIBLE);
            // Image title: the text title is hidden and the image is loaded with rounded corners
            // on all sides.
            ImageLoader.loadStringSigned(context, baseData.getTitleImage(), 0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().titleImage);
        } else {
            getBinding().titleText.setVisibility(View.VISIBLE);
            getBinding().titleImage.setVisibility(View.GONE);
            getBinding().titleText.setText(baseData.getTitleText());
            String tColor = baseData.getTitleColor();
            // The title color changes only when one is given; otherwise the view keeps its
            // previous text color.
            if (!TextUtils.isEmpty(tColor)) {
                getBinding().titleText.setTextColor(Color.parseColor(tColor));
            }
        }
    }

    /**
     * 展示兜底布局
     */
    private void showFallback(float borderRadius) {
        // Switches the card to the empty state. The flag and listener are updated first, so the
        // parent is told even without a binding.
        fallbackShown = true;
        // 触发兜底标记
        if (dataChangeListener != null) {
            dataChangeListener.onFallbackChanged(true, parentIndex);
        }

        // Without a binding, only the flag and listener change; no view work is done.
        if (getBinding() == null) {
            return;
        }

        // 隐藏容器
        getBinding().productFlipper.setVisibility(View.GONE);
        // 显示空数据文本
        getBinding().emptyTipText.setVisibility(View.VISIBLE);
        // 容器隐藏
        getBinding().productFlipper.setVisibility(View.GONE);
        // 文本显示
        getBinding().emptyTipText.setVisibility(View.VISIBLE);
        // 仅当渐变模式时，应用渐变
        if (bgStyle == 1 || bgStyle == 2) {
            // 展示渐变视图
            getBinding().gradientView.setVisibility(View.VISIBLE);
            // 顶部间距即全局圆角
            MarginLayoutParams pl = (MarginLayoutParams) getBinding().gradientView.getLayoutParams();
            // Unlike applyBaseStyle, this reads the stored bgStyle set by applyLayout and the mask
            // color stored by applyBaseStyle, so it reflects the last bind.
            pl.topMargin = DensityUtil.dpToPx(context, bgBorderRadius);
            getBinding().gradientView.setLayoutParams(pl);
            String colorS = TextUtils.isEmpty(bgMaskColor) ? "#ffffff" : bgMaskColor;
            getBinding().gradientView.setGradientWithCorners(
                    0, Color.parseColor(colorS), 0.4f, 0, 0f, 0f,
                    DensityUtil.dpToPx(context, bgBorderRadius),
                    DensityUtil.dpToPx(context, bgBorderRadius)
            );
        } else {
            // 隐藏渐变视图
            getBinding().gradientView.setVisibility(View.GONE);
        }

        // This is the same deferred sizing as in showContent: card height = content height plus
        // its vertical margins plus the header height, and the background is 44% of that, painted
        // from the stored image or color.
        getBinding().contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getBinding().contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                MarginLayoutParams params = (MarginLayoutParams) getBinding().contentLayout.getLayoutParams();
                int height = getBinding().contentLayout.getHeight() + params.topMargin + params.bottomMargin + getBinding().headerLayout.getHeight();
                // 外层高度
                ViewGroup.LayoutParams pl = getBinding().cardLayout.getLayoutParams();
                pl.height = height;
                getBinding().cardLayout.setLayoutParams(pl);
                // 底层高度
                ViewGroup.LayoutParams pl1 = getBinding().bgImageView.getLayoutParams();
                pl1.height = (int) (height * 0.44f);
                getBinding().bgImageView.setLayoutParams(pl1);
                // 背景
                if (bgIsImage && !TextUtils.isEmpty(bgImage)) {
                    getBinding().bgImageView.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions().transform(
                            // 顶部裁剪
                            new TopCropArcTransformation(),
                            // 四角圆角
                            new RoundedCornersTransformation(DensityUtil.dpToPx(context, bgBorderRadius), 0, RoundedCornersTransformation.CornerType.ALL)
                    );
                    ImageLoader.loadStringWithListener(context, bgImage, options, null, getBinding().bgImageView);
                    getBinding().bgImageView.setBackground(null);
                } else {
                    getBinding().bgImageView.setBackground(
                            ImageUtils.createColorRoundRect(context, TextUtils.isEmpty(bgColor) ? "#ffffff" : bgColor, 0f, "", bgBorderRadius)
                    );
                    getBinding().bgImageView.setImageDrawable(null);
                }
            }
        });
    }

    /**
     * 根据场次启动倒计时
     *
     * @param nextSession 下一场次
     */
    private void scheduleCountdown(FlashSaleChangCiResp nextSession) {
        // Times are treated as seconds, since the delay below is multiplied by 1000. A null
        // session yields all zeros, so it goes to the running branch, where startCountdown(0)
        // returns at once. Products for the session are loaded in every branch, with a null
        // session id when there is no session.
        long nowTime = nextSession == null ? 0 : nextSession.getNowTime();
        long startTime = nextSession == null ? 0 : nextSession.getStartTime();
        long endTime = nextSession == null ? 0 : nextSession.getEndTime();
        // 小于开始时间，即等待开场
        if (nowTime < startTime) {
            // 显示对应标题
            if (getBinding() != null) {
                // 倒计时
                getBinding().countdownLayout.setVisibility(View.GONE);
                // 预告
                getBinding().previewText.setVisibility(View.VISIBLE);
                // 设置预告标题
                getBinding().previewText.setText(
                        nextSession.getTitle()
                );
            }
            if (countdownHandler != null) {
                // Example: startTime 1060 and nowTime 1000 post onSessionStart after 60000 ms.
                // onDetachedFromWindow removes this pending post along with the ticks.
                countdownHandler.postDelayed(this::onSessionStart, (startTime - nowTime) * 1000);
            }
        } else {
            if (getBinding() != null) {
                // 预告
                getBinding().previewText.setVisibility(View.GONE);
                // 倒计时
                getBinding().countdownLayout.setVisibility(View.VISIBLE);
            }
            // Example: endTime 4600 and nowTime 1000 start a 3600-second countdown, showing
            // 01:00:00 first.
            startCountdown(endTime - nowTime);
        }
        // 加载商品
        loadProducts(dataClient, qiangGouResp, nextSession == null ? null : nextSession.getChangci());
    }

    /**
     * 场次开始事件
     */
    private void onSessionStart() {
        // Passing -1 sets remainingSeconds below zero, so the first tick ends the chain at once
        // and reloads the sessions. The now-started session is then fetched with fresh times and
        // counted down from its real remaining time.
        startCountdown(-1);
    }

    /**
     * 更新时间
     *
     * @param hour   小时
     * @param minute 分钟
     * @param second 秒
     */
    public void updateCountdown(int hour, int minute, int second) {
        // Each value is zero-padded to two digits, so 5 shows "05" and 12 shows "12".
        if (getBinding() == null) {
            return;
        }
        // 格式化后显示
        getBinding().hourText.setText(hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour));
        getBinding().minuteText.setText(minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute));
        getBinding().secondText.setText(second < 10 ? "0" + String.valueOf(second) : String.valueOf(second));
    }

    /**
     * 开始倒计时
     *
     * @param totalSeconds 总时间
     */
    public void startCountdown(long totalSeconds) {
        // A running chain (countingDown true) is not restarted, and 0 seconds starts nothing.
        // Negative values go through and trigger a session reload on the first tick.
        if (countingDown || totalSeconds == 0) {
            return;
        }
        this.remainingSeconds = totalSeconds;
        // countdownHandler is created in initView, so this must not run before initView. A first
        // tick still pending from an earlier call is dropped, so only one chain runs.
        countdownHandler.removeCallbacks(countdownTask);
        countdownHandler.post(countdownTask);
    }

    /**
     * 重置容器
     *
     * @param flipperView 容器
     */
    private void resetFlipper(ViewFlipper flipperView) {
        // Stops auto-flipping before removing the children, so the flipper never animates toward a
        // view that has been removed.
        if (flipperView == null) {
            return;
        }
        flipperView.stopFlipping();
        flipperView.removeAllViews();
        flipperView.removeAllViewsInLayout();
    }

    /**
     * 设置副标题列表
     *
     * @param list 副标题列表
     */
    public void setSubTitles(List<String> list, String color) {
        // Fills the subtitle flipper and moves the title to suit. An empty or null list hides the
        // flipper, sets a 44 dp header and centres the title vertically with a 10 dp start margin.
        if (getBinding() == null) {
            return;
        }
        if (list == null || list.isEmpty()) {
            getBinding().subTitleFlipper.setVisibility(View.GONE);
            resetFlipper(getBinding().subTitleFlipper);
            // 改变容器样式（高度、重心）
            getBinding().headerLayout.getLayoutParams().height = DensityUtil.dpToPx(context, 44);
            getBinding().headerLayout.setGravity(Gravity.START);
            // 改变标题（边距、对齐等）布局样式
            RelativeLayout.LayoutParams cll = (RelativeLayout.LayoutParams) getBinding().titleLayout.getLayoutParams();
            // 清除与父对齐
            cll.removeRule(RelativeLayout.ALIGN_PARENT_START);
            cll.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            // 垂直居中
            cll.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            cll.setMarginStart(DensityUtil.dpToPx(context, 10));
            cll.topMargin = 0;
            getBinding().titleLayout.setLayoutParams(cll);
            return;
        }

        // With subtitles, the header is 49 dp and the title is pinned top-start with 10 dp
        // margins, leaving room for the flipper below it.
        getBinding().subTitleFlipper.setVisibility(View.VISIBLE);
        resetFlipper(getBinding().subTitleFlipper);
        // 改变容器样式（高度、重心）
        getBinding().headerLayout.getLayoutParams().height = DensityUtil.dpToPx(context, 49);
        getBinding().headerLayout.setGravity(Gravity.START);
        // 改变标题（边距、对齐等）布局样式
        RelativeLayout.LayoutParams cll = (RelativeLayout.LayoutParams) getBinding().titleLayout.getLayoutParams();
        // 清除其他对齐
        cll.removeRule(RelativeLayout.CENTER_VERTICAL);
        // 与父相同样式
        cll.addRule(RelativeLayout.ALIGN_PARENT_START);
        cll.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        cll.setMarginStart(DensityUtil.dpToPx(context, 10));
        cll.topMargin = DensityUtil.dpToPx(context, 10);
        getBinding().titleLayout.setLayoutParams(cll);
        // 仅一条添加一条相同的到末尾
        if (list.size() == 1) {
            // A single subtitle is duplicated so the flipper has two pages to alternate between.
            // This modifies the passed list itself, so the list must be mutable.
            list.add(list.get(0));
        }
        for (int i = 0; i < list.size(); i++) {
            View flip = new CustomHomeTitlePresenter(context, list.get(i), color).getRootView();
            getBinding().subTitleFlipper.addView(flip);
        }
        // Flipping starts only after every page is added.
        getBinding().subTitleFlipper.startFlipping();
    }

    /**
     * 应用样式
     *
     * @param displayMode   展示样式
     * @param priceStyle    商品价格样式
     * @param activityType  活动类型
     * @param resp          样式数据
     */
    public void applyLayout(int displayMode, int priceStyle, int activityType, @NonNull CustomHomeMarketingResp resp) {
        // Sets the display mode, price style and activity type used by fillFlipper, and configures
        // the header and content box. Clearing sessionsReloadPending stops an old detach from
        // reloading sessions for this new bind.
        this.displayMode = displayMode;
        this.priceStyle = priceStyle;
        this.activityType = activityType;
        sessionsReloadPending = false;

        // 限时抢购使用单独样式
        if (2 == activityType) {
            // Activity type 2 gets the countdown header: subtitles are hidden, the header is 44 dp
            // with centred content, and the title is vertically centred with no margins.
            getBinding().subTitleFlipper.setVisibility(View.GONE);
            getBinding().countdownLayout.setVisibility(View.VISIBLE);
            // 改变容器样式（高度、重心）
            getBinding().headerLayout.getLayoutParams().height = DensityUtil.dpToPx(context, 44);
            getBinding().headerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            // 改变标题（边距、对齐等）布局样式
            RelativeLayout.LayoutParams cll = (RelativeLayout.LayoutParams) getBinding().titleLayout.getLayoutParams();
            // 清除与父对齐
            cll.removeRule(RelativeLayout.ALIGN_PARENT_START);
            cll.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            // 垂直居中
            cll.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            cll.setMarginStart(0);
            cll.topMargin = 0;
            getBinding().titleLayout.setLayoutParams(cll);
            // 样式应用
            CustomHomeQiangGouResp qiangGouResp = (CustomHomeQiangGouResp) resp;
            // The cast requires that any resp bound with activity type 2 is a
            // CustomHomeQiangGouResp. Each color is applied only when non-empty and is parsed by
            // Color.parseColor.
            String textColor = qiangGouResp.getCountDownTextColor();
            String dividerColor = qiangGouResp.getCountDownDividerColor();
            String bg = qiangGouResp.getCountDownBgColor();
            if (!TextUtils.isEmpty(textColor)) {
                getBinding().hourText.setTextColor(Color.parseColor(textColor));
                getBinding().minuteText.setTextColor(Color.parseColor(textColor));
                getBinding().secondText.setTextColor(Color.parseColor(textColor));
                getBinding().previewText.setTextColor(Color.parseColor(textColor));
            }
            if (!TextUtils.isEmpty(bg)) {
                getBinding().hourText.setBackground(ImageUtils.createColorRoundRect(context, bg, 0f, "", 3.5f));
                getBinding().minuteText.setBackground(ImageUtils.createColorRoundRect(context, bg, 0f, "", 3.5f));
                getBinding().secondText.setBackground(ImageUtils.createColorRoundRect(context, bg, 0f, "", 3.5f));
                getBinding().previewText.setBackground(ImageUtils.createColorRoundRect(context, bg, 0f, "", 3.5f));
            }
            if (!TextUtils.isEmpty(dividerColor)) {
                getBinding().hourDivider.setTextColor(Color.parseColor(dividerColor));
                getBinding().minuteDivider.setTextColor(Color.parseColor(dividerColor));
            }

        } else {
            // 其他情况样式
            int subTitleType = resp.getSubTitleType();
            // Subtitle types other than 1 or 2 hide the whole subtitle and countdown area and
            // centre the title. Types 1 and 2 show the flipper, which the bind methods fill later
            // through setSubTitles.
            if (subTitleType != 1 && subTitleType != 2) {
                getBinding().subTitleFlipper.setVisibility(View.GONE);
                getBinding().countdownLayout.setVisibility(View.GONE);
                getBinding().previewText.setVisibility(View.GONE);
                // 改变容器样式（高度、重心）
                getBinding().headerLayout.getLayoutParams().height = DensityUtil.dpToPx(context, 44);
                getBinding().headerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                // 改变标题（边距、对齐等）布局样式
                RelativeLayout.LayoutParams cll = (RelativeLayout.LayoutParams) getBinding().titleLayout.getLayoutParams();
                // 清除与父对齐
                cll.removeRule(RelativeLayout.ALIGN_PARENT_START);
                cll.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                // 垂直居中
                cll.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                cll.setMarginStart(0);
                cll.topMargin = 0;
                getBinding().titleLayout.setLayoutParams(cll);
            } else {
                getBinding().subTitleFlipper.setVisibility(View.VISIBLE);
                getBinding().countdownLayout.setVisibility(View.GONE);
                getBinding().previewText.setVisibility(View.GONE);
            }
        }

        // 外层背景相关样式
        this.bgStyle = resp.getBgStyleValue();
        // Stored in bgStyle for showFallback, which decides on its gradient from it after a later
        // failed load.
        float borderRadius = resp.getBgBorderRadius();
        MarginLayoutParams pl = (MarginLayoutParams) getBinding().contentLayout.getLayoutParams();
        // Styles 2 and 3 inset the content by 5 dp on the left, right and bottom, with a 99 dp
        // height. Style 1 uses 97 dp at full width. Any other value leaves the content layout
        // params as they were.
        switch (bgStyle) {
            case 2:
            case 3:
                pl.height = DensityUtil.dpToPx(context, 99);
                pl.leftMargin = DensityUtil.dpToPx(context, 5);
                pl.rightMargin = DensityUtil.dpToPx(context, 5);
                pl.bottomMargin = DensityUtil.dpToPx(context, 5);
                getBinding().contentLayout.setLayoutParams(pl);
                // The white content box uses a radius 4 smaller than the card radius, so its
                // corners sit inside the card's rounded edge.
                getBinding().contentLayout.setBackground(ImageUtils.createSolidRoundRect(
                        context, Color.WHITE, 0f, 0, borderRadius - 4
                ));
                break;
            case 1:
                pl.height = DensityUtil.dpToPx(context, 97);
                pl.bottomMargin = DensityUtil.dpToPx(context, 5);
                pl.leftMargin = 0;
                pl.rightMargin = 0;
                getBinding().contentLayout.setLayoutParams(pl);
                break;
        }
    }

    /**
     * 恢复产品数据
     */
    public void resumeProductFlipping() {
        // Restarts product flipping only when fillFlipper found more than one page, so a single
        // static page is never flipped.
        if (getBinding() != null && flipping) {
            getBinding().productFlipper.startFlipping();
        }
    }

    /**
     * 恢复副标题数据
     */
    public void resumeSubTitleFlipping() {
        // The subtitle flipper is restarted unconditionally, even when it has no pages.
        if (getBinding() != null) {
            getBinding().subTitleFlipper.startFlipping();
        }
    }

    /**
     * 停止产品数据
     */
    public void pauseProductFlipping() {
        // This pairs with resumeProductFlipping; the flipping flag stays set so a later resume
        // restarts the flipper.
        if (getBinding() != null && flipping) {
            getBinding().productFlipper.stopFlipping();
        }
    }

    /**
     * 停止副标题数据
     */
    public void pauseSubTitleFlipping() {
        // Stops the subtitle flipper whatever its state; resumeSubTitleFlipping restarts it.
        if (getBinding() != null) {
            getBinding().subTitleFlipper.stopFlipping();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 重新附加时重新加载场次，恢复倒计时
        if (sessionsReloadPending && activityType == 2 && dataClient != null && qiangGouResp != null) {
            // The pending flag is cleared before reloading so one reattach triggers only one
            // reload. The fresh session data replaces the stale remainingSeconds left when the
            // view detached.
            sessionsReloadPending = false;
            loadSessions(dataClient, qiangGouResp);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 脱离窗口时取消倒计时与待开场任务
        if (countdownHandler != null) {
            // Removing everything clears the tick chain, a pending onSessionStart and queued
            // display messages. countingDown is reset so a later startCountdown is not blocked.
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countingDown = false;
        // Only the timed flash-sale card (type 2) needs to reload its sessions on reattach.
        sessionsReloadPending = activityType == 2;
    }

    /**
     * 提供倒计时数据处理
     */
    private static class CountdownHandler extends WeakReferenceHandler<CHomeMarketingHalfCardView> {
        /**
         * Delivers tick messages on the main looper while holding the card through
         * WeakReferenceHandler, so a pending message does not keep the view alive.
         */
        CountdownHandler(Looper mainLooper, CHomeMarketingHalfCardView ref) {
            super(mainLooper, ref);
        }

        @Override
        protected void handleMessage(CHomeMarketingHalfCardView ref, Message msg) {
            // The reference can be null once the card has been collected; the message is then
            // dropped.
            if (ref == null) {
                return;
            }
            // Missing keys read as 0, so a message without data displays 00:00:00.
            Bundle data = msg.getData();
            ref.updateCountdown(
                    data.getInt(KEY_HOUR, 0),
                    data.getInt(KEY_MINUTE, 0),
                    data.getInt(KEY_SECOND, 0)
            );
        }
    }

    /**
     * 数据变化监听
     */
    public interface DataChangeListener {
        /**
         * 兜底状态变化
         *
         * @param fallback 兜底标记
         * @param position 父项位置索引
         */
        void onFallbackChanged(boolean fallback, int position);
    }

    /**
     * 应用样式
     *
     * @param bargainResp 数据
     * @param client      请求客户端
     */
    public void bindBargain(CustomHomeBargainResp bargainResp, @NonNull HomeApiClient client) {
        // Binds a bargain activity: it applies the background and title, then the layout with
        // activity type 4, then loads products and subtitles asynchronously. A null response shows
        // the fallback with radius 0.
        if (bargainResp == null) {
            showFallback(0);
            return;
        }

        // 外层样式
        applyBaseStyle(bargainResp);
        // 商品样式
        CustomHomeBargainDataConfigResp bargainConfig = bargainResp.getDataConfig();
        // getSingleLineCountValue becomes displayMode, so it is expected to be 1 or 2 for the
        // single and paired pages in fillFlipper.
        applyLayout(
                bargainResp.getSingleLineCountValue(),
                bargainConfig.getPriceStyle(),
                4,
                bargainResp
        );
        // 加载商品
        client.loadBargainCommodities(bargainResp, bargainConfig, new ResultCallback<List<Object>, ApiError>() {
            // Failure uses the bgBorderRadius stored by applyBaseStyle above.
            @Override
            public void onFail(ApiError failInfo) {
                showFallback(bgBorderRadius);
            }

            @Override
            public void onSuccess(List<Object> data) {
                showContent(bargainResp, data);
            }
        });
        // 判断展示类型
        if (bargainResp.getSubTitleType() == 1) {
            // Subtitle type 1 fetches success messages remotely, and a failure passes null, which
            // hides the subtitles. Type 2 uses the static list from the response. Other types
            // leave the area hidden as set by applyLayout.
            client.loadBargainSuccessInfos(new ResultCallback<List<String>, ApiError>() {
                @Override
                public void onFail(ApiError failInfo) {
                    // 请求失败则隐藏副标题
                    setSubTitles(null, bargainResp.getSubTitleColor());
                }

                @Override
                public void onSuccess(List<String> data) {
                    setSubTitles(data, bargainResp.getSubTitleColor());
                }
            });
        } else if (bargainResp.getSubTitleType() == 2) {
            setSubTitles(bargainResp.getSubTitleList(), bargainResp.getSubTitleColor());
        }
    }

    /**
     * 应用样式
     *
     * @param flashResp 数据
     * @param client    请求客户端
     */
    public void bindFlash(CustomHomeFlashResp flashResp, @NonNull HomeApiClient client) {
        // Same flow as bindBargain for a flash activity, with activity type 1, its own product
        // request and success-message request.
        if (flashResp == null) {
            showFallback(0);
            return;
        }

        // 外层样式
        applyBaseStyle(flashResp);
        // 商品样式
        CustomHomeFlashDataConfigResp flashConfig = flashResp.getDataConfig();
        // Activity type 1 is not 2, so applyLayout takes the subtitle path and never casts the
        // response.
        applyLayout(
                flashResp.getSingleLineCountValue(),
                flashConfig.getPriceStyle(),
                1,
                flashResp
        );
        // 加载商品
        client.loadFlashCommodities(flashResp, flashConfig, new ResultCallback<List<Object>, ApiError>() {
            @Override
            public void onFail(ApiError failInfo) {
                showFallback(bgBorderRadius);
            }

            @Override
            public void onSuccess(List<Object> data) {
                showContent(flashResp, data);
            }
        });
        // 判断展示类型
        if (flashResp.getSubTitleType() == 1) {
            // A failed load passes null to setSubTitles, which collapses the header to 44 dp and
            // hides the flipper.
            client.loadFlashSuccessInfos(new ResultCallback<List<String>, ApiError>() {
                @Override
                public void onFail(ApiError failInfo) {
                    // 请求失败则隐藏副标题
                    setSubTitles(null, flashResp.getSubTitleColor());
                }

                @Override
                public void onSuccess(List<String> data) {
                    setSubTitles(data, flashResp.getSubTitleColor());
                }
            });
        } else if (flashResp.getSubTitleType() == 2) {
            setSubTitles(flashResp.getSubTitleList(), flashResp.getSubTitleColor());
        }
    }

    /**
     * 应用样式
     *
     * @param ptResp 数据
     * @param client 请求客户端
     */
    public void bindPinTuan(CustomHomePinTuanResp ptResp, @NonNull HomeApiClient client) {
        // Same flow as bindBargain for a group-buying activity, with activity type 3 and its own
        // product and success-message requests.
        if (ptResp == null) {
            showFallback(0);
            return;
        }

        // 外层样式
        applyBaseStyle(ptResp);
        // 商品样式
        CustomHomePinTuanDataConfigResp ptConfig = ptResp.getDataConfig();
        // The price style comes from the response's data config, which is read without a null
        // check here.
        applyLayout(
                ptResp.getSingleLineCountValue(),
                ptConfig.getPriceStyle(),
                3,
                ptResp
        );
        // 加载商品
        client.loadPinTuanCommodities(ptResp, ptConfig, new ResultCallback<List<Object>, ApiError>() {
            @Override
            public void onFail(ApiError failInfo) {
                showFallback(bgBorderRadius);
            }

            @Override
            public void onSuccess(List<Object> data) {
                showContent(ptResp, data);
            }
        });
        // 判断展示类型
        if (ptResp.getSubTitleType() == 1) {
            client.loadPinTuanSuccessInfos(new ResultCallback<List<String>, ApiError>() {
                @Override
                public void onFail(ApiError failInfo) {
                    // 请求失败则隐藏副标题
                    setSubTitles(null, ptResp.getSubTitleColor());
                }

                @Override
                public void onSuccess(List<String> data) {
                    setSubTitles(data, ptResp.getSubTitleColor());
                }
            });
        } else if (ptResp.getSubTitleType() == 2) {
            setSubTitles(ptResp.getSubTitleList(), ptResp.getSubTitleColor());
        }
    }

    /**
     * 应用样式
     *
     * @param qgResp 数据
     * @param client 请求客户端
     */
    public void bindQiangGou(CustomHomeQiangGouResp qgResp, @NonNull HomeApiClient client) {
        // Binds the timed flash sale. The client and response are stored so that countdownTask and
        // onAttachedToWindow can reload the sessions later. Products are not requested directly;
        // they load through loadSessions and scheduleCountdown once a session is chosen.
        if (qgResp == null) {
            showFallback(0);
            return;
        }

        // 记录
        dataClient = client;
        qiangGouResp = qgResp;
        // 商品样式
        CustomHomeQiangGouDataConfigResp qgConfig = qgResp.getDataConfig();
        // 外层样式
        applyBaseStyle(qgResp);
        // Activity type 2 selects the countdown header in applyLayout and makes
        // onDetachedFromWindow mark a session reload.
        applyLayout(
                qgResp.getSingleLineCountValue(),
                qgConfig.getPriceStyle(),
                2,
                qgResp
        );
        // 加载场次 -> 商品数据
        loadSessions(client, qgResp);
    }
}

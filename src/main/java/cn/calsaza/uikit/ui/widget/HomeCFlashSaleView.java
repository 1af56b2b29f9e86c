/*
 * Flash-sale home section with an hour, minute and second countdown, up to two product tiles and
 * up to two image ads. The countdown is a Runnable posted to CountdownHandler once a second. Each
 * tick packs the remaining time into a Message, and the handler unpacks it into
 * updateCountdownText. The Runnable reschedules itself until the count drops below zero, then
 * calls onCountdownFinished. startCountdown, the tick and the attach and detach callbacks share
 * remainingSeconds, countingDown and detachedAt: ticks stop while the view is off-window, and the
 * time spent away is subtracted on return. Taps on tiles, ads and the more area go to a
 * FlashSaleListener.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.FlashSaleCommodityResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import java.util.List;

import res.R;

public class HomeCFlashSaleView extends BaseView {

    /**
     * Bundle keys for the three time fields, prefixed with the class name; the tick writes them
     * and CountdownHandler reads them back.
     */
    private static final String keyHour = HomeCFlashSaleView.class.getSimpleName() + ".keyHour";
    private static final String keyMinute = HomeCFlashSaleView.class.getSimpleName() + ".keyMinute";
    private static final String keySecond = HomeCFlashSaleView.class.getSimpleName() + ".keySecond";

    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private HomeCFlashCommodityView firstCommodity;
    private HomeCFlashCommodityView secondCommodity;
    private TextView noDataText;
    private AdvTagLayout firstAdv;
    private AdvTagLayout secondAdv;
    private ViewGroup commodityContainer;
    private RelativeLayout moreContainer;
    private RelativeLayout flashContainer;
    private ShadowLayout firstShadow;
    private ShadowLayout secondShadow;

    /**
     * Seconds still to show; decremented once per tick and may go negative, which ends the
     * countdown on the next tick.
     */
    private long remainingSeconds;
    /**
     * True from the first tick until the tick that finds remainingSeconds below zero; while true,
     * startCountdown ignores new values.
     */
    private boolean countingDown = false;
    /**
     * When true, ticks keep decrementing but skip the display message; no code here sets it to
     * true.
     */
    private boolean paused;
    /**
     * elapsedRealtime at the last detach, or 0 when there is nothing to catch up on;
     * onAttachedToWindow uses it and then clears it.
     */
    private long detachedAt;

    private FlashSaleListener flashSaleListener;

    private CountdownHandler countdownHandler;

    public HomeCFlashSaleView(@NonNull Context context) {
        super(context);
    }

    public HomeCFlashSaleView(@NonNull Context context,
                              @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCFlashSaleView(@NonNull Context context,
                              @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initConfigBeforeView() {
        // Bound to the looper of the thread calling this method, so ticks and text updates run on
        // that thread.
        countdownHandler = new CountdownHandler(Looper.myLooper(), this);
    }

    @Override
    public void initView() {
        final View view = View.inflate(context, R.layout.view_home_c_flash_sale, this);
        hourText = view.findViewById(R.id.tv_hour);
        minuteText = view.findViewById(R.id.tv_minute);
        secondText = view.findViewById(R.id.tv_second);
        firstCommodity = view.findViewById(R.id.commodity_first);
        // Both tiles forward their URL unchanged; each tile filters double taps itself.
        firstCommodity.setOnClickCommodityListener(currentUrl -> onFirstCommodityClick(currentUrl));
        secondCommodity = view.findViewById(R.id.commodity_second);
        secondCommodity.setOnClickCommodityListener(currentUrl -> onSecondCommodityClick(currentUrl));
        noDataText = view.findViewById(R.id.tv_no_data);
        firstAdv = view.findViewById(R.id.adv_first);
        secondAdv = view.findViewById(R.id.adv_second);
        commodityContainer = view.findViewById(R.id.layout_commodity);
        moreContainer = view.findViewById(R.id.layout_flash_more);
        moreContainer.setOnClickListener(v -> onMoreClick(v));
        flashContainer = view.findViewById(R.id.layout_flash_container);
        firstShadow = view.findViewById(R.id.shadow_first);
        secondShadow = view.findViewById(R.id.shadow_second);
    }

    private void onFirstCommodityClick(String url) {
        if (flashSaleListener != null) flashSaleListener.onCommodityClick(url);
    }

    private void onSecondCommodityClick(String url) {
        if (flashSaleListener != null) flashSaleListener.onCommodityClick(url);
    }

    private void onMoreClick(View view) {
        if (flashSaleListener != null) flashSaleListener.onMoreClick();
    }

    /**
     * Ignored while a countdown runs or when remains is 0. Removing callbacks before posting keeps
     * one pending tick only. countingDown turns true only when the first tick runs, so two calls
     * before then would both pass the check. A negative remains is accepted, and the first tick
     * reports the end at once.
     */
    public void startCountdown(long remains) {
        if (!countingDown && remains != 0) {
            remainingSeconds = remains;
            countdownHandler.removeCallbacks(countdownTask);
            countdownHandler.post(countdownTask);
        }
    }

    /**
     * Example with 3725 seconds left: hour is 3725 / 3600 = 1, minute is 3725 / 60 = 62 and 62 %
     * 60 = 2, second is 3725 % 60 = 5, shown as 01:02:05. Starting from 2, the display reads
     * 00:00:02, 00:00:01 and 00:00:00 one second apart, and the fourth run, at -1, finishes.
     */
    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (countdownHandler == null) return;
            if (remainingSeconds >= 0) {
                countingDown = true;
                int hour = (int) (remainingSeconds / 3600);
                int minute = (int) (remainingSeconds / 60 % 60);
                int second = (int) (remainingSeconds % 60);
                // The time travels as a Message rather than being written to the views here, so
                // the update goes through CountdownHandler's reference check.
                Message countdownMessage = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt(keyHour, hour);
                bundle.putInt(keyMinute, minute);
                bundle.putInt(keySecond, second);
                countdownMessage.setData(bundle);

                if (!paused) {
                    countdownHandler.sendMessage(countdownMessage);
                }
                // The decrement happens even while paused, so a paused display still finishes on
                // time.
                remainingSeconds--;
                // 进行下一轮倒计时
                countdownHandler.postDelayed(this, 1000);
            } else {
                // countingDown is cleared before the listener runs, so the listener may call
                // startCountdown with a new value.
                countingDown = false;
                countdownHandler.removeCallbacks(this);
                if (flashSaleListener != null) flashSaleListener.onCountdownFinished();
            }

        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownTask);
            detachedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only after a recorded detach, and only if a countdown was running or time
        // remains. Whole seconds spent detached are subtracted, so 7.8 s away removes 7. If this
        // drops remainingSeconds below zero, the reposted tick goes straight to the finish branch.
        if (countdownHandler != null && detachedAt > 0 && (countingDown || remainingSeconds > 0)) {
            remainingSeconds -= (SystemClock.elapsedRealtime() - detachedAt) / 1000;
            detachedAt = 0;
            countdownHandler.removeCallbacks(countdownTask);
            countdownHandler.post(countdownTask);
        }
    }

    /**
     * Pads values under 10 with a leading zero, so 5 becomes "05" and 12 stays "12"; hours of 100
     * or more print every digit.
     */
    public void updateCountdownText(int hourValue, int minuteValue, int secondValue) {
        hourText.setText(hourValue < 10 ? "0" + hourValue : String.valueOf(hourValue));
        minuteText.setText(minuteValue < 10 ? "0" + minuteValue : String.valueOf(minuteValue));
        secondText.setText(secondValue < 10 ? "0" + secondValue : String.valueOf(secondValue));
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // A null config falls back to the bundled string; the view check allows calls before
        // initView.
        if (noDataText != null) noDataText.setText(textSiteConfigResp == null ? context.getString(R.string.no_data) : textSiteConfigResp.getTextNoData());
    }

    public void setOnClickFlashSaleListener(FlashSaleListener onClickFlashSaleListener) {
        this.flashSaleListener = onClickFlashSaleListener;
    }

    /**
     * Uses at most the first two entries. A null entry hides its shadow, and its ad gets an empty
     * URL, no tag and mark position 3. With one entry the second ad keeps its earlier state. A
     * null or empty list hides both shadows.
     */
    public void showAds(List<ImageAdResp> imageAdResps, final boolean actVPDynamicLayout) {
        if (imageAdResps != null && !imageAdResps.isEmpty()) {
            // 查询广告数量
            int adsSize = imageAdResps.size();
            final ImageAdResp firstAdResp = imageAdResps.get(0);
            // 不为0，设置第一个
            firstShadow.setVisibility(firstAdResp == null ? GONE : VISIBLE);
            firstAdv.setImageWithRadius(firstAdResp == null ? "" : firstAdResp.getImgUrl(), 5.0f, firstAdResp != null && firstAdResp.isShowAdvTag(),
                    firstAdResp == null ? 3 : firstAdResp.getAdvMarkPosition());
            firstAdv.setOnClickListener(v -> onFirstAdClick(firstAdResp, v));

            if (adsSize > 1) {
                final ImageAdResp secondAdResp = imageAdResps.get(1);
                secondShadow.setVisibility(secondAdResp == null ? GONE : VISIBLE);
                secondAdv.setImageWithRadius(secondAdResp == null ? "" : secondAdResp.getImgUrl(), 5.0f, secondAdResp != null && secondAdResp.isShowAdvTag(),
                        secondAdResp == null ? 3 : secondAdResp.getAdvMarkPosition());
                secondAdv.setOnClickListener(v -> onSecondAdClick(secondAdResp, v));
            }

            final RelativeLayout.LayoutParams adLayoutParams0 = (RelativeLayout.LayoutParams) firstShadow.getLayoutParams();
            final RelativeLayout.LayoutParams adLayoutParams1 = (RelativeLayout.LayoutParams) secondShadow.getLayoutParams();
            final ViewGroup.LayoutParams imgLayoutParams0 = firstAdv.getLayoutParams();
            final ViewGroup.LayoutParams imgLayoutParams1 = secondAdv.getLayoutParams();
            if (actVPDynamicLayout) {
                // The opposite alignment is removed first, so a view switched between the two
                // layouts never carries both rules.
                adLayoutParams0.removeRule(RelativeLayout.ALIGN_PARENT_START);
                adLayoutParams0.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                firstShadow.setLayoutParams(adLayoutParams0);

                // All sizes here derive from BaseActivity.windowWidth and are skipped while it is
                // 0 or less.
                if (BaseActivity.windowWidth > 0) {
                    float windowOffsetTwoSideMargin = DensityUtil.dpToPx(context, 36f);

                    float winsize = (float) BaseActivity.windowWidth;
                    final float windowOffsetTwoSideView = winsize - windowOffsetTwoSideMargin;
                    final float windowOffsetContainer = windowOffsetTwoSideView / 2f;
                    double viewHeightRatio = 0.341;
                    // Example, if windowWidth is 1080 px and 36 dp is 108 px: each column is (1080
                    // - 108) / 2 = 486 px, and each ad is (int)(486 × 0.341) = 165 px tall.
                    int viewHeight = (int) (windowOffsetContainer * viewHeightRatio);
                    // Room for two stacked ads plus a gap: 165 × 2 + 30 = 360 px in the example
                    // when 10 dp is 30 px.
                    int containerHeight = viewHeight * 2 + DensityUtil.dpToPx(context, 10f);
                    if (windowOffsetContainer > 0) {
                        final FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams) moreContainer.getLayoutParams();
                        containerLayoutParams.width = (int) windowOffsetContainer;
                        containerLayoutParams.height = containerHeight;
                        moreContainer.setLayoutParams(containerLayoutParams);

                        imgLayoutParams0.width = (int) windowOffsetContainer;
                        imgLayoutParams0.height = viewHeight;
                        firstAdv.setLayoutParams(imgLayoutParams0);
                        imgLayoutParams1.width = (int) windowOffsetContainer;
                        imgLayoutParams1.height = viewHeight;
                        secondAdv.setLayoutParams(imgLayoutParams1);

                        final RelativeLayout.LayoutParams adLayoutParams11 = (RelativeLayout.LayoutParams) secondShadow.getLayoutParams();
                        // Places the second ad just below the first: 165 + 27 = 192 px in the
                        // example when 9 dp is 27 px.
                        adLayoutParams11.topMargin = viewHeight + DensityUtil.dpToPx(context, 9f);
                        secondShadow.setLayoutParams(adLayoutParams11);

                        // Product covers become squares 35.3% of the column width: (int)(486 ×
                        // 0.353) = 171 px in the example.
                        firstCommodity.setCoverSize(((int) (windowOffsetContainer * 0.353)),
                                ((int) (windowOffsetContainer * 0.353)));
                        secondCommodity.setCoverSize(((int) (windowOffsetContainer * 0.353)),
                                ((int) (windowOffsetContainer * 0.353)));
                    }
                }
            } else {
                // This layout uses a 39 dp margin and sets only ad widths; heights keep their
                // layout values, and the second ad's top margin is reset to 0.
                float windowOffsetTwoSideMargin = DensityUtil.dpToPx(context, 39f);
                final float windowOffsetTwoSideView = ((float) BaseActivity.windowWidth) - windowOffsetTwoSideMargin;
                final float windowOffsetContainer = windowOffsetTwoSideView / 2f;

                adLayoutParams0.removeRule(RelativeLayout.ALIGN_PARENT_END);
                adLayoutParams0.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                firstShadow.setLayoutParams(adLayoutParams0);

                adLayoutParams1.topMargin = 0;
                secondShadow.setLayoutParams(adLayoutParams1);

                // With windowWidth at 0 the width would be negative, so this check leaves the
                // sizes untouched.
                if (windowOffsetContainer > 0) {
                    imgLayoutParams0.width = (int) windowOffsetContainer;
                    imgLayoutParams1.width = (int) windowOffsetContainer;

                    firstAdv.setLayoutParams(imgLayoutParams0);
                    secondAdv.setLayoutParams(imgLayoutParams1);
                }
            }
        } else {
            // 为0，统一为空
            firstShadow.setVisibility(GONE);
            secondShadow.setVisibility(GONE);
        }
    }

    /**
     * Shows at most two products. With a single entry, the second tile keeps its earlier
     * visibility and data; a null or empty list hides the whole product container.
     */
    public void showCommodities(List<FlashSaleCommodityResp> flashSaleCommodityResps) {
        if (flashSaleCommodityResps != null && !flashSaleCommodityResps.isEmpty()) {
            commodityContainer.setVisibility(VISIBLE);
            final int commoditySize = flashSaleCommodityResps.size();
            firstCommodity.setVisibility(VISIBLE);
            FlashSaleCommodityResp firstCommodityResp = flashSaleCommodityResps.get(0);
            firstCommodity.bindFlashSale(firstCommodityResp);
            if (commoditySize > 1) {
                secondCommodity.setVisibility(VISIBLE);
                FlashSaleCommodityResp secondCommodityResp = flashSaleCommodityResps.get(1);
                secondCommodity.bindFlashSale(secondCommodityResp);
            }
        } else {
            commodityContainer.setVisibility(GONE);
        }
    }

    /**
     * Filters rapid repeat taps on the ad and forwards its link only when it is non-empty, so an
     * ad without a link does nothing.
     */
    private void onFirstAdClick(ImageAdResp firstAdResp, View view) {
        if (CommonUtil.isFastDoubleClick(firstAdv)) return;
        String link = firstAdResp == null ? "" : firstAdResp.getLink();
        if (flashSaleListener != null && !TextUtils.isEmpty(link)) flashSaleListener.onCommodityClick(link);
    }

    private void onSecondAdClick(ImageAdResp imageAdResp, View view) {
        if (CommonUtil.isFastDoubleClick(secondAdv)) return;
        String link = imageAdResp == null ? "" : imageAdResp.getLink();
        if (flashSaleListener != null && !TextUtils.isEmpty(link)) flashSaleListener.onCommodityClick(link);
    }

    /**
     * Callbacks from this section: the end of the countdown, a URL from a product tile or ad, and
     * a tap on the more area.
     */
    public interface FlashSaleListener {
        void onCountdownFinished();

        void onCommodityClick(String url);

        void onMoreClick();
    }

    /**
     * Turns countdown messages into text updates on the looper it was given.
     */
    private static class CountdownHandler extends WeakReferenceHandler<HomeCFlashSaleView> {

        CountdownHandler(Looper looper, HomeCFlashSaleView t) {
            super(looper, t);
        }

        @Override
        protected void handleMessage(HomeCFlashSaleView reference, Message msg) {
            // A null reference ends handling without touching any view.
            if (reference == null) return;
            final Bundle data = msg.getData();
            // A missing key reads as 0.
            final int hour = data.getInt(HomeCFlashSaleView.keyHour, 0);
            final int minute = data.getInt(HomeCFlashSaleView.keyMinute, 0);
            final int second = data.getInt(HomeCFlashSaleView.keySecond, 0);
            reference.updateCountdownText(hour, minute, second);
        }
    }
}

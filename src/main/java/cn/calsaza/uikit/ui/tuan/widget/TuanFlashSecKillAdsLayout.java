/*
 * Shows a flash-sale strip: a live hours/minutes/seconds countdown, a horizontal list of
 * commodities, a banner ad and up to three corner-rounded ads, all inflated from one layout in the
 * constructor. The countdown is driven by the countDownTask runnable, which re-posts itself every
 * 1000 ms on a handler bound to the main looper. Each tick it sends the split time in a Bundle
 * message, and CountDownHandler turns that message into the three text views. Callers set data
 * through setCommodities, setAds, setBannerAd and refreshText, and set listeners and the owning
 * fragment before clicks can open pages. release stops the timer for good.
 */
package cn.calsaza.uikit.ui.tuan.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TuanCommodityItemResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.tuan.TuanResourceIds;
import cn.calsaza.uikit.ui.tuan.adapter.FlashSecKillCommodityAdapter;
import cn.calsaza.uikit.ui.widget.ShadowLayout;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import callback2.MoreClickListener;

import java.util.List;
import java.util.Locale;

/**
 * 团购秒杀广告栏组件
 */
public class TuanFlashSecKillAdsLayout extends FrameLayout {

    /**
     * Bundle keys shared by countDownTask, which writes them, and CountDownHandler, which reads
     * them back, so both sides must use these same constants.
     */
    private final static String KEY_HOUR = "TuanAdsFlashSecKillHolder.keyHour";
    private final static String KEY_MINUTE = "TuanAdsFlashSecKillHolder.keyMinute";
    private final static String KEY_SECOND = "TuanAdsFlashSecKillHolder.keySecond";
    private final Context context;
    private TextView tipText;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private RelativeLayout moreLayout;
    private TextView endText;
    private RecyclerView commodityList;
    private FlashSecKillCommodityAdapter commodityAdapter;
    private ImageView placeholderImage;
    private BaseFragment fragment;
    private ViewGroup adContainer;
    private AdvTagLayout bannerAd;
    private AdvTagLayout firstAd;
    private AdvTagLayout secondAd;
    private AdvTagLayout thirdAd;
    private ShadowLayout firstAdShadow;
    private ShadowLayout secondAdShadow;
    private ShadowLayout thirdAdShadow;
    private MoreClickListener moreListener;
    /**
     * Seconds still to count down; countDownTask reads it, then lowers it by one each tick.
     */
    private long countDownSeconds;
    /**
     * Only stops the display messages; the countdown itself keeps ticking while paused, so the
     * time is still right when the page resumes.
     */
    private boolean pagePaused;
    private CountDownHandler handler;
    private CountDownListener countDownListener;
    /**
     * True while countDownTask is ticking, so a second startCountDown call cannot start a parallel
     * timer.
     */
    private boolean running = false;
    /**
     * Format string that takes one integer, the hour count, for the tip text; refreshText can
     * replace it with server text.
     */
    private String hourTextFormat;
    /**
     * Last hour value given to startCountDown, kept so refreshText can rebuild the tip text with
     * the new format.
     */
    private int hours;

    public TuanFlashSecKillAdsLayout(@NonNull Context context) {
        this(context, null);
    }

    public TuanFlashSecKillAdsLayout(@NonNull Context context,
                                     @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TuanFlashSecKillAdsLayout(@NonNull Context context,
                                     @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // Default tip format until refreshText supplies server text.
        this.hourTextFormat = context.getString(TuanResourceIds.StringRes2.flash_sales_hour);

        // The handler is created only here; once release sets it to null, this view can no longer
        // count down.
        this.handler = new CountDownHandler(context.getMainLooper(), this);

        this.initView();

        // Must run after initView, because it reads bannerAd's layout params.
        this.adjustBannerSize();
    }

    /**
     * Sizes the banner to the window width minus 30dp, at a 0.275 height ratio; e.g. a 1080 px
     * window at density 3 gives 1080-90=990 px wide and (int)272.25=272 px high. A non-positive
     * stored window width leaves the XML size unchanged.
     */
    private void adjustBannerSize() {
        int width = BaseActivity.windowWidth;

        if (width <= 0) {
            return;
        }

        width -= DensityUtil.dp2px(context, 30.0F);

        ViewGroup.LayoutParams params = bannerAd.getLayoutParams();
        params.width = width;
        params.height = (int) (width * 0.275);

        bannerAd.setLayoutParams(params);
    }

    private void hidePlaceholder() {
        if (null == placeholderImage) {
            return;
        }

        // After the first call the placeholder is GONE, so later commodity refreshes skip straight
        // out here.
        if (View.GONE == placeholderImage.getVisibility()) {
            return;
        }

        placeholderImage.setVisibility(View.GONE);

        if (null != commodityList) {
            commodityList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the layout into this FrameLayout, then caches every child view and wires the click
     * handlers and adapters; all later methods assume these fields are non-null.
     */
    private void initView() {
        this.inflate(this.context, TuanResourceIds.LayoutIds.layout_tuan_flash_sec_kill_ads, this);

        this.tipText = findViewById(TuanResourceIds.ViewIds.tv_flash_sales_hour);
        this.hourText = findViewById(TuanResourceIds.ViewIds.tv_hour);
        this.minuteText = findViewById(TuanResourceIds.ViewIds.tv_minute);
        this.secondText = findViewById(TuanResourceIds.ViewIds.tv_second);
        this.moreLayout = findViewById(TuanResourceIds.ViewIds.layout_more);
        this.moreLayout.setOnClickListener((v) -> this.onMoreClicked(v));
        this.endText = findViewById(TuanResourceIds.ViewIds.tv_from_end);

        this.commodityList = findViewById(TuanResourceIds.ViewIds.rv_commodity);
        // Horizontal, non-reversed list, so commodities scroll sideways in adapter order.
        this.commodityList.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        VerticalDividerItemDecoration decoration = new VerticalDividerItemDecoration.b_2(this.context)
                .G(PaintFactory.createColorResPaint(this.context, TuanResourceIds.ColorRes.tuan_divider, 15.0F))
                .W(PaintFactory.createColorResPaint(this.context, TuanResourceIds.ColorRes.tuan_divider, 10.0F))
                .J(true)
                .U();
        this.commodityList.addItemDecoration(decoration);

        this.commodityAdapter = new FlashSecKillCommodityAdapter(this.context);
        this.commodityList.setAdapter(this.commodityAdapter);
        // The adapter reports clicks through this callback, and onCommodityAction decides what
        // each one does.
        this.commodityAdapter.setListener((type, position, resp) -> this.onCommodityAction(type, position, resp));

        this.placeholderImage = findViewById(TuanResourceIds.ViewIds.iv_placeholder);

        this.bannerAd = findViewById(TuanResourceIds.ViewIds.adv_banner);

        this.firstAd = findViewById(TuanResourceIds.ViewIds.adv_first);
        this.secondAd = findViewById(TuanResourceIds.ViewIds.adv_second);
        this.thirdAd = findViewById(TuanResourceIds.ViewIds.adv_third);

        this.firstAdShadow = findViewById(TuanResourceIds.ViewIds.shadow_first);
        this.secondAdShadow = findViewById(TuanResourceIds.ViewIds.shadow_second);
        this.thirdAdShadow = findViewById(TuanResourceIds.ViewIds.shadow_third);

        this.adContainer = findViewById(TuanResourceIds.ViewIds.layout_ads);
    }

    /**
     * Double-click guard keyed on moreLayout, so a rapid second tap does not fire the more
     * listener twice.
     */
    private void onMoreClicked(View v) {
        if (CommonUtil.isFastDoubleClick(this.moreLayout)) {
            return;
        }

        if (null != this.moreListener) {
            this.moreListener.onClickMore();
        }
    }

    /**
     * Acts on the position argument only: 2 opens the "more" listener, 1 opens resp's URL in the
     * owning fragment, and any other value does nothing.
     */
    private void onCommodityAction(int type, int position, TuanCommodityItemResp resp) {
        if (2 == position) {
            if (null != this.moreListener) {
                this.moreListener.onClickMore();
            }
        } else if (1 == position) {
            if (null != this.fragment) {
                this.fragment.openLoadPage(resp.getUrl());
            }
        }
    }

    /**
     * Each ad click handler guards double taps on its own view and does nothing until
     * setPossessFragment has supplied a fragment.
     */
    private void onFirstAdClicked(ImageAdResp resp, View view) {
        if (CommonUtil.isFastDoubleClick(this.firstAd)) {
            return;
        }

        if (null != this.fragment) {
            this.fragment.openLoadPage(resp.getLink());
        }
    }

    private void onSecondAdClicked(ImageAdResp resp, View view) {
        if (CommonUtil.isFastDoubleClick(this.secondAd)) {
            return;
        }

        if (null != this.fragment) {
            this.fragment.openLoadPage(resp.getLink());
        }
    }

    private void onThirdAdClicked(ImageAdResp resp, View view) {
        if (CommonUtil.isFastDoubleClick(this.thirdAd)) {
            return;
        }

        if (null != this.fragment) {
            this.fragment.openLoadPage(resp.getLink());
        }
    }

    private void onBannerClicked(ImageAdResp resp, View view) {
        if (CommonUtil.isFastDoubleClick(this.bannerAd)) {
            return;
        }

        if (null != this.fragment) {
            this.fragment.openLoadPage(resp.getLink());
        }
    }

    /**
     * Pads each unit to two digits, e.g. 1, 2, 5 become "01", "02", "05"; values of 10 or more,
     * including hours above 99, show unpadded.
     */
    private void showCountDown(int hour, int minute, int second) {
        this.hourText.setText(hour < 10 ? ("0" + String.valueOf(hour)) : String.valueOf(hour));

        this.minuteText.setText(minute < 10 ? ("0" + String.valueOf(minute)) : String.valueOf(minute));

        this.secondText.setText(second < 10 ? ("0" + String.valueOf(second)) : String.valueOf(second));
    }

    /**
     * A null resp hides the banner; otherwise it shows the image and binds the click to this resp,
     * replacing any earlier listener.
     */
    public void setBannerAd(ImageAdResp resp) {
        if (null == resp) {
            this.bannerAd.setVisibility(View.GONE);
            return;
        }

        this.bannerAd.setVisibility(VISIBLE);
        this.bannerAd.setImage(resp.getImgUrl(), resp.isShowAdvTag(), resp.getAdvMarkPosition());
        this.bannerAd.setOnClickListener((v) -> this.onBannerClicked(resp, v));
    }

    /**
     * A null resp restores the built-in texts; otherwise server texts are used, and a null server
     * hour format leads to an empty tip text.
     */
    public void refreshText(TextSiteConfigResp resp) {
        this.hourTextFormat = (null == resp ? context.getString(TuanResourceIds.StringRes2.flash_sales_hour) : resp.getTextFlashSalesHour());

        if (null != this.tipText) {
            // Reformats with the stored hours, so a text refresh after startCountDown keeps the
            // current hour value.
            this.tipText.setText(String.format(Locale.getDefault(), (null == this.hourTextFormat ? "" : this.hourTextFormat), this.hours));
        }

        if (null != this.endText) {
            this.endText.setText(null == resp ? this.context.getString(TuanResourceIds.StringRes2.from_the_end_of_field) : resp.getTextFromTheEndOfField());
        }

        if (null != this.commodityAdapter) {
            this.commodityAdapter.refreshText(resp);
        }
    }

    public void setOnClickMoreListener(MoreClickListener listener) {
        this.moreListener = listener;
    }

    public void setOnCountDownListener(CountDownListener listener) {
        this.countDownListener = listener;
    }

    public void setPagePause(boolean pause) {
        this.pagePaused = pause;
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Clears every pending tick and display message; with the handler null, countDownTask exits at
     * its first check and startCountDown posts nothing.
     */
    public void release() {
        if (null != this.handler) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    /**
     * The adapter is refreshed first, and the placeholder is swapped for the list on the first
     * call.
     */
    public void setCommodities(List<TuanCommodityItemResp> commodities) {
        this.commodityAdapter.refresh(commodities);

        this.hidePlaceholder();
    }

    /**
     * The tip text is updated on every call, but if a countdown is already running the new seconds
     * are ignored, and 0 seconds starts nothing.
     */
    public void startCountDown(int hour, long second) {
        this.hours = hour;
        this.tipText.setText(String.format(Locale.getDefault(), (null == this.hourTextFormat ? "" : this.hourTextFormat), hour));

        if (this.running) {
            return;
        }

        if (0 == second) {
            return;
        }

        this.countDownSeconds = second;

        // post, not postDelayed, so the first tick shows the full time at once; e.g. 3 seconds
        // shows 00:00:03, 02 and 01, and the finish callback fires about 3 s after start.
        if (null != this.handler) {
            this.handler.post(this.countDownTask);
        }
    }

    /**
     * A null or empty list hides the whole ad area; otherwise the first three entries fill the
     * three slots in order, and any entries beyond the third are ignored.
     */
    public void setAds(List<ImageAdResp> ads) {
        if (null == ads || ads.isEmpty()) {
            this.adContainer.setVisibility(View.GONE);
            return;
        }

        this.adContainer.setVisibility(View.VISIBLE);

        ImageAdResp resp = ads.get(0);

        // A null entry hides just that slot's shadow wrapper, leaving the other slots as they are.
        this.firstAdShadow.setVisibility(null == resp ? View.GONE : View.VISIBLE);

        if (null != resp) {
            this.firstAd.setImageWithRadius(resp.getImgUrl(), 10.0F, resp.isShowAdvTag(), resp.getAdvMarkPosition());

            this.firstAd.setOnClickListener((v) -> this.onFirstAdClicked(resp, v));
        }

        // Slots two and three are only touched when the list is long enough to hold them.
        int size = ads.size();

        if (size > 1) {
            ImageAdResp secondResp = ads.get(1);

            this.secondAdShadow.setVisibility(null == secondResp ? View.GONE : View.VISIBLE);

            if (null != secondResp) {
                this.secondAd.setImageWithRadius(secondResp.getImgUrl(), 10.0F, secondResp.isShowAdvTag(), secondResp.getAdvMarkPosition());

                this.secondAd.setOnClickListener((v) -> this.onSecondAdClicked(secondResp, v));
            }
        }

        if (size > 2) {
            ImageAdResp thirdResp = ads.get(2);

            this.thirdAdShadow.setVisibility(null == thirdResp ? View.GONE : View.VISIBLE);

            if (null != thirdResp) {
                this.thirdAd.setImageWithRadius(thirdResp.getImgUrl(), 10.0F, thirdResp.isShowAdvTag(), thirdResp.getAdvMarkPosition());

                this.thirdAd.setOnClickListener((v) -> this.onThirdAdClicked(thirdResp, v));
            }
        }
    }

    // 每秒递减剩余秒数，并将时分秒发给 handler 刷新界面
    private final Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            // Stops the loop once release has run, even if a tick was already running.
            if (null == handler) {
                return;
            }

            // Also ends at once for a negative start value, calling the finish listener without
            // showing any time.
            if (countDownSeconds < 1) {
                running = false;

                // Removes any other queued copy of this runnable, so no stray tick follows the
                // finish callback.
                handler.removeCallbacks(this);

                if (null != countDownListener) {
                    countDownListener.onCountDownFinished();
                }

                return;
            }

            running = true;

            // Splits the remaining seconds; e.g. 3725 gives 3725/3600=1 hour, (3725/60)%60=2
            // minutes and 3725%60=5 seconds. Hours are not capped at 24.
            int hour = (int) (countDownSeconds / 3600);
            int minute = (int) ((countDownSeconds / 60) % 60);
            int second = (int) (countDownSeconds % 60);

            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_HOUR, hour);
            bundle.putInt(KEY_MINUTE, minute);
            bundle.putInt(KEY_SECOND, second);
            message.setData(bundle);
            // While paused no message is sent, but the count below still goes down.
            if (!pagePaused) {
                handler.sendMessage(message);
            }

            --countDownSeconds;

            // Re-posts itself, so the loop ends only at zero or on release.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Told once, when the remaining seconds run out.
     */
    public interface CountDownListener {
        /**
         * 倒计时结束事件
         */
        void onCountDownFinished();
    }

    /**
     * Runs on the main looper passed in the constructor, so showCountDown updates views on the UI
     * thread.
     */
    private static class CountDownHandler extends WeakReferenceHandler<TuanFlashSecKillAdsLayout> {

        CountDownHandler(Looper looper, TuanFlashSecKillAdsLayout reference) {
            super(looper, reference);
        }

        @Override
        protected void handleMessage(TuanFlashSecKillAdsLayout reference, Message msg) {
            // The reference can come back null, in which case the message is dropped.
            if (null == reference) {
                return;
            }

            Bundle bundle = msg.getData();
            reference.showCountDown(bundle.getInt(KEY_HOUR, 0),
                    bundle.getInt(KEY_MINUTE, 0),
                    bundle.getInt(KEY_SECOND, 0));
        }
    }
}

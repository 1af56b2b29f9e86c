/*
 * Shows a splash advertisement image with an optional detail link and a skip button that counts
 * down the seconds before the ad ends. showAd loads the image, shows or hides the detail area and
 * starts a once-per-second task on the shared TaskScheduler. Each tick only posts a message, and
 * SplashHandler then updates the skip label and decrements the counter on the looper it was built
 * with. When the counter runs out, or the user taps skip or detail, cancelCountdown stops both the
 * scheduled task and any queued messages, and the AdListener is told how the ad ended.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources.LayoutIds;
import res.AppResources.StringRes2;
import res.AppResources.ViewIds;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import scheduler.TaskScheduler;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SplashAdView extends FrameLayout {
    /**
     * Message code carried by every countdown tick; handleMessage ignores any other code.
     */
    private static final int MSG_COUNTDOWN = 120;
    private final Context context;
    private AdListener adListener;
    /**
     * Future of the running tick task; it is replaced each time showAd starts a countdown with a
     * positive duration.
     */
    private ScheduledFuture<?> countdownFuture;
    private ImageView imageView;
    private ViewGroup hintLayout;
    private TextView detailTextView;
    private TextView skipTextView;
    private String skipText;
    /**
     * Seconds still to be shown on the skip label; set by showAd and decremented only inside
     * SplashHandler, on the handler's looper.
     */
    private int countdown;
    /**
     * Each instance owns its handler, so countdown ticks reach only the view that scheduled them.
     */
    private SplashHandler countdownHandler;
    /**
     * Runs on whatever thread TaskScheduler uses; it touches no views and only hands a message to
     * the handler, so all label updates happen on the handler's looper.
     */
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownHandler != null) {
                countdownHandler.sendEmptyMessage(MSG_COUNTDOWN);
            }
        }
    };

    public SplashAdView(@NonNull Context context) {
        this(context, null);
    }

    public SplashAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Binds to the constructing thread's looper, which is the UI looper when the view is
        // inflated normally.
        countdownHandler = new SplashHandler(Looper.myLooper(), this);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(LayoutIds.view_splash_ad, this);
        hintLayout = rootView.findViewById(ViewIds.ll_ad_detail);
        detailTextView = rootView.findViewById(ViewIds.tv_ad_detail);
        imageView = rootView.findViewById(ViewIds.iv_ad);
        skipTextView = rootView.findViewById(ViewIds.tv_ad_skip);
        skipTextView.setOnClickListener(this::onSkipClick);
    }

    /**
     * Stops the countdown first, so queued ticks are dropped and no later tick also reports
     * onAdFinished after onSkipClicked.
     */
    private void onSkipClick(View v) {
        cancelCountdown();
        if (adListener != null) {
            adListener.onSkipClicked();
        }
    }

    private void onDetailClick(String url, View v) {
        // A rapid second tap, judged by CommonUtil against hintLayout, is ignored so the detail
        // callback does not fire twice.
        if (CommonUtil.isFastDoubleClick(hintLayout)) {
            return;
        }
        cancelCountdown();
        if (adListener != null) {
            adListener.onDetailClicked(url);
        }
    }

    /**
     * A null token makes removeCallbacksAndMessages clear every pending message and runnable on
     * the handler; the scheduled tick task is cancelled as well.
     */
    public void cancelCountdown() {
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        TaskScheduler.getInstance().cancel(countdownFuture);
    }

    /**
     * Each call replaces the detail click listener and, for a positive duration, restarts the
     * countdown from scratch.
     */
    public void showAd(String imageUrl, String url, long seconds) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // An empty imageUrl skips loading, so the ImageView keeps whatever image it already
            // holds.
            ImageLoader.loadStringSigned(context, imageUrl, 0.0F, RoundedCornersTransformation.CornerType.ALL, 22, -1,
                    imageView);
        }
        if (TextUtils.isEmpty(url)) {
            hintLayout.setVisibility(View.GONE);
        } else {
            hintLayout.setVisibility(View.VISIBLE);
            hintLayout.setOnClickListener(v -> onDetailClick(url, v));
        }
        // Example: seconds = 3 gives ticks at 1 s, 2 s and 3 s that show 3, 2 and 1, and the tick
        // at 4 s finds zero and finishes, so the ad lasts about one second longer than the value
        // passed.
        if (seconds > 0) {
            cancelCountdown();
            // The long is narrowed to int, so a value beyond the int range wraps.
            countdown = (int) seconds;
            countdownFuture = TaskScheduler.getInstance().scheduleAtFixedRate(countdownRunnable, 1, 1,
                    TimeUnit.SECONDS);
            if (adListener != null) {
                adListener.onAdShown();
            }
        } else {
            // A zero or negative duration ends the ad at once, and onAdShown is never called.
            cancelCountdown();
            if (adListener != null) {
                adListener.onAdFinished();
            }
        }
    }

    /**
     * A null response falls back to bundled strings, and '>' characters are stripped from the skip
     * prefix so that only the number follows it. The label is redrawn with the current counter,
     * which is 0 before any countdown has run.
     */
    public void refreshText(TextSiteConfigResp textResp) {
        skipText = textResp == null ? context.getString(StringRes2.skip).replace(">", "").replace(" >", "") :
                textResp.getSkip().replace(">", "").replace(" >", "");
        if (detailTextView != null) {
            detailTextView.setText(textResp == null ? context.getString(StringRes2.click_and_view_detail) :
                    textResp.getTextClickAndViewDetail());
        }
        if (skipTextView != null) {
            skipTextView.setText(TextUtils.concat(skipText, String.valueOf(countdown)));
        }
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Moves the skip button below the status bar by adding to its existing top margin, so repeated
     * calls add up.
     */
    public void setStatusBarHeight(int statusBarHeight) {
        if (skipTextView == null) {
            return;
        }
        MarginLayoutParams params = (MarginLayoutParams) skipTextView.getLayoutParams();
        params.setMargins(params.leftMargin, statusBarHeight + params.topMargin, params.rightMargin,
                params.bottomMargin);
        skipTextView.setLayoutParams(params);
    }

    public interface AdListener {

        void onSkipClicked();

        void onDetailClicked(String url);

        void onAdShown();

        void onAdFinished();
    }

    /**
     * The view reaches handleMessage as null once it is no longer referenced, and the message is
     * then dropped.
     */
    private static class SplashHandler extends WeakReferenceHandler<SplashAdView> {

        SplashHandler(Looper looper, SplashAdView splashAdView) {
            super(looper, splashAdView);
        }

        @Override
        protected void handleMessage(SplashAdView splashAdView, Message msg) {
            if (splashAdView == null) {
                return;
            }
            if (msg.what == MSG_COUNTDOWN) {
                // While seconds remain, the label shows the value before it is decremented, so the
                // last number shown is 1.
                if (splashAdView.countdown > 0 && splashAdView.skipTextView != null) {
                    splashAdView.skipTextView.setVisibility(View.VISIBLE);
                    splashAdView.skipTextView.setText(TextUtils.concat(splashAdView.skipText,
                            String.valueOf(splashAdView.countdown)));
                    splashAdView.countdown--;
                } else {
                    splashAdView.cancelCountdown();
                    if (splashAdView.adListener != null) {
                        splashAdView.adListener.onAdFinished();
                    }
                    if (splashAdView.skipTextView != null) {
                        splashAdView.skipTextView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}

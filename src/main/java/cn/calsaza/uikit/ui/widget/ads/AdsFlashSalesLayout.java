/*
 * Shows a flash-sale block: a title, an hour label formatted from a site-config pattern, an
 * hour/minute/second countdown and two image ads, with each tap reported as a link to one
 * AdsFlashSalesClickListener. Callers push state in through setters. setTexts stores the hour
 * pattern and re-renders the hour saved by setHour, so the two can arrive in either order. Tap
 * handlers filter fast repeats through CommonUtil.isFastDoubleClick and read the listener field at
 * tap time.
 */
package cn.calsaza.uikit.ui.widget.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;

import java.util.List;
import java.util.Locale;

public class AdsFlashSalesLayout extends LinearLayout {

    public interface AdsFlashSalesClickListener {
        void onAdClick(String link);
    }

    private final Context context;
    private TextView titleView;
    private TextView countdownView;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private AdvTagLayout leftAdTag;
    private AdvTagLayout rightAdTag;
    /**
     * The last hour given to setHour, kept so setTexts can redraw the hour label once a new
     * pattern arrives.
     */
    private int currentHour = 0;
    private LinearLayout container;
    /**
     * Pattern for the hour label. It stays null until setTexts runs, and while it is null the
     * label is set to an empty string.
     */
    private String hourFieldFormat;
    private AdsFlashSalesClickListener clickListener;

    public AdsFlashSalesLayout(Context context) {
        this(context, null);
    }

    public AdsFlashSalesLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdsFlashSalesLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_ads_flash_sales, this);
        container = view.findViewById(AppResources.ViewIds.ll_flash_sale);
        titleView = view.findViewById(AppResources.ViewIds.tv_flash_sale_title);
        countdownView = view.findViewById(AppResources.ViewIds.tv_flash_sale_hour);
        hourView = view.findViewById(AppResources.ViewIds.tv_countdown_hour);
        minuteView = view.findViewById(AppResources.ViewIds.tv_countdown_minute);
        secondView = view.findViewById(AppResources.ViewIds.tv_countdown_second);
        leftAdTag = view.findViewById(AppResources.ViewIds.adv_tag_left);
        rightAdTag = view.findViewById(AppResources.ViewIds.adv_tag_right);
    }

    private void onLeftAdClick(ImageAdResp imageAd, View view) {
        if (CommonUtil.isFastDoubleClick(leftAdTag)) {
            return;
        }
        if (clickListener != null) {
            // A null ad still triggers the callback, with an empty link.
            clickListener.onAdClick(imageAd == null ? "" : imageAd.getLink());
        }
    }

    private void onRightAdClick(ImageAdResp imageAd, View view) {
        if (CommonUtil.isFastDoubleClick(rightAdTag)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onAdClick(imageAd == null ? "" : imageAd.getLink());
        }
    }
    private void onFlashSaleClick(String flashLink, View view) {
        if (CommonUtil.isFastDoubleClick(container)) {
            return;
        }
        if (clickListener != null) {
            // A fixed path is appended to the link stored by setFlashSaleLink, so "X" is reported
            // as "X/qianggou.html".
            clickListener.onAdClick(flashLink + "/qianggou.html");
        }
    }
    public void setAds(List<ImageAdResp> imageAdRespList) {
        // Only the first two entries are used. With a null list, an empty list or a list of one,
        // the cells not reached keep their earlier image and listener.
        if (imageAdRespList != null && !imageAdRespList.isEmpty()) {
            ImageAdResp imageAd = imageAdRespList.get(0);
            // A null entry is passed on as an empty URL, no tag and tag position 3, which
            // AdvTagLayout places at the bottom end when a tag is shown.
            leftAdTag.setImage(imageAd == null ? "" : imageAd.getImgUrl(),
                    imageAd != null && imageAd.isShowAdvTag(),
                    imageAd == null ? 3 : imageAd.getAdvMarkPosition());
            leftAdTag.setOnClickListener(v -> onLeftAdClick(imageAd, v));

            if (imageAdRespList.size() >= 2) {
                ImageAdResp imageAd1 = imageAdRespList.get(1);
                rightAdTag.setImage(imageAd1 != null ? imageAd1.getImgUrl() : "",
                        imageAd1 != null && imageAd1.isShowAdvTag(),
                        imageAd1 != null ? imageAd1.getAdvMarkPosition() : 3);
                rightAdTag.setOnClickListener(v -> onRightAdClick(imageAd1, v));
            }
        }
    }

    public void setHour(int localHour) {
        this.currentHour = localHour;
        if (countdownView != null) {
            // Uses String.format with the default locale to fill the pattern with the hour. For
            // example, the pattern "%d:00" with hour 9 gives "9:00".
            countdownView.setText(String.format(Locale.getDefault(), hourFieldFormat == null ? "" : hourFieldFormat, localHour));
        }
    }

    public void setFlashSaleLink(String flashSaleLink) {
        // A null or empty link returns without touching the container, so any listener set by an
        // earlier call stays active.
        if (TextUtils.isEmpty(flashSaleLink)) {
            return;
        }
        container.setOnClickListener(v -> onFlashSaleClick(flashSaleLink, v));
    }

    public void setTexts(TextSiteConfigResp textSiteConfigResp) {
        if (titleView != null) {
            titleView.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes2.flash_sale_title) : textSiteConfigResp.getTextFlashSale());
        }

        // Same fallback rule as the title: a null config uses the local flash_sale_hour_field
        // resource.
        hourFieldFormat = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.flash_sale_hour_field) : textSiteConfigResp.getTextFlashSaleHourField();
        // Redraws the hour label with the new pattern and the stored hour.
        setHour(currentHour);
    }

    public void setCountdown(int hour, int minute, int second) {
        // Each field is zero-padded to two digits when below 10, so 7 shows "07" and 12 shows
        // "12".
        hourView.setText(hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour));
        minuteView.setText(minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute));
        secondView.setText(second < 10 ? "0" + String.valueOf(second) : String.valueOf(second));
    }

    public void setOnClickCellAdListener(AdsFlashSalesClickListener listener) {
        this.clickListener = listener;
    }
}

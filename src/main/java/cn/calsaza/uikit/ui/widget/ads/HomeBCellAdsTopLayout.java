/*
 * Shows three groups of banner ads, each cell an AdvTagLayout: a top row of up to four, a bottom
 * row of up to three and one single cell. These are filled from Banner models by setTopAds,
 * setBottomAds and setSingleAd. The groups are independent, so the setters may be called in any
 * order and each touches only its own cells. Each tap is filtered through
 * CommonUtil.isFastDoubleClick for the tapped cell, then passed as the banner's link to the
 * listener held in clickListener, which is read at tap time.
 */
package cn.calsaza.uikit.ui.widget.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.uikit.model.Banner;

import java.util.List;

public class HomeBCellAdsTopLayout extends LinearLayout {

    public interface HomeBCellAdsTopClickListener {
        void onAdClick(String link);
    }

    private final Context context;
    private AdvTagLayout topAd1;
    private AdvTagLayout topAd2;
    private AdvTagLayout topAd3;
    private AdvTagLayout topAd4;
    private AdvTagLayout bottomAd1;
    private AdvTagLayout bottomAd2;
    private AdvTagLayout bottomAd3;
    private AdvTagLayout singleAd;
    /**
     * Shared by all eight tap handlers; while it is null, taps are dropped after the double-click
     * check.
     */
    private HomeBCellAdsTopClickListener clickListener;

    public HomeBCellAdsTopLayout(Context context) {
        this(context, null);
    }

    public HomeBCellAdsTopLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBCellAdsTopLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_home_b_cell_ads_top, this);
        topAd1 = view.findViewById(AppResources.ViewIds.adv_tag_top_1);
        topAd2 = view.findViewById(AppResources.ViewIds.adv_tag_top_2);
        topAd3 = view.findViewById(AppResources.ViewIds.adv_tag_top_3);
        topAd4 = view.findViewById(AppResources.ViewIds.adv_tag_top_4);
        bottomAd1 = view.findViewById(AppResources.ViewIds.adv_tag_cell_1);
        bottomAd2 = view.findViewById(AppResources.ViewIds.adv_tag_cell_2);
        bottomAd3 = view.findViewById(AppResources.ViewIds.adv_tag_cell_3);
        singleAd = view.findViewById(AppResources.ViewIds.adv_tag_single);
    }

    /**
     * The banner is the one captured by setSingleAd, which installs this handler only for a
     * non-null banner.
     */
    private void onSingleAdClick(Banner banner, View view) {
        if (CommonUtil.isFastDoubleClick(singleAd)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onAdClick(banner.getLink());
        }
    }
    /**
     * Top-row handlers report the list entry that setTopAds captured for their cell.
     */
    private void onTopAd1Click(Banner banner, View view) {
        if (CommonUtil.isFastDoubleClick(topAd1)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onAdClick(banner.getLink());
        }
    }
    private void onTopAd2Click(Banner banner, View view) {
        if (CommonUtil.isFastDoubleClick(topAd2)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onAdClick(banner.getLink());
        }
    }
    private void onTopAd3Click(Banner banner, View view) {
        if (CommonUtil.isFastDoubleClick(topAd3)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onAdClick(banner.getLink());
        }
    }
    private void onTopAd4Click(Banner banner, View view) {
        if (CommonUtil.isFastDoubleClick(topAd4)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onAdClick(banner.getLink());
        }
    }
    /**
     * Bottom-row handlers report the list entry that setBottomAds captured for their cell.
     */
    private void onBottomAd1Click(Banner banner, View view) {
        if (CommonUtil.isFastDoubleClick(bottomAd1)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onAdClick(banner.getLink());
        }
    }
    private void onBottomAd2Click(Banner banner, View view) {
        if (CommonUtil.isFastDoubleClick(bottomAd2)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onAdClick(banner.getLink());
        }
    }
    private void onBottomAd3Click(Banner banner, View view) {
        if (CommonUtil.isFastDoubleClick(bottomAd3)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onAdClick(banner.getLink());
        }
    }

    /**
     * A null banner returns early and leaves the single cell unchanged.
     */
    public void setSingleAd(Banner banner){
        if (banner == null) {
            return;
        }
        // The banner supplies the URL, tag flag and tag position to AdvTagLayout.setImage, which
        // hides the cell only when the URL is null.
        singleAd.setImage(banner.getBannerUrl(), banner.isShowAdvTag(), banner.getAdvTagPosition());
        singleAd.setOnClickListener(v -> onSingleAdClick(banner, v));
    }

    @SuppressLint("WrongConstant")
    public void setTopAds(List<Banner> bannerList) {
        // Entry i goes to top cell i+1, up to four, and extra entries are ignored. Cells beyond
        // the list size keep their previous content, so a list of three leaves the fourth top cell
        // unchanged.
        if (bannerList != null && !bannerList.isEmpty()) {
            Banner banner1 = bannerList.get(0);
            topAd1.setImage(banner1.getBannerUrl(), banner1.isShowAdvTag(), banner1.getAdvTagPosition());
            // Each cell's lambda captures its own entry, so the image and the tap target change
            // together.
            topAd1.setOnClickListener(v -> onTopAd1Click(banner1, v));

            if (bannerList.size() >= 2) {
                Banner banner2 = bannerList.get(1);
                topAd2.setImage(banner2.getBannerUrl(), banner2.isShowAdvTag(), banner2.getAdvTagPosition());
                topAd2.setOnClickListener(v -> onTopAd2Click(banner2, v));
            }

            if (bannerList.size() >= 3) {
                Banner banner3 = bannerList.get(2);
                topAd3.setImage(banner3.getBannerUrl(), banner3.isShowAdvTag(), banner3.getAdvTagPosition()
                );
                topAd3.setOnClickListener(v -> onTopAd3Click(banner3, v));
            }

            if (bannerList.size() >= 4) {
                Banner banner4 = bannerList.get(3);
                topAd4.setImage(banner4.getBannerUrl(), banner4.isShowAdvTag(), banner4.getAdvTagPosition());
                topAd4.setOnClickListener(v -> onTopAd4Click(banner4, v));
            }
        }
    }

    /**
     * Replaces the single listener used by all three groups at once.
     */
    public void setOnClickCellAdListener(HomeBCellAdsTopClickListener listener) {
        this.clickListener = listener;
    }

    public void setBottomAds(List<Banner> bannerList) {
        // Follows the same index rule as setTopAds for the three bottom cells: a list of five
        // updates all three, and a list of one updates only the first.
        if (bannerList != null && !bannerList.isEmpty()) {
            Banner banner1 = bannerList.get(0);
            bottomAd1.setImage(banner1.getBannerUrl(), banner1.isShowAdvTag(), banner1.getAdvTagPosition());
            bottomAd1.setOnClickListener(v -> onBottomAd1Click(banner1, v));

            if (bannerList.size() >= 2) {
                Banner banner2 = bannerList.get(1);
                bottomAd2.setImage(banner2.getBannerUrl(), banner2.isShowAdvTag(), banner2.getAdvTagPosition());
                bottomAd2.setOnClickListener(v -> onBottomAd2Click(banner2, v));
            }

            // The third bottom cell is touched only when the list has at least three entries.
            if (bannerList.size() >= 3) {
                Banner banner3 = bannerList.get(2);
                bottomAd3.setImage(banner3.getBannerUrl(),
                        banner3.isShowAdvTag(),
                        banner3.getAdvTagPosition());
                bottomAd3.setOnClickListener(v -> onBottomAd3Click(banner3, v));
            }
        }
    }
}

/*
 * Fills a grid of up to four image-ad cells plus one separate single-ad cell, each an
 * AdvTagLayout, from ImageAdResp data, and reports taps as links to one
 * HomeBCellAdsMiddleClickListener. setAds fills the grid cells by list index and setSingleAd fills
 * the single cell. They are independent and may be called in any order. Each tap first passes
 * CommonUtil.isFastDoubleClick for its cell and then reads the listener field, so the listener can
 * be set at any time.
 */
package cn.calsaza.uikit.ui.widget.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.ImageAdResp;

import java.util.List;

public class HomeBCellAdsMiddleLayout extends LinearLayout {

    public interface HomeBCellAdsMiddleClickListener {
        void onAdClick(String link);
    }

    private final Context context;
    private AdvTagLayout singleAd;
    private AdvTagLayout firstAd;
    private AdvTagLayout secondAd;
    private AdvTagLayout thirdAd;
    private AdvTagLayout fourthAd;
    private HomeBCellAdsMiddleClickListener clickListener;

    public HomeBCellAdsMiddleLayout(Context context) {
        this(context, null);
    }

    public HomeBCellAdsMiddleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBCellAdsMiddleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_home_b_cell_ads_middle, this);
        firstAd = view.findViewById(AppResources.ViewIds.adv_tag_cell_1);
        secondAd = view.findViewById(AppResources.ViewIds.adv_tag_cell_2);
        thirdAd = view.findViewById(AppResources.ViewIds.adv_tag_cell_3);
        fourthAd = view.findViewById(AppResources.ViewIds.adv_tag_cell_4);
        singleAd = view.findViewById(AppResources.ViewIds.adv_tag_single);
    }

    /**
     * The ad here is always non-null, because setSingleAd returns before installing this handler
     * when given null.
     */
    private void onSingleAdClick(ImageAdResp imageAd, View view) {
        if (CommonUtil.isFastDoubleClick(singleAd)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onAdClick(imageAd.getLink());
        }
    }

    private void onFirstAdClick(ImageAdResp imageAd, View view) {
        if (CommonUtil.isFastDoubleClick(firstAd)) {
            return;
        }
        if (clickListener != null) {
            // A null entry from setAds still triggers the callback, with an empty link.
            clickListener.onAdClick(imageAd == null ? "" : imageAd.getLink());
        }
    }

    private void onSecondAdClick(ImageAdResp imageAd, View view) {
        if (CommonUtil.isFastDoubleClick(secondAd)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onAdClick(imageAd == null ? "" : imageAd.getLink());
        }
    }
    private void onThirdAdClick(ImageAdResp imageAd, View view) {
        if (CommonUtil.isFastDoubleClick(thirdAd)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onAdClick(imageAd == null ? "" : imageAd.getLink());
        }
    }
    private void onFourthAdClick(ImageAdResp imageAd, View view) {
        if (CommonUtil.isFastDoubleClick(fourthAd)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onAdClick(imageAd == null ? "" : imageAd.getLink());
        }
    }

    public void setSingleAd(ImageAdResp imageAd){
        // A null ad returns early and leaves the single cell as it was.
        if (imageAd == null) {
            return;
        }
        singleAd.setImage(imageAd.getImgUrl(),imageAd.isShowAdvTag(),imageAd.getAdvMarkPosition());
        singleAd.setOnClickListener(v -> onSingleAdClick(imageAd, v));
    }

    /**
     * Entry i of the list goes to grid cell i+1, and entries past the fourth are ignored. Cells
     * beyond the list size keep their earlier image and listener, so a list of two updates only
     * the first and second cells.
     */
    public void setAds(List<ImageAdResp> imageAdRespList) {
        if (imageAdRespList != null && !imageAdRespList.isEmpty()) {
            ImageAdResp imageAd = imageAdRespList.get(0);
            // A null entry is passed on as an empty URL, no tag and tag position 3. The cell stays
            // visible, since AdvTagLayout hides only on a null URL.
            firstAd.setImage(imageAd == null ? "" : imageAd.getImgUrl(),
                    imageAd != null && imageAd.isShowAdvTag(),
                    imageAd == null ? 3 : imageAd.getAdvMarkPosition());
            // The lambda captures this entry, so a later setAds replaces the image and the tap
            // target together.
            firstAd.setOnClickListener(v -> onFirstAdClick(imageAd, v));

            if (imageAdRespList.size() >= 2) {
                ImageAdResp imageAd1 = imageAdRespList.get(1);
                secondAd.setImage(imageAd1 == null ? "" : imageAd1.getImgUrl(),
                        imageAd1 != null && imageAd1.isShowAdvTag(),
                        imageAd1 == null ? 3 : imageAd1.getAdvMarkPosition());
                secondAd.setOnClickListener(v -> onSecondAdClick(imageAd1, v));
            }

            if (imageAdRespList.size() >= 3) {
                ImageAdResp imageAd2 = imageAdRespList.get(2);
                thirdAd.setImage(imageAd2 == null ? "" : imageAd2.getImgUrl(),
                        imageAd2 != null && imageAd2.isShowAdvTag(),
                        imageAd2 == null ? 3 : imageAd2.getAdvMarkPosition());
                thirdAd.setOnClickListener(v -> onThirdAdClick(imageAd2, v));
            }

            if (imageAdRespList.size() >= 4) {
                ImageAdResp imageAd3 = imageAdRespList.get(3);
                fourthAd.setImage(imageAd3 != null ? imageAd3.getImgUrl() : "",
                        imageAd3 != null && imageAd3.isShowAdvTag(),
                        imageAd3 != null ? imageAd3.getAdvMarkPosition() : 3);
                fourthAd.setOnClickListener(v -> onFourthAdClick(imageAd3, v));
            }
        }
    }

    public void setOnClickCellAdListener(HomeBCellAdsMiddleClickListener listener) {
        this.clickListener = listener;
    }
}

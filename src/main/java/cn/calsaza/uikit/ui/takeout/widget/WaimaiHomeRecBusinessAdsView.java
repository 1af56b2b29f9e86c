/*
 * Fills three ad slots: a large image tile first, then two rows, each with a small image, tag,
 * title and description. resizeViews scales the tile and the row images from the screen width and
 * records cornerRadius, which setAds uses when loading the row images. setAds binds as many slots
 * as the list has non-null ads, and each slot's click opens the ad's link through the host
 * activity set by setPossessActivity.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.takeout.databinding.ViewWaimaiHomeRecBusinessAdsBinding;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class WaimaiHomeRecBusinessAdsView extends BaseBindingView<ViewWaimaiHomeRecBusinessAdsBinding> {

    private BaseActivity hostActivity;
    /**
     * Set in dp by resizeViews; it stays zero until resizing has run, and setAds checks that.
     */
    private float        cornerRadius;

    /******************************* private start ************************/

    private void onFirstAdClick(ImageAdResp ad, View v) {

        // A repeated fast tap on the same slot is ignored; the link opens only when a host
        // activity has been set.
        if (null == getBinding() || CommonUtil.isFastDoubleClick(getBinding().firstAdView)) return;

        if (null != hostActivity) {
            hostActivity.openDetailPage(ad.getLink());
        }
    }

    private void onSecondAdClick(ImageAdResp ad, View v) {

        // Same guard as the first slot, keyed on the second slot's row.
        if (null == getBinding() || CommonUtil.isFastDoubleClick(getBinding().secondAdLayout)) return;

        if (null != hostActivity) {
            hostActivity.openDetailPage(ad.getLink());
        }
    }

    private void onThirdAdClick(ImageAdResp ad, View v) {

        // Same guard as the first slot, keyed on the third slot's row.
        if (null == getBinding() || CommonUtil.isFastDoubleClick(getBinding().thirdAdLayout)) return;

        if (null != hostActivity) {
            hostActivity.openDetailPage(ad.getLink());
        }
    }

    /******************************* private end **************************/

    /***************************** public start ***************************/

    @Override
    protected ViewWaimaiHomeRecBusinessAdsBinding createBinding() {
        return ViewWaimaiHomeRecBusinessAdsBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {

    }

    @Override
    public void initView() {
        super.initView();

        // Sizes the slots as soon as the binding exists, before any ads arrive.
        resizeViews();
    }

    public void setAds(List<ImageAdResp> ads) {

        // With no ads the whole view is hidden and the slots are not touched.
        if (null == ads || ads.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        // If resizeViews has not run yet, cornerRadius is still zero, so sizing is done here
        // before images are loaded with it.
        if (cornerRadius <= 0) {
            resizeViews();
        }

        // 第一个
        ImageAdResp first = ads.get(0);
        if (null != first) {
            getBinding().firstAdView.setImageWithCorners(22, first.getImgUrl(), 10f,
                    RoundedCornersTransformation.CornerType.ALL, first.isShowAdvTag(), first.getAdvMarkPosition());
            getBinding().firstAdView.setOnClickListener(v -> onFirstAdClick(first, v));
        }
        // 第二个
        if (ads.size() >= 2) {
            ImageAdResp second = ads.get(1);
            if (null != second) {
                ImageLoader.loadCircleString(context, second.getImgUrl(), cornerRadius, cornerRadius, 22,
                        Color.WHITE, getBinding().secondAdImage);
                getBinding().secondAdTag.setVisibility(second.isShowAdvTag() ? VISIBLE : GONE);
                getBinding().secondAdTitle.setText(second.getTitle());
                getBinding().secondAdDesc.setText(second.getDesc());

                getBinding().secondAdLayout.setOnClickListener(v -> onSecondAdClick(second, v));
            }
        }
        // 第三个
        if (ads.size() >= 3) {
            ImageAdResp third = ads.get(2);
            if (null != third) {
                ImageLoader.loadCircleString(context, third.getImgUrl(), cornerRadius, cornerRadius, 22,
                        Color.WHITE, getBinding().thirdAdImage);
                getBinding().thirdAdTag.setVisibility(third.isShowAdvTag() ? VISIBLE : GONE);
                getBinding().thirdAdTitle.setText(third.getTitle());
                getBinding().thirdAdDesc.setText(third.getDesc());

                getBinding().thirdAdLayout.setOnClickListener(v -> onThirdAdClick(third, v));
            }
        }
    }

    public void resizeViews() {

        // The width comes from stored preferences first, then from the default display's metrics,
        // and 1080 px is used only when no WindowManager is available.
        int screenWidth = AppPreferenceUtils.getScreenWidth(context);
        if (screenWidth <= 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (null != wm) {
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                screenWidth = outMetrics.widthPixels;
            } else {
                screenWidth = 1080;
            }
        }

        // 调整广告位宽和高
        int w = (int) (screenWidth * 180 / 375f);
        int h = (int) (w * 110 / 180f);
        getBinding().firstAdView.getLayoutParams().width = w;
        getBinding().firstAdView.getLayoutParams().height = h;
        getBinding().firstAdView.setBackground(ImageUtils.createSolidRoundRect(context,
                Color.WHITE, 0, 0, 10));

        // 调整右侧图片位大小
        int mainSize = (int) (screenWidth * 50 / 375f);
        // At 1080 px, mainSize is 144 px, which becomes 48 dp on a density-3 screen.
        cornerRadius = DensityUtil.px2dp(context, mainSize);
        getBinding().secondAdImage.getLayoutParams().width = mainSize;
        getBinding().secondAdImage.getLayoutParams().height = mainSize;
        getBinding().thirdAdImage.getLayoutParams().width = mainSize;
        getBinding().thirdAdImage.getLayoutParams().height = mainSize;
        // Half the image side in dp, so each row image's background corner radius is half its
        // side.
        float cr = DensityUtil.px2dp(context, mainSize) / 2f;
        getBinding().secondAdImage.setBackground(ImageUtils.createSolidRoundRect(context,
                Color.WHITE, 0, 0, cr));
        getBinding().thirdAdImage.setBackground(ImageUtils.createSolidRoundRect(context,
                Color.WHITE, 0, 0, cr));

        // 调整右侧广告位 背景色
        getBinding().secondAdLayout.setBackground(ImageUtils.createSolidRoundRect(context,
                Color.WHITE, 0, 0, 10));
        getBinding().thirdAdLayout.setBackground(ImageUtils.createSolidRoundRect(context,
                Color.WHITE, 0, 0, 10));
    }

    public void setPossessActivity(BaseActivity activity) {
        // Held for the click handlers; without it, taps on the ads do nothing.
        this.hostActivity = activity;
    }

    /***************************** public end *****************************/

    public WaimaiHomeRecBusinessAdsView(@NonNull Context context) {
        super(context);
    }

    public WaimaiHomeRecBusinessAdsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WaimaiHomeRecBusinessAdsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

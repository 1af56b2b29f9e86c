/*
 * Builds one banner card from banner data and an optional style config. It sizes the image, loads
 * it with rounded corners and, when text should show, lays a tinted text mask over it. The
 * constructor copies every style value into final fields, using empty, zero or false when the
 * config is null, so getRootView needs no null checks. Style type 4 is handled apart throughout:
 * the image and mask get square corners, and heights and margins grow by the corner radius. Taps
 * pass a fast-double-click guard and then hand the banner link to the listener given by
 * setListener.
 */
package cn.calsaza.uikit.ui.customHome.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.AppResources;
import callback2.OnCommodityClickListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.CustomHomeBannerCardResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBannerResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.databinding.ViewCustomHomeBannerPresenterBinding;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 自定义首页 轮播图
 */
public class CustomHomeBannerPresenter extends ViewProvider {

    private final Context context;
    private final CustomHomeBannerResp banner;   // 轮播图广告数据

    private final float baseHeight;     // 图片基础高度
    private final float extraHeight;    // 额外高度

    private final String maskColor;
    private final float cornerRadius;
    private final float bannerHeight;
    private final boolean showShadow;
    private final boolean showText;
    private final int style;

    private OnCommodityClickListener listener;

    public CustomHomeBannerPresenter(Context context, CustomHomeBannerResp bannerCom, CustomHomeBannerCardResp styleConfig, float baseHeight, float extraHeight) {
        this.context = context;
        this.banner = bannerCom;
        this.baseHeight = baseHeight;
        this.extraHeight = extraHeight;
        this.maskColor = styleConfig == null ? "" : styleConfig.getMaskColor();
        this.cornerRadius = styleConfig == null ? 0f : styleConfig.getCornerRadius();
        this.bannerHeight = styleConfig == null ? 0 : styleConfig.getBannerHeight();
        this.showShadow = styleConfig != null && styleConfig.isShowShadow();
        this.showText = styleConfig != null && styleConfig.isShowText();
        this.style = styleConfig == null ? 0 : styleConfig.getType();
    }

    @Override
    public View getRootView() {
        ViewCustomHomeBannerPresenterBinding binding = ViewCustomHomeBannerPresenterBinding.inflate(LayoutInflater.from(context));

        ViewGroup.LayoutParams layoutParams = binding.bannerImage.getLayoutParams();
        // A positive configured banner height only selects this branch; its value is not used for
        // the size. For style 4 the height is baseHeight plus extraHeight plus the dp2px of the
        // radius, e.g. 300 + 20 + 16 px gives 336. Other styles keep baseHeight.
        if (this.bannerHeight > 0) {
            layoutParams.height = (int) (style == 4 ? (baseHeight + extraHeight + DensityUtil.dp2px(context, this.cornerRadius)) : baseHeight);
        } else {
            // Without a configured height, style 4 converts a fixed 130 dp plus the radius through
            // dp2px, then adds extraHeight, which is already in pixels. Other styles again use
            // baseHeight unchanged.
            layoutParams.height = (int) (style == 4 ? (DensityUtil.dp2px(context, 130f + this.cornerRadius) + extraHeight) : baseHeight);
        }
        binding.bannerImage.setLayoutParams(layoutParams);

        // A null banner still goes through the load call, with an empty image string.
        String phoImg = banner == null ? "" : banner.getImage();
        // Style 4 passes a zero radius, so its image keeps square corners. The other styles round
        // all four corners by the configured radius.
        ImageLoader.loadStringSigned(context, phoImg, style == 4 ? 0 : this.cornerRadius, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.bannerPlaceholder, binding.bannerImage);

        // The handler reads the listener field at tap time, so setListener works whether it is
        // called before or after getRootView.
        binding.bannerImage.setOnClickListener(v -> onBannerClick(binding, v));

        // mask 背景色
        int maskBgColor = TextUtils.isEmpty(this.maskColor) ? Color.parseColor("#80000000") : ImageUtils.withAlphaHex(0.5f, this.maskColor);
        // An empty mask colour falls back to a fixed translucent black. Otherwise the configured
        // colour gets alpha 0.5 through withAlphaHex. The same colour is given as both gradient
        // ends, which makes a flat fill.
        binding.maskLayout.setGradient(maskBgColor, maskBgColor, null);
        // mask 左侧圆角
        binding.maskLayout.setTopLeftRadius(DensityUtil.dp2px(context, style == 4 ? 0 : this.cornerRadius));
        binding.maskLayout.setBottomLeftRadius(DensityUtil.dp2px(context, style == 4 ? 0 : this.cornerRadius));
        // mask 右侧圆角
        binding.maskLayout.setTopRightRadius(0f);
        binding.maskLayout.setBottomRightRadius(0f);
        // mask 高度
        ViewGroup.LayoutParams layoutParams1 = binding.maskLayout.getLayoutParams();
        // The mask is 65 dp high, plus half the corner radius for style 4, e.g. radius 20 gives 75
        // dp.
        layoutParams1.height = DensityUtil.dp2px(context, 65f + (style == 4 ? (this.cornerRadius / 2) : 0));
        binding.maskLayout.setLayoutParams(layoutParams1);

        // 阴影
        if (showShadow) {
            // The shadow's corner radius matches the image: zero for style 4, the configured
            // radius otherwise.
            binding.shadowLayout.setShadow(1, Color.parseColor("#0A001133"), 0, 0, DensityUtil.dp2px(context, 4), DensityUtil.dp2px(context, 8f), DensityUtil.dp2px(context, style == 4 ? 0 : this.cornerRadius));
        } else {
            binding.shadowLayout.setShadow(0, 0, 0, 0, 0, 0, 0);
        }

        // mask
        String text = banner == null ? "" : banner.getText();

        // The mask appears only when the style enables text and the banner has text; a null banner
        // counts as having none.
        boolean hasText = !TextUtils.isEmpty(text);
        if (showText && hasText) {
            binding.bannerText.setText(text);
            binding.maskLayout.setVisibility(View.VISIBLE);
        } else {
            binding.maskLayout.setVisibility(View.GONE);
        }

        // 设置mask距底边间距
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) binding.bannerText.getLayoutParams();
        // The text's bottom margin is 14 dp, plus the full corner radius for style 4 (radius 10
        // gives 24 dp). It is set even when the mask is hidden.
        layoutParams2.bottomMargin = DensityUtil.dp2px(context, (style == 4 ? cornerRadius : 0) + 14);
        binding.bannerText.setLayoutParams(layoutParams2);

        return binding.getRoot();
    }

    /**
     * Quick repeated taps on the image are dropped. A null banner sends an empty link, and with no
     * listener the tap is ignored.
     */
    private void onBannerClick(ViewCustomHomeBannerPresenterBinding binding, View v) {
        if (CommonUtil.isFastDoubleClick(binding.bannerImage))
            return;

        if (listener != null)
            listener.onClick(banner == null ? "" : banner.getLink());
    }

    public void setListener(OnCommodityClickListener listener) {
        this.listener = listener;
    }
}

/*
 * Builds one marketing product card for a custom home flipper. The constructor caches the label
 * strings, and each getRootView call inflates a fresh binding and fills it through bindCommodity
 * from the product and its section config. productType decides how data and resp are cast (1
 * flash, 2 qiang gou, 3 pin tuan, 4 bargain) and which label text is shown. refreshText can run
 * before or after inflation, and once a binding exists it also rewrites the label. Taps reach
 * pages only through the activity passed to setActivity.
 */
package cn.calsaza.uikit.ui.customHome.presenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import app.res.AppResources;
import app.search.realm.CurrencyInfo;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeBargainCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBargainDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBargainResp;
import cn.calsaza.nativeui.server.resp.CustomHomeFlashCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomeFlashDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeFlashResp;
import cn.calsaza.nativeui.server.resp.CustomHomeMarketingResp;
import cn.calsaza.nativeui.server.resp.CustomHomePinTuanCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomePinTuanDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomePinTuanResp;
import cn.calsaza.nativeui.server.resp.CustomHomeQiangGouCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomeQiangGouDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeQiangGouResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.databinding.FlipperItemCustomHomeMarketingCommodityHalf1Binding;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CustomHomeMarketingHalf1Presenter extends ViewProvider {
    private final Context context;
    private BaseActivity activity;

    private final int position;
    private final int productType;
    /**
     * Must be the commodity class that matches productType, and resp the matching section class,
     * or the casts in bindCommodity throw ClassCastException.
     */
    private final Object data;
    private final CustomHomeMarketingResp resp;

    /**
     * Label texts for the four product types, filled by refreshText from the constructor on, so
     * they are ready before the first bind.
     */
    private String grabItNowText, secondKillText, pinTuanText, cutPriceText;
    /**
     * Null until getRootView runs and replaced on each call. While it is null, bindCommodity
     * returns early and refreshText only updates the strings.
     */
    private FlipperItemCustomHomeMarketingCommodityHalf1Binding binding;

    public CustomHomeMarketingHalf1Presenter(@NonNull Context context,
                                             int position,
                                             int productType,
                                             Object data,
                                             CustomHomeMarketingResp resp) {

        this.context = context;
        this.position = position;
        this.productType = productType;
        this.data = data;
        this.resp = resp;

        // binding is still null here, so this call only fills the label strings.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Fills the current binding in one pass. The switch gathers image, title, prices and colours
     * for the product type, then a one-shot layout listener decides whether the crossed price
     * fits, and finally the texts, colours, image and label are applied. setPaintFlags replaces
     * all flags, which is why anti-aliasing is passed together with strike-through.
     */
    private void bindCommodity() {
        if (binding == null)
            return;

        String image, title, price;
        String pricePrefix = null;
        String priceColor = null;
        String pricePrefixColor = null;
        String titleColor = null;
        boolean showPrice = false;

        //设置删除线
        binding.priceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        binding.titleText.setBackground(ImageUtils.createGradientDrawable(context, new int[]{Color.parseColor("#FFF75F42"), Color.parseColor("#FFF22A18")}
                , GradientDrawable.Orientation.LEFT_RIGHT, 0, 0, 12, 12, 12, 12));

        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        // With no stored currency the yuan sign is used, and the symbol is prefixed to both the
        // current and the crossed price.
        String symbol = (currencyInfo == null) ? "¥" : currencyInfo.getSymbol();
        CustomHomeFlashDataConfigResp flash;
        CustomHomeQiangGouDataConfigResp qiangGou;
        CustomHomePinTuanDataConfigResp pinTuan;
        CustomHomeBargainDataConfigResp bargain;
        // Types 1 to 4 each read their own commodity and config classes. Any other value takes the
        // default branch, which leaves every colour null and showPrice false.
        switch (productType) {
            case 1:
                CustomHomeFlashCommodityResp commodityFlash = (CustomHomeFlashCommodityResp)data;
                flash = ((CustomHomeFlashResp)resp).getDataConfig();

                //商品价格
                price = symbol + commodityFlash.getPrice();
                //划线价格
                pricePrefix = flash.isShowCrossedPrice() ? (symbol + commodityFlash.getOriginalPrice()) : null;

                pricePrefixColor = flash.getCrossedPriceTextColor();
                priceColor = flash.getPriceTextColor();
                titleColor = flash.getTitleColor();

                image = commodityFlash.getImage();
                title = commodityFlash.getTitle();
                // showPrice mirrors the same config flag, so the width check below runs only when
                // a crossed price exists.
                showPrice = flash.isShowCrossedPrice();

                // The lambda captures this commodity, so each card opens its own product URL.
                binding.contentLayout.setOnClickListener(v -> openFlashDetail(commodityFlash, v));
                break;
            case 2:
                CustomHomeQiangGouCommodityResp commodityQiangGou = (CustomHomeQiangGouCommodityResp)data;
                qiangGou = ((CustomHomeQiangGouResp)resp).getDataConfig();

                //商品价格
                price = symbol + commodityQiangGou.getPrice();
                //划线价格
                pricePrefix = qiangGou.isShowCrossedPrice() ? (symbol + commodityQiangGou.getOriginalPrice()) : null;

                pricePrefixColor = qiangGou.getCrossedPriceTextColor();
                priceColor = qiangGou.getPriceTextColor();
                titleColor = qiangGou.getTitleColor();

                image = commodityQiangGou.getImage();
                title = commodityQiangGou.getTitle();
                showPrice =qiangGou.isShowCrossedPrice();

                binding.contentLayout.setOnClickListener(v -> openQiangGouDetail(commodityQiangGou, v));
                break;
            case 3:
                CustomHomePinTuanCommodityResp commodityPinTuan = (CustomHomePinTuanCommodityResp)data;
                pinTuan = ((CustomHomePinTuanResp)resp).getDataConfig();

                //商品价格
                price = symbol + commodityPinTuan.getPrice();
                //划线价格
                pricePrefix = pinTuan.isShowCrossedPrice() ? (symbol + commodityPinTuan.getOriginalPrice()) : null;

                pricePrefixColor = pinTuan.getCrossedPriceTextColor();
                priceColor = pinTuan.getPriceTextColor();
                titleColor = pinTuan.getTitleColor();

                image = commodityPinTuan.getImage();
                title = commodityPinTuan.getTitle();
                showPrice = pinTuan.isShowCrossedPrice();

                binding.contentLayout.setOnClickListener(v -> openPinTuanDetail(commodityPinTuan, v));
                break;
            case 4:
                CustomHomeBargainCommodityResp commodityBargain = (CustomHomeBargainCommodityResp)data;
                // The bargain type shows getBargainPrice as its current price instead of getPrice.
                bargain = ((CustomHomeBargainResp)resp).getDataConfig();

                //商品价格
                price = symbol + commodityBargain.getBargainPrice();
                //划线价格
                pricePrefix = bargain.isShowCrossedPrice() ? (symbol + commodityBargain.getOriginalPrice()) : null;

                pricePrefixColor = bargain.getCrossedPriceTextColor();
                priceColor = bargain.getPriceTextColor();
                titleColor = bargain.getTitleColor();

                image = commodityBargain.getImage();
                title = commodityBargain.getTitle();
                showPrice = bargain.isShowCrossedPrice();

                binding.contentLayout.setOnClickListener(v -> openBargainDetail(commodityBargain, v));
                break;
            // These empty strings mean no span is built and the title and price views are cleared.
            default:
                image = "";
                title = "";
                price = "";
                pricePrefix = "";
                break;
        }

        //判断文字是否超过contentLayout的宽度
        if (showPrice) {
            binding.priceText.setVisibility(View.VISIBLE);
            // The check needs measured widths, so it waits for the next layout pass. By then the
            // texts set further down in this method are in place.
            binding.salesText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes it run once per bind instead of on every
                    // later layout.
                    binding.salesText.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    //商品显示容器宽度
                    float contentWidth = binding.contentLayout.getMeasuredWidth();
                    //(￥123.45)宽度
                    float textWidth = binding.salesText.getMeasuredWidth();

                    //划线价格宽度
                    float textPriceWidth = binding.priceText.getPaint().measureText(binding.priceText.getText().toString());
                    // The crossed price must fit in the space left by the current price and a
                    // fixed 77dp. Example: content 600px, current price 200px, and 77dp at density
                    // 2 is 154px, leaving 246px, so a 120px crossed price is shown and a 260px one
                    // is hidden.
                    boolean canShowPrice = (contentWidth - textWidth - DensityUtil.dp2px(context, 77)) >= textPriceWidth;

                    binding.priceText.setVisibility(canShowPrice ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // When the crossed price is turned off, or the type is unknown, the view is hidden
            // outright with no measuring.
            binding.priceText.setVisibility(View.GONE);
        }

        SpannableString spannablePrice = null;
        // Only the default branch gives an empty price. In that case the plain empty string is set
        // below instead of a span.
        if (!TextUtils.isEmpty(price)) {
            spannablePrice = new SpannableString(price);
        }

        // Color.parseColor throws IllegalArgumentException on a malformed value. An empty or null
        // colour keeps the layout's own colour.
        if (!TextUtils.isEmpty(priceColor)) //商品现价文字颜色
            binding.salesText.setTextColor(Color.parseColor(priceColor));
        if (!TextUtils.isEmpty(pricePrefixColor)) //商品原价文字颜色
            binding.priceText.setTextColor(Color.parseColor(pricePrefixColor));
        if (!TextUtils.isEmpty(titleColor))
            binding.originalPriceText.setTextColor(Color.parseColor(titleColor));

        // originalPriceText is the view that shows the product title.
        binding.originalPriceText.setText(title);
        ImageLoader.loadStringSigned(context, image, 4, RoundedCornersTransformation.CornerType.ALL,
                22, AppResources.DrawableRes2.image_placeholder, binding.imageView);
        if (spannablePrice != null) {
            // The span draws everything after the first character at 15dp and leaves the leading
            // symbol at the view's own size. For ¥12.50 the symbol keeps its size and 12.50 is
            // drawn at 15dp.
            spannablePrice.setSpan(new AbsoluteSizeSpan(15, true),
                    1, price.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            binding.salesText.setText(spannablePrice);
        } else {
            binding.salesText.setText(price);
        }
        // A null pricePrefix clears the crossed price view. The label set below uses the same type
        // mapping as refreshText, so every type other than 1 to 3 gets the cut-price text.
        binding.priceText.setText(pricePrefix);

        //设置标签内容
        binding.titleText.setText(1 == productType ? secondKillText :
                (2 == productType ? grabItNowText :
                        (3 == productType ? pinTuanText : cutPriceText)));

    }

    /**
     * Runs on a card tap. Repeated taps on contentLayout inside the fast-click window are dropped,
     * and nothing happens while no activity is set. In home preview mode a hint is shown instead
     * of opening the product URL.
     */
    private void openFlashDetail(CustomHomeFlashCommodityResp resp, View view) {
        if (CommonUtil.isFastDoubleClick(binding.contentLayout)) {
            return;
        }

        if (activity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                activity.showPreviewHint();
                return;
            }

            String url = resp.getUrl();
            activity.openDetailPage(url);
        }
    }

    /**
     * Same flow as openFlashDetail, for the qiang gou commodity type.
     */
    private void openQiangGouDetail(CustomHomeQiangGouCommodityResp resp, View view) {
        if (CommonUtil.isFastDoubleClick(binding.contentLayout)) {
            return;
        }

        if (activity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                activity.showPreviewHint();
                return;
            }

            String url = resp.getUrl();
            activity.openDetailPage(url);
        }
    }

    /**
     * Same flow as openFlashDetail, for the pin tuan commodity type.
     */
    private void openPinTuanDetail(CustomHomePinTuanCommodityResp resp, View view) {
        if (CommonUtil.isFastDoubleClick(binding.contentLayout)) {
            return;
        }

        if (activity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                activity.showPreviewHint();
                return;
            }

            String url = resp.getUrl();
            activity.openDetailPage(url);
        }
    }

    /**
     * Same flow as openFlashDetail, for the bargain commodity type.
     */
    private void openBargainDetail(CustomHomeBargainCommodityResp resp, View view) {
        if (CommonUtil.isFastDoubleClick(binding.contentLayout)) {
            return;
        }

        if (activity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                activity.showPreviewHint();
                return;
            }

            String url = resp.getUrl();
            activity.openDetailPage(url);
        }
    }

    @Override
    public View getRootView() {
        // Each call inflates a new, unattached view tree and rebinds it, so the presenter drops
        // its previous binding.
        binding = FlipperItemCustomHomeMarketingCommodityHalf1Binding.inflate(LayoutInflater.from(context), null, false);
        bindCommodity();
        return binding.getRoot();
    }

    /**
     * Uses the site-config texts when a config is given, even if they are empty, and the packaged
     * string resources when it is null.
     */
    public void refreshText(TextSiteConfigResp siteConfig) {
        grabItNowText = (siteConfig == null) ? context.getString(AppResources.StringIds.grab_it_now) : siteConfig.getTextGrabItNow();
        secondKillText = (siteConfig == null) ? context.getString(AppResources.StringIds.second_kill) : siteConfig.getTextSecondKill();
        pinTuanText = (siteConfig == null) ? context.getString(AppResources.StringIds.pin_tuan) : siteConfig.getTextPinTuan();
        cutPriceText = (siteConfig == null) ? context.getString(AppResources.StringIds.cut_price_now) : siteConfig.getTextCutPriceNow();
        // After inflation the label is rewritten at once, so new texts show without rebinding.
        if (binding != null) {
            binding.titleText.setText(1 == productType ? secondKillText :
                    (2 == productType ? grabItNowText :
                            (3 == productType ? pinTuanText : cutPriceText)));
        }
    }

    /**
     * Taps open pages or show the preview hint only after this is set. Until then the click
     * handlers do nothing.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }
}

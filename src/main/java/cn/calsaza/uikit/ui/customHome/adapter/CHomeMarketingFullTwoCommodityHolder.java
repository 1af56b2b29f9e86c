/*
 * Binds one commodity of a marketing module into a full-width, two-per-row list item. A type code
 * (1 to 4) picks which commodity class and config class to read the price, crossed price, colors,
 * title line count and image from. A status code (1 to 3) then picks one of three layout styles
 * and fills only that style's views. Styles 1 and 3 register one-shot global-layout listeners that
 * measure the laid-out views and then hide the crossed price or swap the marketing label for its
 * short form. The label texts are fields filled by applyTextConfig and stay null until it has run.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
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
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeMarketingTwoCommodityFullBinding;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.AppResources;

/**
 * 营销模块 一行两列 通栏
 */
public class CHomeMarketingFullTwoCommodityHolder extends RecyclerView.ViewHolder {

    /**
     * Generated view binding whose root becomes the holder's itemView; every view that bind
     * touches is reached through it.
     */
    public final RecyclerItemCustomHomeMarketingTwoCommodityFullBinding binding;
    /**
     * Module-level response shared by every bind call on this holder and possibly null. bind casts
     * it to the subclass matching the type code, so a non-null value of another subclass throws
     * ClassCastException.
     */
    private final CustomHomeMarketingResp marketingResp;
    /**
     * Label texts set only in applyTextConfig. textTuan serves both as the pin-tuan tag in style 2
     * and as a short label in style 3. textMiao, textRob and textKan are used only as short
     * labels, and the long labels only in style 3.
     */
    private String textTuan;
    private String textMiao;
    private String textRob;
    private String textKan;
    private String textSecondKill;
    private String textQiangGou;
    private String textCutPrice;
    private String textPinTuan;
    private String textCanBargainTo;

    /**
     * Paint flags outlast rebinding, so the strike-through is set once here. setPaintFlags
     * replaces every flag, which is why ANTI_ALIAS_FLAG is passed with it to keep the text smooth.
     */
    public CHomeMarketingFullTwoCommodityHolder(@NonNull RecyclerItemCustomHomeMarketingTwoCommodityFullBinding itemBinding, CustomHomeMarketingResp marketingResp) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
        this.marketingResp = marketingResp;
        itemBinding.tvOriginPriceOne.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        itemBinding.tvOriginPriceTwo.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        itemBinding.tvOriginPriceThree.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * The object must be the commodity class that matches type. priceSymbolText prefixes every
     * price string. maxWidth is the pixel width the layout checks in styles 1 and 3 compare
     * measured view widths against.
     */
    public void bind(Context context, int status, int type, Object object, String priceSymbolText, float maxWidth) {
        SpannableString marketingPrice = null;
        String commodityName = null;
        String commodityImage = null;
        String marketingPriceColor;
        String titleColor = null;
        String originPriceColor = null;
        // Only the default branch and the null-config paths keep this value at one line.
        int singleLineCount = 1;
        String originPriceTemp = null;
        String marketingPriceTemp = null;
        CustomHomeBargainResp bargainMarketingResp = null;
        // The image keeps the 75:73 aspect ratio of a 345 dp wide design. It is scaled to the
        // window width minus the horizontal margin on both sides.
        ViewGroup.LayoutParams viewGroupParams = binding.ivCommodityImage.getLayoutParams();
        float horizontalMargin = marketingResp==null?0: marketingResp.getHorizontalMargin();
        // Example at density 3 with a 1080 px window and a 15 dp margin: 1080 - 90 = 990, then 225
        // * 990 / 1035 ≈ 215.2, which gives a width of 215 px. The height at the next step is 215
        // * 73 / 75 ≈ 209 px.
        viewGroupParams.width = (int) ((float) DensityUtil.dp2px(context, 75) * (BaseActivity.windowWidth - DensityUtil.dp2px(context,2*horizontalMargin)) / DensityUtil.dp2px(context,345));
        viewGroupParams.height = (int) (viewGroupParams.width * 73f/75);
        binding.ivCommodityImage.setLayoutParams(viewGroupParams);
        // Each case reads the same set of values from its own commodity and config pair, so the
        // code after the switch does not depend on type.
        switch (type) {
            case 1:
                CustomHomeFlashCommodityResp commodityFlash = (CustomHomeFlashCommodityResp) object;
                CustomHomeFlashResp flashResp = (CustomHomeFlashResp) marketingResp;
                CustomHomeFlashDataConfigResp flashMarketingResp = flashResp == null ? null : flashResp.getDataConfig();
                marketingPriceTemp = priceSymbolText + commodityFlash.getPrice();
                // originPriceTemp stays null unless the config asks for the crossed price, and a
                // null value hides the crossed-price views in styles 1 and 3.
                if(flashMarketingResp != null && flashMarketingResp.isShowCrossedPrice()){
                    originPriceTemp = priceSymbolText + commodityFlash.getOriginalPrice();
                }
                originPriceColor = flashMarketingResp == null ? null : flashMarketingResp.getCrossedPriceTextColor();
                marketingPriceColor = flashMarketingResp == null ? null : flashMarketingResp.getPriceTextColor();
                titleColor = flashMarketingResp == null ? null : flashMarketingResp.getTitleColor();
                // More than one title line is allowed only when the config exists and the module's
                // single-line count exceeds 1. With a count of 2 and a titleMaxLine of 3, the
                // title gets 3 lines; with a count of 1, it gets 1 line whatever titleMaxLine
                // holds.
                singleLineCount = flashMarketingResp == null || flashResp.getSingleLineCountValue() <= 1 ? 1 : flashMarketingResp.getTitleMaxLine();
                commodityImage = commodityFlash.getImage();
                commodityName = commodityFlash.getTitle();
                break;
            case 2:
                CustomHomeQiangGouCommodityResp commodityQiangGou = (CustomHomeQiangGouCommodityResp) object;
                CustomHomeQiangGouResp qiangGouResp = (CustomHomeQiangGouResp) marketingResp;
                CustomHomeQiangGouDataConfigResp qiangGouMarketingResp = qiangGouResp == null ? null : qiangGouResp.getDataConfig();
                marketingPriceTemp = priceSymbolText + commodityQiangGou.getPrice();
                if(qiangGouMarketingResp != null && qiangGouMarketingResp.isShowCrossedPrice()){
                    originPriceTemp = priceSymbolText + commodityQiangGou.getOriginalPrice();
                }
                originPriceColor = qiangGouMarketingResp == null ? null : qiangGouMarketingResp.getCrossedPriceTextColor();
                marketingPriceColor = qiangGouMarketingResp == null ? null : qiangGouMarketingResp.getPriceTextColor();
                titleColor = qiangGouMarketingResp == null ? null : qiangGouMarketingResp.getTitleColor();
                singleLineCount = qiangGouMarketingResp == null || qiangGouResp.getSingleLineCountValue() <= 1 ? 1 : qiangGouMarketingResp.getTitleMaxLine();
                commodityImage = commodityQiangGou.getImage();
                commodityName = commodityQiangGou.getTitle();
                break;
            case 3:
                CustomHomePinTuanCommodityResp commodityPinTuan = (CustomHomePinTuanCommodityResp) object;
                CustomHomePinTuanResp pinTuanMarketingResp = (CustomHomePinTuanResp) marketingResp;
                CustomHomePinTuanDataConfigResp pinTuanDataConfigResp = pinTuanMarketingResp == null ? null : pinTuanMarketingResp.getDataConfig();
                marketingPriceTemp = priceSymbolText + commodityPinTuan.getPrice();
                if(pinTuanDataConfigResp != null && pinTuanDataConfigResp.isShowCrossedPrice()){
                    originPriceTemp = priceSymbolText + commodityPinTuan.getOriginalPrice();
                }
                originPriceColor = pinTuanDataConfigResp == null ? null : pinTuanDataConfigResp.getCrossedPriceTextColor();
                marketingPriceColor = pinTuanDataConfigResp == null ? null : pinTuanDataConfigResp.getPriceTextColor();
                titleColor = pinTuanDataConfigResp == null ? null : pinTuanDataConfigResp.getTitleColor();
                singleLineCount = pinTuanDataConfigResp == null || pinTuanMarketingResp.getSingleLineCountValue() <= 1 ? 1 : pinTuanDataConfigResp.getTitleMaxLine();
                commodityImage = commodityPinTuan.getImage();
                commodityName = commodityPinTuan.getTitle();
                break;
            case 4:
                CustomHomeBargainCommodityResp bargainCommodityResp = (CustomHomeBargainCommodityResp) object;
                bargainMarketingResp = (CustomHomeBargainResp) marketingResp;
                CustomHomeBargainDataConfigResp bargainDataConfigResp = bargainMarketingResp == null ? null : bargainMarketingResp.getDataConfig();
                // Bargain items show the bargain price as their marketing price.
                marketingPriceTemp = priceSymbolText + bargainCommodityResp.getBargainPrice();
                if(bargainDataConfigResp != null && bargainDataConfigResp.isShowCrossedPrice()){
                    originPriceTemp = priceSymbolText + bargainCommodityResp.getOriginalPrice();
                }
                originPriceColor = bargainDataConfigResp == null ? null : bargainDataConfigResp.getCrossedPriceTextColor();
                marketingPriceColor = bargainDataConfigResp == null ? null : bargainDataConfigResp.getPriceTextColor();
                titleColor = bargainDataConfigResp == null ? null : bargainDataConfigResp.getTitleColor();
                singleLineCount = bargainDataConfigResp == null || bargainMarketingResp.getSingleLineCountValue() <= 1 ? 1 : bargainDataConfigResp.getTitleMaxLine();
                commodityImage = bargainCommodityResp.getImage();
                commodityName = bargainCommodityResp.getTitle();
                break;
            // Unknown types get empty strings. The empty strings skip every color branch and leave
            // marketingPrice null, and the title still shows on one line with empty text.
            default:
                marketingPriceTemp = "";
                originPriceTemp = "";
                originPriceColor = "";
                marketingPriceColor = "";
                titleColor = "";
                singleLineCount = 1;
                commodityImage = "";
                commodityName = "";
                break;
        }
        // Only the characters after index 0 are enlarged to 15 dp, so the first character (the
        // start of the symbol) keeps the TextView's own size. For a one-character symbol and price
        // 12.5, the digits "12.5" render at 15 dp.
        if (!TextUtils.isEmpty(marketingPriceTemp)){
            SpannableString spText = new SpannableString(marketingPriceTemp);
            spText.setSpan(new AbsoluteSizeSpan(15,true),1,marketingPriceTemp.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            marketingPrice = spText;
        }
        // The color strings go straight to Color.parseColor, so they must be in a form it accepts,
        // such as #RRGGBB or #AARRGGBB. The same color feeds the views of all three styles
        // whichever style is shown.
        if (!TextUtils.isEmpty(marketingPriceColor)) {
            binding.tvPriceOne.setTextColor(Color.parseColor(marketingPriceColor));
            binding.tvPriceThree.setTextColor(Color.parseColor(marketingPriceColor));
            binding.tagFlashPrice.setBgColor(marketingPriceColor);
            binding.tvBargainPrice.setTextColor(Color.parseColor(marketingPriceColor));
            binding.tagCanBargainTo.setBgColor(marketingPriceColor);
            // The price block background is the price color at 10% alpha, with a corner value of
            // 3.
            binding.layoutBargainPrice.setBackground(ImageUtils.createSolidRoundRect(context, ImageUtils.withAlphaHex(0.1f,marketingPriceColor), 0, 0, 3));
            binding.tvPinTuanPrice.setTextColor(Color.parseColor(marketingPriceColor));
            binding.tagPinTuan.setBgColor(marketingPriceColor);
            binding.layoutPinTuanPrice.setBackground(ImageUtils.createSolidRoundRect(context, ImageUtils.withAlphaHex(0.1f,marketingPriceColor), 0, 0, 3));
        }else{
            // Without a configured price color, only the bargain and pin-tuan backgrounds receive
            // a fixed pale fill, and the text colors are not touched.
            binding.layoutBargainPrice.setBackground(ImageUtils.createColorRoundRect(context,"#FFFFF2F2",0,"",3));
            binding.layoutPinTuanPrice.setBackground(ImageUtils.createColorRoundRect(context,"#FFFFF2F2",0,"",3));
        }
        if (!TextUtils.isEmpty(originPriceColor)) {
            binding.tvOriginPriceOne.setTextColor(Color.parseColor(originPriceColor));
            binding.tvOriginPriceTwo.setTextColor(Color.parseColor(originPriceColor));
            binding.tvOriginPriceThree.setTextColor(Color.parseColor(originPriceColor));
        }
        if (!TextUtils.isEmpty(titleColor)) {
            binding.tvTitle.setTextColor(Color.parseColor(titleColor));
        }
        // setLines fixes the title height at exactly that many lines, so short and long titles
        // take the same space. A zero titleMaxLine from the config reaches the else branch and
        // hides the title.
        if (singleLineCount > 0) {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setLines(singleLineCount);
            binding.tvTitle.setMaxLines(singleLineCount);
            binding.tvTitle.setText(commodityName);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
        }
        // Loads into the image view resized above, with rounded corners on all sides and a
        // placeholder drawable.
        ImageLoader.loadStringSigned(context, commodityImage, 4, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.PLACEHOLDER, binding.ivCommodityImage);
        // Status values other than 1 to 3 leave every style container as it was.
        switch (status) {
            case 1:
                binding.layoutStyleOne.setVisibility(View.VISIBLE);
                binding.layoutStyleTwo.setVisibility(View.GONE);
                binding.layoutStyleThree.setVisibility(View.GONE);
                binding.tvPriceOne.setText(marketingPrice);
                if (TextUtils.isEmpty(originPriceTemp)) {
                    binding.tvOriginPriceOne.setVisibility(View.GONE);
                } else {
                    binding.tvOriginPriceOne.setVisibility(View.VISIBLE);
                    binding.tvOriginPriceOne.setText(originPriceTemp);
                    // Copied into an effectively final local so the anonymous listener can capture
                    // it.
                    String finalOriginPriceTemp = originPriceTemp;
                    // The listener removes itself before doing anything, so it runs once per bind,
                    // after the crossed price has been made visible. Example: a maxWidth of 500, a
                    // 215 px image, a 120 px price and 5 dp = 15 px leave 150 px. A crossed price
                    // measuring 160 px is then hidden.
                    binding.layoutStyleOne.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            binding.layoutStyleOne.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if (maxWidth - binding.ivCommodityImage.getWidth() - binding.tvPriceOne.getWidth() - DensityUtil.dp2px(context,5) < binding.tvOriginPriceOne.getPaint().measureText(finalOriginPriceTemp)) {
                                binding.tvOriginPriceOne.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                break;
            case 2:
                binding.layoutStyleOne.setVisibility(View.GONE);
                binding.layoutStyleTwo.setVisibility(View.VISIBLE);
                binding.layoutStyleThree.setVisibility(View.GONE);
                // Types 1 and 2 share the flash layout, type 3 shows the pin-tuan block tagged
                // with textTuan, and type 4 shows the bargain block tagged with textCanBargainTo.
                // This style uses the plain price string, not the sized span.
                switch (type) {
                    case 1:
                        binding.layoutFlashPrice.setVisibility(View.VISIBLE);
                        binding.layoutPinTuanPrice.setVisibility(View.GONE);
                        binding.layoutBargainPrice.setVisibility(View.GONE);
                        binding.tagFlashPrice.setContent(marketingPriceTemp);
                        // The crossed price text is set as given, null included; this style never
                        // changes that view's visibility.
                        binding.tvOriginPriceTwo.setText(originPriceTemp);
                        break;
                    case 2:
                        binding.layoutFlashPrice.setVisibility(View.VISIBLE);
                        binding.layoutPinTuanPrice.setVisibility(View.GONE);
                        binding.layoutBargainPrice.setVisibility(View.GONE);
                        binding.tagFlashPrice.setContent(marketingPriceTemp);
                        binding.tvOriginPriceTwo.setText(originPriceTemp);
                        break;
                    case 3:
                        binding.layoutFlashPrice.setVisibility(View.GONE);
                        binding.layoutPinTuanPrice.setVisibility(View.VISIBLE);
                        binding.layoutBargainPrice.setVisibility(View.GONE);
                        binding.tvPinTuanPrice.setText(marketingPriceTemp);
                        binding.tagPinTuan.setContent(textTuan);
                        break;
                    case 4:
                        binding.layoutFlashPrice.setVisibility(View.GONE);
                        binding.layoutPinTuanPrice.setVisibility(View.GONE);
                        binding.layoutBargainPrice.setVisibility(View.VISIBLE);
                        binding.tvBargainPrice.setText(marketingPriceTemp);
                        binding.tagCanBargainTo.setContent(textCanBargainTo);
                        break;
                }
                break;
            case 3:
                binding.layoutStyleOne.setVisibility(View.GONE);
                binding.layoutStyleTwo.setVisibility(View.GONE);
                binding.layoutStyleThree.setVisibility(View.VISIBLE);
                binding.tvPriceThree.setText(marketingPrice);
                // These are the price view's own params. Both branches set the vertical-centering
                // rule and the top margin explicitly because the params persist on a recycled view
                // between binds.
                RelativeLayout.LayoutParams originPriceParams = (RelativeLayout.LayoutParams) binding.tvPriceThree.getLayoutParams();
                if(TextUtils.isEmpty(originPriceTemp)){
                    binding.tvOriginPriceThree.setVisibility(View.GONE);
                    // With no crossed price, the price sits centered vertically with no top
                    // margin.
                    originPriceParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    originPriceParams.topMargin = 0;
                    binding.tvPriceThree.setLayoutParams(originPriceParams);
                }else{
                    // With a crossed price, centering is dropped and the price is pulled up by 1.5
                    // dp to stack with the crossed price.
                    originPriceParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                    originPriceParams.topMargin = -DensityUtil.dp2px(context, 1.5f);
                    binding.tvPriceThree.setLayoutParams(originPriceParams);
                    binding.tvOriginPriceThree.setVisibility(View.VISIBLE);
                    binding.tvOriginPriceThree.setText(originPriceTemp);
                }
                // The label background is a fixed two-color, left-to-right red gradient,
                // independent of the configured price color.
                binding.tvMarketingLabel.setBackground(ImageUtils.createGradientDrawable(
                        context,
                        new int[]{Color.parseColor("#FFF75F42"),Color.parseColor("#FFF22A18")},
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        0,0,
                        12,12,12,12));
                // The long label is chosen by type, and any type other than 1, 2 or 3 falls
                // through to textCutPrice.
                binding.tvMarketingLabel.setText(1 == type ? textSecondKill : 2 == type ? textQiangGou : 3 == type ? textPinTuan : textCutPrice);
                // Runs once after layout, when the label, price and image have real widths. It
                // checks whether the long label leaves enough room for the wider of the two price
                // views.
                binding.layoutStyleThree.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.layoutStyleThree.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Example: a maxWidth of 500, a 215 px image, a 150 px label and 4 dp = 12
                        // px leave 123 px. A price view 130 px wide is wider than that, so the
                        // short label is used.
                        float max = Math.max(binding.tvPriceThree.getWidth(), binding.tvOriginPriceThree.getWidth());
                        // Fall back to the short label when the long one leaves no room for the price
                        if (maxWidth - binding.ivCommodityImage.getWidth() - binding.tvMarketingLabel.getWidth() - DensityUtil.dp2px(context, 4) < max) {
                            binding.tvMarketingLabel.setText(1 == type ? textMiao : 2 == type ? textRob : 3 == type ? textTuan : textKan);
                        }
                    }
                });
                break;
        }
    }

    /**
     * A null context returns at once and leaves the previous labels unchanged. A null config loads
     * every label from the app's string resources. A non-null config supplies every label from its
     * getters, with no per-label fallback to the resources.
     */
    public void applyTextConfig(Context context, TextSiteConfigResp textSiteConfigResp) {
        if (context == null) {
            return;
        }
        textTuan = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.TEXT_TUAN) : textSiteConfigResp.getTextTuan();
        textMiao = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.TEXT_MIAO) : textSiteConfigResp.getTextMiao();
        textRob = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.TEXT_ROB) : textSiteConfigResp.getTextRob();
        textKan = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.TEXT_KAN) : textSiteConfigResp.getTextKan();
        textSecondKill = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.TEXT_SECOND_KILL) : textSiteConfigResp.getTextSecondKill();
        textQiangGou = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.TEXT_QIANG_GOU) : textSiteConfigResp.getTextQiangGou();
        textCutPrice = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.TEXT_CUT_PRICE) : textSiteConfigResp.getTextCutPrice();
        textPinTuan = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.TEXT_PIN_TUAN) : textSiteConfigResp.getTextPinTuan();
        textCanBargainTo = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.TEXT_CAN_BARGAIN_TO) : textSiteConfigResp.getTextCanBargainTo();
    }
}

/*
 * Renders one marketing-activity commodity as a full-width RecyclerView item. bind() casts both
 * the commodity and the holder's marketing module to the response types for the activity (1 to 4).
 * From them it gathers the price, the crossed price, the colors, the title line count, the image
 * and an inventory or sales line into local strings. It then applies the colors and shows one of
 * four layout blocks chosen by layoutType, hiding the other three. Every label comes from fields
 * filled by loadTexts, so loadTexts must run before bind; otherwise string concatenation writes
 * the word "null" into the labels.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.ImageLoader;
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
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeMarketingCommodityFullSingleBinding;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import app.search.realm.CurrencyInfo;

import res.AppResources;

/**
 * @Description: 全面屏营销活动单商品
 */
public class CHomeMarketingFullSingleCommodityHolder extends RecyclerView.ViewHolder {

    /**
     * Generated view binding for the item. bind reaches every view it updates through this field.
     */
    public RecyclerItemCustomHomeMarketingCommodityFullSingleBinding binding;
    /**
     * Module config fixed at construction. bind casts it to the subclass that matches
     * activityType, so a holder built for one activity type must only be bound with that same
     * type, or the cast throws ClassCastException.
     */
    private final CustomHomeMarketingResp marketingResp;
    /**
     * Each of these label fields stays null until loadTexts assigns it, either from the server
     * text config or from string resources.
     */
    private String textTuan;
    private String textRob;
    private String textKan;
    private String textSecondKill;
    private String textQiangGou;
    private String textCutPrice;
    private String textPinTuan;
    private String textCanBargainTo;
    private String textNumberOfTuan;
    private String textSecondKillPrice;
    private String textPintuanPrice;
    private String textBottomPriceRob;
    private String textGrabItNow;
    private String textTuanItNow;
    private String textCutPriceNow;
    private String textOnlyLeft;
    private String textInventory;
    private String textHasSale;
    private String textJian;

    /**
     * Strike-through is set once here because paint flags persist while the holder is recycled.
     * ANTI_ALIAS_FLAG is OR-ed in because setPaintFlags replaces the whole flag set rather than
     * adding to it.
     */
    public CHomeMarketingFullSingleCommodityHolder(@NonNull RecyclerItemCustomHomeMarketingCommodityFullSingleBinding itemView, CustomHomeMarketingResp marketingResp) {
        super(itemView.getRoot());
        this.binding = itemView;
        this.marketingResp = marketingResp;
        itemView.tvOldPriceShuhuan1.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        itemView.tvOldPriceHeng1Discount.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        itemView.tvOldPriceHeng2.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        itemView.tvOldPriceHeng1.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * @param layoutType     布局类型
     * @param activityType   营销活动类型 1秒杀 2抢购 3拼团 4砍价
     */
    public void bind(Context context, int layoutType, int activityType, Object commodityResp) {
        // On early return the views keep whatever the previous bound item left in them.
        if (context == null || binding == null) {
            return;
        }
        // The symbol falls back to "¥" only when no currency is stored. Whatever symbol is used
        // prefixes every price string, and its length later marks where the enlarged-digit span
        // starts.
        CurrencyInfo currencyBean = AppPreferenceUtils.getCurrency(context);
        String symbol = "¥";
        if (currencyBean != null) {
            symbol = currencyBean.getSymbol();
        }
        // These locals start empty. If activityType is outside 1 to 4, no case assigns them, so
        // the price stays "" (no span is built) and all the color checks below skip their views.
        String priceText = "";
        String originalPriceText = "";
        String priceTextColor = "";
        String originalPriceTextColor = "";
        String titleColor = "";
        // Defaults to one title line. The configured titleMaxLine replaces it only when the
        // module's single-line count value is above 1. A configured value of 0 or less hides the
        // title further down.
        int singleLineCount = 1;//单行数
        String commodityImage = "";
        String commodityTitle = "";
        String inventoryText = "";
        String inventorySaleTextColor = "";
        String tuanText = "";

        // All four cases follow the same steps. The differences are that case 4 reads the bargain
        // price instead of the price, and only case 3 fills tuanText.
        switch (activityType) {
            case 1:
                CustomHomeFlashCommodityResp flashCommodityResp = (CustomHomeFlashCommodityResp) commodityResp;
                CustomHomeFlashResp flashResp = (CustomHomeFlashResp) this.marketingResp;
                CustomHomeFlashDataConfigResp dataConfig = flashResp.getDataConfig();
                priceText = symbol + flashCommodityResp.getPrice();
                // The crossed price is null when the config hides it. setText(null) on the
                // old-price views then shows empty text, while the views themselves stay visible.
                originalPriceText = dataConfig.isShowCrossedPrice() ? symbol + flashCommodityResp.getOriginalPrice() : null;
                originalPriceTextColor = dataConfig.getCrossedPriceTextColor();
                priceTextColor = dataConfig.getPriceTextColor();
                titleColor = dataConfig.getTitleColor();
                // The decision reads the module-level count value, but the number of lines comes
                // from the data config.
                if (flashResp.getSingleLineCountValue() > 1) {
                    singleLineCount = dataConfig.getTitleMaxLine();
                }
                commodityImage = flashCommodityResp.getImage();
                commodityTitle = flashCommodityResp.getTitle();
                inventorySaleTextColor = dataConfig.getInventorySaleTextColor();
                // Inventory wins over sales when both flags are on. The comparison uses
                // getInventoryValue, while the text uses getInventory. For example, a value of 42
                // gives textOnlyLeft + "42" + textJian, and a value of 150 gives textInventory +
                // "150" + textJian.
                if (dataConfig.isShowInventory()) {
                    inventoryText = flashCommodityResp.getInventoryValue() < 100 ? (textOnlyLeft + flashCommodityResp.getInventory() + textJian) : (textInventory + flashCommodityResp.getInventory() + textJian);
                } else if (dataConfig.isShowSale()) {
                    inventoryText = textHasSale + flashCommodityResp.getSaleCount() + textJian;
                }
                break;
            case 2:
                CustomHomeQiangGouCommodityResp qiangGouCommodityResp = (CustomHomeQiangGouCommodityResp) commodityResp;
                CustomHomeQiangGouResp qiangGouResp = (CustomHomeQiangGouResp) this.marketingResp;
                CustomHomeQiangGouDataConfigResp dataConfig2 = qiangGouResp.getDataConfig();
                priceText = symbol + qiangGouCommodityResp.getPrice();
                originalPriceText = dataConfig2.isShowCrossedPrice() ? symbol + qiangGouCommodityResp.getOriginalPrice() : null;
                originalPriceTextColor = dataConfig2.getCrossedPriceTextColor();
                priceTextColor = dataConfig2.getPriceTextColor();
                titleColor = dataConfig2.getTitleColor();
                if (qiangGouResp.getSingleLineCountValue() > 1) {
                    singleLineCount = dataConfig2.getTitleMaxLine();
                }
                commodityImage = qiangGouCommodityResp.getImage();
                commodityTitle = qiangGouCommodityResp.getTitle();
                inventorySaleTextColor = dataConfig2.getInventorySaleTextColor();
                if (dataConfig2.isShowInventory()) {
                    inventoryText = qiangGouCommodityResp.getInventoryValue() < 100 ? (textOnlyLeft + qiangGouCommodityResp.getInventory() + textJian) : (textInventory + qiangGouCommodityResp.getInventory() + textJian);
                } else if (dataConfig2.isShowSale()) {
                    inventoryText = textHasSale + qiangGouCommodityResp.getSaleCount() + textJian;
                }
                break;
            case 3:
                CustomHomePinTuanCommodityResp pinExtraCommodityResp = (CustomHomePinTuanCommodityResp) commodityResp;
                CustomHomePinTuanResp pinTuanResp = (CustomHomePinTuanResp) this.marketingResp;
                CustomHomePinTuanDataConfigResp dataConfig3 = pinTuanResp.getDataConfig();
                priceText = symbol + pinExtraCommodityResp.getPrice();
                originalPriceText = dataConfig3.isShowCrossedPrice() ? symbol + pinExtraCommodityResp.getOriginalPrice() : null;
                originalPriceTextColor = dataConfig3.getCrossedPriceTextColor();
                priceTextColor = dataConfig3.getPriceTextColor();
                titleColor = dataConfig3.getTitleColor();
                if (pinTuanResp.getSingleLineCountValue() > 1) {
                    singleLineCount = dataConfig3.getTitleMaxLine();
                }
                commodityImage = pinExtraCommodityResp.getImage();
                commodityTitle = pinExtraCommodityResp.getTitle();
                inventorySaleTextColor = dataConfig3.getInventorySaleTextColor();
                if (dataConfig3.isShowInventory()) {
                    inventoryText = pinExtraCommodityResp.getInventoryValue() < 100 ? (textOnlyLeft + pinExtraCommodityResp.getInventory() + textJian) : (textInventory + pinExtraCommodityResp.getInventory() + textJian);
                } else if (dataConfig3.isShowSale()) {
                    inventoryText = textHasSale + pinExtraCommodityResp.getSaleCount() + textJian;
                }
                // tuanText is read later only by layout 4 with activity 3, where it fills the
                // textNumberOfTuan format.
                tuanText = pinExtraCommodityResp.getTuanGroupCount();
                break;
            case 4:
                CustomHomeBargainCommodityResp bargainCommodityResp = (CustomHomeBargainCommodityResp) commodityResp;
                CustomHomeBargainResp bargainResp = (CustomHomeBargainResp) this.marketingResp;
                CustomHomeBargainDataConfigResp dataConfig4 = bargainResp.getDataConfig();
                // The bargain activity displays the bargain price, where the other three
                // activities display getPrice.
                priceText = symbol + bargainCommodityResp.getBargainPrice();
                originalPriceText = dataConfig4.isShowCrossedPrice() ? symbol + bargainCommodityResp.getOriginalPrice() : null;
                originalPriceTextColor = dataConfig4.getCrossedPriceTextColor();
                priceTextColor = dataConfig4.getPriceTextColor();
                titleColor = dataConfig4.getTitleColor();
                if (bargainResp.getSingleLineCountValue() > 1) {
                    singleLineCount = dataConfig4.getTitleMaxLine();
                }
                commodityImage = bargainCommodityResp.getImage();
                commodityTitle = bargainCommodityResp.getTitle();
                inventorySaleTextColor = dataConfig4.getInventorySaleTextColor();
                if (dataConfig4.isShowInventory()) {
                    inventoryText = bargainCommodityResp.getInventoryValue() < 100 ? (textOnlyLeft + bargainCommodityResp.getInventory() + textJian) : (textInventory + bargainCommodityResp.getInventory() + textJian);
                } else if (dataConfig4.isShowSale()) {
                    inventoryText = textHasSale + bargainCommodityResp.getSaleCount() + textJian;
                }
                break;
        }

        // priceText always begins with the symbol when a case matched, so it is empty only when
        // activityType was not recognised. In that case every layout falls back to plain setText.
        SpannableString priceSpanStr = null;
        if (!TextUtils.isEmpty(priceText)) {
            priceSpanStr = new SpannableString(priceText);
        }
        // Color.parseColor throws IllegalArgumentException on a malformed string, so a bad config
        // value crashes the bind. Empty colors are skipped, which leaves the colors from the
        // previously bound item in place.
        if (!TextUtils.isEmpty(priceTextColor)) {
            binding.tvPriceDanheng.setTextColor(Color.parseColor(priceTextColor));
            binding.tvPriceBargain.setTextColor(Color.parseColor(priceTextColor));
            binding.pvPrice.setTextColor(Color.parseColor(priceTextColor));
            binding.tvTuanPrice.setTextColor(Color.parseColor(priceTextColor));
            binding.tvPriceHeng2.setTextColor(Color.parseColor(priceTextColor));
            // tvPrice is forced to white because layout 4 draws it over the red-orange gradient
            // set on llBottomPrice.
            binding.tvPrice.setTextColor(Color.WHITE);
        }
        if (!TextUtils.isEmpty(originalPriceTextColor)) {
            binding.tvOldPriceShuhuan1.setTextColor(Color.parseColor(originalPriceTextColor));
            binding.tvOldPriceHeng1Discount.setTextColor(Color.parseColor(originalPriceTextColor));
            binding.tvOldPriceHeng2.setTextColor(Color.parseColor(originalPriceTextColor));
            binding.tvOldPriceHeng1.setTextColor(Color.parseColor(originalPriceTextColor));
        }
        if (!TextUtils.isEmpty(titleColor)) {
            binding.tvTitle.setTextColor(Color.parseColor(titleColor));
        }
        if (!TextUtils.isEmpty(inventorySaleTextColor)) {
            binding.tvSellNum.setTextColor(Color.parseColor(inventorySaleTextColor));
            binding.tvSellNum2.setTextColor(Color.parseColor(inventorySaleTextColor));
            binding.tvSellNum3.setTextColor(Color.parseColor(inventorySaleTextColor));
            binding.tvSellNum4.setTextColor(Color.parseColor(inventorySaleTextColor));
        }
        // setLines together with setMaxLines fixes the title height at exactly singleLineCount
        // lines. This keeps a short title in one card the same height as a long one in another.
        if (singleLineCount > 0) {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setMaxLines(singleLineCount);
            binding.tvTitle.setLines(singleLineCount);
            binding.tvTitle.setText(commodityTitle);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
        }
        // Loads the commodity image with rounded corners on all sides. The placeholder drawable
        // shows while it loads.
        ImageLoader.loadStringSigned(context, commodityImage, 4f,
                RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.placeholder_image, binding.ivCommodity);
        // layoutType picks one container to make visible and sets the rest to GONE. An unknown
        // layoutType changes nothing, so the recycled view keeps its previous state.
        switch (layoutType) {
            case 1://单行价格模式
                binding.llShu.setVisibility(View.VISIBLE);
                binding.llHeng1.setVisibility(View.GONE);
                binding.llHeng2.setVisibility(View.GONE);
                binding.llProductBottomTv.setVisibility(View.GONE);
                if (priceSpanStr != null) {
                    // The span runs from the end of the symbol to the end of the string. For
                    // symbol "¥" and price "¥12.5" it covers indices 1 to 5, so "12.5" is drawn at
                    // 19dp (the true argument means dip) while "¥" keeps the view's own size.
                    priceSpanStr.setSpan(new AbsoluteSizeSpan(19, true), String.valueOf(symbol).length(), priceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    binding.tvPriceDanheng.setText(priceSpanStr);
                } else {
                    binding.tvPriceDanheng.setText(priceText);
                }
                binding.tvOldPriceShuhuan1.setText(originalPriceText);
                binding.tvSellNum.setText(inventoryText);
                // The sales tag background is a rounded rectangle filled with the orange-red color
                // at 8% alpha.
                binding.tvSellNum.setBackground(ImageUtils.createSolidRoundRect(context,
                        ImageUtils.withAlphaHex(0.08F, "#FFF73C08"), 0f, 0, 2));
                binding.tvButtonHeng.setBackground(ImageUtils.createGradientDrawable(context,
                        new int[]{Color.parseColor("#FFF75F42"), Color.parseColor("#FFF22A18")},
                        GradientDrawable.Orientation.LEFT_RIGHT, 0F, 0, 15, 15, 15, 15));
                // Activities 1 and 2 share the grab label, 3 gets the group label, and any other
                // value falls through to the cut-price label.
                binding.tvButtonHeng.setText(1 == activityType ? textGrabItNow : 2 == activityType ? textGrabItNow : 3 == activityType ? textTuanItNow : textCutPriceNow);
                break;
            case 2://横行价格模式
                binding.llShu.setVisibility(View.GONE);
                binding.llHeng1.setVisibility(View.VISIBLE);
                binding.llHeng2.setVisibility(View.GONE);
                binding.llProductBottomTv.setVisibility(View.GONE);

                // Both old-price views receive the text, but later only the discount one has its
                // visibility toggled, according to the activity.
                binding.tvOldPriceHeng1Discount.setText(originalPriceText);
                binding.tvOldPriceHeng1.setText(originalPriceText);
                binding.tvSellNum2.setText(inventoryText);
                binding.tvSellNum2.setBackground(ImageUtils.createSolidRoundRect(context,
                        ImageUtils.withAlphaHex(0.08F, "#FFF73C08"), 0f, 0, 2));

                // The cast assumes tvSellNum2 sits in a RelativeLayout. The rules are edited in
                // place, and each branch removes the opposite rule first because a recycled holder
                // still carries the rule from its previous bind.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tvSellNum2.getLayoutParams();
                switch (activityType) {
                    case 1:
                    case 2:
                        binding.llHeng13.setVisibility(View.VISIBLE);
                        binding.llHeng12.setVisibility(View.GONE);
                        binding.llHeng11.setVisibility(View.GONE);
                        // pvPrice receives the plain price string without a size span. Its text
                        // color was set earlier from priceTextColor.
                        binding.pvPrice.setContent(priceText);
                        binding.tvOldPriceHeng1Discount.setVisibility(View.GONE);
                        // For activities 1 and 2 the sales tag moves to the start edge, since the
                        // discount old-price view is hidden.
                        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                        break;
                    case 3:
                        binding.llHeng13.setVisibility(View.GONE);
                        binding.llHeng12.setVisibility(View.VISIBLE);
                        binding.llHeng11.setVisibility(View.GONE);

                        binding.tvTuanPrice.setText(priceText);
                        // For activity 3 the price badge shows the group label next to the group
                        // price.
                        binding.pvTuan.setContent(textTuan);

                        binding.tvOldPriceHeng1Discount.setVisibility(View.VISIBLE);
                        // With the discount old price visible, the sales tag is pushed to the end
                        // edge so the two do not overlap.
                        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        // A pale red rounded background is rebuilt on every bind for the group
                        // price row. The bargain branch below does the same.
                        binding.llHeng12.setBackground(ImageUtils.createColorRoundRect(context, "#FFFFF2F2", 0,
                                "", 3));
                        break;
                    case 4:
                        binding.llHeng13.setVisibility(View.GONE);
                        binding.llHeng12.setVisibility(View.GONE);
                        binding.llHeng11.setVisibility(View.VISIBLE);
                        binding.tvPriceBargain.setText(priceText);
                        // For activity 4 the badge shows the "can bargain to" label ahead of the
                        // bargain price.
                        binding.pvBargainTo.setContent(textCanBargainTo);
                        binding.tvOldPriceHeng1Discount.setVisibility(View.VISIBLE);
                        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        binding.llHeng11.setBackground(ImageUtils.createColorRoundRect(context, "#FFFFF2F2", 0,
                                "", 3));
                        break;
                }
                break;
            case 3://横行特色按钮模式
                binding.llShu.setVisibility(View.GONE);
                binding.llHeng1.setVisibility(View.GONE);
                binding.llHeng2.setVisibility(View.VISIBLE);
                binding.llProductBottomTv.setVisibility(View.GONE);

                // This layout enlarges the digits to a smaller 15dp, again starting after the
                // symbol.
                if (priceSpanStr != null) {
                    priceSpanStr.setSpan(new AbsoluteSizeSpan(15, true), String.valueOf(symbol).length(), priceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    binding.tvPriceHeng2.setText(priceSpanStr);
                } else {
                    binding.tvPriceHeng2.setText(priceText);
                }
                binding.tvSellNum3.setText(inventoryText);
                binding.tvOldPriceHeng2.setText(originalPriceText);
                binding.tvButtonHeng2.setBackground(ImageUtils.createGradientDrawable(context,
                        new int[]{Color.parseColor("#FFF75F42"), Color.parseColor("#FFF22A18")},
                        GradientDrawable.Orientation.LEFT_RIGHT, 0F, 0, 13, 13, 13, 13));
                // Unlike layout 1, the button text here is the activity's own name, with a
                // distinct label for each of 1, 2 and 3 and the cut-price label for anything else.
                binding.tvButtonHeng2.setText(1 == activityType ? textSecondKill : 2 == activityType ? textQiangGou : 3 == activityType ? textPinTuan : textCutPrice);

                break;
            case 4://横向底部文字模式
                binding.llShu.setVisibility(View.GONE);
                binding.llHeng1.setVisibility(View.GONE);
                binding.llHeng2.setVisibility(View.GONE);
                binding.llProductBottomTv.setVisibility(View.VISIBLE);
                // A red-to-orange gradient sits behind the bottom price strip; this is why tvPrice
                // was set to white above.
                binding.llBottomPrice.setBackground(ImageUtils.createGradientDrawable(context,
                        new int[]{Color.parseColor("#FFF32700"), Color.parseColor("#FFFF6D1B")},
                        GradientDrawable.Orientation.LEFT_RIGHT, 0F, 0, 6, 6, 6, 6));
                if (priceSpanStr != null) {
                    priceSpanStr.setSpan(new AbsoluteSizeSpan(19, true), String.valueOf(symbol).length(), priceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    binding.tvPrice.setText(priceSpanStr);
                } else {
                    binding.tvPrice.setText(priceText);
                }
                // Every branch writes inventoryText to tvSellNum4. The branches differ only in the
                // price caption and in the word shown in ustEqualPrice. An unknown activity leaves
                // both of those from the previous bind.
                switch (activityType) {
                    case 1:
                    case 2:
                        binding.tvSellNum4.setText(inventoryText);
                        binding.tvBottomPrice.setText(textSecondKillPrice);
                        // The trailing space keeps the word apart from whatever ustEqualPrice
                        // draws next to it.
                        binding.ustEqualPrice.setContent(textRob + " ");
                        break;
                    case 3:
                        binding.tvSellNum4.setText(inventoryText);
                        binding.tvBottomPrice.setText(textPintuanPrice);
                        // String.format substitutes the group count into textNumberOfTuan. The
                        // label must contain a matching specifier or the count does not appear,
                        // and a null tuanText is formatted as "null".
                        binding.ustEqualPrice.setContent(String.format(textNumberOfTuan, tuanText) + " ");
                        break;
                    case 4:
                        binding.tvSellNum4.setText(inventoryText);
                        binding.tvBottomPrice.setText(textBottomPriceRob);
                        binding.ustEqualPrice.setContent(textKan + " ");
                        break;
                }

                break;
        }
    }

    /**
     * Fills every label field, either from the server text config or from string resources. When a
     * config is given, its getter's value is used as is, even when it is null or empty, with no
     * per-field fallback to the resource. Call this before bind so the labels are set.
     */
    public void loadTexts(Context context, TextSiteConfigResp textConfig) {
        // With a null context the fields keep their earlier values, which may still be null.
        if (context == null) return;
        textTuan = textConfig == null ? context.getString(AppResources.StringRes2.text_tuan) : textConfig.getTextTuan();
        textRob = textConfig == null ? context.getString(AppResources.StringRes2.text_rob) : textConfig.getTextRob();
        textKan = textConfig == null ? context.getString(AppResources.StringRes2.text_kan) : textConfig.getTextKan();
        textSecondKill = textConfig == null ? context.getString(AppResources.StringRes2.text_second_kill) : textConfig.getTextSecondKill();
        textQiangGou = textConfig == null ? context.getString(AppResources.StringRes2.text_qiang_gou) : textConfig.getTextQiangGou();
        textCutPrice = textConfig == null ? context.getString(AppResources.StringRes2.text_cut_price) : textConfig.getTextCutPrice();
        textPinTuan = textConfig == null ? context.getString(AppResources.StringRes2.text_pin_tuan) : textConfig.getTextPinTuan();
        textCanBargainTo = textConfig == null ? context.getString(AppResources.StringRes2.text_can_bargain_to) : textConfig.getTextCanBargainTo();
        textNumberOfTuan = textConfig == null ? context.getString(AppResources.StringRes2.text_number_of_tuan) : textConfig.getTextNumberOfTuan();
        textSecondKillPrice = textConfig == null ? context.getString(AppResources.StringRes2.text_second_kill_price) : textConfig.getTextSecondKillPrice();
        textPintuanPrice = textConfig == null ? context.getString(AppResources.StringRes2.text_pintuan_price) : textConfig.getTextPintuanPrice();
        textBottomPriceRob = textConfig == null ? context.getString(AppResources.StringRes2.text_bottom_price_rob) : textConfig.getTextBottomPriceRob();
        textGrabItNow = textConfig == null ? context.getString(AppResources.StringRes2.text_grab_it_now) : textConfig.getTextGrabItNow();
        textTuanItNow = textConfig == null ? context.getString(AppResources.StringRes2.text_tuan_it_now) : textConfig.getTextTuanItNow();
        textCutPriceNow = textConfig == null ? context.getString(AppResources.StringRes2.text_cut_price_now) : textConfig.getTextCutPriceNow();
        textOnlyLeft = textConfig == null ? context.getString(AppResources.StringRes2.text_only_left) : textConfig.getTextOnlyLeft();
        textInventory = textConfig == null ? context.getString(AppResources.StringRes2.text_inventory) : textConfig.getTextInventory();
        textHasSale = textConfig == null ? context.getString(AppResources.StringRes2.text_has_sale) : textConfig.getTextHasSale();
        textJian = textConfig == null ? context.getString(AppResources.StringRes2.text_jian) : textConfig.getTextJian();
    }
}

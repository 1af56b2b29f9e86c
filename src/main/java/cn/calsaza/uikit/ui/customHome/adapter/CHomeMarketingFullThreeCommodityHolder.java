/*
 * Renders one commodity card inside a home-page marketing block (flash sale, qiang gou, pin tuan
 * or bargain) in one of three layout styles. The constructor fixes the background style from the
 * shared marketing response and strikes through every original-price view once. applyTextConfig
 * must run before bindCommodity, because bindCommodity reads the label strings it fills.
 * bindCommodity uses marketingType to cast both the item and the shared response. It gathers the
 * price, colours, title and group count, then switches on layoutStyleValue to show one sub-layout.
 * One-shot layout listeners later hide the original price when it does not fit within the card
 * width `size`.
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

import cn.calsaza.function.util.DensityUtil;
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
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeMarketingThreeCommodityFullBinding;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.R;

public class CHomeMarketingFullThreeCommodityHolder extends RecyclerView.ViewHolder {

    /**
     * Fixed at construction: 1 when no marketing response was given, otherwise the response's
     * value. bindCommodity uses it only to pick the vertical padding of the content.
     */
    private final int bgStyleValue;
    public RecyclerItemCustomHomeMarketingThreeCommodityFullBinding binding;

    /**
     * Filled by applyTextConfig. The long forms (textSecondKill, textQiangGou, textPinTuan,
     * textCutPrice) label the style-3 tag. The short forms (textMiao, textRob, textTuan, textKan)
     * replace them when space is tight. textTuan and textCanBargainTo also label the style-2
     * pin-tuan and bargain prices.
     */
    private String textTuan, textMiao, textRob, textKan, textSecondKill, textQiangGou, textCutPrice, textPinTuan, textCanBargainTo;
    /**
     * Format pattern passed to String.format with the pin-tuan group count as its single argument.
     */
    private String textNumberOfTuan;
    /**
     * Block-level config shared by every card of the block. bindCommodity casts it to the subtype
     * that matches marketingType, so it must be of that subtype.
     */
    private final CustomHomeMarketingResp marketingResp;

    public CHomeMarketingFullThreeCommodityHolder(
            @NonNull RecyclerItemCustomHomeMarketingThreeCommodityFullBinding binding, CustomHomeMarketingResp marketingResp) {
        super(binding.getRoot());
        this.binding = binding;
        this.marketingResp = marketingResp;

        // A null response falls back to style 1, which gives 5dp top and 10dp bottom padding.
        if (this.marketingResp == null) {
            bgStyleValue = 1;
        } else {
            bgStyleValue = this.marketingResp.getBgStyleValue();
        }

        // 原价设置中划线
        binding.tvOriginalPriceStyleOne.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvOriginalPriceStyleTwo.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.tvOriginalPriceStyleThree.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Binds one commodity. `size` is the card width in pixels: it sizes the square cover and is
     * the budget for the original-price fit checks. With size 0 those checks always fail, for
     * example 0 - 120 - 3 < any text width, so the original price is hidden.
     */
    public void bindCommodity(Context context, int layoutStyleValue, int marketingType, Object vo,
                              String priceSymbol, float size) {

        // A non-positive size leaves the cover at its layout-defined dimensions.
        if (size > 0) {
            ViewGroup.LayoutParams layoutParams = binding.ivCover.getLayoutParams();
            layoutParams.height = layoutParams.width = (int) size;
            binding.ivCover.setLayoutParams(layoutParams);
        }

        // 根据样式调整 item 内的间距
        int paddingTop = 0, paddingBottom = 0;
        // Any value other than 1, 2 or 3 leaves both paddings at 0.
        switch (bgStyleValue) {
            case 1, 2 -> {
                paddingTop = DensityUtil.toPx(context, 5f);
                paddingBottom = DensityUtil.toPx(context, 10f);
            }
            case 3 -> {
                paddingTop = DensityUtil.toPx(context, 10f);
                paddingBottom = DensityUtil.toPx(context, 10f);
            }
        }
        binding.layoutContent.setPaddingRelative(0, paddingTop, 0, paddingBottom);

        // Empty strings mean "not configured" and leave the view's current colour or text alone
        // further down. countBgColor starts as a grey default that only pin tuan can override.
        String priceColor = "", titleColor = "", countTextColor = "", title = "", cover = "",
                price = "", priceOld = "", countBgColor = "#FF8C8B9F", countText = "";
        boolean isShowCount = false;
        int lines = 1;
        // 1 flash, 2 qiang gou, 3 pin tuan, 4 bargain. vo and marketingResp must be the matching
        // types, or the casts throw ClassCastException. An unknown type leaves everything empty
        // and lines at 1.
        switch (marketingType) {
            case 1:
                CustomHomeFlashCommodityResp commodityResp = (CustomHomeFlashCommodityResp) vo;
                CustomHomeFlashResp marketingResp = (CustomHomeFlashResp) this.marketingResp;
                CustomHomeFlashDataConfigResp dataConfigResp = marketingResp.getDataConfig();

                // Symbol and amount are concatenated, e.g. "¥" + "19.9" gives "¥19.9". The style-1
                // and style-3 spans rely on the symbol being the prefix.
                price = priceSymbol + commodityResp.getPrice();
                // When the crossed price is switched off, priceOld stays empty, and every style
                // then hides its original-price view.
                if (dataConfigResp.isShowCrossedPrice()) {
                    priceOld = priceSymbol + commodityResp.getOriginalPrice();
                }

                priceColor = dataConfigResp.getPriceTextColor(); // 价格类颜色
                titleColor = dataConfigResp.getTitleColor(); // 标题颜色
                // The configured title line count applies only when a row holds more than one
                // card; otherwise the title is one line. A configured 0 hides the title below.
                lines = marketingResp.getSingleLineCountValue() > 1 ? dataConfigResp.getTitleMaxLine() : 1;
                cover = commodityResp.getImage();
                title = commodityResp.getTitle();
                break;
            case 2:
                CustomHomeQiangGouCommodityResp commodityResp2 = (CustomHomeQiangGouCommodityResp) vo;
                CustomHomeQiangGouResp marketingResp2 = (CustomHomeQiangGouResp) this.marketingResp;
                CustomHomeQiangGouDataConfigResp dataConfigResp2 = marketingResp2.getDataConfig();

                price = priceSymbol + commodityResp2.getPrice();
                if (dataConfigResp2.isShowCrossedPrice()) {
                    priceOld = priceSymbol + commodityResp2.getOriginalPrice();
                }

                priceColor = dataConfigResp2.getPriceTextColor(); // 价格类颜色
                titleColor = dataConfigResp2.getTitleColor(); // 标题颜色
                lines = marketingResp2.getSingleLineCountValue() > 1 ? dataConfigResp2.getTitleMaxLine() : 1;
                cover = commodityResp2.getImage();
                title = commodityResp2.getTitle();
                break;
            case 3:
                CustomHomePinTuanCommodityResp commodityResp3 = (CustomHomePinTuanCommodityResp) vo;
                CustomHomePinTuanResp marketingResp3 = (CustomHomePinTuanResp) this.marketingResp;
                CustomHomePinTuanDataConfigResp dataConfigResp3 = marketingResp3.getDataConfig();

                price = priceSymbol + commodityResp3.getPrice();
                if (dataConfigResp3.isShowCrossedPrice()) {
                    priceOld = priceSymbol + commodityResp3.getOriginalPrice();
                }

                priceColor = dataConfigResp3.getPriceTextColor(); // 价格类颜色
                titleColor = dataConfigResp3.getTitleColor(); // 标题颜色
                lines = marketingResp3.getSingleLineCountValue() > 1 ? dataConfigResp3.getTitleMaxLine() : 1;
                cover = commodityResp3.getImage();
                title = commodityResp3.getTitle();

                // Only pin tuan feeds the group-count badge; the other types keep isShowCount
                // false.
                countText = commodityResp3.getTuanGroupCount();
                isShowCount = marketingResp3.isShowTuanGroupCount();
                countTextColor = marketingResp3.getTuanGroupCountTextColor();
                // An empty configured background keeps the grey default.
                if (!TextUtils.isEmpty(marketingResp3.getTuanGroupCountBgColor())) {
                    countBgColor = marketingResp3.getTuanGroupCountBgColor();
                }
                break;
            case 4:
                CustomHomeBargainCommodityResp commodityResp4 = (CustomHomeBargainCommodityResp) vo;
                CustomHomeBargainResp marketingResp4 = (CustomHomeBargainResp) this.marketingResp;
                CustomHomeBargainDataConfigResp dataConfigResp4 = marketingResp4.getDataConfig();

                // Bargain cards show the bargain price instead of getPrice.
                price = priceSymbol + commodityResp4.getBargainPrice();
                if (dataConfigResp4.isShowCrossedPrice()) {
                    priceOld = priceSymbol + commodityResp4.getOriginalPrice();
                }

                priceColor = dataConfigResp4.getPriceTextColor(); // 价格类颜色
                titleColor = dataConfigResp4.getTitleColor(); // 标题颜色
                lines = marketingResp4.getSingleLineCountValue() > 1 ? dataConfigResp4.getTitleMaxLine() : 1;
                cover = commodityResp4.getImage();
                title = commodityResp4.getTitle();
                break;
        }

        // Stays null when price is empty; styles 1 and 3 then leave their price text as it was.
        SpannableString priceNew = null;
        if (!TextUtils.isEmpty(price)) {
            priceNew = new SpannableString(price);
        }

        // 价格类颜色
        if (!TextUtils.isEmpty(priceColor)) {
            // Colours are parsed with Color.parseColor, so a configured value must be a valid
            // colour string such as "#FFF22A18", or parsing throws IllegalArgumentException.
            binding.tvPriceStyleOne.setTextColor(Color.parseColor(priceColor));
            binding.tvPriceStyleThree.setTextColor(Color.parseColor(priceColor));
            binding.flashPriceLabel.setBgColor(priceColor);

            binding.tvBargainPrice.setTextColor(Color.parseColor(priceColor));
            binding.bargainLabel.setBgColor(priceColor);
            // The bargain and pin-tuan boxes get a background built from the price colour with a
            // 0.1 alpha passed to ImageUtils.withAlphaHex.
            binding.layoutBargain.setBackground(ImageUtils.createSolidRoundRect(
                    context, ImageUtils.withAlphaHex(0.1f, priceColor), 0f, 0, 3f));

            binding.tvPinTuanPrice.setTextColor(Color.parseColor(priceColor));
            binding.pinTuanLabel.setBgColor(priceColor);
            binding.layoutPinTuan.setBackground(ImageUtils.createSolidRoundRect(
                    context, ImageUtils.withAlphaHex(0.1f, priceColor), 0f, 0, 3f));
        } else {
            // Without a price colour, only the two box backgrounds are set, to a fixed pale
            // colour; text and label colours are not touched here.
            binding.layoutBargain.setBackground(ImageUtils.createColorRoundRect(context, "#FFFFF2F2", 0f, "", 3f));
            binding.layoutPinTuan.setBackground(ImageUtils.createColorRoundRect(context, "#FFFFF2F2", 0f, "", 3f));
        }

        // 标题颜色
        if (!TextUtils.isEmpty(titleColor)) {
            binding.tvTitle.setTextColor(Color.parseColor(titleColor));
        }

        // A non-positive line count hides the title entirely.
        if (lines <= 0) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            // setLines makes the view exactly `lines` tall even for a short title, and setMaxLines
            // caps it at the same count.
            binding.tvTitle.setLines(lines);
            binding.tvTitle.setMaxLines(lines);
            binding.tvTitle.setText(title);
        }

        // 封面图
        ImageLoader.loadStringSigned(context, cover,
                5f, RoundedCornersTransformation.CornerType.ALL,
                22, R.drawable.img_placeholder, binding.ivCover);

        // The badge shows only for pin tuan with a non-empty count and the show flag set; every
        // other case hides it, so a recycled view does not keep a stale badge.
        if (3 == marketingType && !TextUtils.isEmpty(countText) && isShowCount) {
            if (!TextUtils.isEmpty(countTextColor)) {
                binding.tvTuanGroupCount.setTextColor(Color.parseColor(countTextColor));
            }
            // The group count is inserted into textNumberOfTuan, which therefore needs a matching
            // placeholder.
            binding.tvTuanGroupCount.setText(String.format(textNumberOfTuan, countText));
            // Gradient from countBgColor at the bottom to colour 0 (fully transparent) at the top.
            binding.tvTuanGroupCount.setBackground(
                    ImageUtils.createGradientDrawable(
                            context, new int[]{Color.parseColor(countBgColor), 0},
                            GradientDrawable.Orientation.BOTTOM_TOP,
                            0f,
                            0,
                            0f, 0f, 4f, 4f));

            binding.tvTuanGroupCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvTuanGroupCount.setVisibility(View.GONE);
        }

        // Shows exactly one of the three sub-layouts for values 1 to 3; any other value leaves
        // visibility as it was.
        switch (layoutStyleValue) {
            case 1: { // 样式1
                binding.layoutStyleOne.setVisibility(View.VISIBLE);
                binding.layoutStyleTwo.setVisibility(View.GONE);
                binding.layoutStyleThree.setVisibility(View.GONE);

                if (priceNew != null) {
                    // The span starts after the price symbol, so only the symbol keeps the default
                    // size. For example, "¥19.9" draws "19.9" at 15dp.
                    priceNew.setSpan(new AbsoluteSizeSpan(15, true),
                            String.valueOf(priceSymbol).length(), price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    binding.tvPriceStyleOne.setText(priceNew);
                }

                // 原价
                if (TextUtils.isEmpty(priceOld)) {
                    binding.tvOriginalPriceStyleOne.setVisibility(View.GONE);
                } else {
                    binding.tvOriginalPriceStyleOne.setVisibility(View.VISIBLE);
                    binding.tvOriginalPriceStyleOne.setText(priceOld);

                    // The fit check needs measured widths, so it runs after layout. The listener
                    // removes itself first to run once. Example: size 300px, price 120px, 1dp =
                    // 3px leaves 177px; an original price measuring 190px is hidden.
                    ViewTreeObserver vto1 = binding.layoutStyleOne.getViewTreeObserver();
                    // Copied into an effectively final local so the anonymous listener can capture
                    // it.
                    String finalPriceOld = priceOld;
                    vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            binding.layoutStyleOne.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if ((size - binding.tvPriceStyleOne.getWidth() - DensityUtil.toPx(context, 1f))
                                    < binding.tvOriginalPriceStyleOne.getPaint().measureText(finalPriceOld)) {
                                binding.tvOriginalPriceStyleOne.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                break;
            }
            case 2: { // 样式2
                String finalPriceOld1 = priceOld;
                binding.layoutStyleOne.setVisibility(View.GONE);
                binding.layoutStyleTwo.setVisibility(View.VISIBLE);
                binding.layoutStyleThree.setVisibility(View.GONE);

                // Style 2 shows one price section chosen by marketingType: a bargain box, a
                // pin-tuan box or a flash label shared by types 1 and 2.
                switch (marketingType) {
                    case 4:
                        binding.layoutFlash.setVisibility(View.GONE);
                        binding.layoutPinTuan.setVisibility(View.GONE);
                        binding.layoutBargain.setVisibility(View.VISIBLE);
                        binding.tvBargainPrice.setText(price);
                        // The bargain box pairs the plain price text with the bargain label.
                        binding.bargainLabel.setContent(textCanBargainTo);
                        break;
                    case 3:
                        binding.layoutFlash.setVisibility(View.GONE);
                        binding.layoutPinTuan.setVisibility(View.VISIBLE);
                        binding.layoutBargain.setVisibility(View.GONE);
                        binding.tvPinTuanPrice.setText(price);
                        binding.pinTuanLabel.setContent(textTuan);
                        break;
                    case 2:
                    case 1:
                        binding.layoutFlash.setVisibility(View.VISIBLE);
                        binding.layoutPinTuan.setVisibility(View.GONE);
                        binding.layoutBargain.setVisibility(View.GONE);
                        // In the flash section the price itself is the label content, not a
                        // separate text view.
                        binding.flashPriceLabel.setContent(price);
                        // 原价
                        if (TextUtils.isEmpty(priceOld)) {
                            binding.tvOriginalPriceStyleTwo.setVisibility(View.GONE);
                        } else {
                            binding.tvOriginalPriceStyleTwo.setVisibility(View.VISIBLE);
                            binding.tvOriginalPriceStyleTwo.setText(priceOld);
                            // Attached to the price label, because its width settles only after it
                            // is measured.
                            ViewTreeObserver vto2 = binding.flashPriceLabel.getViewTreeObserver();
                            vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // 价格标签完成测量后才移除监听
                                    if (binding.flashPriceLabel.getRealWidth() > DensityUtil.toPx(context, 9f)) {
                                        // The listener is removed only once the label's real width
                                        // passes 9dp, so it can fire on several layout passes, and
                                        // the fit check below runs on each of them.
                                        binding.flashPriceLabel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                    // The budget subtracts the width of the whole flash price row,
                                    // not just the label.
                                    if ((size - binding.layoutFlashPrice.getWidth() - DensityUtil.toPx(context, 1f))
                                            < binding.tvOriginalPriceStyleTwo.getPaint().measureText(finalPriceOld1)) {
                                        binding.tvOriginalPriceStyleTwo.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                        break;
                }
                break;
            }
            case 3: { // 样式3
                binding.layoutStyleOne.setVisibility(View.GONE);
                binding.layoutStyleTwo.setVisibility(View.GONE);
                binding.layoutStyleThree.setVisibility(View.VISIBLE);

                if (priceNew != null) {
                    // The same prefix rule as style 1 at 16dp: "¥19.9" draws "19.9" at 16dp and
                    // the symbol at its default size.
                    priceNew.setSpan(new AbsoluteSizeSpan(16, true),
                            String.valueOf(priceSymbol).length(), price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    binding.tvPriceStyleThree.setText(priceNew);
                }

                // 渐变背景
                binding.tvMarketingTag.setBackground(ImageUtils.createGradientDrawable(context,
                        new int[]{Color.parseColor("#FFF75F42"), Color.parseColor("#FFF22A18")},
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        0f, 0,
                        13f, 13f, 13f, 13f));
                // 文案
                binding.tvMarketingTag.setText(1 == marketingType ? textSecondKill
                        : 2 == marketingType ? textQiangGou
                        : 3 == marketingType ? textPinTuan : textCutPrice);

                // 原价
                RelativeLayout.LayoutParams priceParams = (RelativeLayout.LayoutParams) binding.tvPriceStyleThree.getLayoutParams();
                // With no original price, the price is centred vertically with no top margin.
                if (TextUtils.isEmpty(priceOld)) {
                    binding.tvOriginalPriceStyleThree.setVisibility(View.GONE);
                    priceParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    priceParams.topMargin = 0;
                    binding.tvPriceStyleThree.setLayoutParams(priceParams);
                } else {
                    // CENTER_HORIZONTAL is removed too, because a listener from an earlier bind of
                    // this recycled view may have added it.
                    priceParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                    priceParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    // Pulls the price up by 1.5dp so the price and the original price sit closer
                    // together.
                    priceParams.topMargin = -DensityUtil.toPx(context, 1.5f);
                    binding.tvPriceStyleThree.setLayoutParams(priceParams);

                    binding.tvOriginalPriceStyleThree.setVisibility(View.VISIBLE);
                    binding.tvOriginalPriceStyleThree.setText(priceOld);

                    ViewTreeObserver vto3 = binding.layoutStyleThree.getViewTreeObserver();
                    String finalPriceOld2 = priceOld;
                    vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            binding.layoutStyleThree.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            // The space left next to the tag is used for two separate checks:
                            // whether the original price fits, and whether the price fits.
                            float emptyWidth = size - binding.tvMarketingTag.getWidth() - DensityUtil.toPx(context, 1f);
                            if (emptyWidth < binding.tvOriginalPriceStyleThree.getPaint().measureText(finalPriceOld2)) {
                                binding.tvOriginalPriceStyleThree.setVisibility(View.GONE);
                                // This centers the price horizontally once the original price is
                                // dropped.
                                priceParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                binding.tvPriceStyleThree.setLayoutParams(priceParams);
                            }

                            // 空间不足时改用短文案
                            if (emptyWidth < binding.tvPriceStyleThree.getWidth()) {
                                // The short-label fallback runs only inside this listener, that is
                                // only when an original price is shown. Otherwise the long label
                                // set above stays.
                                binding.tvMarketingTag.setText(1 == marketingType ? textMiao
                                        : 2 == marketingType ? textRob
                                        : 3 == marketingType ? textTuan : textKan);
                            }
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * Does nothing when context is null. A null config loads all ten labels from string resources;
     * otherwise every label is taken from the config as is, even if empty.
     */
    public void applyTextConfig(Context context, TextSiteConfigResp config) {
        if (context == null) {
            return;
        }

        textTuan = config == null ? context.getString(R.string.text_tuan) : config.getTextTuan();
        textMiao = config == null ? context.getString(R.string.text_miao) : config.getTextMiao();
        textRob = config == null ? context.getString(R.string.text_rob) : config.getTextRob();
        textKan = config == null ? context.getString(R.string.text_kan) : config.getTextKan();
        textSecondKill = config == null ? context.getString(R.string.text_second_kill) : config.getTextSecondKill();
        textQiangGou = config == null ? context.getString(R.string.text_qiang_gou) : config.getTextQiangGou();

        textCutPrice = config == null ? context.getString(R.string.text_cut_price) : config.getTextCutPrice();
        textPinTuan = config == null ? context.getString(R.string.text_pin_tuan) : config.getTextPinTuan();
        textCanBargainTo = config == null ? context.getString(R.string.text_can_bargain_to) : config.getTextCanBargainTo();
        textNumberOfTuan = config == null ? context.getString(R.string.text_number_of_tuan) : config.getTextNumberOfTuan();
    }
}

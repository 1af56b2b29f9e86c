/*
 * Renders one commodity cell of a home-page marketing block, choosing its fields by activity type
 * and its price layout by display type. The constructor stores the marketing response and derives
 * the padding style from it. `bind` casts `listObj` and `marketingResp` to the pair matching
 * `actMode`, then collects price, crossed price, image, title and colors. It then shows one of
 * three price areas according to `showType`, using layout listeners to hide the crossed price when
 * it does not fit beside the price within `itemImageHeight` pixels. `loadTexts` fills the label
 * strings that `bind` reads, so it has to run before `bind`.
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

import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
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
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeMarketingFourCommodityFullBinding;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.R;

/**
 * Holder reused by RecyclerView, so every view state that `bind` changes for one item stays until
 * a later `bind` changes it again.
 */
public class CHomeMarketingFullFourCommodityHolder extends RecyclerView.ViewHolder {

    /**
     * Generated view binding for the cell; `bind` and the layout listeners reach all views through
     * it.
     */
    public RecyclerItemCustomHomeMarketingFourCommodityFullBinding binding;

    /**
     * Padding style: values 1 and 2 give 5dp top and 10dp bottom padding, value 3 gives 10dp on
     * both, and any other value leaves both at zero.
     */
    private final int bgStyle;

    /**
     * Activity tag texts, null until `loadTexts` sets them; `bind` picks one by `actMode` in
     * overlay mode.
     */
    private String secondKillText;
    private String qiangGouText;
    private String cutPriceText;
    private String pinTuanText;
    private String bargainToText;

    /**
     * `tuanNumberText` is used as a `String.format` pattern with the group count as its only
     * argument, so it must be non-null when a group tag is shown.
     */
    private String tuanText;
    private String tuanNumberText;

    /**
     * Cast in `bind` to the flash, qiang-gou, pin-tuan or bargain response type chosen by
     * `actMode`; a mismatched type throws ClassCastException.
     */
    private final CustomHomeMarketingResp marketingResp;

    public CHomeMarketingFullFourCommodityHolder(@NonNull RecyclerItemCustomHomeMarketingFourCommodityFullBinding binding, CustomHomeMarketingResp marketingResp) {
        super(binding.getRoot());
        this.binding = binding;

        this.marketingResp = marketingResp;
        // A null response falls back to style 1.
        bgStyle = marketingResp == null ? 1 : marketingResp.getBgStyleValue();
        // Strike-through is set once here rather than in `bind`, since the same views are rebound;
        // `setPaintFlags` replaces all flags, hence anti-aliasing is passed along with it.
        this.binding.tvOriginalPriceLeft.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        this.binding.tvOriginalPriceBottom.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        this.binding.tvOriginalPriceOverlay.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    /**
     * Fills the cell for one commodity; `itemImageHeight` is in pixels and serves both as image
     * width and as the width budget for the price row.
     */
    public void bind(Context context, int showType, int actMode, Object listObj, String currencyName, float itemImageHeight) {

        // Image keeps a 77:75 width-to-height ratio, e.g. 154px gives width 154 and height
        // 154*75/77 = 150; zero or less keeps the layout size.
        if (itemImageHeight > 0) {
            //修改商品图片大小
            ViewGroup.LayoutParams layoutParams = binding.ivCommodity.getLayoutParams();
            layoutParams.width = (int) itemImageHeight;
            layoutParams.height = (int) ((itemImageHeight * 75) / 77);
            binding.ivCommodity.setLayoutParams(layoutParams);
        }

        int commodityPaddingTop = 0;
        int commodityPaddingBottom = 0;
        // Padding is applied on every bind, so a reused cell never keeps padding from another
        // style.
        switch (bgStyle) {
            case 1:
            case 2:
                commodityPaddingTop = DensityUtil.dp2px(context, 5f);
                commodityPaddingBottom = DensityUtil.dp2px(context, 10f);
                break;
            case 3:
                commodityPaddingTop = DensityUtil.dp2px(context, 10f);
                commodityPaddingBottom = DensityUtil.dp2px(context, 10f);
                break;
        }
        binding.layoutCommodity.setPaddingRelative(0, commodityPaddingTop, 0, commodityPaddingBottom);

        // Defaults stay as they are when `actMode` is not 1 to 4: price and image URL empty, title
        // empty at one line.
        String goodsPrice = "";
        String originalPrice = "";
        String goodsCoverUrl = "";
        String goodsName = "";
        String goodsTagText = "";
        boolean isShowTag = false;
        // Fallback group-tag background, replaced only by a non-empty pin-tuan configured color.
        String groupTagBgColor = "#FF8C8B9F";
        String groupTagTextColor = "";
        int titleMaxLine = 1;
        String priceTextColor = "";
        String titleTextColor = "";
        // Each case builds the price as currency name plus price text, e.g. "$" and "12.50" give
        // "$12.50"; the crossed price is filled only when the config enables it.
        switch (actMode) {
            case 1://限时折扣
                CustomHomeFlashCommodityResp flashCommodityResp = (CustomHomeFlashCommodityResp) listObj;
                CustomHomeFlashDataConfigResp flashDataConfigResp = ((CustomHomeFlashResp) marketingResp).getDataConfig();

                goodsPrice = currencyName + flashCommodityResp.getPrice();
                if (flashDataConfigResp.isShowCrossedPrice()) {
                    originalPrice = currencyName + flashCommodityResp.getOriginalPrice();
                }
                priceTextColor = flashDataConfigResp.getPriceTextColor();
                titleTextColor = flashDataConfigResp.getTitleColor();
                // Only when `getSingleLineCountValue` exceeds 1 does the configured title line
                // limit apply; otherwise titles stay at one line.
                int maxLine = ((CustomHomeFlashResp) marketingResp).getSingleLineCountValue();
                if (maxLine > 1) {
                    titleMaxLine = flashDataConfigResp.getTitleMaxLine();
                }

                goodsCoverUrl = flashCommodityResp.getImage();
                goodsName = flashCommodityResp.getTitle();
                break;
            case 2://超值抢购

                CustomHomeQiangGouCommodityResp qiangGouCommodityResp = (CustomHomeQiangGouCommodityResp) listObj;
                CustomHomeQiangGouDataConfigResp qiangGouDataConfigResp = ((CustomHomeQiangGouResp) marketingResp).getDataConfig();

                goodsPrice = currencyName + qiangGouCommodityResp.getPrice();
                if (qiangGouDataConfigResp.isShowCrossedPrice()) {
                    originalPrice = currencyName + qiangGouCommodityResp.getOriginalPrice();
                }
                priceTextColor = qiangGouDataConfigResp.getPriceTextColor();
                titleTextColor = qiangGouDataConfigResp.getTitleColor();
                int qiangGouMaxLine = ((CustomHomeQiangGouResp) marketingResp).getSingleLineCountValue();
                if (qiangGouMaxLine > 1) {
                    titleMaxLine = qiangGouDataConfigResp.getTitleMaxLine();
                }

                goodsCoverUrl = qiangGouCommodityResp.getImage();
                goodsName = qiangGouCommodityResp.getTitle();
                break;
            case 3://拼团
                CustomHomePinTuanCommodityResp pinTuanCommodityResp = (CustomHomePinTuanCommodityResp) listObj;
                CustomHomePinTuanDataConfigResp pinTuanDataConfigResp = ((CustomHomePinTuanResp) marketingResp).getDataConfig();

                goodsPrice = currencyName + pinTuanCommodityResp.getPrice();
                if (pinTuanDataConfigResp.isShowCrossedPrice()) {
                    originalPrice = currencyName + pinTuanCommodityResp.getOriginalPrice();
                }
                priceTextColor = pinTuanDataConfigResp.getPriceTextColor();
                titleTextColor = pinTuanDataConfigResp.getTitleColor();
                int pinTuanMaxLine = ((CustomHomePinTuanResp) marketingResp).getSingleLineCountValue();
                if (pinTuanMaxLine > 1) {
                    titleMaxLine = pinTuanDataConfigResp.getTitleMaxLine();
                }

                goodsCoverUrl = pinTuanCommodityResp.getImage();
                goodsName = pinTuanCommodityResp.getTitle();

                // Only pin-tuan items carry a group count tag, with text color and optional
                // background color from the response.
                goodsTagText = pinTuanCommodityResp.getTuanGroupCount();
                isShowTag = ((CustomHomePinTuanResp) marketingResp).isShowTuanGroupCount();
                groupTagTextColor = ((CustomHomePinTuanResp) marketingResp).getTuanGroupCountTextColor();
                String tuanGroupCountBgColor = ((CustomHomePinTuanResp) marketingResp).getTuanGroupCountBgColor();
                if (!TextUtils.isEmpty(tuanGroupCountBgColor)) {
                    groupTagBgColor = tuanGroupCountBgColor;
                }
                break;
            case 4://砍价

                CustomHomeBargainCommodityResp bargainCommodityResp = (CustomHomeBargainCommodityResp) listObj;
                CustomHomeBargainDataConfigResp bargainDataConfigResp = ((CustomHomeBargainResp) marketingResp).getDataConfig();

                // Bargain items show the bargain price instead of the regular price.
                goodsPrice = currencyName + bargainCommodityResp.getBargainPrice();
                if (bargainDataConfigResp.isShowCrossedPrice()) {
                    originalPrice = currencyName + bargainCommodityResp.getOriginalPrice();
                }
                priceTextColor = bargainDataConfigResp.getPriceTextColor();
                titleTextColor = bargainDataConfigResp.getTitleColor();
                int bargainMaxLine = ((CustomHomeBargainResp) marketingResp).getSingleLineCountValue();
                if (bargainMaxLine > 1) {
                    titleMaxLine = bargainDataConfigResp.getTitleMaxLine();
                }

                goodsCoverUrl = bargainCommodityResp.getImage();
                goodsName = bargainCommodityResp.getTitle();
                break;
        }

        // Stays null when the price is empty, in which case the left and overlay price views keep
        // whatever text they had.
        SpannableString priceSpan = null;
        if (!TextUtils.isEmpty(goodsPrice)) {
            priceSpan = new SpannableString(goodsPrice);
        }

        // `Color.parseColor` throws IllegalArgumentException for strings it cannot parse, so
        // configured colors must be valid hex colors such as #RRGGBB.
        if (!TextUtils.isEmpty(priceTextColor)) {
            int textColor = Color.parseColor(priceTextColor);
            //普通商品
            binding.tvPriceLeft.setTextColor(textColor);
            binding.tvPriceOverlay.setTextColor(textColor);
            binding.labelPrice.setBgColor(priceTextColor);
            //砍价商品
            binding.tvBargainPrice.setTextColor(textColor);
            binding.labelBargainTo.setBgColor(priceTextColor);
            // Bargain and pin-tuan backgrounds are built from the price color through
            // `ImageUtils.withAlphaHex` with 0.1f.
            binding.layoutBargain.setBackground(ImageUtils.createSolidRoundRect(context, ImageUtils.withAlphaHex(0.1f, priceTextColor), 0, 0, 3));
            //拼团商品
            binding.tvPinTuanPrice.setTextColor(textColor);
            binding.labelTuan.setBgColor(priceTextColor);
            binding.layoutPinTuan.setBackground(ImageUtils.createSolidRoundRect(context, ImageUtils.withAlphaHex(0.1f, priceTextColor), 0, 0, 3));
        } else {
            //砍价商品,拼团商品
            binding.layoutBargain.setBackground(ImageUtils.createColorRoundRect(context, "#FFFFF2F2", 0, "", 3));
            binding.layoutPinTuan.setBackground(ImageUtils.createColorRoundRect(context, "#FFFFF2F2", 0, "", 3));
        }

        if (!TextUtils.isEmpty(titleTextColor)) {
            binding.tvTitle.setTextColor(Color.parseColor(titleTextColor));
        }
        // A configured limit of zero or below hides the title completely.
        if (titleMaxLine <= 0) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setVisibility(View.VISIBLE);
            // `setLines` makes the title exactly that many lines tall even for a short name, while
            // `setMaxLines` caps longer ones.
            binding.tvTitle.setLines(titleMaxLine);
            binding.tvTitle.setMaxLines(titleMaxLine);
            binding.tvTitle.setText(goodsName);
        }

        // Shows the placeholder drawable while the cover loads or when it fails.
        ImageLoader.loadStringSigned(context, goodsCoverUrl, 4, RoundedCornersTransformation.CornerType.ALL, 22, R.mipmap.placeholder, binding.ivCommodity);

        //拼团商品显示标签
        if (3 == actMode && !TextUtils.isEmpty(goodsTagText) && isShowTag) {
            if (!TextUtils.isEmpty(groupTagTextColor)) {
                binding.tvTuanGroupCount.setTextColor(Color.parseColor(groupTagTextColor));
            }
            binding.tvTuanGroupCount.setText(String.format(tuanNumberText, goodsTagText));
            // Color 0 is fully transparent, so the background fades from the tag color at the
            // bottom to clear at the top.
            binding.tvTuanGroupCount.setBackground(ImageUtils.createGradientDrawable(context, new int[]{Color.parseColor(groupTagBgColor), 0}, GradientDrawable.Orientation.BOTTOM_TOP, 0, 0, 0f, 0f, 4f, 4f));
            binding.tvTuanGroupCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvTuanGroupCount.setVisibility(View.GONE);
        }

        //供布局监听中使用
        final String shownOriginalPrice = originalPrice;
        // `showType` 1, 2 and 3 each make one price area visible and hide the other two; other
        // values leave the areas as they were.
        switch (showType) {
            case 1://价格、活动标签，居左显示
                //价格区
                binding.layoutPriceLeft.setVisibility(View.VISIBLE);
                binding.layoutPriceBottom.setVisibility(View.GONE);
                binding.layoutPriceOverlay.setVisibility(View.GONE);
                if (priceSpan != null) {
                    //设置部分商品价格文字字体大小
                    priceSpan.setSpan(new AbsoluteSizeSpan(15, true), String.valueOf(currencyName).length(), goodsPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    binding.tvPriceLeft.setText(priceSpan);
                }
                //是否显示原价
                if (TextUtils.isEmpty(originalPrice)) {
                    binding.tvOriginalPriceLeft.setVisibility(View.GONE);
                } else {
                    binding.tvOriginalPriceLeft.setVisibility(View.VISIBLE);
                    binding.tvOriginalPriceLeft.setText(originalPrice);
                    // Widths are only known after layout, so the fit check runs in a one-shot
                    // listener that unregisters itself first.
                    binding.layoutPriceLeft.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            binding.layoutPriceLeft.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // E.g. budget 300px, price 200px and 1dp = 3px leave 97px; a crossed
                            // price measuring 110px is then hidden. The next bind makes it visible
                            // again before checking.
                            float remainWidth = itemImageHeight - binding.tvPriceLeft.getWidth() - DensityUtil.dp2px(context, 1f);
                            boolean isLongText = remainWidth < binding.tvOriginalPriceLeft.getPaint().measureText(shownOriginalPrice);
                            if (isLongText) {
                                binding.tvOriginalPriceLeft.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                break;
            case 2://价格、活动标签，底部显示
                //价格区
                binding.layoutPriceBottom.setVisibility(View.VISIBLE);
                binding.layoutPriceLeft.setVisibility(View.GONE);
                binding.layoutPriceOverlay.setVisibility(View.GONE);
                switch (actMode) {
                    case 1:
                    case 2:
                        //限时折扣，超级抢购
                        binding.layoutPinTuan.setVisibility(View.GONE);
                        binding.layoutBargain.setVisibility(View.GONE);
                        binding.layoutNormalPrice.setVisibility(View.VISIBLE);
                        binding.labelPrice.setContent(goodsPrice);
                        if (TextUtils.isEmpty(originalPrice)) {
                            binding.tvOriginalPriceBottom.setVisibility(View.GONE);
                        } else {
                            binding.tvOriginalPriceBottom.setVisibility(View.VISIBLE);
                            binding.tvOriginalPriceBottom.setText(originalPrice);
                            binding.labelPrice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {

                                    // This listener unregisters only once the label reports a real
                                    // width above 9dp, so until then the fit check repeats on
                                    // every layout pass.
                                    if (binding.labelPrice.getRealWidth() > DensityUtil.dp2px(context, 9)) {
                                        binding.labelPrice.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }

                                    // Here the budget is reduced by the whole normal price row,
                                    // not only by the label.
                                    float remainWidth = itemImageHeight - binding.layoutNormalPriceRow.getWidth() - DensityUtil.dp2px(context, 1f);
                                    boolean isLongText = remainWidth < binding.tvOriginalPriceBottom.getPaint().measureText(shownOriginalPrice);
                                    if (isLongText) {
                                        binding.tvOriginalPriceBottom.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                        break;
                    case 3:
                        //拼团
                        binding.layoutNormalPrice.setVisibility(View.GONE);
                        binding.layoutBargain.setVisibility(View.GONE);
                        binding.layoutPinTuan.setVisibility(View.VISIBLE);
                        // Pin-tuan and bargain rows show the plain price, with no size span and no
                        // crossed price.
                        binding.tvPinTuanPrice.setText(goodsPrice);
                        binding.labelTuan.setContent(tuanText);
                        break;
                    case 4:
                        //砍价
                        binding.layoutNormalPrice.setVisibility(View.GONE);
                        binding.layoutPinTuan.setVisibility(View.GONE);
                        binding.layoutBargain.setVisibility(View.VISIBLE);
                        binding.tvBargainPrice.setText(goodsPrice);
                        binding.labelBargainTo.setContent(bargainToText);

                        // Replaces the tinted bargain background set earlier with the fixed color,
                        // whatever price color is configured.
                        binding.layoutBargain.setBackground(ImageUtils.createColorRoundRect(context, "#FFFFF2F2", 0, "", 3));
                        break;
                }
                break;
            case 3://价格、活动标签，叠加在图片上显示
                binding.layoutPriceOverlay.setVisibility(View.VISIBLE);
                binding.layoutPriceLeft.setVisibility(View.GONE);
                binding.layoutPriceBottom.setVisibility(View.GONE);
                if (priceSpan != null) {
                    //设置部分商品价格文字字体大小
                    priceSpan.setSpan(new AbsoluteSizeSpan(15, true), String.valueOf(currencyName).length(), goodsPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    binding.tvPriceOverlay.setText(priceSpan);
                }
                //是否显示原价,居中显示
                RelativeLayout.LayoutParams priceLayoutParams = (RelativeLayout.LayoutParams) binding.tvPriceOverlay.getLayoutParams();
                if (TextUtils.isEmpty(originalPrice)) {
                    binding.tvOriginalPriceOverlay.setVisibility(View.GONE);

                    // With no crossed price the price is centered horizontally.
                    priceLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    binding.tvPriceOverlay.setLayoutParams(priceLayoutParams);
                } else {
                    //有原价时不再水平居中
                    priceLayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    binding.tvPriceOverlay.setLayoutParams(priceLayoutParams);

                    binding.tvOriginalPriceOverlay.setVisibility(View.VISIBLE);
                    binding.tvOriginalPriceOverlay.setText(originalPrice);
                    binding.layoutPriceOverlay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            binding.layoutPriceOverlay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            float remainWidth = itemImageHeight - binding.tvPriceOverlay.getWidth() - DensityUtil.dp2px(context, 1f);

                            boolean isLongText = remainWidth < binding.tvOriginalPriceOverlay.getPaint().measureText(shownOriginalPrice);
                            if (isLongText) {
                                binding.tvOriginalPriceOverlay.setVisibility(View.GONE);

                                // When the crossed price is hidden for lack of room, the price
                                // goes back to the centered layout.
                                priceLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                binding.tvPriceOverlay.setLayoutParams(priceLayoutParams);
                            }
                        }
                    });
                }

                // The overlay tag background is a fixed left-to-right gradient with 12 on each
                // radius argument, independent of any configuration.
                GradientDrawable gradientDrawable = ImageUtils.createGradientDrawable(context, new int[]{Color.parseColor("#FFF75F42"), Color.parseColor("#FFF22A18")}, GradientDrawable.Orientation.LEFT_RIGHT, 0, 0, 12, 12, 12, 12);
                binding.tvActivityTag.setBackground(gradientDrawable);
                // `actMode` 1 gives the second-kill text, 2 qiang-gou, 3 pin-tuan, and any other
                // value the cut-price text.
                binding.tvActivityTag.setText(1 == actMode ? secondKillText : (2 == actMode ? qiangGouText : (3 == actMode ? pinTuanText : cutPriceText)));
                break;
        }
    }

    /**
     * With a null context the fields stay unchanged; with a null config each text comes from the
     * app string resources, otherwise all come from the config getters.
     */
    public void loadTexts(final Context context, TextSiteConfigResp textSiteConfigResp) {

        if (context == null) {
            return;
        }

        //拼团
        tuanText = textSiteConfigResp == null ? context.getString(R.string.uikit_tuan) : textSiteConfigResp.getTextTuan();
        // Used as a format pattern in `bind`, so a configured value needs a placeholder for the
        // group count.
        tuanNumberText = textSiteConfigResp == null ? context.getString(R.string.uikit_nPeopleGroup) : textSiteConfigResp.getTextNumberOfTuan();

        secondKillText = textSiteConfigResp == null ? context.getString(R.string.uikit_secondKill) : textSiteConfigResp.getTextSecondKill();
        qiangGouText = textSiteConfigResp == null ? context.getString(R.string.uikit_qiangGou) : textSiteConfigResp.getTextQiangGou();
        cutPriceText = textSiteConfigResp == null ? context.getString(R.string.uikit_cutPrice) : textSiteConfigResp.getTextCutPrice();
        pinTuanText = textSiteConfigResp == null ? context.getString(R.string.uikit_pinTuan) : textSiteConfigResp.getTextPinTuan();

        //砍价
        bargainToText = textSiteConfigResp == null ? context.getString(R.string.uikit_bargainTo) : textSiteConfigResp.getTextCanBargainTo();

    }

}

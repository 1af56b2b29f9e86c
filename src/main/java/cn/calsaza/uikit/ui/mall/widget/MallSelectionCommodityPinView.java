/*
 * Binds one group-buy commodity into a title, a special price, a struck-through market price, a
 * group-size line and a sale-count line. The currency symbol and the two format strings come from
 * initConfigBeforeView and refreshText. bind reads them together with the child views found in
 * initView. bind also keeps the commodity so that a later refreshText can redraw the two count
 * lines with new wording. The market price is hidden whenever the estimated width of the price row
 * would not fit the width passed to bind.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.MallSelectionCommodityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.mall.MallResources;

import app.search.realm.CurrencyInfo;

/**
 * 拼团商品
 */


public class MallSelectionCommodityPinView extends BaseView {

    /**
     * Currency symbol from the stored currency preference, or "¥" when none is stored. It is
     * prefixed to both prices and measured in the width check.
     */
    private String symbol;
    private TextView titleView;
    private TextView priceView;
    private TextView originalPriceView;
    private TextView pinTuanNumberView;
    private TextView saleCountView;

    /**
     * Passed to String.format with the group size. It comes from the site text config, or from a
     * default string resource when the config is null.
     */
    private String pinTuanFormat;
    /**
     * Passed to String.format with the sale count, and loaded the same way as pinTuanFormat.
     */
    private String saleCountFormat;
    /**
     * Last commodity passed to bind. It stays null until bind gets a non-null argument, and
     * refreshText only redraws the count lines once it is set.
     */
    private MallSelectionCommodityResp commodity;

    public MallSelectionCommodityPinView(@NonNull Context context) {
        super(context);
    }

    /**
     * totalWidth is in pixels, because dp amounts are converted to pixels before being subtracted
     * from it. A null commodity leaves every view and the stored commodity unchanged.
     */
    public void bind(MallSelectionCommodityResp commodity, int totalWidth) {
        if (commodity == null) {
            return;
        }
        this.commodity = commodity;

        // Pixel width left for the price row. For example, totalWidth 540 at density 3 gives 540 -
        // 138 = 402 px.
        int allTypeInfoWidth = totalWidth - DensityUtil.dpToPx(context, 46);

        //标题
        titleView.setText(commodity.getTitle());

        //价格
        String price = symbol + commodity.getSpecialPrice();
        SpannableString spannableString = new SpannableString(price);
        // Shrinks only the symbol, from index 0 to symbol.length(), to 0.7222 of the view's text
        // size. In "¥12.50" only "¥" is affected.
        spannableString.setSpan(new RelativeSizeSpan(0.7222f), 0, symbol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Shrinks the text from the price's first "." to the end to 0.7778, so "¥12.50" shrinks ".50". A
        // price with no decimal point keeps its integer part at full size.
        if (price.indexOf(".", symbol.length()) >= 0) {
            spannableString.setSpan(new RelativeSizeSpan(0.7778f), price.indexOf(".", symbol.length()), price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        priceView.setText(spannableString);

        //市场价
        String originalPrice = symbol + commodity.getOriginalPrice();
        originalPriceView.setText(originalPrice);

        // measureText uses the view's full text size and ignores the spans set above, so the
        // digits and decimals count at full size.
        TextPaint paint = priceView.getPaint();
        // A separate paint sizes the symbol at 13dp bold, because the span-scaled symbol cannot be
        // measured from priceView's paint.
        TextPaint symbolPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        symbolPaint.setTextSize(DensityUtil.dpToPx(context, 13));
        symbolPaint.setTypeface(Typeface.DEFAULT_BOLD);
        TextPaint originalPaint = originalPriceView.getPaint();
        // Estimated row width: the symbol at 13dp bold, the special price in the price view's
        // paint, the struck-through market price, and a 7.5dp gap.
        float priceWidth = symbolPaint.measureText(symbol) + paint.measureText(String.valueOf(commodity.getSpecialPrice()))
                + originalPaint.measureText(originalPrice) + DensityUtil.dpToPx(context, 7.5f);

        // 放不下时隐藏市场价
        if (priceWidth > allTypeInfoWidth - DensityUtil.dpToPx(context, 5)) {
            originalPriceView.setVisibility(GONE);
        } else {
            originalPriceView.setVisibility(VISIBLE);
        }

        //多少人拼团
        pinTuanNumberView.setText(String.format(pinTuanFormat, commodity.getPinTuanNumber()));
        // The test uses the numeric getSaleCountValue, but the shown text uses getSaleCount, so
        // zero or negative counts hide the line.
        if (commodity.getSaleCountValue() <= 0) {
            saleCountView.setVisibility(GONE);
        } else {
            saleCountView.setText(String.format(saleCountFormat, commodity.getSaleCount()));
            saleCountView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void initConfigBeforeView() {
        // The symbol is read only here, so bind keeps using it until this method runs again.
        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        symbol = currencyInfo == null ? "¥" : currencyInfo.getSymbol();

        //刷新文案
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(textSiteConfig);
    }

    @Override
    public void initView() {
        View view = View.inflate(context, MallResources.LayoutIds.PIN_COMMODITY, this);
        titleView = getView(view, MallResources.ViewIds.TITLE);
        priceView = getView(view, MallResources.ViewIds.PIN_PRICE);
        originalPriceView = getView(view, MallResources.ViewIds.PIN_ORIGINAL_PRICE);
        // setPaintFlags replaces all existing flags with strike-through plus anti-alias.
        // originalPaint, measured in bind, is this same paint.
        originalPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        pinTuanNumberView = getView(view, MallResources.ViewIds.PIN_NUMBER);
        saleCountView = getView(view, MallResources.ViewIds.PIN_SALE_COUNT);

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        // A non-null config's getters are used as they come, with no fallback per field.
        pinTuanFormat = textSiteConfig == null ? context.getString(MallResources.StringIds.TUAN_NUMBER_TEXT_DEFAULT) : textSiteConfig.getTextNumberOfTuan();
        saleCountFormat = textSiteConfig == null ? context.getString(MallResources.StringIds.HAS_PIN_TEXT_DEFAULT) : textSiteConfig.getTextCountOfHasPin();
        // Only the two count lines are redrawn. The title and prices keep the text set by the last
        // bind.
        if (commodity != null) {
            pinTuanNumberView.setText(String.format(pinTuanFormat, commodity.getPinTuanNumber()));
            if (commodity.getSaleCountValue() <= 0) {
                saleCountView.setVisibility(GONE);
            } else {
                saleCountView.setText(String.format(saleCountFormat, commodity.getSaleCount()));
                saleCountView.setVisibility(VISIBLE);
            }
        }
    }

    public MallSelectionCommodityPinView(@NonNull Context context,
            @Nullable @org.jetbrains.annotations.Nullable AttributeSet set) {
        super(context, set);
    }

    public MallSelectionCommodityPinView(@NonNull Context context,
            @Nullable @org.jetbrains.annotations.Nullable AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }
}

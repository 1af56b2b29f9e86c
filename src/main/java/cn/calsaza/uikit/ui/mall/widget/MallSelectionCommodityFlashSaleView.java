/*
 * Shows one flash-sale product card. Its parts are a title led by a label drawn on a tag
 * background, the sale price with the currency symbol and decimals shrunk, a struck-through
 * original price that is hidden when the row lacks room, the session name, the remaining time and
 * the sales count. initConfigBeforeView reads the currency symbol, tag drawable and labels, and
 * initView looks up the child views. bindCommodity fills them from a MallSelectionCommodityResp
 * and keeps it, so refreshText can redraw the label-bearing parts. setLeftTimeText updates only
 * the remaining-time text.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.MallSelectionCommodityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;

import app.search.realm.CurrencyInfo;

public class MallSelectionCommodityFlashSaleView extends BaseView {

    private MixedContentTextView titleView;
    private TextView priceView;
    private TextView originalPriceView;
    private TextView sessionView;
    private TextView leftTimeView;
    private TextView saleCountView;

    /**
     * Falls back to "¥" when no currency is stored; its length marks where the price digits begin
     * in the price span.
     */
    private String currencySymbol;
    private Drawable tagDrawable;
    private String flashSaleLabel;
    private String hasSaleLabel;

    /**
     * The last bound product; it stays null until bindCommodity runs, and refreshText redraws only
     * when it is set.
     */
    private MallSelectionCommodityResp commodity;

    public MallSelectionCommodityFlashSaleView(@NonNull Context context) {
        super(context);
    }

    public MallSelectionCommodityFlashSaleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallSelectionCommodityFlashSaleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rebuilds the title as bindCommodity does, but loads the tag drawable afresh and passes the
     * title through CommonUtil.normalizeWidth.
     */
    private void applyTitle(MallSelectionCommodityResp commodity) {
        titleView.clear();
        Paint tagBackgroundPaint;
        tagBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tagBackgroundPaint.setTypeface(Typeface.DEFAULT);
        tagBackgroundPaint.setStyle(Paint.Style.FILL);
        tagBackgroundPaint.setTextSize(DensityUtil.dpToPx(context, 10));
        tagBackgroundPaint.setTextAlign(Paint.Align.CENTER);
        Paint tagPaint = null;
        tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tagPaint.setTypeface(Typeface.DEFAULT);
        tagPaint.setStyle(Paint.Style.FILL);
        tagPaint.setTextSize(DensityUtil.dpToPx(context, 13));
        tagPaint.setTextAlign(Paint.Align.CENTER);
        titleView.insertTextIconPadded(
                flashSaleLabel, 10,
                Typeface.DEFAULT, Color.parseColor("#FFFFFFFF"), ImageUtils.getDrawableById(context, MallResources.DrawableRes2.bg_flash_sale_tag),
                DensityUtil.dpToPx(context, 3), DensityUtil.dpToPx(context, 3), DensityUtil.dpToPx(context, 15)
        );
        titleView.insertText(" ");
        String title = CommonUtil.normalizeWidth(commodity.getTitle());
        titleView.insertText(title);
    }

    /**
     * A null product is ignored and the previous content stays. recyclerViewWidth is reduced by
     * 46dp before the fit test below.
     */
    public void bindCommodity(MallSelectionCommodityResp commodity, int recyclerViewWidth) {
        if (commodity == null) {
            return;
        }
        this.commodity = commodity;
        recyclerViewWidth = recyclerViewWidth - DensityUtil.dpToPx(context, 46);
        titleView.clear();
        titleView.insertTextIconPadded(
                flashSaleLabel, 10,
                Typeface.DEFAULT, Color.parseColor("#FFFFFFFF"), tagDrawable,
                DensityUtil.dpToPx(context, 3), DensityUtil.dpToPx(context, 3), DensityUtil.dpToPx(context, 15)
        );
        titleView.insertText(" ");
        titleView.insertText(commodity.getTitle());
        // Example: symbol "¥" and price "12.50" give "¥12.50"; "¥" is drawn at 0.7222 of the text
        // size, "12" at full size and ".50" at 0.7778. The search for the dot starts after the
        // symbol, so a dot inside the symbol is never taken; with no dot, only the symbol is
        // shrunk.
        String priceText = currencySymbol + commodity.getHuodongPrice();
        SpannableString priceSpanText = new SpannableString(priceText);
        priceSpanText.setSpan(new RelativeSizeSpan(0.7222f), 0, currencySymbol.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (priceText.indexOf(".", currencySymbol.length()) >= 0) {
            priceSpanText.setSpan(new RelativeSizeSpan(0.7778f), priceText.indexOf(".", currencySymbol.length()), priceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        priceView.setText(priceSpanText);
        String originalPriceText = currencySymbol + commodity.getOriginalPrice();
        originalPriceView.setText(originalPriceText);
        Paint priceViewPaint = priceView.getPaint();
        Paint pricePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        pricePaint.setTextSize(DensityUtil.dpToPx(context, 13));
        pricePaint.setTypeface(Typeface.DEFAULT_BOLD);
        Paint ototalPriceViewPaint = originalPriceView.getPaint();
        // Estimates the row width: the symbol is measured with a separate 13dp bold paint, the
        // price digits and the whole original price text with their views' paints, plus 7.5dp.
        // Example with 1dp = 2px and recyclerViewWidth 400: the limit is 400 - 92 - 10 = 298px, so
        // an estimate of 300px hides the original price.
        float widthPrice = pricePaint.measureText(currencySymbol) +
                priceViewPaint.measureText(commodity.getHuodongPrice()) +
                ototalPriceViewPaint.measureText(originalPriceText) +
                DensityUtil.dpToPx(context, 7.5f);
        if (widthPrice > recyclerViewWidth - DensityUtil.dpToPx(context, 5)) {
            originalPriceView.setVisibility(GONE);
        } else {
            originalPriceView.setVisibility(VISIBLE);
        }
        sessionView.setText(commodity.getChangciName());
        setLeftTimeText(commodity.getLeftTime());
        // Counts of zero or less hide the row; otherwise the label and count are joined with no
        // separator.
        if (commodity.getSaleCountValue() <= 0) {
            saleCountView.setVisibility(GONE);
        } else {
            saleCountView.setText(TextUtils.concat(hasSaleLabel, commodity.getSaleCount()));
            saleCountView.setVisibility(VISIBLE);
        }
    }

    /**
     * Can be called alone, without rebinding, to update the remaining time.
     */
    public void setLeftTimeText(String leftTime) {
        leftTimeView.setText(leftTime);
    }

    @Override
    public void initConfigBeforeView() {
        // Must run before bindCommodity, which reads currencySymbol and tagDrawable.
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        currencySymbol = currency == null ? "¥" : currency.getSymbol();
        tagDrawable = ImageUtils.getDrawableById(context, MallResources.DrawableRes2.bg_flash_sale_tag);
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        View view = View.inflate(context, MallResources.LayoutIds.view_mall_selection_commodity_flash_sale, this);
        titleView = getView(view, MallResources.ViewIds.tv_title);
        titleView.setLineLimit(2, true);
        priceView = getView(view, MallResources.ViewIds.tv_price);
        originalPriceView = getView(view, MallResources.ViewIds.tv_original_price);
        // Sets the paint flags to strike-through plus anti-alias, replacing the view's previous
        // flags.
        originalPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        sessionView = getView(view, MallResources.ViewIds.tv_session_name);
        leftTimeView = getView(view, MallResources.ViewIds.tv_left_time);
        saleCountView = getView(view, MallResources.ViewIds.tv_sale_count);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        flashSaleLabel = textSiteConfig == null ? context.getString(MallResources.StringRes2.text_flash_sale_qiang) : textSiteConfig.getTextFlashSaleQiang();
        hasSaleLabel = textSiteConfig == null ? context.getString(MallResources.StringRes2.text_has_sale) : textSiteConfig.getTextHasSale();
        if (commodity != null) {
            titleView.clear();
            titleView.insertTextIconPadded(
                    flashSaleLabel, 10,
                    Typeface.DEFAULT, Color.parseColor("#FFFFFFFF"), tagDrawable,
                    DensityUtil.dpToPx(context, 3), DensityUtil.dpToPx(context, 3), DensityUtil.dpToPx(context, 15)
            );
            titleView.insertText(" ");
            titleView.insertText(commodity.getTitle());
            if (commodity.getSaleCountValue() <= 0) {
                saleCountView.setVisibility(GONE);
            } else {
                saleCountView.setText(TextUtils.concat(hasSaleLabel, commodity.getSaleCount()));
                saleCountView.setVisibility(VISIBLE);
            }
        }
    }
}

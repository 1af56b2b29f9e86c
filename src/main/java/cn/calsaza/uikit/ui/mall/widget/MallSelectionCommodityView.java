/*
 * Binds one ordinary commodity into a title, a special price drawn with a smaller currency symbol
 * and decimals, a sale-count line and a coupon label. The symbol, sale-count prefix and coupon
 * text are loaded in initConfigBeforeView through refreshText, and the views are found in
 * initView. bind stores the commodity so that a later refreshText can redraw the sale-count and
 * coupon lines with new wording.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.MallSelectionCommodityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.mall.MallResources;

import app.search.realm.CurrencyInfo;

/**
 * 商品
 */


public class MallSelectionCommodityView extends BaseView {

    private TextView titleView;
    private TextView priceView;
    private TextView quanView;
    private TextView saleCountView;
    /**
     * Currency symbol from the stored preference, or "¥" when none is stored. It is read only in
     * initConfigBeforeView.
     */
    private String symbol;
    /**
     * Used as a prefix joined directly to the sale count, not as a format string.
     */
    private String saleCountFormat;
    private String quanText;
    /**
     * Last non-null commodity passed to bind. refreshText redraws the labels only when it is set.
     */
    private MallSelectionCommodityResp commodity;

    public MallSelectionCommodityView(@NonNull Context context) {
        super(context);
    }

    public void bind(MallSelectionCommodityResp commodity) {
        if (commodity == null) {
            return;
        }
        this.commodity = commodity;
        //标题
        titleView.setText(CommonUtil.normalizeWidth(commodity.getTitle()));

        //特价
        String price = symbol + commodity.getSpecialPrice();
        SpannableString spannableString = new SpannableString(price);
        // As in the group-buy view, for "¥12.50" the symbol "¥" is scaled by 0.7222 and ".50" by
        // 0.7778 below. A price with no "." gets only the first span.
        spannableString.setSpan(new RelativeSizeSpan(0.7222f), 0, symbol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        if (price.indexOf(".", symbol.length()) >= 0) {
            spannableString.setSpan(new RelativeSizeSpan(0.7778f), price.indexOf(".", symbol.length()), price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        priceView.setText(spannableString);

        // A zero or negative numeric count hides the line. Otherwise the prefix and the count are
        // joined with no separator added, so a prefix "Sold " with count "12" shows "Sold 12".
        if (commodity.getSaleCountValue() <= 0) {
            saleCountView.setVisibility(GONE);
        } else {
            saleCountView.setText(TextUtils.concat(saleCountFormat, commodity.getSaleCount()));
            saleCountView.setVisibility(VISIBLE);
        }

        // The coupon text is set even when the label is hidden.
        quanView.setText(quanText);
        quanView.setVisibility(commodity.hasQuan() ? VISIBLE : GONE);
    }

    @Override
    public void initConfigBeforeView() {
        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        symbol = currencyInfo == null ? "¥" : currencyInfo.getSymbol();
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(textSiteConfig);
    }

    @Override
    public void initView() {
        View view = View.inflate(context, MallResources.LayoutIds.COMMODITY, this);
        titleView = getView(view, MallResources.ViewIds.TITLE);
        priceView = getView(view, MallResources.ViewIds.PRICE);
        quanView = getView(view, MallResources.ViewIds.QUAN);
        saleCountView = getView(view, MallResources.ViewIds.SALE_COUNT);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        // With a null config, both texts come from string resources.
        saleCountFormat = textSiteConfig == null ? context.getString(MallResources.StringIds.HAS_SALE_DEFAULT) : textSiteConfig.getTextHasSale();
        quanText = textSiteConfig == null ? context.getString(MallResources.StringIds.QUAN_DEFAULT) : textSiteConfig.getTextQuan();
        // Only the sale-count and coupon labels are redrawn. The title and price keep their last
        // bound values.
        if (commodity != null) {
            if (commodity.getSaleCountValue() <= 0) {
                saleCountView.setVisibility(GONE);
            } else {
                saleCountView.setText(TextUtils.concat(saleCountFormat, commodity.getSaleCount()));
                saleCountView.setVisibility(VISIBLE);
            }
            quanView.setText(quanText);
            quanView.setVisibility(commodity.hasQuan() ? VISIBLE : GONE);
        }
    }

    public MallSelectionCommodityView(@NonNull Context context,
            @Nullable @org.jetbrains.annotations.Nullable AttributeSet set) {
        super(context, set);
    }

    public MallSelectionCommodityView(@NonNull Context context,
            @Nullable @org.jetbrains.annotations.Nullable AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }
}

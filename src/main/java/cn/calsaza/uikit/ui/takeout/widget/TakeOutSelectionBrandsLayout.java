/*
 * Shows a grid of featured brands, six per row, above a detail panel for one brand with its cover,
 * name, distance, styled base price and an order button. initConfigBeforeView fills four texts,
 * taking each from the cached site config or, without one, from string resources. initView then
 * uses the title and order texts, so it must run after that method. setBrands refreshes the grid
 * and shows the adapter's selected brand, and tapping a grid item shows that brand instead. The
 * order button passes the shown brand's URL to the link listener.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import callback2.OnCommodityClickListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TakeoutSelectionBrandInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.takeout.adapter.TakeoutBrandAdapter;
import cn.calsaza.uikit.ui.takeout.databinding.LayoutTakeoutSelectionBrandsBinding;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 精选品牌
 */
public class TakeOutSelectionBrandsLayout extends BaseBindingView<LayoutTakeoutSelectionBrandsBinding> {

    private TakeoutBrandAdapter brandAdapter;

    private OnCommodityClickListener linkListener;


    /**
     * Format strings for the detail panel. The price format has to start with the price value
     * because of how the spans in bindBrand are placed.
     */
    private String distanceFormat;
    private String orderText;
    private String priceFormat;
    private String brandsTitle;

    public TakeOutSelectionBrandsLayout(@NonNull Context context) {
        super(context);
    }

    public TakeOutSelectionBrandsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TakeOutSelectionBrandsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected LayoutTakeoutSelectionBrandsBinding createBinding() {
        // The binding is inflated straight into this view, with attachToRoot true.
        return LayoutTakeoutSelectionBrandsBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Null or empty input leaves the grid and panel as they were. Otherwise the adapter's selected
     * position must be within the new list, or get throws.
     */
    public void setBrands(List<TakeoutSelectionBrandInfoResp> selectionBrands) {
        if (selectionBrands != null && !selectionBrands.isEmpty()) {
            brandAdapter.refresh(selectionBrands);
            TakeoutSelectionBrandInfoResp item = selectionBrands.get(brandAdapter.getSelectedPosition());
            bindBrand(item);
        }
    }

    @Override
    public void initConfigBeforeView() {
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        // Each text is chosen separately, but a missing config falls back to resources for all
        // four at once.
        distanceFormat = textSiteConfigResp == null ? context.getString(TakeoutResources.StringRes2.brandBusinessDistance) : textSiteConfigResp.getTextBrandBusinessDistance();
        orderText = textSiteConfigResp == null ? context.getString(TakeoutResources.StringRes2.orderFoodImmediately) : textSiteConfigResp.getTextOrderFoodImmediately();
        priceFormat = textSiteConfigResp == null ? context.getString(TakeoutResources.StringRes2.basePrice) : textSiteConfigResp.getTextBasePrice();
        brandsTitle = textSiteConfigResp == null ? context.getString(TakeoutResources.StringRes2.selectionBrands) : textSiteConfigResp.getTextSelectionBrands();
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
    }

    @Override
    public void initView() {
        super.initView();
        // Six columns, so seven brands fill one row and put one in a second row.
        getBinding().rvBrands.setLayoutManager(new GridLayoutManager(context, 6));
        brandAdapter = new TakeoutBrandAdapter(context);
        getBinding().rvBrands.setAdapter(brandAdapter);

        // Only the brand is used. Tapping rebinds the detail panel, and the position arguments are
        // ignored.
        brandAdapter.setOnClickItemListener((position, i1, info) -> onBrandClick(position, i1, info));

        getBinding().tvTitle.setText(brandsTitle);
        getBinding().tvOrder.setText(orderText);
    }

    private void onBrandClick(int position, int i1, TakeoutSelectionBrandInfoResp info) {
        bindBrand(info);
    }


    /**
     * Does nothing before the binding exists or when item is null. Otherwise it fills the panel
     * and points the order button at this item.
     */
    private void bindBrand(TakeoutSelectionBrandInfoResp item) {
        if (getBinding() == null) {
            return;
        }
        if (item != null) {
            ImageLoader.loadStringSizedScaled(context, item.getCover(), 150.0F, 150.0F, 7.5f, RoundedCornersTransformation.CornerType.ALL, 22, TakeoutResources.DrawableResources.imagePlaceholder, getBinding().ivCover);
            getBinding().tvShopName.setText(item.getShopname());
            // The distance is passed unchanged into the format text from the config or resources.
            String distance = String.format(distanceFormat, item.getDistance());
            getBinding().tvDistance.setText(distance);
            String basePrice = String.format(priceFormat, item.getBasicPrice());
            SpannableString ss = new SpannableString(basePrice);
            // The price prefix is bold, and the rest is shrunk to 30% and turned grey. For
            // example, with format "%s up" and price "20", "20 up" has 0–2 bold and 2–5 small
            // grey. The offsets assume the formatted text starts with the price.
            if (ss.length() > 1) {
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.3f);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF97989C"));
                ss.setSpan(sizeSpan, item.getBasicPrice().length(), basePrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(colorSpan, item.getBasicPrice().length(), basePrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, item.getBasicPrice().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            getBinding().tvBasePrice.setText(ss);

            // Each bind replaces the button's listener, so it always opens the brand shown last.
            getBinding().tvOrder.setOnClickListener(v -> onLinkClick(item, v));
        }
    }

    public void setOnClickLinkListener(OnCommodityClickListener linkListener) {
        this.linkListener = linkListener;
    }

    private void onLinkClick(TakeoutSelectionBrandInfoResp item, View v) {
        // Skips the click when there is no binding or when CommonUtil.isFastDoubleClick reports a
        // fast repeat on tvOrder.
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().tvOrder)) {
            return;
        }
        if (linkListener != null) {
            // Only the brand's URL goes to the listener. Without a listener the tap does nothing.
            linkListener.onClick(item.getUrl());
        }
    }
}

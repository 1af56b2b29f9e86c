/*
 * A single flash-sale or group-buy product tile: a cover image and a price line whose first
 * character is drawn smaller. The constructor reads the price format and the stored currency
 * symbol once, then inflates the layout. bindFlashSale or bindTuan fills the tile and makes a tap
 * report that item's URL to the listener set with setOnClickCommodityListener, after a double-tap
 * filter.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback2.OnCommodityClickListener;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.FlashSaleCommodityResp;
import cn.calsaza.nativeui.server.resp.TuanCommodityItemResp;

import app.search.realm.CurrencyInfo;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.R;

public class HomeCFlashCommodityView extends FrameLayout {

    /**
     * Kept from the constructor for inflation and image loading.
     */
    private final Context context;
    private ImageView coverImage;
    private TextView priceText;
    private OnCommodityClickListener clickListener;

    /**
     * Read from stored currency settings once at construction; a null CurrencyInfo falls back to a
     * fixed symbol, and later changes to the setting reach only tiles built afterwards.
     */
    private final String currencySymbol;
    private String priceFormat;

    public HomeCFlashCommodityView(@NonNull Context context) {
        this(context, null);
    }

    public HomeCFlashCommodityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCFlashCommodityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // Both bind methods pass this format the currency symbol first and the price second.
        this.priceFormat = context.getString(R.string.price_format);

        final CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        currencySymbol = currencyInfo == null ? "\u00A5" : currencyInfo.getSymbol();

        initViews();
    }

    private void initViews() {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_home_c_flash_commodity, this);
        coverImage = view.findViewById(R.id.iv_commodity_cover);
        priceText = view.findViewById(R.id.tv_commodity_price);
    }

    /**
     * Loads the cover, formats the price and points the tile's own click at this item; binding
     * again replaces the earlier click target.
     */
    public void bindFlashSale(FlashSaleCommodityResp flashSaleCommodityResp) {
        ImageLoader.loadStringSizedScaled(context, flashSaleCommodityResp.getCover(), 60f, 60f, 0f,
                RoundedCornersTransformation.CornerType.ALL, 22, R.drawable.img_placeholder, coverImage);
        SpannableString spannableString = new SpannableString(String.format(priceFormat, currencySymbol, flashSaleCommodityResp.getPrice()));
        // Shrinks only the first character of the formatted text, index 0 up to 1, to 76.9% of
        // normal size; with INCLUSIVE_EXCLUSIVE, text later inserted before it would take the
        // smaller size too.
        spannableString.setSpan(new RelativeSizeSpan(0.769f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceText.setText(spannableString);

        setOnClickListener(v -> onFlashClick(flashSaleCommodityResp, v));
    }

    /**
     * Same steps as bindFlashSale, applied to a group-buy item.
     */
    public void bindTuan(TuanCommodityItemResp tuanCommodityItemResp) {
        ImageLoader.loadStringSizedScaled(context, tuanCommodityItemResp.getCover(), 60f, 60f, 0f,
                RoundedCornersTransformation.CornerType.ALL, 22, R.drawable.img_placeholder, coverImage);
        SpannableString spannableString = new SpannableString(String.format(priceFormat, currencySymbol, tuanCommodityItemResp.getPrice()));
        spannableString.setSpan(new RelativeSizeSpan(0.769f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        priceText.setText(spannableString);

        setOnClickListener(v -> onTuanClick(tuanCommodityItemResp, v));
    }

    /**
     * Casts to LinearLayout.LayoutParams, so the cover must sit directly inside a LinearLayout in
     * the inflated layout, or this throws ClassCastException.
     */
    public void setCoverSize(int width, int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) coverImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        coverImage.setLayoutParams(layoutParams);
    }

    private void onFlashClick(FlashSaleCommodityResp commodityResp, View view) {
        // The double-tap filter is keyed on the tile itself, and the listener receives only the
        // item URL.
        if (CommonUtil.isFastDoubleClick(view)) return;
        if (clickListener != null) clickListener.onCommodityClick(commodityResp.getUrl());
    }

    private void onTuanClick(TuanCommodityItemResp commodityResp, View view) {
        if (CommonUtil.isFastDoubleClick(view)) return;
        if (clickListener != null) clickListener.onCommodityClick(commodityResp.getUrl());
    }

    public void setOnClickCommodityListener(OnCommodityClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

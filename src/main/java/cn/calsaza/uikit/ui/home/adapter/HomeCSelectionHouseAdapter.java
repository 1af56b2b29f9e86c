/*
 * Binds a list of resold estate entries to RecyclerView rows, with a single no-data row whenever
 * the list is empty. Label texts and format strings come from the cached site config, or from
 * local string resources when none is cached. The currency short name is read once at
 * construction. refresh replaces the data and appendItems adds to it, and both announce exactly
 * the changed range; refreshText reloads the labels and rebinds every row. A tap on a row passes
 * its position and the entry's URL to the registered listener.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.EstateResoldResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import app.search.realm.CurrencyInfo;
import res.AppResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeCSelectionHouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<EstateResoldResp> {
    private final Context context;
    private final List<EstateResoldResp> items = new ArrayList<>();
    private CodedResultListener<String> onClickItemListener;
    /**
     * Set by refreshText before the first bind: noDataText fills the placeholder row, the two
     * formats feed String.format in onBindViewHolder, and negotiatePriceText replaces a missing or
     * non-positive total price.
     */
    private String noDataText, totalPriceFormat, negotiatePriceText, averagePriceFormat;
    /**
     * Fixed at construction from the stored currency, falling back to "元" when none is stored; it
     * is the second argument of the average price format.
     */
    private final String currencyShortName;

    public HomeCSelectionHouseAdapter(Context context) {
        this.context = context;
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        currencyShortName = currency == null ? "元" : currency.getShortName();
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // Reuses the label refresh path so every text field is filled before the first bind.
        refreshText(siteConfig);
    }

    /**
     * Drops taps that CommonUtil.isFastDoubleClick reports as too close to the previous one on
     * this row, then reports the bound position, a code of 0 and the entry URL; without a listener
     * nothing happens.
     */
    private void onItemClick(HouseItemHolder holder, final int index, final EstateResoldResp item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        if (onClickItemListener != null) {
            onClickItemListener.onResult(index, 0, item.getUrl());
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the no-data placeholder can be shown: 0 items give
        // 1 row, 4 items give 4.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // -1 marks the placeholder; otherwise the position itself is the view type, so each data
        // row gets its own type and onCreateViewHolder only has to test for -1.
        if (items.isEmpty()) {
            return -1;
        } else {
            return position;
        }
    }

    public void appendItems(List<EstateResoldResp> newItems) {
        if (newItems != null && !newItems.isEmpty()) {
            items.addAll(newItems);
            // The inserted range starts at the old size: 5 existing plus 3 new makes size 8, so
            // rows 5 to 7 are announced.
            notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
        } else if (items.isEmpty()) {
            // Null or empty input leaves the list empty, so the placeholder row at 0 is announced
            // instead.
            notifyItemInserted(0);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int itemViewType = getItemViewType(position);
        if (-1 == itemViewType) {
            ((NoDataHolder) holder).textView.setText(noDataText);
        } else {
            final HouseItemHolder itemHolder = ((HouseItemHolder) holder);
            ((ViewGroup.MarginLayoutParams) itemHolder.itemView.getLayoutParams()).setMargins(0,0,0,DensityUtil.dpToPx(context,position==getItemCount()-1?0f:-20f));
            // Assigning the same params object again makes the view request a layout with the
            // changed margin.
            itemHolder.itemView.setLayoutParams(itemHolder.itemView.getLayoutParams());
            final EstateResoldResp item = items.get(position);
            if (item == null) {
                return;
            }

            ImageLoader.loadStringSizedScaled(context, item.getResoldShowUrl(), 100f, 75f, 4f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.defaultImage, itemHolder.image);

            itemHolder.titleText.setText(item.getTitle());

            itemHolder.roomText.setText(item.getRoom());
            itemHolder.areaText.setText(ImageUtils.getFormattedString(context, AppResources.StringRes2.areaFormat, item.getArea()));

            // An empty string, or a value at or below zero, shows the negotiable-price text
            // instead of a number.
            if (TextUtils.isEmpty(item.getTotalPrice()) || Float.parseFloat(item.getTotalPrice()) <= 0f) {
                itemHolder.priceText.setText(negotiatePriceText);
            } else {
                String totalPrice = item.getTotalPrice();
                // Drops the trailing zeros from the decimal part of the price. "120.50" becomes "120.5" and
                // "120.00" becomes "120".
                if (totalPrice.contains(".")){
                    int index = totalPrice.indexOf(".");
                    String decimal = totalPrice.substring(index+1).replaceAll("0+$","");
                    if (TextUtils.isEmpty(decimal)){
                        totalPrice = totalPrice.substring(0,index);
                    }else {
                        totalPrice = totalPrice.substring(0,index+1)+decimal;
                    }
                }
                // The trimmed number is the only argument to the total price format.
                String realPriceString = String.format((totalPriceFormat==null?"":totalPriceFormat),totalPrice);
                final SpannableString spannableString = new SpannableString(realPriceString);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6667f);
                StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                // Both spans cover only the last character of the formatted text, drawing it at
                // two thirds of the normal size in a non-bold style; for a 6-character string that
                // is index 5 up to 6.
                spannableString.setSpan(sizeSpan,realPriceString.length()-1,realPriceString.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(styleSpan,realPriceString.length()-1,realPriceString.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                itemHolder.priceText.setText(spannableString);
            }

            itemHolder.communityText.setText(item.getCommunity());
            // Only an exact zero hides the average price, while the total price above also treats
            // negative values as missing.
            if (TextUtils.isEmpty(item.getAveragePrice()) || Float.parseFloat(item.getAveragePrice())==0f){
                itemHolder.averagePriceText.setVisibility(View.GONE);
            }else {
                itemHolder.averagePriceText.setVisibility(View.VISIBLE);
                // The format takes the raw average price string first and the currency short name
                // second.
                itemHolder.averagePriceText.setText(String.format(averagePriceFormat,item.getAveragePrice(),currencyShortName));
            }

            // The lambda captures the position passed to this bind, which is the index the
            // listener receives.
            itemHolder.itemView.setOnClickListener(v -> onItemClick(itemHolder, position, item, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-1 == viewType) {
            final View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemNoData, parent, false);
            return new NoDataHolder(view);
        } else {
            final View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemHomeCSelectionHouse, parent, false);
            return new HouseItemHolder(view);
        }
    }

    @Override
    public void refresh(List<EstateResoldResp> newItems) {
        // getItemCount is never below 1 here, so the removal notice always runs and covers either
        // the old rows or the placeholder.
        final int itemCountBefore = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCountBefore > 0) {
            notifyItemRangeRemoved(0, itemCountBefore);
        }
        // appendItems then announces the new rows, or the placeholder again when the new list is
        // null or empty.
        appendItems(newItems);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // With no site config every label falls back to a local string resource; otherwise the
        // config getters are used as returned.
        totalPriceFormat = siteConfig==null?context.getString(AppResources.StringRes2.estateTotalPriceFormat):siteConfig.getTextEstateTotalPrice();
        averagePriceFormat = siteConfig==null?context.getString(AppResources.StringRes2.averagePriceUnitFormat):siteConfig.getTextAveragePriceUnitEN();
        negotiatePriceText = siteConfig==null?context.getString(AppResources.StringRes2.priceNegotiate):siteConfig.getTextPriceNegotiate();
        noDataText = siteConfig==null?context.getString(AppResources.StringRes2.noData):siteConfig.getTextNoData();
        // Rebinds every current row, placeholder included, so new labels appear without reloading
        // data.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<String> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    static class HouseItemHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final ImageView image;
        private final TextView titleText, roomText, areaText, priceText, communityText, averagePriceText;

        /**
         * Looks up the row's child views once so each later bind reuses them.
         */
        HouseItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image = itemView.findViewById(AppResources.ViewIds.houseImage);
            titleText = itemView.findViewById(AppResources.ViewIds.houseTitleText);
            roomText = itemView.findViewById(AppResources.ViewIds.roomText);
            areaText = itemView.findViewById(AppResources.ViewIds.areaText);
            priceText = itemView.findViewById(AppResources.ViewIds.totalPriceText);
            communityText = itemView.findViewById(AppResources.ViewIds.communityText);
            averagePriceText = itemView.findViewById(AppResources.ViewIds.averagePriceText);
        }
    }

    @Override
    public void updateExposure(Map<EstateResoldResp, Boolean> exposureMap) {

    }
}

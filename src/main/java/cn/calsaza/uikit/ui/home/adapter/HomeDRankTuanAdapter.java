/*
 * Shows a ranked list of group-buy deals as RecyclerView rows, with a dedicated no-data row that
 * also carries the ranking title when the list is empty. The currency symbol and short name are
 * fixed at construction; labels come from the site config or local string resources through
 * refreshText. Each row shows a struck-through reference price next to the current price, chosen
 * by whether the deal has a positive pin price, plus an optional savings line and store address.
 * The first row also carries the ranking title, and a tap reports the position and the deal URL.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RankTuanItemResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.home.holder.HomeDRankTuanNoDataHolder;
import app.search.realm.CurrencyInfo;
import res.AppResources;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeDRankTuanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<RankTuanItemResp> items = new ArrayList<>();
    private CodedResultListener<String> onClickItemListener;
    /**
     * tuanRankTitle appears both on the placeholder and on the first data row.
     */
    private String noDataText, youHuiFormat, tuanRankTitle;
    /**
     * Default to "¥" and "元" when no currency is stored; the symbol prefixes the reference price
     * and sits beside the current price, and the short name follows the savings value.
     */
    private final String currencySymbol, currencyShortName;

    public HomeDRankTuanAdapter(Context context) {
        this.context = context;
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        currencySymbol = currency==null?"¥":currency.getSymbol();
        currencyShortName = currency==null?"元":currency.getShortName();
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(siteConfig);
    }

    /**
     * Skips taps that CommonUtil.isFastDoubleClick flags, then reports the position, a code of 0
     * and the deal URL when a listener is set.
     */
    private void onItemClick(final RankTuanItemHolder holder, final int index, final RankTuanItemResp item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        if (onClickItemListener != null) {
            onClickItemListener.onResult(index, 0, item.getUrl());
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the placeholder.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // -1 selects the no-data holder; otherwise the position serves as a deal-row type.
        return items.isEmpty() ? -1 :position;
    }

    public void appendItems(List<RankTuanItemResp> newItems) {
        if (newItems != null && !newItems.isEmpty()) {
            this.items.addAll(newItems);
            // Announces the appended block starting at the old size, e.g. 3 existing plus 2 new
            // inserts 2 rows at index 3.
            notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
        } else if (items.isEmpty()) {
            // With nothing to add and nothing held, only the placeholder row at 0 is announced.
            notifyItemInserted(0);
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int itemViewType = getItemViewType(position);
        if (-1 == itemViewType) {
            ((HomeDRankTuanNoDataHolder) holder).textView.setText(noDataText);
            ((HomeDRankTuanNoDataHolder) holder).noDataView.setText(tuanRankTitle);
        } else {
            final RankTuanItemResp item = this.items.get(position);
            if (item == null) {
                return;
            }

            final RankTuanItemHolder itemHolder = ((RankTuanItemHolder) holder);
            // Uses the holder's adapter position rather than the bind argument; only the row at
            // position 0 shows the ranking title, and every other row hides it so a reused holder
            // drops the tag.
            if (itemHolder.getAdapterPosition() == 0) {
                itemHolder.titleTagText.setText(tuanRankTitle);
                itemHolder.titleTagText.setVisibility(View.VISIBLE);
            }else {
                itemHolder.titleTagText.setVisibility(View.GONE);
            }
            ImageLoader.loadStringSizedScaled(context, item.getCover(), 115f,105f,8f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.defaultImage, itemHolder.image);
            itemHolder.titleText.setText(item.getTitle());
            itemHolder.subTitleText.setText(item.getSubTitle());

            // TextView.append switches the view to an editable buffer, so from the second bind on
            // getEditableText is non-null and must be cleared, otherwise the new price would be
            // added after the old one; on a fresh holder it is null and nothing is cleared.
            if (itemHolder.originalPriceText.getEditableText()!=null){
                itemHolder.originalPriceText.getEditableText().clear();
            }
            // A positive pin price strikes through the original price and shows the tuan price as
            // the main figure; otherwise the market price is struck through and the original price
            // becomes the main figure.
            if (item.getPinPriceValue()>0){//原价
                itemHolder.originalPriceText.append( currencySymbol+item.getOriginalPrice());
            }else {//市场价
                itemHolder.originalPriceText.append( currencySymbol+item.getMarketPrice());
            }

            if (item.getPinPriceValue()>0){//团购价
                itemHolder.tuanPriceText.setText(item.getTuanPrice());
            }else {//原价
                itemHolder.tuanPriceText.setText(item.getOriginalPrice());
            }
            // The symbol sits in its own view, so the main price views hold only the number.
            itemHolder.symbolText.setText(currencySymbol);

            // Hidden when the deal has no savings value or no format is configured; the format
            // takes the value first and the currency short name second.
            if (TextUtils.isEmpty(item.getYouHuiValue()) || TextUtils.isEmpty(youHuiFormat)){
                itemHolder.youHuiText.setVisibility(View.GONE);
            }else {
                itemHolder.youHuiText.setText(String.format(youHuiFormat,item.getYouHuiValue(),currencyShortName));
                itemHolder.youHuiText.setVisibility(View.VISIBLE);
            }

            // A missing store or a blank address hides the address line.
            if (item.getStore()==null || TextUtils.isEmpty(item.getStore().getAddress())){
                itemHolder.addressText.setVisibility(View.GONE);
            }else {
                itemHolder.addressText.setText(item.getStore().getAddress());
                itemHolder.addressText.setVisibility(View.VISIBLE);
            }

            // The listener receives the position captured at this bind.
            itemHolder.itemView.setOnClickListener(v -> onItemClick(itemHolder, position, item, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-1 == viewType) {
            final View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemHomeDRankTuanNoData, parent, false);
            return new HomeDRankTuanNoDataHolder(view);
        } else {
            final View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemHomeDRankTuan, parent, false);
            return new RankTuanItemHolder(context,view);
        }
    }

    public void refresh(List<RankTuanItemResp> newItems) {
        // Never below 1, so the removal notice always covers the rows shown before appendItems
        // announces the replacement.
        final int itemCountBefore = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCountBefore > 0) {
            notifyItemRangeRemoved(0, itemCountBefore);
        }
        appendItems(newItems);
    }

    /**
     * A null site config selects local string resources for every label; then all current rows are
     * rebound with the new texts.
     */
    public void refreshText(TextSiteConfigResp siteConfig) {
        noDataText = siteConfig==null? context.getString(AppResources.StringRes2.noData):siteConfig.getTextNoData();
        youHuiFormat = siteConfig==null? context.getString(AppResources.StringRes2.youHuiValueFormat):siteConfig.getTextYouHuiValue();
        tuanRankTitle = siteConfig==null? context.getString(AppResources.StringRes2.tuanRank):siteConfig.getTextTuanRank();
        notifyItemRangeChanged(0, getItemCount());
    }

    static class RankTuanItemHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView titleText, subTitleText, originalPriceText, symbolText, tuanPriceText, addressText, youHuiText, titleTagText;
        private final View itemView;

        /**
         * The context is used only to convert the 70dp width limit to pixels.
         */
        RankTuanItemHolder(Context context, @NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleTagText = itemView.findViewById(AppResources.ViewIds.rankTitleText);
            image = itemView.findViewById(AppResources.ViewIds.coverImage);
            titleText = itemView.findViewById(AppResources.ViewIds.titleText);
            subTitleText = itemView.findViewById(AppResources.ViewIds.subTitleText);
            originalPriceText = itemView.findViewById(AppResources.ViewIds.originalPriceText);
            // The strike-through marks the reference price; ANTI_ALIAS_FLAG is set alongside it
            // because setPaintFlags replaces the whole flag set.
            originalPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            symbolText = itemView.findViewById(AppResources.ViewIds.currencySymbolText);
            tuanPriceText = itemView.findViewById(AppResources.ViewIds.tuanPriceText);
            addressText = itemView.findViewById(AppResources.ViewIds.addressText);
            youHuiText = itemView.findViewById(AppResources.ViewIds.youHuiValueText);
            // After each layout pass the savings view is checked once it has been measured: a
            // width over 70dp (210px at a density of 3) hides it, any positive width up to that
            // shows it, and either result removes the listener; a width of 0 keeps it listening
            // for a later pass.
            youHuiText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int youhuiW = youHuiText.getMeasuredWidth();
                    if (youhuiW>DensityUtil.dpToPx(context,70f)){
                        youHuiText.setVisibility(View.GONE);
                        youHuiText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }else if (youhuiW>0){
                        youHuiText.setVisibility(View.VISIBLE);
                        youHuiText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }
}

/*
 * Shows nearby takeout businesses as RecyclerView rows, with one no-data row when the list is
 * empty. Labels and format strings come from the cached site config or from local string
 * resources; refreshText sets them at construction and again on demand. Each bound row shows the
 * cover, the name and at most one of three badges: a recommended-brand label, a recent sales count
 * or a discount block. Taps go through a double-click guard to the listener with the row position
 * and the business URL.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TakeOutBusinessResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import res.AppResources;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeDNearbyRestaurantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<TakeOutBusinessResp> items = new ArrayList<>();
    private CodedResultListener<String> onClickItemListener;
    /**
     * Any of these may be empty when the site config supplies no text; onBindViewHolder then hides
     * the matching view instead of formatting an empty pattern.
     */
    private String noDataText, discountFormat, saleCountFormat, youHuiText, highQualityText;

    public HomeDNearbyRestaurantAdapter(Context context) {
        this.context = context;
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(siteConfig);
    }

    /**
     * Ignores repeated taps that CommonUtil.isFastDoubleClick flags on this row, then passes the
     * position, a code of 0 and the business URL to the listener if one is set.
     */
    private void onItemClick(final RestaurantItemHolder holder, final int index, final TakeOutBusinessResp item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        if (onClickItemListener != null) {
            onClickItemListener.onResult(index, 0, item.getUrl());
        }
    }

    @Override
    public int getItemCount() {
        // Keeps at least one row so the placeholder can be shown for an empty list.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // -1 selects the no-data layout; any other value is the position, which onCreateViewHolder
        // treats as a business row.
        return items.isEmpty() ? -1 :position;
    }

    public void appendItems(List<TakeOutBusinessResp> newItems) {
        if (newItems != null && !newItems.isEmpty()) {
            this.items.addAll(newItems);
            // New rows are announced from the old size onward: 2 existing plus 4 new gives size 6
            // and an insert of 4 rows at index 2.
            notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
        } else if (items.isEmpty()) {
            // An empty or null batch on an empty list announces only the placeholder at row 0.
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
            ((NoDataHolder) holder).textView.setText(noDataText);
        } else {
            // A null entry returns before the holder is bound.
            final TakeOutBusinessResp item = this.items.get(position);
            if (item == null) {
                return;
            }

            final RestaurantItemHolder itemHolder = ((RestaurantItemHolder) holder);
            ImageLoader.loadStringSigned(context, item.getFoodImgUrl(), 6f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.defaultImage, itemHolder.image);
            itemHolder.nameText.setText(item.getBusinessName());
            // The recommended-brand badge takes precedence over sales and discount, but only when
            // its label text is non-empty; otherwise the row falls through to the other badges.
            // Every branch sets the visibility of all three badge views, so a reused holder never
            // keeps a badge from an earlier item.
            if (item.isRecBrand() && !TextUtils.isEmpty(highQualityText)){
                itemHolder.recBrandText.setText(highQualityText);
                itemHolder.recBrandText.setVisibility(View.VISIBLE);
                itemHolder.saleCountText.setVisibility(View.GONE);
                itemHolder.discountContainer.setVisibility(View.GONE);
            }else {
                itemHolder.recBrandText.setVisibility(View.GONE);
                // Without a discount product the recent sales count is shown, formatted from
                // item.getSale(), unless its format is empty.
                if (TextUtils.isEmpty(item.getZkProduct())) {
                    itemHolder.discountContainer.setVisibility(View.GONE);

                    if (TextUtils.isEmpty(saleCountFormat)) {
                        itemHolder.saleCountText.setVisibility(View.GONE);
                    } else {
                        itemHolder.saleCountText.setText(String.format(saleCountFormat,item.getSale()));
                        itemHolder.saleCountText.setVisibility(View.VISIBLE);
                    }
                } else {
                    itemHolder.saleCountText.setVisibility(View.GONE);
                    // The label and the format must both be present; the label view discountText
                    // receives youHuiText and the value view youHuiText receives the formatted
                    // discount.
                    if (TextUtils.isEmpty(youHuiText) || TextUtils.isEmpty(discountFormat)) {
                        itemHolder.discountContainer.setVisibility(View.GONE);
                    } else {
                        itemHolder.discountText.setText(youHuiText);
                        itemHolder.youHuiText.setText(String.format(discountFormat, item.getZkProduct()));
                        itemHolder.discountContainer.setVisibility(View.VISIBLE);
                    }
                }
            }



            // The listener receives the position captured at this bind.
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
            final View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemHomeDNearbyRestaurant, parent, false);
            return new RestaurantItemHolder(view);
        }
    }

    public void refresh(List<TakeOutBusinessResp> newItems) {
        // At least 1 because of the placeholder, so the removal notice always covers the rows
        // currently shown before appendItems announces the new content.
        final int itemCountBefore = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCountBefore > 0) {
            notifyItemRangeRemoved(0, itemCountBefore);
        }
        appendItems(newItems);
    }

    public void refreshText(TextSiteConfigResp siteConfig) {
        // A null site config selects local string resources for every label; otherwise each label
        // is taken from the config.
        noDataText = siteConfig==null? context.getString(AppResources.StringRes2.noData):siteConfig.getTextNoData();
        discountFormat = siteConfig==null? context.getString(AppResources.StringRes2.discountValueFormat):siteConfig.getTextDiscountValue();
        saleCountFormat = siteConfig==null? context.getString(AppResources.StringRes2.recentOrderCountFormat):siteConfig.getTextRecentOrderCount();
        youHuiText = siteConfig==null? context.getString(AppResources.StringRes2.youHui):siteConfig.getTextYouHui();
        highQualityText = siteConfig==null? context.getString(AppResources.StringRes2.highQualityBusiness):siteConfig.getTextHighQualityBusiness();
        // Rebinds the current rows so badges and placeholder text pick up the new labels.
        notifyItemRangeChanged(0, getItemCount());
    }

    static class RestaurantItemHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView nameText, saleCountText, recBrandText, youHuiText, discountText;
        private final ViewGroup discountContainer;
        private final View itemView;

        /**
         * The ids map crosswise: the youHuiText field holds the discount value view and
         * discountText holds the discount label view.
         */
        RestaurantItemHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            image = itemView.findViewById(AppResources.ViewIds.coverImage);
            nameText = itemView.findViewById(AppResources.ViewIds.businessNameText);
            saleCountText = itemView.findViewById(AppResources.ViewIds.saleCountText);
            recBrandText = itemView.findViewById(AppResources.ViewIds.recBrandText);
            discountContainer = itemView.findViewById(AppResources.ViewIds.discountLayout);
            youHuiText = itemView.findViewById(AppResources.ViewIds.discountValueText);
            discountText = itemView.findViewById(AppResources.ViewIds.discountLabelText);
        }
    }
}

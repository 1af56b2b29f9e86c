/*
 * Fills a RecyclerView with takeout business rows, or with a single no-data row while the list is
 * empty. Callers load data through refresh, which swaps the whole list, and through appendItems,
 * which adds a page. Both send fine-grained insert and remove notifications rather than a full
 * reset. Display texts come from the site configuration or from local string resources and are
 * cached in fields by refreshText; onBindViewHolder then formats them with the currency symbol and
 * each business's values. Tapping a business row passes its URL to the listener set by
 * setItemClickListener.
 */
package cn.calsaza.uikit.ui.takeout.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.search.realm.CurrencyInfo;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TakeOutBusinessResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.takeout.widget.FullReductionTag;
import cn.calsaza.uikit.ui.widget.NoSpaceTextView;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TakeOutBusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list; while it is empty, position 0 is the no-data row rather than an item.
     */
    private final List<TakeOutBusinessResp> items = new ArrayList<>();
    private final Context context;
    /**
     * Read once in the constructor and put before the start and delivery prices.
     */
    private final String currencySymbol;
    /**
     * These texts and format strings are set only by refreshText and read in onBindViewHolder.
     */
    private String noDataText;
    private String soldCountFormat;
    private String startPriceFormat;
    private String deliveryPriceFormat;
    private String deliveryDurationFormat;
    private String fullReductionFormat;
    private String firstDiscountFormat;
    private String zkProductFormat;
    private String inRestText;
    private String firstOrderText;
    private String discountText;
    private String freeShippingText;
    private OnUrlSelectedListener itemClickListener;

    private void onItemClick(BusinessViewHolder holder, TakeOutBusinessResp resp, View view) {
        // Taps that isFastDoubleClick reports as too quick are dropped, so a quick double tap
        // opens the URL once.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onUrlSelected(resp.getUrl());
        }
    }

    public TakeOutBusinessAdapter(Context context) {
        this.context = context;
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        // Without a stored currency the ¥ sign is used.
        currencySymbol = currency == null ? "¥" : currency.getSymbol();
        // Loads the texts before any bind; a null site config makes refreshText fall back to local
        // strings.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    // An empty list still shows one "no data" row.
    @Override
    public int getItemCount() {
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row position is its own view type, so RecyclerView gives a holder back only to the
        // position it was created for. The value -1 marks the no-data row and picks its layout in
        // onCreateViewHolder.
        return items.isEmpty() ? -1 : position;
    }

    public void appendItems(List<TakeOutBusinessResp> resps) {
        if (null == resps || resps.isEmpty()) {
            if (items.isEmpty()) {
                // An empty list still counts one no-data row, so that row is only rebound.
                notifyItemChanged(0);
            }
            return;
        }
        // When the list stops being empty, the no-data row is removed before the new rows go in.
        if (items.isEmpty()) notifyItemRemoved(0);
        items.addAll(resps);
        // New rows start where the old list ended; e.g. 5 existing plus 3 new gives items.size()
        // of 8 and inserts positions 5 to 7.
        notifyItemRangeInserted(items.size() - resps.size(), resps.size());
    }

    public void setItemClickListener(OnUrlSelectedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        if (-1 == viewType) {
            ((NoDataHolder)holder).textView.setText(noDataText);
            return;
        }
        // Positions map straight onto items here, because the no-data row exists only while items
        // is empty.
        final TakeOutBusinessResp item = items.get(position);
        // A null entry leaves the holder showing whatever it was last bound to.
        if (item == null) {
            return;
        }
        final BusinessViewHolder businessHolder = (BusinessViewHolder) holder;
        // Loads the logo with all corners rounded, showing the placeholder image meanwhile.
        ImageLoader.loadStringSizedScaled(context, item.getImgUrl(), 70f, 70f, 3f, RoundedCornersTransformation.CornerType.ALL, 22, TakeoutResources.DrawableResources.placeholderImage, businessHolder.logoImage);
        businessHolder.nameText.setText(item.getBusinessName());
        businessHolder.ratingText.setText(item.getRating());
        // A missing format string yields an empty label instead of an exception from
        // String.format.
        businessHolder.salesText.setText(String.format(soldCountFormat == null? "" : soldCountFormat, item.getSale()));
        // The currency symbol is the first format argument and the start price the second.
        String startPriceText = String.format(startPriceFormat, currencySymbol, item.getStartPrice());
        businessHolder.startPriceText.setText(startPriceText);
        // A delivery price of zero or below shows the free-shipping text instead of a price.
        if (item.getDeliveryPriceValue() <= 0.0f) {
            businessHolder.deliveryPriceText.setText(freeShippingText);
        } else {
            String sendPriceText = String.format(deliveryPriceFormat, currencySymbol, item.getDeliveryPrice());
            businessHolder.deliveryPriceText.setText(sendPriceText);
        }
        businessHolder.distanceText.setText(item.getDistance());
        String deliveryDuration = item.getDeliveryDuration();
        // Each optional section below sets its visibility in both branches, because the same
        // holder is rebound after refresh and refreshText.
        if (TextUtils.isEmpty(deliveryDuration)) {
            businessHolder.deliveryDurationText.setVisibility(View.GONE);
        } else {
            businessHolder.deliveryDurationText.setVisibility(View.VISIBLE);
            // The duration fills the single argument of deliveryDurationFormat.
            businessHolder.deliveryDurationText.setText(String.format(deliveryDurationFormat == null? "": deliveryDurationFormat, deliveryDuration));
        }
        if (TextUtils.isEmpty(item.getDeliveryService())) {
            businessHolder.deliveryServiceText.setVisibility(View.GONE);
        } else {
            businessHolder.deliveryServiceText.setVisibility(View.VISIBLE);
            businessHolder.deliveryServiceText.setText(item.getDeliveryService());
        }
        if (TextUtils.isEmpty(item.getZkProduct())) {
            businessHolder.zkProductLayout.setVisibility(View.GONE);
        } else {
            // Labels are set from the cached texts on every bind, so a refreshText change reaches
            // them when the row is rebound.
            businessHolder.discountLabel.setText(discountText);
            businessHolder.zkProductLayout.setVisibility(View.VISIBLE);
            businessHolder.zkProductText.setText(String.format(zkProductFormat == null? "" : zkProductFormat, item.getZkProduct()));
        }
        if (item.isOpenFirstDiscount()) {
            businessHolder.firstOrderLabel.setText(firstOrderText);
            businessHolder.firstDiscountLayout.setVisibility(View.VISIBLE);
            businessHolder.firstDiscountText.setText(String.format(firstDiscountFormat == null? "" : firstDiscountFormat, item.getFirstDiscountDetail()));
        } else {
            businessHolder.firstDiscountLayout.setVisibility(View.GONE);
        }
        if (item.isOpenPromotion()) {
            businessHolder.promotionLayout.setVisibility(View.VISIBLE);
            final TakeOutBusinessResp.EachPromotion[] promotions = item.getPromotions();
            final List<String> tagContainer = new ArrayList<>();
            // Null promotions are skipped; each other one becomes a tag formatted with getMan as
            // the first argument and getJian as the second.
            for (TakeOutBusinessResp.EachPromotion promotion : promotions) {
                if (promotion != null) {
                    tagContainer.add(String.format(fullReductionFormat == null? "" : fullReductionFormat, promotion.getMan(), promotion.getJian()));
                }
            }
            businessHolder.showPromotionTags(context, tagContainer);
        } else {
            businessHolder.promotionLayout.setVisibility(View.GONE);
        }
        if (item.isOpen()) {
            businessHolder.inRestLabel.setVisibility(View.GONE);
        } else {
            // The in-rest text is set each time the label is shown, for the same reason as the
            // labels above.
            businessHolder.inRestLabel.setText(inRestText);
            businessHolder.inRestLabel.setVisibility(View.VISIBLE);
        }
        // The click listener is replaced on every bind, so it always carries the item currently at
        // this position.
        businessHolder.itemView.setOnClickListener(view -> onItemClick(businessHolder, item, view));
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 comes from getItemViewType for the no-data row; every other type is a business row.
        if (-1 == viewType) {
            View itemView = LayoutInflater.from(context).inflate(TakeoutResources.LayoutIds.itemNoData, parent, false);
            return new NoDataHolder(itemView);
        }
        View itemView = LayoutInflater.from(context).inflate(TakeoutResources.LayoutIds.itemTakeoutBusiness, parent, false);
        return new BusinessViewHolder(itemView);
    }


    public void refresh(List<TakeOutBusinessResp> resps) {
        // getItemCount is never below 1, so this count includes the no-data row when the list is
        // already empty.
        int countBeforeRefresh = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (countBeforeRefresh > 0) {
            // Removes every old row, then inserts the single no-data row that the now empty list
            // reports; e.g. 4 old items give a removal of positions 0 to 3 and one insertion at 0.
            notifyItemRangeRemoved(0, countBeforeRefresh);
            notifyItemInserted(0);
        }
        // The no-data row is back; appendItems replaces it with the new rows, or rebinds it when
        // resps is null or empty.
        appendItems(resps);
    }

    /**
     * Receives the URL of the tapped business.
     */
    public interface OnUrlSelectedListener {
        void onUrlSelected(String url);
    }

    /**
     * With a null config every text comes from the local string resources; otherwise each comes
     * from the matching site config getter.
     */
    public void refreshText(TextSiteConfigResp config) {
        noDataText = config == null ? context.getString(TakeoutResources.StringRes2.noData) : config.getTextNoData();
        soldCountFormat = config == null ? context.getString(TakeoutResources.StringRes2.soldCount) : config.getTextSoldCount();
        startPriceFormat = config == null ? context.getString(TakeoutResources.StringRes2.startPrice) : config.getTextStartPrice();
        deliveryPriceFormat = config == null ? context.getString(TakeoutResources.StringRes2.deliveryPrice) : config.getTextDeliveryPrice();
        deliveryDurationFormat = config == null ? context.getString(TakeoutResources.StringRes2.deliveryDuration) : config.getTextDeliveryDuration();
        fullReductionFormat = config == null ? context.getString(TakeoutResources.StringRes2.fullReduction) : config.getTextFullReduction();
        firstDiscountFormat = config == null ? context.getString(TakeoutResources.StringRes2.firstDiscountInfo) : config.getTextFirstDiscountInfo();
        zkProductFormat = config == null ? context.getString(TakeoutResources.StringRes2.zkProduct) : config.getTextZkProduct();
        inRestText = config == null ? context.getString(TakeoutResources.StringRes2.inRest) : config.getTextInRest();
        firstOrderText = config == null ? context.getString(TakeoutResources.StringRes2.firstOrder) : config.getTextFirstOrder();
        discountText = config == null ? context.getString(TakeoutResources.StringRes2.discount) : config.getTextDiscount();
        freeShippingText = config == null ? context.getString(TakeoutResources.StringRes2.freeShippingFee) : config.getTextFreeShippingFee();
        // Rebinds every current row so the new texts appear without reloading the data.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Holds the views of a business row, looked up once when the holder is created.
     */
    static class BusinessViewHolder extends RecyclerView.ViewHolder {
        private final ImageView logoImage;
        private final TextView nameText;
        private final TextView ratingText;
        private final TextView salesText;
        private final TextView startPriceText;
        private final TextView deliveryPriceText;
        private final TextView deliveryDurationText;
        private final TextView deliveryServiceText;
        private final TextView distanceText;
        private final NoSpaceTextView inRestLabel;
        private final ViewGroup firstDiscountLayout;
        private final ViewGroup zkProductLayout;
        private final TextView zkProductText;
        private final TextView firstOrderLabel;
        private final TextView discountLabel;
        private final TextView firstDiscountText;
        private final ViewGroup promotionLayout;
        private final MultiLineFlowLayout tagsLayout;
        private final View itemView;

        BusinessViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            logoImage = itemView.findViewById(TakeoutResources.ViewIds.businessLogo);
            nameText = itemView.findViewById(TakeoutResources.ViewIds.businessName);
            ratingText = itemView.findViewById(TakeoutResources.ViewIds.rating);
            salesText = itemView.findViewById(TakeoutResources.ViewIds.soldCount);
            distanceText = itemView.findViewById(TakeoutResources.ViewIds.distance);
            startPriceText = itemView.findViewById(TakeoutResources.ViewIds.startPrice);
            deliveryPriceText = itemView.findViewById(TakeoutResources.ViewIds.deliveryPrice);
            deliveryDurationText = itemView.findViewById(TakeoutResources.ViewIds.deliveryDuration);
            tagsLayout = itemView.findViewById(TakeoutResources.ViewIds.promotionTags);
            firstDiscountText = itemView.findViewById(TakeoutResources.ViewIds.firstDiscountDetail);
            firstOrderLabel = itemView.findViewById(TakeoutResources.ViewIds.firstOrderLabel);
            firstDiscountLayout = itemView.findViewById(TakeoutResources.ViewIds.firstDiscountLayout);
            zkProductText = itemView.findViewById(TakeoutResources.ViewIds.zkProduct);
            discountLabel = itemView.findViewById(TakeoutResources.ViewIds.discountLabel);
            zkProductLayout = itemView.findViewById(TakeoutResources.ViewIds.zkProductLayout);
            promotionLayout = itemView.findViewById(TakeoutResources.ViewIds.promotionLayout);
            deliveryServiceText = itemView.findViewById(TakeoutResources.ViewIds.deliveryService);
            inRestLabel = itemView.findViewById(TakeoutResources.ViewIds.inRest);
        }

        public void showPromotionTags(Context context, List<String> tags) {
            if (null == tags || tags.isEmpty()) {
                return;
            }
            // Clearing first keeps repeated binds of the same holder from stacking duplicate tags.
            tagsLayout.removeAllViews();
            for (String tag : tags) {
                // Empty strings, such as those produced by a missing format, get no tag view.
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                final View tagView = FullReductionTag.create(context, tag);
                tagsLayout.addView(tagView);
            }
        }
    }
}

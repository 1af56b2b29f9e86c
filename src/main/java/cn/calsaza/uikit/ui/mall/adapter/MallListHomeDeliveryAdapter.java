/*
 * Lays out shop commodities in a two-column mall list, with one extra state row when the list is
 * empty. Data arrives through setData, which either replaces the list via refresh or appends via
 * appendData. Both paths clear hasMore, so an empty list shows the no-data row rather than the
 * loading row. Commodity rows bind the cover, a price with a smaller symbol and decimals, an
 * optional sale count, the store name and a row of tags, and they report the commodity URL or the
 * store URL to one listener. Texts come from the cached site config, falling back to string
 * resources, and refreshText rebinds every row when they change.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.MallListCommodityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.mall.MallResources.DrawableRes2;
import cn.calsaza.uikit.ui.mall.MallResources.LayoutIds;
import cn.calsaza.uikit.ui.mall.MallResources.StringIds;
import cn.calsaza.uikit.ui.mall.databinding.RecyclerItemMallListHomeDeliveryBinding;
import cn.calsaza.uikit.ui.mall.databinding.ViewMallListResultsNoDataBinding;
import cn.calsaza.uikit.ui.mall.widget.MallListHomeDeliveryTagView;
import app.search.realm.CurrencyInfo;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MallListHomeDeliveryAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<MallListCommodityResp> {
    private final Context context;

    /**
     * Half of the window width after taking off 33dp of spacing, so two cards fit per row. For
     * example, a 1080px window with 33dp converted to 99px gives (1080 - 99) / 2 = 490.5,
     * truncated to 490.
     */
    private final int itemWidth;
    /**
     * Cards are square when the width is positive; otherwise the height falls back to 171dp.
     */
    private final int itemHeight;

    private final String currencySymbol;
    private String saleCountFormat;

    private String noResultsText;
    private String soSorryText;
    private String enterShopText;
    private String flashSaleText;
    private String pinTuanText;
    private String citySentText;
    private String freeShippingText;
    private String quanText;


    private CodedResultListener<String> onItemClickListener;

    public MallListHomeDeliveryAdapter(Context context) {
        this.context = context;

        this.itemWidth = (int) ((BaseActivity.windowWidth - DensityUtil.dpToPx(context, 33f)) / 2f);
        this.itemHeight = itemWidth <= 0 ? DensityUtil.dpToPx(context, 171f) : itemWidth;

        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        // The symbol is read once here and kept in a final field for the adapter's lifetime.
        this.currencySymbol = currency == null ? "¥" : currency.getSymbol();

        TextSiteConfigResp textConfig = LanguageConfigCache.getSiteConfig(context);
        // Loads all texts once and asks RecyclerView to rebind the current rows.
        this.refreshText(textConfig);
    }

    @Override
    public void updateExposure(Map<MallListCommodityResp, Boolean> map) {

    }

    static class CommodityViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemMallListHomeDeliveryBinding binding;

        public CommodityViewHolder(@NonNull RecyclerItemMallListHomeDeliveryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Tags with an empty title are skipped, so a tag whose text is missing from the config is
         * simply left out.
         */
        void addTag(Context context, String title, String colorRgb, @DrawableRes int iconRes) {
            if (context == null || TextUtils.isEmpty(title)) return;
            binding.tagLayout.addView(MallListHomeDeliveryTagView.create(context, title, colorRgb, iconRes));
        }
    }

    static class NoDataViewHolder extends NoDataHolder {
        private final ViewMallListResultsNoDataBinding binding;

        public NoDataViewHolder(@NonNull ViewMallListResultsNoDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public boolean hasNoCommodity() {
        // True when the list holds no MallListCommodityResp at all, for example when it contains
        // only null entries or a NoMore marker.
        return this.items.isEmpty() || this.items.stream().noneMatch(MallListHomeDeliveryAdapter::isCommodity);
    }

    private static boolean isCommodity(Object model) {
        return Objects.nonNull(model) && model instanceof MallListCommodityResp;
    }

    private void onItemClick(CommodityViewHolder holder, int position, MallListCommodityResp model, View view) {
        // Returns early when isFastDoubleClick reports a repeat on the card root. Otherwise the
        // listener receives the position, code 0 and the commodity URL.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) return;
        if (null != this.onItemClickListener) this.onItemClickListener.onResult(position, 0, model.getUrl());
    }

    private void onStoreClick(CommodityViewHolder holder, int position, MallListCommodityResp model, View view) {
        // Works like the card click, but the debounce check is on infoLayout and the store URL is
        // passed instead.
        if (CommonUtil.isFastDoubleClick(holder.binding.infoLayout)) return;
        if (null != this.onItemClickListener) this.onItemClickListener.onResult(position, 0, model.getStoreUrl());
    }

    public void setData(boolean isReload, List<MallListCommodityResp> data) {
        // An empty list is always replaced, even when isReload is false, so the first page also
        // clears the state row.
        if (isReload || items.isEmpty()) {
            this.refresh(data);
        } else {
            this.appendData(data);
        }
    }

    public void appendData(List<MallListCommodityResp> models) {
        this.hasMore = false;
        if (models == null || models.isEmpty()) {
            // With nothing loaded, this puts back at position 0 the state row that refresh
            // removed; getItemCount reports 1 for it.
            if (this.items.isEmpty()) this.notifyItemInserted(0);
            return;
        }
        this.items.addAll(models);
        // The range starts at the old size: 10 items plus 4 new ones gives inserted positions
        // 10..13.
        this.notifyItemRangeInserted(this.items.size() - models.size(), models.size());
    }

    @Override
    public int getItemCount() {
        // An empty list still shows one row: the loading row while hasMore is true, otherwise the
        // no-data row.
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    // -1: no data, -2: loading, -4: no more; commodity rows use their position
    @Override
    public int getItemViewType(int position) {
        if (this.items.isEmpty()) return hasMore ? -2 : -1;
        // Using the position as the view type keeps commodity rows apart from the negative state
        // types and gives every commodity row its own holder pool.
        return this.items.get(position) instanceof NoMore ? -4 : position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            // State rows are bound by the inherited bindViewHolder with noResultsText; the no-data
            // row also gets soSorryText as its message.
            bindViewHolder(context, holder, position, viewType, noResultsText);
            if (-1 == viewType) ((NoDataViewHolder) holder).binding.messageText.setText(soSorryText);
            return;
        }

        MallListCommodityResp commodityResp = (MallListCommodityResp) this.items.get(position);
        if (null == commodityResp) return;

        final CommodityViewHolder commodityViewHolder = (CommodityViewHolder) holder;

        // With a zero width the image has no usable size, so its layout height is set to 171dp
        // directly.
        if (this.itemWidth == 0 || this.itemHeight == 0) {
            commodityViewHolder.binding.image.getLayoutParams().height = DensityUtil.dpToPx(context, 171f);
        }

        ImageLoader.loadStringSizedRaw(context, commodityResp.getCover(), itemWidth, itemHeight, 8f, RoundedCornersTransformation.CornerType.TOP, 22, DrawableRes2.imagePlaceholder, commodityViewHolder.binding.image);
        commodityViewHolder.binding.addressText.setText(commodityResp.getTitle());

        // Example: symbol "¥" and special price "12.50" give "¥12.50". The symbol (0..1) is drawn
        // at 0.7222 of the text size and the digits after the dot (4..6, "50") at 0.7778. The
        // search for the dot starts after the symbol, so a dot inside the symbol is not taken as
        // the decimal point.
        String price = currencySymbol + commodityResp.getSpecialPrice();
        SpannableString span = new SpannableString(price);
        RelativeSizeSpan span0 = new RelativeSizeSpan(0.7222f);
        span.setSpan(span0, 0, currencySymbol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (price.indexOf(".", currencySymbol.length()) >= 0) {
            int index = price.indexOf(".", currencySymbol.length());
            RelativeSizeSpan span1 = new RelativeSizeSpan(0.7778f);
            span.setSpan(span1, index + 1, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        commodityViewHolder.binding.distanceText.setText(span);

        // The sale count line is hidden when its numeric value is 0 or below; otherwise
        // getSaleCount is formatted into saleCountFormat.
        if (commodityResp.getSaleCountValue() <= 0) {
            commodityViewHolder.binding.priceText.setVisibility(View.GONE);
        } else {
            commodityViewHolder.binding.priceText.setVisibility(View.VISIBLE);
            commodityViewHolder.binding.priceText.setText(String.format(this.saleCountFormat, commodityResp.getSaleCount()));
        }

        commodityViewHolder.binding.salesText.setText(commodityResp.getStoreName());

        final String huodongType = commodityResp.getHuodongType();
        // Tags are cleared first because a recycled holder still carries the tags from its last
        // bind.
        commodityViewHolder.binding.tagLayout.removeAllViews();
        // Uses the same rules as the tags below, so the tag row is hidden when no tag applies. A
        // matching tag whose text is empty still leaves the row visible, just without that tag.
        boolean isVisible = (!TextUtils.isEmpty(huodongType) && (huodongType.contains("1") || huodongType.contains("4"))) || commodityResp.isCityDelivery() || commodityResp.isShipFree() || commodityResp.hasQuan();
        commodityViewHolder.binding.tagLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(huodongType)) {
            // At most one activity tag is shown: "1" wins over "4" when huodongType contains both.
            if (huodongType.contains("1")) {
                commodityViewHolder.addTag(context, flashSaleText, "#FFFFFFFF", DrawableRes2.flashSaleTag);
            } else if (huodongType.contains("4")) {
                commodityViewHolder.addTag(context, pinTuanText, "#FFFFFFFF", DrawableRes2.pinTuanTag);
            }
        }
        // Each service flag adds its own tag, so up to three service tags can follow the activity
        // tag.
        if (commodityResp.isCityDelivery()) {
            commodityViewHolder.addTag(context, citySentText, "#FFEC3C2E", DrawableRes2.serviceTag);
        }
        if (commodityResp.isShipFree()) {
            commodityViewHolder.addTag(context, freeShippingText, "#FFEC3C2E", DrawableRes2.serviceTag);
        }
        if (commodityResp.hasQuan()) {
            commodityViewHolder.addTag(context, quanText, "#FFEC3C2E", DrawableRes2.serviceTag);
        }

        commodityViewHolder.binding.getRoot().setOnClickListener(v -> this.onItemClick(commodityViewHolder, position, commodityResp, v));

        // The enter-shop text sits in infoLayout, and a click there opens the store URL rather
        // than the commodity URL.
        commodityViewHolder.binding.titleText.setText(enterShopText);
        commodityViewHolder.binding.infoLayout.setOnClickListener(v -> this.onStoreClick(commodityViewHolder, position, commodityResp, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Types -1, -2 and -4 match the state rows from getItemViewType; every other value is a
        // commodity position.
        switch (viewType) {
            case -1:
                viewHolder = new NoDataViewHolder(ViewMallListResultsNoDataBinding.inflate(LayoutInflater.from(context), parent, false));
                break;

            case -2:
                View loadView = LayoutInflater.from(context).inflate(LayoutIds.loadingView, parent, false);
                viewHolder = new LoadingHolder(loadView);
                break;

            case -4:
                viewHolder = new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
                break;

            default:
                viewHolder = new CommodityViewHolder(RecyclerItemMallListHomeDeliveryBinding.inflateAttached(LayoutInflater.from(context), parent, false));
        }

        return viewHolder;
    }

    @Override
    public void refresh(List<MallListCommodityResp> models) {
        // hasMore is cleared here and again in appendData, which keeps an empty result on the
        // no-data row.
        this.hasMore = false;
        // Read before clearing: an empty list still counts 1 for its state row, so the removal
        // covers that row too. appendData then inserts either the new rows or the state row again.
        final int itemCount = getItemCount();
        if (!this.items.isEmpty()) this.items.clear();
        if (itemCount > 0) this.notifyItemRangeRemoved(0, itemCount);
        this.appendData(models);
    }

    @Override
    public void refreshText(TextSiteConfigResp textConfig) {
        // Each text uses the site config when one is present, else the bundled string resource.
        // saleCountFormat is later used as a String.format pattern for the sale count.
        this.saleCountFormat = null == textConfig ? context.getString(StringIds.countOfJianHasSale) : textConfig.getTextCountOfJianHasSale();
        this.noResultsText = null == textConfig ? context.getString(StringIds.noFoundRelatedCommodity) : textConfig.getTextNoFoundRelatedCommodityAndChangeKeywordToTry();
        this.soSorryText = null == textConfig ? context.getString(StringIds.soSorry) : textConfig.getTextSoSorry();

        this.enterShopText = null == textConfig ? context.getString(StringIds.enterShop) : textConfig.getTextEnterShop();
        this.flashSaleText = null == textConfig ? context.getString(StringIds.flashSaleQiang) : textConfig.getTextFlashSaleQiang();
        this.pinTuanText = null == textConfig ? context.getString(StringIds.pinTuan) : textConfig.getTextPinTuan();
        this.citySentText = null == textConfig ? context.getString(StringIds.citySent) : textConfig.getTextCitySent();
        this.freeShippingText = null == textConfig ? context.getString(StringIds.freeShipping) : textConfig.getTextFreeShipping();
        this.quanText = null == textConfig ? context.getString(StringIds.quan) : textConfig.getTextQuan();

        final int itemCount = getItemCount();
        // Rebinds every row so that texts already on screen switch to the new ones.
        if (itemCount > 0) this.notifyItemRangeChanged(0, itemCount);
    }

    public void setOnClickItemListener(CodedResultListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

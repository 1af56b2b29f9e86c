/*
 * Lays out in-store offer commodities in a two-column mall list, with a single state row when the
 * list is empty. setData replaces or appends the list, and both paths clear hasMore, so an empty
 * result shows the no-data row rather than the loading row. Each card shows the cover, title,
 * distance, an optional sale count with its icon, a special price with a smaller symbol and
 * decimals, a struck-through original price and the store name. A card click reports the commodity
 * URL to the registered listener. Texts come from the cached site config or from string resources,
 * and refreshText rebinds all rows.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import cn.calsaza.uikit.ui.mall.databinding.RecyclerItemMallListInStoreOffersBinding;
import cn.calsaza.uikit.ui.mall.databinding.ViewMallListResultsNoDataBinding;
import app.search.realm.CurrencyInfo;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MallListInStoreOffersAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<MallListCommodityResp> {
    private final Context context;

    private final int itemWidth;
    private final int itemHeight;

    private final String currencySymbol;

    private String noResultsText;
    private String soSorryText;
    private String consumeText;

    private CodedResultListener<String> onItemClickListener;

    public MallListInStoreOffersAdapter(Context context) {
        this.context = context;

        // Fits two cards per row: the window width less 33dp of spacing, halved and truncated. For
        // example, (720 - 66) / 2 = 327 when 33dp converts to 66px.
        this.itemWidth = (int) ((BaseActivity.windowWidth - DensityUtil.dpToPx(context, 33f)) / 2f);
        // Cards are square; the 171dp fallback applies only when the width is not positive.
        this.itemHeight = itemWidth <= 0 ? DensityUtil.dpToPx(context, 171f) : itemWidth;

        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        // The symbol is read once and kept in a final field for the adapter's lifetime.
        this.currencySymbol = currency == null ? "¥" : currency.getSymbol();

        TextSiteConfigResp textConfig = LanguageConfigCache.getSiteConfig(context);
        this.refreshText(textConfig);
    }

    @Override
    public void updateExposure(Map<MallListCommodityResp, Boolean> map) {

    }

    static class InStoreCommodityViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemMallListInStoreOffersBinding binding;

        public InStoreCommodityViewHolder(@NonNull RecyclerItemMallListInStoreOffersBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Set once per holder, so every bind draws the original price struck through and
            // anti-aliased. setPaintFlags replaces the paint flags rather than adding to them.
            this.binding.originalPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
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
        // True when no entry is a MallListCommodityResp, such as a list holding only a NoMore
        // marker.
        return this.items.isEmpty() || this.items.stream().noneMatch(MallListInStoreOffersAdapter::isCommodity);
    }

    private static boolean isCommodity(Object model) {
        return Objects.nonNull(model) && model instanceof MallListCommodityResp;
    }

    private void onItemClick(InStoreCommodityViewHolder holder, int position, MallListCommodityResp model, View view) {
        // Repeat taps on the card root are dropped via isFastDoubleClick. Otherwise the listener
        // gets the position, code 0 and the commodity URL.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) return;
        if (null != this.onItemClickListener) this.onItemClickListener.onResult(position, 0, model.getUrl());
    }

    public void setData(boolean isReload, List<MallListCommodityResp> data) {
        // An empty adapter always goes through refresh, even when isReload is false.
        if (isReload || items.isEmpty()) {
            this.refresh(data);
        } else {
            this.appendData(data);
        }
    }

    public void appendData(List<MallListCommodityResp> models) {
        this.hasMore = false;
        if (models == null || models.isEmpty()) {
            // Puts back the state row that refresh removed, since getItemCount reports 1 for an
            // empty list.
            if (this.items.isEmpty()) this.notifyItemInserted(0);
            return;
        }
        this.items.addAll(models);
        // For example, 6 items plus 3 new ones inserts positions 6..8.
        this.notifyItemRangeInserted(this.items.size() - models.size(), models.size());
    }

    @Override
    public int getItemCount() {
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    // -1: no data, -2: loading, -4: no more; commodity rows use their position
    @Override
    public int getItemViewType(int position) {
        if (this.items.isEmpty()) return hasMore ? -2 : -1;
        // Commodity rows use their position as the view type, which cannot clash with the negative
        // state types and gives each position its own holder pool.
        return this.items.get(position) instanceof NoMore ? -4 : position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            // State rows go to the inherited bindViewHolder with noResultsText; the no-data row
            // then gets soSorryText as its message.
            bindViewHolder(context, holder, position, viewType, noResultsText);
            if (-1 == viewType) ((NoDataViewHolder) holder).binding.messageText.setText(soSorryText);
            return;
        }

        MallListCommodityResp commodityResp = (MallListCommodityResp) this.items.get(position);
        if (null == commodityResp) return;

        final InStoreCommodityViewHolder commodityViewHolder = (InStoreCommodityViewHolder) holder;

        if (this.itemWidth == 0 || this.itemHeight == 0) {
            commodityViewHolder.binding.image.getLayoutParams().height = DensityUtil.dpToPx(context, 171f);
        }

        ImageLoader.loadStringSizedRaw(context, commodityResp.getCover(), itemWidth, itemHeight, 8f, RoundedCornersTransformation.CornerType.TOP, 22, DrawableRes2.imagePlaceholder, commodityViewHolder.binding.image);
        commodityViewHolder.binding.titleText.setText(commodityResp.getTitle());
        commodityViewHolder.binding.distanceText.setText(commodityResp.getDistance());

        // The count text and its icon are shown or hidden together. The text is consumeText
        // followed directly by getSaleCount.
        if (commodityResp.getSaleCountValue() <= 0) {
            commodityViewHolder.binding.saleCountText.setVisibility(View.GONE);
            commodityViewHolder.binding.saleCountIcon.setVisibility(View.GONE);
        } else {
            commodityViewHolder.binding.saleCountText.setVisibility(View.VISIBLE);
            commodityViewHolder.binding.saleCountIcon.setVisibility(View.VISIBLE);
            commodityViewHolder.binding.saleCountText.setText(TextUtils.concat(consumeText, commodityResp.getSaleCount()));
        }

        // Example: "¥" and "8.90" give "¥8.90". The symbol is scaled to 0.7222 and the "90" after
        // the dot to 0.7778; when there is no dot after the symbol, only the symbol is scaled.
        String price = currencySymbol + commodityResp.getSpecialPrice();
        SpannableString span = new SpannableString(price);
        RelativeSizeSpan span0 = new RelativeSizeSpan(0.7222f);
        span.setSpan(span0, 0, currencySymbol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (price.indexOf(".", currencySymbol.length()) >= 0) {
            int index = price.indexOf(".", currencySymbol.length());
            RelativeSizeSpan span1 = new RelativeSizeSpan(0.7778f);
            span.setSpan(span1, index + 1, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        commodityViewHolder.binding.priceText.setText(span);

        // The original price gets the symbol but no size spans.
        commodityViewHolder.binding.originalPriceText.setText(TextUtils.concat(currencySymbol, commodityResp.getOriginalPrice()));

        commodityViewHolder.binding.storeNameText.setText(commodityResp.getStoreName());

        commodityViewHolder.binding.getRoot().setOnClickListener(v -> this.onItemClick(commodityViewHolder, position, commodityResp, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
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
                // Any type other than the three state types is a commodity position.
                viewHolder = new InStoreCommodityViewHolder(RecyclerItemMallListInStoreOffersBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        return viewHolder;
    }

    @Override
    public void refresh(List<MallListCommodityResp> models) {
        this.hasMore = false;
        // Counted before clearing, so the single state row of an empty list is removed too.
        // appendData then inserts either the new rows or the state row again.
        final int itemCount = getItemCount();
        if (!this.items.isEmpty()) this.items.clear();
        if (itemCount > 0) this.notifyItemRangeRemoved(0, itemCount);
        this.appendData(models);
    }

    @Override
    public void refreshText(TextSiteConfigResp textConfig) {
        this.noResultsText = null == textConfig ? context.getString(StringIds.noFoundRelatedCommodity) : textConfig.getTextNoFoundRelatedCommodityAndChangeKeywordToTry();
        this.soSorryText = null == textConfig ? context.getString(StringIds.soSorry) : textConfig.getTextSoSorry();
        // consumeText is the prefix of the sale count line.
        this.consumeText = null == textConfig ? context.getString(StringIds.consume) : textConfig.getTextConsume();

        final int itemCount = getItemCount();
        // Rebinds all rows so that texts already on screen pick up the new values.
        if (itemCount > 0) this.notifyItemRangeChanged(0, itemCount);
    }

    public void setOnClickItemListener(CodedResultListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

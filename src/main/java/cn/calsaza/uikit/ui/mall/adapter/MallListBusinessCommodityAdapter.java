/*
 * Shows up to three commodities of one store in a grid, each with a cover sized to a third of the
 * window width, a title, a price and an in-store tag. refresh removes every current item, and
 * appendList then adds only as many as keep the total at three, so a refresh shows the first three
 * of the new list. The currency symbol is read once at construction, and the tag text first at
 * construction; refreshText replaces the tag text and rebinds every row. Taps go to the
 * CodedResultListener with the item index, code 0 and the commodity.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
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
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.MallListStoreCommodityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.mall.MallResources;

import app.search.realm.CurrencyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MallListBusinessCommodityAdapter extends RecyclerView.Adapter<MallListBusinessCommodityAdapter.CommodityViewHolder> implements ListRefreshable<MallListStoreCommodityResp> {

    private final List<MallListStoreCommodityResp> items = new ArrayList<>();
    private final Context context;
    /**
     * Fixed at construction, so this adapter does not pick up a later change of currency.
     */
    private final String symbol;
    private final int itemWidth;
    private final int itemHeight;
    private CodedResultListener<MallListStoreCommodityResp> clickListener;

    private String daoDianText;

    public MallListBusinessCommodityAdapter(Context context) {
        this.context = context;
        // The window width minus 54dp, split three ways. For example, if windowWidth is 1080 and
        // 54dp comes to 162 pixels, each item is 306 pixels wide and 306 high.
        itemWidth = (int) ((BaseActivity.windowWidth - DensityUtil.dpToPx(context, 54.0f)) / 3.0f);
        // Covers are square. When the computed width is zero or less, the height falls back to
        // 107dp.
        itemHeight = itemWidth <= 0 ? DensityUtil.dpToPx(context, 107.0f) : itemWidth;

        final CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        // Without a stored currency, the ¥ sign is used.
        symbol = currencyInfo == null ? "\u00a5" : currencyInfo.getSymbol();

        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void updateExposure(Map<MallListStoreCommodityResp, Boolean> exposureMap) {
        // 不需要实现
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendList(List<MallListStoreCommodityResp> list) {

        if (list == null || list.isEmpty()) {
            return;
        }

        // 每个商家最多展示3个商品
        final int count = 3 - items.size();
        // count is the room left under three. With one item held and five offered, two are added;
        // with three held, nothing is added and no change is sent.
        if (count > 0) {
            final List<MallListStoreCommodityResp> data = list.stream().limit(count).collect(Collectors.toList());
            final int position = items.size();
            items.addAll(data);
            notifyItemRangeInserted(position, data.size());
        }

    }

    @Override
    public void onBindViewHolder(@NonNull CommodityViewHolder holder, int position) {

        final MallListStoreCommodityResp resp = items.get(position);

        if (resp == null) {
            return;
        }

        // The cover is requested at the computed item size, with rounded corners and a
        // placeholder.
        ImageLoader.loadStringSizedRaw(context, resp.getCommodityCover(), itemHeight, itemWidth,
                5.0f, RoundedCornersTransformation.CornerType.ALL,
                22,
                MallResources.DrawableRes2.PLACEHOLDER, holder.coverImage);

        holder.titleText.setText(resp.getTitle());
        // The symbol is drawn at 0.6471 and the digits after the price's first '.' at 0.7059 of the text
        // size. For "¥12.50", "¥" and "50" are smaller and "12." stays full size.
        final String amountText = symbol + resp.getPrice();
        final SpannableString spannableString = new SpannableString(amountText);
        spannableString.setSpan(new RelativeSizeSpan(0.6471f), 0, symbol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // When no '.' follows the symbol, only the symbol is shrunk.
        if (amountText.indexOf(".", symbol.length()) >= 0) {
            final int index = amountText.indexOf(".", symbol.length());
            spannableString.setSpan(new RelativeSizeSpan(0.7059f), index + 1, amountText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.priceText.setText(spannableString);
        holder.tagText.setText(daoDianText);
        // The tag text is always set, but it is shown only for commodities that are in store.
        holder.tagText.setVisibility(resp.isInStore() ? View.VISIBLE : View.GONE);
        // Captures the position from bind time as the reported index.
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, position, resp, v));

    }

    @NonNull
    @Override
    public CommodityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(context).inflate(MallResources.LayoutIds.COMMODITY_ITEM_LAYOUT, parent, false);
        return new CommodityViewHolder(v);
    }

    @Override
    public void refresh(List<MallListStoreCommodityResp> items) {

        // Counted before clearing so the removal notice covers every old item.
        final int length = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (length > 0) {
            notifyItemRangeRemoved(0, length);
        }
        appendList(items);

    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {

        // Falls back to the local string when no site config is given.
        daoDianText = resp == null ?
                context.getString(MallResources.StringIds.DAO_DIAN) : resp.getTextDaoDian();

        final int length = getItemCount();
        if (length > 0) {
            notifyItemRangeChanged(0, length);
        }

    }

    /**
     * Looks up its four views once, so binds avoid repeated findViewById calls.
     */
    static class CommodityViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final ImageView coverImage;
        private final TextView tagText;
        private final TextView titleText;
        private final TextView priceText;

        public CommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.coverImage = itemView.findViewById(MallResources.ViewIds.COVER_IMAGE);
            this.tagText = itemView.findViewById(MallResources.ViewIds.TAG_TEXT);
            this.titleText = itemView.findViewById(MallResources.ViewIds.TITLE_TEXT);
            this.priceText = itemView.findViewById(MallResources.ViewIds.PRICE_TEXT);
        }
    }

    private void onItemClicked(CommodityViewHolder holder, int index, MallListStoreCommodityResp resp, View v) {
        // Rapid repeat taps are dropped.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }

        if (this.clickListener != null) {
            // This adapter always sends code 0; the store adapter reports TYPE_COMMODITY in its
            // place.
            this.clickListener.onResult(index, 0, resp);
        }
    }

    public void setOnClickItemListener(CodedResultListener<MallListStoreCommodityResp> clickListener) {
        this.clickListener = clickListener;
    }

}

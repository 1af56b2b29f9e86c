/*
 * Shows a list of commodity cards, or a single no-data row while the list is empty, and reports a
 * tap on a card as its position and URL. The display strings and the currency symbol and short
 * name are read once in the constructor. Only the no-data text can be replaced later, through
 * refreshText. refresh clears the list and announces the removal, then hands the new data to
 * addItems. addItems either appends and announces the inserted range, or, for an empty list,
 * announces the placeholder row again. While the list is non-empty every position is its own view
 * type, so onCreateViewHolder builds a card holder for any type except -1.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TuanCommodityItemResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;

import callback2.CodedResultListener;
import app.search.realm.CurrencyInfo;
import res.AppResources.DrawableRes2;
import res.AppResources.LayoutIds;
import res.AppResources.StringRes2;
import res.AppResources.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeETuanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListRefreshable<TuanCommodityItemResp> {

    private final Context context;
    private final List<TuanCommodityItemResp> items = new ArrayList<>();
    /**
     * Receives card taps; it may stay null, and then taps are ignored.
     */
    private CodedResultListener<String> onClickItemListener;
    private final String saleFormat;
    private final String priceLabel;
    private final String youHuiFormat;
    private final String symbol;
    private final String shortName;
    /**
     * Not final because refreshText replaces it with the site-configured text.
     */
    private String noDataText;

    public HomeETuanAdapter(Context context) {
        this.context = context;
        noDataText = context.getString(StringRes2.no_data);
        saleFormat = context.getString(StringRes2.sale_count_format);
        priceLabel = context.getString(StringRes2.market_price);
        youHuiFormat = context.getString(StringRes2.discount_format);
        // Currency is read only here, so symbol and shortName keep their construction-time values
        // for the adapter's lifetime; with no stored currency they fall back to ¥ and 元.
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        symbol = currency == null ? "¥" : currency.getSymbol();
        shortName = currency == null ? "元" : currency.getShortName();
    }

    public void addItems(List<TuanCommodityItemResp> items) {
        if (items == null || items.isEmpty()) {
            // show the empty placeholder row
            if (this.items.isEmpty()) {
                // refresh has just announced the removal of every row, including the old
                // placeholder, so the placeholder is announced again at position 0 to match
                // getItemCount returning 1.
                notifyItemInserted(0);
            }
            return;
        }
        this.items.addAll(items);
        // The new range starts at the old size: with 3 rows and 5 added, the list grows to 8 and
        // rows 3 to 7 are announced.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void refresh(List<TuanCommodityItemResp> listData) {
        // The count is taken before clearing and includes the placeholder row, so an empty list
        // still removes one row here.
        int itemCount = getItemCount();
        if (!this.items.isEmpty())
            this.items.clear();
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addItems(listData);
    }

    @Override
    public void updateExposure(Map<TuanCommodityItemResp, Boolean> exposureMap) {

    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the placeholder that onBindViewHolder fills with
        // the no-data text.
        return items.isEmpty() ? 1 : items.size();
    }

    // -1 marks the empty placeholder
    @Override
    public int getItemViewType(int position) {
        return items.isEmpty() ? -1 : position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (-1 == getItemViewType(position)) {
            NoDataHolder noDataHolder = (NoDataHolder) holder;
            noDataHolder.textView.setText(noDataText);
        } else {
            CommodityViewHolder viewHolder = (CommodityViewHolder) holder;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
            // The first card keeps a zero top margin and every later card is pulled up by 12dp so
            // it overlaps the card above; the margin is set on each bind because holders are
            // reused.
            layoutParams.topMargin = DensityUtil.dp2px(context, position == 0 ? 0.0F : -12.0F);
            viewHolder.itemView.setLayoutParams(layoutParams);
            TuanCommodityItemResp itemBean = items.get(position);
            if (itemBean == null)
                return;
            viewHolder.distanceView.setText(itemBean.getDistance());
            viewHolder.distanceView.setVisibility(TextUtils.isEmpty(itemBean.getDistance()) ? View.GONE : View.VISIBLE);
            ImageLoader.loadStringSigned(context, itemBean.getCover(), 14.0F, RoundedCornersTransformation.CornerType.TOP,
                    22, DrawableRes2.image_placeholder, viewHolder.logoView);
            viewHolder.titleView.setText(itemBean.getTitle());
            viewHolder.subTitleView.setText(itemBean.getSubTitle());
            // TextView.append switches the text to an editable buffer, so from the second bind on,
            // the old price is still there; it must be cleared before appending or the strings
            // would pile up.
            if (viewHolder.marketPriceView.getEditableText() != null) {
                viewHolder.marketPriceView.getEditableText().clear();
            }
            // With the label Market price, symbol ¥ and market price 99, this reads Market
            // price：¥99, drawn struck through by the holder's paint flags.
            viewHolder.marketPriceView.append(priceLabel + "：" + symbol + itemBean.getMarketPrice());
            if (viewHolder.pinPriceView.getEditableText() != null) {
                viewHolder.pinPriceView.getEditableText().clear();
            }
            // A positive pin price value means the pin price is shown; zero or less falls back to
            // getPrice, and both are prefixed with the currency symbol.
            if (itemBean.getPinPriceValue() > 0) {
                viewHolder.pinPriceView.append(symbol + itemBean.getPinPrice());
            } else {
                viewHolder.pinPriceView.append(symbol + itemBean.getPrice());
            }
            // The discount line is hidden if either the item's discount or the format string is
            // empty; otherwise the format gets the discount and the currency short name, such as 5
            // and 元.
            if (TextUtils.isEmpty(itemBean.getYouHuiValue()) || TextUtils.isEmpty(youHuiFormat)) {
                viewHolder.youHuiView.setVisibility(View.GONE);
            } else {
                viewHolder.youHuiView.setText(String.format(youHuiFormat, itemBean.getYouHuiValue(), shortName));
                viewHolder.youHuiView.setVisibility(View.VISIBLE);
            }
            viewHolder.saleView.setText(String.format(saleFormat, itemBean.getSale()));
            // The position is captured at bind time and handed to the listener as the index.
            viewHolder.itemView.setOnClickListener(view -> onItemClick(viewHolder, position, itemBean, view));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns -1 only while the list is empty; every other type is a row
        // position and gets a card.
        if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.item_no_data, parent, false);
            return new NoDataHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(LayoutIds.item_home_tuan_commodity, parent, false);
        return new CommodityViewHolder(view);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfig) {
        noDataText = siteConfig.getTextNoData();
        // Rebinds every row, including the placeholder, so the new no-data text appears at once.
        notifyItemRangeChanged(0, getItemCount());
    }

    private void onItemClick(CommodityViewHolder holder, int index, TuanCommodityItemResp item, View view) {
        // Quick repeat taps on the same card are dropped before the listener sees them.
        if (CommonUtil.isFastDoubleClick(holder.itemView))
            return;
        if (onClickItemListener != null) {
            // The listener gets the bound index, a code of 0 and the item's URL.
            onClickItemListener.onResult(index, 0, item.getUrl());
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        onClickItemListener = listener;
    }

    static class CommodityViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final ImageView logoView;
        private final TextView distanceView;
        private final TextView titleView;
        private final TextView subTitleView;
        private final TextView pinPriceView;
        private final TextView youHuiView;
        private final TextView marketPriceView;
        private final TextView saleView;

        CommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            logoView = itemView.findViewById(ViewIds.iv_cover);
            distanceView = itemView.findViewById(ViewIds.tv_distance);
            titleView = itemView.findViewById(ViewIds.tv_title);
            subTitleView = itemView.findViewById(ViewIds.tv_sub_title);
            pinPriceView = itemView.findViewById(ViewIds.tv_pin_price);
            youHuiView = itemView.findViewById(ViewIds.tv_discount);
            marketPriceView = itemView.findViewById(ViewIds.tv_market_price);
            // Strike-through is set once per holder, since every bind writes the market price into
            // this view.
            marketPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            saleView = itemView.findViewById(ViewIds.tv_sale);
        }
    }
}

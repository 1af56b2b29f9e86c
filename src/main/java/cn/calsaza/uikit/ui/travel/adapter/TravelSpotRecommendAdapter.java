/*
 * Fills a RecyclerView from a list of entries, with one row each for cover, video mark, title,
 * optional flag label, price and address, or a single empty-state row when the list is empty.
 * addItems grows the list and refresh swaps it out. A tap reports the row's position and url to
 * the listener given to setOnClickItemListener, and refreshText replaces the no-data and unit
 * wording and rebinds all rows.
 */
package cn.calsaza.uikit.ui.travel.adapter;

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

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TravelHotRecommendInfoResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.travel.TravelResources;

import app.search.realm.CurrencyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TravelSpotRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListRefreshable<TravelHotRecommendInfoResp> {

    private final List<TravelHotRecommendInfoResp> items = new ArrayList<>();
    private final Context context;
    private final String currencySymbol;
    private String noDataText;
    private String qiText;
    /**
     * Null until setOnClickItemListener is called, and while null, taps do nothing.
     */
    private CodedResultListener<String> clickListener;

    public TravelSpotRecommendAdapter(Context context) {
        this.context = context;
        noDataText = context.getString(TravelResources.StringResources.text_no_data);
        qiText = context.getString(TravelResources.StringResources.text_qi);
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        // Fixed at construction: the fallback "¥" applies when getCurrency returns null, and later
        // currency changes are not picked up by this instance.
        currencySymbol = currency == null ? "¥" : currency.getSymbol();
    }

    @Override
    public int getItemCount() {
        // With no entries the adapter still claims one row for the placeholder, so it never
        // reports 0.
        return items.isEmpty() ? 1 : items.size();
    }

    // -1 marks the single empty-state row
    @Override
    public int getItemViewType(int i) {
        // Entry rows get their position as view type, for example type 2 for row 2, and
        // onCreateViewHolder inflates the product layout for anything but -1.
        return items.isEmpty() ? -1 : i;
    }

    /**
     * Appends the given entries and announces the added positions. For null or empty input nothing
     * is added; when the adapter also holds no entries, only an insert at position 0 for the
     * placeholder is announced, which restores it after refresh has removed all rows.
     */
    public void addItems(List<TravelHotRecommendInfoResp> items) {
        if (items == null || items.isEmpty()) {
            if (this.items.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }
        this.items.addAll(items);
        // The range starts after the existing entries: holding 4 and adding 3 gives 7 entries and
        // an insert of 3 rows at position 4.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (-1 == getItemViewType(position)) {
            ((NoDataHolder) holder).textView.setText(noDataText);
            return;
        }

        TravelHotRecommendInfoResp item = items.get(position);
        // A null entry leaves the row as inflated, with no text and no click handling.
        if (item == null) {
            return;
        }
        SpotViewHolder viewHolder = (SpotViewHolder) holder;

        if (TextUtils.isEmpty(item.getVideo())) {
            viewHolder.videoIcon.setVisibility(View.GONE);
        } else {
            viewHolder.videoIcon.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadStringSigned(context, item.getCover(), 6f, RoundedCornersTransformation.CornerType.ALL,
                22, TravelResources.Drawable2.img_placeholder, viewHolder.coverImage);

        viewHolder.titleText.setText(item.getTitle());

        // The label appears only for a non-empty flag name and is hidden otherwise, so a label
        // from an earlier bind does not linger.
        if (!TextUtils.isEmpty(item.getFlagName())) {
            viewHolder.typeLabel.setText(item.getFlagName());
            viewHolder.typeLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.typeLabel.setVisibility(View.GONE);
        }

        // Currency symbol and unit come from the adapter, so they are the same on every row.
        viewHolder.bindPrice(item.getPrice(), currencySymbol, qiText);
        viewHolder.addressText.setText(item.getAddress());
        // Position and entry are captured at bind time and passed on by onItemClick.
        viewHolder.root.setOnClickListener(view -> onItemClick(viewHolder, position, item, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(TravelResources.Layout2.item_no_data, parent, false);
            return new NoDataHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(TravelResources.Layout2.item_travel_product, parent, false);
        return new SpotViewHolder(view);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp response) {
        this.qiText = response.getTextQi();
        this.noDataText = response.getTextNoData();
        // Rebinds all rows, the placeholder among them, so the new wording replaces what is
        // already displayed.
        int count = getItemCount();
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }

    @Override
    public void refresh(List<TravelHotRecommendInfoResp> newItems) {
        // Read before the list is cleared, since an empty list counts as 1: with 6 entries, rows 0
        // to 5 are removed, and with no entries, the placeholder row is removed.
        int oldCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldCount > 0) {
            notifyItemRangeRemoved(0, oldCount);
        }
        // Puts the new entries in from position 0, or brings back the placeholder when newItems is
        // null or empty.
        addItems(newItems);
    }

    @Override
    public void updateExposure(Map<TravelHotRecommendInfoResp, Boolean> exposureMap) {

    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    private void onItemClick(SpotViewHolder viewHolder, int position,
                             TravelHotRecommendInfoResp item, View view) {
        // Repeated taps flagged by CommonUtil.isFastDoubleClick on the row view are skipped; the
        // listener gets the position, 0 and the entry's url.
        if (CommonUtil.isFastDoubleClick(viewHolder.root)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onResult(position, 0, item.getUrl());
        }
    }

    static class SpotViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final ImageView coverImage;
        private final ImageView videoIcon;
        private final TextView titleText;
        private final TextView typeLabel;
        private final TextView priceText;
        private final TextView symbolText;
        private final TextView unitText;
        private final TextView addressText;

        SpotViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            coverImage = itemView.findViewById(TravelResources.Id.iv_cover);
            videoIcon = itemView.findViewById(TravelResources.Id.iv_video);
            titleText = itemView.findViewById(TravelResources.Id.tv_title);
            typeLabel = itemView.findViewById(TravelResources.Id.tv_type);
            priceText = itemView.findViewById(TravelResources.Id.tv_price);
            symbolText = itemView.findViewById(TravelResources.Id.tv_currency_symbol);
            unitText = itemView.findViewById(TravelResources.Id.tv_unit);
            addressText = itemView.findViewById(TravelResources.Id.tv_address);
        }

        /**
         * Sets the three price texts and makes each visible on every bind.
         */
        void bindPrice(String price, String currencySymbol, String unit) {
            priceText.setText(price);
            symbolText.setText(currencySymbol);
            unitText.setText(unit);
            priceText.setVisibility(View.VISIBLE);
            symbolText.setVisibility(View.VISIBLE);
            unitText.setVisibility(View.VISIBLE);
        }
    }
}

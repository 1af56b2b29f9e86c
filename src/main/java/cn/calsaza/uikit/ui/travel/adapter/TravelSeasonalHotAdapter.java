/*
 * Shows seasonal hot travel items in a RecyclerView, or a single no-data row while the list is
 * empty. Each item row shows a cover, a video badge when the item has a video, its title, and a
 * price with currency symbol and unit text. View type -1 marks the empty state, and both holder
 * creation and binding use it to pick the row kind. Labels come from resources at construction and
 * can be replaced by refreshText. Taps send the position, code 0 and the item's URL to a
 * CodedResultListener.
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

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TravelHotRecommendInfoResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.travel.TravelResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;
import app.search.realm.CurrencyInfo;

public class TravelSeasonalHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListRefreshable<TravelHotRecommendInfoResp> {

    private final Context context;
    private CodedResultListener<String> itemClickListener;
    private final List<TravelHotRecommendInfoResp> hotItems = new ArrayList<>();

    private String emptyText;
    /**
     * Read once from preferences. It falls back to ¥ when no currency is stored, and refreshText
     * never changes it.
     */
    private final String currencySymbol;
    private String unitText;

    public TravelSeasonalHotAdapter(Context context) {
        this.context = context;
        this.emptyText = context.getString(TravelResources.StringResources.no_data);
        this.unitText = context.getString(TravelResources.StringResources.text_qi);
        final CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        currencySymbol = currencyInfo == null ? "¥" : currencyInfo.getSymbol();
    }

    @Override
    public int getItemCount() {
        // Never 0, because an empty list still counts one row for the no-data view.
        return hotItems.isEmpty() ? 1 : hotItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For a non-empty list the position itself is the view type, so holders are reused only
        // for the same position. -1 marks the placeholder.
        return hotItems.isEmpty() ? -1 : position;
    }

    /**
     * Empty input on an empty list announces the placeholder row as inserted. Empty input on a
     * non-empty list does nothing.
     */
    public void addItems(List<TravelHotRecommendInfoResp> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            if (hotItems.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }

        hotItems.addAll(dataList);
        // The insert starts at the old size. For example, 6 items plus 4 new ones gives start 6
        // and count 4.
        notifyItemRangeInserted(hotItems.size() - dataList.size(), dataList.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // For the placeholder row only the text is set, from the current emptyText.
        if (-1 == getItemViewType(position)) {
            ((NoDataHolder) holder).textView.setText(emptyText);
            return;
        }

        final TravelHotRecommendInfoResp data = hotItems.get(position);
        if (data == null) {
            return;
        }

        HotItemViewHolder hotItemViewHolder = (HotItemViewHolder) holder;

        // The video badge shows for any non-empty video value and is hidden for null or empty.
        if (TextUtils.isEmpty(data.getVideo())) {
            hotItemViewHolder.videoIcon.setVisibility(View.GONE);
        } else {
            hotItemViewHolder.videoIcon.setVisibility(View.VISIBLE);
        }

        // CornerType.TOP rounds only the top corners. The placeholder drawable and target view are
        // passed to ImageLoader with the cover URL.
        ImageLoader.loadStringSizedScaled(context, data.getCover(), 162.0F, 110.0F,
                6.0F, RoundedCornersTransformation.CornerType.TOP, 22,
                TravelResources.Drawable2.image_placeholder, hotItemViewHolder.coverView);

        hotItemViewHolder.titleView.setText(data.getTitle());

        // Uses the current unitText, so rows rebound after refreshText show the new unit.
        hotItemViewHolder.bindPrice(data.getPrice(), currencySymbol, unitText);

        hotItemViewHolder.rootView.setOnClickListener(view -> onItemClicked(hotItemViewHolder, position, data, view));
    }

    private void onItemClicked(HotItemViewHolder holder, int position, TravelHotRecommendInfoResp data, View view) {
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }
        if (itemClickListener != null) {
            // The result code is always 0, and the item's URL is the payload.
            itemClickListener.onResult(position, 0, data.getUrl());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type -1 gets the no-data holder, and every other type gets a hot item row.
        if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(TravelResources.Layout2.item_no_data, parent, false);
            return new NoDataHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(TravelResources.Layout2.item_travel_seasonal_hot, parent, false);
        return new HotItemViewHolder(view);
    }

    @Override
    public void refresh(List<TravelHotRecommendInfoResp> list) {
        // The count includes the placeholder, so an empty adapter reports 1 and that row is
        // removed before re-adding. For example, 3 items refreshed with 2 removes start 0, count
        // 3, then inserts start 0, count 2.
        final int orgSize = getItemCount();
        if (!hotItems.isEmpty()) {
            hotItems.clear();
        }
        if (orgSize > 0) {
            notifyItemRangeRemoved(0, orgSize);
        }
        addItems(list);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {
        // Only the empty text and the unit label are replaced. The currency symbol keeps its
        // construction value.
        this.emptyText = resp.getTextNoData();
        this.unitText = resp.getTextQi();

        final int count = getItemCount();
        if (count > 0) {
            // Every row is rebound, placeholder included, so the new labels appear at once.
            notifyItemRangeChanged(0, count);
        }
    }

    @Override
    public void updateExposure(Map<TravelHotRecommendInfoResp, Boolean> exposureMap) {
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holds one hot item row. The root view is kept as the click target.
     */
    static class HotItemViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final ImageView coverView;
        private final ImageView videoIcon;
        private final TextView titleView;

        private final TextView priceView;
        private final TextView symbolView;
        private final TextView unitView;

        HotItemViewHolder(@NonNull View itemView) {
            super(itemView);

            this.rootView = itemView;
            this.coverView = itemView.findViewById(TravelResources.Id.iv_cover);
            this.videoIcon = itemView.findViewById(TravelResources.Id.iv_video);
            this.titleView = itemView.findViewById(TravelResources.Id.tv_title);
            this.priceView = itemView.findViewById(TravelResources.Id.tv_price);
            this.symbolView = itemView.findViewById(TravelResources.Id.tv_symbol);
            this.unitView = itemView.findViewById(TravelResources.Id.tv_unit);

        }

        // 价格、货币符号与单位
        void bindPrice(String priceStr, String symbolStr, String unitStr) {
            // All three texts are set and all three views are forced visible on every bind.
            priceView.setText(priceStr);
            symbolView.setText(symbolStr);
            unitView.setText(unitStr);

            priceView.setVisibility(View.VISIBLE);
            symbolView.setVisibility(View.VISIBLE);
            unitView.setVisibility(View.VISIBLE);
        }

    }
}

/*
 * Lists popular home services in a RecyclerView and shows a single no-data row whenever the list
 * is empty. The constructor fixes the currency symbol and loads the label texts through
 * refreshText, which falls back to string resources when no site config is given and rebinds every
 * row. Each service row shows a cover, title, price with symbol, and a tag whose text depends on
 * the service type. Tapping a row passes its position and URL to the click listener. Data arrives
 * through refresh, which removes all rows, placeholder included, and then appends.
 */
package cn.calsaza.uikit.ui.homemaking.adapter;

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
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.HomeMakingServiceResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.homemaking.HomeMakingResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.search.realm.CurrencyInfo;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

/**
 * 到家，人气服务
 */
public class HomeMakingHotServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<HomeMakingServiceResp> {

    private final List<HomeMakingServiceResp> items = new ArrayList<>();
    private final Context context;
    /**
     * Read once in the constructor, so a later currency change is not picked up by an existing
     * adapter.
     */
    private final String currencySymbol;
    private String emptyText;
    private String freeReservationText;
    private String reservationFeeText;
    private String realPriceText;
    /**
     * Null until set, so clicks before that do nothing beyond the double-click check.
     */
    private CodedResultListener<String> clickListener;


    public HomeMakingHotServiceAdapter(Context context) {
        // Must be assigned before refreshText runs, since the fallback texts are read through this
        // context.
        this.context = context;
        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        // 如果获取不到货币信息，设置为人民币
        this.currencySymbol = currencyInfo == null ? "¥" : currencyInfo.getSymbol();
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    private void onItemClicked(HotServiceViewHolder viewHolder, int position, HomeMakingServiceResp service, View v) {
        if (CommonUtil.isFastDoubleClick(viewHolder.root)) return;
        if (clickListener != null) {
            // Passes the position as the first argument, a fixed code of 0, and the service URL as
            // the payload.
            clickListener.onResult(position, 0, service.getUrl());
        }
    }

    /**
     * Never below 1, which is why refresh always has at least one row to report removed.
     */
    @Override
    public int getItemCount() {
        // 没有数据时显示空页面
        return items.isEmpty() ? 1 : items.size();
    }

    /**
     * Each service row gets its own position as view type, so a holder is only reused at that same
     * position. The value -1 is kept for the placeholder and never collides with a position.
     */
    @Override
    public int getItemViewType(int position) {
        // 没有数据时显示空页面，否则显示对应位置的条目
        return items.isEmpty() ? -1 : position;
    }

    public void appendItems(List<HomeMakingServiceResp> newItems) {
        // Inside refresh the placeholder was already reported removed, so with no new items it is
        // reported inserted again at 0 to bring the count back to 1.
        if (newItems == null || newItems.isEmpty()) {
            // 如果当前没有条目，需要显示无数据条目
            if (items.isEmpty()) notifyItemInserted(0);
            return;
        }
        items.addAll(newItems);
        // The start index is the old size. After refresh this is 0, so 4 new items are reported as
        // positions 0 to 3.
        notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The placeholder row only needs the current empty text.
        if (-1 == viewType) {
            ((NoDataHolder) holder).textView.setText(emptyText);
            return;
        }

        // Null entries are skipped.
        final HomeMakingServiceResp service = items.get(position);
        if (service == null) return;

        final HotServiceViewHolder viewHolder = (HotServiceViewHolder) holder;
        ImageLoader.loadStringSizedScaled(context, service.getCover(),
                130, 130,
                10,
                RoundedCornersTransformation.CornerType.ALL,
                22,
                HomeMakingResource.Drawable2.G7, viewHolder.cover);
        viewHolder.title.setText(service.getTitle());
        viewHolder.setPrices(service.getPrice(), currencySymbol);

        // 获取类型对应的标签文本
        String tagText;
        // Type 0 maps to the free-reservation text, 1 to the reservation-fee text and 2 to the
        // real-price text; any other type gets an empty string.
        if (service.getType() == 0) {
            tagText = freeReservationText;
        } else if (service.getType() == 1) {
            tagText = reservationFeeText;
        } else if (service.getType() == 2) {
            tagText = realPriceText;
        } else {
            // 默认不进行处理
            tagText = "";
        }

        // 没有标识文字，隐藏标识
        if (TextUtils.isEmpty(tagText)) {
            // Also reached when the matching config text is empty, so a blank config string hides
            // the tag just as an unknown type does.
            viewHolder.tag.setVisibility(View.GONE);
        } else {
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setText(tagText);
        }
        viewHolder.root.setOnClickListener(v -> {
            onItemClicked(viewHolder, position, service, v);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 没有数据时显示空页面
        if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(HomeMakingResource.Layout2.Yb, parent, false);
            return new NoDataHolder(view);
        }
        // Any view type other than -1 is treated as a service row, whatever position it carries.
        View itemView = LayoutInflater.from(context).inflate(HomeMakingResource.Layout2.k7, parent, false);
        return new HotServiceViewHolder(itemView);
    }

    @Override
    public void refresh(List<HomeMakingServiceResp> items) {
        // The count includes the placeholder, so an empty adapter still reports one row removed;
        // appendItems then re-adds either the placeholder or the new rows from 0. Example: 3 rows
        // replaced by none gives removal of positions 0 to 2, then an insert at 0, leaving 1 row.
        int previousSize = getItemCount();
        if (!this.items.isEmpty()) this.items.clear();
        if (previousSize > 0) notifyItemRangeRemoved(0, previousSize);
        appendItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {
        // 空数据提示文字
        this.emptyText = siteConfigResp == null ? context.getString(
                HomeMakingResource.StringRes2.Lg
        ) : siteConfigResp.getTextNoData();

        // 免费预约
        this.freeReservationText = siteConfigResp == null ? context.getString(
                HomeMakingResource.StringRes2.C8
        ) :
                siteConfigResp.getTextFreeReservation();
        // 实付价格
        this.realPriceText = siteConfigResp == null ? context.getString(
                HomeMakingResource.StringRes2.Nl
        ) :
                siteConfigResp.getTextRealPrice();
        // 预约费
        this.reservationFeeText = siteConfigResp == null ? context.getString(
                HomeMakingResource.StringRes2.wn
        ) :
                siteConfigResp.getTextReservationFee();

        // Rebinds every current row, placeholder included, so new texts appear without reloading
        // data.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    @Override
    public void updateExposure(Map<HomeMakingServiceResp, Boolean> exposureResult) {
    }

    static class HotServiceViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final ImageView cover;
        private final TextView title;
        private final TextView tag;
        private final TextView price;
        private final TextView realPrice;

        HotServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            this.cover = itemView.findViewById(HomeMakingResource.Id.m7);
            this.title = itemView.findViewById(HomeMakingResource.Id.ux);
            this.tag = itemView.findViewById(HomeMakingResource.Id.qo);
            this.price = itemView.findViewById(HomeMakingResource.Id.Yt);
            this.realPrice = itemView.findViewById(HomeMakingResource.Id.Ep);
        }

        /**
         * The price text goes into the price view and the currency symbol into the view held as
         * realPrice, and both are made visible on every bind.
         */
        void setPrices(String priceText, String priceSymbol) {
            price.setText(priceText);
            realPrice.setText(priceSymbol);
            price.setVisibility(View.VISIBLE);
            realPrice.setVisibility(View.VISIBLE);
        }
    }

}

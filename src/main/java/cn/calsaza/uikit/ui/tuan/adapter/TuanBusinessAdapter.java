/*
 * Binds business entries to RecyclerView rows, each showing a cover, name, rating or no-rating
 * label, address, distance, a count text and, when priced, the first voucher's prices. When the
 * list is empty, the adapter reports one placeholder row of view type -1, which a NoDataHolder
 * fills with the no-data text. refresh clears the list and reports the removal, then delegates to
 * appendBusinesses, which inserts either new rows or the placeholder. refreshText swaps the
 * display strings from a site config and rebinds every row. Row taps send the business URL to the
 * listener.
 */
package cn.calsaza.uikit.ui.tuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TuanBusinessResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.tuan.TuanResourceIds;
import cn.calsaza.uikit.ui.widget.HNRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class TuanBusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<TuanBusinessResp> {

    private final List<TuanBusinessResp> businesses = new ArrayList<>();

    private final Context context;

    /**
     * The display strings are loaded from resources in the constructor; refreshText can later
     * replace countFormat, ticketText and noDataText, while priceFormat stays fixed.
     */
    private String countFormat;

    private String ticketText;

    private String noDataText;

    private final String priceFormat;

    public TuanBusinessAdapter(Context context) {
        this.context = context;

        this.countFormat = context.getString(TuanResourceIds.StringRes2.Ls);
        this.ticketText = context.getString(TuanResourceIds.StringRes2.ur);
        this.priceFormat = context.getString(TuanResourceIds.StringRes2.fv);
        this.noDataText = context.getString(TuanResourceIds.StringRes2.Lg);
    }

    static class BusinessViewHolder extends RecyclerView.ViewHolder {

        private final View root;

        private final ImageView coverView;

        private final TextView nameView;

        private final HNRatingBar ratingBar;

        private final TextView noRatingView;

        private final TextView tuanCountView;

        private final TextView ticketLabelView;

        private final TextView ticketPriceView;

        private final FrameLayout voucherLayout;

        private final TextView addressView;

        private final TextView distanceView;

        BusinessViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            this.coverView = itemView.findViewById(TuanResourceIds.ViewIds.F6);
            this.nameView = itemView.findViewById(TuanResourceIds.ViewIds.Ko);
            this.ratingBar = itemView.findViewById(TuanResourceIds.ViewIds.gi);
            this.noRatingView = itemView.findViewById(TuanResourceIds.ViewIds.jt);
            this.tuanCountView = itemView.findViewById(TuanResourceIds.ViewIds.Ux);
            this.ticketLabelView = itemView.findViewById(TuanResourceIds.ViewIds.Bx);
            this.ticketPriceView = itemView.findViewById(TuanResourceIds.ViewIds.Cx);
            this.voucherLayout = itemView.findViewById(TuanResourceIds.ViewIds.Ie);
            this.addressView = itemView.findViewById(TuanResourceIds.ViewIds.Tn);
            this.distanceView = itemView.findViewById(TuanResourceIds.ViewIds.eq);
        }
    }

    private void onBusinessClick(BusinessViewHolder viewHolder, int position, TuanBusinessResp resp, View v) {
        if (CommonUtil.isFastDoubleClick(viewHolder.root)) {
            return;
        }
        if (this.onItemClickListener != null) {
            this.onItemClickListener.onResult(position, 0, resp.getUrl());
        }
    }

    /**
     * An empty list still yields one row, the placeholder, so the count is never 0.
     */
    @Override
    public int getItemCount() {
        return businesses.isEmpty() ? 1 : businesses.size();
    }

    /**
     * Otherwise the position itself is returned as the type, and onCreateViewHolder treats every
     * type other than -1 the same way.
     */
    @Override
    public int getItemViewType(int position) {
        // -1 marks the empty-list placeholder row
        return businesses.isEmpty() ? -1 : position;
    }

    /**
     * 追加商家列表并通知列表更新
     *
     * @param newBusinesses 新的商家列表
     */
    public void appendBusinesses(List<TuanBusinessResp> newBusinesses) {
        // New items go after the existing ones: with 4 rows and 3 new items, the insert range
        // starts at 7 - 3 = 4 with a count of 3. If nothing is added and the list is still empty,
        // inserting row 0 brings back the placeholder that refresh removed.
        if (newBusinesses != null && !newBusinesses.isEmpty()) {
            this.businesses.addAll(newBusinesses);
            notifyItemRangeInserted(this.businesses.size() - newBusinesses.size(), newBusinesses.size());
        } else if (this.businesses.isEmpty()) {
            notifyItemInserted(0);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The placeholder check must come first, because businesses.get(position) would fail on an
        // empty list.
        if (-1 == getItemViewType(position)) {
            ((NoDataHolder) holder).textView.setText(this.noDataText);
            return;
        }

        TuanBusinessResp resp = businesses.get(position);
        if (resp == null) {
            return;
        }

        BusinessViewHolder viewHolder = (BusinessViewHolder) holder;

        viewHolder.nameView.setText(resp.getName());

        // A rating of 0 or below hides the bar and shows the no-rating label instead. Both
        // visibilities are set on every bind because holders are reused.
        if (resp.getRating() <= 0.0F) {
            viewHolder.ratingBar.setVisibility(View.GONE);
            viewHolder.noRatingView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ratingBar.setVisibility(View.VISIBLE);
            viewHolder.noRatingView.setVisibility(View.GONE);
            viewHolder.ratingBar.setRating(resp.getRating());
        }

        viewHolder.addressView.setText(resp.getAddress());
        viewHolder.distanceView.setText(resp.getDistance());

        if (resp.getVouchers() != null && !resp.getVouchers().isEmpty()) {
            TuanBusinessResp.Voucher voucher = resp.getVouchers().get(0);
            // The price block shows when a format exists and at least one of the two prices is
            // non-empty. For example, a ticket price of "9.9" with an empty market price is still
            // shown, formatted as ticket price then market price.
            if (priceFormat != null && !(TextUtils.isEmpty(voucher.getMarketPrice()) && TextUtils.isEmpty(voucher.getTicketPrice()))) {
                // 当所有价格都为空的时候，不会显示
                viewHolder.voucherLayout.setVisibility(View.VISIBLE);
                viewHolder.ticketLabelView.setText(this.ticketText);
                viewHolder.ticketPriceView.setText(String.format(priceFormat, voucher.getTicketPrice(), voucher.getMarketPrice()));
            } else {
                // INVISIBLE rather than GONE keeps the block's space in the row layout.
                viewHolder.voucherLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.voucherLayout.setVisibility(View.INVISIBLE);
        }

        // countFormat is filled with the business's count and reflects any text set by
        // refreshText.
        viewHolder.tuanCountView.setText(String.format(this.countFormat, resp.getTuanCount()));

        ImageLoader.loadStringSizedScaled(this.context, resp.getCover(), 100.0F, 100.0F, 5.0F, RoundedCornersTransformation.CornerType.ALL, 22, TuanResourceIds.DrawableRes2.J7, viewHolder.coverView);

        viewHolder.root.setOnClickListener(v -> onBusinessClick(viewHolder, position, resp, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type -1 comes from getItemViewType for an empty list and gets the no-data layout; every
        // other type gets a business row.
        if (-1 == viewType) {
            View itemView = LayoutInflater.from(this.context).inflate(TuanResourceIds.LayoutIds.Ub, parent, false);
            return new NoDataHolder(itemView);
        }

        View itemView = LayoutInflater.from(this.context).inflate(TuanResourceIds.LayoutIds.k8, parent, false);
        return new BusinessViewHolder(itemView);
    }

    @Override
    public void refresh(List<TuanBusinessResp> newBusinesses) {
        // oldCount is 1 when only the placeholder was showing, so the placeholder is removed too
        // before appendBusinesses inserts real rows or a new placeholder.
        int oldCount = getItemCount();

        if (!this.businesses.isEmpty()) {
            this.businesses.clear();
        }
        if (oldCount > 0) {
            notifyItemRangeRemoved(0, oldCount);
        }

        appendBusinesses(newBusinesses);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp configResp) {
        // Only these three strings come from the config; the changed-range notice then rebinds
        // every row, the placeholder included, with the new texts.
        this.countFormat = configResp.getTextTuanCount();
        this.ticketText = configResp.getTextTicket();
        this.noDataText = configResp.getTextNoData();
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    /**
     * On a tap that passes the double-click check, receives the position, 0 and the business URL.
     */
    private CodedResultListener<String> onItemClickListener;

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void updateExposure(Map<TuanBusinessResp, Boolean> targets) {

    }
}

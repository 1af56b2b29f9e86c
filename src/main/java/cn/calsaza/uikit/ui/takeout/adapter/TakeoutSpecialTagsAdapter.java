/*
 * Shows a fixed set of eight selectable tag labels in a RecyclerView and switches each label
 * between a normal and a highlighted style when tapped. The constructor fills the list through
 * refreshText, using the cached site config for label text or string resources when that config is
 * null. A tap flips the item's selected flag through setItemSelected. That method posts a Bundle
 * payload, so the partial bind overload only restyles the label instead of rebinding its text. The
 * click listener is notified after the flag changes, and refresh and addItems replace or extend
 * the list with matching remove and insert notifications.
 */
package cn.calsaza.uikit.ui.takeout.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.SelectionParam;
import cn.calsaza.uikit.ui.takeout.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class TakeoutSpecialTagsAdapter extends RecyclerView.Adapter<TakeoutSpecialTagsAdapter.TagViewHolder> implements ListRefreshable<SelectionParam> {
    /**
     * Payload key written by setItemSelected and recognised by the partial bind; any other key in
     * a payload Bundle is ignored.
     */
    private static final String SELECT_STATUS_KEY = "refreshSelectStatus";
    private final List<SelectionParam> items = new ArrayList<>();
    private final Context context;
    private CodedResultListener<SelectionParam> onItemClickListener;

    public TakeoutSpecialTagsAdapter(Context context) {
        this.context = context;

        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * The selection is toggled before the listener runs, so the listener sees the item's new
     * state; the result code passed is always 0.
     */
    private void onItemClick(int position, SelectionParam item, View view) {
        setItemSelected(position, !item.isSelected());

        if (this.onItemClickListener != null) {
            this.onItemClickListener.onResult(position, 0, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<SelectionParam> getItems() {
        return items;
    }

    /**
     * Appends after the existing entries, and null or empty input sends no notification. The
     * inserted range starts at the old size: with 8 existing items and 3 new ones, positions 8 to
     * 10 are announced.
     */
    public void addItems(List<SelectionParam> items) {
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        SelectionParam item = items.get(position);
        if (item == null) {
            return;
        }

        holder.label.setText(item.getName());
        holder.bindSelected(item.isSelected());

        // The lambda captures the position and item from this bind, so the click reports those
        // values.
        holder.label.setOnClickListener(v -> onItemClick(position, item, v));
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. Otherwise the first payload is cast to the
        // Bundle built by setItemSelected, and only the selection style is reapplied from the
        // item's current flag.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        Bundle bundle = (Bundle) payloads.get(0);
        for (String key : bundle.keySet()) {
            if (SELECT_STATUS_KEY.equals(key)) {
                holder.bindSelected(items.get(position).isSelected());
            }
        }
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_takeout_special_tag, parent, false);
        return new TagViewHolder(itemView);
    }

    /**
     * Only items that are currently selected are changed, so each deselection sends one payload
     * notification and unselected rows are not redrawn.
     */
    public void clearSelection() {
        for (int i = 0; i < items.size(); i++) {
            SelectionParam item = items.get(i);
            if (item == null || !item.isSelected()) {
                continue;
            }

            setItemSelected(i, false);
        }
    }

    @Override
    public void updateExposure(Map<SelectionParam, Boolean> exposureMap) {

    }

    /**
     * The old range is announced as removed before addItems inserts from position 0. This gives
     * RecyclerView a matching remove and insert pair instead of a full data-set change.
     */
    @Override
    public void refresh(List<SelectionParam> items) {
        int oldSize = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        addItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp data) {
        // Each entry pairs a fixed code with a label taken from the config, or from a string
        // resource when data is null. The entries are appended to whatever the list already holds.
        items.add(new SelectionParam("sdlj", data == null ? context.getString(R.string.text_first_single_reduction) : data.getTextFirstSingleReduction()));
        items.add(new SelectionParam("mpsf", data == null ? context.getString(R.string.text_free_shipping_fee) : data.getTextFreeShippingFee()));
        items.add(new SelectionParam("zkyh", data == null ? context.getString(R.string.text_discount_offer) : data.getTextDiscountOffer()));
        items.add(new SelectionParam("zsd", data == null ? context.getString(R.string.text_arrive_on_time) : data.getTextArriveOnTime()));
        items.add(new SelectionParam("ppsj", data == null ? context.getString(R.string.text_brand_business) : data.getTextBrandBusiness()));
        items.add(new SelectionParam("hdfk", data == null ? context.getString(R.string.text_pay_on_delivery) : data.getTextPayOnDelivery()));
        items.add(new SelectionParam("lyqs", data == null ? context.getString(R.string.text_minimum_delivery_on_zero) : data.getTextMinimumDeliveryOnZero()));
        items.add(new SelectionParam("xdfq", data == null ? context.getString(R.string.text_order_coupon) : data.getTextOrderCoupon()));

        // The size is read after the appends, so the changed range covers every item, including
        // the ones just added.
        int oldSize = getItemCount();
        if (oldSize > 0) {
            notifyItemRangeChanged(0, oldSize);
        }
    }

    public void setOnItemClickListener(CodedResultListener<SelectionParam> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Precondition: position must be within the list. The Bundle payload makes RecyclerView use
     * the partial bind instead of a full rebind.
     */
    public void setItemSelected(int position, boolean select) {
        items.get(position).setSelected(select);
        Bundle payload = new Bundle();
        payload.putBoolean(SELECT_STATUS_KEY, select);
        notifyItemChanged(position, payload);
    }

    /**
     * The item is found by equals through indexOf; a param not in the list gives -1, and
     * items.get(-1) throws IndexOutOfBoundsException.
     */
    public void setParamSelected(SelectionParam param, boolean select) {
        int position = items.indexOf(param);
        setItemSelected(position, select);
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        private final TextView label;

        TagViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_special_tag);
        }

        /**
         * The selected and normal states each set an ARGB text colour, a background drawable and a
         * bold or default typeface on the label's paint.
         */
        void bindSelected(boolean select) {
            if (select) {
                label.setTextColor(Color.parseColor("#FFFFA800"));
                label.setBackgroundResource(R.drawable.bg_special_tag_selected);
                label.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                label.setTextColor(Color.parseColor("#FF666666"));
                label.setBackgroundResource(R.drawable.bg_special_tag_normal);
                label.getPaint().setTypeface(Typeface.DEFAULT);
            }
        }
    }
}

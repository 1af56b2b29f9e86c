/*
 * Feeds a RecyclerView of saved addresses, or a single tappable set-address row when no addresses
 * are held. View type -1 marks that placeholder row and any other type is the row's own position,
 * so onCreateViewHolder and onBindViewHolder only need to check for -1. The selected row is kept
 * in selectedPosition. setSelectedPosition and clearSelection notify the affected rows with a
 * Bundle payload, and the payload overload of onBindViewHolder turns that into a restyle of the
 * selection state only. Labels are read from the site config at construction and on refreshText,
 * and taps pass a fast-double-click check before reaching the AddressActionListener.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.UserTakeoutAddressResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources.DrawableRes2;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Id;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Layout2;
import cn.calsaza.uikit.ui.recruit.RecruitResources.StringRes2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecruitPositionListHistoryAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListRefreshable<UserTakeoutAddressResp> {
    /**
     * Bundle key that marks a selection-only change, so the payload bind restyles the row instead
     * of binding it fully.
     */
    private static final String SELECT_STATUS_KEY = "refreshSelectStatus";
    private final List<UserTakeoutAddressResp> items = new ArrayList();
    private final Context context;
    /**
     * Adapter position of the highlighted row, or -1 for none; each bind compares it with the
     * row's position to pick the selected style.
     */
    private int selectedPosition = -1;
    /**
     * Holds the old selection only while setSelectedPosition or clearSelection runs, so that row
     * can be notified as well.
     */
    private int previousPosition = -1;
    private String historyText, currentSelectionText, setAddressText, setAddressHintText;
    /**
     * When non-null, row 0 shows currentSelectionText instead of historyText.
     */
    private UserTakeoutAddressResp selectedAddress;
    private AddressActionListener clickListener;

    public RecruitPositionListHistoryAddressAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the set-address placeholder, so the count is never
        // below 1.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every address row its own type; -1 is returned only when
        // there are no items, for the placeholder.
        return items.isEmpty() ? -1 : position;
    }

    /**
     * A null or empty list changes nothing and sends no notification. New rows are reported as a
     * range starting at the old size, e.g. 3 items plus 2 new gives inserted(3, 2); the first rows
     * replace the placeholder row.
     */
    public void appendItems(List<UserTakeoutAddressResp> addresses) {
        if (null != addresses && !addresses.isEmpty()) {
            // While the list is empty the placeholder occupies position 0, so it is reported
            // removed before the addresses are inserted from 0.
            if (items.isEmpty()) notifyItemRemoved(0);
            items.addAll(addresses);
            notifyItemRangeInserted(this.items.size() - addresses.size(), addresses.size());
        }
    }

    @Override
    public void updateExposure(Map<UserTakeoutAddressResp, Boolean> exposureMap) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder row gets its two labels and its tap handler again on every full bind.
        if (-1 == getItemViewType(position)) {
            SetAddressHolder setAddressHolder = (SetAddressHolder) holder;
            setAddressHolder.titleView.setText(setAddressText);
            setAddressHolder.hintView.setText(setAddressHintText);
            setAddressHolder.itemView.setOnClickListener(itemView -> onSetAddressClicked(setAddressHolder, itemView));
            return;
        }

        UserTakeoutAddressResp address = items.get(position);
        // A null entry returns early and leaves the holder's views as they were last bound.
        if (address == null)
            return;

        AddressHolder addressHolder = (AddressHolder) holder;
        // Only row 0 can carry the current-selection label, and only while a selected address is
        // set; every other row shows the history label.
        if (position == 0 && null != selectedAddress) {
            addressHolder.detailView.setText(currentSelectionText);
        } else {
            addressHolder.detailView.setText(historyText);
        }

        addressHolder.nameView.setText(address.getLocationName());
        // The selected style follows selectedPosition, so it is tied to the row position rather
        // than to the address object.
        addressHolder.updateSelectState(context, selectedPosition == position);
        // The lambda captures this bind's address, so a tap reports the item the row showed when
        // it was last bound.
        addressHolder.itemView.setOnClickListener(itemView -> onAddressClicked(addressHolder, address, itemView));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-1 == viewType) {
            View itemView = LayoutInflater.from(this.context).inflate(Layout2.item_recruit_set_address, parent, false);
            return new SetAddressHolder(itemView);
        }
        View itemView = LayoutInflater.from(this.context).inflate(Layout2.item_recruit_history_address, parent, false);
        return new AddressHolder(itemView);
    }

    /**
     * Only the previously selected row is notified, with the selection payload; if nothing was
     * selected no notification is sent, and previousPosition ends at -1 either way.
     */
    public void clearSelection() {
        this.previousPosition = this.selectedPosition;
        this.selectedPosition = -1;
        if (previousPosition >= 0) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(SELECT_STATUS_KEY, true);
            notifyItemChanged(this.previousPosition, bundle);
        }
        this.previousPosition = -1;
    }

    /**
     * Example: moving from 2 to 5 notifies row 5 and then row 2 with the same payload, and the
     * payload bind compares each with selectedPosition, so 5 turns selected and 2 plain. Passing
     * -1 restyles only the old row, and passing the current value does nothing.
     */
    public void setSelectedPosition(int position) {
        if (this.selectedPosition == position)
            return;

        this.previousPosition = this.selectedPosition;
        this.selectedPosition = position;

        Bundle bundle = new Bundle();
        bundle.putBoolean(SELECT_STATUS_KEY, true);

        if (position >= 0) {
            notifyItemChanged(position, bundle);
        }

        if (previousPosition >= 0) {
            notifyItemChanged(this.previousPosition, bundle);
        }
    }

    /**
     * No notification is sent here, so row 0 changes its label only when it is next bound, for
     * example after refresh or refreshText.
     */
    public void setSelectedAddress(UserTakeoutAddressResp userTakeoutAddressResp) {
        //非空时，列表首项显示“当前选择”文案
        this.selectedAddress = userTakeoutAddressResp;
    }

    @Override
    public void refresh(List<UserTakeoutAddressResp> addressList) {
        // getItemCount counts the placeholder as 1 on an empty list, so the placeholder row is
        // removed together with any old address rows, then inserted again for appendItems to
        // replace or keep.
        int originalSize = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        // Example: with 3 addresses refreshed to 2, rows 0 to 2 are removed, a placeholder is
        // inserted at 0, then appendItems removes it and inserts rows 0 and 1. Since getItemCount
        // is at least 1, this branch always runs.
        if (originalSize > 0) {
            notifyItemRangeRemoved(0, originalSize);
            notifyItemInserted(0);
        }
        appendItems(addressList);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // A null config falls back to the bundled string resources for all four labels; otherwise
        // each label is taken from the config as is.
        historyText = null == siteConfig ? context.getString(StringRes2.history_address) : siteConfig.getTextHistoryAddress();
        currentSelectionText = null == siteConfig ? context.getString(StringRes2.current_selection)
                : siteConfig.getTextCurrentSelection();
        setAddressText = null == siteConfig ? context.getString(StringRes2.set_address) : siteConfig.getTextSetAddress();
        setAddressHintText = null == siteConfig ? context.getString(StringRes2.set_address_hint)
                : siteConfig.getTextSetAddressHint();
        // The change carries no payload, so every row, the placeholder included, gets a full bind
        // and picks up the new labels.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setClickListener(AddressActionListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            //如果payloads为空数组，则表示需要全量绑定
            onBindViewHolder(holder, position);
            return;
        }
        // Only the first payload is read, and it is cast to Bundle; the selection Bundle is the
        // only payload this adapter sends.
        Bundle bundle = (Bundle) payloads.get(0);
        // 获取bundle中的所有key
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            if (SELECT_STATUS_KEY.equals(key)) {
                // The placeholder row has no selection state, so the key is skipped there.
                if (-1 == getItemViewType(position)) {
                    continue;
                }
                AddressHolder addressHolder = (AddressHolder) holder;
                addressHolder.updateSelectState(this.context, selectedPosition == position);
            }
        }
    }

    private void onSetAddressClicked(SetAddressHolder holder, View view) {
        // Taps that CommonUtil reports as a fast double click are dropped, and without a listener
        // a tap does nothing.
        if (CommonUtil.isFastDoubleClick(holder.itemView))
            return;
        if (null != this.clickListener)
            this.clickListener.onSetAddressClick();
    }

    private void onAddressClicked(AddressHolder holder, UserTakeoutAddressResp address, View view) {
        if (CommonUtil.isFastDoubleClick(holder.itemView))
            return;
        if (null != this.clickListener)
            this.clickListener.onAddressSelected(address);
    }

    /**
     * Tap callbacks: the placeholder row reports a request to set an address, and an address row
     * reports its address.
     */
    public interface AddressActionListener {

        void onSetAddressClick();

        void onAddressSelected(UserTakeoutAddressResp address);
    }

    static class AddressHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final ImageView checkedIcon;
        private final ImageView uncheckedIcon;
        private final TextView nameView;
        private final TextView detailView;

        AddressHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            checkedIcon = itemView.findViewById(Id.iv_checked);
            uncheckedIcon = itemView.findViewById(Id.iv_unchecked);
            nameView = itemView.findViewById(Id.tv_address_name);
            detailView = itemView.findViewById(Id.tv_desc);
        }

        /**
         * Shows one of the two icon views and hides the other, swaps the leading drawable on the
         * name and sets fixed text colors on name and detail. Each branch sets every one of these
         * properties, so switching state fully overwrites the other style.
         */
        void updateSelectState(Context context, boolean isSelected) {
            if (isSelected) {
                this.checkedIcon.setVisibility(View.GONE);
                this.uncheckedIcon.setVisibility(View.VISIBLE);
                this.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ImageUtils.getDrawableById(context, DrawableRes2.ic_address_selected),
                        null, null, null);
                this.nameView.setTextColor(Color.parseColor("#FF256CFA"));
                this.detailView.setTextColor(Color.parseColor("#FF3377FF"));
            } else {
                this.uncheckedIcon.setVisibility(View.GONE);
                this.checkedIcon.setVisibility(View.VISIBLE);
                this.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ImageUtils.getDrawableById(context, DrawableRes2.ic_address_normal),
                        null, null, null);
                this.nameView.setTextColor(Color.parseColor("#ff333333"));
                this.detailView.setTextColor(Color.parseColor("#FF999999"));
            }
        }
    }

    /**
     * Holds the placeholder row's title and hint views, looked up once when the holder is created.
     */
    static class SetAddressHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final TextView titleView;
        private final TextView hintView;

        public SetAddressHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(Id.tv_set_address);
            hintView = itemView.findViewById(Id.tv_desc);
        }
    }

}

/*
 * Lists a user's saved delivery addresses in a RecyclerView and reports which one was tapped. Each
 * row shows the location name and street address joined by a space, plus the contact name and
 * phone. A tap first passes a fast double-click check on the row view, then the listener receives
 * the position, result code 0 and the address. refresh clears the list and reinserts through
 * addItems, while refreshText and updateExposure leave the adapter unchanged.
 */
package cn.calsaza.uikit.ui.takeout.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.UserTakeoutAddressResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.takeout.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class UserDeliveryAddressAdapter extends RecyclerView.Adapter<UserDeliveryAddressAdapter.AddressViewHolder> implements ListRefreshable<UserTakeoutAddressResp> {
    private final List<UserTakeoutAddressResp> addresses = new ArrayList<>();
    private final Context context;
    private CodedResultListener<UserTakeoutAddressResp> onItemClickListener;

    public UserDeliveryAddressAdapter(Context context) {
        this.context = context;
    }

    private void onItemClick(AddressViewHolder holder, int position, UserTakeoutAddressResp address, View view) {
        // When CommonUtil.isFastDoubleClick reports a repeated tap on this row view, the click is
        // dropped and the listener is not called.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }

        if (this.onItemClickListener != null) {
            this.onItemClickListener.onResult(position, 0, address);
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Null or empty input returns early without a notification. Otherwise the insert starts at the
     * old size: 2 existing addresses plus 3 new ones announce positions 2 to 4.
     */
    public void addItems(List<UserTakeoutAddressResp> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        addresses.addAll(items);
        notifyItemRangeInserted(addresses.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        UserTakeoutAddressResp address = addresses.get(position);
        if (address == null) {
            return;
        }

        // TextUtils.concat returns a CharSequence and keeps any spans carried by its arguments.
        holder.locationText.setText(TextUtils.concat(address.getLocationName(), " ", address.getAddress()));
        holder.nameText.setText(address.getName());
        holder.phoneText.setText(address.getPhone());

        // The whole row is clickable. The lambda captures the holder, the bound position and the
        // address from this bind.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, position, address, v));
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_user_delivery_address, parent, false);
        return new AddressViewHolder(itemView);
    }

    @Override
    public void updateExposure(Map<UserTakeoutAddressResp, Boolean> exposureMap) {

    }

    @Override
    public void refresh(List<UserTakeoutAddressResp> items) {
        int oldSize = getItemCount();
        if (!addresses.isEmpty()) {
            addresses.clear();
        }
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        addItems(items);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp data) {

    }

    public void setOnClickItemListener(CodedResultListener<UserTakeoutAddressResp> listener) {
        this.onItemClickListener = listener;
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder {
        private final TextView locationText;
        private final TextView nameText;
        private final TextView phoneText;
        /**
         * Holds the same view passed to the superclass constructor and hides the inherited
         * itemView field of the same name.
         */
        private final View itemView;

        AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            locationText = itemView.findViewById(R.id.tv_address);
            nameText = itemView.findViewById(R.id.tv_name);
            phoneText = itemView.findViewById(R.id.tv_phone);
        }
    }
}

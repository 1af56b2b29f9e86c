/*
 * Backs a RecyclerView list of Location rows, each showing a name, an address and an optional
 * distance, and forwards a row tap to a CodedResultListener. Callers either append with addItems
 * or replace everything with refresh, which clears the list, reports the removal and then reuses
 * addItems for the insert notification.
 */
package cn.calsaza.uikit.ui.adapter;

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
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;
import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

public class NearbyAddressAdapter extends RecyclerView.Adapter<NearbyAddressAdapter.AddressViewHolder>
        implements ListRefreshable<Location> {
    /**
     * Backing list; its order is the adapter order, and every notify call below is computed from
     * its size.
     */
    private final List<Location> items = new ArrayList<>();
    private final Context context;
    /**
     * Null until setOnClickItemListener is called; taps are ignored while it is null.
     */
    private CodedResultListener<Location> onClickItemListener;

    public NearbyAddressAdapter(Context context) {
        this.context = context;
    }

    /**
     * Debounces on the row view through CommonUtil, then reports the bind-time position, a fixed
     * code of 0 and the location.
     */
    private void onItemClicked(AddressViewHolder viewHolder, int position, Location location, View v) {
        if (CommonUtil.isFastDoubleClick(viewHolder.rootView)) {
            return;
        }

        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, 0, location);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Appends to the end of the list; null or empty input is ignored and sends no notification.
     */
    public void addItems(List<Location> addressList) {
        if (null == addressList || addressList.isEmpty()) {
            return;
        }
        this.items.addAll(addressList);

        // The insert starts where the old list ended: with 3 items and 2 added, the size becomes 5
        // and the range reported is start 2 (5 - 2), count 2.
        notifyItemRangeInserted(items.size() - addressList.size(), addressList.size());
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        Location location = this.items.get(position);
        // A null entry returns early, so the recycled holder keeps the text and listener from its
        // previous bind.
        if (null == location) {
            return;
        }
        holder.nameView.setText(location.getLocationName());
        holder.addressView.setText(location.getAddress());
        // An empty or null distance hides the view; the other branch sets VISIBLE again because a
        // recycled holder may come from a row that hid it.
        if (TextUtils.isEmpty(location.getDistance())) {
            holder.distanceView.setVisibility(View.GONE);
        } else {
            holder.distanceView.setText(location.getDistance());
            holder.distanceView.setVisibility(View.VISIBLE);
        }


        // The lambda captures this bind's position and location, so a new listener replaces the
        // old one on every bind.
        holder.rootView.setOnClickListener(v -> onItemClicked(holder, position, location, v));
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(context).inflate(LayoutIds.C7, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void refresh(List<Location> newDataItems) {
        // The count is read before clearing so the removal covers the old rows: 4 old rows give
        // notifyItemRangeRemoved(0, 4), then addItems inserts the new rows from index 0.
        int count = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        addItems(newDataItems);
    }

    public void setOnClickItemListener(CodedResultListener<Location> listener) {
        this.onClickItemListener = listener;
    }

    @Override
    public void updateExposure(Map<Location, Boolean> exposureMap) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textConfig) {

    }

    /**
     * Looks the row's views up once at creation so each bind only sets values.
     */
    static
    class AddressViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView nameView;
        private final TextView addressView;
        private final TextView distanceView;

        AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(ViewIds.vn);
            addressView = itemView.findViewById(ViewIds.wp);
            distanceView = itemView.findViewById(ViewIds.Bp);
        }
    }
}

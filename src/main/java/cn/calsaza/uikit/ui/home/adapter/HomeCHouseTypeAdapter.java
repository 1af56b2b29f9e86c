/*
 * Clickable house-type names in a list with no placeholder row. It implements ListRefreshable, but
 * only refresh does anything; the text and exposure hooks are empty. refresh swaps the whole list,
 * and a tap on a name passes its position and url to the listener, after a fast double-click
 * check.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;

import callback2.CodedResultListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.HouseType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeCHouseTypeAdapter extends RecyclerView.Adapter<HomeCHouseTypeAdapter.HouseTypeHolder> implements ListRefreshable<HouseType> {
    private final Context context;
    private final List<HouseType> houseTypes = new ArrayList<>();
    private CodedResultListener<String> clickListener;

    public HomeCHouseTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return houseTypes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HouseTypeHolder holder, int position) {
        // A null entry leaves the recycled holder's old text and click handler in place.
        final HouseType houseType = houseTypes.get(position);
        if (null == houseType) {
            return;
        }
        holder.nameText.setText(houseType.getName());
        // Only the name text is clickable; the position comes from bind time.
        holder.nameText.setOnClickListener((v) -> onItemClick(holder, position, houseType, v));
    }

    @NonNull
    @Override
    public HouseTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemHomeCHouseType, parent, false);
        return new HouseTypeHolder(view);
    }

    /**
     * The previous rows are reported as removed before the new ones are inserted from 0; null or
     * empty input leaves zero rows.
     */
    @Override
    public void refresh(List<HouseType> houseType) {
        int removeCount = getItemCount();
        houseTypes.clear();
        if (removeCount > 0) {
            notifyItemRangeRemoved(0, removeCount);
        }
        if (null != houseType && !houseType.isEmpty()) {
            houseTypes.addAll(houseType);
            notifyItemRangeInserted(0, houseType.size());
        }
    }

    /**
     * Labels come only from the data, so a site-text change needs no rebind.
     */
    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {

    }

    @Override
    public void updateExposure(Map<HouseType, Boolean> map) {
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    /**
     * Taps too close together on the same name view are ignored.
     */
    private void onItemClick(HouseTypeHolder holder, int position, HouseType houseType, View v) {
        if (CommonUtil.isFastDoubleClick(holder.nameText)) {
            return;
        }
        if (null != clickListener) {
            // Sends the position, a constant code 0 and the house type's url.
            clickListener.onResult(position, 0, houseType.getUrl());
        }
    }

    static class HouseTypeHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;

        HouseTypeHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(AppResources.ViewIds.houseTypeNameText);
        }
    }
}

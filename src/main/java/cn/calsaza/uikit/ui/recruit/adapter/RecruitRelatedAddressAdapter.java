/*
 * Feeds a RecyclerView of related locations, or a single no-data row showing emptyText when there
 * are none. View type -1 marks the no-data row and any other type equals the position. refresh
 * clears the list and replays it through appendItems, which swaps the no-data row for the new
 * rows. Tapped rows pass a fast-double-click check and are forwarded, with their position, to a
 * CodedResultListener.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Id;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Layout2;
import cn.calsaza.uikit.ui.recruit.RecruitResources.StringRes2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecruitRelatedAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<Location> {

    private final List<Location> items = new ArrayList<>();
    private final Context context;
    /**
     * Label of the no-data row, set by refreshText.
     */
    private String emptyText;
    private CodedResultListener<Location> clickListener;

    public RecruitRelatedAddressAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        //当没有数据时，添加一个 “暂无相关位置”的显示
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is returned only when the list is empty, for the no-data row.
        return items.isEmpty() ? -1 : position;
    }

    /**
     * Appends and reports the new range; the first locations replace the no-data row. An empty or
     * null input on an empty list rebinds the no-data row.
     */
    public void appendItems(List<Location> locations) {
        if (null != locations && !locations.isEmpty()) {
            // While the list is empty the no-data row sits at position 0, so it is reported
            // removed first; for example, an empty adapter given 4 locations reports removed(0)
            // and then inserted(0, 4).
            if (items.isEmpty()) notifyItemRemoved(0);
            items.addAll(locations);
            notifyItemRangeInserted(items.size() - locations.size(), locations.size());
        } else if (items.isEmpty()) {
            notifyItemChanged(0);
        }
    }

    @Override
    public void updateExposure(Map<Location, Boolean> exposureMap) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The no-data row is bound with its text only and gets no tap handler.
        if (-1 == getItemViewType(position)) {
            NoDataHolder noDataHolder = (NoDataHolder) holder;
            noDataHolder.textView.setText(emptyText);
            return;
        }

        Location location = items.get(position);
        if (location == null)
            return;
        LocationHolder locationHolder = (LocationHolder) holder;
        locationHolder.nameView.setText(location.getLocationName());
        locationHolder.addressView.setText(location.getAddress());
        // TextUtils.isEmpty hides the distance for both null and empty text. Visibility is set in
        // both branches, so a rebound holder does not keep its previous state.
        if (TextUtils.isEmpty(location.getDistance())) {
            locationHolder.distanceView.setVisibility(View.GONE);
        } else {
            locationHolder.distanceView.setText(location.getDistance());
            locationHolder.distanceView.setVisibility(View.VISIBLE);
        }
        // The lambda captures this bind's position and location, and these are what the listener
        // later receives.
        locationHolder.itemView.setOnClickListener(view -> onItemClicked(locationHolder, position, location, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-1 == viewType) {
            View itemView = LayoutInflater.from(this.context).inflate(Layout2.item_recruit_no_related_address, parent, false);
            return new NoDataHolder(itemView);
        }
        View itemView = LayoutInflater.from(this.context).inflate(Layout2.item_recruit_related_address, parent, false);
        return new LocationHolder(itemView);
    }

    @Override
    public void refresh(List<Location> locations) {
        // On an empty list this count is 1, so the no-data row is removed as well, then inserted
        // again for appendItems to replace or rebind.
        int originalSize = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        // Example: refreshing an empty adapter with an empty list removes and reinserts row 0,
        // then appendItems rebinds it with notifyItemChanged(0). getItemCount is at least 1, so
        // this branch always runs.
        if (originalSize > 0) {
            notifyItemRangeRemoved(0, originalSize);
            notifyItemInserted(0);
        }
        appendItems(locations);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // A null config falls back to the bundled string resource; otherwise the config text is
        // used as is.
        emptyText = null == textSiteConfigResp ? context.getString(StringRes2.no_found_related_address)
                : textSiteConfigResp.getTextNoFoundRelatedAddress();
        //全部刷新
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<Location> listener) {
        this.clickListener = listener;
    }

    private void onItemClicked(LocationHolder holder, int position, Location location, View view) {
        if (CommonUtil.isFastDoubleClick(holder.itemView))
            return;
        if (null != clickListener) {
            // The listener receives the position as of the last bind, a fixed code of 0 and the
            // location.
            clickListener.onResult(position, 0, location);
        }
    }

    /**
     * Caches the name, address and distance views of one location row, looked up once when the
     * holder is created.
     */
    static class LocationHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final TextView nameView;
        private final TextView addressView;
        private final TextView distanceView;

        LocationHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = itemView.findViewById(Id.tv_location_name);
            addressView = itemView.findViewById(Id.tv_address);
            distanceView = itemView.findViewById(Id.tv_distance);
        }
    }
}

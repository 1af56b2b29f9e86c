/*
 * Shows city search results as name rows in a RecyclerView, in the order they are given. A tap
 * first passes CommonUtil.isFastDoubleClick on the row view. It then reaches the optional
 * CodedResultListener with the bound position, code 0 and the city. refresh replaces the whole
 * list in one step, removing the old rows and then inserting the new ones.
 */
package cn.calsaza.uikit.ui.city.adapter;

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
import cn.calsaza.nativeui.server.resp.SiteCityResp;

import java.util.ArrayList;
import java.util.List;

public class CitySearchResultAdapter extends RecyclerView.Adapter<CitySearchResultAdapter.CitySearchResultViewHolder> {

    private final List<SiteCityResp> items = new ArrayList<>();
    private final Context context;
    private CodedResultListener<SiteCityResp> listener;

    public CitySearchResultAdapter (Context context) {
        // Only the application context is kept, and it is used for inflating rows.
        this.context = context.getApplicationContext();
    }

    @Override
    public int getItemCount () {
        return items.size();
    }

    @Override
    public void onBindViewHolder (@NonNull CitySearchResultViewHolder holder, int position) {
        SiteCityResp data = items.get(position);

        holder.title.setText(data.getChineseName());

        // The holder is captured so the double-tap check can use the row's root view.
        holder.root.setOnClickListener(view -> onItemClick(holder, position, data, view));
    }

    @NonNull
    @Override
    public CitySearchResultViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemCitySearchResult, parent, false);
        return new CitySearchResultViewHolder(root);
    }

    private void onItemClick (CitySearchResultViewHolder holder, int index, SiteCityResp data, View view) {
        // The double-tap filter runs before the listener check, keyed on the row's root view, so a
        // rapid second tap is dropped.
        if (CommonUtil.isFastDoubleClick(holder.root)) return;
        if (listener == null) return;
        // The code argument is always 0; the index is the position the row had when it was bound.
        listener.onResult(index, 0, data);
    }

    public void setOnItemClickListener (CodedResultListener<SiteCityResp> listener) {
        this.listener = listener;
    }

    public void refresh (List<SiteCityResp> data) {
        // The old size is read before clearing so the removal notice matches the rows shown. Null
        // or empty input leaves the list empty, and the order of the data is kept.
        int size = getItemCount();
        if (!items.isEmpty()) items.clear();
        if (size > 0) notifyItemRangeRemoved(0, size);

        if (data == null || data.isEmpty()) return;
        items.addAll(data);
        notifyItemRangeInserted(0, data.size());
    }

    /*-------------------------------------------------*/

    static class CitySearchResultViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final View root;

        CitySearchResultViewHolder (View itemView) {
            super(itemView);

            root = itemView;
            title = itemView.findViewById(AppResources.ViewIds.tvCitySearchResultName);
        }
    }
}

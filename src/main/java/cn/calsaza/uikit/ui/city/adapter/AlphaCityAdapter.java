/*
 * Shows cities as a RecyclerView of name rows and reports taps to an optional CodedResultListener.
 * refresh replaces the whole list, sorting the incoming cities with CityIdComparator first.
 * Binding reads rows by position, and each row's click sends its bound position, code 0 and the
 * city to the listener.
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
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.uikit.ui.city.CityIdComparator;

import java.util.ArrayList;
import java.util.List;

public class AlphaCityAdapter extends RecyclerView.Adapter<AlphaCityAdapter.AlphaCityViewHolder> {

    /**
     * Backing list owned by the adapter; refresh adds the caller's elements here rather than
     * keeping the caller's list.
     */
    private final List<SiteCityResp> items = new ArrayList<>();
    private final Context context;
    private CodedResultListener<SiteCityResp> listener;

    public AlphaCityAdapter (Context context) {
        // The application context is kept and is used only to inflate rows, so no activity
        // reference is held.
        this.context = context.getApplicationContext();
    }

    @Override
    public int getItemCount () {
        return items.size();
    }

    @Override
    public void onBindViewHolder (@NonNull AlphaCityViewHolder holder, int position) {
        SiteCityResp data = items.get(position);

        holder.title.setText(data.getChineseName());

        // The click handler captures this bind's position and city and is replaced each time the
        // row is rebound.
        holder.root.setOnClickListener(view -> onItemClick(position, data, view));
    }

    @NonNull
    @Override
    public AlphaCityViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemAlphaCity, parent, false);
        return new AlphaCityViewHolder(root);
    }

    private void onItemClick (int index, SiteCityResp data, View view) {
        if (listener == null) return;
        // The code argument is always 0 here; the index is the position the row had when it was
        // bound.
        listener.onResult(index, 0, data);
    }

    public void setOnItemClickListener (CodedResultListener<SiteCityResp> listener) {
        this.listener = listener;
    }

    public void refresh (List<SiteCityResp> data) {
        // The size is read before clearing so the removal notice covers every old row; e.g. 5 old
        // rows gives notifyItemRangeRemoved(0, 5).
        int size = getItemCount();
        if (!items.isEmpty()) items.clear();
        if (size > 0) notifyItemRangeRemoved(0, size);

        // Null or empty input leaves the list empty after the removal.
        if (data == null || data.isEmpty()) return;

        // Sorts the caller's list in place, so the caller also sees the new order.
        data.sort(new CityIdComparator());
        items.addAll(data);
        notifyItemRangeInserted(0, data.size());
    }

    /*-------------------------------------------------*/

    static class AlphaCityViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final View root;

        AlphaCityViewHolder (View itemView) {
            super(itemView);

            root = itemView;
            title = itemView.findViewById(AppResources.ViewIds.tvAlphaCityName);
        }
    }
}
